/*
 * Shows a list of user history entries as rows and routes taps to a profile screen, a chat screen
 * or a voice room. Callers fill the list through clear and addAll, which keep the backing list and
 * the change notifications in step, and RecyclerView then calls onBindViewHolder for each visible
 * row. Binding reads one RoomHistoryBean and sets every state-dependent view in both branches of
 * each check, because holders are recycled and would otherwise keep the previous row's visibility,
 * colors and click targets. A user counts as in a room when in_room is non-empty and not "0", and
 * that same test picks the button's style, label and action.
 */
package com.pelvonor.chat.modules.search.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.model.RoomHistoryData.RoomHistoryBean
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.SearchViewedItemBinding
import java.util.ArrayList

/**
 * 类描述 搜索室友recyclerview的adapter
 */
class SearchViewedAdapter(private val context: Context) : RecyclerView.Adapter<SearchViewedAdapter.ViewHolder>() {
    /**
     * Backing rows in display order. Only clear and addAll change it, and each follows the change
     * with the matching notify call.
     */
    private val mDatas: MutableList<RoomHistoryBean> = ArrayList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = SearchViewedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(itemBinding: SearchViewedItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }

    /**
     * Empties the rows and redraws the whole list, since every position is gone at once.
     */
    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends only beans not already present, as judged by the bean's equals, so repeated pages
     * don't duplicate rows. New beans go to the end, so the changed range starts at the old size.
     * With 3 rows and an incoming list of 4 where 1 is already shown, 3 are appended and positions
     * 3 to 5 are reported as inserted. Nothing is notified when every bean is a duplicate or the
     * list is empty.
     */
    fun addAll(list: List<RoomHistoryBean>) {
        val oldSize = mDatas.size
        for (bean in list) {
            if (!mDatas.contains(bean)) mDatas.add(bean)
        }
        if (oldSize != mDatas.size) {
            notifyItemRangeInserted(oldSize, Math.abs(mDatas.size - oldSize))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val historyBean = mDatas[position]
        // Gender 2 gets R.drawable.icon_grzy_nv, and every other value falls back to
        // R.drawable.icon_grzy_nan.
        if (historyBean.gender == 2) {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }
        holder.binding.itemNickname.text = historyBean.nickname
        holder.binding.itemSign.text = historyBean.sign
        ImageUtils.setAvatarFrame(
            historyBean.avatar_frame,
            historyBean.avatar_frame_pro,
            holder.binding.itemAvatarFrame,
            holder.binding.itemAvatarBg
        )
        val live_level = historyBean.live_level
        val wealth_level = historyBean.wealth_level
        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
        holder.binding.itemUserLiveLevel.text = live_level.toString()
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))
        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
        holder.binding.itemUserLevel.text = wealth_level.toString()
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))
        // A level of 0 hides its badge, although the text and background above are still set.
        holder.binding.itemUserLiveLevel.visibility = if (live_level == 0) View.GONE else View.VISIBLE
        holder.binding.itemUserLevel.visibility = if (wealth_level == 0) View.GONE else View.VISIBLE
        OtherUtils.glideLoadCircleImage(
            historyBean.avatar,
            holder.binding.itemAvatar,
            context
        )
        val in_room = historyBean.in_room
        val is_live = historyBean.is_live
        // A row counts as in a room only when in_room is non-empty and parses to a non-zero
        // number. The button and avatar handlers below repeat this exact test, so what the row
        // shows and what a tap does agree.
        if (!TextUtils.isEmpty(in_room) && in_room.toInt() != 0) {
            holder.binding.itemLivingText.visibility = View.VISIBLE
            holder.binding.itemLivingBg.visibility = View.VISIBLE
            // A missing or empty is_live and an is_live of "0" both end with the static icon and
            // the rooming text. Only a non-zero is_live switches to the animated icon and the
            // living text.
            if (is_live == null || TextUtils.isEmpty(is_live)) {
                holder.binding.itemLivingImage.visibility = View.VISIBLE
                holder.binding.itemLivingAni.visibility = View.GONE
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_rooming)
                // An in_room equal to the row's own uid picks R.drawable.fangjian, and any other
                // room id picks R.drawable.gensui.
                if (in_room.toLong() == historyBean.uid) {
                    holder.binding.itemLivingImage.setImageResource(R.drawable.fangjian)
                } else {
                    holder.binding.itemLivingImage.setImageResource(R.drawable.gensui)
                }
            } else if (is_live.toInt() != 0) {
                holder.binding.itemLivingImage.visibility = View.GONE
                holder.binding.itemLivingAni.visibility = View.VISIBLE
                OtherUtils.setLoactionAssetWeb(
                    holder.binding.itemLivingAni,
                    "living_white_ani.webp"
                )
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_living)
            } else {
                holder.binding.itemLivingImage.visibility = View.VISIBLE
                holder.binding.itemLivingAni.visibility = View.GONE
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_rooming)
                if (in_room.toLong() == historyBean.uid) {
                    holder.binding.itemLivingImage.setImageResource(R.drawable.fangjian)
                } else {
                    holder.binding.itemLivingImage.setImageResource(R.drawable.gensui)
                }
            }
            // In a room, the button is filled and labeled for entering. The else branch gives the
            // outlined chat style and hides all four living indicators.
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
        // With a club name, a positive in_club_ward shows the protect badge instead of the plain
        // club badge. in_club_ward is 1-based, so ward 1 reads protectBg[0]. The plain badge
        // converts in_club_level to an int for its background and text color.
        if (!TextUtils.isEmpty(historyBean.in_club_name)) {
            if (historyBean.in_club_ward > 0) {
                holder.binding.itemClubBg.visibility = View.GONE
                holder.binding.itemClubLevel.visibility = View.GONE
                holder.binding.itemClubName.visibility = View.GONE
                holder.binding.itemProtect.visibility = View.VISIBLE
                holder.binding.itemProtectText.visibility = View.VISIBLE
                holder.binding.itemProtect.setImageResource(ImageRes.protectBg[historyBean.in_club_ward - 1])
                // Joins level and name with one space, so level "5" and name "abc" give "5 abc".
                holder.binding.itemProtectText.text = historyBean.in_club_level + " " + historyBean.in_club_name
            } else {
                holder.binding.itemProtect.visibility = View.GONE
                holder.binding.itemProtectText.visibility = View.GONE
                holder.binding.itemClubBg.visibility = View.VISIBLE
                holder.binding.itemClubLevel.visibility = View.VISIBLE
                holder.binding.itemClubName.visibility = View.VISIBLE
                holder.binding.itemClubBg.setImageResource(ImageRes.getClubBg(historyBean.in_club_level.toInt()))
                holder.binding.itemClubLevel.text = historyBean.in_club_level
                holder.binding.itemClubLevel.setTextColor(ImageRes.getClubTextColor(historyBean.in_club_level.toInt()))
                holder.binding.itemClubName.text = historyBean.in_club_name
            }
        } else {
            holder.binding.itemClubBg.visibility = View.GONE
            holder.binding.itemClubLevel.visibility = View.GONE
            holder.binding.itemClubName.visibility = View.GONE
            holder.binding.itemProtect.visibility = View.GONE
            holder.binding.itemProtectText.visibility = View.GONE
        }

        // noble_level is 1-based as well: level 3 shows imageNoble[2], and 0 or below hides the
        // icon.
        if (historyBean.noble_level > 0) {
            //贵族等级大于0
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[historyBean.noble_level - 1])
            holder.binding.itemNoble.visibility = View.VISIBLE
        } else {
            holder.binding.itemNoble.visibility = View.GONE
        }
        // Listeners are set on each bind so they capture this position's bean rather than the one
        // a recycled holder last showed.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", historyBean.uid)
            context.startActivity(intent)
        }

        // Opens a chat when the user is not in a room and enters that room otherwise, passing
        // "fav_list" as the source string.
        holder.binding.itemBtn.setOnClickListener {
            if (TextUtils.isEmpty(in_room) || in_room.toInt() == 0) {
                ChatViewHelper.startActivity(context, historyBean.uid, historyBean.nickname, historyBean.avatar)
            } else {
                RoomController.getInstance()
                    .startVoiceRoom(context, historyBean.in_room, "fav_list", historyBean.uid)
            }
        }
        // Enters the room with the source "rank_list" when the user is in one, and otherwise opens
        // the profile, as a tap on the row does.
        holder.binding.itemAvatar.setOnClickListener {
            if (!TextUtils.isEmpty(in_room) && in_room.toInt() != 0) {
                RoomController.getInstance().startVoiceRoom(context, in_room, "rank_list", historyBean.uid)
            } else {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", historyBean.uid)
                context.startActivity(intent)
            }
        }
        holder.binding.itemDistance.text = historyBean.last_online_at_text
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }
}
