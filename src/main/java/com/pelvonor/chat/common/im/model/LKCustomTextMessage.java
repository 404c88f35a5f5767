/*
 * Models a plain text chat message of type 1 from creation to display. One constructor builds an
 * outgoing message for the current user. Another rebuilds one from a server JSON payload and
 * stores it. sendMessageSuccess or sendMessageFail then record the server's result on the outgoing
 * copy and store it again through ChatRepository. showMessage draws msg_content with emoji spans
 * in a TextView inside the bubble, shows the status and pay views, and asks the chat to scroll to
 * the bottom.
 */
package com.pelvonor.chat.common.im.model;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.common.emoji.MoonUtil;
import com.pelvonor.chat.common.im.IInterface.LKMessageStatus;
import com.pelvonor.chat.customview.ClickableMovementMethod;
import com.pelvonor.chat.db.ChatRepository;
import com.pelvonor.chat.model.Coin_log;
import com.pelvonor.chat.utils.EventBusUtils;
import com.pelvonor.common.log.Log;
import com.tencent.qcloud.timchat.adapters.ChatViewAdapter;
import com.tencent.qcloud.timchat.model.NoticeText;
import com.cydatra.huanxin.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LKCustomTextMessage extends Message {

    private String TAG = "LKCustomTextMessage";


    public LKCustomTextMessage(LKMessage message) {
        this.message = message;
    }

    /**
     * No state, ids or timestamp are set here; those come from sendMessageSuccess or
     * sendMessageFail. msg_uid is the recipient, so the row belongs to that conversation.
     */
    public LKCustomTextMessage(String content, long to_uid, String nickname, String avatar) {

        this.message = new LKMessage();
        message.setMsg_content(content);
        message.setMsg_uid(to_uid);
        message.setFrom_uid(PreferenceManager.getInstance().getUserId());
        message.setTo_uid(to_uid);
        message.setMsg_type(1);
        message.setAvatar(avatar);
        message.setNickname(nickname);
    }

    public LKCustomTextMessage(JSONObject jsonData) {
        message = new LKMessage();
        message.setMsg_type(1);
        message.setState(LKMessageStatus.SendSucc);
        try {
            message.setTimestamp(Long.parseLong(jsonData.getString("created_at_ms")));
            message.setServer_msg_id(jsonData.getString("msg_id"));
            message.setChat_text_id(jsonData.getString("chat_text_id"));
            // With a custom key, the whole data object goes to NoticeText and its getFromateString
            // result becomes the content; otherwise data.content is stored as it is.
            if (jsonData.getJSONObject("data").has("custom")) {//自定义消息有图片的处理
                NoticeText noticeText = new NoticeText(jsonData.getJSONObject("data").toString());
                message.setMsg_content(noticeText.getFromateString());
            } else {
                message.setMsg_content(jsonData.getJSONObject("data").getString("content"));
            }
            message.setTo_uid(Long.parseLong(jsonData.getString("to_uid")));
            message.setFrom_uid(Long.parseLong(jsonData.getString("uid")));
            // nickname, avatar and msg_uid describe the other party. If the current user is 42 and
            // uid is 42 with to_uid 7, msg_uid becomes 7 and the name comes from to_nickname and
            // to_avatar. If uid is 7, msg_uid is 7 and nickname and avatar are read.
            boolean isMySend = (message.getFrom_uid() == PreferenceManager.getInstance().getUserId());
            message.setNickname(jsonData.getString(isMySend ? "to_nickname" : "nickname"));
            message.setAvatar(jsonData.getString(isMySend ? "to_avatar" : "avatar"));
            message.setMsg_uid(isMySend ? message.getTo_uid() : message.getFrom_uid());
            // save runs only when every field parsed; a JSONException skips it and only logs.
            save();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, " LKCustomTextMessage JSONException error");
        }
    }

    @Override
    public void sendMessageSuccess(JSONObject response) {
        super.sendMessageSuccess(response);
        if (this.message == null) return;

        try {
            message.setState(LKMessageStatus.SendSucc);
            // The ids and timestamp come from the response's msg object; a missing key throws,
            // which skips save and the gift handling.
            message.setTimestamp(Long.parseLong(response.getJSONObject("msg").getString("created_at_ms")));
            message.setServer_msg_id(response.getJSONObject("msg").getString("msg_id"));
            message.setChat_text_id(response.getJSONObject("msg").getString("chat_text_id"));

            if (response.getJSONObject("msg").getJSONObject("data").has("coin_log")) {
                // The coin log is keyed by the current user id as a string. If that key is
                // missing, no coin log is set.
                JSONObject jsobCoin = response.getJSONObject("msg").getJSONObject("data").getJSONObject("coin_log").optJSONObject(String.valueOf(PreferenceManager.getInstance().getUserId()));
                if (jsobCoin != null) {
                    Coin_log coin_log = JSON.parseObject(jsobCoin.toString(), Coin_log.class);
                    message.setCoin_log(coin_log);
                    updateMoney(jsobCoin, PreferenceManager.getInstance().getUserId());
                }
            }
            // The row is saved before gifts are read, so a failure in gift_arr leaves the stored
            // update in place.
            save();
            //发送消息之后返回的礼物信息
            if (response.has("gift_arr")) {
                List<LKMessage.GiftMessageData> giftData = JSON.parseArray(response.getJSONArray("gift_arr").toString(), LKMessage.GiftMessageData.class);
                if (giftData != null && giftData.size() != 0) {
                    EventBusUtils.INSTANCE.updateChatGiftEffect(giftData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, " setLKCustomTextMessageSuccess JSONException error");
        }
    }

    @Override
    public void sendMessageFail() {
        super.sendMessageFail();

        if (this.message == null) return;

        // One generated string fills both server_msg_id and chat_text_id, so the failed row still
        // has ids; the timestamp is the local clock at failure.
        String mId = genRanmdomStr();
        message.setState(LKMessageStatus.SendFail);
        message.setTimestamp(System.currentTimeMillis());
        message.setServer_msg_id(mId);
        message.setChat_text_id(mId);
        save();
    }

    @Override
    public void showMessage(ChatViewAdapter.ViewHolder holder, Context context) {
        // Types other than 1 return before clearView, leaving the holder unchanged.
        if (message.getMsg_type() != 1) return;

        clearView(holder);

        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setLineSpacing(0, 1.3f);
        textView.setTextColor(MyApplication.applicationContext.getResources().getColor(isSelf() ? R.color.white : R.color.black70));

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(MoonUtil.makeSpannableStringTags(context, message.getMsg_content(), 0.6f, 0));
        // 设置文本的spannableString
        textView.setText(spannableString);
        // The movement method lets clickable spans in the text respond to taps.
        textView.setMovementMethod(ClickableMovementMethod.getInstance());
        getBubbleView(holder).addView(textView);

        showStatus(holder);
        showPayStatus(holder);
        // Drawing a text message always ends with a request to scroll the chat to the bottom.
        EventBusUtils.INSTANCE.chatScrollToBottom();
    }

    @Override
    public void save() {
        ChatRepository.getInstance().insertMessages(message);
    }

    @Override
    public String getSummary() {
        // Returns an empty string rather than text taken from the message.
        return "";
    }
}
