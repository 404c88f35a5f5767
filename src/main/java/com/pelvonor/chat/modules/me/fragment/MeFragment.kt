/*
 * Shows the signed-in user's "me" page: a profile header, coin and money balances, level progress,
 * recent visitors and a long list of entries that each open another screen or dialog. Every resume
 * fetches the user page from the server with Volley, parses the JSON into MeData, keeps it in
 * mMeData and redraws the views in setData. onClick reads the same mMeData to decide some routes,
 * such as bank setup, phone binding and staff chat. So those routes depend on at least one fetch
 * having succeeded. The top bar fades in while the scroll view moves, and scrollTop or
 * smoothScrollTop let the host jump back to the top.
 */
package com.pelvonor.chat.modules.me.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.CheckUpdateVersionHelper
import com.pelvonor.chat.CreateInType
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.UserHelper
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.MeData
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomEggMachineDialog
import com.pelvonor.chat.modules.dynamic.activity.DynamicEditActivity
import com.pelvonor.chat.modules.fav.FansActivity
import com.pelvonor.chat.modules.fav.FavActivity
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.homepage.HomepageEffectDialog
import com.pelvonor.chat.modules.imagepicker.ImagePicker
import com.pelvonor.chat.modules.invite.InviteActivity
import com.pelvonor.chat.modules.invite.InviteUserActivity
import com.pelvonor.chat.modules.main.MainActivity
import com.pelvonor.chat.modules.me.AuthNameActivity
import com.pelvonor.chat.modules.me.BankActivity
import com.pelvonor.chat.modules.me.BlackListActivity
import com.pelvonor.chat.modules.me.BrokerActivity
import com.pelvonor.chat.modules.me.ContactUsActivity
import com.pelvonor.chat.modules.me.DressUpActivity
import com.pelvonor.chat.modules.me.EditInformationActivity
import com.pelvonor.chat.modules.me.ExchargeActivity
import com.pelvonor.chat.modules.me.MyClubActivity
import com.pelvonor.chat.modules.me.MyGameActivity
import com.pelvonor.chat.modules.me.MyGiftActivity
import com.pelvonor.chat.modules.me.MyLiveLevelActivity
import com.pelvonor.chat.modules.me.MyOrderActivity
import com.pelvonor.chat.modules.me.MyOrderAdressAdminActivity
import com.pelvonor.chat.modules.me.MyWealthLevelActivity
import com.pelvonor.chat.modules.me.PhoneBandActivity
import com.pelvonor.chat.modules.me.PhoneModifyBandActivity
import com.pelvonor.chat.modules.me.ProtectActivity
import com.pelvonor.chat.modules.me.RateActivity
import com.pelvonor.chat.modules.me.RechargeActivity
import com.pelvonor.chat.modules.me.SettingActivity
import com.pelvonor.chat.modules.me.VisitorActivity
import com.pelvonor.chat.modules.me.noble.NobleActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.MeFragmentBinding
import org.json.JSONObject

/**
 * The fragment listens for clicks on all its tappable views itself, so a single onClick dispatches
 * on the view id.
 */
class MeFragment : BaseKtFragment(), View.OnClickListener {
    companion object {
        private val TAG = "MeFragment"
    }

    /**
     * Holds the result of the last successful fetch; it stays null until then and is replaced on
     * each later resume, and onClick checks it before routes that need user state.
     */
    private var mMeData: MeData? = null
    /**
     * Status bar height in pixels, measured once in onActivityCreated; it sizes the top bar and is
     * also the scroll distance over which the top bar fades in.
     */
    private var mStatusBarHeight = 0
    /**
     * Makes the blocking loading popup appear only for the first fetch; later refreshes on resume
     * run silently.
     */
    private var isFirstLoad = true

    /**
     * Set in onCreateView; scrollTop and smoothScrollTop check isInitialized because the host may
     * call them before the view exists.
     */
    private lateinit var binding: MeFragmentBinding

