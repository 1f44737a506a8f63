// Stand-in for the app's HTTP API server (not available): answers the Retrofit endpoints on 127.0.0.1 from state it keeps.
package com.raldario.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

/**
 * Answers in the app's envelope {code, data, msg}: 200 success, 10013 session invalid, 10014
 * insufficient balance, 1012 wrong sign, 1014 no sign key, other codes as the app handles them.
 * Start alone: {@code java ... com.raldario.stubserver.StubServer [--port N] [seed.json]}; in the
 * app's own process (tests, app runs): {@link #shared()}, which also sets the system properties
 * {@code app.env.config} (read by AppEnvironmentHelper) and {@code app.env.redirect} (read by
 * RetrofitClient, sends calls to outside hosts here).
 */
public final class StubServer {
    public static final int OK = 200, SESSION_INVALID = 10013, INSUFFICIENT_BALANCE = 10014,
            SIGN_ERROR = 1012, SIGN_KEY_MISSING = 1014, BAD_PARAM = 400, NOT_FOUND = 404,
            ROOM_UNAVAILABLE = 2012, GIFT_OFF_SALE = 4007, TRANSFER_REFUSED = 2500, MUTE_VIP = 5452, KICK_VIP = 5453;

    /** The app's own Gson setup (utilcode GsonUtils): nulls written, no HTML escaping. */
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A business error returned in the envelope. */
    public static final class ApiError extends RuntimeException {
        public final int code;
        public ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    /** One request as a handler sees it. */
    public static final class Call {
        public final String method, path, rawBody;
        public final Map<String, List<String>> query;
        public final JsonObject body;
        public final Map<String, String> headers;
        public Store.User user;

        Call(String method, String path, Map<String, List<String>> query, String rawBody, Map<String, String> headers) {
            this.method = method; this.path = path; this.query = query; this.rawBody = rawBody; this.headers = headers;
            JsonObject b = new JsonObject();
            if (rawBody != null && rawBody.trim().startsWith("{")) b = JsonParser.parseString(rawBody).getAsJsonObject();
            else if (rawBody != null && rawBody.contains("=")) {
                for (Map.Entry<String, List<String>> e : parseQuery(rawBody).entrySet()) b.addProperty(e.getKey(), e.getValue().get(0));
            }
            this.body = b;
        }

        /** A parameter from the query or the body; null when absent. */
        public String str(String name) {
            List<String> q = query.get(name);
            if (q != null && !q.isEmpty()) return q.get(0);
            JsonElement e = body.get(name);
            if (e == null || e.isJsonNull()) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The first of the names given that is present; 400 when none is. */
        public String need(String... names) {
            for (String name : names) {
                String v = str(name);
                if (v != null && !v.isEmpty()) return v;
            }
            throw new ApiError(BAD_PARAM, names[0] + " is required");
        }

        public long num(String name, long def) {
            String v = str(name);
            if (v == null || v.isEmpty()) return def;
            try { return (long) Double.parseDouble(v); } catch (NumberFormatException e) { throw new ApiError(BAD_PARAM, name + " is not a number"); }
        }

        public List<String> list(String name) {
            List<String> out = new ArrayList<>();
            if (query.containsKey(name)) { for (String s : query.get(name)) for (String p : s.split(",")) if (!p.isEmpty()) out.add(p); return out; }
            JsonElement e = body.get(name);
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
            else if (e != null && e.isJsonPrimitive()) for (String p : e.getAsString().split(",")) if (!p.isEmpty()) out.add(p);
            return out;
        }

        public Store.User me() { return user; }
    }

    public interface Handler { Object handle(Call c) throws Exception; }

    static final class Route {
        final Handler handler; final boolean auth, signed;
        Route(Handler h, boolean auth, boolean signed) { this.handler = h; this.auth = auth; this.signed = signed; }
    }

    private static StubServer shared;

    public final Store store;
    public RoomEvents events = RoomEvents.NONE;
    final KeyPair signKeys;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();

    public StubServer(int port, String seedPath) throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        signKeys = g.generateKeyPair();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
        http.createContext("/", this::serve);
        store = new Store(this);
        if (seedPath != null) store.loadSeed(seedPath);
        AccountRoutes.register(this);
        RoomRoutes.register(this);
        PlayRoutes.register(this);
        http.start();
    }

    /** The one in-process server: started on first use, with the app pointed at it. */
    public static synchronized StubServer shared() throws Exception {
        if (shared == null) {
            shared = new StubServer(0, System.getProperty("stub.server.seed"));
            shared.events = new ImHubRoomEvents();
        }
        shared.pointAppHere();
        return shared;
    }

    /**
     * Points the app at this server (app.env.config, app.env.redirect); a run that names its own
     * environment keeps it. Each Robolectric sandbox has its own server and sets them anew.
     */
    void pointAppHere() {
        String given = System.getProperty("app.env.config"), env = envConfigJson();
        if (given != null && !given.equals(System.getProperty("stub.server.env"))) return;
        System.setProperty("app.env.config", env);
        System.setProperty("stub.server.env", env);
        System.setProperty("app.env.redirect", baseUrl());
    }

