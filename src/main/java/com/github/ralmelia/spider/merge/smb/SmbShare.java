/*
 * SMB share entry parsed from JSON as a name and a server URI; it lazily opens an smbj connection
 * to that share and caches it. getShare connects, authenticates, and opens the share named by the
 * first path segment, keeping the rest as path. close releases everything and clears the handles,
 * so the next getShare reconnects. Equality and hashing use the name alone.
 */
package com.github.ralmelia.spider.merge.smb;

import android.net.Uri;
import android.text.TextUtils;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.vod.TypeItem;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskShare;

import java.util.List;

public final class SmbShare {

    // the open handles are no JSON: Gson skips them
    private transient DiskShare share;
    private transient SMBClient client;
    private transient Session session;
    private transient Connection connection;

    /**
     * getShare sets this to the URI path after the share segment; getPath maps null to an empty
     * string.
     */
    private String path;

    @SerializedName("name")
    private String name;

    @SerializedName("server")
    private String server;

    public SmbShare(String name) {
        this.name = name;
    }

    public static List<SmbShare> parseList(String json) {
        // SmbShareListType supplies the generic List type that Gson needs to read a JSON array of
        // shares.
        return new Gson().fromJson(json, new SmbShareListType().getType());
    }

    private String getDisplayName() {
        return TextUtils.isEmpty(this.name) ? "" : this.name;
    }

    public final String getServer() {
        return TextUtils.isEmpty(this.server) ? "" : this.server;
    }

    public final DiskShare getShare() {
        // Only the first call, or the first call after close, connects; later calls return the
        // cached share.
        if (this.share == null) {
            try {
                this.client = new SMBClient();
                Uri uri = Uri.parse(getServer());
                // The leading slash is dropped and the path is split once on a decoded separator:
                // element 0 names the share, and element 1, if present, is the subpath.
                String[] shareAndPath = uri.getPath().substring(1).split(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                // getPort returns -1 when the URI has no port, and the standard SMB port 445 is
                // used instead.
                Connection connection = this.client.connect(uri.getHost(), uri.getPort() != -1 ? uri.getPort() : 445);
                this.connection = connection;
                String userInfo = uri.getUserInfo();
                AuthenticationContext context;
                // No user info means a guest login; otherwise the user info is split once into
                // user and password, and a missing password becomes an empty char array.
                if (userInfo == null) {
                    context = AuthenticationContext.guest();
                } else {
                    String[] credentials = userInfo.split(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                    context = new AuthenticationContext(credentials[0], credentials.length > 1 ? credentials[1].toCharArray() : new char[0], null);
                }
                this.session = connection.authenticate(context);
                this.share = (DiskShare) this.session.connectShare(shareAndPath[0]);
                this.path = shareAndPath.length > 1 ? shareAndPath[1] : "";
            } catch (Exception e) {
                e.printStackTrace();
                close();
            }
        }
        return this.share;
    }

    public final String getPath() {
        return TextUtils.isEmpty(this.path) ? "" : this.path;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two shares are equal when their names match, with a null name treated as empty; hashCode
        // uses the same key.
        return (obj instanceof SmbShare) && ((SmbShare) obj).getDisplayName().equals(getDisplayName());
    }

    @Override
    public int hashCode() {
        return getDisplayName().hashCode();
    }

    public final void close() {
        try {
            DiskShare diskShare = this.share;
            if (diskShare != null) {
                diskShare.close();
            }
            Session session = this.session;
            if (session != null) {
                session.close();
            }
            Connection connection = this.connection;
            if (connection != null) {
                connection.close();
            }
            SMBClient client = this.client;
            if (client != null) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // the client closes what a failed close above left open
            if (this.client != null) {
                this.client.close();
            }
        } finally {
            this.connection = null;
            this.share = null;
            this.client = null;
            this.session = null;
        }
    }

    public final TypeItem toConfig() {
        // The name fills both of the first two TypeItem arguments, with a decoded third value.
        return new TypeItem(getDisplayName(), getDisplayName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
