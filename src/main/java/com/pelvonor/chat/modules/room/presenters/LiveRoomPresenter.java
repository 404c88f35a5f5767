/*
 * Drives the live-room screen: it sets up the room widgets when a room is entered, refreshed or
 * switched over from voice mode, keeps MQTT chat-topic subscriptions in step with the room state,
 * and sends mic and free-talk requests to the server. Room state lives in the RoomController
 * singleton's RoomManager and RoomStateInfo, which the methods look up on each call. Network calls
 * are Volley JsonObjectRequests queued through MySingleton, and their callbacks write back into
 * RoomStateInfo, the room state type and the mic view. setActivity has to be called before any
 * path that shows popups or reads resources, because those paths use the activity field directly.
 */
package com.pelvonor.chat.modules.room.presenters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.customview.PopInfoView;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.RoomMsgHistory;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.modules.chatroom.fragment.GiftPickerDialogFragment;
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.GiftEffectMusicManager;
import com.pelvonor.chat.modules.chatroom.model.RoomStateType;
import com.pelvonor.chat.modules.chatroom.widget.RoomMicView;
import com.pelvonor.chat.modules.chatroom.widget.RoomStickerGiftView;
import com.pelvonor.chat.modules.music.RoomMusicManager;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.Helper.BaseWidgetsHelper;
import com.pelvonor.chat.modules.room.Helper.WidgetsHelper;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.model.Msg;
import com.pelvonor.chat.thridparty.LMQ.MqttReceiver;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LiveRoomPresenter extends ARoomPresenter {
    /**
     * Built once in the constructor and handed this presenter, so the widgets helper exists before
     * any activity is set.
     */
    private final WidgetsHelper widgetsHelper;
    private Activity activity;
    protected RoomStateType state = RoomStateType.STATE_UNKNOWN;

    public LiveRoomPresenter() {
        this.widgetsHelper = new WidgetsHelper(this);
    }

    /**
     * The value set here is what popups, resource lookups and the BaseActivity cast in onClickMic
     * rely on; none of those paths check it for null.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public WidgetsHelper getWidgetsHelper() {
        return widgetsHelper;
    }

    /**
     * Switches the shared room state to live mode for the user carried in msg. It stops and clears
     * gift effects, then overwrites the live flag, id, nickname and chat topics. It mutes that
     * user and the audio stream through the voice-room helper, rebuilds the live widgets and
     * fetches message history.
     */
    public void fromVoice(Msg msg) {
        //停止礼物动画
        GiftEffectMusicManager.getInstance().stop();
        RoomGiftsManager.getInstance().clear();
        RoomStickerGiftView.INSTANCE.clear();
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
        roomStateInfo.setIs_live(1);
        roomStateInfo.setId(msg.getMsg().getUser().getUid());
        roomStateInfo.setNickname(msg.getMsg().getUser().getNickname());
        // This must run before setRoom_chat_topic, because the diff needs the old topic list that
        // the next line replaces.
        reSubscribe(roomStateInfo.getRoom_chat_topic(), msg.getMsg().getUser().getRoom_chat_topic());
        roomStateInfo.setRoom_chat_topic(msg.getMsg().getUser().getRoom_chat_topic());
        //修改状态为从语音房过来的直播状态
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            // The id was just set to the incoming user's uid, so this turns off that user's volume
            // in the voice-room helper.
            baseRoomHelper.openOrCloseUserVolume(roomStateInfo.getId(), false);
            //关闭流
            roomManager.switchShieldAudio(true, null, false);
            BaseRoomPresenter baseRoomPresenter = baseRoomHelper.getBaseRoomPresenter();
            if (baseRoomPresenter != null) {
                BaseWidgetsHelper widgetsHelper = baseRoomPresenter.getWidgetsHelper();
                if (widgetsHelper != null) {
                    //打开上个界面被隐藏的礼物界面
                    widgetsHelper.getVlBigView().setVisibility(View.VISIBLE);
                }
            }
        }
        //显示房间用户列表
        getWidgetsHelper().getRoomUserList().initData();
        //初始化聊天室
        getWidgetsHelper().getRoomMessageView().init();
        //获取直播或者语音的聊天室消息历史纪录
        getHistoryMsg();
        // The picker is reinitialised only while it is attached; when it is detached it is left
        // untouched.
        GiftPickerDialogFragment giftPickerDialogFragment = getWidgetsHelper().getGiftPickerDialogFragment();
        if (giftPickerDialogFragment != null && giftPickerDialogFragment.isAdded()) {
            giftPickerDialogFragment.init();
        }
        getWidgetsHelper().initRoadView(roomStateInfo);
        getWidgetsHelper().initHornView(roomStateInfo);
        getWidgetsHelper().getRoomActionList().init();
        getWidgetsHelper().initRoomGiftsManager();
        getWidgetsHelper().getRoomMicView().init();
        // Room music is torn down for non-anchors only; an anchor keeps the music manager.
        if (!RoomController.getInstance().isAnchor()) {
            RoomMusicManager.INSTANCE.destory();
        }
    }

    /**
     * Changes only the topics that differ between the two lists. For example, old [a,b] and new
     * [b,c] unsubscribe [a] and subscribe [c], while b stays subscribed. If one list is null, the
     * other is subscribed or unsubscribed whole, and that path casts it to ArrayList, so a
     * different List implementation would throw ClassCastException. When both lists match, empty
     * lists are still passed to MqttReceiver.
     */
    private void reSubscribe(List<String> oldRoom_chat_topic, List<String> newRoom_chat_topic) {
        if (oldRoom_chat_topic == null) {
            if (newRoom_chat_topic != null) {
                MqttReceiver.getInstance().subscribe((ArrayList<String>) newRoom_chat_topic);
            }
        } else {
            if (newRoom_chat_topic == null) {
                MqttReceiver.getInstance().unSubscribe((ArrayList<String>) oldRoom_chat_topic);
            } else {
                ArrayList<String> unSubScribeTopic = new ArrayList<>();
                for (String topic : oldRoom_chat_topic) {
                    if (!newRoom_chat_topic.contains(topic)) {
                        unSubScribeTopic.add(topic);
                    }
                }
                MqttReceiver.getInstance().unSubscribe(unSubScribeTopic);

                ArrayList<String> scribeTopic = new ArrayList<>();
                for (String topic : newRoom_chat_topic) {
                    if (!oldRoom_chat_topic.contains(topic)) {
                        scribeTopic.add(topic);
                    }
                }
                MqttReceiver.getInstance().subscribe(scribeTopic);
            }
        }
    }

    /**
     * roomType "1" only refreshes an existing room: it calls updateView and initStatus on the
     * message view. Any other value, including null, because TextUtils.equals is null-safe, does a
     * full entry. That entry subscribes topics for non-anchors, resets the PK close flags, runs
     * doBusiness and loads the talk user list and room properties. After either branch, the shared
     * widget setup runs only when the manager and its state are non-null.
     */
    public void initData(String roomType) {
        if (TextUtils.equals("1", roomType)) {
            RoomController.getInstance().getRoomManager().updateView();
        } else {
            if (!RoomController.getInstance().isAnchor()) {
                subscribe();
            }
            // Both PK close flags go back to false on every full entry, so the PK video and audio
            // start enabled again.
            RoomController.getInstance().setClosePkVideo(false);
            RoomController.getInstance().setClosePkAudio(false);

            RoomController.getInstance().getRoomManager().doBusiness();
            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
            if (baseRoomHelper != null) {
                baseRoomHelper.initTalkUserList();
                //直播房属性
                baseRoomHelper.initRoomProperty();
            }
        }
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
            if (roomStateInfo != null) {
                BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                getWidgetsHelper().getRoomUserList().initData();
                // A refresh only resets the message view's status, while a full entry rebuilds the
                // message list.
                if (TextUtils.equals("1", roomType)) {
                    getWidgetsHelper().getRoomMessageView().initStatus();
                } else {
                    getWidgetsHelper().getRoomMessageView().init();
                }

                if (baseRoomHelper != null) {
                    BaseRoomPresenter baseRoomPresenter = baseRoomHelper.getBaseRoomPresenter();
                    if (baseRoomPresenter != null) {
                        BaseWidgetsHelper widgetsHelper = baseRoomPresenter.getWidgetsHelper();
                        if (widgetsHelper != null) {
                            //打开礼物界面
                            widgetsHelper.getVlBigView().setVisibility(View.VISIBLE);
                        }
                    }
                }
                getWidgetsHelper().rest();

                GiftPickerDialogFragment giftPickerDialogFragment = getWidgetsHelper().getGiftPickerDialogFragment();
                // Unlike fromVoice, the picker here is hidden and reinitialised whenever it
                // exists, whether or not it is attached.
                if (giftPickerDialogFragment != null) {
                    //隐藏礼物界面
                    giftPickerDialogFragment.hideGiftDialog();
                    giftPickerDialogFragment.init();
                }

                getWidgetsHelper().initRoadView(roomStateInfo);

                getWidgetsHelper().getRoomActionList().init();
                // The horn view, the in-container reset and the local room-in message run only on
                // full entry, so a "1" refresh does not post a second entry message.
                if (!TextUtils.equals("1", roomType)) {
                    getWidgetsHelper().initHornView(roomStateInfo);
                    getWidgetsHelper().getRoomUserInContainerView().rest();
                    //显示进入房间消息
                    getWidgetsHelper().showLocalRoomIn(roomStateInfo);
                }
                getWidgetsHelper().initRoomGiftsManager();
                //麦位
                getWidgetsHelper().getRoomMicView().init();
            }
        }
    }

    /**
     * Subscribes every chat topic of the current room state. It does nothing if the manager, the
     * state or the topic list is null, and the list must be an ArrayList for the cast to succeed.
     */
    public void subscribe() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
            if (roomStateInfo != null) {
                List<String> room_chat_topic = roomStateInfo.getRoom_chat_topic();
                if (room_chat_topic != null) {
                    MqttReceiver.getInstance().subscribe((ArrayList<String>) room_chat_topic);
                }
            }
        }
    }


    //获取直播或者语音的聊天室消息历史纪录
    private void getHistoryMsg() {
        // The room id is sent as the uid parameter. On success, the room_msg_history array is
        // parsed into RoomMsgHistory objects, stored in the shared state, and the message view is
        // rebuilt to show it. fromVoice has already called init once before this runs, so the view
        // is drawn twice: first without the history, then with it.
        String str = "room_msg_history&uid=" + RoomController.getInstance().getRoomManager().getRoomId();
        String url = ApiUtils.getApiUserInfo(str);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                response -> {
                    try {
                        JSONObject decodeJson = MySingleton.INSTANCE.decodeJson(activity, response);
                        // decodeJson gives null when the response is not accepted; nothing is
                        // stored then, and the view keeps its earlier content.
                        if (decodeJson != null) {
                            String room_msg_history = decodeJson.getString("room_msg_history");
                            List<RoomMsgHistory> roomMsgHistoryList = JSON.parseArray(room_msg_history, RoomMsgHistory.class);
                            RoomController.getInstance().getRoomManager().getRoomStateInfo().setRoom_msg_history((ArrayList<RoomMsgHistory>) roomMsgHistoryList);
                            //显示获取到的聊天室消息
                            getWidgetsHelper().getRoomMessageView().init();
                        }
                    } catch (Exception e) {
                        // A missing key or a parse failure lands here and is only printed, so the
                        // history stays as it was.
                        e.printStackTrace();
                    }
                },
                error -> {
                    MySingleton.INSTANCE.showVolleyError(getActivity(), error);
                });
        // 5000 ms timeout, up to 3 retries, and a backoff multiplier of 1.0, so every retry waits
        // the same 5000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Anchor branch: with free talk off ("0") it toggles the connect dialog, otherwise it asks for
     * confirmation and then closes free talk. Listener branch, after the audio-permission check:
     * with free talk off it sends a mic request; with free talk on it asks to step down if already
     * in ROOM_TALK, or goes up directly otherwise. Nothing happens if the manager or its state is
     * null.
     */
    @Override
    public void onClickMic() {
        boolean isAnchor = RoomController.getInstance().isAnchor();
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
            if (roomStateInfo != null) {
                if (isAnchor) {
                    if (TextUtils.equals(roomStateInfo.getFree_talk(), "0")) {
                        getWidgetsHelper().toggleConnectDialogFragment();
                    } else {
                        PopConfirmView.getInstance()
                                .setTitle(activity.getResources().getString(R.string.is_close_free_mic))
                                .setText(activity.getResources().getString(R.string.is_close_free_mic_content))
                                .setYesClickListener(v -> {
                                    BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                                    if (baseRoomHelper != null) {
                                        // The click handler looks up the presenter through
                                        // BaseRoomHelper when it fires, instead of capturing this
                                        // instance.
                                        LiveRoomPresenter presenter = baseRoomHelper.getLiveRoomPresenter();
                                        if (presenter != null) {
                                            presenter.closeFreeTalk(0);
                                        }
                                    }
                                })
                                .show(activity);
                    }
                } else {
                    // getActivity() must return a BaseActivity here, or the cast throws
                    // ClassCastException.
                    boolean canTalk = RoomController.checkAudioPermissions((BaseActivity) getActivity());
                    if (canTalk) {
                        if (TextUtils.equals(roomStateInfo.getFree_talk(), "0")) {
                            // Long.parseLong throws NumberFormatException if the room id is not
                            // numeric, and this path does not catch it.
                            long roomId = Long.parseLong(RoomController.getInstance().getRoomManager().getRoomId());
                            long userId = PreferenceManager.getInstance().getUserId();
                            doRequestMic(roomId, userId);
                        } else {
                            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                            if (baseRoomHelper != null) {
                                if (RoomController.getInstance().getRoomManager().getRoomStateType() == RoomStateType.ROOM_TALK) {
                                    PopConfirmView.getInstance()
                                            .setTitle(activity.getResources().getString(R.string.room_mic_query_down_title))
                                            .setText(activity.getResources().getString(R.string.room_mic_query_down))
                                            .setYesText(activity.getResources().getString(R.string.room_mic_down))
                                            .setYesClickListener(v -> RoomController.getInstance().getBaseRoomHelper().closeUserMic(PreferenceManager.getInstance().getUserId()))
                                            .show(activity);
                                } else {
                                    long userId = PreferenceManager.getInstance().getUserId();
                                    baseRoomHelper.doUpMic(userId);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * freeTalk 1 uses the open endpoint and any other value uses the close endpoint, and the value
     * is also sent as state. After a successful response, the stored flag becomes "0" only for 0
     * and "1" for anything else, and the mic view redraws its status from that flag.
     */
    public void closeFreeTalk(int freeTalk) {
        final RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager == null) {
            return;
        }
        String str = "&id=" + roomManager.getRoomId() + "&state=" + freeTalk;
        String url;
        if (freeTalk == 1) {
            url = ApiUtils.getApiRoomOpenFreeTalk(str);
        } else {
            url = ApiUtils.getApiRoomCloseFreeTalk(str);
        }
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject decodeJson = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (decodeJson != null) {
                    RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
                    if (roomStateInfo != null) {
                        roomStateInfo.setFree_talk(freeTalk == 0 ? "0" : "1");
                        WidgetsHelper widgetsHelper = getWidgetsHelper();
                        if (widgetsHelper != null) {
                            RoomMicView roomMicView = widgetsHelper.getRoomMicView();
                            if (roomMicView != null) {
                                roomMicView.updateMicStatus();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            MySingleton.INSTANCE.showVolleyError(getActivity(), error);
        });
        // A single attempt with a 5000 ms timeout and no retries, unlike the mic requests, which
        // retry 3 times.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
        MySingleton.INSTANCE.addToRequestQueue(request);
    }

    /**
     * isClickConntectMic is set to true before sending. It goes back to false on no_talk, on an
     * unknown error code, on a parse exception and on a network error. It stays true on success,
     * on "wait" and on "in_talk". Success also moves the room to ROOM_WANT_TALK.
     */
    public void doRequestMic(final long roomId, final long userId) {
        final RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager == null) {
            return;
        }
        roomManager.setIsClickConntectMic(true);
        String params = "&id=" + roomId + "&uid=" + userId;
        String url = ApiUtils.getApiRoomWantTalk(params);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                // Unlike the other requests, this uses decodeRealJson, which returns the body with
                // its status and err_code fields so each outcome can be handled.
                JSONObject decodeJson = MySingleton.INSTANCE.decodeRealJson(activity, response);
                if (decodeJson != null) {
                    // getString throws if status is missing; the catch then clears the click flag.
                    if (decodeJson.getString("status").equalsIgnoreCase("ok")) {
                        String message = activity.getResources().getString(R.string.room_mic_request_send_succ);
                        // optString returns an empty string for a missing msg, so trim is safe
                        // here. A blank or missing msg keeps the default success text.
                        if (!decodeJson.optString("msg").trim().isEmpty()) {
                            message = decodeJson.getString("msg");
                        }
                        String title = activity.getResources().getString(R.string.room_mic_request_send_succ_title);
                        PopInfoView.getInstance().setText(message).setTitle(title)
                                .show(activity);
                        RoomController.getInstance().getRoomManager().setRoomStateType(RoomStateType.ROOM_WANT_TALK);
                    } else {
                        String err_code = decodeJson.getString("err_code");
                        String err_msg = decodeJson.getString("err_msg");
                        if (err_code.equalsIgnoreCase("no_talk")) {
                            PopInfoView.getInstance().setText(err_msg).show(activity);
                            roomManager.setIsClickConntectMic(false);
                        } else if (err_code.equalsIgnoreCase("wait")) {
                            // "wait" means a request is already queued: the yes button does
                            // nothing and keeps it, and the no button withdraws it through
                            // cancelRequestMic.
                            PopConfirmView.getInstance().setTitle(activity.getResources().getString(R.string.room_mic_in_request_title))
                                    .setText(err_msg)
                                    .setYesText(activity.getResources().getString(R.string.room_mic_in_request_continue))
                                    .setNoText(activity.getResources().getString(R.string.room_mic_in_request_cancel))
                                    .setYesClickListener(v -> {

                                    })
                                    .setOnNoClickListener(v -> {
                                        cancelRequestMic(roomId, userId);
                                    })
                                    .show(activity);
                        } else if (err_code.equalsIgnoreCase("in_talk")) {
                            // "in_talk" means the user already holds a mic. Confirming closes that
                            // user's mic through the voice-room helper, which must be non-null
                            // when the button is clicked.
                            PopConfirmView.getInstance()
                                    .setTitle(activity.getResources().getString(R.string.room_mic_query_down_title))
                                    .setText(activity.getResources().getString(R.string.room_mic_query_down))
                                    .setYesText(activity.getResources().getString(R.string.room_mic_down))
                                    .setYesClickListener(v -> {
                                        RoomController.getInstance().getBaseRoomHelper().closeUserMic(userId);
                                    })
                                    .show(activity);
                        } else {
                            roomManager.setIsClickConntectMic(false);
                            ToastUtils.getInstance().showToast(activity, err_msg, 1).show();
                        }
                    }
                }
            } catch (Exception e) {
                roomManager.setIsClickConntectMic(false);
                e.printStackTrace();
            }
        }, error -> {
            MySingleton.INSTANCE.showVolleyError(activity, error);
            roomManager.setIsClickConntectMic(false);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.INSTANCE.addToRequestQueue(request);
    }

    /**
     * Withdraws a pending mic request. The server's reply is parsed as the updated TalkUserList
     * and pushed to the helper's mic list. Unless the user has reached ROOM_TALK in the meantime,
     * the click flag is cleared and the state goes back to STATE_UNKNOWN.
     */
    private void cancelRequestMic(long roomId, long userId) {
        String url = ApiUtils.getApiRoomEndWantTalk("&id=" + roomId + "&uid=" + userId);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                response -> {
                    try {
                        JSONObject decodeJson = MySingleton.INSTANCE.decodeJson(activity, response);
                        if (decodeJson != null) {
                            // The whole decoded object is serialised again and parsed with
                            // fastjson, so the TalkUserList fields must match its top-level keys.
                            TalkUserList talkUserList = JSON.parseObject(decodeJson.toString(), TalkUserList.class);
                            if (talkUserList != null) {
                                Log.e("cancelRequestMic", "getMicList want_count:" + talkUserList.getWant_talk_count());
                                RoomController.getInstance().getBaseRoomHelper().setMicList(talkUserList);
                            }
                            // The check is repeated against the live state when the reply arrives,
                            // so a user who was brought on mic before the reply keeps the
                            // ROOM_TALK state.
                            if (RoomController.getInstance().getRoomManager().getRoomStateType() != RoomStateType.ROOM_TALK) {
                                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                                if (roomManager != null) {
                                    roomManager.setIsClickConntectMic(false);
                                    roomManager.setRoomStateType(RoomStateType.STATE_UNKNOWN);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    MySingleton.INSTANCE.showVolleyError(activity, error);
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.INSTANCE.addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onKick() {
        // A kick leaves the room the same way a voluntary exit does.
        logout();
    }

    /**
     * Closes the room through BaseRoomHelper, which must be non-null, then finishes the helper's
     * activity and drops the helper's reference to it. The activity is read before
     * setActivity(null), or there would be nothing left to finish.
     */
    public void logout() {  //退出直播间
        RoomController.getInstance().getBaseRoomHelper().onClose();
        Activity baseRoomActivity = RoomController.getInstance().getBaseRoomHelper().getActivity();
        if (baseRoomActivity != null) {
            baseRoomActivity.finish();
        }
        RoomController.getInstance().getBaseRoomHelper().setActivity(null);
    }

    /**
     * Leaves PK mode. The action list stays hidden only while a game URL is set and the floating
     * web game is not showing; otherwise it becomes visible again. The PK icon is updated, the
     * picker's PK user list is reset, and both dark anchor backgrounds are turned off.
     */
    public void quitePkMode() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
            if (roomStateInfo != null) {
                //关闭PK模式
                if (!TextUtils.isEmpty(roomStateInfo.getGame_url()) && !roomStateInfo.isShowWebGameFloating()) {
                    getWidgetsHelper().getRoomActionList().setVisibility(View.GONE);
                } else {
                    getWidgetsHelper().getRoomActionList().setVisibility(View.VISIBLE);
                }
                //修改图标
                getWidgetsHelper().getRoomActionList().updatePkImage(2);
                //更新礼物消息列表
                GiftPickerDialogFragment giftPickerDialogFragment = getWidgetsHelper().getGiftPickerDialogFragment();
                if (giftPickerDialogFragment != null) {
                    giftPickerDialogFragment.setRestPKUserList();
                }
                getWidgetsHelper().getRoomUserList().setAnchorBlackRoundBg(false);
                getWidgetsHelper().getRoomMessageView().setAnchorBlackRoundBg(false);
            }
        }
    }

    /**
     * Enters PK mode: it hides the action list, updates the icon and resets the room fragment, the
     * last only when the activity is a BaseRoomActivity. The dark anchor background is turned on
     * for the user list but stays off for the message view.
     */
    public void switchPkMode() {
        getWidgetsHelper().getRoomActionList().setVisibility(View.GONE);
        //修改图标
        getWidgetsHelper().getRoomActionList().updatePkImage(2);
        if(activity instanceof BaseRoomActivity){
            ((BaseRoomActivity) activity).resetFragment();
        }
        getWidgetsHelper().getRoomUserList().setAnchorBlackRoundBg(true);
        getWidgetsHelper().getRoomMessageView().setAnchorBlackRoundBg(false);
    }
}
