/*
 * Shows a numbered list of rights, each row with a title and text from RightsListData. clear and
 * addAll replace or extend the list and refresh everything. The type fixed at construction picks
 * one of two color schemes. The rows have no click handling.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.model.RightsListData
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemMyLevelPowerBinding

class MyLevelPowerAdapter(private val context: Context, private val type: Type) : RecyclerView.Adapter<MyLevelPowerAdapter.ViewHolder>() {

    enum class Type {
        LIVE,
        WEALTH
    }

    private val mDatas: MutableList<RightsListData> = mutableListOf()

    class ViewHolder(itemBinding: ItemMyLevelPowerBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        val binding: ItemMyLevelPowerBinding = itemBinding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemMyLevelPowerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    fun addAll(list: List<RightsListData>?) {
        if (list == null) return
        mDatas.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val data = mDatas[position]

        // Both branches set the same three properties, so a recycled row never keeps styling from
        // the other scheme.
        when (type) {
            Type.LIVE -> {
                holder.binding.itemBg.background = context.getDrawable(R.drawable.shape_radius_8_solid_maincolor07)
                holder.binding.itemNumber.background = context.getDrawable(R.drawable.shape_left_radius_8_maincolor05)
                holder.binding.itemNumber.setTextColor(Color.parseColor("#FF3758"))
            }

            Type.WEALTH -> {
                holder.binding.itemBg.background = context.getDrawable(R.drawable.shape_radius_8_solid_ff9733)
                holder.binding.itemNumber.background = context.getDrawable(R.drawable.shape_radius_8_solid_ff9733)
                holder.binding.itemNumber.setTextColor(Color.parseColor("#FF9732"))
            }
        }

        // The number comes from the adapter position plus one, not from the data. Example: the
        // third row shows 3, and numbering starts again at 1 after clear then addAll.
        holder.binding.itemNumber.text = (position + 1).toString()

        holder.binding.itemTitle.text = data.title

        holder.binding.itemIntro.text = data.content

    }
}
