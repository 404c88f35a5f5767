/*
 * Drives the custom make-up panel inside a FaceUnityDialog. The panel has a horizontal strip of
 * make-up tabs, a horizontal list of items for the chosen tab, a vertical color list placed in the
 * dialog's colorLayout, and a seek bar with reduce and add buttons for the item's level. The
 * shared state is customMakeUpBeautyTabList, rebuilt from the dialog's beautyInfo: each tab
 * remembers its chosen item in custom_make_up_select, and the dialog keeps the chosen tab in
 * customMakeUpTablePosition. Picking a tab reloads the item list from that state, while picking an
 * item or a color writes back into it and calls FURenderManager.updateCustomMakeUp. Moving the
 * seek bar turns its position into itemLevel and passes it to FURenderManager.updateItemLevel.
 * onActivityCreated must run with a FaceUnityDialog parent before any listener fires, since every
 * handler casts parentFragment.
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
import com.faceunity.nama.adapter.MakeUpAdapter
import com.faceunity.nama.adapter.MakeUpColorAdapter
import com.faceunity.nama.databinding.FragmentBaseBeautyBinding
import com.tencent.qcloud.timchat.Interface.OnItemTouchListener
import com.faceunity.nama.model.BeautyInfo
import com.faceunity.nama.model.ItemInfo
import com.faceunity.nama.model.TabInfo
import com.faceunity.nama.utils.ResourceUtils
import com.pelvonor.common.utils.OtherUtils

import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * DESC：自定义美妆Fragment
 *
 */
