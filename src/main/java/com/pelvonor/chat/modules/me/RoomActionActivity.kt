/*
 * Shows a room screen. On creation it places a RoomActionFragment into the fragment container,
 * passing it the room id from the launching intent, below a title bar pushed down by the status
 * bar height. The back button closes the screen. The share button fetches share info from the
 * server and opens an InviteDialog with it. Other code can change the title through setRoomTitle
 * once the view exists.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.InviterData
import com.pelvonor.chat.modules.invite.widget.InviteDialog
import com.pelvonor.chat.modules.me.fragment.RoomActionFragment
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityRoomActionBinding

class RoomActionActivity : BaseActivityKt(),View.OnClickListener {

    private lateinit var binding: ActivityRoomActionBinding
    private var fragment : RoomActionFragment?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRoomActionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val params = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        // Moves the title down by the status bar height so it sits below the status bar.
        params.topMargin = OtherUtils.getStatusBarHeight(this)
        showFragment()
        binding.itemBack.setOnClickListener(this)
        binding.itemShare.setOnClickListener(this)
    }

    /**
     * Reuses the held fragment if there is one, passes it the intent's "id" extra under the same
     * key, and replaces whatever is in fragment_container with it. If the id is null or empty, the
     * transaction is never committed.
     */
    private fun showFragment() {
        val beginTransaction = supportFragmentManager.beginTransaction()
        if (fragment == null) {
            fragment = RoomActionFragment()
        }
        val bundle = Bundle()
        val id = intent?.getStringExtra("id")
        // The room id is required; without it there is nothing to show.
        if (TextUtils.isEmpty(id)) {
            finishAfterTransition()
            return
        }
        bundle.putString("id", id)

        fragment!!.arguments = bundle
        beginTransaction.replace(R.id.fragment_container, fragment!!)
        // Allowing state loss means the commit does not throw if the activity state was already
        // saved.
        beginTransaction.commitAllowingStateLoss()
    }

    fun setRoomTitle(title : String?) {
        // A call that arrives before onCreate has set the binding returns here, since reading an
        // unset lateinit would throw.
        if (!::binding.isInitialized) return
        binding.itemTitle.text = title
    }



    override fun onClick(v: View) {
        // Taps that OtherUtils reports as a fast repeat are dropped, so a double tap on share
        // sends one request.
        if (OtherUtils.isFastDoubleClick()) {
            return
        }
        when (v.id) {
            R.id.item_back -> {
                finish()
            }
            R.id.item_share->{
                initData()
            }

        }

    }
    /**
     * A null request body makes Volley send a GET. On success the dialog gets the link, image,
     * title and intro under the keys share_link, image, title and intro.
     */
    private fun initData() {
        val url = ApiUtils.getApiUserInfo("partner_share_info")
        val stringRequest = JsonObjectRequest(url, null, { response ->
            try {
                val decodeJson =
                    MySingleton.decodeJson(this@RoomActionActivity, response)
                if (decodeJson != null) {
                    // If the response has no partner_share_info object, calling toString on the
                    // null result throws, and the catch below swallows it, so no dialog opens.
                    val partnerShareInfoBean = JSON.parseObject(
                        decodeJson.getJSONObject("partner_share_info")
                            .toString(),
                        InviterData.PartnerShareInfoBean::class.java
                    )
                    if (partnerShareInfoBean != null) {
                        val inviteDialog = InviteDialog()
                        val params = Bundle()
                        params.putString("share_link", partnerShareInfoBean.link)
                        params.putString("image", partnerShareInfoBean.image)
                        params.putString("title", partnerShareInfoBean.title)
                        params.putString("intro", partnerShareInfoBean.intro)
                        inviteDialog.arguments = params
                        inviteDialog.show(supportFragmentManager, "InviteDialog")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { volleyError -> })
        stringRequest.retryPolicy =
            DefaultRetryPolicy(5000, 3, 1.0f)
        // With a null queue the request is not sent at all.
        MySingleton.requestQueue?.add(stringRequest)
    }

}
