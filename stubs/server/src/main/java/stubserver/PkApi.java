// Part of the backend stand-in (stubs/server): PK between two live rooms. A host invites a followed live host
// (pk/apply, answered by pk/accept or pk/refuse) or joins a matching pool (pk/join-season, also from its own voice room,
// pk/join-skill, left by pk/cancel); a PK runs pk_seconds, gifts in either room add to that side's score, then the winner is shown for
// pk_punish_seconds and may claim the bonus (pk/get-bonus). Each stage goes to both rooms as a pk_data push.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer.Req;

import static stubserver.StubServer.fail;
import static stubserver.UserApi.obj;

final class PkApi {
    private final StubServer s;
    private final Db db;
    /** invitee -> inviter of a pending invite (friend or a skill match), pool -> the host waiting in it. */
    private final Map<Long, Long> invites = new HashMap<>();
    private final Map<String, Long> waiting = new HashMap<>();
    /** host -> the PK it is in (both hosts map to one object): type, a, b, stage, ends_at, scores, win, claimed. */
    private final Map<Long, JSONObject> pks = new HashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-pk");
        t.setDaemon(true);
        return t;
    });

    private PkApi(StubServer s) {
        this.s = s;
        this.db = s.db;
    }

    static PkApi register(StubServer s) {
        PkApi a = new PkApi(s);
        a.routes();
        return a;
    }

    private long conf(String key, long def) {
        long v = db.conf.getLongValue(key);
        return v > 0 ? v : def;
    }

    /** The caller as a PK host: live in its own room (for a ranked match, also in its own voice room) and in no PK yet. */
    private JSONObject host(Req r, boolean voice) {
        JSONObject room = db.room(r.uid);
        if (room.getIntValue("is_live") != 1 && !(voice && db.inRoom(r.uid) == r.uid)) throw fail("not_live", "开播后才能PK");
        if (pks.containsKey(r.uid)) throw fail("in_pk", "正在PK中");
        return room;
    }

    private JSONObject user(long uid) {
        JSONObject u = db.user(uid);
        return obj("uid", uid, "nickname", u.getString("nickname"), "avatar", s.url(u.getString("avatar")));
    }

    private void routes() {
        Map<String, StubServer.Api> R = s.routes, K = s.keys;
        K.put("pk_bonus_intro", r -> db.conf.getString("pk_bonus_intro"));
        K.put("season_detail", r -> db.conf.getJSONArray("season_detail"));
        R.put("pk/apply", r -> {
            host(r, false);
            long to = r.l("to_uid");
            if (db.room(to).getIntValue("is_live") != 1 || db.inRoom(to) != to) throw fail("not_live", "对方未在直播");
            if (pks.containsKey(to) || invites.containsKey(to)) throw fail("busy", "对方正忙");
            invites.put(to, r.uid);
            RoomApi.roomMsg(s, db.room(to), "pk_apply", obj("timeout", 10, "user", user(r.uid)));
            return obj();
        });
        R.put("pk/refuse", r -> {
            long from = r.l("to_uid");
            if (invites.get(r.uid) == null || invites.get(r.uid) != from) throw fail("pk_404", "邀请已失效");
            invites.remove(r.uid);
            RoomApi.roomMsg(s, db.room(from), "pk_refuse", obj("user", user(r.uid)));
            return obj();
        });
        R.put("pk/accept", r -> {
            long from = r.l("to_uid");
            JSONObject running = pks.get(r.uid);
            if (running != null && running == pks.get(from)) return obj();
            if (invites.get(r.uid) == null || invites.get(r.uid) != from) throw fail("pk_404", "邀请已失效");
            host(r, false);
            invites.remove(r.uid);
            invites.remove(from, r.uid);
            start("skill".equals(r.s("origin")) ? "skill" : "friend", from, r.uid);
            return obj();
        });
        R.put("pk/join-season", r -> join(r, "season"));
        R.put("pk/join-skill", r -> join(r, "skill"));
        R.put("pk/cancel", r -> {
            waiting.values().removeIf(uid -> uid == r.uid);
            return obj();
        });
        R.put("pk/quit", r -> {
            JSONObject pk = pks.get(r.uid);
            if (pk == null) throw fail("pk_404", "当前不在PK中");
            finish(pk);
            return obj();
        });
        R.put("pk/get-bonus", r -> {
            JSONObject pk = pks.get(r.uid);
            if (pk == null || pk.getIntValue("stage") != 2 || pk.getLongValue("win") != r.uid || pk.getBooleanValue("claimed"))
                throw fail("no_bonus", "暂无可领取的PK奖励");
            pk.put("claimed", true);
            long coins = conf("pk_bonus_coins", 100);
            db.addCoins(r.me, coins, "PK胜利奖励");
            return obj("prize", new JSONArray(List.of(obj("name", "金币", "pic", "", "number", String.valueOf(coins), "bag_notice", ""))));
        });
    }

    /** Waits in a pool until another host joins it; a season match starts at once, a skill match asks both hosts first. */
    private Object join(Req r, String kind) {
        host(r, kind.equals("season"));
        String pool = kind + ":" + r.s("pool", kind);
        Long other = waiting.get(pool);
        if (other == null || other == r.uid || pks.containsKey(other)) {
            waiting.put(pool, r.uid);
            return obj();
        }
        waiting.remove(pool);
        if (kind.equals("season")) {
            start("season", other, r.uid);
        } else {
            invites.put(other, r.uid);
            invites.put(r.uid, other);
            RoomApi.roomMsg(s, db.room(other), "skill_pk_apply", obj("timeout", 10, "user", user(r.uid)));
            RoomApi.roomMsg(s, db.room(r.uid), "skill_pk_apply", obj("timeout", 10, "user", user(other)));
        }
        return obj();
    }

    private void start(String type, long a, long b) {
        JSONObject pk = obj("type", type, "a", a, "b", b, "stage", 1, "ends_at", Db.now() + conf("pk_seconds", 300) * 1000,
                "scores", new JSONObject(), "givers", new JSONObject(), "win", 0L, "claimed", false);
        pks.put(a, pk);
        pks.put(b, pk);
        push(pk);
        timer.schedule(() -> {
            synchronized (s) {
                if (pks.get(a) != pk || pk.getIntValue("stage") != 1) return;
                long sa = score(pk, a), sb = score(pk, b);
                pk.put("stage", 2);
                pk.put("win", sa == sb ? 0L : sa > sb ? a : b);
                pk.put("ends_at", Db.now() + conf("pk_punish_seconds", 60) * 1000);
                push(pk);
            }
            timer.schedule(() -> {
                synchronized (s) {
                    if (pks.get(a) == pk) finish(pk);
                }
            }, conf("pk_punish_seconds", 60), TimeUnit.SECONDS);
        }, conf("pk_seconds", 300), TimeUnit.SECONDS);
    }

    private void finish(JSONObject pk) {
        pk.put("stage", 0);
        push(pk);
        pks.remove(pk.getLongValue("a"));
        pks.remove(pk.getLongValue("b"));
    }

    private static long score(JSONObject pk, long uid) {
        return pk.getJSONObject("scores").getLongValue(String.valueOf(uid));
    }

    private void push(JSONObject pk) {
        JSONObject info = info(pk);
        for (String side : new String[]{"a", "b"}) RoomApi.roomMsg(s, db.room(pk.getLongValue(side)), "pk_data", info);
    }

    /** PkInfoData of a PK, the same for both rooms (each finds itself in pk_user_list by uid). */
    private JSONObject info(JSONObject pk) {
        int stage = pk.getIntValue("stage");
        long left = Math.max(0, (pk.getLongValue("ends_at") - Db.now()) / 1000);
        JSONArray users = new JSONArray();
        for (String side : new String[]{"a", "b"}) {
            long uid = pk.getLongValue(side);
            JSONObject u = db.user(uid);
            JSONObject givers = pk.getJSONObject("givers").getJSONObject(String.valueOf(uid));
            List<Map.Entry<String, Object>> top = new ArrayList<>(givers == null ? new LinkedHashMap<String, Object>().entrySet() : givers.entrySet());
            top.sort((x, y) -> Long.compare(((Number) y.getValue()).longValue(), ((Number) x.getValue()).longValue()));
            JSONArray room = new JSONArray();
            for (Map.Entry<String, Object> e : top.subList(0, Math.min(3, top.size()))) {
                JSONObject g = db.user(Long.parseLong(e.getKey()));
                room.add(obj("uid", g.getLongValue("uid"), "avatar", s.url(g.getString("avatar")), "score", String.valueOf(e.getValue()),
                        "wealth_level", db.wealth(g), "noble_level", g.getIntValue("noble_level"), "ward_level", 0,
                        "avatar_frame", s.url(g.getString("avatar_frame")), "avatar_frame_pro", ""));
            }
            users.add(obj("uid", String.valueOf(uid), "nickname", u.getString("nickname"), "avatar", s.url(u.getString("avatar")),
                    "pk_score", String.valueOf(score(pk, uid)), "pk_heart", "0", "pk_add_heart", "0", "pk_event_pic", "", "pk_star", 0,
                    "pk_punish_sticker", "", "ball_percent", "0", "ball_pic", "", "pk_topic", new JSONArray(List.of(RoomApi.topic(uid))),
                    "live_code", uid + "_" + uid, "pk_room_user_list", room));
        }
        long win = pk.getLongValue("win");
        return obj("pk_stage", stage, "pk_type", pk.getString("type"), "pk_win_uid", String.valueOf(win), "pk_time", stage == 1 ? left : 0,
                "pk_punish_time", stage == 2 ? left : 0, "pk_bonus_pic", s.url("pk/bonus.png"), "pk_bonus_text", stage == 2 && win != 0 ? "胜方可领取PK奖励" : "",
                "pk_bonus_state", stage == 2 && win != 0 && !pk.getBooleanValue("claimed") ? 1 : 0, "pk_user_list", users);
    }

    /** pk_data of a room for room/in: its running PK, or none. */
    JSONObject data(long roomId) {
        JSONObject pk = pks.get(roomId);
        return pk == null ? null : info(pk);
    }

    /** A gift given in a room during its PK counts for that side; the gift push carries the new scores. */
    void gift(long roomId, long from, long value, JSONObject push) {
        JSONObject pk = pks.get(roomId);
        if (pk == null || pk.getIntValue("stage") != 1) return;
        String side = String.valueOf(roomId);
        pk.getJSONObject("scores").put(side, score(pk, roomId) + value);
        JSONObject givers = pk.getJSONObject("givers").getJSONObject(side);
        if (givers == null) pk.getJSONObject("givers").put(side, givers = new JSONObject());
        givers.put(String.valueOf(from), givers.getLongValue(String.valueOf(from)) + value);
        JSONArray list = new JSONArray();
        for (String k : new String[]{"a", "b"}) list.add(obj("uid", pk.getString(k), "pk_score", String.valueOf(score(pk, pk.getLongValue(k)))));
        push.put("pk_score_data", obj("pk_user_list", list));
    }
}
