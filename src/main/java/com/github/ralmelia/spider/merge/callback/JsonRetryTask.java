/*
 * Posts a toast whose text comes from the held JSON object under a key produced by StringDecoder.
 * Both type branches do the same lookup and swallow a JSONException from a missing or null value,
 * so no toast appears then.
 */
package com.github.ralmelia.spider.merge.callback;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.binary.Toaster;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRetryTask implements Runnable {
    public final int type;
    public final JSONObject json;

    public JsonRetryTask(JSONObject json, int type) {
        this.type = type;
        this.json = json;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                try {
                    Toaster.postToast(this.json.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    return;
                } catch (JSONException e) {
                    return;
                }
            // Any code other than 0 runs this branch, which, like case 0, lets exceptions other
            // than JSONException leave run.
            default:
                try {
                    Toaster.postToast(this.json.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    return;
                } catch (JSONException e) {
                    return;
                }
        }
    }
}
