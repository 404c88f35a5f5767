/*
 * Shows a small popup with a delete action just above an anchor view and, when that action is
 * tapped, asks the server to delete one comment of a dynamic. showPopUp stores the context, both
 * ids and the listener in fields that deleteDynamic reads later, so it must run before any click
 * can do anything. A decoded response shows a toast, notifies the listener and closes the popup,
 * while a failed request only hides the loading indicator.
 */
package com.pelvonor.chat.modules.dynamic.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class DynamicDeletePopupWindow implements View.OnClickListener {
    private PopupWindow mPopupWindow;
    private Context mContext;
    private onDeleteListener mOnDeleteListener;
    private int mDynamicId;
    private int mCommentId;

    public void showPopUp(Context context, final int dynamicId, int commentId,
                          final View anchor, onDeleteListener onDeleteListener) {
        mContext = context;
        mDynamicId = dynamicId;
        mCommentId = commentId;
        mOnDeleteListener = onDeleteListener;
        View content = LayoutInflater.from(mContext).inflate(R.layout.popup_delete_dynamic, null, false);
        content.findViewById(R.id.delete).setOnClickListener(this);
        // The last argument makes the popup focusable, and the wrap-content size is resolved by
        // the measuring below.
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.anim.bottom_in);
        mPopupWindow.setOutsideTouchable(true);
        // The content has no parent yet, so it is measured with unspecified specs to learn its
        // natural height before it is shown.
        content.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupHeight = content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        View root = content.findViewById(R.id.root);
        // Example: an anchor at x=300 with width 40 and a root 120 wide gives x = 300 - 60 + 20 =
        // 260; an anchor top of 800 and popup height 100 gives y = 700.
        root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Center the popup horizontally above the anchor view
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - root.getMeasuredWidth() / 2 + anchor.getWidth() / 2, location[1] - popupHeight);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                deleteDynamic();
                break;
        }
    }

    private void deleteDynamic() {
        // Both ids must be nonzero and a listener set; otherwise the tap does nothing and the
        // popup stays open.
        if (mCommentId != 0 && mDynamicId != 0 && mOnDeleteListener != null) {
            PopLoading.getInstance().setText("处理中").show(mContext);
            String params = "&id=" + mDynamicId + "&comment_id=" + mCommentId;
            String url = ApiUtils.getApiDynamicDeleteComment(params);
            JsonObjectRequest request = new JsonObjectRequest(url, null,
                    response -> {
                        try {
                            // The loader is hidden before decoding, so it goes away even if
                            // decoding throws.
                            PopLoading.getInstance().hide(mContext);
                            JSONObject body = MySingleton.INSTANCE.decodeJson(mContext, response);
                            // Only a non-null decoded body counts as success; a null body leaves
                            // the popup open with no message.
                            if (body != null) {
                                ToastUtils.getInstance().showToast(mContext, mContext.getResources().getString(R.string.delete_success));
                                mOnDeleteListener.onDeleteScuess();
                                dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> PopLoading.getInstance().hide(mContext));
            // These retry arguments match the ones used by the like and comment dialogs.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
            MySingleton.INSTANCE.getRequestQueue().add(request);
        }
    }

    /**
     * The field is cleared, so a second call does nothing.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * Called once the server reply decodes, just before the popup closes.
     */
    public interface onDeleteListener {
        void onDeleteScuess();
    }
}
