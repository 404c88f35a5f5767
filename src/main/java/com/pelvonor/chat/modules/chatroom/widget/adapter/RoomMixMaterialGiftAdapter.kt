/*
 * Lists bag items and lets the user pick several of them, tracking picks by item id rather than by
 * position. addAll replaces the data and drops all picks, updateSelect toggles one pick under a
 * cap the caller passes in, and selectList hands the picks back as one comma-joined string.
 * Selection changes repaint rows through the "select" payload, so only the background ring changes
 * and the item image is not reloaded.
 */
package com.pelvonor.chat.modules.chatroom.widget.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.model.BagItemList
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemMixGiftBinding

class RoomMixMaterialGiftAdapter(private val context: Context) :
    RecyclerView.Adapter<RoomMixMaterialGiftAdapter.ViewHolder>() {

    private val mData: MutableList<BagItemList.BagItem> = ArrayList()
    /**
     * Ids in the order they were picked; updateSelect never adds one twice, and rows that share an
     * id light up together.
     */
    private val mSelectList = ArrayList<String>()   //选中的礼物id

    class ViewHolder(itemBinding: ItemMixGiftBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemMixGiftBinding

        init {
            this.binding = itemBinding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMixGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Also drops the selection, but only when there was data; on an empty list mSelectList is left
     * as it is.
     */
    private fun clear() {
        if (mData.isNotEmpty()) {
            mSelectList.clear()
            mData.clear()
            notifyDataSetChanged()
        }
    }

    fun addAll(list: List<BagItemList.BagItem>?) {
        // Compares by content, so passing a list equal to the current data does nothing and keeps
        // the current picks.
        if (list != null && mData != list) {
            clear()
            mData.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Toggles the item at position and reports through l whether anything changed. Removing always
     * succeeds. Adding fails at the cap: with max_select 3 and 3 already picked, l(false) is
     * called and the picks stay as they were.
     */
    fun updateSelect(position: Int, max_select: Int, l: (Boolean) -> Unit) {
        val id: String = mData[position].item.id
        if (mSelectList.contains(id)) {
            mSelectList.remove(id)
            updateSelectStatus()
            l(true)
        } else {
            if (mSelectList.size < max_select) {
                mSelectList.add(id)
                updateSelectStatus()
                // The click sound plays only when adding, and only when the tips setting is on.
                if (PreferenceManager.getInstance().settingTipsNotice)
                    RoomSoundPool.startSound(
                        context,
                        "monster_music_click",
                        0,
                        R.raw.monster_music_click,
                        0.6f,
                        null
                    )
                l(true)
            } else {
                l(false)
            }
        }
    }

    fun clearSelect() {
        if (mData.isNotEmpty()) {
            mSelectList.clear()
            updateSelectStatus()
        }
    }

    // 只刷新选中状态，不重新绑定整项
    private fun updateSelectStatus() {
        // Every row gets the payload, not just the tapped one, and each repaints its ring from
        // mSelectList.
        for (i in mData.indices) {
            notifyItemChanged(i, "select")
        }
    }

    /**
     * Null when nothing is picked, otherwise ids in pick order; picks 12 then 7 give "12,7".
     */
    val selectList: String?
        get() {
            if (mSelectList.isNotEmpty()) {
                return TextUtils.join(",", mSelectList)
            }
            return null
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        // A bind without payloads, as for a new or recycled row, needs the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        // Payloads other than "select" are ignored. The ring is recomputed from the current state,
        // so several queued payloads give the same result.
        for (payload in payloads) {
            if (payload is String && TextUtils.equals(
                    payload,
                    "select"
                )
            ) {
                val binding = holder.binding
                val id: String = mData[position].item.id
                if (mSelectList.contains(id)) {
                    binding.giftBg.setImageResource(R.drawable.hecheng_quan_hover)
                } else {
                    binding.giftBg.setImageResource(R.drawable.hecheng_quan)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData[position]
        val binding = holder.binding
        // The full bind sets the ring too, so a recycled row does not keep another item's
        // highlight.
        if (mSelectList.contains(item.item.id)) {
            binding.giftBg.setImageResource(R.drawable.hecheng_quan_hover)
        } else {
            binding.giftBg.setImageResource(R.drawable.hecheng_quan)
        }
        OtherUtils.glideLoadImage(item.item.pic, binding.gift, context)
        binding.name.text = item.item.name
        binding.coin.text = item.price
        binding.number.text = item.number
    }
}
