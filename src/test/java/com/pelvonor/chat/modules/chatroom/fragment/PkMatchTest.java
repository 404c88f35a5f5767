/*
 * Runs PK matchmaking against the test server from the host's side: the host picks a pool in
 * RoomPkSelectDialog, and a rival is put into the same pool through server.act so the server can
 * pair them. Matching state is read from RoomController, pairing and PK type from server.pk, and
 * the PK screen from the room's views. match is the shared step that starts a match and requires
 * that none is already running. Only the season test shortens pk_seconds, and the After method
 * writes it back only when it was set.
 */
package com.pelvonor.chat.modules.chatroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomPkSelectDialog;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A host starts a ranked (season) match from the PK button of a live room or of its voice room, or a skill match
 * (both hosts are asked, one accepts); the picker shows the PK rule; a second tap cancels a match; two hosts matching are
 * paired into a PK, whose winner claims the bonus.
 */
@RunWith(RobolectricTestRunner.class)
public class PkMatchTest extends RoomTestCase {

    /** Taps the live room's PK button and picks this match in the PK picker. */
    private static void match(BaseRoomActivity room, int choice) throws InterruptedException {
        // Fails fast if a match is still running, since the same button tap would then cancel it
        // instead of opening the picker.
        assertFalse("not matching yet", RoomController.getInstance().isMatchingPk());
        tap(room.findViewById(R.id.pk_image));
        // choice is the id of the pool button in the picker: R.id.rank_pk for season or
        // R.id.room_pk for skill.
        shown(room, RoomPkSelectDialog.class).requireView().findViewById(choice).performClick();
        waitUntil("matching", () -> RoomController.getInstance().isMatchingPk());
    }

    /**
     * Null unless a test shortened the PK time, so tests that leave it alone do not write it back.
     */
    private Object pkSeconds;

    @After
    public void restorePkTime() {
        if (pkSeconds != null) server.config("pk_seconds", pkSeconds);
    }

    @Test
    public void seasonMatchCancelledThenPairedWithAnotherHostAndWinnerClaimsBonus() throws Exception {
        // A 4-second PK, so the PK decided by the fan's gift ends and the bonus shows within the
        // waits.
        pkSeconds = server.config("pk_seconds", 4);
        long rival = openRoom("13972800001");
        server.act(rival, "room/start-live");
        long host = signIn("13972800002");
        BaseRoomActivity room = goLive();

        tap(room.findViewById(R.id.pk_image));
        RoomPkSelectDialog picker = shown(room, RoomPkSelectDialog.class);
        picker.requireView().findViewById(R.id.intro_text).performClick();
        // The rule opens in a separate dialog, so it is read through ShadowDialog rather than from
        // the picker.
        waitUntil("PK rule", () -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content) != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString().contains("胜方"));
        picker.requireView().findViewById(R.id.rank_pk).performClick();
        waitUntil("matching", () -> RoomController.getInstance().isMatchingPk());
        // A second tap on the PK button while matching cancels the match rather than reopening the
        // picker.
        tap(room.findViewById(R.id.pk_image));
        waitUntil("match cancelled", () -> !RoomController.getInstance().isMatchingPk());
        // The rival joins the season pool only after the cancel; being paired with the host now
        // would mean the cancel did not take effect.
        server.act(rival, "pk/join-season", "pool", "season");
        assertNull("the cancelled host is not paired", server.pk(rival));

        // Matches again through match, whose first assert also proves the cancel cleared the
        // matching state.
        match(room, R.id.rank_pk);
        waitUntil("paired", () -> server.pk(host) != null);
        assertEquals("season", server.pk(host).getString("pk_type"));
        View battle = room.findViewById(R.id.pk_view);
        // Pairing shows on the server first; the battle view becomes visible only once the room
        // learns of it.
        waitUntil("season PK shown", () -> battle.getVisibility() == View.VISIBLE);
        assertEquals(server.profile(host).getString("nickname"), ((TextView) battle.findViewById(R.id.left_nickname)).getText().toString());
        assertFalse("PK button hidden", room.findViewById(R.id.pk_image).isShown());
        // This live-room PK is read from the PkHelper, while the friend PK and the skill test read
        // PkRoomHelper.
        assertTrue(RoomController.getInstance().getBaseRoomHelper().getPkHelper().isPkMode());

        long fan = openRoom("13972800007");
        server.credit(fan, 100, 0, "test");
        server.act(fan, "room/in", "id", "" + host);
        // The fan's single gift gives the host the only score, so the host wins when the PK ends.
        server.act(fan, "gift-log/create", "gift_id", "3", "number", "1", "to_uid", "" + host, "room_id", "" + host);
        View award = battle.findViewById(R.id.award_left);
        waitUntil("host won, bonus shown", award::isShown);
        long coins = server.coins(host);
        tap(award);
        // The claim must both add 100 coins and open a dialog holding recyclerview_first.
        waitUntil("bonus claimed", () -> server.coins(host) == coins + 100 && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_first) != null);
    }

    @Test
    public void voiceRoomOwnerMatchesFromTheMicBar() throws Exception {
        long rival = openRoom("13972800005");
        long host = signIn("13972800006");
        BaseRoomActivity room = enterOwnRoom();
        // The rival waits in the season pool before the host picks, so the host's match can pair
        // at once.
        server.act(rival, "pk/join-season", "pool", "season");
        // The voice room's PK button sits inside the mic bar, so it is looked up there.
        tap(room.findViewById(R.id.room_voice_mic).findViewById(R.id.pk_image));
        shown(room, RoomPkSelectDialog.class).requireView().findViewById(R.id.rank_pk).performClick();
        waitUntil("paired", () -> server.pk(host) != null);
        // Waits until no voice_pk_view is found in the room and the left name shows the host.
        waitUntil("voice PK shown", () -> room.findViewById(R.id.voice_pk_view) == null
                && server.profile(host).getString("nickname").contentEquals(((TextView) room.findViewById(R.id.left_nickname)).getText()));
        assertTrue(room.findViewById(R.id.left_nickname).isShown());
    }

    @Test
    public void skillMatchAsksTheHostWhoAcceptsThePk() throws Exception {
        long rival = openRoom("13972800003");
        server.act(rival, "room/start-live");
        long host = signIn("13972800004");
        BaseRoomActivity room = goLive();

        // The rival enters the skill pool before the host, whose match then offers the rival to
        // it.
        server.act(rival, "pk/join-skill", "pool", "skill");
        match(room, R.id.room_pk);
        // pk_accept may not be in the layout yet, hence the null check before isShown.
        waitUntil("skill PK asked", () -> room.findViewById(R.id.pk_accept) != null && room.findViewById(R.id.pk_accept).isShown());
        assertEquals(server.profile(rival).getString("nickname"), ((TextView) room.findViewById(R.id.pk_name)).getText().toString());
        tap(room.findViewById(R.id.pk_accept));
        // Accepting starts a PK of type skill on the server.
        waitUntil("skill PK started", () -> server.pk(host) != null);
        assertEquals("skill", server.pk(host).getString("pk_type"));
        waitUntil("PK screen", () -> RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper().isPKMode());
        // the PK comes by the room's push, the ask goes with the accept's own answer
        waitUntil("the ask gone", () -> !room.findViewById(R.id.pk_accept).isShown());
    }
}
