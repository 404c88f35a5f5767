/*
 * Shows the current room's microphone state as a toggle, with a tip that is visible only while the
 * mic is off, and embeds a RoomAudioFragment in the dialog's container. The initial state comes
 * from the BaseRoomHelper held by the RoomController singleton. A click on the toggle changes no
 * mic state in this code. Instead it finds the room message view of the active voice or live room
 * and registers a mic callback, which copies the state it reports into the toggle and the tip. As
 * a result the UI follows what the room reports rather than the click itself.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentTransaction;

import com.pelvonor.chat.customview.BaseFragmentDialog;
import com.pelvonor.chat.modules.chatroom.fragment.RoomAudioFragment;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.cydatra.huanxin.R;

public class RoomAudioDialog extends BaseFragmentDialog {
    private ToggleButton mAudioBtn;
    private RoomAudioFragment mRoomAudioFragment;
    private TextView mCloseTips;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mViewDialog = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_room_audio, container, false);
        mAudioBtn = (ToggleButton) mViewDialog.findViewById(R.id.toggleBtn_audio);
        mCloseTips = mViewDialog.findViewById(R.id.close_tips);
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        // Without a helper, the toggle and tip keep the states they were inflated with.
        if (baseRoomHelper != null) {
            mAudioBtn.setChecked(baseRoomHelper.isMicOn());
            mCloseTips.setVisibility(baseRoomHelper.isMicOn()? View.GONE : View.VISIBLE);
        }
        mAudioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // isVoice picks the room type; both branches do the same work against the
                    // voice or the live fragment and presenter.
                    if (RoomController.getInstance().isVoice()) {
                        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                        // Every check must pass (fragment present, visible, its activity-created
                        // flag set, presenter present); otherwise the click registers nothing.
                        if (baseRoomHelper != null && baseRoomHelper.getVoiceRoomFragment() != null &&
                                baseRoomHelper.getVoiceRoomFragment().isVisible() &&
                                baseRoomHelper.getVoiceRoomFragment().getOnActivityCreated() && baseRoomHelper.getVoiceRoomPresenter() != null) {
                            // The callback's openMic value drives both views together, keeping the
                            // tip visible exactly when the toggle is unchecked.
                            baseRoomHelper.getVoiceRoomPresenter().getWidgetsHelper().getRoomMessageView().setMicClickListener(openMic -> {
                                mAudioBtn.setChecked(openMic);
                                mCloseTips.setVisibility(openMic? View.GONE : View.VISIBLE);
                            });
                        }
                    } else {
                        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                        if (baseRoomHelper != null && baseRoomHelper.getLiveRoomFragment() != null &&
                                baseRoomHelper.getLiveRoomFragment().isVisible() && baseRoomHelper.getLiveRoomFragment().getOnActivityCreated() &&
                                baseRoomHelper.getLiveRoomPresenter() != null) {
                            baseRoomHelper.getLiveRoomPresenter().getWidgetsHelper().getRoomMessageView().setMicClickListener(openMic -> {
                                mAudioBtn.setChecked(openMic);
                                mCloseTips.setVisibility(openMic? View.GONE : View.VISIBLE);
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the chained getters is swallowed, so a click never
                    // propagates an error out of the dialog.
                    e.getStackTrace();
                }
            }
        });
        initFragment();
        return mViewDialog;
    }

    @Override
    public void onStart() {
        // dimAmount is a field of the base dialog; it is assigned before super.onStart() runs.
        dimAmount = 0.3f;
        super.onStart();
    }

    /**
     * A fresh RoomAudioFragment is added when the container does not already hold one.
     * commitAllowingStateLoss lets the commit go through even after state is saved, but the child
     * is then not restored.
     */
    private void initFragment() {
        // When the child manager already holds a fragment in the container, for example one
        // restored after recreation, nothing is added and mRoomAudioFragment stays null.
        if (getChildFragmentManager().findFragmentById(R.id.fragment_container) != null) return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        mRoomAudioFragment = new RoomAudioFragment();
        transaction.add(R.id.fragment_container, mRoomAudioFragment);
        transaction.commitAllowingStateLoss();
    }
}
