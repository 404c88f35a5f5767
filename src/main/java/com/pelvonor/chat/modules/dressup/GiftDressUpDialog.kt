/*
 * Shows a room dialog of dress-up gifts for one target user, whose nickname, avatar and uid come
 * from the fragment arguments. On view creation the dialog hands itself to the picker view, then
 * loads the dress-up menu from the server. The response is parsed into one gift list per menu
 * page, kept in menu order so a pager position indexes the matching list. Callers read the current
 * page's list through getGiftList, which checks that the binding exists and the index is in range.
 */
package com.pelvonor.chat.modules.dressup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.CreateInType
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.DressUpStoreData
import com.pelvonor.chat.model.UserStartData.MenuConfigBean.GiftMenuBean
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.session.gift.avatar.AvatarFragment
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.databinding.DialogGiftDressUpBinding

class GiftDressUpDialog : BaseFragmentDialog() {
    private lateinit var binding: DialogGiftDressUpBinding
    val giftItemList = ArrayList<List<DressUpStoreData>>()
    private var menuBean: GiftMenuBean? = null
    var nickName: String? = null
        private set
    var avatar: String? = null
        private set
    var uid: Long = 0L
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflater = LayoutInflater.from(activity)
        binding = DialogGiftDressUpBinding.inflate(inflater, null, false)

        arguments?.apply {
            nickName = getString("nickname")
            avatar = getString("avatar")
            uid = getLong("uid", 0)
        }

        // A uid of 0 is what getLong returns when the argument is absent, so the dialog is
        // dismissed for a missing target user.
        if (uid == 0L) {
            dismiss()
        }

        // The picker view gets this dialog so it can read the user fields and call getGiftList.
        binding.giftPickView.updateInfo(this)
        initGiftData()
        return binding.root
    }

    override fun onStart() {
        dimAmount = 0f
        super.onStart()
    }

    // Loads the dress-up menu once and fills one gift list per menu page
    private fun initGiftData() {
        // When the view is recreated and lists are already loaded, only the pager is rebuilt from
        // the cached menu, with no second request.
        if (giftItemList.isNotEmpty()) {
            menuBean?.let { binding.giftPickView.initViewPager(it) }
            return
        }

        val url = ApiUtils.getApiUserInfo(
            "decked_menu&created_in=${CreateInType.ROOM.value}&created_in_id=${
                RoomController.getInstance().roomManager.roomId
            }"
        )

        val jsonObjectRequest = JsonObjectRequest(
            url,
            null,
            { response ->
                try {
                    val jsonObject =
                        MySingleton.decodeJson(activity, response)
                    jsonObject?.let {
                        val bean = JSON.parseObject(
                            it.getString("decked_menu"),
                            GiftMenuBean::class.java
                        )
                        menuBean = bean

                        // The response can arrive after the view is gone, so the binding is
                        // checked before every use.
                        if (::binding.isInitialized) {
                            binding.giftPickView.initViewPager(bean)
                        }

                        // Each menu page's gift field is serialized back to text and parsed as a
                        // list, so list i belongs to page i.
                        for (i in 0 until bean.menu.size) {
                            val list = JSON.parseArray(
                                (bean.menu[i] as GiftMenuBean.GiftMenu).gift.toString(),
                                DressUpStoreData::class.java
                            )
                            giftItemList.add(list)
                        }
                        // The current page may have appeared before the data arrived, so a visible
                        // AvatarFragment is filled here; with the pager on page 1 of three, it
                        // shows giftItemList[1].
                        if (giftItemList.size > 0 && ::binding.isInitialized) {
                            binding.giftPickView.getCurrentFragment().let { currentFragment ->
                                if (currentFragment is AvatarFragment) {
                                    if (binding.giftPickView.getCurrentItem() != -1 && currentFragment.isAdded && currentFragment.isFragmentVisible) {
                                        currentFragment.showGiftGridView(giftItemList[binding.giftPickView.getCurrentItem()])
                                    }
                                }
                            }

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            },
            { _ ->
            }
        )

        // 5000 ms initial timeout, up to 3 retries, backoff multiplier 1 so the timeout does not
        // grow.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(jsonObjectRequest)

    }

    fun getGiftList(): List<DressUpStoreData>? {
        // Returns null when the index falls outside the loaded lists, for example page 2 with only
        // 2 lists loaded.
        if (!::binding.isInitialized || binding.giftPickView.getCurrentItem() == -1 || giftItemList.size == 0 || binding.giftPickView.getCurrentItem() >= giftItemList.size) {
            return null
        }
        return giftItemList[binding.giftPickView.getCurrentItem()]
    }

    fun getGiftDressUpView(): GiftDressUpView? {
        return if (::binding.isInitialized) binding.giftPickView else null
    }
}
