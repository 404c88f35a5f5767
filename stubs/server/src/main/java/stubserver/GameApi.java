// Part of the backend stand-in (stubs/server): the room's games and music. Room music (catalogue, collect, play,
// paid song requests), the talent-show menu (skills ordered by gift), card flip, gift combining (gift-up), the
// monster battle (a round on the clock, pushed over MQTT) and match-3 matching with its skills and a plain game page.
// Coins are taken with Db.spend (no_coin when short); prizes go to the bag, drawn with a seeded random; records are kept.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer.Req;

import static stubserver.StubServer.fail;
import static stubserver.UserApi.obj;

final class GameApi {
    /** A room topic (the app reads room events only from topics naming "room"), shared by every room. */
    static final String MONSTER_TOPIC = StubServer.TOPICS + "room/monster";
    private final StubServer s;
    private final Db db;
    private final JSONObject conf;
    /** Draws of every game; seeded so that runs repeat (property stub.game.seed). */
    final Random rnd = new Random(Long.getLong("stub.game.seed", 20261217L));
    /** Song requests and game records: {type music|card|gift_up, uid, room_id, created_at, ...}. */
    private final List<JSONObject> records = new ArrayList<>();
    /** The monster round now running and the one before it. */
    private JSONObject monster, lastMonster;
    private final List<Integer> monsterResults = new ArrayList<>();
    private final JSONArray monsterMsgs = new JSONArray();
    /** Users waiting for a match-3 opponent: {uid, room_id}. */
    private final List<JSONObject> match3Queue = new ArrayList<>();
    private final List<JSONObject> match3Games = new ArrayList<>();

    private GameApi(StubServer s) {
        this.s = s;
        this.db = s.db;
        this.conf = s.db.conf.getJSONObject("games");
        // The catalogue's songs as files on the file domain (the copyrighted-music SDK downloads them): a short tone and a lyric file each.
        for (Object o : conf.getJSONArray("music")) {
            JSONObject m = (JSONObject) o;
            s.files.put("music/" + m.getString("id") + ".wav", tone(440 + 110 * s.files.size()));
            s.files.put("music/" + m.getString("id") + ".lrc", ("[00:00.00]" + m.getString("name") + "\n[00:01.00]" + m.getString("singer") + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    /** One second of a sine tone as an 8 kHz, 8-bit mono WAV file. */
    private static byte[] tone(int hz) {
        int n = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 100 * Math.sin(2 * Math.PI * hz * i / 8000.0)));
        return b.array();
    }

    static GameApi register(StubServer s) {
        GameApi a = new GameApi(s);
        a.routes();
        ScheduledExecutorService t = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread th = new Thread(r, "stub-monster");
            th.setDaemon(true);
            return th;
        });
        t.scheduleWithFixedDelay(a::monsterTick, 500, 500, TimeUnit.MILLISECONDS);
        return a;
    }

    private String url(String n) {
        return s.url(n);
    }

    private JSONObject gift(String id) {
        JSONObject g = db.gifts.get(id);
        if (g == null) throw fail("gift_404", "礼物不存在");
        return g;
    }

    private static JSONObject part(JSONObject u, String key) {
        JSONObject o = u.getJSONObject(key);
        if (o == null) u.put(key, o = new JSONObject(true));
        return o;
    }

    private static void addBag(JSONObject u, String giftId, int n) {
        JSONObject bag = u.getJSONObject("bag");
        bag.put(giftId, bag.getIntValue(giftId) + n);
    }

    private JSONObject prize(JSONObject g, int n) {
        return obj("id", Integer.parseInt(g.getString("id")), "name", g.getString("name"), "pic", url(g.getString("pic")), "number", String.valueOf(n),
                "price", g.getLongValue("price"), "bag_notice", "1");
    }

    private JSONObject who(JSONObject u, JSONObject viewer) {
        JSONObject b = db.brief(u, viewer);
        b.put("avatar", url(u.getString("avatar")));
        b.put("id", u.getLongValue("uid"));
        return b;
    }

    private JSONArray page(List<JSONObject> l, Req r, java.util.function.Function<JSONObject, JSONObject> view) {
        List<JSONObject> all = new ArrayList<>(l);
        Collections.reverse(all);
        JSONArray a = new JSONArray();
        for (JSONObject o : Db.page(all, r)) a.add(view.apply(o));
        return a;
    }

    private void record(Req r, String type, Object... kv) {
        JSONObject o = obj(kv);
        o.putAll(obj("id", db.id(), "type", type, "uid", r.uid, "room_id", r.l("room_id"), "created_at", Db.now()));
        records.add(o);
    }

    private List<JSONObject> records(Req r, String type, boolean all) {
        return Db.filter(records, o -> type.equals(o.getString("type")) && (all || o.getLongValue("uid") == r.uid));
    }

    // ---------------------------------------------------------------- shared with RoomApi (room/in, gift-log/create)

    /** The talent-show skills a room owner offers, with how often each was ordered. */
    JSONArray skills(long owner) {
        JSONArray a = new JSONArray();
        JSONObject u = db.users.get(owner);
        if (u == null || u.getJSONArray("skills") == null) return a;
        for (Object o : u.getJSONArray("skills")) {
            JSONObject k = (JSONObject) o;
            JSONObject g = gift(k.getString("gift_id"));
            a.add(obj("skill_id", k.getString("id"), "content", k.getString("content"), "count", String.valueOf(k.getIntValue("count")),
                    "gift_id", g.getString("id"), "gift_name", g.getString("name"), "gift_pic", url(g.getString("pic")), "gift_price", g.getLongValue("price")));
        }
        return a;
    }

