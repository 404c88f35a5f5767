/*
 * Shows chat-frame store items in a two-column grid, each with a picture, a name, the price of a
 * chosen duration and a buy button. Each item's price_list.first holds the index of the chosen
 * price option. The price label opens a popup that writes a new index back into the item and
 * redraws. The buy button asks for confirmation and then sends a purchase with the chosen option's
 * day through the shared Volley queue. A non-empty no_sale_text turns the button into a label and
 * blocks buying.
 */
package com.pelvonor.chat.modules.me.adapter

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
import com.pelvonor.chat.model.PriceListBean
import com.pelvonor.chat.modules.me.widget.DressUpPricePopupWindow
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemChatFrameListBinding

class DressUpChatFrameAdapter(private val context: Context) :
    RecyclerView.Adapter<DressUpChatFrameAdapter.ViewHolder>() {

    /**
     * Private, so it changes only through addAll, which appends, and clear, which empties it.
     */
    private val mDatas: MutableList<DressUpStoreData> = mutableListOf()


    class ViewHolder(val binding: ItemChatFrameListBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Two columns share the screen width less 38dp of gaps, and the icon is 60dp shorter
            // than a column. Example: 1080px at density 3 gives (1080 − 114) / 2 = 483, so the
            // height is 483 − 180 = 303px.
            val columnWidth = (ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(38f)) / 2
            val layoutParams = binding.itemIcon.layoutParams
            layoutParams.height = columnWidth - OtherUtils.dpToPx(60)
            binding.itemIcon.layoutParams = layoutParams
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemChatFrameListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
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
     * A null list is ignored without a refresh, and a non-null list is appended to the items
     * already shown.
     */
    fun addAll(list: List<DressUpStoreData>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDatas[position]

        OtherUtils.glideLoadImage(data.pic, holder.binding.itemIcon, context)

        holder.binding.itemName.text = data.name

        // The price label is hidden when there is no option to show.
        if (data.price_list == null || data.price_list.list == null || data.price_list.list.size == 0){
            holder.binding.itemPrice.visibility = View.GONE
        }else{
            holder.binding.itemPrice.visibility = View.VISIBLE
            // An index at or past the end falls back to option 0. Example: with 3 options and
            // first = 3, the text of option 0 is shown.
            holder.binding.itemPrice.text = if (data.price_list.first >= data.price_list.list.size) data.price_list.list[0].text else data.price_list.list[data.price_list.first].text
        }

        // An empty no_sale_text means the item is on sale; otherwise that text replaces the buy
        // label on a paler background.
        if (TextUtils.isEmpty(data.no_sale_text)) {
            holder.binding.itemBtn.text = "购买"
            holder.binding.itemBtn.setBackgroundResource(R.drawable.shape_bottom_radius_8_maincolor_bg)
        } else {
            holder.binding.itemBtn.setBackgroundResource(R.drawable.shape_bottom_radius_8_maincolor50_bg)
            holder.binding.itemBtn.text = data.no_sale_text
        }

        // The animated-preview view is shown only when anime is non-empty.
        holder.binding.itemIconWebp.visibility = if (TextUtils.isEmpty(data.anime)) View.GONE else View.VISIBLE

        holder.binding.itemBtn.setOnClickListener {
            // The confirmation opens only when the item is on sale and has at least one price
            // option; otherwise the tap does nothing.
            if (TextUtils.isEmpty(data.no_sale_text) && data.price_list != null && data.price_list.list != null && data.price_list.list.isNotEmpty()){
                PopConfirmView.getInstance()
                    .setTitle("购买气泡")
                    .setTips("(" + data.price_list.list[data.price_list.first].text + ")")
                    .setText("是否购买当前气泡？")
                    .setYesClickListener {
                        // The purchase uses the item's id and the day value of the option chosen
                        // at the time of the tap.
                        buy(data.id, data.price_list.list[data.price_list.first].day)
                    }.show(context)
            }
        }

        holder.binding.itemPrice.setOnClickListener {
            if (data.price_list != null && data.price_list.list != null && data.price_list.list.isNotEmpty()){
                // The callback stores the picked index on the data object itself, so it survives
                // rebinding, and the full refresh redraws the price label.
                DressUpPricePopupWindow().showPopUp(context, holder.binding.itemPrice, data.price_list.list, data.price_list.first) {
                    data.price_list.first = it
                    notifyDataSetChanged()
                }
            }
        }

    }

    private fun buy(id: String, day: String) {
        // The current user's id is sent as both to_uid and uid.
        val url = ApiUtils.getApiMallBuyChatFrame("&chat_frame_id=$id&day=$day&to_uid=" + PreferenceManager.getInstance().userId + "&uid=" + PreferenceManager.getInstance().userId)
        val jsonObjectRequest = JsonObjectRequest(url,
            null,
            { response ->
                try {
                    // The success toast appears only when decodeJson returns non-null. A failure
                    // while decoding is only printed, and a network error shows a retry toast.
                    if (MySingleton.decodeJson(context, response) != null) {
                        ToastUtils.getInstance().showToast("购买成功！")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }) { error -> ToastUtils.getInstance().showToast("网络错误，请稍后重试") }
        // A purchase is sent once: the single try waits 5s and is not retried.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 0, 1.0f)
        val mRequestQueue = MySingleton.getRequestQueue()
        // If the queue is null, the request is not sent and no message is shown.
        mRequestQueue?.add(jsonObjectRequest)
    }


}
