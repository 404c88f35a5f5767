// Stand-in for the FaceUnity core SDK object com.faceunity.core.faceunity.FURenderManager (licence registration
// and debug levels). The licence check stays in force: there is no render engine here to validate a licence
// against, so registration never succeeds and always reports failure through the callback on the main thread.
package com.faceunity.core.faceunity

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.faceunity.core.callback.OperateCallback
import com.faceunity.core.utils.FULogger

object FURenderManager {
    private const val ERROR_AUTH = 1

    fun setKitDebug(level: FULogger.LogLevel) {}

    fun setCoreDebug(level: FULogger.LogLevel) {}

    fun registerFURender(context: Context, auth: ByteArray?, callback: OperateCallback) {
        val msg = if (auth == null || auth.isEmpty()) "no licence given" else "licence not accepted: no render engine to validate it"
        Handler(Looper.getMainLooper()).post { callback.onFail(ERROR_AUTH, msg) }
    }
}
