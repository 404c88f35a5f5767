/*
 * Shows a bottom-anchored gift panel for a chat room that hosts a GiftPickerView, loads its tab
 * menu, coin balance and per-tab item lists over HTTP, and animates gifts that were sent. onCreate
 * starts the menu request, which runs only when no menu is cached in PreferenceManager.
 * onCreateView builds the binding, routes effect-button actions to the current tab and registers
 * the picker with RoomGiftsManager. show() records the target user and one-shot wish/bag flags,
 * then either adds the fragment or re-shows the hidden dialog and refreshes coins, lists and tab.
 * hideGiftDialog only hides the window, so the view and binding survive until onPause dismisses
 * the fragment.
 */
package com.pelvonor.chat.modules.chatroom.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.plattysoft.leonids.ParticleSystem
import com.pelvonor.chat.CreateInType
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.UserHelper
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.GiftEffectButton
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.DressUpStoreData
import com.pelvonor.chat.model.GiftListBean
import com.pelvonor.chat.model.UserStartData.MenuConfigBean.GiftMenuBean
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool
import com.pelvonor.chat.modules.room.fragments.LiveRoomFragment
import com.pelvonor.chat.modules.room.fragments.VoiceRoomFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter
import com.pelvonor.chat.modules.room.presenters.LiveRoomPresenter
import com.pelvonor.chat.modules.room.presenters.VoiceRoomPresenter
import com.pelvonor.chat.modules.session.gift.GiftFragment
import com.pelvonor.chat.modules.session.gift.GiftPickerView
import com.pelvonor.chat.modules.session.gift.avatar.AvatarFragment
import com.pelvonor.chat.modules.session.gift.bag.BagFragment
import com.pelvonor.chat.modules.session.gift.fire.GiftFireFragment
import com.pelvonor.chat.modules.session.gift.wish.GiftWishFragment
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomGiftPopwindowBinding
import org.json.JSONObject

/**
 * Uses two open paths: the first show adds the fragment through the FragmentManager, while later
 * shows on a still-added instance reuse the existing dialog and binding and refresh them.
 */
class GiftPickerDialogFragment : DialogFragment() {

    /**
     * One-shot flags set by show(); each is reset to false once consumed, either when the wish or
     * bag tab is opened or when the menu request and pager build use it.
     */
    private var needShowWish = false
    private var needShowBag = false
    /**
     * Tab index saved by recordLastPage and restored by giftShow through showLastPage when the
     * view is created.
     */
    private var mLastPage = 0
    /**
     * A value of 0 means no target user; show() only replaces the target when given a non-zero
     * uid, and onDestroyView resets it to 0 outside voice rooms.
     */
    private var uid: Long = 0
    private var nickName: String? = null
    private var avatar: String? = null
    /**
     * Only read in sendToHostAnimation; while it is 0, the status bar height is subtracted from
     * the button's y position.
     */
    private var mStatusHeight = 0
    private lateinit var binding: RoomGiftPopwindowBinding
    private var isSendCombGift = false
    /**
     * Stays -1 until onCreateView measures the picker, so getDialogHeight returns -1 before the
     * view exists.
     */
    private var dialogHeight = -1

    fun getDialogHeight(): Int {
        return dialogHeight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which happens after onCreate, or the
        // dialog would use the default theme.
        setStyle(STYLE_NORMAL, R.style.gift_dialog_fragment)
        // Runs before the binding exists, so a reply that arrives before onCreateView only caches
        // the menu and skips building the pager.
        initGiftData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val mLayoutInflater = LayoutInflater.from(activity)

        // Inflated without a parent because the DialogFragment puts the root view into its own
        // dialog window.
        binding = RoomGiftPopwindowBinding.inflate(mLayoutInflater, null, false)
        binding.giftPickView.setRoomPresenter(this)
        // Measuring with UNSPECIFIED specs gives the picker's natural height, which is stored in
        // dialogHeight.
        binding.giftPickView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        dialogHeight = binding.giftPickView.measuredHeight

        // Actions go only to the four tab fragment types checked here; any other current fragment,
        // such as an AvatarFragment, ignores them.
        binding.giftEffectButton.setActionListener { action: Int ->
            val currentFragment = binding.giftPickView.getCurrentFragment()
            if (currentFragment is GiftFragment) {
                currentFragment.setGiftAction(action)
            } else if (currentFragment is BagFragment) {
                currentFragment.setGiftAction(action)
            } else if (currentFragment is GiftFireFragment) {
                currentFragment.setGiftAction(action)
            } else if (currentFragment is GiftWishFragment) {
                currentFragment.setGiftAction(action)
            }
        }
        // Registers this picker with RoomGiftsManager and fills it with the current target and
        // saved page.
        giftShow()
        return binding.root
    }

