/*
 * Base activity that sets up each screen and coordinates shared overlays and permission requests.
 * On create it either sends the user back to MainActivity when the application flag is -1, or
 * registers itself with the application, installs a crash handler and lays out an edge-to-edge
 * status bar. onResume shows the room, incoming-call or call float according to
 * AvChatViewController state, and onPause pauses all three. finish closes the shared popup
 * singletons for this activity. permissionCheck requests the missing permissions under a request
 * code, and onRequestPermissionsResult uses that code to start location or a live or voice room
 * once everything is granted.
 */
package com.pelvonor.chat.base

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.pelvonor.chat.DefaultExceptionHandler
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.customview.PopInfoView
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.customview.PopMenuView
import com.pelvonor.chat.customview.webview.MyWebView
import com.pelvonor.chat.modules.avchat.activity.AvChatViewActivity
import com.pelvonor.chat.modules.avchat.avchatfloat.FloatAvChatManager
import com.pelvonor.chat.modules.avchat.avchatfloat.FloatCallingManager
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.pelvonor.chat.modules.main.MainActivity
import com.pelvonor.chat.modules.room.floating.FloatManager
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.PermissionUtil
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * Activity基类，用于封装一些公共的属性和方法
 */
open class BaseActivityKt : SwipeBackActivity() {

    /**
     * Set to the subclass's simple name at the end of onCreate, so it stays empty if onCreate
     * returns early through protectApp.
     */
    protected var TAG = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // A flag of -1 skips all remaining setup, so the activity is never registered with the
        // application or styled.
        if (MyApplication.flag == -1) {
            protectApp()
            return
        }

        // Runs on every activity creation and replaces the process-wide default handler each time.
        Thread.setDefaultUncaughtExceptionHandler(DefaultExceptionHandler())

        // Paired with removeActivity in onDestroy, so the application's list holds only activities
        // that have not been destroyed.
        MyApplication.getInstance().addActivity(this)

        // On API 21 and above this flag is cleared again just below and replaced by layout flags
        // that draw content under a status bar whose background the window paints.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = this.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        }

        // On API 23 and above this overwrites the systemUiVisibility set above with
        // light-status-bar plus layout-fullscreen, which drops LAYOUT_STABLE.
        setStatusBarStyle(R.color.white, false, true)   //改变状态栏字体颜色(黑色)

        // The swipe-back gesture starts only within 10 dp of the edge.
        swipeBackLayout.setEdgeSize(OtherUtils.dpToPx(10))

