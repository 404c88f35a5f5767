/*
 * Renders chat room messages in a RecyclerView, using one of five holder classes for each row.
 * getItemViewType sorts each CommonChatEntity by its type string or subclass into a view type.
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder hands the row to one
 * set*Msg method chosen by holder class. The adapter owns the message list and changes it only
 * through clear and the two setData overloads, which send their own notify calls. Bind code reads
 * RoomController and PreferenceManager at bind time, so setClean and updateAnchorFont must trigger
 * a rebind after those settings change. Tapping a rich-level badge loads rule text over Volley and
 * shows it in a RankRuleDialog.
 */
package com.pelvonor.chat.modules.chatroom.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.model.chatEntity.CommonChatEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.GiftChatEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.PackGiftEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomBulletEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomHornEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomInEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomLiveUpEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomOperaEntity
import com.pelvonor.chat.modules.live.widget.RankRuleDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemChatmsgBinding
import com.cydatra.huanxin.databinding.ItemChatmsgGiftLogBinding
import com.cydatra.huanxin.databinding.ItemChatmsgImageBinding
import com.cydatra.huanxin.databinding.ItemChatmsgRoominBinding

import org.json.JSONObject

/**
 * Needs a Context for inflating role badges, loading images through OtherUtils, resolving colours
 * and building RankRuleDialog; the stored context is used in place of each parent's context for
 * those calls.
 */
class ChatMsgListAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for every position-based method. The setData overloads replace it or change it
     * in place, and each change is followed by a notify call so the RecyclerView stays consistent
     * with it.
     */
    private var listMessage = mutableListOf<CommonChatEntity>()

    /**
     * Skips the notify when the list is already empty, so clearing twice causes no redundant full
     * refresh.
     */
    fun clear() {
        if (listMessage.size != 0) {
            listMessage.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * A null list returns early and leaves the current rows shown. A non-null list is copied with
     * toMutableList, so later changes to the caller's list do not reach the adapter; the entities
     * themselves are shared, not copied.
     */
    fun setData(list: List<CommonChatEntity>?) {

        list?.let {
            listMessage = it.toMutableList()
            notifyDataSetChanged()
        }?:return
    }

    /**
     * Chooses one of three changes by priority: insertIndex replaces an existing row, else
     * addIndex inserts at that index, else the item is appended. For example, (-1, 0, e) puts e at
     * the top and shifts the old row 0 to row 1, and (-1, -1, e) appends at index size - 1. A null
     * item does nothing.
     */
    fun setData(insertIndex: Int, addIndex: Int, itemChatEntity: CommonChatEntity?) {
        if (itemChatEntity == null) {
            return
        }
        // Replacement uses set rather than add, so insertIndex must already be a valid position
        // and the row count stays the same.
        if (insertIndex != -1) {
            listMessage[insertIndex] = itemChatEntity
            notifyItemRangeChanged(insertIndex, 1)
        } else if (addIndex != -1) {
            listMessage.add(addIndex, itemChatEntity)
            notifyItemRangeInserted(addIndex, 1)
        } else {
            listMessage.add(itemChatEntity)
            notifyItemRangeInserted(listMessage.size - 1, 1)
        }
    }

    /**
     * Checks run in a fixed order and the first match wins. The four type strings map to the image
     * layout, then "room_in" or the RoomOpera/RoomLiveUp subclasses map to the room-other layout,
     * then the two gift subclasses. Anything else falls through to super, which returns 0, the
     * plain text layout. The size > position guards return the plain type for positions past the
     * list end.
     */
    override fun getItemViewType(position: Int): Int {
        if (listMessage.size > position && (listMessage[position]?.type == "room_text"
                    || listMessage[position]?.type == "user_fav" || listMessage[position]?.type == "bullet"
                    || listMessage[position]?.type == "room_speaker")
        ) {
            return ITEM_TYPE_IMAGE_CONTENT
        }
        // RoomLiveUpEntity lands here, but setRoomOtherMsg returns before binding anything for it.
        if (listMessage.size > position && (listMessage[position]?.type == "room_in"
                    || listMessage[position] is RoomOperaEntity || listMessage[position] is RoomLiveUpEntity)
        ) {
            return ITEM_TYPE_OTHERS
        }
        // GiftChatEntity and PackGiftEntity are checked by class, not by type string. An entity
        // whose type string already matched above never reaches these branches.
        return if (listMessage.size > position && listMessage[position] is GiftChatEntity) {
            ITEM_TYPE_GIFT_LOG
        } else if (listMessage.size > position && listMessage[position] is PackGiftEntity) {
            ITEM_TYPE_PACK_GIFT_LOG
        } else super.getItemViewType(position)
    }

    /**
     * Each viewType constant from getItemViewType must have a branch here. An unknown value,
     * including 0 from super, builds the plain text ViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_IMAGE_CONTENT -> {
                val itemBinding = ItemChatmsgImageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ImageViewHolder(itemBinding)
            }

            ITEM_TYPE_OTHERS -> {
                val roomOthersBinding = ItemChatmsgRoominBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                RoomOtherViewHolder(roomOthersBinding)
            }

            // The gift, pack-gift and plain layouts are inflated without a parent, unlike the
            // image and room-other layouts above, which pass parent with attachToRoot false.
            ITEM_TYPE_GIFT_LOG -> {
                val giftLogBinding = ItemChatmsgGiftLogBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
                GiftLogViewHolder(giftLogBinding)
            }

            // Pack-gift rows reuse the gift-log layout, but a separate holder class keeps
            // onBindViewHolder routing them to setPackGiftLogMsg.
            ITEM_TYPE_PACK_GIFT_LOG -> {
                val giftPackLogBinding = ItemChatmsgGiftLogBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
                PackGiftLogViewHolder(giftPackLogBinding)
            }

            else -> {
                val textMsgBinding = ItemChatmsgBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
                ViewHolder(textMsgBinding)
            }
        }
    }

    /**
     * Handles partial rebinds. With no payload it falls through to the full bind. Otherwise only
     * the first payload is examined, and only the "clean" string on an ImageViewHolder changes
     * anything: the bubble background is redrawn without rebinding the rest of the row.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val payload = payloads[0]
            if (payload is String) {
                if (holder is ImageViewHolder) {
                    val item = listMessage[position] ?: return
                    // The bubble choice here repeats the one at the end of setImageMsg. A noble
                    // level above 0 always wins, and the dark bubble appears only when the room is
                    // live, the clean setting is on and the user is the anchor. Both copies need
                    // the same change.
                    when (payload) {
                        "clean" -> if (RoomController.getInstance()
                                .isLive() && PreferenceManager.getInstance()
                                .getRoomCleanStutus() && RoomController.getInstance()
                                .isAnchor() && item.noble_level == 0
                        ) {
                            holder.binding.itemContentLayoutBg.setBackgroundResource(R.drawable.fayanqipao_hei2)
                        } else {
                            if (item.noble_level > 0) {
                                // Noble levels start at 1, so level n picks entry n - 1 of
                                // ImageRes.imageNobleQiPao; level 3 uses index 2.
                                holder.binding.itemContentLayoutBg.setBackgroundResource(
                                    ImageRes.imageNobleQiPao[item.noble_level - 1]
                                )
                            } else {
                                holder.binding.itemContentLayoutBg.setBackgroundResource(R.drawable.fayanqipao)
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * The full bind. Holder class decides which setter runs. The gift and pack-gift branches also
     * check the entity class, so a mismatched pair binds nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = listMessage[position] ?: return
        if (holder is ImageViewHolder) {
            setImageMsg(holder.binding, item)
        } else if (holder is RoomOtherViewHolder) {
            setRoomOtherMsg(holder, item, position)
        } else if (holder is GiftLogViewHolder && item is GiftChatEntity) {
            setGiftLogMsg(holder.binding, item)
        } else if (holder is PackGiftLogViewHolder && item is PackGiftEntity) {
            setPackGiftLogMsg(holder.binding, item)
        } else if (holder is ViewHolder) {
            setMsg(holder.binding, item)
        }
    }

    /**
     * Marks every row whose type string maps to the image layout, sending the "clean" payload so
     * only bubble backgrounds are redrawn. The four strings must match those in getItemViewType,
     * or a non-image holder would get the payload and ignore it.
     */
    fun setClean() {
        for (i in listMessage.indices) {
            if (listMessage[i]
                    ?.type == "room_text" || listMessage[i]?.type == "user_fav" || listMessage[i]
                    ?.type == "bullet" || listMessage[i]
                    ?.type == "room_speaker"
            ) {
                notifyItemChanged(i, "clean")
            }
        }
    }

    /**
     * Font size is read from PreferenceManager during bind, so a full refresh is what applies a
     * new anchor-font setting to rows already shown.
     */
    fun updateAnchorFont() {
        notifyDataSetChanged()
    }

    /**
     * Binds a user message row. Every optional badge is set both visible and gone on its two
     * branches, because holders are recycled and would otherwise keep the previous message's
     * state. Returns without binding when RoomController has no baseRoomHelper.
     */
    private fun setImageMsg(binding: ItemChatmsgImageBinding, item: CommonChatEntity) {
        if (RoomController.getInstance().baseRoomHelper == null) {
            return
        }
        // Anchors with the anchor-font preference get 16 sp text, everyone else 15 sp. The same
        // check appears in every bind method here.
        if (RoomController.getInstance()
                .isAnchor() && PreferenceManager.getInstance()
                .getRoomAnchorFont()
        ) {
            binding.itemNickname.setTextSize(COMPLEX_UNIT_SP, 16f)
            binding.itemContent.setTextSize(COMPLEX_UNIT_SP, 16f)
        } else {
            binding.itemNickname.setTextSize(COMPLEX_UNIT_SP, 15f)
            binding.itemContent.setTextSize(COMPLEX_UNIT_SP, 15f)
        }
        val avatar = item.avatar
        // An empty avatar skips loading, so the image view keeps whatever the recycled holder last
        // showed.
        if (!TextUtils.isEmpty(avatar)) {
            OtherUtils.glideLoadCircleImage(
                OtherUtils.getFileUrl(avatar),
                binding.itemAvatar, context
            )
        }

        binding.itemNickname.text = item.senderName
        val wealthLevel = item.wealth_level
        binding.itemXinai.visibility = if (item.is_join_club == 1) View.VISIBLE else View.GONE
        // Ward level n shows the icon at ImageRes.roomWard[n - 1]; 0 or below hides it.
        if (item.ward_level > 0) {
            binding.itemShouhu.visibility = View.VISIBLE
            OtherUtils.glideLocalImage(
                ImageRes.roomWard[item.ward_level - 1],
                binding.itemShouhu, context
            )
        } else {
            binding.itemShouhu.visibility = View.GONE
        }
        // The click listener is cleared on the hidden branch so a recycled row cannot still open
        // the rule dialog.
        if (item.rich_level > 0) {
            binding.richLevel.visibility = View.VISIBLE
            binding.richLevel.setImageResource(ImageRes.richLevel[item.rich_level - 1])
            binding.richLevel.setOnClickListener { requestRule() }
        } else {
            binding.richLevel.visibility = View.GONE
            binding.richLevel.setOnClickListener(null)
        }
        binding.mengXin.visibility = if (item.is_new_join == 1) View.VISIBLE else View.GONE
        RoomHelper.updateAvatarBg(
            item.ward_level,
            item.avatar_frame,
            item.avatar_frame_pro,
            binding.itemWard,
            binding.itemAvatarFrame, binding.itemAvatarBg
        )
        binding.itemLevel.setBackgroundResource(ImageRes.getWealthLevel(wealthLevel))
        binding.itemLevel.text = wealthLevel.toString()
        binding.itemLevel.setStroke(ImageRes.getWealthLevelShadow(wealthLevel))
        // The wealth badge is set up for every row but shown only when uid is non-zero.
        binding.itemLevel.visibility = if (item.uid != 0L) View.VISIBLE else View.GONE
        binding.itemSex.setBackgroundResource(if (item.gender == 2) R.drawable.icon_grzy_nv else R.drawable.icon_grzy_nan)
        // Both gender branches set a background, but the icon is visible only for gender 2.
        binding.itemSex.visibility = if (item.gender == 2) View.VISIBLE else View.GONE
        binding.itemContent.text =
            if (item.getSpannableString(context) == null) "" else item.getSpannableString(context)
        // Club info has three states. No club name hides all five views. A positive in_club_ward
        // shows the protect image and "level name" text. Otherwise it shows the plain club badge,
        // with background and text colour chosen from in_club_level parsed as an Int.
        if (!TextUtils.isEmpty(item.in_club_name)) {
            if (item.in_club_ward > 0) {
                binding.itemClubBg.visibility = View.GONE
                binding.itemClubLevel.visibility = View.GONE
                binding.itemClubName.visibility = View.GONE
                binding.itemProtect.visibility = View.VISIBLE
                binding.itemProtectText.visibility = View.VISIBLE
                OtherUtils.glideLocalImage(
                    ImageRes.protectBg[item.in_club_ward - 1],
                    binding.itemProtect, context
                )
                binding.itemProtectText.text =
                    item.in_club_level + " " + item.in_club_name
            } else {
                binding.itemProtect.visibility = View.GONE
                binding.itemProtectText.visibility = View.GONE
                binding.itemClubBg.visibility = View.VISIBLE
                binding.itemClubLevel.visibility = View.VISIBLE
                binding.itemClubName.visibility = View.VISIBLE
                binding.itemClubBg.setImageResource(ImageRes.getClubBg(item.in_club_level.toInt()))
                binding.itemClubLevel.text = item.in_club_level
                binding.itemClubLevel.setTextColor(ImageRes.getClubTextColor(item.in_club_level.toInt()))
                binding.itemClubName.text = item.in_club_name
            }
        } else {
            binding.itemClubBg.visibility = View.GONE
            binding.itemClubLevel.visibility = View.GONE
            binding.itemClubName.visibility = View.GONE
            binding.itemProtect.visibility = View.GONE
            binding.itemProtectText.visibility = View.GONE
        }
        // A positive noble level sets both noble icons and a noble bubble. With no noble level,
        // the bubble follows the same live, clean and anchor rule as the "clean" payload path.
        if (item.noble_level > 0) {
            binding.itemNoble.setImageResource(ImageRes.imageNoble[item.noble_level - 1])
            binding.itemNoble.visibility = View.VISIBLE
            binding.nobleImage.setImageResource(ImageRes.imageNoble[item.noble_level - 1])
            binding.nobleImage.visibility = View.VISIBLE
            binding.itemContentLayoutBg.setBackgroundResource(ImageRes.imageNobleQiPao[item.noble_level - 1])
        } else {
            binding.itemNoble.visibility = View.GONE
            binding.nobleImage.visibility = View.GONE
            if (RoomController.getInstance()
                    .isLive() && PreferenceManager.getInstance()
                    .getRoomCleanStutus() && RoomController.getInstance()
                    .isAnchor() && item.noble_level == 0
            ) {
                binding.itemContentLayoutBg.setBackgroundResource(R.drawable.fayanqipao_hei2)
            } else {
                binding.itemContentLayoutBg.setBackgroundResource(R.drawable.fayanqipao)
            }
        }
        // Bullet and horn entities never show the location marker. Other messages show it only
        // when they carry a room_id different from the current room's id, so messages from this
        // room stay unmarked.
        if (item is RoomBulletEntity || item is RoomHornEntity) {
            binding.itemTeam.visibility = View.GONE
        } else if (item.room_id.isNotEmpty()) {
            if (item.room_id == RoomController.getInstance().roomManager.getRoomId()) {
                binding.itemTeam.visibility = View.GONE
            } else {
                binding.itemTeam.setImageResource(R.drawable.difang)
                binding.itemTeam.visibility = View.VISIBLE
            }
        } else {
            binding.itemTeam.visibility = View.GONE
        }

        // uid 0 marks a message with no sender to show, so taps on such rows do nothing.
        binding.root.setOnClickListener {
            if (item.uid != 0L) {
                RoomHelper.showUserInfoPopWindow(context, item.uid)
            }
        }

        when (item.type) {
            "room_text" ->                 //普通文本
                binding.itemContent.setTextColor(context.resources.getColor(R.color.white))

            "user_fav" ->                 //收藏
                binding.itemContent.setTextColor(context.resources.getColor(R.color.mainColor))

            else ->                 //默认文字颜色
                binding.itemContent.setTextColor(context.resources.getColor(R.color.white))
        }

        // Clears role and rank badges added by an earlier bind of this recycled holder before new
        // ones are added below.
        if (binding.itemFlowlayout.childCount != 0) {
            binding.itemFlowlayout.removeAllViews()
        }
        if (item.is_stealth == 1) {
            binding.itemHiden.visibility = View.VISIBLE
        } else {
            binding.itemHiden.visibility = View.GONE
        }
        // Each role string adds a badge in list order. A list containing both admin roles shows
        // two badges, and unknown roles add none.
        val roles = item.role
        if (roles != null && roles.size != 0) {
            for (s in roles) {
                if ("room_admin" == s) {
                    val localRoomAdmin =
                        LayoutInflater.from(context).inflate(
                            R.layout.chat_msg_flow_image,
                            binding.itemFlowlayout,
                            false
                        ) as ImageView
                    localRoomAdmin.setImageResource(R.drawable.fangguan)
                    binding.itemFlowlayout.addView(localRoomAdmin)
                } else if ("super_admin" == s) {
                    val localSuperAdmin =
                        LayoutInflater.from(context).inflate(
                            R.layout.chat_msg_flow_image,
                            binding.itemFlowlayout,
                            false
                        ) as ImageView
                    localSuperAdmin.setImageResource(R.drawable.chaoguan)
                    binding.itemFlowlayout.addView(localSuperAdmin)
                }
            }
        }

        val in_room_exp_rank: Int = item.in_room_exp_rank
        // Only ranks 1 through 9 get a text badge, made from a fixed prefix character plus the
        // number; 0 or 10 and above add nothing.
        if (in_room_exp_rank in 1..9) {
            val levelTextView = LayoutInflater.from(context).inflate(
                R.layout.chat_msg_flow_text,
                binding.itemFlowlayout, false
            ) as TextView
            levelTextView.setBackgroundResource(R.drawable.icon_bang_bg)
            levelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
            levelTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            levelTextView.setTextColor(Color.WHITE)
            levelTextView.text = "榜" + in_room_exp_rank
            binding.itemFlowlayout.addView(levelTextView)
        }
    }

    /**
     * Binds room-entry and operation rows. Message text is split by hand across two TextViews
     * instead of wrapping. The bind returns early without a baseRoomHelper, which the invite
     * button below needs, and for RoomLiveUpEntity rows.
     */
    private fun setRoomOtherMsg(holder: RoomOtherViewHolder, item: CommonChatEntity, position: Int) {
        val binding = holder.binding
        val roomHelper = RoomController.getInstance().baseRoomHelper ?: return
        if (item is RoomLiveUpEntity) return
        if (RoomController.getInstance()
                .isAnchor() && PreferenceManager.getInstance()
                .getRoomAnchorFont()
        ) {
            binding.itemNickname.setTextSize(COMPLEX_UNIT_SP, 16f)
            binding.itemContent.setTextSize(COMPLEX_UNIT_SP, 16f)
            binding.itemContentSecond.setTextSize(COMPLEX_UNIT_SP, 16f)
        } else {
            binding.itemNickname.setTextSize(COMPLEX_UNIT_SP, 15f)
            binding.itemContent.setTextSize(COMPLEX_UNIT_SP, 15f)
            binding.itemContentSecond.setTextSize(COMPLEX_UNIT_SP, 15f)
        }
        binding.itemSex.setBackgroundResource(if (item.gender == 2) R.drawable.icon_grzy_nv else R.drawable.icon_grzy_nan)
        binding.itemSex.visibility = if (item.gender == 2) View.VISIBLE else View.GONE
        binding.itemNickname.text = item.senderName
        val wealthLevel = item.wealth_level
        binding.itemLevel.setBackgroundResource(ImageRes.getWealthLevel(wealthLevel))
        binding.itemLevel.text = wealthLevel.toString()
        binding.itemLevel.setStroke(ImageRes.getWealthLevelShadow(wealthLevel))
        if (item.rich_level > 0) {
            binding.richLevel.visibility = View.VISIBLE
            binding.richLevel.setImageResource(ImageRes.richLevel[item.rich_level - 1])
            binding.richLevel.setOnClickListener { requestRule() }
        } else {
            binding.richLevel.visibility = View.GONE
            binding.richLevel.setOnClickListener(null)
        }
        binding.mengXin.visibility = if (item.is_new_join == 1) View.VISIBLE else View.GONE
        // Built once and reused by both split branches below, so the spans carry into each piece
        // through subSequence.
        val sStringBuffer = item.getSpannableString(context)
        // number of characters that fit on the first line
        val mTextWidth = binding.itemContent.width / holder.mTextWidth
        // Width is 0 before the view's first layout, so the split is posted to run after layout,
        // when a real width exists; the else branch splits at once.
        if (binding.itemContent.width == 0) {
            binding.itemContent.post {
                val mContentTvWidth = binding.itemContent.width / holder.mTextWidth
                // A null message, or one short enough for the first line, hides the second
                // TextView so a recycled row does not keep stale second-line text.
                if (sStringBuffer == null || mContentTvWidth >= sStringBuffer.length) {
                    binding.itemContentSecond.visibility = View.GONE
                    binding.itemContent.text =
                        if (sStringBuffer == null) "" else sStringBuffer
                } else {
                    binding.itemContent.text = sStringBuffer.subSequence(0, mContentTvWidth)
                    binding.itemContentSecond.visibility = View.VISIBLE
                    binding.itemContentSecond.text = sStringBuffer.subSequence(
                        mContentTvWidth,
                        sStringBuffer.length
                    )
                }
            }
        } else {
            if (sStringBuffer == null || mTextWidth >= sStringBuffer.length) {
                binding.itemContentSecond.visibility = View.GONE
                binding.itemContent.text =
                    if (sStringBuffer == null) "" else sStringBuffer
            } else {
                binding.itemContent.text = sStringBuffer.subSequence(0, mTextWidth)
                binding.itemContentSecond.visibility = View.VISIBLE
                binding.itemContentSecond.text = sStringBuffer.subSequence(
                    mTextWidth,
                    sStringBuffer.length
                )
            }
        }
        if (!TextUtils.isEmpty(item.in_club_name)) {
            if (item.in_club_ward > 0) {
                binding.itemClubBg.visibility = View.GONE
                binding.itemClubLevel.visibility = View.GONE
                binding.itemClubName.visibility = View.GONE
                binding.itemProtect.visibility = View.VISIBLE
                binding.itemProtectText.visibility = View.VISIBLE
                OtherUtils.glideLocalImage(
                    ImageRes.protectBg[item.in_club_ward - 1],
                    binding.itemProtect, context
                )
                binding.itemProtectText.text =
                    item.in_club_level + " " + item.in_club_name
            } else {
                binding.itemProtect.visibility = View.GONE
                binding.itemProtectText.visibility = View.GONE
                binding.itemClubBg.visibility = View.VISIBLE
                binding.itemClubLevel.visibility = View.VISIBLE
                binding.itemClubName.visibility = View.VISIBLE
                binding.itemClubBg.setImageResource(ImageRes.getClubBg(item.in_club_level.toInt()))
                binding.itemClubLevel.text = item.in_club_level
                binding.itemClubLevel.setTextColor(ImageRes.getClubTextColor(item.in_club_level.toInt()))
                binding.itemClubName.text = item.in_club_name
            }
        } else {
            binding.itemClubBg.visibility = View.GONE
            binding.itemClubLevel.visibility = View.GONE
            binding.itemClubName.visibility = View.GONE
            binding.itemProtect.visibility = View.GONE
            binding.itemProtectText.visibility = View.GONE
        }
        if (item.noble_level > 0) {
            binding.itemNoble.setImageResource(ImageRes.imageNoble[item.noble_level - 1])
            binding.itemNoble.visibility = View.VISIBLE
        } else {
            binding.itemNoble.visibility = View.GONE
        }
        // Unlike setImageMsg, this listener does not check uid, so it is called for uid 0 too.
        binding.root.setOnClickListener { RoomHelper.showUserInfoPopWindow(context, item.uid) }
        if (binding.itemFlowlayout.childCount != 0) {
            binding.itemFlowlayout.removeAllViews()
        }
        if (item is RoomInEntity) {
            // The invite button needs the user to be the anchor and invite_mic to be "1". Tapping
            // it invites the sender, sets the flag to "0" and rebinds the row at its current
            // adapter position, which hides the button.
            if (RoomController.getInstance()
                    .isAnchor() && TextUtils.equals(item.invite_mic, "1")
            ) {
                binding.itemAnchorInviteMic.visibility = View.VISIBLE
                binding.itemAnchorInviteMic.setOnClickListener {
                    roomHelper.inviteMic(item.uid)
                    item.invite_mic = "0"
                    val currentPosition = holder.adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        notifyItemChanged(currentPosition)
                    }
                }
            } else {
                binding.itemAnchorInviteMic.visibility = View.GONE
            }
        } else {
            binding.itemAnchorInviteMic.visibility = View.GONE
        }
    }

    /**
     * Binds a gift row: sender, action text, recipient and gift name. A positive ward level shows
     * the ward icon in place of the wealth badge; otherwise the wealth badge is shown and the ward
     * icon hidden.
     */
    private fun setGiftLogMsg(binding: ItemChatmsgGiftLogBinding, item: GiftChatEntity) {
        if (RoomController.getInstance()
                .isAnchor() && PreferenceManager.getInstance()
                .getRoomAnchorFont()
        ) {
            binding.msgContent.setTextSize(COMPLEX_UNIT_SP, 16f)
            binding.msgToNickname.setTextSize(COMPLEX_UNIT_SP, 16f)
            binding.msgGiftName.setTextSize(COMPLEX_UNIT_SP, 16f)
        } else {
            binding.msgContent.setTextSize(COMPLEX_UNIT_SP, 15f)
            binding.msgToNickname.setTextSize(COMPLEX_UNIT_SP, 15f)
            binding.msgGiftName.setTextSize(COMPLEX_UNIT_SP, 15f)
        }
        if (item.noble_level > 0) {
            binding.itemNoble.setImageResource(ImageRes.imageNoble[item.noble_level - 1])
            binding.itemNoble.visibility = View.VISIBLE
        } else {
            binding.itemNoble.visibility = View.GONE
        }
        if (item.ward_level > 0) {
            binding.itemShouhu.visibility = View.VISIBLE
            OtherUtils.glideLocalImage(
                ImageRes.roomWard[item.ward_level - 1],
                binding.itemShouhu, context
            )
            binding.msgLevel.visibility = View.GONE
        } else {
            binding.msgLevel.visibility = View.VISIBLE
            val wealthLevel = item.wealth_level
            binding.msgLevel.setBackgroundResource(ImageRes.getWealthLevel(wealthLevel))
            binding.msgLevel.text = wealthLevel.toString()
            binding.msgLevel.setStroke(ImageRes.getWealthLevelShadow(wealthLevel))
            binding.itemShouhu.visibility = View.GONE
        }
        // No click listener is set here, so the rich-level badge on gift rows does not open the
        // rule dialog.
        if (item.rich_level > 0) {
            binding.richLevel.visibility = View.VISIBLE
            binding.richLevel.setImageResource(ImageRes.richLevel[item.rich_level - 1])
        } else {
            binding.richLevel.visibility = View.GONE
        }
        // All four text views are forced visible on every bind, so this layout shows no state left
        // over from a recycled holder.
        binding.msgNickname.visibility = View.VISIBLE
        binding.msgContent.visibility = View.VISIBLE
        binding.msgToNickname.visibility = View.VISIBLE
        binding.msgGiftName.visibility = View.VISIBLE
        binding.msgNickname.text = item.senderName
        binding.msgContent.text = item.content
        binding.msgToNickname.text = item.senderToName
        binding.msgGiftName.text = item.giftContent
        binding.root.setOnClickListener { RoomHelper.showUserInfoPopWindow(context, item.uid) }
    }

    /**
     * Same steps as setGiftLogMsg, run on PackGiftEntity fields; both copies share one layout, so
     * a change to one usually belongs in the other.
     */
    private fun setPackGiftLogMsg(binding: ItemChatmsgGiftLogBinding, item: PackGiftEntity) {
        if (RoomController.getInstance()
                .isAnchor() && PreferenceManager.getInstance()
                .getRoomAnchorFont()
        ) {
            binding.msgContent.setTextSize(COMPLEX_UNIT_SP, 16f)
            binding.msgToNickname.setTextSize(COMPLEX_UNIT_SP, 16f)
            binding.msgGiftName.setTextSize(COMPLEX_UNIT_SP, 16f)
        } else {
            binding.msgContent.setTextSize(COMPLEX_UNIT_SP, 15f)
            binding.msgToNickname.setTextSize(COMPLEX_UNIT_SP, 15f)
            binding.msgGiftName.setTextSize(COMPLEX_UNIT_SP, 15f)
        }
        if (item.noble_level > 0) {
            binding.itemNoble.setImageResource(ImageRes.imageNoble[item.noble_level - 1])
            binding.itemNoble.visibility = View.VISIBLE
        } else {
            binding.itemNoble.visibility = View.GONE
        }
        if (item.ward_level > 0) {
            binding.itemShouhu.visibility = View.VISIBLE
            OtherUtils.glideLocalImage(
                ImageRes.roomWard[item.ward_level - 1],
                binding.itemShouhu, context
            )
            binding.msgLevel.visibility = View.GONE
        } else {
            binding.msgLevel.visibility = View.VISIBLE
            val wealthLevel = item.wealth_level
            binding.msgLevel.setBackgroundResource(ImageRes.getWealthLevel(wealthLevel))
            binding.msgLevel.text = wealthLevel.toString()
            binding.msgLevel.setStroke(ImageRes.getWealthLevelShadow(wealthLevel))
            binding.itemShouhu.visibility = View.GONE
        }
        if (item.rich_level > 0) {
            binding.richLevel.visibility = View.VISIBLE
            binding.richLevel.setImageResource(ImageRes.richLevel[item.rich_level - 1])
        } else {
            binding.richLevel.visibility = View.GONE
        }
        binding.msgNickname.visibility = View.VISIBLE
        binding.msgContent.visibility = View.VISIBLE
        binding.msgToNickname.visibility = View.VISIBLE
        binding.msgGiftName.visibility = View.VISIBLE
        binding.msgNickname.text = item.senderName
        binding.msgContent.text = item.content
        binding.msgToNickname.text = item.senderToName
        binding.msgGiftName.text = item.giftContent
        binding.root.setOnClickListener { RoomHelper.showUserInfoPopWindow(context, item.uid) }
    }

    /**
     * Binds the plain text layout used for any type not matched in getItemViewType. The text
     * colour comes from the entity's textColor resource id.
     */
    private fun setMsg(binding: ItemChatmsgBinding, item: CommonChatEntity) {
        if (RoomController.getInstance()
                .isAnchor() && PreferenceManager.getInstance()
                .getRoomAnchorFont()
        ) {
            binding.sendcontext.setTextSize(COMPLEX_UNIT_SP, 16f)
        } else {
            binding.sendcontext.setTextSize(COMPLEX_UNIT_SP, 15f)
        }
        binding.sendcontext.text =
            if (item.getSpannableString(context) == null) "" else item.getSpannableString(context)
        binding.sendcontext.setTextColor(context.resources.getColor(item.textColor))
        // Lets ClickableSpans inside the spannable text respond to taps. Those span taps and the
        // row click listener below share the same TextView.
        binding.sendcontext.movementMethod = LinkMovementMethod.getInstance()
        // The two nested tests come down to one rule: uid must be positive and the type must be
        // neither "start_live" nor "text", ignoring case. Examples: uid 5 with "gift" opens the
        // popup, uid 5 with "TEXT" does nothing, uid 0 does nothing.
        binding.sendcontext.setOnClickListener {
            if (item.uid <= 0 || !item.type.equals("start_live", ignoreCase = true)) {
                if (item.uid > 0 && !item.type.equals("text", ignoreCase = true)) {
                    RoomHelper.showUserInfoPopWindow(context, item.uid)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return listMessage.size
    }

    /**
     * Ids follow position, so inserting a row at index 0 shifts the id of every later row by one.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /*********************** private method */
    private fun requestRule() {
        if (OtherUtils.isFastDoubleClick()) {
            return
        }
        val url = ApiUtils.getApiUserInfo("rich_level_intro")
        val jsonRequest =
            JsonObjectRequest(url, null, { response: JSONObject ->
                try {
                    val data =
                        MySingleton.decodeJson(context, response)
                    if (data != null) {
                        RankRuleDialog(context, data.getString("rich_level_intro")).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, {
            })
        // Replaces the request's default retry policy with the project's DefaultRetryPolicy built
        // from these three values.
        jsonRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            3,
            1.0f
        )
        // If the shared queue is null the request is dropped and no dialog appears.
        val requestQueue: RequestQueue? = MySingleton.requestQueue
        requestQueue?.add(jsonRequest)
    }

    companion object {
        /**
         * Start at 1001 so none clashes with 0, the default that super.getItemViewType returns for
         * the plain text layout.
         */
        private const val ITEM_TYPE_IMAGE_CONTENT = 1001
        private const val ITEM_TYPE_OTHERS = 1002
        private const val ITEM_TYPE_GIFT_LOG = 1003
        private const val ITEM_TYPE_PACK_GIFT_LOG = 1004
    }

    class ViewHolder(itemBinding: ItemChatmsgBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemChatmsgBinding = itemBinding

    }

    class ImageViewHolder(itemBinding: ItemChatmsgImageBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemChatmsgImageBinding = itemBinding

    }

    class RoomOtherViewHolder(itemBinding: ItemChatmsgRoominBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemChatmsgRoominBinding = itemBinding
        /**
         * Pixel width of one sample character, measured once when the holder is created with the
         * paint's size at inflation. The 15 or 16 sp sizes set later during bind do not change it.
         * setRoomOtherMsg divides the content width by it to get how many characters fit on the
         * first line.
         */
        var mTextWidth = itemBinding.itemContent.paint.measureText("一").toInt()

    }

    class GiftLogViewHolder(itemBinding: ItemChatmsgGiftLogBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemChatmsgGiftLogBinding = itemBinding

    }

    /**
     * A separate holder type even though the binding matches GiftLogViewHolder, so
     * onBindViewHolder can tell pack-gift rows apart by holder class.
     */
    class PackGiftLogViewHolder(itemBinding: ItemChatmsgGiftLogBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemChatmsgGiftLogBinding = itemBinding

    }
}
