/*
 * Fetches a value from a remote service and hands it back to the target through a ResultTask given
 * to Init.run. Type 0 issues a GET for a DialogController, and any other type issues a POST for a
 * Loader2. Both paths read a status number from the JSON reply and go on only when it equals
 * 2000000; they then take a string out of two nested objects. The flag passes through unchanged to
 * the ResultTask.
 */
package com.github.ralmelia.spider.merge.callback;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.tls.HttpClient;
import com.github.ralmelia.spider.merge.util.TextUtil;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestTask implements Runnable {
    public final int type;
    public final Object target;
    public final boolean flag;

    public RequestTask(Object target, boolean flag, int type) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // type 0 serves the dialog controller, any other type the loader
        switch (type) {
            case 0:
                DialogController dialogController = (DialogController) target;
                // Fails fast with NullPointerException on a null target, before any request goes
                // out.
                dialogController.getClass();
                // A fresh random UUID is appended to the decoded address on each run, so no two
                // requests share an address.
                String response = HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}) + UUID.randomUUID(), null, null);
                if (!TextUtil.isEmpty(response)) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // Any status other than 2000000 ends the task silently, as does a body
                        // that is not JSON or lacks a key, which is caught below as JSONException.
                        if (json.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 2000000) {
                            Init.run(new ResultTask(dialogController, json.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{})), flag, 0));
                            return;
                        }
                        return;
                    } catch (JSONException e) {
                        return;
                    }
                } else {
                    return;
                }
            default:
                Loader2 loader = (Loader2) target;
                loader.getClass();
                // One timestamp serves both the third form field and the address suffix, so the
                // two always match.
                long timestamp = System.currentTimeMillis();
                HashMap params = new HashMap();
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(timestamp));
                String body = HttpClient.post(StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp, params, null).getBody();
                if (!TextUtil.isEmpty(body)) {
                    try {
                        JSONObject responseJson = new JSONObject(body);
                        if (responseJson.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 2000000) {
                            // Type 1 routes the result to Loader2.handleResult.
                            Init.run(new ResultTask(loader, responseJson.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{})), flag, 1));
                            return;
                        }
                        return;
                    } catch (JSONException e) {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
