/*
 * Wraps a stored chat record of type 5, a paid private video, and drives its life cycle and its
 * chat bubble. A record enters through one of three constructors: an existing LKMessage, a new
 * outgoing draft addressed to a user, or a received JSON payload. The success and fail setters
 * later finish an outgoing draft, and the JSON constructor and both setters persist through
 * save(). showMessage inflates the bubble, keeps its thumbnail and progress views in fields for
 * refreshStatus and the sizing helpers, and wires a click to onItemClick. A click asks the server
 * for the video's price and purchase record, then either starts payment through consume or passes
 * the cover and file names to playVideo.
 */
package com.pelvonor.chat.common.im.model;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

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
import com.pelvonor.chat.model.Video;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomRechargeDialog;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.EventBusUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.tencent.qcloud.timchat.adapters.ChatViewAdapter;
import com.cydatra.huanxin.R;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class LKCustomPrivateVideoMessage extends Message
{
    private final String TAG = "LKCustomPrivateVideoMessage";
    /**
     * Set by showMessage from the inflated layout and read by loadThumbnailImage,
     * setSizeWithBounds and the click handlers, so those only work after showMessage has run for
     * the current row.
     */
    private MsgThumbImageView thumbnail;
    /**
     * The progress views are shown only while the state is Sending; see refreshStatus.
     */
    private View progressCover;
    private ProgressBar progressBar;
    private TextView progressLabel;

    /**
     * Wraps a record that already exists, without saving it again.
     */
    public LKCustomPrivateVideoMessage(LKMessage message)
    {
        this.message = message;
    }

    /**
     * Starts an outgoing draft: msg_uid and to_uid both hold the peer, and from_uid holds the
     * signed-in user. No state, timestamp or ids are set and nothing is saved until
     * setLKCustomVideoSuccess or setLKCustomVideoFail runs.
     */
    public LKCustomPrivateVideoMessage(String nickname, String avatar, long uid)
    {
        message = new LKMessage();
        message.setMsg_uid(uid);
        message.setTo_uid(uid);
        message.setFrom_uid(PreferenceManager.getInstance().getUserId());
        message.setMsg_type(5);
        message.setAvatar(avatar);
        message.setNickname(nickname);
    }

    /**
     * Builds an incoming record from a pushed JSON object, already marked SendSucc. The sender uid
     * fills both msg_uid and from_uid.
     */
    public LKCustomPrivateVideoMessage(JSONObject obj)
    {
        message = new LKMessage();
        message.setState(LKMessageStatus.SendSucc);
        message.setMsg_type(5);
        try
        {
            // A JSONException on any field skips the remaining fields but still reaches save(), so
            // a partly filled record is stored. A non-numeric id makes Long.parseLong throw
            // NumberFormatException, which this catch does not take.
            message.setTimestamp(Long.parseLong(obj.getString(("created_at_ms"))));
            message.setServer_msg_id(obj.getString("msg_id"));
            message.setChat_text_id(obj.getString("chat_text_id"));
            message.setMsg_uid(Long.parseLong( obj.getString("uid")) );
            message.setFrom_uid(Long.parseLong( obj.getString("uid")) );
            message.setTo_uid(Long.parseLong( obj.getString("to_uid")) );
            message.setNickname(obj.getString("nickname"));
            message.setAvatar(obj.getString("avatar"));
            Video videoMessage = JSON.parseObject(obj.getJSONObject("data").toString(), Video.class);
            // Cover, cover file and video file keep only the part after the host name here.
            // setLKCustomVideoSuccess instead stores the data object as received.
            videoMessage.setCover( OtherUtils.getUrlAfterHostName(videoMessage.getCover()) );
            videoMessage.setCover_filename( OtherUtils.getUrlAfterHostName(videoMessage.getCover_filename()) );
            videoMessage.setFilename( OtherUtils.getUrlAfterHostName(videoMessage.getFilename()) );
            message.setVideo(videoMessage);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            com.pelvonor.common.log.Log.e(TAG, " LKCustomPrivateVideoMessage JSONException error");
        }
        save();
    }

    /**
     * Completes an outgoing draft from the send reply, reading every field under its msg object.
     * The timestamp and ids come from the server, and save() runs only when all of them parse.
     */
    public void setLKCustomVideoSuccess(JSONObject object)
    {
        if(null == message)
            return;
        try
        {
            message.setState(LKMessageStatus.SendSucc);
            message.setTimestamp(Long.parseLong(object.getJSONObject("msg").getString(("created_at_ms"))));
            message.setServer_msg_id(object.getJSONObject("msg").getString("msg_id"));
            message.setChat_text_id(object.getJSONObject("msg").getString("chat_text_id"));
            message.setVideo(JSON.parseObject(object.getJSONObject("msg").getJSONObject("data").toString(), Video.class));
            save();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            com.pelvonor.common.log.Log.e(TAG, " setLKCustomVideoSuccess JSONException error");
        }
    }

    /**
     * Marks an outgoing draft as failed. One random string fills both the server id and
     * chat_text_id so the saved row still has identifiers, and an empty Video replaces the data.
     */
    public void setLKCustomVideoFail()
    {
        if(null == message)
            return;
        String randomStr = genRanmdomStr();
        message.setState(LKMessageStatus.SendFail);
        message.setTimestamp(System.currentTimeMillis());
        message.setServer_msg_id(randomStr);
        message.setChat_text_id(randomStr);
        message.setVideo(new Video());
        save();
    }

    public Video getVideo()
    {
        return message.getVideo();
    }
    public Coin_log getCoin_log()
    {
        return  message.getCoin_log();
    }


    @Override
    public void showMessage(ChatViewAdapter.ViewHolder viewHolder,Context context)
    {
        // Only type 5 records are drawn; any other type leaves the holder untouched.
        if(message.getMsg_type() != 5)
            return;
        clearView(viewHolder);
        // inflate content
        View view = View.inflate(context, R.layout.nim_message_item_remote_video, getBubbleView(viewHolder));
        thumbnail = (MsgThumbImageView) view.findViewById(R.id.message_item_thumb_thumbnail);
        progressCover = view.findViewById(R.id.message_item_thumb_progress_cover);
        progressBar = (ProgressBar) view.findViewById(R.id.message_item_thumb_progress_bar);
        progressLabel = (TextView) view.findViewById(R.id.message_item_thumb_progress_text);
        // Own messages show cover_filename and received ones show cover. A missing video or an
        // empty name falls back to the default image and leaves the bubble without a click
        // listener, so onItemClick always finds a video.
        String cover_filename = "";
        if(null != getVideo())
        {
            if(isSelf())
                cover_filename = getVideo().getCover_filename();
            else
                cover_filename = getVideo().getCover();
        }
        if(!TextUtils.isEmpty(cover_filename))
        {
            loadThumbnailImage(cover_filename);
            getBubbleView(viewHolder).setOnClickListener(v -> onItemClick(v, context));
        }
        else
        {
            loadThumbnailImage(null);
        }
        // 消息状态
        showStatus(viewHolder);
        // refreshStatus reads the progress fields assigned above, so it must run after the
        // inflate.
        refreshStatus(viewHolder,context);
        showPayStatus(viewHolder);
    }

    private void refreshStatus(ChatViewAdapter.ViewHolder viewHolder,Context context)
    {
        // Only Sending shows the overlay, bar and label; every other state, null included, hides
        // all three.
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

    /**
     * 显示缩略图
     *
     * @param path 文件路径，可以为null
     */
    private void loadThumbnailImage(String path)
    {
        // A null path draws the default image with the round mask.
        if (path == null)
        {
            thumbnail.loadAsResource(R.drawable.nim_image_default, maskBg());
        }
        else
        {
            // The string from getFileUrl serves both as a local File path and as the load path.
            // When that file exists, the bubble is sized from its decoded bounds first, and the
            // load callback sizes it again from the bounds it reports.
            String url = OtherUtils.getFileUrl(path);
            File file = new File(url);
            if (file.exists())
            {
                // 已下载
                setImageSize(url);
            }
            // 缩略图实际尺寸
            if (url != null)
            {
                // The server message id is passed along with the path, and getImageMaxEdge() is
                // used for both maximum dimensions.
                thumbnail.loadAsPath(url, message.getServer_msg_id(), getImageMaxEdge(), getImageMaxEdge(), maskBg(), new MsgThumbImageView.Callback() {
                    @Override
                    public void success(int[] outBounds) {
                        setSizeWithBounds(outBounds);
                    }
                });
            }
            else
            {
                thumbnail.loadAsResource(R.drawable.nim_image_default, maskBg());
            }
        }
    }

    private void setImageSize(String thumbPath)
    {
        int[] bounds = null;
        if (thumbPath != null)
        {
            // When decodeBound gives null, setSizeWithBounds leaves the size unchanged.
            bounds = BitmapDecoder.decodeBound(new File(thumbPath));
        }
        setSizeWithBounds(bounds);
    }

    private void setSizeWithBounds(int[] bounds)
    {
        if (bounds != null)
        {
            // bounds[0] is taken as width and bounds[1] as height. The display size is fitted
            // between getImageMaxEdge and getImageMinEdge and then applied to the thumbnail view.
            ImageUtil.ImageSize thumbSize = ImageUtil.getThumbnailDisplaySize(bounds[0], bounds[1], getImageMaxEdge(), getImageMinEdge());
            setLayoutParams(thumbSize.width, thumbSize.height, thumbnail);
        }
    }

    /**
     * Longest thumbnail edge as a share of screen width: with screenWidth 1080, 1080 * 0.515625 =
     * 556.875, truncated to 556.
     */
    public static int getImageMaxEdge()
    {
        return (int) (ScreenUtil.screenWidth * 0.515625);
    }

    public static int getImageMinEdge()
    {
        // Shortest edge: with screenWidth 1080, 1080 * 0.2375 = 256.5, truncated to 256.
        return (int) (ScreenUtil.screenWidth * 0.2375);
    }

    /**
     * 统一设置气泡框宽高
     */
    protected void setLayoutParams(int width, int height, View... resizeViews)
    {
        // Each view's own LayoutParams is changed in place and set back so the new size is
        // requested. A view with no params yet would throw here.
        for (View v : resizeViews)
        {
            ViewGroup.LayoutParams p = v.getLayoutParams();
            p.width = width;
            p.height = height;
            v.setLayoutParams(p);
        }
    }

    @Override
    public void save()
    {
        // Called by the JSON constructor and by both send-result setters.
        ChatRepository.getInstance().insertMessages(message);
    }

    protected void onItemClick(View v, Context context)
    {
        // The loader shown here is hidden in each branch of the response handler, in its catch and
        // on a network error.
        PopLoading.getInstance().show(context);

        // Asks the video view endpoint for this video with its price expanded.
        String viewUrl = ApiUtils.getApiVideoView("&expand=price&id=" + getVideo().getId());
        JsonObjectRequest request = new JsonObjectRequest(viewUrl, null, response ->
        {
            try
            {
                JSONObject responseObject = MySingleton.INSTANCE.decodeRealJson(context, response);
                if (responseObject != null)
                {
                    // Any status other than ok goes to the err_code switch below.
                    if (responseObject.has("status") && responseObject.getString("status").equals("ok"))
                    {
                        // A reply without coin_log makes get throw, and the catch then hides the
                        // loader.
                        Coin_log coin_log = JSON.parseObject(responseObject.get("coin_log").toString(), Coin_log.class);
                        if (getVideo() != null && responseObject.has("video") && responseObject.getJSONObject("video").has("uid"))
                        {
                            String uid = responseObject.getJSONObject("video").getString("uid");
                            // The uploader uid is compared as a string with the signed-in id. The
                            // owner plays at once, with no purchase check.
                            if (!String.valueOf(PreferenceManager.getInstance().getUserId()).equals(uid))
                            {
                                // A null record or one with id 0 is treated as not purchased: the
                                // price is read and payment starts.
                                if (coin_log == null || coin_log.getId() == 0L)
                                {
                                    PopLoading.getInstance().hide(context);
                                    int price = 0;
                                    // price stays 0 when the reply lacks it.
                                    if(responseObject.has("video") && responseObject.getJSONObject("video").has("price"))
                                        price = responseObject.getJSONObject("video").getInt("price");
                                    // Unless the stored preference says to skip it, a dialog shows
                                    // the price. On yes, its getSelect() value becomes that
                                    // preference and consume runs.
                                    if (!PreferenceManager.getInstance().getVideoPromptPay())
                                    {
                                        int finalPrice = price;
                                        PromptPayView promptPayView = new PromptPayView(context);
                                        promptPayView.setText("解锁视频需要" + finalPrice + "金币");
                                        promptPayView.setYesClickListener(yesView -> {

                                            PreferenceManager.getInstance().setVideoPromptPay(promptPayView.getSelect());
                                            consume(yesView, getVideo().getId(), context, finalPrice);
                                        });
                                        promptPayView.show();
                                        promptPayView.showDialog();
                                    }
                                    else
                                    {
                                        consume(v, getVideo().getId(), context, price);
                                    }
                                }
                                else
                                {
                                    // Purchased: the cover is preferred over cover_filename as the
                                    // image, and the file name is the video path.
                                    PopLoading.getInstance().hide(context);
                                    String local_url;
                                    String url;
                                    getVideo().getLength();
                                    String filename = getVideo().getFilename();
                                    String cover_filename = getVideo().getCover_filename();
                                    if (getVideo().getCover() != null && !getVideo().getCover().isEmpty())
                                        local_url = getVideo().getCover();
                                    else
                                        local_url = cover_filename;
                                    url = filename;
                                    playVideo(context, thumbnail, local_url, url);
                                }
                            }
                            else
                            {
                                // The owner's own video uses the same cover-then-cover_filename
                                // choice.
                                PopLoading.getInstance().hide(context);
                                String local_url;
                                String url;
                                getVideo().getLength();
                                String filename = getVideo().getFilename();
                                String cover_filename = getVideo().getCover_filename();
                                if (getVideo().getCover() != null && !getVideo().getCover().isEmpty())
                                    local_url = getVideo().getCover();
                                else
                                    local_url = cover_filename;
                                url = filename;
                                playVideo(context, thumbnail, local_url, url);
                            }
                        }
                        else
                        {
                            // A reply with no video or no uid is reported like a missing video.
                            PopLoading.getInstance().hide(context);
                            ToastUtils.getInstance().showToast(context, context.getString(R.string.video_404));
                        }
                    }
                    else
                    {
                        PopLoading.getInstance().hide(context);
                        if(responseObject.has("err_code"))
                        {
                            // Only 404 and no_coin are handled; other codes just leave the loader
                            // hidden.
                            switch (responseObject.getString("err_code"))
                            {
                                case "404":
                                    ToastUtils.getInstance().showToast(context, context.getString(R.string.video_404));
                                    break;
                                case "no_coin":
                                    if (context instanceof AppCompatActivity)
                                    {
                                        // The recharge dialog is looked up by tag first so a
                                        // second tap does not stack another copy. It opens only
                                        // when the context is an AppCompatActivity.
                                        Fragment fragment_ = ((AppCompatActivity) context).getSupportFragmentManager().findFragmentByTag("RoomRechargeDialog");
                                        if (fragment_ == null)
                                        {
                                            RoomRechargeDialog dialog = new RoomRechargeDialog();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("created_in", CreateInType.VIDEO_CHAT.getValue());
                                            dialog.setArguments(bundle);
                                            dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "RoomRechargeDialog");
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                PopLoading.getInstance().hide(context);
                e.printStackTrace();
            }
        }, error -> PopLoading.getInstance().hide(context));

        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    private void consume(View v, int id, Context context, int finalPrice)
    {
        // Pays for the video id and tags the purchase with this message's chat_text_id.
        String payUrl = ApiUtils.getApiVideoPay("&id=" + id + "&chat_text_id=" + message.getChat_text_id());
        JsonObjectRequest request = new JsonObjectRequest(payUrl, null, response -> {
            try
            {
                // The loader is hidden as soon as any reply arrives, before decoding.
                PopLoading.getInstance().hide(context);
                JSONObject responseObject = MySingleton.INSTANCE.decodeJson(context, response);
                if (responseObject != null)
                {
                    // The returned purchase record is kept on the message so getCoin_log reflects
                    // it. Only a non-null record refreshes the balance, from the database and from
                    // the record, and posts updateChatEnd with this message.
                    Coin_log coin_log = JSON.parseObject(responseObject.get("coin_log").toString(), Coin_log.class);
                    message.setCoin_log(coin_log);
                    if (null != coin_log) {
                        updateMoneyByDb();
                        updateMoney(coin_log);
                        EventBusUtils.INSTANCE.updateChatEnd(this);
                    }
                    // Playback follows for any decodable reply, even with a null coin_log, using
                    // the same cover-then-cover_filename choice as onItemClick.
                    String local_url;
                    String url;
                    getVideo().getLength();
                    String filename = getVideo().getFilename();
                    String cover_filename = getVideo().getCover_filename();
                    if (getVideo().getCover() != null && !getVideo().getCover().isEmpty())
                        local_url = getVideo().getCover();
                    else
                        local_url = cover_filename;
                    url = filename;
                    playVideo(context, thumbnail, local_url, url);
                }

            }
            catch (Exception e)
            {
                // Decoding or parsing errors, a reply without coin_log included, end here with the
                // loader already hidden.
                e.printStackTrace();
            }
        }, error -> PopLoading.getInstance().hide(context));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    private void playVideo(final Context context, ImageView thumbImageView, String image_path,
                           String video_path) {

    }

    //背景
    private int maskBg() {
        // Round background mask passed to every thumbnail load.
        return R.drawable.nim_message_item_round_bg;
    }

    @Override
    public String getSummary()
    {
        // Fixed preview text meaning "private video".
        return "[私密视频]";
    }
}
