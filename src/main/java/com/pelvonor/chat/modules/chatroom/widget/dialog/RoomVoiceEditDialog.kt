/*
 * Shows a bottom dialog that edits either the current room's password or its name, picked by the
 * "type" string in the fragment arguments. onCreateDialog styles the window, reads the shared room
 * state from RoomController and pre-fills the text field. Button clicks go through onClick to one
 * of three methods that each queue a Volley GET request. On a decoded response the new value is
 * written back into the same room state object, an EventBus update is posted and the dialog is
 * dismissed. On a network error nothing happens and the dialog stays open.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.pelvonor.chat.customview.EditBaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.CommonUtil
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogVoiceRoomEditBinding

class RoomVoiceEditDialog : EditBaseFragmentDialog() {
    /**
     * The two accepted values of the "type" argument; onCreateDialog and onClick both branch on
     * them.
     */
    companion object {
        const val DIALOG_TYPE_ROOM_PASSWORD = "room_password"
        const val DIALOG_TYPE_ROOM_NAME = "room_name"
    }

    /**
     * Assigned in onCreateDialog; onClick and the response callbacks read it, so they rely on
     * onCreateDialog having run first.
     */
    private lateinit var binding: DialogVoiceRoomEditBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogVoiceRoomEditBinding.inflate(layoutInflater)
        val dialog = Dialog(requireActivity(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)

        val window = dialog.window
        if (window != null) {
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            params.dimAmount = 0.3f
            window.attributes = params
            window.setWindowAnimations(R.style.giftDialogAnim)
        }

        // With no room manager or no state, the styled dialog is returned early: no content is set
        // up, no click listeners are attached and the keyboard is not shown.
        val model = RoomController.getInstance().roomManager?.roomStateInfo ?: return dialog
        binding.edittext.filters = arrayOf<InputFilter>(CommonUtil.maxInputFilter(14))

        // A missing or unknown type keeps the layout's defaults but still wires the listeners
        // below.
        when (arguments?.getString("type")) {
            DIALOG_TYPE_ROOM_PASSWORD -> {
                // 房间密码
                if (TextUtils.equals(model.room_lock, "0")) {
                    binding.edittext.keyListener = DigitsKeyListener.getInstance("0123456789")
                } else {
                    val roomPassword = model.roomPassword
                    binding.title.text = resources.getString(R.string.room_speek_dialog_set_room_key_change)
                    binding.edittext.keyListener = DigitsKeyListener.getInstance("0123456789")
                    if (roomPassword != null) {
                        binding.edittext.setText(roomPassword)
                        binding.edittext.setSelection(roomPassword.length)
                    }
                    // In the locked state the confirm button is hidden. Saving goes through the
                    // change_password and remove_password buttons, which onClick handles without
                    // checking the type.
                    binding.lockedLayout.visibility = View.VISIBLE
                    binding.confirm.visibility = View.GONE
                }
            }
            DIALOG_TYPE_ROOM_NAME -> {
                val name = model.room_title
                binding.title.text = resources.getString(R.string.room_speek_dialog_set_room_name)
                if (name != null) {
                    binding.edittext.setText(name)
                    binding.edittext.setSelection(name.length)
                }
                binding.edittext.setHint(R.string.room_speek_dialog_set_room_name_hint)
            }
        }

        binding.confirm.setOnClickListener(this)
        binding.changePassword.setOnClickListener(this)
        binding.removePassword.setOnClickListener(this)

        // Shows the keyboard 100 ms after creation, on the looper of the calling thread, rather
        // than immediately.
        Handler().postDelayed({ OtherUtils.showSoftInputFromWindow(binding.edittext) }, 100)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        initSoftInputListener()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.confirm -> {
                when (arguments?.getString("type")) {
                    // The trim predicate strips spaces and control characters from both ends. For
                    // example, " 1234\n" is sent as "1234".
                    DIALOG_TYPE_ROOM_PASSWORD -> updateRoomPassword(binding.edittext.text.toString().trim { it <= ' ' })
                    DIALOG_TYPE_ROOM_NAME -> updateRoomName(binding.edittext.text.toString().trim { it <= ' ' })
                }
            }
            // Takes the same request path as confirm does for the password type.
            R.id.change_password -> updateRoomPassword(binding.edittext.text.toString().trim { it <= ' ' })
            R.id.remove_password -> removeRoomPassword()
        }
    }

    /**
     * Rebuilds the URL from the room id and the trimmed text, then updates the local state only
     * after the server replies.
     */
    private fun updateRoomPassword(password: String) {
        val model = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        // The password is appended to the query string as typed, without encoding.
        val url = ApiUtils.getApiRoomSetPassword("&id=" + model.id + "&password=" + password)
        val request = JsonObjectRequest(url, null, { response ->
            try {
                val jsonObject = MySingleton.decodeJson(context, response)
                if (jsonObject != null) {
                    // The local copy changes only when decodeJson returns an object. The server's
                    // "msg" is shown as a toast only if that key is present.
                    model.roomPassword = password
                    EventBusUtils.updateRoomPassword()
                    if (jsonObject.has("msg")) {
                        ToastUtils.getInstance().showToast(context, jsonObject.getString("msg"))
                    }
                    dismiss()
                }
            } catch (ignored: Throwable) {
            }
        }, Response.ErrorListener {
            // 忽略错误
        })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        // If the shared queue is null, the request is never sent and no callback runs.
        MySingleton.requestQueue?.add(request)
    }

    private fun removeRoomPassword() {
        val model = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val url = ApiUtils.getApiRoomRemovePassword("&id=" + model.id)
        val request = JsonObjectRequest(url, null, { response ->
            try {
                val jsonObject = MySingleton.decodeJson(context, response)
                if (jsonObject != null) {
                    // The empty string marks a removed password. Reopening the dialog then
                    // pre-fills an empty field, because roomPassword is non-null.
                    model.roomPassword = ""
                    EventBusUtils.removeRoomPassword()
                    if (jsonObject.has("msg")) {
                        ToastUtils.getInstance().showToast(context, jsonObject.getString("msg"))
                    }
                    dismiss()
                }
            } catch (ignored: Throwable) {
            }
        }, Response.ErrorListener {
            // 忽略错误
        })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        MySingleton.requestQueue?.add(request)
    }

    private fun updateRoomName(roomName: String) {
        val model = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        // Uses the room id as uid and room_title as the key. The name is Uri-encoded so spaces and
        // non-ASCII text survive, for example "My Room" becomes "My%20Room".
        val url = ApiUtils.getApiUserSet("&uid=" + model.id + "&key=room_title&value=" + Uri.encode(roomName))
        val request = JsonObjectRequest(url, null, { response ->
            try {
                val jsonObject = MySingleton.decodeJson(context, response)
                if (jsonObject != null) {
                    model.room_title = roomName
                    EventBusUtils.updateRoomName()
                }
                // Unlike the password calls, dismiss runs here even when decodeJson returns null.
                // Only an exception thrown earlier in the block keeps the dialog open.
                dismiss()
            } catch (ignored: Throwable) {
            }
        }, Response.ErrorListener {
            // 忽略错误
        })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        MySingleton.requestQueue?.add(request)
    }
}
