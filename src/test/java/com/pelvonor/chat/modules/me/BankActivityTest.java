/*
 * Tests drive BankActivity, whose fragment container switches between a card form and a success
 * fragment. The user counts as verified because is_auth and the card fields are written straight
 * into the server profile. `submit` ends only once a toast appears, so each call covers the local
 * rejection or the server round trip before any check runs. The same form is then reopened through
 * the change button to replace the bound card.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.modules.me.fragment.BankFragment;
import com.pelvonor.chat.modules.me.fragment.BankSuccessFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Bind a withdrawal account (verified users only), and change it later. */
@RunWith(RobolectricTestRunner.class)
public class BankActivityTest extends AppTestCase {

    private static void submit(BankActivity a, String card) {
        // Resets toasts first, so the non-null wait below cannot be met by an earlier message.
        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.item_bankcard_edit)).setText(card);
        a.findViewById(R.id.item_setting).performClick();
        // Error and success toasts both end this wait, so callers check the text themselves.
        waitUntil("answer", () -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void unverifiedUserIsSentToRealName() throws Exception {
        signIn("13900064001");
        BankActivity a = Robolectric.buildActivity(BankActivity.class).setup().get();
        // An unverified user gets no form: the screen closes itself and starts real-name
        // verification.
        waitUntil("closed", a::isFinishing);
        assertEquals(AuthNameActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindsAndChangesTheCard() throws Exception {
        long me = signIn("13900064002");
        server.set(me, "is_auth", 1);
        server.set(me, "card_name", "张三");
        server.set(me, "card_id", "11010519491231002X");
        BankActivity a = Robolectric.buildActivity(BankActivity.class).setup().get();
        waitUntil("form", () -> a.findViewById(R.id.item_bank_layout) != null && a.findViewById(R.id.item_bank_layout).isShown());

        // A four-digit number is refused. bank_id stays the empty string, so nothing was stored.
        submit(a, "1234");
        assertEquals("银行卡号格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("", server.profile(me).getString("bank_id"));

        submit(a, "6222020200112233445");
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("6222020200112233445", server.profile(me).getString("bank_id"));
        waitUntil("success page", () -> a.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BankSuccessFragment);

        // The change button brings the form fragment back. The wait needs both the fragment type
        // and a shown layout before typing.
        a.findViewById(R.id.item_change).performClick();
        waitUntil("change form", () -> a.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BankFragment
                && a.findViewById(R.id.item_bank_layout) != null && a.findViewById(R.id.item_bank_layout).isShown());
        submit(a, "6222020200998877665");
        assertEquals("6222020200998877665", server.profile(me).getString("bank_id"));
        // The success fragment is checked right after the wait, with no further polling, once the
        // second card is stored.
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BankSuccessFragment);
    }
}
