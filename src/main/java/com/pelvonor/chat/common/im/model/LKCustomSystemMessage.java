/*
 * Turns a server system notice into a chat row of type 17 and draws it. The JSON constructor fills
 * an LKMessage from the payload and stores it. showMessage passes custom_content to NoticeText,
 * which supplies the plain content, an optional image URL and a styled span. An empty image URL
 * gives a text-only notice at once; otherwise the text is set once Glide delivers the bitmap.
 */
package com.pelvonor.chat.common.im.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.widget.TextView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.common.emoji.MoonUtil;
import com.pelvonor.chat.common.im.IInterface.LKMessageStatus;
import com.pelvonor.chat.customview.ClickableMovementMethod;
import com.pelvonor.chat.db.ChatRepository;
import com.pelvonor.chat.utils.EventBusUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.common.log.Log;
import com.tencent.qcloud.timchat.adapters.ChatViewAdapter;
import com.tencent.qcloud.timchat.model.NoticeText;
import com.cydatra.huanxin.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LKCustomSystemMessage extends Message {
    public static final String TAG = "LKCustomSystemMessage";
    private NoticeText noticeText;


    public LKCustomSystemMessage(LKMessage message) {
        this.message = message;
    }

    /**
     * Every field is read with getString, so any missing key throws JSONException. The catch only
     * logs, so the later setters never run and the message is not saved. Numbers arrive as strings
     * for Long.parseLong, whose NumberFormatException is not caught here.
     */
    public LKCustomSystemMessage(JSONObject jsonData) {
        message = new LKMessage();
        message.setMsg_type(17);
        message.setState(LKMessageStatus.SendSucc);
        try {
            message.setTimestamp(Long.parseLong(jsonData.getString("created_at_ms")));
            message.setServer_msg_id(jsonData.getString("msg_id"));
            message.setChat_text_id(jsonData.getString("chat_text_id"));
            message.setCustom_content(jsonData.getString("data"));
            message.setTo_uid(Long.parseLong(jsonData.getString("to_uid")));
            message.setFrom_uid(Long.parseLong(jsonData.getString("uid")));
            // The conversation id is the sender's uid, the same value as from_uid.
            message.setMsg_uid(Long.parseLong(jsonData.getString("uid")));
            message.setNickname(jsonData.getString("nickname"));
            message.setAvatar(jsonData.getString("avatar"));
            save();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, " LKCustomSystemMessage JSONException error");
        }
    }

    @Override
    public void showMessage(ChatViewAdapter.ViewHolder holder, Context context) {
        // Only type 17 is drawn; any other type returns before clearView, leaving the holder as it
        // was.
        if (message.getMsg_type() != 17) {
            return;
        }
        clearView(holder);
        TextView textView = new TextView(MyApplication.applicationContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        textView.setLineSpacing(0, 1.3f);
        textView.setTextColor(MyApplication.applicationContext.getResources().getColor(isSelf() ? R.color.white : R.color.black70));
        noticeText = new NoticeText(message.getCustom_content());
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // This span reaches the view only in the final else branch; the branches above build their
        // own text from NoticeText.
        spannableString.append(MoonUtil.makeSpannableStringTags(context, noticeText.getContent(), 0.6f, 0));
        if (noticeText != null) {
            //只是文本
            if (noticeText.getImgUrl().trim().isEmpty()) {
                // Both getSpannableString calls pick the same colour: gift_name_color for own
                // notices and mainColor otherwise. A null span is shown as empty text.
                textView.setText(noticeText.getSpannableString(context, null, (isSelf() ? R.color.gift_name_color : R.color.mainColor)) == null ? "" : noticeText.getSpannableString(context, null, (!isSelf() ? R.color.mainColor : R.color.gift_name_color)));
            } else {//图文类型
                // With an image URL the view stays empty until the bitmap is ready, and the image
                // span always uses mainColor whatever the sender.
                OtherUtils.glideLoadImage(noticeText.getImgUrl(), context, new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        textView.setText(noticeText.getSpannableString(context, resource, R.color.mainColor) == null ? "" : noticeText.getSpannableString(context, resource, R.color.mainColor));
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
            }
        } else {
            textView.setText(spannableString);
        }
        textView.setMovementMethod(ClickableMovementMethod.getInstance());
        getBubbleView(holder).addView(textView);
        showStatus(holder);
        showPayStatus(holder);
        EventBusUtils.INSTANCE.chatScrollToBottom();
    }

    @Override
    public void save() {
        ChatRepository.getInstance().insertMessages(message);
    }

    @Override
    public String getSummary() {
        // Returns null, unlike the empty string the text and tip messages return.
        return null;
    }
}
