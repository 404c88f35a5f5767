// Part of the backend stand-in (stubs/server): the server's state in memory, seeded from stubserver/seed.json
// (users, rooms, gifts and the server's settings), and the views of it that several endpoints share.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static stubserver.StubServer.fail;

final class Db {
    final StubServer srv;
    final JSONObject conf;
    final Map<Long, JSONObject> users = new LinkedHashMap<>();
    final Map<Long, byte[][]> keys = new HashMap<>();
    final Map<String, Long> phones = new HashMap<>();
    /** phone -> {code, type, issued ms}. */
    final Map<String, String[]> sms = new HashMap<>();
    final Set<String> usedTickets = new LinkedHashSet<>();
    final Map<Long, JSONObject> rooms = new LinkedHashMap<>();
    final Map<String, JSONObject> gifts = new LinkedHashMap<>();
    final Map<Long, Set<Long>> follows = new HashMap<>();
    final Map<Long, Set<Long>> blacks = new HashMap<>();
    /** Private messages, oldest first. */
    final List<JSONObject> msgs = new ArrayList<>();
    /** Dynamics (posts), newest first. */
    final List<JSONObject> dynamics = new ArrayList<>();
    /** Coin and money movements: {uid, kind coin|money, change, has, text, created_at}. */
    final List<JSONObject> coinLog = new ArrayList<>();
    /** Gifts given: {uid, to_uid, room_id, gift_id, number, price, created_at}. */
    final List<JSONObject> giftLog = new ArrayList<>();
    /** Profile visits: {uid (visitor), to_uid, created_at}. */
    final List<JSONObject> views = new ArrayList<>();
    final List<JSONObject> tickets = new ArrayList<>();
    final List<JSONObject> orders = new ArrayList<>();
    final List<JSONObject> events = new ArrayList<>();
    long seq = 1000;
    long nextUid;

    Db(StubServer srv) throws IOException {
        this.srv = srv;
        JSONObject seed = JSON.parseObject(readSeed());
        conf = seed.getJSONObject("config");
        for (Object o : seed.getJSONArray("users")) {
            JSONObject u = newUser(((JSONObject) o).getLongValue("uid"), ((JSONObject) o).getString("phone"));
            u.putAll((JSONObject) o);
        }
        nextUid = users.keySet().stream().mapToLong(Long::longValue).max().orElse(10000) + 1;
        for (Object o : seed.getJSONArray("rooms")) {
            JSONObject r = (JSONObject) o;
            room(r.getLongValue("id")).putAll(r);
        }
        for (Object o : seed.getJSONArray("gifts")) gifts.put(((JSONObject) o).getString("id"), (JSONObject) o);
        for (Object o : seed.getJSONArray("follows")) {
            JSONArray f = (JSONArray) o;
            follows(f.getLongValue(0)).add(f.getLongValue(1));
        }
        for (Object o : seed.getJSONArray("dynamics")) {
            JSONObject d = (JSONObject) o;
            d.put("id", ++seq);
            d.put("created_at", now() - d.getLongValue("ago_min") * 60000);
            d.put("likes", new JSONArray());
            d.put("comments", new JSONArray());
            dynamics.add(d);
        }
    }

