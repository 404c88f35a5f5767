/*
 * Builds an in-room activity ranking page: it fetches a menu of tabs, then for the selected tab
 * fetches a ranked list and shows it with the user's own row pinned at the bottom. The flow runs
 * onActivityCreated → initMenu → newTitle/setTabColor → initData → setMydata → setPrizeList. After
 * that, MyHandler re-enters setPrizeList every few seconds to rotate the user's prize image. Most
 * methods share dataMenu, nowTablePosition, data, dataMe and positionGift. initData depends on
 * dataMenu, so it does nothing until initMenu has succeeded.
 */
package com.pelvonor.chat.modules.me.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.github.jdsjlzx.util.LuRecyclerViewUtils
import com.google.gson.Gson
import com.pelvonor.chat.CreateInType
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.customview.dialog.ActionRewardDialog
import com.pelvonor.chat.customview.dialog.ReceiveRewardDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.MatchMenu
import com.pelvonor.chat.model.PrizeListBean
import com.pelvonor.chat.model.RankMatchListData
import com.pelvonor.chat.model.User_Vip_Gift
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.GiftEffectMusicManager
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomActionFragmentDialog
import com.pelvonor.chat.modules.live.widget.RankRuleDialog
import com.pelvonor.chat.modules.me.RoomActionActivity
import com.pelvonor.chat.modules.me.adapter.RoomActionAdapter
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentRoomActionBinding
import com.cydatra.huanxin.databinding.FragmentRoomActionHeadBinding
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * 房间内的活动页面
 */
class RoomActionFragment : BaseKtFragment(), OnRefreshListener, View.OnClickListener {

    companion object {
        /**
         * Message code that MyHandler maps to next(), which advances the prize image rotation.
         */
        const val MESSAGE_WHAT_START_SCROLL = 1001
        /**
         * Delay in milliseconds between prize image changes, passed to sendEmptyMessageDelayed in
         * setPrizeList.
         */
        const val MESSAGE_WHAT_DELAYED = 3000
    }

    /**
     * Read from the "id" argument and sent as &id= on every list and prize request.
     */
    private var id: String? = null

    private var adapter: RoomActionAdapter? = null
    /**
     * Last list response for the current tab; getPrize reads click_link from it and showRule reads
     * intro from it.
     */
    private var data: RankMatchListData? = null
    private var dataMenu: MatchMenu? = null
    /**
     * The user's own row, taken as the last element of the list response and used by setPrizeList
     * for the rotating prize image.
     */
    private var dataMe: RankMatchListData.ListBean? = null
    private var handler: MyHandler? = null

    /**
     * Index into dataMe.prize_list of the next prize image to load; setPrizeList wraps it back to
     * 0 at the end of the list.
     */
    private var positionGift: Int = 0
    private var isPrepared = false
    /**
     * Guard around adapter.showNext in the scroll listener; it is set and cleared in the same
     * call.
     */
    private var isAddMore: Boolean = false
    /**
     * Measured width of the first tab, or -1 until one has been measured; the tab indicator's
     * margin and offset are computed from it.
     */
    private var mRadioButtonWidth: Int = -1
    /**
     * Index of the highlighted tab; initData uses it to pick which menu item's link to request.
     */
    private var nowTablePosition: Int = 0

    private lateinit var binding: FragmentRoomActionBinding
    internal lateinit var headBinding: FragmentRoomActionHeadBinding

