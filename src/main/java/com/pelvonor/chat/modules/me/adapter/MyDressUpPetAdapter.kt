/*
 * Shows the user's owned pets as a list where each row has an image, name, expiry text, a wear
 * button and a selectable price option. The fragment fills the list through clear and addAll.
 * onBindViewHolder wires three click paths. Renew opens a confirm dialog that calls buy, wear
 * calls wear, and the price label opens a picker. The picked index is written back into the row's
 * own price_list.first, so the price shown and the day sent to buy stay in step until the data is
 * replaced. buy and wear each send a Volley request, and on a non-null decoded response they toast
 * and call fragment.onRefresh to reload the list.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.MyPetListData
import com.pelvonor.chat.modules.me.fragment.MyDressUpPetFragment
import com.pelvonor.chat.modules.me.widget.DressUpPricePopupWindow
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemMyPetListBinding

/**
 * context is used for image loading, dialogs, popups and response decoding, and fragment is only
 * called back through onRefresh after a successful request.
 */
class MyDressUpPetAdapter(private val context: Context, private val fragment: MyDressUpPetFragment) : RecyclerView.Adapter<MyDressUpPetAdapter.ViewHolder>() {

    private val mDatas: MutableList<MyPetListData.MyPetListBean> = mutableListOf()

    class ViewHolder(itemBinding: ItemMyPetListBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        val binding: ItemMyPetListBinding = itemBinding

        init {
            // Sets the icon height to half of the display width less 38dp, in integer pixels.
            // Example: a 1080px display at density 3 gives 38dp = 114px, so the height is (1080 -
            // 114) / 2 = 483.
            val width = (ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(38f)) / 2
            val layoutParams = itemBinding.itemIcon.layoutParams
            layoutParams.height = width
            itemBinding.itemIcon.layoutParams = layoutParams
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemMyPetListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    fun addAll(list: List<MyPetListData.MyPetListBean>?) {
        if (list == null) return
        mDatas.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val bean = mDatas[position]

        // Only is_default == 1 counts as worn, and any other value shows the plain wear label and
        // background.
        holder.binding.itemWear.text = if (bean.is_default == 1) "已佩戴" else "佩戴"
        holder.binding.itemWear.setBackgroundResource(if (bean.is_default == 1) R.drawable.shape_bottom_left_radius_8_41b1ff50_bg else R.drawable.shape_bottom_left_radius_8_41b1ff_bg)
        holder.binding.itemTime.text = bean.end_at_text

        // Rows without a pet stop here. Icon, name, price and the click listeners are cleared
        // first.
        bean.pet ?: run {
            holder.binding.itemIcon.setImageDrawable(null)
            holder.binding.itemName.text = ""
            holder.binding.itemPrice.visibility = View.GONE
            holder.binding.itemRenew.setOnClickListener(null)
            holder.binding.itemWear.setOnClickListener(null)
            holder.binding.itemPrice.setOnClickListener(null)
            return
        }
        // After the early return above, pet is non-null here, so the !! reads pass for this bind.
        OtherUtils.glideLoadImage(bean.pet!!.pic, holder.binding.itemIcon, context)
        holder.binding.itemName.text = bean.pet!!.name

        if (bean.pet?.price_list != null && bean.pet?.price_list?.list != null && bean.pet?.price_list?.list?.isNotEmpty() == true) {

            holder.binding.itemPrice.visibility = View.VISIBLE

            holder.binding.itemPrice.text = bean.pet?.price_list?.list?.get(
                if (bean.pet?.price_list!!.first >= bean.pet?.price_list!!.list.size) {
                    0
                } else bean.pet?.price_list!!.first
            )?.text
        } else holder.binding.itemPrice.visibility = View.GONE

        // 续费
        holder.binding.itemRenew.setOnClickListener {

            if (bean.pet?.price_list != null && bean.pet?.price_list?.list != null && bean.pet?.price_list?.list?.isNotEmpty() == true) {

                // Uses the same index rule as the label, so the dialog text and the day passed to
                // buy match what the row shows.
                val priceIndex = if (bean.pet?.price_list!!.first >= bean.pet?.price_list!!.list.size) 0 else bean.pet?.price_list!!.first
                PopConfirmView.getInstance()
                    .setTitle("购买座驾")
                    .setTips("(${bean.pet?.price_list?.list?.get(priceIndex)?.text})")
                    .setText("是否购买当前座驾？")
                    .setYesClickListener { buy(bean.pet!!.id, bean.pet?.price_list!!.list[priceIndex].day ) }.show(context)
            }
        }

        // 佩戴
        holder.binding.itemWear.setOnClickListener {
            if (bean.pet?.price_list != null && bean.pet?.price_list?.list != null && bean.pet?.price_list?.list?.isNotEmpty() == true) {
                // Sends the worn state captured at bind time, which only changes the toast text,
                // because both cases call the same endpoint. Rows with an empty price list ignore
                // the tap.
                wear(bean.pet!!.id, bean.is_default == 1)
            }
        }

        // 选择
        holder.binding.itemPrice.setOnClickListener {
            if (bean.pet?.price_list != null && bean.pet?.price_list?.list != null && bean.pet?.price_list?.list?.isNotEmpty() == true) {
                // A new popup is made on each tap. Its callback stores the chosen position on the
                // bean and rebinds every row, so the label and a later renew use the new option.
                val mPopupWindow = DressUpPricePopupWindow()
                mPopupWindow.showPopUp(context, holder.binding.itemPrice, bean.pet?.price_list!!.list, bean.pet?.price_list!!.first) { position ->
                    bean.pet?.price_list!!.first = position
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 购买
     */
    private fun buy(id: String, day: String) {

        // The pet id and day are appended to the endpoint as query parameters.
        val url = ApiUtils.getApiMallBuyPet("&pet_id=$id&day=$day")
        // With a null body, this Volley JsonObjectRequest constructor sends a GET.
        val request = JsonObjectRequest(url, null, Response.Listener { response ->

            try {

                // A non-null decode counts as success. Anything else gives no toast and no
                // refresh; a failed request shows the network error toast.
                if (MySingleton.decodeJson(context, response) != null) {
                    ToastUtils.getInstance().showToast("购买成功！")
                    fragment.onRefresh()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { ToastUtils.getInstance().showToast("网络错误，请稍后重试") })

        // 设置重试策略
        request.retryPolicy = DefaultRetryPolicy(5 * 1000, 0, 1.0F)
        // The single try waits 5s and is not retried. If
        // the queue is null, the request is never sent.
        MySingleton.requestQueue?.add(request)
    }

    /**
     * 佩戴
     */
    private fun wear(id: String, isdefault: Boolean) {

        // Same request shape as buy but with only the pet id. Here the decode check runs outside
        // the try, which only wraps the toast and refresh.
        val url = ApiUtils.getApiUserSetPet("&pet_id=$id")
        val request = JsonObjectRequest(url, null, Response.Listener { response ->

            if (MySingleton.decodeJson(context, response) != null) {

                try {

                    // isdefault true means the item was worn when tapped, so the toast reports
                    // that wearing was cancelled.
                    if (isdefault) {
                        ToastUtils.getInstance().showToast("已取消佩戴！")
                    } else
                        ToastUtils.getInstance().showToast("佩戴成功！")

                    fragment.onRefresh()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, Response.ErrorListener { ToastUtils.getInstance().showToast("网络错误，请稍后重试") })

        // 设置重试策略
        request.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1.0F)
        // Allows up to 3 retries. With multiplier 1.0, Volley doubles the timeout on each retry:
        // 5s, 10s, 20s, 40s.
        MySingleton.requestQueue?.add(request)
    }
}
