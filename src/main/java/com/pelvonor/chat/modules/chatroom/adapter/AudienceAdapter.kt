/*
 * Holds the list of room audience entries and binds each one to a row that shows the avatar, the
 * wealth level, the score text, a noble badge and avatar frames. Callers replace the list through
 * update, which compares it with the stored beans position by position. Each changed field is
 * posted as a named payload such as "avatar" or "score", so the payload-aware onBindViewHolder
 * redraws only the views that field affects; addAll appends and clear empties. A clean display
 * mode, read at bind time from RoomController's live flag and PreferenceManager's roomCleanStutus,
 * hides most decorations and leaves the clean avatar copy and the score visible. setClean pushes a
 * mode change to every row, and the full bind and the "clean" payload must agree on which views
 * each mode shows.
 */
package com.pelvonor.chat.modules.chatroom.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.modules.chatroom.fragment.RoomRankDialog
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.module.UserListData
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomAudienceListItemBinding

/**
 * The context supplies string resources and the Glide load target, and it serves as the host
 * activity when the rank dialog is opened from a row.
 */
class AudienceAdapter(private val context: Context) :
    RecyclerView.Adapter<AudienceAdapter.ViewHolder>() {
    /**
     * Backing list for every row. It is public and mutable, and changes made to it directly are
     * not reported to RecyclerView; the methods below pair each change with a notify call.
     */
    val mData: MutableList<UserListData.UserListBean> = ArrayList()
    /**
     * Read-only view of the same list object, so it reflects later edits to mData.
     */
    val data: List<UserListData.UserListBean>
        get() = mData

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            RoomAudienceListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * The old size is taken before appending because it is where the inserted range starts: 5
     * stored plus 3 new notifies positions 5 to 7. An empty list makes addAll return false, so
     * nothing is posted.
     */
    fun addAll(list: List<UserListData.UserListBean>) {
        val size = mData.size
        if (mData.addAll(list)) {
            notifyItemRangeInserted(size, list.size)
        }
    }

    /**
     * Brings mData in line with a full new list and notifies only what differs. For example, old
     * [A, B, C] and new [A', D], where A' is A with a new score: row 0 gets a "score" payload, row
     * 1 gets a full change because the uid differs, and row 2 is removed as the tail.
     */
    fun update(list: List<UserListData.UserListBean>) {
        try {
            // First position of the new list past the current data, or -1 when nothing needs appending
            var index = -1
            for (i in list.indices) {
                if (i < mData.size) {
                    val oldBean: UserListData.UserListBean = mData.get(i)
                    val newBean: UserListData.UserListBean = list.get(i)
                    // A different uid means a different person sits at this position, so the row
                    // is replaced and rebound in full with no payload.
                    if (oldBean.uid != newBean.uid) {
                        mData.set(i, newBean)
                        notifyItemChanged(i)
                    } else {
                        // Each field check below stores the new bean and posts its own payload. A
                        // row with several changed fields receives several payloads in one partial
                        // bind, and all of them read the bean stored last.
                        if (!TextUtils.equals(oldBean.avatar, newBean.avatar)) {
                            mData.set(i, newBean)
                            notifyItemChanged(i, "avatar")
                        }
                        if (oldBean.wealth_level != newBean.wealth_level) {
                            mData.set(i, newBean)
                            notifyItemChanged(i, "wealth_level")
                        }
                        if (!TextUtils.equals(oldBean.score, newBean.score)) {
                            mData.set(i, newBean)
                            notifyItemChanged(i, "score")
                        }
                        if (oldBean.noble_level != newBean.noble_level) {
                            mData.set(i, newBean)
                            notifyItemChanged(i, "noble")
                        }
                        if (oldBean.ward_level != newBean.ward_level) {
                            mData.set(i, newBean)
                            notifyItemChanged(i, "ward_level")
                        }

                        if(oldBean.match3 != newBean.match3){
                            mData.set(i, newBean)
                            notifyItemChanged(i, "match3")
                        }
                        // A change in either frame string triggers the single "avatar_frame"
                        // payload, because both strings feed the same helper call.
                        if(!TextUtils.equals(oldBean.avatar_frame, newBean.avatar_frame) || !TextUtils.equals(oldBean.avatar_frame_pro,newBean.avatar_frame_pro)){
                            mData.set(i, newBean)
                            notifyItemChanged(i, "avatar_frame")
                        }


                    }
                } else {
                    // The first index past the stored data starts the tail to append; every later
                    // index is also past it, so the loop stops.
                    index = i
                    break
                }
            }
            if (index != -1) {
                val oldSize = mData.size
                // Appends the rest of the new list and notifies by how much the list grew: 2
                // stored and 5 new gives index 2 and a range of 3 starting at 2.
                mData.addAll(list.subList(index, list.size))
                notifyItemRangeInserted(index, mData.size - oldSize)
            }
            // Only reached with a shorter new list. After an append, mData has the same size as
            // list, so appending and shrinking never both happen.
            if (list.size < mData.size) {
                val newSize = list.size
                val oldSize = mData.size
                // Clearing the subList view removes the trailing entries from mData itself: 5
                // stored and 3 new drops positions 3 and 4.
                mData.subList(newSize, oldSize).clear()
                notifyItemRangeRemoved(newSize, oldSize - newSize)
            }
        } catch (e: Exception) {
            // Any exception during the comparison falls back to replacing the whole list. clear
            // already refreshes once, and the list is refreshed again after the new data is added.
            clear()
            mData.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun clear() {
        mData.clear()
        notifyDataSetChanged()
    }


    /**
     * RecyclerView hands over the payloads posted by notifyItemChanged for this row; an empty list
     * means a full bind. Each known String payload redraws its own subset of views, while unknown
     * strings and non-String payloads are skipped.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            // If no payloads, perform a full bind
            onBindViewHolder(holder, position)
        } else {
            // If payloads exist, perform a partial update
            for (payload in payloads) {
                if (payload is String) {
                    val bean = mData[position]
                    when (payload) {
                        "clean" -> {
                            // Clean mode is one global switch, not a per-row value: it needs the
                            // room to be live and the stored roomCleanStutus to be true.
                            if (RoomController.getInstance().isLive && PreferenceManager.getInstance().roomCleanStutus) {
                                // Update views for clean mode
                                holder.binding.nickname.visibility = View.GONE
                                holder.binding.itemNoble.visibility = View.GONE
                                holder.binding.itemWard.visibility = View.GONE
                                holder.binding.itemAvatar.visibility = View.GONE
                                holder.binding.itemAvatarBg.visibility = View.GONE
                                holder.binding.itemLevel.visibility = View.GONE
                                holder.binding.itemAvatarFrame.visibility = View.GONE
                                holder.binding.score.visibility = View.VISIBLE
                                holder.binding.itemAvatarClean.visibility = View.VISIBLE
                                // The first three positions each get their own score background
                                // and every later position shares one. Position is the adapter
                                // position at bind time, so rows that move get rebound with a new
                                // colour.
                                when (position) {
                                    0 -> holder.binding.score.background = ImageUtils.createBackground("b3FFC21D", null, 0.0f, 7) as Drawable?
                                    1 -> holder.binding.score.background = ImageUtils.createBackground("b34FBEFF", null, 0.0f, 7) as Drawable?
                                    2 -> holder.binding.score.background = ImageUtils.createBackground("b3E79362", null, 0.0f, 7) as Drawable?
                                    else -> holder.binding.score.background = ImageUtils.createBackground("33000000", null, 0.0f, 7) as Drawable?
                                }
                            } else {
                                // Update views for normal mode
                                when (position) {
                                    0 -> holder.binding.nickname.setBackgroundResource(R.drawable.shape_radius_100_ffc146_ff9f1a_stroke_white30)
                                    1 -> holder.binding.nickname.setBackgroundResource(R.drawable.shape_radius_100_8596ff_6379ff_stroke_white30)
                                    2 -> holder.binding.nickname.setBackgroundResource(R.drawable.shape_radius_100_ff916e_fa6f44_stroke_white30)
                                    else -> holder.binding.nickname.setBackgroundResource(R.drawable.shape_radius_100_fc7199_ff5183_stroke_white30)
                                }

                                // Noble level n maps to imageNoble[n - 1], so level 1 uses the
                                // first entry; zero or negative levels hide the badge.
                                if (bean.noble_level > 0) {
                                    holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[bean.noble_level - 1])
                                    holder.binding.itemNoble.visibility = View.VISIBLE
                                } else {
                                    holder.binding.itemNoble.visibility = View.GONE
                                }
                                holder.binding.nickname.visibility = View.VISIBLE
                                holder.binding.itemLevel.visibility = View.VISIBLE
                                holder.binding.itemAvatar.visibility = View.VISIBLE
                                holder.binding.itemAvatarFrame.visibility = View.VISIBLE
                                holder.binding.score.visibility = View.GONE
                                holder.binding.itemAvatarClean.visibility = View.GONE
                                // The ward, frame and avatar background views are handed to
                                // RoomHelper.updateAvatarBg with the bean's ward level and both
                                // frame strings.
                                RoomHelper.updateAvatarBg(bean.ward_level, bean.avatar_frame, bean.avatar_frame_pro, holder.binding.itemWard, holder.binding.itemAvatarFrame, holder.binding.itemAvatarBg)
                            }
                        }

                        "wealth_level" -> {
                            // A wealth change also rewrites the score text, exactly as the "score"
                            // payload does.
                            val wealth_level = bean.wealth_level
                            holder.binding.itemLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
                            holder.binding.itemLevel.text = wealth_level.toString()
                            holder.binding.itemLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))
                            // A null or empty score shows the room_user_rank_text string instead.
                            // The nickname view carries score text, not a name, in both modes.
                            if (TextUtils.isEmpty(bean.score)) {
                                holder.binding.nickname.text = context.resources.getString(R.string.room_user_rank_text)
                                holder.binding.score.text = context.resources.getString(R.string.room_user_rank_text)
                            } else {
                                holder.binding.nickname.text = bean.score
                                holder.binding.score.text = bean.score
                            }
                        }

                        "noble" -> {
                            // The badge is shown only when the level is positive and clean mode is
                            // off.
                            if (bean.noble_level > 0 && !(RoomController.getInstance().isLive && PreferenceManager.getInstance().roomCleanStutus)) {
                                holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[bean.noble_level - 1])
                                holder.binding.itemNoble.visibility = View.VISIBLE
                            } else {
                                holder.binding.itemNoble.visibility = View.GONE
                            }
                        }

                        "ward_level" -> {
                            RoomHelper.updateAvatarBg(bean.ward_level, bean.avatar_frame, bean.avatar_frame_pro, holder.binding.itemWard, holder.binding.itemAvatarFrame, holder.binding.itemAvatarBg)

                            // The frame is hidden again after the helper call, so clean mode stays
                            // in effect whatever the helper set; this order must be kept.
                            if (RoomController.getInstance().isLive && PreferenceManager.getInstance().roomCleanStutus) {
                                holder.binding.itemAvatarFrame.visibility = View.GONE
                            }
                        }

                        "avatar_frame" -> {
                            RoomHelper.updateAvatarBg(bean.ward_level, bean.avatar_frame, bean.avatar_frame_pro, holder.binding.itemWard, holder.binding.itemAvatarFrame, holder.binding.itemAvatarBg)

                            // Same re-hiding as for "ward_level", since both payloads run the same
                            // helper.
                            if (RoomController.getInstance().isLive && PreferenceManager.getInstance().roomCleanStutus) {
                                holder.binding.itemAvatarFrame.visibility = View.GONE
                            }
                        }

                        "score" -> {
                            if (TextUtils.isEmpty(bean.score)) {
                                holder.binding.nickname.text = context.resources.getString(R.string.room_user_rank_text)
                                holder.binding.score.text = context.resources.getString(R.string.room_user_rank_text)
                            } else {
                                holder.binding.nickname.text = bean.score
                                holder.binding.score.text = bean.score
                            }
                        }

                        "match3" -> {
                            // Only a value of exactly 1 shows the match marker; any other value
                            // hides it.
                            if(bean.match3 == 1) {
                                holder.binding.itemMatch.visibility = View.VISIBLE
                            }else{
                                holder.binding.itemMatch.visibility = View.GONE
                            }
                        }

                        "avatar" ->{
                            val avatar = bean.avatar
                            // For the signed-in user, the stored avatar preference is brought in
                            // line with the new bean, because the full bind reads the preference
                            // rather than the bean for this user.
                            if (bean.uid == PreferenceManager.getInstance().userId){
                                if (!TextUtils.equals(PreferenceManager.getInstance().userAvatar, avatar)){
                                    PreferenceManager.getInstance().userAvatar = avatar
                                }

                            }

                            // An empty avatar skips both loads, so the two avatar views keep
                            // whatever image they already hold.
                            if (!TextUtils.isEmpty(avatar)) {
                                OtherUtils.glideLoadCircleImage(avatar, holder.binding.itemAvatar, context)
                                OtherUtils.glideLoadCircleImage(avatar, holder.binding.itemAvatarClean, context)
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Full bind: sets every view from the bean, then applies the visibility and background rules
     * of the current display mode.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mData[position]
        var avatar = bean.avatar
        // The signed-in user's row shows the avatar held in PreferenceManager instead of the one
        // in the list bean.
        if (bean.uid == PreferenceManager.getInstance().userId){
            avatar = PreferenceManager.getInstance().userAvatar
        }

        if (!TextUtils.isEmpty(avatar)) {
            OtherUtils.glideLoadCircleImage(avatar, holder.binding.itemAvatar, context)
            OtherUtils.glideLoadCircleImage(avatar, holder.binding.itemAvatarClean, context)
        }
        val wealth_level = bean.wealth_level
        holder.binding.itemLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
        holder.binding.itemLevel.text = wealth_level.toString()
        holder.binding.itemLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))
        if (TextUtils.isEmpty(bean.score)) {
            holder.binding.nickname.text = context.resources.getString(R.string.room_user_rank_text)
            holder.binding.score.text = context.resources.getString(R.string.room_user_rank_text)
        } else {
            holder.binding.nickname.text = bean.score
            holder.binding.score.text = bean.score
        }

        if(bean.match3 == 1){
            holder.binding.itemMatch.visibility = View.VISIBLE
        }else{
            holder.binding.itemMatch.visibility = View.GONE
        }
        // Tapping the nickname opens RoomRankDialog. It passes the current room's id under the
        // "uid" key, not this row's uid, and "in_room_exp" as selectType. Nothing opens unless the
        // context is a BaseActivity and both the room manager and the room state are present.
        holder.binding.nickname.setOnClickListener { view: View? ->
            if (context is BaseActivity) {
                val roomManager = RoomController.getInstance().roomManager
                if (roomManager != null) {
                    val roomStateInfo = roomManager.roomStateInfo
                    if (roomStateInfo != null) {
                        val showDialogFragment = RoomRankDialog()
                        val bundle = Bundle()
                        bundle.putLong("uid", roomStateInfo.id.toLong())
                        bundle.putString("selectType", "in_room_exp")
                        showDialogFragment.arguments = bundle
                        showDialogFragment.show(context.supportFragmentManager, "RoomRankDialog")
                    }
                }
            }
        }

        // Same mode test and view set as the "clean" payload branch; the two must be changed
        // together.
        if (RoomController.getInstance().isLive && PreferenceManager.getInstance()
                .getRoomCleanStutus()
        ) {
            holder.binding.nickname.visibility = View.GONE
            holder.binding.itemNoble.visibility = View.GONE
            holder.binding.itemWard.visibility = View.GONE
            holder.binding.itemAvatar.visibility = View.GONE
            holder.binding.itemAvatarBg.visibility = View.GONE
            holder.binding.itemLevel.visibility = View.GONE
            holder.binding.itemAvatarFrame.visibility = View.GONE
            holder.binding.score.visibility = View.VISIBLE
            holder.binding.itemAvatarClean.visibility = View.VISIBLE
            when (position) {
                0 -> holder.binding.score.background = ImageUtils.createBackground("b3FFC21D", null, 0.0f, 7) as Drawable?
                1 -> holder.binding.score.background = ImageUtils.createBackground("b34FBEFF", null, 0.0f, 7) as Drawable?
                2 -> holder.binding.score.background = ImageUtils.createBackground("b3E79362", null, 0.0f, 7) as Drawable?
                else -> holder.binding.score.background = ImageUtils.createBackground("33000000", null, 0.0f, 7) as Drawable?
            }
        } else {
            // Normal mode puts the position-based background on the nickname view rather than on
            // the score view.
            when (position) {
                0 -> holder.binding.nickname.setBackgroundResource(R.drawable.shape_radius_100_ffc146_ff9f1a_stroke_white30)
                1 -> holder.binding.nickname.setBackgroundResource(R.drawable.shape_radius_100_8596ff_6379ff_stroke_white30)
                2 -> holder.binding.nickname.setBackgroundResource(R.drawable.shape_radius_100_ff916e_fa6f44_stroke_white30)
                else -> holder.binding.nickname.setBackgroundResource(R.drawable.shape_radius_100_fc7199_ff5183_stroke_white30)
            }

            // Same noble index rule as the partial bind: level n uses entry n - 1.
            if (bean.noble_level > 0) {
                holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[bean.noble_level - 1])
                holder.binding.itemNoble.visibility = View.VISIBLE
            } else {
                holder.binding.itemNoble.visibility = View.GONE
            }
            holder.binding.nickname.visibility = View.VISIBLE
            holder.binding.itemLevel.visibility = View.VISIBLE
            holder.binding.itemAvatar.visibility = View.VISIBLE
            holder.binding.itemAvatarFrame.visibility = View.VISIBLE
            holder.binding.score.visibility = View.GONE
            holder.binding.itemAvatarClean.visibility = View.GONE
            RoomHelper.updateAvatarBg(
                bean.ward_level,
                bean.avatar_frame,
                bean.avatar_frame_pro,
                holder.binding.itemWard,
                holder.binding.itemAvatarFrame,
                holder.binding.itemAvatarBg
            )
        }
    }

    /**
     * Posts a "clean" payload for every row so each row switches mode without a full rebind. The
     * mode flags are read during binding, so they must already hold the new values when this is
     * called.
     */
    fun setClean() {
        for (i in mData.indices) {
            notifyItemChanged(i, "clean")
        }
    }

    /**
     * Row count follows mData directly, so every change to mData needs a matching notify call.
     */
    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Keeps the generated binding so both bind paths reach the row's views without lookups; its
     * root is the row's item view.
     */
    class ViewHolder(
        val binding: RoomAudienceListItemBinding
    ) : RecyclerView.ViewHolder(binding.getRoot())
}
