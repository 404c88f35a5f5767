/*
 * Shows motion items as cover images. A tap records the motion in the user's recent list, then
 * sends it to the server and closes RoomMotionDialog once the response decodes. The to_uid
 * argument picks the target: the default 0 sends to the current room, whose id is read from
 * RoomController on every send. Any other value sends to that user through the message endpoint.
 */
package com.pelvonor.chat.modules.chatroom.widget.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.MotionListData
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMotionDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.databinding.ItemRoomMotionListBinding
import org.json.JSONObject

class RoomMotionAdapter(private val context: Context, private val dialog: RoomMotionDialog, private val to_uid: Long = 0) : RecyclerView.Adapter<RoomMotionAdapter.ViewHolder>() {
    private val mDatas: MutableList<MotionListData.MotionListBean> = ArrayList()

    class ViewHolder(val binding: ItemRoomMotionListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemRoomMotionListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = mDatas.size

    /**
     * Unlike addAll, this always notifies, even when the list was already empty.
     */
    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    fun addAll(list: List<MotionListData.MotionListBean>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mDatas[position]
        OtherUtils.glideLoadImage(bean.getCover(), holder.binding.itemIcon, context)
        // The recent list is updated before the request is made, so a motion is recorded even if
        // sending it fails.
        holder.itemView.setOnClickListener(View.OnClickListener {
            addRecentMotion(bean.getId())
            sendMotion(bean.getId())
        })
    }

    private fun sendMotion(id: String) {
        // Example: with to_uid 42 and id "7", the query part is "&to_uid=42&motion_id=7". With
        // to_uid 0 it is "&id=" plus the room id plus "&motion_id=7".
        val url = if (to_uid != 0L) ApiUtils.getApiMsgMotion("&to_uid=" + to_uid + "&motion_id=" + id) else ApiUtils.getApiRoomMotion("&id=" + roomId + "&motion_id=" + id)
        val request = JsonObjectRequest(url, null, Response.Listener { response ->
            try {
                // The dialog closes only if decodeJson returns without throwing; otherwise the
                // exception is printed and the dialog stays open. Network errors are ignored by
                // the empty error listener.
                MySingleton.decodeJson(context, response)
                dialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 0, 1.0f))
        // When requestQueue is null, the request is not queued and nothing is sent.
        MySingleton.requestQueue?.add<JSONObject>(request)
    }

    /**
     * Keeps a comma-joined list of motion ids per user id. Example: stored "a,b" with id "c"
     * becomes "a,b,c". With nothing stored, just "c" is saved.
     */
    private fun addRecentMotion(id: String) {
        var s = PreferenceManager.getInstance().getUserMotion(PreferenceManager.getInstance().userId)
        if (!TextUtils.isEmpty(s)) {
            val list: MutableList<String> = ArrayList(s.split(","))
            // Keep at most 15 recent motions, dropping the oldest first
            if (!list.contains(id)) {
                if (list.size >= 15) {
                    list.removeAt(0)
                }
                list.add(id)
            }
            s = ""
            for (i in list.indices) {
                s += list[i]
                if (i != list.size - 1) {
                    s += ","
                }
            }

            PreferenceManager.getInstance().setUserMotion(PreferenceManager.getInstance().userId, s)
        } else {
            PreferenceManager.getInstance().setUserMotion(PreferenceManager.getInstance().userId, id)
        }
    }

    /**
     * Read fresh on each call; null when RoomController has no room manager.
     */
    private val roomId: String?
        get() = RoomController.getInstance().roomManager?.roomId
}
