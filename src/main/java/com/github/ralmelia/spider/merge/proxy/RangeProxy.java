package com.github.ralmelia.spider.merge.proxy;

import android.util.Base64;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.binary.CommonUtils;
import com.github.ralmelia.spider.merge.binary.CryptoUtil;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.media.TextFormatter;
import com.github.ralmelia.spider.merge.query.QueryAppender;
import com.github.ralmelia.spider.merge.server.ServerController;
import com.github.ralmelia.spider.merge.builder.BuilderHelper;
import com.github.ralmelia.spider.merge.tls.HttpClient;
import com.github.ralmelia.spider.merge.url.UrlBuilder;
import com.github.ralmelia.spider.merge.util.NetUtils;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Proxies ranged requests to an upstream URL, shifting the requested byte range by a fixed offset.
 */
public final class RangeProxy implements RequestHandler {
    private static final String cacheSuffix = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private final Pattern rangePattern;
    private final ConcurrentHashMap<String, CacheEntry> lengthCache;

    public RangeProxy() {
        rangePattern = Pattern.compile(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        lengthCache = new ConcurrentHashMap<>();
    }

    private NanoHTTPD.Response buildRangeResponse(NanoHTTPD.IHTTPSession session, Response response, String rangeHeader, String url, int skip) {
        try {
            ResponseBody body = response.body();
            if (body == null) {
                return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            InputStream byteStream = body.byteStream();
            long totalLength = probeContentLength(url, toHeaders(session.getHeaders()),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{})) - skip;
            long endByte = totalLength - 1;
            long startByte = 0;
            if (rangeHeader != null && rangeHeader.startsWith(StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                try {
                    String[] bounds = rangeHeader.substring(6).split(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    startByte = Long.parseLong(bounds[0]);
                    if (bounds.length > 1 && !bounds[1].isEmpty()) {
                        endByte = Long.parseLong(bounds[1]);
                    }
                } catch (Exception e) {
                    // a malformed range keeps the values parsed so far
                }
            }
            long contentLength = (endByte - startByte) + 1;
            byte[] head = new byte[8];
            int read = byteStream.read(head);
            String mimeType = response.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
            byte first = head[0];
            // sniff the container from its leading bytes: EBML, "ftyp", MPEG-TS sync byte, "FLV"
            if (first == 26 && head[1] == 69 && head[2] == -33 && head[3] == -93) {
                mimeType = StringDecoder.decode(new byte[]{},
                        new byte[]{});
            } else if (head[4] == 102 && head[5] == 116 && head[6] == 121 && head[7] == 112) {
                mimeType = StringDecoder.decode(new byte[]{},
                        new byte[]{});
            } else if (first == 71) {
                mimeType = StringDecoder.decode(new byte[]{},
                        new byte[]{});
            } else if (first == 70 && head[1] == 76 && head[2] == 86) {
                mimeType = StringDecoder.decode(new byte[]{},
                        new byte[]{});
            } else if (mimeType == null || mimeType.contains(StringDecoder.decode(new byte[]{},
                    new byte[]{})) || mimeType.contains(StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                mimeType = StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }
            // put the sniffed bytes back in front of the rest of the stream
            SequenceInputStream stream = new SequenceInputStream(new ByteArrayInputStream(head, 0, read), byteStream);
            Headers headers = response.headers();
            TreeMap<String, String> responseHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (int index = 0; index < headers.size(); index++) {
                String name = headers.name(index);
                if (!name.equalsIgnoreCase(StringDecoder.decode(new byte[]{},
                        new byte[]{})) && !name.equalsIgnoreCase(StringDecoder.decode(new byte[]{},
                        new byte[]{})) && !name.equalsIgnoreCase(StringDecoder.decode(new byte[]{},
                        new byte[]{})) && !name.equalsIgnoreCase(StringDecoder.decode(new byte[]{},
                        new byte[]{})) && !name.equalsIgnoreCase(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    responseHeaders.put(name, headers.value(index));
                }
            }
            responseHeaders.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + startByte + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + endByte + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + totalLength);
            responseHeaders.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            responseHeaders.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            responseHeaders.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            NanoHTTPD.Response answer = NanoHTTPD.newFixedLengthResponse(statusOf(response.code()), mimeType, stream, contentLength);
            for (Map.Entry<String, String> entry : responseHeaders.entrySet()) {
                if (!entry.getKey().equalsIgnoreCase(StringDecoder.decode(new byte[]{},
                        new byte[]{})) && !entry.getKey().equalsIgnoreCase(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    answer.addHeader(entry.getKey(), entry.getValue());
                }
            }
            return answer;
        } catch (Throwable e) {
            response.close();
            throw sneakyRethrow(e);
        }
    }

    // the upstream's status, also one that NanoHTTPD has no constant for
    public static NanoHTTPD.Response.IStatus statusOf(int code) {
        NanoHTTPD.Response.Status status = NanoHTTPD.Response.Status.lookup(code);
        return status != null ? status : new NanoHTTPD.Response.IStatus() {
            @Override
            public String getDescription() {
                return code + " ";
            }

            @Override
            public int getRequestStatus() {
                return code;
            }
        };
    }

    private static Headers toHeaders(Map<String, String> sessionHeaders) {
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> header : sessionHeaders.entrySet()) {
            String key = header.getKey();
            if (!key.equalsIgnoreCase(StringDecoder.decode(new byte[]{},
                    new byte[]{})) && !key.equalsIgnoreCase(StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                if (!key.equalsIgnoreCase(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    builder.add(key, header.getValue());
                }
            }
        }
        return builder.build();
    }

    private Response fetchUpstream(String url, NanoHTTPD.Method method, Map<String, String> sessionHeaders, String body, String proxySpec, String range, int skip) throws IOException {
        String rangeHeader;
        Headers headers = toHeaders(sessionHeaders);
        Request.Builder builder = new Request.Builder().url(url).headers(headers);
        long contentLength = probeContentLength(url, headers, proxySpec);
        long startByte = 0;
        long endByte = -1;
        if (range != null && range.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            String[] bounds = range.substring(6).split(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            startByte = Long.parseLong(bounds[0]);
            if (bounds.length > 1 && !bounds[1].isEmpty()) {
                endByte = Long.parseLong(bounds[1]);
            }
        }
        long from = skip + startByte;
        long to = endByte == -1 ? -1 : endByte + skip;
        if (contentLength != -1 && from >= contentLength) {
            rangeHeader = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + (contentLength - 1) + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + (contentLength - 1);
        } else if (to == -1) {
            StringBuilder openRange = new StringBuilder().append(StringDecoder.decode(new byte[]{},
                    new byte[]{})).append(from);
            rangeHeader = TextFormatter.appendDecoded(new byte[]{},
                    new byte[]{}, openRange);
        } else {
            rangeHeader = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + from + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + to;
        }
        if (rangeHeader != null) {
            builder.header(StringDecoder.decode(new byte[]{},
                    new byte[]{}), rangeHeader);
            SpiderDebug.log(StringDecoder.decode(new byte[]{},
                    new byte[]{}).concat(rangeHeader));
            StringBuilder message = new StringBuilder();
            QueryAppender.append(new byte[]{},
                    new byte[]{}, message, rangeHeader);
            message.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            message.append(skip);
            message.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            SpiderDebug.log(message.toString());
        }
        if (method == NanoHTTPD.Method.GET) {
            builder.get();
        } else if (method == NanoHTTPD.Method.POST) {
            builder.post(RequestBody.create(mediaTypeOf(sessionHeaders), body));
        } else if (method == NanoHTTPD.Method.PUT) {
            builder.put(RequestBody.create(mediaTypeOf(sessionHeaders), body));
        } else if (method == NanoHTTPD.Method.DELETE) {
            builder.delete();
        } else {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + method);
        }
        Proxy proxy = proxyOf(proxySpec);
        return (proxy != null ? HttpClient.get().newBuilder().proxy(proxy).build() : HttpClient.get()).newCall(builder.build()).execute();
    }

    private static MediaType mediaTypeOf(Map<String, String> headers) {
        String contentType = headers.get(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (contentType == null || contentType.isEmpty()) {
            contentType = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
        return MediaType.parse(contentType);
    }

    private static Proxy proxyOf(String proxySpec) {
        if (proxySpec == null) {
            return null;
        }
        if (proxySpec.equalsIgnoreCase(StringDecoder.decode(new byte[]{},
                new byte[]{})) || proxySpec.equalsIgnoreCase(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            return null;
        }
        return NetUtils.parseProxy(proxySpec);
    }

    private long probeContentLength(String url, Headers headers, String proxySpec) throws IOException {
        StringBuilder keyBuilder = BuilderHelper.newBuilder(url);
        keyBuilder.append(cacheSuffix);
        keyBuilder.append(0);
        String key = keyBuilder.toString();
        CacheEntry cacheEntry = this.lengthCache.get(key);
        if (cacheEntry != null && System.currentTimeMillis() < cacheEntry.expiresAt) {
            return cacheEntry.length;
        }
        Proxy proxy = proxyOf(proxySpec);
        Response response = (proxy != null ? HttpClient.get().newBuilder().proxy(proxy).build() : HttpClient.get()).newCall(new Request.Builder().url(url).headers(headers).addHeader(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{})).build()).execute();
        long length = -1;
        try {
            String contentRange = response.header(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (contentRange != null && contentRange.contains(StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                String[] parts = contentRange.split(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // an unknown total ("*") keeps the length unknown
                length = parts[1].trim().equals("*") ? -1 : Long.parseLong(parts[1]);
            } else {
                String lengthHeader = response.header(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (lengthHeader != null) {
                    length = Long.parseLong(lengthHeader);
                }
            }
        } catch (Throwable e) {
            if (response != null) {
                try {
                    response.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
            }
            throw e;
        }
        response.close();
        CacheEntry newEntry = new CacheEntry();
        newEntry.length = length;
        newEntry.expiresAt = System.currentTimeMillis() + 300000;
        this.lengthCache.put(key, newEntry);
        StringBuilder message = new StringBuilder();
        QueryAppender.append(new byte[]{},
                new byte[]{}, message, url);
        SpiderDebug.log(message.append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(length).toString());
        return length;
    }

    public static String encodeToken(String url, String proxySpec) {
        Locale locale = Locale.getDefault();
        String format = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String serverUrl = ServerController.getInstance().getUrl();
        Integer skip = 8;
        byte[] bytes = url.getBytes(StandardCharsets.UTF_8);
        String key = CryptoUtil.KEY;
        return String.format(locale, format, new Object[]{serverUrl, skip, proxySpec, new String(Base64.encode(bytes, Base64.URL_SAFE | Base64.NO_WRAP))});
    }

    @Override
    public final boolean accepts(String path) {
        return path.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{})) && this.rangePattern.matcher(path).matches();
    }

    @Override
    public final NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session, String path) {
        try {
            Matcher matcher = this.rangePattern.matcher(path);
            if (!matcher.find()) {
                return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            int skip = Integer.parseInt(matcher.group(1));
            String proxySpec = matcher.group(2);
            String encodedUrl = matcher.group(3);
            String url = new String(Base64.decode(encodedUrl, Base64.URL_SAFE | Base64.NO_WRAP));
            NanoHTTPD.Method method = session.getMethod();
            String queryParameterString = session.getQueryParameterString();
            if (queryParameterString != null && !queryParameterString.isEmpty()) {
                if (url.contains(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    StringBuilder builder = BuilderHelper.newBuilder(url);
                    url = UrlBuilder.build(new byte[]{},
                            new byte[]{}, builder, queryParameterString);
                } else {
                    StringBuilder builder = BuilderHelper.newBuilder(url);
                    url = UrlBuilder.build(new byte[]{},
                            new byte[]{}, builder, queryParameterString);
                }
            }
            String requestBody = "";
            if (session.getMethod() != NanoHTTPD.Method.GET) {
                HashMap<String, String> files = new HashMap<>();
                session.parseBody(files);
                String postData = files.get(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (postData != null) {
                    requestBody = postData;
                }
            }
            method.name();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            CommonUtils.abbreviate(requestBody);
            String range = session.getHeaders().get(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            Response upstream = fetchUpstream(url, method, session.getHeaders(), requestBody, proxySpec, range, skip);
            if (upstream == null) {
                return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.FORBIDDEN, StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return buildRangeResponse(session, upstream, range, url, skip);
        } catch (Exception e) {
            e.printStackTrace();
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.INTERNAL_ERROR, StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + e.getMessage());
        }
    }

    // rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable e) throws T {
        throw (T) e;
    }
}
