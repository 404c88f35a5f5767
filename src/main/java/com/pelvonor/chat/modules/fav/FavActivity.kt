/*
 * Hosts one FavFragment and a title bar whose top margin is set to the status bar height. The
 * right button toggles the fragment's mode and swaps its own icon to match. Activity results are
 * passed on to the fragment while it is attached.
 */
package com.pelvonor.chat.modules.fav

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.modules.index.adapter.IndexFavAdapter
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityFavBinding

class FavActivity : BaseActivity(), View.OnClickListener {
    private val binding by lazy { ActivityFavBinding.inflate(layoutInflater) }
    private var fragment: FavFragment? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val layoutParams = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = OtherUtils.getStatusBarHeight(this)

        binding.itemTitle.layoutParams = layoutParams
        binding.itemBack.setOnClickListener(this)
        binding.itemRight.setOnClickListener(this)
        initFragment()
    }

    private fun initFragment() {
        val supportFragmentManager = supportFragmentManager
        // After recreation, the fragment manager restores the earlier fragment, and that fragment
        // is reused so a second copy is never added to the container.
        val restored = supportFragmentManager.findFragmentById(R.id.fragment_container) as? FavFragment
        if (restored != null) {
            fragment = restored
            return
        }
        val beginTransaction = supportFragmentManager.beginTransaction()
        fragment = FavFragment()
        beginTransaction.add(R.id.fragment_container, fragment!!)
        // Allows the commit even if the activity state has already been saved, so no exception is
        // thrown there.
        beginTransaction.commitAllowingStateLoss()
    }

    override fun onClick(view: View) {
        when(view.id) {
            R.id.item_back -> finish()
            R.id.item_right -> {
                if (fragment != null) {
                    fragment!!.changeType()
                    // The icon is chosen after the toggle, so it reflects the new type: one
                    // drawable for ADMIN and the other for any other value.
                    binding.itemRight.setImageResource(if (fragment!!.getType() === IndexFavAdapter.Type.ADMIN) R.drawable.yichuchengyuan else R.drawable.quxiaoyichu)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result only while the fragment is attached.
        if (fragment != null && fragment!!.isAdded) {
            fragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

}
