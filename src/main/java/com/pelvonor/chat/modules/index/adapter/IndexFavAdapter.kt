/*
 * Shows a list of followed users as cards, each with avatar, levels, club or guard badge, noble
 * icon and live or in-room status, and a button whose role depends on the adapter's mode. The list
 * only grows through addAll, except clear and a delete confirmed by the server. The type field
 * switches the button between entering the user's room or chat (ADMIN) and removing the follow
 * (NORMAL). notifyType flips the mode and rebinds every row, because the button's text, style and
 * click handler are all set in onBindViewHolder. deleteUser sends the unfollow request and, on a
 * decoded reply, drops the row.
 */
package com.pelvonor.chat.modules.index.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.FavListData
import com.pelvonor.chat.modules.chatroom.widget.dialog.ConfirmDialog
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemIndexFavBinding
import org.json.JSONObject
import kotlin.math.abs

class IndexFavAdapter(private val context: Context) : RecyclerView.Adapter<IndexFavAdapter.ViewHolder>() {
    /**
     * Backing rows for the adapter; positions passed by RecyclerView index straight into this
     * list, so every change to it must be followed by a notify call.
     */
    private val mDatas = mutableListOf<FavListData.FavListBean>()
    /**
     * Starts as ADMIN, so rows first show the room or chat button; only notifyType can change it
     * from outside.
     */
    var type = Type.ADMIN
        private set


    class ViewHolder(itemBinding: ItemIndexFavBinding) : RecyclerView.ViewHolder(itemBinding.root){
        val binding: ItemIndexFavBinding = itemBinding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemIndexFavBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Flips between the two modes and rebinds all rows, since each bound button keeps the text and
     * listener of the mode it was bound under until rebound.
     */
    fun notifyType(){
        this.type = if (type == Type.NORMAL) Type.ADMIN else Type.NORMAL
        notifyDataSetChanged()
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends only items not already equal to one held, then reports just the new tail, e.g. 3
     * rows plus 4 items with 1 duplicate gives oldSize 3, new size 6, an insert of 3 rows at
     * position 3.
     */
    fun addAll(list: List<FavListData.FavListBean>) {
        val oldSize = mDatas.size
        for (item in list) {
            if (!mDatas.contains(item)) {
                mDatas.add(item)
            }
        }
        // Skipping the notify when nothing was added avoids a zero-length insert; the count is
        // never negative because the list only grows here.
        if (oldSize != mDatas.size) {
            notifyItemRangeInserted(oldSize, abs(mDatas.size - oldSize))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDatas.get(position)

        // Gender 2 picks one sex icon; any other value, including 0 or unknown, falls to the
        // other.
        if (data.gender == 2) {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }

        holder.binding.itemNickname.text = data.nickname
        holder.binding.itemSign.text = data.sign

        ImageUtils.setAvatarFrame(data.avatar_frame, data.avatar_frame_pro, holder.binding.itemAvatarFrame, holder.binding.itemAvatarBg)
        val live_level = data.live_level
        val wealth_level = data.wealth_level

        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
        holder.binding.itemUserLiveLevel.text = live_level.toString()
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))

        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
        holder.binding.itemUserLevel.text = wealth_level.toString()
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))
        // A level of 0 hides its badge, though its text and background are still set above.
        holder.binding.itemUserLiveLevel.visibility = if (live_level == 0) View.GONE else View.VISIBLE
        holder.binding.itemUserLevel.visibility = if (wealth_level == 0) View.GONE else View.VISIBLE

        OtherUtils.glideLoadCircleImage(data.avatar, holder.binding.itemAvatar, context)

