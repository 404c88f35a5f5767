/*
 * Asks the server whether a newer build exists and runs the upgrade UI. Each of the three public
 * entry points sets the static isManualUpdate flag and calls checkUpdate, which queues a Volley
 * request. The response is decoded, parsed into SoftVersion, and compared with the installed
 * version code. A build above support_number forces an upgrade through a dialog that cannot be
 * cancelled. A build above number gets an optional prompt. Otherwise only manual checks report
 * that no new version exists. The forced path calls startDownload, which shows a shared
 * full-screen progress popup, saves the APK into the apk cache folder and passes the file to
 * OtherUtils.openFile.
 */
package com.pelvonor.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.customview.PopUpDataView;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.SoftVersion;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;
import com.cydatra.huanxin.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * 检测app是否需要升级
 */
public class CheckUpdateVersionHelper {
    /**
     * Set by checkVersionUpdate and never cleared in this class, so the automatic check runs at
     * most once per process.
     */
    private static boolean checked;
    /**
     * Read inside the response callback, so it holds whatever value the most recent entry point
     * set when the response arrives.
     */
    private static boolean isManualUpdate;

    /*
     *主动检测Android版本更新（只检测一次）
     */
    public static void checkVersionUpdate(final Activity activity) {
        if (checked) {
            return;
        }
        // checked is set before the request is answered. A first check that fails on the network
        // is therefore not retried through this method.
        isManualUpdate = false;
        checked = true;
        checkUpdate(activity, true);
    }
    /*
     *手动检测Android版本更新
     */
    public static void checkUpdateManual(final Activity activity) {
        // Both the toast flag and the manual=1 query flag are on here.
        isManualUpdate = true;
        checkUpdate(activity, true);
    }
    public static void checkUpdateByNet(final Activity activity) {
        // The toast flag is on but the request omits manual=1, so the "no new version" toast is
        // still shown for this check.
        isManualUpdate = true;
        checkUpdate(activity, false);
    }

