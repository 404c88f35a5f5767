/*
 * Drives a host's own voice room through three settings flows against the `server` held by the
 * base test case, and each test signs in its own phone number. The notice test writes a title and
 * content in the host's edit dialog. It checks both on the server and on the host's view, then
 * takes the host off the screen while keeping them in the room on the server side, so a second
 * user can enter and read the notice. The background and cover tests start from the top-right
 * menu, follow the activity the room starts, and wait until the server state and the room's own
 * state agree.
 */
package com.pelvonor.chat.modules.room.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.chatroom.widget.RoomVoiceView;
import com.pelvonor.chat.modules.imagepicker.ImageCropActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.widgets.StartLiveLayout;
import com.renredex.imagepicker.ui.activity.ImagesGridActivity;
import com.tencent.qcloud.timchat.ui.ChatBackgroundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The host of a voice room sets its notice (which listeners then read), its background and its cover. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoiceRoomSettingsTest extends RoomTestCase {

    @Test
    public void hostWritesNoticeAndListenerReadsIt() throws Exception {
        long host = signIn("13970016001");
        BaseRoomActivity room = enterOwnRoom();
        RoomVoiceView view = seats(room);
        // A room with no notice yet shows the placeholder prompt on the notice view, which
        // confirms the room starts without a notice.
        assertEquals("设置话题", view.getBinding().notice.getText().toString());

        tap(view.getBinding().notice);
        Dialog edit = ((DialogFragment) shown(room.getSupportFragmentManager(), "VoiceRoomAnchorNoticeDialogFragment")).getDialog();
        edit.findViewById(R.id.tv_notice_title).performClick();
        ((TextView) edit.findViewById(R.id.tv_notice_title)).setText("今晚聊电影");
        ((TextView) edit.findViewById(R.id.tv_notice_content)).setText("每人推荐一部老片");
        edit.findViewById(R.id.tv_notice_save).performClick();
        // The title and the content are stored under separate keys in the room's server state, and
        // both must arrive before the host's view is checked.
        waitUntil("notice stored", () -> "今晚聊电影".equals(server.roomState(host).getString("room_notice"))
                && "每人推荐一部老片".equals(server.roomState(host).getString("room_notice_content")));
        waitUntil("notice shown to the host", () -> "今晚聊电影".contentEquals(view.getBinding().notice.getText()));
        // Closing through the room helper drops the host from the room's online list, and the wait
        // confirms this before the host is put back on the server side.
        RoomController.getInstance().getBaseRoomHelper().closeActivity();
        waitUntil("host out", () -> !online(host).contains(host));
        server.act(host, "room/in", "id", "" + host); // the host stays on in the room from another device

        signIn("13970016002");
        // The listener enters by the host's uid as a string, the same id the host used on the
        // server side to stay in the room.
        BaseRoomActivity listener = enter("" + host);
        View notice = seats(listener).getBinding().notice;
        // The title is already on the listener's seat view on entry, with no wait, while the
        // content is read only through the dialog below.
        assertEquals("今晚聊电影", ((TextView) notice).getText().toString());
        tap(notice);
        // A listener gets the read-only notice dialog, tagged differently from the host's edit
        // dialog, and its content is awaited before the title is checked.
        DialogFragment read = shown(listener.getSupportFragmentManager(), "VoiceRoomNoticeDialogFragment");
        waitUntil("notice read", () -> "每人推荐一部老片".contentEquals(((TextView) view(read, R.id.tv_notice_content)).getText()));
        assertEquals("今晚聊电影", ((TextView) view(read, R.id.tv_notice_title)).getText().toString());
    }

    @Test
    public void hostPicksRoomBackground() throws Exception {
        long host = signIn("13970016003");
        BaseRoomActivity room = enterOwnRoom();
        tap(seats(room).getBinding().topRightMenu);
        tapInDialog("修改房间背景");
        ChatBackgroundActivity pick = open(ChatBackgroundActivity.class, waitForStart(room, ChatBackgroundActivity.class));
        RecyclerView list = pick.findViewById(R.id.lrv_one_to_one_list);
        // More than one row is required because the second background, at index 1, is the one
        // picked.
        waitUntil("backgrounds", () -> rowsShowing(list, R.id.img).size() > 1);
        rowsShowing(list, R.id.img).get(1).findViewById(R.id.img).performClick();
        // The stored value is matched only by its ending, so whatever prefix the server puts
        // before the path does not matter.
        waitUntil("background stored", () -> server.roomState(host).getString("background").endsWith("room/background2.png"));
        waitUntil("chooser closed", pick::isFinishing);
        // the room's push reaches the room screen; the stand-in draws each picture in a colour of its own
        int colour = 0xff000000 | "room/background2.png".hashCode() | 0x404040;
        // The background view is reached through the room controller's presenter and widgets
        // helper, not through the activity.
        ImageView bg = RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getIvVoiceRoomBg();
        // The top-left pixel must equal the colour computed above, which ties the drawn bitmap to
        // the chosen picture rather than to an earlier background.
        waitUntil("background shown", () -> bg.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) bg.getDrawable()).getBitmap().getPixel(0, 0) == colour);
    }

    @Test
    public void hostUploadsRoomCover() throws Exception {
        long host = signIn("13970016004");
        // A picture is put in the media store before the room opens, so the image grid has
        // something to pick.
        pictureInMediaStore();
        BaseRoomActivity room = enterOwnRoom();
        // The cover before the upload is kept so the later wait detects any change, whatever the
        // starting value is.
        String before = server.roomState(host).getString("room_cover");
        tap(seats(room).getBinding().topRightMenu);
        tapInDialog("开播");
        StartLiveLayout start = room.getStartLiveLayout();
        waitUntil("start-live page", () -> start.getVisibility() == View.VISIBLE);
        tap(start.findViewById(R.id.item_cover_layout));
        // The grid activity is built from the intent the room started, then pickAndCrop chooses
        // and crops the picture.
        ImagesGridActivity grid = Robolectric.buildActivity(ImagesGridActivity.class, waitForStart(room, ImagesGridActivity.class)).setup().get();
        ImageCropActivity cropper = pickAndCrop(grid);
        waitUntil("cover stored", () -> !before.equals(server.roomState(host).getString("room_cover")));
        String stored = server.roomState(host).getString("room_cover");
        // The stored key must sit under a folder named after the host's uid; for example, host 10
        // gives a key starting with room_cover/10/.
        assertTrue(stored, stored.startsWith("room_cover/" + host + "/"));
        // The room manager's cached state must take the new cover as well, not only the server.
        waitUntil("cover taken by the room", () -> stored.equals(RoomController.getInstance().getRoomManager().getRoomStateInfo().getRoom_cover()));
        waitUntil("told", () -> "设置直播间封面成功！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
