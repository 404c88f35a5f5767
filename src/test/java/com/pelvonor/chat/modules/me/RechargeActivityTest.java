package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.CheckBox;
import android.widget.TextView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 58: recharge. The payment channels answer "not paid"; the balance is the server's and does not move. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest extends AppTestCase {

    @Test
    public void payAsksForTheAgreementAndStaysUnpaid() throws Exception {
        long me = signIn("13900058001");
        server.credit(me, 120, 0, "测试入账");
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        TextView coin = a.findViewById(R.id.coin);
        waitUntil("balance", () -> "120".equals(coin.getText().toString()));
        // the server's agreement flag pre-ticks the box
        CheckBox agree = a.findViewById(R.id.agreement_checkbox);
        assertEquals(true, agree.isChecked());

        agree.setChecked(false);
        a.findViewById(R.id.btn_pay).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        confirmLatestDialog();
        assertEquals(true, agree.isChecked());
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(120, server.coins(me));
    }
}
