/*
 * Lists users waiting for a mic slot in a room and lets the host accept or refuse each one. The
 * hosting ConnectDialogFragment fills the rows through clear and addAll, and onBindViewHolder
 * draws each row from its WantTalkUserListBean. Accept goes through RoomController's room manager
 * and room helper and then closes the dialog at once. Refuse sends an HTTP request through
 * MySingleton's Volley queue and closes the dialog only after a response that decodes.
 */
package com.pelvonor.chat.modules.chatroom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.NoDoubleClickListener
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.WantTalkUserListData
import com.pelvonor.chat.modules.chatroom.fragment.ConnectDialogFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemRoomMicNewListBinding

import org.json.JSONObject

class MicListAdapter(private val context: Context, private val fragment: ConnectDialogFragment) :
    RecyclerView.Adapter<MicListAdapter.ViewHolder>() {
    /**
     * Backing rows. Only clear and addAll change this list, and each change redraws the whole
     * list.
     */
    private val mDatas: MutableList<WantTalkUserListData.WantTalkUserListBean> = ArrayList()
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRoomMicNewListBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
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
     * A null list is ignored and nothing is redrawn. Otherwise the rows are appended after the
     * existing ones, so a caller that wants a fresh list calls clear first.
     */
    fun addAll(list: List<WantTalkUserListData.WantTalkUserListBean>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val user = mDatas[position]
        // Gender 2 picks one badge drawable. Every other value, including 0 or an unknown code,
        // gets the other drawable.
        if (user.getGender() == 2) {
            viewHolder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            viewHolder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }
        // Noble levels start at 1, so the image index is the level minus one: level 3 reads
        // imageNoble[2]. A level of zero or below hides the badge.
        if (user.getNoble_level() > 0) {
            viewHolder.binding.itemNoble.setImageResource(ImageRes.imageNoble[user.getNoble_level() - 1])
            viewHolder.binding.itemNoble.setVisibility(View.VISIBLE)
        } else {
            viewHolder.binding.itemNoble.setVisibility(View.GONE)
        }
        viewHolder.binding.itemNickname.text = user.getNickname()
        viewHolder.binding.itemSign.text = user.getSign()
        // One wealth level supplies the badge text, its background and its stroke, so level 12
        // shows "12" on the background and stroke that ImageRes returns for 12.
        val wealthLevel = user.getWealth_level()
        viewHolder.binding.itemUserLevel.setBackgroundResource(
            ImageRes.getWealthLevel(wealthLevel)
        )
        viewHolder.binding.itemUserLevel.text = wealthLevel.toString() + ""
        viewHolder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealthLevel))
        OtherUtils.glideLoadCircleImage(user.getAvatar(), viewHolder.binding.itemAvatar, context)
        // The listener captures this row's user at bind time, so a click acts on that uid.
        viewHolder.binding.itemAccept.setOnClickListener(object :
            NoDoubleClickListener(1000) {
            override fun onNoDoubleClick(v: View) {
                if (mDatas.isEmpty()) return
                // The mic mode is switched before the user is agreed, and the dialog is then
                // dismissed without waiting for any result.
                RoomController.getInstance().roomManager.switchMicMod()
                RoomController.getInstance().baseRoomHelper.agreeUserMic(user.getUid())
                fragment.dismiss()
            }
        })
        viewHolder.binding.itemRefuse.setOnClickListener(object :
            NoDoubleClickListener(1000) {
            override fun onNoDoubleClick(v: View) {
                if (mDatas.isEmpty()) return
                cancelRequestMic(RoomController.getInstance().roomManager.roomId.toLong(), user.getUid())
            }
        })
    }

    /**
     * The room id is sent as both id and room_id, together with uid, and all three are appended as
     * query text to the end-want-talk API URL.
     */
    private fun cancelRequestMic(room_id: Long, uid: Long) {
        val url = ApiUtils.getApiRoomEndWantTalk("&id=" + room_id + "&room_id=" + room_id + "&uid=" + uid)
        // Network failures go to showVolleyError on the context, so only responses that arrive
        // reach this listener.
        val jsonObjectRequest = JsonObjectRequest(url, null, Response.Listener<JSONObject> { response ->
            try {
                // The dialog closes only when decodeJson returns non-null. A null result leaves it
                // open, and an exception thrown while decoding is printed and swallowed.
                if (MySingleton.decodeJson(context, response) != null) {
                    fragment.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { error -> MySingleton.showVolleyError(context, error) })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1F)
        MySingleton.addToRequestQueue(jsonObjectRequest)
    }


    class ViewHolder(val binding: ItemRoomMicNewListBinding) :
        RecyclerView.ViewHolder(binding.root)
}
