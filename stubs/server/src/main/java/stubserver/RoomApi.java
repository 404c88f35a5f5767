// Part of the backend stand-in (stubs/server): voice/live rooms (room id = owner uid), who is in them, their
// mic seats, room chat, gifts against the coin balance, and the room events pushed to chat/room/<id> over MQTT.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Req;

import static stubserver.StubServer.fail;
import static stubserver.UserApi.obj;

final class RoomApi {
    private final StubServer s;
    private final Db db;

    private RoomApi(StubServer s) {
        this.s = s;
        this.db = s.db;
    }

    static RoomApi register(StubServer s) {
        RoomApi a = new RoomApi(s);
        a.routes();
        return a;
    }

    static String topic(long roomId) {
        return StubServer.TOPICS + "room/" + roomId;
    }

    private String url(String name) {
        return s.url(name);
    }

    // ---------------------------------------------------------------- shared with the other parts

    /** The sender block of room messages. */
    static JSONObject msgUser(StubServer s, JSONObject u) {
        Db db = s.db;
        long uid = u.getLongValue("uid");
        long in = db.inRoom(uid);
        JSONArray role = new JSONArray();
        if (in != 0 && db.room(in).getJSONArray("admins").contains(uid)) role.add("room_admin");
        return obj("uid", uid, "nickname", u.getString("nickname"), "avatar", s.url(u.getString("avatar")), "gender", u.getIntValue("gender"),
                "wealth_level", db.wealth(u), "live_level", db.live(u), "noble_level", u.getIntValue("noble_level"), "rich_level", db.wealth(u),
                "ward_level", 0, "in_club_name", "", "in_club_level", "", "in_club_ward", 0, "is_join_club", 0, "is_stealth", 0,
                "avatar_frame", s.url(u.getString("avatar_frame")), "avatar_frame_pro", "", "chat_frame", s.url(u.getString("chat_frame")),
                "role", role, "in_room", String.valueOf(in), "in_room_exp_rank", 0, "is_new_join", 0, "room_show_in", 1, "pet_video", "");
    }

    /** Publishes a room event {type, room_id, data, msg_id, created_at_ms}; chat lines are kept for room_msg_history. */
    static JSONObject roomMsg(StubServer s, JSONObject room, String type, JSONObject data) {
        long id = room.getLongValue("id");
        JSONObject m = obj("type", type, "room_id", String.valueOf(id), "msg_id", "r" + s.db.id(), "created_at_ms", Db.now(), "data", data);
        if (type.equals("room_text")) {
            JSONArray h = room.getJSONArray("msgs");
            h.add(obj("type", type, "data", data));
            while (h.size() > 50) h.remove(0);
        }
        s.mqtt.publish(topic(id), m);
        return m;
    }

    static void logGift(StubServer s, long from, long to, long room, JSONObject g, int n) {
        s.db.giftLog.add(obj("id", s.db.id(), "uid", from, "to_uid", to, "room_id", room, "gift_id", g.getString("id"), "number", n,
                "price", g.getLongValue("price"), "created_at", Db.now()));
        if (g.getIntValue("physical") == 1)
            s.db.orders.add(obj("id", String.valueOf(s.db.id()), "kind", "gift", "uid", to, "from_uid", from, "gift_id", g.getString("id"), "number", n, "created_at", Db.now()));
    }

    /** gift id -> number received, for the gift wall. */
    static Map<String, Long> giftCounts(StubServer s, long uid) {
        Map<String, Long> m = new LinkedHashMap<>();
        for (JSONObject l : s.db.giftLog) if (l.getLongValue("to_uid") == uid) m.merge(l.getString("gift_id"), l.getLongValue("number"), Long::sum);
        return m;
    }

    /** user/set for room fields (room_title, room_notice, room_cover, background of the caller's room). */
    static void setRoom(StubServer s, Req r, String key, String value) {
        JSONObject room = s.db.room(r.has("uid") && s.db.rooms.containsKey(r.l("uid")) ? r.l("uid") : r.uid);
        if (!canManage(room, r.uid)) throw fail("no_auth_room", "没有权限修改房间");
        switch (key) {
            case "room_title":
                if (value.isEmpty() || value.length() > 20) throw fail("param_error", "房间名需为1到20个字");
                room.put("room_title", value);
                roomMsg(s, room, "room_title", obj("room_title", value));
                break;
            case "room_notice":
            case "room_notice_content":
                room.put(key, value);
                roomMsg(s, room, "room_notice", obj("room_notice", room.getString("room_notice"), "room_notice_content", room.getString("room_notice_content")));
                break;
            case "room_cover":
                room.put("room_cover", value);
                break;
            default:
                room.put("background", value);
                roomMsg(s, room, "room_background", obj("room_background", s.url(value)));
        }
    }

    static boolean canManage(JSONObject room, long uid) {
        return room.getLongValue("id") == uid || room.getJSONArray("admins").contains(uid);
    }

    static void leave(StubServer s, JSONObject room, long uid) {
        if (!room.getJSONArray("online").contains(uid)) return;
        room.getJSONArray("online").remove(uid);
        room.getJSONArray("want_talk").remove(uid);
        boolean seated = false;
        for (Object o : room.getJSONArray("seats")) {
            JSONObject seat = (JSONObject) o;
            if (seat.getLongValue("uid") == uid) {
                seat.put("uid", 0L);
                seat.put("video", 0);
                seated = true;
            }
        }
        RoomApi a = s.room;
        if (room.getLongValue("id") == uid && room.getIntValue("is_live") == 1) {
            room.put("is_live", 0);
            roomMsg(s, room, "room_end_live", obj("user", msgUser(s, s.db.user(uid)), "room_type", "voice", "live_list", new JSONArray()));
        }
        if (seated) roomMsg(s, room, "seat_list_data", a.seatList(room));
        roomMsg(s, room, "user_list_data", a.userList(room, 1));
    }

    // ---------------------------------------------------------------- views

    private JSONObject seatUser(JSONObject room, long uid, long score) {
        JSONObject u = db.users.get(uid);
        return obj("uid", uid, "nickname", u.getString("nickname"), "avatar", url(u.getString("avatar")), "avatar_frame", url(u.getString("avatar_frame")),
                "avatar_frame_pro", "", "noble_level", u.getIntValue("noble_level"), "ward_level", 0, "wealth_level", db.wealth(u),
                "seat_score", room.getIntValue("seat_score") == 1 ? String.valueOf(score) : "");
    }

