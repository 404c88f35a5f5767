/*
 * Queues gift messages and plays each one's effect file in turn. showGift adds to a queue,
 * findNext takes the next entry that has a video, and showInfo fills the sender and receiver
 * views, starts the download and posts two delayed handler messages. Playback starts at the
 * 2-second message if the file is ready, or as soon as a later download finishes; the 10-second
 * message hides the loading layout if no file has arrived. Completion, a failed download or a
 * repeated playback error calls reset and moves on to the next gift. isAnimation, mGift,
 * mAnimationPath and mEffectRetried are shared by these callbacks and cleared together in reset.
 */
package com.tencent.qcloud.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.common.im.model.LKMessage
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.modules.chatroom.helper.WebpHelper
import com.pelvonor.chat.modules.chatroom.widget.videogift.VideoEffectView
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomLuxuryGiftViewBinding

import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * 豪华礼物特效视图
 */
class ChatGiftEffectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: RoomLuxuryGiftViewBinding
    private var mHandler: MyHandler? = null

    /**
     * Local path of the downloaded effect for the current gift. Null means it is not ready, and
     * both play methods return early on null.
     */
    private var mAnimationPath: String? = null
    /**
     * Set by showInfo and cleared only by reset. While it is true, showGift only adds to the
     * queue.
     */
    private var isAnimation = false
    private var mGift: LKMessage.GiftMessageData? = null
    /**
     * Allows one delete-and-redownload per gift after a playback error. reset clears it for the
     * next gift.
     */
    private var mEffectRetried = false

    /**
     * FIFO queue: addAll appends to the tail and poll takes from the head.
     */
    private val giftList = LinkedList<LKMessage.GiftMessageData>()

    init {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        binding = RoomLuxuryGiftViewBinding.inflate(LayoutInflater.from(context), this, true)
        mHandler = MyHandler(this)
        binding.itemGiftCrit.typeface = Typeface.createFromAsset(context.assets, "fonts/hkfontplt.ttf")
        binding.giftNumber.typeface = Typeface.createFromAsset(context.assets, "fonts/hkminijz.ttf")
        binding.totalPrice.typeface = Typeface.createFromAsset(context.assets, "fonts/hkminijz.ttf")
    }

    /**
     * New gifts are always queued first, so a batch that arrives during playback waits its turn in
     * order.
     */
    fun showGift(data: List<LKMessage.GiftMessageData>) {
        giftList.addAll(data)
        if (isAnimation) {
            return
        }
        findNext()
    }


    /**
     * Returns without doing anything when there is no current gift. Otherwise it marks the view
     * busy and makes it visible before filling the views.
     */
    private fun showInfo() {
        if (mGift == null) return
        isAnimation = true
        visibility = VISIBLE
        binding.loadingLayout.visibility = VISIBLE

        // Cleared so that a file path left over from an earlier gift cannot be played for this
        // one.
        mAnimationPath = null
        val gift = mGift!!
        OtherUtils.glideLoadCircleImage(gift.user.avatar, binding.loadedUserAvatar, context)
        OtherUtils.glideLoadCircleImage(gift.to_user.avatar, binding.loadedUserToAvatar, context)
        binding.loadedUserName.text = gift.user.nickname
        binding.loadedUserToName.text = gift.to_user.nickname
        val userLevel = gift.user.wealth_level
        val userToLevel = gift.to_user.live_level
        // A level of 0 hides the badge. A level such as 12 gets the background and stroke chosen
        // for 12 and the text "12".
        if (userLevel == 0) {
            binding.loadedUserLevel.visibility = GONE
        } else {
            binding.loadedUserLevel.setBackgroundResource(ImageRes.getWealthLevel(userLevel))
            binding.loadedUserLevel.text = userLevel.toString()
            binding.loadedUserLevel.setStroke(ImageRes.getWealthLevelShadow(userLevel))
            binding.loadedUserLevel.visibility = VISIBLE
        }
        if (userToLevel == 0) {
            binding.loadedUserToLevel.visibility = GONE
        } else {
            binding.loadedUserToLevel.setBackgroundResource(ImageRes.getLiveLevel(userToLevel))
            binding.loadedUserToLevel.text = userToLevel.toString()
            binding.loadedUserToLevel.setStroke(ImageRes.getLiveLevelShadow(userToLevel))
            binding.loadedUserToLevel.visibility = VISIBLE
        }

        // The same user data also fills a second set of views, with the same level rules applied
        // below.
        OtherUtils.glideLoadCircleImage(gift.user.avatar, binding.userAvatar, context)
        OtherUtils.glideLoadCircleImage(gift.to_user.avatar, binding.userToAvatar, context)
        binding.userName.text = gift.user.nickname
        binding.userToName.text = gift.to_user.nickname

        // Counts of 0 or 1 hide the multiplier. A count of 5 shows "x5".
        if (gift.number == 0 || gift.number == 1) {
            binding.giftNumber.visibility = View.GONE
        } else {
            binding.giftNumber.visibility = View.VISIBLE
            binding.giftNumber.text = "x" + gift.number
        }

        // The total is number times price, for example 3 × 100 = 300. It is passed through
        // format3Num and then into the coin_price string.
        val totalPrice = resources.getString(R.string.coin_price).format(OtherUtils.format3Num(gift.number * gift.price))
        binding.totalPrice.text = totalPrice

        if (userLevel == 0) {
            binding.userLevel.visibility = GONE
        } else {
            binding.userLevel.setBackgroundResource(ImageRes.getWealthLevel(userLevel))
            binding.userLevel.text = userLevel.toString()
            binding.userLevel.setStroke(ImageRes.getWealthLevelShadow(userLevel))
            binding.userLevel.visibility = VISIBLE
        }
        if (userToLevel == 0) {
            binding.userToLevel.visibility = GONE
        } else {
            binding.userToLevel.setBackgroundResource(ImageRes.getLiveLevel(userToLevel))
            binding.userToLevel.text = userToLevel.toString()
            binding.userToLevel.setStroke(ImageRes.getLiveLevelShadow(userToLevel))
            binding.userToLevel.visibility = VISIBLE
        }

        OtherUtils.glideLoadImage(gift.pic, binding.giftImage, context, false)

        binding.giftName.text = gift.name
        // The LOADING message sets a minimum wait before playback. LOADING_MAX sets the point at
        // which waiting for the file ends.
        mHandler?.sendEmptyMessageDelayed(HANDLER_WHAT_lOADING, HANDLER_WHAT_DELAYED_MINI_TIME)
        mHandler?.sendEmptyMessageDelayed(HANDLER_WHAT_lOADING_MAX, HANDLER_WHAT_DELAYED_MAX_TIME)
        // If the resolved URL is empty, downLoadGift returns without any callback, so only the two
        // timers act on this gift.
        downLoadGift(OtherUtils.getFileDomainUrl(gift.video))
    }

    /**
     * 下载礼物特效文件，满足播放条件后播放
     */
    private fun downLoadGift(url: String) {
        if (TextUtils.isEmpty(url)) return
        WebpHelper.getInstance().downLoadWebp(url, object : WebpHelper.OnDownLoadWebpListener {
            override fun downloadSuccess(path: String) {
                // The path is stored before the handler check, so a timer that fires later can
                // still play it.
                mAnimationPath = path
                if (mHandler == null) {
                    return
                }
                // 最短加载时间未到时，由 HANDLER_WHAT_lOADING 消息触发播放
                if (!mHandler!!.hasMessages(HANDLER_WHAT_lOADING)) {
                    showMaxTimeGift()
                }
            }

            override fun fail() {
                // A failed download skips this gift entirely and starts the next queued one.
                resetAndFindNext()
            }
        })
    }

    private fun resetAndFindNext() {
        reset()
        findNext()
    }

    /**
     * Does nothing on an empty queue. Entries that are null or have no video are dropped, and the
     * method recurses until it finds a playable gift or the queue is empty.
     */
    private fun findNext() {
        if (giftList.size > 0) {
            mGift = giftList.poll()
            if (mGift == null || TextUtils.isEmpty(mGift?.video)) {
                visibility = GONE
                findNext()
            } else {
                showInfo()
            }
        }
    }

    private fun reset() {
        isAnimation = false
        mEffectRetried = false
        mGift = null
        // Removes both pending timers so that a stale message cannot fire for the next gift.
        mHandler?.removeCallbacksAndMessages(null)
        if (this::binding.isInitialized) {
            binding.giftImage.setImageDrawable(null)
            binding.userAvatar.setImageResource(R.drawable.shouye_morentupian_yuan)
            binding.userToAvatar.setImageResource(R.drawable.shouye_morentupian_yuan)
            binding.giftName.text = ""
            binding.totalPrice.text = ""
            binding.itemGiftCrit.text = ""


            binding.loadedUserAvatar.setImageResource(R.drawable.shouye_morentupian_yuan)
            binding.loadedUserToAvatar.setImageResource(R.drawable.shouye_morentupian_yuan)
            binding.loadedLayout.visibility = View.GONE
            // Stops the current playback and hides the video at alpha 0, matching the state the
            // play methods expect before onPlaying.
            binding.luxuryVideo.stop()
            binding.luxuryVideo.alpha = 0f
            binding.luxuryVideo.visibility = GONE
        }

        mAnimationPath = null
        visibility = GONE
    }


    /**
     * Called by the 2-second message. If the file is not downloaded yet it returns, and
     * downloadSuccess or the 10-second message takes over.
     */
    private fun showMiniTimeGift() {
        if (mAnimationPath == null || mHandler == null || mGift == null) return
        // Cancels the pending LOADING_MAX so the same file is not played a second time.
        mHandler!!.removeCallbacksAndMessages(null)
        binding.loadingLayout.visibility = GONE
        binding.luxuryVideo.visibility = VISIBLE
        binding.luxuryVideo.alpha = 0f
        // Mutes when the roomGiftVolume preference is false. Otherwise the gift's own volume is
        // used.
        binding.luxuryVideo.setMute(!PreferenceManager.getInstance().roomGiftVolume, mGift!!.volume)
        binding.luxuryVideo.play(mAnimationPath!!, object : VideoEffectView.onCompleteListener {
            override fun onPlaying() {
                binding.luxuryVideo.alpha = 1f
                binding.loadedLayout.visibility = View.VISIBLE
            }

            // Deletes the cached file and downloads it again once per gift. The LOADING message was
            // already removed, so a successful download plays right away.
            override fun onError() {
                if (mGift != null && !mEffectRetried) {
                    mEffectRetried = true
                    val url = OtherUtils.getFileDomainUrl(mGift!!.video)
                    WebpHelper.getInstance().deleteFile(url)
                    downLoadGift(url)
                } else {
                    resetAndFindNext()
                }
            }

            override fun onComplete() {
                resetAndFindNext()
            }
        })
    }


    /**
     * Reached from the 10-second message, or from downloadSuccess once the 2-second message has
     * already been handled.
     */
    private fun showMaxTimeGift() {
        // With no file yet, only the layouts are hidden. isAnimation and mGift stay set, so a
        // download that finishes later still plays through downloadSuccess.
        if (mAnimationPath == null) {
            binding.loadingLayout.visibility = GONE
            binding.loadedLayout.visibility = View.GONE
            return
        }
        if (mHandler == null || mGift == null) return
        mHandler!!.removeCallbacksAndMessages(null)
        binding.loadingLayout.visibility = GONE
        binding.luxuryVideo.visibility = VISIBLE
        binding.luxuryVideo.alpha = 0f
        binding.luxuryVideo.setMute(!PreferenceManager.getInstance().roomGiftVolume, mGift!!.volume)
        binding.luxuryVideo.play(mAnimationPath!!, object : VideoEffectView.onCompleteListener {
            override fun onPlaying() {
                binding.luxuryVideo.alpha = 1f
                binding.loadedLayout.visibility = View.VISIBLE
            }

            // Same single retry as in showMiniTimeGift: the cached file is deleted and the effect
            // downloaded again, and with no LOADING message pending, success plays it at once.
            override fun onError() {
                if (mGift != null && !mEffectRetried) {
                    mEffectRetried = true
                    val url = OtherUtils.getFileDomainUrl(mGift!!.video)
                    WebpHelper.getInstance().deleteFile(url)
                    downLoadGift(url)
                } else {
                    resetAndFindNext()
                }
            }

            override fun onComplete() {
                resetAndFindNext()
            }
        })
    }

    /**
     * Clears the current gift and drops every queued gift, so nothing resumes on its own when the
     * view is attached again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
        giftList.clear()
    }

    /**
     * Holds the view weakly so delayed messages do not keep it alive; handleMessage ignores
     * messages once the view is collected. The no-argument Handler constructor binds to the Looper
     * of the thread that builds the view.
     */
    private class MyHandler(roomLuxuryGiftEffectView: ChatGiftEffectView) : Handler() {
        private val mRoomLuxuryGiftEffectView: WeakReference<ChatGiftEffectView>

        init {
            mRoomLuxuryGiftEffectView = WeakReference(roomLuxuryGiftEffectView)
        }

        override fun handleMessage(msg: Message) {
            val view = mRoomLuxuryGiftEffectView.get() ?: return
            when (msg.what) {
                HANDLER_WHAT_lOADING -> view.showMiniTimeGift()
                HANDLER_WHAT_lOADING_MAX -> view.showMaxTimeGift()
            }
        }
    }


    companion object {
        private const val HANDLER_WHAT_lOADING = 1001
        private const val HANDLER_WHAT_lOADING_MAX = 1002
        /**
         * Minimum wait before the 2-second message and maximum wait before the 10-second message,
         * both in milliseconds from showInfo.
         */
        private const val HANDLER_WHAT_DELAYED_MINI_TIME = 2000L
        private const val HANDLER_WHAT_DELAYED_MAX_TIME = 10000L
    }
}
