/*
 * Shows a "plus" menu dialog whose buttons start a live room, a voice room, a dynamic post or a
 * voice game room. Every tap first dismisses the dialog and then acts through the host activity.
 * Room starts go through RoomController permission checks. Posts go through the image picker and
 * then DynamicEditActivity, except on a long press, which opens the editor with no images.
 */
package com.pelvonor.chat.modules.main.plus

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomGameStartDialog
import com.pelvonor.chat.modules.dynamic.activity.DynamicEditActivity
import com.pelvonor.chat.modules.imagepicker.ImagePicker
import com.pelvonor.chat.modules.main.MainActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.MainDialogFragmentPlusBinding

class PlusDialogFragment : BaseFragmentDialog() {

    private lateinit var binding: MainDialogFragmentPlusBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainDialogFragmentPlusBinding.inflate(inflater, container, false)
        binding.btnClose.setOnClickListener(this)
        binding.btnLive.setOnClickListener(this)
        binding.btnVoiceRoom.setOnClickListener(this)
        binding.btnDynamic.setOnClickListener(this)
        binding.btnVoiceGameRoom.setOnClickListener(this)
        // A long press skips the image picker and opens the editor straight away with has_img set
        // to false.
        binding.btnDynamic.setOnLongClickListener {
            dismiss()
            startActivity(Intent(activity, DynamicEditActivity::class.java)
                .putExtra("has_img", false))
            false
        }

        return binding.root
    }

    /**
     * Dismissal happens before the branch for every button, so the close button needs no case of
     * its own.
     */
    override fun onClick(v: View) {
        dismiss()
        when (v.id) {
            R.id.btn_live -> {
                OtherUtils.clickAnimation(binding.btnLive)
                (activity as? MainActivity)?.let {
                    // The live room starts only when the host is MainActivity and the push
                    // permission check passes; otherwise the tap ends with the dismissal.
                    if (RoomController.checkPushPermissions(it)) {
                        RoomController.getInstance().startLiveRoom(it)
                    }
                }
            }

            R.id.btn_voice_room -> {
                OtherUtils.clickAnimation(binding.btnVoiceRoom)
                (activity as? MainActivity)?.let {
                    if (RoomController.checkPushVoicePermissions(it)) {
                        RoomController.getInstance().startVoiceRoom(it)
                    }
                }
            }

            R.id.btn_dynamic -> {
                OtherUtils.clickAnimation(binding.btnDynamic)
                // The picked paths are not used here. The editor is started for a result with
                // DynamicEditActivity.REQUEST_CODE on the picker's context, cast to
                // AppCompatActivity, so the result goes back to that activity, and has_img set to
                // true.
                ImagePicker.getInstance().pickMultiFilter(activity) { context, paths ->
                    (context as AppCompatActivity).startActivityForResult(
                        Intent(context, DynamicEditActivity::class.java)
                            .putExtra("has_img", true),
                        DynamicEditActivity.REQUEST_CODE
                    )
                }
            }
            R.id.btn_voice_game_room->{
                OtherUtils.clickAnimation(binding.btnVoiceGameRoom)
                (context as? AppCompatActivity)?.let {
                    RoomGameStartDialog().show(it.supportFragmentManager, "RoomGameStartDialog")
                }
            }
        }
    }
}
