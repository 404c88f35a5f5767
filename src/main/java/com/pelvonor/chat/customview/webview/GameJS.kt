/*
 * Bridges page JavaScript in a WebView to the app. The page calls each @JavascriptInterface
 * method, which runs on a WebView background thread. The methods hand request encoding and
 * decoding to ApiUtils, read or change room state through RoomController, and send game events
 * through EventBusUtils.
 */
package com.pelvonor.chat.customview.webview

import android.webkit.JavascriptInterface
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import org.json.JSONException

class GameJS {

    @JavascriptInterface
    fun httpEncode(params: String): String {
        return ApiUtils.getApiCommon(params)
    }

    @JavascriptInterface
    fun httpDecode(nonce: String, sign: String): String? {
        return ApiUtils.decodeApi(nonce, sign)
    }

    @JavascriptInterface
    fun gameJoin(game_seat: String?) {
        // Takes the mic seat for the current user id, using the seat the page passes. When
        // baseRoomHelper is null, nothing happens.
        RoomController.getInstance().baseRoomHelper?.doUpMic(
            PreferenceManager.getInstance().userId,
            game_seat
        )
    }

    @JavascriptInterface
    fun handRight() {
        // Returns quietly when there is no room manager or state. The flag is set before the event
        // is posted.
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        roomStateInfo.isShowWebGameFloating = true
        EventBusUtils.showWebGameFloating()
    }

    @JavascriptInterface
    fun currentRoomType(): Int{
        // Returns 1 for a live room and 0 otherwise.
        return if (RoomController.getInstance().isLive) 1 else 0
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun playMatch3() {
        EventBusUtils.playMatch3()
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun closeMatch3() {
        EventBusUtils.closeMatch3()
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun refreshMatch3() {
        EventBusUtils.refreshMatch3()
    }

}
