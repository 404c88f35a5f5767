/*
 * Exercises the one-to-one chat screen against the server. A text with an emoji is sent with a
 * gift that costs coins, and a camera photo and a held-down voice note are uploaded. A user who
 * cannot pay for the gift is offered a recharge and, after blacklisting the other user, is refused
 * sending. Older messages load only when the list reaches its top. The helpers read the adapter's
 * message list for what the screen shows and the server's stored messages for what was delivered.
 */
package com.tencent.qcloud.timchat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.common.im.IInterface.LKMessageStatus;
import com.pelvonor.chat.common.im.model.Message;
import com.pelvonor.chat.db.ChatRepository;
import com.pelvonor.chat.modules.imagepicker.ImagePicker;
import com.tencent.qcloud.timchat.adapters.ChatViewAdapter;
import com.tencent.qcloud.timchat.utils.RecorderUtil;
import com.cydatra.huanxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.List;

/** One-to-one chat: text with emoji and gift, photo, voice note, the chat menu and refusals. */
@RunWith(RobolectricTestRunner.class)
public class ChatViewActivityTest extends AppTestCase {

    /**
     * Reads the chat adapter's message list, the source of the rows on screen.
     */
    private static List<Message> shown(ChatViewActivity chat) {
        return ((ChatViewAdapter) ((RecyclerView) chat.findViewById(R.id.lrecyclerview)).getAdapter()).getMDatas();
    }

