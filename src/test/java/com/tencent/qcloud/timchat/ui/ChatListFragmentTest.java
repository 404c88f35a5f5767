/*
 * Covers the Messages tab of the main screen and the paths that feed it for a signed-in user.
 * Offline messages and MQTT pushes build conversation rows and the unread badge, and one control
 * marks all of them read. A push that arrives while the screen is locked opens a lock-screen
 * notice that leads to the chat. A draft left in a chat shows in the list once the list syncs.
 * Users 10002 and 10003 are expected to show as 阿木 and 小鹿.
 */
package com.tencent.qcloud.timchat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.db.ChatRepository;
import com.pelvonor.chat.modules.LockPushActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.cydatra.huanxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The Messages tab lists conversations, fetched from the server and pushed over MQTT, with unread badges. */
@RunWith(RobolectricTestRunner.class)
public class ChatListFragmentTest extends AppTestCase {

    @Test
    public void offlineAndPushedMessagesFillTheListAndMarkAllRead() throws Exception {
        long me = signIn("13900044001");
        // The message is sent before the main screen opens, so it must come in through the startup
        // fetch, not a push.
        server.act(10002, "msg/text", "to_uid", String.valueOf(me), "content", "在吗");
        MainActivity main = open(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("msg");
        // Two seconds of idle let the tab switch and the list fetch run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView list = main.findViewById(R.id.lrecyclerview);
        TextView badge = main.findViewById(R.id.unread_number_tip);
        waitUntil("conversation row", () -> rows(list).size() == 1);
        assertEquals("阿木", text(rows(list).get(0), R.id.item_nickname));
        assertEquals("在吗", text(rows(list).get(0), R.id.item_last_message));
        // One unread message gives both the row's count and the tab badge a value of 1.
        assertEquals("1", text(rows(list).get(0), R.id.item_unread_num));
        waitUntil("badge of one", () -> "1".equals(badge.getText().toString()));

        // The MQTT connection is awaited before the next send so the push is not missed.
        waitForMqtt();
        server.act(10003, "msg/text", "to_uid", String.valueOf(me), "content", "晚上好");
        waitUntil("pushed row", () -> rows(list).size() == 2);
        // The newest conversation moves to the top, so row 0 is now the pushed one.
        assertEquals("小鹿", text(rows(list).get(0), R.id.item_nickname));
        assertEquals("晚上好", text(rows(list).get(0), R.id.item_last_message));
        // The badge adds up unread counts across rows: one in each of two conversations gives 2.
        waitUntil("badge of two", () -> "2".equals(badge.getText().toString()));

        // The delete_msg control marks everything read: the badge hides, row 1 (the older
        // conversation) shows no count, and the server marks the stored message read.
        main.findViewById(R.id.delete_msg).performClick();
        waitUntil("all read", () -> badge.getVisibility() == View.GONE);
        assertEquals("", text(rows(list).get(1), R.id.item_unread_num));
        assertEquals(1, server.messages(me, 10002).get(0).getIntValue("read"));
    }

    @Test
    public void messageOnLockedScreenShowsLockPushThatOpensTheChat() throws Exception {
        long me = signIn("13900044002");
        // MQTT must be connected before the keyguard is locked and the message is sent.
        waitForMqtt();
        KeyguardManager keyguard = (KeyguardManager) MyApplication.applicationContext.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setKeyguardLocked(true);
        server.act(10002, "msg/text", "to_uid", String.valueOf(me), "content", "睡了吗");
        android.app.Application app = (android.app.Application) MyApplication.applicationContext;
        Intent[] push = new Intent[1];
        // The started activity is read from the application's shadow because no activity launches
        // it. Assigning inside the condition keeps the intent that ended the wait.
        waitUntil("lock screen notice", () -> (push[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(LockPushActivity.class.getName(), push[0].getComponent().getClassName());
        LockPushActivity lock = open(LockPushActivity.class, push[0]);
        assertEquals("阿木", ((TextView) lock.findViewById(R.id.nickname)).getText().toString());
        assertEquals("睡了吗", ((TextView) lock.findViewById(R.id.content)).getText().toString());
        ((android.view.ViewGroup) lock.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Tapping the notice's root view opens the chat, passing the sender's uid as a long extra.
        Intent chat = shadowOf(lock).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(ChatViewActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(10002L, chat.getLongExtra("uid", 0));
    }

    @Test
    public void draftTypedInAChatSurvivesTheListSync() throws Exception {
        long me = signIn("13900044003");
        server.act(10002, "msg/text", "to_uid", String.valueOf(me), "content", "在吗");
        ChatViewActivity chat = chatWith(10002);
        // The conversation must be stored locally before a draft can attach to it.
        waitUntil("conversation stored", () -> ChatRepository.getInstance().queryChatMessage(10002) != null);
        ((EditText) chat.findViewById(R.id.edit_text)).append("明天见");
        // Leaving with back is the point at which the typed text is kept as a draft.
        chat.onBackPressed();
        boolean[] synced = {false};
        // The receiver is registered before the main screen opens so the load-finished broadcast
        // from the list sync cannot pass unseen.
        LocalBroadcastManager.getInstance(MyApplication.applicationContext).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                synced[0] = true;
            }
        }, new IntentFilter("com.cydatra.huanxin.action_load_finish"));
        MainActivity main = open(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("msg");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil("list synced", () -> synced[0]);
        // A draft replaces the last received text in the row, prefixed with [草稿].
        assertEquals("[草稿]明天见", text(rows(main.findViewById(R.id.lrecyclerview)).get(0), R.id.item_last_message));
    }
}
