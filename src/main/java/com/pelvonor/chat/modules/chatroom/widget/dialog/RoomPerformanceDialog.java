/*
 * Shows a centred, undimmed dialog with an avatar image, a wealth-level badge, a name and a
 * message, and closes it from its confirm button. setContent has to be called before the dialog is
 * first shown, because onCreate reads the stored fields once to fill the views. After that, upDate
 * changes only the message text.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

public class RoomPerformanceDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tv_name, tv_content, yes;
    private SimpleDraweeView iv_gift;

    private String mContent;
    private String mAvatar;
    private String mName;
    private int mLivel;
    private StrokeTextView user_livel;

    public RoomPerformanceDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public void setContent(String avatar, int livel, String name, String content) {
        mAvatar = avatar;
        mContent = content;
        mLivel = livel;
        mName = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The translucent status flag is added only on KITKAT or later and only when a window
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && window != null)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.setContentView(R.layout.room_preformance_dialog);
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // A dim amount of 0 leaves whatever is behind the dialog fully visible.
            params.dimAmount = 0f;
            window.setAttributes(params);
        }

        iv_gift = (SimpleDraweeView) findViewById(R.id.iv_gift);

        user_livel = (StrokeTextView) findViewById(R.id.user_livel);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_content = (TextView) findViewById(R.id.tv_content);
        yes = (TextView) findViewById(R.id.tv_sure);
        yes.setOnClickListener(this);

        iv_gift.setImageURI(OtherUtils.getFileUrl(mAvatar));
        // Badge background, text and stroke are all derived from the same level value, and a level
        // of 0 hides the badge entirely.
        user_livel.setBackgroundResource(ImageRes.getWealthLevel(mLivel));
        user_livel.setText(String.valueOf(mLivel));
        user_livel.setStroke(ImageRes.getWealthLevelShadow(mLivel));
        user_livel.setVisibility(mLivel == 0 ? View.GONE : View.VISIBLE);
        tv_content.setText(mContent);
        tv_name.setText(mName);
    }

    public void upDate(String content) {
        // Before onCreate has run the views are null, so an update at that point is dropped rather
        // than stored; only setContent supplies text ahead of showing.
        if (tv_content != null)
            tv_content.setText(content);
    }

    @Override
    public void onClick(View mView) {
        switch (mView.getId()) {
            // tv_sure is the only view given this listener here, so other ids fall to the default
            // branch.
            case R.id.tv_sure:
                dismiss();
                break;

            default:
                break;
        }

    }

}
