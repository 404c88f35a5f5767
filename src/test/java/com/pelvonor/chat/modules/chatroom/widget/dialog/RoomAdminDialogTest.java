package com.pelvonor.chat.modules.chatroom.widget.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.modules.me.fragment.RoomAdminFragment;
import com.pelvonor.chat.modules.me.fragment.RoomJoyFragment;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivityTest;
import com.pelvonor.chat.modules.room.manager.RoomController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 22: the host answers join requests and removes room admins and members from the admin dialog. */
@RunWith(RobolectricTestRunner.class)
public class RoomAdminDialogTest extends AppTestCase {

    @After
    public void closeRoom() {
        new BaseRoomActivityTest().closeRoom();
    }

    private static List<Long> list(long room, String key) {
        return server.roomState(room).getJSONArray(key).toJavaList(Long.class);
    }

    /** Taps a button of the confirm dialog (join request or delete) once it has shown. */
    private static void answer(BaseRoomActivity room, int button) throws InterruptedException {
        waitUntil("confirm dialog", () -> room.getSupportFragmentManager().findFragmentByTag("ConfirmDialog") != null);
        Thread.sleep(600);
        ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("ConfirmDialog")).getView().findViewById(button).performClick();
    }

    /** The row showing this name on a page (fragment) of the admin dialog, once its list has loaded. */
    private static View row(DialogFragment admin, Class<?> page, String name) {
        java.util.function.Supplier<View> find = () -> {
            for (Fragment f : admin.getChildFragmentManager().getFragments())
                if (page.isInstance(f) && f.getView() != null)
                    for (View row : BaseRoomActivityTest.rows(f.getView().findViewById(R.id.lrecyclerview)))
                        if (BaseRoomActivityTest.texts(row).contains(name)) return row;
            return null;
        };
        waitUntil(name + " listed", () -> find.get() != null);
        return find.get();
    }

    @Test
    public void hostAnswersJoinRequestsAndRemovesAdminsAndMembers() throws Exception {
        long host = signIn("13970000016");
        Application app = (Application) MyApplication.applicationContext;
        RoomController.getInstance().startVoiceRoom(app);
        BaseRoomActivity room = BaseRoomActivityTest.shown(Robolectric.buildActivity(BaseRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get());
        long admin = BaseRoomActivityTest.openRoom("13970000017"), joiner = BaseRoomActivityTest.openRoom("13970000018"), refused = BaseRoomActivityTest.openRoom("13970000019");
        for (long u : new long[]{admin, joiner, refused}) server.act(u, "room/in", "id", "" + host);
        server.act(host, "room/set-admin", "id", "" + host, "uid", "" + admin);

        server.act(joiner, "room/to-join", "id", "" + host, "to_uid", "" + host);
        answer(room, R.id.confirm_view);
        waitUntil("member agreed", () -> list(host, "members").contains(joiner));
        server.act(refused, "room/to-join", "id", "" + host, "to_uid", "" + host);
        answer(room, R.id.cancel);
        waitUntil("request refused", () -> !list(host, "join_requests").contains(refused));
        assertFalse(list(host, "members").contains(refused));

        BaseRoomActivityTest.tap(room.findViewById(R.id.more));
        ((RoomMoreFragmentDialog) room.getSupportFragmentManager().findFragmentByTag("RoomMoreFragmentDialog")).iconClick(RoomMoreFragmentDialog.ICON_ADMIN);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomAdminDialog");
        String adminName = server.profile(admin).getString("nickname"), joinerName = server.profile(joiner).getString("nickname");

        row(dialog, RoomAdminFragment.class, adminName);
        dialog.getView().findViewById(R.id.item_user_admin).performClick();
        row(dialog, RoomAdminFragment.class, adminName).findViewById(R.id.item_delete).performClick();
        answer(room, R.id.confirm_view);
        waitUntil("admin removed", () -> !list(host, "admins").contains(admin));

        dialog.getView().findViewById(R.id.item_joy).performClick();
        row(dialog, RoomJoyFragment.class, joinerName);
        Thread.sleep(600);
        dialog.getView().findViewById(R.id.item_user_admin).performClick();
        row(dialog, RoomJoyFragment.class, joinerName).findViewById(R.id.item_delete).performClick();
        answer(room, R.id.confirm_view);
        waitUntil("member removed", () -> !list(host, "members").contains(joiner));
        assertTrue(BaseRoomActivityTest.online(host).contains(joiner));
    }
}
