/*
 * Gift picker panel for a chat gift dialog, holding a tabbed ViewPager of gift pages, a coin
 * balance and a wealth-level progress bar. The constructor inflates the layout and at once
 * requests coins and level from the server. updateInfo must be called with the owning dialog
 * before initViewPager, since the pager adapter is only attached when that dialog is known and
 * supplies the child fragment manager. Tabs and pages are built together from one parsed menu, so
 * tab i always pairs with page i, and tab taps and swipes both go through selectAvatar. Gift
 * selection and cancel are published through EventBusUtils, and room-level changes reach the room
 * widgets through RoomController's presenter.
 */
package com.pelvonor.chat.common.im.gift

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
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.CreateInType
import com.pelvonor.chat.UserHelper
import com.pelvonor.chat.customview.CommonGiftPickerView
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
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
import com.pelvonor.chat.modules.session.gift.GiftFragment
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ViewGiftDressUpBinding
import org.json.JSONObject

class ChatGiftView : CommonGiftPickerView, View.OnClickListener {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The shorter constructors chain into this one, so every way of creating the view runs
     * initLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLayout(context)
    }
    /**
     * Time of the last accepted coin update; updateMyCoins compares it in buckets of 50 units, not
     * exactly.
     */
    private var updated_at_coin: Long = 0
    private var dialogChat: ChatGiftDialog? = null
    /**
     * Kept so a repeated initViewPager can remove the previous listener before adding a new one;
     * otherwise callbacks from every earlier build would pile up.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private lateinit var binding: ViewGiftDressUpBinding
    private fun initLayout(context: Context) {
        // attachToParent is true, so the inflated layout becomes this view's child.
        binding = ViewGiftDressUpBinding.inflate(LayoutInflater.from(context), this, true)

        binding.recharge.setOnClickListener(this)
        binding.cancelGift.setOnClickListener(this)
        initCoinsAndLevel()
    }

    /**
     * Must run before initViewPager: without dialogChat there is no fragment manager and no
     * adapter gets set.
     */
    fun updateInfo(dialogChat: ChatGiftDialog) {
        this.dialogChat = dialogChat
        binding.nickname.text = dialogChat.nickName
        binding.money.text = OtherUtils.format3Num(UserHelper.getCoins())
    }

    fun initViewPager(menuJson: String) {
        // Both containers are cleared first so calling this again rebuilds the tabs instead of
        // appending duplicates.
        binding.viewPager.removeAllViews()
        binding.giftTypeTab.removeAllViews()
        val fragmentList = mutableListOf<Fragment>()
        // Any Throwable in here, including a parse failure, is caught and ignored, leaving
        // whatever tabs and pages were built up to that point.
        try {
            val giftMenuClass =
                JSON.parseObject(menuJson, UserStartData.MenuConfigBean.GiftMenuBean::class.java)
            // One GiftFragment and one tab per menu entry, added in the same order so their
            // indexes line up.
            for (menuBean in giftMenuClass.menu) {
                fragmentList.add(
                    GiftFragment()
                )
                binding.giftTypeTab.addView(
                    createTable(
                        menuBean.name
                    )
                )
            }
            dialogChat?.let {
                binding.viewPager.adapter =
                    object : FragmentStatePagerAdapter(it.childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                        override fun getItem(position: Int): Fragment {
                            return fragmentList[position]
                        }

                        override fun getCount(): Int {
                            return fragmentList.size
                        }

                        // Empty override: saved pager state is never applied, so the pages are
                        // always the freshly built fragmentList.
                        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
                    }
            }
            // Keeps every page alive, e.g. 4 menu entries give a limit of 3; with a single entry
            // the value 0 is raised by ViewPager to its default of 1.
            binding.viewPager.offscreenPageLimit = fragmentList.size - 1
            pageChangeListener?.let { binding.viewPager.removeOnPageChangeListener(it) }
            val listener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Tab styling follows swipes too, but only for positions that exist in the list.
                override fun onPageSelected(position: Int) {
                    if (fragmentList.size > position) {
                        selectAvatar(position)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            }
            pageChangeListener = listener
            binding.viewPager.addOnPageChangeListener(listener)
            // Opens the page named by the menu's first field, clearing intro and end text, and
            // then the dialog loads its item list.
            showPage(giftMenuClass.first)
            dialogChat?.getItemList()
        } catch (ignored: Throwable) {
        }
    }

    private fun createTable(title: String): View {
        val view = LayoutInflater.from(context).inflate(R.layout.giftview_tab_item,
            binding.giftTypeTab, false) as ConstraintLayout
        val btn_item = view.findViewById<TextView>(R.id.item_button)
        btn_item.text = title
        // The tab finds its own index by scanning for the tab whose item_button is this exact
        // view, so no index has to be stored; tapping the tab already shown does nothing.
        btn_item.setOnClickListener { v ->
            for (i in 0 until binding.giftTypeTab.childCount) {
                if (v === binding.giftTypeTab.getChildAt(i).findViewById<View>(R.id.item_button)) {
                    if (binding.viewPager.currentItem != i) {
                        selectAvatar(i)
                    }
                    break
                }
            }
        }
        return view
    }

    /**
     * Selected tab gets bold text in mainColor, all others normal text in white50.
     */
    private fun setTabColor(position: Int) {
        for (a in 0 until binding.giftTypeTab.childCount) {
            val item = binding.giftTypeTab.getChildAt(a) as ConstraintLayout
            val item_button = item.findViewById<TextView>(R.id.item_button)
            if (position == a) {
                item_button.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                item_button.setTextColor(ContextCompat.getColor(context, R.color.mainColor))
            } else {
                item_button.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                item_button.setTextColor(ContextCompat.getColor(context, R.color.white50))
            }
        }
    }

    val currentFragment: Fragment?
        /**
         * 当前显示的fragment
         */
        get() {
            try {
                val fragmentStatePagerAdapter: FragmentStatePagerAdapter =
                    binding.viewPager.adapter as FragmentStatePagerAdapter
                return fragmentStatePagerAdapter.getItem(binding.viewPager.currentItem)
            } catch (e: Exception) {
                e.stackTrace
            }
            return null
        }

    /**
     * -1 means no pages have been loaded yet; otherwise the pager's current index.
     */
    fun getCurrentItem(): Int {
        //        還未加載page
        return if (binding.viewPager.adapter == null || binding.viewPager.adapter!!.count == 0) {
            -1
        } else binding.viewPager.currentItem
    }

    /**
     * Only changes the label; unlike initCoinsAndLevel it does not store the coins in UserHelper.
     */
    fun updateMyCoinsByShow(coins: Long) {
        if (::binding.isInitialized) {
            this.binding.money.text = OtherUtils.format3Num(coins)
        }
    }

    /**
     * For each type in redTypeList, the first menu entry with that type shows new_gift_tip on the
     * tab at the same index, e.g. types [a, x, b] with redTypeList [x] marks tab 1. The index is
     * checked against the tab count because this menu may differ from the one used to build the
     * tabs.
     */
    fun updateNewGift(redTypeList: MutableList<String>, menuJson: String?) {
        if (!TextUtils.isEmpty(menuJson) && ::binding.isInitialized) {
            try {
                val giftMenuClass = JSON.parseObject(
                    menuJson,
                    UserStartData.MenuConfigBean.GiftMenuBean::class.java
                )
                if (giftMenuClass != null) {
                    for (type in redTypeList) {
                        val menu_list: List<UserStartData.MenuConfigBean.GiftMenuBean.GiftMenu> = giftMenuClass.menu
                        for (i in menu_list.indices) {
                            if (TextUtils.equals(menu_list[i].type, type)) {
                                if (i < binding.giftTypeTab.childCount) {
                                    binding.giftTypeTab.getChildAt(i)
                                        .findViewById<View>(R.id.new_gift_tip).visibility =
                                        VISIBLE
                                }
                                break
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.stackTrace
            }
        }
    }

    /**
     * Fetches coins, wealth level and percentage to the next level, stores the coins in UserHelper
     * and fills the labels. The percent string is shown with "%" and parsed as a Double then
     * truncated for the bar, e.g. "37.8" gives progress 37. The error listener is empty, so a
     * failed request leaves the labels unchanged.
     */
    fun initCoinsAndLevel() {
        val coinsAndLevelRequest: JsonObjectRequest = JsonObjectRequest(
            ApiUtils.getApiUserInfo("coins|wealth_level|next_wealth_level_percent"),
            null,
            Response.Listener<JSONObject> { response: JSONObject? ->
                try {
                    // A null decode result ends the callback without touching any label.
                    val data = MySingleton.decodeJson(context, response) ?: return@Listener
                    val userLevelData = JSON.parseObject(
                        data.toString(),
                        UserLevelData::class.java
                    )
                    UserHelper.setCoins(userLevelData.coins)
                    binding.money.text = OtherUtils.format3Num(userLevelData.coins)
                    binding.levelFrom.text =
                        String.format(resources.getString(R.string.homepage_level), userLevelData.wealth_level)
                    binding.levelPercent.text = userLevelData.next_wealth_level_percent + "%"
                    val value =
                        java.lang.Double.valueOf(userLevelData.next_wealth_level_percent)
                    binding.progressBarLevel.setProgress(value.toInt())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { }
        )
        coinsAndLevelRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        // When requestQueue is null the request is never sent.
        MySingleton.requestQueue?.add(coinsAndLevelRequest)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Only works when the context is an AppCompatActivity; the tag lookup keeps a second
            // tap from opening another recharge dialog while one is shown.
            R.id.recharge -> if (context is AppCompatActivity) {
                val currentDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomRechargeDialog")
                if (currentDialog == null) {
                    val rechargeDialog = RoomRechargeDialog()
                    val bundle = Bundle()
                    bundle.putString("created_in", CreateInType.ROOM.value)
                    rechargeDialog.arguments = bundle
                    rechargeDialog.show((context as AppCompatActivity).supportFragmentManager, "RoomRechargeDialog")
                }
            }

            R.id.cancel_gift -> {
                // Publishes an empty selection (count 0, empty id and url) before closing, so
                // listeners clear the chosen gift.
                EventBusUtils.updateSelectGift(0, "", "")
                hideGiftPickerView()
            }
        }
    }

    /**
     * Null or empty intro hides the label instead of showing blank text; setGiftEnd below follows
     * the same rule.
     */
    fun setGiftIntro(intro: String?) {
        if (TextUtils.isEmpty(intro)) {
            binding.giftIntro.setVisibility(View.GONE)
        } else {
            binding.giftIntro.setVisibility(View.VISIBLE)
            binding.giftIntro.text = intro
        }
    }

    fun setGiftEnd(endText: String?) {
        if (TextUtils.isEmpty(endText)) {
            binding.giftEnd.setVisibility(View.GONE)
        } else {
            binding.giftEnd.setVisibility(View.VISIBLE)
            binding.giftEnd.text = endText
        }
    }

    /**
     * Differs from selectAvatar only in also hiding intro and end text; used when a menu is first
     * shown.
     */
    fun showPage(page: Int) {
        binding.viewPager.setCurrentItem(page)
        setTabColor(page)
        setGiftIntro("")
        setGiftEnd("")
    }

    fun selectAvatar(page: Int) {
        binding.viewPager.setCurrentItem(page)
        setTabColor(page)
    }

    /**
     * Closing the picker means dismissing the owning dialog; without one it does nothing.
     */
    override fun hideGiftPickerView() {
        if (null != dialogChat) {
            dialogChat!!.dismiss()
        }
    }


    override fun selectChatGift(number: Int, gift_id: String?, url: String?) {
        EventBusUtils.updateSelectGift(number, gift_id, url)
    }

    /**
     * Times compare by integer division into 50-unit buckets. A later bucket always wins and
     * records the time, e.g. stored 1020, time 1050 gives 21 > 20. Within the same bucket, e.g.
     * time 1049, only a lower balance is accepted and updated_at_coin stays as it was.
     */
    private fun updateMyCoins(coins: Long, time: Long) {
        if (time / 50 > updated_at_coin / 50) {
            updated_at_coin = time
            UserHelper.setCoins(coins)
        } else if (time / 50 == updated_at_coin / 50 && coins < UserHelper.getCoins()) {
            UserHelper.setCoins(coins)
        }
    }

    /**
     * Does nothing when there is no room state. The room's level widgets are updated only when the
     * receiver id, as a string, equals the room id.
     */
    private fun updateUserProgress(userLevelData: GiftModel?, reciverId: Long) {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        if (userLevelData != null) {
            binding.levelFrom.text =
                java.lang.String.format(resources.getString(R.string.homepage_level), userLevelData.user_wealth_level)
            binding.levelPercent.text = userLevelData.next_wealth_level_percent + "%"
            val value =
                java.lang.Double.valueOf(userLevelData.next_wealth_level_percent)
            binding.progressBarLevel.setProgress(value.toInt())
            if (TextUtils.equals(
                    reciverId.toString(),
                    roomStateInfo.id
                )
            ) {
                updateRoomLevel(userLevelData)
            }
        }
    }

    /**
     * Null-safe chain: outside a room, or without a message view, no effect is shown.
     */
    fun showLocalGiftEffect(giftChatEntity: GiftChatEntity?) {
        getARoomPresenter()?.widgetsHelper?.roomMessageView?.showLocalGiftEffect(giftChatEntity)
    }

    /**
     * Text rooms with WidgetsHelper update their action list and user list directly; voice rooms
     * go through RoomHelper instead.
     */
    fun updateRoomLevel(giftModel: GiftModel?) {
        getARoomPresenter()?.let {
            if (it.widgetsHelper is WidgetsHelper) {
                (it.widgetsHelper as WidgetsHelper)?.let {
                    it.roomActionList.updateRoomLevel(giftModel)
                    it.roomUserList.updateRoomLevel(giftModel)
                }
            } else if (it.widgetsHelper is VoiceWidgetsHelper) {
                RoomHelper.updateRoomLevel(giftModel)
            }
        }
    }

    /**
     * Null when no room helper exists, which makes the room-related calls above do nothing.
     */
    private fun getARoomPresenter(): ARoomPresenter? = RoomController.getInstance().baseRoomHelper?.aRoomPresenter
}
