/*
 * Lets the user submit a request to bind the user whose uid arrives in the launching intent as an
 * anchor under them. onCreate shows that user's avatar and nickname, fetches their first-live time
 * and wires eight screenshot grids, each backed by its own BindAnchorAdapter. Tapping the right
 * title button validates the description and screenshot groups, including an all-or-nothing rule
 * for the introducer id, then asks for confirmation. On confirm, clickUpload collects uploaded
 * image names and form fields into the shared params map and query builders, and post() signs the
 * query string and sends the form through the Volley queue. The map and builders are cleared and
 * rebuilt on every submit, so their contents only matter between clickUpload and post.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.renredex.imagepicker.bean.ImageItem
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.http.NormalPostRequest
import com.pelvonor.chat.model.RoomHistoryData
import com.pelvonor.chat.modules.chatroom.widget.dialog.ConfirmDialog
import com.pelvonor.chat.modules.me.adapter.BindAnchorAdapter
import com.pelvonor.chat.task.UploadManager
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityBindAnchorBinding
import org.json.JSONObject

class BindAnchorActivity : BaseActivityKt(), View.OnClickListener {
    /**
     * POST body handed to NormalPostRequest in post(); clickUpload clears and refills it on each
     * submit, and post adds the _sign entry last.
     */
    private val params: MutableMap<String, String> = HashMap()
    private var positionUpload = 0

    /**
     * Target user's id from the intent; onCreate finishes the screen when it is null or empty, so
     * every later method sees a non-empty value.
     */
    private var uid: String? = null

    /**
     * One adapter per screenshot grid, all created in onCreate; onClick reads their mDatas to
     * validate and clickUpload reads mDatas and upLoad to build the request.
     */
    private var adapterOtherPlatForm: BindAnchorAdapter? = null
    private var adapterOtherPlatFormChat: BindAnchorAdapter? = null
    private var adapterWeChat: BindAnchorAdapter? = null
    private var adapterStartLive: BindAnchorAdapter? = null
    private var adapterWeChatId: BindAnchorAdapter? = null
    private var adapterIntroduce: BindAnchorAdapter? = null
    private var adapterIntroduceWeChat: BindAnchorAdapter? = null
    private var adapterIntroduceStartLive: BindAnchorAdapter? = null

    /**
     * Holds one "&key=names" segment per grid that has images; clickUpload appends it after the
     * text fields so the photos become part of the signed string.
     */
    private val photoStringBuilder = StringBuilder()
    /**
     * Full query string of text fields followed by photo segments, which post() passes to
     * ApiUtils.getPostApiCommon for signing.
     */
    private val paramsStringBuilder = StringBuilder()
    /**
     * Receives a copy of the text-field part only, taken before the photo segments are appended.
     */
    private val serviceStringBuilder = StringBuilder()

    private lateinit var binding: ActivityBindAnchorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBindAnchorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val layoutParams: ConstraintLayout.LayoutParams =
            binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        // Moves the title bar down by the status bar height so it sits below the status bar rather
        // than under it.
        layoutParams.topMargin = OtherUtils.getStatusBarHeight(this)
        val intent = intent
        if (intent != null) {
            OtherUtils.glideLoadCircleImage(
                intent.getStringExtra("avatar"),
                binding.itemAvatar,
                this
            )

            binding.itemNickname.text = intent.getStringExtra("nickname")
            uid = intent.getStringExtra("uid")
        }
        // With no uid there is nothing to bind, so the screen closes before any request is sent or
        // any adapter is created.
        if (TextUtils.isEmpty(uid)) {
            finishAfterTransition()
            return
        }
        init()
        // uid is parsed with toLong for the id format string, so it must be numeric here; a
        // non-numeric value throws NumberFormatException.
        binding.itemId.text = java.lang.String.format(
            resources.getString(R.string.homepage_id), uid?.toLong()
        )
        adapterOtherPlatForm = BindAnchorAdapter(this)
        adapterOtherPlatFormChat = BindAnchorAdapter(this)
        adapterWeChat = BindAnchorAdapter(this)
        adapterStartLive = BindAnchorAdapter(this)
        adapterWeChatId = BindAnchorAdapter(this)
        adapterIntroduce = BindAnchorAdapter(this)
        adapterIntroduceWeChat = BindAnchorAdapter(this)
        adapterIntroduceStartLive = BindAnchorAdapter(this)
        // Each grid gets its own adapter instance, so image lists and upload states are tracked
        // per category.
        setRecyclerView(binding.itemOtherPlatformRecyclerview, adapterOtherPlatForm)
        setRecyclerView(binding.itemOtherPlatformChatRecyclerview, adapterOtherPlatFormChat)
        setRecyclerView(binding.itemWechatRecyclerview, adapterWeChat)
        setRecyclerView(binding.itemStartLiveRecyclerview, adapterStartLive)
        setRecyclerView(binding.itemWeChatIdRecyclerview, adapterWeChatId)
        setRecyclerView(binding.itemIntroduceRecyclerview, adapterIntroduce)
        setRecyclerView(binding.itemIntroduceWechatRecyclerview, adapterIntroduceWeChat)
        setRecyclerView(binding.itemIntroduceStartliveRecyclerview, adapterIntroduceStartLive)

        binding.itemRight.setOnClickListener(this)
        binding.itemBack.setOnClickListener(this)
        binding.search.setOnClickListener(this)

        // upLoadImages turns focusability off on these three fields while images upload; tapping a
        // field turns it back on, focuses it and opens the soft keyboard.
        binding.itemOtherPlatformEditText.setOnClickListener {
            binding.itemOtherPlatformEditText.isFocusable = true;
            binding.itemOtherPlatformEditText.isFocusableInTouchMode = true;
            binding.itemOtherPlatformEditText.requestFocus();
            binding.itemOtherPlatformEditText.findFocus();
            OtherUtils.showSoftInputFromWindow(binding.itemOtherPlatformEditText);
        }

        binding.itemDescribeOtherPlatformEditText.setOnClickListener {
            binding.itemDescribeOtherPlatformEditText.isFocusable = true;
            binding.itemDescribeOtherPlatformEditText.isFocusableInTouchMode = true;
            binding.itemDescribeOtherPlatformEditText.requestFocus();
            binding.itemDescribeOtherPlatformEditText.findFocus();
            OtherUtils.showSoftInputFromWindow(binding.itemDescribeOtherPlatformEditText);
        }

        binding.editId.setOnClickListener {
            binding.editId.isFocusable = true;
            binding.editId.isFocusableInTouchMode = true;
            binding.editId.requestFocus();
            binding.editId.findFocus();
            OtherUtils.showSoftInputFromWindow(binding.editId);
        }

    }

    /**
     * Lays the grid out with four cells per row and turns off change animations with zero
     * duration, so notifying an item change redraws it in place without a cross-fade.
     * setHasFixedSize tells RecyclerView that adapter changes do not resize the view itself. The
     * cast accepts a null animator, but any animator that is not a SimpleItemAnimator throws
     * ClassCastException.
     */
    private fun setRecyclerView(recyclerView: RecyclerView, adapter: BindAnchorAdapter?) {
        recyclerView.layoutManager = GridLayoutManager(this, 4)
        recyclerView.adapter = adapter
        val simpleItemAnimator = recyclerView.itemAnimator as SimpleItemAnimator?
        simpleItemAnimator?.supportsChangeAnimations = false
        simpleItemAnimator?.changeDuration = 0
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
    }

    override fun onClick(v: View) {
        // Drops rapid repeat taps so a search or submit cannot be started twice by a double tap.
        if (OtherUtils.isFastDoubleClick()) return
        when (v.id) {
            R.id.item_back -> {
                // Closes the keyboard before leaving so it does not stay open over the previous
                // screen.
                OtherUtils.hideSoftInputFromWindow(binding.itemOtherPlatformEditText)
                finish()
            }

            R.id.search -> search()
            R.id.item_right -> {
                // Checks run in a fixed order and the first failure shows a toast and returns, so
                // one tap yields at most one message: description text, WeChat screenshots,
                // start-live screenshots, then the introducer rule.
                if (TextUtils.isEmpty(binding.itemOtherPlatformEditText.text.toString())) {
                    ToastUtils.getInstance().showToast("请描述主播基本情况!")
                    return
                }
                if (adapterWeChat != null && adapterWeChat!!.mDatas.isEmpty()) {
                    ToastUtils.getInstance().showToast("请添加微信最早时间聊天记录截图!")
                    return
                }
                if (adapterStartLive != null && adapterStartLive!!.mDatas.isEmpty()) {
                    ToastUtils.getInstance().showToast("请添加主播开播截图!")
                    return
                }
                // Introducer rule: when an introducer id is typed, all three introducer grids need
                // images; when no id is typed, all three must be empty. Example: id left blank but
                // one introducer start-live screenshot added gives the "add introducer ID" toast.
                if (!TextUtils.isEmpty(binding.editId.text.toString())) {
                    if (adapterIntroduce != null && adapterIntroduce!!.mDatas.isEmpty()) {
                        ToastUtils.getInstance().showToast("请添加介绍人截图!")
                        return
                    }
                    if (adapterIntroduceWeChat != null && adapterIntroduceWeChat!!.mDatas
                            .isEmpty()
                    ) {
                        ToastUtils.getInstance().showToast("请添介绍人推荐微信截图!")
                        return
                    }
                    if (adapterIntroduceStartLive != null && adapterIntroduceStartLive!!.mDatas
                            .isEmpty()
                    ) {
                        ToastUtils.getInstance().showToast("请添加介绍人开播截图!")
                        return
                    }
                } else {
                    if (adapterIntroduce != null && !adapterIntroduce!!.mDatas.isEmpty()) {
                        ToastUtils.getInstance().showToast("请添加介绍人ID!")
                        return
                    }
                    if (adapterIntroduceWeChat != null && !adapterIntroduceWeChat!!.mDatas
                            .isEmpty()
                    ) {
                        ToastUtils.getInstance().showToast("请添加介绍人ID!")
                        return
                    }
                    if (adapterIntroduceStartLive != null && !adapterIntroduceStartLive!!.mDatas
                            .isEmpty()
                    ) {
                        ToastUtils.getInstance().showToast("请添加介绍人ID!")
                        return
                    }
                }
                // The dialog receives uid, title and tips as fragment arguments, and clickUpload
                // runs only from its confirm callback, which is set right after show().
                val dialog = ConfirmDialog();
                val b = Bundle()
                b.putString("uid", uid)
                b.putString("title", "绑定主播")
                b.putString("tips", "是否确认绑定Ta成为你旗下主播？")
                dialog.setArguments(b);
                dialog.show(supportFragmentManager, "ConfirmDialog");
                dialog.setOnClickConfirmListener(object : ConfirmDialog.OnClickConfirmListener {
                    override fun onclick() {
                        clickUpload()
                    }
                })
            }
        }
    }

    /**
     * Requests only the first_live_at_text field for uid and prefixes it with a label in
     * itemFirstStartLiveTime. The error listener is empty and parse failures are only printed, so
     * on any failure the label keeps its layout text.
     */
    private fun init() {
        val request = JsonObjectRequest(
            ApiUtils.getApiUserInfo("first_live_at_text&uid=$uid"),
            null, { response: JSONObject ->
                try {
                    val obj = MySingleton.decodeJson(this, response)
                    if (obj != null && obj.has("first_live_at_text")) {
                        binding.itemFirstStartLiveTime.text =
                            "首次开播时间:" + obj.getString("first_live_at_text")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }) { }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        // getRequestQueue can return null, and then the request is skipped without any message.
        MySingleton.getRequestQueue()?.add(request)

    }

    /**
     * Looks up the typed introducer id and shows that user's avatar, nickname and id. The three
     * views become visible only when the decoded response parses into a bean with a non-empty
     * nickname and are hidden otherwise; a null decode result leaves them as they were.
     */
    private fun search() {
        if (TextUtils.isEmpty(binding.editId.text.toString())) {
            ToastUtils.getInstance().showToast(this, "请输入用户id!")
            return
        }
        val request = JsonObjectRequest(
            ApiUtils.getApiUserInfo("nickname|avatar|uid&uid=" + binding.editId.text),
            null, { response: JSONObject ->
                try {
                    val obj = MySingleton.decodeJson(this, response)
                    if (obj != null) {
                        val bean = JSON.parseObject(
                            obj.toString(),
                            RoomHistoryData.RoomHistoryBean::class.java
                        )
                        if (bean != null && !TextUtils.isEmpty(bean.nickname)) {
                            binding.avatar.visibility = View.VISIBLE
                            binding.nickname.visibility = View.VISIBLE
                            binding.id.visibility = View.VISIBLE
                            OtherUtils.glideLoadCircleImage(bean.avatar, binding.avatar, this)
                            binding.nickname.text = bean.nickname
                            binding.id.text =
                                String.format(resources.getString(R.string.homepage_id), bean.uid)
                        } else {
                            binding.avatar.visibility = View.GONE
                            binding.nickname.visibility = View.GONE
                            binding.id.visibility = View.GONE
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }) { }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(request)

    }

    /**
     * Joins image names with a comma after each one, including the last: names a.jpg and b.jpg
     * give "a.jpg,b.jpg,", and an empty list gives an empty string.
     */
    private fun getPhotoString(list: List<ImageItem>): String {
        val builder = StringBuilder()
        for (item in list) {
            builder.append(item?.name)
            builder.append(",")
        }
        return builder.toString()
    }

    /**
     * Clears focusability on the three text fields, then uploads list under the broker_bind_pic
     * category through UploadManager and reports back through l. Success is judged by the first
     * returned item alone: a non-null first item with a non-empty name passes the whole list to l,
     * while an empty or null result, or a blank first name, shows a failure toast and passes null.
     */
    fun upLoadImages(list: MutableList<ImageItem>,l: (List<ImageItem>?) -> Unit){
        binding.itemOtherPlatformEditText.isFocusable=false
        binding.itemDescribeOtherPlatformEditText.isFocusable=false
        binding.editId.isFocusable=false
        UploadManager.startUploadImageList("broker_bind_pic", list) {
            if (it != null && it.size > 0&& it[0]!=null) {
                if (!(TextUtils.isEmpty(it[0]!!.name))) {
                    l(it)
                    ToastUtils.getInstance().showToast(this, "上传图片成功")
                    return@startUploadImageList
                }else{
                    ToastUtils.getInstance().showToast(this, "上传图片失败")
                    l(null)
                }
            }else{
                ToastUtils.getInstance().showToast(this, "上传图片失败")
                l(null)
            }

        }
    }

    /**
     * Runs only after the user confirms. The eight grids are checked in a fixed order; a grid with
     * images must have upLoad equal to COMPLETE or the method shows a toast and returns without
     * posting, and a grid with no images adds no key. Because params and photoStringBuilder are
     * cleared at the start, an aborted attempt leaves partial data that the next attempt discards.
     */
    private fun clickUpload() {
        params.clear()
        photoStringBuilder.clear()
        adapterOtherPlatForm?.let {
            if(!it.mDatas.isEmpty()){
                if (it.upLoad==BindAnchorAdapter.UpLoad.COMPLETE){
                    val string = getPhotoString(it.mDatas)
                    params["other_photo"] = string
                    photoStringBuilder.append("&").append("other_photo=").append(string)
                }
                else{
                    ToastUtils.getInstance().showToast(this, "请等待图片上传完毕再提交！")
                    return
                }
            }
        }
        adapterWeChat?.let {
            if(!it.mDatas.isEmpty()){
                if (it.upLoad==BindAnchorAdapter.UpLoad.COMPLETE){
                    val string = getPhotoString(it.mDatas)
                    params["wx_photo"] = string
                    photoStringBuilder.append("&").append("wx_photo=").append(string)
                }else{
                    ToastUtils.getInstance().showToast(this, "请等待图片上传完毕再提交！")
                    return
                }
            }
        }
        adapterStartLive?.let {
            if(!it.mDatas.isEmpty()){
                if (it.upLoad==BindAnchorAdapter.UpLoad.COMPLETE){
                    val string = getPhotoString(it.mDatas)
                    params["room_photo"] = string
                    photoStringBuilder.append("&").append("room_photo=").append(string)
                }else{
                    ToastUtils.getInstance().showToast(this, "请等待图片上传完毕再提交！")
                    return
                }
            }
        }
        adapterWeChatId?.let {
            if(!it.mDatas.isEmpty()){
                if (it.upLoad==BindAnchorAdapter.UpLoad.COMPLETE){
                    val string = getPhotoString(it.mDatas)
                    params["wx_id_photo"] = string
                    photoStringBuilder.append("&").append("wx_id_photo=").append(string)
                }else{
                    ToastUtils.getInstance().showToast(this, "请等待图片上传完毕再提交！")
                    return
                }
            }
        }
        adapterIntroduce?.let {
            if(!it.mDatas.isEmpty()){
                if (it.upLoad==BindAnchorAdapter.UpLoad.COMPLETE){
                    val string = getPhotoString(it.mDatas)
                    params["from_photo"] = string
                    photoStringBuilder.append("&").append("from_photo=").append(string)
                }else{
                    ToastUtils.getInstance().showToast(this, "请等待图片上传完毕再提交！")
                    return
                }
            }
        }
        adapterIntroduceWeChat?.let {
            if(!it.mDatas.isEmpty()){
                if (it.upLoad==BindAnchorAdapter.UpLoad.COMPLETE){
                    val string = getPhotoString(it.mDatas)
                    params["from_wx_photo"] = string
                    photoStringBuilder.append("&").append("from_wx_photo=").append(string)
                }else{
                    ToastUtils.getInstance().showToast(this, "请等待图片上传完毕再提交！")
                    return
                }
            }
        }
        adapterIntroduceStartLive?.let {
            if(!it.mDatas.isEmpty()){
                if (it.upLoad==BindAnchorAdapter.UpLoad.COMPLETE){
                    val string = getPhotoString(it.mDatas)
                    params["from_room_photo"] = string
                    photoStringBuilder.append("&").append("from_room_photo=").append(string)
                }else{
                    ToastUtils.getInstance().showToast(this, "请等待图片上传完毕再提交！")
                    return
                }
            }
        }
        adapterOtherPlatFormChat?.let {
            if(!it.mDatas.isEmpty()){
                if (it.upLoad==BindAnchorAdapter.UpLoad.COMPLETE){
                    val string = getPhotoString(it.mDatas)
                    params["chat_photo"] = string
                    photoStringBuilder.append("&").append("chat_photo=").append(string)
                }else{
                    ToastUtils.getInstance().showToast(this, "请等待图片上传完毕再提交！")
                    return
                }

            }
        }

        // The text fields are rebuilt in the order to_uid, intro, remark, is_tool, is_rich,
        // is_skill, from_uid; each is_ flag is 1 when its "yes" button is checked and 0 otherwise,
        // and from_uid can be an empty string.
        paramsStringBuilder.clear()
        serviceStringBuilder.clear()
        paramsStringBuilder.append("&").append("to_uid=").append(uid)
        paramsStringBuilder.append("&").append("intro=")
            .append(binding.itemOtherPlatformEditText.text.toString())
        paramsStringBuilder.append("&").append("remark=")
            .append(binding.itemDescribeOtherPlatformEditText.text.toString())
        paramsStringBuilder.append("&").append("is_tool=")
            .append(if (binding.haveDeviceYes.isChecked) 1 else 0)
        paramsStringBuilder.append("&").append("is_rich=")
            .append( if (binding.haveRichBrotherYes.isChecked) 1 else 0)
        paramsStringBuilder.append("&").append("is_skill=")
            .append(if (binding.havePerformanceYes.isChecked) 1 else 0)
        paramsStringBuilder.append("&").append("from_uid=").append(binding.editId.text.toString())
        // The copy is taken before the next line appends the photos, so serviceStringBuilder never
        // holds photo keys.
        serviceStringBuilder.append(paramsStringBuilder)
        // The signed string is text fields first, then photo keys in grid order, for example
        // "&to_uid=123&intro=x&remark=&is_tool=1&is_rich=0&is_skill=0&from_uid=&wx_photo=a.jpg,&room_photo=b.jpg,".
        paramsStringBuilder.append(photoStringBuilder)

        // params repeats the same values as the signed string, so the POST body carries what
        // getPostApiCommon signed; uid is known to be non-null at this point, so toString never
        // yields "null".
        params["to_uid"]=uid.toString()
        params["intro"]=binding.itemOtherPlatformEditText.text.toString()
        params["remark"]=binding.itemDescribeOtherPlatformEditText.text.toString()
        params["is_tool"]= (if (binding.haveDeviceYes.isChecked) 1 else 0).toString()
        params["is_rich"]=(if (binding.haveRichBrotherYes.isChecked) 1 else 0).toString()
        params["is_skill"]=(if (binding.havePerformanceYes.isChecked) 1 else 0).toString()
        params["from_uid"]=binding.editId.text.toString()
        post()
    }

    /**
     * Does the same per-grid check as each block in clickUpload, with the parameter name passed as
     * key. On an unfinished upload it shows the toast and calls l, because a return inside this
     * method cannot end the caller; the caller has to stop in l.
     */
    private fun isCanUpload(adapter: BindAnchorAdapter?, key: String, l: () -> Unit) {
        adapter?.let {
            if(!it.mDatas.isEmpty()){
                if (it.upLoad==BindAnchorAdapter.UpLoad.COMPLETE){
                    val string = getPhotoString(it.mDatas)
                    params[key] = string
                    photoStringBuilder.append("&").append("${key}=").append(string)
                }else{
                    ToastUtils.getInstance().showToast(this, "请等待图片上传完毕再提交！")
                    l()
                }
            }
        }
    }

    /**
     * Shows the loading popup, then signs the query string. Element 0 of the returned array builds
     * the bind URL and element 1 goes into the body as _sign, so paramsStringBuilder must be
     * complete before this call. A response hides the popup and finishes the screen only when
     * decodeJson returns non-null; a network error only hides the popup.
     */
    private fun post() {
        PopLoading.getInstance().setText("正在上传图片").show(this);
        val sign = ApiUtils.getPostApiCommon(paramsStringBuilder.toString())
        params["_sign"] = sign[1]
        val request = NormalPostRequest(ApiUtils.getApiBrokerBindV2(sign[0]), { response ->
            try {
                PopLoading.getInstance().hide(this);
                val jsonObject = MySingleton.decodeJson(this, response)
                if (jsonObject != null) {
                    ToastUtils.getInstance().showToast(this,"绑定成功！")
                    finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }, { error: VolleyError? ->
            PopLoading.getInstance().hide(this);
        }, params)
        // The timeout is 30000 here, where the two lookup requests use 5000.
        request.retryPolicy = DefaultRetryPolicy(30000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(request)
    }


}
