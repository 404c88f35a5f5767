package com.pelvonor.chat.modules.chatroom;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.customview.dialog.RoomCustomDialog;
import com.pelvonor.chat.modules.chatroom.widget.RoomVoiceView;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMoreFragmentDialog;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.widgets.StartLiveLayout;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

/**
 * Tests of what happens inside a room: sign in, enter a room as the app's room links do (enterRoom, or enter for a room
 * opened on the server by openRoom, or one's own room), leave it afterwards.
 */
public abstract class RoomTestCase extends AppTestCase {
    private ActivityController<BaseRoomActivity> room;

    /** Signs in and enters the room through RoomController (own room id: as its anchor), once room/in has answered. */
    protected BaseRoomActivity enterRoom(String phone, long roomId) throws IOException {
        leaveRoom();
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
        android.view.View more = room.findViewById(R.id.more);
        (more.isShown() ? more : room.findViewById(R.id.anchor_style_more)).performClick();
        RoomMoreFragmentDialog menu = shown(room, RoomMoreFragmentDialog.class);
        text(menu.requireView(), label).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Confirms the room's yes/no question (RoomCustomDialog). */
    protected static void confirm(BaseRoomActivity room) {
        RoomCustomDialog ask = shown(room, RoomCustomDialog.class);
        ask.requireDialog().findViewById(R.id.confirm).performClick();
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
    public void leaveRoom() {
        if (room == null) return;
        RoomController.getInstance().getBaseRoomHelper().closeActivity();
        room.pause().stop().destroy();
        room = null;
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** After each test: leaves the room entered by enterRoom, and closes one the app still has open. */
    @After
    public void closeRoom() {
        leaveRoom();
        if (RoomController.getInstance().getBaseRoomHelper() != null && !RoomController.getInstance().isClose()) {
            RoomController.getInstance().getBaseRoomHelper().closeActivity();
        }
    }

    /** Starts the room screen the way the app does (RoomController) and returns it once room/in has answered. */
    public static BaseRoomActivity enter(String roomId) {
        RoomController.getInstance().startVoiceRoom(MyApplication.applicationContext, roomId, RoomController.ROOM_IN_FROM_HOMEPAGE);
        return shown(Robolectric.buildActivity(BaseRoomActivity.class, waitForStart(null, BaseRoomActivity.class)).setup().get());
    }

    /** Opens the signed-in user's own voice room (RoomController, as the app's "my room" buttons do) once it is shown. */
    public static BaseRoomActivity enterOwnRoom() {
        RoomController.getInstance().startVoiceRoom(MyApplication.applicationContext);
        return shown(Robolectric.buildActivity(BaseRoomActivity.class, waitForStart(null, BaseRoomActivity.class)).setup().get());
    }

    /** Opens the signed-in user's own live room (RoomController) at its start-live page. */
    public static BaseRoomActivity enterOwnLiveRoom() {
        RoomController.getInstance().startLiveRoom(MyApplication.applicationContext);
        BaseRoomActivity room = Robolectric.buildActivity(BaseRoomActivity.class, waitForStart(null, BaseRoomActivity.class)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View start = room.getStartLiveLayout();
        waitUntil("start_live page and room/in", () -> start.findViewById(R.id.item_cover_add).getVisibility() == View.GONE
                && RoomController.getInstance().getRoomManager().getRoomStateInfo() != null
                && String.valueOf(com.pelvonor.chat.PreferenceManager.getInstance().getUserId()).equals(RoomController.getInstance().getRoomManager().getRoomStateInfo().getId()));
        return room;
    }

    /** Opens the signed-in user's live room and starts the broadcast (agreement ticked); returns the room. */
    public static BaseRoomActivity goLive() throws InterruptedException {
        BaseRoomActivity room = enterOwnLiveRoom();
        StartLiveLayout start = room.getStartLiveLayout();
        ((android.widget.CompoundButton) start.findViewById(R.id.agreement_checkbox)).setChecked(true);
        tap(start.findViewById(R.id.item_start_live));
        waitUntil("live started", () -> start.getVisibility() == View.GONE);
        return room;
    }

    /** Waits until the room screen shows the room that room/in answered. */
    public static BaseRoomActivity shown(BaseRoomActivity room) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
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
    public static List<Long> online(long roomId) {
        return server.roomState(roomId).getJSONArray("online").toJavaList(Long.class);
    }

    /** How many gifts the user has in the bag. */
    public static int bagSize(long uid) {
        return server.profile(uid).getJSONObject("bag").values().stream().mapToInt(n -> ((Number) n).intValue()).sum();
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

    /** The room's chat list as its adapter draws each row. */
    public static String messages(BaseRoomActivity room) {
        StringBuilder b = new StringBuilder();
        for (View row : rows(room.findViewById(R.id.messageRecyclerView))) b.append(texts(row));
        return b.toString();
    }

    /** Taps a room control after the room's repeat-click guard (500 ms, wall clock) has passed. */
    public static void tap(View v) throws InterruptedException {
        Thread.sleep(600);
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
