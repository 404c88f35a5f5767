/*
 * Drives a voice room screen by reading and updating the shared room state held by
 * RoomController's RoomManager, and by working through a VoiceWidgetsHelper built around this
 * presenter. initData sets up the room on entry: enterType "1" only refreshes views, while any
 * other value first subscribes to the room's chat topics and starts room business. fromLive
 * switches a room from live broadcast to voice mode, using the user carried in a message. It diffs
 * topic subscriptions, clears gift effects, reloads the widgets and fetches message history over
 * Volley. logout and onKick close the room and finish the helper's activity.
 */
package com.pelvonor.chat.modules.room.presenters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.RoomMsgHistory;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.chatroom.fragment.GiftPickerDialogFragment;
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.GiftEffectMusicManager;
import com.pelvonor.chat.modules.chatroom.model.RoomStateType;
import com.pelvonor.chat.modules.chatroom.widget.RoomStickerGiftView;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.Helper.VoiceWidgetsHelper;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.model.Msg;
import com.pelvonor.chat.thridparty.LMQ.MqttReceiver;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 声音房
 */
public class VoiceRoomPresenter extends ARoomPresenter {


    /**
     * Created in the constructor with this presenter, so every widget lookup below goes through
     * one helper for the presenter's lifetime; most of its view getters are null-checked before
     * use.
     */
    private final VoiceWidgetsHelper voiceWidgetsHelper;

    /**
     * Not set by the constructor, so getActivity returns null until setActivity is called; the
     * image loads and the Volley callbacks pass this value on.
     */
    private Activity activity;

    public VoiceRoomPresenter() {
        voiceWidgetsHelper = new VoiceWidgetsHelper(this);
    }

    @Override
    public VoiceWidgetsHelper getWidgetsHelper() {
        return voiceWidgetsHelper;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * Requires msg, its inner message and its user to be non-null, since the owner id, nickname
     * and chat topics are read from them without checks.
     */
    public void fromLive(Msg msg) {
        // Gift sound, queued gifts and sticker gifts from the live session are cleared first so
        // they do not carry over into the voice room.
        GiftEffectMusicManager.getInstance().stop();
        RoomGiftsManager.getInstance().clear();
        RoomStickerGiftView.INSTANCE.clear();

        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
        // Only the anchor role changes the room type and goes onto the voice mic; every role gets
        // the shared state updates that follow.
        if ("anchor".equals(roomManager.getRoomRole())) {//是房主
            roomManager.setRoomStateType(RoomStateType.ROOM_VOICE);
            roomStateInfo.setAnchorRoomtype("voice");

            BaseRoomHelper helper = RoomController.getInstance().getBaseRoomHelper();
            if (helper != null) {//房主
                // Reapplies the helper's current mic toggle before the anchor enters voice.
                helper.setUserMicToggle(helper.userMicToggle);
                helper.anchorEnterVoice();//房主上麦
            }
        }
        roomStateInfo.setIs_live(0);
        roomStateInfo.setRoom_lock("0");

        roomStateInfo.setId(msg.getMsg().getUser().getUid());
        roomStateInfo.setNickname(msg.getMsg().getUser().getNickname());
        // Must run before the next line overwrites the stored topics, because reSubscribe needs
        // the old list to work out what to drop.
        reSubscribe(roomStateInfo.getRoom_chat_topic(), msg.getMsg().getUser().getRoom_chat_topic());
        roomStateInfo.setRoom_chat_topic(msg.getMsg().getUser().getRoom_chat_topic());

        if (voiceWidgetsHelper.getIvVoiceRoomBg() != null) {
            OtherUtils.glideLoadImage(roomStateInfo.getRoom_background(), voiceWidgetsHelper.getIvVoiceRoomBg(), getActivity(), false);
        }
        if (voiceWidgetsHelper.getRoomVoiceView() != null) {
            voiceWidgetsHelper.getRoomVoiceView().init();
        }
        if (voiceWidgetsHelper.getRoomVoiceMic() != null) {
            voiceWidgetsHelper.getRoomVoiceMic().init();
        }

        // The message view is used without a null check, so it must exist here; it is initialized
        // again when the history response below arrives.
        voiceWidgetsHelper.getRoomMessageView().init();
        getHistoryMsg();

        //初始化大麦和喇叭
        voiceWidgetsHelper.initRoadView(roomStateInfo);
        voiceWidgetsHelper.initHornView(roomStateInfo);

        //初始化礼物dialog
        GiftPickerDialogFragment giftPickerDialogFragment = voiceWidgetsHelper.getGiftPickerDialogFragment();
        // The gift picker is only reinitialized when its fragment is currently added.
        if (giftPickerDialogFragment != null && giftPickerDialogFragment.isAdded()) {
            giftPickerDialogFragment.init();
        }


        //初始化直播礼物
        voiceWidgetsHelper.initRoomGiftsManager();
        if (getActivity() instanceof BaseRoomActivity) {
            ((BaseRoomActivity) getActivity()).setClearScreenVisibility(View.GONE);
        }
    }

    /**
     * The string "1", compared case-insensitively, means re-entering a room already set up: only
     * updateView and the message view's initStatus run. Any other value, null included, subscribes
     * to topics, runs doBusiness and initRoomProperty, then fully initializes messages, horn,
     * user-in list and the local room-in notice. All widget setup is skipped when the room state
     * is null.
     */
    public void initData(String enterType) {
        if (enterType != null && "1".equalsIgnoreCase(enterType)) {
            RoomController.getInstance().getRoomManager().updateView();
        } else {
            subscribe();
            RoomController.getInstance().getRoomManager().doBusiness();
            BaseRoomHelper helper = RoomController.getInstance().getBaseRoomHelper();
            if (helper != null) {
                helper.initRoomProperty();
            }
        }

        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
        if (roomStateInfo != null) {
            if (voiceWidgetsHelper.getIvVoiceRoomBg() != null) {
                OtherUtils.glideLoadImage(roomStateInfo.getRoom_background(), voiceWidgetsHelper.getIvVoiceRoomBg(), getActivity(), false);
            }
            if (voiceWidgetsHelper.getRoomVoiceView() != null) {
                voiceWidgetsHelper.getRoomVoiceView().init();
            }
            if (voiceWidgetsHelper.getRoomVoiceMic() != null) {
                voiceWidgetsHelper.getRoomVoiceMic().init();
            }
            voiceWidgetsHelper.rest();
            if (enterType != null && "1".equalsIgnoreCase(enterType)) {
                voiceWidgetsHelper.getRoomMessageView().initStatus();
            } else {
                voiceWidgetsHelper.getRoomMessageView().init();
                voiceWidgetsHelper.initHornView(roomStateInfo);
                voiceWidgetsHelper.getRoomUserInContainerView().rest();
                voiceWidgetsHelper.showLocalRoomIn(roomStateInfo);
            }

            GiftPickerDialogFragment giftPickerDialogFragment = voiceWidgetsHelper.getGiftPickerDialogFragment();
            // Unlike fromLive, the dialog is hidden and reinitialized whenever the fragment
            // exists, attached or not.
            if (giftPickerDialogFragment != null) {
                giftPickerDialogFragment.hideGiftDialog();
                giftPickerDialogFragment.init();
            }

            //初始化直播礼物
            voiceWidgetsHelper.initRoomGiftsManager();
            voiceWidgetsHelper.initRoadView(roomStateInfo);
        }
    }

    /**
     * Does nothing when the manager, its state or the topic list is null; the cast relies on the
     * stored topic list being an ArrayList.
     */
    public void subscribe() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (null != roomManager) {
            RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
            if (roomStateInfo != null) {
                List<String> topics = roomStateInfo.getRoom_chat_topic();
                if (topics != null) {
                    MqttReceiver.getInstance().subscribe((ArrayList) topics);
                }
            }
        }
    }

