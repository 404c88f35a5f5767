/*
 * Shows a small draggable overlay window holding a FloatServiceLayout while the service runs, and
 * on Android O and later keeps the service in the foreground with a notification. onCreate builds
 * one set of window layout params, chooses a window type by platform level and overlay permission,
 * places the view near the bottom-right corner and adds it to the window manager. The same params
 * object goes to the layout so that its touch handling can move the window. If any setup step
 * throws, the service asks to stop itself and reports the error through FloatManager to the top
 * activity. onDestroy removes the view only when it was attached.
 */
package com.pelvonor.chat.modules.room.floating;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.utils.OtherUtils;

public class FloatService extends Service {

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams wmParams;
    private FloatServiceLayout mFloatServiceLayout;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initWindowData();

        // On Android O and later a started service must call startForeground soon after starting,
        // so the notification is posted here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startFG();
        }
    }

    private void startFG() {
        startForeground(ServiceNotificationBuilder.NOTIFICATION_ID_ROOM, new ServiceNotificationBuilder(this).buildNotification("正在观看直播"));
    }

    private void initWindowData() {

        try {
            wmParams = new WindowManager.LayoutParams();
            // A window manager set earlier is reused rather than fetched again.
            if (mWindowManager == null) {
                mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }

            mFloatServiceLayout = new FloatServiceLayout(this);

            // Android O and later need TYPE_APPLICATION_OVERLAY for app overlays, and N uses
            // TYPE_PHONE. Below N, TYPE_PHONE is used when SYSTEM_ALERT_WINDOW is granted and
            // TYPE_TOAST otherwise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
            } else {
                boolean havePermission = false;
                String packageName = getPackageName();
                PackageManager pm = getPackageManager();
                havePermission = PackageManager.PERMISSION_GRANTED == pm.checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, packageName);
                if (havePermission) {
                    wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            }

            wmParams.format = PixelFormat.RGBA_8888;
            // FLAG_NOT_FOCUSABLE leaves key input to the windows behind the overlay.
            wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // With START|TOP gravity, x and y are offsets from the screen's top-left corner.
            wmParams.gravity = Gravity.START | Gravity.TOP;
            DisplayMetrics metric = new DisplayMetrics();
            mWindowManager.getDefaultDisplay().getMetrics(metric);
            int width = metric.widthPixels;
            int height = metric.heightPixels;
            // For example, on a 1080-pixel-wide screen where dpToPx(60) returns 180, the window
            // starts at x = 900.
            wmParams.x = width - OtherUtils.dpToPx(60);
            wmParams.y = height - OtherUtils.dpToPx(100) - OtherUtils.getStatusBarHeight(this);
            wmParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            wmParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // setParams runs before addView, so the layout mutates this same object when dragged
            // and passes it to updateViewLayout.
            mFloatServiceLayout.setParams(wmParams);
            mWindowManager.addView(mFloatServiceLayout, wmParams);

        } catch (Exception e) {
            e.getStackTrace();
            // The overlay was never attached, so there is nothing to remove later.
            mFloatServiceLayout = null;
            //结束自己的service
            stopSelfService();

            // The error goes to the activity on top so it can respond after the service has
            // stopped.
            FloatManager.Companion.get().sendServiceError(MyApplication.getInstance().getTopActivityStance());
        }

    }

    private void stopSelfService() {
        Intent serviceIntent = new Intent(this, FloatService.class);
        stopService(serviceIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The layout is null when setup failed, so removeView is skipped for a view that was never
        // added.
        if (mFloatServiceLayout != null && mWindowManager != null) {
            mWindowManager.removeView(mFloatServiceLayout);
            mFloatServiceLayout = null;
        }
    }

}
