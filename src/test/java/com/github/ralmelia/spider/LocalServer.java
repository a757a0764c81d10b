/*
 * Serves canned HTTP answers on a loopback port that the OS picks, for the Robolectric tests, and
 * records every request URI so tests can assert what was fetched. The constructor starts the
 * server, url builds addresses from the bound port, and close must be called to free the port. The
 * static helpers serve the dialog tests: find searches a view tree depth-first, idle drains the
 * main looper, and await alternates idling and sleeping while background work finishes.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * The tests' loopback HTTP server: keeps each request's path and query, then answers the body the answer function
 * gives for it (a String or byte[]; "" answers an empty 200, null a 404). Also the screen helpers the dialog tests share.
 */
public class LocalServer implements AutoCloseable {

    /**
     * The list is a CopyOnWriteArrayList because server handler threads append to it while the
     * test thread reads it and sometimes clears it.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LocalServer(Function<String, Object> answer) throws IOException {
        // Port 0 lets the OS choose a free port, so separate servers never clash; a backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The recorded form is the relative path plus query, for example
            // "/player_api.php?username=u&password=p..." with no scheme or host.
            String uri = exchange.getRequestURI().toString();
            requests.add(uri);
            Object body = answer.apply(uri);
            // A null answer is turned into an empty byte array here, but the status below still
            // checks the original null, so null gives a 404 with no body.
            byte[] bytes = body instanceof byte[] ? (byte[]) body : String.valueOf(body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body; a positive length is sent as a
            // fixed Content-Length, for example 6 for "tok-42".
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            // Closing the response stream completes the exchange, so the client's read returns.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public String url(String path) {
        // The path is appended as given, so url("") is the bare base with no trailing slash, and
        // tests add "/" or a path themselves.
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        // A delay of 0 stops the server immediately, without waiting for open exchanges to finish.
        server.stop(0);
    }

    public static <T extends View> T find(View view, Class<T> type) {
        // Returns the first match in depth-first pre-order, testing the view itself before its
        // children; the result is null when no view in the tree matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void idle() {
        // Runs every task already posted to the main looper, which in Robolectric's paused mode
        // does not run on its own.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (at most 6 s) and asserts it. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round idles the looper, so work that background threads posted to the main thread
        // gets run, and then sleeps 20 ms; the loop quits early once the condition holds.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        // A last idle and check means a condition that never became true fails the test instead of
        // passing silently.
        idle();
        assertTrue(condition.getAsBoolean());
    }
}
