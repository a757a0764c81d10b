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

    public RequestTask(Object obj, boolean flag, int i) {
        type = i;
        target = obj;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // type 0 serves the dialog controller, any other type the loader
        switch (type) {
            case 0:
                boolean dialogFlag = flag;
                DialogController dialogController = (DialogController) target;
                dialogController.getClass();
                String httpGet = HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}) + UUID.randomUUID(), null, null);
                if (!TextUtil.isEmpty(httpGet)) {
                    try {
                        JSONObject json = new JSONObject(httpGet);
                        if (json.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 2000000) {
                            Init.run(new ResultTask(dialogController, json.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{})), dialogFlag, 0));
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
                boolean loaderFlag = flag;
                Loader2 loader = (Loader2) target;
                loader.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                HashMap hashMap = new HashMap();
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(currentTimeMillis));
                String response = HttpClient.post(StringDecoder.decode(new byte[]{}, new byte[]{}) + currentTimeMillis, hashMap, null).getBody();
                if (!TextUtil.isEmpty(response)) {
                    try {
                        JSONObject responseJson = new JSONObject(response);
                        if (responseJson.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 2000000) {
                            Init.run(new ResultTask(loader, responseJson.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{})), loaderFlag, 1));
                            return;
                        }
                        return;
                    } catch (JSONException e2) {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
