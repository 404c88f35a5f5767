/*
 * Shows a user's card inside a chat room and runs the actions offered on it. onActivityCreated
 * reads the room id and anchor flag from RoomController and takes the target uid, seat and seat
 * map from the arguments. initData then requests the card, and onUserCardLoaded parses it into
 * mUserCardData and shows the buttons for the viewer's role. Every tap goes through onClick, which
 * does nothing until that data exists; it then opens other screens, drives the room helpers
 * directly or sends a Volley request. An update_intimate event from EventBus or a saved remark
 * reloads the card.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomUserCardBinding
import com.cydatra.huanxin.databinding.ItemIntimateViewBinding
import com.pelvonor.chat.CreateInType
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.config.AssetUrl
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.TalkUserList
import com.pelvonor.chat.model.UserCardData
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.pelvonor.chat.modules.chatroom.fragment.RoomDressUpDialog
import com.pelvonor.chat.modules.chatroom.fragment.RoomRankDialog
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.widget.RoomMessageView
import com.pelvonor.chat.modules.chatroom.widget.SerializableMap
import com.pelvonor.chat.modules.dressup.GiftDressUpDialog
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.homepage.fragment.GiftWallDialogFragment
import com.pelvonor.chat.modules.homepage.widget.RemarkDialog
import com.pelvonor.chat.modules.me.BindAnchorActivity
import com.pelvonor.chat.modules.me.ContactUsActivity
import com.pelvonor.chat.modules.me.widget.MyAnchorPointDialog
import com.pelvonor.chat.modules.me.widget.MyGameDialog
import com.pelvonor.chat.modules.me.widget.OtherGameDialog
import com.pelvonor.chat.modules.music.RoomMusicManager
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper
import com.pelvonor.chat.modules.room.Helper.VoiceWidgetsHelper
import com.pelvonor.chat.modules.room.Helper.WidgetsHelper
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.room.manager.RoomManager
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.LiveDataUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements View.OnClickListener itself, so one onClick handles every button and the intimate
 * seats added in initIntimate. The popup yes-listeners reach the private request helpers through
 * the companion object.
 */
class RoomUserCardDialog : BaseFragmentDialog(), View.OnClickListener {
    /**
     * Parsed server card for mUid. It is null until onUserCardLoaded gets as far as parsing, and
     * while it is null onClick returns at once, so every button is inert. An early return during a
     * reload keeps the previous value.
     */
    var mUserCardData: UserCardData? = null
    /**
     * Target user's id from the "uid" argument, 0 if that argument is absent. It is compared with
     * mRoomId and the logged-in id to pick the viewer role.
     */
    private var mUid: Long = 0
    /**
     * Seat number of the target from the "seat" argument. The default of -1 means the user is not
     * seated: onUserCardLoaded then hides the seat controls and may show the invite-to-mic button,
     * and kickOut sends a seat only when it is above 0.
     */
    private var mSeat = -1
    /**
     * Room seats keyed by seat number, taken from a SerializableMap argument. It stays null when
     * the argument is absent or of another type. The mic, video and mute actions look up mSeat in
     * it.
     */
    private var seatDataMap: Map<Int, TalkUserList.SeatData>? = null
    /**
     * Room id from the current room state, 0 when there is none. Besides being sent with most
     * requests, the code treats a card whose uid equals this id as the host's card.
     */
    private var mRoomId: Long = 0
    /**
     * True when RoomController reports the viewer as anchor. It is only read when room state
     * exists; otherwise it stays false.
     */
    private var mIsAnchor = false
    /**
     * Set from the "pk_anchor" argument. It selects the PK-opponent layout only when neither host
     * branch in onUserCardLoaded applies.
     */
    private var mIsClickRoomPkAnchor = false

    /**
     * Assigned in onCreateView. Because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: DialogRoomUserCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception. onDestroy removes the registration again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false for attachToRoot leaves attaching the returned root to the fragment
        // machinery.
        binding = DialogRoomUserCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Room info is read before initData runs, so the request URL already carries mRoomId. The
     * click listeners are set after loading starts, but taps before the response arrives are still
     * dropped by onClick's null check.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        
        // 获取房间信息
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo
        // Without room state, mIsAnchor stays false and mRoomId stays 0, so the host branches
        // (mUid == mRoomId) only match a uid of 0.
        if (roomStateInfo != null) {
            mIsAnchor = RoomController.getInstance().isAnchor
            roomStateInfo.id?.let { mRoomId = it.toLong() }
        }

        // With no arguments nothing is loaded and mUserCardData stays null, so the card keeps its
        // layout defaults and ignores taps.
        arguments?.let { bundle ->
            mUid = bundle.getLong("uid")
            mSeat = bundle.getInt("seat", -1)
            // The type check guards the cast; any other serializable value under this key leaves
            // seatDataMap null.
            if (bundle.getSerializable("seatDataMap") is SerializableMap) {
                seatDataMap = (bundle.getSerializable("seatDataMap") as SerializableMap).map
            }
            mIsClickRoomPkAnchor = bundle.getBoolean("pk_anchor", false)
            
            // initData runs before initLocate, so this first request uses whatever coordinates
            // LocateHelper already holds. A location started by initLocate only reaches later
            // requests, such as follow, unfollow or a reload.
            initData()
            initLocate()
        }

        // 设置点击事件
        binding.root.setOnClickListener(this)
        // Each listener routes to onClick, which dispatches on the view id. The four intimate
        // seats get their listeners later, in initIntimate, once card data exists.
        binding.itemAvatar.setOnClickListener(this)
        binding.itemAvatarFrame.setOnClickListener(this)
        binding.itemReport.setOnClickListener(this)
        binding.itemGiftWall.setOnClickListener(this)
        binding.itemRank.setOnClickListener(this)
        binding.like.setOnClickListener(this)
        binding.itemNicknameEdit.setOnClickListener(this)
        binding.itemIdCopy.setOnClickListener(this)
        binding.itemGift.setOnClickListener(this)
        binding.itemAnchorGift.setOnClickListener(this)
        binding.itemFav.setOnClickListener(this)
        binding.itemAnchorFav.setOnClickListener(this)
        binding.itemAt.setOnClickListener(this)
        binding.itemGag.setOnClickListener(this)
        binding.itemKick.setOnClickListener(this)
        binding.itemAdmin.setOnClickListener(this)
        binding.itemSignIn.setOnClickListener(this)
        binding.itemAnchorChat.setOnClickListener(this)
        binding.itemChat.setOnClickListener(this)
        binding.itemMicDown.setOnClickListener(this)
        binding.itemMicProhibit.setOnClickListener(this)
        binding.itemMicClose.setOnClickListener(this)
        binding.itemStartVideo.setOnClickListener(this)
        binding.itemCloseVoice.setOnClickListener(this)
        binding.itemMicInvite.setOnClickListener(this)
        binding.itemAnchorStartLive.setOnClickListener(this)
        binding.itemAnchorHomepage.setOnClickListener(this)
        binding.itemCloseMic.setOnClickListener(this)
        binding.itemPkFav.setOnClickListener(this)
        binding.itemPkChat.setOnClickListener(this)
        binding.itemPkRoom.setOnClickListener(this)
        binding.itemPkGift.setOnClickListener(this)
        binding.btnCloseVideo.setOnClickListener(this)
        binding.btnCloseAudio.setOnClickListener(this)
        binding.btnCloseAll.setOnClickListener(this)
        binding.itemGame.setOnClickListener(this)
        binding.itemPerformance.setOnClickListener(this)
        binding.itemRemoveScore.setOnClickListener(this)
        binding.itemEnterJoy.setOnClickListener(this)
        binding.itemDressUp.setOnClickListener(this)
        binding.bindAnchor.setOnClickListener(this)
        binding.itemInvite.setOnClickListener(this)
        binding.itemLock.setOnClickListener(this)
        binding.livePoint.setOnClickListener(this)
        binding.itemRoomGame.setOnClickListener(this)
        binding.itemMatch.setOnClickListener(this)
    }

    /**
     * The assignment comes before super.onStart(), so the base class's start logic already sees a
     * dim amount of 0.
     */
    override fun onStart() {
        dimAmount = 0f
        super.onStart()
    }

    /**
     * Maps 1 to 4 onto the four intimate seat views. Any other number, such as 0 or 5, returns
     * seat1. initIntimate calls it with list index + 1, and clickSeat with the tapped seat.
     */
    private fun getSeatView(seat: Int): ItemIntimateViewBinding {
        return when (seat) {
            1 -> binding.seat1
            2 -> binding.seat2
            3 -> binding.seat3
            4 -> binding.seat4
            else -> binding.seat1 // 默认返回第一个
        }
    }

