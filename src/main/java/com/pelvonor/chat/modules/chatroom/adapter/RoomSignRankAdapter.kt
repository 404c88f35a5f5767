/*
 * Shows a room's check-in ranking as a RecyclerView list. Each row is built from one CheckInList
 * entry and its room_data. The owning fragment resets the rows with clear and appends pages with
 * addAll. Each bound row fills in profile badges and room status and sets click handlers that open
 * a homepage or a voice room. The add-sign button opens RoomAddSignDialog, and confirming it calls
 * addSign, whose network result reloads the list through fragment.onRefresh.
 */
package com.pelvonor.chat.modules.chatroom.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.CheckInList
import com.pelvonor.chat.model.RoomData
import com.pelvonor.chat.modules.chatroom.fragment.RoomAddSignDialog
import com.pelvonor.chat.modules.chatroom.fragment.RoomSignRankFragment
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemRoomSignRankBinding

import java.util.ArrayList

import kotlin.math.abs

class RoomSignRankAdapter(private val context: Context, private val fragment: RoomSignRankFragment) : RecyclerView.Adapter<RoomSignRankAdapter.ViewHolder>() {
    /**
     * The only store of rows: adapter positions index straight into this list, so it must change
     * only through clear and addAll to keep the notifications in step.
     */
    private val mDatas: MutableList<CheckInList> = ArrayList()

