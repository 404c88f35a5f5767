/*
 * Lets the user record, preview, upload and delete a voice signature. The opening intent may carry
 * an existing signature path and duration, and if so the screen starts in playback mode. Pressing
 * and holding the record image starts RecorderUtil and a 30-second countdown view together.
 * Releasing stops both and then either discards a short take or shows the listen and send
 * controls. Playback prefers audioPath over the recorder's own file, and the prompt text, delete
 * and upload each go over the network, while the companion launcher refuses to open the screen
 * during a call, a live broadcast or while on mic.
 */
package com.pelvonor.chat.modules.me

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.customview.dialog.RoomCustomDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.task.UploadManager
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.tencent.qcloud.timchat.utils.FileUtil
import com.tencent.qcloud.timchat.utils.MediaUtil
import com.tencent.qcloud.timchat.utils.RecorderUtil
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityAudioSignBinding
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.FileCallBack
import okhttp3.Call
import java.io.File

class AudioSignActivity : BaseActivityKt(), View.OnClickListener {

    /**
     * Assigned in onCreate; onDestroy checks isInitialized because the activity can be destroyed
     * before this runs.
     */
    private lateinit var binding: ActivityAudioSignBinding
    /**
     * Holds the current take, and its filePath, time and timeInterval are read by the countdown
     * tick, the release handler, upload, playback and the delete paths.
     */
    private val audioRecord: RecorderUtil by lazy { RecorderUtil() }

    /**
     * Path of the already saved signature taken from the intent. It is cleared on re-record
     * confirmation and on successful delete, after which playback falls back to
     * audioRecord.filePath.
     */
    private var audioPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAudioSignBinding.inflate(layoutInflater)
        setContentView(binding.root)

        (binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Pushes the title bar down by the status bar height so it is not drawn under it.
            topMargin = OtherUtils.getStatusBarHeight(this@AudioSignActivity)
            binding.itemTitle.layoutParams = this
        }

        binding.itemBack.setOnClickListener(this)
        binding.refreshSign.setOnClickListener(this)
        binding.audioRecordSend.setOnClickListener(this)
        binding.audioRecordAgain.setOnClickListener(this)
        binding.audioRecordDelete.setOnClickListener(this)
        binding.audioListen.setOnClickListener(this)

        intent?.let {
            audioPath = it.getStringExtra("audio_path")
            // A missing duration falls back to "0", so the label reads "0s".
            val audioDuration = it.getStringExtra("audio_duration") ?: "0"
            binding.audioCountDownTime.text = "${audioDuration}s"
        }

        // Sets the idle play icon, which stopAudio and the playback listener also restore.
        binding.audioListen.setImageDrawable(resources.getDrawable(R.drawable.yyqm_yybf))

        initSign()

        // An existing signature starts in playback mode: delete, re-record and listen become
        // visible and the record button is hidden. Send stays hidden because nothing new has been
        // recorded yet.
        if (!TextUtils.isEmpty(audioPath)) {
            binding.audioCountDownText.text = "点击试听"
            binding.audioRecordAgain.visibility = View.VISIBLE
            binding.audioRecordDelete.visibility = View.VISIBLE
            binding.audioListen.visibility = View.VISIBLE
            binding.audioCountDownImage.visibility = View.GONE
            binding.audioCountDownTips.visibility = View.GONE
        }

        binding.audioCountDownBg.setBackgroundDrawable(ImageUtils.createBackground(null, "cdFF3758", 1f, 100))
        binding.audioCountDownInBg.setBackgroundDrawable(ImageUtils.createBackground("cdFF3758", null, 0f, 100))

        // On each tick the label shows the recorder's elapsed time rather than the view's
        // progress. Once time reaches 30 the recorder is stopped even if the finger is still down.
        binding.audioCountDown.setCountdownProgressListener(0) { _, _ ->
            binding.audioCountDownTime.text = "${audioRecord.time}s"
            if (audioRecord.time >= 30) {
                audioRecord.stopRecording()
                ToastUtils.getInstance().showToast(this@AudioSignActivity, "录制语音最长30秒")
            }
        }

