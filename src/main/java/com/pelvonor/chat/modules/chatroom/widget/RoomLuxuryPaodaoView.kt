/*
 * A one-at-a-time banner for room broadcast entries: addChatEntity queues entries and, when idle,
 * setChatEntity takes the next one, drops it if the room's banner settings suppress it, and calls
 * show. show loads the background and any inline images, then makes the view visible and plays the
 * show animation. When that animation ends, MyHandler is sent a hide message after the entry's
 * length. When the hide animation ends, a next message clears the text and animation, hides the
 * view and polls the queue again. isAnimation and the pending handler messages are the shared
 * state that keeps entries from overlapping.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pelvonor.chat.customview.PaodaoDrawable
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.model.RoomStateInfo
import com.pelvonor.chat.modules.chatroom.model.chatEntity.CommonChatEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomRoadEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomRoadEntity.ImageItem
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ChatRoomLuxuryPaodaoBinding

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedList

class RoomLuxuryPaodaoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "RoomLuxuryPaodaoView"
        /**
         * The show animation's end posts this code, and the handler answers it by starting the
         * hide animation.
         */
        private const val MESSAGE_WHAT_START_HIDE = 1001
        /**
         * The hide animation's end posts this code, and the handler answers it by resetting the
         * view and moving to the next queued entry.
         */
        private const val MESSAGE_WHAT_START_NEXT = 1002
    }

    internal lateinit var binding: ChatRoomLuxuryPaodaoBinding

    /**
     * The entry now on screen. doJump reads it, and the show animation's listener reads its length
     * for the hide delay.
     */
    private var roomRoadEntity: RoomRoadEntity? = null

    /**
     * Set when an entry is accepted and cleared only in clear(). While it is true, addChatEntity
     * only queues.
     */
    private var isAnimation = false

    /**
     * First in, first out: add appends and poll takes from the head.
     */
    private val chatEntityList = LinkedList<CommonChatEntity>()

    init {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        // Inflated with attach set to true, so the layout's children become children of this
        // ConstraintLayout.
        binding = ChatRoomLuxuryPaodaoBinding.inflate(LayoutInflater.from(context), this, true)
        binding.itemClick.setOnClickListener { doJump() }
        handler = MyHandler(this)

    }

    /**
     * Entries that arrive while one is playing wait in the queue and are picked up by the next
     * message.
     */
    fun addChatEntity(chatEntity: CommonChatEntity) {
        chatEntityList.add(chatEntity)
        if (!isAnimation)
            setChatEntity()
    }

    private fun setChatEntity() {
        if (chatEntityList.size == 0) {
            return
        }
        // Every queued entry is cast to RoomRoadEntity, so any other CommonChatEntity subtype
        // would throw a ClassCastException here.
        roomRoadEntity = chatEntityList.poll() as RoomRoadEntity
        if (binding != null) {
            // A suppressed entry is dropped without setting isAnimation, and the next queued entry
            // is tried at once.
            if (isCloseMode(roomRoadEntity)) {
                setChatEntity()
                return
            }
            isAnimation = true
            show()
        }
    }

    /**
     * Acts only when the entry names a room other than the current one. An anchor with an existing
     * Zego room gets a toast instead. Anyone else gets a confirm dialog, and confirming starts the
     * voice room with the entry's room_id and type.
     */
    private fun doJump() {
        val entity = roomRoadEntity ?: return
        entity.room_id?.let {
            if (!TextUtils.equals(RoomController.getInstance().roomManager.roomId, it)) {
                if (RoomController.getInstance().isAnchor && RoomController.getInstance().isExistZegoRoom) {
                    ToastUtils.getInstance().showToast(context, "当前正在直播/语聊中")
                    return
                }
                PopConfirmView.getInstance().setTitle("提示").setText("确定需要进入该房间？").setYesClickListener {
                    RoomController.getInstance().startVoiceRoom(context, entity.room_id, entity.type)
                }.show(context)
            }
        }
    }

    /**
     * Carries the hide and next messages that move an entry through its life. clear() removes any
     * that are still pending.
     */
    private var handler: MyHandler? = MyHandler(this)

    /**
     * The no-argument Handler binds to the creating thread's Looper. The view is held weakly, so a
     * delayed message does not keep it reachable, and a message that arrives after it is collected
     * is ignored.
     */
    private class MyHandler(roomLuxuryPaodaoView: RoomLuxuryPaodaoView) :
        Handler() {
        private val mRoomLuxuryPaodaoView: WeakReference<RoomLuxuryPaodaoView?> =
            WeakReference(roomLuxuryPaodaoView)

        override fun handleMessage(msg: Message) {
            val roomLuxuryPaodaoView = mRoomLuxuryPaodaoView.get() ?: return
            when (msg.what) {
                MESSAGE_WHAT_START_HIDE -> roomLuxuryPaodaoView.hideAnimation()

                MESSAGE_WHAT_START_NEXT -> {
                    // clear() runs first, so leftover messages are dropped and isAnimation is
                    // false. If the queue is empty, the view stays idle and the next addChatEntity
                    // starts playback at once.
                    roomLuxuryPaodaoView.clear()
                    roomLuxuryPaodaoView.visibility = GONE
                    roomLuxuryPaodaoView.setChatEntity()
                }

            }
        }
    }

    /**
     * An entry with no image list is shown at once. Otherwise every URL gets a slot, and the view
     * stays hidden until each slot holds a loaded image or a fallback.
     */
    private fun show() {
        roomRoadEntity?.let {
            OtherUtils.glideLoadImage(
                roomRoadEntity!!.background, binding.itemBg, context, false
            )

            // Text without images is set first and is replaced once all images are ready.
            binding.itemText.text = it.getSpannableString(context)
            val imgeUrlList = it.imgeUrlList
            if (imgeUrlList != null && imgeUrlList.isNotEmpty()) {
                val urls: MutableList<String> = ArrayList<String>()
                val imageItems: LinkedList<ImageItem?> = LinkedList<ImageItem?>()
                for (info in imgeUrlList) {
                    // Slot is the list size before this URL's placeholder is added, so the third
                    // URL gets slot 2.
                    val slot = imageItems.size
                    urls.add(info.url)
                    imageItems.add(null)
                    OtherUtils.glideLoadImage(info.url, context, object : CustomTarget<Bitmap?>() {
                         override fun onResourceReady(
                             resource: Bitmap,
                             transition: Transition<in Bitmap?>?
                         ) {
                             // The slot is the position this URL was added at, which lines up
                             // one-to-one with imageItems.
                             val index = slot
                             val imageItem: ImageItem = ImageItem()
                             if (TextUtils.equals(info.style, "avatar")) {
                                 imageItem.height = OtherUtils.dpToPx(16)
                                 imageItem.width = OtherUtils.dpToPx(16)
                                 imageItem.drawable = PaodaoDrawable(
                                     resource, OtherUtils.dpToPx(16).toFloat(),
                                     OtherUtils.dpToPx(16).toFloat()
                                 )
                             } else {
                                 imageItem.height = OtherUtils.dpToPx(30)
                                 imageItem.width = OtherUtils.dpToPx(30)
                                 imageItem.drawable = BitmapDrawable(resource)
                             }
                             imageItems[index] = imageItem
                             // Show only once every image slot has been filled
                             for (imageItem1 in imageItems) {
                                 if (imageItem1 == null) {
                                     return
                                 }
                             }
                             // If a load finishes before the loop has added every slot, no null is
                             // found yet but the sizes differ. For example, with 3 URLs, a first
                             // callback that sees one filled slot gives 1 != 3, so nothing is
                             // shown early.
                             if (imageItems.size == imgeUrlList.size) {
                                 visibility = VISIBLE
                                 startAnimation()
                                 binding.itemText.text = it.getSpannableString(context, imageItems)
                                 // A TextView marquee only scrolls while the view is selected,
                                 // which is why isSelected is set right after.
                                 binding.itemText.ellipsize = TextUtils.TruncateAt.MARQUEE
                                 binding.itemText.isSelected = true
                             }
                         }

                         // A failed image still fills its slot with a local fallback, so one bad
                         // URL does not keep the banner hidden forever.
                         override fun onLoadFailed(errorDrawable: Drawable?) {
                             super.onLoadFailed(errorDrawable)
                             val index = slot
                             val imageItem: ImageItem = ImageItem()
                             if (TextUtils.equals(info.style, "avatar")) {
                                 imageItem.height = OtherUtils.dpToPx(16)
                                 imageItem.width = OtherUtils.dpToPx(16)

                                 imageItem.drawable = PaodaoDrawable(BitmapFactory.decodeResource(resources, R.drawable.shouye_morentupian_yuan), OtherUtils.dpToPx(16).toFloat(), OtherUtils.dpToPx(16).toFloat());
                             } else {
                                 imageItem.height = OtherUtils.dpToPx(30)
                                 imageItem.width = OtherUtils.dpToPx(30)
                                 // Fallback for non-avatar items, sized 30dp like a loaded image.
                                 imageItem.drawable = resources.getDrawable(R.drawable.touxiang_nan)
                             }
                             imageItems[index] = imageItem
                             for (imageItem1 in imageItems) {
                                 if (imageItem1 == null) {
                                     return
                                 }
                             }
                             if (imageItems.size == imgeUrlList.size) {
                                 visibility = VISIBLE
                                 startAnimation()
                                 binding.itemText.text = it.getSpannableString(context, imageItems)
                                 binding.itemText.ellipsize = TextUtils.TruncateAt.MARQUEE
                                 binding.itemText.isSelected = true
                             }
                         }

                         override fun onLoadCleared(placeholder: Drawable?) {
                         }

                     }
                    )


                }
            } else {
                // With no images, the spannable is built with an empty item list and the view is
                // revealed right away.
                visibility = VISIBLE
                startAnimation()
                binding.itemText.text =
                    it.getSpannableString(context, LinkedList<ImageItem>())
                binding.itemText.ellipsize = TextUtils.TruncateAt.MARQUEE
                binding.itemText.isSelected = true
            }
        }
    }

    private var mAnimIn: Animation? = null
    private var mAnimHide: Animation? = null

    /**
     * The listener is created once and reused. On end it posts the hide message after length
     * milliseconds, or at once when the entry or its length is missing or zero.
     */
    internal fun startAnimation() {
        if (mAnimIn == null) {
            mAnimIn = AnimationUtils.loadAnimation(context, R.anim.anim_paodao_show)
            mAnimIn?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // Example: a length of 5000 keeps the entry on screen for 5000 ms after the
                    // show animation ends.
                    if (roomRoadEntity !=null && roomRoadEntity!!.length != 0L) handler!!.sendEmptyMessageDelayed(
                        MESSAGE_WHAT_START_HIDE, roomRoadEntity!!.length
                    )
                    else handler!!.sendEmptyMessage(MESSAGE_WHAT_START_HIDE)

                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        startAnimation(mAnimIn)
    }

    /**
     * Like startAnimation, this loads the animation once, and its end always hands control to the
     * next message.
     */
    private fun hideAnimation() {
        if (mAnimHide == null) {
            mAnimHide = AnimationUtils.loadAnimation(context, R.anim.anim_paodao_hide)
            mAnimHide?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    if (handler != null) handler!!.sendEmptyMessage(MESSAGE_WHAT_START_NEXT)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        startAnimation(mAnimHide)
    }

    /**
     * Cancels any running view animation, stops the marquee, empties the text, drops every pending
     * message and marks the view idle. The queue is left as it is.
     */
    private fun clear() {
        if (animation != null) {
            animation.cancel()
            animation = null
        }
        if (binding.itemText.ellipsize != null) {
            binding.itemText.ellipsize = null
        }
        binding.itemText.text = ""
        binding.itemText.isSelected = false
        handler?.removeCallbacksAndMessages(null)
        isAnimation = false

    }

    /**
     * Unlike clear(), this also empties the queue and hides the view, so nothing resumes on its
     * own.
     */
    fun rest() {
        clear()
        chatEntityList.clear()
        visibility = GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Resetting on detach drops pending messages and queued entries, so nothing plays against
        // a view that is off screen.
        rest()
    }

    /**
     * True means suppress. With close_all_paodao set, every entry is dropped. With neither flag
     * set, every entry is shown. With only close_paodao set, an entry is shown when its room_id
     * matches the room state id or its coin is at least 1000000. For example, another room with
     * coin 500000 is dropped. Any exception, such as a null entry, returns false, so the entry is
     * shown.
     */
    private fun isCloseMode(chatEntity: RoomRoadEntity?): Boolean {
        try {
            val roomStateInfo: RoomStateInfo =
                RoomController.getInstance().roomManager.roomStateInfo
            if (!roomStateInfo.isClose_all_paodao) {
                if (roomStateInfo.isClose_paodao) {
                    if (TextUtils.equals(roomStateInfo.id, chatEntity!!.room_id)) {
                        return false
                    }
                    if (chatEntity.coin >= 1000000) {
                        return false
                    }
                } else {
                    return false
                }
            }
            return true
        } catch (e: Exception) {
            e.stackTrace
        }
        return false
    }


}
