/*
 * Lists local songs with their artist, title and duration, plus an order button and a delete
 * button. Button state comes from asking RoomMusicManager whether the song is starting or already
 * in the ordered list. Ordering a song sends a KTVMusicInfoSet to RoomMusicManager.addMusic, then
 * refreshes only that row's button through the "button" payload. Deleting asks for confirmation in
 * a RoomCustomDialog, then removes the song from the manager, from this list and from
 * ChatRepository. updateMusic lets callers refresh one song's button by its url.
 */
package com.pelvonor.chat.modules.music.adapter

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
import com.pelvonor.chat.model.MusicOrderGiftData
import com.pelvonor.chat.modules.music.RoomMusicManager
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemDialogMusicBinding

class RoomLocalMusicAdapter(private val context: Context) :
    RecyclerView.Adapter<RoomLocalMusicAdapter.ViewHolder>() {
    /**
     * Display order; addAll keeps it free of entries that are equal to one already present.
     */
    val mDatas: MutableList<LocalMusic> = ArrayList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            ItemDialogMusicBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    fun clear() {
        if (!mDatas.isEmpty()) {
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Appends only songs not already contained, and the check also runs against songs added
     * earlier in the same call. Example: 3 existing songs plus an argument of 4 with 1 already
     * present gives 6 songs and notifyItemRangeInserted(3, 3). Nothing is notified if nothing was
     * added.
     */
    fun addAll(list: List<LocalMusic>) {
        val originSize = mDatas.size
        for (music in list) {
            if (!mDatas.contains(music)) {
                mDatas.add(music)
            }
        }
        if (originSize != mDatas.size) {
            notifyItemRangeInserted(originSize, kotlin.math.abs(mDatas.size - originSize))
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload this is a full rebind. Only the "button" String payload is handled
        // below; any other payload changes nothing.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
        for (payload in payloads) {
            if (payload is String) {
                val music: LocalMusic = mDatas[position]
                if (TextUtils.equals(payload as CharSequence?, "button")) {
                    // Uses the same rule as the full bind: a song that is starting or already
                    // ordered gets the disabled, non-clickable style.
                    if (RoomMusicManager.isMusicStarting(music) || RoomMusicManager.isInMusicOrdered(
                            music
                        )
                    ) {
                        holder.binding.button.text = "已点"
                        holder.binding.button.isClickable = false
                        holder.binding.button.setTextColor(
                            context.resources.getColor(
                                R.color.mainColor40
                            )
                        )
                        holder.binding.button.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor15)
                    } else {
                        holder.binding.button.text = "点播"
                        holder.binding.button.isClickable = true
                        holder.binding.button.setTextColor(
                            context.resources.getColor(
                                R.color.white
                            )
                        )
                        holder.binding.button.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor)
                    }
                }
            }
        }
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // A full bind always hides collect and shows delete, so every row offers removal.
        val data: LocalMusic = mDatas[position]
        holder.binding.auth.text = data.artist
        holder.binding.name.text = data.title
        holder.binding.collect.visibility = View.GONE
        holder.binding.delete.visibility = View.VISIBLE
        if (RoomMusicManager.isMusicStarting(data) || RoomMusicManager.isInMusicOrdered(data)) {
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
        // The song's url serves as the id, the artist is the only author, and the three lists are
        // empty. After addMusic, the "button" payload sends the row through the payload bind,
        // which recomputes the button state.
        holder.binding.button.setOnClickListener {
            val auth: MutableList<String> = ArrayList()
            auth.add(data.artist)
            val id = data.url
            val title = data.title
            val lyric = ArrayList<String>()
            val subtitles = ArrayList<String>()
            val singer_id = ArrayList<String>()
            // Duration is divided by 1000 with integer division before formatting, for example
            // 185400 becomes 185.
            val duration = OtherUtils.getTimeStr2(data.duration / 1000)
            val launchTime = System.currentTimeMillis()
            val orderSongInfo = KTVMusicInfoSet(
                id,
                title,
                auth,
                lyric,
                subtitles,
                singer_id,
                -1,
                duration,
                true,
                launchTime,
                0f,
                false
            )
            RoomMusicManager.addMusic(orderSongInfo)
            notifyItemChanged(position, "button")
        }
        // setOnClickListener makes a view clickable, so the clickable state is set again here to
        // keep ordered songs non-clickable.
        holder.binding.button.isClickable =
            !(RoomMusicManager.isMusicStarting(data) || RoomMusicManager.isInMusicOrdered(data))

        holder.binding.duration.text = OtherUtils.getTimeStr2(data.duration / 1000)
        // The dialog needs an activity's supportFragmentManager, so when the context is not an
        // AppCompatActivity the delete tap does nothing.
        holder.binding.delete.setOnClickListener {
            if (context is AppCompatActivity) {
                val dialog = RoomCustomDialog()
                val bundle = Bundle()
                bundle.putString("title", "移除歌曲")
                bundle.putString("content", "你是否要移除当前歌曲？")
                dialog.setArguments(bundle)
                dialog.show(context.supportFragmentManager, "RoomCustomDialog")
                dialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
                    override fun onYesClick() {
                        val auth: MutableList<String> = ArrayList()
                        auth.add(data.artist)
                        val id = data.url
                        val title = data.title
                        val lyric = ArrayList<String>()
                        val subtitles = ArrayList<String>()
                        val singer_id = ArrayList<String>()
                        val duration =
                            OtherUtils.getTimeStr2(data.duration / 1000)
                        val launchTime = System.currentTimeMillis()
                        // The entry is built the same way as when the song is ordered, then
                        // wrapped in MusicOrderGiftData with its other fields null, so removeMusic
                        // receives a matching url and title.
                        val orderSongInfo = KTVMusicInfoSet(
                            id,
                            title,
                            auth,
                            lyric,
                            subtitles,
                            singer_id,
                            -1,
                            duration,
                            true,
                            launchTime,
                            0f,
                            false
)
                        RoomMusicManager.removeMusic(
                            MusicOrderGiftData(
                                null,
                                null,
                                orderSongInfo,
                                null
                            )
                        )
                        // The position is the one captured at bind time, and a full refresh
                        // follows. The repository delete uses the song's id, not its url.
                        mDatas.removeAt(position)
                        notifyDataSetChanged()
                        ChatRepository.getInstance().delLocalMusic(data.id, null)
                    }
                })
            }
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * Refreshes only the button of the first row whose url equals musicId; if no row matches,
     * nothing is notified.
     */
    fun updateMusic(musicId: String) {
        val originSize = mDatas.size
        for (i in 0 until originSize) {
            if (TextUtils.equals(mDatas[i].url, musicId)) {
                notifyItemChanged(i, "button")
                break
            }
        }
    }

    class ViewHolder(val binding: ItemDialogMusicBinding) :
        RecyclerView.ViewHolder(binding.root)
}