    /** The match-3 game page of a user (or of the room owner), or "". */
    String match3Url(long uid) {
        for (JSONObject g : match3Games) if (g.getJSONArray("uids").contains(uid)) return g.getString("url");
        return "";
    }

    boolean match3Queued(long uid) {
        return match3Queue.stream().anyMatch(q -> q.getLongValue("uid") == uid);
    }

    /**
     * gift-log/create, before coins are taken: checks the requested song (music=...) and returns the talent-show skill
     * the gift orders (created_from=skill), null for other gifts.
     */
    JSONObject skillOf(Req r, JSONObject g, JSONObject to) {
        if (r.has("music")) song(JSON.parseObject(r.s("music")).getString("MusicId"), r.me);
        if (!r.s("created_from").contains("skill")) return null;
        JSONArray l = to.getJSONArray("skills");
        for (Object o : l == null ? new JSONArray() : l) {
            JSONObject k = (JSONObject) o;
            if (!k.getString("id").equals(r.s("skill_id"))) continue;
            if (!k.getString("gift_id").equals(g.getString("id"))) throw fail("param_error", "该节目需要赠送" + gift(k.getString("gift_id")).getString("name"));
            return k;
        }
        throw fail("skill_404", "节目不存在");
    }

    /**
     * gift-log/create, once paid: a skill order counts for the skill and the owner's day; a song request (music=...) with
     * the song gift is kept and sent to the room owner ("music_pay").
     */
    void onGift(Req r, JSONObject room, JSONObject g, JSONObject to, JSONObject skill) {
        if (skill != null) {
            skill.put("count", skill.getIntValue("count") + 1);
            int today = to.getLongValue("skill_day") == MoneyApi.dayStart(0) ? to.getIntValue("skill_day_count") : 0;
            to.put("skill_day", MoneyApi.dayStart(0));
            to.put("skill_day_count", today + 1);
        }
        if (r.has("music") && room != null && g.getString("id").equals(conf.getString("music_pay_gift"))) {
            JSONObject m = song(JSON.parseObject(r.s("music")).getString("MusicId"), r.me);
            record(r, "music", "to_uid", to.getLongValue("uid"), "content", r.s("content"), "music_id", m.getString("MusicId"));
            RoomApi.roomMsg(s, room, "music_pay", obj("content", r.s("content"), "created_at_text", Db.date(Db.now()), "music", m,
                    "user", obj("id", r.uid, "nickname", r.me.getString("nickname"), "avatar", url(r.me.getString("avatar")))));
        }
    }

    // ---------------------------------------------------------------- music

    private JSONObject song(String id, JSONObject me) {
        for (Object o : conf.getJSONArray("music")) {
            JSONObject m = (JSONObject) o;
            if (m.getString("id").equals(id)) {
                JSONArray singer = new JSONArray(List.of(m.getString("singer")));
                return obj("MusicId", id, "Name", m.getString("name"), "SingerSet", singer, "ComposerSet", singer, "LyricistSet", singer,
                        "TagSet", new JSONArray(), "Duration", m.getString("duration"), "is_collect", collected(me).contains(id) ? 1 : 0);
            }
        }
        throw fail("music_404", "歌曲不存在");
    }

    private JSONArray collected(JSONObject me) {
        JSONArray c = me.getJSONArray("music_collect");
        if (c == null) me.put("music_collect", c = new JSONArray());
        return c;
    }

    private List<JSONObject> songs(Req r) {
        List<JSONObject> l = new ArrayList<>();
        String type = r.s("type", "hot"), key = r.s("keyword");
        for (Object o : conf.getJSONArray("music")) {
            JSONObject m = (JSONObject) o;
            if (type.equals("collect") && !collected(r.me).contains(m.getString("id"))) continue;
            if (type.equals("search") && !(m.getString("name") + m.getString("singer")).contains(key)) continue;
            l.add(song(m.getString("id"), r.me));
        }
        return l;
    }

    // ---------------------------------------------------------------- card flip

    private JSONObject cardLevel(int level) {
        JSONArray l = conf.getJSONArray("card_levels");
        if (level < 1 || level > l.size()) throw fail("param_error", "档位不存在");
        return l.getJSONObject(level - 1);
    }

