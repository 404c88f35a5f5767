package com.pelvonor.chat.modules.chatroom.widget

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.volley.VolleyError
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.model.TalkUserList
import com.pelvonor.chat.modules.chatroom.fragment.RoomRankDialog
import com.pelvonor.chat.modules.chatroom.fragment.VoiceRoomAnchorNoticeDialogFragment
import com.pelvonor.chat.modules.chatroom.fragment.VoiceRoomNoticeDialogFragment
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomAudioDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomCardGameDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomCloseMsgDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomClubDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomEggMachineDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomEggRecordDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMixGiftDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMotionDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomShareDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomTaskFragmentDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomUserCardDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomWishDialog
import com.pelvonor.chat.modules.me.noble.fragment.NobleFragmentDialog
import com.pelvonor.chat.modules.me.widget.MyGameDialog
import com.pelvonor.chat.modules.me.widget.OtherGameDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.cydatra.huanxin.databinding.VoiceRoomSeatViewBinding
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

class RoomVoiceView : ConstraintLayout, View.OnLongClickListener {

    lateinit var binding: VoiceRoomSeatViewBinding
    private var energyBall: RoomEnergyBallView? = null
    private var mMyHandler: MyHandler? = null
    /**
     * Keyed by seat number, the same number carried as "seat" in handler bundles.
     */
    private val seatMap: MutableMap<Int, TalkUserList.SeatData>?
    private val newTalkMap: MutableMap<Int, TalkUserList.SeatData>?
    private val oldTalkMap: MutableMap<Int, TalkUserList.SeatData>?

    fun hideDialog() {
        // The view's context must be an AppCompatActivity, otherwise each cast here throws
        // ClassCastException.
        val mNoticeDialogFragment = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("VoiceRoomNoticeDialogFragment")
        val mAnchorNoticeDialogFragment = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("VoiceRoomAnchorNoticeDialogFragment")
        val mAudioDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomAudioDialog")
        val mShareDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomShareDialog")
        val mUserCardDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomUserCardDialog")
        val mTaskDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomTaskFragmentDialog")
        val mRankDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomRankDialog")
        val mClubDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomClubDialog")
        val mCloseMsgDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomCloseMsgDialog")
        val mNobleDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("NobleFragmentDialog")
        val mEggMachineDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomEggMachineDialog")
        val mEggRecordDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomEggRecordDialog")
        val mOtherGameDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("OtherGameDialog")
        val mMyGameDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("MyGameDialog")
        val mMotionDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomMotionDialog")
        val mWishDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomWishDialog")
        val mCardGameDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomCardGameDialog")
        val mMixGiftDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomMixGiftDialog")

        // The type check also skips a null result when no fragment carries the tag, and any
        // fragment of another type under that tag.
        if(mMixGiftDialog is RoomMixGiftDialog) {
            // dismissAllowingStateLoss lets this run after the activity has saved its state, where
            // a plain dismiss would throw IllegalStateException.
            mMixGiftDialog.dismissAllowingStateLoss()
        }
        if(mCardGameDialog is RoomCardGameDialog) {
            mCardGameDialog.dismissAllowingStateLoss()
        }
        if(mWishDialog is RoomWishDialog) {
            mWishDialog.dismissAllowingStateLoss()
        }
        if (mShareDialog is RoomShareDialog) {
            mShareDialog.dismissAllowingStateLoss()
        }
        if (mNoticeDialogFragment is VoiceRoomNoticeDialogFragment) {
            mNoticeDialogFragment.dismissAllowingStateLoss()
        }
        if (mAnchorNoticeDialogFragment is VoiceRoomAnchorNoticeDialogFragment) {
            mAnchorNoticeDialogFragment.dismissAllowingStateLoss()
        }
        if (mAudioDialog is RoomAudioDialog) {
            mAudioDialog.dismissAllowingStateLoss()
        }
        if (mUserCardDialog is RoomUserCardDialog) {
            mUserCardDialog.dismissAllowingStateLoss()
        }
        if (mTaskDialog is RoomTaskFragmentDialog) {
            mTaskDialog.dismissAllowingStateLoss()
        }
        if (mRankDialog is RoomRankDialog) {
            mRankDialog.dismissAllowingStateLoss()
        }
        if (mClubDialog is RoomClubDialog) {
            mClubDialog.dismissAllowingStateLoss()
        }
        if (mCloseMsgDialog is RoomCloseMsgDialog) {
            mCloseMsgDialog.dismissAllowingStateLoss()
        }
        if (mNobleDialog is NobleFragmentDialog) {
            mNobleDialog.dismissAllowingStateLoss()
        }
        if (mEggMachineDialog is RoomEggMachineDialog) {
            mEggMachineDialog.dismissAllowingStateLoss()
        }
        if (mEggRecordDialog is RoomEggRecordDialog) {
            mEggRecordDialog.dismissAllowingStateLoss()
        }
        if (mOtherGameDialog is OtherGameDialog) {
            mOtherGameDialog.dismissAllowingStateLoss()
        }
        if (mMyGameDialog is MyGameDialog) {
            mMyGameDialog.dismissAllowingStateLoss()
        }
        if (mMotionDialog is RoomMotionDialog) {
            mMotionDialog.dismissAllowingStateLoss()
        }
    }

