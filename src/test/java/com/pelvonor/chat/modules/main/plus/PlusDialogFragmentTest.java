/*
 * Tests open the create menu by tapping the "+" tab of MainActivity, then press its buttons and
 * check which screen, system action or dialog each one produces. `plus` reopens the menu each
 * time, so a single MainActivity serves several entries. `started` pops one launch per call, so
 * consecutive calls see consecutive launches. Shadow permissions decide whether the voice room
 * enters at once or first asks for permissions; the first test denies them up front, the second
 * grants them up front.
 */
package com.pelvonor.chat.modules.main.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.modules.dynamic.activity.DynamicEditActivity;
import com.pelvonor.chat.modules.imagepicker.ImagePickerActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.cydatra.huanxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "+" tab opens the create menu: voice room, live room, post, game room, each after the permissions it needs. */
@RunWith(RobolectricTestRunner.class)
public class PlusDialogFragmentTest extends AppTestCase {

    /**
     * The same array is denied, granted and passed back as the request result, so the grant
     * results built below line up with it by index.
     */
    private static final String[] ROOM_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WAKE_LOCK, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Taps the "+" tab of the main screen and returns the menu's view. */
    private static View plus(MainActivity main) {
        // Scans the tab host's children for the one whose label equals the "plus" string, and
        // sends it a lone ACTION_UP touch event.
        ViewGroup tabs = main.findViewById(android.R.id.tabhost);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView label = tabs.getChildAt(i).findViewById(R.id.tv_tab);
            // contentEquals compares the label's CharSequence with the String by content, whatever
            // CharSequence type the TextView holds.
            if (label != null && main.getString(R.string.plus).contentEquals(label.getText()))
                tabs.getChildAt(i).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        // Commits the dialog fragment before the lookup. If no tab matched, the fragment is null
        // and the cast chain throws.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PlusDialogFragment")).getDialog().getWindow().getDecorView();
    }

    /**
     * Returns the target class name for explicit intents and the action for implicit ones, such as
     * the permission request. It returns null when no launch is left.
     */
    private static String started(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void voiceRoomOpensMyOwnRoomOnceThePermissionsAreGranted() throws Exception {
        long me = signIn("13700000141");
        shadowOf((Application) MyApplication.applicationContext).denyPermissions(ROOM_PERMISSIONS);
        MainActivity main = open(MainActivity.class, null);
        // Drops launches made while MainActivity opened, so the first launch seen comes from the
        // menu.
        shadowOf(main).clearNextStartedActivities();
        plus(main).findViewById(R.id.btn_voice_room).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(main));
        // The permission request is the only launch; no room opens before the answer.
        assertNull(started(main));
        assertEquals(5, shadowOf(main).getLastRequestedPermission().requestCode);

        // Permissions are granted in the shadow as well, because Robolectric never answers the
        // request. The callback is then invoked by hand with the same request code.
        grantPermissions(ROOM_PERMISSIONS);
        int[] granted = new int[ROOM_PERMISSIONS.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(5, ROOM_PERMISSIONS, granted);
        assertEquals(BaseRoomActivity.class.getName(), started(main));
        // The room manager's id equals the signed-in uid as a string, meaning the user enters
        // their own room.
        assertEquals(String.valueOf(me), RoomController.getInstance().getRoomManager().getRoomId());
    }

    @Test
    public void liveRoomPostAndGameRoomEntries() throws Exception {
        signIn("13700000142");
        grantPermissions(ROOM_PERMISSIONS);
        MainActivity main = open(MainActivity.class, null);
        shadowOf(main).clearNextStartedActivities();
        plus(main).findViewById(R.id.btn_live).performClick();
        assertEquals(BaseRoomActivity.class.getName(), started(main));

        // Each entry reopens the menu through `plus`, since tapping an entry starts another
        // screen.
        plus(main).findViewById(R.id.btn_dynamic).performClick();
        assertEquals(ImagePickerActivity.class.getName(), started(main));

        plus(main).findViewById(R.id.btn_dynamic).performLongClick();
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicEditActivity.class.getName(), post.getComponent().getClassName());
        // The default of true makes a missing extra fail, so the assertion proves the long press
        // sends has_img=false.
        assertFalse(post.getBooleanExtra("has_img", true));

        plus(main).findViewById(R.id.btn_voice_game_room).performClick();
        // The game-room entry shows a dialog fragment instead of starting a screen; idling commits
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("RoomGameStartDialog"));
    }
}