    /** TalkUserList: the owner's seat, the 8 seats and the queue length. */
    JSONObject seatList(JSONObject room) {
        long id = room.getLongValue("id");
        JSONArray list = new JSONArray();
        for (Object o : room.getJSONArray("seats")) {
            JSONObject seat = (JSONObject) o;
            long uid = seat.getLongValue("uid");
            JSONObject e = obj("seat", seat.getIntValue("seat"), "uid", uid, "mute", seat.getIntValue("mute"), "close", seat.getIntValue("close"),
                    "game", seat.getIntValue("game"), "video", seat.getIntValue("video"), "stream_id", uid == 0 ? "" : id + "_" + uid);
            if (uid != 0) e.put("user", seatUser(room, uid, seat.getLongValue("score")));
            list.add(e);
        }
        boolean ownerIn = room.getJSONArray("online").contains(id);
        return obj("stream_id", id + "_" + id, "want_talk_count", room.getJSONArray("want_talk").size(),
                "master_seat_data", obj("game", 0, "online", ownerIn ? 1 : 0, "video", room.getIntValue("is_live"), "user", seatUser(room, id, room.getLongValue("owner_score"))),
                "seat_list", list, "room_id", String.valueOf(id));
    }

    /** UserListData: who is in the room, owner first, then by what they gave here. */
    JSONObject userList(JSONObject room, int page) {
        long id = room.getLongValue("id");
        List<Long> online = new ArrayList<>(UserApi.ids(room.getJSONArray("online")));
        Map<Long, Long> given = new LinkedHashMap<>();
        for (JSONObject l : db.giftLog) if (l.getLongValue("room_id") == id) given.merge(l.getLongValue("uid"), l.getLongValue("price") * l.getLongValue("number"), Long::sum);
        online.sort((a, b) -> a == id ? -1 : b == id ? 1 : Long.compare(given.getOrDefault(b, 0L), given.getOrDefault(a, 0L)));
        JSONArray list = new JSONArray();
        for (long uid : Db.page(online, page, 50)) {
            JSONObject u = db.users.get(uid);
            list.add(obj("uid", uid, "avatar", url(u.getString("avatar")), "score", String.valueOf(given.getOrDefault(uid, 0L)),
                    "avatar_frame", url(u.getString("avatar_frame")), "avatar_frame_pro", "", "wealth_level", db.wealth(u),
                    "noble_level", u.getIntValue("noble_level"), "ward_level", 0, "match3", 0, "nickname", u.getString("nickname")));
        }
        return obj("online_count", online.size(), "stealth_count", 0, "user_list", list);
    }

    /** The givers of a room since from, most first; the caller's own line (rank or 未上榜) comes last, as the rank list reads it. */
    private JSONObject roomRank(JSONObject room, Req r, long from) {
        Map<Long, Long> given = new LinkedHashMap<>();
        for (JSONObject l : db.giftLog)
            if (l.getLongValue("room_id") == room.getLongValue("id") && l.getLongValue("created_at") >= from)
                given.merge(l.getLongValue("uid"), l.getLongValue("price") * l.getLongValue("number"), Long::sum);
        List<Long> order = new ArrayList<>(given.keySet());
        order.sort((a, b) -> Long.compare(given.get(b), given.get(a)));
        JSONArray list = new JSONArray();
        for (long uid : order) list.add(rankLine(uid, r, String.valueOf(list.size() + 1), given.get(uid)));
        int mine = order.indexOf(r.uid);
        JSONObject me = rankLine(r.uid, r, mine < 0 ? "未上榜" : String.valueOf(mine + 1), given.getOrDefault(r.uid, 0L));
        list.add(me);
        if (from == 0) return obj("name", "贡献榜", "tips", "", "click_link", "", "intro_name", "", "intro", "", "list", list);
        // Today's first places each claim their prize (room_rank_prizes) once a day per room, through click_link; the others see the rule.
        JSONArray prizes = db.conf.getJSONArray("room_rank_prizes");
        StringBuilder intro = new StringBuilder("今日贡献榜前" + prizes.size() + "名每天可领取一次名次奖励：");
        for (int i = 0; i < prizes.size(); i++)
            intro.append(i == 0 ? "" : "，").append("第").append(i + 1).append("名").append(db.gifts.get(prizes.getJSONObject(i).getString("gift_id")).getString("name"))
                    .append("x").append(prizes.getJSONObject(i).getIntValue("number"));
        if (mine >= 0 && mine < prizes.size()) {
            boolean got = rankPrized(r.me).containsKey(room.getLongValue("id") + "@" + from);
            me.put("button_text", got ? "已领取" : "领取奖励");
            me.put("button_click", got ? "0" : "1");
        }
        return obj("name", "贡献榜", "tips", "", "click_link", "room/rank/prize", "intro_name", "奖励规则", "intro", intro.toString(), "list", list);
    }

    /** The rank prizes a user has claimed: room@day -> rank. */
    private static JSONObject rankPrized(JSONObject u) {
        if (u.getJSONObject("rank_prized") == null) u.put("rank_prized", new JSONObject());
        return u.getJSONObject("rank_prized");
    }

    private JSONObject rankLine(long uid, Req r, String rank, long sum) {
        JSONObject b = db.brief(db.users.get(uid), r.me);
        b.put("avatar", url(b.getString("avatar")));
        b.put("rank", rank);
        b.put("text", "贡献 " + sum);
        b.put("in_club_name", "");
        b.put("button_text", "");
        return b;
    }

