/*
 * Shows a level table in pages of 52 rows rather than all at once. addAll keeps the full list in
 * mDatas and copies the first page into mNeedShowData, which is what the adapter counts and binds.
 * Each showNext call copies the next page and notifies only the inserted range. The type passed in
 * fixed at construction picks between the two level image sets.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.model.LevelItemData
import com.cydatra.huanxin.databinding.ItemMyLevelBinding
import kotlin.math.min

class MyLevelAdapter(private val context: Context, private val type: Type) : RecyclerView.Adapter<MyLevelAdapter.ViewHolder>() {

    enum class Type {
        LIVE,
        WEALTH
    }

    private val mDatas: MutableList<LevelItemData> = mutableListOf()
    private val mNeedShowData: MutableList<LevelItemData> = mutableListOf()

    /**
     * Count of mDatas rows already copied into mNeedShowData, and so the start of the next page.
     * clear resets it to 0.
     */
    private var indexRange = 0

    private val addItemNumber = 52

    class ViewHolder(itemBinding: ItemMyLevelBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        val binding: ItemMyLevelBinding = itemBinding

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemMyLevelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return mNeedShowData.size
    }

    fun clear() {
        mDatas.clear()
        mNeedShowData.clear()
        indexRange = 0
        notifyDataSetChanged()
    }

    fun addAll(list: List<LevelItemData>?) {
        if (list == null) return
        mDatas.addAll(list)

        // 首批最多显示 addItemNumber 条
        val firstSize = min(addItemNumber, list.size)
        // Example: a 120-item list shows rows 0 to 51 and leaves indexRange at 52.
        mNeedShowData.addAll(list.subList(0, firstSize))
        indexRange = firstSize
        notifyDataSetChanged()
    }

    fun showNext() {
        if (indexRange < mDatas.size) {

            // Takes the smaller of 52 and the rows left. With 120 rows this adds 52 (52 to 103),
            // then 16 (104 to 119), and after that the guard stops further calls.
            val minSize = min(addItemNumber, mDatas.subList(indexRange, mDatas.size).size)

            mNeedShowData.addAll(mDatas.subList(indexRange,  indexRange+minSize))

            // Notifies before indexRange moves, so the insert starts at the old end of the shown
            // list.
            notifyItemRangeInserted(indexRange, minSize)

            indexRange += minSize
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val data = mNeedShowData[position]

        // data.code picks both the background and the stroke, so a row's badge art always matches
        // its level number.
        when (type) {
            Type.LIVE -> {
                holder.binding.itemLevel.setBackgroundResource(ImageRes.getLiveLevel(data.code))
                holder.binding.itemLevel.setStroke(ImageRes.getLiveLevelShadow(data.code))
            }
            Type.WEALTH -> {
                holder.binding.itemLevel.setBackgroundResource(ImageRes.getWealthLevel(data.code))
                holder.binding.itemLevel.setStroke(ImageRes.getWealthLevelShadow(data.code))
            }
        }

        holder.binding.itemLevel.text = data.code.toString()

        holder.binding.itemCoin.text = data.number_text

        holder.binding.itemRate.text = data.rate_text
    }
}
