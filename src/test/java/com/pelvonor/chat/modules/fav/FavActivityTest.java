/*
 * Checks the follow relation from both sides against the test server. The test follows user 10002
 * from a chat's more-menu, then lists and unfollows them in FavActivity. It then has 10003 follow
 * me server-side and removes that fan in FansActivity. Each removal waits for both the server flag
 * and the list becoming empty.
 */
package com.pelvonor.chat.modules.fav;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.AppTestCase;
import com.tencent.qcloud.timchat.ui.ChatViewActivity;
import com.cydatra.huanxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Follow someone; my follows (FavActivity) and my fans (FansActivity), unfollow and remove a fan. */
@RunWith(RobolectricTestRunner.class)
public class FavActivityTest extends AppTestCase {

    @Test
    public void followedAndFansAreListedAndCanBeDropped() throws Exception {
        long me = signIn("13900053001");
        ChatViewActivity chat = chatWith(10002);
        chat.findViewById(R.id.more).performClick();
        tapInDialog("添加关注");
        waitUntil("followed", () -> server.follows(me, 10002));

        FavActivity fav = open(FavActivity.class, null);
        RecyclerView follows = fav.findViewById(R.id.lrv_one_to_one_list);
        waitUntil("follow row", () -> rows(follows).size() == 1);
        assertEquals("阿木", text(rows(follows).get(0), R.id.item_nickname));
        // Unfollowing takes three taps: the title's right button, the row's button, then the
        // confirm view of the dialog it raises.
        fav.findViewById(R.id.item_right).performClick();
        rows(follows).get(0).findViewById(R.id.item_btn).performClick();
        answer(fav.getSupportFragmentManager(), R.id.confirm_view);
        waitUntil("unfollowed", () -> !server.follows(me, 10002) && rows(follows).isEmpty());

        // The fan is created server-side, acting as 10003, so FansActivity has exactly one row to
        // load.
        server.act(10003, "user-fav/create", "to_uid", String.valueOf(me));
        FansActivity fans = open(FansActivity.class, null);
        RecyclerView fanList = fans.findViewById(R.id.lrecyclerview);
        waitUntil("fan row", () -> rows(fanList).size() == 1);
        assertEquals("小鹿", text(rows(fanList).get(0), R.id.item_nickname));
        fans.findViewById(R.id.item_right).performClick();
        rows(fanList).get(0).findViewById(R.id.item_delete).performClick();
        answer(fans.getSupportFragmentManager(), R.id.confirm_view);
        // Removing a fan deletes their follow of me, hence follows(10003, me) with the arguments
        // reversed.
        waitUntil("fan removed", () -> !server.follows(10003, me) && rows(fanList).isEmpty());
    }
}
