/*
 * Lists avatar frames for sale, each showing an image, a name, the selected price and a buy
 * button, and sends a purchase request when the user confirms. The adapter owns a private list
 * that only clear and addAll fill. onBindViewHolder reads from that list and sets up two click
 * paths. Picking in the price popup writes the chosen index into the item's price_list.first and
 * redraws, so the selection lives on the data object itself. The buy button opens a PopConfirmView
 * built from that same index, and confirming calls buy, which queues one Volley request.
 */
package com.pelvonor.chat.modules.me.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.DressUpStoreData
import com.pelvonor.chat.modules.me.widget.DressUpPricePopupWindow
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemFrameListBinding

class DressUpFrameAdapter(private val context: Context)  : RecyclerView.Adapter<DressUpFrameAdapter.ViewHolder>() {

    /**
     * Only clear and addAll change this list, and each change redraws every row through
     * notifyDataSetChanged.
     */
    private val mDatas: MutableList<DressUpStoreData> = ArrayList()

    class ViewHolder(itemBinding: ItemFrameListBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemFrameListBinding = itemBinding
        init {
            // Icon height: half of the screen width minus side margins, less 60dp
            val width = ScreenUtil.getDisplayWidth()
            val sideMargins = ScreenUtil.dip2px(38f)
            // With a 1080 px wide screen at 3 px per dp, this gives (1080 - 114) / 2 - 180 = 303
            // px.
            val w = (width - sideMargins) / 2 - OtherUtils.dpToPx(60)
            val params = itemBinding.itemIcon.layoutParams
            // The height is set once, when the holder is created, and is not set again on bind, so
            // reused holders keep it.
            params.height = w
            itemBinding.itemIcon.layoutParams = params
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFrameListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = mDatas.size

    @SuppressLint("NotifyDataSetChanged")
    fun clear(){
        mDatas.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addAll(list: List<DressUpStoreData>?) {
        // A null list is ignored and triggers no redraw. Duplicate items are appended as they are.
        if(list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDatas[position]
        OtherUtils.glideLoadImage(data.pic, holder.binding.itemIcon,context)
        holder.binding.itemName.text = data.name
        if(data.price_list == null || data.price_list.list == null || data.price_list.list.size == 0){
            // With no prices, the label is hidden and keeps whatever text a recycled holder had
            // before.
            holder.binding.itemPrice.visibility = View.GONE
        } else {
            holder.binding.itemPrice.visibility = View.VISIBLE
            // Fall back to the first price when the selected index is out of range
            holder.binding.itemPrice.text = if(data.price_list.first >= data.price_list.list.size){
                data.price_list.list[0]
            } else {
                data.price_list.list[data.price_list.first]
            }.text
        }

        // An empty no_sale_text marks the item as buyable. Otherwise the button shows that text on
        // the faded background, and its click does nothing.
        if (TextUtils.isEmpty(data.no_sale_text)) {
            holder.binding.itemBtn.text = "购买"
            holder.binding.itemBtn.setBackgroundResource(R.drawable.shape_bottom_radius_8_maincolor_bg)
        }else{
            holder.binding.itemBtn.setBackgroundResource(R.drawable.shape_bottom_radius_8_maincolor50_bg)
            holder.binding.itemBtn.text = data.no_sale_text
        }

        // The webp badge appears only for items that have a webp value.
        holder.binding.itemIconWebp.visibility = if(TextUtils.isEmpty(data.webp)) View.GONE else View.VISIBLE

        // Listeners are set again on every bind, so a recycled row never keeps the handlers of its
        // previous item.
        holder.binding.itemBtn.setOnClickListener {
            // The day is read when Yes is pressed, so it follows the price index current at that
            // moment.
            if (TextUtils.isEmpty(data.no_sale_text) && data.price_list != null && data.price_list.list != null && data.price_list.list.isNotEmpty()) {
                PopConfirmView.getInstance()
                    .setTitle("购买头饰")
                    .setTips("(" + data.price_list.list[data.price_list.first].text + ")")
                    .setText("是否购买当前头饰？")
                    .setYesClickListener { _: View? ->
                        buy(data.id, data.price_list.list[data.price_list.first].day)
                    }.show(context)
            }
        }

        holder.binding.itemPrice.setOnClickListener {
            if(data.price_list != null && data.price_list.list != null && data.price_list.list.isNotEmpty()) {
                DressUpPricePopupWindow().showPopUp(
                    context,
                    holder.binding.itemPrice,
                    data.price_list.list,
                    data.price_list.first
                ) { i ->
                    data.price_list.first = i
                    // The whole list is rebound so that the label shows the newly chosen price.
                    notifyDataSetChanged()
                }
            }
        }
    }

    private fun buy(id: String, day: String) {
        // Both to_uid and uid are set to the stored user id, so the frame is bought for the
        // current user.
        val urlBuyZuoqi = ApiUtils.getApiMallBuyAvatarFrame("&avatar_frame_id=$id&day=$day&to_uid=${PreferenceManager.getInstance().getUserId()}&uid=${PreferenceManager.getInstance().getUserId()}")
        val requestBuyZuoqi =
            JsonObjectRequest(urlBuyZuoqi, null, { response ->
                try{
                    // Success shows only when decodeJson returns non-null. Exceptions are only
                    // logged; a failed request shows the network error toast.
                    if (MySingleton.decodeJson(context, response) != null) {
                        ToastUtils.getInstance().showToast("购买成功！")
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }) { _ -> ToastUtils.getInstance().showToast("网络错误，请稍后重试") }
        // A purchase is sent once: the single try waits 5000 ms and is not retried.
        requestBuyZuoqi.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)

        val queue = MySingleton.requestQueue
        // If the queue is null, the request is dropped and no toast is shown.
        queue?.add(requestBuyZuoqi)
    }
}
