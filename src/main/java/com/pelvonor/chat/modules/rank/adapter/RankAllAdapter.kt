/*
 * Shows one row per ranking entry and fills each row's badges from that entry. addAll swaps in a
 * new list and redraws. onBindViewHolder sets the rank medal, gender, avatar frame, club or
 * shield, noble, level badges, a follow or prize button, and the room status, then wires the click
 * handlers. The follow button calls addFav, which sends a Volley request. On success it sets
 * is_fav on the same list element that mDatas holds and rebinds every row, so the button redraws
 * in its followed style. Row clicks open HomepageActivity, and avatar clicks may start a voice
 * room instead.
 */
package com.pelvonor.chat.modules.rank.adapter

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
import com.pelvonor.chat.customview.BaseLazyFragment
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.RankListBean.RankBean.ListBean
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.rank.fragment.RankAllFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.LiveDataUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemRankListItemBinding
import java.util.ArrayList

class RankAllAdapter(private val context: Context, private val mFragment: BaseLazyFragment) :
    RecyclerView.Adapter<RankAllAdapter.ViewHolder>() {

    /**
     * The adapter keeps the list that addAll receives, without copying it. addFav later changes
     * its elements in place.
     */
    private var mDatas: List<ListBean> = ArrayList()

    /**
     * Keeps the inflated binding so onBindViewHolder can reach the row's child views without
     * looking them up again.
     */
    class ViewHolder(itemBinding: ItemRankListItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemRankListItemBinding

        init {
            binding = itemBinding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemRankListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * Replaces the whole list and redraws every row, even when only a few entries changed.
     */
    fun addAll(listBeans: List<ListBean>) {
        this. mDatas = listBeans
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean: ListBean = mDatas[position]

        // Only rank strings exactly equal to "1", "2" or "3" get a medal image and their own
        // color. Any other string, such as "4" or "", hides the image and uses the shared color.
        holder.binding.itemRank?.setText(bean.rank)
        if (TextUtils.equals(bean.rank, "1")) {
            holder.binding.itemRankImage?.visibility = View.VISIBLE
            holder.binding.itemRankImage?.setImageResource(R.drawable.paihang_diyi)
            holder.binding.itemRank?.setTextColor(context.resources.getColor(R.color.rank_first_color))
        } else if (TextUtils.equals(bean.rank, "2")) {
            holder.binding.itemRankImage?.visibility = View.VISIBLE
            holder.binding.itemRankImage?.setImageResource(R.drawable.paihang_dier)
            holder.binding.itemRank?.setTextColor(context.resources.getColor(R.color.rank_second_color))
        } else if (TextUtils.equals(bean.rank, "3")) {
            holder.binding.itemRankImage?.visibility = View.VISIBLE
            holder.binding.itemRankImage?.setImageResource(R.drawable.paihang_disan)
            holder.binding.itemRank?.setTextColor(context.resources.getColor(R.color.rank_third_color))
        } else {
            holder.binding.itemRank?.setTextColor(context.resources.getColor(R.color.rank_other_color))
            holder.binding.itemRankImage?.visibility = View.GONE
        }
        //性别
        if (bean.gender == 2) {
            holder.binding.itemSex?.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            holder.binding.itemSex?.setBackgroundResource(R.drawable.icon_grzy_nan)
        }

        holder.binding.itemNickname?.text = bean.nickname
        holder.binding.itemSubDescrible?.text = bean.text

        //设置头像框
        ImageUtils.setAvatarFrame(
            bean.avatar_frame, bean.avatar_frame_pro,
            holder.binding.itemAvatarFrame, holder.binding.itemAvatarBg
        )
        //设置公会
        if (!TextUtils.isEmpty(bean.in_club_name)) {
            if (bean.in_club_ward > 0) {
                //设置私盾,隐藏公会
                holder.binding.itemClubBg?.visibility = View.GONE
                holder.binding.itemClubLevel?.visibility = View.GONE
                holder.binding.itemClubName?.visibility = View.GONE

                holder.binding.itemProtect?.visibility = View.VISIBLE
                holder.binding.itemProtectText?.visibility = View.VISIBLE
                // The shield index is in_club_ward minus one, so ward 1 reads protectBg[0] and
                // ward 3 reads protectBg[2].
                holder.binding.itemProtect?.setImageResource(ImageRes.protectBg[bean.in_club_ward - 1])
                holder.binding.itemProtectText?.text = "${bean.in_club_level} ${bean.in_club_name}"
            } else {
                //隐藏私盾
                holder.binding.itemProtect?.visibility = View.GONE
                holder.binding.itemProtectText?.visibility = View.GONE

                //设置公会，非私盾
                holder.binding.itemClubBg?.visibility = View.VISIBLE
                holder.binding.itemClubLevel?.visibility = View.VISIBLE
                holder.binding.itemClubName?.visibility = View.VISIBLE

                // in_club_level is a string, and toInt requires it to be numeric. The same string
                // is also shown as the level text.
                holder.binding.itemClubBg?.setImageResource(ImageRes.getClubBg(bean.in_club_level.toInt()))
                holder.binding.itemClubLevel?.text = bean.in_club_level
                holder.binding.itemClubLevel?.setTextColor(
                    ImageRes.getClubTextColor(
                        bean.in_club_level.toInt()
                    )
                )
                holder.binding.itemClubName?.text = bean.in_club_name
            }
        } else {
            //隐藏公会
            holder.binding.itemClubBg?.visibility = View.GONE
            holder.binding.itemClubLevel?.visibility = View.GONE
            holder.binding.itemClubName?.visibility = View.GONE
            //隐藏私盾
            holder.binding.itemProtect?.visibility = View.GONE
            holder.binding.itemProtectText?.visibility = View.GONE
        }

        //设置财富贵族
        if (bean.noble_level > 0) {
            // The noble index is noble_level minus one, so level 1 uses imageNoble[0]. A level of
            // 0 or less hides the icon.
            holder.binding.itemNoble?.setImageResource(ImageRes.imageNoble[bean.noble_level - 1])
            holder.binding.itemNoble?.visibility = View.VISIBLE
        } else {
            holder.binding.itemNoble?.visibility = View.GONE
        }

        //直播等级和财富等级
        val liveLevel = bean.live_level
        val wealthLevel = bean.wealth_level

        // The background, text and stroke are set even for level 0. The visibility lines after
        // them then hide a badge whose level is 0.
        holder.binding.itemUserLiveLevel?.setBackgroundResource(ImageRes.getLiveLevel(liveLevel))
        holder.binding.itemUserLiveLevel?.text = liveLevel.toString()
        holder.binding.itemUserLiveLevel?.setStroke(ImageRes.getLiveLevelShadow(liveLevel))


        holder.binding.itemUserLevel?.setBackgroundResource(ImageRes.getWealthLevel(wealthLevel))
        holder.binding.itemUserLevel?.text = wealthLevel.toString()
        holder.binding.itemUserLevel?.setStroke(ImageRes.getWealthLevelShadow(wealthLevel))

        holder.binding.itemUserLiveLevel?.visibility = if (liveLevel == 0) View.GONE else View.VISIBLE
        holder.binding.itemUserLevel?.visibility = if (wealthLevel == 0) View.GONE else View.VISIBLE

        // An empty button_text takes the follow path. Any text switches the row to a prize button,
        // and only that branch hides itemRule.
        if (TextUtils.isEmpty(bean.button_text)) {
            holder.binding.itemBtn?.visibility = View.GONE
            //不是自己才显示关注按钮
            if (bean.uid == PreferenceManager.getInstance().userId) {
                holder.binding.itemFav?.visibility = View.GONE
            } else {
                // Only an unfollowed entry gets an enabled button and a click listener. A followed
                // entry gets the disabled style from displayTextFav.
                if (bean.is_fav == 0) {
                    displayTextFav(true, holder.binding.itemFav)
                    // Both the list and the position are captured at bind time. addFav indexes
                    // mDatas with that position when it is clicked and again when the response
                    // arrives.
                    holder.binding.itemFav?.setOnClickListener { addFav(mDatas, position) }
                } else {
                    displayTextFav(false, holder.binding.itemFav)
                }
            }
        } else {
            holder.binding.itemFav?.visibility = View.GONE
            holder.binding.itemRule?.visibility = View.GONE
            holder.binding.itemBtn?.visibility = View.VISIBLE
            holder.binding.itemBtn?.text = bean.button_text
            // When button_click is "1", the button is fully opaque and enabled. Any other value,
            // null included, gives alpha 0.5 and disables it.
            holder.binding.itemBtn.alpha = if ("1" == bean.button_click) 1f else 0.5f
            holder.binding.itemBtn.isEnabled = "1" == bean.button_click
            holder.binding.itemBtn?.setOnClickListener {
                // getPrize receives the rank string and is called only when the hosting fragment
                // is a RankAllFragment. With any other fragment, the click does nothing.
                if (mFragment is RankAllFragment) {
                    mFragment.getPrize(bean.rank)
                }
            }
        }

        OtherUtils.glideLoadCircleImage(bean.avatar, holder.binding.itemAvatar, context)

        val inRoom = bean.`in_room` //非空且不为0表示在房间中
        val isLive = bean.`is_live`
        // The room area shows only when in_room is non-empty and parses to a non-zero number. For
        // example, "0" or "" hides all four room views.
        if (!TextUtils.isEmpty(inRoom) && Integer.parseInt(inRoom) != 0) {
            holder.binding.itemLivingText?.visibility = View.VISIBLE
            holder.binding.itemLivingBg?.visibility = View.VISIBLE

            //可进入直播间
            //直播中
            if (isLive != null && !TextUtils.isEmpty(isLive) && Integer.parseInt(isLive) != 0) {
                holder.binding.itemLivingImage?.visibility = View.GONE
                holder.binding.itemLivingAni?.visibility = View.VISIBLE
                OtherUtils.setLoactionAssetWeb(holder.binding.itemLivingAni, "living_white_ani.webp")
                holder.binding.itemLivingText?.text = context.resources.getString(R.string.rank_item_living)

            } else {
                holder.binding.itemLivingImage?.visibility = View.VISIBLE
                holder.binding.itemLivingAni?.visibility = View.GONE
                holder.binding.itemLivingText?.text = context.resources.getString(R.string.rank_item_rooming)

                holder.binding.itemLivingImage?.setImageResource(
                    if (java.lang.Long.parseLong(inRoom) == bean.uid) R.drawable.fangjian else R.drawable.gensui
                )
            }

            //不能进入直播间
        } else {
            holder.binding.itemLivingText?.visibility = View.GONE
            holder.binding.itemLivingBg?.visibility = View.GONE
            holder.binding.itemLivingImage?.visibility = View.GONE
            holder.binding.itemLivingAni?.visibility = View.GONE
        }

        // Clicking anywhere on the row opens the entry's homepage, passing its uid under the "uid"
        // extra.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", bean.uid)
            context.startActivity(intent)
        }

        // An avatar click with a non-zero in_room starts a voice room and returns early, which
        // skips the homepage below. On the user's own row, startVoiceRoom is called with only the
        // context. For anyone else, it gets the room id, the "rank_list" tag and the uid.
        holder.binding.itemAvatar?.setOnClickListener {
            if (!TextUtils.isEmpty(inRoom)) {
                if (Integer.parseInt(inRoom) != 0) {
                    //如果是在自己的家里
                    if (PreferenceManager.getInstance().userId == bean.uid) {
                        RoomController.getInstance().startVoiceRoom(context)
                    } else {
                        RoomController.getInstance().startVoiceRoom(context, inRoom, "rank_list", bean.uid)
                    }
                    return@setOnClickListener
                }
            }

            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", bean.uid)
            context.startActivity(intent)
        }
    }

    /**
     * Sends the follow request for the entry at position, with its uid appended as the to_uid
     * parameter.
     */
    private fun addFav(list: List<ListBean>, position: Int) {
        val apiUserFavCreate: String = ApiUtils.getApiUserFavCreate("&to_uid=" + list[position].uid)
        val request: JsonObjectRequest = JsonObjectRequest(apiUserFavCreate, null, { response ->
            try {
                // A non-null result from decodeJson counts as success. Any exception thrown while
                // handling the response is printed and leaves the row unchanged.
                val jsonObject = MySingleton.decodeJson(context, response)
                if (jsonObject != null) {
                    // The flag is set before the rebind so the rebound row takes the followed
                    // branch and loses its active button.
                    list[position].is_fav = 1
                    notifyDataSetChanged()
                    ToastUtils.getInstance().showToast(context, "关注成功")
                    // Reports the followed uid with true through LiveDataUtil, after the local
                    // list is updated.
                    LiveDataUtil.updateFavAnchorStatus(true, list[position].uid)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }) { PopLoading.getInstance().hide(context) }
        request.setRetryPolicy(DefaultRetryPolicy(5000, 0, 1f))
        // If getRequestQueue returns null, the request is never sent and no callback runs.
        MySingleton.getRequestQueue()?.add(request)
    }

    // 设置关注按钮样式
    private fun displayTextFav(flag: Boolean, view: TextView?) {
        view?.visibility = View.VISIBLE
        view?.isEnabled = flag
        if (flag) {
            view?.text = context.resources.getString(R.string.rank_item_fav)
            view?.setBackgroundResource(R.drawable.shape_radius_100_stroke_ff623c)
            view?.setTextColor(context.resources.getColor(R.color.rank_list_all_visible_color))
        } else {
            view?.text = context.resources.getString(R.string.rank_item_faved)
            view?.setBackgroundResource(R.drawable.shape_radius_100_stroke_ff623c40)
            view?.setTextColor(context.resources.getColor(R.color.rank_list_all_visible_color40))
        }
    }
}
