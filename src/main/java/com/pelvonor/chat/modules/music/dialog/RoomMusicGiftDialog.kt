/*
 * Bottom-anchored dialog that pays for a music request by sending one gift to the room. When it is
 * created it reads a title and a song from its arguments, fetches the gift offered for music
 * requests, shows that gift's name and price, and opens the keyboard for an optional message.
 * Confirm does nothing until that fetch has filled data. sendGift then builds the gift-log query
 * from the room state held by RoomController and adds PK fields when a PK mode is active. On
 * success it updates PK scores, plays the local gift effect and closes.
 */
package com.pelvonor.chat.modules.music.dialog

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.customview.EditBaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.GiftData
import com.pelvonor.chat.model.MusicPayGiftData
import com.pelvonor.chat.modules.chatroom.model.chatEntity.GiftChatEntity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.CommonUtil
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomMusicGiftBinding
import com.cydatra.huanxin.ext.showSoftIInput
import org.json.JSONObject

class RoomMusicGiftDialog : EditBaseFragmentDialog(), View.OnClickListener {

    private lateinit var binding: DialogRoomMusicGiftBinding
    /**
     * Set from the response in initInfo. It stays null until that response arrives, or for good if
     * the request fails, and onClick does nothing while it is null.
     */
    private var data: MusicPayGiftData? = null
    /**
     * Song passed in as the "music" argument and URI-encoded into the gift request; a missing
     * value is sent as an empty string.
     */
    private var music: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogRoomMusicGiftBinding.inflate(layoutInflater)
        val dialog = Dialog(requireActivity(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        if (window != null) {
            val lp = window.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            lp.dimAmount = 0.3f
            window.attributes = lp
            window.setWindowAnimations(R.style.giftDialogAnim)
        }
        val arguments = arguments
        if (arguments != null) {
            val title = arguments.getString("title")
            music = arguments.getString("music")
            binding.title.text = title
        }
        binding.confirm.setOnClickListener(this)
        binding.edittext.filters = arrayOf(CommonUtil.maxInputFilter(10))
        // The gift-info request starts here, so the description text fills in asynchronously after
        // the dialog appears.
        initInfo()
        // The keyboard is requested 100 ms later, after this method has returned the dialog, not
        // while the content view is still being set up.
        Handler().postDelayed({ showSoftIInput(binding.edittext) }, 100)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        initSoftInputListener()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.confirm) {
            data?.let {
                // The amount is fixed at 1, and the gift id comes from the fetched music_pay_gift.
                it.music_pay_gift?.let { gift -> sendGift(1, gift.id) }
            }
        }
    }

