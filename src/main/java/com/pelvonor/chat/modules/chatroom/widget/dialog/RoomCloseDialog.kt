package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.app.Dialog
import android.content.Context
import com.pelvonor.chat.modules.room.manager.RoomController
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.CustomviewPopconfirmview2Binding

/**
 * Asks a viewer to confirm leaving the room. Only "yes" closes the room; cancel or back leaves
 * everything as it was.
 */
class RoomCloseDialog(context: Context?) : Dialog(context!!, R.style.dialog) {
    private val binding = CustomviewPopconfirmview2Binding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        binding.title.text = "提示"
        binding.content.text = "确定要退出房间吗？"
        binding.cancel.setOnClickListener { dismiss() }
        binding.yes.setOnClickListener {
            dismiss()
            RoomController.getInstance().baseRoomHelper?.closeRoom()
        }
    }
}
