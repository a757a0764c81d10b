/*
 * Runs one spider the way a host would. onCreate loads the spider by class name, inits it and
 * hands the activity to a background task. runPrimaryAction queries the home, category, search and
 * live hooks and remembers the first item id it finds. runSecondaryAction uses that id to ask for
 * detail and then player data, so it needs a primary run first. Every answer is appended under a
 * label to one shared buffer, and refresh copies that buffer to the screen.
 */
package com.github.ralmelia.debug;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.callbacks.ActionDispatchTask;
import com.github.ralmelia.spider.merge.callbacks.TypedCallTask;
import com.github.ralmelia.spider.merge.callbacks.TypedTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Does the host app's part: loads the spider named in its Intent by class name, inits it with the ext, runs its calls
 * in the background through the dispatchers and shows the latest results as text.
 */
public class MainActivity extends Activity {

    /**
     * Intent extra keys: the spider class name, its ext string, the search keyword and an optional
     * live url. Only live is checked for null before it is used.
     */
    public static final String EXTRA_SPIDER = "spider";
    public static final String EXTRA_EXT = "ext";
    public static final String EXTRA_KEYWORD = "keyword";
    public static final String EXTRA_LIVE = "live";

    /**
     * Written by call and show from whichever thread runs them, and read by refresh on the main
     * thread, so every access locks on this buffer.
     */
    private final StringBuilder results = new StringBuilder();
    private TextView screen;
    private Spider spider;
    /**
     * Set by runPrimaryAction and read by runSecondaryAction. It is never cleared, so later
     * primary runs keep the first id they found.
     */
    private String vodId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new TextView(this);
        setContentView(screen);
        // Must come before the spider is built, so that library code reached from the spider's
        // init has a context. FileHelper's cache paths are one example.
        Init.init(this);
        String name = getIntent().getStringExtra(EXTRA_SPIDER);
        try {
            // Needs an accessible no-argument constructor. Any failure here, including a null
            // name, ends in the catch, which writes the done line straight away.
            spider = (Spider) Class.forName(name).getDeclaredConstructor().newInstance();
            spider.init(this, getIntent().getStringExtra(EXTRA_EXT));
            show("spider", name);
            Init.execute(new TypedTask(9, this));
        } catch (Throwable e) {
            show("spider", name + " could not be loaded: " + e);
            show("done", "");
        }
        // Shows only what has been logged so far; later answers appear only when refresh runs
        // again.
        refresh();
    }

    public void runPrimaryAction() {
        String home = call("home", () -> spider.homeContent(true));
        // Takes type_id from the first "class" entry of the home JSON. If there is none, the
        // category hook is skipped and its answer counts as empty.
        String tid = first(home, "class", "type_id");
        String category = tid == null ? "" : call("category", () -> spider.categoryContent(tid, "1", true, new HashMap<>()));
        String search = call("search", () -> spider.searchContent(getIntent().getStringExtra(EXTRA_KEYWORD), false));
        String live = getIntent().getStringExtra(EXTRA_LIVE);
        if (live != null) call("live", () -> spider.liveContent(live));
        // Tried in the order search, category, home. The first answer with a list[0].vod_id fills
        // vodId, and an id already held is kept.
        for (String answer : new String[]{search, category, home}) if (vodId == null) vodId = first(answer, "list", "vod_id");
        Init.run(new ActionDispatchTask(8, this));
        Init.execute(new TypedCallTask(11, this));
    }

    public void runSecondaryAction() {
        if (vodId == null) {
            show("detail", "no item found");
        } else {
            String detail = call("detail", () -> spider.detailContent(Collections.singletonList(vodId)));
            String from = first(detail, "list", "vod_play_from");
            String urls = first(detail, "list", "vod_play_url");
            // Takes the first play group, then the first episode in it. For example,
            // "EP1$u1#EP2$u2$$$EP1$u3" gives "EP1$u1", and the id becomes "u1". With no '$',
            // indexOf gives -1, so the whole episode text is passed.
            String episode = urls == null ? "" : urls.split("\\$\\$\\$")[0].split("#")[0];
            String flag = from == null ? "" : from.split("\\$\\$\\$")[0];
            call("player", () -> spider.playerContent(flag, episode.substring(episode.indexOf('$') + 1), new ArrayList<>()));
        }
        // Written on both paths, so the log always ends a secondary run with done.
        show("done", "");
        Init.run(new ActionDispatchTask(8, this));
    }

    public void refresh() {
        synchronized (results) {
            screen.setText(results.toString());
        }
    }

    /**
     * Runs one spider hook on the current thread and logs its answer. Any Throwable is logged as
     * failed and becomes an empty answer, so one failing hook never stops the sequence.
     */
    private String call(String label, Callable<String> call) {
        try {
            String answer = call.call();
            show(label, answer);
            return answer;
        } catch (Throwable e) {
            show(label, "failed: " + e);
            return "";
        }
    }

    private void show(String label, String text) {
        synchronized (results) {
            results.append(label).append(": ").append(text).append('\n');
        }
    }

    /**
     * Returns answer.array[0].field. It returns null when the text is not JSON or when the array
     * or field is missing, and an empty answer also gives null.
     */
    private static String first(String answer, String array, String field) {
        try {
            return new JSONObject(answer).getJSONArray(array).getJSONObject(0).getString(field);
        } catch (Exception e) {
            return null;
        }
    }
}
