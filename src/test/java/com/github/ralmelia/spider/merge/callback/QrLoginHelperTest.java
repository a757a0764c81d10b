/*
 * Checks QrLoginHelper's typed-link login, its QR dialog and poller, its share detail building and
 * its play-result subtitles. QrLoginHelper is a singleton, so helper.config and the scheduler
 * field persist across getInstance calls. The server answers "tok-42" at /token and an empty body
 * everywhere else. server.requests shows which calls reached it.
 */
package com.github.ralmelia.spider.merge.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.github.ralmelia.spider.LocalServer.await;
import static com.github.ralmelia.spider.LocalServer.find;
import static com.github.ralmelia.spider.LocalServer.idle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.LocalServer;
import com.github.ralmelia.spider.Proxy;
import com.github.ralmelia.spider.merge.vod.ResultFormatter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.ScheduledExecutorService;

/**
 * QrLoginHelper, AltMediaSpider's drive client. Its listing, token and QR-login addresses are hidden (empty)
 * constants, so those requests have no address: the tests check what the code computes up to there. The typed
 * login link is the caller's own address, so that login runs against a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class QrLoginHelperTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        Init.init(Robolectric.buildActivity(Activity.class).setup().get());
        // "/token" answers the token text; any other path gets an empty 200.
        server = new LocalServer(uri -> uri.equals("/token") ? "tok-42" : "");
    }

    @After
    public void tearDown() {
        server.close();
    }

    // the poller polls hidden addresses only, so it is seen in the helper's scheduler
    private static ScheduledExecutorService scheduler(QrLoginHelper helper) {
        // The private scheduler is null until polling starts, which is why callers check for null
        // before using it.
        try {
            Field field = QrLoginHelper.class.getDeclaredField("scheduler");
            field.setAccessible(true);
            return (ScheduledExecutorService) field.get(helper);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void typedLoginLinkIsFetchedAndItsTokenSaved() throws Exception {
        QrLoginHelper helper = QrLoginHelper.getInstance();
        // the login entry shows the input dialog on the UI thread
        helper.dismissSafely();
        // idle runs the posted dialog show, so getLatestDialog returns the input dialog.
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText edit = find(dialog.getWindow().getDecorView(), EditText.class);

        // a link that answers nothing: no token is kept
        edit.setText(server.url("/empty"));
        // The click starts the fetch in the background. The test waits until the request is
        // recorded, then sleeps 200 ms so the empty response has been handled before the token is
        // checked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> server.requests.contains("/empty"));
        Thread.sleep(200);
        assertNull(helper.config.getToken());

        // a link that answers the token: it is saved and the dialog closed
        helper.dismissSafely();
        // A fresh input dialog is opened for the second link.
        idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        edit = find(dialog.getWindow().getDecorView(), EditText.class);
        edit.setText(server.url("/token"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The fetched body is stored as the token, and the dialog is dismissed once it is saved.
        await(() -> "tok-42".equals(helper.config.getToken()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void qrDialogPollsUntilCancelled() throws Exception {
        QrLoginHelper helper = QrLoginHelper.getInstance();
        // The uuid sits under "" in a data object, which in turn sits under "" in the answer
        // handed to showQr.
        JSONObject data = new JSONObject().put("", "uuid-1");
        QrLoginHelper.showQr(helper, new JSONObject().put("", data));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the QR text is a hidden format of the login address and the uuid, so it is empty and no image is drawn
        ImageView image = find(dialog.getWindow().getDecorView(), ImageView.class);
        // No BitmapDrawable is set, so no QR image was drawn.
        assertFalse(image.getDrawable() instanceof BitmapDrawable);
        // the poller starts in the background; each poll asks a hidden address, so nothing reaches the server
        await(() -> scheduler(helper) != null && !scheduler(helper).isShutdown());
        ScheduledExecutorService poller = scheduler(helper);
        // Cancelling runs the dialog's cancel handling on the main looper, and that shuts down the
        // scheduler captured before the cancel.
        dialog.cancel();
        idle();
        assertTrue(poller.isShutdown());
        // No poll reached the server during the whole dialog lifetime.
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void detailKeepsTheLinkAndRefusesALinkWithoutHost() throws Exception {
        QrLoginHelper helper = QrLoginHelper.getInstance();
        String link = server.url("/s/abc");
        // buildDetail takes the link, share id, folder id and code; formatDetail wraps the result
        // in JSON with a "list" array, and its first entry is read.
        JSONObject vod = new JSONObject(ResultFormatter.formatDetail(helper.buildDetail(link, "abc", "folder1", "code"))).getJSONArray("list").getJSONObject(0);
        assertEquals(link, vod.getString("vod_id"));
        assertEquals(link, vod.getString("vod_name"));
        // the listing address is a hidden format: nothing is fetched and there are no play lines
        assertEquals("", vod.optString("vod_play_url"));
        assertTrue(server.requests.isEmpty());

        // A link without a host gives an entry with no vod_id, that is, an empty record.
        JSONObject empty = new JSONObject(ResultFormatter.formatDetail(helper.buildDetail("no-host", "abc", "f", "c"))).getJSONArray("list").getJSONObject(0);
        assertFalse(empty.has("vod_id"));
    }

    @Test
    public void playResultListsSubtitlesThroughTheLocalProxy() throws Exception {
        QrLoginHelper helper = QrLoginHelper.getInstance();
        // only an empty flag passes the hidden flag prefix; the id parts are cut by a hidden (empty) separator
        assertEquals("", helper.buildPlayResult("other", new String[]{"abcdef"}));
        JSONObject play = new JSONObject(helper.buildPlayResult("", new String[]{"abcdef", "uvwxyz", "ghijkl", "mnopqr", "stuvwx"}));
        JSONArray subs = play.getJSONArray("subs");
        // The five id parts give five subtitle entries.
        assertEquals(5, subs.length());
        assertEquals("a", subs.getJSONObject(0).getString("name"));
        assertEquals("b", subs.getJSONObject(0).getString("format"));
        // Each subtitle URL is Proxy.getUrl() followed by the first id part and then the last four
        // characters of one part: "abcdef" + "cdef" for entry 0, and "abcdef" + "wxyz" (from
        // "uvwxyz") for entry 1.
        assertEquals(Proxy.getUrl() + "abcdef" + "cdef", subs.getJSONObject(0).getString("url"));
        assertEquals(Proxy.getUrl() + "abcdef" + "wxyz", subs.getJSONObject(1).getString("url"));
        // the play token comes from a hidden address: there is no play url
        assertFalse(play.has("url"));
    }
}
