/*
 * Hosts an InviteFragment below a title bar that is shifted under the status bar, and forwards QR
 * scan results to that fragment. onActivityResult uses the fragment field set in onCreate, so a
 * scan result must arrive after onCreate has run.
 */
package com.pelvonor.chat.modules.invite

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityInviteBinding

class InviteActivity : BaseActivity() {

    companion object{
        /**
         * Only results under this request code are handled; any other code is ignored.
         */
        const val REQUEST_CODE_SCAN = 0x0001
    }

    private lateinit var binding:ActivityInviteBinding
    private lateinit var fragment:InviteFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInviteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val params = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        // Top margin equals the status bar height, so the title is not drawn beneath it.
        params.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams=params
        showInviteFragment()
        binding.itemBack.setOnClickListener { finish() }
    }

    private fun showInviteFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        fragment = InviteFragment()
        transaction.replace(R.id.fragment_container, fragment)
        // Unlike commit, this does not throw if the activity's state was already saved.
        transaction.commitAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_SCAN -> {
                val bundle=data?.extras
                val content = bundle?.getString("qr_scan_result")
                // the invite code is whatever follows the last "uid=" in the scanned text
                if (content?.contains("uid=")==true){
                    // Example: "a?uid=7&uid=42" splits into ["a?", "7&", "42"], so "42" is passed
                    // on.
                    val split = content.split("uid=")
                    fragment.updateInviteCodByScanner(split[split.size-1])
                }
            }
        }
    }



}
