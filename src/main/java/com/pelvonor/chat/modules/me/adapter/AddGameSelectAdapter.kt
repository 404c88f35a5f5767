/*
 * Shows a list of game entries, each with an icon and a name, and keeps one selected index that
 * starts at the first row. The selected row gets a visible marker and the main color, and every
 * other row gets black text with the marker hidden. Entries arrive through clear and addAll, and
 * each call triggers a full rebind. A tap stores the row's position, and getId then reports the id
 * of the entry at that index.
 */
package com.pelvonor.chat.modules.me.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.model.GameAddListData
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemAddGameSelectBinding

class AddGameSelectAdapter(@SuppressLint("StaticFieldLeak") private val context: Context) :
    RecyclerView.Adapter<AddGameSelectAdapter.ViewHolder>() {

    private val mDatas = mutableListOf<GameAddListData.ListBean>()

    /**
     * Index into mDatas of the highlighted row. Neither clear nor addAll resets it, so after a
     * reload the same index stays selected.
     */
    private var select = 0

    class ViewHolder(itemBinding: ItemAddGameSelectBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemAddGameSelectBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * A null list is ignored. Entries are appended, so clear must run first to replace the
     * contents.
     */
    fun addAll(list: List<GameAddListData.ListBean>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * With an empty list, itemCount is 0, so select 0 fails the check and the result is null.
     */
    fun getId(): String? {
        return if (select < itemCount) {
            mDatas[select].id
        } else {
            null
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mDatas[position]

        OtherUtils.glideLoadImage(item.icon, holder.binding.itemIcon, context)

        holder.binding.itemName.text = item.name

        // The marker and the text color below both depend on the same select comparison, so they
        // change together.
        holder.binding.itemSelected.visibility = if (select == position) {
            View.VISIBLE
        } else {
            View.GONE
        }

        holder.binding.itemName.setTextColor(
            if (select == position) {
                context.resources.getColor(R.color.mainColor)
            } else {
                context.resources.getColor(R.color.black)
            }
        )

        // A full rebind is needed because both the old row and the new row must redraw their
        // marker.
        holder.itemView.setOnClickListener {
            select = position
            notifyDataSetChanged()
        }

    }
}
