/*
 * Shows a ranked list of ward entries (WardListData.WardListBean) in a RecyclerView, one
 * ItemProtectMeListBinding row per bean. Callers fill the list through clear and addAll, and each
 * of these refreshes the whole list. onBindViewHolder maps each bean's rank, gender, noble and
 * level badges, room or live status, ward and club fields onto the row's views. Every view's
 * visibility is set on each branch because recycled holders keep the state from their last bind. A
 * tap on the row opens HomepageActivity for the bean's uid, and a tap on the avatar may instead
 * enter a voice room through RoomController.
 */
package com.pelvonor.chat.modules.me.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.model.WardListData
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemProtectMeListBinding

class ProtectMeAdapter(private val context: Context) : RecyclerView.Adapter<ProtectMeAdapter.ViewHolder>() {
    private val mDatas: MutableList<WardListData.WardListBean> = ArrayList()
    /**
     * Read at bind time with ward_level - 1, so ward level 1 takes the first color and 3 the last,
     * and only levels 1 to 3 have an entry.
     */
    private val wardColor: IntArray = intArrayOf(Color.parseColor("#3284FF"), Color.parseColor("#FF9500"), Color.parseColor("#D741FF"))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemProtectMeListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * Needed before addAll when replacing content, because addAll appends and calling it alone
     * would stack duplicate rows.
     */
    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * A null list is ignored and triggers no refresh; a non-null list, even an empty one, is
     * appended and followed by a full notifyDataSetChanged.
     */
    fun addAll(list: List<WardListData.WardListBean>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mDatas[position]
        holder.binding.itemRank.text = bean.rank
        // Rank is compared as a string, so only "1", "2" and "3" get a medal image and their own
        // color; any other value, including null, hides the image and uses the default rank color.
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
        // Only gender 2 selects the first icon; every other value, including 0, falls back to the
        // second.
        if (bean.gender == 2) {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }
        // noble_level is 1-based against ImageRes.imageNoble, so level 1 reads index 0; zero or
        // negative hides the badge.
        if (bean.noble_level > 0) {
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[bean.noble_level - 1])
            holder.binding.itemNoble.visibility = View.VISIBLE
        } else {
            holder.binding.itemNoble.visibility = View.GONE
        }
        holder.binding.itemNickname.text = bean.nickname
        holder.binding.itemSign.text = bean.text

