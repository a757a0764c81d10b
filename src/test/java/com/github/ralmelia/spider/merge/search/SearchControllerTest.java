package com.github.ralmelia.spider.merge.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.widget.PosterImageView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * SearchController (MediaSpider's back-end) against a local HTTP server. Its endpoints, JSON keys and separators
 * are hidden strings (""), so its listing, detail and play requests have no address; each test says where a job ends.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchControllerTest {
    private HttpServer server;
    private String base;
    private final Map<String, byte[]> answers = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        Init.init(Robolectric.buildActivity(Activity.class).setup().get());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answers.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    // The share detail MediaSpider asks for: the record is named by the link; the folder listing it walks has a
    // hidden address, so no play lines follow.
    @Test
    public void detailIsNamedByTheShareLink() {
        JsonObject json = new Gson().fromJson(new SearchController().buildVodInfo("https://share/s/abc", "abc", "", "pw", false).toString(), JsonObject.class);
        assertEquals("https://share/s/abc", json.get("vod_id").getAsString());
        assertEquals("https://share/s/abc", json.get("vod_name").getAsString());
        assertEquals("", json.get("vod_play_url").getAsString());
    }

    // Token login: init() opens the input dialog; the text is a link (it "starts with" the hidden prefix ""), so the
    // token is downloaded from it, kept, and sent as the auth header after.
    @Test
    public void inputDialogStoresTheDownloadedToken() throws Exception {
        answers.put("/token", "tok-123".getBytes(StandardCharsets.UTF_8));
        SearchController sc = new SearchController();
        submit(sc, base + "/token");
        await(() -> "tok-123".equals(sc.cacheStore.getToken()));
        assertTrue(sc.buildAuthParams().containsValue("tok-123"));
    }

    @Test
    public void inputDialogWithAMissingLinkKeepsNoToken() throws Exception {
        SearchController sc = new SearchController();
        submit(sc, base + "/gone");
        Thread.sleep(300);
        idle();
        assertNull(sc.cacheStore.getToken());
    }

    // The QR login dialog shows the picture at the link it is given (under the hidden key ""); its status polls then
    // go to a hidden address.
    @Test
    public void qrDialogShowsTheLoginPicture() throws Exception {
        Bitmap qr = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        qr.compress(Bitmap.CompressFormat.PNG, 100, png);
        answers.put("/qr.png", png.toByteArray());
        SearchController sc = new SearchController();
        SearchController.runImageOrTask(sc, new JSONObject().put("", base + "/qr.png"), "k");
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        PosterImageView image = find(shadowOf(dialog).getView(), PosterImageView.class);
        await(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(8, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        dialog.dismiss();
        idle();
        assertFalse(dialog.isShowing());
    }

    private void submit(SearchController sc, String input) throws Exception {
        sc.init();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        find(dialog.getWindow().getDecorView(), EditText.class).setText(input);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }
}