        val in_room = data.`in_room`
        val is_live = data.`is_live`
        // in_room must be empty or numeric text because it is parsed with toInt; empty or "0"
        // means the user is not in a room, so all living views are hidden and the button becomes
        // the outlined chat button.
        if (TextUtils.isEmpty(in_room) || in_room.toInt() == 0) {
            holder.binding.itemLivingText.visibility = View.GONE
            holder.binding.itemLivingBg.visibility = View.GONE
            holder.binding.itemLivingImage.visibility = View.GONE
            holder.binding.itemLivingAni.visibility = View.GONE
            holder.binding.itemBtn.setBackgroundResource(R.drawable.shape_radius_100_stroke_1_miancolor)
            holder.binding.itemBtn.setTextColor(context.resources.getColor(R.color.mainColor))
            holder.binding.itemBtn.text = context.resources.getString(R.string.room_msg_chat_list)
        } else {
            holder.binding.itemLivingText.visibility = View.VISIBLE
            holder.binding.itemLivingBg.visibility = View.VISIBLE
            // Inside a room, a non-zero is_live shows the animated badge; otherwise a static image
            // is shown instead.
            if (!TextUtils.isEmpty(is_live) && is_live.toInt() != 0) {
                holder.binding.itemLivingImage.visibility = View.GONE
                holder.binding.itemLivingAni.visibility = View.VISIBLE
                OtherUtils.setLoactionAssetWeb(holder.binding.itemLivingAni, "living_white_ani.webp")
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_living)
            } else {
                holder.binding.itemLivingImage.visibility = View.VISIBLE
                holder.binding.itemLivingAni.visibility = View.GONE
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_rooming)
                // The image is chosen by whether the room id equals the user's own uid, e.g.
                // in_room "1001" with uid 1001 gives fangjian, any other room gives gensui.
                holder.binding.itemLivingImage.setImageResource(if (in_room.toLong() == data.uid) R.drawable.fangjian
                else R.drawable.gensui)
            }
            holder.binding.itemBtn.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor)
            holder.binding.itemBtn.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.itemBtn.text = context.resources.getString(R.string.room_enter_in)


        }

        if (!TextUtils.isEmpty(data.`in_club_name`)) {
            // A ward value above 0 replaces the club badge with a guard badge; the value is
            // 1-based, so ward 1 reads protectBg[0], and it must not exceed that array's size.
            if (data.`in_club_ward` > 0) {
                holder.binding.itemClubBg.visibility = View.GONE
                holder.binding.itemClubLevel.visibility = View.GONE
                holder.binding.itemClubName.visibility = View.GONE
                holder.binding.itemProtect.visibility = View.VISIBLE
                holder.binding.itemProtectText.visibility = View.VISIBLE
                holder.binding.itemProtect.setImageResource(ImageRes.protectBg[data.`in_club_ward` - 1])
                // Label joins level and name with a space, e.g. level "5" and name "Star" gives "5
                // Star".
                holder.binding.itemProtectText.text = data.`in_club_level` + " " + data.`in_club_name`
            } else {
                holder.binding.itemProtect.visibility = View.GONE
                holder.binding.itemProtectText.visibility = View.GONE
                holder.binding.itemClubBg.visibility = View.VISIBLE
                holder.binding.itemClubLevel.visibility = View.VISIBLE
                holder.binding.itemClubName.visibility = View.VISIBLE
                // Here in_club_level must be numeric text, as it is parsed for both the background
                // and the text colour.
                holder.binding.itemClubBg.setImageResource(ImageRes.getClubBg(data.`in_club_level`.toInt()))
                holder.binding.itemClubLevel.text = data.`in_club_level`
                holder.binding.itemClubLevel.setTextColor(ImageRes.getClubTextColor(data.`in_club_level`.toInt()))
                holder.binding.itemClubName.text = data.`in_club_name`
            }
        } else {
            holder.binding.itemClubBg.visibility = View.GONE
            holder.binding.itemClubLevel.visibility = View.GONE
            holder.binding.itemClubName.visibility = View.GONE
            holder.binding.itemProtect.visibility = View.GONE
            holder.binding.itemProtectText.visibility = View.GONE
        }

        if (data.noble_level > 0) {
            // noble_level is 1-based into imageNoble, e.g. level 3 uses index 2.
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[data.noble_level - 1])
            holder.binding.itemNoble.visibility = View.VISIBLE
        } else {
            holder.binding.itemNoble.visibility = View.GONE
        }

        // Listeners are set again on every bind so they capture this position's data rather than
        // that of a recycled row.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", data.uid)
            context.startActivity(intent)
        }

        holder.binding.itemBtn.setOnClickListener {
            // In NORMAL mode the button removes the follow after confirmation; the dialog needs
            // supportFragmentManager, so a context that is not an AppCompatActivity makes the tap
            // do nothing.
            if (type == Type.NORMAL){

                if (context is AppCompatActivity){
                    val dialog = ConfirmDialog()
                    val bundle = Bundle()
                    bundle.putString("uid", data.uid.toString())
                    bundle.putString("title", "是否移除关注的人？")
                    bundle.putString("tips", "你将不再关注对方")
                    bundle.putString("confirm", "移除")
                    dialog.arguments = bundle
                    dialog.show(context.supportFragmentManager, "ConfirmDialog")
                    dialog.setOnClickConfirmListener(object : ConfirmDialog.OnClickConfirmListener {
                        override fun onclick() {
                            deleteUser(data)
                        }
                    })
                }
            }else{
                // In ADMIN mode the button enters the user's room if they are in one, otherwise
                // opens a chat with them.
                if (!TextUtils.isEmpty(in_room) && in_room.toInt() != 0)
                    RoomController.getInstance().startVoiceRoom(context, data.`in_room`, "fav_list", data.uid)
                else {
                    ChatViewHelper.startActivity(context, data.uid, data.nickname, data.avatar)
                }
            }
        }

        holder.binding.itemAvatar.setOnClickListener {
            // The avatar opens the room under the "rank_list" source tag, while the button uses
            // "fav_list"; without a room it opens the profile like the row click.
            if (!TextUtils.isEmpty(in_room) && in_room.toInt() != 0)
                RoomController.getInstance().startVoiceRoom(context, in_room, "rank_list", data.uid)
            else {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", data.uid)
                context.startActivity(intent)
            }
        }

        holder.binding.itemDistance.text = data.last_online_at_text

        // This must stay after the in_room branch, since it overwrites the button text and style
        // that branch set; the row click and avatar click are unchanged by mode.
        if (type == Type.NORMAL){
            holder.binding.itemBtn.text = "移除成员"
            holder.binding.itemBtn.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor)
            holder.binding.itemBtn.setTextColor(context.resources.getColor(R.color.white))
        }

    }

    
    override fun getItemCount(): Int {
        return mDatas.size
    }
    

    /**
     * Asks the server to drop the follow of data.uid; with a null body, Volley's JsonObjectRequest
     * sends a GET.
     */
    fun deleteUser(data: FavListData.FavListBean){
        val url = ApiUtils.getApiUserFavDelete("&to_uid=" + data.uid)
        val request = JsonObjectRequest(url, null, Response.Listener<JSONObject> {
            response -> try {
                val jsonObject: JSONObject? = MySingleton.decodeJson(context, response)
                // Only a reply that decodeJson turns into a non-null object removes the row;
                // network errors are ignored, leaving the row in place.
                if (jsonObject != null) {
                    // Removes the first element equal to data and refreshes everything, since its
                    // position is not looked up here.
                    mDatas.remove(data)
                    notifyDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener {

        })

        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        // If the shared queue is null the request is never sent and the row stays.
        MySingleton.getRequestQueue()?.add(request)
    }

    enum class Type {
        NORMAL,
        ADMIN
    }
}
