/*
 * Builds a report form where the user enters a target id, picks a report type from a server-loaded
 * grid, writes up to 1000 characters and attaches either photos or one recorded video with a
 * cover, then submits it. Submission starts in onClick, which validates and hands off to sendVideo
 * or to sendPhoto. sendPhoto uploads the images through UploadManager before calling post. Both
 * submit paths fill a params map for the POST body and build a matching "&key=value" string that
 * ApiUtils.getPostApiCommon turns into a sign and a URL part. The isSending flag is shared across
 * these calls to block a second submit. The video fields are set only by onActivityResult after
 * the cover screen returns, and isPrepared gates lazyLoad so report types load only after the
 * views are set up.
 */
package com.pelvonor.chat.modules.me.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.renredex.imagepicker.AndroidImagePicker
import com.renredex.imagepicker.bean.ImageItem
import com.pelvonor.chat.AppHelper
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.customview.PopMenuView
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.http.NormalPostRequest
import com.pelvonor.chat.model.ContactUsData
import com.pelvonor.chat.model.Photo
import com.pelvonor.chat.model.ProblemContact
import com.pelvonor.chat.model.RoomHistoryData
import com.pelvonor.chat.modules.me.CaptureVideoActivity
import com.pelvonor.chat.modules.me.VideoSetCoverActivity
import com.pelvonor.chat.modules.me.adapter.ContactUsImageAdapter
import com.pelvonor.chat.modules.me.adapter.ContactUstTypeAdapter
import com.pelvonor.chat.modules.workorder.activity.ContactUsListActivity
import com.pelvonor.chat.task.UploadManager
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentReportBinding
import org.json.JSONObject
import java.io.File
import java.util.HashMap

/**
 * Registers itself both as the click handler for the add, search and send buttons and as the
 * receiver of photo-picker results.
 */
class ReportFragment : BaseKtFragment(), View.OnClickListener, AndroidImagePicker.OnImagePickCompleteListener {

