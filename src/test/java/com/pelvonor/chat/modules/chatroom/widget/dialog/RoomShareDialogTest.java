package com.pelvonor.chat.modules.chatroom.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ImageView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Share a room from the "more" menu: QR card and link from share_info; a finished share is reported to the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomShareDialogTest extends RoomTestCase {

    @Test
    public void sharesTheRoomLinkAndReportsAFinishedShare() throws Exception {
        BaseRoomActivity room = enterRoom("13800000002", 10001);
        waitForMqtt();
        moreMenu(room, "分享");
        RoomShareDialog share = shown(room, RoomShareDialog.class);
        ImageView qr = share.requireView().findViewById(R.id.invite_code);
        waitUntil("QR code", () -> qr.getDrawable() != null);

        share.requireView().findViewById(R.id.ll_share_link).performClick();
        ClipboardManager clip = (ClipboardManager) room.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.baseUrl() + "user/agreement?type=share&room_id=10001", clip.getPrimaryClip().getItemAt(0).getText().toString());

        share.requireView().findViewById(R.id.ll_share_wechat).performClick();
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());

        // QQ hands a finished share back to the room screen as an activity result
        share.requireView().findViewById(R.id.ll_share_qq).performClick();
        shadowOf(room).callOnActivityResult(10103, Activity.RESULT_OK, null);
        waitUntil("share notice in the room chat", () -> chatShows(room, "阿木 分享了房间"));
    }

    /** Whether the room's chat holds a message with this text. */
    private static boolean chatShows(BaseRoomActivity room, String text) {
        for (com.pelvonor.chat.modules.chatroom.model.chatEntity.CommonChatEntity m
                : com.pelvonor.chat.modules.room.manager.RoomController.getInstance().getRoomManager().getRoomStateInfo().getNowRoomMsg())
            if (m.getContent() != null && m.getContent().contains(text)) return true;
        return false;
    }
}
