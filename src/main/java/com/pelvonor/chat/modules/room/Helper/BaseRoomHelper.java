/*
 * Coordinates a client's session inside a chat room that can be either a live video room or a
 * voice room. It enters and leaves rooms, starts and ends live broadcasts, and handles seats on
 * the mic, video on a seat, and per-user playback volume, each through HTTP calls to the room API.
 * Each server reply is passed to the shared RoomManager held by RoomController, and to whichever
 * presenter and fragment belong to the current room type. Fragment work always checks
 * getOnActivityCreated(). If the fragment is not ready, the work is registered as a
 * FragmentOnActivityCreated callback and the fragment is shown so the callback can fire. The
 * helper holds session state that its methods share: the current seat, the mic and speaker flags,
 * whether local video is playing, the latest mic list and the set of muted user ids. onClose
 * resets that state.
 */
package com.pelvonor.chat.modules.room.Helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.torvalia.roomlibrary.RoomApiManager;
import com.torvalia.trtclibrary.TRTCApiManager;
import com.faceunity.FUHelper;
import com.faceunity.nama.FURenderManager;
import com.google.gson.Gson;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.customview.PopInfoView;
import com.pelvonor.chat.customview.PopMenuView;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.http.NormalPostRequest;
import com.pelvonor.chat.model.PkInfoData;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.modules.chatroom.fragment.PKRoomFragment;
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager;
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.GiftEffectMusicManager;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool;
import com.pelvonor.chat.modules.chatroom.model.RoomStateType;
import com.pelvonor.chat.modules.chatroom.widget.RoomMicView;
import com.pelvonor.chat.modules.chatroom.widget.RoomStickerGiftView;
import com.pelvonor.chat.modules.chatroom.widget.RoomVoiceMic;
import com.pelvonor.chat.modules.chatroom.widget.RoomVoiceView;
import com.pelvonor.chat.modules.me.AuthFaceActivity;
import com.pelvonor.chat.modules.me.widget.RoomAuthDialog;
import com.pelvonor.chat.modules.music.RoomMusicManager;
import com.pelvonor.chat.modules.room.FragmentOnActivityCreated;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.fragments.LiveRoomFragment;
import com.pelvonor.chat.modules.room.fragments.VoiceRoomFragment;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.model.Msg;
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter;
import com.pelvonor.chat.modules.room.presenters.BaseRoomPresenter;
import com.pelvonor.chat.modules.room.presenters.LiveRoomPresenter;
import com.pelvonor.chat.modules.room.presenters.VoiceRoomPresenter;
import com.pelvonor.chat.modules.room.widgets.StartLiveLayout;
import com.pelvonor.chat.modules.session.gift.GiftPickerView;
import com.pelvonor.chat.modules.social.weight.EnterRoomDialog;
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper;
import com.pelvonor.chat.thridparty.LMQ.MqttReceiver;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.EventBusUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;
import com.cydatra.huanxin.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Holds one room session's client state and routes room events between the network layer,
 * RoomManager and the live or voice UI. Call setActivity before creating presenters or the PK room
 * helper, because those take the activity that is current when they are created.
 */
public class BaseRoomHelper {

    private static final String TAG = BaseRoomHelper.class.getSimpleName();

    private BaseRoomPresenter baseRoomPresenter;
    private LiveRoomPresenter liveRoomPresenter;
    private VoiceRoomPresenter voiceRoomPresenter;
    private LiveRoomFragment liveRoomFragment;
    private VoiceRoomFragment voiceRoomFragment;
    /**
     * Non-null only while a mic-invitation popup is open. beInvitedMic checks it so a second
     * invitation does not open another popup. The popup's dismiss listener or the delayed handler
     * message sets it back to null.
     */
    private PopConfirmView invite_dialog;

    /**
     * Compared with RoomManager.getRoomType() to choose the live presenter, fragment and widgets.
     */
    public static final String ROOM_TYPE_LIVE = "live";

    /**
     * Compared with RoomManager.getRoomType() to choose the voice presenter, fragment and widgets.
     * It is also passed to StartLiveLayout.show when a live broadcast starts from a voice room.
     */
    public static final String ROOM_TYPE_VOICE = "voice";

    /**
     * Message code handled by MyHandler. beInvitedMic posts it after TIME_DELAY_CLOSE_DIALOG,
     * which is 10 * 1000 = 10000 ms, to close an invitation nobody answered.
     */
    public static final int MESSAGE_WHAT_DELAY_CLOSE_INVITE_DIALOG = 106;
    public static final int TIME_DELAY_CLOSE_DIALOG = 10 * 1000;

    private Activity activity;
    /**
     * Intended local mic state, kept in step with RoomManager.toggleMic by toggleMic. reMicState,
     * anchorEnterVoice and downMemberVideo also write it directly without calling the room
     * manager.
     */
    private boolean bMicOn = true;
    /**
     * True while this user holds a seat on the mic. Only changeOnMic writes it, and that method
     * also updates the mic-status widgets of both fragments.
     */
    private boolean bOnMic = false;
    /**
     * Last value passed to toggleSpeaker. roomInSuc and showLiveRoom set it to true.
     */
    private boolean bSpeakerOn = true;
    /**
     * Seat number this user holds, where 0 or less means no seat. doUpMic, doUpMicBySeat and
     * upUserMic set it, and a successful room entry resets it to 0. roomOut and closeUserMic add
     * it as the seat parameter only when it is greater than 0.
     */
    public int seat;
    /**
     * Read by showLiveRoom and anchorEnterVoice to decide the mic state on entry. onClose(true)
     * and doUpMemberVideo reset it to true.
     */
    public boolean userMicToggle = true;//switch mic on or off when go to room
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs this helper. It posts the invitation timeout and the delayed
     * container-visibility fix in startLiveSuccess.
     */
    private Handler handler = new MyHandler();
    /**
     * Latest mic and seat list from the server. setMicList replaces it, and the volume and quality
     * handlers search its seat list by uid or stream id.
     */
    private TalkUserList talkUserList;
    /**
     * This map and the two after it are exposed only through getters here. onClose(true) swaps all
     * three for empty maps rather than clearing them, so callers that kept the old references
     * still see the old entries.
     */
    private Map<Integer, TalkUserList.SeatData> new_talk_map = new HashMap<>();
    private Map<Integer, TalkUserList.SeatData> old_talk_map = new HashMap<>();
    private Map<Integer, TalkUserList.SeatData> seat_map = new HashMap<>();
    /**
     * Set of user ids whose playback is muted, with each id stored as both key and value.
     * openOrCloseUserVolume fills it, isCloseUserVolume reads it, and initRoomProperty and
     * onClose(true) clear it.
     */
    private Map<String, String> volume_map = new HashMap<>();
    /**
     * True after startVideo succeeds and until it is reset. While it is true, changeToLive refuses
     * to start, startLive and doUpMicBySeat add video=1, and downMemberVideo ends the video first.
     */
    public boolean isVideoPlaying = false;
    private PkHelper mPkHelper;
    private PkRoomHelper mPkRoomHelper;
    private MsgHelper msgHelper;

    /**
     * The field is always null at this point, so every new helper gets its own MsgHelper.
     */
    public BaseRoomHelper() {
        if (msgHelper == null) {
            msgHelper = new MsgHelper();
        }
    }

    public MsgHelper getMsgHelper() {
        return msgHelper;
    }


    /**
     * Passing null only clears the reference and keeps the old presenter. A non-null activity
     * marks the room as not closed in RoomController and creates a fresh BaseRoomPresenter bound
     * to it.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        if (activity == null)
            return;
        RoomController.getInstance().setClose(false);
        baseRoomPresenter = new BaseRoomPresenter();
        baseRoomPresenter.setActivity(getActivity());
    }

    public Activity getActivity() {
        return activity;
    }

    public void setLiveRoomFragment(LiveRoomFragment fragment) {
        liveRoomFragment = fragment;
    }

    public LiveRoomFragment getLiveRoomFragment() {
        return liveRoomFragment;
    }

    public void setVoiceRoomFragment(VoiceRoomFragment voiceRoomFragment) {
        this.voiceRoomFragment = voiceRoomFragment;
    }

    public VoiceRoomFragment getVoiceRoomFragment() {
        return voiceRoomFragment;
    }

    /**
     * The PkRoomHelper takes whatever activity is current now, so call this after setActivity.
     */
    public void setPkRoomHelper(PKRoomFragment fragment) {
        mPkRoomHelper = new PkRoomHelper(this, fragment, getActivity());
    }

    public PkRoomHelper getPkRoomHelper() {
        return mPkRoomHelper;
    }

    public PkHelper getPkHelper() {
        return mPkHelper;
    }

    /**
     * Each call replaces any previous PkHelper with a new instance.
     */
    public void setPkHelper() {
        mPkHelper = new PkHelper();
    }

    /**
     * Records the fragment and builds a new LiveRoomPresenter bound to the current activity. That
     * activity must already be set or the presenter receives null.
     */
    public void setLiveRoomPresenter(LiveRoomFragment fragment) {
        setLiveRoomFragment(fragment);
        liveRoomPresenter = new LiveRoomPresenter();
        liveRoomPresenter.setActivity(getActivity());
    }

    /**
     * Voice counterpart of setLiveRoomPresenter, with the same requirement that the activity is
     * set first.
     */
    public void setVoiceRoomPresenter(VoiceRoomFragment voiceRoomFragment) {
        setVoiceRoomFragment(voiceRoomFragment);
        voiceRoomPresenter = new VoiceRoomPresenter();
        voiceRoomPresenter.setActivity(getActivity());
    }

    /**
     * Chooses a presenter from RoomManager's current room type. It returns null when there is no
     * room manager or when the type is neither "live" nor "voice".
     */
    public ARoomPresenter getARoomPresenter() {
        if (RoomController.getInstance().getRoomManager() != null) {
            if (ROOM_TYPE_LIVE.equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                return getLiveRoomPresenter();
            } else if (ROOM_TYPE_VOICE.equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                return getVoiceRoomPresenter();
            }
        }
        return null;
    }

    public BaseRoomPresenter getBaseRoomPresenter() {
        return baseRoomPresenter;
    }

    public LiveRoomPresenter getLiveRoomPresenter() {
        return liveRoomPresenter;
    }

    public VoiceRoomPresenter getVoiceRoomPresenter() {
        return voiceRoomPresenter;
    }

