/*
 * Loads the game list once, when the activity is created, and shows it in a four-column grid. The
 * addNewGame button opens AddGameDialog for the id the adapter reports as chosen. The fragment
 * reaches AddGameSelectDialog as its parent fragment to forward the finish callback and to dismiss
 * that dialog. lazyLoad is empty, so loading happens only in onActivityCreated and on retry.
 */
package com.pelvonor.chat.modules.me.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.GameAddListData
import com.pelvonor.chat.modules.me.adapter.AddGameSelectAdapter
import com.pelvonor.chat.modules.me.widget.AddGameDialog
import com.pelvonor.chat.modules.me.widget.AddGameSelectDialog
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.databinding.FragmentGameSelectBinding

/**
 * First step of adding a game card: pick one of the games (user/info game), then AddGameDialog asks
 * for area, level and nickname. When that card is saved, the select dialog's listener is told and
 * the select dialog closes.
 */
class AddGameSelectFragment : BaseKtFragment() {

    private lateinit var binding: FragmentGameSelectBinding
    private var adapter: AddGameSelectAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGameSelectBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerview.layoutManager = GridLayoutManager(activity, 4)
        adapter = activity?.let { AddGameSelectAdapter(it) }
        binding.recyclerview.adapter = adapter
        binding.addNewGame.setOnClickListener { next() }
        initData()
    }

    private fun initData() {
        showLoadingView()
        // The list comes from the game field of the user-info endpoint and is parsed as an array
        // of GameAddListData.ListBean.
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("game"), null, { response ->
            try {
                hideLoadingView()
                val result = MySingleton.decodeJson(activity, response)
                if (result != null) {
                    // The adapter is cleared before the add so that a retry does not double the
                    // list.
                    adapter?.clear()
                    adapter?.addAll(JSON.parseArray(result.getString("game"), GameAddListData.ListBean::class.java))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This runs after a success and after a parse failure alike. It passes whether the
            // list now holds items, with initData as the retry action.
            showNoNetWorkView((adapter?.itemCount ?: 0) > 0) { initData() }
        }, { _ ->
            hideLoadingView()
            // A network error always passes false, whatever the list holds.
            showNoNetWorkView(false) { initData() }
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(request)
    }

    private fun next() {
        // Nothing happens until the adapter reports a selected id.
        val id = adapter?.getId() ?: return
        // as? gives null when the parent is not an AddGameSelectDialog. The finish forwarding and
        // the dismiss are then skipped.
        val selectDialog = parentFragment as? AddGameSelectDialog
        val dialog = AddGameDialog()
        val bundle = Bundle()
        bundle.putString("id", id)
        dialog.arguments = bundle
        // getListener is called when the card is saved, not now, so the closure keeps selectDialog
        // after it has been dismissed.
        dialog.setOnFinishListener { selectDialog?.getListener()?.onFinish() }
        // The dialog is shown on the activity's fragment manager rather than the parent dialog's,
        // so it survives the dismiss that follows.
        activity?.supportFragmentManager?.let { dialog.show(it, "AddGameDialog") }
        selectDialog?.dismiss()
    }

    override fun lazyLoad() {
    }
}
