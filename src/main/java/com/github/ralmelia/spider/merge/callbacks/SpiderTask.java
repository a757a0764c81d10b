/*
 * Invokes the indexed action of one of three spider types, chosen by mode, passing the stored
 * index through unchanged. The spider is cast to the concrete class, so the mode must match the
 * runtime type or a ClassCastException follows.
 */
package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.Market;
import com.github.ralmelia.spider.PanShare115;
import com.github.ralmelia.spider.PanShareBaidu;

public final class SpiderTask implements Runnable {
    public final Spider spider;
    public final int index;
    public final int mode;

    public SpiderTask(Spider spider, int index, int mode) {
        this.mode = mode;
        this.spider = spider;
        this.index = index;
    }

    @Override
public final void run() {
    Spider spider = this.spider;

        switch (mode) {
            case 0:
                Market.runIndexedAction((Market) spider, index);
                return;
            case 1:
                PanShare115.runIndexedAction((PanShare115) spider, index);
                return;
            // Any mode other than 0 or 1, including negatives, is treated as the Baidu spider.
            default:
                PanShareBaidu.runIndexedAction((PanShareBaidu) spider, index);
        }
    }}
