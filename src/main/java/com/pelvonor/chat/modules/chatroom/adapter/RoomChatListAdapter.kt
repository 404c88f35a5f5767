/*
 * Shows chat conversations, each with an avatar, a name, the last message or a draft, a time and
 * an unread count. addAll appends only messages not already present, and onBindViewHolder sets
 * each row's look from the LKChatMessage fields. System chats get a fixed label and a local icon.
 * Other chats open HomepageActivity for the sender's uid when the avatar is tapped.
 */
package com.pelvonor.chat.modules.chatroom.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.common.im.model.LKChatMessage
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.utils.OtherUtils
import com.tencent.qcloud.timchat.utils.TimeUtil
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemRoomChatListBinding

import kotlin.math.abs

class RoomChatListAdapter(private val context: Context) :
    RecyclerView.Adapter<RoomChatListAdapter.ViewHolder>() {
    /**
     * This list is public and mutable, so any outside change to it needs a matching notify call.
     */
    val mDatas: MutableList<LKChatMessage> = ArrayList()
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRoomChatListBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        val viewHolder = ViewHolder(binding)
        return viewHolder
    }

    /**
     * Duplicates are dropped through contains, so LKChatMessage equality decides what counts as
     * the same message. Only the new tail is announced: with 10 rows and 3 incoming messages, one
     * of them already present, count is 10, the size becomes 12 and items 10 to 11 are inserted.
     */
    fun addAll(list: List<LKChatMessage>) {
        val count = mDatas.size
        for (message in list) {
            if (!mDatas.contains(message)) mDatas.add(message)
        }
        if (count != mDatas.size) {
            notifyItemRangeInserted(count, abs(mDatas.size - count))
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val message: LKChatMessage = mDatas.get(position)
        // The pinned background needs both a positive sort and isCan_sort true. If either is
        // missing, the row gets the normal background.
        viewHolder.itemView.setBackgroundResource(
            if (message.getSort() > 0 && message.isCan_sort()) R.drawable.conversation_item_top_click_bg else R.drawable.conversation_item_click_bg
        )
        if (message.getChat_type() == "system") {
            viewHolder.binding.itemNickname.setText("系统消息")
            OtherUtils.glideLocalImage(R.drawable.system_message, viewHolder.binding.itemAvatar, context)
            // An empty click listener replaces any homepage listener left behind by a recycled
            // row.
            viewHolder.binding.itemAvatar.setOnClickListener { }
        } else {
            viewHolder.binding.itemLastMessage.setVisibility(View.VISIBLE)
            viewHolder.binding.itemNickname.setText(message.getNickname())
            OtherUtils.glideLoadCircleImage(message.getAvatar(), viewHolder.binding.itemAvatar, context)
            viewHolder.binding.itemAvatar.setOnClickListener(View.OnClickListener { v: View? ->
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", message.getUid())
                context.startActivity(intent)
            })
        }
        //判断草稿
        if (message.getLast_msg().getDraft() != null) {
            // A non-empty draft is shown, formatted by ChatViewHelper.getDraft, in place of the
            // last message. An empty draft falls back to the last message content.
            val draft = message.getLast_msg().draft
            if (draft.length > 0) {
                viewHolder.binding.itemLastMessage
                    .setText(ChatViewHelper.getDraft(message.getLast_msg().draft))
            } else {
                viewHolder.binding.itemLastMessage.setText(message.getLast_msg().content)
            }
        } else {
            viewHolder.binding.itemLastMessage.setText(message.getLast_msg().content)
        }
        // A last time of 0 hides the time view instead of formatting zero.
        if (message.getLast_time() != 0L) {
            viewHolder.binding.itemMessageTime.setVisibility(View.VISIBLE)
            viewHolder.binding.itemMessageTime
                .setText(TimeUtil.getTimeStrMill(message.getLast_time()))
        } else {
            viewHolder.binding.itemMessageTime.setVisibility(View.GONE)
        }
        val unreadNum = message.getUnreads()
        // A count of zero or below hides the badge with INVISIBLE, so the badge still keeps its
        // space in the row.
        if (unreadNum <= 0L) {
            viewHolder.binding.itemUnreadNum.setVisibility(View.INVISIBLE)
        } else {
            viewHolder.binding.itemUnreadNum.setVisibility(View.VISIBLE)
            var numStr = unreadNum.toString() + ""
            // Counts 1 to 9 use point1 and show the number. Counts 10 to 99 use point2 and show
            // the number. Above 99, for example 150, point2 shows the time_more string instead.
            if (unreadNum < 10) {
                viewHolder.binding.itemUnreadNum.setBackgroundResource(R.drawable.point1)
            } else {
                viewHolder.binding.itemUnreadNum.setBackgroundResource(R.drawable.point2)
                if (unreadNum > 99) {
                    numStr = context.getResources().getString(R.string.time_more)
                }
            }
            viewHolder.binding.itemUnreadNum.setText(numStr)
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    class ViewHolder(val binding: ItemRoomChatListBinding) :
        RecyclerView.ViewHolder(binding.root)
}
