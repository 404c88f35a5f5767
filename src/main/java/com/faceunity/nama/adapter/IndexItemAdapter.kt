/*
 * RecyclerView adapter that shows one tab's beauty items as an icon and a label, with the selected
 * row bold and in the tab's selected color. addAll(TabInfo) must run before any bind, because
 * binding reads the stored tab with !! for text size, colors and tab type. The list-only addAll
 * appends items without a reload. Tab type 10001 adds a progress bar whose range and scale depend
 * on item type and two FURenderManager styles. Clicks move the selection and reach the listener,
 * and type 20126 also forwards long clicks.
 */
package com.faceunity.nama.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.faceunity.nama.FURenderManager
import com.faceunity.nama.R
import com.faceunity.nama.databinding.XxBeautyViewItemBinding
import com.faceunity.nama.model.ItemInfo
import com.faceunity.nama.model.TabInfo
import com.faceunity.nama.utils.BeautyUtils
import com.faceunity.nama.utils.ResourceUtils

import kotlin.math.abs

class IndexItemAdapter(private val context: Context) : RecyclerView.Adapter<IndexItemAdapter.ViewHolder>() {
    var mSelectPos = 0
    val mDatas: MutableList<ItemInfo> = ArrayList()
    private var mTabInfo: TabInfo? = null
    private var isStickerTab = false
    private var mItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        mItemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = XxBeautyViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(this, binding, context)
    }

    fun clear() {
        if (mDatas.isNotEmpty()) {
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the items with the tab's list and leaves mSelectPos unchanged.
     */
    fun addAll(tabInfo: TabInfo, isStickerTab: Boolean = false) {
        mTabInfo = tabInfo
        this.isStickerTab = isStickerTab
        clear()
        mDatas.addAll(tabInfo.tabItemList)
        notifyDataSetChanged()
    }

    /**
     * Appends only items not already present by equals and notifies just the new range, returning
     * whether anything was added. For example, with 3 items held and a list of 4 holding one
     * duplicate, oldCount is 3, curCount is 6, and 3 items are inserted at 3.
     */
    fun addAll(list: List<ItemInfo>): Boolean {
        var isInsertItem = false
        val oldCount = mDatas.size
        for (itemInfo in list) {
            if (!mDatas.contains(itemInfo)) {
                mDatas.add(itemInfo)
            }
        }
        val curCount = mDatas.size
        if (oldCount != curCount) {
            notifyItemRangeInserted(oldCount, abs(curCount - oldCount))
            isInsertItem = true
        }
        return isInsertItem
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemInfo = mDatas[position]
        BeautyUtils.setTextViewText(holder.binding.title, ResourceUtils.getString(itemInfo.itemName))
        BeautyUtils.setTextViewSize(holder.binding.title, mTabInfo!!.tabItemNameSize)
        if (mSelectPos == position) {
            holder.binding.title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            BeautyUtils.setTextViewColor(holder.binding.title, mTabInfo!!.tabItemNameColorSelect)
        } else {
            holder.binding.title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            BeautyUtils.setTextViewColor(holder.binding.title, mTabInfo!!.tabItemNameColorNormal)
        }
        try {
            val icon = itemInfo.itemIconNormal
            // Values starting with @ are resource references handed to BeautyUtils. Anything else
            // is a Glide source that shows the none icon while loading or on error.
            if (icon.startsWith("@")) {
                BeautyUtils.setImageResource(holder.binding.icon, itemInfo.itemIconNormal)
            } else {
                Glide.with(context).asBitmap().format(DecodeFormat.PREFER_RGB_565).load(itemInfo.itemIconNormal).transform(CenterCrop()).skipMemoryCache(false).dontAnimate().placeholder(R.drawable.beauty_icon_none)
                        .error(R.drawable.beauty_icon_none).into(holder.binding.icon)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (mTabInfo!!.tab_type == 10001) {
            holder.binding.progressbar.setVisibility(View.VISIBLE)
            // These types start from a default of 50, and all others from 0.
            var defaultProgress = 0f
            when (itemInfo.itemType) {
                20109, 20124, 20125, 20115, 20116, 20117, 20118 -> defaultProgress = 50f
                else -> {}
            }
            // Most types end up at 100, while 20107 and 20108 keep 150.
            var defaultMax = 150
            // 为 true 时进度按 10 倍换算
            var isTenfold = false
            when (itemInfo.itemType) {
                20124, 20125, 20109, 20115, 20116, 20117, 20118 -> defaultMax = 50
                20101, 20102, 20103, 20129, 20130, 20133, 20135 -> defaultMax = 80
                // Whitening style 0 keeps max 150 but scales by 10, and other styles use max 100
                // scaled by 100.
                20104 -> if (FURenderManager.getMeiBaiStyle(context) == 0) {
                    isTenfold = true
                } else {
                    defaultMax = 100
                }
                // Rosiness works the other way round: style 0 gives max 200 scaled by 100, and
                // other styles give max 100 scaled by 10.
                20105 -> if (FURenderManager.getHongRunStyle(context) == 0) {
                    defaultMax = 200
                } else {
                    defaultMax = 100
                    isTenfold = true
                }
                20107, 20108 -> {}
                else -> defaultMax = 100
            }
            var progress = itemInfo.itemLevel
            // Level becomes bar units: times 10 for max 80 or tenfold, times 100 otherwise. For
            // example, type 20101 at level 4 gives 40 of 80, and type 20109 at level 0.3 gives 30
            // of 50.
            progress = if (defaultMax != 80 && !isTenfold) {
                progress * 100
            } else {
                progress * 10
            }
            holder.binding.progressbar.setProgress(progress, defaultProgress, defaultMax, defaultProgress)
        } else {
            holder.binding.progressbar.setVisibility(View.GONE)
        }
        // position is captured at bind time. notifyDataSetChanged rebinds every row so the old and
        // new selection restyle, and the listener fires even for the row already selected.
        holder.itemView.setOnClickListener {
            if (mSelectPos != position) {
                mSelectPos = position
                notifyDataSetChanged()
            }
            mItemClickListener?.onItemClick(itemInfo, position)
        }
        if (itemInfo.itemType == 20126) {
            // Returning false leaves the long-click event unconsumed.
            holder.itemView.setOnLongClickListener {
                if (mItemClickListener != null) {
                    mItemClickListener!!.onItemLongClick()
                }
                false
            }
        } else {
            // Without this, a recycled holder would keep the long-click listener from an earlier
            // 20126 row.
            holder.itemView.setOnLongClickListener(null)
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    interface OnItemClickListener {
        fun onItemClick(itemInfo: ItemInfo, position: Int)
        fun onItemLongClick()
    }

    /**
     * Each row is fixed at a sixth of the screen width, so a 1080 px screen gives 180 px rows and
     * about six fit across.
     */
    class ViewHolder(adapter: IndexItemAdapter, itemBinding: XxBeautyViewItemBinding, context: Context) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: XxBeautyViewItemBinding
        private val dm: DisplayMetrics
        private val stickerIconSize: Int

        init {
            binding = itemBinding
            dm = context.applicationContext.resources.displayMetrics
            stickerIconSize = dm.widthPixels / 6
            val layoutParams = binding.root.layoutParams
            layoutParams.width = stickerIconSize
            binding.root.layoutParams = layoutParams
        }
    }
}
