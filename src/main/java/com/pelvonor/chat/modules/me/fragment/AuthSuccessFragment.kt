/*
 * Shows the signed-in user's real-name details in masked form. On activity creation it sends one
 * GET through the shared Volley queue for card_name, card_id and is_replenish.
 * MySingleton.decodeJson decodes the reply, fastjson maps it into AuthSuccessData, and the result
 * fills the two text items. When AuthNameActivity hosts the fragment, is_replenish also decides
 * whether that activity's right button is enabled. A failed request swaps in a no-network view
 * whose click runs the same request again.
 */
package com.pelvonor.chat.modules.me.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.BaseLazyFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.AuthSuccessData
import com.pelvonor.chat.modules.me.AuthNameActivity
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentAuthSuccessBinding

class AuthSuccessFragment : BaseLazyFragment() {
    /**
     * Set in onCreateView and read by the response callback, so the view must exist before
     * initData runs.
     */
    private lateinit var binding: FragmentAuthSuccessBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAuthSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    fun initData() {
        // The keys parameter asks only for the three fields this screen reads from the user-info
        // endpoint.
        val apiString = ApiUtils.getApiUserInfo("&keys=card_name|card_id|is_replenish")
        val jsonObjectRequest = JsonObjectRequest(
            apiString, null,
            Response.Listener { response ->
                try {
                    val data = MySingleton.decodeJson(activity, response)
                    if (data != null) {
                        val authData: AuthSuccessData? =
                            JSON.parseObject(data.toString(), AuthSuccessData::class.java)
                        if (authData != null) {
                            binding.itemNickname.setText(String.format(
                                resources.getString(R.string.id_card_name),
                                OtherUtils.secretName(authData.card_name)
                            ))
                            binding.itemIdcard.setText(
                                String.format(
                                    resources.getString(R.string.id_card),
                                    OtherUtils.secretIdCard(authData.card_id)
                                )
                            )
                            // Only an is_replenish of exactly 1 passes true; 0, any other number
                            // or a missing field passes false.
                            if (activity is AuthNameActivity) {
                                (activity as AuthNameActivity).updateRightBtnStatus(authData.is_replenish == 1)
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Decode, parse or binding errors are only logged; the items keep their layout
                    // text and no error view is shown.
                    e.printStackTrace()
                }
            },
            Response.ErrorListener {
                // The retry listener calls initData again, so each tap sends a fresh request with
                // the same keys.
                showNewNoNetWorkView(false, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        initData()
                    }
                })
            })

        // These timeout, retry and multiplier values are the same ones every request in these
        // fragments uses.
        jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        // If the queue is null, the request is never sent and neither callback runs, so the screen
        // stays unfilled with no error view.
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    /**
     * Data is loaded from onActivityCreated instead, so this hook is left empty.
     */
    override fun lazyLoad() {

    }
}
