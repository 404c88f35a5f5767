/*
 * Shows a confirm dialog from a layout through one shared instance set up by chained setters.
 * getInstance() clears the per-dialog texts and listeners, the setters fill them, and
 * show(context) dismisses any previous dialog, creates a new AlertDialog, sets its content view,
 * then calls initView to bind texts and buttons. close() clears the state and drops the shared
 * instance when the dialog belongs to the given Activity. mSingleBtn, mTips and layoutId are not
 * cleared by getInstance(), so they carry over to later dialogs until close() drops the instance.
 */
package com.pelvonor.chat.customview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

public class PopConfirmView {

    /**
     * Created on first getInstance() and set back to null by close().
     */
    private static PopConfirmView _instance;
    /**
     * The dialog currently owned; replaced by each show().
     */
    private AlertDialog win;
    private String title;
    private String text;
    private String yesStr;
    private String noStr;
    private String mTips;

    private boolean mSingleBtn;

    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * Passed to setCanceledOnTouchOutside; setNoAutoDismiss() clears it.
     */
    private boolean defaultDismiss = true;
    /**
     * The layout must have views with ids yes, cancel, title and content, and line when
     * single-button; iv_close and tips are optional because they are null-checked.
     */
    private int layoutId = R.layout.customview_popconfirmview;

    public static PopConfirmView getInstance() {
        if (_instance == null) {
            _instance = new PopConfirmView();
        }
        _instance.title = null;
        _instance.text = null;
        _instance.yesStr = null;
        _instance.noStr = null;
        _instance.onYesClickListener = null;
        _instance.onNoClickListener = null;
        _instance.onDismissListener = null;
        _instance.defaultDismiss = true;
        return _instance;
    }

    private View.OnClickListener onYesClickListener;
    private View.OnClickListener onNoClickListener;

