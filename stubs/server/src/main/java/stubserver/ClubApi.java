// Part of the backend stand-in (stubs/server): the room extras — fan clubs (club/*), guards of an anchor (ward/*),
// the server-wide wish (wish/*), room sound effects (audio/*), the web mini-games of game rooms (game/start|close,
// room/invite-game), bought and make-up check-ins, and the fields these add to room/in, the homepage and the gift menu.
// Settings come from config.extras in seed.json; coins are taken with Db.spend (no_coin when short).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Api;
import stubserver.StubServer.Req;

import static stubserver.StubServer.fail;
import static stubserver.UserApi.obj;

final class ClubApi {
    private static final long DAY = 86400000L;
    private final StubServer s;
    private final Db db;
    private final JSONObject conf;
    /** The running wish round: id, count, sent {uid: {place: number}}; results holds the last results, newest first. */
    private final JSONObject wish = obj("id", 1L, "count", 0, "sent", new JSONObject());
    private final JSONArray wishResults = new JSONArray();

    private ClubApi(StubServer s) {
        this.s = s;
        this.db = s.db;
        this.conf = db.conf.getJSONObject("extras");
    }

    static void register(StubServer s) {
        new ClubApi(s).routes();
    }

    private static JSONObject map(JSONObject o, String key) {
        JSONObject m = o.getJSONObject(key);
        if (m == null) o.put(key, m = new JSONObject());
        return m;
    }

    /** Runs an existing endpoint, user/info key or page, then lets `after` add to its answer. */
    private void wrap(Map<String, Api> where, String name, Wrap after) {
        Api orig = where.get(name);
        where.put(name, r -> {
            Object out = orig.call(r);
            return after.apply(r, out);
        });
    }

    private interface Wrap {
        Object apply(Req r, Object out) throws Exception;
    }

    private JSONObject roomOf(Req r, String key) {
        long id = r.l(key);
        if (id == 0 || !db.users.containsKey(id)) throw fail("room_404", "房间不存在");
        return db.room(id);
    }

    private void inRoomMsg(long roomId, String type, JSONObject data) {
        if (roomId != 0 && db.rooms.containsKey(roomId)) RoomApi.roomMsg(s, db.room(roomId), type, data);
    }

    // ---------------------------------------------------------------- fan clubs

    private JSONObject clubConf() {
        return conf.getJSONObject("club");
    }

    /** The viewer's membership record in an anchor's club, or null. */
    private JSONObject membership(JSONObject u, long anchor) {
        return map(u, "clubs").getJSONObject(String.valueOf(anchor));
    }

    private boolean joined(JSONObject u, long anchor) {
        JSONObject m = membership(u, anchor);
        return m != null && m.getLongValue("end_at") > Db.now();
    }

    /** Coins' worth of gifts a user gave an anchor since a time. */
    private long given(long from, long to, long since) {
        long sum = 0;
        for (JSONObject l : db.giftLog)
            if (l.getLongValue("uid") == from && l.getLongValue("to_uid") == to && l.getLongValue("created_at") >= since)
                sum += l.getLongValue("price") * l.getLongValue("number");
        return sum;
    }

    private long memberExp(JSONObject u, long anchor) {
        JSONObject m = membership(u, anchor);
        return m == null ? 0 : given(u.getLongValue("uid"), anchor, m.getLongValue("joined_at"));
    }

    private List<JSONObject> members(long anchor) {
        List<JSONObject> l = Db.filter(db.users.values(), u -> u.getIntValue("closed") == 0 && joined(u, anchor));
        l.sort((a, b) -> Long.compare(memberExp(b, anchor), memberExp(a, anchor)));
        return l;
    }

    private long clubExp(long anchor) {
        long sum = 0;
        for (JSONObject u : members(anchor)) sum += memberExp(u, anchor);
        return sum;
    }

    private String level(long exp, String step) {
        return String.valueOf(1 + exp / clubConf().getLongValue(step));
    }

    private String percent(long exp, String step) {
        long st = clubConf().getLongValue(step);
        return String.valueOf(exp % st * 100 / st);
    }

    private String clubName(long anchor) {
        JSONObject c = db.user(anchor).getJSONObject("club");
        return c == null ? "" : c.getString("name");
    }

    private JSONObject needClub(long anchor) {
        JSONObject c = db.user(anchor).getJSONObject("club");
        if (c == null) throw fail("no_club", "Ta还没有创建心爱团");
        return c;
    }