    private JSONObject cardView(Req r, JSONObject round, int level) {
        JSONObject lv = cardLevel(level);
        JSONArray cards = new JSONArray(), has = new JSONArray();
        if (round != null) {
            for (Object id : round.getJSONArray("cards")) {
                JSONObject g = gift((String) id);
                cards.add(obj("id", g.getString("id"), "name", g.getString("name"), "is_big", id.equals(lv.getString("big")) ? 1 : 0,
                        "pic", url(g.getString("pic")), "price", String.valueOf(g.getLongValue("price"))));
            }
            JSONObject flipped = round.getJSONObject("flipped");
            for (int seat = 1; seat <= 9; seat++) {
                String id = flipped.getString(String.valueOf(seat));
                JSONObject g = id == null ? null : gift(id);
                has.add(obj("card_gift_key", String.valueOf(seat), "id", id == null ? "" : id, "is_big", id != null && id.equals(lv.getString("big")) ? 1 : 0,
                        "name", g == null ? "" : g.getString("name"), "pic", g == null ? "" : url(g.getString("pic")), "num", 1, "seats", seat));
            }
        }
        return obj("card_gift_arr", cards, "has_gift_arr", has, "coin", String.valueOf(r.me.getLongValue("coins")), "level", level,
                "refresh_price", lv.getLongValue("refresh") + "金币刷新", "rule", conf.getString("card_rule"),
                "tips", "刷新将花费" + lv.getLongValue("refresh") + "金币重新发牌，确定刷新吗？", "card_tips", "每翻一张牌" + lv.getLongValue("flip") + "金币",
                "is_end", round == null || round.getIntValue("is_end") == 1 ? 1 : 0, "id", round == null ? "" : round.getString("id"));
    }

    private JSONObject deal(JSONObject me, int level) {
        JSONObject lv = cardLevel(level);
        List<String> cards = new ArrayList<>();
        cards.add(lv.getString("big"));
        JSONArray pool = lv.getJSONArray("pool");
        while (cards.size() < 9) cards.add(pool.getString(rnd.nextInt(pool.size())));
        Collections.shuffle(cards, rnd);
        JSONObject round = obj("id", String.valueOf(db.id()), "level", level, "cards", new JSONArray(new ArrayList<>(cards)), "left", new JSONArray(new ArrayList<>(cards)),
                "flipped", new JSONObject(true), "is_end", 0);
        part(me, "card").put(String.valueOf(level), round);
        part(me, "card").put("level", level);
        return round;
    }

    // ---------------------------------------------------------------- gift-up

    /** The bag gifts chosen as materials (one of each id), refused when one is not in the bag. */
    private List<JSONObject> materials(Req r) {
        List<JSONObject> l = new ArrayList<>();
        JSONObject bag = r.me.getJSONObject("bag");
        for (String id : r.need("select_gift_ids").split(",")) {
            if (id.trim().isEmpty()) continue;
            if (bag.getIntValue(id.trim()) < 1) throw fail("bag_not_enough", "背包中没有该礼物");
            l.add(gift(id.trim()));
        }
        if (l.size() > conf.getJSONObject("gift_up").getIntValue("max_select")) throw fail("param_error", "选择的材料太多");
        return l;
    }

    private long worth(List<JSONObject> l) {
        return l.stream().mapToLong(g -> g.getLongValue("price")).sum();
    }

    private long upFee(long worth, boolean safe) {
        JSONObject c = conf.getJSONObject("gift_up");
        return Math.max(1, worth * (c.getLongValue("fee_percent") + (safe ? c.getLongValue("safe_percent") : 0)) / 100);
    }

    // ---------------------------------------------------------------- monster

    private JSONObject mconf() {
        return conf.getJSONObject("monster");
    }

    private long readyMs() {
        return Long.getLong("stub.monster.ready_seconds", mconf().getLongValue("ready_seconds")) * 1000;
    }

    private long stepMs() {
        return Long.getLong("stub.monster.step_ms", mconf().getLongValue("step_ms"));
    }

    /** The current round, a new one once the last has rested: {id, start, ready_end, result (1..8), fires {place: {uid: n}}}. */
    private JSONObject monster() {
        long now = Db.now();
        if (monster == null || now >= arrived(monster) + mconf().getLongValue("rest_seconds") * 1000) {
            if (monster != null) {
                monsterResults.add(monster.getIntValue("result"));
                while (monsterResults.size() > 15) monsterResults.remove(0);
            }
            lastMonster = monster;
            monster = obj("id", String.valueOf(db.id()), "start", now, "ready_end", now + readyMs(), "step", stepMs(), "result", 1 + rnd.nextInt(8), "fires", new JSONObject(true));
        }
        return monster;
    }

    /** When the monster reaches its place: it moves half a place a step from place 0.5. */
    private static long arrived(JSONObject m) {
        return m.getLongValue("ready_end") + (m.getIntValue("result") * 2L - 1) * m.getLongValue("step");
    }

    private static float place(JSONObject m, long now) {
        if (now < m.getLongValue("ready_end")) return 0;
        return Math.min(m.getIntValue("result"), 0.5f * (1 + (now - m.getLongValue("ready_end")) / m.getLongValue("step")));
    }

    private static int fire(JSONObject m, int place, long uid) {
        JSONObject p = m.getJSONObject("fires").getJSONObject(String.valueOf(place));
        return p == null ? 0 : uid == 0 ? p.values().stream().mapToInt(v -> ((Number) v).intValue()).sum() : p.getIntValue(String.valueOf(uid));
    }