    private JSONObject roomState(JSONObject room, Req r) {
        long id = room.getLongValue("id");
        JSONObject owner = db.user(id);
        JSONObject me = r.me;
        JSONArray role = new JSONArray();
        if (room.getJSONArray("admins").contains(r.uid)) role.add("room_admin");
        JSONObject user = obj("uid", String.valueOf(r.uid), "nickname", me.getString("nickname"), "avatar", url(me.getString("avatar")),
                "gender", String.valueOf(me.getIntValue("gender")), "wealth_level", db.wealth(me), "noble_level", me.getIntValue("noble_level"),
                "rich_level", db.wealth(me), "role", role, "is_join_club", room.getJSONArray("members").contains(r.uid) ? 1 : 0, "room_show_in", 1,
                "is_stealth", "0", "room_show_fav", db.follows(r.uid).contains(id) || r.uid == id ? "0" : "1", "msg_broadcast", "1".equals(db.setting(me, "msg_broadcast", "1")),
                "is_play_music", r.uid == id ? 1 : 0, "is_new_join", 0, "pet_video", "", "in_club_ward", 0, "ward_level", 0, "in_club_level", "", "in_club_name", "",
                "join_match3", s.game.match3Queued(r.uid), "match3_web_url", s.game.match3Url(r.uid));
        JSONObject o = obj("id", String.valueOf(id), "nickname", owner.getString("nickname"), "avatar", url(owner.getString("avatar")),
                "gender", String.valueOf(owner.getIntValue("gender")), "room_title", room.getString("room_title"), "room_cover", url(room.getString("room_cover")),
                "room_background", url(room.getString("background")), "room_notice", room.getString("room_notice"), "is_live", room.getIntValue("is_live"),
                "room_lock", room.getString("room_password").isEmpty() ? "0" : "1", "online_count", room.getJSONArray("online").size(),
                "is_fav", db.follows(r.uid).contains(id), "live_level", db.live(owner), "next_live_level_percent", db.nextPercent(owner.getLongValue("live_exp")),
                "distance_text", db.distance(me, owner), "check_in_tips", "", "room_show_check_in", "0", "hour_rank_text", "", "like_count", String.valueOf(room.getLongValue("likes")),
                "stream_id", id + "_" + r.uid, "room_stream_id", id + "_" + id, "room_chat_topic", new JSONArray(List.of(topic(id))),
                "room_chat_server", s.mqtt.hostPort(), "room_server", "", "room_road", "", "room_speaker", "", "room_speaker_end_in", 0,
                "free_talk", String.valueOf(room.getIntValue("free_talk")), "anchor_roomtype", room.getIntValue("is_live") == 1 ? "live" : "voice",
                "live_play_type", "trtc", "live_pk_talk_type", "trtc", "live_play_prefix", "", "live_play_suffix", "", "live_push_prefix", "", "live_push_suffix", "",
                "live_audio_suffix", "", "live_push_url", "", "province_rank", 0, "province_zone", "", "room_show_seat_score", room.getIntValue("seat_score"),
                "show_wheel", 1, "show_card", 1, "show_gift_up", 1, "show_wish", 0, "show_monster", 1, "show_luck", 0, "show_game", 0, "show_speaker", true,
                "show_music_pay", true, "show_match3", true, "match3_web_url", s.game.match3Url(id), "skill_list", s.game.skills(id), "show_web_game", false, "game_name_list", new JSONArray(), "ball_pic", "", "ball_percent", "0", "club_name", "", "user", user);
        o.put("room_msg_history", history(room));
        o.put("pk_data", s.pk.data(id));
        return o;
    }

    private JSONArray history(JSONObject room) {
        return new JSONArray(new ArrayList<>(room.getJSONArray("msgs")));
    }

    private JSONObject roomOf(Req r) {
        long id = r.has("id") ? r.l("id") : r.has("room_id") ? r.l("room_id") : db.inRoom(r.uid);
        if (id == 0 || !db.users.containsKey(id)) throw fail("room_404", "房间不存在");
        return db.room(id);
    }

    private void manager(JSONObject room, Req r) {
        if (!canManage(room, r.uid)) throw fail("no_auth_room", "只有房主或管理员可以操作");
    }

    private JSONObject seatOf(JSONObject room, long uid) {
        for (Object o : room.getJSONArray("seats")) if (((JSONObject) o).getLongValue("uid") == uid) return (JSONObject) o;
        return null;
    }

    private JSONObject seat(JSONObject room, int n) {
        if (n < 1 || n > 8) throw fail("param_error", "麦位不存在");
        return room.getJSONArray("seats").getJSONObject(n - 1);
    }

    private JSONObject seatsChanged(JSONObject room) {
        JSONObject l = seatList(room);
        roomMsg(s, room, "seat_list_data", l);
        return l;
    }

    private boolean open(JSONObject room) {
        return room.getIntValue("open") == 1 || room.getJSONArray("online").contains(room.getLongValue("id"));
    }

    private List<JSONObject> openRooms(Req r, boolean live) {
        List<JSONObject> l = Db.filter(db.rooms.values(), x -> open(x) && (x.getIntValue("is_live") == 1) == live
                && db.users.get(x.getLongValue("id")).getIntValue("closed") == 0 && !db.blacks(x.getLongValue("id")).contains(r.uid));
        l.sort((a, b) -> b.getJSONArray("online").size() - a.getJSONArray("online").size());
        return l;
    }