    private static void checkUpdate(final Activity activity, boolean manual) {
        String url;
        // The manual parameter is separate from isManualUpdate. For example, checkVersionUpdate
        // sends manual=1 yet suppresses the "no new version" toast.
        if (manual) {
            url = "soft_version&manual=1";
        } else {
            url = "soft_version";
        }

        String updateUrl = ApiUtils.getApiUserInfo(url);

        JsonObjectRequest request = new JsonObjectRequest(updateUrl, null, jsonObject -> {
            try {
                // The loading indicator is hidden first on success, and also in the error callback
                // below, so it never stays on screen after a response.
                PopLoading.getInstance().hide(activity);
                JSONObject dataJson = MySingleton.INSTANCE.decodeJson(activity,jsonObject);
                // If decodeJson returns null, nothing happens and no toast is shown.
                if(dataJson!=null){
                    if (dataJson.has("soft_version")) {
                        SoftVersion dataObject = JSON.parseObject(dataJson.toString(), SoftVersion.class);
                        // Example with installed version code 10: support_number 12 forces an
                        // upgrade; support_number 9 with number 11 offers an optional one; number
                        // 10 counts as current. An empty filename skips both upgrade branches even
                        // when the build is newer.
                        if ((dataObject.getSoft_version() != null) && (dataObject.getSoft_version().getSupport_number() > OtherUtils.getVersionCode(activity)) && !TextUtils.isEmpty(dataObject.getSoft_version().getFilename())) {
                            //强制升级
                            updateForce(activity,dataObject.getSoft_version().getIntro(), dataObject.getSoft_version().getFilename(), dataObject.getSoft_version().getName());
                        } else if ((dataObject.getSoft_version() != null) && (dataObject.getSoft_version().getNumber() > OtherUtils.getVersionCode(activity)) && !TextUtils.isEmpty(dataObject.getSoft_version().getFilename())) {
                            //非强制升级
                            Log.d("TAG", "INFO==" + dataObject.getSoft_version().getIntro());
                            update(activity,dataObject.getSoft_version().getIntro(),dataObject.getSoft_version().getFilename(),dataObject.getSoft_version().getName());
                        } else {
                            //最新版本
                            if (isManualUpdate) {
                                ToastUtils.getInstance().showToast(activity, activity.getResources().getString(R.string.update_no_new),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }else {
                        // Shown whenever the decoded payload has no soft_version key, whether the
                        // check was manual or automatic.
                        ToastUtils.getInstance().showToast(activity, activity.getResources().getString(R.string.update_check_faild));
                    }
                }
            } catch (Exception ex) {
                // Parsing or UI errors here are printed and dropped, and the user sees nothing.
                ex.printStackTrace();
            }
        }, volleyError -> PopLoading.getInstance().hide(activity));
        // Uses the app's own DefaultRetryPolicy class from its http package, not Volley's.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        // Adding the request to the shared queue returns at once. The lambdas above run later,
        // when the reply or error arrives.
        MySingleton.INSTANCE.getRequestQueue().add(request);


    }

    //非强制升级
    private static void update(final Activity activity, final String info,  final String fileName,final String versionName) {
        // fileName is passed as the title and versionName as the confirm-button text. The optional
        // path never calls startDownload here.
        PopUpDataView.getInstance().setTitle(fileName).setText(info).setYesText(versionName).setActivity(activity).show(activity);
    }

    //强制升级
    private static void updateForce(final Activity activity,  final String info,final String fileName,final String versionName) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.customview_popconfirmview, null);
        // With cancel hidden, "立即升级" is the only way to leave the dialog.
        viewGroup.findViewById(R.id.cancel).setVisibility(View.GONE);
        viewGroup.findViewById(R.id.title).setVisibility(View.VISIBLE);
        ((TextView)viewGroup.findViewById(R.id.title)).setText("发现新版本");
        ((TextView)viewGroup.findViewById(R.id.content)).setText(info);
        ((TextView)viewGroup.findViewById(R.id.yes)).setText("立即升级");
        final Dialog updateWin = new Dialog(activity, R.style.Dialog_Fullscreen);
        updateWin.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
        updateWin.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateWin.setContentView(viewGroup);
        updateWin.getWindow().setWindowAnimations(R.style.AppBaseTheme);
        updateWin.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The first back press is consumed and shows a hint. Repeat events return false,
                // but setCancelable(false) below still keeps the dialog open.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    ToastUtils.getInstance().showToast(activity, "请点击立即升级");
                    return true;
                } else {
                    return false;
                }
            }
        });
        viewGroup.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download popup is shown before this dialog closes, so the screen is never
                // left without upgrade UI.
                startDownload(activity,info,fileName,versionName);
                updateWin.dismiss();
            }
        });
        updateWin.setCancelable(false);
        updateWin.show();
    }

    /**
     * Created only once, from the first activity that downloads, and reused afterwards. The intro
     * text set at creation is kept on later downloads.
     */
    private static PopupWindow popupWindow_download;
    private static ProgressBar progressBar;

    private static void startDownload(Activity activity, String info,  String fileName,String versionName) {
        showDownloadWindow(info,activity);
        // Only the last path segment of the name is kept; for example, versionName "2.1/beta"
        // becomes "beta.apk".
        String apkName = new File(versionName + ".apk").getName();
        // The file is saved in the apk cache folder under apkName, which replaces any earlier file
        // with the same name there.
        OkHttpUtils.get().url(OtherUtils.getFileUrl(fileName)).build().execute(new FileCallBack(AppHelper.getLBApkCachePathDir(), apkName) {

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                if (popupWindow_download != null && popupWindow_download.isShowing()) {
                    // progress is a fraction scaled to a percentage; for example, 0.37 becomes 37.
                    progressBar.setProgress((int) (100 * progress));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The popup is dismissed only while the activity is still alive. The failure toast
                // is shown in every case.
                if (popupWindow_download != null && popupWindow_download.isShowing()&&!activity.isFinishing())
                    popupWindow_download.dismiss();
                ToastUtils.getInstance().showToast(activity, activity.getResources().getString(R.string.update_failed),Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(File response, int id) {
                // The progress popup is not dismissed on success. The downloaded file goes
                // straight to OtherUtils.openFile.
                OtherUtils.openFile( activity, response);
            }
        });

    }

    private static void showDownloadWindow(String info, Activity activity) {
        if (popupWindow_download == null) {
            View view = LayoutInflater.from( activity).inflate(R.layout.customview_updataview_force, null);
            popupWindow_download = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar_download);
            TextView updateContent = (TextView) view.findViewById(R.id.update_content);
            updateContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            updateContent.setText(info);
            progressBar.setVisibility(View.VISIBLE);
            view.findViewById(R.id.update_btn).setVisibility(View.GONE);
            view.findViewById(R.id.update_later).setVisibility(View.GONE);
        }
        // Showing a popup over a finishing activity's window can fail, so the window is left
        // hidden in that case.
        if (!activity.isFinishing()) {
            popupWindow_download.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

}
