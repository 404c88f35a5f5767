/*
 * Hosts the record list screen. It inflates the layout, moves the title below the status bar and
 * places a single ContactUsRecordFragment in the container. The back button finishes the activity.
 */
package com.pelvonor.chat.modules.workorder.activity

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.modules.workorder.fragment.ContactUsRecordFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityContactUsListBinding

/**
 * 记录列表
 */
class ContactUsListActivity : BaseActivityKt(), View.OnClickListener {

    private lateinit var binding:ActivityContactUsListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactUsListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The title's top margin equals the status bar height, so the title sits below it.
        val layoutParams = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = layoutParams

        initFragment()

        binding.itemBack.setOnClickListener(this)
    }

    private fun initFragment() {
        // A fragment already in the container, as after recreation, is kept, so the list is not
        // added twice.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) != null) return
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = ContactUsRecordFragment()
        fragmentTransaction.add(R.id.fragment_container, fragment)
        // Allows the add even after state has been saved, though such a commit may not survive a
        // restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the back button registers this listener in onCreate.
            R.id.item_back -> finish()
        }
    }
}
