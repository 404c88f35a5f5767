/*
 * Shows a user's dynamic photos as square tiles sized so four fit across the screen, and opens a
 * full preview from the tapped tile. addAll replaces the whole list, so the grid always holds
 * exactly one set of photos. Tapping builds the full URL list of every photo in order, so the
 * preview can page through all of them starting at the tapped one.
 */
package com.pelvonor.chat.modules.index.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.model.DynamicPicsBean
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.databinding.ItemDefaultImageBinding

class IndexNearImageAdapter(private val context: Context) : RecyclerView.Adapter<IndexNearImageAdapter.ViewHolder>() {
    private val mDatas = mutableListOf<DynamicPicsBean>()


    class ViewHolder(itemBinding: ItemDefaultImageBinding) : RecyclerView.ViewHolder(itemBinding.root){
        val binding = itemBinding
        var avatarSize = 0

        init {
            // Width left after the two fixed dp margins, split into four, sets both sides of each
            // tile; e.g. 1080 px minus 315 px of margins gives 765 / 4 = 191 px by integer
            // division.
            avatarSize = (ScreenUtil.getDisplayWidth() - OtherUtils.dpToPx(74) - OtherUtils.dpToPx(31)) / 4
            val layoutParams = itemBinding.photo.layoutParams
            layoutParams.width = avatarSize
            layoutParams.height = avatarSize
            itemBinding.photo.layoutParams = layoutParams
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemDefaultImageBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Notifies only when there was something to clear, so clearing an empty grid causes no redraw.
     */
    fun clear() {
        if (!mDatas.isEmpty()){
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces rather than appends: old photos are dropped first, then one full refresh shows the
     * new set.
     */
    fun addAll(list: List<DynamicPicsBean>) {
        clear()
        mDatas.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        OtherUtils.glideLoadRadiusImage(mDatas.get(position).photo, holder.binding.photo, context, 6, true, true, true, true)
        holder.itemView.setOnClickListener {
            // A tap before the image has loaded is ignored, so the preview never opens on an
            // unloaded tile.
            if (holder.binding.photo.drawable == null)
                return@setOnClickListener

            val list = arrayListOf<String>()
            for (i in mDatas.indices)
                // Every photo's path goes through getFileUrl, keeping list indices equal to
                // adapter positions, so position opens the tapped photo.
                list.add(OtherUtils.getFileUrl(mDatas.get(i).photo))

            ImageUtils.previewPhoto(context, list, position)
        }
    }
    
    override fun getItemCount(): Int {
        return mDatas.size
    }

}
