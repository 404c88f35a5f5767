/*
 * A bottom dialog where the user writes a tag for their intimacy with another user. When the
 * dialog is created it sets up the window, reads uid and seat, opens the keyboard shortly
 * afterwards and requests that user's avatar and nickname for the header. Confirm sends the tag
 * with uid and seat. On a decoded response it hides the keyboard, shows a toast, posts an update
 * event and, when nested in one, dismisses the enclosing AddIntimateDialog.
 */
package com.pelvonor.chat.modules.homepage

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout

import com.pelvonor.chat.customview.EditBaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.homepage.fragment.AddIntimateFragment
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.CommonUtil
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogIntimateCreateBinding
import com.cydatra.huanxin.ext.hideSoftIInput
import com.cydatra.huanxin.ext.showSoftIInput

import org.json.JSONObject

/**
 * 创建亲密度标签
 */
class IntimateCreateDialog : EditBaseFragmentDialog(), View.OnClickListener {

    /**
     * This is the target user id, and it stays 0 when the arguments lack it. Both the profile
     * request and the create request use it.
     */
    private var uid: Long = 0
    /**
     * The seat from the arguments is forwarded unchanged as the seat query parameter.
     */
    private var seat = 0

    private lateinit var binding: DialogIntimateCreateBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogIntimateCreateBinding.inflate(layoutInflater)
        val dialog = Dialog(requireActivity(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.let {
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.BOTTOM //显示在Activity底部
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            layoutParams.dimAmount = 0.3f
            it.attributes = layoutParams
            it.setWindowAnimations(R.style.giftDialogAnim)
        }

        binding.confirm.setOnClickListener(this)
        binding.edittext.filters = arrayOf(CommonUtil.maxInputFilter(4))
        // The keyboard is opened 100 ms later instead of now, because the dialog is not yet shown
        // while onCreateDialog runs.
        Handler().postDelayed({ showInput() }, 100)
        // The arguments must be read before init(), because the profile URL embeds uid.
        arguments?.let {
            uid = it.getLong("uid", 0)
            seat = it.getInt("seat")
        }
        init()

        return dialog
    }

    private fun showInput() {
        binding.edittext.showSoftIInput()
    }

    override fun onStart() {
        super.onStart()
        initSoftInputListener()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.confirm -> intimateCreate()
        }
    }


    private fun init() {
        // This asks only for the avatar and nickname fields. For uid 42 the argument is
        // avatar|nickname&uid=42.
        val url = ApiUtils.getApiUserInfo("avatar|nickname&uid=$uid")
        val jsonObjectRequest = JsonObjectRequest(url, null, Response.Listener {
            onUserInfoLoaded(it)
        }, Response.ErrorListener {
        })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    private fun onUserInfoLoaded(response: JSONObject) {
        try {
            // Fields are read only when decodeJson returns non-null. An exception from a missing
            // field is caught and printed, which leaves the header unfilled.
            val userInfo = MySingleton.decodeJson(activity, response)
            userInfo?.let {
                val avatar = it.getString("avatar")
                OtherUtils.glideLoadCircleImage(avatar, binding.avatar, activity)
                binding.nickname.text = it.getString("nickname")
                binding.id.text = "($uid)"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun intimateCreate() {
        // Whitespace-only input counts as empty, so a tag made of spaces is rejected with a toast
        // and no request is sent.
        if (binding.edittext.text.toString().trim().isEmpty()) {
            ToastUtils.getInstance().showToast("请编辑你们的标签！")
            return
        }
        // The trimmed tag is URL-encoded so spaces and symbols survive in the query. For uid 7,
        // seat 2 and tag "a b", the suffix is &to_uid=7&seat=2&comment=a%20b.
        val url = ApiUtils.getApiUserInimateCreate("&to_uid=$uid&seat=$seat&comment=${Uri.encode(binding.edittext.text.toString().trim())}")
        val jsonObjectRequest = JsonObjectRequest(url, null, Response.Listener {
            onIntimateCreated(it)
        }, Response.ErrorListener {
        })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    private fun onIntimateCreated(response: JSONObject) {
        try {
            val userInfo = MySingleton.decodeJson(activity, response)
            userInfo?.let {
                binding.edittext.hideSoftIInput()
                ToastUtils.getInstance().showToast("编辑成功!")
                EventBusUtils.updateIntimate()
                val parent = parentFragment
                // The outer dialog is closed only when this dialog's parent is an
                // AddIntimateFragment that is itself hosted by an AddIntimateDialog. When it is
                // opened any other way, nothing is dismissed here.
                if (parent is AddIntimateFragment && parent.parentFragment is AddIntimateDialog) {
                    (parent.parentFragment as AddIntimateDialog).dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