    private String clubName(Req r) {
        String name = r.need("name");
        if (name.length() != 2) throw fail("param_error", "团名需为2个字");
        return name;
    }

    private JSONObject needMember(Req r) {
        long anchor = r.l("to_uid");
        JSONObject m = membership(r.me, anchor);
        if (m == null || !joined(r.me, anchor)) throw fail("not_in_club", "请先加入Ta的心爱团");
        return m;
    }

    /** The viewer's standing in an anchor's club (ToUserClubPanelData / JoinClubListData fields). */
    private JSONObject standing(JSONObject u, long anchor) {
        JSONObject m = membership(u, anchor);
        long exp = memberExp(u, anchor);
        return obj("to_user_ward_level", wardLevel(u, anchor), "to_user_club_name", clubName(anchor), "to_user_club_level", m == null ? "0" : level(exp, "member_level_exp"),
                "to_user_club_end_at_text", m == null ? "" : Db.date(m.getLongValue("end_at")) + "到期", "to_user_club_exp_text", "亲密度" + exp,
                "to_user_club_next_level_percent", percent(exp, "member_level_exp"), "to_user_club_badge", m == null ? 0 : m.getIntValue("badge"),
                "to_user_club_notify", m == null ? 0 : m.getIntValue("notify"));
    }

    private JSONObject person(JSONObject u) {
        return obj("uid", u.getLongValue("uid"), "nickname", u.getString("nickname"), "avatar", s.url(u.getString("avatar")), "age", String.valueOf(db.age(u)),
                "sign", u.getString("sign"), "gender", u.getIntValue("gender"), "live_level", db.live(u), "wealth_level", db.wealth(u), "noble_level", u.getIntValue("noble_level"));
    }

    private Object join(Req r) {
        long anchor = r.l("to_uid");
        needClub(anchor);
        if (anchor == r.uid) throw fail("param_error", "不能加入自己的心爱团");
        JSONObject clubs = map(r.me, "clubs");
        JSONObject m = clubs.getJSONObject(String.valueOf(anchor));
        long price = clubConf().getLongValue(m == null ? "first_join_coin" : "join_coin");
        db.spend(r.me, price, "加入" + db.user(anchor).getString("nickname") + "的心爱团");
        db.addMoney(db.user(anchor), price * db.conf.getLongValue("gift_money_rate"), r.me.getString("nickname") + "加入了你的心爱团");
        long now = Db.now();
        if (m == null) clubs.put(String.valueOf(anchor), m = obj("joined_at", now, "end_at", 0L, "badge", 0, "notify", 1));
        if (m.getLongValue("end_at") < now) {
            m.put("joined_at", now);
            m.put("end_at", now);
        }
        m.put("end_at", m.getLongValue("end_at") + clubConf().getLongValue("days") * DAY);
        inRoomMsg(r.l("room_id"), "join_club", obj("uid", r.uid, "nickname", r.me.getString("nickname")));
        return obj("coins", r.me.getLongValue("coins"));
    }

    // ---------------------------------------------------------------- guards (wards)

    private JSONObject wardConf() {
        return conf.getJSONObject("ward");
    }

    private int wardLevel(JSONObject u, long anchor) {
        JSONObject w = map(u, "wards").getJSONObject(String.valueOf(anchor));
        return w != null && w.getLongValue("end_at") > Db.now() ? w.getIntValue("level") : 0;
    }

    private JSONObject wardLevelConf(int level) {
        JSONArray l = wardConf().getJSONArray("levels");
        if (level < 1 || level > l.size()) throw fail("param_error", "守护等级不存在");
        return l.getJSONObject(level - 1);
    }

    /** One row of ward_list / to_ward_list: the other user, with the guard's level and expiry. */
    private JSONObject wardRow(JSONObject other, JSONObject w, JSONObject viewer, int rank, boolean renew) {
        JSONObject b = db.brief(other, viewer);
        b.put("avatar", s.url(other.getString("avatar")));
        JSONObject lv = wardLevelConf(w.getIntValue("level"));
        b.putAll(obj("ward_level", w.getIntValue("level"), "ward_name", lv.getString("name"), "ward_icon", s.url(lv.getString("icon")),
                "text", Db.date(w.getLongValue("end_at")) + "到期", "rank", String.valueOf(rank)));
        if (renew) b.putAll(obj("button_text", "续费", "button_click", "1", "button_action", "ward/open"));
        return b;
    }

