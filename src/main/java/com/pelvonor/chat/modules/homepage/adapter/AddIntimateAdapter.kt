/*
 * Shows a list of users in a RecyclerView and, from each row, starts the flow that opens
 * IntimateCreateDialog for that user. Each row shows the user's gender icon, levels, avatar frame,
 * room status, club or guard badge and noble icon. Tapping the row opens HomepageActivity for the
 * user. Tapping the avatar enters the user's room when in_room is non-zero, and otherwise opens
 * the profile. Tapping the button sends a Volley follow-status request, and the dialog is shown
 * only when is_follow is 1, with the uid and the seat value last passed to updateSeat.
 */
package com.pelvonor.chat.modules.homepage.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.FavListData
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.homepage.IntimateCreateDialog
import com.pelvonor.chat.modules.homepage.fragment.AddIntimateFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemAddIntimateBinding
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject
import kotlin.math.abs

class AddIntimateAdapter(
    private val context: Context,
    private val fragment: AddIntimateFragment
) : RecyclerView.Adapter<AddIntimateAdapter.ViewHolder>() {
    /**
     * Rows appear in insertion order, and addAll relies on FavListBean equality to skip users
     * already listed.
     */
    private val mDatas: MutableList<FavListData.FavListBean> = mutableListOf()
    /**
     * Read when a follow response arrives, not when the button is tapped. A null value leaves the
     * "seat" key out of the dialog bundle, while the initial 0 is sent as seat 0.
     */
    private var seat: Int? = 0

    class ViewHolder(
        val binding: ItemAddIntimateBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAddIntimateBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false)
        return ViewHolder(binding)
    }

    /**
     * Visible rows are not rebound, so the new value only affects dialogs opened after a later
     * response.
     */
    fun updateSeat(seat: Int?) {
        this.seat = seat
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * Each bean is checked against the growing list, so duplicates inside the list are dropped
     * too. Example: 3 rows plus a list of 4 with one already shown gives 6 rows and
     * notifyItemRangeInserted(3, 3). The size can only grow here, so the difference is never
     * negative.
     */
    fun addAll(list: List<FavListData.FavListBean>) {
        val size = mDatas.size
        for (bean in list) {
            if (!mDatas.contains(bean)) {
                mDatas.add(bean)
            }
        }
        // When every bean was already present, no change is reported.
        if (size != mDatas.size) {
            notifyItemRangeInserted(size, abs(mDatas.size - size))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mDatas[position]
        // A gender of 2 selects one icon, and every other value, including 0, selects the other.
        if (bean.gender == 2) {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }
        holder.binding.itemNickname.text = bean.nickname
        holder.binding.itemSign.text = bean.sign
        ImageUtils.setAvatarFrame(bean.avatar_frame,
            bean.avatar_frame_pro,
            holder.binding.itemAvatarFrame,
            holder.binding.itemAvatarBg)
        val live_level = bean.live_level
        val wealth_level = bean.wealth_level
        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
        holder.binding.itemUserLiveLevel.text = live_level.toString()
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))
        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
        holder.binding.itemUserLevel.text = wealth_level.toString()
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))
        // A level of 0 hides the badge, even though its background and text were set above.
        holder.binding.itemUserLiveLevel.visibility =
            if (live_level == 0) View.GONE else View.VISIBLE
        holder.binding.itemUserLevel.visibility =
            if (wealth_level == 0) View.GONE else View.VISIBLE
        OtherUtils.glideLoadCircleImage(bean.avatar, holder.binding.itemAvatar, context)
        run {
            val in_room = bean.in_room
            val is_live = bean.is_live
            // in_room is a string room id, and empty or "0" means the user is in no room. The else
            // branch hides all four status views because a recycled holder may still show them
            // from another user.
            if (!TextUtils.isEmpty(in_room) && in_room.toInt() != 0) {
                holder.binding.itemLivingText.visibility = View.VISIBLE
                holder.binding.itemLivingBg.visibility = View.VISIBLE
                // A non-zero is_live shows the animated asset. Otherwise the static image is used,
                // with one drawable when the room id equals the user's own uid and another when it
                // does not.
                if (is_live != null && !TextUtils.isEmpty(is_live) && is_live.toInt() != 0) {
                    holder.binding.itemLivingImage.visibility = View.GONE
                    holder.binding.itemLivingAni.visibility = View.VISIBLE
                    OtherUtils.setLoactionAssetWeb(holder.binding.itemLivingAni,
                        "living_white_ani.webp")
                    holder.binding.itemLivingText.text =
                        context.resources.getString(R.string.rank_item_living)
                } else {
                    holder.binding.itemLivingImage.visibility = View.VISIBLE
                    holder.binding.itemLivingAni.visibility = View.GONE
                    holder.binding.itemLivingText.text =
                        context.resources.getString(R.string.rank_item_rooming)
                    holder.binding.itemLivingImage.setImageResource(if (in_room.toLong() == bean.uid) R.drawable.fangjian else R.drawable.gensui)
                }
            } else {
                holder.binding.itemLivingText.visibility = View.GONE
                holder.binding.itemLivingBg.visibility = View.GONE
                holder.binding.itemLivingImage.visibility = View.GONE
                holder.binding.itemLivingAni.visibility = View.GONE
            }
        }
        // Every branch sets the visibility of all five club and guard views, so a recycled row
        // never keeps another user's badge. A positive in_club_ward picks protectBg[ward - 1]
        // (ward 1 gives index 0) with "level name" text. Otherwise the numeric in_club_level
        // selects the club background and text colour.
        if (!TextUtils.isEmpty(bean.in_club_name)) {
            if (bean.in_club_ward > 0) {
                holder.binding.itemClubBg.visibility = View.GONE
                holder.binding.itemClubLevel.visibility = View.GONE
                holder.binding.itemClubName.visibility = View.GONE
                holder.binding.itemProtect.visibility = View.VISIBLE
                holder.binding.itemProtectText.visibility = View.VISIBLE
                holder.binding.itemProtect.setImageResource(ImageRes.protectBg[bean.in_club_ward - 1])
                holder.binding.itemProtectText.text =
                    "${bean.in_club_level} ${bean.in_club_name}"
            } else {
                holder.binding.itemProtect.visibility = View.GONE
                holder.binding.itemProtectText.visibility = View.GONE
                holder.binding.itemClubBg.visibility = View.VISIBLE
                holder.binding.itemClubLevel.visibility = View.VISIBLE
                holder.binding.itemClubName.visibility = View.VISIBLE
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
        // noble_level maps to imageNoble[noble_level - 1], so level 1 uses the first entry.
        if (bean.noble_level > 0) {
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[bean.noble_level - 1])
            holder.binding.itemNoble.visibility = View.VISIBLE
        } else {
            holder.binding.itemNoble.visibility = View.GONE
        }
        // Listeners are reassigned on every bind so that they capture the bean now bound to this
        // holder.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", bean.uid)
            context.startActivity(intent)
        }
        // Uses the same in_room test as the status display: the room id goes to
        // RoomController.startVoiceRoom with source "rank_list", and otherwise the profile opens.
        holder.binding.itemAvatar.setOnClickListener {
            val in_room = bean.in_room
            if (!TextUtils.isEmpty(in_room) && in_room.toInt() != 0) RoomController.getInstance()
                .startVoiceRoom(context, in_room, "rank_list", bean.uid) else {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", bean.uid)
                context.startActivity(intent)
            }
        }
        // No dialog opens directly here. It opens only after the follow check in requestUser
        // succeeds.
        holder.binding.itemBtn.setOnClickListener {
            requestUser(bean.uid)
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }


    /**
     * Builds the user-info URL with an is_follow query for this uid. The response passes through
     * MySingleton.decodeJson, and a null result does nothing. Parse exceptions, such as a missing
     * is_follow, are only printed.
     */
    private fun requestUser(uid: Long) {
        val url: String = ApiUtils.getApiUserInfo("is_follow&uid=$uid")
        val jsonObjectRequest: JsonObjectRequest =
            JsonObjectRequest(url, null, Response.Listener { response ->
                try {
                    val `object`: JSONObject? =
                        MySingleton.decodeJson(context, response)
                    if (`object` != null) {
                        val _isFollow = `object`.getInt("is_follow")
                        if (_isFollow == 1) {
                            val intimateCreateDialog = IntimateCreateDialog()
                            val bundle = Bundle()
                            bundle.putLong("uid", uid)
                            // Reads seat as it is now, so the bundle carries the latest updateSeat
                            // value.
                            seat?.let { bundle.putInt("seat", it) }
                            intimateCreateDialog.setArguments(bundle)
                            // Using the fragment's childFragmentManager ties the dialog to the
                            // fragment instead of the activity.
                            intimateCreateDialog.show(fragment.childFragmentManager,
                                "IntimateCreateDialog")
                        } else {
                            ToastUtils.getInstance().showToast("对方没有关注你！")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener { })
        // Uses the same retry settings as HomepageEffectAdapter: 5000, 3 and 1.0f.
        jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        val requestQueue: RequestQueue? =
            MySingleton.getRequestQueue()
        // When the queue is null, the request is never sent and the tap has no effect.
        requestQueue?.add<JSONObject?>(jsonObjectRequest)
    }
}
