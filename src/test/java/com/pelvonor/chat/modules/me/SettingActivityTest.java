/*
 * Exercises SettingActivity. The video-call switch is written to the server's settings, while the
 * voice-notice toggle is written to PreferenceManager. Cache clearing refuses a second start while
 * one is running. Log-out returns to LoginActivity and clears the current user but keeps the saved
 * account list.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ToggleButton;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.modules.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen and its log-out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AppTestCase {

    @Test
    public void switchesAreKeptAndVideoCallsSettingGoesToServer() throws Exception {
        long uid = signIn("13800000001");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The video button's tag holds its on/off state as a Boolean. Waiting for TRUE means the
        // server's setting has loaded.
        waitUntil("the video call setting", () -> Boolean.TRUE.equals(screen.findViewById(R.id.item_video_btn).getTag()));
        screen.findViewById(R.id.item_video_btn).performClick();
        waitUntil("video calls off", () -> Boolean.FALSE.equals(screen.findViewById(R.id.item_video_btn).getTag()));
        // Off is stored as "0" under settings.video_online.
        assertEquals("0", server.profile(uid).getJSONObject("settings").getString("video_online"));
        screen.findViewById(R.id.item_video_btn).performClick();
        waitUntil("video calls on again", () -> "1".equals(server.profile(uid).getJSONObject("settings").getString("video_online")));

        ToggleButton voice = screen.findViewById(R.id.item_voice_btn);
        boolean was = PreferenceManager.getInstance().getSettingVoiceNotice();
        // Setting the toggle to the stored value first makes the click flip it to !was, whatever
        // it was before.
        voice.setChecked(was);
        voice.performClick();
        assertEquals(!was, PreferenceManager.getInstance().getSettingVoiceNotice());

        screen.findViewById(R.id.item_clear_cache_btn).performClick();
        // The second tap comes while the first clear is still running, so it only gets the busy
        // toast; the done toast follows.
        screen.findViewById(R.id.item_clear_cache_btn).performClick();
        assertEquals("正在清理，请勿重复操作", ShadowToast.getTextOfLatestToast());
        waitUntil("the cache cleared", () -> "清理完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logOutReturnsToSignInAndKeepsTheSavedAccount() throws Exception {
        long uid = signIn("13800000002");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.findViewById(R.id.item_login_out).performClick();
        confirmLatestDialog();
        Application app = (Application) MyApplication.applicationContext;
        // The sign-in screen is started from the application context, so it is read from the
        // application's shadow.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // After log-out the user id is 0 and the server public key is empty, yet the uid stays in
        // the saved account set.
        assertEquals(0, PreferenceManager.getInstance().getUserId());
        assertEquals("", PreferenceManager.getInstance().getServerPublicKey());
        assertTrue(PreferenceManager.getInstance().getUserSelectSet().contains(String.valueOf(uid)));
    }
}
