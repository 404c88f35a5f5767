/*
 * Shows a paged ranking list where each row renders a user's rank badge, levels, club, follow or
 * prize button, live or room status and a rotating gift preview. Incoming data collects in mDatas;
 * addAll and showNext copy it into mNeedShowData ten rows at a time, and only that second list is
 * bound and counted. Each row with two or more prizes posts a delayed message to a per-adapter
 * Handler, keyed by position plus MESSAGE_WHAT_START_SCROLL. The handler answers with a "pic"
 * payload change, and the payload bind flips the ViewSwitcher to the next picture and posts again,
 * so the rotation repeats until destroy or clear removes the messages.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.RankMatchListData
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.me.fragment.RoomActionFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.LiveDataUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemRankActionItemBinding

import java.lang.ref.WeakReference

import org.json.JSONObject

/**
 * Holds every loaded row in mDatas and the visible prefix in mNeedShowData; indexRange always
 * equals mNeedShowData.size, the count of mDatas rows already copied.
 */
class RoomActionAdapter(private val context: Context, private val mFragment: RoomActionFragment) :
    RecyclerView.Adapter<RoomActionAdapter.ViewHolder>() {
    private var mDatas: MutableList<RankMatchListData.ListBean> = ArrayList()
    /**
     * Created lazily in onCreateViewHolder; until then every scheduling call is skipped because of
     * the null checks.
     */
    private var handler: MyHandler? = null
    private val mNeedShowData: MutableList<RankMatchListData.ListBean> = ArrayList()
    private val addItemNumber = 10
    private var indexRange = 0

    /**
     * Sets fade-in and fade-out animations on the gift switcher once per holder, so every later
     * showNext call on it cross-fades.
     */
    class ViewHolder(itemBinding: ItemRankActionItemBinding, private val context: Context) :
        RecyclerView.ViewHolder(
            itemBinding.root
        ) {
        val binding: ItemRankActionItemBinding

        init {
            binding = itemBinding
            binding.itemGiftSwitcher.setInAnimation(
                context,
                R.anim.anim_enter_alpha_show
            )
            binding.itemGiftSwitcher.setOutAnimation(
                context,
                R.anim.anim_exit_alpha_hide
            )
        }
    }

    /**
     * A full bind that resets every view, because recycled holders keep the previous row's
     * visibility, images and listeners.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mNeedShowData[position]
        holder.binding.itemRank.setText(bean.rank)
        // Ranks are compared as strings, so only the exact texts "1", "2" and "3" get a medal
        // image and their own colour; any other rank hides the image.
        if (TextUtils.equals(bean.rank, "1")) {
            holder.binding.itemRankImage.setVisibility(View.VISIBLE)
            holder.binding.itemRankImage.setImageResource(R.drawable.paihang_diyi)
            holder.binding.itemRank.setTextColor(context.resources.getColor(R.color.rank_first_color))
        } else if (TextUtils.equals(bean.rank, "2")) {
            holder.binding.itemRankImage.setVisibility(View.VISIBLE)
            holder.binding.itemRankImage.setImageResource(R.drawable.paihang_dier)
            holder.binding.itemRank.setTextColor(context.resources.getColor(R.color.rank_second_color))
        } else if (TextUtils.equals(bean.rank, "3")) {
            holder.binding.itemRankImage.setVisibility(View.VISIBLE)
            holder.binding.itemRankImage.setImageResource(R.drawable.paihang_disan)
            holder.binding.itemRank.setTextColor(context.resources.getColor(R.color.rank_third_color))
        } else {
            holder.binding.itemRank.setTextColor(context.resources.getColor(R.color.rank_other_color))
            holder.binding.itemRankImage.setVisibility(View.GONE)
        }
        // Gender 2 picks one badge and any other value, including 0, picks the other.
        if (bean.gender == 2) {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }
        holder.binding.itemNickname.setText(bean.nickname)
        holder.binding.itemSubDescrible.setText(bean.text)

        ImageUtils.setAvatarFrame(bean.avatar_frame, bean.avatar_frame_pro, holder.binding.itemAvatarFrame, holder.binding.itemAvatarBg)

        // An empty club name hides both club styles; otherwise a positive in_club_ward shows the
        // protect badge instead of the club badge.
        if (!TextUtils.isEmpty(bean.in_club_name)) {
            if (bean.in_club_ward > 0) {
                holder.binding.itemClubBg.setVisibility(View.GONE)
                holder.binding.itemClubLevel.setVisibility(View.GONE)
                holder.binding.itemClubName.setVisibility(View.GONE)
                holder.binding.itemProtect.setVisibility(View.VISIBLE)
                holder.binding.itemProtectText.setVisibility(View.VISIBLE)
                // The ward value is 1-based: ward 1 reads protectBg[0], ward 3 reads protectBg[2].
                holder.binding.itemProtect.setImageResource(
                    ImageRes.protectBg[bean.in_club_ward - 1]
                )
                holder.binding.itemProtectText.setText(bean.in_club_level + " " + bean.in_club_name)
            } else {
                holder.binding.itemProtect.setVisibility(View.GONE)
                holder.binding.itemProtectText.setVisibility(View.GONE)
                holder.binding.itemClubBg.setVisibility(View.VISIBLE)
                holder.binding.itemClubLevel.setVisibility(View.VISIBLE)
                holder.binding.itemClubName.setVisibility(View.VISIBLE)
                // in_club_level is a numeric string here; it is parsed with toInt for the
                // background and text colour, and shown as text unchanged.
                holder.binding.itemClubBg.setImageResource(ImageRes.getClubBg(bean.in_club_level.toInt()))
                holder.binding.itemClubLevel.setText(bean.in_club_level)
                holder.binding.itemClubLevel.setTextColor(
                    ImageRes.getClubTextColor(bean.in_club_level.toInt())
                )
                holder.binding.itemClubName.setText(bean.in_club_name)
            }
        } else {
            holder.binding.itemClubBg.setVisibility(View.GONE)
            holder.binding.itemClubLevel.setVisibility(View.GONE)
            holder.binding.itemClubName.setVisibility(View.GONE)
            holder.binding.itemProtect.setVisibility(View.GONE)
            holder.binding.itemProtectText.setVisibility(View.GONE)
        }

        // Same 1-based lookup as the ward badge: noble_level 2 reads imageNoble[1].
        if (bean.noble_level > 0) {
            holder.binding.itemNoble.setImageResource(
                ImageRes.imageNoble[bean.noble_level - 1]
            )
            holder.binding.itemNoble.setVisibility(View.VISIBLE)
        } else {
            holder.binding.itemNoble.setVisibility(View.GONE)
        }

        val live_level = bean.live_level
        val wealth_level = bean.wealth_level
        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
        holder.binding.itemUserLiveLevel.setText(live_level.toString())
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))
        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
        holder.binding.itemUserLevel.setText(wealth_level.toString())
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))
        // Backgrounds and strokes are set for level 0 too, but a level of 0 hides its badge.
        holder.binding.itemUserLiveLevel.setVisibility(if (live_level == 0) View.GONE else View.VISIBLE)
        holder.binding.itemUserLevel.setVisibility(if (wealth_level == 0) View.GONE else View.VISIBLE)

        // The prize button and the follow button are exclusive: any non-empty button_text shows
        // the button and hides follow.
        if (TextUtils.isEmpty(bean.button_text)) {
            holder.binding.itemBtn.setVisibility(View.GONE)
            // The current user's own row never offers follow, and an empty is_fav also hides it.
            if (bean.uid == PreferenceManager.getInstance().userId) {
                holder.binding.itemFav.setVisibility(View.GONE)
            } else {
                if (TextUtils.isEmpty(bean.is_fav)) {
                    holder.binding.itemFav.setVisibility(View.GONE)
                } else if (bean.is_fav.toInt() == 0) {
                    displayTextFav(true, holder.binding.itemFav)
                    // The click captures this bind's position and the visible list, so addFav
                    // updates the row bound at that moment.
                    holder.binding.itemFav.setOnClickListener {
                        addFav(
                            mNeedShowData,
                            position
                        )
                    }
                } else {
                    displayTextFav(false, holder.binding.itemFav)
                }
            }
        } else {
            holder.binding.itemFav.setVisibility(View.GONE)
            holder.binding.itemBtn.setVisibility(View.VISIBLE)
            holder.binding.itemBtn.setText(bean.button_text)
            // Only button_click equal to "1" enables the button at full opacity; any other value
            // leaves it disabled at half opacity.
            holder.binding.itemBtn.setAlpha(if ("1" == bean.button_click) 1.0f else 0.5f)
            holder.binding.itemBtn.setEnabled("1" == bean.button_click)
            holder.binding.itemBtn.setOnClickListener { v: View? ->
                mFragment.getPrize(
                    bean.rank
                )
            }
        }

        OtherUtils.glideLoadCircleImage(bean.avatar, holder.binding.itemAvatar, context)
        val in_room = bean.in_room
        val is_live = bean.is_live
        // in_room is a numeric string where empty or "0" means not in a room, so all four status
        // views are hidden.
        if (TextUtils.isEmpty(in_room) || in_room.toInt() == 0) {
            holder.binding.itemLivingText.setVisibility(View.GONE)
            holder.binding.itemLivingBg.setVisibility(View.GONE)
            holder.binding.itemLivingImage.setVisibility(View.GONE)
            holder.binding.itemLivingAni.setVisibility(View.GONE)
        } else {
            holder.binding.itemLivingText.setVisibility(View.VISIBLE)
            holder.binding.itemLivingBg.setVisibility(View.VISIBLE)
            // A non-zero is_live shows the animated webp with the living text; otherwise the
            // static image with the room text is shown.
            if (is_live != null && !TextUtils.isEmpty(is_live) && is_live.toInt() != 0) {
                holder.binding.itemLivingImage.setVisibility(View.GONE)
                holder.binding.itemLivingAni.setVisibility(View.VISIBLE)
                OtherUtils.setLoactionAssetWeb(
                    holder.binding.itemLivingAni,
                    "living_white_ani.webp"
                )
                holder.binding.itemLivingText.setText(context.resources.getString(R.string.rank_item_living))
            } else {
                holder.binding.itemLivingImage.setVisibility(View.VISIBLE)
                holder.binding.itemLivingAni.setVisibility(View.GONE)
                holder.binding.itemLivingText.setText(context.resources.getString(R.string.rank_item_rooming))
                // When the room id equals the row's own uid the room icon is used, otherwise the
                // follow icon; for example in_room "500" and uid 500 gives the room icon.
                holder.binding.itemLivingImage.setImageResource(if ((in_room.toLong() == bean.uid)) R.drawable.fangjian else R.drawable.gensui)
            }
        }

        if (bean.prize_list != null && !bean.prize_list.isEmpty()) {
            holder.binding.itemGiftBg.setVisibility(View.VISIBLE)
            var robIndex = 0
            // The tag holds the index of the next prize to show, left by an earlier bind of this
            // holder.
            if (holder.binding.itemGiftSwitcher.getTag() is Int) {
                robIndex = holder.binding.itemGiftSwitcher.getTag() as Int
                if (robIndex >= bean.prize_list.size) robIndex = 0
            }
            holder.binding.itemGiftSwitcher.setVisibility(View.VISIBLE)
            // The first prize is loaded into whichever of the two switcher children is showing,
            // since a recycled holder may be on either.
            if (holder.binding.itemGiftSwitcher.getDisplayedChild() == 0) {
                OtherUtils.glideLoadImage(
                    bean.prize_list[0].pic,
                    context,
                    object : CustomTarget<Bitmap?>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                            holder.binding.itemGift.setImageDrawable(
                                BitmapDrawable(
                                    resource
                                )
                            )
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            } else {
                OtherUtils.glideLoadImage(
                    bean.prize_list[0].pic,
                    context,
                    object : CustomTarget<Bitmap?>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                            holder.binding.itemGift1.setImageDrawable(
                                BitmapDrawable(
                                    resource
                                )
                            )
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }
            // Index 0 is now showing, so the next rotation tick starts from prize 1.
            holder.binding.itemGiftSwitcher.setTag(1)
            // hasMessages keeps one pending tick per position, so rebinding the same row doesn't
            // start a second timer; a single prize needs no rotation, so any pending tick is
            // removed.
            if (bean.prize_list.size != 1) {
                if (!(handler != null && handler!!.hasMessages(position + MESSAGE_WHAT_START_SCROLL))) {
                    val next = Message.obtain()
                    // The what code is position-specific (row 4 gets 1005), and arg1 carries the
                    // position back to handleMessage.
                    next.what = position + MESSAGE_WHAT_START_SCROLL
                    next.arg1 = position
                    if (handler != null) handler!!.sendMessageDelayed(next, 1000L)
                }
            } else if (handler != null && handler!!.hasMessages(position + MESSAGE_WHAT_START_SCROLL)) {
                if (handler != null) handler!!.removeMessages(position + MESSAGE_WHAT_START_SCROLL)
            }
            holder.binding.itemGiftSwitcher.setOnClickListener { v: View? ->
                mFragment.showGiftView(
                    bean.prize_list
                )
            }
        } else {
            // A row without prizes cancels any tick left for this position and hides the gift
            // area.
            if (handler != null && handler!!.hasMessages(position + MESSAGE_WHAT_START_SCROLL)) {
                if (handler != null) handler!!.removeMessages(position + MESSAGE_WHAT_START_SCROLL)
            }
            holder.binding.itemGiftSwitcher.setVisibility(View.GONE)
            holder.binding.itemGiftBg.setVisibility(View.GONE)
        }

        holder.itemView.setOnClickListener { v: View? ->
            val intent = Intent(
                context, HomepageActivity::class.java
            )
            intent.putExtra("uid", bean.uid)
            context.startActivity(intent)
        }

        // The avatar opens the voice room when the user is in one, with no room arguments for the
        // current user's own row; otherwise it falls back to the profile page like the row click.
        holder.binding.itemAvatar.setOnClickListener { v: View? ->
            if (!TextUtils.isEmpty(in_room) && in_room.toInt() != 0) {
                if (PreferenceManager.getInstance().userId == bean.uid) {
                    RoomController.getInstance().startVoiceRoom(context)
                } else {
                    RoomController.getInstance()
                        .startVoiceRoom(context, in_room, "rank_list", bean.uid)
                }
            } else {
                val intent = Intent(
                    context, HomepageActivity::class.java
                )
                intent.putExtra("uid", bean.uid)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Empty payloads fall back to the full bind; among non-empty payloads only the first is read,
     * and only the string "pic" acts, doing the gift rotation without touching the other views.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val payload = payloads[0]
            if (payload is String) {
                val bean = mNeedShowData[position]
                if (TextUtils.equals(payload, "pic")) {
                    // Worked cycle for three prizes: the tag goes 1, 2, 3, and at 3 the index
                    // wraps to 0, so prizes load in the order 1, 2, 0, 1 on successive ticks.
                    var robIndex = holder.binding.itemGiftSwitcher.getTag() as Int
                    if (robIndex >= bean.prize_list.size) robIndex = 0
                    // The switcher is flipped first, and the picture is then loaded into the child
                    // that just became visible: itemGift when child 0 shows, itemGift1 otherwise.
                    holder.binding.itemGiftSwitcher.showNext()
                    if (holder.binding.itemGiftSwitcher.getDisplayedChild() == 0) {
                        if (robIndex < bean.prize_list.size) {
                            OtherUtils.glideLoadImage(
                                bean.prize_list[robIndex].pic, context,
                                object : CustomTarget<Bitmap?>() {
                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                                        holder.binding.itemGift.setImageDrawable(
                                            BitmapDrawable(resource)
                                        )
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {
                                    }
                                })
                        }
                    } else {
                        if (robIndex < bean.prize_list.size) {
                            OtherUtils.glideLoadImage(
                                bean.prize_list[robIndex].pic,
                                context,
                                object : CustomTarget<Bitmap?>() {
                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                                        holder.binding.itemGift1.setImageDrawable(
                                            BitmapDrawable(resource)
                                        )
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {
                                    }
                                })
                        }
                    }
                    // The advanced index is stored on the view, not the bean, so it stays with the
                    // holder.
                    robIndex += 1
                    holder.binding.itemGiftSwitcher.setTag(robIndex)
                    // Reposts the tick for this position one second later, which keeps the
                    // rotation running as long as the row is bound.
                    if (!(handler != null && handler!!.hasMessages(position + MESSAGE_WHAT_START_SCROLL))) {
                        val next = Message.obtain()
                        next.what = position + MESSAGE_WHAT_START_SCROLL
                        next.arg1 = position
                        if (handler != null) handler!!.sendMessageDelayed(next, 1000L)
                    }
                }
            }
        }
    }

    /**
     * Counts only the rows already paged in, not everything loaded into mDatas.
     */
    override fun getItemCount(): Int {
        return mNeedShowData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The Handler is built here on the thread that creates views, and its messages are later
        // delivered on that same thread.
        if (handler == null) handler = MyHandler(this)
        val itemBinding =
            ItemRankActionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding, context)
    }

    /**
     * Does nothing when no data is loaded; otherwise pending rotation ticks are cancelled before
     * the lists empty and paging restarts at 0.
     */
    fun clear() {
        if (!mDatas.isEmpty()) {
            destroy()
            mDatas.clear()
            mNeedShowData.clear()
            indexRange = 0
            notifyDataSetChanged()
        }
    }

    /**
     * New rows are appended after any already loaded, and paging continues from the current
     * indexRange, so a second batch shows first any rows held back from the first.
     */
    fun addAll(datas: List<RankMatchListData.ListBean>?) {
        if (datas != null) {
            mDatas.addAll(datas)
            // Up to 10 of the rows not yet shown are added at once, and the rest wait for
            // showNext. A batch of 25 shows 10 now.
            val needAdd = Math.min(addItemNumber, mDatas.size - indexRange)
            // Full refresh even though the rows are only appended.
            mNeedShowData.addAll(mDatas.subList(indexRange, indexRange + needAdd))
            indexRange += needAdd
            notifyDataSetChanged()
        }
    }

    /**
     * Worked example for 25 loaded rows with 10 shown: the first call inserts rows 10 to 19, the
     * second inserts rows 20 to 24, and later calls return at once.
     */
    fun showNext() {
        if (indexRange >= mDatas.size) return  //return 说明全部数据显示完成
        val needAdd = Math.min(
            addItemNumber,
            mDatas.subList(indexRange, mDatas.size).size
        ) //剩余item个数小于预设值
        mNeedShowData.addAll(mDatas.subList(indexRange, indexRange + needAdd))
        // The insert starts at indexRange because the visible list held exactly indexRange rows
        // before this call.
        notifyItemRangeInserted(indexRange, needAdd)
        indexRange += needAdd
    }

    /**
     * Sends the follow request for the row's uid; on a response that MySingleton.decodeJson
     * accepts, the row is marked followed, redrawn, a toast is shown and the shared follow status
     * is updated.
     */
    private fun addFav(data: MutableList<RankMatchListData.ListBean>, index: Int) {
        val url = ApiUtils.getApiUserFavCreate(
            "&to_uid=" + data[index].uid
        )
        val jsonObjectRequest = JsonObjectRequest(url, null,
            { response: JSONObject? ->
                try {
                    val isCache = MySingleton.decodeJson(context, response) != null
                    if (isCache) {
                        // Setting is_fav to "1" makes the next bind draw the disabled followed
                        // state.
                        data[index].is_fav = "1"
                        notifyDataSetChanged()
                        ToastUtils.getInstance().showToast(context, "关注成功")
                        LiveDataUtil.updateFavAnchorStatus(true, data[index].uid)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { error: VolleyError? -> PopLoading.getInstance().hide(context) })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    /**
     * visible true draws the enabled follow state; false draws the faded followed state and
     * disables the view, so the click listener left from an earlier bind can't fire.
     */
    private fun displayTextFav(visible: Boolean, tvFav: TextView) {
        tvFav.visibility = View.VISIBLE
        tvFav.isEnabled = visible
        if (visible) {
            tvFav.text = context.resources.getString(R.string.rank_item_fav)
            tvFav.setBackgroundResource(R.drawable.shape_radius_100_stroke_ff623c)
            tvFav.setTextColor(context.resources.getColor(R.color.rank_list_all_visible_color))
        } else {
            tvFav.text = context.resources.getString(R.string.rank_item_faved)
            tvFav.setBackgroundResource(R.drawable.shape_radius_100_stroke_ff623c40)
            tvFav.setTextColor(context.resources.getColor(R.color.rank_list_all_visible_color40))
        }
    }

    /**
     * Holds the adapter weakly, so queued rotation messages don't keep a discarded adapter alive;
     * messages arriving after it is collected are dropped.
     */
    private class MyHandler(adapter: RoomActionAdapter) : Handler() {
        private val mAdapter: WeakReference<RoomActionAdapter?>

        init {
            mAdapter = WeakReference(adapter)
        }

        override fun handleMessage(msg: Message) {
            val adapter = mAdapter.get() ?: return
            val postion = msg.arg1
            // Only messages whose what code matches their own arg1 position are treated as
            // rotation ticks.
            if (msg.what == postion + MESSAGE_WHAT_START_SCROLL) {
                adapter.next(postion)
            }
        }
    }

    /**
     * Sends the "pic" payload so the payload bind runs the rotation step instead of a full rebind.
     */
    private fun next(position: Int) {
        notifyItemChanged(position, "pic")
    }

    /**
     * Removes every pending message and callback, which stops all gift rotation until a later bind
     * schedules it again.
     */
    fun destroy() {
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
        }
    }

    companion object {
        const val MESSAGE_WHAT_DELAYED = 1000
        const val MESSAGE_WHAT_START_SCROLL = 1001
    }
}
