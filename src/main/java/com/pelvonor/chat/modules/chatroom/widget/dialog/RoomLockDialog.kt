/*
 * Lets the user either lock or unlock another user, chosen by the state argument, and sends the
 * request with a typed reason. On creation it reads uid, title and state from the arguments and
 * hides the duration choices for an unlock. It also loads the target's avatar and nickname through
 * a Volley request. Confirm requires a non-empty reason and builds the query from uid, the encoded
 * reason and, for a lock, the checked duration. It then queues the request and closes the dialog
 * without waiting for the answer.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomLockBinding

class RoomLockDialog : BaseFragmentDialog(), View.OnClickListener {
    private lateinit var binding: DialogRoomLockBinding
    /**
     * Target user id from the arguments. It is also used in the profile query and shown beside the
     * nickname.
     */
    private var uid: String? = null
    private var rule: String? = null
    private var state = 0 // 0 是禁言，-1 是解禁
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRoomLockBinding.inflate(inflater, container, false)

        val arguments = arguments
        if (arguments != null) {
            uid = arguments.getString("uid")
            binding.title.text = arguments.getString("title")
            state = arguments.getInt("state", 0)
            // An unlock has no duration, so the duration title and radio group are hidden and the
            // hint asks for an unlock reason.
            if (state == -1) {
                binding.timeTitle.visibility = View.GONE
                binding.radiogroup.visibility = View.GONE
                binding.editText.hint = "请输入解封理由"
            } else {
                binding.editText.hint = "请输入封禁理由"
            }
        }

        if (TextUtils.isEmpty(uid)) {
            dismiss()
        }

        binding.rule.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)
        binding.confirmView.setOnClickListener(this)

        init()
        return binding.root
    }

    override fun onStart() {
        dimAmount = .3f
        gravity = Gravity.CENTER
        super.onStart()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.cancel -> {
                dismiss()
            }
            R.id.confirm_view -> {
                // A reason is required in both modes. The early return after the toast keeps the
                // dialog open.
                if (TextUtils.isEmpty(binding.editText.text.toString())) {
                    ToastUtils.getInstance().showToast("请输入理由！")
                    return
                }
                // The dialog closes right after the request is queued, and neither response
                // listener touches its views.
                requestData()
                dismiss()
            }
        }
    }

    private fun init() {
        // Asks only for the avatar and nickname of uid. The id view is filled inside the listener,
        // so it appears together with the fetched profile.
        val api = ApiUtils.getApiUserInfo("avatar|nickname&uid=$uid")
        val request = JsonObjectRequest(api, null, Response.Listener { response ->
            try {
                val jsonObject = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    val avatar = jsonObject.getString("avatar")
                    OtherUtils.glideLoadCircleImage(avatar, binding.avatar, activity)
                    binding.nickname.text = jsonObject.getString("nickname")
                    binding.id.text = "($uid)"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { })
        request.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1f)
        MySingleton.getRequestQueue()?.add(request)
    }

    private fun requestData() {
        var api: String
        // The reason is trimmed and URI-encoded so characters such as & or spaces cannot break the
        // query string.
        val sp = "&to_uid=" + uid + "&content=" + android.net.Uri.encode(binding.editText.text.toString().trim())
        if (state == -1) {
            api = ApiUtils.getApiUserUnlock(sp)
        } else {
            var s = sp
            // Durations are in seconds: 3600 is one hour, 43200 twelve hours, 86400 one day and
            // 604800 seven days. The forever item sends 0, and with nothing checked no time
            // parameter is added.
            if (binding.itemOneHour.isChecked) {
                s += "&time=3600"
            } else if (binding.itemTwelveHour.isChecked) {
                s += "&time=43200"
            } else if (binding.itemOneDay.isChecked) {
                s += "&time=86400"
            } else if (binding.itemSevenDay.isChecked) {
                s += "&time=604800"
            } else if (binding.itemForver.isChecked) {
                s += "&time=0"
            }
            api = ApiUtils.getApiUserLock(s)
        }
        val request = JsonObjectRequest(api, null, Response.Listener { response ->
            try {
                // Uses the application context rather than the activity, since dismiss() runs
                // right after this request is queued.
                MySingleton.decodeJson(MyApplication.applicationContext, response)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { ToastUtils.getInstance().showToast("操作失败，请重试！") })
        request.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1f)
        MySingleton.getRequestQueue()?.add(request)
    }
}
