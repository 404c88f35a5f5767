/*
 * Shows a flat list of point values and highlights the one equal to mSelect with the main-colour
 * frame and text. A tap writes that row's value into mSelect and redraws every row, so the
 * previous choice loses its highlight. The chosen value is read from the public mSelect.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemMyAnchorPointBinding

/**
 * The broker's weight options for an anchor. mSelect is the chosen point value, starting at the
 * anchor's current one; a tap selects another.
 */
class MyAnchorPointAdapter(private val context: Context, var mSelect: Int) : RecyclerView.Adapter<MyAnchorPointAdapter.ViewHolder>() {

    private val mDatas: MutableList<Int> = ArrayList()

    class ViewHolder(val binding: ItemMyAnchorPointBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemMyAnchorPointBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = mDatas.size

    /**
     * Duplicates are kept. Equal values would all show as selected, because selection compares
     * values, not positions.
     */
    fun addAll(list: List<Int>) {
        mDatas.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val point = mDatas[position]
        holder.binding.itemText.text = point.toString()
        val selected = point == mSelect
        holder.binding.itemText.setBackgroundResource(if (selected) R.drawable.shape_radius_6_stroke_maincolor else R.drawable.shape_radius_6_stroke_black06)
        holder.binding.itemText.setTextColor(context.resources.getColor(if (selected) R.color.mainColor else R.color.black80))
        // The listener is set again on each bind and captures this row's value, so a recycled view
        // selects the value it now shows.
        holder.itemView.setOnClickListener {
            mSelect = point
            notifyDataSetChanged()
        }
    }
}
