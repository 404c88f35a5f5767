/*
 * Activity that collects photos of the two sides of an ID card and uploads whichever sides the
 * server does not already have. onCreate sizes the two image slots and calls initData, which loads
 * the auth record; sides already stored on the server have their slots hidden. Picking a photo
 * stores its local path and enables the commit button once both sides are covered, either by a
 * server value or by a local pick. Commit then uploads the front through upLoadTop followed by the
 * back, or only the missing side, and hands the last upload's result to UploadCardCallback with
 * this activity and auth.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.AppHelper
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.Auth
import com.pelvonor.chat.task.UploadManager
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityUploadAuthBinding
import org.json.JSONObject

class UpLoadAuthActivity : BaseActivityKt(), View.OnClickListener {
    private lateinit var binding: ActivityUploadAuthBinding
    /**
     * Stays null until initData parses a response. Every click branch except back checks it, so
     * nothing can be picked or committed before the fetch succeeds, or at all if it fails.
     */
    private var auth: Auth? = null
    private var topImageUrl: String? = null
    private var bottomImageUrl: String? = null
    /**
     * upLoadTop clears this list and adds the name returned for the front upload before the back
     * upload starts.
     */
    val photoList: MutableList<String?> = ArrayList<String?>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUploadAuthBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        val params = binding.itemTitle.getLayoutParams() as ConstraintLayout.LayoutParams
        params.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.setLayoutParams(params)
        // Fits two slots side by side in the screen width minus 36dp. On a 1080px screen where
        // 36dp is 108px, this gives (1080 - 108) / 2 = 486.
        val width: Int = (ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(36f)) / 2
        // Keeps a 160:96 aspect ratio using integer math, multiplying before dividing. At 3px per
        // dp this is 288 * 486 / 480 = 291.
        val height = OtherUtils.dpToPx(96) * width / OtherUtils.dpToPx(160)

        val addTopImageBgParams = binding.addTopImageBg.getLayoutParams() as ConstraintLayout.LayoutParams
        addTopImageBgParams.width = width
        addTopImageBgParams.height = height
        binding.addTopImageBg.setLayoutParams(addTopImageBgParams)

        val addBottomImageBgParams = binding.addBottomImageBg.getLayoutParams() as ConstraintLayout.LayoutParams
        addBottomImageBgParams.width = width
        addBottomImageBgParams.height = height
        binding.addBottomImageBg.setLayoutParams(addBottomImageBgParams)

        val topMariingParams = binding.line.getLayoutParams() as ConstraintLayout.LayoutParams
        // Places the line below the slots, one slot height plus 44dp from its anchor, so it moves
        // with the computed height.
        topMariingParams.topMargin = height + OtherUtils.dpToPx(44)
        binding.line.setLayoutParams(topMariingParams)

        binding.itemBack.setOnClickListener(this)
        binding.addBottomImageBg.setOnClickListener(this)
        binding.addTopImageBg.setOnClickListener(this)
        binding.commit.setOnClickListener(this)
        initData()
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.item_back -> finish()
            // With no local pick this opens the picker; once a photo is picked, tapping only
            // previews it, so this screen offers no way to replace the choice.
            R.id.add_top_image_bg -> if (auth != null) {
                if (TextUtils.isEmpty(topImageUrl)) {
                    selectTopImage()
                } else {
                    topImageUrl?.let {
                        val list: MutableList<String?> = ArrayList<String?>()
                        list.add("file://$it")
                        ImageUtils.previewPhoto(this, list, 0)
                    }
                }
            }

            R.id.add_bottom_image_bg -> if (auth != null) {
                if (TextUtils.isEmpty(bottomImageUrl)) {
                    selectBottomImage()
                } else {
                    bottomImageUrl?.let {
                        val list: MutableList<String?> = ArrayList<String?>()
                        list.add("file://$it")
                        ImageUtils.previewPhoto(this, list, 0)
                    }
                }
            }

            R.id.commit -> if (auth != null) {
                // Each side must be covered either by the value already on the server or by a
                // local pick; otherwise a toast is shown and nothing uploads.
                if (TextUtils.isEmpty(auth!!.card_front) && TextUtils.isEmpty(
                        topImageUrl
                    )
                ) {
                    ToastUtils.getInstance().showToast(this, "请选择上传身份证人像面！")
                    return
                }
                if (TextUtils.isEmpty(auth!!.card_back) && TextUtils.isEmpty(
                        bottomImageUrl
                    )
                ) {
                    ToastUtils.getInstance().showToast(this, "请选择上传身份证国徽面！")
                    return
                }
                // If both sides are missing on the server, the front and back uploads are chained.
                // If only one side is missing, only that side's local file is sent. If both exist,
                // commit does nothing.
                if (TextUtils.isEmpty(auth!!.card_front) && TextUtils.isEmpty(auth!!.card_back)) {
                    upLoadTop()
                } else if (TextUtils.isEmpty(auth!!.card_front) && !TextUtils.isEmpty(auth!!.card_back)) {
                    // When only the front is missing, the front file goes straight to upLoad,
                    // which shows no loading popup.
                    upLoad(topImageUrl)
                } else if (!TextUtils.isEmpty(auth!!.card_front) && TextUtils.isEmpty(auth!!.card_back)) {
                    upLoad(bottomImageUrl)
                } else {
                    return
                }
            }
        }
    }

    private fun initData() {
        val apiUserInfo = ApiUtils.getApiUserInfo("auth")
        val request = JsonObjectRequest(
            apiUserInfo,
            null,
            listener@{ response: JSONObject? ->
                try {
                    val jsonObject = MySingleton.decodeJson(
                        this,
                        response
                    )
                    // If decoding yields null or parsing throws, control falls through to the
                    // beautyStickerDownload call below. A successful decode returns early and
                    // skips it.
                    if (jsonObject != null) {
                        auth = JSON.parseObject(
                            jsonObject.getString("auth").toString(),
                            Auth::class.java
                        )
                        if (auth != null) {
                            // Hides the whole front slot when the server already has a front
                            // image, so it can't be tapped or re-picked. The back is handled the
                            // same way below.
                            if (!TextUtils.isEmpty(auth!!.card_front)) {
                                binding.addTopImageBg.setVisibility(View.GONE)
                                binding.addTopImage.setVisibility(View.GONE)
                                binding.addTopAddImage.setVisibility(View.GONE)
                                binding.addTopAddText.setVisibility(View.GONE)
                            }
                            if (!TextUtils.isEmpty(auth!!.card_back)) {
                                binding.addBottomImageBg.setVisibility(View.GONE)
                                binding.addBottomImage.setVisibility(View.GONE)
                                binding.addBottomAddImage.setVisibility(View.GONE)
                                binding.addBottomAddText.setVisibility(View.GONE)
                            }
                        }
                        return@listener
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                EventBusUtils.beautyStickerDownload()
            },
            { error: VolleyError? ->
                EventBusUtils.beautyStickerDownload()
            })
        // The request is sent with a 5000 timeout value, 3 retries and a multiplier of 1f.
        request.setRetryPolicy(
            DefaultRetryPolicy(
                5000,
                3,
                1f
            )
        )
        val requestQueue = MySingleton.getRequestQueue()
        // If the queue is null, the request is never sent, auth stays null, and every click except
        // back does nothing.
        requestQueue?.add(request)
    }

    private fun selectTopImage() {
        // Asks for a single photo and uses only the first entry. An empty result, such as a
        // cancelled pick, leaves the previous path and button state untouched.
        AppHelper.pickPhotos(this, 1, true, false) { list, _ ->
            if (list.isNotEmpty()) {
                topImageUrl = list[0].path
                val url = "file://$topImageUrl"
                OtherUtils.glideLoadRoundRadiusImage(url, binding.addTopImage, this, 10)
                if (auth != null) {
                    if (!TextUtils.isEmpty(topImageUrl)) {
                        // Commit is enabled only when the other side is also covered. For example,
                        // a front pick with no server back and no back pick leaves the button
                        // dimmed at 0.3 and disabled.
                        if (!TextUtils.isEmpty(auth!!.card_back) || !TextUtils.isEmpty(
                                bottomImageUrl
                            )
                        ) {
                            binding.commit.setAlpha(1f)
                            binding.commit.setEnabled(true)
                        } else {
                            binding.commit.setAlpha(0.3f)
                            binding.commit.setEnabled(false)
                        }
                    } else {
                        binding.commit.setAlpha(0.3f)
                        binding.commit.setEnabled(false)
                    }
                }
            }
        }
    }

    private fun selectBottomImage() {
        AppHelper.pickPhotos(this, 1, true, false) { list, _ ->
            if (list.isNotEmpty()) {
                bottomImageUrl = list[0].path
                val url = "file://$bottomImageUrl"
                OtherUtils.glideLoadRoundRadiusImage(url, binding.addBottomImage, this, 10)
                if (auth != null) {
                    if (!TextUtils.isEmpty(bottomImageUrl)) {
                        // Mirror of the front check: a back pick enables commit only if the front
                        // is on the server or already picked.
                        if (!TextUtils.isEmpty(auth!!.card_front) || !TextUtils.isEmpty(
                                topImageUrl
                            )
                        ) {
                            binding.commit.setAlpha(1f)
                            binding.commit.setEnabled(true)
                        } else {
                            binding.commit.setAlpha(0.3f)
                            binding.commit.setEnabled(false)
                        }
                    } else {
                        binding.commit.setAlpha(0.3f)
                        binding.commit.setEnabled(false)
                    }
                }
            }
        }
    }

    private fun upLoadTop() {
        if (auth != null) {
            // The popup is hidden here only on the two failure paths. After a successful front
            // upload this method leaves it showing while upLoad sends the back.
            PopLoading.getInstance().setText("正在上传").show(this)
            UploadManager.startUploadBitmap("card_pic", ImageUtils.getBitmap(topImageUrl)
            ) { file ->
                if (file != null && file.isNotEmpty() && file[0] != null) {
                    if (!TextUtils.isEmpty(file[0]!!.name)) {
                        // Cleared first so that a repeated commit replaces the stored front name
                        // instead of adding a second one.
                        photoList.clear()
                        photoList.add(file[0]?.name)
                        upLoad(bottomImageUrl)
                    } else {
                        PopLoading.getInstance().hide(this)
                        ToastUtils.getInstance().showToast(this, "上传文件失败")
                    }
                } else {
                    PopLoading.getInstance().hide(this)
                    ToastUtils.getInstance().showToast(this, "上传文件失败")
                }
            }
        }
    }

    private fun upLoad(urlImage: String?) {
        // A null path returns without uploading, showing no message and leaving any popup from
        // upLoadTop as it is.
        if (urlImage == null) return
        if (auth != null) {
            // The back or single-side upload result goes to UploadCardCallback together with this
            // activity and the current auth record.
            UploadManager.startUploadBitmap("card_pic", ImageUtils.getBitmap(urlImage),
                UploadCardCallback(this, auth!!))
        }
    }
}
