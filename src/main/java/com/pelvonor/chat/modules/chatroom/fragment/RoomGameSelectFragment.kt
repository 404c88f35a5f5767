/*
 * Shows a list of games inside a room's game-select dialog, then lets the user either close the
 * room's current game or start the selected one. initData fetches the game list and a pay flag in
 * one request; confirm later reads that flag to open a pay dialog or to call setGame. All three
 * requests toggle the loading view, use the shared request queue with the same retry policy, and
 * dismiss the parent dialog on a decoded success. setGame writes the server's game into the room
 * state before posting the update event.
 */
package com.pelvonor.chat.modules.chatroom.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.GameAddListData
import com.pelvonor.chat.model.RoomGameData
import com.pelvonor.chat.modules.chatroom.adapter.RoomGameSelectAdapter
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomGameSelectDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomWebGamePayDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentRoomGameSelectBinding

class RoomGameSelectFragment : BaseKtFragment(), View.OnClickListener {

    private lateinit var binding: FragmentRoomGameSelectBinding
    /**
     * Lazy, so requireContext runs on first use in onActivityCreated, after the fragment is
     * attached.
     */
    private val adapter by lazy { RoomGameSelectAdapter(requireContext()) }

    // -1 until the config is loaded, 1 = pay dialog first, 0 = start the game directly
    private var isNeedPayGame: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRoomGameSelectBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Wired here rather than in onCreateView's caller because binding is only assigned once
        // onCreateView has run.
        binding.recyclerview.adapter = adapter
        binding.recyclerview.setHasFixedSize(true)
        binding.cancel.setOnClickListener(this)
        binding.confirm.setOnClickListener(this)
        initData()
    }

    fun initData() {
        showLoadingView()
        val url = ApiUtils.getApiUserInfo("game|show_game_pay_config")
        val request = JsonObjectRequest(
            url, null,
            { response ->
                try {
                    hideLoadingView()
                    val result = MySingleton.decodeJson(activity, response)
                    if (result != null) {
                        val list =
                            JSON.parseArray(result.getString("game"), GameAddListData.ListBean::class.java)
                        if (list.isNotEmpty()) {
                            val roomStateInfo =
                                RoomController.getInstance().roomManager?.roomStateInfo ?: return@JsonObjectRequest
                            // The room's current game id is passed with the list; if game_data is
                            // null the list is dropped, yet the pay flag is still read.
                            roomStateInfo.game_data?.let {
                                adapter.addAll(
                                    list,
                                    it.id
                                )
                            }
                        }
                        // Any throw before this line leaves the flag at -1, which makes confirm a
                        // no-op.
                        isNeedPayGame = result.getInt("show_game_pay_config")
                    }
                } catch (ignored: Throwable) {
                }
                // Runs even after a swallowed exception: content shows if the adapter has any
                // items, otherwise the retry view, whose click calls initData again.
                showNoNetWorkView(adapter.itemCount > 0) { view: View? -> initData() }
            }) { error: VolleyError? ->
            showNoNetWorkView(false) { view: View? -> initData() }
        }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        // With no request queue nothing is sent and the loading view is never hidden.
        MySingleton.requestQueue?.add(request)
    }

    override fun lazyLoad() {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel -> closeGame()
            R.id.confirm -> payGame()
        }
    }

    private fun payGame() {
        // At -1 neither branch runs, so confirm does nothing until the config has loaded.
        if (isNeedPayGame == 1) {
            val dialog = RoomWebGamePayDialog()
            val bundle = Bundle()
            // The game id comes from the adapter's current selection.
            bundle.putString("game_id", adapter.id)
            dialog.arguments = bundle
            // The cast requires the host context to be an AppCompatActivity; the pay dialog is
            // shown before the parent dialog is dismissed.
            dialog.show((context as AppCompatActivity).supportFragmentManager, "RoomWebGamePayDialog")
            if (parentFragment is RoomGameSelectDialog) {
                (parentFragment as RoomGameSelectDialog).dismiss()
            }
        } else if (isNeedPayGame == 0) {
            setGame()
        }
    }

    private fun closeGame() {
        showLoadingView()
        val url =
            ApiUtils.getApiGameClose("&room_id=" + PreferenceManager.getInstance().userId)
        val request = JsonObjectRequest(url, null,
            { response ->
                try {
                    hideLoadingView()
                    val result = MySingleton.decodeJson(activity, response)
                    if (result != null) {
                        // A null decoded result hides the loading view but keeps the dialog open.
                        if (parentFragment is RoomGameSelectDialog) {
                            (parentFragment as RoomGameSelectDialog).dismiss()
                        }
                    }
                } catch (ignored: Throwable) {
                }
            }) { error: VolleyError? ->
            hideLoadingView()
            // activity is null once the fragment is detached, so no toast is shown then.
            activity?.let { ToastUtils.getInstance().showToast(it.getString(R.string.no_network_tips)) }
        }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(request)
    }

    private fun setGame() {
        showLoadingView()
        val url = ApiUtils.getApiGameStart(
            "&game_id=" + adapter.id + "&room_id=" + PreferenceManager.getInstance().userId
        )
        val request = JsonObjectRequest(url, null,
            { response ->
                try {
                    hideLoadingView()
                    val result = MySingleton.decodeJson(activity, response)
                    if (result != null) {
                        val roomStateInfo =
                            RoomController.getInstance().roomManager?.roomStateInfo ?: return@JsonObjectRequest
                        // game_url is set before game_data is parsed; if game_data is missing, the
                        // throw leaves the URL updated but isShowWebGame unchanged.
                        roomStateInfo.game_url = result.getString("game_url")
                        roomStateInfo.game_data =
                            JSON.parseObject(result.getJSONObject("game_data").toString(), RoomGameData::class.java)
                        roomStateInfo.isShowWebGame = true
                        // Posted only after every state field is written, so listeners read the
                        // new game.
                        EventBusUtils.updateWebGame()
                        if (parentFragment is RoomGameSelectDialog) {
                            (parentFragment as RoomGameSelectDialog).dismiss()
                        }
                    }
                } catch (ignored: Throwable) {
                }
            }) { error: VolleyError? ->
            hideLoadingView()
            activity?.let { ToastUtils.getInstance().showToast(it.getString(R.string.no_network_tips)) }
        }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(request)
    }
}
