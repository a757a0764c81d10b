package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.spider.Leijing;
import com.github.ralmelia.spider.Wobg;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public final int caseIndex;

    public TrustAllHostnameVerifier(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final boolean verify(String string, SSLSession sSLSession) {
        // each case reads a static field of its spider, which makes sure that class is initialized
        switch (this.caseIndex) {
            case 0: {
                int n = Leijing.flag;
                return PLATFORM_VERIFIER.verify(string, sSLSession);
            }

        }
        int n = Wobg.flag;
        return PLATFORM_VERIFIER.verify(string, sSLSession);
    }
}
