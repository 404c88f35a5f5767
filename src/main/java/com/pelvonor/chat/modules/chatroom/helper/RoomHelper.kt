/*
 * RoomHelper is a set of entry points that room screens call when the user taps room controls, and
 * when pushed room data arrives. Click handlers usually read the current room from
 * RoomController's roomManager.roomStateInfo and baseRoomHelper, return early if either is missing
 * or the context is not the needed activity type, then open a dialog fragment with a Bundle of
 * arguments or fill a PopMenuView. Network actions build a Volley JsonObjectRequest from an
 * ApiUtils URL and an "&key=value" query string, pass the response through MySingleton.decodeJson,
 * and only act on a non-null result. After a request succeeds or data is pushed, the code changes
 * the shared roomStateInfo and posts an EventBusUtils event so that screens refresh from that
 * state.
 */
package com.pelvonor.chat.modules.chatroom.helper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.facebook.drawee.view.SimpleDraweeView
import com.pelvonor.chat.CreateInType
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.customview.PopMenuView
import com.pelvonor.chat.customview.dialog.ReceiveRewardDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.Room_User_Info
import com.pelvonor.chat.model.SignSuccessBean
import com.pelvonor.chat.model.SkillListData
import com.pelvonor.chat.model.TalkUserList
import com.pelvonor.chat.model.User_Vip_Gift
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.pelvonor.chat.modules.chatroom.fragment.RoomRankDialog
import com.pelvonor.chat.modules.chatroom.fragment.VoiceRoomAnchorNoticeDialogFragment
import com.pelvonor.chat.modules.chatroom.fragment.VoiceRoomNoticeDialogFragment
import com.pelvonor.chat.modules.chatroom.model.GiftModel
import com.pelvonor.chat.modules.chatroom.widget.SerializableMap
import com.pelvonor.chat.modules.chatroom.widget.dialog.AnchorPerformanceDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.MyPerformanceDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomCloseDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomClubCreateDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomClubDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMatch3GameDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMatch3PkSelectDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomPkSelectDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomShareDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomSignInDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomSignRankDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomUserCardDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomVoiceEditDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.SettingPerformanceDialog
import com.pelvonor.chat.modules.homepage.AddIntimateDialog
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.live.widget.RankRuleDialog
import com.pelvonor.chat.modules.music.RoomMusicManager
import com.pelvonor.chat.modules.music.dialog.RoomSelectMusicDialog
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.tencent.qcloud.timchat.ui.ChatBackgroundActivity
import com.cydatra.huanxin.R

/**
 * This is a Kotlin object, so there is one instance per process. It keeps no per-call state apart
 * from the flag below, and reads everything else from RoomController and PreferenceManager each
 * time a method is called.
 */
object RoomHelper {
    /**
     * Mutable flag that starts as true. It sits on the singleton object, so every caller reads and
     * writes the same value.
     */
    var gameCardRefresh = true

    /**
     * Handles a tap on the check-in control. When isSelf is true it opens the check-in ranking
     * dialog. Otherwise it asks for confirmation and then checks in for uid through initSign. If
     * context is not an AppCompatActivity, nothing happens. The optional listener is passed on and
     * only runs after a successful check-in.
     */
    fun clickSign(
        context: Context?,
        isSelf: Boolean,
        tips: String?,
        uid: String?,
        listener: (() -> Unit)? = null
    ) {
        if (context is AppCompatActivity) {
            if (isSelf) {
                RoomSignRankDialog().show(context.supportFragmentManager, "RoomSignRankDialog")
            } else {
                // An empty tips string is passed as null, so the confirm view receives either real
                // text or null, never "".
                PopConfirmView.getInstance().setTitle("签到")
                    .setTips(if (TextUtils.isEmpty(tips)) null else tips)
                    .setText("是否给Ta签到？").setYesClickListener {
                        // The first attempt sends empty captcha fields. initSign adds captcha
                        // parameters only when appid is non-empty, so this request carries just id
                        // and sm_id.
                        initSign(uid, context, "", "", "", "", "", listener)
                    }.show(context)
            }
        }
    }

    /**
     * Sends one check-in request and calls itself again after a captcha is solved. The flow is
     * request, then a need_captcha error, then the captcha dialog, then the same uid is resent
     * with the captcha answer. The captcha fields are all empty on the first call and filled on
     * the retry. On success it shows the reward dialog, updates the room's check-in flag when the
     * target is the room's own id, and invokes listener.
     */
    private fun initSign(
        uid: String?,
        context: Context,
        appid: String,
        ticket: String,
        randstr: String,
        route: String,
        key: String,
        listener: (() -> Unit)? = null
    ) {
        // Example: uid "42" with no captcha builds "&id=42&sm_id=<smid>". A null uid is written as
        // the text "null" by string concatenation.
        var params = "&id=" + uid
        val user_Id = PreferenceManager.getInstance().userId.toString()
        val mSmid = MyApplication.getSMID(user_Id)
        // Only a retry after a captcha has a non-empty appid. The five captcha fields then go in
        // after id and before sm_id, for example
        // "&id=42&c_id=A&c_route=R&c_key=K&c_ticket=T&c_rand=X&sm_id=…".
        if (!TextUtils.isEmpty(appid)) {
            params += "&c_id=$appid&c_route=$route&c_key=$key&c_ticket=$ticket&c_rand=$randstr"
        }
        // sm_id is appended last on every attempt, whether or not captcha fields were added.
        params += "&sm_id=$mSmid"
        val request = JsonObjectRequest(ApiUtils.getApiRoomCheckIn(params), null,
            { response ->
                try {
                    val jsonObject = MySingleton.decodeJson(context, response)
                    if (jsonObject != null) {
                        // The error branch needs all three conditions: "status" is present, it is
                        // not "ok", and "err_code" is present. A response with no status field, or
                        // with status "ok", goes to the success branch.
                        if (jsonObject.has("status") && !jsonObject.getString("status")
                                .equals("ok") && jsonObject.has("err_code")
                        ) {
                            //需要验证码时先弹出验证，验证通过后重新签到
                            if (TextUtils.equals("need_captcha", jsonObject.getString("err_code"))) {
                                // err_msg_detail supplies the captcha id, route and key. The local
                                // route and key hide the method parameters with the same names,
                                // and they are passed into the retry so the resent request carries
                                // them back.
                                val item = jsonObject.getJSONObject("err_msg_detail")
                                val aid = item.getString("id")
                                val route = item.getString("route")
                                val key = item.getString("key")
                                // The captcha callback calls initSign again with the same uid,
                                // context and listener. This can repeat if the server asks for a
                                // captcha again, and the listener fires only when an attempt
                                // finally succeeds.
                                MySingleton.showTCaptchaDialog(
                                    context,
                                    aid,
                                    route,
                                    key
                                ) { appId, ticket1, randStr ->
                                    initSign(
                                        uid, context, appId, ticket1, randStr, route, key, listener
                                    )
                                }
                            } else {
                                // Any other err_code is handed to the shared error display, and
                                // the listener is not invoked.
                                MySingleton.showErrorCode(context, jsonObject)
                            }
                        } else {
                            // The whole response object is mapped onto SignSuccessBean, which then
                            // feeds the success dialog.
                            val bean = JSON.parseObject(
                                jsonObject.toString(),
                                SignSuccessBean::class.java
                            )

                            RoomSignInDialog(context, bean).show()

                            val iRoomStateInfo =
                                RoomController.getInstance().roomManager?.roomStateInfo

                            // The room state is changed only when the checked-in uid equals the
                            // current room's id. Checking in for another user still shows the
                            // dialog and runs the listener.
                            if (TextUtils.equals(uid, iRoomStateInfo?.id)) {
                                // The flag is set to "0" before the event is posted, so
                                // subscribers that read roomStateInfo see the new value.
                                iRoomStateInfo?.room_show_check_in = "0"
                                EventBusUtils.roomSignInSuccess()
                            }
                            // Runs for every successful check-in, whatever the uid.
                            listener?.invoke()
                        }
                    }
                } catch (e: Throwable) {
                    // Exceptions here, including a missing key in err_msg_detail or a bean mapping
                    // failure, end in the same failure toast as a network error.
                    e.printStackTrace()
                    ToastUtils.getInstance().showToast("签到失败，请稍后重试")
                }
            }) { error ->
            MySingleton.showVolleyError(context, error)
            ToastUtils.getInstance().showToast("签到失败，请稍后重试")
        }
        // The second argument is 0 here, while most requests later in this object pass 3.
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
        // If the shared queue is null, the safe call skips adding the request and nothing is sent.
        MySingleton.getRequestQueue()?.add(request)
    }

