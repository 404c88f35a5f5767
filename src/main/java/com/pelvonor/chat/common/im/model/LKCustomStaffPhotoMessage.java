/*
 * Wraps a chat record of type 18 that carries a photo, draws it as an image bubble, and passes its
 * file to ImageUtils.previewPhoto on tap. Records come from an existing LKMessage, from an
 * outgoing draft finished by the success or fail setter, or from a received JSON payload; the
 * setters and the JSON constructor persist through save(). showMessage stores the image and
 * progress views in fields and the Context in mContext, and refreshStatus and the click preview
 * depend on both.
 */
package com.pelvonor.chat.common.im.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.common.im.IInterface.LKMessageStatus;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.db.ChatRepository;
import com.pelvonor.chat.model.Coin_log;
import com.pelvonor.chat.model.Photo;
import com.pelvonor.chat.utils.EventBusUtils;
import com.pelvonor.chat.utils.ImageUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.common.log.Log;
import com.tencent.qcloud.timchat.adapters.ChatViewAdapter;
import com.cydatra.huanxin.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LKCustomStaffPhotoMessage extends Message
{

    private static final String TAG = "LKCustomStaffPhotoMessage";
    private View progressCover;
    private ProgressBar progressBar;
    private TextView progressLabel;
    private ImageView imageView;
    /**
     * Set in showMessage and used by startPhotoListActivity to open the preview.
     */
    private Context mContext;

    public LKCustomStaffPhotoMessage(LKMessage message)
    {
        this.message = message;
    }

    /**
     * Outgoing draft: the peer uid goes in msg_uid and to_uid, and the signed-in user in from_uid.
     * Nothing is saved until a send-result setter runs.
     */
    public LKCustomStaffPhotoMessage(String nickname, String avatar, long uid)
    {
        message = new LKMessage();
        message.setMsg_uid(uid);
        message.setTo_uid(uid);
        message.setFrom_uid(PreferenceManager.getInstance().getUserId());
        message.setMsg_type(18);
        message.setAvatar(avatar);
        message.setNickname(nickname);
    }

    /**
     * Fills the draft from the msg object of the send reply. save() runs only if every field
     * parses, and the photo data is stored without trimming the host.
     */
    public void setLKCustomPhotoSuccess(JSONObject object)
    {
        if(null == message)
            return;
        try
        {
            message.setState(LKMessageStatus.SendSucc);
            message.setTimestamp(Long.parseLong(object.getJSONObject("msg").getString(("created_at_ms"))));
            message.setServer_msg_id(object.getJSONObject("msg").getString("msg_id"));
            message.setChat_text_id(object.getJSONObject("msg").getString("chat_text_id"));
            message.setPhoto(JSON.parseObject(object.getJSONObject("msg").getJSONObject("data").toString(), Photo.class));
            save();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            Log.e(TAG, " setLKCustomPhotoSuccess JSONException error");
        }
    }

    public void setLKCustomPhotoFail()
    {
        if(null == message)
            return;
        // Failed send: one random string serves as both ids, and an empty Photo replaces the data
        // before saving.
        String randomStr = genRanmdomStr();
        message.setState(LKMessageStatus.SendFail);
        message.setTimestamp(System.currentTimeMillis());
        message.setServer_msg_id(randomStr);
        message.setChat_text_id(randomStr);
        message.setPhoto(new Photo());
        save();
    }

    /**
     * Incoming record marked SendSucc. Here save() sits inside the try, so a JSONException leaves
     * nothing stored.
     */
    public LKCustomStaffPhotoMessage(JSONObject obj)
    {
        message = new LKMessage();
        message.setState(LKMessageStatus.SendSucc);
        message.setMsg_type(18);
        try
        {
            message.setTimestamp(Long.parseLong(obj.getString(("created_at_ms"))));
            message.setServer_msg_id(obj.getString("msg_id"));
            message.setChat_text_id(obj.getString("chat_text_id"));
            message.setMsg_uid(Long.parseLong( obj.getString("uid")) );
            message.setFrom_uid(Long.parseLong( obj.getString("uid")) );
            message.setTo_uid(Long.parseLong( obj.getString("to_uid")) );
            message.setNickname(obj.getString("nickname"));
            message.setAvatar(obj.getString("avatar"));
            Photo photoMessage = JSON.parseObject(obj.getJSONObject("data").toString(), Photo.class);
            // Cover and file name keep only the part after the host name.
            photoMessage.setCover( OtherUtils.getUrlAfterHostName(photoMessage.getCover()) );
            photoMessage.setFilename( OtherUtils.getUrlAfterHostName(photoMessage.getFilename()) );
            message.setPhoto(photoMessage);
            save();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            Log.e(TAG, " LKCustomPrivatePhotoMessage JSONException error");
        }
    }

    public Photo getPhoto()
    {
        return message.getPhoto();
    }
    public Coin_log getCoin_log()
    {
        return  message.getCoin_log();
    }

    @Override
    public void showMessage(ChatViewAdapter.ViewHolder viewHolder,Context context)
    {
        // Records of any other type are not drawn.
        if(message.getMsg_type() != 18)
            return;
        clearView(viewHolder);
        // inflate content
        View view = View.inflate(context, R.layout.item_chat_staff_photo, getBubbleView(viewHolder));
        imageView = (ImageView) view.findViewById(com.fy.tablayout.R.id.image);

        progressCover = view.findViewById(R.id.message_item_thumb_progress_cover);
        progressBar = (ProgressBar) view.findViewById(R.id.message_item_thumb_progress_bar);
        progressLabel = (TextView) view.findViewById(R.id.message_item_thumb_progress_text);
        mContext = context;
        // Both sides display filename rather than cover. An empty name shows the default image and
        // attaches no click.
        String cover_filename = "";
        if(null != getPhoto())
        {
            cover_filename = getPhoto().getFilename();
        }
        if(!TextUtils.isEmpty(cover_filename))
        {
            OtherUtils.glideLoadImage(cover_filename, context, new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    try {

                        // 获取原始图片的宽度和高度
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // Scales so the bitmap height becomes 180 dp and the width keeps the
                        // ratio. If dpToPx(180) is 540 and the image is 720x1080, scale is 0.5 and
                        // the result is 360x540.
                        float scale = (float) OtherUtils.dpToPx(180) / (float) height;
                        // 创建 Matrix 对象
                        Matrix matrix = new Matrix();
                        // 设置按比例缩放
                        matrix.postScale(scale, scale);
                        // 对图片进行缩放
                        Bitmap scaledBitmap = Bitmap.createBitmap(resource, 0, 0, width, height, matrix, true);

                        imageView.setImageBitmap(scaledBitmap);
                        // Requested after the bitmap is set, since the bubble only reaches its
                        // final height then.
                        EventBusUtils.INSTANCE.chatScrollToBottom();

                    } catch (Exception e) {
                        // A failed scale leaves the view as inflated.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
            // The click reads getPhoto() at tap time, not at draw time.
            getBubbleView(viewHolder).setOnClickListener(v -> startPhotoListActivity(getPhoto().getFilename()));

        }
        else
        {
            imageView.setImageResource(R.drawable.nim_image_default);
        }
        // 消息状态
        showStatus(viewHolder);
        refreshStatus();
        showPayStatus(viewHolder);
    }

    private void refreshStatus()
    {
        // Only Sending shows the progress views; any other state hides them.
        LKMessageStatus status = message.getState();
        if (status == LKMessageStatus.Sending) {
            progressCover.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressLabel.setVisibility(View.VISIBLE);
        } else {
            // processing status
            progressCover.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            progressLabel.setVisibility(View.GONE);
        }
    }

    private float getImageMaxWidth()
    {
        return (float) (ScreenUtil.screenWidth * 0.515625);
    }

    @Override
    public void save()
    {
        // Called by the JSON constructor and by both send-result setters.
        ChatRepository.getInstance().insertMessages(message);
    }

    private void startPhotoListActivity(String filename)
    {
        // The preview receives a one-item list holding the URL from getFileDomainUrl and opens at
        // index 0.
        ArrayList<String> data = new ArrayList<>();
        data.add(OtherUtils.getFileDomainUrl(filename));
        ImageUtils.previewPhoto(mContext, data, 0);
    }

    @Override
    public String getSummary()
    {
        // Fixed preview text meaning "image".
        return "[图片]";
    }
}
