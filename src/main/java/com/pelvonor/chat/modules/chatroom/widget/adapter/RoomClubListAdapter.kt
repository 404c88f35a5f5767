/*
 * Renders a club member ranking list as RecyclerView rows. Callers fill the list with clear and
 * addAll, which change mDatas and redraw every row. RecyclerView then asks getItemCount for the
 * size, inflates rows in onCreateViewHolder and fills each one in onBindViewHolder from the bean
 * at that position. Each bound row shows the member's rank, gender, noble and level badges,
 * avatar, room or live status, online and club fields. Tapping the row opens HomepageActivity for
 * the member's uid. Tapping the avatar either does the same or enters a voice room through
 * RoomController, depending on the member's in_room value.
 */
package com.pelvonor.chat.modules.chatroom.widget.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.model.ClubUserListData.ClubUserListBean
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemRoomClubListBinding

/**
 * The context is used for resources, image loading and starting activities from click listeners,
 * so it must be one that can start an activity.
 */
class RoomClubListAdapter(private val context: Context) :
    RecyclerView.Adapter<RoomClubListAdapter.ViewHolder>() {
    /**
     * Backing list for every row; only clear and addAll change it, and both trigger a full redraw.
     */
    private val mDatas: MutableList<ClubUserListBean> = mutableListOf()

    /**
     * Holds the inflated view binding so onBindViewHolder can reach each child view without
     * calling findViewById.
     */
    class ViewHolder(itemBinding: ItemRoomClubListBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        val binding: ItemRoomClubListBinding = itemBinding

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // The row is inflated with the parent for layout params but not attached to it (false),
        // because RecyclerView attaches item views itself.
        val binding = ItemRoomClubListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }



    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * Empties the list and redraws everything; call it before addAll to replace the contents
     * rather than append to them.
     */
    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * A null list is ignored. Otherwise the items are appended without any duplicate check, and
     * the whole list is redrawn.
     */
    fun addAll(list: List<ClubUserListBean>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mDatas[position]
        holder.binding.itemRank.text = bean.rank
        // Only the exact strings "1", "2" and "3" get a rank image and their own color. For
        // example, rank "2" shows paihang_dier with rank_second_color.
        if (TextUtils.equals(bean.rank, "1")) {
            holder.binding.itemRankImage.visibility = View.VISIBLE
            holder.binding.itemRankImage.setImageResource(R.drawable.paihang_diyi)
            holder.binding.itemRank.setTextColor(context.resources.getColor(R.color.rank_first_color))
        } else if (TextUtils.equals(bean.rank, "2")) {
            holder.binding.itemRankImage.visibility = View.VISIBLE
            holder.binding.itemRankImage.setImageResource(R.drawable.paihang_dier)
            holder.binding.itemRank.setTextColor(context.resources.getColor(R.color.rank_second_color))
        } else if (TextUtils.equals(bean.rank, "3")) {
            holder.binding.itemRankImage.visibility = View.VISIBLE
            holder.binding.itemRankImage.setImageResource(R.drawable.paihang_disan)
            holder.binding.itemRank.setTextColor(context.resources.getColor(R.color.rank_third_color))
        } else {
            holder.binding.itemRank.setTextColor(context.resources.getColor(R.color.rank_other_color))
            holder.binding.itemRankImage.visibility = View.GONE
        }
        // Gender 2 selects icon_grzy_nv; every other value, 0 included, falls back to
        // icon_grzy_nan.
        if (bean.gender == 2) {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }
        // Noble levels start at 1, so level 3 maps to ImageRes.imageNoble[2]; 0 or below hides the
        // badge.
        if (bean.noble_level > 0) {
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[bean.noble_level - 1])
            holder.binding.itemNoble.visibility = View.VISIBLE
        } else {
            holder.binding.itemNoble.visibility = View.GONE
        }
        holder.binding.itemNickname.text = bean.nickname
        holder.binding.itemSign.text = bean.sign
        ImageUtils.setAvatarFrame(
            bean.avatar_frame,
            bean.avatar_frame_pro,
            holder.binding.itemAvatarFrame,
            holder.binding.itemAvatarBg
        )
        val live_level = bean.live_level
        val wealth_level = bean.wealth_level
        // Each level badge gets a background, a number and a stroke looked up by level. A level of
        // 0 hides its badge in the lines below.
        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
        holder.binding.itemUserLiveLevel.text = live_level.toString()
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))
        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
        holder.binding.itemUserLevel.text = wealth_level.toString()
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))
        holder.binding.itemUserLiveLevel.visibility = if (live_level == 0) View.GONE else View.VISIBLE
        holder.binding.itemUserLevel.visibility = if (wealth_level == 0) View.GONE else View.VISIBLE

        OtherUtils.glideLoadCircleImage(bean.avatar, holder.binding.itemAvatar, context)

        // A missing, empty or "0" in_room means the member is not in a room, so all four status
        // views are hidden. Any other value is parsed as a number.
        val in_room = bean.in_room
        val is_live = bean.is_live
        if (in_room == null || TextUtils.isEmpty(in_room) || in_room.toInt() == 0) {
            holder.binding.itemLivingText.visibility = View.GONE
            holder.binding.itemLivingBg.visibility = View.GONE
            holder.binding.itemLivingImage.visibility = View.GONE
            holder.binding.itemLivingAni.visibility = View.GONE
        } else {
            holder.binding.itemLivingText.visibility = View.VISIBLE
            holder.binding.itemLivingBg.visibility = View.VISIBLE
            // In a room but not live: shows a static icon with the rank_item_rooming text. If
            // in_room equals the member's own uid (for example "1234" with uid 1234), the icon is
            // fangjian; otherwise it is gensui.
            if (is_live == null || TextUtils.isEmpty(is_live) || is_live.toInt() == 0) {
                holder.binding.itemLivingImage.visibility = View.VISIBLE
                holder.binding.itemLivingAni.visibility = View.GONE
                holder.binding.itemLivingText.text =
                    context.resources.getString(R.string.rank_item_rooming)
                holder.binding.itemLivingImage.setImageResource(if (in_room.toLong() == bean.uid) R.drawable.fangjian else R.drawable.gensui)
            } else {
                // Live: hides the static icon and plays the living_white_ani.webp asset animation
                // with the rank_item_living text.
                holder.binding.itemLivingImage.visibility = View.GONE
                holder.binding.itemLivingAni.visibility = View.VISIBLE
                OtherUtils.setLoactionAssetWeb(holder.binding.itemLivingAni, "living_white_ani.webp")
                holder.binding.itemLivingText.text =
                    context.resources.getString(R.string.rank_item_living)
            }
        }


        holder.binding.itemTime.text = bean.last_online_at_text
        holder.binding.itemEndAtText.text = bean.to_user_club_end_at_text
        holder.binding.itemExpText.text = bean.to_user_club_exp_text

        // Listeners are set again on every bind so that a recycled row never opens the page of the
        // bean it showed before.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", bean.uid)
            context.startActivity(intent)
        }

        // to_user_club_level is shown as text and also parsed as an Int to choose the club
        // background and text color, so it must hold a numeric string.
        holder.binding.itemClubBg.setImageResource(ImageRes.getClubBg(bean.to_user_club_level.toInt()))
        holder.binding.itemClubLevel.text = bean.to_user_club_level
        holder.binding.itemClubLevel.setTextColor(
            ImageRes.getClubTextColor(bean.to_user_club_level.toInt())
        )
        holder.binding.itemClubName.text = bean.to_user_club_name

        // in_room is taken from this bind's bean. Not in a room opens the homepage. In a room as
        // the current user calls startVoiceRoom with the context alone; any other member's room is
        // entered with in_room, the "rank_list" source tag and that member's uid.
        holder.binding.itemAvatar.setOnClickListener {
            if (in_room == null || TextUtils.isEmpty(in_room) || in_room.toInt() == 0) {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", bean.uid)
                context.startActivity(intent)
            } else {
                if (PreferenceManager.getInstance().userId == bean.uid) {
                    RoomController.getInstance().startVoiceRoom(context)
                } else {
                    RoomController.getInstance().startVoiceRoom(
                        context,
                        in_room,
                        "rank_list",
                        bean.uid
                    )
                }
            }
        }

    }

}
