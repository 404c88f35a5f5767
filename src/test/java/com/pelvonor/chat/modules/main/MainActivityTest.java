/*
 * Tests MainActivity after sign-in: the bottom tabs, the unread badge, back-to-exit, room offers
 * from the clipboard and the launcher icon aliases. openMain reads the launch count stored under
 * APP, opens the screen and waits until that count has grown by one, so each call opens the screen
 * once and counts one launch. state reads the enabled setting of an alias component through the
 * package manager. The icon test builds on counts and the stored first launch time from several
 * openMain calls. It switches the aliases back in finally.
 */
package com.pelvonor.chat.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.modules.index.IndexFragment;
import com.pelvonor.chat.modules.index.NearFragment;
import com.pelvonor.chat.modules.me.fragment.MeFragment;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.tencent.qcloud.timchat.ui.ChatListFragment;
import com.cydatra.huanxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The main screen's bottom tabs, unread badge, back-to-exit, clipboard room link and launcher icon swap. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestCase {

    /**
     * The key under which the launch count and the first launch time are kept, for both
     * getLauncherCount and setFirstLauncherTime.
     */
    private static final String APP = "欢心";

    /** Opens the main screen as the splash does for a stored user; returns once its start data arrived (the open is counted). */
    private MainActivity openMain() {
        int opens = PreferenceManager.getInstance().getLauncherCount(APP);
        MainActivity main = open(MainActivity.class, null);
        // One second of looper time lets the screen's start-up posts run before the count is
        // awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("start data", () -> PreferenceManager.getInstance().getLauncherCount(APP) == opens + 1);
        return main;
    }

    private static int state(String alias) {
        // Returns a PackageManager COMPONENT_ENABLED_STATE constant; DEFAULT means the manifest's
        // own setting is in force.
        return MyApplication.applicationContext.getPackageManager().getComponentEnabledSetting(
                new ComponentName(MyApplication.applicationContext, alias));
    }

    @Test
    public void tabsShowTheirScreensAndTheBadgeCountsUnreadMessages() throws Exception {
        long me = signIn("13700000071");
        // User 10003 sends 100 text messages before the main screen opens, so the unread count is
        // over 99.
        for (int i = 0; i < 100; i++) server.act(10003, "msg/text", "to_uid", String.valueOf(me), "content", "你好" + i);
        MainActivity main = openMain();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Each pair is a tab tag and the fragment class expected under that same tag in the
        // fragment manager.
        Object[][] screens = {{"index", IndexFragment.class}, {"near", NearFragment.class}, {"msg", ChatListFragment.class}, {"me", MeFragment.class}};
        for (Object[] s : screens) {
            tabs.setCurrentTabByTag((String) s[0]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(s[0] + " shows", ((Class<?>) s[1]).isInstance(main.getSupportFragmentManager().findFragmentByTag((String) s[0])));
        }
        TextView badge = main.findViewById(R.id.unread_number_tip);
        waitUntil("unread badge", () -> badge.getVisibility() == View.VISIBLE);
        // With more than 99 unread messages the badge shows "…" instead of a number.
        waitUntil("more than 99 unread", () -> "…".equals(badge.getText().toString()));
    }

    @Test
    public void backAsksBeforeLeavingTheApp() throws Exception {
        signIn("13700000072");
        MainActivity main = openMain();
        // The back key is fed straight to onKeyDown; it must only raise the exit question, not
        // finish the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.exit_app), ((TextView) ask.findViewById(R.id.content)).getText().toString());
        assertTrue(!main.isFinishing());
        ask.findViewById(R.id.yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void roomLinkOnTheClipboardOffersToEnterThatRoom() throws Exception {
        signIn("13700000073");
        ClipboardManager clipboard = (ClipboardManager) MyApplication.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Plain text with no room JSON must not raise the ConfirmDialog.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "晚上一起听歌"));
        MainActivity plain = openMain();
        assertNull(plain.getSupportFragmentManager().findFragmentByTag("ConfirmDialog"));

        // JSON carrying hx_room_id 10002 on the clipboard makes the next open offer that room.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "{\"hx_room_id\":\"10002\"}"));
        MainActivity main = openMain();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment offer = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        assertEquals("是否进入Ta的直播间?", ((TextView) offer.getDialog().findViewById(R.id.title)).getText().toString());
        // Once the offer shows, the clipboard text has been replaced by an empty string.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Confirming starts BaseRoomActivity and sets RoomController's room id to "10002".
        offer.getDialog().findViewById(R.id.confirm_view).performClick();
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("10002", RoomController.getInstance().getRoomManager().getRoomId());
    }

    @Test
    public void launcherIconSwapsOnceOpenedThreeTimesOverMoreThanADay() throws Exception {
        signIn("13700000074");
        String first = "com.pelvonor.chat.AliasSplashActivity1", second = "com.pelvonor.chat.AliasSplashActivity2";
        try {
            // Three opens within the same day are not enough: the first alias must not be
            // disabled.
            for (int i = 0; i < 3; i++) openMain();
            assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(first));

            // Back-dating the first launch by two days (2 × 86,400,000 ms) makes the fourth open
            // swap the icon: the first alias is disabled and the second enabled.
            PreferenceManager.getInstance().setFirstLauncherTime(APP, System.currentTimeMillis() - 2 * 86400000L);
            openMain();
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(first));
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(second));
        } finally {
            // Calls changeIcon with the aliases in reverse order, inside finally so it runs even
            // when an assertion fails.
            OtherUtils.changeIcon(second, first);
        }
    }
}
