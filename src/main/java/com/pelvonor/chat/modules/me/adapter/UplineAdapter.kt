/*
 * Shows a scrolling list of DownlineMake records, one row per record, inside a RecyclerView. The
 * adapter keeps its own list, which callers empty with clear and extend with addAll. addAll skips
 * records already present and reports only the newly appended range to the RecyclerView. Each bind
 * fills a recycled row from its record: gender icon, texts, percent progress, level badges,
 * avatar, room or live state, club or guard badge and noble icon. The bind also attaches click
 * handlers that open the homepage, a voice room or a chat for that record's uid.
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
import com.pelvonor.chat.model.DownlineMake
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemUplineBinding
import kotlin.math.abs

/**
 * The context supplies string, colour and drawable resources, is passed to image loading, and is
 * used to start every activity launched from a row.
 */
class UplineAdapter(private val context: Context) :
    RecyclerView.Adapter<UplineAdapter.ViewHolder>() {

    /**
     * Holds the generated binding, so binding reads views directly instead of looking them up each
     * time.
     */
    class ViewHolder(val binding: ItemUplineBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Backing list for all rows. Through addAll it never gains an element equal to one it already
     * holds, judged by DownlineMake's equals.
     */
    private val mDatas = mutableListOf<DownlineMake>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemUplineBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = mDatas.size

    /**
     * Every row disappears at once, so a full data-set change is reported rather than a removed
     * range.
     */
    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends in order and checks each record against the list as it grows, so duplicates inside
     * the incoming list are also dropped. For example, 3 existing rows plus an incoming list of 4
     * with 1 already present gives notifyItemRangeInserted(3, 3). If nothing new was added, no
     * notification is sent.
     */
    fun addAll(list: List<DownlineMake>) {
        val oldSize = mDatas.size
        list.forEach {
            if (!mDatas.contains(it)) {
                mDatas.add(it)
            }
        }
        if (oldSize != mDatas.size) {
            notifyItemRangeInserted(oldSize, abs(mDatas.size - oldSize))
        }
    }

    /**
     * Each visual branch below sets views both shown and hidden. Holders are reused, so a branch
     * that only showed a view would leave it visible for a later row that needs it hidden.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mDatas[position]
        // Only gender 2 selects icon_grzy_nv; every other value, including 0, gets icon_grzy_nan.
        if (bean.gender == 2){
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        }else{
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }
        holder.binding.itemNickname.text = bean.nickname
        holder.binding.itemSign.text = bean.downline_make_score_text

        // Integer part of the percentage drives the progress bar
        val startProgress = bean.downline_make_percent?.split(".")?.first()?.toInt() ?: 0
        // A percent of "37.5" gives 37, and a null percent gives 0. A zero value hides the bar and
        // its text and shows the avatar background instead.
        if (startProgress == 0) {
            holder.binding.itemProgressText.visibility = View.GONE
            holder.binding.itemProgress.visibility = View.GONE
            holder.binding.itemAvatarBg.visibility = View.VISIBLE
        } else {
            holder.binding.itemProgressText.visibility = View.VISIBLE
            holder.binding.itemProgress.visibility = View.VISIBLE
            holder.binding.itemAvatarBg.visibility = View.GONE
            // The label keeps the full string, decimals included, while the bar gets only the
            // integer part.
            holder.binding.itemProgressText.text = "${bean.downline_make_percent}%"
            holder.binding.itemProgress.setProgress(startProgress)
        }
        val liveLevel = bean.live_level
        val wealthLevel = bean.wealth_level

        // Each badge takes its background, text and stroke from the same level number. A level of
        // 0 is still applied here and then hidden just below.
        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(liveLevel))
        holder.binding.itemUserLiveLevel.text = liveLevel.toString()
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(liveLevel))

        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealthLevel))
        holder.binding.itemUserLevel.text = wealthLevel.toString()
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealthLevel))

        holder.binding.itemUserLiveLevel.visibility = if (liveLevel == 0) View.GONE else View.VISIBLE
        holder.binding.itemUserLevel.visibility = if (wealthLevel == 0) View.GONE else View.VISIBLE

        OtherUtils.glideLoadCircleImage(bean.avatar, holder.binding.itemAvatar, context)

        val inRoom = bean.in_room
        val isLive = bean.is_live
        // The room id arrives as a string. An empty value or "0" means not in a room; because of
        // the short-circuit, toInt is reached only for non-empty values.
        if (!TextUtils.isEmpty(inRoom) && inRoom.toInt() != 0) {
            holder.binding.itemLivingText.visibility = View.VISIBLE
            holder.binding.itemLivingBg.visibility = View.VISIBLE
            // A null or empty is_live and an is_live of "0" both give the static room icon. Any
            // other number switches to the animated webp and the living label.
            when {
                isLive.isNullOrEmpty() -> {
                    holder.binding.itemLivingImage.visibility = View.VISIBLE
                    holder.binding.itemLivingAni.visibility = View.GONE
                    holder.binding.itemLivingText.setText(context.resources.getString(R.string.rank_item_rooming))
                    // The static icon is fangjian when the room id equals the record's own uid,
                    // otherwise gensui.
                    holder.binding.itemLivingImage.setImageResource(
                        if (inRoom.toLong() == bean.uid)
                            R.drawable.fangjian
                        else R.drawable.gensui
                    )
                }
                isLive.toInt() != 0 -> {
                    holder.binding.itemLivingImage.visibility = View.GONE
                    holder.binding.itemLivingAni.visibility = View.VISIBLE
                    OtherUtils.setLoactionAssetWeb(holder.binding.itemLivingAni, "living_white_ani.webp")
                    holder.binding.itemLivingText.setText(context.resources.getString(R.string.rank_item_living))
                }
                else -> {
                    holder.binding.itemLivingImage.visibility = View.VISIBLE
                    holder.binding.itemLivingAni.visibility = View.GONE
                    holder.binding.itemLivingText.setText(context.resources.getString(R.string.rank_item_rooming))
                    holder.binding.itemLivingImage.setImageResource(
                        if (inRoom.toLong() == bean.uid)
                            R.drawable.fangjian
                        else R.drawable.gensui
                    )
                }
            }

            // In a room the button is filled with white text and the room_enter_in label.
            // Otherwise it is outlined in the main colour with the room_msg_chat_list label.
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
        // With a club name, a positive in_club_ward shows the guard image at index ward minus 1
        // (ward 1 uses protectBg[0]), with "level name" as its text. A ward of 0 or less shows the
        // club background and text colour chosen by the level parsed as an integer.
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
                holder.binding.itemClubLevel.setTextColor(
                    ImageRes.getClubTextColor(
                        bean.in_club_level.toInt()
                    )
                )
                holder.binding.itemClubName.text = bean.in_club_name
            }
        } else {
            holder.binding.itemClubBg.visibility = View.GONE
            holder.binding.itemClubLevel.visibility = View.GONE
            holder.binding.itemClubName.visibility = View.GONE
            holder.binding.itemProtect.visibility = View.GONE
            holder.binding.itemProtectText.visibility = View.GONE
        }
        // noble_level 3 selects imageNoble[2]; 0 or less hides the icon.
        if (bean.noble_level > 0) {
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[bean.noble_level - 1])
            holder.binding.itemNoble.visibility = View.VISIBLE
        } else {
            holder.binding.itemNoble.visibility = View.GONE
        }

        // Listeners are replaced on every bind, so each lambda captures the record currently at
        // this position rather than one from an earlier use of the holder.
        holder.itemView.setOnClickListener {
            context.startActivity(Intent(context, HomepageActivity::class.java).apply {
                putExtra("uid", bean.uid)
            })
        }
        // inRoom is the value read at bind time. An in-room tap enters the voice room with source
        // "fav_list"; otherwise it opens a chat with the uid, nickname and avatar.
        holder.binding.itemBtn.setOnClickListener {
            if (!TextUtils.isEmpty(inRoom) && inRoom.toInt() != 0) {
                RoomController.getInstance().startVoiceRoom(context, bean.in_room, "fav_list", bean.uid)
            } else {
                ChatViewHelper.startActivity(context, bean.uid, bean.nickname, bean.avatar)
            }
        }

        // The avatar follows the same room test but passes "rank_list" as the source. When not in
        // a room it opens the same homepage as a tap on the row.
        holder.binding.itemAvatar.setOnClickListener {
            if (!TextUtils.isEmpty(inRoom) && inRoom.toInt() != 0) {
                RoomController.getInstance().startVoiceRoom(context, inRoom, "rank_list", bean.uid)
            } else {
                context.startActivity(Intent(context, HomepageActivity::class.java).apply {
                    putExtra("uid", bean.uid)
                })
            }
        }

        // The itemDistance view is filled from downline_make_end_at_text.
        holder.binding.itemDistance.text = bean.downline_make_end_at_text

    }
}
