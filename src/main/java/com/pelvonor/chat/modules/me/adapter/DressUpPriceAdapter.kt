/*
 * Shows a list of price entries inside a popup window. The entry at index `first` is drawn in the
 * main color and every other entry in a faded color. Tapping a row passes its index to the
 * callback and then closes the popup. Rows are supplied through clear and addAll, and each of
 * these redraws the whole list.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.model.PriceListBean
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemPetPriceListBinding

/**
 * `pop` is dismissed after every selection. `first` is a list index, not a price, and it stays
 * fixed for the adapter's lifetime.
 */
class DressUpPriceAdapter(private val context: Context,
                          private val pop: PopupWindow,
                          private val first: Int,
                          private val callback: (selectPrice: Int) -> Unit)
    : RecyclerView.Adapter<DressUpPriceAdapter.ViewHolder>() {

    private val mDatas: MutableList<PriceListBean.ListBean> = ArrayList()

    class ViewHolder(val binding: ItemPetPriceListBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding=ItemPetPriceListBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * A null list is ignored and nothing is redrawn. Entries are appended after the existing ones,
     * so call clear first to replace the list.
     */
    fun addAll(list: List<PriceListBean.ListBean>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDatas[position]
        holder.binding.itemPrice.text = data.text
        // the entry at index "first" is highlighted
        holder.binding.itemPrice.setTextColor(context.resources.getColor(if (position == first) R.color.mainColor else R.color.black30))

        // The callback receives the row index rather than the price, so the caller has to map it
        // back to its own copy of the list. The index is the one captured when the row was bound.
        holder.itemView.setOnClickListener {
            callback(position)
            pop.dismiss()
        }
    }
}
