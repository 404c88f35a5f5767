// Part of the backend stand-in (stubs/server): wallet (coin and money logs, recharge that stays unpaid, exchange,
// withdraw behind its gates), real-name and bank data, tasks, ranks computed from the gift log, gift wall,
// orders and addresses, tickets, check-in (behind the captcha), the egg machine, uploads and private photos/videos.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Req;

import static stubserver.StubServer.fail;
import static stubserver.UserApi.obj;

final class MoneyApi {
    private final StubServer s;
    private final Db db;

    private MoneyApi(StubServer s) {
        this.s = s;
        this.db = s.db;
    }

    static void register(StubServer s) {
        new MoneyApi(s).routes();
    }

    private JSONObject conf() {
        return db.conf;
    }

    private String url(String n) {
        return s.url(n);
    }

    static long dayStart(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return c.getTimeInMillis();
    }

    /** Number of finished, unclaimed tasks (for the Me page). */
    static int openTasks(StubServer s, JSONObject u) {
        MoneyApi m = new MoneyApi(s);
        int n = 0;
        for (Object o : s.db.conf.getJSONArray("tasks")) {
            JSONObject t = (JSONObject) o;
            if (m.progress(u, t) >= t.getLongValue("target") && !m.claimed(u, t)) n++;
        }
        return n;
    }

