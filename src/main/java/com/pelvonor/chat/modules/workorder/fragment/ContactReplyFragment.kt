/*
 * Builds a reply screen where the user writes up to 1000 characters and attaches either photos or
 * one recorded video, then posts the reply for the id passed as "detail_id". Taps on send go
 * through onClick. It takes the video path when both videoFileName and videoCover are set, and
 * sendPhoto otherwise. sendPhoto may first upload the images through UploadManager before handing
 * off to post. Both paths sign their arguments with ApiUtils and queue a NormalPostRequest on
 * MySingleton. On success they refresh and dismiss a parent ContactReplyDialog. The video fields
 * are filled only by the capture-then-cover activity chain in onActivityResult, and isSending
 * blocks a second send while one is in flight.
 */
package com.pelvonor.chat.modules.workorder.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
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
import com.android.volley.VolleyError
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
import com.pelvonor.chat.model.Photo
import com.pelvonor.chat.modules.me.CaptureVideoActivity
import com.pelvonor.chat.modules.me.VideoSetCoverActivity
import com.pelvonor.chat.modules.me.adapter.ContactUsImageAdapter
import com.pelvonor.chat.modules.workorder.widget.ContactReplyDialog
import com.pelvonor.chat.task.UploadManager
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentContactReplyBinding
import org.json.JSONObject
import java.io.File
import kotlin.collections.HashMap

/**
 * Acts as its own click listener for the add and send buttons, and as the completion listener
 * handed to the photo picker.
 */
class ContactReplyFragment : BaseKtFragment(), View.OnClickListener, AndroidImagePicker.OnImagePickCompleteListener {

    /**
     * Stays 0 when no "detail_id" argument is given; the id is sent only when it is nonzero.
     */
    private var replyId: Long = 0
    /**
     * Stays null if no activity is attached in onActivityCreated, so every use goes through safe
     * calls.
     */
    private var imageImageAdapter: ContactUsImageAdapter? = null
    private var isPrepared = false

    private lateinit var binding: FragmentContactReplyBinding

