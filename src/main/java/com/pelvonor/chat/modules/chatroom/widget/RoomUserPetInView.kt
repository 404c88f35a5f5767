/*
 * Shows a timed entry banner for a user joining a room, optionally with a pet video effect. When
 * the entity has a pet video, startEnterAnim starts a download and races it against a 2000 ms
 * timeout message on the handler. Whichever finishes first fills the banner, and the download
 * callbacks do nothing once that message is gone. setData runs the show animation, whose end posts
 * a hide 4000 ms later. The hide animation's end calls rest and asks the room's user-in container
 * to start its next entry. rest clears queued messages, the animation and the video, and it also
 * runs on detach.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.modules.chatroom.helper.WebpHelper
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomInEntity
import com.pelvonor.chat.modules.chatroom.widget.videogift.VideoEffectView
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomUserPetInBinding
import java.lang.ref.WeakReference

class RoomUserPetInView : ConstraintLayout {
    companion object {
        /**
         * START_HIDE starts the exit animation. PET_MAX_REQUEST carries the entity and fills the
         * banner without video when it fires. While it is queued, it also marks the download
         * result as still wanted.
         */
        private const val MESSAGE_WHAT_START_HIDE = 1001
        private const val MESSAGE_WHAT_PET_MAX_REQUEST = 1002
    }

    lateinit var binding: RoomUserPetInBinding

    /**
     * This is set true by startEnterAnim and cleared only by rest. The show animation's end checks
     * it before posting a hide.
     */
    var isAnimation = false

    /**
     * Both animations are loaded on first use and then reused, so each listener is attached only
     * once.
     */
    private var mAnimationShow: Animation? = null

    private var mAnimationHide: Animation? = null

    /**
     * Handler
     */
    private var handler: MyHandler? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        // The handler holds this view weakly, so a message that arrives after the view is
        // collected is dropped.
        handler = MyHandler(this)
        binding = RoomUserPetInBinding.inflate(LayoutInflater.from(context), this, true)
        val scaleHeight : Int= OtherUtils.getScreenWidth(context)
        // The video height is 336/544 of the screen width, computed in float and truncated. For
        // example, a width of 1080 gives 667.06, which becomes 667.
        val videoHeight: Int = (scaleHeight / 544f * 336f).toInt()
        val videoLayoutParams: ViewGroup.LayoutParams = binding.petVideo.layoutParams
        videoLayoutParams.height = videoHeight
        binding.petVideo.layoutParams = videoLayoutParams
    }

    /**
     * 开始进入动画
     */
    fun startEnterAnim(roomInEntity: RoomInEntity?) {
        // A null entity returns before isAnimation is set.
        if (roomInEntity == null) {
            return
        }

        isAnimation = true

        if (!TextUtils.isEmpty(roomInEntity.pet_video)) {
            var petVideoUrl = OtherUtils.getFileDomainUrl(roomInEntity.pet_video)
            // Fallback: if neither download callback has run within 2000 ms, the banner is shown
            // without the video. If this has already fired, or the view was reset, a later success
            // or fail does nothing.
            val msg: Message = Message.obtain()
            msg.what = MESSAGE_WHAT_PET_MAX_REQUEST
            msg.obj = roomInEntity
            // The message object is the entity itself, so the callbacks can test for this entity's
            // timeout with hasMessages(what, obj).
            handler?.sendMessageDelayed(msg, 2000)
            WebpHelper.getInstance().downLoadWebp(petVideoUrl, object : WebpHelper.OnDownLoadWebpListener {
                override fun downloadSuccess(path: String) {
                    // This branch acts only when the context is a non-finishing Activity and this
                    // entity's timeout is still queued. Otherwise the timeout path, if any, shows
                    // the banner.
                    if (context is Activity && !(context as Activity).isFinishing && handler?.hasMessages(MESSAGE_WHAT_PET_MAX_REQUEST, roomInEntity) == true) {
                        binding.petVideo.visibility = View.VISIBLE
                        // The video stays transparent until the player reports PLAYING, and only
                        // then becomes opaque.
                        binding.petVideo.alpha = 0f
                        binding.petVideo.playVideoEffect(path, true) { state ->
                            if (state == VideoEffectView.PlayState.PLAYING) {
                                binding.petVideo.alpha = 1f
                            }
                        }
                        if (handler?.hasMessages(MESSAGE_WHAT_PET_MAX_REQUEST) == true) {
                            // Removing the timeout keeps the handler from calling setData a second
                            // time for the same entity.
                            handler?.removeMessages(MESSAGE_WHAT_PET_MAX_REQUEST)
                        }
                        setData(roomInEntity)
                    }
                }

                override fun fail() {
                    // A failed download shows the banner without video, under the same guard as
                    // success.
                    if (context is Activity && !(context as Activity).isFinishing && handler?.hasMessages(MESSAGE_WHAT_PET_MAX_REQUEST, roomInEntity) == true) {
                        handler?.removeMessages(MESSAGE_WHAT_PET_MAX_REQUEST)
                        setData(roomInEntity)
                    }
                }
            })
        } else {
            setData(roomInEntity)
        }

    }

    private fun setData(roomInEntity: RoomInEntity?) {
        if (roomInEntity == null) return
        // This returns if called before the binding is inflated.
        if (!::binding.isInitialized) return
        //动画开始，可见
        visibility = View.VISIBLE

        //动画拼接
        binding.descirble.text = roomInEntity.content
        OtherUtils.glideLoadCircleImage(roomInEntity.avatar, binding.avatar, context)
        // The background, text and stroke all come from the same wealth level value.
        binding.level.setBackgroundResource(ImageRes.getWealthLevel(roomInEntity.wealth_level))
        binding.level.text = roomInEntity.wealth_level.toString()
        binding.level.setStroke(ImageRes.getWealthLevelShadow(roomInEntity.wealth_level))
        binding.nickname.text = roomInEntity.senderName
        binding.nickname.setTextColor(context.resources.getColor(R.color.white))

        if (mAnimationShow == null) {
            mAnimationShow = AnimationUtils.loadAnimation(context, R.anim.anim_user_in_show)

            mAnimationShow?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // A cancel in rest() delivers this end later, after isAnimation was cleared;
                    // no hide is posted then.
                    if (!isAnimation) return
                    handler!!.sendEmptyMessageDelayed(MESSAGE_WHAT_START_HIDE, 4000)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }

        // startAnimation replaces any animation already running on this view.
        startAnimation(mAnimationShow)
    }

    /**
     * 开始退出动画
     */
    private fun startExitAnim() {


        if (mAnimationHide == null) {
            mAnimationHide = AnimationUtils.loadAnimation(context, R.anim.anim_user_in_hide)
            mAnimationHide?.interpolator = DecelerateInterpolator()
            mAnimationHide?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // rest runs first and hides the view. Then the next entry is started on the
                    // voice or live presenter's container, chosen by isVoice.
                    rest()
                    try {
                        if (RoomController.getInstance().isVoice) {
                            RoomController.getInstance().baseRoomHelper.voiceRoomPresenter.widgetsHelper.roomUserInContainerView.startNextRoomIn()
                        } else {
                            RoomController.getInstance().baseRoomHelper.liveRoomPresenter.widgetsHelper.roomUserInContainerView.startNextRoomIn()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
        startAnimation(mAnimationHide)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Resetting on detach drops queued hide and timeout messages so they cannot act on a
        // detached view.
        rest()
    }

    /**
     * 重置状态
     */
    fun rest() {
        // Passing null removes every message and callback. A download callback that runs later
        // then finds no timeout and does nothing.
        handler?.removeCallbacksAndMessages(null)
        if (animation != null) {
            animation.cancel()
            clearAnimation()
            animation = null
        }
        if (::binding.isInitialized) {
            binding.petVideo.stop()
            binding.petVideo.alpha = 0f
            binding.petVideo.visibility = View.INVISIBLE
        }
        isAnimation = false
        visibility = View.GONE
    }

    /**
     * Handler
     */
    private class MyHandler(roomUserInView: RoomUserPetInView) : Handler() {
        /**
         * 弱引用
         */
        private val mRoomUserInView: WeakReference<RoomUserPetInView> = WeakReference(roomUserInView)

        override fun handleMessage(msg: Message) {
            val roomUserInView = mRoomUserInView.get() ?: return
            when (msg.what) {
                MESSAGE_WHAT_START_HIDE -> {
                    roomUserInView.startExitAnim()
                }
                MESSAGE_WHAT_PET_MAX_REQUEST -> {
                    // Only a RoomInEntity payload is used. Any other object is ignored.
                    if (msg.obj != null && msg.obj is RoomInEntity) {
                        roomUserInView.setData(msg.obj as RoomInEntity)
                    }
                }
            }
        }
    }
}
