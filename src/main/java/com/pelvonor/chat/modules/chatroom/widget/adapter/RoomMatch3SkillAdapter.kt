/*
 * Shows the skills a player can pick when setting up a match-3 PK, with at most one selected at a
 * time, held in mSelect. addAll fills the list and starts the selection on the entry marked as
 * default. The selected row shows its second animation, its experience requirement and an add
 * button that hands the skill to the dialog's addSkill. An unselected row shows either a lock
 * overlay with a static picture, or its first animation with a price or name and count. getCode
 * gives the caller the code of the selected skill.
 */
package com.pelvonor.chat.modules.chatroom.widget.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.model.Match3GameSkillList
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMatch3PkSelectDialog
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemRoomMatchSkillBinding
import com.cydatra.huanxin.ext.getDp

class RoomMatch3SkillAdapter(
    private val context: Context,
    private val fragment: RoomMatch3PkSelectDialog,
) :
    RecyclerView.Adapter<RoomMatch3SkillAdapter.ViewHolder>() {

    /**
     * This list is public and filled by addAll.
     */
    val mDatas = mutableListOf<Match3GameSkillList.Skill>()
    /**
     * Index of the selected row, or -1 when none is selected.
     */
    var mSelect: Int = -1
        private set

    class ViewHolder(val binding: ItemRoomMatchSkillBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRoomMatchSkillBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun addAll(data: List<Match3GameSkillList.Skill>) {
        // The index is found in the incoming data before it is appended. If no item has is_default
        // equal to 1, mSelect is left unchanged.
        for (i in data.indices) {
            if (data[i].is_default == 1) {
                mSelect = i
                break
            }
        }
        mDatas.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val skill = mDatas[position]
        // Each branch sets the visibility of every overlay view because row views are recycled and
        // can keep state from another skill.
        if (position == mSelect) {
            ImageUtils.setWebpUrl(skill.webp2, holder.binding.skill)
            holder.binding.select.visibility = View.VISIBLE
            holder.binding.add.visibility = View.VISIBLE
            holder.binding.selectBg.visibility = View.VISIBLE
            holder.binding.itemLock.visibility = View.GONE
            holder.binding.itemLockBg.visibility = View.GONE
            holder.binding.itemLockTittle.visibility = View.GONE
            holder.binding.itemLockStar.visibility = View.GONE
            holder.binding.exp.visibility = View.VISIBLE
            holder.binding.exp.text = skill.demand_sum.toString()
            holder.binding.itemName.visibility = View.VISIBLE
            holder.binding.itemName.setPadding(16f.getDp().toInt(), 0, 8f.getDp().toInt(), 0)
            holder.binding.itemPriceBg.visibility = View.GONE
            // A count of 0 shows only the name. A count of 3 shows the name followed by "x3".
            holder.binding.itemName.text = if (skill.number == 0L) {
                skill.name
            } else {
                skill.name + "x" + skill.number
            }
        } else {
            holder.binding.select.visibility = View.GONE
            holder.binding.add.visibility = View.GONE
            holder.binding.exp.visibility = View.GONE
            holder.binding.selectBg.visibility = View.INVISIBLE
            // A locked row shows the lock overlay and uses skill.exp as its star text in place of
            // a name or price.
            if (skill.lock == 1) {
                holder.binding.itemName.visibility = View.GONE
                holder.binding.itemPriceBg.visibility = View.GONE
                holder.binding.itemLock.visibility = View.VISIBLE
                holder.binding.itemLockBg.visibility = View.VISIBLE
                holder.binding.itemLockTittle.visibility = View.VISIBLE
                holder.binding.itemLockStar.visibility = View.VISIBLE
                holder.binding.itemLockStar.text = skill.exp
                holder.binding.skill.setImageURI(OtherUtils.getFileUrl(skill.pic))
            } else {
                ImageUtils.setWebpUrl(skill.webp1, holder.binding.skill)
                holder.binding.itemLock.visibility = View.GONE
                holder.binding.itemLockBg.visibility = View.GONE
                holder.binding.itemLockTittle.visibility = View.GONE
                holder.binding.itemLockStar.visibility = View.GONE
                // An unowned skill, with a count of 0, shows its price with a colored stroke. An
                // owned skill shows its name with the count.
                if (skill.number == 0L) {
                    holder.binding.itemName.visibility = View.GONE
                    holder.binding.itemPriceBg.visibility = View.VISIBLE
                    holder.binding.itemPrice.text = "x" + skill.price

                    holder.binding.itemPrice.setStroke(ContextCompat.getColor(context, R.color.color88290E))
                } else {
                    holder.binding.itemName.visibility = View.VISIBLE
                    holder.binding.itemName.setPadding(8f.getDp().toInt(), 0, 8f.getDp().toInt(), 0)
                    holder.binding.itemPriceBg.visibility = View.GONE
                    holder.binding.itemName.text = if (skill.number == 0L) {
                        skill.name
                    } else {
                        skill.name + "x" + skill.number
                    }
                }
            }
        }
        holder.binding.root.setOnClickListener {
            // Taps on a locked row or on the row already selected do nothing: there is no sound
            // and no redraw.
            if (skill.lock == 1 || mSelect == position) return@setOnClickListener

            mSelect = position
            RoomSoundPool.startSound(ApiUtils.getAssetHost() + skill.audio, 0)
            // The full refresh redraws the previously selected row in its unselected state.
            notifyDataSetChanged()
        }

        holder.binding.add.setOnClickListener {
            // The add button passes both the skill and its row position to the dialog.
            fragment.addSkill(skill, position)
        }
    }

    fun getCode(): String? {
        // The bounds check returns null when nothing is selected or when mSelect lies past the end
        // of the list.
        if (mSelect != -1 && mSelect < mDatas.size) {
            return mDatas[mSelect].code
        }

        return null
    }
}
