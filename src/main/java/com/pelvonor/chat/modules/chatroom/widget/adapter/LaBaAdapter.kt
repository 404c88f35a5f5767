/*
 * Feeds a RecyclerView with speaker message rows, each showing the sender's nickname, avatar,
 * text, target room name, time, noble badge and an in-room or live badge. Callers fill mDatas
 * through clear and addAll, and onBindViewHolder reads it by position. Tapping the room name, or
 * the avatar of a user who is in a room, goes through enterRoom. enterRoom asks for confirmation,
 * then dismisses the owning InputTextMsgDialog and starts the voice room. Other avatar taps open
 * HomepageActivity with the user's uid.
 */
package com.pelvonor.chat.modules.chatroom.widget.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.dialog.RoomCustomDialog
import com.pelvonor.chat.model.SpeakerListData
import com.pelvonor.chat.modules.chatroom.widget.dialog.InputTextMsgDialog
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemHistoryLabaBinding

import kotlin.math.abs

/**
 * context must be an AppCompatActivity for room entry to work, since enterRoom does nothing
 * otherwise; dialog is the input dialog that is dismissed once entry is confirmed.
 */
class LaBaAdapter(
    private val context: Context,
    private val dialog: InputTextMsgDialog
) : RecyclerView.Adapter<LaBaAdapter.ViewHolder>() {

    private val mDatas: MutableList<SpeakerListData.Speaker> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemHistoryLabaBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends without removing duplicates and notifies only the new range, e.g. 3 rows plus 2 new
     * items gives notifyItemRangeInserted(3, 2); an empty list changes nothing and sends no
     * notification.
     */
    fun addAll(list: MutableList<SpeakerListData.Speaker>) {
        val size = mDatas.size
        mDatas.addAll(list)
        if (size != mDatas.size) {
            notifyItemRangeInserted(size, abs(mDatas.size - size))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val speakerData = mDatas[position]
        val speaker_user = speakerData.created_by_arr

        holder.binding.itemNickname.text = speaker_user.nickname
        holder.binding.itemText.text = speakerData.content
        holder.binding.itemRoom.text = speakerData.room_user.nickname

        OtherUtils.glideLoadCircleImage(speaker_user.avatar, holder.binding.itemAvatar, context)

        val in_room = speaker_user.in_room
        val is_live = speaker_user.is_live

        // A user counts as in a room only when in_room is non-empty and parses to a non-zero
        // number; otherwise every badge view is hidden, which also clears what a recycled holder
        // showed before.
        if (!TextUtils.isEmpty(in_room) && in_room.toInt() != 0) {
            holder.binding.itemLivingText.visibility = View.VISIBLE
            holder.binding.itemLivingBg.visibility = View.VISIBLE
            // A non-zero is_live shows the animated webp with the living text; otherwise the
            // static image shows fangjian when the room id equals the speaker's own uid, else
            // gensui.
            if (is_live != null && !TextUtils.isEmpty(is_live) && is_live.toInt() != 0) {
                holder.binding.itemLivingImage.visibility = View.GONE
                holder.binding.itemLivingAni.visibility = View.VISIBLE
                OtherUtils.setLoactionAssetWeb(holder.binding.itemLivingAni, "living_white_ani.webp")
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_living)
            } else {
                holder.binding.itemLivingImage.visibility = View.VISIBLE
                holder.binding.itemLivingAni.visibility = View.GONE
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_rooming)
                holder.binding.itemLivingImage.setImageResource(
                    if (in_room.toLong() == speaker_user.uid)
                        R.drawable.fangjian
                    else
                        R.drawable.gensui
                )
            }
        } else {
            holder.binding.itemLivingText.visibility = View.GONE
            holder.binding.itemLivingBg.visibility = View.GONE
            holder.binding.itemLivingImage.visibility = View.GONE
            holder.binding.itemLivingAni.visibility = View.GONE
        }

        // noble_level 1 maps to index 0 of ImageRes.imageNoble; zero or less hides the badge.
        if (speaker_user.noble_level > 0) {
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[speaker_user.noble_level - 1])
            holder.binding.itemNoble.visibility = View.VISIBLE
        } else {
            holder.binding.itemNoble.visibility = View.GONE
        }

        // Listeners are set on every bind so they capture this row's data rather than a recycled
        // holder's old row; the room name always targets room_user.id.
        holder.binding.itemRoom.setOnClickListener { enterRoom(speakerData.room_user.id, speaker_user.uid) }
        holder.binding.itemAvatar.setOnClickListener {
            if (!TextUtils.isEmpty(in_room) && in_room.toInt() != 0) {
                enterRoom(in_room, speaker_user.uid)
            } else {
                context.startActivity(
                    Intent(context, HomepageActivity::class.java).putExtra(
                        "uid",
                        speaker_user.uid
                    )
                )
            }
        }
        holder.binding.itemTime.text = speakerData.created_at_text
    }

    /**
     * Needs supportFragmentManager to show the confirmation, so with any other Context the tap
     * does nothing; entry is passed to RoomController with source tag speaker and the tapped
     * user's uid.
     */
    private fun enterRoom(roomId: String, fromUid: Long) {
        if (context is AppCompatActivity) {
            // This local dialog shadows the constructor's dialog, which is why the yes handler
            // reaches the input dialog through this@LaBaAdapter.
            val dialog = RoomCustomDialog()
            val bundle = Bundle()
            bundle.putString("title", "提示")
            bundle.putString("content", "确定需要进入该房间？")
            dialog.arguments = bundle
            dialog.show(context.supportFragmentManager, "RoomCustomDialog")
            dialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
                override fun onYesClick() {
                    // Close the input dialog before entering the room
                    this@LaBaAdapter.dialog.dismissDilog()
                    RoomController.getInstance().startVoiceRoom(context, roomId, "speaker", fromUid)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    class ViewHolder(val binding: ItemHistoryLabaBinding) :
        RecyclerView.ViewHolder(binding.root)
}
