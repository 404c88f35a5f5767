// Part of the backend stand-in (stubs/server): the discovery area: the rank lists of the rank screen (today, this
// week, all time and yesterday, whose top three claim a prize once), the event (match) leaderboards over each event's
// time window (prizes by rank once the event has ended), and the banners of the rank and follow pages.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Req;

import static stubserver.StubServer.fail;
import static stubserver.UserApi.obj;

final class HomeApi {
    private static final String[][] PERIODS = {{"day", "日榜"}, {"week", "周榜"}, {"all", "总榜"}, {"yesterday", "昨日榜"}};
    private final StubServer s;
    private final Db db;

    private HomeApi(StubServer s) {
        this.s = s;
        this.db = s.db;
    }

    static void register(StubServer s) {
        new HomeApi(s).routes();
    }

    private void routes() {
        Map<String, StubServer.Api> R = s.routes, K = s.keys;
        K.put("rank_ad", r -> ads("rank_ad"));
        K.put("fav_ad", r -> ads("fav_ad"));
        R.put("rank/list", r -> {
            String type = r.s("type", "wealth");
            JSONArray list = new JSONArray();
            for (String[] p : PERIODS) {
                List<JSONObject> rows = rows(type, p[0], r.me);
                list.add(section(type, p, rows.subList(0, Math.min(10, rows.size()))));
            }
            return obj("list", list);
        });
        for (String type : new String[]{"wealth", "live"})
            for (String[] p : PERIODS) {
                R.put("rank/all/" + type + "/" + p[0], r -> {
                    List<JSONObject> rows = rows(type, p[0], r.me);
                    JSONObject o = section(type, p, rows);
                    o.getJSONArray("list").add(mine(rows, r.me, type.equals("live") ? "魅力" : "财富"));
                    return o;
                });
            }
        for (String type : new String[]{"wealth", "live"}) {
            R.put("rank/prize/" + type + "/yesterday", r -> {
                String key = "rank_prize_" + type + "_" + MoneyApi.dayStart(1);
                int rank = rankOf(rows(type, "yesterday", r.me), r.uid);
                if (rank == 0 || rank > 3 || rank != r.i("rank")) throw fail("no_prize", "没有可领取的奖励");
                if (!db.setting(r.me, key, "").isEmpty()) throw fail("prize_claimed", "奖励已领取");
                r.me.getJSONObject("settings").put(key, String.valueOf(Db.now()));
                return obj("prize", give(r.me, db.conf.getJSONArray("rank_prizes").getJSONObject(rank - 1)));
            });
            R.put("rank/match/" + type, r -> {
                JSONObject m = match(r), me = null;
                List<JSONObject> rows = ranked(type, start(m), end(m), r.me);
                JSONArray list = new JSONArray();
                for (JSONObject row : rows) {
                    row.put("prize_list", prizes(m, row.getIntValue("rank")));
                    list.add(row);
                    if (row.getLongValue("uid") == r.uid) me = row.clone();
                }
                if (me == null) me = mine(rows, r.me, type.equals("live") ? "魅力" : "财富");
                boolean ended = end(m) <= Db.now(), claimed = !db.setting(r.me, matchKey(m, type), "").isEmpty();
                if (ended && !prizes(m, rankOf(rows, r.uid)).isEmpty()) {
                    me.put("button_text", claimed ? "已领取" : "领取奖励");
                    me.put("button_click", claimed ? "0" : "1");
                }
                list.add(me);
                String tips = ended ? "活动已结束" : "活动时间：" + Db.date(start(m)) + " 至 " + Db.date(end(m));
                return obj("tips", tips, "intro", m.getString("intro"), "click_link", "rank/match-prize/" + type, "list", list);
            });
            R.put("rank/match-prize/" + type, r -> {
                JSONObject m = match(r);
                if (end(m) > Db.now()) throw fail("match_running", "活动尚未结束");
                int rank = rankOf(ranked(type, start(m), end(m), r.me), r.uid);
                JSONArray prize = prizes(m, rank);
                if (rank == 0 || rank != r.i("rank") || prize.isEmpty()) throw fail("no_prize", "没有可领取的奖励");
                if (!db.setting(r.me, matchKey(m, type), "").isEmpty()) throw fail("prize_claimed", "奖励已领取");
                r.me.getJSONObject("settings").put(matchKey(m, type), String.valueOf(Db.now()));
                JSONArray got = new JSONArray();
                for (Object p : db.conf.getJSONArray("match_prizes").getJSONArray(rank - 1)) got.addAll(give(r.me, (JSONObject) p));
                return obj("prize", got);
            });
        }
        K.put("match_menu", r -> obj("title", "活动榜单", "first", 0, "header", "", "audio", "",
                "menu", new JSONArray(List.of(obj("name", "收礼榜", "link", "rank/match/live"), obj("name", "送礼榜", "link", "rank/match/wealth")))));
    }

    /** A banner group from the settings; pictures and pages on this server. */
    private JSONArray ads(String name) {
        JSONArray groups = JSON.parseArray(db.conf.getJSONObject("ads").getJSONArray(name).toJSONString());
        for (Object g : groups)
            for (Object o : (JSONArray) g) {
                JSONObject ad = (JSONObject) o, params = ad.getJSONObject("custom").getJSONObject("params");
                ad.put("content", s.url(ad.getString("content")));
                if (params.containsKey("link")) params.put("link", s.url(params.getString("link")));
            }
        return groups;
    }

