/*
 * Shows payment channels as a single-choice list: the row at the selected index gets the checked
 * icon and every other row gets the unchecked one. addAll replaces the channels and sets the
 * starting selection. Tapping a row moves the selection there and redraws all rows, and callers
 * read selected to find the chosen index.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.model.PayConfigData.PayConfigBean.ChannelBean.ChannelListBean
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemRechargeTypeBinding

class TypeAdapter(private val context: Context) : RecyclerView.Adapter<TypeAdapter.ViewHolder>() {
  private val mDatas: MutableList<ChannelListBean> = ArrayList()
  /**
   * An index into the current list, not a channel id. It is not range-checked, so a value outside
   * the list leaves every row unchecked.
   */
  var selected: Int
    private set

  init {
    selected=0
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(ItemRechargeTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  }

  /**
   * Returns early when the list is already empty, which skips a redraw.
   */
  fun clear() {
    if (mDatas.size == 0) {
      return
    }
    mDatas.clear()
    notifyDataSetChanged()
  }

  fun addAll(list: List<ChannelListBean>?, first: Int) {
    clear()
    selected = first
    list?.let {
      mDatas.addAll(it)
      notifyDataSetChanged()
    }
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val bean: ChannelListBean = mDatas[position]
    holder.binding.itemTitle.setText(bean.name)
    OtherUtils.glideLoadImage(bean.icon, holder.binding.itemImage, context)
    holder.binding.itemCheckbox.setImageDrawable(
      context.resources.getDrawable(if (selected == position) R.drawable.icon_chongzhi_gouxuan else R.drawable.icon_chongzhi_weigouxuan))

    holder.itemView.setOnClickListener {
      // Uses the position captured when the row was bound. The full redraw rebinds every row, so
      // the previously checked row turns unchecked.
      selected = position
      notifyDataSetChanged()
    }
  }

  override fun getItemCount(): Int {
    return mDatas.size
  }

  class ViewHolder(val binding: ItemRechargeTypeBinding) : RecyclerView.ViewHolder(binding.root)

}
