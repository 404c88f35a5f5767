/*
 * Shows a loading dialog with an animated image and an optional caption through one shared object.
 * show() keeps the existing Dialog unless its owning Activity is finishing, so a show from a
 * second live Activity reuses the dialog built on the first. hide() acts only for the owning
 * Activity and then drops both the dialog and the shared object.
 */
package com.pelvonor.chat.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

/**
 * Shared loading dialog. At most one exists at a time, and it is bound to the Activity of the
 * show() that built it, until that Activity finishes.
 */
public class PopLoading {
    private Dialog popupWindow;
    private static PopLoading _instance;
    /**
     * Applied only when non-empty, so null or "" leaves the caption the dialog already shows.
     */
    private String text;

    public static PopLoading getInstance() {
        if (_instance == null)
            _instance = new PopLoading();
        return _instance;
    }

    public PopLoading setText(String text) {
        this.text = text;
        return _instance;
    }

    public void show(final Context context) {
        if (context == null)
            return;
        try {
            if(!(context instanceof Activity))
                return;
            if(((Activity) context).isFinishing())
                return;
            if (popupWindow != null) {
                Context owner = OtherUtils.scanForActivity(popupWindow.getContext());
                // A null owner fails the instanceof test, so the old dialog is kept.
                if (owner instanceof Activity && ((Activity) owner).isFinishing())
                    popupWindow = null;
            }
            if (popupWindow == null) {
                View popupView = LayoutInflater.from(context).inflate(R.layout.pop_loading, null);
                SimpleDraweeView simpleDraweeView = popupView.findViewById(R.id.iv_loading);
                OtherUtils.setLoactionAssetWeb(simpleDraweeView, "loading_animation.webp");
                popupWindow = new Dialog(context, R.style.Dialog_Not_Fullscreen);
                popupWindow.setContentView(popupView);
                popupWindow.getWindow().setWindowAnimations(R.style.AppBaseTheme);
            }
            if (text != null && !text.isEmpty())
                ((TextView) popupWindow.findViewById(R.id.tv_loading)).setText(text);
            if(!((Activity) context).isFinishing()&&!popupWindow.isShowing())
                popupWindow.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void hide(Context context) {
        if (context==null)
            return;
        if(!(context instanceof Activity))
            return;
        if (popupWindow == null)
            return;
        if (context != OtherUtils.scanForActivity(popupWindow.getContext()))
            return;
        if(!((Activity) context).isFinishing())
            popupWindow.dismiss();
        popupWindow = null;
        // Dropping the shared object also discards the caption for the next getInstance().
        _instance = null;
    }
}
