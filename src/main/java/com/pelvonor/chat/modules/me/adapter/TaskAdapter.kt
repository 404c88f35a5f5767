/*
 * Each row owns one TaskItemAdapter. It is built once per view holder with the fragment passed in,
 * and each bind hands it the panel's task list and colour. Rows change only through addAll and
 * clear, and each of these redraws the whole list.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.model.TaskData
import com.pelvonor.chat.modules.me.fragment.TaskItemFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemTaskListBinding

/**
 * Task panels: each row shows a panel's header and progress, and lists the panel's tasks through a
 * nested TaskItemAdapter tinted with the panel colour.
 */
class TaskAdapter(private val fragment: TaskItemFragment, private val context: Context) :
    RecyclerView.Adapter<TaskAdapter.ViewHolder>() {

    private val mDatas: MutableList<TaskData.TaskPanelBean> = ArrayList()

    class ViewHolder(val binding: ItemTaskListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(ItemTaskListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.itemRecyclerview.layoutManager = LinearLayoutManager(context)
        // The inner adapter is created per view holder, not per bind, so a recycled row reuses it
        // and bind only refills it.
        holder.binding.itemRecyclerview.adapter = TaskItemAdapter(context, fragment)
        return holder
    }

    override fun getItemCount(): Int = mDatas.size

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    fun addAll(list: List<TaskData.TaskPanelBean>?) {
        // A null list is ignored and causes no redraw.
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mDatas[position]
        // An empty colour falls back to mainColor. Otherwise Color.parseColor needs a form such as
        // #RRGGBB and throws IllegalArgumentException for text it does not recognise.
        val color = if (TextUtils.isEmpty(bean.color)) context.resources.getColor(R.color.mainColor) else Color.parseColor(bean.color)
        holder.binding.itemTitle.text = bean.title
        holder.binding.itemIntro.text = bean.intro
        holder.binding.itemPercentText.text = bean.percent_text
        // percent arrives as text. For example, "42.5" becomes 42.5 and then 42, while null or
        // non-numeric text gives 0.
        holder.binding.itemProgressbar.progress = bean.percent?.toDoubleOrNull()?.toInt() ?: 0
        // The label keeps the server text as sent, for example 42.5%, while the bar shows the
        // truncated whole number.
        holder.binding.itemProgressbarText.text = (bean.percent ?: "0") + "%"
        OtherUtils.glideLoadImage(bean.bg, holder.binding.itemBg, context)
        (holder.binding.itemRecyclerview.adapter as TaskItemAdapter).addAll(bean.list, color)
    }
}
