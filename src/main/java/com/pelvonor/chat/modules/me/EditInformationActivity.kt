/*
 * Shows the signed-in user's profile for editing: onCreate sizes the header, routes every click to
 * onClick and calls initData, which fetches the edit data, parses it into editData and fills the
 * views through setData. Field rows open dialogs whose callbacks update editData and the row text,
 * and most then call saveData with a key/value query string. Avatar and background change either
 * by crop-and-upload through UploadManager or through a picker activity whose result lands in
 * onActivityResult; both paths end in a request that reads back the stored URL. The voice
 * signature is played through MediaUtil and stopped in onStop and onDestroy. Several handlers
 * return early while editData is still null, which it is until the first response arrives.
 */
package com.pelvonor.chat.modules.me

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.renredex.imagepicker.AndroidImagePicker
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.customview.PopMenuView
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.EditData
import com.pelvonor.chat.model.Tag
import com.pelvonor.chat.modules.homepage.HomePageAvatarActivity
import com.pelvonor.chat.modules.homepage.HomepageConverActivity
import com.pelvonor.chat.modules.me.adapter.EditInformationLabelAdapter
import com.pelvonor.chat.modules.me.widget.BottomDialog
import com.pelvonor.chat.modules.me.widget.CityBottomDialog
import com.pelvonor.chat.modules.me.widget.EditInformationBirthdayDialog
import com.pelvonor.chat.modules.me.widget.EditInformationJobDialog
import com.pelvonor.chat.modules.me.widget.EditInformationLabelDialog
import com.pelvonor.chat.modules.me.widget.EditInformationNicknameDialog
import com.pelvonor.chat.modules.me.widget.EditInformationSignDialog
import com.pelvonor.chat.task.UploadManager
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.tencent.qcloud.timchat.utils.FileUtil
import com.tencent.qcloud.timchat.utils.MediaUtil
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityEditInformationMyBinding
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.FileCallBack

import java.io.File

import okhttp3.Call

import org.json.JSONException

/**
 * 编辑信息
 */
class EditInformationActivity : BaseActivityKt(), View.OnClickListener {

    /**
     * Assigned in onCreate; onDestroy checks isInitialized before touching it.
     */
    private lateinit var binding: ActivityEditInformationMyBinding
    /**
     * Null until initData's response has been decoded and parsed; the dialog callbacks write into
     * it so that later dialogs open with the latest values.
     */
    private var editData: EditData? = null

    companion object {
        private const val TAG = "EditInformationActivity"
        /**
         * Query parameter names that saveData sends; the EDIT_KEY_* constants below are the values
         * placed after EDIT_KEY.
         */
        const val EDIT_KEY = "key"
        const val EDIT_VALUE = "value"
        const val EDIT_KEY_DETAIL_HEIGHT = "height"
        const val EDIT_KEY_DETAIL_WEIGHT = "weight"
        const val EDIT_KEY_JOB = "job"
        const val EDIT_KEY_PROVINCE = "province"
        const val EDIT_KEY_CITY = "city"
        const val EDIT_KEY_SIGN = "sign"
        /**
         * Request codes for startActivityForResult, matched in onActivityResult.
         */
        const val EDIT_INFORMATION_ITEM_SPEEK_BG = 4
        const val EDIT_INFORMATION_ITEM_SPEEK_AVATAR = 5
        const val EDIT_INFORMATION_ITEM_AUDIO = 6
    }

    /**
     * 背景图裁切监听
     */
    private val backgroundListener = AndroidImagePicker.OnImageCropCompleteListener { bmp, _ ->
        PopLoading.getInstance().setText("正在保存").show(this)
        // After the cropped bitmap is uploaded under "background", uploadBackground reads the
        // stored background back and loads it into the header; it hides this popup after showing
        // its own.
        UploadManager.startUploadBitmap("background", bmp) { uploadBackground() }
    }

