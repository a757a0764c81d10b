/*
 * Checks CloudClient's detail and play paths up to their first request, and its login flow: it
 * opens the login link in an app or shows a QR dialog, then starts a background poller. It also
 * checks the expiry parsing and DriveFile's display fields. CloudClient is a singleton from
 * getInstance, so its scheduler field carries over between calls, and each login test stops the
 * polling itself. Reflection reaches the private scheduler field and the private static
 * parseExpire.
 */
package com.github.ralmelia.spider.merge.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.github.ralmelia.spider.LocalServer.await;
import static com.github.ralmelia.spider.LocalServer.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.drive2.DriveFile;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ScheduledExecutorService;

/**
 * CloudClient, DirectSpider's drive client. Every request address it builds is a hidden (empty) constant, and the
 * signature request that each listing, search and play request waits for is one of them: those jobs end there,
 * so the tests check what the code computes up to that point.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudClientTest {

    private Activity activity;

    @Before
    public void setUp() {
        // Each test gets a fresh activity registered with Init, so shadowOf(activity) sees the
        // intents that openInApp starts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Init.init(activity);
    }

    // the poller (started in the background) polls hidden addresses only, so it is seen in the client's scheduler
    private static ScheduledExecutorService waitForScheduler(CloudClient client) throws Exception {
        // scheduler is private, so it is read by reflection.
        Field field = CloudClient.class.getDeclaredField("scheduler");
        field.setAccessible(true);
        // The poller is started in the background, so the field is set some time later. A
        // scheduler that is already shut down, left over from stopped polling, does not count.
        await(() -> {
            try {
                return field.get(client) != null && !((ScheduledExecutorService) field.get(client)).isShutdown();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return (ScheduledExecutorService) field.get(client);
    }

    @Test
    public void detailAndPlayEndAtTheHiddenShareTokenAddress() {
        CloudClient client = CloudClient.getInstance();
        // DirectSpider's detail: the share token request has no address, so there is no detail
        assertNull(client.buildSearchResult("name", "share1", "pwd", "root"));
        // the play branch is chosen by a hidden flag prefix that only an empty flag matches
        String[] parts = {"share1", "file1", "parent1", "1 GB", "pwd"};
        // A non-empty flag gives "" and an empty flag gives null; the two play branches end with
        // different results.
        assertEquals("", client.resolveFromParts("flag", parts));
        assertNull(client.resolveFromParts("", parts));
    }

    @Test
    public void loginAnswerOpensTheAppAndPollsUntilStopped() throws Exception {
        CloudClient client = CloudClient.getInstance();
        // The login answer carries the link under the key "".
        JSONObject answer = new JSONObject().put("", "https://login.example/qr?code=abc");
        // With an activity available to handle the link, openInApp starts an intent whose data is
        // the link, and it also starts polling.
        CloudClient.openInApp(client, answer);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://login.example/qr?code=abc", intent.getDataString());
        ScheduledExecutorService poller = waitForScheduler(client);
        // stopPolling shuts down the scheduler that waitForScheduler returned.
        CloudClient.stopPolling(client);
        assertTrue(poller.isShutdown());
    }

    @Test
    public void loginQrDialogWhenNoAppTakesTheLinkAndItsCancelStopsPolling() throws Exception {
        // checkActivities(true) makes startActivity fail when no activity resolves the intent,
        // which forces openInApp into its QR dialog fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        CloudClient client = CloudClient.getInstance();
        CloudClient.openInApp(client, new JSONObject().put("", "https://login.example/qr?code=def"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ScheduledExecutorService poller = waitForScheduler(client);
        dialog.cancel();
        // Cancelling posts the dialog's cancel listener to the main looper; idle runs it, and the
        // listener shuts down the poller.
        idle();
        assertTrue(poller.isShutdown());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void playUrlWithoutExpiryLastsAnHourInSeconds() throws Exception {
        // parseExpire is private and static, so it is made accessible and invoked with a null
        // target.
        Method parseExpire = CloudClient.class.getDeclaredMethod("parseExpire", String.class);
        parseExpire.setAccessible(true);
        long now = System.currentTimeMillis() / 1000L;
        // The URL carries no expiry parameter, so the result is the default expiry as a decimal
        // string of epoch seconds.
        long expire = Long.parseLong((String) parseExpire.invoke(null, "https://cdn.example/v.mp4?x=1"));
        // The window runs from now+3600 to now+3605 to allow for seconds passing between the two
        // clock reads; a value in milliseconds would fall far outside it.
        assertTrue(expire >= now + 3600 && expire <= now + 3605);
    }

    @Test
    public void listedFolderWithoutSizeIsNamedWithoutOne() {
        // A folder parsed without a size field gives an empty size text, and its display name is
        // the bare name.
        DriveFile folder = new Gson().fromJson("{\"kind\":\"folder\",\"name\":\"Season 1\",\"id\":\"f1\"}", DriveFile.class);
        assertEquals("", folder.getSizeText());
        assertEquals("Season 1", folder.getDisplayName());
    }
}
