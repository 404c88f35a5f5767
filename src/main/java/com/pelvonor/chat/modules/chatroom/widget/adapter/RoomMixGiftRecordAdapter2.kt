/*
 * Shows the selected gifts of one gift-record row as images, one per SelectGiftArr, loaded from
 * pic. RoomMixGiftRecordAdapter creates one instance per row holder and calls addAll on every
 * bind. For that reason addAll replaces the whole list rather than appending to it.
 */
package com.pelvonor.chat.modules.chatroom.widget.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.modules.me.fragment.SelectGiftArr
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.databinding.ItemRoomMixGiftRecord2Binding
import java.util.ArrayList
import kotlin.math.abs

class RoomMixGiftRecordAdapter2 internal constructor(private val context: Context) : RecyclerView.Adapter<RoomMixGiftRecordAdapter2.ViewHolder>() {
    private val mDatas: MutableList<SelectGiftArr> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = ItemRoomMixGiftRecord2Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun clear() {
        if (mDatas.isNotEmpty()) {
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Clears first, then adds entries not already found by equals. Example: 2 held and a list of 3
     * distinct gifts; clear empties and notifies, then preSize 0 and newSize 3 give
     * notifyItemRangeInserted(0, 3). A null list leaves the adapter empty.
     */
    fun addAll(list: List<SelectGiftArr>?) {
        clear()
        val preSize = mDatas.size
        if (list != null)
            for (daoJik in list) {
                if (!mDatas.contains(daoJik)) {
                    mDatas.add(daoJik)
                }
            }
        val newSize = mDatas.size
        if (preSize != newSize) {
            notifyItemRangeInserted(preSize, abs(newSize - preSize))
        }
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged", "CheckResult", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        @SuppressLint("RecyclerView") i: Int
    ) {
        val selectGiftArr: SelectGiftArr = mDatas[i]

        // Each cell shows only the gift image; no count or text is bound here.
        OtherUtils.glideLoadImage(selectGiftArr.pic, viewHolder.binding.image, context)
    }

    class ViewHolder(val binding: ItemRoomMixGiftRecord2Binding) : RecyclerView.ViewHolder(binding.root)
}
