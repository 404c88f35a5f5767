/*
 * Shows a grid of up to four picked photos, plus a trailing add cell while there are fewer than
 * four. Tapping the add cell opens the picker for the free slots only. The picked items are
 * appended at once and passed to BindAnchorActivity.upLoadImages, and the returned names then
 * overwrite those items' names through a partial "upload" rebind. The upLoad state and the
 * pendingUploads counter together block deletion until every batch has called back.
 */
package com.pelvonor.chat.modules.me.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renredex.imagepicker.bean.ImageItem
import com.pelvonor.chat.AppHelper
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.customview.PopMenuView
import com.pelvonor.chat.modules.me.BindAnchorActivity
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.databinding.ItemBindAnchorBinding

class BindAnchorAdapter(@SuppressLint("StaticFieldLeak") private val context: Context) :
    RecyclerView.Adapter<BindAnchorAdapter.ViewHolder>() {

    /**
     * Holds at most four items. Each item's name is what gets loaded, previewed and later
     * overwritten by the upload results.
     */
    val mDatas = mutableListOf<ImageItem>()
    /**
     * Moves from EMPTY to UPLOADING on each pick and to COMPLETE once the counter reaches zero.
     * showDelete allows removal only in COMPLETE.
     */
    var upLoad = UpLoad.EMPTY
    /**
     * Number of batches passed to upLoadImages whose callback has not run yet.
     */
    private var pendingUploads = 0

    class ViewHolder(itemBinding: ItemBindAnchorBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding

        init {
            // Square cells, four per row
            val width = (ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(48f)) / 4

            binding.itemImage.layoutParams = binding.itemImage.layoutParams.apply {
                this.width = width
                height = width
            }

            binding.itemAdd.layoutParams = binding.itemAdd.layoutParams.apply {
                this.width = width
                height = width
            }
        }
    }

    enum class UpLoad {
        EMPTY, UPLOADING, COMPLETE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemBindAnchorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * One extra cell holds the add button while there are fewer than four items. With 2 items
     * there are 3 cells, and with 4 items there are 4 cells and no add cell.
     */
    override fun getItemCount(): Int {
        return if (mDatas.size < 4) {
            mDatas.size + 1
        } else {
            4
        }
    }

    /**
     * Items past four in total are dropped without notice. With 3 stored and 2 passed, only the
     * first is added.
     */
    fun addAll(list: List<ImageItem>) {
        val start = mDatas.size
        for (data in list) {
            if (mDatas.size < 4) {
                mDatas.add(data)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * An "upload" payload reloads only the image from the new name and keeps the listeners set by
     * the full bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            for (payload in payloads) {
                if (payload is String) {
                    val item = mDatas[position]

                    if (TextUtils.equals(payload, "upload")) {


                        OtherUtils.glideLoadRoundRadiusImage(
                            item.name,
                            holder.binding.itemImage,
                            context,
                            10
                        )
                    }

                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position equal to mDatas.size is the trailing add cell, which exists only below four
        // items.
        if (position == mDatas.size) {
            holder.binding.itemAdd.visibility = View.VISIBLE
            holder.binding.itemAdd.setOnClickListener {
                pickPhotos()
            }
        } else {
            val item = mDatas[position]

            holder.binding.itemAdd.visibility = View.GONE

            OtherUtils.glideLoadRoundRadiusImage(
                item.name,
                holder.binding.itemImage,
                context,
                10
            )
            // The preview receives full URLs for every item and opens at the tapped index.
            holder.binding.itemImage.setOnClickListener {
                val urls = ArrayList<String>()
                for (data in mDatas) {
                    urls.add(OtherUtils.getFileDomainUrl(data.name))
                }
                ImageUtils.previewPhoto(context, urls, position)
            }
            holder.binding.itemImage.setOnLongClickListener {
                showDelete(position)
                true
            }
        }

    }

    private fun pickPhotos() {
        // Asks for at most the free slots, so with 1 photo stored up to 3 can be picked. The state
        // and counter are set before adding, so deletion is blocked at once.
        AppHelper.pickPhotos(context, 4 - mDatas.size, true, false) { items, isCancel ->
            upLoad = UpLoad.UPLOADING
            pendingUploads++
            val batchStart = mDatas.size
            addAll(items)

            // The upload only starts when the context is BindAnchorActivity.
            if (context is BindAnchorActivity) {
                context.upLoadImages(items) {
                    // Set once every pending batch has returned, even when the result is empty
                    // or null, which unlocks deletion.
                    pendingUploads--
                    if (pendingUploads <= 0) {
                        // Clamped so that extra callbacks cannot push the counter below zero.
                        pendingUploads = 0
                        upLoad = UpLoad.COMPLETE
                    }
                    // Replace the local paths of the newly added items with the uploaded names
                    if (it?.isNotEmpty() == true && !TextUtils.isEmpty(it[0]?.name)) {
                        // Results are matched to the entries this batch added. For example, if
                        // the batch was added after 1 photo and returns 2 results, start is 1, and
                        // entries 1 and 2 take it[0] and it[1].
                        val start = batchStart
                        // The minOf bound stops at the end of the list. With batchStart 3, 2
                        // results and size 4, only index 3 is updated.
                        for (i in start until minOf(start + it.size, mDatas.size)) {
                            mDatas[i].name = it[i - start]?.name
                            // The "upload" payload routes to the partial bind above instead of a
                            // full rebind.
                            notifyItemChanged(i, "upload")
                        }
                    }
                }
            }
        }
    }

    private fun showDelete(position: Int) {
        // While any batch is pending, removal is refused and a toast is shown.
        if (upLoad == UpLoad.COMPLETE) {
            PopMenuView.getInstance().addMenu("删除照片") {
                // Removes the item at the position captured at bind time, then rebinds everything
                // so the later cells and the add cell shift back.
                mDatas.removeAt(position)
                notifyDataSetChanged()
            }.show(context)
        } else {
            ToastUtils.getInstance()
                .showToast(context, "上传过程中请勿修改图片")
        }
    }
}
