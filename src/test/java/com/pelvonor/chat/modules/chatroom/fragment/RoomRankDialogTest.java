/*
 * Checks the room's rank dialog from a listener's seat. A funded giver sends one gift in the
 * owner's room, then a third user enters and opens the dialog from the online count. rows and page
 * walk the dialog's nested child fragments to read the texts of whichever rank pages are loaded
 * for a link, and the test polls them for names until the server data arrives. It ends by
 * following the giver from its contribution row.
 */
package com.pelvonor.chat.modules.chatroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The online count opens who is in the room; the contribution tab ranks who gave most here. */
@RunWith(RobolectricTestRunner.class)
public class RoomRankDialogTest extends RoomTestCase {

    /** The rows now loaded in the rank pages (one per tab link) of the dialog. */
    private static List<View> rows(Fragment f, String link) {
        List<View> rows = new ArrayList<>();
        // A rank page counts only if its link argument matches and its view exists; pages not yet
        // created are skipped, not waited for.
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            if (c instanceof RoomRankItemFragment && link.equals(c.getArguments().getString("link")) && c.getView() != null)
                rows.addAll(rows(c.getView().findViewById(R.id.lrecyclerview)));
            // Any other fragment is searched in turn, since rank pages sit under nested tab
            // fragments.
            if (!(c instanceof RoomRankItemFragment)) rows.addAll(rows(c, link));
        }
        return rows;
    }

    /**
     * Joins the row texts of the link's pages into one string, so name checks are plain contains
     * calls.
     */
    private static String page(Fragment f, String link) {
        StringBuilder b = new StringBuilder();
        for (View row : rows(f, link)) b.append(texts(row));
        return b.toString();
    }

    @Test
    public void onlineCountShowsWhoIsInAndContributionRank() throws Exception {
        long owner = openRoom("13970000022");
        long giver = openRoom("13970000023");
        server.credit(giver, 100, 0, "test");
        server.act(giver, "room/in", "id", "" + owner);
        // Gift 3, number 1, from the giver to the owner in the owner's room: the one contribution
        // on today's rank.
        server.act(giver, "gift-log/create", "gift_id", "3", "number", "1", "to_uid", "" + owner, "room_id", "" + owner);
        long uid = signIn("13970000024");
        // The signed-in user enters without giving, so it should be listed as in the room but not
        // on the rank.
        BaseRoomActivity room = enter("" + owner);
        String giverName = server.profile(giver).getString("nickname"), myName = server.profile(uid).getString("nickname");

        tap(seats(room).getBinding().roomOnline);
        DialogFragment dialog = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomRankDialog");
        // Both names must appear in the room/user-list page: the giver from room/in, the listener
        // from entering.
        waitUntil("who is in", () -> page(dialog, "room/user-list").contains(giverName) && page(dialog, "room/user-list").contains(myName));

        ViewGroup tabs = dialog.getView().findViewById(R.id.fragement_tab);
        assertEquals("贡献榜", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Tab 1 is the contribution rank, whose day page loads the room/rank/day link.
        tabs.getChildAt(1).performClick();
        waitUntil("today's givers", () -> page(dialog, "room/rank/day").contains(giverName));
        assertTrue(page(dialog, "room/rank/day").contains("贡献 52"));
        assertTrue("the listener is not on the list", !page(dialog, "room/rank/day").contains(myName));

        // Follows from every row holding the giver's name; only the giver's row is expected to
        // match.
        for (View row : rows(dialog, "room/rank/day")) if (texts(row).contains(giverName)) row.findViewById(R.id.item_fav).performClick();
        waitUntil("followed from the rank", () -> server.follows(uid, giver));
    }
}
