/*
 * Launches MainActivity under Robolectric, passing the spider class name, ext, keyword and live
 * source as intent extras. It returns the text of the activity's first content view once that text
 * reports "done:". MainActivityTest calls screenOf directly rather than going through system
 * properties.
 */
package com.github.ralmelia.debug;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): runs MainActivity under Robolectric with the spider, ext, keyword and live source given as -Dspider,
 * -Dext, -Dkeyword and -Dlive, waits for both actions and prints the screen. Its name keeps it out of the test run;
 * `-Dtest=MainActivityStart` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStart {

    @Test
    public void start() throws Exception {
        // ext and keyword default to "" when the property is absent; spider and live stay null.
        System.out.println(screenOf(System.getProperty("spider"), System.getProperty("ext", ""), System.getProperty("keyword", ""), System.getProperty("live")));
    }

    static String screenOf(String spider, String ext, String keyword, String live) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_SPIDER, spider)
                .putExtra(MainActivity.EXTRA_EXT, ext)
                .putExtra(MainActivity.EXTRA_KEYWORD, keyword)
                .putExtra(MainActivity.EXTRA_LIVE, live);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Expects the content view's first child to be the TextView the activity writes to; any
        // other layout fails this cast.
        TextView screen = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        long end = System.currentTimeMillis() + 120_000;
        // Polls for up to 120 seconds. Each round runs the main looper's pending tasks so that UI
        // updates land, then sleeps 100 ms to give background work time.
        while (!screen.getText().toString().contains("done:") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // One more idle flushes updates posted during the last round. On timeout the partial text
        // is returned, and the caller's assertions show it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getText().toString();
    }
}