    public static void main(String[] args) throws Exception {
        int port = 8787;
        String seed = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[++i]);
            else seed = args[i];
        }
        StubServer s = new StubServer(port, seed);
        System.out.println("Stand-in server on " + s.baseUrl());
        System.out.println("Run the app with -Dapp.env.config='" + s.envConfigJson() + "' -Dapp.env.redirect=" + s.baseUrl());
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public String signPublicKey() { return Base64.getEncoder().encodeToString(signKeys.getPublic().getEncoded()); }

    /** The EnvConfig JSON that AppEnvironmentHelper reads from app.env.config. */
    public String envConfigJson() {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("tag", "stub"); item.put("name", "stand-in"); item.put("baseUrl", baseUrl());
        item.put("baseH5Url", baseUrl() + "h5"); item.put("agoraAppId", "stub-agora"); item.put("idolAgoraAppId", "stub-agora");
        item.put("timAppKey", "stub-tim"); item.put("signPublicKey", signPublicKey()); item.put("appsFlyerKey", "stub-af");
        item.put("appShareUrl", baseUrl() + "h5/share"); item.put("captcha", "stub-captcha");
        Map<String, Object> cfg = new LinkedHashMap<>();
        cfg.put("appEnv", "stub"); cfg.put("canChangeEnv", true); cfg.put("defEnv", item); cfg.put("envItemList", List.of(item));
        return GSON.toJson(cfg);
    }

    public void stop() { http.stop(0); }

    // ---- routing ----

    /** Registers a handler; "GET /path". auth: needs a valid token. */
    void on(String key, boolean auth, Handler h) { routes.put(key, new Route(h, auth, false)); }

    void on(String key, Handler h) { on(key, true, h); }

    /** A @CheckSign endpoint: token and a valid signature. */
    void signed(String key, Handler h) { routes.put(key, new Route(h, true, true)); }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] raw = readAll(ex.getRequestBody());
            if ((path.startsWith("/oss/") && !path.equals("/oss/sts")) || path.startsWith("/" + Files.BUCKET + "/") || path.startsWith("/h5")) { Files.serve(this, ex, method, path, raw); return; }
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
            Call c = new Call(method, path, parseQuery(ex.getRequestURI().getRawQuery()), new String(raw, StandardCharsets.UTF_8), headers);
            Object reply;
            try {
                reply = dispatch(c);
            } catch (ApiError e) {
                reply = envelope(e.code, null, e.getMessage());
            }
            send(ex, 200, "application/json", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object dispatch(Call c) throws Exception {
        if (c.path.equals("/v2/oauth/token/")) return AccountRoutes.tikTokToken(this, c); // TikTok's own answer shape
        Route r = routes.get(c.method + " " + c.path);
        if (r == null) throw new ApiError(NOT_FOUND, "no such endpoint: " + c.method + " " + c.path);
        if (r.auth) {
            c.user = store.userByToken(bearer(c));
            if (c.user == null) throw new ApiError(SESSION_INVALID, "Session expired, please log in again");
        } else {
            c.user = store.userByToken(bearer(c));
        }
        if (r.signed) checkSign(c);
        synchronized (store) {
            return envelope(OK, r.handler.handle(c), null);
        }
    }

    private static String bearer(Call c) {
        String a = c.headers.get("authorization");
        return a != null && a.startsWith("Bearer ") ? a.substring(7) : null;
    }

    /** A JSON object from key, value pairs. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page of a list: pageNum from 1. */
    static <T> List<T> page(List<T> all, Call c) {
        int size = (int) Math.max(1, c.num("pageSize", 20)), num = (int) Math.max(1, c.num("pageNum", 1));
        int from = Math.min(all.size(), (num - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Map<String, Object> envelope(int code, Object data, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code); m.put("data", data); m.put("msg", msg);
        return m;
    }

    // ---- signing ----

    /** The key handed out by /app/user/getUserPrivateKey: the user's sign secret, encrypted with our private key. */
    String encryptForApp(String secret) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, signKeys.getPrivate());
        return Base64.getEncoder().encodeToString(cipher.doFinal(secret.getBytes(StandardCharsets.UTF_8)));
    }

    /** The app's rule: MD5 of the JSON of {nonce, params: body, privateKey, timestamp} in key order, upper case. */
    static String sign(String secret, String body, String nonce, String timestamp) throws Exception {
        TreeMap<String, String> m = new TreeMap<>();
        m.put("privateKey", secret); m.put("params", body == null ? "" : body); m.put("nonce", nonce); m.put("timestamp", timestamp);
        byte[] d = MessageDigest.getInstance("MD5").digest(GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    private void checkSign(Call c) throws Exception {
        Store.SignKey key = store.signKeys.get(c.user.userId);
        if (key == null || key.expiresAt < System.currentTimeMillis()) throw new ApiError(SIGN_KEY_MISSING, "sign key missing or expired");
        String nonce = c.headers.get("nonce"), ts = c.headers.get("timestamp"), sign = c.headers.get("sign");
        if (nonce == null || ts == null || sign == null) throw new ApiError(SIGN_ERROR, "request is not signed");
        if (!sign(key.secret, c.rawBody, nonce, ts).equals(sign)) throw new ApiError(SIGN_ERROR, "sign error");
        if (!key.nonces.add(nonce)) throw new ApiError(SIGN_ERROR, "nonce already used");
    }

    // ---- plumbing ----

    static Map<String, List<String>> parseQuery(String q) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) return m;
        for (String part : q.split("&")) {
            int i = part.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? part : part.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(part.substring(i + 1), StandardCharsets.UTF_8);
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return m;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }
}
