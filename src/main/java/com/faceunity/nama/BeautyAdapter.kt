/*
 * Shows one tab of beauty or sticker items as a horizontal-style RecyclerView list. Each row has a
 * title, an icon, and, only when tableType is 10001, a progress bar whose range and scale come
 * from the item's itemType. The full bind and the "level" payload bind work out the bar the same
 * way, so restList and notifyLevel can refresh only the bar. A tap moves mSelectPos, redraws the
 * rows and reports the item to the OnItemClickListener. On the 10003 tab, taps are refused while
 * FURenderHelp reports a lose or gift sticker.
 */
package com.faceunity.nama

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.faceunity.nama.databinding.XxBeautyViewItemBinding
import com.faceunity.nama.model.ItemInfo
import com.faceunity.nama.utils.BeautyUtils
import com.faceunity.nama.utils.ResourceUtils
import kotlin.math.abs

/**
 * tableType picks the behaviour: 10001 shows level bars, 10003 blocks taps during sticker states,
 * and any other value shows neither.
 */
class BeautyAdapter(private val context: Context, private val tableType: Int) : RecyclerView.Adapter<BeautyAdapter.ViewHolder>() {

    /**
     * This is the backing list; restList and the payload bind index into it by adapter position,
     * so its order must match what is displayed.
     */
    val mDatas: MutableList<ItemInfo> = ArrayList()
    private var mItemClickListener: OnItemClickListener? = null
    /**
     * Index of the highlighted row. It starts at 0, so the first row looks selected before any
     * tap, and notifyLevel refreshes this row.
     */
    var mSelectPos: Int = 0

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.mItemClickListener = itemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(itemInfo: ItemInfo, position: Int)
        fun onItemLongClick()
    }

    class ViewHolder(itemBinding: XxBeautyViewItemBinding, context: Context) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: XxBeautyViewItemBinding
        private val dm: DisplayMetrics = context.applicationContext.resources.displayMetrics
        /**
         * Every row is one sixth of the screen width, for example 1080 px wide gives 180 px rows.
         */
        private val stickerIconSize: Int = dm.widthPixels / 6

        init {
            this.binding = itemBinding
            // layoutParams is non-null here because onCreateViewHolder inflates with the parent
            // and attachToRoot false, which fills in the parent's params.
            var layoutParams = itemBinding.root.layoutParams
            layoutParams.width = stickerIconSize
            itemBinding.root.layoutParams = layoutParams
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = XxBeautyViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding, context)
    }

    fun clear() {
        // An empty list is left alone, so no redraw is triggered.
        if (!mDatas.isEmpty()) {
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Appends only items that mDatas.contains does not already find, so duplicates inside list are
     * also added once. Example: with 4 rows, a list of 3 where 1 is already present adds 2,
     * notifies insertion at 4 for 2 rows, and returns true; adding nothing returns false with no
     * notify.
     */
    fun addAll(list: List<ItemInfo>): Boolean {
        val before = mDatas.size
        for (value in list) {
            if (!mDatas.contains(value)) {
                mDatas.add(value)
            }
        }
        val after = mDatas.size
        return if (before != after) {
            notifyItemRangeInserted(before, abs(after - before))
            true
        } else {
            false
        }
    }

    /**
     * Same containment test as addAll, but without changing the list; it stops at the first unseen
     * item.
     */
    fun hasNewData(list: List<ItemInfo>): Boolean {
        for (value in list) {
            if (!mDatas.contains(value)) {
                return true
            }
        }
        return false
    }

    /**
     * Copies itemLevel by position. list must not be longer than mDatas, or mDatas[i] throws; each
     * row is notified with the "level" payload, so only its bar rebinds.
     */
    fun restList(list: List<ItemInfo>) {
        val size = list.size
        for (i in 0 until size) {
            mDatas[i].itemLevel = list[i].itemLevel
            notifyItemChanged(i, "level")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind; a "level" payload only recomputes and sets
        // the progress bar.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            for (payload in payloads) {
                if (payload is String) {
                    val itemInfo = mDatas[position]
                    if (TextUtils.equals(payload, "level")) {
                        // The listed types start their bar at 50 instead of 0.
                        var minProgressValue = 0f
                        val type = itemInfo.itemType
                        when (type) {
                            20109, 20124, 20125 -> minProgressValue = 50f
                            20115, 20116, 20117, 20118 -> minProgressValue = 50f
                        }
                        // 按美颜类型确定进度条上限与数值倍率
                        var maxProgressValue = 150
                        var applyRatio = true
                        var isMeiBai = false
                        var isHongRun = false
                        when (type) {
                            20104 -> {
                                isMeiBai = FURenderManager.getMeiBaiStyle(context) == 0
                                isHongRun = false
                                applyRatio = false
                                maxProgressValue = if (isMeiBai) 150 else 100
                            }
                            20105 -> {
                                isMeiBai = false
                                isHongRun = FURenderManager.getHongRunStyle(context) != 0
                                applyRatio = false
                                maxProgressValue = if (isHongRun) 100 else 200
                            }
                            20124, 20125, 20109, 20115, 20116, 20117, 20118 -> {
                                isMeiBai = false
                                isHongRun = false
                                applyRatio = false
                                maxProgressValue = 50
                            }
                            20101, 20102, 20103, 20135, 20130, 20129, 20133 -> {
                                isMeiBai = false
                                isHongRun = false
                                applyRatio = false
                                maxProgressValue = 80
                            }
                            20107, 20108 -> {
                                isMeiBai = false
                                applyRatio = false
                                isHongRun = false
                            }
                            else -> {
                                applyRatio = false
                                maxProgressValue = 100
                            }
                        }
                        // Only a max of 80, or a true isMeiBai or isHongRun, scales the level by
                        // 10; all other cases scale by 100. Example: type 20101 with level 3.5
                        // gives 35 on a bar up to 80. Type 20105 with a HongRun style of 0 gives
                        // max 200 and level 0.4 becomes 40.
                        val setLevelValue = if (applyRatio || maxProgressValue == 80 || isMeiBai || isHongRun) {
                            itemInfo.itemLevel * 10f
                        } else {
                            itemInfo.itemLevel * 100f
                        }
                        holder.binding.progressbar.setProgress(setLevelValue, minProgressValue, maxProgressValue, minProgressValue)
                    }
                }
            }
        }
    }

    /**
     * Refreshes only the selected row's bar, for example after its level was changed elsewhere.
     */
    fun notifyLevel() {
        notifyItemChanged(mSelectPos, "level")
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemInfo = mDatas[position]

        BeautyUtils.setTextViewText(holder.binding.title, ResourceUtils.getString(itemInfo.itemName))
        // The selected row gets a bold red title, and all others are normal with a translucent
        // black; both branches are needed because holders are recycled.
        if (mSelectPos == position) {
            holder.binding.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            holder.binding.title.setTextColor(context.resources.getColor(R.color.beauty_color_red))
        } else {
            holder.binding.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            holder.binding.title.setTextColor(Color.parseColor("#4c000000"))
        }
        try {
            // An icon starting with "@" is a resource reference resolved by BeautyUtils. Anything
            // else is loaded by Glide as an RGB_565 bitmap, with beauty_icon_none as the
            // placeholder and error image. Exceptions are only printed, so a bad icon does not
            // stop the rest of the bind.
            if (itemInfo.itemIconNormal.startsWith("@")) {
                BeautyUtils.setImageResource(holder.binding.icon, itemInfo.itemIconNormal)
            } else {
                Glide.with(context)
                    .asBitmap()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .load(itemInfo.itemIconNormal)
                    .transform(CenterCrop())
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .placeholder(R.drawable.beauty_icon_none)
                    .error(R.drawable.beauty_icon_none)
                    .into(holder.binding.icon)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (tableType == 10001) {
            holder.binding.progressbar.setVisibility(View.VISIBLE)
            var minProgressValue = 0f
            val type = itemInfo.itemType
            when (type) {
                20109, 20124, 20125 -> minProgressValue = 50f
                20115, 20116, 20117, 20118 -> minProgressValue = 50f
            }
            // 按美颜类型确定进度条上限与数值倍率
            var maxProgressValue = 150
            var applyRatio = true
            // Same range rules as the payload bind. Types 20107 and 20108 keep the 150 max but
            // scale by 100, so level 0.5 shows 50.
            var isMeiBai = false
            var isHongRun = false
            when (type) {
                20104 -> {
                    isMeiBai = FURenderManager.getMeiBaiStyle(context) == 0
                    isHongRun = false
                    applyRatio = false
                    maxProgressValue = if (isMeiBai) 150 else 100
                }
                20105 -> {
                    isMeiBai = false
                    isHongRun = FURenderManager.getHongRunStyle(context) != 0
                    applyRatio = false
                    maxProgressValue = if (isHongRun) 100 else 200
                }
                20124, 20125, 20109, 20115, 20116, 20117, 20118 -> {
                    isMeiBai = false
                    isHongRun = false
                    applyRatio = false
                    maxProgressValue = 50
                }
                20101, 20102, 20103, 20135, 20130, 20129, 20133 -> {
                    isMeiBai = false
                    isHongRun = false
                    applyRatio = false
                    maxProgressValue = 80
                }
                20107, 20108 -> {
                    isMeiBai = false
                    applyRatio = false
                    isHongRun = false
                }
                else -> {
                    applyRatio = false
                    maxProgressValue = 100
                }
            }

            val setLevelValue = if (applyRatio || maxProgressValue == 80 || isMeiBai || isHongRun) {
                itemInfo.itemLevel * 10f
            } else {
                itemInfo.itemLevel * 100f
            }
            holder.binding.progressbar.setProgress(setLevelValue, minProgressValue, maxProgressValue, minProgressValue)
        } else {
            // The bar is hidden with GONE rather than left in place, because a recycled holder may
            // have shown it for 10001.
            holder.binding.progressbar.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            // On the 10003 tab, the lose-sticker state is checked first and then the gift-sticker
            // state, each with its own toast, before any selection change.
            if (tableType == 10003 && FURenderHelp.getLoseStickerStatus()) {
                Toast.makeText(this.context, "惩罚阶段，不能更换贴纸！", Toast.LENGTH_LONG).show()
            } else if (tableType == 10003 && FURenderHelp.getGiftStickerStatus()) {
                Toast.makeText(this.context, "萌动礼物显示中，不能更换贴纸！", Toast.LENGTH_LONG).show()
            } else {
                // Tapping the row that is already selected does nothing. A new selection redraws
                // all rows to move the highlight, then the listener receives the item at the new
                // position.
                if (mSelectPos != position) {
                    mSelectPos = position
                    this.notifyDataSetChanged()
                    if (mItemClickListener != null) {
                        mItemClickListener!!.onItemClick(mDatas[position], position)
                    }
                }
            }
        }
        // Only type 20126 gets a long-press handler; other rows clear theirs, since the holder may
        // have carried one from earlier. The handler returns false, so the long press is not
        // consumed.
        if (itemInfo.itemType == 20126) {
            holder.itemView.setOnLongClickListener {
                if (mItemClickListener != null) {
                    mItemClickListener!!.onItemLongClick()
                }
                false
            }
        } else {
            holder.itemView.setOnLongClickListener(null)
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

}
