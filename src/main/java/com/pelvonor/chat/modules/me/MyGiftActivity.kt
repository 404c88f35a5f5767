/*
 * Shows a MyWealthLevelFragment... no wait
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.modules.me.fragment.MeWallFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityMygiftBinding

/**
 * 我的礼物
 */
class MyGiftActivity : BaseActivityKt(), View.OnClickListener {
    private lateinit var binding: ActivityMygiftBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMygiftBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast assumes item_title sits directly in a ConstraintLayout. The params are edited
        // and then assigned back so the view lays out again, with its top margin equal to the
        // height OtherUtils.getStatusBarHeight returns.
        val params = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = params
        initFragment()
        binding.itemBack.setOnClickListener(this)
    }


    private fun initFragment() {
        // After the activity is recreated, the fragment manager restores the earlier fragment into
        // the container. Adding another one here would stack a second copy, so a fragment is added
        // only when the container is empty.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) != null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_container, MeWallFragment())
        transaction.commitAllowingStateLoss()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.item_back -> {
                finish()
            }
        }
    }


}
