/*
 * Models an audio or video call record inside a chat. One constructor wraps a message loaded from
 * the database. The other builds one from a received JSON payload, drops it when it is a personal
 * message for someone else, and otherwise saves it and posts chat-list and call-start events.
 * showMessage inflates the call bubble, picks icon and text colour by direction and call type, and
 * on click starts a call unless a room is floating or active.
 */
package com.pelvonor.chat.common.im.model;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.common.im.IInterface.LKMessageStatus;
import com.pelvonor.chat.common.im.IInterface.LKMessageType;
import com.pelvonor.chat.common.im.other.LKMessageSave;
import com.pelvonor.chat.db.ChatRepository;
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.EventBusUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;
import com.tencent.qcloud.timchat.adapters.ChatViewAdapter;
import com.cydatra.huanxin.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LKCustomAVChatMessage extends Message {
    private final static  String TAG= "LKCustomAVChatMessage";
    /**
     * Copied from the message's av_chat_type in layoutByDirection; until that runs it stays 0, so
     * onItemClick does nothing.
     */
    private int type=0;//0语音 其他视频
    private ImageView typeImage;
    private TextView statusLabel;

    //数据库加载
    public LKCustomAVChatMessage(LKMessage localMessage) {
        this.message = localMessage;
    }
    //接收到其他用户消息
    public LKCustomAVChatMessage(JSONObject json) {
        message = new LKMessage();
        message.setMsg_type(LKMessageType.av_chat);
        message.setState(LKMessageStatus.SendSucc);
        // Calls built by this constructor are marked with type 1, so they render the video icon
        // and a click on them starts a call.
        message.setAv_chat_type(1);
        try {
            message.setTimestamp(Long.parseLong(json.getString("created_at_ms")));
            message.setServer_msg_id(json.getString("msg_id"));
            message.setChat_text_id(json.getString("chat_text_id"));
            message.setTo_uid(Long.parseLong(json.getString("to_uid")));
            // msg_uid takes the sender's uid, which onItemClick later calls back.
            message.setMsg_uid(Long.parseLong(json.getString("uid")));
            if (json.has("data")) {
                message.setMsg_content(json.getJSONObject("data").getString("content"));
                String let = json.getJSONObject("data").getString("personal");
                message.setFrom_uid(Long.parseLong(json.getJSONObject("data").getString("from_uid")));
                //personal为1且不是发给自己的消息直接丢弃
                if(TextUtils.equals(let,"1") && message.getTo_uid()!= PreferenceManager.getInstance().getUserId()){
                    // Setting message to null before returning means nothing is saved and no
                    // events are posted for this payload.
                    message = null;
                return;
                }
            }
            message.setNickname(json.getString("nickname"));
            message.setAvatar(json.getString("avatar"));
            // Saving comes first; LKMessageSave then derives the conversation-list entry from the
            // same message, and the call-start event carries this object.
            save();
            LKMessageSave messageSave = new LKMessageSave(getMessage());
            EventBusUtils.INSTANCE.updateChatList(messageSave.getLKChatMessage());//更新会话列表
            EventBusUtils.INSTANCE.updateChatStart(this);//通话状态通知
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, " LKCustomSystemMessage JSONException error");
        }

    }

    @Override
    public void showMessage(ChatViewAdapter.ViewHolder holder, Context context) {
        if (message.getMsg_type() != LKMessageType.av_chat) return;
        clearView(holder);
        RelativeLayout bubbleView = getBubbleView(holder);
        View customView = View.inflate(context, R.layout.nim_message_item_avchat, bubbleView);
        typeImage = (ImageView) customView.findViewById(R.id.message_item_avchat_type_img);
        statusLabel = (TextView) customView.findViewById(R.id.message_item_avchat_state);
        // Must follow the findViewById calls, since it writes to typeImage and statusLabel and
        // also sets the type that onItemClick checks.
        layoutByDirection(context);
        statusLabel.setText(message.getMsg_content());
        showStatus(holder);
        getBubbleView(holder).setOnClickListener(v -> {
            // Calls open only when RoomController reports no floating view and no Zego room;
            // otherwise the out_room_ann string is shown as a toast.
            if(!RoomController.getInstance().isNeedFloat()&&!RoomController.getInstance().isExistZegoRoom()) {
                onItemClick(context);
            }else{
                ToastUtils.getInstance().showToast(context,context.getResources().getString(R.string.out_room_ann));
            }
        });
        showPayStatus(holder);
    }

    protected void layoutByDirection(Context context) {
        try {
            type = message.getAv_chat_type();
            // Incoming calls use the left-side icons with the black70 text colour, and own calls
            // use the right-side icons with white text; type 0 picks the audio icon and any other
            // value the video icon.
            if (!isSelf()) {
                if (type == 0) {
                    typeImage.setImageResource(R.drawable.avchat_left_type_audio);
                } else {
                    typeImage.setImageResource(R.drawable.avchat_left_type_video);
                }
                statusLabel.setTextColor(context.getResources().getColor(R.color.black70));
            } else {
                if (type == 0) {
                    typeImage.setImageResource(R.drawable.avchat_right_type_audio);
                } else {
                    typeImage.setImageResource(R.drawable.avchat_right_type_video);
                }
                statusLabel.setTextColor(Color.WHITE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String getSummary() {
        // Call records contribute an empty summary.
        return "";
    }

    @Override
    public void save() {
        ChatRepository.getInstance().insertMessages(message);
    }

    private void onItemClick(final Context context) {
        // Audio calls (type 0) do nothing on click; other types start a call to msg_uid.
        if (type!= 0) {
            AvChatViewController.Companion.get().startCall(context, message.getMsg_uid());//开始视频通信
        }
    }

}
