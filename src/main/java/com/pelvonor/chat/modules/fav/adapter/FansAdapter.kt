/*
 * Shows a follower list in a RecyclerView, where each row shows a user's gender, noble, live and
 * wealth levels, avatar, room status and club badge, all bound in onBindViewHolder from one
 * FollowListBean. The backing list is changed only through clear, addAll and removeFans, and each
 * of these redraws the whole list. A shared type flag picks which action each row shows: an
 * enter-room or chat button, or a delete button. Delete asks for confirmation and then hands the
 * uid and row position to the owning FansFragment; removeFans drops a row by position.
 */
package com.pelvonor.chat.modules.fav.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.NoDoubleClickListener
import com.pelvonor.chat.model.FollowListData
import com.pelvonor.chat.modules.chatroom.widget.dialog.ConfirmDialog
import com.pelvonor.chat.modules.fav.FansFragment
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemRoomFansBinding

/**
 * Needs the hosting Context for resources and starting activities, and the fragment so that
 * confirmed deletions go back to it.
 */
class FansAdapter(private val context: Context, private val fragment: FansFragment) : RecyclerView.Adapter<FansAdapter.ViewHolder>() {
    /**
     * Row data in display order; rows read it by adapter position.
     */
    private val mDatas = mutableListOf<FollowListData.FollowListBean>()
    /**
     * Mode shared by all rows: ADMIN shows itemBtn, DELETE shows itemDelete.
     */
    var type: Type = Type.ADMIN


