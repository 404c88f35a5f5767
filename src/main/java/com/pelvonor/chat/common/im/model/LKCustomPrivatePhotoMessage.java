/*
 * Private photo message of type 4. It can be built from a received JSON object (photo URLs cut to
 * their path and saved), from an existing LKMessage, or as an outgoing message completed by
 * setLKCustomPhotoSuccess or setLKCustomPhotoFail. showMessage inflates the thumbnail layout and
 * stores its views in fields; loadThumbnailImage, setSizeWithBounds and refreshStatus use those
 * fields, so they only work after showMessage has run. Tapping the bubble asks the server about
 * the photo: the owner or a user who has already paid sees it at once, while an unpaid viewer is
 * prompted and charged through consume before the preview opens.
 */
package com.pelvonor.chat.common.im.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.CreateInType;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.common.emoji.BitmapDecoder;
import com.pelvonor.chat.common.im.IInterface.LKMessageStatus;
import com.pelvonor.chat.common.imageView.MsgThumbImageView;
import com.pelvonor.chat.common.util.ImageUtil;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.customview.PromptPayView;
import com.pelvonor.chat.db.ChatRepository;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.Coin_log;
import com.pelvonor.chat.model.Photo;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomRechargeDialog;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.EventBusUtils;
import com.pelvonor.chat.utils.ImageUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;
import com.tencent.qcloud.timchat.adapters.ChatViewAdapter;
import com.cydatra.huanxin.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LKCustomPrivatePhotoMessage extends Message {
    private static final String TAG = LKCustomPrivatePhotoMessage.class.getSimpleName();

    private boolean isDownloading = false;

    /**
     * Assigned on each showMessage call, so they always point at the views of the holder bound
     * most recently.
     */
    private MsgThumbImageView thumbnail;
    private View progressCover;
    private ProgressBar progressBar;
    private TextView progressLabel;

    @Override
    public String getSummary() {
        return "[私照]";
    }

    public LKCustomPrivatePhotoMessage(LKMessage message) {
        this.message = message;
    }

    /**
     * Outgoing photo message with no Photo attached until the send succeeds.
     */
    public LKCustomPrivatePhotoMessage(String nickname, String avatar, long id) {
        message = new LKMessage();
        message.setMsg_uid(id);
        message.setTo_uid(id);
        message.setFrom_uid(PreferenceManager.getInstance().getUserId());
        message.setMsg_type(4);
        message.setAvatar(avatar);
        message.setNickname(nickname);
    }

    /**
     * 发送消息成功
     */
    public void setLKCustomPhotoSuccess(JSONObject instance) {
        if (message == null) {
            return;
        }

        try {
            message.setState(LKMessageStatus.SendSucc);
            message.setTimestamp(Long.parseLong(instance.getJSONObject("msg").getString("created_at_ms")));
            message.setServer_msg_id(instance.getJSONObject("msg").getString("msg_id"));
            message.setChat_text_id(instance.getJSONObject("msg").getString("chat_text_id"));
            // The response data is bound straight to Photo, and cover and filename are stored
            // exactly as the server returned them.
            Photo photo = JSON.parseObject(instance.getJSONObject("msg").getJSONObject("data").toString(), Photo.class);
            message.setPhoto(photo);
            save();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, " setLKCustomPhotoSuccess JSONException error");
        }
    }

    /**
     * 发送消息失败
     */
    public void setLKCustomPhotoFail() {

        if (message == null) {
            return;
        }

        String randomStr = genRanmdomStr();

        message.setState(LKMessageStatus.SendFail);
        message.setTimestamp(System.currentTimeMillis());
        message.setServer_msg_id(randomStr);
        message.setChat_text_id(randomStr);
        // A new empty Photo replaces any earlier one, so getPhoto() stays non-null after a
        // failure.
        message.setPhoto(new Photo());
        save();
    }

    public LKCustomPrivatePhotoMessage(JSONObject instance) {
        message = new LKMessage();

        message.setState(LKMessageStatus.SendSucc);
        message.setMsg_type(4);

        try {
            message.setTimestamp(Long.parseLong(instance.getString("created_at_ms")));
            message.setServer_msg_id(instance.getString("msg_id"));
            message.setChat_text_id(instance.getString("chat_text_id"));
            // msg_uid comes from the sender's uid, and here it does not depend on who the current
            // user is.
            message.setMsg_uid(Long.parseLong(instance.getString("uid")));
            message.setFrom_uid(Long.parseLong(instance.getString("uid")));
            message.setTo_uid(Long.parseLong(instance.getString("to_uid")));
            message.setNickname(instance.getString("nickname"));
            message.setAvatar(instance.getString("avatar"));

            Photo photo = JSON.parseObject(instance.getJSONObject("data").toString(), Photo.class);

            // getUrlAfterHostName drops the host so only paths are stored. startPhotoListActivity
            // adds a domain back through getFileDomainUrl before previewing.
            photo.setCover(OtherUtils.getUrlAfterHostName(photo.getCover()));
            photo.setFilename(OtherUtils.getUrlAfterHostName(photo.getFilename()));

            message.setPhoto(photo);
            save();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, " LKCustomPrivatePhotoMessage JSONException error");
        }
    }

    public Photo getPhoto() {
        return message.getPhoto();
    }

    public Coin_log getCoin_log() {
        return message.getCoin_log();
    }

    @Override
    public void showMessage(ChatViewAdapter.ViewHolder viewHolder, Context context) {
        if (message.getMsg_type() != 4) {
            return;
        }

        clearView(viewHolder);

        // 内部view
        View contentView = View.inflate(context, R.layout.nim_message_item_private_photo, getBubbleView(viewHolder));
        thumbnail = contentView.findViewById(R.id.message_item_thumb_thumbnail);
        progressCover = contentView.findViewById(R.id.message_item_thumb_progress_cover);
        progressBar = contentView.findViewById(R.id.message_item_thumb_progress_bar);
        progressLabel = contentView.findViewById(R.id.message_item_thumb_progress_text);

        String path = "";

        if (getPhoto() != null) {
            // The sender is shown the full filename, and everyone else the cover image.
            path = isSelf() ? getPhoto().getFilename() : getPhoto().getCover();
        }

        if (!TextUtils.isEmpty(path)) {
            loadThumbnailImage(path);
            // The click handler is only attached when a path exists. Without one, the default
            // image shows and tapping does nothing.
            getBubbleView(viewHolder).setOnClickListener(view -> {
                onItemClick(context);
            });
        } else {
            loadThumbnailImage(null);
        }

        showStatus(viewHolder);
        refreshStatus(viewHolder, context);
        showPayStatus(viewHolder);
    }

    private void refreshStatus(ChatViewAdapter.ViewHolder viewHolder, Context context) {
        // The progress cover, bar and label are shown only while the state is Sending, and hidden
        // for any other state.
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

    private void loadThumbnailImage(String path) {
        if (path == null) {
            thumbnail.loadAsResource(R.drawable.nim_image_default, maskBg());
            return;
        }

        // If getFileUrl resolves to a file on the device, the thumbnail is sized synchronously
        // from that file's bounds before loading starts. The load callback then resizes it from
        // the bounds it actually decoded.
        String imgPath = OtherUtils.getFileUrl(path);

        File file = new File(imgPath);

        if (file.exists()) {
            // set size
            setImageSize(imgPath);
        }

        if (imgPath != null) {
            // The server message id serves as the load key, and getImageMaxEdge limits both width
            // and height.
            thumbnail.loadAsPath(imgPath, message.getServer_msg_id(), getImageMaxEdge(), getImageMaxEdge(), maskBg(), new MsgThumbImageView.Callback() {
                @Override
                public void success(int[] bound) {
                    setSizeWithBounds(bound);
                }
            });
        } else {
            thumbnail.loadAsResource(R.drawable.nim_image_default, maskBg());
        }
    }

    private void setImageSize(String fileName) {
        //sync get image nail size
        int[] bounds = null;
        if (fileName != null) {
            bounds = BitmapDecoder.decodeBound(new File(fileName));
        }

        setSizeWithBounds(bounds);
    }

    private void setSizeWithBounds(int[] bounds) {
        if (bounds != null) {
            // Both limits scale with screen width. For a width of 1080, the max edge is (int)
            // 556.875 = 556 and the min edge is (int) 256.5 = 256.
            ImageUtil.ImageSize thumbSize = ImageUtil.getThumbnailDisplaySize(bounds[0], bounds[1], getImageMaxEdge(), getImageMinEdge());
            setLayoutParams(thumbSize.width, thumbSize.height, thumbnail);
        }
    }

    public static int getImageMaxEdge() {
        return (int) (0.515625 * ScreenUtil.screenWidth);
    }

    public static int getImageMinEdge() {
        return (int) (0.2375 * ScreenUtil.screenWidth);
    }

    /**
     * Each view passed in must already have LayoutParams, because they are changed in place and
     * then set again.
     */
    protected void setLayoutParams(int width, int height, final View... view) {
        for (View aView : view) {
            final ViewGroup.LayoutParams layoutParams = aView.getLayoutParams();

            layoutParams.width = width;
            layoutParams.height = height;

            aView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void save() {
        ChatRepository.getInstance().insertMessages(message);
    }

    /**
     * First reads only the bounds, then fits them into a 198 box while keeping the aspect ratio.
     * For 4000x3000, maxH = 3000*198/4000 = 148 and maxW = 198. The halves are 2000 and 1500, and
     * the sample size doubles while both still exceed the limits: 2, 4, 8, 16, then it stops at 16
     * because 125 is not above 198. Only 90° and 180° EXIF rotations are applied, and any
     * exception returns null.
     */
    private Bitmap getThumb(String imgPath) {
        int maxH = 198, maxW = 198;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        int oriW = options.outWidth;
        int oriH = options.outHeight;
        if (oriW > oriH) {
            maxH = oriH * 198 / oriW;
        } else {
            maxW = oriW * 198 / oriH;
        }
        int inSimpleSize = 1;
        if (oriH > maxH || oriW > maxW) {
            int halfHeight = oriH / 2;
            int halfWidth = oriW / 2;

            while ((halfHeight / inSimpleSize) > maxH && (halfWidth / inSimpleSize) > maxW) {
                inSimpleSize *= 2;
            }
        }
        try {
            options.inSampleSize = inSimpleSize;
            options.inJustDecodeBounds = false;
            Matrix matrix = new Matrix();
            Bitmap tit = BitmapFactory.decodeFile(imgPath, options);
            ExifInterface exif = new ExifInterface(imgPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
            }
            Bitmap bitmap = Bitmap.createBitmap(tit, 0, 0, tit.getWidth(), tit.getHeight(), matrix, true);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    private void onItemClick(Context context) {
        // A loading popup shows while the photo info request runs. The response branches below
        // hide it before opening a preview or a prompt.
        PopLoading.getInstance().setText("加载中").show(context);

        // Asks for the photo with its price expanded, looked up by the photo id.
        String url = ApiUtils.getApiPhotoView("&expand=price&id=" + getPhoto().getId());

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject object = MySingleton.INSTANCE.decodeRealJson(context, response);

                if (object == null) {
                    return;
                }

                if (object.has("status") && object.getString("status").equals("ok")) {
                    // A coin_log with a non-zero id is treated as proof the user has already
                    // unlocked this photo.
                    Coin_log coin_log = JSON.parseObject(object.get("coin_log").toString(), Coin_log.class);

                    if (getPhoto() != null) {
                        // The photo's owner opens the preview directly, with no charge.
                        if (getPhoto().getUid() == PreferenceManager.getInstance().getUserId()) {
                            PopLoading.getInstance().hide(context);
                            startPhotoListActivity(getPhoto().getFilename(), context);
                            return;
                        } else if (coin_log == null || coin_log.getId() == 0) {
                            PopLoading.getInstance().hide(context);

                            // The price is read from photo.price and stays 0 when the key is
                            // absent.
                            int coin = 0;
                            if (object.has("photo") && object.getJSONObject("photo").has("price")) {
                                coin = object.getJSONObject("photo").getInt("price");
                            }

                            // The pay prompt appears unless the user earlier chose to skip it.
                            // Pressing yes saves the dialog's selection as that choice and then
                            // pays.
                            if (!PreferenceManager.getInstance().getPhotoPromptPay()) {
                                PromptPayView view = new PromptPayView(context);
                                view.setText("解锁私照需要" + coin + "金币");
                                int finalCoin = coin;
                                view.setYesClickListener(dialog -> {
                                    PreferenceManager.getInstance().setPhotoPromptPay(view.getSelect());
                                    consume(getPhoto().getId(), getPhoto().getFilename(), context, finalCoin);
                                });
                                view.show();
                                view.showDialog();
                            } else {
                                consume(getPhoto().getId(), getPhoto().getFilename(), context, coin);
                            }
                            return;
                        } else {
                            // Already paid: any server "msg" is shown as a toast, and then the
                            // preview opens.
                            if (object.has("msg")) {
                                ToastUtils.getInstance().showToast(context, object.getString("msg"));
                            }

                            PopLoading.getInstance().hide(context);
                            startPhotoListActivity(getPhoto().getFilename(), context);
                            return;
                        }
                    } else {
                        ToastUtils.getInstance().showToast(context, context.getString(R.string.photo_404));
                        return;
                    }
                } else {
                    PopLoading.getInstance().hide(context);

                    if (object.has("err_code")) {
                        String err_code = object.getString("err_code");
                        // "404" shows a not-found toast. "no_coin" opens the recharge dialog with
                        // created_in set to PHOTO_CHAT, but only for an AppCompatActivity context
                        // and only if no dialog with that tag is already showing, so repeated taps
                        // do not stack dialogs.
                        switch (err_code) {
                            case "404":
                                ToastUtils.getInstance().showToast(context, context.getString(R.string.photo_404));
                                break;
                            case "no_coin":
                                if (context instanceof AppCompatActivity) {
                                    if ((((AppCompatActivity) context).getSupportFragmentManager().findFragmentByTag("RoomRechargeDialog") == null)) {
                                        RoomRechargeDialog dialog = new RoomRechargeDialog();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("created_in", CreateInType.PHOTO_CHAT.getValue());
                                        dialog.setArguments(bundle);
                                        dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "RoomRechargeDialog");
                                    }
                                }
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                PopLoading.getInstance().hide(context);
                e.printStackTrace();
            }
        }, error -> {
            PopLoading.getInstance().hide(context);
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    private void consume(int id, String path, Context context, int coin) {
        // The pay request carries the photo id and this message's chat_text_id, which ties the
        // charge to this chat message.
        String url = ApiUtils.getApiPhotoPay("&id=" + id + "&chat_text_id=" + message.getChat_text_id());

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                PopLoading.getInstance().hide(context);
                JSONObject object = MySingleton.INSTANCE.decodeJson(context, response);

                if (object == null) {
                    return;
                }

                // A response without a "coin_log" key throws here; the exception is caught below
                // and no preview opens.
                Coin_log coin_log = JSON.parseObject(object.getJSONObject("coin_log").toString(), Coin_log.class);

                message.setCoin_log(coin_log);

                // With a coin log, the balance is refreshed from the database and from the log,
                // and this message is posted through updateChatEnd.
                if (coin_log != null) {
                    updateMoneyByDb();
                    updateMoney(coin_log);
                    EventBusUtils.INSTANCE.updateChatEnd(this);
                }

                // The preview opens even when the parsed coin_log is null, as long as the response
                // decoded.
                startPhotoListActivity(path, context);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            PopLoading.getInstance().hide(context);
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    private void startPhotoListActivity(String fileName, Context context) {
        ArrayList<String> mPhotoList = new ArrayList<>();

        // Previews a one-item list: the stored path with the file domain added in front, opened at
        // index 0.
        mPhotoList.add(OtherUtils.getFileDomainUrl(fileName));

        ImageUtils.previewPhoto(context, mPhotoList, 0);
    }

    /**
     * Rounded background mask passed to each thumbnail load.
     */
    private int maskBg() {
        return R.drawable.nim_message_item_round_bg;
    }
}
