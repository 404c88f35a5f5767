/*
 * Exercises checking in for an anchor from a homepage against the test server. An account's first
 * check-in is answered with a captcha, which is passed and seen on the server before the check-in
 * is tapped again. The second test checks in for three other accounts and hits the daily limit on
 * a fourth. It then opens the ranking, whose bottom bar offers a paid extra check-in that leads to
 * recharge without coins. Helpers find the captcha dialog by class name, press its first button
 * and open the ranking from the sign button.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.customview.dialog.RoomCustomDialog;
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper;
import com.pelvonor.chat.modules.homepage.HomepageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Check in for someone (captcha first), see my check-in ranking, the daily limit and its paid extra. */
@RunWith(RobolectricTestRunner.class)
public class RoomSignRankDialogTest extends AppTestCase {

    /** Passes the captcha the server asks for on the first check-in (the stand-in's "Verify" button). */
    private static void passCaptcha() {
        // The captcha class is matched by simple name and must be showing, so an earlier dialog
        // still reported as latest is not taken for it.
        waitUntil("captcha", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getClass().getSimpleName().equals("TCaptchaDialog"));
        firstButton(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
    }

    /**
     * Depth-first search in child order; returns the first Button met, or null when the tree holds
     * none.
     */
    private static Button firstButton(View v) {
        if (v instanceof Button) return (Button) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                Button b = firstButton(((android.view.ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    private static RoomSignRankDialog openRank(FragmentActivity a) {
        a.findViewById(R.id.btn_sign).performClick();
        // The ranking is found by its fragment tag in the activity's manager after the sign
        // button's click.
        return shown(a.getSupportFragmentManager(), "RoomSignRankDialog");
    }

    @Test
    public void checkInFromHomepageThenSeeRanking() throws Exception {
        long me = signIn("13900000381");
        long anchor = server.uidOfPhone("13800000002");
        HomepageActivity a = homepage(anchor);
        View sign = a.findViewById(R.id.btn_sign);
        assertEquals(View.VISIBLE, sign.getVisibility());

        // The first tap and confirm only bring up the captcha; captcha_at set on the server shows
        // it was accepted, and the second tap makes the actual check-in.
        sign.performClick();
        confirmLatestDialog();
        passCaptcha();
        waitUntil("captcha accepted", () -> server.profile(me).getLongValue("captcha_at") > 0);
        sign.performClick();
        confirmLatestDialog();
        waitUntil("check-in dialog", () -> ShadowDialog.getLatestDialog() instanceof RoomSignInDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("已连续签到1天", ((TextView) done.findViewById(R.id.dialog_sign_in_continue)).getText().toString());
        // After a check-in, the sign button is hidden on that anchor's page.
        assertEquals(View.GONE, sign.getVisibility());
        assertNotNull(server.profile(me).getJSONObject("check_ins").getJSONObject(String.valueOf(anchor)));

        // my own page: the button opens my ranking, which lists the anchor
        HomepageActivity own = homepage(me);
        RoomSignRankDialog rank = openRank(own);
        RecyclerView list = rank.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.lrecyclerview);
        // More than one item is awaited, since this list type counts one item more than its data
        // rows, as the wish records check shows.
        waitUntil("ranking", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // With the daily limit not yet reached, no paid extra check-in is offered.
        assertEquals(View.GONE, rank.requireView().findViewById(R.id.bottom_layout).getVisibility());
    }

    @Test
    public void dailyLimitNeedsAPaidExtraCheckIn() throws Exception {
        long me = signIn("13900000382");
        HomepageActivity own = homepage(me);
        String[] others = {"13800000001", "13800000002", "13800000003"};
        // This first call only triggers the captcha, so the loop below checks in again for the
        // same account.
        RoomHelper.INSTANCE.clickSign(own, false, "", String.valueOf(server.uidOfPhone(others[0])), null);
        confirmLatestDialog();
        passCaptcha();
        waitUntil("captcha accepted", () -> server.profile(me).getLongValue("captcha_at") > 0);
        for (String phone : others) {
            long uid = server.uidOfPhone(phone);
            RoomHelper.INSTANCE.clickSign(own, false, "", String.valueOf(uid), null);
            confirmLatestDialog();
            waitUntil("check-in for " + phone, () -> server.profile(me).getJSONObject("check_ins") != null
                    && server.profile(me).getJSONObject("check_ins").containsKey(String.valueOf(uid)));
        }
        // the fourth anchor of the day (the staff account) is refused
        RoomHelper.INSTANCE.clickSign(own, false, "", "10000", null);
        confirmLatestDialog();
        waitUntil("refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("签到次数已用完"));
        // Three stored check-ins: the day's limit is three, and the refused fourth left no entry.
        assertEquals(3, server.profile(me).getJSONObject("check_ins").size());

        // my ranking offers an extra check-in for coins; without coins the recharge dialog opens
        RoomSignRankDialog rank = openRank(own);
        View bar = rank.requireView().findViewById(R.id.bottom_layout);
        waitUntil("extra check-in offer", () -> bar.getVisibility() == View.VISIBLE);
        assertEquals("(100金币)", ((TextView) rank.requireView().findViewById(R.id.sign_coin)).getText().toString());
        // Pauses 600 ms of wall-clock time before the tap; the card taps in the user card test
        // make the same pause.
        Thread.sleep(600);
        rank.requireView().findViewById(R.id.sign_bg).performClick();
        // The confirm dialog lives in the ranking's child fragment manager, while the recharge
        // dialog is looked up in the activity's.
        view(shown(rank.getChildFragmentManager(), "RoomCustomDialog"), R.id.confirm).performClick();
        waitUntil("recharge dialog", () -> own.getSupportFragmentManager().findFragmentByTag("RoomRechargeDialog") != null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // No purchase day is stored, so nothing was bought, and the offer bar stays for another
        // try.
        assertTrue(server.profile(me).getString("check_in_bought_day") == null);
    }
}
