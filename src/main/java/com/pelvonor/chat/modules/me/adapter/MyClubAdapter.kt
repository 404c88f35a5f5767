/*
 * Shows the clubs the user has joined as RecyclerView rows and sends row taps back to the owning
 * MyClubFragment. Data comes in through addAll and is removed by clear, and each call redraws the
 * whole list. onBindViewHolder reads one bean per row. It sets the live or in-room indicator, the
 * club level visuals and the notify and badge state, then wires the renew, badge, notify and
 * avatar clicks. The adapter changes no bean fields itself: renewing, badge toggling and notify
 * toggling are all handed to the fragment.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.dialog.RoomCustomDialog
import com.pelvonor.chat.model.JoinClubListData
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.me.fragment.MyClubFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemJoinClubListBinding

class MyClubAdapter(private val context: Context, val fragment: MyClubFragment) :
    RecyclerView.Adapter<MyClubAdapter.ViewHolder>() {
    /**
     * Backing list for the rows. It is only changed by clear and addAll, and addAll appends to it
     * rather than replacing it.
     */
    private val mDatas = ArrayList<JoinClubListData.JoinClubListBean>()

    class ViewHolder(val binding: ItemJoinClubListBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding= ItemJoinClubListBinding
           .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }



    override fun getItemCount(): Int { return mDatas.size }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * A null list is ignored and triggers no refresh, so passing null leaves the current rows as
     * they are.
     */
    fun addAll(list: List<JoinClubListData.JoinClubListBean>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mDatas[position]
        OtherUtils.glideLoadCircleImage(bean.avatar, holder.binding.itemAvatar, context)
        val in_room = bean.in_room
        val is_live = bean.is_live
        // in_room is the id of the room the anchor is in, where empty or "0" means no room. Any
        // other value must be numeric text, because Integer.parseInt throws on anything else.
        if (!TextUtils.isEmpty(in_room) && Integer.parseInt(in_room) != 0) {
            holder.binding.itemLivingText.visibility = View.VISIBLE
            holder.binding.itemLivingBg.visibility = View.VISIBLE
            // Inside a room, a non-zero is_live shows the animated webp and the living label.
            // Otherwise a static icon and the rooming label are shown.
            if (is_live != null && !TextUtils.isEmpty(is_live) && Integer.parseInt(is_live) != 0) {
                holder.binding.itemLivingImage.visibility = View.GONE
                holder.binding.itemLivingAni.visibility = View.VISIBLE
                OtherUtils.setLoactionAssetWeb(
                    holder.binding.itemLivingAni,
                    "living_white_ani.webp"
                )
                holder.binding.itemLivingText.setText(context.getResources()
                    .getString(R.string.rank_item_living))
            } else {
                holder.binding.itemLivingImage.visibility = View.VISIBLE
                holder.binding.itemLivingAni.visibility = View.GONE
                holder.binding.itemLivingText.setText(context.getResources()
                    .getString(R.string.rank_item_rooming))
                // The icon is fangjian when the room id equals the anchor's own uid, and gensui
                // otherwise. For example, in_room "1024" with uid 1024 gives fangjian, while
                // in_room "2048" with the same uid gives gensui.
                holder.binding.itemLivingImage.setImageResource(
                    if (java.lang.Long.parseLong(in_room) == bean.uid
                    ) R.drawable.fangjian else R.drawable.gensui
                )
            }
        } else {
            // All four indicator views are hidden here because recycled holders may still show
            // them from an earlier bean.
            holder.binding.itemLivingText.visibility = View.GONE
            holder.binding.itemLivingBg.visibility = View.GONE
            holder.binding.itemLivingImage.visibility = View.GONE
            holder.binding.itemLivingAni.visibility = View.GONE
        }
        holder.binding.itemNickname.setText(bean.nickname)
        // to_user_club_level must be numeric text because it is parsed to pick the background and
        // the text color. The raw string itself is shown as the level label.
        holder.binding.itemClubBg.setImageResource(ImageRes.getClubBg(Integer.parseInt(bean.to_user_club_level)))
        holder.binding.itemClubLevel.setText(bean.to_user_club_level)
        holder.binding.itemClubLevel.setTextColor(ImageRes.getClubTextColor(Integer.parseInt(bean.to_user_club_level)))
        holder.binding.itemClubName.setText(bean.to_user_club_name)
        holder.binding.itemExpText.setText(bean.to_user_club_exp_text)
        holder.binding.itemEndAtText.setText(bean.to_user_club_end_at_text)
        holder.binding.itemRemind.setImageResource(if (bean.to_user_club_notify == 1) R.drawable.xdxh_on else R.drawable.xdxh_off)
        // A badge value of 1 means the badge is worn, which selects the green gradient and the
        // remove label. Any other value selects the other gradient and the wear label.
        holder.binding.itemBadgeBg.setBackground(if (bean.to_user_club_badge == 1) context.getResources()
            .getDrawable(R.drawable.btn_gradient_2fe7b0_22dea5) else context.getResources()
            .getDrawable(R.drawable.btn_gradient_ff725b))
        holder.binding.itemBadge.setText(if (bean.to_user_club_badge == 1) "取消佩戴" else "佩戴徽章")
        holder.binding.itemRenew.setOnClickListener { v: View? -> fragment.joinClub(bean.uid) }
        // Removing a worn badge goes through a confirmation dialog, and badgeClub runs only when
        // the user confirms. Wearing a badge calls badgeClub straight away.
        holder.binding.itemBadgeBg.setOnClickListener { v: View? ->
            if (bean.to_user_club_badge == 1) {
                val dialog = RoomCustomDialog()
                // The dialog reads its title and content from the arguments bundle, so the bundle
                // is set before show.
                val bundle = Bundle()
                bundle.putString("title", "取消佩戴")
                bundle.putString("content", "点击确定将取消佩戴此主播心爱牌")
                dialog.arguments = bundle
                dialog.show(fragment.childFragmentManager, "RoomCustomDialog")
                dialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
                    override fun onYesClick() {
                        fragment.badgeClub(bean.uid)
                    }
                })
            } else {
                fragment.badgeClub(bean.uid)
            }
        }
        holder.binding.itemRemind.setOnClickListener { v: View? -> fragment.clubNotify(bean) }
        holder.binding.itemAvatar.setOnClickListener { v: View? ->
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", bean.uid)
            context.startActivity(intent)
        }
        // If the anchor is in a room, a tap joins that voice room with the source tag "club_list"
        // and returns early. Otherwise the tap opens the anchor's homepage with the uid as an
        // extra.
        holder.binding.itemAvatar.setOnClickListener { v: View? ->
            if (!TextUtils.isEmpty(in_room) && Integer.parseInt(in_room) != 0) {
                RoomController.getInstance().startVoiceRoom(context, in_room, "club_list", bean.uid)
                return@setOnClickListener
            }
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", bean.uid)
            context.startActivity(intent)
        }
    }
}