    private void routes() {
        Map<String, StubServer.Api> R = s.routes, K = s.keys, P = s.pages;

        // ------------------------------------------------------------ wallet
        P.put("pay_panel", r -> {
            // the channels' pages (the web channel opens its url in the app's web view) as full URLs on this server
            JSONObject pay = JSONObject.parseObject(conf().getJSONObject("pay_config").toJSONString());
            for (Object c : pay.getJSONObject("channel").getJSONArray("list")) ((JSONObject) c).put("url", url(((JSONObject) c).getString("url")));
            return obj("avatar", url(r.me.getString("avatar")), "wealth_level", db.wealth(r.me),
                    "wealth_level_rate", db.nextPercent(r.me.getLongValue("wealth_exp")), "coins", String.valueOf(r.me.getLongValue("coins")),
                    "day_pay_text", "", "pay_ad", new JSONArray(), "pay_config", pay);
        });
        // the pages for another user (recharge, exchange) as the settings turn them on
        K.put("show_to_pay", r -> conf().getString("show_to_pay"));
        K.put("show_to_exchange", r -> conf().getString("show_to_exchange"));
        R.put("pay/start", r -> {
            // the order stays unpaid: no payment service reports to this server
            JSONObject o = obj("id", db.id(), "uid", r.uid, "to_uid", r.has("to_uid") ? db.user(r.l("to_uid")).getLongValue("uid") : r.uid,
                    "client", r.s("client"), "kind", "recharge", "rmb", r.s("rmb"), "state", "unpaid", "created_at", Db.now());
            db.orders.add(o);
            String id = o.getString("id");
            // what each channel's pay service is handed: Alipay's order string, WeChat's pay request, Google Play's product
            return obj("order_id", id, "pay_status", "unpaid", "msg", "支付渠道不可用，订单未支付", "order_info", "out_trade_no=" + id + "&total_amount=" + r.s("rmb"),
                    "appid", "", "partnerid", "", "prepayid", id, "noncestr", id, "timestamp", String.valueOf(Db.now() / 1000), "package", "Sign=WXPay", "sign", "",
                    "product_id", "coins_" + r.s("rmb"));
        });
        P.put("exchange_panel", r -> obj("money", UserApi.money(r.me.getLongValue("money")), "exchange_intro", conf().getString("exchange_intro"),
                "exchange_config", conf().getJSONObject("exchange_config")));
        R.put("pay/exchange", r -> {
            long coins = r.l("coin") > 0 ? r.l("coin") : r.l("number");
            // the app's exchange pages send the package's money (yuan)
            if (r.has("money"))
                for (Object o : conf().getJSONObject("exchange_config").getJSONObject("coin").getJSONArray("list"))
                    if (((JSONObject) o).getLongValue("money") == r.l("money")) coins = ((JSONObject) o).getLongValue("coin");
            if (coins <= 0) throw fail("param_error", "请选择兑换数量");
            long cost = coins * conf().getLongValue("cents_per_coin");
            JSONObject to = r.has("to_uid") ? db.user(r.l("to_uid")) : r.me;
            if (r.me.getLongValue("money") < cost) throw fail("money_not_enough", "可兑换收益不足");
            db.addMoney(r.me, -cost, "兑换" + coins + "金币");
            db.addCoins(to, coins, "收益兑换");
            return obj("coins", r.me.getLongValue("coins"), "money", UserApi.money(r.me.getLongValue("money")));
        });
        K.put("coin_list", r -> logs(r, "coin", false));
        // the app reads the answer to coin_log_list under the list name of its type (coin_list / money_list)
        K.put("coin_log_list", r -> Map.entry("money".equals(r.s("type")) ? "money_list" : "coin_list", logs(r, "money".equals(r.s("type")) ? "money" : "coin", !"out".equals(r.s("flow")))));
        K.put("money_list", r -> logs(r, "money", false));
        P.put("withdraw_panel", r -> obj("show_pay_exchange", 1, "rmb", UserApi.money(r.me.getLongValue("money")), "withdraw_fee_rate", conf().getString("withdraw_fee_rate"),
                "withdraw_intro", conf().getString("withdraw_intro"), "withdraw_task_list", new JSONArray(),
                "withdraw_notice", obj("privacy_checked", false, "notice", new JSONArray(List.of(obj("name", "《提现协议》", "url", s.baseUrl() + "user/agreement?type=pay"))))));
        R.put("withdraw/create", r -> {
            JSONObject u = r.me;
            if (u.getString("phone").isEmpty()) throw fail("no_phone", "提现前请先绑定手机号");
            if (u.getIntValue("is_auth") != 1) throw fail("no_auth", "提现前请先完成实名认证");
            if (u.getString("bank_id").isEmpty() && u.getString("ali_id").isEmpty()) throw fail("no_bank", "提现前请先绑定提现账户");
            long money = u.getLongValue("money");
            if (money < conf().getLongValue("withdraw_min_cents")) throw fail("money_not_enough", "可提现金额不足" + UserApi.money(conf().getLongValue("withdraw_min_cents")) + "元");
            db.addMoney(u, -money, "提现");
            db.orders.add(obj("id", db.id(), "uid", r.uid, "kind", "withdraw", "cents", money, "state", "reviewing", "created_at", Db.now()));
            return obj("ok_msg", "提现申请已提交，金额" + UserApi.money(money) + "元，审核后到账", "money", UserApi.money(0));
        });

        // ------------------------------------------------------------ real name and accounts
        R.put("auth/check-card", r -> {
            checkCard(r.need("card_name"), r.need("card_id"));
            return obj();
        });
        R.put("auth/face-start", r -> {
            checkCard(r.need("card_name"), r.need("card_id"));
            String order = "face" + db.id();
            r.me.put("face_order", order);
            r.me.put("face_card", r.s("card_id"));
            r.me.put("face_name", r.s("card_name"));
            return face(r, order);
        });
        R.put("auth/create-card", r -> {
            if (!r.s("order_id").equals(r.me.getString("face_order")) || !r.s("card_id").equals(r.me.getString("face_card")))
                throw fail("face_error", "人脸核验未完成，请重试");
            r.me.put("card_name", r.s("card_name"));
            r.me.put("card_id", r.s("card_id"));
            r.me.put("is_auth", 1);
            r.me.put("face_auth", 1);
            return obj("is_auth", 1);
        });
        R.put("auth/create", r -> {
            checkCard(r.need("card_name"), r.need("card_id"));
            r.me.put("card_name", r.s("card_name"));
            r.me.put("card_id", r.s("card_id"));
            return obj();
        });
        R.put("auth/create-card-img", r -> {
            // the app sends only the sides the server lacks
            if (!r.has("card_front") && !r.has("card_back")) throw fail("param_error", "缺少参数 card_front");
            for (String side : new String[]{"card_front", "card_back"}) if (r.has(side)) r.me.put(side, r.s(side));
            return obj();
        });
        R.put("auth/face-auth", r -> {
            if (r.me.getIntValue("is_auth") != 1) throw fail("no_auth", "请先完成实名认证");
            String order = "face" + db.id();
            r.me.put("face_order", order);
            return face(r, order);
        });
        R.put("auth/true-face-auth", r -> {
            if (!r.s("order_id").equals(r.me.getString("face_order"))) throw fail("face_error", "人脸比对未完成");
            r.me.put("face_auth", 1);
            return obj("is_auth", "1");
        });
        R.put("auth/create-bank", r -> {
            if (r.me.getIntValue("is_auth") != 1) throw fail("no_auth", "请先完成实名认证");
            if (!r.has("bank_id") && !r.has("ali_id")) throw fail("param_error", "请填写提现账户");
            if (r.has("bank_id") && !r.s("bank_id").matches("\\d{12,19}")) throw fail("param_error", "银行卡号格式不正确");
            r.me.put("bank_id", r.s("bank_id"));
            r.me.put("ali_id", r.s("ali_id"));
            return obj("bank_id", r.s("bank_id"), "ali_id", r.s("ali_id"));
        });

        // ------------------------------------------------------------ tasks
        K.put("my_task_menu", r -> conf().getJSONObject("my_task_menu"));
        K.put("task_list_ad", r -> new JSONArray());
        for (String kind : new String[]{"day_task_list", "grow_task_list"}) K.put(kind, r -> taskPanel(r.me, kind));
        R.put("task-log/create", r -> {
            JSONObject t = task(r.need("task_id"));
            if (progress(r.me, t) < t.getLongValue("target")) throw fail("task_undone", "任务尚未完成");
            if (claimed(r.me, t)) throw fail("task_claimed", "奖励已领取");
            r.me.getJSONObject("settings").put("task_" + t.getString("id"), String.valueOf(Db.now()));
            return obj("prize", prize(r.me, t.getJSONObject("prize")));
        });

        // ------------------------------------------------------------ ranks
        StubServer.Api rank = r -> {
            String type = r.s("type", "wealth");
            JSONArray list = new JSONArray();
            String[][] periods = {{"day", "日榜"}, {"week", "周榜"}, {"all", "总榜"}};
            for (String[] p : periods) {
                JSONArray users = ranked(type, p[0], r.has("room_id") ? r.l("room_id") : 0, r.me);
                list.add(obj("name", p[1], "detail_name", "", "detail_link", "", "click_link", "", "intro_name", "规则",
                        "intro", conf().getString("rank_intro"), "tips", "", "owner", users.isEmpty() ? null : users.get(0), "list", users, "user_list", users));
            }
            return obj("list", list);
        };
        R.put("rank/list-for-room", rank);

        // ------------------------------------------------------------ wealth and live levels
        for (String kind : new String[]{"wealth", "live"})
            K.put(kind + "_level_list_data", r -> {
                long exp = r.me.getLongValue(kind + "_exp");
                int lv = db.level(exp);
                JSONArray t = conf().getJSONArray("levels"), list = new JSONArray();
                for (int i = 1; i < t.size(); i++) list.add(obj("code", i, "rate_text", "Lv." + i, "number_text", t.getLongValue(i) + (kind.equals("wealth") ? "财富值" : "魅力值")));
                String tips = (kind.equals("wealth") ? "财富值 " : "魅力值 ") + exp;
                return obj("avatar", url(r.me.getString("avatar")), kind + "_level", lv, kind + "_level_tips", tips, "next_" + kind + "_level", Math.min(lv + 1, t.size() - 1),
                        "next_" + kind + "_level_tips", lv + 1 < t.size() ? "距下一级还差" + (t.getLongValue(lv + 1) - exp) : "已满级",
                        "next_" + kind + "_level_percent", db.nextPercent(exp), "intro_title", "等级说明", "intro", conf().getString("rank_intro"),
                        "list_title", "等级列表", "rights_list", new JSONArray(), "list", list);
            });
        K.put("voice_zone_list", r -> conf().getJSONArray("voice_zone_list"));
        R.put("voice-zone/set-user-zone", r -> {
            for (Object o : conf().getJSONArray("voice_zone_list"))
                if (((JSONObject) o).getString("zone_id").equals(r.s("zone_id"))) {
                    db.room(r.uid).put("zone_id", r.s("zone_id"));
                    return obj();
                }
            throw fail("param_error", "分区不存在");
        });

        // ------------------------------------------------------------ gift wall
        K.put("gift_collect", r -> {
            JSONObject u = s.user.other(r);
            JSONArray a = new JSONArray();
            for (Map.Entry<String, Long> e : RoomApi.giftCounts(s, u.getLongValue("uid")).entrySet()) {
                JSONObject g = db.gifts.get(e.getKey());
                a.add(obj("gift_id", Integer.parseInt(e.getKey()), "gift_name", g.getString("name"), "gift_pic", url(g.getString("pic")), "num", e.getValue(),
                        "is_homepage_gift", e.getKey().equals(u.getString("homepage_gift")) ? 1 : 0));
            }
            return a;
        });
        K.put("user_get_gift", r -> {
            JSONArray a = new JSONArray();
            for (String id : RoomApi.giftCounts(s, r.uid).keySet()) {
                JSONObject g = db.gifts.get(id);
                if (!g.getString("video").isEmpty())
                    a.add(obj("id", Integer.parseInt(id), "gift_id", Integer.parseInt(id), "gift_name", g.getString("name"), "gift_pic", url(g.getString("pic")),
                            "video", url(g.getString("video")), "is_homepage_gift", id.equals(r.me.getString("homepage_gift")) ? 1 : 0));
            }
            return a;
        });
        R.put("user/homepage-gift", r -> {
            String id = r.need("gift_id");
            if (!id.equals("0") && !RoomApi.giftCounts(s, r.uid).containsKey(id)) throw fail("gift_404", "只能设置收到过的礼物");
            // 0 cancels the effect (HomepageEffectAdapter); the effect set now, sent again, is cancelled too
            r.me.put("homepage_gift", id.equals("0") || id.equals(r.me.getString("homepage_gift")) ? "" : id);
            return obj("homepage_gift", r.me.getString("homepage_gift"));
        });

        // ------------------------------------------------------------ physical gift orders and addresses
        K.put("gift_order_list", r -> {
            JSONArray a = new JSONArray();
            List<JSONObject> l = Db.filter(db.orders, o -> "gift".equals(o.getString("kind")) && o.getLongValue("uid") == r.uid);
            Collections.reverse(l);
            for (JSONObject o : Db.page(l, r)) {
                JSONObject g = db.gifts.get(o.getString("gift_id"));
                JSONObject addr = addr(r.me, o.getString("addr_id"));
                JSONObject from = db.users.get(o.getLongValue("from_uid"));
                a.add(obj("id", o.getString("id"), "order_id_text", "订单号 " + o.getString("id"), "sent_at_text", Db.date(o.getLongValue("created_at")),
                        "status_text", addr == null ? "待填写地址" : "待发货", "number", o.getIntValue("number"),
                        "name", addr == null ? "" : addr.getString("name"), "phone", addr == null ? "" : addr.getString("phone"),
                        "address", addr == null ? "" : addr.getString("full_address"),
                        "gift", obj("name", g.getString("name"), "pic", url(g.getString("pic")), "intro", g.getString("intro"), "price", String.valueOf(g.getLongValue("price")), "cost", ""),
                        "user", obj("uid", from.getLongValue("uid"), "nickname", from.getString("nickname"), "avatar", url(from.getString("avatar")))));
            }
            return a;
        });
        R.put("user-addr/list", r -> obj("data", Db.page(addrs(r.me), r)));
        R.put("user-addr/create", r -> {
            JSONObject a = obj("addr_id", String.valueOf(db.id()));
            fillAddr(a, r);
            if (addrs(r.me).isEmpty()) a.put("is_default", 1);
            addrs(r.me).add(a);
            return obj("addr", a);
        });
        R.put("user-addr/update", r -> {
            JSONObject a = addr(r.me, r.need("addr_id"));
            if (a == null) throw fail("addr_404", "地址不存在");
            fillAddr(a, r);
            return obj("addr", a);
        });
        R.put("user-addr/delete", r -> {
            addrs(r.me).removeIf(o -> ((JSONObject) o).getString("addr_id").equals(r.s("addr_id")));
            return obj();
        });
        R.put("user-addr/set-default", r -> {
            if (addr(r.me, r.need("addr_id")) == null) throw fail("addr_404", "地址不存在");
            for (Object o : addrs(r.me)) ((JSONObject) o).put("is_default", ((JSONObject) o).getString("addr_id").equals(r.s("addr_id")) ? 1 : 0);
            return obj();
        });
        R.put("user-addr/set-order", r -> {
            if (addr(r.me, r.need("addr_id")) == null) throw fail("addr_404", "地址不存在");
            for (JSONObject o : db.orders)
                if (o.getString("id").equals(r.s("order_id")) && o.getLongValue("uid") == r.uid) {
                    o.put("addr_id", r.s("addr_id"));
                    return obj();
                }
            throw fail("order_404", "订单不存在");
        });

        // ------------------------------------------------------------ tickets (feedback and reports)
        R.put("customer/type", r -> conf().getJSONObject("customer_type"));
        R.put("customer/create", r -> {
            String title = r.s("title");
            if (title.isEmpty() && !r.has("photos") && !r.has("video_url")) throw fail("param_error", "请填写内容");
            JSONObject t = obj("id", db.id(), "uid", r.uid, "type", r.s("type", "problem"), "work_order_type", r.s("work_order_type"), "to_uid", r.l("to_uid"),
                    "to_type", r.s("to_type"), "contact_content", r.s("contact_content"), "created_at", Db.now(), "state", "待处理", "replies", new JSONArray());
            t.put("entry", entry(r, title, t.getLongValue("id")));
            db.tickets.add(t);
            return obj("id", t.getLongValue("id"));
        });
        R.put("customer/list", r -> {
            List<JSONObject> l = Db.filter(db.tickets, t -> t.getLongValue("uid") == r.uid);
            Collections.reverse(l);
            JSONArray a = new JSONArray();
            for (JSONObject t : Db.page(l, r)) a.add(t.getJSONObject("entry"));
            return obj("list", a);
        });
        R.put("customer/view", r -> {
            JSONObject t = ticket(r);
            t.put("read_at", Db.now());
            JSONArray a = new JSONArray();
            a.add(t.getJSONObject("entry"));
            a.addAll(t.getJSONArray("replies"));
            JSONObject to = db.users.get(t.getLongValue("to_uid"));
            JSONObject o = obj("list", r.page() == 1 ? a : new JSONArray());
            if (to != null) o.put("user", obj("id", to.getLongValue("uid"), "nickname", to.getString("nickname"), "avatar", url(to.getString("avatar"))));
            return o;
        });
        R.put("customer/reply", r -> {
            JSONObject t = ticket(r);
            t.getJSONArray("replies").add(entry(r, r.s("title", r.s("content")), t.getLongValue("id")));
            t.put("state", "待处理");
            return obj();
        });
        R.put("customer/red", r -> obj("is_red", Db.filter(db.tickets, t -> t.getLongValue("uid") == r.uid && t.getLongValue("replied_at") > t.getLongValue("read_at")).isEmpty() ? 0 : 1));

        // ------------------------------------------------------------ check-in (captcha) and the egg machine
        R.put("room/check-in", r -> {
            JSONObject owner = db.user(r.l("id"));
            if (r.has("c_ticket")) {
                if (!r.s("c_key").equals(r.me.getString("captcha_key"))) throw fail("captcha_error", "安全验证已过期，请重试");
                s.user.checkCaptcha(r);
            } else if (Db.now() - r.me.getLongValue("captcha_at") > 600000) {
                String key = Long.toHexString(Nacl.RANDOM.nextLong());
                r.me.put("captcha_key", key);
                throw new StubServer.Fail("need_captcha", "请先完成安全验证",
                        obj("err_msg_detail", obj("id", conf().getString("captcha_app_id"), "route", "/room/check-in", "key", key)));
            }
            String day = String.valueOf(dayStart(0));
            JSONObject ck = checkIns(r.me);
            String k = owner.getString("uid");
            if (day.equals(ck.getJSONObject(k) == null ? null : ck.getJSONObject(k).getString("day"))) throw fail("checked_in", "今天已经签到过了");
            JSONObject prev = ck.getJSONObject(k);
            int combo = prev != null && String.valueOf(dayStart(1)).equals(prev.getString("day")) ? prev.getIntValue("combo") + 1 : 1;
            ck.put(k, obj("day", day, "combo", combo, "at", Db.now()));
            JSONArray prize = prize(r.me, conf().getJSONObject("check_in_prize"));
            return obj("msg", "签到成功", "day_text", "已连续签到" + combo + "天", "tips", "", "prize", prize);
        });
        R.put("room/check-in-list", r -> {
            JSONArray a = new JSONArray();
            JSONObject ck = checkIns(r.me);
            for (String k : ck.keySet()) {
                JSONObject o = db.users.get(Long.parseLong(k));
                if (o == null) continue;
                JSONObject b = db.brief(o, r.me);
                b.put("avatar", url(o.getString("avatar")));
                a.add(obj("date", Db.date(ck.getJSONObject(k).getLongValue("at")), "room_data", b, "room_id", k, "ticket", "",
                        "combo", ck.getJSONObject(k).getIntValue("combo"), "can_pay", 0));
            }
            return obj("is_make_check_in", 0, "list", Db.page(a, r), "make_check_in_coin", 0);
        });
        R.put("game/wheel", r -> {
            JSONObject lv = wheel(r.i("level"));
            JSONArray items = new JSONArray();
            // The machine shows nine slots: the level's prizes in turn.
            JSONArray prizes = lv.getJSONArray("prizes");
            for (int i = 0; i < 9; i++) {
                JSONObject g = db.gifts.get(prizes.getString(i % prizes.size()));
                items.add(obj("name", g.getString("name"), "pic", url(g.getString("pic"))));
            }
            // one opening per level: its draws all carry this open_at
            String openAt = String.valueOf(Db.now());
            r.me.put("wheel_open_at" + r.i("level"), openAt);
            return obj("items", items, "coin", String.valueOf(r.me.getLongValue("coins")), "tips", lv.getLongValue("price") + "金币/次", "rule", conf().getString("wheel_rule"), "open_at", openAt);
        });
        R.put("game/wheel-result", r -> {
            JSONObject lv = wheel(r.i("level"));
            if (!r.s("open_at").equals(r.me.getString("wheel_open_at" + r.i("level")))) throw fail("wheel_expired", "请刷新后再试");
            db.spend(r.me, lv.getLongValue("price"), "砸蛋");
            JSONArray pool = lv.getJSONArray("prizes");
            JSONObject g = db.gifts.get(pool.getString(s.game.rnd.nextInt(pool.size())));
            JSONObject bag = r.me.getJSONObject("bag");
            bag.put(g.getString("id"), bag.getIntValue(g.getString("id")) + 1);
            db.events.add(obj("uid", r.uid, "type", "wheel", "title", g.getString("name"), "content", g.getString("id"), "type_id", String.valueOf(r.i("level")), "created_at", Db.now()));
            int combo = r.me.getIntValue("wheel_combo") + 1;
            r.me.put("wheel_combo", combo);
            return obj("combo_number", combo, "coin", String.valueOf(r.me.getLongValue("coins")), "prize_text", "获得" + g.getString("name"), "open_at", r.s("open_at"),
                    "prize", new JSONArray(List.of(obj("name", g.getString("name"), "pic", url(g.getString("pic")), "number", "1", "price", String.valueOf(g.getLongValue("price")), "bag_notice", "1"))));
        });
        R.put("game/wheel-history", r -> {
            List<JSONObject> l = Db.filter(db.events, e -> ("wheel".equals(e.getString("type")) || "monster".equals(e.getString("type"))) && (r.i("all") == 1 || e.getLongValue("uid") == r.uid));
            Collections.reverse(l);
            JSONArray a = new JSONArray();
            for (JSONObject e : Db.page(l, r)) {
                JSONObject g = db.gifts.get(e.getString("content"));
                JSONObject u = db.users.get(e.getLongValue("uid"));
                JSONObject b = db.brief(u, r.me);
                b.put("avatar", url(u.getString("avatar")));
                a.add(obj("text", Db.date(e.getLongValue("created_at")), "name", g.getString("name"), "pic", url(g.getString("pic")), "price", String.valueOf(g.getLongValue("price")), "user", b));
            }
            return obj("list", a);
        });

        // ------------------------------------------------------------ uploads, private photos and videos
        R.put("file/get-token", r -> {
            String type = r.s("type", "file");
            JSONArray data = new JSONArray();
            for (int i = 0; i < Math.max(1, Math.min(9, r.i("number") > 0 ? r.i("number") : 9)); i++)
                data.add(obj("app_id", "stub", "app_key", "stub", "token", Long.toHexString(Nacl.RANDOM.nextLong()), "expire", String.valueOf(Db.now() / 1000 + 3600),
                        "host", "http://127.0.0.1:" + s.port(), "bucket", "oss", "path", type + "/" + r.uid + "/" + Long.toHexString(Nacl.RANDOM.nextLong())));
            return obj("data", data);
        });
        R.put("file/check", r -> obj("exist", s.files.containsKey(r.s("path")) ? 1 : 0));
        R.put("photo/create", r -> {
            JSONArray photos = r.me.getJSONArray("photos");
            for (String p : r.need("photos").split("[,|]")) if (!p.trim().isEmpty()) photos.add(obj("id", db.id(), "uid", r.uid, "filename", p.trim(), "price", r.i("price"), "public_at", Db.now() / 1000));
            return obj();
        });
        R.put("video/create", r -> {
            r.me.getJSONArray("videos").add(obj("id", db.id(), "uid", r.uid, "filename", r.need("filename"), "cover_filename", r.s("cover_filename"),
                    "length", r.i("length"), "price", r.i("price"), "public_at", Db.now() / 1000));
            return obj();
        });
        for (String kind : new String[]{"photo", "video"}) {
            R.put(kind + "/delete", r -> {
                r.me.getJSONArray(kind + "s").removeIf(o -> ((JSONObject) o).getString("id").equals(r.s("id")));
                return obj();
            });
            R.put(kind + "/view", r -> media(r, kind, false));
            R.put(kind + "/pay", r -> media(r, kind, true));
            K.put(kind + "_list", r -> {
                JSONObject u = s.user.other(r);
                JSONArray a = new JSONArray();
                for (Object o : Db.page(new ArrayList<>(u.getJSONArray(kind + "s")), r)) a.add(mediaView((JSONObject) o, kind, true));
                return a;
            });
        }
        K.put("gender", r -> s.user.other(r).getIntValue("gender"));
        R.put("user/send-msg", r -> {
            JSONObject to = db.user(r.l("to_uid"));
            String what = r.s("type").contains("video") ? "视频" : "照片";
            s.user.send(r.me, to, obj("data_type", "text", "content", r.me.getString("nickname") + " 邀请你上传私密" + what));
            return obj("msg", "邀请已发送");
        });

        // ------------------------------------------------------------ dress-up shop (avatar frames, chat bubbles, pets), bought by days
        K.put("decked_menu", r -> {
            JSONArray menu = new JSONArray();
            for (String[] t : new String[][]{{"avatar_frame", "头像框"}, {"chat_frame", "聊天气泡"}, {"pet", "座驾"}}) {
                JSONArray items = new JSONArray();
                for (Object o : conf().getJSONObject("dress_up").getJSONArray(t[0])) items.add(dressItem((JSONObject) o));
                menu.add(obj("name", t[1], "type", t[0], "action", "mall/buy-" + t[0].replace("_", "-"), "is_red", 0, "first_gift", 0, "select", 0, "gift", items));
            }
            return obj("first", 0, "menu", menu);
        });
        for (String kind : new String[]{"avatar_frame", "chat_frame", "pet"}) {
            K.put(kind + "_list", r -> {
                JSONArray a = new JSONArray();
                for (Object o : conf().getJSONObject("dress_up").getJSONArray(kind)) a.add(dressItem((JSONObject) o));
                return a;
            });
            K.put("my_" + kind + "_list", r -> {
                JSONArray a = new JSONArray();
                JSONObject own = owned(r.me, kind);
                for (String id : own.keySet()) {
                    long end = own.getLongValue(id);
                    if (end < Db.now()) continue;
                    JSONObject item = dress(kind, id);
                    a.add(obj("is_default", url(item.getString("pic")).equals(url(r.me.getString(kind))) ? 1 : 0, "end_at_text", Db.date(end) + "到期", kind, dressItem(item)));
                }
                return a;
            });
            R.put("mall/buy-" + kind.replace("_", "-"), r -> {
                // the user card's dress-up gift (GiftDressUpView) names the item "id"
                JSONObject item = dress(kind, r.has(kind + "_id") ? r.s(kind + "_id") : r.need("id"));
                int days = Math.max(1, r.i("day"));
                JSONObject to = r.has("to_uid") ? db.user(r.l("to_uid")) : r.me;
                long cost = item.getLongValue("price_per_day") * days;
                db.spend(r.me, cost, "购买" + item.getString("name") + days + "天");
                JSONObject own = owned(to, kind);
                own.put(item.getString("id"), Math.max(own.getLongValue(item.getString("id")), Db.now()) + days * 86400000L);
                if (to != r.me) s.user.notice(to.getLongValue("uid"), r.me.getString("nickname") + " 送给你" + item.getString("name") + days + "天");
                JSONObject out = obj("coins", r.me.getLongValue("coins"), "has_coins", r.me.getLongValue("coins"));
                long roomId = r.l("room_id") != 0 ? r.l("room_id") : r.l("created_in_id");
                if (roomId != 0 && db.rooms.containsKey(roomId)) {
                    // bought in a room: shown there like a gift (the room's gift panels read "msg")
                    JSONObject log = obj("type", "gift", "id", db.id(), "gift_id", 0, "name", item.getString("name") + days + "天", "pic", url(item.getString("pic")),
                            "price", cost, "number", 1, "combo", 1, "combo_number", 1, "combo_new", "1", "combo_pic", "", "like_count", "0", "msg_show", "1",
                            "video", "", "audio", "", "volume", 100, "sticker_file", "", "skill_content", "", "pk_lucky_text", "");
                    JSONObject user = RoomApi.msgUser(s, r.me);
                    user.putAll(obj("coins", r.me.getLongValue("coins"), "next_wealth_level_percent", db.nextPercent(r.me.getLongValue("wealth_exp"))));
                    out.put("msg", RoomApi.roomMsg(s, db.room(roomId), "gift_log", obj("gift_log", log, "gift_logs", new JSONArray(List.of(log)),
                            "group", new JSONArray(List.of(obj("uid", to.getLongValue("uid"), "nickname", to.getString("nickname")))), "room", obj("ball_percent", "0", "ball_pic", ""),
                            "user", user, "to_user", obj("uid", to.getLongValue("uid"), "nickname", to.getString("nickname"), "avatar", url(to.getString("avatar")),
                                    "live_level", db.live(to), "next_live_level_percent", db.nextPercent(to.getLongValue("live_exp"))))));
                }
                return out;
            });
            R.put("user/set-" + kind.replace("_", "-"), r -> {
                String id = r.s(kind + "_id");
                // wearing the item worn now takes it off (the app toasts "已取消佩戴" then)
                if (id.isEmpty() || id.equals("0") || dress(kind, id).getString("pic").equals(r.me.getString(kind))) r.me.put(kind, "");
                else {
                    if (owned(r.me, kind).getLongValue(id) < Db.now()) throw fail("not_owned", "请先购买");
                    r.me.put(kind, dress(kind, id).getString("pic"));
                }
                return obj(kind, url(r.me.getString(kind)));
            });
        }

        // ------------------------------------------------------------ invite (partner)
        P.put("partner_panel", r -> {
            JSONObject up = db.users.get(r.me.getLongValue("upline_uid"));
            long coins = MeApi.partnerUnclaimed(s, r.me), n = downlines(r.uid).size();
            return obj("partner_coin", String.valueOf(coins), "upline_avatar", up == null ? "" : url(up.getString("avatar")), "upline_lock", Integer.parseInt(db.setting(r.me, "upline_lock", "0")),
                    "upline_nickname", up == null ? "" : up.getString("nickname"), "upline_uid", up == null ? 0 : up.getLongValue("uid"),
                    "downline_count", String.valueOf(n), "next_partner_level_percent", MeApi.percent(n, conf().getJSONArray("partner_levels")), "partner_code", UserApi.partnerCode(r.me),
                    "partner_day_money", "0.00", "partner_income", "0.00", "partner_intro", conf().getString("partner_intro"), "partner_level", MeApi.level(n, conf().getJSONArray("partner_levels")),
                    "partner_money", UserApi.money(coins * conf().getLongValue("cents_per_coin")), "partner_rate_tips", "", "partner_share_info", shareInfo(r.me), "partner_ad", new JSONArray());
        });
        K.put("partner_ad", r -> new JSONArray());
        K.put("partner_share_info", r -> shareInfo(r.me));
        K.put("share_link", r -> shareInfo(r.me).getString("link"));
        K.put("inviter_number", r -> String.valueOf(downlines(r.uid).size()));
        K.put("inviter_user", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject d : Db.page(downlines(r.uid), r)) {
                JSONObject b = db.brief(d, r.me);
                b.put("avatar", url(d.getString("avatar")));
                b.put("is_fav", String.valueOf(b.get("is_fav")));
                a.add(b);
            }
            return a;
        });
        R.put("user/get-partner-coin", r -> {
            long coins = MeApi.partnerUnclaimed(s, r.me);
            if (coins <= 0) throw fail("no_prize", "暂无可领取的奖励");
            r.me.put("partner_claimed", r.me.getLongValue("partner_claimed") + coins);
            db.addCoins(r.me, coins, "邀请奖励");
            return obj("prize", new JSONArray(List.of(obj("name", coins + "金币", "pic", "", "number", String.valueOf(coins), "bag_notice", "0"))));
        });
        R.put("user/del-downline", r -> {
            JSONObject d = db.user(r.l("id"));
            if (d.getLongValue("upline_uid") != r.uid) throw fail("param_error", "对方不是你邀请的用户");
            d.put("upline_uid", 0L);
            return obj();
        });
    }

    // ---------------------------------------------------------------- helpers

    private JSONArray logs(Req r, String kind, boolean in) {
        List<JSONObject> l = Db.filter(db.coinLog, x -> x.getLongValue("uid") == r.uid && kind.equals(x.getString("kind")) && (x.getLongValue("change") > 0) == in);
        Collections.reverse(l);
        JSONArray a = new JSONArray();
        boolean coin = kind.equals("coin");
        for (JSONObject x : Db.page(l, r)) {
            long c = x.getLongValue("change");
            a.add(obj("created_at_text", Db.date(x.getLongValue("created_at")), "change_text", (c > 0 ? "+" : "") + (coin ? c + "金币" : UserApi.money(c) + "元"),
                    "has_text", coin ? "余额" + x.getLongValue("has") : "余额" + UserApi.money(x.getLongValue("has")) + "元", "status_text", "",
                    "num", String.valueOf(Math.abs(c)), "pic", "", "custom_text", obj("text", x.getString("text"), "custom", new JSONArray())));
        }
        return a;
    }

    /** GB 11643 check digit and a plain name check. */
    private static void checkCard(String name, String id) {
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,15}")) throw fail("card_error", "请输入正确的姓名");
        if (!id.matches("\\d{17}[\\dXx]")) throw fail("card_error", "身份证号格式不正确");
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) throw fail("card_error", "身份证号校验失败");
    }

    private JSONObject face(Req r, String order) {
        return obj("face_id", "f" + db.id(), "order_id", order, "app_id", "stub", "version", "1.0.0", "nonce", Long.toHexString(Nacl.RANDOM.nextLong()),
                "uid", String.valueOf(r.uid), "sign", Long.toHexString(Nacl.RANDOM.nextLong()), "licence", "");
    }

    private JSONObject task(String id) {
        for (Object o : conf().getJSONArray("tasks")) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        throw fail("task_404", "任务不存在");
    }

    /** What the user did towards a task, today for day tasks, ever for growth tasks. */
    long progress(JSONObject u, JSONObject t) {
        long uid = u.getLongValue("uid");
        long from = "day".equals(t.getString("kind")) ? dayStart(0) : 0;
        switch (t.getString("metric")) {
            case "gift_coins":
                long sum = 0;
                for (JSONObject l : db.giftLog) if (l.getLongValue("uid") == uid && l.getLongValue("created_at") >= from) sum += l.getLongValue("price") * l.getLongValue("number");
                return sum;
            case "msgs":
                return Db.filter(db.msgs, m -> m.getLongValue("uid") == uid && m.getLongValue("created_at_ms") >= from).size();
            case "follows":
                return db.follows(uid).size();
            case "dynamics":
                return Db.filter(db.dynamics, d -> d.getLongValue("uid") == uid && d.getLongValue("created_at") >= from).size();
            case "check_in":
                return Db.filter(checkIns(u).values(), o -> ((JSONObject) o).getLongValue("at") >= from).size();
            case "profile":
                return (u.getString("sign").isEmpty() ? 0 : 1) + (u.getJSONArray("tag_list").isEmpty() ? 0 : 1);
            default:
                return 0;
        }
    }

    boolean claimed(JSONObject u, JSONObject t) {
        String at = db.setting(u, "task_" + t.getString("id"), null);
        return at != null && ("grow".equals(t.getString("kind")) || Long.parseLong(at) >= dayStart(0));
    }

    private JSONArray taskPanel(JSONObject u, String kind) {
        JSONArray list = new JSONArray();
        int done = 0, all = 0;
        for (Object o : conf().getJSONArray("tasks")) {
            JSONObject t = (JSONObject) o;
            if (!kind.startsWith(t.getString("kind"))) continue;
            all++;
            long p = Math.min(progress(u, t), t.getLongValue("target"));
            boolean finished = p >= t.getLongValue("target"), got = claimed(u, t);
            if (got) done++;
            JSONObject g = db.gifts.get(t.getJSONObject("prize").getString("gift_id"));
            // TaskItemAdapter: percent is a number, button_click "1" claims, button_state 0 is a box not opened yet
            list.add(obj("task_id", t.getString("id"), "title", t.getString("title"), "intro", t.getString("intro"), "percent", String.valueOf(p * 100 / t.getLongValue("target")),
                    "prize_text", g.getString("name") + "x" + t.getJSONObject("prize").getIntValue("number"),
                    "button_text", got ? "已领取" : finished ? "领取" : "去完成", "button_click", got || !finished ? "0" : "1", "button_state", got ? 1 : 0));
        }
        return new JSONArray(List.of(obj("title", kind.startsWith("day") ? "每日任务" : "成长任务", "intro", "", "percent", all == 0 ? "0" : String.valueOf(done * 100 / all),
                "percent_text", done + "/" + all, "color", "#FF6A8A", "bg", "", "list", list)));
    }

    /** Puts a prize {gift_id, number} into the bag; answers the app's prize list. */
    private JSONArray prize(JSONObject u, JSONObject p) {
        JSONObject g = db.gifts.get(p.getString("gift_id"));
        int n = p.getIntValue("number");
        JSONObject bag = u.getJSONObject("bag");
        bag.put(g.getString("id"), bag.getIntValue(g.getString("id")) + n);
        return new JSONArray(List.of(obj("name", g.getString("name"), "pic", url(g.getString("pic")), "number", String.valueOf(n), "bag_notice", "1")));
    }

    /** Rank of givers (wealth) or receivers (live) over a period, from the gift log. */
    private JSONArray ranked(String type, String period, long room, JSONObject viewer) {
        long from = period.equals("day") ? dayStart(0) : period.equals("week") ? dayStart(6) : 0;
        boolean live = type.startsWith("live") || type.startsWith("charm");
        Map<Long, Long> sum = new LinkedHashMap<>();
        for (JSONObject l : db.giftLog)
            if (l.getLongValue("created_at") >= from && (room == 0 || l.getLongValue("room_id") == room))
                sum.merge(l.getLongValue(live ? "to_uid" : "uid"), l.getLongValue("price") * l.getLongValue("number"), Long::sum);
        List<Map.Entry<Long, Long>> es = new ArrayList<>(sum.entrySet());
        es.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JSONArray a = new JSONArray();
        int rank = 0;
        for (Map.Entry<Long, Long> e : es) {
            JSONObject u = db.users.get(e.getKey());
            if (u == null || u.getIntValue("closed") == 1 || ++rank > 50) continue;
            JSONObject b = db.brief(u, viewer);
            b.put("avatar", url(u.getString("avatar")));
            b.put("age", db.age(u));
            b.put("text", e.getValue() + (live ? "魅力" : "财富"));
            b.put("rank", String.valueOf(rank));
            b.put("isAnchor", live);
            b.put("button_text", "");
            b.put("button_click", "");
            b.put("match3_web_url", "");
            a.add(b);
        }
        return a;
    }

    private JSONArray addrs(JSONObject u) {
        JSONArray a = u.getJSONArray("addrs");
        if (a == null) u.put("addrs", a = new JSONArray());
        return a;
    }

    private JSONObject addr(JSONObject u, String id) {
        for (Object o : addrs(u)) if (((JSONObject) o).getString("addr_id").equals(id)) return (JSONObject) o;
        return null;
    }

    private void fillAddr(JSONObject a, Req r) {
        String name = r.need("name"), phone = r.need("phone"), address = r.need("address");
        if (!phone.matches("1\\d{10}")) throw fail("param_error", "请输入正确的手机号");
        a.put("name", name);
        a.put("phone", phone);
        a.put("province", r.s("province"));
        a.put("city", r.s("city"));
        a.put("address", address);
        a.put("full_address", r.s("province") + r.s("city") + address);
        if (!a.containsKey("is_default")) a.put("is_default", 0);
        // the form's "default" switch (EditOrderAdressActivity sends is_default=1)
        if (r.i("is_default") == 1) for (Object o : addrs(r.me)) ((JSONObject) o).put("is_default", 0);
        if (r.has("is_default")) a.put("is_default", r.i("is_default"));
    }

    private JSONObject ticket(Req r) {
        for (JSONObject t : db.tickets) if (t.getLongValue("id") == r.l("id") && t.getLongValue("uid") == r.uid) return t;
        throw fail("ticket_404", "记录不存在");
    }

    private JSONObject entry(Req r, String title, long id) {
        JSONArray photos = new JSONArray();
        for (String p : r.s("photos").split(",")) if (!p.trim().isEmpty()) photos.add(obj("filename", url(p.trim())));
        return obj("id", id, "type", r.s("type", "problem"), "title", title, "state_text", "待处理", "created_at_text", Db.date(Db.now()), "end_at", 0,
                "work_order_type_str", obj("value", typeName(r.s("type", "problem"), r.s("work_order_type"))), "photo_list", photos,
                "video_url", url(r.s("video_url")), "video_cover", url(r.s("video_cover")));
    }

    private String typeName(String type, String id) {
        JSONArray a = conf().getJSONObject("customer_type").getJSONArray("report".equals(type) ? "report" : "problem");
        for (Object o : a) if (((JSONObject) o).getString("id").equals(id)) return ((JSONObject) o).getString("value");
        return "";
    }

    private JSONObject checkIns(JSONObject u) {
        JSONObject c = u.getJSONObject("check_ins");
        if (c == null) u.put("check_ins", c = new JSONObject());
        return c;
    }

    private JSONObject wheel(int level) {
        JSONArray l = conf().getJSONArray("wheel_levels");
        if (level < 1 || level > l.size()) throw fail("param_error", "档位不存在");
        return l.getJSONObject(level - 1);
    }

    // lists carry every item's address (the app keeps priced items shut by its own view/pay check); view and pay only an open one's
    private JSONObject mediaView(JSONObject m, String kind, boolean shown) {
        JSONObject o = m.clone();
        String address = shown ? url(m.getString("filename")) : "";
        o.put("url", address);
        o.put("filename", address);
        o.put("cover", url(kind.equals("photo") ? m.getString("filename") : m.getString("cover_filename")));
        o.put("cover_filename", o.getString("cover"));
        return o;
    }

    private Object media(Req r, String kind, boolean pay) {
        JSONObject m = null;
        for (JSONObject u : db.users.values())
            for (Object o : u.getJSONArray(kind + "s")) if (((JSONObject) o).getString("id").equals(r.s("id"))) m = (JSONObject) o;
        if (m == null) throw fail(kind + "_404", "内容不存在");
        JSONArray paid = r.me.getJSONArray("paid");
        if (paid == null) r.me.put("paid", paid = new JSONArray());
        long price = m.getIntValue("price");
        boolean open = m.getLongValue("uid") == r.uid || price == 0 || paid.contains(m.getLongValue("id"));
        if (pay && !open) {
            db.spend(r.me, price, "查看私密" + (kind.equals("photo") ? "照片" : "视频"));
            JSONObject owner = db.user(m.getLongValue("uid"));
            db.addMoney(owner, price * conf().getLongValue("gift_money_rate"), r.me.getString("nickname") + "查看了你的私密内容");
            paid.add(m.getLongValue("id"));
        }
        // no coin_log ("") tells the app the content is still locked
        return obj(kind, mediaView(m, kind, open || pay), "coin_log", !pay && !open ? "" : obj("id", db.id(), "coins", pay && !open ? -price : 0, "money", 0, "has_coins", r.me.getLongValue("coins")), "price", price);
    }

    private JSONObject owned(JSONObject u, String kind) {
        JSONObject o = u.getJSONObject("own_" + kind);
        if (o == null) u.put("own_" + kind, o = new JSONObject());
        return o;
    }

    private JSONObject dress(String kind, String id) {
        for (Object o : conf().getJSONObject("dress_up").getJSONArray(kind)) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        throw fail("item_404", "商品不存在");
    }

    private JSONObject dressItem(JSONObject i) {
        JSONArray prices = new JSONArray();
        for (int d : new int[]{7, 30}) prices.add(obj("day", String.valueOf(d), "text", d + "天/" + i.getLongValue("price_per_day") * d + "金币"));
        return obj("id", i.getString("id"), "name", i.getString("name"), "pic", url(i.getString("pic")), "intro", "", "anime", "", "webp", "", "no_sale_text", "",
                "price_list", obj("first", 0, "list", prices));
    }

    private JSONObject shareInfo(JSONObject u) {
        return obj("link", s.baseUrl() + "user/agreement?type=invite&code=" + UserApi.partnerCode(u), "image", url(u.getString("avatar")),
                "title", u.getString("nickname") + "邀请你一起聊天", "intro", "邀请码 " + UserApi.partnerCode(u));
    }

    private List<JSONObject> downlines(long uid) {
        return Db.filter(db.users.values(), x -> x.getLongValue("upline_uid") == uid && x.getIntValue("closed") == 0);
    }

}
