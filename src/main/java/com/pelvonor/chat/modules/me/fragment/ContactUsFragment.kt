/*
 * Runs a contact-us form where the user picks a problem type, writes text, enters a contact value
 * and attaches either picked photos or one recorded video, then posts it to create a ticket.
 * onActivityCreated wires the two grids, the text limit and the click listeners, then lazyLoad
 * fetches the problem types once the fragment is both prepared and visible. On send, a video with
 * a cover goes straight to sendVideo; otherwise sendPhoto uploads the images through UploadManager
 * and hands the returned names to post. Both routes fill a params map for the request body and a
 * parallel query string that ApiUtils signs, and they share isSending to refuse a second tap until
 * the response or error arrives. A video is attached in two activity-result steps: recording
 * first, then choosing a cover.
 */
package com.pelvonor.chat.modules.me.fragment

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
import com.cydatra.huanxin.databinding.FragmentContactUsBinding
import java.io.File
import org.json.JSONObject

/**
 * Implements the image picker's completion listener so pickPhotos can pass the fragment itself,
 * and the click listener so add_item and send share one onClick.
 */
class ContactUsFragment : BaseKtFragment(), View.OnClickListener, AndroidImagePicker.OnImagePickCompleteListener {

    /**
     * Problem types from the server; its mSelected index picks the work_order_type sent with each
     * post. Stays null if there was no activity when onActivityCreated ran.
     */
    private var typeAdapter: ContactUstTypeAdapter? = null

    /**
     * Picked images; each item's name is joined into the comma-separated photos value and also
     * counts as unsaved content in back().
     */
    private var imageImageAdapter: ContactUsImageAdapter? = null
    //是否加载好
    private var isPrepared = false
    //是否有视频
    private var videoFileName: String? = null
    /**
     * Only when both this and videoFileName are non-empty does onClick take the video route and
     * back() count the video as content.
     */
    private var videoCover: String? = null
    /**
     * Narrowed from the long "length" result extra; it stays 0 when the extra is absent and is
     * sent as video_length.
     */
    private var videoLength = 0
    //是否正在发送
    private var isSending = false
    /**
     * Assigned in onCreateView; any access before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentContactUsBinding//代替findViewById

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentContactUsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Four columns.
        binding.typeRecyclerview.setLayoutManager(GridLayoutManager(activity, 4))
        typeAdapter = activity?.let { ContactUstTypeAdapter(it) }

        binding.typeRecyclerview.setAdapter(typeAdapter)
        // Change animations are disabled so that rebinding a selected item swaps it in place
        // instead of cross-fading.
        val itemAnimator = binding.typeRecyclerview.getItemAnimator() as SimpleItemAnimator?
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false)
            itemAnimator.setChangeDuration(0)
        }
        binding.typeRecyclerview.setHasFixedSize(true)
        binding.typeRecyclerview.addItemDecoration(TypeItemDecoration())

        binding.photoRecyclerview.setLayoutManager(GridLayoutManager(activity, 4))
        imageImageAdapter = activity?.let { ContactUsImageAdapter(it, this) }

        binding.photoRecyclerview.setAdapter(imageImageAdapter)
        val itemAnimator1 = binding.photoRecyclerview.getItemAnimator() as SimpleItemAnimator?
        if (itemAnimator1 != null) {
            itemAnimator1.setSupportsChangeAnimations(false)
            itemAnimator1.setChangeDuration(0)
        }
        binding.photoRecyclerview.setHasFixedSize(true)
        binding.photoRecyclerview.addItemDecoration(PhotoItemDecoration())

        binding.addItem.setOnClickListener(this)

        // Makes the video preview square at screen width minus 24dp, e.g. 1080px at 3x density
        // gives 1080 − 72 = 1008px for both sides.
        val layoutParams = binding.videoLayout.layoutParams as ViewGroup.LayoutParams
        layoutParams.width = OtherUtils.getScreenWidth(activity) - OtherUtils.dpToPx(24)
        layoutParams.height = layoutParams.width
        binding.videoLayout.setLayoutParams(layoutParams)

        // Enforces the 1000-character limit on the description.
        binding.content.addTextChangedListener(object : TextWatcher {

            private var temp: CharSequence? = null
            private var selectionStart = 0
            private var selectionEnd = 0

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Keeps the sequence seen before the edit; afterTextChanged checks its length
                // against the limit.
                temp = s
            }

            override fun afterTextChanged(s: Editable) {
                selectionStart = binding.content.getSelectionStart()
                selectionEnd = binding.content.getSelectionEnd()
                // When over the limit it deletes from one before the selection start to the
                // selection end (with a plain cursor, the character just typed) and then puts the
                // text back with setText.
                if (temp!!.length > 1000) {
                    ToastUtils.getInstance().showToast(activity, "最多只能输入1000个字符")
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionStart
                    binding.content.setText(s)
                    binding.content.setSelection(tempSelection)
                }
            }
        })

        binding.send.setOnClickListener(this)
        // lazyLoad is an override that may run before this point; the flag keeps it from loading
        // types until here.
        isPrepared = true
        lazyLoad()
    }

    /**
     * Reads the adapter's current count: with zero items the add button returns and the photo grid
     * hides, otherwise the reverse.
     */
    fun deleteItem() {
        imageImageAdapter?.let {
            val size = it.mDatas.size
            if (size != 0) {
                binding.addItem.visibility = View.GONE
                binding.photoRecyclerview.visibility = View.VISIBLE
            } else {
                binding.addItem.visibility = View.VISIBLE
                binding.photoRecyclerview.visibility = View.GONE
            }
        }
    }

