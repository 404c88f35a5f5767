/*
 * Shows a list of voice rooms in a RecyclerView, with each row filled from one IndexVoiceData
 * entry. Data enters only through clear and addAll, which change the adapter's own list and then
 * send the matching change notice. onCreateViewHolder inflates a row binding, and onBindViewHolder
 * fills it from mDatas[position]. Each bind sets the avatar, lock, gender, game icon, both level
 * badges, intro, online count and up to ten speaker avatars, and sets a tap handler that opens the
 * room. A ViewHolder sets up its animation once, when it is created.
 */
package com.pelvonor.chat.modules.index.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.model.IndexVoiceData
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemIndexVoiceBinding
import kotlin.math.abs

class IndexVoiceAdapter constructor(context: Context) : RecyclerView.Adapter<IndexVoiceAdapter.ViewHolder>() {
    private val context: Context
    /**
     * Backing list for getItemCount and onBindViewHolder; change it only through clear or addAll
     * so the RecyclerView is notified of each change.
     */
    private val mDatas: MutableList<IndexVoiceData>

    init {
        this.context = context
        mDatas = ArrayList<IndexVoiceData>()
    }
    /**
     * Empties the list and asks for a full redraw, because no item range is left to report.
     */
    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    fun addAll(list: List<IndexVoiceData>) {
        // Size before appending, so the new items are reported as a block starting here. Example:
        // with 5 items held and an incoming list of 4 where one equals a held item, 3 are appended
        // and the call is notifyItemRangeInserted(5, 3).
        val curPos: Int = mDatas.size
        for (item in list) {
            // contains uses equals and searches the list as it grows, so repeats within the
            // incoming list are also dropped.
            if (!mDatas.contains(item))
                mDatas.add(item)
        }
        // If nothing was appended, no notice is sent; the list only grows here, so the count
        // passed is never negative.
        if (curPos != mDatas.size)
            notifyItemRangeInserted(curPos, abs(mDatas.size - curPos))

    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * attachToParent is false because the RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemIndexVoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows are reused, so every optional view below is set both visible and hidden across its
        // branches; a value left from an earlier row never shows through.
        val bean: IndexVoiceData = mDatas[position]
        OtherUtils.glideLoadCircleImage(bean.avatar, holder.binding.itemAvatar, context)
        // Only room_lock 1 shows the lock icon; any other value hides it.
        if (bean.room_lock == 1) {
            holder.binding.itemLock.visibility = View.VISIBLE
        } else {
            holder.binding.itemLock.visibility = View.GONE
        }
        holder.binding.itemRoomTitle.text = bean.room_title
        // gender 2 picks one icon; every other value, unset included, gets the other.
        if (bean.gender == 2) {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv);
        } else {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }


        // A null or empty game_icon hides the game view; otherwise it is shown and the image is
        // loaded.
        if (bean.game_icon == null || bean.game_icon!!.length == 0) {
            holder.binding.itemGame.visibility = View.GONE
        } else {
            holder.binding.itemGame.visibility = View.VISIBLE
            OtherUtils.glideLoadImage(bean.game_icon, holder.binding.itemGame, context)
        }

