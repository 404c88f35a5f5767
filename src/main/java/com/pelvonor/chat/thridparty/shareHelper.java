/*
 * Builds share requests for QQ and WeChat from a link, title, summary and image URL. QQ shares are
 * packed into a Bundle and handed to QQLoginHelper.doShare. WeChat shares are built as a webpage
 * message and sent only after Glide has loaded the image as a thumbnail. Both methods record the
 * chosen target in the static type field.
 */
package com.pelvonor.chat.thridparty;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.config.Constants;
import com.pelvonor.chat.thridparty.openqq.QQLoginHelper;
import com.pelvonor.chat.utils.ImageUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class shareHelper {
    /**
     * Holds the last share target: qq, qqzone, wx or moment. It starts empty, and a selector other
     * than 0 or 1 leaves the previous value in place.
     */
    public static String type = "";

    /*
    QQ：0：分享到qq好友；1：分享到QQ空间；
     */
    public static void shareToQQ(QQLoginHelper qqLoginHelper,int isQQ, String url, String title, String intro, String imgUrl) {
        if (isQQ==0){
            type = "qq";
        }else if (isQQ==1){
            type = "qqzone";
        }
        Bundle bundle = new Bundle();
        bundle.putString("targetUrl", url);
        bundle.putString("title", title);
        bundle.putString("imageUrl", imgUrl);
        bundle.putString("summary", intro);
        bundle.putString("appName", MyApplication.applicationContext.getResources().getString(org.libpag.R.string.app_name));
        // cflag receives the raw selector, so the 0 and 1 values described above go straight to
        // the SDK.
        bundle.putInt("cflag",isQQ);
        qqLoginHelper.doShare(bundle);
    }

    /**
     * 分享到微信
     * @param context
     * @param isWx  0：分享给好友；1：分享到朋友圈
     * @param url
     * @param title
     * @param intro
     * @param imgUrl
     */
    public static void shareToWechat(Context context, int isWx, String url, String title, String intro, String imgUrl) {
        // Returns without a toast when there is no context or the Activity is finishing, before
        // any API object is created or Glide is started.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        if (isWx==0){
            type = "wx";
        }else if (isWx==1){
            type = "moment";
        }

        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants._WE_CHAT_SHARE_APP_ID_, true);

        if (!api.isWXAppInstalled()) {
            ToastUtils.getInstance().showToast(context, "请先安装微信应用", Toast.LENGTH_SHORT).show();
            return;
        }

        // If the WeChat app reports a supported API level below this threshold, the user gets an
        // update toast and nothing is shared.
        if (api.getWXAppSupportAPI() < 0x22000001) {
            ToastUtils.getInstance().showToast(context, "请先更新微信应用", Toast.LENGTH_SHORT).show();
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = intro;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        // Only 0 selects a chat session. Every other value shares to the timeline, including
        // values that left type unchanged.
        req.scene = isWx == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;


        // The target captures msg, req and api, so the request is sent only from onResourceReady
        // once a bitmap arrives. This method returns before that happens.
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(context).asBitmap().load(imgUrl).centerCrop();
        bitmapRequestBuilder
                .skipMemoryCache(false).dontAnimate()
                .placeholder(com.cydatra.huanxin.R.drawable.touxiang_nan)
                .error(com.cydatra.huanxin.R.drawable.touxiang_nan)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        byte[] thumbData = ImageUtils.bmpToByteArray(bitmap, false);
                        msg.thumbData = thumbData;
                        req.message = msg;
                        api.sendReq(req);
                    }
                });

    }


    /**
     * Builds a transaction id from the given prefix followed by the current time in milliseconds,
     * for example webpage followed by the clock value. A null prefix gives the time alone.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
