package com.github.ralmelia.spider.merge.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.Proxy;
import com.github.ralmelia.spider.merge.vod.ResultFormatter;
import com.sun.net.httpserver.HttpServer;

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
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * QrLoginHelper, AltMediaSpider's drive client. Its listing, token and QR-login addresses are hidden (empty)
 * constants, so those requests have no address: the tests check what the code computes up to there. The typed
 * login link is the caller's own address, so that login runs against a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class QrLoginHelperTest {

    private HttpServer server;
    private final List<String> paths = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Init.init(activity);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] body = exchange.getRequestURI().getPath().equals("/token") ? "tok-42".getBytes(StandardCharsets.UTF_8) : new byte[0];
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ScheduledExecutorService scheduler(QrLoginHelper helper) throws Exception {
        Field field = QrLoginHelper.class.getDeclaredField("scheduler");
        field.setAccessible(true);
        return (ScheduledExecutorService) field.get(helper);
    }

    @Test
    public void typedLoginLinkIsFetchedAndItsTokenSaved() throws Exception {
        QrLoginHelper helper = QrLoginHelper.getInstance();
        // the login entry shows the input dialog on the UI thread
        helper.dismissSafely();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText edit = find(dialog.getWindow().getDecorView(), EditText.class);

        // a link that answers nothing: no token is kept
        edit.setText(url("/empty"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> paths.contains("/empty"));
        Thread.sleep(200);
        assertTrue(paths.contains("/empty"));
        assertNull(helper.config.getToken());

        // a link that answers the token: it is saved and the dialog closed
        helper.dismissSafely();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        edit = find(dialog.getWindow().getDecorView(), EditText.class);
        edit.setText(url("/token"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "tok-42".equals(helper.config.getToken()));
        assertEquals("tok-42", helper.config.getToken());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void qrDialogPollsUntilCancelled() throws Exception {
        QrLoginHelper helper = QrLoginHelper.getInstance();
        JSONObject data = new JSONObject().put("", "uuid-1");
        QrLoginHelper.showQr(helper, new JSONObject().put("", data));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the QR text is a hidden format of the login address and the uuid, so it is empty and no image is drawn
        ImageView image = find(dialog.getWindow().getDecorView(), ImageView.class);
        assertFalse(image.getDrawable() instanceof BitmapDrawable);
        // the poller starts in the background; each poll asks a hidden address, so nothing reaches the server
        waitFor(() -> {
            try {
                return scheduler(helper) != null && !scheduler(helper).isShutdown();
            } catch (Exception e) {
                return false;
            }
        });
        ScheduledExecutorService poller = scheduler(helper);
        assertFalse(poller.isShutdown());
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(poller.isShutdown());
        assertTrue(paths.isEmpty());
    }

    @Test
    public void detailKeepsTheLinkAndRefusesALinkWithoutHost() throws Exception {
        QrLoginHelper helper = QrLoginHelper.getInstance();
        String link = url("/s/abc");
        JSONObject vod = new JSONObject(ResultFormatter.format(helper.buildDetail(link, "abc", "folder1", "code"))).getJSONArray("list").getJSONObject(0);
        assertEquals(link, vod.getString("vod_id"));
        assertEquals(link, vod.getString("vod_name"));
        // the listing address is a hidden format: nothing is fetched and there are no play lines
        assertEquals("", vod.optString("vod_play_url"));
        assertTrue(paths.isEmpty());

        JSONObject empty = new JSONObject(ResultFormatter.format(helper.buildDetail("no-host", "abc", "f", "c"))).getJSONArray("list").getJSONObject(0);
        assertFalse(empty.has("vod_id"));
    }

    @Test
    public void playResultListsSubtitlesThroughTheLocalProxy() throws Exception {
        QrLoginHelper helper = QrLoginHelper.getInstance();
        // only an empty flag passes the hidden flag prefix; the id parts are cut by a hidden (empty) separator
        assertEquals("", helper.buildPlayResult("other", new String[]{"abcdef"}));
        JSONObject play = new JSONObject(helper.buildPlayResult("", new String[]{"abcdef", "uvwxyz", "ghijkl", "mnopqr", "stuvwx"}));
        JSONArray subs = play.getJSONArray("subs");
        assertEquals(5, subs.length());
        assertEquals("a", subs.getJSONObject(0).getString("name"));
        assertEquals("b", subs.getJSONObject(0).getString("format"));
        assertEquals(Proxy.getUrl() + "abcdef" + "cdef", subs.getJSONObject(0).getString("url"));
        assertEquals(Proxy.getUrl() + "abcdef" + "wxyz", subs.getJSONObject(1).getString("url"));
        // the play token comes from a hidden address: there is no play url
        assertFalse(play.has("url"));
    }
}