    private JSONObject roomCard(JSONObject x, Req r) {
        JSONObject owner = db.users.get(x.getLongValue("id"));
        JSONArray talk = new JSONArray();
        for (Object o : x.getJSONArray("seats")) {
            long uid = ((JSONObject) o).getLongValue("uid");
            if (uid != 0) talk.add(obj("uid", uid, "avatar", url(db.users.get(uid).getString("avatar"))));
        }
        JSONObject c = db.brief(owner, r.me);
        c.put("avatar", url(owner.getString("avatar")));
        c.putAll(obj("room_title", x.getString("room_title"), "room_cover", url(x.getString("room_cover")), "online_count", String.valueOf(x.getJSONArray("online").size()),
                "room_lock", x.getString("room_password").isEmpty() ? 0 : 1, "game_icon", "", "list_talk_user", talk, "list_note", x.getString("room_notice"),
                "list_play_url", "", "list_say", "", "list_tips", new JSONArray(), "id", String.valueOf(x.getLongValue("id"))));
        return c;
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        Map<String, StubServer.Api> R = s.routes, K = s.keys, P = s.pages;
        K.put("hot_room_list", r -> cards(Db.page(openRooms(r, false), r), r));
        K.put("new_room_list", r -> {
            List<JSONObject> l = openRooms(r, false);
            l.sort((a, b) -> Long.compare(b.getLongValue("created_at"), a.getLongValue("created_at")));
            return cards(Db.page(l, r), r);
        });
        K.put("fav_room_list", r -> cards(Db.page(Db.filter(openRooms(r, false), x -> db.follows(r.uid).contains(x.getLongValue("id"))), r), r));
        K.put("live_list", r -> cards(Db.page(openRooms(r, true), r), r));
        K.put("room_history", r -> {
            JSONArray a = new JSONArray();
            for (Object o : Db.page(new ArrayList<>(r.me.getJSONArray("room_history") == null ? new JSONArray() : r.me.getJSONArray("room_history")), r)) {
                JSONObject u = db.users.get(((Number) o).longValue());
                if (u == null) continue;
                JSONObject b = db.brief(u, r.me);
                b.put("avatar", url(u.getString("avatar")));
                b.put("button_text", "进入");
                b.put("button_click", "room");
                a.add(b);
            }
            return a;
        });
        R.put("room/voice-check-pwd", r -> {
            JSONObject room = roomOf(r);
            if (!room.getString("room_password").equals(r.s("password"))) throw fail("password_error", "密码错误");
            return obj();
        });
        R.put("room/in", this::in);
        R.put("room/out", r -> {
            JSONObject room = roomOf(r);
            leave(s, room, r.uid);
            if (room.getLongValue("id") == r.uid && room.getIntValue("seed") == 0) room.put("open", 0);
            return obj();
        });
        R.put("room/next", r -> {
            JSONObject room = roomOf(r);
            List<JSONObject> l = openRooms(r, "live".equals(r.s("room_type")));
            if (l.isEmpty()) l = openRooms(r, false);
            int i = l.indexOf(room);
            JSONObject next = l.isEmpty() ? room : l.get((i + 1) % l.size());
            return obj("id", String.valueOf(next.getLongValue("id")), "room_cover", url(next.getString("room_cover")));
        });
        R.put("room/seat-list-data", r -> seatList(roomOf(r)));
        R.put("room/user-list-data", r -> userList(roomOf(r), r.page()));
        // The tabs of the room's rank dialog (in_room_rank_menu): who is in the room, and who gave most here today / ever.
        R.put("room/user-list", r -> userList(roomOf(r), r.page()));
        R.put("room/rank/day", r -> roomRank(roomOf(r), r, MoneyApi.dayStart(0)));
        R.put("room/rank/all", r -> roomRank(roomOf(r), r, 0));
        R.put("room/rank/prize", r -> {
            JSONObject room = roomOf(r);
            JSONArray list = roomRank(room, r, MoneyApi.dayStart(0)).getJSONArray("list");
            JSONObject mine = list.getJSONObject(list.size() - 1);
            if (!mine.getString("rank").equals(r.s("rank")) || !"1".equals(mine.getString("button_click"))) throw fail("no_prize", "暂无可领取的名次奖励");
            rankPrized(r.me).put(room.getLongValue("id") + "@" + MoneyApi.dayStart(0), mine.getString("rank"));
            JSONObject p = db.conf.getJSONArray("room_rank_prizes").getJSONObject(mine.getIntValue("rank") - 1), g = db.gifts.get(p.getString("gift_id"));
            JSONObject bag = r.me.getJSONObject("bag");
            bag.put(g.getString("id"), bag.getIntValue(g.getString("id")) + p.getIntValue("number"));
            return obj("prize", new JSONArray(List.of(obj("name", g.getString("name"), "pic", url(g.getString("pic")), "number", p.getString("number"), "bag_notice", "1"))));
        });
        K.put("room_msg_history", r -> history(db.room(r.has("uid") ? r.l("uid") : db.inRoom(r.uid))));
        K.put("room_notice", r -> db.room(r.has("uid") ? r.l("uid") : r.uid).getString("room_notice"));
        K.put("room_notice_content", r -> db.room(r.has("uid") ? r.l("uid") : r.uid).getString("room_notice_content"));
        K.put("room_password", r -> db.room(r.uid).getString("room_password"));
        K.put("room_admin", r -> db.briefs(UserApi.ids(roomOf(r).getJSONArray("admins")), r.me));
        K.put("room_join_list", r -> db.briefs(UserApi.ids(roomOf(r).getJSONArray("members")), r.me));
        K.put("share_info", r -> {
            JSONObject room = roomOf(r);
            return obj("link", s.baseUrl() + "user/agreement?type=share&room_id=" + room.getLongValue("id"), "image", url(room.getString("room_cover")),
                    "title", room.getString("room_title"), "intro", "快来" + room.getString("room_title") + "一起聊天吧");
        });
        R.put("room/shared", r -> {
            JSONObject room = roomOf(r);
            roomMsg(s, room, "room_shared", obj("user", msgUser(s, r.me), "text", r.me.getString("nickname") + " 分享了房间"));
            return obj();
        });
        R.put("room/set-password", r -> {
            JSONObject room = roomOf(r);
            manager(room, r);
            String pw = r.need("password");
            if (!pw.matches("\\d{4,8}")) throw fail("param_error", "密码为4到8位数字");
            room.put("room_password", pw);
            roomMsg(s, room, "room_lock", obj("room_lock", "1"));
            return obj();
        });
        R.put("room/remove-password", r -> {
            JSONObject room = roomOf(r);
            manager(room, r);
            room.put("room_password", "");
            roomMsg(s, room, "room_lock", obj("room_lock", "0"));
            return obj();
        });

        // ------------------------------------------------------------ chat in the room
        R.put("room/send", r -> {
            JSONObject room = roomOf(r);
            inRoom(room, r);
            if (room.getJSONArray("shut_up").contains(r.uid)) throw fail("user_block", "你已被禁言");
            String content = r.need("content");
            JSONObject data = obj("content", content, "raw_content", content, "like_count", "0", "user", msgUser(s, r.me));
            if (r.has("to_uid")) {
                JSONObject to = db.user(r.l("to_uid"));
                roomMsg(s, room, "room_user_at", obj("content", content, "to_uid", to.getString("uid"), "user", msgUser(s, r.me)));
                data.put("content", content);
            }
            roomMsg(s, room, "room_text", data);
            return obj();
        });
        R.put("room/send-bullet", r -> {
            JSONObject room = roomOf(r);
            inRoom(room, r);
            boolean broadcast = "broadcast".equals(r.s("type"));
            db.spend(r.me, db.conf.getLongValue(broadcast ? "broadcast_bullet_price" : "bullet_price"), broadcast ? "全服弹幕" : "房间弹幕");
            JSONObject data = obj("type", broadcast ? "broadcast" : "room", "msg", obj("content", r.need("content")), "user", msgUser(s, r.me));
            if (broadcast) for (JSONObject x : db.rooms.values()) roomMsg(s, x, "bullet", data);
            else roomMsg(s, room, "bullet", data);
            return obj("has_coins", r.me.getLongValue("coins"));
        });
        R.put("room/send-speaker", r -> {
            JSONObject room = roomOf(r);
            db.spend(r.me, db.conf.getLongValue("speaker_price"), "大喇叭");
            JSONObject data = obj("msg", obj("content", r.need("content")), "user", msgUser(s, r.me), "room", obj("room_id", String.valueOf(room.getLongValue("id")), "room_title", room.getString("room_title")));
            db.events.add(obj("uid", -1L, "type", "speaker", "title", r.me.getString("nickname"), "content", r.s("content"), "type_id", String.valueOf(room.getLongValue("id")), "created_at", Db.now(), "by", r.uid));
            for (JSONObject x : db.rooms.values()) roomMsg(s, x, "room_speaker", data);
            return obj("has_coins", r.me.getLongValue("coins"));
        });
        K.put("bullet_price", r -> db.conf.getLongValue("bullet_price"));
        K.put("broadcast_bullet_price", r -> db.conf.getLongValue("broadcast_bullet_price"));
        K.put("speaker_price", r -> db.conf.getLongValue("speaker_price"));
        K.put("speaker_list", r -> {
            JSONArray a = new JSONArray();
            List<JSONObject> l = Db.filter(db.events, e -> "speaker".equals(e.getString("type")));
            java.util.Collections.reverse(l);
            for (JSONObject e : Db.page(l, r)) {
                JSONObject u = db.users.get(e.getLongValue("by"));
                JSONObject ru = db.users.get(e.getLongValue("type_id"));
                a.add(obj("content", e.getString("content"), "created_at_text", Db.ago(e.getLongValue("created_at")),
                        "room_user", obj("id", e.getString("type_id"), "nickname", ru == null ? "" : ru.getString("nickname")),
                        "created_by_arr", obj("uid", u.getLongValue("uid"), "nickname", u.getString("nickname"), "avatar", url(u.getString("avatar")),
                                "in_room", String.valueOf(db.inRoom(u.getLongValue("uid"))), "is_live", "0", "noble_level", u.getIntValue("noble_level"))));
            }
            return a;
        });
        K.put("motion_list", r -> db.conf.getJSONArray("motion_list"));
        R.put("room/motion", r -> {
            JSONObject room = roomOf(r);
            JSONObject m = motion(r.s("motion_id"));
            roomMsg(s, room, "motion", obj("id", m.getString("id"), "pic", url(m.getString("pic")), "cover", url(m.getString("pic")), "text", m.getString("name"),
                    "length", "3", "created_by", r.me.getString("uid"), "point", new JSONArray(), "user", msgUser(s, r.me)));
            return obj();
        });

        // ------------------------------------------------------------ seats
        R.put("room/want-talk", r -> {
            JSONObject room = roomOf(r);
            inRoom(room, r);
            if (seatOf(room, r.uid) != null) throw fail("in_talk", "你已在麦上");
            if (room.getJSONArray("want_talk").contains(r.uid)) throw fail("wait", "你已在排麦中，请等待房主同意");
            if (room.getLongValue("id") == r.uid) throw fail("no_talk", "房主无需排麦");
            room.getJSONArray("want_talk").add(r.uid);
            seatsChanged(room);
            return obj("msg", "");
        });
        R.put("room/end-want-talk", r -> {
            JSONObject room = roomOf(r);
            long uid = r.has("uid") ? r.l("uid") : r.uid;
            if (uid != r.uid) manager(room, r);
            room.getJSONArray("want_talk").remove(uid);
            roomMsg(s, room, "end_want_talk", obj("to_user", obj("uid", String.valueOf(uid))));
            return seatsChanged(room);
        });
        R.put("room/want-talk-user-list", r -> {
            JSONObject room = roomOf(r);
            JSONArray a = db.briefs(UserApi.ids(room.getJSONArray("want_talk")), r.me);
            for (Object o : a) ((JSONObject) o).put("avatar", url(((JSONObject) o).getString("avatar")));
            return obj("want_talk_user_list", a);
        });
        R.put("room/invite-talk", r -> {
            JSONObject room = roomOf(r);
            manager(room, r);
            long uid = r.l("uid");
            if (!room.getJSONArray("online").contains(uid)) throw fail("not_in_room", "对方不在房间内");
            int seat = r.i("seat") > 0 ? r.i("seat") : freeSeat(room, 0);
            invites(room).put(String.valueOf(uid), seat);
            roomMsg(s, room, "room_invite_mic", obj("uid", uid, "seat", seat));
            return obj();
        });
        R.put("room/start-talk", r -> {
            JSONObject room = roomOf(r);
            long uid = r.has("uid") ? r.l("uid") : r.uid;
            boolean invited = invites(room).containsKey(String.valueOf(uid));
            if (uid != r.uid) manager(room, r);
            else if (!canManage(room, r.uid) && room.getIntValue("is_live") == 1 && room.getIntValue("free_talk") == 0 && !invited) throw fail("no_talk", "请先申请上麦");
            if (!room.getJSONArray("online").contains(uid)) throw fail("not_in_room", "不在房间内");
            if (seatOf(room, uid) == null) {
                int wanted = r.i("seat") > 0 ? r.i("seat") : invited ? invites(room).getIntValue(String.valueOf(uid)) : r.i("game_seat");
                JSONObject seat = seat(room, freeSeat(room, wanted));
                seat.put("uid", uid);
                seat.put("video", r.i("video"));
                seat.put("mute", 0);
                invites(room).remove(String.valueOf(uid));
                room.getJSONArray("want_talk").remove(uid);
                if (uid != r.uid) roomMsg(s, room, "room_mic_agree", obj("uid", uid, "seat", seat.getIntValue("seat")));
            }
            return seatsChanged(room);
        });
        R.put("room/end-talk", r -> {
            JSONObject room = roomOf(r);
            long uid = r.has("uid") ? r.l("uid") : r.uid;
            if (uid != r.uid) manager(room, r);
            JSONObject seat = seatOf(room, uid);
            if (seat != null) {
                seat.put("uid", 0L);
                seat.put("video", 0);
                if (uid != r.uid) {
                    JSONObject u = db.user(uid);
                    roomMsg(s, room, "end_talk", obj("to_user", obj("uid", uid, "nickname", u.getString("nickname")), "msg", u.getString("nickname") + " 被抱下麦",
                            "to_user_msg", "你已被" + r.me.getString("nickname") + "抱下麦", "msg_detail", obj("title", room.getLongValue("id") + "_" + uid, "confirm", "知道了")));
                }
            }
            return seatsChanged(room);
        });
        R.put("room/open-seat", r -> seatFlag(r, "close", 0));
        R.put("room/close-seat", r -> seatFlag(r, "close", 1));
        R.put("room/open-mic", r -> seatFlag(r, "mute", 0));
        R.put("room/close-mic", r -> seatFlag(r, "mute", 1));
        R.put("room/open-free-talk", r -> freeTalk(r, 1));
        R.put("room/close-free-talk", r -> freeTalk(r, 0));
        R.put("room/open-video", r -> {
            JSONObject room = roomOf(r);
            manager(room, r);
            JSONObject seat = seatOf(room, r.l("to_uid"));
            if (seat == null) throw fail("not_on_seat", "对方不在麦上");
            seat.put("video", 1);
            return seatsChanged(room);
        });
        R.put("room/start-video", r -> ownVideo(r, 1));
        R.put("room/end-video", r -> ownVideo(r, 0));
        StubServer.Api scoreOn = r -> seatScore(r, 1), scoreOff = r -> seatScore(r, 0);
        R.put("room/open-seat-score", scoreOn);
        R.put("room/close-seat-score", scoreOff);
        R.put("room/remove-seat-score", r -> {
            JSONObject room = roomOf(r);
            manager(room, r);
            for (Object o : room.getJSONArray("seats")) ((JSONObject) o).put("score", 0L);
            room.put("owner_score", 0L);
            return seatsChanged(room);
        });
        K.put("seat_score_intro", r -> db.conf.getString("seat_score_intro"));

        // ------------------------------------------------------------ managing people
        R.put("room/kick", r -> {
            JSONObject room = roomOf(r);
            manager(room, r);
            long uid = r.l("uid");
            if (uid == room.getLongValue("id")) throw fail("no_auth_room", "不能踢出房主");
            JSONObject u = db.user(uid);
            room.getJSONObject("kicked").put(String.valueOf(uid), Db.now() + 3600000L);
            roomMsg(s, room, "room_kick", obj("user", obj("uid", uid, "nickname", u.getString("nickname"), "avatar", url(u.getString("avatar")),
                    "gender", u.getIntValue("gender"), "wealth_level", db.wealth(u), "live_level", db.live(u)), "text", u.getString("nickname") + " 被踢出房间"));
            leave(s, room, uid);
            return obj();
        });
        R.put("room/shut-up", r -> toggle(r, "shut_up", "room_set_shut_up", "room_unset_shut_up", "被禁言", "被解除禁言"));
        R.put("room/set-admin", r -> {
            JSONObject room = roomOf(r);
            if (room.getLongValue("id") != r.uid) throw fail("no_auth_room", "只有房主可以设置管理员");
            return toggle(r, "admins", "room_set_admin", "room_unset_admin", "被设为管理员", "被取消管理员");
        });
        // A user asks to join the room (to_uid: its owner, whose card they tapped); the owner answers with agree-join / refuse-join.
        R.put("room/to-join", r -> {
            JSONObject room = roomOf(r);
            if (room.getJSONArray("members").contains(r.uid)) throw fail("joined", "已是房间成员");
            if (!room.getJSONArray("join_requests").contains(r.uid)) room.getJSONArray("join_requests").add(r.uid);
            roomMsg(s, room, "to_join_room", obj("user", obj("uid", r.uid), "to_user", obj("uid", room.getLongValue("id"))));
            return obj();
        });
        R.put("room/quit-join", r -> {
            roomOf(r).getJSONArray("members").remove(r.uid);
            return obj();
        });
        R.put("room/agree-join", r -> {
            JSONObject room = roomOf(r);
            manager(room, r);
            long uid = r.l("to_uid");
            room.getJSONArray("join_requests").remove(uid);
            if (!room.getJSONArray("members").contains(uid)) room.getJSONArray("members").add(uid);
            return obj();
        });
        R.put("room/refuse-join", r -> {
            JSONObject room = roomOf(r);
            manager(room, r);
            room.getJSONArray("join_requests").remove(r.l("to_uid"));
            return obj();
        });
        R.put("room/delete-join", r -> {
            JSONObject room = db.room(r.has("id") ? r.l("id") : r.uid);
            manager(room, r);
            room.getJSONArray("members").remove(r.l("to_uid"));
            return obj();
        });
        P.put("card", this::card);

        // ------------------------------------------------------------ live
        R.put("room/start-live", r -> {
            JSONObject room = db.room(r.uid);
            if (db.conf.getBooleanValue("live_needs_auth") && r.me.getIntValue("is_auth") != 1) throw fail("no_auth", "开播前请先完成实名认证");
            if (r.has("title")) room.put("room_title", r.s("title"));
            if (r.has("room_cover")) room.put("room_cover", r.s("room_cover"));
            room.put("is_live", 1);
            room.put("open", 1);
            room.put("live_started_at", Db.now());
            if (!room.getJSONArray("online").contains(r.uid)) room.getJSONArray("online").add(r.uid);
            JSONObject msg = obj("user", obj("uid", r.me.getString("uid"), "nickname", r.me.getString("nickname"), "room_chat_topic", new JSONArray(List.of(topic(r.uid)))));
            roomMsg(s, room, "start_live", msg);
            for (long fan : db.fans(r.uid)) s.user.notice(fan, r.me.getString("nickname") + " 开播了，快去看看吧");
            return obj("msg", msg);
        });
        R.put("room/end-live", r -> {
            JSONObject room = db.room(r.uid);
            if (room.getIntValue("is_live") == 0) throw fail("not_live", "当前未在直播");
            room.put("is_live", 0);
            long minutes = (Db.now() - room.getLongValue("live_started_at")) / 60000;
            r.me.put("live_minutes", r.me.getLongValue("live_minutes") + minutes);
            JSONObject msg = obj("user", obj("uid", r.me.getString("uid"), "nickname", r.me.getString("nickname"), "room_chat_topic", new JSONArray(List.of(topic(r.uid)))));
            roomMsg(s, room, "room_end_live", obj("user", msgUser(s, r.me), "room_type", "voice", "live_list", new JSONArray()));
            return obj("msg", msg, "live_length_text", minutes + "分钟");
        });
        P.put("start_live", r -> {
            JSONObject room = db.room(r.uid);
            return obj("room_cover", url(room.getString("room_cover")), "start_live_ann", db.conf.getString("room_ann"),
                    "live_notice", db.conf.getJSONObject("app_notice"), "action_sticker_list", new JSONArray(),
                    "day_live_start_at_text", liveStartText(r.me), "day_live_start_at_str", r.me.getIntValue("day_live_start_at"), "day_live_start_at_tips", "");
        });
        // the host's daily start hour, saved by user/set day_live_start_at
        K.put("day_live_start_at_str", r -> r.me.getIntValue("day_live_start_at"));
        K.put("day_live_start_at_text", r -> liveStartText(r.me));

        // ------------------------------------------------------------ gifts
        K.put("gift_menu", r -> db.conf.getJSONObject("menu_config").getJSONObject("gift_menu"));
        K.put("gift_menu_red", r -> new JSONObject());
        K.put("gift_list", r -> giftList());
        K.put("bag_item_list", r -> {
            JSONArray a = new JSONArray();
            JSONObject bag = r.me.getJSONObject("bag");
            for (String id : bag.keySet()) {
                if (bag.getIntValue(id) <= 0 || !db.gifts.containsKey(id)) continue;
                JSONObject g = db.gifts.get(id);
                a.add(obj("type", "gift", "type_id", id, "number", String.valueOf(bag.getIntValue(id)), "price", String.valueOf(g.getLongValue("price")),
                        "item", obj("id", id, "name", g.getString("name"), "pic", url(g.getString("pic")), "intro", g.getString("intro"),
                                "combo", true, "to_myself", 0, "send_number", g.getJSONArray("send_number"), "tips", new JSONArray())));
            }
            return a;
        });
        K.put("bag_item_price", r -> {
            long sum = 0;
            JSONObject bag = r.me.getJSONObject("bag");
            for (String id : bag.keySet()) if (db.gifts.containsKey(id)) sum += db.gifts.get(id).getLongValue("price") * bag.getIntValue(id);
            return String.valueOf(sum);
        });
        // Bag items go out through create and group with created_from=bag, fire items through pack.
        R.put("gift-log/create", r -> give(r, r.s("created_from").equals("bag")));
        R.put("gift-log/pack", r -> give(r, true));
        R.put("gift-log/group", r -> give(r, r.s("created_from").equals("bag")));
    }

