/*
 * Shows a room's administrators in a RecyclerView list, with each row drawing the user's gender,
 * noble badge, live and wealth levels, avatar, and club or ward badge. The fragment fills the list
 * through clear and addAll and later drops a row with removeAdmin. The mode in type decides
 * whether a row offers a message button (ADMIN) or a delete button (DELETE), and notifyType flips
 * that mode for every row at once. A delete tap opens a ConfirmDialog, and confirming it hands the
 * uid and row position back to RoomAdminFragment.deleteAdmin.
 */
package com.pelvonor.chat.modules.chatroom.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.NoDoubleClickListener
import com.pelvonor.chat.model.RoomAdmin
import com.pelvonor.chat.modules.chatroom.widget.dialog.ConfirmDialog
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.me.fragment.RoomAdminFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemRoomKeeperListBinding

class RoomKeeperAdapter(private val context: Context,val fragment: RoomAdminFragment) :
    RecyclerView.Adapter<RoomKeeperAdapter.ViewHolder>() {
    /**
     * Backing rows. addAll appends, so callers call clear first to replace the list.
     */
    private val mDatas: MutableList<RoomAdmin.RoomAdminBean> = ArrayList()

    enum class Type {
        ADMIN, DELETE
    }

    /**
     * Read only while binding, so setting it directly changes nothing on screen until the rows are
     * rebound. notifyType does that rebind.
     */
    var type: Type = Type.ADMIN
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemRoomKeeperListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }


    /**
     * Rebinds every row because each row's button visibility depends on the current mode.
     */
    fun notifyType() {
        type = if (type == Type.ADMIN) Type.DELETE else Type.ADMIN
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * A null list is ignored, with no refresh.
     */
    fun addAll(list: List<RoomAdmin.RoomAdminBean>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDatas[position]

        //性别
        if (data.gender == 2) {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }
        //会员
        if (data.noble_level > 0) {
            // The level is 1-based here, so level 1 uses imageNoble[0]. The level must not exceed
            // the number of entries.
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[data.noble_level - 1])
            holder.binding.itemNoble.visibility = View.VISIBLE
        } else {
            holder.binding.itemNoble.visibility = View.GONE
        }
        //昵称
        holder.binding.itemNickname.text = data.nickname
        //个性签名、最后上线时间
        holder.binding.itemSign.text = data.sign
        holder.binding.itemDistance.text = data.last_online_at_text
        //等级设置
        val live_level = data.live_level
        val wealth_level = data.wealth_level
        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
        holder.binding.itemUserLiveLevel.text = live_level.toString()
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))
        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
        holder.binding.itemUserLevel.text = wealth_level.toString()
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))

        // The badges are styled even at level 0 and are then hidden. Visibility is set every time
        // because holders are recycled.
        holder.binding.itemUserLiveLevel.visibility = if ((live_level == 0)) View.GONE else View.VISIBLE
        holder.binding.itemUserLevel.visibility = if ((wealth_level == 0)) View.GONE else View.VISIBLE

        OtherUtils.glideLoadCircleImage(data.avatar, holder.binding.itemAvatar, context)

        // Tapping the row or the avatar opens the homepage, with the uid under the "uid" extra.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", data.uid)
            context.startActivity(intent)
        }

        //公会
        if (!TextUtils.isEmpty(data.in_club_name)) {
            // A ward above 0 shows protectBg[ward - 1]. For example, ward 1, level "3" and name
            // "A" give the first background with the text "3 A".
            if (data.in_club_ward > 0) {
                holder.binding.itemClubBg.visibility = View.GONE
                holder.binding.itemClubLevel.visibility = View.GONE
                holder.binding.itemClubName.visibility = View.GONE
                holder.binding.itemProtect.visibility = View.VISIBLE
                holder.binding.itemProtectText.visibility = View.VISIBLE
                holder.binding.itemProtect.setImageResource(ImageRes.protectBg[data.in_club_ward - 1])
                holder.binding.itemProtectText.text = data.in_club_level + " " + data.in_club_name
            } else {
                holder.binding.itemProtect.visibility = View.GONE
                holder.binding.itemProtectText.visibility = View.GONE
                holder.binding.itemClubBg.visibility = View.VISIBLE
                holder.binding.itemClubLevel.visibility = View.VISIBLE
                holder.binding.itemClubName.visibility = View.VISIBLE
                // in_club_level is a String, so it must hold a plain integer for toInt.
                holder.binding.itemClubBg.setImageResource(ImageRes.getClubBg(data.in_club_level.toInt()))
                holder.binding.itemClubLevel.text = data.in_club_level
                holder.binding.itemClubLevel.setTextColor(ImageRes.getClubTextColor(data.in_club_level.toInt()))
                holder.binding.itemClubName.text = data.in_club_name
            }
        } else {
            holder.binding.itemClubBg.visibility = View.GONE
            holder.binding.itemClubLevel.visibility = View.GONE
            holder.binding.itemClubName.visibility = View.GONE
            holder.binding.itemProtect.visibility = View.GONE
            holder.binding.itemProtectText.visibility = View.GONE
        }
        //按钮
        if (type == Type.ADMIN) {
            holder.binding.itemDelete.visibility = View.GONE
            holder.binding.itemBtn.visibility = View.VISIBLE
        } else {
            holder.binding.itemDelete.visibility = View.VISIBLE
            holder.binding.itemBtn.visibility = View.GONE
        }
        //头像
        holder.binding.itemAvatar.setOnClickListener {
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", data.uid)
            context.startActivity(intent)
        }
        //发消息
        holder.binding.itemBtn.setOnClickListener {
            ChatViewHelper.startActivity(
                context,
                data.uid,
                data.nickname,
                data.avatar
            )
        }

        holder.binding.itemDelete.setOnClickListener(object : NoDoubleClickListener(1000) {
            override fun onNoDoubleClick(v: View) {
                // The dialog needs BaseActivity's supportFragmentManager. With any other context,
                // the tap does nothing.
                if (context is BaseActivity) {
                    val dialog = ConfirmDialog()
                    val bundle = Bundle()
                    // The uid goes into the dialog as a string, next to the prompt title.
                    bundle.putString("uid", data.uid.toString())
                    bundle.putString("title", "是否确认删除此管理?")
                    dialog.arguments = bundle
                    dialog.show(
                        context.supportFragmentManager,
                        "ConfirmDialog"
                    )
                    // The listener is attached after show. The confirm action only runs once the
                    // user taps confirm, which happens later.
                    dialog.setOnClickConfirmListener(object : ConfirmDialog.OnClickConfirmListener {
                        override fun onclick() {
                            //删除管理员
                            fragment.deleteAdmin(data.uid,position)
                        }
                    })
                }
            }

        })

    }

    /**
     * An out-of-range position, or an empty list, is ignored. A full notifyDataSetChanged is used
     * rather than a single-item removal so that the positions captured in delete listeners are
     * refreshed.
     */
    fun removeAdmin(position: Int) {
        if (mDatas.isNotEmpty() && position < mDatas.size) {
            mDatas.removeAt(position)
            notifyDataSetChanged()
        }
    }



    /**
     * Keeps the inflated binding so onBindViewHolder can reach the row's views without lookups.
     */
    class ViewHolder(itemBinding: ItemRoomKeeperListBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemRoomKeeperListBinding

        init {
            binding = itemBinding
        }

    }


}