    override fun onStart() {
        val dialog = dialog
        // Window attributes are set before super.onStart so the dialog opens at the bottom, full
        // width, with the computed height already applied.
        if (dialog != null && context != null && dialog.window != null) {
            val window = dialog.window
            val layoutParams = window!!.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = getViewHeight()
            window.attributes = layoutParams
        }

        super.onStart()
        // A first back press hides the panel, and returning true consumes the key so the default
        // cancel does not dismiss the fragment; key repeats return false.
        this.dialog!!.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                hideGiftDialog()
                return@setOnKeyListener true
            }
            false
        }
    }

    /**
     * Fragment高度
     */
    private fun getViewHeight(): Int {
        // Tries sources in order: on Samsung devices the display height minus the status bar
        // (unless needBlackLayout), otherwise the room fragment's viewHeight once its activity is
        // created; if the result is still 0, it falls back to the screen height minus the status
        // bar, e.g. 2400 - 80 = 2320.
        var height = 0

        if (OtherUtils.isSamsung()) {
            val windowManager = requireContext().getSystemService(
                Context.WINDOW_SERVICE
            ) as WindowManager
            val outMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(outMetrics)
            height = outMetrics.heightPixels
            if (!OtherUtils.needBlackLayout(context)) {
                height -= OtherUtils.getStatusBarHeight(context)
            }
        } else if (aRoomPresenter != null) {
            if (aRoomPresenter is LiveRoomPresenter) {
                val liveRoomFragment: LiveRoomFragment? = liveRoomFragment
                if (liveRoomFragment != null && liveRoomFragment.onActivityCreated) {
                    height = liveRoomFragment.viewHeight
                }
            } else if (aRoomPresenter is VoiceRoomPresenter) {
                val voiceRoomFragment: VoiceRoomFragment? = voiceRoomFragment
                if (voiceRoomFragment != null && voiceRoomFragment.onActivityCreated) {
                    height = voiceRoomFragment.viewHeight
                }
            }
        }
        if (height == 0) {
            height = OtherUtils.getScreenHeight(context) - OtherUtils.getStatusBarHeight(
                context
            )
        }
        return height
    }

    /**
     * These three getters read RoomController on every access, so they follow the current room and
     * return null when no room helper exists.
     */
    private val aRoomPresenter: ARoomPresenter?
        /**
         * 获取房间Presenter
         */
        get() = RoomController.getInstance().baseRoomHelper?.aRoomPresenter

    private val liveRoomFragment: LiveRoomFragment?
        /**
         * 获取直播间Fragment
         */
        get() = RoomController.getInstance().baseRoomHelper?.liveRoomFragment

    private val voiceRoomFragment: VoiceRoomFragment?
        /**
         * 获取语音房间Fragment
         */
        get() = RoomController.getInstance().baseRoomHelper?.voiceRoomFragment

    private fun giftShow() {
        if (::binding.isInitialized) {
            val roomGiftsManager = RoomGiftsManager.getInstance()
            // RoomGiftsManager keeps this picker view, so code that reaches the panel through the
            // manager updates this instance.
            roomGiftsManager.setGiftPickerView(binding.giftPickView)
            binding.giftPickView.show(uid, nickName, avatar)
            binding.giftPickView.showLastPage(mLastPage)
        }
    }

    /**
     * 设置是否正在连送礼物
     */
    fun setSendCombGift(sendCombGift: Boolean) {
        isSendCombGift = sendCombGift
    }

    /**
     * Emits a one-shot burst of 5 particles from the emitter view into particleParentView, with
     * the system capped at 50 particles that each live 800 ms and fade over the last 80 + 20 = 100
     * ms; it does nothing before the view exists.
     */
    fun launchAnimator() {
        if (::binding.isInitialized) {
            val system = ParticleSystem(
                binding.particleParentView, resources, 50,
                ImageRes.giftContinueImage, 800
            )
            system.setScaleRange(0.7f, 1.3f)
            system.setSpeedModuleAndAngleRange(0.1f, 0.5f, 180, 285)
            system.setAcceleration(0.0001f, 90)
            system.setRotationSpeedRange(90.0f, 180.0f)
            system.setFadeOut(80 + 20L, AccelerateInterpolator())
            system.oneShot(binding.emitter, 5, DecelerateInterpolator())
        }
    }

    /**
     * 发送动画至头顶
     */
    fun sendToHostAnimation(url: String?, number: Int) {
        // Returns silently when there is no room manager or room state.
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomInfo = roomManager.roomStateInfo ?: return
        // The animation runs only when the recipient GiftPickerView.to_uid matches the room id;
        // both are compared as strings.
        if (TextUtils.equals(roomInfo.id, GiftPickerView.to_uid.toString() + "")) {
            val fromLocation = binding.giftEffectButton.btnLocation
            var total_combo_num_dp = 40
            // Picks the flying icon size from the gift count, e.g. 30 gives 60dp and 300 gives
            // 80dp; counts of 0 or below land in the 50dp tier, and counts above 999 keep the 40dp
            // default.
            if (number == 1) {
                total_combo_num_dp = 40
            } else if (number <= 10) {
                total_combo_num_dp = 50
            } else if (number <= 99) {
                total_combo_num_dp = 60
            } else if (number <= 252) {
                total_combo_num_dp = 70
            } else if (number <= 520) {
                total_combo_num_dp = 80
            } else if (number <= 999) {
                total_combo_num_dp = 90
            }

            val fW: Int = OtherUtils.dpToPx(total_combo_num_dp)
            val fH: Int = OtherUtils.dpToPx(total_combo_num_dp)
            // The start point is the effect button's btnLocation, with the status bar height
            // removed from y while mStatusHeight is 0.
            val fromX = fromLocation[0]
            val fromY =
                if (mStatusHeight == 0) fromLocation[1] - ScreenUtil.getStatusBarHeight(context) else fromLocation[1]
            // Subtracting half the icon size puts the icon's centre, not its corner, at the point
            // (27dp, 30dp) inside giftAnimation.
            val toX = OtherUtils.dpToPx(27) - fW / 2
            val toY = OtherUtils.dpToPx(30) - fH / 2
            val viewParent: ViewGroup = binding.giftAnimation
            // url is force-unwrapped, so a null url throws here.
            addNewGiftAnimate(viewParent, url!!, fW, fH, fromX, fromY, toX, toY, activity)
        }
    }

    private fun addNewGiftAnimate(
        viewParent: ViewGroup,
        url: String,
        fW: Int,
        fH: Int,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int,
        context: Activity?
    ) {
        // Glide needs a live Activity; without one, nothing is loaded or animated.
        if (context == null) return  // 没有 Activity 时不加载
        OtherUtils.glideLoadImage(
            url, context,
            object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    // 检查 Activity 状态
                    if (context.isFinishing) {
                        return  // 如果 Activity 正在结束，直接返回
                    }

                    val imageView = AppCompatImageView(context)
                    imageView.setImageBitmap(resource)
                    // Each call adds its own ImageView at fW x fH, so rapid sends animate several
                    // icons at once.
                    viewParent.addView(imageView, ViewGroup.LayoutParams(fW, fH))

                    val animatorSet = AnimatorSet()
                    // Removing the view when the set ends keeps giftAnimation from filling with
                    // finished icons.
                    animatorSet.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            viewParent.removeView(imageView)
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    })

                    // Animates the x and y properties together along the curve from animatePath,
                    // with its control point fixed at (200dp, 150dp).
                    val objectAnimator1 = ObjectAnimator.ofFloat(
                        imageView, "x", "y", animatePath(
                            fromX.toFloat(), fromY.toFloat(),
                            OtherUtils.dpToPx(200).toFloat(), OtherUtils.dpToPx(150).toFloat(),
                            toX.toFloat(), toY.toFloat()
                        )
                    )
                    val objectAnimator2 =
                        ObjectAnimator.ofFloat(imageView, View.SCALE_X, 1f, 3f)
                    val objectAnimator3 =
                        ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 1f, 3f)
                    val objectAnimator4 = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f)

                    objectAnimator1.duration = 500
                    objectAnimator2.duration = 300
                    objectAnimator3.duration = 300
                    objectAnimator4.duration = 300

                    animatorSet.interpolator = DecelerateInterpolator()
                    // The icon flies along the path for 500 ms, then grows to 3x and fades to 0
                    // over 300 ms, about 800 ms in all; the set's decelerate interpolator applies
                    // to every child.
                    animatorSet.play(objectAnimator2)
                        .with(objectAnimator3)
                        .with(objectAnimator4)
                        .after(objectAnimator1)
                    animatorSet.start()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Builds a quadratic Bezier from (fromX, fromY) to (toX, toY) that bends toward (cX, cY)
     * without passing through it.
     */
    fun animatePath(
        fromX: Float, fromY: Float, cX: Float,
        cY: Float, toX: Float, toY: Float
    ): Path {
        val path = Path()
        path.moveTo(fromX, fromY) // used for first point
        path.quadTo(cX, cY, toX, toY)

        return path
    }

    /**
     * Clears the target to uid 0 with empty nickname and avatar.
     */
    fun init() {
        setData(0, "", "")
    }

    fun show(
        context: Context?, manager: FragmentManager?, tag: String?, uid: Long,
        nick_name: String?, avatar: String?, isWish: Boolean, isBag: Boolean
    ) {
        // A uid of 0 keeps the previous target, while the wish and bag flags are always
        // overwritten.
        if (uid != 0L) {
            this.uid = uid
            this.nickName = nick_name
            this.avatar = avatar
        }
        this.needShowWish = isWish
        this.needShowBag = isBag

        //直接使用 GiftPickerDialogFragment 初始化的值
        val roomGiftsManager = RoomGiftsManager.getInstance()
        val giftPickerView = roomGiftsManager.getGiftPickerView()
        if (giftPickerView == null && ::binding.isInitialized) {
            roomGiftsManager.setGiftPickerView(binding.giftPickView)
        }

        // The sound plays only when the key-press sound setting is on.
        if (PreferenceManager.getInstance().settingVoicePressKey) {
            RoomSoundPool.startSound(
                context,
                "bag_gift_music",
                0,
                R.raw.bag_gift_music,
                0.6f,
                null
            )
        }
        EventBusUtils.updateRankPkLocation(false)

        // On the first open, the wish flag is read by initGiftData in onCreate and the bag flag by
        // that request's reply when it builds the pager.
        if (!isAdded) {
            show(manager!!, tag)
        } else if (dialog != null && ::binding.isInitialized) {
            initCoins()
            binding.giftPickView.updateBagFragmentShowTime()
            dialog!!.show()
            // 没有礼物菜单缓存时重新获取
            if (TextUtils.isEmpty(PreferenceManager.getInstance().giftMenu)) {
                binding.giftPickView.initCoinsAndLevel()
                initGiftData()
            } else {
                // Reloads items only when the current gift, avatar or wish tab holds an empty
                // list; a wish tab that already has items only re-runs initWish.
                val currentItem = binding.giftPickView.getCurrentItem()
                val currentFragment = binding.giftPickView.getCurrentFragment()
                if (currentFragment is GiftFragment && currentItem != -1) {
                    if (currentFragment.getViewList() != null && currentFragment.getViewList().size == 0) {
                        getItemList()
                    }
                } else if (currentFragment is AvatarFragment && currentItem != -1) {
                    if (currentFragment.getViewList() != null && currentFragment.getViewList().size == 0) {
                        getItemList()
                    }
                } else if (currentFragment is GiftWishFragment && currentItem != -1) {
                    if (currentFragment.getViewList() != null && currentFragment.getViewList().size == 0) {
                        getItemList()
                    } else {
                        currentFragment.initWish()
                    }
                }
                // The wish request takes precedence; when both flags are set, only the wish tab is
                // opened and only its flag is cleared.
                if (needShowWish) {
                    binding.giftPickView.showWishFragment()
                    needShowWish = false
                } else if (needShowBag) {
                    binding.giftPickView.showBagFragment()
                    needShowBag = false
                }
            }
            // These calls reset per-open state, such as fire-gift selections and open popups, and
            // push the current target into the picker.
            binding.giftPickView.cleanFireGiftSelectList()
            binding.giftPickView.showBagRedPoint()
            binding.giftPickView.updateUserInfo(this.uid, this.nickName, this.avatar)
            binding.giftPickView.hideSendUserPopwin()
            binding.giftPickView.hideSendAllMic()
        }
    }

    fun setRestPKUserList() {
        if (::binding.isInitialized) binding.giftPickView.setRestPKUserList()
    }

    /**
     * Unlike show(), this always overwrites the target, including with uid 0.
     */
    fun setData(uid: Long, nick_name: String?, avator: String?) {
        this.uid = uid
        this.nickName = nick_name
        this.avatar = avator
    }

    /**
     * Every page change also hides and resets the combo send button.
     */
    fun recordLastPage(showpage: Int) {
        this.mLastPage = showpage
        resetEffectButton()
    }

    /**
     * 重置连送礼物按钮状态
     */
    private fun resetEffectButton() {
        if (::binding.isInitialized) {
            binding.giftEffectButton.rest()
            binding.giftEffectButton.visibility = View.GONE
        }
    }

    /**
     * This overload and the next call different picker methods, and both do nothing before the
     * view exists.
     */
    fun updateMycoins(coins: Long, updated_at: Long) {
        if (::binding.isInitialized) binding.giftPickView.updateMycoins(coins, updated_at)
    }

    fun updateMycoins(coins: Long) {
        if (::binding.isInitialized) binding.giftPickView.updateMyCoinsByShow(coins)
    }

    /**
     * Null until onCreateView has created the binding.
     */
    val giftPickerView: GiftPickerView?
        get() = if (::binding.isInitialized) binding.giftPickView else null

    val giftEffectButton: GiftEffectButton?
        get() = if (::binding.isInitialized) binding.giftEffectButton else null

    /**
     * 礼物面板隐藏
     */
    fun hideGiftDialog() {
        // Hiding leaves the fragment added, so the next show() takes the re-show path; the rank PK
        // location is updated here without the false argument that show() passes.
        if (dialog != null) {
            dialog!!.hide()
            EventBusUtils.updateRankPkLocation()
            // 重置连送提示语标记
            if (isSendCombGift) {
                PreferenceManager.getInstance().setLianSongTiShiYu(false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on pause removes the fragment, so the next show() adds it again and rebuilds
        // the view.
        this.dismiss()
    }

    val isDialogHide: Boolean
        get() {
            // Dialog.hide sets the decor view to GONE, so this reports true only for a hidden
            // panel and false when there is no window.
            if (dialog != null && dialog!!.window != null) {
                val decorView = dialog!!.window!!.decorView
                if (decorView.visibility == View.GONE) {
                    return true
                }
            }
            return false
        }

    /**
     * Requests the tab menu only when none is cached, and adds is_wish=1 when a wish open is
     * pending, which consumes that flag. The reply caches gift_menu even if it is empty, but
     * builds the pager and loads coins only for a non-empty menu with a ready binding. Failed
     * requests and parse errors leave the UI unchanged.
     */
    private fun initGiftData() {
        val menu = PreferenceManager.getInstance().giftMenu
        if (!TextUtils.isEmpty(menu)) return
        try {
            val sb = StringBuilder()
            sb.append("gift_menu")
                .append("&created_in=").append(CreateInType.ROOM.value)
                .append("&created_in_id=").append(RoomController.getInstance().roomManager.roomId)
            if (needShowWish) {
                sb.append("&is_wish=1")
                needShowWish = false
            }
            val url: String = ApiUtils.getApiUserInfo(sb.toString())
            val request = JsonObjectRequest(url, null, { response ->
                try {
                    val jsonObject: JSONObject? = MySingleton.decodeJson(
                        activity,
                        response
                    )
                    if (jsonObject != null) {
                        val giftMenu = jsonObject.getString("gift_menu")
                        PreferenceManager.getInstance().giftMenu = giftMenu
                        if (!TextUtils.isEmpty(giftMenu)) {
                            if (::binding.isInitialized) {
                                // Passes the pending bag flag to the pager build and then clears
                                // it, so the bag tab opens only for that one build.
                                binding.giftPickView.initViewPager(
                                    true,
                                    this.needShowBag
                                )
                                this.needShowBag = false
                                initCoins()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, { })
            request.setRetryPolicy(
                DefaultRetryPolicy(
                    5 * 1000, 3,
                    1.0f
                )
            )
            // If the shared queue is null, the request is never sent.
            MySingleton.requestQueue
                ?.add(request)
        } catch (e: Throwable) {
        }
    }

    fun getItemList() {
        getItemList(null)
    }

    /**
     * Loads items for the tab at currentItem, using that menu entry's type as both the API name
     * and the JSON key of the reply. For example, type avatar_frame_list parses into
     * DressUpStoreData for an AvatarFragment, and any other type parses into GiftListBean for
     * gift, fire or wish tabs.
     */
    fun getItemList(l: (() -> Unit)?) {
        if (::binding.isInitialized) {
            val currentItem = binding.giftPickView.getCurrentItem()

            val currentFragment = binding.giftPickView.getCurrentFragment()
            // -1 means the picker has no selected tab.
            if (currentItem == -1) return
            val menu = PreferenceManager.getInstance().giftMenu
            if (TextUtils.isEmpty(menu)) return

            // The cached menu is parsed again on each call, so the lookup follows the latest
            // cached menu.
            val bannerVo: GiftMenuBean? = JSON.parseObject(menu, GiftMenuBean::class.java)
            if (bannerVo != null) {
                val url: String = ApiUtils.getApiUserInfo(
                    bannerVo.menu[currentItem].type +
                            "&created_in=" + CreateInType.ROOM.value +
                            "&created_from=gift_panel" +
                            "&created_in_id=" + RoomController.getInstance().roomManager
                        .roomId
                )
                // currentFragment and currentItem are captured when the request is made. The result is
                // applied only if that same fragment is still added and visible, so a reply for a
                // page the user has left is dropped.
                val request = JsonObjectRequest(url, null, { response ->
                    try {
                        val jsonObject: JSONObject? = MySingleton.decodeJson(
                            activity,
                            response
                        )
                        if (jsonObject != null) {
                            if (TextUtils.equals(
                                    bannerVo.menu[currentItem].type,
                                    "avatar_frame_list"
                                )
                            ) {
                                val mGiftDressUpList = JSON.parseArray(
                                    jsonObject.getString(bannerVo.menu[currentItem].type),
                                    DressUpStoreData::class.java
                                )
                                if (mGiftDressUpList != null && ::binding.isInitialized && currentFragment is AvatarFragment) {
                                    if (currentItem != -1 && currentFragment.isAdded() && currentFragment.isFragmentVisible()) {
                                        // The callback runs only when the list is applied, just
                                        // before it is shown.
                                        l?.invoke()
                                        currentFragment.showGiftGridView(mGiftDressUpList)
                                    }
                                }
                            } else {
                                val mList = JSON.parseArray(
                                    jsonObject.getString(bannerVo.menu[currentItem].type),
                                    GiftListBean::class.java
                                )
                                // Gift-type lists are applied only when they are non-empty, while
                                // an empty avatar list is still passed to the AvatarFragment.
                                if (mList != null && !mList.isEmpty() && ::binding.isInitialized) {
                                    // 判断当前展示的是礼物、火力礼物还是心愿礼物列表
                                    if (currentFragment is GiftFragment) {
                                        if (currentItem != -1 && currentFragment.isAdded() && currentFragment.isFragmentVisible()) {
                                            l?.invoke()
                                            currentFragment.showGiftGridView(mList)
                                        }
                                    } else if (currentFragment is GiftFireFragment) {
                                        if (currentItem != -1 && currentFragment.isAdded() && currentFragment.isFragmentVisible()) {
                                            l?.invoke()
                                            currentFragment.showGiftGridView(mList)
                                        }
                                    } else if (currentFragment is GiftWishFragment) {
                                        if (currentItem != -1 && currentFragment.isAdded() && currentFragment.isFragmentVisible()) {
                                            l?.invoke()
                                            currentFragment.showGiftGridView(mList)
                                            // The wish tab also re-runs initWish after its grid is
                                            // filled.
                                            currentFragment.initWish()
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, { })

                request.setRetryPolicy(
                    DefaultRetryPolicy(
                        5 * 1000, 3,
                        1.0f
                    )
                )
                MySingleton.requestQueue
                    ?.add(request)
            }
        }
    }

    /**
     * Builds a combined request such as
     * "coins|gift_menu_red&value=gift,bag,&from_track=gift_card", which lists every menu type with
     * a trailing comma; without a cached menu, only "coins&from_track=gift_card" is sent.
     */
    private fun initCoins() {
        val sb = StringBuilder()
        val menu = PreferenceManager.getInstance().giftMenu

        sb.append("coins")

        var menuTypes = mutableListOf<String>()
        if (!TextUtils.isEmpty(menu)) {

            // If the cached menu fails to parse, the red-dot part is left out and menuTypes stays
            // empty, so no red dots are applied.
            runCatching {
                val bannerVo: GiftMenuBean? =
                    JSON.parseObject(menu, GiftMenuBean::class.java)

                bannerVo?.menu?.let { items ->
                    sb.append("|gift_menu_red&value=")
                    items.forEach {
                        menuTypes.add(it.type)
                        sb.append("${it.type},")
                    }
                }
            }

        }

        sb.append("&from_track=gift_card")

        val url: String = ApiUtils.getApiUserInfo(sb.toString())
        val request = JsonObjectRequest(
            url, null, { response ->
                try {
                    val jsonObject: JSONObject? = MySingleton.decodeJson(
                        activity,
                        response
                    )
                    // The balance is stored in UserHelper and shown in the picker; a reply without
                    // coins changes nothing, including red dots.
                    if (jsonObject != null && jsonObject.has("coins")) {
                        val coins = jsonObject.getLong("coins")
                        UserHelper.coins = coins
                        updateMycoins(coins)

                        if (jsonObject.has("gift_menu_red")) {
                            val jsonObject = jsonObject.getJSONObject("gift_menu_red")
                            val newMenu = mutableListOf<String>()
                            // Only types that were sent in the request and marked "1" in the reply
                            // get a red dot; nothing is called when none qualify.
                            menuTypes.forEach {
                                if (jsonObject.has(it)) {
                                    if (TextUtils.equals(jsonObject.getString(it), "1")) {
                                        newMenu.add(it)
                                    }
                                }
                            }
                            if (::binding.isInitialized)
                                if (newMenu.isNotEmpty())
                                    binding.giftPickView.updateNewGift(newMenu)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { })

        // Uses 0 as the second argument, where the menu and item requests use 3.
        request.setRetryPolicy(
            DefaultRetryPolicy(
                5 * 1000, 0,
                1.0f
            )
        )
        MySingleton.requestQueue
            ?.add(request)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val roomManager = RoomController.getInstance().roomManager
        if (roomManager != null) {
            // In non-voice rooms (compared without case) the target uid is cleared after the view
            // is destroyed, so a later show without a uid has no target there; nickname and avatar
            // are kept.
            if (!"voice".equals(roomManager.roomType, ignoreCase = true)) {
                this.uid = 0
            }
        }
        EventBusUtils.updateRankPkLocation()
    }
}
