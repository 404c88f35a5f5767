/*
 * Shows a user's game entries in a RecyclerView, one row each with icon, nickname, game name and
 * intro text. When mIsSelf is true every row also shows edit and delete buttons. Rows come in
 * through clear and addAll, which reset or extend the backing list and redraw everything. Edit
 * opens an EditGameDialog with the row's bean serialized under "item". Delete sends a network
 * request. In both cases the list is not changed here: when the context is a HomepageActivity,
 * that activity is asked to reload the game list.
 */
package com.pelvonor.chat.modules.homepage.adapter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.GameListShowData
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.homepage.widget.EditGameDialog
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.databinding.ItemHomepageGameListBinding

class HomepageGameAdapter(private val context: Context, private val mIsSelf: Boolean) :
    RecyclerView.Adapter<HomepageGameAdapter.ViewHolder>() {
    /**
     * Only clear and addAll change this list, and each calls notifyDataSetChanged, so every row is
     * rebound after any change.
     */
    private val mDatas = mutableListOf<GameListShowData.GameListBean>()

    class ViewHolder(val binding: ItemHomepageGameListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemHomepageGameListBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int = mDatas.size

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * A null list is ignored without a redraw. A non-null list is appended, so a caller that wants
     * to replace the rows must call clear first.
     */
    fun addAll(list: List<GameListShowData.GameListBean>?) {
        list?.let {
            mDatas.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mDatas[position]

        OtherUtils.glideLoadImage(item.game_icon, holder.binding.itemImageview, context)
        holder.binding.itemNickname.text = item.nickname
        holder.binding.itemGamename.text = item.game_name
        holder.binding.itemLevel.text = item.game_intro

        // Both branches set visibility because a recycled holder may still carry the other mode's
        // buttons.
        if (mIsSelf) {
            holder.binding.itemDelete.visibility = View.VISIBLE
            holder.binding.itemEdit.visibility = View.VISIBLE
            holder.binding.itemDelete.setOnClickListener {
                // The position is the one captured at bind time; deleteData uses it only to check
                // that the list still has at least that many rows.
                deleteData(item.id, position)
            }
            holder.binding.itemEdit.setOnClickListener {
                // If the context is not a HomepageActivity, the edit click does nothing.
                if (context is HomepageActivity) {
                    val dialog = EditGameDialog()
                    val b = Bundle()
                    b.putSerializable("item", item)
                    dialog.arguments = b
                    dialog.show(context.supportFragmentManager, "EditGameDialog")
                    // When the dialog finishes, the activity reloads the list instead of the
                    // changed row being updated in place.
                    dialog.setOnFinishListener { (context as HomepageActivity).onRefreshGameList() }
                }
            }
        } else {
            holder.binding.itemDelete.visibility = View.GONE
            holder.binding.itemEdit.visibility = View.GONE
        }

        // Hides the divider on the last row: with 3 items, only position 2 has no line.
        holder.binding.itemLine.visibility = if (position == mDatas.size - 1) View.GONE else View.VISIBLE
    }

    private fun deleteData(id: String?, position: Int) {
        // A null or empty id sends no request.
        if (TextUtils.isEmpty(id)) return
        val url = ApiUtils.getApiUserGameDelete("&id=$id")
        
        val request = JsonObjectRequest(
            url,
            null,
            { response ->
                try {
                    val `object` = MySingleton.decodeJson(context, response)
                    // A decoded response only triggers a reload, and only if the captured position
                    // is still within the list; no row is removed locally.
                    if (`object` != null && mDatas.size > position) {
                        if (context is HomepageActivity) {
                            (context as HomepageActivity).onRefreshGameList()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { }
        )
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        // If the queue is null, the safe call skips adding, so the request is never sent.
        MySingleton.getRequestQueue()?.add(request)
    }
}
