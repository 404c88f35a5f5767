/*
 * Address management screen that hosts a MyOrderAdressAdminFragment. Its add button opens
 * EditOrderAdressActivity for a result. When that activity returns RESULT_OK for REQUEST_CODE, the
 * held fragment is told to refresh its content. initFragment sets the fragment reference in
 * onCreate, either to a restored instance or to a newly added one.
 */
package com.pelvonor.chat.modules.me

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.modules.me.fragment.MyOrderAdressAdminFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityOrderAdressBinding

/**
 * 地址管理
 */
class MyOrderAdressAdminActivity : BaseActivityKt(), View.OnClickListener {
    private lateinit var binding: ActivityOrderAdressBinding
    /**
     * Held so onActivityResult can reach the fragment. It is taken from the fragment manager after
     * recreation, so the refresh goes to the instance that is actually in the container.
     */
    private var fragment: MyOrderAdressAdminFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderAdressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Moves the title bar down by the status bar height. The cast requires item_title's parent
        // to be a ConstraintLayout.
        val params = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = params

        initFragment()
        binding.itemBack.setOnClickListener(this)
        binding.itemAddAdress.setOnClickListener(this)
    }

    private fun initFragment() {
        val restored = supportFragmentManager.findFragmentById(R.id.fragment_container) as? MyOrderAdressAdminFragment
        if (restored != null) {
            fragment = restored
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        fragment = MyOrderAdressAdminFragment()
        transaction.add(R.id.fragment_container, fragment!!)
        transaction.commitAllowingStateLoss()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.item_add_adress -> {
                // REQUEST_CODE ties the returned result to this launch when onActivityResult
                // checks it.
                startActivityForResult(Intent(this, EditOrderAdressActivity::class.java), REQUEST_CODE)
            }
            R.id.item_back -> {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Calling onRefresh on a fragment that is not attached is skipped, so a result that
            // arrives in that state changes nothing.
            if (fragment != null && fragment!!.isAdded)
                fragment!!.onRefresh()
        }
    }

    companion object {
        const val REQUEST_CODE = 1
    }
}
