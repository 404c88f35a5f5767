/*
 * Checks the homepage-visitor list: visits are recorded on the test server by two seeded users,
 * the list shows one row per visitor with the most recent visitor first, and tapping a row starts
 * that visitor's homepage with their uid.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.cydatra.huanxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Who visited my homepage, newest first, each opening their homepage. */
@RunWith(RobolectricTestRunner.class)
public class VisitorActivityTest extends AppTestCase {

    @Test
    public void visitorsAreListedNewestFirstAndOpenTheirHomepage() throws Exception {
        long me = signIn("13900054001");
        // User 10003 visits twice with 10002 in between, so 10003 is the latest visitor, yet only
        // two rows should appear.
        server.act(10003, "user/page", "name", "homepage", "uid", String.valueOf(me));
        server.act(10002, "user/page", "name", "homepage", "uid", String.valueOf(me));
        server.act(10003, "user/page", "name", "homepage", "uid", String.valueOf(me));
        VisitorActivity visitors = open(VisitorActivity.class, null);
        RecyclerView list = visitors.findViewById(R.id.lrecyclerview);
        waitUntil("visitor rows", () -> rows(list).size() == 2);
        // The first row is 10003's nickname (latest visit), the second 10002's.
        assertEquals("小鹿", text(rows(list).get(0), R.id.item_nickname));
        assertEquals("阿木", text(rows(list).get(1), R.id.item_nickname));
        rows(list).get(1).performClick();
        Intent homepage = waitForStart(visitors, HomepageActivity.class);
        // The homepage intent carries the visitor's uid as a long extra.
        assertEquals(10002L, homepage.getLongExtra("uid", 0));
    }
}
