/*
 * Runs the voice-call screen: it publishes the local audio stream, shows a running hh:mm:ss call
 * clock, loads the peer's profile over HTTP and passes button clicks to the host
 * AvChatViewActivity. It also listens on EventBus for server messages so it can switch to the
 * video destination or play a motion animation. In onActivityCreated it registers on the bus,
 * wires the clicks, starts the stream and clock, and then requests the profile; onDestroy
 * unregisters and cancels the pending button-reset job. State is shared through the
 * AvChatViewController singleton (micEnable, avatar, nickname, isToUserPreview, timeRelateText).
 * Most paths cast the host to AvChatViewActivity, so the fragment expects that activity.
 */
package com.pelvonor.chat.modules.avchat.fragment

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.customview.dialog.RoomCustomDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.ChatToData
import com.pelvonor.chat.modules.avchat.activity.AvChatViewActivity
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.pelvonor.chat.modules.avchat.manager.AvChatViewManager
import com.pelvonor.chat.modules.avchat.model.AvViewModel
import com.pelvonor.chat.modules.avchat.widgets.AvChatUserCardDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.ConfirmDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMotionDialog
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentAvAudioBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class AvAudioFragment : BaseKtFragment(), View.OnClickListener {
    /**
     * Elapsed-realtime value taken when the clock starts, and 0 before that; it is also sent in
     * the navigation arguments when moving to the video destination.
     */
    private var baseTime: Long = 0

    private lateinit var binding: FragmentAvAudioBinding

    /**
     * Scoped to the activity, so it is shared with other fragments of the same activity. It stays
     * null if the fragment has no activity at that moment.
     */
    private var viewModel: AvViewModel? = null

    /**
     * Job that re-enables the video-request button; kept so onDestroy can cancel it.
     */
    private var deferred: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAvAudioBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Registration is guarded by isRegistered, so a second pass here does not register the same
     * subscriber twice.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        activity?.let {
            viewModel = ViewModelProvider(it).get(AvViewModel::class.java)
        }

        binding.run {
            motionBtn.setOnClickListener(this@AvAudioFragment)
            giftBtn.setOnClickListener(this@AvAudioFragment)
            fav.setOnClickListener(this@AvAudioFragment)
            sendVideo.setOnClickListener(this@AvAudioFragment)
            avMini.setOnClickListener(this@AvAudioFragment)
            avatarRight.setOnClickListener(this@AvAudioFragment)

            micBtn.setOnClickListener(this@AvAudioFragment)
            chatEndBtn.setOnClickListener(this@AvAudioFragment)
        }

        //先发音频流
        AvChatViewManager.publishAudioStream()
        startChronometer()

        initInfo()
    }

    /**
     * The listener is installed before start(), so every tick, the first one included, shows the
     * custom hh:mm:ss format instead of the default Chronometer text.
     */
    private fun startChronometer() {
        binding.chronometer.onChronometerTickListener =
            Chronometer.OnChronometerTickListener { it ->
                val time = SystemClock.elapsedRealtime() - it.getBase()
                // Worked example: time = 3725000 ms gives h = 1, m = (3725000 - 3600000) / 60000 =
                // 2 and s = (125000 - 120000) / 1000 = 5, so the text is "01:02:05". Hours of 10
                // or more are printed without padding, so the field can grow past two digits.
                val h: Long = time / (60 * 60 * 1000)
                val m: Long = (time - h * 60 * 60 * 1000) / (60 * 1000)
                val s: Long = (time - h * 60 * 60 * 1000 - m * 60 * 1000) / 1000
                val hh = if (h < 10) "0$h" else h.toString() + ""
                val mm = if (m < 10) "0$m" else m.toString() + ""
                val ss = if (s < 10) "0$s" else s.toString() + ""
                it.setText("$hh:$mm:$ss")
            }

        baseTime = SystemClock.elapsedRealtime()
        binding.chronometer.base = baseTime //设置开始计时时间
        binding.chronometer.start() //开始计时
    }

    override fun onClick(v: View) {
        // Debounces rapid taps before any dialog or API call is started.
        if (OtherUtils.isFastDoubleClick())
            return

        // Every branch below casts the activity to AvChatViewActivity; this check makes those
        // casts succeed, including the ones made through context.
        if (activity !is AvChatViewActivity) return
        when (v.id) {
            R.id.av_mini -> {
                (activity as AvChatViewActivity).onBackPressed()
            }
            R.id.avatar_right -> {
                val avChatUserCardDialog = AvChatUserCardDialog()
                val bundle = Bundle()
                val avChatViewActivity = activity as AvChatViewActivity
                bundle.putLong("uid", avChatViewActivity.getToUserUid())
                avChatUserCardDialog.arguments = bundle
                avChatUserCardDialog.show(
                    (context as AvChatViewActivity).supportFragmentManager,
                    "AvChatUserCardDialog"
                )
            }
            R.id.mic_btn -> {
                // Requests the opposite of the controller's current mic flag. clickMic then reads
                // the flag again, so the icon shows whatever value the controller holds right
                // after this call.
                AvChatViewManager.apiEnableMic(!AvChatViewController.get().micEnable)
                clickMic()
            }//点击静音
            R.id.chat_end_btn -> {
                (activity as AvChatViewActivity).apiChatEnd("video", "点击挂断按钮")
            }//点击挂断
            R.id.fav -> {
                (activity as AvChatViewActivity).fav { binding.fav.visibility = View.GONE }
            }
            R.id.gift_btn -> {
                (activity as AvChatViewActivity).showGiftDialog("", "")
            }
            R.id.motion_btn -> {
                val roomMotionDialog = RoomMotionDialog()
                val bundle = Bundle()
                val avChatViewActivity = activity as AvChatViewActivity
                val hostUid = avChatViewActivity.getToUserUid()
                bundle.putLong("to_uid", hostUid)
                roomMotionDialog.arguments = bundle
                roomMotionDialog.show(
                    (context as AvChatViewActivity).supportFragmentManager,
                    "RoomMotionDialog"
                )
            }
            R.id.send_video -> {
                val roomCustomDialog = RoomCustomDialog()
                val bundle = Bundle()
                bundle.putString("title", "请求视频")
                bundle.putString("content", "对方同意后，你可以看到Ta的视频")
                roomCustomDialog.arguments = bundle
                roomCustomDialog.show(
                    (context as AvChatViewActivity).supportFragmentManager,
                    "RoomCustomDialog"
                )
                // The yes-listener is attached after show(). When the invite call reports back,
                // restSendVideo locks the button while the request is pending.
                roomCustomDialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
                    override fun onYesClick() {
                        (context as AvChatViewActivity).inviteVideo {
                            restSendVideo()
                        }
                    }
                })
            }

        }
    }

    /**
     * Shows the pending label and disables the button, then after 10 * 1000 = 10000 ms restores
     * the idle label and enables it again. The job runs in the view model's scope, which outlives
     * this fragment, so onDestroy cancels it explicitly. If viewModel is null, no job starts and
     * the button stays disabled.
     */
    fun restSendVideo() {
        binding.sendVideo.text = "正在请求"
        binding.sendVideo.isEnabled = false
        deferred = viewModel?.viewModelScope?.async {

            delay(1000 * 10)
            binding.sendVideo.text = "请求视频"
            binding.sendVideo.isEnabled = true
        }
    }

    /**
     * Chooses the mic-on or mic-off icon from the controller flag. setBounds is needed because
     * setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing for a drawable
     * without bounds.
     */
    private fun clickMic() {
        val clickMicOpen = AvChatViewController.get().micEnable
        if (clickMicOpen) {
            val drawable = resources.getDrawable(R.drawable.icon_shipin_maikefeng)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.micBtn.setCompoundDrawables(null, drawable, null, null)
        } else {
            val drawable = resources.getDrawable(R.drawable.icon_shipin_maikefeng_guan)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.micBtn.setCompoundDrawables(null, drawable, null, null)
        }
        binding.micBtn.text = "麦克风"
    }

    private fun initInfo() {
        val toUserUid = (activity as AvChatViewActivity).getToUserUid()

        val url = "&name=chat_to&uid=" + toUserUid
        // Coordinates are added only when at least one is positive. A location of (0, 0) or two
        // negative values sends the request without them. Note that x carries latitude and y
        // carries longitude.
        val requestUrl = if ((LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0)) {
            ApiUtils.getApiUserPage(url + "&x=" + LocateHelper.LATITUDE + "&y=" + LocateHelper.LONGITUDE)
        } else {
            ApiUtils.getApiUserPage(url)
        }
        val request = JsonObjectRequest(requestUrl, null,
            Response.Listener { response ->
                try {
                    // A null decode result or a null Gson result ends the callback early and
                    // leaves the views unchanged. An exception while parsing is caught and
                    // printed.
                    val json = MySingleton.decodeJson(activity, response)
                    json ?: return@Listener

                    val chatToData = Gson().fromJson(json.toString(), ChatToData::class.java)
                    chatToData ?: return@Listener

                    val preferenceManager = PreferenceManager.getInstance()
                    // The left side always shows the local user from preferences. The right side
                    // and the background come from the fetched peer data.
                    OtherUtils.glideLoadCircleImage(preferenceManager.userAvatar, binding.avatarLeft, activity)
                    binding.nicknameLeft.text = preferenceManager.userNickName
                    OtherUtils.glideLoadImage(chatToData.chat_background, binding.background, activity, false)

                    // The follow button is shown only when is_fav is 0; clicking it hides the
                    // button again through the fav callback.
                    if (chatToData.is_fav == 0) {
                        binding.fav.visibility = View.VISIBLE
                    }

                    // Stores the peer's avatar and nickname in the shared controller so other
                    // parts of the call can read them.
                    AvChatViewController.get().avatar = chatToData.avatar
                    AvChatViewController.get().nickname = chatToData.nickname
                    OtherUtils.glideLoadCircleImage(chatToData.avatar, binding.avatarRight, activity)
                    binding.nicknameRight.text = chatToData.nickname
                    binding.coinText.text = AvChatViewController.get().timeRelateText

                    return@Listener
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@Listener
                }
            }, Response.ErrorListener { })

        request.setRetryPolicy(DefaultRetryPolicy(5 * 1000, 3, 1f))
        // With the safe call, the request is not queued at all when requestQueue is null.
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Delivered on the main thread, so the binding, dialogs and navigation can be touched
     * directly. Any JSON error, such as a non-object data field or a non-numeric uid, is caught by
     * the outer try.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(jsonObject: JSONObject?) {
        jsonObject ?: return
        try {
            if (!jsonObject.has("type")) return
            when (jsonObject.optString("type")) {
                "chat_start_video" -> {
                    if (!jsonObject.has("data")) {
                        return
                    }
                    if (!jsonObject.getJSONObject("data").has("uid")) {
                        return
                    }
                    val uid = jsonObject.getJSONObject("data").getLong("uid")

                    // Events about any user other than the current peer are ignored.
                    if (uid == (activity as AvChatViewActivity).getToUserUid()) {
                        // The preview flag is set before the navigation guard, so it is updated
                        // even when navigation is skipped.
                        AvChatViewController.get().isToUserPreview = true
                        val navDestination = NavHostFragment.findNavController(this)
                            .currentDestination
                        // Calling navigate with this action from another destination would throw
                        // IllegalArgumentException, so the guard also keeps a repeated event from
                        // crashing.
                        if (null == navDestination || navDestination.id != R.id.av_audio_fragment)
                            return //防重复导航
                        val bundle = AvAudioFragmentArgs.Builder(baseTime).build().toBundle()
                        NavHostFragment.findNavController(this)
                            .navigate(R.id.action_audio_to_video, bundle)
                    }
                }
                "chat_invite_video" -> {
                    if (!jsonObject.has("data")) {
                        return
                    }
                    if (!jsonObject.getJSONObject("data").has("uid")) {
                        return
                    }
                    val uid = jsonObject.getJSONObject("data").getLong("uid")
                    if (uid == (activity as AvChatViewActivity).getToUserUid()) {
                        // Skips the dialog once the fragment is detached, because showing it needs
                        // the host activity through context.
                        if (!isAdded)
                            return

                        val confirmDialog = ConfirmDialog()
                        val bundle = Bundle()
                        // The uid goes into the dialog as a string. The title is prefixed with the
                        // sender's nickname only when the message has one.
                        bundle.putString("uid", uid.toString())
                        bundle.putString(
                            "title", if (jsonObject.has("nickname")) {
                                jsonObject.optString("nickname") + "请求视频"
                            } else "请求视频"
                        )
                        bundle.putString("tips", "（同意后对方仅能看到你,向Ta请求视频才能看到对方）")
                        bundle.putString("confirm", "同意")
                        bundle.putString("cancel", "拒绝")
                        bundle.putBoolean("time", true)
                        confirmDialog.arguments = bundle
                        (context as AvChatViewActivity).let {
                            confirmDialog.show(it.supportFragmentManager, "ConfirmDialog")
                        }
                        confirmDialog.setOnClickConfirmListener(object :
                            ConfirmDialog.OnClickConfirmListener {
                            // Confirming starts video on the activity first and then moves to the
                            // video destination, under the same guard against repeated navigation.
                            override fun onclick() {
                                (activity as AvChatViewActivity).startVideo()
                                val navDestination = NavHostFragment.findNavController(this@AvAudioFragment)
                                    .currentDestination
                                if (null == navDestination || navDestination.id != R.id.av_audio_fragment)
                                    return //防重复导航
                                val videoArgs = AvAudioFragmentArgs.Builder(baseTime).build().toBundle()
                                NavHostFragment.findNavController(this@AvAudioFragment)
                                    .navigate(R.id.action_audio_to_video, videoArgs)
                            }
                        })
                        return
                    }
                }
                "motion" -> {
                    if (!jsonObject.has("data")) {
                        return
                    }
                    if (!jsonObject.getJSONObject("data").has("created_by")) {
                        return
                    }
                    // A motion created by the local user plays in the left slot, and one created
                    // by the current peer plays in the right slot. Motions from anyone else are
                    // ignored. Both slots receive hostUid from the activity and the raw data JSON,
                    // and each slot is hidden again when its callback runs.
                    if (jsonObject.getJSONObject("data").getLong("created_by") == PreferenceManager.getInstance().userId) {
                        binding.motionLeft.visibility = View.VISIBLE
                        binding.motionLeft.setMotion(
                            "motion",
                            (activity as AvChatViewActivity).hostUid.toString(),
                            jsonObject.getJSONObject("data").toString()
                        ) {
                            binding.motionLeft.visibility = View.GONE
                        }
                    } else if (jsonObject.getJSONObject("data")
                            .getLong("created_by") == (activity as AvChatViewActivity).getToUserUid()
                    ) {
                        binding.motionRight.visibility = View.VISIBLE
                        binding.motionRight.setMotion(
                            "motion",
                            (activity as AvChatViewActivity).hostUid.toString(),
                            jsonObject.getJSONObject("data").toString()
                        ) {
                            binding.motionRight.visibility = View.GONE
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The subscriber is unregistered before the pending reset job is cancelled, so no later events
     * reach this destroyed fragment.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDestroy()
        deferred?.cancel()
    }

    override fun lazyLoad() {
    }

}
