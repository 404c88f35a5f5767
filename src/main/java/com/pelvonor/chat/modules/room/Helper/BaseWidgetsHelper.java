/*
 * Finds the room screen's views in the presenter's activity and keeps them for other code through
 * getters. It then hands the live-video views to the room manager. It also opens the beauty panel
 * chosen by MyApplication.BeautyStyle. That is either the plain BeautyDialogFragment3 or a
 * FaceUnityDialog whose listener can switch the beauty engine and save or load beauty settings
 * through BaseRoomHelper. initViews must run after the activity has its content view. initBeauty
 * must run before showBeautyPanel for the plain panel to appear.
 */
package com.pelvonor.chat.modules.room.Helper;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.torvalia.roomlibrary.RoomApiManager;
import com.torvalia.trtclibrary.TRTCApiManager;
import com.faceunity.nama.FURenderManager;
import com.faceunity.nama.FaceUnityDialog;
import com.faceunity.nama.XXBeautyApiManager;
import com.fy.tablayout.R;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController;
import com.pelvonor.chat.modules.chatroom.fragment.BeautyDialogFragment3;
import com.pelvonor.chat.modules.chatroom.model.RoomStateType;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter;
import com.pelvonor.chat.modules.room.widgets.BeautySelectPopupWindow;
import com.pelvonor.chat.modules.room.widgets.ViewLiveGroup;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.view.ViewLive;

import java.util.Map;

public class BaseWidgetsHelper extends AWidgetsHelper {

    public static final String TAG = "BaseWidgetsHelper";

    /**
     * Created by initBeauty and reused on each showBeautyPanel call; while it is null the plain
     * panel is never shown.
     */
    private BeautyDialogFragment3 beautyDialogFragment3;

    private View container;
    private View containerVoice;
    private View mPkBg;
    private ImageView mPkImageBg;
    private ViewLive vlBigView;
    private ViewLive vlPKView;
    private LinearLayout llBigViewGroup;
    private ViewLive vlSmallViewPlay;
    private ViewLive vlSmallViewPublish;
    private ViewLiveGroup vlGroup;

    public BaseWidgetsHelper(ARoomPresenter roomBasePresenter) {
        this.aRoomPresenter = roomBasePresenter;
    }

    @Override
    protected View findViewById(int resId) {
        // Looks ids up in the presenter's activity; Activity.findViewById returns null for ids not
        // in its current layout, so the fields below can end up null.
        return aRoomPresenter.getActivity().findViewById(resId);
    }

    @Override
    public void initViews() {
        // This id comes from the R class imported at the top, while the other ids use the app's
        // own R class.
        container = findViewById(R.id.container);
        containerVoice = findViewById(com.cydatra.huanxin.R.id.voice_container);
        mPkBg = findViewById(com.cydatra.huanxin.R.id.pk_bg);
        mPkImageBg = (ImageView) findViewById(com.cydatra.huanxin.R.id.pk_image_bg);
        llBigViewGroup = (LinearLayout) findViewById(com.cydatra.huanxin.R.id.ll_big_view_group);
        vlBigView = (ViewLive) findViewById(com.cydatra.huanxin.R.id.vl_big_view);
        vlPKView = (ViewLive) findViewById(com.cydatra.huanxin.R.id.vl_pk_view);
        vlSmallViewPlay = (ViewLive) findViewById(com.cydatra.huanxin.R.id.vl_small_view_play);
        vlSmallViewPublish = (ViewLive) findViewById(com.cydatra.huanxin.R.id.vl_small_view_publish);
        vlGroup = (ViewLiveGroup) findViewById(com.cydatra.huanxin.R.id.vl_group);
        // The room manager gets the same ViewLive instances kept here; getRoomManager() is not
        // null-checked at this point.
        RoomController.getInstance().getRoomManager().initViews(getVlBigView(), getVlPKView(),
                getLlBigViewGroup(), getVlSmallViewPlay(), getVlSmallViewPublish(), getVlGroup());
    }

    public View getContainer() {
        return container;
    }

    public View getContainerVoice() {
        return containerVoice;
    }

    public View getPkBg() {
        return mPkBg;
    }

    public ImageView getPkImageBg() {
        return mPkImageBg;
    }

    public ViewLive getVlBigView() {
        return vlBigView;
    }

    public ViewLive getVlPKView() {
        return vlPKView;
    }

    public LinearLayout getLlBigViewGroup() {
        return llBigViewGroup;
    }

    public ViewLive getVlSmallViewPlay() {
        return vlSmallViewPlay;
    }

    public ViewLive getVlSmallViewPublish() {
        return vlSmallViewPublish;
    }

    public ViewLiveGroup getVlGroup() {
        return vlGroup;
    }

    public void initBeauty() {
        beautyDialogFragment3 = new BeautyDialogFragment3();
    }

