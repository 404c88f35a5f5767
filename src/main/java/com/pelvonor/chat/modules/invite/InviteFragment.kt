/*
 * Shows the user's partner and invite panel. It loads the panel data and the banner ads through
 * two separate network requests, fills the bound views, and sends taps on to other screens and
 * dialogs. onActivityCreated registers the click targets and starts both requests, and their
 * responses may arrive in either order. The panel response is kept in mInviterData, which the
 * click handlers read for the code, amounts, upline id and lock state; until it arrives, those
 * handlers do nothing. A host can pass a scanned code to an open apprentice dialog through
 * updateInviteCodByScanner.
 */
package com.pelvonor.chat.modules.invite

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.customview.BaseFragment
import com.pelvonor.chat.customview.dialog.RoomCustomDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.InviteBannerData
import com.pelvonor.chat.model.InviterData
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.invite.widget.ApprenticeDialog
import com.pelvonor.chat.modules.invite.widget.InviteDialog
import com.pelvonor.chat.modules.me.MyContributionLevelActivity
import com.pelvonor.chat.modules.me.UplineActivity
import com.pelvonor.chat.modules.me.UplineInviteActivity
import com.pelvonor.chat.modules.me.widget.InviteReceiveDialog
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentInviteBinding
import org.json.JSONObject

/**
 * The fragment is its own click listener, so a single onClick dispatches by view id for all ten
 * views registered in onActivityCreated.
 */
class InviteFragment:BaseFragment(), View.OnClickListener {

    /**
     * This is assigned in onCreateView, so it is only usable after that call; the listeners and
     * the network callbacks all depend on it.
     */
    private lateinit var binding: FragmentInviteBinding

    /**
     * This stays null until the first panel response is parsed, and a null parse result resets it
     * to null. Each handler that reads it checks it first and does nothing while it is null.
     */
    private var mInviterData: InviterData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The view is inflated without attaching it to the container, as a fragment's root view
        // should be.
        binding = FragmentInviteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.inviteCodeText.setOnClickListener(this)
        binding.moneyBtn.setOnClickListener(this)
        binding.contributionLevelTitle.setOnClickListener(this)
        binding.inviteCountTitle.setOnClickListener(this)
        binding.toTeacher.setOnClickListener(this)
        binding.toInvite.setOnClickListener(this)

        binding.uplineAvatar.setOnClickListener(this)
        binding.uplineLock.setOnClickListener(this)
        binding.uplineTask.setOnClickListener(this)
        binding.uplineInviteTask.setOnClickListener(this)

