/*
 * Lets the user toggle six message-blocking switches for the room. onCreateView copies each flag
 * from the room manager's shared state object into its switch. onClick writes the clicked switch's
 * checked value back to the matching flag on that same object. Nothing is kept locally and there
 * is no save step, so each change reaches the shared state as soon as the switch is clicked.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogCloseMsgBinding

/**
 * 房间消息屏蔽设置
 */
class RoomCloseMsgDialog : BaseFragmentDialog() {

    private lateinit var binding: DialogCloseMsgBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCloseMsgBinding.inflate(inflater, container, false)
        // The switches start from the shared state each time the view is created, so the dialog
        // opens showing the current flags.
        val roomStateInfo = RoomController.getInstance().roomManager.roomStateInfo
        binding.closePaodao.isChecked = roomStateInfo.isClose_paodao
        binding.closeOtherRoomMsg.isChecked = roomStateInfo.isClose_other_room_msg
        binding.closeOtherRoomLaba.isChecked = roomStateInfo.isClose_other_room_laba
        binding.closeRoomMsg.isChecked = roomStateInfo.isClose_room_msg
        binding.closeAllPaodao.isChecked = roomStateInfo.isClose_all_paodao
        binding.closeOtherRoomPerformanceMsg.isChecked =
            roomStateInfo.isClose_other_performance_msg

        binding.closePaodao.setOnClickListener(this)
        binding.closeOtherRoomMsg.setOnClickListener(this)
        binding.closeOtherRoomLaba.setOnClickListener(this)
        binding.closeRoomMsg.setOnClickListener(this)
        binding.closeAllPaodao.setOnClickListener(this)
        binding.closeOtherRoomPerformanceMsg.setOnClickListener(this)
        return binding.root
    }

    /**
     * 将开关状态写回房间状态
     */
    override fun onClick(view: View) {
        // Fetched again on each click instead of cached, so the write goes to whatever state
        // object the room manager holds at that moment.
        val mRoomStateInfo = RoomController.getInstance().roomManager.roomStateInfo
        // The stored value is the switch's checked state as read inside the listener; for a
        // standard compound button it has already toggled when the listener runs, so the new state
        // is saved. Clicks from any other view match no branch and change nothing.
        when (view.id) {
            /** 屏蔽所有跑道 */
            R.id.close_all_paodao -> {
                mRoomStateInfo.isClose_all_paodao =
                    binding.closeAllPaodao.isChecked
            }

            /** 屏蔽其他房间的喇叭消息 */
            R.id.close_other_room_laba -> {
                mRoomStateInfo.isClose_other_room_laba =
                    binding.closeOtherRoomLaba.isChecked
            }

            /** 屏蔽其他房间的消息 */
            R.id.close_other_room_msg -> {
                mRoomStateInfo.isClose_other_room_msg = binding.closeOtherRoomMsg.isChecked
            }

            /** 屏蔽其他房间的表演消息 */
            R.id.close_other_room_performance_msg -> {
                mRoomStateInfo.isClose_other_performance_msg =
                    binding.closeOtherRoomPerformanceMsg.isChecked
            }

            /** 屏蔽跑道 */
            R.id.close_paodao -> {
                mRoomStateInfo.isClose_paodao = binding.closePaodao.isChecked
            }

            /** 屏蔽本房间消息 */
            R.id.close_room_msg -> {
                mRoomStateInfo.isClose_room_msg = binding.closeRoomMsg.isChecked
            }
        }
    }
}