    class ViewHolder(itemBinding: ItemRoomFansBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRoomFansBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Flips between the two modes and rebinds every row, because each row reads type only when it
     * is bound.
     */
    fun notifyType() {
        type = if (type == Type.ADMIN) {
            Type.DELETE
        } else {
            Type.ADMIN
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * Empties the list, for example before a refresh that is followed by addAll.
     */
    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends and does not replace, so calling it twice with the same page shows duplicates; a
     * null list is ignored and causes no redraw.
     */
    fun addAll(list: List<FollowListData.FollowListBean>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDatas[position]
        val gender = data.gender
        // Only gender 2 gets the first icon; every other value, including 0 or unknown, gets the
        // second.
        if (gender == 2) {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }

        //设置贵族
        val nobleLevel = data.noble_level
        // Noble levels are 1-based indexes into ImageRes.imageNoble, so level 3 uses index 2;
        // level 0 or below hides the badge.
        if (nobleLevel > 0) {
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[nobleLevel - 1])
            holder.binding.itemNoble.visibility = View.VISIBLE
        } else {
            holder.binding.itemNoble.visibility = View.GONE
        }

        holder.binding.itemNickname.text = data.nickname
        holder.binding.itemSign.text = data.sign
        //设置直播等级和财富等级
        val live_level = data.live_level
        val wealth_level = data.wealth_level
        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
        holder.binding.itemUserLiveLevel.text = live_level.toString()
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))
        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
        holder.binding.itemUserLevel.text = wealth_level.toString()
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))
        // Badges are styled first and then hidden when their level is 0, so a recycled row never
        // keeps a stale badge.
        holder.binding.itemUserLiveLevel.visibility = if (live_level == 0) View.GONE else View.VISIBLE
        holder.binding.itemUserLevel.visibility = if (wealth_level == 0) View.GONE else View.VISIBLE

        OtherUtils.glideLoadCircleImage(data.avatar, holder.binding.itemAvatar, context)

        val in_room = data.in_room
        val is_live = data.is_live

        // in_room is text that holds a room id; only non-empty, numeric, non-zero text counts as
        // being in a room, and text that is not numeric makes toInt throw.
        if (in_room != null && !TextUtils.isEmpty(in_room) && in_room.toInt() != 0) {
            holder.binding.itemLivingText.visibility = View.VISIBLE
            holder.binding.itemLivingBg.visibility = View.VISIBLE
            // is_live uses the same non-zero test; live rooms get the animated marker, other rooms
            // the static image.
            if (is_live != null && !TextUtils.isEmpty(is_live) && is_live.toInt() != 0) {
                holder.binding.itemLivingImage.visibility = View.GONE
                holder.binding.itemLivingAni.visibility = View.VISIBLE
                OtherUtils.setLoactionAssetWeb(holder.binding.itemLivingAni, "living_white_ani.webp")
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_living)
            } else {
                holder.binding.itemLivingImage.visibility = View.VISIBLE
                holder.binding.itemLivingAni.visibility = View.GONE
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_rooming)
                // The room id is compared with the fan's own uid, so a user sitting in their own
                // room gets a different icon from one who is in someone else's room.
                holder.binding.itemLivingImage.setImageResource(if (in_room.toLong() == data.uid) R.drawable.fangjian else R.drawable.gensui)
            }

            holder.binding.itemBtn.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor)
            holder.binding.itemBtn.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.itemBtn.text = context.resources.getString(R.string.room_enter_in)
        } else {
            holder.binding.itemLivingText.visibility = View.GONE
            holder.binding.itemLivingBg.visibility = View.GONE
            holder.binding.itemLivingImage.visibility = View.GONE
            holder.binding.itemLivingAni.visibility = View.GONE

            holder.binding.itemBtn.setBackgroundResource(R.drawable.shape_radius_100_stroke_1_miancolor)
            holder.binding.itemBtn.setTextColor(context.resources.getColor(R.color.mainColor))
            holder.binding.itemBtn.text = context.resources.getString(R.string.room_msg_chat_list)
        }
        // Both views are set in each branch because holders are recycled between modes.
        if (type == Type.ADMIN) {
            holder.binding.itemBtn.visibility = View.VISIBLE
            holder.binding.itemDelete.visibility = View.GONE
        } else {
            holder.binding.itemBtn.visibility = View.GONE
            holder.binding.itemDelete.visibility = View.VISIBLE
        }

        //进入个人主页
        holder.itemView.setOnClickListener {
            // Tapping anywhere else on the row opens the fan's homepage, keyed by the "uid" extra.
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", data.uid.toLong())
            context.startActivity(intent)
        }
        //设置部落名称
        if (!TextUtils.isEmpty(data.in_club_name)) {
            //设置守护图标
            if (data.in_club_ward > 0) {
                //隐藏以前的图标
                holder.binding.itemClubBg.visibility = View.GONE
                // Guard mode: the plain club views are hidden and the guard icon and text are
                // shown in their place.
                holder.binding.itemClubLevel.visibility = View.GONE
                holder.binding.itemClubName.visibility = View.GONE

                holder.binding.itemProtect.visibility = View.VISIBLE
                holder.binding.itemProtectText.visibility = View.VISIBLE

                // in_club_ward is a 1-based index into ImageRes.protectBg, so ward 1 uses the
                // first background.
                holder.binding.itemProtect.setImageResource(ImageRes.protectBg[data.in_club_ward - 1])
                // in_club_level is a string, so this joins it as text, for example "5 name".
                holder.binding.itemProtectText.text = data.in_club_level + " " + data.in_club_name
            } else {
                holder.binding.itemProtect.visibility = View.GONE
                holder.binding.itemProtectText.visibility = View.GONE

                holder.binding.itemClubBg.visibility = View.VISIBLE
                holder.binding.itemClubLevel.visibility = View.VISIBLE
                holder.binding.itemClubName.visibility = View.VISIBLE

                //设置部落勋章和等级样式
                holder.binding.itemClubBg.setImageResource(ImageRes.getClubBg(data.in_club_level.toInt()))
                // The level text is shown as it is, but it is parsed to Int to pick the badge and
                // text colour, so it must be numeric.
                holder.binding.itemClubLevel.text = data.in_club_level
                holder.binding.itemClubLevel.setTextColor(ImageRes.getClubTextColor(data.in_club_level.toInt()))
                holder.binding.itemClubName.text = data.in_club_name
            }
        } else {
            // No club name: every club and guard view is hidden.
            holder.binding.itemClubBg.visibility = View.GONE
            holder.binding.itemClubLevel.visibility = View.GONE
            holder.binding.itemClubName.visibility = View.GONE

            holder.binding.itemProtect.visibility = View.GONE
            holder.binding.itemProtectText.visibility = View.GONE
        }

        // The avatar tap applies the same in-room test as binding: if the fan is the logged-in
        // user, the no-argument startVoiceRoom opens their own room; otherwise it joins the fan's
        // room with source "rank_list". Fans not in a room open the homepage.
        holder.binding.itemAvatar.setOnClickListener {
            if (in_room != null && !TextUtils.isEmpty(in_room) && in_room.toInt() != 0) {
                if (PreferenceManager.getInstance().userId == data.uid) {
                    RoomController.getInstance().startVoiceRoom(context)
                } else {
                    RoomController.getInstance().startVoiceRoom(context, in_room, "rank_list", data.uid.toLong())
                }
            } else {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", data.uid.toLong())
                context.startActivity(intent)
            }
        }

        holder.binding.itemBtn.setOnClickListener {
            // Same in-room test as in binding, written another way: null or empty text fails
            // isEmpty, and "0" fails the second check. It joins with source "fav_list"; otherwise
            // it opens a chat with the fan's uid, nickname and avatar.
            if(!TextUtils.isEmpty(in_room) && !(in_room != null && in_room.toInt() == 0)){
                RoomController.getInstance().startVoiceRoom(context, in_room, "fav_list", data.uid.toLong())
            }else{
                ChatViewHelper.startActivity(context, data.uid.toLong(), data.nickname, data.avatar)
            }
        }

        // Only clicks that NoDoubleClickListener passes on to onNoDoubleClick open the dialog.
        holder.binding.itemDelete.setOnClickListener(object : NoDoubleClickListener(1000) {
            override fun onNoDoubleClick(v: View) {
                // The dialog needs supportFragmentManager, so a Context that is not an
                // AppCompatActivity makes the tap do nothing.
                if (context is AppCompatActivity) {
                    val dialog = ConfirmDialog()
                    val bundle = Bundle()
                    // The dialog reads its uid, title, tips and confirm text from these argument
                    // keys.
                    bundle.putString("uid", data.uid.toString())
                    bundle.putString("title", "是否移除粉丝?")
                    bundle.putString("tips", "对方将不再关注你")
                    bundle.putString("confirm", "移除")
                    dialog.arguments = bundle
                    dialog.show(context.supportFragmentManager, "ConfirmDialog")
                    // The listener is attached after show(); position is the one captured when the
                    // row was bound, which stays valid because every list change here rebinds all
                    // rows.
                    dialog.setOnClickConfirmListener(object : ConfirmDialog.OnClickConfirmListener {
                        override fun onclick() {
                            fragment.deleteFans(data.uid, position)
                        }
                    })
                }

            }
        })
    }

    /**
     * Positions at or past the end are ignored, and an empty list is ignored too; the full redraw
     * rebinds the rows after the removed one so that their delete handlers get updated positions.
     */
    fun removeFans(position: Int) {
        if (mDatas.isNotEmpty() && position < mDatas.size) {
            mDatas.removeAt(position)
            notifyDataSetChanged()
        }
    }

    /**
     * ADMIN is the normal mode with action buttons; DELETE shows the removal control on each row.
     */
    enum class Type {
        ADMIN, DELETE
    }

}
