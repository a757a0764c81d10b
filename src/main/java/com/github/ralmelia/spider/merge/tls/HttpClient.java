/*
 * Every request is built by request() and run by execute(), which reads the whole body, closes the
 * response and returns an HttpResponse. The public String and HttpResponse forms catch the
 * RuntimeException that execute or url parsing raises. Only fetch and newCall hand an open
 * Response to the caller. All calls use CLIENT, except getWithClient, which runs on the caller's
 * client.
 */
package com.github.ralmelia.spider.merge.tls;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The library's HTTP calls over one shared OkHttpClient. The String and HttpResponse forms never throw: a failed
 * exchange answers "" (code -1). The okhttp3.Response forms throw UncheckedIOException.
 */
public class HttpClient {

    /**
     * Built once when the class loads. Connect, read and write each time out after 15 seconds;
     * OkHttp defaults apply to everything else.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    /** The shared client. */
    public static OkHttpClient get() {
        return CLIENT;
    }

    /**
     * The resolver the shared client uses, for callers that need the same DNS lookups.
     */
    public static Dns dns() {
        return CLIENT.dns();
    }

    /** GET url with the query params and headers (either may be null); the body text, "" on failure. */
    public static String get(String url, Map<String, ?> params, Map<String, ?> headers) {
        return getWithClient(url, params, headers, CLIENT);
    }

    /** GET url through the caller's own client; the body text, "" on failure. */
    public static String getWithClient(String url, Map<String, ?> params, OkHttpClient client) {
        return getWithClient(url, params, null, client);
    }

    /**
     * A bad url makes HttpUrl or Request.Builder throw IllegalArgumentException. That is a
     * RuntimeException, so it also yields "".
     */
    private static String getWithClient(String url, Map<String, ?> params, Map<String, ?> headers, OkHttpClient client) {
        try {
            // The status code is dropped here: a 404 or 500 still returns its body text, not "".
            return execute(client, request(withQuery(url, params), headers).build()).getBody();
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** GET url with headers; code and body. */
    public static HttpResponse get(String url, Map<String, ?> headers) {
        try {
            return execute(CLIENT, request(url, headers).build());
        } catch (RuntimeException e) {
            return new HttpResponse(-1, "");
        }
    }

    /** POST a text body (JSON unless the headers name a Content-Type); code and body. */
    public static HttpResponse post(String url, String body, Map<String, ?> headers) {
        // Only the exact key "Content-Type" is read. Its value must parse as a media type;
        // otherwise MediaType.parse gives null and the body goes out with no type.
        Object type = headers == null ? null : headers.get("Content-Type");
        MediaType mediaType = MediaType.parse(type == null ? "application/json; charset=utf-8" : type.toString());
        // A null body is sent as an empty one.
        return post(url, RequestBody.create(mediaType, body == null ? "" : body), headers);
    }

    /** POST the params as a form; code and body. */
    public static HttpResponse post(String url, Map<String, ?> params, Map<String, ?> headers) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // String.valueOf sends a null value as the text "null".
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return post(url, form.build(), headers);
    }

    /**
     * Both public posts end here. The headers go onto the request as given, and any failure
     * becomes code -1 with an empty body.
     */
    private static HttpResponse post(String url, RequestBody body, Map<String, ?> headers) {
        try {
            return execute(CLIENT, request(url, headers).post(body).build());
        } catch (RuntimeException e) {
            return new HttpResponse(-1, "");
        }
    }

    /** GET url; the open response (the caller reads and closes its body). */
    public static Response fetch(String url) {
        return newCall(url, null);
    }

    /** GET url with headers; the open response (the caller reads and closes its body). */
    public static Response newCall(String url, Map<String, ?> headers) {
        try {
            // An HTTP error status comes back like any other response. Only an IOException becomes
            // UncheckedIOException, and a malformed url throws IllegalArgumentException.
            return CLIENT.newCall(request(url, headers).build()).execute();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static HttpResponse execute(OkHttpClient client, Request request) {
        // try-with-resources closes the response after string() has read the body, so no
        // connection stays held. The status code is kept whatever it is.
        try (Response response = client.newCall(request).execute()) {
            return new HttpResponse(response.code(), response.body() == null ? "" : response.body().string());
        } catch (IOException e) {
            // Made unchecked so the public callers can catch a single RuntimeException for both
            // transport and url failures.
            throw new UncheckedIOException(e);
        }
    }

    private static Request.Builder request(String url, Map<String, ?> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, ?> entry : headers.entrySet()) {
                // Entries with a null key or value are skipped. header() replaces any earlier
                // value under the same name.
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        return builder;
    }

    private static String withQuery(String url, Map<String, ?> params) {
        // With no params, the url is returned as is and is never parsed.
        if (params == null || params.isEmpty()) {
            return url;
        }
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return builder.build().toString();
    }
}