    /** Types a text and sends it; the offered gift asks for confirmation first. */
    private static void send(ChatViewActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.edit_text)).append(text);
        chat.findViewById(R.id.btn_send).performClick();
        answer(chat.getSupportFragmentManager(), R.id.confirm_view); // the gift's confirmation
    }

    private static com.pelvonor.chat.common.im.model.LKMessage last(ChatViewActivity chat) {
        // The newest shown message is the last in the list; the index is -1 on an empty list, so
        // callers check for rows first.
        return shown(chat).get(shown(chat).size() - 1).getMessage();
    }

    private static JSONObject last(List<JSONObject> messages) {
        // Returns the data object of the last stored message, which holds content, data_type and
        // gift.
        return messages.get(messages.size() - 1).getJSONObject("data");
    }

    @Test
    public void textWithEmojiAndTheOfferedGiftIsPaidAndDelivered() throws Exception {
        long me = signIn("13800000001");
        server.act(10002, "msg/text", "to_uid", String.valueOf(me), "content", "你好呀");
        // The count before sending lets the wait detect exactly one new stored message.
        int before = server.messages(me, 10002).size();
        ChatViewActivity chat = chatWith(10002);
        waitUntil("offline message", () -> !shown(chat).isEmpty() && "你好呀".equals(last(chat).getMsg_content()));
        int rows = shown(chat).size();
        // The balance before sending, used to check that exactly the gift's price is taken.
        long coins = server.coins(me);

        chat.findViewById(R.id.chat_emoji).performClick();
        RecyclerView emoji = chat.findViewById(R.id.emotion_recyclerview);
        // The first emoji key's text is captured so the sent content can be checked as that emoji
        // followed by the typed text.
        View key = rows(emoji).get(0).findViewById(R.id.emotion);
        String first = ((TextView) key).getText().toString();
        key.performClick();
        // The text mixes an ampersand, spaces and a percent sign to check that it is stored
        // unchanged.
        send(chat, "晚上唱 Tom & Jerry 100%");
        waitUntil("message stored", () -> server.messages(me, 10002).size() == before + 1);
        JSONObject sent = last(server.messages(me, 10002));
        assertEquals(first + "晚上唱 Tom & Jerry 100%", sent.getString("content"));
        assertEquals("gift_msg", sent.getString("data_type"));
        // Coins drop by exactly the gift's price; for example, 100 coins and a price of 10 leave
        // 90.
        assertEquals(coins - sent.getJSONObject("gift").getLongValue("price"), server.coins(me));
        waitUntil("sent", () -> shown(chat).size() == rows + 1 && last(chat).getState() == LKMessageStatus.SendSucc);

        waitForMqtt();
        server.act(10002, "msg/text", "to_uid", String.valueOf(me), "content", "好啊");
        // A push received while the chat is open appears as a new row and leaves the stored
        // conversation with zero unread.
        waitUntil("pushed message", () -> shown(chat).size() == rows + 2);
        assertEquals("好啊", last(chat).getMsg_content());
        assertEquals(0, ChatRepository.getInstance().queryChatMessage(10002).getUnreads());
    }

    @Test
    public void photoFromTheCameraAndVoiceNoteAreUploadedAndSent() throws Exception {
        // Audio permission is granted first so that holding the voice key can record.
        grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        long me = signIn("13900045001");
        ChatViewActivity chat = chatWith(10002);
        chat.findViewById(R.id.chat_camera).performClick();
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // An 8 by 8 JPEG is written to the path the picker chose, as a camera would, before the
        // result is delivered.
        try (FileOutputStream out = new FileOutputStream(ImagePicker.getInstance().getCurrentPhotoPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil("photo message", () -> server.messages(me, 10002).size() == 1);
        assertEquals("picture", last(server.messages(me, 10002)).getString("data_type"));

        chat.findViewById(R.id.chat_voice).performClick();
        View hold = chat.findViewById(R.id.chat_voice_image);
        // Pressing down on the voice key starts recording, and the looper is idled so the recorder
        // is set up before its path is read.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The recorder is held in a Kotlin lazy delegate, read through its generated field to get
        // the recording's file path.
        java.lang.reflect.Field recorder = ChatViewActivity.class.getDeclaredField("audioRecord$delegate");
        recorder.setAccessible(true);
        RecorderUtil audio = (RecorderUtil) ((kotlin.Lazy<?>) recorder.get(chat)).getValue();
        try (FileOutputStream out = new FileOutputStream(audio.getFilePath())) {
            // Writing 64 bytes gives the upload a non-empty file.
            out.write(new byte[64]);
        }
        // Just over a second of wall-clock time passes before release, so the note is long enough
        // to be sent.
        long until = System.currentTimeMillis() + 1100;
        waitUntil("a second of talk", () -> System.currentTimeMillis() > until);
        int[] at = new int[2];
        hold.getLocationOnScreen(at);
        // The up event is placed at the key's own screen position, so the touch ends on the key.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0], at[1], 0));
        waitUntil("voice message", () -> server.messages(me, 10002).size() == 2);
        assertEquals("audio", last(server.messages(me, 10002)).getString("data_type"));
        waitUntil("both shown as sent", () -> shown(chat).size() == 2 && last(chat).getState() == LKMessageStatus.SendSucc);
    }

    @Test
    public void unpaidGiftAndBlacklistedChatAreRefused() throws Exception {
        long me = signIn("13900045002");
        ChatViewActivity chat = chatWith(10002);
        // This user cannot pay for the gift, so a recharge dialog appears and the message is shown
        // as failed.
        send(chat, "你好");
        waitUntil("recharge offer", () -> chat.getSupportFragmentManager().findFragmentByTag("RoomRechargeDialog") != null);
        waitUntil("failed message", () -> !shown(chat).isEmpty() && last(chat).getState() == LKMessageStatus.SendFail);
        // The stored count after the failure is kept to prove that the send after blacklisting
        // adds nothing.
        int stored = server.messages(me, 10002).size();

        chat.findViewById(R.id.more).performClick();
        tapInDialog("添加黑名单");
        waitUntil("blacklisted", () -> "添加黑名单成功".equals(ShadowToast.getTextOfLatestToast()));
        // A new chat screen is opened after blacklisting, and its send is refused with a toast.
        send(chatWith(10002), "在吗");
        waitUntil("refused", () -> "你已将对方拉黑".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(stored, server.messages(me, 10002).size());
    }

    @Test
    public void olderMessagesLoadAtTheTopNotWhereTheScrollStops() throws Exception {
        long me = signIn("13900045003");
        // Twenty messages are stored, numbered 1 to 20.
        for (int i = 1; i <= 20; i++) server.act(10002, "msg/text", "to_uid", String.valueOf(me), "content", "第" + i + "条");
        // A first chat screen is built and then destroyed once all twenty show, so the messages
        // are held locally before the screen under test opens.
        org.robolectric.android.controller.ActivityController<ChatViewActivity> before = org.robolectric.Robolectric.buildActivity(ChatViewActivity.class,
                new Intent(com.pelvonor.chat.MyApplication.applicationContext, ChatViewActivity.class).putExtra("uid", 10002L)).setup();
        waitUntil("all twenty stored", () -> shown(before.get()).size() == 20);
        before.pause().stop().destroy();
        ChatViewActivity chat = chatWith(10002);
        // The reopened chat loads only the latest ten, leaving ten older ones to load later.
        waitUntil("the latest ten", () -> shown(chat).size() == 10);
        RecyclerView list = chat.findViewById(R.id.lrecyclerview);
        list.scrollToPosition(9);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        list.smoothScrollBy(0, -60); // stops between the first and the last row
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(list.canScrollVertically(-1) && list.canScrollVertically(1));
        // Stopping partway through the list must not trigger loading, so there are still ten rows.
        assertEquals(10, shown(chat).size());
        // From the first row, a small upward scroll reaches the top, which loads the older
        // messages.
        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        list.smoothScrollBy(0, -10);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitUntil("older ones", () -> shown(chat).size() > 10);
    }
}
