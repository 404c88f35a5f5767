/*
 * Binds a list of user posts (the Dynamic model) into RecyclerView rows, each showing the author's
 * badges, text, a video or a photo grid, likes, the first three comments and a more menu.
 * onBindViewHolder fills every view of a row and attaches listeners that call the private network
 * helpers: setLike, sendComment through showInputDialog, and delete or report through the more
 * menu. Each request's success callback changes the matching entry of mDatas in place and then
 * notifies the adapter, so the redrawn row comes from the changed model. The posts are added with
 * addAll, which skips duplicates, and removed with clear.
 */
package com.pelvonor.chat.modules.homepage.adapter

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.common.emoji.MoonUtil
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.NoDoubleClickListener
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.customview.PopMenuView
import com.pelvonor.chat.customview.dialog.CustomInputTextDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.Comment
import com.pelvonor.chat.model.Dynamic
import com.pelvonor.chat.modules.dynamic.adapter.DynamicHomepagePhotoRecyclerViewAdapter
import com.pelvonor.chat.modules.dynamic.dialog.DynamicDeletePopupWindow
import com.pelvonor.chat.modules.dynamic.dialog.DynamicLikeDialog
import com.pelvonor.chat.modules.dynamic.dialog.DynamicRecommentDialog
import com.pelvonor.chat.modules.homepage.HomePageDynamicDetailActivity
import com.pelvonor.chat.modules.homepage.HomePageDynamicDetailFragment
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.me.ContactUsActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DynamicListItemBinding
import java.net.URLEncoder
import java.util.Random
import kotlin.math.abs

/**
 * The row's position, captured by each click handler, is used as an index into mDatas when that
 * network callback or dialog fires later. Deleting a post from the detail activity is reported
 * back to the fragment through emptyDynamic.
 */
