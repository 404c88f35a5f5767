/*
 * Hosts MyAnchorFragment under the shared top layout, with the title pushed below the status bar.
 * The right-hand text starts hidden and appears only once updateItemRight is called with a count.
 * Tapping it opens MyAnchorCountDialog.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.modules.me.fragment.MyAnchorFragment
import com.pelvonor.chat.modules.me.widget.MyAnchorCountDialog
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.TopCommonLayoutBinding

/**
 * The broker's anchors (MyAnchorFragment). The title's right text shows how many anchors went
 * live today and opens the monthly count calendar.
 */
class MyAnchorActivity : BaseActivity() {
    private lateinit var binding: TopCommonLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TopCommonLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val layoutParams = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = layoutParams
        binding.itemTitle.text = "我的主播"
        // Hidden so that no empty or stale count shows before updateItemRight sets one.
        binding.itemRight.visibility = View.GONE
        binding.itemBack.setOnClickListener { finish() }
        binding.itemRight.setOnClickListener {
            MyAnchorCountDialog().show(supportFragmentManager, "MyAnchorCountDialog")
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, MyAnchorFragment())
        // commitAllowingStateLoss lets the commit go through even after the activity state is
        // saved, at the cost of losing it on restore.
        transaction.commitAllowingStateLoss()
    }

    /**
     * A null count is shown as 0, so null gives "今日开播: 0". Each call also makes the right text
     * visible, and therefore tappable.
     */
    fun updateItemRight(count: String?) {
        binding.itemRight.text = "今日开播: ${count ?: 0}"
        binding.itemRight.visibility = View.VISIBLE
    }
}
