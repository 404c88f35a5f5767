/*
 * Shows a horizontal list of beauty items inside a FaceUnityDialog parent, with a name label, a
 * seek bar and plus and minus buttons for the selected item's level. The selected index is kept on
 * the parent dialog as baseBeautyPosition. Clicks, resets and EventBus messages all read it from
 * there, then call updateName and updateSeekBar to redraw. Moving the bar, or pressing plus or
 * minus, goes through onProgressChanged. That method converts the bar position to a level, stores
 * it on the ItemInfo and passes it to FURenderManager.updateItemLevel. The fragment registers with
 * the default EventBus once its activity exists and unregisters in onDestroy.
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
import androidx.recyclerview.widget.SimpleItemAnimator
import com.faceunity.nama.BeautyAdapter
import com.faceunity.nama.FURenderManager
import com.faceunity.nama.FaceUnityDialog
import com.faceunity.nama.R
import com.faceunity.nama.databinding.FragmentBaseBeautyBinding
import com.faceunity.nama.model.ItemInfo
import com.faceunity.nama.utils.ResourceUtils
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as its own click and seek bar listener, so onClick and onProgressChanged handle events from
 * every control in the layout.
 */
class BaseBeautyFragment : Fragment(), View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Null until onActivityCreated finds a FaceUnityDialog parent and a context. Every method
     * below checks it for null or uses safe calls before reading it.
     */
    private var adapter: BeautyAdapter? = null

    /**
     * Set in onCreateView; every view access below assumes that has already run.
     */
    private lateinit var binding: FragmentBaseBeautyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBaseBeautyBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Registers with EventBus before the parent check, so messages arrive even when the early
     * return below skips the list setup.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The setup below casts parentFragment to FaceUnityDialog, so it only runs when that cast
        // holds and a context exists.
        if (parentFragment !is FaceUnityDialog || context == null) {
            return
        }
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.itemRecyclerview.layoutManager = linearLayoutManager
        // With change animations off and a zero duration, item updates such as level changes
        // redraw in place instead of crossfading.
        val itemAnimator = binding.itemRecyclerview.itemAnimator as SimpleItemAnimator?
        if (itemAnimator != null) {
            itemAnimator.supportsChangeAnimations = false
            itemAnimator.changeDuration = 0
        }
        adapter = context?.let { BeautyAdapter(it, 10001) }
        binding.itemRecyclerview.adapter = adapter
        binding.itemRecyclerview.setHasFixedSize(true)
        adapter?.setOnItemClickListener(object : BeautyAdapter.OnItemClickListener {
            override fun onItemClick(itemInfo: ItemInfo, position: Int) {
                (parentFragment as FaceUnityDialog).baseBeautyPosition = position
                updateName()
                updateSeekBar()
                (parentFragment as FaceUnityDialog).updatePopLayoutGone()
            }

            override fun onItemLongClick() {
            }
        })
        // Fills the list and draws the name and bar for the stored position before any listener is
        // attached, so this first draw triggers no level update.
        resetAdapter()
        (parentFragment as FaceUnityDialog).updatePopLayoutGone()
        binding.beautyTextName.setOnClickListener(this)
        binding.beautySeekBarThird.setOnSeekBarChangeListener(this)
        binding.levelAdd.setOnClickListener(this)
        binding.levelReduce.setOnClickListener(this)
    }

    // 重新加载列表数据，并刷新名称和进度条
    private fun resetAdapter() {
        // Sets the selection before the data is replaced, so the adapter marks the stored position
        // once the new list is added. Without a context, the name and bar are still redrawn from
        // the existing data.
        if (context != null) {
            val beautyTabList = FURenderManager.setBaseBeautyTabList(context!!, (parentFragment as FaceUnityDialog).beautyInfo)
            adapter?.mSelectPos = (parentFragment as FaceUnityDialog).baseBeautyPosition
            adapter?.clear()
            adapter?.addAll(beautyTabList)
        }
        updateName()
        updateSeekBar()
    }

    private fun updateName() {
        // Positions with selectable styles show a down arrow beside the name, with a label picked
        // by the style index from FURenderManager. A style index outside the listed cases leaves
        // the previous text in place. Every other position shows the item's own name with no
        // arrow.
        if ((parentFragment as FaceUnityDialog).baseBeautyPosition == MO_PI_POSITION) {
            val drawable = resources.getDrawable(R.drawable.icon_jiantou_red_xia)
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // intrinsic size first; otherwise the arrow would have no size.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.beautyTextName.setCompoundDrawables(null, null, drawable, null)
            when (FURenderManager.getMoPiStyle(context)) {
                0 -> binding.beautyTextName.text = "清晰"
                1 -> binding.beautyTextName.text = "朦胧"
                2 -> binding.beautyTextName.text = "精细"
                3 -> binding.beautyTextName.text = "自然"
                4 -> binding.beautyTextName.text = "无暇"
                5 -> binding.beautyTextName.text = "匀肤"
                6 -> binding.beautyTextName.text = "凝脂"
                else -> {
                }
            }
        } else if ((parentFragment as FaceUnityDialog).baseBeautyPosition == MING_YAN_POSITION) {
            val drawable = resources.getDrawable(R.drawable.icon_jiantou_red_xia)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.beautyTextName.setCompoundDrawables(null, null, drawable, null)
            when (FURenderManager.getMingYanStyle(context)) {
                0 -> binding.beautyTextName.text = "标准"
                1 -> binding.beautyTextName.text = "艳丽"
                else -> {
                }
            }
        } else if ((parentFragment as FaceUnityDialog).baseBeautyPosition == HONG_RUN_POSITION) {
            val drawable = resources.getDrawable(R.drawable.icon_jiantou_red_xia)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.beautyTextName.setCompoundDrawables(null, null, drawable, null)
            when (FURenderManager.getHongRunStyle(context)) {
                0 -> binding.beautyTextName.text = "红润1"
                1 -> binding.beautyTextName.text = "红润2"
                else -> {
                }
            }
        } else if ((parentFragment as FaceUnityDialog).baseBeautyPosition == ZHAI_LIAN_POSITION) {
            val drawable = resources.getDrawable(R.drawable.icon_jiantou_red_xia)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.beautyTextName.setCompoundDrawables(null, null, drawable, null)
            when (FURenderManager.getZhaiLianStyle(context)) {
                0 -> binding.beautyTextName.text = "窄脸1"
                1 -> binding.beautyTextName.text = "窄脸2"
                else -> {
                }
            }
        } else if ((parentFragment as FaceUnityDialog).baseBeautyPosition == DUAN_LIAN_POSITION) {
            val drawable = resources.getDrawable(R.drawable.icon_jiantou_red_xia)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.beautyTextName.setCompoundDrawables(null, null, drawable, null)
            when (FURenderManager.getDuanLianStyle(context)) {
                0 -> binding.beautyTextName.text = "短脸1"
                1 -> binding.beautyTextName.text = "短脸2"
                else -> {
                }
            }
        } else if ((parentFragment as FaceUnityDialog).baseBeautyPosition == DA_YAN_POSITION) {
            val drawable = resources.getDrawable(R.drawable.icon_jiantou_red_xia)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.beautyTextName.setCompoundDrawables(null, null, drawable, null)
            when (FURenderManager.getDaYanStyle(context)) {
                0 -> binding.beautyTextName.text = "大眼1"
                1 -> binding.beautyTextName.text = "大眼2"
                2 -> binding.beautyTextName.text = "大眼3"
                else -> {
                }
            }
        } else if ((parentFragment as FaceUnityDialog).baseBeautyPosition == SHOU_BI_POSITION) {
            val drawable = resources.getDrawable(R.drawable.icon_jiantou_red_xia)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.beautyTextName.setCompoundDrawables(null, null, drawable, null)
            when (FURenderManager.getShouBiStyle(context)) {
                0 -> binding.beautyTextName.text = "鼻翼1"
                1 -> binding.beautyTextName.text = "鼻翼2"
                else -> {
                }
            }
        } else if ((parentFragment as FaceUnityDialog).baseBeautyPosition == ZUI_XING_POSITION) {
            val drawable = resources.getDrawable(R.drawable.icon_jiantou_red_xia)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.beautyTextName.setCompoundDrawables(null, null, drawable, null)
            when (FURenderManager.getZuiXingStyle(context)) {
                0 -> binding.beautyTextName.text = "嘴型1"
                1 -> binding.beautyTextName.text = "嘴型2"
                else -> {
                }
            }
        } else if ((parentFragment as FaceUnityDialog).baseBeautyPosition == HEI_YAN_QUAN_POSITION) {
            val drawable = resources.getDrawable(R.drawable.icon_jiantou_red_xia)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.beautyTextName.setCompoundDrawables(null, null, drawable, null)
            when (FURenderManager.getHeiYanQuanStyle(context)) {
                0 -> binding.beautyTextName.text = "黑眼圈1"
                1 -> binding.beautyTextName.text = "黑眼圈2"
                else -> {
                }
            }
        } else if ((parentFragment as FaceUnityDialog).baseBeautyPosition == FA_LING_WEN_POSITION) {
            val drawable = resources.getDrawable(R.drawable.icon_jiantou_red_xia)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.beautyTextName.setCompoundDrawables(null, null, drawable, null)
            when (FURenderManager.getFaLingWenStyle(context)) {
                0 -> binding.beautyTextName.text = "祛法令纹1"
                1 -> binding.beautyTextName.text = "祛法令纹2"
                else -> {
                }
            }
        } else if ((parentFragment as FaceUnityDialog).baseBeautyPosition == MEI_BAI_POSITION) {
            val drawable = resources.getDrawable(R.drawable.icon_jiantou_red_xia)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.beautyTextName.setCompoundDrawables(null, null, drawable, null)
            when (FURenderManager.getMeiBaiStyle(context)) {
                0 -> binding.beautyTextName.text = "美白1"
                1 -> binding.beautyTextName.text = "美白2"
                else -> {
                }
            }
        } else {
            // Reads mDatas at the stored position, so that position must be a valid index into the
            // current list.
            if (adapter != null) {
                binding.beautyTextName.setCompoundDrawables(null, null, null, null)
                val itemInfo = adapter!!.mDatas[(parentFragment as FaceUnityDialog).baseBeautyPosition]
                binding.beautyTextName.text = ResourceUtils.getString(itemInfo.itemName)
            }
        }
    }

    private fun updateSeekBar() {
        // There is nothing to show until the list holds data.
        if (adapter == null || adapter!!.mDatas.size == 0) {
            return
        }
        val itemInfo = adapter!!.mDatas[(parentFragment as FaceUnityDialog).baseBeautyPosition]
        val itemType = itemInfo.itemType
        // 这些类型以50为中点，显示值需减去偏移
        val offset = when (itemType) {
            20109, 20124, 20125, 20115, 20116, 20117, 20118 -> 50
            else -> 0
        }
        // defaultPro becomes the bar max. showLine and ruudyLuVer, like a max of 80, mark items
        // whose stored level is on a tenths scale rather than a hundredths scale.
        var defaultPro = 150 // 进度条默认是150
        var showLine = false
        var ruudyLuVer = false
        // These cases match the caps in progressAdd. The first group gets 80; 20105 gets 200 or
        // 100 by its style; 20104 gets 150 or 100 by its style. 20107 and 20108 get 150. Any other
        // type gets 100 with an empty item_filter and 150 with one.
        when (itemType) {
            20101, 20102, 20103, 20129, 20130, 20133, 20135 -> defaultPro = 80 // 进度条默认是80
            20105 -> if (FURenderManager.getHongRunStyle(context) != 0) {
                defaultPro = 100
                ruudyLuVer = true
            } else {
                defaultPro = 200
            }
            20104 -> if (FURenderManager.getMeiBaiStyle(context) != 0) {
                defaultPro = 100
            } else {
                showLine = true
            }
            else -> if (itemType != 20107 && itemType != 20108 && TextUtils.isEmpty(itemInfo.item_filter)) {
                defaultPro = 100
            }
        }
        val itemLevel: Float
        if (offset != 0) {
            itemLevel = (itemInfo.itemLevel * 100 - offset) / 10
        } else {
            // 美型是 x/10，其他是x/100
            itemLevel = if (defaultPro == 80 || showLine || ruudyLuVer) {
                itemInfo.itemLevel
            } else {
                itemInfo.itemLevel * 100 / 10
            }
        }
        // 美型是 x/10，其他是x/100
        binding.beautySeekBarThird.max = defaultPro
        binding.beautyTvSeekBarValue.text = DecimalFormat("0.0").format(itemLevel)
        // Reverses the storage done in onProgressChanged: tenths-scale levels are multiplied by
        // 10, others by 100.
        binding.beautySeekBarThird.progress =
                (if (defaultPro == 80 || showLine || ruudyLuVer) itemInfo.itemLevel * 10 else itemInfo.itemLevel * 100).toInt()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only positions with styles open a chooser. The dialog gets the option labels, null
            // where there is no third option, and the current style as the selected index.
            // MO_PI_POSITION opens its own layout instead.
            R.id.beauty_text_name -> when ((parentFragment as FaceUnityDialog).baseBeautyPosition) {
                MO_PI_POSITION -> (parentFragment as FaceUnityDialog).clickMoPiLayoutStatus()
                MEI_BAI_POSITION -> (parentFragment as FaceUnityDialog).clickPopLayoutStatus("美白1", "美白2", null, FURenderManager.getMeiBaiStyle(context))
                HEI_YAN_QUAN_POSITION -> (parentFragment as FaceUnityDialog).clickPopLayoutStatus("黑眼圈1", "黑眼圈2", null, FURenderManager.getHeiYanQuanStyle(context))
                MING_YAN_POSITION -> (parentFragment as FaceUnityDialog).clickPopLayoutStatus("标准", "艳丽", null, FURenderManager.getMingYanStyle(context))
                HONG_RUN_POSITION -> (parentFragment as FaceUnityDialog).clickPopLayoutStatus("红润1", "红润2", null, FURenderManager.getHongRunStyle(context))
                ZHAI_LIAN_POSITION -> (parentFragment as FaceUnityDialog).clickPopLayoutStatus("窄脸1", "窄脸2", null, FURenderManager.getZhaiLianStyle(context))
                DUAN_LIAN_POSITION -> (parentFragment as FaceUnityDialog).clickPopLayoutStatus("短脸1", "短脸2", null, FURenderManager.getDuanLianStyle(context))
                DA_YAN_POSITION -> (parentFragment as FaceUnityDialog).clickPopLayoutStatus("大眼1", "大眼2", "大眼3", FURenderManager.getDaYanStyle(context))
                SHOU_BI_POSITION -> (parentFragment as FaceUnityDialog).clickPopLayoutStatus("鼻翼1", "鼻翼2", null, FURenderManager.getShouBiStyle(context))
                ZUI_XING_POSITION -> (parentFragment as FaceUnityDialog).clickPopLayoutStatus("嘴型1", "嘴型2", null, FURenderManager.getZuiXingStyle(context))
                else -> {
                }
            }
            // A bar changed in code reports fromUser as false, which onProgressChanged ignores. It
            // is therefore called again here with true so the new level is applied.
            R.id.level_reduce -> if (binding.beautySeekBarThird.progress > 0) {
                binding.beautySeekBarThird.progress = binding.beautySeekBarThird.progress - 1
                onProgressChanged(binding.beautySeekBarThird, binding.beautySeekBarThird.progress, true)
            }
            R.id.level_add -> progressAdd()
            else -> {
            }
        }
    }

    /**
     * Adds one step, up to the same max that updateSeekBar sets for the item type and style, then
     * applies it like a user move. It reads the item at the adapter's mSelectPos.
     */
    private fun progressAdd() {
        val itemInfo = adapter?.let { it.mDatas[it.mSelectPos] }
        if (itemInfo != null) {
            var maxPro80 = false
            var maxPro100 = false
            var maxPro150 = false
            var maxPro200 = false
            when (itemInfo.itemType) {
                20101, 20102, 20103, 20129, 20130, 20133, 20135 -> maxPro80 = true
                20105 -> if (FURenderManager.getHongRunStyle(context) == 0) {
                    maxPro200 = true
                } else {
                    maxPro100 = true
                }
                20104 -> if (FURenderManager.getMeiBaiStyle(context) == 0) {
                    maxPro150 = true
                } else {
                    maxPro100 = true
                }
                20107, 20108 -> maxPro150 = true
                else -> if (TextUtils.isEmpty(itemInfo.item_filter)) {
                    maxPro100 = true
                } else {
                    maxPro150 = true
                }
            }
            val progress = binding.beautySeekBarThird.progress
            // For example, a 20101 item at 80 stays at 80. At 79 it moves to 80, and level 8.0 is
            // applied.
            if ((maxPro80 && progress < 80)
                || (maxPro150 && progress < 150)
                || (maxPro100 && progress < 100)
                || (maxPro200 && progress < 200)
            ) {
                val newProgress = progress + 1
                binding.beautySeekBarThird.progress = newProgress
                onProgressChanged(binding.beautySeekBarThird, newProgress, true)
            }
        }
    }

    /**
     * Indexes into the beauty list, compared against baseBeautyPosition in updateName and onClick.
     */
    companion object {
        const val MO_PI_POSITION // 磨皮
                = 0
        const val MEI_BAI_POSITION // 美白
                = 1
        const val MING_YAN_POSITION // 明眼
                = 2
        const val HONG_RUN_POSITION // 红润
                = 3
        const val ZHAI_LIAN_POSITION // 窄脸
                = 7
        const val DUAN_LIAN_POSITION // 短脸
                = 8
        const val DA_YAN_POSITION // 大眼
                = 15
        const val SHOU_BI_POSITION // 瘦鼻
                = 21
        const val ZUI_XING_POSITION // 嘴型
                = 26
        const val HEI_YAN_QUAN_POSITION // 黑眼圈
                = -1
        const val FA_LING_WEN_POSITION // 法令纹
                = -1
    }

    /**
     * Runs on the main thread for each JSONObject posted to the default EventBus. Messages with no
     * type, or with a type not listed below, change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(data: JSONObject?) {
        if (data == null) {
            return
        }
        try {
            if (!data.has("type")) {
                return
            }
            when (data.optString("type")) {
                "beauty_mei_bai_select" -> {
                    // After a style change the name is redrawn. The stored level is reloaded only
                    // when the selected item is the 20104 item. The bar is then redrawn, since its
                    // max and scale depend on the style.
                    updateName()
                    if (adapter != null && adapter!!.mDatas.size != 0) {
                        val itemInfo = adapter!!.mDatas[(parentFragment as FaceUnityDialog).baseBeautyPosition]
                        if (itemInfo.itemType == 20104) {
                            itemInfo.itemLevel = FURenderManager.getMeiBaiLevel(context)
                        }
                    }
                    updateSeekBar()
                }
                "beauty_hong_run_select" -> {
                    // Same steps as above, for the 20105 item and its level.
                    updateName()
                    if (adapter != null && adapter!!.mDatas.size != 0) {
                        val itemInfo = adapter!!.mDatas[(parentFragment as FaceUnityDialog).baseBeautyPosition]
                        if (itemInfo.itemType == 20105) {
                            itemInfo.itemLevel = FURenderManager.getHongRunLevel(context)
                        }
                    }
                    updateSeekBar()
                }
                "beauty_update_name_select" -> {
                    updateName()
                }
                "down_load_beauty_config", "beauty_rest" -> resetAdapter()
            }
        } catch (e: Exception) {
            // Any exception raised while handling the message, such as an out-of-range index, is
            // printed and dropped.
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no further message is delivered to this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Turns a bar position into a level. The shown value is (progress - offset) / 10. The stored
     * level is progress / 10 on the tenths scale, or progress / 100 otherwise. For example, type
     * 20109 at 70 shows 2.0 and stores 0.7; type 20101 at 45 shows 4.5 and stores 4.5.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Ignores changes made in code, such as the progress set in updateSeekBar, so redrawing
        // the bar never writes a level back.
        if (!fromUser) {
            return
        }
        val itemInfo = adapter?.let { it.mDatas[it.mSelectPos] } ?: return
        val itemType = itemInfo.itemType
        // 这些类型以50为中点，显示值需减去偏移
        val offset = when (itemType) {
            20116, 20115, 20118, 20124, 20109, 20117, 20125 -> 50
            else -> 0
        }
        var defaultPro = 150 // 进度条默认是150
        var showLine = false
        var ruudyLuVer = false
        when (itemType) {
            20101, 20102, 20103, 20129, 20130, 20133, 20135 -> defaultPro = 80 // 进度条默认是80
            20104 -> if (FURenderManager.getMeiBaiStyle(context) != 0) {
                defaultPro = 100
            } else {
                showLine = true
            }
            20105 -> if (FURenderManager.getHongRunStyle(context) != 0) {
                defaultPro = 100
                ruudyLuVer = true
            } else {
                defaultPro = 200
            }
            else -> if (itemType != 20107 && itemType != 20108 && TextUtils.isEmpty(itemInfo.item_filter)) {
                defaultPro = 100
            }
        }
        val itemLevel = (if (offset != 0) (progress - offset).toDouble() else progress.toDouble()) / 10.0
        // 美型是 x/10，其他是x/100
        val maxValue = if (defaultPro == 80 || showLine || ruudyLuVer) 10 else 100
        // The same value is stored on the ItemInfo and sent to FURenderManager with the dialog's
        // beautyManager; the adapter then redraws its levels.
        itemInfo.itemLevel = progress / maxValue.toFloat()
        binding.beautySeekBarThird.max = defaultPro
        binding.beautyTvSeekBarValue.text = DecimalFormat("0.0").format(itemLevel)
        FURenderManager.updateItemLevel(context, itemInfo, progress / maxValue.toFloat(), (parentFragment as FaceUnityDialog).beautyManager)
        adapter?.notifyLevel()
    }

    /**
     * No tracking work is needed, because levels are applied on every change.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