    private JSONObject monsterData(JSONObject m, JSONObject me) {
        long now = Db.now();
        JSONArray total = new JSONArray();
        int mine = 0;
        for (int p = 1; p <= 8; p++) {
            total.add(obj("number", fire(m, p, 0), "place", p));
            if (me != null) mine += fire(m, p, me.getLongValue("uid"));
        }
        JSONObject g = gift(mconf().getString("gift_id"));
        JSONObject c = obj("gift_id", g.getString("id"), "fire_png", url(g.getString("pic")), "fire_webp", url(g.getString("pic")),
                "boom_png", url("static/monster/bomb2.png"), "boom_webp", url("static/monster/bomb2.webp"), "monster_move_png", url("static/monster/1.png"),
                "monster_move_webp", url("static/monster/1.webp"), "monster_jump_png", url("static/monster/2.png"), "monster_jump_webp", url("static/monster/2.webp"),
                "monster_down_png", url("static/monster/3.png"), "monster_down_webp", url("static/monster/3.webp"));
        return obj("monster_background", url("static/monster/bg.png"), "monster_id", m.getString("id"), "monster_max_select", mconf().getLongValue("max_select") - mine,
                "monster_place", place(m, now), "monster_ready_time", Math.max(0, (m.getLongValue("ready_end") - now + 999) / 1000),
                "monster_result_list", new JSONArray(new ArrayList<>(monsterResults)), "monster_place_list", total, "monster_select_number", mconf().getJSONArray("select_number"),
                "monster_topic", new JSONArray(List.of(MONSTER_TOPIC)), "monster_bgm", "", "monster_config", c,
                "monster_result", now >= arrived(m) ? m.getIntValue("result") : 0);
    }

    private JSONObject monsterPanel(Req r) {
        JSONObject m = monster();
        JSONArray mine = new JSONArray(), bags = new JSONArray();
        JSONObject own = part(r.me, "monster_bags");
        for (int p = 1; p <= 8; p++) {
            mine.add(obj("number", fire(m, p, r.uid), "place", p));
            JSONObject b = own.getJSONObject(String.valueOf(p));
            bags.add(obj("number", 0, "place", p, "bag_pic", b == null ? "" : url("static/monster/bag.png"), "bag_monster_id", b == null ? null : b.getString("monster_id")));
        }
        return obj("monster_data", monsterData(m, r.me), "monster_place_data", mine, "monster_place_bag", bags, "coins", String.valueOf(r.me.getLongValue("coins")));
    }

    /** Pushes the round to the monster topic while it has fires on it: each second of the countdown, each step of the move. */
    private void monsterTick() {
        try {
            synchronized (s) {
                if (monster == null) return; // rounds start with the first visit to the panel
                JSONObject m = monster(), data = monsterData(m, null);
                String key = data.getString("monster_place") + "/" + data.getString("monster_ready_time");
                if (!m.getJSONObject("fires").isEmpty() && !key.equals(m.getString("pushed"))) {
                    m.put("pushed", key);
                    s.mqtt.publish(MONSTER_TOPIC, obj("type", "monster_data", "room_id", "monster", "created_at_ms", Db.now(), "data", data));
                }
            }
        } catch (RuntimeException e) {
            System.out.println("[stub] monster tick: " + e);
        }
    }

    private JSONObject monsterRound(Req r) {
        String id = r.need("monster_id");
        if (monster != null && id.equals(monster.getString("id"))) return monster;
        if (lastMonster != null && id.equals(lastMonster.getString("id"))) return lastMonster;
        throw fail("monster_404", "本轮已结束");
    }

    // ---------------------------------------------------------------- match-3

    private JSONObject skillView(JSONObject k, JSONObject me, boolean mini) {
        String code = k.getString("code");
        int n = part(me, "match3_skills").getIntValue(code);
        if (mini) return obj("code", code, "id", k.getString("id"), "intro", k.getString("intro"), "is_add", 1, "name", k.getString("name"), "number", n,
                "pic", url("static/match3/" + code + ".png"), "price", String.valueOf(k.getLongValue("price")));
        boolean free = k.getIntValue("is_default") == 1;
        return obj("id", k.getString("id"), "code", code, "name", k.getString("name"), "webp1", url("static/match3/" + code + "1.webp"), "webp2", url("static/match3/" + code + "2.webp"),
                "audio", "", "number", free ? 1 : n, "price", k.getLongValue("price"), "exp", "0", "lock", 0, "demand_sum", 0, "pic", url("static/match3/" + code + ".png"), "is_default", k.getIntValue("is_default"));
    }

    private JSONObject match3Skill(String key, String field, String value) {
        for (Object o : conf.getJSONArray(key)) if (((JSONObject) o).getString(field).equals(value)) return (JSONObject) o;
        return null;
    }

    /** Tells a player (match3_pk_create opens the game, match3_pk_end with no url closes it) and the player's room (match3_web_url). */
    private void match3Push(JSONObject q, String url) {
        long uid = q.getLongValue("uid"), room = q.getLongValue("room_id");
        JSONObject end = obj("is_close", 1, "close_time", 3), data = obj("match3_web_url", url, "uid", uid);
        if (url.isEmpty()) data.putAll(end);
        s.mqtt.publish(UserApi.userTopic(uid), obj("type", url.isEmpty() ? "match3_pk_end" : "match3_pk_create", "msg_id", "g" + db.id(), "uid", uid,
                "created_at_ms", Db.now(), "data", url.isEmpty() ? end : data));
        if (db.users.containsKey(room)) RoomApi.roomMsg(s, db.room(room), "match3_web_url", data);
    }

    private JSONObject match3Game(long id) {
        for (JSONObject g : match3Games) if (g.getLongValue("id") == id) return g;
        return null;
    }

