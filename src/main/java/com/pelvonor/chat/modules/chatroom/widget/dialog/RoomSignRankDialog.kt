/*
 * Shows the room sign-in ranking as a dialog by placing RoomSignRankFragment into
 * fragment_container. The back item closes the dialog. The right item loads rule text and shows it
 * in a RankRuleDialog. The sign background asks for confirmation and then buys one extra sign-in.
 * updateSignInfo reveals the bottom purchase bar with its coin price, and a successful buySignIn
 * hides it again. Both requests go through MySingleton's shared Volley queue and act only when
 * decodeJson returns a non-null object.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.customview.dialog.RoomCustomDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.chatroom.fragment.RoomSignRankFragment
import com.pelvonor.chat.modules.live.widget.RankRuleDialog
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentRoomSignRankBinding
import org.json.JSONObject

class RoomSignRankDialog :BaseFragmentDialog(), View.OnClickListener {

    private lateinit var binding: FragmentRoomSignRankBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRoomSignRankBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.itemBack.setOnClickListener(this)
        binding.itemRight.setOnClickListener(this)
        binding.signBg.setOnClickListener(this)

        // After recreation, the child fragment manager restores the fragment it already added, so
        // adding only when the container is empty avoids stacking a second RoomSignRankFragment.
        if (childFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            initFragment()
        }
    }

    private fun initFragment(){
        val fragmentManager = childFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()

        transaction.add(R.id.fragment_container, RoomSignRankFragment())

        // commitAllowingStateLoss lets the add go through even after the host state was saved,
        // though such a transaction may be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    override fun onClick(view: View) {
        // Quick repeat taps, as judged by OtherUtils.isFastDoubleClick, are dropped before any
        // branch runs, so one burst of taps does not open several dialogs or send several
        // requests.
        if (OtherUtils.isFastDoubleClick()){
            return
        }

        when(view.id){
            R.id.item_back-> dismiss()
            R.id.item_right-> requestRule()
            R.id.sign_bg-> {
                var dialog = RoomCustomDialog()
                var bundle = Bundle()
                bundle.putString("title","增加签到")
                bundle.putString("content","增加后可继续签到一次")
                dialog.arguments = bundle
                dialog.show(childFragmentManager,"RoomCustomDialog")
                // The purchase request is sent only after the user confirms in this dialog.
                dialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
                    override fun onYesClick() {
                        buySignIn()
                    }
                })
            }
        }
    }

    /**
     * Makes the bottom purchase bar visible and writes the price in parentheses, e.g. coin 50
     * shows "(50金币)".
     */
    fun updateSignInfo(coin: Long) {
        binding.bottomLayout.visibility = View.VISIBLE
        binding.signCoin.text = "(" + coin + "金币)"
    }

    private fun requestRule() {
        var url: String = ApiUtils.getApiUserInfo("make_check_in_intro")

        val request = JsonObjectRequest(url, null,
            Response.Listener<JSONObject> {
                try {
                    // The rule text comes from the make_check_in_intro field, and a missing field
                    // throws a JSONException that the catch below only logs.
                    val jsonObjectData = MySingleton.decodeJson(context, it)
                    if (jsonObjectData != null) {
                        val dialog = RankRuleDialog(
                            context,
                            jsonObjectData.getString("make_check_in_intro")
                        )
                        dialog.show()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener {  })

        request.setRetryPolicy(
            DefaultRetryPolicy(
                5000,
                3,
                1.0f
            )
        ) //设置超时连接时间和失败重试次数
        // If the shared queue is null, the safe call skips adding and the request is never sent.
        MySingleton.getRequestQueue()?.add(request)
    }


    private fun buySignIn(){
        var apiRoomMakeCheckIn= ApiUtils.getApiRoomMakeCheckIn()
        val request = JsonObjectRequest(apiRoomMakeCheckIn, null,
            Response.Listener<JSONObject> {
                try {

                    // Any non-null decode counts as a successful purchase, and the bar stays
                    // hidden until updateSignInfo is called again.
                    val jsonObjectData = MySingleton.decodeJson(context, it)
                    if (jsonObjectData != null) {
                        ToastUtils.getInstance().showToast("购买成功!")
                        binding.bottomLayout.visibility = View.GONE
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

            },
            Response.ErrorListener { })
        request.setRetryPolicy(
            DefaultRetryPolicy(
                5000,
                3,
                1.0f
            )
        ) //设置超时连接时间和失败重试次数
        MySingleton.getRequestQueue()?.add(request)

    }
}
