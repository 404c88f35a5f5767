/*
 * Lists PK invitation season details as title and content rows, with a divider line under every
 * row except the last.
 */
package com.pelvonor.chat.modules.chatroom.widget.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.model.PkInvite
import com.cydatra.huanxin.databinding.ItemPkInviteBinding

class PkInviteAdapter(private val context: Context) :
    RecyclerView.Adapter<PkInviteAdapter.ViewHolder>() {

    private val mDatas: MutableList<PkInvite.SeasonDetailBean> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemPkInviteBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    /**
     * Appends and redraws every row instead of notifying a range, so the row that used to be last
     * rebinds and shows its divider again; nothing in this adapter removes items.
     */
    fun addAll(list: List<PkInvite.SeasonDetailBean>) {
        mDatas.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val seasonDetailBean: PkInvite.SeasonDetailBean = mDatas[position]
        holder.binding.title.text = seasonDetailBean.title
        holder.binding.content.text = seasonDetailBean.content
        holder.binding.line.visibility = if (position == mDatas.size - 1) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    class ViewHolder(val binding: ItemPkInviteBinding) :
        RecyclerView.ViewHolder(binding.root)
}
