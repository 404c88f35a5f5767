/*
 * Walks phone sign-in from PhoneLoginActivity through VerificationCodeActivity to MainActivity.
 * Each screen is built by Robolectric from the intent the previous one started. next waits for
 * that intent and takes it off the queue, and typeCode fills the code screen's inner input. The
 * real code is read back from the test server, so one test tries a wrong code and then the right
 * one, and compares the stored preferences with the server's profile. The other test checks that a
 * malformed number is refused without blocking the button.
 */
package com.pelvonor.chat.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.modules.VerificationCodeActivity;
import com.pelvonor.chat.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign in with a phone number and the SMS code the server sent. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest extends AppTestCase {

    private static Intent next(Activity a, String what) {
        // The wait only peeks so the intent stays queued; getNextStartedActivity then removes it.
        waitUntil(what, () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static void typeCode(Activity a, String code) {
        // The input field is et_input, nested inside the et_verification_code view.
        EditText input = a.findViewById(R.id.et_verification_code).findViewById(R.id.et_input);
        // No button is clicked; the tests rely on entering the code alone to submit it.
        input.setText(code);
    }

    @Test
    public void smsCodeSignsInAndOpensMainWithStoredProfile() {
        grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        bindMqttService();
        String phone = "13912345678";
        PhoneLoginActivity phoneScreen = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) phoneScreen.findViewById(R.id.et_input_phone)).setText(phone);
        phoneScreen.findViewById(R.id.btn_get_verification_code).performClick();
        Intent toCode = next(phoneScreen, "the code screen");
        assertEquals(VerificationCodeActivity.class.getName(), toCode.getComponent().getClassName());
        // Reads the code the server recorded for this number; null means none was sent.
        String code = server.lastSmsCode(phone);
        assertNotNull("server sent no SMS code", code);

        VerificationCodeActivity codeScreen = Robolectric.buildActivity(VerificationCodeActivity.class, toCode).setup().get();
        // Picks a code that differs from the real one: "000000", or "111111" when the real code is
        // "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";
        typeCode(codeScreen, wrong);
        waitUntil("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, PreferenceManager.getInstance().getUserId());
        // After the refusal neither the app nor the server has a user for this number (uid 0).
        assertEquals(0, server.uidOfPhone(phone));

        typeCode(codeScreen, code);
        Intent toMain = next(codeScreen, "the main screen");
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(codeScreen.isFinishing());
        // The right code creates the account on the server, so its uid is now positive.
        long uid = server.uidOfPhone(phone);
        assertTrue(uid > 0);
        JSONObject profile = server.profile(uid);
        // The id, nickname and gender stored in preferences must match the server's profile.
        assertEquals(uid, PreferenceManager.getInstance().getUserId());
        assertEquals(profile.getString("nickname"), PreferenceManager.getInstance().getUserNickName());
        assertEquals(profile.getIntValue("gender"), PreferenceManager.getInstance().getUserGender());
        // MainActivity is built from the exact intent the code screen started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertFalse(main.isFinishing());
    }

    @Test
    public void refusedNumberLeavesTheCodeButtonUsable() {
        PhoneLoginActivity phoneScreen = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) phoneScreen.findViewById(R.id.et_input_phone)).setText("23912345678");
        phoneScreen.findViewById(R.id.btn_get_verification_code).performClick();
        waitUntil("the refusal", () -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(phoneScreen.findViewById(R.id.btn_get_verification_code).isEnabled());
    }
}
