/*
 * Shows image items as rounded thumbnails in a RecyclerView and opens a preview of all of them
 * when one is tapped. The item list belongs only to the adapter and is replaced as a whole by
 * addAll, which empties it through clear first. Each bound row reads its item by position, and a
 * tap rebuilds the URL list from the current contents.
 */
package com.tencent.qcloud.timchat.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.model.DynamicPicsBean
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.databinding.ItemDefaultImageBinding

class ChatViewImageAdapter(private val context: Context) :
    RecyclerView.Adapter<ChatViewImageAdapter.ViewHolder>() {

    private val mDatas = mutableListOf<DynamicPicsBean>()

    class ViewHolder(itemBinding: ItemDefaultImageBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        var avatarSize: Int = OtherUtils.dpToPx(40)

        val binding = itemBinding

        // Fixes the photo view to a 40dp square when the holder is created, overriding the size
        // from the inflated layout.
        init {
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

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        // Skips the refresh when the list is already empty, so addAll on an empty adapter notifies
        // only once.
        if (mDatas.isNotEmpty()) {
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addAll(list: List<DynamicPicsBean>) {
        clear()
        mDatas.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        OtherUtils.glideLoadRadiusImage(
            mDatas[position].photo, holder.binding.photo,
            context, 6, centerCrop = true, topLeft = true, topRight = true, bottomLeft = true
        )

        holder.itemView.setOnClickListener {
            // A tap before the image has loaded does nothing.
            if (holder.binding.photo.drawable == null)
                return@setOnClickListener

            val images = ArrayList<String>()
            for (i in mDatas.indices) {
                images.add(OtherUtils.getFileUrl(mDatas[i].photo))
            }

            // position is the value captured at bind time, and it is used as the starting index
            // into the file URLs of every item.
            ImageUtils.previewPhoto(context, images, position)
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }
}
