/*
 * Hosts a UserSelectFragment under a status-bar-offset header, with a header button that toggles
 * the fragment's mode. onCreate installs a new fragment and keeps it in the fragment field;
 * onClick uses that field to call changeType and then sets the button label from the type the
 * fragment reports.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.modules.me.adapter.UserSelectAdapter
import com.pelvonor.chat.modules.me.fragment.UserSelectFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityUserSelectBinding

class UserSelectActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityUserSelectBinding
    /**
     * Set by showUserSelectFragment; null before that, so onClick checks it.
     */
    private var fragment: UserSelectFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val params = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = params

        // Runs on every creation, recreation included.
        showUserSelectFragment()

        binding.itemBack.setOnClickListener(this)
        binding.itemUserAdmin.setOnClickListener(this)
    }

    private fun showUserSelectFragment() {
        val beginTransaction = supportFragmentManager.beginTransaction()
        fragment = UserSelectFragment()
        // replace first removes whatever the container holds, such as a fragment restored after
        // recreation, so the shown fragment is the one the field points to.
        beginTransaction.replace(R.id.fragment_container, fragment!!)
        beginTransaction.commitAllowingStateLoss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_back -> {
                finish()
            }
            R.id.item_user_admin -> {
                // The commit is asynchronous, so isAdded stops the toggle before the fragment is
                // attached.
                if (fragment != null && fragment!!.isAdded) {
                    fragment!!.changeType()
                    // The label follows the type read after the toggle: LOGIN shows user_admin,
                    // any other type shows user_admin_cancel.
                    binding.itemUserAdmin.text = if (fragment!!.getType() == UserSelectAdapter.Type.LOGIN) {
                        resources.getString(R.string.user_admin)
                    } else {
                        resources.getString(R.string.user_admin_cancel)
                    }
                }
            }
        }
    }
}
