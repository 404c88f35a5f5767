/*
 * Renders club task rows, each with a title, a completion label, a progress bar and a rate text.
 * Callers fill the list with clear and addAll, which append to mDatas and redraw every row.
 * RecyclerView then binds each position from that list.
 */
package com.pelvonor.chat.modules.chatroom.widget.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.model.ClubTaskListData.ClubTaskListBean
import com.cydatra.huanxin.databinding.ItemClubTaskBinding

class RoomClubTaskAdapter(private val context: Context) :
    RecyclerView.Adapter<RoomClubTaskAdapter.ViewHolder>() {
    private val mDatas: MutableList<ClubTaskListBean> = mutableListOf()

    class ViewHolder(itemBinding: ItemClubTaskBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        val binding: ItemClubTaskBinding = itemBinding

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ItemClubTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * A null list is ignored. The items are appended with no duplicate check, so call clear first
     * to replace the contents.
     */
    fun addAll(list: List<ClubTaskListBean>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mDatas[position]
        holder.binding.itemTitle.text = bean.title
        holder.binding.itemProgressText.text = "已完成${bean.percent}%"
        holder.binding.itemProgress.progress = bean.percent.toDouble().toInt()
        holder.binding.itemRate.text = bean.rate_text
    }

}
