/*
 * Shows, in a dialog, the users of the current room who want to talk, and offers a switch that
 * changes the room's free-talk setting. Once the host activity is ready, the adapter is attached
 * and one request fetches the room's want-talk list, using the room id read from RoomController.
 * The response either fills MicListAdapter or swaps the list for the no-data view. The switch
 * checks the room state held by RoomController at click time.
 */
package com.pelvonor.chat.modules.chatroom.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.RoomStateInfo
import com.pelvonor.chat.model.WantTalkUserListData
import com.pelvonor.chat.modules.chatroom.adapter.MicListAdapter
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.databinding.DialogFragmentConnectBinding

class ConnectDialogFragment : BaseFragmentDialog() {
    private lateinit var binding: DialogFragmentConnectBinding
    private var micListAdapter: MicListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFragmentConnectBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // Stays null when the fragment has no activity; every later use goes through ?. so the
        // list simply stays empty then.
        micListAdapter = activity?.let { MicListAdapter(it, this) }
        binding.recyclerView.adapter = micListAdapter
        binding.switchMic.setOnClickListener{
            // Acts only when free_talk is "0"; for any other value the click does nothing and the
            // dialog stays open.
            if(  TextUtils.equals(roomStateInfo.free_talk, "0")){
            openFreeMic()
            dismiss()

        }
        }

        getMicList(this@ConnectDialogFragment.roomId)
    }

    private fun getMicList(room_id: Long) {
        // The same room id is sent as both room_id and id, so 42 gives "&room_id=42&id=42".
        val url = ApiUtils.getApiRoomWantTalkUserList("&room_id=$room_id&id=$room_id")
        val jsonObjectRequest = JsonObjectRequest(
            url,
            null,
            { response ->
                try {
                    val `object` = MySingleton.decodeJson(activity, response)
                    if (`object` != null) {
                        val wantTalkUserListData = JSON.parseObject(
                            `object`.toString(),
                            WantTalkUserListData::class.java
                        )
                        val canTalkUserList = wantTalkUserListData?.want_talk_user_list
                        // A null list and an empty list are treated alike: the recycler is hidden
                        // and the no-data layout is shown.
                        if (canTalkUserList != null && canTalkUserList.isNotEmpty()) {
                            micListAdapter?.addAll(canTalkUserList)
                        } else {
                            binding.recyclerView.visibility=(View.GONE)
                            binding.linearLayoutNoData.visibility=(View.VISIBLE)
                        }
                    }
                } catch (e: Exception) {
                    // Parse failures are only logged, and the dialog keeps whatever it showed
                    // before.
                    e.printStackTrace()
                }
            }
        ) { volleyError -> MySingleton.showVolleyError(activity, volleyError) }
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Read from the RoomController singleton on every access and converted to Long.
     */
    private val roomId: Long
        get() = RoomController.getInstance().roomManager.roomId.toLong()

    private val roomStateInfo: RoomStateInfo
        get() =  RoomController.getInstance().roomManager.roomStateInfo

    private fun openFreeMic() {
         RoomController.getInstance().baseRoomHelper.liveRoomPresenter.closeFreeTalk(1)
    }
}
