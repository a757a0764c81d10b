/*
 * Holds only the data object; getData() is null when the JSON had none.
 */
package com.github.ralmelia.spider.merge.model;

/** QrLoginHelper's play-token response (Gson). */
public final class QrResult {

    private AuthData data;

    public AuthData getData() {
        return data;
    }
}
