/*
 * Checks hostnames by handing every call to the platform's default HttpsURLConnection verifier, so
 * it accepts and rejects exactly what that verifier does. Before delegating, it reads a static
 * field of Leijing (case 0) or of Wobg (any other case).
 */
package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.spider.Leijing;
import com.github.ralmelia.spider.Wobg;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PlatformHostnameVerifier implements HostnameVerifier {
    /**
     * Captured once when the class loads, so a later HttpsURLConnection.setDefaultHostnameVerifier
     * call does not change what this class delegates to.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public final int caseIndex;

    public PlatformHostnameVerifier(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // each case reads a static field of its spider, which makes sure that class is initialized
        switch (this.caseIndex) {
            case 0: {
                int n = Leijing.flag;
                return PLATFORM_VERIFIER.verify(hostname, session);
            }

        }
        // Reached for every caseIndex except 0.
        int n = Wobg.flag;
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
