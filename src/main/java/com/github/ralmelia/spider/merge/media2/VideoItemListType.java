/*
 * Subclassing TypeToken keeps List<VideoItem> available at runtime, so Gson can read a JSON array
 * into that list type.
 */
package com.github.ralmelia.spider.merge.media2;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class VideoItemListType extends TypeToken<List<VideoItem>> {
}
