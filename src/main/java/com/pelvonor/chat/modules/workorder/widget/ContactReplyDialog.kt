/*
 * Shows a dialog that hosts a ContactReplyFragment in its fragment_container and passes on the
 * caller's non-zero "detail_id" argument. If that argument is missing, the dialog dismisses
 * itself. The binding is inflated in onCreateView and wired in onActivityCreated, which then adds
 * the fragment. Activity results that reach the dialog are forwarded to that fragment, and
 * onRefresh runs the callback registered with setOnRefreshListener.
 */
package com.pelvonor.chat.modules.workorder.widget

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction

import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.workorder.fragment.ContactReplyFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogContactReplyBinding

/**
 * 工单-联系回复弹窗
 */
class ContactReplyDialog : BaseFragmentDialog(), View.OnClickListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogContactReplyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.itemBack.setOnClickListener(this)

        showFragment()
    }

    override fun onStart() {
        // This is set before super.onStart(), so the value is already in place when the base
        // class's start logic runs.
        dimAmount = 0.3f
        super.onStart()
    }

    /**
     * This is assigned in onCreateView. Because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: DialogContactReplyBinding

    private var listener: (() -> Unit)? = null

    fun setOnRefreshListener(l: () -> Unit) {
        this.listener = l
    }

    /**
     * Kept so onActivityResult can forward results. It stays null only if showFragment never ran.
     */
    private var fragment: ContactReplyFragment? = null

    private fun showFragment() {
        val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
        fragment = ContactReplyFragment()
        val bundle = Bundle()
        // A null argument bundle and a bundle without "detail_id" both give 0, so either one leads
        // to dismissal.
        val id: Long = arguments?.getLong ("detail_id", 0) ?: 0
        if (id == 0L) {
            // The transaction begun above is dropped uncommitted, so no fragment is added.
            dismiss()
            return
        }
        bundle.putLong("detail_id", id)
        fragment?.arguments = bundle
        fragmentTransaction.add(R.id.fragment_container, fragment!!)
        // The commit is allowed even after the dialog's state has been saved, and the add may then
        // be lost on restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onClick(v: View) {
        // Rapid repeat taps are ignored.
        if (OtherUtils.isFastDoubleClick()) return
        if (v.id == R.id.item_back) { // 返回
            dismiss()
            return
        }
    }

    /**
     * 刷新 - 外部调用
     */
    fun onRefresh() {
        listener?.invoke()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        fragment?.onActivityResult(requestCode, resultCode, data)
    }

}
