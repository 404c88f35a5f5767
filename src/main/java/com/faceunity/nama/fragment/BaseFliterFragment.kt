/*
 * Shows a six-column grid of filter items inside a FaceUnityDialog parent and lets the user pick
 * one and set its strength with a seek bar and plus/minus buttons. Setup in onActivityCreated asks
 * for page 1 of remote filters over EventBus, and the replies arrive in onMessageEvent. Each reply
 * is turned into ItemInfo objects and stored in filterList, and resetAdapter then merges that list
 * with the local tab list and restores the saved selection. Picking an item or changing its level
 * is sent to FURenderManager, routed by itemType and by the extension of the filter URL. The
 * fields page, isLoadingMore and filterList link the scroll listener to the reply handler.
 */
package com.faceunity.nama.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.faceunity.nama.BeautyAdapter
import com.faceunity.nama.FURenderManager
import com.faceunity.nama.FaceUnityDialog
import com.faceunity.nama.R
import com.faceunity.nama.databinding.FragmentBaseBeautyBinding
import com.faceunity.nama.entity.FilterList
import com.faceunity.nama.model.ItemInfo
import com.faceunity.nama.utils.EventBusUtils
import com.faceunity.nama.utils.ResourceUtils
import com.google.gson.Gson
import com.pelvonor.common.utils.OtherUtils
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as its own click listener for the level buttons and its own change listener for the seek
 * bar; both are attached only when the parent is a FaceUnityDialog.
 */
