/*
 * Lists season detail entries, each showing a title and its content, with a divider line under
 * every row except the last.
 */
package com.pelvonor.chat.modules.chatroom.widget.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.model.PkInvite
import com.cydatra.huanxin.databinding.ItemRoomMatchSelectBinding

/**
 * 发起3Link Pk --- 选择组队积分、模式列表
 */
class RoomMatch3SelectAdapter(private val context: Context):
    RecyclerView.Adapter<RoomMatch3SelectAdapter.ViewHolder>() {

    /**
     * Only addAll fills this list, and it appends without clearing, so calling it twice shows
     * every entry twice.
     */
    private val mDatas = mutableListOf<PkInvite.SeasonDetailBean>()

    fun addAll(data: List<PkInvite.SeasonDetailBean>) {
        mDatas.addAll(data)
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ItemRoomMatchSelectBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomMatch3SelectAdapter.ViewHolder {
        val binding = ItemRoomMatchSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RoomMatch3SelectAdapter.ViewHolder, position: Int) {
        val season = mDatas[position]
        holder.binding.title.setText(season.title)
        holder.binding.content.setText(season.content)
        // With three entries, the divider shows under rows 0 and 1 and is hidden under row 2.
        holder.binding.line.visibility = if (position == mDatas.size - 1) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }
}