    /** The saved daily start hour as the start-live page shows it (two hours from it), or what the host taps to set one. */
    private static String liveStartText(JSONObject u) {
        if (!u.containsKey("day_live_start_at")) return "设置开播时间";
        int h = u.getIntValue("day_live_start_at");
        return String.format("开播时间 %02d:00-%02d:00", h, (h + 2) % 24);
    }

    private JSONArray cards(List<JSONObject> rooms, Req r) {
        JSONArray a = new JSONArray();
        for (JSONObject x : rooms) a.add(roomCard(x, r));
        return a;
    }

    JSONArray giftList() {
        JSONArray a = new JSONArray();
        for (JSONObject g : db.gifts.values())
            a.add(obj("id", g.getString("id"), "name", g.getString("name"), "pic", url(g.getString("pic")), "intro", g.getString("intro"), "end_at_text", "",
                    "price", g.getLongValue("price"), "paint", g.getIntValue("paint"), "combo", true, "send_number", g.getJSONArray("send_number"), "tips", new JSONArray()));
        return a;
    }

    private JSONObject invites(JSONObject room) {
        JSONObject i = room.getJSONObject("invites");
        if (i == null) room.put("invites", i = new JSONObject());
        return i;
    }

    private void inRoom(JSONObject room, Req r) {
        if (!room.getJSONArray("online").contains(r.uid)) throw fail("not_in_room", "你不在该房间内");
    }

