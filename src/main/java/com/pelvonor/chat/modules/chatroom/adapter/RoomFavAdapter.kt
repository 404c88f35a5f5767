/*
 * Shows a list of favourited users, where each row carries gender, club, noble and level badges,
 * an avatar, and a room or live status that decides the action button's look and label. The owner
 * fills the list through clear and addAll, and each bind wires three click targets from the row's
 * own data. A row tap opens the user's homepage. The avatar and button route to a voice room, the
 * homepage, a chat screen or a PK invite, depending on in_room, is_live and whether the current
 * user is an anchor. invitePk sends a Volley request, and on a decoded success it shows a toast
 * and dismisses the enclosing RoomCommunicateFragment.
 */
package com.pelvonor.chat.modules.chatroom.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.FavListData
import com.pelvonor.chat.modules.chatroom.fragment.RoomCommunicateFragment
import com.pelvonor.chat.modules.chatroom.fragment.RoomFavFragment
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemRoomFavListBinding
import org.json.JSONObject

class RoomFavAdapter(private val context: Context, private val roomFavFragment: RoomFavFragment) :
    RecyclerView.Adapter<RoomFavAdapter.ViewHolder>() {
    /**
     * Rows in insertion order; only clear and addAll change it, each followed by a full
     * notifyDataSetChanged.
     */
    private val mDatas: MutableList<FavListData.FavListBean> = ArrayList()

    class ViewHolder(itemBinding: ItemRoomFavListBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemRoomFavListBinding

        init {
            this.binding = itemBinding
        }
    }

    /**
     * attachToParent is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemRoomFavListBinding? = ItemRoomFavListBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false
        )
        return ViewHolder(binding!!)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends rather than replaces, so callers wanting a fresh list call clear first; a null list
     * is ignored with no refresh.
     */
    fun addAll(list: List<FavListData.FavListBean>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Every badge and status view is explicitly set to VISIBLE or GONE in each branch because
     * holders are recycled, and a view left untouched would keep the previous row's state.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mDatas.get(position)
        // Gender 2 gets one icon; every other value, including 0, gets the other.
        if (bean.gender == 2) {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }

        // The club level string is parsed as an int to choose the background and text colour,
        // while the label shows the raw string.
        if (!TextUtils.isEmpty(bean.in_club_name)) {
            holder.binding.itemClubBg.setVisibility(View.VISIBLE)
            holder.binding.itemClubLevel.setVisibility(View.VISIBLE)
            holder.binding.itemClubName.setVisibility(View.VISIBLE)
            holder.binding.itemClubBg.setImageResource(
                ImageRes.getClubBg(
                    Integer.parseInt(bean.in_club_level)
                )
            )
            holder.binding.itemClubLevel.setText(bean.in_club_level)
            holder.binding.itemClubLevel.setTextColor(
                ImageRes.getClubTextColor(
                    Integer.parseInt(
                        bean.in_club_level
                    )
                )
            )
            holder.binding.itemClubName.setText(bean.in_club_name)
        } else {
            holder.binding.itemClubBg.setVisibility(View.GONE)
            holder.binding.itemClubLevel.setVisibility(View.GONE)
            holder.binding.itemClubName.setVisibility(View.GONE)
        }

        // Levels are 1-based against a 0-based array: noble_level 3 reads imageNoble[2].
        if (bean.noble_level > 0) {
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[bean.noble_level - 1])
            holder.binding.itemNoble.setVisibility(View.VISIBLE)
        } else {
            holder.binding.itemNoble.setVisibility(View.GONE)
        }

        holder.binding.itemNickname.setText(bean.nickname)
        holder.binding.itemSign.setText(bean.sign)

        val live_level = bean.live_level
        val wealth_level = bean.wealth_level

        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
        holder.binding.itemUserLiveLevel.setText(live_level.toString())
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))

        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
        holder.binding.itemUserLevel.setText(wealth_level.toString())
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))

        // Background, text and stroke are still set for level 0; only the visibility hides the
        // badge.
        holder.binding.itemUserLiveLevel.setVisibility(if (live_level == 0) View.GONE else View.VISIBLE)
        holder.binding.itemUserLevel.setVisibility(if (wealth_level == 0) View.GONE else View.VISIBLE)

        OtherUtils.glideLoadCircleImage(bean.avatar, holder.binding.itemAvatar, context)

        val in_room = bean.in_room
        val is_live = bean.is_live
        // Re-enabled on every bind because an earlier row bound to this holder may have disabled
        // it through button_click.
        holder.binding.itemBtn.setEnabled(true)
        // A non-empty, non-zero in_room means the user is in a room; the same string is later
        // passed to startVoiceRoom and compared with the user's uid.
        if (!TextUtils.isEmpty(in_room) && Integer.parseInt(in_room) != 0) {
            holder.binding.itemLivingText.setVisibility(View.VISIBLE)
            holder.binding.itemLivingBg.setVisibility(View.VISIBLE)
            if (!TextUtils.isEmpty(is_live) && Integer.parseInt(is_live) != 0) {
                holder.binding.itemLivingImage.setVisibility(View.GONE)
                holder.binding.itemLivingAni.setVisibility(View.VISIBLE)
                OtherUtils.setLoactionAssetWeb(holder.binding.itemLivingAni, "living_white_ani.webp")
                holder.binding.itemLivingText.setText(context.resources.getString(R.string.rank_item_living))
            } else {
                holder.binding.itemLivingImage.setVisibility(View.VISIBLE)
                holder.binding.itemLivingAni.setVisibility(View.GONE)
                holder.binding.itemLivingText.setText(context.resources.getString(R.string.rank_item_rooming))
                // Picks fangjian when in_room equals the user's own uid (uid 123, in_room "123"),
                // otherwise gensui.
                holder.binding.itemLivingImage.setImageResource(if ((in_room.toLong() == bean.uid)) R.drawable.fangjian else R.drawable.gensui)
            }

            holder.binding.itemBtn.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor)
            holder.binding.itemBtn.setTextColor(context.getResources().getColor(R.color.white))

            // Custom button text requires an anchor viewer, a live target and a non-empty
            // button_text; the button is then enabled only when button_click is exactly "1". The
            // click handler below repeats this test so the action matches the label.
            if (RoomController.getInstance().isAnchor() && !TextUtils.isEmpty(is_live) && Integer.parseInt(is_live) != 0 && !TextUtils.isEmpty(
                    bean.button_text
                )
            ) {
                holder.binding.itemBtn.setText(bean.button_text)
                holder.binding.itemBtn.setEnabled(TextUtils.equals(bean.button_click, "1"))
            } else {
                holder.binding.itemBtn.setText(context.resources.getString(R.string.room_enter_in))
            }
        } else {
            holder.binding.itemLivingText.setVisibility(View.GONE)
            holder.binding.itemLivingBg.setVisibility(View.GONE)
            holder.binding.itemLivingImage.setVisibility(View.GONE)
            holder.binding.itemLivingAni.setVisibility(View.GONE)

            holder.binding.itemBtn.setBackgroundResource(R.drawable.shape_radius_100_stroke_1_miancolor)
            holder.binding.itemBtn.setTextColor(context.getResources().getColor(R.color.mainColor))
            holder.binding.itemBtn.setText(context.resources.getString(R.string.room_msg_chat_list))
        }

        holder.binding.itemLastOnline.setText(bean.last_online_at_text)

        // Row taps always open the homepage, whatever the room state.
        holder.itemView.setOnClickListener(View.OnClickListener { v: View? ->
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", bean.uid)
            context.startActivity(intent)
        })
        // in_room and is_live are captured at bind time, so a click acts on the values bound with
        // this row.
        holder.binding.itemAvatar.setOnClickListener(View.OnClickListener { v: View? ->
            if (!TextUtils.isEmpty(in_room) && Integer.parseInt(in_room) != 0) {
                // When the row is the current user, startVoiceRoom is called with no room
                // arguments; other users' rooms are opened with in_room, the literal "rank_list"
                // and their uid.
                if (PreferenceManager.getInstance().getUserId() == bean.uid) {
                    RoomController.getInstance().startVoiceRoom(context)
                } else {
                    RoomController.getInstance()
                        .startVoiceRoom(context, in_room, "rank_list", bean.uid)
                }
            } else {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", bean.uid)
                context.startActivity(intent)
            }
        })

        // The button follows the same status split as its label: PK invite, entering the room with
        // "fav_list", or opening a chat when the user is in no room.
        holder.binding.itemBtn.setOnClickListener(View.OnClickListener { v: View? ->
            if (!TextUtils.isEmpty(in_room) && Integer.parseInt(in_room) != 0) {
                if (RoomController.getInstance().isAnchor() && !TextUtils.isEmpty(is_live) && Integer.parseInt(
                        is_live
                    ) != 0 && !TextUtils.isEmpty(
                        bean.button_text
                    )
                ) {
                    invitePk(bean.uid)
                } else {
                    RoomController.getInstance()
                        .startVoiceRoom(context, in_room, "fav_list", bean.uid)
                }
            } else {
                ChatViewHelper.startActivity(context, bean.uid, bean.nickname, bean.avatar)
            }
        })
    }

    /**
     * The target uid is appended as a query parameter to the pkApply URL; a null body makes Volley
     * send this as a GET.
     */
    private fun invitePk(uid: Long) {
        val url = ApiUtils.pkApply("&to_uid=$uid")
        val request = JsonObjectRequest(
            url,
            null,
            Response.Listener { response: JSONObject? ->
                try {
                    // A null decode result triggers no toast or dismiss; any exception thrown
                    // inside the listener is caught and printed.
                    val data = MySingleton.decodeJson(context, response)
                    if (data != null) {
                        ToastUtils.getInstance()
                            .showToast(context, context.resources.getString(R.string.pk_invite_toast))
                        // Dismissal happens only when the list fragment sits inside a
                        // RoomCommunicateFragment; any other parent is left open.
                        val parentFragment = roomFavFragment.parentFragment
                        if (parentFragment is RoomCommunicateFragment) {
                            parentFragment.dismiss()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { error: VolleyError? -> })
        // 5000 ms timeout, zero retries, so a timed-out invite is not resent.
        request.setRetryPolicy(DefaultRetryPolicy(5000, 0, 1.0f))
        // When the queue is null, the request is never sent and nothing is reported.
        if (MySingleton.getRequestQueue() != null) {
            MySingleton.getRequestQueue()!!.add(request)
        }
    }
}
