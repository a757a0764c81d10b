/*
 * Exercises SearchController's share detail record, its token input dialog and its QR login dialog
 * under Robolectric. An activity is passed to Init so that dialogs can be shown. A LocalServer
 * answers each path from the answers map, which holds either text or raw bytes. The dialog tests
 * open a dialog, drain the main looper, find widgets in its view, and then poll with await until
 * the background download reaches cacheStore or the image view.
 */
package com.github.ralmelia.spider.merge.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.github.ralmelia.spider.LocalServer.await;
import static com.github.ralmelia.spider.LocalServer.find;
import static com.github.ralmelia.spider.LocalServer.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.LocalServer;
import com.github.ralmelia.spider.merge.widget.PosterImageView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * SearchController (MediaSpider's back-end) against a local HTTP server. Its endpoints, JSON keys and separators
 * are hidden strings (""), so its listing, detail and play requests have no address; each test says where a job ends.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchControllerTest {
    /**
     * Maps a request path to its reply body; byte arrays carry binary content such as the PNG.
     */
    private final Map<String, Object> answers = new HashMap<>();
    private LocalServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // A real activity rather than the bare application, since an AlertDialog needs an activity
        // context to be shown.
        Init.init(Robolectric.buildActivity(Activity.class).setup().get());
        server = new LocalServer(answers::get);
        base = server.url("");
    }

    @After
    public void tearDown() {
        server.close();
    }

    // The share detail MediaSpider asks for: the record is named by the link; the folder listing it walks has a
    // hidden address, so no play lines follow.
    @Test
    public void detailIsNamedByTheShareLink() {
        // The share link becomes both the id and the name of the record.
        JsonObject json = new Gson().fromJson(new SearchController().buildVodInfo("https://share/s/abc", "abc", "", "pw", false).toString(), JsonObject.class);
        assertEquals("https://share/s/abc", json.get("vod_id").getAsString());
        assertEquals("https://share/s/abc", json.get("vod_name").getAsString());
        // vod_play_url is present but empty.
        assertEquals("", json.get("vod_play_url").getAsString());
    }

    // Token login: init() opens the input dialog; the text is a link (it "starts with" the hidden prefix ""), so the
    // token is downloaded from it, kept, and sent as the auth header after.
    @Test
    public void inputDialogStoresTheDownloadedToken() throws Exception {
        answers.put("/token", "tok-123");
        SearchController sc = new SearchController();
        submit(sc, base + "/token");
        // The download runs off the main thread, so the test polls until cacheStore holds the
        // token.
        await(() -> "tok-123".equals(sc.cacheStore.getToken()));
        // buildAuthParams carries the stored token as one of its values.
        assertTrue(sc.buildAuthParams().containsValue("tok-123"));
    }

    @Test
    public void inputDialogWithAMissingLinkKeepsNoToken() throws Exception {
        SearchController sc = new SearchController();
        submit(sc, base + "/gone");
        // A failure gives nothing to wait for, so the test sleeps briefly and drains the looper
        // before checking that no token was stored.
        Thread.sleep(300);
        idle();
        assertNull(sc.cacheStore.getToken());
    }

    // The QR login dialog shows the picture at the link it is given (under the hidden key ""); its status polls then
    // go to a hidden address.
    @Test
    public void qrDialogShowsTheLoginPicture() throws Exception {
        // An 8x8 bitmap encoded as PNG in memory; checking the decoded width of 8 later shows that
        // the picture shown came from this server.
        Bitmap qr = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        qr.compress(Bitmap.CompressFormat.PNG, 100, png);
        answers.put("/qr.png", png.toByteArray());
        SearchController sc = new SearchController();
        SearchController.showQrAndPoll(sc, new JSONObject().put("", base + "/qr.png"), "k");
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        PosterImageView image = find(shadowOf(dialog).getView(), PosterImageView.class);
        // The picture loads asynchronously, so the test waits until a BitmapDrawable is set on the
        // view.
        await(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(8, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    /**
     * init opens the dialog and idle lets it appear. The latest dialog's EditText then gets the
     * input and its positive button is clicked, and idle runs again so the click handler's
     * main-thread work completes.
     */
    private void submit(SearchController sc, String input) throws Exception {
        sc.init();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The EditText is searched for in the dialog window's decor view, since the dialog builds
        // its own layout.
        find(dialog.getWindow().getDecorView(), EditText.class).setText(input);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
