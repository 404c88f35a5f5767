/*
 * Binds InviterUserBean rows to item_invite views, showing sex icon, club or ward badge, noble
 * badge, live and wealth levels, avatar, room or live status, and one action button. A single type
 * field sets the mode of every row. In ADMIN mode the button enters the user's voice room or opens
 * a chat, and in NORMAL mode it asks through a ConfirmDialog and then calls deleteUser. deleteUser
 * sends a Volley request and drops the row once the decoded reply is non-null. Rows arrive through
 * addAll and clear, and notifyType flips the mode and rebinds all rows. Tapping a row opens
 * HomepageActivity, and tapping the avatar enters the room or opens the homepage.
 */
package com.pelvonor.chat.modules.invite.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.InviterUserData
import com.pelvonor.chat.modules.chatroom.widget.dialog.ConfirmDialog
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemInviteBinding

/**
 * The context loads resources and starts activities, and the removal dialog is shown only when it
 * is an AppCompatActivity.
 */
class InviteUserAdapter(private val context: Context) : RecyclerView.Adapter<InviteUserAdapter.ViewHolder>() {

    /**
     * List order is display order, and only clear, addAll and deleteUser change it.
     */
    private val mDatas = mutableListOf<InviterUserData.InviterUserBean>()
    /**
     * Starts as ADMIN, and because the setter is private only notifyType can change it.
     */
    var type = Type.ADMIN
        private set