    /**
     * Keeps the generated binding so onBindViewHolder reaches child views without looking them up
     * again.
     */
    class ViewHolder(itemBinding: ItemRoomSignRankBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        val binding: ItemRoomSignRankBinding = itemBinding

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemRoomSignRankBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * Every row is removed, so the whole data set is reported as changed instead of a range.
     */
    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends after the existing rows. For example, with 20 rows and 10 new ones, it reports an
     * insert at 20 of 10 items. An empty list changes nothing and sends no notification.
     */
    fun addAll(list: List<CheckInList>) {
        val start = mDatas.size
        mDatas.addAll(list)
        if (start != mDatas.size) {
            notifyItemRangeInserted(start, abs(mDatas.size - start))
        }
    }


    /**
     * Holders are recycled, so every branch below sets visibility for every view in its group;
     * otherwise badges from a previously bound row could stay visible.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val list = mDatas[position]
        val roomData = list.room_data

        //性别
        if (roomData.gender == 2){
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        }else{
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }

        //个人昵称
        holder.binding.itemNickname.text = roomData.nickname
        //设置头像框
        ImageUtils.setAvatarFrame(
            roomData.avatar_frame,
            roomData.avatar_frame_pro,
            holder.binding.itemAvatarFrame,
            holder.binding.itemAvatarBg
        )
        //设置公会
        if (!TextUtils.isEmpty(roomData.in_club_name)) {
            // A positive ward shows the protect badge instead of the club badge, with ward 1
            // mapping to protectBg index 0.
            if (roomData.in_club_ward > 0) {
                holder.binding.itemClubBg.visibility = View.GONE
                holder.binding.itemClubLevel.visibility = View.GONE
                holder.binding.itemClubName.visibility = View.GONE
                holder.binding.itemProtect.visibility = View.VISIBLE
                holder.binding.itemProtectText.visibility = View.VISIBLE
                holder.binding.itemProtect.setImageResource(ImageRes.protectBg[roomData.in_club_ward - 1])
                holder.binding.itemProtectText.text = roomData.in_club_level + " " + roomData.in_club_name
            } else {
                holder.binding.itemProtect.visibility = View.GONE
                holder.binding.itemProtectText.visibility = View.GONE
                holder.binding.itemClubBg.visibility = View.VISIBLE
                holder.binding.itemClubLevel.visibility = View.VISIBLE
                holder.binding.itemClubName.visibility = View.VISIBLE
                // in_club_level is a string parsed with toInt, so a non-numeric level throws
                // NumberFormatException during binding.
                holder.binding.itemClubBg.setImageResource(ImageRes.getClubBg(roomData.in_club_level.toInt()))
                holder.binding.itemClubLevel.text = roomData.in_club_level
                holder.binding.itemClubLevel.setTextColor(
                    ImageRes.getClubTextColor(
                        roomData.in_club_level.toInt()
                    )
                )
                holder.binding.itemClubName.text = roomData.in_club_name
            }
        } else {
            holder.binding.itemClubBg.visibility = View.GONE
            holder.binding.itemClubLevel.visibility = View.GONE
            holder.binding.itemClubName.visibility = View.GONE
            holder.binding.itemProtect.visibility = View.GONE
            holder.binding.itemProtectText.visibility = View.GONE
        }

        //设置贵族
        if (roomData.noble_level > 0) {
            // noble_level 1 selects imageNoble index 0; zero or below hides the badge.
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[roomData.noble_level - 1])
            holder.binding.itemNoble.visibility = View.VISIBLE
        } else {
            holder.binding.itemNoble.visibility = View.GONE
        }
        //设置直播魅力等级
        val liveLevel = roomData.live_level
        //设置直播财富等级
        val wealthLevel = roomData.wealth_level
        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(liveLevel))
        holder.binding.itemUserLiveLevel.text = liveLevel.toString()
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(liveLevel))
        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealthLevel))
        holder.binding.itemUserLevel.text = wealthLevel.toString()
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealthLevel))
        // Background, text and stroke are set first; a level of 0 then only hides the badge.
        holder.binding.itemUserLiveLevel.visibility = if (liveLevel == 0) View.GONE else View.VISIBLE
        holder.binding.itemUserLevel.visibility = if (wealthLevel == 0) View.GONE else View.VISIBLE
        // 头像
        OtherUtils.glideLoadCircleImage(roomData.avatar,holder.binding.itemAvatar,context)

        //设置房间状态
        val in_room = roomData.in_room
        val live = roomData.is_live()
        // in_room is a room id held as a string; empty or "0" means the user is in no room, and
        // all four status views are hidden.
        if (TextUtils.isEmpty(in_room) || in_room.toInt() == 0) {
            holder.binding.itemLivingText.visibility = View.GONE
            holder.binding.itemLivingBg.visibility = View.GONE
            holder.binding.itemLivingImage.visibility = View.GONE
            holder.binding.itemLivingAni.visibility = View.GONE
        } else {
            holder.binding.itemLivingText.visibility = View.VISIBLE
            holder.binding.itemLivingBg.visibility = View.VISIBLE
            // When not live, a static icon is shown: the room icon if the room id equals the
            // user's own uid, otherwise the follow icon. When live, the animated webp replaces it.
            if (TextUtils.isEmpty(live) || live.toInt() == 0) {
                holder.binding.itemLivingImage.visibility = View.VISIBLE
                holder.binding.itemLivingAni.visibility = View.GONE
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_rooming)
                holder.binding.itemLivingImage.setImageResource(if (in_room.toLong() == roomData.uid) R.drawable.fangjian else R.drawable.gensui)
            } else {
                holder.binding.itemLivingImage.visibility = View.GONE
                holder.binding.itemLivingAni.visibility = View.VISIBLE
                OtherUtils.setLoactionAssetWeb(holder.binding.itemLivingAni, "living_white_ani.webp")
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_living)
            }
        }



        // Tapping anywhere on the row opens that user's homepage, with uid passed as a Long extra.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", roomData.uid)
            context.startActivity(intent)
        }
        //进入直播间
        holder.binding.itemAvatar.setOnClickListener {
            // Uses the same not-in-room test as the status block, so a user shown without a room
            // opens the homepage instead.
            if (TextUtils.isEmpty(in_room) || in_room.toInt() == 0) {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", roomData.uid)
                context.startActivity(intent)
            } else {
                // For the signed-in user's own entry the room is started without an id, while
                // other users' rooms get the id, the "rank_list" source and the target uid.
                if (PreferenceManager.getInstance().userId == roomData.uid) {
                    RoomController.getInstance().startVoiceRoom(context)
                } else {
                    RoomController.getInstance().startVoiceRoom(context, in_room, "rank_list",roomData.uid)
                }
            }

        }
        // The subtitle joins the check-in date with the consecutive-day count from combo.
        holder.binding.itemSubDescrible.text = list.date + "(连续签到" + list.combo + "天)"
        // The add-sign button appears only when can_pay is exactly 1.
        holder.binding.itemAddSign.visibility = if (list.can_pay == 1) View.VISIBLE else View.GONE
        // The dialog needs supportFragmentManager, so if context is not an AppCompatActivity the
        // click does nothing.
        holder.binding.itemAddSign.setOnClickListener { view: View? ->
            if (context is AppCompatActivity){
                val dialog = RoomAddSignDialog()
                val bundle = Bundle()
                bundle.putLong("uid",roomData.uid)
                dialog.setArguments(bundle)
                dialog.show(context.supportFragmentManager,"RoomAddSignDialog")
                // Confirming the dialog signs in for this row's uid, captured when the row was
                // bound.
                dialog.setOnYesClickListener(object : RoomAddSignDialog.OnYesClickListener{
                    override fun onYesClick() {
                        addSign(roomData.uid)
                    }
                })
            }
        }
        // The prefix before the ticket has five characters, so the span starts at index 5. For
        // ticket "12" the text is "给Ta签到12票" and indices 5 to 7 cover "12" in mainColor.
        val s = "给Ta签到" + list.ticket + "票"
        val ss = SpannableString(s)
        ss.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.mainColor)), 5, 5 + list.ticket.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.binding.itemRightText.text =ss

    }
    /**
     * Sends the add-sign request, passing the uid as the room_id query parameter. The success path
     * refreshes only when decodeJson returns non-null, so a null result produces neither a toast
     * nor a refresh.
     */
    fun addSign(uid: Long) {
        val url = ApiUtils.getApiRoomCanPayCheckIn("&room_id="+uid)
        val request = JsonObjectRequest(url, null, { o ->
            runCatching {
                // runCatching wraps decoding, refresh and toast, so an exception from any of them
                // shows the failure toast and triggers a further refresh.
                val jsonObject = MySingleton.decodeJson(context, o)
                if (jsonObject != null) {
                    fragment.onRefresh()//刷新数据
                    ToastUtils.getInstance().showToast("补签成功！")
                }
            }.onFailure {
                ToastUtils.getInstance().showToast("补签失败")
                fragment.onRefresh()
            }
        }) {
            // The Volley error listener takes the same path as a thrown exception: failure toast,
            // then reload.
            ToastUtils.getInstance().showToast("补签失败")
            fragment.onRefresh()
        }
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        // If requestQueue is null the request is never sent, and neither a toast nor a refresh
        // happens.
        MySingleton.requestQueue?.add(request)
    }
}
