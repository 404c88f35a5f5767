// Part of the backend stand-in (stubs/server): the Me area's growth and agency endpoints: noble ranks (bought and
// renewed with coins, a daily coin prize by config), the anchor and room share panels and the room fee, partner money,
// master/apprentice tasks, broker tools and the game cards of a profile.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import stubserver.StubServer.Req;

import static stubserver.StubServer.fail;
import static stubserver.UserApi.obj;

final class MeApi {
    private final StubServer s;
    private final Db db;

    private MeApi(StubServer s) {
        this.s = s;
        this.db = s.db;
    }

    /** Registers after the other areas: it adds fields to their user card and settings. */
    static void register(StubServer s) {
        new MeApi(s).routes();
    }

    private String url(String n) {
        return s.url(n);
    }

    private void routes() {
        Map<String, StubServer.Api> R = s.routes, K = s.keys, P = s.pages;

        // ------------------------------------------------------------ noble ranks
        K.put("noble_level_data", r -> {
            int held = nobleLevel(r.me);
            int level = r.has("level") ? r.i("level") : Math.max(1, held);
            JSONObject c = nobleConf(level), n = db.conf.getJSONObject("noble");
            JSONArray perks = new JSONArray();
            for (Object o : n.getJSONArray("perks")) {
                JSONObject p = (JSONObject) o;
                perks.add(obj("title", p.getString("title"), "content", p.getString("content"), "enable", level >= p.getIntValue("level") ? 1 : 0));
            }
            JSONObject o = obj("level", level, "icon", url("noble/" + level + ".png"), "intro_list", perks, "buy_button_action", "noble/create");
            if (held == level) {
                boolean got = String.valueOf(MoneyApi.dayStart(0)).equals(db.setting(r.me, "noble_prize_day", ""));
                o.putAll(obj("is", "1", "buy_text", "续费" + c.getLongValue("renew") + "金币/" + n.getIntValue("days") + "天",
                        "prize_text", "每日可领" + c.getLongValue("daily_coins") + "金币", "prize_button_text", got ? "已领取" : "领取", "prize_button_click", got ? 0 : 1,
                        "end_at_text", Db.date(r.me.getLongValue("noble_end")) + "到期",
                        "is_stealth", level < n.getIntValue("stealth_level") ? "-1" : db.setting(r.me, "stealth", "0")));
            } else {
                o.putAll(obj("is", "0", "buy_text", c.getLongValue("price") + "金币/" + n.getIntValue("days") + "天",
                        "buy_button_text", held > level ? "" : held > 0 ? "升级" + c.getString("name") : "开通" + c.getString("name")));
            }
            return o;
        });
        R.put("noble/create", r -> {
            int level = r.i("level"), held = nobleLevel(r.me);
            JSONObject c = nobleConf(level);
            if (held >= level) throw fail("noble_held", held == level ? "你已是" + c.getString("name") + "，请续费" : "不能开通低于当前等级的贵族");
            db.spend(r.me, c.getLongValue("price"), "开通贵族" + c.getString("name"));
            r.me.put("noble_level", level);
            r.me.put("noble_end", Db.now() + db.conf.getJSONObject("noble").getLongValue("days") * 86400000L);
            return obj("noble_level", level);
        });
        R.put("noble/renew", r -> {
            int level = r.i("level");
            JSONObject c = nobleConf(level);
            if (nobleLevel(r.me) != level) throw fail("noble_not_held", "你还不是" + c.getString("name"));
            db.spend(r.me, c.getLongValue("renew"), "续费贵族" + c.getString("name"));
            r.me.put("noble_end", r.me.getLongValue("noble_end") + db.conf.getJSONObject("noble").getLongValue("days") * 86400000L);
            return obj("end_at_text", Db.date(r.me.getLongValue("noble_end")) + "到期");
        });
        R.put("noble/get-prize", r -> {
            int level = r.i("level");
            JSONObject c = nobleConf(level);
            if (nobleLevel(r.me) != level) throw fail("noble_not_held", "你还不是" + c.getString("name"));
            String day = String.valueOf(MoneyApi.dayStart(0));
            if (day.equals(db.setting(r.me, "noble_prize_day", ""))) throw fail("prize_got", "今天已经领取过了");
            r.me.getJSONObject("settings").put("noble_prize_day", day);
            long coins = c.getLongValue("daily_coins");
            db.addCoins(r.me, coins, c.getString("name") + "每日返币");
            return obj("prize", new JSONArray(List.of(obj("name", coins + "金币", "pic", "", "number", String.valueOf(coins), "bag_notice", "0"))));
        });
        StubServer.Api setting = R.get("user-setting/create");
        R.put("user-setting/create", r -> {
            if (r.s("key").equals("stealth") && nobleLevel(r.me) < db.conf.getJSONObject("noble").getIntValue("stealth_level"))
                throw fail("no_noble", "隐身是" + nobleConf(db.conf.getJSONObject("noble").getIntValue("stealth_level")).getString("name") + "及以上贵族的特权");
            return setting.call(r);
        });

        // ------------------------------------------------------------ anchor and room share panels, room fee
        P.put("rate_panel", r -> {
            JSONObject c = db.conf.getJSONObject("anchor_rate");
            int lv = db.live(r.me), base = c.getIntValue("base") + c.getIntValue("per_level") * lv, task = taskRate(c, received(r.uid, 1));
            return obj("live_level", lv, "live_level_rate", String.valueOf(base), "live_level_rate_tips", "Lv." + lv + "主播基础分成",
                    "next_live_level_percent", db.nextPercent(r.me.getLongValue("live_exp")), "task_rate", String.valueOf(task),
                    "rate_tips", "今日分成比例" + (base + task) + "%", "rate_intro", c.getString("intro"), "today_rate_task_list", rateTasks(c, received(r.uid, 1)));
        });
        K.put("today_rate_task_list", r -> rateTasks(db.conf.getJSONObject("anchor_rate"), received(r.uid, 1)));
        K.put("next_day_rate_task_list", r -> rateTasks(db.conf.getJSONObject("anchor_rate"), received(r.uid, 0)));
        P.put("room_rate_panel", r -> {
            JSONObject c = db.conf.getJSONObject("room_rate");
            int task = taskRate(c, flow(r.uid, 1));
            return obj("room_rate_tips", "今日房间分成" + (c.getIntValue("base") + task) + "%", "task_room_rate", String.valueOf(task), "room_rate_intro", c.getString("intro"),
                    "room_fee_money", UserApi.money(roomFee(r.me)), "today_room_rate_task_list", rateTasks(c, flow(r.uid, 1)));
        });
        K.put("today_room_rate_task_list", r -> rateTasks(db.conf.getJSONObject("room_rate"), flow(r.uid, 1)));
        K.put("next_day_room_rate_task_list", r -> rateTasks(db.conf.getJSONObject("room_rate"), flow(r.uid, 0)));
        R.put("user/get-room-fee", r -> {
            long fee = roomFee(r.me);
            if (fee <= 0) throw fail("no_prize", "暂无可领取的房间分成");
            r.me.put("room_fee_at", Db.now());
            db.addMoney(r.me, fee, "房间分成");
            return obj("prize", prize("房间分成", fee));
        });

        // ------------------------------------------------------------ partner: the invite reward taken as money, contribution levels
        R.put("user/get-partner-money", r -> {
            long coins = partnerUnclaimed(s, r.me);
            if (coins <= 0) throw fail("no_prize", "暂无可领取的奖励");
            r.me.put("partner_claimed", r.me.getLongValue("partner_claimed") + coins);
            long cents = coins * db.conf.getLongValue("cents_per_coin");
            db.addMoney(r.me, cents, "邀请奖励");
            return obj("prize", prize("邀请奖励", cents));
        });
        K.put("partner_level_list_data", r -> levelList("partner", r.me, partnerCount(s, r.uid), db.conf.getJSONArray("partner_levels"), "位好友", null));

        // ------------------------------------------------------------ master / apprentice tasks
        JSONObject dm = db.conf.getJSONObject("downline_make");
        K.put("downline_make_intro", r -> dm.getString("intro"));
        R.put("room/make-downline-task", r -> {
            JSONObject to = db.user(r.l("to_uid"));
            if (to == r.me) throw fail("param_error", "不能收自己为徒");
            if (to.getLongValue("upline_uid") == r.uid) throw fail("param_error", "Ta已经是你的徒弟");
            if ("1".equals(db.setting(to, "upline_lock", "0")) && to.getLongValue("upline_uid") != 0) throw fail("upline_locked", "Ta已锁定师傅");
            JSONObject t = make(r.uid, to.getLongValue("uid"));
            if (t != null && t.getLongValue("end_at") > Db.now()) throw fail("task_exists", "收徒任务进行中");
            if (t != null && t.getLongValue("end_at") == 0) throw fail("task_exists", "已发出收徒邀请，等待对方同意");
            makes.remove(t);
            makes.add(obj("upline", r.uid, "downline", to.getLongValue("uid"), "end_at", 0L, "created_at", Db.now()));
            JSONObject room = db.room(r.has("room_id") ? r.l("room_id") : db.inRoom(r.uid));
            RoomApi.roomMsg(s, room, "make_downline_task", obj("tips", r.me.getString("nickname") + "想收你为徒，" + dm.getString("intro"),
                    "to_user", obj("uid", to.getLongValue("uid")), "user", obj("uid", r.me.getString("uid"), "nickname", r.me.getString("nickname"))));
            return obj();
        });
        R.put("room/agree-downline-task", r -> {
            JSONObject t = make(r.l("to_uid"), r.uid);
            if (t == null || t.getLongValue("end_at") != 0) throw fail("task_404", "收徒邀请已失效");
            t.put("started_at", Db.now());
            t.put("end_at", Db.now() + dm.getLongValue("days") * 86400000L);
            return obj();
        });
        R.put("room/make-downline", r -> {
            JSONObject to = db.user(r.l("to_uid"));
            JSONObject t = make(r.uid, to.getLongValue("uid"));
            if (t == null || t.getLongValue("end_at") == 0) throw fail("task_404", "请先发起收徒任务");
            if (makeScore(t) < dm.getLongValue("target")) throw fail("task_undone", "收徒任务尚未完成");
            if ("1".equals(db.setting(to, "upline_lock", "0")) && to.getLongValue("upline_uid") != 0) throw fail("upline_locked", "Ta已锁定师傅");
            to.put("upline_uid", r.uid);
            makes.remove(t);
            s.user.notice(to.getLongValue("uid"), r.me.getString("nickname") + " 已成为你的师傅");
            return obj();
        });
        K.put("upline_make_list", r -> makeList(r, false));
        K.put("downline_make_list", r -> makeList(r, true));
        P.put("downline_make_panel", r -> {
            JSONObject t = make(r.uid, r.l("uid"));
            return obj("uid", r.s("uid"), "downline_make_percent", t == null || t.getLongValue("end_at") == 0 ? "0" : makePercent(t),
                    "downline_make_tips", t == null ? dm.getString("intro") : t.getLongValue("end_at") == 0 ? "已发出邀请，等待对方同意" : "收徒值" + makeScore(t) + "/" + dm.getLongValue("target"));
        });

        // ------------------------------------------------------------ broker tools
        JSONObject bc = db.conf.getJSONObject("broker");
        R.put("broker/bind-v2", r -> {
            broker(r.me);
            JSONObject to = db.user(r.l("to_uid"));
            if (to == r.me) throw fail("param_error", "不能绑定自己");
            if (to.getLongValue("broker_uid") != 0) throw fail("already_bound", "Ta已有经纪人");
            r.need("intro");
            r.need("wx_photo");
            r.need("room_photo");
            if (r.has("from_uid")) db.user(r.l("from_uid"));
            to.put("broker_uid", r.uid);
            to.put("broker_bound_at", Db.now());
            to.put("broker_fee_at", Db.now());
            to.put("broker_bind", new JSONObject(new java.util.LinkedHashMap<>(r.p)));
            return obj();
        });
        P.put("broker_panel", r -> {
            broker(r.me);
            long total = brokerIncome(r.me, 0), months = Math.max(1, (Db.now() - r.me.getLongValue("created_at")) / (30 * 86400000L) + 1);
            int lv = level(total, bc.getJSONArray("levels"));
            return obj("broker_level", String.valueOf(lv), "next_broker_level_percent", percent(total, bc.getJSONArray("levels")),
                    "broker_rate_tips", "当前分成比例" + brokerRate(r.me) + "%", "broker_month", months + "个月", "broker_money", UserApi.money(r.me.getLongValue("broker_money")),
                    "broker_month_money", UserApi.money(brokerIncome(r.me, monthStart())), "average_month", UserApi.money(total / months),
                    "broker_income", UserApi.money(total), "broker_day_money", UserApi.money(brokerIncome(r.me, MoneyApi.dayStart(0))),
                    "broker_host_count", String.valueOf(anchors(r.uid).size()), "broker_intro", bc.getString("intro"));
        });
        K.put("broker_level_list_data", r -> levelList("broker", r.me, brokerIncome(r.me, 0) / 100, div100(bc.getJSONArray("levels")), "元收益", bc.getJSONArray("rates")));
        R.put("user/get-broker-money", r -> {
            broker(r.me);
            long cents = r.me.getLongValue("broker_money");
            if (cents <= 0) throw fail("no_prize", "暂无可领取的经纪人收益");
            r.me.put("broker_money", 0L);
            db.addMoney(r.me, cents, "经纪人收益");
            return obj("prize", prize("经纪人收益", cents));
        });
        R.put("user/get-broker-fee", r -> {
            JSONObject a = myAnchor(r);
            long fee = anchorFee(r.me, a, a.getLongValue("broker_fee_at"));
            if (fee <= 0) throw fail("no_prize", "暂无可领取的主播分成");
            a.put("broker_fee_at", Db.now());
            r.me.put("broker_money", r.me.getLongValue("broker_money") + fee);
            JSONArray log = r.me.getJSONArray("broker_log");
            if (log == null) r.me.put("broker_log", log = new JSONArray());
            log.add(obj("cents", fee, "at", Db.now()));
            return obj("prize", prize(a.getString("nickname") + "的分成", fee));
        });
        K.put("broker_host_count", r -> String.valueOf(anchors(r.uid).size()));
        K.put("broker_host_list", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject a : Db.page(anchors(r.uid), r)) {
                JSONObject b = db.brief(a, r.me);
                b.put("avatar", url(a.getString("avatar")));
                b.putAll(obj("live_point", String.valueOf(a.getIntValue("live_point")), "day_live_length_text", "今日直播" + liveMinutes(a, MoneyApi.dayStart(0), Db.now()) + "分钟",
                        "broker_fee_money_text", "可领取分成:", "broker_fee_money_sum", UserApi.money(anchorFee(r.me, a, a.getLongValue("broker_fee_at")))));
                list.add(b);
            }
            return list;
        });
        K.put("broker_fee_money_day_sum", r -> {
            long sum = 0;
            for (JSONObject a : anchors(r.uid)) sum += anchorFee(r.me, a, Math.max(a.getLongValue("broker_bound_at"), MoneyApi.dayStart(0)));
            return UserApi.money(sum);
        });
        K.put("user_live_day_count", r -> String.valueOf(Db.filter(anchors(r.uid), a -> liveMinutes(a, MoneyApi.dayStart(0), Db.now()) > 0).size()));
        K.put("broker_point_config", r -> bc.getJSONArray("points"));
        R.put("broker/set-broker-point", r -> {
            JSONObject a = myAnchor(r);
            if (!bc.getJSONArray("points").contains(r.i("broker_live_point"))) throw fail("param_error", "权重不在可选范围内");
            a.put("live_point", r.i("broker_live_point"));
            return obj("broker_live_point", r.i("broker_live_point"));
        });
        K.put("first_live_at_text", r -> {
            JSONArray l = s.user.other(r).getJSONArray("live_log");
            return l == null || l.isEmpty() ? "未开播" : Db.date(l.getJSONObject(0).getLongValue("start"));
        });
        K.put("live_log_block", r -> {
            JSONObject u = s.user.other(r);
            JSONArray l = u.getJSONArray("live_log");
            long from = l == null || l.isEmpty() ? u.getLongValue("created_at") : Math.min(u.getLongValue("created_at"), l.getJSONObject(0).getLongValue("start"));
            return obj("start_time", from / 1000, "end_time", Db.now() / 1000);
        });
        K.put("live_log", r -> {
            JSONObject u = s.user.other(r);
            JSONArray a = new JSONArray();
            for (long[] d : days(r)) {
                long min = liveMinutes(u, d[0], d[1]);
                if (min > 0) a.add(obj("date", d[0] / 1000, "length", min + "分钟", "state", min >= bc.getLongValue("live_valid_minutes") ? 1 : 0, "text", min + "分钟"));
            }
            return a;
        });
        K.put("live_log_valid_day_text", r -> {
            JSONObject u = s.user.other(r);
            int n = 0;
            for (long[] d : days(r)) if (liveMinutes(u, d[0], d[1]) >= bc.getLongValue("live_valid_minutes")) n++;
            return "本月有效直播" + n + "天";
        });
        K.put("user_live_count", r -> {
            JSONArray a = new JSONArray();
            for (long[] d : days(r)) {
                int n = Db.filter(anchors(r.uid), x -> liveMinutes(x, d[0], d[1]) > 0).size();
                if (n > 0) a.add(obj("date", d[0] / 1000, "count", n));
            }
            return a;
        });
        StubServer.Api endLive = R.get("room/end-live");
        R.put("room/end-live", r -> {
            long started = db.room(r.uid).getLongValue("live_started_at");
            Object out = endLive.call(r);
            JSONArray l = r.me.getJSONArray("live_log");
            if (l == null) r.me.put("live_log", l = new JSONArray());
            l.add(obj("start", started, "end", Db.now()));
            return out;
        });
        for (String k : new String[]{"nickname", "uid"}) K.putIfAbsent(k, r -> s.user.other(r).get(k));

        // ------------------------------------------------------------ a user card: apprentice and broker fields
        StubServer.Api card = P.get("card");
        P.put("card", r -> {
            JSONObject o = (JSONObject) card.call(r), u = db.user(r.l("uid"));
            JSONObject t = make(r.uid, u.getLongValue("uid"));
            // show_live_point 2: the card's weight button opens MyAnchorPointDialog (1 only shows the weight), for the anchor's broker
            boolean mine = u.getLongValue("broker_uid") == r.uid;
            o.putAll(obj("show_make_downline", u != r.me && u.getLongValue("upline_uid") != r.uid ? 1 : 0,
                    "downline_make_percent", t == null || t.getLongValue("end_at") == 0 ? "" : makePercent(t),
                    "can_bind_broker", r.me.getIntValue("is_broker") == 1 && u != r.me && u.getLongValue("broker_uid") == 0,
                    "show_live_point", mine ? 2 : 0, "broker_live_point", mine ? u.getIntValue("live_point") : 0));
            return o;
        });

        // ------------------------------------------------------------ game cards of a profile
        JSONObject gc = db.conf.getJSONObject("game_card");
        R.put("game/view", r -> {
            JSONObject g = game(r.s("id"));
            return obj("name", g.getString("name"), "area_list", gc.getJSONArray("areas"), "level_list", gc.getJSONArray("levels"));
        });
        K.put("game_list", r -> {
            JSONArray a = new JSONArray();
            for (Object o : Db.page(cards(s.user.other(r)), r)) a.add(cardView((JSONObject) o));
            return a;
        });
        R.put("user-game/create", r -> {
            JSONObject g = game(r.s("game_id"));
            for (Object o : cards(r.me)) if (((JSONObject) o).getString("game_id").equals(g.getString("id"))) throw fail("game_exists", "已添加过该游戏");
            JSONObject c = obj("id", String.valueOf(db.id()), "game_id", g.getString("id"));
            fillCard(c, r);
            cards(r.me).add(c);
            return obj("game", cardView(c));
        });
        R.put("user-game/edit", r -> {
            JSONObject c = card(r.me, r.s("id"));
            fillCard(c, r);
            return obj("game", cardView(c));
        });
        R.put("user-game/delete", r -> {
            cards(r.me).remove(card(r.me, r.s("id")));
            return obj();
        });
        StubServer.Api homepage = P.get("homepage");
        P.put("homepage", r -> {
            JSONObject o = (JSONObject) homepage.call(r);
            JSONArray a = new JSONArray();
            for (Object c : cards(s.user.other(r))) a.add(cardView((JSONObject) c));
            o.put("game_list", a);
            return o;
        });
    }

    // ---------------------------------------------------------------- helpers

    /** Master/apprentice tasks: {upline, downline, end_at (0 while the invite waits), started_at}. */
    private final List<JSONObject> makes = new java.util.ArrayList<>();

    private static JSONArray prize(String name, long cents) {
        return new JSONArray(List.of(obj("name", name, "pic", "", "number", UserApi.money(cents) + "元", "bag_notice", "0")));
    }

    /** Start of the day `daysAgo` days back, and of the day after it. */
    private static long[] day(int daysAgo) {
        return new long[]{MoneyApi.dayStart(daysAgo), daysAgo == 0 ? Long.MAX_VALUE : MoneyApi.dayStart(daysAgo - 1)};
    }

    /** Value (coins) of the gifts a user received on a day (0 today, 1 yesterday). */
    private long received(long uid, int daysAgo) {
        long[] d = day(daysAgo);
        long sum = 0;
        for (JSONObject l : db.giftLog)
            if (l.getLongValue("to_uid") == uid && l.getLongValue("created_at") >= d[0] && l.getLongValue("created_at") < d[1]) sum += l.getLongValue("price") * l.getLongValue("number");
        return sum;
    }

    /** Value (coins) of the gifts given in a user's room to others than its owner on a day. */
    private long flow(long room, int daysAgo) {
        long[] d = day(daysAgo);
        long sum = 0;
        for (JSONObject l : db.giftLog)
            if (l.getLongValue("room_id") == room && l.getLongValue("to_uid") != room && l.getLongValue("created_at") >= d[0] && l.getLongValue("created_at") < d[1])
                sum += l.getLongValue("price") * l.getLongValue("number");
        return sum;
    }

    private static JSONArray rateTasks(JSONObject c, long value) {
        JSONArray a = new JSONArray();
        for (Object o : c.getJSONArray("tasks")) {
            JSONObject t = (JSONObject) o;
            a.add(obj("title", t.getString("title"), "percent", String.valueOf(Math.min(100, value * 100 / t.getLongValue("target"))), "rate_text", "+" + t.getIntValue("rate") + "%"));
        }
        return a;
    }

    private static int taskRate(JSONObject c, long value) {
        int rate = 0;
        for (Object o : c.getJSONArray("tasks")) if (value >= ((JSONObject) o).getLongValue("target")) rate += ((JSONObject) o).getIntValue("rate");
        return rate;
    }

    /** The room fee not yet claimed (cents): each gift in the room, at the room share of its day. */
    private long roomFee(JSONObject u) {
        long room = u.getLongValue("uid"), from = u.getLongValue("room_fee_at");
        JSONObject c = db.conf.getJSONObject("room_rate");
        long cents = 0;
        for (JSONObject l : db.giftLog) {
            long at = l.getLongValue("created_at");
            if (l.getLongValue("room_id") != room || l.getLongValue("to_uid") == room || at <= from) continue;
            int daysAgo = (int) ((MoneyApi.dayStart(0) - at + 86399999L) / 86400000L);
            int rate = c.getIntValue("base") + taskRate(c, flow(room, daysAgo + 1));
            cents += l.getLongValue("price") * l.getLongValue("number") * db.conf.getLongValue("cents_per_coin") * rate / 100;
        }
        return cents;
    }

    static long partnerCount(StubServer s, long uid) {
        return Db.filter(s.db.users.values(), x -> x.getLongValue("upline_uid") == uid && x.getIntValue("closed") == 0).size();
    }

    /** Invite reward coins not yet claimed (as coins or as money): config.partner_coin_per_user for each invited user. */
    static long partnerUnclaimed(StubServer s, JSONObject u) {
        return partnerCount(s, u.getLongValue("uid")) * s.db.conf.getLongValue("partner_coin_per_user") - u.getLongValue("partner_claimed");
    }

    static int level(long value, JSONArray thresholds) {
        int lv = 0;
        for (int i = 0; i < thresholds.size(); i++) if (value >= thresholds.getLongValue(i)) lv = i + 1;
        return lv;
    }

    /** Percent of the way to the next level, a bare number. */
    static String percent(long value, JSONArray thresholds) {
        int lv = level(value, thresholds);
        if (lv >= thresholds.size()) return "100";
        long lo = thresholds.getLongValue(lv - 1), hi = thresholds.getLongValue(lv);
        return String.valueOf((value - lo) * 100 / (hi - lo));
    }

    private static JSONArray div100(JSONArray a) {
        JSONArray o = new JSONArray();
        for (int i = 0; i < a.size(); i++) o.add(a.getLongValue(i) / 100);
        return o;
    }

    /** The level page of a partner or broker: level from value over thresholds (level n needs thresholds[n-1]). */
    private JSONObject levelList(String kind, JSONObject u, long value, JSONArray t, String unit, JSONArray rates) {
        int lv = level(value, t);
        JSONArray list = new JSONArray();
        for (int i = 0; i < t.size(); i++)
            list.add(obj("code", i + 1, "number_text", t.getLongValue(i) + unit, "rate_text", rates == null ? "" : rates.getIntValue(i) + "%"));
        return obj("avatar", url(u.getString("avatar")), kind + "_level", String.valueOf(lv), kind + "_level_tips", "当前" + value + unit,
                "next_" + kind + "_level", String.valueOf(Math.min(lv + 1, t.size())),
                "next_" + kind + "_level_tips", lv < t.size() ? "还差" + (t.getLongValue(lv) - value) + unit : "已满级", "next_" + kind + "_level_percent", percent(value, t),
                "intro_title", "等级说明", "intro", kind.equals("broker") ? db.conf.getJSONObject("broker").getString("intro") : db.conf.getString("partner_intro"),
                "list_title", "等级列表", "rights_list", new JSONArray(), "list", list);
    }

    private JSONObject make(long upline, long downline) {
        for (JSONObject t : makes) if (t.getLongValue("upline") == upline && t.getLongValue("downline") == downline) return t;
        return null;
    }

    /** Value (coins) of the gifts the master gave the apprentice while the task runs. */
    private long makeScore(JSONObject t) {
        long sum = 0;
        for (JSONObject l : db.giftLog)
            if (l.getLongValue("uid") == t.getLongValue("upline") && l.getLongValue("to_uid") == t.getLongValue("downline")
                    && l.getLongValue("created_at") >= t.getLongValue("started_at") && l.getLongValue("created_at") <= t.getLongValue("end_at"))
                sum += l.getLongValue("price") * l.getLongValue("number");
        return sum;
    }

    private String makePercent(JSONObject t) {
        return String.valueOf(Math.min(100, makeScore(t) * 100 / db.conf.getJSONObject("downline_make").getLongValue("target")));
    }

    /** Running tasks where I am the master (the apprentices) or the apprentice (the masters). */
    private JSONArray makeList(Req r, boolean asMaster) {
        JSONArray a = new JSONArray();
        for (JSONObject t : Db.page(Db.filter(makes, x -> x.getLongValue("end_at") > 0 && x.getLongValue(asMaster ? "upline" : "downline") == r.uid), r)) {
            JSONObject other = db.users.get(t.getLongValue(asMaster ? "downline" : "upline"));
            JSONObject b = db.brief(other, r.me);
            b.put("avatar", url(other.getString("avatar")));
            long left = t.getLongValue("end_at") - Db.now();
            b.putAll(obj("downline_make_percent", makePercent(t), "downline_make_score_text", "收徒值" + makeScore(t) + "/" + db.conf.getJSONObject("downline_make").getLongValue("target"),
                    "downline_make_end_at_text", left > 0 ? "剩余" + (left / 86400000L + 1) + "天" : "已结束"));
            a.add(b);
        }
        return a;
    }

    private static void broker(JSONObject u) {
        if (u.getIntValue("is_broker") != 1) throw fail("not_broker", "你还不是经纪人");
    }

    private List<JSONObject> anchors(long broker) {
        return Db.filter(db.users.values(), x -> x.getLongValue("broker_uid") == broker && x.getIntValue("closed") == 0);
    }

    private JSONObject myAnchor(Req r) {
        JSONObject a = db.user(r.l("to_uid"));
        if (a.getLongValue("broker_uid") != r.uid) throw fail("param_error", "Ta不是你旗下的主播");
        return a;
    }

    /** Broker income (cents, claimed from anchors) since a time. */
    private static long brokerIncome(JSONObject u, long from) {
        long sum = 0;
        JSONArray log = u.getJSONArray("broker_log");
        if (log != null) for (Object o : log) if (((JSONObject) o).getLongValue("at") >= from) sum += ((JSONObject) o).getLongValue("cents");
        return sum;
    }

    private int brokerRate(JSONObject u) {
        JSONObject c = db.conf.getJSONObject("broker");
        return c.getJSONArray("rates").getIntValue(Math.max(0, level(brokerIncome(u, 0), c.getJSONArray("levels")) - 1));
    }

    /** The broker's share (cents) of what an anchor earned from gifts since a time. */
    private long anchorFee(JSONObject broker, JSONObject a, long from) {
        long uid = a.getLongValue("uid"), coins = 0;
        for (JSONObject l : db.giftLog) if (l.getLongValue("to_uid") == uid && l.getLongValue("created_at") > from) coins += l.getLongValue("price") * l.getLongValue("number");
        return coins * db.conf.getLongValue("gift_money_rate") * brokerRate(broker) / 100;
    }

    /** Minutes a user was live between two times (a running broadcast counts up to now). */
    private long liveMinutes(JSONObject u, long from, long to) {
        long ms = 0;
        JSONArray l = u.getJSONArray("live_log");
        if (l != null) for (Object o : l) ms += Math.max(0, Math.min(to, ((JSONObject) o).getLongValue("end")) - Math.max(from, ((JSONObject) o).getLongValue("start")));
        JSONObject room = db.rooms.get(u.getLongValue("uid"));
        if (room != null && room.getIntValue("is_live") == 1) ms += Math.max(0, Math.min(to, Db.now()) - Math.max(from, room.getLongValue("live_started_at")));
        return ms / 60000;
    }

    private static long monthStart() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(MoneyApi.dayStart(0));
        c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    /** The days of the month a request names (year, month 1-12; this month when absent): {start, end} each. */
    private static List<long[]> days(Req r) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(MoneyApi.dayStart(0));
        if (r.has("year")) c.set(java.util.Calendar.YEAR, r.i("year"));
        if (r.has("month")) c.set(java.util.Calendar.MONTH, r.i("month") - 1);
        c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        int month = c.get(java.util.Calendar.MONTH);
        List<long[]> l = new java.util.ArrayList<>();
        while (c.get(java.util.Calendar.MONTH) == month) {
            long start = c.getTimeInMillis();
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            l.add(new long[]{start, c.getTimeInMillis()});
        }
        return l;
    }

    private JSONObject game(String id) {
        for (Object o : db.conf.getJSONObject("extras").getJSONArray("web_games")) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        throw fail("game_404", "游戏不存在");
    }

    private static JSONArray cards(JSONObject u) {
        JSONArray a = u.getJSONArray("game_cards");
        if (a == null) u.put("game_cards", a = new JSONArray());
        return a;
    }

    private static JSONObject card(JSONObject u, String id) {
        for (Object o : cards(u)) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        throw fail("game_404", "游戏卡片不存在");
    }

    private String named(String list, String id) {
        for (Object o : db.conf.getJSONObject("game_card").getJSONArray(list)) if (((JSONObject) o).getString("id").equals(id)) return ((JSONObject) o).getString("name");
        throw fail("param_error", list.equals("areas") ? "请选择大区" : "请选择段位");
    }

    private void fillCard(JSONObject c, Req r) {
        String nickname = r.need("nickname");
        if (nickname.length() > 20) throw fail("param_error", "游戏昵称最多20个字");
        named("areas", r.s("area_id"));
        named("levels", r.s("level_id"));
        c.put("area_id", r.s("area_id"));
        c.put("level_id", r.s("level_id"));
        c.put("nickname", nickname);
    }

    private JSONObject cardView(JSONObject c) {
        JSONObject g = game(c.getString("game_id"));
        return obj("id", c.getString("id"), "game_id", c.getString("game_id"), "area_id", c.getString("area_id"), "level_id", c.getString("level_id"),
                "game_name", g.getString("name"), "game_icon", url(g.getString("icon")), "game_intro", named("areas", c.getString("area_id")) + " " + named("levels", c.getString("level_id")),
                "nickname", c.getString("nickname"));
    }

    /** The noble level a user holds now (0 when none or expired). */
    static int nobleLevel(JSONObject u) {
        return u.getLongValue("noble_end") > Db.now() ? u.getIntValue("noble_level") : 0;
    }

    private JSONObject nobleConf(int level) {
        JSONArray l = db.conf.getJSONObject("noble").getJSONArray("levels");
        if (level < 1 || level > l.size()) throw fail("param_error", "贵族等级不存在");
        return l.getJSONObject(level - 1);
    }
}
