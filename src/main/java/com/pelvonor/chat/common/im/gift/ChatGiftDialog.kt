/*
 * Shows a gift picker for a one-to-one chat, addressed to the nickname, avatar and uid passed in
 * its arguments. It fetches the gift-menu JSON and keeps it in menuJson, which the other steps
 * read. initCoins uses the menu's tab types to ask for the coin balance and per-tab "new" markers.
 * getItemList uses the selected tab's type to pick which list to fetch. show() attaches the dialog
 * on its first call; on later calls it refreshes coins and reloads either the missing menu or an
 * empty tab.
 */
package com.pelvonor.chat.common.im.gift

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.UserHelper
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.DressUpStoreData
import com.pelvonor.chat.model.GiftListBean
import com.pelvonor.chat.model.UserStartData
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool
import com.pelvonor.chat.modules.session.gift.GiftFragment
import com.pelvonor.chat.modules.session.gift.avatar.AvatarFragment
import com.pelvonor.chat.utils.ApiUtils
import com.tencent.qcloud.timchat.ui.ChatViewActivity
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogGiftChatViewBinding
import org.json.JSONObject

class ChatGiftDialog : BaseFragmentDialog() {
    private lateinit var binding: DialogGiftChatViewBinding
    /**
     * Raw menu text from the msg_gift_menu response. Null or empty means the menu has not arrived
     * yet: initGiftData then fetches it, and getItemList sends nothing.
     */
    private var menuJson: String? = null

