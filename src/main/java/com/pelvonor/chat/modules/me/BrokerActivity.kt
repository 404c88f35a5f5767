/*
 * Shows a BrokerFragment in this screen's fragment container. onCreate inflates the binding, moves
 * the title bar down by the status bar height, adds the fragment, and makes the back button finish
 * the activity.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.modules.me.fragment.BrokerFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityBrokerBinding

class BrokerActivity : BaseActivity() {
    private lateinit var binding: ActivityBrokerBinding
    private var fragment: BrokerFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrokerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //修改title布局的顶边距
        val layoutParams = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = OtherUtils.getStatusBarHeight(this)
        // Assigning layoutParams back to the view makes it lay out again with the new top margin;
        // changing the object alone does not re-layout the view.
        binding.itemTitle.layoutParams = layoutParams
        showInviteFragment()
        binding.itemBack.setOnClickListener {
            finish()
        }
    }


    private fun showInviteFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        fragment = BrokerFragment()
        // replace removes any fragment already in fragment_container, so calling this again does
        // not stack BrokerFragments.
        transaction.replace(R.id.fragment_container, fragment!!)
        // Unlike commit, this does not throw if the activity state is already saved, but the
        // transaction can be lost when the activity is restored.
        transaction.commitAllowingStateLoss()
    }
}
