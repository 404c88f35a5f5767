/*
 * Shows a user's profile page for the uid passed in the launching intent, with extra controls when
 * that uid is the signed-in user. onCreate reads the intent and calls initView, which sizes the
 * top bar, wires each clickable view to onClick and sets isPrepared. onResume then calls initData,
 * whose Volley request fills mHomepageData and hands the payload to setData, setGameListData and
 * setMusicData. setData in turn hands work to helpers for the pet effect, intimate seats, gift
 * effect, labels, gift wall and photo posts. Clicks, the top-right menu and the follow and
 * blacklist actions send further requests or open other screens. EventBus messages, a cover upload
 * and a remark change each trigger a fresh initData.
 */
package com.pelvonor.chat.modules.homepage

import android.Manifest
import android.animation.Animator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renredex.imagepicker.AndroidImagePicker
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.config.AssetUrl
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.customview.PopMenuView
import com.pelvonor.chat.customview.webview.MyWebView
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.GameListShowData
import com.pelvonor.chat.model.HomepageData
import com.pelvonor.chat.model.RoomMusicHistoryData
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.helper.WebpHelper
import com.pelvonor.chat.modules.chatroom.widget.dialog.ConfirmDialog
import com.pelvonor.chat.modules.chatroom.widget.videogift.VideoEffectView
import com.pelvonor.chat.modules.dynamic.activity.DynamicEditActivity
import com.pelvonor.chat.modules.fav.FansActivity
import com.pelvonor.chat.modules.fav.FavActivity
import com.pelvonor.chat.modules.homepage.adapter.GiftWallAdapter
import com.pelvonor.chat.modules.homepage.adapter.HomepageGameAdapter
import com.pelvonor.chat.modules.homepage.fragment.GiftWallDialogFragment
import com.pelvonor.chat.modules.homepage.widget.RemarkDialog
import com.pelvonor.chat.modules.imagepicker.ImagePicker
import com.pelvonor.chat.modules.invite.InviteUserActivity
import com.pelvonor.chat.modules.me.AudioSignActivity
import com.pelvonor.chat.modules.me.ContactUsActivity
import com.pelvonor.chat.modules.me.EditInformationActivity
import com.pelvonor.chat.modules.me.RechargeActivity
import com.pelvonor.chat.modules.me.widget.MyGameDialog
import com.pelvonor.chat.modules.me.widget.MyRoomSelectMusicDialog
import com.pelvonor.chat.modules.me.widget.OtherGameDialog
import com.pelvonor.chat.modules.music.adapter.RoomMusicRecordAdapter
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.task.UploadManager
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.LiveDataUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.tencent.qcloud.timchat.utils.FileUtil
import com.tencent.qcloud.timchat.utils.MediaUtil
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityHomepageBinding
import com.cydatra.huanxin.databinding.ItemIntimateViewBinding
import com.cydatra.huanxin.ext.getDp
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.FileCallBack
import java.io.File
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements View.OnClickListener itself, so one onClick dispatches on view id for every control
 * that initView registers.
 */
class HomepageActivity : BaseActivityKt(), View.OnClickListener {

    /**
     * Assigned in onCreate before the uid check, so it exists even when the activity closes at
     * once; onDestroy still checks isInitialized before touching it.
     */
    lateinit var binding: ActivityHomepageBinding

    /**
     * Profile owner's id from the "uid" extra; 0 means the extra was missing and closes the
     * screen. It is compared with PreferenceManager's userId throughout to switch between owner
     * and visitor behaviour.
     */
    private var uid: Long = 0L
    /**
     * Only the value "room" has an effect: it adds created_in=room to the page request in
     * initData.
     */
    private var createdIn: String? = null
    /**
     * Set at the end of initView; initData returns at once until then, so the views and adapters
     * it fills already exist.
     */
    private var isPrepared = false
    /**
     * Cached by initView and reused by setScroll, where status bar plus 44dp is the scroll
     * distance over which the top bar fades in.
     */
    private var mStatusBarHeight = 0
    /**
     * Set when the user picks a cover from the gallery, so the next onResume skips its reload; the
     * crop listener reloads after the upload finishes instead.
     */
    private var changeCover = false
    /**
     * True until the first onResume load. After that a visitor's page is never reloaded on resume,
     * while the owner's page reloads on every resume.
     */
    private var needRefresh = true

    private var mHomepageGameAdapter: HomepageGameAdapter? = null
    /**
     * Last parsed page payload; null until the first successful response, and onClick refuses
     * every action while it is null.
     */
    private var mHomepageData: HomepageData? = null

    /**
     * Passed to permissionCheck before the owner opens their own voice room; the room is started
     * only when that check returns true.
     */
    private val permissionManifest = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WAKE_LOCK,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Receives the cropped bitmap from the gallery cover flow and uploads it under "background"
     * with a loading popup. Only when the upload callback runs does it hide the popup and call
     * initData, so the new cover comes from the server response.
     */
    private val onImageCropCompleteListener =
        AndroidImagePicker.OnImageCropCompleteListener { bitmap, _ ->
            PopLoading.getInstance().setText("正在保存").show(this@HomepageActivity)
            UploadManager.startUploadBitmap("background", bitmap) {
                PopLoading.getInstance().hide(this@HomepageActivity)
                initData()
            }
        }

    companion object {
        /**
         * Request code for the photo-post detail screen; onActivityResult reads its is_fav result
         * only for this code.
         */
        const val REQUEST_CODE = 1111
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomepageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra yields 0L, which is handled just below.
        uid = intent.getLongExtra("uid", 0L)
        createdIn = intent.getStringExtra("created_in")

        // The screen closes before EventBus registration and initView, so isPrepared stays false
        // and no click listener is wired.
        if (uid == 0L) {
            finishAfterTransition()
            return
        }

        // EventBus throws if the same subscriber registers twice, hence the check; onDestroy
        // unregisters with the same guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
    }

    private fun initView() {
        mStatusBarHeight = OtherUtils.getStatusBarHeight(this)

        // The top bar is the status bar height plus 44dp, padded at the top so its content sits
        // below the status bar; e.g. a 72px status bar with 44dp at density 3 gives 72 + 132 =
        // 204px.
        val params = binding.homepageTopLayout.layoutParams as ConstraintLayout.LayoutParams
        params.height = mStatusBarHeight + OtherUtils.dpToPx(44)
        binding.homepageTopLayout.layoutParams = params
        binding.homepageTopLayout.setPadding(0, mStatusBarHeight, 0, 0)

        val layoutParams = binding.petVideo.layoutParams
        // Keeps the pet view at a 544:336 width-to-height ratio of the screen width; a 1080px
        // screen gives 1080 / 544 * 336 ≈ 667px.
        layoutParams.height =
            (OtherUtils.getScreenWidth(this) / 544f * 336f).toInt()
        binding.petVideo.layoutParams = layoutParams

        // On the owner's page the top-right button shows the edit icon; setScroll later swaps
        // between its light and dark variants.
        if (uid == PreferenceManager.getInstance().userId) {
            binding.homepageEditMore.setImageResource(R.drawable.icon_wode_bianji)
        }
        // The room button in the top bar and the one in the bottom bar get the same
        // ownership-based label.
        binding.homepageRoom.text =
            if (uid == PreferenceManager.getInstance().userId) "我的房间" else "Ta的房间"
        binding.homepageBottom.homepageBottomRoom.text =
            if (uid == PreferenceManager.getInstance().userId) "我的房间" else "Ta的房间"

        binding.recyclerViewGame.setHasFixedSize(true)
        // The adapter is told whether this is the owner's page; it is created once here and only
        // cleared and refilled by setGameListData.
        mHomepageGameAdapter =
            HomepageGameAdapter(this, uid == PreferenceManager.getInstance().userId)
        binding.recyclerViewGame.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewGame.adapter = mHomepageGameAdapter

        binding.copyHomepageId.setOnClickListener(this)
        binding.homepageBottom.homepageChatLayout.setOnClickListener(this)
        binding.homepageFavListLayout.setOnClickListener(this)
        binding.homepageFansLayout.setOnClickListener(this)
        binding.homepageInviteLayout.setOnClickListener(this)
        binding.homepageDynamicTitleLayout.setOnClickListener(this)
        binding.homepageBottom.homepageFavLayout.setOnClickListener(this)
        binding.homepageEditMore.setOnClickListener(this)
        binding.homepageAvatar.setOnClickListener(this)
        binding.homepageBg.setOnClickListener(this)
        binding.btnSign.setOnClickListener(this)
        binding.homepageBack.setOnClickListener(this)
        binding.homepageRoom.setOnClickListener(this)
        binding.homepageBottom.homepageBottomRoomLayout.setOnClickListener(this)
        binding.userInfoBg.setOnClickListener(this)
        binding.homepageDynamicNoData.setOnClickListener(this)
        binding.homepageMusicLayout.setOnClickListener(this)
        binding.homepageGiftLayout.setOnClickListener(this)
        binding.homepageGameLayout.setOnClickListener(this)
        binding.audioStart.setOnClickListener(this)
        binding.audioModify.setOnClickListener(this)
        binding.noAudio.setOnClickListener(this)
        binding.like.setOnClickListener(this)
        binding.settingHomepageEffect.setOnClickListener(this)

        // The scroll listener is attached before isPrepared is set, so the top bar reacts even
        // before data arrives.
        setScroll()
        isPrepared = true
    }

