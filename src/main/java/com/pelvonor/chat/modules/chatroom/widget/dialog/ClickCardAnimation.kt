/*
 * Plays the reveal for a clicked card. It flips the card face up with its gift image and name. For
 * a pool result (is_pool == 1) it then plays the pool effect, swaps the card face to the new prize
 * and grows and fades a pool image. For an end result (is_end == 1) it shows a three-second
 * countdown and then refreshes the cards. Each step is spaced by delay, so cancelling the calling
 * coroutine stops the sequence.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.view.View
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemCardGameBinding
import kotlinx.coroutines.delay

internal suspend fun RoomCardGameDialog.clickCardAnimation(data: CardResultData, cardBinding: ItemCardGameBinding, seat: Int) {
    val pic = if (data?.is_pool == 1) data.old_data?.pic else data?.pic
    val bitmap = getGift(pic)
    // The count is appended only when num > 1, for example name "Rose" with num 3 gives "Rosex3".
    val giftName= if (data.num > 1) if (data?.is_pool == 1) "${data.old_data?.name}x${data.num}" else "${data.name}x${data.num}" else if (data?.is_pool == 1) data.old_data?.name else data.name
    cardBinding.itemBg.toFront(requireContext(), bitmap, giftName, data.is_big == 1, needDuration = true, ClickCardIsBigCallback(this, seat))

    if (data.is_pool == 1) {
        delay(1000)
        singleWebp(binding.pool)
        if (!data.up_audio.isNullOrEmpty()) RoomSoundPool.startSound(ApiUtils.getAssetHost() + data.up_audio,0)
        delay(700)
        val giftBitmap = getGift(data?.pic)
        cardBinding.itemBg.updateFrontBitmap(giftBitmap, if (data.num > 1) "${data.name}x${data.num}" else data?.name)
        binding.poolImage.visibility = View.VISIBLE
        //奖池图片逐渐放大
        binding.poolImage.animate().scaleX(0.1f).scaleY(0.1f).setDuration(0).start()
        binding.poolImage.setImageBitmap(giftBitmap)
        binding.poolImage.animate().scaleX(1f).scaleY(1f).setDuration(400).start()
        delay(1400)
        RoomHelper.startAlphaHideAnimation(binding.poolImage)
        delay(400)
        binding.poolImage.visibility = View.GONE
    }

    // Non-end results stop here; end results count down shiban_3 to shiban_1, one second each,
    // then refresh at currentLevel.
    if (data?.is_end != 1) return
    delay(500)
    binding.countDownTimeImage.visibility = View.VISIBLE
    binding.countDownTimeImage.setImageResource(R.drawable.shiban_3)
    delay(1000)
    binding.countDownTimeImage.setImageResource(R.drawable.shiban_2)
    delay(1000)
    binding.countDownTimeImage.setImageResource(R.drawable.shiban_1)
    delay(1000)
    refreshCard(currentLevel, is_end = 1)
}
