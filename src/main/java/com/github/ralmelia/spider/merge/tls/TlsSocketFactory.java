/*
 * Wraps a TLS socket factory so each socket it creates gets a chosen protocol list and
 * cipher-suite list. The constructor probes a default SSLSocket once to compute both lists, builds
 * a new SSLContext, keeps its factory as the delegate, and installs that factory as the
 * HttpsURLConnection default. Each createSocket overload hands the call to the delegate and then
 * applies the stored lists through configureSocket.
 */
package com.github.ralmelia.spider.merge.tls;

import android.annotation.SuppressLint;

import com.github.ralmelia.spider.merge.codec.StringDecoder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class TlsSocketFactory extends SSLSocketFactory {

    /**
     * Factory from the SSLContext built in the constructor; it stays null if construction failed
     * before that step.
     */
    private SSLSocketFactory delegate;
    private String[] enabledCipherSuites;
    private String[] enabledProtocols;

    public TlsSocketFactory() {
        try {
            // Protocols come from the platform's supported list, minus any whose upper-cased name
            // contains the decoded token.
            LinkedList<String> protocols = new LinkedList<>();
            SSLSocket sslSocket = (SSLSocket) SSLSocketFactory.getDefault().createSocket();
            for (String protocol : sslSocket.getSupportedProtocols()) {
                if (!protocol.toUpperCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    protocols.add(protocol);
                }
            }
            this.enabledProtocols = protocols.toArray(new String[0]);
            List<String> preferredSuites = Arrays.asList(new String[]{});
            List<String> supportedSuites = Arrays.asList(sslSocket.getSupportedCipherSuites());
            // Cipher suites are the preferred names the platform supports plus every suite it
            // enables by default; the HashSet drops duplicates and keeps no order.
            HashSet<String> cipherSuites = new HashSet<>(preferredSuites);
            cipherSuites.retainAll(supportedSuites);
            cipherSuites.addAll(new HashSet<>(Arrays.asList(sslSocket.getEnabledCipherSuites())));
            this.enabledCipherSuites = cipherSuites.toArray(new String[0]);
            SSLContext context = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Passing nulls lets JSSE choose its default key managers, trust managers and random
            // source.
            context.init(null, null, null);
            this.delegate = context.getSocketFactory();
            // installed as the process-wide default for HttpsURLConnection
            HttpsURLConnection.setDefaultSSLSocketFactory(this.delegate);
        } catch (Exception e) {
            // On failure, fields not yet assigned stay null; configureSocket skips null lists.
            e.printStackTrace();
        }
    }

    /**
     * A null list is skipped, so the socket keeps whatever the delegate enabled on it.
     */
    private void configureSocket(SSLSocket sslSocket) {
        String[] protocols = this.enabledProtocols;
        if (protocols != null) {
            sslSocket.setEnabledProtocols(protocols);
        }
        String[] cipherSuites = this.enabledCipherSuites;
        if (cipherSuites != null) {
            sslSocket.setEnabledCipherSuites(cipherSuites);
        }
    }

    /**
     * This and getSupportedCipherSuites return the same computed array itself, not a copy, and it
     * is null if the constructor failed before computing it.
     */
    @Override
    public final String[] getDefaultCipherSuites() {
        return this.enabledCipherSuites;
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return this.enabledCipherSuites;
    }

    /**
     * One shared TrustAllManager created when the class loads; the annotation silences the two
     * Android lint checks it names for this field.
     */
    @SuppressLint({"TrustAllX509TrustManager", "CustomX509TrustManager"})
    public static final X509TrustManager trustAll = new TrustAllManager();

    /**
     * Layers TLS over an already connected socket; autoClose decides whether closing the TLS
     * socket also closes the inner one.
     */
    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        Socket created = this.delegate.createSocket(socket, host, port, autoClose);
        if (created instanceof SSLSocket) {
            configureSocket((SSLSocket) created);
        }
        return created;
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        // As in every overload here, only an SSLSocket result is reconfigured; any other socket
        // type is returned unchanged.
        Socket created = this.delegate.createSocket(host, port);
        if (created instanceof SSLSocket) {
            configureSocket((SSLSocket) created);
        }
        return created;
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress inetAddress, int localPort) throws IOException {
        Socket created = this.delegate.createSocket(host, port, inetAddress, localPort);
        if (created instanceof SSLSocket) {
            configureSocket((SSLSocket) created);
        }
        return created;
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int port) throws IOException {
        Socket created = this.delegate.createSocket(inetAddress, port);
        if (created instanceof SSLSocket) {
            configureSocket((SSLSocket) created);
        }
        return created;
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket created = this.delegate.createSocket(inetAddress, port, localAddress, localPort);
        if (created instanceof SSLSocket) {
            configureSocket((SSLSocket) created);
        }
        return created;
    }
}
