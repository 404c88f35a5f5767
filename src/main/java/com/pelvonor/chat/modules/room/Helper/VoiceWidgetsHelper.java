/*
 * Binds the voice-room widgets from a root view and hands them to callers, inflating five optional
 * views from ViewStubs only when first requested. setRootView has to run before any getter,
 * because it calls initViews, which looks up the background image, seat view, mic, black cover and
 * the five stubs through the inherited findViewById. Each lazy getter caches its inflated view in
 * a field, so repeated calls return the same instance. Where an isXxxInit check exists, it reports
 * whether that inflation has already happened without triggering it. initHornView parses the
 * room's speaker JSON into a horn entity and shows it on the UI thread.
 */
package com.pelvonor.chat.modules.room.Helper;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomHornEntity;
import com.pelvonor.chat.modules.chatroom.widget.RoomContinueGiftContainerView;
import com.pelvonor.chat.modules.chatroom.widget.RoomMyContinueGiftView;
import com.pelvonor.chat.modules.chatroom.widget.RoomVoiceAwardView;
import com.pelvonor.chat.modules.chatroom.widget.RoomVoiceMic;
import com.pelvonor.chat.modules.chatroom.widget.RoomVoicePkView;
import com.pelvonor.chat.modules.chatroom.widget.RoomVoiceVideoView;
import com.pelvonor.chat.modules.chatroom.widget.RoomVoiceView;
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter;
import com.cydatra.huanxin.R;

public class VoiceWidgetsHelper extends AWidgetsHelper {

    private ImageView ivVoiceRoomBg;
    private RoomVoiceView roomVoiceView;
    private RoomVoiceMic roomVoiceMic;
    private ViewStub mRoomVoiceVideoStub;
    private RoomVoiceVideoView roomVoiceVideoView;
    private ImageView mBlackCover;

    private ViewStub mRoomVoicePkViewStub;
    private RoomVoicePkView mRoomVoicePkView;

    private ViewStub mRoomVoiceAwardStub;
    private RoomVoiceAwardView mRoomVoiceAwardView;

    private ViewStub mRoomMyContinueGiftStub;
    private RoomMyContinueGiftView mRoomMyContinueGiftView;

    private ViewStub mRoomContinueGiftVideoStub;
    private RoomContinueGiftContainerView mRoomContinueGiftVideoView;

    /**
     * Stores the presenter in the inherited aRoomPresenter field; no views are bound until
     * setRootView is called.
     */
    public VoiceWidgetsHelper(ARoomPresenter roomPresenter) {
        this.aRoomPresenter = roomPresenter;
    }

    @Override
    public void setRootView(View rootView) {
        // Views are looked up again on every call, so a new root rebinds the plain fields.
        // Stub-backed views that were already inflated stay cached and are not reset.
        super.setRootView(rootView);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The stub fields only hold references; each stub stays uninflated until its getter is
        // called.
        ivVoiceRoomBg = findViewById(R.id.iv_voice_room_bg);
        roomVoiceView = findViewById(R.id.voice_seat_view);
        roomVoiceMic = findViewById(R.id.room_voice_mic);
        mRoomVoiceVideoStub = findViewById(R.id.voice_video_head_view);
        mBlackCover = findViewById(R.id.black_cover);
        mRoomVoiceAwardStub = findViewById(R.id.gift_award);
        mRoomMyContinueGiftStub = findViewById(R.id.my_gift_container);
        mRoomContinueGiftVideoStub = findViewById(R.id.continue_gift_video_container);
        mRoomVoicePkViewStub = findViewById(R.id.voice_pk_view);
    }

    public void initHornView(RoomStateInfo roomStateInfo){
        // An empty or whitespace-only speaker string, JSON with no "data" key, or a parse failure
        // leaves the horn unshown. Any exception is printed and swallowed. Example: room_speaker "
        // " trims to empty, so nothing is parsed.
        try {
            //初始喇叭
            String room_speaker = roomStateInfo.getRoom_speaker();
            int room_speaker_end_in = roomStateInfo.getRoom_speaker_end_in();
            if (room_speaker != null && !room_speaker.trim().isEmpty()) {
                JSONObject roomSpeakerObj = JSON.parseObject(room_speaker);
                if (roomSpeakerObj != null && roomSpeakerObj.get("data") != null) {
                    RoomHornEntity hornEntity = new RoomHornEntity(String.valueOf(roomStateInfo.getId()), roomSpeakerObj.getString("data"));
                    hornEntity.setEnd_in(room_speaker_end_in);
                    // View.post runs showHorn later on the UI thread from the view's message
                    // queue, instead of on the caller's thread.
                    roomVoiceView.post(() -> showHorn(hornEntity));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void updateCover(int type){
        // type goes straight to setVisibility, so callers must pass View.VISIBLE, INVISIBLE or
        // GONE.
        mBlackCover.setVisibility(type);
    }

    @Override
    public void initRoomGiftsManager() {
        super.initRoomGiftsManager();
    }

    public ImageView getIvVoiceRoomBg() {
        return ivVoiceRoomBg;
    }


    public RoomVoiceView getRoomVoiceView() {
        return roomVoiceView;
    }

    public boolean isRoomVoiceVideoViewInit(){
        // True only after getRoomVoiceVideoView has inflated successfully; unlike the getter, this
        // never inflates.
        return roomVoiceVideoView != null;

    }

    public boolean isRoomVoicePkViewInit(){
        // Like the check above, this never inflates the stub and turns true only after
        // getRoomVoicePkView succeeds.
        return mRoomVoicePkView != null;
    }

    public RoomVoiceMic getRoomVoiceMic() {
        return roomVoiceMic;
    }

    public RoomVoiceVideoView getRoomVoiceVideoView() {
        try {
            if (roomVoiceVideoView == null) {
                // A ViewStub can inflate only once, so the result is cached and returned on later
                // calls. If inflation or the cast throws, the exception is printed and null is
                // returned, so callers must null-check.
                roomVoiceVideoView = (RoomVoiceVideoView) mRoomVoiceVideoStub.inflate();
            }
            return roomVoiceVideoView;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public RoomVoicePkView getRoomVoicePkView() {
        try {
            if (mRoomVoicePkView == null) {
                // Same inflate-once caching as the video view. On failure nothing is cached, so a
                // later call tries the stub again.
                mRoomVoicePkView = (RoomVoicePkView) mRoomVoicePkViewStub.inflate();
            }
            return mRoomVoicePkView;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public RoomMyContinueGiftView getRoomMyContinueGiftView() {
        try {
            if (mRoomMyContinueGiftView == null) {
                mRoomMyContinueGiftView = (RoomMyContinueGiftView) mRoomMyContinueGiftStub.inflate();
            }
            return mRoomMyContinueGiftView;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public RoomContinueGiftContainerView getRoomContinueGiftVideoView() {
        try {
            if (mRoomContinueGiftVideoView == null) {
                mRoomContinueGiftVideoView = (RoomContinueGiftContainerView) mRoomContinueGiftVideoStub.inflate();
            }
            return mRoomContinueGiftVideoView;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public RoomVoiceAwardView getRoomVoiceAwardView() {
        try {
            if (mRoomVoiceAwardView == null) {
                mRoomVoiceAwardView = (RoomVoiceAwardView) mRoomVoiceAwardStub.inflate();
            }
            return mRoomVoiceAwardView;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }


}
