/*
 * Downloads an audio file into destDir under destFileName, then has the activity play the local
 * file at filePath. A failed download shows a no-network toast instead.
 */
package com.pelvonor.chat.modules.homepage

import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.zhy.http.okhttp.callback.FileCallBack

import java.io.File

import okhttp3.Call

internal class PlayAudioFileCallback(
    destFileName: String,
    private val activity: HomepageActivity,
    private val filePath: String,
    destDir: String
) : FileCallBack(destDir, destFileName) {

    override fun onError(call: Call, e: Exception, id: Int) {
        ToastUtils.getInstance().showToast(
            MyApplication.applicationContext, MyApplication.applicationContext.getString(
                R.string.no_network_tips
            )
        )
    }

    override fun onResponse(file: File, id: Int) {
        // Playback is skipped when the activity is finishing or destroyed, since the download can
        // finish after the screen is gone.
        if (!activity.isFinishing && !activity.isDestroyed) activity.playLocalVoice(filePath)
    }
}
