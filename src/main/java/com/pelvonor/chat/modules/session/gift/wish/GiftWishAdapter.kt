/*
 * Shows one page of up to eight gifts from a shared gift list, starting at mStartIndex. The
 * fragment's selected gift is highlighted and animated, and gifts that have a wish overlay show it
 * in place of the gift. Gift data comes from mDatas and overlays from wishList, and both are read
 * at the same global index, mStartIndex + position. A full bind draws a cell from scratch, while
 * partial binds with the "click_wish" or "select_item" payloads, sent by updateClickWish and
 * updateSelectItem, change only the overlay or the selection state. openWish passes a tapped
 * overlay back to GiftWishFragment.openWish.
 */
package com.pelvonor.chat.modules.session.gift.wish

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.model.GiftListBean
import com.pelvonor.chat.model.WishPlaceBag
import com.pelvonor.chat.modules.session.gift.GiftFragment
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomGiftWishItemBinding
import kotlin.math.min

class GiftWishAdapter(
    private val mFragment: GiftWishFragment,
    private val mContext: Context,
    private val mDatas: List<GiftListBean>,
    private val mStartIndex: Int
) :
    RecyclerView.Adapter<GiftWishAdapter.ViewHolder>() {
    /**
     * Overlay data indexed like mDatas, where null means no overlays are drawn. Only updateWish
     * replaces the list, while a "click_wish" bind clears single entries in place.
     */
    var wishList: List<WishPlaceBag>? = null
        private set


    /**
     * Replaces the overlay list and rebinds every cell, since any position may gain or lose an
     * overlay.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateWish(wishList: List<WishPlaceBag>?) {
        this.wishList = wishList
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = RoomGiftWishItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Loaded anew for each selected cell, so stopping it on another cell does not stop this one.
     */
    private var mGiftAnimation: Animation? = null

    /**
     * 单独刷新某些局部控件（一般是刷新动画效果需要使用到此方法）
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload this is a plain full rebind. With payloads, each known string is applied
        // and any other payload is ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        for (payload in payloads) {
            if (payload is String) {
                // Clears bag_pic for this gift, at the same index the full bind reads, so the
                // overlay isn't drawn again. The plain gift is then shown in place of the
                // overlay.
                if (TextUtils.equals(payload, "click_wish")) {
                    wishList?.let { wishList ->
                        if (mStartIndex + position < wishList.size) {
                            wishList[mStartIndex + position].bag_pic = ""
                        }
                    }
                    holder.binding.itemWishImage.visibility = View.GONE
                    holder.binding.itemImge.visibility = View.VISIBLE
                    holder.binding.itemPrice.visibility = View.VISIBLE
                    holder.binding.itemName.visibility = View.VISIBLE
                    // A selected cell restarts the gift animation once its overlay is removed, so
                    // the revealed gift looks the same as it does after a selection.
                    if (mFragment.getDefaultSelected() == mStartIndex + position && mFragment.getDefaultSelected() - mStartIndex < 8) {
                        mGiftAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_gift_show)
                        holder.binding.itemImge.startAnimation(mGiftAnimation)
                    }
                    continue
                }
                if (TextUtils.equals(payload, "select_item")) {
                    // Compares the fragment's global selected index with this cell's global index.
                    // With mStartIndex 8 and a selected index of 10, only position 2 is
                    // highlighted.
                    if (mFragment.getDefaultSelected() == mStartIndex + position && mFragment.getDefaultSelected() - mStartIndex < 8) {
                        holder.binding.itemSelected.visibility = View.VISIBLE
                        holder.binding.itemPrice.setTextColor(mContext.resources.getColor(R.color.room_msg_text_nickname_new))
                        mGiftAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_gift_show)
                        holder.binding.itemImge.startAnimation(mGiftAnimation)
                    } else {
                        // Deselected cells cancel and detach any running animation, so a recycled
                        // or previously selected cell stops moving.
                        if (holder.binding.itemImge.animation != null) {
                            holder.binding.itemImge.animation.cancel()
                            holder.binding.itemImge.clearAnimation()
                            holder.binding.itemImge.animation = null
                        }
                        holder.binding.itemSelected.visibility = View.GONE
                        holder.binding.itemPrice.setTextColor(mContext.resources.getColor(R.color.white60))
                    }
                    continue
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val giftSize = mDatas.size
        // Positions past the end of mDatas are left unbound, and getItemCount keeps positions
        // within range.
        if (mStartIndex + position < giftSize) {
            OtherUtils.glideLoadImage(
                mDatas[mStartIndex + position].pic,
                holder.binding.itemImge,
                mContext
            )
            holder.binding.itemName.text = mDatas[mStartIndex + position].name
            // Fills the setting_performance_price format with the price as formatted by
            // OtherUtils.format3Num.
            holder.binding.itemPrice.text = String.format(
                mContext.resources.getString(R.string.setting_performance_price),
                OtherUtils.format3Num(mDatas[mStartIndex + position].price)
            )
            if (mFragment.getDefaultSelected() == mStartIndex + position && mFragment.getDefaultSelected() - mStartIndex < 8) {
                holder.binding.itemSelected.visibility = View.VISIBLE
                holder.binding.itemPrice.setTextColor(mContext.resources.getColor(R.color.room_msg_text_nickname_new))
                mGiftAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_gift_show)
                holder.binding.itemImge.startAnimation(mGiftAnimation)
            } else {
                if (holder.binding.itemImge.animation != null) {
                    holder.binding.itemImge.animation.cancel()
                    holder.binding.itemImge.clearAnimation()
                    holder.binding.itemImge.animation = null
                }
                holder.binding.itemSelected.visibility = View.GONE
                holder.binding.itemPrice.setTextColor(mContext.resources.getColor(R.color.white60))
            }
            setTips(mDatas[mStartIndex + position].tips, holder)
            // An overlay is drawn only when wishList covers this index and its bag_pic is
            // non-empty. An entry cleared by "click_wish" therefore falls back to the plain gift
            // on later full binds.
            if (wishList != null && (mStartIndex + position) < wishList!!.size &&
                !TextUtils.isEmpty(wishList!![mStartIndex + position].bag_pic)
            ) {
                //设置许愿礼物的背景效果，而且之前的设置需要取消
                if (holder.binding.itemImge.animation != null) {
                    holder.binding.itemImge.animation.cancel()
                    holder.binding.itemImge.clearAnimation()
                    holder.binding.itemImge.animation = null
                }
                // The gift image is made INVISIBLE rather than GONE, so it still takes its space
                // under the overlay, while name and price are removed.
                holder.binding.itemImge.visibility = View.INVISIBLE
                holder.binding.itemPrice.visibility = View.GONE
                holder.binding.itemName.visibility = View.GONE
                holder.binding.itemWishImage.visibility = View.VISIBLE
                ImageUtils.setWebpUrl(wishList!![mStartIndex + position].bag_pic, holder.binding.itemWishImage)
            } else {
                holder.binding.itemImge.visibility = View.VISIBLE
                holder.binding.itemPrice.visibility = View.VISIBLE
                holder.binding.itemName.visibility = View.VISIBLE

                holder.binding.itemWishImage.visibility = View.GONE
            }
        }
    }

    /**
     * Uses position directly as an index into wishList, with no mStartIndex offset. The fragment
     * is called only for an entry whose bag_pic is non-empty, so a cleared overlay can't be opened
     * again.
     */
    fun openWish(position: Int) {
        wishList?.let {
            if (position > -1 && position < it.size) {
                val bag = it[position]
                if (!TextUtils.isEmpty(it[position].bag_pic)) {
                    mFragment.openWish(bag.bag_wish_id, bag.place, position)
                }
            }
        }
    }

    /**
     * position is the adapter position within this page, and the payload handler adds mStartIndex
     * itself.
     */
    fun updateClickWish(position: Int) {
        notifyItemChanged(position, "click_wish")
    }

    /**
     * Sends "select_item" to every cell of the page, so each one redraws only its highlight and
     * animation without reloading its image.
     */
    fun updateSelectItem() {
        for (index in 0 until itemCount) {
            notifyItemChanged(index, "select_item")
        }
    }

    override fun getItemCount(): Int {
        // A page holds at most eight cells. With 20 gifts, mStartIndex 16 gives 4 cells and
        // mStartIndex 8 gives 8.
        return min(mDatas.size - mStartIndex, 8)
    }

    class ViewHolder(itemBinding: RoomGiftWishItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding

        init {
            // Requires a GridLayoutManager on the RecyclerView. The inflated root's layout params
            // are generated by the parent and cast to that type. Each cell is then sized to
            // GiftFragment.GIFT_SIZE in both directions.
            val params = itemView.layoutParams as GridLayoutManager.LayoutParams
            params.width = GiftFragment.GIFT_SIZE
            params.height = GiftFragment.GIFT_SIZE
        }
    }

    /**
     * Shows up to four tip images in order, one slot per entry, and ignores entries past the
     * fourth. Slots without an entry are hidden so a recycled cell does not keep another gift's
     * tips, and a null or empty list hides all four.
     */
    private fun setTips(tips: List<String>?, viewHolder: ViewHolder?) {
        if (viewHolder == null) {
            return
        }
        if (tips != null && !tips.isEmpty()) {
            viewHolder.binding.itemGiftTipsImage1.visibility = View.VISIBLE
            OtherUtils.glideLoadImage(tips[0], viewHolder.binding.itemGiftTipsImage1, mContext)
            if (tips.size > 1) {
                viewHolder.binding.itemGiftTipsImage2.visibility = View.VISIBLE
                OtherUtils.glideLoadImage(tips[1], viewHolder.binding.itemGiftTipsImage2, mContext)
            } else {
                viewHolder.binding.itemGiftTipsImage2.visibility = View.GONE
            }
            if (tips.size > 2) {
                viewHolder.binding.itemGiftTipsImage3.visibility = View.VISIBLE
                OtherUtils.glideLoadImage(tips[2], viewHolder.binding.itemGiftTipsImage3, mContext)
            } else {
                viewHolder.binding.itemGiftTipsImage3.visibility = View.GONE
            }
            if (tips.size > 3) {
                viewHolder.binding.itemGiftTipsImage4.visibility = View.VISIBLE
                OtherUtils.glideLoadImage(tips[3], viewHolder.binding.itemGiftTipsImage4, mContext)
            } else {
                viewHolder.binding.itemGiftTipsImage4.visibility = View.GONE
            }
        } else {
            viewHolder.binding.itemGiftTipsImage1.visibility = View.GONE
            viewHolder.binding.itemGiftTipsImage2.visibility = View.GONE
            viewHolder.binding.itemGiftTipsImage3.visibility = View.GONE
            viewHolder.binding.itemGiftTipsImage4.visibility = View.GONE
        }
    }

}
