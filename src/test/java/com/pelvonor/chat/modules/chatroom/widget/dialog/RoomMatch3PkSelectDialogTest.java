/*
 * Drives the match-3 PK flow through the room screen against the test server. Each test enters a
 * room, opens the skill dialog with the game button and taps the join control. It then polls the
 * current user's join_match3 flag, or the server's coins and profile, until the expected state
 * shows. One helper opens the dialog and waits for its three skills; the other reads the live user
 * from the room controller, so each poll sees fresh state.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Match-3 PK from the room's game button: join matching with a skill (a paid one is bought first), leave the queue again, or play the matched game. */
@RunWith(RobolectricTestRunner.class)
public class RoomMatch3PkSelectDialogTest extends RoomTestCase {

    private static RoomMatch3PkSelectDialog openSkills(BaseRoomActivity room) {
        // The click goes to the image inside the game container, not to the container; the same
        // tap made while matching is what leaves the queue.
        room.findViewById(R.id.room_match3_game).findViewById(R.id.image).performClick();
        RoomMatch3PkSelectDialog pk = shown(room, RoomMatch3PkSelectDialog.class);
        RecyclerView skills = pk.requireView().findViewById(R.id.skill_recyclerview);
        // Waits for exactly three skills, so the callers' taps on adapter positions 1 and 2 have
        // items behind them.
        waitUntil("skills", () -> skills.getAdapter() != null && skills.getAdapter().getItemCount() == 3);
        return pk;
    }

    private static RoomStateInfo.UserBean me() {
        // Read anew on each call, so the polling lambdas see the flags the room state takes after
        // the join.
        return RoomController.getInstance().getRoomManager().getRoomStateInfo().getUser();
    }

    @Test
    public void joinsWithTheFreeSkillAndLeavesTheQueue() throws Exception {
        BaseRoomActivity room = enterRoom("13800000002", 10001);
        openSkills(room).requireView().findViewById(R.id.room_match3).performClick();
        waitUntil("matching", () -> me().isJoin_match3());
        room.findViewById(R.id.room_match3_game).findViewById(R.id.image).performClick();
        waitUntil("left the queue", () -> !me().isJoin_match3());
        // A further cancel is expected to give null from call once the queue has already been
        // left.
        assertNull(call("match-3/cancel-match", ""));
    }

    @Test
    public void aMatchOpensTheServedGameForThePlayerUntilOneGivesUp() throws Exception {
        BaseRoomActivity room = enterRoom("13800000002", 10001);
        // Waits for the push connection before joining, since the game dialog later opens on this
        // client without any tap of its own.
        waitForMqtt();
        openSkills(room).requireView().findViewById(R.id.room_match3).performClick();
        waitUntil("matching", () -> me().isJoin_match3());
        long other = server.uidOfPhone("13800000001");
        // The second player joins with a skill code in the same room; the URL in its answer is the
        // one the first player's dialog must load.
        String url = server.act(other, "match-3/join-match", "match3_skill_code", "bomb", "room_id", "10001").getString("match3_web_url");
        RoomMatch3GameDialog game = shown(room, RoomMatch3GameDialog.class);
        assertEquals(url, shadowOf((WebView) game.requireView()).getLastLoadedUrl());
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("认输"));
        }
        // The greedy pattern drops everything up to the last "id=", so a URL ending in
        // "?room_id=10001&id=42" sends "42" rather than the room id.
        server.act(other, "match-3/end", "id", url.replaceFirst(".*id=", ""));
        waitRunning("game closed", () -> !game.isAdded());
        assertEquals(1, server.profile(server.uidOfPhone("13800000002")).getIntValue("match3_win")); // the other gave up
    }

    @Test
    public void aPaidSkillIsBoughtBeforeMatching() throws Exception {
        BaseRoomActivity room = enterRoom("13800000001", 10002);
        // Coins are read before the dialog opens, so the purchase must show as an exact drop of
        // 100.
        long uid = server.uidOfPhone("13800000001"), coins = server.coins(uid);
        RoomMatch3PkSelectDialog pk = openSkills(room);
        RecyclerView skills = pk.requireView().findViewById(R.id.skill_recyclerview);
        skills.findViewHolderForAdapterPosition(1).itemView.performClick(); // 冰冻, 100 coins
        PreferenceManager.getInstance().setNeedBuySkill(false);
        pk.requireView().findViewById(R.id.room_match3).performClick();
        waitUntil("matching", () -> me().isJoin_match3());
        assertEquals(coins - 100, server.coins(uid));
        assertEquals(0, server.profile(uid).getJSONObject("match3_skills").getIntValue("freeze")); // spent on this match
        // Leaves the queue again; the answer is not checked.
        call("match-3/cancel-match", "");
    }

    @Test
    public void withoutCoinsAPaidSkillOpensRecharge() throws Exception {
        BaseRoomActivity room = enterRoom("13800000003", 10002);
        RoomMatch3PkSelectDialog pk = openSkills(room);
        ((RecyclerView) pk.requireView().findViewById(R.id.skill_recyclerview)).findViewHolderForAdapterPosition(2).itemView.performClick();
        PreferenceManager.getInstance().setNeedBuySkill(false);
        pk.requireView().findViewById(R.id.room_match3).performClick();
        // The recharge dialog opening stands for the missing coins, and the flag check after it
        // shows no join took effect.
        shown(room, RoomRechargeDialog.class);
        assertEquals(false, me().isJoin_match3());
    }
}
