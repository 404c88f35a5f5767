/*
 * Exercises LoginActivity under Robolectric: the privacy notice, and the sign-in buttons that
 * cannot complete in this environment. notice finds the AppNoticeDialog fragment by tag.
 * grantStorage grants storage and phone-state permissions before each screen is built. Tests that
 * do not need the notice turn the show-notice preference off first, so the screen opens with the
 * privacy box already ticked. Each test checks which screen, if any, was started, and several
 * check that no user id was stored.
 */
package com.pelvonor.chat.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.config.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The sign-in screen: the privacy notice gates it; WeChat, QQ, Google and one-tap are not available here. */
@RunWith(RobolectricTestRunner.class)
// The WeChat SDK's classes carry no stack maps (the JVM verifier refuses them); instrumenting recomputes them.
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class LoginActivityTest extends AppTestCase {

    private static DialogFragment notice(LoginActivity a) {
        // Returns null while no fragment with that tag is added; the tests wait on that both for
        // the dialog to appear and for it to go.
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("AppNoticeDialog");
    }

    private static void grantStorage() {
        // READ_PHONE_STATE is granted along with the two storage permissions.
        grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void privacyNoticeGatesSignInUntilAccepted() {
        grantStorage();
        LoginActivity refused = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil("the app notice", () -> notice(refused) != null);
        // Cancelling the notice finishes the login screen.
        notice(refused).getView().findViewById(R.id.app_notice_cancel).performClick();
        assertTrue(refused.isFinishing());

        // After a refusal a new screen shows the notice again and leaves the privacy box unticked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CheckBox box = login.findViewById(R.id.auth_privacy_checkbox);
        waitUntil("the app notice again", () -> notice(login) != null);
        assertFalse(box.isChecked());
        // Dismissing without a choice is not acceptance: the phone button then brings the notice
        // back and starts no screen.
        notice(login).dismiss();
        waitUntil("dismissed", () -> notice(login) == null);
        login.findViewById(R.id.btn_phone).performClick();
        waitUntil("the notice on sign-in", () -> notice(login) != null);
        assertNull(shadowOf(login).getNextStartedActivity());

        // Only OK ticks the box and clears the show-notice preference; after that the phone button
        // starts PhoneLoginActivity.
        notice(login).getView().findViewById(R.id.app_notice_ok).performClick();
        waitUntil("accepted", box::isChecked);
        assertFalse(PreferenceManager.getInstance().getShowAppNotice());
        login.findViewById(R.id.btn_phone).performClick();
        waitUntil("phone sign-in", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thirdPartySignInsAreNotAvailable() {
        // With the preference off, no notice is shown and the box starts ticked.
        PreferenceManager.getInstance().setShowAppNotice(false);
        grantStorage();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(((CheckBox) login.findViewById(R.id.auth_privacy_checkbox)).isChecked());

        login.findViewById(R.id.btn_wx).performClick();
        // Without WeChat installed, the WeChat button only shows the install toast.
        waitUntil("WeChat's answer", () -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));

        // The one-tap status starts as EMPTY; the button is pressed only after start-up has set
        // another value.
        waitUntil("one-tap start-up", () -> MyApplication.oneKeyLoginStatus != Constants.OneKeyLogin.EMPTY);
        login.findViewById(R.id.btn_quick).performClick();
        waitUntil("fallback to phone sign-in", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // One-tap falls back to PhoneLoginActivity and shows the 授权错误 (authorisation error) toast.
        assertEquals("授权错误", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.btn_qq).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second of looper time, QQ has started no screen, left the screen open and stored
        // no user id (0).
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals(0, PreferenceManager.getInstance().getUserId());
    }

    @Test
    public void missingWeChatLeavesNoSpinnerOnReturn() {
        PreferenceManager.getInstance().setShowAppNotice(false);
        grantStorage();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        screen.get().findViewById(R.id.btn_wx).performClick();
        waitUntil("WeChat's answer", () -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // Pausing and resuming stands for coming back to the app. No dialog may then be showing,
        // and the check also passes when no dialog was ever shown.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void googleSignInWithoutPlayServicesSignsNobodyIn() {
        PreferenceManager.getInstance().setShowAppNotice(false);
        // With setIsGoogle(true) the screen hides the phone button and offers Google sign-in.
        PreferenceManager.getInstance().setIsGoogle(true);
        grantStorage();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.GONE, login.findViewById(R.id.btn_phone).getVisibility());
        login.findViewById(R.id.btn_google).performClick();
        waitUntil("Google's sign-in screen", () -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult google = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(LoginActivity.REQUESTCODE_RC_SIGN_IN, google.requestCode);
        // Answers the Google request with RESULT_CANCELED and no data; no user is stored and the
        // screen stays open.
        shadowOf(login).receiveResult(google.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, PreferenceManager.getInstance().getUserId());
        assertFalse(login.isFinishing());
    }
}