    public void showBeautyPanel(
            boolean isStartLive
    ) {
        // TextUtils.equals accepts null, so a null style, or any style other than the two compared
        // here, opens no panel.
        if (TextUtils.equals(MyApplication.BeautyStyle, "UNKNOW")) {
            if (aRoomPresenter.getActivity() instanceof AppCompatActivity) {
                if (beautyDialogFragment3 != null) {
                    beautyDialogFragment3.show(((AppCompatActivity) aRoomPresenter.getActivity()).getSupportFragmentManager(), "BeautyDialogFragment3");
                }
            }
        } else if (TextUtils.equals(MyApplication.BeautyStyle,
                "XIANGXIN"
        )) {
            // A new dialog is built on every call, bound to the TRTC beauty manager.
            FaceUnityDialog faceUnityDialog = new FaceUnityDialog(
                    TRTCApiManager.getInstance().getBeautyManager()
            );

            Bundle bundle = new Bundle();
            // The dialog reads from these arguments whether the stream is being started and the
            // file domain to use as host.
            bundle.putBoolean("is_start_live", isStartLive);
            bundle.putString("host", ApiUtils.getFileDomain());
            faceUnityDialog.setArguments(bundle);
            // The dialog is shown only from an AppCompatActivity, but the listener below is
            // attached either way.
            if (aRoomPresenter.getActivity() instanceof AppCompatActivity) {
                faceUnityDialog.show(((AppCompatActivity) aRoomPresenter.getActivity()).getSupportFragmentManager(), "FaceUnityDialog");
            }
            faceUnityDialog.setBeautyChangeListener(new XXBeautyApiManager.XXBeautyChangeListener() {
                @Override
                public void onClick(View view) {
                    super.onClick(view);
                    // Taps are ignored while AvChatViewController reports that it is busy.
                    if (AvChatViewController.Companion.get().isAvBusy()) {
                        return;
                    }
                    RoomManager roomManager = RoomController.getInstance().getRoomManager();
                    if (roomManager != null) {
                        // While the room is live the engine cannot be switched; a toast is shown
                        // instead of the picker.
                        if (roomManager.getRoomStateType() == RoomStateType.ROOM_LIVE) {
                            ToastUtils.getInstance().showToast("需要重新开播才能设置！");
                        } else {
                            BeautySelectPopupWindow beautySelectPopupWindow = new BeautySelectPopupWindow();
                            // The picker's callback must return a value for its type, so it
                            // returns null after deciding.
                            beautySelectPopupWindow.showPopUp(aRoomPresenter.getActivity(), view, s -> {
                                // Picking the engine already in use does nothing; picking another
                                // one asks for confirmation first, because switching closes the
                                // room.
                                if (!TextUtils.equals(MyApplication.BeautyStyle, s)) {
                                    PopConfirmView.getInstance()
                                            .setTitle("切换美颜")
                                            .setText("切换美颜会退出该界面，需要您重新开播？")
                                            .setYesClickListener(confirmView -> {
                                                // On confirmation the steps run in this order: clear
                                                // the FaceUnity effect on the current TRTC beauty
                                                // manager, close and finish the room, then store the
                                                // new style and initialise RoomApiManager with it.
                                                FURenderManager.INSTANCE.clearFaceUnityBeauty(
                                                        TRTCApiManager.getInstance().getBeautyManager()
                                                );
                                                closeRoom();
                                                MyApplication.BeautyStyle = s;
                                                RoomApiManager.initBeauty(MyApplication.BeautyStyle);
                                            })
                                            .show(aRoomPresenter.getActivity());
                                }
                                return null;
                            });
                        }
                    }
                }

                @Override
                public void onUploadConfig(Map<String, String> config) {
                    super.onUploadConfig(config);
                    // Settings upload and download both go through the current BaseRoomHelper and
                    // are skipped when there is none.
                    BaseRoomHelper roomHelper = RoomController.getInstance().getBaseRoomHelper();
                    if (roomHelper != null) {
                        roomHelper.uploadBeautyConfig(config);
                    }
                }

                @Override
                public void onDownConfig() {
                    super.onDownConfig();
                    BaseRoomHelper roomHelper = RoomController.getInstance().getBaseRoomHelper();
                    if (roomHelper != null) {
                        roomHelper.downloadBeautyConfig();
                    }
                }
            });
        }

    }

    private void closeRoom() {
        // With no helper nothing is closed; with one, onClose runs before its activity is
        // finished.
        BaseRoomHelper helper = RoomController.getInstance().getBaseRoomHelper();
        if (helper != null) {
            helper.onClose();
            final Activity activity = helper.getActivity();
            if (activity != null) {
                activity.finish();
                // Drops the helper's reference to the finished activity.
                helper.setActivity(null);
            }
        }
    }

    public void hideBeautyPanel() {
        // Only the plain panel is dismissed here, and only while it is attached; FaceUnityDialog
        // instances are not kept by this class.
        if (beautyDialogFragment3 != null && beautyDialogFragment3.isAdded()) {
            beautyDialogFragment3.dismiss();
        }
    }
}
