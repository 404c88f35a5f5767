/*
 * Shows a user blacklist in a RecyclerView and lets entries be removed from it. The adapter keeps
 * its own list of BlackData, which addAll appends to and clear empties, and each bind fills a row
 * with avatar, gender, level badges, room status, club badge and noble icon. A mode flag switched
 * by notifyType decides whether a row shows last-online text or a cancel button. The cancel button
 * sends a delete request, and a decoded response drops that entry and redraws the list. Tapping a
 * row opens the homepage for that uid, and tapping the avatar enters the user's room when in_room
 * is nonzero.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.BlackData
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.BlacklistItemBinding

class BlackListAdapter(private val context: Context) :
    RecyclerView.Adapter<BlackListAdapter.ViewHolder>() {
    /**
     * Backing list in insertion order; addAll skips any item already present by equals.
     */
    private val mDatas: MutableList<BlackData> = ArrayList<BlackData>()
    /**
     * Starts in ADMIN, so rows show last-online text and hide the cancel button until notifyType
     * is first called.
     */
    private var type: Type = Type.ADMIN

    fun getType(): Type {
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(BlacklistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun notifyType() {
        // Redraws everything because every bound row's last-time and cancel visibility depends on
        // this flag.
        type = if (type === Type.NORMAL) Type.ADMIN else Type.NORMAL
        notifyDataSetChanged()
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    fun addAll(list: List<BlackData>) {
        // The old size marks where new rows begin. For example, with 3 held and 4 passed in, one
        // of them a duplicate, the size becomes 6 and rows 3 to 5 are announced. A duplicate
        // inside the incoming list is also skipped after its first copy is added. If nothing is
        // added, no notification is sent.
        var size = mDatas.size
        for (data in list) {
            if (!mDatas.contains(data)) mDatas.add(data)
        }
        if (size != mDatas.size) notifyItemRangeInserted(size, Math.abs(mDatas.size - size))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDatas[position]

        // Only gender 2 gets the first drawable, and every other value gets the second.
        if (data.gender == 2) holder.binding.itemSex
            .setBackgroundResource(R.drawable.icon_grzy_nv)
        else holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)

        holder.binding.itemNickname.setText(data.nickname)
        holder.binding.itemSign.setText(data.sign)


        ImageUtils.setAvatarFrame(
            data.avatar_frame,
            data.avatar_frame_pro,
            holder.binding.itemAvatarFrame,
            holder.binding.itemAvatarBg
        )

        val liveLevel = data.live_level
        val wealthLevel = data.wealth_level

        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(liveLevel))
        holder.binding.itemUserLiveLevel.setText(liveLevel.toString())
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(liveLevel))
        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealthLevel))
        holder.binding.itemUserLevel.setText(wealthLevel.toString())
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealthLevel))

        // A level of 0 hides its badge, even though the background and text were already set
        // above.
        holder.binding.itemUserLiveLevel.setVisibility(if ((liveLevel == 0)) View.GONE else View.VISIBLE)
        holder.binding.itemUserLevel.setVisibility(if ((wealthLevel == 0)) View.GONE else View.VISIBLE)

        OtherUtils.glideLoadCircleImage(data.avatar, holder.binding.itemAvatar, context)

        val inRoom = data.in_room
        val isLive = data.is_live

        // in_room is a numeric string. An empty string or "0" hides all four living views in the
        // else branch.
        if (!TextUtils.isEmpty(inRoom) && Integer.parseInt(inRoom) != 0) {
            holder.binding.itemLivingText.setVisibility(View.VISIBLE)
            holder.binding.itemLivingBg.setVisibility(View.VISIBLE)
            // A nonzero is_live shows the animated webp in place of the static icon, and the text
            // switches from the rooming string to the living string.
            if (isLive != null && !TextUtils.isEmpty(isLive) && Integer.parseInt(isLive) != 0) {
                holder.binding.itemLivingImage.setVisibility(View.GONE)
                holder.binding.itemLivingAni.setVisibility(View.VISIBLE)
                OtherUtils.setLoactionAssetWeb(
                    holder.binding.itemLivingAni,
                    "living_white_ani.webp"
                )
                holder.binding.itemLivingText
                    .setText(context.getResources().getString(R.string.rank_item_living))
            } else {
                holder.binding.itemLivingImage.setVisibility(View.VISIBLE)
                holder.binding.itemLivingAni.setVisibility(View.GONE)
                holder.binding.itemLivingText
                    .setText(context.getResources().getString(R.string.rank_item_rooming))

                // The icon depends on whether the room id equals the user's own uid. For example,
                // uid 1200 in room "1200" gets fangjian, and uid 1200 in room "3400" gets gensui.
                holder.binding.itemLivingImage.setImageResource(
                    if (inRoom.toLong() == data.uid) R.drawable.fangjian else R.drawable.gensui
                )
            }
        } else {
            holder.binding.itemLivingText.setVisibility(View.GONE)
            holder.binding.itemLivingBg.setVisibility(View.GONE)
            holder.binding.itemLivingImage.setVisibility(View.GONE)
            holder.binding.itemLivingAni.setVisibility(View.GONE)
        }

        if (!TextUtils.isEmpty(data.in_club_name)) {
            // A positive ward shows the protect badge instead of the plain club badge. Ward 1
            // picks protectBg[0].
            if (data.in_club_ward > 0) {
                holder.binding.itemClubBg.setVisibility(View.GONE)
                holder.binding.itemClubLevel.setVisibility(View.GONE)
                holder.binding.itemClubName.setVisibility(View.GONE)
                holder.binding.itemProtect.setVisibility(View.VISIBLE)
                holder.binding.itemProtectText.setVisibility(View.VISIBLE)
                holder.binding.itemProtect
                    .setImageResource(ImageRes.protectBg[(data.in_club_ward - 1)])
                holder.binding.itemProtectText
                    .setText(data.in_club_level + " " + data.in_club_name)
            } else {
                holder.binding.itemProtect.setVisibility(View.GONE)
                holder.binding.itemProtectText.setVisibility(View.GONE)
                holder.binding.itemClubBg.setVisibility(View.VISIBLE)
                holder.binding.itemClubLevel.setVisibility(View.VISIBLE)
                holder.binding.itemClubName.setVisibility(View.VISIBLE)
                // in_club_level is held as text. It is converted to Int to choose both the
                // background and the text colour.
                holder.binding.itemClubBg
                    .setImageResource(ImageRes.getClubBg(data.in_club_level.toInt()))
                holder.binding.itemClubLevel.setText(data.in_club_level)
                holder.binding.itemClubLevel.setTextColor(
                    ImageRes.getClubTextColor(
                        data.in_club_level.toInt()
                    )
                )
                holder.binding.itemClubName.setText(data.in_club_name)
            }
        } else {
            holder.binding.itemClubBg.setVisibility(View.GONE)
            holder.binding.itemClubLevel.setVisibility(View.GONE)
            holder.binding.itemClubName.setVisibility(View.GONE)
            holder.binding.itemProtect.setVisibility(View.GONE)
            holder.binding.itemProtectText.setVisibility(View.GONE)
        }

        // Noble level n uses imageNoble[n - 1], and level 0 or below hides the icon.
        if (data.noble_level > 0) {
            holder.binding.itemNoble
                .setImageResource(ImageRes.imageNoble[(data.noble_level - 1)])
            holder.binding.itemNoble.setVisibility(View.VISIBLE)
        } else {
            holder.binding.itemNoble.setVisibility(View.GONE)
        }

        // Listeners are set again on every bind, so a recycled holder acts on this row's data
        // rather than an earlier row's uid.
        holder.itemView.setOnClickListener(View.OnClickListener { v: View? ->
            val intent =
                Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", data.uid)
            context.startActivity(intent)
        })

        // When in_room is nonzero, this enters that room and passes "rank_list" and the uid.
        // Otherwise it opens the homepage, the same as a row click.
        holder.binding.itemAvatar.setOnClickListener(View.OnClickListener { v: View? ->
            if (!TextUtils.isEmpty(inRoom) && Integer.parseInt(inRoom) != 0) {
                RoomController.getInstance()
                    .startVoiceRoom(context, inRoom, "rank_list", data.uid)
            } else {
                val intent =
                    Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", data.uid)
                context.startActivity(intent)
            }
        })

        // ADMIN mode shows last-online text, and NORMAL mode shows the cancel button in its place.
        if (this.type === Type.ADMIN) {
            holder.binding.itemLastTime.setText(data.last_online_at_text)
            holder.binding.itemLastTime.visibility = View.VISIBLE
            holder.binding.itemCancel.visibility = View.GONE
        } else {
            holder.binding.itemLastTime.visibility = View.GONE
            holder.binding.itemCancel.visibility = View.VISIBLE
        }

        // The listener is attached in both modes, but the button is visible only in NORMAL.
        holder.binding.itemCancel.setOnClickListener(View.OnClickListener { v: View? ->
            deleteBlack(
                data
            )
        })
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * The uid is passed as a query parameter appended to the delete endpoint.
     */
    private fun deleteBlack(data: BlackData) {
        val apiUserBlacklistDelete: String =
            ApiUtils.getApiUserBlacklistDelete("&uid=" + data.uid)

        // With a null body, Volley's JsonObjectRequest sends a GET.
        val request = JsonObjectRequest(apiUserBlacklistDelete,
            null,
            Response.Listener { response ->
                try {
                    // A non-null decode is treated as success, and only then is the entry removed
                    // by equals and the whole list redrawn. On a network error or an exception,
                    // the list is left unchanged.
                    if (MySingleton.decodeJson(context, response) != null) {
                        mDatas.remove(data)
                        notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { error -> }
        )
        // Passes a 5000 value, 3 and a 1.0 factor to the app's own retry policy.
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        val requestQueue: RequestQueue? = MySingleton.getRequestQueue()
        // If no request queue is available, the request is never sent and the row stays.
        requestQueue?.add(request)
    }

    /**
     * The two display modes that notifyType switches between.
     */
    enum class Type {
        NORMAL,
        ADMIN
    }

    /**
     * Holds the row's view binding, so bind code reaches views without lookups.
     */
    class ViewHolder(val binding: BlacklistItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot())
}
