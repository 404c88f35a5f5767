/*
 * Lets the user share a room to QQ, QQ Zone, WeChat or Moments, or copy its link, and shows a QR
 * code for the room's share link. On creation the dialog reads the "roomid" argument. When it is
 * hosted by a BaseRoomActivity, it then requests the share info. The response stores shareInfo,
 * which every share button depends on, and builds the QR bitmap with a logo drawn in its centre.
 * The logo is the remote share image when one is given, and the app launcher icon otherwise. The
 * bitmap is kept in mSecondCodeBp so that a long press can save it to the gallery.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelvonor.chat.customview.BaseFragmentDialog;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.ShareInfo;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.thridparty.openqq.QQLoginHelper;
import com.pelvonor.chat.thridparty.shareHelper;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.util.Hashtable;

import org.json.JSONObject;

public class RoomShareDialog extends BaseFragmentDialog {
    private QQLoginHelper mQQLoginHelper;
    private ImageView mSecondCode;
    private Bitmap mSecondCodeBp;
    private long mRoomid;
    private ShareInfo.ShareInfoBean shareInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_invite_layout, container, false);
        if (getArguments() != null) {
            // A missing arguments bundle or key leaves mRoomid at 0, and shareRoom then returns
            // without sending a request.
            mRoomid = getArguments().getLong("roomid");
        }
        mSecondCode = (ImageView) view.findViewById(R.id.invite_code);
        view.findViewById(R.id.ll_share_qq).setOnClickListener(this);
        view.findViewById(R.id.ll_share_wechat).setOnClickListener(this);
        view.findViewById(R.id.ll_share_moments).setOnClickListener(this);
        view.findViewById(R.id.ll_share_qqzone).setOnClickListener(this);
        view.findViewById(R.id.ll_share_link).setOnClickListener(this);
        mQQLoginHelper = new QQLoginHelper(getActivity());
        shareRoom();
        // Long press saves the QR bitmap to the gallery. The toast is shown only when the insert
        // succeeds. Returning false leaves the long press unconsumed.
        mSecondCode.setOnLongClickListener(v -> {
            if (mSecondCodeBp != null && getActivity() != null) {
                try {
                    if (MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), mSecondCodeBp, "", "") != null) {
                        ToastUtils.getInstance().showToast(getResources().getString(R.string.save_succ));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        });
        return view;
    }

    @Override
    public void onStart() {
        dimAmount = 0.5f;
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // Until the share-info response has been parsed, shareInfo is null and every button click
        // is ignored.
        if (shareInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_share_qq:
                if (mQQLoginHelper != null) {
                    // The numeric argument picks the target: 0 for QQ and 1 for QQ Zone here, and
                    // 0 for a WeChat chat and 1 for Moments below.
                    shareHelper.shareToQQ(mQQLoginHelper, 0, shareInfo.getLink(), shareInfo.getTitle(), shareInfo.getIntro(), shareInfo.getImage());
                }
                break;
            case R.id.ll_share_qqzone:
                if (mQQLoginHelper != null) {
                    shareHelper.shareToQQ(mQQLoginHelper, 1, shareInfo.getLink(), shareInfo.getTitle(), shareInfo.getIntro(), shareInfo.getImage());
                }
                break;
            case R.id.ll_share_wechat:
                shareHelper.shareToWechat(getActivity(), 0, shareInfo.getLink(), shareInfo.getTitle(), shareInfo.getIntro(), shareInfo.getImage());
                break;
            case R.id.ll_share_moments:
                shareHelper.shareToWechat(getActivity(), 1, shareInfo.getLink(), shareInfo.getTitle(), shareInfo.getIntro(), shareInfo.getImage());
                break;
            case R.id.ll_share_link:
                OtherUtils.copyTextToClipboard(getActivity(), shareInfo.getLink());
                break;
        }
    }

    private void shareRoom() {
        // A request is made only inside a room activity with a nonzero room id.
        if (!(getActivity() instanceof BaseRoomActivity) || mRoomid == 0) {
            return;
        }
        // The loading indicator shown here is hidden first thing on the success path and on the
        // error callback.
        PopLoading.getInstance().show(getActivity());
        // The room id is appended as a uid query parameter after the action name.
        String url = ApiUtils.getApiUserInfo("share_info" + "&uid=" + mRoomid);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                PopLoading.getInstance().hide(getActivity());
                JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (jsonObject != null) {
                    ShareInfo data = JSON.parseObject(
                            jsonObject.toString(), ShareInfo.class);
                    // A null parse or a missing share_info leaves shareInfo untouched and the
                    // buttons disabled.
                    if (data == null || data.getShare_info() == null) {
                        return;
                    }
                    shareInfo = data.getShare_info();
                    // shareInfo is already set here, so with an empty link the buttons respond but
                    // no QR code is drawn.
                    if (TextUtils.isEmpty(shareInfo.getLink())) {
                        return;
                    }
                    if (!TextUtils.isEmpty(shareInfo.getImage())) {
                        // With a remote image, the QR code is built only inside onResourceReady,
                        // so it appears once that bitmap has arrived.
                        OtherUtils.glideLoadImage(shareInfo.getImage(), getActivity(), new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // A 139 dp square code with scale 0.2 gives a logo about a
                                        // fifth of each side.
                                        mSecondCodeBp = createQRImage(shareInfo.getLink(), OtherUtils.dpToPx(139),
                                                OtherUtils.dpToPx(139), resource, 0.2f);
                                        if (mSecondCodeBp != null) mSecondCode.setImageBitmap(mSecondCodeBp);
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {

                                    }
                                }
                        );
                    } else {
                        mSecondCodeBp = createQRImage(shareInfo.getLink(), OtherUtils.dpToPx(139),
                                OtherUtils.dpToPx(139), BitmapFactory.decodeResource(getResources(), R.mipmap.app_launcher), 0.2f);
                        if (mSecondCodeBp != null) mSecondCode.setImageBitmap(mSecondCodeBp);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, volleyError -> {
            PopLoading.getInstance().hide(getActivity());
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.addToRequestQueue(request);
    }

    private Bitmap createQRImage(String url, int widthPix, int heightPix, Bitmap logo, float scale) {
        try {
            // A null or empty url yields null, and the callers then leave the ImageView as it was.
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A zero margin drops the quiet zone, so the modules fill the whole bitmap.
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            int[] pixels = new int[widthPix * heightPix];
            // Pixels are stored row by row at index y * widthPix + x, with set modules opaque
            // black and the rest opaque white; with a width of 400, pixel (3, 2) lands at index
            // 803.
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (logo != null) {
                bitmap = addLogo(bitmap, logo, scale);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    private Bitmap addLogo(Bitmap src, Bitmap logo, float scale) {
        if (src == null) {
            return null;
        }
        if (logo == null) {
            return src;
        }

        // Scales outside 0 to 1 fall back to 0.2.
        if (scale < 0 || scale > 1) {
            scale = 0.2f;
        }

        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // The factors map the logo to scale times the QR size in each axis; a 400 px code with a
        // 192 px logo and scale 0.2 gives 400 * 0.2 / 192 ≈ 0.417, so the logo is drawn at about
        // 80 px.
        float sacleWidth = srcWidth * scale / logoWidth;
        float sacleHeight = srcHeight * scale / logoHeight;
        Bitmap newBitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(src, 0, 0, null);
            // Scaling about the centre, then drawing the logo centred at its native size, keeps
            // its centre on the pivot, so the shrunken logo stays centred.
            canvas.scale(sacleWidth, sacleHeight, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // On any drawing failure null is returned, and the callers then skip setting the
            // image.
            newBitmap = null;
            e.getStackTrace();
        }

        return newBitmap;
    }


}
