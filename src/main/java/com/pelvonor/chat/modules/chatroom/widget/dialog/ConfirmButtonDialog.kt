/*
 * Shows a dialog with a title, text and a two-state button that switches a server-side setting for
 * one id. onCreateView reads the uid, the current state and both endpoint URLs from the arguments,
 * then paints the button from that state. A tap on the button calls the URL that moves away from
 * the current state, and the state and drawable flip only after the reply decodes. Confirm just
 * closes the dialog.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogConfirmButtonBinding
import org.json.JSONObject

class ConfirmButtonDialog : BaseFragmentDialog(), View.OnClickListener {

    private lateinit var binding: DialogConfirmButtonBinding
    private var uid: String? = null
    /**
     * Last server-confirmed switch state, seeded from the "isButtonOn" argument; it picks both the
     * drawable and the URL the next tap calls.
     */
    private var isButtonOn: Boolean = false

    private var onUrl:String?= ""
    private var offUrl:String?= ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DialogConfirmButtonBinding.inflate(inflater, container, false)
        arguments?.let {
            uid = it.getString("uid")
            isButtonOn = it.getBoolean("isButtonOn", false)
            onUrl = it.getString("onUrl","")
            offUrl = it.getString("offUrl","")
            binding.title.text = it.getString("title")
            binding.content.text = it.getString("content","")
            binding.button.setBackgroundResource(if (isButtonOn) R.drawable.xdxh_on else R.drawable.xdxh_off)
        }
        // Without an id or either endpoint the toggle has nothing to call, so the dialog closes at
        // once.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(onUrl) || TextUtils.isEmpty(offUrl)) {
            dismiss()
        }
        binding.confirm.setOnClickListener(this)
        binding.button.setOnClickListener(this)
        return binding.root
    }


    override fun onStart() {
        dimAmount = 0.3f
        gravity = Gravity.CENTER
        super.onStart()
    }

    override fun onClick(view: View) {
        // Taps that OtherUtils.isFastDoubleClick() flags are dropped, so a quick second tap sends
        // no second toggle.
        if (OtherUtils.isFastDoubleClick()) {
            return
        }
        when (view.id) {
            R.id.confirm -> {
                dismiss()
            }

            R.id.button -> {
                openSeatScore()
            }
        }
    }

    /**
     * Toggles the switch on the server and flips the button state on success.
     */
    private fun openSeatScore() {
        // The URL is the opposite of the current state: with isButtonOn=true, offUrl is sent with
        // "&id=<uid>" appended.
        val url =if(isButtonOn){
            offUrl
        }else{
            onUrl
        }

        val params = "&id=$uid"
        val request: JsonObjectRequest = JsonObjectRequest(
            ApiUtils.getApiCommonAction(url, params),
            null,
            { response: JSONObject? ->
                try {
                    val obj = MySingleton.decodeJson(context, response)
                    // Only a non-null decoded result flips the state; a null result, an exception
                    // or a network error leaves the flag and drawable unchanged.
                    if (obj != null) {
                        isButtonOn = !isButtonOn
                        binding?.button?.setBackgroundResource(if (isButtonOn) R.drawable.xdxh_on else R.drawable.xdxh_off)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { }
        )
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(request)
    }

}
