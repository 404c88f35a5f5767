/*
 * Shows a single-choice grid or list of games, keeping the chosen row as an index into the
 * adapter's data. addAll preselects the row whose id matches the given id, a row tap moves the
 * selection and redraws every row, and the id getter reports the chosen item's id.
 */
package com.pelvonor.chat.modules.chatroom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.model.GameAddListData
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemAddGameSelectBinding

class RoomGameSelectAdapter(private val context: Context) :
    RecyclerView.Adapter<RoomGameSelectAdapter.ViewHolder>() {
    private val mDatas: MutableList<GameAddListData.ListBean> = ArrayList()
    /**
     * Defaults to 0, so the first item is selected when no id matches in addAll.
     */
    private var select = 0

    class ViewHolder(itemBinding: ItemAddGameSelectBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemAddGameSelectBinding

        init {
            this.binding = itemBinding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemAddGameSelectBinding? = ItemAddGameSelectBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false
        )
        return ViewHolder(binding!!)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun addAll(list: List<GameAddListData.ListBean>?, id: Long) {
        if (list != null) {
            // Every item's id is non-null-asserted and parsed as a Long; if several match, the
            // last match wins. The index is counted within the new list, not offset by rows
            // already held.
            for (bean in list.withIndex()) {
                if (bean.value.id!!.toLong() == id) {
                    this.select = bean.index
                }
            }
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns null only when select is out of range, such as with an empty list (select 0,
     * itemCount 0).
     */
    val id: String?
        get() {
            if (select < itemCount) {
                return mDatas.get(select).id
            }
            return null
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mDatas.get(position)

        OtherUtils.glideLoadImage(bean.icon, holder.binding.itemIcon, context)
        holder.binding.itemName.setText(bean.name)
        holder.binding.itemSelected.setVisibility(if (select == position) View.VISIBLE else View.GONE)
        holder.binding.itemName.setTextColor(
            context.getResources()
                .getColor(if (select == position) R.color.mainColor else R.color.black)
        )

        // notifyDataSetChanged rebinds every row, which clears the previously selected row's
        // marker and colour.
        holder.itemView.setOnClickListener(View.OnClickListener { v: View? ->
            select = position
            notifyDataSetChanged()
        })
    }
}