    /**
     * Only a BaseActivity can open the notice dialogs. The anchor gets the editable fragment with
     * a save listener, and everyone else gets the read-only one.
     */
    fun clickRoomNotice(context: Context?) {
        if (context !is BaseActivity) return
        if (RoomController.getInstance().isAnchor) {
            val fragment = VoiceRoomAnchorNoticeDialogFragment()
            fragment.setDialogSaveClick(ClickRoomNoticeListener(context))
            fragment.show(context.getSupportFragmentManager(), "VoiceRoomAnchorNoticeDialogFragment")
        } else {
            val fragment = VoiceRoomNoticeDialogFragment()
            fragment.show(context.getSupportFragmentManager(), "VoiceRoomNoticeDialogFragment")
        }
    }

    //房间内歌名
    fun clickMusicName(context: Context?) {
        // For the anchor, this opens the music controls only while the microphone is on, and shows
        // a toast otherwise. A missing baseRoomHelper silently does nothing. Other users get the
        // song selection dialog, which receives the room id as "uid".
        if (context is BaseActivity) {
            if (RoomController.getInstance().isAnchor) {
                val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
                if (baseRoomHelper.isMicOn) {
                    RoomMusicManager.showMusic()
                } else {
                    ToastUtils.getInstance().showToast("请打开麦克风!")
                }
            } else {
                val iRoomStateInfo =
                    RoomController.getInstance().roomManager?.roomStateInfo ?: return
                val fragment = RoomSelectMusicDialog()
                val bundle = Bundle()
                // The room id is a String, and toLong() throws NumberFormatException if it is not
                // numeric. This also holds for the other room-id conversions in this object.
                bundle.putLong("uid", iRoomStateInfo.id.toLong())
                fragment.arguments = bundle
                fragment.show(context.getSupportFragmentManager(), "RoomClubDialog")
            }
        }
    }

    //俱乐部
    fun clickClub(context: Context?) {
        // When the room has no club_name, only the anchor is offered the create dialog, and other
        // users get no response. When a club exists, everyone opens the club dialog for this room
        // id.
        if (context is BaseActivity) {
            val iRoomStateInfo =
                RoomController.getInstance().roomManager?.roomStateInfo ?: return
            if (TextUtils.isEmpty(iRoomStateInfo.club_name)) {
                if (RoomController.getInstance().isAnchor) {
                    //若是未创建
                    RoomClubCreateDialog().show(
                        context.getSupportFragmentManager(),
                        "RoomClubCreateDialog"
                    )
                }
            } else {
                val fragment = RoomClubDialog()
                val bundle = Bundle()
                bundle.putLong("uid", iRoomStateInfo.id.toLong())
                fragment.arguments = bundle
                fragment.show(context.getSupportFragmentManager(), "RoomClubDialog")
            }
        }
    }

    /**
     * Builds the room's top-right menu. Both room objects must exist before the context check
     * runs. With a web game URL set, the entries depend on voice versus live room and on the
     * anchor role. Without one, the room owner first gets the management entries, and then
     * everyone gets share, minimize and exit. A cancel entry is added in every case before the
     * menu is shown on a white background.
     */
    fun clickVoiceTopRightMenu(context: Context?) {
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
        val roomInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        if (context !is BaseActivity) return
        val popMenuView = PopMenuView.getInstance()
        when {
            // A non-empty game_url selects the in-game menu, and the owner management entries are
            // skipped.
            roomInfo.game_url.isNullOrEmpty().not() -> {
                if (RoomController.getInstance().isVoice) {
                    popMenuView.addMenu(
                        context.getResources().getString(R.string.room_speek_dialog_setting_out),
                        R.color.black60,
                        R.color.windowBackground
                    ) { baseRoomHelper.voiceRoomPresenter.logout() }
                } else {
                    // Returning to the live view only sets the floating flag on the shared room
                    // state and posts an event. The screen that receives the event does the actual
                    // switch.
                    popMenuView.addMenu("返回直播间", R.color.black60, R.color.windowBackground) {
                        roomInfo.isShowWebGameFloating = true
                        EventBusUtils.showWebGameFloating()
                    }
                    // Only non-anchors get the leave entry in a live game room; the anchor leaves
                    // through the room's close flow instead.
                    if (RoomController.getInstance().isAnchor.not()) {
                        popMenuView.addMenu("退出直播间", R.color.black60, R.color.windowBackground) {
                            quiteLiveRoom(context)
                        }
                    }
                }
            }

            else -> {
                // The current user owns the room when the room id equals their user id, as a
                // string. This is the same ownership test used by onEmptySeatLongClick and
                // onEmptySeatClicked.
                if (TextUtils.equals(roomInfo.id, PreferenceManager.getInstance().userId.toString())) {
                    popMenuView.addMenu(
                        R.color.black60,
                        (context as BaseActivity).resources.getString(R.string.room_speek_dialog_setting_start)
                    ) { baseRoomHelper.changeToLive() }
                    // room_lock "0" gives the "set room key" label, and any other value, including
                    // null, gives the "change key" label. Both labels open the same password
                    // dialog.
                    popMenuView.addMenu(
                        R.color.black60,
                        (context as BaseActivity).resources.getString(if (TextUtils.equals(roomInfo.room_lock, "0")) R.string.room_speek_dialog_set_room_key else R.string.room_speek_dialog_set_room_key_changed)
                    ) {
                        clickRoomLock(context)
                    }
                    popMenuView.addMenu(
                        R.color.black60,
                        context.resources.getString(R.string.room_speek_dialog_setting_rename)
                    ) { clickRoomName(context) }

                    // Opens the background picker with type "speek". The value passed here is what
                    // selects the voice-room variant in that activity.
                    popMenuView.addMenu(R.color.black60, "修改房间背景") {
                        val intent = Intent(context, ChatBackgroundActivity::class.java)
                        intent.putExtra("type", "speek")
                        context.startActivity(intent)
                    }

                    // The contribution ranking uses the same RoomRankDialog as clickOnline, but
                    // with selectType "in_room_exp" instead of "in_room_user".
                    popMenuView.addMenu(R.color.black60, "贡献榜") {
                        val fragment = RoomRankDialog()
                        val bundle = Bundle()
                        bundle.putLong("uid", roomInfo.id.toLong())
                        bundle.putString("selectType", "in_room_exp")
                        fragment.setArguments(bundle)
                        fragment.show(context.getSupportFragmentManager(), "RoomRankDialog")
                    }
                }

                // Share, minimize and exit are added for everyone in the non-game branch, after
                // any owner-only entries.
                popMenuView.addMenu(
                    R.color.black60,
                    (context as BaseActivity).resources.getString(R.string.room_speek_dialog_setting_share)
                ) {
                    val dialog = RoomShareDialog()
                    val bundle = Bundle()
                    bundle.putLong("roomid", roomInfo.id.toLong())
                    dialog.arguments = bundle
                    dialog.show((context).supportFragmentManager, "RoomShareDialog")
                }
                popMenuView.addMenu(
                    R.color.black60,
                    context.resources.getString(R.string.room_speek_dialog_setting_minimize)
                ) { baseRoomHelper.finishActivity() }
                popMenuView.addMenu(
                    R.color.black60,
                    context.resources.getString(R.string.room_speek_dialog_setting_out)
                ) { baseRoomHelper.voiceRoomPresenter.logout() }

            }
        }
        // The cancel entry uses the four-argument addMenu form, with text first and then text and
        // background colours. It closes the menu it was added to.
        popMenuView.addMenu(
            (context as BaseActivity).resources.getString(R.string.cancel),
            R.color.black60,
            R.color.windowBackground
        ) { popMenuView.close(context) }
        // setBgColor returns the menu, so show can be chained in the same expression.
        popMenuView.setBgColor(R.color.white).show(context)
    }

