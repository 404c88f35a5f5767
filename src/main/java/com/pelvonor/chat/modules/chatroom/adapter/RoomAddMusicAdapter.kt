/*
 * Shows local songs, each with a check box, so the user can pick songs to add. Songs in
 * mSelectedDatas are shown disabled, songs in mSelectingDatas are shown checked, and all others
 * are shown unchecked. Each tap toggles a song's membership in mSelectingDatas and tells
 * RoomAddMusicFragment, through setCommitBg, whether any pick exists. selectAll and clearSelectAll
 * rebuild the picks in bulk.
 */
package com.pelvonor.chat.modules.chatroom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.model.LocalMusic
import com.pelvonor.chat.modules.chatroom.fragment.RoomAddMusicFragment
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemAddMusicBinding

class RoomAddMusicAdapter(private val context: Context, private val fragment: RoomAddMusicFragment) :
    RecyclerView.Adapter<RoomAddMusicAdapter.ViewHolder>() {
    /**
     * Holds every row shown. mSelectedDatas holds songs that cannot be picked again, and
     * mSelectingDatas holds the current picks and is public.
     */
    private val mDatas: MutableList<LocalMusic> = ArrayList()
    private val mSelectedDatas: MutableList<LocalMusic> = ArrayList()
    val mSelectingDatas: MutableList<LocalMusic>

    init {
        mSelectingDatas = ArrayList()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAddMusicBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * New songs are appended and only the appended range is notified: with 5 rows and 3 new songs,
     * items 5 to 7 are refreshed. The selected list only grows here, and nothing in this class
     * removes from it.
     */
    fun addAll(musicList: List<LocalMusic>, selectedList: List<LocalMusic>?) {
        val size = mDatas.size
        if (mDatas.addAll(musicList)) {
            notifyItemRangeChanged(size, musicList.size)
        }
        if (selectedList != null && !selectedList.isEmpty()) {
            mSelectedDatas.addAll(selectedList)
        }
    }

    /**
     * Every song passed in gets a fresh add_time, even one that is then skipped. Songs already in
     * mSelectedDatas are left out, and nothing is redrawn if no song was picked.
     */
    fun selectAll(mSelects: List<LocalMusic>) {
        mSelectingDatas.clear()
        for (music in mSelects) {
            music.add_time = System.currentTimeMillis()
            if (!mSelectedDatas.contains(music)) {
                mSelectingDatas.add(music)
            }
        }
        if (!mSelectingDatas.isEmpty()) {
            notifyDataSetChanged()
        }
    }

    fun clearSelectAll() {
        mSelectingDatas.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val music = mDatas[position]
        viewHolder.binding.itemMusicName.text = music.getArtist() + "-" + music.getTitle()
        if (mSelectedDatas.contains(music)) {
            viewHolder.binding.itemMusicAdd.setEnabled(false)
            viewHolder.binding.itemMusicAdd.setButtonDrawable(R.drawable.liebiao_bukexuan)
        } else {
            viewHolder.binding.itemMusicAdd.setEnabled(true)
            if (mSelectingDatas.contains(music)) {
                viewHolder.binding.itemMusicAdd.setChecked(true)
                viewHolder.binding.itemMusicAdd.setButtonDrawable(R.drawable.liebiao_xuanzhong)
            } else {
                viewHolder.binding.itemMusicAdd.setChecked(false)
                viewHolder.binding.itemMusicAdd.setButtonDrawable(R.drawable.liebiao_xuankuang)
            }
        }
        // The toggle follows the check box's current state. A new pick is stamped with add_time,
        // so each pick keeps the time it was tapped.
        viewHolder.itemView.setOnClickListener(View.OnClickListener {
            val checked = viewHolder.binding.itemMusicAdd.isChecked()
            if (checked) {
                mSelectingDatas.remove(music)
                viewHolder.binding.itemMusicAdd.setChecked(false)
            } else {
                music.add_time = System.currentTimeMillis()
                mSelectingDatas.add(music)
                viewHolder.binding.itemMusicAdd.setChecked(true)
            }
            fragment.setCommitBg(mSelectingDatas.size != 0)
            // Rebinding the row applies the drawable that matches the new state, since setChecked
            // alone does not change the drawable.
            notifyItemChanged(position)
        })
    }

    class ViewHolder(val binding: ItemAddMusicBinding) : RecyclerView.ViewHolder(binding.root)
}
