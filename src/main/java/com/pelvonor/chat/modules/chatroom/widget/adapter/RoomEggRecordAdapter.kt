/*
 * Renders the history rows for a gift draw. Each row shows the user who drew, the text of the draw
 * and the gift that was won, with its image, name and price. Callers fill the list with clear and
 * addAll. addAll skips entries already in the list and reports only the newly appended range, so
 * paging can call it many times without adding repeat rows. onBindViewHolder reads the nested user
 * object for the profile part of the row. It also sets click listeners that open the user's
 * homepage or enter that user's voice room through RoomController.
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
import com.pelvonor.chat.model.WheelHistroyData.ListBean
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemRoomEggRecordBinding
import kotlin.math.abs

/**
 * The context supplies resources, image loading and activity starts for the click listeners.
 */
class RoomEggRecordAdapter(private val context: Context) :
    RecyclerView.Adapter<RoomEggRecordAdapter.ViewHolder>() {
    /**
     * Rows in insertion order. addAll keeps an entry out if ListBean.equals matches an entry
     * already here.
     */
    private val mDatas: MutableList<ListBean> = mutableListOf()

    class ViewHolder(itemBinding: ItemRoomEggRecordBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        val binding: ItemRoomEggRecordBinding = itemBinding

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ItemRoomEggRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * Full reset with a whole-list redraw, unlike the ranged insert that addAll reports.
     */
    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * Worked case: with 5 rows held and 3 incoming, one of which equals an existing row, 2 are
     * added and notifyItemRangeInserted(5, 2) runs. If nothing new arrives, no notification is
     * sent.
     */
    fun addAll(list: List<ListBean>?) {
        if (list != null) {
            val startPos = mDatas.size
            for (bean: ListBean in list) {
                if (!mDatas.contains(bean)) {
                    mDatas.add(bean)
                }
            }
            if (startPos != mDatas.size) {
                notifyItemRangeInserted(startPos, abs(mDatas.size - startPos))
            }
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mDatas[position]
        // Every profile field below comes from this nested user; only text, pic, name and price
        // are read from the record itself.
        val user = bean.user

        // Gender 2 selects icon_grzy_nv; any other value selects icon_grzy_nan.
        if (user.gender == 2) {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }

        // Noble levels start at 1, so level 1 reads imageNoble[0]; a level of 0 or below hides the
        // badge.
        if (user.noble_level > 0) {
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[user.noble_level - 1])
            holder.binding.itemNoble.visibility = View.VISIBLE
        } else {
            holder.binding.itemNoble.visibility = View.GONE
        }
        holder.binding.itemNickname.text = user.nickname

        holder.binding.itemSign.text = bean.text

        // Level badges get a background, a number and a stroke by level, and each one is hidden
        // when its level is 0.
        val live_level = user.live_level
        val wealth_level = user.wealth_level
        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
        holder.binding.itemUserLiveLevel.text = live_level.toString()
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))
        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
        holder.binding.itemUserLevel.text = wealth_level.toString()
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))
        holder.binding.itemUserLiveLevel.visibility = if (live_level == 0) View.GONE else View.VISIBLE
        holder.binding.itemUserLevel.visibility = if (wealth_level == 0) View.GONE else View.VISIBLE

        OtherUtils.glideLoadCircleImage(user.avatar, holder.binding.itemAvatar, context)

        // A missing, empty or "0" in_room hides all four status views. Any other value is treated
        // as a room number and parsed.
        val in_room = user.in_room
        val is_live = user.is_live
        if (in_room == null || TextUtils.isEmpty(in_room) || in_room.toInt() == 0) {
            holder.binding.itemLivingText.visibility = View.GONE
            holder.binding.itemLivingBg.visibility = View.GONE
            holder.binding.itemLivingImage.visibility = View.GONE
            holder.binding.itemLivingAni.visibility = View.GONE
        } else {
            holder.binding.itemLivingText.visibility = View.VISIBLE
            holder.binding.itemLivingBg.visibility = View.VISIBLE
            // Not live: shows a static icon, which is fangjian when in_room equals the user's uid
            // and gensui otherwise. Live: shows the looping asset animation instead.
            if (is_live == null || TextUtils.isEmpty(is_live) || is_live.toInt() == 0) {
                holder.binding.itemLivingImage.visibility = View.VISIBLE
                holder.binding.itemLivingAni.visibility = View.GONE
                holder.binding.itemLivingText.text =
                    context.resources.getString(R.string.rank_item_rooming)
                holder.binding.itemLivingImage.setImageResource(if (in_room.toLong() == user.uid) R.drawable.fangjian else R.drawable.gensui)
            } else {
                holder.binding.itemLivingImage.visibility = View.GONE
                holder.binding.itemLivingAni.visibility = View.VISIBLE
                OtherUtils.setLoactionAssetWeb(holder.binding.itemLivingAni, "living_white_ani.webp")
                holder.binding.itemLivingText.text =
                    context.resources.getString(R.string.rank_item_living)
            }
        }

        OtherUtils.glideLoadImage(bean.pic, holder.binding.itemGift, context)
        holder.binding.itemGiftName.text = bean.name
        // The price is put into the coin_price format string from resources.
        holder.binding.itemGiftCoin.text =
            String.format(context.resources.getString(R.string.coin_price), bean.price)

        // Listeners are set again on each bind so that a recycled row acts on the current user
        // only.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", user.uid)
            context.startActivity(intent)
        }

        // The club block is shown only when in_club_name is non-empty; then in_club_level is
        // parsed as an Int to pick the background and text color. Both branches set visibility, so
        // a recycled row does not keep the club views of the row it showed before.
        if (!TextUtils.isEmpty(user.in_club_name)) {
            holder.binding.itemClubBg.visibility = View.VISIBLE
            holder.binding.itemClubLevel.visibility = View.VISIBLE
            holder.binding.itemClubName.visibility = View.VISIBLE

            holder.binding.itemClubBg.setImageResource(ImageRes.getClubBg(user.in_club_level.toInt()))
            holder.binding.itemClubLevel.text = user.in_club_level
            holder.binding.itemClubLevel.setTextColor(
                ImageRes.getClubTextColor(user.in_club_level.toInt())
            )
            holder.binding.itemClubName.text = user.in_club_name
        } else {
            holder.binding.itemClubBg.visibility = View.GONE
            holder.binding.itemClubLevel.visibility = View.GONE
            holder.binding.itemClubName.visibility = View.GONE
        }

        // Uses the in_room captured for this row. Without a room, the user's homepage opens. The
        // current user's own entry calls startVoiceRoom with the context only; another user's room
        // is joined with in_room, "rank_list" and that user's uid.
        holder.binding.itemAvatar.setOnClickListener {
            if (in_room == null || TextUtils.isEmpty(in_room) || in_room.toInt() == 0) {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", user.uid)
                context.startActivity(intent)
            } else {
                if (PreferenceManager.getInstance().userId == user.uid) {
                    RoomController.getInstance().startVoiceRoom(context)
                } else {
                    RoomController.getInstance().startVoiceRoom(
                        context,
                        in_room,
                        "rank_list",
                        user.uid
                    )
                }
            }
        }
    }

}
