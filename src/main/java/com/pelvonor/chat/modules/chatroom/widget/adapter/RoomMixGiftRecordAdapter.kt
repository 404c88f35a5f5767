/*
 * Binds a list of gift-record rows, one per GiftUpData, each showing the sender from
 * created_by_arr: gender icon, level badges, room or live status, a club or guard tag, a noble
 * badge and a safe marker. Callers feed rows through clear and addAll, and addAll only appends
 * entries not already held. Each ViewHolder builds two nested lists once, in its init:
 * RoomMixGiftRecordAdapter2 for select_gift_arr and RoomMixGiftRecordAdapter3 for up_gift_arr.
 * onBindViewHolder refills both through their addAll for each row. A row tap opens
 * HomepageActivity with the sender uid, and an avatar tap enters the voice room when in_room is
 * non-zero.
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
import androidx.recyclerview.widget.SimpleItemAnimator
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.me.fragment.CreatedByArr
import com.pelvonor.chat.modules.me.fragment.GiftUpData
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemRoomMixGiftRecordBinding
import java.util.ArrayList
import kotlin.math.abs

class RoomMixGiftRecordAdapter internal constructor(private val context: Context) : RecyclerView.Adapter<RoomMixGiftRecordAdapter.ViewHolder>() {
    /**
     * Rows in display order; the positions passed to the notify calls index into this list.
     */
    private val mDatas: MutableList<GiftUpData> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = ItemRoomMixGiftRecordBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(inflate, context)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        // On a list that is already empty nothing is cleared and no full refresh is posted.
        if (mDatas.isNotEmpty()) {
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Keeps existing rows and appends only entries that contains (equals) does not find, which
     * also drops duplicates inside list itself. Example: 3 rows are held and list has 4 entries,
     * one of them already present; newSize is 6, so notifyItemRangeInserted(3, 3) runs. A null
     * list or a list of only duplicates posts no notify.
     */
    fun addAll(list: List<GiftUpData>?) {
        val preSize = mDatas.size
        if (list != null)
            for (daoJik in list) {
                if (!mDatas.contains(daoJik)) {
                    mDatas.add(daoJik)
                }
            }
        val newSize = mDatas.size
        if (preSize != newSize) {
            notifyItemRangeInserted(preSize, abs(newSize - preSize))
        }
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged", "CheckResult", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        @SuppressLint("RecyclerView") i: Int
    ) {
        // Every view is set in both branches of each condition below, because a recycled holder
        // still carries the visibility and text of the row it showed before.
        val itemsMixInfo: GiftUpData = mDatas[i]
        val createdByArr: CreatedByArr? = itemsMixInfo.created_by_arr
        // Only gender 2 selects icon_grzy_nv; every other value selects icon_grzy_nan.
        if (createdByArr!!.gender == 2) {
            viewHolder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            viewHolder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }

        viewHolder.binding.itemNickname.text = createdByArr.nickname
        viewHolder.binding.itemTime.text = itemsMixInfo.created_at_text

        //头像框
        ImageUtils.setAvatarFrame(createdByArr.avatar_frame, createdByArr.avatar_frame_pro, viewHolder.binding.itemAvatarFrame, viewHolder.binding.itemAvatarBg)

        // Each level picks its badge drawable and text stroke through ImageRes. A level of 0 still
        // gets those lookups, but its badge is hidden further down.
        val cl_live_level = createdByArr.live_level
        val wlv = createdByArr.wealth_level

        viewHolder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(cl_live_level))
        viewHolder.binding.itemUserLiveLevel.text = cl_live_level.toString()
        viewHolder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(cl_live_level))//字体描边设置
        viewHolder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wlv))
        viewHolder.binding.itemUserLevel.text = wlv.toString()
        viewHolder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wlv))//字体描边设置

        if (cl_live_level == 0) {
            viewHolder.binding.itemUserLiveLevel.visibility = View.GONE
        } else {
            viewHolder.binding.itemUserLiveLevel.visibility = View.VISIBLE
        }
        if (wlv == 0) {
            //财富等级为0时，不显示
            viewHolder.binding.itemUserLevel.visibility = View.GONE
        } else {
            viewHolder.binding.itemUserLevel.visibility = View.VISIBLE
        }

        OtherUtils.glideLoadCircleImage(createdByArr.avatar, viewHolder.binding.itemAvatar, context)

        //如果在直播间
        val in_room = createdByArr.in_room
        val is_live = createdByArr.is_live

        // in_room is a numeric string that is also passed to startVoiceRoom as the room. Empty and
        // zero both hide all four status views.
        if (!TextUtils.isEmpty(in_room)) {
            if (Integer.parseInt(in_room) != 0) {
                //文字
                viewHolder.binding.itemLivingText.visibility = View.VISIBLE
                //背景条
                viewHolder.binding.itemLivingBg.visibility = View.VISIBLE
                // is_live is only read once in_room is non-zero. A non-zero value shows the
                // animated living_white_ani.webp from assets in place of the static icon.
                if (is_live != null && !TextUtils.isEmpty(is_live) && Integer.parseInt(is_live) != 0) {
                    //当前正在直播
                    viewHolder.binding.itemLivingImage.visibility = View.GONE
                    viewHolder.binding.itemLivingAni.visibility = View.VISIBLE
                    OtherUtils.setLoactionAssetWeb(viewHolder.binding.itemLivingAni, "living_white_ani.webp")
                    viewHolder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_living)
                } else {
                    //在房间中
                    viewHolder.binding.itemLivingImage.visibility = View.VISIBLE
                    viewHolder.binding.itemLivingAni.visibility = View.GONE
                    viewHolder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_rooming)
                    // A room equal to the sender's own uid selects fangjian, and any other room
                    // selects gensui. Example: uid 1005 with in_room "1005" shows fangjian.
                    viewHolder.binding.itemLivingImage.setImageResource(
                        if (in_room!!.toLong() == createdByArr.uid) R.drawable.fangjian
                        else R.drawable.gensui
                    )
                }
            } else {
                viewHolder.binding.itemLivingText.visibility = View.GONE
                viewHolder.binding.itemLivingBg.visibility = View.GONE
                viewHolder.binding.itemLivingAni.visibility = View.GONE
                viewHolder.binding.itemLivingImage.visibility = View.GONE
            }
        } else {
            viewHolder.binding.itemLivingText.visibility = View.GONE
            viewHolder.binding.itemLivingBg.visibility = View.GONE
            viewHolder.binding.itemLivingAni.visibility = View.GONE
            viewHolder.binding.itemLivingImage.visibility = View.GONE
        }

        /*公会或护卫*/
        if (!TextUtils.isEmpty(createdByArr.in_club_name)) {
            // A non-empty in_club_name is needed for either tag. in_club_ward above 0 shows the
            // guard tag and hides the club tag; 0 or below does the reverse.
            if (createdByArr.in_club_ward > 0) {
                //护卫
                viewHolder.binding.itemClubBg.visibility = View.GONE
                viewHolder.binding.itemClubLevel.visibility = View.GONE
                viewHolder.binding.itemClubName.visibility = View.GONE

                viewHolder.binding.itemProtect.visibility = View.VISIBLE
                viewHolder.binding.itemProtectText.visibility = View.VISIBLE
                // in_club_ward is 1-based into ImageRes.protectBg, so ward 1 reads index 0.
                viewHolder.binding.itemProtect.setImageResource(ImageRes.protectBg[createdByArr.in_club_ward - 1])
                // Level and name are joined with one space, e.g. "3" and "Abc" give "3 Abc".
                viewHolder.binding.itemProtectText.text = "${createdByArr.in_club_level} ${createdByArr.in_club_name}"

            } else {
                viewHolder.binding.itemProtect.visibility = View.GONE
                viewHolder.binding.itemProtectText.visibility = View.GONE
                //公会
                viewHolder.binding.itemClubBg.visibility = View.VISIBLE
                viewHolder.binding.itemClubLevel.visibility = View.VISIBLE
                viewHolder.binding.itemClubName.visibility = View.VISIBLE

                // in_club_level is held as a string, and its parsed number picks both the club
                // background and the level text colour.
                viewHolder.binding.itemClubBg.setImageResource(ImageRes.getClubBg(Integer.parseInt(createdByArr.in_club_level)))
                //公会等级
                viewHolder.binding.itemClubLevel.text = createdByArr.in_club_level
                viewHolder.binding.itemClubLevel.setTextColor(ImageRes.getClubTextColor(Integer.parseInt(createdByArr.in_club_level)))
                //公会名称
                viewHolder.binding.itemClubName.text = createdByArr.in_club_name
            }

        } else {
            viewHolder.binding.itemClubBg.visibility = View.GONE
            viewHolder.binding.itemClubLevel.visibility = View.GONE
            viewHolder.binding.itemClubName.visibility = View.GONE

            viewHolder.binding.itemProtect.visibility = View.GONE
            viewHolder.binding.itemProtectText.visibility = View.GONE
        }

        //判断贵族等级
        if (createdByArr.noble_level > 0) {
            // noble_level is 1-based into ImageRes.imageNoble, so level 1 reads index 0.
            viewHolder.binding.itemNoble.setImageResource(ImageRes.imageNoble[createdByArr.noble_level - 1])
            viewHolder.binding.itemNoble.visibility = View.VISIBLE
        } else {
            viewHolder.binding.itemNoble.visibility = View.GONE
        }

        // Null or empty hides the nested list. Otherwise the holder's own
        // RoomMixGiftRecordAdapter2 receives this row's gifts, and its addAll clears first, so
        // earlier rows' gifts do not carry over.
        if (itemsMixInfo.select_gift_arr == null || itemsMixInfo.select_gift_arr.isEmpty()) {
            viewHolder.binding.sendRecyclerView.visibility = View.GONE
        } else {
            viewHolder.binding.sendRecyclerView.visibility = View.VISIBLE
            val adapter =
                viewHolder.binding.sendRecyclerView.adapter as RoomMixGiftRecordAdapter2
            adapter.addAll(itemsMixInfo.select_gift_arr)
        }

        // Same rule for up_gift_arr, using the holder's RoomMixGiftRecordAdapter3.
        if (itemsMixInfo.up_gift_arr == null || itemsMixInfo.up_gift_arr.isEmpty()) {
            viewHolder.binding.awardRecyclerView.visibility = View.GONE
        } else {
            viewHolder.binding.awardRecyclerView.visibility = View.VISIBLE
            val adapter =
                viewHolder.binding.awardRecyclerView.adapter as RoomMixGiftRecordAdapter3
            adapter.addAll(itemsMixInfo.up_gift_arr)
        }

        if (!TextUtils.isEmpty(itemsMixInfo.up_gift_text)) {
            viewHolder.binding.awardText.visibility = View.VISIBLE
            viewHolder.binding.awardText.text = itemsMixInfo.up_gift_text
        } else {
            viewHolder.binding.awardText.visibility = View.GONE
        }
        // Only safe == 1 shows the marker; every other value hides it.
        if (itemsMixInfo.safe != 1) {
            viewHolder.binding.itemSafe.visibility = View.GONE
        } else {
            viewHolder.binding.itemSafe.visibility = View.VISIBLE
        }

        // Both listeners are set again on every bind, so they capture this row's createdByArr and
        // in_room and not those of a row the holder showed earlier.
        viewHolder.itemView.setOnClickListener {
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", createdByArr.uid)
            context.startActivity(intent)
        }
        // When in_room is non-empty and non-zero, the avatar opens the voice room with source
        // "rank_list" and returns before the profile fallback. Otherwise it opens the homepage
        // just like a row tap.
        viewHolder.binding.itemAvatar.setOnClickListener {
            if (!TextUtils.isEmpty(in_room)) {
                if (Integer.parseInt(in_room) != 0) {
                    RoomController.getInstance()
                        .startVoiceRoom(context, in_room, "rank_list", createdByArr.uid)
                    return@setOnClickListener
                }
            }
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", createdByArr.uid)
            context.startActivity(intent)
        }
    }

    /**
     * Nested adapters and animator settings are created here once per holder, so each bind only
     * swaps their data.
     */
    class ViewHolder(val binding: ItemRoomMixGiftRecordBinding, context: Context) : RecyclerView.ViewHolder(binding.root) {
        init {

            val sendAdapter = RoomMixGiftRecordAdapter2(context)
            binding.sendRecyclerView.adapter = sendAdapter
            // The cast gives null when no item animator is set, and that case is skipped. Turning
            // off change animations and setting a zero duration keeps the refill on each rebind
            // from animating.
            val itemAnimator = binding.sendRecyclerView.itemAnimator as SimpleItemAnimator?
            if (itemAnimator != null) {
                itemAnimator.supportsChangeAnimations = false
                itemAnimator.changeDuration = 0
            }
            // Fixed size lets RecyclerView skip re-measuring itself when the nested adapter's
            // contents change.
            binding.sendRecyclerView.setHasFixedSize(true)
            val awardAdapter = RoomMixGiftRecordAdapter3(context)
            binding.awardRecyclerView.adapter = awardAdapter
            val awardItemAnimator = binding.awardRecyclerView.itemAnimator as SimpleItemAnimator?
            if (awardItemAnimator != null) {
                awardItemAnimator.supportsChangeAnimations = false
                awardItemAnimator.changeDuration = 0
            }
            binding.awardRecyclerView.setHasFixedSize(true)
        }
    }
}
