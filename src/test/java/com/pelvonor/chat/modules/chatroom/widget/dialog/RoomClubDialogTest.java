/*
 * Walks the fan club through three users in turn, leaving the room between them. The anchor
 * creates a club in its own room, a user without coins tries to join and gets recharge, and a user
 * with coins joins for 10 coins. The joined-clubs screen then toggles the club's badge and
 * notices. Each step is checked in the server profiles (club, coins, and clubs keyed by the
 * anchor's uid), together with toasts and fragment tags on screen.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper;
import com.pelvonor.chat.modules.me.MyClubActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An anchor creates a fan club in the room; a fan joins it (paid), wears its badge and mutes its notices from Me. */
@RunWith(RobolectricTestRunner.class)
public class RoomClubDialogTest extends RoomTestCase {

    @Test
    public void anchorCreatesClubFansJoinOrAreSentToRecharge() throws Exception {
        long anchor = server.uidOfPhone("13800000002");
        BaseRoomActivity room = enterRoom("13800000002", anchor);
        room.findViewById(R.id.room_club).performClick();
        RoomClubCreateDialog create = shown(room.getSupportFragmentManager(), "RoomClubCreateDialog");
        EditText name = view(create, R.id.edittext);
        name.setText("星光啊");
        // With the longer name the confirm button stays disabled; only the shorter name is
        // confirmed.
        assertEquals(false, view(create, R.id.confirm).isEnabled());
        name.setText("星光");
        view(create, R.id.confirm).performClick();
        // room is reassigned later, so the lambda below needs this effectively final copy.
        BaseRoomActivity r0 = room;
        waitUntil("club created", () -> r0.getSupportFragmentManager().findFragmentByTag("RoomClubCreateDialog") == null);
        // The create dialog closing marks the request as done, and the stored club name must match
        // what was typed.
        assertEquals("星光", server.profile(anchor).getJSONObject("club").getString("name"));
        leaveRoom();

        // a viewer without coins reaches the club from the anchor's club label: joining opens the recharge dialog
        long poor = server.uidOfPhone("13800000003");
        BaseRoomActivity r1 = enterRoom("13800000003", anchor);
        // Opens the club panel through RoomHelper.clickClub instead of a tap on the club button.
        RoomHelper.INSTANCE.clickClub(r1);
        View offer = view(shown(r1.getSupportFragmentManager(), "RoomClubDialog"), R.id.join_club);
        waitUntil("join offer", () -> offer.getVisibility() == View.VISIBLE);
        offer.performClick();
        waitUntil("recharge dialog", () -> r1.getSupportFragmentManager().findFragmentByTag("RoomRechargeDialog") != null);
        // fastjson returns null when clubs has no entry under the anchor's uid, so null means this
        // user did not join.
        assertNull(server.profile(poor).getJSONObject("clubs").getJSONObject(String.valueOf(anchor)));
        leaveRoom();

        long fan = server.uidOfPhone("13800000001");
        long coins = server.coins(fan);
        room = enterRoom("13800000001", anchor);
        // The room state loaded on entry already carries the club name.
        assertEquals("星光", RoomController.getInstance().getRoomManager().getRoomStateInfo().getClub_name());
        TextView club = room.findViewById(R.id.room_club);
        waitUntil("club button", () -> "+心爱".contentEquals(club.getText()));
        club.performClick();
        RoomClubDialog panel = shown(room.getSupportFragmentManager(), "RoomClubDialog");
        View join = view(panel, R.id.join_club);
        // The join button must show the 10-coin price before it is pressed; the balance then drops
        // by exactly 10.
        waitUntil("join offer", () -> join.getVisibility() == View.VISIBLE && ((TextView) join).getText().toString().contains("10金币"));
        join.performClick();
        // The success toast is the signal that the join request has finished.
        waitUntil("joined", () -> "加入成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(coins - 10, server.coins(fan));
        assertNotNull(server.profile(fan).getJSONObject("clubs").getJSONObject(String.valueOf(anchor)));

        // Me > my clubs: the club is listed; the badge button puts it on, the bell turns notices off
        MyClubActivity mine = Robolectric.buildActivity(MyClubActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.lrecyclerview);
        waitUntil("my clubs", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // Lays out the list so its rows exist as child views, letting findViewById below return
        // the first matching row.
        layout(list);
        assertEquals("星光", ((TextView) list.findViewById(R.id.item_club_name)).getText().toString());
        list.findViewById(R.id.item_badge_bg).performClick();
        // The fan's club entry for this anchor must end with badge at 1 here and notify at 0 after
        // the bell.
        waitUntil("badge worn", () -> server.profile(fan).getJSONObject("clubs").getJSONObject(String.valueOf(anchor)).getIntValue("badge") == 1);
        list.findViewById(R.id.item_remind).performClick();
        waitUntil("notices off", () -> server.profile(fan).getJSONObject("clubs").getJSONObject(String.valueOf(anchor)).getIntValue("notify") == 0);
    }
}