class DynamicDetailAdapter(
    private val context: Context,
    private val mUid: Long,
    private val fragment: HomePageDynamicDetailFragment
) : RecyclerView.Adapter<DynamicDetailAdapter.ViewHolder>() {

    /**
     * Backing list for the rows, indexed by adapter position. Mutated in place by addAll, clear,
     * like, comment and delete callbacks.
     */
    var mDatas: MutableList<Dynamic> = mutableListOf()

    class ViewHolder(itemBinding: DynamicListItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: DynamicListItemBinding = itemBinding
        // The video box is the display width minus 40 dp converted to pixels. For example, a 1080
        // px screen at density 3 gives 1080 - 120 = 960 px.
        var videoSize: Int = (ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(40F))

        init {
            // Starts the video box as a square. onBindViewHolder later overrides this height per
            // post.
            itemBinding.jzVideoLayout.layoutParams.height = videoSize
            // This sets a static Jzvd field, so creating any holder sets the fullscreen
            // orientation for every player in the process.
            Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    fun getItem(position: Int): Dynamic {
        return mDatas[position]
    }

    /**
     * Appends only posts not already present, using Dynamic equality through contains. Rows are
     * notified as one inserted range starting at the old size. For example, with 5 rows and an
     * incoming list of 4 where 1 is a duplicate, the size goes to 8 and rows 5..7 are inserted.
     * Nothing is notified when every incoming post is a duplicate.
     */
    fun addAll(list: List<Dynamic>) {
        val itemCount = this.mDatas.size
        list.forEach { dynamic ->
            if (!mDatas.contains(dynamic)) {
                mDatas.add(dynamic)
            }
        }
        if (itemCount != mDatas.size) {
            notifyItemRangeInserted(itemCount, abs(mDatas.size - itemCount))
        }
    }

    /**
     * Empties the list and redraws everything, since no range insert or remove fits a full reset.
     */
    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mBinding = DynamicListItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(mBinding)
    }

    /**
     * Every view is set on both branches of each condition because holders are recycled, so a
     * value left from a previous post would otherwise show through.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dynamic = mDatas[position]
        if (dynamic.created_by_user.gender == 2) {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }
        // The club area has two exclusive forms. With a ward above 0 the protect badge shows;
        // otherwise the club background, level and name show. With no club name, both are hidden.
        if (!TextUtils.isEmpty(dynamic.created_by_user.in_club_name)) {
            if (dynamic.created_by_user.in_club_ward > 0) {
                holder.binding.itemClubBg.visibility = View.GONE
                holder.binding.itemClubLevel.visibility = View.GONE
                holder.binding.itemClubName.visibility = View.GONE
                holder.binding.itemProtect.visibility = View.VISIBLE
                holder.binding.itemProtectText.visibility = View.VISIBLE
                // The ward is 1-based here: ward 1 picks protectBg[0]. in_club_level is converted
                // with toInt, so it must hold digits.
                holder.binding.itemProtect.setImageResource(ImageRes.protectBg[dynamic.created_by_user.in_club_ward - 1])
                holder.binding.itemProtectText.text = dynamic.created_by_user.in_club_level.toString() + " " + dynamic.created_by_user.in_club_name
            } else {
                holder.binding.itemProtect.visibility = View.GONE
                holder.binding.itemProtectText.visibility = View.GONE
                holder.binding.itemClubBg.visibility = View.VISIBLE
                holder.binding.itemClubLevel.visibility = View.VISIBLE
                holder.binding.itemClubName.visibility = View.VISIBLE
                holder.binding.itemClubBg.setImageResource(ImageRes.getClubBg(dynamic.created_by_user.in_club_level.toInt()))
                holder.binding.itemClubLevel.text = dynamic.created_by_user.in_club_level
                holder.binding.itemClubLevel.setTextColor(ImageRes.getClubTextColor(dynamic.created_by_user.in_club_level.toInt()))
                holder.binding.itemClubName.text = dynamic.created_by_user.in_club_name
            }
        } else {
            holder.binding.itemClubBg.visibility = View.GONE
            holder.binding.itemClubLevel.visibility = View.GONE
            holder.binding.itemClubName.visibility = View.GONE
            holder.binding.itemProtect.visibility = View.GONE
            holder.binding.itemProtectText.visibility = View.GONE
        }

        // 贵族
        if(dynamic.created_by_user.noble_level > 0){
            // noble_level is 1-based as well: level 1 uses imageNoble[0].
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[dynamic.created_by_user.noble_level - 1])
            holder.binding.itemNoble.visibility = View.VISIBLE
        }else{
            holder.binding.itemNoble.visibility = View.GONE
        }

        // 直播和财富等级
        val liveLevel = dynamic.created_by_user.live_level
        val wealthLevel = dynamic.created_by_user.wealth_level
        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(liveLevel))
        holder.binding.itemUserLiveLevel.text = liveLevel.toString()
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(liveLevel))
        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealthLevel))
        holder.binding.itemUserLevel.text = wealthLevel.toString()
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealthLevel))
        // A level of 0 hides its badge, but the background, text and stroke are still set above
        // before the visibility check.
        if (liveLevel == 0) {
            holder.binding.itemUserLiveLevel.visibility = View.GONE
        } else {
            holder.binding.itemUserLiveLevel.visibility = View.VISIBLE
        }
        if (wealthLevel == 0) {
            holder.binding.itemUserLevel.visibility = View.GONE
        } else {
            holder.binding.itemUserLevel.visibility = View.VISIBLE
        }
        val inRoom = dynamic.created_by_user.in_room
        val isRoomLive = dynamic.created_by_user.is_live
        // in_room holds a room id as a string. An empty string or "0" means the author is not in a
        // room, and all three living views are hidden.
        if (TextUtils.isEmpty(inRoom)) {
            holder.binding.itemLivingText.visibility = View.GONE
            holder.binding.itemLivingBg.visibility = View.GONE
            holder.binding.itemLivingImage.visibility = View.GONE
        } else {
            if (inRoom.toInt() == 0) {
                holder.binding.itemLivingText.visibility = View.GONE
                holder.binding.itemLivingBg.visibility = View.GONE
                holder.binding.itemLivingImage.visibility = View.GONE
            } else {
                holder.binding.itemLivingText.visibility = View.VISIBLE
                holder.binding.itemLivingBg.visibility = View.VISIBLE
                holder.binding.itemLivingImage.visibility = View.VISIBLE
                // An empty or "0" is_live shows the in-room text. The icon is chosen by whether
                // the room id equals the author's uid. Any other value shows the live text and
                // icon.
                if (TextUtils.isEmpty(isRoomLive) || isRoomLive.toInt() == 0) {
                    holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_rooming)
                    holder.binding.itemLivingImage.setImageResource(if(inRoom.toLong() == dynamic.created_by_user.uid) R.drawable.fangjian else R.drawable.gensui)
                } else {
                    holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_living)
                    holder.binding.itemLivingImage.setImageResource(R.drawable.zhibofuhao)
                }
            }
        }

        OtherUtils.glideLoadCircleImage(dynamic.created_by_user.avatar, holder.binding.itemAvatar, context)

        ImageUtils.setAvatarFrame(dynamic.created_by_user.avatar_frame, dynamic.created_by_user.avatar_frame_pro, holder.binding.itemAvatarFrame, holder.binding.itemAvatarBg)

        holder.binding.itemNickname.text = dynamic.created_by_user.nickname

        holder.binding.itemTime.text = dynamic.created_at_text

        holder.binding.homepageDynamicContent.text = dynamic.content
        holder.binding.homepageDynamicContent.visibility =
            if (TextUtils.isEmpty(dynamic.content)) View.GONE else View.VISIBLE

        holder.binding.jzVideoLayout.visibility = if (dynamic.video_list.isNotEmpty()) View.VISIBLE else View.GONE

        /**
         * 跳转到他人主页
         */
        holder.binding.itemTopLayout.setOnClickListener {
            if (PreferenceManager.getInstance().userId != dynamic.created_by_user.uid) {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", dynamic.created_by_user.uid)
                context.startActivity(intent)
            }
        }

        /**
         * 跳转到房间
         */
        if(!TextUtils.isEmpty(inRoom) && inRoom.toInt() != 0) {
            // The logged-in user's own avatar opens the voice room without a room id. Any other
            // author's avatar opens that author's room id, tagged with the source string
            // "dynamic_list".
            holder.binding.itemAvatar.setOnClickListener {
                if (PreferenceManager.getInstance().userId == dynamic.created_by_user.uid) {
                    RoomController.getInstance().startVoiceRoom(context)
                } else {
                    RoomController.getInstance().startVoiceRoom(context, inRoom, "dynamic_list", dynamic.created_by_user.uid)
                }
            }
        } else {
            // Clears the listener so a recycled holder does not keep an older post's room jump.
            holder.binding.itemAvatar.setOnClickListener(null)
        }

        // Only the first video of video_list is shown. When a video exists, the photo grid is
        // hidden.
        if (dynamic.video_list.isNotEmpty()) {
            val video = dynamic.video_list[0]
            val uri = video.url
            val thumbnail = video.cover

            OtherUtils.glideLoadImage(thumbnail, holder.binding.jzVideo.posterImageView, context)

            holder.binding.jzVideo.setUp(OtherUtils.getFullVideoUri(uri), dynamic.created_by_user.nickname)

            // Auto-plays only the video of the row at adapter position 0.
            if (position == 0) {
                holder.binding.jzVideo.startVideo()
            }

            val layoutParams = holder.binding.jzVideoLayout.layoutParams as LinearLayout.LayoutParams

            // Height rule: 0 means unknown and uses videoSize. A height at most videoSize is used
            // as is. A taller one is capped at videoSize × 1.4. For example, with videoSize 960: 0
            // → 960, 700 → 700, 2000 → 1344.
            if (dynamic.height != 0) {
                if (dynamic.height > holder.videoSize) {
                    layoutParams.height = (holder.videoSize * 1.4).toInt()
                } else {
                    layoutParams.height = dynamic.height
                }
            } else {
                layoutParams.height = holder.videoSize
            }

            holder.binding.homepageDynamicPhotoPointDisplay.visibility = View.GONE
        } else {
            holder.binding.homepageDynamicPhotoPointDisplay.visibility = View.VISIBLE

            // Column count depends on how many photos there are. 1 photo uses 1 column, 2 or 4
            // photos use 2 columns, and any other count, including 0, 3 and 5+, uses 3. A new
            // layout manager and adapter are built on every bind.
            when {
                dynamic.photo_list.size == 1 -> {
                    val gridLayoutManager = GridLayoutManager(context, 1)
                    gridLayoutManager.orientation = GridLayoutManager.VERTICAL
                    holder.binding.homepageDynamicPhotoPointDisplay.layoutManager = gridLayoutManager
                    holder.binding.homepageDynamicPhotoPointDisplay.adapter = DynamicHomepagePhotoRecyclerViewAdapter(context, dynamic.photo_list)
                }
                dynamic.photo_list.size == 2 || dynamic.photo_list.size == 4 -> {
                    val gridLayoutManager = GridLayoutManager(context, 2)
                    gridLayoutManager.orientation = GridLayoutManager.VERTICAL
                    holder.binding.homepageDynamicPhotoPointDisplay.layoutManager = gridLayoutManager
                    holder.binding.homepageDynamicPhotoPointDisplay.adapter = DynamicHomepagePhotoRecyclerViewAdapter(context, dynamic.photo_list)
                }
                else -> {
                    val gridLayoutManager = GridLayoutManager(context, 3)
                    gridLayoutManager.orientation = GridLayoutManager.VERTICAL
                    holder.binding.homepageDynamicPhotoPointDisplay.layoutManager = gridLayoutManager
                    holder.binding.homepageDynamicPhotoPointDisplay.adapter = DynamicHomepagePhotoRecyclerViewAdapter(context, dynamic.photo_list)
                }
            }
        }

        holder.binding.homepageDynamicLike.visibility = if (dynamic.likes.isNotEmpty()) View.VISIBLE else View.GONE
        // 最多拼接前10个点赞昵称
        val likeNameStr = StringBuffer()
        // Builds the name list shown in the likes line. Indices 0..8 get a trailing comma, and
        // index 9 is appended bare before the loop stops. So 12 likes show the first 10 names,
        // with the 10th having no trailing comma.
        for (i in dynamic.likes.indices) {
            if (i < 9) {
                likeNameStr.append(dynamic.likes[i].nickname + ",")
            } else if (i == 9) {
                likeNameStr.append(dynamic.likes[i].nickname)
                break
            }
        }
        if (dynamic.likes.isNotEmpty()) {
            // The format string takes the joined names and the server's like_count, which can be
            // larger than the number of names listed.
            holder.binding.homepageDynamicLike.text = String.format(context.resources.getString(R.string.homepage_dynamic_like), likeNameStr, dynamic.like_count)
        }

        holder.binding.homepageDynamicTextNoFav.visibility = if (dynamic.likes.isNotEmpty()) View.GONE else View.VISIBLE

        // All three avatar slots are hidden first, then slots 0..2 are shown for however many
        // likes exist. Later likes are iterated but not matched by the when.
        holder.binding.homepageDynamicFavAvatar1.visibility = View.GONE
        holder.binding.homepageDynamicFavAvatar2.visibility = View.GONE
        holder.binding.homepageDynamicFavAvatar3.visibility = View.GONE
        if (dynamic.likes.isNotEmpty()) {
            for (i in dynamic.likes.indices) {
                when (i) {
                    0 -> {
                        holder.binding.homepageDynamicFavAvatar1.visibility = View.VISIBLE
                        holder.binding.homepageDynamicFavAvatar1.setImageURI(OtherUtils.getFileDomainUrl(dynamic.likes[i].avatar))
                        holder.binding.homepageDynamicFavAvatar1.setOnClickListener {
                            val intent = Intent(context, HomepageActivity::class.java)
                            intent.putExtra("uid", dynamic.likes[0].uid)
                            context.startActivity(intent)
                        }
                    }
                    1 -> {
                        holder.binding.homepageDynamicFavAvatar2.visibility = View.VISIBLE
                        holder.binding.homepageDynamicFavAvatar2.setImageURI(OtherUtils.getFileDomainUrl(dynamic.likes[i].avatar))
                        holder.binding.homepageDynamicFavAvatar2.setOnClickListener {
                            val intent = Intent(context, HomepageActivity::class.java)
                            intent.putExtra("uid", dynamic.likes[1].uid)
                            context.startActivity(intent)
                        }
                    }
                    2 -> {
                        holder.binding.homepageDynamicFavAvatar3.visibility = View.VISIBLE
                        holder.binding.homepageDynamicFavAvatar3.setImageURI(OtherUtils.getFileDomainUrl(dynamic.likes[i].avatar))
                        holder.binding.homepageDynamicFavAvatar3.setOnClickListener {
                            val intent = Intent(context, HomepageActivity::class.java)
                            intent.putExtra("uid", dynamic.likes[2].uid)
                            context.startActivity(intent)
                        }
                    }
                }
            }
        }

        holder.binding.homepageDynamicLike.setOnClickListener {
            DynamicLikeDialog(context, dynamic.id).show()
        }

        // Comment views are gated on comment_count, not on comment_list.size. Count 1 shows one
        // line, count 3 shows three lines, and counts above 3 also show the "more" entry.
        holder.binding.homepageDynamicCommentLayout.visibility = if (dynamic.comment_count > 0) View.VISIBLE else View.GONE
        holder.binding.homepageDynamicCommentContent1.visibility = if (dynamic.comment_count > 0) View.VISIBLE else View.GONE
        holder.binding.homepageDynamicCommentContent2.visibility = if (dynamic.comment_count > 1) View.VISIBLE else View.GONE
        holder.binding.homepageDynamicCommentContent3.visibility = if (dynamic.comment_count > 2) View.VISIBLE else View.GONE
        holder.binding.homepageDynamicRecommentMore.visibility = if (dynamic.comment_count > 3) View.VISIBLE else View.GONE

        if (dynamic.comment_count > 0) {
            var i = 0
            // Only the first three entries are bound. return@forEach just skips the rest of the
            // current element, so the loop still walks the whole list.
            dynamic.comment_list.forEach { comment ->
                i += 1
                if (i > 3) {
                    return@forEach
                }

                when (i) {
                    1 -> setCommentContent(position, holder.binding.homepageDynamicCommentContent1, dynamic, comment)
                    2 -> setCommentContent(position, holder.binding.homepageDynamicCommentContent2, dynamic, comment)
                    3 -> setCommentContent(position, holder.binding.homepageDynamicCommentContent3, dynamic, comment)
                }
            }
        }

        holder.binding.homepageDynamicRecommentCount.visibility = View.GONE
        if (dynamic.comment_count > 0) {
            holder.binding.homepageDynamicRecommentCount.visibility = View.VISIBLE
            holder.binding.homepageDynamicRecommentCount.text = String.format(context.resources.getString(R.string.homepage_dynamic_recomment_title), dynamic.comment_count)
        }

        if (TextUtils.isEmpty(dynamic.pos)) {
            holder.binding.itemLocatePot.visibility = View.GONE
        } else {
            holder.binding.itemLocatePot.visibility = View.VISIBLE
            holder.binding.itemLocateText.text = dynamic.pos
        }

        if (!TextUtils.isEmpty(dynamic.zone_name)) {
            holder.binding.itemZone.visibility = View.VISIBLE
            // The zone badge background is picked at random from indexZoneColor on every bind, so
            // the same post may change color when rebound.
            holder.binding.itemZone.setBackgroundResource(ImageRes.indexZoneColor[Random().nextInt(ImageRes.indexZoneColor.size)])
            holder.binding.itemZone.text = dynamic.zone_name
        } else {
            holder.binding.itemZone.visibility = View.GONE
        }

        // A positive like_at marks the post as liked by the current user and selects the
        // highlighted icon.
        if (dynamic.like_at > 0) {
            holder.binding.homepageDynamicFav.setImageResource(R.drawable.dynamic_fabulous_hover)
        } else {
            holder.binding.homepageDynamicFav.setImageResource(R.drawable.dynamic_fabulous_normal_old)
        }

        // Both the like icon and the "no likes yet" text send the same like request.
        // NoDoubleClickListener(1000) is given a 1000 value for filtering repeated taps.
        holder.binding.homepageDynamicFav.setOnClickListener(object : NoDoubleClickListener(1000) {
            override fun onNoDoubleClick(v: View) {
                setLike(dynamic.id.toString(), position)
            }

        })

        holder.binding.homepageDynamicTextNoFav.setOnClickListener(object : NoDoubleClickListener(1000) {
            override fun onNoDoubleClick(v: View) {
                setLike(dynamic.id.toString(), position)
            }

        })

        holder.binding.homepageDynamicMsg.setOnClickListener {
            // A top-level reply passes null as toUid, so sendComment adds no to_uid parameter.
            showInputDialog(position, dynamic.id.toString(), context.resources.getString(R.string.dynamic_reply), null)
        }

        holder.binding.homepageDynamicRecommentMore.setOnClickListener {
            DynamicRecommentDialog(context, dynamic.created_by_user.nickname, dynamic.created_by_user.uid, dynamic.id).show()
        }

        holder.binding.itemMore.setOnClickListener {
            val popMenuView = PopMenuView.getInstance()
            // The menu offers delete for the logged-in user's own post and report for anyone
            // else's. Each menu action reads getItem(position) again when it runs.
            if (PreferenceManager.getInstance().userId == getItem(position).created_by_user.uid) {
                popMenuView.addMenu("删除") {

                    PopLoading.getInstance().setText("正在删除").show(context)
                    val url = ApiUtils.getApiDynamicDelete("&id=" + getItem(position).id)
                    val request = JsonObjectRequest(url, null, { response ->
                        try {
                            PopLoading.getInstance().hide(context)
                            if (MySingleton.decodeJson(context, response) != null) {
                                // The row is removed locally only when the context is
                                // HomePageDynamicDetailActivity. The success toast shows either
                                // way. When the last row goes, the fragment is told through
                                // emptyDynamic.
                                if (context is HomePageDynamicDetailActivity) {
                                    mDatas.removeAt(position)
                                    notifyDataSetChanged()
                                    if (mDatas.isEmpty()) {
                                        fragment.emptyDynamic()
                                    }
                                } 
                                val toast = ToastUtils.getInstance()
                                toast.showToast(context, context.resources.getString(R.string.delete_success))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, { error ->
                        PopLoading.getInstance().hide(context)
                    })
                    // Uses the same retry settings as the other requests in this adapter.
                    request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
                    MySingleton.getRequestQueue()?.add(request)
                }
            } else {
                popMenuView.addMenu("举报") {
                    ContactUsActivity.startIntent(context, "dynamic", getItem(position).id.toLong(), true)
                }
            }
            popMenuView.show(context)
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * 点赞
     */
    private fun setLike(id: String, position: Int) {
        // Sends the like request, then copies only like_at, likes and like_count from the returned
        // post into the existing entry. notifyItemChanged redraws just that row, so the icon, name
        // list and avatars reflect the server's state.
        PopLoading.getInstance().setText("请稍候").show(context)
        val url = ApiUtils.getApiDynamicLike("&id=$id")
        val request = JsonObjectRequest(url, null, { response ->
            try {
                PopLoading.getInstance().hide(context)
                val data = MySingleton.decodeJson(context, response)
                if (data != null) {
                    // The decoded data is re-serialised to a string and parsed into Dynamic with
                    // fastjson, so fields missing from the response stay at their default values
                    // on this temporary object.
                    val dynamic = JSON.parseObject(data.toString(), Dynamic::class.java)
                    getItem(position).like_at = dynamic.like_at
                    getItem(position).likes = dynamic.likes
                    getItem(position).like_count = dynamic.like_count
                    notifyItemChanged(position)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { error ->

        })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(request)
    }

    /**
     * 设置评论文本
     */
    private fun setCommentContent(position: Int, textView: TextView, dynamic: Dynamic, comment: Comment) {
        // A comment with to_user renders as "A 回复 B  content". Otherwise it renders as "A
        // content". Spans are laid over the names using offsets computed from the raw strings.
        if (comment.to_user != null) {
            val ssb: SpannableString = MoonUtil.makeSpannableStringTags(
                context,
                (comment.created_by_user.nickname + " 回复 " + comment.to_user.getNickname()) + "  " + comment.content,
                0.4f, 0, true
            )

            // The first name spans [0, len(A)). For example, A = "Tom" spans 0..3.
            ssb.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.black70)),
                0,
                comment.created_by_user.nickname.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            ssb.setSpan(StyleSpan(Typeface.BOLD), 0, comment.created_by_user.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The replied-to name starts after A plus " 回复 ", which is 4 characters. With A =
            // "Tom" and B = "Ann", that is 7..10.
            ssb.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.black70)),
                (comment.created_by_user.nickname + " 回复 ").length,
                (comment.created_by_user.nickname + " 回复 " + comment.to_user.getNickname()).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            ssb.setSpan(
                StyleSpan(Typeface.BOLD),
                (comment.created_by_user.nickname + " 回复 ").length,
                (comment.created_by_user.nickname + " 回复 " + comment.to_user.getNickname()).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Tapping the commenter's name opens their homepage. This is skipped inside
            // HomePageDynamicDetailActivity when the name's uid equals mUid.
            ssb.setSpan(object : ClickableSpan() {

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = context.resources.getColor(R.color.black70) // 设置文字颜色
                    ds.isUnderlineText = false // 设置下划线
                }

                override fun onClick(widget: View) {
                    if (context is HomePageDynamicDetailActivity && mUid == comment.created_by_user.getUid()) {
                        return
                    }
                    val intent = Intent(context, HomepageActivity::class.java)
                    intent.putExtra("uid", comment.created_by_user.uid)
                    context.startActivity(intent)
                }
            }, 0, comment.created_by_user.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Same rule for the replied-to user's name, using to_user's uid.
            ssb.setSpan(object : ClickableSpan() {

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = context.resources.getColor(R.color.black70) // 设置文字颜色
                    ds.isUnderlineText = false // 设置下划线
                }

                override fun onClick(widget: View) {
                    if (context is HomePageDynamicDetailActivity && mUid == comment.to_user.getUid()) {
                        return
                    }
                    val intent = Intent(context, HomepageActivity::class.java)
                    intent.putExtra("uid", comment.to_user.uid)
                    context.startActivity(intent)
                }
            }, (comment.created_by_user.nickname + " 回复 ").length, (comment.created_by_user.nickname + " 回复 " + comment.to_user.getNickname()).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            textView.text = ssb
        } else {
            val ssb: SpannableString = MoonUtil.makeSpannableStringTags(
                context,
                comment.created_by_user.nickname + "  " + comment.content,
                0.4f, 0, true
            )

            ssb.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.black70)),
                0,
                comment.created_by_user.nickname.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            ssb.setSpan(StyleSpan(Typeface.BOLD), 0, comment.created_by_user.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            ssb.setSpan(object : ClickableSpan() {

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = context.resources.getColor(R.color.black70) // 设置文字颜色
                    ds.isUnderlineText = false // 设置下划线
                }

                override fun onClick(widget: View) {
                    if (context is HomePageDynamicDetailActivity && mUid == comment.created_by_user.getUid()) {
                        return
                    }
                    val intent = Intent(context, HomepageActivity::class.java)
                    intent.putExtra("uid", comment.created_by_user.uid)
                    context.startActivity(intent)
                }
            }, 0, comment.created_by_user.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            textView.text = ssb
        }

        // Tapping the comment line opens a reply to the commenter. The hint is built from
        // dynamic_reply_by, and the commenter's uid becomes toUid.
        textView.setOnClickListener {
            showInputDialog(position, dynamic.id.toString(), String.format(context.resources.getString(R.string.dynamic_reply_by),
                comment.created_by_user.nickname), comment.created_by_user.uid.toString())
        }

        // The long-press delete is offered only when the logged-in user wrote either the post or
        // the comment. Otherwise the method returns false, so the event is not consumed.
        textView?.setOnLongClickListener { v ->
            if (dynamic.created_by_user.getUid() != PreferenceManager.getInstance().userId &&
                comment.created_by_user.getUid() != PreferenceManager.getInstance().userId) {
                return@setOnLongClickListener false
            }
            DynamicDeletePopupWindow().showPopUp(context, dynamic.id, comment.id, textView, object : DynamicDeletePopupWindow.onDeleteListener {
                override fun onDeleteScuess() {
                    // On a successful delete, the comment object is removed from the list at this
                    // position and the count is reduced by one. A full redraw follows because the
                    // number of visible comment lines may change.
                    if (mDatas[position].comment_list != null && mDatas[position].comment_list.isNotEmpty()) {
                        mDatas[position].comment_list.remove(comment)
                        mDatas[position].comment_count = mDatas[position].comment_count - 1
                        notifyDataSetChanged()
                    }
                }
            })
            return@setOnLongClickListener true
        }
    }

    /**
     * 显示评论对话框
     */
    private fun showInputDialog(position: Int, id: String, hint: String, toUid: String?) {
        // Text that converts to an empty string is ignored, so no request is sent.
        val dialog = CustomInputTextDialog(context)
        dialog.setHint(hint)
        dialog.setOnSendListener { v, text ->
            if (text.toString().isNotEmpty()) {
                sendComment(position, id, text.toString(), toUid)
            }
        }
        dialog.show()
    }

    /**
     * 发表评论
     */
    private fun sendComment(position: Int, id: String, commentContent: String, toUid: String?) {
        // The comment text is URL-encoded as UTF-8 before being put into the query string. The
        // post id and toUid are appended as they are.
        var param = "&created_in=dynamic&created_in_id=$id&content=${URLEncoder.encode(commentContent, "UTF-8")}"
        // to_uid is added only for a reply to a specific commenter. Both null and an empty string
        // leave it out.
        if (toUid != null && toUid.isNotEmpty()) {
            param += "&to_uid=$toUid"
        }

        val url = ApiUtils.getApiCommentCreate(param)
        val request = JsonObjectRequest(url, null, { response ->
            try {
                val data = MySingleton.decodeJson(context, response)
                if (data != null) {
                    ToastUtils.getInstance().showToast(context, "发送成功")
                    val comment = JSON.parseObject(data.toString(), Comment::class.java)

                    val mQueryList = mDatas[position].comment_list
                    // The new comment goes to index 0, so it shows as the first of the three bound
                    // lines. The count is raised by one to keep the line gating in step.
                    mQueryList.add(0, comment)
                    mDatas[position].comment_count = mDatas[position].comment_count + 1
                    notifyDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { error ->
            ToastUtils.getInstance().showToast(context, "发送失败，请重试")
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(request)
    }


}
