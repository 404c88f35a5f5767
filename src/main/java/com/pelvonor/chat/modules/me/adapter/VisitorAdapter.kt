/*
 * Binds visitor records into RecyclerView rows that show profile details, level badges, room
 * status, a club or guard badge, a noble icon and the view_at_text label. Records arrive through
 * addAll, which skips ones already held, and clear empties the list. Each row's room state, read
 * from in_room and is_live, decides how the row looks. It also decides where the button and avatar
 * send the user: into a voice room through RoomController, or to a chat screen or
 * HomepageActivity.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.model.ViewList
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemSeenMeBinding
import kotlin.math.abs

class VisitorAdapter(private val context: Context) : RecyclerView.Adapter<VisitorAdapter.ViewHolder>() {
    /**
     * Rows in display order; addAll only appends and clear only empties.
     */
    private val mDatas: MutableList<ViewList.ViewListBean> = ArrayList<ViewList.ViewListBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSeenMeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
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
     * Appends only items not already present by equals, including repeats inside list itself, then
     * announces just the new tail. With 5 held and 3 given, one of them a duplicate, the size
     * becomes 7 and rows 5 and 6 are reported as inserted. No notification is sent when nothing
     * was added.
     */
    fun addAll(list: List<ViewList.ViewListBean>) {
        val oldSize = mDatas.size
        for (info in list) {
            if (!mDatas.contains(info)) {
                mDatas.add(info)
            }
        }
        if (oldSize != mDatas.size) {
            notifyItemRangeInserted(oldSize, abs(mDatas.size - oldSize))
        }
    }

    /**
     * Each branch below sets the visibility of every view it concerns, because holders are reused
     * and would otherwise keep the previous row's state.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean: ViewList.ViewListBean = mDatas[position]
        if (bean.gender == 2) {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }
        holder.binding.itemNickname.setText(bean.nickname)
        holder.binding.itemSign.setText(bean.sign)

        ImageUtils.setAvatarFrame(bean.avatar_frame, bean.avatar_frame_pro, holder.binding.itemAvatarFrame, holder.binding.itemAvatarBg)

        val liveLevel = bean.live_level
        val wealthLevel = bean.wealth_level
        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(liveLevel))
        holder.binding.itemUserLiveLevel.text = liveLevel.toString()
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(liveLevel))

        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealthLevel))
        holder.binding.itemUserLevel.text = wealthLevel.toString()
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealthLevel))

        // A level of 0 hides its badge after it has already been styled.
        holder.binding.itemUserLiveLevel.setVisibility(if (liveLevel == 0) View.GONE else View.VISIBLE)
        holder.binding.itemUserLevel.setVisibility(if (wealthLevel == 0) View.GONE else View.VISIBLE)

        OtherUtils.glideLoadCircleImage(bean.avatar, holder.binding.itemAvatar, context)

        // Both values are strings. A room counts only when in_room is nonempty and parses to a
        // nonzero Int, and the two click listeners repeat this same test.
        val inRoom = bean.in_room
        val isLive = bean.is_live

        if (!TextUtils.isEmpty(inRoom) && inRoom.toInt() != 0) {
            holder.binding.itemLivingText.setVisibility((View.VISIBLE))
            holder.binding.itemLivingBg.setVisibility((View.VISIBLE))
            // A live visitor gets the animated asset and the living label; otherwise a static
            // image is shown, chosen by comparing the room id with the visitor's uid.
            if (isLive != null && !TextUtils.isEmpty(isLive) && isLive.toInt() != 0) {
                holder.binding.itemLivingImage.setVisibility(View.GONE)
                holder.binding.itemLivingAni.setVisibility(View.VISIBLE)
                OtherUtils.setLoactionAssetWeb(holder.binding.itemLivingAni, "living_white_ani.webp")
                holder.binding.itemLivingText.setText(context.resources.getString(R.string.rank_item_living))
            } else {
                holder.binding.itemLivingImage.setVisibility(View.VISIBLE)
                holder.binding.itemLivingAni.setVisibility(View.GONE)
                holder.binding.itemLivingText.setText(context.resources.getString(R.string.rank_item_rooming))
                // Compares in_room as a Long with uid: a visitor with uid 1001 in room 1001 gets
                // fangjian, and in any other room gets gensui.
                holder.binding.itemLivingImage.setImageResource(if (inRoom.toLong() == bean.uid) R.drawable.fangjian else R.drawable.gensui)
            }
            // In a room the button is filled and labelled room_enter_in; otherwise it is outlined
            // and labelled room_msg_chat_list.
            holder.binding.itemBtn.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor)
            holder.binding.itemBtn.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.itemBtn.setText(context.resources.getString(R.string.room_enter_in))
        } else {
            holder.binding.itemLivingText.setVisibility(View.GONE)
            holder.binding.itemLivingBg.setVisibility(View.GONE)
            holder.binding.itemLivingImage.setVisibility(View.GONE)
            holder.binding.itemLivingAni.setVisibility(View.GONE)
            holder.binding.itemBtn.setBackgroundResource(R.drawable.shape_radius_100_stroke_1_miancolor)
            holder.binding.itemBtn.setTextColor(context.resources.getColor(R.color.mainColor))
            holder.binding.itemBtn.setText(context.resources.getString(R.string.room_msg_chat_list))
        }


        // A club shows only when in_club_name is nonempty, and a positive in_club_ward replaces
        // the plain club badge with a guard badge.
        if (!TextUtils.isEmpty(bean.in_club_name)) {
            if (bean.in_club_ward > 0) {
                holder.binding.itemClubBg.setVisibility(View.GONE)
                holder.binding.itemClubLevel.setVisibility(View.GONE)
                holder.binding.itemClubName.setVisibility(View.GONE)
                holder.binding.itemProtect.setVisibility(View.VISIBLE)
                holder.binding.itemProtectText.setVisibility(View.VISIBLE)
                // in_club_ward counts from 1, so ward 2 reads ImageRes.protectBg[1]; the label
                // joins level and name with a space.
                holder.binding.itemProtect.setImageResource(ImageRes.protectBg[bean.in_club_ward - 1])
                holder.binding.itemProtectText.setText(bean.in_club_level.toString() + " " + bean.in_club_name)
            } else {
                holder.binding.itemProtect.setVisibility(View.GONE)
                holder.binding.itemProtectText.setVisibility(View.GONE)
                holder.binding.itemClubBg.setVisibility(View.VISIBLE)
                holder.binding.itemClubLevel.setVisibility(View.VISIBLE)
                holder.binding.itemClubName.setVisibility(View.VISIBLE)
                // in_club_level is text: it is parsed to pick the background and the text colour,
                // and shown unchanged as the label.
                holder.binding.itemClubBg.setImageResource(ImageRes.getClubBg(bean.in_club_level.toInt()))
                holder.binding.itemClubLevel.text = bean.in_club_level
                holder.binding.itemClubLevel.setTextColor(ImageRes.getClubTextColor(bean.in_club_level.toInt()))
                holder.binding.itemClubName.text = bean.in_club_name
            }
        } else {
            holder.binding.itemClubBg.setVisibility(View.GONE)
            holder.binding.itemClubLevel.setVisibility(View.GONE)
            holder.binding.itemClubName.setVisibility(View.GONE)
            holder.binding.itemProtect.setVisibility(View.GONE)
            holder.binding.itemProtectText.setVisibility(View.GONE)
        }

        if (bean.noble_level > 0) {
            // noble_level counts from 1, so level 1 reads ImageRes.imageNoble[0].
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[bean.noble_level - 1])
            holder.binding.itemNoble.setVisibility(View.VISIBLE)
        } else {
            holder.binding.itemNoble.setVisibility(View.GONE)
        }

        // A row tap always opens HomepageActivity with the visitor's uid under the key uid,
        // whatever the room state.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", bean.uid)
            context.startActivity(intent)
        }

        // Uses the room state captured at bind time: in a room it starts the voice room tagged
        // fav_list, otherwise it opens a chat with uid, nickname and avatar.
        holder.binding.itemBtn.setOnClickListener { v ->
            if (!TextUtils.isEmpty(inRoom) && inRoom.toInt() != 0) {
                RoomController.getInstance().startVoiceRoom(context, bean.in_room, "fav_list", bean.uid)
            } else {
                ChatViewHelper.startActivity(context, bean.uid, bean.nickname, bean.avatar)
            }
        }

        // The avatar also prefers the room, tagged rank_list here, and falls back to the homepage
        // only when the visitor is not in a room.
        holder.binding.itemAvatar.setOnClickListener { v ->
            if (!TextUtils.isEmpty(inRoom) && inRoom.toInt() != 0) {
                RoomController.getInstance().startVoiceRoom(context, inRoom, "rank_list", bean.uid)
                return@setOnClickListener
            }
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", bean.uid)
            context.startActivity(intent)
        }


        holder.binding.itemLastOnline.setText(bean.view_at_text)
    }

    class ViewHolder(itemBinding: ItemSeenMeBinding) : RecyclerView.ViewHolder(itemBinding.getRoot()) {
        /**
         * Binding for the row, through which onBindViewHolder reaches each view.
         */
        val binding: ItemSeenMeBinding

        init {
            this.binding = itemBinding
        }
    }
}
