/*
 * The subclass keeps the List<SmbShare> type argument at runtime, so Gson can parse a JSON array
 * into SmbShare objects.
 */
package com.github.ralmelia.spider.merge.smb;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SmbShareListType extends TypeToken<List<SmbShare>> {
}