    private fun initInfo() {
        val url = ApiUtils.getApiUserInfo("music_pay_gift")
        val getRequest = JsonObjectRequest(url, null, Response.Listener { response ->
            try {
                val temp = MySingleton.decodeJson(activity, response)
                if (temp != null) {
                    data = Gson().fromJson(temp.toString(), MusicPayGiftData::class.java);
                    data?.let {
                        val musicPayGift = it.music_pay_gift;
                        if (musicPayGift != null) {
                            // If music_pay_gift is missing, or decodeJson yields null, the earlier
                            // text is left unchanged.
                            binding.textInfo.text =
                                "点击确认将赠送主播${musicPayGift.name}(${musicPayGift.price}金币)";
                        }
                    }

                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { })
        val socketTimeout = 5000
        // Timeout of 5000 ms with 3 passed as the retry argument; the gift request below passes 0
        // instead.
        getRequest.retryPolicy = DefaultRetryPolicy(socketTimeout, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(getRequest)
    }

    private fun sendGift(number: Int, gift_id: String) {
        val mController = RoomController.getInstance()
        // If any of these room objects is missing, the send ends silently, with no request and no
        // toast.
        val baseRoomHelper = mController.baseRoomHelper ?: return
        val roomManager = mController.roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return

        val url = StringBuilder()
        // Every parameter, the first one included, starts with "&". For gift "12" sent to room
        // "34", the string begins "&gift_id=12&to_uid=34&number=1".
        url.append("&gift_id=").append(gift_id)
        url.append("&to_uid=").append(roomStateInfo.id)
        url.append("&number=").append(number)
        url.append("&sm_id=").append(MyApplication.getSMID())
        url.append("&created_in=").append(com.pelvonor.chat.CreateInType.ROOM.value)
        url.append("&created_in_id=").append(roomStateInfo.id)
        // The message is trimmed and then URI-encoded, so spaces and non-ASCII text survive in the
        // query; an empty box sends "content=".
        url.append("&content=").append(Uri.encode(binding.edittext.text.toString().trim()))
        url.append("&music=").append(Uri.encode(music ?: ""))

        var roomUrl = url.toString()
        // pkRoomHelper is checked first, so if both helpers report PK mode only this branch runs.
        // Each PK branch adds created_in_event=pk before room_id; outside PK only room_id is
        // added.
        if (baseRoomHelper.pkRoomHelper != null && baseRoomHelper.pkRoomHelper!!.isPKMode) {
            roomUrl += "&created_in_event=pk"
            roomUrl += if (TextUtils.equals(roomStateInfo.id, roomManager.pkHostUid)) {
                "&room_id=" + roomManager.pkHostUid
            } else {
                "&room_id=" + roomStateInfo.id
            }
        } else if (baseRoomHelper.pkHelper != null && baseRoomHelper.pkHelper!!.isPkMode) {
            roomUrl += "&created_in_event=pk"
            roomUrl += if (TextUtils.equals(roomStateInfo.id, roomManager.pkHostUid)) {
                "&room_id=" + roomManager.pkHostUid
            } else {
                "&room_id=" + roomStateInfo.id
            }
        } else {
            roomUrl += "&room_id=" + roomStateInfo.id
        }

        val refreshUrl = ApiUtils.getApiGiftLogCreate(roomUrl)
        val stringRequest = JsonObjectRequest(refreshUrl, null, { response: JSONObject ->
            try {
                val temp = MySingleton.decodeJson(activity, response)
                if (temp != null) {
                    val giftData = JSON.parseObject(temp.getString("msg"), GiftData::class.java)
                    if (giftData != null && giftData.data != null) {
                        // pkHelper receives score data only when the response carries it.
                        // Otherwise, if pkRoomHelper is in PK mode, it is passed pk_score_data
                        // even when that value is null.
                        if (giftData.data.pk_score_data != null && baseRoomHelper.pkHelper != null && baseRoomHelper.pkHelper!!.isPkMode) {
                            baseRoomHelper.pkHelper?.updatePkScoreData(giftData.data.pk_score_data);
                        } else if (baseRoomHelper.pkRoomHelper != null && baseRoomHelper.pkRoomHelper!!.isPKMode) {
                            baseRoomHelper.pkRoomHelper?.updatePkScoreData(giftData.data.pk_score_data);
                        }
                        val entity = GiftChatEntity(giftData.room_id, temp.get("msg").toString())
                        if (entity.giftModel != null) {
                            // A gift of type "9" skips the local effect; any other type plays it
                            // in the room message view.
                            if (!TextUtils.equals(entity.giftModel!!.getmType(), "9")) {
                                baseRoomHelper.aRoomPresenter?.widgetsHelper?.roomMessageView?.showLocalGiftEffect(entity);
                            }
                        }
                        ToastUtils.getInstance().showToast("点播成功！")
                        // This is the only path that closes the dialog. A null decode, null data
                        // or an exception leaves it open so the user can try again.
                        dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { error ->
            MySingleton.showVolleyError(context, error)
        })

        val socketTimeout = 5000
        stringRequest.retryPolicy = DefaultRetryPolicy(socketTimeout, 0, 1.0f)
        MySingleton.getRequestQueue()?.add(stringRequest)
    }
}
