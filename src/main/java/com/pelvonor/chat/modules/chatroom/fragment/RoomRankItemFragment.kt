/*
 * Shows one ranking list inside a chat room and, for some rankings, a header row for one entry
 * with a button to claim a prize. onActivityCreated builds the list, reads the fragment arguments
 * and sets isPrepared. After that, lazyLoad can call initData, which requests link with the uid.
 * Its response either fills a paged user list or splits off the last entry for setMydata. The
 * fields page, link and clickLink are shared between the request, its callbacks and getPrize.
 * getPrize posts the claim to the stored clickLink, shows any prizes returned and reloads the
 * list.
 */
package com.pelvonor.chat.modules.chatroom.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.github.jdsjlzx.util.LuRecyclerViewUtils
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.customview.dialog.ReceiveRewardDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.PrizeBean
import com.pelvonor.chat.model.RankListBean
import com.pelvonor.chat.model.User_Vip_Gift
import com.pelvonor.chat.modules.chatroom.adapter.RoomRankItemAdapter
import com.pelvonor.chat.modules.live.widget.RankRuleDialog
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentRoomRankItemBinding
import org.json.JSONObject

/**
 * Implements the pull-to-refresh and load-more callbacks of LRecyclerView. Load-more is registered
 * only in the "room/user-list" mode.
 */
class RoomRankItemFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var binding: FragmentRoomRankItemBinding

    private var adapter: RoomRankItemAdapter? = null
    /**
     * Page number, starting at 1. onLoadMore raises it and a failed or empty later page lowers it
     * again, so the same number is asked for next time.
     */
    private var page: Int = 1
    private var type: String? = null
    /**
     * Endpoint path passed to ApiUtils; the value "room/user-list" switches on paging, the footer
     * spinner and the USER_LIST row type.
     */
    private var link: String? = null
    /**
     * Filled by setMydata from the response and read by getPrize; it stays null until a
     * non-user-list response arrives with a non-empty list.
     */
    private var clickLink: String? = null
    private var uid: Long = 0
    /**
     * Set only in the "room/user-list" mode, so every use checks it for null.
     */
    private var footLoadingView: LinearLayout? = null
    /**
     * Set by onFragmentRefresh so that onActivityCreated loads at once when a refresh was asked
     * for before the views were ready.
     */
    private var isNeedRresh = false
    /**
     * Keeps lazyLoad from calling initData before the adapter, arguments and listeners have been
     * set in onActivityCreated.
     */
    private var isPrepared = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRoomRankItemBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun lazyLoad() {
        // Loads only when the fragment is visible and set up; in any other case the call does
        // nothing.
        if (!isVisible || !isPrepared) {
            return
        }
        initData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        // The adapter stays null if the fragment has no activity yet.
        adapter = activity?.let { RoomRankItemAdapter(it, this) }
        val mLRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = mLRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        // The arguments must be read before the footer check below, because that check depends on
        // link.
        val args = arguments
        if (args != null) {
            type = args.getString("arguments")
            link = args.getString("link")
            uid = args.getLong("uid")
        }

        // With no arguments link is null, and link.toString() yields "null", so the non-paged
        // branch is taken.
        if (TextUtils.equals("room/user-list", link.toString())) {
            binding.lrecyclerview.setOnLoadMoreListener(this)
            val footerView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
            mLRecyclerViewAdapter.addFooterView(footerView)
            footLoadingView = footerView.findViewById<View>(R.id.loading_view) as LinearLayout
        } else {
            LuRecyclerViewUtils.removeFooterView(binding.lrecyclerview)
        }
        // isPrepared must be set before lazyLoad is called, or lazyLoad would return at once.
        isPrepared = true
        if (isNeedRresh) {
            lazyLoad()
        }
    }

    fun initData() {
        // The full-screen loading view is shown only while the list is empty; a refresh with rows
        // already shown relies on the pull indicator instead.
        if (null != adapter && adapter!!.itemCount == 0) {
            showLoadingView()
        }

        // The footer spinner shows only for pages after the first, meaning during load-more.
        if (page != 1 && footLoadingView != null) {
            footLoadingView!!.visibility = View.VISIBLE
        }
        // The same uid is sent under four names. For uid 42 on page 2 of the user list this gives
        // "&uid=42&created_in_id=42&room_id=42&id=42&page=2".
        var para: String = "&uid=$uid&created_in_id=$uid&room_id=$uid&id=$uid"
        if (TextUtils.equals("room/user-list", link.toString())) {
            para += "&page=$page"
        }
        val apiCommonAction = ApiUtils.getApiCommonAction(link.toString(), para)
        val jsObjRequest = JsonObjectRequest(apiCommonAction, null, { response: JSONObject ->
            try {
                // The loading view is hidden first, so it goes away even if decoding or parsing
                // below throws.
                hideLoadingView()
                val json = MySingleton.decodeJson(activity, response)
                if (json != null) {
                    val bean: RankListBean.RankBean =
                        JSON.parseObject(json.toString(), RankListBean.RankBean::class.java)
                    if (TextUtils.equals("room/user-list", link.toString())) {
                        var listBeans: MutableList<RankListBean.RankBean.ListBean>? = null
                        if (bean.user_list != null && bean.user_list.isNotEmpty()) {
                            listBeans = bean.user_list
                            binding.rankMeLayout.visibility = View.GONE
                        }
                        // Page 1 replaces the rows and later pages append to them.
                        if (page == 1) {
                            adapter?.clear()
                        }
                        if (listBeans != null && listBeans.isNotEmpty()) {
                            adapter?.addAll(listBeans, RoomRankItemAdapter.Type.USER_LIST)
                        } else {
                            // An empty later page undoes the increment. If page 3 comes back
                            // empty, page returns to 2, and the next load-more asks for 3 again.
                            // An empty first page leaves the list cleared.
                            if (page != 1) {
                                page--
                            } else {
                                adapter?.clear()
                            }
                        }
                    } else {
                        var listBeans: MutableList<RankListBean.RankBean.ListBean>? = null
                        // Any exception thrown inside setMydata, such as a non-numeric club level,
                        // skips the removal and the adapter update below. It is then caught by the
                        // catch of this callback.
                        if (bean.list != null && bean.list.isNotEmpty()) {
                            listBeans = bean.list
                            // The last entry is shown separately in the header, not in the list
                            setMydata(listBeans[listBeans.size - 1], bean)
                            listBeans.removeAt(listBeans.size - 1)
                        }
                        if (listBeans != null && listBeans.isNotEmpty()) {
                            // Non-paged rankings are replaced whole on every load.
                            adapter?.clear()
                            adapter?.addAll(listBeans, RoomRankItemAdapter.Type.OTHER)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // These steps run after the try block whether or not parsing succeeded, so the footer
            // spinner and the refresh indicator always stop.
            if (footLoadingView != null) {
                footLoadingView!!.visibility = View.GONE
            }
            // Passes whether the adapter now holds rows, with initData as the retry action.
            showNoNetWorkView(adapter?.itemCount!! > 0) { initData() }
            binding.lrecyclerview.refreshComplete()
        }
        ) { _ ->
            if (TextUtils.equals("room/user-list", link.toString())) {
                // A failed later page undoes the increment from onLoadMore, so a retry asks for
                // the same page.
                if (page != 1) {
                    page--
                }
            }

            if (footLoadingView != null) {
                footLoadingView!!.visibility = View.GONE
            }
            hideLoadingView()
            // Passes false on failure even if earlier rows are still shown.
            showNoNetWorkView(false) { initData() }
            binding.lrecyclerview.refreshComplete()
        }
        jsObjRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        // If the request queue is null, the safe call skips it and no request is sent.
        MySingleton.getRequestQueue()?.add(jsObjRequest)
    }

    /**
     * Fills the header row from one entry and the ranking-wide fields tips, intro and click_link;
     * it does nothing if either argument is null.
     */
    private fun setMydata(data: RankListBean.RankBean.ListBean?, topRankBean: RankListBean.RankBean?) {
        if (null != data && topRankBean != null) {
            clickLink = topRankBean.click_link
            binding.tips.visibility =
                if (TextUtils.isEmpty(topRankBean.tips)) View.GONE else View.VISIBLE
            binding.tips.text = topRankBean.tips
            binding.itemRank.text = data.rank

            val avatarFrame = data.avatar_frame
            val avatarFramePro = data.avatar_frame_pro
            val avatarFrameView = binding.itemAvatarFrame
            ImageUtils.setAvatarFrame(avatarFrame, avatarFramePro, avatarFrameView, binding.itemAvatarBg)

            // Rank is compared as a string: "1", "2" and "3" get a medal image and their own
            // colour, and any other value hides the image.
            if (TextUtils.equals(data.rank, "1")) {
                binding.itemRankImage.visibility = View.VISIBLE
                binding.itemRankImage.setImageResource(R.drawable.paihang_diyi)
                binding.itemRank.setTextColor(resources.getColor(R.color.rank_first_color))
            } else if (TextUtils.equals(data.rank, "2")) {
                binding.itemRankImage.visibility = View.VISIBLE
                binding.itemRankImage.setImageResource(R.drawable.paihang_dier)
                binding.itemRank.setTextColor(resources.getColor(R.color.rank_second_color))
            } else if (TextUtils.equals(data.rank, "3")) {
                binding.itemRankImage.visibility = View.VISIBLE
                binding.itemRankImage.setImageResource(R.drawable.paihang_disan)
                binding.itemRank.setTextColor(resources.getColor(R.color.rank_third_color))
            } else {
                binding.itemRank.setTextColor(resources.getColor(R.color.rank_other_color))
                binding.itemRankImage.visibility = View.GONE
            }
            // Gender 2 gets one badge, and every other value, 0 included, gets the other.
            if (data.gender == 2) {
                binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
            } else {
                binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
            }
            if (!TextUtils.isEmpty(data.in_club_name)) {
                // A positive ward indexes protectBg from zero, so ward 1 uses entry 0. Without a
                // ward, the club level is parsed with toInt, which throws on a non-numeric value.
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
            // noble_level is 1-based and indexes imageNoble at noble_level - 1; a level of 0 or
            // below hides the badge.
            if (data.noble_level > 0) {
                binding.itemNoble.setImageResource(ImageRes.imageNoble[data.noble_level - 1])
                binding.itemNoble.visibility = View.VISIBLE
            } else {
                binding.itemNoble.visibility = View.GONE
            }
            binding.itemNickname.text = data.nickname
            binding.itemSubDescrible.text = data.text
            val live_level: Int = data.live_level
            val wealth_level: Int = data.wealth_level
            binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
            binding.itemUserLiveLevel.text = live_level.toString()
            binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))

            binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
            binding.itemUserLevel.text = wealth_level.toString()
            binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))

            // The level badges are filled before this check, then hidden when the level is 0.
            binding.itemUserLiveLevel.visibility = if (live_level == 0) View.GONE else View.VISIBLE
            binding.itemUserLevel.visibility = if (wealth_level == 0) View.GONE else View.VISIBLE
            // The button takes precedence over the rule link, and the rule link shows only when
            // intro is non-empty. The button is enabled only when button_click is "1"; otherwise
            // it is half transparent and disabled.
            if (!TextUtils.isEmpty(data.button_text)) {
                binding.itemRule.visibility = View.GONE
                binding.itemBtn.visibility = View.VISIBLE
                binding.itemBtn.text = data.button_text
                binding.itemBtn.alpha = if ("1" == data.button_click) 1f else 0.5f
                binding.itemBtn.isEnabled = "1" == data.button_click
                // The rank of this header entry is what getPrize sends to clickLink.
                binding.itemBtn.setOnClickListener { getPrize(data.rank) }
            } else if (!TextUtils.isEmpty(topRankBean.intro)) {
                binding.itemBtn.visibility = View.GONE
                binding.itemRule.visibility = View.VISIBLE
                binding.itemRule.setOnClickListener { RankRuleDialog(activity, topRankBean.intro).show() }
            } else {
                binding.itemBtn.visibility = View.GONE
                binding.itemRule.visibility = View.GONE
            }

            OtherUtils.glideLoadCircleImage(data.avatar, binding.itemAvatar, activity)
            binding.itemAvatarBg.visibility = View.VISIBLE
        }
    }

    override fun onRefresh() {
        // A refresh always starts again from the first page, which in user-list mode makes the
        // response clear the rows before adding.
        page = 1
        initData()
    }

    override fun onLoadMore() {
        // Load-more does nothing outside user-list mode, so the page stays at 1 there.
        if (TextUtils.equals("room/user-list", link.toString())) {
            page++
            initData()
        }
    }

    override fun onFragmentRefresh() {
        super.onFragmentRefresh()
        // The flag covers the case where the views are not ready yet: onActivityCreated then calls
        // lazyLoad once isPrepared is set.
        isNeedRresh = true
        lazyLoad()
    }

    /**
     * Sends the claim only when clickLink has been set by setMydata and the rank is non-null. The
     * prize dialog opens only when status equals "ok", ignoring case, and the prize list is
     * non-empty. The list is reloaded whenever the response decodes, whatever the status.
     */
    fun getPrize(rank: String?) {
        if (clickLink != null && rank != null) {
            val para = "&rank=$rank"
            val apiCommonAction = ApiUtils.getApiCommonAction(clickLink, para)
            val jsObjRequest = JsonObjectRequest(apiCommonAction, null, { response: JSONObject ->
                try {
                    var userVipGift: User_Vip_Gift? = null
                    val json = MySingleton.decodeJson(activity, response)
                    if (json != null) {
                        userVipGift =
                            JSON.parseObject(json.toString(), User_Vip_Gift::class.java)
                        if ("ok".equals(userVipGift.status, ignoreCase = true)) {
                            val awardInfos = userVipGift.prize
                            if (null != awardInfos && awardInfos.isNotEmpty()) {
                                showPopupWindow(awardInfos)
                            }
                        }
                        initData()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            ) { error -> MySingleton.showVolleyError(context, error) }
            jsObjRequest.retryPolicy = DefaultRetryPolicy(5000, 0, 1.0f)
            MySingleton.getRequestQueue()?.add(jsObjRequest)
        }
    }

    private fun showPopupWindow(awardInfos: List<PrizeBean>) {
        // Shows the returned prizes in a ReceiveRewardDialog tied to the current activity.
        ReceiveRewardDialog(activity, awardInfos).show()
    }
}
