package com.pelvonor.chat.modules.chatroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.cydatra.huanxin.R;
import com.faceunity.FUHelper;
import com.faceunity.nama.FURenderHelp;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivityTest;
import com.pelvonor.chat.modules.room.manager.RoomController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Job 43: beauty on camera. FaceUnity needs a licence this build has not got: its registration is refused, so the
 * app's own fallback runs — the TRTC beauty panel on the start-live screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautyDialogFragment3Test extends AppTestCase {

    @After
    public void closeRoom() {
        new BaseRoomActivityTest().closeRoom();
    }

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

        bindMqttService();
        signIn("13900000431");
        Application app = (Application) MyApplication.applicationContext;
        RoomController.getInstance().startLiveRoom(app);
        BaseRoomActivity room = Robolectric.buildActivity(BaseRoomActivity.class, waitForStart(null, BaseRoomActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View start = room.getStartLiveLayout();
        waitUntil("start_live page", () -> start.findViewById(R.id.item_cover_change).getVisibility() == View.VISIBLE);

        BaseRoomActivityTest.tap(start.findViewById(R.id.item_beauty));
        waitUntil("beauty panel", () -> room.getSupportFragmentManager().findFragmentByTag("BeautyDialogFragment3") != null
                && room.getSupportFragmentManager().findFragmentByTag("BeautyDialogFragment3").getView() != null);
        assertNull(room.getSupportFragmentManager().findFragmentByTag("FaceUnityDialog"));
        View panel = room.getSupportFragmentManager().findFragmentByTag("BeautyDialogFragment3").getView();
        Spinner beauty = panel.findViewById(R.id.sp_beauties);
        beauty.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("磨皮+全屏美白", beauty.getSelectedItem());
        assertFalse(faceUnityInstalled());
    }
}
