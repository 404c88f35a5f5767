/*
 * Shows a user's profile card as a dialog fragment in the video chat screen and routes its buttons
 * to profile, report, gift, favourite, remark, sign-in and chat actions. The card's uid arrives in
 * the fragment arguments, initData fetches the card JSON with Volley and binds it into the view
 * binding, and the parsed UserCardData is kept for later clicks. Button clicks do nothing until
 * that first fetch has succeeded. Favourite and sign-in fire their own requests, and the sign-in
 * request can loop through a captcha dialog before it succeeds.
 */
package com.pelvonor.chat.modules.avchat.widgets

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.CreateInType
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.SignSuccessBean
import com.pelvonor.chat.model.UserCardData
import com.pelvonor.chat.modules.avchat.activity.AvChatViewActivity
import com.pelvonor.chat.modules.avchat.fragment.AVChatGiftPickerDialogFragment
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomSignInDialog
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.homepage.fragment.GiftWallDialogFragment
import com.pelvonor.chat.modules.homepage.widget.RemarkDialog
import com.pelvonor.chat.modules.me.ContactUsActivity
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.LiveDataUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogAvChatCardBinding
import org.json.JSONObject

/**
 * Button clicks are routed through onClick, so this class is registered as the click listener for
 * every tappable item in the card.
 */
class AvChatUserCardDialog : BaseFragmentDialog() {

    /**
     * Stays null until the card request parses, and onClick checks it before doing anything, so a
     * failed or pending load turns every button into a no-op.
     */
    private var mUserCardData: UserCardData? = null
    private lateinit var binding: DialogAvChatCardBinding
    /**
     * Stays 0 when the fragment has no arguments, and in that case initData never runs.
     */
    private var mUid: Long = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAvChatCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The user card is fetched before the location helper is started, so the first request uses
     * whatever coordinates LocateHelper already held; a fix obtained by initLocate only affects
     * later requests.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without arguments neither the card request nor the location start happens, and the
        // listeners below are still attached but stay inert.
        val bundle = getArguments()
        if (bundle != null) {
            mUid = bundle.getLong("uid")
            initData()
            initLocate()
        }

