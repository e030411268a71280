/*
 * A stand-in of the app store's server, for the tests and for local runs (stubs/server). It binds
 * 127.0.0.1 only and answers every host the app talks to on one port, computed from the catalog
 * (class path resource /stubs/server/catalog.json) and the request:
 *   POST .../v2                               ZYApi head/body calls (EncryptInterceptor), see V2Api
 *   POST /api/v1/projectAd/getPkgAgreementInfo  agreement (SM4, SMTypeApiInterceptor)
 *   POST /api/v1/projectAd/getProjectAdConf     ad configuration (SM4)
 *   GET  /api/v1/projectAd/getAdWhiteList       ad device white list (SM4)
 *   GET  /api/7/app/getDynamicSplits?apk_md5sum= dynamic splits of an APK
 *   GET  /api/v1/getDomainInfo                  statistics domain (plain, or ReportEncryptInterceptor's cbc)
 *   GET  /api/v1/mcp/getServerNowTime/?udid=    server time (same)
 *   POST /v1/send/arr?file=...                  statistics and overseas reports (same)
 *   POST .../common/upload                      image upload, multipart part "img" (UploadInterceptor)
 *   GET  /files/...                             icons, screenshots, banners, APKs, splits, OBBs, videos, uploads
 * Paths may carry the router prefix that the interceptors put in front (see setRouterPrefix).
 * Start: java -cp <classes>:gson-2.10.1.jar stubs.server.MarketStubServer [port]
 */
package stubs.server;

import static stubs.server.Catalog.arr;
import static stubs.server.Catalog.num;
import static stubs.server.Catalog.o;
import static stubs.server.Catalog.obj;
import static stubs.server.Catalog.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;

public final class MarketStubServer {
    private static final int MAX_UPLOAD = 10 * 1024 * 1024;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Catalog catalog;
    private final V2Api v2;
    private final String base;
    private volatile String routerPrefix;
    private volatile boolean log;
    private volatile int fileRate;
    private volatile boolean filesDown;
    private volatile boolean filesHeld;
    private volatile boolean serviceClosed;
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, byte[]> generated = new ConcurrentHashMap<>();
    private final List<JsonObject> statistics = new CopyOnWriteArrayList<>();
    private final AtomicInteger uploadSeq = new AtomicInteger(1);
    private final AtomicInteger uploadRequests = new AtomicInteger();