    /**
     * Starts a room entry for the room held by RoomManager. On success it resets the per-room
     * state and hands off to roomInSuc. On a password error it opens EnterRoomDialog and calls
     * itself again with the password the user types in.
     */
    public void roomIn(String password, String room_from, long from_uid, String gameId) {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        String roomType = null;
        // room_type is sent only when an anchor enters a live room. In every other case it stays
        // null and startEnterRoom leaves the parameter out.
        if (ROOM_TYPE_LIVE.equals(roomManager.getRoomType()) && "anchor".equals(roomManager.getRoomRole())) {//主播进入视频房
            roomType = ROOM_TYPE_LIVE;
        }
        final String room_type = roomType;
        // Long.parseLong throws NumberFormatException if the room id is not numeric. The exception
        // is thrown here, before any request is sent.
        startEnterRoom(activity, Long.parseLong(roomManager.getRoomId()), password, room_type, room_from, from_uid, gameId, new RoomInCallback() {
            @Override
            public void onSuccess(RoomStateInfo obj) {
                // Clears the previous room's seat, video flag, gift picker and music before the
                // new room state is applied, so nothing carries over between rooms.
                seat = 0;
                isVideoPlaying = false;
                GiftPickerView.clear();
                RoomMusicManager.INSTANCE.destory();
                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                if (roomManager != null) {
                    // roomIn(obj) runs first and the anchor room type is then set on the same
                    // object. roomInSuc reads that room type through getRoomStateInfo().
                    roomManager.roomIn(obj);
                    obj.setAnchorRoomtype(room_type);
                }
                roomInSuc(room_from);
            }

            @Override
            public void onFail(JSONObject obj) {
                try {
                    // getString throws if err_code or err_msg is missing. The catch below then
                    // swallows the exception, and no dialog is shown.
                    String errCode = obj.getString("err_code");
                    String errMsg = obj.getString("err_msg");
                    // Only "need_password" and "password_error" open the password dialog, and only
                    // when the activity can host a support fragment. The server's err_msg becomes
                    // the dialog title.
                    if (activity instanceof AppCompatActivity && (TextUtils.equals(errCode, "need_password") || TextUtils.equals(errCode, "password_error"))) {
                        EnterRoomDialog dialog = new EnterRoomDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", errMsg);
                        bundle.putBoolean("need_finish", true);
                        dialog.setArguments(bundle);
                        dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "EnterRoomDialog");
                        dialog.setPasswordCallBack(new Function1<String, Unit>() {
                            @Override
                            public Unit invoke(String password) {
                                // Each password the user submits makes a full new entry attempt
                                // with the same room_from, from_uid and gameId. A wrong password
                                // then arrives back here through onFail.
                                roomIn(password, room_from, from_uid, gameId);
                                return null;
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the query string from the optional fields and sends the request to enter the room.
     * For example, id 88, password "a b", no room type, latitude 0 and longitude 0, from "2",
     * from_uid 0 and no game give "&id=88&password=a%20b&from=2".
     */
    private void startEnterRoom(Context context, long room_id, String password, String room_type, String room_from, long from_uid, String gameId, RoomInCallback callback) {
        String param = "&id=" + room_id;
        if (!TextUtils.isEmpty(password))
            param += "&password=" + Uri.encode(password);
        if (!TextUtils.isEmpty(room_type)) {
            param += "&room_type=" + room_type;
        }
        // Coordinates are added only when at least one of them is greater than 0. A location of
        // 0,0, or one that is negative on both axes, is left out.
        if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0)
            param += "&x=" + LocateHelper.LATITUDE + "&y=" + LocateHelper.LONGITUDE;
        if (!TextUtils.isEmpty(room_from))
            param += "&from=" + room_from;
        if (from_uid != 0) {
            param += "&from_uid=" + from_uid;
        }
        if (!TextUtils.isEmpty(gameId)) {
            param += "&game_id=" + gameId;
        }
        String url = ApiUtils.getApiRoomIn(param);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // If decodeRealJson returns null, no callback fires at all, so neither
                    // onSuccess nor onFail is called.
                    JSONObject results = MySingleton.INSTANCE.decodeRealJson(context, response);
                    if (results != null) {
                        if (results.getString("status").equalsIgnoreCase("ok")) {//ok
                            RoomStateInfo roomStateInfo = JSON.parseObject(results.toString(), RoomStateInfo.class);
                            if (callback != null)
                                callback.onSuccess(roomStateInfo);
                        } else {
                            String err_code = results.getString("err_code");
                            String err_msg = results.getString("err_msg");
                            // "kicked", "room_404" and "in_blacklist" each show err_msg and then
                            // close the whole room through closeActivity. Any other error code
                            // goes to the shared error display.
                            if (err_code.equalsIgnoreCase("kicked")) {
                                ToastUtils.getInstance().showToast(context, err_msg, Toast.LENGTH_SHORT).show();
                                closeActivity();
                            } else if (err_code.equalsIgnoreCase("room_404")) {

                                ToastUtils.getInstance().showToast(context, err_msg, Toast.LENGTH_SHORT).show();
                                closeActivity();
                            } else if (err_code.equalsIgnoreCase("in_blacklist")) {
                                ToastUtils.getInstance().showToast(context, err_msg, Toast.LENGTH_SHORT).show();
                                closeActivity();
                            } else {
                                MySingleton.INSTANCE.showErrorCode(context, results);
                            }
                            // onFail still runs after a forced close, with the error object.
                            // roomIn's handler then ignores every code except the password codes.
                            if (callback != null)
                                callback.onFail(results);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure only an error is shown, and the RoomInCallback is not
                // called.
                MySingleton.INSTANCE.showVolleyError(context, error);
            }
        });
        // This request passes 3 as the second argument of the retry policy. The calls that change
        // mic or seat state pass 0 instead.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Finishes entering a room. It branches on role (anchor or audience) and on room type (live or
     * voice) to show the matching fragment, set RoomManager's type and state, initialise the
     * presenter and restore PK or mic state. A null fragment for the chosen type closes the room
     * through onClose and returns early, before the activity is told that loading succeeded.
     */
    public void roomInSuc(String room_from) {
        RoomController.getInstance().setRoomIn(true);

        // A room_from of "1" skips resetting the speaker, unsubscribing from MQTT and ending PK.
        // Every other value, null included, runs that teardown.
        if (!TextUtils.equals("1", room_from)) {
            toggleSpeaker(true);
            unsubscribe();
            //取消pk匹配和非连麦功能
            if (getPkRoomHelper() != null) {
                getPkRoomHelper().clearTopic();
                PKRoomFragment pkRoomFragment = getPkRoomHelper().getPkRoomFragment();
                if (pkRoomFragment != null) {
                    pkRoomFragment.pkEnd();
                }
            }
            if (getPkHelper() != null) {
                getPkHelper().pkEnd();
            }
        }
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            if ("anchor".equals(roomManager.getRoomRole())) {
                // The anchor's room type comes from the anchor room type that roomIn stored. Only
                // an anchor who entered a live room gets "live", and every other anchor entry
                // takes the voice branch.
                if (ROOM_TYPE_LIVE.equals(roomManager.getRoomStateInfo().getAnchorRoomtype())) {
                    if (getLiveRoomFragment() == null) {
                        onClose();
                        return;
                    }
                    // If the fragment's activity already exists, the setup runs at once. Otherwise
                    // the same steps are registered as an onCreated callback and the fragment is
                    // shown so that it gets created and triggers them.
                    if (getLiveRoomFragment().getOnActivityCreated()) {
                        showLiveRoomFragment();
                        roomManager.setRoomType(ROOM_TYPE_LIVE);
                        getLiveRoomPresenter().initData(room_from);
                        showLiveRoom();
                        PkInfoData pkInfoData = roomManager.getRoomStateInfo().getPk_data();
                        // PK state is restored only for "friend" or "skill" PK with at least one
                        // PK user. In every other case pkComplete clears any PK UI.
                        if (pkInfoData != null && pkInfoData.getPk_user_list() != null && !pkInfoData.getPk_user_list().isEmpty() && (TextUtils.equals(pkInfoData.getPk_type(), "friend") || TextUtils.equals(pkInfoData.getPk_type(), "skill"))) {
                            getPkRoomHelper().initPKInfo(pkInfoData);
                        } else {
                            getPkRoomHelper().pkComplete();
                        }
                    } else {
                        getLiveRoomFragment().setFragmentOnActivityCreated(new FragmentOnActivityCreated() {
                            @Override
                            public void onCreated() {
                                roomManager.setRoomType(ROOM_TYPE_LIVE);
                                getLiveRoomPresenter().initData(room_from);
                                showLiveRoom();
                                PkInfoData pkInfoData = roomManager.getRoomStateInfo().getPk_data();
                                if (pkInfoData != null && pkInfoData.getPk_user_list() != null && !pkInfoData.getPk_user_list().isEmpty() && (TextUtils.equals(pkInfoData.getPk_type(), "friend") || TextUtils.equals(pkInfoData.getPk_type(), "skill"))) {
                                    getPkRoomHelper().initPKInfo(pkInfoData);
                                } else {
                                    getPkRoomHelper().pkComplete();
                                }
                            }
                        });
                        // The callback is registered before the fragment is shown, so it is in
                        // place before the fragment's activity-created event can fire.
                        showLiveRoomFragment();
                    }
                } else {
                    if (getVoiceRoomFragment() == null) {
                        onClose();
                        return;
                    }
                    // An anchor in a voice room also gets RoomStateType.ROOM_VOICE, and the anchor
                    // room type is set to "voice". anchorEnterVoice then sets the mic flag from
                    // userMicToggle.
                    if (getVoiceRoomFragment().getOnActivityCreated()) {
                        roomManager.setRoomType(ROOM_TYPE_VOICE);
                        roomManager.setRoomStateType(RoomStateType.ROOM_VOICE);
                        if (roomManager.getRoomStateInfo() != null) {
                            roomManager.getRoomStateInfo().setAnchorRoomtype(ROOM_TYPE_VOICE);
                        }
                        anchorEnterVoice();
                        getVoiceRoomPresenter().initData(room_from);
                        showVoiceRoom();
                    } else {
                        getVoiceRoomFragment().setFragmentOnActivityCreated(new FragmentOnActivityCreated() {
                            @Override
                            public void onCreated() {
                                roomManager.setRoomType(ROOM_TYPE_VOICE);
                                roomManager.setRoomStateType(RoomStateType.ROOM_VOICE);
                                if (roomManager.getRoomStateInfo() != null) {
                                    roomManager.getRoomStateInfo().setAnchorRoomtype(ROOM_TYPE_VOICE);
                                }
                                anchorEnterVoice();
                                getVoiceRoomPresenter().initData(room_from);
                                showVoiceRoom();
                            }
                        });
                        showVoiceRoomFragment();
                    }
                }
            } else if ("audience".equals(roomManager.getRoomRole())) {
                // An audience member needs the room state to choose between live and voice.
                // Without it the room is closed.
                if (roomManager.getRoomStateInfo() == null) {
                    onClose();
                    return;
                }
                // For audience members, is_live == 1 selects the live fragment, and any other
                // value selects the voice fragment.
                if (roomManager.getRoomStateInfo().getIs_live() == 1) {
                    if (getLiveRoomFragment() == null) {
                        onClose();
                        return;
                    }
                    if (getLiveRoomFragment().getOnActivityCreated()) {
                        showLiveRoomFragment();
                        roomManager.setRoomType(ROOM_TYPE_LIVE);
                        // reMicState turns the mic flag off and marks the user as not on the mic.
                        // It is skipped when RoomController reports an existing Zego room.
                        if (!RoomController.getInstance().isExistZegoRoom()) {
                            reMicState();
                        }
                        // The background and the loading indicator are set before initData, so the
                        // user sees a loading state while the stream connects.
                        getLiveRoomPresenter().getWidgetsHelper().setRoomBackground();
                        getLiveRoomPresenter().getWidgetsHelper().showLoading();

                        getLiveRoomPresenter().initData(room_from);
                        showLiveRoom();
                        PkInfoData pkInfoData = roomManager.getRoomStateInfo().getPk_data();
                        if (pkInfoData != null && pkInfoData.getPk_user_list() != null && !pkInfoData.getPk_user_list().isEmpty() && (TextUtils.equals(pkInfoData.getPk_type(), "friend") || TextUtils.equals(pkInfoData.getPk_type(), "skill"))) {
                            // Audience PK restore passes false as the second argument. It then
                            // tells the live fragment that loading is finished, because the PK
                            // view replaces the normal stream.
                            getPkRoomHelper().initPKInfo(pkInfoData, false);
                            if (getLiveRoomFragment() != null) {
                                getLiveRoomFragment().sendLoadingFinish();
                            }
                        } else {
                            getPkRoomHelper().pkComplete();
                        }
                    } else {
                        getLiveRoomFragment().setFragmentOnActivityCreated(new FragmentOnActivityCreated() {
                            @Override
                            public void onCreated() {
                                roomManager.setRoomType(ROOM_TYPE_LIVE);
                                if (!RoomController.getInstance().isExistZegoRoom()) {
                                    reMicState();
                                }
                                // The deferred path also clears loaded_video on the widgets helper
                                // before loading is shown again.
                                getLiveRoomPresenter().getWidgetsHelper().loaded_video = false;
                                getLiveRoomPresenter().getWidgetsHelper().setRoomBackground();
                                getLiveRoomPresenter().getWidgetsHelper().showLoading();

                                getLiveRoomPresenter().initData(room_from);
                                showLiveRoom();
                                PkInfoData pkInfoData = roomManager.getRoomStateInfo().getPk_data();
                                if (pkInfoData != null && pkInfoData.getPk_user_list() != null && !pkInfoData.getPk_user_list().isEmpty() && (TextUtils.equals(pkInfoData.getPk_type(), "friend") || TextUtils.equals(pkInfoData.getPk_type(), "skill"))) {
                                    getPkRoomHelper().initPKInfo(pkInfoData, false);
                                    if (getLiveRoomFragment() != null) {
                                        getLiveRoomFragment().sendLoadingFinish();
                                    }
                                } else {
                                    getPkRoomHelper().pkComplete();
                                }
                            }
                        });
                        showLiveRoomFragment();
                    }
                } else {
                    if (getVoiceRoomFragment() == null) {
                        onClose();
                        return;
                    }
                    if (getVoiceRoomFragment().getOnActivityCreated()) {
                        showVoiceRoomFragment();
                        roomManager.setRoomType(ROOM_TYPE_VOICE);
                        if (!RoomController.getInstance().isExistZegoRoom()) {
                            reMicState();
                        }
                        // Audience members who enter a voice room always have live PK state
                        // cleared, and any PkHelper session is ended.
                        getPkRoomHelper().pkComplete();
                        if (getPkHelper() != null) {
                            getPkHelper().pkEnd();
                        }
                        getVoiceRoomPresenter().initData(room_from);
                        showVoiceRoom();
                        // On API 23 and above, camera and microphone permission is requested
                        // together with request code 101 if either permission is missing. The
                        // activity receives the result.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(MyApplication.applicationContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                    || ContextCompat.checkSelfPermission(MyApplication.applicationContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                if (getActivity() != null) {
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 101);
                                }
                            }
                        }
                    } else {
                        getVoiceRoomFragment().setFragmentOnActivityCreated(new FragmentOnActivityCreated() {
                            @Override
                            public void onCreated() {
                                roomManager.setRoomType(ROOM_TYPE_VOICE);
                                if (!RoomController.getInstance().isExistZegoRoom()) {
                                    reMicState();
                                }
                                getPkRoomHelper().pkComplete();
                                if (getPkHelper() != null) {
                                    getPkHelper().pkEnd();
                                }
                                getVoiceRoomPresenter().initData(room_from);
                                showVoiceRoom();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (ContextCompat.checkSelfPermission(MyApplication.applicationContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                            || ContextCompat.checkSelfPermission(MyApplication.applicationContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                        if (getActivity() != null)
                                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 101);
                                    }
                                }
                            }
                        });
                        showVoiceRoomFragment();
                    }
                }
            }
        }
        // Runs as soon as the dispatch above returns. When setup was deferred to onCreated, the
        // activity is told about the success before that setup has run.
        if (getActivity() != null && getActivity() instanceof BaseRoomActivity) {
            ((BaseRoomActivity) getActivity()).onViewStreamLoadSuccess();//房间加载成功
        }
    }

    /**
     * Asks BaseRoomActivity to bring the live fragment forward. Other activity types do nothing
     * here.
     */
    private void showLiveRoomFragment() {
        if (getActivity() instanceof BaseRoomActivity) {
            ((BaseRoomActivity) getActivity()).showLiveRoom();
        }
    }

    /**
     * Asks BaseRoomActivity to bring the voice fragment forward. Other activity types do nothing
     * here.
     */
    private void showVoiceRoomFragment() {
        if (getActivity() instanceof BaseRoomActivity) {
            ((BaseRoomActivity) getActivity()).showVoiceRoom();
        }
    }

    public void showBeautyPanel() {
        getBaseRoomPresenter().getWidgetsHelper().showBeautyPanel(true);
    }

    /**
     * Switches the UI to the live room. It resets the speaker and mic for a user on the mic, tears
     * down voice-room dialogs and caches, and ends this user's seat video if they are not the
     * anchor. It then moves RoomManager to the live type and window layout. It returns at once if
     * the live fragment's activity is not created yet.
     */
    public void showLiveRoom() {
        try {
            if (getLiveRoomFragment() == null || !getLiveRoomFragment().getOnActivityCreated())
                return;
            // Marks the room entry step in RoomController with the value 2. showVoiceRoom sets the
            // same value.
            RoomController.getInstance().setIsEnteringRoom(2);
            toggleSpeaker(true);
            // For a user on the mic (ROOM_TALK), the mic button is shown. If userMicToggle is true
            // the mic is turned on and the UI shows the current mic flag, and otherwise the UI
            // shows the mic as off.
            if (RoomStateType.ROOM_TALK == RoomController.getInstance().getRoomManager().getRoomStateType()) {
                getLiveRoomPresenter().getWidgetsHelper().getRoomMessageView().showMicBtn();
                if (isUserMicToggle()) {
                    toggleMic(true);
                    onMicChecked(isMicOn());
                } else {
                    onMicChecked(false);
                }
            }
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null && roomManager.getRoomStateInfo() != null) {
                EventBusUtils.INSTANCE.hideVideoView();
            }
            if (getActivity() instanceof BaseRoomActivity) {
                getBaseRoomPresenter().getWidgetsHelper().hideBeautyPanel();
                if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                    VoiceWidgetsHelper widgetsHelper = getVoiceRoomPresenter().getWidgetsHelper();
                    if (widgetsHelper != null) {
                        widgetsHelper.dismissGiftPickerView();
                        widgetsHelper.getRoomVoiceView().hideDialog();
                        widgetsHelper.getRoomVoiceView().clearCache();
                        widgetsHelper.getRoomMessageView().hideDialog();
                        if (widgetsHelper.isRoomVoiceVideoViewInit())
                            widgetsHelper.getRoomVoiceVideoView().clear();
                        RoomVoiceMic roomVoiceMic = widgetsHelper.getRoomVoiceMic();
                        if (roomVoiceMic != null)
                            roomVoiceMic.clearCache();//清理麦上用户缓存
                        // Only a non-anchor who has seat video running ends it when leaving the
                        // voice view. An anchor's flag is handled further down instead.
                        if (!RoomController.getInstance().isAnchor() && isVideoPlaying) {
                            endVideo(getSeat());
                        }
                    }
                }
                PopMenuView.getInstance().close(getActivity());
            }
            if (roomManager != null) {
                roomManager.setRoomType(ROOM_TYPE_LIVE);
                roomManager.changeViewToWindow();
                roomManager.voiceToLiveConfirm();
                // For an anchor whose voice-room video was running, only the video icon on the
                // voice view is reset, and the flag is cleared. No end-video request is sent.
                if ("anchor".equals(roomManager.getRoomRole())) {
                    if (isVideoPlaying) {
                        if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                            //语音房开播最小化只改图标
                            getVoiceRoomPresenter().getWidgetsHelper().getRoomVoiceView().changeMyVideoIcon(-1, false);
                        }
                        isVideoPlaying = false;
                    }
                }
            }
        } catch (Exception e) {
            // If any step above throws, RoomManager is still switched to the live type and window
            // layout, so the room type does not stay out of step with the fragment already shown.
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                roomManager.setRoomType(ROOM_TYPE_LIVE);
                roomManager.changeViewToWindow();
                roomManager.voiceToLiveConfirm();
            }
            e.printStackTrace();
        }
    }

    /**
     * Switches the UI to the voice room. It hides the beauty panel, clears the live-room dialogs,
     * user list and action list, closes the popup menu, then sets RoomManager to the voice type
     * and full-screen layout. It returns at once if the voice fragment's activity is not created.
     */
    public void showVoiceRoom() {
        try {
            if (getVoiceRoomFragment() == null || !getVoiceRoomFragment().getOnActivityCreated())
                return;
            RoomController.getInstance().setIsEnteringRoom(2);
            if (getActivity() instanceof BaseRoomActivity) {
                getBaseRoomPresenter().getWidgetsHelper().hideBeautyPanel();
                if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated()) {
                    WidgetsHelper widgetsHelper = getLiveRoomPresenter().getWidgetsHelper();
                    if (widgetsHelper != null) {
                        widgetsHelper.dismissGiftPickerView();
                        widgetsHelper.getRoomMessageView().hideDialog();
                        widgetsHelper.getRoomUserList().clearCache(true);
                        widgetsHelper.getRoomActionList().clearCache();//清理页面缓存
                        widgetsHelper.getRoomActionList().hideDialog();//切换成语音页面，隐藏用户操作面板
                    }
                }
                PopMenuView.getInstance().close(getActivity());
            }
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                roomManager.setRoomType(ROOM_TYPE_VOICE);
                roomManager.changeViewToFullScreen();
            }
        } catch (Exception e) {
            // If any step above throws, RoomManager is still moved to the voice type and
            // full-screen layout.
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                roomManager.setRoomType(ROOM_TYPE_VOICE);
                roomManager.changeViewToFullScreen();
            }
            e.printStackTrace();
        }
    }


    /**
     * 被禁播处理
     */
    public void beEndedVideo() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        roomManager.beEndedVideo();
    }

    /**
     * Moves an audience member from voice to live when the server announces a broadcast. Any
     * PkHelper session is ended, the live fragment is shown, the message is passed on through
     * fromVoice, and RoomManager is told. It does nothing if the room is already live.
     */
    public void changeToLiveAudience(Msg msg) {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null && ROOM_TYPE_LIVE.equals(roomManager.getRoomType()))
            return;
        if (getLiveRoomFragment() == null) {
            onClose();
            return;
        }
        if (getLiveRoomFragment().getOnActivityCreated()) {
            if (getPkHelper() != null) {
                getPkHelper().pkEnd();
            }
            showLiveRoomFragment();
            showLiveRoom();
            fromVoice(msg);
            RoomController.getInstance().getRoomManager().changeToLiveAudience();
        } else {
            getLiveRoomFragment().setFragmentOnActivityCreated(new FragmentOnActivityCreated() {
                @Override
                public void onCreated() {
                    if (getPkHelper() != null) {
                        getPkHelper().pkEnd();
                    }
                    showLiveRoom();
                    fromVoice(msg);
                    RoomController.getInstance().getRoomManager().changeToLiveAudience();
                }
            });
            showLiveRoomFragment();
        }
    }

    /**
     * Moves an audience member from live to voice when the broadcast ends. Unlike
     * changeToLiveAudience, it does not check the current type first, so a repeated call runs the
     * switch again.
     */
    public void changeToVoiceAudience(Msg msg) {
        if (getVoiceRoomFragment() == null) {
            onClose();
            return;
        }
        if (getVoiceRoomFragment().getOnActivityCreated()) {
            getPkRoomHelper().pkComplete();
            if (getPkHelper() != null) {
                getPkHelper().pkEnd();
            }
            showVoiceRoomFragment();
            showVoiceRoom();
            fromLive(msg);
            RoomController.getInstance().getRoomManager().changeToVoiceAudience();
        } else {
            getVoiceRoomFragment().setFragmentOnActivityCreated(new FragmentOnActivityCreated() {
                @Override
                public void onCreated() {
                    getPkRoomHelper().pkComplete();
                    if (getPkHelper() != null) {
                        getPkHelper().pkEnd();
                    }
                    showVoiceRoom();
                    fromLive(msg);
                    RoomController.getInstance().getRoomManager().changeToVoiceAudience();
                }
            });
            showVoiceRoomFragment();
        }
    }

    /**
     * 切换语音
     */
    public void changeToVoice() {
        // The video container is made INVISIBLE, which keeps its layout space, while the voice
        // container is shown. Then any PK match and session are cancelled, and endLive(false) asks
        // the server to end the broadcast without closing the room.
        getBaseRoomPresenter().getWidgetsHelper().getContainer().setVisibility(View.INVISIBLE);
        getBaseRoomPresenter().getWidgetsHelper().getContainerVoice().setVisibility(View.VISIBLE);
        if (getPkRoomHelper() != null) {
            getPkRoomHelper().cancelMatching();
            getPkRoomHelper().pkComplete();
        }
        endLive(false);
    }

    /**
     * 切换视频
     */
    public void changeToLive() {
        // Starting a broadcast is refused while seat video is playing. The toast asks the user to
        // close the video first.
        if (isVideoPlaying) {
            ToastUtils.getInstance().showToast("请关闭视频后再开始直播！");
            return;
        }
        // Both containers are made GONE so the start-live layout can take the screen. It is opened
        // in voice mode, which tells it the broadcast starts from a voice room.
        getBaseRoomPresenter().getWidgetsHelper().getContainer().setVisibility(View.GONE);
        getBaseRoomPresenter().getWidgetsHelper().getContainerVoice().setVisibility(View.GONE);
        if (getActivity() instanceof BaseRoomActivity) {
            StartLiveLayout startLiveLayout = ((BaseRoomActivity) getActivity()).getStartLiveLayout();
            if (startLiveLayout != null) {
                startLiveLayout.show(ROOM_TYPE_VOICE);
                startLiveLayout.setVisibility(View.VISIBLE);
            }
        }
        RoomController.getInstance().getRoomManager().changToLive();
    }

    /**
     * Reverses changeToLive when the start-live layout is dismissed. The voice container comes
     * back, the layout is hidden, and RoomManager cancels the switch to live.
     */
    public void closeFromVoice() {
        getBaseRoomPresenter().getWidgetsHelper().getContainerVoice().setVisibility(View.VISIBLE);
        if (getActivity() instanceof BaseRoomActivity) {
            StartLiveLayout startLiveLayout = ((BaseRoomActivity) getActivity()).getStartLiveLayout();
            if (startLiveLayout != null) {
                startLiveLayout.setVisibility(View.GONE);
            }
        }
        RoomController.getInstance().getRoomManager().cancelToLive();
    }

    /**
     * The message is passed on only when the voice fragment exists and its activity is created.
     * Otherwise it is dropped.
     */
    public void fromLive(Msg msg) {
        if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated())
            getVoiceRoomPresenter().fromLive(msg);
    }

    /**
     * The message is passed on only when the live fragment exists and its activity is created.
     * Otherwise it is dropped.
     */
    public void fromVoice(Msg msg) {
        if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated())
            getLiveRoomPresenter().fromVoice(msg);
    }

    public void unsubscribe() {
        MqttReceiver.getInstance().unSubscribe();
    }

    /**
     * Asks the server to start broadcasting, with flags for the current video and beauty setup.
     * For example, with video playing and BeautyStyle "XIANGXIN" the parameters are
     * "&video=1&beauty=3". Any other style except "UNKNOW" sends no beauty parameter.
     */
    public void startLive(final boolean isClickSubscribe, final String type) {
        StringBuilder param = new StringBuilder();
        if (isVideoPlaying) {
            param.append("&video=1");
        }
        if (TextUtils.equals(MyApplication.BeautyStyle, "XIANGXIN")) {
            param.append("&beauty=3");
        } else if (TextUtils.equals(MyApplication.BeautyStyle, "UNKNOW")) {
            param.append("&beauty=0");
        }
        String url = ApiUtils.getApiRoomStartLive(param.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject results = MySingleton.INSTANCE.decodeRealJson(getActivity(), response);
                    if (results != null) {
                        if (results.getString("status").equalsIgnoreCase("ok")) {//ok
                            Msg msg = JSON.parseObject(results.toString(), Msg.class);
                            // On "ok" the whole result is parsed as a Msg and passed on with the
                            // caller's type. That type decides whether the broadcast starts in
                            // place or switches from voice.
                            startLiveSuccess(isClickSubscribe, type, msg);
                        } else {
                            String err_code = results.getString("err_code");
                            String err_msg = results.getString("err_msg");
                            // "uid_or_token_err" is deliberately left with no handling here.
                            if (err_code.equalsIgnoreCase("uid_or_token_err")) {
                            } else if (err_code.equalsIgnoreCase("kicked")) {
                                ToastUtils.getInstance().showToast(getActivity(), err_msg, Toast.LENGTH_LONG).show();
                                // For "kicked", a toast and an info popup are shown, and
                                // dismissing the popup finishes the activity.
                                PopInfoView.getInstance().setText(err_msg).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        getActivity().finish();
                                    }
                                }).show(getActivity());
                            } else {
                                switch (err_code) {
                                    // "no_auth" opens RoomAuthDialog when the activity can host
                                    // it. "no_face_auth" offers a confirm popup that opens
                                    // AuthFaceActivity. Any other code shows err_msg if it is not
                                    // null.
                                    case "no_auth":
                                        if (getActivity() instanceof AppCompatActivity) {
                                            RoomAuthDialog roomAuthDialog = new RoomAuthDialog();
                                            roomAuthDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "RoomAuthDialog");
                                        }
                                        break;
                                    case "no_face_auth":
                                        PopConfirmView.getInstance().setText(err_msg).setTitle("人脸比对").setYesClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                getActivity().startActivity(new Intent(getActivity(), AuthFaceActivity.class));
                                            }
                                        }).setYesText("去比对").show(getActivity());
                                        break;
                                    default:
                                        if (err_msg != null) {
                                            PopInfoView.getInstance().setText(err_msg).show(getActivity());
                                        }
                                        break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.INSTANCE.showVolleyError(getActivity(), error);
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Performs the same steps as the live-type branch of the three-argument overload: subscribe,
     * set the live state, hide the start-live layout, turn on the mic and publish, then show the
     * video container and hide the voice container.
     */
    private void startLiveSuccess() {
        if (getLiveRoomFragment() == null) {
            onClose();
            return;
        }
        getLiveRoomPresenter().subscribe();
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        roomManager.setRoomStateType(RoomStateType.ROOM_LIVE);
        if (roomManager.getRoomStateInfo() != null) {
            roomManager.getRoomStateInfo().setAnchorRoomtype(BaseRoomHelper.ROOM_TYPE_LIVE);
        }
        if (getActivity() instanceof BaseRoomActivity) {
            ((BaseRoomActivity) getActivity()).getStartLiveLayout().setVisibility(View.GONE);
        }
        toggleMic(true);
        roomManager.startPublishing();
        roomManager.trtcStartPublish();
        roomManager.trtcMuteLocalVideo(false);
        if (getBaseRoomPresenter().getWidgetsHelper().getContainer().getVisibility() != View.VISIBLE) {
            getBaseRoomPresenter().getWidgetsHelper().getContainer().setVisibility(View.VISIBLE);//设置视频的view
        }
        if (getBaseRoomPresenter().getWidgetsHelper().getContainerVoice().getVisibility() == View.VISIBLE) {
            getBaseRoomPresenter().getWidgetsHelper().getContainerVoice().setVisibility(View.GONE);//隐藏语音的view
        }
        if (getLiveRoomFragment().getOnActivityCreated()) {
            getLiveRoomPresenter().getWidgetsHelper().hideAllLoading();
        }
    }

    /**
     * Applies a successful start-live reply. "live" starts publishing and shows the video
     * container. "voice" turns the camera on, ends PK matching, and switches the UI from the voice
     * fragment to the live fragment. Any other type only subscribes, marks ROOM_LIVE and turns on
     * the mic.
     */
    private void startLiveSuccess(final boolean isClickSubscribe, final String type, final Msg msg) {
        if (getLiveRoomFragment() == null) {
            onClose();
            return;
        }
        getLiveRoomPresenter().subscribe();
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        roomManager.setRoomStateType(RoomStateType.ROOM_LIVE);
        if (roomManager.getRoomStateInfo() != null) {
            roomManager.getRoomStateInfo().setAnchorRoomtype(BaseRoomHelper.ROOM_TYPE_LIVE);
        }
        if (getActivity() instanceof BaseRoomActivity) {
            ((BaseRoomActivity) getActivity()).getStartLiveLayout().setVisibility(View.GONE);
        }
        // The mic is turned on for every type before the branches, so the anchor is audible as
        // soon as publishing starts.
        toggleMic(true);
        if (BaseRoomHelper.ROOM_TYPE_LIVE.equals(type)) {
            roomManager.startPublishing();
            roomManager.trtcStartPublish();
            roomManager.trtcMuteLocalVideo(false);
            if (getBaseRoomPresenter().getWidgetsHelper().getContainer().getVisibility() != View.VISIBLE) {
                getBaseRoomPresenter().getWidgetsHelper().getContainer().setVisibility(View.VISIBLE);//设置视频的view
            }
            if (getBaseRoomPresenter().getWidgetsHelper().getContainerVoice().getVisibility() == View.VISIBLE) {
                getBaseRoomPresenter().getWidgetsHelper().getContainerVoice().setVisibility(View.GONE);//隐藏语音的view
            }
            if (getLiveRoomFragment().getOnActivityCreated()) {
                getLiveRoomPresenter().getWidgetsHelper().hideAllLoading();
            }
        } else if (BaseRoomHelper.ROOM_TYPE_VOICE.equals(type)) {
            roomManager.enableCamera(true);
            roomManager.trtcMuteLocalVideo(false);

            if (getPkHelper() != null) {
                // Matching is cancelled and PK ended only when a PkHelper exists. The live
                // fragment's context is used for the cancel request.
                RoomHelper.INSTANCE.cancelMatching(getLiveRoomFragment().getContext());
                getPkHelper().pkEnd();
            }
            if (getLiveRoomFragment().getOnActivityCreated()) {
                showLiveRoomFragment();
                /*准备发起直播到到语音间*/
                showLiveRoom();
                fromVoice(msg);
                // Container visibility is set again 50 ms later, after showLiveRoom and fromVoice
                // have run. Whatever those calls changed is then overwritten with video shown and
                // voice hidden.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getBaseRoomPresenter().getWidgetsHelper().getContainer().getVisibility() != View.VISIBLE) {
                            getBaseRoomPresenter().getWidgetsHelper().getContainer().setVisibility(View.VISIBLE);//设置视频的view
                        }
                        if (getBaseRoomPresenter().getWidgetsHelper().getContainerVoice().getVisibility() == View.VISIBLE) {
                            getBaseRoomPresenter().getWidgetsHelper().getContainerVoice().setVisibility(View.GONE);//隐藏语音的view
                        }
                    }
                }, 50);
                getLiveRoomPresenter().getWidgetsHelper().hideAllLoading();
            } else {
                getLiveRoomFragment().setFragmentOnActivityCreated(new FragmentOnActivityCreated() {
                    @Override
                    public void onCreated() {
                        showLiveRoom();
                        fromVoice(msg);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getBaseRoomPresenter().getWidgetsHelper().getContainer().getVisibility() != View.VISIBLE) {
                                    getBaseRoomPresenter().getWidgetsHelper().getContainer().setVisibility(View.VISIBLE);//设置视频的view
                                }
                                if (getBaseRoomPresenter().getWidgetsHelper().getContainerVoice().getVisibility() == View.VISIBLE) {
                                    getBaseRoomPresenter().getWidgetsHelper().getContainerVoice().setVisibility(View.GONE);//隐藏语音的view
                                }
                            }
                        }, 50);
                        getLiveRoomPresenter().getWidgetsHelper().hideAllLoading();
                    }
                });
                showLiveRoomFragment();
            }
        }
    }

    /**
     * Asks the server to end the broadcast. finishRoom true closes the whole room. false resets
     * the connect-mic animation and PK matching, then switches to the voice fragment when the
     * reply has a "msg", or only tells RoomManager otherwise.
     */
    public void endLive(final boolean finishRoom) {
        String url = ApiUtils.getApiRoomEndLive("&id=" + RoomController.getInstance().getRoomManager().getRoomId());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject results = MySingleton.INSTANCE.decodeRealJson(getActivity(), response);
                    if (results != null) {
                        String status = results.getString("status");
                        // The PK timer is stopped and any PK dialog dismissed for any decoded
                        // reply, success or error.
                        MyApplication.getInstance().stopPkTimeCount();
                        PkRoomHelper pkRoomHelper = getPkRoomHelper();
                        if (pkRoomHelper != null) {
                            pkRoomHelper.dismissPKDialog();
                        }

                        if (status.equalsIgnoreCase("ok")) {//ok
                            if (finishRoom) {
                                closeActivity();
                            } else {
                                if (getLiveRoomPresenter() != null && getLiveRoomPresenter().getWidgetsHelper() != null && getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated()) {
                                    RoomMicView roomMicView = getLiveRoomPresenter().getWidgetsHelper().getRoomMicView();
                                    if (roomMicView != null) {
                                        roomMicView.setConnectMicAnimation(0);
                                    }
                                    RoomHelper.INSTANCE.cancelMatching(getLiveRoomFragment().getContext());
                                }
                                if (results.has("msg")) {
                                    Msg msg = JSON.parseObject(results.toString(), Msg.class);
                                    // A missing voice fragment closes the room even though the
                                    // broadcast ended successfully.
                                    if (getVoiceRoomFragment() == null) {
                                        onClose();
                                        return;
                                    }
                                    if (getVoiceRoomFragment().getOnActivityCreated()) {
                                        showVoiceRoomFragment();
                                        /*准备向语音间发通知*/
                                        showVoiceRoom();
                                        fromLive(msg);
                                        RoomController.getInstance().getRoomManager().changeToVoice();
                                    } else {
                                        getVoiceRoomFragment().setFragmentOnActivityCreated(new FragmentOnActivityCreated() {
                                            @Override
                                            public void onCreated() {
                                                showVoiceRoom();
                                                fromLive(msg);
                                                RoomController.getInstance().getRoomManager().changeToVoice();
                                            }
                                        });
                                        showVoiceRoomFragment();
                                    }
                                } else {
                                    RoomController.getInstance().getRoomManager().changeToVoice();
                                }
                            }
                        } else {
                            String err_code = results.getString("err_code");
                            String err_msg = results.getString("err_msg");
                            if (err_code.equalsIgnoreCase("uid_or_token_err")) {
                            } else if (err_code.equalsIgnoreCase("kicked")) {
                                ToastUtils.getInstance().showToast(getActivity(), err_msg, Toast.LENGTH_SHORT).show();
                                PopInfoView.getInstance().setText(err_msg).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        getActivity().finish();
                                    }
                                }).show(getActivity());
                            } else {
                                ToastUtils.getInstance().showToast(getActivity(), err_msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure closes the room whatever the value of finishRoom, then stops
                // the PK timer and dismisses the PK dialog.
                MySingleton.INSTANCE.showVolleyError(getActivity(), error);
                closeActivity();
                MyApplication.getInstance().stopPkTimeCount();
                PkRoomHelper pkRoomHelper = getPkRoomHelper();
                if (pkRoomHelper != null) {
                    pkRoomHelper.dismissPKDialog();
                }
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Tells the server this user left and drops any seat locally first. For example, room 123 with
     * seat 2 sends "&id=123&created_in_action=" followed by the state value and then "&seat=2".
     * The parameters are built before downMemberVideo resets the state type, so they carry the
     * state before leaving.
     */
    public void roomOut() {
        RoomController.getInstance().setRoomIn(false);
        String param = "&id=" + RoomController.getInstance().getRoomManager().getRoomId() + "&created_in_action=" + RoomController.getInstance().getRoomManager().getRoomStateType().getValue();
        // A seat of 0 or less leaves the seat parameter out.
        if (seat > 0) {
            param += "&seat=" + seat;
        }
        String url = ApiUtils.getApiRoomOut(param);
        downMemberVideo();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.INSTANCE.showVolleyError(getActivity(), error);
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }


    public int getSeat() {
        return seat;
    }

    public boolean isUserMicToggle() {
        return userMicToggle;
    }

    public void setUserMicToggle(boolean userMicToggle) {
        this.userMicToggle = userMicToggle;
    }

    public Map<Integer, TalkUserList.SeatData> getNewTalkMap() {
        return new_talk_map;
    }

    public Map<Integer, TalkUserList.SeatData> getOldTalkMap() {
        return old_talk_map;
    }

    public Map<Integer, TalkUserList.SeatData> getSeatMap() {
        return seat_map;
    }

    public Map<String, String> getVolume_map() {
        return volume_map;
    }

    public boolean isVideoPlaying() {
        return isVideoPlaying;
    }

    /**
     * Replaces the cached mic list with an empty TalkUserList.
     */
    public void initTalkUserList() {
        talkUserList = new TalkUserList();
    }

    /**
     * Clears the muted-user set so every user is heard again.
     */
    public void initRoomProperty() {
        if (volume_map != null) volume_map.clear();
    }

    /**
     * Parses a mic list pushed as JSON text and applies it. Text that cannot be parsed is logged
     * and ignored, and the cached list is kept.
     */
    public void refreshMicList(String micContent) {
        try {
            TalkUserList refreshMicList = JSON.parseObject(micContent, TalkUserList.class);
            if(refreshMicList != null){
                setMicList(refreshMicList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 邀请上麦
     */
    public void inviteMic(long uid) {
        // Seat 0 makes inviteMicBySeat leave out the seat parameter, so the server picks the seat.
        inviteMicBySeat(uid, 0);
    }

    /**
     * Sends a mic invitation to uid, adding the seat only when it is greater than 0. A decoded
     * reply shows a confirmation toast, and nothing else changes locally.
     */
    public void inviteMicBySeat(final long uid, final int seat) {
        try {
            String url;
            String param = "&id=" + RoomController.getInstance().getRoomManager().getRoomId() + "&uid=" + uid;
            if (seat > 0) param += "&seat=" + seat;
            url = ApiUtils.getApiRoomInviteTalk(param);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        JSONObject results = MySingleton.INSTANCE.decodeJson(activity, response);
                        if (results != null) {
                            ToastUtils.getInstance().showToast("邀请已发送");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    MySingleton.INSTANCE.showVolleyError(activity, error);
                }
            });
            // Passes 0 in the retry position, as the other mic and seat actions do.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1f));
            MySingleton.INSTANCE.addToRequestQueue(jsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The flag is stored before RoomManager is called, so isbSpeakerOn reflects the request even
     * if the manager call throws.
     */
    public void toggleSpeaker(boolean on) {
        bSpeakerOn = on;
        RoomController.getInstance().getRoomManager().toggleSpeaker(on);
    }

    public boolean isbSpeakerOn() {
        return bSpeakerOn;
    }

    /**
     * Reaches the voice view only when the voice fragment is created and has a voice view. In a
     * live room this call does nothing.
     */
    public void closeMicVoice() {
        if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
            if (getVoiceRoomPresenter().getWidgetsHelper().getRoomVoiceView() != null) {
                getVoiceRoomPresenter().getWidgetsHelper().getRoomVoiceView().closeMic();
            }
        }
    }

    /**
     * Calls publishQualityUpdate on the voice view, under the same guards as closeMicVoice.
     */
    public void openMicVoice() {
        if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
            if (getVoiceRoomPresenter().getWidgetsHelper().getRoomVoiceView() != null) {
                getVoiceRoomPresenter().getWidgetsHelper().getRoomVoiceView().publishQualityUpdate();
            }
        }
    }

    /**
     * 麦
     */
    public boolean isMicOn() {
        return bMicOn;
    }

    /**
     * Updates the local flag and RoomManager together. reMicState, anchorEnterVoice and
     * downMemberVideo change only the flag.
     */
    public void toggleMic(boolean on) {
        bMicOn = on;
        RoomController.getInstance().getRoomManager().toggleMic(on);
    }

    public boolean isOnMic() {
        return bOnMic;
    }

    /**
     * 麦克风被选中
     */
    public void onMicChecked(boolean isChecked) {
        if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated()) {
            getLiveRoomPresenter().getWidgetsHelper().getRoomMessageView().setMicStatus(isChecked);
        }
        if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
            getVoiceRoomPresenter().getWidgetsHelper().getRoomMessageView().setMicStatus(isChecked);
        }
    }

    /**
     * Stores whether the user holds a seat and updates the take-mic state on both fragments when
     * they are created.
     */
    public void changeOnMic(boolean bOnMic) {
        this.bOnMic = bOnMic;
        if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated()) {
            getLiveRoomPresenter().getWidgetsHelper().getRoomMessageView().takeMicStatus(bOnMic);
        }
        if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
            getVoiceRoomPresenter().getWidgetsHelper().getRoomMessageView().takeMicStatus(bOnMic);
        }
    }

    /**
     * 设置麦位列表
     */
    public void setMicList(TalkUserList refreshMicList) {
        if(refreshMicList != null) {
            try {
                //直接赋值
                talkUserList = refreshMicList;
                RoomController.getInstance().getRoomManager().trtcUpdateUserInfoList(refreshMicList);
                if (ROOM_TYPE_LIVE.equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                    if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated())//视频房
                        initOnMicList();
                } else if (ROOM_TYPE_VOICE.equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                    if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                        RoomVoiceView roomVoiceView = getVoiceRoomPresenter().getWidgetsHelper().getRoomVoiceView();
                        if (roomVoiceView != null) {
                            roomVoiceView.updateMicList(refreshMicList);//语音房
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * In a voice room with a created fragment, passes the seat video state from the list to the
     * voice view. Any exception is logged.
     */
    private void setOpenSeatVideo(TalkUserList refreshMicList) {
        try {
            if (refreshMicList != null) {
                if (ROOM_TYPE_VOICE.equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                    if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                        RoomVoiceView roomVoiceView = getVoiceRoomPresenter().getWidgetsHelper().getRoomVoiceView();
                        if (roomVoiceView != null) {
                            roomVoiceView.setOpenSeatVideo(refreshMicList);//语音房
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TalkUserList getMicList() {
        return talkUserList;
    }

    /**
     * 初始化中麦位列表状态
     */
    private void initOnMicList() {
        try {
            if (getLiveRoomPresenter() != null && getLiveRoomPresenter().getWidgetsHelper() != null && talkUserList != null) {
                WidgetsHelper widgetsHelper = getLiveRoomPresenter().getWidgetsHelper();
                RoomMicView roomMicView = widgetsHelper.getRoomMicView();
                if (roomMicView != null) {
                    roomMicView.updateWebGameTalkList(talkUserList);
                    if (RoomController.getInstance().isAnchor()) {
                        roomMicView.setConnectMicAnimation(talkUserList.getWant_talk_count());
                        return;
                    }
                }
                widgetsHelper.getRoomUserList().updateHostVolume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the seat list for roomId. In a voice room the seat map is cleared before the reply
     * is decoded, on success and on error alike, so stale seats never remain.
     */
    public void getMicList(String roomId) {
        String url = ApiUtils.getApiRoomSeatListData("&id=" + roomId);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (ROOM_TYPE_VOICE.equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                        if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                            RoomVoiceView roomVoiceView = getVoiceRoomPresenter().getWidgetsHelper().getRoomVoiceView();
                            if (roomVoiceView != null)
                                roomVoiceView.clearSeatMap();
                        }
                    }
                    JSONObject results = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                    if (results != null) {
                        TalkUserList talkUserList = JSON.parseObject(results.toString(), TalkUserList.class);
                        if (talkUserList != null) {
                            setMicList(talkUserList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.INSTANCE.showVolleyError(getActivity(), error);
                if (ROOM_TYPE_VOICE.equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                    if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                        RoomVoiceView roomVoiceView = getVoiceRoomPresenter().getWidgetsHelper().getRoomVoiceView();
                        if (roomVoiceView != null)
                            roomVoiceView.clearSeatMap();
                    }
                }
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.INSTANCE.addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 上传美颜参数
     */
    public void uploadBeautyConfig(Map<String, String> map) {
        String value = new Gson().toJson(map);
        if (!TextUtils.equals(MyApplication.BeautyStyle, "XIANGXIN")) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        StringBuilder urlParam = new StringBuilder();
        String postParam = "";
        if (TextUtils.equals(MyApplication.BeautyStyle, "XIANGXIN")) {
            headers.put("value", value);
            urlParam.append("&key=");
            urlParam.append("android_beauty_param_faceunity");
            urlParam.append("&value=");
            urlParam.append(value);
            postParam = "&key=" + "android_beauty_param_faceunity";
        }
        // getPostApiCommon returns two parts: index 0 goes into the URL and index 1 is sent as the
        // "_sign" header.
        String[] sig = ApiUtils.getPostApiCommon(urlParam.toString());
        headers.put("_sign", sig[1]);
        String url = ApiUtils.getApiUserSettingCreate(sig[0], postParam);
        NormalPostRequest normalPostRequest = new NormalPostRequest(url, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject results = MySingleton.INSTANCE.decodeJson(activity, response);
                    if (results != null) {
                        ToastUtils.getInstance().showToast("上传成功！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.INSTANCE.showVolleyError(activity, error);
            }
        }, headers);
        normalPostRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1f));
        MySingleton.INSTANCE.getRequestQueue().add(normalPostRequest);
    }

    /**
     * 下载美颜参数
     */
    public void downloadBeautyConfig() {
        String param = "android_beauty_param_faceunity";
        String url = ApiUtils.getApiUserInfo(param);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject results = MySingleton.INSTANCE.decodeJson(activity, response);
                    if (results != null) {
                        if (TextUtils.isEmpty(results.getString("android_beauty_param_faceunity"))) {
                            ToastUtils.getInstance().showToast("您未保存过配置！");
                        } else {
                            FURenderManager.INSTANCE.downloadBeauty(activity, results, TRTCApiManager.getInstance().getBeautyManager());
                            ToastUtils.getInstance().showToast("下载配置成功！");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.INSTANCE.showVolleyError(activity, error);
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Marks the mic as off and the user as not on the mic. RoomManager's mic is not changed.
     */
    public void reMicState() {
        bMicOn = false;
        changeOnMic(bMicOn);
    }

    /**
     * Sets the anchor's mic flag from userMicToggle. changeOnMic then receives the same value, so
     * a true toggle also marks the anchor as on the mic.
     */
    public void anchorEnterVoice() {
        if (isUserMicToggle()) {
            bMicOn = true;
        } else {
            bMicOn = false;
        }
        changeOnMic(bMicOn);
    }

    /**
     * Opens the mic on the mic seat unless RoomController reports a voice room, where the mic
     * starts closed.
     */
    public void upMemberVideo() {
        upMemberVideo(!RoomController.getInstance().isVoice() ? true : false);
    }

    /**
     * Joins the stream as a speaker, sets ROOM_TALK and applies reverb before any audio goes out.
     * In a non-voice room it also updates the mic UI, then turns the mic on or off as asked and
     * marks the user as on the mic.
     */
    public void upMemberVideo(boolean open_mic) {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        roomManager.joinLive();
        roomManager.setRoomStateType(RoomStateType.ROOM_TALK);
        roomManager.trtcReverbType(PreferenceManager.getInstance().getUserReverb()); // 挂麦之前配置混响

        if (!roomManager.isVoiceRoom()) {
            if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated())
                getLiveRoomPresenter().getWidgetsHelper().getRoomMessageView().takeMicStatus(true);
            onMicChecked(true);
        }
        //上麦后设置麦克风开关
        toggleMic(open_mic);
        changeOnMic(true);
    }

    /**
     * Leaves the mic. It ends seat video first, restoring the voice background or big view if the
     * video shown was this user's own. It then stops publishing, replays remote streams, leaves
     * the speaker role, resets the state type and hides motion views.
     */
    public void downMemberVideo() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            if (isVideoPlaying) {
                roomManager.endVideo();
                // An empty current video stream id means the user's own video was the one shown,
                // so the background or big view is restored.
                if (TextUtils.isEmpty(roomManager.getCurrentPlayingVideoStreamID())) {
                    if (roomManager.isVoiceRoom()) {
                        showVoiceRoomBG();
                    } else {
                        roomManager.showBigView();
                    }
                }
            }
            roomManager.stopPublish();
            roomManager.rePlay();
            roomManager.disJoinLive();
            roomManager.setRoomStateType(RoomStateType.STATE_UNKNOWN);
            roomManager.setIsClickConntectMic(false);
            if (roomManager.isVoiceRoom()) {
                if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                    getVoiceRoomPresenter().getWidgetsHelper().hideMotionView();
                }
            } else {
                if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated()) {
                    WidgetsHelper widgetsHelper = getLiveRoomPresenter().getWidgetsHelper();
                    if (widgetsHelper != null) {
                        widgetsHelper.hideMotionView();
                        widgetsHelper.getRoomMicView().setConnectMicViewState();
                        widgetsHelper.getRoomMessageView().takeMicStatus(false);
                    }
                }
            }
        }
        // The mic flag is set back to true so the next seat starts with the mic on, while the user
        // is marked as off the mic.
        bMicOn = true;
        changeOnMic(false);
    }

    /**
     * Handles being removed from the mic by the server. It shows a popup on the top activity, then
     * uses the voice or live teardown depending on the room type.
     */
    public void beOffMic(String err_msg, String title) {
        PopInfoView popInfoView = PopInfoView.getInstance();
        Activity topActivity = MyApplication.getInstance().getTopActivityStance();
        if (topActivity != null) {
            popInfoView.setText(err_msg).setTitle(title).show(topActivity);
        }

        if (RoomController.getInstance().getRoomManager().isVoiceRoom()) {
            downMemberVideoVoice();
        } else {
            downMemberVideo();
        }
    }

    /**
     * Passes -1 so closeUserMic uses this helper's own seat when it has one.
     */
    public void closeUserMic(long uid) {
        closeUserMic(uid, -1);
    }

    /**
     * Asks the server to take myUid off the mic. The seat comes from the argument when it is
     * greater than 0, then from this.seat when that is greater than 0, and otherwise is left out.
     * If the target is this user, the local seat is torn down, and the returned list is applied
     * either way.
     */
    public void closeUserMic(final long myUid, int seat) {
        String param = "&id=" + RoomController.getInstance().getRoomManager().getRoomId() + "&uid=" + myUid;
        if (seat > 0) {
            param += "&seat=" + seat;
        } else if (this.seat > 0) {
            param += "&seat=" + this.seat;
        }
        String url = ApiUtils.getApiRoomEndTalk(param);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject results = MySingleton.INSTANCE.decodeJson(activity, response);
                    if (results != null) {
                        if (myUid == PreferenceManager.getInstance().getUserId()) {
                            if (RoomController.getInstance().getRoomManager().isVoiceRoom()) {
                                downMemberVideoVoice();
                            } else {
                                downMemberVideo();
                            }
                        }
                        TalkUserList talkUserList = JSON.parseObject(results.toString(), TalkUserList.class);
                        if (talkUserList != null) {
                            Log.e("closeUserMic", "getMicList want_count:" + talkUserList.getWant_talk_count());
                            setMicList(talkUserList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.INSTANCE.showVolleyError(activity, error);
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.INSTANCE.addToRequestQueue(jsonObjectRequest);
    }

    /**
     * The mic is turned off in RoomManager before leaving, then the mic button is shown unchecked.
     */
    public void downMemberVideoVoice() {
        toggleMic(false);
        downMemberVideo();
        onMicChecked(false);
    }

    /**
     * Looks up this user in the cached seat list and joins with that seat's mute flag. There is no
     * break, so every matching entry triggers a call.
     */
    public void doUpMemberVideo() {
        if (talkUserList != null) {
            for (TalkUserList.SeatData seatData : talkUserList.getSeat_list()) {
                if (seatData.getUid() == PreferenceManager.getInstance().getUserId()) {
                    doUpMemberVideo(seatData.getSeat(), seatData.getMute());
                }
            }
        }
    }

    /**
     * Marks the seat mute state on the voice view if it is ready. The user joins the mic only when
     * not already in ROOM_TALK, so a repeated call does not rejoin. A mute of 0 opens the mic, and
     * any other value keeps it closed.
     */
    public void doUpMemberVideo(int seat, int mute) {
        if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
            getVoiceRoomPresenter().getWidgetsHelper().getRoomVoiceView().setMuteMic(seat);
        }
        if (RoomController.getInstance().getRoomManager().getRoomStateType() != RoomStateType.ROOM_TALK) {
            userMicToggle = true;
            upMemberVideo(mute == 0 ? true : false);
        }
    }

    /**
     * Handles a mic invitation. A user already waiting (ROOM_WANT_TALK) goes straight onto the
     * mic. Otherwise a confirm popup is shown, closing itself after 10 s, and accepting it joins
     * the offered seat or any seat when seat is 0 or less.
     */
    public void beInvitedMic(final int seat) {
        if (RoomController.getInstance().getRoomManager().getRoomStateType() == RoomStateType.ROOM_WANT_TALK) {
            doUpMic(PreferenceManager.getInstance().getUserId());
            return;
        }
        // A popup that is already open blocks new invitations until it is dismissed or times out.
        if (invite_dialog == null) {
            invite_dialog = PopConfirmView.getInstance();
            invite_dialog.setNoAutoDismiss();
            if (RoomController.getInstance().isVoice()) {
                invite_dialog.setLayoutId(R.layout.customview_popconfirmview2);
                invite_dialog.setTitle(activity.getResources().getString(R.string.voice_room_mic_be_invited));
                invite_dialog.setText(activity.getResources().getString(R.string.room_mic_be_invited_tips));
            } else {
                invite_dialog.setText(activity.getResources().getString(R.string.room_mic_be_invited));
            }
            invite_dialog.setYesText(activity.getResources().getString(R.string.room_mic_be_invited_ok))
                    .setNoText(activity.getResources().getString(R.string.room_mic_be_invited_cancel))
                    .setYesClickListener(new NoDoubleClickListener(1 * 1000) {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (seat > 0) {
                                doUpMicBySeat(PreferenceManager.getInstance().getUserId(), seat);
                            } else {
                                doUpMic(PreferenceManager.getInstance().getUserId());
                            }
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            invite_dialog = null;
                        }
                    });
            invite_dialog.show(activity);
            // Any earlier pending timeout is removed before the new one is posted, so one timer
            // runs per popup.
            handler.removeMessages(MESSAGE_WHAT_DELAY_CLOSE_INVITE_DIALOG);
            handler.sendEmptyMessageDelayed(MESSAGE_WHAT_DELAY_CLOSE_INVITE_DIALOG, TIME_DELAY_CLOSE_DIALOG);
        }
    }

    public void doUpMic(long userId) {
        doUpMic(userId, null);
    }

    /**
     * Requests a seat for userId. A non-empty pl marks a game seat. The connect-mic flag is set
     * while the request is in flight and cleared when it fails or cannot be decoded.
     */
    public void doUpMic(long userId, String pl) {
        final RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager == null) {
            return;
        }
        roomManager.setIsClickConntectMic(true);
        String param = "&id=" + roomManager.getRoomId() + "&uid=" + userId;
        if (!TextUtils.isEmpty(pl)) {
            param += "&is_game=1&game_seat=" + pl;
        }
        String url = ApiUtils.getApiRoomStartTalk(param);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject results = MySingleton.INSTANCE.decodeJson(activity, response);
                    if (results != null) {
                        TalkUserList talkUserList = JSON.parseObject(results.toString(), TalkUserList.class);
                        roomManager.setStreamId(talkUserList.getStream_id());
                        int seat = 0;
                        int mute = 0;
                        // The reply is applied and searched for this user's seat only when it
                        // contains "master_seat_data". Otherwise seat stays 0 and the fallback
                        // below is used.
                        if (results.has("master_seat_data")) {
                            Log.e("doUpMic", "getMicList want_count:" + talkUserList.getWant_talk_count());
                            setMicList(talkUserList);
                            List<TalkUserList.SeatData> seat_list = talkUserList.getSeat_list();
                            if (seat_list != null) {
                                for (TalkUserList.SeatData data : seat_list) {
                                    if (data.getUid() == PreferenceManager.getInstance().getUserId()) {
                                        seat = data.getSeat();
                                        mute = data.getMute();
                                        break;
                                    }
                                }
                            }
                        }
                        // With a seat found, it is stored and used directly. Otherwise
                        // doUpMemberVideo() scans the cached list, which was not updated in the
                        // no-"master_seat_data" case.
                        if (seat > 0) {
                            BaseRoomHelper.this.seat = seat;
                            doUpMemberVideo(seat, mute);
                        } else {
                            doUpMemberVideo();
                        }
                    } else {
                        roomManager.setIsClickConntectMic(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    roomManager.setIsClickConntectMic(false);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.INSTANCE.showVolleyError(activity, error);
                roomManager.setIsClickConntectMic(false);
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1f));
        MySingleton.INSTANCE.addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Requests a specific seat and sends video=1 if seat video is playing. On success the seat is
     * stored, the list applied, and the mic joined with that seat's mute flag. For example, seat 3
     * listed with mute 1 joins with the mic closed.
     */
    public void doUpMicBySeat(final long userId, final int seat) {
        final RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager == null) {
            return;
        }
        roomManager.setIsClickConntectMic(true);
        String param = "&id=" + roomManager.getRoomId() + "&uid=" + userId + "&seat=" + seat;
        if (isVideoPlaying) {
            param += "&video=1";
        }
        String url = ApiUtils.getApiRoomStartTalk(param);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject results = MySingleton.INSTANCE.decodeJson(activity, response);
                    if (results != null) {
                        TalkUserList talkUserList = JSON.parseObject(results.toString(), TalkUserList.class);
                        RoomManager roomManager = RoomController.getInstance().getRoomManager();
                        if (roomManager != null) {
                            roomManager.setStreamId(talkUserList.getStream_id());
                        }
                        BaseRoomHelper.this.seat = seat;
                        if (talkUserList != null) {
                            setMicList(talkUserList);
                            List<TalkUserList.SeatData> seat_list = talkUserList.getSeat_list();
                            if (seat_list != null) {
                                int mute = 0;
                                for (TalkUserList.SeatData data : seat_list) {
                                    if (data.getSeat() == BaseRoomHelper.this.seat) {
                                        mute = data.getMute();
                                        break;
                                    }
                                }
                                doUpMemberVideo(BaseRoomHelper.this.seat, mute);
                            }
                        }
                    } else {
                        roomManager.setIsClickConntectMic(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    roomManager.setIsClickConntectMic(false);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.INSTANCE.showVolleyError(activity, error);
                roomManager.setIsClickConntectMic(false);
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1f));
        MySingleton.INSTANCE.addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Lets the anchor accept a user's mic request. The room id is sent as both id and room_id with
     * created_from=agree, and the returned list is applied.
     */
    public void agreeUserMic(final long userId) {
        String roomId = RoomController.getInstance().getRoomManager().getRoomId();
        String param = "&id=" + roomId + "&uid=" + userId;
        param += "&room_id=" + roomId;
        param += "&created_from=agree";
        String url = ApiUtils.getApiRoomStartTalk(param);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject results = MySingleton.INSTANCE.decodeJson(activity, response);
                    if (results != null) {
                        TalkUserList talkUserList = JSON.parseObject(results.toString(), TalkUserList.class);
                        if (talkUserList != null) {
                            Log.e("agreeUserMic", "getMicList want_count:" + talkUserList.getWant_talk_count());
                            setMicList(talkUserList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.INSTANCE.showVolleyError(activity, error);
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1f));
        MySingleton.INSTANCE.addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Accepts or refuses a join request for userId, using the agree or refuse endpoint with the
     * same parameters. Only errors are surfaced.
     */
    public void agreeJoin(boolean isAgree, final long userId) {
        String url;
        String param = "&to_uid=" + userId + "&id=" + RoomController.getInstance().getRoomManager().getRoomId();
        if (isAgree) {
            url = ApiUtils.getApiRoomAgreeJoin(param);
        } else {
            url = ApiUtils.getApiRoomRefuseJoin(param);
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    MySingleton.INSTANCE.decodeJson(activity, response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.INSTANCE.showVolleyError(activity, error);
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1f));
        MySingleton.INSTANCE.addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 同意主动下麦
     *
     * @param toUid 用户Id
     */
    public void agreeDownlineTask(final String toUid) {
        // The room id is sent as both room_id and id.
        String roomId = RoomController.getInstance().getRoomManager().getRoomId();
        String param = "&to_uid=" + toUid + "&room_id=" + roomId + "&id=" + roomId;
        String url = ApiUtils.getApiRoomAgreeDownlineTask(param);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    MySingleton.INSTANCE.decodeJson(activity, response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.INSTANCE.showVolleyError(activity, error);
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1f));
        MySingleton.INSTANCE.addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 自动上麦
     */
    public void upUserMic(int seat) {
        this.seat = seat;
        if (activity != null && !activity.isFinishing())
            RoomController.getInstance().getBaseRoomHelper().getBaseRoomPresenter().getWidgetsHelper().getVlBigView().setVisibility(View.VISIBLE);
        RoomController.getInstance().getBaseRoomHelper().upMemberVideo();
    }

    /**
     * Asks the server to open video on seat. On success RoomManager starts voice-room or live
     * video, then switches to custom capture with FaceUnity when the style is "XIANGXIN", updates
     * the seat icon, and sets isVideoPlaying. The flag stays false if the request fails.
     */
    public void startVideo(final int seat) {
        final RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager == null) {
            ToastUtils.getInstance().showToast(activity, "开启视频失败");
            return;
        }
        String url = ApiUtils.getApiRoomStartVideo("&id=" + roomManager.getRoomId() + "&uid=" + PreferenceManager.getInstance().getUserId() + "&seat=" + seat);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject results = MySingleton.INSTANCE.decodeJson(activity, response);
                    if (results != null) {
                        RoomManager roomManager = RoomController.getInstance().getRoomManager();
                        if (roomManager != null) {
                            if (roomManager.isVoiceRoom()) {
                                roomManager.startVoiceVideo();
                            } else {
                                roomManager.startVideo();
                            }
                            if (TextUtils.equals(MyApplication.BeautyStyle, "XIANGXIN")) {
                                RoomApiManager.trtcSetCustomVideoCapture();
                                FUHelper.INSTANCE.initBuild(MyApplication.applicationContext);
                            }
                            if (roomManager.isVoiceRoom()) {
                                if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                                    VoiceRoomPresenter voiceRoomPresenter = getVoiceRoomPresenter();
                                    RoomVoiceView roomVoiceView = voiceRoomPresenter.getWidgetsHelper().getRoomVoiceView();
                                    roomVoiceView.changeMyVideoIcon(seat, true);
                                    hideVoiceRoomBG();
                                }
                            } else {
                                if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated()) {
                                    LiveRoomPresenter liveRoomPresenter = getLiveRoomPresenter();
                                    RoomMicView roomMicView = liveRoomPresenter.getWidgetsHelper().getRoomMicView();
                                    roomMicView.changeMyVideoIcon(seat, true);
                                }
                            }
                            isVideoPlaying = true;
                        } else {
                            // Reached when the reply decodes but RoomManager has gone in the
                            // meantime.
                            ToastUtils.getInstance().showToast(activity, "开启视频失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.INSTANCE.showVolleyError(activity, error);
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.INSTANCE.addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Stops video locally first and updates the seat icon, then tells the server. A failed request
     * only shows an error, and the local video stays stopped.
     */
    public void endVideo(final int seat) {
        final RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager == null) {
            ToastUtils.getInstance().showToast(activity, "关闭视频失败");
            return;
        }

        // An empty current stream id means the user's own video was shown, so the voice background
        // is restored before the video stops.
        if (TextUtils.isEmpty(roomManager.getCurrentPlayingVideoStreamID())) {//停止当前播放为自己的视频，显示背景图
            showVoiceRoomBG();
        }
        roomManager.endVideo();

        if (roomManager.isVoiceRoom()) {
            if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                VoiceRoomPresenter voiceRoomPresenter = getVoiceRoomPresenter();
                RoomVoiceView roomVoiceView = voiceRoomPresenter.getWidgetsHelper().getRoomVoiceView();
                roomVoiceView.changeMyVideoIcon(seat, false);
            }
        } else {
            if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated()) {
                LiveRoomPresenter liveRoomPresenter = getLiveRoomPresenter();
                RoomMicView roomMicView = liveRoomPresenter.getWidgetsHelper().getRoomMicView();
                roomMicView.changeMyVideoIcon(seat, false);
            }
        }
        String url = ApiUtils.getApiRoomEndVideo("&id=" + roomManager.getRoomId() + "&uid=" + PreferenceManager.getInstance().getUserId() + "&seat=" + seat);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    MySingleton.INSTANCE.decodeJson(activity, response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.INSTANCE.showVolleyError(activity, error);
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.INSTANCE.addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Shows the voice presenter's background only when the voice fragment is created.
     */
    public void showVoiceRoomBG() {
        if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
            VoiceRoomPresenter voiceRoomPresenter = getVoiceRoomPresenter();
            if (voiceRoomPresenter != null) {
                voiceRoomPresenter.showBG();
            }
        }
    }

    /**
     * Hides the voice presenter's background only when the voice fragment is created.
     */
    public void hideVoiceRoomBG() {
        if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
            if (getVoiceRoomPresenter() != null) {
                getVoiceRoomPresenter().hideBG();
            }
        }
    }

    /**
     * Handles publish-quality events. Voice rooms refresh the voice view, and live rooms check the
     * published stream against the seat list.
     */
    public void publishQualityUpdate(String streamId) {
        if (RoomController.getInstance().isVoice()) {
            if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                if (getVoiceRoomPresenter() != null && getVoiceRoomPresenter().getWidgetsHelper().getRoomVoiceView() != null) {
                    getVoiceRoomPresenter().getWidgetsHelper().getRoomVoiceView().publishQualityUpdate();
                }
            }
        } else {
            publishMicUpdateForSeat(streamId);
        }
    }

    /**
     * Room ids match owner user ids, so user 42 in room "42" is the owner, and an owner whose mic
     * flag is off has that off state applied again. Any other user whose stream is on a seat has
     * the speaking animation updated. If no seat carries the stream, the mic is turned off.
     */
    private void publishMicUpdateForSeat(String streamId) {
        String roomId = String.valueOf(PreferenceManager.getInstance().getUserId());
        if (roomId.equals(RoomController.getInstance().getRoomManager().getRoomId())) {//用户自己为房主
            if (!isMicOn()) {
                toggleMic(isMicOn());
            }
        } else {
            TalkUserList talkUserList = getMicList();
            if (talkUserList == null) {
                return;
            }

            List<TalkUserList.SeatData> seat_list = talkUserList.getSeat_list();
            if (seat_list == null) {
                return;
            }

            for (TalkUserList.SeatData seatData : seat_list) {
                if (seatData != null && TextUtils.equals(streamId, seatData.getStream_id())) {
                    if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated()) {
                        getLiveRoomPresenter().getWidgetsHelper().getRoomMicView().updateAnimation(seatData, true);
                    }
                    return;
                }
            }

            toggleMic(false);
        }
    }

    /**
     * Voice rooms send the stream's volume through the event bus, and live rooms set the volume
     * for each stream.
     */
    public void playQualityUpdate(String streamId) {
        if (RoomController.getInstance().isVoice()) {//语音
            EventBusUtils.INSTANCE.playVolumeByStream(streamId);
        } else {//视频
            playVolumeUpdateForSeat(streamId);
        }
    }

    /**
     * Sets each played stream's volume to 100 or to 0. The host stream is muted when the room id
     * is in the muted set. The PK host is left alone while PK audio is closed. A seat stream is
     * muted when its uid is in the muted set, and a stream that matches no seat is set to 0.
     */
    private void playVolumeUpdateForSeat(String streamId) {
        int defaultVolume = 100;
        if (streamId.equals(RoomController.getInstance().getRoomManager().getHostStreamId())) {
            String roomId = RoomController.getInstance().getRoomManager().getRoomId();
            boolean isRemove = isCloseUserVolume(roomId);
            if (isRemove)
                defaultVolume = 0;
            RoomController.getInstance().getRoomManager().setPlayVolume(defaultVolume, streamId);
        } else if (TextUtils.equals(streamId, RoomController.getInstance().getRoomManager().getPkHostStreamId())) {
            if (RoomController.getInstance().isClosePkAudio()) {
                return;
            }
            RoomController.getInstance().getRoomManager().setPlayVolume(defaultVolume, streamId);
        } else {
            TalkUserList talkUserList = getMicList();
            if (talkUserList == null) {
                return;
            }

            List<TalkUserList.SeatData> seat_list = talkUserList.getSeat_list();
            if (seat_list == null) {
                return;
            }

            for (TalkUserList.SeatData seatData : seat_list) {
                if (seatData != null && TextUtils.equals(streamId, seatData.getStream_id())) {
                    if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated()) {
                        getLiveRoomPresenter().getWidgetsHelper().getRoomMicView().updateAnimation(seatData, false);
                    }
                    boolean isRemove = isCloseUserVolume(String.valueOf(seatData.getUid()));
                    if (isRemove)
                        defaultVolume = 0;
                    RoomController.getInstance().getRoomManager().setPlayVolume(defaultVolume, streamId);
                    return;
                }
            }

            MqttReceiver.getInstance().showLogMsg("BaseRoomHelper setVolume:'0'\nstreamID:" + streamId);
            RoomController.getInstance().getRoomManager().setPlayVolume(0, streamId);
        }
    }

    /**
     * Handles per-user level reports. Voice rooms send the raw level to the event bus. Live rooms
     * mute or unmute remote users and drive the seat level animation. For example, level 40 from a
     * muted user shows 0, and an unmuted one shows 40.
     */
    public void updateAudioVolumeIndication(String userId, int level) {
        boolean isRemove = isCloseUserVolume(userId);
        int volume = isRemove ? 0 : level;

        if (RoomController.getInstance().isVoice()) {//语音
            //处理音量动画
            EventBusUtils.INSTANCE.playVolumeByUid(userId, level);
        } else {//视频
            if (!TextUtils.equals(userId, String.valueOf(PreferenceManager.getInstance().getUserId()))) {
                if (TextUtils.equals(userId, RoomController.getInstance().getRoomManager().getHostUid())) {
                    RoomController.getInstance().getRoomManager().muteRemoteAudioStream(userId, isRemove);
                } else if (TextUtils.equals(String.valueOf(userId), RoomController.getInstance().getRoomManager().getPkHostUid())) {
                    if (RoomController.getInstance().isClosePkAudio()) {
                        return;
                    }
                    // The PK host's stream is always unmuted unless PK audio is closed, and the
                    // muted set is ignored for it.
                    RoomController.getInstance().getRoomManager().muteRemoteAudioStream(userId, false);
                } else {
                    TalkUserList talkUserList = getMicList();
                    if (talkUserList == null) {
                        return;
                    }

                    List<TalkUserList.SeatData> seat_list = talkUserList.getSeat_list();
                    if (seat_list == null) {
                        return;
                    }

                    for (TalkUserList.SeatData seatData : seat_list) {
                        if (TextUtils.equals(userId, String.valueOf(seatData.getUid()))) {
                            if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated()) {
                                // 上麦用户音量变化
                                getLiveRoomPresenter().getWidgetsHelper().getRoomMicView().updateAudioVolumeIndication(seatData, volume, false);
                            }

                            // 上麦用户音频属性
                            RoomController.getInstance().getRoomManager().muteRemoteAudioStream(userId, isRemove);

                            break;
                        }
                    }
                }
            } else {
                // Reports about this user are ignored when this user is the host. Otherwise the
                // level updates this user's own seat animation.
                if (TextUtils.equals(userId, RoomController.getInstance().getRoomManager().getHostUid())) {
                    return;
                }

                TalkUserList talkUserList = getMicList();
                if (talkUserList == null) {
                    return;
                }

                List<TalkUserList.SeatData> seat_list = talkUserList.getSeat_list();
                if (seat_list == null) {
                    return;
                }

                for (TalkUserList.SeatData seatData : seat_list) {
                    if (PreferenceManager.getInstance().getUserId() == seatData.getUid()) {
                        if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated()) {
                            // 自己音量属性变化
                            getLiveRoomPresenter().getWidgetsHelper().getRoomMicView().updateAudioVolumeIndication(seatData, volume, true);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Hands back-press handling to the fragment for the current type, compared without regard to
     * case. It returns false when that fragment is missing or not created.
     */
    public boolean onBackPressed() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (ROOM_TYPE_LIVE.equalsIgnoreCase(roomManager.getRoomType())) {
            if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated())
                return getLiveRoomFragment().onBackPressed();
        } else if (ROOM_TYPE_VOICE.equalsIgnoreCase(roomManager.getRoomType())) {
            if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated())
                return getVoiceRoomFragment().onBackPressed();
        }
        return false;
    }

    /**
     * Minimises the room into a floating window. It is refused, still returning true, while a web
     * game or match-3 game is running. Otherwise it marks the float, runs a partial close that
     * keeps the room session, finishes the activity and drops the activity reference.
     */
    public boolean finishActivity() {
        if (RoomHelper.INSTANCE.isInRoomWebGame()) { //正在游戏中
            ToastUtils.getInstance().showToast("当前正在游戏中！无法最小化房间！");
            return true;
        }
        if (RoomHelper.INSTANCE.isInRoomMatch3Game()) {
            return true;
        }

        RoomHelper.INSTANCE.updateRoomWebGameStatusFloatingActivity();

        RoomController.getInstance().setNeedFloat(true);
        onClose(false);
        if (getActivity() != null) {
            getActivity().finish();
        }
        setActivity(null);
        return true;
    }

    public void onClose() {
        onClose(true);
    }

    /**
     * Tears down the room UI. isCloseAll true also resets session state, logs out, leaves the room
     * on the server and marks RoomController closed. false keeps the session for the floating
     * window but still stops sounds and gifts, detaches RoomManager from the activity and releases
     * the fragments.
     */
    public void onClose(boolean isCloseAll) {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (isCloseAll) {
            new_talk_map = new HashMap<>();
            old_talk_map = new HashMap<>();
            seat_map = new HashMap<>();
            volume_map.clear();
            isVideoPlaying = false;
            setUserMicToggle(true);
            roomManager.logoutRoom();
            roomManager.releaseViewLive();
            roomManager.getRoomBeanList().clear();//清除房间列表信息
            unsubscribe();
            // Runs before the state type is reset further down, so the leave request still reports
            // the state the user was in.
            roomOut();
            RoomStickerGiftView.INSTANCE.release();
            roomManager.setRoomStateType(RoomStateType.STATE_UNKNOWN);
            RoomMusicManager.INSTANCE.destory();
            EventBusUtils.INSTANCE.updateRankPkImage(2);
        }

        RoomSoundPool.INSTANCE.stopAll();
        GiftEffectMusicManager.getInstance().stopAll();
        RoomGiftsManager.getInstance().clear();
        roomManager.setActivity(null);
        roomManager.removeAllView();

        // Live widgets are destroyed and the fragment reference dropped only if its activity was
        // created. A fragment that was never created stays referenced.
        if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated()) {
            if (getLiveRoomPresenter().getWidgetsHelper().getmExecutorService() != null)
                getLiveRoomPresenter().getWidgetsHelper().getmExecutorService().shutdownNow();
            if (getLiveRoomPresenter().getWidgetsHelper() != null)
                getLiveRoomPresenter().getWidgetsHelper().onDestroy();
            setLiveRoomFragment(null);
        }

        PkRoomHelper pkRoomHelper = getPkRoomHelper();
        if (pkRoomHelper != null) {
            PKRoomFragment pkRoomFragment = pkRoomHelper.getPkRoomFragment();
            if (pkRoomFragment != null && pkRoomFragment.getOnActivityCreated()) {
                pkRoomHelper.setPkRoomFragment(null);
            }
        }

        if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
            if (getVoiceRoomPresenter().getWidgetsHelper() != null)
                getVoiceRoomPresenter().getWidgetsHelper().onDestroy();
            setVoiceRoomFragment(null);
        }

        if (isCloseAll)
            RoomController.getInstance().setClose(true);
    }


    /**
     * Checks whether uid is in the muted set, comparing with TextUtils.equals, which is null-safe.
     * It is equivalent to a key lookup done as a scan.
     */
    public boolean isCloseUserVolume(String uid) {
        Map<String, String> map = getVolume_map();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String mapKey = entry.getKey();
            if (TextUtils.equals(mapKey, uid)) {
                Log.w(TAG, "------isCloseUserVolume--------uid:" + uid);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an empty string when no RoomManager exists, which callers treat like the user's own
     * video being shown.
     */
    public String getCurrentPlayingVideoStreamID() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            return roomManager.getCurrentPlayingVideoStreamID();
        }
        return "";
    }

    /**
     * True only when a host stream id is known and it is the stream currently shown as video.
     */
    public boolean isHostVideoPlaying() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            String streamID = roomManager.getHostStreamId();
            if (!TextUtils.isEmpty(streamID)) {
                if (TextUtils.equals(roomManager.getCurrentPlayingVideoStreamID(), streamID)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param isClose true 关闭该用户音量，false 恢复该用户音量
     */
    public void openOrCloseUserVolume(String uid, boolean isClose) {
        if (isClose) {
            Map<String, String> map = getVolume_map();
            if (map != null) {
                map.put(uid, uid);
            }
        } else {
            for (Iterator<Map.Entry<String, String>> it = getVolume_map().entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, String> entry = it.next();
                String mapKey = entry.getKey();
                if (TextUtils.equals(mapKey, uid)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Handles only the invitation timeout, closing the popup if it is still open.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case (MESSAGE_WHAT_DELAY_CLOSE_INVITE_DIALOG):
                    if (invite_dialog != null) {
                        invite_dialog.close(activity);
                        invite_dialog = null;
                    }
                    break;
            }
        }
    }


    public void showLoading() {

    }

    /**
     * Result of startEnterRoom. onSuccess gets the parsed room state, and onFail gets the decoded
     * error object for any status other than "ok".
     */
    public interface RoomInCallback {
        void onSuccess(RoomStateInfo obj);

        void onFail(JSONObject obj);
    }

    /**
     * The anchor gets a confirm popup, and accepting it ends PK or matching and switches the room
     * to voice instead of closing it. Everyone else closes the room at once. Activities other than
     * BaseRoomActivity do nothing.
     */
    public void closeRoom() {
        if (getActivity() instanceof BaseRoomActivity) {
            if (RoomController.getInstance().isAnchor()) {
                //主播退出房间，切换语音房，关闭房间弹窗提示
                PopConfirmView.getInstance()
                        .setTitle(getActivity().getString(R.string.room_close_title))
                        .setText(getActivity().getString(R.string.room_close_confirm))
                        .setYesClickListener(new NoDoubleClickListener(1 * 1000) {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // PkRoomHelper is checked first, so when it is in PK mode PkHelper
                                // is not ended.
                                if (getActivity() instanceof BaseActivity) {
                                    //pk中的处理
                                    if (getPkRoomHelper() != null && getPkRoomHelper().isPKMode()) {
                                        RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper().pkComplete();
                                    } else if (getPkHelper() != null && getPkHelper().isPkMode()) {
                                        RoomController.getInstance().getBaseRoomHelper().getPkHelper().pkEnd();
                                    }
                                    //取消匹配
                                    if (getPkRoomHelper() != null)
                                        getPkRoomHelper().cancelMatching();
                                    //主播从视频直接到语音房
                                    RoomController.getInstance().getBaseRoomHelper().changeToVoice();
                                }
                            }
                        }).setOnNoClickListener(new NoDoubleClickListener(1 * 1000) {
                    @Override
                    public void onNoDoubleClick(View v) {

                    }
                }).show(getActivity());
            } else {
                closeActivity();
            }
        }
    }

    /**
     * Fully closes the room session, then finishes the activity and drops the reference. onClose
     * runs even when no activity is set.
     */
    public void closeActivity() {
        onClose();
        if (getActivity() != null) {
            getActivity().finish();
            setActivity(null);
        }
    }


}
