/*
 * Lists rate tasks, with one row each for the title, a rate text and a progress bar with a percent
 * label. Rows live in mDatas, which addAll appends to (ignoring null) and clear empties, and each
 * change triggers a full refresh.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.model.RateTaskListBean
import com.cydatra.huanxin.databinding.ItemRateTaskBinding

class RateTaskAdapter(private val context: Context) : RecyclerView.Adapter<RateTaskAdapter.ViewHolder>() {

    private val mDatas: MutableList<RateTaskListBean> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemRateTaskBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = mDatas.size

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    fun addAll(list: List<RateTaskListBean>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            val bean = mDatas[position]
            itemTitle.text = bean.title
            itemRate.text = bean.rate_text
            // percent is a string. The label shows it as given plus "%", while the bar gets it
            // parsed as a double and truncated: for example "42.7" shows "42.7%" with progress 42.
            itemProgressText.text = bean.percent + "%"
            val percent = bean.percent.toDouble()
            itemProgress.progress = percent.toInt()
        }
    }

    class ViewHolder(itemBinding: ItemRateTaskBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemRateTaskBinding = itemBinding
    }
}
