/*
 * Renders a list of string keys as labelled icon buttons for a room's "more" options dialog, and
 * passes each tap back to RoomMoreFragmentDialog.iconClick with the tapped key. The caller fills
 * the keys through clear and addAll, and onBindViewHolder maps each known key to a drawable and a
 * label. Toggle states come from PreferenceManager and RoomController at bind time, so an item
 * shows a new state only after it is rebound. The rich-level item works in two steps: a full bind
 * shows a loading label with no icon, then the caller sets richLevel and calls updateRichLevel,
 * which triggers a partial rebind that draws the final icon.
 */
package com.pelvonor.chat.modules.chatroom.widget.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMoreFragmentDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemRoomMoreBinding

class RoomMoreAdapter(private val context: Context, private val fragmentDialog: RoomMoreFragmentDialog) :
        RecyclerView.Adapter<RoomMoreAdapter.ViewHolder>() {

    /**
     * Keys in display order, one per item. A key that onBindViewHolder does not match keeps
     * whatever icon and text its recycled view already had, and only gets the click listener.
     */
    private val mDatas: MutableList<String> = ArrayList()
    /**
     * Read only by the payload bind. Only the value 1 selects the gengduo_dengji icon; any other
     * value, including the default -1, selects gengduo_dengji_close.
     */
    var richLevel = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemRoomMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = mDatas.size

    class ViewHolder(val binding: ItemRoomMoreBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Notifies only when there was something to remove, so clearing an already empty list causes
     * no redraw.
     */
    fun clear() {
        if (mDatas.isNotEmpty()) {
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Appends rather than replaces, so callers clear first to swap the whole set. A null list is
     * ignored, but an empty list still triggers a full redraw.
     */
    fun addAll(list: List<String>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * RecyclerView passes an empty payload list for a full rebind, and this override then defers
     * to the two-argument bind. Otherwise only the String payload "icon_rich_level" (sent by
     * updateRichLevel) is handled, and any other payload leaves the view unchanged.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            for (o in payloads) {
                if (o is String) {
                    val s = mDatas[position]
                    if (TextUtils.equals(o, "icon_rich_level")) {
                        // Example: richLevel 1 gives gengduo_dengji; richLevel 0 or the default -1
                        // gives gengduo_dengji_close.
                        val drawable: Drawable = context.getResources().getDrawable(if (richLevel == 1) R.drawable.gengduo_dengji else R.drawable.gengduo_dengji_close)
                        // setCompoundDrawables draws a drawable using its current bounds, and a
                        // drawable loaded from resources starts with empty bounds, so each branch
                        // sets the bounds to the intrinsic size before attaching it.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                        holder.binding.icon.setCompoundDrawables(null, drawable, null, null)
                        holder.binding.icon.text = "富豪等级"
                    }
                }
            }
        }
    }

    /**
     * Full bind: picks the icon and label for the key at this position, then wires the click.
     * Every icon goes on top of the label.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (mDatas[position]) {
            "icon_user_select" -> {
                val drawable: Drawable = context.resources.getDrawable(R.drawable.gengduo_zhqh)
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                holder.binding.icon.setCompoundDrawables(null, drawable, null, null)
                holder.binding.icon.text = "切换账号"
            }
            "icon_coin_tips" -> {
                // settingTipsNotice true shows gengduo_tsy; false shows gengduo_zhqh_off.
                val drawable: Drawable = context.resources.getDrawable(
                    if (PreferenceManager.getInstance().settingTipsNotice) R.drawable.gengduo_tsy else R.drawable.gengduo_zhqh_off
                )
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                holder.binding.icon.setCompoundDrawables(null, drawable, null, null)
                holder.binding.icon.text = "提示音"
            }
            "icon_edit" -> {
                val drawable: Drawable = context.resources.getDrawable(R.drawable.gengduo_bianji)
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                holder.binding.icon.setCompoundDrawables(null, drawable, null, null)
                holder.binding.icon.text = "编辑资料"
            }
            "icon_font" -> {
                // Both the icon and the label follow roomAnchorFont: true gives gengduo_dazi with
                // the first label, false gives gengduo_xiaozi with the second.
                val drawable: Drawable = context.resources.getDrawable(
                    if (PreferenceManager.getInstance().roomAnchorFont) R.drawable.gengduo_dazi else R.drawable.gengduo_xiaozi
                )
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                holder.binding.icon.setCompoundDrawables(null, drawable, null, null)
                holder.binding.icon.text = if (PreferenceManager.getInstance().roomAnchorFont) "小字体" else "大字体"
            }
            "icon_beauty" -> {
                val drawable: Drawable = context.resources.getDrawable(R.drawable.gengduo_meiyan)
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                holder.binding.icon.setCompoundDrawables(null, drawable, null, null)
                holder.binding.icon.text = "美颜"
            }
            "icon_heart_signal" -> {
                // With no room manager or state info the seat score is treated as not shown.
                val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo
                // Only a value of exactly 1 selects gengduo_xindong_guan. Any other value,
                // including a missing state, selects gengduo_xindong_kai.
                val drawable: Drawable = context.resources.getDrawable(
                    if (roomStateInfo?.room_show_seat_score == 1) R.drawable.gengduo_xindong_guan else R.drawable.gengduo_xindong_kai
                )
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                holder.binding.icon.setCompoundDrawables(null, drawable, null, null)
                holder.binding.icon.text = "心动信号"
            }
            "icon_card_game" -> {
                val drawable: Drawable = context.resources.getDrawable(R.drawable.gengduo_molishiban)
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                holder.binding.icon.setCompoundDrawables(null, drawable, null, null)
                holder.binding.icon.text = "魔力石板"
            }
            "icon_background" -> {
                val drawable: Drawable = context.resources.getDrawable(R.drawable.gengduo_xiugaibeijing)
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                holder.binding.icon.setCompoundDrawables(null, drawable, null, null)
                holder.binding.icon.text = "修改背景"
            }
            "icon_effect_gone" -> {
                val drawable: Drawable = context.resources.getDrawable(R.drawable.gengduo_lueguotexiao)
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                holder.binding.icon.setCompoundDrawables(null, drawable, null, null)
                holder.binding.icon.text = "滤过特效"
            }
            "icon_admin" -> {
                val drawable: Drawable = context.resources.getDrawable(R.drawable.gengduo_guanliyuan)
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                holder.binding.icon.setCompoundDrawables(null, drawable, null, null)
                holder.binding.icon.text = "管理员"
            }
            "icon_clean" -> {
                // Like the font item, roomCleanStutus selects both the drawable and which of the
                // two labels is shown.
                val drawable: Drawable = context.resources.getDrawable(
                    if (PreferenceManager.getInstance().roomCleanStutus) R.drawable.gengduo_jingdian else R.drawable.gengduo_jingjian
                )
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                holder.binding.icon.setCompoundDrawables(null, drawable, null, null)
                holder.binding.icon.text = if (PreferenceManager.getInstance().roomCleanStutus) "经典模式" else "简洁模式"
            }
            "icon_cover" -> {
                val drawable: Drawable = context.resources.getDrawable(R.drawable.gengduo_xiugaibeijing)
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                holder.binding.icon.setCompoundDrawables(null, drawable, null, null)
                holder.binding.icon.text = "修改封面"
            }
            "icon_music" -> {
                // The same key shows a different icon and label depending on whether the current
                // user is the anchor, but it reports the same key to iconClick either way.
                val isAnchor = RoomController.getInstance().isAnchor
                val drawable: Drawable = context.resources.getDrawable(
                    if (isAnchor) R.drawable.gengduo_yinyue else R.drawable.gengduo_dianbo
                )
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                holder.binding.icon.setCompoundDrawables(null, drawable, null, null)
                holder.binding.icon.text = if (isAnchor) "播放音乐" else "点歌"
            }
            "icon_share" -> {
                val drawable: Drawable = context.resources.getDrawable(R.drawable.gengduo_fenxiang)
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                holder.binding.icon.setCompoundDrawables(null, drawable, null, null)
                holder.binding.icon.text = "分享"
            }
            "icon_egg_machine" -> {
                val drawable: Drawable = context.resources.getDrawable(R.drawable.gengduo_niudanji)
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                holder.binding.icon.setCompoundDrawables(null, drawable, null, null)
                holder.binding.icon.text = "扭蛋机"
            }
            "icon_msg_gone" -> {
                val drawable: Drawable = context.resources.getDrawable(R.drawable.gengduo_pingbixiaoxi)
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                holder.binding.icon.setCompoundDrawables(null, drawable, null, null)
                holder.binding.icon.text = "消息屏蔽"
            }
            "icon_rich_level" -> {
                // Clears any icon a recycled view may hold. The real icon arrives only through the
                // payload bind once updateRichLevel runs.
                holder.binding.icon.setCompoundDrawables(null, null, null, null)
                holder.binding.icon.text = "正在加载"
            }
            "icon_gift_short_audio" -> {
                // roomGiftShortAudio picks the on or off drawable; the label stays the same.
                val drawable: Drawable = context.resources.getDrawable(
                    if (PreferenceManager.getInstance().roomGiftShortAudio) R.drawable.gengduo_xiaoliwuyinxiao else R.drawable.gengduo_xiaoliwuyinxiao_off
                )
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                holder.binding.icon.setCompoundDrawables(null, drawable, null, null)
                holder.binding.icon.text = "礼物短音"
            }
            "icon_performance" -> {
                val drawable: Drawable = context.resources.getDrawable(R.drawable.gengduo_zhubohudong)
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                holder.binding.icon.setCompoundDrawables(null, drawable, null, null)
                holder.binding.icon.text = "捉弄主播"
            }
            "icon_monster" -> {
                val drawable: Drawable = context.resources.getDrawable(R.drawable.gengduo_danianshou)
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                holder.binding.icon.setCompoundDrawables(null, drawable, null, null)
                holder.binding.icon.text = "年兽"
            }
            "icon_gift_audio" -> {
                // roomGiftVolume picks gengduo_liwuyinxiao or gengduo_liwuyinxiao_close; the label
                // stays the same.
                val drawable: Drawable = context.resources.getDrawable(
                    if (PreferenceManager.getInstance().roomGiftVolume) R.drawable.gengduo_liwuyinxiao else R.drawable.gengduo_liwuyinxiao_close
                )
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                holder.binding.icon.setCompoundDrawables(null, drawable, null, null)
                holder.binding.icon.text = "礼物音效"
            }
            "icon_speaker" -> {
                // A missing room helper counts as speaker off and shows gengduo_shengyin_close.
                val isSpeakerOn = RoomController.getInstance().baseRoomHelper?.isbSpeakerOn() ?: false
                val drawable: Drawable = context.resources.getDrawable(
                    if (isSpeakerOn) R.drawable.gengduo_shengyin else R.drawable.gengduo_shengyin_close
                )
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                holder.binding.icon.setCompoundDrawables(null, drawable, null, null)
                holder.binding.icon.text = "声音"
            }
        }

        // The lambda looks up mDatas by the bound position when the tap happens, so it reports the
        // key stored at that index at click time.
        holder.binding.icon.setOnClickListener {
            fragmentDialog.iconClick(mDatas[position])
        }
    }

    /**
     * Linear search for the first "icon_rich_level" key. It sends that key as the payload so only
     * the payload branch redraws the item, and it returns after the first match. If the key is
     * absent, nothing is notified.
     */
    fun updateRichLevel() {
        val size = mDatas.size
        for (i in 0 until size) {
            if (TextUtils.equals(mDatas[i], "icon_rich_level")) {
                notifyItemChanged(i, "icon_rich_level")
                return
            }
        }
    }
}