    /**
     * Keeps only a weak reference, so delayed rotation messages waiting in the queue don't hold
     * the fragment; once the fragment is collected, messages are dropped.
     */
    private class MyHandler(fragment: RoomActionFragment) : Handler() {
        private val mFragment: WeakReference<RoomActionFragment> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            val fragment = mFragment.get()
            if (fragment != null) {
                when (msg.what) {
                    MESSAGE_WHAT_START_SCROLL -> {
                        // next() calls setPrizeList, which posts the next delayed message, so each
                        // handled message schedules the following one.
                        fragment.next()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRoomActionBinding.inflate(inflater, container, false)
        // The header is inflated separately without a parent, and onActivityCreated later attaches
        // it as the recycler adapter's header view.
        headBinding = FragmentRoomActionHeadBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            id = it.getString("id")
        }
        // onCreateView must run first, because binding and headBinding are lateinit.
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        (binding.lrecyclerview.itemAnimator as SimpleItemAnimator?)?.apply {
            supportsChangeAnimations = false
            changeDuration = 0
        }

        adapter = activity?.let { RoomActionAdapter(it, this) }
        // The list adapter is wrapped so the header can be placed above the ranked rows.
        val mLRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = mLRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)

        headBinding.rule.setOnClickListener(this)
        mLRecyclerViewAdapter.addHeaderView(headBinding.getRoot())
        // The library's footer is removed; paging is driven instead by the scroll listener below.
        LuRecyclerViewUtils.removeFooterView(binding.lrecyclerview)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 设置分页加载
                if (!isAddMore) {
                    // canScrollVertically(1) is false once the list can't scroll further down, so
                    // the adapter is asked for its next page only when the bottom is reached.
                    if (!recyclerView.canScrollVertically(1)) {
                        isAddMore = true
                        adapter?.showNext()
                        isAddMore = false
                    }
                }
            }
        })

        isPrepared = true
        // The handler must exist before any list response reaches setPrizeList, which posts to it.
        handler = MyHandler(this)
        initMenu()
    }

    private fun initLine() {
        val linearParams = headBinding.line.layoutParams as ConstraintLayout.LayoutParams
        // This centers a 16dp-wide indicator under the first tab. For example, a 100px tab at 3x
        // density (16dp = 48px) gives a left margin of (100 − 48) / 2 = 26px.
        linearParams.setMargins((mRadioButtonWidth - OtherUtils.dpToPx(16)) / 2, 0, 0, OtherUtils.dpToPx(2))
        headBinding.line.layoutParams = linearParams
    }

    // 初始化列表
    private fun initMenu() {
        // Requests the tab menu; on success it sets the page title, builds the tabs, starts
        // background audio and lays out the header image.
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("match_menu"),
                null, Response.Listener<JSONObject> { jsonObject ->
            try {
                hideLoadingView()
                // Parsing continues only when decodeJson returns a non-null object; any exception
                // in parsing or layout is caught and printed.
                val data = MySingleton.decodeJson(activity, jsonObject)
                if (data != null) {
                    // dataMenu is stored here; initData and onStop both depend on it being
                    // non-null.
                    dataMenu = Gson().fromJson(data.getString("match_menu"), MatchMenu::class.java)
                    dataMenu?.let { menu ->
                        if (parentFragment is RoomActionFragmentDialog) {
                            (parentFragment as RoomActionFragmentDialog).setRoomTitle(menu.title)
                        } else if (activity is RoomActionActivity) {
                            (activity as RoomActionActivity).setRoomTitle(menu.title)
                        }

                        // setTabColor(menu.first) runs after each tab is added, but it only
                        // matches once the tab at index first exists. With first = 2, the first
                        // two passes only recolor tabs, and from the third pass on it also selects
                        // that tab and loads its data.
                        menu.menu?.forEach { item ->
                            headBinding.fragementTab.addView(newTitle(item.name))
                            // initLine reads mRadioButtonWidth, which newTitle sets from the first
                            // tab it measures.
                            initLine()
                            setTabColor(menu.first)
                        }

                        // Audio plays only when the menu gives a path. Under RoomActionActivity it
                        // is skipped if that activity is already finishing; onStop stops it again.
                        if (!TextUtils.isEmpty(menu.audio)) {
                            if (activity is RoomActionActivity) {
                                if (!(activity as RoomActionActivity).isFinishing) {
                                    GiftEffectMusicManager.getInstance().StartMusic(OtherUtils.getFileDomainUrl(menu.audio), 10)
                                }
                            } else {
                                GiftEffectMusicManager.getInstance().StartMusic(OtherUtils.getFileDomainUrl(menu.audio), 10)
                            }
                        }

                        if (!TextUtils.isEmpty(menu.header)) {
                            headBinding.topImage.visibility = View.VISIBLE
                            // The header image is loaded as a bitmap so its height can be scaled
                            // to the screen width before it is shown.
                            OtherUtils.glideLoadImage(menu.header, activity, object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    // The callback can arrive later, so it returns early if
                                    // headBinding was never set.
                                    if (!this@RoomActionFragment::headBinding.isInitialized) return
                                    val height: Int
                                    val scaleSize: Float
                                    if (resource.height == 0) {
                                        // A zero-height bitmap would give a zero-height image, so
                                        // a fixed 466dp height is used instead.
                                        height = OtherUtils.dpToPx(466)
                                    } else {
                                        val sw = OtherUtils.getScreenWidth(this@RoomActionFragment.context).toFloat()
                                        // This keeps the aspect ratio. For example, a 750×1000
                                        // image on a 1080px-wide screen gives scale 1.44 and
                                        // height 1440px.
                                        scaleSize = sw / resource.width
                                        height = (resource.height * scaleSize).toInt()
                                    }
                                    val layoutParams = headBinding.topImage.layoutParams
                                    layoutParams.height = height
                                    headBinding.topImage.layoutParams = layoutParams
                                    headBinding.topImage.setImageBitmap(resource)

                                    val linearParams = headBinding.topLayout.layoutParams as ConstraintLayout.LayoutParams
                                    // The content block starts 14dp above the bottom of the header
                                    // image, so it overlaps the image slightly.
                                    linearParams.setMargins(0, height - OtherUtils.dpToPx(14), 0, 0)
                                    headBinding.topLayout.layoutParams = linearParams
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                        } else {
                            val linearParams = headBinding.topLayout.layoutParams as ConstraintLayout.LayoutParams
                            // With no header image, the content block starts at the top.
                            linearParams.setMargins(0, 0, 0, 0)
                            headBinding.topLayout.layoutParams = linearParams
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { volleyError ->
            hideLoadingView()
            // On failure, the no-network view is shown with initMenu as its retry action.
            showNoNetWorkView(false) { initMenu() }
        })

        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Creates one tab label. Clicking it finds its own index among the tab container's children by
     * identity and selects that index.
     */
    private fun newTitle(lable: String?): TextView {
        val inflater = LayoutInflater.from(activity)
        val tv = inflater.inflate(R.layout.index_textview, headBinding.fragementTab, false) as TextView
        tv.text = lable
        tv.setOnClickListener { v ->
            for (j in 0 until headBinding.fragementTab.childCount) {
                if (v === headBinding.fragementTab.getChildAt(j)) {
                    setTabColor(j)
                    return@setOnClickListener
                }
            }
        }
        // measure(0, 0) measures with unspecified size before layout, so the tab width is known.
        // Only the first tab's width is kept, and the indicator assumes every tab has that width.
        tv.measure(0, 0)
        if (mRadioButtonWidth == -1) {
            mRadioButtonWidth = tv.measuredWidth
        }
        return tv
    }

    /**
     * 设置Tab颜色，下角标
     *
     * @param position 需要设置的第position个标题。
     */
    private fun setTabColor(position: Int) {
        // Selects the tab at position: it turns black and the others turn black30, moves the
        // indicator and reloads data. If position is out of range, only the recoloring happens.
        for (i in 0 until headBinding.fragementTab.childCount) {
            if (position == i) {
                nowTablePosition = position
                val tab = headBinding.fragementTab.getChildAt(i) as TextView
                tab.setTextColor(resources.getColor(R.color.black))
                // 修改下角标的位置
                headBinding.line.translationX = (mRadioButtonWidth * position).toFloat()
                // Every selection, including a reselect of the current tab, sends a new list
                // request.
                initData()
            } else {
                val tab = headBinding.fragementTab.getChildAt(i) as TextView
                tab.setTextColor(resources.getColor(R.color.black30))
            }
        }
    }

    override fun lazyLoad() {

    }

    /**
     * 初始化数据
     */
    fun initData() {
        // The loading view appears only when the list is empty, so a refresh of a filled list
        // keeps its rows visible.
        if (adapter != null && adapter?.getItemCount() == 0) {
            showLoadingView()
        }
        // Room parameters are added only when the page is hosted by RoomActionFragmentDialog and
        // RoomController has a room manager.
        var apiStr = "&id=$id"
        if (parentFragment is RoomActionFragmentDialog) {
            val roomManager = RoomController.getInstance().roomManager
            if (roomManager != null) {
                apiStr = apiStr + "&created_in=" + CreateInType.ROOM.value + "&created_in_id=" + roomManager.roomId + "&room_id=" + roomManager.roomId
            }
        }
        if (null != dataMenu) {
            dataMenu?.let {
                if (null != it.menu && it.menu?.isNotEmpty() == true) {
                    // runCatching swallows any exception thrown while building or queuing the
                    // request, such as nowTablePosition being past the end of the menu. In that
                    // case no request is sent.
                    kotlin.runCatching {
                        it.menu?.let { item ->
                            val request = JsonObjectRequest(ApiUtils.getApiCommonAction(item[nowTablePosition].link, apiStr),
                                    null, Response.Listener<JSONObject> { jsonObject ->
                                try {
                                    hideLoadingView()
                                    val data = MySingleton.decodeJson(activity, jsonObject)
                                    if (data != null) {
                                        this@RoomActionFragment.data = JSON.parseObject(data.toString(), RankMatchListData::class.java)
                                        this@RoomActionFragment.data?.let { innerData ->
                                            adapter?.clear()
                                            innerData.list?.let { items ->
                                                if (items.isNotEmpty()) {
                                                    // The last list element is the user's own row. It
                                                    // goes to the bottom area and is removed before the
                                                    // rest are added. For example, 11 elements give 10
                                                    // ranked rows plus the user's row.
                                                    setMydata(items[items.size - 1], this@RoomActionFragment.data)
                                                    items.removeAt(items.size - 1)
                                                    adapter?.addAll(items)
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // This stops the pull-to-refresh indicator on both success and
                                // failure.
                                binding.lrecyclerview.refreshComplete()
                                // The no-network view gets whether any rows are showing, and
                                // initData as its retry action.
                                showNoNetWorkView(adapter?.getItemCount()!! > 0) { initData() }
                            }, Response.ErrorListener { volleyError ->
                                hideLoadingView()
                                binding.lrecyclerview.refreshComplete()
                                showNoNetWorkView(false) { initData() }
                            })
                            request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
                            MySingleton.requestQueue?.add(request)
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the pinned bottom row with the user's entry; topRankBean supplies the tips text and
     * the fallback rule intro. It returns without changes if either argument is null.
     */
    private fun setMydata(data: RankMatchListData.ListBean?, topRankBean: RankMatchListData?) {
        if (data == null || topRankBean == null) return
        dataMe = data
        binding.itemRank.text = data.rank
        binding.tips.visibility = if (TextUtils.isEmpty(topRankBean.tips)) View.GONE else View.VISIBLE
        binding.tips.text = topRankBean.tips
        ImageUtils.setAvatarFrame(data.avatar_frame, data.avatar_frame_pro, binding.itemAvatarFrame, binding.itemAvatarBg)

        // Ranks "1" to "3" get a medal image and their own color; any other rank string hides the
        // medal.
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

        // gender 2 shows the nv icon; every other value, including 0, shows the nan icon.
        if (data.gender == 2) {
            binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }

        // 守护
        if (!TextUtils.isEmpty(data.in_club_name)) {
            // A ward value above 0 shows the guard badge instead of the club badge. Its background
            // index is ward − 1, so ward 1 uses protectBg[0].
            if (data.in_club_ward > 0) {
                binding.itemClubBg.visibility = View.GONE
                binding.itemClubLevel.visibility = View.GONE
                binding.itemClubName.visibility = View.GONE
                binding.itemProtect.visibility = View.VISIBLE
                binding.itemProtectText.visibility = View.VISIBLE

                // 守护背景
                binding.itemProtect.setImageResource(ImageRes.protectBg[data.in_club_ward - 1])
                // 守护内容
                binding.itemProtectText.text = data.in_club_level + " " + data.in_club_name

            } else {
                binding.itemProtect.visibility = View.GONE
                binding.itemProtectText.visibility = View.GONE

                // 公会背景
                binding.itemClubBg.visibility = View.VISIBLE
                binding.itemClubLevel.visibility = View.VISIBLE
                binding.itemClubName.visibility = View.VISIBLE
                // in_club_level is parsed as an Int for the club background and text color, so a
                // non-numeric level throws.
                binding.itemClubBg.setImageResource(ImageRes.getClubBg(data.in_club_level.toInt()))
                //公会等级
                binding.itemClubLevel.text = data.in_club_level
                binding.itemClubLevel.setTextColor(ImageRes.getClubTextColor(data.in_club_level.toInt()))
                // 公会名字
                binding.itemClubName.text = data.in_club_name
            }
        } else {
            binding.itemClubBg.visibility = View.GONE
            binding.itemClubLevel.visibility = View.GONE
            binding.itemClubName.visibility = View.GONE
            binding.itemProtect.visibility = View.GONE
            binding.itemProtectText.visibility = View.GONE
        }

        // 贵族等级
        if (data.noble_level > 0) {
            // Noble levels start at 1, so level 1 maps to imageNoble[0]; level 0 hides the icon.
            binding.itemNoble.setImageResource(ImageRes.imageNoble[data.noble_level - 1])
            binding.itemNoble.visibility = View.VISIBLE
        } else {
            binding.itemNoble.visibility = View.GONE
        }

        binding.itemNickname.text = data.nickname
        binding.itemSubDescrible.text = data.text
        // The enter and exit animations and the click handler are set only when the user has
        // prizes.
        if (data.prize_list != null && !data.prize_list.isEmpty()) {
            binding.itemGiftSwitcher.setInAnimation(context, R.anim.anim_enter_from_top)
            binding.itemGiftSwitcher.setOutAnimation(context, R.anim.anim_exit_to_bottom)
            binding.itemGiftSwitcher.setOnClickListener { showGiftView(data.prize_list) }
        }

        // This starts or restarts the prize rotation for the new dataMe.
        setPrizeList()

        val liveLevel = data.live_level
        val wealthLevel = data.wealth_level

        binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(liveLevel))
        binding.itemUserLiveLevel.text = liveLevel.toString()
        binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(liveLevel))

        // wealthlevel
        binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealthLevel))
        binding.itemUserLevel.text = wealthLevel.toString()
        binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealthLevel))

        // 等级为0时隐藏
        binding.itemUserLiveLevel.visibility = if (liveLevel == 0) View.GONE else View.VISIBLE
        // A level of 0 hides its badge, but the badge background and text are still set above.
        binding.itemUserLevel.visibility = if (wealthLevel == 0) View.GONE else View.VISIBLE

        // The bottom action is a claim button when button_text is present, otherwise a rule link
        // when the response has an intro, otherwise nothing.
        if (!TextUtils.isEmpty(data.button_text)) {
            binding.itemRule.visibility = View.GONE
            binding.itemBtn.visibility = View.VISIBLE
            binding.itemBtn.text = data.button_text
            // button_click "1" gives a fully opaque, enabled button; any other value gives a
            // half-transparent, disabled one.
            binding.itemBtn.alpha = if ("1" == data.button_click) 1.0f else 0.5f
            binding.itemBtn.isEnabled = "1" == data.button_click
            // The claim request sends this row's rank.
            binding.itemBtn.setOnClickListener { getPrize(data.rank) }
        } else if (!TextUtils.isEmpty(topRankBean.intro)) { //判断底部是不是显示规则还是领取按钮
            binding.itemBtn.visibility = View.GONE
            binding.itemRule.visibility = View.VISIBLE

            binding.itemRule.setOnClickListener { RankRuleDialog(activity, topRankBean.intro).show() }
        } else {
            binding.itemBtn.visibility = View.GONE
            binding.itemRule.visibility = View.GONE
        }
        var avatar = data.avatar
        OtherUtils.glideLoadCircleImage(avatar, binding.itemAvatar, activity)
        binding.itemAvatarBg.visibility = View.VISIBLE
    }

    /**
     * Shows one prize image of dataMe and schedules the next. It hides the prize area when the
     * list is null or empty.
     */
    private fun setPrizeList() {
        if (null != dataMe) {
            dataMe?.let {
                if (null == it.prize_list || it.prize_list?.isEmpty() == true) {
                    binding.itemGiftSwitcher.visibility = View.GONE
                    binding.itemGiftBg.visibility = View.GONE
                } else {
                    // Wraps the rotation. For example, a 3-item list shows indexes 0, 1, 2, then
                    // resets to 0, and it also resets if a new list is shorter.
                    if (positionGift >= it.prize_list.size) {
                        positionGift = 0
                    }
                    binding.itemGiftBg.visibility = View.VISIBLE
                    binding.itemGiftSwitcher.visibility = View.VISIBLE
                    // The image is loaded into itemGift when the switcher's displayed child is 0,
                    // otherwise into itemGift1.
                    if (binding.itemGiftSwitcher.displayedChild == 0) {
                        OtherUtils.glideLoadImage(it.prize_list[positionGift].pic, context, object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                binding.itemGift.setImageDrawable(BitmapDrawable(resource))
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })

                    } else {
                        OtherUtils.glideLoadImage(it.prize_list[positionGift].pic, context, object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                binding.itemGift1.setImageDrawable(BitmapDrawable(resource))
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                    }
                    positionGift += 1
                    // Removing pending messages first keeps only one rotation tick queued, even
                    // when setPrizeList is called again on reload.
                    handler?.removeMessages(MESSAGE_WHAT_START_SCROLL)
                    handler?.sendEmptyMessageDelayed(MESSAGE_WHAT_START_SCROLL, MESSAGE_WHAT_DELAYED.toLong())
                    binding.itemGiftSwitcher.setOnClickListener { _ -> showGiftView(it.prize_list) }
                }
            }
        }
    }

    /**
     * Handler entry point for each rotation tick.
     */
    private fun next() {
        setPrizeList()
    }

    /*领取奖励*/
    fun getPrize(rank: String?) {
        data?.takeIf { !TextUtils.isEmpty(it.click_link) }?.let {
            // Room parameters are added the same way as in initData.
            var apiStr = "&rank=$rank&id=$id"
            if (parentFragment is RoomActionFragmentDialog) {
                val roomManager = RoomController.getInstance().roomManager
                if (roomManager != null) {
                    apiStr = apiStr + "&created_in=" + CreateInType.ROOM.value + "&created_in_id=" + roomManager.roomId + "&room_id=" + roomManager.roomId
                }
            }
            val request = JsonObjectRequest(ApiUtils.getApiCommonAction(data?.click_link, apiStr),
                    null, Response.Listener<JSONObject> { jsonObject ->

                try {
                    val data = MySingleton.decodeJson(activity, jsonObject)
                    if (data != null) {
                        val userVipGift = JSON.parseObject(data.toString(), User_Vip_Gift::class.java)
                        // The reward dialog opens only when status is "ok", ignoring case, and the
                        // prize list is non-empty.
                        if ("ok".equals(userVipGift.status, ignoreCase = true)) {
                            if (userVipGift.prize != null && !userVipGift.prize.isEmpty()) {
                                activity?.let { ReceiveRewardDialog(it, userVipGift.prize).show() }
                            }
                        }
                        // The tab is reloaded whenever the claim response decodes, whatever its
                        // status, so the button state is refreshed from the server.
                        initData()

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }, Response.ErrorListener { volleyError -> MySingleton.showVolleyError(context, volleyError) })
            request.retryPolicy = DefaultRetryPolicy(5000, 0, 1.0f)
            MySingleton.requestQueue?.add(request)
        }
    }

    /*奖励列表*/
    fun showGiftView(listBeans: List<PrizeListBean>) {
        // Does nothing when the fragment is no longer attached to an activity.
        activity?.let { ActionRewardDialog(it, listBeans).show() }
    }

    /**
     * An external refresh and a pull-to-refresh both reload only the current tab, not the menu.
     */
    override fun onFragmentRefresh() {
        super.onFragmentRefresh()
        initData()
    }

    override fun onRefresh() {
        initData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the header's rule view is registered with this listener.
            R.id.rule -> showRule()
        }
    }

    //活动规则
    fun showRule() {
        // The intro comes from the last list response, so this does nothing until a tab has
        // loaded.
        data?.takeIf { !TextUtils.isEmpty(it.intro) }?.let { RankRuleDialog(activity, it.intro).show() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears queued rotation messages so no tick runs after the view is gone.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onStop() {
        super.onStop()
        // Cleanup runs only once the menu has loaded; the music stops only when the menu named an
        // audio file.
        if (dataMenu != null) {
            if (!TextUtils.isEmpty(dataMenu?.audio)) {
                GiftEffectMusicManager.getInstance().stop()
            }
            adapter?.destroy()
        }
    }
}
