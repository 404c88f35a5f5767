/*
 * Draws a round energy ball whose fill level follows a progress value from 0 to 100, with a wave
 * strip on the liquid's surface, an optional gift picture and an animation when the ball is full.
 * Each layer first shows a bundled drawable and then loads a remote WebP image into the same view.
 * setProgress is the main entry point: it hides the view at zero, sizes the fill layout and the
 * wave using circle geometry, and starts the full animation at 100. A click loads the rule text
 * from the server and shows it in a dialog. Animations on this view are stopped on detach, on
 * reset and when progress falls to zero.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.config.AssetUrl
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.live.widget.RankRuleDialog
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomEnergyBallViewBinding
import org.json.JSONObject

/**
 * 房间能量球
 */
class RoomEnergyBallView : ConstraintLayout {
    private lateinit var binding : RoomEnergyBallViewBinding
    private val ballBgWith = OtherUtils.dpToPx(50)
    private val ballBgHeight = OtherUtils.dpToPx(50)
    private var ballWith = OtherUtils.dpToPx(30)
    private var ballHeight = OtherUtils.dpToPx(30)
    private val ballWaveWith = OtherUtils.dpToPx(32)
    private var ballWaveHeight = OtherUtils.dpToPx(9)
    /**
     * Height-to-width ratio of the wave image, computed once, so the wave keeps its shape when
     * setProgress changes its width.
     */
    private var ballWaveScale = ballWaveHeight * 1f / ballWaveWith
    private var leftScale = false
    private var rightScale = false

    constructor(context: Context): this(context,null)

    constructor(context: Context, attrs: AttributeSet?): this(context,attrs,0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)  : super(context, attrs, defStyleAttr) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RoomEnergyBallView, 0, 0)
        if (attrs != null) {
            try {
                leftScale = array.getBoolean(R.styleable.RoomEnergyBallView_ball_left, false)
                rightScale = array.getBoolean(R.styleable.RoomEnergyBallView_ball_right, false)
            } finally {
                array.recycle()
            }
        }
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // ConstraintLayout.
        binding = RoomEnergyBallViewBinding.inflate(LayoutInflater.from(context), this, true)
        val layoutParams = binding.ballBg.layoutParams
        layoutParams.width = ballBgWith
        layoutParams.height = ballBgHeight
        binding.ballBg.layoutParams = layoutParams
        binding.ballBg.setImageResource(R.drawable.enrgy_ball_bg)
        ImageUtils.setWebpUrl(AssetUrl.enrgyBallBg(), binding.ballBg)

        binding.ballEnergy.setImageResource(R.drawable.enrgy_ball_energy)
        ImageUtils.setWebpUrl(AssetUrl.enrgyBallEnergy(), binding.ballEnergy)

        binding.ballWave.setImageResource(R.drawable.enrgy_ball_wave)
        ImageUtils.setWebpUrl(AssetUrl.enrgyBallWave(), binding.ballWave)

        setOnClickListener { requestRule() }
        scaleBall()
    }

    /**
     * 设置右边缩放球
     */
    fun setScaleRightBall() {
        rightScale = true
        scaleBall()
    }

    /**
     * 取消右边缩放球
     */
    fun restScaleRightBall() {
        rightScale = false
        // Stops every animation on this view, including the full-ball animation.
        OtherUtils.stopViewAnimation(this)
    }

    /**
     * 球缩放
     */
    private fun scaleBall() {
    }

    /**
     * 设置能量球进度
     */
    fun setProgress(progress: Int, ballPic: String?) {
        // Zero hides the whole ball and returns before any layout sizing. The animation is stopped
        // only when the view was not already gone.
        if (progress == 0) {
            if (binding.rootView.visibility != View.GONE) {
                stoptBallFullAni()
                binding.rootView.visibility = View.GONE
            }
            return
        }
        if (binding.rootView.visibility != View.VISIBLE) {
            binding.rootView.visibility = View.VISIBLE
        }
        binding.giftPic.visibility = if (TextUtils.isEmpty(ballPic)) View.GONE else View.VISIBLE
        OtherUtils.glideLoadImage(ballPic,binding.giftPic,context,false)
        var layoutParams = binding.ballEnergyLayout.layoutParams
        // Integer math, at least 1 px. For example, if ballHeight is 90 px and progress is 50, the
        // height is 45. If progress * ballHeight / 100 is below 1, the height is 1.
        layoutParams.height = if (progress * ballHeight / 100 >= 1) ballHeight * progress / 100 else 1
        binding.ballEnergyLayout.layoutParams = layoutParams
        binding.ballEnergyLayout.visibility = if (progress == 0) View.GONE else View.VISIBLE

        layoutParams = binding.ballWave.layoutParams
        // The wave width is the chord of the ball's circle at fill height h. With r = 45 and
        // progress 20, h = 18 and sqrt(2·45·18 − 18²) = 36, so the width is 72. Above half, h is
        // measured from the centre: at progress 80, h = 72 − 45 = 27 and sqrt(45² − 27²) = 36, so
        // the width is again 72.
        val r = ballWith / 2
        if (progress <= 50) {
            val h =  ballHeight * progress / 100
            layoutParams.width = Math.sqrt((2 * r * h - h * h).toDouble()).toInt() * 2
        } else {
            val h = ballHeight*progress/100 - r
            layoutParams.width = Math.sqrt((r * r - h * h).toDouble()).toInt() * 2
        }
        // For example, width 72 × 9/32 gives a height of 20.
        layoutParams.height = (ballWaveScale * layoutParams.width).toInt()
        binding.ballWave.layoutParams = layoutParams
        binding.ballWave.visibility =  if (progress >= 100) View.GONE else View.VISIBLE
        startBallFullAni(progress)
    }

    /**
     * 播放进度满了动画
     */
    private fun startBallFullAni(progress: Int) {
        // Only exactly 100 starts the animation. The check skips it while the view's current
        // animation is still running, so repeated updates at 100 do not restart it.
        if (progress == 100) {
            if (animation == null || !animation.hasStarted() || animation.hasEnded()) {
                val animation = AnimationUtils.loadAnimation(context, R.anim.anim_ball_show)
                startAnimation(animation)
            }
        }
    }

    /**
     * 终止播放进度满了动画
     */
    private fun stoptBallFullAni() {
        OtherUtils.stopViewAnimation(this)
        scaleBall()
    }

    /**
     * 打开能量球规则
     */
    private fun requestRule() {
        // Ignores rapid repeat taps, so one click does not open several dialogs.
        if (OtherUtils.isFastDoubleClick()) {
            return
        }
        val apiUserInfo = ApiUtils.getApiUserInfo("ball_rule")
        // A null body makes Volley send a GET request.
        val jsonRequest = JsonObjectRequest(apiUserInfo, null,
                Response.Listener { response ->
                    try {
                        val decodeRes = MySingleton.decodeJson(context, response)
                        // If the decode returns null, no dialog is shown. A missing ball_rule key
                        // throws, which the catch below handles.
                        decodeRes?.let {
                            RankRuleDialog(context, it.getString("ball_rule")).show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                Response.ErrorListener { })
        jsonRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        // If the queue is null, the request is never sent.
        MySingleton.requestQueue?.let {
            it.add(jsonRequest)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any running animation once the view leaves the window.
        OtherUtils.stopViewAnimation(this)
    }
}
