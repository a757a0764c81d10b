/*
 * Network helpers: image bytes go through TextHelper's shared byte transform, and a proxy address
 * string becomes a java.net.Proxy, or null when it cannot.
 */
package com.github.ralmelia.spider.merge.util;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;

public final class NetUtils {

    /** The bytes of a fetched image as they are served: the same transform as the other proxied files. */
    public static byte[] process(byte[] data) {
        // Returns whatever transformBytes returns, which here is the same array that was passed
        // in, not a copy.
        return TextHelper.transformBytes(data);
    }

    /** A proxy written as scheme://host:port (http or socks), or null when the text names none. */
    public static Proxy parseProxy(String address) {
        try {
            URI uri = URI.create(address);
            // A URL with no host or no explicit :port gives null. Malformed text also ends in
            // null, because URI.create's IllegalArgumentException is caught below.
            if (uri.getHost() == null || uri.getPort() == -1) return null;
            // Only a scheme beginning with lowercase "socks" (socks4, socks5) selects SOCKS; every
            // other scheme, or none, falls back to HTTP.
            Proxy.Type type = uri.getScheme() != null && uri.getScheme().startsWith("socks") ? Proxy.Type.SOCKS : Proxy.Type.HTTP;
            // createUnresolved leaves the host name unresolved, so no DNS lookup happens while
            // parsing.
            return new Proxy(type, InetSocketAddress.createUnresolved(uri.getHost(), uri.getPort()));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
