/*
 * Banner page holder: createView makes one center-cropped ImageView and UpdateUI loads the page's
 * image URL into it through OtherUtils.glideLoadImage, so createView must run first.
 */
package com.pelvonor.chat.modules.live.adhelper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.pelvonor.chat.utils.OtherUtils;

public class LocalImageHolderView implements Holder<String> {
    private ImageView imageView;
    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        OtherUtils.glideLoadImage(data, imageView,context);
    }
}