class BaseFliterFragment : Fragment(), View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    lateinit var binding: FragmentBaseBeautyBinding
    /**
     * Stays null when the parent is not a FaceUnityDialog, so every adapter?. block below does
     * nothing in that case.
     */
    private var adapter: BeautyAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBaseBeautyBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Set by the scroll listener and cleared only when a filter download reply is handled, so at
     * most one page request is in flight.
     */
    var isLoadingMore = false
    /**
     * 1-based number of the last requested page; it is stepped back when a request brings nothing
     * new.
     */
    var page = 1

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The check avoids a second registration if the activity is created again; onDestroy
        // undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // All list setup depends on this branch, and the casts of parentFragment to
        // FaceUnityDialog below rely on it.
        if (parentFragment is FaceUnityDialog && context != null) {
            val layoutManager = GridLayoutManager(context, 6)
            binding.itemRecyclerview.layoutManager = layoutManager
            val simpleItemAnimator = binding.itemRecyclerview.itemAnimator as SimpleItemAnimator?
            if (simpleItemAnimator != null) {
                // Turning off change animations stops the cross-fade flicker when a selection
                // change rebinds items.
                simpleItemAnimator.supportsChangeAnimations = false
                simpleItemAnimator.changeDuration = 0
            }
            binding.itemRecyclerview.layoutParams.height = OtherUtils.dpToPx(210)
            binding.itemRecyclerview.layoutManager = layoutManager
            adapter = if (context != null) BeautyAdapter(requireContext(), 10004) else null
            binding.itemRecyclerview.adapter = adapter
            binding.itemRecyclerview.setHasFixedSize(true)
            adapter?.setOnItemClickListener(object : BeautyAdapter.OnItemClickListener {
                override fun onItemClick(itemInfo: ItemInfo, pos: Int) {
                    // Position 0 hides the strength controls, the same rule resetAdapter applies
                    // when it restores a selection.
                    if (pos == 0) {
                        binding.beautyRlSeekBar.setVisibility(View.GONE)
                    } else {
                        binding.beautyRlSeekBar.setVisibility(View.VISIBLE)
                    }
                    // Both helpers read mDatas[mSelectPos] from the adapter, not the itemInfo
                    // passed in.
                    updateName()
                    updateSeekBar()
                    // Items with itemType above 20220 are routed by URL: ".bundle" goes to
                    // downLoadFilter and ".png" to updateFaceUnityFilter, and a URL with neither
                    // does nothing. All other items go to updateTrtcFilter.
                    if (itemInfo.itemType > 20220) {
                        if (itemInfo.item_filter_url.contains(".bundle")) {
                            FURenderManager.downLoadFilter(requireContext(), itemInfo, (parentFragment as FaceUnityDialog).beautyManager)
                        } else if (itemInfo.item_filter_url.contains(".png")) {
                            FURenderManager.updateFaceUnityFilter(requireContext(), itemInfo, (parentFragment as FaceUnityDialog).beautyManager)
                        }
                    } else {
                        FURenderManager.updateTrtcFilter(requireContext(), itemInfo, (parentFragment as FaceUnityDialog).beautyManager)
                    }
                }

                override fun onItemLongClick() {

                }
            })
            binding.itemRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Request the next page of filters once the end of the list is reached
                    if (!isLoadingMore && dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
                        isLoadingMore = true
                        page++
                        EventBusUtils.beautyFilterRequest(page)
                    }
                }
            })
            // Resetting page and filterList before the first request makes a new view start from
            // page 1, and resetAdapter shows the local list before any reply arrives.
            page = 1
            filterList.clear()
            EventBusUtils.beautyFilterRequest(page)
            resetAdapter()
            val fragment: FaceUnityDialog = getParentFragment() as FaceUnityDialog
            fragment.updatePopLayoutGone()
            binding.beautySeekBarThird.setOnSeekBarChangeListener(this)
            binding.levelAdd.setOnClickListener(this)
            binding.levelReduce.setOnClickListener(this)
        }
    }

    /**
     * Holds downloaded items across pages; every resetAdapter call appends them after the local
     * list.
     */
    private val filterList = ArrayList<ItemInfo>()
    private fun resetAdapter() {
        val context = context
        if (context != null) {
            // Rebuilds the list from the local tab list, then adds each downloaded item that the
            // list does not already contain, judged by ItemInfo equality.
            val mDatas = FURenderManager.setFilterTabList(requireContext(), (getParentFragment() as FaceUnityDialog).beautyInfo)
            for (info in filterList) {
                if (!mDatas.contains(info)) {
                    mDatas.add(info)
                }
            }
            // The first item whose itemType matches the saved filter type becomes selected and
            // takes the saved level. If none matches, the selection stays at 0 and the seek bar is
            // hidden.
            val filterType = FURenderManager.getFilterType(context)
            adapter?.apply {
                mSelectPos = 0
                for (j in mDatas.indices) {
                    if (filterType == mDatas[j].itemType) {
                        mSelectPos = j
                        mDatas[j].itemLevel = FURenderManager.getFilterLevel(context)
                        break
                    }
                }
                if (mSelectPos == 0) {
                    binding.beautyRlSeekBar.setVisibility(View.GONE)
                } else {
                    binding.beautyRlSeekBar.setVisibility(View.VISIBLE)
                }
                clear()
                addAll(mDatas)
                binding.itemRecyclerview.scrollToPosition(mSelectPos)
            }
        }
        // These run even when context is null, showing whatever the adapter currently holds.
        updateName()
        updateSeekBar()
    }

    private fun updateName() {
        adapter?.apply {
            binding.beautyTextName.setCompoundDrawables(null, null, null, null)
            binding.beautyTextName.setText(ResourceUtils.getString(mDatas[mSelectPos].itemName))
        }
    }

    /**
     * Maps the selected item's itemLevel to three things: the seek bar maximum, the thumb position
     * and the one-decimal text.
     */
    private fun updateSeekBar() {
        adapter?.apply {
            val info: ItemInfo = mDatas[mSelectPos]
            val itemType = info.itemType
            // These types show their text offset by 50, so the middle of the scale reads as zero.
            val defaultProgress = when (itemType) {
                20109, 20124, 20125, 20115, 20116, 20117, 20118 -> 50
                else -> 0
            }
            var enhance = false
            var beauty = false
            var maxProgress = 150
            when (itemType) {
                20101, 20102, 20103, 20129, 20130, 20133, 20135 -> {
                    maxProgress = 80
                }
                20105 -> {
                    if (FURenderManager.getHongRunStyle(this@BaseFliterFragment.context) != 0) {
                        maxProgress = 100
                    } else {
                        maxProgress = 200
                    }
                }
                20104 -> {
                    if (FURenderManager.getMeiBaiStyle(this@BaseFliterFragment.context) != 0) {
                        maxProgress = 100
                    } else {
                        enhance = true
                    }
                }
                else -> {
                    if (itemType != 20107 && itemType != 20108 && TextUtils.isEmpty(info.item_filter)) {
                        maxProgress = 100
                    }
                }
            }
            // Examples: with max 150 and level 0.8, the text is 8.0 and the position 80. With
            // offset 50 and level 0.7, the text is (70-50)/10 = 2.0 and the position 70. With max
            // 80 and level 4.0, the text is 4.0 and the position 40.
            var progress = 0f
            if (defaultProgress != 0) {
                progress = (info.itemLevel * 100 - defaultProgress) / 10.0f
            } else if (maxProgress == 80 || enhance || beauty) {
                progress = info.itemLevel / 1.0f
            } else {
                progress = info.itemLevel * 100 / 10.0f
            }
            binding.beautySeekBarThird.max = maxProgress
            binding.beautyTvSeekBarValue.text = DecimalFormat("0.0").format(progress.toDouble()).toString()
            binding.beautySeekBarThird.progress = if (maxProgress == 80 || enhance || beauty) {
                (info.itemLevel * 10).toInt()
            } else {
                (info.itemLevel * 100).toInt()
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // onProgressChanged is called by hand because a progress set in code reports fromUser
            // as false, and the listener ignores such changes.
            R.id.level_reduce -> if (binding.beautySeekBarThird.progress > 0) {
                val progress = binding.beautySeekBarThird.progress - 1
                binding.beautySeekBarThird.progress = progress
                onProgressChanged(binding.beautySeekBarThird, progress, true)
            }
            R.id.level_add -> progressAdd()
        }
    }

    /**
     * Works out the same upper limit that updateSeekBar and onProgressChanged use for the selected
     * type, then steps the seek bar up by one unless it has reached that limit.
     */
    private fun progressAdd() {
        val itemInfo = adapter?.mDatas?.get(adapter!!.mSelectPos)
        if (itemInfo != null) {
            val itemType = itemInfo.itemType
            var def150 = false
            var def100 = false
            var def200 = false
            var def80 = false
            when (itemType) {
                20101, 20102, 20103, 20129, 20130, 20133, 20135 -> {
                    def80 = true
                }
                20105 -> {
                    if (FURenderManager.getHongRunStyle(context) == 0) {
                        def200 = true
                    } else {
                        def100 = true
                    }
                }
                20104 -> {
                    if (FURenderManager.getMeiBaiStyle(context) == 0) {
                        def150 = true
                    } else {
                        def100 = true
                    }
                }
                else -> if (itemType == 20107 || itemType == 20108 || !TextUtils.isEmpty(itemInfo.item_filter)) {
                    def150 = true
                } else {
                    def100 = true
                }
            }
            val i = binding.beautySeekBarThird.progress
            // For example, an item in the max-80 group already at 80 stays there and nothing is
            // sent to FURenderManager.
            if (def80 && i >= 80 || def150 && i >= 150 || def100 && i >= 100 || def200 && i >= 200) {
                return
            }
            binding.beautySeekBarThird.progress = i + 1
            onProgressChanged(binding.beautySeekBarThird, i + 1, true)
        }
    }

    /**
     * Receives JSONObject events on the main thread. Two types just rebuild the list, and
     * "beauty_filter_download" carries a filter list in "json" and a URL prefix in "host".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(jsonObject: JSONObject?) {
        if (jsonObject == null) {
            return
        }
        try {
            if (!jsonObject.has("type")) {
                return
            }
            when (jsonObject.optString("type")) {
                "beauty_rest", "down_load_beauty_config" -> resetAdapter()
                "beauty_filter_download" -> {
                    val json: String = jsonObject.optString("json")
                    val host: String = jsonObject.optString("host")
                    var _filterList: ArrayList<ItemInfo> = ArrayList()
                    val beautyFilter: FilterList?
                    beautyFilter = if (!TextUtils.isEmpty(json)) {
                        val gson = Gson()
                        gson.fromJson(json, FilterList::class.java)
                    } else {
                        null
                    }
                    var hasNew = false
                    if (beautyFilter != null && adapter != null) {
                        for (data in beautyFilter.filter_list) {
                            val itemInfo = ItemInfo()
                            // The id is offset by the current list size, and item_type is set to
                            // 20220 plus the remote id.
                            itemInfo.item_id = adapter!!.mDatas.size + data.id
                            itemInfo.item_type = 20220 + data.id
                            itemInfo.item_name = data.filter_name
                            itemInfo.item_filter = "filter"
                            // Icon and file URLs are the host prefix plus the relative path from
                            // the reply, and each new item starts at level 0.8.
                            itemInfo.item_icon_normal = host + data.filter_icon
                            itemInfo.item_icon_select = host + data.filter_icon
                            itemInfo.item_filter_url = host + data.filter_file
                            itemInfo.itemLevel = 0.8f
                            _filterList.add(itemInfo)
                        }
                        // A reply for page 1 replaces earlier downloads, while later pages are
                        // appended. Nothing changes unless the adapter reports new data.
                        hasNew = adapter!!.hasNewData(_filterList)
                        if (hasNew) {
                            if (page == 1) {
                                filterList.clear()
                            }
                            filterList.addAll(_filterList)
                            resetAdapter()
                        }
                    }
                    // Stepping back means the next scroll asks for the same page again. For
                    // example, if page 3 brings nothing new, page returns to 2 and the next
                    // request is 3 again. An empty "json" also lands here, because beautyFilter is
                    // then null.
                    if (page != 1 && !hasNew) {
                        page--
                    }
                    // isLoadingMore is cleared once a filter download reply is handled, so scroll
                    // paging stays blocked until one arrives.
                    isLoadingMore = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed parse of a download reply gets the same page rollback and unlock, so paging
            // does not stay blocked.
            if (jsonObject.optString("type") == "beauty_filter_download") {
                if (page != 1) {
                    page--
                }
                isLoadingMore = false
            }
        }
    }

    /**
     * Unregisters in step with the registration in onActivityCreated, so a destroyed fragment gets
     * no more events.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Turns a seek bar position into itemLevel and sends it to FURenderManager. Changes made in
     * code are ignored, so updateSeekBar setting the position does not apply the level again.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        val itemInfo: ItemInfo? = adapter?.mDatas?.get(adapter!!.mSelectPos)
        if (itemInfo == null) {
            return
        }
        val itemType = itemInfo.itemType
        val def50 = when (itemType) {
            20116, 20115, 20118, 20124, 20109, 20117, 20125 -> 50
            else -> 0
        }
        var def150 = false
        var maxProgress = 150
        when (itemType) {
            20101, 20102, 20103, 20129, 20130, 20133, 20135 -> {
                maxProgress = 80
            }
            20104 -> {
                if (FURenderManager.getMeiBaiStyle(context) != 0) {
                    maxProgress = 100
                } else {
                    def150 = true
                }
            }
            20105 -> {
                maxProgress = if (FURenderManager.getHongRunStyle(context) == 0) {
                    200
                } else {
                    100
                }
            }
            else -> {
                if (itemType != 20107 && itemType != 20108 && TextUtils.isEmpty(itemInfo.item_filter)) {
                    maxProgress = 100
                }
            }
        }
        //设置Seekbar值
        var value = progress
        // The 50 offset changes only the displayed text; itemLevel is worked out from the raw
        // position.
        if (def50 != 0) {
            value = progress - def50
        }
        val level = value.toDouble() / 10
        // For example, position 70 on an offset type shows 2.0 and stores 0.7, and position 40 in
        // the max-80 group shows 4.0 and stores 4.0. For 20104 in style 0, the level is
        // position/10, the same scale as the enhance case in updateSeekBar.
        itemInfo.itemLevel = if (maxProgress == 80 || def150) {
            progress.toFloat() / 10.0f
        } else {
            progress.toFloat() / 100.0f
        }
        binding.beautySeekBarThird.max = maxProgress
        binding.beautyTvSeekBarValue.text = DecimalFormat("0.0").format(level).toString()
        // Items with itemType above 20220 send only an intensity update, chosen by the URL
        // extension. Other items go through updateItemLevel together with the dialog's
        // beautyManager.
        if (itemInfo.itemType > 20220) {
            if (itemInfo.item_filter_url.contains(".bundle")) {
                FURenderManager.updateFaceUnityFilterIntensity(requireContext(), itemInfo.itemLevel)
            } else if (itemInfo.item_filter_url.contains(".png")) {
                FURenderManager.updateTrtcFilterIntensity(requireContext(), itemInfo.itemLevel, (parentFragment as FaceUnityDialog).beautyManager)
            }
        } else {
            FURenderManager.updateItemLevel(context, itemInfo, itemInfo.itemLevel, (parentFragment as FaceUnityDialog).beautyManager)
        }
    }


    /**
     * Touch tracking needs no handling; levels are applied on every user change in
     * onProgressChanged.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
