/*
 * Derives a play URL and the matching play-from label for one detail page via the MultiDriveSpider
 * singleton, then puts them into a result cache. The kind chosen at construction selects which
 * spider class's static state is read. All branches then do the same work: the URL comes from the
 * list, the label comes from the URL plus the list, and the pair is stored only when the URL is
 * non-empty. Each run therefore adds no more than one entry.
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

public final class PlayUrlTaskTwo implements Runnable {
    /**
     * Holds the play map that run writes into, keyed by the play-from label.
     */
    public final ResultCache cache;
    /**
     * Raw list passed untouched to both MultiDriveSpider calls.
     */
    public final ArrayList list;
    /**
     * Selects the branch in run: 0 reads SeedHub, 1 reads TgPg, 2 reads Wobg, 3 reads Wogg, and
     * any other value, 4 included, uses the Xxzn default.
     */
    public final int kind;

    public PlayUrlTaskTwo(ArrayList list, ResultCache cache, int kind) {
        this.kind = kind;
        this.list = list;
        this.cache = cache;
    }

    @Override
    public final void run() {
        ResultCache resultCache;
        switch (this.kind) {
            default: {
                int state = Xxzn.state;
                resultCache = this.cache;
                // The URL is computed before the label because the label call needs it as input.
                String playUrl = MultiDriveSpider.get().detailContentVodPlayUrl(this.list, StringDecoder.decode(new byte[0], new byte[0]));
                String playFrom = MultiDriveSpider.get().detailContentVodPlayFrom(playUrl, this.list, StringDecoder.decode(new byte[0], new byte[0]));
                // An empty URL skips the put, so the cache keeps whatever it already held for this
                // label.
                if (!TextUtil.isNotEmpty(playUrl)) break;
                resultCache.getPlayMap().put(playFrom, playUrl);
                break;
            }
            case 3: {
                int state = Wogg.state;
                resultCache = this.cache;
                String playUrl = MultiDriveSpider.get().detailContentVodPlayUrl(this.list, StringDecoder.decode(new byte[0], new byte[0]));
                String playFrom = MultiDriveSpider.get().detailContentVodPlayFrom(playUrl, this.list, StringDecoder.decode(new byte[0], new byte[0]));
                if (!TextUtil.isNotEmpty(playUrl)) break;
                resultCache.getPlayMap().put(playFrom, playUrl);
                break;
            }
            case 2: {
                int state = Wobg.state;
                resultCache = this.cache;
                String playUrl = MultiDriveSpider.get().detailContentVodPlayUrl(this.list, StringDecoder.decode(new byte[0], new byte[0]));
                String playFrom = MultiDriveSpider.get().detailContentVodPlayFrom(playUrl, this.list, StringDecoder.decode(new byte[0], new byte[0]));
                if (!TextUtil.isNotEmpty(playUrl)) break;
                resultCache.getPlayMap().put(playFrom, playUrl);
                break;
            }
            case 0: {
                int state = SeedHub.state;
                resultCache = this.cache;
                String playUrl = MultiDriveSpider.get().detailContentVodPlayUrl(this.list, StringDecoder.decode(new byte[0], new byte[0]));
                String playFrom = MultiDriveSpider.get().detailContentVodPlayFrom(playUrl, this.list, StringDecoder.decode(new byte[0], new byte[0]));
                if (!TextUtil.isNotEmpty(playUrl)) break;
                resultCache.getPlayMap().put(playFrom, playUrl);
                break;
            }
            case 1: {
                int state = TgPg.state;
                resultCache = this.cache;
                String playUrl = MultiDriveSpider.get().detailContentVodPlayUrl(this.list, StringDecoder.decode(new byte[0], new byte[0]));
                String playFrom = MultiDriveSpider.get().detailContentVodPlayFrom(playUrl, this.list, StringDecoder.decode(new byte[0], new byte[0]));
                if (!TextUtil.isNotEmpty(playUrl)) break;
                // As the final case, this branch ends the switch without a break.
                resultCache.getPlayMap().put(playFrom, playUrl);
            }
        }
    }
}
