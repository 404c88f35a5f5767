package com.pelvonor.chat.modules.chatroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.cydatra.huanxin.R;
import com.faceunity.FUHelper;
import com.faceunity.nama.FURenderHelp;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Job 43: beauty on camera. FaceUnity needs a licence this build has not got: its registration is refused, so the
 * app's own fallback runs — the TRTC beauty panel on the start-live screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautyDialogFragment3Test extends RoomTestCase {

    private static boolean faceUnityInstalled() throws Exception {
        Field f = FURenderHelp.class.getDeclaredField("installed");
        f.setAccessible(true);
        return f.getBoolean(FURenderHelp.INSTANCE);
    }

    @Test
    public void startLiveBeautyOpensTheTrtcPanelWhileFaceUnityIsRefused() throws Exception {
        FUHelper.INSTANCE.init(MyApplication.applicationContext);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("FaceUnity registered without a licence", faceUnityInstalled());

        signIn("13900000431");
        BaseRoomActivity room = enterOwnLiveRoom();
        tap(room.getStartLiveLayout().findViewById(R.id.item_beauty));
        View panel = shown(room.getSupportFragmentManager(), "BeautyDialogFragment3").getView();
        assertNull(room.getSupportFragmentManager().findFragmentByTag("FaceUnityDialog"));
        Spinner beauty = panel.findViewById(R.id.sp_beauties);
        beauty.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("磨皮+全屏美白", beauty.getSelectedItem());
        assertFalse(faceUnityInstalled());
    }
}