        // The live level chooses the badge background and stroke through ImageRes, and its number
        // is also shown as text; the wealth badge below works the same way.
        holder.binding.itemLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(bean.live_level))
        holder.binding.itemLiveLevel.setText(bean.live_level.toString())
        holder.binding.itemLiveLevel.setStroke(ImageRes.getLiveLevelShadow(bean.live_level))

        holder.binding.itemLevel.setBackgroundResource(ImageRes.getWealthLevel(bean.wealth_level))
        holder.binding.itemLevel.setText(bean.wealth_level.toString())
        holder.binding.itemLevel.setStroke(ImageRes.getWealthLevelShadow(bean.wealth_level))

        holder.binding.itemRoomIntro.text = bean.sign

        holder.binding.itemCount.setText(bean.online_count)
        // The listener is set again on every bind and captures this row's bean, so a reused view
        // opens the room it shows now. It passes the uid as a string, the lock flag, the source
        // tag "voice_list" and 0L.
        holder.itemView.setOnClickListener {
            RoomController.getInstance().startVoiceRoom(
                context,
                bean.uid.toString(),
                bean.room_lock == 1,
                "voice_list",
                0L
            )
        }

        // With no speaker list, or an empty one, all ten speaker slots are hidden.
        if (bean.list_talk_user == null|| bean.list_talk_user!!.size == 0)   {
            holder.binding.includeItemTalk1.root.visibility = View.GONE
            holder.binding.includeItemTalk2.root.visibility = View.GONE
            holder.binding.includeItemTalk3.root.visibility = View.GONE
            holder.binding.includeItemTalk4.root.visibility = View.GONE
            holder.binding.includeItemTalk5.root.visibility = View.GONE
            holder.binding.includeItemTalk6.root.visibility = View.GONE
            holder.binding.includeItemTalk7.root.visibility = View.GONE
            holder.binding.includeItemTalk8.root.visibility = View.GONE
            holder.binding.includeItemTalk9.root.visibility = View.GONE
            holder.binding.includeItemTalk10.root.visibility = View.GONE
        } else {
            // Slot k (1 to 10) is shown when the list holds more than k-1 entries, and it loads
            // the avatar at index k-1. Example: 3 speakers show slots 1 to 3 and hide 4 to 10.
            // Entries past the tenth are never shown.
            holder.binding.includeItemTalk1.root.visibility = View.VISIBLE
            OtherUtils.glideLoadCircleImage(
                bean.list_talk_user!!.get(0).avatar,
                holder.binding.includeItemTalk1.itemTalkUser1,
                context
            )

            if (bean.list_talk_user!!.size > 1) {
                holder.binding.includeItemTalk2.root.visibility = View.VISIBLE
                OtherUtils.glideLoadCircleImage(
                    bean.list_talk_user!!.get(1).avatar,
                    holder.binding.includeItemTalk2.itemTalkUser1,
                    context
                )
            } else {
                holder.binding.includeItemTalk2.root.visibility = View.GONE
            }

            if (bean.list_talk_user!!.size > 2) {
                holder.binding.includeItemTalk3.root.visibility = View.VISIBLE
                OtherUtils.glideLoadCircleImage(
                    bean.list_talk_user!!.get(2).avatar,
                    holder.binding.includeItemTalk3.itemTalkUser1,
                    context
                )
            } else {
                holder.binding.includeItemTalk3.root.visibility = View.GONE
            }

            if (bean.list_talk_user!!.size > 3) {
                holder.binding.includeItemTalk4.root.visibility = View.VISIBLE
                OtherUtils.glideLoadCircleImage(
                    bean.list_talk_user!!.get(3).avatar,
                    holder.binding.includeItemTalk4.itemTalkUser1,
                    context
                )
            } else {
                holder.binding.includeItemTalk4.root.visibility = View.GONE
            }

            if (bean.list_talk_user!!.size > 4) {
                holder.binding.includeItemTalk5.root.visibility = View.VISIBLE
                OtherUtils.glideLoadCircleImage(
                    bean.list_talk_user!!.get(4).avatar,
                    holder.binding.includeItemTalk5.itemTalkUser1,
                    context
                )
            } else {
                holder.binding.includeItemTalk5.root.visibility = View.GONE
            }

            if (bean.list_talk_user!!.size > 5) {
                holder.binding.includeItemTalk6.root.visibility = View.VISIBLE
                OtherUtils.glideLoadCircleImage(
                    bean.list_talk_user!!.get(5).avatar,
                    holder.binding.includeItemTalk6.itemTalkUser1,
                    context
                )
            } else {
                holder.binding.includeItemTalk6.root.visibility = View.GONE
            }

            if (bean.list_talk_user!!.size > 6) {
                holder.binding.includeItemTalk7.root.visibility = View.VISIBLE
                OtherUtils.glideLoadCircleImage(
                    bean.list_talk_user!!.get(6).avatar,
                    holder.binding.includeItemTalk7.itemTalkUser1,
                    context
                )
            } else {
                holder.binding.includeItemTalk7.root.visibility = View.GONE
            }

            if (bean.list_talk_user!!.size > 7) {
                holder.binding.includeItemTalk8.root.visibility = View.VISIBLE
                OtherUtils.glideLoadCircleImage(
                    bean.list_talk_user!!.get(7).avatar,
                    holder.binding.includeItemTalk8.itemTalkUser1,
                    context
                )
            } else {
                holder.binding.includeItemTalk8.root.visibility = View.GONE
            }

            if (bean.list_talk_user!!.size > 8) {
                holder.binding.includeItemTalk9.root.visibility = View.VISIBLE
                OtherUtils.glideLoadCircleImage(
                    bean.list_talk_user!!.get(8).avatar,
                    holder.binding.includeItemTalk9.itemTalkUser1,
                    context
                )
            } else {
                holder.binding.includeItemTalk9.root.visibility = View.GONE
            }

            if (bean.list_talk_user!!.size > 9) {
                holder.binding.includeItemTalk10.root.visibility = View.VISIBLE
                OtherUtils.glideLoadCircleImage(
                    bean.list_talk_user!!.get(9).avatar,
                    holder.binding.includeItemTalk10.itemTalkUser1,
                    context
                )
            } else {
                holder.binding.includeItemTalk10.root.visibility = View.GONE
            }
        }
    }

     /**
      * Holds the row binding for onBindViewHolder. Its init runs once per created holder, not once
      * per bind.
      */
     class ViewHolder(binding: ItemIndexVoiceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding :ItemIndexVoiceBinding
        init {
            this.binding = binding
            // Loads the named asset into itemAni once per holder; rebinding does not restart it.
            OtherUtils.setLoactionAssetWeb(binding.itemAni, "index_voice_ani.webp")

        }
    }



}