    /**
     * Only the difference is sent: old [a, b] and new [b, c] unsubscribes [a] and subscribes [c],
     * leaving b alone. A null old list subscribes all new topics, and a null new list unsubscribes
     * all old ones. Both null does nothing. Identical lists still pass empty lists to unSubscribe
     * and subscribe.
     */
    private void reSubscribe(List<String> oldTopics, List<String> newTopics) {
        if (oldTopics == null) {
            if (newTopics != null) {
                MqttReceiver.getInstance().subscribe((ArrayList) newTopics);
            }
        } else {
            if (newTopics == null) {
                MqttReceiver.getInstance().unSubscribe((ArrayList) oldTopics);
            } else {
                ArrayList<String> list = new ArrayList<>();
                for (String topic : oldTopics) {
                    if (!newTopics.contains(topic)) {
                        list.add(topic);
                    }
                }
                MqttReceiver.getInstance().unSubscribe(list);

                ArrayList<String> temp = new ArrayList<>();
                for (String topic : newTopics) {
                    if (!oldTopics.contains(topic)) {
                        temp.add(topic);
                    }
                }
                MqttReceiver.getInstance().subscribe(temp);
            }
        }
    }

    /**
     * 获取房间历史消息
     */
    private void getHistoryMsg() {
        // The current room id is passed as the uid query value.
        String url_api = ApiUtils.getApiUserInfo("room_msg_history&uid=" + RoomController.getInstance().getRoomManager().getRoomId());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url_api, null,
                response -> {
                    try {
                        JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                        if (jsonObject != null) {
                            // The room_msg_history array replaces the stored history, then the
                            // message view is reinitialized to show it; any exception is only
                            // printed, leaving the earlier view in place.
                            List<RoomMsgHistory> msgHistories = JSON.parseArray(jsonObject.getString("room_msg_history"),
                                    RoomMsgHistory.class);
                            RoomController.getInstance().getRoomManager().getRoomStateInfo().setRoom_msg_history((ArrayList) msgHistories);
                            voiceWidgetsHelper.getRoomMessageView().init();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> MySingleton.INSTANCE.showVolleyError(getActivity(), error));
        // Uses the project's own DefaultRetryPolicy class, and the request runs on the shared
        // MySingleton queue with results delivered to the lambdas above.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }


    /**
     * A kick is handled exactly like a voluntary exit.
     */
    @Override
    public void onKick() {
        logout();
    }

    /**
     * 退房
     */
    public void logout() {
        // The room is closed before the helper's activity, not this presenter's field, is
        // finished, and the helper's reference is cleared last; the helper itself is not
        // null-checked here.
        RoomController.getInstance().getBaseRoomHelper().onClose();//关闭房间
        Activity activity=RoomController.getInstance().getBaseRoomHelper().getActivity();
        if(activity!=null){
            activity.finish();
        }
        RoomController.getInstance().getBaseRoomHelper().setActivity(null);
    }

    /**
     * Visibility is only changed when it differs; hideBG uses INVISIBLE, so the background keeps
     * its layout space.
     */
    public void showBG() {
        ImageView imageView = voiceWidgetsHelper.getIvVoiceRoomBg();
        if (imageView != null && imageView.getVisibility() != View.VISIBLE)
            imageView.setVisibility(View.VISIBLE);
    }

    public void hideBG() {
        ImageView imageView = voiceWidgetsHelper.getIvVoiceRoomBg();
        if (imageView != null && imageView.getVisibility() != View.INVISIBLE)
            imageView.setVisibility(View.INVISIBLE);
    }
}
