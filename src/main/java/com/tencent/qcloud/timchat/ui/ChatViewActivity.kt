/*
 * Runs a one-to-one chat screen for the peer whose id arrives in the "uid" extra; a uid of 0 turns
 * it into a read-only system-message thread. onCreate sets up the message list and loads up to ten
 * cached messages. For a peer, it then sends a profile request, and that response fills the header
 * card and only then asks for newer messages from the server. Later updates arrive as EventBus
 * maps keyed by "type" and are routed on the main thread to list, gift, scroll and voice-recording
 * handlers. The adapter owns the displayed list, isBottom controls auto-scrolling, and
 * isLoadingMore blocks history paging until the next "update_chat_array" event.
 */
package com.tencent.qcloud.timchat.ui

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.facebook.drawee.backends.pipeline.Fresco
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.common.im.IInterface.LKMessageStatus
import com.pelvonor.chat.common.im.model.LKCustomGiftMessage
import com.pelvonor.chat.common.im.model.LKCustomMessage
import com.pelvonor.chat.common.im.model.LKCustomNoticeMessage
import com.pelvonor.chat.common.im.model.LKCustomTextMessage
import com.pelvonor.chat.common.im.model.LKCustomTipMessage
import com.pelvonor.chat.common.im.model.LKMessage
import com.pelvonor.chat.common.im.model.Message
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.common.im.other.LKMessageSave
import com.pelvonor.chat.common.util.NetworkUtil
import com.pelvonor.chat.config.AssetUrl
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.NoDoubleClickListener
import com.pelvonor.chat.customview.PopMenuView
import com.pelvonor.chat.db.ChatRepository
import com.pelvonor.chat.db.interfaces.IOnDbSaveListener
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.ChatData
import com.pelvonor.chat.modules.avchat.model.AvViewModel
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.homepage.HomePageDynamicDetailActivity
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.imagepicker.ImagePicker
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.tencent.qcloud.timchat.Interface.OnItemTouchListener
import com.tencent.qcloud.timchat.adapters.ChatViewAdapter
import com.tencent.qcloud.timchat.adapters.ChatViewImageAdapter
import com.tencent.qcloud.timchat.model.StaffPhotoAction
import com.tencent.qcloud.timchat.utils.FileUtil
import com.tencent.qcloud.timchat.utils.MediaUtil
import com.tencent.qcloud.timchat.utils.RecorderUtil
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityViewChatBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatViewActivity : BaseActivityKt() {

    companion object {
        /**
         * onActivityResult acts only on this code combined with RESULT_OK, and then reads the
         * photo path from ImagePicker rather than from the result Intent.
         */
        const val REQUEST_CODE_TAKE_PIC = 102
    }

    /**
     * Id of the chat peer, where 0 means system messages. closeActivity resets it to 0, so a
     * second call neither saves the draft again nor treats the screen as a peer chat.
     */
    var uid: Long = 0
    /**
     * Stays null until initData's response is parsed, so every click branch wrapped in
     * chatData?.let does nothing before then. A negative state makes showMessage drop incoming
     * batches.
     */
    private var chatData: ChatData? = null
    private var adapter: ChatViewAdapter? = null
    private var dynamicAdapter: ChatViewImageAdapter? = null
    /**
     * Set to false when the user drags toward older messages (dy < 0). Set to true again when the
     * last item becomes fully visible or on "chat_must_scroll_to_bottom". While it is false,
     * scrollToBottomPosition does nothing.
     */
    private var isBottom: Boolean = true
    /**
     * True while the full intro layout is shown; false while only the small avatar is shown.
     */
    private var isTopOpen = true
    var viewModel: AvViewModel? = null
    /**
     * Created on first use, which is the first startSendVoice, and then reused for later
     * recordings.
     */
    private val audioRecord: RecorderUtil by lazy { RecorderUtil() }
    /**
     * Number of chronometer ticks counted during the current recording; startSendVoice resets it
     * and the tick listener checks it against the length limit.
     */
    private var audioTime = 0
    /**
     * Decides the tick limit: while true the limit test is audioTime > 29, and after the first
     * over-length stop it becomes audioTime > 30.
     */
    private var audioFirst = true
    /**
     * Set when the tick limit has already stopped the recorder, so that endSendVoice only hides
     * the chronometer and does not stop the recorder a second time.
     */
    private var audioOverTime = false
    /**
     * Read from the boolean "text" extra. When it is true, initText preloads text into the input
     * and initData sends it once the profile arrives. The flag is cleared when the matching
     * msg_type 2 message reports "update_chat_end".
     */
    private var isLike = false
    private lateinit var binding: ActivityViewChatBinding
    /**
     * Bridges onStop and onResume, so that messages are marked read once after the screen comes
     * back from being stopped, but not on the first resume after creation.
     */
    private var isThroughStop = false
    /**
     * Holds the coroutine that puts the nickname back after the typing indicator has shown for
     * three seconds.
     */
    private var deferred: Job? = null

    /**
     * One shared click listener for all header and card views, which dispatches on the view id.
     */
    private val noDoubleClickListener: NoDoubleClickListener =
        object : NoDoubleClickListener(500) {
            override fun onNoDoubleClick(v: View) {
                when (v.id) {
                    R.id.item_back -> {
                        // Runs before finish() while uid is still set, so the draft of the current
                        // input is saved to the repository.
                        closeActivity()
                        binding.chatInput.hideAll()
                        this@ChatViewActivity.finish()
                    }
                    R.id.top_avatar -> {
                        if (uid != 0L) {
                            val intent = Intent(this@ChatViewActivity, HomepageActivity::class.java)
                            intent.putExtra("uid", uid)
                            startActivity(intent)
                        }
                    }
                    R.id.more -> {
                        binding.chatInput.hideAll()
                        ChatViewHelper.initMenu(uid, this@ChatViewActivity)
                    }
                    // If in_room is non-empty and not 0, the user joins that voice room with
                    // "msg_top_button" as the source; otherwise the peer's homepage opens. For
                    // example, in_room "0" leads to the homepage.
                    R.id.item_avatar, R.id.item_small_avatar -> {
                        chatData?.let {
                            if (!TextUtils.isEmpty(it.getIn_room()) && Integer.parseInt(
                                    it.getIn_room()
                                ) != 0
                            ) {
                                RoomController.getInstance().startVoiceRoom(
                                    this@ChatViewActivity,
                                    it.getIn_room(),
                                    "msg_top_button",
                                    it.getUid()
                                )
                            } else {
                                val intent =
                                    Intent(this@ChatViewActivity, HomepageActivity::class.java)
                                intent.putExtra("uid", it.getUid())
                                startActivity(intent)
                            }
                        }
                        binding.chatInput.hideAll()
                    }
                    R.id.item_intro_open_layout, R.id.item_intro_text -> {
                        if (v.id == R.id.item_intro_open_layout) {
                            chatData?.let {
                                val intent =
                                    Intent(this@ChatViewActivity, HomepageActivity::class.java)
                                intent.putExtra("uid", it.getUid())
                                startActivity(intent)
                            }
                        } else {
                            // Switches between the expanded intro and the compact avatar, then
                            // updates the arrow icon and the label to match the new state.
                            if (isTopOpen) {
                                binding.itemSmallAvatar.visibility = View.VISIBLE
                                binding.itemSmallAvatarBg.visibility = View.VISIBLE
                                binding.itemIntroOpenLayout.visibility = View.GONE
                                isTopOpen = false
                            } else {
                                binding.itemSmallAvatar.visibility = View.GONE
                                binding.itemSmallAvatarBg.visibility = View.GONE
                                binding.itemIntroOpenLayout.visibility = View.VISIBLE
                                isTopOpen = true
                            }
                            val drawable =
                                resources.getDrawable(if (isTopOpen) R.drawable.siliao_shouqi else R.drawable.siliao_zhankai)
                            // setCompoundDrawables draws using the drawable's own bounds, so the
                            // bounds must be set to its intrinsic size or the icon would not show.
                            drawable.setBounds(
                                0,
                                0,
                                drawable.intrinsicWidth,
                                drawable.intrinsicHeight
                            )
                            binding.itemIntroText.setCompoundDrawables(null, null, drawable, null)
                            binding.itemIntroText.text = if (isTopOpen) "收起" else "展开"
                        }
                    }
                    // If in_room is non-zero, the user joins that room. If in_room is empty or
                    // "0", the peer's own uid is used as the room id, with "fav_list" as the
                    // source.
                    R.id.item_btn -> {
                        chatData?.let {
                            if (!TextUtils.isEmpty(it.getIn_room())) {
                                if (Integer.parseInt(it.getIn_room()) != 0) {
                                    RoomController.getInstance().startVoiceRoom(
                                        this@ChatViewActivity,
                                        it.getIn_room(),
                                        "msg_top_button",
                                        it.getUid()
                                    )
                                } else {
                                    RoomController.getInstance().startVoiceRoom(
                                        this@ChatViewActivity,
                                        it.uid.toString(),
                                        "fav_list",
                                        it.uid
                                    )
                                }
                            } else {
                                RoomController.getInstance().startVoiceRoom(
                                    this@ChatViewActivity,
                                    it.uid.toString(),
                                    "fav_list",
                                    it.uid
                                )
                            }
                        }
                        binding.chatInput.hideAll()
                    }
                    R.id.item_all -> {
                        chatData?.let {
                            val intent =
                                Intent(this@ChatViewActivity, HomePageDynamicDetailActivity::class.java)
                            intent.putExtra("uid", it.getUid())
                            startActivityForResult(intent, 1111)
                        }
                    }
                    R.id.btn_sign -> {
                        chatData?.let {
                            // The lambda passed last hides the check-in button once RoomHelper
                            // calls it back.
                            RoomHelper.clickSign(
                                this@ChatViewActivity,
                                false,
                                it.getCheck_in_tips(),
                                uid.toString(),
                                { binding.btnSign.visibility = View.GONE }
                            )
                        }
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard prevents EventBus from throwing on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding =
            ActivityViewChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(AvViewModel::class.java)

        // Pushes the header down by the status-bar height so its content starts below the status
        // bar.
        val topLayoutParams = binding.topLayout.layoutParams as ConstraintLayout.LayoutParams
        topLayoutParams.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.topLayout.layoutParams = topLayoutParams

        binding.itemBack.setOnClickListener(noDoubleClickListener)
        binding.lrecyclerview.addOnItemTouchListener(object :
            OnItemTouchListener(binding.lrecyclerview) {
            override fun onItemClick(holder: RecyclerView.ViewHolder?, position: Int) {

            }

            // position indexes the adapter's backing list directly. Tip messages get no menu, and
            // only text messages get a copy entry.
            override fun onLongItemClick(holder: RecyclerView.ViewHolder?, position: Int) {
                adapter?.let { adapter ->
                    val message = adapter.getMDatas()[position]
                    if (message !is LKCustomTipMessage) {
                        val popMenuView = PopMenuView.getInstance()
                        if (message is LKCustomTextMessage) {
                            popMenuView.addMenu(getString(R.string.chat_copy)) {
                                val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                                cmb.text = message.getMessage().getMsg_content()
                            }
                        }
                        popMenuView.addMenu(getString(R.string.chat_del)) {
                            // Deletes the stored row by conversation uid and server message id,
                            // then removes the item in memory and redraws the whole list.
                            ChatRepository.getInstance().delMessageByTime(
                                message.getMessage().getMsg_uid(),
                                message.getMessage().getServer_msg_id()
                            )
                            adapter.getMDatas().removeAt(position)
                            adapter.notifyDataSetChanged()
                        }
                        popMenuView.show(this@ChatViewActivity)
                    }
                }
            }

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Any touch that starts on the list closes the input panels. Returning super's
                // result leaves scrolling and item clicks unaffected.
                if (e.action == MotionEvent.ACTION_DOWN) {
                    binding.chatInput.hideAll()
                }
                return super.onInterceptTouchEvent(rv, e)
            }
        })
        binding.lrecyclerview.layoutManager = LinearLayoutManager(this)

        intent?.let {
            // The adapter is built here with the peer uid and the avatar from the extras; setData
            // replaces the left avatar later from the profile.
            uid = it.getLongExtra("uid", 0)
            val nikname = it.getStringExtra("nickname")
            val avatar = it.getStringExtra("avatar")
            adapter = ChatViewAdapter(this, uid, avatar)
            isLike = it.getBooleanExtra("text", false)
            nikname?.let {
                binding.nickname.text = nikname
            }
            avatar?.let {
                OtherUtils.glideLoadCircleImage(avatar, binding.topAvatar, this)
            }
            if (isLike) {
                initText()
            }
        }
        binding.lrecyclerview.adapter = adapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Pages in older history only when scrolling has stopped, the list is at its top (it
            // cannot scroll up, or item 0 is visible) and no page is pending. isLoadingMore stays
            // true until the next "update_chat_array" event, which prevents duplicate requests
            // from repeated scrolls.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (adapter != null && adapter!!.itemCount != 0) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager =
                            binding.lrecyclerview.layoutManager as LinearLayoutManager
                        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                        if ((!binding.lrecyclerview.canScrollVertically(-1) || firstVisibleItem == 0) && adapter!!.itemCount != 0 && !isLoadingMore) {
                            isLoadingMore = true
                            ChatViewHelper.getMoreMessage(
                                uid,
                                adapter!!.getMDatas()
                            )
                        }
                    }
                }
            }

            // A negative dy means movement toward older messages and stops auto-follow. Reaching
            // the last item again turns auto-follow back on.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy < 0) {
                    isBottom = false
                } else {
                    if (recyclerView.layoutManager is LinearLayoutManager) {
                        if (((recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()) == (recyclerView.layoutManager as LinearLayoutManager).itemCount - 1) {
                            isBottom = true
                        }
                    }
                }
            }
        })

        // The system thread has no profile to fetch, so offline messages are requested at once. In
        // a peer chat that request is delayed until setData has checked the profile state.
        if (uid == 0L) {
            // 系统消息
            binding.nickname.text = "系统消息"
            binding.more.visibility = View.GONE
            getLocalMessage()
            getOfflineMessage()
        } else {
            binding.more.setOnClickListener(noDoubleClickListener)
            binding.topAvatar.setOnClickListener(noDoubleClickListener)
            binding.btnSign.setOnClickListener(noDoubleClickListener)

            binding.itemAll.background =
                ImageUtils.createBackground(null, "66000000", 0.5f, 13)
            binding.itemAll.setOnClickListener(noDoubleClickListener)
            binding.itemBtn.setOnClickListener(noDoubleClickListener)
            binding.itemAvatar.setOnClickListener(noDoubleClickListener)

            binding.itemSmallAvatar.setOnClickListener(noDoubleClickListener)
            binding.itemIntroText.setOnClickListener(noDoubleClickListener)
            binding.itemIntroOpenLayout.setOnClickListener(noDoubleClickListener)
            // Horizontal strip of the peer's dynamic pictures. Turning off change animations makes
            // notifyItemChanged rebind items in place without a cross-fade.
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            binding.itemDynamicRecyclerview.layoutManager = layoutManager
            val animator = binding.itemDynamicRecyclerview.itemAnimator as SimpleItemAnimator?
            if (animator != null) {
                animator.supportsChangeAnimations = false
                animator.changeDuration = 0
            }
            dynamicAdapter = ChatViewImageAdapter(this)
            binding.itemDynamicRecyclerview.adapter = dynamicAdapter
            binding.itemDynamicRecyclerview.setHasFixedSize(true)
            binding.itemDynamicRecyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // spacing between the dynamic pictures
                    outRect.right = (5 * view.resources.displayMetrics.density).toInt()
                }
            })
            getLocalMessage()
            initData()
        }
    }

    /**
     * Fetches the "accost_text" value and places it into the input box as a draft. The error
     * listener is empty, so a failed request leaves the input unchanged.
     */
    private fun initText() {
        val urlMsg = ApiUtils.getApiUserInfo("accost_text")
        val jsonObjectRequestMsg = JsonObjectRequest(
            urlMsg, null, { response ->
                try {
                    val jsonObject =
                        MySingleton.decodeJson(this, response)
                    jsonObject?.let {
                        val text = jsonObject.getString("accost_text")
                        binding.chatInput.updateEditTextDraft(text)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        ) { }
        jsonObjectRequestMsg.retryPolicy = DefaultRetryPolicy(
            5000,
            3,
            1.0f
        )
        MySingleton.requestQueue?.add(jsonObjectRequestMsg)
    }

    private fun initData() {
        // If no coordinates are known yet, location tracking starts, but only when the required
        // permissions pass the check. The request below uses whatever coordinates exist at this
        // moment.
        if (LocateHelper.LONGITUDE <= 0 || LocateHelper.LATITUDE <= 0) {
            val permissionMustNeedManifest: Array<String> =
                MyApplication.locateHelper.permissionMustNeedManifest
            if (permissionCheck(permissionMustNeedManifest, 3)) {
                MyApplication.locateHelper.start()
            }
        }
        // For example, uid 42 with no location gives "&name=msg&uid=42". Once a latitude or
        // longitude is known, "&x=<latitude>&y=<longitude>" is appended.
        var params: String? = "&name=msg&uid=$uid"
        if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0) {
            params += "&x=" + LocateHelper.LATITUDE + "&y=" + LocateHelper.LONGITUDE
        }
        val urlChat = ApiUtils.getApiUserPage(params!!)
        val jsonObjectRequestChat = JsonObjectRequest(
            urlChat, null, { response ->
                try {
                    val jsonObject =
                        MySingleton.decodeJson(this, response)
                    jsonObject?.let {
                        // After parsing, the profile is passed to the input view, rendered by
                        // setData, and, in accost mode, the preloaded text is sent.
                        chatData =
                            JSON.parseObject<ChatData?>(
                                jsonObject.toString(),
                                ChatData::class.java
                            )
                        binding.chatInput.updateUser(chatData)
                        setData()
                        if (isLike) {
                            binding.chatInput.sendText(true)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        ) { }
        jsonObjectRequestChat.retryPolicy = DefaultRetryPolicy(
            5000,
            3,
            1.0f
        )
        MySingleton.requestQueue?.add(jsonObjectRequestChat)
    }

    /**
     * Renders the profile returned by initData. A negative state deletes the conversation's
     * messages and keeps the input hidden. Any other state restores the saved draft, shows the
     * input, fetches offline messages and sets the default gift. The header card is filled in both
     * cases.
     */
    private fun setData() {
        chatData?.let {
            binding.nickname.text = it.nickname
            if (it.state < 0) {
                ChatViewHelper.deleteMessage(it.uid)
            } else {
                if (!it.msg_gift_tips.isNullOrEmpty()) {
                    ToastUtils.getInstance().showToast(it.msg_gift_tips)
                }
                binding.itemIntroLayout.visibility = View.VISIBLE
                val draft = ChatRepository.getInstance().getChatMessageDraft(uid)
                if (!TextUtils.isEmpty(draft)) {
                    binding.chatInput.updateEditTextDraft(draft)
                }
                binding.chatInput.visibility = View.VISIBLE
                getOfflineMessage()
                binding.chatInput.updateGift(it.msg_first_gift.pic, it.msg_first_gift.id, 1)
            }
            if (!TextUtils.isEmpty(it.in_msg_intro)) {
                binding.distance.visibility = View.VISIBLE
                binding.distance.text = it.in_msg_intro
            }

            // The animated check-in button appears only when the server sends exactly "1".
            if ("1" == it.room_show_check_in) {
                binding.btnSign.visibility = View.VISIBLE
                val controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setOldController(binding.btnSign.controller)
                    .setImageRequest(
                        OtherUtils.getImageRequest(
                            Uri.parse(ApiUtils.getAssetHost() + AssetUrl.checkIn()),
                            binding.btnSign
                        )
                    )
                    .build()
                binding.btnSign.controller = controller
            }

            OtherUtils.glideLoadCircleImage(it.avatar, binding.topAvatar, this)
            adapter?.setLeftAvatar(it.avatar)

            if (it.gender == 2) {
                binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
            } else {
                binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
            }
            binding.itemNickname.text = it.nickname
            binding.itemSign.text = it.sign

            val liveLevel: Int = it.live_level

            val wealthLevel: Int = it.wealth_level
            // Level badges take their background and stroke from the level number and are hidden
            // when the level is 0.
            binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(liveLevel))
            binding.itemUserLiveLevel.text = liveLevel.toString()
            binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(liveLevel))
            binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealthLevel))
            binding.itemUserLevel.text = wealthLevel.toString()
            binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealthLevel))
            binding.itemUserLiveLevel.visibility = if (liveLevel == 0) View.GONE else View.VISIBLE
            binding.itemUserLevel.visibility = if (wealthLevel == 0) View.GONE else View.VISIBLE
            OtherUtils.glideLoadCircleImage(it.avatar, binding.itemAvatar, this)

            val inRoom: String? = it.getIn_room()
            val isLive: String? = it.getIs_live()
            // A non-zero in_room shows the living badge. A non-zero is_live picks the live label;
            // otherwise the room id is compared with the peer uid. For example, in_room "123" with
            // uid 123 picks the own-room icon, while uid 456 picks the follow icon and its button
            // text.
            if (!TextUtils.isEmpty(inRoom) && Integer.parseInt(inRoom) != 0) {
                binding.itemLivingText.visibility = View.VISIBLE
                binding.itemLivingBg.visibility = View.VISIBLE
                binding.itemLivingImage.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(isLive) && Integer.parseInt(isLive) != 0) {
                    binding.itemLivingText.text = resources.getString(R.string.rank_item_living)
                    binding.itemLivingImage.setImageResource(R.drawable.zhibofuhao)
                    binding.itemBtn.text = "去看Ta"
                } else {
                    binding.itemLivingText.text = resources.getString(R.string.rank_item_rooming)
                    binding.itemLivingImage.setImageResource(if (Integer.parseInt(inRoom)
                            .toLong() == it.uid.toLong()
                    ) R.drawable.fangjian else R.drawable.gensui)
                    binding.itemBtn.text =
                        if (Integer.parseInt(inRoom).toLong() == it.uid.toLong()) "去看Ta" else "跟踪Ta"
                }
            } else {
                binding.itemLivingText.visibility = View.GONE
                binding.itemLivingBg.visibility = View.GONE
                binding.itemLivingImage.visibility = View.GONE
                binding.itemBtn.text = "Ta的房间"
            }

            if (!TextUtils.isEmpty(it.getIn_club_name())) {
                // A ward value above 0 selects protectBg[ward - 1], so ward 1 uses index 0.
                // Otherwise the club level text is parsed as an integer to pick the background and
                // text colour.
                if (it.getIn_club_ward() > 0) {
                    binding.itemClubBg.visibility = View.GONE
                    binding.itemClubLevel.visibility = View.GONE
                    binding.itemClubName.visibility = View.GONE
                    binding.itemProtect.visibility = View.VISIBLE
                    binding.itemProtectText.visibility = View.VISIBLE
                    binding.itemProtect.setImageResource(ImageRes.protectBg[it.getIn_club_ward() - 1])
                    binding.itemProtectText.text =
                        it.getIn_club_level() + " " + it.getIn_club_name()
                } else {
                    binding.itemProtect.visibility = View.GONE
                    binding.itemProtectText.visibility = View.GONE
                    binding.itemClubBg.visibility = View.VISIBLE
                    binding.itemClubLevel.visibility = View.VISIBLE
                    binding.itemClubName.visibility = View.VISIBLE
                    binding.itemClubBg.setImageResource(
                        ImageRes.getClubBg(
                            Integer.parseInt(
                                it.getIn_club_level()
                            )
                        )
                    )
                    binding.itemClubLevel.text = it.getIn_club_level()
                    binding.itemClubLevel.setTextColor(
                        ImageRes.getClubTextColor(
                            Integer.parseInt(
                                it.getIn_club_level()
                            )
                        )
                    )
                    binding.itemClubName.text = it.getIn_club_name()
                }
            } else {
                binding.itemClubBg.visibility = View.GONE
                binding.itemClubLevel.visibility = View.GONE
                binding.itemClubName.visibility = View.GONE
                binding.itemProtect.visibility = View.GONE
                binding.itemProtectText.visibility = View.GONE
            }

            if (it.noble_level > 0) {
                // Same level-minus-one indexing: noble level 1 maps to imageNoble[0].
                binding.itemNoble.setImageResource(ImageRes.imageNoble[it.noble_level - 1])
                binding.itemNoble.visibility = View.VISIBLE
            } else {
                binding.itemNoble.visibility = View.GONE
            }
            OtherUtils.glideLoadCircleImage(it.avatar, binding.itemAvatar, this)
            OtherUtils.glideLoadCircleImage(it.avatar, binding.itemSmallAvatar, this)

            // The strip and its "all" button are shown only when the peer has at least one dynamic
            // picture.
            if (it.dynamic_pics == null || it.dynamic_pics.isEmpty()) {
                binding.itemDynamicRecyclerview.visibility = View.GONE
                binding.itemAll.visibility = View.GONE
            } else {
                binding.itemDynamicRecyclerview.visibility = View.VISIBLE
                binding.itemAll.visibility = View.VISIBLE
                dynamicAdapter?.addAll(it.dynamic_pics)
            }

            binding.itemStarSign.text = it.star_sign
            binding.itemStarSign.visibility =
                if (TextUtils.isEmpty(it.star_sign)) View.GONE else View.VISIBLE
            // Height and weight get their units appended and are hidden when the value is empty.
            binding.itemHeight.text =
                if (TextUtils.isEmpty(it.height)) null else it.height + "cm"
            binding.itemHeight.visibility =
                if (TextUtils.isEmpty(it.height)) View.GONE else View.VISIBLE
            binding.itemWeight.text =
                if (TextUtils.isEmpty(it.weight)) null else it.weight + "kg"
            binding.itemWeight.visibility =
                if (TextUtils.isEmpty(it.weight)) View.GONE else View.VISIBLE
            binding.itemJob.text = it.job
            binding.itemJob.visibility = if (TextUtils.isEmpty(it.job)) View.GONE else View.VISIBLE

            // Keeps the stored conversation row in step with the fresh profile. Avatar and
            // nickname are written and announced to the chat list only when they differ from the
            // stored values.
            val message = ChatRepository.getInstance().queryChatMessage(it.uid)
            if (message != null) {
                if (message.avatar != it.avatar) {
                    ChatRepository.getInstance().updateChatMessageAvatorById(
                        it.uid,
                        it.avatar
                    )
                    EventBusUtils.updateChatListAvatar(it.uid.toString(), it.avatar)
                }
                if (message.nickname != it.nickname) {
                    ChatRepository.getInstance().updateChatMessageNickNameById(
                        it.uid,
                        it.nickname
                    )
                    EventBusUtils.updateChatListNickname(it.uid.toString(), it.nickname)
                }
            }
        }
    }

    /**
     * Loads up to ten stored messages and reverses their order before display, because showMessage
     * compares each message's timestamp with the one before it.
     */
    private fun getLocalMessage() {
        val list = mutableListOf<LKMessage>()
        ChatRepository.getInstance().getMesageList(uid, 10).forEach {
            val message = ChatViewHelper.addLKMessage(it)
            list.add(message)
        }
        list.reverse()
        showMessage(list, false)
    }

    private fun getOfflineMessage() {
        // If a stored message exists, asks for messages after its chat_text_id; otherwise asks
        // with no anchor, with the flag set to false.
        if (ChatRepository.getInstance()
                .getLastMesage(uid) != null
        ) {
            ChatViewHelper.getNewMessage(
                uid,
                ChatRepository.getInstance().getLastMesage(uid).chat_text_id,
                true
            )
        } else {
            ChatViewHelper.getNewMessage(uid, null, false)
        }
    }

    /**
     * Set when a history page is requested and cleared by every "update_chat_array" event,
     * including ones with an empty list.
     */
    private var isLoadingMore = false

    /**
     * Converts raw messages into adapter items and adds them at the top when isAddFirstIndex is
     * true, otherwise at the end. Nothing is added if the peer's state is negative. Deleted
     * entries, LKCustomMessage items and notice messages are dropped. Successfully sent gifts are
     * passed on for a gift-status refresh.
     */
    private fun showMessage(
        msgs: List<LKMessage>,
        isAddFirstIndex: Boolean,
        isFirstInit: Boolean = false
    ) {
        if (msgs.isNotEmpty()) {
            chatData?.let { chatData ->
                if (chatData.state < 0) {
                    return
                }
            }
            val messages = mutableListOf<Message>()
            val giftMessages = arrayListOf<LKMessage>()
            for (i in msgs.indices) {
                val msg = msgs[i]
                @Suppress("CAST_NEVER_SUCCEEDS")
                val message = ChatViewHelper.getMessage(msg) as Message
                if (msgs[i].getState() != LKMessageStatus.HasDeleted && message !is LKCustomMessage && message !is LKCustomNoticeMessage) {
                    // Each message links to its predecessor in the raw list when the two are at
                    // most five minutes apart. For example, timestamps 1,000,000 and 1,200,000 ms
                    // differ by 200,000, which is within 300,000, so the link is set; 1,000,000
                    // and 1,400,000 are too far apart, so it is null. The predecessor may be an
                    // entry that was dropped above.
                    if (i == 0) {
                        message.setHasTime(null)
                    } else {
                        if (msgs[i].getTimestamp() - msgs[i - 1].getTimestamp() <= 5 * 60 * 1000) {
                            message.setHasTime(msgs[i - 1])
                        } else {
                            message.setHasTime(null)
                        }
                    }
                    messages.add(message)
                    if (message is LKCustomGiftMessage && msgs[i].getState() == LKMessageStatus.SendSucc) {
                        giftMessages.add(msgs[i])
                    }
                }
            }
            adapter?.addAll(messages, isAddFirstIndex, isFirstInit)
            if (giftMessages.isNotEmpty()) {
                ChatViewHelper.updateGift(giftMessages)
            }
            scrollToBottomPosition()
        }
    }

    /**
     * Collects every gift message currently in the list. The helper is called only when at least
     * one is found.
     */
    private fun updateGift() {
        adapter?.let {
            var messages: ArrayList<LKMessage>? = null
            for (i in it.getMDatas()) {
                if (i is LKCustomGiftMessage) {
                    messages = messages ?: arrayListOf()
                    messages.add(i.getMessage())
                }
            }
            if (!messages.isNullOrEmpty()) {
                ChatViewHelper.updateGift(messages)
            }
        }
    }

    /**
     * Single entry point for EventBus maps. The whole body is wrapped in try/catch, so a failed
     * cast or a bad index in any branch is printed and the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(map: HashMap<String, Any>?) {
        try {
            if (map == null) {
                return
            }
            when (map["type"]) {
                "update_chat_array" -> {
                    // The list is shown only if its first element is an LKMessage. "top" and
                    // "first_init" must then be Booleans. Afterwards the last item in the adapter
                    // is saved as the conversation's latest message for the chat list.
                    isLoadingMore = false
                    map["list"]?.let { list ->
                        if (list is List<*> && list.isNotEmpty() && list[0] is LKMessage) {
                            showMessage(list as List<LKMessage>, map["top"] as Boolean, map["first_init"] as Boolean)
                        }
                    }
                    chatData?.let {
                        adapter?.let { adapter ->
                            val message = LKMessageSave(adapter.getMDatas()[adapter.itemCount - 1].getMessage(), it.getAvatar(), it.getNickname(), uid)
                            EventBusUtils.updateChatList(message.getLKChatMessage())
                        }
                    }
                    scrollToBottomPosition()
                }
                "update_chat_gift_array" -> {
                    // For each GiftMessageData, every list item with the same chat_text_id gets
                    // the new gift-log text and state. The whole list is redrawn once at the end.
                    val array = map["list"]
                    if (array is List<*>) {
                        adapter?.let {
                            array.forEach loop@{ i ->
                                if (i !is LKMessage.GiftMessageData) {
                                    return@loop
                                }
                                it.getMDatas().forEach { message ->
                                    if (TextUtils.equals(message.getMessage().chat_text_id, i.getChat_text_id())) {
                                        message.getMessage().getGift_log().setText(i.getText())
                                        message.getMessage().getGift_log().setState(i.getState())
                                    }
                                }
                            }
                            it.notifyDataSetChanged()
                        }
                    }
                }
                "update_chat_gift_effect" -> {
                    val items = map["list"]
                    if (items is List<*>) {
                        // Plays the effect only for GiftMessageData entries and closes the input
                        // panels so the effect is visible.
                        binding.giftEffectView.showGift(items.filterIsInstance<LKMessage.GiftMessageData>())
                        binding.chatInput.hideAll()
                    }
                }
                "update_chat" -> {
                    (map["chat"] as? Message)?.let {
                        updateNewMessage(it)
                    }
                }
                "update_chat_end" -> {
                    (map["chat"] as? Message)?.let {
                        adapter?.let { adapter ->
                            if (adapter.getMDatas().size != 0) {
                                for (i in adapter.getMDatas().size downTo 1) {
                                    if (it.getMessage().chat_text_id == adapter.getMDatas()[i - 1].getMessage().chat_text_id) {
                                        if (isLike && it.getMessage().msg_type == 2) {
                                            adapter?.notifyDataSetChanged()
                                            isLike = false
                                        } else {
                                            adapter?.notifyItemChanged(i - 1)
                                        }
                                        scrollToBottomPosition()
                                        return
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when no matching item was found, or the event carried no
                    // Message.
                    adapter?.notifyDataSetChanged()
                    scrollToBottomPosition()
                }
                "update_chat_select_gift" -> {
                    val url = map["url"]
                    val id = map["gift_id"]
                    val number = map["number"]
                    // Updates the selected gift only when url and gift_id are Strings and number
                    // is an Int.
                    if (url is String && id is String && number is Int) {
                        binding.chatInput.updateGift(url, id, number)
                    }
                }
                "delete_all_chat" -> {
                    deleteAllMessgae()
                }
                "start_record" -> {
                    startSendVoice()
                }
                "cancel_record" -> {
                    cancelSendVoice()
                }
                "end_record" -> {
                    endSendVoice()
                }
                "chat_must_scroll_to_bottom" -> {
                    isBottom = true
                    scrollToBottomPosition()
                }
                "chat_scroll_to_bottom" -> {
                    scrollToBottomPosition()
                }
                "update_chat_gift_unread" -> {
                    updateGift()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ignores messages for other conversations. A typing signal (LKCustomMessage with msg_type 0)
     * shows a typing label in the title for 3000 ms and then restores the nickname. Other
     * LKCustomMessage items and notices are ignored.
     */
    private fun updateNewMessage(message: Message) {
        if (message.getMessage().getMsg_uid() == uid) {
            if (message is LKCustomMessage) {
                if (message.getMessage().msg_type == 0) {
                    binding.nickname.text = resources.getString(R.string.chat_typing)
                    deferred = viewModel?.viewModelScope?.async {
                        delay(3000)
                        chatData?.let {
                            binding.nickname.text = it.nickname
                        }
                    }
                }
            } else if (message !is LKCustomNoticeMessage) {
                adapter?.let { adapter ->
                    if (adapter.itemCount == 0) {
                        message.setHasTime(null)
                    } else {
                        // A live message always links to the current last item, without the
                        // five-minute check that showMessage applies.
                        message.setHasTime((adapter.getMDatas()[adapter.itemCount - 1]).getMessage())
                    }
                    // Prevents the same message from being appended twice. Duplicate detection
                    // depends on how Message defines equality.
                    if (!adapter.getMDatas().contains(message)) {
                        adapter.addNew(message)
                        if (message is LKCustomGiftMessage) {
                            ChatViewHelper.updateGift(arrayListOf(message.getMessage()))
                        }
                        scrollToBottomPosition()
                        // A msg_type 6 message that came from the other side is reported as read
                        // straight away.
                        if (message.getMessage().getMsg_type() == 6 && message.getMessage().getFrom_uid() != PreferenceManager.getInstance().getUserId()) {
                            ChatViewHelper.setMessageRead(
                                message.getMessage().getMsg_uid(),
                                message.getMessage().chat_text_id
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless isBottom is true. viewModelScope runs on the main dispatcher, and the 50
     * ms delay lets the adapter take in new items before itemCount is read. The offset of 0 places
     * the last item's top at the top edge of the list.
     */
    fun scrollToBottomPosition() {
        adapter?.let { adapter ->
            if (isBottom) {
                viewModel?.viewModelScope?.async {
                    delay(50)
                    binding.lrecyclerview.scrollToPosition(adapter.itemCount - 1)
                    (binding.lrecyclerview.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        adapter.itemCount - 1,
                        0
                    )
                }
            }
        }
    }

    private fun deleteAllMessgae() {
        // Deletion finishes through the callback. Only a successful delete clears the visible
        // list, resets the stored last message, removes the row from the chat list and shows the
        // toast. A failed delete does nothing.
        ChatRepository.getInstance().delMessage(uid, object : IOnDbSaveListener{
            override fun saveSuccess() {
                adapter?.clear()
                ChatRepository.getInstance().updateChatMessageLastMessageById(uid)
                EventBusUtils.updateChatListRemove(uid.toString())
                val data = chatData
                // A peer with a negative state gets a different success message from an ordinary
                // peer.
                if (data != null && data.state < 0) {
                    ToastUtils.getInstance()
                        .showToast(this@ChatViewActivity, resources.getString(R.string.clear_chatting_history_success_state))
                } else {
                    ToastUtils.getInstance()
                        .showToast(this@ChatViewActivity, resources.getString(R.string.clear_chatting_history_success))
                }
            }

            override fun savFail() {
            }
        })
    }

    /**
     * Resets the length tracking and starts both the recorder and the chronometer. The tick
     * listener stops recording on its own once the limit is passed and shows a toast.
     */
    private fun startSendVoice() {
        audioOverTime = false
        audioTime = 0
        binding.audioChronometer.visibility = View.VISIBLE
        binding.audioChronometer.base = SystemClock.elapsedRealtime()
        binding.audioChronometer.setOnChronometerTickListener { chronometer ->
            if (audioTime > if (audioFirst) 29 else 30) {
                audioFirst = false
                binding.audioChronometer.stop()
                audioRecord.stopRecording()
                audioOverTime = true
                audioTime = 0
                ToastUtils.getInstance().showToast(this@ChatViewActivity, "发送语音最长30秒")
            } else {
                audioTime++
            }
        }
        audioRecord.startRecording()
        binding.audioChronometer.start()
    }

    /**
     * Called when the record gesture ends. The recorder is stopped here only if the tick limit has
     * not already stopped it.
     */
    private fun endSendVoice() {
        if (audioOverTime) {
            binding.audioChronometer.visibility = View.GONE
        } else {
            binding.audioChronometer.stop()
            binding.audioChronometer.visibility = View.GONE
            audioRecord.stopRecording()
        }
        binding.audioChronometer.base = SystemClock.elapsedRealtime()
        // Recordings shorter than one unit of timeInterval are discarded along with their cache
        // file. A long enough clip is sent only when the network is available and the profile has
        // loaded.
        if (audioRecord.timeInterval < 1) {
            // 录音时间过短
            Toast.makeText(this, resources.getString(R.string.chat_audio_too_short), Toast.LENGTH_SHORT).show()
            FileUtil.deleteCacheFile(audioRecord.filePath)
        } else {
            if (NetworkUtil.isNetAvailable(this)) {
                chatData?.let {
                    ChatViewHelper.sendChatSound(it, audioRecord.timeInterval, audioRecord.filePath)
                }
            } else {
                Toast.makeText(
                    this,
                    R.string.network_is_not_available,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Stops the recorder and hides the timer without sending anything; the recorded file is not
     * removed here.
     */
    fun cancelSendVoice() {
        binding.audioChronometer.stop()
        binding.audioChronometer.visibility = View.GONE
        audioRecord.stopRecording()
        binding.audioChronometer.base = SystemClock.elapsedRealtime()
    }

    /**
     * Saves the input text as the conversation draft, but only when it differs from the stored
     * draft, and announces the change to the chat list.
     */
    fun closeActivity() {
        if (uid != 0L) {
            if (binding.chatInput.getEditTextString() != ChatRepository.getInstance().getChatMessageDraft(uid)) {
                ChatRepository.getInstance().updateChatMessageDraft(uid, binding.chatInput.getEditTextString())
                EventBusUtils.updateChatListDraft(uid.toString(), binding.chatInput.getEditTextString())
            }
            uid = 0
        }
    }

    override fun onBackPressed() {
        // Runs closeActivity before the exit transition so the draft is saved.
        closeActivity()
        finishAfterTransition()
    }

    override fun onResume() {
        super.onResume()
        // Only a resume that follows onStop marks this conversation read.
        if (isThroughStop) {
            isThroughStop = false
            ChatViewHelper.readMessageByUid(uid)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (REQUEST_CODE_TAKE_PIC == requestCode && resultCode == RESULT_OK) {
            val path = ImagePicker.getInstance().currentPhotoPath
            StaffPhotoAction(this, chatData).addPhoto(path)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops any message audio that is playing and cancels a voice recording in progress in the
        // input view.
        MediaUtil.getInstance().stop()
        binding.chatInput.onPausecancelSendVoice()
    }

    override fun onStop() {
        super.onStop()
        isThroughStop = true
    }

    override fun onDestroy() {
        // Unregisters from EventBus, the counterpart of the registration in onCreate, so no
        // further events reach this destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

}
