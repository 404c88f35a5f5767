/*
 * Shows a list of integer codes as one image per row in a RecyclerView. addAll replaces the stored
 * codes and refreshes the view, getItemCount limits how many rows appear, and onBindViewHolder
 * maps each code from 1 to 8 to a drawable.
 */
package com.pelvonor.chat.modules.chatroom.widget.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemRoomWishRecordBinding

class RoomWishRecordAdapter(private val context: Context) :
    RecyclerView.Adapter<RoomWishRecordAdapter.ViewHolder>() {

    private val mDatas = ArrayList<Int>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemRoomWishRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    // Shows at most 30 records
    override fun getItemCount(): Int = if (mDatas.size <= 30) mDatas.size else 30


    fun clear() {
        if (mDatas.isNotEmpty()) {
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    fun addAll(list: List<Int>?) {
        // The != compares contents element by element, so a list equal to the stored one causes no
        // reload, and a null list is ignored.
        if (list != null && this.mDatas != list) {
            // clear() notifies only when the stored list was non-empty, and a second notify
            // follows once the new items are added.
            clear()
            this.mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes mDatas directly, and getItemCount keeps it below both 30 and the
        // list size. Codes outside 1 to 8 match no branch, so setImageResource is not called.
        when (mDatas[position]) {
            1 -> holder.binding.image.setImageResource(R.drawable.zhihui_text)
            2 -> holder.binding.image.setImageResource(R.drawable.aiqing_text)
            3 -> holder.binding.image.setImageResource(R.drawable.xingyun_text)
            4 -> holder.binding.image.setImageResource(R.drawable.ziyou_text)
            5 -> holder.binding.image.setImageResource(R.drawable.shengli_text)
            6 -> holder.binding.image.setImageResource(R.drawable.zhengyi_text)
            7 -> holder.binding.image.setImageResource(R.drawable.xiwang_text)
            8 -> holder.binding.image.setImageResource(R.drawable.mingyun_text)
        }
    }

    class ViewHolder(val binding: ItemRoomWishRecordBinding) : RecyclerView.ViewHolder(binding.root)
}
