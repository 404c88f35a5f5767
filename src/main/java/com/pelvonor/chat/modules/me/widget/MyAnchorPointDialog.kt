/*
 * Shows a dialog for choosing a broker point value for the user given by uid. On creation it
 * requests broker_point_config, and the integer list that comes back fills a six-column grid. The
 * grid's adapter starts with the select argument as its choice. Confirm sends the adapter's
 * current mSelect to the set-point endpoint and closes the dialog once the response decodes to a
 * non-null object, while cancel just closes it.
 */
package com.pelvonor.chat.modules.me.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.me.adapter.MyAnchorPointAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogMyAnchorPointBinding
import org.json.JSONObject

class MyAnchorPointDialog : BaseFragmentDialog(), View.OnClickListener {

    private lateinit var binding: DialogMyAnchorPointBinding
    
    private var uid: Long = 0L

    private var adapter: MyAnchorPointAdapter? = null
    /**
     * Initial selection from the arguments, defaulting to 0. It is only passed to the adapter at
     * creation; the live choice is read back from the adapter's mSelect.
     */
    private var select = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMyAnchorPointBinding.inflate(inflater, container, false )
        arguments?.let {
            val title = it.getString("title")
            uid = it.getLong("uid", 0)
            select = it.getInt("select", 0)
            binding.title.text = "${title}的权重"
        }

        // With no uid there is no user to configure, so the dialog closes.
        if (uid == 0L){
            dismiss()
        }
        // Six point values per row.
        val gridLayoutManager = GridLayoutManager(context, 6)
        binding.recyclerview.layoutManager = gridLayoutManager
        val animator  = binding.recyclerview.itemAnimator as SimpleItemAnimator?
        animator?.apply {
            supportsChangeAnimations = false
            changeDuration = 0
        }

        // The adapter is null when there is no context, and in that case setSelectPoint sends
        // nothing.
        adapter = context?.let { MyAnchorPointAdapter(it, select) }
        binding.recyclerview.adapter = adapter
        binding.recyclerview.setHasFixedSize(true)

        binding.cancel.setOnClickListener(this)
        binding.comfirm.setOnClickListener(this)

        initData()

        return binding.root
    }

    override fun onStart() {
        dimAmount = 0.3f
        gravity = Gravity.CENTER

        super.onStart()
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.cancel->{
                dismiss()
            }

            R.id.comfirm->{
                setSelectPoint()
            }
        }
    }

    private fun initData(){
        var configResponseData: Response.Listener<JSONObject>? = null
        var configErrorData: Response.ErrorListener? = null
        var configRequestData: JsonObjectRequest? = null

        var configUrl = ApiUtils.getApiUserInfo("broker_point_config" + "&uid=" + uid)
        configResponseData = Response.Listener { response ->
            try {
                var respObject = MySingleton.decodeJson(activity, response)
                if (respObject != null) {
                    // The broker_point_config array is parsed as a list of Int and appended to the
                    // grid. Any exception here is caught and printed, which leaves the grid empty.
                    val data = JSON.parseArray(respObject.getJSONArray("broker_point_config").toString(), Int::class.java);
                    if (data != null){
                        adapter?.addAll(data)
                    }
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
        configErrorData = Response.ErrorListener { error ->

        }

        configRequestData = JsonObjectRequest(configUrl, null, configResponseData, configErrorData)
        configRequestData.retryPolicy = DefaultRetryPolicy((5 * 1000).toInt(), 3, 1f)
        MySingleton.requestQueue?.add(configRequestData)
    }

    private fun setSelectPoint(){
        var select_point_url = ""
        adapter?.let {
            // to_uid is this dialog's user, and broker_live_point is the value selected in the
            // adapter at the moment confirm is pressed.
            select_point_url = ApiUtils.getApiBrokerSetBrokerPoint("&to_uid=${uid}&broker_live_point=${it.mSelect}")

            var set_live_point_responseData: Response.Listener<JSONObject>? = null
            var set_live_point_errorData: Response.ErrorListener? = null
            var set_live_point_requestData: JsonObjectRequest? = null

            set_live_point_responseData = Response.Listener { response ->
                try {
                    var respObject = MySingleton.decodeJson(activity, response)
                    // The dialog stays open when decoding yields null or the request fails,
                    // because the error listener below does nothing.
                    if (respObject!=null){
                        dismiss()
                    }
                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            set_live_point_errorData = Response.ErrorListener { error ->

            }

            set_live_point_requestData = JsonObjectRequest(select_point_url, null, set_live_point_responseData, set_live_point_errorData)
            set_live_point_requestData.retryPolicy = DefaultRetryPolicy((5 * 1000).toInt(), 3, 1f)
            MySingleton.requestQueue?.add(set_live_point_requestData)

        }
    }

}
