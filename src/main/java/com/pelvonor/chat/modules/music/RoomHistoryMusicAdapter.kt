/*
 * RecyclerView adapter listing search-history strings for a RoomSearchMusicFragment. Tapping an
 * entry's name passes its text to updateEditText on the fragment's parent, but only when that
 * parent is a RoomMusicDialog; tapping close hands the string to the fragment's removeHistory. The
 * adapter's own list changes only through clear and addAll.
 */
package com.pelvonor.chat.modules.music

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.utils.ImageUtils
import com.cydatra.huanxin.databinding.ItemHistoryMusicBinding

class RoomHistoryMusicAdapter(private val context: Context, private val fragment: RoomSearchMusicFragment) :
    RecyclerView.Adapter<RoomHistoryMusicAdapter.ViewHolder>() {
    private val mDatas: MutableList<String> = ArrayList<String>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemHistoryMusicBinding =
            ItemHistoryMusicBinding.inflate(LayoutInflater.from(parent.context),parent, false)
        return ViewHolder(binding)
    }

    fun clear(){
        // Skips the refresh when the list is already empty.
        if(mDatas.isNotEmpty()){
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces rather than appends: the list is cleared first, so passing an empty list empties
     * the view.
     */
    fun addAll(list: MutableList<String>) {
        clear()
        mDatas.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val s = mDatas[position]
        holder.binding.name.text = s
        holder.binding.name.setOnClickListener {
            val fragment = fragment.getParentFragment();
            if (fragment is RoomMusicDialog) {
                fragment.updateEditText(s)
            }
        }
        holder.binding.close.setOnClickListener {
            fragment.removeHistory(s)
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    class ViewHolder(itemBinding: ItemHistoryMusicBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemHistoryMusicBinding

        init {
            this.binding = itemBinding
            // The background is set once per holder rather than on every bind, since each row gets
            // the same one.
            binding.background.setBackgroundDrawable(ImageUtils.createBackground("0D000000", null, 0F, 4))
        }
    }
}
