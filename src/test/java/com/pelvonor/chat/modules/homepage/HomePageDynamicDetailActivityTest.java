/*
 * Tests the per-user dynamic list, HomePageDynamicDetailActivity, which is opened with a uid
 * extra; postsOf starts it and waits for the first row. Dynamics are created server-side, as
 * another user or as me. The tests then like, list likers, comment and reply through the row
 * buttons and the dialogs they show, or delete my own dynamic from the row menu. Each action is
 * confirmed by reading the dynamic back through the server's dynamic/likes and dynamic/comment
 * actions.
 */
package com.pelvonor.chat.modules.homepage;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.modules.dynamic.dialog.DynamicRecommentDialog;
import com.cydatra.huanxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A user's dynamics: like one, see who liked it, comment on it; delete my own. */
@RunWith(RobolectricTestRunner.class)
public class HomePageDynamicDetailActivityTest extends AppTestCase {

    private RecyclerView postsOf(long uid) {
        HomePageDynamicDetailActivity posts = open(HomePageDynamicDetailActivity.class,
                new Intent(MyApplication.applicationContext, HomePageDynamicDetailActivity.class).putExtra("uid", uid));
        // The list view may be missing until the page loads, so both its presence and a first row
        // are awaited.
        waitUntil("posts", () -> posts.findViewById(R.id.lrv_one_to_one_list) != null && !rows(posts.findViewById(R.id.lrv_one_to_one_list)).isEmpty());
        return posts.findViewById(R.id.lrv_one_to_one_list);
    }

    @Test
    public void dynamicIsLikedCommentedAndItsLikersShown() throws Exception {
        long me = signIn("13900052001");
        // Acting as 10003 creates the dynamic and returns its id, which is used later to query
        // likes and comments.
        long id = server.act(10003, "dynamic/create", "content", "周末去看海").getJSONObject("dynamic").getLongValue("id");
        RecyclerView list = postsOf(10003);
        View post = rows(list).get(0);
        assertEquals("周末去看海", text(post, R.id.homepage_dynamic_content));

        post.findViewById(R.id.homepage_dynamic_fav).performClick();
        waitUntil("liked", () -> server.act(me, "dynamic/likes", "id", String.valueOf(id)).getJSONArray("likes").size() == 1);
        // Rows are fetched again after each action because the list may rebind its child views.
        rows(list).get(0).findViewById(R.id.homepage_dynamic_like).performClick();
        // The likers dialog is the latest one shown, and its list fills asynchronously.
        Dialog likers = ShadowDialog.getLatestDialog();
        waitUntil("likers", () -> rows(likers.findViewById(R.id.dialog_fav_list)).size() == 1);

        rows(list).get(0).findViewById(R.id.homepage_dynamic_msg).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("真好看");
        input.findViewById(R.id.btn_send).performClick();
        // The new comment shows in the row's first comment slot; the stored text is checked
        // separately below.
        waitUntil("comment shown", () -> text(rows(list).get(0), R.id.homepage_dynamic_comment_content_1).contains("真好看"));
        JSONObject stored = server.act(me, "dynamic/comment", "id", String.valueOf(id));
        assertEquals("真好看", stored.getJSONArray("comment_list").getJSONObject(0).getString("content"));
    }

    @Test
    public void replyInCommentListKeepsAmpersandsAndHashes() throws Exception {
        long me = signIn("13900052003");
        int id = server.act(10003, "dynamic/create", "content", "鱼和熊掌").getJSONObject("dynamic").getIntValue("id");
        RecyclerView list = postsOf(10003);
        // The reply dialog is built directly with the author's name, uid and the dynamic id. Its
        // edit layout opens a second input dialog, which becomes the latest dialog.
        new DynamicRecommentDialog(list.getContext(), "作者", 10003, id).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recomment_edit_layout).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("鱼 & 熊掌=兼得 #1");
        input.findViewById(R.id.btn_send).performClick();
        waitUntil("reply stored", () -> !server.act(me, "dynamic/comment", "id", String.valueOf(id)).getJSONArray("comment_list").isEmpty());
        JSONObject stored = server.act(me, "dynamic/comment", "id", String.valueOf(id));
        // The stored reply must match character for character, including &, = and #, which have
        // special meaning in form-encoded requests.
        assertEquals("鱼 & 熊掌=兼得 #1", stored.getJSONArray("comment_list").getJSONObject(0).getString("content"));
    }

    @Test
    public void ownDynamicIsDeleted() throws Exception {
        long me = signIn("13900052002");
        // Here the id is kept as a string, which is how dynamic/comment takes it.
        String id = server.act(me, "dynamic/create", "content", "删掉这条").getJSONObject("dynamic").getString("id");
        RecyclerView list = postsOf(me);
        rows(list).get(0).findViewById(R.id.item_more).performClick();
        tapInDialog("删除");
        waitUntil("gone from the list", () -> rows(list).isEmpty());
        // Reading a deleted dynamic makes server.act throw a RuntimeException carrying the
        // server's message. Reaching the AssertionError means the dynamic is still stored.
        try {
            server.act(me, "dynamic/comment", "id", id);
            throw new AssertionError("still stored");
        } catch (RuntimeException expected) {
            assertEquals("动态不存在", expected.getMessage());
        }
    }
}
