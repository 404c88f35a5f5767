/*
 * Lets the user pick one photo, uploads it and sends its url to the chat partner as a custom photo
 * message. SelectPicture leads to addPhoto, whose upload callback calls sendStaffPhoto with the
 * first uploaded path. That method posts a sending message to the chat screen and makes the
 * request. On the outcome it marks the message succeeded or failed, posts the end event and
 * refreshes the chat list.
 */
package com.tencent.qcloud.timchat.model;

import android.content.Context;

import com.android.volley.toolbox.JsonObjectRequest;
import com.renredex.imagepicker.bean.ImageItem;
import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.common.im.IInterface.LKMessageStatus;
import com.pelvonor.chat.common.im.model.LKCustomStaffPhotoMessage;
import com.pelvonor.chat.common.im.model.LKMessage;
import com.pelvonor.chat.common.im.other.LKMessageSave;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.ChatData;
import com.pelvonor.chat.task.UploadManager;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.EventBusUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class StaffPhotoAction {

    /**
     * Supplies the partner's uid, nickname and avatar; a null value or a uid of 0 stops sending.
     */
    private ChatData chatData;
    private Context mContext;

    public StaffPhotoAction(Context context, ChatData chatData) {
        this.mContext = context;
        this.chatData = chatData;
    }

    public void SelectPicture() {
        AppHelper.pickPhotos(mContext, 1, true, false, (images, photos) -> {
            // Cancelling the picker returns no images, and nothing is uploaded.
            if (images.size() > 0) {
                addPhoto(images.get(0).path);
            }
        });
    }

    public void addPhoto(String filePath) {
        UploadManager.INSTANCE.startUploadToAliOss("msg_pic", filePath, "jpg", sources -> {
            // A null or empty upload result hides the loading popup and shows an upload-failed
            // toast.
            if (sources == null || sources.isEmpty()) {
                PopLoading.getInstance().hide(mContext);
                ToastUtils.getInstance().showToast(mContext, "上传文件失败");
                return null;
            }
            // Only the first uploaded file is used.
            String imgUrl = sources.get(0).path;
            sendStaffPhoto(imgUrl);
            return null;
        });
    }

    private void sendStaffPhoto(final String photoUrl) {
        // This check shows the network tip toast and returns before any message is posted, so the
        // chat shows nothing for this photo.
        if (chatData == null || chatData.getUid() == 0) {
            ToastUtils.getInstance().showToast(mContext, mContext.getString(R.string.no_network_tips));
            return;
        }
        final String url = ApiUtils.getApiUserSendPic("&to_uid="+chatData.getUid() + "&url=" + photoUrl);
        LKCustomStaffPhotoMessage message = new LKCustomStaffPhotoMessage(chatData.getNickname(), chatData.getAvatar(), chatData.getUid());
        LKMessage lkMessage = message.getMessage();
        // The message is marked sending and posted before the request starts, so the chat can show
        // it at once and update it later through updateChatEnd.
        lkMessage.setState(LKMessageStatus.Sending);
        EventBusUtils.INSTANCE.updateChatStart(message);
        final JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject json = MySingleton.INSTANCE.decodeJson(mContext, response);
                // Success needs a non-null decoded body; a null body or an exception while
                // handling it falls through to the failure steps below.
                if (json != null) {
                    message.setLKCustomPhotoSuccess(json);
                    EventBusUtils.INSTANCE.updateChatEnd(message);
                    LKMessageSave lkMessageSave = new LKMessageSave(lkMessage);
                    EventBusUtils.INSTANCE.updateChatList(lkMessageSave.getLKChatMessage());
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            message.setLKCustomPhotoFail();
            EventBusUtils.INSTANCE.updateChatEnd(message);
            LKMessageSave lkMessageSave = new LKMessageSave(lkMessage);
            EventBusUtils.INSTANCE.updateChatList(lkMessageSave.getLKChatMessage());

        }, error -> {
            // A network error takes the same failure steps as a bad response.
            error.printStackTrace();
            message.setLKCustomPhotoFail();
            EventBusUtils.INSTANCE.updateChatEnd(message);
            LKMessageSave lkMessageSave = new LKMessageSave(lkMessage);
            EventBusUtils.INSTANCE.updateChatList(lkMessageSave.getLKChatMessage());
        });

        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }
}