    private Object wardOpen(Req r) {
        long anchor = r.l("to_uid");
        JSONObject to = db.user(anchor);
        if (anchor == r.uid) throw fail("param_error", "不能守护自己");
        int level = r.i("level");
        JSONObject lv = wardLevelConf(level);
        db.spend(r.me, lv.getLongValue("price"), "守护" + to.getString("nickname") + "(" + lv.getString("name") + ")");
        db.addMoney(to, lv.getLongValue("price") * db.conf.getLongValue("gift_money_rate"), r.me.getString("nickname") + "守护了你");
        JSONObject wards = map(r.me, "wards");
        JSONObject w = wards.getJSONObject(String.valueOf(anchor));
        long now = Db.now();
        if (w == null || w.getLongValue("end_at") < now) wards.put(String.valueOf(anchor), w = obj("start_at", now, "end_at", now));
        w.put("level", level);
        w.put("end_at", w.getLongValue("end_at") + wardConf().getLongValue("days") * DAY);
        JSONObject from = person(r.me), toUser = person(to);
        inRoomMsg(r.l("room_id"), "ward", obj("level", level, "audio", "", "user", from, "to_user", toUser));
        return obj("coins", r.me.getLongValue("coins"));
    }

    // ---------------------------------------------------------------- wish

    private JSONObject wishConf() {
        return conf.getJSONObject("wish");
    }

    /** After a gift was given in a room: a wish gift counts towards the round, which ends when enough were given. */
    private void wishGift(Req r) {
        int place = wishConf().getJSONArray("gifts").indexOf(r.s("gift_id"));
        if (place < 0 || !r.has("room_id")) return;
        int n = Math.max(1, r.i("number")) * r.s("to_uid").split(",").length;
        JSONObject mine = map(wish.getJSONObject("sent"), String.valueOf(r.uid));
        mine.put(String.valueOf(place), mine.getIntValue(String.valueOf(place)) + n);
        wish.put("count", wish.getIntValue("count") + n);
        if (wish.getIntValue("count") >= wishConf().getIntValue("need")) finishWish();
    }

    /** The goddess grants the round: a result 1..8, a bag for each place each giver filled, a log line, and a broadcast. */
    private void finishWish() {
        int result = 1 + Nacl.RANDOM.nextInt(8);
        String wishId = String.valueOf(wish.getLongValue("id"));
        String pic = s.url(wishConf().getJSONArray("result_pics").getString(result - 1));
        wishResults.add(0, result);
        while (wishResults.size() > 30) wishResults.remove(wishResults.size() - 1);
        JSONObject sent = wish.getJSONObject("sent");
        for (String uid : sent.keySet()) {
            JSONObject u = db.users.get(Long.parseLong(uid));
            JSONObject bags = map(u, "wish_bags");
            JSONArray gifts = new JSONArray();
            for (String place : sent.getJSONObject(uid).keySet()) {
                int n = sent.getJSONObject(uid).getIntValue(place);
                bags.put(place, obj("wish_id", wishId, "number", n, "lucky", Integer.parseInt(place) + 1 == result));
                JSONObject g = db.gifts.get(wishConf().getJSONArray("gifts").getString(Integer.parseInt(place)));
                gifts.add(obj("pic", s.url(g.getString("pic")), "number", n, "state", Integer.parseInt(place) + 1 == result ? 1 : 0));
            }
            JSONArray log = u.getJSONArray("wish_log");
            if (log == null) u.put("wish_log", log = new JSONArray());
            log.add(0, obj("date", Db.date(Db.now()), "wish_pic", pic, "send_gift_List", gifts));
        }
        wish.put("id", wish.getLongValue("id") + 1);
        wish.put("count", 0);
        wish.put("sent", new JSONObject());
        // the goddess comes (ready time 0: the panel holds sending), then the next round opens, still showing her result
        wishData(obj("wish_id", wishId, "wish_result", result, "wish_result_pic", pic, "wish_ready_time", 0));
        wishData(obj("wish_id", String.valueOf(wish.getLongValue("id")), "wish_result", 0, "wish_result_pic", pic, "wish_ready_time", 1));
    }

    private void wishData(JSONObject data) {
        for (JSONObject room : db.rooms.values())
            s.mqtt.publish(RoomApi.topic(room.getLongValue("id")), obj("type", "wish_data", "room_id", "broadcast", "msg_id", "r" + db.id(), "created_at_ms", Db.now(), "data", data));
    }

