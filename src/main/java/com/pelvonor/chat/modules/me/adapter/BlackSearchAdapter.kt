/*
 * Shows a list of user search results, each row with profile badges and a button that adds that
 * user to the blacklist. Rows are held in mDatas, which is filled through clear and addAll and
 * read by both onBindViewHolder overloads. Pressing a row's button sends a network request from
 * addBlack. When that succeeds, notifyItemChanged is called with the "black" payload, and the
 * payload overload then hides only that row's button without a full rebind. Tapping the row always
 * opens HomepageActivity. Tapping the avatar instead enters the user's voice room when the user is
 * in one.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.NearData
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemBlackSearchBinding

class BlackSearchAdapter(private val context: Context) : RecyclerView.Adapter<BlackSearchAdapter.ViewHolder>() {

    /**
     * Row data, in display order; the adapter position indexes straight into this list.
     */
    private val mDatas = mutableListOf<NearData.NearBean>()

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends to the rows already shown, so clear must come first to replace them. A null list is
     * ignored and sends no notification.
     */
    fun addAll(list: List<NearData.NearBean>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * With no payloads this falls back to the full bind. Only a String payload equal to "black"
     * has an effect, hiding the blacklist button; any other payload leaves the row unchanged.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            for (`object` in payloads) {
                if (`object` is String) {
                    val bean = mDatas[position]
                    if (TextUtils.equals(`object`, "black")) {
                        holder.binding.itemBtn.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Sets every view from scratch, because a recycled holder still carries the visibility and
     * listeners of its previous row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mDatas[position]
        // Gender 2 selects the icon_grzy_nv drawable; every other value, including 0, selects
        // icon_grzy_nan.
        if (bean.gender == 2) {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }
        // The button is shown again on each full bind; only the "black" payload path hides it.
        holder.binding.itemBtn.visibility = View.VISIBLE
        holder.binding.itemNickname.text = bean.nickname
        holder.binding.itemSign.text = bean.sign
        ImageUtils.setAvatarFrame(
            bean.avatar_frame, bean.avatar_frame_pro,
            holder.binding.itemAvatarFrame, holder.binding.itemAvatarBg
        )

        // 设置用户直播等级和财富等级
        val live_level = bean.live_level
        val wealth_level = bean.wealth_level
        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
        holder.binding.itemUserLiveLevel.text = live_level.toString()
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))
        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
        holder.binding.itemUserLevel.text = wealth_level.toString()
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))
        // Text and background are set before this check, but a level of 0 hides the badge
        // entirely.
        if (live_level == 0) {
            holder.binding.itemUserLiveLevel.visibility = View.GONE
        } else {
            holder.binding.itemUserLiveLevel.visibility = View.VISIBLE
        }
        if (wealth_level == 0) {
            holder.binding.itemUserLevel.visibility = View.GONE
        } else {
            holder.binding.itemUserLevel.visibility = View.VISIBLE
        }
        OtherUtils.glideLoadCircleImage(bean.avatar, holder.binding.itemAvatar, context)

        //用户是否在房间
        val in_room = bean.in_room
        val is_live = bean.is_live
        // An empty value or one that parses to 0 means the user is not in a room, and all four
        // "living" views are hidden.
        if (TextUtils.isEmpty(in_room) || in_room.toInt() == 0) {
            holder.binding.itemLivingText.visibility = View.GONE
            holder.binding.itemLivingBg.visibility = View.GONE
            holder.binding.itemLivingImage.visibility = View.GONE
            holder.binding.itemLivingAni.visibility = View.GONE
        } else {
            holder.binding.itemLivingText.visibility = View.VISIBLE
            holder.binding.itemLivingBg.visibility = View.VISIBLE
            // A nonzero is_live shows the animated asset with the living label; otherwise the
            // static image shows with the rooming label.
            if (is_live != null && !TextUtils.isEmpty(is_live) && is_live.toInt() != 0) {
                holder.binding.itemLivingImage.visibility = View.GONE
                holder.binding.itemLivingAni.visibility = View.VISIBLE
                OtherUtils.setLoactionAssetWeb(
                    holder.binding.itemLivingAni, "living_white_ani.webp"
                )
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_living)
            } else {
                holder.binding.itemLivingImage.visibility = View.VISIBLE
                holder.binding.itemLivingAni.visibility = View.GONE
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_rooming)
                // The room id is compared with the user's own uid. For example, uid 1001 with
                // in_room "1001" shows fangjian, while in_room "2002" shows gensui.
                holder.binding.itemLivingImage.setImageResource(if (in_room.toLong() == bean.uid) R.drawable.fangjian else R.drawable.gensui)
            }
        }
        // 设置用户公会等级
        if (!TextUtils.isEmpty(bean.in_club_name)) {
            // A positive ward shows the protect views instead of the plain club views, and the two
            // sets are always toggled opposite each other.
            if (bean.in_club_ward > 0) {
                holder.binding.itemClubBg.visibility = View.GONE
                holder.binding.itemClubLevel.visibility = View.GONE
                holder.binding.itemClubName.visibility = View.GONE
                holder.binding.itemProtect.visibility = View.VISIBLE
                holder.binding.itemProtectText.visibility = View.VISIBLE
                // Ward values start at 1, so ward 1 reads protectBg[0].
                holder.binding.itemProtect.setImageResource(ImageRes.protectBg[bean.in_club_ward - 1])
                holder.binding.itemProtectText.text = bean.in_club_level + " " + bean.in_club_name
            } else {
                holder.binding.itemProtect.visibility = View.GONE
                holder.binding.itemProtectText.visibility = View.GONE

                holder.binding.itemClubBg.visibility = View.VISIBLE
                holder.binding.itemClubLevel.visibility = View.VISIBLE
                holder.binding.itemClubName.visibility = View.VISIBLE
                // in_club_level is a string, so it is parsed to Int for the background and text
                // colour but shown as-is for the text.
                holder.binding.itemClubBg.setImageResource(ImageRes.getClubBg(bean.in_club_level.toInt()))
                holder.binding.itemClubLevel.text = bean.in_club_level
                holder.binding.itemClubLevel.setTextColor(ImageRes.getClubTextColor(bean.in_club_level.toInt()))
                holder.binding.itemClubName.text = bean.in_club_name
            }
        } else {
            holder.binding.itemClubBg.visibility = View.GONE
            holder.binding.itemClubLevel.visibility = View.GONE
            holder.binding.itemClubName.visibility = View.GONE

            holder.binding.itemProtect.visibility = View.GONE
            holder.binding.itemProtectText.visibility = View.GONE
        }
        // As with the ward, noble level 1 maps to imageNoble[0], and 0 or less hides the icon.
        if (bean.noble_level > 0) {
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[bean.noble_level - 1])
            holder.binding.itemNoble.visibility = View.VISIBLE
        } else {
            holder.binding.itemNoble.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", bean.uid)
            context.startActivity(intent)
        }
        //加入黑名单
        holder.binding.itemBtn.setOnClickListener {
            // Passes the position the row had when it was bound; addBlack later uses it for the
            // payload refresh.
            addBlack(bean.uid, position)
        }
        holder.binding.itemAvatar.setOnClickListener {
            // Uses the same not-in-room test as the living views, so the avatar opens the homepage
            // exactly when those views are hidden.
            if (TextUtils.isEmpty(in_room) || in_room.toInt() == 0) {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", bean.uid)
                context.startActivity(intent)
            } else {
                RoomController.getInstance().startVoiceRoom(context, in_room, "rank_list", bean.uid)
            }
        }
        holder.binding.itemDistance.text = bean.last_online_at_text
    }

    /**
     * Sends the blacklist request and, on a decoded success, refreshes only the button of the
     * given row.
     */
    private fun addBlack(uid: Long, position: Int) {
        // The uid is appended as a query fragment that begins with "&", added to whatever URL the
        // helper builds.
        val url = ApiUtils.getApiUserBlacklistCreate("&uid=$uid")
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            runCatching {
                // The toast and refresh happen only when decodeJson returns non-null. runCatching
                // swallows any exception thrown here, and the error listener below is empty, so
                // failures show nothing.
                MySingleton.decodeJson(context, response)?.let {
                    notifyItemChanged(position, "black")
                    ToastUtils.getInstance().showToast("加入黑名单成功！")
                }
            }
        }) {

        }
        // Passes 5000, 3 and 1.0f to the project's own DefaultRetryPolicy class.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        val mRequestQueue = MySingleton.getRequestQueue()
        // If no request queue is available, the safe call skips add and no request is sent.
        mRequestQueue?.add(jsonObjectRequest)
    }


    /**
     * Inflates with attachToRoot false, since RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemBlackSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = mDatas.size

    class ViewHolder(itemBinding: ItemBlackSearchBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemBlackSearchBinding = itemBinding
    }
}
