/*
 * Lets the user pick one of two rewards, coins or points, and claims it from the server. The
 * choice lives in isSelectCoin, which the two background clicks set and clickChange draws. Confirm
 * calls confirmReceive, which picks the endpoint from that flag, sends the request, shows any
 * prize, notifies the registered OnOkClickListener and closes the dialog. The amounts shown come
 * from the "coin" and "money" argument strings.
 */
package com.pelvonor.chat.modules.me.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.customview.dialog.ReceiveRewardDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.User_Vip_Gift
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogInviteReceiveBinding

import org.json.JSONObject

class InviteReceiveDialog :BaseFragmentDialog(), View.OnClickListener {
    private lateinit var binding:DialogInviteReceiveBinding
    /**
     * Starts true, so the coin option appears selected when the view is first created.
     */
    private var isSelectCoin = true
    private var listener: OnOkClickListener? = null
    fun setOnClickConfirmListener(listener: OnOkClickListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding= DialogInviteReceiveBinding.inflate(inflater,container,false)
        // Runs before any click so the first styling matches isSelectCoin. It must come after
        // inflate because it uses binding.
        clickChange()
        // If the dialog has no arguments, both labels keep the text the layout defines.
        arguments?.let {
            binding.coinText.text = "领取${it.getString("coin")}金币"
            binding.moneyText.text = "领取${it.getString("money")}积分"
        }
        binding.coinBg.setOnClickListener(this)
        binding.moneyBg.setOnClickListener(this)
        binding.confim.setOnClickListener(this)
        return binding.root
    }

    override fun onStart() {
        // Assigned ahead of the base onStart call, so that method sees 0.3 as the dim level.
        dimAmount = 0.3f
        super.onStart()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.coin_bg -> {
                isSelectCoin = true
                clickChange()
            }
            R.id.money_bg -> {
                isSelectCoin = false
                clickChange()
            }
            R.id.confim -> {
                confirmReceive()
            }

        }
    }

    /**
     * Both branches set all six views, so the text colour, border and check mark of each option
     * always follow the current flag, whatever the earlier state was.
     */
    private fun clickChange() {
        if (isSelectCoin) {
            binding.coin.setTextColor(resources.getColor(R.color.mainColor))
            binding.coinBg.background = resources.getDrawable(R.drawable.shape_radius_6_stroke_maincolor)
            binding.coinSelect.visibility = View.VISIBLE
            binding.money.setTextColor(resources.getColor(R.color.black80))
            binding.moneyBg.background = resources.getDrawable(R.drawable.shape_radius_6_stroke_black06)
            binding.moneySelect.visibility = View.GONE
        } else {
            binding.money.setTextColor(resources.getColor(R.color.mainColor))
            binding.moneyBg.background = resources.getDrawable(R.drawable.shape_radius_6_stroke_maincolor)
            binding.moneySelect.visibility = View.VISIBLE
            binding.coin.setTextColor(resources.getColor(R.color.black80))
            binding.coinBg.background = resources.getDrawable(R.drawable.shape_radius_6_stroke_black06)
            binding.coinSelect.visibility = View.GONE
        }
    }

    private fun confirmReceive() {
        //领取
        val url = if (isSelectCoin) ApiUtils.getApiUserGetPartnerCoin() else ApiUtils.getApiUserGetPartnerMoney()
        // With a null body, Volley's JsonObjectRequest sends a GET to the chosen URL.
        val request = JsonObjectRequest(
            url, null,
            Response.Listener { response: JSONObject ->
                try {
                    val jsonObject = MySingleton.decodeJson(activity, response)
                    // If decodeJson returns null, nothing more happens and the dialog stays open.
                    // The listener and dismiss run only on a decoded response, whether or not its
                    // status is "ok".
                    if (jsonObject != null) {
                        val userVipGift = JSON.parseObject(
                            jsonObject.toString(),
                            User_Vip_Gift::class.java
                        )

                        //领取成功，显示奖励
                        if (TextUtils.equals("ok",userVipGift.getStatus())) {
                            val prize = userVipGift.getPrize()
                            // The reward dialog appears only when the status equals "ok" and the
                            // prize is non-null and non-empty.
                            if (prize != null&&!prize.isEmpty()) {
                                ReceiveRewardDialog(activity, prize).show()
                            }
                        }
                        if (listener != null) {
                            listener!!.onYesclick()
                        }

                        dismiss()
                    }
                } catch (e: Exception) {
                    // A parse failure is only printed, and the dialog stays open.
                    e.printStackTrace()
                }
            }, Response.ErrorListener { error: VolleyError? ->
                MySingleton.showVolleyError(
                    context,
                    error
                )
            })
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
        MySingleton.addToRequestQueue(request)
    }

    /**
     * Set by the caller to learn that a claim response was decoded. It is called just before the
     * dialog dismisses itself.
     */
    interface OnOkClickListener {
        fun onYesclick()
    }
}
