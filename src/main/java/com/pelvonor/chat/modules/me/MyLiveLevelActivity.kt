/*
 * Hosts a MyLiveLevelFragment in fragment_container and has no other controls: onCreate inflates
 * the layout and adds the fragment.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.modules.me.fragment.MyLiveLevelFragment
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityMyLiveLevelBinding

class MyLiveLevelActivity : BaseActivityKt() {
    private lateinit var binding: ActivityMyLiveLevelBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyLiveLevelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showAuthNameFragment()
    }

    private fun showAuthNameFragment() {
        // A fragment restored after recreation already fills the container, so a new one is added
        // only when it is empty. commitAllowingStateLoss does not throw if the activity state has
        // already been saved.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) != null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_container, MyLiveLevelFragment())
        transaction.commitAllowingStateLoss()
    }
}
