package com.pelvonor.chat.modules.chatroom;

import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.customview.dialog.RoomCustomDialog;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMoreFragmentDialog;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

/** Tests of what happens inside a room: sign in, enter a room as the app's room links do, leave it afterwards. */
public abstract class RoomTestCase extends AppTestCase {
    private ActivityController<BaseRoomActivity> room;

    /** Signs in and enters the room through RoomController (own room id: as its anchor), once room/in has answered. */
    protected BaseRoomActivity enterRoom(String phone, long roomId) throws IOException {
        leaveRoom();
        bindMqttService();
        signIn(phone);
        RoomController.getInstance().startVoiceRoom(MyApplication.applicationContext, String.valueOf(roomId));
        room = Robolectric.buildActivity(BaseRoomActivity.class, waitForStart(null, BaseRoomActivity.class)).setup();
        waitUntil("room/in", () -> RoomController.getInstance().getRoomManager().getRoomStateInfo() != null
                && String.valueOf(roomId).equals(RoomController.getInstance().getRoomManager().getRoomStateInfo().getId()));
        long settle = System.currentTimeMillis() + 300;
        waitUntil("room screen", () -> System.currentTimeMillis() > settle);
        return room.get();
    }

    /** The fragment of this type the room screen shows, once it is there. */
    protected static <T extends Fragment> T shown(BaseRoomActivity a, Class<T> type) {
        Object[] found = new Object[1];
        waitUntil(type.getSimpleName(), () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) found[0] = f;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Like waitUntil, but the main looper's clock runs too (100 ms a step), so animations and delayed steps go on. */
    protected static void waitRunning(String what, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            org.junit.Assert.assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The view showing exactly this text under a root, once it is there. */
    protected static android.view.View text(android.view.View root, String label) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        waitUntil("\"" + label + "\"", () -> {
            found.clear();
            root.findViewsWithText(found, label, android.view.View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(v -> !label.equals(((android.widget.TextView) v).getText().toString()));
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /** The list row (the child of a RecyclerView) that holds this view. */
    protected static android.view.View rowOf(android.view.View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (android.view.View) v.getParent();
        return v;
    }

    /** Opens the room's "more" menu (the anchor's or the audience's button) and taps the entry with this label. */
    protected static void moreMenu(BaseRoomActivity room, String label) {
        // the button ignores quick repeats, timed on the looper's clock and on the wall clock
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        android.view.View more = room.findViewById(com.cydatra.huanxin.R.id.more);
        (more.isShown() ? more : room.findViewById(com.cydatra.huanxin.R.id.anchor_style_more)).performClick();
        RoomMoreFragmentDialog menu = shown(room, RoomMoreFragmentDialog.class);
        text(menu.requireView(), label).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Confirms the room's yes/no question (RoomCustomDialog). */
    protected static void confirm(BaseRoomActivity room) {
        RoomCustomDialog ask = shown(room, RoomCustomDialog.class);
        ask.requireDialog().findViewById(com.cydatra.huanxin.R.id.confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Calls a server path as the signed-in user, signed by the app's ApiUtils and sent by MySingleton (a test's setup step); the decoded answer, or null for an error. */
    protected static org.json.JSONObject call(String path, String params) {
        org.json.JSONObject[] out = new org.json.JSONObject[1];
        boolean[] done = new boolean[1];
        com.pelvonor.chat.http.MySingleton.INSTANCE.getRequestQueue().add(new com.android.volley.toolbox.JsonObjectRequest(
                com.pelvonor.chat.utils.ApiUtils.getApiCommonAction(path, params), null,
                r -> { out[0] = com.pelvonor.chat.http.MySingleton.INSTANCE.decodeJson(null, r); done[0] = true; }, e -> done[0] = true));
        waitUntil(path, () -> done[0]);
        return out[0];
    }

    /** Taps the item at this adapter position of a list the way a finger does (lists that take taps through a touch listener). */
    protected static void tapItem(androidx.recyclerview.widget.RecyclerView list, int position) {
        waitUntil("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        android.view.View item = list.findViewHolderForAdapterPosition(position).itemView;
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Leaves the room the way a listener's close button does (the room and its music are shut), so the next test enters afresh. */
    @After
    public void leaveRoom() {
        if (room == null) return;
        RoomController.getInstance().getBaseRoomHelper().closeActivity();
        room.pause().stop().destroy();
        room = null;
        shadowOf(android.os.Looper.getMainLooper()).idle();
        room = null;
    }
}
