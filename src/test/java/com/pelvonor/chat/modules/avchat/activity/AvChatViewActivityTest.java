/*
 * One-to-one video call tests: the user calls from a chat or takes a call offered on the floating
 * calling bar, while stubs/server plays the other side through server.act. signInForCalls signs
 * in, grants the controller's permissions and waits for MQTT, in that order, before any call
 * starts. Each started call screen is built from the intent captured by waitForStart, and the
 * tests follow progress through the AvChatViewController singleton, the call record on
 * stubs/server and the coin balance. hangUp ends any call after each test so the shared status
 * goes back to EMPTY.
 */
package com.pelvonor.chat.modules.avchat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.modules.avchat.avchatfloat.FloatCallingView;
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController;
import com.pelvonor.chat.modules.main.MainActivity;
import com.tencent.qcloud.timchat.ui.ChatViewActivity;
import com.cydatra.huanxin.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One-to-one video call, signalled through stubs/server and MQTT, media on the TRTC stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AvChatViewActivityTest extends AppTestCase {

    /**
     * Shorthand for the shared controller singleton every test reads.
     */
    private static AvChatViewController calls() {
        return AvChatViewController.Companion.get();
    }

    private static long signInForCalls(String phone) throws Exception {
        long me = signIn(phone);
        // Permissions are granted before MQTT is awaited so the controller can start a call as
        // soon as signals arrive.
        shadowOf((Application) MyApplication.applicationContext).grantPermissions(calls().getPermissionManifest());
        waitForMqtt();
        return me;
    }

    /** Taps the video button of a chat with this user; returns the chat screen. */
    private ChatViewActivity callFromChat(long uid) {
        // The uid extra picks whom the chat screen talks to.
        Intent intent = new Intent(MyApplication.applicationContext, ChatViewActivity.class).putExtra("uid", uid);
        ChatViewActivity chat = open(ChatViewActivity.class, intent);
        // The input row becomes visible only once the chat has loaded, so the video button is not
        // tapped too early.
        waitUntil("chat profile", () -> chat.findViewById(R.id.chat_input).getVisibility() == View.VISIBLE);
        chat.findViewById(R.id.chat_video).performClick();
        return chat;
    }

    @After
    public void hangUp() {
        calls().endAVChat("test end");
    }

    @Test
    public void callFromChatIsAnsweredPaidAndHungUp() throws Exception {
        long me = signInForCalls("13800000001");
        ChatViewActivity chat = callFromChat(10002);
        // The intent the chat screen sent; stubs/server already has the call ringing before the
        // call screen is built.
        Intent next = waitForStart(chat, AvChatViewActivity.class);
        assertEquals("ringing", server.call(me, 10002).getString("state"));
        AvChatViewActivity call = open(AvChatViewActivity.class, next);
        // Balance read before the answer, so the later drop counts only the call's charge.
        long coins = server.coins(me);

        // answer=1 makes 10002 accept the call.
        server.act(10002, "msg/chat-start", "to_uid", String.valueOf(me), "answer", "1");
        waitUntil("established", () -> calls().isEstablish());
        assertEquals("talking", server.call(me, 10002).getString("state"));
        // The first minute costs 20 coins: waits until the balance is exactly 20 below the reading
        // taken before answering.
        waitUntil("first minute paid", () -> server.coins(me) == coins - 20);

        waitUntil("talk screen", () -> call.findViewById(R.id.chat_end_btn) != null);
        call.findViewById(R.id.chat_end_btn).performClick();
        // Both sides must show the end: stubs/server drops the call record and the screen
        // finishes.
        waitUntil("call ended", () -> server.call(me, 10002) == null && call.isFinishing());
        assertEquals(AvChatViewController.AvStatus.EMPTY, calls().getNowAvStatus());
    }

    @Test
    public void videoAgreedDuringATalkShowsBothCamerasAndLeavesACallRecord() throws Exception {
        long me = signInForCalls("13800000001");
        String to = String.valueOf(me);
        ChatViewActivity chat = callFromChat(10002);
        AvChatViewActivity call = open(AvChatViewActivity.class, waitForStart(chat, AvChatViewActivity.class));
        server.act(10002, "msg/chat-start", "to_uid", to, "answer", "1");
        // The call screen switches between audio and video talk through this navigation graph.
        NavController nav = Navigation.findNavController(call, R.id.nav_host_fragment);
        waitUntil("audio talk", () -> nav.getCurrentDestination().getId() == R.id.av_audio_fragment);

        server.act(10002, "msg/invite-video", "to_uid", to);
        // The video request appears as a dialog tagged ConfirmDialog; the next line taps its
        // confirm view.
        waitUntil("video request", () -> call.getSupportFragmentManager().findFragmentByTag("ConfirmDialog") != null);
        ((DialogFragment) call.getSupportFragmentManager().findFragmentByTag("ConfirmDialog")).getDialog().findViewById(R.id.confirm_view).performClick();
        // Both the local switch to the video page and stubs/server listing this user's camera are
        // needed.
        waitUntil("video screen, my camera reported", () -> nav.getCurrentDestination().getId() == R.id.av_video_fragment
                && server.call(me, 10002).getJSONArray("cameras").contains(me));
        server.act(10002, "msg/start-video", "to_uid", to);
        // Turns true once the other side's video is shown after its start-video signal.
        waitUntil("the other camera", () -> calls().isToUserPreview());
        // the call's beauty button opens the FaceUnity panel
        call.findViewById(R.id.beauty_btn).performClick();
        // The beauty panel is found by its fragment tag on the call screen.
        waitUntil("FaceUnity panel", () -> call.getSupportFragmentManager().findFragmentByTag("FaceUnityDialog") != null);

        call.findViewById(R.id.chat_end_btn).performClick();
        // The chat's last row must be a message of type 3, the call record left when the call
        // ended.
        waitUntil("call record in the chat", () -> !shown(chat).isEmpty() && shown(chat).get(shown(chat).size() - 1).getMessage().getMsg_type() == 3);
        // The record text starts with the call-duration label and a time beginning with 00:0, as a
        // call this short gives.
        assertTrue(shown(chat).get(shown(chat).size() - 1).getMessage().getMsg_content().startsWith("通话时长 00:0"));
    }

    private static java.util.List<com.pelvonor.chat.common.im.model.Message> shown(ChatViewActivity chat) {
        // Reads the messages straight from the chat list's adapter, the rows the chat screen
        // holds.
        return ((com.tencent.qcloud.timchat.adapters.ChatViewAdapter) ((androidx.recyclerview.widget.RecyclerView) chat.findViewById(R.id.lrecyclerview)).getAdapter()).getMDatas();
    }

    @Test
    public void incomingCallIsTakenFromTheCallingBarAndEndedByTheCaller() throws Exception {
        long me = signInForCalls("13900046001");
        open(MainActivity.class, null);
        // 10001 calls this user; new=1 is passed on to stubs/server with the call.
        server.act(10001, "msg/chat-to", "to_uid", String.valueOf(me), "new", "1");
        FloatCallingView bar = FloatCallingView.Companion.get();
        waitUntil("calling bar", bar::isShow);
        // The calling bar shows the caller's nickname as stubs/server holds it for 10001.
        assertEquals("晚风", bar.binding.nickname.getText().toString());

        bar.binding.receive.performClick();
        AvChatViewActivity call = open(AvChatViewActivity.class, waitForStart(null, AvChatViewActivity.class));
        waitUntil("established", () -> calls().isEstablish());
        assertEquals("talking", server.call(10001, me).getString("state"));

        // One-element array so the receiver's anonymous class can set the flag.
        boolean[] gifted = {false};
        // The gift's arrival is seen as the refresh-coins broadcast sent inside the app.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(MyApplication.applicationContext).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                gifted[0] = true;
            }
        }, new android.content.IntentFilter("com.cydatra.huanxin.action_refresh_coins"));
        String to = String.valueOf(me);
        // 10001 sends one gift to this user, using the user's uid as room and source id.
        server.act(10001, "gift-log/create", "gift_id", "1", "number", "1", "to_uid", to, "room_id", to, "created_in", "7", "created_in_id", to);
        waitUntil("gift shown in the call", () -> gifted[0]);

        // The caller hangs up, so the call screen should close and the status reset with no tap
        // here.
        server.act(10001, "msg/chat-end", "to_uid", String.valueOf(me));
        waitUntil("closed by the caller", call::isFinishing);
        assertEquals(AvChatViewController.AvStatus.EMPTY, calls().getNowAvStatus());
    }

    @Test
    public void refusedOrUnpaidCallsEnd() throws Exception {
        // Calling with this account ends in a recharge offer instead of a call, and no call state
        // is left.
        signInForCalls("13800000003");
        ChatViewActivity chat = callFromChat(10002);
        waitUntil("recharge offer", () -> chat.getSupportFragmentManager().findFragmentByTag("RoomRechargeDialog") != null);
        assertEquals(AvChatViewController.AvStatus.EMPTY, calls().getNowAvStatus());

        // Signs in again as another user within the same test to try a refused call.
        long me = signInForCalls("13800000001");
        ChatViewActivity chat2 = callFromChat(10002);
        AvChatViewActivity call = open(AvChatViewActivity.class, waitForStart(chat2, AvChatViewActivity.class));
        // 10002 refuses; the call screen must close and stubs/server keep no call between the two.
        server.act(10002, "msg/chat-refuse", "to_uid", String.valueOf(me), "type", "video", "action", "default");
        waitUntil("closed on refuse", call::isFinishing);
        assertNull(server.call(me, 10002));
        assertEquals(AvChatViewController.AvStatus.EMPTY, calls().getNowAvStatus());
    }
}
