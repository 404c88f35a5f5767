/*
 * Dialog that hosts an AddGameSelectFragment in its fragment_container and holds an
 * onFinishListener, which callers set and other code reads back through getListener.
 */
package com.pelvonor.chat.modules.me.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentTransaction

import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.me.fragment.AddGameSelectFragment
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogAddGameSelectBinding

class AddGameSelectDialog : BaseFragmentDialog() {

    private lateinit var binding: DialogAddGameSelectBinding
    private var mListener: onFinishListener? = null

    fun getListener(): onFinishListener? {
        return mListener
    }

    fun setOnFinishListener(listener: onFinishListener?) {
        mListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogAddGameSelectBinding.inflate(inflater, container, false)
        // After recreation, the child FragmentManager restores the hosted fragment itself, so a
        // new one is added only when the container is empty.
        if (childFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            initFragment()
        }
        return binding.root
    }

    override fun onStart() {
        dimAmount = 0.3f
        super.onStart()
    }


    private fun initFragment() {
        val trans: FragmentTransaction = childFragmentManager.beginTransaction()
        trans.add(R.id.fragment_container, AddGameSelectFragment())
        // Commits even if the dialog's state was already saved, at the cost of the add being lost
        // on restore.
        trans.commitAllowingStateLoss()
    }

    interface onFinishListener {
        fun onFinish()
    }
}
