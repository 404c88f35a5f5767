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
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.modules.chatroom.widget.RoomVoiceView;
import com.pelvonor.chat.modules.login.PhoneLoginActivity;
import com.pelvonor.chat.modules.room.floating.FloatService;
import com.pelvonor.chat.modules.room.floating.FloatServiceLayout;
import com.pelvonor.chat.modules.room.manager.RoomController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/** Jobs 15, 16 and 42: entering a voice room as audience or as its owner, leaving it, and minimising it. */
@RunWith(RobolectricTestRunner.class)
public class BaseRoomActivityTest extends AppTestCase {

    /** Starts the room screen the way the app does (RoomController) and returns it once room/in has answered. */
    public static BaseRoomActivity enter(String roomId) {
        Application app = (Application) MyApplication.applicationContext;
        RoomController.getInstance().startVoiceRoom(app, roomId, RoomController.ROOM_IN_FROM_HOMEPAGE);
        Intent next = shadowOf(app).getNextStartedActivity();
        return shown(Robolectric.buildActivity(BaseRoomActivity.class, next).setup().get());
    }

    /** Waits until the room screen shows the room that room/in answered. */
    public static BaseRoomActivity shown(BaseRoomActivity room) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitUntil("room shown", () -> RoomController.getInstance().getRoomManager().getRoomStateInfo() != null
                && seats(room) != null && seats(room).getBinding().roomName.getText().length() > 0);
        listening(room);
        return room;
    }

    /** Waits until the room's MQTT topic reaches the app (a chat line of the owner comes back), so later pushes are not lost. */
    public static void listening(BaseRoomActivity room) {
        String owner = RoomController.getInstance().getRoomManager().getRoomId();
        long end = System.currentTimeMillis() + 15000;
        for (int n = 1; ; n++) {
            String probe = "·" + n;
            server.act(Long.parseLong(owner), "room/send", "id", owner, "content", probe);
            for (int i = 0; i < 20 && !messages(room).contains(probe); i++) waitFor(50);
            if (messages(room).contains(probe)) return;
            assertTrue("room topic not delivered", System.currentTimeMillis() < end);
        }
    }

    private static void waitFor(long ms) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a user on stubs/server by its own SMS login (no app) and opens the user's room; returns the uid. */
    public static long openRoom(String phone) throws Exception {
        for (String q : new String[]{"user/sms?type=login&phone=" + phone, "user/login-phone?type=phone&phone=" + phone + "&code="}) {
            String url = server.baseUrl() + q + (q.endsWith("code=") ? server.lastSmsCode(phone) : "");
            try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                in.readAllBytes();
            }
        }
        long uid = server.uidOfPhone(phone);
        server.act(uid, "room/in", "id", "" + uid);
        return uid;
    }

    /** Who stubs/server has in the room. */
    public static java.util.List<Long> online(long roomId) {
        return server.roomState(roomId).getJSONArray("online").toJavaList(Long.class);
    }

    public static RoomVoiceView seats(BaseRoomActivity room) {
        return RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getRoomVoiceView();
    }

    /** All text shown under a view, one line per TextView. */
    public static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The rows of a list as its adapter binds them (AppTestCase.rows, open to the room tests of other packages). */
    public static java.util.List<View> rows(RecyclerView list) {
        return AppTestCase.rows(list);
    }

    /** The room's chat list as its adapter draws each row. */
    public static String messages(BaseRoomActivity room) {
        StringBuilder b = new StringBuilder();
        for (View row : rows(room.findViewById(R.id.messageRecyclerView))) b.append(texts(row));
        return b.toString();
    }

    @After
    public void closeRoom() {
        if (RoomController.getInstance().getBaseRoomHelper() != null && !RoomController.getInstance().isClose()) {
            RoomController.getInstance().getBaseRoomHelper().closeActivity();
        }
    }

    @Test
    public void audienceEntersRoomSeesItAndLeaves() throws Exception {
        long owner = openRoom("13970000001");
        server.act(owner, "room/send", "id", "" + owner, "content", "欢迎大家");
        long uid = signIn("13970000002");

        BaseRoomActivity room = enter("" + owner);
        assertTrue(online(owner).contains(uid));
        RoomVoiceView view = seats(room);
        assertEquals(server.roomState(owner).getString("room_title"), view.getBinding().roomName.getText().toString());
        waitUntil("online count", () -> "2".contentEquals(view.getBinding().roomOnline.getText()));
        waitUntil("chat history", () -> messages(room).contains("欢迎大家"));
        tap(view.getBinding().anchorLabel);
        waitUntil("host followed", () -> server.follows(uid, owner));

        tap(view.getBinding().topRightMenu);
        tapInDialog("退出房间");
        waitUntil("room/out", () -> !online(owner).contains(uid));
        assertTrue(room.isFinishing());
    }

    @Test
    public void lockedRoomAsksForItsPasswordUntilRight() throws Exception {
        long owner = openRoom("13970000003");
        server.act(owner, "room/set-password", "id", "" + owner, "password", "2468");
        long uid = signIn("13970000004");
        Application app = (Application) MyApplication.applicationContext;
        RoomController.getInstance().startVoiceRoom(app, "" + owner, RoomController.ROOM_IN_FROM_HOMEPAGE);
        BaseRoomActivity room = Robolectric.buildActivity(BaseRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        androidx.fragment.app.Fragment asked = null;
        for (String password : new String[]{"1111", "2468"}) {
            androidx.fragment.app.Fragment previous = asked;
            waitUntil("password dialog", () -> room.getSupportFragmentManager().findFragmentByTag("EnterRoomDialog") != null
                    && room.getSupportFragmentManager().findFragmentByTag("EnterRoomDialog") != previous);
            asked = room.getSupportFragmentManager().findFragmentByTag("EnterRoomDialog");
            assertFalse(online(owner).contains(uid));
            Dialog dialog = ((DialogFragment) asked).getDialog();
            ((TextView) dialog.findViewById(R.id.et_input)).setText(password);
            Thread.sleep(600);
            dialog.findViewById(R.id.confirm).performClick();
        }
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
        Application app = (Application) MyApplication.applicationContext;
        RoomController.getInstance().startVoiceRoom(app);
        BaseRoomActivity room = shown(Robolectric.buildActivity(BaseRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get());
        assertTrue(online(uid).contains(uid));
        assertTrue(RoomController.getInstance().isAnchor());
        RoomVoiceView view = seats(room);

        tap(view.getBinding().roomName);
        Dialog name = editDialog(room);
        ((TextView) name.findViewById(R.id.edittext)).setText("午夜读书会");
        name.findViewById(R.id.confirm).performClick();
        waitUntil("new name shown", () -> "午夜读书会".contentEquals(view.getBinding().roomName.getText()));
        assertEquals("午夜读书会", server.roomState(uid).getString("room_title"));

        tap(view.getBinding().roomLock);
        Dialog lock = editDialog(room);
        ((TextView) lock.findViewById(R.id.edittext)).setText("12");
        lock.findViewById(R.id.confirm).performClick();
        waitUntil("refusal shown", () -> "密码为4到8位数字".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue("a 2-digit password is refused and the dialog stays", lock.isShowing());
        assertEquals("", server.roomState(uid).getString("room_password"));
        ((TextView) lock.findViewById(R.id.edittext)).setText("1357");
        lock.findViewById(R.id.confirm).performClick();
        waitUntil("password set", () -> !lock.isShowing());
        assertEquals("1357", server.roomState(uid).getString("room_password"));
    }

    @Test
    public void backMinimisesRoomToFloatingWindowAndTapReturns() throws Exception {
        long owner = openRoom("13970000006");
        long uid = signIn("13970000007");
        BaseRoomActivity room = enter("" + owner);
        Application app = (Application) MyApplication.applicationContext;

        room.onBackPressed();
        assertTrue(room.isFinishing());
        assertTrue("still in the room", online(owner).contains(uid));
        assertTrue(RoomController.getInstance().isNeedFloat());

        // The next screen offers the overlay permission first; with it granted, the floating window service starts.
        RoomController.getInstance().setNeedSettingFloatDialog(true);
        ShadowSettings.setCanDrawOverlays(false);
        PhoneLoginActivity next = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        assertTrue(next.getSupportFragmentManager().findFragmentByTag("RoomFloatDialog") != null);
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildActivity(PhoneLoginActivity.class).setup();
        Intent service;
        do service = shadowOf(app).getNextStartedService();
        while (service != null && !service.getComponent().getClassName().equals(FloatService.class.getName()));
        assertTrue("floating window service started", service != null);

        FloatService floating = Robolectric.buildService(FloatService.class, service).create().get();
        View window = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(floating.getSystemService(android.content.Context.WINDOW_SERVICE))).getViews())
            if (v instanceof FloatServiceLayout) window = v;
        assertTrue("floating window shown", window != null);
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, 50, 0));
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseRoomActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1", back.getStringExtra("start_type"));
        shown(Robolectric.buildActivity(BaseRoomActivity.class, back).setup().get());
        assertFalse(RoomController.getInstance().isNeedFloat());
    }

    /** Taps a room control after the room's repeat-click guard (500 ms) has passed. */
    public static void tap(View v) throws InterruptedException {
        Thread.sleep(600);
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
