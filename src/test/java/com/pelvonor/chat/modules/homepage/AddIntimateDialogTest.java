/*
 * Exercises the intimate-friend seats on HomepageActivity. pickFirstFriend opens AddIntimateDialog
 * from seat 1 and taps the first friend row. The tag dialog, IntimateCreateDialog, is then found
 * in the child fragment manager of that dialog's first child fragment. The tests cover an empty
 * tag being refused, a saved tag filling seat 1 and then being removed, a tag with an ampersand
 * stored as typed, typing over a selection in a four-character tag, and a friend who does not
 * follow back being refused. Results are read from the server profile's intimates object, keyed by
 * the friend's uid.
 */
package com.pelvonor.chat.modules.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Intimate-friend seats on my homepage — pick a friend who follows me back, tag them, remove them. */
@RunWith(RobolectricTestRunner.class)
public class AddIntimateDialogTest extends AppTestCase {

    /** Opens the add dialog from seat 1 and taps the button of the first friend in it. */
    private static AddIntimateDialog pickFirstFriend(HomepageActivity a) {
        a.findViewById(R.id.seat_1).performClick();
        // The dialog is looked up by its fragment tag once the seat tap has shown it.
        AddIntimateDialog dialog = shown(a.getSupportFragmentManager(), "AddIntimateDialog");
        RecyclerView list = dialog.requireView().findViewById(R.id.lrecyclerview);
        // The wait needs more than one adapter item, not just an adapter. layout then places the
        // rows so findViewById can reach the first item_btn.
        waitUntil("friend list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        layout(list);
        list.findViewById(R.id.item_btn).performClick();
        return dialog;
    }

    @Test
    public void tagFriendOnSeatThenRemove() throws Exception {
        long me = signIn("13800000001");
        long friend = server.uidOfPhone("13800000002");
        HomepageActivity a = homepage(me);
        AddIntimateDialog dialog = pickFirstFriend(a);
        // The tag dialog sits two fragment levels down, inside the first child fragment of
        // AddIntimateDialog.
        Fragment list = dialog.getChildFragmentManager().getFragments().get(0);
        IntimateCreateDialog create = shown(list.getChildFragmentManager(), "IntimateCreateDialog");
        EditText tag = create.getDialog().findViewById(R.id.edittext);
        create.getDialog().findViewById(R.id.confirm).performClick();
        // Confirming an empty tag only toasts, and the dialog stays open, so the same EditText is
        // filled next.
        assertEquals("请编辑你们的标签！", ShadowToast.getTextOfLatestToast());

        tag.setText("死党");
        create.getDialog().findViewById(R.id.confirm).performClick();
        // A saved tag closes the whole add dialog, and the server records the friend on seat 1.
        waitUntil("add dialog closed", () -> a.getSupportFragmentManager().findFragmentByTag("AddIntimateDialog") == null);
        assertEquals(1, server.profile(me).getJSONObject("intimates").getJSONObject(String.valueOf(friend)).getIntValue("seat"));
        TextView seatTip = a.findViewById(R.id.seat_1).findViewById(R.id.item_tip);
        // The seat's tip text shows the tag once the page updates.
        waitUntil("seat 1 filled", () -> "死党".contentEquals(seatTip.getText()));

        // my own filled seat offers a menu; "抱Ta下去" removes the friend
        a.findViewById(R.id.seat_1).performClick();
        // On my own filled seat the tap opens a menu instead of the add dialog. The removal option
        // empties intimates and hides the seat's tip.
        tapInDialog("抱Ta下去");
        waitUntil("removed", () -> server.profile(me).getJSONObject("intimates").isEmpty());
        waitUntil("seat 1 empty", () -> a.findViewById(R.id.seat_1).findViewById(R.id.item_tip).getVisibility() != View.VISIBLE);
    }

    @Test
    public void tagWithAmpersandIsSavedAsTyped() throws Exception {
        long me = signIn("13800000001");
        long friend = server.uidOfPhone("13800000002");
        HomepageActivity a = homepage(me);
        AddIntimateDialog dialog = pickFirstFriend(a);
        IntimateCreateDialog create = shown(dialog.getChildFragmentManager().getFragments().get(0).getChildFragmentManager(), "IntimateCreateDialog");
        ((EditText) create.getDialog().findViewById(R.id.edittext)).setText("你&我");
        // The finally block removes the intimate on the server whether or not the asserts pass.
        // These tests share the same two accounts, so each must start with empty seats.
        try {
            create.getDialog().findViewById(R.id.confirm).performClick();
            waitUntil("saved", () -> server.profile(me).getJSONObject("intimates") != null && !server.profile(me).getJSONObject("intimates").isEmpty());
            // The ampersand must reach the stored comment unchanged.
            assertEquals("你&我", server.profile(me).getJSONObject("intimates").getJSONObject(String.valueOf(friend)).getString("comment"));
        } finally {
            server.act(me, "user-intimate/remove", "to_uid", String.valueOf(friend));
        }
    }

    @Test
    public void selectionInFullTagIsReplacedByTyping() throws Exception {
        HomepageActivity a = homepage(signIn("13800000001"));
        AddIntimateDialog dialog = pickFirstFriend(a);
        IntimateCreateDialog create = shown(dialog.getChildFragmentManager().getFragments().get(0).getChildFragmentManager(), "IntimateCreateDialog");
        EditText tag = create.getDialog().findViewById(R.id.edittext);
        tag.setText("死党好友");
        // the tag holds its 4 wide characters; the selected last two are typed over
        tag.getText().replace(2, 4, "闺蜜");
        // Replacing range 2 to 4 of the four-character tag keeps its first two characters and adds
        // the two new ones, still four in all.
        assertEquals("死党闺蜜", tag.getText().toString());
    }

    @Test
    public void friendWhoDoesNotFollowBackCannotBeTagged() throws Exception {
        long me = signIn("13800000003");
        // 13800000003 follows 13800000001, who does not follow back: the tag dialog is refused
        HomepageActivity a = homepage(me);
        AddIntimateDialog dialog = pickFirstFriend(a);
        // The refusal comes as a toast after the server check, so it is awaited. No tag dialog is
        // added, and intimates stays null or empty.
        waitUntil("refusal", () -> "对方没有关注你！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialog.getChildFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentByTag("IntimateCreateDialog"));
        assertTrue(server.profile(me).getJSONObject("intimates") == null || server.profile(me).getJSONObject("intimates").isEmpty());
    }
}
