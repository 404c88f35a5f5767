/*
 * Shows one room gift at a time: sender and receiver avatars, names and level badges, the gift
 * image and name, a count that climbs to the gift number, and the total price, then plays the
 * gift's video effect. showGift stores the gift and calls showInfo. showInfo fills the views,
 * schedules handler messages at 3 and 10 seconds and starts the video download. Playback starts
 * from the download callback or from those messages, but never before the 3-second mark. When
 * playback ends or fails, next clears the view through resetMy and shows the next queued gift;
 * gifts from the current sender that arrive with isMy set wait in giftModelList.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.modules.chatroom.helper.WebpHelper
import com.pelvonor.chat.modules.chatroom.model.GiftModel
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomPerformanceDialog
import com.pelvonor.chat.modules.chatroom.widget.videogift.VideoEffectView
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.common.log.Log
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomLuxuryGiftViewBinding
import java.lang.ref.WeakReference
import java.util.LinkedList

class RoomLuxuryGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated in init; resetMy checks isInitialized before touching any view.
     */
    private lateinit var binding: RoomLuxuryGiftViewBinding
    /**
     * Carries the 3-second and 10-second messages. resetMy, showMiniTimeGift and showMaxTimeGift
     * each remove all of its messages, so a stale timer cannot start playback a second time.
     */
    private var mHandler: MyHandler? = null
    /**
     * Gift on display, or null when nothing is shown. Download callbacks compare it by reference
     * to drop results for a gift that has since been replaced.
     */
    private var mGiftModel: GiftModel? = null
    /**
     * Local file of the downloaded video; null until downloadSuccess sets it, and both play
     * methods do nothing useful without it.
     */
    private var mAnimationPath: String? = null
    /**
     * FIFO of same-sender gifts waiting for the current one to finish; next polls from the head.
     */
    private val giftModelList = LinkedList<GiftModel>()
    private var numberAnimator: ValueAnimator? = null
    /**
     * Allows one delete-and-download retry per gift after a playback error; cleared in showInfo.
     */
    private var mVideoRetried = false

    companion object {
        /**
         * The loading layout stays up at least this long, and playback starts no later than the
         * max delay if the file is ready by then.
         */
        private const val HANDLER_WHAT_DELAYED_MINI_TIME = 3 * 1000L
        private const val HANDLER_WHAT_DELAYED_MAX_TIME = 10 * 1000L
        /**
         * Message codes handled by MyHandler: the first calls showMiniTimeGift, the second
         * showMaxTimeGift.
         */
        private const val HANDLER_WHAT_lOADING = 1001
        private const val HANDLER_WHAT_lOADING_MAX = 1002
    }

    init {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        // Inflates into this layout and attaches to it, so the binding's views are children of
        // this view.
        binding = RoomLuxuryGiftViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Uses the looper of the thread that constructs the view, so its messages run on that
        // thread.
        mHandler = MyHandler(this)

        // 设置字体
        binding.itemGiftCrit.setTypeface(
            Typeface.createFromAsset(context.assets, "fonts/hkfontplt.ttf")
        )
        binding.giftNumber.setTypeface(
            Typeface.createFromAsset(context.assets, "fonts/hkminijz.ttf")
        )
        binding.totalPrice.setTypeface(
            Typeface.createFromAsset(context.assets, "fonts/hkminijz.ttf")
        )
        binding.giftNumberX.setTypeface(
            Typeface.createFromAsset(context.assets, "fonts/hkminijz.ttf")
        )
    }

    fun showGift(giftModel: GiftModel?, isMy: Boolean) {
        if (giftModel == null) {
            return
        }
        // While a gift is on screen, a new isMy gift from the same sender is queued; one from any
        // other sender clears the queue and the current gift, then shows at once.
        if (isMy && visibility == VISIBLE) {
            if (giftModel.from_uid == mGiftModel!!.from_uid) {
                Log.e("NUM", "giftModelList${giftModelList.size}")
                giftModelList.add(giftModel)
                return
            } else {
                reset()
            }
        }
        mGiftModel = giftModel
        // A gift with no video is stored but never shown; the view is just hidden.
        if (TextUtils.isEmpty(giftModel.video)) {
            visibility = GONE
            return
        }

        showInfo()
    }

    private fun next() {
        // Must run before resetMy, because resetMy sets mGiftModel to null and the dialog reads
        // the finished gift.
        getShowPerformanceDialog()

        resetMy()
        // resetMy has hidden the view, so each polled gift skips the queueing branch of showGift.
        // Gifts without video leave the view hidden and the loop polls again; the first gift with
        // video makes the view visible and stops the loop.
        while (giftModelList.size > 0 && visibility != VISIBLE) {
            val gift = giftModelList.poll()
            showGift(gift, true)
        }
    }

    private fun showInfo() {
        if (mGiftModel != null) {
            visibility = VISIBLE
            binding.loadingLayout.visibility = VISIBLE
            // Cleared so a path left from the previous gift cannot be played for this one.
            mAnimationPath = null
            mVideoRetried = false

            // The same sender and receiver data is written to two sets of views, the loaded* set
            // here and the user* set below.
            OtherUtils.glideLoadCircleImage(mGiftModel!!.from_avatar, binding.loadedUserAvatar, context)
            OtherUtils.glideLoadCircleImage(mGiftModel!!.to_user_avatar, binding.loadedUserToAvatar, context)

            binding.loadedUserName.text = mGiftModel!!.from_nickname
            binding.loadedUserToName.text = mGiftModel!!.to_nickname

            val userLevel = mGiftModel!!.user_wealth_level
            val liveLevel = mGiftModel!!.to_user_live_level

            // Level 0 means no badge; any other level picks its background and text stroke from
            // ImageRes.
            if (userLevel == 0) {
                binding.loadedUserLevel.visibility = GONE
            } else {
                binding.loadedUserLevel.setBackgroundResource(ImageRes.getWealthLevel(userLevel))
                binding.loadedUserLevel.text = userLevel.toString()
                binding.loadedUserLevel.setStroke(ImageRes.getWealthLevelShadow(userLevel))
                binding.loadedUserLevel.visibility = VISIBLE
            }

            if (liveLevel == 0) {
                binding.loadedUserToLevel.visibility = GONE
            } else {
                binding.loadedUserToLevel.setBackgroundResource(ImageRes.getLiveLevel(liveLevel))
                binding.loadedUserToLevel.text = liveLevel.toString()
                binding.loadedUserToLevel.setStroke(ImageRes.getLiveLevelShadow(liveLevel))
                binding.loadedUserToLevel.visibility = VISIBLE
            }

            OtherUtils.glideLoadCircleImage(mGiftModel!!.from_avatar, binding.userAvatar, context)
            OtherUtils.glideLoadCircleImage(mGiftModel!!.to_user_avatar, binding.userToAvatar, context)

            binding.userName.text = mGiftModel!!.from_nickname
            binding.userToName.text = mGiftModel!!.to_nickname

            if (TextUtils.isEmpty(mGiftModel!!.pk_lucky_text)) {
                binding.itemGiftCrit.visibility = GONE
            } else {
                binding.itemGiftCrit.visibility = VISIBLE
            }
            binding.itemGiftCrit.text = mGiftModel!!.pk_lucky_text

            // Counts of 0 and 1 hide the multiplier and the counting animation.
            if (mGiftModel!!.number == 0 || mGiftModel!!.number == 1) {
                binding.giftNumberX.visibility = GONE
                binding.giftNumber.visibility = GONE
            } else {
                binding.giftNumberX.visibility = VISIBLE
                binding.giftNumber.visibility = VISIBLE

                // Counts up from 1 to the number over 2.5 seconds; for number 5 the text shows 1,
                // 2, 3, 4, 5.
                numberAnimator = ValueAnimator.ofInt(1, mGiftModel!!.number)
                numberAnimator?.let {
                    it.duration = 2500L
                    it.addUpdateListener { animator ->
                        val value = animator.animatedValue as Int
                        binding.giftNumber.text = value.toString()
                        // The update listener can fire several frames with the same value; the tag
                        // makes the scale-up at 1 and the scale-down at the final value run once
                        // each.
                        if (binding.giftNumber.tag != value.toString()) {
                            if (value == 1 || value == mGiftModel!!.number) {
                                binding.giftNumber.tag = value.toString()
                                if (value == 1) {
                                    binding.giftNumber.animate().scaleY(1.3f).scaleX(1.3f)
                                        .setDuration(500).start()
                                }
                                if (value == mGiftModel!!.number) {
                                    binding.giftNumber.animate().setStartDelay(100).scaleY(1f)
                                        .scaleX(1f)
                                        .setDuration(400).start()
                                }
                            }
                        }
                    }
                    it.start()
                }
            }

            // The number is widened to Long before multiplying, so a large number times the price
            // does not overflow Int.
            binding.totalPrice.text = String.format(
                resources.getString(R.string.coin_price),
                OtherUtils.format3Num(mGiftModel!!.number.toLong() * mGiftModel!!.price)
            )

            if (userLevel == 0) {
                binding.userLevel.visibility = GONE
            } else {
                binding.userLevel.setBackgroundResource(ImageRes.getWealthLevel(userLevel))
                binding.userLevel.text = userLevel.toString()
                binding.userLevel.setStroke(ImageRes.getWealthLevelShadow(userLevel))
                binding.userLevel.visibility = VISIBLE
            }

            if (liveLevel == 0) {
                binding.userToLevel.visibility = GONE
            } else {
                binding.userToLevel.setBackgroundResource(ImageRes.getLiveLevel(liveLevel))
                binding.userToLevel.text = liveLevel.toString()
                binding.userToLevel.setStroke(ImageRes.getLiveLevelShadow(liveLevel))
                binding.userToLevel.visibility = VISIBLE
            }

            OtherUtils.glideLoadImage(mGiftModel!!.pic, binding.giftImage, context, false)
            binding.giftName.text = mGiftModel!!.gift_name

            // After 3 seconds the first message tries to play; after 10 seconds the second plays
            // or hides the loading and loaded layouts.
            mHandler?.sendEmptyMessageDelayed(HANDLER_WHAT_lOADING, HANDLER_WHAT_DELAYED_MINI_TIME)
            mHandler?.sendEmptyMessageDelayed(
                HANDLER_WHAT_lOADING_MAX,
                HANDLER_WHAT_DELAYED_MAX_TIME
            )

            downLoadGift(OtherUtils.getFileDomainUrl(mGiftModel!!.video))
        }
    }

    private fun downLoadGift(url: String) {
        if (!TextUtils.isEmpty(url)) {
            // Captured so the callbacks can tell whether this download still belongs to the gift
            // on display.
            val gift = mGiftModel
            WebpHelper.getInstance()
                .downLoadWebp(url, object : WebpHelper.OnDownLoadWebpListener {
                    override fun downloadSuccess(path: String) {
                        if (gift !== mGiftModel) return
                        mAnimationPath = path
                        // A pending 3-second message means the minimum has not yet passed; the
                        // file then waits for showMiniTimeGift. Otherwise playback starts now
                        // through showMaxTimeGift.
                        if (mHandler != null && !mHandler!!.hasMessages(HANDLER_WHAT_lOADING)) {
                            if (mHandler!!.hasMessages(HANDLER_WHAT_lOADING)) {
                                showMaxTimeGift()
                            } else {
                                showMaxTimeGift()
                            }
                        }
                    }

                    override fun fail() {
                        // A failed download for the current gift skips to the next queued gift.
                        if (gift === mGiftModel) next()
                    }
                })
        }
    }

    /**
     * Public full clear: also drops every queued gift. Runs on detach and when a gift from a
     * different sender arrives.
     */
    fun reset() {
        resetMy()
        giftModelList.clear()
    }

    /**
     * Clears only the current gift, timers, counting animation, images, texts and video; the queue
     * is kept for next.
     */
    private fun resetMy() {
        mGiftModel = null
        mHandler?.removeCallbacksAndMessages(null)
        // The view cleanup is skipped if inflation has not happened yet.
        if (this::binding.isInitialized) {
            OtherUtils.stopViewAnimation(binding.giftNumber)
            binding.giftNumber.animate().scaleY(1f).scaleX(1f).setDuration(500).start()
            numberAnimator?.cancel()
            // Emptied so the next gift's counting animation passes the tag check again.
            binding.giftNumber.tag = ""
            binding.giftImage.setImageDrawable(null)
            binding.userAvatar.setImageResource(R.drawable.shouye_morentupian_yuan)
            binding.userToAvatar.setImageResource(R.drawable.shouye_morentupian_yuan)
            binding.giftName.text = ""
            binding.totalPrice.text = ""
            binding.itemGiftCrit.text = ""
            binding.loadedUserAvatar.setImageResource(R.drawable.shouye_morentupian_yuan)
            binding.loadedUserToAvatar.setImageResource(R.drawable.shouye_morentupian_yuan)
            binding.loadedLayout.visibility = GONE
            binding.luxuryVideo.stop()
            binding.luxuryVideo.alpha = 0f
            binding.luxuryVideo.visibility = GONE
        }
        mAnimationPath = null
        // next relies on this GONE to know it may show a queued gift.
        visibility = GONE
    }

    /**
     * Runs from the 3-second message. It does nothing while the download is still pending, so
     * playback waits for downloadSuccess or the 10-second message.
     */
    private fun showMiniTimeGift() {
        if (mAnimationPath != null && mGiftModel != null && mHandler != null) {
            mHandler?.removeCallbacksAndMessages(null)
            binding.loadingLayout.visibility = GONE
            binding.luxuryVideo.visibility = VISIBLE
            // The video stays invisible until onPlaying reports the first frame, then the loaded
            // layout is shown with it.
            binding.luxuryVideo.alpha = 0f
            // Muted when the room gift volume setting is off; the gift's own volume is passed
            // along.
            binding.luxuryVideo.setMute(
                !PreferenceManager.getInstance().getRoomGiftVolume(),
                mGiftModel!!.volume
            )
            binding.luxuryVideo.play(
                mAnimationPath!!,
                object : VideoEffectView.onCompleteListener {
                    override fun onComplete() {
                        next()
                    }

                    override fun onPlaying() {
                        binding.luxuryVideo.alpha = 1f
                        binding.loadedLayout.visibility = VISIBLE
                    }

                    // A first playback error deletes the cached file and downloads it again. If the
                    // gift has already been cleared or was retried, playback moves on instead.
                    override fun onError() {
                        if (mGiftModel != null && !mVideoRetried) {
                            mVideoRetried = true
                            val path = OtherUtils.getFileDomainUrl(mGiftModel!!.video)
                            WebpHelper.getInstance().deleteFile(path)
                            // The message removals above leave no 3-second message pending, so the
                            // re-download's success goes straight to showMaxTimeGift.
                            downLoadGift(path)
                        } else {
                            next()
                        }
                    }
                })
        }
    }

    /**
     * Runs from the 10-second message or directly from downloadSuccess once the minimum time has
     * passed.
     */
    private fun showMaxTimeGift() {
        // If the file is not ready, the loading and loaded layouts are hidden while the view
        // itself stays visible; a later downloadSuccess can still start playback.
        if (mAnimationPath == null || mGiftModel == null) {
            binding.loadingLayout.visibility = GONE
            binding.loadedLayout.visibility = GONE
            return
        }
        if (mHandler == null) return

        mHandler?.removeCallbacksAndMessages(null)
        binding.loadingLayout.visibility = GONE
        binding.luxuryVideo.visibility = VISIBLE
        binding.luxuryVideo.alpha = 0f
        binding.luxuryVideo.setMute(
            !PreferenceManager.getInstance().getRoomGiftVolume(),
            mGiftModel!!.volume
        )
        binding.luxuryVideo.play(mAnimationPath!!, object : VideoEffectView.onCompleteListener {
            override fun onComplete() {
                next()
            }

            override fun onPlaying() {
                binding.luxuryVideo.alpha = 1f
                binding.loadedLayout.visibility = VISIBLE
            }

            override fun onError() {
                if (mGiftModel != null && !mVideoRetried) {
                    mVideoRetried = true
                    val path = OtherUtils.getFileDomainUrl(mGiftModel!!.video)
                    WebpHelper.getInstance().deleteFile(path)
                    downLoadGift(path)
                } else {
                    next()
                }
            }
        })
    }

    /**
     * Shows the performance dialog only inside a room, only for a gift sent to the signed-in user,
     * and only when it carries skill_content.
     */
    private fun getShowPerformanceDialog() {
        if (RoomController.getInstance().getRoomManager() == null) return
        val mGiftModel = mGiftModel ?: return
        if (mGiftModel.to_uid != PreferenceManager.getInstance().userId) return
        if (!TextUtils.isEmpty(mGiftModel.skill_content)) {
            val dialog = RoomPerformanceDialog(context)
            dialog.setContent(
                mGiftModel.from_avatar,
                mGiftModel.user_wealth_level,
                mGiftModel.from_nickname,
                mGiftModel.skill_content
            )
            dialog.upDate(mGiftModel.skill_content)
            dialog.show()
        }
    }

    /**
     * Leaving the window clears the current gift, queue and timers, so no message fires on a
     * detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    /**
     * Keeps the view only weakly, so a delayed message does not hold a discarded view; if the view
     * is gone, the message is ignored.
     */
    private class MyHandler(view: RoomLuxuryGiftView) : Handler() {
        private val mRoomLuxuryGiftView: WeakReference<RoomLuxuryGiftView> = WeakReference(view)

        override fun handleMessage(msg: Message) {
            val view = mRoomLuxuryGiftView.get() ?: return
            when (msg.what) {
                HANDLER_WHAT_lOADING -> view.showMiniTimeGift()
                HANDLER_WHAT_lOADING_MAX -> view.showMaxTimeGift()
            }
        }
    }
}
