/*
 * One test drives BlackListActivity, which holds a search-result list (lrecyclerview) and a
 * blacklist (lrv_one_to_one_list). A user is found by nickname and blacklisted from the result
 * row, and server.blacklisted confirms the change. The test then returns to the blacklist view and
 * removes the same user from there.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.AppTestCase;
import com.cydatra.huanxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Find a user and blacklist them, see the blacklist, take them off it. */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest extends AppTestCase {

    @Test
    public void searchedUserIsBlacklistedListedAndRemoved() throws Exception {
        long me = signIn("13900055001");
        BlackListActivity black = open(BlackListActivity.class, null);
        // The supplier looks up the result list again on every poll, since it may not exist until
        // a search has run.
        java.util.function.Supplier<RecyclerView> found = () -> black.findViewById(R.id.lrecyclerview);
        waitUntil("blacklist shown", () -> black.findViewById(R.id.lrv_one_to_one_list) != null);
        // Keeps this exact view, so the later wait can check by identity that the same list is
        // shown again.
        RecyclerView blacklist = black.findViewById(R.id.lrv_one_to_one_list);
        ((EditText) black.findViewById(R.id.edit_text)).setText("小鹿");
        black.findViewById(R.id.search).performClick();
        waitUntil("search result", () -> found.get() != null && rows(found.get()).size() == 1);
        assertEquals("小鹿", text(rows(found.get()).get(0), R.id.item_nickname));
        rows(found.get()).get(0).findViewById(R.id.item_btn).performClick();
        waitUntil("blacklisted", () -> server.blacklisted(me, 10003));

        black.findViewById(R.id.clean).performClick();
        // Waits for both the original list instance and exactly one row.
        waitUntil("blacklist row", () -> black.findViewById(R.id.lrv_one_to_one_list) == blacklist && rows(blacklist).size() == 1);
        assertEquals("小鹿", text(rows(blacklist).get(0), R.id.item_nickname));
        // The title's right button is tapped before the row's cancel button. Removal is accepted
        // only when the server and the list both show it.
        black.findViewById(R.id.item_right).performClick();
        rows(blacklist).get(0).findViewById(R.id.item_cancel).performClick();
        waitUntil("taken off", () -> !server.blacklisted(me, 10003) && rows(blacklist).isEmpty());
    }
}