        TAG = this.javaClass.simpleName
    }

    protected fun protectApp() {
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // finished.
        startActivity(Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        })
        finish()
    }

    /**
     * Every exit that goes through finish closes this activity's popups and HTML5 overlay before
     * the window goes away.
     */
    override fun finish() {
        //退出页面自动关闭所有弹窗
        PopInfoView.getInstance().close(this)
        PopLoading.getInstance().hide(this)
        PopMenuView.getInstance().close(this)
        MyWebView.getInstance().hide(this)  //关闭html5弹窗
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.getInstance().removeActivity(this)
    }

    override fun onResume() {
        super.onResume()
        ToastUtils.getInstance().resumeCancelToast()  //有时候按back过快时会有些呀 Toast提示余留
        
        // The room float is suppressed while a call is in the ACCEPT state.
        if (AvChatViewController.get().nowAvStatus !== AvChatViewController.AvStatus.ACCEPT) {
            if (RoomController.getInstance().isNeedFloat()) {
                FloatManager.get().show(this)
            }
        }
        
        // An incoming call takes priority over an established call, and neither float appears on
        // AvChatViewActivity itself. For example, status COMING on a chat screen shows only the
        // calling float.
        if (AvChatViewController.get().nowAvStatus == AvChatViewController.AvStatus.COMING && this !is AvChatViewActivity) {
            FloatCallingManager.show(this)
        } else {
            if (AvChatViewController.get().isEstablish() && this !is AvChatViewActivity) {
                FloatAvChatManager.get().show(this)
            }
        }
    }

    override fun onBackPressed() {
        ToastUtils.getInstance().cancelToast()
        // Cancels pending toasts and then finishes with the exit transition instead of the default
        // back handling.
        finishAfterTransition()
    }

    override fun onPause() {
        super.onPause()
        // All three floats are paused whether or not onResume showed them.
        FloatManager.get().pause(MyApplication.applicationContext)
        FloatCallingManager.pause()
        FloatAvChatManager.get().pause()
    }

    open fun forbiddenScreenCapture() {
        this.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    open fun keepScreenOn() {
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * @param fontDarColor 设置Android M状态栏的图标和文字的颜色是否是深色
     */
    open fun setStatusBarStyle(
        color: Int,
        transparentBg: Boolean,
        fontDarColor: Boolean
    ) {
        // Below API 23 the whole method does nothing.
        if (Build.VERSION.SDK_INT >= 23) {    // android6.0或6.0以上
            val window = this.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

            setStatusBarColor(color)
            if (fontDarColor) {
                // Dark icons also set layout-fullscreen. Light icons reset every visibility flag
                // to 0, which removes the fullscreen layout flags set in onCreate.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                window.decorView.systemUiVisibility = 0
            }

            // Translucency was cleared above, so it is added back only when the caller asks for
            // it.
            if (transparentBg)
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            //小米手机修改状态栏
            val clazz = window.javaClass
            // A vendor window extension is reached by reflection. setExtraFlags(value, mask) with
            // mask darkModeFlag either sets or clears that one bit. On devices without the class
            // or method the exception is swallowed and the step is skipped.
            try {
                var darkModeFlag = 0
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                darkModeFlag = field.getInt(layoutParams)
                val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                extraFlagField.invoke(window, if (fontDarColor) darkModeFlag else 0, darkModeFlag)
            } catch (e: Exception) {
            }

            //魅族手机修改状态栏
            try {
                // A second vendor's private LayoutParams fields are toggled the same way. OR sets
                // the bit and AND with its inverse clears it. For example, value 0b0100 and bit
                // 0b0001 with dark icons gives 0b0101. Reassigning the attributes makes the window
                // apply the change.
                val lp = window.attributes
                val darkFlag = WindowManager.LayoutParams::class.java
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags = WindowManager.LayoutParams::class.java
                    .getDeclaredField("meizuFlags")
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                val bit = darkFlag.getInt(null)
                var value = meizuFlags.getInt(lp)
                value = if (fontDarColor) value or bit else value and bit.inv()
                meizuFlags.setInt(lp, value)
                window.attributes = lp
            } catch (e: Exception) {
            }

        }
    }

    open fun setStatusBarColor(id: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0或5.0以上 ，直接调用原生方法实现
            this.window.statusBarColor = 0

        }
    }

    /**
     * Returns true when every permission is already granted or the API is below 23. Otherwise it
     * requests only the missing permissions and returns false, and the answer arrives in
     * onRequestPermissionsResult with the same code. For example, if CAMERA is granted but
     * RECORD_AUDIO is not, only RECORD_AUDIO is requested.
     */
    fun permissionCheck(permissionManifest: Array<String>, code: Int): Boolean {
        var unauthorizedPermission: ArrayList<String>
        var perArr: Array<String>
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            unauthorizedPermission = ArrayList()
            permissionManifest.forEach {
                if (ActivityCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED)
                    unauthorizedPermission.add(it)
            }

            if (unauthorizedPermission.isNotEmpty()) {
                perArr = unauthorizedPermission.toTypedArray()
                ActivityCompat.requestPermissions(this, perArr, code)
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            PERMISSION_REQUEST_CODE_LOCATE -> {
                // Location starts only if no result is denied. An empty result array also passes
                // all() and starts it.
                val grant = grantResults.map { r->r!=PackageManager.PERMISSION_DENIED }.all { r-> r }
                if(grant) MyApplication.locateHelper.start()
                return
            }
            // These three codes fall through to the shared denial handling below. Any other code,
            // including PERMISSION_REQUEST_CODE_UNKNOW, is ignored.
            PERMISSION_REQUEST_CODE, PERMISSION_REQUEST_CODE_PUSH, PERMISSION_REQUEST_CODE_PUSH_VOICE -> {
            }
            else -> return
        }

        // An empty result, as from an interrupted request, counts as not accepted.
        var acc = grantResults.isNotEmpty()
        var err: Int
        var toCheckLever: Boolean
        for (i in permissions.indices) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                when (permissions[i]) {
                    Manifest.permission.CAMERA -> {
                        err = R.string.no_camera_permission
                        // After a denial, a false rationale usually means the user chose not to be
                        // asked again, so the user is sent to the settings page.
                        toCheckLever = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])
                    }
                    Manifest.permission.RECORD_AUDIO -> {
                        err = R.string.no_record_audio_permission
                        toCheckLever = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])
                    }
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        err = R.string.no_write_external_storate
                        toCheckLever = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])
                    }
                    else -> {
                        // Unlisted permissions show no toast and open no settings page, but they
                        // still mark the request as failed.
                        err = 0
                        toCheckLever = true
                    }
                }
                if (err != 0)
                    Toast.makeText(this, err, Toast.LENGTH_SHORT).show()
                if (!toCheckLever) PermissionUtil.gotoPermission(this)    // 跳转到权限设置页面
                acc = false
            }
        }

        // Only the two push codes start a room. PERMISSION_REQUEST_CODE does nothing further here
        // even when everything is granted.
        if (acc) {
            when (requestCode) {
                PERMISSION_REQUEST_CODE_PUSH -> RoomController.getInstance()
                    .startLiveRoom(this)
                PERMISSION_REQUEST_CODE_PUSH_VOICE -> RoomController.getInstance()
                    .startVoiceRoom(this)
            }
        }
    }

    /**
     * Request codes shared between permissionCheck callers and onRequestPermissionsResult.
     */
    companion object {
        const val PERMISSION_REQUEST_CODE = 1
        const val PERMISSION_REQUEST_CODE_PUSH = 2                  // 直播
        const val PERMISSION_REQUEST_CODE_LOCATE = 3                // 定位
        const val PERMISSION_REQUEST_CODE_PUSH_VOICE = 5            // 语聊直播
        const val PERMISSION_REQUEST_CODE_UNKNOW = 6                // 未知
    }
}
