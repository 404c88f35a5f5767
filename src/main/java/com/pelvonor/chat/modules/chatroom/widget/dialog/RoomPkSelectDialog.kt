/*
 * Builds the PK choice panel. The ranked and room buttons send "season" or "skill" to the listener
 * and close. The match-3 row appears only if the room state says so, and it opens
 * RoomMatch3PkSelectDialog in place of this one. The intro text opens the award rules, and one
 * request fills the list with season details.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.PkInvite
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.widget.adapter.PkInviteAdapter
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.databinding.DialogRoomPkSelectBinding

/**
 * Lets the anchor pick a PK: ranked ("season") or interactive ("skill") matching goes to the
 * listener, and the match-3 entry (shown when the room offers it) opens the match-3 panel. The
 * list shows the season rules.
 */
class RoomPkSelectDialog : BaseFragmentDialog() {
    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface onClickConfirmListener {
        fun startMatch(type: String)
    }

    private lateinit var binding: DialogRoomPkSelectBinding
    /**
     * May stay null. A choice then only closes the dialog.
     */
    private var listener: onClickConfirmListener? = null

    fun setonClickConfirmListener(listener: onClickConfirmListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRoomPkSelectBinding.inflate(inflater, container, false)
        val adapter = PkInviteAdapter(requireContext())
        binding.recyclerview.layoutManager = LinearLayoutManager(activity)
        binding.recyclerview.adapter = adapter
        binding.rankPk.setOnClickListener { select("season") }
        binding.roomPk.setOnClickListener { select("skill") }
        // The == true check treats a missing controller, manager or state as "no match-3", so the
        // row is hidden.
        val showMatch3 = RoomController.getInstance().roomManager?.roomStateInfo?.isShow_match3 == true
        binding.roomMatch3.visibility = if (showMatch3) View.VISIBLE else View.GONE
        binding.roomMatch3.setOnClickListener {
            // Opened on parentFragmentManager before this dialog is dismissed, so the new dialog
            // does not depend on this fragment.
            RoomMatch3PkSelectDialog().show(parentFragmentManager, "RoomMatch3PkSelectDialog")
            dismiss()
        }
        // Opens the ranked PK award rules.
        binding.introText.setOnClickListener { RoomHelper.clickRankPkAwardRule(context) }
        loadSeasonDetail(adapter)
        return binding.root
    }

    override fun onStart() {
        dimAmount = 0f
        super.onStart()
    }

    private fun select(type: String) {
        // The listener runs before dismiss(), while the dialog is still attached.
        listener?.startMatch(type)
        dismiss()
    }

    private fun loadSeasonDetail(adapter: PkInviteAdapter) {
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("season_detail"), null, { response ->
            try {
                // If decodeJson gives null, the handler stops and the list stays empty.
                val json = MySingleton.decodeJson(context, response) ?: return@JsonObjectRequest
                // A missing season_detail array leaves the list empty.
                val array = json.optJSONArray("season_detail") ?: return@JsonObjectRequest
                val list: List<PkInvite.SeasonDetailBean> = Gson().fromJson(array.toString(),
                    object : TypeToken<List<PkInvite.SeasonDetailBean>>() {}.type)
                // Appends without clearing. Each onCreateView makes a fresh adapter.
                adapter.addAll(list)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { })
        // 5 s timeout with 3 retries.
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(request)
    }
}
