/*
 * Checks DialogController's stream proxy, share detail, cookie setup dialog, QR login polling and
 * play-URL expiry against a LocalServer whose answers come from the mutable answers map. Tests
 * fill answers before the code makes its request, then read requests to see what was fetched.
 * Private caches, the cache store and the static expiry helpers are reached by reflection. The
 * dialogs are driven through Robolectric's shadow dialogs, with idle and await running main-looper
 * and background work.
 */
package com.github.ralmelia.spider.merge.callback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.EditText;
import android.widget.ImageView;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.LocalServer;
import com.github.ralmelia.spider.merge.model.SessionInfo;
import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DialogController (the old SiteSpider) against a local HTTP server. Its endpoints, JSON keys, file names and flag
 * names are hidden strings (""), so most jobs end where the code first needs one; each test says where.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogControllerTest {
    /**
     * The map is keyed by request URI after the uuid rewrite in setUp; a URI without an entry
     * answers null, which LocalServer sends as a 404.
     */
    private final Map<String, String> answers = new HashMap<>();
    private LocalServer server;
    private List<String> requests;
    private String base;

    @Before
    public void setUp() throws Exception {
        Init.init(Robolectric.buildActivity(Activity.class).setup().get());
        // The regex rewrites a trailing segment of 36 hex digits and dashes to "/{uuid}", so one
        // entry answers every poll whatever uuid the controller makes; for example
        // "/login/0f3c9a2e-0000-4000-8000-00000000abcd" looks up "/login/{uuid}".
        server = new LocalServer(uri -> answers.get(uri.replaceAll("/[0-9a-f-]{36}$", "/{uuid}")));
        // requests is the server's own live list, not a copy.
        requests = server.requests;
        base = server.url("");
    }

    @After
    public void tearDown() {
        server.close();
    }

    // The proxy job: the URL it streams comes from the play-info requests (hidden addresses), so the test puts it
    // in the URL cache as they would; proxyStream then answers the bytes it fetched (it used to answer {}).
    @Test
    public void proxyStreamAnswersTheFetchedBytes() throws Exception {
        answers.put("/video.mp4", "0123456789");
        DialogController dc = new DialogController();
        // expiryCache holds expiry as epoch seconds in text form; an hour ahead keeps the entry
        // valid, so proxyStream uses the URL in resultCache instead of asking for play info.
        map(dc, "expiryCache").put("file1", String.valueOf(System.currentTimeMillis() / 1000L + 3600L));
        map(dc, "resultCache").put("file1", base + "/video.mp4");
        Map<String, String> params = new HashMap<>();
        // The file id goes under the key "", where proxyStream reads it.
        params.put("", "file1");
        Object[] result = dc.proxyStream(params);
        // Index 0 holds the status and index 2 the body stream; the test does not check index 1.
        assertEquals(200, result[0]);
        assertArrayEquals("0123456789".getBytes(StandardCharsets.UTF_8), ((InputStream) result[2]).readAllBytes());
    }

    // The share detail: without a cached session it asks for one at a hidden address and gives up (null); with the
    // session cached it builds the record from it, and the file listing (hidden address) leaves no play lines.
    @Test
    public void detailIsBuiltFromTheShareSession() throws Exception {
        DialogController dc = new DialogController();
        // With no cached session, buildDetail gives null.
        assertNull(dc.buildDetail("https://share/link", "share1", "root", "", true));

        SessionInfo session = new Gson().fromJson("{\"token\":\"t1\",\"description\":\"two films\",\"shareInfo\":{\"coverUrl\":\"http://c/p.jpg\"}}", SessionInfo.class);
        session.setShareId("share1");
        // expiresAt is in milliseconds; a minute ahead makes the cached session count as live.
        session.setExpiresAt(System.currentTimeMillis() + 60000L);
        Field field = DialogController.class.getDeclaredField("cacheStore");
        field.setAccessible(true);
        ((com.github.ralmelia.spider.merge.model.AuthCache) field.get(dc)).setSession(session);
        ParseResult vod = dc.buildDetail("https://share/link", "share1", "root", "", true);
        JsonObject json = new Gson().fromJson(vod.toString(), JsonObject.class);
        // The share link is used as both the id and the name of the record, while the picture and
        // content come from the session.
        assertEquals("https://share/link", json.get("vod_id").getAsString());
        assertEquals("https://share/link", json.get("vod_name").getAsString());
        assertEquals("http://c/p.jpg", json.get("vod_pic").getAsString());
        assertEquals("two films", json.get("vod_content").getAsString());
        assertEquals("", json.get("vod_play_url").getAsString());
    }

    // Cookie login: the setup dialog takes a link (the input "starts with" the hidden prefix ""), downloads the
    // cookie from it and sends it with every request after.
    @Test
    public void setupDialogStoresTheDownloadedCookie() throws Exception {
        answers.put("/cookie", "uid=7; token=abc");
        DialogController dc = new DialogController();
        // submitSetup opens the setup dialog, types the link into it and presses OK.
        submitSetup(dc, base + "/cookie");
        // The cookie download runs off the main thread, so the test waits until settings holds the
        // downloaded text.
        await(() -> "uid=7; token=abc".equals(dc.settings.getCookie()));
        // buildHeaders carries the stored cookie as one of its header values.
        assertTrue(dc.buildHeaders().containsValue("uid=7; token=abc"));
    }

    @Test
    public void setupDialogWithAnEmptyInputKeepsTheCookie() throws Exception {
        DialogController dc = new DialogController();
        dc.settings.setCookie("old=1");
        submitSetup(dc, "");
        // There is no state change to wait for, so a fixed sleep followed by idle gives any
        // background job time to run before the check that the cookie is unchanged.
        Thread.sleep(300);
        idle();
        assertEquals("old=1", dc.settings.getCookie());
    }

    // QR login: the dialog's "QR" button asks a hidden address for the login link, so the test hands showResult the
    // link as ResultTask would. The dialog shows its QR view (the picture stays empty while UrlQrUtils' charset is
    // hidden) and polls link + uuid once a second; the server's
    // "expired" code (50004002, read under the hidden key "") stops the polling and closes the dialog. The success
    // code's cookie sits under further hidden keys on the same "" key, so it can't be stored.
    @Test
    public void qrLoginShowsTheCodeAndStopsWhenItExpires() throws Exception {
        DialogController dc = new DialogController();
        // Until the expired code arrives, every poll gets the code 1, which neither ends the login
        // nor stores a cookie, so polling goes on.
        answers.put("/login/{uuid}", "{\"\":1}");
        // showResult gets base + "/login/" as the link, and each poll appends a uuid to it, which
        // the rewrite in setUp maps to this entry.
        DialogController.showResult(dc, base + "/login/", false);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's view contains an ImageView for the QR code.
        assertNotNull(find(shadowOf(dialog).getView(), ImageView.class));
        // At least two polls are needed to show that polling repeats.
        await(() -> requests.size() >= 2);
        assertTrue(requests.get(0).matches("/login/[0-9a-f-]{36}"));

        // The expired code is switched in while polling is running.
        answers.put("/login/{uuid}", "{\"\":50004002}");
        await(() -> !dialog.isShowing());
        // The count is taken after the dialog closes, then the test waits 2.5 s (more than two
        // poll intervals at one per second); an unchanged count shows the poller has stopped.
        int polls = requests.size();
        Thread.sleep(2500);
        assertEquals(polls, requests.size());
        assertFalse(dialog.isShowing());
    }

    // The play URL's expiry stamp is in seconds; a link without one gets an hour (it used to get 3600000 s).
    @Test
    public void linkWithoutExpiryLastsAnHour() throws Exception {
        // Both helpers are private and static, so they are made accessible and invoked with a null
        // target.
        Method parse = DialogController.class.getDeclaredMethod("parseExpiry", String.class);
        Method expired = DialogController.class.getDeclaredMethod("isExpired", String.class);
        parse.setAccessible(true);
        expired.setAccessible(true);
        long now = System.currentTimeMillis() / 1000L;
        // A URL without an expiry stamp gives now plus one hour, in seconds.
        long stamp = Long.parseLong((String) parse.invoke(null, base + "/video.mp4"));
        // The ±10 s window allows for clock reads taken at slightly different times.
        assertTrue(stamp >= now + 3590 && stamp <= now + 3610);
        // A stamp an hour ahead is not expired.
        assertFalse((Boolean) expired.invoke(null, String.valueOf(stamp)));
        // A stamp only 30 s ahead already counts as expired, so isExpired keeps a margin of more
        // than 30 s before the stamp.
        assertTrue((Boolean) expired.invoke(null, String.valueOf(now + 30)));
    }

    private void submitSetup(DialogController dc, String input) throws Exception {
        // startSetup posts the dialog to the main looper; idle shows it so getLatestAlertDialog
        // can find it.
        dc.startSetup();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(input);
        // The click runs the positive button's handler; the following idle runs whatever work it
        // posted to the main thread.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> map(DialogController dc, String name) throws Exception {
        // The field is looked up by name, and the unchecked cast assumes it holds a Map<String,
        // String>.
        Field field = DialogController.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Map<String, String>) field.get(dc);
    }
}
