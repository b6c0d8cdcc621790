/*
 * Stand-in for the course app's backend, which cannot be had: the course API under
 * http(s)://course.coursesite.example/api (ApiUrls/AppConfig), the payment hosts
 * (course.api.example, amount.api.example, course.shop.example, amount.shop.example, the UnionPay
 * gateway) and the image, video, page and APK downloads, plus WeChat's OAuth API (WeChat.java).
 * Plain JDK com.sun.net.httpserver on 127.0.0.1:80 and :443; the app's fixed host names reach it through stubs/hosts
 * (-Djdk.net.hosts.file) and its certificate is stubs/stub-tls.p12 (see the pom's stub.net.args).
 * State lives in memory (Store), loaded from stubs/server/data.json; each answer is computed from
 * the request and that state. Errors follow the app's protocol: a non-2xx status with {"err": n}.
 * Request signatures are not checked.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Security;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** Set once a server runs in this JVM; set it to "external" to use one started elsewhere. */
    public static final String RUNNING = "stub.server.running";

    /** A test sets this to a path prefix to make the server fail every request under it. */
    public static final String OUTAGE = "stub.server.outage";

    static final class Fail extends RuntimeException {
        final int status;
        final int err;

        Fail(int status, int err) {
            super("err " + err);
            this.status = status;
            this.err = err;
        }
    }

    /** A raw answer (image, video, page, APK) instead of a JSON object. */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    static final class Req {
        String method;
        String url;
        String[] seg;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        byte[] body = new byte[0];

        String p(String k) {
            return params.get(k);
        }

        String need(String k) {
            String v = params.get(k);
            if (v == null || v.isEmpty()) throw new Fail(400, 400);
            return v;
        }

        int intP(String k, int dflt) {
            try {
                return params.containsKey(k) ? (int) Double.parseDouble(params.get(k)) : dflt;
            } catch (NumberFormatException e) {
                throw new Fail(400, 400);
            }
        }

        String seg(int i) {
            return i < seg.length ? seg[i] : null;
        }
    }

    private final Store store;
    private final Catalog catalog;
    private final Account account;
    private final Social social;
    private final Payment payment;
    private final Media media;
    private final WeChat weChat;

    private StubServer(Store store) {
        this.store = store;
        catalog = new Catalog(store);
        account = new Account(store);
        social = new Social(store);
        payment = new Payment(store);
        media = new Media(store);
        weChat = new WeChat(store);
    }

    /**
     * Starts the server once per JVM. The flag is a System property, not a static field, because
     * Robolectric loads this class again in each sandbox class loader.
     */
    public static void ensureStarted() {
        synchronized (System.getProperties()) {
            if (System.getProperty(RUNNING) != null) return;
            if (Security.getProvider("Conscrypt") != null) {
                throw new IllegalStateException("stub server: Conscrypt is installed; set conscryptMode=OFF (robolectric.properties)");
            }
            try {
                start(Integer.getInteger("stub.http.port", 80), Integer.getInteger("stub.https.port", 443));
            } catch (BindException e) {
                throw new IllegalStateException("stub server: cannot bind 80/443 (" + e.getMessage()
                        + "); run as root, or start it alone and pass -D" + RUNNING + "=external", e);
            } catch (Exception e) {
                throw new IllegalStateException("stub server: " + e, e);
            }
            System.setProperty(RUNNING, "in-process");
        }
    }

    public static void main(String[] args) throws Exception {
        start(Integer.getInteger("stub.http.port", 80), Integer.getInteger("stub.https.port", 443));
        System.setProperty(RUNNING, "main");
        System.err.println("stub: course backend stand-in running; Ctrl-C stops it");
    }

    private static void start(int httpPort, int httpsPort) throws Exception {
        Path dir = Paths.get(System.getProperty("stub.dir", "stubs"));
        StubServer server = new StubServer(new Store(dir.resolve("server/data.json")));
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
        http.createContext("/", ex -> server.handle(ex, "http"));
        http.setExecutor(pool);

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(dir.resolve("stub-tls.p12").toFile())) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", ex -> server.handle(ex, "https"));
        https.setExecutor(pool);

        http.start();
        https.start();
    }

    private void handle(HttpExchange ex, String scheme) {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        Req r = new Req();
        try {
            r.method = ex.getRequestMethod();
            r.url = scheme + "://" + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI().getRawPath();
            String path = ex.getRequestURI().getRawPath();
            r.seg = Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).map(StubServer::decode).toArray(String[]::new);
            String outage = System.getProperty(OUTAGE);
            if (outage != null && path.startsWith(outage)) {
                throw new Fail(503, 503);
            }
            parseForm(r.params, ex.getRequestURI().getRawQuery());
            byte[] in = ex.getRequestBody().readAllBytes();
            r.body = in;
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/form-data")) {
                parseMultipart(r, in, ct.substring(ct.indexOf("boundary=") + 9));
            } else if (in.length > 0 && (ct == null || ct.contains("x-www-form-urlencoded"))) {
                parseForm(r.params, new String(in, StandardCharsets.UTF_8));
            }
            Object answer;
            synchronized (store) {
                answer = route(r);
            }
            if (answer instanceof Raw) {
                type = ((Raw) answer).type;
                body = ((Raw) answer).body;
            } else {
                body = Json.write(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            // The app reads "err" only from 401/403 answers (Volley's AuthFailureError; any other
            // status is a ServerError whose body BaseApi.errorCode and PayBase.getErrorCode skip),
            // so a failure carrying one of the app's codes (below 100) goes out as 403.
            status = f.err < 100 && f.status != 401 ? 403 : f.status;
            body = Json.write(Store.obj("err", f.err)).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = Json.write(Store.obj("err", 500)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 400;
            body = Json.write(Store.obj("err", 400)).getBytes(StandardCharsets.UTF_8);
        }
        System.err.println("stub: " + r.method + " " + r.url + " -> " + status);
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
        } catch (Exception ignored) {
            // client went away
        } finally {
            ex.close();
        }
    }

    /** Path -> the part of the server that answers it. */
    private Object route(Req r) {
        String first = r.seg(0);
        if (!"api".equals(first)) {
            if ("qzjy".equals(first)) return payment.gateway(r);
            if ("sns".equals(first)) return weChat.answer(r);
            return media.answer(r);
        }
        String s = r.seg(1);
        if (s == null) throw new Fail(404, 404);
        switch (s) {
            case "category":
            case "subcategories":
            case "course":
            case "lecture":
            case "video":
            case "progress":
            case "provider":
                if ("course".equals(s) && ("comment".equals(r.seg(3)) || "discussion".equals(r.seg(3)))
                        || "lecture".equals(s) && "discussion".equals(r.seg(3))) {
                    return social.answer(r);
                }
                return catalog.answer(r);
            case "user":
            case "captcha":
            case "message":
            case "invitation":
            case "feedback":
            case "version":
            case "tag":
                return account.answer(r);
            case "discussion":
            case "discussionComment":
                return social.answer(r);
            case "order":
            case "balance":
            case "alipay":
            case "unionpay":
                return payment.answer(r);
            default:
                if (store.get("categories", s) != null) return catalog.answer(r);
                throw new Fail(404, 404);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static void parseForm(Map<String, String> into, String raw) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts become params, file parts go to files (bytes kept as sent). */
    private static void parseMultipart(Req r, byte[] in, String boundary) {
        String all = new String(in, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) continue;
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (part.substring(0, head).contains("filename=")) {
                r.files.put(key, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                r.params.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
