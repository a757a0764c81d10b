package com.github.ralmelia.debug;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.callbacks.ActionDispatchTask;
import com.github.ralmelia.spider.merge.callbacks.TypedCallTask;
import com.github.ralmelia.spider.merge.callbacks.TypedTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Does the host app's part: loads the spider named in its Intent by class name, inits it with the ext, runs its calls
 * in the background and shows the latest results as text.
 */
public class MainActivity extends Activity {

    public static final String EXTRA_SPIDER = "spider";
    public static final String EXTRA_EXT = "ext";
    public static final String EXTRA_KEYWORD = "keyword";

    private final StringBuilder results = new StringBuilder();
    private TextView screen;
    private Spider spider;
    private String keyword;
    private String vodId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new TextView(this);
        setContentView(screen);
        Init.init(this);
        String name = getIntent().getStringExtra(EXTRA_SPIDER);
        keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        try {
            spider = (Spider) Class.forName(name).getDeclaredConstructor().newInstance();
            spider.init(this, getIntent().getStringExtra(EXTRA_EXT));
            show("spider", name);
            Init.execute(new TypedTask(9, this));
        } catch (Throwable e) {
            show("spider", name + " could not be loaded: " + e);
            show("done", "");
        }
        refresh();
    }

    public void runPrimaryAction() {
        try {
            String home = spider.homeContent(true);
            show("home", home);
            String category = "";
            JSONArray classes = new JSONObject(home).optJSONArray("class");
            if (classes != null && classes.length() > 0) {
                category = spider.categoryContent(classes.getJSONObject(0).optString("type_id"), "1", true, new HashMap<>());
                show("category", category);
            }
            String search = spider.searchContent(keyword, false);
            show("search", search);
            vodId = firstVodId(search, category, home);
        } catch (Throwable e) {
            show("error", e.toString());
        }
        Init.run(new ActionDispatchTask(8, this));
        Init.execute(new TypedCallTask(11, this));
    }

    public void runSecondaryAction() {
        try {
            if (vodId == null) {
                show("detail", "no item found");
            } else {
                String detail = spider.detailContent(Collections.singletonList(vodId));
                show("detail", detail);
                JSONArray list = new JSONObject(detail).optJSONArray("list");
                JSONObject vod = list == null || list.length() == 0 ? new JSONObject() : list.getJSONObject(0);
                String flag = vod.optString("vod_play_from").split("\\$\\$\\$")[0];
                String episode = vod.optString("vod_play_url").split("\\$\\$\\$")[0].split("#")[0];
                String id = episode.contains("$") ? episode.substring(episode.indexOf('$') + 1) : episode;
                show("player", spider.playerContent(flag, id, new ArrayList<>()));
            }
        } catch (Throwable e) {
            show("error", e.toString());
        }
        show("done", "");
        Init.run(new ActionDispatchTask(8, this));
    }

    public void refresh() {
        synchronized (results) {
            screen.setText(results.toString());
        }
    }

    private void show(String label, String text) {
        synchronized (results) {
            results.append(label).append(": ").append(text).append('\n');
        }
    }

    private static String firstVodId(String... answers) {
        for (String answer : answers) {
            try {
                JSONArray list = new JSONObject(answer).optJSONArray("list");
                if (list != null && list.length() > 0) return list.getJSONObject(0).optString("vod_id");
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
