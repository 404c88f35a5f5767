/*
 * Drives the invite screens under Robolectric against the test server, to check the invite reward
 * and the upline rules. open builds InviteActivity and waits for its panel to load. bindInviter
 * and claim then click through the dialogs on that already open screen. Each outcome is read from
 * the server's profile or coin count, not only from the screen. The first test signs in as the
 * inviter, then the invitee, then the inviter again, so the last screen sees the bound user. The
 * second test locks the upline first and expects the later bind to be refused.
 */
package com.pelvonor.chat.modules.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.modules.invite.widget.ApprenticeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Bind my inviter, collect the invite reward (once, as coins or as earnings), lock my upline, remove an invited user. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest extends AppTestCase {

    /**
     * Returns only once the invite code text is non-empty, which the tests use as the sign that
     * the panel's data has arrived; clicks made before that would act on an empty panel.
     */
    private static InviteActivity open() {
        InviteActivity a = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TextView code = a.findViewById(R.id.invite_code_text);
        waitUntil("partner panel", () -> code.getText().length() > 0);
        return a;
    }

    /** Types a code into "bind my inviter" and confirms. */
    private static void bindInviter(InviteActivity a, long code) throws InterruptedException {
        Thread.sleep(600); // past the double-click guard
        a.findViewById(R.id.to_teacher).performClick();
        // The ApprenticeDialog is looked up in the child fragment manager of the InviteFragment
        // that the activity hosts, not in the activity's own manager.
        ApprenticeDialog d = shown(fragment(a, InviteFragment.class).getChildFragmentManager(), "ApprenticeDialog");
        ((TextView) d.getDialog().findViewById(R.id.invite_second_code_edit)).setText(String.valueOf(code));
        d.getDialog().findViewById(R.id.invite_confirm).performClick();
        // A second, nested confirmation sits in the ApprenticeDialog's child fragment manager; the
        // bind is only awaited after it has been answered.
        answer(d.getChildFragmentManager(), R.id.confirm_view);
    }

    /**
     * choice is the view id of a reward option, R.id.money_bg for earnings or R.id.coin_bg for
     * coins, and it is clicked before the confirm button.
     */
    private static void claim(InviteActivity a, int choice) throws InterruptedException {
        // The same pause as in bindInviter, so back-to-back clicks from one test are not swallowed
        // by the double-click guard.
        Thread.sleep(600);
        a.findViewById(R.id.money_btn).performClick();
        Fragment d = shown(a.getSupportFragmentManager(), "InviteReceiveDialog");
        d.getView().findViewById(choice).performClick();
        d.getView().findViewById(R.id.confim).performClick();
    }

    @Test
    public void inviterGetsTheRewardOnceAndMayRemoveTheInvitedUser() throws Exception {
        long master = signIn("13900000721");
        long me = signIn("13900000722");
        bindInviter(open(), master);
        // The bind is checked on the server: the invitee's upline_uid must equal the inviter's
        // uid.
        waitUntil("inviter bound", () -> server.profile(me).getLongValue("upline_uid") == master);

        // Signs back in with the inviter's number; the uid it returns is already held in master.
        signIn("13900000721");
        InviteActivity a = open();
        // The count text shows the one user bound above.
        assertEquals("1", ((TextView) a.findViewById(R.id.invite_count_text)).getText().toString());
        long money = server.profile(master).getLongValue("money"), coins = server.coins(master);
        claim(a, R.id.money_bg);
        // Claiming as earnings must raise money by exactly 100 over the value read just before.
        waitUntil("reward as earnings", () -> server.profile(master).getLongValue("money") == money + 100);
        claim(a, R.id.coin_bg);
        // A second claim, this time as coins, must be refused with the no-reward toast, and the
        // coin balance must stay where it was, so the reward is paid only once.
        waitUntil("nothing left", () -> "暂无可领取的奖励".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(coins, server.coins(master));

        InviteUserActivity users = Robolectric.buildActivity(InviteUserActivity.class).setup().get();
        waitUntil("invited users", () -> findText(users.getWindow().getDecorView(), "用户" + me) != null);
        // The remove button is then found inside the parent row of the view that shows the
        // invitee's name.
        users.findViewById(R.id.item_right).performClick(); // remove mode
        ((View) findText(users.getWindow().getDecorView(), "用户" + me).getParent()).findViewById(R.id.item_btn).performClick();
        answer(users.getSupportFragmentManager(), R.id.confirm_view);
        // Removing the invited user resets the invitee's upline_uid to 0.
        waitUntil("removed", () -> server.profile(me).getLongValue("upline_uid") == 0);
    }

    @Test
    public void lockedUplineRefusesAnInviter() throws Exception {
        long me = signIn("13900000723");
        InviteActivity a = open();
        Thread.sleep(600);
        // The lock takes a confirm in RoomCustomDialog, and the server then stores upline_lock as
        // the string "1" in settings.
        a.findViewById(R.id.upline_lock).performClick();
        shown(a.getSupportFragmentManager(), "RoomCustomDialog").getView().findViewById(R.id.confirm).performClick();
        waitUntil("locked", () -> "1".equals(server.profile(me).getJSONObject("settings").getString("upline_lock")));
        // Any inviter code will do here; the bind must end in the locked toast and leave
        // upline_uid at 0.
        bindInviter(a, 10001);
        waitUntil("refused", () -> "邀请关系已锁定".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.profile(me).getLongValue("upline_uid") == 0);
    }
}