        // Both requests are sent at once and each fills only its own views, so neither one waits
        // for the other.
        initData()
        initBanner()
    }

    private fun initData() {
        // The partner_panel response fills every field on the panel. This method runs again after
        // a confirmed money withdrawal, so all values are refreshed then.
        val url: String = ApiUtils.getApiUserPage("&name=partner_panel")
        val jsonObjectRequest = JsonObjectRequest(url, null, Response.Listener<JSONObject?> { response ->
            try {
                // When decodeJson returns null, the listener stops early and leaves every view as
                // it was.
                val jsonObject = MySingleton.decodeJson(activity, response) ?: return@Listener
                val inviterData = JSON.parseObject(jsonObject.toString(), InviterData::class.java)
                // The stored value is replaced before the null check, so a null parse also clears
                // the previous data.
                mInviterData = inviterData
                if (inviterData != null) {
                    binding.inviteCodeText.text = inviterData.getPartner_code()
                    binding.contributionLevel.text = String.format(resources.getString(R.string.homepage_level),
                            inviterData.getPartner_level())
                    // The percent arrives as text. The bar gets its whole-number part, for example
                    // "62.5" gives 62, while the label shows the raw text with "%". If the text is
                    // not numeric, the exception is caught below and the later fields are not set.
                    binding.levelProgress.progress = inviterData.getNext_partner_level_percent().toDouble().toInt()
                    binding.levelProgressText.text = inviterData.getNext_partner_level_percent() + "%"
                    binding.contributionLevelText.text = inviterData.getPartner_rate_tips()
                    binding.moneyText.text = inviterData.getPartner_money()
                    binding.cumulativeIncomeText.text = inviterData.getPartner_income()
                    binding.todayIncomeText.text = inviterData.getPartner_day_money()
                    binding.inviteCountText.text = inviterData.getDownline_count()
                    binding.introText.text = inviterData.getPartner_intro()

                    // A lock value of exactly 1 shows the closed lock, and any other value shows
                    // the open one. The same rule is used after the toggle request.
                    binding.uplineLock.setImageResource(if (mInviterData?.getUpline_lock() == 1)
                        R.drawable.icon_shitu_suo_close else R.drawable.icon_shitu_suo_open)
                    if (!TextUtils.isEmpty(inviterData.getUpline_avatar())) {
                        val uplineAvatarUrl = inviterData.getUpline_avatar()
                        OtherUtils.glideLoadCircleImage(uplineAvatarUrl, binding.uplineAvatar, activity)
                    }
                    binding.uplineNickname.text = inviterData.getUpline_nickname()
                    // When the upline uid is 0, the id label keeps whatever text it had before.
                    if (inviterData.getUpline_uid() != 0L) {
                        binding.uplineId.text = "(" + inviterData.getUpline_uid() + ")"
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { })

        jsonObjectRequest.setRetryPolicy(
                DefaultRetryPolicy(
                        5000,
                        3,
                        1.0f
                )
        )
        // The request is queued only if the shared queue exists. Errors go to an empty listener,
        // so a failure leaves the panel unchanged.
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    private fun initBanner() {
        val url: String = ApiUtils.getApiUserInfo("&keys=partner_ad")
        val jsonObjectRequest = JsonObjectRequest(url, null, Response.Listener<JSONObject?> { response ->
            try {
                val jsonObject = MySingleton.decodeJson(activity, response) ?: return@Listener
                val bannerData = JSON.parseObject(jsonObject.toString(), InviteBannerData::class.java)
                // A null result, a missing list or an empty ad list hides the banner area.
                // Otherwise the banner view receives the list.
                if (bannerData == null || bannerData.getPartner_ad() == null || bannerData.getPartner_ad().size == 0) {
                    binding.bannerLayout.visibility = View.GONE
                } else {
                    binding.bannerLayout.initView(bannerData.getPartner_ad())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { })


        jsonObjectRequest.setRetryPolicy(
                DefaultRetryPolicy(
                        5000,
                        3,
                        1.0f
                )
        )
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    override fun onClick(v: View) {
        // Taps that OtherUtils reports as a fast double click are dropped before any dispatch.
        if (OtherUtils.isFastDoubleClick()) {
            return
        }
        val viewId = v.id
        when (viewId) {
            R.id.contribution_level_title -> startActivity(Intent(activity, MyContributionLevelActivity::class.java))
            R.id.invite_code_text -> {
                // The partner code is copied and the toast is shown only once panel data exists.
                val clipboardManager = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                if (mInviterData != null) {
                    clipboardManager.text = mInviterData?.getPartner_code()
                    ToastUtils.getInstance().showToast(activity, resources.getString(R.string.invite_copy_code_tips))
                }
            }
            R.id.invite_count_title -> startActivity(Intent(activity, InviteUserActivity::class.java))
            R.id.money_btn -> {
                if (mInviterData != null) {
                    val dialog = InviteReceiveDialog()
                    val bundle = Bundle()
                    bundle.putString("coin", mInviterData?.getPartner_coin())
                    bundle.putString("money", mInviterData?.getPartner_money())
                    dialog.arguments = bundle
                    // This dialog and the lock dialog are shown on the hosting activity's fragment
                    // manager, which assumes the context is a BaseActivity. The share and
                    // apprentice dialogs use the child manager instead.
                    dialog.show((context as BaseActivity).supportFragmentManager, "InviteReceiveDialog")
                    // Confirming in the dialog re-runs initData, so the money and income fields
                    // show the values returned by the server.
                    dialog.setOnClickConfirmListener(object : InviteReceiveDialog.OnOkClickListener {
                        override fun onYesclick() {
                            initData()
                        }
                    })
                }
            }
            R.id.to_invite -> showSharePopWindow()
            R.id.to_teacher -> showApprenticeWindow()

            R.id.upline_avatar -> {
                if (mInviterData != null) {
                    val intent = Intent(activity, HomepageActivity::class.java);
                    intent.putExtra("uid", mInviterData?.getUpline_uid())
                    activity?.startActivity(intent)
                }
            }
            R.id.upline_lock -> {
                if (mInviterData != null) {
                    val dialog = RoomCustomDialog()
                    val bundle = Bundle()
                    bundle.putString("title", "提示")
                    // The message text is chosen from the current lock state, so the dialog
                    // describes the change that confirming would make.
                    bundle.putString("content", if (mInviterData?.getUpline_lock() == 1) "如解锁师傅其他用户将可以对你发起收徒申请" else "如锁定师傅其他用户将无法收你为徒")
                    dialog.arguments = bundle
                    dialog.show((context as BaseActivity).supportFragmentManager, "RoomCustomDialog")
                    dialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
                        override fun onYesClick() {
                            // Only confirming sends the lock change; closing the dialog in any
                            // other way leaves the state as it is.
                            setUplineLock()
                        }
                    })
                }
            }
            R.id.upline_task -> startActivity(Intent(activity, UplineActivity::class.java))
            R.id.upline_invite_task -> startActivity(Intent(activity, UplineInviteActivity::class.java))
        }
    }

    // Sends the inverted lock state to the server, then stores that value locally on success
    private fun setUplineLock() {
        // Any value other than 1, including the value when no data is loaded, becomes 1. For
        // example, 1 sends 0 and 0 sends 1.
        val newLock = if (mInviterData?.getUpline_lock() == 1) 0 else 1
        val url: String = ApiUtils.getApiUserSettingCreate("&key=upline_lock&value=" + newLock)
        // No retries here, unlike the two read requests. The value to send is fixed in the URL
        // when the request is built, and the local state is set to that value on each successful response.
        val jsonObjectRequest = JsonObjectRequest(url, null, Response.Listener<JSONObject?> { response ->
            try {
                MySingleton.decodeJson(activity, response) ?: return@Listener
                mInviterData?.setUpline_lock(newLock)
                binding.uplineLock.setImageResource(if (mInviterData?.getUpline_lock() == 1)
                    R.drawable.icon_shitu_suo_close else R.drawable.icon_shitu_suo_open)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { })


        jsonObjectRequest.setRetryPolicy(
                DefaultRetryPolicy(
                        5000,
                        0,
                        1.0f
                )
        )
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    private fun showSharePopWindow() {
        // The share dialog opens only when a non-empty link is present. The image, title and intro
        // may still be passed as null.
        if (mInviterData != null && !TextUtils.isEmpty(mInviterData?.getPartner_share_info()?.getLink())) {
            val dialog = InviteDialog()
            val bundle = Bundle()
            bundle.putString("share_link", mInviterData?.getPartner_share_info()?.getLink())
            bundle.putString("image", mInviterData?.getPartner_share_info()?.getImage())
            bundle.putString("title", mInviterData?.getPartner_share_info()?.getTitle())
            bundle.putString("intro", mInviterData?.getPartner_share_info()?.getIntro())
            dialog.arguments = bundle
            // The dialog is added under the child fragment manager, so its lifetime is tied to
            // this fragment.
            dialog.show(childFragmentManager, "InviteDialog")
        }
    }

    private fun showApprenticeWindow() {
        // The apprentice dialog is shown only when the host is an AppCompatActivity.
        if (activity is AppCompatActivity) {
            val dialog = ApprenticeDialog()
            // The tag "ApprenticeDialog" is the key that updateInviteCodByScanner uses to find
            // this dialog again.
            dialog.show(childFragmentManager, "ApprenticeDialog")
        }
    }

    /**
     * A null or empty code is ignored. Otherwise the code goes to the apprentice dialog only if
     * one is currently attached under this fragment's child manager, and it is dropped silently if
     * not.
     */
    fun updateInviteCodByScanner(code: String?) {
        if (!TextUtils.isEmpty(code)) {
            val fragment: Fragment? = childFragmentManager.findFragmentByTag("ApprenticeDialog")
            if (fragment is ApprenticeDialog) {
                fragment.updateEditText(code)
            }
        }
    }
}
