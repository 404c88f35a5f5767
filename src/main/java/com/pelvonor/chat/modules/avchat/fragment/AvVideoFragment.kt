/*
 * Runs the in-call video screen of a one-to-one chat. On start it opens the local preview and,
 * unless the peer is already previewing, pushes the local stream. It wires the buttons and the
 * root touch listener and loads the peer's profile over HTTP. Overlay controls hide 15 seconds
 * after the last touch through a job in the activity-scoped AvViewModel's scope, and each
 * ACTION_DOWN shows them and restarts that timer. Sticky EventBus JSON messages attach remote
 * video, mark the peer as previewing or prompt for a video invitation. The two ViewLive views can
 * swap roles, so later calls find the local preview by isPublishView rather than by view.
 */
package com.pelvonor.chat.modules.avchat.fragment

import android.Manifest
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.torvalia.trtclibrary.TRTCApiManager
import com.faceunity.nama.FURenderManager
import com.faceunity.nama.FaceUnityDialog
import com.faceunity.nama.XXBeautyApiManager
import com.google.gson.Gson
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.customview.dialog.RoomCustomDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.http.NormalPostRequest
import com.pelvonor.chat.model.ChatToData
import com.pelvonor.chat.modules.avchat.activity.AvChatViewActivity
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.pelvonor.chat.modules.avchat.manager.AvChatViewManager
import com.pelvonor.chat.modules.avchat.model.AvViewModel
import com.pelvonor.chat.modules.avchat.model.Msg
import com.pelvonor.chat.modules.avchat.widgets.AvChatUserCardDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.ConfirmDialog
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.common.view.ViewLive
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentAvVideoBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as its own click and touch listener. Most handlers cast the host to AvChatViewActivity, so
 * the fragment only works inside that activity.
 */
