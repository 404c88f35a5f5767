/*
 * Dialog that shows a QR code for a share link and offers share targets. onCreateView reads the
 * link, title, intro and image URL from the arguments. It draws the QR code with the downloaded
 * share image, or the app launcher icon when there is no image, as a centred logo, and a long
 * press saves the code to the device gallery. onClick passes the same four values to the QQ or
 * WeChat helpers with scene 0 or 1, or copies the link to the clipboard. createQRImage renders the
 * encoded matrix into a bitmap and addLogo paints the logo over its centre.
 */
package com.pelvonor.chat.modules.invite.widget;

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

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelvonor.chat.customview.BaseFragmentDialog;
import com.pelvonor.chat.thridparty.openqq.QQLoginHelper;
import com.pelvonor.chat.thridparty.shareHelper;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.util.Hashtable;

public class InviteDialog extends BaseFragmentDialog {
    private ImageView mSecondCode;
    /**
     * Last QR bitmap built; the long-press handler saves it, and it stays null until a QR code is
     * drawn.
     */
    private Bitmap mSecondCodeBp;
    private String shareLink;
    private String shareTitle;
    private String shareIntro;
    private String shareImage;
    /**
     * Created in onCreateView and passed to shareHelper.shareToQQ for both QQ targets.
     */
    private QQLoginHelper mQQLoginHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_invite_layout, container, false);
        // 分享信息
        if (getArguments() != null) {
            shareLink = getArguments().getString("share_link");
            shareTitle = getArguments().getString("title");
            shareIntro = getArguments().getString("intro");
            shareImage = getArguments().getString("image");

        }
        // A missing argument requests dismissal, but the view is still built and returned below.
        if (shareLink == null || shareTitle == null || shareIntro == null || shareImage == null) {
            dismiss();
        }
        mSecondCode = (ImageView) view.findViewById(R.id.invite_code);
        view.findViewById(R.id.ll_share_qq).setOnClickListener(this);
        view.findViewById(R.id.ll_share_wechat).setOnClickListener(this);
        view.findViewById(R.id.ll_share_moments).setOnClickListener(this);
        view.findViewById(R.id.ll_share_qqzone).setOnClickListener(this);
        view.findViewById(R.id.ll_share_link).setOnClickListener(this);
        mQQLoginHelper = new QQLoginHelper(getActivity());

        // No QR code is drawn for an empty link, so mSecondCodeBp stays null and a long press does
        // nothing.
        if (!TextUtils.isEmpty(shareLink)) {
            // 带logo的二维码
            if (!TextUtils.isEmpty(shareImage)) {
                // The QR code is built only once Glide delivers the share image; 139 dp is
                // converted to pixels by OtherUtils.dpToPx and the logo takes 0.2 of each side.
                OtherUtils.glideLoadImage(shareImage, getActivity(), new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        mSecondCodeBp = createQRImage(shareLink, OtherUtils.dpToPx(139), OtherUtils.dpToPx(139), resource, 0.2f);
                        if (null != mSecondCodeBp) {
                            mSecondCode.setImageBitmap(mSecondCodeBp);
                        }
                    }

                    // Nothing to release: addLogo paints the logo into a new bitmap, so the
                    // displayed QR code keeps no reference to the loaded resource.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            } else {
                // 默认二维码
                Bitmap mLogo = BitmapFactory.decodeResource(getResources(), R.mipmap.app_launcher);
                mSecondCodeBp = createQRImage(shareLink, OtherUtils.dpToPx(139), OtherUtils.dpToPx(139), mLogo, 0.2f);
                if (null != mSecondCodeBp) {
                    mSecondCode.setImageBitmap(mSecondCodeBp);
                }
            }
        }


        mSecondCode.setOnLongClickListener(v -> {
            if (null != mSecondCodeBp) {
                if (getActivity() != null) {
                    String savedUri = null;
                    try {
                        // Saved with an empty title and description; a SecurityException is caught
                        // and leaves savedUri null, so no toast is shown.
                        savedUri = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), mSecondCodeBp, "", "");
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                    if (savedUri != null) {
                        ToastUtils.getInstance().showToast(getResources().getString(R.string.save_succ));
                    }
                }
            }
            // Returning false leaves the long click unconsumed.
            return false;
        });

        return view;
    }

    @Override
    public void onStart() {
        // Assigned before super.onStart() so the value is already set when the base class's start
        // logic runs.
        dimAmount = 0.3f;
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // ll_share_wechat has no case of its own, so it reaches default and shares to WeChat with
        // scene 0; moments uses WeChat with scene 1, and QQ zone uses scene 1 where plain QQ uses
        // 0.
        switch (v.getId()) {
            case R.id.ll_share_qq:
                if (null != mQQLoginHelper) {
                    // Both QQ cases skip sharing if the helper has not been created.
                    shareHelper.shareToQQ(mQQLoginHelper, 0, shareLink, shareTitle, shareIntro, shareImage);
                }
                break;
            default:
                shareHelper.shareToWechat(getActivity(), 0, shareLink, shareTitle, shareIntro, shareImage);
                break;
            case R.id.ll_share_moments:
                shareHelper.shareToWechat(getActivity(), 1, shareLink, shareTitle, shareIntro, shareImage);
                break;
            case R.id.ll_share_qqzone:
                if (null != mQQLoginHelper) {
                    shareHelper.shareToQQ(mQQLoginHelper, 1, shareLink, shareTitle, shareIntro, shareImage);
                }
                break;
            case R.id.ll_share_link:
                OtherUtils.copyTextToClipboard(getActivity(), shareLink);
                break;
        }
    }

    /**
     * 生成二维码 要转换的地址或字符串,可以是中文
     *
     * @param logoRatio logo比例
     */
    private Bitmap createQRImage(String url, final int width, final int height, Bitmap logo, float logoRatio) {
        try {
            // 判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            // UTF-8 lets non-ASCII text such as Chinese be encoded, and margin 0 removes the quiet
            // border so the code fills the whole bitmap.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 0);
            QRCodeWriter qRCodeWriter = new QRCodeWriter();
            BitMatrix bitMatrix = qRCodeWriter.encode(url, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major ARGB buffer: pixel (x, y) sits at y * width + x, so x = 1, y = 2 in a
            // 4-wide image is index 9.
            int[] pixels = new int[width * height];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set modules become opaque black and all others opaque white.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // addLogo returns a new composited bitmap, or null if drawing fails, and that result
            // is returned as is.
            if (logo != null) {
                bitmap = addLogo(bitmap, logo, logoRatio);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 添加logo图片
     *
     * @param qrBitmap  生成的二维码bitmap
     * @param logo      logo图片
     * @param logoRatio logo比例
     */
    private Bitmap addLogo(Bitmap qrBitmap, Bitmap logo, float logoRatio) {
        if (null == qrBitmap) {
            return null;
        }
        if (null == logo) {
            return qrBitmap;
        }
        // 传值不合法时
        if (logoRatio < 0 || logoRatio > 1) {
            logoRatio = 0.2f; // 默认值20%
        }
        // 获取图片的宽高
        int qrBpWidth = qrBitmap.getWidth();
        int qrBpHeight = qrBitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // logo的缩放比例（根据二维码图片和logoRatio）
        float scaleWidth = qrBpWidth * logoRatio / logoWidth;
        float scaleHeight = qrBpHeight * logoRatio / logoHeight;
        // logo放在中心
        Bitmap blankBitmap = Bitmap.createBitmap(qrBpWidth, qrBpHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(blankBitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the centre and then drawing the logo at its unscaled centred offset
            // keeps it centred: the logo drawn at (100, 100) lands as an 80-pixel square from 160
            // to 240.
            canvas.scale(scaleWidth, scaleHeight, qrBpWidth / 2, qrBpHeight / 2);
            // logo大小别超过二维码大小
            canvas.drawBitmap(logo, (qrBpWidth - logoWidth) / 2, (qrBpHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure yields null, which createQRImage returns and the callers then
            // leave the ImageView unchanged.
            blankBitmap = null;
            e.getStackTrace();
        }
        return blankBitmap;
    }

}
