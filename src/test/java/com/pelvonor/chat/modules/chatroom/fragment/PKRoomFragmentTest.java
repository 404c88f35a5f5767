/*
 * Plays a friend PK between two live hosts from start to end: the rival opens a room and starts
 * live, then the signed-in host follows the rival, goes live and invites it from the follow list
 * twice. The rival's refusal and acceptance, a fan's gift and the bonus claim are driven through
 * server.act, while the test watches toasts, the PkRoomHelper mode and the battle view. The
 * server's PK and punish times are shortened for the test and written back after it.
 */
package com.pelvonor.chat.modules.chatroom.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.room.Helper.PkRoomHelper;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A live host invites a followed live host to PK; refused, then accepted; gifts score; the winner claims the bonus. */
@RunWith(RobolectricTestRunner.class)
public class PKRoomFragmentTest extends RoomTestCase {

    /**
     * The server settings returned by server.config when the test sets its own; restorePkTimes
     * writes them back.
     */
    private Object pkSeconds, punishSeconds;

    @After
    public void restorePkTimes() {
        server.config("pk_seconds", pkSeconds);
        server.config("pk_punish_seconds", punishSeconds);
    }

    /** Opens the chat/follow panel and taps the PK button of this followed host. */
    private static void invite(BaseRoomActivity room, String name) throws InterruptedException {
        tap(room.findViewById(R.id.chat_layout));
        // findFragmentByTag gives null if the tap has not shown the panel, and panel.getView below
        // would then throw.
        DialogFragment panel = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomCommunicateFragment");
        panel.getView().findViewById(R.id.fragment_fav).performClick();
        // A supplier rather than a found view, so each poll and the final click search the rows
        // afresh and the click lands on the row as currently bound.
        java.util.function.Supplier<View> row = () -> {
            for (Fragment f : panel.getChildFragmentManager().getFragments())
                if (f instanceof RoomFavFragment && f.getView() != null)
                    for (View v : rows(f.getView().findViewById(R.id.lrecyclerview)))
                        if (texts(v).contains(name)) return v;
            return null;
        };
        waitUntil(name + " in the follow list", () -> row.get() != null);
        row.get().findViewById(R.id.item_btn).performClick();
    }

    @Test
    public void followedHostRefusesThenAcceptsGiftsScoreAndWinnerClaimsBonus() throws Exception {
        // A 3-second PK and a 4-second punish time let the PK end within the test's waits.
        pkSeconds = server.config("pk_seconds", 3);
        punishSeconds = server.config("pk_punish_seconds", 4);
        long rival = openRoom("13970000026");
        server.act(rival, "room/start-live");
        long host = signIn("13970000025");
        // The host follows the rival so the rival shows in the follow list the invite is made
        // from.
        server.act(host, "user-fav/create", "to_uid", "" + rival);
        BaseRoomActivity room = goLive();
        String rivalName = server.profile(rival).getString("nickname");

        String invited = room.getString(R.string.pk_invite_toast);
        invite(room, rivalName);
        waitUntil("invited", () -> invited.equals(ShadowToast.getTextOfLatestToast()));
        server.act(rival, "pk/refuse", "to_uid", "" + host);
        // The rival's refusal reaches the host as this toast.
        waitUntil("refusal shown", () -> "对方正忙".equals(ShadowToast.getTextOfLatestToast()));

        invite(room, rivalName);
        waitUntil("invited again", () -> invited.equals(ShadowToast.getTextOfLatestToast()));
        server.act(rival, "pk/accept", "to_uid", "" + host, "origin", "friend");
        PkRoomHelper pk = RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper();
        // Polls the helper's mode flag until the accepted invite turns it on.
        waitUntil("PK started", pk::isPKMode);

        long fan = openRoom("13970000027");
        // The fan gets 100 coins to pay for the gift sent next.
        server.credit(fan, 100, 0, "test");
        server.act(fan, "room/in", "id", "" + host);
        server.act(fan, "gift-log/create", "gift_id", "3", "number", "1", "to_uid", "" + host, "room_id", "" + host);
        View battle = pk.getPkRoomFragment().getView();
        // One gift 3 sent to the host must make the host's left score read 52.
        waitUntil("own score", () -> "52".contentEquals(((TextView) battle.findViewById(R.id.left_score)).getText()));

        // Waits for pk_stage 2, which the test takes as the PK's end; the host holds the only
        // score, so it must be the winner.
        waitUntil("PK over", () -> server.pk(host) != null && server.pk(host).getIntValue("pk_stage") == 2);
        assertEquals("host won", "" + host, server.pk(host).getString("pk_win_uid"));
        long coins = server.coins(host);
        tap(battle.findViewById(R.id.award_left));
        // The bonus is 100 coins, checked as a difference from the balance just before the tap.
        waitUntil("bonus claimed", () -> server.coins(host) == coins + 100);
        waitUntil("back to live", () -> !pk.isPKMode());
        // Once the claim is made and the room is back to live, the server holds no PK for the
        // host.
        assertEquals(null, server.pk(host));
    }
}