    var nickName: String? = null
        private set
    var avatar: String? = null
        private set
    /**
     * Stays 0 when the argument is absent, and onCreateView treats 0 as "no recipient".
     */
    var uid: Long = 0
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val layoutInflater = LayoutInflater.from(activity)
        binding = DialogGiftChatViewBinding.inflate(layoutInflater, null, false)
        arguments?.let {
            nickName = it.getString("nickname")
            avatar = it.getString("avatar")
            uid = it.getLong("uid", 0)
        }
        // A zero uid asks for dismissal, but the rest of onCreateView still runs and returns the
        // view.
        if (uid == 0L) {
            dismiss()
        }
        // Hands this dialog to the pick view before the menu request starts.
        binding.giftPickView.updateInfo(this)
        initGiftData()
        return binding.root
    }

    /**
     * Plays the bag sound first when that setting is on. The first call casts context to
     * ChatViewActivity to attach the dialog, so any other host activity throws here.
     */
    fun show() {
        if (PreferenceManager.getInstance().getSettingVoicePressKey()) {
            RoomSoundPool.startSound(context, "bag_gift_music", 0, R.raw.bag_gift_music, 0.6f, null)
        }
        if (!isAdded) {
            show((context as ChatViewActivity).supportFragmentManager,tag)
        } else if (dialog == null || !::binding.isInitialized) {
            return
        } else {
            initCoins()
            dialog!!.show()
            val empty = TextUtils.isEmpty(menuJson)
            // No menu yet: reset the coin and level display, then retry the menu fetch.
            if (empty) {
                binding.giftPickView.initCoinsAndLevel()
                initGiftData()
            } else {
                // Menu present: reload only when the selected tab's list is empty. A value of -1
                // means no tab is selected, so nothing is requested.
                val currentItem = binding.giftPickView.getCurrentItem()
                val currentFragment = binding.giftPickView.currentFragment
                if (currentFragment is GiftFragment && currentItem != -1) {
                    if (currentFragment.viewList != null) {
                        if (currentFragment.viewList.size == 0) {
                            getItemList()
                        }
                    }
                } else if (currentFragment is AvatarFragment && currentItem != -1) {
                    if (currentFragment.viewList != null) {
                        if (currentFragment.viewList.size == 0) {
                            getItemList()
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        // Assigned before the base onStart runs, so the area behind the dialog is not dimmed.
        dimAmount = 0f
        super.onStart()
    }

    /**
     * Null until onCreateView has inflated the binding.
     */
    val chatGiftView: ChatGiftView?
        get() = if (::binding.isInitialized) binding.giftPickView else null

    private fun updateMyCoins(coins: Long) {
        if (::binding.isInitialized) {
            binding.giftPickView.updateMyCoinsByShow(coins)
        }
    }


    /**
     * Sends a request only while menuJson is empty, so the menu is fetched once per dialog
     * instance.
     */
    private fun initGiftData() {
        if (!TextUtils.isEmpty(menuJson)) {
            return
        }
        try {
            val config = ApiUtils.getApiUserInfo("msg_gift_menu")
            val request = JsonObjectRequest(config, null, { response ->
                try {
                    val data = MySingleton.decodeJson(activity, response)
                    if (data != null) {
                        menuJson = data.getString("msg_gift_menu")
                        if (!menuJson.isNullOrEmpty() && !TextUtils.isEmpty(menuJson)) {
                            if (::binding.isInitialized) {
                                // Builds the tabs before initCoins, so the coin request can
                                // include the red-marker query for these tab types.
                                binding.giftPickView.initViewPager(menuJson!!)
                                initCoins()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, {})
            // 5000 ms timeout, up to 3 retries, backoff multiplier 1.0. A failed request is
            // silently ignored.
            request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
            val requestQueue = MySingleton.getRequestQueue()
            requestQueue?.add(request)
        } catch (_: Throwable) {
        }
    }

    fun getItemList() {
        getItemList(null)
    }

    /**
     * l runs only when data arrived and the target fragment is still added and visible, right
     * before its grid is filled.
     */
    fun getItemList(l: (() -> Unit)?) {
        if (!::binding.isInitialized) return
        binding.let {
            val currentItem: Int = it.giftPickView.getCurrentItem()
            val currentFragment: Fragment? = it.giftPickView.currentFragment
            if (currentItem == -1 || TextUtils.isEmpty(menuJson)) {
                return
            }
            val giftMenuBean = JSON.parseObject(
                menuJson,
                UserStartData.MenuConfigBean.GiftMenuBean::class.java
            )
            if (giftMenuBean == null) {
                return
            }

            // The selected menu entry's type is both the API name and the key read from the
            // response. For example, type "avatar_frame_list" requests that list and parses it as
            // DressUpStoreData.
            val config = ApiUtils.getApiUserInfo("${giftMenuBean.menu[currentItem].type}")
            val request = JsonObjectRequest(config, null, { response ->
                try {
                    val data = MySingleton.decodeJson(activity, response)
                    if (data == null) return@JsonObjectRequest
                    if (TextUtils.equals(giftMenuBean.menu[currentItem].type, "avatar_frame_list")) {
                        val datas = JSON.parseArray(
                            data.getString(giftMenuBean.menu[currentItem].type),
                            DressUpStoreData::class.java
                        )
                        if (datas == null) return@JsonObjectRequest
                        if (::binding.isInitialized) {
                            if (currentFragment is AvatarFragment) {
                                // currentItem and currentFragment were captured when the request
                                // was sent. If the user has switched tabs, that fragment is hidden
                                // and the response is dropped.
                                if (currentItem != -1 && currentFragment.isAdded && currentFragment.isVisible) {
                                    l?.invoke()
                                    currentFragment.showGiftGridView(datas)
                                }
                            }
                        }
                    } else {
                        val datas = JSON.parseArray(
                            data.getString(giftMenuBean.menu[currentItem].type),
                            GiftListBean::class.java
                        )
                        // Unlike the avatar branch, an empty gift list is discarded, so the grid
                        // keeps its previous contents.
                        if (datas == null || datas.isEmpty()) return@JsonObjectRequest
                        if (::binding.isInitialized) {
                            if (currentFragment is GiftFragment) {
                                if (currentItem != -1 && currentFragment.isAdded && currentFragment.isVisible) {
                                    l?.invoke()
                                    currentFragment.showGiftGridView(datas)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }, {})
            request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
            val requestQueue = MySingleton.getRequestQueue()
            requestQueue?.add(request)
        }
    }


    /**
     * Builds one query that asks for the coin balance and, when the menu is known, its "new"
     * markers. With menu types gift and bag, the string is
     * "coins|gift_menu_red&value=gift,bag,&from_track=gift_card". The trailing comma is kept.
     * Without a menu, the string is "coins&from_track=gift_card".
     */
    private fun initCoins() {
        val apiStr = StringBuilder()
        apiStr.append("coins")
        // Tab types in menu order, later matched against the keys of gift_menu_red.
        val redList: ArrayList<String> = ArrayList()
        if (!TextUtils.isEmpty(menuJson)) {
            try {
                val bean = JSON.parseObject(
                    menuJson,
                    UserStartData.MenuConfigBean.GiftMenuBean::class.java
                )
                val menu = bean?.menu
                if (bean != null && menu != null) {
                    apiStr.append("|gift_menu_red&value=")
                    for (m in menu) {
                        redList.add(m.type)
                        apiStr.append(m.type + ",")
                    }
                }
            } catch (e: Throwable) {
            }
        }
        apiStr.append("&from_track=gift_card")
        val config = ApiUtils.getApiUserInfo(apiStr.toString())
        val request = JsonObjectRequest(config, null, { response ->
            try {
                val data = MySingleton.decodeJson(activity, response)
                if (data == null) return@JsonObjectRequest
                // Markers are read only inside this branch, so a response without coins also skips
                // the new-tab update.
                if (data.has("coins")) {
                    val coins = data.getLong("coins")
                    UserHelper.setCoins(coins)
                    updateMyCoins(coins)

                    if (data.has("gift_menu_red")) {
                        val gift_menu_red = data.getJSONObject("gift_menu_red")
                        val newTabList = ArrayList<String>()
                        for (i in redList) {
                            if (gift_menu_red.has(i)) {
                                val isNew = gift_menu_red.getString(i)
                                // Only the exact string "1" marks a tab as new. A missing key or
                                // any other value leaves the tab unmarked.
                                if(TextUtils.equals(isNew,"1")){
                                    newTabList.add(i)
                                }
                            }
                        }
                        if(::binding.isInitialized &&!newTabList.isEmpty()){
                            binding.giftPickView.updateNewGift(newTabList,menuJson)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, {
        })
        // Same 5000 ms timeout but no retries, unlike the two list requests.
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1.0f)
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)

    }

}
