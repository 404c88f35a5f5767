/*
 * Shows one wish's gifts as a horizontal row of icons, each with an "x" count whose colour marks
 * its state. RoomWishRecord2Adapter fills it, passing a whole list on every bind.
 */
package com.pelvonor.chat.modules.chatroom.widget.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.model.WishSendGiftListData
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemRoomWishRecord3Binding

/**
 *调教师接收礼物记录
 */
class RoomWishRecord3Adapter constructor(private val context: Context) :
    RecyclerView.Adapter<RoomWishRecord3Adapter.ViewHolder>() {
    private val mDatas: MutableList<WishSendGiftListData> = mutableListOf()

    class ViewHolder(itemBinding: ItemRoomWishRecord3Binding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemRoomWishRecord3Binding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun clear() {
        if (mDatas.isNotEmpty()) {
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the contents unless the new list equals the current one element by element, in
     * which case nothing is redrawn; null is ignored.
     */
    fun addAll(list: List<WishSendGiftListData>?) {
        if (list != null && mDatas != list) {
            clear()
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDatas[position]
        OtherUtils.glideLoadImage(data.pic, holder.binding.image, context)
        // A number of 3 shows as "x3".
        holder.binding.text.text = "x" + data.number.toString()
        // State 1 is drawn in the main colour; every other state, 0 included, is drawn in black30.
        if (data.state == 1) {
            holder.binding.text.setTextColor(context.resources.getColor(R.color.mainColor))
        } else {
            holder.binding.text.setTextColor(context.resources.getColor(R.color.black30))
        }
    }
}
