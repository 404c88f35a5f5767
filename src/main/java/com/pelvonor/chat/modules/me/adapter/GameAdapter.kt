/*
 * Lists the user's game entries, each with an icon, nickname, game name and intro text, plus edit
 * and delete buttons. Edit opens an EditGameDialog that receives the row as the serializable
 * "item" argument and asks GameFragment to reload when it finishes. Delete sends a Volley request.
 * Only after the response decodes does it drop the matching row from mDatas, and it triggers a
 * reload once the list is empty. mDatas is read when rows are bound and changed in the response
 * listener, which Volley calls on the main thread.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.GameListShowData
import com.pelvonor.chat.modules.homepage.widget.EditGameDialog
import com.pelvonor.chat.modules.me.fragment.GameFragment
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.databinding.ItemGameListBinding

import org.json.JSONObject

/**
 * The fragment is used for two things: its child fragment manager hosts the edit dialog, and its
 * onRefresh reloads the list.
 */
class GameAdapter(private val context: Context,
                  private val mGameFragment: GameFragment)
    : RecyclerView.Adapter<GameAdapter.ViewHolder>() {

    private val mDatas: MutableList<GameListShowData.GameListBean> = ArrayList()

    class ViewHolder(val binding: ItemGameListBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding=ItemGameListBinding.inflate(LayoutInflater.from(parent.context),parent,false)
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
     * A null list is ignored. Anything else is appended after the current rows.
     */
    fun addAll(list: List<GameListShowData.GameListBean>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDatas[position]
        OtherUtils.glideLoadImage(data.game_icon, holder.binding.itemImageview, context)
        holder.binding.itemNickname.text = data.nickname
        holder.binding.itemGamename.text = data.game_name
        // The intro text is shown in the view named for the level.
        holder.binding.itemLevel.text = data.game_intro

        holder.binding.itemDelete.setOnClickListener {
            val id = data.id
            // `position` is the bind-time index. The row removed once the delete succeeds is found by id.
            deleteData(id,position)
        }

        // A new dialog is built on every tap. When it finishes, the whole list is reloaded instead
        // of only the edited row being updated.
        holder.binding.itemEdit.setOnClickListener {
            val editGameDialog = EditGameDialog()
            val bundle = Bundle()
            bundle.putSerializable("item", data)
            editGameDialog.arguments = bundle
            editGameDialog.show(mGameFragment.childFragmentManager, "EditGameDialog")
            editGameDialog.setOnFinishListener {
                mGameFragment.onRefresh()
            }
        }
    }

    private fun deleteData(id: String,position: Int) {
        // An empty id returns before any request is built, so nothing is removed.
        if (TextUtils.isEmpty(id)) return
        val url = ApiUtils.getApiUserGameDelete("&id=$id")
        val request = JsonObjectRequest(url, null, Response.Listener<JSONObject> { response ->
            try {
                val jsonObject = MySingleton.decodeJson(context, response)
                // A row is removed only when decodeJson returns an object. A null result leaves
                // the list unchanged.
                if (jsonObject != null) {
                    // The list may have been cleared or reloaded while the request was in flight,
                    // so the row is looked up again by its id.
                    val index = mDatas.indexOfFirst { it.id == id }
                    if (index >= 0) {
                        mDatas.removeAt(index)
                        notifyDataSetChanged()
                        // reload once the list has been emptied
                        if (mDatas.size == 0) {
                            // The list is reloaded when the last row is deleted, so an empty
                            // screen is refreshed from the server.
                            mGameFragment.onRefresh()
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception while handling the response is only printed, and the list stays as
                // it was. Network errors go to an empty error listener, so the row also stays in
                // that case.
                e.printStackTrace()
            }
        }, Response.ErrorListener {
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        // If the queue is null, the request is never sent and the row remains.
        MySingleton.requestQueue?.add(request)
    }


}
