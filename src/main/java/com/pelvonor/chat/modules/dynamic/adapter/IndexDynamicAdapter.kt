/*
 * Renders a feed of Dynamic posts into DynamicListItemBinding rows inside a RecyclerView. Each row
 * shows author badges (gender, club or guard group, noble, live and wealth levels, room status),
 * the post text, either one video player or a photo grid, likes, up to three comments, location
 * and zone. Items live in mDatas, which addAll and clear fill and empty. Taps on like, comment,
 * reply, delete and gift send Volley JsonObjectRequests through MySingleton.requestQueue and read
 * replies with MySingleton.decodeJson. The reply handler then patches the item at the position
 * captured at bind time and calls fragment.notifyDataSetChangedAdapter, so mDatas must not be
 * reordered while such requests are in flight.
 */
package com.pelvonor.chat.modules.dynamic.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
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

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.common.emoji.MoonUtil
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.config.AssetUrl
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.NoDoubleClickListener
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.customview.PopMenuView
import com.pelvonor.chat.customview.dialog.CustomInputTextDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.Comment
import com.pelvonor.chat.model.Dynamic
import com.pelvonor.chat.modules.chatroom.widget.dialog.ConfirmDialog
import com.pelvonor.chat.modules.dynamic.dialog.DynamicDeletePopupWindow
import com.pelvonor.chat.modules.dynamic.dialog.DynamicLikeDialog
import com.pelvonor.chat.modules.dynamic.dialog.DynamicRecommentDialog
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.index.IndexDynamicItemFragment
import com.pelvonor.chat.modules.me.ContactUsActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DynamicListItemBinding

import java.util.Random

import org.json.JSONObject

/**
 * The context is used for resources, starting activities and popups, and is cast to
 * AppCompatActivity in initLike, so it must be an activity of that type. The fragment is told to
 * refresh after callbacks change mDatas, and to reload when a delete empties the list.
 */
class IndexDynamicAdapter(val context: Context, private val fragment: IndexDynamicItemFragment) : RecyclerView.Adapter<IndexDynamicAdapter.ViewHolder>() {

    /**
     * Backing list for the adapter. addAll appends to it, clear empties it and the delete callback
     * removes from it. The like and comment callbacks only change fields of the Dynamic objects
     * already in it.
     */
    private val mDatas = mutableListOf<Dynamic>()

