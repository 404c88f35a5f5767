/*
 * Hosts a MyWealthLevelFragment in fragment_container: onCreate inflates the layout and shows the
 * fragment.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.modules.me.fragment.MyWealthLevelFragment
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityMyWealthLevelBinding

class MyWealthLevelActivity : BaseActivityKt() {
    private lateinit var binding: ActivityMyWealthLevelBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyWealthLevelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showAuthNameFragment()
    }

    private fun showAuthNameFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // replace removes whatever the container holds, including a fragment restored after
        // recreation. Each onCreate therefore shows a new MyWealthLevelFragment.
        transaction.replace(R.id.fragment_container, MyWealthLevelFragment())
        transaction.commitAllowingStateLoss()
    }
}