        // Press-and-hold recording: DOWN starts it, and UP or CANCEL ends it.
        binding.audioCountDownImage.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.audioCountDownInBg.setBackgroundDrawable(ImageUtils.createBackground("cdCD2440", null, 0f, 100))
                    binding.audioCountDownBg.visibility = View.INVISIBLE
                    binding.audioCountDown.visibility = View.VISIBLE
                    // Progress is zeroed before each start so a new take does not resume the old
                    // ring.
                    binding.audioCountDown.progress = 0

                    // 30000 ms equals the 30-second cap checked in the tick listener, so both
                    // limits end together.
                    binding.audioCountDown.setTimeMillis(30000L)
                    binding.audioCountDown.start()

                    audioRecord.startRecording()
                    binding.audioCountDownText.text = "正在录制..."
                }

                // CANCEL is handled like UP so a gesture taken away by the system still stops the
                // recorder and resets the UI.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.audioCountDownInBg.setBackgroundDrawable(ImageUtils.createBackground("cdFF3758", null, 0f, 100))

                    binding.audioCountDown.stop()
                    binding.audioCountDown.resetProgress()

                    binding.audioCountDownBg.visibility = View.VISIBLE
                    binding.audioCountDown.visibility = View.GONE

                    audioRecord.stopRecording()

                    // Recordings that are too short are discarded
                    if (audioRecord.timeInterval < 5) {
                        // For example, a timeInterval of 3 takes this branch: the label goes back
                        // to "0s", the record button returns and the file is deleted. A value of 5
                        // or more keeps the take.
                        binding.audioCountDownTime.text = "0s"

                        binding.audioCountDownImage.visibility = View.VISIBLE
                        binding.audioCountDownTips.visibility = View.VISIBLE
                        binding.audioListen.visibility = View.GONE

                        binding.audioCountDownText.text = "长按录制"
                        Toast.makeText(this, resources.getString(R.string.chat_audio_too_short), Toast.LENGTH_SHORT).show()
                        // The recorder may have no file, so deletion is skipped when filePath is
                        // null.
                        if (audioRecord.filePath != null) {
                            FileUtil.deleteCacheFile(audioRecord.filePath)
                        }
                    } else {
                        // A kept take shows listen, re-record and send, so the user can preview it
                        // before confirming the upload.
                        binding.audioCountDownText.text = "点击试听"
                        binding.audioCountDownTips.visibility = View.GONE
                        binding.audioCountDownImage.visibility = View.GONE

                        binding.audioListen.visibility = View.VISIBLE

                        binding.audioRecordAgain.visibility = View.VISIBLE
                        binding.audioRecordSend.visibility = View.VISIBLE
                    }
                }
            }
            // Returning true consumes DOWN, which is what makes the following UP or CANCEL come
            // back to this listener.
            true
        }
    }

    override fun onClick(v: View) {
        // Rapid repeated taps are dropped before any branch runs.
        if (OtherUtils.isFastDoubleClick()) {
            return
        }
        when (v.id) {
            R.id.item_back -> {
                finish()
            }
            R.id.refresh_sign -> {
                initSign()
            }
            R.id.audio_record_again -> {
                // Each confirmation dialog is built the same way: title and content go in as
                // arguments, and the yes-callback does the work.
                val roomCustomDialog = RoomCustomDialog()
                val bundle = Bundle()
                bundle.putString("title", "重新录制语音签名")
                bundle.putString("content", "是否重新录制语音签名？")
                roomCustomDialog.arguments = bundle
                roomCustomDialog.show(supportFragmentManager, "RoomCustomDialog")
                roomCustomDialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
                    override fun onYesClick() {
                        // Playback is stopped first so the file is not playing while it is
                        // deleted.
                        stopAudio()

                        // Clearing this makes later playback use the recorder file instead of the
                        // saved signature.
                        audioPath = null

                        binding.audioCountDownText.text = "长按录制"
                        binding.audioRecordAgain.visibility = View.GONE
                        binding.audioRecordSend.visibility = View.GONE
                        binding.audioRecordDelete.visibility = View.GONE
                        binding.audioCountDownImage.visibility = View.VISIBLE
                        binding.audioCountDownTips.visibility = View.VISIBLE
                        binding.audioListen.visibility = View.GONE

                        binding.audioCountDownTime.text = "0s"

                        // Only the local recording is removed. No request is made here, unlike the
                        // delete branch.
                        if (audioRecord.filePath != null) {
                            FileUtil.deleteCacheFile(audioRecord.filePath)
                        }
                    }
                })
            }
            R.id.audio_record_send -> {
                val tips = "发布语音"
                val content = "是否发布语音？"
                val roomCustomDialog = RoomCustomDialog()
                val bundle = Bundle()
                bundle.putString("title", tips)
                bundle.putString("content", content)
                roomCustomDialog.arguments = bundle
                roomCustomDialog.show(supportFragmentManager, "RoomCustomDialog")
                roomCustomDialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
                    override fun onYesClick() {
                        // Playback is stopped before the recorded file is handed to the uploader.
                        stopAudio()
                        sendAudio()
                    }
                })
            }
            R.id.audio_record_delete -> {
                val tips = "删除语音签名"
                val content = "是否删除现有语音签名？"
                val roomCustomDialog = RoomCustomDialog()
                val bundle = Bundle()
                bundle.putString("title", tips)
                bundle.putString("content", content)
                roomCustomDialog.arguments = bundle
                roomCustomDialog.show(supportFragmentManager, "RoomCustomDialog")
                roomCustomDialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
                    override fun onYesClick() {
                        stopAudio()
                        deleteAudio()
                    }
                })
            }
            R.id.audio_listen -> {
                playAudio()
            }
        }
    }

    private fun initSign() {
        // The same key names both the requested field and the field read from the response.
        val url = ApiUtils.getApiUserInfo("sign_audio_text")
        val request = JsonObjectRequest(url, null,
                { response ->
                    try {
                        // The label is set only when decodeJson yields an object. Parse errors are
                        // caught and printed.
                        MySingleton.decodeJson(this, response)?.let {
                            binding.signText.text = it.getString("sign_audio_text")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                {
                    // Request errors are ignored
                })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(request)
    }

    private fun deleteAudio() {
        // The loading popup is hidden in both the success and the error callback.
        PopLoading.getInstance().setText("正在删除...").show(this)

        val url = ApiUtils.getApiUserDelSignAudio()
        val request = JsonObjectRequest(url, null,
                { response ->
                    try {
                        // Hiding comes before parsing so the popup closes even if decoding throws.
                        PopLoading.getInstance().hide(this)

                        MySingleton.decodeJson(this, response)?.let {
                            // The UI resets only when decoding succeeds, matching the re-record
                            // reset plus a success toast.
                            audioPath = null

                            binding.audioCountDownText.text = "长按录制"
                            binding.audioRecordAgain.visibility = View.GONE
                            binding.audioRecordSend.visibility = View.GONE
                            binding.audioRecordDelete.visibility = View.GONE
                            binding.audioCountDownImage.visibility = View.VISIBLE
                            binding.audioCountDownTips.visibility = View.VISIBLE
                            binding.audioListen.visibility = View.GONE

                            binding.audioCountDownTime.text = "0s"

                            if (audioRecord.filePath != null) {
                                FileUtil.deleteCacheFile(audioRecord.filePath)
                            }
                            ToastUtils.getInstance().showToast("删除成功!")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                {
                    PopLoading.getInstance().hide(this)
                })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(request)
    }

    private fun sendAudio() {
        PopLoading.getInstance().setText("上传中...").show(this)
        // Uploads the recorder's file, not audioPath. The callback only hides the loading popup
        // and ignores its result.
        UploadManager.startUploadToAliOss("sign_audio", audioRecord.filePath, "mp3") { _ ->
            PopLoading.getInstance().hide(this)
        }
    }

    private fun playAudio() {
        // The listen button toggles: if something is playing, a tap stops it.
        if (MediaUtil.getInstance().isPlaying()) {
            stopAudio()
        } else {
            // This local shadows the field, so the saved path wins over the fresh recording.
            val audioPath = if (!TextUtils.isEmpty(audioPath)) {
                audioPath
            } else {
                audioRecord.filePath
            }

            if (audioPath != null) {
                val ss = audioPath.split("/".toRegex()).toTypedArray()
                if (ss.size < 4) return

                val fileName = ss[ss.size - 1]
                // The cache is looked up by file name only, so a remote file downloaded earlier
                // plays without a new request.
                val path = FileUtil.getCacheFilePath(fileName)

                if (File(path).exists()) {
                    playLocalVoice(path)
                } else {
                    // A non-cached path is treated as remote and rebuilt into a full download URL.
                    var url = OtherUtils.getUrlAfterHostName(audioPath)
                    url = OtherUtils.getFullImgFileNameUrl(url)
                    // Downloads into the cache directory under the same fileName, and on success
                    // plays the cached path.
                    OkHttpUtils.get().url(url).build().execute(object : FileCallBack(FileUtil.getCache(), fileName) {
                        override fun onError(call: Call, e: Exception, id: Int) {
                            ToastUtils.getInstance().showToast(MyApplication.applicationContext, MyApplication.applicationContext.getString(R.string.no_network_tips))
                        }

                        override fun onResponse(file: File, id: Int) {
                            // The download can finish after the screen closes, so playback is
                            // skipped once the activity is finishing or destroyed.
                            if (!isFinishing && !isDestroyed) playLocalVoice(path)
                        }
                    })
                }
            }
        }
    }

    /**
     * The animated image is shown during playback, and MediaUtil's event listener restores the
     * idle icon. runCatching swallows any exception from play or the image setup.
     */
    fun playLocalVoice(path: String) {
        runCatching {
            MediaUtil.getInstance().play(path)

            binding.audioListen.setImageDrawable(null)

            OtherUtils.setLoactionAssetWeb(binding.audioListen, "speak_ani.webp")

            MediaUtil.getInstance().setEventListener {
                binding.audioListen.setImageDrawable(null)
                binding.audioListen.setImageDrawable(resources.getDrawable(R.drawable.yyqm_yybf))
            }
        }
    }

    /**
     * This only acts while playing, so it is a no-op when called from confirmations or onDestroy
     * with nothing playing.
     */
    private fun stopAudio() {
        if (MediaUtil.getInstance().isPlaying()) {
            MediaUtil.getInstance().stop()

            binding.audioListen.setImageDrawable(null)
            binding.audioListen.setImageDrawable(resources.getDrawable(R.drawable.yyqm_yybf))
        }
    }

    companion object {
        /**
         * The checks run in order (active call, live broadcast, then on mic), and the first match
         * shows a toast and returns without launching. A request of 0 means a plain startActivity,
         * and any other value launches for a result with that code.
         */
        fun startActivity(context: Activity, intent: Intent, request: Int = 0) {
            if (AvChatViewController.get().nowAvStatus != AvChatViewController.AvStatus.EMPTY) {
                ToastUtils.getInstance().showToast("请结束通话后，再进行操作！")
                return
            }

            if (RoomController.getInstance().isLiving()) {
                ToastUtils.getInstance().showToast("请下播后，再进行操作！")
                return
            }

            val baseRoomHelper = RoomController.getInstance().getBaseRoomHelper()
            if (baseRoomHelper != null && baseRoomHelper.isOnMic()) {
                ToastUtils.getInstance().showToast("请下麦后，再进行操作！")
                return
            }

            if (request != 0) {
                context.startActivityForResult(intent, request)
            } else {
                context.startActivity(intent)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback when leaving the screen, and only once binding exists, because stopAudio
        // touches the views.
        if (::binding.isInitialized) {
            stopAudio()
        }
    }
}
