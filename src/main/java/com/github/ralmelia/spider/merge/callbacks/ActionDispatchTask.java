/*
 * Runs one deferred action chosen by caseIndex against a single target object, casting the target
 * to the type that case expects. Indices 0 to 3 wrap the target in a TypedTask carrying the same
 * index and pass it to Init.run. Indices 4 to 6 call a static helper on the target, and 7 writes a
 * search config to disk. Every other index refreshes a MainActivity. Only the caller keeps index
 * and target type matched; a mismatch fails with ClassCastException once run executes.
 */
package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.debug.MainActivity;
import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.Market;
import com.github.ralmelia.spider.PanShare115;
import com.github.ralmelia.spider.PanShareBaidu;
import com.github.ralmelia.spider.PanShareThunder;
import com.github.ralmelia.spider.merge.binary.FileHelper;
import com.github.ralmelia.spider.merge.model.SearchConfig;
import com.github.ralmelia.spider.merge.callback.Loader;
import com.github.ralmelia.spider.merge.search.SearchController;
import com.github.ralmelia.spider.merge.callback.QrLoginHelper;
import com.github.ralmelia.spider.merge.callback.SearchHelper;

public final class ActionDispatchTask implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 7, negatives included, falls through to
     * the MainActivity refresh.
     */
    public final int caseIndex;
    public final Object target;

    public ActionDispatchTask(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        Object object = this.target;
        switch (this.caseIndex) {
            case 0: {
                Market market = (Market)object;
                // The same index 0 travels on with the market, so TypedTask receives the selector
                // this task used.
                Init.run(new TypedTask(0, market));
                return;
            }

            case 1: {
                // reading the static field makes sure the spider class is initialized
                int n = PanShare115.flag;
                PanShare115 panShare115 = (PanShare115)object;
                Init.run(new TypedTask(1, panShare115));
                return;
            }

            case 2: {
                int n = PanShareBaidu.flag;
                PanShareBaidu panShareBaidu = (PanShareBaidu)object;
                Init.run(new TypedTask(2, panShareBaidu));
                return;
            }

            case 3: {
                int n = PanShareThunder.flag;
                PanShareThunder panShareThunder = (PanShareThunder)object;
                Init.run(new TypedTask(3, panShareThunder));
                return;
            }

            case 4: {
                Loader.load((Loader)object);
                return;
            }

            case 5: {
                SearchController.showInputDialog((SearchController)object);
                return;
            }

            case 6: {
                QrLoginHelper.hideDialog((QrLoginHelper)object);
                return;
            }

            case 7: {
                SearchConfig searchConfig = (SearchConfig)object;
                // makes sure the helper instance exists before its config file is used
                SearchHelper.getInstance();
                // The text stored is the config's toString output, written to the file path the
                // helper reports.
                FileHelper.writeString(SearchHelper.getConfigFile(), searchConfig.toString());
                return;
            }

        }
        // Reached only when no case matched; a null target passes the cast but makes the refresh
        // call throw NullPointerException.
        MainActivity mainActivity = (MainActivity)object;
        mainActivity.refresh();
    }
}
