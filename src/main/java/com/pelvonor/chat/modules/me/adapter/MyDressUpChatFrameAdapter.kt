/*
 * Shows the user's owned chat frames as a list and lets them wear one, buy more time for it, or
 * pick a price option. The adapter keeps its own list of frames, filled by the fragment through
 * clear and addAll. Each bound row's click handlers send a Volley request through MySingleton's
 * queue. When the decoded reply is non-null, the handler shows a toast and calls the fragment's
 * onRefresh, which rebuilds the list from the server. The price popup changes the chosen price
 * index directly on the shared model object and then redraws all rows.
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
import com.pelvonor.chat.model.MyChatFrameData
import com.pelvonor.chat.modules.me.fragment.MyDressUpChatFrameFragment
import com.pelvonor.chat.modules.me.widget.DressUpPricePopupWindow
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemMyChatFrameListBinding

class MyDressUpChatFrameAdapter(
    private val context: Context, private val fragment: MyDressUpChatFrameFragment
) :
    RecyclerView.Adapter<MyDressUpChatFrameAdapter.ViewHolder>() {
    /**
     * Backing list for every row; clear and addAll are the only places that change it, and each
     * calls notifyDataSetChanged.
     */
    private val mDatas: ArrayList<MyChatFrameData.MyChatFrame> = ArrayList<MyChatFrameData.MyChatFrame>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemMyChatFrameListBinding = ItemMyChatFrameListBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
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
     * Appends rather than replaces, so a caller must call clear first to avoid duplicate rows; a
     * null list leaves the data and the view untouched.
     */
    fun addAll(list: List<MyChatFrameData.MyChatFrame>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val frame: MyChatFrameData.MyChatFrame = mDatas[position]
        // Only is_default equal to 1 counts as worn; any other value, including 0 or a missing
        // value, shows the plain wear label and background.
        holder.binding.itemWear.text = if (frame.is_default == 1) "已佩戴" else "佩戴"
        holder.binding.itemWear.setBackgroundResource(if (frame.is_default == 1) R.drawable.shape_bottom_left_radius_8_41b1ff50_bg else R.drawable.shape_bottom_left_radius_8_41b1ff_bg)
        holder.binding.itemTime.text = frame.end_at_text
        // Without chat_frame, only the wear label, its background and the time are set; the rest of
        // the recycled row and its click listeners are cleared.
        if (frame.chat_frame == null) {
            holder.binding.itemIcon.setImageDrawable(null)
            holder.binding.itemIconWebp.visibility = View.GONE
            holder.binding.itemName.text = ""
            holder.binding.itemPrice.visibility = View.GONE
            holder.binding.itemRenew.setOnClickListener(null)
            holder.binding.itemWear.setOnClickListener(null)
            holder.binding.itemPrice.setOnClickListener(null)
            return
        }
        val chat_frame: MyChatFrameData.MyChatFrame.ChatFrame = frame.chat_frame
        OtherUtils.glideLoadImage(chat_frame.pic, holder.binding.itemIcon, context)
        holder.binding.itemIconWebp.visibility =
            if (TextUtils.isEmpty(chat_frame.anime)) View.GONE else View.VISIBLE
        holder.binding.itemName.text = chat_frame.name
        if (chat_frame.price_list != null && chat_frame.price_list.list != null && !chat_frame.price_list.list.isEmpty()) {
            holder.binding.itemPrice.visibility = View.VISIBLE
            // Falls back to the first price when the selected index is out of range
            holder.binding.itemPrice.text =
                if (chat_frame.price_list.first >= chat_frame.price_list.list.size) chat_frame.price_list.list[0].text else chat_frame.price_list.list[chat_frame.price_list.first].text
        } else {
            holder.binding.itemPrice.visibility = View.GONE
        }
        // Works out the same index as the price label, so the confirm dialog and the purchase use
        // the price the row displays; with no price list the tap does nothing.
        holder.binding.itemRenew.setOnClickListener {
            if (chat_frame.price_list != null && chat_frame.price_list.list != null && !chat_frame.price_list.list.isEmpty()) {
                val priceIndex = if (chat_frame.price_list.first >= chat_frame.price_list.list.size) 0 else chat_frame.price_list.first
                PopConfirmView.getInstance()
                    .setTitle("购买气泡")
                    .setTips("(" + chat_frame.price_list.list[priceIndex].text + ")")
                    .setText("是否购买当前气泡？")
                    .setYesClickListener {
                        // Sends the chosen option's day value, not its text, so the server decides
                        // the length of the purchase.
                        buy(chat_frame.id, chat_frame.price_list.list[priceIndex].day)
                    }.show(context)
            }
        }
        // Passes the current worn state only to pick the toast text, because the request sent is
        // the same whether the frame is being put on or taken off.
        holder.binding.itemWear.setOnClickListener {
            if (chat_frame.price_list != null && chat_frame.price_list.list != null && !chat_frame.price_list.list.isEmpty()) wear(
                chat_frame.id,
                frame.is_default == 1
            )
        }
        // The popup's selection is written into price_list.first on the shared model, so after the
        // full redraw the label, the renew dialog and the next popup all use it; for example,
        // picking index 2 from three options makes the label show list[2].text.
        holder.binding.itemPrice.setOnClickListener {
            if (chat_frame.price_list != null && chat_frame.price_list.list != null && !chat_frame.price_list.list.isEmpty()) {
                val pricePopupWindow = DressUpPricePopupWindow()
                pricePopupWindow.showPopUp(context,
                    holder.binding.itemPrice,
                    chat_frame.price_list.list,
                    chat_frame.price_list.first
                ) { position: Int ->
                    chat_frame.price_list.first = position
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The current user id goes in as both to_uid and uid, so the frame is bought for the user's
     * own account.
     */
    private fun buy(id: String, day: String) {
        val request = JsonObjectRequest(
            ApiUtils.getApiMallBuyChatFrame("&chat_frame_id=$id&day=$day&to_uid=${PreferenceManager.getInstance().userId}&uid=${PreferenceManager.getInstance().userId}"),
            null,
            { jsonObject ->
                try {
                    // A non-null decode result is treated as success; when it is null, no toast is
                    // shown here and the list is not refreshed.
                    val data = MySingleton.decodeJson(context, jsonObject)
                    if (data != null) {
                        ToastUtils.getInstance().showToast("购买成功！")
                        fragment.onRefresh()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { ToastUtils.getInstance().showToast("网络错误，请稍后重试") })
        // A purchase is sent once: the single try waits 5 s and is not retried.
        request.retryPolicy = DefaultRetryPolicy(
            5000,
            0,
            1.0f
        )
        // If the queue is null, the request is dropped and neither callback runs.
        MySingleton.getRequestQueue()?.add(request)
    }

    private fun wear(id: String, isdefault: Boolean) {
        val request = JsonObjectRequest(
            ApiUtils.getApiUserSetChatFrame("&chat_frame_id=$id"),
            null,
            { jsonObject ->
                val data = MySingleton.decodeJson(context, jsonObject)
                if (data != null) {
                    try {
                        if (isdefault)
                            ToastUtils.getInstance().showToast("已取消佩戴！")
                        else
                            ToastUtils.getInstance().showToast("佩戴成功！")
                        fragment.onRefresh()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            },
            { ToastUtils.getInstance().showToast("网络错误，请稍后重试") })
        // Sends the request with a 5 s timeout and up to 3 retries; the backoff multiplier of 1.0
        // keeps every retry at the same 5 s.
        request.retryPolicy = DefaultRetryPolicy(
            5000,
            3,
            1.0f
        )
        MySingleton.getRequestQueue()?.add(request)
    }

    /**
     * Sets the icon height once, when the holder is created, so recycled rows keep it without
     * measuring again in onBindViewHolder.
     */
    class ViewHolder(itemBinding: ItemMyChatFrameListBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemMyChatFrameListBinding

        init {
            binding = itemBinding
            // Half of the screen width left after 38 dp, less 60 dp; for example, at 1080 px and
            // density 3 this is (1080 - 114) / 2 - 180 = 303 px.
            val imageViewWidth =
                (ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(38f)) / 2 - OtherUtils.dpToPx(60)
            val layoutParams = itemBinding.itemIcon.layoutParams
            // Only the height changes; the icon's width stays as the layout sets it.
            layoutParams.height = imageViewWidth
            itemBinding.itemIcon.layoutParams = layoutParams
        }
    }
}
