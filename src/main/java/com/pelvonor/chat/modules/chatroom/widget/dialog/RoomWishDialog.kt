/*
 * Shows a dialog with scrollable wish intro text and a 10-column grid of integer wish records,
 * both loaded from one server request in init(). The dialog registers with EventBus in onCreate
 * and unregisters in onDestroy. While registered, any JSONObject event whose "type" is
 * "update_wish_record" runs the fetch again. A long press on any grid item opens
 * RoomWishRecordDialog and dismisses this one. The confirm button only posts
 * EventBusUtils.clickWishGift() and leaves the dialog open.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.chatroom.widget.adapter.RoomWishRecordAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.tencent.qcloud.timchat.Interface.OnItemTouchListener
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomWishBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class RoomWishDialog : BaseFragmentDialog(), View.OnClickListener {
    private lateinit var binding: DialogRoomWishBinding
    private var adapter: RoomWishRecordAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // recreated onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogRoomWishBinding.inflate(inflater, container, false)

        binding.dialogContent.movementMethod = ScrollingMovementMethod.getInstance()
        binding.dialogCancel.setOnClickListener(this)
        binding.dialogConfirm.setOnClickListener(this)
        // Ten items per row, so for example 25 records fill three rows, the last holding five.
        binding.recordRecyclerview.layoutManager = GridLayoutManager(activity, 10)
        // The adapter is null when the fragment has no activity, and every later adapter?.addAll
        // call then does nothing.
        adapter = activity?.let { RoomWishRecordAdapter(it) }
        binding.recordRecyclerview.adapter = adapter
        (binding.recordRecyclerview.itemAnimator as SimpleItemAnimator?)?.run {
            //解决item 刷新时的屏闪问题
            supportsChangeAnimations = false
            changeDuration = 0L
        }
        // This tells RecyclerView that adapter changes never resize the list view itself, so
        // updates skip a full relayout.
        binding.recordRecyclerview.setHasFixedSize(true)

        binding.recordRecyclerview.addOnItemTouchListener(object :
            OnItemTouchListener(binding.recordRecyclerview) {
            // Short taps are ignored; only a long press on an item acts.
            override fun onItemClick(vh: RecyclerView.ViewHolder, position: Int) {
            }

            override fun onLongItemClick(vh: RecyclerView.ViewHolder?, position: Int) {
                // This is the fragment's context. The record dialog is shown only when the host is
                // an AppCompatActivity, because its supportFragmentManager is needed; otherwise
                // the long press does nothing.
                if (context is AppCompatActivity) {
                    val roomWishRecordDialog = RoomWishRecordDialog()
                    roomWishRecordDialog.show(
                        (context as AppCompatActivity).supportFragmentManager,
                        "RoomWishRecordDialog"
                    )
                    // Dismissed after show, so the record dialog takes this dialog's place rather
                    // than stacking on it.
                    dismiss()
                }
            }

        })

        // Below API 24 the confirm button is hidden, so clickWishGift can only be sent on N and
        // newer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            binding.dialogConfirm.visibility = View.GONE
        }

        // The fetch starts only after the adapter is attached, because the response handler writes
        // into both binding and adapter.
        init()
        return binding.root
    }

    override fun onStart() {
        dimAmount = 0.2F
        gravity = Gravity.CENTER
        // Above API 25 the existing dialog window is set to TYPE_BASE_APPLICATION. This step is
        // skipped when the dialog or context is null.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (dialog != null && context != null) {
                dialog!!.window?.run {
                    setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)
                }
            }
        }
        super.onStart()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.dialog_cancel -> {
                dismiss()
            }
            R.id.dialog_confirm -> {
                EventBusUtils.clickWishGift()
            }
        }
    }

    /**
     * Taking Any? means every posted event reaches this method. Non-JSONObject events and objects
     * without a "type" key return early. MAIN mode lets init() touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {
        if (event == null) {
            return
        }
        try {
            if (event is JSONObject) {
                if (!event.has("type")) {
                    return
                }
                val type = event.optString("type")
                when (type) {
                    "update_wish_record" -> {
                        init()
                    }
                }
            }
        } catch (e: Exception) {
            // A malformed event is logged and dropped, so the subscriber keeps receiving later
            // events.
            e.printStackTrace()
        }
    }

    /**
     * Requests both fields in one call, joined by "|", with no request body. A null decode result
     * skips the update. A missing key or a non-integer list entry throws into the catch, leaving
     * the views as they were.
     */
    private fun init() {
        val url =
            ApiUtils.getApiUserInfo("wish_intro|wish_result_list")
        val request: JsonObjectRequest = JsonObjectRequest(url, null, Response.Listener {
            try {
                val jsonObject = MySingleton.decodeJson(activity, it)
                jsonObject?.run {
                    binding.dialogContent.text = getString("wish_intro")
                    val array = getJSONArray("wish_result_list")
                    val list: MutableList<Int> =
                        JSON.parseArray(array.toString(), Int::class.java)
                    adapter?.addAll(list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        // If the shared queue is null, the request is never sent.
        MySingleton.requestQueue?.add(request)
    }

    override fun onDestroy() {
        // Unregistering here stops update events from calling init() on a destroyed dialog whose
        // binding is gone.
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
