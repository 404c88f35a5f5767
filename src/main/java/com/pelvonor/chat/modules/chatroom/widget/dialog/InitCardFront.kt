/*
 * Turns a card face up with its gift image and no flip duration. Big-state changes are sent
 * through InitCardIsBigCallback with the card's own level.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import com.cydatra.huanxin.databinding.ItemCardGameBinding

/**
 * 加载奖品图片后，将卡牌翻到正面
 */
internal suspend fun initCardFront(dialog: RoomCardGameDialog, pic: String?, binding: ItemCardGameBinding, giftName: String, isBig: Boolean, data: CardGameData, seat: Int) {
    val bitmap = dialog.getGift(pic)
    binding.itemBg.toFront(dialog.requireContext(), bitmap, giftName, is_big = isBig, needDuration = false, InitCardIsBigCallback(dialog, data, seat))
}
