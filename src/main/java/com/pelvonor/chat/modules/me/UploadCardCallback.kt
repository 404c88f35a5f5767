package com.pelvonor.chat.modules.me

import android.app.Activity
import android.text.TextUtils
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.Auth
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ToastUtils
import com.renredex.imagepicker.bean.ImageItem

/**
 * Last step of the ID-card upload: gets the uploaded file of the last side, then files the sides the
 * server lacks (the front from photoList when both were sent) with auth/create-card-img and closes
 * the screen when that is accepted.
 */
class UploadCardCallback(private val activity: UpLoadAuthActivity, private val auth: Auth) : (List<ImageItem>?) -> Unit {

    override fun invoke(files: List<ImageItem>?) {
        val name = files?.firstOrNull()?.name
        if (TextUtils.isEmpty(name)) {
            PopLoading.getInstance().hide(activity)
            ToastUtils.getInstance().showToast(activity, "上传文件失败")
            return
        }
        var params = ""
        if (TextUtils.isEmpty(auth.card_front)) {
            // With both sides missing, upLoadTop sent the front first and kept its name in photoList.
            params += "&card_front=" + if (TextUtils.isEmpty(auth.card_back)) activity.photoList.firstOrNull() else name
        }
        if (TextUtils.isEmpty(auth.card_back)) {
            params += "&card_back=$name"
        }
        val request = JsonObjectRequest(ApiUtils.getApiAuthCreateCardImg(params), null, { response ->
            PopLoading.getInstance().hide(activity)
            try {
                if (MySingleton.decodeJson(activity, response) != null) {
                    ToastUtils.getInstance().showToast(activity, "上传成功")
                    // AuthNameActivity reloads its success page on RESULT_OK
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { error ->
            PopLoading.getInstance().hide(activity)
            MySingleton.showVolleyError(activity, error)
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
        MySingleton.requestQueue?.add(request)
    }
}
