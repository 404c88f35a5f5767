/*
 * Shows a draggable floating bubble with the call partner's avatar and nickname as an overlay
 * window while a call continues off screen. onCreate copies avatar and nickname from
 * AvChatViewController, builds the overlay in initWindowData, marks isHasFloatService true and, on
 * Android O and later, runs as a foreground service with a notification. The bubble's touch
 * listener moves the window by rewriting its layout params. A release that stays within touch slop
 * reopens the call screen, stops this service and closes FloatAvChatManager. onDestroy clears the
 * flag and detaches the view when it was added.
 */
package com.pelvonor.chat.modules.avchat.avchatfloat

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.WindowManager
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.pelvonor.chat.modules.room.floating.ServiceNotificationBuilder
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.databinding.AvFloatLayoutBinding
import kotlin.math.abs

class FloatAvChatService : Service() {
    private var mLayoutParams: WindowManager.LayoutParams? = null
    private var mWindowManager: WindowManager? = null
    /**
     * Screen size in pixels, read once in initWindowData and used as the drag bounds; it is not
     * refreshed afterwards.
     */
    private var mWidth = 0
    private var mHeight = 0
    /**
     * Window position captured at ACTION_DOWN, so each move is applied as an offset from where the
     * drag started.
     */
    private var paramX = 0
    private var paramY = 0
    /**
     * Raw screen coordinates of the press, used both for drag offsets and for tap detection on
     * release.
     */
    private var downX = 0f
    private var downY = 0f
    private var avatar: String? = null
    private var nickname: String? = null

    private lateinit var binding: AvFloatLayoutBinding

    /**
     * Binding is not supported, so the service can only be started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Read before initWindowData, which binds these values into the layout.
        avatar = AvChatViewController.get().avatar
        nickname = AvChatViewController.get().nickname
        initWindowData()
        AvChatViewController.get().isHasFloatService = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startFG()
        }
    }

    private fun startFG() {
        startForeground(ServiceNotificationBuilder.NOTIFICATION_ID_VIDEO, ServiceNotificationBuilder(this).buildNotification("正在通话"))
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    private fun initWindowData() {
        try {
            mLayoutParams = WindowManager.LayoutParams()
            if (mWindowManager == null) {
                mWindowManager = getSystemService(WINDOW_SERVICE) as WindowManager
            }
            mLayoutParams!!.width = WindowManager.LayoutParams.WRAP_CONTENT
            mLayoutParams!!.height = WindowManager.LayoutParams.WRAP_CONTENT


            val layoutInflater = LayoutInflater.from(this)
            binding = AvFloatLayoutBinding.inflate(layoutInflater, null, false)
            // Overlay type by API level: O and later use TYPE_APPLICATION_OVERLAY, N up to O use
            // TYPE_PHONE, and older versions pick TYPE_PHONE or TYPE_TOAST depending on whether
            // SYSTEM_ALERT_WINDOW is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mLayoutParams!!.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    mLayoutParams!!.type = WindowManager.LayoutParams.TYPE_PHONE
                }
            } else {
                // 未授予悬浮窗权限时退回到 TYPE_TOAST
                val permission = "android.permission.SYSTEM_ALERT_WINDOW"
                val res = packageManager.checkPermission(permission, packageName)
                if (res == PackageManager.PERMISSION_GRANTED) {
                    mLayoutParams!!.type = WindowManager.LayoutParams.TYPE_PHONE
                } else {
                    mLayoutParams!!.type = WindowManager.LayoutParams.TYPE_TOAST
                }
            }
            mLayoutParams!!.format = PixelFormat.RGBA_8888
            // Keeps key input and focus with the window underneath the bubble.
            mLayoutParams!!.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            // Top-start gravity makes x and y offsets from the top-left corner, which the clamping
            // in ACTION_MOVE relies on.
            mLayoutParams!!.gravity = Gravity.TOP or Gravity.START

            mWidth = MyApplication.applicationContext.resources.displayMetrics.widthPixels
            mHeight = MyApplication.applicationContext.resources.displayMetrics.heightPixels
            // Starts near the bottom-right corner, e.g. width 1080 with 148dp at density 3 (444px)
            // gives x = 636.
            mLayoutParams!!.x = mWidth - OtherUtils.dpToPx(148)
            mLayoutParams!!.y = mHeight - OtherUtils.dpToPx(100) - OtherUtils.getStatusBarHeight(MyApplication.applicationContext)


            OtherUtils.setLoactionAssetWeb(binding.ivFloatOnline, "online.gif")
            OtherUtils.glideLoadCircleImage(avatar, binding.avatar, this)
            binding.nickname.text = nickname
            binding.root.setOnTouchListener { view, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // Raw coordinates are used because the view itself moves during the drag,
                        // so view-relative positions would shift.
                        downX = event.rawX
                        downY = event.rawY
                        mLayoutParams?.let {
                            paramX = it.x
                            paramY = it.y
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val offsetX = event.rawX - downX
                        val offsetY = event.rawY - downY
                        mLayoutParams?.let { layoutParams ->
                            layoutParams.x = (paramX + offsetX).toInt()
                            layoutParams.y = (paramY + offsetY).toInt()
                            // 限制不可超出屏幕宽度
                            if (layoutParams.x < 0) {
                                layoutParams.x = 0
                            }
                            // The right bound uses the bubble's laid-out width so the whole bubble
                            // stays on screen.
                            if (layoutParams.x > mWidth - binding.root.width) {
                                layoutParams.x = mWidth - binding.root.width
                            }
                            // 限制不可超出屏幕高度
                            if (layoutParams.y < 0) {
                                layoutParams.y = 0
                            }
                            // The bottom bound subtracts twice the bubble height, e.g. height 2340
                            // and bubble 200 give a maximum y of 1940.
                            if (layoutParams.y > mHeight - binding.root.height * 2) {
                                layoutParams.y = mHeight - binding.root.height * 2
                            }
                            //刷新
                            mWindowManager?.updateViewLayout(binding.root, layoutParams)
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // 未拖动时视为点击，返回通话界面
                        val slop = ViewConfiguration.get(MyApplication.applicationContext).scaledTouchSlop
                        // Movement within the system touch slop on both axes counts as a tap;
                        // ACTION_CANCEL is checked the same way as ACTION_UP.
                        if (abs(downX - event.rawX) <= slop && abs(downY - event.rawY) <= slop) {
                            AvChatViewController.get().startAudioChatActivityFromFloat(MyApplication.applicationContext)
                            stopSelfService()

                            FloatAvChatManager.get().close()

                        }

                    }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                false
            }

            // The view is added last, after the params and listener are set; any exception above
            // skips this and goes to the catch block.
            mWindowManager?.addView(binding.root, mLayoutParams)
        } catch (e: Exception) {
            e.stackTrace
            // On failure the service stops itself and reports the error through FloatAvChatManager
            // against the current top activity.
            stopSelfService()
            FloatAvChatManager.get().sendServiceError(MyApplication.getInstance().topActivityStance)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding stays uninitialized if inflation threw, so this check avoids an access
        // exception during teardown.
        if (::binding.isInitialized){
            AvChatViewController.get().isHasFloatService = false
            // A null parent means addView never succeeded, and removing an unattached view would
            // throw.
            if (binding.root.parent != null) {
                mWindowManager?.removeView(binding.root)
            }
        }
    }

    private fun stopSelfService() {
        //停止服务
        val intent = Intent(this, FloatAvChatService::class.java)
        // Stops this same service by explicit intent, which leads to onDestroy and removal of the
        // overlay.
        stopService(intent)
    }


}
