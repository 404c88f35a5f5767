/*
 * Shows a HomePageEffectFragment in a dialog. The layout supplies fragment_container, and after
 * the activity is created the fragment is added into it at most once.
 */
package com.pelvonor.chat.modules.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.homepage.fragment.HomePageEffectFragment
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogHomepageEffectBinding

class HomepageEffectDialog : BaseFragmentDialog() {

    private lateinit var binding: DialogHomepageEffectBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        binding = DialogHomepageEffectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initFragment()
    }

    private fun initFragment() {
        val manager = childFragmentManager
        // Adding is skipped when the container already holds a fragment, such as one the child
        // manager restored after recreation, so two copies never stack in the container.
        if (manager.findFragmentById(R.id.fragment_container) != null) return
        val transaction = manager.beginTransaction()
        val fragment = HomePageEffectFragment()
        transaction.add(R.id.fragment_container, fragment)
        transaction.commitAllowingStateLoss()
    }

}
