package com.github.ralmelia.spider.merge.media;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.vod.ResultFormatter;
import com.github.ralmelia.spider.merge.callback.Presenter;
import com.github.ralmelia.spider.merge.codec.StringDecoder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * MultiDriveSpider's handler for the share links that Presenter resolves
 * (share id in group 2, folder id in group 4). Its pattern is hidden like the other handlers'.
 */
public final class LinkHandler extends Spider {

    public static final Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));

    @Override
    public String detailContent(List<String> ids) {
        try {
            String url = ids.get(0).trim();
            Matcher matcher = pattern.matcher(url);
            if (!matcher.find()) {
                return "";
            }
            String folderId = matcher.groupCount() == 4 ? matcher.group(4) : "";
            return ResultFormatter.toDetail(Presenter.getInstance().resolveShare(url, matcher.group(2), folderId));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        ResultFormatter formatter = new ResultFormatter();
        formatter.setUrl(id);
        return formatter.toString();
    }
}
