/*
 * Shows one update dialog at a time through a shared builder. getInstance clears the per-dialog
 * settings, the setters fill them in and return the shared instance for chaining, and show builds
 * and displays a fresh AlertDialog. Pressing the dialog's update button hides its buttons, reveals
 * a progress bar and starts a download that fills that bar; on success the downloaded file is
 * opened and the dialog dismissed. The dialog and progress bar sit in static fields, so each show
 * replaces the previous dialog, and close clears everything, including the shared instance.
 */
package com.pelvonor.chat.customview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;
import com.cydatra.huanxin.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

public class PopUpDataView {

    /**
     * Shared instance that every setter returns; close sets it to null, so the next getInstance
     * builds a new one.
     */
    private static PopUpDataView _instance;
    /**
     * Static so the static download callback can update it; it belongs to the most recently wired
     * dialog.
     */
    private static ProgressBar progressBar;
    /**
     * Always the most recently created dialog; the default dismiss listener compares against it to
     * ignore older dialogs.
     */
    private static AlertDialog win;

    private String title;
    private String text;
    private String yesStr;
    private Activity mActivity;
    private View.OnClickListener onYesClickListener;
    private View.OnClickListener onNoClickListener;
    private DialogInterface.OnDismissListener onDismissListener;
    private boolean defaultDismiss = true;

    /**
     * Resets every per-dialog setting except mActivity, which keeps its earlier value unless
     * setActivity is called again.
     */
    public static PopUpDataView getInstance() {
        if (null == _instance)
            _instance = new PopUpDataView();
        _instance.title = null;
        _instance.text = null;
        _instance.yesStr = null;
        _instance.onYesClickListener = null;
        _instance.onNoClickListener = null;
        _instance.onDismissListener = null;
        _instance.defaultDismiss = true;
        return _instance;
    }

    public PopUpDataView setNoAutoDismiss() {
        this.defaultDismiss = false;
        return _instance;
    }

    public PopUpDataView setTitle(String title) {
        this.title = title;
        return _instance;
    }

    public PopUpDataView setActivity(Activity activity) {
        this.mActivity = activity;
        return _instance;
    }

    public PopUpDataView setText(String text) {
        this.text = text;
        return _instance;
    }

    public PopUpDataView setYesText(String text) {
        this.yesStr = text;
        return _instance;
    }

    public PopUpDataView setYesClickListener(View.OnClickListener clickListener) {
        _instance.onYesClickListener = clickListener;
        return _instance;
    }

    public PopUpDataView setOnNoClickListener(View.OnClickListener clickListener) {
        _instance.onNoClickListener = clickListener;
        return _instance;
    }

    public PopUpDataView setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        _instance.onDismissListener = onDismissListener;
        return _instance;
    }


    /**
     * Returns at once for a null context, and any exception while building is printed rather than
     * thrown.
     */
    public void show(Context context) {
        if (null == context)
            return;
        try {
            try {
                // The old dialog is dismissed only while its owning activity is still alive.
                if(win != null && win.getContext() != null){//防止多个Dialog重复showing
                    Activity activity = OtherUtils.scanForActivity(win.getContext());
                    if(activity != null && !activity.isFinishing()){
                        win.dismiss();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Every call creates a new dialog and makes it the current one.
            win = new AlertDialog.Builder(context).create();
            Window window = win.getWindow();
            // A transparent window background lets only the custom layout's own background show.
            window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            win.setCanceledOnTouchOutside(false);
            // The dialog is shown only for an Activity context that is not finishing; otherwise it
            // is built but never displayed. The custom layout is installed after this because
            // AlertDialog puts its own content in place when first shown, which would replace it.
            if (context instanceof Activity && !((Activity) context).isFinishing() && !win.isShowing()) {
                win.show();
            }
            // 设置大小
            window.setContentView(R.layout.customview_updataview);
            window.setGravity(Gravity.CENTER);
            // Full screen width, with the height taken from the content.
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            initView(window, context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Wires the views of the dialog held in win, so it must run right after that dialog's layout
     * is installed.
     */
    private void initView(Window window, Context context) {
        if (null == window || null == context)
            return;
        if (null != onDismissListener)
            win.setOnDismissListener(onDismissListener);
        else
        {
            // Captures this dialog so that a dismissal arriving after a newer show has replaced
            // win does not close the newer one.
            final AlertDialog dialog = win;
            win.setOnDismissListener(dialogInterface -> {
                if (win == dialog)
                    close(context);
            });
        }
        progressBar = (ProgressBar) win.findViewById(R.id.progressBar_download);
        // The update button hides both buttons and shows the progress bar, so they are unavailable
        // while the download runs.
        win.findViewById(R.id.update_btn).setOnClickListener(v -> {
            win.findViewById(R.id.progressBar_download).setVisibility(View.VISIBLE);
            win.findViewById(R.id.update_btn).setVisibility(View.GONE);
            win.findViewById(R.id.update_later).setVisibility(View.GONE);
            // The title selects the download URL and yesStr names the saved file; by the time a
            // click can happen, yesStr has already been defaulted below.
            startDownload(mActivity, title, yesStr);
        });
        win.findViewById(R.id.update_later).setOnClickListener(v -> {
            // Dismissing fires the dismiss listener, which by default calls close.
            win.dismiss();
        });
        // A null text shows as empty, and a null yes label is replaced by a default label that
        // then also becomes the download file name.
        if (null == text)
            text = "";
        if (null == yesStr)
            yesStr = "确定";
        Log.d("TAG","text=="+text);
        TextView update_content = (TextView) win.findViewById(R.id.update_content);
        // Lets long text scroll inside the TextView.
        update_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        update_content.setText(text);
    }

    /**
     * Acts only when given the Activity that owns the current dialog, so a call from another
     * screen leaves that dialog intact. It dismisses the dialog only while that activity is not
     * finishing, then clears every setting, the dialog and the shared instance.
     */
    public void close(Context context) {
        if (context instanceof Activity) {
            if (null == win || context != OtherUtils.scanForActivity(win.getContext()))
                return;
            if (!((Activity) context).isFinishing()) {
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
            _instance = null;
        }

    }

    /**
     * Downloads with OkHttpUtils into the app's APK cache directory as version + ".apk", so "2.1"
     * is saved as "2.1.apk". The callbacks use the static progressBar and win, not a particular
     * dialog.
     */
    private static void startDownload(final Activity activity, String title, String version) {
        OkHttpUtils.get()
                .url(OtherUtils.getFileUrl(title))
                .build()
                .execute(new FileCallBack(AppHelper.getLBApkCachePathDir(), version + ".apk")
                {

                    @Override
                    public void onBefore(Request request, int id) {
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Turns the progress fraction into a percent, truncated; 0.426 becomes 42.
                        progressBar.setProgress((int) (100 * progress));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure a toast is shown through the given activity, and the dialog
                        // stays open with its progress bar visible.
                        ToastUtils.getInstance().showToast(activity, activity.getResources().getString(R.string.update_failed), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // Opens the downloaded file, then dismisses the current dialog, which
                        // fires its dismiss listener.
                        OtherUtils.openFile(activity, response);
                        if (win != null) {
                            win.dismiss();
                        }
                    }
                });
    }
}
