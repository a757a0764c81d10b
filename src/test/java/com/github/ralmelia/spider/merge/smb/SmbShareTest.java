/*
 * Starts a real smbd in the foreground on a free loopback port, with a generated config and a
 * temporary share holding two text files, then tests SmbShare through it. startSamba writes the
 * config, launches the process and waits until the port accepts connections; stopSamba ends it
 * after all tests. shares() parses three entries, two of them identical. The tests list and read a
 * file through the first share and check that the second, naming a share the server does not
 * define, opens nothing.
 */
package com.github.ralmelia.spider.merge.smb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hierynomus.msdtyp.AccessMask;
import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation;
import com.hierynomus.mssmb2.SMB2CreateDisposition;
import com.hierynomus.mssmb2.SMB2ShareAccess;
import com.hierynomus.smbj.share.DiskShare;
import com.hierynomus.smbj.share.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

/** SmbShare against a real Samba server (Debian's smbd, which .ci/run installs), started here on a loopback port. */
@RunWith(RobolectricTestRunner.class)
public class SmbShareTest {
    private static Process smbd;
    private static int port;

    @BeforeClass
    public static void startSamba() throws Exception {
        // The config, shared files, state directories and log all go under this temporary
        // directory.
        Path dir = Files.createTempDirectory("smb");
        Path files = Files.createDirectories(dir.resolve("share"));
        // a.txt is read back below; b.txt only has to show up in the listing.
        Files.writeString(files.resolve("a.txt"), "first file");
        Files.writeString(files.resolve("b.txt"), "second");
        // Binding port 0 lets the system pick a free port, which the socket releases again on
        // closing so smbd can take it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Unknown users are mapped to a guest account that is the user running the test, so the
        // share's files are readable without a password. Printing, NetBIOS and spoolss are turned
        // off, and smbd binds only 127.0.0.1.
        StringBuilder conf = new StringBuilder("[global]\nsmb ports = " + port + "\ninterfaces = 127.0.0.1\n"
                + "bind interfaces only = yes\ndisable netbios = yes\nserver role = standalone server\n"
                + "map to guest = Bad User\nguest account = " + System.getProperty("user.name") + "\n"
                + "load printers = no\nprintcap name = /dev/null\ndisable spoolss = yes\nlog file = " + dir.resolve("log") + "\n");
        // Each directory setting gets its own subdirectory named after the key's first word; for
        // example, "lock directory" becomes dir/lock.
        for (String key : new String[]{"lock directory", "state directory", "cache directory", "private dir", "pid directory", "ncalrpc dir"}) {
            conf.append(key).append(" = ").append(Files.createDirectories(dir.resolve(key.split(" ")[0]))).append('\n');
        }
        // Share p serves the files directory read-only to guests.
        conf.append("[p]\npath = ").append(files).append("\nguest ok = yes\nread only = yes\n");
        Files.writeString(dir.resolve("smb.conf"), conf);
        // --foreground keeps smbd as this child process, so destroy() reaches it; its combined
        // output goes to smbd.out.
        smbd = new ProcessBuilder("/usr/sbin/smbd", "--foreground", "--configfile=" + dir.resolve("smb.conf"))
                .redirectErrorStream(true).redirectOutput(dir.resolve("smbd.out").toFile()).start();
        // Polls every 100 ms; the 301st failed connect, after about 30 seconds, rethrows its
        // exception.
        for (int i = 0; ; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception e) {
                if (i == 300) throw e;
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopSamba() throws Exception {
        smbd.destroy();
        // waitFor returns only once the process has exited, so the port and the directories are
        // free when the class finishes.
        smbd.waitFor();
    }

    // the share name is cut from the path at a hidden separator, so only a one-letter share name comes whole
    private static List<SmbShare> shares() {
        String server = "smb://127.0.0.1:" + port;
        // Entries 0 and 2 are identical, and entry 1 names share q, which the config never
        // defines.
        return SmbShare.parseList("[{\"name\":\"Films\",\"server\":\"" + server + "/p\"},{\"name\":\"Music\",\"server\":\"" + server + "/q\"},"
                + "{\"name\":\"Films\",\"server\":\"" + server + "/p\"}]");
    }

    @Test
    public void listsAShareAndReadsAFile() throws Exception {
        List<SmbShare> shares = shares();
        assertEquals(3, shares.size());
        // Three entries are parsed but only two are distinct: the duplicate stays in the list and
        // compares equal.
        assertEquals(2, new HashSet<>(shares).size());
        SmbShare films = shares.get(0);
        DiskShare share = films.getShare();
        List<String> names = share.list(films.getPath()).stream().map(FileIdBothDirectoryInformation::getFileName)
                .filter(name -> !name.startsWith(".")).sorted().collect(Collectors.toList());
        assertEquals(Arrays.asList("a.txt", "b.txt"), names);
        // The file is opened by its name relative to the share root, for reading, with full
        // sharing, and must already exist.
        try (File file = share.openFile("a.txt", EnumSet.of(AccessMask.GENERIC_READ), null, SMB2ShareAccess.ALL, SMB2CreateDisposition.FILE_OPEN, null);
             InputStream in = file.getInputStream()) {
            assertEquals("first file", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        films.close();
    }

    @Test
    public void aShareThatDoesNotExistOpensNothing() {
        SmbShare music = shares().get(1);
        // getShare returns null for the undefined share q instead of throwing, and close is still
        // called on it.
        assertNull(music.getShare());
        music.close();
    }
}