    private int freeSeat(JSONObject room, int wanted) {
        if (wanted >= 1 && wanted <= 8) {
            JSONObject s = seat(room, wanted);
            if (s.getLongValue("uid") == 0 && s.getIntValue("close") == 0) return wanted;
        }
        for (Object o : room.getJSONArray("seats")) {
            JSONObject s = (JSONObject) o;
            if (s.getLongValue("uid") == 0 && s.getIntValue("close") == 0) return s.getIntValue("seat");
        }
        throw fail("seat_full", "麦位已满");
    }

    private JSONObject motion(String id) {
        for (Object o : db.conf.getJSONArray("motion_list")) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        throw fail("param_error", "动作不存在");
    }

    private Object in(Req r) {
        JSONObject room = roomOf(r);
        long id = room.getLongValue("id");
        boolean owner = id == r.uid;
        Long until = room.getJSONObject("kicked").getLong(String.valueOf(r.uid));
        if (until != null && until > Db.now()) throw fail("kicked", "你已被踢出该房间，请稍后再来");
        if (db.blacks(id).contains(r.uid)) throw fail("in_blacklist", "你已被房主拉黑");
        if (!owner && !open(room)) throw fail("room_404", "房间未开启");
        String pw = room.getString("room_password");
        if (!owner && !canManage(room, r.uid) && !pw.isEmpty() && !room.getJSONArray("online").contains(r.uid)) {
            if (!r.has("password")) throw fail("need_password", "该房间需要密码");
            if (!pw.equals(r.s("password"))) throw fail("password_error", "密码错误，请重新输入");
        }
        for (JSONObject other : db.rooms.values()) if (other != room) leave(s, other, r.uid);
        if (owner) room.put("open", 1);
        JSONArray hist = r.me.getJSONArray("room_history");
        if (hist == null) r.me.put("room_history", hist = new JSONArray());
        if (!owner) {
            hist.remove(id);
            hist.add(0, id);
        }
        if (!room.getJSONArray("online").contains(r.uid)) {
            room.getJSONArray("online").add(r.uid);
            roomMsg(s, room, "room_in", obj("user", msgUser(s, r.me), "like_count", "0", "invite_mic", ""));
            roomMsg(s, room, "user_list_data", userList(room, 1));
        }
        return roomState(room, r);
    }

