/*
 * Shows the messages of one ticket in a RecyclerView. Each row binds the title and time, an
 * optional photo pager whose radio-button dots follow the shown page, and an optional video player
 * set up with its cover. The adapter owns its list. addAll appends only messages whose id is not
 * yet listed and announces just the inserted range, while clear empties the list.
 */
package com.pelvonor.chat.modules.workorder.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pelvonor.chat.modules.workorder.model.WorkOrder
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.databinding.ItemContactUsDetailBinding
import com.cydatra.huanxin.databinding.ItemRadiobuttonBinding
import kotlin.math.abs

/**
 * The messages of one ticket (feedback or report detail): text, time, and either a photo pager
 * with one dot per photo or a video. fragment is the detail page that owns the list.
 */
class ContactUsDetailAdapter(private val context: Context, fragment: Fragment) : RecyclerView.Adapter<ContactUsDetailAdapter.ViewHolder>() {
    private val mDatas: MutableList<WorkOrder> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemContactUsDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mDatas[position]
        holder.binding.itemTitle.text = item.title
        // Hidden for a null or empty title, so a message with only photos or video has no blank
        // line.
        holder.binding.itemTitle.visibility = if (TextUtils.isEmpty(item.title)) View.GONE else View.VISIBLE
        holder.binding.itemTime.text = item.created_at_text

        val photos = item.photo_list
        if (photos.isNullOrEmpty()) {
            holder.binding.photoLayout.visibility = View.GONE
        } else {
            holder.binding.photoLayout.visibility = View.VISIBLE
            // A new pager adapter on every bind, so a recycled row never shows the previous
            // message's photos.
            holder.binding.photoViewpager.adapter = WorkOrderDetailsPhotoPagerAdapter(context, photos)
            // One dot per photo, the shown one checked; a single photo needs no dots.
            holder.binding.photoPoint.removeAllViews()
            if (photos.size > 1) {
                repeat(photos.size) {
                    ItemRadiobuttonBinding.inflate(LayoutInflater.from(context), holder.binding.photoPoint, true)
                }
                (holder.binding.photoPoint.getChildAt(0) as RadioButton).isChecked = true
            }
            // Cleared first so each bind leaves one listener instead of adding another on every
            // rebind of a recycled row.
            holder.binding.photoViewpager.clearOnPageChangeListeners()
            holder.binding.photoViewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // The as? cast gives null when a page has no dot, as with one photo, so nothing is
                // checked.
                override fun onPageSelected(page: Int) {
                    (holder.binding.photoPoint.getChildAt(page) as? RadioButton)?.isChecked = true
                }
            })
        }

        if (TextUtils.isEmpty(item.video_url)) {
            // Photos and video are decided separately, so a message that has both shows both.
            holder.binding.videoLayout.visibility = View.GONE
        } else {
            holder.binding.videoLayout.visibility = View.VISIBLE
            OtherUtils.glideLoadImage(item.video_cover, holder.binding.video.posterImageView, context)
            holder.binding.video.setUp(OtherUtils.getFullVideoUri(item.video_url), "视频")
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun clear() {
        if (mDatas.isNotEmpty()) {
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Appends the messages not yet shown (WorkOrder equality is by id) and notifies the new tail.
     */
    fun addAll(moreData: List<WorkOrder>) {
        val size = mDatas.size
        for (item in moreData) {
            // contains compares by WorkOrder.equals, that is by id, and scans every row already
            // listed.
            if (!mDatas.contains(item)) {
                mDatas.add(item)
            }
        }
        if (size != mDatas.size) {
            // With 10 rows shown and 4 new ones this announces range (10, 4); when nothing new
            // arrives, no notify is sent.
            notifyItemRangeInserted(size, abs(mDatas.size - size))
        }
    }

    class ViewHolder(val binding: ItemContactUsDetailBinding) : RecyclerView.ViewHolder(binding.root)
}
