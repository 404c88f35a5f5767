/*
 * Checks HomepageActivity for another user and for myself against the test server. Another user's
 * page shows their nickname, the room label and a follow button that hides once the follow is
 * stored. My own page hides the follow button and opens EditInformationActivity. The more-menu
 * test sets a remark, which replaces the nickname, then blacklists the user and finds the menu
 * offering removal from the list. Menu entries are tapped by their string resources rather than
 * literal labels.
 */
package com.pelvonor.chat.modules.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.modules.homepage.widget.RemarkDialog;
import com.pelvonor.chat.modules.me.EditInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A user's homepage. */
@RunWith(RobolectricTestRunner.class)
public class HomepageActivityTest extends AppTestCase {

    @Test
    public void showsAnotherUserAndFollowsThem() throws Exception {
        signIn("13900048001");
        long other = server.uidOfPhone("13800000002");
        HomepageActivity a = homepage(other);
        // The nickname shown must match the server's profile for the same uid.
        assertEquals(server.profile(other).getString("nickname"), ((TextView) a.findViewById(R.id.homepage_nickname)).getText().toString());
        assertEquals("Ta的房间", ((TextView) a.findViewById(R.id.homepage_room)).getText().toString());
        View fav = a.findViewById(R.id.homepage_fav_layout);
        assertEquals(View.VISIBLE, fav.getVisibility());

        fav.performClick();
        // The follow button hides itself only after the follow succeeds, so its visibility is
        // awaited.
        waitUntil("follow", () -> fav.getVisibility() == View.GONE);
        // the server keeps the follow: the page opened again offers no follow button
        assertEquals(View.GONE, homepage(other).findViewById(R.id.homepage_fav_layout).getVisibility());
    }

    @Test
    public void ownPageOffersTheEditorAndNoUidCloses() throws Exception {
        long me = signIn("13900048002");
        HomepageActivity a = homepage(me);
        assertEquals("我的房间", ((TextView) a.findViewById(R.id.homepage_room)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.homepage_fav_layout).getVisibility());
        a.findViewById(R.id.homepage_edit_more).performClick();
        // Only the start of the editor is checked, not its content.
        waitForStart(a, EditInformationActivity.class);

        // Built with no uid extra, the page finishes straight after setup.
        assertTrue(Robolectric.buildActivity(HomepageActivity.class).setup().get().isFinishing());
    }

    @Test
    public void menuSetsARemarkBlacklistsAndOffersTheWayBack() throws Exception {
        long me = signIn("13900048003");
        long other = server.uidOfPhone("13800000003");
        HomepageActivity a = homepage(other);
        a.findViewById(R.id.homepage_edit_more).performClick();
        tapInDialog(a.getString(R.string.remarks_add));
        RemarkDialog remark = shown(a.getSupportFragmentManager(), "RemarkDialog");
        ((EditText) view(remark, R.id.remark_edittext)).setText("同桌");
        // Confirming the remark sends it to the server before the page shows it.
        view(remark, R.id.edit_comfirm).performClick();
        // the page reloads with my remark in place of the nickname
        waitUntil("remark shown", () -> "同桌".equals(((TextView) a.findViewById(R.id.homepage_nickname)).getText().toString()));

        a.findViewById(R.id.homepage_edit_more).performClick();
        tapInDialog(a.getString(R.string.blacklist_add));
        // The blacklist is awaited on the server before the menu is reopened, so the menu's fresh
        // query sees it.
        waitUntil("blacklisted", () -> server.blacklisted(me, other));
        // the menu asks the server again: now it offers taking the user off the list
        a.findViewById(R.id.homepage_edit_more).performClick();
        // Only the presence of the removal entry is checked; the effect of the tap is not awaited.
        tapInDialog(a.getString(R.string.blacklist_delete));
    }
}