    private lateinit var binding: FragmentReportBinding
    private var typeAdapter: ContactUstTypeAdapter? = null
    private var imageImageAdapter: ContactUsImageAdapter? = null
    /**
     * Set true only at the end of onActivityCreated, so lazyLoad does nothing if visibility
     * changes before the recycler views and adapters exist.
     */
    private var isPrepared: Boolean = false
    /**
     * True from the moment a submit shows its loading popup until the response, the error or a
     * failed upload; while it is true, onClick refuses another send.
     */
    private var isSending: Boolean = false
    /**
     * Together with videoCover this chooses the submit path: only when both are non-empty does
     * send go through sendVideo, so a video always takes precedence over picked photos.
     */
    private var videoFileName: String? = null
    private var videoCover: String? = null
    /**
     * Taken from the cover screen's long "length" extra and narrowed to Int, then sent as
     * video_length.
     */
    private var videoLength: Int = 0
    /**
     * Read from the "to_type" argument; when absent it is sent as an empty string in both the body
     * and the signed string.
     */
    private var toType: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Report types are laid out four per row.
        binding.typeRecyclerview.layoutManager = GridLayoutManager(activity, 4)
        typeAdapter = activity?.let { ContactUstTypeAdapter(it) }
        binding.typeRecyclerview.adapter = typeAdapter
        // Turning off change animations and setting their duration to zero makes notifyItemChanged
        // updates, such as a selection change, redraw in place without a crossfade.
        val animator = binding.typeRecyclerview.itemAnimator as SimpleItemAnimator?
        if (animator != null) {
            animator.supportsChangeAnimations = false
            animator.changeDuration = 0
        }
        binding.typeRecyclerview.setHasFixedSize(true)
        // This decoration overrides nothing, so it adds no offsets or drawing.
        binding.typeRecyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {})

        binding.photoRecyclerview.layoutManager = GridLayoutManager(this.activity, 4)
        // The fragment itself is passed to the image adapter together with the activity.
        imageImageAdapter = this.activity?.let { ContactUsImageAdapter(it, this) }
        binding.photoRecyclerview.adapter = imageImageAdapter
        val animator2 = binding.photoRecyclerview.itemAnimator as SimpleItemAnimator?
        if (animator2 != null) {
            animator2.supportsChangeAnimations = false
            animator2.changeDuration = 0
        }
        binding.photoRecyclerview.setHasFixedSize(true)
        binding.photoRecyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        binding.addItem.setOnClickListener(this)

        var layoutParams = binding.videoLayout.layoutParams
        // The video area is a square whose side is the screen width minus OtherUtils.dpToPx(24);
        // for example, with a 1080-pixel screen and a result of 72, it becomes 1008 by 1008.
        val size: Int = OtherUtils.getScreenWidth(this.activity) - OtherUtils.dpToPx(24)
        layoutParams.height = size
        layoutParams.width = size
        binding.videoLayout.layoutParams = layoutParams

        binding.content.addTextChangedListener(object : TextWatcher {
            private var selectionStart: Int = 0
            private var selectionEnd: Int = 0
            private var temp: CharSequence? = null

            override fun beforeTextChanged(s: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                temp = s
            }

            override fun afterTextChanged(s: Editable) {
                selectionStart = binding.content.selectionStart
                selectionEnd = binding.content.selectionEnd
                // temp is the sequence captured in beforeTextChanged; once its length exceeds
                // 1000, the character just before the cursor is removed.
                if (temp!!.length > 1000) {
                    ToastUtils.getInstance().showToast(activity, "最多只能输入1000个字符")
                    // For example, typing the 1001st character at the end leaves selectionStart at
                    // 1001, so delete(1000, 1001) removes just that character; the text is then
                    // set again and the cursor restored to the saved position.
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection: Int = selectionStart
                    binding.content.setText(s)
                    binding.content.setSelection(tempSelection)
                }
            }

            override fun onTextChanged(s: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
        })
        //举报跳转
        val bundle: Bundle? = arguments
        if (bundle != null) {
            toType = bundle.getString("to_type")
            // A missing "to_uid" yields the default 0, which is treated as "no target", so the id
            // box stays empty and no lookup runs.
            val uid: Long = bundle.getLong("to_uid", 0L)
            if (uid != 0L) {
                binding.editId.setText(uid.toString())
                binding.editId.setSelection(uid.toString().length)
                // Runs the profile lookup at once so the prefilled target's avatar and nickname
                // show without pressing search.
                search()
            }
        }
        binding.send.setOnClickListener(this)
        binding.search.setOnClickListener(this)

        isPrepared = true
        // Called after isPrepared is set, so the first visible load can fetch report types.
        lazyLoad()

    }

    //删除数据项
    fun deleteItem() {
        if (imageImageAdapter != null) {
            val count: Int = imageImageAdapter!!.mDatas.size
            if (count == 0) {
                binding.addItem.visibility = View.VISIBLE
                binding.photoRecyclerview.visibility = View.GONE
            } else {
                binding.addItem.visibility = View.GONE
                binding.photoRecyclerview.visibility = View.VISIBLE
            }
        }
    }

    //返回
    fun back(l: () -> Unit) {
        var total: Int = 0

        if (binding.content.text.toString().isNotEmpty()) {
            total = total.plus(binding.content.text.toString().length)
        }

        if (!TextUtils.isEmpty(videoFileName) && !TextUtils.isEmpty(videoCover)) {
            // A half-set video, with a name but no cover, adds nothing here, matching the submit
            // rule in onClick.
            total += 1
        }

        val buffer: StringBuilder = StringBuilder()
        if (imageImageAdapter != null && imageImageAdapter!!.mDatas != null) {
            for (item: ImageItem in imageImageAdapter!!.mDatas) {
                buffer.append(item.name).append(",")
            }
        }
        if (buffer.isNotEmpty() || total > 0) {
            PopConfirmView.getInstance()
                .setText("确定放弃所编辑的内容？")
                .setYesClickListener(View.OnClickListener {
                    l.invoke()
                })
                .show(activity)
        } else {
            l.invoke()
        }
    }

    override fun lazyLoad() {
        // isFragmentVisible comes from BaseKtFragment, and both conditions must hold before report
        // types are requested.
        if (!isFragmentVisible || !isPrepared) {
            return
        }
        initTypeData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_item -> addPhotosVideo()
            R.id.search -> search()
            // The checks run in order: an active send, an empty target id, and then an empty type
            // list. The last check also restarts the type request so that a later tap can succeed.
            R.id.send -> if (isSending) {
                ToastUtils.getInstance().showToast(activity, "正在上传文件，不可重复操作")
                return
            } else {
                if (TextUtils.isEmpty(binding.editId.getText().toString())) {
                    ToastUtils.getInstance().showToast(activity, "请输入对方id")
                } else if (typeAdapter != null && typeAdapter!!.mDatas.isEmpty()) {
                    ToastUtils.getInstance().showToast(activity, "举报类型加载中，请稍后重试")
                    initTypeData()
                } else {
                    if (!TextUtils.isEmpty(videoFileName) && !TextUtils.isEmpty(videoCover)) {
                        sendVideo(videoFileName!!, videoCover!!)
                    } else {
                        sendPhoto()
                    }
                }
            }
        }
    }

    private fun addPhotosVideo() {
        // Offers a choice between picking photos and recording a video.
        PopMenuView.getInstance()
            .addMenu("添加照片", object : PopMenuView.MenuOnClickListener {
                override fun onClick(view: View?) {
                    pickPhotos()
                }
            })
            .addMenu("添加视频", object : PopMenuView.MenuOnClickListener {
                override fun onClick(view: View?) {
                    uploadVideo()
                }
            }).show(activity)
    }

    private fun pickPhotos() {
        // Allows at most 9 photos; the picked items come back through onImagePickComplete on this
        // fragment.
        AppHelper.pickPhotos(activity, 9, true, false, this)
    }

    private fun uploadVideo() {
        try {
            val outputDir: String? = AppHelper.getLBVideoCachePathDir()
            // Recording always targets the same "CameraRecord.mp4" in the cache directory, and any
            // earlier file there is deleted first so the recorder starts from an empty path.
            var outputFile: File? = File(outputDir, "CameraRecord.mp4")
            if (outputFile!!.exists()) {
                OtherUtils.deleteFile(outputFile.absolutePath)
            }
            // VIDEO_RECORDER routes the recorder's result to onActivityResult. Any exception while
            // preparing the path is only printed, and no recording starts.
            CaptureVideoActivity.start(activity, outputFile.absolutePath, VIDEO_RECORDER, "dynamic")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onImagePickComplete(items: List<ImageItem>?, remotePhotos: List<Photo>?) {
        if (items != null) {
            // New picks are added to the items already in the adapter rather than replacing them.
            imageImageAdapter?.addAll(items)
        }

        // Only switches to the grid when items exist; an empty result leaves the current
        // visibility unchanged.
        if (imageImageAdapter != null && imageImageAdapter!!.mDatas.size != 0) {
            binding.addItem.visibility = View.GONE
            binding.photoRecyclerview.visibility = View.VISIBLE
        }
    }

    /**
     * 搜索用户
     */
    private fun search() {
        if (TextUtils.isEmpty(binding.editId.getText().toString())) {
            ToastUtils.getInstance().showToast(activity, "请输入用户id!")
            return
        }
        // The requested fields and the uid from the id box are joined into one query fragment
        // passed to getApiUserInfo.
        val url: String = ApiUtils.getApiUserInfo("nickname|avatar|uid&uid=" + binding.editId.getText())
        val request: JsonObjectRequest = JsonObjectRequest(
            url,
            null,
            Response.Listener<JSONObject?> { jsontext: JSONObject? ->
                try {
                    // A null result from decodeJson leaves the profile views as they were.
                    val data = MySingleton.decodeJson(activity, jsontext)
                    if (data != null) {
                        val user: RoomHistoryData.RoomHistoryBean? = JSON.parseObject(
                            data.toString(),
                            RoomHistoryData.RoomHistoryBean::class.java
                        )
                        // A user with an empty nickname is treated as not found, and the avatar,
                        // nickname and id views are hidden.
                        if (user != null && !TextUtils.isEmpty(user.nickname)) {
                            binding.avatar.visibility = View.VISIBLE
                            binding.nickname.visibility = View.VISIBLE
                            binding.id.visibility = View.VISIBLE

                            var avatarUrl: String = user.avatar
                            OtherUtils.glideLoadCircleImage(avatarUrl, binding.avatar, activity)
                            binding.nickname.text = user.nickname
                            binding.id.text =
                                String.format(resources.getString(R.string.homepage_id), user.uid)
                        } else {
                            binding.avatar.visibility = View.GONE
                            binding.nickname.visibility = View.GONE
                            binding.id.visibility = View.GONE
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { volleyError: VolleyError? ->
            })
        // Lookup and type-list requests both use DefaultRetryPolicy(5000, 3, 1f); failures of this
        // lookup are silently ignored.
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        MySingleton.requestQueue?.add(request)
    }

    private fun initTypeData() {
        // Returns early once types are loaded, so the repeated calls from lazyLoad and from the
        // send button never add the list twice.
        if (typeAdapter != null && typeAdapter!!.itemCount != 0) {
            return
        }
        val url: String = ApiUtils.getApiCustomerType()
        val request: JsonObjectRequest = JsonObjectRequest(
            url,
            null,
            Response.Listener<JSONObject?> { jsontext: JSONObject? ->
                try {
                    val data = MySingleton.decodeJson(activity, jsontext)
                    if (data != null) {
                        val bean: ContactUsData? =
                            Gson().fromJson(data.toString(), ContactUsData::class.java)
                        // Only a non-empty report list is added; an empty or missing list leaves
                        // the adapter empty, so send keeps asking to retry.
                        if (bean?.report != null && !bean.report.isEmpty()) {
                            typeAdapter?.addAll(bean.report)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { volleyError: VolleyError? ->
                ToastUtils.getInstance().showToast(activity, "举报类型加载失败，请稍后重试")
            })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        MySingleton.requestQueue?.add(request)
    }

    private fun sendVideo(videoFileName: String, videoCover: String) {
        // params becomes the POST body, while stringParams collects the same pairs as "&key=value"
        // text for the URL and the signature.
        val params: MutableMap<String, String> = HashMap()
        val stringParams: StringBuilder = StringBuilder()
        if (!TextUtils.isEmpty(binding.content.text.toString())) {
            params.put("title", binding.content.text.toString())
        }

        var typeId: String = ""
        if (typeAdapter != null) {
            // The chosen type is the adapter item at index mSelected, cast to ProblemContact, and
            // its id becomes work_order_type.
            typeId = (typeAdapter!!.mDatas[typeAdapter!!.mSelected] as ProblemContact).id
        }
        params.put("video_cover", videoCover)
        params.put("video_url", videoFileName)
        params.put("video_length", videoLength.toString())
        params.put("type", "report")
        params.put("to_uid", binding.editId.text.toString())
        params.put("to_type", toType ?: "")
        params.put("work_order_type", typeId)

        // For example, this produces
        // "&video_cover=c.jpg&video_url=v.mp4&video_length=12&type=report&to_uid=42&to_type=&work_order_type=3".
        stringParams.append("&").append("video_cover").append("=").append(videoCover)
        stringParams.append("&").append("video_url").append("=").append(videoFileName)
        stringParams.append("&").append("video_length").append("=").append(videoLength.toString())
        stringParams.append("&").append("type").append("=").append("report")
        stringParams.append("&").append("to_uid").append("=").append(binding.editId.text.toString())
        stringParams.append("&").append("to_type").append("=").append(toType ?: "")
        stringParams.append("&").append("work_order_type").append("=").append(typeId)

        if (!TextUtils.isEmpty(binding.phoneNumber.getText().toString())) {
            params.put("contact_content", binding.phoneNumber.getText().toString())
            stringParams.append("&").append("contact_content").append("=")
                .append(binding.phoneNumber.getText().toString())
        }
        // bodyParams is captured before the title is appended. The title is therefore part of the
        // signed string but not of the URL query, and it reaches the body only through params.
        val bodyParams: String = stringParams.toString()
        val signParams: String =
            stringParams.append("&").append("title").append("=").append(binding.content.text.toString())
                .toString()
        // getPostApiCommon returns two strings: index 1 is sent as _sign, and index 0 is combined
        // with bodyParams by getApiCustomerCreate to form the URL.
        val apis: Array<String> = ApiUtils.getPostApiCommon(signParams)
        val sign: String = apis[1]
        params.put("_sign", sign)
        val url: String = ApiUtils.getApiCustomerCreate(apis[0], bodyParams)


        PopLoading.getInstance().setText("正在上传视频...").show(activity)

        // The flag is set after the loading popup appears and before the request is queued, so a
        // tap in between is refused by onClick.
        isSending = true
        val request: NormalPostRequest = NormalPostRequest(
            url,
            Response.Listener<JSONObject?> { jsontext: JSONObject? ->
                try {
                    // The flag is cleared and the popup hidden before decoding, so the form is
                    // unblocked even if decoding throws.
                    isSending = false
                    PopLoading.getInstance().hide(activity)
                    val data = MySingleton.decodeJson(activity, jsontext)
                    if (data != null) {
                        ToastUtils.getInstance()
                            .showToast(MyApplication.applicationContext, "提交成功")
                        startActivity(Intent(activity, ContactUsListActivity::class.java))
                        activity?.finishAfterTransition()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { volleyError: VolleyError? ->
                isSending = false
                PopLoading.getInstance().hide(activity)
            },
            params
        )
        // Submissions use DefaultRetryPolicy(30000, 0, 1f), unlike the (5000, 3, 1f) used for
        // lookups.
        request.setRetryPolicy(DefaultRetryPolicy(30000, 0, 1f))
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Collects the local photo names first only to decide whether there is anything to send. An
     * empty title with no photos stops here, before contact_content is considered, so a phone
     * number alone cannot be submitted.
     */
    private fun sendPhoto() {
        val params: MutableMap<String, String> = HashMap()
        val stringParams: StringBuilder = StringBuilder()
        if (!TextUtils.isEmpty(binding.content.text.toString())) {
            params.put("title", binding.content.text.toString())
        }

        val buffer: StringBuilder = StringBuilder()
        var loadingText: String = "正在提交"
        var upImage: Boolean = false
        if (imageImageAdapter != null && imageImageAdapter!!.mDatas != null) {
            for (item: ImageItem in imageImageAdapter!!.mDatas) {
                // Names are joined with a trailing comma; for example, a.jpg and b.jpg become
                // "a.jpg,b.jpg,".
                buffer.append(item.name).append(",")
            }
        }
        if (buffer.isNotEmpty()) {
            upImage = true
            loadingText = "正在上传图片"
            params.put("photos", buffer.toString())
            stringParams.append("&").append("photos").append("=")
                .append(buffer)
        }

        if (params.isEmpty()) {
            ToastUtils.getInstance().showToast(activity, "图片或文字不能都为空")
            return
        }

        PopLoading.getInstance().setText(loadingText).show(activity)
        isSending = true
        if (upImage) {
            isSending = true
            imageImageAdapter?.mDatas?.let {
                // The callback receives the uploaded items. A null or empty list hides the popup
                // and clears isSending; otherwise the body is rebuilt from the returned names
                // instead of the local ones.
                UploadManager.startUploadImageList("ticket_pic", it) { images ->
                    if (images == null || images.isEmpty()) {
                        PopLoading.getInstance().hide(activity)
                        ToastUtils.getInstance().showToast(activity, "上传文件失败")
                        isSending = false
                    } else {
                        // This shadows the outer params and stringParams, so the pre-upload photo
                        // list built above is not what gets posted.
                        val params: MutableMap<String, String> = HashMap()
                        val stringParams: StringBuilder = StringBuilder()
                        if (binding.content.text.toString().isNotEmpty()) {
                            params.put("title", binding.content.text.toString())
                        }
                        val buffer: StringBuilder = StringBuilder()
                        for (item: ImageItem in images) {
                            buffer.append(item.name).append(",")
                        }
                        if (buffer.isNotEmpty()) {
                            val photos = buffer.toString()
                            params.put("photos", photos)
                            stringParams.append("&").append("photos").append("=")
                                .append(buffer)
                        }
                        if (params.isEmpty()) {
                            ToastUtils.getInstance().showToast(activity, "图片或文字不能都为空")
                            isSending = false
                        } else {
                            if (!TextUtils.isEmpty(binding.phoneNumber.getText().toString())) {
                                params.put(
                                    "contact_content",
                                    binding.phoneNumber.getText().toString()
                                )
                                stringParams.append("&").append("contact_content").append("=")
                                    .append(binding.phoneNumber.getText().toString())
                            }
                            // Adds contact_content only when the phone field is non-empty, then
                            // hands off to post with the current text as the title.
                            post(params, stringParams, binding.content.text.toString())
                        }
                    }
                }
            }
        } else {
            // This is the text-only path: no upload is needed, so contact_content is added and the
            // request is posted directly.
            if (!TextUtils.isEmpty(binding.phoneNumber.getText().toString())) {
                params.put("contact_content", binding.phoneNumber.getText().toString())
                stringParams.append("&").append("contact_content").append("=")
                    .append(binding.phoneNumber.getText().toString())
            }
            post(params, stringParams, binding.content.text.toString())
        }

    }

    /**
     * Completes a photo or text report. Type, target and title are added to the signed string, and
     * type, target and sign are added to the body. Success and error handling mirror sendVideo.
     */
    private fun post(params: MutableMap<String, String>, stringParams: StringBuilder, content: String) {
        var typeId: String = ""
        if (typeAdapter != null) {
            typeId = (typeAdapter!!.mDatas[typeAdapter!!.mSelected] as ProblemContact).id
        }
        // Snapshot taken before the remaining pairs are appended, so the URL carries only photos
        // and contact_content while the signature covers every pair.
        val bodyParams: String = stringParams.toString()
        // The title pair is appended even when the text is empty, giving "&title=", although
        // params only holds a title when it is non-empty.
        stringParams.append("&").append("title").append("=").append(content)
        stringParams.append("&").append("work_order_type").append("=").append(typeId)
        stringParams.append("&").append("type").append("=").append("report")
        stringParams.append("&").append("to_uid").append("=").append(binding.editId.text.toString())
        stringParams.append("&").append("to_type").append("=").append(toType ?: "")
        val apis: Array<String> = ApiUtils.getPostApiCommon(stringParams.toString())
        val sign: String = apis[1]
        params.put("_sign", sign)
        params.put("work_order_type", typeId)
        params.put("type", "report")
        params.put("to_uid", binding.editId.text.toString())
        params.put("to_type", toType ?: "")
        val url: String = ApiUtils.getApiCustomerCreate(apis[0], bodyParams)
        val request: NormalPostRequest = NormalPostRequest(
            url,
            Response.Listener<JSONObject?> { jsontext: JSONObject? ->
                try {
                    isSending = false
                    PopLoading.getInstance().hide(activity)
                    val data = MySingleton.decodeJson(activity, jsontext)
                    if (data != null) {
                        ToastUtils.getInstance().showToast(activity, "提交成功")
                        startActivity(Intent(activity, ContactUsListActivity::class.java))
                        activity?.finishAfterTransition()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { volleyError: VolleyError? ->
                isSending = false
                PopLoading.getInstance().hide(activity)
            },
            params
        )
        request.setRetryPolicy(DefaultRetryPolicy(30000, 0, 1f))
        MySingleton.requestQueue?.add(request)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled or failed results from both the recorder and the cover screen are ignored, so
        // the video fields stay as they were.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            VIDEO_RECORDER -> {

                if (data != null && data.extras != null) {
                    // A result with "local_path" comes from recording and is checked on disk
                    // first; one without it passes its "path" straight to the cover screen.
                    val local: String? = data.extras?.getString("local_path")
                    if (local != null) {
                        //有本地文件，检查后选取封面
                        checkFile(local)
                    } else {
                        //如果不是拍的，要选取封面
                        val intent:Intent = Intent(this.activity, VideoSetCoverActivity::class.java)
                        intent.putExtra("EXTRA_DATA_FROM", "dynamic")
                        intent.putExtra("path", data.extras?.getString("path"))
                        startActivityForResult(intent, SET_COVER_REQ_CODE)
                    }
                }
            }
            // This result completes a video attachment: it stores the cover, file name and length
            // that switch send to sendVideo, hides the add button and shows the player.
            SET_COVER_REQ_CODE -> {
                if (data != null && data.extras != null) {
                    videoCover = data.getStringExtra("cover_filename")
                    videoFileName = data.getStringExtra("filename")
                    // A missing length falls back to 0, and the Long value is narrowed to Int.
                    videoLength = data.getLongExtra("length", 0).toInt()
                    binding.addItem.visibility = View.GONE
                    binding.videoLayout.visibility = View.VISIBLE
                    // The poster is loaded from videoFileName, and playback uses the full URI
                    // derived from it by OtherUtils.getFullVideoUri.
                    OtherUtils.glideLoadImage(videoFileName, binding.itemVideo.posterImageView, activity)
                    binding.itemVideo.setUp(OtherUtils.getFullVideoUri(videoFileName), "视频")
                }
            }
        }
    }

    /**
     * When the recorded file is missing, only a long toast is shown and no cover screen opens;
     * otherwise the cover screen receives the path under "local_path" and reports back with
     * SET_COVER_REQ_CODE.
     */
    private fun checkFile(local: String) {
        val fileCheck: File = File(local)
        if (!fileCheck.exists()) {
            ToastUtils.getInstance().showToast(activity, "文件不存在或已被损坏", Toast.LENGTH_LONG).show()
        } else {
            val intent: Intent = Intent(this.activity, VideoSetCoverActivity::class.java)
            intent.putExtra("EXTRA_DATA_FROM", "dynamic")
            intent.putExtra("local_path", local)
            startActivityForResult(intent, SET_COVER_REQ_CODE)
        }
    }

    companion object {
        /**
         * Request codes only need to differ from each other, and because they are used from a
         * fragment they must fit in the lower 16 bits.
         */
        const val VIDEO_RECORDER: Int = 112
        const val SET_COVER_REQ_CODE: Int = 113
    }
}