    companion object {

        // Errors from the room password request are ignored
        private fun onRoomPasswordError(error: VolleyError) {
        }
    }

    override fun onDetachedFromWindow() {
        // Registration is checked first, so detaching a view that never registered skips the
        // unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
        // The cache is cleared after the superclass detach, and event delivery to this view has
        // already stopped by then.
        clearCache()
    }

    fun clearCache() {
        // Passing null removes every pending message, which ends all of the one-second quality
        // loops.
        mMyHandler?.removeCallbacksAndMessages(null)
        // binding is lateinit, so clearCache can run before inflation. Reading it then would throw
        // UninitializedPropertyAccessException.
        if (this::binding.isInitialized) {
            if (binding.notice.ellipsize != null) {
                binding.notice.ellipsize = null
            }
            binding.notice.isSelected = false
            energyBall?.setProgress(0, null)
            if (binding.musicName.ellipsize != null) {
                binding.notice.ellipsize = null
            }
            binding.musicName.isSelected = false
            binding.musicName.text = ""
            binding.musicName.visibility = View.GONE
            binding.anchorMotion.reset(false)

            // Seats are numbered 1 through 8 inclusive. The host's motion view is reset separately
            // above.
            for (i in 1..8) {
                getSeatView(i).motion.reset(false)
            }
            oldTalkMap?.clear()
            newTalkMap?.clear()
        }

    }

    /**
     * The handler holds the view weakly, so delayed messages still queued after detach do not keep
     * the view alive. Once it is collected, messages are dropped.
     */
    private class MyHandler(roomVoiceView: RoomVoiceView) : Handler() {
        private val mRoomVoiceView: WeakReference<RoomVoiceView> = WeakReference(roomVoiceView)

        override fun handleMessage(msg: Message) {
            val roomVoiceView = mRoomVoiceView.get() ?: return
            // Both loops and queued updates stop only when this chain yields null (no room helper
            // or activity) or the room type is not "voice". A finishing activity still passes,
            // since isFinishing is then false, not null.
            if (RoomController.getInstance().baseRoomHelper?.activity?.isFinishing == null || !TextUtils.equals("voice", RoomController.getInstance().roomManager?.roomType)) {
                removeCallbacksAndMessages(null)
                return
            }
            when (msg.what) {
                1000 -> roomVoiceView.updateUserList(msg)
                201 -> {
                    // msg.obj must be a Bundle, or the cast throws. A missing "seat" key reads as
                    // 0.
                    val bundleMic = msg.obj as Bundle
                    val seatMic = bundleMic.getInt("seat")
                    roomVoiceView.updateSeatMicStatus(seatMic, false)
                }
                211 -> roomVoiceView.updateHostMicStatus(false)
                100 -> {
                    val bundle = msg.obj as Bundle
                    val seat = bundle.getInt("seat")
                    val seatData = roomVoiceView.seatMap?.get(seat)
                    if (seatData != null && seatData.uid == PreferenceManager.getInstance().userId) {
                        val seatDataNew = bundle.getSerializable("seatData") as TalkUserList.SeatData?
                        if (seatDataNew != null) {
                            roomVoiceView.publishQualityUpdateAnim(seat, seatDataNew)
                        }
                        // Polling for seat 100 continues once a second only while the seat still
                        // holds the current user. When the seat is empty or taken by someone else,
                        // no new message is posted and the loop ends.
                        val poMsg = Message.obtain()
                        poMsg.what = 100
                        poMsg.obj = bundle
                        sendMessageDelayed(poMsg, 1000)
                    }
                }
                101 -> {
                    val bundle = msg.obj as Bundle
                    val streamID = bundle.getString("streamID")
                    val seat = bundle.getInt("seat")
                    val seatData = bundle.getSerializable("seatData") as TalkUserList.SeatData?
                    roomVoiceView.playQualityUpdateAnim(streamID, seat, seatData)
                    // Unlike 100, this loop always re-posts itself. It ends only through
                    // removeCallbacksAndMessages, from clearCache or the guard above.
                    val poMsg = Message.obtain()
                    poMsg.what = msg.what
                    poMsg.obj = bundle
                    sendMessageDelayed(poMsg, 1000)
                }
                110 -> {
                    roomVoiceView.publishQualityUpdateAnimForHost()
                    // Host quality loops (110, 111) re-post every 1000 ms without condition and
                    // stop the same way as 101.
                    sendEmptyMessageDelayed(110, 1000)
                }
                111 -> {
                    roomVoiceView.playQualityUpdateAnimForHost()
                    sendEmptyMessageDelayed(111, 1000)
                }
            }
        }
    }
}