    private JSONObject card(Req r) {
        JSONObject u = db.user(r.l("uid"));
        long uid = u.getLongValue("uid");
        long roomId = r.has("created_in_id") && db.rooms.containsKey(r.l("created_in_id")) ? r.l("created_in_id") : db.inRoom(r.uid);
        JSONObject room = roomId == 0 ? null : db.room(roomId);
        boolean mgr = room != null && canManage(room, r.uid) && uid != roomId && uid != r.uid;
        JSONObject o = s.user.profile(u, r.me);
        o.put("is_fav", db.follows(r.uid).contains(uid));
        o.put("in_room", db.inRoom(uid));
        o.putAll(obj("user_intimate_list", s.user.intimateList(u), "broker_live_point", 0, "can_bind_broker", false, "can_close_seat", mgr,
                "can_invite_game", false, "can_invite_talk", mgr && room.getJSONArray("online").contains(uid), "can_kick", mgr, "can_lock", false,
                "can_mute_seat", mgr, "can_shut_up", mgr, "check_in_tips", "", "day_live_length_text", "", "downline_make_percent", "",
                "is_admin", room != null && room.getJSONArray("admins").contains(uid) ? 1 : 0, "join_room_intro", "", "room_show_check_in", "0",
                "star_sign", "", "state", db.inRoom(uid) != 0 ? 2 : 1, "shut_up_state", room != null && room.getJSONArray("shut_up").contains(uid) ? 1 : 0,
                "game_name_list", new JSONArray(), "match3_web_url", "", "show_join_room", room == null || uid != room.getLongValue("id") || uid == r.uid ? 0 : room.getJSONArray("members").contains(r.uid) ? 2 : 1,
                "show_make_downline", 0, "show_live_point", 0));
        return o;
    }

    private Object seatFlag(Req r, String flag, int value) {
        JSONObject room = roomOf(r);
        JSONObject seat = seat(room, r.i("seat"));
        boolean self = flag.equals("mute") && seat.getLongValue("uid") == r.uid;
        if (!self) manager(room, r);
        seat.put(flag, value);
        if (flag.equals("close") && value == 1 && seat.getLongValue("uid") != 0) seat.put("uid", 0L);
        return seatsChanged(room);
    }

    private Object freeTalk(Req r, int on) {
        JSONObject room = roomOf(r);
        manager(room, r);
        room.put("free_talk", on);
        roomMsg(s, room, "free_talk", obj("free_talk", String.valueOf(on)));
        return obj("free_talk", String.valueOf(on));
    }

