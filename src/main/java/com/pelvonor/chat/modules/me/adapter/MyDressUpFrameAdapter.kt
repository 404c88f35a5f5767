/*
 * Lists the user's owned avatar frames and lets each one be bought again for a chosen duration or
 * worn. Rows arrive through clear and addAll into mDatas. onBindViewHolder fills each row from its
 * bean and wires three click handlers, which read the bean's price list when tapped. The price
 * popup writes the chosen index back into that price list, so a later rebind and a renewal both
 * use it. Buying and wearing each send a Volley request through MySingleton's queue and, when the
 * response decodes to a non-null result, call the owning fragment's onRefresh.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.MyAvatarFrameData.MyAvatarFrameListBean
import com.pelvonor.chat.modules.me.fragment.MyDressUpFrameFragment
import com.pelvonor.chat.modules.me.widget.DressUpPricePopupWindow
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemMyFrameListBinding
import org.json.JSONObject

class MyDressUpFrameAdapter(private val context: Context, private val fragment: MyDressUpFrameFragment) :
    RecyclerView.Adapter<MyDressUpFrameAdapter.ViewHolder>() {

    /**
     * Backing list for every row. Only clear and addAll change it, and each change is followed by
     * a full notifyDataSetChanged.
     */
    private val mDatas: MutableList<MyAvatarFrameListBean> = ArrayList()


    class ViewHolder(val binding: ItemMyFrameListBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Icon height derived from half the screen width, minus margins
            val height =
                (ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(38f)) / 2 - OtherUtils.dpToPx(60)
            // Worked example: with a 1080 px display width, dip2px(38f) returning 114 and
            // dpToPx(60) returning 180, the height is (1080 - 114) / 2 - 180 = 303 px, using
            // integer division. The height is set once per holder, not on each bind.
            val layoutParams = binding.itemIcon.layoutParams
            layoutParams.height = height
            binding.itemIcon.layoutParams = layoutParams
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemMyFrameListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * A null list is ignored. A non-null list is appended after the existing rows, so a caller
     * that wants to replace the contents must call clear first.
     */
    fun addAll(list: List<MyAvatarFrameListBean>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Holders are recycled, so every view state and listener is set again on each bind. The
     * lambdas capture this row's bean, not its position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dressnceBean = mDatas[position]
        // An is_default of 1 marks the frame as currently worn. It selects the "已佩戴" text and the
        // 50-suffixed background; any other value gives "佩戴" and the plain background.
        holder.binding.itemWear.setText(if (dressnceBean.getIs_default() == 1) "已佩戴" else "佩戴")
        holder.binding.itemWear.setBackgroundResource(if(dressnceBean.getIs_default() == 1) R.drawable.shape_bottom_left_radius_8_41b1ff50_bg else R.drawable.shape_bottom_left_radius_8_41b1ff_bg)
        holder.binding.itemTime.setText(dressnceBean.getEnd_at_text())
        // With no frame object, the row is blanked and all three listeners are removed, so a
        // recycled holder keeps no handlers from an earlier bean. The early return skips the code
        // below, which dereferences the frame.
        if (dressnceBean.getAvatar_frame() == null) {
            holder.binding.itemIcon.setImageDrawable(null)
            holder.binding.itemIconWebp.setVisibility(View.GONE)
            holder.binding.itemName.setText("")
            holder.binding.itemPrice.setVisibility(View.GONE)
            holder.binding.itemRenew.setOnClickListener(null)
            holder.binding.itemWear.setOnClickListener(null)
            holder.binding.itemPrice.setOnClickListener(null)
            return
        }
        OtherUtils.glideLoadImage(dressnceBean.getAvatar_frame().getPic(), holder.binding.itemIcon, context)
        // The webp view is only made visible or gone, depending on whether getWebp is empty. No
        // image is loaded into it here; only pic goes into the icon.
        holder.binding.itemIconWebp.setVisibility(if (TextUtils.isEmpty(dressnceBean.getAvatar_frame().getWebp())) View.GONE else View.VISIBLE)
        holder.binding.itemName.setText(dressnceBean.getAvatar_frame().getName())
        if (dressnceBean.getAvatar_frame().getPrice_list() != null && dressnceBean.getAvatar_frame().getPrice_list().getList() != null
            && dressnceBean.getAvatar_frame().getPrice_list().getList().size != 0) {
            holder.binding.itemPrice.setVisibility(View.VISIBLE)
            // The label uses first as an index into the list and falls back to entry 0 when first
            // is at or past the end. With three entries, a first of 1 shows entry 1 and a first of
            // 5 shows entry 0.
            holder.binding.itemPrice.setText(
                if(dressnceBean.getAvatar_frame().getPrice_list().getFirst() >= dressnceBean
                        .getAvatar_frame().getPrice_list().getList().size) dressnceBean.getAvatar_frame().getPrice_list().getList()
                        [0].getText() else dressnceBean.getAvatar_frame().getPrice_list()
                    .getList()[dressnceBean.getAvatar_frame().getPrice_list().getFirst()].getText())
        } else {
            holder.binding.itemPrice.setVisibility(View.GONE)
        }
        holder.binding.itemRenew.setOnClickListener {
            if (dressnceBean.getAvatar_frame().getPrice_list() != null && dressnceBean.getAvatar_frame().getPrice_list().getList() != null
                && !dressnceBean.getAvatar_frame().getPrice_list().getList().isEmpty()) {
                // Uses the same fallback as the price label. It is evaluated at click time, so a
                // choice made in the price popup is picked up.
                val first = if (dressnceBean.getAvatar_frame().getPrice_list().getFirst() >= dressnceBean.getAvatar_frame().getPrice_list().getList().size) 0 else dressnceBean.getAvatar_frame().getPrice_list().getFirst()
                PopConfirmView.getInstance().setTitle("购买头饰")
                    .setTips("(" + dressnceBean.getAvatar_frame().getPrice_list()
                        .getList()[first].getText()
                            + ")")
                    .setText("是否购买当前头饰？")
                    .setYesClickListener {
                        // Runs only after the user confirms. The day value sent comes from the
                        // same entry whose text was shown in the tips.
                        buy(
                            dressnceBean.getAvatar_frame().getId(),
                            dressnceBean.getAvatar_frame().getPrice_list()
                                .getList()[first].getDay()
                        )
                    }.show(context)
            }
        }

        holder.binding.itemWear.setOnClickListener { view: View? ->
            if (dressnceBean.getAvatar_frame().getPrice_list() != null && dressnceBean.getAvatar_frame().getPrice_list().getList() != null
                && !dressnceBean.getAvatar_frame().getPrice_list().getList().isEmpty()) {
                // Wearing is only offered when the row has at least one price entry; otherwise the
                // tap does nothing.
                wear(dressnceBean.getAvatar_frame().getId(), dressnceBean.getIs_default() == 1)
            }
        }
        holder.binding.itemPrice.setOnClickListener { v: View? ->
            if (dressnceBean.getAvatar_frame().getPrice_list() != null && dressnceBean.getAvatar_frame().getPrice_list().getList() != null
                && !dressnceBean.getAvatar_frame().getPrice_list().getList().isEmpty()) {
                // The popup receives the current index and reports the picked one. Storing it in
                // the bean's price list and rebinding all rows updates both the label and the
                // entry that renewal uses.
                DressUpPricePopupWindow().showPopUp(context, holder.binding.itemPrice, dressnceBean.getAvatar_frame().getPrice_list().getList(), dressnceBean.getAvatar_frame().getPrice_list().getFirst()) { index: Int ->
                    dressnceBean.getAvatar_frame().getPrice_list().setFirst(index)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Builds the query from the frame id, the day value and the current user id. That same user id
     * fills both to_uid and uid.
     */
    private fun buy(id: String?, day: String?) {
        val request = JsonObjectRequest(
                ApiUtils.getApiMallBuyAvatarFrame("&avatar_frame_id=$id&day=$day&to_uid=${PreferenceManager.getInstance().userId}&uid=${PreferenceManager.getInstance().userId}"),
                null,
                { response: JSONObject ->
                    try {
                        val res = MySingleton.decodeJson(context, response)
                        // A non-null result from decodeJson counts as success; otherwise nothing
                        // is shown. Exceptions from decoding or from the refresh are printed and
                        // not rethrown.
                        if (res != null) {
                            ToastUtils.getInstance().showToast("购买成功！")
                            fragment.onRefresh()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                Response.ErrorListener { ToastUtils.getInstance().showToast("网络错误，请稍后重试") }
            )
        // A purchase is sent once: the single try waits 5s and is not retried.
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1.0f)
        val requestQueue = MySingleton.getRequestQueue()
        // If the queue is null, the request is never sent and no error toast appears.
        requestQueue?.add(request)
    }

    /**
     * Sends only the frame id. isdefault just chooses between the cancelled toast and the worn
     * toast after success.
     */
    private fun wear(id: String?, isdefault: Boolean) {
        val request = JsonObjectRequest(
            ApiUtils.getApiUserSetAvatarFrame("&avatar_frame_id=$id"),
                null,
                { response:JSONObject  ->
                    val res = MySingleton.decodeJson(context, response)
                    // Unlike in buy, decodeJson runs outside the try, so an exception it throws is
                    // not caught here.
                    if (res != null) {
                        try {
                            if (isdefault) {
                                ToastUtils.getInstance().showToast("已取消佩戴！")
                            } else {
                                ToastUtils.getInstance().showToast("佩戴成功！")
                            }
                            fragment.onRefresh()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                },
                { ToastUtils.getInstance().showToast("网络错误，请稍后重试") }
        )
        // Volley retries up to three times. With a multiplier of 1.0, each retry doubles the
        // timeout, so the attempts wait 5, 10, 20 and 40 seconds.
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }
}