    /**
     * Runs l at once when nothing was entered; otherwise it runs only after the user confirms
     * discarding in the popup.
     */
    fun back(l: () -> Unit) {
        var hasContent = binding.content.text.toString().length > 0
        if (!TextUtils.isEmpty(videoFileName) && !TextUtils.isEmpty(videoCover)) {
            hasContent = true
        }

        // The joined names only test for emptiness: every item appends at least ",", so any picked
        // image counts even if its name is empty.
        val imageBuilder = StringBuilder()
        imageImageAdapter?.let {
            val mDatas = it.mDatas
            if (mDatas != null) {
                mDatas.forEach {
                    imageBuilder.append(it.name).append(",")
                }
            }
        }

        if (imageBuilder.length > 0) {
            hasContent = true
        }
        if (hasContent) {
            PopConfirmView.getInstance()
                    .setText("确定放弃所编辑的内容？")
                    .setYesClickListener {
                        l()
                    }
                    .show(activity)
        } else {
            l()
        }
    }

    /**
     * Loads types only when the fragment is visible and onActivityCreated has finished; a call
     * that fails either test does nothing.
     */
    override fun lazyLoad() {
        if (!isFragmentVisible) {
            return
        }

        if (isPrepared) {
            initTypeData()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_item -> addPhotosVideo()
            R.id.send -> {
                // Set from the moment a send starts until its response or error arrives, or until
                // the photo upload fails.
                if (isSending) {
                    ToastUtils.getInstance().showToast(activity, "正在上传文件，不可重复操作")
                    return
                }

                // The video route takes precedence, and sendVideo does not include any picked
                // photos.
                if (!TextUtils.isEmpty(videoFileName) && !TextUtils.isEmpty(videoCover)) {
                    sendVideo(videoFileName!!, videoCover!!)
                } else {
                    sendPhoto()
                }
            }
        }
    }

    private fun addPhotosVideo() {
        // Offers photos or video; each entry starts its own flow, whose results come back through
        // onImagePickComplete or onActivityResult.
        PopMenuView.getInstance()
                .addMenu("添加照片") {
                    pickPhotos()
                }
                .addMenu("添加视频") {
                    uploadVideo()
                }
                .show(activity)
    }

    private fun pickPhotos() {
        // Passes this fragment as the completion listener, so the result arrives in
        // onImagePickComplete.
        AppHelper.pickPhotos(activity, 9, true, false, this)
    }

    private fun uploadVideo() {
        try {
            // The recorder writes to this fixed cache file, so an earlier recording is deleted
            // first; the result returns under VIDEO_RECORDER.
            val mData = File(AppHelper.getLBVideoCachePathDir(), "CameraRecord.mp4")
            if (mData.exists()) {
                OtherUtils.deleteFile(mData.absolutePath)
            }
            CaptureVideoActivity.start(activity, mData.absolutePath, VIDEO_RECORDER, "dynamic")
        } catch (e: Exception) {
            // A failure is only printed; the user sees nothing and no recorder opens.
            e.printStackTrace()
        }
    }

