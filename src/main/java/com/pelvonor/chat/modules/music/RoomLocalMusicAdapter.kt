/*
 * RecyclerView adapter for local songs, each row showing title, artist, duration, an order button
 * and a delete button. The order button takes its ordered style when RoomMusicManager reports the
 * song as starting or ordered; clicking it builds a KTVMusicInfoSet from the LocalMusic and adds
 * it. Delete asks for confirmation through RoomCustomDialog, then removes the song from
 * RoomMusicManager, the adapter list and ChatRepository. Partial rebinds with the "button" payload
 * restyle only the button, which is how updateMusic refreshes a single row by url.
 */
package com.pelvonor.chat.modules.music

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.customview.dialog.RoomCustomDialog
import com.pelvonor.chat.db.ChatRepository
import com.pelvonor.chat.model.KTVMusicInfoSet
import com.pelvonor.chat.model.LocalMusic
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemDialogMusicBinding

import kotlin.math.abs

class RoomLocalMusicAdapter(private val context: Context) :
    RecyclerView.Adapter<RoomLocalMusicAdapter.ViewHolder>() {
    private val mDatas: MutableList<LocalMusic> = ArrayList<LocalMusic>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemDialogMusicBinding =
            ItemDialogMusicBinding.inflate(LayoutInflater.from(parent.context),parent, false)
        return ViewHolder(binding)
    }

    fun clear(){
        if(mDatas.isNotEmpty()){
            mDatas.clear()
            notifyDataSetChanged()
        }
    }



    /**
     * Appends only songs not already present, checked with contains on LocalMusic, keeping input
     * order, and notifies one range starting at the old size. For example 3 existing rows plus a
     * list of 4 holding 1 duplicate gives notifyItemRangeInserted(3, 3); if every song is already
     * present nothing is notified.
     */
    fun addAll(list: List<LocalMusic>) {
        val size = mDatas.size
        for (music in list) {
            if(!mDatas.contains(music)){
                mDatas.add(music)
            }
        }
        if (size != mDatas.size) {
            notifyItemRangeInserted(size, abs(mDatas.size - size))
        }
    }


    /**
     * An empty payload list falls back to a full bind; otherwise each String payload equal to
     * "button" reapplies only the ordered or not-ordered button styling, and any other payload is
     * ignored.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            for (o in payloads) {
                if (o is String) {
                    val music = mDatas[position]
                    if (TextUtils.equals(o, "button")) {
                        if (RoomMusicManager.isMusicStarting(music) || RoomMusicManager.isInMusicOrdered(music)) {
                            holder.binding.button.text = "已点"
                            holder.binding.button.isClickable = false
                            holder.binding.button.setTextColor(context.resources.getColor(R.color.mainColor40))
                            holder.binding.button.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor15)
                        } else {
                            holder.binding.button.text = "点播"
                            holder.binding.button.isClickable = true
                            holder.binding.button.setTextColor(context.resources.getColor(R.color.white))
                            holder.binding.button.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor)
                        }
                    }
                }
            }
        }
    }

    /**
     * Full bind: fills the texts, hides collect and shows delete, styles the button, and installs
     * click listeners that capture this position and music.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val music = mDatas[position]
        holder.binding.auth.text = music.artist
        holder.binding.name.text = music.title
        holder.binding.collect.visibility = View.GONE
        holder.binding.delete.visibility = View.VISIBLE
        if (RoomMusicManager.isMusicStarting(music) || RoomMusicManager.isInMusicOrdered(music)) {
            holder.binding.button.text = "已点"
            holder.binding.button.isClickable = false
            holder.binding.button.setTextColor(context.resources.getColor(R.color.mainColor40))
            holder.binding.button.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor15)
        } else {
            holder.binding.button.text = "点播"
            holder.binding.button.isClickable = true
            holder.binding.button.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.button.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor)
        }
        // Wraps the url, title, single artist and formatted duration in a KTVMusicInfoSet, with
        // empty lists and fixed values for the other fields, then rebinds only this row's button
        // so it shows the manager's new state.
        holder.binding.button.setOnClickListener {
            val auths: MutableList<String> = ArrayList<String>()
            auths.add(music.artist)
            val musicInfoSet = KTVMusicInfoSet(
                music.url,
                music.title,
                auths,
                ArrayList(),
                ArrayList(),
                ArrayList(),
                -1,
                OtherUtils.getTimeStr2(music.duration / 1000),
                true,
                System.currentTimeMillis(),
                0f,
                false
            )
            RoomMusicManager.addMusic(musicInfoSet)
            notifyItemChanged(position, "button")
        }
        holder.binding.button.isClickable =
            !(RoomMusicManager.isMusicStarting(music) || RoomMusicManager.isInMusicOrdered(music))
        holder.binding.duration.text = OtherUtils.getTimeStr2(music.duration / 1000)
        // Delete does nothing unless the context is an AppCompatActivity, because the confirmation
        // dialog is shown through its support FragmentManager.
        holder.binding.delete.setOnClickListener {
            if (context is AppCompatActivity) {
                val dialog = RoomCustomDialog()
                val bundle = Bundle()
                bundle.putString("title", "移除歌曲")
                bundle.putString("content", "你是否要移除当前歌曲？")
                dialog.setArguments(bundle)
                dialog.show(context.getSupportFragmentManager(), "RoomCustomDialog")
                dialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
                    override fun onYesClick() {
                        val auths: MutableList<String> = ArrayList<String>()
                        auths.add(music.artist)
                        val musicInfoSet = KTVMusicInfoSet(
                            music.url,
                            music.title,
                            auths,
                            ArrayList(),
                            ArrayList(),
                            ArrayList(),
                            -1,
                            OtherUtils.getTimeStr2(music.duration / 1000),
                            true,
                            System.currentTimeMillis(),
                            0f,
                            false
                        )
                        // Removal runs in order: RoomMusicManager first, then the adapter list
                        // with a full refresh, then the stored record by id with a null callback.
                        RoomMusicManager.removeMusic(musicInfoSet)
                        mDatas.removeAt(position)
                        notifyDataSetChanged()
                        ChatRepository.getInstance().delLocalMusic(music.id,null)
                    }
                })
            }
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    class ViewHolder(itemBinding: ItemDialogMusicBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemDialogMusicBinding = itemBinding
    }

    /**
     * Finds the first row whose url equals musicId and rebinds only its button via the "button"
     * payload; stops at that match and does nothing when no row matches.
     */
    fun updateMusic(musicId: String) {
        for (i in 0 until itemCount) {
            val music = mDatas[i]
            if (TextUtils.equals(music.url, musicId)) {
                notifyItemChanged(i, "button")
                break
            }
        }
    }
}
