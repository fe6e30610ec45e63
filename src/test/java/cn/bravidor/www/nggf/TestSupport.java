package cn.bravidor.www.nggf;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import stubserver.DataServer;

/**
 * Shared by the tests: the data server stand-in on 127.0.0.1, and a bounded wait on the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the server on a free port and points the app at it. */
    public static DataServer startServer() throws IOException {
        DataServer server = DataServer.start(0);
        System.setProperty("nggf.server", server.url());
        return server;
    }

    /** The page at the URL, as text. */
    public static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
