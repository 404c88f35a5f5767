/*
 * Shows a list of downline candidates and lets the user open a profile, join the candidate's room,
 * start a chat, or confirm the downline request once progress is full. The owning fragment fills
 * the list through clear and addAll, which change mDatas and send the matching change
 * notifications. onBindViewHolder maps one DownlineMake onto the item binding and sets up that
 * row's click handlers. Confirming in the dialog calls doRoomMakeDownline. If the reply decodes to
 * a non-null result, the adapter calls fragment.onRefresh to reload the list.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.DownlineMake
import com.pelvonor.chat.modules.chatroom.widget.dialog.ConfirmDialog
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.me.fragment.UplineInviteFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemUplineInviteBinding
import org.json.JSONObject

/**
 * The context is used to start activities, load resources and show the dialog. The fragment is
 * only called back after a successful server action.
 */
class UplineInviteAdapter(
    private val context: Context,
    private val fragment: UplineInviteFragment
) : RecyclerView.Adapter<UplineInviteAdapter.ViewHolder>() {

    /**
     * Holds the rows in display order. Only clear and addAll change it, so the notify calls match
     * the list's real contents.
     */
    private val mDatas = mutableListOf<DownlineMake>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The binding is not attached to the parent here because RecyclerView attaches the item
        // view itself.
        val binding = ItemUplineInviteBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount() = mDatas.size

    fun clear() {
        mDatas.clear()
        // Notifies a full reset because every row is removed at once.
        notifyDataSetChanged()
    }

    fun addAll(list: List<DownlineMake>) {
        // Keeps the old size so the appended rows can be reported as one inserted range.
        val count = mDatas.size
        for (downlineMake in list) {
            // Items equal to one already held are skipped, so paging in overlapping data adds no
            // duplicates; equality is whatever DownlineMake defines.
            if (!mDatas.contains(downlineMake)) {
                mDatas.add(downlineMake)
            }
        }
        // Example: with 5 rows held and 3 incoming items, one of them a duplicate, the size
        // becomes 7, so 2 rows are reported as inserted starting at position 5. If every item was
        // a duplicate, nothing is notified.
        if (count != mDatas.size) {
            notifyItemRangeInserted(count, Math.abs(mDatas.size - count))
        }
    }

    /**
     * Each branch below sets the visibility of every view it touches in both directions. Holders
     * are recycled, so a state left over from another row would otherwise show through.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDatas[position]

        // A gender value of 2 selects one icon; any other value, including 0, selects the other.
        if (data.gender == 2) {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }

        holder.binding.itemNickname.text = data.nickname
        holder.binding.itemSign.text = data.downline_make_score_text

        val liveLevel = data.live_level
        val wealthLevel = data.wealth_level

        // The badge background and stroke both come from ImageRes, keyed by the level number.
        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(liveLevel))
        holder.binding.itemUserLiveLevel.text = "$liveLevel"
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(liveLevel))

        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealthLevel))
        holder.binding.itemUserLevel.text = "$wealthLevel"
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealthLevel))

        // A level of 0 hides the badge, even though its text and background were already set
        // above.
        holder.binding.itemUserLiveLevel.visibility = if (liveLevel == 0) View.GONE else View.VISIBLE
        holder.binding.itemUserLevel.visibility = if (wealthLevel == 0) View.GONE else View.VISIBLE

        OtherUtils.glideLoadCircleImage(data.avatar, holder.binding.itemAvatar, context)

        // A null room id counts as not in a room, and a null live flag counts as not live.
        val inRoom = data.in_room ?: ""
        val isLive = data.is_live ?: "0"

        // The user counts as in a room only when the id is non-empty and not 0. Inside a room, a
        // non-zero live flag shows the animation; otherwise a static icon is shown.
        if (inRoom.isNotEmpty() && inRoom.toInt() != 0) {
            holder.binding.itemLivingText.visibility = View.VISIBLE
            holder.binding.itemLivingBg.visibility = View.VISIBLE
            if (isLive.isNotEmpty() && isLive.toInt() != 0) {
                holder.binding.itemLivingImage.visibility = View.GONE
                holder.binding.itemLivingAni.visibility = View.VISIBLE

                OtherUtils.setLoactionAssetWeb(holder.binding.itemLivingAni, "living_white_ani.webp")
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_living)
            } else {
                holder.binding.itemLivingImage.visibility = View.VISIBLE
                holder.binding.itemLivingAni.visibility = View.GONE
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_rooming)

                // The room-type icon depends on whether the room id equals the user's own uid.
                holder.binding.itemLivingImage.setImageResource(
                    if (inRoom.toLong() == data.uid) R.drawable.fangjian else R.drawable.gensui
                )
            }
            // The button's style and label switch between the in-room state and the chat state.
            // Its click handler below makes the same test on inRoom.
            holder.binding.itemBtn.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor)
            holder.binding.itemBtn.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.itemBtn.text = context.resources.getString(R.string.room_enter_in)
        } else {
            holder.binding.itemLivingText.visibility = View.GONE
            holder.binding.itemLivingBg.visibility = View.GONE
            holder.binding.itemLivingImage.visibility = View.GONE
            holder.binding.itemLivingAni.visibility = View.GONE

            holder.binding.itemBtn.setBackgroundResource(R.drawable.shape_radius_100_stroke_1_miancolor)
            holder.binding.itemBtn.setTextColor(context.resources.getColor(R.color.mainColor))
            holder.binding.itemBtn.text = context.resources.getString(R.string.room_msg_chat_list)
        }

        val inClubName = data.in_club_name ?: ""

        if (inClubName.isNotEmpty()) {
            // A positive ward value shows the protect badge instead of the club badge. Example:
            // ward 1 selects protectBg[0].
            if (data.in_club_ward > 0) {
                holder.binding.itemClubBg.visibility = View.GONE
                holder.binding.itemClubLevel.visibility = View.GONE
                holder.binding.itemClubName.visibility = View.GONE

                holder.binding.itemProtect.visibility = View.VISIBLE
                holder.binding.itemProtectText.visibility = View.VISIBLE
                holder.binding.itemProtect.setImageResource(ImageRes.protectBg[data.in_club_ward - 1])
                holder.binding.itemProtectText.text = "${data.in_club_level} $inClubName"
            } else {
                holder.binding.itemProtect.visibility = View.GONE
                holder.binding.itemProtectText.visibility = View.GONE
                holder.binding.itemClubBg.visibility = View.VISIBLE
                holder.binding.itemClubLevel.visibility = View.VISIBLE
                holder.binding.itemClubName.visibility = View.VISIBLE
                // in_club_level is a string and is converted to an int to pick the club background
                // and text colour.
                holder.binding.itemClubBg.setImageResource(ImageRes.getClubBg(data.in_club_level.toInt()))
                holder.binding.itemClubLevel.text = data.in_club_level
                holder.binding.itemClubLevel.setTextColor(ImageRes.getClubTextColor(data.in_club_level.toInt()))
                holder.binding.itemClubName.text = inClubName
            }
        } else {
            holder.binding.itemClubBg.visibility = View.GONE
            holder.binding.itemClubLevel.visibility = View.GONE
            holder.binding.itemClubName.visibility = View.GONE

            holder.binding.itemProtect.visibility = View.GONE
            holder.binding.itemProtectText.visibility = View.GONE
        }

        // Example: noble_level 3 shows imageNoble[2]; 0 or less hides the icon.
        if (data.noble_level > 0) {
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[data.noble_level - 1])
            holder.binding.itemNoble.visibility = View.VISIBLE
        } else {
            holder.binding.itemNoble.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", data.uid)
            context.startActivity(intent)
        }

        val downlineMakePercent = data.downline_make_percent
        // integer part of the percentage
        val count = downlineMakePercent?.split(".")?.get(0)?.toInt() ?: 0

        // Example: "100.00" gives count 100, which shows the progress views and enables the invite
        // control. A null percent gives 0, which hides the progress views and shows the avatar
        // ring and action button instead.
        if (count == 0) {
            holder.binding.itemProgress.visibility = View.GONE
            holder.binding.itemProgressText.visibility = View.GONE
            holder.binding.itemInviteProgress.visibility = View.GONE
            holder.binding.itemInviteProgressText.visibility = View.GONE

            holder.binding.itemAvatarBg.visibility = View.VISIBLE
            holder.binding.itemBtn.visibility = View.VISIBLE
        } else {
            holder.binding.itemProgress.visibility = View.VISIBLE
            holder.binding.itemProgressText.visibility = View.VISIBLE
            holder.binding.itemInviteProgress.visibility = View.VISIBLE
            holder.binding.itemInviteProgressText.visibility = View.VISIBLE

            holder.binding.itemAvatarBg.visibility = View.GONE
            holder.binding.itemBtn.visibility = View.GONE

            // The text shows the raw percent string with its decimals, while the bars take only
            // the integer part.
            holder.binding.itemProgressText.text = "${data.downline_make_percent}%"
            holder.binding.itemProgress.progress = count
            holder.binding.itemInviteProgress.progress = count
            // The control is enabled only at exactly 100, so only then can a tap reach the confirm
            // dialog.
            holder.binding.itemInviteProgress.isEnabled = (count == 100)
        }

        holder.binding.itemInviteProgress.setOnClickListener {
            // The dialog needs a supportFragmentManager, so a tap does nothing when the context is
            // not an AppCompatActivity.
            if (context is AppCompatActivity) {
                val dialog = ConfirmDialog()
                val bundle = Bundle()
                bundle.putString("uid", data.uid.toString())
                bundle.putString("title", "正在收Ta为徒")
                bundle.putString("rule", "downline_make_intro")
                bundle.putString("progress", "100")
                bundle.putString("confirm", "完成收徒")
                bundle.putString("cancel", "我再想想")
                dialog.arguments = bundle
                dialog.show(context.supportFragmentManager, "ConfirmDialog")
                // The listener is set after show, so it is in place before the user can press
                // confirm.
                dialog.setOnClickConfirmListener(object : ConfirmDialog.OnClickConfirmListener {
                    override fun onclick() {
                        doRoomMakeDownline(data.uid)
                    }
                })
            }
        }

        // When the user is in a room, this button opens the room with the source tag "fav_list";
        // otherwise it opens a chat with the user's uid, nickname and avatar.
        holder.binding.itemBtn.setOnClickListener {
            if (inRoom.isNotEmpty() && inRoom.toInt() != 0) {
                RoomController.getInstance().startVoiceRoom(context, data.in_room, "fav_list", data.uid)
            } else {
                ChatViewHelper.startActivity(context, data.uid, data.nickname, data.avatar)
            }
        }

        // The avatar follows the same room test but uses the source tag "rank_list". When the user
        // is not in a room, it opens the homepage, as a tap on the whole row does.
        holder.binding.itemAvatar.setOnClickListener {
            if (inRoom.isNotEmpty() && inRoom.toInt() != 0) {
                RoomController.getInstance().startVoiceRoom(context, inRoom, "rank_list", data.uid)
            } else {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", data.uid)
                context.startActivity(intent)
            }
        }

        holder.binding.itemLastOnline.text = data.downline_make_end_at_text
    }

    /**
     * Sends the request for the given uid and refreshes through the fragment on success. Nothing
     * changes locally until that refresh reloads the rows.
     */
    fun doRoomMakeDownline(toUid: Long) {
        val url = ApiUtils.getApiRoomMakeDownline("&to_uid=$toUid")
        // The request body is null, and the target uid is passed in the URL query.
        val stringRequest = JsonObjectRequest(url, null, { response: JSONObject ->
            try {
                val data = MySingleton.decodeJson(context, response)
                // A null result from decodeJson is left alone here, so no refresh happens.
                if (data != null) {
                    fragment.onRefresh()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }, { error ->
            MySingleton.showVolleyError(MyApplication.applicationContext, error)
        })
        // The retry policy is set before the request is queued, so it applies to every attempt.
        stringRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        // If requestQueue is null, the request is never sent and neither callback runs.
        MySingleton.requestQueue?.add(stringRequest)
    }

    /**
     * Holds the item binding so onBindViewHolder can reach every child view without lookups.
     */
    class ViewHolder(val binding: ItemUplineInviteBinding) : RecyclerView.ViewHolder(binding.root)
}
