/*
 * Shows the gifts awarded in one gift-record row, one cell per UpGiftArr, with an image from pic
 * and a count. RoomMixGiftRecordAdapter creates one instance per row holder and calls addAll on
 * each bind. addAll therefore clears and refills instead of appending, so a recycled row never
 * keeps an earlier row's gifts.
 */
package com.pelvonor.chat.modules.chatroom.widget.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.modules.me.fragment.UpGiftArr
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.databinding.ItemRoomMixGiftRecord3Binding
import java.util.ArrayList
import kotlin.math.abs

class RoomMixGiftRecordAdapter3 internal constructor(private val context: Context) : RecyclerView.Adapter<RoomMixGiftRecordAdapter3.ViewHolder>() {
    private val mDatas: MutableList<UpGiftArr> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = ItemRoomMixGiftRecord3Binding.inflate(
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
     * After clear, preSize is always 0, so the inserted range starts at 0. Example: a list of 4
     * with one repeat by equals gives notifyItemRangeInserted(0, 3). A null list leaves the
     * adapter empty.
     */
    fun addAll(list: List<UpGiftArr>?) {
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
        val selectGiftArr: UpGiftArr = mDatas[i]

        OtherUtils.glideLoadImage(selectGiftArr.pic, viewHolder.binding.image, context)

        // The count is prefixed with x, so num 5 shows "x5".
        viewHolder.binding.number.text = "x${selectGiftArr.num}"

    }

    class ViewHolder(val binding: ItemRoomMixGiftRecord3Binding) : RecyclerView.ViewHolder(binding.root)
}