    /**
     * 头像图裁切监听
     */
    private val onImageCropCompleteListener = AndroidImagePicker.OnImageCropCompleteListener { bmp, _ ->
        PopLoading.getInstance().setText("正在保存").show(this)
        // Same flow as the background listener, under "avatar", ending in uploadAvatar.
        UploadManager.startUploadBitmap("avatar", bmp) { uploadAvatar() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditInformationMyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 设置 bg 的高度，并考虑状态栏高度
        val layoutParamsBg = binding.bg.layoutParams as ConstraintLayout.LayoutParams
        // The header grows by the status bar height so its visible part stays 206 dp below the
        // bar; for example 618 px from dpToPx plus a 72 px bar gives 690 px.
        layoutParamsBg.height = OtherUtils.dpToPx(206) + OtherUtils.getStatusBarHeight(this) // 设置具体高度
        binding.bg.layoutParams = layoutParamsBg

        // 设置 backBtn 的 margin，并考虑状态栏高度
        val layoutParamsBackBtn = binding.backBtn.layoutParams as ConstraintLayout.LayoutParams
        // The top margin equals the status bar height, which keeps the back button below the bar.
        layoutParamsBackBtn.setMargins(0, OtherUtils.getStatusBarHeight(this), 0, 0) // 设置具体的 margin 值
        binding.backBtn.layoutParams = layoutParamsBackBtn
        binding.backBtn.setOnClickListener(this)
        binding.itemAvatar.setOnClickListener(this)
        binding.editBg.setOnClickListener(this)
        binding.itemNameClick.setOnClickListener(this) //昵称
        binding.itemBirthdayClick.setOnClickListener(this) //生日
        binding.itemHeightClick.setOnClickListener(this) //身高
        binding.itemWeightClick.setOnClickListener(this) //体重
        binding.itemJobClick.setOnClickListener(this) //职业
        binding.itemCityClick.setOnClickListener(this) //城市
        binding.itemSignClick.setOnClickListener(this) //个性签名
        binding.itemLabelClick.setOnClickListener(this) //标签
        binding.audioText.setOnClickListener(this)
        binding.audioButton.setOnClickListener(this)
        // Called after the listeners are set; clicks that need editData do nothing until this
        // request succeeds.
        initData()
    }

    private fun initData() {
        val url = ApiUtils.getApiUserPage("&name=edit")
        // With a null body, Volley's JsonObjectRequest sends a GET.
        val request = JsonObjectRequest(url, null, { response ->
            try {
                // Only a non-null result from decodeJson is parsed; otherwise editData keeps its
                // previous value and the views stay as they were.
                val responses = MySingleton.decodeJson(this, response)
                responses?.let {
                    // Also re-run when the voice recorder returns RESULT_OK, so the audio row
                    // reflects the new recording.
                    editData = JSON.parseObject(it.toString(), EditData::class.java)
                    setData()
                }
            } catch (e: Exception) {
                // Parse or binding failures are only logged; the screen keeps its earlier state.
                e.printStackTrace()
            }
        }, {
            // On a network error only the loading popup is hidden; editData is left unchanged.
            PopLoading.getInstance().hide(this)
        })
        // All four requests in this class use these same retry settings.
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        // If the queue is null, nothing is sent and neither callback runs.
        MySingleton.getRequestQueue()?.add(request)
    }

    private fun setData() {
        editData?.let { editData ->
            val checkAudio =
                editData.detailData != null && !TextUtils.isEmpty(editData.detailData.sign_audio)
            // checkAudio is true only when a sign_audio exists; it selects the arrow icon, the
            // label text, the duration and the text color below.
            val drawable = if (checkAudio) {
                resources.getDrawable(R.drawable.icon_wd_jiantou_you)
            } else {
                resources.getDrawable(R.drawable.icon_wd_jiantou_you_red)
            }
            // setCompoundDrawables draws a drawable only with bounds set, so intrinsic bounds are
            // applied first.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            // 设置文本右侧的 Drawable
            binding.audioText.setCompoundDrawables(null, null, drawable, null)
            binding.audioText.text = if (checkAudio) "修改语音修改" else "添加语音签名"
            // The !! cannot throw here, because checkAudio is true only when detailData is
            // non-null.
            binding.audioTime.text = if (checkAudio) {
                "${editData.detailData!!.audio_duration}s"
            } else {
                "0s"
            }
            binding.audioText.setTextColor(
                resources.getColor(
                    if (checkAudio) R.color.black30
                    else R.color.mainColor
                )
            )
            // Resets the play animation slot to its static image whenever data is reloaded.
            binding.audioButtonWebp.setImageDrawable(resources.getDrawable(R.drawable.audio_gray_image))
            // The stored avatar value is turned into a full URL by getFileDomainUrl before
            // loading.
            binding.itemAvatar.setImageURI(OtherUtils.getFileDomainUrl(editData.avatar))
            val background = editData.background
            OtherUtils.glideLoadImage(background, binding.bg, this)
            //昵称
            binding.itemName.text = editData.nickname
            setBirthday()
            // An empty height shows the default "select" text; otherwise the number goes through
            // the homepage_height_value format.
            binding.itemHeight.text =
                if (TextUtils.isEmpty(editData.height)) resources.getString(R.string.edit_information_item_defaultselect) else String.format(
                    resources.getString(R.string.homepage_height_value),
                    editData.height
                )
            binding.itemWeight.text =
                if (TextUtils.isEmpty(editData.weight)) resources.getString(R.string.edit_information_item_defaultselect) else String.format(
                    resources.getString(R.string.homepage_weight_value),
                    editData.weight
                )
            binding.itemJob.text =
                if (TextUtils.isEmpty(editData.job)) resources.getString(R.string.edit_information_secrecy) else editData.job
            // Shown as "province-city"; showUserCity later splits this text on the dash to
            // preselect the picker.
            binding.itemCity.text =
                if (TextUtils.isEmpty(editData.province)) resources.getString(R.string.edit_information_item_defaultselect) else editData.province + "-" + editData.city
            binding.itemSign.text = editData.sign
            setLabel(editData.tag_list)
        }
    }

    /**
     * Lays tags out on a 25-span grid where each tag takes its name length plus 2 spans, or plus 1
     * for five-character names; "ab" takes 4 spans and a five-character name takes 6, and a tag
     * that does not fit in the remaining spans starts a new row.
     */
    fun setLabel(tagList: List<Tag>?) {
        if (tagList != null && tagList.isNotEmpty()) {
            val adapter = EditInformationLabelAdapter(tagList, this)
            // 标签列数
            val columns = 25
            val layoutManager = GridLayoutManager(this, columns).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val charCount = tagList[position].name.length
                        val spanCount = if (charCount == 5) charCount + 1 else charCount + 2
                        return spanCount
                    }
                }
            }