    /**
     * remote_photos is ignored; picked items are appended to those already present, and the grid
     * replaces the add button once the list is non-empty.
     */
    override fun onImagePickComplete(items: List<ImageItem>?, remote_photos: List<Photo>?) {
        if (items != null) {
            imageImageAdapter?.addAll(items)
        }
        imageImageAdapter?.takeIf { it.mDatas.size != 0 }?.apply {
            binding.addItem.visibility = View.GONE
            binding.photoRecyclerview.visibility = View.VISIBLE
        }
    }

    private fun initTypeData() {
        // Skips the request when types are already loaded, so a repeat lazyLoad adds no
        // duplicates; with an empty list it fetches again.
        if (typeAdapter != null && typeAdapter!!.itemCount != 0) {
            return
        }

        val url = ApiUtils.getApiCustomerType()
        // A null body makes this a Volley GET. The empty error listener leaves the list empty, so
        // the next lazyLoad tries again.
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                val jsonObject = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    val contactUsData = Gson().fromJson(jsonObject.toString(), ContactUsData::class.java)
                    // An absent or empty problem list adds nothing.
                    if (contactUsData?.problem != null && !contactUsData.problem.isEmpty()) {
                        typeAdapter?.addAll(contactUsData.problem)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { })
        // 5 s timeout, 3 retries, backoff multiplier 1.0.
        jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    /**
     * Body fields go into params while the same values are appended to stringParams for signing.
     * arr[1] from getPostApiCommon becomes _sign and arr[0] goes into the create URL.
     */
    private fun sendVideo(fileName: String, cover: String) {
        val params = HashMap<String, String>()

        val stringParams = StringBuilder()

        // title goes into the body only when text was entered, while the signed string below gets
        // "&title=" even when it is empty.
        if (!TextUtils.isEmpty(binding.content.text.toString())) {
            params.put("title", binding.content.text.toString())
        }

        var workOrderType = ""

        typeAdapter?.let {
            // Stays empty unless the type list is loaded and the selected index is inside it.
            workOrderType = it.mDatas.getOrNull(it.mSelected)?.id ?: ""
        }

        params["video_cover"] = cover
        params["video_url"] = fileName
        params["video_length"] = videoLength.toString()
        params["type"] = "problem"
        params["work_order_type"] = workOrderType

        stringParams.append("&video_cover=").append(cover)
        stringParams.append("&video_url=").append(fileName)
        stringParams.append("&video_length=").append(videoLength.toString())
        stringParams.append("&type=").append("problem")
        stringParams.append("&work_order_type=").append(workOrderType)


        if (!TextUtils.isEmpty(binding.phoneNumber.text.toString())) {
            params.put("contact_content", binding.phoneNumber.text.toString())
            stringParams.append("&contact_content=").append(binding.phoneNumber.text.toString())
        }


        // The query is captured before the title is appended, so the URL carries the video fields,
        // type and contact but not the title, e.g.
        // "&video_cover=c.jpg&video_url=v.mp4&video_length=12&type=problem&work_order_type=3",
        // while the signature also covers the title.
        val query = stringParams.toString()
        stringParams.append("&title=").append(binding.content.text.toString())

        val arr = ApiUtils.getPostApiCommon(stringParams.toString())
        val signed = arr[1]
        params.put("_sign", signed)

        val url = ApiUtils.getApiCustomerCreate(arr[0], query)

        // The loading popup and isSending are both set before the request is queued; both
        // listeners below undo them.
        PopLoading.getInstance().setText("正在上传视频...").show(activity)

        isSending = true

        val postRequest = NormalPostRequest(url, { response: JSONObject? ->
            try {
                isSending = false
                PopLoading.getInstance().hide(activity)
                // Only a non-null decoded reply counts as success and leaves for the ticket list;
                // otherwise the form stays open for another try.
                val jsonObject = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    ToastUtils.getInstance().showToast(MyApplication.applicationContext, "提交成功")
                    startActivity(Intent(activity, ContactUsListActivity::class.java))
                    activity?.finishAfterTransition()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { error ->
            isSending = false
            PopLoading.getInstance().hide(activity)
        }, params)

        // 30 s timeout, no retries, backoff multiplier 1.0. The create post is sent only once.
        postRequest.setRetryPolicy(DefaultRetryPolicy(30 * 1000, 0, 1.0f))
        MySingleton.getRequestQueue()?.add(postRequest)
    }

    /**
     * The first pass joins the local image names only to choose the route and to check that
     * something was entered; a contact value alone does not count, because it is added after the
     * empty check.
     */
    private fun sendPhoto() {
        val params = HashMap<String, String>()

        val stringParams = StringBuilder()

        var showLoadPic = false

        if (!TextUtils.isEmpty(binding.content.text.toString())) {
            params.put("title", binding.content.text.toString())
        }

        val photoStr = StringBuilder()
        var loadText = "正在提交"

        imageImageAdapter?.let {
            val mDatas = it.mDatas
            if (mDatas != null) {
                for (imageItem in mDatas) {
                    photoStr.append(imageItem.name).append(",")
                }
            }
        }
        if (photoStr.length > 0) {
            val photoString = photoStr.toString()
            params["photos"] = photoString
            stringParams.append("&photos=").append(photoStr)
            showLoadPic = true
            loadText = "正在上传图片"
        }

        // Returns before isSending is set, so the user can edit and tap again.
        if (params.isEmpty()) {
            ToastUtils.getInstance().showToast(activity, "图片或文字不能都为空")
            return
        }

        PopLoading.getInstance().setText(loadText).show(activity)

        isSending = true

        if (showLoadPic) {
            isSending = true
            imageImageAdapter?.let {
                // The local-name params above are not reused: the callback rebuilds title, photos
                // and contact from the names of the uploaded items.
                UploadManager.startUploadImageList("ticket_pic", it.mDatas) { items ->
                    if (items != null && !items.isEmpty()) {
                        val params = HashMap<String, String>()

                        val stringParams = StringBuilder()

                        if (!TextUtils.isEmpty(binding.content.text.toString())) {
                            params["title"] = binding.content.text.toString()
                        }

                        val photoStr = StringBuilder()
                        items.forEach {
                            photoStr.append(it.name).append(",")
                        }

                        if (photoStr.length > 0) {
                            val photoString = photoStr.toString()
                            params.put("photos", photoString)
                            stringParams.append("&photos=").append(photoStr)
                        }
                        if (params.isEmpty()) {
                            ToastUtils.getInstance().showToast(activity, "图片或文字不能都为空")
                            isSending = false
                            return@startUploadImageList
                        }

                        if (!TextUtils.isEmpty(binding.phoneNumber.text.toString())) {
                            params.put("contact_content", binding.phoneNumber.text.toString())
                            stringParams.append("&contact_content=").append(binding.phoneNumber.text.toString())
                        }

                        // The loading popup stays up through the post, whose own listeners hide
                        // it.
                        post(params, stringParams, binding.content.text.toString())
                        return@startUploadImageList
                    }
                    // Reached when the upload returns null or no items.
                    PopLoading.getInstance().hide(activity)
                    ToastUtils.getInstance().showToast(activity, "上传文件失败")
                    isSending = false
                }
            }
        } else {

            // No photos, so the text-only form is posted directly.
            if (!TextUtils.isEmpty(binding.phoneNumber.text.toString())) {
                params.put("contact_content", binding.phoneNumber.text.toString())
                stringParams.append("&contact_content=").append(binding.phoneNumber.text.toString())
            }
            post(params, stringParams, binding.content.text.toString())
        }
    }

    /**
     * Completes signing for the photo route. Example: photos "a.jpg,b.jpg,", no contact, text
     * "hi", type "3" gives the query "&photos=a.jpg,b.jpg," and the signed string
     * "&photos=a.jpg,b.jpg,&title=hi&work_order_type=3&type=problem".
     */
    private fun post(params: HashMap<String, String>, stringParams: StringBuilder, content: String) {
        var workOrderType = ""

        typeAdapter?.let {
            // Same rule as in sendVideo: the type stays empty unless the list is loaded and the
            // selected index is valid.
            workOrderType = it.mDatas.getOrNull(it.mSelected)?.id ?: ""
        }
        // Captured before title, work_order_type and type are appended, so the URL query holds
        // only photos and contact, while the signature covers all of them.
        val queryNoType = stringParams.toString()
        stringParams.append("&title=").append(content)
        stringParams.append("&work_order_type=").append(workOrderType)
        stringParams.append("&type=").append("problem")

        var arr = ApiUtils.getPostApiCommon(stringParams.toString())
        val signed = arr[1]
        params.put("_sign", signed)
        // type and work_order_type enter the body only after signing, unlike in sendVideo.
        params.put("work_order_type", workOrderType)
        params.put("type", "problem")

        val url = ApiUtils.getApiCustomerCreate(arr[0], queryNoType)


        val postRequest = NormalPostRequest(url, { response: JSONObject? ->
            try {
                isSending = false
                PopLoading.getInstance().hide(activity)
                val jsonObject = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    ToastUtils.getInstance().showToast(activity, "提交成功")
                    startActivity(Intent(activity, ContactUsListActivity::class.java))
                    activity?.finishAfterTransition()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { error ->
            isSending = false
            PopLoading.getInstance().hide(activity)
        }, params)

        // Same single-attempt 30 s policy as the video post.
        postRequest.setRetryPolicy(DefaultRetryPolicy(30 * 1000, 0, 1.0f))
        MySingleton.getRequestQueue()?.add(postRequest)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                VIDEO_RECORDER -> {
                    // Without extras nothing happens; with local_path the file is checked first,
                    // otherwise the "path" extra is passed on, and both routes continue under
                    // SET_COVER_REQ_CODE.
                    val bundle = data?.extras ?: return
                    val localPath = bundle.getString("local_path")
                    if (localPath != null) {
                        checkFile(localPath)
                    } else {
                        val intent = Intent(activity, VideoSetCoverActivity::class.java)
                        intent.putExtra("EXTRA_DATA_FROM", "dynamic")
                        intent.putExtra("path", bundle.getString("path"))
                        startActivityForResult(intent, SET_COVER_REQ_CODE)
                    }
                }
                SET_COVER_REQ_CODE -> {
                    // Requires extras; stores the cover, file name and length that onClick and
                    // sendVideo later read, then swaps the add button for the video preview.
                    data?.takeIf { it.extras != null }?.apply {
                        videoCover = getStringExtra("cover_filename")
                        videoFileName = getStringExtra("filename")
                        videoLength = getLongExtra("length", 0).toInt()
                        binding.addItem.visibility = View.GONE
                        binding.videoLayout.visibility = View.VISIBLE

                        // The poster comes from the file name through Glide, and the player gets
                        // the full URI built from the same name.
                        OtherUtils.glideLoadImage(videoFileName, binding.itemVideo.posterImageView, activity)
                        binding.itemVideo.setUp(
                                OtherUtils.getFullVideoUri(videoFileName), "视频")
                    }
                }
            }

        }
    }

    private fun checkFile(localPath: String) {
        // A missing recording shows a long toast and stops, so the cover step never opens.
        if (!File(localPath).exists()) {
            ToastUtils.getInstance().showToast(activity, "文件不存在或已被损坏", Toast.LENGTH_LONG).show()
            return
        }
        val intent = Intent(activity, VideoSetCoverActivity::class.java)
        intent.putExtra("EXTRA_DATA_FROM", "dynamic")
        intent.putExtra("local_path", localPath)
        startActivityForResult(intent, SET_COVER_REQ_CODE)
    }

    // Spacing between the problem type items
    private class TypeItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Adds 10dp below each type item; super leaves the other sides at zero.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = OtherUtils.dpToPx(10)
        }
    }

    // Spacing between the picked photos
    private class PhotoItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Same 10dp bottom gap as the type grid.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = OtherUtils.dpToPx(10)
        }
    }

    /**
     * Request codes that onActivityResult uses to tell the recorder result from the cover result;
     * the two values must differ.
     */
    companion object {
        const val SET_COVER_REQ_CODE = 111
        const val VIDEO_RECORDER = 110
    }
}
