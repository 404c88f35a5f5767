package com.pelvonor.chat.modules.fav;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.tencent.qcloud.timchat.ui.ChatViewActivity;
import com.cydatra.huanxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 53: follow someone; my follows (FavActivity) and my fans (FansActivity), unfollow and remove a fan. */
@RunWith(RobolectricTestRunner.class)
public class FavActivityTest extends AppTestCase {

    static void confirm(FragmentActivity screen) {
        waitUntil("confirmation", () -> screen.getSupportFragmentManager().findFragmentByTag("ConfirmDialog") != null);
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ConfirmDialog")).getDialog().findViewById(R.id.confirm_view).performClick();
    }

    @Test
    public void followedAndFansAreListedAndCanBeDropped() throws Exception {
        long me = signIn("13900053001");
        ChatViewActivity chat = open(ChatViewActivity.class, new Intent(MyApplication.applicationContext, ChatViewActivity.class).putExtra("uid", 10002L));
        waitUntil("chat profile", () -> chat.findViewById(R.id.chat_input).getVisibility() == View.VISIBLE);
        chat.findViewById(R.id.more).performClick();
        clickMenu("添加关注");
        waitUntil("followed", () -> server.follows(me, 10002));

        FavActivity fav = open(FavActivity.class, null);
        RecyclerView follows = fav.findViewById(R.id.lrv_one_to_one_list);
        waitUntil("follow row", () -> rows(follows).size() == 1);
        assertEquals("阿木", text(rows(follows).get(0), R.id.item_nickname));
        fav.findViewById(R.id.item_right).performClick();
        rows(follows).get(0).findViewById(R.id.item_btn).performClick();
        confirm(fav);
        waitUntil("unfollowed", () -> !server.follows(me, 10002) && rows(follows).isEmpty());

        server.act(10003, "user-fav/create", "to_uid", String.valueOf(me));
        FansActivity fans = open(FansActivity.class, null);
        RecyclerView fanList = fans.findViewById(R.id.lrecyclerview);
        waitUntil("fan row", () -> rows(fanList).size() == 1);
        assertEquals("小鹿", text(rows(fanList).get(0), R.id.item_nickname));
        fans.findViewById(R.id.item_right).performClick();
        rows(fanList).get(0).findViewById(R.id.item_delete).performClick();
        confirm(fans);
        waitUntil("fan removed", () -> !server.follows(10003, me) && rows(fanList).isEmpty());
    }
}
