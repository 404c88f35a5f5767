/*
 * Tests voice rooms from entry to minimising. Audience members enter a room, see its title, online
 * count and earlier chat, follow the host and leave through the top-right menu. A password-locked
 * room asks again after a wrong password and admits the user on the right one. An owner renames
 * their room and sets a password that must be 4 to 8 digits. Back-pressing minimises the room to a
 * floating window that reopens it when tapped, and a tap with a little finger movement still
 * counts. Membership is always checked through online(), the server's list of uids in the room.
 */
package com.pelvonor.chat.modules.room.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.chatroom.widget.RoomVoiceView;
import com.pelvonor.chat.modules.login.PhoneLoginActivity;
import com.pelvonor.chat.modules.room.floating.FloatService;
import com.pelvonor.chat.modules.room.floating.FloatServiceLayout;
import com.pelvonor.chat.modules.room.manager.RoomController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/** Entering a voice room as audience or as its owner, leaving it, and minimising it. */
@RunWith(RobolectricTestRunner.class)
public class BaseRoomActivityTest extends RoomTestCase {

    @Test
    public void audienceEntersRoomSeesItAndLeaves() throws Exception {
        // The owner opens the room and posts a message before the audience enters, so it must
        // arrive from the chat history.
        long owner = openRoom("13970000001");
        server.act(owner, "room/send", "id", "" + owner, "content", "欢迎大家");
        long uid = signIn("13970000002");

        BaseRoomActivity room = enter("" + owner);
        // Entering adds the audience uid to the room's online list on the server.
        assertTrue(online(owner).contains(uid));
        RoomVoiceView view = seats(room);
        assertEquals(server.roomState(owner).getString("room_title"), view.getBinding().roomName.getText().toString());
        // Owner plus audience makes an online count of 2.
        waitUntil("online count", () -> "2".contentEquals(view.getBinding().roomOnline.getText()));
        waitUntil("chat history", () -> messages(room).contains("欢迎大家"));
        // Tapping the host label follows the host, checked on the server.
        tap(view.getBinding().anchorLabel);
        waitUntil("host followed", () -> server.follows(uid, owner));

        tap(view.getBinding().topRightMenu);
        tapInDialog("退出房间");
        // Choosing exit removes the uid from the room and finishes the activity.
        waitUntil("room/out", () -> !online(owner).contains(uid));
        assertTrue(room.isFinishing());
    }

