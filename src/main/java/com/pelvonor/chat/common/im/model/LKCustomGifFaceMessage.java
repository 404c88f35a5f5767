/*
 * Models a GIF sticker message in the chat through three paths. An outgoing message is built
 * locally, then completed by setLKCustomGifFaceSuccess from the server reply or by
 * setLKCustomGifFaceFail. A received message is built from the server JSON, and a stored one wraps
 * a database row. showMessage draws the GIF as a sized thumbnail in a transparent bubble, opens a
 * preview on tap, and shows a progress overlay while sending.
 */
package com.pelvonor.chat.common.im.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.common.emoji.BitmapDecoder;
import com.pelvonor.chat.common.im.IInterface.LKMessageStatus;
import com.pelvonor.chat.common.im.IInterface.LKMessageType;
import com.pelvonor.chat.common.imageView.MsgThumbImageView;
import com.pelvonor.chat.common.util.ImageUtil;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.db.ChatRepository;
import com.pelvonor.chat.model.Coin_log;
import com.pelvonor.chat.utils.ImageUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.common.log.Log;
import com.tencent.qcloud.timchat.adapters.ChatViewAdapter;
import com.tencent.qcloud.timchat.ui.ChatViewActivity;
import com.cydatra.huanxin.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LKCustomGifFaceMessage extends Message {
    private final static String TAG = "LKCustomGifFaceMessage";

    //由本地消息构造
    public LKCustomGifFaceMessage(LKMessage localMessage) {
        message = localMessage;
    }

    /**
     * 本地构造一条待发送的gif表情消息
     */
    public LKCustomGifFaceMessage(String nickName, String avatar, long toUid, String gifFileName) {
        message = new LKMessage();//初始化LKCustomGifFaceMessage实体
        // msg_uid holds the conversation peer, here the recipient; the received constructor fills
        // it with the sender instead.
        message.setMsg_uid(toUid);
        message.setTo_uid(toUid);

        message.setFrom_uid(PreferenceManager.getInstance().getUserId());

        message.setMsg_type(LKMessageType.gif_face);
        message.setGif_file_name(gifFileName);
        message.setAvatar(avatar);
        message.setNickname(nickName);
    }

    /**
     * gif表情消息发送成功
     */
    public void setLKCustomGifFaceSuccess(JSONObject jsonObject) {
        if (message == null) return;
        try {
            // 成功，消息设置为成功
            message.setState(LKMessageStatus.SendSucc);
            message.setTimestamp(Long.parseLong(jsonObject.getJSONObject("msg").getString("created_at_ms")));
            message.setServer_msg_id(jsonObject.getJSONObject("msg").getString("msg_id"));
            message.setChat_text_id(jsonObject.getJSONObject("msg").getString("chat_text_id"));
            // 发送成功，消息更新金币
            if (jsonObject.getJSONObject("msg").getJSONObject("data").has("coin_log")) {
                // coin_log is keyed by user id as text, so only the current user's entry is read,
                // e.g. key "1001" for user 1001; it is stored on the message and passed to
                // updateMoney.
                JSONObject coin_log = jsonObject.getJSONObject("msg").getJSONObject("data").getJSONObject("coin_log").getJSONObject(String.valueOf(PreferenceManager.getInstance().getUserId()));
                Coin_log log = JSON.parseObject(coin_log.toString(), Coin_log.class);
                message.setCoin_log(log);
                updateMoney(coin_log, PreferenceManager.getInstance().getUserId());
            }
            // Saving runs only if every field was read; a JSONException skips it, leaving the
            // state set to SendSucc but unsaved.
            save();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "setLKCustomGifFaceSuccess JSONException error");
        }
    }

    /**
     * gif表情消息发送失败
     * */
    public void setLKCustomGifFaceFail() {
        if (message == null) return;
        //生成一个随机的字符串
        String randomStr = genRanmdomStr();
        message.setState(LKMessageStatus.SendFail);
        message.setTimestamp(System.currentTimeMillis());
        message.setServer_msg_id(randomStr);
        message.setChat_text_id(randomStr);
        save();
    }

    public LKCustomGifFaceMessage(JSONObject jsonObject) {
        message = new LKMessage();//初始化LKCustomGifFaceMessage实体
        this.message.setMsg_type(LKMessageType.gif_face);
        this.message.setState(LKMessageStatus.SendSucc);
        try {
            String msg_id = jsonObject.getString("msg_id");
            message.setServer_msg_id(msg_id);
            message.setChat_text_id(jsonObject.getString("chat_text_id"));
            message.setTimestamp(Long.parseLong(jsonObject.getString("created_at_ms")));
            message.setMsg_uid(Long.parseLong(jsonObject.getString("uid")));
            // The sender's uid fills both msg_uid and from_uid, so showMessage draws received GIFs
            // on the left.
            message.setFrom_uid(Long.parseLong(jsonObject.getString("uid")));
            message.setTo_uid(Long.parseLong(jsonObject.getString("to_uid")));
            message.setNickname(jsonObject.getString("nickname"));
            message.setAvatar(jsonObject.getString("avatar"));
            // data.file_name goes through OtherUtils.getUrlAfterHostName before storage;
            // showMessage rebuilds addresses from it with getFileUrl and getFileDomainUrl.
            String gifFileName= OtherUtils.getUrlAfterHostName(jsonObject.getJSONObject("data").getString("file_name"));
            message.setGif_file_name(gifFileName);
            save();
        }  catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "LKCustomGifFaceMessage JSONException error");
        }
    }

    @Override
    public String getSummary() {
        return "[表情]";
    }

    @Override
    public void showMessage(ChatViewAdapter.ViewHolder holder, Context context) {
        if (message.getMsg_type() != LKMessageType.gif_face) return;
        clearView(holder);
        RelativeLayout bubbleView = getBubbleView(holder);
        View customView = View.inflate(context, R.layout.nim_message_item_private_photo, bubbleView);
        thumbnail = (MsgThumbImageView) customView.findViewById(R.id.message_item_thumb_thumbnail);
        progressCover = customView.findViewById(R.id.message_item_thumb_progress_cover);
        progressBar = (ProgressBar) customView.findViewById(R.id.message_item_thumb_progress_bar);
        progressLabel = (TextView) customView.findViewById(R.id.message_item_thumb_progress_text);
        // Only the sender's side loses its bubble background, so the GIF sits on a transparent
        // backdrop.
        if (message.getFrom_uid()== PreferenceManager.getInstance().getUserId()) {
            holder.getBinding().rightMessage.setBackgroundResource(R.color.transparent);
        }else{
            holder.getBinding().leftMessage.setBackgroundResource(R.color.transparent);
        }
        String gifFileName = message.getGif_file_name();
        // An empty or missing file name shows the default image and sets no click handler.
        if (!TextUtils.isEmpty(gifFileName)) {
            loadThumbnailImage(gifFileName, context);
            bubbleView.setOnClickListener(v -> {
                ArrayList<String> urls = new ArrayList<>();
                // The preview opens a one-item list at index 0, using the domain address of the
                // stored name.
                urls.add(OtherUtils.getFileDomainUrl(message.getGif_file_name()));
                ImageUtils.previewPhoto(context,urls,0);
            });
        } else {
            loadThumbnailImage(null, context);
        }
        showStatus(holder);//显示消息发送的状态
        // Runs after the views are bound above, because it toggles the overlay fields they set.
        refreshStatus(holder, context);
        showPayStatus(holder);
    }

    @Override
    public void save() {
        ChatRepository.getInstance().insertMessages(message);
    }

    private void refreshStatus(ChatViewAdapter.ViewHolder holder, Context context) {
        // Only the Sending state shows the cover, bar and label; every other state hides all
        // three.
        if (message.getState() == LKMessageStatus.Sending) {
            progressCover.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressLabel.setVisibility(View.VISIBLE);
        } else {
            progressCover.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            progressLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Bound in showMessage and read by refreshStatus and the image helpers, so those must run
     * after showMessage binds them.
     */
    private MsgThumbImageView thumbnail;
    private View progressCover;
    private ProgressBar progressBar;
    private TextView progressLabel;


    private void loadThumbnailImage(String gifFileName, Context context) {
        if (gifFileName == null) {
            thumbnail.loadAsResource(R.drawable.nim_image_default, maskBg());
            return;
        }

        final String file = OtherUtils.getFileUrl(gifFileName);
        File f = new File(file);
        // When the file is already on disk, its decoded bounds size the thumbnail before loading
        // starts.
        if (f.exists()) {
            // 缓存存在，直接使用
            setImageSize(file);
        }
        if (file != null) {
            // Loads with both edge limits set to getImageMaxEdge and the rounded mask. On success
            // the view is resized from the real bounds, and the context, which must be a
            // ChatViewActivity for the cast, scrolls the list to the bottom.
            thumbnail.loadAsPath(file, message.getServer_msg_id(), getImageMaxEdge(), getImageMaxEdge(), maskBg(),new MsgThumbImageView.Callback() {
                @Override
                public void success(int[] bounds) {
                    setSizeWithBounds(bounds);
                    ((ChatViewActivity) context).scrollToBottomPosition();//定位到最底端
                }
            });
        } else {
            thumbnail.loadAsResource(R.drawable.nim_image_default, maskBg());
        }
    }

    private void setImageSize(String path) {
        int[] bounds = null;
        if (path != null) {
            // Bounds come back as width then height, as setSizeWithBounds reads them.
            bounds = BitmapDecoder.decodeBound(new File(path));
        }

        setSizeWithBounds(bounds);
    }

    private void setSizeWithBounds(int[] bounds) {
        // Null bounds leave the current layout size untouched.
        if (bounds != null) {
            // Display size comes from ImageUtil.getThumbnailDisplaySize within the min and max
            // edges, then is applied to the thumbnail.
            ImageUtil.ImageSize imageSize = ImageUtil.getThumbnailDisplaySize(bounds[0], bounds[1], getImageMaxEdge(), getImageMinEdge());
            setLayoutParams(imageSize.width, imageSize.height, thumbnail);
        }
    }

    public static int getImageMaxEdge() {
        // On a 1080-pixel-wide screen this gives 556 pixels, since the product 556.875 is
        // truncated by the int cast.
        return (int) (ScreenUtil.screenWidth * 0.515625);
    }

    public static int getImageMinEdge() {
        // On a 1080-pixel-wide screen this gives 256 pixels, since 256.5 is truncated.
        return (int) (ScreenUtil.screenWidth * 0.2375);
    }

    /**
     * Rewrites width and height in each view's existing layout params, so every view passed must
     * already have params.
     */
    protected void setLayoutParams(int width, int height, View... views) {
        for (View view : views) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    private int maskBg() {
        // The same rounded background is passed as the mask to every thumbnail load.
        return R.drawable.nim_message_item_round_bg_4;
    }
}
