/*
 * Gson-mapped base for API responses that carry a status code, a message and metadata. checkStatus
 * hands this response to TaskRunner inside a DispatchRunnable with code 9 for any status other
 * than 200, and showMessage logs the message after a decoded prefix.
 */
package com.github.ralmelia.spider.merge.cloud;

import com.github.ralmelia.spider.merge.callbacks.DispatchRunnable;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.binary.TaskRunner;
import com.github.ralmelia.spider.merge.log.ErrorLog;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    @SerializedName("status")
    private Integer status;

    @SerializedName("message")
    private String message;

    @SerializedName("metadata")
    private Metadata metadata;

    public static void showMessage(ApiResponse response) {
        ErrorLog.log(new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})), response.message);
    }

    public final void checkStatus() {
        // Comparing with 200 unboxes the Integer status, so status must be non-null here.
        if (this.status != 200) TaskRunner.post(new DispatchRunnable(9, this));
    }
}
