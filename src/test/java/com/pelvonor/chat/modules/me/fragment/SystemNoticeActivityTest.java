/*
 * Tests the announcement bar on the Messages tab and the announcement list it opens. Two seeded
 * users follow the signed-in user, which should produce two new-follower announcements. The latest
 * one heads the bar, and tapping the bar starts the notice activity, whose second row leads to the
 * earlier follower's homepage. Finally the bar's close button hides it on the still-open main
 * screen.
 */
package com.pelvonor.chat.modules.me.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.cydatra.huanxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The newest announcement above the Messages tab opens the announcements; one opens what it tells of. */
@RunWith(RobolectricTestRunner.class)
public class SystemNoticeActivityTest extends AppTestCase {

    @Test
    public void announcementsOpenFromTheMessagesTabAndLeadOn() throws Exception {
        long me = signIn("13900057001");
        // Two follows in order, 10002 then 10003, give two announcements with 10003's the newest.
        server.act(10002, "user-fav/create", "to_uid", String.valueOf(me));
        server.act(10003, "user-fav/create", "to_uid", String.valueOf(me));
        MainActivity main = open(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("msg");
        waitUntil("announcement bar", () -> main.findViewById(R.id.top_ann_layout) != null
                && main.findViewById(R.id.top_ann_layout).getVisibility() == View.VISIBLE);
        // The bar shows the newest announcement's title, the new-follower one.
        assertEquals("新的粉丝", ((TextView) main.findViewById(R.id.top_ann_title)).getText().toString());

        main.findViewById(R.id.top_ann_layout).performClick();
        // The notice screen is built from the intent the bar's click recorded.
        SystemNoticeActivity notices = open(SystemNoticeActivity.class, waitForStart(main, SystemNoticeActivity.class));
        RecyclerView list = notices.findViewById(R.id.lrv_system_notice);
        waitUntil("announcements", () -> rows(list).size() == 2);
        assertEquals("新的粉丝", text(rows(list).get(0), R.id.tv_item_title));
        // The click goes to the row's inner layout; the second row is the older announcement, from
        // 10002.
        rows(list).get(1).findViewById(R.id.rl_item_system_notice).performClick();
        Intent homepage = waitForStart(notices, HomepageActivity.class);
        assertEquals(10002L, homepage.getLongExtra("uid", 0));

        // The main activity is still alive, so closing the bar is checked on its own views.
        main.findViewById(R.id.top_ann_close).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.top_ann_layout).getVisibility());
    }
}
