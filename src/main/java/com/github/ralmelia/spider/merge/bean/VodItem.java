package com.github.ralmelia.spider.merge.bean;

import com.github.ralmelia.spider.merge.vod.ParseResult;

/** The name Leijing calls vod.ParseResult by. */
public class VodItem extends ParseResult {

    public VodItem(String vodId, String vodName, String vodPic, String vodRemarks) {
        super(vodId, vodName, vodPic, vodRemarks);
    }
}
