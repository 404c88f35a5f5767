// Stand-in for the app's own HTTP backend (and the publisher of its MQTT pushes), for local runs and tests:
// a JDK HttpServer on 127.0.0.1 that opens the crypto_box-sealed _sign of signed requests, keeps state in
// memory (seeded from stubserver/seed.json) and seals its answers the way http/MySingleton opens them.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    /** Root of this server's MQTT topics: a number of its own, so servers in other JVMs on the same broker do not cross. */
    static final String TOPICS = "chat/" + (100000 + new java.util.Random().nextInt(900000)) + "/";
    /** Paths a client may call before it holds a server key (no _sign). */
    private static final Set<String> UNSIGNED = Set.of("user/sms", "user/login-phone", "user/login-phone-fast",
            "user/login-wx", "user/login-qq", "user/login-google", "user/info", "user/agreement", "test.json");
    /** user/info keys answered without sign-in (the app asks them before login). */
    private static final Set<String> UNSIGNED_KEYS = Set.of("app_notice", "domain", "file_domain");

    private final HttpServer http;
    private final Front front;
    private final ExecutorService pool;
    final Db db;
    final Mqtt mqtt;
    final Map<String, Api> routes = new HashMap<>();
    final Map<String, Api> keys = new HashMap<>();
    final Map<String, Api> pages = new HashMap<>();
    UserApi user;
    RoomApi room;
    GameApi game;
    PkApi pk;
    /** Uploaded files (the OSS stand-in: PUT /<bucket>/<path>), served back at /<path>. */
    final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();

    /** An endpoint, a user/info key or a user/page name: returns its answer (JSONObject fields or a key's value). */
    interface Api {
        Object call(Req r) throws Exception;
    }

    /** A refused request: {"status":"error","err_code":code,"err_msg":msg,...extra}. */
    static final class Fail extends RuntimeException {
        final String code;
        final JSONObject extra;

        Fail(String code, String msg, JSONObject extra) {
            super(msg);
            this.code = code;
            this.extra = extra;
        }
    }

    static Fail fail(String code, String msg) {
        return new Fail(code, msg, null);
    }

    private StubServer(int port, String mqttUrl) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        front = new Front(port, http.getAddress().getPort());
        db = new Db(this);
        mqtt = new Mqtt(mqttUrl);
        user = UserApi.register(this);
        room = RoomApi.register(this);
        MoneyApi.register(this);
        DatingApi.register(this);
        ClubApi.register(this);
        game = GameApi.register(this);
        pk = PkApi.register(this);
        MeApi.register(this);
        HomeApi.register(this);
        http.createContext("/", this::handle);
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0: any free port), MQTT broker from property stub.mqtt. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, System.getProperty("stub.mqtt", "tcp://127.0.0.1:1883"));
    }

    public int port() {
        return front.port();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        front.close();
        http.stop(0);
        pool.shutdownNow();
        mqtt.close();
    }

    /** The last SMS code issued for a phone number, or null. */
    public synchronized String lastSmsCode(String phone) {
        String[] c = db.sms.get(phone);
        return c == null ? null : c[0];
    }

    /** The uid registered for a phone number, or 0. */
    public synchronized long uidOfPhone(String phone) {
        Long uid = db.phones.get(phone);
        return uid == null ? 0 : uid;
    }

    /** A user's coin balance. */
    public synchronized long coins(long uid) {
        return db.user(uid).getLongValue("coins");
    }

    /** Moves the gifts a user has received so far back in time by ms (tests of past rank periods and events). */
    public synchronized void backdateGifts(long toUid, long ms) {
        for (JSONObject l : db.giftLog) if (l.getLongValue("to_uid") == toUid) l.put("created_at", l.getLongValue("created_at") - ms);
    }

    /** A copy of the stored profile of a user (null if unknown). */
    public synchronized JSONObject profile(long uid) {
        JSONObject u = db.users.get(uid);
        return u == null ? null : JSON.parseObject(JSON.toJSONString(u));
    }

    /** A copy of a room's stored state (online, seats, want_talk, admins, members, shut_up, room_password, msgs, pk ...). */
    public synchronized JSONObject roomState(long id) {
        return JSON.parseObject(JSON.toJSONString(db.room(id)));
    }

    /** The PK a host is in, as the rooms are told of it (pk_stage, pk_win_uid, pk_user_list ...), or null. */
    public synchronized JSONObject pk(long uid) {
        return pk.data(uid);
    }

    /** Sets a server setting (seed.json "config", e.g. live_needs_auth); returns the value it replaces. */
    public synchronized Object config(String key, Object value) {
        return db.conf.put(key, value);
    }

    /** Sets a stored field of a user (tests: a state the app's own flows cannot reach, e.g. a passed face check). */
    public synchronized void set(long uid, String key, Object value) {
        db.user(uid).put(key, value);
    }

    /** Books coins and earnings (cents) to a user, logged as the server logs them (either may be negative). */
    public synchronized void credit(long uid, long coins, long cents, String text) {
        db.addCoins(db.user(uid), coins, text);
        db.addMoney(db.user(uid), cents, text);
    }

    /** Runs an endpoint as a signed-in user (the other side of a chat or call in tests); returns its answer. */
    public synchronized JSONObject act(long uid, String path, String... params) {
        Req r = new Req(this, "GET", path);
        for (int i = 0; i + 1 < params.length; i += 2) r.p.put(params[i], params[i + 1]);
        r.uid = uid;
        r.me = db.user(uid);
        try {
            Object res = (path.equals("user/page") ? pages.get(r.s("name")) : routes.get(path)).call(r);
            return res instanceof JSONObject ? (JSONObject) res : new JSONObject();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Copies of a user's tickets (feedback and reports), oldest first. */
    public synchronized java.util.List<JSONObject> tickets(long uid) {
        java.util.List<JSONObject> l = new java.util.ArrayList<>();
        for (JSONObject t : db.tickets) if (t.getLongValue("uid") == uid) l.add(t.clone());
        return l;
    }

    /** Copies of the recharge orders a user has started (pay/start), oldest first. */
    public synchronized java.util.List<JSONObject> recharges(long uid) {
        java.util.List<JSONObject> l = new java.util.ArrayList<>();
        for (JSONObject o : db.orders) if ("recharge".equals(o.getString("kind")) && o.getLongValue("uid") == uid) l.add(o.clone());
        return l;
    }

    /** The id of a user's newest dynamic, or 0. */
    public synchronized long lastDynamic(long uid) {
        for (JSONObject d : db.dynamics) if (d.getLongValue("uid") == uid) return d.getLongValue("id");
        return 0;
    }

    /** Whether user a follows user b. */
    public synchronized boolean follows(long a, long b) {
        return db.follows(a).contains(b);
    }

    /** Whether user a has blacklisted user b. */
    public synchronized boolean blacklisted(long a, long b) {
        return db.blacks(a).contains(b);
    }

    /** A copy of the call between two users ({caller, callee, type, state ringing|talking, paid_min ...}), or null. */
    public synchronized JSONObject call(long a, long b) {
        JSONObject c = user.callOf(a, b);
        return c == null ? null : c.clone();
    }

    /** Copies of the stored private messages between two users, oldest first. */
    public synchronized java.util.List<JSONObject> messages(long a, long b) {
        java.util.List<JSONObject> l = new java.util.ArrayList<>();
        for (JSONObject m : db.msgs)
            if (m.getLongValue("uid") == a && m.getLongValue("to_uid") == b || m.getLongValue("uid") == b && m.getLongValue("to_uid") == a) l.add(m.clone());
        return l;
    }

    /** Publishes an app release as the operator would: soft_version answers it, its APK is served at its filename; returns the release it replaces. */
    public synchronized JSONObject publishRelease(JSONObject softVersion, byte[] apk) {
        if (apk != null) files.put(softVersion.getString("filename"), apk);
        return (JSONObject) db.conf.put("soft_version", softVersion);
    }

    /** A file name on this server (the app's file domain) as a full URL; full URLs are kept. */
    String url(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) return name == null ? "" : name;
        return baseUrl() + (name.startsWith("/") ? name.substring(1) : name);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        java.net.URI uri = ex.getRequestURI();
        // A doubled slash ("//user/close") reaches the server as a network-path reference: its first segment is the authority.
        String raw = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "") + uri.getRawPath();
        String path = pct(raw).replaceAll("/+", "/").replaceAll("^/|/$", "");
        Req r = null;
        JSONObject out;
        int httpStatus = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            r = new Req(this, ex.getRequestMethod(), path);
            parseQuery(r.p, ex.getRequestURI().getRawQuery());
            byte[] in = ex.getRequestBody().readAllBytes();
            if (in.length > 0 && "POST".equals(r.method)) parseForm(r.p, new String(in, StandardCharsets.UTF_8));
            String headerSign = ex.getRequestHeaders().getFirst("_sign");
            if (headerSign != null && !r.p.containsKey("_sign")) r.p.put("_sign", headerSign);
            if (r.method.equals("PUT")) {
                String name = path.replaceFirst("^oss/", "");
                files.put(name, in);
                synchronized (this) {
                    user.uploaded(name, in);
                }
                ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(in)) + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
                send(ex, 200, "text/plain", new byte[0]);
                log(r, "stored " + in.length + " bytes");
                return;
            }
            if (r.method.equals("GET") && files.containsKey(path)) {
                send(ex, 200, "application/octet-stream", files.get(path));
                return;
            }
            if (r.method.equals("GET") && path.matches(".*\\.(png|jpe?g|webp|gif|mp3|mp4|aac|m4a|svga|zip|apk)$")) {
                byte[] f = files.get(path);
                if (f == null && path.matches(".*\\.(png|jpe?g|webp|gif)$")) f = image(path);
                if (f == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, java.net.URLConnection.guessContentTypeFromName(path) == null ? "application/octet-stream" : java.net.URLConnection.guessContentTypeFromName(path), f);
                return;
            }
            if (path.equals("user/agreement") || path.equals("match-3/game")) {
                synchronized (this) {
                    body = (path.equals("match-3/game") ? game.match3Page(r.l("id")) : db.agreement(r.s("type"))).getBytes(StandardCharsets.UTF_8);
                }
                type = "text/html; charset=utf-8";
                send(ex, 200, type, body);
                log(r, "page");
                return;
            }
            synchronized (this) {
                out = answer(r);
            }
        } catch (Fail f) {
            out = error(f);
        } catch (Exception e) {
            e.printStackTrace();
            httpStatus = 500;
            out = error(fail("server_error", "stand-in server error: " + e));
        }
        log(r == null ? new Req(this, ex.getRequestMethod(), path) : r, out.getString("status") + (out.containsKey("err_code") ? " " + out.getString("err_code") : ""));
        if (r != null && r.clientPk != null && "ok".equals(out.getString("status"))) out = seal(r, out);
        body = JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        send(ex, httpStatus, type, body);
    }

    /** A stand-in picture for a file name the server holds no upload for: a square in a colour taken from the name. */
    private static byte[] image(String path) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() | 0x404040;
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private void log(Req r, String result) {
        StringBuilder q = new StringBuilder();
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            String k = e.getKey();
            if (k.startsWith("_") || k.equals("p") || k.equals("v") || k.equals("c") || k.equals("vs") || k.equals("sm_id") || k.equals("smei_id")) continue;
            String v = e.getValue();
            q.append(' ').append(k).append('=').append(v.length() > 40 ? v.substring(0, 40) + "…" : v);
        }
        System.out.println("[stub] " + r.method + " " + r.path + (r.uid != 0 ? " uid=" + r.uid : "") + q + " -> " + result);
    }

    /** Checks the envelope, runs the endpoint and returns its answer with status ok. */
    private JSONObject answer(Req r) throws Exception {
        if (r.p.containsKey("_sign") && r.p.containsKey("_public")) {
            r.uid = r.l("_uid");
            JSONObject u = db.users.get(r.uid);
            byte[][] kp = db.keys.get(r.uid);
            if (u == null || kp == null) throw fail("no_login", "请先登录");
            byte[] pk = b64(r.p.get("_public")), nonce = b64(r.p.get("_random"));
            byte[] plain = Nacl.open(b64(r.p.get("_sign")), nonce, pk, kp[1]);
            if (plain == null) throw fail("uid_or_token_err", "登录已失效，请重新登录");
            JSONObject sealed = JSON.parseObject(new String(plain, StandardCharsets.UTF_8));
            if (!String.valueOf(r.uid).equals(sealed.getString("_uid"))) throw fail("uid_or_token_err", "登录已失效，请重新登录");
            // The sealed copy holds the query's pieces as written, so they are decoded as query values are.
            for (String k : sealed.keySet()) if (!k.startsWith("_")) r.p.put(k, pct(sealed.getString(k)));
            if (u.getIntValue("closed") == 1) throw fail("no_login", "账号已注销");
            r.me = u;
            r.clientPk = pk;
            u.put("last_online_at", System.currentTimeMillis());
        } else if (!UNSIGNED.contains(r.path) || (r.path.equals("user/info") && !UNSIGNED_KEYS.containsAll(r.keys()))) {
            throw fail("no_login", "请先登录");
        }
        JSONObject out = new JSONObject(true);
        out.put("status", "ok");
        if (r.path.equals("user/info")) {
            for (String k : r.keys()) {
                Api a = keys.get(k);
                if (a == null) {
                    System.out.println("[stub] user/info: key not served: " + k);
                    continue;
                }
                Object v = a.call(r);
                // a key may answer under another name (Map.entry(name, value))
                if (v instanceof Map.Entry) out.put((String) ((Map.Entry<?, ?>) v).getKey(), ((Map.Entry<?, ?>) v).getValue());
                else out.put(k, v);
            }
            return out;
        }
        Api a = r.path.equals("user/page") ? pages.get(r.s("name").isEmpty() && r.p.containsKey("uid") ? "homepage" : r.s("name")) : routes.get(r.path);
        if (a == null) throw fail("not_served", "本地服务未提供: " + r.path + (r.path.equals("user/page") ? "?name=" + r.s("name") : ""));
        Object res = a.call(r);
        if (res instanceof Map) out.putAll((Map<String, Object>) res);
        return out;
    }

    private static JSONObject error(Fail f) {
        JSONObject o = new JSONObject(true);
        o.put("status", "error");
        o.put("err_code", f.code);
        o.put("err_msg", f.getMessage());
        if (f.extra != null) o.putAll(f.extra);
        return o;
    }

    /** {"_random": nonce, "_sign": crypto_box(answer, nonce, client public key, server secret key)}. */
    private JSONObject seal(Req r, JSONObject out) {
        byte[] nonce = Nacl.random(24);
        byte[] c = Nacl.box(JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8), nonce, r.clientPk, db.keys.get(r.uid)[1]);
        JSONObject o = new JSONObject(true);
        o.put("_random", Base64.getEncoder().encodeToString(nonce));
        o.put("_sign", Base64.getEncoder().encodeToString(c));
        return o;
    }

    static byte[] b64(String s) {
        try {
            return s == null ? null : Base64.getDecoder().decode(s.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Query values arrive un-encoded: split at "&" and the first "=", undo %XX (UTF-8) but keep "+". */
    static void parseQuery(Map<String, String> p, String raw) {
        if (raw == null) return;
        for (String piece : raw.split("&")) {
            int i = piece.indexOf('=');
            if (i <= 0) continue;
            put(p, pct(piece.substring(0, i)), pct(piece.substring(i + 1)));
        }
    }

    private static void parseForm(Map<String, String> p, String body) {
        for (String piece : body.split("&")) {
            int i = piece.indexOf('=');
            if (i <= 0) continue;
            put(p, URLDecoder.decode(piece.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(piece.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** A repeated key keeps its last non-empty value ("keys=&keys=X" gives X). */
    private static void put(Map<String, String> p, String k, String v) {
        if (!v.isEmpty() || !p.containsKey(k)) p.put(k, v);
    }

    private static String pct(String s) {
        if (s.indexOf('%') < 0) return s;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
                b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                byte[] u = String.valueOf(ch).getBytes(StandardCharsets.UTF_8);
                b.write(u, 0, u.length);
            }
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }

    /** One request: its path, its merged parameters (query, form, opened _sign) and its signed-in user. */
    static final class Req {
        final StubServer srv;
        final String method, path;
        final Map<String, String> p = new LinkedHashMap<>();
        long uid;
        JSONObject me;
        byte[] clientPk;

        Req(StubServer srv, String method, String path) {
            this.srv = srv;
            this.method = method;
            this.path = path;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String s(String k, String def) {
            String v = s(k);
            return v.isEmpty() ? def : v;
        }

        long l(String k) {
            try {
                return (long) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int i(String k) {
            return (int) l(k);
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        /** 1-based page number. */
        int page() {
            return Math.max(1, i("page"));
        }

        java.util.List<String> keys() {
            java.util.List<String> l = new java.util.ArrayList<>();
            for (String k : s("keys").split("\\|")) if (!k.trim().isEmpty()) l.add(k.trim());
            return l;
        }

        /** A required parameter: refused when missing. */
        String need(String k) {
            if (!has(k)) throw fail("param_error", "缺少参数 " + k);
            return s(k);
        }
    }
}