        val live_level = bean.live_level
        val wealth_level = bean.wealth_level
        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
        holder.binding.itemUserLiveLevel.setText(live_level.toString())
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))
        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
        holder.binding.itemUserLevel.setText(wealth_level.toString())
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))
        // The badges are filled before this check, so a level of 0 is still configured but hidden.
        holder.binding.itemUserLiveLevel.visibility = if (live_level == 0) View.GONE else View.VISIBLE
        holder.binding.itemUserLevel.visibility = if (wealth_level == 0) View.GONE else View.VISIBLE
        OtherUtils.glideLoadCircleImage(bean.avatar, holder.binding.itemAvatar, context)

        val in_room = bean.in_room
        val is_live = bean.is_live
        // in_room is a numeric string: null, empty or a value parsing to 0 means the user is in no
        // room, and all four living views are hidden.
        if (in_room == null || TextUtils.isEmpty(in_room) || in_room.toInt() == 0) {
            //无房间
            holder.binding.itemLivingText.visibility = View.GONE
            holder.binding.itemLivingBg.visibility = View.GONE
            holder.binding.itemLivingImage.visibility = View.GONE
            holder.binding.itemLivingAni.visibility = View.GONE
        } else { //有房间
            holder.binding.itemLivingText.visibility = View.VISIBLE
            holder.binding.itemLivingBg.visibility = View.VISIBLE
            // Same rule for is_live: null, empty or "0" means in a room but not broadcasting, so
            // the static image is shown instead of the animation.
            if (is_live == null || TextUtils.isEmpty(is_live) || is_live.toInt() == 0) { //未开播
                holder.binding.itemLivingImage.visibility = View.VISIBLE
                holder.binding.itemLivingAni.visibility = View.GONE
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_rooming)
                // in_room is parsed as Long and compared with the bean's uid, so the first
                // drawable appears when the room id equals the user's own uid and the second
                // otherwise.
                holder.binding.itemLivingImage.setImageResource(if (in_room.toLong() == bean.uid) R.drawable.fangjian else R.drawable.gensui)
            } else { //开播
                holder.binding.itemLivingImage.visibility = View.GONE
                holder.binding.itemLivingAni.visibility = View.VISIBLE
                OtherUtils.setLoactionAssetWeb(holder.binding.itemLivingAni, "living_white_ani.webp")
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_living)
            }
        }

        OtherUtils.glideLoadImage(bean.ward_icon, holder.binding.itemWardIcon, context, false)
        holder.binding.itemWardText.text = bean.ward_name
        // Uses the same 1-based rule as wardColor, so ward_level 2 reads wardColor[1].
        holder.binding.itemWardText.setTextColor(wardColor[bean.ward_level - 1])

        // Set on every bind so a recycled holder's listener is replaced and captures the current
        // bean rather than the one it showed before.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", bean.uid)
            context.startActivity(intent)
        }

        // An empty or null club name hides all club views. With a name, in_club_ward above 0 shows
        // the ward image, picked with in_club_ward - 1, and joins level and name with a space, so
        // level "5" and name "A" read "5 A". Otherwise the club badge is shown, with in_club_level
        // parsed as Int to choose its background and text color.
        if (!TextUtils.isEmpty(bean.in_club_name)) {
            if (bean.in_club_ward > 0) {
                holder.binding.itemClubBg.visibility = View.GONE
                holder.binding.itemClubLevel.visibility = View.GONE
                holder.binding.itemClubName.visibility = View.GONE
                holder.binding.itemProtect.visibility = View.VISIBLE
                holder.binding.itemProtectText.visibility = View.VISIBLE
                holder.binding.itemProtect.setImageResource(ImageRes.protectBg[bean.in_club_ward - 1])
                holder.binding.itemProtectText.text = "${bean.in_club_level} ${bean.in_club_name}"
            } else {
                holder.binding.itemProtect.visibility = View.GONE
                holder.binding.itemProtectText.visibility = View.GONE
                holder.binding.itemClubBg.visibility = View.VISIBLE
                holder.binding.itemClubLevel.visibility = View.VISIBLE
                holder.binding.itemClubName.visibility = View.VISIBLE
                holder.binding.itemClubBg.setImageResource(ImageRes.getClubBg(bean.in_club_level.toInt()))
                holder.binding.itemClubLevel.text = bean.in_club_level
                holder.binding.itemClubLevel.setTextColor(ImageRes.getClubTextColor(bean.in_club_level.toInt()))
                holder.binding.itemClubName.text = bean.in_club_name
            }
        } else {
            holder.binding.itemClubBg.visibility = View.GONE
            holder.binding.itemClubLevel.visibility = View.GONE
            holder.binding.itemClubName.visibility = View.GONE
            holder.binding.itemProtect.visibility = View.GONE
            holder.binding.itemProtectText.visibility = View.GONE
        }

        // The avatar reuses the in_room test from above. With no room it opens the homepage like
        // the row does. With a room, a user who is the current account (their uid equals
        // PreferenceManager's userId) calls startVoiceRoom with only the context. For anyone else
        // the room id, the "rank_list" tag and the uid are passed.
        holder.binding.itemAvatar.setOnClickListener {
            if (in_room == null || TextUtils.isEmpty(in_room) || in_room.toInt() == 0) {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", bean.uid)
                context.startActivity(intent)
            } else {
                if (PreferenceManager.getInstance().userId == bean.uid)
                    RoomController.getInstance().startVoiceRoom(context)
                else
                    RoomController.getInstance().startVoiceRoom(context, in_room, "rank_list", bean.uid)
            }
        }
    }

    /**
     * Holds the inflated binding so onBindViewHolder reaches the row's views without looking them
     * up again.
     */
    class ViewHolder(itemBinding: ItemProtectMeListBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemProtectMeListBinding = itemBinding
    }

}
