/*
 * Builds one play entry from a list of URLs and records it in a shared ResultCache. The caseIndex
 * only decides which spider class has a static field read first: 0 Kan90, 1 SeedHub, 2 TgPg, 3
 * Wobg, 4 Wogg, and every other index Xxzn. Each branch then asks the MultiDriveSpider singleton
 * for the play URL string and, from that string and the list, the play-from label. It puts label
 * to URL in the play map only when the URL is non-empty.
 */
package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.spider.Kan90;
import com.github.ralmelia.spider.SeedHub;
import com.github.ralmelia.spider.TgPg;
import com.github.ralmelia.spider.Wobg;
import com.github.ralmelia.spider.Wogg;
import com.github.ralmelia.spider.Xxzn;
import com.github.ralmelia.spider.merge.binary.ResultCache;
import com.github.ralmelia.spider.merge.media.MultiDriveSpider;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.util.TextUtil;

import java.util.ArrayList;

public final class PlayUrlTask2 implements Runnable {
    public final int caseIndex;
    /**
     * Passed to both MultiDriveSpider calls; the task keeps the reference given to it.
     */
    public final ArrayList urls;
    /**
     * Only its play map is written; tasks sharing this cache add entries to the same map.
     */
    public final ResultCache resultMap;

    public PlayUrlTask2(ArrayList urls, ResultCache resultMap, int caseIndex) {
        this.caseIndex = caseIndex;
        this.urls = urls;
        this.resultMap = resultMap;
    }

    @Override
    public final void run() {
        // each case reads a static field of its spider, which makes sure that class is initialized
        switch (this.caseIndex) {
            case 0: {
                int n = Kan90.flag;
                // The play URL must come first since the play-from call needs it along with the
                // same list.
                String playUrl = MultiDriveSpider.get().detailContentVodPlayUrl(this.urls, StringDecoder.decode(new byte[]{}, new byte[]{}));
                String playFrom = MultiDriveSpider.get().detailContentVodPlayFrom(playUrl, this.urls, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A play URL that is empty skips the put, so nothing is recorded for this list.
                if (TextUtil.isNotEmpty(playUrl)) {
                    this.resultMap.getPlayMap().put(playFrom, playUrl);
                }
                return;
            }

            case 1: {
                int n = SeedHub.flag;
                String playUrl = MultiDriveSpider.get().detailContentVodPlayUrl(this.urls, StringDecoder.decode(new byte[]{}, new byte[]{}));
                String playFrom = MultiDriveSpider.get().detailContentVodPlayFrom(playUrl, this.urls, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtil.isNotEmpty(playUrl)) {
                    this.resultMap.getPlayMap().put(playFrom, playUrl);
                }
                return;
            }

            case 2: {
                int n = TgPg.flag;
                String playUrl = MultiDriveSpider.get().detailContentVodPlayUrl(this.urls, StringDecoder.decode(new byte[]{}, new byte[]{}));
                String playFrom = MultiDriveSpider.get().detailContentVodPlayFrom(playUrl, this.urls, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtil.isNotEmpty(playUrl)) {
                    this.resultMap.getPlayMap().put(playFrom, playUrl);
                }
                return;
            }

            case 3: {
                int n = Wobg.flag;
                String playUrl = MultiDriveSpider.get().detailContentVodPlayUrl(this.urls, StringDecoder.decode(new byte[]{}, new byte[]{}));
                String playFrom = MultiDriveSpider.get().detailContentVodPlayFrom(playUrl, this.urls, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtil.isNotEmpty(playUrl)) {
                    this.resultMap.getPlayMap().put(playFrom, playUrl);
                }
                return;
            }

            case 4: {
                int n = Wogg.flag;
                String playUrl = MultiDriveSpider.get().detailContentVodPlayUrl(this.urls, StringDecoder.decode(new byte[]{}, new byte[]{}));
                String playFrom = MultiDriveSpider.get().detailContentVodPlayFrom(playUrl, this.urls, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtil.isNotEmpty(playUrl)) {
                    this.resultMap.getPlayMap().put(playFrom, playUrl);
                }
                return;
            }
        }
        // Any index above 4 or below 0 lands here and reads Xxzn.
        int n = Xxzn.flag;
        String playUrl = MultiDriveSpider.get().detailContentVodPlayUrl(this.urls, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String playFrom = MultiDriveSpider.get().detailContentVodPlayFrom(playUrl, this.urls, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtil.isNotEmpty(playUrl)) {
            this.resultMap.getPlayMap().put(playFrom, playUrl);
        }
    }
}