    /** The game page (a game server's page for the real app): the two players and a give-up button, which ends the game by match-3/end, signed through the app's bridge (GameJS). */
    String match3Page(long id) {
        JSONObject g = match3Game(id);
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body><p>");
        if (g == null) return b.append("对局已结束</p></body></html>").toString();
        JSONArray uids = g.getJSONArray("uids");
        String q = "&id=" + id, names = db.user(uids.getLongValue(0)).getString("nickname") + " VS " + db.user(uids.getLongValue(1)).getString("nickname");
        return b.append(names.replace("&", "&amp;").replace("<", "&lt;")).append("</p><button onclick=\"fetch('").append(s.baseUrl())
                .append("match-3/end' + android.httpEncode('").append(q).append("') + '").append(q).append("')\">认输</button></body></html>").toString();
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        Map<String, StubServer.Api> R = s.routes, K = s.keys, P = s.pages;

        // ------------------------------------------------------------ music (host plays, audience requests with a gift)
        P.put("start_music", r -> obj("music_menu", conf.getJSONArray("music_menu"), "first", 0));
        R.put("music/list", r -> obj("list", Db.page(songs(r), r)));
        R.put("music/add-collect", r -> {
            String id = song(r.need("MusicId"), r.me).getString("MusicId");
            if (!collected(r.me).contains(id)) collected(r.me).add(id);
            return obj();
        });
        R.put("music/del-collect", r -> {
            collected(r.me).remove(song(r.need("music_qid"), r.me).getString("MusicId"));
            return obj();
        });
        R.put("music/play", r -> {
            JSONObject m;
            if (r.has("music_qid")) m = song(r.s("music_qid"), r.me);
            else {
                List<JSONObject> l = songs(r);
                if (l.isEmpty()) throw fail("music_404", "列表暂无歌曲");
                m = l.get(rnd.nextInt(l.size()));
            }
            // The play token is where the song file is fetched from.
            return obj("KTVMusicBaseInfo", m, "LyricsUrl", url("music/" + m.getString("MusicId") + ".lrc"), "PlayToken", url("music/" + m.getString("MusicId") + ".wav"),
                    "RequestId", String.valueOf(db.id()));
        });
        K.put("music_pay_gift", r -> {
            JSONObject g = gift(conf.getString("music_pay_gift"));
            return obj("id", g.getString("id"), "name", g.getString("name"), "pic", url(g.getString("pic")), "price", String.valueOf(g.getLongValue("price")),
                    "intro", g.getString("intro"), "send_number", new JSONArray(List.of(1)), "tips", new JSONArray());
        });
        R.put("music/history", r -> {
            String type = r.s("type", "my");
            long room = r.l("room_id");
            List<JSONObject> l = Db.filter(records(r, "music", !type.equals("my")), o -> room == 0 || o.getLongValue("room_id") == room);
            return obj("list", page(l, r, o -> {
                JSONObject by = db.users.get(o.getLongValue("uid")), owner = db.users.get(o.getLongValue("to_uid"));
                return obj("is_content", o.getString("content").isEmpty() ? 0 : 1, "content", o.getString("content"), "created_at_text", Db.date(o.getLongValue("created_at")),
                        "music_data", obj("name", song(o.getString("music_id"), r.me).getString("Name")), "created_by_arr", who(by, r.me), "room_user", who(owner, r.me));
            }));
        });

        // ------------------------------------------------------------ talent show
        K.put("default_skill_list", r -> conf.getJSONArray("default_skill_list"));
        K.put("skill_gift_list", r -> {
            JSONArray a = new JSONArray();
            for (Object id : conf.getJSONArray("skill_gift_ids")) {
                JSONObject g = gift((String) id);
                a.add(obj("id", g.getString("id"), "name", g.getString("name"), "pic", url(g.getString("pic")), "intro", g.getString("intro"), "end_at_text", "",
                        "price", g.getLongValue("price"), "paint", g.getIntValue("paint"), "combo", false, "send_number", new JSONArray(List.of(1)), "tips", new JSONArray()));
            }
            return a;
        });
        K.put("skill_list", r -> skills(r.has("uid") ? r.l("uid") : r.uid));
        K.put("day_user_skill", r -> {
            JSONObject u = s.user.other(r);
            return String.valueOf(u.getLongValue("skill_day") == MoneyApi.dayStart(0) ? u.getIntValue("skill_day_count") : 0);
        });
        R.put("user/create-skill", r -> {
            String content = r.need("content");
            if (content.length() > 20) throw fail("param_error", "节目名称最多20个字");
            if (!conf.getJSONArray("skill_gift_ids").contains(r.need("gift_id"))) throw fail("gift_404", "请选择节目礼物");
            JSONArray l = r.me.getJSONArray("skills");
            if (l == null) r.me.put("skills", l = new JSONArray());
            l.add(obj("id", String.valueOf(db.id()), "content", content, "gift_id", r.s("gift_id"), "count", 0));
            RoomApi.roomMsg(s, db.room(r.uid), "skill_list", obj("skill_list", skills(r.uid)));
            return obj("skill_list", skills(r.uid));
        });
        R.put("user/delete-skill", r -> {
            JSONArray l = r.me.getJSONArray("skills");
            if (l == null || !l.removeIf(o -> ((JSONObject) o).getString("id").equals(r.s("skill_id")))) throw fail("skill_404", "节目不存在");
            RoomApi.roomMsg(s, db.room(r.uid), "skill_list", obj("skill_list", skills(r.uid)));
            return obj();
        });

        // ------------------------------------------------------------ card flip
        R.put("card/data", r -> {
            JSONObject c = part(r.me, "card");
            int level = r.has("level") ? r.i("level") : Math.max(1, c.getIntValue("level"));
            c.put("level", level);
            return cardView(r, c.getJSONObject(String.valueOf(level)), level);
        });
        R.put("card/refresh", r -> {
            int level = r.i("level");
            JSONObject lv = cardLevel(level), old = part(r.me, "card").getJSONObject(String.valueOf(level));
            // A round that has ended (or none yet) is dealt again for free; changing an open round costs the refresh price.
            if (old != null && old.getIntValue("is_end") == 0) db.spend(r.me, lv.getLongValue("refresh"), "翻牌刷新");
            return cardView(r, deal(r.me, level), level);
        });
        R.put("card/result", r -> {
            JSONObject c = part(r.me, "card"), round = null;
            for (String k : c.keySet()) if (c.get(k) instanceof JSONObject && c.getJSONObject(k).getString("id").equals(r.s("id"))) round = c.getJSONObject(k);
            if (round == null || round.getIntValue("is_end") == 1) throw fail("card_expired", "本轮已结束，请刷新后再试");
            int seat = r.i("seats");
            if (seat < 1 || seat > 9 || round.getJSONObject("flipped").containsKey(String.valueOf(seat))) throw fail("param_error", "这张牌已经翻开");
            JSONObject lv = cardLevel(round.getIntValue("level"));
            db.spend(r.me, lv.getLongValue("flip"), "翻牌");
            JSONArray left = round.getJSONArray("left");
            String id = (String) left.remove(rnd.nextInt(left.size()));
            round.getJSONObject("flipped").put(String.valueOf(seat), id);
            boolean big = id.equals(lv.getString("big"));
            if (big || left.isEmpty()) round.put("is_end", 1);
            JSONObject g = gift(id);
            addBag(r.me, id, 1);
            record(r, "card", "gift_id", id, "level", round.getIntValue("level"));
            return obj("coin", String.valueOf(r.me.getLongValue("coins")), "is_big", big ? 1 : 0, "bag_notice", "1", "card_audio", "", "up_audio", "",
                    "name", g.getString("name"), "num", 1, "is_end", round.getIntValue("is_end"), "is_pool", 0, "pic", url(g.getString("pic")),
                    "card_tips", "每翻一张牌" + lv.getLongValue("flip") + "金币", "refresh_price", lv.getLongValue("refresh") + "金币刷新");
        });
        R.put("card/history", r -> obj("list", page(records(r, "card", r.i("all") == 1), r, o -> {
            JSONObject g = gift(o.getString("gift_id"));
            return obj("created_at_text", Db.date(o.getLongValue("created_at")), "created_by_arr", who(db.users.get(o.getLongValue("uid")), r.me),
                    "gift", obj("num", "1", "pic", url(g.getString("pic"))), "level", o.getIntValue("level"), "id", o.getString("id"));
        })));

        // ------------------------------------------------------------ gift-up (combine bag gifts)
        R.put("gift-up/data", r -> {
            JSONObject c = conf.getJSONObject("gift_up");
            return obj("coin", String.valueOf(r.me.getLongValue("coins")), "max_select", c.getIntValue("max_select"), "rule", c.getString("rule"), "tips", c.getString("tips"));
        });
        R.put("gift-up/compute", r -> {
            List<JSONObject> l = materials(r);
            JSONArray sel = new JSONArray();
            for (JSONObject g : l) sel.add(obj("id", g.getString("id"), "name", g.getString("name"), "pic", url(g.getString("pic"))));
            return obj("price", String.valueOf(upFee(worth(l), r.i("is_safe") == 1)), "select_gift", sel, "select_price", String.valueOf(worth(l)));
        });
        R.put("gift-up/result", r -> {
            List<JSONObject> l = materials(r);
            boolean safe = r.i("is_safe") == 1;
            long worth = worth(l);
            db.spend(r.me, upFee(worth, safe), "礼物合成");
            boolean up = rnd.nextInt(100) < conf.getJSONObject("gift_up").getIntValue("up_percent");
            if (up || !safe) for (JSONObject g : l) addBag(r.me, g.getString("id"), -1);
            JSONArray prize = new JSONArray();
            JSONObject target = null;
            if (up) {
                for (JSONObject g : db.gifts.values())
                    if (g.getIntValue("physical") == 0 && g.getLongValue("price") > worth && (target == null || g.getLongValue("price") < target.getLongValue("price"))) target = g;
                if (target == null) target = l.get(0);
                addBag(r.me, target.getString("id"), 1);
                prize.add(prize(target, 1));
            }
            JSONArray sel = new JSONArray();
            for (JSONObject g : l) sel.add(obj("id", g.getString("id"), "num", 1, "pic", url(g.getString("pic"))));
            String text = up ? "合成成功，获得" + target.getString("name") : safe ? "合成失败，财神保护了你的材料" : "合成失败，材料已消耗";
            record(r, "gift_up", "safe", safe ? 1 : 0, "is_up", up ? "1" : "0", "text", text, "select", sel,
                    "up", up ? new JSONArray(List.of(obj("id", target.getString("id"), "num", 1, "pic", url(target.getString("pic"))))) : new JSONArray());
            return obj("coins", String.valueOf(r.me.getLongValue("coins")), "up_audio", "", "is_up", up ? 1 : 0, "prize", prize, "text", text);
        });
        R.put("gift-up/history", r -> obj("list", page(records(r, "gift_up", r.i("all") == 1), r, o ->
                obj("created_at_text", Db.date(o.getLongValue("created_at")), "created_by_arr", who(db.users.get(o.getLongValue("uid")), r.me), "id", o.getString("id"),
                        "safe", o.getIntValue("safe"), "is_up", o.getString("is_up"), "up_gift_text", o.getString("text"), "select_gift_arr", o.getJSONArray("select"),
                        "up_gift_arr", o.getJSONArray("up")))));

        // ------------------------------------------------------------ monster battle
        P.put("monster_panel", this::monsterPanel);
        K.put("monster_intro", r -> mconf().getString("intro"));
        K.put("monster_msg_history", r -> monsterMsgs);
        R.put("monster/send-msg", r -> {
            String content = r.need("content");
            JSONObject data = obj("content", content, "user", obj("uid", r.uid, "nickname", r.me.getString("nickname"), "avatar", url(r.me.getString("avatar")),
                    "gender", r.me.getIntValue("gender"), "wealth_level", db.wealth(r.me), "noble_level", r.me.getIntValue("noble_level"), "in_club_level", 0, "in_club_name", ""));
            monsterMsgs.add(obj("type", "monster_text", "data", data));
            while (monsterMsgs.size() > 50) monsterMsgs.remove(0);
            s.mqtt.publish(MONSTER_TOPIC, obj("type", "monster_text", "room_id", "monster", "created_at_ms", Db.now(), "data", data));
            return obj();
        });
        R.put("monster/select", r -> {
            JSONObject m = monster();
            if (!m.getString("id").equals(r.need("monster_id")) || Db.now() >= m.getLongValue("ready_end")) throw fail("monster_moving", "怪兽已出发，请等待下一轮");
            int place = r.i("place"), n = r.i("number");
            if (place < 1 || place > 8 || !mconf().getJSONArray("select_number").contains(n)) throw fail("param_error", "参数错误");
            int mine = 0;
            for (int p = 1; p <= 8; p++) mine += fire(m, p, r.uid);
            if (mine + n > mconf().getIntValue("max_select")) throw fail("monster_max", "本轮赏石已达上限");
            JSONObject g = gift(mconf().getString("gift_id"));
            db.spend(r.me, g.getLongValue("price") * n, "怪兽赏石x" + n);
            JSONObject fires = m.getJSONObject("fires").getJSONObject(String.valueOf(place));
            if (fires == null) m.getJSONObject("fires").put(String.valueOf(place), fires = new JSONObject(true));
            fires.put(String.valueOf(r.uid), fires.getIntValue(String.valueOf(r.uid)) + n);
            int combo = place == r.me.getIntValue("monster_combo_place") && m.getString("id").equals(r.me.getString("monster_combo_id")) ? r.me.getIntValue("monster_combo") + 1 : 1;
            r.me.putAll(obj("monster_combo", combo, "monster_combo_place", place, "monster_combo_id", m.getString("id")));
            JSONObject o = monsterPanel(r);
            o.put("combo_number", String.valueOf(combo));
            return o;
        });
        R.put("monster/result", r -> {
            JSONObject m = monsterRound(r);
            int place = r.i("place");
            if (Db.now() < arrived(m) || place != m.getIntValue("result") || fire(m, place, r.uid) == 0) return obj();
            part(r.me, "monster_bags").put(String.valueOf(place), obj("monster_id", m.getString("id"), "number", fire(m, place, r.uid)));
            return obj("place", place, "bag_pic", url("static/monster/bag.png"), "bag_audio", "");
        });
        R.put("monster/open", r -> {
            JSONObject bags = part(r.me, "monster_bags"), b = bags.getJSONObject(r.s("place"));
            if (b == null || !b.getString("monster_id").equals(r.s("monster_id"))) throw fail("bag_404", "福袋不存在");
            bags.remove(r.s("place"));
            long value = b.getLongValue("number") * gift(mconf().getString("gift_id")).getLongValue("price") * mconf().getLongValue("prize_times");
            List<JSONObject> pool = Db.filter(db.gifts.values(), g -> g.getIntValue("physical") == 0 && g.getLongValue("price") <= value);
            JSONObject g = pool.get(rnd.nextInt(pool.size()));
            int n = (int) (value / g.getLongValue("price"));
            addBag(r.me, g.getString("id"), n);
            db.events.add(obj("uid", r.uid, "type", "monster", "title", g.getString("name"), "content", g.getString("id"), "type_id", r.s("place"), "created_at", Db.now()));
            return obj("prize", new JSONArray(List.of(prize(g, n))), "coins", String.valueOf(r.me.getLongValue("coins")));
        });

        // ------------------------------------------------------------ match-3
        P.put("match3", r -> {
            JSONObject u = r.me;
            JSONArray minis = conf.getJSONArray("match3_mini_skills");
            JSONObject m1 = match3Skill("match3_mini_skills", "code", u.getString("match3_mini1") == null ? minis.getJSONObject(0).getString("code") : u.getString("match3_mini1"));
            JSONObject m2 = match3Skill("match3_mini_skills", "code", u.getString("match3_mini2") == null ? minis.getJSONObject(1).getString("code") : u.getString("match3_mini2"));
            return obj("match3_detail", new JSONArray(List.of(obj("title", "胜场", "content", String.valueOf(u.getIntValue("match3_win"))),
                            obj("title", "对局", "content", String.valueOf(u.getIntValue("match3_games"))))),
                    "match3_crazy", 0, "match3_crazy_intro", "", "match3_exp", u.getIntValue("match3_win") * 10, "match3_coin", u.getLongValue("coins"), "match3_rank_type", "",
                    "match3_win_sum", u.getIntValue("match3_win"), "match3_ann_list", new JSONArray(),
                    "match3_mini_skill1", m1 == null ? null : skillView(m1, u, true), "match3_mini_skill2", m2 == null ? null : skillView(m2, u, true),
                    "match3_open_audio", "", "match3_select_audio", "");
        });
        K.put("match3_rule", r -> conf.getString("match3_rule"));
        R.put("match-3/skill-list", r -> {
            JSONArray a = new JSONArray();
            for (Object o : conf.getJSONArray("match3_skills")) a.add(skillView((JSONObject) o, r.me, false));
            return obj("give_skill_text", "", "skill_list", a);
        });
        R.put("match-3/mini-skill-list", r -> {
            JSONArray a = new JSONArray();
            for (Object o : conf.getJSONArray("match3_mini_skills")) a.add(skillView((JSONObject) o, r.me, true));
            return obj("mini_skill_list", a);
        });
        R.put("match3/create-user-skill", r -> {
            JSONObject k = match3Skill("match3_skills", "id", r.need("skill_id"));
            boolean mini = k == null;
            if (mini) k = match3Skill("match3_mini_skills", "id", r.s("skill_id"));
            if (k == null) throw fail("skill_404", "技能不存在");
            db.spend(r.me, k.getLongValue("price"), "购买技能" + k.getString("name"));
            JSONObject own = part(r.me, "match3_skills");
            own.put(k.getString("code"), own.getIntValue(k.getString("code")) + 1);
            return obj("coin", String.valueOf(r.me.getLongValue("coins")), "skill", skillView(k, r.me, mini));
        });
        R.put("match-3/join-match", r -> {
            String code = r.need("match3_skill_code");
            JSONObject k = match3Skill("match3_skills", "code", code);
            if (k == null) throw fail("skill_404", "技能不存在");
            JSONObject own = part(r.me, "match3_skills");
            if (k.getIntValue("is_default") == 0 && own.getIntValue(code) < 1) throw fail("no_skill", "请先购买该技能");
            if (!match3Url(r.uid).isEmpty()) throw fail("in_match3", "你正在对局中");
            if (match3Queued(r.uid)) throw fail("in_match3", "正在匹配中");
            if (k.getIntValue("is_default") == 0) own.put(code, own.getIntValue(code) - 1);
            for (String slot : new String[]{"1", "2"})
                if (match3Skill("match3_mini_skills", "code", r.s("match3_mini_skill_code" + slot)) != null) r.me.put("match3_mini" + slot, r.s("match3_mini_skill_code" + slot));
            JSONObject me = obj("uid", r.uid, "room_id", r.l("room_id"), "skill", code);
            if (match3Queue.isEmpty()) {
                match3Queue.add(me);
                return obj("is_match", 0);
            }
            JSONObject other = match3Queue.remove(0);
            long id = db.id();
            String url = s.baseUrl() + "match-3/game?id=" + id;
            match3Games.add(obj("id", id, "url", url, "uids", new JSONArray(List.of(other.getLongValue("uid"), r.uid)), "players", new JSONArray(List.of(other, me))));
            for (long uid : new long[]{other.getLongValue("uid"), r.uid}) db.user(uid).put("match3_games", db.user(uid).getIntValue("match3_games") + 1);
            match3Push(other, url);
            match3Push(me, url);
            return obj("is_match", 1, "match3_web_url", url);
        });
        R.put("match-3/cancel-match", r -> {
            if (!match3Queue.removeIf(q -> q.getLongValue("uid") == r.uid)) throw fail("not_matching", "当前未在匹配");
            return obj();
        });
        // no game: an empty url, which closes the game window
        R.put("match-3/open", r -> obj("match3_web_url", match3Url(r.has("id") ? r.l("id") : r.uid)));
        R.put("match-3/end", r -> {
            // the caller gives up on the game page: the other player wins
            JSONObject g = match3Game(r.l("id"));
            if (g == null || !g.getJSONArray("uids").contains(r.uid)) throw fail("match3_404", "对局已结束");
            match3Games.remove(g);
            for (Object o : g.getJSONArray("players")) {
                JSONObject p = (JSONObject) o, u = db.user(p.getLongValue("uid"));
                if (p.getLongValue("uid") != r.uid) u.put("match3_win", u.getIntValue("match3_win") + 1);
                match3Push(p, "");
            }
            return obj();
        });
    }
}
