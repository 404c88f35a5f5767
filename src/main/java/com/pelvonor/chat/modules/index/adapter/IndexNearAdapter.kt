/*
 * Keeps nearby users in a list with no repeated uid and binds each one to an ItemIndexNearBinding
 * row. A bind sets the sex icon, text, avatar and frame, then three badge groups: room or live
 * state from in_room and is_live, a club or ward badge from the club fields, and a noble icon.
 * Each branch sets visibility in both directions, because recycled rows keep what the last bind
 * set. The like button asks the user-info API for a gift text and shows a ConfirmDialog. Its
 * confirm opens the gift chat with that user.
 */
package com.pelvonor.chat.modules.index.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.config.AssetUrl
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.NearData
import com.pelvonor.chat.modules.chatroom.widget.dialog.ConfirmDialog
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemIndexNearBinding
import kotlin.math.abs

/**
 * Rows of nearby people. A row opens the homepage; the avatar enters the user's room when they are
 * in one; the like button (others only) offers to send them a gift in chat.
 */
class IndexNearAdapter(private val context: Context) : RecyclerView.Adapter<IndexNearAdapter.ViewHolder>() {
    /**
     * Only clear and addAll change this list, and addAll never adds a uid that is already present.
     */
    private val mDatas = mutableListOf<NearData.NearBean>()

    class ViewHolder(val binding: ItemIndexNearBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemIndexNearBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends the users not already listed and notifies only the new tail.
     */
    fun addAll(list: List<NearData.NearBean>) {
        val oldSize = mDatas.size
        for (item in list) {
            // The check also removes duplicates within one batch, because each added item joins
            // mDatas at once. For example, rows [1,2] plus incoming [2,3,3] become [1,2,3], and
            // one row is inserted at position 2.
            if (mDatas.none { it.uid == item.uid }) {
                mDatas.add(item)
            }
        }
        if (oldSize != mDatas.size) {
            notifyItemRangeInserted(oldSize, abs(mDatas.size - oldSize))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDatas[position]
        // A gender of 2 picks one icon; any other value, 0 included, picks the other.
        holder.binding.itemSex.setBackgroundResource(if (data.gender == 2) R.drawable.icon_grzy_nv else R.drawable.icon_grzy_nan)
        holder.binding.itemNickname.text = data.nickname
        holder.binding.itemSign.text = data.sign
        holder.binding.itemDistance.text = data.distance_text
        holder.binding.itemIntro.text = data.last_online_at_text
        // The near list carries no photos.
        holder.binding.itemImageRecyclerview.visibility = View.GONE
        OtherUtils.glideLoadCircleImage(data.avatar, holder.binding.itemAvatar, context)
        ImageUtils.setAvatarFrame(data.avatar_frame, data.avatar_frame_pro, holder.binding.itemAvatarFrame, holder.binding.itemAvatarBg)

        val in_room = data.in_room
        val is_live = data.is_live
        // in_room holds a room id as a string. Empty or "0" means the user is in no room.
        val inRoom = !TextUtils.isEmpty(in_room) && in_room.toLong() != 0L
        if (inRoom) {
            holder.binding.itemLivingLayout.visibility = View.VISIBLE
            holder.binding.itemLivingText.visibility = View.VISIBLE
            holder.binding.itemLivingBg.visibility = View.VISIBLE
            // A nonzero is_live shows the animation and the live text. Otherwise the static image
            // shows with the room text.
            if (!TextUtils.isEmpty(is_live) && is_live.toInt() != 0) {
                holder.binding.itemLivingImage.visibility = View.GONE
                holder.binding.itemLivingAni.visibility = View.VISIBLE
                OtherUtils.setLoactionAssetWeb(holder.binding.itemLivingAni, "living_white_ani.webp")
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_living)
            } else {
                holder.binding.itemLivingImage.visibility = View.VISIBLE
                holder.binding.itemLivingAni.visibility = View.GONE
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_rooming)
                // The image depends on whether the room id equals the row's own uid, that is, the
                // user's own room or someone else's room.
                holder.binding.itemLivingImage.setImageResource(if (in_room.toLong() == data.uid) R.drawable.fangjian else R.drawable.gensui)
            }
        } else {
            holder.binding.itemLivingLayout.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(data.in_club_name)) {
            // A positive ward shows the protect badge instead of the club badge.
            val ward = data.in_club_ward > 0
            holder.binding.itemClubBg.visibility = if (ward) View.GONE else View.VISIBLE
            holder.binding.itemClubLevel.visibility = if (ward) View.GONE else View.VISIBLE
            holder.binding.itemClubName.visibility = if (ward) View.GONE else View.VISIBLE
            holder.binding.itemProtect.visibility = if (ward) View.VISIBLE else View.GONE
            holder.binding.itemProtectText.visibility = if (ward) View.VISIBLE else View.GONE
            if (ward) {
                // ward starts at 1, so ward 1 picks protectBg[0]. The text is the level, a space
                // and the club name, for example "3 Name".
                holder.binding.itemProtect.setImageResource(ImageRes.protectBg[data.in_club_ward - 1])
                holder.binding.itemProtectText.text = data.in_club_level + " " + data.in_club_name
            } else {
                // in_club_level arrives as a string and is parsed to Int to choose the club
                // background and text colour.
                holder.binding.itemClubBg.setImageResource(ImageRes.getClubBg(data.in_club_level.toInt()))
                holder.binding.itemClubLevel.text = data.in_club_level
                holder.binding.itemClubLevel.setTextColor(ImageRes.getClubTextColor(data.in_club_level.toInt()))
                holder.binding.itemClubName.text = data.in_club_name
            }
        } else {
            holder.binding.itemClubBg.visibility = View.GONE
            holder.binding.itemClubLevel.visibility = View.GONE
            holder.binding.itemClubName.visibility = View.GONE
            holder.binding.itemProtect.visibility = View.GONE
            holder.binding.itemProtectText.visibility = View.GONE
        }

        if (data.noble_level > 0) {
            // noble_level starts at 1, so level 1 picks imageNoble[0].
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[data.noble_level - 1])
            holder.binding.itemNoble.visibility = View.VISIBLE
        } else {
            holder.binding.itemNoble.visibility = View.GONE
        }

