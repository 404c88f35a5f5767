/*
 * Shows work orders in a RecyclerView and opens a detail screen when a row is tapped. Each row
 * shows the title, creation time and state text, plus a type label when the order has one. All
 * rows come from one in-memory list. addAll appends to it without duplicates, clear empties it,
 * and both notify the adapter so the rows redraw. getMDatas returns that same list, so changes
 * made through it send no notification.
 */
package com.pelvonor.chat.modules.workorder.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.modules.workorder.activity.ContactUsDetailActivity
import com.pelvonor.chat.modules.workorder.activity.ReportDetailActivity
import com.pelvonor.chat.modules.workorder.model.WorkOrder
import com.pelvonor.chat.utils.ImageUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemWorkOrderListBinding
import kotlin.math.abs

class ContactUsRecordAdapter(private val context: Context) : RecyclerView.Adapter<ContactUsRecordAdapter.ViewHolder>() {
    /**
     * Read by onBindViewHolder and getItemCount; only addAll and clear notify the adapter when it
     * changes.
     */
    private val mDatas: MutableList<WorkOrder> = ArrayList()

    fun getMDatas(): MutableList<WorkOrder> {
        return mDatas
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemWorkOrderListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mDatas[position]
        holder.binding.title.setText(item.title)
        holder.binding.time.setText(item.created_at_text)
        // Answered orders get the highlight colour
        if (TextUtils.equals(item.state_text, "已回复")) {
            holder.binding.state.setTextColor(context.getResources().getColor(R.color.mainColor))
        } else {
            holder.binding.state.setTextColor(context.getResources().getColor(R.color.black30))
        }
        holder.binding.state.setText(item.state_text)
        // The label shows only when the type object exists and its value is non-empty; otherwise
        // it is set to GONE, so a recycled row does not keep the previous item's label.
        if (item.work_order_type_str != null && !TextUtils.isEmpty(item.work_order_type_str!!.value)) {
            holder.binding.type.setVisibility(View.VISIBLE)
            holder.binding.type.setText(item.work_order_type_str!!.value)
            holder.binding.type.setBackgroundDrawable(ImageUtils.createBackground("F7F7F7", null, 0f, 11))
        } else {
            holder.binding.type.setVisibility(View.GONE)
        }
        // The listener captures this row's item. An empty or "problem" type opens the contact
        // detail, "report" opens the report detail, and any other type does nothing. A missing
        // type label is passed as an empty string.
        holder.itemView.setOnClickListener {
            if (TextUtils.isEmpty(item.type) || TextUtils.equals(item.type,"problem")) {
                ContactUsDetailActivity.Companion.startIntent(context, item.id, item.work_order_type_str?.value ?: "",item.getEnd_at())
            } else if (TextUtils.equals(item.type,"report")) {
                ReportDetailActivity.Companion.startIntent(context, item.id, item.work_order_type_str?.value ?: "",item.getEnd_at())
            }
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun clear() {
        // An already empty list skips the full redraw.
        if (mDatas.isNotEmpty()) {
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Uses contains, and so the model's equals, to drop items already present, such as a page
     * loaded twice. For example, 5 rows plus 3 items of which 1 is already present leaves 7 rows
     * and notifies 2 rows inserted at position 5. No notification is sent when nothing new was
     * added.
     */
    fun addAll(moreData: MutableList<out  WorkOrder>) {
        val size = mDatas.size
        for (item in moreData) {
            if (!mDatas.contains(item)) {
                mDatas.add(item)
            }
        }
        if (size != mDatas.size) {
            notifyItemRangeInserted(size, abs(mDatas.size - size))
        }
    }

    class ViewHolder(itemBinding: ItemWorkOrderListBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemWorkOrderListBinding

        init {
            this.binding = itemBinding
        }
    }
}