    /**
     * Inflates without attaching to the container and hands the root to the base fragment's
     * addView before returning it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MeFragmentBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun lazyLoad() {}

    /**
     * Layout and listeners are set up here rather than in onCreateView, because the status bar
     * height is measured from the activity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mStatusBarHeight = OtherUtils.getStatusBarHeight(activity)
        val layoutParams = binding.topLayout.layoutParams as ConstraintLayout.LayoutParams
        // The top bar covers the status bar plus a 44dp strip. For example, a 72px status bar with
        // 44dp at 3x density gives 72 + 132 = 204px.
        layoutParams.height = mStatusBarHeight + OtherUtils.dpToPx(44)
        binding.topLayout.layoutParams = layoutParams
        // The guideline sits just under the status bar, so views constrained to it start below the
        // status bar.
        binding.guideline.setGuidelineBegin(mStatusBarHeight)
        binding.userFavCount.setOnClickListener(this)
        binding.userFansCount.setOnClickListener(this)
        binding.userInviteCount.setOnClickListener(this)
        binding.userAvatarClick.setOnClickListener(this)
        binding.startLive.setOnClickListener(this)
        binding.myRoom.setOnClickListener(this)
        binding.recharge.setOnClickListener(this)
        binding.withdrawal.setOnClickListener(this)
        binding.dynamic.setOnClickListener(this)
        binding.homepage.setOnClickListener(this)
        binding.coinRecharge.setOnClickListener(this)
        binding.moneyWithdrawal.setOnClickListener(this)

        // These rows and header buttons all route through onClick. moneyWithdrawalAuth is not
        // registered here; setData attaches its listener only when show_withdraw is 2.
        binding.anchorPlitTitle.setOnClickListener(this)
        binding.inviteTitle.setOnClickListener(this)
        binding.bankTitle.setOnClickListener(this)
        binding.taskTitle.setOnClickListener(this)
        binding.levelTitle.setOnClickListener(this)
        binding.liveLevelTitle.setOnClickListener(this)
        binding.myNobleTitle.setOnClickListener(this)
        binding.myGiftTitle.setOnClickListener(this)
        binding.recentVisitorTitle.setOnClickListener(this)
        binding.bindPhoneTitle.setOnClickListener(this)
        binding.nameAuthenTitle.setOnClickListener(this)
        binding.contactThemTitle.setOnClickListener(this)
        binding.blackNameTitle.setOnClickListener(this)
        binding.versionTitle.setOnClickListener(this)
        binding.protectTitle.setOnClickListener(this)
        binding.gameTitle.setOnClickListener(this)
        binding.clubTitle.setOnClickListener(this)
        binding.topEdit.setOnClickListener(this)
        binding.topSetting.setOnClickListener(this)
        binding.roomPlitTitle.setOnClickListener(this)
        binding.eggClickLayout.setOnClickListener(this)
        binding.dressUpTitle.setOnClickListener(this)
        binding.myOrderTitle.setOnClickListener(this)
        binding.orderAddressTitle.setOnClickListener(this)
        binding.connectStaffTitle.setOnClickListener(this)
        binding.brokerClick.setOnClickListener(this)
        binding.settingHomepageEffect.setOnClickListener(this)

        // Fades the top bar in over the first mStatusBarHeight pixels of scrolling and shows the
        // nickname in it once the page has moved at all.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> //透明渐变
            val alpha: Float = 1f * scrollY / mStatusBarHeight
            if (0 <= alpha && alpha <= 1) {
                binding.topLayout.alpha = alpha
            } else {
                binding.topLayout.alpha = 1f
            }
            // At the very top the bar is made transparent through its background color while alpha
            // is reset to 1, so the bar's icons stay fully drawn over the header.
            if (scrollY == 0) { //完全透明
                binding.topLayout.setBackgroundColor(resources.getColor(R.color.transparent))
                binding.topNickname.visibility = View.INVISIBLE
                binding.topLayout.alpha = 1f
            } else {
                binding.topLayout.setBackgroundColor(resources.getColor(R.color.white))
                binding.topNickname.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Refetches the user page on every resume, so balances and counts edited in other screens show
     * when the user comes back. The banner is started here and stopped in onPause.
     */
    override fun onResume() {
        super.onResume()
        initData()
        binding.bannerLayout.startBanner()
        // The unread-message refresh runs only when the host is MainActivity; any other host skips
        // it.
        if (activity is MainActivity) {
            (activity as MainActivity).setMsgUnread()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.bannerLayout.stopBanner()
    }

    /**
     * Hides the shared loading popup so it is not left on screen, whether it came from the first
     * fetch or the version check.
     */
    override fun onStop() {
        super.onStop()
        PopLoading.getInstance().hide(activity)
    }

    /**
     * Builds a Volley GET for the user page and adds it to the shared queue. The response is
     * handled on the listener callback, not in this method.
     */
    private fun initData() {
        // The flag is cleared as soon as the popup is shown, so even a failed first load will not
        // show the popup again on later resumes.
        if (isFirstLoad) {
            PopLoading.getInstance().setText("加载中").show(activity)
            isFirstLoad = false
        }
        val url = ApiUtils.getApiUserPage("&name=my")
        val request = JsonObjectRequest(url, null, Response.Listener { response: JSONObject ->
            try {
                PopLoading.getInstance().hide(activity)
                // decodeJson returning null ends the handler without touching mMeData, so the
                // views keep whatever the previous fetch drew.
                val jsonObject = MySingleton.decodeJson(activity, response) ?: return@Listener
                // fastjson maps the payload onto MeData by field name. A parse failure lands in
                // the catch, so the screen keeps its old data instead of crashing.
                mMeData = JSON.parseObject(jsonObject.toString(), MeData::class.java)
                setData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { error: VolleyError? -> PopLoading.getInstance().hide(activity) })
        // The custom retry policy is set before the request is queued, since Volley reads it while
        // the request runs.
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        // If the queue is null, the request is dropped silently and the popup from the first load
        // stays until onStop.
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Copies the fetched data into the shared preference and coin stores, then redraws every part
     * of the page. Each flag switches a group of views between VISIBLE and GONE.
     */
    private fun setData() {
        if (mMeData != null) {
            // Nickname, avatar and coins are cached app-wide here, so other screens see the latest
            // values after this page loads.
            PreferenceManager.getInstance().userNickName = mMeData!!.nickname
            PreferenceManager.getInstance().userAvatar = mMeData!!.avatar
            UserHelper.setCoins(mMeData!!.coins)

            binding.userSign.text = mMeData!!.sign
            // Gender 2 gets the female styling; any other value, including 0 or unknown codes,
            // falls to the male styling.
            if (mMeData!!.gender == 2) { //女
                binding.userAge.setBackgroundResource(R.drawable.nv_bg)
                binding.userSex.setBackgroundResource(R.drawable.icon_grzy_nv)
                binding.userAge.setTextColor(resources.getColor(R.color.mainColor))
            } else { //男
                binding.userAge.setBackgroundResource(R.drawable.nan_bg)
                binding.userSex.setBackgroundResource(R.drawable.icon_grzy_nan)
                binding.userAge.setTextColor(resources.getColor(R.color.boy_age_color))
            }
            // show_withdraw picks the money section mode: 0 hides it entirely, 1 shows balance and
            // withdraw buttons, and 2 shows the balance with only the verify-identity entry. Any
            // other value leaves visibility as the last fetch set it.
            when (mMeData!!.show_withdraw) {
                0 -> {
                    binding.moneyImage.visibility = View.GONE
                    binding.moneyTitle.visibility = View.GONE
                    binding.money.visibility = View.GONE
                    binding.moneyWithdrawal.visibility = View.GONE
                    binding.moneyWithdrawalAuth.visibility = View.GONE
                    binding.withdrawal.visibility = View.GONE
                }
                1 -> {
                    binding.moneyImage.visibility = View.VISIBLE
                    binding.moneyTitle.visibility = View.VISIBLE
                    binding.money.visibility = View.VISIBLE
                    binding.moneyWithdrawal.visibility = View.VISIBLE
                    binding.moneyWithdrawalAuth.visibility = View.GONE
                    binding.withdrawal.visibility = View.VISIBLE
                }
                2 -> {
                    binding.moneyImage.visibility = View.VISIBLE
                    binding.moneyTitle.visibility = View.VISIBLE
                    binding.money.visibility = View.VISIBLE
                    binding.moneyWithdrawalAuth.visibility = View.VISIBLE
                    // The listener is attached only in this mode. onClick sends this id to the
                    // same identity-verification route as name_authen_title.
                    binding.moneyWithdrawalAuth.setOnClickListener(this)
                    binding.moneyWithdrawal.visibility = View.GONE
                    binding.withdrawal.visibility = View.GONE
                } else -> {
            }
            }
            // A null or empty ad list hides the banner; a non-empty list is handed to the banner
            // to build its pages.
            if (mMeData!!.my_ad == null || mMeData!!.my_ad.size == 0) {
                binding.bannerLayout.visibility = View.GONE
            } else {
                binding.bannerLayout.initView(mMeData!!.my_ad)
            }
            if (mMeData!!.is_broker == 1) {
                binding.brokerClick.visibility = View.VISIBLE
                binding.brokerImage.visibility = View.VISIBLE
                binding.brokerTitle.visibility = View.VISIBLE
                binding.brokerArrow.visibility = View.VISIBLE
            } else {
                binding.brokerClick.visibility = View.GONE
                binding.brokerImage.visibility = View.GONE
                binding.brokerTitle.visibility = View.GONE
                binding.brokerArrow.visibility = View.GONE
            }
            if (mMeData!!.is_ticket == 1) {
                binding.contactThemArrow.visibility = View.VISIBLE
                binding.contactThemTitle.visibility = View.VISIBLE
            } else {
                binding.contactThemArrow.visibility = View.GONE
                binding.contactThemTitle.visibility = View.GONE
            }
            // The staff-chat row shows only when staff_uid is non-empty and its numeric value is
            // not zero. For example, "0" hides the row and "10086" shows it.
            if (!TextUtils.isEmpty(mMeData!!.staff_uid) && mMeData!!.staff_uid.toLong() != 0L) {
                binding.connectStaffTitle.visibility = View.VISIBLE
                binding.connectStaffArrow.visibility = View.VISIBLE
            } else {
                binding.connectStaffTitle.visibility = View.GONE
                binding.connectStaffArrow.visibility = View.GONE
            }
            //砸金蛋入口按show_wheel字段显示
            binding.eggClickLayout.visibility = if (mMeData!!.show_wheel == 1) View.VISIBLE else View.GONE
            // Joins the optional city, height and weight, each skipped when empty. City "X",
            // height "170" and empty weight give "X 170cm ".
            binding.userIntro.text = (if (TextUtils.isEmpty(mMeData!!.city)) "" else "${mMeData!!.city} ") +
                    (if (TextUtils.isEmpty(mMeData!!.height)) "" else "${mMeData!!.height}cm ") +
                    (if (TextUtils.isEmpty(mMeData!!.weight)) "" else "${mMeData!!.weight}kg")
            binding.userAge.text = mMeData!!.age.toString()
            binding.topNickname.text = mMeData!!.nickname
            binding.userNickname.text = mMeData!!.nickname
            // The displayed ID comes from the locally stored user id, not from the response.
            binding.userId.text = String.format(resources.getString(R.string.homepage_id), PreferenceManager.getInstance().userId)
            binding.userFavCount.text = mMeData!!.fav_count
            binding.userFansCount.text = mMeData!!.follow_count
            binding.userInviteCount.text = mMeData!!.downline_count
            binding.coin.text = mMeData!!.coins.toString()
            binding.money.text = mMeData!!.money
            binding.anchorPlit.text = mMeData!!.rate_tips
            binding.invite.text = mMeData!!.partner_tips
            binding.task.text = mMeData!!.task_tips
            OtherUtils.glideLoadCircleImage(mMeData!!.avatar, binding.userAvatar, activity)
            val live_level = mMeData!!.live_level
            val wealth_level = mMeData!!.wealth_level
            binding.liveLevel.text = String.format(resources.getString(R.string.homepage_level), live_level)
            binding.level.text = String.format(resources.getString(R.string.homepage_level), wealth_level)
            // The same percentage drives both the label through the rate format and the progress
            // bar below.
            binding.levelCoin.text = String.format(resources.getString(R.string.rate), mMeData!!.next_wealth_level_percent)
            binding.liveLevelCoin.text = String.format(resources.getString(R.string.rate), mMeData!!.next_live_level_percent)
            // The percentage is converted to Double and then truncated for the progress bar, so
            // 45.8 shows as 45.
            val percent: Double = mMeData!!.next_wealth_level_percent.toDouble()
            binding.levelProgress.progress = percent.toInt()
            val livePercent: Double = mMeData!!.next_live_level_percent.toDouble()
            binding.liveLevelProgress.progress = livePercent.toInt()
            val viewNew = mMeData!!.view_new
            if (viewNew != null) {
                // A zero count leaves the label empty; otherwise it shows with a plus sign, so 5
                // becomes "+5".
                binding.recentVisitor.text = if (viewNew.count == 0) "" else "+" + viewNew.count
                // Up to three visitor avatars are shown in order, and slots beyond the list size
                // are hidden. A two-entry list fills slots 1 and 2 and hides slot 3. A null list
                // leaves all three slots as they were.
                if (viewNew.view_list != null) {
                    if (viewNew.view_list.size >= 1) {
                        OtherUtils.glideLoadCircleImage(viewNew.view_list[0].avatar, binding.recentVisitor1, activity)
                        binding.recentVisitor1.visibility = View.VISIBLE
                    } else {
                        binding.recentVisitor1.visibility = View.GONE
                    }
                    if (viewNew.view_list.size >= 2) {
                        OtherUtils.glideLoadCircleImage(viewNew.view_list[1].avatar, binding.recentVisitor2, activity)
                        binding.recentVisitor2.visibility = View.VISIBLE
                    } else {
                        binding.recentVisitor2.visibility = View.GONE
                    }
                    if (viewNew.view_list.size >= 3) {
                        OtherUtils.glideLoadCircleImage(viewNew.view_list[2].avatar, binding.recentVisitor3, activity)
                        binding.recentVisitor3.visibility = View.VISIBLE
                    } else {
                        binding.recentVisitor3.visibility = View.GONE
                    }
                }
            }
            // A flag of 0 shows the "not done" text in the main color, and any other value shows
            // the "done" text in grey. The bank and identity rows below use the same scheme.
            binding.bindPhoneReceive.text = resources.getString(if (mMeData!!.has_phone == 0) R.string.no_bind else R.string.has_bind)
            binding.bindPhoneReceive.setTextColor(resources.getColor(if (mMeData!!.has_phone == 0) R.color.mainColor else R.color.black20))
            binding.nameAuthen.text = mMeData!!.auth_tips
            binding.nameAuthenReceive.text = resources.getString(if (mMeData!!.is_auth == 0) R.string.no_auth else R.string.has_auth)
            binding.nameAuthenReceive.setTextColor(resources.getColor(if (mMeData!!.is_auth == 0) R.color.mainColor else R.color.black20))
            binding.bank.text = mMeData!!.bank_tips
            binding.bankReceive.text = resources.getString(if (mMeData!!.has_bank == 0) R.string.no_setting else R.string.has_setting)
            binding.bankReceive.setTextColor(resources.getColor(if (mMeData!!.has_bank == 0) R.color.mainColor else R.color.black20))
            // The version label comes from the installed app, not from the response.
            binding.versionReceive.text = OtherUtils.getVersionName(activity)
        }
    }

    /**
     * Routes each tap by view id. Most ids open an activity, some check mMeData or room state
     * first, and two open dialogs in the child fragment manager.
     */
    override fun onClick(view: View) {
        // The fast-double-click guard applies only when the host is not a BaseActivity. Under a
        // BaseActivity every tap goes through.
        if (!(activity is BaseActivity)) {
            if (OtherUtils.isFastDoubleClick()) return
        }
        when (view.id) {
            R.id.user_fav_count -> startActivity(Intent(activity, FavActivity::class.java))
            R.id.user_fans_count -> startActivity(Intent(activity, FansActivity::class.java))
            R.id.user_invite_count -> startActivity(Intent(activity, InviteUserActivity::class.java))
            R.id.user_avatar_click -> {
                val intent = Intent(activity, HomepageActivity::class.java)
                intent.putExtra("uid", PreferenceManager.getInstance().userId)
                startActivity(intent)
            }
            R.id.start_live -> {
                // The live room starts only if the push-permission check passes for the host
                // activity.
                if (RoomController.checkPushPermissions(activity as BaseActivity?)) {
                    RoomController.getInstance().startLiveRoom(activity)
                }
            }
            R.id.my_room -> RoomController.getInstance().startVoiceRoom(activity)
            R.id.recharge -> {
                val intentRecharge = Intent(activity, RechargeActivity::class.java)
                intentRecharge.putExtra("from", CreateInType.MAIN.value)
                startActivity(intentRecharge)
            }

            // Both withdrawal buttons open the same screen; which of them is visible depends on
            // show_withdraw.
            R.id.withdrawal,
            R.id.money_withdrawal ->
                //提现
                startActivity(Intent(context, ExchargeActivity::class.java))

            // The picker's callback gets its own context, cast to AppCompatActivity. The edit
            // screen is started for a result from that activity, so the result goes to the
            // activity, not to this fragment.
            R.id.dynamic -> ImagePicker.getInstance().pickMultiFilter(activity) { context, _ ->
                val activity = context as AppCompatActivity
                val intent = Intent(context, DynamicEditActivity::class.java)
                intent.putExtra("has_img", true)
                activity.startActivityForResult(intent, DynamicEditActivity.REQUEST_CODE)
            }
            R.id.homepage -> {
                val intent = Intent(activity, HomepageActivity::class.java)
                intent.putExtra("uid", PreferenceManager.getInstance().userId)
                startActivity(intent)
            }
            R.id.coin_recharge -> {
                val intentRecharge = Intent(activity, RechargeActivity::class.java)
                intentRecharge.putExtra("from", CreateInType.MAIN.value)
                startActivity(intentRecharge)
            }
            // The rate screen is opened with index 1 here and with index 2 from room_plit_title.
            // task_title opens it without an index.
            R.id.anchor_plit_title -> { //主播分成
                val anchorPlitIntent = Intent(context, RateActivity::class.java)
                anchorPlitIntent.putExtra("index", 1)
                startActivity(anchorPlitIntent)
            }

            R.id.invite_title -> startActivity(Intent(context, InviteActivity::class.java))

            R.id.bank_title -> { //设置提现账号
                // The bank screen needs is_auth == 1. When the data has not loaded yet, the same
                // prompt to verify identity is shown.
                if (mMeData != null && mMeData!!.is_auth == 1) {
                    startActivity(Intent(context, BankActivity::class.java))
                } else {
                    ToastUtils.getInstance().showToast("请先实名认证！")
                }
            }
            R.id.task_title -> startActivity(Intent(context, RateActivity::class.java))
            R.id.level_title -> //财富等级
                startActivity(Intent(context, MyWealthLevelActivity::class.java))

            R.id.live_level_title -> //直播等级
                startActivity(Intent(context, MyLiveLevelActivity::class.java))

            R.id.my_noble_title -> //贵族centre
                startActivity(Intent(context, NobleActivity::class.java))

            R.id.dress_up_title -> //装扮center
                startActivity(Intent(context, DressUpActivity::class.java))

            R.id.my_gift_title -> //我的礼物
                startActivity(Intent(context, MyGiftActivity::class.java))

            R.id.recent_visitor_title -> //最近访客
                startActivity(Intent(context, VisitorActivity::class.java))

            R.id.bind_phone_title -> { //是否绑定手机号
                // Before any fetch succeeds this tap does nothing; after one, has_phone 1 opens
                // the change-phone screen and any other value opens binding.
                if (mMeData != null) {
                    if (mMeData!!.has_phone == 1) {
                        startActivity(Intent(context, PhoneModifyBandActivity::class.java))
                    } else {
                        startActivity(Intent(context, PhoneBandActivity::class.java))
                    }
                }
            }
            // Verification is blocked while a room is live, with a prompt. While an audio or video
            // chat is busy the tap is ignored without a message.
            R.id.name_authen_title, R.id.money_withdrawal_auth -> { //实名认证
                //房间在直播
                if (RoomController.getInstance().isLiving) {
                    ToastUtils.getInstance().showToast("请先结束房间！")
                } else if (!AvChatViewController.get().isAvBusy()) {
                    startActivity(Intent(context, AuthNameActivity::class.java))
                }
            }
            R.id.contact_them_title -> { //联系我们
                context?.let { ContactUsActivity.startIntent(it, "my", 0L, false) }
            }
            R.id.black_name_title -> startActivity(Intent(context, BlackListActivity::class.java))
            R.id.version_title -> { //版本检测
                // The loading popup is shown before the manual update check starts; onStop hides
                // it if it is still showing.
                PopLoading.getInstance().setText(getString(R.string.check_tips)).show(activity)
                CheckUpdateVersionHelper.checkUpdateManual(activity)
            }
            R.id.protect_title -> startActivity(Intent(context, ProtectActivity::class.java))
            R.id.game_title -> startActivity(Intent(context, MyGameActivity::class.java))
            R.id.club_title -> startActivity(Intent(context, MyClubActivity::class.java))
            R.id.top_edit -> //编辑个人信息
                startActivity(Intent(context, EditInformationActivity::class.java))

            R.id.top_setting -> //设置
                startActivity(Intent(context, SettingActivity::class.java))

            R.id.room_plit_title -> {  //房间礼物分成
                val giftRoomIntent = Intent(context, RateActivity::class.java)
                giftRoomIntent.putExtra("index", 2)
                startActivity(giftRoomIntent)
            }
            R.id.egg_click_layout -> {
                val dialog = RoomEggMachineDialog()
                dialog.show(childFragmentManager, "RoomEggMachineDialog")
            }

            // Opens a chat with the staff uid parsed as a Long, with empty extra strings. Nothing
            // happens until data has loaded or when the uid is empty.
            R.id.connect_staff_title -> if (mMeData != null) {
                if (!TextUtils.isEmpty(mMeData!!.staff_uid)) {
                    val uid = mMeData!!.staff_uid
                    ChatViewHelper.startActivity(activity, uid.toLong(), "", "")
                }
            }

            R.id.broker_click -> startActivity(Intent(context, BrokerActivity::class.java))
            R.id.order_address_title -> startActivity(Intent(context, MyOrderAdressAdminActivity::class.java))
            R.id.my_order_title -> startActivity(Intent(context, MyOrderActivity::class.java))
            R.id.setting_homepage_effect -> {
                val dialog = HomepageEffectDialog()
                dialog.show(childFragmentManager, "HomepageEffectDialog")
            }
        }
    }

    /**
     * Posted so it runs after pending layout. fling(0) replaces any running fling, so the jump to
     * the top is not carried away by momentum.
     */
    fun scrollTop() {
        if (::binding.isInitialized) {
            binding.scrollView.post {
                binding.scrollView.fling(0)
                binding.scrollView.scrollTo(0, 0)
            }
        }
    }

    /**
     * Same as scrollTop but animates to the top; the zero-velocity fling still comes first, so an
     * ongoing fling does not fight the smooth scroll.
     */
    fun smoothScrollTop() {
        if (::binding.isInitialized) {
            binding.scrollView.post {
                binding.scrollView.fling(0)
                binding.scrollView.smoothScrollTo(0, 0)
            }
        }
    }
}
