/*
 * Lists the user's saved delivery addresses, and each row can be made default, deleted or edited.
 * Make-default and delete send a Volley JsonObjectRequest built from the row's addr_id. When
 * MySingleton.decodeJson returns a non-null result, they call fragment.onRefresh instead of
 * editing mDatas here. Edit starts EditOrderAdressActivity through the fragment's activity,
 * passing the bean and type "update". Rows enter only through clear and addAll.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.UserAddrListData.DataBean
import com.pelvonor.chat.modules.me.EditOrderAdressActivity
import com.pelvonor.chat.modules.me.fragment.MyOrderAdressAdminFragment
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.databinding.ItemOrderAdressAdminBinding

class MyOrderAdressAdminAdapter(private val context: Context, private val fragment: MyOrderAdressAdminFragment) : RecyclerView.Adapter<MyOrderAdressAdminAdapter.ViewHolder>() {
    private val mDatas: MutableList<DataBean> = ArrayList()

    class ViewHolder(itemBinding: ItemOrderAdressAdminBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemOrderAdressAdminBinding

        init {
            this.binding = itemBinding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOrderAdressAdminBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    fun addAll(list: List<DataBean>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean: DataBean = mDatas[position]

        holder.binding.itemNickname.text = bean.name
        holder.binding.itemPhone.text = bean.phone
        holder.binding.itemAdress.text = bean.full_address
        // Only is_default == 1 counts as default: the label and its spacer show and the
        // set-default button hides. Any other value, such as 0, gives the reverse.
        holder.binding.itemDefault.visibility = if ((bean.is_default == 1)) View.VISIBLE else View.GONE
        holder.binding.itemDefaultSpace.visibility = if ((bean.is_default == 1)) View.VISIBLE else View.GONE
        holder.binding.itemDefaultBtn.visibility = if ((bean.is_default == 1)) View.GONE else View.VISIBLE
        // The last row hides its divider, and INVISIBLE keeps the row's height unchanged. With
        // three rows, only position 2 has no line.
        holder.binding.line.visibility = if ((position == mDatas.size - 1)) View.INVISIBLE else View.VISIBLE

        // Listeners are set again on every bind so a recycled row acts on its current bean, not
        // the one it showed before.
        holder.binding.itemDefaultBtn.setOnClickListener { setDeaultAdress(bean) }
        holder.binding.itemDelete.setOnClickListener { deleteAdress(bean) }

        holder.binding.itemEdit.setOnClickListener {
            val intent = Intent(context, EditOrderAdressActivity::class.java)
            intent.putExtra("data", bean)
            intent.putExtra("type", "update")
            fragment.activity?.startActivityForResult(intent, 1)
        }
    }

    private fun setDeaultAdress(data: DataBean) {
        // The id reaches ApiUtils as a string starting with &addr_id=, so addr_id 42 gives
        // &addr_id=42.
        val url: String = ApiUtils.getApiUserAddrSetAsDefault("&addr_id=" + data.addr_id)
        // The request has a null body. The success listener prints any decode exception and
        // otherwise leaves the list unchanged, and the error listener only hides PopLoading.
        val request: JsonObjectRequest = JsonObjectRequest(url, null,
            { response ->
                try {
                    val gson = MySingleton.decodeJson(context, response)
                    if (gson != null) {
                        fragment.onRefresh()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { PopLoading.getInstance().hide(context) }
        )
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
        // If requestQueue is null, the request is never queued and neither listener runs.
        MySingleton.requestQueue?.add(request)
    }

    private fun deleteAdress(data: DataBean) {
        // Same flow as setDeaultAdress but with the delete endpoint. No row is removed from mDatas
        // here; the list changes only through the fragment's onRefresh.
        val url = ApiUtils.getApiUserAddrDelete("&addr_id=" + data.addr_id)
        val request: JsonObjectRequest = JsonObjectRequest(url, null,
            { response ->
                try {
                    val gson = MySingleton.decodeJson(context, response)
                    if (gson != null) {
                        fragment.onRefresh()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { PopLoading.getInstance().hide(context) }
        )
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
        MySingleton.requestQueue?.add(request)
    }
}
