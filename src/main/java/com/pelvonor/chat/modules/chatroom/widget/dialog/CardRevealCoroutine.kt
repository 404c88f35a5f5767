/*
 * Fetches nine card result images concurrently through the dialog, then plays a timed reveal: it
 * shows the card fronts, turns them back over, and runs the motion layout forward and back. Each
 * loadCardResult helper starts one async load for a fixed list index. revealCards awaits every
 * load before it touches any view, and it re-enables item clicks only after the last delay.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/** 加载卡背的结果图 */
private fun CoroutineScope.loadCardResult1(dialog: RoomCardGameDialog, cardGiftArr: List<CardGiftArr>) =
        async { dialog.getGift(cardGiftArr[0].pic) }

private fun CoroutineScope.loadCardResult2(dialog: RoomCardGameDialog, cardGiftArr: List<CardGiftArr>) =
        async { dialog.getGift(cardGiftArr[1].pic) }

private fun CoroutineScope.loadCardResult3(dialog: RoomCardGameDialog, cardGiftArr: List<CardGiftArr>) =
        async { dialog.getGift(cardGiftArr[2].pic) }

private fun CoroutineScope.loadCardResult4(dialog: RoomCardGameDialog, cardGiftArr: List<CardGiftArr>) =
        async { dialog.getGift(cardGiftArr[3].pic) }

private fun CoroutineScope.loadCardResult5(dialog: RoomCardGameDialog, cardGiftArr: List<CardGiftArr>) =
        async { dialog.getGift(cardGiftArr[4].pic) }

private fun CoroutineScope.loadCardResult6(dialog: RoomCardGameDialog, cardGiftArr: List<CardGiftArr>) =
        async { dialog.getGift(cardGiftArr[5].pic) }

private fun CoroutineScope.loadCardResult7(dialog: RoomCardGameDialog, cardGiftArr: List<CardGiftArr>) =
        async { dialog.getGift(cardGiftArr[6].pic) }

private fun CoroutineScope.loadCardResult8(dialog: RoomCardGameDialog, cardGiftArr: List<CardGiftArr>) =
        async { dialog.getGift(cardGiftArr[7].pic) }

/**
 * This helper reads index 8, so the list needs at least nine entries. A shorter list makes the
 * load for a missing index throw IndexOutOfBoundsException, which surfaces when that result is
 * awaited.
 */
private fun CoroutineScope.loadCardResult9(dialog: RoomCardGameDialog, cardGiftArr: List<CardGiftArr>) =
        async { dialog.getGift(cardGiftArr[8].pic) }

/** 卡牌展示动画 */
internal suspend fun CoroutineScope.revealCards(
    data: CardGameData,
    dialog: RoomCardGameDialog,
    level: Int
) {
    // A null gift list returns before any load starts or any view changes.
    val cardGiftArr = data.card_gift_arr ?: return

    // all nine images load concurrently, then are collected in order
    val result1 = loadCardResult1(dialog, cardGiftArr)
    val result2 = loadCardResult2(dialog, cardGiftArr)
    val result3 = loadCardResult3(dialog, cardGiftArr)
    val result4 = loadCardResult4(dialog, cardGiftArr)
    val result5 = loadCardResult5(dialog, cardGiftArr)
    val result6 = loadCardResult6(dialog, cardGiftArr)
    val result7 = loadCardResult7(dialog, cardGiftArr)
    val result8 = loadCardResult8(dialog, cardGiftArr)
    val result9 = loadCardResult9(dialog, cardGiftArr)

    // The loads run in parallel, so this waits about as long as the slowest load rather than the
    // sum of all nine.
    val cardResList = listOf(
        result1.await(), result2.await(),
        result3.await(), result4.await(),
        result5.await(), result6.await(),
        result7.await(), result8.await(),
        result9.await()
    )

    dialog.updateCardInfo(level)
    dialog.binding.topTips.text = data.card_tips
    dialog.binding.refresh.text = data.refresh_price
    delay(500)
    // getCard is 1-based and cardResList is 0-based, so index 0 maps to card 1 and result1. A gift
    // past the ninth gets a null image from getOrNull.
    cardGiftArr.forEachIndexed { index, cardGift ->
        val cardIndex = index + 1
        dialog.getCard(cardIndex).itemBg.toFront(
            dialog.requireContext(), cardResList.getOrNull(cardIndex - 1),
            cardGift.name, cardGift.is_big == 1,
            true, RefreshCardIsBigCallback(dialog, level, cardIndex)
        )
    }
    // The fronts stay visible for 2.5 s before every card turns back.
    delay(2500)
    (1..cardGiftArr.size).forEach {
        dialog.getCard(it).apply {
            itemAwardBg.visibility = View.GONE
            itemBg.toBack(dialog.requireContext(), needDuration = true)
        }
    }
    // From the first delay onward the timing adds up to 500 + 2500 + 400 + 1500 + 1000 = 5900 ms
    // after the images arrive.
    delay(400)
    dialog.binding.motionLayout.transitionToEnd()
    delay(1500)
    dialog.binding.motionLayout.transitionToStart()
    delay(1000)
    dialog.itemClickable(true)
}
