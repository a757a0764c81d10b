/*
 * Gson-mapped share status holding the status text and a paging token. checkShareStatus posts a
 * DispatchRunnable with code 10 carrying this response whenever the status differs, ignoring case,
 * from a decoded value. showStatusText shows the status text as a toast.
 */
package com.github.ralmelia.spider.merge.drive2;

import com.github.ralmelia.spider.merge.callbacks.DispatchRunnable;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.binary.TaskRunner;
import com.github.ralmelia.spider.merge.binary.Toaster;
import com.google.gson.annotations.SerializedName;

public class ShareStatusResponse {

    @SerializedName("share_status")
    private String shareStatus;

    @SerializedName("share_status_text")
    private String shareStatusText;

    @SerializedName("next_page_token")
    private String nextPageToken;

    public static void showStatusText(ShareStatusResponse statusResponse) {
        Toaster.postToast(statusResponse.shareStatusText);
    }

    public final void checkShareStatus() {
        // shareStatus must be non-null because it is the receiver of equalsIgnoreCase.
        if (!this.shareStatus.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            TaskRunner.post(new DispatchRunnable(10, this));
        }
    }

}
