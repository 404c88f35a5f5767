/*
 * Shows the user's clubs. It inflates the shared top layout, pushes the title below the status
 * bar, labels it 我的公会 and places MyClubFragment in fragment_container.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.modules.me.fragment.MyClubFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.TopCommonLayoutBinding

/**
 * The clubs the user has joined (MyClubFragment).
 */
class MyClubActivity : BaseActivity() {
    private lateinit var binding: TopCommonLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TopCommonLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val layoutParams = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = layoutParams
        binding.itemTitle.text = "我的公会"
        // The shared layout's right text has no use here and stays hidden. Nothing on this screen
        // ever shows it.
        binding.itemRight.visibility = View.GONE
        binding.itemBack.setOnClickListener { finish() }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, MyClubFragment())
        // Lets the commit proceed after state is saved instead of throwing; the transaction may
        // then be lost on restore.
        transaction.commitAllowingStateLoss()
    }
}
