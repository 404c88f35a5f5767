/*
 * Loads the game list from the server into a selectable list. When confirm is pressed inside a
 * RoomGameStartDialog, it starts a voice room with the adapter's id and closes the dialog. The
 * binding is inflated in onCreateView and wired up in onActivityCreated, which also sends the
 * first request.
 */
package com.pelvonor.chat.modules.chatroom.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.GameAddListData
import com.pelvonor.chat.modules.chatroom.adapter.RoomGameSelectAdapter
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomGameStartDialog
import com.pelvonor.chat.modules.main.MainActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentRoomGameStartBinding

class RoomGameStartFragment : BaseKtFragment(),View.OnClickListener {
    private lateinit var binding: FragmentRoomGameStartBinding

    /**
     * Built on first access in onActivityCreated, so requireContext() runs only once the fragment
     * is attached.
     */
    private val adapter : RoomGameSelectAdapter by lazy {
        RoomGameSelectAdapter(requireContext())
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRoomGameStartBinding.inflate(inflater,container,false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This needs the binding from onCreateView, and initData runs last so the adapter is
        // attached before the response fills it.
        binding.recyclerview.adapter = adapter
        binding.recyclerview.setHasFixedSize(true)
        binding.confirm.setOnClickListener(this)
        initData()
    }

    fun initData(){
        showLoadingView()
        val url = ApiUtils.getApiUserInfo("game")
        // This is a GET with no body. Both listeners pass a callback that reruns initData, so a
        // retry repeats the whole request.
        val jsonObjectRequest = JsonObjectRequest(url,null,{ response ->
            runCatching {
                hideLoadingView()
                val result = MySingleton.decodeJson(activity, response)
                // A null result leaves the list unchanged, and a parse exception is absorbed by
                // runCatching, so the call below is reached either way.
                if (result != null){
                    val helpList = JSON.parseArray(result.getString("game"), GameAddListData.ListBean::class.java)
                    if (helpList.isNotEmpty()){
                        // the first game is selected by default
                        val selectedId = helpList[0].id.toLong()
                        adapter.addAll(helpList,selectedId)
                    }
                }
            }
            // Gets true only once at least one game is in the adapter, for example after a
            // response with three games; an empty list gets false.
            showNoNetWorkView(adapter.itemCount > 0) { initData() }
        },{ _ ->
            showNoNetWorkView(false) { initData() }
        })
        jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    override fun lazyLoad() {

    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.confirm->{
                setGame()
            }
        }
    }

    /**
     * Does nothing unless the host is RoomGameStartDialog. The dialog is dismissed whether or not
     * the permission check passes.
     */
    private fun setGame(){
        if (parentFragment is RoomGameStartDialog){
            if (RoomController.checkPushVoicePermissions(activity as MainActivity)) {
                RoomController.getInstance().startVoiceRoom(adapter.id, activity)
            }
            (parentFragment as RoomGameStartDialog).dismiss()
        }
    }
}