    /**
     * Opens the shared edit dialog in password mode. clickRoomName uses the same dialog and tag,
     * with type "room_name".
     */
    fun clickRoomLock(context: Context?) {
        if (context !is BaseActivity) return
        val dialog = RoomVoiceEditDialog()
        val bundle = Bundle()
        bundle.putString("type", "room_password")
        dialog.setArguments(bundle)
        dialog.show((context).getSupportFragmentManager(), "RoomVoiceEditDialog")
    }

    //房间在线
    fun clickOnline(context: Context?) {
        // Opens the ranking dialog on its online-users tab for the current room.
        if (context is BaseActivity) {
            val iRoomStateInfo =
                RoomController.getInstance().roomManager?.roomStateInfo ?: return
            val fragment = RoomRankDialog()
            val bundle = Bundle()
            bundle.putLong("uid", iRoomStateInfo.id.toLong())
            bundle.putString("selectType", "in_room_user")
            fragment.setArguments(bundle)
            fragment.show(context.getSupportFragmentManager(), "RoomRankDialog")
        }
    }

    /**
     * The anchor's card receives the whole seat map and seat -1. This differs from
     * showUserInfoPopWindow, which passes a single-entry map for a seated user.
     */
    fun clickVoiceAnchorAvatar(context: Context?) {
        if (context is BaseActivity) {
            val iRoomStateInfo =
                RoomController.getInstance().roomManager?.roomStateInfo ?: return
            val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
            showSeatUserPopWindow(
                context,
                iRoomStateInfo.id.toLong(),
                baseRoomHelper.getSeatMap(),
                -1
            )
        }
    }

    //房间 修改房间名称
    fun clickRoomName(context: Context?) {
        // The same RoomVoiceEditDialog as clickRoomLock, switched to renaming by the "type"
        // argument.
        if (context !is BaseActivity) return
        val dialog = RoomVoiceEditDialog()
        val bundle = Bundle()
        bundle.putString("type", "room_name")
        dialog.setArguments(bundle)
        dialog.show((context).getSupportFragmentManager(), "RoomVoiceEditDialog")
    }

    /**
     * Chooses among three performance dialogs. An anchor with an empty skill_list gets the setup
     * dialog. An anchor with skills gets their own list. Any other user gets the anchor's list
     * together with the room id and nickname. The context must be a BaseRoomActivity.
     */
    fun clickPerformance(context: Context?) {
        val iRoomStateInfo =
            RoomController.getInstance().roomManager.roomStateInfo ?: return
        if (context !is BaseRoomActivity) return
        // The setup case is tested first. So the MyPerformanceDialog branch below only runs for an
        // anchor whose list is non-empty.
        if (iRoomStateInfo.skill_list.isEmpty() && RoomController.getInstance().isAnchor) {//主播还没有节目时显示设置节目弹窗
            SettingPerformanceDialog().show((context).supportFragmentManager, "SettingPerformanceDialog")
        } else if (RoomController.getInstance().isAnchor) {
            val fragment = MyPerformanceDialog()
            val bundle = Bundle()
            // The "list" key is added only when there are entries. A receiving dialog sees no key
            // at all, rather than an empty list.
            if (iRoomStateInfo.skill_list.isNotEmpty()) {
                bundle.putParcelableArrayList("list", iRoomStateInfo.skill_list as ArrayList<SkillListData>)
            }
            fragment.arguments = bundle
            fragment.show(context.getSupportFragmentManager(), "MyPerformanceDialog")
        } else {
            val fragment = AnchorPerformanceDialog()
            val bundle = Bundle()
            if (iRoomStateInfo.skill_list.isNotEmpty()) {
                bundle.putParcelableArrayList("list", iRoomStateInfo.skill_list as ArrayList<SkillListData>)
            }
            // Only the viewer's dialog gets uid and name, because it shows another user's
            // performances.
            bundle.putLong("uid", iRoomStateInfo.id.toLong())
            bundle.putString(
                "name",
                RoomController.getInstance().roomManager.roomStateInfo.nickname
            )
            fragment.arguments = bundle
            fragment.show(context.getSupportFragmentManager(), "AnchorPerformanceDialog")
        }
    }

