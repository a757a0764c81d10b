/*
 * Checks helpers in the binary package under an xhdpi Robolectric activity: SharePanel's address
 * panel and menu JSON, AndroidUtils.unzip, and SignedRequest stopping before it sends anything.
 * Before each test, setUp hands Init a fresh activity, because SharePanel builds its views from
 * Init.context(). Apart from that shared setup, each test stands alone.
 */
package com.github.ralmelia.spider.merge.binary;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.LocalServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class BinaryTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Init is given a set-up activity so that Init.context() is available before SharePanel
        // creates any views.
        Init.init(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void addressPanelShowsTheLanAddressAndKeepsTheInput() {
        EditText input = new EditText(Init.context());
        // createAddressLayout keeps the given input field in the static SharePanel.inputField,
        // which is checked below by identity.
        LinearLayout panel = SharePanel.createAddressLayout(input);
        assertEquals(2, panel.getChildCount());
        // The panel's first child is a FrameLayout wrapping the QR ImageView; its second child is
        // the address TextView.
        ImageView qr = (ImageView) ((FrameLayout) panel.getChildAt(0)).getChildAt(0);
        // 120 dp at xhdpi
        assertEquals(240, qr.getLayoutParams().width);
        assertTrue(panel.getChildAt(1) instanceof TextView);
        // The QR view gets its click listener even though no QR image is drawn.
        assertTrue(qr.hasOnClickListeners());
        assertSame(input, SharePanel.inputField);
        // The address format is hidden (empty), so is the address; the QR charset is hidden too, so no QR is drawn.
        assertEquals("", ((TextView) panel.getChildAt(1)).getText().toString());
    }

    @Test
    public void unzipExtractsEntriesAndSkipsOnesOutsideTheFolder() throws Exception {
        File zip = temp.newFile("a.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Three entries: a top-level file, a file in a subfolder (so unzip must create "dir"),
            // and one whose name climbs out of the target folder with "../".
            for (String[] entry : new String[][]{{"a.txt", "one"}, {"dir/b.txt", "two"}, {"../evil.txt", "bad"}}) {
                out.putNextEntry(new ZipEntry(entry[0]));
                out.write(entry[1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        File target = temp.newFolder("out");
        AndroidUtils.unzip(zip, target);
        assertEquals("one", new String(Files.readAllBytes(new File(target, "a.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("two", new String(Files.readAllBytes(new File(target, "dir/b.txt").toPath()), StandardCharsets.UTF_8));
        // Resolved against target, "../evil.txt" would land in the temp root; the file's absence
        // there shows that entry was not written.
        assertFalse(new File(temp.getRoot(), "evil.txt").exists());
    }

    @Test
    public void menusAreResultListsAndGatedOnesStayEmptyWithoutRemoteConfig() throws Exception {
        // Each menu builder returns JSON text: the first menu has a "list" of 5 items, and the
        // third has 12 items on page 1.
        assertEquals(5, new JSONObject(SharePanel.buildFirstMenu()).getJSONArray("list").length());
        assertEquals(12, new JSONObject(SharePanel.buildThirdMenu()).getJSONArray("list").length());
        assertEquals(1, new JSONObject(SharePanel.buildThirdMenu()).getInt("page"));
        // The gated menu returns "" when there is no remote config.
        assertEquals("", SharePanel.buildGatedMenuOne());
    }

    @Test
    public void signedRequestEndsBeforeSendingWhenItsKeysAreHidden() throws Exception {
        // The server answers "" to any path, and try-with-resources stops it when the test ends.
        try (LocalServer server = new LocalServer(uri -> "")) {
            // The URL format, the nonce key and the secret are hidden: the nonce can't be made, so nothing is sent.
            assertEquals("", SignedRequest.requestSigned("token", server.url("/"), "fun", "{}"));
            // No request reached the server, so requestSigned returned "" before sending anything.
            assertEquals(0, server.requests.size());
        }
    }
}