    enum class Type {
        NORMAL, ADMIN
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemInviteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Every row's button depends on type, so the whole list is rebound; for example, going from
     * ADMIN to NORMAL turns every button into the removal button.
     */
    fun notifyType() {
        type = if (type == Type.NORMAL) Type.ADMIN else Type.NORMAL
        notifyDataSetChanged()
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * New rows are appended after the old ones: with 10 rows and 5 new users, positions 10 to 14
     * are notified. An empty list makes addAll return false, so nothing is notified.
     */
    fun addAll(users: List<InviterUserData.InviterUserBean>) {
        var startIndex = mDatas.size
        if (mDatas.addAll(users)) {
            notifyItemRangeChanged(startIndex, users.size)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val user = mDatas[position]
        // A gender of 2 gets one icon, and any other value, 0 included, gets the other.
        if (user.gender == 2) {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }

        holder.binding.itemNickname.text = user.nickname
        holder.binding.itemSign.text = user.sign
        // A null or empty club name hides all five club views. A ward above 0 shows the protect
        // badge instead of the level badge.
        if (!user.in_club_name.isNullOrEmpty()) {
            if (user.in_club_ward > 0) {
                holder.binding.itemClubBg.visibility = View.GONE
                holder.binding.itemClubLevel.visibility = View.GONE
                holder.binding.itemClubName.visibility = View.GONE
                holder.binding.itemProtect.visibility = View.VISIBLE
                holder.binding.itemProtectText.visibility = View.VISIBLE
                // The ward is 1-based, so ward 1 reads index 0, and a ward larger than protectBg's
                // size is out of range.
                holder.binding.itemProtect.setImageResource(ImageRes.protectBg[user.in_club_ward - 1])
                holder.binding.itemProtectText.text = user.in_club_level + " " + user.in_club_name
            } else {
                holder.binding.itemProtect.visibility = View.GONE
                holder.binding.itemProtectText.visibility = View.GONE
                holder.binding.itemClubBg.visibility = View.VISIBLE
                holder.binding.itemClubLevel.visibility = View.VISIBLE
                holder.binding.itemClubName.visibility = View.VISIBLE
                // in_club_level is a string: it is parsed to Int for the background and text
                // colour but shown as it stands.
                holder.binding.itemClubBg.setImageResource(ImageRes.getClubBg(user.in_club_level.toInt()))
                holder.binding.itemClubLevel.text = user.in_club_level
                holder.binding.itemClubLevel.setTextColor(ImageRes.getClubTextColor(user.in_club_level.toInt()))
                holder.binding.itemClubName.text = user.in_club_name
            }
        } else {
            holder.binding.itemClubBg.visibility = View.GONE
            holder.binding.itemClubLevel.visibility = View.GONE
            holder.binding.itemClubName.visibility = View.GONE
            holder.binding.itemProtect.visibility = View.GONE
            holder.binding.itemProtectText.visibility = View.GONE
        }

        if (user.noble_level > 0) {
            // Like the ward, noble_level is 1-based, so level 1 uses imageNoble[0].
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[user.noble_level - 1])
            holder.binding.itemNoble.visibility = View.VISIBLE
        } else {
            holder.binding.itemNoble.visibility = View.GONE
        }

        val liveLevel = user.live_level
        val wealthLevel = user.wealth_level
        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(liveLevel))
        holder.binding.itemUserLiveLevel.text = liveLevel.toString()
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(liveLevel))

        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealthLevel))
        holder.binding.itemUserLevel.text = wealthLevel.toString()
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealthLevel))

        // Both level views are bound first and then hidden when their level is 0.
        holder.binding.itemUserLiveLevel.visibility = if (liveLevel == 0) View.GONE else View.VISIBLE
        holder.binding.itemUserLevel.visibility = if (wealthLevel == 0) View.GONE else View.VISIBLE

        OtherUtils.glideLoadCircleImage(user.avatar, holder.binding.itemAvatar, context)

        val inRoom = user.in_room
        val isLive = user.is_live
        // An empty in_room or one equal to 0 means the user is in no room, so the living views are
        // hidden and the button shows the chat label.
        if (TextUtils.isEmpty(inRoom) || 0 == inRoom.toInt()) {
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
            // In a room but not live, the row shows a static image: fangjian when in_room read as
            // a Long equals the user's own uid, and gensui otherwise.
            if (isLive.isNullOrEmpty() || 0 == isLive.toInt()) {
                holder.binding.itemLivingImage.visibility = View.VISIBLE
                holder.binding.itemLivingAni.visibility = View.GONE
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_rooming)
                holder.binding.itemLivingImage.setImageResource(if (inRoom.toLong() == user.uid) R.drawable.fangjian else R.drawable.gensui)
            } else {
                holder.binding.itemLivingImage.visibility = View.GONE
                holder.binding.itemLivingAni.visibility = View.VISIBLE
                // When the user is live, the static image is swapped for the animated
                // living_white_ani.webp asset.
                OtherUtils.setLoactionAssetWeb(holder.binding.itemLivingAni, "living_white_ani.webp")
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_living)
            }
            holder.binding.itemBtn.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor)
            holder.binding.itemBtn.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.itemBtn.text = context.resources.getString(R.string.room_enter_in)
        }

        // Listeners are set again on every bind, so a recycled holder never acts on the user it
        // showed before.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", user.uid)
            context.startActivity(intent)
        }

        holder.binding.itemBtn.setOnClickListener {
            // The mode is read when the button is clicked, so a notifyType after binding still
            // decides what the click does.
            if (type == Type.NORMAL) {
                if (context is AppCompatActivity) {
                    val dialog = ConfirmDialog()
                    val args = Bundle()
                    args.putString("uid", user.uid.toString())
                    args.putString("title", "是否移除徒弟？")
                    args.putString("tips", "对方将不再是你的徒弟")
                    args.putString("confirm", "移除")
                    dialog.arguments = args
                    dialog.show(context.supportFragmentManager, "ConfirmDialog")
                    // The confirm listener is attached after show, and deleteUser runs only when
                    // the user confirms.
                    dialog.setOnClickConfirmListener(object : ConfirmDialog.OnClickConfirmListener {
                        override fun onclick() {
                            deleteUser(user)
                        }
                    })
                }
            } else {
                // The room id goes through toLong().toString(), so "007" is passed as "7" with
                // source "fav_list"; a user not in a room gets a chat instead.
                if (!TextUtils.isEmpty(inRoom) && 0 != inRoom.toInt()) {
                    RoomController.getInstance().room_cover = user.room_cover
                    RoomController.getInstance().startVoiceRoom(context, user.in_room.toLong().toString(), "fav_list", user.uid)
                } else {
                    ChatViewHelper.startActivity(context, user.uid, user.nickname, user.avatar)
                }
            }
        }

        holder.binding.itemAvatar.setOnClickListener {
            if (!TextUtils.isEmpty(inRoom) && 0 != inRoom.toInt()) {
                RoomController.getInstance().room_cover = user.room_cover
                // The avatar ignores the mode: it passes in_room as it stands with source
                // "rank_list", or opens the homepage when the user is in no room.
                RoomController.getInstance().startVoiceRoom(context, inRoom, "rank_list", user.uid)
            } else {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", user.uid)
                context.startActivity(intent)
            }
        }

        // With a distance the text joins both parts with a dot, so "1km" and "5 min ago" show
        // "1km·5 min ago"; without one, only the last-online text shows.
        if (TextUtils.isEmpty(user.distance_text)) {
            holder.binding.itemDistance.text = user.last_online_at_text
        } else {
            holder.binding.itemDistance.text = user.distance_text + "·" + user.last_online_at_text
        }

        // This runs last so that in NORMAL mode it overrides the button set by the room branch
        // above.
        if (type == Type.NORMAL) {
            holder.binding.itemBtn.text = "移除成员"
            holder.binding.itemBtn.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor)
            holder.binding.itemBtn.setTextColor(context.resources.getColor(R.color.white))
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    class ViewHolder(val binding: ItemInviteBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The uid is added to the URL as "&id=<uid>". On a non-null decoded reply, that same bean is
     * removed and the list rebound, and decode exceptions are only printed. The error listener is
     * empty, so a failed request leaves the list as it was.
     */
    fun deleteUser(user: InviterUserData.InviterUserBean) {
        val request = JsonObjectRequest(ApiUtils.getApiUserDelDownline("&id=${user.uid}"), null, {
            try {
                val data = MySingleton.decodeJson(context, it)
                data?.let {
                    mDatas.remove(user)
                    notifyDataSetChanged()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        }, {})
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        /**
         * If getRequestQueue returns null, the safe call skips add and the request is never sent.
         */
        MySingleton.getRequestQueue()?.add(request)
    }
}