    private JSONObject section(String type, String[] p, List<JSONObject> rows) {
        JSONObject o = obj("name", (type.equals("live") ? "魅力" : "财富") + p[1], "detail_name", "查看全部", "detail_link", "rank/all/" + type + "/" + p[0],
                "click_link", p[0].equals("yesterday") ? "rank/prize/" + type + "/yesterday" : "", "intro_name", "规则",
                "intro", db.conf.getString("rank_intro") + (p[0].equals("yesterday") ? "昨日榜前三名可领取奖励。" : ""), "tips", "");
        o.put("list", new JSONArray(new ArrayList<>(rows)));
        o.put("user_list", o.getJSONArray("list"));
        o.put("owner", rows.isEmpty() ? null : rows.get(0));
        return o;
    }

    /** A rank list of a period; on yesterday's list the viewer's own top-three row carries the prize button. */
    private List<JSONObject> rows(String type, String period, JSONObject viewer) {
        long day = MoneyApi.dayStart(0);
        long from = period.equals("day") ? day : period.equals("week") ? MoneyApi.dayStart(6) : period.equals("yesterday") ? MoneyApi.dayStart(1) : 0;
        List<JSONObject> rows = ranked(type, from, period.equals("yesterday") ? day : Long.MAX_VALUE, viewer);
        if (period.equals("yesterday"))
            for (JSONObject row : rows)
                if (row.getLongValue("uid") == viewer.getLongValue("uid") && row.getIntValue("rank") <= 3) {
                    boolean claimed = !db.setting(viewer, "rank_prize_" + type + "_" + MoneyApi.dayStart(1), "").isEmpty();
                    row.put("button_text", claimed ? "已领取" : "领取奖励");
                    row.put("button_click", claimed ? "0" : "1");
                }
        return rows;
    }

    /** Givers (wealth) or receivers (live) by gift value in [from, to), best first, at most 50. */
    private List<JSONObject> ranked(String type, long from, long to, JSONObject viewer) {
        boolean live = type.equals("live");
        Map<Long, Long> sum = new LinkedHashMap<>();
        for (JSONObject l : db.giftLog)
            if (l.getLongValue("created_at") >= from && l.getLongValue("created_at") < to)
                sum.merge(l.getLongValue(live ? "to_uid" : "uid"), l.getLongValue("price") * l.getLongValue("number"), Long::sum);
        List<Map.Entry<Long, Long>> es = new ArrayList<>(sum.entrySet());
        es.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<Long, Long> e : es) {
            JSONObject u = db.users.get(e.getKey());
            if (u == null || u.getIntValue("closed") == 1 || rows.size() >= 50) continue;
            JSONObject b = db.brief(u, viewer);
            b.put("avatar", s.url(u.getString("avatar")));
            b.put("text", e.getValue() + (live ? "魅力" : "财富"));
            b.put("rank", String.valueOf(rows.size() + 1));
            b.put("button_text", "");
            b.put("button_click", "");
            rows.add(b);
        }
        return rows;
    }

    /** The viewer's own row, appended last to a full list: their place, or "未上榜". */
    private JSONObject mine(List<JSONObject> rows, JSONObject me, String unit) {
        for (JSONObject row : rows) if (row.getLongValue("uid") == me.getLongValue("uid")) return row.clone();
        JSONObject b = db.brief(me, me);
        b.put("avatar", s.url(me.getString("avatar")));
        b.putAll(obj("text", "0" + unit, "rank", "未上榜", "button_text", "", "button_click", ""));
        return b;
    }

    private static int rankOf(List<JSONObject> rows, long uid) {
        for (JSONObject row : rows) if (row.getLongValue("uid") == uid) return row.getIntValue("rank");
        return 0;
    }

    private JSONObject match(Req r) {
        for (Object o : db.conf.getJSONArray("matches")) if (((JSONObject) o).getString("id").equals(r.s("id"))) return (JSONObject) o;
        throw fail("match_404", "活动不存在");
    }

    private static long start(JSONObject m) {
        return MoneyApi.dayStart(-m.getIntValue("start_day"));
    }

    private static long end(JSONObject m) {
        return MoneyApi.dayStart(-m.getIntValue("end_day"));
    }

    private static String matchKey(JSONObject m, String type) {
        return "match_prize_" + m.getString("id") + "_" + type;
    }

    /** The prizes of a place in an event (by the settings' match_prizes: one list per place). */
    private JSONArray prizes(JSONObject m, int rank) {
        JSONArray table = db.conf.getJSONArray("match_prizes"), a = new JSONArray();
        if (rank < 1 || rank > table.size()) return a;
        for (Object o : table.getJSONArray(rank - 1)) {
            JSONObject g = db.gifts.get(((JSONObject) o).getString("gift_id"));
            a.add(obj("name", g.getString("name"), "pic", s.url(g.getString("pic")), "number", ((JSONObject) o).getString("number")));
        }
        return a;
    }

    /** Puts a prize {gift_id, number} into the user's bag; returns it as the app's PrizeBean list. */
    private JSONArray give(JSONObject u, JSONObject p) {
        JSONObject g = db.gifts.get(p.getString("gift_id"));
        JSONObject bag = u.getJSONObject("bag");
        bag.put(g.getString("id"), bag.getIntValue(g.getString("id")) + p.getIntValue("number"));
        return new JSONArray(List.of(obj("name", g.getString("name"), "pic", s.url(g.getString("pic")), "number", p.getString("number"), "bag_notice", "1")));
    }
}
