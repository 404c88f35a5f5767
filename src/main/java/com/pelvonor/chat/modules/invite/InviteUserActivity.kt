/*
 * Hosts the invite-user screen: it inflates the view binding, moves the title bar below the status
 * bar and puts one InviteUserFragment into fragment_container. After the activity is recreated, it
 * reuses the fragment that the manager already restored, so the container never holds two
 * fragments. The right title button tells that fragment to change its type and then sets the icon
 * to match the new type. The back button finishes the activity, and activity results go to the
 * fragment only while it is attached.
 */
package com.pelvonor.chat.modules.invite

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.modules.invite.adapter.InviteUserAdapter
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityInviteUserBinding

class InviteUserActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created lazily on first access in setContentView, so every later use of binding works on
     * that same inflated view tree.
     */
    private val binding by lazy {
        ActivityInviteUserBinding.inflate(layoutInflater)
    }

    /**
     * Null until initFragment runs, so the click and result handlers use safe calls and do nothing
     * without a fragment.
     */
    private var fragment: InviteUserFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The cast assumes itemTitle sits inside a ConstraintLayout, and it throws otherwise.
        binding.itemTitle.layoutParams = (binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = OtherUtils.getStatusBarHeight(this@InviteUserActivity)
        }
        binding.itemBack.setOnClickListener(this@InviteUserActivity)
        binding.itemRight.setOnClickListener(this@InviteUserActivity)
        initFragment()
    }

    private fun initFragment() {
        // After recreation, the fragment manager has already re-added the old fragment, so a new
        // add here would stack a second one in the container.
        val restored = supportFragmentManager.findFragmentById(R.id.fragment_container) as? InviteUserFragment
        if (restored != null) {
            fragment = restored
            return
        }
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragment = InviteUserFragment()
        transaction.add(R.id.fragment_container, fragment!!)
        // This commit is not rejected when state has already been saved, but the add can then be
        // lost on restore.
        transaction.commitAllowingStateLoss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_back -> {
                finish()
            }

            R.id.item_right -> {
                fragment?.let {
                    it.changeType()
                    // The icon is picked from the type read after changeType, so it shows the mode
                    // just entered.
                    binding.itemRight.setImageResource(if (it.type == InviteUserAdapter.Type.ADMIN) R.drawable.yichuchengyuan else R.drawable.quxiaoyichu)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.let {
            // Forwarding is skipped when the fragment is not attached to this activity.
            if (it.isAdded) {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
