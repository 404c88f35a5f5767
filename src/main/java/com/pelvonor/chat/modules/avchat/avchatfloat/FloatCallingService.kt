package com.pelvonor.chat.modules.avchat.avchatfloat

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.media.AudioManager
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.modules.avchat.AVChatSoundPlayer
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ViewFloatCallingBinding
import kotlin.math.abs

class FloatCallingService : Service(), View.OnClickListener {

    private var toUid: Long = 0
    private var hostUid: Long = 0
    private var createdFrom = AvChatViewController.AvType.EMPTY
    private var avatar: String? = ""
    private var nickname: String? = ""
    private var sign: String? = ""
    private var gender = 0

    private lateinit var binding: ViewFloatCallingBinding
    private var mWindowManager: WindowManager? = null
    private var mLayoutParams: WindowManager.LayoutParams? = null

    private var downX = 0f
    private var downY = 0f
    private var restY = 0
    private var isMove = false

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            toUid = it.getLongExtra("to_uid", 0)
            hostUid = it.getLongExtra("host_uid", 0)
            // This requires created_from to be present; a missing extra makes this cast throw.
            createdFrom = it.getSerializableExtra("created_from") as AvChatViewController.AvType
            avatar = it.getStringExtra("avatar")
            nickname = it.getStringExtra("nickname")
            gender = it.getIntExtra("gender", 0)
            sign = it.getStringExtra("sign")

            initWindowData()
        }

        // After a sticky restart the intent is null, so no window is built.
        return super.onStartCommand(intent, flags, startId)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initWindowData(){
        try {
            mLayoutParams = WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            if (mWindowManager == null)
                mWindowManager = getSystemService(WINDOW_SERVICE) as WindowManager

            val layoutInflater = LayoutInflater.from(this)
            binding = ViewFloatCallingBinding.inflate(layoutInflater, null, false)
            // On O and later, overlays must use TYPE_APPLICATION_OVERLAY. Below N, TYPE_TOAST is
            // used when overlay permission is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mLayoutParams!!.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    mLayoutParams!!.type = WindowManager.LayoutParams.TYPE_PHONE
                }
            } else {
                val pkg = packageName
                val pm = packageManager

                if (pm.checkPermission(
                        android.Manifest.permission.SYSTEM_ALERT_WINDOW,
                        pkg
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    mLayoutParams!!.type = WindowManager.LayoutParams.TYPE_PHONE
                } else {
                    mLayoutParams!!.type = WindowManager.LayoutParams.TYPE_TOAST
                }
            }

            mLayoutParams!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            mLayoutParams!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mLayoutParams!!.format = PixelFormat.RGBA_8888
            // The banner never takes key focus, and touches outside it reach the windows behind.
            mLayoutParams!!.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            mLayoutParams!!.gravity = Gravity.START or Gravity.TOP
            mLayoutParams!!.windowAnimations = R.style.topDialogAnim

            binding.refuse.setOnClickListener(this)
            binding.receive.setOnClickListener(this)

            binding.nickname.text = nickname
            binding.intro.text = sign
            binding.userGender.visibility = if (gender == 2) View.VISIBLE else View.GONE
            OtherUtils.glideLoadCircleImage(avatar, binding.avatar, this)


            // An upward drag longer than the touch slop, and more vertical than horizontal,
            // dismisses the banner on release as a refusal. For example, with a slop of 24 px,
            // moveY -30 and moveX 10 count as a drag. A release at exactly the down coordinates
            // opens the call screen. Any other release does nothing.
            binding.root.setOnTouchListener { v, event: MotionEvent ->

                when(event.actionMasked){
                    MotionEvent.ACTION_DOWN ->{
                        downX = event.rawX
                        downY = event.rawY
                        isMove = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val moveX = event.rawX - downX
                        val moveY = event.rawY - downY
                        // y is set on every move, but the window is only relaid out once the drag
                        // qualifies, so downward drags never move it. restY is only read, so y is
                        // the drag offset from the top edge.
                        mLayoutParams!!.y = restY + moveY.toInt()
                        val scaledTouchSlop = ViewConfiguration.get(MyApplication.applicationContext).scaledTouchSlop
                        if (abs(moveY) > scaledTouchSlop && moveY < 0 && abs(moveY) > abs(moveX)) {
                            //更新桌面悬浮控件的位置
                            mWindowManager?.updateViewLayout(binding.root, mLayoutParams)
                            isMove = true
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        if (isMove) {
                            AvChatViewController.get().refuseCalling("video", hostUid, "default")
                            AVChatSoundPlayer.instance().stop();
                            stopSelfService()
                        } else if (downX == event.rawX && downY == event.rawY) {
                            AvChatViewController.get().startAudioChatActivity(
                                MyApplication.applicationContext,
                                hostUid,
                                toUid,
                                createdFrom
                            )
                            stopSelfService()
                        }
                        isMove = false
                    }

                }
                return@setOnTouchListener false
            }

            if (mWindowManager != null)
                mWindowManager!!.addView(binding.root, mLayoutParams)

            // Ringing starts only after the view has been added; if addView throws, the catch
            // block runs instead.
            AVChatSoundPlayer.instance().setStreamType(AudioManager.STREAM_MUSIC);
            AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.CONNECTING);

        }catch (e: Exception){
            e.stackTrace
            // Any failure, such as a refused overlay window, stops the service and hands the call
            // to the in-app float on the top activity. From then on the manager bypasses the
            // service.
            stopSelfService()
            FloatCallingManager.sendServiceError(avatar, nickname, sign, gender, hostUid, toUid, createdFrom, MyApplication.getInstance().getTopActivityStance())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::binding.isInitialized){
            if (mWindowManager != null && binding.root.parent != null)
                mWindowManager!!.removeView(binding.root)
        }
                AVChatSoundPlayer.instance().stop();
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.receive -> {//接听
                // If the permission check fails, the banner stays up and nothing is accepted.
                if (!AvChatViewController.get().checkPermissionsByReceive()) {
                    return
                }
                // FLOAT tells the call screen it was opened from this banner.
                createdFrom = AvChatViewController.AvType.FLOAT
                AvChatViewController.get().nowAvStatus = AvChatViewController.AvStatus.ACCEPT
                AvChatViewController.get().startAudioChatActivity(MyApplication.applicationContext,hostUid, toUid, createdFrom)
                stopSelfService()
            }
            R.id.refuse -> {//拒绝
                AvChatViewController.get().refuseCalling("video", hostUid, "default")
                AvChatViewController.get().refuseEnd("refuse")
                stopSelfService()
            }
        }
    }

    private fun stopSelfService(){
        // This runs onDestroy, which removes the banner and stops the ringing.
        stopService(Intent(this, FloatCallingService::class.java))
    }
}
