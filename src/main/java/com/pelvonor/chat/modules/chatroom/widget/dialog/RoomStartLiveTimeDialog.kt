/*
 * Lets the user pick the hour their daily live starts from a wheel of 24 hourly slots, shows an
 * end time two hours later, and saves the chosen hour. The dialog starts from the "time" and
 * "tips" arguments. It updates time and the end label on each wheel selection, and on save sends
 * time as the value for day_live_start_at. A non-null decoded response shows a toast, calls the
 * optional listener and closes the dialog.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.chatroom.widget.RoomStartLiveWheelView
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogStartLiveTimeBinding
import org.json.JSONObject

class RoomStartLiveTimeDialog(private val listener: (() -> Unit)?) : BaseFragmentDialog() {

    private lateinit var binding: DialogStartLiveTimeBinding
    /**
     * Hour index into timeList that save() sends, taken from the "time" argument or 0 when absent.
     */
    private var time = 0
    private var timeList = arrayListOf("00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00", "08:00", "09:00", "10:00",
            "11:00", "12:00","13:00","14:00","15:00", "16:00", "17:00","18:00","19:00","20:00",
            "21:00", "22:00","23:00")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogStartLiveTimeBinding.inflate(layoutInflater)
        val arguments: Bundle? = arguments
        if (arguments != null) {
            time = arguments.getInt("time", 0)
            binding.startTime.setSeletion(time)
            binding.tips.text = arguments.getString("tips")

            // The end label uses index time+2 wrapped past the 24 entries, e.g. time 23 gives
            // 25-24=1, shown as "01:00". It is set only when time is below 24.
            if (time<timeList.size){
                var index = if (time+2<timeList.size){
                    time+2
                } else{
                    time+2-timeList.size
                }
                binding.endTime.text = timeList[index]
            }
        }

        binding.timeLayout.setBackgroundDrawable(ImageUtils.createBackground(null, "FF3758", 0.5f, 4,))


        binding.startTime.setNeedCallBackAuto(true)

        binding.startTime.setItems(timeList)

        binding.startTime.setOnWheelViewListener(object : RoomStartLiveWheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                // The wheel index is shifted down by 2 to get the hour, so the end index is
                // selectedIndex itself, e.g. selectedIndex 5 gives time 3 and end "05:00".
                time = selectedIndex-2

                if (time<timeList.size){
                    var index = if (time+2<timeList.size){
                        time+2
                    } else{
                        time+2-timeList.size
                    }
                    binding.endTime.text = timeList[index]
                }
            }
        })
        binding.save.setOnClickListener(this)

        return binding.root

    }

    override fun onStart() {
        dimAmount = 0.3f
        // Anchors the dialog to the bottom with a light dim. These base-class fields are assigned
        // before super.onStart() is called.
        gravity = Gravity.BOTTOM
        super.onStart()
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.save-> save()
        }
    }

    private fun save(){
        // The hour is appended as plain query text, so time 3 sends value=3 under key
        // day_live_start_at.
        val url = ApiUtils.getApiUserSet("&key=day_live_start_at&value=$time")

        val request = JsonObjectRequest(url, null,
            Response.Listener<JSONObject> {
                try {
                    val jsonObject = MySingleton.decodeJson(context, it)
                    if (jsonObject != null) {

                        // The server's ok_msg is preferred for the toast, and a fixed success text
                        // is shown only when it is absent.
                        if (jsonObject.has("ok_msg")){
                            ToastUtils.getInstance().showToast(context, jsonObject.getString("ok_msg"))
                        }else{
                            ToastUtils.getInstance().showToast(context, "保存成功！")
                        }

                        if (listener!=null){
                            listener?.invoke()
                        }

                        // Dismissal happens only on a non-null decoded response, so on a null
                        // result or a caught exception the dialog stays open.
                        dismiss()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(request)
    }
}