        // The logged-in user's own row hides the like button, so no one is offered a gift to
        // themselves.
        if (data.uid != PreferenceManager.getInstance().userId) {
            holder.binding.itemLike.visibility = View.VISIBLE
            ImageUtils.setWebpUrl(AssetUrl.nearLike(), holder.binding.itemLike)
            // The listener is set again on every bind, so a recycled row acts on its current user
            // and not on an earlier one.
            holder.binding.itemLike.setOnClickListener { initLike(data) }
        } else {
            holder.binding.itemLike.visibility = View.GONE
        }

        holder.itemView.setOnClickListener { openHomepage(data.uid) }
        holder.binding.itemAvatar.setOnClickListener {
            // The room is entered with the near-list source and the row's uid. With no room, a tap
            // on the avatar behaves like a tap on the row.
            if (inRoom) {
                RoomController.getInstance().startVoiceRoom(context, in_room, RoomController.ROOM_IN_FROM_NEAR_LIST, data.uid)
            } else {
                openHomepage(data.uid)
            }
        }
    }

    private fun openHomepage(uid: Long) {
        val intent = Intent(context, HomepageActivity::class.java)
        intent.putExtra("uid", uid)
        context.startActivity(intent)
    }

    /**
     * Reads the user's msg_gift_text, asks "do you like them?" with it, and on confirm opens the
     * chat with the gift panel.
     */
    private fun initLike(data: NearData.NearBean) {
        // The action and target go into the one argument, so uid 42 gives
        // "msg_gift_text&to_uid=42".
        val url = ApiUtils.getApiUserInfo("msg_gift_text&to_uid=" + data.uid)
        val request = JsonObjectRequest(url, null, Response.Listener { response ->
            try {
                val json = MySingleton.decodeJson(context, response)
                // The dialog needs an AppCompatActivity's supportFragmentManager. With any other
                // context, or when decodeJson returns null, the tap shows nothing.
                if (json != null && context is AppCompatActivity) {
                    val confirmDialog = ConfirmDialog()
                    val bundle = Bundle()
                    bundle.putString("uid", data.uid.toString())
                    bundle.putString("title", "你喜欢ta吗?")
                    bundle.putString("tips", json.getString("msg_gift_text"))
                    confirmDialog.arguments = bundle
                    confirmDialog.show(context.supportFragmentManager, "ConfirmDialog")
                    confirmDialog.setOnClickConfirmListener(object : ConfirmDialog.OnClickConfirmListener {
                        override fun onclick() {
                            ChatViewHelper.startGiftActivity(context, data.uid, data.nickname, data.avatar)
                        }
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        // When the request queue is null, the request is never sent.
        MySingleton.getRequestQueue()?.add(request)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }
}
