/*
 * Queues gift sticker effects for the anchor and plays them one at a time through the beauty
 * renderer. addSticker filters and enqueues gifts, and next takes the head of the queue whenever
 * isShow is false. downLoadSticker fetches the file, showSticker applies it, and a delayed
 * coroutine then clears isShow and calls next again. isShow is the shared flag that lets only one
 * sticker run, and when the queue is empty next restores the renderer's regular sticker.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.text.TextUtils

import com.faceunity.nama.FURenderManager
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.modules.chatroom.helper.WebpHelper
import com.pelvonor.chat.modules.chatroom.model.GiftModel
import com.pelvonor.chat.modules.room.manager.RoomController

import java.util.LinkedList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object RoomStickerGiftView {

    /**
     * Created on the first accepted gift and set back to null by release.
     */
    private var giftModelList: LinkedList<GiftModel>? = null
    private var stickerJob: Job? = null
    private var isShow = false
    private var lastGiftModel: GiftModel? = null

    fun addSticker(giftModel: GiftModel?) {
        if (giftModel == null) {
            return
        }
        // Only gifts sent to the signed-in user while they are the anchor, under the matching
        // beauty style and carrying a sticker file, are queued; all others are ignored.
        if (giftModel.to_uid == PreferenceManager.getInstance().userId && RoomController.getInstance().isAnchor() &&
            TextUtils.equals(MyApplication.BeautyStyle, "XIANGXIN") &&
            !TextUtils.isEmpty(giftModel.sticker_file)
        ) {
            if (giftModelList == null) {
                giftModelList = LinkedList()
            }
            giftModelList?.add(giftModel)
            next()
        }
    }

    private fun next() {
        if (!isShow) {
            // poll gives null for an empty or null list, which leads to the else branch.
            val giftModel = giftModelList?.poll()
            if (giftModel != null) {
                isShow = true
                downLoadSticker(giftModel)
                lastGiftModel = giftModel
            } else {
                isShow = false
                // Nothing is left to play, so the renderer goes back to its regular sticker.
                FURenderManager.loadSticker(MyApplication.applicationContext)
                lastGiftModel = giftModel
            }
        }
    }

    private fun downLoadSticker(giftModel: GiftModel) {
        if (!TextUtils.isEmpty(giftModel.sticker_file)) {
            WebpHelper.getInstance()
                .downLoadWebp(giftModel.sticker_file, object : WebpHelper.OnDownLoadWebpListener {
                    override fun downloadSuccess(path: String) {
                        // If clear or release reset the flag while the download ran, the result is
                        // not shown.
                        if (isShow) {
                            showSticker(path, giftModel.number)
                        }
                    }

                    override fun fail() {
                        // A failed download drops this gift and moves on to the next one in the
                        // queue.
                        WebpHelper.getInstance().deleteFile(giftModel.sticker_file)
                        isShow = false
                        next()
                    }
                })

        } else {
            isShow = false
            next()
        }
    }

    private fun showSticker(path: String, number: Int) {
        FURenderManager.updateGiftSticker(path)
        // Each gift in the batch keeps the sticker on screen for five seconds
        stickerJob = GlobalScope.launch(Dispatchers.Main) {
            // For a batch of 3 this waits 15000 ms before the next gift.
            async(Dispatchers.IO) { delay(number * 5000L) }.await()
            isShow = false
            next()
        }
    }

    fun clear() {
        lastGiftModel = null
        giftModelList?.clear()
        stickerJob?.cancel()
        isShow = false
        // Because the queue is now empty, next only reloads the regular sticker.
        if (RoomController.getInstance().isAnchor()) {
            next()
        }
    }

    fun release() {
        isShow = false
        lastGiftModel = null
        stickerJob?.cancel()
        giftModelList = null
    }
}
