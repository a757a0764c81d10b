package com.github.ralmelia.spider.merge.bean;

import com.github.ralmelia.spider.merge.vod.MenuIcon;
import com.github.ralmelia.spider.merge.vod.ParseResult;

/** The name XingZhiGe and the search back-ends call vod.ParseResult by. */
public class VodInfo extends ParseResult {

    public VodInfo(String vodId, String vodName, String vodPic, String vodRemarks) {
        super(vodId, vodName, vodPic, vodRemarks);
    }

    public VodInfo() {
    }

    public VodInfo(String vodId, String vodName, String vodPic, String vodRemarks, MenuIcon icon, boolean folder) {
        super(vodId, vodName, vodPic, vodRemarks, icon, folder);
    }

    public VodInfo(String vodId, String vodName, String vodPic, String vodRemarks, MenuIcon icon, boolean folder, String playUrl) {
        super(vodId, vodName, vodPic, vodRemarks, icon, folder, playUrl);
    }
}
