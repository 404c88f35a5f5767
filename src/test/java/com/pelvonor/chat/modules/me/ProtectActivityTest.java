package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.cydatra.huanxin.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** A club member guards the anchor from the room's club panel, then renews it from Me > my guards. */
@RunWith(RobolectricTestRunner.class)
public class ProtectActivityTest extends RoomTestCase {

    private static JSONObject ward(long fan, long anchor) {
        return server.profile(fan).getJSONObject("wards").getJSONObject(String.valueOf(anchor));
    }

    /** The first row of a list page of the activity, laid out. */
    private static RecyclerView rows(Fragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.lrecyclerview);
        waitUntil("list of " + page, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        layout(list);
        return list;
    }

    @Test
    public void guardFromClubPanelThenRenewFromMyGuards() throws Exception {
        long anchor = server.uidOfPhone("13800000002"), fan = server.uidOfPhone("13800000001");
        BaseRoomActivity room = enterRoom("13800000002", anchor);
        if (server.profile(anchor).getJSONObject("club") == null) {
            room.findViewById(R.id.room_club).performClick();
            DialogFragment create = shown(room.getSupportFragmentManager(), "RoomClubCreateDialog");
            ((EditText) view(create, R.id.edittext)).setText("星光");
            view(create, R.id.confirm).performClick();
            waitUntil("club created", () -> room.getSupportFragmentManager().findFragmentByTag("RoomClubCreateDialog") == null);
        }
        leaveRoom();

        BaseRoomActivity r = enterRoom("13800000001", anchor);
        if (server.profile(fan).getJSONObject("clubs") == null || server.profile(fan).getJSONObject("clubs").getJSONObject(String.valueOf(anchor)) == null) {
            r.findViewById(R.id.room_club).performClick();
            View join = view(shown(r.getSupportFragmentManager(), "RoomClubDialog"), R.id.join_club);
            waitUntil("join offer", () -> join.getVisibility() == View.VISIBLE);
            join.performClick();
            waitUntil("joined", () -> r.getSupportFragmentManager().findFragmentByTag("RoomClubDialog") == null);
        }
        long coins = server.coins(fan);
        tap(r.findViewById(R.id.room_club)); // the club button ignores a tap within 500 ms of the one that joined
        DialogFragment club = shown(r.getSupportFragmentManager(), "RoomClubDialog");
        View guard = view(club, R.id.create_protect);
        TextView anchorName = view(club, R.id.nickname); // the entry answers taps once the club panel has loaded
        waitUntil("guard offer", () -> guard.getVisibility() == View.VISIBLE && anchorName.length() > 0);
        // the guard dialog fetches the level its first reply names once more, and a level reply that comes in
        // after a tap on another level switches back to its own level: the taps wait until no level is being fetched
        AtomicInteger asked = new AtomicInteger(), answered = new AtomicInteger();
        RequestQueue.RequestEventListener levels = (request, event) -> {
            if (!request.getUrl().contains("ward_level_data")) return;
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) asked.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) answered.incrementAndGet();
        };
        MySingleton.INSTANCE.getRequestQueue().addRequestEventListener(levels);
        guard.performClick();
        DialogFragment protect = shown(r.getSupportFragmentManager(), "RoomProtectDialog");
        TextView button = view(protect, R.id.create_btn);
        waitUntil("guard levels", () -> button.getText().toString().startsWith("开通") && answered.get() == asked.get());
        view(protect, R.id.level_image_2).performClick();
        waitUntil("level 2 price", () -> button.getText().toString().contains("1000金币"));
        view(protect, R.id.level_image_1).performClick();
        waitUntil("level 1 price", () -> button.getText().toString().contains("300金币"));
        MySingleton.INSTANCE.getRequestQueue().removeRequestEventListener(levels);
        button.performClick();
        confirmLatestDialog();
        waitUntil("guard dialog closed", () -> r.getSupportFragmentManager().findFragmentByTag("RoomProtectDialog") == null);
        assertEquals(coins - 300, server.coins(fan));
        assertEquals(1, ward(fan, anchor).getIntValue("level"));
        long end = ward(fan, anchor).getLongValue("end_at");

        // Me > my guards, second tab: renewing adds 30 days to the running guard, not to today
        ProtectActivity mine = Robolectric.buildActivity(ProtectActivity.class).setup().get();
        mine.findViewById(R.id.item_protect_to).performClick();
        RecyclerView to = rows(mine.getSupportFragmentManager().getFragments().get(1));
        assertEquals("续费", ((TextView) to.findViewById(R.id.item_btn)).getText().toString());
        to.findViewById(R.id.item_btn).performClick();
        confirmLatestDialog();
        waitUntil("renewed", () -> ward(fan, anchor).getLongValue("end_at") > end);
        assertEquals(end + 30L * 86400000L, ward(fan, anchor).getLongValue("end_at"));
        assertEquals(coins - 600, server.coins(fan));

        // the anchor's first tab lists who guards them
        leaveRoom();
        signIn("13800000002");
        ProtectActivity anchors = Robolectric.buildActivity(ProtectActivity.class).setup().get();
        RecyclerView me = rows(anchors.getSupportFragmentManager().getFragments().get(0));
        assertEquals(server.profile(fan).getString("nickname"), ((TextView) me.findViewById(R.id.item_nickname)).getText().toString());
    }
}
