/*
 * Drives the pre-broadcast setup screen for a room: it lets the host set a cover image, start
 * time, share target and agreement consent, then starts the live session. show() triggers
 * initData(), which loads page data into startLiveData and shareInfo and updates the cover,
 * announcement and start-time views. Taps on every button go through the single ClickListener,
 * which opens dialogs or calls into RoomController. Starting goes from checkAgreement() to
 * onStartLive(), which needs consent and a cover, then shares and calls startLive. The layout must
 * be hosted by a BaseRoomActivity, because several paths cast context to it.
 */
package com.pelvonor.chat.modules.room.widgets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.faceunity.nama.FURenderHelp
import com.renredex.imagepicker.AndroidImagePicker
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.customview.NoDoubleClickListener
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.customview.webview.MyWebView
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.http.NormalPostRequest
import com.pelvonor.chat.model.ShareInfo
import com.pelvonor.chat.model.StartLiveData
import com.pelvonor.chat.modules.chatroom.helper.WebpHelper
import com.pelvonor.chat.modules.chatroom.widget.RoomCleanPopupWindow
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomShareDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomStartLiveTimeDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomTaskFragmentDialog
import com.pelvonor.chat.modules.me.EditInformationActivity
import com.pelvonor.chat.modules.me.widget.AppNoticeDialog
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.task.UploadManager
import com.pelvonor.chat.thridparty.shareHelper
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.StartLiveLayoutBinding
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class StartLiveLayout : ConstraintLayout {

    lateinit var binding: StartLiveLayoutBinding


    /**
     * Filled by initData() and patched by requestTime(); the start-time dialog and the agreement
     * dialog do nothing while it is still null.
     */
    var startLiveData: StartLiveData? = null
    /**
     * Parsed from the same response as startLiveData; while it is null, shareRoom() skips sharing
     * and starting still goes ahead.
     */
    private var shareInfo: ShareInfo? = null
    private val noDoubleClickListener = ClickListener()
    /**
     * Chooses the close path in the item_close branch and is passed on to startLive; show() sets
     * it each time the screen is shown.
     */
    var from: String = "live"

    /**
     * Holds the tag of the share button the user last selected, or an empty string when none is. A
     * second tap on the same button compares equal and clears the group. Because it starts as
     * "penyouquan_btn", the first tap on that button clears the selection instead of selecting it.
     */
    private var shareTags: String = "penyouquan_btn"

    private val onImageCropCompleteListener =
        AndroidImagePicker.OnImageCropCompleteListener { bmp, _ ->
            val sizeBitmap = OtherUtils.getBitmapSize(bmp) / 1024
            if (sizeBitmap <= 30) {
                ToastUtils.getInstance().showToast(
                    context,
                    resources.getString(R.string.room_change_cover_tost),
                    0
                ).show()
                return@OnImageCropCompleteListener
            }
            // The loading popup stays up through both the upload and the save request, and every
            // exit path below hides it.
            PopLoading.getInstance().setText("正在保存").show(context)
            UploadManager.startUploadBitmap("room_cover", bmp) { imageItems ->
                if (imageItems == null || imageItems.isEmpty() || TextUtils.isEmpty(imageItems[0].name)) {
                    PopLoading.getInstance().hide(context)
                    ToastUtils.getInstance().showToast(context, "上传文件失败")
                    return@startUploadBitmap
                }
                val imageItem = imageItems?.get(0)
                // The cover key and the uploaded file name are sent both as POST parameters and in
                // the query string built for the URL.
                val requestParam: MutableMap<String, String> = HashMap()
                requestParam["key"] = "room_cover"
                requestParam["value"] = imageItem?.name ?: ""
                val url = ApiUtils.getApiUserSet("&key=room_cover&value=" + imageItem?.name)
                val request = NormalPostRequest(url, Response.Listener<JSONObject> { response ->
                    try {
                        // The popup is hidden before the response is decoded, so it closes even
                        // when decoding fails or returns null.
                        PopLoading.getInstance().hide(context)
                        val data = MySingleton.decodeJson(context, response)
                        if (data != null) {
                            ToastUtils.getInstance().showToast(context, "设置直播间封面成功！")
                            // onStartLive() checks this roomStateInfo field for a cover, so
                            // updating it here is what lets the host start right after choosing a
                            // cover.
                            RoomController.getInstance().roomManager?.roomStateInfo?.room_cover =
                                imageItem?.name
                            binding.itemCover.setImageURI(
                                OtherUtils.getFileDomainUrl(
                                    imageItem?.name
                                )
                            )
                            binding.itemCoverChange.visibility = View.VISIBLE
                            binding.itemCoverAdd.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, Response.ErrorListener { error ->
                    PopLoading.getInstance().hide(context)
                    MySingleton.showVolleyError(context, error)
                }, requestParam)
                // Uses the same retry arguments as the GET requests made in requestTime() and
                // initData().
                request.setRetryPolicy(
                    DefaultRetryPolicy(
                        5 * 1000,
                        3,
                        1.0f
                    )
                )
                val requestQueue = MySingleton.requestQueue
                requestQueue?.add(request)
            }
        }


    constructor(context: Context) : this(context, null)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Every constructor ends up here, so the inflation and wiring below run once per instance,
        // whichever constructor is used.
        initLayout(context)
    }

    private fun initLayout(context: Context) {

        // The isRegistered check stops a double registration; onDetachedFromWindow() undoes it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        // Inflation attaches the views to this layout, so binding must be set before any of the
        // view setup below.
        binding = StartLiveLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        //状态栏滞空
        if (!OtherUtils.needBlackLayout(context)) {
            //设置状态栏占位
            val statusLayoutParams = binding.statusView.layoutParams
            // The placeholder takes the status bar height so that content sits below a see-through
            // status bar.
            statusLayoutParams.height = OtherUtils.getStatusBarHeight(context)
            binding.statusView.visibility = View.VISIBLE
            binding.statusView.layoutParams = statusLayoutParams

            if (context is Activity) {

                // On API 21 and higher with an Activity context, the placeholder stays visible
                // only on screens with a notch. It stays visible in every case where context is
                // not an Activity or the API level is below 21.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (OtherUtils.hasNotchScreen(context)) {
                        //不用处理
                    } else {
                        binding.statusView.visibility = View.GONE
                    }
                }
            }
        }

        // The anchor-style bottom bar and its rounded ends appear only in this mode. Its four
        // buttons share the click listener and reach the same branches as their item_*
        // counterparts.
        if (OtherUtils.needBlackLayout(context)) {
            binding.anchorStyleBottom.visibility = View.VISIBLE

            binding.anchorStyleBeauty.setOnClickListener(noDoubleClickListener)
            binding.anchorStyleShare.setOnClickListener(noDoubleClickListener)
            binding.anchorStyleCover.setOnClickListener(noDoubleClickListener)
            binding.anchorStyleInfo.setOnClickListener(noDoubleClickListener)

            binding.anchorStyleTopRound.visibility = View.VISIBLE
            binding.anchorStyleBottomRound.visibility = View.VISIBLE

        }

        val agreementLine: String =
            resources.getString(R.string.start_live_agreement_line)

        // The format placeholder is filled with an empty string here; openAgreement() fills the
        // same resource with the app name for the web page title.
        val s = String.format(agreementLine, "")

        binding.agreementContent.text = s

        // The label shows which room-clean style is saved in preferences.
        binding.itemClean.text =
            resources.getString(if (PreferenceManager.getInstance().roomCleanStutus) R.string.clean_simple else R.string.clean_classic)

        binding.startTime.setOnClickListener(noDoubleClickListener)
        binding.itemStartLive.setOnClickListener(noDoubleClickListener)
        binding.itemCoverLayout.setOnClickListener(noDoubleClickListener)
        binding.agreementContent.setOnClickListener(noDoubleClickListener)

        binding.itemBeauty.setOnClickListener(noDoubleClickListener)
        binding.itemEdit.setOnClickListener(noDoubleClickListener)
        binding.itemAnchorSplit.setOnClickListener(noDoubleClickListener)
        binding.itemAnchorTask.setOnClickListener(noDoubleClickListener)
        binding.itemClose.setOnClickListener(noDoubleClickListener)

        binding.penyouquanBtn.setOnClickListener(noDoubleClickListener)
        binding.qqBtn.setOnClickListener(noDoubleClickListener)
        binding.qqZoneBtn.setOnClickListener(noDoubleClickListener)
        binding.wechatBtn.setOnClickListener(noDoubleClickListener)

        binding.itemClean.setOnClickListener(noDoubleClickListener)

        // The checkbox starts from the saved consent flag and writes every change back, so consent
        // given once stays checked on later visits.
        binding.agreementCheckbox.isChecked = PreferenceManager.getInstance().roomStartLivePrivate
        binding.agreementCheckbox.setOnCheckedChangeListener { _, isCheck ->
            PreferenceManager.getInstance().roomStartLivePrivate = isCheck
        }
    }







    /**
     * Shows the screen with "live" as the origin.
     */
    fun show() {
        show("live")
    }

    fun show(from: String) {
        this.from = from
        // Each call sends a new page request, so calling show again reloads the cover,
        // announcement and start time from the server.
        initData()
    }

    private fun onStartLive() {
        // Returns without a message when the room manager or its state is not ready yet.
        val roomStateInfo =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return

        // The cast throws unless the host is a BaseRoomActivity. Location tracking starts only
        // when permissionCheck returns true for the required permission set with code 3.
        if ((context as BaseRoomActivity).permissionCheck(
                MyApplication.locateHelper.permissionMustNeedManifest, 3
            )
        ) {
            MyApplication.locateHelper.start()
        }

        // The cover check reads the room state and not startLiveData, so it passes once a cover is
        // saved in the crop callback.
        if (TextUtils.isEmpty(roomStateInfo.room_cover)) {
            ToastUtils.getInstance().showToast(context, resources.getString(R.string.room_no_cover_warning))
            return
        }

        // Sharing is started before the live call, and a missing shareInfo only skips the share.
        shareRoom()
        RoomController.getInstance().baseRoomHelper?.startLive(false, from)

    }

    private fun shareRoom() {
        // Returns when either shareInfo or its nested share_info is null.
        val share_info = shareInfo?.share_info ?: return
        val link = share_info.link
        val title = share_info.title
        val intro = share_info.intro
        val image = share_info.image
        // Only one target is used, checked in the order QQ, QQ zone, WeChat, then the WeChat
        // moments button. The second argument picks the variant, 0 for the first of each pair and
        // 1 for the second. When no button is checked, nothing is shared.
        if (binding.qqBtn.isChecked) {
            shareHelper.shareToQQ(
                (context as BaseRoomActivity).qqLoginHelper,
                0,
                link,
                title,
                intro,
                image
            )
        } else if (binding.qqZoneBtn.isChecked) {
            shareHelper.shareToQQ(
                (context as BaseRoomActivity).qqLoginHelper,
                1,
                link,
                title,
                intro,
                image
            )
        } else if (binding.wechatBtn.isChecked) {
            shareHelper.shareToWechat(context, 0, link, title, intro, image)
        } else if (binding.penyouquanBtn.isChecked) {
            shareHelper.shareToWechat(context, 1, link, title, intro, image)
        }
    }

    /**
     * Routes every click on this screen by view id; repeat taps are held back by the base class,
     * built with 500.
     */
    private inner class ClickListener : NoDoubleClickListener(500) {
        override fun onNoDoubleClick(view: View) {
            when (view.id) {
                R.id.qq_btn ->
                    shareTags = if (TextUtils.equals(shareTags, "qqBtn")) {
                        // Clearing the group and then unchecking the button leaves no share
                        // target, and shareTags becomes an empty string, so the next tap selects
                        // again.
                        binding.groupLayout.clearCheck()
                        binding.qqBtn.isChecked = false
                        ""
                    } else {
                        binding.qqBtn.isChecked = true
                        "qqBtn"
                    }
                R.id.qq_zone_btn ->
                    shareTags = if (TextUtils.equals(shareTags, "qqZoneBtn")) {
                        binding.groupLayout.clearCheck()
                        binding.qqZoneBtn.isChecked = false
                        ""
                    } else {
                        binding.qqZoneBtn.isChecked = true
                        "qqZoneBtn"
                    }
                R.id.wechat_btn ->
                    shareTags = if (TextUtils.equals(shareTags, "wechatBtn")) {
                        binding.groupLayout.clearCheck()
                        binding.wechatBtn.isChecked = false
                        ""
                    } else {
                        binding.wechatBtn.isChecked = true
                        "wechatBtn"
                    }
                R.id.penyouquan_btn ->
                    shareTags = if (TextUtils.equals(shareTags, "penyouquan_btn")) {
                        binding.groupLayout.clearCheck()
                        binding.penyouquanBtn.isChecked = false
                        ""
                    } else {
                        binding.penyouquanBtn.isChecked = true
                        "penyouquan_btn"
                    }

                R.id.start_time -> {
                    // The time dialog needs a fragment manager, so non-AppCompat hosts and a
                    // not-yet-loaded startLiveData are ignored.
                    if (context !is AppCompatActivity) {
                        return
                    }
                    val data = startLiveData ?: return
                    // The dialog callback calls requestTime() to reload the saved start time and
                    // refresh the label.
                    RoomStartLiveTimeDialog {
                        requestTime()
                    }.apply {
                        arguments = Bundle().apply {
                            // The dialog receives the current start value as an int and the tips
                            // text from the loaded page data.
                            putInt("time", data.day_live_start_at_str)
                            putString("tips", data.day_live_start_at_tips)
                        }
                    }
                        .show(
                            (context as AppCompatActivity).supportFragmentManager,
                            "RoomStartLiveTimeDialog"
                        )
                }
                R.id.item_close ->
                    if ("live" == from) {
                        RoomController.getInstance().baseRoomHelper?.closeActivity()
                    } else {
                        RoomController.getInstance().baseRoomHelper?.closeFromVoice()
                    }

                R.id.item_start_live ->
                    checkAgreement()
                R.id.agreement_content ->
                    openAgreement()

                R.id.item_beauty, R.id.anchor_style_beauty ->
                    RoomController.getInstance().baseRoomHelper?.showBeautyPanel()
                R.id.item_cover_layout, R.id.anchor_style_cover ->
                    pickAndCrop() // 封面修改
                R.id.item_edit, R.id.anchor_style_info ->
                    context.startActivity(Intent(context, EditInformationActivity::class.java))// 编辑资料

                // The task and revenue-split items open the same dialog; the split item adds index
                // 1 to its arguments.
                R.id.item_anchor_task -> {    // 我的任务
                    if (context is AppCompatActivity) {
                        RoomTaskFragmentDialog().apply {
                            show((context as AppCompatActivity).supportFragmentManager, "")
                        }
                    }
                }

                R.id.item_anchor_split -> { // 设置分成
                    if (context is AppCompatActivity) {
                        RoomTaskFragmentDialog().apply {
                            arguments = Bundle().apply { putInt("index", 1) }
                        }.show((context as AppCompatActivity).supportFragmentManager, "")
                    }
                }
                R.id.item_clean -> {
                    // A new popup is made on every tap, anchored to the clean-mode label.
                    val roomCleanPopupWindow = RoomCleanPopupWindow()
                    roomCleanPopupWindow.showPopUp(context, binding.itemClean)
                }
                R.id.anchor_style_share -> {
                    if (context is AppCompatActivity) {
                        (RoomShareDialog().apply {
                            arguments = Bundle().apply {
                                // The share dialog gets the signed-in user's id from preferences
                                // under the "roomid" key.
                                putLong("roomid", PreferenceManager.getInstance().userId)
                            }
                        }).show((context as AppCompatActivity).supportFragmentManager, "RoomShareDialog")
                    }
                }
            }
        }
    }

    /**
     * Opens the host agreement page in the in-app web view, titled with the agreement line filled
     * with the app name.
     */
    fun openAgreement() {
        MyWebView.getInstance()
            .setTitle(
                String.format(
                    resources.getString(R.string.start_live_agreement_line),
                    resources.getString(org.libpag.R.string.app_name)
                )
            )
            .setNoReplaceUrl(ApiUtils.getApiUserHostAgreement())
            .show(context)
    }

    /**
     * With consent checked, this starts live straight away. Otherwise it shows a notice dialog
     * and, when the host confirms, checks the box and calls itself again, so the second pass takes
     * the started branch. Cancelling opens the agreement page instead.
     */
    fun checkAgreement() {
        if (binding.agreementCheckbox.isChecked) {
            onStartLive()
        } else {
            if (context is AppCompatActivity) {
                val data = startLiveData

                // Without loaded page data or a notice object, the tap does nothing.
                if (data == null || data.live_notice == null) {
                    return
                }
                AppNoticeDialog().apply {
                    arguments = Bundle().apply {
                        putSerializable("notice", data.live_notice as Serializable)
                        putString("title", "欢心主播协议")
                        putString(
                            "content",
                            "请您务必审慎阅读、充分理解“欢心主播协议”各条款，包括但不限于：\n" +
                                    "\n" +
                                    "欢心有权根据法律法规或者相关部门的要求，对您的视频/语音直播内容的合法性进行审查。\n" +
                                    "如果视频/语音直播内容存在违法、违规、侵害欢心或第三方合法权益的情形，欢心有权采取\n" +
                                    "停播、删除内容、封停账号、注销账号、配合主管部门调查等措施。\n" +
                                    "\n" +
                                    "您有权拒绝同意本协议，拒绝后将无法正常使用此功能，但不影响您使用我们提供的其他服务。\n" +
                                    "您可通过阅读《欢心主播协议》了解更多详细信息。如您同意，请点击“已阅读并同意”即可开启直播。"
                        )
                        putString("cancel_text", "重新阅读")
                        putString("confirm_text", "已阅读并同意")
                    }
                    // The dialog is shown before its listener is set, and the listener is attached
                    // through the same instance.
                    show((this@StartLiveLayout.context as AppCompatActivity).supportFragmentManager, "AppNoticeDialog")
                    setOnClickConfirmListener(object : AppNoticeDialog.OnOkClickListener {
                        override fun onCancelclick() {
                            openAgreement()
                        }

                        override fun onYesclick() {
                            // Setting the box also saves consent through the change listener set
                            // up in initLayout.
                            binding.agreementCheckbox.isChecked = true

                            checkAgreement()
                        }
                    })
                }
            }
        }
    }

    /**
     * Runs on the main thread for any posted object; anything that is not a JSONObject, or that
     * has no "type", is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(strEvent: Any?) {
        if (strEvent == null) {
            return
        }
        try {
            if (strEvent is JSONObject) {
                if (!strEvent.has("type")) {
                    return
                }
                val type = strEvent.optString("type")
                // After a successful name-verification event, the room manager's onResume() runs
                // again so the room state is reloaded.
                if (type == "auth_name_success") {
                    RoomController.getInstance().roomManager?.onResume()
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }


    fun pickAndCrop() {
        val imagePicker = AndroidImagePicker.getInstance()

        // The cast requires an Activity host. The crop result goes to onImageCropCompleteListener,
        // which checks its size, uploads it and saves it.
        imagePicker.pickAndCrop(context as Activity, true, 1024, onImageCropCompleteListener)
    }

    /**
     * Asks the user-info endpoint for the two start-time fields and writes them into the already
     * loaded startLiveData. The result is dropped if the page data has not arrived, and request
     * errors are ignored.
     */
    fun requestTime() {
        val url = ApiUtils.getApiUserInfo("day_live_start_at_str|day_live_start_at_text")

        val request = JsonObjectRequest(url, null, { response ->
            try {
                val data = MySingleton.decodeJson(context, response)
                if (data != null) {
                    val startLiveData = startLiveData ?: return@JsonObjectRequest
                    startLiveData.day_live_start_at_text = data.getString("day_live_start_at_text")
                    startLiveData.day_live_start_at_str = data.getInt("day_live_start_at_str")

                    // An empty text hides the label, the same rule initData() applies.
                    if (!TextUtils.isEmpty(startLiveData.day_live_start_at_text)) {
                        binding.startTime.visibility = View.VISIBLE
                        binding.startTime.text = startLiveData.day_live_start_at_text
                    } else {
                        binding.startTime.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { })
        request.retryPolicy =
            DefaultRetryPolicy(5 * 1000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Loads the start_live page data. The same decoded object is parsed twice, once into
     * StartLiveData for the views and once into ShareInfo for sharing. A null decode result
     * returns before either field is set.
     */
    private fun initData() {
        val url = ApiUtils.getApiUserPage("&name=start_live")

        val request = JsonObjectRequest(url, null, { response ->
            try {
                val data = MySingleton.decodeJson(context, response)
                    ?: return@JsonObjectRequest
                // A parse failure lands in the catch below and leaves both fields as they were.
                startLiveData = (JSON.parseObject(data.toString(), StartLiveData::class.java))
                startLiveData?.let {
                    // Which cover placeholder shows depends on whether the page data has a cover,
                    // so change and add are never visible together.
                    if (!TextUtils.isEmpty(it.room_cover)) {
                        binding.itemCover.setImageURI(
                            OtherUtils.getFileDomainUrl(
                                it.room_cover
                            )
                        )
                        binding.itemCoverChange.visibility = View.VISIBLE
                        binding.itemCoverAdd.visibility = View.GONE
                    } else {
                        binding.itemCoverChange.visibility = View.GONE
                        binding.itemCoverAdd.visibility = View.VISIBLE
                    }
                    if (!TextUtils.isEmpty(it.start_live_ann)) {
                        binding.startLiveAnn.visibility = View.VISIBLE
                        binding.startLiveAnn.text = it.start_live_ann
                        // A marquee on a TextView scrolls only while the view is selected, so
                        // isSelected is set along with the ellipsize mode.
                        binding.startLiveAnn.ellipsize = TextUtils.TruncateAt.MARQUEE
                        binding.startLiveAnn.isSelected = true
                    } else {
                        binding.startLiveAnn.visibility = View.GONE
                    }

                    if (!TextUtils.isEmpty(it.day_live_start_at_text)) {
                        binding.startTime.visibility = View.VISIBLE
                        binding.startTime.text = it.day_live_start_at_text
                    } else {
                        binding.startTime.visibility = View.GONE
                    }

                    // Action stickers are fetched only for this beauty style; each one that
                    // downloads is registered through FURenderHelp, and failed downloads are
                    // skipped.
                    if (MyApplication.BeautyStyle == "XIANGXIN") {
                        it.action_sticker_list?.forEach { sticker ->
                            WebpHelper.getInstance().downLoadWebp(
                                sticker.file,
                                object : WebpHelper.OnDownLoadWebpListener {
                                    override fun downloadSuccess(fileNativePath: String) {
                                        FURenderHelp.addExtraSticker(fileNativePath, context)
                                    }

                                    override fun fail() {

                                    }
                                })
                        }
                    }
                }
                // If sharing data cannot be parsed, the catch leaves shareInfo at its old value.
                shareInfo = JSON.parseObject(data.toString(), ShareInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { })
        request.retryPolicy =
            DefaultRetryPolicy(5 * 1000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }


    /**
     * Unregisters from EventBus, which initLayout registered, and stops the announcement marquee.
     */
    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
        // binding is lateinit, so it is checked before its views are touched in case inflation
        // never finished.
        if(this::binding.isInitialized){
            if (binding.startLiveAnn.ellipsize != null) {
                binding.startLiveAnn.ellipsize = null
            }
            binding.startLiveAnn.text = ""
            binding.startLiveAnn.isSelected = false
        }
    }
}