    private Object wishOpen(Req r) {
        JSONObject bags = map(r.me, "wish_bags");
        JSONObject bag = bags.getJSONObject(r.s("place"));
        if (bag == null || !bag.getString("wish_id").equals(r.s("wish_id"))) throw fail("wish_404", "该恩赐礼包不存在或已领取");
        bags.remove(r.s("place"));
        JSONObject g = db.gifts.get(wishConf().getJSONArray("gifts").getString(r.i("place")));
        int n = bag.getIntValue("number") * (bag.getBooleanValue("lucky") ? wishConf().getIntValue("lucky_times") : 1);
        JSONObject bag2 = r.me.getJSONObject("bag");
        bag2.put(g.getString("id"), bag2.getIntValue(g.getString("id")) + n);
        return obj("prize", new JSONArray(List.of(obj("name", g.getString("name"), "pic", s.url(g.getString("pic")), "number", String.valueOf(n), "bag_notice", "1"))),
                "coins", r.me.getLongValue("coins"));
    }

    // ---------------------------------------------------------------- sound effects

    private JSONObject audio(int id) {
        for (Object o : conf.getJSONArray("audio_list")) if (((JSONObject) o).getIntValue("audio_id") == id) return (JSONObject) o;
        throw fail("param_error", "音效不存在");
    }

    private boolean owns(JSONObject u, JSONObject a) {
        return a.getLongValue("price") == 0 || u.getJSONArray("audio_bought") != null && u.getJSONArray("audio_bought").contains(a.getIntValue("audio_id"));
    }

    // ---------------------------------------------------------------- web games

    private JSONObject game(String id) {
        for (Object o : conf.getJSONArray("web_games")) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        throw fail("param_error", "游戏不存在");
    }

    private JSONObject gameData(JSONObject g) {
        return obj("id", Long.parseLong(g.getString("id")), "name", g.getString("name"), "icon", s.url(g.getString("icon")),
                "background", s.url(g.getString("background")), "game_name", g.getString("name"));
    }

    private void gameMsg(JSONObject room, JSONObject data) {
        RoomApi.roomMsg(s, room, "game_update", data);
    }

    private JSONObject ownGameRoom(Req r) {
        JSONObject room = roomOf(r, "room_id");
        if (!RoomApi.canManage(room, r.uid)) throw fail("no_auth_room", "只有房主可以操作游戏");
        return room;
    }

