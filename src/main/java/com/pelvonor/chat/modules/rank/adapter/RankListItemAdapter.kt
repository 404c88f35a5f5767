/*
 * Renders each row of a ranking list in a RecyclerView: the rank medal and color, the gender icon,
 * the club or guard badge, the noble badge, the level badges, an action area and the room or live
 * status. The rows come from a list that addAll swaps in whole, and onBindViewHolder rebuilds each
 * row from its bean. It sets visibility on both sides of each branch, so recycled holders do not
 * keep an earlier row's state. Tapping follow runs addFav, which sends a Volley request, marks the
 * bean as followed and redraws every row. Prize taps go to the fragment's getPrize, and avatar or
 * row taps open a voice room or the user's homepage.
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

import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.RankListBean
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.live.widget.RankRuleDialog
import com.pelvonor.chat.modules.rank.fragment.RankItemFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.LiveDataUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemRankListItemBinding

/**
 * mClickLink is passed through to the fragment's getPrize. mRankBean supplies the intro text for
 * the rule dialog shown on the current user's own row.
 */
class RankListItemAdapter(
    private val context: Context,
    private val mClickLink: String,
    private val mFragment: RankItemFragment,
    private val mRankBean: RankListBean.RankBean
) :
    RecyclerView.Adapter<RankListItemAdapter.ViewHolder>() {
    /**
     * Starts empty, so the list shows no rows until addAll is called. addFav indexes into this
     * list by the position captured at bind time.
     */
    private var mDatas = mutableListOf<RankListBean.RankBean.ListBean>()

    class ViewHolder(itemBinding: ItemRankListItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemRankListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false ))


    override fun getItemCount() = mDatas.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mDatas[position]
        holder.binding.apply {
            itemRank.text = bean.rank
            // Ranks are compared as strings, so only the exact values "1", "2" and "3" get a medal
            // image and color. For example "10" or "01" falls to the else branch, which hides the
            // medal.
            when {
                TextUtils.equals(bean.rank, "1") -> {
                    itemRankImage.visibility = View.VISIBLE
                    itemRankImage.setImageResource(R.drawable.paihang_diyi)
                    itemRank.setTextColor(context.resources.getColor(R.color.rank_first_color))
                }
                TextUtils.equals(bean.rank, "2") -> {
                    itemRankImage.visibility = View.VISIBLE
                    itemRankImage.setImageResource(R.drawable.paihang_dier)
                    itemRank.setTextColor(context.resources.getColor(R.color.rank_second_color))
                }
                TextUtils.equals(bean.rank, "3") -> {
                    itemRankImage.visibility = View.VISIBLE
                    itemRankImage.setImageResource(R.drawable.paihang_disan)
                    itemRank.setTextColor(context.resources.getColor(R.color.rank_third_color))
                }
                else -> {
                    itemRank.setTextColor(context.resources.getColor(R.color.rank_other_color))
                    itemRankImage.visibility = View.GONE
                }
            }
            // A gender of 2 gets icon_grzy_nv. Every other value, including 0, gets icon_grzy_nan.
            if (bean.gender == 2) {
                itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
            } else {
                itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
            }
            itemNickname.text = bean.nickname
            itemSubDescrible.text = bean.text
            ImageUtils.setAvatarFrame(
                bean.avatar_frame,
                bean.avatar_frame_pro,
                itemAvatarFrame,
                itemAvatarBg
            )
            // An empty club name hides all five club and guard views. A ward above zero shows the
            // guard image at ward - 1, so ward 1 uses protectBg[0], with the text "level name".
            // Otherwise the plain club badge is shown, and in_club_level must then hold an integer
            // string, because toInt throws on anything else.
            if(!TextUtils.isEmpty(bean.in_club_name)){
                if(bean.in_club_ward>0){
                    itemClubBg.visibility = View.GONE
                    itemClubLevel.visibility = View.GONE
                    itemClubName.visibility = View.GONE
                    itemProtect.visibility = View.VISIBLE
                    itemProtectText.visibility = View.VISIBLE
                    itemProtect.setImageResource(ImageRes.protectBg[bean.in_club_ward - 1])
                    itemProtectText.text = bean.in_club_level+" "+bean.in_club_name
                }else{
                    itemProtect.visibility = View.GONE
                    itemProtectText.visibility = View.GONE
                    itemClubBg.visibility = View.VISIBLE
                    itemClubLevel.visibility = View.VISIBLE
                    itemClubName.visibility = View.VISIBLE
                    itemClubBg.setImageResource(ImageRes.getClubBg(bean.in_club_level.toInt()))
                    itemClubLevel.text = bean.in_club_level
                    itemClubLevel.setTextColor(ImageRes.getClubTextColor(bean.in_club_level.toInt()))
                    itemClubName.text = bean.in_club_name
                }
            }else{
                itemClubBg.visibility = View.GONE
                itemClubLevel.visibility = View.GONE
                itemClubName.visibility = View.GONE
                itemProtect.visibility = View.GONE
                itemProtectText.visibility = View.GONE
            }
            // The noble level is 1-based: level 3 shows imageNoble[2]. Zero or a negative value
            // hides the badge.
            bean.noble_level.let {
                if (it>0) {
                    itemNoble.setImageResource(ImageRes.imageNoble[it-1])
                    itemNoble.visibility = View.VISIBLE
                } else {
                    itemNoble.visibility = View.GONE
                }
            }
            // Both level badges are styled even when their level is 0, and are then hidden by the
            // visibility lines below.
            val live_level = bean.live_level
            val wealth_level = bean.wealth_level
            itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
            itemUserLiveLevel.text = live_level.toString()
            itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))
            itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
            itemUserLevel.text = wealth_level.toString()
            itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))
            itemUserLiveLevel.visibility = if (live_level == 0) View.GONE else View.VISIBLE
            itemUserLevel.visibility = if (wealth_level == 0) View.GONE else View.VISIBLE
            // The action area has three exclusive states. With no button text, the current user's
            // own row shows the rule button, and other rows show the follow button. With button
            // text, a prize button is shown.
            if (TextUtils.isEmpty(bean.button_text)){
                itemBtn.visibility =View.GONE
                if(bean.uid == PreferenceManager.getInstance().userId){
                    itemFav.visibility =View.GONE
                    itemRule.visibility =View.VISIBLE
                    itemRule.setOnClickListener{
                        val rankRuleDialog = RankRuleDialog(context, mRankBean.intro)
                        rankRuleDialog.show()
                    }
                }else{
                    itemRule.visibility =View.GONE
                    if (bean.is_fav == 0){
                        displayTextFav(true,itemFav)
                        // The listener captures this bind's position, and addFav uses it as the
                        // index into mDatas.
                        itemFav.setOnClickListener{
                            addFav(mDatas,position)
                        }
                    }else{
                        // Already-followed rows get a disabled view, so any listener left from an
                        // earlier bind of this holder does not fire.
                        displayTextFav(false,itemFav)
                    }
                }
            }else{
                itemFav.visibility =View.GONE
                itemRule.visibility =View.GONE
                itemBtn.visibility = View.VISIBLE
                itemBtn.text = bean.button_text
                // The button is fully opaque and enabled only when button_click is exactly "1".
                // Any other value, including null, dims it to half opacity and disables it.
                itemBtn.alpha = if ("1" == bean.button_click){
                    1.0f
                }else{
                    0.5f
                }
                itemBtn.isEnabled = "1" == bean.button_click
                itemBtn.setOnClickListener{
                    mFragment.getPrize(bean.rank,mClickLink)
                }
            }
            OtherUtils.glideLoadCircleImage(bean.avatar, itemAvatar, context)
            // A room id that is non-empty and not "0" shows the status badge. A null, empty or "0"
            // is_live then shows a static icon with the in-room text, and any other is_live value
            // plays the animated webp with the live text.
            val roomId = bean.in_room
            roomId.let {
                bean.is_live.let { live ->
                    if (!TextUtils.isEmpty(it) && it.toInt()!=0) {
                        itemLivingText.visibility = View.VISIBLE
                        itemLivingBg.visibility = View.VISIBLE
                        if (live == null || TextUtils.isEmpty(live) || live.toInt() == 0) {
                            itemLivingImage.visibility = View.VISIBLE
                            itemLivingAni.visibility = View.GONE
                            itemLivingText.text = context.resources.getString(R.string.rank_item_rooming)
                            // The room is the user's own when its id equals the user's uid
                            itemLivingImage.setImageResource(
                                if ((it.toLong()) == bean.uid) R.drawable.fangjian else R.drawable.gensui
                            )
                        } else {
                            itemLivingImage.visibility = View.GONE
                            itemLivingAni.visibility = View.VISIBLE
                            OtherUtils.setLoactionAssetWeb(itemLivingAni, "living_white_ani.webp")
                            itemLivingText.text = context.resources.getString(R.string.rank_item_living)
                        }
                    } else {
                        itemLivingText.visibility = View.GONE
                        itemLivingBg.visibility = View.GONE
                        itemLivingImage.visibility = View.GONE
                        itemLivingAni.visibility = View.GONE
                    }
                }
            }


            // Tapping anywhere on the row opens the user's homepage, passing the uid as the "uid"
            // extra.
            holder.itemView.setOnClickListener(View.OnClickListener {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", bean.uid)
                context.startActivity(intent)
            })
            // If the row's user is in a room, the current user's own row starts a voice room with
            // no room id. Other rows join roomId with the source "rank_list" and the row's uid.
            // Without a room, the tap acts like the row click.
            itemAvatar.setOnClickListener {
                if (!TextUtils.isEmpty(roomId) && roomId.toInt() != 0) {
                    if (PreferenceManager.getInstance().getUserId() == bean.uid) {
                        RoomController.getInstance().startVoiceRoom(context)
                    } else {
                        RoomController.getInstance()
                            .startVoiceRoom(context, roomId, "rank_list", bean.uid)
                    }
                }else{
                    val intent = Intent(context, HomepageActivity::class.java)
                    intent.putExtra("uid", bean.uid)
                    context.startActivity(intent)
                }
            }
        }

    }


    /**
     * The cast keeps the caller's list object rather than copying it. Setting is_fav in addFav
     * therefore changes the caller's beans too. notifyDataSetChanged rebinds every visible row.
     */
    fun addAll(listBeans: List<RankListBean.RankBean.ListBean>) {
        mDatas = listBeans as MutableList<RankListBean.RankBean.ListBean>
        notifyDataSetChanged()
    }

    /**
     * The target uid is appended to the endpoint as "&to_uid=<uid>". A response that decodeJson
     * turns into a non-null value sets is_fav to 1 and redraws all rows, so this row rebinds as
     * the disabled followed state. It then shows a toast and tells LiveDataUtil that this uid is
     * now followed. Exceptions thrown while handling the response are only printed. A network
     * error only hides PopLoading.
     */
    private fun addFav(list: MutableList<RankListBean.RankBean.ListBean>,pos:Int) {
        val stringRequest = JsonObjectRequest(
            ApiUtils.getApiUserFavCreate(
                "&to_uid=" + list[pos].uid
            ), null,
            { response ->
                try {
                    val array = MySingleton.decodeJson(context, response)
                    if (array != null) {
                        list[pos].is_fav = 1
                        notifyDataSetChanged()
                        ToastUtils.getInstance().showToast(context, "关注成功")
                        LiveDataUtil.updateFavAnchorStatus(true, list[pos].uid)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            },
            { error: VolleyError? ->
                PopLoading.getInstance().hide(context)
            }).apply {
            setRetryPolicy(
                DefaultRetryPolicy(
                    5000,
                    0,
                    1.0f
                )
            )
        }

        // When getRequestQueue returns null, the request is never sent and neither callback runs.
        MySingleton.getRequestQueue()?.add(stringRequest)
    }
    /**
     * true gives the enabled follow style. false gives the disabled followed style, which uses the
     * resources ending in 40. Both show the view.
     */
    private fun displayTextFav(flag: Boolean, view: TextView) {
        view.visibility = View.VISIBLE
        view.isEnabled = flag
        if (flag) {
            view.text = context.resources.getString(R.string.rank_item_fav)
            view.setBackgroundResource(R.drawable.shape_radius_100_stroke_ff623c)
            view.setTextColor(context.resources.getColor(R.color.rank_list_all_visible_color))
        } else {
            view.text = context.resources.getString(R.string.rank_item_faved)
            view.setBackgroundResource(R.drawable.shape_radius_100_stroke_ff623c40)
            view.setTextColor(context.resources.getColor(R.color.rank_list_all_visible_color40))
        }
    }

}
