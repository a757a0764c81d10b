/*
 * Captures the List<Site> generic type for Gson, since the element type would otherwise be lost at
 * runtime.
 */
package com.github.ralmelia.spider.merge.remote;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SiteListToken extends TypeToken<List<Site>> {
}