    /**
     * Single dispatcher for all card buttons and seats. Most branches dismiss the card after
     * acting. The self-checks for follow, chat and @ return before dismissing, so the card stays
     * open with a toast. The lock, invite and like branches do not dismiss at all. Enter-joy,
     * remove-score, sign-in and gift dismiss only inside their own helper or callback.
     */
    override fun onClick(v: View) {
        // Taps that arrive before the card loads, or after a load that never stored data, end
        // here.
        val data = mUserCardData ?: return
        when (v.id) {
            // Passes the card's avatar, the uid as a string and the nickname to the bind screen.
            // The card is dismissed even when the context is not a BaseActivity and nothing opens.
            R.id.bind_anchor -> {
                if (context is BaseActivity) {
                    val intent = Intent(context, BindAnchorActivity::class.java)
                    intent.putExtra("avatar", data.avatar)
                    intent.putExtra("uid", data.uid.toString())
                    intent.putExtra("nickname", data.nickname)
                    startActivity(intent)
                }
                dismiss()
            }
            // Seat taps forward the 1-based seat number; clickSeat resolves the occupant's uid.
            R.id.seat_1 -> {
                clickSeat(1)
            }

            R.id.seat_2 -> {
                clickSeat(2)
            }

            R.id.seat_3 -> {
                clickSeat(3)
            }

            R.id.seat_4 -> {
                clickSeat(4)
            }

            // Toggles both PK streams together. If both are closed, it sends video=1, audio=1 with
            // both shield flips, so both flags become false. Otherwise it closes whatever is open:
            // for example, video closed and audio open gives updateAudioVideo(0, 0, false, true),
            // which sets both flags true and flips only the audio shield. Outside PK mode it only
            // dismisses.
            R.id.btn_close_all -> {
                if (isPkMode()&&activity is BaseRoomActivity) {
                    val closePkVideo = RoomController.getInstance().isClosePkVideo()
                    val closePkAudio = RoomController.getInstance().isClosePkAudio()
                    if(closePkVideo&&closePkAudio){
                        updateAudioVideo(1,1,true,true)
                    }else{
                        updateAudioVideo(0,0,!closePkVideo,!closePkAudio)
                    }
                }
                dismiss()
            }

            // Keeps the video value and flips audio. Video is sent as 0 while video is closed and
            // 1 otherwise; audio is sent as 1 while audio is closed and 0 otherwise. With both
            // streams open it sends video=1, audio=0, so on success isClosePkAudio becomes true
            // and only the audio shield is switched.
            R.id.btn_close_audio -> {
                if (isPkMode()&&activity is BaseRoomActivity) {
                    val closePkVideo = RoomController.getInstance().isClosePkVideo()
                    val closePkAudio = RoomController.getInstance().isClosePkAudio()
                    updateAudioVideo(if (closePkVideo)0 else 1, if (closePkAudio)1 else 0,false,true)
                }
                dismiss()
            }

            // Mirror of the audio button: the video value flips and audio keeps its state. With
            // both streams open it sends video=0, audio=1. On success isClosePkVideo becomes true,
            // and the video shield and the PK fragment are updated.
            R.id.btn_close_video -> {
                if (isPkMode()&&context is BaseRoomActivity) {
                    val closePkVideo = RoomController.getInstance().isClosePkVideo()
                    val closePkAudio = RoomController.getInstance().isClosePkAudio()
                    updateAudioVideo(if (closePkVideo)1 else 0, if (closePkAudio)0 else 1,true,false)
                }
                dismiss()
            }

            // The avatar, the frame and the anchor homepage button all open the profile for mUid,
            // with created_in set to "room".
            R.id.item_avatar_frame, R.id.item_avatar, R.id.item_anchor_homepage -> {
                val intent = Intent(activity, HomepageActivity::class.java)
                intent.putExtra("uid", mUid)
                intent.putExtra("created_in", "room")
                startActivity(intent)
                dismiss()
            }
            // data is already non-null from the check at the top of onClick, so the "name"
            // argument is always set to the nickname.
            R.id.item_gift_wall->{
                val giftWallDialogFragment = GiftWallDialogFragment()
                val bundle = Bundle()
                bundle.putLong("uid", mUid)
                data.let {
                    bundle.putString("name",data.nickname)
                }
                giftWallDialogFragment.arguments = bundle
                activity?.let { giftWallDialogFragment.show(it.supportFragmentManager, "GiftWallDialogFragment") }
                dismiss()
            }
            // show_join_room 1 means the card offers joining, and the dialog title and confirm
            // label follow that. On confirm, 1 calls setRoomToJoin and any other value calls
            // setQuitJoin. The callback re-reads mUserCardData when the user taps, so a reload in
            // between decides the action.
            R.id.item_enter_joy -> {

                if (context is BaseActivity) {
                    val dialog = ConfirmDialog()
                    val bundle = Bundle()
                    bundle.putString("uid", mUid.toString())
                    bundle.putString("title", if (data.show_join_room == 1) "是否加入Ta娱乐房？" else "是否确认退出Ta的娱乐房？")
                    bundle.putString("tips", data.join_room_intro)
                    bundle.putString("confirm", if (data.show_join_room == 1) "确认加入" else "确认")
                    dialog.arguments = bundle
                    dialog.show((context as BaseActivity).supportFragmentManager, "ConfirmDialog")
                    dialog.setOnClickConfirmListener(object : ConfirmDialog.OnClickConfirmListener {
                        override fun onclick() {
                            if (mUserCardData!!.show_join_room == 1) {
                                //加入娱乐房
                                setRoomToJoin()
                            } else {
                                //取消加入关系
                                setQuitJoin()
                            }
                        }
                    })
                }

            }
            // Works through the current BaseRoomHelper; without a helper, the branch only
            // dismisses.
            R.id.item_mic_invite -> {
                // 邀请上麦
                val helper = RoomController.getInstance().getBaseRoomHelper()
                helper?.let {
                    it.inviteMic(mUid)
                }
                dismiss()
            }

            // Takes the uid from the seat map rather than mUid, so the user who held mSeat when
            // the card opened is taken off the mic at that seat.
            R.id.item_mic_down -> {
                // 下麦
                val seatData = seatDataMap
                if (seatData != null && seatData.isNotEmpty() && seatData[mSeat] != null) {
                    val uid = seatData[mSeat]?.uid ?: return
                    val helper = RoomController.getInstance().getBaseRoomHelper()
                    helper?.let {
                        it.closeUserMic(uid, mSeat)
                    }
                }
                dismiss()

            }

            // A mute value of 1 marks the seat as muted, so the tap unmutes it; otherwise it
            // mutes. The request path depends on the widget helper: VoiceWidgetsHelper is checked
            // first and uses RoomHelper, and WidgetsHelper uses doRequestMic here. Any other
            // helper, or a missing seat entry, sends nothing.
            R.id.item_mic_prohibit -> {
                // 禁麦
                val seatData = seatDataMap
                if (seatData != null && seatData.isNotEmpty() && seatData[mSeat] != null) {
                    val helper = RoomController.getInstance().getBaseRoomHelper()
                    if (helper?.aRoomPresenter?.widgetsHelper is VoiceWidgetsHelper) {
                        if (seatData[mSeat]?.mute==1){
                            RoomHelper.doRequestOpenMic(activity,mSeat)//解禁麦
                        }else{
                            RoomHelper.doRequestCloseMic(activity,mSeat)//禁麦
                        }
                    } else if (helper?.aRoomPresenter?.widgetsHelper is WidgetsHelper) {
                        if (seatData[mSeat]?.mute == 1) {
                            doRequestMic(mSeat, false) //解禁麦
                        } else {
                            doRequestMic(mSeat, true) //禁麦
                        }
                    }
                }
                dismiss()

            }

            // Toggles the viewer's own microphone. Turning it off on the host's card (mUid ==
            // mRoomId) asks for confirmation first and then goes through micToggleClick, which
            // also stops room music. Every other case toggles at once and closes or opens the mic
            // voice to match.
            R.id.item_close_mic -> {
                val helper = RoomController.getInstance().getBaseRoomHelper()
                val widgetHelper = helper?.aRoomPresenter?.widgetsHelper
                if (widgetHelper != null) {
                    val roomMessageView: RoomMessageView = widgetHelper.roomMessageView
                    val micStatus = RoomController.getInstance().getBaseRoomHelper()?.isMicOn()!!
                    if (micStatus) {
                        //当前自己关闭麦克风
                        if (mUid == mRoomId) { //主持关闭麦克风
                            PopConfirmView.getInstance().setTitle("提示").setText("是否关闭麦克风。").setYesClickListener { v2: View? ->
                                micToggleClick(micStatus, roomMessageView, v2)
                            }
                                .show(context)
                        } else {
                            RoomController.getInstance().getBaseRoomHelper()?.toggleMic(!micStatus)
                            roomMessageView.setMicStatus(!micStatus)
                            RoomController.getInstance().getBaseRoomHelper()?.setUserMicToggle(!micStatus)
                            RoomController.getInstance().getBaseRoomHelper()?.closeMicVoice()
                        }
                    } else {
                        RoomController.getInstance().getBaseRoomHelper()?.toggleMic(!micStatus)
                        roomMessageView.setMicStatus(!micStatus)
                        RoomController.getInstance().getBaseRoomHelper()?.setUserMicToggle(!micStatus)
                        RoomController.getInstance().getBaseRoomHelper()?.openMicVoice()
                    }
                }
                dismiss()
            }

            // Flips local playback of this user. When the card is the host's and the viewer is not
            // the anchor, the shield is switched with a null id instead of the user's id.
            // Reopening happens at once, while closing the host asks for confirmation first. Every
            // path except reopening a non-host user resets the mic list, so the seat views redraw.
            R.id.item_close_voice -> {
                val helper = RoomController.getInstance().getBaseRoomHelper()
                if (helper != null) {
                    if (helper.isCloseUserVolume(mUid.toString())) {
                        helper.openOrCloseUserVolume(mUid.toString(), false)
                        val avRoomId = mUid.toString()

                        if (mUid == mRoomId&&!mIsAnchor) { //主持本人
                            val roomManager = RoomController.getInstance().roomManager
                            roomManager?.switchShieldAudio(true, null, false)
                            helper.setMicList(helper.getMicList()) //刷新列表
                        } else {
                            val roomManager = RoomController.getInstance().roomManager
                            roomManager?.switchShieldAudio(false, avRoomId, false)
                        }
                    } else {
                        //关闭关闭用户音量
                        if (mUid == mRoomId &&!mIsAnchor) {
                            dismiss()
                            PopConfirmView.getInstance().setTitle("提示").setText(resources.getString(R.string.room_close_voice))
                                .setYesClickListener { v2: View? ->
                                    val avRoomId = mUid.toString()
                                    val roomManager = RoomController.getInstance().roomManager
                                    roomManager?.switchShieldAudio(true, null, true)
                                    helper.openOrCloseUserVolume(avRoomId, true)
                                    helper.setMicList(helper.getMicList()) //刷新列表
                                }
                                .show(activity)
                        } else {
                            val avRoomId = mUid.toString()
                            val roomManager = RoomController.getInstance().roomManager
                            roomManager?.switchShieldAudio(false, avRoomId, true)
                            helper.openOrCloseUserVolume(avRoomId, true)
                            helper.setMicList(helper.getMicList()) //刷新列表
                        }
                    }
                    dismiss()
                }
            }

            // Three cases, in order. First, the anchor on their own host card in a voice room with
            // VoiceWidgetsHelper toggles the local camera with seat -1. Second, anyone else on the
            // host card in such a room uses the host video icon. Third, for a seat in the map, the
            // viewer's own seat toggles their camera, and another user's seat with video == 1
            // toggles watching it.
            R.id.item_start_video -> {
                val helper = RoomController.getInstance().getBaseRoomHelper()
                val widgetsHelper = helper?.aRoomPresenter?.widgetsHelper
                if (mIsAnchor && mUid == mRoomId &&
                    RoomController.getInstance().isVoice() && widgetsHelper is VoiceWidgetsHelper) {
                    RoomHelper.switchVideo(-1) //打开本地摄像头
                } else if (mUid == mRoomId && RoomController.getInstance().isVoice() &&
                    widgetsHelper is VoiceWidgetsHelper) {
                    widgetsHelper.roomVoiceView?.clickHostVideoIcon()
                } else {
                    val seatData = seatDataMap
                    if (seatData != null && seatData.isNotEmpty() && seatData[mSeat] != null) {
                        if (seatData[mSeat]?.uid == PreferenceManager.getInstance().getUserId()) {
                            RoomHelper.switchVideo(mSeat)
                        } else if (seatData[mSeat]?.video==1) {
                            if(widgetsHelper is VoiceWidgetsHelper){
                                widgetsHelper.roomVoiceView.clickVideoIcon(mSeat)
                            }else if(widgetsHelper is WidgetsHelper){
                                widgetsHelper.roomMicView.clickVideoIcon(mSeat)
                            }
                        }
                    }
                }
                dismiss()
            }

            // The own card opens the own performance dialog; any other card passes uid and
            // nickname. Both dialogs use the supportFragmentManager of the context cast to
            // BaseActivity.
            R.id.item_performance -> {
                if (mUid == PreferenceManager.getInstance().getUserId()) {
                    val myPerformanceDialog = MyPerformanceDialog()
                    myPerformanceDialog.show((context as BaseActivity).supportFragmentManager, "MyPerformanceDialog")
                } else {
                    val name=data.nickname
                    val anchorPerformanceDialog = AnchorPerformanceDialog()
                    val bundle = Bundle()
                    bundle.putLong("uid",mUid)
                    bundle.putString("name",name)
                    anchorPerformanceDialog.arguments = bundle
                    anchorPerformanceDialog.show((context as BaseActivity).supportFragmentManager, "AnchorPerformanceDialog")
                }
                dismiss()
            }

            // Same split by own uid as the performance branch; the other-user dialog receives the
            // uid as a string.
            R.id.item_game -> {
                if (mUid == PreferenceManager.getInstance().getUserId()) {
                    val myGameDialog = MyGameDialog()
                    myGameDialog.show((context as BaseActivity).supportFragmentManager, "MyGameDialog")
                } else {
                    val otherGameDialog = OtherGameDialog()
                    val bundle = Bundle()
                    bundle.putString("uid", mUid.toString())
                    otherGameDialog.arguments = bundle
                    otherGameDialog.show((context as BaseActivity).supportFragmentManager, "OtherGameDialog")
                }
                dismiss()
            }

            // Following oneself is refused with a toast, and the card stays open. Otherwise is_fav
            // picks unfollow or follow. The request finishes after the card is dismissed and
            // reports through the application context.
            R.id.item_anchor_fav, R.id.item_fav, R.id.item_pk_fav -> {
                if (PreferenceManager.getInstance().getUserId() == mUid) {
                    ToastUtils.getInstance().showToast(activity, resources.getString(R.string.do_fav_tips))
                    return
                }
                if (data.is_fav) {
                    doCancelFav()
                } else {
                    doFav()
                }
                dismiss()
            }

            // When the activity is gone or finishing, nothing opens and the card stays up;
            // dismissal happens only after the chat screen is started.
            R.id.item_anchor_chat, R.id.item_chat, R.id.item_pk_chat -> {
                if (mUid == PreferenceManager.getInstance().getUserId()) {
                    ToastUtils.getInstance().showToast(context, resources.getString(R.string.do_chat_tips))
                    return
                }
                if (activity != null && !requireActivity().isFinishing &&
                    mUid != PreferenceManager.getInstance().getUserId()) {
                    ChatViewHelper.startActivity(activity, mUid, data.nickname, data.avatar)
                    dismiss()
                }
            }

            // The confirm dialog is shown inside childFragmentManager. The card is dismissed only
            // when the viewer confirms, right after the gift panel opens for this user.
            R.id.item_gift, R.id.item_pk_gift -> {
                val dialog = ConfirmDialog()
                val bundle = Bundle()
                bundle.putString("uid", mUid.toString())
                bundle.putString("title", "是否确定给ta送礼？")
                bundle.putString("tips", "对方不是本房间主播，确定给ta送礼么？")
                dialog.arguments = bundle
                dialog.show(childFragmentManager, "ConfirmDialog")
                dialog.setOnClickConfirmListener(object : ConfirmDialog.OnClickConfirmListener {
                    override fun onclick() {
                        val helper = RoomController.getInstance().getBaseRoomHelper()
                        helper?.aRoomPresenter?.widgetsHelper?.showGiftView(mUid, data.nickname, data.avatar)
                        dismiss()
                    }
                })
            }

            // The anchor on their own host card opens rank PK; everyone else opens the card match
            // game for mUid.
            R.id.item_match -> {
                if (mIsAnchor && mUid == mRoomId) {
                    RoomHelper.clickRankPk(context)
                } else {
                    RoomHelper.clickCardMatchGame(context, mUid)
                }

                dismiss()
            }

            // Starts a call with mUid through AvChatViewController.
            R.id.item_video_chat -> {
                AvChatViewController.get().startCall(context, mUid)
                dismiss()
            }

            // Unlike item_gift, this opens the gift panel directly, with no confirmation.
            R.id.item_anchor_gift -> {
                RoomController.getInstance().getBaseRoomHelper()?.aRoomPresenter?.widgetsHelper?.showGiftView(mUid, data.nickname, data.avatar)
                dismiss()
            }

            // Acts only in a voice room; in any other room the card stays open.
            R.id.item_anchor_start_live -> {
                if (RoomController.getInstance().isVoice()) {
                    RoomController.getInstance().getBaseRoomHelper().changeToLive()
                    dismiss()
                }
            }

            // Closes the seat at mSeat through RoomHelper, then dismisses.
            R.id.item_mic_close -> {
                RoomHelper.doRequestCloseSeat(activity,mSeat)
                dismiss()
            }

            R.id.item_room_game -> {
                inviteGame()
                dismiss()
            }

            // uplineLock fetches panel data first and shows its own confirm dialog; this card is
            // not dismissed.
            R.id.item_invite -> {
                uplineLock()
            }

            // The card is dismissed straight away. The confirm popup holds this instance, and on
            // yes kickOut sends the request with the stored uid, room and seat.
            R.id.item_kick -> {
                // 踢出房间
                if (mUid == PreferenceManager.getInstance().getUserId()) {
                    ToastUtils.getInstance().showToast(context, resources.getString(R.string.kick_tips))
                } else {
                    PopConfirmView.getInstance().setTitle("踢出房间").setText("是否将此人踢出房间？").setYesClickListener { v2: View? ->
                        kickOutClick(this, v2)
                    }
                        .show(activity)
                }
                dismiss()
            }

            // A state of -1 selects the unlock wording, and the raw state is passed along as
            // "state". The card itself stays open.
            R.id.item_lock -> {
                if (context is BaseActivity) {
                    val dialog = RoomLockDialog()
                    val bundle = Bundle()
                    bundle.putString("uid", mUid.toString())
                    bundle.putString("title", if (data.state == -1) "是否为Ta解封？" else "是否封禁ta？")
                    bundle.putInt("state", data.state)
                    dialog.arguments = bundle
                    dialog.show((context as BaseActivity).supportFragmentManager, "RoomLockDialog")
                }
            }

            // The current admin flag goes to setAdmin only to word the success toast; the request
            // itself carries no on/off value.
            R.id.item_admin -> {
                val is_admin = data.is_admin == 1
                val title = if (is_admin) "是否取消管理员" else "是否设置成管理员"
                PopConfirmView.getInstance().setTitle("管理员").setText("$title?")
                    .setYesClickListener { v2: View? ->
                        adminToggleClick(this, is_admin, v2)
                    }
                    .show(activity)
                dismiss()
            }

            // A shut_up_state above 0 means the user is gagged. muteToggleClick inverts the flag,
            // which in setTempMute again only picks the toast text.
            R.id.item_gag -> {
                val is_gag = data.shut_up_state > 0
                val title = if (is_gag) "是否解除对此人禁言" else "是否对此人禁言"
                PopConfirmView.getInstance().setTitle("禁言").setText("$title?")
                    .setYesClickListener { v2: View? ->
                        muteToggleClick(this, is_gag, v2)
                    }
                    .show(activity)
                dismiss()
            }

            // Opens the rank with "in_room_exp" preselected for this uid, under an empty fragment
            // tag.
            R.id.item_rank -> {
                val roomRankDialog = RoomRankDialog()
                val bundle = Bundle()
                bundle.putLong("uid", mUid)
                bundle.putString("selectType", "in_room_exp")
                roomRankDialog.arguments = bundle
                activity?.let { roomRankDialog.show(it.supportFragmentManager, "") }
                dismiss()
            }

            R.id.item_remove_score -> {
                removeScore()
            }

            R.id.item_nickname_edit -> {
                showRemarks()
                dismiss()
            }

            // Refused with a toast while the viewer is live. Otherwise it calls startVoiceRoom
            // with the card's uid as a string.
            R.id.item_pk_room -> {
                if (RoomController.getInstance().isLiving()) {
                    ToastUtils.getInstance().showToast(activity, resources.getString(R.string.homepage_live_tips), 1).show()
                    return
                }
                RoomController.getInstance().startVoiceRoom(activity, data.uid.toString())
                dismiss()
            }

            // Tells RoomHelper whether the card is the viewer's own and passes the check-in tips.
            // The card is dismissed from RoomHelper's callback.
            R.id.item_sign_in -> {
                RoomHelper.clickSign(context, mUid == PreferenceManager.getInstance().getUserId(),
                    data.check_in_tips, mUid.toString()) {
                    dismiss()
                }
            }

            // The own card opens the dress-up screen; another user's card opens gift dress-up with
            // that user's uid, avatar and nickname. Nothing opens unless the context is a
            // BaseActivity, but the card is dismissed either way.
            R.id.item_dress_up -> {
                if (context is BaseActivity) {
                    if (mUid == PreferenceManager.getInstance().getUserId()) {
                        val roomDressUpDialog = RoomDressUpDialog()
                        roomDressUpDialog.show((context as BaseActivity).supportFragmentManager, " RoomDressUpDialog")
                    } else {
                        val giftDressUpDialog = GiftDressUpDialog()
                        val bundle = Bundle()
                        bundle.putLong("uid", data.uid)
                        bundle.putString("avatar", data.avatar)
                        bundle.putString("nickname", data.nickname)
                        giftDressUpDialog.arguments = bundle
                        giftDressUpDialog.show((context as BaseActivity).supportFragmentManager, " GiftDressUpDialog")
                    }
                }
                dismiss()
            }

            // The report type is "user" for a viewer who is not the anchor and "room" for the
            // anchor, always with mUid.
            R.id.item_report -> {
                activity?.let { ContactUsActivity.startIntent(it, if (!mIsAnchor) "user" else "room", mUid, true) }
                dismiss()
            }

            // Copies the id as plain text with a null label, then confirms with a toast.
            R.id.item_id_copy -> {
                val clipboardManager = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText(null, mUid.toString())
                clipboardManager.setPrimaryClip(clipData)
                ToastUtils.getInstance().showToast(resources.getString(R.string.invite_copy_code_tips))
                dismiss()
            }

            // initLike fetches the like text before showing its confirm dialog; the card stays
            // open.
            R.id.like -> {
                initLike(data)
            }

            // onUserCardLoaded disables this button when show_live_point is 1, so taps arrive for
            // the value 2. The current broker_live_point is passed as "select", and the card is
            // dismissed only when the context is an AppCompatActivity.
            R.id.live_point -> {
                if(context is AppCompatActivity){
                    val myAnchorPointDialog = MyAnchorPointDialog()
                    val bundle = Bundle()
                    bundle.putString("title",data.nickname)
                    bundle.putInt("select",data.broker_live_point)
                    bundle.putLong("uid",data.uid)
                    myAnchorPointDialog.arguments = bundle
                    myAnchorPointDialog.show((context as AppCompatActivity).supportFragmentManager,"MyAnchorPointDialog")
                    dismiss()
                }
            }

            // Refused for oneself, for a card with gender 2 whose in_room differs from this room,
            // and while a RoomMonsterDialog is found under its tag. Otherwise it opens the message
            // input addressed to this user.
            R.id.item_at-> { //@他
                if (mUid == PreferenceManager.getInstance().getUserId()) {
                    ToastUtils.getInstance().showToast(activity, resources.getString(R.string.do_at_tips))
                    return
                }
                if(data.gender ==2&&mRoomId!=data.in_room){ //不在当前房间，不能@
                    ToastUtils.getInstance().showToast(context, "TA当前不在此房间中，不能@TA")
                    return
                }
                val roomMonsterDialog = activity?.supportFragmentManager?.findFragmentByTag("RoomMonsterDialog")
                if (roomMonsterDialog is RoomMonsterDialog){
                    ToastUtils.getInstance().showToast(context, "年兽发言不能@TA")
                    return
                }
                val helper = RoomController.getInstance().getBaseRoomHelper()
                helper?.aRoomPresenter?.widgetsHelper?.roomMessageView?.showInputWindow(mUid.toString(), data.nickname)
                dismiss()
            }

        }
    }

