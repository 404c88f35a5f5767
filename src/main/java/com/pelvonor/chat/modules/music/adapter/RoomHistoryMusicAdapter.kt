/*
 * Displays a list of history search strings, each with a name view and a close view. Tapping a
 * name passes the string to updateEditText on the parent of the given search fragment, if that
 * parent is a RoomMusicDialog or a RoomSelectMusicFragment. Tapping close hands the string to the
 * fragment's removeHistory. The fragment fills the list through addAll, which replaces its whole
 * contents.
 */
package com.pelvonor.chat.modules.music.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.modules.music.dialog.RoomMusicDialog
import com.pelvonor.chat.modules.music.fragment.RoomSearchMusicFragment
import com.pelvonor.chat.modules.music.fragment.RoomSelectMusicFragment
import com.pelvonor.chat.utils.ImageUtils
import com.cydatra.huanxin.databinding.ItemHistoryMusicBinding

class RoomHistoryMusicAdapter(
    private val context: Context,
    private val fragment: RoomSearchMusicFragment
) :
    RecyclerView.Adapter<RoomHistoryMusicAdapter.ViewHolder>() {
    /**
     * Holds the strings in display order; only clear and addAll change it.
     */
    private val mDatas: MutableList<String> = ArrayList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            ItemHistoryMusicBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    /**
     * Notifies only when something was actually removed, so clearing an empty list causes no
     * redraw.
     */
    fun clear() {
        if (!mDatas.isEmpty()) {
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the contents rather than appending, and keeps duplicates as given; a non-empty list
     * is notified twice, once by clear and once here.
     */
    fun addAll(list: List<String>) {
        clear()
        mDatas.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val data = mDatas[position]
        holder.binding.name.text = data
        holder.binding.name.setOnClickListener {
            // The parent's type is checked when the tap happens, not at bind time; if the parent
            // is neither type, the tap does nothing.
            if (fragment.parentFragment is RoomMusicDialog) {
                (fragment.parentFragment as RoomMusicDialog).updateEditText(data)
            } else if (fragment.parentFragment is RoomSelectMusicFragment) {
                (fragment.parentFragment as RoomSelectMusicFragment).updateEditText(data)
            }
        }
        // This adapter does not drop the entry from mDatas itself; it changes only when clear or
        // addAll is called again.
        holder.binding.close.setOnClickListener {
            fragment.removeHistory(data)
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    class ViewHolder(val binding: ItemHistoryMusicBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The background is set once, when the holder is created, not on every bind.
            binding.background.setBackgroundDrawable(ImageUtils.createBackground("0D000000", null, 0.0f, 4))
        }
    }
}