        // Listeners are attached outside the null check, so the views are always clickable even
        // when no data will ever load.
        binding.itemAvatar.setOnClickListener(this)
        binding.itemReport.setOnClickListener(this)
        binding.itemGiftWall.setOnClickListener(this)
        binding.itemNicknameEdit.setOnClickListener(this)
        binding.itemIdCopy.setOnClickListener(this)
        binding.itemGift.setOnClickListener(this)
        binding.itemFav.setOnClickListener(this)
        binding.itemHomepage.setOnClickListener(this)
        binding.itemSignIn.setOnClickListener(this)
        binding.itemChat.setOnClickListener(this)
    }

    /**
     * The value is assigned before super.onStart() so it is already in place when the base class's
     * start logic runs.
     */
    override fun onStart() {
        dimAmount = 0.0f
        super.onStart()
    }

    /**
     * Every branch reads the cached card data, and most branches dismiss the dialog once the
     * follow-up screen or request has been started.
     */
    override fun onClick(v: View) {
        // While no card has loaded, the let block is skipped and the click has no effect.
        mUserCardData?.let { data ->
            when (v.id) {
                R.id.item_avatar -> {
                    val naviavator = Intent(activity, HomepageActivity::class.java)
                    naviavator.putExtra("uid", mUid)
                    naviavator.putExtra("created_in", "room")
                    startActivity(naviavator)
                    dismiss()
                }

                // The report screen gets the "user" type, this card's uid and true; dismissal
                // happens even if the activity is already gone.
                R.id.item_report -> {
                    activity?.let { ContactUsActivity.startIntent(it, "user", mUid, true) }
                    dismiss()
                }

                // The gift wall fragment gets the uid and the loaded nickname as arguments and is
                // shown on the host activity's fragment manager before this card closes.
                R.id.item_gift_wall -> {
                    val wallDialogFragment = GiftWallDialogFragment()
                    val giftWallBundle = Bundle()
                    giftWallBundle.putLong("uid", mUid)
                    giftWallBundle.putString("name", data.nickname)
                    wallDialogFragment.setArguments(giftWallBundle)
                    activity?.supportFragmentManager?.let { wallDialogFragment.show(it, "GiftWallDialogFragment") }
                    dismiss()
                }

                // The remark dialog is shown first and this card is dismissed right after, so the
                // remark dialog lives on its own.
                R.id.item_nickname_edit -> {
                    showRemarks()
                    dismiss()
                }

                R.id.item_id_copy -> {
                    // The clipboard gets the uid as a plain decimal string, for example uid 10086
                    // is copied as "10086".
                    val cm = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText(null, mUid.toString())
                    cm.setPrimaryClip(clipData)
                    ToastUtils.getInstance().showToast(resources.getString(R.string.invite_copy_code_tips))
                    dismiss()
                }

                R.id.item_gift -> {
                    // Both nickname and avatar are force-unwrapped, and the gift picker only opens
                    // when the host is an AvChatViewActivity.
                    showGiftView(mUid, data.nickname!!, data.avatar!!)
                    dismiss()
                }

                // The self check returns before dismiss(), so tapping favourite on your own card
                // leaves the dialog open with a toast.
                R.id.item_fav -> {
                    if (PreferenceManager.getInstance().userId == mUid) { // Cannot fav self
                        ToastUtils.getInstance().showToast(activity, resources.getString(R.string.do_fav_tips))
                        return
                    }

                    // The request chosen follows the is_fav value from the last load, so a follow
                    // on an unfavourited user sends the create request and the reverse sends the
                    // delete.
                    if (data.is_fav) {
                        doCancelFav()
                    } else {
                        doFav()
                    }
                    dismiss()
                }

                R.id.item_homepage -> {
                    val naviHomepage = Intent(activity, HomepageActivity::class.java)
                    naviHomepage.putExtra("uid", mUid)
                    naviHomepage.putExtra("created_in", "room")
                    startActivity(naviHomepage)
                    dismiss()
                }

                // The dialog is not dismissed here, because initSign closes it only after a
                // successful check-in.
                R.id.item_sign_in -> {
                    // The confirm button starts the sign-in with five empty strings, which is the
                    // first attempt without any captcha result.
                    PopConfirmView.getInstance().setTitle("签到").setTips(data.check_in_tips).setText("是否给Ta签到？")
                        .setYesClickListener { initSign("", "", "", "", "") }.show(activity)
                }

                R.id.item_chat -> {
                    // Chatting with yourself shows a toast and returns without closing the card.
                    if (mUid == PreferenceManager.getInstance().userId) {
                        ToastUtils.getInstance().showToast(context, resources.getString(R.string.do_chat_tips))
                        return
                    }

                    // Opening the chat also requires a live, non-finishing activity; if that check
                    // fails the card simply stays open.
                    if (activity != null && !requireActivity().isFinishing && mUid != PreferenceManager.getInstance().userId) {
                        ChatViewHelper.startActivity(requireActivity(), mUid, data.nickname, data.avatar)
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Builds the card URL, sends it through the shared Volley queue and, on success, fills every
     * field of the card and updates the button states for whether the card belongs to the viewer.
     */
    private fun initData() {
        var url = ApiUtils.getApiUserPage("&name=card&uid=$mUid&from_track=user_card&created_in=${CreateInType.VIDEO_CHAT.value}&created_in_id=$mUid")

        // Coordinates are appended when either value is positive, for example latitude 31.2 and
        // longitude 0 still adds x=31.2&y=0.0, with x carrying latitude and y carrying longitude.
        if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0) {
            url = ApiUtils.getApiUserPage("&name=card&uid=$mUid&from_track=user_card&created_in=${CreateInType.VIDEO_CHAT.value}&created_in_id=$mUid&x=" + LocateHelper.LATITUDE + "&y=" + LocateHelper.LONGITUDE)
        }

        // The listener runs after the request completes, so it relies on the binding and resources
        // still being available at that time.
        val jsonObjectRequest = JsonObjectRequest(url, null, Response.Listener<JSONObject> { response ->
            try {
                // Binding only proceeds when decodeJson returns a non-null object, and a null
                // result leaves the card empty without any toast.
                val res = MySingleton.decodeJson(activity, response)
                if (res != null) {
                    // The parsed object replaces any earlier card data, which is how a reload
                    // after a remark change refreshes the cached data used by onClick.
                    mUserCardData = JSON.parseObject(res.toString(), UserCardData::class.java)
                    if (mUserCardData != null) {
                        val data = mUserCardData!!
                        OtherUtils.glideLoadCircleImage(data.avatar, binding.itemAvatar, activity)
                        OtherUtils.glideLoadRadiusImage(data.background, binding.layoutBg, activity, 8, true, true, false, false, R.drawable.grkp_moren_bg)

                        // A non-empty remark becomes the main name, with the real nickname shown
                        // in parentheses beside it; otherwise only the nickname is shown and the
                        // remark view keeps its layout visibility.
                        if (!TextUtils.isEmpty(data.remark_name)) {
                            binding.itemNickname.text = data.remark_name
                            binding.itemNicknameRemark.text = "(昵称:${data.nickname})"
                            binding.itemNicknameRemark.visibility = View.VISIBLE
                        } else {
                            binding.itemNickname.text = data.nickname
                        }

                        // The uid is formatted into the homepage_id string resource, not into a
                        // hard-coded pattern.
                        binding.itemId.text = String.format(resources.getString(R.string.homepage_id), mUid)

                        // The location line hides only when both city and distance are empty.
                        if (TextUtils.isEmpty(data.city) && TextUtils.isEmpty(data.distance_text)) {
                            binding.itemLocation.visibility = View.GONE
                        } else {
                            // City "Shanghai" with distance "2km" gives "Shanghai·2km", distance
                            // only gives "·2km", and city only gives "Shanghai".
                            binding.itemLocation.text = (if (TextUtils.isEmpty(data.city)) "" else data.city) + if (!TextUtils.isEmpty(data.distance_text)) "·" + data.distance_text else ""
                            binding.itemLocation.visibility = View.VISIBLE
                        }

                        binding.itemLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(data.live_level))
                        binding.itemLiveLevel.text = data.live_level.toString()
                        binding.itemLiveLevel.setStroke(ImageRes.getLiveLevelShadow(data.live_level))

                        binding.itemLevel.setBackgroundResource(ImageRes.getWealthLevel(data.wealth_level))
                        binding.itemLevel.text = data.wealth_level.toString()
                        binding.itemLevel.setStroke(ImageRes.getWealthLevelShadow(data.wealth_level))

                        // Gender 2 selects the female backgrounds and the main colour for the age
                        // text, and every other value, including 0, falls to the male styling.
                        if (data.gender == 2) {
                            binding.itemAge.setBackgroundResource(R.drawable.nv_bg)
                            binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
                            binding.itemAge.setTextColor(resources.getColor(R.color.mainColor))
                        } else {
                            binding.itemAge.setBackgroundResource(R.drawable.nan_bg)
                            binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
                            binding.itemAge.setTextColor(resources.getColor(R.color.boy_age_color))
                        }

                        // The noble level is 1-based, so level 3 shows imageNoble[2], and 0 or
                        // less hides the badge.
                        if (data.noble_level > 0) {
                            binding.itemNoble.setImageResource(ImageRes.imageNoble[data.noble_level - 1])
                            binding.itemNoble.visibility = View.VISIBLE
                        } else {
                            binding.itemNoble.visibility = View.GONE
                        }
                        // An empty club name hides all five club and protect views; otherwise
                        // exactly one of the two badge styles is shown.
                        if (!TextUtils.isEmpty(data.in_club_name)) {
                            // A positive ward value switches to the protect badge, with image
                            // protectBg[ward - 1] and text "level name", for example ward 2 with
                            // level "5" and name "Fans" shows protectBg[1] and "5 Fans".
                            if (data.in_club_ward > 0) {
                                binding.itemClubBg.visibility = View.GONE
                                binding.itemClubLevel.visibility = View.GONE
                                binding.itemClubName.visibility = View.GONE
                                binding.itemProtect.visibility = View.VISIBLE
                                binding.itemProtectText.visibility = View.VISIBLE
                                binding.itemProtect.setImageResource(ImageRes.protectBg[data.in_club_ward - 1])
                                binding.itemProtectText.text = data.in_club_level + " " + data.in_club_name
                            } else {
                                binding.itemProtect.visibility = View.GONE
                                binding.itemProtectText.visibility = View.GONE
                                binding.itemClubBg.visibility = View.VISIBLE
                                binding.itemClubLevel.visibility = View.VISIBLE
                                binding.itemClubName.visibility = View.VISIBLE
                                // in_club_level is a string here and is parsed with toInt() to
                                // pick the background and text colour, and a parse failure falls
                                // into the catch below.
                                binding.itemClubBg.setImageResource(ImageRes.getClubBg(data.in_club_level.toInt()))
                                binding.itemClubLevel.text = data.in_club_level
                                binding.itemClubLevel.setTextColor(ImageRes.getClubTextColor(data.in_club_level.toInt()))
                                binding.itemClubName.text = data.in_club_name
                            }
                        } else {
                            binding.itemClubBg.visibility = View.GONE
                            binding.itemClubLevel.visibility = View.GONE
                            binding.itemClubName.visibility = View.GONE
                            binding.itemProtect.visibility = View.GONE
                            binding.itemProtectText.visibility = View.GONE
                        }

                        binding.itemAge.text = data.age
                        binding.itemStarSign.text = data.star_sign
                        binding.itemStarSign.visibility = if (TextUtils.isEmpty(data.star_sign)) View.GONE else View.VISIBLE

                        // Height and weight get their unit suffix only when present, and the
                        // visibility line that follows hides the view when the value is empty.
                        if (!TextUtils.isEmpty(data.height)) {
                            binding.itemHeight.text = data.height + "cm"
                        }
                        binding.itemHeight.visibility = if (TextUtils.isEmpty(data.height)) View.GONE else View.VISIBLE

                        if (!TextUtils.isEmpty(data.weight)) {
                            binding.itemWeight.text = data.weight + "kg"
                        }
                        binding.itemWeight.visibility = if (TextUtils.isEmpty(data.weight)) View.GONE else View.VISIBLE

                        binding.itemJob.text = data.job
                        binding.itemJob.visibility = if (TextUtils.isEmpty(data.job)) View.GONE else View.VISIBLE
                        binding.itemSign.text = data.sign
                        binding.itemSign.visibility = if (TextUtils.isEmpty(data.sign)) View.GONE else View.VISIBLE

                        // Only the exact string "1" shows the sign-in button, and any other value
                        // or null hides it.
                        if (TextUtils.equals("1", data.room_show_check_in)) {
                            binding.itemSignIn.visibility = View.VISIBLE
                        } else {
                            binding.itemSignIn.visibility = View.GONE
                        }

                        // Sets the favourite button's look from the loaded is_fav flag, and
                        // onClick later reads the same flag to choose between follow and unfollow.
                        setFavState(data.is_fav)

                        // On your own card, report and remark editing are hidden, which matches
                        // the self checks in onClick.
                        if (mUid == PreferenceManager.getInstance().userId) {
                            binding.itemReport.visibility = View.GONE
                            binding.itemNicknameEdit.visibility = View.GONE
                        } else {
                            binding.itemReport.visibility = View.VISIBLE
                            binding.itemNicknameEdit.visibility = View.VISIBLE
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception while parsing or binding, such as a bad club level or a noble
                // index outside the image table, ends up here and shows the generic load-failure
                // toast.
                e.printStackTrace()
                ToastUtils.getInstance().showToast(MyApplication.applicationContext, "资料加载失败，请稍后重试")
            }
        }, Response.ErrorListener {
            // A network or HTTP error shows the same load-failure toast as a parse failure.
            ToastUtils.getInstance().showToast(MyApplication.applicationContext, "资料加载失败，请稍后重试")
        })
        // Every request in this class uses these same retry arguments before it is added to the
        // shared queue.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    // An empty appid means no captcha result is attached yet
    private fun initSign(appid: String, ticket: String, randstr: String, route: String, key: String) {
        // The check-in targets this card's uid.
        val params = "&id=$mUid"

        // The sm_id value is derived from the logged-in user's id and is sent with every check-in
        // attempt.
        val sm_id = MyApplication.getSMID(PreferenceManager.getInstance().userId.toString())
        // With a captcha result, the c_ parameters carry the appid, route, key, ticket and random
        // string; without one, only the id and sm_id are sent.
        val url = ApiUtils.getApiRoomCheckIn(if (!TextUtils.isEmpty(appid)) {
            "$params&c_id=$appid&c_route=$route&c_key=$key&c_ticket=$ticket&c_rand=$randstr&sm_id=$sm_id"
        } else {
            "$params&sm_id=$sm_id"
        })

        val jsonObjectRequest = JsonObjectRequest(url, null, Response.Listener<JSONObject> { response ->
            try {
                val res = MySingleton.decodeRealJson(activity, response)
                if (res != null) {
                    // A response counts as an error only when it has a status other than "ok" and
                    // also an err_code, so a response with no status field goes to the success
                    // branch.
                    if (res.has("status") && res.getString("status") != "ok" && res.has("err_code")) {
                        // need_captcha is matched without regard to case, and the details it needs
                        // come from err_msg_detail.
                        if ("need_captcha".equals(res.getString("err_code"), ignoreCase = true)) {
                            val objectDetail = res.getJSONObject("err_msg_detail")
                            val aid = objectDetail.getString("id")
                            val aroute = objectDetail.getString("route")
                            val akey = objectDetail.getString("key")
                            // When the captcha succeeds, initSign is called again with the
                            // captcha's appid, ticket and random string plus the route and key
                            // from this response, and that retry can itself ask for another
                            // captcha.
                            MySingleton.showTCaptchaDialog(context, aid, aroute, akey) { appid, ticket, randstr -> initSign(appid, ticket, randstr, aroute, akey) }
                        } else {
                            MySingleton.showErrorCode(context, res)
                        }
                    } else {
                        // The whole response is parsed into SignSuccessBean and shown in the room
                        // sign-in dialog.
                        val sign_success_bean = JSON.parseObject(res.toString(), SignSuccessBean::class.java)
                        RoomSignInDialog(activity, sign_success_bean).show()
                        // Only a successful check-in closes the card, so a cancelled captcha or an
                        // error code leaves it open.
                        dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener {
        })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    /**
     * Sends the unfollow request; room_id is filled with the same uid as to_uid and created_in_id.
     */
    private fun doCancelFav() {
        // Coordinates are added under the same either-positive rule as the card request.
        var url = ApiUtils.getApiUserFavDelete("&to_uid=$mUid&room_id=$mUid&created_in=${CreateInType.VIDEO_CHAT.value}&created_in_id=$mUid")

        if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0) {
            url = ApiUtils.getApiUserFavDelete("&to_uid=$mUid&room_id=$mUid&created_in=${CreateInType.VIDEO_CHAT.value}&created_in_id=$mUid&x=" + LocateHelper.LATITUDE + "&y=" + LocateHelper.LONGITUDE)
        }

        val request = JsonObjectRequest(url, null, Response.Listener<JSONObject> { response ->
            try {
                // Only a non-null decode updates the shared favourite status with false and shows
                // the cancel toast, and the button on this card is not redrawn because the dialog
                // has already been dismissed.
                if (MySingleton.decodeJson(MyApplication.applicationContext, response) != null) {
                    LiveDataUtil.updateFavAnchorStatus(false, mUid)
                    ToastUtils.getInstance().showToast(MyApplication.applicationContext, MyApplication.applicationContext.resources.getString(R.string.do_fav_tips_cancel), Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener {
        })

        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(request)
    }

    /**
     * Sends the follow request, which carries no room_id, unlike the unfollow request.
     */
    private fun doFav() {
        // Coordinates are added under the same either-positive rule as the card request.
        var url = ApiUtils.getApiUserFavCreate("&to_uid=$mUid&created_in=${CreateInType.VIDEO_CHAT.value}&created_in_id=$mUid")

        if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0) {
            url = ApiUtils.getApiUserFavCreate("&to_uid=$mUid&created_in=${CreateInType.VIDEO_CHAT.value}&created_in_id=$mUid&x=" + LocateHelper.LATITUDE + "&y=" + LocateHelper.LONGITUDE)
        }

        val request = JsonObjectRequest(url, null, Response.Listener<JSONObject> { response ->
            try {
                if (MySingleton.decodeJson(MyApplication.applicationContext, response) != null) {
                    LiveDataUtil.updateFavAnchorStatus(true, mUid)
                    ToastUtils.getInstance().showToast(MyApplication.applicationContext, MyApplication.applicationContext.resources.getString(R.string.do_fav_tips_ok), Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener {
        })

        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(request)
    }

    /**
     * The favourited state uses the rank_item_faved text and the _50 gradient, and the other state
     * uses index_label_first with the plain gradient.
     */
    private fun setFavState(isFav: Boolean) {
        if (isFav) {
            binding.itemFav.text = resources.getString(R.string.rank_item_faved)
            binding.itemFav.background = resources.getDrawable(R.drawable.btn_gradient_00cfd5_1dedf2_50, null)
        } else {
            binding.itemFav.text = resources.getString(R.string.index_label_first)
            binding.itemFav.background = resources.getDrawable(R.drawable.btn_gradient_00cfd5_1dedf2, null)
        }
    }

    /**
     * Starts the location helper only when a coordinate is still zero or negative, the host is a
     * BaseActivity, and permissionCheck with request code 3 returns true.
     */
    private fun initLocate() {
        val activity = activity
        // Both coordinates must be positive to skip this; for example latitude 31.2 with longitude
        // 0 still triggers a start.
        if ((LocateHelper.LONGITUDE <= 0 || LocateHelper.LATITUDE <= 0) && activity is BaseActivity) {
            if (activity.permissionCheck(MyApplication.locateHelper.permissionMustNeedManifest, 3)) {
                MyApplication.locateHelper.start()
            }
        }
    }

    /**
     * The gift picker is opened with an empty tag string and the target's uid, nickname and
     * avatar.
     */
    private fun showGiftView(uid: Long, nick_name: String, avator: String) {
        // On any host other than AvChatViewActivity this does nothing.
        if (activity is AvChatViewActivity) {
            activity?.let {
                AVChatGiftPickerDialogFragment().show(it, it.supportFragmentManager, "", uid, nick_name, avator)
            }
        }
    }

    /**
     * Opens the remark editor seeded with the current remark, or an empty string when there is
     * none or no card has loaded.
     */
    private fun showRemarks() {
        val remarkDialog = RemarkDialog()
        val remarkBundle = Bundle()
        // The uid goes along so the remark dialog knows whose remark it is editing.
        remarkBundle.putString("remark_name", mUserCardData?.remark_name ?: "")
        remarkBundle.putLong("uid", mUid)
        remarkDialog.setArguments(remarkBundle)
        activity?.supportFragmentManager?.let { remarkDialog.show(it, "RemarkDialog") }
        // The success listener is set after show(), and on success it reruns initData to fetch the
        // card again so the new remark is shown as the main name.
        remarkDialog.setOnRemarksSuccessListener { initData() }
    }
}