    /**
     * Builds the query for the profile request and parses its response. Called from onResume,
     * after a cover upload, after a remark change and on EventBus events; every successful call
     * replaces mHomepageData and redraws the page through setData.
     */
    fun initData() {
        if (!isPrepared) { return }
        var param = "&name=homepage&uid=$uid"

        // Location is sent only when at least one coordinate is positive; latitude goes out as x
        // and longitude as y.
        if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0) {
            param = "$param&x=${LocateHelper.LATITUDE}&y=${LocateHelper.LONGITUDE}"
        }
        if (createdIn == "room") {
            param = "$param&created_in=room"
        }
        // view_in and from_track are appended to every page request, after the optional parts.
        param = "$param&view_in=homepage&from_track=user_home"

        val url = ApiUtils.getApiUserPage(param)
        // The error listener is empty, so a failed load leaves the page as it was; if nothing
        // loaded yet, clicks keep showing the no-network toast.
        val request = JsonObjectRequest(
            url, null,
            Response.Listener { response ->
                try {
                    // Only a non-null decoded object is used; otherwise the page keeps its
                    // previous content.
                    val data = MySingleton.decodeJson(this@HomepageActivity, response)
                    if (data != null) {
                        // The same payload is parsed twice with fastjson: into HomepageData for
                        // setData and into GameListShowData for the game section.
                        mHomepageData = JSON.parseObject(
                            data.toString(),
                            HomepageData::class.java
                        )
                        setData()
                        setGameListData(
                            JSON.parseObject(
                                data.toString(),
                                GameListShowData::class.java
                            )
                        )
                        // Music is parsed last, with Gson, from the music_pay_log string. If that
                        // key is missing getString throws and the catch below swallows it, so only
                        // the music section stays unchanged because setData and the game list
                        // already ran.
                        setMusicData(
                            Gson().fromJson(
                                data.getString("music_pay_log"),
                                object : TypeToken<List<RoomMusicHistoryData.MusicHistoryData>>() {}.type
                            )
                        )
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { })
        // Same retry settings as the other requests in this screen.
        request.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1.0f)
        // With no request queue yet, the safe call sends nothing.
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Pushes mHomepageData into the views. Many sections set visibility in both branches, because
     * this method runs again on every reload and must undo what earlier data showed.
     */
    private fun setData() {
        val data = mHomepageData ?: return
        // The pet effect, intimate seats and gift effect are started first; each reads its own
        // part of the payload.
        initPet()
        initIntimate()
        downLoadGift(data.homepage_gift)

        if (!TextUtils.isEmpty(data.background)) {
            OtherUtils.glideLoadImage(data.background, binding.homepageBg, this)
        }
        OtherUtils.glideLoadCircleImage(data.avatar, binding.homepageAvatar, this)
        ImageUtils.setAvatarFrame(data.avatar_frame, data.avatar_frame_pro, binding.itemAvatarFrame, null)
        ImageUtils.setWebpUrl(AssetUrl.nearLike2(), binding.like)

        binding.settingHomepageEffect.visibility = if (uid == PreferenceManager.getInstance().userId) View.VISIBLE else View.GONE

        // noble_level counts from 1, so level 1 uses imageNoble[0]; 0 or less hides the badge.
        if (data.noble_level > 0) {
            binding.homepageNoble.setImageResource(ImageRes.imageNoble[data.noble_level - 1])
            binding.homepageNoble.visibility = View.VISIBLE
        } else {
            binding.homepageNoble.visibility = View.GONE
        }

        // Live and wealth levels each take a background, the number as text and a stroke colour
        // looked up from ImageRes by the same level.
        val liveLevel = data.live_level
        val wealthLevel = data.wealth_level
        binding.homepageLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(liveLevel))
        binding.homepageLiveLevel.text = liveLevel.toString()
        binding.homepageLiveLevel.setStroke(ImageRes.getLiveLevelShadow(liveLevel))

        binding.homepageWealthLevel.setBackgroundResource(ImageRes.getWealthLevel(wealthLevel))
        binding.homepageWealthLevel.text = wealthLevel.toString()
        binding.homepageWealthLevel.setStroke(ImageRes.getWealthLevelShadow(wealthLevel))

        // With a remark set, the remark becomes the main name and the real nickname moves to the
        // smaller line formatted by homepage_nick.
        if (TextUtils.isEmpty(data.remark_name)) {
            binding.homepageNickname.text = data.nickname
            binding.homepageRemark.visibility = View.GONE
        } else {
            binding.homepageNickname.text = data.remark_name
            binding.homepageRemark.text = String.format(resources.getString(R.string.homepage_nick), data.nickname)
            binding.homepageRemark.visibility = View.VISIBLE
        }

        // The id line shows data.uid from the response, while the copy button copies the uid from
        // the intent.
        binding.homepageId.text = String.format(resources.getString(R.string.homepage_id), data.uid)

        // state -1 disables avatar taps, so no photo preview opens, and shows the block overlay
        // with its background; any other state reverses both.
        if (data.state == -1) {
            binding.homepageAvatar.isEnabled = false
            binding.homepageAvatarBlock.visibility = View.VISIBLE
            binding.homepageAvatarBlockBg.visibility = View.VISIBLE
        } else {
            binding.homepageAvatar.isEnabled = true
            binding.homepageAvatarBlock.visibility = View.GONE
            binding.homepageAvatarBlockBg.visibility = View.GONE
        }

        // Joins the non-empty parts, each followed by a dot separator: city "A" with distance "B"
        // gives "A·B·", and city alone gives "A·".
        if (TextUtils.isEmpty(data.city) && TextUtils.isEmpty(data.distance_text)) {
            binding.homepageLocation.visibility = View.GONE
        } else {
            binding.homepageLocation.text = ((if (TextUtils.isEmpty(data.city)) "" else "${data.city}·") + (if (TextUtils.isEmpty(data.distance_text)) "" else "${data.distance_text}·"))
            binding.homepageLocation.visibility = View.VISIBLE
        }

        binding.homepageLastOnline.text = data.last_online_at_text

        // gender 2 selects the female drawable and the mainColor palette; any other value,
        // including 0, selects the male drawable and boy_age_color. The same four tags are styled
        // in both branches.
        if (data.gender == 2) {
            binding.homepageAge.setBackgroundResource(R.drawable.grzy_xingbie_nv)
            binding.homepageStarSign.background = ImageUtils.createBackground("19FF3758", null, 0f, 9)
            binding.homepageStarSign.setTextColor(ContextCompat.getColor(this, R.color.mainColor))
            binding.homepageHeight.background = ImageUtils.createBackground("19FF3758", null, 0f, 9)
            binding.homepageHeight.setTextColor(ContextCompat.getColor(this, R.color.mainColor))
            binding.homepageWeight.background = ImageUtils.createBackground("19FF3758", null, 0f, 9)
            binding.homepageWeight.setTextColor(ContextCompat.getColor(this, R.color.mainColor))
            binding.homepageJob.background = ImageUtils.createBackground("19FF3758", null, 0f, 9)
            binding.homepageJob.setTextColor(ContextCompat.getColor(this, R.color.mainColor))
        } else {
            binding.homepageAge.setBackgroundResource(R.drawable.grzy_xingbie_nan)
            binding.homepageStarSign.background = ImageUtils.createBackground("193890F6", null, 0f, 9)
            binding.homepageStarSign.setTextColor(ContextCompat.getColor(this, R.color.boy_age_color))
            binding.homepageHeight.background = ImageUtils.createBackground("193890F6", null, 0f, 9)
            binding.homepageHeight.setTextColor(ContextCompat.getColor(this, R.color.boy_age_color))
            binding.homepageWeight.background = ImageUtils.createBackground("193890F6", null, 0f, 9)
            binding.homepageWeight.setTextColor(ContextCompat.getColor(this, R.color.boy_age_color))
            binding.homepageJob.background = ImageUtils.createBackground("193890F6", null, 0f, 9)
            binding.homepageJob.setTextColor(ContextCompat.getColor(this, R.color.boy_age_color))
        }

        // A non-empty club name shows one of two badges. A positive in_club_ward picks
        // protectBg[ward - 1] with level and name as its text. Otherwise the club background and
        // text colour come from in_club_level parsed as an int, and a non-numeric level throws
        // here, ending setData inside initData's catch.
        if (!TextUtils.isEmpty(data.in_club_name)) {
            if (data.in_club_ward > 0) {
                binding.itemProtect.visibility = View.VISIBLE
                binding.itemProtectText.visibility = View.VISIBLE
                binding.homepageClubBg.visibility = View.GONE
                binding.homepageClubLevel.visibility = View.GONE
                binding.homepageClubName.visibility = View.GONE
                binding.itemProtect.setImageResource(ImageRes.protectBg[data.in_club_ward - 1])
                binding.itemProtectText.text = "${data.in_club_level} ${data.in_club_name}"
            } else {
                binding.itemProtect.visibility = View.GONE
                binding.itemProtectText.visibility = View.GONE
                binding.homepageClubBg.visibility = View.VISIBLE
                binding.homepageClubLevel.visibility = View.VISIBLE
                binding.homepageClubName.visibility = View.VISIBLE
                binding.homepageClubBg.setImageResource(ImageRes.getClubBg(Integer.parseInt(data.in_club_level)))
                binding.homepageClubLevel.text = data.in_club_level
                binding.homepageClubLevel.setTextColor(ImageRes.getClubTextColor(Integer.parseInt(data.in_club_level)))
                binding.homepageClubName.text = data.in_club_name
            }
        } else {
            binding.homepageClubBg.visibility = View.GONE
            binding.homepageClubLevel.visibility = View.GONE
            binding.homepageClubName.visibility = View.GONE
            binding.itemProtect.visibility = View.GONE
            binding.itemProtectText.visibility = View.GONE
        }

        // Star sign, job and the two measurements below are hidden whenever their value is empty;
        // height and weight get their cm and kg suffixes only when present.
        binding.homepageAge.text = data.age
        binding.homepageStarSign.text = data.star_sign
        binding.homepageStarSign.visibility = if (TextUtils.isEmpty(data.star_sign)) View.GONE else View.VISIBLE
        binding.homepageHeight.text = if (TextUtils.isEmpty(data.height)) null else data.height + "cm"
        binding.homepageHeight.visibility = if (TextUtils.isEmpty(data.height)) View.GONE else View.VISIBLE
        binding.homepageWeight.text = if (TextUtils.isEmpty(data.weight)) null else data.weight + "kg"
        binding.homepageWeight.visibility = if (TextUtils.isEmpty(data.weight)) View.GONE else View.VISIBLE
        binding.homepageJob.text = data.job
        binding.homepageJob.visibility = if (TextUtils.isEmpty(data.job)) View.GONE else View.VISIBLE
        binding.homepageSign.text = data.sign
        binding.homepageFavCount.text = data.fav_count
        binding.homepageFansCount.text = data.follow_count
        binding.homepageInvite.text = data.downline_count

        // Visitor view. The chat button shows, and the in-room card is filled and shown when
        // in_room is neither empty nor "0".
        if (uid != PreferenceManager.getInstance().userId) {
            binding.homepageBottom.homepageChatLayout.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(data.in_room) && !TextUtils.equals(data.in_room, "0")) {
                OtherUtils.glideLoadCircleImage(data.in_room_avatar, binding.homepageInRoomAvatar, this)
                binding.homepageInRoomNickname.text = data.in_room_title
                binding.homepageToRoomText.text = data.in_room_guide
                binding.homepageInRoomText.text = data.in_room_intro
                OtherUtils.setLoactionAssetWeb(binding.homepageInRoomAni, "online.gif")
                binding.userInfoBg.visibility = View.VISIBLE
                binding.homepageInRoomAvatar.visibility = View.VISIBLE
                binding.homepageInRoomAvatarBg.visibility = View.VISIBLE
                binding.homepageInRoomNickname.visibility = View.VISIBLE
                binding.homepageInRoomAni.visibility = View.VISIBLE
                binding.homepageInRoomText.visibility = View.VISIBLE
                binding.homepageToRoomText.visibility = View.VISIBLE
            }

            // A visitor whose page has a voice signature gets its duration label and playback
            // starts at once through playAudio, which stops instead if something is already
            // playing.
            if (data.detailData != null && !TextUtils.isEmpty(data.detailData.sign_audio)) {
                binding.audioLayout.visibility = View.VISIBLE
                binding.audioAni.setImageDrawable(resources.getDrawable(R.drawable.audio_white_image))
                binding.audioTime.text = data.detailData.audio_duration.toString() + "s"
                playAudio(data.detailData.sign_audio)
            } else {
                binding.audioLayout.visibility = View.GONE
            }
        } else {
            // Owner view. With a recording, the divider and modify controls show; without one, the
            // noAudio prompt replaces the player so the owner can record.
            binding.homepageBottom.homepageChatLayout.visibility = View.GONE

            if (data.detailData != null && !TextUtils.isEmpty(data.detailData.sign_audio)) {
                binding.noAudio.visibility = View.GONE
                binding.audioLayout.visibility = View.VISIBLE
                binding.audioAni.setImageDrawable(resources.getDrawable(R.drawable.audio_white_image))
                binding.audioTime.text = data.detailData.audio_duration.toString() + "s"
                binding.audioLine.visibility = View.VISIBLE
                binding.audioModify.visibility = View.VISIBLE
            } else {
                binding.noAudio.visibility = View.VISIBLE
                binding.audioLayout.visibility = View.GONE
            }
        }

        initSignIn()

        // On a reload the old scroll listener is dropped and, if labels exist, the row is snapped
        // back to 0 before the chips are removed. This keeps the old loop from restarting on the
        // new chips.
        binding.homepageLabel.animate().setListener(null)
        val screenWidth = OtherUtils.getScreenWidth(this)
        if (binding.homepageLabel.childCount != 0) {
            if (binding.homepageLabel.translationX != 0f) {
                binding.homepageLabel.animate().translationX(0f).setDuration(0).start()
            }
            binding.homepageLabel.removeAllViews()
        }
        val homepageLabelList = data.tag_list
        if (homepageLabelList != null && homepageLabelList.size != 0) {
            binding.homepageLabel.visibility = View.VISIBLE
            // Each label is inflated as a Chip without attaching, then added; a failed inflate
            // skips just that label.
            for (i in homepageLabelList.indices) {
                try {
                    val chip = LayoutInflater.from(this).inflate(
                        R.layout.item_homepage_label, binding.homepageLabel, false) as Chip
                    chip.text = homepageLabelList[i].name
                    binding.homepageLabel.addView(chip)
                } catch (e: Exception) {
                    e.stackTrace
                }
            }
            // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth is the natural width of
            // every chip rather than a width clipped to the screen.
            binding.homepageLabel.measure(0, 0)
            val width = binding.homepageLabel.measuredWidth
            if (width > screenWidth) {
                // Add the labels a second time so the scrolling row wraps seamlessly
                for (i in homepageLabelList.indices) {
                    try {
                        val chip = LayoutInflater.from(this).inflate(
                            R.layout.item_homepage_label, binding.homepageLabel, false) as Chip
                        chip.text = homepageLabelList[i].name
                        binding.homepageLabel.addView(chip)
                    } catch (e: Exception) {
                        e.stackTrace
                    }
                }
                // The width is taken before the duplicates are added, so each pass slides the row
                // by exactly one set of labels.
                scrollLabel(true, width)
            }
        } else {
            binding.homepageLabel.visibility = View.GONE
        }

        binding.homepageNicknameTop.text = data.nickname
        // The follow button is driven by is_fav == 1; any other value counts as not followed.
        setFavState(data.is_fav == 1)

        setGiftWallData(data.gift_wall)

        setDynamicData()
    }

