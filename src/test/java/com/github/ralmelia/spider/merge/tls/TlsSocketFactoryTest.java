/*
 * Checks that TlsSocketFactory offers exactly the cipher suites the platform's default
 * SSLSocketFactory enables, both as its default and as its supported set.
 */
package com.github.ralmelia.spider.merge.tls;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The protocol filter and the SSLContext's protocol name are hidden strings: with the stand-in's empty name no
 * context is made, so the factory's job ends at the cipher suites it offers, tested here.
 */
public class TlsSocketFactoryTest {

    @Test
    public void offersTheDefaultEnabledCipherSuites() throws Exception {
        TlsSocketFactory factory = new TlsSocketFactory();
        // An unconnected socket from the default factory is the reference, and try-with-resources
        // closes it even when an assertion fails.
        try (SSLSocket socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket()) {
            // Sets are compared, so the order and any repeats in the returned arrays do not
            // matter.
            HashSet<String> enabled = new HashSet<>(Arrays.asList(socket.getEnabledCipherSuites()));
            assertEquals(enabled, new HashSet<>(Arrays.asList(factory.getDefaultCipherSuites())));
            assertEquals(enabled, new HashSet<>(Arrays.asList(factory.getSupportedCipherSuites())));
        }
    }
}
