/*
 * Drives room administration as the room owner: join requests are answered from confirm dialogs,
 * then an admin and a member are removed from their pages in the admin dialog. Other users act
 * only through server calls, and every outcome is checked in the room's stored admins, members and
 * join_requests lists, read through list. row waits until a given page of the dialog lists a name
 * and returns that row. After the item_user_admin button is pressed, row is called again so the
 * delete button is taken from a freshly found row.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.me.fragment.RoomAdminFragment;
import com.pelvonor.chat.modules.me.fragment.RoomJoyFragment;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The host answers join requests and removes room admins and members from the admin dialog. */
@RunWith(RobolectricTestRunner.class)
public class RoomAdminDialogTest extends RoomTestCase {

    /**
     * Reads one uid array from the room's stored state by key, as Long values for contains checks.
     */
    private static List<Long> list(long room, String key) {
        return server.roomState(room).getJSONArray(key).toJavaList(Long.class);
    }

    /** The row showing this name on a page (fragment) of the admin dialog, once its list has loaded. */
    private static View row(DialogFragment admin, Class<?> page, String name) {
        // Looks at each child fragment of the dialog that is an instance of page and has a view,
        // scans its lrecyclerview rows for the name, and gives null while nothing matches.
        java.util.function.Supplier<View> find = () -> {
            for (Fragment f : admin.getChildFragmentManager().getFragments())
                if (page.isInstance(f) && f.getView() != null)
                    for (View row : rows(f.getView().findViewById(R.id.lrecyclerview)))
                        if (texts(row).contains(name)) return row;
            return null;
        };
        // Waits on that search and then runs it once more to return the row.
        waitUntil(name + " listed", () -> find.get() != null);
        return find.get();
    }

    @Test
    public void hostAnswersJoinRequestsAndRemovesAdminsAndMembers() throws Exception {
        long host = signIn("13970000016");
        BaseRoomActivity room = enterOwnRoom();
        long admin = openRoom("13970000017"), joiner = openRoom("13970000018"), refused = openRoom("13970000019");
        // All three users enter the host's room first; one of them is then made admin through the
        // server.
        for (long u : new long[]{admin, joiner, refused}) server.act(u, "room/in", "id", "" + host);
        server.act(host, "room/set-admin", "id", "" + host, "uid", "" + admin);

        server.act(joiner, "room/to-join", "id", "" + host, "to_uid", "" + host);
        // The join request shows a dialog on the host's screen; confirm_view agrees here, and
        // cancel refuses the second request below.
        answer(room.getSupportFragmentManager(), R.id.confirm_view);
        waitUntil("member agreed", () -> list(host, "members").contains(joiner));
        server.act(refused, "room/to-join", "id", "" + host, "to_uid", "" + host);
        answer(room.getSupportFragmentManager(), R.id.cancel);
        waitUntil("request refused", () -> !list(host, "join_requests").contains(refused));
        // Refusing clears the request without making the user a member.
        assertFalse(list(host, "members").contains(refused));

        tap(room.findViewById(R.id.more));
        ((RoomMoreFragmentDialog) room.getSupportFragmentManager().findFragmentByTag("RoomMoreFragmentDialog")).iconClick(RoomMoreFragmentDialog.ICON_ADMIN);
        // Idles the main looper so the admin dialog fragment is added before it is looked up by
        // tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomAdminDialog");
        String adminName = server.profile(admin).getString("nickname"), joinerName = server.profile(joiner).getString("nickname");

        // Waits until the admin page lists the admin before item_user_admin is pressed.
        row(dialog, RoomAdminFragment.class, adminName);
        dialog.getView().findViewById(R.id.item_user_admin).performClick();
        row(dialog, RoomAdminFragment.class, adminName).findViewById(R.id.item_delete).performClick();
        answer(room.getSupportFragmentManager(), R.id.confirm_view);
        waitUntil("admin removed", () -> !list(host, "admins").contains(admin));

        dialog.getView().findViewById(R.id.item_joy).performClick();
        row(dialog, RoomJoyFragment.class, joinerName);
        // A fixed pause after the member page has loaded and before the same button is pressed on
        // this page.
        Thread.sleep(600);
        dialog.getView().findViewById(R.id.item_user_admin).performClick();
        row(dialog, RoomJoyFragment.class, joinerName).findViewById(R.id.item_delete).performClick();
        answer(room.getSupportFragmentManager(), R.id.confirm_view);
        waitUntil("member removed", () -> !list(host, "members").contains(joiner));
        // Removing membership leaves the user online in the room.
        assertTrue(online(host).contains(joiner));
    }
}
