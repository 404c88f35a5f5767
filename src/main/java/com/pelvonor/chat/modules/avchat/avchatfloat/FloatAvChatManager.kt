/*
 * Decides how an ongoing audio/video call is shown once minimized: either by starting
 * FloatAvChatService, as a foreground service from Android O on, or by drawing FloatAvChatView
 * over an activity. The view path is used when a service error has been reported or the permission
 * check fails. One shared instance keeps the error flag and two coroutine jobs that close and
 * pause cancel. tryJumpToPermissionPage opens the settings page and then polls the permission
 * until it can pick a path.
 */
package com.pelvonor.chat.modules.avchat.avchatfloat

import android.app.Activity
import android.content.Intent
import android.os.Build

import androidx.appcompat.app.AppCompatActivity

import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.pelvonor.chat.modules.room.floating.FloatServiceSetting
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Lazy singleton through a holder object, so every caller of get() shares the same flag and jobs.
 */
class FloatAvChatManager private constructor() {

    companion object {
        fun get(): FloatAvChatManager {
            return Holder.instance
        }
    }

    private object Holder {
        val instance = FloatAvChatManager()
    }

    /**
     * Set only in sendServiceError and never reset in this class, so once true every entry point
     * takes the FloatAvChatView path.
     */
    private var isServiceError: Boolean = false// 服务错误，全部通过activity悬浮窗实现

    private var serviceErrorJob: Job? = null
    private var showCreatJob: Job? = null

    fun showByData() {
        var activity: Activity? = null
        // Uses the entry below the top of activityList; with fewer than two entries activity stays
        // null and the next check returns.
        if (MyApplication.activityList.size > 1) {
            activity = MyApplication.activityList.get(MyApplication.activityList.size - 2)
            // 把本次创建的dialog当前的activity可能是avActivity
        }
        if (activity !is AppCompatActivity) {
            return
        }
        // 如果有权限开启前台服务。
        val checkPermission = FloatServiceSetting.checkPermission(activity)
        // The branch order matters: a service error beats a granted permission, and the one-time
        // dialog comes before the plain view fallback.
        if (isServiceError) {
            FloatAvChatView.get().showFloat(activity)
        } else if (checkPermission) {
            startFloatService()
        } else if (RoomController.getInstance().isNeedSettingFloatDialog()) {
            // The flag is cleared before showing, so the dialog appears at most once until the
            // flag is set true again.
            RoomController.getInstance().setNeedSettingFloatDialog(false)
            // 没权限，用户第一次开启悬浮窗，就提示是否开启权限。
            // todo 添加活动前置，如果不存在的话，不要弹出窗口
            val confirmDialog = FloatConfirmDialog()
            confirmDialog.show(activity.supportFragmentManager, "FloatConfirmDialog")
        } else {
            // 如果关闭了通知权限，交给悬浮窗处理
            FloatAvChatView.get().showFloat(activity)
        }
    }

    // 通过按钮调
    fun show(context: AppCompatActivity?) {
        if (context == null) {
            return
        }
        // 如果有权限开启前台服务。
        val checkPermission = FloatServiceSetting.checkPermission(context)
        if (isServiceError || !checkPermission) {
            // 如果关闭了通知权限，交给悬浮窗处理
            FloatAvChatView.get().showFloat(context)
        } else if (!AvChatViewController.get().isHasFloatService) {
            val getcontext = MyApplication.getInstance().getActivity("AvChatViewActivity")
            getcontext ?.moveTaskToBack(true)
            startFloatService()
        }
    }

    fun minimizeWindow(context: AppCompatActivity?): Boolean {
        if (context == null) {
            return false
        }
        // 如果有权限开启前台服务，隐藏当前界面。
        if (isServiceError || !AvChatViewController.get().isEstablish() || !FloatServiceSetting.checkPermission(context)) {
            return false
        } else {
            context.moveTaskToBack(true)
            return true
        }
    }

    /**
     * 关闭操作，包括销毁session 和 activity
     */
    fun close() {
        // Tears down the same path the show methods would pick under the current flag and
        // permission.
        if (isServiceError || !FloatServiceSetting.checkPermission(MyApplication.applicationContext)) {
            serviceErrorJob ?.cancel()
            FloatAvChatView.get().clearData()
        } else {
            stopFloatServer()
        }
        showCreatJob ?.cancel()
    }

    /**
     * 隐藏，用于activity生命周期切换，销毁到通知栏
     */
    fun pause() {
        // Only the view path is hidden here; a running service is left alone.
        if (isServiceError || !FloatServiceSetting.checkPermission(MyApplication.applicationContext)) {
            serviceErrorJob ?.cancel()
            FloatAvChatView.get().closeFloat()
        }
    }

    private fun startFloatService() {
        // The view data is cleared first so the overlay and the service never both show the call.
        FloatAvChatView.get().clearData()
        if (!AvChatViewController.get().isHasFloatService) {
            // 这种情况是 用户允许了，然后立马展示到通知栏了.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent = Intent(MyApplication.applicationContext, FloatAvChatService::class.java)
                MyApplication.applicationContext.startForegroundService(intent)
            } else {
                val intent = Intent(MyApplication.applicationContext, FloatAvChatService::class.java)
                MyApplication.applicationContext.startService(intent)
            }
        }
    }

    private fun stopFloatServer() {
        val intent = Intent(MyApplication.applicationContext, FloatAvChatService::class.java)
        MyApplication.applicationContext.stopService(intent)
    }

    // 这个方法是用于首次开启悬浮窗，之后直接跳转到通知栏权限页面的情况。
    private fun checkPermission(isFirst: Boolean) {
        // Polls by recursion: for example, with no permission and isFirst true it waits 2000 ms,
        // then calls itself with false. If the app is in the foreground it shows the view;
        // otherwise it waits 500 ms and repeats.
        if (FloatServiceSetting.checkPermission(MyApplication.applicationContext)) {
            // 设置完权限了，立马再开
            startFloatService()
        } else if (!isFirst && OtherUtils.isAppOnForeground()) {
            // 如果在前台就直接用
            FloatAvChatView.get().showFloat(MyApplication.getInstance().getTopActivityStance())
        } else {
            val context = Dispatchers.Main
            // Each retry overwrites showCreatJob, so close cancels only the latest pending check,
            // which is the one still alive.
            showCreatJob = GlobalScope.launch(context) {
                async(Dispatchers.IO) {
                    // 等待一段时间后再次检查权限
                    delay(if(isFirst) 2000L else 500)
                }.await()
                checkPermission(false)
            }
        }
    }

    fun tryJumpToPermissionPage() {
        FloatServiceSetting.tryJumpToPermissionPage(MyApplication.applicationContext)
        checkPermission(true)
    }

    fun sendServiceError(activity: Activity?) {
        if(activity == null){
            return
        }
        isServiceError = true
        serviceErrorJob = GlobalScope.launch(Dispatchers.Main) {
            // A finishing activity cannot host the overlay, so the call retries every 100 ms with
            // the top activity and stops when that is null.
            if (!activity.isFinishing){
                FloatAvChatView.get().showFloat(activity)
            } else {
                async(Dispatchers.IO) {
                    // 当前activity正在结束，稍后改用顶部activity重试
                    delay(100)
                }.await()
                sendServiceError(MyApplication.getInstance().getTopActivityStance())
            }
        }
    }
}
