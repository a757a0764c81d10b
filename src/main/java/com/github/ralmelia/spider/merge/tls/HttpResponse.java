/*
 * Immutable result of one exchange. HttpClient uses code -1 with an empty body for an exchange
 * that failed.
 */
package com.github.ralmelia.spider.merge.tls;

/**
 * The status code and body text of one HTTP exchange.
 */
public class HttpResponse {

    private final int code;
    private final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