    /**
     * Jumps the label row to 6dp instantly, then slides it linearly to -measuredWidth over 20
     * seconds. onAnimationEnd clears the listener and calls this again, so the loop repeats until
     * setData or onDestroy clears the listener.
     */
    private fun scrollLabel(isFirst: Boolean = true, measuredWidth: Int) {
        binding.homepageLabel.animate().translationX(getDp(6f)).setDuration(0).start()
        binding.homepageLabel.animate()
            .translationX(-measuredWidth.toFloat())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    binding.homepageLabel.animate().setListener(null)
                    scrollLabel(false, measuredWidth)
                }
                override fun onAnimationStart(animation: Animator) {}
            })
            .setInterpolator(LinearInterpolator())
            .setDuration(20000).start()
    }

    /**
     * Builds a fresh adapter on a 4-column grid for each non-empty list; a null or empty list
     * hides the whole section.
     */
    private fun setGiftWallData(giftWallList: List<HomepageData.GiftWallBean>?) {
        if (giftWallList != null && giftWallList.isNotEmpty()) {
            binding.homepageGiftLayout.visibility = View.VISIBLE
            val giftWallAdapter = GiftWallAdapter()
            binding.recyclerViewGiftWall.setHasFixedSize(true)
            binding.recyclerViewGiftWall.layoutManager = GridLayoutManager(this, 4)
            binding.recyclerViewGiftWall.adapter = giftWallAdapter
            giftWallAdapter.setData(giftWallList)
        } else {
            binding.homepageGiftLayout.visibility = View.GONE
        }
    }

    /**
     * Fills the four intimate seats and makes each clickable. On the owner's page all four first
     * show an empty placeholder. Then each list entry with a non-zero uid fills seat index + 1
     * with its avatar, a tip background from intimateBg[index] and its comment. On a visitor's
     * page a seat only becomes visible when its entry has a uid.
     */
    private fun initIntimate() {
        val data = mHomepageData ?: return
        for (seat in 1..4) {
            getSeatView(seat).root.setOnClickListener(this)
        }
        if (uid == PreferenceManager.getInstance().userId) {
            for (seat in 1..4) {
                getSeatView(seat).let {
                    it.root.visibility = View.VISIBLE
                    it.itemSeatBg.visibility = View.VISIBLE
                    it.itemAvatar.visibility = View.GONE
                    it.itemAvatarBg.visibility = View.GONE
                    it.itemTip.visibility = View.GONE
                }
            }
        }
        data.user_intimate_list?.let { list ->
            list.forEachIndexed { index, seatBean ->
                if (seatBean.uid != 0L) {
                    getSeatView(index + 1).let {
                        it.root.visibility = View.VISIBLE
                        it.itemSeatBg.visibility = View.GONE
                        it.itemAvatar.visibility = View.VISIBLE
                        it.itemAvatarBg.visibility = View.VISIBLE
                        it.itemTip.visibility = View.VISIBLE
                        OtherUtils.glideLoadCircleImage(seatBean.avatar, it.itemAvatar, this)
                        it.itemTip.setBackgroundResource(ImageRes.intimateBg[index])
                        it.itemTip.text = seatBean.comment
                    }
                }
            }
        }
    }

    /**
     * Resolves the seat's user only when the list has at least four entries; otherwise targetUid
     * is 0. Seat n reads list[n - 1], and ownership is judged from data.uid, not from the intent
     * uid.
     */
    private fun clickSeat(seat: Int) {
        val data = mHomepageData ?: return
        val targetUid = if (data.user_intimate_list != null && !data.user_intimate_list.isEmpty() && data.user_intimate_list.size >= 4) {
            data.user_intimate_list[seat - 1].uid
        } else 0L

        RoomHelper.clickIntimateSeat(this, seat, data.uid == PreferenceManager.getInstance().userId, targetUid)
    }

    /**
     * Maps seat numbers 1 to 4 to their bindings; any other number falls back to seat 1.
     */
    private fun getSeatView(seat: Int): ItemIntimateViewBinding {
        return when(seat) {
            1 -> binding.seat1
            2 -> binding.seat2
            3 -> binding.seat3
            4 -> binding.seat4
            else -> binding.seat1
        }
    }

    /**
     * Creates a new adapter for each non-empty list, so a reload does not append to older records;
     * null or empty hides the section.
     */
    private fun setMusicData(musicHistoryDataList: List<RoomMusicHistoryData.MusicHistoryData>?) {
        if (musicHistoryDataList != null && musicHistoryDataList.isNotEmpty()) {
            binding.homepageMusicLayout.visibility = View.VISIBLE
            binding.recyclerViewMusic.setHasFixedSize(true)
            val adapter = RoomMusicRecordAdapter(this, true)
            binding.recyclerViewMusic.adapter = adapter
            adapter.addAll(musicHistoryDataList)
        } else {
            binding.homepageMusicLayout.visibility = View.GONE
        }
    }

    /**
     * Fades the top bar in over the first bar-height of scrolling: alpha = scrollY / (status bar +
     * 44dp). With a 204px bar, scrollY 102 gives 0.5 and anything past 204 is clamped to 1.
     */
    private fun setScroll() {
        binding.homepageScrollView.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            val alpha = scrollY * 1.0f / (mStatusBarHeight + OtherUtils.dpToPx(44))
            if (0 <= alpha && alpha <= 1) {
                binding.homepageTopLayout.alpha = alpha
            } else {
                binding.homepageTopLayout.alpha = 1.0f
            }
            // At the very top the bar is transparent at full alpha, with white icons and the room
            // button. Any scroll switches to a white bar, dark icons and the nickname title in
            // place of the room button.
            if (scrollY == 0) {
                binding.homepageTopLayout.setBackgroundColor(resources.getColor(R.color.transparent))
                binding.homepageTopLayout.alpha = 1f
                binding.homepageBack.setImageResource(R.drawable.icon_back_bai)
                binding.homepageNicknameTop.visibility = View.GONE
                binding.homepageRoom.visibility = View.VISIBLE
                binding.homepageEditMore.setImageResource(
                    if (uid == PreferenceManager.getInstance().userId) R.drawable.icon_wd_bianji_bai else R.drawable.icon_diandiandian_bai
                )
            } else {
                binding.homepageNicknameTop.visibility = View.VISIBLE
                binding.homepageRoom.visibility = View.GONE
                binding.homepageBack.setImageResource(R.drawable.icon_back_red)
                binding.homepageEditMore.setImageResource(
                    if (uid == PreferenceManager.getInstance().userId) R.drawable.icon_wd_bianji else R.drawable.icon_diandiandian
                )
                binding.homepageTopLayout.setBackgroundColor(resources.getColor(R.color.white))
            }
        }
    }

    /**
     * The follow button shows only to visitors who do not follow yet; following, or being the
     * owner, hides it. The hidden branch still sets the followed text, colour and 0.4 alpha.
     */
    private fun setFavState(isFav: Boolean) {
        if (!isFav && uid != PreferenceManager.getInstance().userId) {
            binding.homepageBottom.homepageFavLayout.visibility = View.VISIBLE
            binding.homepageBottom.homepageFav.visibility = View.VISIBLE
            binding.homepageBottom.homepageFav.text = resources.getString(R.string.index_label_first)
            binding.homepageBottom.homepageFav.setTextColor(resources.getColor(R.color.white))
            binding.homepageBottom.homepageFavLayout.alpha = 1.0f
        } else {
            binding.homepageBottom.homepageFavLayout.visibility = View.GONE
            binding.homepageBottom.homepageFav.visibility = View.GONE
            binding.homepageBottom.homepageFav.text = resources.getString(R.string.rank_item_faved)
            binding.homepageBottom.homepageFav.setTextColor(resources.getColor(R.color.white80))
            binding.homepageBottom.homepageFavLayout.alpha = 0.4f
        }
    }

    /**
     * Only the exact string "1" in room_show_check_in loads the animated check-in image; any other
     * value hides the button.
     */
    private fun initSignIn() {
        val data = mHomepageData ?: return
        val isShow = "1" == data.room_show_check_in
        if (isShow) {
            ImageUtils.setWebpUrl(AssetUrl.checkIn(), binding.btnSign)
        } else {
            binding.btnSign.visibility = View.GONE
        }
    }

    /**
     * Skips when no pet video is set, or when the pet view already carries an animation, so
     * reloads do not restart it. After a successful download, and only while the activity is not
     * finishing, the view is shown at alpha 0 and the effect plays, with the view hidden again
     * from its completion callback.
     */
    private fun initPet() {
        val pageData = mHomepageData ?: return
        if (TextUtils.isEmpty(pageData.pet_video))
            return

        if (binding.petVideo.animation != null) {
            return
        }

        WebpHelper.getInstance()
            .downLoadWebp(OtherUtils.getFileDomainUrl(pageData.pet_video), object : WebpHelper.OnDownLoadWebpListener {
                override fun downloadSuccess(path: String) {
                    if (!isFinishing) {
                        binding.petVideo.visibility = View.VISIBLE
                        binding.petVideo.alpha = 0f
                        binding.petVideo.playVideoEffect(path, true) {
                            binding.petVideo.visibility = View.GONE
                        }
                        // The loaded animation is attached to the view, starts when the view is
                        // next drawn, and is also the marker checked above.
                        val pet_in_show_animate = AnimationUtils.loadAnimation(this@HomepageActivity, R.anim.anim_homepage_pet_in_show)
                        binding.petVideo.animation = pet_in_show_animate
                    }
                }

                override fun fail() {
                    isFinishing
                }
            })
    }

    /**
     * Owner only. Offers two entries: a recommended-cover screen, whose request code 0
     * onActivityResult ignores so onResume's reload shows the change, or the gallery crop flow.
     */
    private fun setBackgroundBg() {
        if (uid != PreferenceManager.getInstance().userId)
            return
        PopMenuView.getInstance()
            .addMenu("选择推荐封面") { startActivityForResult(Intent(this@HomepageActivity, HomepageConverActivity::class.java), 0) }
            .addMenu("从手机相册选择") {
                changeCover = true
                pickAndCrop()
            }
            .show(this@HomepageActivity)
    }

    private fun pickAndCrop() {
        AndroidImagePicker.getInstance().pickAndCrop(this@HomepageActivity, true, 1024, onImageCropCompleteListener)
    }


    /**
     * A visitor's page returns early once needRefresh is false, while the owner's page always
     * continues. Returning from the gallery cover flow consumes changeCover and skips the reload,
     * leaving it to the upload callback; otherwise initData runs and needRefresh is cleared.
     */
    override fun onResume() {
        super.onResume()
        if (!needRefresh && uid != PreferenceManager.getInstance().userId) {
            return
        }
        if (changeCover) {
            changeCover = false
        } else {
            initData()
            needRefresh = false
        }
    }

    /**
     * Returns the current is_fav to the caller as RESULT_OK only when data has loaded; without
     * data no result is set before the screen closes with its transition.
     */
    override fun onBackPressed() {
        try {
            if (mHomepageData != null) {
                val intent = Intent()
                intent.putExtra("is_fav", mHomepageData!!.is_fav)
                setResult(RESULT_OK, intent)
            }
            finishAfterTransition()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Until the first page load succeeds, every click shows only the no-network toast. After that
     * the view id picks the action, and several entries act only on the owner's page and ignore
     * visitors' taps.
     */
    override fun onClick(v: View) {
        val data = mHomepageData
        if (data == null) {
            ToastUtils.getInstance()
                .showToast(this, resources.getString(R.string.no_network_tips), 1)
                .show()
            return
        }

        when (v.id) {
            // Room buttons. The owner opens their own voice room after the permission check. A
            // visitor enters this user's room by uid, unless RoomController reports a live room
            // already, which shows a toast and returns. A true "close" extra also hides the shared
            // web view.
            R.id.homepage_bottom_room_layout, R.id.homepage_room -> {
                if (uid == PreferenceManager.getInstance().userId) {
                    if (permissionCheck(permissionManifest, 5)) {
                        RoomController.getInstance().startVoiceRoom(this)
                    }
                } else {
                    if (RoomController.getInstance().isLiving) {
                        ToastUtils.getInstance()
                            .showToast(this, resources.getString(R.string.homepage_live_tips), 1)
                            .show()
                        return
                    } else {
                        RoomController.getInstance().startVoiceRoom(this, uid.toString(), "homepage")
                    }
                }

                if (intent.getBooleanExtra("close", false))
                    MyWebView.getInstance().hide(this)
            }
            // Seat taps go through clickSeat with seat numbers 1 to 4.
            R.id.seat_1 -> clickSeat(1)
            R.id.seat_2 -> clickSeat(2)
            R.id.seat_3 -> clickSeat(3)
            R.id.seat_4 -> clickSeat(4)
            R.id.setting_homepage_effect -> {
                if (uid == PreferenceManager.getInstance().userId) {
                    supportFragmentManager?.let {
                        HomepageEffectDialog().show(it, HomepageEffectDialog::class.simpleName)
                    }
                }
            }
            // The in-room card acts like the room buttons, except that a visitor enters
            // data.in_room instead of the profile uid.
            R.id.user_info_bg -> {
                if (uid == PreferenceManager.getInstance().userId) {
                    if (permissionCheck(permissionManifest, 5)) {
                        RoomController.getInstance().startVoiceRoom(this)
                    }
                } else {
                    if (RoomController.getInstance().isLiving) {
                        ToastUtils.getInstance()
                            .showToast(this, resources.getString(R.string.homepage_live_tips), 1)
                            .show()
                        return
                    } else {
                        RoomController.getInstance().startVoiceRoom(this, data.in_room, "homepage")
                    }
                }

                if (intent.getBooleanExtra("close", false))
                    MyWebView.getInstance().hide(this)
            }
            // Owner only: picks images, then opens the post editor for result from the context the
            // picker hands back, with has_img set.
            R.id.homepage_dynamic_no_data -> {
                if (PreferenceManager.getInstance().userId == uid) {
                    ImagePicker.getInstance().pickMultiFilter(this) { context, _ ->
                        val intent = Intent(context, DynamicEditActivity::class.java)
                        intent.putExtra("has_img", true)
                        (context as AppCompatActivity).startActivityForResult(intent, DynamicEditActivity.REQUEST_CODE)
                    }
                }
            }
            // The preview gets a one-item list holding the full avatar URL, opened at index 0.
            R.id.homepage_avatar -> {
                if (data.avatar != null && data.avatar.isNotEmpty()) {
                    val list =
                        ArrayList<String>().apply { add(OtherUtils.getFileDomainUrl(data.avatar)) }
                    ImageUtils.previewPhoto(this, list, 0)
                }
            }
            R.id.homepage_fans_layout -> {
                if (PreferenceManager.getInstance().userId == uid) {
                    startActivity(Intent(this, FansActivity::class.java))
                }
            }
            R.id.homepage_invite_layout -> {
                if (PreferenceManager.getInstance().userId == uid) {
                    startActivity(Intent(this, InviteUserActivity::class.java))
                }
            }
            // Opened for result under REQUEST_CODE; its is_fav answer updates the follow button in
            // onActivityResult.
            R.id.homepage_dynamic_title_layout -> {
                val intent = Intent(this, HomePageDynamicDetailActivity::class.java)
                intent.putExtra("uid", uid)
                this.startActivityForResult(intent, REQUEST_CODE)
            }
            R.id.homepage_fav_list_layout -> {
                if (PreferenceManager.getInstance().userId == uid) {
                    startActivity(Intent(this, FavActivity::class.java))
                }
            }
            // Acts as a toggle, because playAudio stops playback when anything is already playing.
            R.id.audio_start -> {
                playAudio(mHomepageData?.detailData?.sign_audio)
            }
            // Passes the existing recording path and duration when present, so the editor starts
            // from them; otherwise it opens empty like no_audio.
            R.id.audio_modify -> {
                val intent = Intent(this, AudioSignActivity::class.java)

                if (mHomepageData!!.detailData != null && !TextUtils.isEmpty(mHomepageData?.detailData?.sign_audio)) {
                    intent.putExtra("audio_path", mHomepageData!!.detailData.sign_audio)
                    intent.putExtra("audio_duration", mHomepageData!!.detailData.audio_duration)
                }

                AudioSignActivity.startActivity(this, intent)
            }
            R.id.no_audio -> {
                AudioSignActivity.startActivity(this, Intent(this, AudioSignActivity::class.java))
            }
            // The callback hides the check-in button once clickSign reports completion.
            R.id.btn_sign -> {
                RoomHelper.clickSign(
                    this,
                    uid == PreferenceManager.getInstance().userId,
                    mHomepageData?.check_in_tips,
                    uid.toString()
                ) {
                    binding.btnSign.visibility = View.GONE
                }
            }
            // Copies the intent uid as plain text with a null label and shows the copied toast.
            R.id.copy_homepage_id -> {
                val systemService: Any? = getSystemService(CLIPBOARD_SERVICE)
                if (systemService is ClipboardManager) {
                    systemService.setPrimaryClip(ClipData.newPlainText(null, uid.toString()))
                    ToastUtils.getInstance().showToast(resources.getString(R.string.invite_copy_code_tips))
                }
            }
            // The null check repeats the guard at the top of onClick; the dialog appears only
            // after initLike's request succeeds.
            R.id.like -> {
                if (mHomepageData != null) {
                    initLike(data)
                }
            }
            // Posting defers the menu until the current click has finished; requestMenu first
            // fetches the blacklist state.
            R.id.homepage_edit_more -> {
                v.post { requestMenu() }
            }
            R.id.homepage_fav_layout -> {
                fav()
            }
            // Returns the same result as onBackPressed, but closes with finish() and no
            // shared-element transition.
            R.id.homepage_back -> {
                val intent = Intent()
                intent.putExtra("is_fav", data.is_fav)
                setResult(RESULT_OK, intent)
                finish()
            }
            R.id.homepage_bg -> {
                v.post { setBackgroundBg() }
            }
            // The music dialog receives the profile uid as its room_id.
            R.id.homepage_music_layout -> {
                val dialog: MyRoomSelectMusicDialog = MyRoomSelectMusicDialog()
                val bundle = Bundle()
                bundle.putString("room_id", uid.toString())
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, "MyRoomSelectMusicDialog")
            }
            // The owner edits their games in MyGameDialog, which reloads the game list when it
            // finishes; visitors get a read-only OtherGameDialog for this uid.
            R.id.homepage_game_layout -> {
                if (uid == PreferenceManager.getInstance().userId) {
                    val dialog: MyGameDialog = MyGameDialog()
                    dialog.show(supportFragmentManager, "MyGameDialog")
                    dialog.setOnFinishListener { onRefreshGameList() }
                } else {
                    val dialog: OtherGameDialog = OtherGameDialog()
                    val bundle = Bundle()
                    bundle.putString("uid", uid.toString())
                    dialog.arguments = bundle
                    dialog.show(supportFragmentManager, "OtherGameDialog")
                }
            }
            // The gift wall dialog gets the uid and nickname as arguments and is shown only when a
            // fragment manager is available.
            R.id.homepage_gift_layout -> {
                val dialog = GiftWallDialogFragment()
                val bundle = Bundle()
                bundle.putLong("uid", uid)
                bundle.putString("name", mHomepageData?.nickname)
                dialog.arguments = bundle
                if (supportFragmentManager != null)
                    dialog.show(supportFragmentManager, GiftWallDialogFragment::class.java.simpleName)
            }
            R.id.homepage_chat_layout -> {
                ChatViewHelper.startActivity(this, uid, data.nickname, data.avatar)
            }
        }
    }

    /**
     * Clears and refills the shared adapter; a null or empty list hides the section. The loop adds
     * index 0, then index 1 and breaks, so a one-game list adds just that game.
     */
    private fun setGameListData(gameList: GameListShowData?) {
        if (gameList != null && gameList.game_list != null && gameList.game_list.size != 0) {
            binding.homepageGameLayout.visibility = View.VISIBLE
            mHomepageGameAdapter!!.clear()
            val resultList = gameList.game_list
            // Only the first two games are shown on the homepage
            val tempResultList: MutableList<GameListShowData.GameListBean> = ArrayList()
            for (i in resultList.indices) {
                tempResultList.add(resultList[i])
                if (i == 1) {
                    break
                }
            }
            mHomepageGameAdapter!!.addAll(tempResultList)
        } else {
            binding.homepageGameLayout.visibility = View.GONE
        }
    }

    /**
     * The owner goes straight to EditInformationActivity. A visitor gets a popup menu with, in
     * this order, a remark entry, blacklist, follow, recharge-for-them and report; each label
     * reflects the current state.
     */
    private fun setTopRightButton(is_black: Int) {
        if (uid == PreferenceManager.getInstance().userId) {
            val intent = Intent(this, EditInformationActivity::class.java)
            intent.putExtra("uid", uid)
            startActivity(intent)
        } else {
            PopMenuView.getInstance().apply {
                // A remark of only spaces counts as empty, so the menu offers to add one and the
                // dialog starts from "".
                val text = mHomepageData!!.remark_name?.trim()
                val isEmpty = text.isNullOrEmpty()
                val action = if (isEmpty) {
                    resources.getString(R.string.remarks_add)
                } else {
                    resources.getString(R.string.remarks_modify)
                }
                addMenu(action) {
                    RemarkDialog().apply {
                        val name = if (isEmpty) "" else mHomepageData!!.remark_name
                        arguments = Bundle().apply {
                            putString("remark_name", name)
                            putLong("uid", mHomepageData!!.uid)
                        }
                        show(supportFragmentManager, RemarkDialog::class.simpleName)
                        // A successful remark change reloads the whole page so the name lines in
                        // setData update.
                        setOnRemarksSuccessListener { this@HomepageActivity.initData() }
                    }
                }
                // is_black 0 means not blacklisted, so the entry adds; any other value removes.
                // The same value tells addBlack which request to send.
                val engAction = if (is_black == 0)
                    R.string.blacklist_add
                else
                    R.string.blacklist_delete
                addMenu(resources.getString(engAction)) { addBlack(is_black) }
                val favorite = if (mHomepageData!!.is_fav == 0)
                    R.string.fav_add
                else
                    R.string.fav_delete
                addMenu(resources.getString(favorite)) { fav() }
                addMenu(resources.getString(R.string.recharge_other)) { rechargeOther() }
                addMenu("举报") { ContactUsActivity.startIntent(this@HomepageActivity, "homepage", uid, true) }
                show(this@HomepageActivity)
            }
        }
    }

    /**
     * Fetches is_black for this uid and opens the menu only when the response contains that key;
     * errors and missing keys leave the menu unopened.
     */
    private fun requestMenu() {
        val url = ApiUtils.getApiUserInfo("is_black&uid=$uid")
        val request = JsonObjectRequest(
            url, null,
            { response ->
                try {
                    val data = MySingleton.decodeJson(this@HomepageActivity, response)
                    if (data != null && data.has("is_black")) {
                        setTopRightButton(data.getInt("is_black"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            {})
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Opens the recharge screen with this profile's uid as to_uid.
     */
    private fun rechargeOther() {
        val intent = Intent(this, RechargeActivity::class.java)
        intent.putExtra("to_uid", uid)
        startActivity(intent)
    }

    /**
     * Fetches msg_gift_text for data.uid, then shows a ConfirmDialog with that text;
     * GiftConfirmListener handles the confirmation. Any failure is swallowed and no dialog
     * appears.
     */
    private fun initLike(data: HomepageData) {
        val url = ApiUtils.getApiUserInfo("msg_gift_text&to_uid=${data.uid}")
        val request = JsonObjectRequest(url, null,
            { response ->
                try {
                    val result = MySingleton.decodeJson(this@HomepageActivity, response)
                    if (result != null) {
                        val like_text = result.getString("msg_gift_text")
                        ConfirmDialog().apply {
                            arguments = Bundle().apply {
                                putString("uid", data.uid.toString())
                                putString("title", "你喜欢ta吗?")
                                putString("tips", like_text)
                            }
                            show(supportFragmentManager, ConfirmDialog::class.simpleName)
                            setOnClickConfirmListener(GiftConfirmListener(this@HomepageActivity, data))
                        }
                    }
                } catch (ignored: Throwable) {
                }
            },
            { }
        )
        request.setRetryPolicy(DefaultRetryPolicy(5 * 1000, 3, 1.0f))
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Sends a follow or unfollow request chosen by the current is_fav. It relies on mHomepageData
     * being loaded, which holds for every caller reached through onClick's guard or the menu.
     */
    fun fav() {
        val url =
            if (mHomepageData!!.is_fav == 0)
                ApiUtils.getApiUserFavCreate("&to_uid=$uid")
            else
                ApiUtils.getApiUserFavDelete("&to_uid=$uid")
        val request = JsonObjectRequest(
            url, null,
            { response ->
                try {
                    val data = MySingleton.decodeJson(this@HomepageActivity, response)
                    if (data != null) {
                        // 1 - is_fav flips 0 to 1 and 1 to 0; the button, toast and
                        // LiveDataUtil.updateFavAnchorStatus then follow the new value.
                        mHomepageData!!.is_fav = 1 - mHomepageData!!.is_fav
                        setFavState(mHomepageData!!.is_fav == 1)
                        ToastUtils.getInstance()
                            .showToast(this@HomepageActivity, if (mHomepageData!!.is_fav > 0) "关注成功" else "取消关注成功")
                        LiveDataUtil.updateFavAnchorStatus(mHomepageData!!.is_fav == 1, uid)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
            { PopLoading.getInstance().hide(this@HomepageActivity) }
        )
        request.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Shows a loading popup, sends the add or remove request chosen by is_black, and hides the
     * popup on both success and error. Nothing is stored locally; the next menu opening re-fetches
     * is_black.
     */
    private fun addBlack(is_black: Int) {
        PopLoading.getInstance().setText("处理中").show(this@HomepageActivity)
        val url =
            if (is_black == 0)
                ApiUtils.getApiUserBlacklistCreate("&uid=$uid")
            else
                ApiUtils.getApiUserBlacklistDelete("&uid=$uid")
        val request = JsonObjectRequest(
            url, null,
            { response ->
                try {
                    PopLoading.getInstance().hide(this@HomepageActivity)
                    MySingleton.decodeJson(this@HomepageActivity, response)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
            { PopLoading.getInstance().hide(this@HomepageActivity) }
        )
        request.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Re-fetches only game_list for this uid and feeds it to setGameListData, leaving the rest of
     * the page untouched.
     */
    fun onRefreshGameList() {
        val url = ApiUtils.getApiUserInfo("game_list&uid=$uid")
        val request = JsonObjectRequest(url, null,
            { response ->
                try {
                    val game_show_info = MySingleton.decodeJson(this@HomepageActivity, response)
                    if (game_show_info != null) {
                        setGameListData(
                            JSON.parseObject(
                                game_show_info.toString(),
                                GameListShowData::class.java
                            )
                        )
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
            { })
        request.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Acts only on RESULT_OK from REQUEST_CODE, reading is_fav as a boolean that defaults to
     * false.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                setFavState(data!!.getBooleanExtra("is_fav", false))
            }
        }
    }

    /**
     * Toggles playback. If anything is playing it stops; otherwise the last path segment names a
     * cache file, which plays directly when present or is downloaded into the cache first.
     * Download errors are ignored silently.
     */
    private fun playAudio(audioPath: String?) {
        if (MediaUtil.getInstance().isPlaying) {
            stopAudio()
        } else if (audioPath != null) {
            val name = audioPath.split("/".toRegex()).toTypedArray()
            if (name.size < 4) return
            val nameStr = name[name.size - 1]
            val filePath = FileUtil.getCacheFilePath(nameStr)
            val file = File(filePath)
            if (file.exists()) {
                playLocalVoice(filePath)
            } else {
                // The download URL is rebuilt from the part of the path after the host, through
                // OtherUtils.
                val url = OtherUtils.getFullImgFileNameUrl(OtherUtils.getUrlAfterHostName(audioPath))

                OkHttpUtils.get().url(url).build().execute(object : FileCallBack(FileUtil.getCache(), nameStr) {
                    override fun onError(call: Call?, e: Exception?, id: Int) {}

                    override fun onResponse(response: File?, id: Int) {
                        playLocalVoice(filePath)
                    }
                })
            }
        }
    }

    /**
     * Starts playback, switches the button to the stop icon and the signature image to the
     * animated webp, then registers an event listener that restores the play icon and static
     * image. Any exception is swallowed.
     */
    internal fun playLocalVoice(filePath: String?) {
        try {
            MediaUtil.getInstance().play(filePath)
            binding.audioStart.setImageResource(R.drawable.yyqm_tingzhi_grzy)
            binding.audioAni.setImageDrawable(null)
            OtherUtils.setLoactionAssetWeb(binding.audioAni, "audio_white_ani.webp")
            MediaUtil.getInstance().setEventListener {
                binding.audioStart.setImageResource(R.drawable.yyqm_bofang_grzy1)
                binding.audioAni.setImageDrawable(null)
                binding.audioAni.setImageDrawable(resources.getDrawable(R.drawable.audio_white_image))
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Does nothing unless MediaUtil reports playing; it then stops and restores the same play icon
     * and static image as the listener in playLocalVoice.
     */
    private fun stopAudio() {
        if (MediaUtil.getInstance().isPlaying) {
            MediaUtil.getInstance().stop()
            binding.audioStart.setImageResource(R.drawable.yyqm_bofang_grzy1)
            binding.audioAni.setImageDrawable(null)
            binding.audioAni.setImageDrawable(resources.getDrawable(R.drawable.audio_white_image))
        }
    }

    /**
     * Lays out up to four post photos by count and loads each with 6px rounded corners. Zero
     * photos shows the empty prompt instead, with a different text for the owner than for
     * visitors.
     */
    private fun setDynamicData() {

        val context = this
        val screenWidth =
            OtherUtils.getScreenWidth(context)
        val pictureSize: Int = mHomepageData!!.dynamic_pics.size
        if (pictureSize == 1) {
            binding.homepageDynamicTitleLayout.visibility = View.VISIBLE
            binding.homepageDynamicNoDataLayout.visibility = View.GONE
            binding.homepageDynamicArrow.visibility = View.VISIBLE
            // One photo: full width minus 40dp at 2:1, e.g. a 1080px screen at density 3 gives 960
            // × 480.
            val dy1Width = screenWidth - OtherUtils.dpToPx(40)
            val dy1Height = dy1Width * 160 / 320
            binding.homepageDynamicImage1.visibility = View.VISIBLE
            val params1 =
                binding.homepageDynamicImage1.layoutParams
            params1.width = dy1Width
            params1.height = dy1Height
            binding.homepageDynamicImage2.visibility = View.GONE
            binding.homepageDynamicImage3.visibility = View.GONE
            binding.homepageDynamicImage4.visibility = View.GONE
            val photo1 = mHomepageData!!.dynamic_pics[0].photo
            OtherUtils.glideLoadRoundRadiusImage(
                photo1,
                binding.homepageDynamicImage1,
                context, 6
            )
        } else if (pictureSize == 2) {
            binding.homepageDynamicTitleLayout.visibility = View.VISIBLE
            binding.homepageDynamicNoDataLayout.visibility = View.GONE
            // Two squares side by side: (1080 - 132) / 2 = 474px each at density 3.
            val dySquareSize = (screenWidth - OtherUtils.dpToPx(44)) / 2
            binding.homepageDynamicImage1.visibility = View.VISIBLE
            binding.homepageDynamicImage2.visibility = View.VISIBLE
            binding.homepageDynamicArrow.visibility = View.VISIBLE
            val params1 =
                binding.homepageDynamicImage1.layoutParams
            params1.width = dySquareSize
            params1.height = dySquareSize
            val params2 =
                binding.homepageDynamicImage2.layoutParams
            params2.width = dySquareSize
            params2.height = dySquareSize
            binding.homepageDynamicImage3.visibility = View.GONE
            binding.homepageDynamicImage4.visibility = View.GONE
            val photo1 = mHomepageData!!.dynamic_pics[0].photo
            OtherUtils.glideLoadRoundRadiusImage(photo1, binding.homepageDynamicImage1, context, 6)
            val photo2 = mHomepageData!!.dynamic_pics[1].photo
            OtherUtils.glideLoadRoundRadiusImage(photo2, binding.homepageDynamicImage2, context, 6)
        } else if (pictureSize == 3) {
            binding.homepageDynamicTitleLayout.visibility = View.VISIBLE
            binding.homepageDynamicNoDataLayout.visibility = View.GONE
            // Three photos: the tall first image is 474 × 474 * 224 / 158 = 672px, and the other
            // two are 474 × (672 - 12) / 2 = 330px each, at density 3.
            val dy1Width = (screenWidth - OtherUtils.dpToPx(44)) / 2
            val dy1Height = dy1Width * 224 / 158
            val dy2Size = (dy1Height - OtherUtils.dpToPx(4)) / 2
            binding.homepageDynamicImage1.visibility = View.VISIBLE
            binding.homepageDynamicImage2.visibility = View.VISIBLE
            binding.homepageDynamicImage3.visibility = View.VISIBLE
            binding.homepageDynamicArrow.visibility = View.VISIBLE
            val params1 =
                binding.homepageDynamicImage1.layoutParams
            params1.width = dy1Width
            params1.height = dy1Height
            val params2 =
                binding.homepageDynamicImage2.layoutParams
            params2.width = dy1Width
            params2.height = dy2Size
            val params3 =
                binding.homepageDynamicImage3.layoutParams
            params3.width = dy1Width
            params3.height = dy2Size
            binding.homepageDynamicImage4.visibility = View.GONE
            val photo1 = mHomepageData!!.dynamic_pics[0].photo
            OtherUtils.glideLoadRoundRadiusImage(photo1, binding.homepageDynamicImage1, context, 6)
            val photo2 = mHomepageData!!.dynamic_pics[1].photo
            OtherUtils.glideLoadRoundRadiusImage(photo2, binding.homepageDynamicImage2, context, 6)
            val photo3 = mHomepageData!!.dynamic_pics[2].photo
            OtherUtils.glideLoadRoundRadiusImage(photo3, binding.homepageDynamicImage3, context, 6)
        } else if (mHomepageData!!.dynamic_pics.size >= 4) {
            binding.homepageDynamicTitleLayout.visibility = View.VISIBLE
            binding.homepageDynamicNoDataLayout.visibility = View.GONE
            // Four or more photos: all four views are 474 × 330 at density 3, and any photos
            // beyond the fourth are not shown.
            val dy1Width = (screenWidth - OtherUtils.dpToPx(44)) / 2
            val dy1Height = dy1Width * 224 / 158
            val dy2Size = (dy1Height - OtherUtils.dpToPx(4)) / 2
            binding.homepageDynamicImage1.visibility = View.VISIBLE
            binding.homepageDynamicImage2.visibility = View.VISIBLE
            binding.homepageDynamicImage3.visibility = View.VISIBLE
            binding.homepageDynamicImage4.visibility = View.VISIBLE
            binding.homepageDynamicArrow.visibility = View.VISIBLE
            val params1 =
                binding.homepageDynamicImage1.layoutParams
            params1.width = dy1Width
            params1.height = dy2Size
            val params2 =
                binding.homepageDynamicImage2.layoutParams
            params2.width = dy1Width
            params2.height = dy2Size
            val params3 =
                binding.homepageDynamicImage3.layoutParams
            params3.width = dy1Width
            params3.height = dy2Size
            val params4 =
                binding.homepageDynamicImage4.layoutParams
            params4.width = dy1Width
            params4.height = dy2Size
            val photo1 = mHomepageData!!.dynamic_pics[0].photo
            OtherUtils.glideLoadRoundRadiusImage(photo1, binding.homepageDynamicImage1, context, 6)
            val photo2 = mHomepageData!!.dynamic_pics[1].photo
            OtherUtils.glideLoadRoundRadiusImage(photo2, binding.homepageDynamicImage2, context, 6)
            val photo3 = mHomepageData!!.dynamic_pics[2].photo
            OtherUtils.glideLoadRoundRadiusImage(photo3, binding.homepageDynamicImage3, context, 6)
            val photo4 = mHomepageData!!.dynamic_pics[3].photo
            OtherUtils.glideLoadRoundRadiusImage(photo4, binding.homepageDynamicImage4, context, 6)
        } else {
            // The owner's prompt text differs from a visitor's; tapping it only opens the picker
            // on the owner's page.
            binding.homepageDynamicTitleLayout.visibility = View.GONE
            binding.homepageDynamicNoDataLayout.visibility = View.VISIBLE
            if (uid == PreferenceManager.getInstance().userId) {
                binding.homepageDynamicNoData.text = resources.getString(R.string.no_dynamic)
            } else {
                binding.homepageDynamicNoData.text = resources.getString(R.string.homepages_no_dynamic)
            }
        }
    }

    /**
     * Plays the profile's gift effect. It hides the view when there is no gift, the id is 0 or the
     * video is empty. The view's tag holds the last played URL, and a match hides the view and
     * returns, so reloads do not replay the same effect.
     */
    private fun downLoadGift(gift: HomepageData.HomepageGiftData?) {
        if (gift == null || gift.id == 0 || TextUtils.isEmpty(gift.video)) {
            binding.luxuryVideo.visibility = View.GONE
            return
        }
        //判断是否一样
        if (TextUtils.equals(binding.luxuryVideo.tag as CharSequence?, gift.video)) {
            binding.luxuryVideo.visibility = View.GONE
            return
        }

        WebpHelper.getInstance()
            .downLoadWebp(gift.video, object : WebpHelper.OnDownLoadWebpListener {
                override fun downloadSuccess(path: String) {
                    binding.luxuryVideo.tag = gift.video
                    binding.luxuryVideo.visibility = View.VISIBLE
                    binding.luxuryVideo.alpha = 0f
                    // Sound is muted unless the roomGiftVolume preference is on; gift.volume is
                    // passed along either way.
                    binding.luxuryVideo.setMute(!PreferenceManager.getInstance().roomGiftVolume, gift.volume)
                    binding.luxuryVideo.play(path, DownloadSuccessCompleteListener(this@HomepageActivity, gift))
                }

                // On a failed download WebpHelper is asked to delete its file for that URL.
                override fun fail() {
                    WebpHelper.getInstance().deleteFile(gift.video)
                }
            })
    }

    /**
     * Taking Any means every event posted on the default bus reaches this main-thread handler, so
     * it only reacts to JSONObjects with a type field and ignores everything else.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {
        if (event == null) return
        try {
            if (event is JSONObject) {
                if (!event.has("type")) return
                val t = event.optString("type")
                if (t == "update_homepage_effect") {
                    // Clearing the tag lets downLoadGift replay the effect even when the URL did
                    // not change.
                    binding.luxuryVideo.tag = ""
                    initData()
                } else if (t == "update_intimate") {
                    // Reloads the page so initIntimate redraws the seats.
                    initData()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregisters from EventBus first, then stops the label loop, the pet animation and audio. It
     * also gives MediaUtil an empty listener so playback events no longer touch this activity's
     * views.
     */
    override fun onDestroy() {
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
        if (this::binding.isInitialized) {
            binding.homepageLabel.animate().setListener(null)
            binding.homepageLabel.animate().cancel()
            OtherUtils.stopViewAnimation(binding.petVideo)
            stopAudio()
            MediaUtil.getInstance().setEventListener { }
        }
    }
}