    /**
     * Builds the card URL from the target uid, room id and source fields, then posts it. Success
     * goes to onUserCardLoaded and errors go to MySingleton.showVolleyError. It runs again after a
     * remark is saved and on update_intimate. For LATITUDE 30.5 and LONGITUDE 114.3 the query ends
     * in &x=30.5&y=114.3, and one positive coordinate is enough to include both.
     */
    private fun initData() {
        // The location is only appended when one is known
        val url = ApiUtils.getApiUserPage(
            "&name=card" +
                    "&uid=$mUid" +
                    "&from_track=user_card" +
                    "&created_in=${CreateInType.ROOM.value}" +
                    "&created_in_id=$mRoomId" +
                    (if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0) "&x=${LocateHelper.LATITUDE}&y=${LocateHelper.LONGITUDE}" else "")
        )

        val request = JsonObjectRequest(url, null, { response ->
            onUserCardLoaded(response)
        }, { error ->
            MySingleton.showVolleyError(context, error)
        })

        // Every request in this class uses DefaultRetryPolicy(5000, 3, 1f).
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        // Without a request queue the request is never sent, and the card keeps its layout
        // defaults.
        MySingleton.getRequestQueue()?.add(request)
    }

    /**
     * Static bridges used by the popup yes-listeners. Each takes the dialog explicitly and ignores
     * the clicked view.
     */
    companion object {
        /**
         * Inverts the current gag flag before handing it to setTempMute, so a gagged user produces
         * false.
         */
        private fun muteToggleClick(dialog: RoomUserCardDialog, isMute: Boolean, view: View?) {
            dialog.setTempMute(!isMute)
        }

        private fun kickOutClick(dialog: RoomUserCardDialog, view: View?) {
            dialog.kickOut()
        }

        /**
         * Passes the current admin flag unchanged; setAdmin reads it as "was admin".
         */
        private fun adminToggleClick(dialog: RoomUserCardDialog, isAdmin: Boolean, view: View?) {
            dialog.setAdmin(isAdmin)
        }

        /**
         * Closes this user's volume, shields audio with a null id, and redraws the mic list from
         * the helper's current list.
         */
        private fun volumeClick(helper: BaseRoomHelper, dialog: RoomUserCardDialog, view: View?) {
            helper.openOrCloseUserVolume(dialog.mUid.toString(), true)
            var roomManager: RoomManager? = RoomController.getInstance().roomManager
            if (roomManager != null) {
                roomManager.switchShieldAudio(true, null, true)
            }
            helper.setMicList(helper.getMicList())
        }

        /**
         * Sets the mic to !isMicOn, updates the message view, destroys room music, records the
         * user toggle and closes the mic voice. The helper is fetched from RoomController again
         * before the later steps, and each call is skipped while it is null. Within this class
         * only the confirm path in item_close_mic calls it, with the mic on, so there it always
         * switches the mic off.
         */
        private fun micToggleClick(isMicOn: Boolean, roomMessageView: RoomMessageView, view: View?) {
            var helper: BaseRoomHelper? = RoomController.getInstance().baseRoomHelper
            helper?.toggleMic(!isMicOn)
            roomMessageView.setMicStatus(!isMicOn)
            RoomMusicManager.destory()
            helper = RoomController.getInstance().baseRoomHelper
            helper?.setUserMicToggle(!isMicOn)
            helper = RoomController.getInstance().baseRoomHelper
            helper?.closeMicVoice()
        }
    }

    //用户卡片数据返回后填充各视图
    private fun onUserCardLoaded(response: JSONObject) {
        // Parses the response and sets up the card. Any exception while filling, such as a
        // non-numeric club level passed to toInt, lands in the catch. Views already set keep their
        // new values, and the rest stay unchanged.
        try {
            // requireDialog hands the dialog to decodeJson. A null result is treated as no usable
            // data, and nothing is shown.
            val data = MySingleton.decodeJson(context, response, requireDialog())
            if (data != null) {
                val baseRoomHelper = RoomController.getInstance().getBaseRoomHelper()
                val roomManager = RoomController.getInstance().getRoomManager()
                // Checked before parsing, so without a room helper or room manager, mUserCardData
                // is not updated and stays null on the first load.
                if (baseRoomHelper == null || roomManager == null) {
                    return
                }
                // fastjson maps the JSON onto UserCardData by property name. The result is stored
                // before any view is filled, so taps work even if filling throws later.
                val userCardData = JSON.parseObject<UserCardData?>(data.toString(), UserCardData::class.java)
                mUserCardData = userCardData
                if (userCardData != null) {
                    OtherUtils.glideLoadCircleImage(userCardData.getAvatar(), binding.itemAvatar, activity)
                    OtherUtils.glideLoadRadiusImage(userCardData.getBackground(), binding.layoutBg, activity,
                            8, true, true, false, false, R.drawable.grkp_moren_bg)
                    // initIntimate reads mUserCardData, so it has to follow the assignment above.
                    initIntimate()
                    // A remark replaces the nickname in the main field, and the real nickname
                    // moves into a bracketed second line.
                    if (!TextUtils.isEmpty(userCardData.getRemark_name())) {
                        binding.itemNickname.setText(userCardData.getRemark_name())
                        binding.itemNicknameRemark.setText("(昵称:" + userCardData.getNickname() + ")")
                        binding.itemNicknameRemark.setVisibility(VISIBLE)
                    } else {
                        binding.itemNickname.setText(userCardData.getNickname())
                    }

                    if (!TextUtils.isEmpty(userCardData.getDay_live_length_text())) {
                        binding.itemCardDayLiveLengthText.setVisibility(VISIBLE)
                        binding.itemCardDayLiveLengthText.setText(userCardData.getDay_live_length_text())
                    }

                    binding.itemId.setText(String.format(getResources().getString(R.string.homepage_id), mUid))
                    // The location line hides only when both city and distance are empty.
                    // Otherwise it joins them with a middle dot, for example "X·2km", or "·2km"
                    // when only the distance is known.
                    if (TextUtils.isEmpty(userCardData.getCity()) && TextUtils.isEmpty(userCardData.getDistance_text())) {
                        binding.itemLocation.setVisibility(GONE)
                    } else {
                        binding.itemLocation.setText((if (TextUtils.isEmpty(userCardData.getCity())) "" else userCardData.getCity()) + (if (!TextUtils.isEmpty(userCardData.getDistance_text())) "·" + userCardData.getDistance_text() else ""))
                        binding.itemLocation.setVisibility(VISIBLE)
                    }
                    // The PK close buttons appear only on the current PK opponent's card: PK mode
                    // must be on and mUid must equal the manager's PK host uid. Their labels name
                    // the action the current closed flags would perform, e.g. "open" while a
                    // stream is closed.
                    val isPkHost = (baseRoomHelper.getPkRoomHelper() != null && baseRoomHelper.getPkRoomHelper().isPKMode()
                            && TextUtils.equals(mUid.toString(), roomManager.getPkHostUid()))
                    binding.pkCloseLayout.setVisibility(if (isPkHost) VISIBLE else GONE)
                    if (isPkHost) {
                        val pkCloseVideo = RoomController.getInstance().isClosePkVideo()
                        val pkCloseAudio = RoomController.getInstance().isClosePkAudio()
                        binding.btnCloseVideo.setText(if (pkCloseVideo) resources.getString(R.string.room_open_video) else resources.getString(R.string.room_close_video))
                        binding.btnCloseAudio.setText(if (pkCloseAudio) resources.getString(R.string.room_open_audio) else resources.getString(R.string.room_close_audio))
                        if (pkCloseVideo && pkCloseAudio) {
                            binding.btnCloseAll.setText(resources.getString(R.string.room_open_all))
                        } else {
                            binding.btnCloseAll.setText(resources.getString(R.string.room_close_all))
                        }
                    }
                    // show_live_point 1 shows the weight value in a disabled button, and 2 shows a
                    // tappable label. Any other value leaves the button as the layout has it.
                    if (userCardData.getShow_live_point() == 1) {
                        binding.livePoint.setVisibility(VISIBLE)
                        binding.livePoint.setEnabled(false)
                        binding.livePoint.setText("经纪人权重:" + userCardData.getBroker_live_point())
                    } else if (userCardData.getShow_live_point() == 2) {
                        binding.livePoint.setVisibility(VISIBLE)
                        binding.livePoint.setText("经纪人权重")
                    }
                    //在玩游戏
                    if (userCardData.getGame_name_list() != null && !userCardData.getGame_name_list().isEmpty()) {
                        // Only the first name in the game list is shown.
                        binding.itemGame.setVisibility(VISIBLE)
                        binding.itemGame.setText("在玩" + userCardData.getGame_name_list().get(0))
                    }
                    //绑定经纪人
                    binding.bindAnchor.setVisibility(if (userCardData.isCan_bind_broker()) VISIBLE else GONE)
                    //设置头像框
                    ImageUtils.setAvatarFrame(userCardData.getAvatar_frame(), userCardData.getAvatar_frame_pro(), binding.itemAvatarFrame, null)
                    //设置等级
                    binding.itemLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(userCardData.getLive_level()))
                    binding.itemLiveLevel.setText(userCardData.getLive_level().toString())
                    binding.itemLiveLevel.setStroke(ImageRes.getLiveLevelShadow(userCardData.getLive_level()))
                    binding.itemLevel.setBackgroundResource(ImageRes.getWealthLevel(userCardData.getWealth_level()))
                    binding.itemLevel.setText(userCardData.getWealth_level().toString())
                    binding.itemLevel.setStroke(ImageRes.getWealthLevelShadow(userCardData.getWealth_level()))
                    //设置性别年龄
                    if (userCardData.getGender() == 2) {
                        binding.itemAge.setBackgroundResource(R.drawable.nv_bg)
                        binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
                        binding.itemAge.setTextColor(getResources().getColor(R.color.mainColor))
                    } else {
                        binding.itemAge.setBackgroundResource(R.drawable.nan_bg)
                        binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
                        binding.itemAge.setTextColor(getResources().getColor(R.color.boy_age_color))
                    }
                    //设置贵族等级
                    if (userCardData.getNoble_level() > 0) {
                        // Noble levels are 1-based, so level 1 uses imageNoble[0]; 0 or below
                        // hides the badge.
                        binding.itemNoble.setImageResource(ImageRes.imageNoble[userCardData.getNoble_level() - 1])
                        binding.itemNoble.setVisibility(VISIBLE)
                    } else {
                        binding.itemNoble.setVisibility(GONE)
                    }
                    // The next block sets the same club views again and swaps them for the guard
                    // badge when in_club_ward is above 0, so its outcome is what remains.
                    if (!TextUtils.isEmpty(userCardData.getIn_club_name())) {
                        binding.itemClubBg.setVisibility(VISIBLE)
                        binding.itemClubLevel.setVisibility(VISIBLE)
                        binding.itemClubName.setVisibility(VISIBLE)
                        binding.itemClubBg.setImageResource(ImageRes.getClubBg(userCardData.getIn_club_level().toInt()))
                        binding.itemClubLevel.setText(userCardData.getIn_club_level())
                        binding.itemClubLevel.setTextColor(ImageRes.getClubTextColor(userCardData.getIn_club_level().toInt()))
                        binding.itemClubName.setText(userCardData.getIn_club_name())
                    } else {
                        binding.itemClubBg.setVisibility(GONE)
                        binding.itemClubLevel.setVisibility(GONE)
                        binding.itemClubName.setVisibility(GONE)
                    }
                    if (!TextUtils.isEmpty(userCardData.getIn_club_name())) {
                        if (userCardData.getIn_club_ward() > 0) {
                            binding.itemClubBg.setVisibility(GONE)
                            binding.itemClubLevel.setVisibility(GONE)
                            binding.itemClubName.setVisibility(GONE)
                            binding.itemProtect.setVisibility(VISIBLE)
                            binding.itemProtectText.setVisibility(VISIBLE)
                            // Ward values are 1-based into protectBg. The text joins the club
                            // level and club name with a space.
                            binding.itemProtect.setImageResource(ImageRes.protectBg[userCardData.getIn_club_ward() - 1])
                            binding.itemProtectText.setText(userCardData.getIn_club_level() + " " + userCardData.getIn_club_name())
                        } else {
                            binding.itemProtect.setVisibility(GONE)
                            binding.itemProtectText.setVisibility(GONE)
                            binding.itemClubBg.setVisibility(VISIBLE)
                            binding.itemClubLevel.setVisibility(VISIBLE)
                            binding.itemClubName.setVisibility(VISIBLE)
                            binding.itemClubBg.setImageResource(ImageRes.getClubBg(userCardData.getIn_club_level().toInt()))
                            binding.itemClubLevel.setText(userCardData.getIn_club_level())
                            binding.itemClubLevel.setTextColor(ImageRes.getClubTextColor(userCardData.getIn_club_level().toInt()))
                            binding.itemClubName.setText(userCardData.getIn_club_name())
                        }
                    } else {
                        binding.itemClubBg.setVisibility(GONE)
                        binding.itemClubLevel.setVisibility(GONE)
                        binding.itemClubName.setVisibility(GONE)

                        binding.itemProtect.setVisibility(GONE)
                        binding.itemProtectText.setVisibility(GONE)
                    }
                    binding.itemAge.setText(userCardData.getAge())
                    binding.itemStarSign.setText(userCardData.getStar_sign())
                    binding.itemStarSign.setVisibility(if (TextUtils.isEmpty(userCardData.getStar_sign())) GONE else VISIBLE)
                    // Height and weight get the unit suffixes cm and kg and stay hidden when
                    // empty.
                    if (!TextUtils.isEmpty(userCardData.getHeight())) {
                        binding.itemHeight.setText(userCardData.getHeight() + "cm")
                    }
                    binding.itemHeight.setVisibility(if (TextUtils.isEmpty(userCardData.getHeight())) GONE else VISIBLE)
                    if (!TextUtils.isEmpty(userCardData.getWeight())) {
                        binding.itemWeight.setText(userCardData.getWeight() + "kg")
                    }
                    binding.itemWeight.setVisibility(if (TextUtils.isEmpty(userCardData.getWeight())) GONE else VISIBLE)
                    binding.itemJob.setText(userCardData.getJob())
                    binding.itemJob.setVisibility(if (TextUtils.isEmpty(userCardData.getJob())) GONE else VISIBLE)
                    binding.itemSign.setText(userCardData.getSign())
                    binding.itemSign.setVisibility(if (TextUtils.isEmpty(userCardData.getSign())) GONE else VISIBLE)
                    // room_show_check_in is compared as the string "1"; any other value hides
                    // sign-in.
                    if (TextUtils.equals("1", userCardData.getRoom_show_check_in())) {
                        binding.itemSignIn.setVisibility(VISIBLE)
                    } else {
                        binding.itemSignIn.setVisibility(GONE)
                    }
                    //喜欢动画
                    val url = AssetUrl.nearLike2()
                    ImageUtils.setWebpUrl(url, binding.like)
                    // setFavState swaps the follow buttons for the homepage button once the user
                    // is followed.
                    setFavState(userCardData.getIs_fav())
                    // On the viewer's own card, report and remark are hidden. In both cases the
                    // match button appears only with a match3 web URL, using a different image for
                    // self and others.
                    if (mUid == PreferenceManager.getInstance().getUserId()) {
                        binding.itemReport.setVisibility(GONE)
                        binding.itemNicknameEdit.setVisibility(GONE)
                        if (!TextUtils.isEmpty(userCardData.getMatch3_web_url())) {
                            binding.itemMatch.setVisibility(VISIBLE)
                            binding.itemMatch.setImageResource(R.drawable.match_kzjyxz)
                        } else {
                            binding.itemMatch.setVisibility(GONE)
                        }
                    } else {
                        binding.itemReport.setVisibility(VISIBLE)
                        binding.itemNicknameEdit.setVisibility(VISIBLE)
                        if (!TextUtils.isEmpty(userCardData.getMatch3_web_url())) {
                            binding.itemMatch.setVisibility(VISIBLE)
                            binding.itemMatch.setImageResource(R.drawable.match_kantawan)
                        } else {
                            binding.itemMatch.setVisibility(GONE)
                        }
                    }
                    //主播点击
                    if (mIsAnchor && mUid == mRoomId) {
                        //添加在玩游戏
                        if (userCardData.getGame_name_list() == null || userCardData.getGame_name_list().isEmpty()) {
                            // This is the anchor's own host card. With no game listed, the game
                            // button invites adding one.
                            binding.itemGame.setVisibility(VISIBLE)
                            binding.itemGame.setText("添加在玩游戏")
                        }
                        binding.itemDressUp.setText("我的装扮")
                        binding.itemGiftWall.setText("我的礼物墙")
                        binding.itemPerformance.setText("我的捉弄")
                        // Shows only the anchor layout, plus the own-mic toggle labelled from
                        // isMicOn.
                        binding.itemClickAnchorLayout.setVisibility(VISIBLE)
                        binding.itemClickUserLayout.setVisibility(GONE)
                        binding.itemClickAdminLayout.setVisibility(GONE)
                        binding.itemClickUserOnmicLayout.setVisibility(GONE)
                        binding.itemCloseMic.setVisibility(VISIBLE)
                        binding.itemCloseMic.setText(if (baseRoomHelper.isMicOn()) resources.getString(R.string.room_mic_anchor_close) else resources.getString(R.string.room_mic_anchor_open))
                        // In a voice room without a game URL, the live and video buttons are shown
                        // and the return skips the lines below. Otherwise the homepage button
                        // shows and video is hidden.
                        if (RoomController.getInstance().isVoice()) {
                            if (TextUtils.isEmpty(roomManager.getRoomStateInfo()?.getGame_url())) {
                                binding.itemAnchorStartLive.setVisibility(VISIBLE)
                                binding.itemStartVideo.setVisibility(VISIBLE)
                                binding.itemStartVideoLine.setVisibility(VISIBLE)
                                binding.itemStartVideo.setText(if (baseRoomHelper.isVideoPlaying()) resources.getString(R.string.room_video_close) else resources.getString(R.string.room_video_open))
                                return
                            }
                        }
                        binding.itemAnchorHomepage.setVisibility(VISIBLE)
                        binding.itemStartVideo.setVisibility(GONE)
                        binding.itemStartVideoLine.setVisibility(GONE)
                    } else if (mUid == mRoomId) { //主持点击
                        binding.itemClickAnchorLayout.setVisibility(VISIBLE)
                        binding.itemClickUserLayout.setVisibility(GONE)
                        binding.itemClickAdminLayout.setVisibility(GONE)
                        binding.itemClickUserOnmicLayout.setVisibility(GONE)
                        binding.itemCloseVoice.setVisibility(VISIBLE)
                        binding.itemCloseVoice.setText(if (baseRoomHelper.isCloseUserVolume(mUid.toString())) resources.getString(R.string.room_volume_open) else resources.getString(R.string.room_volume_close))
                        binding.itemDressUp.setText("送Ta装扮")
                        val micInfoBean = baseRoomHelper.getMicList()
                        //显示上镜
                        if (RoomController.getInstance().isVoice() && micInfoBean != null && micInfoBean.getMaster_seat_data() != null && 1 == micInfoBean.getMaster_seat_data().getVideo()) {
                            binding.itemStartVideo.setVisibility(VISIBLE)
                            binding.itemStartVideoLine.setVisibility(VISIBLE)
                            binding.itemStartVideo.setText(if (baseRoomHelper.isHostVideoPlaying()) resources.getString(R.string.room_video_close) else resources.getString(R.string.room_video_open))
                        } else {
                            binding.itemStartVideo.setVisibility(GONE)
                            binding.itemStartVideoLine.setVisibility(GONE)
                        }
                        //加入、退出娱乐房
                        if (RoomController.getInstance().isVoice() && (userCardData.getShow_join_room() == 1 || userCardData.getShow_join_room() == 2)) {
                            binding.itemEnterJoy.setVisibility(VISIBLE)
                            binding.itemEnterJoy.setText(if (userCardData.getShow_join_room() == 2) "退出娱乐房" else "加入娱乐房")
                        } else {
                            binding.itemEnterJoy.setVisibility(GONE)
                        }
                        //封禁
                        binding.itemLock.setVisibility(if (userCardData.isCan_lock()) VISIBLE else GONE)
                        binding.itemLock.setText(if (userCardData.getState() == -1) "解封账号" else "封禁账号")
                        //邀请入主
                        if (userCardData.getShow_make_downline() == 1) {
                            // Only the integer part of downline_make_percent counts. "45.6"
                            // becomes 45, which shows the arrow, the white label and progress 45.
                            // "0.5" becomes 0 and only shows the button. A non-numeric integer
                            // part makes toInt throw and ends filling in the catch.
                            if (!TextUtils.isEmpty(userCardData.getDownline_make_percent()) && userCardData.getDownline_make_percent().split(".")[0].toInt() != 0) {
                                val drawable = getResources().getDrawable(R.drawable.grkp_jiantou_bai)
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                                binding.itemInvite.setCompoundDrawables(null, null, drawable, null)
                                binding.itemInvite.setText("收徒")
                                binding.itemInvite.setTextColor(Color.WHITE)
                                binding.itemInviteProgress.setVisibility(VISIBLE)
                                binding.itemInvite.setVisibility(VISIBLE)
                                binding.itemInviteProgress.setProgress(userCardData.getDownline_make_percent().split(".")[0].toInt())
                            } else {
                                binding.itemInvite.setVisibility(VISIBLE)
                            }
                        }
                    } else if (mIsClickRoomPkAnchor) { //房主PK主播
                        // This is the PK opponent's card: only the PK layout is shown, and
                        // dress-up becomes a gift.
                        binding.itemClickRoomPkLayout.setVisibility(VISIBLE)
                        binding.itemDressUp.setText("送Ta装扮")
                    } else if (mUid == PreferenceManager.getInstance().getUserId()) { //点击用户自己
                        //添加在玩游戏
                        if (userCardData.getGame_name_list() == null || userCardData.getGame_name_list().isEmpty()) {
                            // This is the viewer's own card when not acting as anchor-host. It
                            // gets the same game-button and label changes as the anchor branch.
                            binding.itemGame.setVisibility(VISIBLE)
                            binding.itemGame.setText("添加在玩游戏")
                        }
                        binding.itemDressUp.setText("我的装扮")
                        binding.itemGiftWall.setText("我的礼物墙")
                        binding.itemPerformance.setText("我的捉弄")
                        binding.itemClickAnchorLayout.setVisibility(GONE)
                        binding.itemClickUserLayout.setVisibility(VISIBLE)
                        binding.itemClickAdminLayout.setVisibility(GONE)
                        binding.itemReport.setVisibility(GONE)
                        // Seat controls appear only when the entry at mSeat belongs to the viewer;
                        // with no seat map, none are shown.
                        seatDataMap?.let {
                            val seatData = it.get(mSeat)
                            //自己在麦上显示下麦和静麦
                            if (seatData != null && seatData.getUid() == PreferenceManager.getInstance().getUserId()) {
                                binding.itemClickUserOnmicLayout.setVisibility(VISIBLE)
                                binding.itemCloseMic.setVisibility(VISIBLE)
                                binding.itemMicDown.setVisibility(VISIBLE)
                                binding.itemCloseMic.setText(if (baseRoomHelper.isMicOn()) resources.getString(R.string.room_mic_anchor_close) else resources.getString(R.string.room_mic_anchor_open))
                                // Remove-score and the video toggle appear only in a voice room
                                // without a game URL.
                                if (RoomController.getInstance().isVoice()) {
                                    if (TextUtils.isEmpty(roomManager.getRoomStateInfo()?.getGame_url())) {
                                        binding.itemRemoveScore.setVisibility(VISIBLE)
                                        binding.itemRemoveScoreLine.setVisibility(VISIBLE)
                                        binding.itemStartVideo.setVisibility(VISIBLE)
                                        binding.itemStartVideoLine.setVisibility(VISIBLE)
                                        binding.itemStartVideo.setText(if (baseRoomHelper.isVideoPlaying) resources.getString(R.string.room_video_close) else resources.getString(R.string.room_video_open))
                                    }
                                }
                            }
                        }
                    } else { //点击普通用户
                        // This is any other user's card; dress-up becomes a gift.
                        binding.itemDressUp.setText("送Ta装扮")
                        //管理员
                        binding.itemAdmin.setVisibility(if (mRoomId == PreferenceManager.getInstance().getUserId()) VISIBLE else GONE)
                        // The admin toggle is visible only when the viewer's id equals mRoomId;
                        // its label follows is_admin.
                        binding.itemAdmin.setText(if (userCardData.getIs_admin() == 1) resources.getString(R.string.manager_cancel) else resources.getString(R.string.manager_set))
                        //踢出、禁言、封禁
                        binding.itemKick.setVisibility(if (userCardData.getCan_kick()) VISIBLE else GONE)
                        binding.itemGag.setVisibility(if (userCardData.getCan_shut_up()) VISIBLE else GONE)
                        binding.itemGag.setText(if (userCardData.getShut_up_state() > 0) resources.getString(R.string.gag_cancel) else resources.getString(R.string.gag_set))
                        binding.itemLock.setVisibility(if (userCardData.isCan_lock()) VISIBLE else GONE)
                        binding.itemLock.setText(if (userCardData.getState() == -1) "解封账号" else "封禁账号")
                        binding.itemClickAnchorLayout.setVisibility(GONE)
                        binding.itemClickUserLayout.setVisibility(VISIBLE)
                        // Copies the kick button's visibility, so it must run after itemKick is
                        // set above.
                        binding.itemClickAdminLayout.setVisibility(binding.itemKick.getVisibility())
                        // A seat of -1 means the user is not seated: seat controls and volume
                        // hide, and invite-to-mic shows. In a voice room it shows for the anchor
                        // or when can_invite_talk is true; elsewhere only for the anchor.
                        if (mSeat == -1) {
                            binding.itemMicProhibit.setVisibility(GONE)
                            binding.itemMicClose.setVisibility(GONE)
                            binding.itemMicDown.setVisibility(GONE)
                            if (RoomController.getInstance().isVoice()) {
                                binding.itemMicInvite.setVisibility(if (mIsAnchor || userCardData.getCan_invite_talk()) VISIBLE else GONE)
                            } else {
                                binding.itemMicInvite.setVisibility(if (mIsAnchor) VISIBLE else GONE)
                            }
                            binding.itemStartVideo.setVisibility(GONE)
                            binding.itemStartVideoLine.setVisibility(GONE)
                            binding.itemCloseVoice.setVisibility(GONE)
                            binding.itemCloseVoiceLine.setVisibility(GONE)
                        } else {
                            // For a seated user, the seat layout needs anchor rights or can_kick.
                            // Mute, close and down each have their own flag below.
                            if (mIsAnchor || userCardData.getCan_kick()) {
                                binding.itemClickUserOnmicLayout.setVisibility(VISIBLE)
                            }
                            //禁麦
                            if (userCardData.getCan_mute_seat()) {
                                // The label follows the seat's current mute state, so mute 1
                                // offers unmuting.
                                binding.itemMicProhibit.setText(resources.getString(
                                        if (seatDataMap?.get(mSeat)?.getMute() == 1) R.string.room_mic_prohibit_open else R.string.room_mic_prohibit))
                                binding.itemMicProhibit.setVisibility(VISIBLE)
                            }
                            binding.itemCloseVoice.setVisibility(VISIBLE)
                            binding.itemCloseVoice.setText(if (baseRoomHelper.isCloseUserVolume(mUid.toString())) resources.getString(R.string.room_volume_open) else resources.getString(R.string.room_volume_close))
                            //封麦、下麦
                            binding.itemMicClose.setVisibility(if (userCardData.getCan_close_seat() && RoomController.getInstance().isVoice()) VISIBLE else GONE)
                            binding.itemMicInvite.setVisibility(GONE)
                            binding.itemMicDown.setVisibility(if (mIsAnchor || userCardData.getCan_kick()) VISIBLE else GONE)
                            val seatData = seatDataMap?.get(mSeat)
                            // The video button appears only when the seat has video == 1. Its
                            // label offers closing when the helper's playing stream id equals this
                            // seat's stream id.
                            if (seatData != null && 1 == seatData.getVideo()) {
                                binding.itemStartVideo.setVisibility(VISIBLE)
                                binding.itemStartVideoLine.setVisibility(VISIBLE)
                                val currentPlayingVideoStreamID = baseRoomHelper.getCurrentPlayingVideoStreamID()
                                val seatData1: TalkUserList.SeatData? = seatDataMap!!.get(mSeat)
                                binding.itemStartVideo.setText(if (TextUtils.equals(currentPlayingVideoStreamID,
                                                (if (seatData1 != null) seatData1.getStream_id() else null))) resources.getString(R.string.room_video_close) else resources.getString(R.string.room_video_open))
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are only logged; the card keeps what was set before the exception.
            e.printStackTrace()
        }
    }

    /* 亲密座位：自己看时显示空座位，有数据的座位显示头像和备注 */
    private fun initIntimate() {
        // The local copy shadows the field, so the whole method works on one snapshot.
        val mUserCardData = mUserCardData ?: return
        // Seat listeners are set on every load, even when no seat ends up visible.
        for (seat in 1..4) {
            getSeatView(seat).root.setOnClickListener(this)
        }
        // On one's own card all four seats start as empty slots. On other cards, seats keep their
        // layout state unless the list below fills them.
        if (mUid == PreferenceManager.getInstance().userId) {
            for (seat in 1..4) {
                val seatView = getSeatView(seat)
                seatView.root.visibility = View.VISIBLE
                seatView.itemSeatBg.visibility = View.VISIBLE
                seatView.itemAvatar.visibility = View.GONE
                seatView.itemAvatarBg.visibility = View.GONE
                seatView.itemTip.visibility = View.GONE
            }
        }
        // Entries with uid 0 are skipped and leave their seat as it was. A filled entry at index i
        // goes to seat i + 1 with intimateBg[i] as its tag background; for example, index 2 goes
        // to seat3 with intimateBg[2].
        mUserCardData.user_intimate_list?.forEachIndexed { index, data ->
            if (data.uid != 0L) {
                val seatView = getSeatView(index + 1)
                seatView.root.visibility = View.VISIBLE
                seatView.itemSeatBg.visibility = View.GONE
                seatView.itemAvatar.visibility = View.VISIBLE
                seatView.itemAvatarBg.visibility = View.VISIBLE
                seatView.itemTip.visibility = View.VISIBLE
                OtherUtils.glideLoadCircleImage(data.avatar, seatView.itemAvatar, context)
                seatView.itemTip.setBackgroundResource(ImageRes.intimateBg[index])
                seatView.itemTip.text = data.comment
            }
        }
    }

    /**
     * The occupant uid is read only when the list has at least 4 entries. A shorter list sends 0
     * for every seat; for example, 3 entries and seat 1 still give 0.
     */
    private fun clickSeat(seat: Int) {
        val mUserCardData = mUserCardData ?: return
        val list = mUserCardData.user_intimate_list
        val uid = if (list != null && list.isNotEmpty() && list.size >= 4) list[seat - 1].uid else 0L
        RoomHelper.clickIntimateSeat(context, seat, mUid == PreferenceManager.getInstance().userId, uid)
    }

    /* 取关 */
    private fun doCancelFav() {
        // The unfollow parameters include room_id, which doFav omits. Coordinates are appended
        // under the same rule as in initData.
        var params = "&to_uid=$mUid&room_id=$mRoomId&created_in=" +
                CreateInType.ROOM.value + "&created_in_id=" + mRoomId
        if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0) {
            params = params + "&x=" + LocateHelper.LATITUDE + "&y=" + LocateHelper.LONGITUDE
        }
        val url = ApiUtils.getApiUserFavDelete(params)
        // The listener uses the application context rather than this fragment for decoding and the
        // toast. Network errors are ignored.
        val jsonObjectRequest = JsonObjectRequest(url, null, Response.Listener { response ->
            try {
                val data = MySingleton.decodeJson(MyApplication.applicationContext, response)
                if (data != null) {
                    // Success publishes the unfollowed state for mUid through LiveDataUtil;
                    // mUserCardData.is_fav is not changed here.
                    LiveDataUtil.updateFavAnchorStatus(false, mUid)
                    ToastUtils.getInstance().showToast(MyApplication.applicationContext,
                            MyApplication.applicationContext.getResources().getString(R.string.do_fav_tips_cancel), 0).show()
                }
            } catch (e: Exception) { e.printStackTrace() }
        }, Response.ErrorListener { error -> })
        jsonObjectRequest.setRetryPolicy(
            DefaultRetryPolicy(
                5000, 3, 1f
            )
        )
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /* 添加关注 */
    private fun doFav() {
        // Sends the follow request. On decoded data it publishes true for mUid and shows a toast;
        // errors are ignored.
        var params = "&to_uid=$mUid&created_in=" + CreateInType.ROOM.value + "&created_in_id=" + mRoomId
        if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0) {
            params = params + "&x=" + LocateHelper.LATITUDE + "&y=" + LocateHelper.LONGITUDE
        }
        val url = ApiUtils.getApiUserFavCreate(params)
        val jsonObjectRequest = JsonObjectRequest(url, null, Response.Listener { response ->
                    try {
                        val data = MySingleton.decodeJson(MyApplication.applicationContext, response)
                        if (data != null) {
                            LiveDataUtil.updateFavAnchorStatus(true, mUid)
                            ToastUtils.getInstance().showToast(MyApplication.applicationContext,
                                    MyApplication.applicationContext.resources.getString(R.string.do_fav_tips_ok), 0).show()
                        }
                    } catch (e: Exception) { e.printStackTrace() }
                }, Response.ErrorListener { error -> })

        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /**
     * Dismisses first, then sends the shut-up request with the uid and room id. isMute only
     * selects the success toast.
     */
    private fun setTempMute(isMute: Boolean) {
        dismiss()
        val url = ApiUtils.getApiRoomShutUp("&uid=$mUid&id=$mRoomId&room_id=$mRoomId")
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
                    try {
                        val data = MySingleton.decodeJson(MyApplication.applicationContext, response)
                        if (data != null) {
                            ToastUtils.getInstance().showToast(MyApplication.applicationContext, if (isMute) "禁言成功" else "已取消禁言")
                        }
                    } catch (e: Exception) { e.printStackTrace() }
                }){ error -> }
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /* 踢出房间 */
    private fun kickOut() {
        // Dismisses, then kicks mUid. The seat is appended only when mSeat is above 0, so -1 sends
        // no seat.
        dismiss()
        var params = "&uid=$mUid&room_id=$mRoomId&id=$mRoomId"
        if (mSeat > 0) {
            params = params + "&seat=" + mSeat
        }
        val url = ApiUtils.getApiRoomKick(params)
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                val data = MySingleton.decodeJson(MyApplication.applicationContext, response)
                if (data != null) {
                    ToastUtils.getInstance().showToast(MyApplication.applicationContext, "踢出成功！", 0).show()
                }
            } catch (e: Exception) { e.printStackTrace() }
        }, {})
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /**
     * 设为/取消管理员
     * @param isAdmin 是否是管理员
     */
    private fun setAdmin(isAdmin: Boolean) {
        // The same admin endpoint serves both directions. isAdmin true means the user was an
        // admin, so the toast reports removal.
        dismiss()
        val url = ApiUtils.getApiRoomSetAdmin("&uid=$mUid&id=$mRoomId")
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                val data = MySingleton.decodeJson(MyApplication.applicationContext, response)
                if (data != null) {
                    ToastUtils.getInstance().showToast(
                        MyApplication.applicationContext,
                        if (isAdmin) "取消管理员成功" else "设置管理员成功",
                        0
                    ).show()
                }
            } catch (e: Exception) { e.printStackTrace() }
        }, {})
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /* 连麦 */
    private fun setRoomToJoin() {
        // Sends the join request for mUid; the decoded result and any error are both ignored.
        dismiss()
        val url = ApiUtils.getApiRoomToJoin("&to_uid=$mUid&id=$mRoomId")
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                MySingleton.decodeJson(MyApplication.applicationContext, response)
            } catch (e: Exception) { e.printStackTrace() }
        }, {})
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /**
     * Counterpart of setRoomToJoin, using the quit endpoint with the same parameters.
     */
    private fun setQuitJoin() {
        dismiss()
        val url = ApiUtils.getApiRoomQuitJoin("&to_uid=$mUid&id=$mRoomId")
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                MySingleton.decodeJson(MyApplication.applicationContext, response)
            } catch (e: Exception) { e.printStackTrace() }
        }, {})
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /**
     * 清除积分
     */
    private fun removeScore() {
        // Only the room id is sent, not mUid, so the request covers the whole room's seat scores.
        dismiss()
        val url = ApiUtils.getApiRoomRemoveSeatScore("&id=$mRoomId")
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                MySingleton.decodeJson(MyApplication.applicationContext, response)
            } catch (e: Exception) { e.printStackTrace() }
        }, {})
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /**
     * 设置PK对方主播的音视频开关
     * @param closeState video 参数，0 表示关闭视频
     * @param closeEnableRtmp audio 参数，0 表示关闭音频
     * @param isCloseAudioOrVideo 是否需要切换屏蔽视频
     * @param isRtmpAudio 是否需要切换屏蔽音频
     */
    private fun updateAudioVideo(
        closeState: Int,
        closeEnableRtmp: Int,
        isCloseAudioOrVideo: Boolean,
        isRtmpAudio: Boolean
    ) {
        // Video and audio are sent as given. The closed flags and the shields change only after a
        // response that decodes to data.
        val url = ApiUtils.getApiRoomSetPkVideo("&uid=$mUid&id=$mRoomId&video=$closeState&audio=$closeEnableRtmp")
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                // A null decode ends the listener and leaves the flags and shields untouched.
                val data = MySingleton.decodeJson(MyApplication.applicationContext, response) ?: return@JsonObjectRequest
                // A value of 0 means closed; any other value clears the flag.
                RoomController.getInstance().isClosePkVideo = closeState == 0
                RoomController.getInstance().isClosePkAudio = closeEnableRtmp == 0

                // The shields are switched, not set, so each call flips the current state. The
                // callers in onClick pass true exactly for the streams whose value changes.
                if (isRtmpAudio) {
                    RoomController.getInstance().roomManager.switchShieldPKHostAudio()
                }

                if (isCloseAudioOrVideo) {
                    RoomController.getInstance().roomManager.switchShieldPKHostVideo()

                    val baseRoomHelper = RoomController.getInstance().baseRoomHelper
                    if (baseRoomHelper != null) {
                        val pkRoomHelper = baseRoomHelper.pkRoomHelper
                        if (pkRoomHelper != null) {
                            val pkRoomFragment = pkRoomHelper.pkRoomFragment
                            // The PK fragment gets the new video state only when it exists and
                            // reports onActivityCreated.
                            if (pkRoomFragment != null && pkRoomFragment.getOnActivityCreated()) {
                                pkRoomFragment.setPkCloseVideo(closeState == 0)
                            }
                        }
                    }
                }
            } catch (e: Exception) { e.printStackTrace() }
        }, {})
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /**
     * @param isDown：是否闭麦
     */
    private fun doRequestMic(seat: Int, isDown: Boolean) {
        // isDown true closes the seat mic and false opens it; both send the room id and seat.
        // Errors are shown through showVolleyError.
        val param = "&id=$mRoomId&seat=$seat"
        val url = if (isDown) ApiUtils.getApiRoomCloseMic(param) else ApiUtils.getApiRoomOpenMic(
            param
        )

        val request = JsonObjectRequest(url, null, { response ->
            try {
                MySingleton.decodeJson(MyApplication.applicationContext, response)
            } catch (e: Exception) { e.printStackTrace()}
        }, { error -> MySingleton.showVolleyError(MyApplication.applicationContext, error) })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Asks the server for msg_gift_text for the card's uid. It then shows a confirm dialog with
     * that text as tips, and the confirm listener receives this card and its data.
     */
    private fun initLike(data: UserCardData) {
        val url = ApiUtils.getApiUserInfo("msg_gift_text&to_uid=${data.uid}")
        val request = JsonObjectRequest(url, null,
            { response ->
                runCatching {
                    // runCatching swallows any failure, including a missing msg_gift_text
                    // (org.json getString throws); in that case no dialog appears.
                    MySingleton.decodeJson(activity, response)?.also {
                        // The dialog is shown only when the context is an AppCompatActivity.
                        if (context is AppCompatActivity) {
                            val msg_gift_text = it.getString("msg_gift_text")
                            val dialog = ConfirmDialog().also {
                                it.arguments = Bundle().apply {
                                    putString("uid", data.uid.toString())
                                    putString("title", "你喜欢ta吗?")
                                    putString("tips", msg_gift_text)
                                }
                            }
                            dialog.show(
                                (context as AppCompatActivity).supportFragmentManager,
                                "ConfirmDialog"
                            )
                            dialog.setOnClickConfirmListener(RoomUserCardDialogLikeConfirmListener(this, data))
                        }
                    }
                }
            },
            Response.ErrorListener {
            })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Loads the downline panel for mUid and opens a confirm dialog. The uid, tips and progress in
     * it come from the response, while the title and button labels depend on the cached
     * downline_make_percent.
     */
    private fun uplineLock() {
        val url = ApiUtils.getApiUserPage("&name=downline_make_panel&uid=$mUid")
        val request = JsonObjectRequest(url, null, {
            try {
                MySingleton.decodeJson(MyApplication.applicationContext, it)
                    ?.also {
                        val dialog = ConfirmDialog()
                        dialog.arguments = Bundle().apply {
                            // Response fields are copied only when present, so an absent field
                            // leaves its key out of the arguments.
                            if (it.has("uid")) {
                                putString("uid", it.getString("uid"))
                            }
                            // The integer part of the current percentage decides the dialog state
                            putString(
                                "title",
                                if (!TextUtils.isEmpty(mUserCardData?.downline_make_percent)) {
                                    val levels = mUserCardData?.downline_make_percent?.split(".")
                                    val level = levels?.get(0)
                                    // For example, "30.0" gives level 30 and the in-progress
                                    // title, while "0.0" gives the start-task title.
                                    if (level?.toInt() != 0) {
                                        "正在收Ta为徒"
                                    } else {
                                        "是否开启收徒任务"
                                    }
                                } else {
                                    "是否开启收徒任务"
                                }
                            )
                            // "rule" carries the fixed key "downline_make_intro".
                            putString("rule", "downline_make_intro")
                            if (it.has("downline_make_tips")) {
                                putString("tips", it.getString("downline_make_tips"))
                            }
                            if (it.has("downline_make_percent")) {
                                putString("progress", it.getString("downline_make_percent"))
                            }
                            // This uses the same integer-part test as the title. A nonzero value
                            // adds the finish and rethink labels; otherwise no confirm or cancel
                            // text is set.
                            if (!TextUtils.isEmpty(mUserCardData?.downline_make_percent)) {
                                val levels = mUserCardData?.downline_make_percent?.split(".")
                                val level = levels?.get(0)
                                if (level?.toInt() != 0) {
                                    putString("confirm", "完成收徒")
                                    putString("cancel", "我再想想")
                                }
                            }
                        }
                        // Shown in childFragmentManager; the listener is attached after show and
                        // receives the decoded response and this card.
                        dialog.show(childFragmentManager, "ConfirmDialog")
                        dialog.setOnClickConfirmListener(RoomUserCardDialogUplineLockConfirmListener(it, this))
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }) {
        }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(request)
    }

    /**
     * internal, so code elsewhere in the module can start the apprentice task for to_uid. The room
     * id fills id, room_id and created_in_id.
     */
    internal fun doRoomMakeDownlineTask(to_uid: String) {
        val url =
            ApiUtils.getApiRoomMakeDownlineTask("&room_id=$mRoomId&id=$mRoomId&created_in=${CreateInType.ROOM.value}&created_in_id=$mRoomId&to_uid=$to_uid")
        val request = JsonObjectRequest(url, null, {
            try {
                MySingleton.decodeJson(MyApplication.applicationContext, it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }) { error: VolleyError? ->
            MySingleton.showVolleyError(
                MyApplication.applicationContext, error
            )
        }
        request.retryPolicy = DefaultRetryPolicy(
            5000,
            3, 1f
        )
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Same parameters as doRoomMakeDownlineTask, sent to the make-downline endpoint.
     */
    internal fun doRoomMakeDownline(to_uid: String) {
        val url =
            ApiUtils.getApiRoomMakeDownline("&room_id=$mRoomId&id=$mRoomId&created_in=${CreateInType.ROOM.value}&created_in_id=$mRoomId&to_uid=$to_uid")
        val request = JsonObjectRequest(url, null, {
            try {
                MySingleton.decodeJson(MyApplication.applicationContext, it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }) { error: VolleyError? ->
            MySingleton.showVolleyError(MyApplication.applicationContext, error)
        }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(request)
    }

    private fun inviteGame() {
        // Without room state nothing is sent, yet the click still dismisses the card. The game id
        // comes from the room's current game_data.
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo?: return
        val request = JsonObjectRequest(
            ApiUtils.getApiRoomInviteGame("&id=${roomStateInfo.id}&uid=${mUid}&game_id=${roomStateInfo.game_data?.id}"),
            null,
            {
                try {
                    // The toast is shown only when decodeJson returns data; an exception also
                    // skips it.
                    if (MySingleton.decodeJson(MyApplication.applicationContext, it) != null) {
                        ToastUtils.getInstance().showToast("邀请成功!")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { error: VolleyError? ->
                MySingleton.showVolleyError(MyApplication.applicationContext, error)
            })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(request)
    }


    /**
     * A followed user shows the homepage button instead of the anchor follow button, and the plain
     * and PK follow buttons hide. An unfollowed user gets the reverse.
     */
    private fun setFavState(isFav: Boolean) {
        if (isFav) {
            binding.itemAnchorFav.visibility = View.GONE
            binding.itemAnchorHomepage.visibility = View.VISIBLE
            binding.itemFav.visibility = View.GONE
            binding.itemPkFav.setVisibility(View.GONE)
        } else {
            binding.itemAnchorFav.visibility = View.VISIBLE
            binding.itemAnchorHomepage.visibility = View.GONE
            binding.itemFav.visibility = View.VISIBLE
            binding.itemPkFav.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Starts locating only when a coordinate is 0 or below, the activity is a BaseActivity, and
     * permissionCheck returns true for the required permission set.
     */
    private fun initLocate() {
        if ((LocateHelper.LONGITUDE <= 0 || LocateHelper.LATITUDE <= 0) && activity is BaseActivity) {
            if ((activity as BaseActivity).permissionCheck(
                    MyApplication.locateHelper.permissionMustNeedManifest,
                    3
                )
            ) {
                MyApplication.locateHelper.start()
            }
        }
    }

    /**
     * Prefills the current remark, or an empty string when there is none or the card has not
     * loaded.
     */
    private fun showRemarks() {
        RemarkDialog().let {
            val args = Bundle()
            args.putString("remark_name", mUserCardData?.remark_name ?: "")
            args.putLong("uid", mUid)
            it.arguments = args
            activity?.supportFragmentManager?.let { manager -> it.show(manager, "RemarkDialog") }
            // After a remark is saved, the card reloads so the new name shows.
            it.setOnRemarksSuccessListener {
                initData()
            }
        }
    }


    /**
     * Comparing with true turns a missing room helper or PK helper into false.
     */
    private fun isPkMode() = RoomController.getInstance().baseRoomHelper?.pkRoomHelper?.isPKMode == true

    /**
     * With the parameter typed as Any and EventBus's default event inheritance, every posted event
     * arrives here on the main thread. Only a JSONObject whose type is "update_intimate" reloads
     * the card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {
        if (event == null) return
        try {
            if (event is JSONObject) {
                if (!event.has("type")) return
                val type = event.optString("type")
                if (type == "update_intimate") {
                    initData()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregisters so EventBus stops delivering to a destroyed fragment; this pairs with the
     * registration in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
