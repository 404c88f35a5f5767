/*
 * Shows a horizontal list of preset make-up items inside a parent FaceUnityDialog and lets the
 * user pick one and adjust its intensity with a seek bar and plus/minus buttons. Item lists come
 * from FURenderManager, merged with items built from a JSON download that arrives as an EventBus
 * JSONObject event. Picking an item refreshes the name and seek bar, then asks FURenderManager to
 * download that preset; seek bar changes convert progress to an intensity and push it to
 * FURenderManager. The setup only runs when the parent is a FaceUnityDialog, and EventBus
 * registration made in onActivityCreated is undone in onDestroy.
 */
package com.faceunity.nama.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.faceunity.nama.BeautyAdapter
import com.faceunity.nama.FURenderManager
import com.faceunity.nama.FaceUnityDialog
import com.faceunity.nama.R
import com.faceunity.nama.databinding.FragmentBaseBeautyBinding
import com.faceunity.nama.entity.SystemMakeUpJsonData
import com.faceunity.nama.model.ItemInfo
import com.faceunity.nama.utils.EventBusUtils
import com.faceunity.nama.utils.ResourceUtils
import com.google.gson.Gson
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * DESC：预设美妆
 */
class BaseSystemMakeUpFragment : Fragment(), View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Stays null when the parent is not a FaceUnityDialog, so every later use goes through a
     * null-safe call.
     */
    private var adapter: BeautyAdapter? = null
    private lateinit var binding: FragmentBaseBeautyBinding
    /**
     * Keeps items built from the last download event so that each resetAdapter call can merge them
     * into the freshly loaded tab list.
     */
    private val systemMakeUpList = ArrayList<ItemInfo>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBaseBeautyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The check avoids the error EventBus raises when a subscriber is registered twice, for
        // example when the activity is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if(parentFragment is FaceUnityDialog && context != null) {
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = RecyclerView.HORIZONTAL
            binding.itemRecyclerview.layoutManager = linearLayoutManager
            (binding.itemRecyclerview.itemAnimator as SimpleItemAnimator?)?.apply {
                supportsChangeAnimations = false
                changeDuration = 0
            }
            // The second argument selects how BeautyAdapter renders this list.
            adapter = context?.let { BeautyAdapter(it, 10004) }
            binding.itemRecyclerview.adapter = adapter
            binding.itemRecyclerview.setHasFixedSize(true)
            adapter?.setOnItemClickListener(object : BeautyAdapter.OnItemClickListener {
                override fun onItemClick(itemInfo: ItemInfo, position: Int) {
                    // Position 0 is treated as the no-intensity entry, so the seek bar row is
                    // hidden for it.
                    if (position == 0) {
                        binding.beautyRlSeekBar.visibility = View.GONE
                    } else {
                        binding.beautyRlSeekBar.visibility = View.VISIBLE
                    }
                    updateName()
                    updateSeekBar()
                    FURenderManager.downLoadSystemMakeUp(requireContext(), itemInfo)
                }

                override fun onItemLongClick() {}
            })
            // The cache is emptied before requesting the download, so resetAdapter first shows
            // only the local tab list; downloaded items arrive later through onMessageEvent.
            systemMakeUpList.clear()
            EventBusUtils.beautySystemMakeUpRequest()
            resetAdapter()
            (parentFragment as FaceUnityDialog).updatePopLayoutGone()
            binding.itemMakeUpType.visibility = View.VISIBLE
            binding.itemMakeUpType.text = "预设美妆"
            binding.beautySeekBarThird.setOnSeekBarChangeListener(this)
            binding.levelAdd.setOnClickListener(this)
            binding.levelReduce.setOnClickListener(this)
            binding.itemMakeUpType.setOnClickListener(this)
        }
    }

    /**
     * Rebuilds the adapter contents: takes the tab list from FURenderManager, appends cached
     * downloaded items that contains() does not already find, then selects the item whose itemType
     * matches the stored make-up type.
     */
    private fun resetAdapter() {
        context?.apply ctx@{
            val items = FURenderManager.setSystemMakeUpTabList(requireContext(), (parentFragment as FaceUnityDialog).beautyInfo)
            systemMakeUpList.forEach {
                if(!items.contains(it)) {
                    items.add(it)
                }
            }
            // Captured before the loop so the stored type is read once; if no item matches, the
            // selection falls back to position 0.
            val selectType = FURenderManager.getSystemMakeUpType(this)
            adapter?.apply {
                mSelectPos = 0
                for (i in items.indices) {
                    if (selectType == items[i].itemType) {
                        mSelectPos = i
                        // Restores the saved intensity onto the matched item so updateSeekBar
                        // shows it instead of the list default.
                        items[i].itemLevel = FURenderManager.getSystemMakeUpLevel(this@ctx)
                        break
                    }
                }
                if (mSelectPos == 0) {
                    binding.beautyRlSeekBar.visibility = View.GONE
                } else {
                    binding.beautyRlSeekBar.visibility = View.VISIBLE
                }
                // The adapter list is replaced rather than patched, so stale positions from an
                // earlier list never survive.
                clear()
                addAll(items)
                binding.itemRecyclerview.scrollToPosition(mSelectPos)
            }
        }
        // Both updates read mDatas[mSelectPos], so they must run after the list is refilled above.
        updateName()
        updateSeekBar()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The seek bar never drops below 0; onProgressChanged is called by hand with fromUser
            // true because setting progress in code would be ignored by its fromUser check.
            R.id.level_reduce -> if (binding.beautySeekBarThird.progress > 0) {
                val mLevel = binding.beautySeekBarThird.progress - 1
                binding.beautySeekBarThird.progress = mLevel
                onProgressChanged(binding.beautySeekBarThird, mLevel, true)
            }
            R.id.level_add -> progressAdd()
            R.id.item_make_up_type -> {
                // Switching away from presets stores make-up type 2, reloads make-up, and hands
                // control to the parent's custom make-up view.
                FURenderManager.setMakeUpType(context, 2)
                context?.apply { FURenderManager.loadMakeUp(this) }
                (parentFragment as FaceUnityDialog).changeToCustomMakeUp()
            }
        }
    }

    private fun updateName() {
        adapter?.apply {
            binding.beautyTextName.setCompoundDrawables(null, null, null, null)
            // The caption comes from the selected item's name resource, with any compound
            // drawables cleared.
            binding.beautyTextName.text = ResourceUtils.getString(mDatas[mSelectPos].itemName)
        }
    }

    /**
     * 滑动条变化
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Changes made by code are ignored here; the plus/minus buttons call this method directly
        // with fromUser true instead.
        if (!fromUser) {
            return
        }
        adapter?.apply {
            (mDatas[mSelectPos] as ItemInfo?)?.apply {
                // 以50为中点双向调节的项目
                val needChange = when (itemType) {
                    // For these types the slider centre is 50, so the shown value is signed:
                    // progress 70 gives (70 - 50) / 10 = 2.0 and progress 30 gives -2.0.
                    20116, 20115, 20118, 20124, 20109, 20117, 20125 -> 50
                    else -> 0
                }
                var meiBaiDefaultStyle = false
                var hongRunOtherStyle = false
                // The slider maximum depends on item type and, for 20104 and 20105, on the stored
                // style; the flags set here decide the scaling factor below.
                val maxValue: Int = when (itemType) {
                    20101, 20102, 20103, 20129, 20130, 20133, 20135 -> 80
                    20104 -> {
                        if (FURenderManager.getMeiBaiStyle(context) != 0) {
                            100
                        } else {
                            meiBaiDefaultStyle = true
                            150
                        }
                    }
                    20105 -> {
                        if (FURenderManager.getHongRunStyle(context) != 0) {
                            hongRunOtherStyle = true
                            100
                        } else {
                            200
                        }
                    }
                    20107, 20108 -> 150
                    else -> {
                        if (TextUtils.isEmpty(item_filter)) {
                            100
                        } else {
                            150
                        }
                    }
                }
                // The displayed value is progress divided by ten, shifted by the centre when one
                // applies.
                val mChangeValue = if (needChange == 0) {
                    progress.toDouble() / 10
                } else {
                    (progress - needChange).toDouble() / 10
                }
                // 这些项目的滑动条按强度的10倍取值，其余按100倍
                val value = if (80 == maxValue || meiBaiDefaultStyle || hongRunOtherStyle) {
                    // Types capped at 80, and the two flagged styles, store intensity as progress
                    // / 10, so progress 40 on type 20101 gives 4.0; other types use progress /
                    // 100, so progress 70 on 20116 gives 0.7.
                    progress / 10f
                } else {
                    progress / 100f
                }
                // The level is written back to the item so updateSeekBar can later rebuild the
                // slider from it.
                itemLevel = value
                binding.beautySeekBarThird.max = maxValue
                binding.beautyTvSeekBarValue.text = DecimalFormat("0.0").format(mChangeValue).toString()
                FURenderManager.updateFaceUnitySystemMakeUpIntensity(this@BaseSystemMakeUpFragment.requireContext(), value)
            }
        }
    }

    /**
     * Inverse of onProgressChanged: turns the selected item's stored itemLevel back into slider
     * progress and the displayed text, using the same type tables.
     */
    private fun updateSeekBar() {
        adapter?.apply {
            val itemInfo = mDatas[mSelectPos]
            // 以50为中点双向调节的项目
            val needChange = when (itemInfo.itemType) {
                20109, 20124, 20125, 20115, 20116, 20117, 20118 -> 50
                else -> 0
            }
            var meiBaiDefaultStyle = false
            var hongRunOtherStyle = false
            val maxValue: Int = when (itemInfo.itemType) {
                20101, 20102, 20103, 20129, 20130, 20133, 20135 -> 80
                20105 -> {
                    if (FURenderManager.getHongRunStyle(context) != 0) {
                        hongRunOtherStyle = true
                        100
                    } else {
                        200
                    }
                }
                20104 -> {
                    if (FURenderManager.getMeiBaiStyle(context) != 0) {
                        100
                    } else {
                        meiBaiDefaultStyle = true
                        150
                    }
                }
                20107, 20108 -> 150
                else -> {
                    if (TextUtils.isEmpty(itemInfo.item_filter)) {
                        100
                    } else {
                        150
                    }
                }
            }
            // 这些项目的滑动条按强度的10倍取值，其余按100倍
            val levelTimesTen = 80 == maxValue || meiBaiDefaultStyle || hongRunOtherStyle
            // Example: itemLevel 0.7 on type 20116 shows (70 - 50) / 10 = 2.0; itemLevel 0.2 with
            // no centre and no ×10 scaling shows 0.2 * 100 / 10 = 2.0; itemLevel 4.0 on type 20101
            // shows 4.0 as is.
            val mChangeValue = (if (needChange == 0) {
                if (levelTimesTen) {
                    itemInfo.itemLevel
                } else {
                    itemInfo.itemLevel * 100 / 10
                }
            } else {
                (itemInfo.itemLevel * 100 - needChange) / 10
            })
            // Progress restores the raw slider value: 0.7 becomes 70 and 4.0 with ×10 scaling
            // becomes 40.
            val mLevel = itemInfo.itemLevel * (if (levelTimesTen) 10 else 100)
            // The maximum is set before progress so a value above the old maximum is not clamped.
            binding.beautySeekBarThird.max = maxValue
            binding.beautyTvSeekBarValue.text = DecimalFormat("0.0").format(mChangeValue).toString()
            binding.beautySeekBarThird.progress = mLevel.toInt()
        }
    }

    /**
     * Raises the slider by one step, but only while it is below the same per-type maximum used by
     * onProgressChanged and updateSeekBar.
     */
    private fun progressAdd() {
        // When the adapter is null mDatas is null too, so get is never reached and the method does
        // nothing.
        val mLevel = adapter?.mDatas?.get(adapter?.mSelectPos ?: -1)
        mLevel?.apply {
            var maxVal100 = false
            var maxVal150 = false
            var maxVal200 = false
            var maxVal80 = false
            when (itemType) {
                20101, 20102, 20103, 20129, 20130, 20133, 20135 -> maxVal80 = true
                20105 -> {
                    if (FURenderManager.getHongRunStyle(context) == 0) {
                        maxVal200 = true
                    } else {
                        maxVal100 = true
                    }
                }
                20104 -> if (FURenderManager.getMeiBaiStyle(context) == 0) {
                    maxVal150 = true
                } else {
                    maxVal100 = true
                }
                20107, 20108 -> maxVal150 = true
                else -> if (TextUtils.isEmpty(item_filter)) {
                    maxVal100 = true
                } else {
                    maxVal150 = true
                }
            }
            val progress = binding.beautySeekBarThird.progress
            // Only one flag is true for a given type, so exactly one bound is tested; at the
            // maximum the press is ignored.
            if (maxVal80 && progress < 80
                || maxVal150 && progress < 150
                || maxVal100 && progress < 100
                || maxVal200 && progress < 200
            ) {
                binding.beautySeekBarThird.progress = progress + 1
                // Called by hand so the new level is stored, displayed and sent to FURenderManager
                // just like a drag.
                onProgressChanged(binding.beautySeekBarThird, progress + 1, true)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    /**
     * Delivered on the main thread, so the handler may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: JSONObject?) {
        try {
            event?.apply {
                // Events without a type field belong to other listeners and are skipped.
                if (!has("type")) {
                    return
                }
                when (optString("type")) {
                    "beauty_system_makeup_download" -> {
                        val content: String = optString("json")
                        val url = optString("host")
                        // Each downloaded entry becomes an ItemInfo with its type offset from
                        // 20401 by the entry id, icon and file paths prefixed with the host, and a
                        // starting intensity of 0.2.
                        val list = ArrayList<ItemInfo>()
                        if (!TextUtils.isEmpty(content)) {
                            val contentModel = Gson().fromJson(content, SystemMakeUpJsonData::class.java)
                            contentModel?.apply {
                                adapter?.apply {
                                    contentModel.makeup_list.forEach {
                                        val item = ItemInfo()
                                        item.item_id = mDatas.size + it.id
                                        item.item_type = 20401 + it.id
                                        item.item_name = it.name
                                        item.item_system_makeup_other_name = it.key_name
                                        item.item_icon_normal = "$url${it.icon}"
                                        item.item_icon_select = "$url${it.icon}"
                                        item.item_system_makeup_bundle_url = "$url${it.file}"
                                        item.item_system_makeup_json_url = "$url${it.json_file}"
                                        item.item_system_makeup_is_new = it.`is_new`
                                        item.itemLevel = 0.2f
                                        list.add(item)
                                    }
                                    // The cache and list are rebuilt only when hasNewData(list)
                                    // reports true.
                                    if(hasNewData(list)) {
                                        systemMakeUpList.clear()
                                        systemMakeUpList.addAll(list)
                                        resetAdapter()
                                    }
                                }
                            }
                        }
                    }
                    "beauty_rest" -> resetAdapter()
                    "down_load_beauty_config" -> {
                        // Stored make-up type 1 keeps this preset list and refreshes it; any other
                        // type switches the parent to the custom make-up view.
                        if(FURenderManager.getMakeUpType(context) == 1) {
                            resetAdapter()
                        } else {
                            (parentFragment as FaceUnityDialog).changeToCustomMakeUp()
                        }
                    }
                }
            }

        } catch (e: Exception) {
            // Any failure while parsing or rebuilding is printed and swallowed, leaving the
            // current list unchanged.
            e.printStackTrace()
        }
    }

    /**
     * Unregisters the subscription made in onActivityCreated so EventBus no longer holds the
     * destroyed fragment.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

}