    /**
     * Holds the generated binding and sets the video container height once, when the holder is
     * created. onBindViewHolder may later override that height per item.
     */
    class ViewHolder(itemBinding: DynamicListItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding

        // The usable video edge length in pixels: display width minus 40dp, with the dp converted
        // by ScreenUtil.dip2px. For example, on a 1080px-wide screen where 40dp is 120px, this
        // gives 960. onBindViewHolder also uses it as the reference for capping tall videos.
        var videoSize = ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(40f)

        init {
            itemBinding.jzVideoLayout.layoutParams.height = videoSize
            // FULLSCREEN_ORIENTATION is a static field of Jzvd. Assigning it here therefore
            // changes full-screen orientation for every Jzvd player in the process, not only this
            // row's.
            Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself.
        val itemBinding = DynamicListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The bound item is captured by the listeners created below, so the listeners act on this
        // object even after the holder is rebound.
        var data = mDatas.get(position)
        // A gender of 2 selects icon_grzy_nv. Every other value, including 0, falls through to
        // icon_grzy_nan.
        if (data.created_by_user.gender == 2) {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }

        // An empty club name hides all five club and guard views. Otherwise a positive
        // in_club_ward shows the guard-group badge, and a ward of 0 or less shows the plain club
        // badge.
        if (!TextUtils.isEmpty(data.created_by_user.in_club_name)) {
            if (data.created_by_user.in_club_ward > 0) {
//                守护团显示
                holder.binding.itemClubBg.visibility = View.GONE
                holder.binding.itemClubLevel.visibility = View.GONE
                holder.binding.itemClubName.visibility = View.GONE

                holder.binding.itemProtect.visibility = View.VISIBLE
                holder.binding.itemProtectText.visibility = View.VISIBLE
                // The ward is 1-based against the array. Ward 1 picks protectBg[0], so the ward
                // must not exceed protectBg.size.
                holder.binding.itemProtect.setImageResource(ImageRes.protectBg[data.created_by_user.in_club_ward - 1])
                holder.binding.itemProtectText.text = "${data.created_by_user.in_club_level} ${data.created_by_user.in_club_name}"
            } else {
                //                无守护团显示
                holder.binding.itemProtect.visibility = View.GONE
                holder.binding.itemProtectText.visibility = View.GONE

                holder.binding.itemClubBg.visibility = View.VISIBLE
                holder.binding.itemClubLevel.visibility = View.VISIBLE
                holder.binding.itemClubName.visibility = View.VISIBLE
                // in_club_level is a string parsed with toInt. A non-numeric value throws
                // NumberFormatException during bind.
                holder.binding.itemClubBg.setImageResource(ImageRes.getClubBg(data.created_by_user.in_club_level.toInt()))
                holder.binding.itemClubLevel.text = data.created_by_user.in_club_level
                holder.binding.itemClubLevel.setTextColor(ImageRes.getClubTextColor(data.created_by_user.in_club_level.toInt()))
                holder.binding.itemClubName.text = data.created_by_user.in_club_name
            }
        } else {
            holder.binding.itemClubBg.visibility = View.GONE
            holder.binding.itemClubLevel.visibility = View.GONE
            holder.binding.itemClubName.visibility = View.GONE
            holder.binding.itemProtect.visibility = View.GONE
            holder.binding.itemProtectText.visibility = View.GONE
        }

        if (data.created_by_user.noble_level > 0) {
            // noble_level is 1-based: level 1 uses imageNoble[0]. Any level above the array size
            // would go out of bounds.
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[data.created_by_user.noble_level - 1])
            holder.binding.itemNoble.visibility = View.VISIBLE
        } else {
            holder.binding.itemNoble.visibility = View.GONE
        }

        val live_level = data.created_by_user.live_level
        val wealth_level = data.created_by_user.wealth_level

        // Both level badges always get their background, text and stroke. A level of 0 then hides
        // the badge.
        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
        holder.binding.itemUserLiveLevel.text = live_level.toString()
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))

        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
        holder.binding.itemUserLevel.text = wealth_level.toString()
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))

        holder.binding.itemUserLiveLevel.visibility = if (live_level == 0) View.GONE else View.VISIBLE
        holder.binding.itemUserLevel.visibility = if (wealth_level == 0) View.GONE else View.VISIBLE

        val in_room = data.created_by_user.in_room
        val is_live = data.created_by_user.is_live
        // in_room is a string holding a room id, where empty or "0" means the author is in no
        // room. toInt throws if the string is not numeric.
        if (!TextUtils.isEmpty(in_room) && in_room.toInt() != 0) {
            holder.binding.itemLivingText.visibility = View.VISIBLE
            holder.binding.itemLivingBg.visibility = View.VISIBLE
            // A non-zero is_live shows the animated living label. Otherwise the row shows a static
            // icon: fangjian when the room id equals the author's uid, gensui when it does not.
            if (is_live != null && !TextUtils.isEmpty(is_live) && is_live.toInt() != 0) {
                holder.binding.itemLivingImage.visibility = View.GONE
                holder.binding.itemLivingAni.visibility = View.VISIBLE
                OtherUtils.setLoactionAssetWeb(holder.binding.itemLivingAni, "living_white_ani.webp")
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_living)
            } else {
                holder.binding.itemLivingImage.visibility = View.VISIBLE
                holder.binding.itemLivingAni.visibility = View.GONE
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_rooming)
                holder.binding.itemLivingImage.setImageResource(if (in_room.toLong() == data.created_by_user.uid) R.drawable.fangjian else R.drawable.gensui)
            }
        } else {
            holder.binding.itemLivingText.visibility = View.GONE
            holder.binding.itemLivingBg.visibility = View.GONE
            holder.binding.itemLivingImage.visibility = View.GONE
            holder.binding.itemLivingAni.visibility = View.GONE
        }
        // The like icon only appears on posts by other users, since initLike opens a gift flow
        // aimed at the author.
        if (data.created_by_user.uid != PreferenceManager.getInstance().userId) {
            holder.binding.itemLike.visibility = View.VISIBLE
            ImageUtils.setWebpUrl(AssetUrl.nearLike(), holder.binding.itemLike)
        } else {
            holder.binding.itemLike.visibility = View.GONE
        }

        OtherUtils.glideLoadCircleImage(data.created_by_user.avatar, holder.binding.itemAvatar, context)
        ImageUtils.setAvatarFrame(data.created_by_user.avatar_frame, data.created_by_user.avatar_frame_pro, holder.binding.itemAvatarFrame, holder.binding.itemAvatarBg)
        holder.binding.itemNickname.setText(data.created_by_user.nickname)
        holder.binding.itemTime.setText(data.created_at_text)
        holder.binding.homepageDynamicContent.setText(data.content)
        // Empty content hides the text view entirely instead of leaving an empty line.
        holder.binding.homepageDynamicContent.visibility = if (TextUtils.isEmpty(data.content)) View.GONE else View.VISIBLE
        holder.binding.jzVideoLayout.visibility = if (data.video_list.size > 0) View.VISIBLE else View.GONE

        // Tapping the header opens the author's homepage, except on the current user's own posts,
        // where nothing happens.
        holder.binding.itemTopLayout.setOnClickListener(View.OnClickListener {
            if (PreferenceManager.getInstance().userId != data.created_by_user.uid) {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", data.created_by_user.uid)
                context.startActivity(intent)
            }
        })

        // If the author is in a room, tapping the avatar enters it instead of opening the
        // homepage. On own posts the room is started without a room id; on others' posts the room
        // id, a "dynamic_list" source tag and the author uid are passed.
        holder.binding.itemAvatar.setOnClickListener(View.OnClickListener {
            if (!TextUtils.isEmpty(in_room) && in_room.toInt() != 0) {
                if (PreferenceManager.getInstance().userId == data.created_by_user.uid) {
                    RoomController.getInstance().startVoiceRoom(context)
                } else {
                    RoomController.getInstance().startVoiceRoom(context, in_room, "dynamic_list", data.created_by_user.uid)
                }
            } else {
                val intent = Intent(context, HomepageActivity::class.java)
                // This branch passes data.uid, while the header listener passes
                // created_by_user.uid.
                intent.putExtra("uid", data.uid)
                context.startActivity(intent)
            }
        })
        holder.binding.itemLike.setOnClickListener(View.OnClickListener { initLike(data) })

        // Only the first video of the list is played. Only the item at position 0 starts
        // automatically when bound.
        if (data.video_list.size > 0) {
            val user_video = data.video_list[0]
            val url = user_video.url
            OtherUtils.glideLoadImage(user_video.cover, holder.binding.jzVideo.posterImageView, context)
            holder.binding.jzVideo.setUp(OtherUtils.getFullVideoUri(url), data.created_by_user.nickname)
            if (position == 0) {
                holder.binding.jzVideo.startVideo()
            }
            // Height rule: a data.height of 0 uses videoSize, a value above videoSize is capped at
            // 1.4 times videoSize, and anything else is used as is. With videoSize 960, height
            // 2000 becomes 1344 and height 500 stays 500. The params object is changed in place,
            // not reassigned.
            var params: LinearLayout.LayoutParams = holder.binding.jzVideoLayout.layoutParams as LinearLayout.LayoutParams
            if (data.height != 0) {
                if (data.height > holder.videoSize) {
                    params.height = (holder.videoSize * 1.4).toInt()
                } else {
                    params.height = data.height
                }
            } else {
                params.height = holder.videoSize
            }
            // The photo grid and the video are exclusive. A post with a video never shows its
            // photos.
            holder.binding.homepageDynamicPhotoPointDisplay.visibility = View.GONE
        } else {
            holder.binding.homepageDynamicPhotoPointDisplay.visibility = View.VISIBLE
            // Column count: 1 photo gives 1 column, 2 or 4 photos give 2 columns, and any other
            // count gives 3 (including 0, 3 and 5 or more). A new layout manager and adapter are
            // created on every bind.
            if (data.photo_list.size == 1) {
                val gridLayoutManager = GridLayoutManager(context, 1)
                gridLayoutManager.setOrientation(RecyclerView.VERTICAL)
                holder.binding.homepageDynamicPhotoPointDisplay.setLayoutManager(gridLayoutManager)
                holder.binding.homepageDynamicPhotoPointDisplay.adapter = DynamicHomepagePhotoRecyclerViewAdapter(context, data.photo_list)
            } else if (data.photo_list.size == 2 || data.photo_list.size == 4) {
                val gridLayoutManager = GridLayoutManager(context, 2)
                gridLayoutManager.setOrientation(RecyclerView.VERTICAL)
                holder.binding.homepageDynamicPhotoPointDisplay.setLayoutManager(gridLayoutManager)
                holder.binding.homepageDynamicPhotoPointDisplay.adapter = DynamicHomepagePhotoRecyclerViewAdapter(context, data.photo_list)
            } else {
                val gridLayoutManager = GridLayoutManager(context, 3)
                gridLayoutManager.setOrientation(RecyclerView.VERTICAL)
                holder.binding.homepageDynamicPhotoPointDisplay.setLayoutManager(gridLayoutManager)
                holder.binding.homepageDynamicPhotoPointDisplay.adapter = DynamicHomepagePhotoRecyclerViewAdapter(context, data.photo_list)
            }
        }

        holder.binding.homepageDynamicLike.visibility = if (data.likes.size > 0) View.VISIBLE else View.GONE
        // Joins liker names into one string. The first nine each get a trailing comma; the tenth
        // is appended without one and ends the loop. With three likers the result is "a,b,c," with
        // a trailing comma. With twelve likers it holds nine comma-ended names followed by the
        // tenth name.
        val stringBuffer: StringBuffer = StringBuffer()
        for (j in 0 until data.likes.size) {
            if (j < 9) {
                stringBuffer.append(data.likes[j].nickname + ",")
            } else {
                if (j == 9) {
                    stringBuffer.append(data.likes[j].nickname)
                    break
                }
            }
        }
        if (data.likes.size > 0) {
            // The joined names and the server's like_count fill the format string. The count can
            // be larger than the number of names shown.
            holder.binding.homepageDynamicLike.text = String.format(context.resources.getString(R.string.homepage_dynamic_like), stringBuffer, data.like_count)
        }
        holder.binding.homepageDynamicTextNoFav.visibility = if (data.likes.size > 0) View.GONE else View.VISIBLE
        // The three avatar slots are hidden first so a recycled row keeps no old avatars. The loop
        // then reveals only indexes 0 to 2, and later likes are ignored.
        holder.binding.homepageDynamicFavAvatar1.visibility = View.GONE
        holder.binding.homepageDynamicFavAvatar2.visibility = View.GONE
        holder.binding.homepageDynamicFavAvatar3.visibility = View.GONE
        if (data.likes.size > 0) {
            for (j in 0 until data.likes.size) {
                if (j == 0) {
                    holder.binding.homepageDynamicFavAvatar1.visibility = View.VISIBLE
                    holder.binding.homepageDynamicFavAvatar1.setImageURI(OtherUtils.getFileDomainUrl(data.likes[j].avatar))
                    // The listener reads data.likes[0] only when tapped. It therefore follows the
                    // list that setLike may have replaced since this bind.
                    holder.binding.homepageDynamicFavAvatar1.setOnClickListener(View.OnClickListener {
                        val intent = Intent(context, HomepageActivity::class.java);
                        intent.putExtra("uid", data.likes[0].uid)
                        context.startActivity(intent)
                    })
                } else if (j == 1) {
                    holder.binding.homepageDynamicFavAvatar2.visibility = View.VISIBLE
                    holder.binding.homepageDynamicFavAvatar2.setImageURI(OtherUtils.getFileDomainUrl(data.likes[j].avatar))
                    holder.binding.homepageDynamicFavAvatar2.setOnClickListener(View.OnClickListener {
                        val intent = Intent(context, HomepageActivity::class.java);
                        intent.putExtra("uid", data.likes[1].uid)
                        context.startActivity(intent)
                    })
                } else if (j == 2) {
                    holder.binding.homepageDynamicFavAvatar3.visibility = View.VISIBLE
                    holder.binding.homepageDynamicFavAvatar3.setImageURI(OtherUtils.getFileDomainUrl(data.likes[j].avatar))
                    holder.binding.homepageDynamicFavAvatar3.setOnClickListener(View.OnClickListener {
                        val intent = Intent(context, HomepageActivity::class.java);
                        intent.putExtra("uid", data.likes[2].uid)
                        context.startActivity(intent)
                    })
                }
            }
        }

        holder.binding.homepageDynamicLike.setOnClickListener(View.OnClickListener { DynamicLikeDialog(context, data.id).show() })

        // Section and slot visibility follow comment_count, while the texts come from
        // comment_list. The two are expected to agree: a visible slot with no matching comment
        // keeps whatever text it had before.
        holder.binding.homepageDynamicCommentLayout.visibility = if (data.comment_count > 0) View.VISIBLE else View.GONE
        holder.binding.homepageDynamicCommentContent1.visibility = if (data.comment_count > 0) View.VISIBLE else View.GONE
        holder.binding.homepageDynamicCommentContent2.visibility = if (data.comment_count > 1) View.VISIBLE else View.GONE
        holder.binding.homepageDynamicCommentContent3.visibility = if (data.comment_count > 2) View.VISIBLE else View.GONE
        // "More" only appears when there are more comments than the three inline slots.
        holder.binding.homepageDynamicRecommentMore.visibility = if (data.comment_count > 3) View.VISIBLE else View.GONE
        if (data.comment_count > 0) {
            var i = 0
            // i counts from 1, so the first three entries of comment_list fill slots 1 to 3 in
            // list order. The fourth pass breaks out of the loop.
            for (comment in data.comment_list) {
                i++
                if (i > 3) break
                when (i) {
                    1 -> setCommentContent(position, holder.binding.homepageDynamicCommentContent1, data, comment)
                    2 -> setCommentContent(position, holder.binding.homepageDynamicCommentContent2, data, comment)
                    3 -> setCommentContent(position, holder.binding.homepageDynamicCommentContent3, data, comment)
                }
            }
        }
        holder.binding.homepageDynamicRecommentCount.visibility = View.GONE
        if (data.comment_count > 0) {
            holder.binding.homepageDynamicRecommentCount.visibility = View.VISIBLE
            holder.binding.homepageDynamicRecommentCount.text = String.format(context.resources.getString(R.string.homepage_dynamic_recomment_title), data.comment_count)
        }
        if (!TextUtils.isEmpty(data.pos)) {
            holder.binding.itemLocatePot.visibility = View.VISIBLE
            holder.binding.itemLocateText.text = data.pos
        } else {
            holder.binding.itemLocatePot.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(data.zone_name)) {
            holder.binding.itemZone.visibility = View.VISIBLE
            // The zone background is picked at random on every bind, so the same item can change
            // colour when it scrolls back into view.
            holder.binding.itemZone.setBackgroundResource(ImageRes.indexZoneColor[Random().nextInt(ImageRes.indexZoneColor.size)])
            holder.binding.itemZone.text = data.zone_name
        } else {
            holder.binding.itemZone.visibility = View.GONE
        }
        // A positive like_at marks that the current user has liked this post.
        holder.binding.homepageDynamicFav.setImageResource(if (data.like_at > 0) R.drawable.dynamic_fabulous_hover else R.drawable.dynamic_fabulous_normal_old)
        holder.binding.homepageDynamicFav.setOnClickListener(object : NoDoubleClickListener(1000) {
            override fun onNoDoubleClick(v: View) {
                // The heart icon and the no-likes placeholder text both send the same like request
                // for this post.
                setLike(data.id.toString(), position)
            }
        })
        holder.binding.homepageDynamicTextNoFav.setOnClickListener(object : NoDoubleClickListener(1000) {
            override fun onNoDoubleClick(v: View) {
                setLike(data.id.toString(), position)
            }
        })
        // Replying to the post itself passes a null target, so sendComment adds no to_uid.
        holder.binding.homepageDynamicMsg.setOnClickListener(View.OnClickListener { showInputDialog(position, data.id.toString(), context.resources.getString(R.string.dynamic_reply), null) })
        holder.binding.homepageDynamicRecommentMore.setOnClickListener(View.OnClickListener { DynamicRecommentDialog(context, data.created_by_user.nickname, data.created_by_user.uid, data.id).show() })

        // The post's author gets a delete entry in the menu; every other user gets a report entry
        // instead.
        holder.binding.itemMore.setOnClickListener {
            val result = PopMenuView.getInstance()
            val myId = PreferenceManager.getInstance().userId
            val channel = getItem(position)
            if (myId == channel.created_by_user.uid) {
                result.addMenu("删除") {
                    PopLoading.getInstance().setText("正在删除").show(context)
                    // The delete request carries the id of the item read again at the bound
                    // position when the menu entry is tapped.
                    val api_urlStr = ApiUtils.getApiDynamicDelete("&id=${getItem(position).id}")
                    val jsonObjectRequest = JsonObjectRequest(api_urlStr, null, Response.Listener { json_object ->
                        try {
                            PopLoading.getInstance().hide(context)
                            // decodeJson returns null when the reply is not a success. In that
                            // case the popup is already hidden and nothing else changes.
                            val realJson = MySingleton.decodeJson(context, json_object)
                            if (realJson != null) {
                                // Removes by the position captured at bind time. If the list
                                // became empty, the fragment is asked to load data again.
                                mDatas.removeAt(position)
                                fragment.notifyDataSetChangedAdapter()
                                if (mDatas.isEmpty()) {
                                    fragment.initData()
                                }
                                ToastUtils.getInstance().showToast(context, context.resources.getString(R.string.delete_success))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, Response.ErrorListener {
                        // On a network error the loading popup is hidden and the list is left
                        // unchanged.
                        PopLoading.getInstance().hide(context)
                    })
                    jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
                    // requestQueue is nullable. When it is null the request is never sent and the
                    // "正在删除" popup is not hidden by either listener.
                    MySingleton.requestQueue?.add(jsonObjectRequest)
                }
            } else {
                result.addMenu("举报") {
                    ContactUsActivity.startIntent(context, "dynamic", data.uid, true)
                }
            }
            result.show(context)
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * Appends only items not already present, as judged by Dynamic's equals. Because contains
     * checks the growing list, duplicates inside the incoming list are skipped too. Example: 10
     * items held and 5 incoming, of which 2 are already held, gives an insert notification at
     * index 10 for 3 items.
     */
    fun addAll(list: List<Dynamic>) {
        val lastIndex = mDatas.size
        list.forEach {
            if (!mDatas.contains(it)) {
                mDatas.add(it)
            }
        }
        // No notification is sent when every incoming item was a duplicate.
        if (lastIndex != mDatas.size) {
            notifyItemRangeInserted(lastIndex, Math.abs(mDatas.size - lastIndex))
        }
    }

    /**
     * Clears all items and uses a full-refresh notification instead of a range removal.
     */
    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside mDatas.
     */
    fun getItem(position: Int): Dynamic {
        return mDatas[position]
    }

    /**
     * Fetches the author's msg_gift_text through the user-info API and shows it in a
     * ConfirmDialog. Confirming opens the gift activity for the post's author.
     */
    private fun initLike(data: Dynamic) {
        val api_urlStr = ApiUtils.getApiUserInfo("msg_gift_text&to_uid=" + data.created_by_user.uid)
        val stringRequest = JsonObjectRequest(api_urlStr, null, Response.Listener { response ->
            try {
                val json = MySingleton.decodeJson(context, response)
                if (json != null) {
                    val text = json.getString("msg_gift_text")
                    val confirmDialog = ConfirmDialog()
                    val bundle = Bundle()
                    bundle.putString("uid", data.created_by_user.uid.toString() + "")
                    bundle.putString("title", "你喜欢ta吗?")
                    bundle.putString("tips", text)
                    confirmDialog.arguments = bundle
                    // If context is not an AppCompatActivity, the cast throws. The catch of
                    // Throwable below swallows that, so no dialog appears and nothing is reported.
                    confirmDialog.show((context as AppCompatActivity).supportFragmentManager, "ConfirmDialog")
                    // The listener is set after show(). This still works because it is only read
                    // when the user taps confirm.
                    confirmDialog.setOnClickConfirmListener(object : ConfirmDialog.OnClickConfirmListener {
                        override fun onclick() {
                            ChatViewHelper.startGiftActivity(context, data.created_by_user.uid, data.created_by_user.nickname, data.created_by_user.avatar)
                        }
                    })
                }
            } catch (e: Throwable) {
            }
        }, Response.ErrorListener {

        })
        stringRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(stringRequest)
    }

    /**
     * Sends the like request and copies like_at, likes and like_count from the returned Dynamic
     * into the item at the captured position. The fragment then refreshes so the heart icon, names
     * and avatars rebind.
     */
    private fun setLike(dynamic_id: String, position: Int) {
        PopLoading.getInstance().setText("请稍候").show(context)
        val api_urlStr = ApiUtils.getApiDynamicLike("&id=$dynamic_id")
        val stringRequest = JsonObjectRequest(api_urlStr, null, Response.Listener { response ->
            try {
                // The popup is hidden before decoding, so it closes even when the reply fails to
                // parse.
                PopLoading.getInstance().hide(context)
                val json = MySingleton.decodeJson(context, response)
                if (json != null) {
                    val dynamic = JSON.parseObject(json.toString(), Dynamic::class.java)
                    var data = getItem(position)
                    data.like_at = dynamic.like_at
                    data.likes = dynamic.likes
                    data.like_count = dynamic.like_count
                    fragment.notifyDataSetChangedAdapter()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener {
            PopLoading.getInstance().hide(context)
        })
        stringRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(stringRequest)
    }

    /**
     * Builds the comment line as "author 回复 target  content" when the comment has a target, else
     * "author  content". The author name and, if present, the target name become bold, tinted and
     * clickable. Tapping the row starts a reply to the comment's author; a long press lets the
     * post author or the comment author delete it.
     */
    private fun setCommentContent(position: Int, textView: TextView, data: Dynamic, comment: Comment) {
        var spannableString: SpannableString
        spannableString = if (comment.to_user != null) {
            // The span offsets below are computed on this raw text. They line up only if
            // makeSpannableStringTags keeps the names and the " 回复 " separator at the same
            // positions.
            MoonUtil.makeSpannableStringTags(context, comment.created_by_user.nickname + " 回复 " + comment.to_user.nickname + "  " + comment.content, 0.4f, 0, true)
        } else {
            MoonUtil.makeSpannableStringTags(context, comment.created_by_user.nickname + "  " + comment.content, 0.4f, 0, true)
        }

        if (comment.to_user != null) {
            spannableString.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.black70)), 0, comment.created_by_user.nickname.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, comment.created_by_user.nickname.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The target span runs from the length of author plus " 回复 " to the end of the target
            // name. With author "Ann" and target "Bo", the prefix "Ann 回复 " is 7 chars, so the
            // span covers 7 to 9.
            spannableString.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.black70)), (comment.created_by_user.nickname + " 回复 ").length, (comment.created_by_user.nickname + " 回复 " + comment.to_user.nickname).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), (comment.created_by_user.nickname + " 回复 ").length, (comment.created_by_user.nickname + " 回复 " + comment.to_user.nickname).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(object : ClickableSpan() {
                // Keeps the clickable name in the same colour as the foreground span and drops the
                // underline ClickableSpan draws by default.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = context.resources.getColor(R.color.black70)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    // Tapping your own name does nothing instead of opening your homepage.
                    if (PreferenceManager.getInstance().userId == comment.created_by_user.uid) {
                        return
                    }
                    val intent = Intent(context, HomepageActivity::class.java)
                    intent.putExtra("uid", comment.created_by_user.uid)
                    context.startActivity(intent)
                }
            }, 0, comment.created_by_user.nickname.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (PreferenceManager.getInstance().userId == comment.to_user.uid) {
                        return
                    }
                    val intent = Intent(context, HomepageActivity::class.java)
                    intent.putExtra("uid", comment.to_user.uid)
                    context.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = context.resources.getColor(R.color.black70)
                    ds.isUnderlineText = false
                }
            }, (comment.created_by_user.nickname + " 回复 ").length, (comment.created_by_user.nickname + " 回复 " + comment.to_user.nickname).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spannableString.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.black70)), 0, comment.created_by_user.nickname.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, comment.created_by_user.nickname.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = context.resources.getColor(R.color.black70)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    if (PreferenceManager.getInstance().userId == comment.created_by_user.uid) {
                        return
                    }
                    val intent = Intent(context, HomepageActivity::class.java)
                    intent.putExtra("uid", comment.created_by_user.uid)
                    context.startActivity(intent)
                }
            }, 0, comment.created_by_user.nickname.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The text, the tap listener and the long-press listener are all replaced on each bind,
        // because the same TextView slot is reused across items.
        textView.text = spannableString
        textView.setOnClickListener {
            showInputDialog(position, data.id.toString(), String.format(context.resources.getString(R.string.dynamic_reply_by), comment.created_by_user.nickname), comment.created_by_user.uid.toString())
        }
        textView.setOnLongClickListener(View.OnLongClickListener {
            // Only the post's author or the comment's author may delete. Returning false for
            // anyone else leaves the long press unconsumed.
            if (data.created_by_user.uid != PreferenceManager.getInstance().userId && comment.created_by_user.uid != PreferenceManager.getInstance().userId) {
                return@OnLongClickListener false
            }
            DynamicDeletePopupWindow().showPopUp(context, data.id, comment.id, textView) {
                // Runs after the delete popup reports success. It removes the comment by object
                // from the item at the captured position and lowers comment_count by one, then
                // refreshes the list.
                if (mDatas[position].comment_list == null || mDatas[position].comment_list.size == 0) {
                    return@showPopUp
                }
                mDatas[position].comment_list.remove(comment)
                mDatas[position].comment_count = mDatas[position].comment_count - 1
                fragment.notifyDataSetChangedAdapter()
            }
            true
        })
    }

    private fun showInputDialog(position: Int, dynamic_id: String, hint: String, dynamic_reply_id: String?) {
        var customInputTextDialog = CustomInputTextDialog(context)
        customInputTextDialog.setHint(hint)
        // Empty input is dropped without a request. The reply target passed in decides whether the
        // comment goes to the post or to a user.
        customInputTextDialog.setOnSendListener { view, content ->
            if (content.toString().length > 0) {
                sendComment(position, dynamic_id, content.toString(), dynamic_reply_id)
            }
        }
        customInputTextDialog.show()
    }

    private fun sendComment(position: Int, dynamic_id: String, comment_content: String, dynamic_reply_id: String?) {
        // The content is percent-encoded with Uri.encode so spaces, "&" and non-ASCII text cannot
        // break the query string.
        var params = "&created_in=dynamic&created_in_id=${dynamic_id}&content=${android.net.Uri.encode(comment_content)}"
        // to_uid is added only for replies to a comment's author; a null or empty id sends a
        // top-level comment.
        if (dynamic_reply_id != null && dynamic_reply_id.isNotEmpty()) {
            params += "&to_uid=${dynamic_reply_id}"
        }
        val api_urlStr = ApiUtils.getApiCommentCreate(params)
        val stringRequest = JsonObjectRequest(api_urlStr, null, Response.Listener { response ->
            try {
                val json = MySingleton.decodeJson(context, response)
                if (json != null) {
                    ToastUtils.getInstance().showToast(context, "发送成功")
                    val comment = JSON.parseObject(json.toString(), Comment::class.java)
                    val comment_list = mDatas[position].comment_list
                    // The new comment is inserted at index 0, so it fills the first inline slot,
                    // and comment_count grows by one to match.
                    comment_list.add(0, comment)
                    mDatas[position].comment_count = mDatas[position].comment_count + 1
                    fragment.notifyDataSetChangedAdapter()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener {
            // Any network error only shows a toast. The typed text is not kept for a retry.
            ToastUtils.getInstance().showToast(context, "发送失败，请重试")
        })
        stringRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(stringRequest)
    }
}
