/*
 * Shows up to nine picked images in a four-column grid, followed by an extra "add" cell while
 * fewer than nine are present. The list is mDatas, and getItemCount adds one slot for the add
 * cell. onBindViewHolder treats the position equal to mDatas.size as that cell. Tapping the add
 * cell opens the photo picker for the remaining count, tapping an image previews them all, and
 * long-pressing an image offers deletion. The hosting fragment must be a ContactUsFragment,
 * ReportFragment or ContactReplyFragment; for any other fragment, picking does nothing and
 * deletion removes the image without telling the fragment.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renredex.imagepicker.bean.ImageItem
import com.pelvonor.chat.AppHelper
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.customview.PopMenuView
import com.pelvonor.chat.modules.me.fragment.ContactUsFragment
import com.pelvonor.chat.modules.me.fragment.ReportFragment
import com.pelvonor.chat.modules.workorder.fragment.ContactReplyFragment
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.databinding.ItemContactUsImageBinding

class ContactUsImageAdapter(
    private val context: Context,
    private val fragment: BaseKtFragment
) : RecyclerView.Adapter<ContactUsImageAdapter.ViewHolder>() {

    /**
     * Public so the hosting fragment can read the picked images; at most nine are meant to be
     * shown.
     */
    val mDatas = mutableListOf<ImageItem>()

    class ViewHolder(itemBinding: ItemContactUsImageBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemContactUsImageBinding = itemBinding

        // Four cells fit the screen width after 12 dp margins on each side and 3 dp on each side
        // of every cell. If each dpToPx(24) gives 72 px on a 1080 px screen, a cell is (1080 -
        // 144) / 4 = 234 px.
        var avatarSize: Int =
            (ScreenUtil.getDisplayWidth() - OtherUtils.dpToPx(12 * 2) - OtherUtils.dpToPx(3 * 2 * 4)) / 4

        // Makes each photo square at the computed size when the holder is created.
        init {
            val params = itemBinding.photo.layoutParams
            params.width = avatarSize
            params.height = avatarSize
            itemBinding.photo.layoutParams = params
        }
    }

    /**
     * Skips the notification when there is nothing to remove.
     */
    fun clear() {
        if (!mDatas.isEmpty()) {
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Appends the new images to the existing ones.
     */
    fun addAll(list: List<ImageItem>) {
        mDatas.addAll(list)
        // Above nine entries, only the first entry with an empty path is removed, and at most one
        // is dropped.
        if (mDatas.size > 9) {
            for (i in 0 until mDatas.size) {
                if (TextUtils.isEmpty(mDatas[i].path)) {
                    mDatas.removeAt(i)
                    break
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemContactUsImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This position exists only when fewer than nine images are present, because getItemCount
        // then adds one slot.
        if (position == mDatas.size) {
            holder.binding.add.visibility = View.VISIBLE
            holder.itemView.setOnClickListener {
                if(fragment is ContactUsFragment){
                    // Lets the picker return only as many images as are still free, for example 9
                    // - 4 = 5.
                    AppHelper.pickPhotos(
                        context, 9 - mDatas.size, true, false, fragment
                    )
                }else if(fragment is ReportFragment){
                    AppHelper.pickPhotos(
                        context, 9 - mDatas.size, true, false, fragment
                    )
                }else if(fragment is ContactReplyFragment){
                    AppHelper.pickPhotos(
                        context, 9 - mDatas.size, true, false, fragment
                    )
                }


            }
            // Clears any image and long-press handler left over from recycling, so the add cell
            // cannot be deleted.
            holder.binding.photo.setImageDrawable(null)
            holder.itemView.setOnLongClickListener(null)
        } else {
            holder.binding.add.visibility = View.GONE
            OtherUtils.glideLoadRadiusImage(
                mDatas[position].path,
                holder.binding.photo,
                context,
                6,
                true, true, true, true
            )
            holder.itemView.setOnClickListener {
                // Ignores taps until the image has loaded into the view.
                holder.binding.photo.drawable ?: return@setOnClickListener
                val images = mutableListOf<String>()
                for (i in 0 until mDatas.size) {
                    images.add(OtherUtils.getFileUrl(mDatas[i].path))
                }
                // Previews every image, opening at the tapped one.
                ImageUtils.previewPhoto(context, images, position)
            }
            holder.itemView.setOnLongClickListener {
                // Returning true reports the long press as handled.
                deleteItem(position)
                return@setOnLongClickListener true
            }
        }
    }

    /**
     * Shows a one-item menu whose action removes the image at the given position and then notifies
     * the fragment.
     */
    private fun deleteItem(position: Int) {
        PopMenuView.getInstance().addMenu("删除照片") {
            // Removes before the fragment callback, so the fragment sees the shortened list.
            mDatas.removeAt(position)
            if(fragment is ContactUsFragment){
                fragment.deleteItem()
            }else if(fragment is ReportFragment){
                fragment.deleteItem()
            }else if(fragment is ContactReplyFragment){
                fragment.deleteItem()
            }
            // A full refresh is needed because every later position shifts and the add cell may
            // reappear.
            notifyDataSetChanged()
        }.show(context)
    }

    /**
     * Examples: 3 images give 4 cells with the add cell last; 9 images give 9 cells and no add
     * cell.
     */
    override fun getItemCount(): Int {
        return if (mDatas.size < 9) {
            mDatas.size + 1
        } else {
            9
        }
    }
}
