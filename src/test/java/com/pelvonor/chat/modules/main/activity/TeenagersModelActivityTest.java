/*
 * Tests walk through the teenager-mode screens under Robolectric, starting from a MainActivity
 * opened with the "from"="login" extra, whose offer dialog starts the setting chain. Each step
 * takes the Intent the current screen started and opens it with `next`, so extras passed along the
 * chain reach the following screen. PreferenceManager's teenager flag is read between inputs to
 * pin down the exact input that turns it on or off. The second test stores a password and the flag
 * before MainActivity opens, then checks the startup redirect and the shorter entry path a stored
 * password gives.
 */
package com.pelvonor.chat.modules.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.customview.CustomVerificationCodeEditTextView;
import com.pelvonor.chat.modules.main.MainActivity;
import com.cydatra.huanxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Teenager mode, offered after login, set and confirmed with a password, left only with that password. */
@RunWith(RobolectricTestRunner.class)
public class TeenagersModelActivityTest extends AppTestCase {

    /**
     * Pops the Intent `from` most recently started and asserts its target class by name. It then
     * launches that class with the same Intent, so whatever the previous screen put in it arrives.
     * If nothing was started, the call fails with a NullPointerException rather than an assertion
     * message.
     */
    private <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    /**
     * Writes into the inner EditText of the code widget. The assertions that follow each call show
     * that a full six-digit code acts on its own, with no button press.
     */
    private static void type(Activity screen, String code) {
        ((CustomVerificationCodeEditTextView) screen.findViewById(R.id.et_verification_code)).getEditTextView().setText(code);
    }

    @Test
    public void offeredAfterLoginSetWithConfirmedPasswordAndLeftOnlyWithIt() throws Exception {
        signIn("13700000771");
        MainActivity main = open(MainActivity.class, new Intent().putExtra("from", "login"));
        // Runs pending main-thread work so the offer DialogFragment is committed before it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment offer = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("TeenagersModelDialog");
        offer.getDialog().findViewById(R.id.enter_teenager_model).performClick();

        TeenagersModelSettingActivity setting = next(main, TeenagersModelSettingActivity.class);
        type(setting, "123456");
        // The first code alone moves the flow on to the confirmation screen. The mode stays off
        // until both codes match.
        TeenagersModelSettingAgainActivity again = next(setting, TeenagersModelSettingAgainActivity.class);
        type(again, "654321");
        // A mismatch only shows a toast and leaves the flag false, and the same screen accepts the
        // next attempt.
        assertEquals(setting.getString(R.string.teenager_input_error_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceManager.getInstance().getTeenagersModel());
        type(again, "123456");
        assertTrue(PreferenceManager.getInstance().getTeenagersModel());
        assertTrue(again.isFinishing());

        TeenagersModelActivity teen = next(again, TeenagersModelActivity.class);
        WebView page = ((PullToRefreshWebView) teen.findViewById(R.id.webview)).getRefreshableView();
        // Polls because the page loads asynchronously. String.valueOf turns a null URL, before the
        // first load, into "null" so startsWith cannot throw.
        waitUntil("teenager page", () -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith(server.baseUrl() + "user/agreement?type=child"));
        // The back press is swallowed: the teenager page keeps running.
        teen.onBackPressed();
        assertFalse(teen.isFinishing());

        teen.findViewById(R.id.btn_out).performClick();
        Intent closeIntent = shadowOf(teen).getNextStartedActivity();
        // Built with a controller rather than `next` so the screen's result code can be read
        // afterwards.
        ActivityController<TeenagersModelCloseActivity> close = Robolectric.buildActivity(TeenagersModelCloseActivity.class, closeIntent).setup();
        type(close.get(), "111111");
        assertTrue(PreferenceManager.getInstance().getTeenagersModel());
        assertFalse(close.get().isFinishing());
        type(close.get(), "123456");
        assertFalse(PreferenceManager.getInstance().getTeenagersModel());
        assertEquals(Activity.RESULT_OK, shadowOf(close.get()).getResultCode());
        // Robolectric does not route results between activities, so RESULT_OK is handed back by
        // hand. Only then does the teenager page finish.
        shadowOf(teen).receiveResult(closeIntent, Activity.RESULT_OK, null);
        assertTrue(teen.isFinishing());
    }

    @Test
    public void withTheModeOnOpeningTheAppShowsOnlyTheTeenagerPage() throws Exception {
        signIn("13700000772");
        PreferenceManager.getInstance().setTeenagersModelPassward("246810");
        PreferenceManager.getInstance().setTeenagersModel(true);
        MainActivity main = open(MainActivity.class, null);
        // Advances the main looper by one second so delayed startup work runs. The wait below then
        // polls for the launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The one-element array lets the lambda keep the Intent it pops, since
        // getNextStartedActivity consumes it.
        Intent[] started = new Intent[1];
        waitUntil("teenager page", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(TeenagersModelActivity.class.getName(), started[0].getComponent().getClassName());

        // Only the flag is cleared, so the stored password is still in place for the offer below.
        PreferenceManager.getInstance().setTeenagersModel(false);
        MainActivity login = open(MainActivity.class, new Intent().putExtra("from", "login"));
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) login.getSupportFragmentManager().findFragmentByTag("TeenagersModelDialog")).getDialog()
                .findViewById(R.id.enter_teenager_model).performClick();
        // With a password already stored, the offer skips the first setting screen and goes
        // straight to the confirmation screen.
        TeenagersModelSettingAgainActivity enter = next(login, TeenagersModelSettingAgainActivity.class);
        // Any code other than the stored one leaves the mode off; only the stored code turns it on
        // and opens the teenager page.
        type(enter, "123456");
        assertFalse(PreferenceManager.getInstance().getTeenagersModel());
        type(enter, "246810");
        assertTrue(PreferenceManager.getInstance().getTeenagersModel());
        assertEquals(TeenagersModelActivity.class.getName(), shadowOf(enter).getNextStartedActivity().getComponent().getClassName());
    }
}
