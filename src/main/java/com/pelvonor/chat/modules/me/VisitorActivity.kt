/*
 * Shows the visitor screen: a header pushed below the status bar by its height, a back button that
 * closes the activity, and a container holding VisitorFragment. onCreate adds the fragment only
 * when the container is empty, and onClick handles the back button alone.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.modules.me.fragment.VisitorFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityVisitorBinding

/**
 * 我的来访
 */
class VisitorActivity : BaseActivityKt(), View.OnClickListener {
    private lateinit var binding: ActivityVisitorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVisitorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val params = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = params

        // The check is on the container, not savedInstanceState; after recreation the restored
        // fragment is found here and no second one is added.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            initFragment()
        }

        binding.itemBack.setOnClickListener(this)

    }

    private fun initFragment() {
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.fragment_container, VisitorFragment())
        // Allows the commit even after state was saved, at the risk of losing it on a later
        // restore.
        beginTransaction.commitAllowingStateLoss()
    }

    /**
     * Only the back view is wired to this listener; other ids fall through.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_back -> {
                finish()
            }
        }
    }
}
