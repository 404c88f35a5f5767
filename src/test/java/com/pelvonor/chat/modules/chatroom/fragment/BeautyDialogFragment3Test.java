package com.pelvonor.chat.modules.chatroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.cydatra.huanxin.R;
import com.faceunity.nama.FURenderHelp;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/**
 * Beauty on camera. The rooms start with the FaceUnity style: the start-live page registers FaceUnity, whose
 * licence this build has not got, so the registration is refused; the beauty button still opens the FaceUnity panel.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautyDialogFragment3Test extends RoomTestCase {

    private static boolean faceUnityInstalled() throws Exception {
        Field f = FURenderHelp.class.getDeclaredField("installed");
        f.setAccessible(true);
        return f.getBoolean(FURenderHelp.INSTANCE);
    }

    @Test
    public void startLiveBeautyOpensTheFaceUnityPanelWhileItsLicenceIsRefused() throws Exception {
        signIn("13900000431");
        BaseRoomActivity room = enterOwnLiveRoom();
        waitUntil("licence refused", () -> ShadowLog.getLogsForTag(FURenderHelp.INSTANCE.getTAG()).stream().anyMatch(l -> l.msg.startsWith("errCode:")));
        assertFalse("FaceUnity registered without a licence", faceUnityInstalled());

        tap(room.getStartLiveLayout().findViewById(R.id.item_beauty));
        View panel = shown(room.getSupportFragmentManager(), "FaceUnityDialog").getView();
        assertNull(room.getSupportFragmentManager().findFragmentByTag("BeautyDialogFragment3"));
        // the start-live panel offers the before/after compare
        assertEquals(View.VISIBLE, panel.findViewById(R.id.beauty_diff).getVisibility());
        assertFalse(faceUnityInstalled());
    }
}
