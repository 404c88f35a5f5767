/*
 * Shows a floating room window in one of two ways: through FloatService when overlay permission is
 * granted, or through the in-app FloatingLayer when permission is missing or the service has
 * reported an error. The single instance from get() holds isServiceError; once sendServiceError
 * sets it, nothing here clears it, so later show, close, pause and minimizeWindow calls all take
 * the in-app path. RoomController flags decide whether the permission dialog appears and whether
 * minimizing is allowed. After tryJumpToPermissionPage, checkPermission polls every 500 ms on the
 * main looper while the app is in the foreground, and starts the service once permission appears.
 */
package com.pelvonor.chat.modules.room.floating

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomFloatDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FloatManager{

    /**
     * Runs on the main looper and drives the permission polling loop; it holds this manager
     * weakly.
     */
    private var handler: MyHandler? = MyHandler(this)
    /**
     * Latest retry coroutine from sendServiceError; close and pause cancel it so a pending retry
     * cannot reopen a layer that was just closed.
     */
    private var serviceErrorJob:Job? = null
    /**
     * When true, the service route is bypassed for showing, minimizing, closing and pausing.
     */
    private var isServiceError = false

    public fun show(context: AppCompatActivity?) {
        if (context == null) {
            return
        }
        val hasPermission = FloatServiceSetting.checkPermission(context)
        if (isServiceError) {
            FloatingLayer.getInstance(context).show(context)
        } else if (hasPermission) {
            startFloatServer(context)
        } else {
            // Without permission, the settings dialog is offered only while the flag is true;
            // clearing it first means every later call falls back to the in-app layer.
            if (RoomController.getInstance().isNeedSettingFloatDialog) {
                RoomController.getInstance().isNeedSettingFloatDialog = false
                RoomFloatDialog().show(
                    context.supportFragmentManager,
                    "RoomFloatDialog"
                )
            } else {
                FloatingLayer.getInstance(context).show(context)
            }
        }
    }

    public fun sendServiceError(activity:Activity?) {
        if(activity == null) {
            return
        }
        // Set before the coroutine starts, so a show call arriving meanwhile already uses the
        // in-app layer.
        isServiceError = true
        // If the activity is finishing, the layer is not attached to it; after a 100 ms wait the
        // method runs again with the current top activity, which replaces serviceErrorJob, and
        // stops if that activity is null.
        serviceErrorJob = GlobalScope.launch(Dispatchers.Main) {
            if(!activity.isFinishing) {
                FloatingLayer.getInstance(activity).show(activity)
            } else {
                // The activity is going away: wait briefly and retry on the current top activity
                async (Dispatchers.IO){
                    delay(100L)
                }.await()
                sendServiceError(MyApplication.getInstance().topActivityStance)
            }
        }

    }

    public fun minimizeWindow(context: AppCompatActivity?): Boolean {
        if (context == null) {
            return false
        }
        // The task is sent back only if the service window will stay visible: no error,
        // RoomController wants a float, and permission is held; otherwise the caller gets false
        // and handles the exit itself.
        return if (!isServiceError && RoomController.getInstance().isNeedFloat && FloatServiceSetting.checkPermission(context)) {
            context.moveTaskToBack(true)
            true
        } else {
            false
        }
    }

    public fun close(context: Context?) {
        if (context == null) {
            return
        }
        // Permission is read through the application context, so the passed context only
        // identifies which layer or service to stop; the in-app path also cancels any pending
        // error retry.
        if (isServiceError || !FloatServiceSetting.checkPermission(MyApplication.applicationContext as Context)) {
            serviceErrorJob?.cancel()
            FloatingLayer.getInstance(context).close()
            RoomController.getInstance().isNeedFloat = false
        }else {
            stopFloatServer(context)
            RoomController.getInstance().isNeedFloat = false
        }
    }

    public fun pause(context: Context?) {
        if (context == null) {
            return
        }
        // Only the in-app layer is closed here; a running service keeps going and isNeedFloat
        // stays unchanged.
        if (isServiceError || !FloatServiceSetting.checkPermission(MyApplication.applicationContext as Context)) {
            serviceErrorJob?.cancel()
            FloatingLayer.getInstance(context).close()
        }
    }

    public fun tryJumpToPermissionPage() {
        FloatServiceSetting.tryJumpToPermissionPage(MyApplication.applicationContext)
        // Checks right after opening the settings page; if permission is not granted yet, the
        // handler keeps polling.
        checkPermission()
    }

    private fun checkPermission() {
        var hasPermission = FloatServiceSetting.checkPermission(MyApplication.applicationContext as Context)
        if (hasPermission) {
            startFloatServer(MyApplication.applicationContext)
        } else if (OtherUtils.isAppOnForeground()) {
            // Dropping any queued check first keeps at most one pending poll, so repeated calls do
            // not stack 500 ms timers.
            if (handler?.hasMessages(HANDLER_DETECT_PERMISSION) == true) {
                handler?.removeMessages(HANDLER_DETECT_PERMISSION)
            }
            handler?.sendEmptyMessageDelayed(HANDLER_DETECT_PERMISSION, 500)
        }
    }

    private fun startFloatServer(context: Context) {
        // From API 26 background service starts are restricted, so the foreground variant is used
        // there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(Intent(context, FloatService::class.java))
        }else {
            context.startService(Intent(context, FloatService::class.java))
        }
    }

    private fun stopFloatServer(context: Context) {
        context.stopService(Intent(context, FloatService::class.java))
    }

    /**
     * Scans running services, requesting up to Int.MAX_VALUE entries, and matches on the exact
     * class name.
     */
    private fun isServiceExisted(context: Context, className: String): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val serviceList = activityManager.getRunningServices(Int.MAX_VALUE)
        if (serviceList.size <= 0) {
            return false
        }
        for (i in serviceList.indices) {
            if (serviceList[i].service.className == className) {
                return true
            }
        }
        return false
    }

    private class MyHandler(floatManager: FloatManager) : Handler(Looper.getMainLooper()) {

        private val mFloatManager: WeakReference<FloatManager> = WeakReference(floatManager)

        override fun handleMessage(msg: Message) {
            // If the manager was collected, the message is dropped and polling ends.
            val floatManager = mFloatManager.get() ?: return
            when (msg.what) {
                HANDLER_DETECT_PERMISSION -> floatManager.checkPermission()
            }
        }
    }

    /**
     * The instance is created on first access to Holder, which only get() triggers.
     */
    private object Holder {
        val instance = FloatManager()
    }

    companion object {
        fun get() = FloatManager.Holder.instance
        const val HANDLER_DETECT_PERMISSION = 0x2001
    }
}
