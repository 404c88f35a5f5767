/*
 * Shows a tip line of type 6 in the holder's systemMessage view instead of adding a view to the
 * bubble. Its custom_content goes to NoticeText. Text-only tips are set at once in blue. Tips with
 * an image are set when Glide returns the bitmap, and the view's tag ties that late result to this
 * message. Tips are never stored: the JSON constructor does not call save, and save is empty.
 */
package com.pelvonor.chat.common.im.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvonor.chat.common.emoji.MoonUtil;
import com.pelvonor.chat.customview.ClickableMovementMethod;
import com.pelvonor.chat.utils.OtherUtils;
import com.tencent.qcloud.timchat.adapters.ChatViewAdapter;
import com.tencent.qcloud.timchat.model.NoticeText;
import com.cydatra.huanxin.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LKCustomTipMessage extends Message {


    private NoticeText noticeText;

    private String TAG = "LKCustomTipMessage";

    public LKCustomTipMessage(LKMessage message) {
        this.message = message;
    }

    /**
     * No state is set and nothing is saved here. A JSONException is only printed, leaving the
     * fields after the failing key unset.
     */
    public LKCustomTipMessage(JSONObject jsonData) {
        message = new LKMessage();
        message.setMsg_type(6);
        try {
            message.setTimestamp(Long.parseLong(jsonData.getString("created_at_ms")));
            message.setServer_msg_id(jsonData.getString("msg_id"));
            message.setMsg_uid(Long.parseLong(jsonData.getString("uid")));
            message.setCustom_content(jsonData.getString("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(ChatViewAdapter.ViewHolder holder, Context context) {
        if (message.getMsg_type() != 6) {
            return;
        }
        clearView(holder);
        getBubbleView(holder);
        // This tag is the value the image callback compares against before it writes any text.
        holder.getBinding().systemMessage.setTag(this);
        noticeText = new NoticeText(message.getCustom_content());
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(MoonUtil.makeSpannableStringTags(context, noticeText.getContent(), 0.6f, 0));
        if (noticeText != null) {
            if (noticeText.getImgUrl().trim().isEmpty()) {
                // A null span from NoticeText shows as empty text; blue is used for text-only and
                // image tips alike.
                holder.getBinding().systemMessage.setText(noticeText.getSpannableString(context, null, R.color.blue) == null ? "" : noticeText.getSpannableString(context, null, R.color.blue));
            } else {
                // systemMessage is set only when the bitmap arrives and the row still shows this tip.
                // onLoadCleared does nothing.
                OtherUtils.glideLoadImage(noticeText.getImgUrl(), context, new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (holder.getBinding().systemMessage.getTag() != LKCustomTipMessage.this) {
                            return;
                        }
                        holder.getBinding().systemMessage.setText(noticeText.getSpannableString(context, resource, R.color.blue) == null ? "" : noticeText.getSpannableString(context, resource, R.color.blue));
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
            }
        } else {
            holder.getBinding().systemMessage.setText(spannableString);
        }

        // Set on both paths, so clickable spans in the tip respond to taps, including after the
        // image text arrives.
        holder.getBinding().systemMessage.setMovementMethod(ClickableMovementMethod.getInstance());
    }

    @Override
    public String getSummary() {
        return "";
    }

    @Override
    public void save() {

    }
}
