/*
 * Exercises the search screen for a signed-in user. Blank input is refused with a toast, and a
 * nickname search lists one user who can be followed. The term is kept in a history list that
 * repeats the search, and text with an ampersand and spaces matches as typed. A room the user
 * entered and left is listed as recent and can be entered again. The tests expect server user
 * 10003 to have the nickname 小鹿.
 */
package com.pelvonor.chat.modules.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.cydatra.huanxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search users by nickname or id (with a search history), and the recently viewed rooms. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends AppTestCase {

    @Test
    public void searchFindsUsersKeepsTheTermAndFollowsFromTheResult() throws Exception {
        signIn("13700000101");
        SearchActivity search = open(SearchActivity.class, null);
        EditText box = search.findViewById(R.id.edittext);
        // Whitespace alone counts as empty: a toast asks for a nickname or id, and the result
        // container stays hidden.
        box.setText("  ");
        search.findViewById(R.id.search).performClick();
        assertEquals("请输入昵称或ID", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.findViewById(R.id.search_result_fragment_container).getVisibility());

        box.setText("小鹿");
        search.findViewById(R.id.search).performClick();
        // Idling lets the search request's callbacks run on the main looper before the result list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = search.findViewById(R.id.lrv_one_to_one_list);
        waitUntil("results", () -> rowsShowing(results, R.id.item_nickname).size() == 1);
        View found = rowsShowing(results, R.id.item_nickname).get(0);
        assertEquals("小鹿", text(found, R.id.item_nickname));
        // Before following, the row's button shows the follow label.
        assertEquals(search.getString(R.string.room_add_fav_1), text(found, R.id.item_btn));
        found.findViewById(R.id.item_btn).performClick();
        waitUntil("followed", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));

        // Clearing the box brings back the history list, which now holds the term just searched.
        box.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView history = search.findViewById(R.id.lv_search_history);
        View term = rowsShowing(history, R.id.item_name).get(0);
        assertEquals("小鹿", text(term, R.id.item_name));
        term.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView again = search.findViewById(R.id.lrv_one_to_one_list);
        waitUntil("results again", () -> rowsShowing(again, R.id.item_nickname).size() == 1);
        // Repeating the search shows the same user, but the button now shows the chat label, since
        // the user was followed above.
        assertEquals(search.getString(R.string.room_msg_chat_list), text(rowsShowing(again, R.id.item_nickname).get(0), R.id.item_btn));
    }

    @Test
    public void aTermWithAnAmpersandAndASpaceIsSearchedAsTyped() throws Exception {
        long other = signIn("13700000103");
        // The other user's nickname holds an ampersand and a space, characters that change a query
        // string unless they are encoded.
        server.set(other, "nickname", "鹿&鸣 100");
        signIn("13700000104");
        SearchActivity search = open(SearchActivity.class, null);
        ((EditText) search.findViewById(R.id.edittext)).setText("鹿&鸣 100");
        search.findViewById(R.id.search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = search.findViewById(R.id.lrv_one_to_one_list);
        waitUntil("results", () -> rowsShowing(results, R.id.item_nickname).size() == 1);
        assertEquals("鹿&鸣 100", text(rowsShowing(results, R.id.item_nickname).get(0), R.id.item_nickname));
    }

    @Test
    public void recentlyViewedRoomsAreListedAndEnterTheRoomAgain() throws Exception {
        long me = signIn("13700000102");
        // User 10003 enters their own room first so it is open when this user goes in, and the
        // finally block takes them out again.
        server.act(10003, "room/in", "id", "10003");
        try {
            // Entering and leaving once is enough for the room to appear among the recently viewed
            // rooms.
            server.act(me, "room/in", "id", "10003");
            server.act(me, "room/out", "id", "10003");
            SearchActivity search = open(SearchActivity.class, null);
            RecyclerView recent = search.findViewById(R.id.recent_recycleview);
            // Exactly one recent room is expected, since this user visited only one.
            waitUntil("recent rooms", () -> recent.getAdapter().getItemCount() == 1);
            assertEquals(View.VISIBLE, recent.getVisibility());
            View room = rowsShowing(recent, R.id.item_nickname).get(0);
            assertEquals("小鹿", text(room, R.id.item_nickname));
            room.findViewById(R.id.item_btn).performClick();
            // Tapping the row's button starts the room activity and sets the controller's room id
            // to the visited room.
            assertEquals(BaseRoomActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
            assertEquals("10003", RoomController.getInstance().getRoomManager().getRoomId());
        } finally {
            server.act(10003, "room/out", "id", "10003");
        }
    }
}
