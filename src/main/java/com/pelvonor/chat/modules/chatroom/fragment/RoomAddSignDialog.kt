/*
 * Shows a make-up sign-in confirmation dialog. When its view is created, it reads "uid" from the
 * arguments and requests the cost for that room with Volley. The response is decoded by
 * MySingleton.decodeJson and parsed with Gson into CanPayComputeData, whose date and coin fill the
 * two text lines. Confirm calls the optional OnYesClickListener and then dismisses, while cancel
 * only dismisses.
 */
package com.pelvonor.chat.modules.chatroom.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomAddSignBinding
import org.json.JSONObject

/**
 * 补签弹框
 */
class RoomAddSignDialog : BaseFragmentDialog(), View.OnClickListener {
    private lateinit var binding: DialogRoomAddSignBinding
    private var mListener: OnYesClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogRoomAddSignBinding.inflate(inflater, container, false)
        binding.cancel.setOnClickListener(this)
        binding.confirm.setOnClickListener(this)

        arguments?.let {
            // A missing "uid" becomes 0, and with no arguments at all no request is sent and the
            // texts keep their layout defaults.
            val uid = it.getLong("uid", 0)
            initData(uid)
        }

        return binding.root
    }


    fun setOnYesClickListener(listener: OnYesClickListener?) {
        mListener = listener
    }


    override fun onStart() {
        dimAmount = 0.1f
        gravity = Gravity.CENTER
        super.onStart()
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel -> dismiss()
            R.id.confirm -> {
                // The listener runs before the dismiss; with no listener set, confirm behaves like
                // cancel.
                mListener?.onYesClick()
                dismiss()
            }
        }
    }

    private fun initData(uid: Long) {
        // The uid argument is sent as the room_id query parameter.
        val requestURL = ApiUtils.getApiRoomCanPayCompute("&room_id=$uid")
        val jsonObjectRequest = JsonObjectRequest(requestURL, null,
                Response.Listener { response: JSONObject ->
                    runCatching {
                        MySingleton.decodeJson(activity, response)?.let {
                            val canPayComputeData = Gson().fromJson(it.toString(), CanPayComputeData::class.java)
                            binding.content.text = canPayComputeData.date + "未给Ta签到"
                            binding.contentSub.text = "(补签需花费${canPayComputeData.coin}金币)"
                        }
                    }
                },
                Response.ErrorListener {})

        jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        // If the queue is null, the request is never sent.
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    interface OnYesClickListener {
        fun onYesClick()

    }
}
