/*
 * Lists wish records, each row showing the wish picture, its date and a horizontal strip of gifts.
 * Every ViewHolder builds its own nested RecyclerView with a RoomWishRecord3Adapter once, when it
 * is created. Binding a row passes that row's gift list to the nested adapter. The outer list only
 * grows through addAll, which skips entries it already holds.
 */
package com.pelvonor.chat.modules.chatroom.widget.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.pelvonor.chat.model.WishLogDataItem
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.databinding.ItemRoomWishRecord2Binding

/**
 *调教师接收礼物记录
 */
class RoomWishRecord2Adapter constructor(private val context: Context) :
    RecyclerView.Adapter<RoomWishRecord2Adapter.ViewHolder>() {
    private val mDatas: MutableList<WishLogDataItem> = mutableListOf()

    //region ViewHolder
    class ViewHolder(itemBinding: ItemRoomWishRecord2Binding,context: Context) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding

        // Done once per holder, so a recycled holder keeps its nested adapter instead of getting a
        // new one on each bind.
        init {
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            itemBinding.itemRecyclerview.layoutManager = linearLayoutManager
            val recommendAdapter = RoomWishRecord3Adapter(context)
            itemBinding.itemRecyclerview.adapter = recommendAdapter
            val animator = itemBinding.itemRecyclerview.itemAnimator as SimpleItemAnimator?
            if (animator != null) {
                // Turning off change animations stops rows from cross-fading when the nested list
                // is refreshed.
                animator.supportsChangeAnimations = false
                animator.changeDuration = 0
            }
            itemBinding.itemRecyclerview.setHasFixedSize(true)
        }
    }
    //endregion

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemRoomWishRecord2Binding.inflate(LayoutInflater.from(parent.context),parent,false),context)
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
     * Appends only items not already present by equals, then notifies just the new tail. With 3
     * rows, a list of 4 holding 1 duplicate gives 6 rows and an insert of 3 at position 3. Null or
     * all-duplicate input notifies nothing.
     */
    fun addAll(list: List<WishLogDataItem>?) {
        val itemCount: Int = mDatas.size
        list?.let {
            for (temp in it) {
                if (!mDatas.contains(temp)) {
                    mDatas.add(temp)
                }
            }
        }
        if (itemCount != mDatas.size) {
            notifyItemRangeInserted(itemCount, Math.abs(mDatas.size - itemCount))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDatas[position]
        OtherUtils.glideLoadImage(data.wish_pic, holder.binding.image, context)
        holder.binding.intro.text = data.date

        // A null or empty gift list hides the strip; the nested adapter keeps its old contents but
        // they stay hidden.
        if (data.send_gift_List == null || data.send_gift_List.isEmpty()) {
            holder.binding.itemRecyclerview.visibility = View.GONE
        } else {
            holder.binding.itemRecyclerview.visibility = View.VISIBLE
            (holder.binding.itemRecyclerview.adapter as? RoomWishRecord3Adapter)?.run {
                addAll(data.send_gift_List)
            }
        }
    }
}