    private static String readSeed() throws IOException {
        String file = System.getProperty("stub.seed");
        if (file != null) return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        try (InputStream in = Db.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IOException("stubserver/seed.json is not on the class path");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static long now() {
        return System.currentTimeMillis();
    }

    long id() {
        return ++seq;
    }

    // ---------------------------------------------------------------- users

    JSONObject newUser(long uid, String phone) {
        JSONObject u = new JSONObject(true);
        u.put("uid", uid);
        u.put("phone", phone == null ? "" : phone);
        u.put("nickname", "用户" + uid);
        u.put("avatar", conf.getJSONArray("default_avatar_list").getString((int) (uid % conf.getJSONArray("default_avatar_list").size())));
        u.put("gender", 0);
        u.put("birthday", 20000101L);
        for (String k : new String[]{"sign", "city", "province", "height", "weight", "job", "background", "sign_audio", "avatar_frame", "chat_frame", "pet", "card_name", "card_id", "bank_id", "ali_id"})
            u.put(k, "");
        u.put("coins", 0L);
        u.put("money", 0L);
        u.put("wealth_exp", 0L);
        u.put("live_exp", 0L);
        u.put("created_at", now());
        u.put("last_online_at", now());
        u.put("settings", new JSONObject());
        u.put("tag_list", new JSONArray());
        u.put("photos", new JSONArray());
        u.put("videos", new JSONArray());
        u.put("bag", new JSONObject());
        u.put("remarks", new JSONObject());
        users.put(uid, u);
        if (phone != null && !phone.isEmpty()) phones.put(phone, uid);
        return u;
    }

    JSONObject user(long uid) {
        JSONObject u = users.get(uid);
        if (u == null || u.getIntValue("closed") == 1) throw fail("user_404", "用户不存在");
        return u;
    }

    Set<Long> follows(long uid) {
        return follows.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    Set<Long> blacks(long uid) {
        return blacks.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    List<Long> fans(long uid) {
        List<Long> l = new ArrayList<>();
        for (Map.Entry<Long, Set<Long>> e : follows.entrySet()) if (e.getValue().contains(uid)) l.add(e.getKey());
        return l;
    }

    String setting(JSONObject u, String key, String def) {
        String v = u.getJSONObject("settings").getString(key);
        return v == null ? def : v;
    }

    /** Level from experience with the thresholds of config.levels: level n needs levels[n]. */
    int level(long exp) {
        JSONArray t = conf.getJSONArray("levels");
        int lv = 0;
        for (int i = 0; i < t.size(); i++) if (exp >= t.getLongValue(i)) lv = i;
        return lv;
    }

    /** Percent of the way to the next level, a bare number ("42"): the app parses it and adds the "%". */
    String nextPercent(long exp) {
        JSONArray t = conf.getJSONArray("levels");
        int lv = level(exp);
        if (lv + 1 >= t.size()) return "100";
        long lo = t.getLongValue(lv), hi = t.getLongValue(lv + 1);
        return String.valueOf((exp - lo) * 100 / (hi - lo));
    }

    int wealth(JSONObject u) {
        return level(u.getLongValue("wealth_exp"));
    }

    int live(JSONObject u) {
        return level(u.getLongValue("live_exp"));
    }

    int age(JSONObject u) {
        // birthday is yyyyMMdd, as the app's birthday picker writes it
        return (int) Math.max(0, Calendar.getInstance().get(Calendar.YEAR) - u.getLongValue("birthday") / 10000);
    }

    static String ago(long ms) {
        long m = (now() - ms) / 60000;
        if (m < 1) return "刚刚";
        if (m < 60) return m + "分钟前";
        if (m < 1440) return m / 60 + "小时前";
        return m / 1440 + "天前";
    }

    static String date(long ms) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(ms));
    }

    /** Room the user is in now (0 if none). */
    long inRoom(long uid) {
        for (JSONObject r : rooms.values()) if (r.getJSONArray("online").contains(uid)) return r.getLongValue("id");
        return 0;
    }

    String distance(JSONObject a, JSONObject b) {
        if (a == null || !a.containsKey("x") || !b.containsKey("x")) return "";
        double dx = (a.getDoubleValue("x") - b.getDoubleValue("x")) * 111.0, dy = (a.getDoubleValue("y") - b.getDoubleValue("y")) * 111.0 * Math.cos(Math.toRadians(a.getDoubleValue("x")));
        double km = Math.sqrt(dx * dx + dy * dy);
        return km < 1 ? (int) (km * 1000) + "m" : String.format("%.1fkm", km);
    }

    /** The short user view of every list (near, follows, fans, visitors, rank, room audience ...). */
    JSONObject brief(JSONObject u, JSONObject viewer) {
        JSONObject o = new JSONObject(true);
        long uid = u.getLongValue("uid");
        o.put("uid", uid);
        o.put("nickname", remark(viewer, u));
        o.put("avatar", u.getString("avatar"));
        o.put("sign", u.getString("sign"));
        o.put("gender", u.getIntValue("gender"));
        o.put("age", String.valueOf(age(u)));
        o.put("city", u.getString("city"));
        o.put("noble_level", u.getIntValue("noble_level"));
        o.put("live_level", live(u));
        o.put("wealth_level", wealth(u));
        o.put("avatar_frame", u.getString("avatar_frame"));
        o.put("avatar_frame_pro", "");
        long in = inRoom(uid);
        JSONObject own = rooms.get(uid);
        o.put("in_room", String.valueOf(in));
        o.put("is_live", own != null && own.getIntValue("is_live") == 1 && in == uid ? "1" : "0");
        o.put("room_cover", own == null ? u.getString("avatar") : own.getString("room_cover"));
        o.put("in_club_name", "");
        o.put("in_club_level", "");
        o.put("in_club_ward", 0);
        o.put("is_fav", viewer != null && follows(viewer.getLongValue("uid")).contains(uid) ? 1 : 0);
        o.put("last_online_at_text", ago(u.getLongValue("last_online_at")));
        o.put("distance_text", distance(viewer, u));
        return o;
    }

    String remark(JSONObject viewer, JSONObject u) {
        String r = viewer == null ? null : viewer.getJSONObject("remarks").getString(u.getString("uid"));
        return r == null || r.isEmpty() ? u.getString("nickname") : r;
    }

    JSONArray briefs(Collection<Long> uids, JSONObject viewer) {
        JSONArray a = new JSONArray();
        for (long uid : uids) {
            JSONObject u = users.get(uid);
            if (u != null && u.getIntValue("closed") == 0) a.add(brief(u, viewer));
        }
        return a;
    }

    /** One page (20 a page, 1-based) of a list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static <T> List<T> page(List<T> all, StubServer.Req r) {
        return page(all, r.page(), 20);
    }

    static <T> List<T> filter(Collection<T> all, Predicate<T> p) {
        List<T> l = new ArrayList<>();
        for (T t : all) if (p.test(t)) l.add(t);
        return l;
    }

    // ---------------------------------------------------------------- coins

    /** Takes coins (refused with no_coin when the balance is short) and logs it. */
    void spend(JSONObject u, long coins, String text) {
        if (coins <= 0) return;
        if (u.getLongValue("coins") < coins) throw fail("no_coin", "金币不足，请充值");
        u.put("coins", u.getLongValue("coins") - coins);
        u.put("wealth_exp", u.getLongValue("wealth_exp") + coins);
        log(u, "coin", -coins, text);
    }

    void addCoins(JSONObject u, long coins, String text) {
        if (coins == 0) return;
        u.put("coins", u.getLongValue("coins") + coins);
        log(u, "coin", coins, text);
    }

    /** Earnings (money, in coin units) of a receiver. */
    void addMoney(JSONObject u, long money, String text) {
        if (money == 0) return;
        u.put("money", u.getLongValue("money") + money);
        log(u, "money", money, text);
    }

    private void log(JSONObject u, String kind, long change, String text) {
        JSONObject l = new JSONObject(true);
        l.put("id", id());
        l.put("uid", u.getLongValue("uid"));
        l.put("kind", kind);
        l.put("change", change);
        l.put("has", u.getLongValue(kind.equals("coin") ? "coins" : "money"));
        l.put("text", text);
        l.put("created_at", now());
        coinLog.add(l);
    }

    // ---------------------------------------------------------------- rooms

    /** The room of its owner (room id = owner uid), created on first use. */
    JSONObject room(long id) {
        JSONObject r = rooms.get(id);
        if (r != null) return r;
        JSONObject u = users.get(id);
        if (u == null) throw fail("room_404", "房间不存在");
        r = new JSONObject(true);
        r.put("id", id);
        r.put("room_title", u.getString("nickname") + "的房间");
        r.put("room_notice", "");
        r.put("room_notice_content", "");
        r.put("room_cover", u.getString("avatar"));
        r.put("background", conf.getString("room_background"));
        r.put("room_password", "");
        r.put("is_live", 0);
        r.put("free_talk", 0);
        r.put("seat_score", 0);
        r.put("zone_id", "");
        r.put("created_at", now());
        JSONArray seats = new JSONArray();
        for (int i = 1; i <= 8; i++) {
            JSONObject s = new JSONObject(true);
            s.put("seat", i);
            s.put("uid", 0L);
            s.put("mute", 0);
            s.put("close", 0);
            s.put("video", 0);
            s.put("game", 0);
            s.put("score", 0L);
            seats.add(s);
        }
        r.put("seats", seats);
        r.put("online", new JSONArray());
        r.put("admins", new JSONArray());
        r.put("members", new JSONArray());
        r.put("join_requests", new JSONArray());
        r.put("want_talk", new JSONArray());
        r.put("kicked", new JSONObject());
        r.put("shut_up", new JSONArray());
        r.put("msgs", new JSONArray());
        rooms.put(id, r);
        return r;
    }

    // ---------------------------------------------------------------- texts

    String agreement(String type) {
        JSONObject a = conf.getJSONObject("agreements");
        String text = a.getString(type == null || !a.containsKey(type) ? "service" : type);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + text.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>") + "</body></html>";
    }
}