    private Object ownVideo(Req r, int on) {
        JSONObject room = roomOf(r);
        JSONObject seat = seatOf(room, r.uid);
        if (seat == null) throw fail("not_on_seat", "请先上麦");
        seat.put("video", on);
        return seatsChanged(room);
    }

    private Object seatScore(Req r, int on) {
        JSONObject room = roomOf(r);
        manager(room, r);
        room.put("seat_score", on);
        roomMsg(s, room, "room_show_seat_score", obj("room_show_seat_score", on));
        seatsChanged(room);
        return obj("room_show_seat_score", on);
    }

    private Object toggle(Req r, String list, String onType, String offType, String onText, String offText) {
        JSONObject room = roomOf(r);
        manager(room, r);
        long uid = r.l("uid");
        JSONObject u = db.user(uid);
        JSONArray a = room.getJSONArray(list);
        boolean on = !a.contains(uid);
        if (on) a.add(uid);
        else a.remove(uid);
        roomMsg(s, room, on ? onType : offType, obj("user", obj("uid", uid, "nickname", u.getString("nickname"), "avatar", url(u.getString("avatar")),
                "gender", u.getIntValue("gender"), "wealth_level", db.wealth(u), "live_level", db.live(u)), "text", u.getString("nickname") + (on ? onText : offText)));
        return obj("state", on ? 1 : 0);
    }

    /** gift-log/create|pack|group: coins (or bag items) to one or several users, shown in the room. */
    private Object give(Req r, boolean fromBag) {
        JSONObject g = db.gifts.get(r.need("gift_id"));
        if (g == null) throw fail("gift_404", "礼物不存在");
        int n = Math.max(1, r.i("number"));
        List<JSONObject> to = new ArrayList<>();
        for (String id : r.need("to_uid").split(",")) if (!id.trim().isEmpty()) to.add(db.user(Long.parseLong(id.trim())));
        if (to.isEmpty()) throw fail("param_error", "请选择收礼人");
        long roomId = r.has("room_id") ? r.l("room_id") : r.l("created_in_id");
        JSONObject call = "7".equals(r.s("created_in")) ? s.user.callOf(r.uid, to.get(0).getLongValue("uid")) : null;  // a gift in a video call
        JSONObject room = call == null && roomId != 0 && db.users.containsKey(roomId) ? db.room(roomId) : null;
        long each = g.getLongValue("price") * n, total = each * to.size();
        JSONObject skill = s.game.skillOf(r, g, to.get(0));
        if (fromBag) {
            JSONObject bag = r.me.getJSONObject("bag");
            if (bag.getIntValue(g.getString("id")) < n * to.size()) throw fail("bag_not_enough", "背包礼物数量不足");
            bag.put(g.getString("id"), bag.getIntValue(g.getString("id")) - n * to.size());
            r.me.put("wealth_exp", r.me.getLongValue("wealth_exp") + total);
        } else db.spend(r.me, total, "赠送" + g.getString("name") + "x" + n);
        int before = db.wealth(r.me);
        JSONArray logs = new JSONArray(), group = new JSONArray();
        for (JSONObject u : to) {
            long uid = u.getLongValue("uid");
            int liveBefore = db.live(u);
            db.addMoney(u, each * db.conf.getLongValue("gift_money_rate"), "收到" + r.me.getString("nickname") + "的" + g.getString("name") + "x" + n);
            u.put("live_exp", u.getLongValue("live_exp") + each);
            logGift(s, r.uid, uid, room == null ? 0 : room.getLongValue("id"), g, n);
            if (room != null && room.getIntValue("seat_score") == 1) {
                JSONObject seat = seatOf(room, uid);
                if (seat != null) seat.put("score", seat.getLongValue("score") + each);
                else if (uid == room.getLongValue("id")) room.put("owner_score", room.getLongValue("owner_score") + each);
            }
            if (room != null && db.live(u) > liveBefore && uid == room.getLongValue("id"))
                roomMsg(s, room, "live_level_up", obj("user", msgUser(s, u), "live_level", db.live(u), "content", u.getString("nickname") + " 升到了" + db.live(u) + "级"));
            logs.add(obj("type", fromBag ? "pack" : "gift", "id", db.id(), "gift_id", Integer.parseInt(g.getString("id")), "name", g.getString("name"),
                    "pic", url(g.getString("pic")), "price", g.getLongValue("price"), "number", n, "combo", 1, "combo_number", n, "combo_new", "1", "combo_pic", "",
                    "like_count", "0", "msg_show", "1", "video", url(g.getString("video")), "audio", "", "volume", 100, "sticker_file", "", "skill_content", skill == null ? "" : skill.getString("content"), "pk_lucky_text", "",
                    "doodle", r.has("doodle") ? JSONArray.parseArray(r.s("doodle")) : new JSONArray()));
            group.add(obj("uid", uid, "nickname", u.getString("nickname")));
        }
        JSONObject first = to.get(0);
        s.game.onGift(r, room, g, first, skill);
        JSONObject user = msgUser(s, r.me);
        user.putAll(obj("sm_id", r.s("sm_id"), "coins", r.me.getLongValue("coins"), "next_wealth_level_percent", db.nextPercent(r.me.getLongValue("wealth_exp"))));
        JSONObject data = obj("gift_log", logs.get(0), "gift_logs", logs, "group", group, "room", obj("ball_percent", "0", "ball_pic", ""), "user", user,
                "to_user", obj("uid", first.getLongValue("uid"), "nickname", first.getString("nickname"), "avatar", url(first.getString("avatar")),
                        "live_level", db.live(first), "next_live_level_percent", db.nextPercent(first.getLongValue("live_exp"))));
        if (room != null) s.pk.gift(room.getLongValue("id"), r.uid, total, data);
        String type = r.path.equals("gift-log/group") ? "group_gift_log" : fromBag ? "pack_gift_log" : "gift_log";
        JSONObject msg = room != null ? roomMsg(s, room, type, data)
                : obj("type", type, "room_id", call != null ? String.valueOf(roomId) : "0", "msg_id", "r" + db.id(), "created_at_ms", Db.now(), "data", data);
        if (call != null) s.mqtt.publish(UserApi.callTopic(call), msg);
        if (room != null && db.wealth(r.me) > before)
            roomMsg(s, room, "wealth_level_up", obj("user", msgUser(s, r.me), "wealth_level", db.wealth(r.me), "content", r.me.getString("nickname") + " 财富等级升到了" + db.wealth(r.me) + "级"));
        if (room != null && room.getIntValue("seat_score") == 1) seatsChanged(room);
        return obj("msg", msg, "coins", r.me.getLongValue("coins"));
    }
}
