/*
 * Lists the user's collected gifts and lets each one be set or cleared as the homepage effect.
 * onBindViewHolder styles each row's button from is_homepage_gift. A tap calls setEffect with the
 * gift_id to set that gift, or with 0 to clear the effect. A successful set posts an EventBus
 * update, dismisses an enclosing HomepageEffectDialog and shows a toast that depends on the host
 * activity. A successful clear asks the fragment to reload through initData.
 */
package com.pelvonor.chat.modules.homepage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.GiftCollectData
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.homepage.HomepageEffectDialog
import com.pelvonor.chat.modules.homepage.fragment.HomePageEffectFragment
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemHomepageEffectBinding
import org.json.JSONObject

open class HomepageEffectAdapter(
    private val context: Context,
    private val fragment: HomePageEffectFragment
) : RecyclerView.Adapter<HomepageEffectAdapter.ViewHolder>() {
    private val mDatas: MutableList<GiftCollectData.GiftCollect> = mutableListOf()

    class ViewHolder(
        val binding: ItemHomepageEffectBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHomepageEffectBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false)
        return ViewHolder(binding)
    }

    /**
     * A null list is ignored. Otherwise every item is appended without a duplicate check, and the
     * whole list is redrawn.
     */
    fun addAll(list: List<GiftCollectData.GiftCollect>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val datasBean = mDatas[position]
        holder.binding.itemName.text = datasBean.gift_name
        OtherUtils.glideLoadImage(datasBean.gift_pic, holder.binding.itemImage, context)
        // A value of 0 means this gift is not the current effect, so the filled "set" style is
        // used. Any other value gets the outlined "cancel" style.
        if (datasBean.is_homepage_gift == 0) {
            holder.binding.itemButton.text = "设置特效"
            holder.binding.itemButton.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.itemButton.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor)
        } else {
            holder.binding.itemButton.text = "取消特效"
            holder.binding.itemButton.setBackgroundResource(R.drawable.shape_radius_100_stroke_1_miancolor)
            holder.binding.itemButton.setTextColor(context.resources.getColor(R.color.mainColor))
        }
        // The flag is read at click time from the bound item, so this single button both sets and
        // cancels.
        holder.binding.itemButton.setOnClickListener {
            setEffect(if (datasBean.is_homepage_gift == 0) datasBean.gift_id else 0)
        }
    }

    /**
     * The id argument chooses the mode: a non-zero id sets that gift, and 0 clears the effect. The
     * id is sent as the gift_id query parameter, and exceptions during response handling are only
     * printed.
     */
    private fun setEffect(id: Int) {
        val apiUserHomepageGift: String = ApiUtils.getApiUserHomepageGift("&gift_id=$id")
        val request: JsonObjectRequest =
            JsonObjectRequest(apiUserHomepageGift, null, Response.Listener { response ->
                try {
                    val `object`: JSONObject? =
                        MySingleton.decodeJson(context, response)
                    if (`object` != null) {
                        // Rows are not updated locally after a set. The list changes only when the
                        // fragment reloads.
                        if (id != 0) {
                            EventBusUtils.updateHomepageEffect()
                            // Dismissed only when the fragment is hosted inside
                            // HomepageEffectDialog. In any other host the list stays open.
                            if (fragment.getParentFragment() is HomepageEffectDialog) {
                                (fragment.getParentFragment() as HomepageEffectDialog).dismiss()
                            }
                            // Inside HomepageActivity, the toast asks the user to wait for the
                            // effect to appear. In any other activity, a plain success toast is
                            // shown.
                            if (fragment.getActivity() is HomepageActivity) {
                                ToastUtils.getInstance().showToast("设置成功，请等待效果显示！")
                            } else {
                                ToastUtils.getInstance().showToast("设置成功！")
                            }
                        } else {
                            // The row's flag is not changed here, so the button style refreshes
                            // only after initData reloads the data.
                            fragment.initData()
                            ToastUtils.getInstance().showToast("取消成功！")
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener { })
        // Uses the same retry settings as requestUser in AddIntimateAdapter.
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        val requestQueue: RequestQueue? =
            MySingleton.getRequestQueue()
        // When no queue is available, the request is never sent and the tap has no effect.
        requestQueue?.add<JSONObject?>(request)
    }
}
