package com.faceunity.nama.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.faceunity.nama.R
import com.faceunity.nama.databinding.XxBeautyViewItemBinding
import com.faceunity.nama.model.TabInfo

/**
 * The parts of the custom makeup (美瞳, 口红, ...) as a row of titles: the selected part in bold
 * red, a part with a style other than "none" (modify) marked with a dot. Taps are read by the
 * caller through an OnItemTouchListener.
 */
class MakeUpAdapter(private val context: Context) : RecyclerView.Adapter<MakeUpAdapter.ViewHolder>() {
    val mDatas: MutableList<TabInfo> = ArrayList()
    var mSelectPos = 0

    class ViewHolder(val binding: XxBeautyViewItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun addAll(list: List<TabInfo>, selectPos: Int) {
        mDatas.clear()
        mDatas.addAll(list)
        mSelectPos = selectPos
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = XxBeautyViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.icon.visibility = View.GONE
        binding.progressbar.visibility = View.GONE
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tabInfo = mDatas[position]
        holder.binding.title.text = if (tabInfo.modify) tabInfo.tab_name + "·" else tabInfo.tab_name
        val selected = position == mSelectPos
        holder.binding.title.typeface = Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL)
        holder.binding.title.setTextColor(if (selected) context.resources.getColor(R.color.beauty_color_red) else Color.parseColor("#4c000000"))
    }

    override fun getItemCount() = mDatas.size
}