    private Object gameStart(Req r) {
        JSONObject room = ownGameRoom(r);
        JSONObject g = game(r.need("game_id"));
        JSONObject pay = conf.getJSONObject("web_game_pay");
        if (pay.getIntValue("show") == 1) {
            if ("coin".equals(r.s("pay_type"))) db.spend(r.me, pay.getLongValue("coin"), "开启游戏" + g.getString("name"));
            else if ("money".equals(r.s("pay_type"))) {
                if (r.me.getLongValue("money") < pay.getLongValue("money")) throw fail("no_money", "收益不足");
                db.addMoney(r.me, -pay.getLongValue("money"), "开启游戏" + g.getString("name"));
            } else throw fail("param_error", "请选择支付方式");
        }
        String gameUrl = s.url("web_game/" + g.getString("id") + ".html");
        s.files.put("web_game/" + g.getString("id") + ".html", ("<html><body>" + g.getString("name") + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        room.put("game", g.getString("id"));
        room.put("game_url", gameUrl);
        gameMsg(room, obj("game_data", gameData(g), "data_type", "game_data"));
        gameMsg(room, obj("game_url", gameUrl, "data_type", "game_start"));
        return obj("game_url", gameUrl, "game_data", gameData(g));
    }

    // ---------------------------------------------------------------- check-in

    private JSONObject checkConf() {
        return conf.getJSONObject("check_in");
    }

    private static String today() {
        return String.valueOf(MoneyApi.dayStart(0));
    }

    private JSONObject checkIns(JSONObject u) {
        return map(u, "check_ins");
    }

    private boolean checkedToday(JSONObject u, long anchor) {
        JSONObject c = checkIns(u).getJSONObject(String.valueOf(anchor));
        return c != null && today().equals(c.getString("day"));
    }

    /** Check-ins allowed today: the free ones plus those bought today. */
    private boolean checkInsLeft(JSONObject u) {
        int used = 0;
        for (String k : checkIns(u).keySet()) if (today().equals(checkIns(u).getJSONObject(k).getString("day"))) used++;
        int bought = today().equals(u.getString("check_in_bought_day")) ? u.getIntValue("check_in_bought") : 0;
        return used < checkConf().getIntValue("free_per_day") + bought;
    }

    /** The check-in for an anchor can be made up: the last one was the day before yesterday. */
    private JSONObject makeUp(Req r) {
        JSONObject c = checkIns(r.me).getJSONObject(r.s("room_id"));
        if (c == null || !String.valueOf(MoneyApi.dayStart(2)).equals(c.getString("day"))) throw fail("no_need", "无需补签");
        return c;
    }

    private String showCheckIn(Req r, long anchor) {
        return anchor == r.uid || !checkedToday(r.me, anchor) ? "1" : "0";
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        Map<String, Api> R = s.routes, K = s.keys, P = s.pages;

        // clubs
        R.put("club/create", r -> {
            if (r.me.getJSONObject("club") != null) throw fail("club_exist", "你已创建过心爱团");
            r.me.put("club", obj("name", clubName(r), "created_at", Db.now()));
            inRoomMsg(r.uid, "club_name", obj("club_name", r.s("name")));
            return obj();
        });
        R.put("club/rename", r -> {
            JSONObject c = needClub(r.uid);
            String name = clubName(r);
            db.spend(r.me, clubConf().getLongValue("rename_coin"), "心爱团改名");
            c.put("name", name);
            inRoomMsg(r.uid, "club_name", obj("club_name", name));
            return obj("coins", r.me.getLongValue("coins"));
        });
        R.put("club/join", this::join);
        R.put("club/set-badge", r -> {
            JSONObject m = needMember(r);
            boolean wear = m.getIntValue("badge") == 0;
            if (wear) for (String k : map(r.me, "clubs").keySet()) map(r.me, "clubs").getJSONObject(k).put("badge", 0);
            m.put("badge", wear ? 1 : 0);
            return obj("badge", m.getIntValue("badge"));
        });
        R.put("club/open-notify", r -> {
            needMember(r).put("notify", 1);
            return obj();
        });
        R.put("club/close-notify", r -> {
            needMember(r).put("notify", 0);
            return obj();
        });
        K.put("club_panel", r -> {
            long anchor = r.l("uid");
            JSONObject a = db.user(anchor), c = a.getJSONObject("club");
            long exp = clubExp(anchor);
            JSONObject o = person(a);
            o.putAll(obj("is_new_join_club", membership(r.me, anchor) == null ? 1 : 0, "first_club_coin", clubConf().getString("first_join_coin"),
                    "club_coin", clubConf().getString("join_coin"), "club_state", c == null ? -1 : 1, "club_member_count", String.valueOf(members(anchor).size()),
                    "club_level", level(exp, "club_level_exp"), "club_name", clubName(anchor), "next_club_level_percent", percent(exp, "club_level_exp"),
                    "club_intro", clubConf().getString("intro"), "club_rename_coin", clubConf().getString("rename_coin"), "in_club_ward", wardLevel(r.me, anchor),
                    "is_join_club", joined(r.me, anchor) ? 1 : 0));
            return o;
        });
        K.put("is_join_club", r -> joined(r.me, r.l("uid")) ? 1 : 0);
        K.put("to_user_club_panel", r -> {
            JSONObject o = person(r.me);
            o.putAll(standing(r.me, r.l("uid")));
            return o;
        });
        K.put("club_user_list", r -> {
            long anchor = r.l("uid");
            JSONArray a = new JSONArray();
            List<JSONObject> all = members(anchor);
            int rank = (r.page() - 1) * 20;
            for (JSONObject u : Db.page(all, r)) {
                JSONObject b = db.brief(u, r.me);
                b.put("avatar", s.url(u.getString("avatar")));
                b.put("rank", String.valueOf(++rank));
                b.putAll(standing(u, anchor));
                a.add(b);
            }
            return a;
        });
        K.put("club_task_list", r -> {
            long anchor = r.l("uid");
            JSONArray a = new JSONArray();
            for (Object o : clubConf().getJSONArray("tasks")) {
                JSONObject t = (JSONObject) o;
                long target = t.getLongValue("target");
                long done = "gift".equals(t.getString("kind")) ? given(r.uid, anchor, MoneyApi.dayStart(0)) : checkedToday(r.me, anchor) ? 1 : 0;
                a.add(obj("title", t.getString("title"), "percent", String.valueOf(Math.min(100, done * 100 / target)), "rate_text", Math.min(done, target) + "/" + target));
            }
            return a;
        });
        K.put("join_club_list", r -> {
            JSONArray a = new JSONArray();
            for (String k : Db.page(new ArrayList<>(map(r.me, "clubs").keySet()), r)) {
                JSONObject u = db.users.get(Long.parseLong(k));
                JSONObject b = db.brief(u, r.me);
                b.put("avatar", s.url(u.getString("avatar")));
                b.put("age", String.valueOf(db.age(u)));
                b.put("gender", String.valueOf(u.getIntValue("gender")));
                b.put("live_level", String.valueOf(db.live(u)));
                b.put("club_coin", clubConf().getString("join_coin"));
                b.putAll(standing(r.me, u.getLongValue("uid")));
                a.add(b);
            }
            return a;
        });

        // guards
        R.put("ward/open", this::wardOpen);
        K.put("ward_level_data", r -> {
            long anchor = r.l("uid");
            JSONObject a = db.user(anchor);
            int current = wardLevel(r.me, anchor);
            int level = r.i("level") > 0 ? r.i("level") : Math.max(1, current);
            JSONObject lv = wardLevelConf(level);
            JSONObject w = map(r.me, "wards").getJSONObject(String.valueOf(anchor));
            JSONArray list = new JSONArray();
            for (Object o : wardConf().getJSONArray("levels"))
                list.add(obj("name", ((JSONObject) o).getString("name"), "icon", s.url(((JSONObject) o).getString("icon"))));
            JSONObject user = person(a);
            JSONObject st = standing(r.me, anchor);
            user.put("to_user_club_level", st.getString("to_user_club_level"));
            user.put("to_user_club_name", st.getString("to_user_club_name"));
            return obj("level", level, "is", current > 0 ? 1 : 0, "intro", lv.getString("name") + "：" + lv.getLongValue("price") + "金币/" + wardConf().getLongValue("days") + "天",
                    "rule_detail", wardConf().getString("rule"), "start_text", current > 0 ? Db.date(w.getLongValue("start_at")) : "",
                    "end_text", current > 0 ? Db.date(w.getLongValue("end_at")) : "", "button_text", (current > 0 ? "续费" : "开通") + "(" + lv.getLongValue("price") + "金币)",
                    "button_click", "1", "button_action", "ward/open", "user", user, "list", list);
        });
        K.put("ward_list", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject u : db.users.values())
                if (u.getIntValue("closed") == 0 && wardLevel(u, r.uid) > 0) rows.add(u);
            rows.sort((x, y) -> wardLevel(y, r.uid) - wardLevel(x, r.uid));
            JSONArray a = new JSONArray();
            int rank = (r.page() - 1) * 20;
            for (JSONObject u : Db.page(rows, r)) a.add(wardRow(u, map(u, "wards").getJSONObject(String.valueOf(r.uid)), r.me, ++rank, false));
            return a;
        });
        K.put("to_ward_list", r -> {
            JSONObject wards = map(r.me, "wards");
            JSONArray a = new JSONArray();
            int rank = (r.page() - 1) * 20;
            for (String k : Db.page(new ArrayList<>(wards.keySet()), r)) a.add(wardRow(db.user(Long.parseLong(k)), wards.getJSONObject(k), r.me, ++rank, true));
            return a;
        });

        // wish
        K.put("wish_intro", r -> wishConf().getString("intro"));
        K.put("wish_result_list", r -> wishResults);
        K.put("wish_gift_list", r -> {
            JSONArray a = new JSONArray();
            for (Object o : s.room.giftList()) if (wishConf().getJSONArray("gifts").contains(((JSONObject) o).getString("id"))) a.add(o);
            a.sort((x, y) -> wishConf().getJSONArray("gifts").indexOf(((JSONObject) x).getString("id")) - wishConf().getJSONArray("gifts").indexOf(((JSONObject) y).getString("id")));
            return a;
        });
        K.put("wish_place_bag", r -> {
            JSONArray a = new JSONArray();
            JSONObject bags = map(r.me, "wish_bags");
            for (int i = 0; i < wishConf().getJSONArray("gifts").size(); i++) {
                JSONObject b = bags.getJSONObject(String.valueOf(i));
                a.add(obj("place", i, "bag_pic", b == null ? "" : s.url(wishConf().getString("bag_pic")), "bag_wish_id", b == null ? "" : b.getString("wish_id"), "bag_audio", ""));
            }
            return a;
        });
        R.put("wish/open", this::wishOpen);
        R.put("wish/wish-log", r -> {
            JSONArray log = r.me.getJSONArray("wish_log");
            return obj("data", log == null ? new JSONArray() : new JSONArray(Db.page(log, r)));
        });
        wrap(R, "gift-log/create", (r, out) -> {
            wishGift(r);
            return out;
        });
        wrap(K, "gift_menu", (r, out) -> {
            if (!"room".equals(r.s("created_in")) && !r.has("is_wish")) return out;
            JSONObject menu = ((JSONObject) out).clone();
            JSONArray tabs = new JSONArray(new ArrayList<>(menu.getJSONArray("menu")));
            tabs.add(obj("name", "心愿", "type", "wish_gift_list", "action", "", "is_red", 0, "first_gift", 0, "select", 0, "gift", new JSONArray()));
            menu.put("menu", tabs);
            // opened from the wish (is_wish=1): the panel opens on the wish tab
            if (r.has("is_wish")) menu.put("first", tabs.size() - 1);
            return menu;
        });

        // sound effects
        K.put("audio_list", r -> {
            JSONArray a = new JSONArray();
            for (Object o : Db.page(new ArrayList<>(conf.getJSONArray("audio_list")), r)) {
                JSONObject x = (JSONObject) o;
                boolean mine = owns(r.me, x);
                a.add(obj("audio_id", x.getIntValue("audio_id"), "name", x.getString("name"), "intro", x.getString("intro"), "filename", x.getString("filename"),
                        "button_text", mine ? "播放" : x.getLongValue("price") + "金币", "button_action", mine ? "send" : "buy", "buy_text", "花费" + x.getLongValue("price") + "金币购买音效"));
            }
            return a;
        });
        R.put("audio/buy", r -> {
            JSONObject a = audio(r.i("audio_id"));
            if (owns(r.me, a)) throw fail("bought", "你已拥有该音效");
            db.spend(r.me, a.getLongValue("price"), "购买音效" + a.getString("name"));
            JSONArray b = r.me.getJSONArray("audio_bought");
            if (b == null) r.me.put("audio_bought", b = new JSONArray());
            b.add(a.getIntValue("audio_id"));
            return obj("coins", r.me.getLongValue("coins"));
        });
        R.put("audio/send", r -> {
            JSONObject a = audio(r.i("audio_id"));
            JSONObject room = roomOf(r, "room_id");
            if (!owns(r.me, a)) throw fail("not_bought", "请先购买该音效");
            boolean seated = room.getLongValue("id") == r.uid;
            for (Object o : room.getJSONArray("seats")) seated |= ((JSONObject) o).getLongValue("uid") == r.uid;
            if (!seated || !room.getJSONArray("online").contains(r.uid)) throw fail("not_on_seat", "上麦后才能播放音效");
            r.me.put("last_audio", obj("audio_id", a.getIntValue("audio_id"), "room_id", room.getLongValue("id"), "at", Db.now()));
            return obj();
        });

        // web games
        K.put("game", r -> {
            JSONArray a = new JSONArray();
            int i = 0;
            for (Object o : conf.getJSONArray("web_games")) {
                JSONObject g = (JSONObject) o;
                a.add(obj("id", g.getString("id"), "name", g.getString("name"), "icon", s.url(g.getString("icon")), "index", i++, "value", obj("id", g.getString("id"))));
            }
            return a;
        });
        K.put("show_game_pay_config", r -> conf.getJSONObject("web_game_pay").getIntValue("show"));
        K.put("game_pay_config", r -> {
            JSONObject pay = conf.getJSONObject("web_game_pay");
            return obj("title", pay.getString("title"), "intro", pay.getString("intro"), "pay_config", new JSONArray(List.of(
                    obj("pay_type", "money", "title", "收益支付", "number_text", pay.getLongValue("money") + "收益"),
                    obj("pay_type", "coin", "title", "金币支付", "number_text", pay.getLongValue("coin") + "金币"))));
        });
        R.put("game/start", this::gameStart);
        R.put("game/close", r -> {
            JSONObject room = ownGameRoom(r);
            room.put("game", "");
            room.put("game_url", "");
            for (Object o : room.getJSONArray("seats")) ((JSONObject) o).put("game", 0);
            gameMsg(room, obj("data_type", "game_close"));
            return obj();
        });
        R.put("room/invite-game", r -> {
            JSONObject room = roomOf(r, "id");
            if (!RoomApi.canManage(room, r.uid)) throw fail("no_auth_room", "只有房主可以邀请");
            if (room.getString("game_url") == null || room.getString("game_url").isEmpty()) throw fail("no_game", "游戏还未开始");
            JSONObject seat = null;
            for (Object o : room.getJSONArray("seats")) if (((JSONObject) o).getLongValue("uid") == r.l("uid")) seat = (JSONObject) o;
            if (seat == null) throw fail("not_on_seat", "对方不在麦上");
            seat.put("game", 1);
            RoomApi.roomMsg(s, room, "seat_list_data", s.room.seatList(room));
            RoomApi.roomMsg(s, room, "invite_game", obj("uid", r.l("uid"), "game_id", room.getString("game")));
            return obj();
        });

        // check-in: a daily number of free check-ins, more bought with room/make-check-in; a missed day made up for coins
        Api checkIn = R.get("room/check-in");
        R.put("room/check-in", r -> {
            if (!checkedToday(r.me, r.l("id")) && !checkInsLeft(r.me))
                throw fail("check_in_limit", "今天的签到次数已用完，可购买增加签到");
            return checkIn.call(r);
        });
        wrap(R, "room/check-in-list", (r, out) -> {
            JSONObject o = (JSONObject) out;
            o.put("is_make_check_in", checkInsLeft(r.me) ? 0 : 1);
            o.put("make_check_in_coin", checkConf().getLongValue("make_coin"));
            for (Object e : o.getJSONArray("list")) {
                JSONObject c = checkIns(r.me).getJSONObject(((JSONObject) e).getString("room_id"));
                ((JSONObject) e).put("can_pay", String.valueOf(MoneyApi.dayStart(2)).equals(c.getString("day")) ? 1 : 0);
            }
            return o;
        });
        R.put("room/make-check-in", r -> {
            db.spend(r.me, checkConf().getLongValue("make_coin"), "增加签到次数");
            if (!today().equals(r.me.getString("check_in_bought_day"))) r.me.put("check_in_bought", 0);
            r.me.put("check_in_bought_day", today());
            r.me.put("check_in_bought", r.me.getIntValue("check_in_bought") + 1);
            return obj("coins", r.me.getLongValue("coins"));
        });
        R.put("room/can-pay-compute", r -> {
            JSONObject c = makeUp(r);
            return obj("coin", checkConf().getString("pay_coin"), "date", Db.date(MoneyApi.dayStart(1)).substring(0, 10), "day", c.getString("combo"), "max_combo", c.getString("combo"));
        });
        R.put("room/can-pay-check-in", r -> {
            JSONObject c = makeUp(r);
            db.spend(r.me, checkConf().getLongValue("pay_coin"), "补签");
            c.put("day", String.valueOf(MoneyApi.dayStart(1)));
            c.put("combo", c.getIntValue("combo") + 1);
            return obj("coins", r.me.getLongValue("coins"));
        });
        K.put("make_check_in_intro", r -> checkConf().getString("intro"));
        wrap(P, "homepage", (r, out) -> {
            JSONObject o = (JSONObject) out;
            o.put("room_show_check_in", showCheckIn(r, o.getLongValue("uid")));
            return o;
        });

        // what the room shows of the extras
        wrap(R, "room/in", (r, out) -> {
            JSONObject o = (JSONObject) out, room = db.room(o.getLongValue("id"));
            long id = room.getLongValue("id");
            if (r.has("game_id") && id == r.uid) {
                game(r.s("game_id"));
                room.put("game", r.s("game_id"));
            }
            boolean gameRoom = room.getString("game") != null && !room.getString("game").isEmpty();
            o.putAll(obj("club_name", clubName(id), "show_wish", 1, "room_show_check_in", id == r.uid ? "0" : showCheckIn(r, id),
                    "show_game", gameRoom, "show_web_game", gameRoom, "game_data", gameRoom ? gameData(game(room.getString("game"))) : null,
                    "game_url", gameRoom ? room.getString("game_url") : ""));
            o.getJSONObject("user").put("is_join_club", joined(r.me, id) ? 1 : 0);
            return o;
        });
    }
}
