/*
 * Shows prize images and opens a RoomEggAwardPopupWindow for a prize when its row is tapped.
 * addAll also sets the bag's new-item tip in PreferenceManager when any incoming prize asks for
 * it.
 */
package com.pelvonor.chat.modules.chatroom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.model.GameWheelResultData
import com.pelvonor.chat.modules.chatroom.widget.RoomEggAwardPopupWindow
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.databinding.ItemEggAwardBinding

class RoomEggAwardAdapter(private val context: Context) :
    RecyclerView.Adapter<RoomEggAwardAdapter.ViewHolder>() {
    private val mDatas: MutableList<GameWheelResultData.PrizeBean> = ArrayList()
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemEggAwardBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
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
     * A null list does nothing. Otherwise the first prize with bag_notice "1" sets the tip once
     * and ends the scan, and then all prizes are appended, flagged or not.
     */
    fun addAll(list: List<GameWheelResultData.PrizeBean>?) {
        if (list != null) {
            for (bean in list) {
                if ("1" == bean.getBag_notice()) {
                    PreferenceManager.getInstance().setBagNewTip("new_bag")
                    break
                }
            }
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val bean = mDatas[position]
        // Each tap builds a new popup anchored on this row's image, showing the bean captured at
        // bind time.
        OtherUtils.glideLoadImage(bean.getPic(), viewHolder.binding.itemImage, context, true, false)
        //背包礼物
        viewHolder.itemView.setOnClickListener(View.OnClickListener {
            RoomEggAwardPopupWindow().showPopUp(
                context, bean, viewHolder.binding.itemImage
            )
        })
    }

    class ViewHolder(
        val binding: ItemEggAwardBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
