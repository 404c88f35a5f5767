/*
 * Tests of random video dating driven from the Messages tab, with stubs/server acting for the
 * strangers and MQTT carrying the signals. startDating grants call permissions, waits for MQTT,
 * switches MainActivity to the msg tab and taps the dating entry, then builds AvChatDatingActivity
 * from the intent it started. The tests steer the pool through server.act calls and read call
 * state both from stubs/server and from the AvChatViewController singleton, whose state is reset
 * after each test.
 */
package com.pelvonor.chat.modules.avchat.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TabHost;

import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController;
import com.pelvonor.chat.modules.main.MainActivity;
import com.cydatra.huanxin.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Random video dating from the Messages tab: the radar rings strangers waiting in the pool, the next when one refuses; one who answers gets the call. */
@RunWith(RobolectricTestRunner.class)
public class AvChatDatingActivityTest extends AppTestCase {

    @After
    public void hangUp() {
        // The controller is a shared singleton, so a call left open would carry its status into
        // the next test.
        AvChatViewController.Companion.get().endAVChat("test end");
    }

    private ActivityController<AvChatDatingActivity> startDating(long me) throws Exception {
        // Grants every permission the controller lists, so starting a call does not stop at a
        // permission request.
        shadowOf((Application) MyApplication.applicationContext).grantPermissions(AvChatViewController.Companion.get().getPermissionManifest());
        waitForMqtt();
        MainActivity main = open(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("msg");
        // The tab's content is created asynchronously, so the dating entry is awaited before it is
        // tapped.
        waitUntil("messages tab", () -> main.findViewById(R.id.dating_click) != null);
        main.findViewById(R.id.dating_click).performClick();
        // Robolectric does not launch started activities; the intent MainActivity sent is taken
        // and the activity is built from it.
        return Robolectric.buildActivity(AvChatDatingActivity.class, waitForStart(main, AvChatDatingActivity.class)).setup();
    }

    @Test
    public void strangersInThePoolAreRungInTurnAndAnAnswerOpensTheCall() throws Exception {
        long me = signIn("13800000001");
        // Sets the ring time on stubs/server that the refusal step below has to wait out.
        server.config("ring_mtime", "3000");
        // 10003 enters the pool before the radar opens, so it is the stranger rung first.
        server.act(10003, "dating/start");
        AvChatDatingActivity dating = startDating(me).get();
        waitUntil("stranger rung", () -> AvChatViewController.Companion.get().getNowAvStatus() == AvChatViewController.AvStatus.WATING);
        assertEquals("ringing", server.call(me, 10003).getString("state"));

        // a refusal: once the ring has run out, the next stranger in the pool is rung
        server.act(10003, "msg/chat-refuse", "to_uid", String.valueOf(me));
        // 10002 joins only after the refusal, so it becomes the next one rung.
        server.act(10002, "dating/start");
        waitUntil("next stranger rung", () -> server.call(me, 10002) != null);
        server.act(10002, "msg/chat-start", "to_uid", String.valueOf(me), "answer", "1");
        // A null starter accepts the start from any activity, here the one the answer triggers.
        AvChatViewActivity call = open(AvChatViewActivity.class, waitForStart(null, AvChatViewActivity.class));
        waitUntil("radar closed", dating::isFinishing);
        waitUntil("established", () -> AvChatViewController.Companion.get().isEstablish());
        assertEquals(10002L, call.getToUserUid());
        assertEquals("talking", server.call(me, 10002).getString("state"));
        // Takes both strangers out of the pool and ends the call from the other side, which should
        // close the call screen.
        server.act(10003, "dating/end");
        server.act(10002, "dating/end");
        server.act(10002, "msg/chat-end", "to_uid", String.valueOf(me));
        waitUntil("call closed", call::isFinishing);
    }

    @Test
    public void leavingTheRadarLeavesThePool() throws Exception {
        long me = signIn("13900047001");
        ActivityController<AvChatDatingActivity> dating = startDating(me);
        // dating/find as this user succeeds only while the user is in the pool; a throw means not
        // yet.
        waitUntil("in the pool", () -> {
            try {
                server.act(me, "dating/find");
                return true;
            } catch (Exception e) {
                return false;
            }
        });
        dating.get().findViewById(R.id.item_back).performClick();
        // Robolectric does not run these lifecycle steps after finish, so they are driven by hand.
        dating.pause().stop().destroy();
        // The same probe inverted: the call now has to fail once the user has left.
        waitUntil("out of the pool", () -> {
            try {
                server.act(me, "dating/find");
                return false;
            } catch (Exception e) {
                return true;
            }
        });
        waitUntil("the call state empty", () -> AvChatViewController.AvStatus.EMPTY == AvChatViewController.Companion.get().getNowAvStatus());
    }
}
