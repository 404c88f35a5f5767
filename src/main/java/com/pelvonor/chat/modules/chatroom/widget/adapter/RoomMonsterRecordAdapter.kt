/*
 * Shows one icon per integer code in the list, capped at the first 30 entries. addAll replaces the
 * whole list when its content differs, and each bound row picks its drawable from the code at that
 * position.
 */
package com.pelvonor.chat.modules.chatroom.widget.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemRoomMonsterRecordBinding

class RoomMonsterRecordAdapter(private val context: Context) :
    RecyclerView.Adapter<RoomMonsterRecordAdapter.ViewHolder>() {

    private val mDatas: MutableList<Int> = ArrayList()

    class ViewHolder(itemBinding: ItemRoomMonsterRecordBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemRoomMonsterRecordBinding

        init {
            this.binding = itemBinding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRoomMonsterRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    // 最多显示30条记录
    override fun getItemCount(): Int {
        // Entries past the 30th stay in mDatas but are never bound; with 45 codes, only rows 0 to
        // 29 are shown.
        return if (mDatas.size <= 30) {
            mDatas.size
        } else {
            30
        }
    }

    fun clear() {
        if (mDatas.isNotEmpty()) {
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    fun addAll(list: List<Int>?) {
        // A list equal in content to the current one is skipped, so no refresh happens.
        if (list != null && mDatas != list) {
            // clear already notifies when data was present; the second notify covers the new
            // items.
            clear()
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only codes 1 to 8 set an image. Any other code matches no branch, so the view keeps what
        // it showed before, which for a recycled holder is the previous row's icon.
        when (mDatas[position]) {
            1 -> {
                holder.binding.image.setImageResource(R.drawable.jin)
            }

            2 -> {
                holder.binding.image.setImageResource(R.drawable.mu)
            }

            3 -> {
                holder.binding.image.setImageResource(R.drawable.shui)
            }

            4 -> {
                holder.binding.image.setImageResource(R.drawable.huo)
            }

            5 -> {
                holder.binding.image.setImageResource(R.drawable.tu)
            }

            6 -> {
                holder.binding.image.setImageResource(R.drawable.lei)
            }

            7 -> {
                holder.binding.image.setImageResource(R.drawable.guang)
            }

            8 -> {
                holder.binding.image.setImageResource(R.drawable.an)
            }
        }
    }
}
