/*
 * Robolectric tests of BaseApi against a local HttpServer that is started for each test on a free
 * loopback port. The server records the last request URI and answers /fail/{n} with an error body.
 * One test checks that the code in an error body reaches onFailure, and that code 1 also posts a
 * TokenExpiredEvent on the default EventBus. The other builds a paged, signed URL and checks what
 * the server received.
 */
package cn.welsadex.course.control.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.event.TokenExpiredEvent;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;
import cn.welsadex.crypto.Md5Util;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseApiTest {

    private HttpServer server;
    private String base;
    /**
     * Written on the server's handler thread and read by the test, hence atomic; it holds the raw
     * URI with its query.
     */
    private final AtomicReference<String> received = new AtomicReference<>();

    /** Answers /fail/{n} with 403 and {"err": n}; anything else with 200 and {}. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so this server cannot clash with the StubServer
        // or another run.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getRawPath();
            received.set(exchange.getRequestURI().toString());
            int status = 200;
            String body = "{}";
            if (path.startsWith("/fail/")) {
                status = 403;
                // The number after /fail/ goes into the body unchanged, so /fail/36 answers
                // {"err": 36}.
                body = "{\"err\": " + path.substring("/fail/".length()) + "}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The exact length is sent so the client reads a complete body.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The real port is known only after binding, so base is built from the bound address.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * EventBus finds onEvent by its name, so the class and the method are public; expired counts
     * the deliveries.
     */
    public static class TokenWatcher {
        int expired;

        public void onEvent(TokenExpiredEvent event) {
            expired++;
        }
    }

    @Test
    public void errorBodyReachesOnFailureWithItsCodeAndCodeOneMeansTokenExpired() throws Exception {
        TokenWatcher watcher = new TokenWatcher();
        EventBus.getDefault().register(watcher);

        Exception error = deleteAndWait(base + "/fail/36");
        assertEquals(36, BaseApi.errorCode(error));
        assertEquals(403, BaseApi.statusCode(error));
        // Code 36 does not signal an expired token.
        assertEquals(0, watcher.expired);

        error = deleteAndWait(base + "/fail/1");
        assertEquals(1, BaseApi.errorCode(error));
        // Code 1 posts exactly one TokenExpiredEvent.
        assertEquals(1, watcher.expired);
        EventBus.getDefault().unregister(watcher);
    }

    /**
     * Sends a DELETE through BaseApi and waits for onFailure; the "page" tag must come back with
     * the error.
     */
    private Exception deleteAndWait(String url) throws InterruptedException {
        final AtomicReference<Exception> failure = new AtomicReference<>();
        final AtomicReference<Object> tagSeen = new AtomicReference<>();
        BaseApi.delete(url, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result, Object tag) {
            }

            @Override
            public void onFailure(Exception e, Object tag) {
                tagSeen.set(tag);
                failure.set(e);
            }
        }, "page");
        TestEnvironment.idleUntil(() -> failure.get() != null);
        assertNotNull("no failure delivered", failure.get());
        assertEquals("page", tagSeen.get());
        return failure.get();
    }

    @Test
    public void signedPagedUrlCarriesRangeAndSignOverSortedParams() throws Exception {
        UriBuilder builder = Uri.parse(base + "/api/course").build();
        builder.appendPath("c1").appendPath("sections");
        BaseApi.appendRange(builder, 2, 10);
        Map<String, String> params = new HashMap<>();
        // The space checks that the value is sent encoded; the server-side parse at the end
        // decodes it back to "u 1".
        params.put("userId", "u 1");
        params.put("token", "t1");
        String url = new BaseApi().signUrl(builder.toString(), params);

        final AtomicReference<Object> answer = new AtomicReference<>();
        // Any reply, success or error, ends the wait, because only the request the server recorded
        // is checked.
        VolleyHelper.getJson(url, null, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                answer.set(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                answer.set(error);
            }
        }, null);
        TestEnvironment.idleUntil(() -> answer.get() != null);
        assertNotNull(answer.get());

        android.net.Uri got = android.net.Uri.parse(received.get());
        assertEquals("/api/course/c1/sections", got.getPath());
        // page 2 of 10 is items 20 (inclusive) to 30 (exclusive)
        assertEquals("20", got.getQueryParameter("start"));
        assertEquals("30", got.getQueryParameter("end"));
        assertEquals("u 1", got.getQueryParameter("userId"));
        String key = EncodedConfig.getInstance().getSignKey();
        // The sign is the MD5 of the parameters sorted by name and joined as name=value with &,
        // with the sign key appended, taken over the raw unencoded values: here "token=t1&userId=u
        // 1&" plus the key.
        assertEquals(Md5Util.md5("token=t1&userId=u 1&" + key), got.getQueryParameter("sign"));
    }
}
