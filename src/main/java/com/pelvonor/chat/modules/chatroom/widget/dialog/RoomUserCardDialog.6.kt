package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.CreateInType
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.UserCardData
import com.pelvonor.chat.modules.homepage.widget.RemarkDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.databinding.DialogRoomUserCardBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class RoomUserCardDialog : BaseFragmentDialog() {

    private lateinit var binding: DialogRoomUserCardBinding
    private var mUid: Long = 0
    private var mRoomId: Long = 0
    private var mUserCardData: UserCardData? = null
    private fun initLike(data: UserCardData) {
        val url = ApiUtils.getApiUserInfo("msg_gift_text&to_uid=${data.uid}")
        val request = JsonObjectRequest(url, null,
            { response ->
                runCatching {
                    // runCatching swallows every failure here, such as a missing "msg_gift_text"
                    // key, so the user then sees no dialog.
                    MySingleton.decodeJson(activity, response)?.also {
                        // A host that is not an AppCompatActivity gets no dialog, and the response
                        // is dropped.
                        if (context is AppCompatActivity) {
                            val msg_gift_text = it.getString("msg_gift_text")
                            val dialog = ConfirmDialog().also {
                                it.arguments = Bundle().apply {
                                    putString("uid", data.uid.toString())
                                    putString("title", "你喜欢ta吗?")
                                    putString("tips", msg_gift_text)
                                }
                            }
                            dialog.show(
                                (context as AppCompatActivity).supportFragmentManager,
                                "ConfirmDialog"
                            )
                            // The listener receives this dialog and the card data, so a confirm
                            // can act on the user shown here.
                            dialog.setOnClickConfirmListener(InitLikeConfirmListener(this, data))
                        }
                    }
                }
            },
            Response.ErrorListener {
            })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(request)
    }

    private fun uplineLock() {
        val url = ApiUtils.getApiUserPage("&name=downline_make_panel&uid=$mUid")
        val request2 = JsonObjectRequest(url, null, {
            try {
                MySingleton.decodeJson(MyApplication.applicationContext, it)
                    ?.also {
                        val dialog = ConfirmDialog()
                        dialog.arguments = Bundle().apply {
                            if (it.has("uid")) {
                                putString("uid", it.getString("uid"))
                            }
                            // The integer part of the current percentage decides the dialog state
                            putString(
                                "title",
                                if (!TextUtils.isEmpty(mUserCardData?.downline_make_percent)) {
                                    val levels = mUserCardData?.downline_make_percent?.split(".")
                                    val level = levels?.get(0)
                                    // The title keys off the integer part of the cached card
                                    // percentage: "35.5" gives "35", which is non-zero and shows
                                    // "正在收Ta为徒"; "0.8" gives "0" and asks to start the task. A
                                    // part that is not an integer throws, and the catch below
                                    // drops the dialog.
                                    if (level?.toInt() != 0) {
                                        "正在收Ta为徒"
                                    } else {
                                        "是否开启收徒任务"
                                    }
                                } else {
                                    "是否开启收徒任务"
                                }
                            )
                            putString("rule", "downline_make_intro")
                            if (it.has("downline_make_tips")) {
                                putString("tips", it.getString("downline_make_tips"))
                            }
                            // The progress shown comes from this response, while the title above
                            // uses the percentage cached in mUserCardData.
                            if (it.has("downline_make_percent")) {
                                putString("progress", it.getString("downline_make_percent"))
                            }
                            // The confirm and cancel labels are set only for a non-zero integer
                            // part; otherwise those keys are left out of the arguments.
                            if (!TextUtils.isEmpty(mUserCardData?.downline_make_percent)) {
                                val levels = mUserCardData?.downline_make_percent?.split(".")
                                val level = levels?.get(0)
                                if (level?.toInt() != 0) {
                                    putString("confirm", "完成收徒")
                                    putString("cancel", "我再想想")
                                }
                            }
                        }
                        // childFragmentManager ties the confirm dialog to this dialog, unlike
                        // initLike, which uses the activity's manager.
                        dialog.show(childFragmentManager, "ConfirmDialog")
                        dialog.setOnClickConfirmListener(UplineLockConfirmListener(it, this))
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }) {
        }
        request2.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(request2)
    }

    internal fun doRoomMakeDownlineTask(to_uid: String) {
        // mRoomId fills room_id, id and created_in_id alike, and the request is tagged as created
        // in a room.
        val url =
            ApiUtils.getApiRoomMakeDownlineTask("&room_id=$mRoomId&id=$mRoomId&created_in=${CreateInType.ROOM.value}&created_in_id=$mRoomId&to_uid=$to_uid")
        val request1 = JsonObjectRequest(url, null, {
            try {
                MySingleton.decodeJson(MyApplication.applicationContext, it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }) { error: VolleyError? ->
            MySingleton.showVolleyError(
                MyApplication.applicationContext, error
            )
        }
        request1.retryPolicy = DefaultRetryPolicy(
            5000,
            3, 1f
        )
        MySingleton.requestQueue?.add(request1)
    }

    internal fun doRoomMakeDownline(to_uid: String) {
        val url =
            ApiUtils.getApiRoomMakeDownline("&room_id=$mRoomId&id=$mRoomId&created_in=${CreateInType.ROOM.value}&created_in_id=$mRoomId&to_uid=$to_uid")
        // Success only runs decodeJson; failures reach the user through showVolleyError.
        val request = JsonObjectRequest(url, null, {
            try {
                MySingleton.decodeJson(MyApplication.applicationContext, it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }) { error: VolleyError? ->
            MySingleton.showVolleyError(MyApplication.applicationContext, error)
        }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(request)
    }

    private fun inviteGame() {
        // Without room state there is no room id to invite into, so nothing is sent.
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo?: return
        val request = JsonObjectRequest(
            ApiUtils.getApiRoomInviteGame("&id=${roomStateInfo.id}&uid=${mUid}&game_id=${roomStateInfo.game_data?.id}"),
            null,
            {
                try {
                    MySingleton.decodeJson(MyApplication.applicationContext, it)
                    // The toast follows decodeJson whatever it returns; only an exception skips
                    // it.
                    ToastUtils.getInstance().showToast("邀请成功!")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { error: VolleyError? ->
                MySingleton.showVolleyError(MyApplication.applicationContext, error)
            })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(request)
    }


    /**
     * A followed user hides every follow button and shows the homepage entry instead; the two
     * states are exact opposites.
     */
    private fun setFavState(isFav: Boolean) {
        if (isFav) {
            binding.itemAnchorFav.visibility = View.GONE
            binding.itemAnchorHomepage.visibility = View.VISIBLE
            binding.itemFav.visibility = View.GONE
            binding.itemPkFav.setVisibility(View.GONE)
        } else {
            binding.itemAnchorFav.visibility = View.VISIBLE
            binding.itemAnchorHomepage.visibility = View.GONE
            binding.itemFav.visibility = View.VISIBLE
            binding.itemPkFav.setVisibility(View.VISIBLE)
        }
    }

    private fun initLocate() {
        // Location starts only when a coordinate is still zero or negative, the host is a
        // BaseActivity, and permissionCheck returns true.
        if ((LocateHelper.LONGITUDE <= 0 || LocateHelper.LATITUDE <= 0) && activity is BaseActivity) {
            if ((activity as BaseActivity).permissionCheck(
                    MyApplication.locateHelper.permissionMustNeedManifest,
                    3
                )
            ) {
                MyApplication.locateHelper.start()
            }
        }
    }

    private fun showRemarks() {
        RemarkDialog().let {
            val args = Bundle()
            args.putString("remark_name", mUserCardData?.remark_name ?: "")
            args.putLong("uid", mUid)
            it.arguments = args
            activity?.supportFragmentManager?.let { it1 -> it.show(it1, "RemarkDialog") }
            // A saved remark reloads the card so the new name shows.
            it.setOnRemarksSuccessListener {
                initData()
            }
        }
    }


    /**
     * True only when every link in the chain is present and isPKMode is true.
     */
    private fun isPkMode() = RoomController.getInstance().baseRoomHelper?.pkRoomHelper?.isPKMode == true

    /**
     * Runs on the main thread; only a JSONObject whose type is "update_intimate" reloads the card,
     * and every other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {
        if (event == null) return
        try {
            if (event is JSONObject) {
                if (!event.has("type")) return
                val type = event.optString("type")
                if (type == "update_intimate") {
                    initData()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering only when registered keeps the call matched to an earlier register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
