/*
 * Hosts a FansFragment under a title bar that is moved down by the status bar height. The back
 * button finishes the activity. The right button switches the fragment's type and updates its own
 * icon to match.
 */
package com.pelvonor.chat.modules.fav

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.modules.fav.adapter.FansAdapter
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityFansBinding

class FansActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityFansBinding
    private var fragment: FansFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFansBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val params = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = OtherUtils.getStatusBarHeight(this@FansActivity)
        binding.itemTitle.layoutParams = params
        initFragment()
        binding.itemBack.setOnClickListener(this)
        binding.itemRight.setOnClickListener(this)
    }

    private fun initFragment() {
        // After recreation the fragment manager already holds the fragment, so reusing it prevents
        // adding a second copy.
        val restored = supportFragmentManager.findFragmentById(R.id.fragment_container) as? FansFragment
        if (restored != null) {
            fragment = restored
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        fragment = FansFragment()
        transaction.add(R.id.fragment_container, fragment!!)
        // Allowing state loss lets the add go through even if the activity state has already been
        // saved.
        transaction.commitAllowingStateLoss()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.item_back -> finish()

            R.id.item_right -> {
                if (fragment != null) {
                    fragment!!.changeType()
                    // The icon is picked from the type after the switch: one drawable for ADMIN,
                    // another for any other type.
                    binding.itemRight.setImageResource(if (fragment!!.getType() === FansAdapter.Type.ADMIN) R.drawable.yichuchengyuan else R.drawable.quxiaoyichu)
                }
            }
        }
    }
}
