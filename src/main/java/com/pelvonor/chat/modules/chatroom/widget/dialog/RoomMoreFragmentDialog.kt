/*
 * Shows a five-column grid of actions for the current live room and carries out whichever one is
 * tapped. onCreateView reads the room from the RoomController singleton and builds an ordered list
 * of string tags. The tags depend on the user's role, on voice or video mode and on server flags,
 * and the list is handed to a RoomMoreAdapter that is given this dialog and its public iconClick.
 * Many tags open a confirm dialog whose yes handler flips a stored preference, and others open
 * another dialog, screen or image picker. Two server round trips start here: the rich-level
 * setting is fetched when the view is built and written back on confirm, and the heart-signal
 * intro is fetched before its dialog opens.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.renredex.imagepicker.AndroidImagePicker
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.customview.dialog.RoomCustomDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.http.NormalPostRequest
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.widget.adapter.RoomMoreAdapter
import com.pelvonor.chat.modules.me.EditInformationActivity
import com.pelvonor.chat.modules.me.widget.RecycleViewDivider
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.room.manager.RoomManager
import com.pelvonor.chat.task.UploadManager
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.LiveDataUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.tencent.qcloud.timchat.ui.ChatBackgroundActivity
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomMoreBinding

import org.json.JSONObject

class RoomMoreFragmentDialog : BaseFragmentDialog() {

    /**
     * Builds the whole icon list before creating the adapter, so the grid is filled by one addAll
     * call. The order in which tags are added here is the order shown in the grid, five per row.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the controller has no room manager, room helper or room state, this returns null and
        // the dialog is left without a view.
        val roomManager: RoomManager = RoomController.getInstance().roomManager ?: return null
        val baseRoomHelper: BaseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return null
        val roomStateInfo = roomManager.roomStateInfo ?: return null

        // Inflated with a null parent and attachToParent false; the root is returned for the
        // dialog to host.
        val binding = DialogRoomMoreBinding.inflate(LayoutInflater.from(context), null, false)

        // Role-dependent icons come first. Only the role string "anchor" gets the admin and font
        // tags; every other role goes to the else branch, where music is the only possible extra.
        if ("anchor" == roomManager.roomRole) {
            iconBeauty.add(ICON_ADMIN) // 房管
            iconBeauty.add(ICON_FONT) // 字体大小
            // For this role, music is added only when the user record exists and its is_play_music
            // is exactly 1.
            roomStateInfo.user?.let {
                if (it.is_play_music == 1) iconBeauty.add(ICON_MUSIC) // 播放音乐
            }

            // Voice rooms get heart signal and background. Video rooms get beauty and cover, plus
            // performance only while the roomCleanStutus preference is true.
            if (RoomController.getInstance().isVoice) {
                iconBeauty.add(ICON_HEART_SIGNAL)
                iconBeauty.add(ICON_BACKGROUND)
            } else { // 视频直播主播
                iconBeauty.add(ICON_BEAUTY)
                iconBeauty.add(ICON_COVER)
                if (PreferenceManager.getInstance().roomCleanStutus) iconBeauty.add(ICON_PERFORMANCE) // 才艺表演
            }
        } else { // 观众 是否显示播放音乐
            // For non-anchor roles, music depends on isShow_music_pay instead of the user record.
            if (roomStateInfo.isShow_music_pay) {
                iconBeauty.add(ICON_MUSIC)
            }
        }

        // Mode-dependent icons follow for every role: voice rooms get the speaker, and video rooms
        // get room appearance. Beauty can also appear in a voice room, but only under the XIANGXIN
        // beauty style while a video is playing.
        if (RoomController.getInstance().isVoice) { // 语音聊天
            iconBeauty.add(ICON_SPEAKER) // 音响
            if (TextUtils.equals(MyApplication.BeautyStyle, "XIANGXIN") && baseRoomHelper.isVideoPlaying) {
                iconBeauty.add(ICON_BEAUTY)
            }
        } else {
            iconBeauty.add(ICON_CLEAN) // 房间外观
        }
        // The next nine tags are added for every role and mode. Example: a non-anchor viewer in a
        // voice room, with music off and no game flag equal to 1, ends with the speaker plus these
        // nine, ten icons, which fill exactly two rows of the grid.
        iconBeauty.add(ICON_SHARE) // 分享
        iconBeauty.add(ICON_EFFECT_GONE) // 豪车隐身
        iconBeauty.add(ICON_MSG_GONE) // 消息屏蔽
        iconBeauty.add(ICON_USER_SELECT)
        iconBeauty.add(ICON_GIFT_AUDIO) // 礼物音效
        iconBeauty.add(ICON_RICH_LEVEL) // 富豪等级
        iconBeauty.add(ICON_EDIT) // 编辑资料
        iconBeauty.add(ICON_GIFT_SHORT_AUDIO) // 连送礼物音效
        iconBeauty.add(ICON_COIN_TIPS) // 金币变动提示声音
        // Each game tag needs its flag to equal 1; any other value leaves it out.
        if (roomStateInfo.show_wheel == 1) iconBeauty.add(ICON_EGG_MACHINE)
        if (roomStateInfo.show_monster == 1) iconBeauty.add(ICON_MONSTER) // 大怪兽
        if (roomStateInfo.show_card == 1) iconBeauty.add(ICON_CARD_GAME)

        // Five columns per row; the divider gets 1 dp converted to pixels and the whiteE color.
        val layoutManager = GridLayoutManager(context, 5)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, OtherUtils.dpToPx(1), resources.getColor(R.color.whiteE)))
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.apply {
            // Change animations are turned off with a zero duration, so changed items redraw in
            // place without a cross-fade.
            supportsChangeAnimations = false
            changeDuration = 0
        }
        // Stays null when context is null; every later use of the adapter goes through a
        // null-checked call.
        adapter = context?.let { RoomMoreAdapter(it, this) }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)
        adapter?.addAll(iconBeauty)

        // Started only after the adapter exists, because the response writes richLevel into the
        // adapter. Until it arrives, a tap on the rich-level icon may only show a loading toast.
        initShowRichLevel()

        return binding.root
    }

    /**
     * Clears dimAmount before delegating, so whatever the base class applies during start uses
     * zero.
     */
    override fun onStart() {
        dimAmount = 0f
        super.onStart()
    }

    /**
     * Created in onCreateView. It holds richLevel, which the rich-level fetch sets and the
     * rich-level click reads.
     */
    private var adapter: RoomMoreAdapter? = null

    /**
     * Tags in display order; it is only appended to, in onCreateView.
     */
    private val iconBeauty = mutableListOf<String>()

    /**
     * Dispatches on the tag of the tapped grid item. It returns early without a room helper or an
     * attached activity, so every branch can call requireActivity without throwing. An unknown tag
     * does nothing.
     */
    fun iconClick(tag: String) {
        val baseRoomHelper: BaseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
        if (activity == null) return

        when (tag) {
            ICON_COIN_TIPS -> {
                // Confirm-and-toggle pattern shared by several branches: the dialog text is chosen
                // from the current value, and only the yes handler flips it. Example: with
                // settingTipsNotice true the text describes muting, and yes sets it to false.
                // Declining leaves the setting unchanged.
                val dialog = RoomCustomDialog()
                val bundle = Bundle()
                bundle.putString("title", "金币变动提示")
                bundle.putString("content", if (PreferenceManager.getInstance().settingTipsNotice) "关闭后金币变动将静音" else "开启后金币变动声音打开")
                dialog.arguments = bundle
                dialog.show(requireActivity().supportFragmentManager, "RoomCustomDialog")
                dialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
                    override fun onYesClick() {
                        PreferenceManager.getInstance().settingTipsNotice = !PreferenceManager.getInstance().settingTipsNotice
                        dismiss()
                    }
                })
            }

            ICON_EDIT -> {
                // Opens the profile editor without dismissing this dialog.
                startActivity(Intent(context, EditInformationActivity::class.java))
            }

            ICON_USER_SELECT -> {
                // Dismisses this dialog even when showUserSelect returns early for lack of a room
                // manager.
                showUserSelect()
                dismiss()
            }

            ICON_MUSIC -> { // 音乐
                // Handled entirely by RoomHelper, and this dialog stays open.
                RoomHelper.clickMusicName(context)
            }

            ICON_SPEAKER -> { // 音响
                val dialog = RoomCustomDialog()
                val bundle = Bundle()
                bundle.putString("title", "声音")
                // The speaker state is read twice: here for the text, and again in the yes
                // handler. The toggle therefore uses the state at confirm time rather than the
                // state when the dialog opened.
                bundle.putString("content", if (baseRoomHelper.isbSpeakerOn()) "关闭后本房间主播及麦上用户声音将会屏蔽" else "打开后本房间主播及麦上用户声音将会打开")
                dialog.arguments = bundle
                dialog.show(requireActivity().supportFragmentManager, "RoomCustomDialog")
                dialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
                    override fun onYesClick() {
                        baseRoomHelper.toggleSpeaker(!baseRoomHelper.isbSpeakerOn())
                        dismiss()
                    }
                })
            }

            ICON_GIFT_AUDIO -> { // 音效
                val dialog = RoomCustomDialog()
                val bundle = Bundle()
                bundle.putString("title", "礼物音效")
                bundle.putString("content", if (PreferenceManager.getInstance().roomGiftVolume) "是否关闭礼物音效？" else "是否开启礼物音效？")
                dialog.arguments = bundle
                dialog.show(requireActivity().supportFragmentManager, "RoomCustomDialog")
                dialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
                    override fun onYesClick() {
                        PreferenceManager.getInstance().roomGiftVolume = !PreferenceManager.getInstance().roomGiftVolume
                        dismiss()
                    }
                })
            }

            // A separate preference from the gift-audio toggle above, with the same
            // confirm-and-flip flow.
            ICON_GIFT_SHORT_AUDIO -> { // 连送礼物音效
                val dialog = RoomCustomDialog()
                val bundle = Bundle()
                bundle.putString("title", "连送礼物音效")
                bundle.putString("content", if (PreferenceManager.getInstance().roomGiftShortAudio) "是否关闭连送礼物音效？" else "是否开启连送礼物音效？")
                dialog.arguments = bundle
                dialog.show(requireActivity().supportFragmentManager, "RoomCustomDialog")
                dialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
                    override fun onYesClick() {
                        PreferenceManager.getInstance().roomGiftShortAudio = !PreferenceManager.getInstance().roomGiftShortAudio
                        dismiss()
                    }
                })
            }

            ICON_SHARE -> { // 分享
                // Share, beauty, admin, hidden effects and message blocking open their panel and
                // close this dialog at once, with no confirm step.
                showSharePopWindow()
                dismiss()
            }

            ICON_BEAUTY -> { // 美颜
                showBeautyPanel()
                dismiss()
            }

            ICON_CLEAN -> { // 房间外观
                // Appearance and cover open their own flows without dismissing here; the
                // appearance confirm dismisses on yes.
                showRoomCleanDialog()
            }

            ICON_COVER -> { // 修改封面
                // Opens the image picker, and the cropped result arrives in onCropComplete.
                showChangeLiveCover()
            }

            ICON_PERFORMANCE -> { // 才艺表演
                RoomHelper.clickPerformance(context)
            }

            ICON_ADMIN -> { // 房管理
                showAdiminDialog()
                dismiss()
            }

            ICON_EFFECT_GONE -> { // 豪车隐身
                hideLuxyGift()
                dismiss()
            }

            ICON_MSG_GONE -> { // 消息屏蔽
                showClosMsgPopWindow()
                dismiss()
            }

            ICON_FONT -> { // 字体大小
                val dialog = RoomCustomDialog()
                val bundle = Bundle()
                bundle.putString("title", "字体大小")
                bundle.putString("content", if (PreferenceManager.getInstance().roomAnchorFont) "是否将发言公屏字号切换为小字体？" else "是否将发言公屏字号切换为大字体？")
                dialog.arguments = bundle
                dialog.show(requireActivity().supportFragmentManager, "RoomCustomDialog")
                dialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
                    override fun onYesClick() {
                        // The preference is flipped before the event is posted, so a receiver that
                        // reads roomAnchorFont sees the new value.
                        changeFont()
                        EventBusUtils.changeAnchorFont()
                        dismiss()
                    }
                })
            }

            ICON_HEART_SIGNAL -> { // 心动信号
                // Fetches the intro text first; the dismissal happens in the request callback, not
                // here.
                requireSeatScore()
            }

            ICON_BACKGROUND -> { // 背景
                val intent = Intent(activity, ChatBackgroundActivity::class.java)
                // The extra "type" is set to "speek" as the string stands, and this dialog closes
                // after the screen is started.
                intent.putExtra("type", "speek")
                startActivity(intent)
                dismiss()
            }

            ICON_EGG_MACHINE -> {
                showEggMachine()
                dismiss()
            }

            ICON_MONSTER -> { // 大怪兽
                val monsterDialog = RoomMonsterDialog()
                // The monster dialog gets an empty Bundle as arguments. It is shown only when the
                // activity and its fragment manager are present, but this dialog is dismissed
                // either way.
                monsterDialog.arguments = Bundle()
                activity?.supportFragmentManager?.let {
                    monsterDialog.show(it, "RoomMonsterDialog")
                }
                dismiss()
            }

            ICON_CARD_GAME -> {
                val dialog = RoomCardGameDialog()
                dialog.show(requireActivity().supportFragmentManager, "RoomCardGameDialog")
                dismiss()
            }

            ICON_RICH_LEVEL -> { // 富豪等级
                // A richLevel of -1 is treated as not yet loaded. The return there exits iconClick
                // and leaves this dialog open.
                adapter?.let { adapter ->
                    if (adapter.richLevel == -1) {
                        ToastUtils.getInstance().showToast("正在加载中...")
                        return
                    }

                    val roomManager: RoomManager = RoomController.getInstance().roomManager ?: return
                    // Room state is required here even though the branch does not read it further.
                    if (roomManager.roomStateInfo == null) return

                    val dialog = RoomCustomDialog()
                    val bundle = Bundle()
                    bundle.putString("title", "富豪等级")
                    // Only a value of 1 counts as shown; any other loaded value, such as 0, offers
                    // to show the level.
                    bundle.putString("content", if (adapter.richLevel == 1) "是否隐藏富豪等级？" else "是否显示富豪等级？")
                    dialog.arguments = bundle
                    dialog.show(requireActivity().supportFragmentManager, "RoomCustomDialog")
                    dialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
                        override fun onYesClick() {
                            // Passes true when the level is currently shown, which setRichLevel
                            // turns into value 0; otherwise it sends 1. The adapter's richLevel is
                            // read again at confirm time.
                            setRichLevel(adapter.richLevel == 1)
                            dismiss()
                        }
                    })
                }
            }
        }
    }

    /**
     * Inverts the stored font flag; it is called only from the font confirm handler.
     */
    private fun changeFont() {
        PreferenceManager.getInstance().roomAnchorFont = !PreferenceManager.getInstance().roomAnchorFont
    }

    private fun initShowRichLevel() {
        // Asks the user-info endpoint for the show_rich_level field.
        val url: String = ApiUtils.getApiUserInfo("show_rich_level")
        val jsonObjectRequest = JsonObjectRequest(url, null, { response -> onShowRichLevelResponse(response) }, { error -> onShowRichLevelError(error) })
        // Arguments are (5000, 0, 1.0f), whereas the cover save and the intro fetch pass 3 as the
        // second argument.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 0, 1.0f)
        // If the shared request queue is null, nothing is sent and richLevel keeps its previous
        // value.
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /**
     * decodeJson may yield null, and the adapter is updated only when the key is present. A
     * non-integer value makes getInt throw; the exception is caught and printed, and richLevel
     * stays unchanged.
     */
    private fun onShowRichLevelResponse(response: JSONObject?) {
        try {
            val jsonObject: JSONObject? = MySingleton.decodeJson(MyApplication.applicationContext, response)
            if (jsonObject != null && jsonObject.has("show_rich_level")) {
                adapter?.richLevel = jsonObject.getInt("show_rich_level")
                adapter?.updateRichLevel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only reports the error. richLevel is left as it was, so the rich-level icon may keep showing
     * the loading toast.
     */
    private fun onShowRichLevelError(error: VolleyError) {
        MySingleton.showVolleyError(activity, error)
    }

    /**
     * Encodes the inverse of the current state into the query. Example: richLevel 1 gives
     * showRichLevel true and the query "&key=show_rich_level&value=0"; any other loaded value
     * sends value=1.
     */
    private fun setRichLevel(showRichLevel: Boolean) {
        val url: String = ApiUtils.getApiUserSettingCreate("&key=show_rich_level&value=" + if (showRichLevel) 0 else 1)
        val jsonObjectRequest = JsonObjectRequest(url, null, { response -> onSetRichLevelResponse(response) }, { error -> onSetRichLevelError(error) })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 0, 1.0f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /**
     * Shows the success toast whenever decodeJson returns a non-null object.
     */
    private fun onSetRichLevelResponse(response: JSONObject?) {
        try {
            val jsonObject: JSONObject? = MySingleton.decodeJson(MyApplication.applicationContext, response)
            if (jsonObject != null) {
                ToastUtils.getInstance().showToast("设置成功！")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onSetRichLevelError(error: VolleyError) {
        MySingleton.showVolleyError(activity, error)
    }

    /**
     * Returns without a room manager, room state or activity. The text only reads roomCleanStutus
     * to describe which mode the switch leads to; the yes handler calls
     * LiveDataUtil.updateRoomCleanStatus.
     */
    private fun showRoomCleanDialog() {
        val roomManager: RoomManager = RoomController.getInstance().roomManager ?: return
        if (roomManager.roomStateInfo == null || activity == null) return

        val dialog = RoomCustomDialog()
        val bundle = Bundle()
        bundle.putString("title", "是否切换房间外观")
        bundle.putString("content", if (PreferenceManager.getInstance().roomCleanStutus) "点击确定，房间将使用经典模式" else "点击确定，房间将使用简洁模式")
        dialog.arguments = bundle
        dialog.show(requireActivity().supportFragmentManager, "RoomCustomDialog")
        dialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
            override fun onYesClick() {
                LiveDataUtil.updateRoomCleanStatus()
                dismiss()
            }
        })
    }

    /**
     * Each link of the chain is null-checked, so a missing helper, presenter or widgets helper
     * skips the reset. The luxury list in the RoomGiftsManager singleton is cleared in every case.
     */
    private fun hideLuxyGift() {
        RoomController.getInstance().baseRoomHelper?.aRoomPresenter?.widgetsHelper?.isRoomLuxuryGiftViewEmpty()?.reset()
        RoomGiftsManager.getInstance().luxuryList.clear()
    }

    private fun showSharePopWindow() {
        val roomManager: RoomManager = RoomController.getInstance().roomManager ?: return
        if (activity == null) return

        val dialog = RoomShareDialog()
        val bundle = Bundle()
        // The room id is converted to a Long for the "roomid" argument.
        bundle.putLong("roomid", roomManager.roomId.toLong())
        dialog.arguments = bundle
        dialog.show(requireActivity().supportFragmentManager, "RoomShareDialog")
    }

    private fun showClosMsgPopWindow() {
        // roomManager serves only as a guard: without a current room nothing is shown.
        val roomManager: RoomManager = RoomController.getInstance().roomManager ?: return
        if (activity == null) return

        val dialog = RoomCloseMsgDialog()
        dialog.show(requireActivity().supportFragmentManager, "RoomCloseMsgDialog")
    }

    private fun showEggMachine() {
        // Same room guard as showClosMsgPopWindow.
        val roomManager: RoomManager = RoomController.getInstance().roomManager ?: return
        if (activity == null) return

        val dialog = RoomEggMachineDialog()
        dialog.show(requireActivity().supportFragmentManager, "RoomEggMachineDialog")
    }

    private fun showUserSelect() {
        // Same room guard as showClosMsgPopWindow.
        val roomManager: RoomManager = RoomController.getInstance().roomManager ?: return
        if (activity == null) return

        val dialog = RoomUserSelectDialog()
        dialog.show(requireActivity().supportFragmentManager, "RoomUserSelectDialog")
    }

    private fun showBeautyPanel() {
        // Goes through baseRoomPresenter, unlike hideLuxyGift, which goes through aRoomPresenter;
        // any null link skips the call.
        RoomController.getInstance().baseRoomHelper?.baseRoomPresenter?.widgetsHelper?.showBeautyPanel(false)
    }

    private fun showChangeLiveCover() {
        if (activity != null) {
            // The listener field is created together with the dialog, so it already exists when
            // the picker starts.
            AndroidImagePicker.getInstance().pickAndCrop(activity, true, 1024, onImageCropCompleteListener)
        }
    }

    private val onImageCropCompleteListener: AndroidImagePicker.OnImageCropCompleteListener = AndroidImagePicker.OnImageCropCompleteListener { bitmap, ratio -> onCropComplete(bitmap, ratio) }

    /**
     * Uploads the cropped bitmap only when getBitmapSize(bitmap) / 1024 is above 30. Example: a
     * size of 40960 gives 40 and uploads, while 30720 gives 30 and shows the
     * room_change_cover_tost string instead. The loading popup shown here is hidden on each later
     * path: server response, request error or failed upload.
     */
    private fun onCropComplete(bitmap: Bitmap?, ratio: Float) {
        if (OtherUtils.getBitmapSize(bitmap) / 1024 > 30) {
            PopLoading.getInstance().setText("正在保存").show(activity)
            UploadManager.startUploadBitmap("room_cover", bitmap) { pictureList ->
                var image = pictureList?.firstOrNull()
                // Only the first uploaded picture is used. A null or empty list, or an empty name,
                // counts as a failed upload.
                if (image != null && !TextUtils.isEmpty(image.name)) {
                    // The key and value are sent twice, in the URL query and in the POST params.
                    val params = HashMap<String, String>()
                    params["key"] = "room_cover"
                    params["value"] = image.name

                    val url: String = ApiUtils.getApiUserSet("&key=room_cover&value=" + image.name)
                    val request = NormalPostRequest(url, { response ->
                        try {
                            // Hidden before decoding, so an exception from decoding still clears
                            // the loading popup.
                            PopLoading.getInstance().hide(activity)
                            val jsonObject = MySingleton.decodeJson(activity, response)
                            if (jsonObject != null) {
                                ToastUtils.getInstance().showToast(activity, "设置直播间封面成功！")
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }, { error ->
                        PopLoading.getInstance().hide(activity)
                        MySingleton.showVolleyError(activity, error)
                    }, params)
                    // Arguments are (5000, 3, 1.0f), as in requireSeatScore.
                    request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
                    MySingleton.requestQueue?.add(request)
                } else {
                    PopLoading.getInstance().hide(activity)
                    ToastUtils.getInstance().showToast(activity, "上传文件失败")
                }
            }
        } else {
            ToastUtils.getInstance().showToast(activity, getResources().getString(R.string.room_change_cover_tost), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Unlike the other dialog helpers, this one does not check for a room manager.
     */
    private fun showAdiminDialog() {
        if (activity != null) {
            val dialog = RoomAdminDialog()
            dialog.show(requireActivity().supportFragmentManager, "RoomAdminDialog")
        }
    }

    // 心动信号：先取说明文字，再弹出开关对话框
    private fun requireSeatScore() {
        val roomManager: RoomManager = RoomController.getInstance().roomManager ?: return
        // The helper is only checked for presence and is never used.
        RoomController.getInstance().baseRoomHelper ?: return
        // roomStateInfo is captured now, so the uid and on/off state given to the dialog reflect
        // the room state at tap time.
        val roomStateInfo = roomManager.roomStateInfo ?: return

        val url: String = ApiUtils.getApiUserInfo("seat_score_intro")
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                val jsonObject: JSONObject? = MySingleton.decodeJson(context, response)
                // The dialog is built only if decoding succeeds and an activity is still attached.
                // Its switch starts on only when room_show_seat_score is 1, and it receives both
                // the open and the close URL.
                if (jsonObject != null && activity != null) {
                    val dialog = ConfirmButtonDialog()
                    val bundle = Bundle()
                    bundle.putString("uid", roomStateInfo.id)
                    bundle.putString("title", "心动信号")
                    bundle.putString("onUrl", ApiUtils.getApiRoomOpenSeatScore())
                    bundle.putString("offUrl", ApiUtils.getApiRoomCloseSeatScore())
                    bundle.putString("content", jsonObject.getString("seat_score_intro"))
                    bundle.putBoolean("isButtonOn", roomStateInfo.room_show_seat_score == 1)
                    dialog.arguments = bundle
                    dialog.show(requireActivity().supportFragmentManager, "ConfirmButtonDialog")
                }
                // This sheet closes only after the intro request returns, even when decoding
                // yields null. If getString throws, or the request fails (its error handler shows
                // a toast), the sheet stays open.
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { error ->
            MySingleton.showVolleyError(activity, error)
            // The no-network toast follows the Volley error report only while an activity is
            // attached to resolve the string.
            activity?.let { ToastUtils.getInstance().showToast(it.getString(R.string.no_network_tips)) }
        })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /**
     * Tags shared by onCreateView, which puts them in the grid list, and by iconClick, which
     * dispatches on them. A tag added to the list without a matching branch does nothing when
     * tapped.
     */
    companion object {
        const val ICON_USER_SELECT: String = "icon_user_select"
        const val ICON_MUSIC: String = "icon_music"
        const val ICON_SPEAKER: String = "icon_speaker"
        const val ICON_SHARE: String = "icon_share"
        const val ICON_GIFT_AUDIO: String = "icon_gift_audio"
        const val ICON_GIFT_SHORT_AUDIO: String = "icon_gift_short_audio"
        const val ICON_CLEAN: String = "icon_clean"
        const val ICON_BEAUTY: String = "icon_beauty"
        const val ICON_COVER: String = "icon_cover"
        const val ICON_PERFORMANCE: String = "icon_performance"
        const val ICON_ADMIN: String = "icon_admin"
        const val ICON_EFFECT_GONE: String = "icon_effect_gone"
        const val ICON_MSG_GONE: String = "icon_msg_gone"
        const val ICON_FONT: String = "icon_font"
        const val ICON_HEART_SIGNAL: String = "icon_heart_signal"
        const val ICON_BACKGROUND: String = "icon_background"
        const val ICON_EGG_MACHINE: String = "icon_egg_machine"
        const val ICON_MONSTER: String = "icon_monster"
        const val ICON_RICH_LEVEL: String = "icon_rich_level"
        const val ICON_EDIT: String = "icon_edit"
        const val ICON_COIN_TIPS: String = "icon_coin_tips"
        const val ICON_CARD_GAME: String = "icon_card_game"
    }
}
