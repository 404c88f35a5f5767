/*
 * Queues guard-opening announcements that arrive as JSON and plays them one at a time in a banner.
 * addProtect appends to mDataList and calls startAni only when nothing is playing. startAni polls
 * the next entry, fills in the sender and receiver, loads level-specific assets, starts a slide-in
 * and an optional sound, and reuses or downloads a frame-animation zip. When the slide-in ends,
 * the handler waits 3000 ms and startExitAnim fades the view out; the end of the fade calls
 * showNext, which clears state and takes the next entry. isAnimation is the shared flag that keeps
 * a single entry on screen.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.google.gson.Gson
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.config.AssetUrl
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.model.WardData
import com.pelvonor.chat.model.ZipConfig
import com.pelvonor.chat.modules.chatroom.helper.ZipHelper
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cyratra.frameanimation.FrameAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomProtectViewBinding
import java.lang.ref.WeakReference
import java.util.LinkedList

class RoomProtectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Pending entries in arrival order; startAni removes each one with poll, so each entry is
     * shown at most once.
     */
    private val mDataList = LinkedList<WardData>()
    private var binding: RoomProtectViewBinding? = null
    /**
     * Sound URL of the entry now on screen, kept so clear can stop it; startAni resets it to null
     * for every entry.
     */
    private var mAudio: String? = null
    /**
     * mPathList, mZipConfig and mZipUrl hold the last successful download and the URL it came
     * from, acting as a one-entry cache so a repeated level plays without downloading again.
     */
    private val mPathList = mutableListOf<FrameAnimation.PathData>()
    private var mZipConfig: ZipConfig? = null
    private var mZipUrl: String? = null
    /**
     * URL the entry on screen wants; a download that finishes after another level has taken over
     * is checked against this so stale frames are not played.
     */
    private var mShowUrl: String? = null

    private var alphaAnimation: AlphaAnimation? = null
    private var translateAnimation: Animation? = null
    /**
     * True from the moment startAni takes an entry until clear runs; addProtect only queues while
     * it is set.
     */
    private var isAnimation = false

    companion object {
        private const val MESSAGE_WHAT_SHOW = 1001
        /**
         * Milliseconds the banner stays after the slide-in before the fade starts.
         */
        private const val MESSAGE_DELAYED_SHOW_TIME = 3000
        private const val MSG_HIDE = 1
    }

    /**
     * Holds the view only through a weak reference so a pending delayed message does not keep it
     * alive; if the view is gone, the message is dropped.
     */
    private class MyHandler(layout: RoomProtectView) : Handler() {
        private val wf: WeakReference<RoomProtectView> = WeakReference(layout)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val layout = wf.get() ?: return
            when (msg.what) {
                MESSAGE_WHAT_SHOW -> {
                    layout.startExitAnim()
                }
            }
        }
    }

    private val handler = MyHandler(this)

    init {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        binding = RoomProtectViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * These five arrays are indexed by ward level minus one, so levels 1 to 3 map to indexes 0 to
     * 2; startAni reads them only inside its 1..3 check.
     */
    private val openWardBg = intArrayOf(
        R.drawable.xzsh_bg,
        R.drawable.wzsh_bg,
        R.drawable.sssh_bg
    )
    private val wardColor = intArrayOf(
        R.color.shouhu_become_color_1,
        R.color.shouhu_become_color_2,
        R.color.shouhu_become_color_3
    )
    private val openWardImageBg = intArrayOf(
        R.drawable.xzsh_text,
        R.drawable.wzsh_text,
        R.drawable.sssh_text
    )
    private val wardWebp = arrayOf(
        AssetUrl.roomWardWebp1(),
        AssetUrl.roomWardWebp2(),
        AssetUrl.roomWardWebp3()
    )
    private val wardImage = arrayOf(
        AssetUrl.roomWard1(),
        AssetUrl.roomWard2(),
        AssetUrl.roomWard3()
    )

    /**
     * A null string is ignored. Every other string is queued even while busy, but startAni is
     * called only when the view is idle.
     */
    fun addProtect(jsonString: String?) {
        jsonString?.let {
            mDataList.add(Gson().fromJson(it, WardData::class.java))
            if (isAnimation) {
                return@let
            }
            startAni()
        }
    }

    private fun startAni() {
        if (mDataList.isEmpty()) {
            return
        }

        val data = mDataList.poll() ?: return

        val fromUser = data.user
        val toUser = data.to_user
        val fromUserWealthLevel = fromUser.wealth_level
        isAnimation = true
        visibility = VISIBLE

        binding?.apply {
            nickname.text = fromUser.nickname
            OtherUtils.glideLoadCircleImage(fromUser.avatar, avatar, context)

            ImageUtils.setAvatarFrame(fromUser.avatar_frame, fromUser.avatar_frame_pro, avatarFrame, avatarBg)
            userLevel.setBackgroundResource(ImageRes.getWealthLevel(fromUserWealthLevel))
            userLevel.text = fromUserWealthLevel.toString()
            userLevel.setStroke(ImageRes.getWealthLevelShadow(fromUserWealthLevel))

            val nobleLevel = fromUser.noble_level
            // Noble level 1 maps to imageNoble[0]; 0 or below hides the badge.
            if (nobleLevel > 0) {
                noble.setImageResource(ImageRes.imageNoble[nobleLevel - 1])
                noble.visibility = VISIBLE
            } else {
                noble.visibility = GONE
            }

            // 被守护人
            val toUserWealthLevel = toUser.wealth_level
            nicknameTo.text = toUser.nickname
            OtherUtils.glideLoadCircleImage(toUser.avatar, avatarTo, context)

            userLevelTo.setBackgroundResource(ImageRes.getWealthLevel(toUserWealthLevel))
            userLevelTo.text = toUserWealthLevel.toString()
            userLevelTo.setStroke(ImageRes.getWealthLevelShadow(toUserWealthLevel))

            ImageUtils.setAvatarFrame(toUser.avatar_frame, toUser.avatar_frame_pro, avatarFrameTo, avatarBgTo)
            val nobleLevelTo = toUser.noble_level
            if (nobleLevelTo > 0) {
                nobleTo.setImageResource(ImageRes.imageNoble[nobleLevelTo - 1])
                nobleTo.visibility = VISIBLE
            } else {
                nobleTo.visibility = GONE
            }

            // A level outside 1..3, for example 0 or 4, shows nothing for this entry: showNext
            // clears the view and moves on to the next one.
            if (data.level in 1..3) {
                // The static image in bg is shown first; updateAnimationData swaps it for
                // animationBg once frames are ready.
                animationBg.visibility = GONE
                topLayoutBg.setImageResource(openWardBg[data.level - 1])
                image.setImageResource(openWardImageBg[data.level - 1])

                val url = wardWebp[data.level - 1]
                mShowUrl = url
                bg.visibility = VISIBLE
                val urlImage = wardImage[data.level - 1]
                OtherUtils.glideLoadImage(urlImage, bg, context, false)
                becomeText.setShadowLayer(1f, 0f, 1f, ContextCompat.getColor(context, wardColor[data.level - 1]))

                // Cache hit: same URL with frames and config present, so the frames play at once.
                if (TextUtils.equals(mZipUrl, url) && !mPathList.isNullOrEmpty() && mZipConfig != null) {
                    updateAnimationData()
                } else {
                    ZipHelper.getInstance().downLoadZip(url, object : ZipHelper.OnDownLoadZipListener {
                        override fun downloadSuccess(pathDataList: List<FrameAnimation.PathData>?, zipConfig: ZipConfig?) {
                            // A null or empty result is ignored and the static image stays; only
                            // fail ends the entry early.
                            if (!pathDataList.isNullOrEmpty() && zipConfig != null) {
                                mZipUrl = url
                                mPathList.clear()
                                mPathList.addAll(pathDataList)
                                mZipConfig = zipConfig
                                // For example, if a level 1 download finishes while a level 2
                                // entry is showing, mShowUrl differs, so the frames are cached but
                                // not played.
                                if (TextUtils.equals(mShowUrl, url)) {
                                    updateAnimationData()
                                }
                            }
                        }

                        override fun fail() {
                            // A failed download ends this entry and advances the queue.
                            showNext()
                        }
                    })
                }
                // The slide-in is loaded once and reused for all later entries; its listener
                // schedules the exit after each run.
                if (null == translateAnimation) {
                    translateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_open_shouhu_topin_show)
                    if (null != translateAnimation) {
                        translateAnimation!!.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {}
                            override fun onAnimationEnd(animation: Animation) {
                                handler.sendEmptyMessageDelayed(MESSAGE_WHAT_SHOW, MESSAGE_DELAYED_SHOW_TIME.toLong())
                            }

                            override fun onAnimationRepeat(animation: Animation) {}
                        })
                    }
                }
                bgLayout.startAnimation(translateAnimation)

                mAudio = null
                // Sound plays only when data.audio is not empty and the settingTipsNotice
                // preference is on; the path is appended to the asset host.
                if (!TextUtils.isEmpty(data.audio) && PreferenceManager.getInstance().settingTipsNotice) {
                    val audio = ApiUtils.getAssetHost() + data.audio
                    mAudio = audio
                    RoomSoundPool.startSound(audio, 0, 0.6f)
                }
            } else {
                showNext()
            }
        }
    }

    /**
     * Returns while the view is hidden, for example after clear, so a late download does not show
     * frames for an entry that has already ended. Any exception thrown while setting up playback
     * is swallowed.
     */
    private fun updateAnimationData() {
        if (visibility != VISIBLE) {
            return
        }
        try {
            val zipConfig = mZipConfig ?: return
            binding?.run {
                bg.visibility = GONE
                animationBg.visibility = VISIBLE
                animationBg.isAutoRelease = false
                animationBg.isRestoreEnable = false
                animationBg.setSupportInBitmap(true)
                // The first frame's duration sets the interval for every frame, or 0 if the config
                // lists no frames.
                animationBg.frameInterval = zipConfig.frames?.firstOrNull()?.duration ?: 0
                animationBg.scaleType = FrameAnimation.ScaleType.FIT_CENTER

                // A repeat_count of 0 loops forever; any other value plays once.
                animationBg.repeatMode = if (zipConfig.repeat_count == 0) FrameAnimation.RepeatMode.INFINITE else FrameAnimation.RepeatMode.ONCE
                animationBg.playAnimation(mPathList, 0)
            }
        } catch (_: Exception) {

        }
    }

    /**
     * The fade is built once with a 600 ms duration and reused; its end calls showNext, which
     * keeps the chain going.
     */
    private fun startExitAnim() {
        if (alphaAnimation == null) {
            alphaAnimation = AlphaAnimation(1.0f, 0.0f)
            alphaAnimation?.duration = 600
            alphaAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    showNext()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        startAnimation(alphaAnimation)
    }

    /**
     * clear runs first because it resets isAnimation and hides the view; startAni then shows the
     * view again only if another entry is waiting.
     */
    private fun showNext() {
        clear()
        startAni()
    }

    private fun clear() {
        // Drops the pending exit message so an old delay cannot fade out the next entry.
        handler.removeCallbacksAndMessages(null)
        binding?.apply {
            OtherUtils.stopViewAnimation(bgLayout)
            animationBg.stopAnimation()
            animationBg.visibility = GONE
            bg.visibility = GONE
        }
        mAudio?.let {
            RoomSoundPool.stopSound(it)
        }
        OtherUtils.stopViewAnimation(this)
        isAnimation = false
        visibility = GONE
    }

    /**
     * Discards every queued entry, then stops the current one; the view stays hidden until the
     * next addProtect.
     */
    fun rest() {
        mDataList.clear()
        clear()
    }

    /**
     * Only the frame player is paused here; the slide-in, the fade and any pending handler message
     * are not touched.
     */
    fun onPause() {
        binding?.animationBg?.onPause()
    }

    fun onResume() {
        binding?.animationBg?.onResume()
    }

    /**
     * Stops the current entry before releasing the frame player; entries still queued in mDataList
     * are kept.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clear()
        binding?.animationBg?.run {
            release()
        }
    }
}
