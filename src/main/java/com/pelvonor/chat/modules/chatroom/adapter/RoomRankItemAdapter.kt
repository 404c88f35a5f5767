/*
 * Binds ranking entries into RecyclerView rows and turns taps on them into navigation, room entry,
 * prize claims and follow requests. The owning fragment fills the list through clear and addAll,
 * and the type passed last decides the subtitle for every row. onBindViewHolder reads one bean and
 * shows or hides each part of the row: medal, gender, club or guard badge, noble, level badges,
 * follow or action button, and room status. addFav sends a follow request through the shared
 * Volley queue. On success it marks the bean as followed and redraws the whole list, so the button
 * switches to its followed look.
 */
package com.pelvonor.chat.modules.chatroom.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.RankListBean
import com.pelvonor.chat.modules.chatroom.fragment.RoomRankItemFragment
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.LiveDataUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemRankListItemBinding

/**
 * The context supplies resources and starts activities, and the fragment receives prize claims
 * from the action button.
 */
class RoomRankItemAdapter(
    private val context: Context,
    private val mFragment: RoomRankItemFragment
) : RecyclerView.Adapter<RoomRankItemAdapter.ViewHolder>() {

    /**
     * 用户列表，或者分组的item
     */
    enum class Type {
        /**
         * USER_LIST makes the subtitle show the sign; OTHER, or a null type, shows the text field
         * instead.
         */
        USER_LIST,
        OTHER
    }

    /**
     * Backing list for all rows. Only addAll and clear change its size; addFav changes items in
     * place.
     */
    private val mDatas = mutableListOf<RankListBean.RankBean.ListBean>()
    /**
     * Null until the first addAll. It is one value for the whole list, overwritten by each addAll,
     * so older rows follow the newest type.
     */
    private var type: Type? = null

    class ViewHolder(val binding: ItemRankListItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * viewType is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemRankListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = mDatas.size

    /**
     * When the list is already empty, no change notification is sent.
     */
    fun clear() {
        if (mDatas.isNotEmpty()) {
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Appends rather than replaces, so a full reload must call clear first. Every row is redrawn.
     */
    fun addAll(listBeans: List<RankListBean.RankBean.ListBean>, type: Type?) {
        mDatas.addAll(listBeans)
        this.type = type
        notifyDataSetChanged()
    }


    /**
     * Holders are recycled, so every branch below sets visibility both ways. A view left hidden or
     * shown by a previous row must be reset here.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val bean = mDatas[position]
        holder.binding.itemRank.text = bean.rank

        // Rank is compared as text: "1", "2" and "3" get a medal image and their own color. Any
        // other value, such as "10" or null, hides the image and uses the common color.
        if (TextUtils.equals(bean.rank, "1")) {
            holder.binding.itemRankImage.visibility = View.VISIBLE
            holder.binding.itemRankImage.setImageResource(R.drawable.paihang_diyi)
            holder.binding.itemRank.setTextColor(context.resources.getColor(R.color.rank_first_color))
        } else if (TextUtils.equals(bean.rank, "2")) {
            holder.binding.itemRankImage.visibility = View.VISIBLE
            holder.binding.itemRankImage.setImageResource(R.drawable.paihang_dier)
            holder.binding.itemRank.setTextColor(context.resources.getColor(R.color.rank_second_color))
        } else if (TextUtils.equals(bean.rank, "3")) {
            holder.binding.itemRankImage.visibility = View.VISIBLE
            holder.binding.itemRankImage.setImageResource(R.drawable.paihang_disan)
            holder.binding.itemRank.setTextColor(context.resources.getColor(R.color.rank_third_color))
        } else {
            holder.binding.itemRank.setTextColor(context.resources.getColor(R.color.rank_other_color))
            holder.binding.itemRankImage.visibility = View.GONE
        }


        //性别图标
        if (bean.gender == 2) {
            // Only gender 2 gets this icon; any other value, including 0, gets the other one.
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }

        //显示星海奇遇的入口或者隐藏
        if (TextUtils.isEmpty(bean.match3_web_url)) {
            holder.binding.itemMatch3.visibility = View.GONE
        } else {
            // The click handler reads the room state when tapped, not when bound. If there is no
            // room manager or state, the tap does nothing.
            holder.binding.itemMatch3.visibility = View.VISIBLE
            holder.binding.itemMatch3.setOnClickListener {
                val room = RoomController.getInstance().roomManager?.roomStateInfo ?: return@setOnClickListener
                // The PK path needs the room id, the current user id and the row uid all equal.
                // For example, room 500, user 500 and row 500 go to clickRankPk, while a row uid
                // of 600 calls clickCardMatchGame with 600.
                val id = room.id.toLong()
                //如果是主播，同时同一个人点击了自己
                if (id == PreferenceManager.getInstance().userId && id == bean.uid) {
                    RoomHelper.clickRankPk(context)
                } else{
                    RoomHelper.clickCardMatchGame(context, bean.uid)
                }
            }
        }
        //用户昵称
        holder.binding.itemNickname.text = bean.nickname


        //副标题，可能是签名
        if (Type.USER_LIST == type) {
            holder.binding.itemSubDescrible.text = bean.sign
        } else {
            holder.binding.itemSubDescrible.text = bean.text
        }


        //设置头像框
        ImageUtils.setAvatarFrame(
            bean.avatar_frame, bean.avatar_frame_pro, holder.binding.itemAvatarFrame,
            holder.binding.itemAvatarBg
        )


        //公会守护或者荣耀进度
        if (!TextUtils.isEmpty(bean.in_club_name)) {
            //公会守护
            if (bean.in_club_ward > 0) {
                // A guard badge replaces the club honor views, so these are hidden first.
                holder.binding.itemClubBg.visibility = View.GONE
                holder.binding.itemClubLevel.visibility = View.GONE
                holder.binding.itemClubName.visibility = View.GONE

                holder.binding.itemProtect.visibility = View.VISIBLE
                holder.binding.itemProtectText.visibility = View.VISIBLE
                // The ward value is 1-based: in_club_ward 1 picks protectBg[0], and 3 picks
                // protectBg[2].
                holder.binding.itemProtect.setImageResource(ImageRes.protectBg[bean.in_club_ward - 1])
                holder.binding.itemProtectText.text =
                    "${bean.in_club_level} ${bean.in_club_name}"
            } else {
                //否则就是显示公会荣誉进度
                holder.binding.itemProtect.visibility = View.GONE
                holder.binding.itemProtectText.visibility = View.GONE

                holder.binding.itemClubBg.visibility = View.VISIBLE
                holder.binding.itemClubLevel.visibility = View.VISIBLE
                holder.binding.itemClubName.visibility = View.VISIBLE
                // In this branch in_club_level is parsed as an integer to choose the background
                // and text color, but it is shown as the raw string.
                holder.binding.itemClubBg.setImageResource(
                    ImageRes.getClubBg(
                        Integer.parseInt(
                            bean.in_club_level
                        )
                    )
                )
                holder.binding.itemClubLevel.text = bean.in_club_level
                holder.binding.itemClubLevel.setTextColor(
                    ImageRes.getClubTextColor(
                        Integer.parseInt(
                            bean.in_club_level
                        )
                    )
                )
                holder.binding.itemClubName.text = bean.in_club_name
            }
        } else {
            //如果没有信息
            holder.binding.itemClubBg.visibility = View.GONE
            holder.binding.itemClubLevel.visibility = View.GONE
            holder.binding.itemClubName.visibility = View.GONE

            holder.binding.itemProtect.visibility = View.GONE
            holder.binding.itemProtectText.visibility = View.GONE

        }

        //贵族等级
        if (bean.noble_level > 0) {
            // noble_level is 1-based as well: level 1 uses imageNoble[0].
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[bean.noble_level - 1])
            holder.binding.itemNoble.visibility = View.VISIBLE
        } else {
            holder.binding.itemNoble.visibility = View.GONE
        }


        //直播等级，财富等级
        val live_level = bean.live_level
        val wealth_level = bean.wealth_level

        // Background and stroke are chosen from the level even when it is 0; the visibility lines
        // below then hide a zero-level badge.
        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
        holder.binding.itemUserLiveLevel.text = live_level.toString()
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))

        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
        holder.binding.itemUserLevel.text = wealth_level.toString()
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))

        holder.binding.itemUserLiveLevel.visibility = if (live_level == 0) View.GONE else View.VISIBLE
        holder.binding.itemUserLevel.visibility = if (wealth_level == 0) View.GONE else View.VISIBLE

        //展示关注或者其他页面
        if (TextUtils.isEmpty(bean.button_text)) {
            //显示关注
            holder.binding.itemBtn.visibility = View.GONE

            // The user's own row never shows a follow button, whatever is_fav says.
            if (bean.uid == PreferenceManager.getInstance().userId) {
                holder.binding.itemFav.visibility = View.GONE
            } else if (bean.is_fav == 0) {
                displayTextFav(true, holder.binding.itemFav)
                // The listener captures the bound position, and addFav reads the bean at that
                // index of mDatas when tapped.
                holder.binding.itemFav.setOnClickListener { addFav(mDatas, position) }
            } else {
                // A followed row gets a disabled text view, so it takes no tap and keeps no effect
                // from an earlier listener.
                displayTextFav(false, holder.binding.itemFav)
            }
        } else {
            //显示按钮
            holder.binding.itemFav.visibility = View.GONE

            holder.binding.itemBtn.visibility = View.VISIBLE
            holder.binding.itemBtn.text = bean.button_text
            // Only button_click "1" gives a fully opaque, enabled button; any other value,
            // including null, gives half alpha and disabled.
            holder.binding.itemBtn.alpha = if ("1" == bean.button_click) 1f else 0.5f
            holder.binding.itemBtn.isEnabled = ("1" == bean.button_click)

            holder.binding.itemBtn.setOnClickListener {
                // The rank string tells the fragment which prize to claim.
                mFragment.getPrize(bean.rank)
            }
        }

        //加载头像
        OtherUtils.glideLoadCircleImage(bean.avatar, holder.binding.itemAvatar, context)



        //房间数据，是否直播等状态信息
        val in_room = bean.in_room  // in_room: 房间id
        val is_live = bean.is_live  // is_live: 1:直播中 0:未开播


        // A room counts only when in_room is non-empty and parses to a non-zero number, so "0" is
        // treated as not in a room.
        if (!TextUtils.isEmpty(in_room) && Integer.parseInt(in_room) != 0) {
            holder.binding.itemLivingText.visibility = View.VISIBLE
            holder.binding.itemLivingBg.visibility = View.VISIBLE
            // A null, empty or "0" is_live shows the static in-room status; any other number shows
            // the animated living status.
            if (is_live == null || TextUtils.isEmpty(is_live) || Integer.parseInt(is_live) == 0) {
                holder.binding.itemLivingImage.visibility = View.VISIBLE
                holder.binding.itemLivingAni.visibility = View.GONE
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_rooming)
                //房间id与用户id相同表示在自己的房间，否则是跟随进入的房间
                if (in_room.toLong() == bean.uid) {
                    holder.binding.itemLivingImage.setImageResource(R.drawable.fangjian)
                } else {
                    holder.binding.itemLivingImage.setImageResource(R.drawable.gensui)
                }
            } else {
                holder.binding.itemLivingImage.visibility = View.GONE
                holder.binding.itemLivingAni.visibility = View.VISIBLE
                // The animation is loaded from a bundled asset each time the row is bound as live.
                OtherUtils.setLoactionAssetWeb(holder.binding.itemLivingAni, "living_white_ani.webp")
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_living)
            }
        } else {
            holder.binding.itemLivingText.visibility = View.GONE
            holder.binding.itemLivingBg.visibility = View.GONE
            holder.binding.itemLivingImage.visibility = View.GONE
            holder.binding.itemLivingAni.visibility = View.GONE
        }


        //正常的点击事件，跳转到用户主页
        holder.itemView.setOnClickListener {
            // A tap on the row always opens the homepage for this uid, whatever the room state.
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", bean.uid)
            context.startActivity(intent)
        }

        //点击头像：用户在房间中则进入房间（本人进入自己的房间），否则跳转到用户主页
        holder.binding.itemAvatar.setOnClickListener {
            // The same room test as at bind time is repeated with the captured in_room value.
            if (!TextUtils.isEmpty(in_room) && Integer.parseInt(in_room) != 0) {
                if (PreferenceManager.getInstance().userId == bean.uid) {
                    // The user's own room starts with no arguments. For another user the room id,
                    // the source tag "rank_list" and the row uid are passed.
                    RoomController.getInstance().startVoiceRoom(context)
                } else {
                    RoomController.getInstance().startVoiceRoom(context, in_room!!, "rank_list", bean.uid)
                }
            } else {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", bean.uid)
                context.startActivity(intent)
            }
        }
    }


    /**
     * 关注接口
     */
    private fun addFav(fansList: List<RankListBean.RankBean.ListBean>, position: Int) {
        // Uses a Volley JsonObjectRequest with a null body, which makes it a GET with to_uid added
        // to the URL. Only when decodeJson returns non-null does it set is_fav, redraw all rows,
        // show a toast and publish the new follow state through LiveDataUtil. A null result
        // changes nothing, and exceptions in the handler are only printed.
        val bean = fansList[position]
        val url = ApiUtils.getApiUserFavCreate("&to_uid=" + bean.uid)
        val jsonObjectRequest = JsonObjectRequest(
            url, null,
            { response ->
                try {
                    (MySingleton.decodeJson(context, response))?.let {
                        bean.is_fav = 1
                        notifyDataSetChanged()
                        ToastUtils.getInstance().showToast(context, "关注成功")
                        LiveDataUtil.updateFavAnchorStatus(true, bean.uid)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        ) { PopLoading.getInstance().hide(context) }
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
        // requestQueue is nullable; when it is null the safe call skips the add and no request is
        // sent.
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /**
     * flag true means not yet followed: enabled, follow text and full-color stroke. false means
     * followed: disabled, followed text and the faded background and color.
     */
    private fun displayTextFav(flag: Boolean, textView: TextView) {
        textView.visibility = View.VISIBLE
        textView.isEnabled = flag
        if (flag) {
            textView.text = context.resources.getString(R.string.rank_item_fav)
            textView.setBackgroundResource(R.drawable.shape_radius_100_stroke_ff623c)
            textView.setTextColor(context.resources.getColor(R.color.rank_list_all_visible_color))
        } else {
            textView.text = context.resources.getString(R.string.rank_item_faved)
            textView.setBackgroundResource(R.drawable.shape_radius_100_stroke_ff623c40)
            textView.setTextColor(context.resources.getColor(R.color.rank_list_all_visible_color40))
        }
    }

}
