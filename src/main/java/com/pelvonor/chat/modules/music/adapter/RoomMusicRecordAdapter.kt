/*
 * Lists room music history entries, each showing a sender and a recipient with avatar and
 * nickname, the song title, an optional message and a time. Tapping either user's nickname or
 * avatar opens HomepageActivity with that user's uid. Both addAll and clear redraw the whole list.
 * The bind step resets the views of any missing user, so recycled rows never show the previous
 * entry's user. The isDarkColor flag only recolours the divider, once for each holder, when it is
 * created.
 */
package com.pelvonor.chat.modules.music.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.model.RoomMusicHistoryData
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemDialogRoomMusicRecordBinding

class RoomMusicRecordAdapter(
    private val context: Context,
    private val isDarkColor: Boolean = false
) : RecyclerView.Adapter<RoomMusicRecordAdapter.ViewHolder>() {

    /**
     * The dark colour is applied once at creation, and light mode keeps the layout's own divider
     * colour, so the flag cannot change for holders that already exist.
     */
    class ViewHolder(val binding: ItemDialogRoomMusicRecordBinding, context: Context, isDarkColor: Boolean) : RecyclerView.ViewHolder(binding.root) {
        init {
            if (isDarkColor) {
                binding.itemLine.setBackgroundColor(ContextCompat.getColor(context, R.color.white05))
            }
        }
    }

    val mDatas = mutableListOf<RoomMusicHistoryData.MusicHistoryData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDialogRoomMusicRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, context, isDarkColor)
    }

    fun clear() {
        if (mDatas.isNotEmpty()) {
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Skips items already present by equals, then always redraws every row, even when nothing was
     * added.
     */
    fun addAll(list: List<RoomMusicHistoryData.MusicHistoryData>) {
        list.forEach {
            if (!mDatas.contains(it)) {
                mDatas.add(it)
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mData = mDatas[position]
        val music_data = mData.music_data
        val created_by_arr = mData.created_by_arr
        if (created_by_arr != null) {
            holder.binding.sendNickname.text = created_by_arr.nickname
            OtherUtils.glideLoadCircleImage(created_by_arr.avatar, holder.binding.sendAvatar, context)
            holder.binding.sendNickname.setOnClickListener {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", created_by_arr.uid)
                context.startActivity(intent)
            }
            holder.binding.sendAvatar.setOnClickListener {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", created_by_arr.uid)
                context.startActivity(intent)
            }
        } else {
            // Clears the text, image and listeners so that a recycled row shows no stale sender;
            // the recipient branch below does the same.
            holder.binding.sendNickname.text = ""
            holder.binding.sendAvatar.setImageDrawable(null)
            holder.binding.sendNickname.setOnClickListener(null)
            holder.binding.sendAvatar.setOnClickListener(null)
        }
        val room_user = mData.room_user
        if (room_user != null) {
            holder.binding.toNickname.text = room_user.nickname
            OtherUtils.glideLoadCircleImage(room_user.avatar, holder.binding.toAvatar, context)
            holder.binding.toNickname.setOnClickListener {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", room_user.uid)
                context.startActivity(intent)
            }
            holder.binding.toAvatar.setOnClickListener {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", room_user.uid)
                context.startActivity(intent)
            }
        } else {
            holder.binding.toNickname.text = ""
            holder.binding.toAvatar.setImageDrawable(null)
            holder.binding.toNickname.setOnClickListener(null)
            holder.binding.toAvatar.setOnClickListener(null)
        }
        // music_data is dereferenced without a null check, so every entry is expected to carry it.
        holder.binding.musicName.text = "《" + music_data.name + "》"
        // The love icon shows only when is_content is exactly 1; null or any other value hides it.
        holder.binding.love.visibility = if (mData.is_content != null && mData.is_content == 1) View.VISIBLE else View.GONE
        holder.binding.intro.text = mData.content
        holder.binding.time.text = mData.created_at_text
        // The divider is hidden only on the last row. Because addAll redraws every row, the old
        // last row gets its divider back when more items arrive.
        holder.binding.itemLine.visibility = if (position == mDatas.size - 1) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

}
