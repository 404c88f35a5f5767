/*
 * Shows each prize as a grid cell with a name label and a picture loaded through OtherUtils. The
 * cells come from the list passed to the constructor, which sets both the item count and what each
 * cell shows.
 */
package com.pelvonor.chat.customview.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.model.PrizeListBean
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.databinding.ItemActionRewardBinding

/**
 * 奖励列表Adapter
 */
class ActionRewardAdapter(private val context: Context, private val mDatas: List<PrizeListBean>) :
    RecyclerView.Adapter<ActionRewardAdapter.ViewHolder>() {

    class ViewHolder(itemBinding: ItemActionRewardBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemRewardViewBinding = ItemActionRewardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemRewardViewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A count of exactly "1" shows the bare name. Any other count is appended after an "x", so
        // a name with count "5" is shown as the name followed by "x5".
        holder.binding.itemCoin.text =
            if (!TextUtils.isEmpty(mDatas[position].number) && TextUtils.equals(mDatas[position].number, "1"))
                mDatas[position].name
            else
                "${mDatas[position].name}x${mDatas[position].number}"
        // Glide loading goes through OtherUtils with the dialog's context rather than the parent
        // view's context.
        OtherUtils.glideLoadImage(mDatas[position].pic, holder.binding.itemPic, context)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }
}
