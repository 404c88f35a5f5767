/*
 * Shows a horizontal list of mini skills, with a marker on the left or right side for the slot.
 * onCreateView builds an adapter that is handed this dialog, the click sound and the slot side,
 * then fetches the skill list once and passes the current code to the adapter so it can mark it.
 * Tapping the background closes the dialog. onDismiss first closes any intro bubble, then tells
 * the DismissListener.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.MiniSkillListData
import com.pelvonor.chat.modules.chatroom.widget.adapter.RoomMatch3MiniSkillAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.databinding.DialogRoomMatchSkillBinding

/**
 * Picks the mini skill for one slot of the match-3 PK panel. Arguments: "left" (slot 1 when true),
 * "audio" (click sound) and "code" (the skill now in the slot, highlighted). The adapter posts the
 * choice and buys skills; this dialog only lists them and shows a skill's intro.
 */
class RoomMatch3MiniSkillDialog : BaseFragmentDialog() {
    interface DismissListener {
        fun onDismiss()
    }

    private lateinit var binding: DialogRoomMatchSkillBinding
    /**
     * Notified after the dialog has fully gone.
     */
    private var dismissListener: DismissListener? = null
    /**
     * A single bubble reused for every intro.
     */
    private val introPopup = RoomViewDetailPopupWindow()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRoomMatchSkillBinding.inflate(inflater, container, false)
        // Falls back to the left slot when there are no arguments or no "left" key.
        val left = arguments?.getBoolean("left", true) ?: true
        // INVISIBLE rather than GONE, so the hidden marker still keeps its space.
        binding.left.visibility = if (left) View.VISIBLE else View.INVISIBLE
        binding.right.visibility = if (left) View.INVISIBLE else View.VISIBLE
        val adapter = RoomMatch3MiniSkillAdapter(requireContext(), this, arguments?.getString("audio"), left)
        binding.recyclerview.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerview.adapter = adapter
        binding.root.setOnClickListener { dismiss() }
        // The code goes to the adapter together with the fetched list.
        loadSkills(adapter, arguments?.getString("code"))
        return binding.root
    }

    override fun onStart() {
        // No dimming behind the panel. It is set before super.onStart() runs.
        dimAmount = 0f
        super.onStart()
    }

    private fun loadSkills(adapter: RoomMatch3MiniSkillAdapter, code: String?) {
        val request = JsonObjectRequest(ApiUtils.getApiMatch3MiniSkillList(), null, { response ->
            try {
                // If decodeJson gives null, the handler ends and the list stays empty.
                val json = MySingleton.decodeJson(context, response) ?: return@JsonObjectRequest
                val data = Gson().fromJson(json.toString(), MiniSkillListData::class.java)
                // A missing mini_skill_list leaves the adapter untouched.
                data?.mini_skill_list?.let { adapter.addAll(it.toMutableList(), code) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { })
        // 5 s timeout and no retries.
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
        // If there is no request queue, nothing is sent.
        MySingleton.getRequestQueue()?.add(request)
    }

    /** Shows the skill's intro in a bubble above the tapped icon. */
    fun initIntro(intro: String?, view: View) {
        // Any open bubble closes first, so only one shows. An empty intro only closes it.
        introPopup.dismiss()
        if (!intro.isNullOrEmpty()) introPopup.showPopUp(requireContext(), view, intro)
    }

    fun setOnDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Closes the bubble so it does not outlive the dialog.
        introPopup.dismiss()
        super.onDismiss(dialog)
        // The listener is called after super.onDismiss(), once the dialog is down.
        dismissListener?.onDismiss()
    }
}
