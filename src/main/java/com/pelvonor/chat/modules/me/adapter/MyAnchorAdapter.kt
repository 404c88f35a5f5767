/*
 * Turns a list of host entries into RecyclerView rows and wires each row's tap actions. The
 * hosting fragment fills the list through clear() and addAll(), which skip duplicates and notify
 * the adapter. onBindViewHolder reads one entry per row and fills the row with gender, live and
 * wealth levels, room or live status, a club or guard badge, a noble badge and fee totals. It sets
 * most optional views to shown or hidden in both branches of each check, so a recycled row does
 * not keep the previous entry's state. Taps open the homepage, a detail dialog, a voice room or a
 * chat, or call the fragment's inviteReceive.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.model.BrokerHostListData.BrokerHostListBean
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.me.fragment.MyAnchorFragment
import com.pelvonor.chat.modules.me.widget.MyAnchorDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemMyAnchorBinding
import kotlin.math.abs

class MyAnchorAdapter(private val context: Context, private val fragment: MyAnchorFragment) :
    RecyclerView.Adapter<MyAnchorAdapter.ViewHolder>() {
    /**
     * Backing list owned by the adapter; addAll keeps it free of entries that are equal to one
     * already present.
     */
    private val mDatas: MutableList<BrokerHostListBean>

    init {
        this.mDatas = ArrayList<BrokerHostListBean>()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMyAnchorBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * Uses a full data-set notification because every position is removed at once.
     */
    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends only entries not already contained (by equals), including repeats within the
     * incoming list itself, and then notifies just the new tail. Example: with 10 rows and an
     * incoming list of 5 where 2 already exist, the size becomes 13 and
     * notifyItemRangeInserted(10, 3) is sent. If nothing new arrives, no notification is sent.
     */
    fun addAll(list: List<BrokerHostListBean>) {
        val count = mDatas.size
        for (i in list.indices) {
            val anchor: BrokerHostListBean = list.get(i)
            if (!mDatas.contains(anchor)) {
                mDatas.add(anchor)
            }
        }
        if (count != mDatas.size) {
            // The list only grows here, so the difference is never negative and abs leaves it
            // unchanged.
            notifyItemRangeInserted(count, abs((mDatas.size - count).toDouble()).toInt())
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Elements are never null in this list, so the non-null assertion on the next line holds.
        val item: BrokerHostListBean? = mDatas.get(position)
        // Gender 2 selects the female icon; any other value, including 0, selects the male icon.
        if (item!!.getGender() == 2) {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }
        holder.binding.itemNickname.setText(item.getNickname())
        holder.binding.itemSign.setText(item.getSign())
        ImageUtils.setAvatarFrame(
            item.getAvatar_frame(),
            item.getAvatar_frame_pro(),
            holder.binding.itemAvatarFrame,
            holder.binding.itemAvatarBg
        )
        val live_level = item.getLive_level()
        val wealth_level = item.getWealth_level()

        // Each level picks its own drawable and stroke colour from ImageRes; a level of 0 hides
        // the badge further down.
        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
        holder.binding.itemUserLiveLevel.setText(live_level.toString())
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))

        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
        holder.binding.itemUserLevel.setText(wealth_level.toString())
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))

        holder.binding.itemUserLiveLevel.setVisibility(if (live_level == 0) View.GONE else View.VISIBLE)
        holder.binding.itemUserLevel.setVisibility(if (wealth_level == 0) View.GONE else View.VISIBLE)
        OtherUtils.glideLoadCircleImage(item.getAvatar(), holder.binding.itemAvatar, context)
        val in_room = item.getIn_room()
        val is_live = item.getIs_live()
        // in_room counts as "in a room" only when it is non-empty and parses to a non-zero number;
        // Integer.parseInt throws NumberFormatException if the string is not numeric.
        if (!TextUtils.isEmpty(in_room) && Integer.parseInt(in_room) != 0) {
            holder.binding.itemLivingText.setVisibility(View.VISIBLE)
            holder.binding.itemLivingBg.setVisibility(View.VISIBLE)
            // A non-zero is_live shows the animated badge; otherwise the host is in a room without
            // broadcasting and gets the static icon.
            if (is_live != null && !TextUtils.isEmpty(is_live) && Integer.parseInt(is_live) != 0) {
                holder.binding.itemLivingImage.setVisibility(View.GONE)
                holder.binding.itemLivingAni.setVisibility(View.VISIBLE)
                OtherUtils.setLoactionAssetWeb(holder.binding.itemLivingAni, "living_white_ani.webp")
                holder.binding.itemLivingText.setText(context.getResources().getString(R.string.rank_item_living))
            } else {
                holder.binding.itemLivingImage.setVisibility(View.VISIBLE)
                holder.binding.itemLivingAni.setVisibility(View.GONE)
                holder.binding.itemLivingText.setText(context.getResources().getString(R.string.rank_item_rooming))
                // Room id equal to the host's own uid selects R.drawable.fangjian, any other room
                // selects R.drawable.gensui.
                holder.binding.itemLivingImage.setImageResource(if (in_room.toLong() == item.getUid()) R.drawable.fangjian else R.drawable.gensui)
            }
            // In-room rows get the filled button with the enter-room text, and the else branch
            // gets the outlined chat button, so the button's look always matches what its tap
            // does.
            holder.binding.itemBtn.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor)
            holder.binding.itemBtn.setTextColor(context.getResources().getColor(R.color.white))
            holder.binding.itemBtn.setText(context.getResources().getString(R.string.room_enter_in))
        } else {
            holder.binding.itemLivingText.setVisibility(View.GONE)
            holder.binding.itemLivingBg.setVisibility(View.GONE)
            holder.binding.itemLivingImage.setVisibility(View.GONE)
            holder.binding.itemLivingAni.setVisibility(View.GONE)

            holder.binding.itemBtn.setBackgroundResource(R.drawable.shape_radius_100_stroke_1_miancolor)
            holder.binding.itemBtn.setTextColor(context.getResources().getColor(R.color.mainColor))
            holder.binding.itemBtn.setText(context.getResources().getString(R.string.room_msg_chat_list))
        }
        // The rounded red background is rebuilt on every bind rather than shared between rows.
        holder.binding.itemPoint.setBackgroundDrawable(ImageUtils.createBackground(null, "FF3758", 0.5f, 12))
        holder.binding.itemPoint.setText(
            "权重:" +
                    item.getLive_point()
        )
        // Without a club name every club and guard view is hidden. With a club name, a positive
        // ward value shows the guard badge instead of the plain club badge.
        if (!TextUtils.isEmpty(item.getIn_club_name())) {
            if (item.getIn_club_ward() > 0) {
                holder.binding.itemClubBg.setVisibility(View.GONE)
                holder.binding.itemClubLevel.setVisibility(View.GONE)
                holder.binding.itemClubName.setVisibility(View.GONE)
                holder.binding.itemProtect.setVisibility(View.VISIBLE)
                holder.binding.itemProtectText.setVisibility(View.VISIBLE)
                // Ward 1 maps to protectBg[0], so the ward value must stay within the array's
                // size.
                holder.binding.itemProtect.setImageResource(ImageRes.protectBg[item.getIn_club_ward() - 1])
                holder.binding.itemProtectText.setText(item.getIn_club_level() + " " + item.getIn_club_name())
            } else {
                holder.binding.itemProtect.setVisibility(View.GONE)
                holder.binding.itemProtectText.setVisibility(View.GONE)
                holder.binding.itemClubBg.setVisibility(View.VISIBLE)
                holder.binding.itemClubLevel.setVisibility(View.VISIBLE)
                holder.binding.itemClubName.setVisibility(View.VISIBLE)
                // The club level arrives as a string and is parsed for the background and the text
                // colour, so it must be numeric whenever a club name is present.
                holder.binding.itemClubBg.setImageResource(ImageRes.getClubBg(Integer.parseInt(item.getIn_club_level())))
                holder.binding.itemClubLevel.setText(item.getIn_club_level())
                holder.binding.itemClubLevel.setTextColor(
                    ImageRes.getClubTextColor(
                        Integer.parseInt(
                            item.getIn_club_level()
                        )
                    )
                )
                holder.binding.itemClubName.setText(item.getIn_club_name())
            }
        } else {
            holder.binding.itemClubBg.setVisibility(View.GONE)
            holder.binding.itemClubLevel.setVisibility(View.GONE)
            holder.binding.itemClubName.setVisibility(View.GONE)
            holder.binding.itemProtect.setVisibility(View.GONE)
            holder.binding.itemProtectText.setVisibility(View.GONE)
        }
        if (item.getNoble_level() > 0) {
            // Noble level 1 maps to imageNoble[0]; level 0 or below hides the icon.
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[item.getNoble_level() - 1])
            holder.binding.itemNoble.setVisibility(View.VISIBLE)
        } else {
            holder.binding.itemNoble.setVisibility(View.GONE)
        }
        holder.binding.itemDistance.setText(item.getDay_live_length_text())
        // Label text and sum are joined with no separator.
        holder.binding.brokerFeeMoneyText.setText(item.getBroker_fee_money_text() + item.getBroker_fee_money_sum())

        // Listeners are reassigned on every bind and capture this position's item, so a recycled
        // row acts on the entry it currently shows.
        holder.itemView.setOnClickListener(OnClickListener { v: View? ->
            val intent = Intent(
                context,
                HomepageActivity::class.java
            )
            intent.putExtra("uid", item.getUid())
            context.startActivity(intent)
        })

        // The dialog needs supportFragmentManager, so the tap does nothing when the context is not
        // an AppCompatActivity; the dialog receives the nickname as its title and the uid.
        holder.binding.itemDistance.setOnClickListener(OnClickListener { view: View? ->
            if (context is AppCompatActivity) {
                val dialog = MyAnchorDialog()
                val bundle = Bundle()
                bundle.putString("title", item.getNickname())
                bundle.putLong("uid", item.getUid())
                dialog.setArguments(bundle)
                dialog.show(context.supportFragmentManager, "MyAnchorDialog")
            }
        })

        // Repeats the in-room test from the bind on the captured in_room; a room entry is tagged
        // with the "fav_list" source, otherwise a chat with the host opens.
        holder.binding.itemBtn.setOnClickListener(OnClickListener { view: View? ->
            if (!TextUtils.isEmpty(in_room) && Integer.parseInt(in_room) != 0) {
                RoomController.getInstance().startVoiceRoom(context, item.getIn_room(), "fav_list", item.getUid())
            } else {
                ChatViewHelper.startActivity(
                    context, item.getUid(), item.getNickname(), item.getAvatar()
                )
            }
        })
        // Same in-room test as the button, but tagged "rank_list"; outside a room the avatar opens
        // the host's homepage, like a tap on the whole row.
        holder.binding.itemAvatar.setOnClickListener(OnClickListener { view: View? ->
            if (!TextUtils.isEmpty(in_room) && Integer.parseInt(in_room) != 0) {
                RoomController.getInstance().startVoiceRoom(context, in_room, "rank_list", item.getUid())
            } else {
                val intent = Intent(
                    context,
                    HomepageActivity::class.java
                )
                intent.putExtra("uid", item.getUid())
                context.startActivity(intent)
            }
        })

        // Passes only the uid to the fragment, which handles the invite.
        holder.binding.itemGet.setOnClickListener(OnClickListener { view: View? ->
            fragment.inviteReceive(
                item.getUid()
            )
        })
    }

    /**
     * Holds the generated binding so binding code reaches each child view directly.
     */
    class ViewHolder(itemBinding: ItemMyAnchorBinding) : RecyclerView.ViewHolder(itemBinding.getRoot()) {
        val binding: ItemMyAnchorBinding

        init {
            this.binding = itemBinding
        }
    }
}