class AvVideoFragment : BaseKtFragment(), View.OnClickListener, View.OnTouchListener {
    private lateinit var binding: FragmentAvVideoBinding
    /**
     * baseTime from these arguments is the chronometer origin, on the SystemClock.elapsedRealtime
     * clock.
     */
    private val args: AvAudioFragmentArgs by navArgs()
    private var viewModel: AvViewModel? = null
    /**
     * Set in onStop and read in onResume, so the preview is re-attached only when coming back from
     * a stopped state, not on the first resume.
     */
    private var isStop = false
    /**
     * Pending auto-hide job; each hideAllView call overwrites it, so only the latest job can be
     * cancelled through this field.
     */
    private var deferred: Job? = null
    /**
     * Job that re-enables the request-video button 10 seconds after an invitation is sent.
     */
    private var sendVideoJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAvVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs before anything else so the displayed time is right from the first frame.
        startChronometer()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (activity is BaseActivityKt) {
            (activity as BaseActivityKt).permissionCheck(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), 6)
        }

        // The model is scoped to the activity, so its viewModelScope outlives this fragment's
        // view. If activity is null, viewModel stays null and the ?. calls in both timers silently
        // start nothing.
        viewModel = activity?.let { ViewModelProvider(it)[AvViewModel::class.java] }
        // Unchecked cast: a different host activity throws ClassCastException here.
        binding.viewLiveBig.uid = (activity as AvChatViewActivity).getToUserUid().toString()
        AvChatViewManager.startPreview(binding.viewLiveBig, binding.viewLiveSmall)

        // When the peer already previews, the request prompt is hidden and no push starts here.
        // Otherwise the local stream is pushed at once and the request prompt is shown.
        if (AvChatViewController.get().isToUserPreview) {
            binding.requestVideoLayout.visibility = View.GONE
        } else {
            binding.requestVideoLayout.visibility = View.VISIBLE
            AvChatViewManager.startPush()
        }
        binding.micBtn.setOnClickListener(this)
        binding.beautyBtn.setOnClickListener(this)
        binding.chatEndBtn.setOnClickListener(this)
        binding.giftBtn.setOnClickListener(this)
        binding.viewLiveSmall.setOnClickListener(this)
        binding.viewLiveBig.setOnClickListener(this)
        binding.fav.setOnClickListener(this)
        binding.avMini.setOnClickListener(this)
        binding.avatarRight.setOnClickListener(this)
        binding.viewRoot.setOnTouchListener(this)
        binding.sendVideo.setOnClickListener(this)

        // Paints the mic icon from the controller's current state before any tap.
        clickMic()
        // Starts the first 15-second hide timer.
        hideAllView()
        initInfo()
    }

    private fun hideAllView() {
        // Uses async only for its Job; the result is never awaited.
        deferred = viewModel?.viewModelScope?.async {
            delay(15000)
            setViewStatus(View.GONE)
        }
    }

    private fun showAllView() {
        setViewStatus(View.VISIBLE)
    }

    /**
     * Showing always cancels and restarts the hide timer. The group is switched only when giftBtn
     * differs from the target, so giftBtn acts as the marker for the whole group's state.
     */
    private fun setViewStatus(visivble: Int) {
        if (visivble == View.VISIBLE) {
            deferred?.cancel()
            hideAllView()
        }
        if (binding.giftBtn.visibility != visivble) {
            binding.avMini.visibility = visivble
            binding.avatarLeftBg.visibility = visivble
            binding.avatarLeft.visibility = visivble
            binding.nicknameLeft.visibility = visivble
            binding.avatarRightBg.visibility = visivble
            binding.avatarRight.visibility = visivble
            binding.nicknameRight.visibility = visivble
            // fav and tips join the group only when their tag is the Int 0 set by initInfo. A null
            // tag, or View.GONE after favouriting, keeps them as they are.
            if (binding.fav.tag == 0) {
                binding.fav.visibility = visivble
            }
            binding.chronometer.visibility = visivble
            binding.coinText.visibility = visivble
            binding.micBtn.visibility = visivble
            binding.chatEndBtn.visibility = visivble
            binding.beautyBtn.visibility = visivble
            binding.giftBtn.visibility = visivble
            if (binding.tips.tag == 0) {
                binding.tips.visibility = visivble
            }
        }
    }

    private fun startChronometer() {
        // Formats elapsed milliseconds as hh:mm:ss. For example, 3,725,000 gives h=1,
        // m=125,000/60,000=2, s=5,000/1000=5, shown as "01:02:05". Hours of 100 or more print with
        // three digits.
        binding.chronometer.setOnChronometerTickListener{
            val time = SystemClock.elapsedRealtime() - it.base
            val h = time / 3600000L
            val m = (time - h * 3600000L) / 60000L
            val s = (time - h * 3600000L - m * 60000L) / 1000
            val hh = if (h < 10) "0$h" else h.toString()
            val mm = if (m < 10) "0$m" else m.toString()
            val ss = if (s < 10) "0$s" else s.toString()
            val timeText = "$hh:$mm:$ss"
            binding.chronometer.text = timeText
        }

        // Counting continues from args.baseTime, so a recreated fragment shows the call's full
        // duration rather than restarting at zero.
        binding.chronometer.base = args.baseTime
        binding.chronometer.start()
    }

    override fun onClick(v: View) {
        // Every branch below relies on this activity type, so any other host makes the click a
        // no-op.
        if (activity !is AvChatViewActivity) {
            return
        }
        when (v.id) {
            R.id.av_mini -> {
                (activity as AvChatViewActivity).onBackPressed()
            }
            R.id.avatar_right -> {
                val dialog = AvChatUserCardDialog()
                val b = Bundle()
                b.putLong("uid", (activity as AvChatViewActivity).getToUserUid())
                dialog.arguments = b
                dialog.show((context as AvChatViewActivity).supportFragmentManager, "AvChatUserCardDialog")
            }
            R.id.beauty_btn -> {
                // Blocks a fast second tap from stacking two beauty panels.
                if (!OtherUtils.isFastDoubleClick()) {
                    showBeautyPanel()
                }
            }
            R.id.chat_end_btn -> {
                (activity as AvChatViewActivity).apiChatEnd("video", "点击挂断按钮")
            }
            R.id.fav -> {
                (activity as AvChatViewActivity).fav {
                    binding.fav.visibility = View.GONE
                    binding.fav.tag = View.GONE
                }
            }
            R.id.gift_btn -> {
                (activity as AvChatViewActivity).showGiftDialog("", "")
            }
            R.id.mic_btn -> {
                // Requests the opposite of the controller's current mic state. clickMic then reads
                // micEnable again, so the icon shows whatever the controller holds after the call.
                AvChatViewManager.apiEnableMic(!AvChatViewController.get().micEnable)
                clickMic()
            }
            R.id.send_video -> {
                val dialog = RoomCustomDialog()
                val b = Bundle()
                b.putString("title", "请求视频")
                b.putString("content", "对方同意后，你可以看到Ta的视频")
                dialog.arguments = b
                dialog.show((context as AvChatViewActivity).supportFragmentManager, "RoomCustomDialog")
                // The listener is set after show. A confirmed invite disables the button through
                // restSendVideo once inviteVideo runs its callback.
                dialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
                    override fun onYesClick() {
                        (context as AvChatViewActivity).inviteVideo {
                            restSendVideo()
                        }
                    }
                })
            }
            // Swapping works only while the peer is previewing. It exchanges uid, isPublishView
            // and isBigView between the two views. If small held the local preview, after a tap
            // big has isPublishView true and small false.
            R.id.view_live_big, R.id.view_live_small -> {
                if (AvChatViewController.get().isToUserPreview) {
                    // All four values are read before any write, because each write overwrites a
                    // value the other view needs.
                    val isPublishSmall = binding.viewLiveSmall.isPublishView
                    val smallUid = binding.viewLiveBig.uid
                    val bigUid = binding.viewLiveSmall.uid
                    val isBig = binding.viewLiveSmall.isBigView
                    binding.viewLiveSmall.isPublishView = !isPublishSmall
                    binding.viewLiveBig.isPublishView = isPublishSmall
                    binding.viewLiveBig.uid = bigUid
                    binding.viewLiveSmall.uid = smallUid
                    binding.viewLiveBig.isBigView = isBig
                    binding.viewLiveSmall.isBigView = !isBig
                }
            }
        }
    }

    /**
     * Only the top compound drawable changes. Bounds must be set by hand because
     * setCompoundDrawables, unlike its WithIntrinsicBounds variant, does not size the drawable.
     */
    private fun clickMic() {
        if (AvChatViewController.get().micEnable) {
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

    /**
     * The activity is captured once while non-null so the toast in the listener below has a
     * context. Any other BeautyStyle only shows a toast.
     */
    private fun showBeautyPanel() {
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            if (MyApplication.BeautyStyle == "XIANGXIN") {
                val dialog = FaceUnityDialog(TRTCApiManager.getInstance().beautyManager)
                val b = Bundle()
                b.putString("host", ApiUtils.getFileDomain())
                dialog.arguments = b
                activity?.supportFragmentManager?.let {
                    dialog.show(it, "FaceUnityDialog")
                }
                dialog.setBeautyChangeListener(object : XXBeautyApiManager.XXBeautyChangeListener() {
                    // A click inside the panel runs the library's default handling first and then
                    // always shows the toast.
                    override fun onClick(view: View) {
                        super.onClick(view)
                        ToastUtils.getInstance().showToast(fragmentActivity, "通话时，禁止切换！", Toast.LENGTH_LONG).show()
                    }

                    // Upload and download requests from the panel go to the server helpers below.
                    override fun onUploadConfig(params: Map<String, String>) {
                        super.onUploadConfig(params)
                        uploadBeautyConfig(params)
                    }

                    override fun onDownConfig() {
                        super.onDownConfig()
                        downloadBeautyConfig()
                    }
                })
            } else {
                ToastUtils.getInstance().showToast("请下载更新最新包！")
            }
        }

    }

    /**
     * Serialises the panel parameters to JSON and returns unless the beauty style matches. It
     * builds a key/value string, which getPostApiCommon turns into a pair: element 0 goes into the
     * URL and element 1 is posted as _sign alongside the JSON value.
     */
    private fun uploadBeautyConfig(params: Map<String, String>) {
        val gson = Gson()
        val json = gson.toJson(params)
        if (!TextUtils.equals(MyApplication.BeautyStyle, "XIANGXIN")) {
            return
        }
        val pData = HashMap<String, String>()
        val pDataString = StringBuilder()
        var tag = ""
        if (TextUtils.equals(MyApplication.BeautyStyle, "XIANGXIN")) {
            pData["value"] = json
            pDataString.append("&key=").append("android_beauty_param_faceunity").append("&value=").append(json)
            // The same key is appended to the create URL as a query fragment.
            tag = "&key=android_beauty_param_faceunity"
        }
        val apiArray = ApiUtils.getPostApiCommon(pDataString.toString())
        val _sign = apiArray[1]
        pData["_sign"] = _sign
        val url = ApiUtils.getApiUserSettingCreate(apiArray[0], tag)
        val jsonObjectRequest = NormalPostRequest(url, Response.Listener { response ->
            try {
                // Success is shown only when decodeJson returns a body. Parsing errors are
                // printed, not shown.
                val responseBody = MySingleton.decodeJson(activity, response)
                if (responseBody != null) {
                    ToastUtils.getInstance().showToast("上传成功！")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { error -> MySingleton.showVolleyError(activity, error) }, pData)
        // 5-second timeout and zero retries, so a failed upload is reported once through
        // showVolleyError.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 0, 1.0f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    /**
     * The key tag is used both to build the request URL and to read the saved value out of the
     * response.
     */
    private fun downloadBeautyConfig() {
        var tag = ""
        var url = ""
        if (MyApplication.BeautyStyle == "XIANGXIN") {
            tag = "android_beauty_param_faceunity"
            url = ApiUtils.getApiUserInfo(tag)
        }
        val jsonObjectRequest = JsonObjectRequest(url, null, Response.Listener { response ->
            try {
                val responseBody = MySingleton.decodeJson(activity, response)
                if (responseBody != null) {
                    // An empty stored value means nothing was saved. Otherwise the whole response
                    // body goes to FURenderManager with the active beauty manager.
                    if (TextUtils.isEmpty(responseBody.getString(tag))) {
                        ToastUtils.getInstance().showToast("您未保存过配置！")
                    } else {
                        if (MyApplication.BeautyStyle == "XIANGXIN") {
                            // requireActivity throws if the fragment has detached before the
                            // response arrives; the catch below swallows that.
                            FURenderManager.downloadBeauty(requireActivity(), responseBody, TRTCApiManager.getInstance().beautyManager)
                        }
                        ToastUtils.getInstance().showToast("下载配置成功！")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { error -> MySingleton.showVolleyError(activity, error) })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 0, 1.0f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    /**
     * Shows the pending label and disables the button. After 10 seconds the job restores the label
     * and re-enables the button, unless onDestroy cancels it first.
     */
    private fun restSendVideo() {
        binding.sendVideo.text = "正在请求"
        binding.sendVideo.isEnabled = false
        sendVideoJob = viewModel?.viewModelScope?.async {
            delay(10000)
            binding.sendVideo.text = "请求视频"
            binding.sendVideo.isEnabled = true
        }
    }

    /**
     * Only the view holding the local preview clears the manager's preview target. Both views are
     * then freed.
     */
    private fun stopAllStream(viewLive: ViewLive) {
        if (viewLive.isPublishView) {
            AvChatViewManager.setPreviewView(null)
        }
        viewLive.setFree()
    }

    override fun onResume() {
        super.onResume()
        // The preview is resumed on whichever view currently has isPublishView, since taps may
        // have swapped the roles.
        if (isStop) {
            if (binding.viewLiveBig.isPublishView) {
                AvChatViewManager.onResumePreview(binding.viewLiveBig)
            } else {
                AvChatViewManager.onResumePreview(binding.viewLiveSmall)
            }
        }
        isStop = false
    }

    override fun onStop() {
        super.onStop()
        isStop = true
    }

    private fun initInfo() {
        // The query carries the peer uid. Coordinates are added only when at least one is above
        // zero, otherwise the request has no location.
        var apiUrl = "&name=chat_to&uid=" + (activity as AvChatViewActivity).getToUserUid()
        if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0) {
            apiUrl = apiUrl + "&x=" + LocateHelper.LATITUDE + "&y=" + LocateHelper.LONGITUDE
        }
        val url = ApiUtils.getApiUserPage(apiUrl)

        val jsonObjectRequest = JsonObjectRequest(url, null, Response.Listener {
            try {
                val responseBody = MySingleton.decodeJson(activity, it)
                if (responseBody != null) {
                    // The body is re-serialised and parsed by Gson into ChatToData. A null result
                    // skips all UI updates.
                    val chatToData = Gson().fromJson(responseBody.toString(), ChatToData::class.java)
                    if (chatToData != null) {
                        //本人头像
                        OtherUtils.glideLoadCircleImage(PreferenceManager.getInstance().userAvatar, binding.avatarLeft, activity)
                        //本人昵称
                        binding.nicknameLeft.text = PreferenceManager.getInstance().userNickName

                        //提示
                        if (!TextUtils.isEmpty(chatToData.chat_to_tips)) {
                            binding.tips.visibility = View.VISIBLE
                            binding.tips.text = chatToData.chat_to_tips
                            // Tag 0 lets setViewStatus hide and show the tip with the overlay.
                            // With no tip the tag stays unset and the tip is never toggled.
                            binding.tips.tag = 0
                        }

                        //背景
                        OtherUtils.glideLoadImage(chatToData.chat_background, binding.cover, activity, false)

                        // Stores the peer's avatar and nickname in the shared controller, where
                        // other code can read them.
                        AvChatViewController.get().avatar = chatToData.avatar
                        AvChatViewController.get().nickname = chatToData.nickname
                        // is_fav 0 shows the button and lets it join the overlay group. Any other
                        // value hides it for good through the GONE tag.
                        if (chatToData.is_fav == 0) {
                            binding.fav.visibility = View.VISIBLE
                            binding.fav.tag = 0
                        } else {
                            binding.fav.visibility = View.GONE
                            binding.fav.tag = View.GONE
                        }

                        //聊天对方头像
                        OtherUtils.glideLoadCircleImage(chatToData.avatar, binding.avatarRight, activity)
                        binding.nicknameRight.text = chatToData.nickname

                        //参与通话费用
                        binding.coinText.text = AvChatViewController.get().timeRelateText
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { })
        // Unlike the beauty requests, this profile load retries up to three times with a 5-second
        // timeout, and errors are ignored silently.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    /**
     * Sticky delivery hands over the last posted event even if it arrived before registration.
     * Main-thread mode lets the handler touch views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: JSONObject?) {
        if (event == null) {
            return
        }
        try {
            // fastjson maps the event into Msg for uid and type. The nested data object is still
            // read from the raw JSONObject.
            val msg = JSON.parseObject(event.toString(), Msg::class.java)
            val uid = msg.uid
            val type = msg.type
            if (!TextUtils.isEmpty(type)) {
                when (type) {
                    "video_available" -> {
                        // Own uid is ignored. Remote video goes into whichever view is not showing
                        // the local preview, and the big view is forced visible.
                        if (uid.toLong() != PreferenceManager.getInstance().userId) {
                            if (binding.viewLiveBig.isPublishView) {
                                AvChatViewManager.onUserVideoAvailable(uid, binding.viewLiveSmall)
                            } else {
                                AvChatViewManager.onUserVideoAvailable(uid, binding.viewLiveBig)
                            }
                            binding.requestVideoLayout.visibility = View.GONE
                            binding.viewLiveBig.visibility = View.VISIBLE
                        }
                    }
                    "chat_start_video" -> {
                        // Marks the peer as previewing, which enables view swapping, but only when
                        // data.uid matches the current peer.
                        if (event.has("data") && event.getJSONObject("data").has("uid")) {
                            val requestUid = event.getJSONObject("data").getLong("uid")
                            if (requestUid == (activity as AvChatViewActivity).getToUserUid()) {
                                AvChatViewController.get().isToUserPreview = true
                            }
                        }
                    }
                    "chat_invite_video" -> {
                        // Invitations from anyone other than the current peer are dropped.
                        if (event.has("data") && event.getJSONObject("data").has("uid")) {
                            val requestUid = event.getJSONObject("data").getLong("uid")
                            if (requestUid == (activity as AvChatViewActivity).getToUserUid()) {
                                val confirmDialog = ConfirmDialog()
                                val b = Bundle()
                                b.putString("uid", requestUid.toString())
                                // The nickname is read from the top level of the event, not from
                                // data.
                                val title: String = if (event.has("nickname")) {
                                    event.optString("nickname") + "请求视频"
                                } else {
                                    "请求视频"
                                }
                                b.putString("title", title)
                                b.putString("tips", "（同意后对方仅能看到你,向Ta请求视频才能看到对方）")
                                b.putString("confirm", "同意")
                                b.putString("cancel", "拒绝")
                                b.putBoolean("time", true)
                                confirmDialog.arguments = b
                                confirmDialog.show((context as AvChatViewActivity).supportFragmentManager, "ConfirmDialog")
                                // On agreement the activity starts video and the local stream is
                                // pushed; on refusal nothing is done here.
                                confirmDialog.setOnClickConfirmListener(object : ConfirmDialog.OnClickConfirmListener {
                                    override fun onclick() {
                                        (activity as AvChatViewActivity).startVideo()
                                        AvChatViewManager.startPush()
                                    }
                                })
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Unregisters before teardown so no sticky event reaches views being released.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
        // binding is lateinit and may never have been set if the view was never created.
        if (::binding.isInitialized) {
            stopAllStream(binding.viewLiveBig)
            stopAllStream(binding.viewLiveSmall)
        }
        // Cancelling the jobs stops the pending hide and the request-button timers.
        deferred?.cancel()
        sendVideoJob?.cancel()
    }

    override fun lazyLoad() {

    }

    /**
     * Any ACTION_DOWN on the root shows the overlay. Returning false lets the touch keep going to
     * other handlers.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v == null || event == null) {
            return false
        }
        when (event.action) {
            //当手指触摸按下时
            MotionEvent.ACTION_DOWN -> {
                showAllView()
            }
        }
        return false
    }
}
