/*
 * Computes a play URL and a play-from label from a list of items and stores them together in a
 * result cache, branching on an integer mode. In each branch, one spider class's initFlag is read
 * first. Then the MultiDriveSpider singleton produces the URL from the items, and produces the
 * label from that URL plus the items. The entry is put into the cache's play map only when the URL
 * is non-empty. Modes 0 through 3 each have their own branch; every other value, negative or
 * large, uses the default.
 */
package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.spider.SeedHub;
import com.github.ralmelia.spider.TgPg;
import com.github.ralmelia.spider.Wobg;
import com.github.ralmelia.spider.Wogg;
import com.github.ralmelia.spider.Xxzn;
import com.github.ralmelia.spider.merge.binary.ResultCache;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.media.MultiDriveSpider;
import com.github.ralmelia.spider.merge.util.TextUtil;

import java.util.ArrayList;

/**
 * Runnable, so the work can be scheduled elsewhere; the result cache passed in is the only place
 * its outcome appears.
 */
public final class DetailPlayCacheWorker implements Runnable {
    public final ResultCache cache;
    /**
     * Values 0, 1, 2 and 3 pick their own branches; any other int, such as 4 or -1, picks the
     * default.
     */
    public final int mode;
    public final ArrayList items;

    public DetailPlayCacheWorker(ArrayList items, ResultCache cache, int mode) {
        this.mode = mode;
        this.items = items;
        this.cache = cache;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                int i = SeedHub.initFlag;
                ArrayList arrayList = this.items;
                ResultCache resultCache = this.cache;
                // The URL comes first because it feeds the label lookup on the next line.
                String detailContentVodPlayUrl = MultiDriveSpider.get().detailContentVodPlayUrl(arrayList, StringDecoder.decode(new byte[0], new byte[0]));
                String detailContentVodPlayFrom = MultiDriveSpider.get().detailContentVodPlayFrom(detailContentVodPlayUrl, arrayList, StringDecoder.decode(new byte[0], new byte[0]));
                // No write happens when the URL is empty, so failed lookups leave no entry in the
                // cache.
                if (TextUtil.isNotEmpty(detailContentVodPlayUrl)) {
                    resultCache.getPlayMap().put(detailContentVodPlayFrom, detailContentVodPlayUrl);
                    return;
                }
                return;
            case 1:
                int i2 = TgPg.initFlag;
                ArrayList arrayList2 = this.items;
                ResultCache resultCache2 = this.cache;
                String detailContentVodPlayUrl2 = MultiDriveSpider.get().detailContentVodPlayUrl(arrayList2, StringDecoder.decode(new byte[0], new byte[0]));
                String detailContentVodPlayFrom2 = MultiDriveSpider.get().detailContentVodPlayFrom(detailContentVodPlayUrl2, arrayList2, StringDecoder.decode(new byte[0], new byte[0]));
                if (TextUtil.isNotEmpty(detailContentVodPlayUrl2)) {
                    resultCache2.getPlayMap().put(detailContentVodPlayFrom2, detailContentVodPlayUrl2);
                    return;
                }
                return;
            case 2:
                int i3 = Wobg.initFlag;
                ArrayList arrayList3 = this.items;
                ResultCache resultCache3 = this.cache;
                String detailContentVodPlayUrl3 = MultiDriveSpider.get().detailContentVodPlayUrl(arrayList3, StringDecoder.decode(new byte[0], new byte[0]));
                String detailContentVodPlayFrom3 = MultiDriveSpider.get().detailContentVodPlayFrom(detailContentVodPlayUrl3, arrayList3, StringDecoder.decode(new byte[0], new byte[0]));
                if (TextUtil.isNotEmpty(detailContentVodPlayUrl3)) {
                    resultCache3.getPlayMap().put(detailContentVodPlayFrom3, detailContentVodPlayUrl3);
                    return;
                }
                return;
            case 3:
                // Only mode 3 reaches this branch.
                int i4 = Wogg.initFlag;
                ArrayList arrayList4 = this.items;
                ResultCache resultCache4 = this.cache;
                String detailContentVodPlayUrl4 = MultiDriveSpider.get().detailContentVodPlayUrl(arrayList4, StringDecoder.decode(new byte[0], new byte[0]));
                String detailContentVodPlayFrom4 = MultiDriveSpider.get().detailContentVodPlayFrom(detailContentVodPlayUrl4, arrayList4, StringDecoder.decode(new byte[0], new byte[0]));
                if (TextUtil.isNotEmpty(detailContentVodPlayUrl4)) {
                    resultCache4.getPlayMap().put(detailContentVodPlayFrom4, detailContentVodPlayUrl4);
                    return;
                }
                return;
            default:
                // Example: mode 4 arrives here, because no case label matches it.
                int i5 = Xxzn.initFlag;
                ArrayList arrayList5 = this.items;
                ResultCache resultCache5 = this.cache;
                String detailContentVodPlayUrl5 = MultiDriveSpider.get().detailContentVodPlayUrl(arrayList5, StringDecoder.decode(new byte[0], new byte[0]));
                String detailContentVodPlayFrom5 = MultiDriveSpider.get().detailContentVodPlayFrom(detailContentVodPlayUrl5, arrayList5, StringDecoder.decode(new byte[0], new byte[0]));
                if (TextUtil.isNotEmpty(detailContentVodPlayUrl5)) {
                    // The label becomes the key in the play map and the URL becomes its value.
                    resultCache5.getPlayMap().put(detailContentVodPlayFrom5, detailContentVodPlayUrl5);
                    return;
                }
                return;
        }
    }
}
