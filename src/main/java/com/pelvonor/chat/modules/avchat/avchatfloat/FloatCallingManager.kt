package com.pelvonor.chat.modules.avchat.avchatfloat

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.pelvonor.chat.modules.room.floating.FloatServiceSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object FloatCallingManager {

    /**
     * 正在通话时，用户点击[直接]点击打开悬浮窗
     *
     * @param context
     */
    fun showByData(avatar: String?,
                   nickname: String?,
                   sign: String?,
                   gender: Int,
                   hostUid: Long,
                   toUid: Long,
                   createdFrom: AvChatViewController.AvType,
                   context: Activity?) {
        context ?: return
        val permission = FloatServiceSetting.checkPermission(context)
        // Nothing here sets isServiceError back to false, so once the service has failed, every
        // later call uses the in-app view even when overlay permission is granted.
        if (isServiceError) {
            FloatCallingView.get().setData(avatar, nickname, sign, gender, hostUid, toUid, createdFrom)
                .showFloat(context)
        } else if (permission) {
            //去开服务
            startFloatService(avatar, nickname, sign, gender, hostUid, toUid, createdFrom, context)
        } else {
            // Without overlay permission, fall back to the in-app float attached to this activity.
            FloatCallingView.get().setData(avatar, nickname, sign, gender, hostUid, toUid, createdFrom)
                .showFloat(context)
        }
    }

    /**
     * 正在通话时，用户点击[返回键]打开悬浮窗
     *
     * @param context
     */
    fun show(context: AppCompatActivity?) {
        context ?: return
        val permission = FloatServiceSetting.checkPermission(context)
        // With permission and no service error, nothing is shown here; the window is left to
        // FloatCallingService.
        if (isServiceError || !permission) {
            FloatCallingView.get().showFloat(context)
        }
    }

    /**
     * 通话结束
     *
     * 通话中数据：离开悬浮窗界面不会清理数据，[FloatCallingService]会持有对应数据，如头像 昵称 通话类型等
     */
    fun close() {
        // This must take the same branch as the one that showed the float. Cancelling first stops
        // a pending retry from reopening the view after its data is cleared.
        if (isServiceError || !FloatServiceSetting.checkPermission(MyApplication.applicationContext)) {
            serviceErrorJob?.cancel()
            FloatCallingView.get().clearData()
        } else {
            stopFloatServer()
        }
    }

    /**
     * 离开通话界面时
     */
    fun pause() {
        // Only the in-app view is hidden, and its data is kept for the next show. The service
        // window is not touched.
        if (isServiceError || !FloatServiceSetting.checkPermission(MyApplication.applicationContext)) {
            serviceErrorJob?.cancel()
            FloatCallingView.get().closeFloat()
        }
    }

    private fun startFloatService(avatar: String?,
                                  nickname: String?,
                                  sign: String?,
                                  gender: Int,
                                  hostUid: Long,
                                  toUid: Long,
                                  createdFrom: AvChatViewController.AvType,
                                  context: Activity) {
        // These keys must match the ones read in FloatCallingService.onStartCommand. createdFrom
        // travels as a Serializable.
        val intent = Intent(context, FloatCallingService::class.java)
        intent.putExtra("to_uid", toUid)
        intent.putExtra("host_uid", hostUid)
        intent.putExtra("created_from", createdFrom)
        intent.putExtra("avatar", avatar)
        intent.putExtra("nickname", nickname)
        intent.putExtra("gender", gender)
        intent.putExtra("sign", sign)
        context.startService(intent)
    }

    private fun stopFloatServer() {
        val context = MyApplication.applicationContext
        val intent = Intent(context, FloatCallingService::class.java)
        context.stopService(intent)
    }

    private var isServiceError = false
    private var serviceErrorJob: Job? = null
    fun sendServiceError(avatar: String?,
                         nickname: String?,
                         sign: String?,
                         gender: Int,
                         hostUid: Long,
                         toUid: Long,
                         createdFrom: AvChatViewController.AvType,
                         activity: Activity?) {
        activity?.let {
            // 服务不可用时改用应用内悬浮窗；当前页面正在关闭则稍后对栈顶页面重试
            isServiceError = true
            // Runs on Main because it touches views. The job is kept so that close and pause can
            // cancel a pending retry. A retry replaces it with its own job.
            serviceErrorJob = GlobalScope.launch(Dispatchers.Main) {
                if (!activity.isFinishing) {
                    FloatCallingView.get().setData(avatar, nickname, sign, gender, hostUid, toUid, createdFrom).showFloat(activity)
                } else {
                    // The activity is finishing, so wait 100 ms and retry on the top activity.
                    // This repeats while each top activity is finishing and stops when none is
                    // returned.
                    async(Dispatchers.IO) {
                        delay(100)
                    }.await()
                    sendServiceError(avatar, nickname, sign, gender, hostUid, toUid, createdFrom, MyApplication.getInstance().getTopActivityStance());
                }
            }
        }
    }

}
