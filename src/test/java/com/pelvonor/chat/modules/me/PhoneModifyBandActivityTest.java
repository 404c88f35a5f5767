/*
 * Runs two scenarios on changing the bound phone number. Each drives the code screen that the
 * calling activity starts and reads the code the test server last sent to a number. The first
 * confirms the old number after one wrong code, then binds a new number, again after one wrong
 * code, and checks which uid each number maps to. The second opens the bind screen directly and
 * sees it refuse a number already in use, and then a new number whose change was never confirmed.
 * Refusals arrive as toasts.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.customview.CustomVerificationCodeEditTextView;
import com.pelvonor.chat.modules.VerificationCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Change my phone number: the old number is confirmed by SMS first, then the new one is bound by SMS. */
@RunWith(RobolectricTestRunner.class)
public class PhoneModifyBandActivityTest extends AppTestCase {

    /** Opens the code screen the activity started and types the code. */
    private static VerificationCodeActivity typeCode(Activity from, String code) {
        Intent i = waitForStart(from, VerificationCodeActivity.class);
        VerificationCodeActivity v = Robolectric.buildActivity(VerificationCodeActivity.class, i).setup().get();
        ((CustomVerificationCodeEditTextView) v.findViewById(R.id.et_verification_code)).setText(code);
        return v;
    }

    /**
     * Toasts are reset first so that the waits after a request see only toasts from that request.
     */
    private static PhoneBandActivity askCode(PhoneBandActivity band, String phone) {
        ShadowToast.reset();
        ((EditText) band.findViewById(R.id.et_input_phone)).setText(phone);
        band.findViewById(R.id.btn_get_verification_code).performClick();
        return band;
    }

    @Test
    public void confirmsTheOldNumberThenBindsTheNewOne() throws Exception {
        long me = signIn("13900065001");
        PhoneModifyBandActivity modify = Robolectric.buildActivity(PhoneModifyBandActivity.class).setup().get();
        TextView number = modify.findViewById(R.id.phone_number);
        // The current number is shown with the +86 prefix.
        waitUntil("number", () -> "+86 13900065001".equals(number.getText().toString()));
        modify.findViewById(R.id.modify_phone).performClick();
        // The change starts by sending a code to the old number.
        waitUntil("code sent", () -> server.lastSmsCode("13900065001") != null);

        // a wrong code is refused and the screen stays
        VerificationCodeActivity wrong = typeCode(modify, "000000");
        waitUntil("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        ((CustomVerificationCodeEditTextView) wrong.findViewById(R.id.et_verification_code)).setText(server.lastSmsCode("13900065001"));
        // Retyping the right code on the same screen moves on to the bind screen for the new
        // number.
        Intent next = waitForStart(wrong, PhoneBandActivity.class);

        PhoneBandActivity band = askCode(Robolectric.buildActivity(PhoneBandActivity.class, next).setup().get(), "13900065002");
        waitUntil("code sent", () -> server.lastSmsCode("13900065002") != null);
        // a wrong bind code keeps the screen open for a retry
        VerificationCodeActivity v = typeCode(band, "000000");
        waitUntil("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse("screen stays for a retry", v.isFinishing());
        ((CustomVerificationCodeEditTextView) v.findViewById(R.id.et_verification_code)).setText(server.lastSmsCode("13900065002"));
        // The right code closes the code screen.
        waitUntil("bound", v::isFinishing);
        assertEquals("绑定手机成功", ShadowToast.getTextOfLatestToast());
        assertEquals(me, server.uidOfPhone("13900065002"));
        // The new number now maps to my uid, and the old one maps to 0.
        assertEquals(0, server.uidOfPhone("13900065001"));
    }

    @Test
    public void bindingRefusesAUsedNumberAndAnUnconfirmedChange() throws Exception {
        long me = signIn("13900065003");
        // The screen is opened directly, without confirming the old number, and 13800000002
        // belongs to another account, so the code request itself is refused.
        PhoneBandActivity band = askCode(Robolectric.buildActivity(PhoneBandActivity.class).setup().get(), "13800000002");
        waitUntil("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该手机号已绑定其他账号", ShadowToast.getTextOfLatestToast());

        // a new number without confirming the old one first
        askCode(band, "13900065004");
        // A free number still gets a code sent.
        waitUntil("code sent", () -> server.lastSmsCode("13900065004") != null);
        // The real code is typed, so the refusal comes from the missing old-number confirmation,
        // not from the code.
        VerificationCodeActivity v = typeCode(band, server.lastSmsCode("13900065004"));
        waitUntil("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先验证原手机号", ShadowToast.getTextOfLatestToast());
        // Both numbers keep their owners.
        assertEquals(me, server.uidOfPhone("13900065003"));
        assertEquals(0, server.uidOfPhone("13900065004"));
    }
}
