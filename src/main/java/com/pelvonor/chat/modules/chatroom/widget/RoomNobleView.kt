/*
 * Shows chat-room banners announcing a noble purchase or renewal, one at a time from a queue.
 * addNoble parses JSON into NobleData, drops entries whose level falls outside the per-level
 * tables, queues the rest, and starts playback only when no banner is showing. startAni fills the
 * layout from the level tables, reuses or downloads a frame-animation zip, may play a sound, and
 * posts a delayed message. The handler then fades the view out, and showNext clears all state
 * before polling the next entry; isAnimation keeps new entries waiting until that cycle ends.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.config.AssetUrl
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.model.NobleData
import com.pelvonor.chat.model.ZipConfig
import com.pelvonor.chat.modules.chatroom.helper.ZipHelper
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cyratra.frameanimation.FrameAnimation
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomNobleViewBinding
import java.lang.ref.WeakReference
import java.util.LinkedList

class RoomNobleView : ConstraintLayout {
    private var binding: RoomNobleViewBinding? = null
    
    /**
     * FIFO queue: addNoble appends at the tail and startAni polls from the head.
     */
    private val mDataList = LinkedList<NobleData>()
    /**
     * Together with mPathList and mZipUrl, this caches the last downloaded zip so a following
     * entry of the same level can replay it without downloading again.
     */
    private var mZipConfig: ZipConfig? = null
    private val mPathList = mutableListOf<FrameAnimation.PathData>()
    /**
     * Full URL of the sound started for the current banner, kept so clear can stop it.
     */
    private var mAudio: String? = null
    private var mZipUrl: String? = null
    private var alphaAnimation: AlphaAnimation? = null
    private var handler: MyHandler? = null
    /**
     * Set in startAni and reset only in clear; while true, addNoble only queues.
     */
    private var isAnimation = false
    
    /**
     * This array and the four tables below are indexed by level - 1, so level 1 reads entry 0 and
     * level 7 reads entry 6; each must stay as long as nobleBg, which addNoble uses as the upper
     * bound for level.
     */
    val nobleAniBg = arrayOf(
        AssetUrl.roomNoble1(),
        AssetUrl.roomNoble2(),
        AssetUrl.roomNoble3(),
        AssetUrl.roomNoble4(),
        AssetUrl.roomNoble5(),
        AssetUrl.roomNoble6(),
        AssetUrl.roomNoble7()
    )
    
    private val nobleBg = intArrayOf(
        R.drawable.ktqs_bg,
        R.drawable.ktnj_bg,
        R.drawable.ktzj_bg,
        R.drawable.ktbj_bg,
        R.drawable.kthj_bg,
        R.drawable.ktgj_bg,
        R.drawable.ktgw_bg
    )
    
    private val nobleImageBg = intArrayOf(
        R.drawable.ktqs_text,
        R.drawable.ktnj_text,
        R.drawable.ktzj_text,
        R.drawable.ktbj_text,
        R.drawable.kthj_text,
        R.drawable.ktgj_text,
        R.drawable.ktgw_text
    )
    
    private val nobleZip = arrayOf(
        AssetUrl.roomNobleWebp1(),
        AssetUrl.roomNobleWebp2(),
        AssetUrl.roomNobleWebp3(),
        AssetUrl.roomNobleWebp4(),
        AssetUrl.roomNobleWebp5(),
        AssetUrl.roomNobleWebp6(),
        AssetUrl.roomNobleWebp7()
    )
    
    /**
     * Shadow colors for the open/renew label, one per level.
     */
    private val nobleTextColor = intArrayOf(
        Color.parseColor("#0095D6"),
        Color.parseColor("#FF3900"),
        Color.parseColor("#FF00D7"),
        Color.parseColor("#1491FF"),
        Color.parseColor("#6C00FF"),
        Color.parseColor("#FF7400"),
        Color.parseColor("#FF2315")
    )
    
    constructor(context: Context) : this(context, null)
    
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        handler = MyHandler(this)
        initLayout(context)
    }
    
    private fun initLayout(context: Context) {
        binding = RoomNobleViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
    
    fun addNoble(jsonString: String?) {
        jsonString?.let {
            val mData = Gson().fromJson(it, NobleData::class.java)
            // A null parse result or a level such as 0 or 8 is dropped silently, which keeps every
            // later level - 1 lookup in range.
            if (mData == null || mData.level !in 1..nobleBg.size) return
            mDataList.add(mData)
            if (isAnimation) return
            startAni()
        }
    }
    
    private fun startAni() {
        if (mDataList.isEmpty()) return
        
        mDataList.poll()?.let { noble ->
            val wealthLevel = noble.wealth_level
            val nobleLevel = noble.level
            
            // Set before any download starts, so entries arriving during the download are only
            // queued.
            isAnimation = true
            visibility = VISIBLE
            
            binding?.nickname?.setText(noble.nickname)
            val url = noble.avatar
            OtherUtils.glideLoadCircleImage(url, binding?.avatar, context)
            
            // 处理头像框
            val frameUrl = noble.avatar_frame
            val dynamicFrameUrl = noble.avatar_frame_pro
            binding?.avatarFrame?.let {
                ImageUtils.setAvatarFrame(frameUrl, dynamicFrameUrl, it, binding?.avatarBg)
            }
            
            // 设置财富等级
            binding?.userLevel?.apply {
                setBackgroundResource(ImageRes.getWealthLevel(wealthLevel))
                text = wealthLevel.toString()
                setStroke(ImageRes.getWealthLevelShadow(wealthLevel))
            }
            
            // 设置贵族图标
            val nobleIcon = if (nobleLevel > 0) ImageRes.imageNoble.getOrNull(nobleLevel - 1) else null
            if (nobleIcon != null) {
                binding?.noble?.setImageResource(nobleIcon)
                binding?.noble?.visibility = VISIBLE
            } else {
                binding?.noble?.visibility = GONE
            }
            
            // The frame animation stays hidden until zip data is ready; the static image loaded
            // into bg shows meanwhile.
            binding?.animationBg?.visibility = GONE
            
            // 设置背景图片
            binding?.topLayoutBg?.setImageResource(nobleBg[nobleLevel - 1])
            binding?.image?.setImageResource(nobleImageBg[nobleLevel - 1])
            
            val zipAniUrl = nobleZip[nobleLevel - 1]
            
            binding?.bg?.visibility = VISIBLE
            OtherUtils.glideLoadImage(nobleAniBg[nobleLevel - 1], binding?.bg, context, false)
            
            // The label depends only on whether created_in_type equals "renew"; any other value,
            // including null, gives the other label.
            binding?.open?.text = if (TextUtils.equals(noble.created_in_type, "renew")) "续费" else "开通"
            binding?.open?.setShadowLayer(1f, 0f, 1f, nobleTextColor[nobleLevel - 1])
            
            // The cache is used only when the URL matches and both the path list and config are
            // present; for example two level-5 entries in a row skip the second download.
            if (TextUtils.equals(mZipUrl, zipAniUrl) && mPathList.isNotEmpty() && mZipConfig != null) {
                updateAnimationData()
            } else {
                ZipHelper.getInstance().downLoadZip(zipAniUrl, object : ZipHelper.OnDownLoadZipListener {
                    override fun downloadSuccess(pathDataList: List<FrameAnimation.PathData>?, zipConfig: ZipConfig?) {
                        // An empty result leaves the cache and the static background as they are;
                        // the delayed message still ends the banner.
                        if (pathDataList.isNullOrEmpty() || zipConfig == null) return
                        mZipUrl = zipAniUrl
                        mPathList.clear()
                        mPathList.addAll(pathDataList)
                        mZipConfig = zipConfig
                        updateAnimationData()
                    }
                    
                    override fun fail() {
                        // A failed download ends the current banner at once and moves to the next
                        // entry instead of waiting for the timer.
                        showNext()
                    }
                })
            }
            
            var audio: String? = null
            // Sound plays only when the entry has an audio path and the notice setting is on;
            // otherwise mAudio becomes null so clear stops nothing.
            if (!noble.audio.isNullOrEmpty() && PreferenceManager.getInstance().settingTipsNotice) {
                audio = ApiUtils.getAssetHost() + noble.audio
                RoomSoundPool.startSound(audio, 0, 0.6f)
            }
            mAudio = audio
            
            // 根据贵族等级设置显示时长
            val duration = if (nobleLevel > 3) {
                (nobleLevel + 1) * 1000
            } else {
                4000
            }
            
            // This timer alone decides when the banner exits, whatever the frame animation's
            // repeat mode.
            handler?.sendEmptyMessageDelayed(MESSAGE_WHAT_SHOW, duration.toLong())
        }
    }
    
    private fun updateAnimationData() {
        // If clear ran before the download returned, the view is GONE and playback is skipped,
        // although the cache is still updated.
        if (visibility != VISIBLE) return
        
        try {
            mZipConfig?.let { zipConfig ->
                binding?.apply {
                    bg.visibility = GONE
                    animationBg.visibility = VISIBLE
                    animationBg.setAutoRelease(false)
                    animationBg.setRestoreEnable(false)
                    animationBg.setSupportInBitmap(true)
                    // The interval comes from the first frame only; missing frames give 0.
                    animationBg.setFrameInterval(
                        zipConfig.frames?.get(0)?.duration ?: 0
                    )
                    animationBg.setScaleType(FrameAnimation.ScaleType.FIT_CENTER)
                    // A repeat_count of 0 loops forever; any other value plays once.
                    animationBg.setRepeatMode(
                        if (zipConfig.repeat_count == 0) 
                            FrameAnimation.RepeatMode.INFINITE 
                        else 
                            FrameAnimation.RepeatMode.ONCE
                    )
                    // Playback starts at frame index 0.
                    animationBg.playAnimation(mPathList, 0)
                }
            }
        } catch (e: Exception) {
            // 忽略异常
        }
    }
    
    private fun startExitAnim() {
        // The fade is built once and reused; its end callback is what chains to the next queued
        // entry.
        if (alphaAnimation == null) {
            alphaAnimation = AlphaAnimation(1f, 0f).apply {
                duration = 600
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    
                    override fun onAnimationEnd(animation: Animation?) {
                        showNext()
                    }
                    
                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }
        }
        startAnimation(alphaAnimation)
    }
    
    private fun showNext() {
        // clear runs first so isAnimation is false and visibility reset before startAni shows the
        // next entry.
        clear()
        startAni()
    }
    
    private fun clear() {
        // Dropping the pending message stops a stale timer from fading out the next banner after
        // an early showNext.
        handler?.removeCallbacksAndMessages(null)
        binding?.apply {
            animationBg.stopAnimation()
            animationBg.visibility = GONE
            bg.visibility = GONE
        }
        mAudio?.let { RoomSoundPool.stopSound(it) }
        // Cancels the running fade, if any, so the view is not left mid-fade.
        OtherUtils.stopViewAnimation(this)
        isAnimation = false
        visibility = GONE
    }
    
    /**
     * The queue is emptied before clear, so nothing plays afterwards.
     */
    fun rest() {
        mDataList.clear()
        clear()
    }
    
    fun onPause() {
        // Forwards pause and resume to the frame animation only; the hide timer keeps running.
        binding?.animationBg?.onPause()
    }
    
    fun onResume() {
        binding?.animationBg?.onResume()
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clear()
        // Released after clear has stopped the animation and removed pending messages.
        binding?.animationBg?.release()
    }
    
    // 消息处理类
    private class MyHandler(layout: RoomNobleView) : Handler() {
        /**
         * The weak reference lets a delayed message outlive the view without holding it; once the
         * view is collected, the message is ignored.
         */
        private val wf = WeakReference(layout)
        
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val layout = wf.get() ?: return
            
            if (msg.what == MESSAGE_WHAT_SHOW) {
                layout.startExitAnim()
            }
        }
    }
    
    companion object {
        /**
         * Only this message code is posted and handled.
         */
        private const val MESSAGE_WHAT_SHOW = 1001
        private const val MSG_HIDE = 1
    }
}
