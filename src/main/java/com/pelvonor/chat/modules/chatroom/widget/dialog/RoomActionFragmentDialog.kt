/*
 * A bottom-style dialog that sizes its content to the screen height less 61 dp and shows a
 * RoomActionFragment in fragment_container, passing on its own "id" argument. onCreateView must
 * run first because it creates the binding that onActivityCreated wires up before it adds the
 * child fragment. The back item closes the dialog. The share item requests partner share info and,
 * on success, opens an InviteDialog with the link, image, title and intro. setRoomTitle may be
 * called at any time but only takes effect once the view exists.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.InviterData
import com.pelvonor.chat.modules.invite.widget.InviteDialog
import com.pelvonor.chat.modules.me.fragment.RoomActionFragment
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomActionBinding
import org.json.JSONObject

class RoomActionFragmentDialog() : BaseFragmentDialog(), View.OnClickListener {

    /**
     * Assigned in onCreateView; setRoomTitle checks isInitialized because it can be called before
     * that.
     */
    private lateinit var binding : DialogRoomActionBinding

    /**
     * Kept across calls so showFragment reuses one child instance per dialog.
     */
    private var fragment: RoomActionFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding  = DialogRoomActionBinding.inflate(inflater,container,false)
        val layoutParams = binding.layout.layoutParams as ConstraintLayout.LayoutParams
        // Example: if getScreenHeight returns 2000 and dpToPx(61) returns 183, the container
        // becomes 1817 tall.
        layoutParams.height = OtherUtils.getScreenHeight(activity) - OtherUtils.dpToPx(61)
        binding.layout.layoutParams = layoutParams
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.itemBack.setOnClickListener(this)
        binding.itemShare.setOnClickListener(this)

        showFragment()
    }

    override fun onStart() {
        // Set before super.onStart() so the value is already in place when the base class's
        // onStart runs.
        dimAmount = 0.3f
        super.onStart()
    }


    /**
     * Reads "id" from this dialog's arguments; a null or empty id dismisses the dialog and the
     * transaction is never committed. The id is copied into a fresh Bundle for the child, and
     * replace removes whatever fragment was already in the container.
     */
    private fun showFragment() {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        if (fragment == null) {
            fragment = RoomActionFragment()
        }

        var id : String? = null

        if (arguments != null) {
            id = arguments!!.getString("id")
        }

        if (TextUtils.isEmpty(id)) {
            dismiss()
            return
        }

        val bundle = Bundle()
        bundle.putString("id", id)
        fragment!!.arguments = bundle

        transaction.replace(R.id.fragment_container, fragment!!)
        // Lets the commit go through even after state has been saved, at the cost that the change
        // may be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    override fun onClick(v: View) {
        // Ignores taps that OtherUtils judges too close to the previous one, so one tap cannot
        // open two share dialogs.
        if (OtherUtils.isFastDoubleClick()) {
            return
        }
        when (v.id) {
            R.id.item_back -> dismiss()
            R.id.item_share -> initData()
        }
    }

    fun setRoomTitle(title : String?) {
        if (::binding.isInitialized) {
            binding.itemTitle.text = title
        }
    }

    /**
     * A null body makes Volley send a GET. A null result from decodeJson shows nothing. A missing
     * "partner_share_info" key throws inside the try and is only printed, and network errors are
     * dropped by the empty ErrorListener.
     */
    private fun initData() {
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("partner_share_info"), null, Response.Listener<JSONObject?> { jsonObject ->
            try {
                val json: JSONObject? = MySingleton.decodeJson(activity, jsonObject)
                if (json != null) {
                    val partnerShareInfo: InviterData.PartnerShareInfoBean? = JSON.parseObject(json.getJSONObject("partner_share_info").toString(), InviterData.PartnerShareInfoBean::class.java)
                    if (partnerShareInfo != null) {
                        val inviteDialog = InviteDialog()
                        val bundle = Bundle()
                        bundle.putString("share_link", partnerShareInfo.link)
                        bundle.putString("image", partnerShareInfo.image)
                        bundle.putString("title", partnerShareInfo.title)
                        bundle.putString("intro", partnerShareInfo.intro)
                        inviteDialog.arguments = bundle
                        inviteDialog.show(childFragmentManager, "InviteDialog")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        val requestQueue: RequestQueue? = MySingleton.getRequestQueue()
        // If no queue is returned, the request is never sent.
        requestQueue?.add(request)
    }
}
