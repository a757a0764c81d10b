/*
 * Drives MainActivity with a spider whose answers echo their inputs, so the screen text shows
 * which ids and flags the activity picked at each step.
 */
package com.github.ralmelia.debug;

import com.github.ralmelia.crawler.Spider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** A spider whose answers are computed from what the host asks. */
    public static class EchoSpider extends Spider {
        private String ext;

        @Override
        public void init(android.content.Context context, String extend) {
            // The ext becomes the single class's type_id, which lets category calls reveal it: ext
            // "k" makes the class "k".
            ext = extend;
        }

        @Override
        public String homeContent(boolean filter) {
            return "{\"class\":[{\"type_id\":\"" + ext + "\",\"type_name\":\"T\"}]}";
        }

        @Override
        public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
            return "{\"list\":[{\"vod_id\":\"c-" + tid + "-" + pg + "\"}]}";
        }

        @Override
        public String searchContent(String key, boolean quick) {
            return "{\"list\":[{\"vod_id\":\"s-" + key + "\"}]}";
        }

        @Override
        public String detailContent(List<String> ids) {
            // Two flags joined by $$$. The first flag's first episode is ep1, whose url is "u-"
            // plus the id, so the chosen id shows up in the player call.
            return "{\"list\":[{\"vod_id\":\"" + ids.get(0) + "\",\"vod_play_from\":\"f1$$$f2\",\"vod_play_url\":\"ep1$u-" + ids.get(0) + "#ep2$x$$$ep3$y\"}]}";
        }

        @Override
        public String playerContent(String flag, String id, List<String> vipFlags) {
            return "{\"url\":\"" + flag + "/" + id + "\"}";
        }
    }

    @Test
    public void runsTheSpiderNamedInTheIntentThroughBothActions() throws Exception {
        String screen = MainActivityStart.screenOf(EchoSpider.class.getName(), "k", "love", null);
        // Category ran with the first class "k" and page "1", giving c-k-1.
        assertTrue(screen, screen.contains("category: {\"list\":[{\"vod_id\":\"c-k-1\"}]}"));
        assertTrue(screen, screen.contains("search: {\"list\":[{\"vod_id\":\"s-love\"}]}"));
        // Trace: the search for "love" returned s-love, its detail put u-s-love first under flag
        // f1, and playerContent(f1, u-s-love) answered f1/u-s-love.
        assertTrue(screen, screen.contains("player: {\"url\":\"f1/u-s-love\"}"));
    }

    @Test
    public void reportsASpiderThatDoesNotExist() throws Exception {
        String screen = MainActivityStart.screenOf("com.github.ralmelia.spider.NoSuchSpider", "", "", null);
        // The load failure appears as text naming the class and the exception type.
        assertTrue(screen, screen.contains("com.github.ralmelia.spider.NoSuchSpider could not be loaded: java.lang.ClassNotFoundException"));
    }
}
