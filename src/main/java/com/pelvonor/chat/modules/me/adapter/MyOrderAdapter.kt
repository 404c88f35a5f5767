/*
 * Shows the user's gift orders in a RecyclerView, with one card per GiftOrderListBean built from
 * its text, images, price and shipping details. The owner fills the list through clear and addAll,
 * and each of these calls notifyDataSetChanged so every visible row rebinds. For each row,
 * onBindViewHolder chooses between the shipping block and the address prompt, and it wires two
 * taps. One tap opens MyOrderAdressSelectActivity through the fragment's activity when the address
 * is incomplete. The other opens HomepageActivity for the sender's uid.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.model.GiftOrderListData.GiftOrderListBean
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.me.MyOrderAdressSelectActivity
import com.pelvonor.chat.modules.me.fragment.MyOrderFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemMyOrderBinding

class MyOrderAdapter(private val context: Context, private val fragment: MyOrderFragment) : RecyclerView.Adapter<MyOrderAdapter.ViewHolder>() {
    /**
     * Rows in display order. Only clear and addAll change this list, and both notify, so the
     * RecyclerView never works from a stale size.
     */
    private val mDatas: MutableList<GiftOrderListBean> = ArrayList()

    class ViewHolder(itemBinding: ItemMyOrderBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemMyOrderBinding

        init {
            this.binding = itemBinding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMyOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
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
     * Appends rather than replaces, so a refresh needs clear first. A null list is ignored with no
     * notify, but an empty list still triggers a rebind.
     */
    fun addAll(list: List<GiftOrderListBean>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val giftOrderListBean: GiftOrderListBean = mDatas.get(position)
        holder.binding.itemId.text = giftOrderListBean.order_id_text
        holder.binding.itemTime.text = giftOrderListBean.sent_at_text

        OtherUtils.glideLoadImage(giftOrderListBean.gift.pic, holder.binding.itemImage, context)
        holder.binding.itemName.text = giftOrderListBean.gift.name
        // The count gets an x prefix, so number 3 reads x3. A single item hides the view, so x1
        // never appears.
        holder.binding.itemNumber.text = "x" + giftOrderListBean.number
        holder.binding.itemNumber.visibility = if (giftOrderListBean.number > 1) View.VISIBLE else View.GONE

        holder.binding.itemIntro.text = giftOrderListBean.gift.intro
        holder.binding.itemSendInfo.text = giftOrderListBean.user.nickname
        OtherUtils.glideLoadCircleImage(giftOrderListBean.user.avatar, holder.binding.itemSendImage, context)


        // The price shows only when it is non-empty and not the literal string "0", with the coin
        // icon on its left. Every branch sets visibility explicitly because a recycled row may
        // still carry the previous order's state.
        if (!TextUtils.isEmpty(giftOrderListBean.gift.price) && !TextUtils.equals(giftOrderListBean.gift.price, "0")) {
            holder.binding.itemPrice.visibility = View.VISIBLE
            holder.binding.itemPrice.text = OtherUtils.format3Num(giftOrderListBean.gift.price)
            // Bounds come from the drawable's intrinsic size because setCompoundDrawables draws
            // nothing for a drawable without bounds.
            val drawable: Drawable = context.resources.getDrawable(R.drawable.icon_jinbi)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            holder.binding.itemPrice.setCompoundDrawables(drawable, null, null, null)
        } else {
            holder.binding.itemPrice.visibility = View.GONE
        }
        // Cost follows the same empty-or-"0" rule but is shown raw after ¥, so "25" becomes ¥25,
        // without the formatting applied to price.
        if (!TextUtils.isEmpty(giftOrderListBean.gift.cost) && !TextUtils.equals(giftOrderListBean.gift.cost, "0")) {
            holder.binding.itemCost.visibility = View.VISIBLE
            holder.binding.itemCost.text = "¥" + giftOrderListBean.gift.cost
        } else {
            holder.binding.itemCost.visibility = View.GONE
        }

        val drawable: Drawable = context.resources.getDrawable(R.drawable.jiantou_red_s)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        holder.binding.itemSendInfo.setCompoundDrawables(null, null, drawable, null)

        holder.binding.itemStatus.text = giftOrderListBean.status_text

        // The shipping block needs all three of name, phone and address. If any one is empty, the
        // row shows the address-select prompt instead, which matches the tap check below.
        if (!TextUtils.isEmpty(giftOrderListBean.name) && !TextUtils.isEmpty(giftOrderListBean.phone) && !TextUtils.isEmpty(giftOrderListBean.address)) {
            holder.binding.itemNickname.visibility = View.VISIBLE
            holder.binding.itemPhone.visibility = View.VISIBLE
            holder.binding.itemAdress.visibility = View.VISIBLE
            holder.binding.itemAdressSelect.visibility = View.GONE
            holder.binding.itemNickname.text = giftOrderListBean.name
            holder.binding.itemPhone.text = giftOrderListBean.phone
            holder.binding.itemAdress.text = giftOrderListBean.address
        } else {
            holder.binding.itemNickname.visibility = View.GONE
            holder.binding.itemPhone.visibility = View.GONE
            holder.binding.itemAdress.visibility = View.GONE
            holder.binding.itemAdressSelect.visibility = View.VISIBLE
        }

        // Only orders without a delivery address open the address picker
        holder.binding.itemBottomBg.setOnClickListener {
            // The order id goes in as "order_id". The result returns to the fragment's activity
            // under request code 1, not to this adapter. If the fragment is detached, activity is
            // null and nothing starts.
            if (TextUtils.isEmpty(giftOrderListBean.name) || TextUtils.isEmpty(giftOrderListBean.phone) || TextUtils.isEmpty(giftOrderListBean.address)) {
                val intent = Intent(context, MyOrderAdressSelectActivity::class.java)
                intent.putExtra("order_id", giftOrderListBean.id)
                fragment.activity?.startActivityForResult(intent, 1)
            }
        }

        holder.binding.itemSendInfo.setOnClickListener {
            val intent = Intent(context, HomepageActivity::class.java)
            // Opens the sender's homepage keyed by uid, started from the adapter's context rather
            // than through the fragment.
            intent.putExtra("uid", giftOrderListBean.user.uid)
            context.startActivity(intent)
        }
    }
}
