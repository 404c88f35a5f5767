/*
 * Builds a gift chat message of type 2 in one of three ways: from a server message object, from an
 * existing LKMessage, or as an outgoing message made from text and a recipient. The JSON
 * constructor fills in ids, content, gift data and the other party's name and avatar, then saves
 * the row. After a send, sendMessageSuccess copies the server-assigned fields and the gift and
 * coin data, fires gift-effect events and saves again. sendMessageFail marks the message failed
 * and gives it random ids. showMessage draws the text bubble and the gift.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LKCustomGiftMessage extends Message {

    private String TAG = LKCustomGiftMessage.class.getSimpleName();

    /**
     * Reads a message object pushed or fetched from the server. If any required key is missing,
     * the JSONException is caught below, so save() is skipped and the message stays partly filled.
     */
    public LKCustomGiftMessage(JSONObject instance) {
        message = new LKMessage();

        message.setMsg_type(2);
        message.setState(LKMessageStatus.SendSucc);

        try {
            message.setTimestamp(Long.parseLong(instance.getString("created_at_ms")));
            message.setServer_msg_id(instance.getString("msg_id"));
            message.setChat_text_id(instance.getString("chat_text_id"));

            // If data has a "custom" key, the whole data object is formatted by NoticeText into
            // display text; otherwise the plain "content" string is used.
            if (instance.getJSONObject("data").has("custom")) {
                message.setMsg_content(new NoticeText(instance.getJSONObject("data").toString()).getFromateString());
            } else {
                message.setMsg_content(instance.getJSONObject("data").getString("content"));
            }

            if (instance.getJSONObject("data").has("gift")) {
                // The gift sub-object is turned back into a string so fastjson can bind it to
                // GiftMessageData.
                LKMessage.GiftMessageData gift_log = JSON.parseObject(instance.getJSONObject("data").getJSONObject("gift").toString(), LKMessage.GiftMessageData.class);
                message.setGift_log(gift_log);
            }

            message.setTo_uid(Long.parseLong(instance.getString("to_uid")));
            message.setFrom_uid(Long.parseLong(instance.getString("uid")));

            // The message counts as the user's own when the sender uid equals the logged-in user
            // id.
            boolean isSelf = message.getFrom_uid() == PreferenceManager.getInstance().getUserId();

            // For a message the user sent, the recipient's nickname and avatar are stored, so the
            // conversation always shows the other party.
            message.setNickname(instance.getString(isSelf ? "to_nickname" : "nickname"));
            message.setAvatar(instance.getString(isSelf ? "to_avatar" : "avatar"));

            // msg_uid always holds the other party's id. For example, if user 10 sends to 20,
            // msg_uid is 20; if 20 sends to 10, msg_uid is still 20.
            message.setMsg_uid(isSelf ? message.getTo_uid() : message.getFrom_uid());

            save();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, " LKCustomTextMessage JSONException error");
        }
    }

    /**
     * Wraps an already built LKMessage without saving it again.
     */
    public LKCustomGiftMessage(LKMessage message) {
        this.message = message;
    }

    /**
     * Outgoing gift: the sender is the current user, and both msg_uid and to_uid are the
     * recipient. State, timestamp and ids are set later by sendMessageSuccess or sendMessageFail.
     */
    public LKCustomGiftMessage(String info, long id, String nickname, String avatar) {
        message = new LKMessage();
        message.setMsg_content(info);
        message.setMsg_uid(id);
        message.setFrom_uid(PreferenceManager.getInstance().getUserId());
        message.setTo_uid(id);
        message.setMsg_type(2);
        message.setAvatar(avatar);
        message.setNickname(nickname);
    }

    @Override
    public void sendMessageSuccess(JSONObject object) {
        super.sendMessageSuccess(object);

        if (message == null) {
            return;
        }

        try {
            message.setState(LKMessageStatus.SendSucc);
            // Every server field in the send response is nested under the "msg" object, not at the
            // top level.
            message.setTimestamp(Long.parseLong(object.getJSONObject("msg").getString("created_at_ms")));
            message.setServer_msg_id(object.getJSONObject("msg").getString("msg_id"));
            message.setChat_text_id(object.getJSONObject("msg").getString("chat_text_id"));

            if (object.getJSONObject("msg").getJSONObject("data").has("gift")) {
                LKMessage.GiftMessageData gift_log = JSON.parseObject(object.getJSONObject("msg").getJSONObject("data").getJSONObject("gift").toString(), LKMessage.GiftMessageData.class);
                message.setGift_log(gift_log);

                // The single gift is wrapped in a list because updateChatGiftEffect takes a list.
                List<LKMessage.GiftMessageData> giftEffects = new ArrayList<>();
                giftEffects.add(gift_log);
                EventBusUtils.INSTANCE.updateChatGiftEffect(giftEffects);//连续礼物特效
            }

            if (object.getJSONObject("msg").getJSONObject("data").has("coin_log")) {
                String currentUserId = String.valueOf(PreferenceManager.getInstance().getUserId());
                // coin_log is keyed by user id as a string, and only the current user's entry is
                // read. If that key is absent, no coin log is set.
                JSONObject coin_log_json = object.getJSONObject("msg").getJSONObject("data").getJSONObject("coin_log").optJSONObject(currentUserId);
                if (coin_log_json != null) {
                    Coin_log coin_log = JSON.parseObject(coin_log_json.toString(), Coin_log.class);

                    message.setCoin_log(coin_log);
                    updateMoney(coin_log_json, PreferenceManager.getInstance().getUserId());
                }
            }

            // Saving here stores the gift and coin log in the row. The gift_arr handled after this
            // point only drives effects and is not stored.
            save();

            //批量礼物飘屏
            if (object.has("gift_arr")) {
                // gift_arr sits at the top level, next to "msg". A null or empty parsed list posts
                // no effect.
                List<LKMessage.GiftMessageData> gift_logs = JSON.parseArray(object.getJSONArray("gift_arr").toString(), LKMessage.GiftMessageData.class);

                if (gift_logs != null && gift_logs.size() != 0) {
                    EventBusUtils.INSTANCE.updateChatGiftEffect(gift_logs);//连续礼物特效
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

        if (message == null) {
            return;
        }

        // One random string serves as both server_msg_id and chat_text_id, so a failed message
        // still gets its own id when it is stored.
        String randomStr = genRanmdomStr();

        message.setState(LKMessageStatus.SendFail);
        message.setTimestamp(System.currentTimeMillis());
        message.setServer_msg_id(randomStr);
        message.setChat_text_id(randomStr);

        save();
    }

    @Override
    public void showMessage(ChatViewAdapter.ViewHolder viewHolder, Context context) {
        if (message.getMsg_type() != 2) {
            return;
        }

        // The bubble is cleared first so a recycled view holder does not keep the previous
        // message's children.
        clearView(viewHolder);

        // 添加文本
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setLineSpacing(0, 1.3f);
        // The text is white in the user's own bubble and black70 in the other party's.
        textView.setTextColor(MyApplication.applicationContext.getResources().getColor(isSelf() ? R.color.white : R.color.black70));
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // MoonUtil turns tags in the content into spans at a 0.6 scale. ClickableMovementMethod
        // lets clickable spans respond to taps.
        ssb.append(MoonUtil.makeSpannableStringTags(context, message.getMsg_content(), 0.6f, 0));
        textView.setText(ssb);
        textView.setMovementMethod(ClickableMovementMethod.getInstance());
        getBubbleView(viewHolder).addView(textView);

        // Draws the gift part using the stored gift_log, which is unset when the data had no
        // "gift" key.
        updateGift(viewHolder, message.getGift_log());

        showStatus(viewHolder);
        showPayStatus(viewHolder);
        EventBusUtils.INSTANCE.chatScrollToBottom();
    }

    @Override
    public String getSummary() {
        return "[礼物]";
    }


    @Override
    public void save() {
        // Used by the JSON constructor and by both send callbacks to write the message into
        // ChatRepository.
        ChatRepository.getInstance().insertMessages(message);
    }
}
