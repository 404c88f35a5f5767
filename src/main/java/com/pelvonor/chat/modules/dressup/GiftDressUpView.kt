/*
 * A gift-picker panel for buying or gifting dress-up items inside a room. On construction it
 * inflates its layout and requests the user's coins and wealth level. `updateInfo` stores the
 * owning dialog, and `initViewPager` then builds one `AvatarFragment` page and one tab per menu
 * entry. `updateInfo` must run first, because the pager adapter needs the dialog's child fragment
 * manager. `sendAvatarGift` posts to the menu action of the current page, then feeds the response
 * into coin bookkeeping, PK scores, level progress, the room level and the local gift effect.
 */
package com.pelvonor.chat.modules.dressup

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.CreateInType
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.UserHelper
import com.pelvonor.chat.customview.CommonGiftPickerView
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.GiftData
import com.pelvonor.chat.model.UserLevelData
import com.pelvonor.chat.model.UserStartData
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.model.GiftModel
import com.pelvonor.chat.modules.chatroom.model.chatEntity.GiftChatEntity
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomRechargeDialog
import com.pelvonor.chat.modules.room.Helper.VoiceWidgetsHelper
import com.pelvonor.chat.modules.room.Helper.WidgetsHelper
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter
import com.pelvonor.chat.modules.session.gift.avatar.AvatarFragment
import com.pelvonor.chat.modules.session.gift.onGifSendSuccessListener
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ViewGiftDressUpBinding

class GiftDressUpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CommonGiftPickerView(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Assigned once in `initLayout`, which runs from `init`, so every other member can use it.
     */
    private lateinit var binding: ViewGiftDressUpBinding
    private var menuBean: UserStartData.MenuConfigBean.GiftMenuBean? = null
    /**
     * Set by `updateInfo`; it supplies the fragment manager for the pager, the recipient's `uid`
     * and nickname, and is what `hideGiftPickerView` dismisses.
     */
    private var dialog: GiftDressUpDialog? = null
    /**
     * Server timestamp in milliseconds of the last coin balance accepted by `updateMyCoins`; it
     * starts at 0, so the first response of 50 ms or later is accepted.
     */
    private var updatedAtCoin: Long = 0


    /**
     * Building the view fires the balance request straight away, before any dialog is attached.
     */
    init {
        initLayout(context)
    }

    private fun initLayout(context: Context){
        binding = ViewGiftDressUpBinding.inflate(LayoutInflater.from(context), this, true)

        binding.recharge.setOnClickListener(this)
        binding.cancelGift.visibility = View.GONE
        initCoinsAndLevel()
    }

    /**
     * Shows the cached coin count at once; the response from `initCoinsAndLevel` may overwrite it
     * later.
     */
    fun updateInfo(dialog: GiftDressUpDialog){
        this.dialog = dialog
        binding.nickname.text = dialog.nickName
        binding.money.text = OtherUtils.format3Num(UserHelper.getCoins())
    }

    /**
     * Pages, tabs and `menuBean.menu` entries share one index: tab i, page i and menu entry i
     * belong together. `sendAvatarGift` relies on this when it reads the action at
     * `viewPager.currentItem`.
     */
    fun initViewPager(menuBean: UserStartData.MenuConfigBean.GiftMenuBean){
        this.menuBean = menuBean
        binding.viewPager.removeAllViews()
        binding.giftTypeTab.removeAllViews()
        val fragmentList:MutableList<Fragment> = ArrayList(0)
        // `runCatching` discards any exception thrown while building, so a failure part way leaves
        // whatever tabs were already added.
        runCatching {
            menuBean.menu.forEach { menu ->
                fragmentList.add(AvatarFragment())
                binding.giftTypeTab.addView(createTable(menu.name))
            }
            // With no dialog yet, no adapter is set and `getCurrentItem` reports -1.
            dialog?.let {
                binding.viewPager.adapter = object : FragmentStatePagerAdapter(it.childFragmentManager) {

                    override fun getCount(): Int {
                        return fragmentList.size
                    }

                    override fun getItem(position: Int): Fragment {
                        return fragmentList[position]
                    }

                    // Left empty, so saved pager state is never restored and the pager always
                    // shows the fragments in `fragmentList`.
                    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
                }
            }
            // Keeps every page alive, e.g. 3 menu entries give a limit of 2. ViewPager raises
            // values below 1 (one or zero entries) to its default of 1.
            binding.viewPager.offscreenPageLimit = fragmentList.size - 1
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    // Swiping only updates the selection and tab styling; it does not clear the
                    // intro or end text the way `showPage` does.
                    if (fragmentList.size > position) { selectAvatar(position) }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })

            // Starts on the index returned by `menuBean.getFirst()` and resets the intro and end
            // labels.
            showPage(menuBean.getFirst())
        }
    }


    /**
     * Inflates one tab without attaching it; the caller adds it to `giftTypeTab`.
     */
    private fun createTable(name: String): View {
        val view = LayoutInflater.from(context).inflate(R.layout.giftview_tab_item, binding.giftTypeTab, false) as ConstraintLayout
        val itemButton = view.findViewById<TextView>(R.id.item_button)
        itemButton.text = name
        // The tab's index is not captured. On a click, the listener scans the tab container for
        // the child whose `item_button` is the clicked view. A click on the page already shown
        // does nothing.
        itemButton.setOnClickListener{
            for (i in 0 until binding.giftTypeTab.childCount) {
                if (it == binding.giftTypeTab.getChildAt(i).findViewById<View>(R.id.item_button)){
                    if(binding.viewPager.currentItem != i) { selectAvatar(i) }
                    return@setOnClickListener
                }
            }
        }
        return view
    }


    /**
     * Styles the tab at `currentPage` bold in `mainColor` and every other tab normal in `white50`.
     * A page index with no tab leaves all tabs unselected.
     */
    private fun setTabColor(currentPage: Int){
        for (i in 0 until binding.giftTypeTab.childCount) {
            val item = binding.giftTypeTab.getChildAt(i)
            val itemButton = item.findViewById<TextView>(R.id.item_button)
            if (currentPage == i) {
                itemButton.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                itemButton.setTextColor(resources.getColor(R.color.mainColor))
            } else {
                itemButton.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                itemButton.setTextColor(resources.getColor(R.color.white50))
            }
        }
    }

    /**
     * Returns null when no adapter is set (a failed cast) or the pager is empty (index out of
     * range). `getItem` hands back the existing instance from `fragmentList`.
     */
    fun getCurrentFragment(): Fragment? {
        return try {
            (binding.viewPager.adapter as FragmentStatePagerAdapter).getItem(binding.viewPager.currentItem)
        } catch (e: Exception) {
            e.stackTrace
            null
        }
    }


    /**
     * -1 means there are no pages: either no adapter or an adapter with a count of 0.
     */
    fun getCurrentItem(): Int {
        return if (binding.viewPager.adapter == null || 0 == binding.viewPager.adapter!!.count) { -1 }
        else { binding.viewPager.currentItem }
    }


    /**
     * Requests the fields named in the pipe-separated list. It stores the coins in `UserHelper`
     * and fills the level label and progress bar.
     */
    private fun initCoinsAndLevel() {
        val urlBalanceInfo = ApiUtils.getApiUserInfo("coins|wealth_level|next_wealth_level_percent")
        val getBalanceInfoRequest = JsonObjectRequest(
            urlBalanceInfo,
            null,
            { response ->
                try {
                    val resultJsonObject = MySingleton.decodeJson(context, response)
                    resultJsonObject?.let {
                        val userLevelData = JSON.parseObject(it.toString(), UserLevelData::class.java)
                        UserHelper.setCoins(userLevelData.coins)
                        binding.money.text = OtherUtils.format3Num(userLevelData.coins)
                        binding.levelFrom.text = String.format(resources.getString(R.string.homepage_level), userLevelData.wealth_level)
                        binding.levelPercent.text = userLevelData.next_wealth_level_percent.toString() + "%"
                        // The percent goes through a string and a double so a fractional value
                        // fits the integer progress bar, e.g. 42.7 becomes 42.
                        binding.progressBarLevel.progress = userLevelData.next_wealth_level_percent.toString().toDouble().toInt()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            {})
        // Uses the app's own `DefaultRetryPolicy` from its `http` package, not Volley's, which the
        // send request uses.
        getBalanceInfoRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        MySingleton.requestQueue?.add(getBalanceInfoRequest)
    }

    override fun onClick(v: View?) {
        // Does nothing unless the view's context is an `AppCompatActivity`, since the dialog needs
        // its support fragment manager.
        if (v!!.id == R.id.recharge && getContext() is AppCompatActivity) {
            // 避免重复弹出充值弹窗
            val fragment = (getContext() as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomRechargeDialog")
            if(fragment == null){
                val roomRechargeDialog = RoomRechargeDialog()
                val bundle = Bundle()
                // Tells the recharge dialog it was opened from a room.
                bundle.putString("created_in", CreateInType.ROOM.value)
                roomRechargeDialog.arguments = bundle
                roomRechargeDialog.show((getContext() as AppCompatActivity).supportFragmentManager, "RoomRechargeDialog")
            }
        }
    }

    /**
     * Null or empty text hides the label instead of showing a blank line; `setGiftEnd` follows the
     * same rule.
     */
    fun setGiftIntro(text: String?) {
        if (TextUtils.isEmpty(text)) {
            binding.giftIntro.visibility = View.GONE
        } else {
            binding.giftIntro.visibility = View.VISIBLE
            binding.giftIntro.text = text
        }
    }

    fun setGiftEnd(text: String?) {
        if (TextUtils.isEmpty(text)) {
            binding.giftEnd.visibility = View.GONE
        } else {
            binding.giftEnd.visibility = View.VISIBLE
            binding.giftEnd.text = text
        }
    }

    /**
     * Unlike `selectAvatar`, it also hides the intro and end labels.
     */
    fun showPage(page: Int) {
        binding.viewPager.currentItem = page
        setTabColor(page)
        setGiftIntro("")
        setGiftEnd("")
    }

    fun selectAvatar(page: Int){
        binding.viewPager.currentItem = page
        setTabColor(page)
    }

    /**
     * Dismisses the owning dialog, which removes this view along with it.
     */
    override fun hideGiftPickerView() {
        dialog?.dismiss()
    }

    override fun sendAvatarGift(day: String?, frameId: String?, isSelf: Boolean, listener:onGifSendSuccessListener) {
        // Returns silently, sending nothing, if the day, frame id or menu is missing or there is
        // no current room state.
        if(day == null || frameId == null || menuBean == null) return
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        runCatching {
            // This `return` leaves `sendAvatarGift` itself, since `runCatching` is inline. A page
            // index past the menu's end throws, and `runCatching` swallows the exception.
            val action = menuBean?.menu?.get(binding.viewPager.currentItem)?.action ?: return
            dialog?.let { dialog ->
                var params =
                    "&uid=" + PreferenceManager.getInstance().userId +
                            "&to_uid=" + (if (isSelf) PreferenceManager.getInstance().userId else dialog.uid) +
                            "&created_in=" + CreateInType.ROOM.value +
                            "&created_in_id=" + roomStateInfo.id +
                            "&sm_id=" + MyApplication.getSMID() +
                            "&id=" + frameId +
                            "&day=" + day
                // The PK room helper is checked before the PK helper. In either PK mode, gifts to
                // the PK host are tagged with the host's uid as `room_id`. For example, dialog uid
                // 1001 with `pkHostUid` "1001" gives `room_id=1001`, and any other recipient gets
                // the current room's id.
                if (null != RoomController.getInstance().baseRoomHelper && null != RoomController.getInstance().baseRoomHelper.pkRoomHelper
                    && RoomController.getInstance().baseRoomHelper.pkRoomHelper.isPKMode) {
                    params += "&created_in_event=pk"
                    if (TextUtils.equals(
                            dialog.uid.toString(),
                            RoomController.getInstance().roomManager.pkHostUid
                        )
                    ) {
                        params += "&room_id=" + RoomController.getInstance().roomManager.pkHostUid
                    } else {
                        params += "&room_id=" + roomStateInfo.id
                    }
                }else if (null != RoomController.getInstance().baseRoomHelper && null != RoomController.getInstance().baseRoomHelper.pkHelper
                    && RoomController.getInstance().baseRoomHelper.pkHelper.isPkMode){
                    params += "&created_in_event=pk"
                    if (TextUtils.equals(dialog.uid.toString(),
                            RoomController.getInstance().roomManager.pkHostUid)){
                        params += "&room_id=" + RoomController.getInstance().roomManager.pkHostUid
                    } else {
                        params += "&room_id=" + roomStateInfo.id
                    }
                } else {
                    // Outside PK mode `room_id` is always the current room.
                    params += "&room_id=" + roomStateInfo.id
                }
                val url = ApiUtils.getApiCommonAction(action, params)
                val request = JsonObjectRequest(
                    url,
                    null,
                    { response ->
                        try {
                            val resultJsonObject = MySingleton.decodeJson(context, response)
                            resultJsonObject?.let {
                                // The gift payload arrives as a JSON string inside the `msg` field
                                // and is parsed a second time.
                                val giftData = JSON.parseObject(it.getString("msg"), GiftData::class.java)
                                if(giftData != null && giftData.getData() != null){
                                    if(giftData.getData().user != null) {
                                        // Coins go through `updateMyCoins` so that an out-of-order
                                        // response cannot overwrite a newer balance.
                                        updateMyCoins(giftData.getData().user.coins, giftData.created_at_ms)
                                    }
                                    // Scores go to the PK helper when it is in PK mode and the
                                    // response carries score data. Otherwise they go to the PK
                                    // room helper when that one is in PK mode.
                                    if(null != giftData.getData().pk_score_data
                                         && null != RoomController.getInstance().baseRoomHelper
                                        && null != RoomController.getInstance().baseRoomHelper.pkHelper
                                        && RoomController.getInstance().baseRoomHelper.pkHelper.isPkMode){
                                        RoomController.getInstance().baseRoomHelper.pkHelper.updatePkScoreData(giftData.getData().getPk_score_data())
                                    } else if(null != RoomController.getInstance().baseRoomHelper
                                        && null != RoomController.getInstance().baseRoomHelper.pkRoomHelper
                                        && RoomController.getInstance().baseRoomHelper.pkRoomHelper.isPKMode) {
                                        RoomController.getInstance().baseRoomHelper.pkRoomHelper.updatePkScoreData(giftData.getData().getPk_score_data())
                                    }

                                    // Built from the raw `msg` text. Its gift model drives, in
                                    // order, the level update, the local animation and the
                                    // caller's success listener.
                                    val giftChatEntity = GiftChatEntity(giftData.getRoom_id(), it.get("msg").toString())
                                    if(giftChatEntity.getGiftModel() != null) {
                                        val giftModel = giftChatEntity.getGiftModel()
                                        if(giftModel != null) {
                                            updateUserProgress(giftModel,dialog.uid)
                                            showLocalGiftEffect(giftChatEntity)
                                            listener.onSendGift(giftModel)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    },
                    { error ->
                        MySingleton.showVolleyError(context, error)
                    })
                // Volley's policy with 0 retries means a timed-out send is not resent
                // automatically.
                request.setRetryPolicy(com.android.volley.DefaultRetryPolicy(5 * 1000, 0, 1f))
                MySingleton.requestQueue?.add(request)
            }
        }
    }

    /**
     * Timestamps are compared in 50 ms buckets. With a stored time of 1000 (bucket 20), a response
     * at 1050 (bucket 21) is accepted and becomes the new stored time. A response at 1049 (bucket
     * 20) is accepted only if its balance is lower than the current one, and it does not move the
     * stored time. Anything older is ignored. The label is refreshed from `UserHelper` in every
     * case.
     */
    private fun updateMyCoins(coins: Long, created_at_ms: Long) {
        val left = created_at_ms / 50
        val right = updatedAtCoin / 50
        if (left > right) {
            updatedAtCoin = created_at_ms
            UserHelper.setCoins(coins)
        } else if (left == right && coins < UserHelper.getCoins()){
            UserHelper.setCoins(coins)
        }
        binding.money.text = OtherUtils.format3Num(UserHelper.getCoins())
    }


    private fun updateUserProgress(giftModel: GiftModel?, toUid: Long) {
            // Without room state, even the user's own level display is left unchanged.
            val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        if(giftModel != null) {
            binding.levelFrom.text = String.format(resources.getString(R.string.homepage_level), giftModel.getUser_wealth_level())
            binding.levelPercent.text = giftModel.getNext_wealth_level_percent().toString() + "%"
            binding.progressBarLevel.progress = giftModel.getNext_wealth_level_percent().toString().toDouble().toInt()
            // `toUid` is the dialog's recipient, even when the gift was sent to oneself. The room
            // level is refreshed only when that uid equals the room id.
            if(TextUtils.equals(toUid.toString(), roomStateInfo.id)){
                updateRoomLevel(giftModel)
            }
        }
    }

    /** 展示本地礼物动画 */
    fun showLocalGiftEffect(giftChatEntity: GiftChatEntity) {
        // Follows room controller, presenter, widgets helper and message view; a null at any step
        // skips the animation without error.
        val aRoomPresenter = aRoomPresenter
        if (aRoomPresenter != null) {
            val widgetsHelper = aRoomPresenter.widgetsHelper
            if (widgetsHelper != null) {
                val roomMessageView = widgetsHelper.roomMessageView
                roomMessageView?.showLocalGiftEffect(giftChatEntity)
            }
        }
    }


    /**
     * A `WidgetsHelper` updates both the action list and the user list. A `VoiceWidgetsHelper`
     * delegates to `RoomHelper`. Any other helper type, or a missing presenter, changes nothing.
     */
    fun updateRoomLevel(giftModel: GiftModel) {
        val aRoomPresenter = aRoomPresenter
        if (aRoomPresenter != null) {
            if (aRoomPresenter.widgetsHelper is WidgetsHelper) {
                (aRoomPresenter.widgetsHelper as WidgetsHelper).roomActionList.updateRoomLevel(giftModel)
                (aRoomPresenter.widgetsHelper as WidgetsHelper).roomUserList.updateRoomLevel(giftModel)
            } else if (aRoomPresenter.widgetsHelper is VoiceWidgetsHelper){
                RoomHelper.updateRoomLevel(giftModel)
            }
        }
    }

    /**
     * Looked up on each access, so it reflects the controller's current room helper. Callers copy
     * it into a local so the null check holds for the later calls.
     */
    private val aRoomPresenter: ARoomPresenter?
        get() {
            val baseRoomHelper = RoomController.getInstance().baseRoomHelper
            return baseRoomHelper?.aRoomPresenter
        }
}
