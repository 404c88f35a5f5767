// Part of the backend stand-in (stubs/server): random video dating. dating/start puts the caller in the pool of users
// waiting for a match, dating/find offers others from that pool, each once a session (the app then rings them through
// msg/chat-to), and dating/end leaves it.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.fail;

final class DatingApi {
    private DatingApi() {
    }

    static void register(StubServer s) {
        Db db = s.db;
        Set<Long> pool = new LinkedHashSet<>();
        Map<Long, Set<Long>> offered = new HashMap<>();
        s.routes.put("dating/start", r -> {
            pool.add(r.uid);
            offered.put(r.uid, new HashSet<>());
            return UserApi.obj();
        });
        s.routes.put("dating/end", r -> {
            pool.remove(r.uid);
            return UserApi.obj();
        });
        s.routes.put("dating/find", r -> {
            if (!pool.contains(r.uid)) throw fail("dating_404", "请重新开始匹配");
            int limit = r.has("limit") ? r.i("limit") : 4;
            JSONArray list = new JSONArray();
            for (long uid : pool) {
                JSONObject u = db.users.get(uid);
                if (list.size() >= limit) break;
                if (uid == r.uid || u == null || u.getIntValue("closed") == 1 || db.blacks(uid).contains(r.uid) || db.blacks(r.uid).contains(uid)
                        || s.user.inCall(uid) || !offered.get(r.uid).add(uid)) continue;
                JSONObject b = db.brief(u, r.me);
                b.put("avatar", s.url(u.getString("avatar")));
                list.add(b);
            }
            return UserApi.obj("to_user_list", list);
        });
    }
}