    /**
     * Opens the user card for userid. If the user is on a mic seat, the card gets a single-entry
     * map and that seat number. Otherwise it gets a null map and -1. When getMicList returns null,
     * no card is shown.
     */
    fun showUserInfoPopWindow(context: Context?, userid: Long) {
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
        var talkUserList = baseRoomHelper.getMicList()

        if (talkUserList != null) {
            //麦位列表
            for (seat in talkUserList.seat_list) {
                // Example: user 7 sitting on seat 3 produces the map {3: seatData} and seat 3. The
                // loop stops at the first match.
                if (userid == seat.uid) {
                    val map = mutableMapOf<Int, TalkUserList.SeatData>()
                    map[seat.seat] = seat
                    showSeatUserPopWindow(context, userid, map, seat.seat)
                    return
                }
            }
            // Reached only after the whole seat list has been scanned without a match.
            showSeatUserPopWindow(context, userid, null, -1)
        }
    }

    /**
     * Packs the arguments for RoomUserCardDialog. The seat map is wrapped in SerializableMap so it
     * can travel in the Bundle, and it may hold null. seat is -1 when the user is not on a seat.
     */
    fun showSeatUserPopWindow(
        context: Context?,
        user_id: Long,
        seatDataMap: Map<Int, TalkUserList.SeatData>?,
        seat: Int
    ) {
        if (context is AppCompatActivity) {
            val fragment = RoomUserCardDialog()
            val bundle = Bundle()
            bundle.putLong("uid", user_id)
            val map = SerializableMap()
            // A null seatDataMap is still wrapped and put into the Bundle, so the dialog always
            // finds the "seatDataMap" key.
            map.setMap(seatDataMap)
            bundle.putSerializable("seatDataMap", map)
            bundle.putInt("seat", seat)
            fragment.arguments = bundle
            fragment.show(context.supportFragmentManager, "RoomUserCardDialog")
        }
    }

    /**
     * Applies a pushed energy-ball update. A null percent is ignored completely and no event is
     * posted. The picture is stored only together with a changed percent.
     */
    fun updateBall(ballPercent: String?, ballPic: String?) {
        if (ballPercent == null) return
        val iRoomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        // Example: the state holds "50" and the push brings "50" with a new picture. Nothing is
        // stored, but the event below still fires.
        if (!TextUtils.equals(ballPercent, iRoomStateInfo.ball_percent)) {
            iRoomStateInfo.ball_percent = ballPercent
            iRoomStateInfo.ball_pic = ballPic
        }
        // Posted for every non-null percent when a room exists, even if the state did not change.
        EventBusUtils.updateRoomEnergyBall()
    }

    /**
     * Forwards music data to the screens only when room_id matches the current room, so pushes
     * meant for another room are dropped.
     */
    fun updateMusic(data: String?, room_id: String?) {
        val iRoomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        if (TextUtils.equals(room_id, iRoomStateInfo.id)) {
            EventBusUtils.updateRoomMusic(data)
        }
    }

    /**
     * Copies the gift recipient's live level and next-level percent into the room state. It needs
     * a non-null giftModel and percent. No event is posted, so screens see the values the next
     * time they read the state.
     */
    fun updateRoomLevel(giftModel: GiftModel?) {
        val iRoomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        if (giftModel == null || giftModel.to_user_live_level_percent == null) {
            return
        }
        iRoomStateInfo.live_level = giftModel.to_user_live_level
        iRoomStateInfo.next_live_level_percent = giftModel.to_user_live_level_percent
    }

