/*
 * Binds card game records to RecyclerView rows, showing the player's gender, nickname, time,
 * avatar frame, live and wealth levels, room or live badge, club or protect tag and noble badge.
 * Each row also shows a tier label with the gift picture and count. mDatas is filled through
 * addAll, which drops items already held, and is emptied through clear. Tapping the row opens
 * HomepageActivity for the player. Tapping the avatar starts the voice room directly when the
 * player is in one, and otherwise also opens the homepage.
 */
package com.pelvonor.chat.modules.chatroom.widget.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.me.fragment.CardGameData
import com.pelvonor.chat.modules.me.fragment.CreatedByArr
import com.pelvonor.chat.modules.me.fragment.Gift
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemRoomCardGameRecordBinding

import kotlin.math.abs

class RoomCardGameRecordAdapter(private val context: Context) :
    RecyclerView.Adapter<RoomCardGameRecordAdapter.ViewHolder>() {

    private val mDatas: MutableList<CardGameData> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemRoomCardGameRecordBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * Notifies only when something was removed, so clearing an already empty list triggers no
     * redraw.
     */
    fun clear() {
        if (!mDatas.isEmpty()) {
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * A null list is ignored. Each item is added only if mDatas does not already contain an equal
     * one, and this also drops repeats inside the same list, since the check sees earlier
     * additions. For example, 10 rows and a list of 5 with 2 already present gives
     * notifyItemRangeInserted(10, 3).
     */
    fun addAll(list: MutableList<CardGameData>?) {
        val size = mDatas.size
        if (list != null) {
            for (data in list) {
                if (!mDatas.contains(data)) {
                    mDatas.add(data)
                }
            }
        }
        if (size != mDatas.size) {
            notifyItemRangeInserted(size, abs(mDatas.size - size))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDatas[position]
        val createdByArr: CreatedByArr = data.created_by_arr
        val gift: Gift = data.gift

        // 性别
        when (createdByArr.gender) {
            // Only gender 2 gets icon_grzy_nv; every other value, including 0, falls to
            // icon_grzy_nan.
            2 -> {
                holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
            }
            else -> {
                holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
            }
        }
        holder.binding.itemNickname.text = createdByArr.nickname
        // 时间
        holder.binding.itemTime.text = data.created_at_text

        // 头像
        ImageUtils.setAvatarFrame(
            createdByArr.avatar_frame, createdByArr.avatar_frame_pro,
            holder.binding.itemAvatarFrame, holder.binding.itemAvatarBg
        )

        // Background, text and stroke are set for both levels even when a level is 0; the
        // visibility lines below then hide any badge whose level is 0.
        val live_level = createdByArr.live_level
        val wealth_level = createdByArr.wealth_level
        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
        holder.binding.itemUserLiveLevel.text = live_level.toString()
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))
        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
        holder.binding.itemUserLevel.text = wealth_level.toString()
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))

        holder.binding.itemUserLiveLevel.visibility =
            if (live_level == 0) View.GONE else View.VISIBLE
        holder.binding.itemUserLevel.visibility =
            if (wealth_level == 0) View.GONE else View.VISIBLE
        OtherUtils.glideLoadCircleImage(createdByArr.avatar, holder.binding.itemAvatar, context)

        val in_room = createdByArr.in_room
        val is_live = createdByArr.is_live

        // 直播间信息
        if (!TextUtils.isEmpty(in_room) && in_room!!.toInt() != 0) {

            // Reached only when in_room is non-empty and non-zero; TextUtils.isEmpty is true for
            // null, so the !! in the test never meets a null.
            holder.binding.itemLivingText.visibility = View.VISIBLE
            holder.binding.itemLivingBg.visibility = View.VISIBLE
            // A non-zero is_live shows the animated webp with the living text; otherwise the
            // static image shows fangjian when in_room equals the player's own uid, else gensui.
            if (is_live != null && !TextUtils.isEmpty(is_live) && is_live.toInt() != 0) {
                holder.binding.itemLivingImage.visibility = View.GONE
                holder.binding.itemLivingAni.visibility = View.VISIBLE
                OtherUtils.setLoactionAssetWeb(holder.binding.itemLivingAni, "living_white_ani.webp")
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_living)
            } else {
                holder.binding.itemLivingImage.visibility = View.VISIBLE
                holder.binding.itemLivingAni.visibility = View.GONE
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_rooming)
                holder.binding.itemLivingImage.setImageResource(
                    if (in_room.toLong() == createdByArr.uid)
                        R.drawable.fangjian
                    else
                        R.drawable.gensui
                )
            }
        } else {
            // Hides all four badge views so a recycled row does not keep a previous player's
            // badge.
            holder.binding.itemLivingText.visibility = View.GONE
            holder.binding.itemLivingBg.visibility = View.GONE
            holder.binding.itemLivingImage.visibility = View.GONE
            holder.binding.itemLivingAni.visibility = View.GONE
        }

        // 家族
        if (!TextUtils.isEmpty(createdByArr.in_club_name)) {
            // Either tag needs a club name. A positive in_club_ward replaces the club tag with the
            // protect image from protectBg[ward - 1], so ward 1 uses index 0, and with text made
            // of the level, a space and the name.
            if (createdByArr.in_club_ward > 0) {
                holder.binding.itemClubBg.visibility = View.GONE
                holder.binding.itemClubLevel.visibility = View.GONE
                holder.binding.itemClubName.visibility = View.GONE
                holder.binding.itemProtect.visibility = View.VISIBLE
                holder.binding.itemProtectText.visibility = View.VISIBLE
                holder.binding.itemProtect.setImageResource(ImageRes.protectBg[createdByArr.in_club_ward - 1])
                holder.binding.itemProtectText.text =
                    createdByArr.in_club_level + " " + createdByArr.in_club_name
            } else {
                holder.binding.itemProtect.visibility = View.GONE
                holder.binding.itemProtectText.visibility = View.GONE
                // Without a ward, in_club_level is a numeric string, parsed to choose the club
                // background and text color and also shown as the level text.
                holder.binding.itemClubBg.visibility = View.VISIBLE
                holder.binding.itemClubLevel.visibility = View.VISIBLE
                holder.binding.itemClubName.visibility = View.VISIBLE
                holder.binding.itemClubBg.setImageResource(
                    ImageRes.getClubBg(
                        createdByArr.in_club_level.toInt()
                    )
                )
                holder.binding.itemClubLevel.text = createdByArr.in_club_level
                holder.binding.itemClubLevel.setTextColor(
                    ImageRes.getClubTextColor(
                        createdByArr.in_club_level.toInt()
                    )
                )
                holder.binding.itemClubName.text = createdByArr.in_club_name
            }
        } else {
            // Without a club name, both the club tag and the protect tag are hidden.
            holder.binding.itemClubBg.visibility = View.GONE
            holder.binding.itemClubLevel.visibility = View.GONE
            holder.binding.itemClubName.visibility = View.GONE

            holder.binding.itemProtect.visibility = View.GONE
            holder.binding.itemProtectText.visibility = View.GONE
        }

        // 贵族
        if (createdByArr.noble_level > 0) {
            // noble_level 1 maps to imageNoble index 0; zero or less hides the badge.
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[createdByArr.noble_level - 1])
            holder.binding.itemNoble.visibility = View.VISIBLE
        } else {
            holder.binding.itemNoble.visibility = View.GONE
        }

        // data.level values 1, 2 and 3 each pick a label and the matching card_game_text color;
        // the gift count is then shown as x followed by gift.num, e.g. x3.
        when (data.level) {
            1 -> {
                holder.binding.giftText.text = "游侠石板"
                holder.binding.giftText.setTextColor(context.resources.getColor(R.color.card_game_text_1))
            }
            2 -> {
                holder.binding.giftText.text = "英雄石板"
                holder.binding.giftText.setTextColor(context.resources.getColor(R.color.card_game_text_2))
            }
            3 -> {
                holder.binding.giftText.text = "王者石板"
                holder.binding.giftText.setTextColor(context.resources.getColor(R.color.card_game_text_3))
            }
        }
        holder.binding.giftNumber.text = "x" + gift.num
        OtherUtils.glideLoadImage(gift.pic, holder.binding.giftImage, context)

        // 头像和主体点击
        holder.itemView.setOnClickListener {
            // The whole row opens the player's homepage; the avatar has its own listener below, so
            // taps on it follow the avatar route instead.
            context.startActivity(
                Intent(context, HomepageActivity::class.java).putExtra(
                    "uid",
                    createdByArr.uid
                )
            )
        }
        holder.binding.itemAvatar.setOnClickListener {
            // A player who is in a room is taken straight to it with source tag rank_list and no
            // confirmation step; otherwise the avatar also opens the homepage.
            if (!TextUtils.isEmpty(in_room) && in_room!!.toInt() != 0) {
                RoomController.getInstance()
                    .startVoiceRoom(context, in_room, "rank_list", createdByArr.uid)
            } else {
                context.startActivity(
                    Intent(context, HomepageActivity::class.java).putExtra(
                        "uid",
                        createdByArr.uid
                    )
                )
            }
        }
    }

    class ViewHolder(val binding: ItemRoomCardGameRecordBinding) :
        RecyclerView.ViewHolder(binding.root)
}
