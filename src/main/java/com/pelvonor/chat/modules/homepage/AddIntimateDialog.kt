/*
 * Hosts an AddIntimateFragment inside a dialog. The layout provides fragment_container, and once
 * the activity exists the fragment is added there with the seat value copied from this dialog's
 * arguments.
 */
package com.pelvonor.chat.modules.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.homepage.fragment.AddIntimateFragment
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogAddIntimateBinding

class AddIntimateDialog : BaseFragmentDialog() {

    private lateinit var binding: DialogAddIntimateBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        binding = DialogAddIntimateBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The fragment is added here, after onCreateView, so the container view exists when the
     * transaction runs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initFragment()
    }

    private fun initFragment() {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        val fragment = AddIntimateFragment()
        val bundle = Bundle()
        // Only seat is forwarded. A missing seat becomes 0, and without arguments the fragment
        // gets an empty bundle.
        arguments?.let {
            it.getInt("seat").let { seat ->
                bundle.putInt("seat", seat)
            }
        }
        fragment.arguments = bundle
        transaction.add(R.id.fragment_container, fragment)
        transaction.commitAllowingStateLoss()
    }


}
