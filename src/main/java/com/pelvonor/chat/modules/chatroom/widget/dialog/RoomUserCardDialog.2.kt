package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.model.TalkUserList
import com.pelvonor.chat.model.UserCardData
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.pelvonor.chat.modules.chatroom.fragment.RoomDressUpDialog
import com.pelvonor.chat.modules.chatroom.fragment.RoomRankDialog
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.widget.RoomMessageView
import com.pelvonor.chat.modules.dressup.GiftDressUpDialog
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.homepage.fragment.GiftWallDialogFragment
import com.pelvonor.chat.modules.me.BindAnchorActivity
import com.pelvonor.chat.modules.me.ContactUsActivity
import com.pelvonor.chat.modules.me.widget.MyAnchorPointDialog
import com.pelvonor.chat.modules.me.widget.MyGameDialog
import com.pelvonor.chat.modules.me.widget.OtherGameDialog
import com.pelvonor.chat.modules.room.Helper.VoiceWidgetsHelper
import com.pelvonor.chat.modules.room.Helper.WidgetsHelper
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R

/**
 * Profile card for one user inside a room. Each button is dispatched by view id in onClick. Most
 * branches act and then dismiss the card. Branches that return early, or that wait for a
 * confirmation, leave the card open.
 */
class RoomUserCardDialog : BaseFragmentDialog() {
    var mUserCardData: UserCardData? = null
    private var mUid: Long = 0
    private var mSeat = 0
    private var mRoomId:Long =0
    private var seatDataMap: Map<Int, TalkUserList.SeatData?>? = null
     private var mIsAnchor = false