    private MarketStubServer(int port, Catalog catalog) throws IOException {
        System.setProperty("java.awt.headless", "true");
        this.catalog = catalog;
        this.v2 = new V2Api(catalog);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "market-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The dispatcher thread takes the daemon flag of the thread that starts the server, so a
        // test that forgets stop() does not keep its JVM alive.
        Thread starter = new Thread(server::start, "market-stub-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts on the port (0 = a free one) with the catalog of the class path. */
    public static MarketStubServer start(int port) {
        return start(port, Catalog.fromResource());
    }

    private static MarketStubServer shared;

    /**
     * One stand-in for the whole JVM (for each Robolectric class loader), pointed to by the system
     * property market.server.url: the app builds some clients once per process (ZyRepository), so
     * every test class talks to the same server. It stops with the JVM.
     */
    public static synchronized MarketStubServer shared() {
        if (shared == null) {
            shared = start(0);
        }
        // Robolectric gives each set of shadows its own class loader, and so its own stand-in:
        // the property names the one of the test that runs.
        System.setProperty("market.server.url", shared.baseUrl());
        return shared;
    }

    public static MarketStubServer start(int port, Catalog catalog) {
        try {
            return new MarketStubServer(port, catalog);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return base + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Sent in the router_prefix header of /v2 and upload answers; the app then puts it in front of their paths. */
    public void setRouterPrefix(String prefix) {
        this.routerPrefix = prefix;
    }

    /** Sends the bodies of /files/ at most this many bytes a second, as a slow link would; 0 sends them at once. */
    public void setFileRate(int bytesPerSecond) {
        this.fileRate = bytesPerSecond;
    }

    /** While down, /files/ answers 503 Service Unavailable, as a file host in an outage would. */
    public void setFilesDown(boolean down) {
        this.filesDown = down;
    }

    /** While held, /files/ answers wait until the hold ends, as a file host slow to answer would. */
    public void setFilesHeld(boolean held) {
        this.filesHeld = held;
    }

    /** While closed, the store's calls (/v2) are answered with HTTP 599, as the server does when the service is closed. */
    public void setServiceClosed(boolean closed) {
        this.serviceClosed = closed;
    }

    public void setLogging(boolean on) {
        this.log = on;
    }

    /** What the app sent, for tests: feedback (101144). */
    public List<JsonObject> feedback() {
        return v2.feedback;
    }

    /** Firebase tokens bound (status 0) or unbound (status 1) by 104015, by token: {status, apkType, openId}. */
    public Map<String, JsonObject> pushTokens() {
        return v2.pushTokens;
    }

    /** Whether the service token opens a session (104017 login, 104019 logout). */
    public boolean signedIn(String serviceToken) {
        return v2.sessions.containsKey(serviceToken);
    }

    /** Ends the session of the service token, as the server does when it expires. */
    public void endSession(String serviceToken) {
        v2.sessions.remove(serviceToken);
    }

    /** The wishes of the user (104010), newest last. */
    public List<JsonObject> wishes(String openId) {
        return v2.wishes.getOrDefault(openId, List.of());
    }

    /** Promotion events (102001) and market reports (101085). */
    public List<JsonObject> reports() {
        return v2.reports;
    }

    /** The /v2 calls answered, each as {mcd, body}, oldest first. */
    public List<JsonObject> calls() {
        return v2.calls;
    }

    /** Statistics and overseas reports posted to /v1/send/arr, each as {file, body, receivedAt}. */
    public List<JsonObject> statistics() {
        return statistics;
    }

    /** Image upload requests received, refused ones included. */
    public int uploadRequests() {
        return uploadRequests.get();
    }

    /** Uploaded images by their path below the base URL. */
    public Map<String, byte[]> uploads() {
        return uploads;
    }

    public static void main(String[] args) throws InterruptedException {
        MarketStubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        s.setLogging(true);
        System.out.println("stub server at " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String route = path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
        String method = ex.getRequestMethod();
        try {
            if (route.contains("/files/") && (method.equals("GET") || method.equals("HEAD"))) {
                files(ex, route.substring(route.indexOf("/files/")));
            } else if (route.endsWith("/v2") && method.equals("POST") && serviceClosed) {
                ex.getRequestBody().readAllBytes();
                send(ex, 599, "text/plain", "the service is closed".getBytes(StandardCharsets.UTF_8));
            } else if (route.endsWith("/v2") && method.equals("POST")) {
                v2(ex);
            } else if (route.endsWith("/common/upload") && method.equals("POST")) {
                upload(ex);
            } else if (route.endsWith("/api/v1/projectAd/getPkgAgreementInfo")) {
                sm4(ex, this::agreement);
            } else if (route.endsWith("/api/v1/projectAd/getProjectAdConf")) {
                sm4(ex, this::adConfig);
            } else if (route.endsWith("/api/v1/projectAd/getAdWhiteList")) {
                sm4(ex, req -> o("code", 200, "msg", "success",
                        "data", o("whiteList", arr(obj(catalog.root, "adConfig"), "whiteList").deepCopy())));
            } else if (route.endsWith("/api/7/app/getDynamicSplits") && method.equals("GET")) {
                dynamicSplits(ex);
            } else if (route.endsWith("/api/v1/getDomainInfo")) {
                report(ex, this::domainInfo);
            } else if (route.endsWith("/api/v1/mcp/getServerNowTime")) {
                report(ex, this::serverTime);
            } else if (route.endsWith("/v1/send/arr") && method.equals("POST")) {
                report(ex, this::sendRecords);
            } else {
                send(ex, 404, "text/plain", ("no such endpoint: " + method + " " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            if (log) {
                System.err.println("stub: " + method + " " + ex.getRequestURI() + " -> " + ex.getResponseCode());
            }
            ex.close();
        }
    }

    // ---- POST /v2 ----

    /**
     * The body is Base64(IV + AES-CBC({"head": "...", "body": "..."})) under the request key; the
     * answer is Base64(IV + AES-CBC(JSON)) under the response key, gzipped first when isPress is
     * true, and the JSON carries the BaseResp in its "body" string, as EncryptInterceptor unwraps it.
     */
    private void v2(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            send(ex, 400, "text/plain", "request is not encrypted (EncryptInterceptor sent the form as is)".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject envelope;
        JsonObject head;
        try {
            envelope = JsonParser.parseString(new String(StubCrypto.decryptIvPrefixed(StubCrypto.REQUEST_KEY, text),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            head = JsonParser.parseString(str(envelope, "head", "{}")).getAsJsonObject();
        } catch (GeneralSecurityException | RuntimeException e) {
            send(ex, 400, "text/plain", ("cannot decrypt the request: " + e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        int mcd = (int) num(head, "mcd");
        JsonObject answer = v2.handle(mcd, head, str(envelope, "body", ""));
        String json = o("head", o("mcd", mcd), "body", withBase(answer.toString())).toString();
        byte[] plain = json.getBytes(StandardCharsets.UTF_8);
        boolean press = plain.length > 512;
        if (press) {
            plain = StubCrypto.gzip(plain);
        }
        StringBuilder iv = new StringBuilder();
        while (iv.length() < 16) {
            iv.append(RANDOM.nextInt(10));
        }
        try {
            byte[] out = StubCrypto.encryptIvPrefixed(StubCrypto.RESPONSE_KEY, iv.toString().getBytes(StandardCharsets.UTF_8), plain)
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("isPress", String.valueOf(press));
            ex.getResponseHeaders().set("ip", ex.getRemoteAddress().getAddress().getHostAddress());
            if (routerPrefix != null) {
                ex.getResponseHeaders().set("router_prefix", routerPrefix);
            }
            send(ex, 200, "text/plain; charset=utf-8", out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String withBase(String json) {
        return json.replace(Catalog.BASE, base);
    }

    // ---- SM4 calls (SMTypeApiInterceptor) ----

    private interface JsonCall {
        JsonObject answer(JsonObject request);
    }

    /** Body: Base64(SM4(JSON)) with a "sign" header; answer: Base64(SM4(CodeMsgResp JSON)), code 200 on success. */
    private void sm4(HttpExchange ex, JsonCall call) throws IOException {
        byte[] key = StubCrypto.SM4_KEY.getBytes(StandardCharsets.UTF_8);
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonObject answer;
        if (ex.getRequestMethod().equals("GET")) {
            answer = call.answer(new JsonObject());
        } else if (ex.getRequestHeaders().getFirst("sign") == null || ex.getRequestHeaders().getFirst("sign").isBlank()) {
            answer = o("code", 401, "msg", "sign header missing");
        } else {
            try {
                answer = call.answer(JsonParser.parseString(new String(StubCrypto.sm4Decrypt(key, StubCrypto.base64Decode(text)),
                        StandardCharsets.UTF_8)).getAsJsonObject());
            } catch (GeneralSecurityException | RuntimeException e) {
                answer = o("code", 400, "msg", "cannot decrypt the request: " + e.getMessage());
            }
        }
        byte[] out = StubCrypto.base64(StubCrypto.sm4Encrypt(key, withBase(answer.toString()).getBytes(StandardCharsets.UTF_8)))
                .getBytes(StandardCharsets.UTF_8);
        send(ex, 200, "text/plain; charset=utf-8", out);
    }

    /** SMTypeApiReq {packageName}: AgreementChangeResp {code, msg, data: AgreementChangeInfo}. */
    private JsonObject agreement(JsonObject req) {
        for (JsonElement e : arr(catalog.root, "agreements")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "packageName", "").equals(str(req, "packageName"))) {
                return o("code", 200, "msg", "success", "data", o("updateTime", str(a, "updateTime"),
                        "agreementContent", str(a, "agreementContent"), "agreementUrl", str(a, "agreementUrl"),
                        "privacyUrl", str(a, "privacyUrl"), "lang", str(a, "lang"), "version", num(a, "version")));
            }
        }
        return o("code", 404, "msg", "no agreement for package " + str(req, "packageName"));
    }

    /** SMTypeApiReq {cusNo, channelName, projectName, packageName, udid}: AdConfigResp {code, msg, data, productClick}. */
    private JsonObject adConfig(JsonObject req) {
        if (!str(catalog.root, "marketPackage", "").equals(str(req, "packageName"))) {
            return o("code", 404, "msg", "no ad configuration for package " + str(req, "packageName"));
        }
        JsonObject conf = obj(catalog.root, "adConfig");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        JsonArray slots = new JsonArray();
        for (JsonElement e : arr(conf, "slots")) {
            JsonObject slot = e.getAsJsonObject().deepCopy();
            slot.addProperty("nowTime", now);
            slots.add(slot);
        }
        return o("code", 200, "msg", "success", "data", slots, "productClick", num(conf, "productClick"));
    }

    // ---- statistics (plain, or ReportEncryptInterceptor's "crypto-type: cbc") ----

    /**
     * With "crypto-type: cbc" the body is Base64(AES-CBC) under the report key and IV, and so is
     * the answer; otherwise both are plain JSON.
     */
    private void report(HttpExchange ex, JsonCall call) throws IOException {
        boolean cbc = "cbc".equalsIgnoreCase(ex.getRequestHeaders().getFirst("crypto-type"));
        byte[] iv = StubCrypto.REPORT_IV.getBytes(StandardCharsets.UTF_8);
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (cbc) {
            try {
                text = new String(StubCrypto.aesCbc(Cipher.DECRYPT_MODE, StubCrypto.REPORT_KEY, iv, StubCrypto.base64Decode(text)),
                        StandardCharsets.UTF_8);
            } catch (GeneralSecurityException | RuntimeException e) {
                send(ex, 400, "text/plain", ("cannot decrypt the report: " + e).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        JsonObject req = o("query", query(ex), "body", text);
        String json = withBase(call.answer(req).toString());
        try {
            byte[] out = cbc
                    ? StubCrypto.base64(StubCrypto.aesCbc(Cipher.ENCRYPT_MODE, StubCrypto.REPORT_KEY, iv, json.getBytes(StandardCharsets.UTF_8)))
                    .getBytes(StandardCharsets.UTF_8)
                    : json.getBytes(StandardCharsets.UTF_8);
            send(ex, 200, cbc ? "text/plain; charset=utf-8" : "application/json; charset=utf-8", out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** DomainInfoResults {code: 200, msg, data: {country, domain, nowTime}}: the domain is this server. */
    private JsonObject domainInfo(JsonObject req) {
        return o("code", 200, "msg", "success", "data", o("country", str(obj(catalog.root, "statistics"), "country"),
                "domain", baseUrl(), "nowTime", String.valueOf(System.currentTimeMillis())));
    }

    /** Results {code: 0, data: current time in ms as a string}; udid is required. */
    private JsonObject serverTime(JsonObject req) {
        if (str(obj(req, "query"), "udid", "").isBlank()) {
            return o("code", 400, "data", "");
        }
        return o("code", 0, "data", String.valueOf(System.currentTimeMillis()));
    }

    /** SendResults {errorCode, errorMsg} and BaseResp<String> {errorCode, errorMessage, data} at once. */
    private JsonObject sendRecords(JsonObject req) {
        String file = str(obj(req, "query"), "file", "");
        JsonElement body;
        try {
            body = JsonParser.parseString(str(req, "body", ""));
        } catch (RuntimeException e) {
            body = null;
        }
        if (file.isBlank() || body == null || !body.isJsonObject()) {
            String msg = file.isBlank() ? "file is missing" : "body is not a JSON object";
            return o("errorCode", 400, "errorMsg", msg, "errorMessage", msg);
        }
        statistics.add(o("file", file, "body", body, "receivedAt", System.currentTimeMillis()));
        int events = arr(body.getAsJsonObject(), "active").size();
        return o("errorCode", 0, "errorMsg", "success", "errorMessage", "success",
                "data", "stored " + events + " events, " + statistics.size() + " reports");
    }

    // ---- dynamic splits ----

    /** {"info": {"status"}, "data": {"list": [DynamicPackageInfo]}} for the app whose base APK has that md5. */
    private void dynamicSplits(HttpExchange ex) throws IOException {
        String md5 = str(query(ex), "apk_md5sum", "");
        for (JsonObject app : catalog.apps.values()) {
            if (!md5.isEmpty() && md5.equalsIgnoreCase(catalog.apkMd5(app))) {
                JsonObject answer = o("info", o("status", "OK"), "data", o("list", catalog.dynamicPath(app)));
                send(ex, 200, "application/json; charset=utf-8", withBase(answer.toString()).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        JsonObject error = o("info", o("status", "FAIL"), "errors", new JsonArray());
        error.getAsJsonArray("errors").add(o("code", md5.isEmpty() ? "BAD_REQUEST" : "NOT_FOUND",
                "description", md5.isEmpty() ? "apk_md5sum is missing" : "no APK with md5 " + md5));
        send(ex, md5.isEmpty() ? 400 : 404, "application/json; charset=utf-8", error.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- upload ----

    /** Multipart parts named "img" are stored and answered as UploadImageBto {errorCode, errorMessage, urls}. */
    private void upload(HttpExchange ex) throws IOException {
        // Read whole, so that the client has sent all of it before it reads the answer.
        byte[] body = ex.getRequestBody().readAllBytes();
        uploadRequests.incrementAndGet();
        JsonObject answer;
        if (body.length > MAX_UPLOAD) {
            answer = o("errorCode", 413, "errorMessage", "image larger than " + MAX_UPLOAD + " bytes");
        } else {
            JsonArray urls = new JsonArray();
            for (Map.Entry<String, byte[]> part : multipartFiles(body, ex.getRequestHeaders().getFirst("Content-Type"), "img").entrySet()) {
                String name = part.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
                String path = "/files/uploads/" + uploadSeq.getAndIncrement() + "-" + (name.isEmpty() ? "image" : name);
                uploads.put(path, part.getValue());
                urls.add(base + path);
            }
            answer = urls.size() == 0
                    ? o("errorCode", 400, "errorMessage", "no image part named img")
                    : o("errorCode", 0, "errorMessage", "success", "urls", urls);
        }
        if (routerPrefix != null) {
            ex.getResponseHeaders().set("router_prefix", routerPrefix);
        }
        send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** File name -> bytes of the parts with that form name. The boundary comes from the body when the header lacks it. */
    static Map<String, byte[]> multipartFiles(byte[] body, String contentType, String field) {
        Map<String, byte[]> out = new LinkedHashMap<>();
        String boundary = null;
        if (contentType != null && contentType.contains("boundary=")) {
            boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        } else {
            String first = new String(body, 0, Math.min(body.length, 200), StandardCharsets.ISO_8859_1).split("\r\n")[0];
            if (first.startsWith("--")) {
                boundary = first.substring(2);
            }
        }
        if (boundary == null) {
            return out;
        }
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : all.split(Pattern.quote(delimiter))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String data = part.substring(split + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find() && name.group(1).equals(field)) {
                out.put(file.find() ? file.group(1) : "", data.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return out;
    }

    // ---- files ----

    private void files(HttpExchange ex, String path) throws IOException {
        while (filesHeld) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        if (filesDown) {
            send(ex, 503, "text/plain", ("file host down: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] data = catalog.files.get(path);
        if (data == null) {
            data = uploads.get(path);
        }
        if (data == null && (path.endsWith(".png") || path.endsWith(".mp4") || path.endsWith(".html"))) {
            data = generated.computeIfAbsent(path, p -> p.endsWith(".png") ? StubFiles.png(p)
                    : p.endsWith(".mp4") ? StubFiles.generate(p, 2048)
                    : ("<html><body><h1>" + p.substring(p.lastIndexOf('/') + 1) + "</h1><p>Stub page.</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        }
        if (data == null) {
            send(ex, 404, "text/plain", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".apk") ? "application/vnd.android.package-archive"
                : path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0;
        int to = data.length - 1;
        int status = 200;
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] r = range.substring(6).split("-", -1);
            try {
                from = r[0].isEmpty() ? Math.max(0, data.length - Integer.parseInt(r[1])) : Integer.parseInt(r[0]);
                to = r[0].isEmpty() || r[1].isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(r[1]), data.length - 1);
            } catch (NumberFormatException e) {
                from = data.length;
            }
            if (from >= data.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        byte[] slice = Arrays.copyOfRange(data, from, to + 1);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.getResponseHeaders().set("Content-Length", String.valueOf(slice.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        int rate = fileRate;
        if (rate <= 0) {
            send(ex, status, type, slice);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, slice.length);
        try (OutputStream out = ex.getResponseBody()) {
            // A tenth of the rate every 100 ms.
            int chunk = Math.max(1, rate / 10);
            for (int at = 0; at < slice.length; at += chunk) {
                out.write(slice, at, Math.min(chunk, slice.length - at));
                out.flush();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    // ---- HTTP helpers ----

    private static JsonObject query(HttpExchange ex) {
        JsonObject q = new JsonObject();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                q.addProperty(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
