package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.customview.NoDoubleClickListener
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.customview.dialog.RoomCustomDialog
import com.pelvonor.chat.db.ChatRepository
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.RoomMsgHistory
import com.pelvonor.chat.modules.chatroom.adapter.ChatMsgListAdapter
import com.pelvonor.chat.modules.chatroom.fragment.RoomCommunicateFragment
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager
import com.pelvonor.chat.modules.chatroom.model.chatEntity.CommonChatEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.GiftChatEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.PackGiftEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomAnnEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomInEntity
import com.pelvonor.chat.modules.chatroom.widget.dialog.InputTextMsgDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMoreFragmentDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMotionDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomShareDialog
import com.pelvonor.chat.modules.me.noble.fragment.NobleFragmentDialog
import com.pelvonor.chat.modules.music.RoomMusicManager
import com.pelvonor.chat.modules.room.Helper.notifyRefreshListView
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.thridparty.shareHelper
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.LiveDataUtil
import com.pelvonor.chat.utils.LocalBroadcastUtil
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomMessageViewBinding
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class RoomMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var binding: RoomMessageViewBinding

    private var adapter: ChatMsgListAdapter? = null

    private var handler: MyHandler? = null

    private var unreadCount = 0

    private var isBottom = true

    private var lastText: String? = null

    private var isVoiceRoom = false

    /**
     * Dialog-opening buttons go through this listener. The two mic buttons use the plain onClick
     * instead.
     */
    private val noDoubleClickListener: NoDoubleClickListener =
        object : NoDoubleClickListener(500) {
            override fun onNoDoubleClick(v: View) {
                when (v.id) {
                    R.id.gift, R.id.anchor_style_gift -> {
                        OtherUtils.clickAnimation(binding.gift)
                        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
                        baseRoomHelper.aRoomPresenter?.widgetsHelper?.toggleGiftView()
                    }
                    R.id.share -> showShareDialog()


                    // Dialogs open only from an AppCompatActivity context. The chat entry further
                    // down additionally requires BaseRoomActivity.
                    R.id.noble, R.id.anchor_style_noble -> if (context is AppCompatActivity) {
                        val rankDialog = NobleFragmentDialog()
                        rankDialog.show(
                            (context as AppCompatActivity).getSupportFragmentManager(),
                            "NobleFragmentDialog"
                        )
                    }
                    R.id.motion, R.id.anchor_style_motion -> if (context is AppCompatActivity) {
                        val roomMore = RoomMotionDialog()
                        roomMore.show(
                            (context as AppCompatActivity).getSupportFragmentManager(),
                            "RoomMotionDialog"
                        )
                    }
                    R.id.more, R.id.anchor_style_more -> {
                        OtherUtils.clickAnimation(binding.more)
                        if (context is AppCompatActivity) {
                            val roomMore = RoomMoreFragmentDialog()
                            roomMore.show(
                                (context as AppCompatActivity).getSupportFragmentManager(),
                                "RoomMoreFragmentDialog"
                            )
                        }
                    }
                    R.id.anchor_style_style -> {
                        showRoomCleanDialog()
                    }

                    R.id.chat_layout, R.id.anchor_style_chat -> run {
                        OtherUtils.clickAnimation(binding.chatLayout)
                        if (context is BaseRoomActivity) {
                            val roomMsgBtnDialogFragment = RoomCommunicateFragment()
                            roomMsgBtnDialogFragment.show(
                                (context as AppCompatActivity).getSupportFragmentManager(),
                                "RoomCommunicateFragment"
                            )
                        }
                    }

                    R.id.message_layout, R.id.anchor_style_message -> {
                        showInputWindow("", "")
                    }
                    R.id.message_unread -> {
                        scrollToBottom()
                        notifyRefreshListView(null)
                    }
                }
            }
        }

    /**
     * Property initializers such as noDoubleClickListener run before this block. That is fine only
     * because the listener reads binding when clicked, not when it is created.
     */
    init {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        binding = RoomMessageViewBinding.inflate(LayoutInflater.from(context), this, true)
        handler = MyHandler(this)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        changeMessageHeight(true)

        binding.messageRecyclerView.layoutParams.apply {
            // Integer math truncates, so a 1080px screen gives 925px.
            width = OtherUtils.getScreenWidth(context) * 6 / 7
            binding.messageRecyclerView.layoutParams = this
        }

        OtherUtils.setLoactionAssetWeb(binding.giftWebp, "gift_webp.webp")
        binding.avatarBg.background =
            ImageUtils.createBackground(null, "99FFFFFF", 1.0f, 13)

        binding.messageUnread.setOnClickListener(noDoubleClickListener)
        binding.messageLayout.setOnClickListener(noDoubleClickListener)

        binding.motion.setOnClickListener(noDoubleClickListener)
        binding.more.setOnClickListener(noDoubleClickListener)
        binding.mic.setOnClickListener(this)
        binding.share.setOnClickListener(noDoubleClickListener)
        binding.chatLayout.setOnClickListener(noDoubleClickListener)

        binding.noble.setOnClickListener(noDoubleClickListener)

        binding.gift.setOnClickListener(noDoubleClickListener)

        (binding.messageRecyclerView.getItemAnimator() as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false
            changeDuration = 0
        }

        binding.messageRecyclerView.setTopGradient(true)
        binding.messageRecyclerView.setLayoutManager(LinearLayoutManager(context))
        binding.messageRecyclerView.requestDisallowInterceptTouchEvent(true)
        binding.messageRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any upward drag leaves bottom mode. Any other scroll (dy of zero included)
                // re-enters it only when the last item is fully visible. That also clears the
                // unread count and hides the badge.
                if (dy < 0) {
                    isBottom = false
                } else {
                    val layoutManager = recyclerView.getLayoutManager()
                    if (layoutManager is LinearLayoutManager) {
                        if (layoutManager.findLastCompletelyVisibleItemPosition() == (recyclerView.getLayoutManager() as LinearLayoutManager).getItemCount() - 1) {
                            isBottom = true
                            unreadCount = 0
                            binding.messageUnread.setVisibility(View.GONE)
                        }
                    }
                }
            }
        })

        binding.messageRecyclerView.setItemAnimator(null)
        binding.messageRecyclerView.setHasFixedSize(true)
        binding.messageRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER)
        adapter = ChatMsgListAdapter(context)
        binding.messageRecyclerView.adapter = adapter

        updateRoomCleanStatus()
    }

    /**
     * Full height is a third of the screen minus 50dp, and the reduced height is a sixth minus
     * 50dp. For example, on a 2400px screen with 50dp equal to 150px, the heights are 650px and
     * 250px.
     */
    private fun changeMessageHeight(isReset: Boolean) {
        val params = binding.messageRecyclerView.layoutParams
        if (isReset) {
            params.height = OtherUtils.getScreenHeight(context) / 3 - OtherUtils.dpToPx(50)
        } else {
            params.height = OtherUtils.getScreenHeight(context) / 6 - OtherUtils.dpToPx(50)
        }
        binding.messageRecyclerView.setLayoutParams(params)
    }

    fun init() {
        isVoiceRoom = RoomController.getInstance().isVoice
        // A fresh room starts empty: the adapter and the shared message buffer are both cleared.
        // The announcement entry goes first when one is stored.
        adapter?.clear()

        RoomController.getInstance().roomManager?.roomStateInfo?.nowRoomMsg?.clear()
        // Drops any history drip still queued from a previous room, so it cannot keep pushing
        // items into the freshly cleared adapter.
        handler?.removeCallbacksAndMessages(null)
        if (PreferenceManager.getInstance().roomAnn != null) {
            notifyRefreshListView(RoomAnnEntity())
        }

        val avatar = PreferenceManager.getInstance().userAvatar
        OtherUtils.glideLoadCircleImage(avatar, binding.avatar, context)

        initHistoryList()

        initBottomStatus()

        val unread = this.hasUnReadMessage()
        this.setUnReadNum(unread)
    }

    fun initStatus() {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        // Rebuilds from the buffered messages without clearing them, then jumps to the newest.
        if (roomStateInfo.nowRoomMsg != null && roomStateInfo.nowRoomMsg.isNotEmpty()) {
            adapter?.let {
                it.setData(roomStateInfo.nowRoomMsg)
                binding.messageRecyclerView.scrollToPosition(it.getItemCount() - 1)
            }
        }

        isVoiceRoom = RoomController.getInstance().isVoice

        val avatar = PreferenceManager.getInstance().userAvatar
        OtherUtils.glideLoadCircleImage(avatar, binding.avatar, context)

        initBottomStatus()

        val unread = this.hasUnReadMessage()
        this.setUnReadNum(unread)
    }

    private fun initBottomStatus() {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomHelper = RoomController.getInstance().baseRoomHelper ?: return
        val micStatus = roomHelper.isMicOn
        val onMic = roomHelper.isOnMic
        // An anchor in a voice room uses the normal layout and re-applies the saved mic state to
        // the helper. An anchor in any other room gets the anchor layout. Its buttons are wired
        // here, not in initLayout, so they respond only after this branch runs.
        if ("anchor" == roomManager.roomRole) {
            val mIsVoice = RoomController.getInstance().isVoice


            if (mIsVoice) {
                binding.normalLayout.visibility = VISIBLE
                binding.anchorLayout.visibility = GONE

                roomHelper.toggleMic(micStatus)
                roomHelper.setUserMicToggle(micStatus)

                if (micStatus) {
                    roomHelper.openMicVoice()
                } else {
                    roomHelper.closeMicVoice()
                }
            } else {
                if (!micStatus) {
                    RoomController.getInstance().roomManager?.toggleMic(false)
                }
                binding.normalLayout.visibility = GONE
                binding.anchorLayout.visibility = VISIBLE

                binding.anchorLayout.setBackgroundResource(if (OtherUtils.needBlackLayout(context)) R.color.black else R.color.transparent)

                binding.anchorStyleMessage.setOnClickListener(noDoubleClickListener)

                binding.anchorStyleMotion.setOnClickListener(noDoubleClickListener)
                binding.anchorStyleStyle.setOnClickListener(noDoubleClickListener)
                binding.anchorStyleMore.setOnClickListener(noDoubleClickListener)
                binding.anchorStyleMic.setOnClickListener(this)
                binding.anchorStyleChat.setOnClickListener(noDoubleClickListener)
                binding.anchorStyleNoble.setOnClickListener(noDoubleClickListener)
                binding.anchorStyleGift.setOnClickListener(noDoubleClickListener)
            }

            setMicStatus(micStatus)
            // The anchor always gets the on-mic button set: mic and motion shown, share hidden.
            takeMicStatus(true)
        } else {
            // A non-anchor's mic check state is restored only while they hold a mic.
            if (onMic) {
                setMicStatus(roomHelper.isUserMicToggle)
            }
            takeMicStatus(onMic)
        }

        setRoomCleanStatus()
        setAnchorBlackRoundBg(false)
    }

    fun setAnchorBlackRoundBg(isPkMode: Boolean) {
        // The black rounded strip is shown only for an anchor in a non-voice room outside PK mode,
        // and only when needBlackLayout is true.
        if (OtherUtils.needBlackLayout(context)) {
            val mIsVoice = RoomController.getInstance().isVoice
            if (mIsVoice) {
                binding.anchorStyleBottomRound.visibility = GONE
            } else {
                if (isPkMode) {
                    binding.anchorStyleBottomRound.visibility = GONE
                } else {
                    RoomController.getInstance().roomManager?.let { roomManager ->
                        if ("anchor" == roomManager.roomRole) {
                            binding.anchorStyleBottomRound.visibility = VISIBLE
                        }
                    }
                }
            }
        }
    }

    private fun updateRoomCleanStatus() {
        RoomController.getInstance().baseRoomHelper?.let {
            it.liveRoomFragment?.let { fragment ->
                fragment.roomViewModel?.cleanStatus?.observe(fragment) {
                    setRoomCleanStatus()
                }
            }
        }
    }

    private fun setRoomCleanStatus() {
        // The clean-mode noble icon and the adapter's clean switch apply only while live.
        // Otherwise the classic icon is forced.
        if (RoomController.getInstance().isLive) {
            if (PreferenceManager.getInstance().roomCleanStutus) {
                val msgNoble = context.resources.getDrawable(R.drawable.icon_zbj_guizu_clean)
                msgNoble.setBounds(
                    0,
                    0,
                    msgNoble.intrinsicWidth,
                    msgNoble.intrinsicHeight
                )
                binding.noble.setCompoundDrawables(null, msgNoble, null, null)
            } else {
                restRoomCleanStatus()
            }
            adapter?.setClean()
        } else {
            restRoomCleanStatus()
        }
    }

    private fun restRoomCleanStatus() {
        val msgNoble = context.resources.getDrawable(R.drawable.icon_zbj_guizu)
        msgNoble.setBounds(
            0,
            0,
            msgNoble.intrinsicWidth,
            msgNoble.intrinsicHeight
        )
        binding.noble.setCompoundDrawables(null, msgNoble, null, null)
    }

    private fun hasUnReadMessage(): Boolean {
        for (message in ChatRepository.getInstance().chatMesageList) {
            // A conversation counts as unread only with a nonzero unread count and a nonzero uid.
            if (message.unreads != 0 && message.uid != 0L) {
                return true
            }
        }
        return false
    }

    fun setUnReadNum(hasUnRead: Boolean) {
        // A cleared badge also broadcasts that all messages were read.
        if (!hasUnRead) {
            binding.chatUnread.visibility = INVISIBLE
            binding.anchorStyleChatUnread.visibility = INVISIBLE
            LocalBroadcastUtil.sendReadAllMessageReceive()
        } else {
            binding.chatUnread.visibility = VISIBLE
            binding.chatUnread.setBackgroundResource(R.drawable.point1)
            binding.anchorStyleChatUnread.visibility = VISIBLE
            binding.anchorStyleChatUnread.setBackgroundResource(R.drawable.point1)
        }
    }

    fun showLocalGiftEffect(chatEntity: GiftChatEntity?) {
        if (chatEntity == null) return
        val giftModel = chatEntity.giftModel
        RoomGiftsManager.getInstance().startMyGiftInfo(giftModel)

        // The gift effect always starts. The list entry is skipped only when the type is
        // "gift_log" and msg_show is "hide".
        if (!TextUtils.equals(
                chatEntity.type,
                "gift_log"
            ) || !TextUtils.equals("hide", giftModel.msg_show)
        ) {
            notifyRefreshListView(chatEntity)
        }
    }

    fun showLocalGiftFire(chatEntity: PackGiftEntity?) {
        if (chatEntity == null) return
        val giftModel = chatEntity.giftModel
        RoomGiftsManager.getInstance().startMyGiftInfo(giftModel)
        if (!TextUtils.equals(
                chatEntity.type,
                "gift_log"
            ) || !TextUtils.equals("hide", giftModel.msg_show)
        ) {
            notifyRefreshListView(chatEntity)
        }
    }

    fun showLocalRoomIn(roomInEntity: RoomInEntity?) {
        if (roomInEntity == null) return
        notifyRefreshListView(roomInEntity)
    }

    fun showAllMicGiftEffect(chatEntity: GiftChatEntity?) {
        if (chatEntity == null) return

        RoomGiftsManager.getInstance().startAllMicGift(chatEntity.giftModel)

        // && binds tighter than ||. The entry is skipped only when the type is "group_gift_log"
        // and msg_show is "hide" or "0". The all-mic effect starts in every case.
        if (!TextUtils.equals(
                chatEntity.type,
                "group_gift_log"
            ) || !TextUtils.equals(chatEntity.giftModel.msg_show, "hide") && !TextUtils.equals(
                chatEntity.giftModel.msg_show, "0"
            )
        ) {
            notifyRefreshListView(chatEntity)
        }
    }

    fun showMicBtn() {
        binding.mic.visibility = VISIBLE
    }

    fun setMicStatus(isChecked: Boolean) {
        binding.mic.isChecked = isChecked
        binding.anchorStyleMic.isChecked = isChecked

        if (isChecked) {
            binding.mic.setTextColor(resources.getColor(R.color.white))
            binding.anchorStyleMic.setTextColor(resources.getColor(R.color.white))
        } else {
            binding.mic.setTextColor(resources.getColor(R.color.white30))
            binding.anchorStyleMic.setTextColor(resources.getColor(R.color.white30))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Taps on the mic buttons pass no callback, so only the view state changes.
            R.id.anchor_style_mic, R.id.mic -> setMicClickListener(null)
        }
    }

    fun setMicClickListener(clickListener: onClickButtonCallkBack?) {
        val roomHelper = RoomController.getInstance().baseRoomHelper ?: return
        // An anchor switching the mic off must confirm first, and confirming also tears down room
        // music. A viewer toggles at once in either direction. Choosing no re-asserts the on
        // state.
        if (RoomController.getInstance().isAnchor) {
            if (roomHelper.isMicOn) {
                PopConfirmView.getInstance()
                    .setTitle("提示").setSingleBtn(false).setText("是否关闭麦克风。")
                    .setYesClickListener {
                        roomHelper.closeMicVoice()
                        roomHelper.toggleMic(false)
                        roomHelper.setUserMicToggle(false)
                        setMicStatus(false)
                        RoomMusicManager.destory()

                        clickListener?.onCallBack(false)
                    }.setOnNoClickListener {
                        setMicStatus(true)
                        clickListener?.onCallBack(true)
                    }.setNoAutoDismiss().show(context)
            } else {
                roomHelper.openMicVoice()
                roomHelper.toggleMic(true)
                roomHelper.setUserMicToggle(true)
                setMicStatus(true)

                clickListener?.onCallBack(true)
            }
        } else {
            if (roomHelper.isMicOn) {
                roomHelper.toggleMic(false)
                roomHelper.setUserMicToggle(false)
                setMicStatus(false)
                roomHelper.closeMicVoice()

                clickListener?.onCallBack(false)
            } else {
                roomHelper.toggleMic(true)
                roomHelper.setUserMicToggle(true)
                setMicStatus(true)

                roomHelper.openMicVoice()

                clickListener?.onCallBack(true)
            }
        }
    }

    fun takeMicStatus(isOnMic: Boolean) {
        if (isOnMic) {
            takeOnMic()
        } else {
            takeOffMic()
        }
    }

    private fun takeOffMic() {
        binding.mic.visibility = GONE
        binding.share.visibility = VISIBLE

        binding.motion.visibility = GONE
    }

    private fun takeOnMic() {
        binding.mic.visibility = VISIBLE
        binding.share.visibility = GONE

        binding.motion.visibility = VISIBLE
    }

    interface onClickButtonCallkBack {
        fun onCallBack(isChecked: Boolean)
    }

    /**
     * 点击分享
     */
    internal fun showShareDialog() {
        val roomManager = RoomController.getInstance().roomManager
        roomManager?.let {
            if (context is AppCompatActivity) {
                val roomMore = RoomShareDialog()
                val bundle = Bundle()
                bundle.putLong("roomid", it.roomId.toLong())
                roomMore.arguments = bundle
                roomMore.show(
                    (context as AppCompatActivity).getSupportFragmentManager(),
                    "RoomShareDialog"
                )
            }
        }
    }


    private fun showWishGiftDialog() {
        RoomController.getInstance().baseRoomHelper?.let {
            it.getARoomPresenter()?.widgetsHelper?.let {
                // Acts only when the room type cached at init or initStatus still matches the
                // controller's current type. A view left over from the other kind of room
                // therefore ignores the event.
                if (isVoiceRoom && RoomController.getInstance().isVoice) {
                    it.showWishGiftDialog(context)
                } else if (!isVoiceRoom && !RoomController.getInstance().isVoice) {
                    it.showWishGiftDialog(context)
                }
            }
        }

    }

    private fun showBagGiftDialog() {
        RoomController.getInstance().baseRoomHelper?.let {
            it.getARoomPresenter()?.widgetsHelper?.let {
                if (isVoiceRoom && RoomController.getInstance().isVoice) {
                    it.showBagGiftDialog()
                } else if (!isVoiceRoom && !RoomController.getInstance().isVoice) {
                    it.showBagGiftDialog()
                }
            }
        }
    }

    /**
     * 显示房间外观切换对话框
     */
    internal fun showRoomCleanDialog() {
        val roomManager = RoomController.getInstance().roomManager ?: return

        roomManager.roomStateInfo ?: return

        if (context is AppCompatActivity) {
            val roomPrettifyFragmentDialog = RoomCustomDialog()
            val bundle = Bundle()
            bundle.putString("title", "是否切换房间外观")
            bundle.putString(
                "content",
                if (PreferenceManager.getInstance().roomCleanStutus
                ) "点击确定，房间将使用经典模式"
                else "点击确定，房间将使用简洁模式"
            )

            roomPrettifyFragmentDialog.setArguments(bundle)
            roomPrettifyFragmentDialog.show(
                (context as AppCompatActivity).getSupportFragmentManager(),
                "RoomCustomDialog"
            )
            // DialogFragment.show commits asynchronously, so registering the listener right after
            // still precedes any tap on the dialog.
            roomPrettifyFragmentDialog.setOnYesClickListener(object :
                RoomCustomDialog.OnYesClickListener {
                override fun onYesClick() {
                    LiveDataUtil.updateRoomCleanStatus()
                }
            })
        }
    }

    /**
     * 显示输入框
     */
    fun showInputWindow(userId: String?, name: String?) {
        // lastText carries the unsent draft between openings. The back callback saves the dialog's
        // current text before dismissing it.
        if (context is AppCompatActivity) {
            //初始化对话框,并传值TO过去
            val bundle = Bundle()
            bundle.putString("uid", userId)
            bundle.putString("name", name)
            bundle.putString("last_text", lastText)
            val roomMsgDialog = InputTextMsgDialog()
            roomMsgDialog.arguments = bundle
            //并显示
            roomMsgDialog.show(
                (context as AppCompatActivity).getSupportFragmentManager(),
                "InputTextMsgDialog"
            )
            //回调方法
            roomMsgDialog.onClickBackListener {
                val fm: FragmentManager? =
                    (context as AppCompatActivity).getSupportFragmentManager()
                if (fm == null) return@onClickBackListener
                val oldDialog = fm.findFragmentByTag("InputTextMsgDialog")
                if (oldDialog is InputTextMsgDialog) {
                    lastText = oldDialog.eidtText
                    oldDialog.dismiss()
                }
            }
        }
    }

    fun hideDialog() {
        // Assumes the context is an AppCompatActivity. This cast is unconditional, unlike the
        // checked casts elsewhere.
        val shareDialog =
            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomShareDialog")
        val moreView =
            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag(
                "RoomMoreFragmentDialog"
            )
        val inputDialog =
            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("InputTextMsgDialog")

        if (shareDialog is RoomShareDialog) {
            shareDialog.dismiss()
        }

        if (moreView is RoomMoreFragmentDialog) {
            moreView.dismiss()
        }

        if (inputDialog is InputTextMsgDialog) {
            inputDialog.dismiss()
        }
    }

    /**
     * Returns true only when an open input dialog was found and dismissed.
     */
    fun hideInputDialog(): Boolean {
        if (context is BaseActivity) {
            val inputDialog: InputTextMsgDialog? =
                (context as BaseActivity).supportFragmentManager.findFragmentByTag("InputTextMsgDialog") as InputTextMsgDialog?
            if (inputDialog != null) {
                inputDialog.dismiss()
                return true
            }
        }
        return false
    }

    private fun initHistoryList() {
        val roomManager = RoomController.getInstance().roomManager ?: return

        val roomStateInfo = roomManager.roomStateInfo ?: return

        // The cast means removals below change the list held by roomStateInfo itself. History
        // drained for a viewer is gone for any later init call. The anchor branch does not remove
        // anything.
        val room_msg_history = roomStateInfo.room_msg_history as ArrayList<RoomMsgHistory>

        if (room_msg_history.isEmpty()) {
            return
        }
        if (RoomController.getInstance().isAnchor) {
            for (noticeInfo in room_msg_history) {
                notifyRefreshListView(noticeInfo)
                scrollToBottom()
            }
        } else {
            // Viewers get history one item at a time. The first item is shown now and removed from
            // the shared room_msg_history list. The handler then calls initHistoryList again after
            // WHAT_PUSH_HISTORY_DELAY, and this repeats until the list is empty. For example, 10
            // items finish in about 9 seconds.
            notifyRefreshListView(room_msg_history[0])
            room_msg_history.removeAt(0)
            // 剩余的历史消息延时逐条推送
            handler?.sendEmptyMessageDelayed(WHAT_PUSH_HISTORY, WHAT_PUSH_HISTORY_DELAY)
        }
    }

    /**
     * The count grows only while the user is scrolled away from the bottom. The badge text caps at
     * "99+", so a count of 150 shows "99+".
     */
    fun refreshTextListView() {
        if (!isBottom) {
            unreadCount++
        }
        if (unreadCount > 0) {
            binding.messageUnread.visibility = View.VISIBLE
            binding.messageUnread.setText(
                (if (unreadCount > 99) "99+" else unreadCount.toString()) + context.resources.getString(
                    R.string.unread_tip
                )
            )
        }
    }

    fun refreshListMaxCount(insertIndex: Int, addIndex: Int, itemChatEntity: CommonChatEntity?) {
        doRefreshListView(insertIndex, addIndex, itemChatEntity)

        RoomController.getInstance().roomManager?.roomStateInfo?.nowRoomMsg?.let {
            if (it.size > MESSAGE_TOTAL) {
                // Trims from the front once the buffer passes MESSAGE_TOTAL. For example, at 201
                // entries the oldest 101 are dropped, leaving 100. The adapter is then reloaded
                // from the trimmed list and jumps to the bottom.
                while (it.size > MESSAGE_TOTAL / 2) {
                    it.removeAt(0)
                }
                adapter?.setData(it)
                scrollToBottom()
            }
        }
    }

    internal fun scrollToBottom() {
        binding.messageUnread.visibility = GONE
        unreadCount = 0
        isBottom = true
        adapter?.let {
            // Item counts of 0 or 1 both scroll to position 0.
            if (it.getItemCount() - 1 > 0) {
                binding.messageRecyclerView.scrollToPosition(it.getItemCount() - 1)
            } else {
                binding.messageRecyclerView.scrollToPosition(0)
            }
        }
    }

    private fun doRefreshListView(insertIndex: Int, addIndex: Int, itemChatEntity: CommonChatEntity?) {
        adapter?.setData(insertIndex, addIndex, itemChatEntity)
        // Follows new messages only in bottom mode, and never on an empty adapter.
        if (isBottom && !(adapter != null && adapter?.getItemCount() == 0)) {
            scrollToBottom()
        }
    }


    private fun shareRoom() {
        // Sends the share request only when the cached room type matches the controller's current
        // room type.
        if (isVoiceRoom && RoomController.getInstance().isVoice) {
            shareRoomRequest()
        } else if (!isVoiceRoom && !RoomController.getInstance().isVoice) {
            shareRoomRequest()
        }
    }

    private fun shareRoomRequest() {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        val api: String = ApiUtils.getApiRoomShared("&id=" + roomStateInfo.id + "&type=" + shareHelper.type)
        val request = JsonObjectRequest(api, null,
            Response.Listener<JSONObject?> { result ->
                try {
                    MySingleton.decodeJson(context, result)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { }
        )
        request.setRetryPolicy(
            DefaultRetryPolicy(
                5 * 1000, 3,
                1.0f
            )
        )
        MySingleton.addToRequestQueue(request)
    }

    /**
     * 初始化贴纸
     */
    private fun initSticker(page: Int) {
        val api: String = ApiUtils.getApiUserInfo("sticker_list&page=$page")
        val request = JsonObjectRequest(api, null,
            Response.Listener<JSONObject?> { result ->
                try {
                    // Every outcome posts a sticker event: parsed JSON, null result, exception or
                    // network error. Listeners always get a reply, empty on failure.
                    val json = MySingleton.decodeJson(context, result)
                    if (json != null) {
                        EventBusUtils.beautyStickerDownload(json.toString())
                    } else {
                        EventBusUtils.beautyStickerDownload()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    EventBusUtils.beautyStickerDownload()
                }
            },
            Response.ErrorListener { EventBusUtils.beautyStickerDownload() }
        )
        request.setRetryPolicy(
            DefaultRetryPolicy(
                5 * 1000, 3,
                1.0f
            )
        )
        MySingleton.getRequestQueue()?.add(request)
    }

    private fun downloadSticker(page: Int) {
        if (RoomController.getInstance().baseRoomHelper == null) {
            return
        }
        // Loads stickers only when the cached room type matches the controller's current room
        // type.
        if (isVoiceRoom && RoomController.getInstance().isVoice) {
            initSticker(page)
        } else if (!isVoiceRoom && !RoomController.getInstance().isVoice) {
            initSticker(page)
        }
    }

    /**
     * 初始化滤镜
     */
    private fun initFilter(page: Int) {
        val api: String = ApiUtils.getApiUserInfo("filter_list&page=$page")
        val request = JsonObjectRequest(api, null,
            Response.Listener<JSONObject?> { result ->
                try {
                    // Every outcome posts a filter event, with an empty payload on any failure.
                    val json = MySingleton.decodeJson(context, result)
                    if (json != null) {
                        EventBusUtils.beautyFilterDownload(json.toString())
                    } else {
                        EventBusUtils.beautyFilterDownload()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    EventBusUtils.beautyFilterDownload()
                }
            },
            Response.ErrorListener { EventBusUtils.beautyFilterDownload() }
        )
        request.setRetryPolicy(
            DefaultRetryPolicy(
                5 * 1000, 3,
                1.0f
            )
        )
        MySingleton.getRequestQueue()?.add(request)
    }

    /**
     * 初始化系统美妆
     */
    private fun initSystemMakeUp() {
        val api: String = ApiUtils.getApiUserInfo("makeup_list")
        val request = JsonObjectRequest(api, null,
            Response.Listener<JSONObject?> { result ->
                try {
                    // Every outcome posts a makeup event, with an empty payload on any failure.
                    val json = MySingleton.decodeJson(context, result)
                    if (json != null) {
                        EventBusUtils.beautySystemMakeUpDownload(json.toString())
                    } else {
                        EventBusUtils.beautySystemMakeUpDownload()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    EventBusUtils.beautySystemMakeUpDownload()
                }
            },
            Response.ErrorListener { EventBusUtils.beautySystemMakeUpDownload() }
        )
        request.setRetryPolicy(
            DefaultRetryPolicy(
                5 * 1000, 3,
                1.0f
            )
        )
        MySingleton.getRequestQueue()?.add(request)
    }


    /**
     * Receives every posted object on the main thread. Non-JSON objects and objects without "type"
     * are ignored, and exceptions from handlers are swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(jsonObject: Any?) {//接收到订阅了的对象
        try {
            if (jsonObject == null) {
                return
            }
            if (jsonObject is JSONObject) {
                if (!jsonObject.has("type")) {
                    return
                }
                when (jsonObject.optString("type")) {
                    "update_chat_red" -> setUnReadNum(jsonObject.optBoolean("unread", false))
                    "update_chat_unread" -> setUnReadNum(hasUnReadMessage())
                    "click_bag_gift" -> showBagGiftDialog()
                    "click_wish_gift" -> showWishGiftDialog()
                    "change_room_anchor_font" -> adapter?.updateAnchorFont()
                    "beauty_sticker_request" -> downloadSticker(jsonObject.optInt("page", 1))
                    "beauty_filter_request" -> initFilter(jsonObject.optInt("page", 1))
                    "beauty_system_makeup_request" -> initSystemMakeUp()
                    "share_room" -> shareRoom()
                    "update_web_game_view" -> changeMessageHeight(!jsonObject.optBoolean("is_show", false))
                    "show_web_game_floating" -> changeMessageHeight(true)
                    "click_web_game_floating" -> changeMessageHeight(false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds the view only weakly, so a pending delayed history message cannot keep a detached view
     * alive. It returns quietly once the view is collected. Handler() binds to the Looper of the
     * thread that constructs the view.
     */
    private class MyHandler(roomMessageView: RoomMessageView) :
        Handler() {
        private val mRoomMessageView: WeakReference<RoomMessageView>

        override fun handleMessage(msg: Message) {
            val roomMessageView: RoomMessageView = mRoomMessageView.get() ?: return
            when (msg.what) {
                WHAT_PUSH_HISTORY -> roomMessageView.initHistoryList()
            }
        }

        init {
            mRoomMessageView = WeakReference(roomMessageView)
        }
    }

    /**
     * EventBus registration happens only in initLayout. After this unregisters, the view receives
     * no more events, even if it is attached again. Pending history messages are also cancelled
     * here.
     */
    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
        handler?.removeCallbacksAndMessages(null)
    }

    companion object {
        //等待更新的消息count 超出count 缓冲区减半
        private const val MESSAGE_TOTAL = 200

        /**
         * Gap, in milliseconds, between history items pushed to viewers.
         */
        const val WHAT_PUSH_HISTORY_DELAY = 1000L

        const val WHAT_PUSH_HISTORY = 1001
    }
}