    override fun onClick(v: View) {
        // Until card data has been set, every click is ignored, including the ones that only use
        // mUid.
        val data = mUserCardData ?: return
        when (v.id) {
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

            R.id.btn_close_all -> {
                // PK audio/video controls act only in PK mode on a room activity, but the card is
                // dismissed either way.
                if (isPkMode()&&activity is BaseRoomActivity) {
                    val closePkVideo = RoomController.getInstance().isClosePkVideo()
                    val closePkAudio = RoomController.getInstance().isClosePkAudio()
                    // Sends 1,1 only when both video and audio are currently closed. Any other
                    // combination, including only one side closed, sends 0,0.
                    if(closePkVideo&&closePkAudio){
                        updateAudioVideo(1,1,true,true)
                    }else{
                        updateAudioVideo(0,0,true,true)
                    }
                }
                dismiss()
            }

            R.id.btn_close_audio -> {
                if (isPkMode()&&activity is BaseRoomActivity) {
                    val closePkVideo = RoomController.getInstance().isClosePkVideo()
                    val closePkAudio = RoomController.getInstance().isClosePkAudio()
                    // The two codes are derived differently. Video closed gives 0, while audio
                    // closed gives 1. With video closed and audio open, this sends (0, 0, false,
                    // true).
                    updateAudioVideo(if (closePkVideo)0 else 1, if (closePkAudio)1 else 0,false,true)
                }
                dismiss()
            }

            R.id.btn_close_video -> {
                if (isPkMode()&&context is BaseRoomActivity) {
                    val closePkVideo = RoomController.getInstance().isClosePkVideo()
                    val closePkAudio = RoomController.getInstance().isClosePkAudio()
                    // This is the mirror of the audio button: video closed gives 1 and audio
                    // closed gives 0. With video closed and audio open, this sends (1, 1, true,
                    // false). The trailing flags are swapped relative to the audio button.
                    updateAudioVideo(if (closePkVideo)1 else 0, if (closePkAudio)0 else 1,true,false)
                }
                dismiss()
            }

            R.id.item_avatar_frame, R.id.item_avatar, R.id.item_anchor_homepage -> {
                val intent = Intent(activity, HomepageActivity::class.java)
                // Here "uid" is put as a Long, while BindAnchorActivity and the confirm dialogs
                // receive it as a String. Each receiver must read the type it is given.
                intent.putExtra("uid", mUid)
                intent.putExtra("created_in", "room")
                startActivity(intent)
                dismiss()
            }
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
            R.id.item_enter_joy -> {

                if (context is BaseActivity) {
                    val dialog = ConfirmDialog()
                    val bundle = Bundle()
                    bundle.putString("uid", mUid.toString())
                    // show_join_room == 1 selects the join wording; any other value selects the
                    // quit wording. The confirm callback re-reads the flag to choose the matching
                    // action.
                    bundle.putString("title", if (data.show_join_room == 1) "是否加入Ta娱乐房？" else "是否确认退出Ta的娱乐房？")
                    bundle.putString("tips", data.join_room_intro)
                    bundle.putString("confirm", if (data.show_join_room == 1) "确认加入" else "确认")
                    dialog.arguments = bundle
                    dialog.show((context as BaseActivity).supportFragmentManager, "ConfirmDialog")
                    dialog.setOnClickConfirmListener(object : ConfirmDialog.OnClickConfirmListener {
                        override fun onclick() {
                            // The flag is read from the field when confirm is tapped, not from the
                            // local captured at click time.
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
            R.id.item_mic_invite -> {
                // 邀请上麦
                val helper = RoomController.getInstance().getBaseRoomHelper()
                helper?.let {
                    it.inviteMic(mUid)
                }
                dismiss()
            }

            R.id.item_mic_down -> {
                // 下麦
                val seatData = seatDataMap
                // seatDataMap is keyed by seat number. The action runs only when mSeat maps to a
                // non-null seat.
                if (seatData != null && seatData.isNotEmpty() && seatData[mSeat] != null) {
                    val uid = seatData[mSeat]?.uid ?: return
                    val helper = RoomController.getInstance().getBaseRoomHelper()
                    helper?.let {
                        it.closeUserMic(uid, mSeat)
                    }
                }
                dismiss()

            }

            R.id.item_mic_prohibit -> {
                // 禁麦
                val seatData = seatDataMap
                if (seatData != null && seatData.isNotEmpty() && seatData[mSeat] != null) {
                    val helper = RoomController.getInstance().getBaseRoomHelper()
                    if (helper?.aRoomPresenter?.widgetsHelper is VoiceWidgetsHelper) {
                        // mute == 1 means the seat is already banned, so the same button lifts the
                        // ban. Voice rooms go through RoomHelper, and other widget types go
                        // through doRequestMic, where true bans.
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

            R.id.item_close_mic -> {
                val helper = RoomController.getInstance().getBaseRoomHelper()
                val widgetHelper = helper?.aRoomPresenter?.widgetsHelper
                if (widgetHelper != null) {
                    val roomMessageView: RoomMessageView = widgetHelper.roomMessageView
                    // micStatus is the state before the toggle; every call below passes its
                    // negation.
                    val micStatus = RoomController.getInstance().getBaseRoomHelper()?.isMicOn()!!
                    if (micStatus) {
                        //当前自己关闭麦克风
                        if (mUid == mRoomId) { //主持关闭麦克风
                            // The popup is shown on the context, so its listener can still run
                            // after dismiss() below has closed this card.
                            PopConfirmView.getInstance().setTitle("提示").setText("是否关闭麦克风。").setYesClickListener { v2: View? ->
                                val helper1 = RoomController.getInstance().getBaseRoomHelper()
                                helper1?.setShowMicStatus(!micStatus)
                                helper1?.closeMicVoice()
                                roomMessageView.setMicStatus(!micStatus)
                            }
                                .show(context)
                        } else {
                            val helper1 = RoomController.getInstance().getBaseRoomHelper()
                            // The order is: mic toggle, message view icon, user toggle flag, then
                            // voice. The open path below follows the same order.
                            helper1?.toggleMic(!micStatus)
                            roomMessageView.setMicStatus(!micStatus)
                            val helper2 = RoomController.getInstance().getBaseRoomHelper()
                            helper2?.setUserMicToggle(!micStatus)
                            val helper3 = RoomController.getInstance().getBaseRoomHelper()
                            helper3?.closeMicVoice()
                        }
                    } else {
                        val helper1 = RoomController.getInstance().getBaseRoomHelper()
                        helper1?.toggleMic(!micStatus)
                        roomMessageView.setMicStatus(!micStatus)
                        val helper2 = RoomController.getInstance().getBaseRoomHelper()
                        helper2?.setUserMicToggle(!micStatus)
                        val helper3 = RoomController.getInstance().getBaseRoomHelper()
                        helper3?.openMicVoice()
                    }
                }
                dismiss()
            }

            R.id.item_close_voice -> {
                val helper = RoomController.getInstance().getBaseRoomHelper()
                if (helper != null) {
                    // If this user's volume is already closed, the button reopens it; otherwise it
                    // closes it.
                    if (helper.isCloseUserVolume(mUid.toString())) {
                        helper.openOrCloseUserVolume(mUid.toString(), false)
                        val avRoomId = mUid.toString()

                        // The host card seen by a non-anchor shields room audio as a whole, with a
                        // null id, instead of a single user id.
                        if (mUid == mRoomId&&!mIsAnchor) { //主持本人
                            val roomManager = RoomController.getInstance().roomManager
                            roomManager?.switchShieldAudio(true, null, false)
                            // Passing the current mic list back in makes the list redraw with the
                            // new volume state.
                            helper.setMicList(helper.getMicList()) //刷新列表
                        } else {
                            val roomManager = RoomController.getInstance().roomManager
                            roomManager?.switchShieldAudio(false, avRoomId, false)
                        }
                    } else {
                        //关闭关闭用户音量
                        if (mUid == mRoomId &&!mIsAnchor) {
                            // The card is dismissed before the confirmation appears, which is
                            // shown on the activity. The volume change happens only on Yes.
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

            R.id.item_start_video -> {
                val helper = RoomController.getInstance().getBaseRoomHelper()
                val widgetsHelper = helper?.aRoomPresenter?.widgetsHelper
                // There are three cases. An anchor on the host card in a voice room opens the
                // local camera (seat -1). Anyone else on the host card goes through the host video
                // icon. Everyone else is handled per seat.
                if (mIsAnchor && mUid == mRoomId &&
                    RoomController.getInstance().isVoice() && widgetsHelper is VoiceWidgetsHelper) {
                    RoomHelper.switchVideo(-1) //打开本地摄像头
                } else if (mUid == mRoomId && RoomController.getInstance().isVoice() &&
                    widgetsHelper is VoiceWidgetsHelper) {
                    widgetsHelper.roomVoiceView?.clickHostVideoIcon()
                } else {
                    val seatData = seatDataMap
                    if (seatData != null && seatData.isNotEmpty() && seatData[mSeat] != null) {
                        // On your own seat, video is switched for that seat. On another user's
                        // seat, only an existing video (video == 1) can be opened.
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

            R.id.item_anchor_fav, R.id.item_fav, R.id.item_pk_fav -> {
                // Favouriting yourself shows a tip and returns without dismissing the card.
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

            R.id.item_anchor_chat, R.id.item_chat, R.id.item_pk_chat -> {
                if (mUid == PreferenceManager.getInstance().getUserId()) {
                    ToastUtils.getInstance().showToast(context, resources.getString(R.string.do_chat_tips))
                    return
                }
                // The chat opens only while the activity is alive. If it does not open, the card
                // stays.
                if (activity != null && !requireActivity().isFinishing &&
                    mUid != PreferenceManager.getInstance().getUserId()) {
                    ChatViewHelper.startActivity(activity, mUid, data.nickname, data.avatar)
                    dismiss()
                }
            }

            R.id.item_gift, R.id.item_pk_gift -> {
                val dialog = ConfirmDialog()
                val bundle = Bundle()
                bundle.putString("uid", mUid.toString())
                bundle.putString("title", "是否确定给ta送礼？")
                bundle.putString("tips", "对方不是本房间主播，确定给ta送礼么？")
                dialog.arguments = bundle
                // The confirmation is a child of this card, so the card is dismissed only after
                // confirm. Dismissing first would take the child dialog with it. Cancelling leaves
                // the card open.
                dialog.show(childFragmentManager, "ConfirmDialog")
                dialog.setOnClickConfirmListener(object : ConfirmDialog.OnClickConfirmListener {
                    override fun onclick() {
                        val helper = RoomController.getInstance().getBaseRoomHelper()
                        helper?.aRoomPresenter?.widgetsHelper?.showGiftView(mUid, data.nickname, data.avatar)
                        dismiss()
                    }
                })
            }

            R.id.item_match -> {
                if (mIsAnchor && mUid == mRoomId) {
                    RoomHelper.clickRankPk(context)
                } else {
                    RoomHelper.clickCardMatchGame(context, mUid)
                }

                dismiss()
            }

            R.id.item_video_chat -> {
                AvChatViewController.get().startCall(context, mUid)
                dismiss()
            }

            R.id.item_anchor_gift -> {
                RoomController.getInstance().getBaseRoomHelper()?.aRoomPresenter?.widgetsHelper?.showGiftView(mUid, data.nickname, data.avatar)
                dismiss()
            }

            R.id.item_anchor_start_live -> {
                // Switching to live applies only to voice rooms. Otherwise nothing happens and the
                // card stays open.
                if (RoomController.getInstance().isVoice()) {
                    RoomController.getInstance().getBaseRoomHelper().changeToLive()
                    dismiss()
                }
            }

            R.id.item_mic_close -> {
                RoomHelper.doRequestCloseSeat(activity,mSeat)
                dismiss()
            }

            R.id.item_room_game -> {
                inviteGame()
                dismiss()
            }

            R.id.item_invite -> {
                // This does not dismiss the card.
                uplineLock()
            }

            R.id.item_kick -> {
                // 踢出房间
                if (mUid == PreferenceManager.getInstance().getUserId()) {
                    ToastUtils.getInstance().showToast(context, resources.getString(R.string.kick_tips))
                } else {
                    PopConfirmView.getInstance().setTitle("踢出房间").setText("是否将此人踢出房间？").setYesClickListener { v2: View? ->
                        val helper = RoomController.getInstance().getBaseRoomHelper()
                        helper?.reqRoomKick(mUid.toString())
                    }
                        .show(activity)
                }
                dismiss()
            }

            // The lock dialog opens on top of the card without dismissing it. state == -1 selects
            // the unblock wording, and the state is passed on as-is.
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

            R.id.item_admin -> {
                // Only is_admin == 1 counts as admin. Any other value offers to make the user an
                // admin.
                val is_admin = data.is_admin == 1
                val title = if (is_admin) "是否取消管理员" else "是否设置成管理员"
                PopConfirmView.getInstance().setTitle("管理员").setText("$title?")
                    .setYesClickListener { v2: View? ->
                        val helper = RoomController.getInstance().getBaseRoomHelper()
                        if (is_admin) {
                            helper?.reqSetAdmin("cancelAdmin", mUid)
                        } else {
                            helper?.reqSetAdmin("setAdmin", mUid)
                        }
                    }
                    .show(activity)
                dismiss()
            }

            R.id.item_gag -> {
                // Any positive shut_up_state counts as muted, so the button offers to lift it.
                val is_gag = data.shut_up_state > 0
                val title = if (is_gag) "是否解除对此人禁言" else "是否对此人禁言"
                PopConfirmView.getInstance().setTitle("禁言").setText("$title?")
                    .setYesClickListener { v2: View? ->
                        val helper = RoomController.getInstance().getBaseRoomHelper()
                        if (is_gag) {
                            helper?.reqSetGag("cancelShutUp", mUid)
                        } else {
                            helper?.reqSetGag("setShutUp", mUid)
                        }
                    }
                    .show(activity)
                dismiss()
            }

            R.id.item_rank -> {
                val roomRankDialog = RoomRankDialog()
                val bundle = Bundle()
                bundle.putLong("uid", mUid)
                bundle.putString("selectType", "in_room_exp")
                roomRankDialog.arguments = bundle
                // The rank dialog is shown with an empty tag, so a later lookup by tag cannot find
                // it.
                activity?.let { roomRankDialog.show(it.supportFragmentManager, "") }
                dismiss()
            }

            R.id.item_remove_score -> {
                // The card stays open while removeScore runs.
                removeScore()
            }

            R.id.item_nickname_edit -> {
                showRemarks()
                dismiss()
            }

            R.id.item_pk_room -> {
                // While live, switching to a PK voice room is refused and the card stays open.
                if (RoomController.getInstance().isLiving()) {
                    ToastUtils.getInstance().showToast(activity, resources.getString(R.string.homepage_live_tips), 1).show()
                    return
                }
                RoomController.getInstance().startVoiceRoom(activity, data.uid.toString())
                dismiss()
            }

            R.id.item_sign_in -> {
                // The card closes only when clickSign invokes the callback.
                RoomHelper.clickSign(context, mUid == PreferenceManager.getInstance().getUserId(),
                    data.check_in_tips, mUid.toString()) {
                    dismiss()
                }
            }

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

            R.id.item_report -> {
                // The report target type is "room" for an anchor viewer and "user" otherwise. In
                // both cases mUid is sent.
                activity?.let { ContactUsActivity.startIntent(it, if (!mIsAnchor) "user" else "room", mUid, true) }
                dismiss()
            }

            R.id.item_id_copy -> {
                val clipboardManager = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The plain-text clip holds the numeric id with no label.
                val clipData = ClipData.newPlainText(null, mUid.toString())
                clipboardManager.setPrimaryClip(clipData)
                ToastUtils.getInstance().showToast(resources.getString(R.string.invite_copy_code_tips))
                dismiss()
            }

            R.id.like -> {
                // The card stays open so the like state can update in place.
                initLike(data)
            }

            R.id.live_point -> {
                // Anchor points open only from an AppCompatActivity context; otherwise the card
                // stays open.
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

            R.id.item_at-> { //@他
                // Each refusal below shows a tip and returns, so the card stays open.
                if (mUid == PreferenceManager.getInstance().getUserId()) {
                    ToastUtils.getInstance().showToast(activity, resources.getString(R.string.do_at_tips))
                    return
                }
                // Only when gender is 2 must in_room match the current room id before @ is
                // allowed.
                if(data.gender ==2&&mRoomId!=data.in_room){ //不在当前房间，不能@
                    ToastUtils.getInstance().showToast(context, "TA当前不在此房间中，不能@TA")
                    return
                }
                // While a dialog tagged RoomMonsterDialog is showing, @ is refused.
                val roomMonsterDialog = activity?.supportFragmentManager?.findFragmentByTag("RoomMonsterDialog")
                if (roomMonsterDialog is RoomMonsterDialog){
                    ToastUtils.getInstance().showToast(context, "年兽发言不能@TA")
                    return
                }
                val helper = RoomController.getInstance().getBaseRoomHelper()
                // The uid and nickname are handed to the message input, which opens with this user
                // as the @ target.
                helper?.aRoomPresenter?.widgetsHelper?.roomMessageView?.showInputWindow(mUid.toString(), data.nickname)
                dismiss()
            }

        }
    }

}
