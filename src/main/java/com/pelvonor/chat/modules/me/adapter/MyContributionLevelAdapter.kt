/*
 * Shows a contribution level table page by page. addAll stores the full list in mDatas but shows
 * only the first page of up to 52 rows in mNeedShowData. After that, each showNext call reveals
 * the next page. indexRange counts how many items are shown so far, and it is the position where
 * the next page is inserted.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.model.LevelItemData
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemMyContributionLevleBinding

class MyContributionLevelAdapter(private val context: Context) : RecyclerView.Adapter<MyContributionLevelAdapter.ViewHolder>() {
    private val mDatas: MutableList<LevelItemData> = ArrayList()
    private val mNeedShowData: MutableList<LevelItemData> = ArrayList()
    private val addItemNumber = 52
    /**
     * Number of items already moved into mNeedShowData, and the index in mDatas of the next item
     * to show.
     */
    private var indexRange = 0

    class ViewHolder(val binding: ItemMyContributionLevleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding= ItemMyContributionLevleBinding
           .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int { return mNeedShowData.size }

    fun clear() {
        mDatas.clear()
        mNeedShowData.clear()
        indexRange = 0
        notifyDataSetChanged()
    }

    fun addAll(list: List<LevelItemData>?) {
        if (list != null) {
            mDatas.addAll(list)
            // For example, a list of 120 items shows 52 at first and sets indexRange to 52.
            val firstPage = Math.min(addItemNumber, list.size)
            mNeedShowData.addAll(list.subList(0, firstPage))
            indexRange = firstPage
            notifyDataSetChanged()
        }
    }

    // Appends the next page of at most addItemNumber items to the shown list
    fun showNext() {
        // Continuing the 120-item example, calls to showNext add 52 items and then 16. After that
        // indexRange equals the size and further calls do nothing.
        if (indexRange < mDatas.size) {
            val needAdd = Math.min(
                addItemNumber,
                mDatas.subList(indexRange, mDatas.size).size
            )
            mNeedShowData.addAll(mDatas.subList(indexRange, indexRange + needAdd))
            // The insert position is the old indexRange because the new rows are appended right
            // after the rows already shown.
            notifyItemRangeInserted(indexRange, needAdd)
            indexRange += needAdd
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mNeedShowData[position]
        // The level code is filled into the homepage_level format string.
        holder.binding.itemCode.setText(String.format(context.getResources().getString(R.string.homepage_level), data.code))
        holder.binding.itemCoin.setText(data.number_text)
        holder.binding.itemRate.setText(data.rate_text)
    }
}