    public PopConfirmView setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return _instance;
    }

    public PopConfirmView setNoAutoDismiss() {
        this.defaultDismiss = false;
        return _instance;
    }

    public PopConfirmView setTitle(String title) {
        this.title = title;
        return _instance;
    }

    public PopConfirmView setSingleBtn(boolean singleBtn) {
        mSingleBtn = singleBtn;
        return _instance;
    }

    public PopConfirmView setText(String text) {
        this.text = text;
        return _instance;
    }

    public PopConfirmView setTips(String tips) {
        this.mTips = tips;
        return _instance;
    }

    public PopConfirmView setYesText(String yesStr) {
        this.yesStr = yesStr;
        return _instance;
    }

    public PopConfirmView setNoText(String noStr) {
        this.noStr = noStr;
        return _instance;
    }

    public PopConfirmView setYesClickListener(View.OnClickListener listener) {
        _instance.onYesClickListener = listener;
        return _instance;
    }

    public PopConfirmView setOnNoClickListener(View.OnClickListener listener) {
        _instance.onNoClickListener = listener;
        return _instance;
    }

    public PopConfirmView setOnDismissListener(DialogInterface.OnDismissListener listener) {
        _instance.onDismissListener = listener;
        return _instance;
    }

    public void show(final Context activity) {
        if (activity == null) return;
        try {
            // The old dialog is dismissed only while its Activity is still running; any exception
            // here is printed so the new dialog is still built.
            if (win != null && win.getContext() != null) {
                Activity target = OtherUtils.scanForActivity(win.getContext());
                if (target != null && !target.isFinishing()) {
                    win.dismiss();
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            win = builder.create();
            Window window = win.getWindow();
            // A transparent window background lets the layout's own shape show.
            window.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
            win.setCanceledOnTouchOutside(defaultDismiss);
            // Only a non-finishing Activity context gets the dialog shown; any other context gets
            // it built and bound but not shown.
            if (activity instanceof Activity && !((Activity) activity).isFinishing()) {
                if (!win.isShowing()) {
                    win.show();
                }
            }
            // Set after show() because AlertDialog installs its own content when first shown,
            // which would replace a layout set earlier.
            window.setContentView(layoutId);

            //设置位置，对齐方式
            window.setGravity(Gravity.CENTER);

            //设置大小 .此处需要注意：如果想设置宽度填充父窗口，需要重新指定宽度，否则无效。
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            // Runs after setContentView so findViewById can reach the layout's views.
            initView(window, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(Window window, final Context activity) {
        if (window == null || activity == null) return;
        // current pins this dialog so its yes button dismisses the dialog it belongs to even after
        // win points at a newer one; the other buttons read win at click time.
        final AlertDialog current = win;
        if (onDismissListener != null) {
            win.setOnDismissListener(onDismissListener);
        } else {
            win.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Only when the dismissed dialog is still the current one, so closing an older
                    // dialog does not clear a newer one's state; a custom onDismissListener
                    // replaces this handler, and close() is then not called on dismiss.
                    if (dialog == win) close(activity);
                }
            });
        }

        win.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onYesClickListener != null) {
                    // The caller's listener runs before the dismiss.
                    onYesClickListener.onClick(v);
                }
                current.dismiss();
            }
        });
        if (onNoClickListener != null) {
            win.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onNoClickListener != null) onNoClickListener.onClick(v);
                    win.dismiss();
                }
            });
        } else {
            win.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    win.dismiss();
                }
            });
        }
        // Missing strings get defaults: empty content and fixed confirm and cancel labels.
        if (text == null) {
            text = "";
        }

        if (yesStr == null) {
            yesStr = "确定";
        }

        if (noStr == null) {
            noStr = "取消";
        }

        // Single-button mode hides the cancel button and its divider and gives yes the rounded
        // full-width background.
        if (mSingleBtn) {
            win.findViewById(R.id.line).setVisibility(View.GONE);
            win.findViewById(R.id.cancel).setVisibility(View.GONE);
            win.findViewById(R.id.yes).setBackgroundResource(R.drawable.select_radius_button_color);
        }

        // Only null hides the title; an empty string shows an empty title view.
        if (title == null) {
            win.findViewById(androidx.media.R.id.title).setVisibility(View.GONE);
        } else {
            win.findViewById(androidx.media.R.id.title).setVisibility(View.VISIBLE);
            ((TextView) win.findViewById(androidx.media.R.id.title)).setText(title);
        }
        if(win.findViewById(R.id.iv_close)!=null) {
            win.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    win.dismiss();
                }
            });
        }
        TextView tipsTv = win.findViewById(R.id.tips);
        if (tipsTv != null) {
            // isEmpty treats both null and "" as no tips, hiding the view.
            if (!TextUtils.isEmpty(mTips)) {
                tipsTv.setVisibility(View.VISIBLE);
                tipsTv.setText(mTips);
            } else {
                tipsTv.setVisibility(View.GONE);
            }
        }

        ((TextView) win.findViewById(R.id.yes)).setText(yesStr);
        ((TextView) win.findViewById(R.id.cancel)).setText(noStr);
        ((TextView) win.findViewById(com.fy.tablayout.R.id.content)).setText(text);

    }

    public void close(Context activity) {
        // Acts only when activity is the Activity that owns the current dialog, as found by
        // scanForActivity on the dialog's context; the dismiss is skipped for a finishing
        // Activity, but the state is still cleared.
        if (activity instanceof Activity && win != null && activity == OtherUtils.scanForActivity(win.getContext())) {
            if (!((Activity) activity).isFinishing()) {
                win.dismiss();
            }
            title = null;
            text = null;
            yesStr = null;
            onYesClickListener = null;
            onDismissListener = null;
            onNoClickListener = null;
            defaultDismiss = true;
            win = null;
            // Dropping the instance makes the next getInstance() start fresh, including layoutId,
            // mSingleBtn and mTips.
            _instance = null;
        }
    }
}
