/*
 * Binds a list of ranked users into rows that show rank, gender, noble, live and wealth level
 * badges, avatar, room or live status, a ward icon and name, a club or protect badge, and an
 * optional button. Rows come from mDatas, which only addAll and clear change, and each change is
 * followed by a full refresh. Tapping a row opens HomepageActivity for its uid. Tapping the avatar
 * enters the user's voice room through RoomController when in_room is set, and otherwise opens the
 * homepage. The button asks for confirmation and then calls back into the fragment's openOrRenew.
 */
package com.pelvonor.chat.modules.me.adapter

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
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.model.ToWardListData
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.me.fragment.ProtectToFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemProtectToListBinding

/**
 * The fragment is kept so that the confirm dialog of each row's button can hand the renewal
 * request back to it.
 */
class ProtectToAdapter(
    private val context: Context,
    private val fragment: ProtectToFragment
) : RecyclerView.Adapter<ProtectToAdapter.ViewHolder>() {

    /**
     * Backing list in display order; position in onBindViewHolder indexes straight into it.
     */
    private val mDatas: MutableList<ToWardListData.ToWardListBean> = ArrayList()
    /**
     * Ward name colours, read at a 1-based index: ward_level 1 takes the first entry, 2 the second
     * and 3 the third.
     */
    private val wardColor = intArrayOf(
        Color.parseColor("#3284FF"),
        Color.parseColor("#FF9500"),
        Color.parseColor("#D741FF")
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemProtectToListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = mDatas.size

    /**
     * addAll appends rather than replaces, so a full reload needs clear first.
     */
    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * A null list leaves the data untouched and triggers no refresh.
     */
    fun addAll(list: List<ToWardListData.ToWardListBean>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            val bean = mDatas[position]

            // Rank is compared as a string, so only the exact texts "1", "2" and "3" get the medal
            // styling; for example "01" falls through to the else branch.
            itemRank.text = bean.rank
            // Every branch sets the image visibility and the text colour because holders are
            // recycled, and a row would otherwise keep a previous row's medal.
            when {
                TextUtils.equals(bean.rank, "1") -> {
                    itemRankImage.visibility = View.VISIBLE
                    itemRankImage.setImageResource(R.drawable.paihang_diyi)
                    itemRank.setTextColor(context.resources.getColor(R.color.rank_first_color))
                }
                TextUtils.equals(bean.rank, "2") -> {
                    itemRankImage.visibility = View.VISIBLE
                    itemRankImage.setImageResource(R.drawable.paihang_dier)
                    itemRank.setTextColor(context.resources.getColor(R.color.rank_second_color))
                }
                TextUtils.equals(bean.rank, "3") -> {
                    itemRankImage.visibility = View.VISIBLE
                    itemRankImage.setImageResource(R.drawable.paihang_disan)
                    itemRank.setTextColor(context.resources.getColor(R.color.rank_third_color))
                }
                else -> {
                    itemRank.setTextColor(context.resources.getColor(R.color.rank_other_color))
                    itemRankImage.visibility = View.GONE
                }
            }

            // Only gender 2 takes the first icon; any other value, including 0, takes the second.
            if (bean.gender == 2) {
                itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
            } else {
                itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
            }

            // 是否显示 按钮
            if (TextUtils.isEmpty(bean.button_text)) {
                itemBtn.visibility = View.GONE
            } else {
                itemBtn.visibility = View.VISIBLE
                itemBtn.text = bean.button_text
                itemBtn.isClickable = TextUtils.equals(bean.button_click, "1")
            }

            // 是否显示 贵族
            if (bean.noble_level > 0) {
                // noble_level is 1-based into ImageRes.imageNoble, so level 1 uses index 0; 0 or
                // below hides the badge.
                itemNoble.setImageResource(ImageRes.imageNoble[bean.noble_level - 1])
                itemNoble.visibility = View.VISIBLE
            } else {
                itemNoble.visibility = View.GONE
            }

            itemNickname.text = bean.nickname
            itemSign.text = bean.text

            val live_level = bean.live_level
            val wealth_level = bean.wealth_level
            itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
            itemUserLiveLevel.text = live_level.toString()
            itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))
            itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
            itemUserLevel.text = wealth_level.toString()
            itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))
            // Backgrounds and text are set first, and a level of 0 then hides the badge.
            itemUserLiveLevel.visibility = if (live_level == 0) View.GONE else View.VISIBLE
            itemUserLevel.visibility = if (wealth_level == 0) View.GONE else View.VISIBLE

            OtherUtils.glideLoadCircleImage(bean.avatar, itemAvatar, context)

            val in_room = bean.in_room
            val is_live = bean.is_live
            // in_room is a numeric string, and null, "" or "0" all mean the user is not in a room,
            // which hides all four status views.
            if (in_room != null && !TextUtils.isEmpty(in_room) && in_room.toInt() != 0) {
                itemLivingText.visibility = View.VISIBLE
                itemLivingBg.visibility = View.VISIBLE

                // is_live uses the same rule; a non-zero value shows the animated asset and the
                // living label instead of the static icon.
                if (is_live != null && !TextUtils.isEmpty(is_live) && is_live.toInt() != 0) {
                    itemLivingImage.visibility = View.GONE
                    itemLivingAni.visibility = View.VISIBLE
                    OtherUtils.setLoactionAssetWeb(itemLivingAni, "living_white_ani.webp")
                    itemLivingText.text = context.resources.getString(R.string.rank_item_living)
                } else {
                    itemLivingImage.visibility = View.VISIBLE
                    itemLivingAni.visibility = View.GONE
                    itemLivingText.text = context.resources.getString(R.string.rank_item_rooming)
                    // When the room id equals the user's own uid, the first drawable is shown; any
                    // other room id shows the second.
                    itemLivingImage.setImageResource(
                        if (in_room.toLong() == bean.uid) R.drawable.fangjian
                        else R.drawable.gensui
                    )
                }
            } else {
                itemLivingText.visibility = View.GONE
                itemLivingBg.visibility = View.GONE
                itemLivingImage.visibility = View.GONE
                itemLivingAni.visibility = View.GONE
            }

            OtherUtils.glideLoadImage(bean.ward_icon, itemWardIcon, context, false)
            itemWardText.text = bean.ward_name
            // For example, ward_level 2 colours the ward name with wardColor[1].
            itemWardText.setTextColor(wardColor[bean.ward_level - 1])

            // The listener is set again on each bind so that it captures this position's bean and
            // not one from a recycled row.
            holder.itemView.setOnClickListener {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", bean.uid)
                context.startActivity(intent)
            }

            // With no club name, all five club views are hidden. A positive in_club_ward shows the
            // protect badge instead of the club badge, using ImageRes.protectBg at index
            // in_club_ward - 1, with text such as "5 Name" for level "5".
            if (!TextUtils.isEmpty(bean.in_club_name)) {
                if (bean.in_club_ward > 0) {
                    itemClubBg.visibility = View.GONE
                    itemClubLevel.visibility = View.GONE
                    itemClubName.visibility = View.GONE

                    itemProtect.visibility = View.VISIBLE
                    itemProtectText.visibility = View.VISIBLE
                    itemProtect.setImageResource(ImageRes.protectBg[bean.in_club_ward - 1])
                    itemProtectText.text = bean.in_club_level + " " + bean.in_club_name
                } else {
                    itemProtect.visibility = View.GONE
                    itemProtectText.visibility = View.GONE

                    itemClubBg.visibility = View.VISIBLE
                    itemClubLevel.visibility = View.VISIBLE
                    itemClubName.visibility = View.VISIBLE
                    // in_club_level is a string and is parsed to an int to choose the background
                    // and the text colour.
                    itemClubBg.setImageResource(ImageRes.getClubBg(bean.in_club_level.toInt()))
                    itemClubLevel.text = bean.in_club_level
                    itemClubLevel.setTextColor(ImageRes.getClubTextColor(bean.in_club_level.toInt()))
                    itemClubName.text = bean.in_club_name
                }
            } else {
                itemClubBg.visibility = View.GONE
                itemClubLevel.visibility = View.GONE
                itemClubName.visibility = View.GONE
                itemProtect.visibility = View.GONE
                itemProtectText.visibility = View.GONE
            }

            // When the current user is the row's user, the no-argument startVoiceRoom is used.
            // Otherwise the room id from in_room is passed, together with the "rank_list" source
            // tag and the row's uid.
            itemAvatar.setOnClickListener {
                if (in_room != null && !TextUtils.isEmpty(in_room) && in_room.toInt() != 0) {
                    if (PreferenceManager.getInstance().getUserId() == bean.uid) {
                        RoomController.getInstance().startVoiceRoom(context)
                    } else {
                        RoomController.getInstance()
                            .startVoiceRoom(context, in_room, "rank_list", bean.uid)
                    }
                } else {
                    val intent = Intent(context, HomepageActivity::class.java)
                    intent.putExtra("uid", bean.uid)
                    context.startActivity(intent)
                }
            }

            // Only the confirm button of the dialog triggers openOrRenew, with this row's uid,
            // ward_level and button_action; cancelling does nothing.
            itemBtn.setOnClickListener {
                PopConfirmView.getInstance()
                    .setTitle("续费")
                    .setText("是否续费守护?")
                    .setNoText("取消")
                    .setYesText("确定")
                    .setYesClickListener {
                        fragment.openOrRenew(bean.uid, bean.ward_level, bean.button_action)
                    }
                    .show(context)
            }
        }
    }

    /**
     * Holds the inflated binding so that onBindViewHolder reaches the row views without lookups.
     */
    class ViewHolder(itemBinding: ItemProtectToListBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemProtectToListBinding = itemBinding
    }
}
