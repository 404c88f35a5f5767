/*
 * Shows saved addresses as a single-choice list and reports the chosen addr_id. The index selected
 * starts at -1. Binding preselects the first default row it meets, a tap on a row overrides that
 * choice, and getSelectedAddress reads the index back.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.model.UserAddrListData.DataBean
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemOrderAdressSelectBinding

class MyOrderAdressSelectAdapter(private val context: Context) : RecyclerView.Adapter<MyOrderAdressSelectAdapter.ViewHolder>() {
    private val mDatas: MutableList<DataBean> = ArrayList()
    /**
     * Index into mDatas, or -1 for none. Only clear resets it, so calling addAll alone keeps an
     * earlier index.
     */
    private var selected = -1

    class ViewHolder(itemBinding: ItemOrderAdressSelectBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemOrderAdressSelectBinding

        init {
            this.binding = itemBinding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOrderAdressSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun clear() {
        mDatas.clear()
        selected = -1
        notifyDataSetChanged()
    }

    fun addAll(list: List<DataBean>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean: DataBean = mDatas[position]

        holder.binding.itemNickname.text = bean.name
        holder.binding.itemPhone.text = bean.phone
        holder.binding.itemAdress.text = bean.full_address
        holder.binding.itemDefault.visibility = if ((bean.is_default == 1)) View.VISIBLE else View.GONE
        holder.binding.itemDefaultSpace.visibility = if ((bean.is_default == 1)) View.VISIBLE else View.GONE

        // Preselect the default address until the user picks one
        if (bean.is_default == 1 && selected == -1) {
            // This is set during bind, so it depends on which rows have been bound. A default row
            // far down the list counts only once it has been scrolled into view.
            selected = position
        }

        holder.binding.itemDefaultBtn.setImageResource(if ((selected == position)) R.drawable.icon_chongzhi_gouxuan else R.drawable.icon_chongzhi_weigouxuan)
        holder.binding.line.visibility = if ((position == mDatas.size - 1)) View.INVISIBLE else View.VISIBLE

        // The captured position stays correct because notifyDataSetChanged rebinds every visible
        // row, which refreshes each check icon and listener.
        holder.itemView.setOnClickListener {
            selected = position
            notifyDataSetChanged()
        }
    }

    /**
     * Returns null when nothing is chosen or the list is empty, for example selected -1 before any
     * default row has been bound.
     */
    fun getSelectedAddress(): String? {
        // selected is only trusted while it points inside the list. The bounds check returns
        // null instead of throwing.
        if (mDatas.isNotEmpty() && selected != -1 && selected < mDatas.size) {
            return mDatas[selected].addr_id
        }
        return null
    }
}
