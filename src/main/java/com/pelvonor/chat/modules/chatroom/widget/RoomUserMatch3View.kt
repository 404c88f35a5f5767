/*
 * A ConstraintLayout widget that shows a match-3 game entry icon in a room and drives the game
 * dialog from EventBus messages. Until the owner calls init(), the icon's visibility stays as
 * inflated and isVoiceRoom stays false. The event handler filters messages by that recorded room
 * type and by the isPk flag read from the XML attributes, then routes JSONObject messages by their
 * "type" field. Those messages schedule delayed dismissals, clear stored URLs, open the PK
 * selector, refresh the icon, or show, refresh or close the dialog found under the
 * "RoomMatch3GameDialog" tag. Delayed work shares one Job field, and the EventBus registration
 * follows window attach and detach.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMatch3GameDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMatch3PkSelectDialog
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomMatch3GameViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class RoomUserMatch3View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: RoomMatch3GameViewBinding
    /**
     * Holds the latest job launched by endRoomMatch or endMatch. Each launch overwrites it, so
     * closeMatch can cancel only the most recent pending job.
     */
    private var lifecycleScope: Job? = null

    /**
     * Read once from the isPk XML attribute. When true, the view reacts only while PK mode is on,
     * never for the anchor, and it skips the "play_match3" and "update_match3_web_url" handling.
     */
    private var isPk: Boolean = false
    /**
     * Room type recorded in init(). onMessageEvent drops events once the controller's current room
     * type differs from this value.
     */
    private var isVoiceRoom: Boolean = false

    init {
        // Views built in code pass null attrs, so isPk stays false for them.
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.RoomUserMatch3View)
            isPk = typedArray.getBoolean(R.styleable.RoomUserMatch3View_isPk, false)
            typedArray.recycle()
        }
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        // Inflated with attachToRoot set to true, so the bound views sit directly inside this
        // layout.
        binding = RoomMatch3GameViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Guarded because onAttachedToWindow also registers, and EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding.image.setOnClickListener {
            RoomHelper.userClickMatchGame(context)
        }
    }

    fun init() {
        // The view is shown only to non-anchors while isShow_match3 is true. A missing room
        // manager or room state also gives GONE.
        if (isSuitUpdate()) {
            visibility = VISIBLE
            updateStatus()
        } else {
            visibility = GONE
        }

        // Recorded here rather than at construction, so the filter compares against the room type
        // at init time.
        isVoiceRoom = RoomController.getInstance().isVoice
    }


    /**
     * 是否适合更新状态  (在合适的状态 要主动改变 自己的界面)
     */
    private fun isSuitUpdate(): Boolean {
        val info = RoomController.getInstance().roomManager?.roomStateInfo ?: return false
        val isAnchor = RoomController.getInstance().isAnchor
        return !isAnchor && info.isShow_match3
    }


    private fun updateStatus() {
        val info = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        if (!isSuitUpdate()) {
            return
        }
        when {
            info.user.isJoin_match3 -> {
                OtherUtils.glideLocalImage(R.drawable.match_pipei, binding.image, context)
            }
            !info.match3_web_url.isNullOrEmpty() && info.user.match3_web_url.isNullOrEmpty() -> {
                OtherUtils.glideLocalImage(R.drawable.match_duizhan1, binding.image, context)
            }
            !info.user.match3_web_url.isNullOrEmpty() -> {
                OtherUtils.glideLocalImage(R.drawable.match_youxizhong, binding.image, context)
            }
            else -> {
                OtherUtils.glideLocalImage(R.drawable.match_duizhan1, binding.image, context)
            }
        }
    }


    private fun endRoomMatch(time: Long) {
        val info = RoomController.getInstance().roomManager?.roomStateInfo ?: return

        (context as? AppCompatActivity)?.let { activity ->
            lifecycleScope = activity.lifecycleScope.launch {
                // The time value is in seconds: 5 becomes 5000 ms. A message without "time" gives
                // 0, so the check runs without waiting.
                delay(time * 1000)

                // This reads the room state object captured before the delay. If the user gained a
                // game URL in the meantime, the dialog is left open.
                if (info.isShow_match3) {
                    if (info.user.match3_web_url.isNullOrEmpty()) {
                        val dialogFragment =
                            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomMatch3GameDialog")
                        if (dialogFragment != null) {
                            if (dialogFragment is RoomMatch3GameDialog) {
                                dialogFragment.dismissAllowingStateLoss()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun closeMatch() {
        val info = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        // Cancels the pending delayed job so that a scheduled dismissal or URL refresh cannot fire
        // after the close.
        lifecycleScope?.cancel()

        if (info.isShow_match3) {
            // Only one URL is cleared per call. The user URL is cleared first, and the room URL is
            // cleared only when the user URL is already empty.
            if (!info.user.match3_web_url.isNullOrEmpty()) {
                info.user.match3_web_url = null
            } else if (!info.match3_web_url.isNullOrEmpty()) {
                info.match3_web_url = null
            }
            EventBusUtils.updateMatch3PkStatus()

            // The same tag is used when the dialog is shown, so this finds the instance opened by
            // the URL handler.
            val dialogFragment =
                (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomMatch3GameDialog")
            if (dialogFragment != null) {
                if (dialogFragment is RoomMatch3GameDialog) {
                    dialogFragment.dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun endMatch(time: Long) {
        (context as? AppCompatActivity)?.let { activity ->
            lifecycleScope = activity.lifecycleScope.launch {
                // After the delay (seconds times 1000), this only asks for a URL update, and the
                // dialog is then handled by the "update_match3_web_url" branch.
                delay(time * 1000)

                EventBusUtils.updateMatch3WebUrl()
            }
        }
    }

    /**
     * Runs on the main thread because every branch touches views or fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {
        if (event == null) {
            return
        }

        try {
            //语聊房状态不一样 则不再执行
            if (isVoiceRoom && RoomController.getInstance().isLive) {
                return
            }
            if (!isVoiceRoom && RoomController.getInstance().isVoice) {
                return
            }

            //如果是pk 但当前非pk状态
            if (isPk) {
                // A PK view does nothing when no PK helper exists or PK mode is off.
                val pkRoomHelper = RoomController.getInstance().baseRoomHelper?.pkRoomHelper
                if (pkRoomHelper == null || !pkRoomHelper.isPKMode) {
                    return
                }
            }

            //pk 主播身份 不执行
            if (isPk && RoomController.getInstance().isAnchor) {
                return
            }

            if (event is JSONObject && event.has("type")) {
                val type = event.optString("type")

                when (type) {
                    "end_room_match3" -> {
                        // The delay in seconds is taken from the message, defaulting to 0.
                        endRoomMatch(event.optLong("time", 0L))
                    }

                    "close_match3" -> {
                        closeMatch()
                    }

                    "play_match3" -> {
                        //非pk 点击对战
                        if (!isPk && context is BaseRoomActivity) {
                            RoomMatch3PkSelectDialog().show(
                                (context as BaseRoomActivity).supportFragmentManager, "RoomMatch3PkSelectDialog"
                            )
                        }
                    }

                    "update_match3_pk_status" -> {
                        updateStatus()
                    }

                    "update_match3_web_url" -> {
                        val info = RoomController.getInstance().roomManager?.roomStateInfo ?: return
                        // Exceptions thrown while starting the request are discarded here without
                        // the stack trace that the outer catch prints.
                        runCatching {
                            if (!isPk) {
                                // The callback stores the returned URL and then picks one case.
                                // With no dialog and a URL, it shows a new dialog. With an
                                // existing dialog and a URL, it refreshes and shows it. With an
                                // existing dialog and an empty URL, it dismisses it. With no
                                // dialog and no URL, it does nothing.
                                RoomHelper.match3Open(context, PreferenceManager.getInstance().userId) {
                                    info.user.match3_web_url = it
                                    val dialogFragment =
                                        (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomMatch3GameDialog")
                                    if (dialogFragment == null) {
                                        if (!info.user.match3_web_url.isNullOrEmpty()) {
                                            val dialog = RoomMatch3GameDialog()
                                            val args = Bundle()
                                            args.putString("url", info.user.match3_web_url)
                                            dialog.arguments = args
                                            dialog.show(
                                                (context as BaseRoomActivity).supportFragmentManager,
                                                "RoomMatch3GameDialog"
                                            )
                                            // Returning here stops the following dialog checks
                                            // from running in the same callback.
                                            return@match3Open
                                        }
                                    }
                                    if (dialogFragment is RoomMatch3GameDialog) {
                                        if (!info.user.match3_web_url.isNullOrEmpty()) {
                                            // The existing dialog is reused rather than stacking a
                                            // second one under the same tag.
                                            dialogFragment.refreshUrl(info.user.match3_web_url)
                                            dialogFragment.show()
                                            return@match3Open
                                        }
                                    }
                                    if (dialogFragment is RoomMatch3GameDialog) {
                                        //如果url更新后是空的 则关闭弹窗
                                        if (info.user.match3_web_url.isNullOrEmpty()) {
                                            dialogFragment.dismissAllowingStateLoss()
                                        }
                                    }
                                }
                            }
                        }
                    }

                    "update_match3_pk_end" -> {
                        // The delay in seconds defaults to 0 when the message has no "time" field.
                        endMatch(event.optLong("time", 0L))
                    }

                    else -> {}
                }
            }
        } catch (e: Exception) {
            // Any failure in the filters or branches is printed and swallowed, so a bad event
            // never crashes the bus dispatch.
            e.printStackTrace()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers again when a detached view is attached once more.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        // Unregistering before super stops events from reaching a view that is leaving the window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
    }
}