    /**
     * Applies a pushed game-name list. The data must parse, its room_id must match, and "data"
     * must be present. The list is stored only when it has entries. Any exception ends the method
     * silently, and state already changed stays changed.
     */
    fun updateRoomGame(data: String?) {
        try {
            val iRoomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
            val jsonObject = JSON.parseObject(data)

            if (jsonObject != null) {
                if (TextUtils.equals(jsonObject.getString("room_id"), iRoomStateInfo.id)) {
                    val itemObject = jsonObject.getJSONObject("data")
                    if (itemObject != null) {
                        val list = JSON.parseArray(
                            itemObject.getString("game_name_list"),
                            String::class.java
                        )
                        // An empty or missing list leaves the stored game_name_list as it was, but
                        // the event below still receives it.
                        if (list != null && list.isNotEmpty()) {
                            iRoomStateInfo.game_name_list = ArrayList(list)
                        }

                        // In a non-voice room with the roomCleanStutus preference set, the state
                        // is updated but the screens are not told.
                        if (!RoomController.getInstance().isVoice && PreferenceManager.getInstance()
                                .roomCleanStutus
                        ) {
                            return
                        }

                        EventBusUtils.updateRoomGame(list)
                    }
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Forwards the online count directly to subscribers, without touching the room state.
     */
    fun updateRoomOnline(count: Int) {
        EventBusUtils.updateRoomOnline(count)
    }

    /**
     * Toggles video on seat. A playing video is stopped with no further checks. Starting needs a
     * room state and is refused with a toast while a web game URL is set.
     */
    fun switchVideo(seat: Int) {
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
        if (baseRoomHelper.isVideoPlaying) {
            baseRoomHelper.endVideo(seat)
        } else {
            val iRoomStateInfo =
                RoomController.getInstance().roomManager?.roomStateInfo ?: return
            if (iRoomStateInfo.game_url.isNullOrEmpty().not()) {
                ToastUtils.getInstance().showToast("游戏模式中，暂不能开启！")
                return
            }

            baseRoomHelper.startVideo(seat)
        }
    }

    //开始旋转动画
    fun startRotateAnimation(view: View?) {
        if (view == null) return
        // A new animation is loaded only while the view has none attached. This prevents a
        // repeated call from restarting it. The two alpha helpers below follow the same rule.
        if (view.animation == null) {
            val animation = AnimationUtils.loadAnimation(view.context, R.anim.anim_room_talk_rotate)
            if (animation != null) {
                view.startAnimation(animation)
            }
        }
    }

    //逐渐显示
    fun startAlphaAnimation(view: View?) {
        if (view == null) return
        if (view.animation == null) {
            val animation = AnimationUtils.loadAnimation(view.context, R.anim.anim_red_seat_show)
            if (animation != null) {
                view.startAnimation(animation)
            }
        }
    }

    fun startAlphaHideAnimation(view: View?) {
        if (view == null) return
        if (view.animation == null) {
            val animation = AnimationUtils.loadAnimation(view.context, R.anim.anim_alpha_1_to_0)
            if (animation != null) {
                view.startAnimation(animation)
            }
        }
    }

    fun startScaleAni(view: View) {
        // This one needs a non-null view. It attaches the animation with setAnimation and then
        // starts it explicitly, instead of calling startAnimation.
        if (view.animation == null) {
            view.animation =
                AnimationUtils.loadAnimation(view.context, R.anim.anim_pk_award_show)

            view.animation.start()
        }
    }

    //根据用户id获取所在麦位，没上麦返回-1
    fun getUserSeatPosition(uid: Long): Int {
        // Returns the seat key whose occupant has uid, checking seats in key order. It returns -1
        // when there is no helper, no seat map, or no matching seat. Example: seats {0: uid 5, 2:
        // uid 9} and uid 9 give 2.
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper

        if (baseRoomHelper != null) {
            val seatMap = baseRoomHelper.getSeatMap()
            if (seatMap != null) {
                for (key in seatMap.keys) {
                    val seat = seatMap[key]
                    if (seat != null) {
                        if (seat.getUid() == uid) {
                            // The key comes back from the map as a nullable platform type, hence
                            // the !!. A matching entry stored under a null key would throw here.
                            return key!!
                        }
                    }
                }
            }
        }
        return -1
    }

    /**
     * 修改头像或徽章显示
     */
    fun updateAvatarBg(
        wardLevel: Int,
        avatarFrame: String?,
        avatarFramePro: String?,
        wardView: ImageView,
        frameView: SimpleDraweeView?,
        avatarBg: View? = null
    ) {
        // Chooses between the ward badge and the avatar frame. The badge is shown only when both
        // frame values are empty and wardLevel is above 0. In every other case the badge is hidden
        // and ImageUtils.setAvatarFrame decides how the frame views look.
        if (TextUtils.isEmpty(avatarFrame) && TextUtils.isEmpty(avatarFramePro)) {
            if (wardLevel > 0) {
                wardView.visibility = View.VISIBLE
                frameView?.visibility = View.GONE
                avatarBg?.visibility = View.GONE
                // wardLevel is 1-based. Level 1 reads index 0, so wardLevel must not be larger
                // than the length of ImageRes.wardLevel.
                OtherUtils.glideLoadImage(
                    ImageRes.wardLevel[wardLevel - 1],
                    wardView,
                    wardView.context,
                    false
                )
            } else {
                wardView.visibility = View.GONE
                ImageUtils.setAvatarFrame(avatarFrame, avatarFramePro, frameView, avatarBg)
            }
        } else {
            // Any frame value wins over the ward badge, even when wardLevel is above 0.
            wardView.visibility = View.GONE
            ImageUtils.setAvatarFrame(avatarFrame, avatarFramePro, frameView, avatarBg)
        }
    }

    //排位PK
    fun clickRankPk(context: Context?) {
        // The ranked-PK button works as a priority ladder. Active PK matching is cancelled first.
        // Otherwise, a joined match3 queue is cancelled. Otherwise, if the user already has a
        // match3 URL, the game dialog is reopened. Otherwise, the PK type selector opens.
        val iRoomStateInfo =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return
        if (RoomController.getInstance().isMatchingPk) {
            cancelMatching(context)
        } else {
            // isJoin_match3 counts only when match3 is shown in this room.
            if (iRoomStateInfo.isShow_match3() && iRoomStateInfo.user.isJoin_match3) {
                cancelMatch3(context)
            } else {
                // A stored user URL means a game is already in progress for this user. The code
                // reuses an existing dialog, or requests a fresh URL with the current user's id.
                if (iRoomStateInfo.isShow_match3() && iRoomStateInfo.user.match3_web_url.isNullOrEmpty()
                        .not()
                ) {
                    val activityFragment =
                        (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomMatch3GameDialog")
                    // A dialog is looked up by its tag first, so at most one game dialog is added.
                    // An existing one gets its URL refreshed and is shown again.
                    if (activityFragment == null) {
                        match3Open(
                            context,
                            PreferenceManager.getInstance().userId
                        ) { url ->
                            iRoomStateInfo.user.match3_web_url = url
                            // This callback runs after match3Open succeeds. The new URL is stored
                            // on the user state before the dialog opens, so later taps take the
                            // reuse path.
                            val dialog = RoomMatch3GameDialog()
                            val bundle = Bundle()
                            bundle.putString("url", url)
                            dialog.arguments = bundle
                            dialog.show(context.supportFragmentManager, "RoomMatch3GameDialog")
                        }
                    } else {
                        if (activityFragment is RoomMatch3GameDialog) {
                            activityFragment.refreshUrl(iRoomStateInfo.user.match3_web_url)
                            activityFragment.show()
                        }
                    }
                } else {
                    // The listener is set before the context type is checked. In a context that is
                    // not a BaseRoomActivity, the dialog is created but never shown.
                    val dialog = RoomPkSelectDialog()
                    // The type the user picks becomes the pool parameter in startMatching.
                    dialog.setonClickConfirmListener { type -> startMatching(context, type) }
                    if (context is BaseRoomActivity) {
                        dialog.show(context.supportFragmentManager, "RoomPkSelectDialog")
                    }
                }
            }
        }
    }

    //选择匹配游戏
    fun userClickMatchGame(context: Context?) {
        // The match-game button does something only in a BaseRoomActivity and when match3 is
        // shown. A joined queue is cancelled. Otherwise the room-level URL is tried first, then
        // the user-level URL, and if neither applies the selector dialog opens.
        if (context !is BaseRoomActivity) return
        val iRoomStateInfo =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return
        if (iRoomStateInfo.isShow_match3()) {
            if (iRoomStateInfo.user.isJoin_match3) {
                cancelMatch3(context)
            } else {
                when {
                    // This branch is taken only when the room has a URL and the user has none. It
                    // opens the game with the room id and stores the returned URL on the room
                    // state, not on the user.
                    iRoomStateInfo.match3_web_url.isNullOrEmpty().not() && iRoomStateInfo.user.match3_web_url.isNullOrEmpty() -> {
                        val activityFragment =
                            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomMatch3GameDialog")
                        if (activityFragment == null) {
                            match3Open(
                                context,
                                iRoomStateInfo.id.toLong()
                            ) { url ->
                                iRoomStateInfo.match3_web_url = url
                                val dialog = RoomMatch3GameDialog()
                                val bundle = Bundle()
                                bundle.putString("url", url)
                                dialog.arguments = bundle
                                dialog.show(context.supportFragmentManager, "RoomMatch3GameDialog")
                            }
                        } else {
                            if (activityFragment is RoomMatch3GameDialog) {
                                activityFragment.refreshUrl(iRoomStateInfo.match3_web_url)
                                activityFragment.show()
                            }
                        }
                    }

                    // The user-level path matches the one in clickRankPk: it uses the current
                    // user's id and stores the URL on user.match3_web_url.
                    iRoomStateInfo.user.match3_web_url.isNullOrEmpty().not() -> {
                        val activityFragment =
                            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomMatch3GameDialog")
                        if (activityFragment == null) {
                            match3Open(
                                context,
                                PreferenceManager.getInstance().userId
                            ) { url ->
                                iRoomStateInfo.user.match3_web_url = url
                                val dialog = RoomMatch3GameDialog()
                                val bundle = Bundle()
                                bundle.putString("url", url)
                                dialog.arguments = bundle
                                dialog.show(context.supportFragmentManager, "RoomMatch3GameDialog")
                            }
                        } else {
                            if (activityFragment is RoomMatch3GameDialog) {
                                activityFragment.refreshUrl(iRoomStateInfo.user.match3_web_url)
                                activityFragment.show()
                            }
                        }
                    }

                    else -> {
                        // Neither URL applies, so the player picks a game mode in the selector.
                        RoomMatch3PkSelectDialog().show(
                            context.getSupportFragmentManager(),
                            "RoomMatch3PkSelectDialog"
                        )
                    }
                }
            }
        }
    }


    /**
     * Opens the match game for uid, which defaults to 0. The request is sent whatever the context
     * is, but the dialog is shown only in an AppCompatActivity. No existing-dialog check is made
     * and no URL is stored.
     */
    fun clickCardMatchGame(context: Context?, uid: Long = 0) {
        match3Open(context, uid) { url ->
            if (context is AppCompatActivity) {
                val dialog = RoomMatch3GameDialog()
                val bundle = Bundle()
                bundle.putString("url", url)
                dialog.arguments = bundle
                dialog.show(context.supportFragmentManager, "RoomMatch3GameDialog")
            }
        }
    }

    /**
     * 是否可以开启摄像头
     */
    fun enableCamera(needToast: Boolean = true): Boolean {
        // Returns true when the camera may be used. That requires no live room, no audio/video
        // call, and either no floating or isExistZegoRoom room, or a room that is not publishing
        // video. Example: floating room and publishing gives a toast if needToast is true, and
        // returns false. Being in a call returns false without a toast.
        if (RoomController.getInstance().isLiving) {
            //房间界面，直播中的时候
            if (needToast) ToastUtils.getInstance().showToast("请先结束房间！")
        } else {
            if (!AvChatViewController.get()
                    .isAvBusy()
            ) {//没有在音视频通话中
                // If there is no floating room and no isExistZegoRoom room, the camera is free and
                // the publishing check is skipped.
                if (!RoomController.getInstance().isNeedFloat && !RoomController.getInstance().isExistZegoRoom) {
                    //没有悬浮房间，也没有Zego房间
                    return true
                }
                // A missing roomManager counts as not publishing, so the method returns true.
                val roomManager = RoomController.getInstance().roomManager
                if (roomManager != null && roomManager.isPublishingVideo) {
                    //房间还在推视频流的时候
                    if (needToast) ToastUtils.getInstance().showToast("请先结束视频！")
                } else {
                    return true
                }
            }
        }
        return false
    }

    //取消匹配PK
    fun cancelMatching(context: Context?) {
        // Does nothing unless PK matching is active. On a decoded success it posts
        // updateRankPkImage(2); startMatching posts 1.
        if (!RoomController.getInstance().isMatchingPk) {
            return
        }
        val request = JsonObjectRequest(ApiUtils.pkCancel(), null, { response ->
            try {
                val dataObject = MySingleton.decodeJson(context, response)
                if (dataObject != null) {
                    EventBusUtils.updateRankPkImage(2)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }) {

        }

        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
        MySingleton.getRequestQueue()?.add(request)
    }

    //取消匹配
    fun cancelMatch3(context: Context?) {
        // Leaves the match3 queue. isJoin_match3 is cleared and the status event posted only after
        // a decoded success, so a failed request keeps the joined state.
        val iRoomStateInfo =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val request = JsonObjectRequest(ApiUtils.getApiMatch3CancelMatch(), null, { response ->
            try {
                val dataObject = MySingleton.decodeJson(context, response)
                if (dataObject != null) {
                    iRoomStateInfo.user.isJoin_match3 = false
                    //取消匹配中状态
                    EventBusUtils.updateMatch3PkStatus()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }) {}
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
        MySingleton.getRequestQueue()?.add(request)
    }

    //加入匹配
    fun joinMatch3(context: Context?, code: String, code1: String?, code2: String?) {
        // Joins the match3 queue with the room id and the chosen skill codes. Example: room 42,
        // codes "a", "b", "c" give
        // "&room_id=42&match3_skill_code=a&match3_mini_skill_code1=b&match3_mini_skill_code2=c". A
        // null code1 or code2 is written as the text "null".
        val iRoomStateInfo =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val params =
            "&room_id=${iRoomStateInfo.id}&match3_skill_code=$code&match3_mini_skill_code1=$code1&match3_mini_skill_code2=$code2"
        val request = JsonObjectRequest(ApiUtils.getApiMatch3JoinMatch(params), null, { response ->
            try {
                val dataObject = MySingleton.decodeJson(context, response)
                if (dataObject != null) {
                    // The joined flag is set only when the user has no game URL yet. A user
                    // already in a game does not switch to the queued state.
                    if (iRoomStateInfo.user.match3_web_url.isNullOrEmpty()) {
                        iRoomStateInfo.user.isJoin_match3 = true
                        EventBusUtils.updateMatch3PkStatus()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }) {}
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
        MySingleton.getRequestQueue()?.add(request)
    }

    fun quiteLiveRoom(context: Context?) {
        // A non-anchor who is not required to close the room gets the confirmation dialog. Anyone
        // else closes the room straight through the helper, or does nothing if the helper is
        // missing.
        if (!RoomController.getInstance().isAnchor && !RoomController.getInstance().isNeedCloseRoom) {
            RoomCloseDialog(context).show()
        } else {
            RoomController.getInstance().baseRoomHelper?.closeRoom()
        }
    }

    //发起匹配PK
    fun startMatching(context: Context?, type: String) {
        // Starts PK matching. The query gets an optional beauty value chosen by
        // MyApplication.BeautyStyle and then the pool. Example: "UNKNOW" with type "skill" gives
        // "&beauty=0&pool=skill" sent to pkJoinSkill.
        var params = StringBuilder()
        // Only "XIANGXIN" and "UNKNOW" add a beauty parameter. Any other style sends the pool
        // alone.
        if (TextUtils.equals(MyApplication.BeautyStyle, "XIANGXIN")) {
            params.append("&beauty=3")
        } else if (TextUtils.equals(MyApplication.BeautyStyle, "UNKNOW")) {
            params.append("&beauty=0")
        }
        params.append("&pool=$type")

        val request =
            JsonObjectRequest(
                when {
                    // Only the exact type "skill" uses the skill endpoint. Every other type,
                    // including an empty string, goes to the season endpoint.
                    TextUtils.equals(type, "skill") -> {
                        ApiUtils.pkJoinSkill(params.toString())
                    }
                    else -> {
                        ApiUtils.pkJoinSeason(params.toString())
                    }
                },
                null,
                { response ->
                    try {
                        val dataObject = MySingleton.decodeJson(context, response)
                        if (dataObject != null) {
                            EventBusUtils.updateRankPkImage(1)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }) {}
        // Unlike the check-in request, the PK requests from here on pass 3 as the second
        // retry-policy argument.
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(request)
    }

    /**
     * Fetches the pk_bonus_intro field through the user-info API and shows its text in a rule
     * dialog. Nothing is shown on failure.
     */
    fun clickRankPkAwardRule(context: Context?) {
        val request =
            JsonObjectRequest(ApiUtils.getApiUserInfo("pk_bonus_intro"), null, { response ->
                try {
                    val dataObject = MySingleton.decodeJson(context, response)
                    if (dataObject != null) {
                        RankRuleDialog(context, dataObject.getString("pk_bonus_intro")).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }) {}
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(request)
    }

    //领取pk奖励
    fun clickRankPkAward(context: Context?) {
        // Claims the PK bonus. The response is mapped onto User_Vip_Gift to read the prize list.
        val request =
            JsonObjectRequest(ApiUtils.getApiPkGetBonus(), null, { response ->
                try {
                    val dataObject = MySingleton.decodeJson(context, response)
                    if (dataObject != null) {
                        val prizeList = JSON.parseObject(
                            dataObject.toString(),
                            User_Vip_Gift::class.java
                        ).prize

                        // The reward dialog opens only for a non-empty prize list, so an empty
                        // claim shows nothing.
                        if (prizeList != null && prizeList.isNotEmpty()) {
                            ReceiveRewardDialog(context, prizeList).show()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }) {}
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(request)
    }

    /**
     * Handles a tap on an intimate seat. For the user's own seat, an empty slot (uid 0) opens the
     * add dialog with the seat number, and a filled slot offers the homepage or removal. For
     * another user's seat it goes straight to the homepage of uid. Only an AppCompatActivity
     * responds.
     */
    fun clickIntimateSeat(context: Context?, seat: Int, isSelf: Boolean, uid: Long = 0) {
        if (context is AppCompatActivity) {
            if (isSelf) {
                if (uid == 0L) {
                    val fragment = AddIntimateDialog()
                    val bundle = Bundle()
                    bundle.putInt("seat", seat)
                    fragment.arguments = bundle
                    fragment.show(context.supportFragmentManager, "AddIntimateDialog")
                } else {
                    // This menu has two entries. The second one removes the user through
                    // removeIntimate.
                    val popMenuView = PopMenuView.getInstance()

                    popMenuView.addMenu(R.color.black60, "个人主页") {
                        val intent = Intent(context, HomepageActivity::class.java)
                        intent.putExtra("uid", uid)
                        context.startActivity(intent)
                    }

                    popMenuView.addMenu(R.color.black60, "抱Ta下去") {
                        removeIntimate(context, uid)
                    }
                    popMenuView.setBgColor(R.color.white).show(context)
                }
            } else {
                // When isSelf is false this branch runs even for the default uid 0.
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", uid)
                context.startActivity(intent)
            }
        }
    }

    /**
     * 房间 判断直播间否在游戏中
     */
    fun isInRoomWebGame(): Boolean {
        // Reports whether the current user takes part in the room's web game. That requires a
        // game_url, and then either the anchor role or a seat holding the user's id with game ==
        // 1. It returns false when baseRoomHelper is missing, before the room state is read.
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return false
        val iRoomStateInfo =
            RoomController.getInstance().roomManager?.roomStateInfo
        if (iRoomStateInfo != null && iRoomStateInfo.game_url.isNullOrEmpty().not()) {
            //主播或者上麦观众可见
            if (RoomController.getInstance().isAnchor) {
                return true
            }

            // A null seat map, or a seat whose value is null, counts as not in the game.
            baseRoomHelper.getSeatMap()?.forEach {
                if (it.value?.uid == PreferenceManager.getInstance().userId && it.value?.game == 1) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 房间 判断直播间Card在游戏中
     */
    fun isInRoomMatch3Game(): Boolean {
        // Checks whether a match3 queue or game is active and shows a toast explaining that
        // minimizing is blocked. The queue is checked before the URL, so only one toast appears.
        // Callers get the toast as a side effect whenever it returns true.
        val iRoomStateInfo =
            RoomController.getInstance().roomManager?.roomStateInfo
        if (iRoomStateInfo != null) {
            if (iRoomStateInfo.user.isJoin_match3) {
                ToastUtils.getInstance().showToast("当前正在匹配游戏中！无法最小化房间！")
                return true
            }
            //用户点击了进入游戏、取到了url
            if (iRoomStateInfo.user.match3_web_url.isNullOrEmpty().not()) {
                // A stored user URL means the game has started and the URL has already been
                // fetched.
                ToastUtils.getInstance().showToast("当前正在游戏中！无法最小化房间！")
                return true
            }
        }
        return false
    }

    fun updateRoomWebGameStatusFloatingActivity() {
        val iRoomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        // When the web game is shown and also floating, the shown flag is cleared. isInWebGameView
        // then returns false until the flag is set again.
        if (iRoomStateInfo.isShowWebGame() && iRoomStateInfo.isShowWebGameFloating) {
            iRoomStateInfo.isShowWebGame = false
        }
    }

    fun isInWebGameView(): Boolean {
        val iRoomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return false
        // True only for an on-screen game that is not floating. Example: shown and floating gives
        // false.
        return iRoomStateInfo.isShowWebGame && iRoomStateInfo.isShowWebGameFloating.not()
    }


    /**
     * Removes the intimate relation with uid. On a decoded success it shows a toast and posts
     * updateIntimate so the seat view reloads. A failure gives no feedback.
     */
    private fun removeIntimate(context: Context, uid: Long) {
        val params = "&to_uid=$uid"
        val request = JsonObjectRequest(ApiUtils.getApiUserInimateRemove(params), null, { response ->
            try {
                val dataObject = MySingleton.decodeJson(context, response)
                if (dataObject != null) {
                    ToastUtils.getInstance().showToast("移除成功！")

                    EventBusUtils.updateIntimate()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }) {}
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(request)
    }

    //视频请求
    fun clickOpenVideo(context: Context?, uid: Long?, isClose: Boolean, l: () -> Unit) {
        // When isClose is true, l is invoked at once and no request is sent. Otherwise the request
        // goes out and l runs only after a decoded success.
        if (isClose) {
            l()
        } else {
            val roomManager = RoomController.getInstance().roomManager
            val roomInfo = roomManager?.roomStateInfo ?: return
            // Example: uid 7 in room 42 sends "&to_uid=7&room_id=42". A null uid is written as
            // "null".
            val request =
                JsonObjectRequest(
                    ApiUtils.getApiRoomOpenVideo("&to_uid=$uid&room_id=${roomInfo.id}"),
                    null,
                    { response ->
                        try {
                            val dataObject = MySingleton.decodeJson(context, response)
                            if (dataObject != null) {
                                l()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }) {}
            request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
            MySingleton.getRequestQueue()?.add(request)
        }
    }

    fun onEmptySeatLongClick(context: Context?, seat: Int, seatData: TalkUserList.SeatData?) {
        val roomInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        // The room owner gets the same seat menu that a plain tap gives, with no server check.
        if (TextUtils.equals(roomInfo.id, PreferenceManager.getInstance().userId.toString())) {
            onEmptySeatClicked(context, seat, seatData)
        } else {
            // Other users fetch their rights in this room, named as a pipe-separated field list
            // and scoped by created_in and the room id. The admin menu opens only if is_admin is
            // above 0. Non-admins get no response.
            val request = JsonObjectRequest(
                ApiUtils.getApiUserInfo(
                    "shut_up_state|can_close_seat|can_mute_seat|can_kick|can_shut_up|is_admin&created_in=${CreateInType.ROOM.value}&created_in_id=${roomInfo.id}"
                ), null, { response ->
                    try {
                        val jsonObject = MySingleton.decodeJson(context, response)
                        if (jsonObject != null) {
                            val room_user_info = JSON.parseObject(
                                jsonObject.toString(),
                                Room_User_Info::class.java
                            )
                            // is_admin is compared with > 0, so any positive value counts as an
                            // admin.
                            if (room_user_info.is_admin > 0) {
                                val popMenuView = PopMenuView.getInstance()
                                popMenuView.setBgColor(R.color.white)
                                popMenuView.setTextColor(R.color.black60)

                                // With no seatData, only the cancel entry is added.
                                if (seatData != null) {
                                    // Each pair offers the opposite of the current state. close 0
                                    // offers closing the seat and anything else offers reopening
                                    // it. mute 0 offers muting and anything else offers unmuting.
                                    if (seatData.close == 0) {//麦位开启
                                        popMenuView.addMenu("封禁此麦位") { doRequestCloseSeat(context, seat) }
                                    } else {
                                        popMenuView.addMenu("解封此麦位") { doRequestOpenSeat(context, seat) }
                                    }

                                    if (seatData.mute == 0) {//麦位未禁麦
                                        popMenuView.addMenu(
                                            "禁麦"
                                        ) { doRequestCloseMic(context, seat) }
                                    } else {
                                        popMenuView.addMenu(
                                            "解麦"
                                        ) { doRequestOpenMic(context, seat) }
                                    }
                                }
                                // getString is reached through context?.resources?, so a null
                                // context passes a null label.
                                popMenuView.addMenu(
                                    context?.resources?.getString(R.string.cancel),
                                    R.color.black60,
                                    R.color.windowBackground
                                ) { popMenuView.close(context) }
                                popMenuView.show(context)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            ) { error ->
                MySingleton.showVolleyError(context, error)
            }
            request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
            MySingleton.getRequestQueue()?.add(request)
        }
    }

    fun onEmptySeatClicked(context: Context?, seat: Int, seatData: TalkUserList.SeatData?) {
        val roomInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        // Owner path: the seat-management menu opens with no admin request. Other users fall
        // through to taking the seat.
        if (TextUtils.equals(roomInfo.id, PreferenceManager.getInstance().userId.toString())) {
            val popMenuView = PopMenuView.getInstance()
            popMenuView.setBgColor(R.color.white)
            popMenuView.setTextColor(R.color.black60)
            // Same close/open and mute/unmute choices as the admin menu in onEmptySeatLongClick.
            if (seatData != null) {
                if (seatData.close == 0) {//麦位开启
                    popMenuView.addMenu("封禁此麦位") { doRequestCloseSeat(context, seat) }
                } else {
                    popMenuView.addMenu("解封此麦位") { doRequestOpenSeat(context, seat) }
                }

                if (seatData.mute == 0) {//麦位未禁麦
                    popMenuView.addMenu(
                        "禁麦"
                    ) { doRequestCloseMic(context, seat) }
                } else {
                    popMenuView.addMenu(
                        "解麦"
                    ) { doRequestOpenMic(context, seat) }
                }
            }
            popMenuView.addMenu(
                context?.resources?.getString(R.string.cancel),
                R.color.black60,
                R.color.windowBackground
            ) { popMenuView.close(context) }
            popMenuView.show(context)

            return
        }
        // The cast requires a BaseActivity. A user takes the seat only after the audio permission
        // check passes, and nothing happens if the helper is missing.
        if (RoomController.checkAudioPermissions(context as BaseActivity)) {
            RoomController.getInstance().baseRoomHelper
                ?.doUpMicBySeat(PreferenceManager.getInstance().userId, seat)
        }
    }

    /**
     * Closes seat in the current room with "&id=<roomId>&seat=<seat>". The three seat and mic
     * requests below use the same pattern with their own endpoints. The response is only decoded
     * and no local state is changed here. Network errors go to showVolleyError.
     */
    fun doRequestCloseSeat(context: Context?, seat: Int) {
        val iRoomStateInfo =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val request =
            JsonObjectRequest(
                ApiUtils.getApiRoomCloseSeat("&id=" + iRoomStateInfo.id + "&seat=" + seat),
                null,
                { response ->
                    try {
                        // Decoding exceptions are caught and dropped.
                        MySingleton.decodeJson(context, response)
                    } catch (e: Throwable) {
                    }
                }) { error ->
                MySingleton.showVolleyError(context, error)
            }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(request)
    }

    /**
     * Reopens a closed seat. The request is the same shape as doRequestCloseSeat, sent to the
     * open-seat endpoint.
     */
    private fun doRequestOpenSeat(context: Context?, seat: Int) {
        val iRoomStateInfo =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val request =
            JsonObjectRequest(
                ApiUtils.getApiRoomOpenSeat("&id=" + iRoomStateInfo.id + "&seat=" + seat),
                null,
                { response ->
                    try {
                        MySingleton.decodeJson(context, response)
                    } catch (e: Throwable) {
                    }
                }) { error ->
                MySingleton.showVolleyError(context, error)
            }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(request)
    }

    /**
     * Mutes the mic on seat in the current room, using the same shape as the seat requests.
     */
    fun doRequestCloseMic(context: Context?, seat: Int) {
        val iRoomStateInfo =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val request =
            JsonObjectRequest(
                ApiUtils.getApiRoomCloseMic("&id=" + iRoomStateInfo.id + "&seat=" + seat),
                null,
                { response ->
                    try {
                        MySingleton.decodeJson(context, response)
                    } catch (e: Throwable) {
                    }
                }) { error ->
                MySingleton.showVolleyError(context, error)
            }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(request)
    }

    /**
     * Unmutes the mic on seat, the counterpart of doRequestCloseMic.
     */
    fun doRequestOpenMic(context: Context?, seat: Int) {
        val iRoomStateInfo =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val request =
            JsonObjectRequest(
                ApiUtils.getApiRoomOpenMic("&id=" + iRoomStateInfo.id + "&seat=" + seat),
                null,
                { response ->
                    try {
                        MySingleton.decodeJson(context, response)
                    } catch (e: Throwable) {
                    }
                }) { error ->
                MySingleton.showVolleyError(context, error)
            }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(request)
    }

    /**
     * Fetches a match3 game URL for uid ("&id=<uid>") and hands it to listener. clickRankPk,
     * userClickMatchGame and clickCardMatchGame all use it. A null listener still sends the
     * request but does nothing with the result.
     */
    fun match3Open(context: Context?, uid: Long, listener: ((s: String) -> Unit)?) {
        val request = JsonObjectRequest(
            ApiUtils.getApiMatch3Open("&id=$uid"),
            null,
            { response ->
                try {
                    val dataObject = MySingleton.decodeJson(context, response)
                    // The URL is read only when decoding succeeded and a listener exists. An
                    // exception while reading it is swallowed, and the listener is not called.
                    if (dataObject != null && listener != null) {
                        val url = dataObject.getString("match3_web_url")
                        listener(url)
                    }
                } catch (e: Throwable) {
                }
            }) { error ->
            MySingleton.showVolleyError(context, error)
        }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(request)
    }

}
