/*
 * Shows a list of room members in a RecyclerView, one row per member, with badges for gender,
 * noble, live, wealth and club or protect level, plus an avatar that opens the member's homepage.
 * Rows are added with addAll and removed with clear or removeJoy, and every change redraws the
 * whole list with notifyDataSetChanged. One type value shared by all rows decides whether each row
 * shows a chat button or a delete button, and notifyType switches it. Delete opens a confirmation
 * dialog, and confirming it passes the member's uid and the row position back to the owning
 * RoomJoyFragment.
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

import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.NoDoubleClickListener
import com.pelvonor.chat.model.RoomJoinListData.RoomJoinListBean
import com.pelvonor.chat.modules.chatroom.widget.dialog.ConfirmDialog
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.me.fragment.RoomJoyFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemRoomJoyBinding

/**
 * Holds the context to start activities and show dialogs, and holds the fragment so confirmed
 * deletions can call back into it.
 */
class RoomJoyAdapter(context: Context, fragment: RoomJoyFragment) : RecyclerView.Adapter<RoomJoyAdapter.ViewHolder>() {
  private val mDatas: MutableList<RoomJoinListBean> = ArrayList()
  private val context: Context
  /**
   * Display mode shared by every row: ADMIN shows the chat button and hides delete, DELETE does
   * the reverse. It starts as ADMIN in init.
   */
  var type: Type
  private val fragment: RoomJoyFragment
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(ItemRoomJoyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  }

  /**
   * Flips between the two modes and rebinds every row, so every row swaps which of its two buttons
   * it shows.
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
   * Appends after the rows already held instead of replacing them. A null list changes neither the
   * data nor the display.
   */
  fun addAll(list: List<RoomJoinListBean>?) {
    list?.let {
      mDatas.addAll(it)
      notifyDataSetChanged()
    }
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val data = mDatas[position]
    // Only gender 2 gets the icon_grzy_nv drawable; any other value, including 0 or an unexpected
    // number, falls back to icon_grzy_nan.
    if (data.gender == 2) {
      holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
    } else {
      holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
    }
    // Noble levels start at 1 and the image table starts at 0, so level 1 uses index 0 and level 3
    // uses index 2. Zero or a negative level hides the badge.
    if (data.noble_level > 0) {
      holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[data.noble_level - 1])
      holder.binding.itemNoble.visibility = View.VISIBLE
    } else {
      holder.binding.itemNoble.visibility = View.GONE
    }
    holder.binding.itemNickname.text = data.nickname
    holder.binding.itemSign.text = data.sign
    holder.binding.itemDistance.text = data.last_online_at_text
    val live_level = data.live_level
    val wealth_level = data.wealth_level
    holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
    holder.binding.itemUserLiveLevel.text = live_level.toString()
    holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))
    holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
    holder.binding.itemUserLevel.text = wealth_level.toString()
    holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))
    // A level of 0 hides its badge even though the badge was already styled above. Any other
    // value, including a negative one, leaves it visible.
    holder.binding.itemUserLiveLevel.visibility = if (live_level == 0) View.GONE else View.VISIBLE
    holder.binding.itemUserLevel.visibility = if (wealth_level == 0) View.GONE else View.VISIBLE
    OtherUtils.glideLoadCircleImage(data.avatar, holder.binding.itemAvatar, context)
    // Tapping the row and tapping the avatar do the same thing: open HomepageActivity with the
    // member's uid in the "uid" extra.
    holder.itemView.setOnClickListener {
      val intent = Intent(context, HomepageActivity::class.java)
      intent.putExtra("uid", data.uid)
      context.startActivity(intent)
    }
    // The club area has three states. With no club name, all five club views are hidden. With a
    // positive ward, the protect badge uses protectBg at ward minus one (ward 2 uses index 1).
    // Otherwise the plain club badge is shown, and its level string is parsed to an Int to pick
    // the background and text colour. Each branch sets the visibility of every club view because a
    // recycled holder keeps the previous row's state.
    if (!TextUtils.isEmpty(data.in_club_name)) {
      if (data.in_club_ward > 0) {
        holder.binding.itemClubBg.visibility = View.GONE
        holder.binding.itemClubLevel.visibility = View.GONE
        holder.binding.itemClubName.visibility = View.GONE
        holder.binding.itemProtect.visibility = View.VISIBLE
        holder.binding.itemProtectText.visibility = View.VISIBLE
        holder.binding.itemProtect.setImageResource(ImageRes.protectBg[data.in_club_ward - 1])
        holder.binding.itemProtectText.text = data.in_club_level.toString() + " " + data.in_club_name
      } else {
        holder.binding.itemProtect.visibility = View.GONE
        holder.binding.itemProtectText.visibility = View.GONE
        holder.binding.itemClubBg.visibility = View.VISIBLE
        holder.binding.itemClubLevel.visibility = View.VISIBLE
        holder.binding.itemClubName.visibility = View.VISIBLE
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
    // Both buttons are set on every bind so a recycled holder never keeps the buttons of the other
    // mode.
    if (type == Type.ADMIN) {
      holder.binding.itemDelete.visibility = View.GONE
      holder.binding.itemBtn.visibility = View.VISIBLE
    } else {
      holder.binding.itemDelete.visibility = View.VISIBLE
      holder.binding.itemBtn.visibility = View.GONE
    }
    holder.binding.itemAvatar.setOnClickListener {
      val intent = Intent(context, HomepageActivity::class.java)
      intent.putExtra("uid", data.uid)
      context.startActivity(intent)
    }
    // Opens a chat with this member, using the uid, nickname and avatar.
    holder.binding.itemBtn.setOnClickListener {
      ChatViewHelper.startActivity(
        context,data.uid,data.nickname, data.avatar)
    }
    // The listener is given 1000 to space out repeated taps on delete. The dialog opens only when
    // the context is a BaseActivity, because showing it needs that activity's
    // supportFragmentManager.
    holder.binding.itemDelete.setOnClickListener(object : NoDoubleClickListener(1000) {
      public override fun onNoDoubleClick(v: View) {
        if (context is BaseActivity) {
          val dialog = ConfirmDialog()
          val bundle = Bundle()
          // The dialog gets the uid as a string argument, along with the confirmation title.
          bundle.putString("uid", data.uid.toString())
          bundle.putString("title", "是否确认删除此成员?")
          dialog.arguments = bundle
          dialog.show(
            (context as BaseActivity).supportFragmentManager,
            "ConfirmDialog")
          dialog.setOnClickConfirmListener(object : ConfirmDialog.OnClickConfirmListener {
            override fun onclick() {
              // Passes the uid and the position this row had when it was bound to deleteJoy on the
              // fragment.
              fragment.deleteJoy(data.uid, position)
            }
          })
        }
      }
    })
  }

  /**
   * Does nothing when the list is empty or the position is at or past the end. For example,
   * position 3 with 3 rows changes nothing.
   */
  fun removeJoy(position: Int) {
    if (mDatas.isEmpty()) {
      return
    }
    if (position < mDatas.size) {
      mDatas.removeAt(position)
      notifyDataSetChanged()
    }
  }

  class ViewHolder(val binding: ItemRoomJoyBinding) : RecyclerView.ViewHolder(binding.root)

  /**
   * The two display modes that notifyType switches between.
   */
  enum class Type {
    ADMIN, DELETE
  }

  init {
    type = Type.ADMIN
    this.context = context
    this.fragment = fragment
  }
}
