/*
 * Shows a list of strings, each as the text of a row checkbox, and reports the tapped string to
 * one listener set through setmPreformRecommendClick. The list only grows through addAll until
 * clear empties it, and both redraw every row.
 */
package com.pelvonor.chat.modules.chatroom.widget.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydatra.huanxin.databinding.ItemRecommendBinding

/**
 *  推荐列表Adapter
 */
class RoomRecommendAdapter constructor(private val context: Context) :
    RecyclerView.Adapter<RoomRecommendAdapter.ViewHolder>() {
    /**
     * Nullable; while unset, taps on rows do nothing.
     */
    private var mPreformRecommendClick: PreformRecommendClick? = null
    private val mDatas: MutableList<String> = mutableListOf()

    fun setmPreformRecommendClick(preformRecommendClick: PreformRecommendClick?) {
        mPreformRecommendClick = preformRecommendClick
    }

    class ViewHolder(itemBinding: ItemRecommendBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemRecommendBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends rather than replaces, so adding the same list twice shows each string twice; a null
     * list changes nothing and triggers no redraw.
     */
    fun addAll(list: List<String>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.itemCheckbox.text = mDatas[position]
        // The listener is set again on every bind, so a recycled row reports the string it now
        // shows.
        holder.binding.itemCheckbox.setOnClickListener {
            if (mPreformRecommendClick != null) {
                mPreformRecommendClick!!.RecommendClick(mDatas[position])
            }
        }
    }


    /**
     * 点击接口
     */
    interface PreformRecommendClick {
        fun RecommendClick(recommend: String?)
    }
}