class BaseCustomMakeUpFragment : Fragment(), View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set in onCreateView and read by every later method; nothing here clears it.
     */
    private lateinit var binding: FragmentBaseBeautyBinding
    /**
     * Item list for the current tab. Its mSelectPos is the item that updateName, updateSeekBar,
     * isNeedShowColorList, progressAdd and onProgressChanged all read.
     */
    private var adapter: BeautyAdapter? = null
    /**
     * Strip of make-up tabs. After a tab click its mSelectPos matches the dialog's
     * customMakeUpTablePosition, and item clicks set the modify flag on the selected entry.
     */
    private var adapterTable: MakeUpAdapter? = null
    /**
     * Color list built in onActivityCreated and placed in the dialog's colorLayout; it is refilled
     * whenever the selected item or tab changes.
     */
    internal var adapterColor: MakeUpColorAdapter? = null
    /**
     * Per-tab state: each beauty_make_up_list entry holds its tabItemList and the index of its
     * chosen item in custom_make_up_select. It is null until onActivityCreated or an event builds
     * it, and every reader skips its work while it is null.
     */
    internal var customMakeUpBeautyTabList: BeautyInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // Inflated without attaching; the fragment manager attaches the returned root.
        binding = FragmentBaseBeautyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registration comes before the parent check, so the fragment receives events even when it
        // returns early. onDestroy undoes it either way.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Every later step casts parentFragment to FaceUnityDialog, so without that parent or a
        // context the lists stay unbound and no listeners are set.
        if (parentFragment !is FaceUnityDialog || context == null) {
            return
        }
        // Builds the per-tab state from the dialog's beautyInfo; resetAdapter reads it further
        // down to fill all three lists.
        customMakeUpBeautyTabList = FURenderManager.setCustomMakeUpBeautyTabList(requireContext(), (parentFragment as FaceUnityDialog).beautyInfo)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.itemRecyclerview.layoutManager = linearLayoutManager

        /*解决调用 notifyItemChanged 闪烁问题,取消其动画*/
        (binding.itemRecyclerview.itemAnimator as SimpleItemAnimator?)?.run {
            supportsChangeAnimations = false
            changeDuration = 0
        }

        adapter = context?.let { BeautyAdapter(it, 10004) }
        binding.itemRecyclerview.adapter = adapter
        binding.itemRecyclerview.setHasFixedSize(true)
        adapter?.setOnItemClickListener(object : BeautyAdapter.OnItemClickListener {
            override fun onItemClick(itemInfo: ItemInfo, position: Int) {
                customMakeUpBeautyTabList?.run {
                    // Remembers the tapped item for the current tab, so switching back to this tab
                    // in the tab listener restores it.
                    this.beauty_make_up_list[(parentFragment as FaceUnityDialog).customMakeUpTablePosition].custom_make_up_select = position
                }
                // Position 0 hides the seek bar row and clears the tab's modify flag below; any
                // other position shows the row and sets the flag.
                if (position == 0) {
                    binding.beautyRlSeekBar.visibility = View.GONE
                } else {
                    binding.beautyRlSeekBar.visibility = View.VISIBLE
                }
                adapterTable?.run {
                    mDatas[mSelectPos].modify = position != 0
                    notifyDataSetChanged()
                }
                // Name and seek bar are refreshed from the item list's selected item before the
                // renderer is updated.
                updateName()
                updateSeekBar()
                val color = itemInfo.item_color
                // Applies the tapped item together with the color currently stored on it.
                FURenderManager.updateCustomMakeUp(requireContext(), itemInfo, color)
                // When the item takes colors, the color list is refilled from the tapped item's
                // item_color_list, with its item_color as the selection. Otherwise the dialog
                // hides the color layout.
                if (isNeedShowColorList) {
                    (parentFragment as FaceUnityDialog).changeMakeUpColorLayoutStatus(View.VISIBLE)
                    customMakeUpBeautyTabList?.run {
                        this.beauty_make_up_list[(parentFragment as FaceUnityDialog).customMakeUpTablePosition].tabItemList.run {
                            adapterColor?.addAll(this[position].item_color_list, this[position].item_color)
                        }
                    }
                } else {
                    (parentFragment as FaceUnityDialog).changeMakeUpColorLayoutStatus(View.GONE)
                }
            }

            override fun onItemLongClick() {

            }
        })
        binding.itemMakeUpRecyclerview.visibility = View.VISIBLE
        val makeUpLayoutManager = LinearLayoutManager(context)
        makeUpLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.itemMakeUpRecyclerview.layoutManager = makeUpLayoutManager

        /*解决调用 notifyItemChanged 闪烁问题,取消其动画*/
        (binding.itemMakeUpRecyclerview.itemAnimator as SimpleItemAnimator?)?.run {
            supportsChangeAnimations = false
            changeDuration = 0
        }

        adapterTable = context?.let { MakeUpAdapter(it) }
        binding.itemMakeUpRecyclerview.adapter = adapterTable
        binding.itemMakeUpRecyclerview.setHasFixedSize(true)
        // A tap on the tab that is already selected does nothing. Otherwise the tab index is saved
        // in the dialog, and the item list is rebuilt from that tab's stored state.
        binding.itemMakeUpRecyclerview.addOnItemTouchListener(object : OnItemTouchListener(binding.itemMakeUpRecyclerview) {
            override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
                adapterTable?.run {
                    if (mSelectPos != position) {
                        mSelectPos = position
                        // 展示当前选中项的选中效果
                        (parentFragment as FaceUnityDialog).customMakeUpTablePosition = position
                        notifyDataSetChanged()
                        customMakeUpBeautyTabList?.run {
                            this@BaseCustomMakeUpFragment.adapter?.run {
                                if (customMakeUpBeautyTabList != null) {
                                    // Indexed by the tapped tab, not by the old selection, so each
                                    // tab restores its own choice. For example, if tab 2 stored
                                    // custom_make_up_select 3, item 3 of tab 2 is selected again.
                                    val custom_make_up_select = this@BaseCustomMakeUpFragment.customMakeUpBeautyTabList!!.beauty_make_up_list[position].custom_make_up_select
                                    val tabItemList = this@BaseCustomMakeUpFragment.customMakeUpBeautyTabList!!.beauty_make_up_list[position].tabItemList
                                    val itemInfo = tabItemList[custom_make_up_select]
                                    // Set before clear and addAll. The color check and the name
                                    // and seek bar updates run after the refill, so they index the
                                    // new list at the restored position.
                                    mSelectPos = custom_make_up_select
                                    if (mSelectPos == 0) {
                                        binding.beautyRlSeekBar.visibility = View.GONE
                                    } else {
                                        binding.beautyRlSeekBar.visibility = View.VISIBLE
                                    }
                                    clear()
                                    addAll(tabItemList)
                                    if (isNeedShowColorList) {
                                        (parentFragment as FaceUnityDialog).changeMakeUpColorLayoutStatus(View.VISIBLE)
                                        adapterColor?.addAll(itemInfo.item_color_list, itemInfo.item_color)
                                    } else {
                                        (parentFragment as FaceUnityDialog).changeMakeUpColorLayoutStatus(View.GONE)
                                    }
                                    updateName()
                                    updateSeekBar()
                                }

                            }

                        }
                    }
                }
            }

            override fun onLongItemClick(holder: RecyclerView.ViewHolder, position: Int) {
            }
        })

        // The color list is created in code at 40 dp wide and 200 dp tall. removeAllViews runs
        // first so that a repeated onActivityCreated does not stack a second list in the dialog's
        // layout.
        val colorLayout = (parentFragment as FaceUnityDialog).colorLayout
        colorLayout.removeAllViews()
        val baseSeekBarColor = RecyclerView(requireContext())
        val lp = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        lp.width = OtherUtils.dpToPx(40)
        lp.height = OtherUtils.dpToPx(200)
        baseSeekBarColor.layoutParams = lp

        // Default vertical orientation, unlike the two horizontal lists in this fragment's own
        // layout.
        val layoutManager = LinearLayoutManager(context)
        baseSeekBarColor.layoutManager = layoutManager
        /*解决调用 notifyItemChanged 闪烁问题,取消其动画*/
        (baseSeekBarColor.itemAnimator as SimpleItemAnimator?)?.run {
            supportsChangeAnimations = false
            changeDuration = 0
        }
        adapterColor = MakeUpColorAdapter(requireContext())
        baseSeekBarColor.adapter = adapterColor
        baseSeekBarColor.setHasFixedSize(true)
        baseSeekBarColor.addOnItemTouchListener(object : OnItemTouchListener(baseSeekBarColor) {
            override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
                adapterColor?.run {
                    // A tap on the current color is ignored. A new color is stored on the current
                    // tab's chosen item and sent to the renderer.
                    if (mSelectPos != position) {
                        mSelectPos = position
                        notifyDataSetChanged()
                        customMakeUpBeautyTabList?.run {
                            val customMakeUpTabInfo = this.beauty_make_up_list[(parentFragment as FaceUnityDialog).customMakeUpTablePosition]
                            // Saving into item_color means a later item or tab switch passes the
                            // same color back to the renderer and to the color list. Each mDatas
                            // entry must be a FloatArray, or the cast throws.
                            customMakeUpTabInfo.tabItemList[customMakeUpTabInfo.custom_make_up_select].item_color = mDatas[position] as FloatArray
                            FURenderManager.updateCustomMakeUp(requireContext(), customMakeUpTabInfo.tabItemList[customMakeUpTabInfo.custom_make_up_select], mDatas[position] as FloatArray)
                        }
                    }
                }
            }

            override fun onLongItemClick(holder: RecyclerView.ViewHolder, position: Int) {

            }
        })
        colorLayout.addView(baseSeekBarColor)
        // Fills all three lists from the state built above. It needs adapter, adapterTable and
        // adapterColor to exist, so it runs only after all three are created.
        resetAdapter()
        (parentFragment as FaceUnityDialog).updatePopLayoutGone()
        binding.itemMakeUpType.visibility = View.VISIBLE
        binding.itemMakeUpType.text = "自定义美妆"
        // Listeners are attached after the lists hold data, since each handler reads the item
        // list's selected item.
        binding.beautySeekBarThird.setOnSeekBarChangeListener(this)
        binding.levelAdd.setOnClickListener(this)
        binding.levelReduce.setOnClickListener(this)
        // Tapping the make-up type label leaves custom make-up through onClick.
        binding.itemMakeUpType.setOnClickListener(this)
    }

    /**
     * Rebuilds the tab strip, item list and color list from customMakeUpBeautyTabList at the
     * dialog's customMakeUpTablePosition, then refreshes the name and seek bar. It is called after
     * the first setup and after events replace the state.
     */
    private fun resetAdapter() {
        // Without a context the lists are left as they are. The name and seek bar below are still
        // refreshed from whatever the item list already holds.
        if (context != null) {
            customMakeUpBeautyTabList?.run {
                adapterTable?.addAll(this.beauty_make_up_list, (parentFragment as FaceUnityDialog).customMakeUpTablePosition)
                val customMakeUpTabInfo = this.beauty_make_up_list[(parentFragment as FaceUnityDialog).customMakeUpTablePosition]
                val tabItemList = customMakeUpTabInfo.tabItemList
                adapter?.run {
                    // The stored selection is restored before the refill, so the color check and
                    // updates that follow index the new list at that position.
                    mSelectPos = customMakeUpTabInfo.custom_make_up_select
                    if (mSelectPos == 0) {
                        binding.beautyRlSeekBar.visibility = View.GONE
                    } else {
                        binding.beautyRlSeekBar.visibility = View.VISIBLE
                    }
                    clear()
                    addAll(tabItemList)
                }
                if (isNeedShowColorList) {
                    (parentFragment as FaceUnityDialog).changeMakeUpColorLayoutStatus(View.VISIBLE)
                    adapterColor?.addAll(tabItemList[customMakeUpTabInfo.custom_make_up_select].item_color_list, tabItemList[customMakeUpTabInfo.custom_make_up_select].item_color)
                } else {
                    (parentFragment as FaceUnityDialog).changeMakeUpColorLayoutStatus(View.GONE)
                }
            }
        }
        updateName()
        updateSeekBar()
    }

    /**
     * 当前选中项是否需要显示颜色列表
     */
    private val isNeedShowColorList: Boolean
        get() {
            // Reads the item list's selected item and returns false when there is none. Any item
            // whose itemType is in the listed codes hides the color list; every other type shows
            // it.
            val itemInfo = adapter?.mDatas?.get(adapter?.mSelectPos!!)
            return itemInfo != null && itemInfo.itemType != 30101 && itemInfo.itemType != 30102 && itemInfo.itemType != 30103 && itemInfo.itemType != 30104 && itemInfo.itemType != 30105 && itemInfo.itemType != 30106 &&
                    itemInfo.itemType != 30201 && itemInfo.itemType != 30301 && itemInfo.itemType != 30401 && itemInfo.itemType != 30501 &&
                    itemInfo.itemType != 30601 && itemInfo.itemType != 30701 && itemInfo.itemType != 30801 && itemInfo.itemType != 30901 &&
                    itemInfo.itemType != 31001 && itemInfo.itemType != 31003 && itemInfo.itemType != 31004 && itemInfo.itemType != 31005 &&
                    itemInfo.itemType != 31006 && itemInfo.itemType != 31007 && itemInfo.itemType != 31008 && itemInfo.itemType != 31009
        }

    /**
     * Shows the selected item's name, resolved through ResourceUtils from its itemName, with any
     * compound drawables removed.
     */
    private fun updateName() {
        adapter?.run {
            binding.beautyTextName.setCompoundDrawables(null, null, null, null)
            binding.beautyTextName.text = ResourceUtils.getString(mDatas[mSelectPos].itemName)
        }
    }

    /**
     * Sets the bar's max, its position and the value label from the selected item's itemLevel. It
     * is the inverse of onProgressChanged, which turns a bar position back into itemLevel.
     */
    private fun updateSeekBar() {
        if (parentFragment !is FaceUnityDialog) {
            return
        }
        adapter?.run {
            val itemInfo = mDatas[mSelectPos]
            val type = itemInfo.itemType
            val offset: Int
            // Types with offset 50 show a label shifted down by 5.0. On a 0 to 100 bar the label
            // runs from -5.0 to 5.0, and position 50 reads 0.0.
            when (type) {
                20109, 20124, 20125 -> {
                    offset = 50
                }
                20115, 20116, 20117, 20118 -> {
                    offset = 50
                }
                else -> {
                    offset = 0
                }
            }

            val maxProgress: Int
            val isIntMaxProgress: Boolean
            // isIntMaxProgress picks the scale: levels are stored as position / 10 when true and
            // position / 100 when false. maxProgress sets the bar range. Types 20104 and 20105
            // change both with the style values FURenderManager returns.
            when (type) {
                20101, 20102, 20103, 20129, 20130, 20133, 20135 -> {
                    maxProgress = 80
                    isIntMaxProgress = true
                }
                20105 -> {
                    if (FURenderManager.getHongRunStyle(context) != 0) {
                        maxProgress = 100
                        isIntMaxProgress = true
                    } else {
                        maxProgress = 200
                        isIntMaxProgress = false
                    }
                }
                20104 -> {
                    if (FURenderManager.getMeiBaiStyle(context) != 0) {
                        maxProgress = 100
                        isIntMaxProgress = false
                    } else {
                        maxProgress = 150
                        isIntMaxProgress = true
                    }
                }
                20107, 20108 -> {
                    maxProgress = 150
                    isIntMaxProgress = false
                }
                else -> {
                    if (TextUtils.isEmpty(itemInfo.item_filter)) {
                        maxProgress = 100
                    } else {
                        maxProgress = 150
                    }
                    isIntMaxProgress = false
                }
            }

            // Label value, traced three ways. With offset 50 and itemLevel 0.65, the label is (65
            // - 50) / 10 = 1.5. On the ten scale, a level of 4.2 is shown as 4.2. On the hundred
            // scale with no offset, 0.3 gives 0.3 * 100 / 10 = 3.0.
            val progress = if (offset != 0) (itemInfo.itemLevel * 100f - offset) / 10f else if (isIntMaxProgress) itemInfo.itemLevel else itemInfo.itemLevel * 100 / 10f
            binding.beautySeekBarThird.max = maxProgress
            binding.beautyTvSeekBarValue.text = DecimalFormat("0.0").format(progress.toDouble()).toString()
            // Bar position from the level: 4.2 * 10 = 42 on the ten scale, and 0.65 * 100 = 65 on
            // the hundred scale.
            binding.beautySeekBarThird.progress = (itemInfo.itemLevel * if (isIntMaxProgress) 10 else 100).toInt()
        }
    }

    /**
     * Reduce steps the bar down by one, with a floor of 0, and add defers to progressAdd. Both
     * pass fromUser true to onProgressChanged, because a change made in code alone is ignored
     * there.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.level_reduce -> if (binding.beautySeekBarThird.progress > 0) {
                binding.beautySeekBarThird.progress = binding.beautySeekBarThird.progress - 1
                onProgressChanged(binding.beautySeekBarThird, binding.beautySeekBarThird.progress, true)
            }
            R.id.level_add -> progressAdd()
            R.id.item_make_up_type -> {
                // Stores make-up type 1 and reloads before asking the dialog to switch. The event
                // handler keeps this panel only while the stored type is 2, so a later config
                // download does not bring it back.
                FURenderManager.setMakeUpType(context, 1)
                context?.let { FURenderManager.loadMakeUp(it) }
                (parentFragment as FaceUnityDialog).changeToSystemMakeUp()
            }
        }
    }

    /**
     * Steps the bar up by one unless it has reached the upper bound for the selected item's type.
     * The type groups are the same as in updateSeekBar.
     */
    private fun progressAdd() {
        val mSelectPos = adapter?.mSelectPos
        val itemInfo = adapter?.mDatas?.get(mSelectPos!!)
        // Returns without change when the item list has no selected item.
        if (itemInfo == null) {
            return
        }
        val isCertainValue80: Boolean
        val isCertainValue150: Boolean
        val isCertainValue100: Boolean
        val isTenMode: Boolean
        val isCertainValue200: Boolean

        when (itemInfo.itemType) {
            20101, 20102, 20103, 20129, 20130, 20133, 20135 -> {
                isCertainValue80 = true
                isCertainValue150 = false
                isCertainValue100 = false
                isTenMode = false
                isCertainValue200 = false
            }
            20104 -> if (FURenderManager.getMeiBaiStyle(context) == 0) {
                isCertainValue80 = false
                isCertainValue150 = true
                isCertainValue100 = false
                isTenMode = false
                isCertainValue200 = false
            } else {
                isCertainValue80 = false
                isCertainValue150 = false
                isCertainValue100 = true
                isTenMode = false
                isCertainValue200 = false
            }
            20105 -> {
                isCertainValue80 = false
                isCertainValue150 = false
                isCertainValue100 = FURenderManager.getHongRunStyle(context) != 0
                isTenMode = false
                isCertainValue200 = !isCertainValue100
            }
            20107, 20108 -> {
                isCertainValue80 = false
                isCertainValue150 = false
                isCertainValue100 = false
                isTenMode = true
                isCertainValue200 = false
            }
            else -> if (TextUtils.isEmpty(itemInfo.item_filter)) {
                isCertainValue80 = false
                isCertainValue150 = false
                isCertainValue100 = true
                isTenMode = false
                isCertainValue200 = false
            } else {
                isCertainValue80 = false
                isCertainValue150 = false
                isCertainValue100 = false
                isTenMode = true
                isCertainValue200 = false
            }
        }

        // Exactly one flag is true for any type, so the check below applies a single bound.
        val mProgress = binding.beautySeekBarThird.progress
        // Upper bounds per mode: 80 for the first group, 150 or 100 for 20104 depending on the
        // style, 100 or 200 for 20105 depending on the style, and 150 for ten mode. Every other type gets 100.
        if (isCertainValue80 && mProgress < 80
                || isCertainValue150 && mProgress < 150
                || isCertainValue100 && mProgress < 100
                || isTenMode && mProgress < 150
                || isCertainValue200 && mProgress < 200) {
            binding.beautySeekBarThird.progress = mProgress + 1
            // Called directly because the progress change made in code above arrives with fromUser
            // false and would otherwise not reach the renderer.
            onProgressChanged(binding.beautySeekBarThird, mProgress + 1, true)
        }
    }

    /**
     * Runs on the main thread, so it can touch views. Any exception from a malformed event or from
     * the parent cast is caught and printed rather than thrown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: JSONObject?) {
        event ?: return
        try {
            // Events without a type key are ignored, and so are types not listed below.
            if (!event.has("type"))
                return
            when (event.optString("type")) {
                "down_load_beauty_config" -> {
                    // After a config download, the stored type decides the panel: 2 rebuilds this
                    // fragment's state, and anything else hands over to system make-up.
                    val mMakeUpType = FURenderManager.getMakeUpType(context)
                    if (mMakeUpType == 2) {
                        customMakeUpBeautyTabList = FURenderManager.setCustomMakeUpBeautyTabList(requireContext(), (parentFragment as FaceUnityDialog).beautyInfo)
                        resetAdapter()
                    } else {
                        (parentFragment as FaceUnityDialog).changeToSystemMakeUp()
                    }
                }
                "beauty_rest" -> {
                    // A reset always rebuilds the state from the dialog's beautyInfo and refills
                    // all three lists.
                    customMakeUpBeautyTabList = FURenderManager.setCustomMakeUpBeautyTabList(requireContext(), (parentFragment as FaceUnityDialog).beautyInfo)
                    resetAdapter()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDestroy() {
        // Unregistered before super, so the bus stops delivering to a fragment that is being
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Changes made in code, including those from updateSeekBar, are ignored. The buttons call
        // this method themselves with fromUser true.
        if (!fromUser)
            return
        adapter?.run {
            val itemInfo = mDatas[mSelectPos]
            val offset: Int
            when (itemInfo.itemType) {
                20116, 20115, 20118, 20124, 20109, 20117, 20125 -> {
                    offset = 50
                }
                else -> {
                    offset = 0
                }
            }

            val maxProgress: Int
            val isIntMaxProgress: Boolean
            when (itemInfo.itemType) {
                20101, 20102, 20103, 20129, 20130, 20133, 20135 -> {
                    maxProgress = 80
                    isIntMaxProgress = true
                }
                20104 -> if (FURenderManager.getMeiBaiStyle(context) != 0) {
                    maxProgress = 100
                    isIntMaxProgress = false
                } else {
                    maxProgress = 150
                    isIntMaxProgress = true
                }
                20105 -> if (FURenderManager.getHongRunStyle(context) != 0) {
                    maxProgress = 100
                    isIntMaxProgress = true
                } else {
                    maxProgress = 200
                    isIntMaxProgress = false
                }
                20107, 20108 -> {
                    maxProgress = 150
                    isIntMaxProgress = false
                }
                else -> if (TextUtils.isEmpty(itemInfo.item_filter)) {
                    maxProgress = 100
                    isIntMaxProgress = false
                } else {
                    maxProgress = 150
                    isIntMaxProgress = false
                }
            }

            // On an offset type with the bar at 65, the label is (65 - 50) / 10 = 1.5 and
            // itemLevel is 65 / 100 = 0.65. On the ten scale, bar 42 gives label 4.2 and itemLevel
            // 4.2.
            val intensity = if (offset != 0) (progress - offset) / 10.0 else progress / 10.0
            itemInfo.itemLevel = if (isIntMaxProgress) (progress / 10f) else (progress / 100f)
            // The max is set again on every move, so the range follows the style values read just
            // now.
            binding.beautySeekBarThird.max = maxProgress
            binding.beautyTvSeekBarValue.text = DecimalFormat("0.0").format(intensity).toString()
            // Sends the new level to the renderer through the dialog's beautyManager.
            FURenderManager.updateItemLevel(context, itemInfo, itemInfo.itemLevel, (parentFragment as FaceUnityDialog).beautyManager)
        }
    }

    /**
     * Required by the listener interface; only onProgressChanged acts on bar moves.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }

}