    @Test
    public void lockedRoomAsksForItsPasswordUntilRight() throws Exception {
        long owner = openRoom("13970000003");
        server.act(owner, "room/set-password", "id", "" + owner, "password", "2468");
        long uid = signIn("13970000004");
        Application app = (Application) MyApplication.applicationContext;
        // Entry goes through RoomController so the password check runs; the activity it starts is
        // then built from the recorded intent.
        RoomController.getInstance().startVoiceRoom(app, "" + owner, RoomController.ROOM_IN_FROM_HOMEPAGE);
        BaseRoomActivity room = Robolectric.buildActivity(BaseRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        // The wrong password 1111 comes first, then 2468. Each round waits for a new dialog
        // instance, not the previous one, so the re-ask after a refusal is detected.
        androidx.fragment.app.Fragment asked = null;
        for (String password : new String[]{"1111", "2468"}) {
            androidx.fragment.app.Fragment previous = asked;
            waitUntil("password dialog", () -> room.getSupportFragmentManager().findFragmentByTag("EnterRoomDialog") != null
                    && room.getSupportFragmentManager().findFragmentByTag("EnterRoomDialog") != previous);
            asked = room.getSupportFragmentManager().findFragmentByTag("EnterRoomDialog");
            // The user is not admitted while the password dialog is showing.
            assertFalse(online(owner).contains(uid));
            Dialog dialog = ((DialogFragment) asked).getDialog();
            ((TextView) dialog.findViewById(R.id.et_input)).setText(password);
            Thread.sleep(600);
            dialog.findViewById(R.id.confirm).performClick();
        }
        // Only the correct password adds the user to the room.
        waitUntil("entered with the password", () -> online(owner).contains(uid));
    }

    /** The room's edit dialog (name or password) that a tap opened. */
    private static Dialog editDialog(BaseRoomActivity room) {
        waitUntil("edit dialog", () -> room.getSupportFragmentManager().findFragmentByTag("RoomVoiceEditDialog") != null);
        return ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomVoiceEditDialog")).getDialog();
    }

    @Test
    public void ownerOpensOwnRoomRenamesAndLocksIt() throws Exception {
        long uid = signIn("13970000005");
        BaseRoomActivity room = enterOwnRoom();
        assertTrue(online(uid).contains(uid));
        // Opening one's own room makes the user the anchor.
        assertTrue(RoomController.getInstance().isAnchor());
        RoomVoiceView view = seats(room);

        tap(view.getBinding().roomName);
        Dialog name = editDialog(room);
        ((TextView) name.findViewById(R.id.edittext)).setText("午夜读书会");
        name.findViewById(R.id.confirm).performClick();
        waitUntil("new name shown", () -> "午夜读书会".contentEquals(view.getBinding().roomName.getText()));
        // The new name shows in the room and is stored as room_title on the server.
        assertEquals("午夜读书会", server.roomState(uid).getString("room_title"));

        tap(view.getBinding().roomLock);
        Dialog lock = editDialog(room);
        ((TextView) lock.findViewById(R.id.edittext)).setText("12");
        lock.findViewById(R.id.confirm).performClick();
        // "12" has two digits, outside the allowed 4 to 8, so a toast refuses it.
        waitUntil("refusal shown", () -> "密码为4到8位数字".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue("a 2-digit password is refused and the dialog stays", lock.isShowing());
        // The refused password is not saved; room_password stays empty.
        assertEquals("", server.roomState(uid).getString("room_password"));
        ((TextView) lock.findViewById(R.id.edittext)).setText("1357");
        lock.findViewById(R.id.confirm).performClick();
        // A valid 4-digit password closes the dialog and is stored.
        waitUntil("password set", () -> !lock.isShowing());
        assertEquals("1357", server.roomState(uid).getString("room_password"));
    }

    @Test
    public void backMinimisesRoomToFloatingWindowAndTapReturns() throws Exception {
        long owner = openRoom("13970000006");
        long uid = signIn("13970000007");
        BaseRoomActivity room = enter("" + owner);
        Application app = (Application) MyApplication.applicationContext;

        // Back finishes the activity but keeps the user in the room and marks it for floating.
        room.onBackPressed();
        assertTrue(room.isFinishing());
        assertTrue("still in the room", online(owner).contains(uid));
        assertTrue(RoomController.getInstance().isNeedFloat());

        // The next screen offers the overlay permission first; with it granted, the floating window service starts.
        RoomController.getInstance().setNeedSettingFloatDialog(true);
        // Without overlay permission, the next screen shows the float-permission dialog instead of
        // a window.
        ShadowSettings.setCanDrawOverlays(false);
        PhoneLoginActivity next = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        assertTrue(next.getSupportFragmentManager().findFragmentByTag("RoomFloatDialog") != null);
        ShadowSettings.setCanDrawOverlays(true);
        // With permission granted, creating another screen starts the floating window service.
        Robolectric.buildActivity(PhoneLoginActivity.class).setup();
        Intent service;
        // Started services are drained until FloatService or null, since other services may have
        // been started first.
        do service = shadowOf(app).getNextStartedService();
        while (service != null && !service.getComponent().getClassName().equals(FloatService.class.getName()));
        assertTrue("floating window service started", service != null);

        FloatService floating = Robolectric.buildService(FloatService.class, service).create().get();
        View window = null;
        // The floating window is found among the views the service added to its window manager.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(floating.getSystemService(android.content.Context.WINDOW_SERVICE))).getViews())
            if (v instanceof FloatServiceLayout) window = v;
        assertTrue("floating window shown", window != null);
        // Down and up at the same point 10 ms apart count as a tap and reopen the room.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, 50, 0));
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseRoomActivity.class.getName(), back.getComponent().getClassName());
        // The reopening intent carries start_type "1".
        assertEquals("1", back.getStringExtra("start_type"));
        shown(Robolectric.buildActivity(BaseRoomActivity.class, back).setup().get());
        // Back in the room, floating is no longer needed.
        assertFalse(RoomController.getInstance().isNeedFloat());
    }

    @Test
    public void floatingWindowTapWithSlightFingerJitterReturnsToRoom() throws Exception {
        long owner = openRoom("13973100001");
        signIn("13973100002");
        enter("" + owner).onBackPressed();
        Application app = (Application) MyApplication.applicationContext;
        // Earlier recorded activities are cleared so the next one comes from the tap.
        shadowOf(app).clearNextStartedActivities();

        // The layout is made directly with empty layout params, without the service.
        FloatServiceLayout window = new FloatServiceLayout(app);
        window.setParams(new android.view.WindowManager.LayoutParams());
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // The finger moves 2 px by 1 px between down and up, which still counts as a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 52, 51, 0));
        Intent back = shadowOf(app).getNextStartedActivity();
        assertTrue("the tap reopens the room", back != null);
        assertEquals(BaseRoomActivity.class.getName(), back.getComponent().getClassName());
    }
}
