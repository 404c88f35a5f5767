/*
 * Shows another user's skills in a bottom-sheet dialog and sends a gift against the skill the user
 * picks. The dialog first shows the list passed in its arguments, then getData refreshes that list
 * and today's count from the server. sendGift chooses the room context from the video-chat and PK
 * state, then posts a gift-log request. On success the dialog closes, the stored coin balance and
 * any PK score are updated, and the local gift effect plays in the room's message view. The "uid"
 * argument must be non-zero; otherwise neither request is sent.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.CreateInType;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.GiftData;
import com.pelvonor.chat.model.SkillListData;
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.GiftChatEntity;
import com.pelvonor.chat.modules.chatroom.widget.RoomMessageView;
import com.pelvonor.chat.modules.chatroom.widget.adapter.AnchorPerformanceAdapter;
import com.pelvonor.chat.modules.room.Helper.AWidgetsHelper;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter;
import com.pelvonor.chat.utils.ApiUtils;
import com.cydatra.huanxin.R;

import java.util.List;

import org.json.JSONObject;

public class AnchorPerformanceDialog extends AppCompatDialogFragment {
    private Dialog dialog;
    private AnchorPerformanceAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TextView mCount;

    /**
     * Target user id read from the "uid" argument; 0 means unset, and both getData and sendGift
     * return early on it.
     */
    private long mUid;
    private String mName;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog and its content view are built here rather than in onCreateView, so every
        // view below is looked up on the dialog itself.
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_anchor_performance);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // getWindow can return null, in which case the dialog keeps the style's default placement
        // and animation.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.giftDialogAnim);
        }

        mCount = dialog.findViewById(R.id.count);
        mRecyclerView = dialog.findViewById(R.id.dialog_recyclerview);
        // The adapter receives this fragment as well as the activity.
        mAdapter = new AnchorPerformanceAdapter(this, getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        // The argument list is shown at once; getData later replaces it only if the server returns
        // a non-empty list.
        if (getArguments() != null) {
            mUid = getArguments().getLong("uid", 0);
            List<SkillListData> list = getArguments().getParcelableArrayList("list");
            if (list != null && list.size() != 0) {
                mAdapter.addAll(list);
            }

            mName = getArguments().getString("name");
        }

        // With no name, the title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(mName)) {
            TextView mTitle = dialog.findViewById(R.id.dialog_title);
            mTitle.setText(String.format(getActivity().getResources().getString(R.string.setting_performance_name), mName));
        }

        // getData must run after mUid is read from the arguments; called earlier, it would see 0
        // and send nothing.
        getData();
        return dialog;
    }

    /**
     * Convenience overload that always sends as a non-magic-box gift.
     */
    public void sendGift(String giftId, String skillId) {
        sendGift(giftId, skillId, false);
    }

    public void sendGift(String giftId, String skillId, boolean isMagicBox) {
        if (TextUtils.isEmpty(giftId) || TextUtils.isEmpty(skillId) || mUid == 0) {
            return;
        }

        // The activity is captured at call time and used by the response callback to decode the
        // reply.
        FragmentActivity mActivity = getActivity();

        long roomId;
        String createIn;
        // Room context: in an active video chat the target uid is the room id. During PK, if the
        // target is the PK host, the target uid is again the room id. Otherwise the current room's
        // id is used.
        if (AvChatViewController.Companion.get().isEstablish()) {
            roomId = mUid;
            createIn = CreateInType.VIDEO_CHAT.getValue();
        } else {
            // Compared as strings because the host uid is held as text; for example, mUid 123
            // against host "123" sends room_id=123.
            if (isPkSend() && TextUtils.equals(String.valueOf(mUid), RoomController.getInstance().getRoomManager().getPkHostUid())) {
                roomId = mUid;
                createIn = CreateInType.ROOM.getValue();
            } else {
                roomId = getRoomId();
                createIn = CreateInType.ROOM.getValue();
            }
        }

        // Each fragment starts with '&' and ApiUtils builds the full URL around it; the gift
        // number is always 1.
        StringBuilder buffer = new StringBuilder();
        buffer.append("&gift_id=").append(giftId); // 礼物id
        buffer.append("&created_from=").append("skill"); // 来自
        buffer.append("&skill_id=").append(skillId);
        buffer.append("&to_uid=").append(mUid); // 对方id
        buffer.append("&room_id=").append(roomId); // 房间id
        buffer.append("&number=").append(1); // 礼物数量
        buffer.append("&sm_id=").append(MyApplication.getSMID());
        buffer.append("&created_in=").append(createIn);
        buffer.append("&created_in_id=").append(roomId);
        // Tagged as a PK send whenever the room is in PK mode, whoever the target is.
        if (isPkSend()) {
            buffer.append("&created_in_event=").append("pk");
        }

        String url = buffer.toString();
        // For a magic box, a second created_from=bag follows the skill value already in the query.
        if (isMagicBox) {
            url += "&created_from=bag";
        }

        url = ApiUtils.getApiGiftLogCreate(url);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                // A null result from decodeJson ends the callback with the dialog still open.
                JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(mActivity, response);
                if (jsonObject == null) {
                    return;
                }

                // The dialog is dismissed before "msg" is parsed, so it closes even if the later
                // steps fail or return.
                dismiss();
                GiftData giftData = JSON.parseObject(jsonObject.getString("msg"), GiftData.class);
                if (giftData == null || giftData.getData() == null) {
                    return;
                }

                // The server's coin count replaces the stored balance.
                if (giftData.getData().getUser() != null) {
                    long coins = giftData.getData().getUser().getCoins();
                    UserHelper.INSTANCE.setCoins(coins);
                }

                // Only one helper gets the PK score: the PK helper if it is in PK mode, else the
                // PK-room helper if that one is.
                if (giftData.getData().getPk_score_data() != null) {
                    if (RoomController.getInstance().getBaseRoomHelper() != null &&
                            RoomController.getInstance().getBaseRoomHelper().getPkHelper() != null &&
                            RoomController.getInstance().getBaseRoomHelper().getPkHelper().isPkMode()) {

                        RoomController.getInstance().getBaseRoomHelper().getPkHelper().updatePkScoreData(giftData.getData().getPk_score_data());
                    } else if (RoomController.getInstance().getBaseRoomHelper() != null &&
                            RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper() != null &&
                            RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper().isPKMode()) {

                        RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper().updatePkScoreData(giftData.getData().getPk_score_data());
                    }
                }

                // Built from the raw "msg" text and the parsed room id.
                GiftChatEntity giftChatEntity = new GiftChatEntity(giftData.getRoom_id(), jsonObject.get("msg").toString());
                if (giftChatEntity.getGiftModel() != null && giftChatEntity.getGiftModel() != null) {

                    // Each link down to RoomMessageView may be null; any missing link silently
                    // skips the effect.
                    BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                    if (baseRoomHelper != null) {

                        ARoomPresenter m_presenter = baseRoomHelper.getARoomPresenter();
                        if (m_presenter != null) {

                            AWidgetsHelper widgetsHelper = m_presenter.getWidgetsHelper();
                            if (widgetsHelper != null) {

                                RoomMessageView roomMessageView = widgetsHelper.getRoomMessageView();
                                if (roomMessageView != null) {
                                    roomMessageView.showLocalGiftEffect(giftChatEntity);
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Any parse or UI exception is only printed; no error reaches the user from here.
                e.printStackTrace();
            }
        }, error -> MySingleton.INSTANCE.showVolleyError(getContext(), error));
        // Matches getData's policy except for the second argument, which is 0 here and 3 there.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    /**
     * Requests the skill_list and day_user_skill fields for mUid and fills the list and the header
     * count.
     */
    private void getData() {
        if (mUid == 0) {
            return;
        }

        // Field names are joined with '|', and the uid is appended as a query parameter.
        String url = ApiUtils.getApiUserInfo("skill_list|day_user_skill&uid=" + mUid);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (jsonObject == null) {
                    return;
                }

                List<SkillListData> list = JSON.parseArray(jsonObject.getString("skill_list"), SkillListData.class);
                // An empty or missing server list leaves the argument list on screen.
                if (list != null && list.size() != 0) {
                    mAdapter.clear();
                    mAdapter.addAll(list);
                }

                String day_user_skill = jsonObject.getString("day_user_skill");
                // Example: day_user_skill "12" gives a seven-character text, and the span below
                // colors indices 4 to 6, the digits right after the four-character prefix.
                String headContent = "今日捉弄" + day_user_skill + "次";
                SpannableString spannable = new SpannableString(headContent);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.mainColor)), 4, 4 + day_user_skill.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mCount.setText(spannable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    /**
     * True only when the PK-room helper is in PK mode; the other PK helper checked in the success
     * callback is not consulted.
     */
    private boolean isPkSend() {
        return RoomController.getInstance().getBaseRoomHelper() != null && RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper() != null && RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper().isPKMode();
    }

    /**
     * The room manager holds the id as text; a non-numeric value makes Long.parseLong throw
     * NumberFormatException.
     */
    private long getRoomId() {
        return Long.parseLong(RoomController.getInstance().getRoomManager().getRoomId());
    }
}