            binding.itemLabelRecyclerview.layoutManager = layoutManager
            binding.itemLabelRecyclerview.adapter = adapter
            binding.itemLabelRecyclerview.visibility = View.VISIBLE
        } else {
            // A null or empty list hides the row's grid entirely.
            binding.itemLabelRecyclerview.visibility = View.GONE
        }
    }

    private fun setBirthday() {
        // birthday is read as a yyyyMMdd number; values above 10000000 have at least eight digits,
        // so 19950817 becomes "1995-08-17", while zero or null shows the default text.
        if ((editData?.birthday ?: 0L) > 10000000) {
            val year = editData?.birthday.toString().substring(0, 4)
            val month = editData?.birthday.toString().substring(4, 6)
            val day = editData?.birthday.toString().substring(6, 8)
            val date = "$year-$month-$day"
            binding.itemBirthday.text = date
        } else {
            binding.itemBirthday.text =
                resources.getString(R.string.edit_information_item_defaultselect)
        }
    }

    override fun onClick(v: View) {
        // Rapid repeated taps are dropped before any dispatch.
        if (OtherUtils.isFastDoubleClick()) {
            return
        }
        when (v.id) {
            R.id.back_btn -> finish()
            R.id.edit_bg -> setBackground() //点击更换背景
            R.id.item_avatar -> setAvatar() //点击历史头像
            R.id.topBarRightBtn -> {
                val intent = Intent(this, SettingActivity::class.java)
                startActivity(intent)
                finish()
            }

            R.id.item_name_click -> showUserNickName()  //点击昵称
            R.id.item_sign_click -> showUserSign()  //点击个性签名
            R.id.item_label_click -> showUserLabel()  //点击标签更改
            R.id.item_birthday_click -> showUserBirthday()  //点击生日
            R.id.item_height_click -> showUserHeightRange(editData?.height)  //点击身高
            R.id.item_weight_click -> showUserWeightRange(editData?.weight)  //点击体重
            R.id.item_job_click -> showUserJob()  //点击职业
            R.id.item_city_click -> showUserCity()  //点击城市
            // Without a recording this opens the recorder; with one, it toggles playback of that
            // recording.
            R.id.audio_button -> {
                editData?.let {
                    if (it.detailData == null || TextUtils.isEmpty(it.detailData?.sign_audio)) {
                        val openVoice = Intent(this, AudioSignActivity::class.java)
                        AudioSignActivity.startActivity(this, openVoice, EDIT_INFORMATION_ITEM_AUDIO)
                    } else {
                        playAudio(it.detailData?.sign_audio)
                    }
                }
            }

            // Always opens the recorder, passing the existing path and duration as extras when a
            // recording exists.
            R.id.audio_text -> {
                editData?.let {
                    val openVoice = Intent(this, AudioSignActivity::class.java)
                    if (it.detailData != null && !TextUtils.isEmpty(it.detailData?.sign_audio)) {
                        openVoice.putExtra("audio_path", it.detailData?.sign_audio)
                        openVoice.putExtra("audio_duration", it.detailData?.audio_duration)
                    }
                    AudioSignActivity.startActivity(this, openVoice, EDIT_INFORMATION_ITEM_AUDIO)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                EDIT_INFORMATION_ITEM_SPEEK_BG -> {
                    // A recommended background refreshes both the background and the avatar from
                    // the server.
                    uploadBackground()
                    uploadAvatar()
                }

                EDIT_INFORMATION_ITEM_SPEEK_AVATAR -> uploadAvatar()
                // After recording, the whole page is reloaded so the audio row shows the new
                // state.
                EDIT_INFORMATION_ITEM_AUDIO -> initData()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Playback stops whenever the screen leaves the foreground.
        stopAudio()
    }

    /**
     * 更换背景图
     */
    private fun setBackground() {
        // The first option returns through onActivityResult with EDIT_INFORMATION_ITEM_SPEEK_BG;
        // the second crops a gallery image into backgroundListener.
        PopMenuView.getInstance()
            .addMenu("选择推荐背景") { startActivityForResult(Intent(this, HomepageConverActivity::class.java), EDIT_INFORMATION_ITEM_SPEEK_BG) }
            .addMenu("从手机相册选择") { openBackgroundPicker() }
            .show(this)
    }

    fun setPhotoAvatar() {
        // The crop result is delivered to onImageCropCompleteListener, which uploads it as the
        // avatar.
        AndroidImagePicker.getInstance().pickAndCrop(
            this,
            true,
            1024,
            onImageCropCompleteListener
        )
    }

    /**
     * 更换头像
     */
    private fun setAvatar() {
        // Mirrors setBackground: a recommended avatar comes back as
        // EDIT_INFORMATION_ITEM_SPEEK_AVATAR, and a gallery image goes through setPhotoAvatar.
        PopMenuView.getInstance()
            .addMenu("选择推荐头像") { startActivityForResult(Intent(this, HomePageAvatarActivity::class.java), EDIT_INFORMATION_ITEM_SPEEK_AVATAR) }
            .addMenu("从手机相册选择") { setPhotoAvatar() }
            .show(this)
    }

    /**
     * 打开相册
     */
    private fun openBackgroundPicker() {
        AndroidImagePicker.getInstance().pickAndCrop(this, true, 1024, backgroundListener)
    }

    /**
     * Reads the "avatar" field back from the server, shows it and stores it through
     * PreferenceManager.
     */
    private fun uploadAvatar()  {
        PopLoading.getInstance().setText("保存中").show(this)
        val url = ApiUtils.getApiUserInfo("avatar")
        val request = JsonObjectRequest(url, null, { response ->
            try {
                // The popup is hidden before decoding, so it closes even if getString throws for a
                // missing field.
                PopLoading.getInstance().hide(this)
                val responses = MySingleton.decodeJson(this, response)
                responses?.let {
                    val str = it.getString("avatar")
                    binding.itemAvatar.setImageURI(OtherUtils.getFileDomainUrl(str))
                    PreferenceManager.getInstance().setUserAvatar(str)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }, {
            PopLoading.getInstance().hide(this)
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(request)
    }

    fun showUserHeightRange(userHeight: String?) {
        // Array entries carry a "cm" suffix; the current height is matched against the text before
        // it, so "170" selects "170cm", and no match or an empty value leaves the index at -1.
        val height = resources.getStringArray(R.array.edit_information_item_height).toList()
        var selectedIndex = -1
        if (!TextUtils.isEmpty(userHeight)) {
            for (index in height.indices) {
                val item = height[index]
                val splitHeight = item.split("cm".toRegex()).toTypedArray()
                if (splitHeight[0] == userHeight) {
                    selectedIndex = index
                    break
                }
            }
        }
        val genderDialog = BottomDialog(
            this,
            R.style.dialog,
            height,
            userHeight,
            selectedIndex,
            resources.getString(R.string.edit_information_dialog_height)
        )
        genderDialog.setOnDialogClickListener { _, item ->
            val height = item.split("cm".toRegex()).toTypedArray()[0]
            editData?.height = height
            binding.itemHeight.text = String.format(resources.getString(R.string.homepage_height_value), height)
            // Builds, for example, "&key=height&value=175".
            saveData("&$EDIT_KEY=$EDIT_KEY_DETAIL_HEIGHT&$EDIT_VALUE=${editData?.height}")
            genderDialog.dismiss()
        }
        genderDialog.show()
    }

    /**
     * 点击昵称
     */
    private fun showUserNickName() {
        // Does nothing until editData has loaded.
        if (editData == null) return
        val nicknameDialog =
            EditInformationNicknameDialog(this, editData?.nickname) { nickName ->
                editData?.nickname = nickName
                binding.itemName.text = nickName
            }

    }

    /**
     * 点击生日
     */
    private fun showUserBirthday() = editData?.let { data ->
        val birthdayDialog =
            EditInformationBirthdayDialog(this, data)
            { time ->
                editData?.birthday = time
                // The dialog gets the whole data object; its callback stores the new value and
                // re-renders the date through setBirthday.
                setBirthday()
            }
        birthdayDialog.show()
    }

    /**
     * 点击职业
     */
    private fun showUserJob() {
        if (editData == null) return
        val jobDialog =
            EditInformationJobDialog(this, editData?.job) { job ->
                job?.let {
                    editData?.job = it
                    binding.itemJob.text = it
                    // Free text is URI-encoded so characters such as & or = cannot break the query
                    // string.
                    saveData("&$EDIT_KEY=$EDIT_KEY_JOB&$EDIT_VALUE=${Uri.encode(it)}")
                }
            }
        jobDialog.show()
    }

    /**
     * 点击城市
     */
    private fun showUserCity() = editData?.let {
        var province: String
        var city: String
        // The current text is trimmed of characters up to and including space; exactly two
        // dash-separated parts preselect the picker, so "A-B" gives province A and city B, and any
        // other shape starts empty.
        val mDripCity = binding.itemCity.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(mDripCity)) {
            province = ""
            city = province
        } else {
            val city_spilt = mDripCity.split("-".toRegex()).toTypedArray()
            if (city_spilt.size == 2) {
                province = city_spilt[0]
                city = city_spilt[1]
            } else {
                province = ""
                city = province
            }
        }
        val cityPickerDialog = CityBottomDialog(this, province, city)
        // Only the row text changes here, not editData, and the next opening reads its
        // preselection from that text.
        cityPickerDialog.setOnDialogClickListener { mProvince, mCity ->
            binding.itemCity.text = "$mProvince-$mCity"
            // Province and city are saved as two separate requests, each with its own popup and
            // toast.
            saveData("&$EDIT_KEY=$EDIT_KEY_PROVINCE&$EDIT_VALUE=$mProvince")
            saveData("&$EDIT_KEY=$EDIT_KEY_CITY&$EDIT_VALUE=$mCity")
            cityPickerDialog.dismiss()
        }
        cityPickerDialog.show()
    }

    /**
     * 点击个性签名
     */
    private fun showUserSign() {
        if (editData == null) return
        // Same pattern as the job dialog: a non-null result updates editData and the row, then is
        // saved URI-encoded.
        val signDialog = EditInformationSignDialog(this, editData?.sign) { sign ->
            sign?.let {
                editData?.sign = it
                binding.itemSign.text = it
                saveData("&$EDIT_KEY=$EDIT_KEY_SIGN&$EDIT_VALUE=${Uri.encode(it)}")
            }
        }
    }

    private fun showUserWeightRange(userWeight: String?) {
        // Same matching as the height picker, using the "kg" suffix and saving under the weight
        // key.
        val weight = resources.getStringArray(R.array.edit_information_item_weight).toList()
        var selectedIndex = -1
        if (!TextUtils.isEmpty(userWeight)) {
            for (index in weight.indices) {
                val item = weight[index]
                val splitWeight = item.split("kg".toRegex()).toTypedArray()
                if (splitWeight[0] == userWeight) {
                    selectedIndex = index
                    break
                }
            }
        }
        val genderDialog = BottomDialog(
            this,
            R.style.dialog,
            weight,
            userWeight,
            selectedIndex,
            resources.getString(R.string.edit_information_dialog_weight)
        )
        genderDialog.setOnDialogClickListener { _, item ->
            val weight = item.split("kg".toRegex()).toTypedArray()[0]
            editData?.weight = weight
            binding.itemWeight.text = String.format(resources.getString(R.string.homepage_weight_value), weight)
            saveData("&$EDIT_KEY=$EDIT_KEY_DETAIL_WEIGHT&$EDIT_VALUE=${editData?.weight}")
            genderDialog.dismiss()
        }
        genderDialog.show()
    }

    /**
     * 点击标签
     */
    private fun showUserLabel() {
        // The returned list is shown through setLabel; this callback sends no save request.
        val labelDialog = EditInformationLabelDialog(this) { labelList ->
            setLabel(labelList)
        }
        labelDialog.show()
    }

    /**
     * 播放语音
     */
    private fun playAudio(url: String?) {
        // Toggles playback: a second tap while playing stops it.
        if (MediaUtil.getInstance().isPlaying) {
            stopAudio()
        } else {
            if (url != null) {
                val audioName = url.split("/".toRegex()).toTypedArray()
                if (audioName.size < 4) return
                val fileName = audioName[audioName.size - 1]
                val cacheFilePath = FileUtil.getCacheFilePath(fileName)
                val file = File(cacheFilePath)
                // A cached copy plays at once; otherwise the file is downloaded into the cache
                // folder under the same name and then played from the same path.
                if (file.exists()) {
                    playLocalVoice(cacheFilePath)
                } else {
                    // The download URL is rebuilt from the part after the host name.
                    val imgUrl = OtherUtils.getFullImgFileNameUrl(OtherUtils.getUrlAfterHostName(url))
                    OkHttpUtils.get().url(imgUrl).build()
                        .execute(object :
                            FileCallBack(FileUtil.getCache(), fileName) {
                            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                                // Uses the application context, so the toast does not depend on
                                // this activity still being alive.
                                ToastUtils.getInstance().showToast(
                                    MyApplication.applicationContext,
                                    MyApplication.applicationContext.getString(R.string.no_network_tips)
                                )
                            }

                            override fun onResponse(file: File, id: Int) {
                                // The download can finish after the screen has closed, so playback
                                // starts only while the activity is alive.
                                if (!isFinishing && !isDestroyed) playLocalVoice(cacheFilePath)
                            }
                        })
                }
            }
        }
    }

    /**
     * Starts playback, swaps in the stop icon and the animated image, and registers a listener
     * that restores the idle icons when MediaUtil reports its event; any failure is swallowed.
     */
    fun playLocalVoice(filePath: String) {
        try {
            MediaUtil.getInstance().play(filePath)
            binding.audioButton.setImageResource(R.drawable.yyqm_tingzhi)
            binding.audioButtonWebp.setImageDrawable(null)
            OtherUtils.setLoactionAssetWeb(binding.audioButtonWebp, "audio_gray_ani.webp")
            MediaUtil.getInstance().setEventListener {
                binding.audioButton.setImageResource(R.drawable.yyqm_bofang)
                binding.audioButtonWebp.setImageDrawable(null)
                binding.audioButtonWebp.setImageDrawable(resources.getDrawable(R.drawable.audio_gray_image))
            }
        } catch (_: Throwable) {
        }
    }

    private fun stopAudio() {
        // Acts only while playing, so calling it from onStop and then onDestroy does no double
        // work.
        if (MediaUtil.getInstance().isPlaying) {
            MediaUtil.getInstance().stop()
            binding.audioButton.setImageResource(R.drawable.yyqm_bofang)
            binding.audioButtonWebp.setImageDrawable(null)
            binding.audioButtonWebp.setImageDrawable(resources.getDrawable(R.drawable.audio_gray_image))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // stopAudio touches binding, so it runs only if onCreate got as far as inflating it.
        if (::binding.isInitialized) stopAudio()
    }

    /**
     * Same flow as uploadAvatar for the "background" field, except the result is only loaded into
     * the header and not stored in preferences.
     */
    private fun uploadBackground()  {
        PopLoading.getInstance().setText("保存中").show(this)
        val url = ApiUtils.getApiUserInfo("background")
        val request = JsonObjectRequest(url, null, { response ->
            try {
                PopLoading.getInstance().hide(this)
                val responses = MySingleton.decodeJson(this, response)
                responses?.let {
                    val str = it.getString("background")
                    OtherUtils.glideLoadImage(str, binding.bg, this)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }, {
            PopLoading.getInstance().hide(this)
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(request)
    }

    /**
     * Appends the key/value query to the user-set endpoint; each call is its own request with its
     * own popup.
     */
    private fun saveData(stringParams: String) {
        PopLoading.getInstance().setText("正在保存").show(this)
        val url = ApiUtils.getApiUserSet(stringParams)
        val request = JsonObjectRequest(url, null, { response ->
            try {
                PopLoading.getInstance().hide(this)
                val responses = MySingleton.decodeJson(this, response)
                responses?.let {
                    ToastUtils.getInstance().showToast(this, "资料保存成功")
                    // Marks the result as changed, so the activity that opened this screen
                    // receives RESULT_OK when it finishes.
                    setResult(Activity.RESULT_OK)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, {
            PopLoading.getInstance().hide(this)
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(request)
    }

}