    companion object {
        /**
         * Both request codes are matched in onActivityResult to tell the recorder result apart
         * from the cover-selection result.
         */
        const val SET_COVER_REQ_CODE = 111
        const val VIDEO_RECORDER = 110
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentContactReplyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Lays the photos out in a 4-column grid.
        binding.photoRecyclerview.layoutManager = GridLayoutManager(activity, 4)
        imageImageAdapter = activity?.let { ContactUsImageAdapter(it, this) }
        binding.photoRecyclerview.adapter = imageImageAdapter
        // turn off change animations for the photo grid
        (binding.photoRecyclerview.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        (binding.photoRecyclerview.itemAnimator as SimpleItemAnimator?)?.changeDuration = 0
        binding.photoRecyclerview.setHasFixedSize(true)
        // Every item gets 5dp on each side, so two neighbouring thumbnails end up 10dp apart.
        binding.photoRecyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val padding: Int = OtherUtils.dpToPx(5)
                outRect.set(padding, padding, padding, padding)
            }
        })

        binding.addItem.setOnClickListener(this)
        val videoParams: ViewGroup.LayoutParams = binding.videoLayout.layoutParams
        // Makes the video box square with a side equal to the screen width minus 24dp. For
        // example, if the screen is 1080px and dpToPx(24) gives 72, the box is 1008 by 1008.
        val width: Int = OtherUtils.getScreenWidth(activity) - OtherUtils.dpToPx(24)
        videoParams.height = width
        videoParams.width = width
        binding.videoLayout.layoutParams = videoParams

        // Keeps the text at no more than 1000 characters by removing input after each edit.
        binding.content.addTextChangedListener(object : TextWatcher {
            private lateinit var temp: CharSequence
            private var selectionStart = 0
            private var selectionEnd = 0
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                temp = s
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                selectionStart = binding.content.selectionStart
                selectionEnd = binding.content.selectionEnd
                // temp is the sequence received in beforeTextChanged, and its length is checked
                // only after the edit has happened.
                if (temp.length > 1000) {
                    ToastUtils.getInstance().showToast(activity, "最多只能输入1000个字符")
                    // Removes the single character just before the cursor. Typing a 1001st
                    // character at the end gives selectionStart = selectionEnd = 1001, so index
                    // 1000 is deleted.
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionStart
                    // Setting the text again moves the cursor, so it is placed back using the
                    // position that was read before the delete.
                    binding.content.setText(s)
                    binding.content.setSelection(tempSelection)
                }
            }
        })

        binding.send.setOnClickListener(this)

        if (arguments != null) {
            // getLong returns 0 when the key is missing, which leaves replyId unset.
            replyId = arguments?.getLong("detail_id", 0)!!
        }

        // isPrepared is marked first, then lazyLoad runs. lazyLoad returns early while the
        // fragment is not visible and does nothing else.
        isPrepared = true
        lazyLoad()
    }

    /**
     * Shows the grid while the adapter still holds images, and shows the add button again once it
     * is empty. Nothing changes if the adapter is null.
     */
    fun deleteItem() {
        imageImageAdapter?.mDatas?.size?.let { size: Int ->
            if (size != 0) {
                binding.addItem.visibility = View.GONE
                binding.photoRecyclerview.visibility = View.VISIBLE
            } else {
                binding.addItem.visibility = View.VISIBLE
                binding.photoRecyclerview.visibility = View.GONE
            }
        }
    }

    private var isSending = false

    /**
     * Calls l at once when there is nothing to lose. Otherwise it asks for confirmation and calls
     * l only on "yes", so a "no" keeps the screen open.
     */
    fun back(l: () -> Unit) {
        val isTextContent = binding.content.text.toString().isNotEmpty()
        val builder = StringBuilder()
        var isExist = false
        // A video counts as content only when both the file name and the cover are non-empty. This
        // is the same test onClick uses to choose the video path.
        if (!TextUtils.isEmpty(videoFileName) && !TextUtils.isEmpty(videoCover)) {
            isExist = true
        }
        imageImageAdapter?.mDatas?.let { list: List<ImageItem>? ->
            list?.forEach { it ->
                builder.append(it.name).append(",")
            }
        }
        // The builder holds something only if at least one image is picked, so images alone are
        // enough to trigger the confirm dialog.
        val isContent: Boolean = if (builder.isNotEmpty()) {
            true
        } else isTextContent
        if (!isContent && !isExist) {
            l()
            return
        }
        PopConfirmView.getInstance()
            .setText("确定放弃所编辑的内容？")
            .setYesClickListener {
                l()
            }
            .show(activity)
    }

    override fun lazyLoad() {
        if (!isFragmentVisible) return
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_item -> addPhotosVideo()

            R.id.send -> {
                // Stops a second send while isSending is true. Each request path clears the flag
                // in its callbacks.
                if (isSending) {
                    ToastUtils.getInstance().showToast(activity, "正在上传文件，不可重复操作")
                    return
                }

                // A video takes priority, so any photos in the adapter are not sent when a video
                // is set.
                if (!TextUtils.isEmpty(videoFileName) && !TextUtils.isEmpty(videoCover)) sendVideo(
                    videoFileName!!,
                    videoCover!!
                ) else sendPhoto()
            }
        }
    }

    private fun addPhotosVideo() {
        PopMenuView.getInstance()
            .addMenu("添加照片") { pickPhotos() }
            .addMenu("添加视频") { uploadVideo() }
            .show(activity)
    }

    private fun pickPhotos() {
        // Passes 9 along with this fragment, which receives the result in onImagePickComplete.
        AppHelper.pickPhotos(activity, 9, true, false, this)
    }

    private fun uploadVideo() {
        try {
            // Uses a fixed file name and deletes any earlier recording first, so each capture
            // starts from an empty path. Exceptions are only logged.
            val recorderCA = File(AppHelper.getLBVideoCachePathDir(), "CameraRecord.mp4")
            if (recorderCA.exists()) {
                OtherUtils.deleteFile(recorderCA.absolutePath)
            }
            CaptureVideoActivity.start(activity, recorderCA.absolutePath, VIDEO_RECORDER, "dynamic")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Appends to the images already picked. This method only switches to the grid; it never brings
     * the add button back.
     */
    override fun onImagePickComplete(items: List<ImageItem>?, remotePhotos: List<Photo>?) {
        items?.let { imageImageAdapter?.addAll(it) }
        imageImageAdapter?.mDatas?.size?.let { size: Int ->
            if (size != 0) {
                binding.addItem.visibility = View.GONE
                binding.photoRecyclerview.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Builds the sign string in the order video_cover, video_url, video_length, then id. argsStr
     * is taken before the title is added, so the title is part of the signed string but not of the
     * URL query. For example, with cover c.jpg, url v.mp4, length 12 and id 5, argsStr is
     * "&video_cover=c.jpg&video_url=v.mp4&video_length=12&id=5", and the signed string adds
     * "&title=" plus the text.
     */
    private fun sendVideo(filename: String, cover: String) {
        val postData = HashMap<String, String>()
        val stringBuilder = StringBuilder()
        // The title goes into the form body only when it is non-empty. The signed string always
        // gets "&title=", even when that means an empty value.
        if (!TextUtils.isEmpty(binding.content.text.toString())) postData["title"] =
            binding.content.text.toString()
        postData["video_cover"] = cover
        postData["video_url"] = filename
        postData["video_length"] = videoLength.toString()
        stringBuilder.append("&video_cover=").append(cover)
        stringBuilder.append("&video_url=").append(filename)
        stringBuilder.append("&video_length=").append(videoLength.toString())
        if (postData.isEmpty()) {
            ToastUtils.getInstance().showToast(activity, "视频或文字不能都为空")
            return
        }

        if (replyId != 0L) {
            postData["id"] = replyId.toString()
            stringBuilder.append("&id=").append(replyId)
        }

        val argsStr = stringBuilder.toString()
        stringBuilder.append("&title=").append(binding.content.text.toString())
        // The first element of the result is passed into the URL and the second is sent as the
        // _sign form field.
        val tokenAndSign = ApiUtils.getPostApiCommon(stringBuilder.toString())
        postData["_sign"] = tokenAndSign[1]
        val url = ApiUtils.getApiCustomerReply(tokenAndSign[0], argsStr)

        PopLoading.getInstance()
            .setText("正在上传视频...")
            .show(activity)

        // Set just before the request is built. The success and error callbacks both reset it and
        // hide the loading popup.
        isSending = true
        val jsonObjectRequest = NormalPostRequest(
            url, { response: JSONObject ->
                try {
                    isSending = false
                    PopLoading.getInstance().hide(activity)
                    // A null result from decodeJson ends the callback without the success toast or
                    // dismissal.
                    if (MySingleton.decodeJson(activity, response) == null) return@NormalPostRequest
                    ToastUtils.getInstance().showToast(MyApplication.applicationContext, "回复成功")
                    // Refreshes and closes the dialog only when this fragment is hosted inside
                    // ContactReplyDialog.
                    if (parentFragment is ContactReplyDialog) {
                        val contactReplyDialog = parentFragment as ContactReplyDialog
                        contactReplyDialog.onRefresh()
                        contactReplyDialog.dismiss()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { error: VolleyError? ->
                isSending = false
                PopLoading.getInstance().hide(activity)
            }, postData)

        //设置Retry策略
        val timeoutWs = 30000
        // Sets a 30000 ms timeout, 3 retries and a backoff multiplier of 1.0 on this request.
        val maxRetries = 3
        val backoffMultiplier = 1.0f
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(timeoutWs, maxRetries, backoffMultiplier)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }


    /**
     * Collects the names of the picked images. If there are any, they are uploaded first and the
     * post is rebuilt from the upload result. With text only, it posts directly.
     */
    private fun sendPhoto() {
        val postData = HashMap<String, String>()
        val stringBuilder = StringBuilder()
        if (!TextUtils.isEmpty(binding.content.text.toString())) postData["title"] =
            binding.content.text.toString()
        var pickDes = "正在提交"
        var isNeedUpload = false
        val builder = StringBuilder()
        imageImageAdapter?.mDatas?.forEach {
            builder.append(it.name).append(",")
        }
        if (builder.isNotEmpty()) {
            isNeedUpload = true
            pickDes = "正在上传图片"
            postData["photos"] = builder.toString()
            stringBuilder.append("&photos=").append(builder)
        }
        // Text or at least one image is required, and this check runs before anything is shown or
        // uploaded.
        if (postData.isEmpty()) {
            ToastUtils.getInstance().showToast(activity, "图片或文字不能都为空")
            return
        }
        PopLoading.getInstance()
            .setText(pickDes)
            .show(activity)
        isSending = true
        if (isNeedUpload) {
            isSending = true
            imageImageAdapter?.mDatas?.let {
                // The callback gets the uploaded items. A null or empty list counts as a failure:
                // it hides the loading popup, shows a toast and clears isSending.
                UploadManager.startUploadImageList("ticket_pic", it, fun(arg: List<ImageItem>?) {
                    if (arg == null || arg.isEmpty()) {
                        PopLoading.getInstance().hide(activity)
                        ToastUtils.getInstance().showToast(activity, "上传文件失败")
                        isSending = false
                        return
                    }
                    // Rebuilds the form from the items the upload returned rather than the picked
                    // ones, and reads the text again at this point.
                    val postData1 = HashMap<String, String>()
                    val stringBuilder1 = StringBuilder()
                    if (!TextUtils.isEmpty(binding.content.text.toString()))
                        postData1["title"] =
                            binding.content.text.toString()
                    val builder1 = StringBuilder()
                    arg.forEach {
                        builder1.append(it.name).append(",")
                    }
                    if (builder1.isNotEmpty()) {
                        postData1["photos"] = builder1.toString()
                        stringBuilder1.append("&photos=").append(builder1)
                    }
                    if (postData1.isEmpty()) {
                        ToastUtils.getInstance().showToast(activity, "图片或文字不能都为空")
                        isSending = false
                        return
                    }
                    post(postData1, stringBuilder1, binding.content.text.toString())
                })
            }
        } else {
            post(postData, stringBuilder, binding.content.text.toString())
        }
    }

    /**
     * Here the sign is computed before the id is appended, and argsStr is taken before both title
     * and id. As a result, the id appears only in the form body and the title only in the signed
     * string and the body.
     */
    private fun post(postData: HashMap<String, String>, stringBuilder: StringBuilder, s: String) {
        // the sign covers the title, the url query only the part before it
        val argsStr = stringBuilder.toString()
        stringBuilder.append("&title=").append(s)
        val tokenAndSign = ApiUtils.getPostApiCommon(stringBuilder.toString())
        postData["_sign"] = tokenAndSign[1]

        if (replyId != 0L) {
            postData["id"] = replyId.toString()
            stringBuilder.append("&id=").append(replyId)
        }

        val url = ApiUtils.getApiCustomerReply(tokenAndSign[0], argsStr)
        val jsonObjectRequest = NormalPostRequest(
            url, { response: JSONObject ->
                try {
                    isSending = false
                    PopLoading.getInstance().hide(activity)
                    if (MySingleton.decodeJson(activity, response) == null) return@NormalPostRequest
                    ToastUtils.getInstance().showToast(activity, "回复成功")
                    if (parentFragment is ContactReplyDialog) {
                        val contactReplyDialog = parentFragment as ContactReplyDialog
                        contactReplyDialog.onRefresh()
                        contactReplyDialog.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { error: VolleyError? ->
                isSending = false
                PopLoading.getInstance().hide(activity)
            }, postData)

        //设置Retry策略
        val timeoutWs = 30000
        val maxRetries = 3
        val backoffMultiplier = 1.0f
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(timeoutWs, maxRetries, backoffMultiplier)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }


    /**
     * These three fields are set only by the SET_COVER_REQ_CODE result. Having both names set
     * switches the send button to the video path.
     */
    private var videoCover: String? = null
    private var videoFileName: String? = null
    private var videoLength = 0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from either activity are ignored, which leaves the current
        // attachments as they were.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            VIDEO_RECORDER -> {
                if (data == null || data.extras == null) return
                // A "local_path" extra goes through the existence check in checkFile. Otherwise
                // the "path" extra is forwarded to the cover screen as is.
                val localPath: String? = data.extras?.getString("local_path")
                if (localPath != null) {
                    checkFile(localPath)
                    return
                }

                val intent = Intent(activity, VideoSetCoverActivity::class.java)
                intent.putExtra("EXTRA_DATA_FROM", "dynamic")
                val fileName = data.extras?.getString("path")
                intent.putExtra("path", fileName)
                startActivityForResult(intent, SET_COVER_REQ_CODE)
            }

            SET_COVER_REQ_CODE -> {
                // The length arrives as a Long and is narrowed to Int, with 0 when the extra is
                // missing.
                if (data != null && data.extras != null) {
                    //视频截图路径
                    videoCover = data.getStringExtra("cover_filename")
                    //视频路径
                    videoFileName = data.getStringExtra("filename")
                    // 视频长度
                    videoLength = data.getLongExtra("length", 0).toInt()
                    // Hides the add button so a second attachment cannot be started once a video
                    // is set.
                    binding.addItem.visibility = View.GONE
                    binding.videoLayout.visibility = View.VISIBLE
                    // Loads the poster from the returned file name and sets the player up with the
                    // full URI built from that same name.
                    OtherUtils.glideLoadImage(videoFileName, binding.itemVideo.posterImageView, activity)
                    binding.itemVideo.setUp(OtherUtils.getFullVideoUri(videoFileName), "视频")
                }
            }
        }
    }

    /**
     * Opens the cover screen only if the file is still on disk. A missing file shows a long toast
     * and stops there.
     */
    private fun checkFile(localPath: String) {
        if (!File(localPath).exists()) {
            ToastUtils.getInstance().showToast(activity, "文件不存在或已被损坏", Toast.LENGTH_LONG).show()
            return
        }
        val intent = Intent(activity, VideoSetCoverActivity::class.java)
        intent.putExtra("EXTRA_DATA_FROM", "dynamic")
        intent.putExtra("local_path", localPath)
        startActivityForResult(intent, SET_COVER_REQ_CODE)
    }
}
