/*
 * Fills two five-column grids, recent and full, with adapters that share the same toUid. One
 * request loads the whole motion list. The full grid gets all of it, and the recent grid gets the
 * stored ids that match motions in that list. The recent title, line and grid stay hidden until
 * that match gives at least one motion.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.MotionListData
import com.pelvonor.chat.modules.chatroom.widget.adapter.RoomMotionAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.databinding.DialogMotionBinding

/**
 * Motion (animated emoji) picker. A "to_uid" argument sends the motion to that user in a private
 * call; without it the motion goes to the current room. The recent row shows the motions this
 * user sent last (newest first), taken from the full list.
 */
class RoomMotionDialog : BaseFragmentDialog() {
    private lateinit var binding: DialogMotionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogMotionBinding.inflate(inflater, container, false)
        // 0 when the argument is missing, which stands for no private target.
        val toUid = arguments?.getLong("to_uid", 0L) ?: 0L
        val recentAdapter = RoomMotionAdapter(requireContext(), this, toUid)
        val totalAdapter = RoomMotionAdapter(requireContext(), this, toUid)
        binding.motionRecentRecyclerview.layoutManager = GridLayoutManager(activity, 5)
        binding.motionRecentRecyclerview.adapter = recentAdapter
        binding.motionTotalRecyclerview.layoutManager = GridLayoutManager(activity, 5)
        binding.motionTotalRecyclerview.adapter = totalAdapter
        // Hidden by default, so a failed or empty load shows only the full grid.
        showRecent(false)
        loadMotions(recentAdapter, totalAdapter)
        return binding.root
    }

    override fun onStart() {
        dimAmount = 0f
        super.onStart()
    }

    private fun showRecent(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.motionRecentTitle.visibility = visibility
        binding.motionRecentLine.visibility = visibility
        binding.motionRecentRecyclerview.visibility = visibility
    }

    private fun loadMotions(recentAdapter: RoomMotionAdapter, totalAdapter: RoomMotionAdapter) {
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("motion_list"), null, { response ->
            try {
                // If decodeJson gives null, the handler stops and both grids stay empty.
                val json = MySingleton.decodeJson(context, response) ?: return@JsonObjectRequest
                val array = json.optJSONArray("motion_list") ?: return@JsonObjectRequest
                val list: List<MotionListData.MotionListBean> = Gson().fromJson(array.toString(),
                    object : TypeToken<List<MotionListData.MotionListBean>>() {}.type)
                // Clearing first makes a repeated load replace the rows instead of adding to them.
                totalAdapter.clear()
                totalAdapter.addAll(list)
                val userId = PreferenceManager.getInstance().userId
                // The stored value is a comma-separated list of ids with empty pieces dropped. For
                // example, "3,,7," gives [3, 7].
                val recentIds = PreferenceManager.getInstance().getUserMotion(userId).split(",").filter { it.isNotEmpty() }
                // The list is reversed so the last stored id comes first, and ids missing from the
                // fetched list are dropped. For example, stored "3,7" with only 7 in the list
                // gives [7].
                val recent = recentIds.reversed().mapNotNull { id -> list.firstOrNull { it.id.toString() == id } }
                recentAdapter.clear()
                recentAdapter.addAll(recent)
                // The section shows only if at least one recent motion matched.
                showRecent(recent.isNotEmpty())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { })
        // 5 s timeout with 3 retries.
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(request)
    }
}
