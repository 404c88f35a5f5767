/*
 * Hosts a name-verification flow in a single fragment container, starting with AuthNameFragment
 * and switching to AuthSuccessFragment when showAuthScuessFragment is called. The fragments call
 * back into the public methods to show and restyle the title's right button, which stays disabled
 * until updateRightBtnStatus(false) enables it. Tapping that button opens UpLoadAuthActivity for a
 * result, and an OK result reloads the success fragment's data.
 */
package com.pelvonor.chat.modules.me

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.modules.me.fragment.AuthNameFragment
import com.pelvonor.chat.modules.me.fragment.AuthSuccessFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityMeAuthBinding

class AuthNameActivity: BaseActivityKt() {
    /**
     * Checked in onActivityResult so that only results from the UpLoadAuthActivity launch trigger
     * a reload.
     */
    private final val REQUEST_CODE = 1
    private lateinit var binding:ActivityMeAuthBinding
    /**
     * Stays null until showAuthScuessFragment runs, so an OK upload result before that point
     * reloads nothing.
     */
    private var authSuccessFragment:AuthSuccessFragment? = null
    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMeAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val params = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the title bar down by the status bar height so it sits below the status bar.
        params.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = params
        showAuthNameFragment()
        binding.itemBack.setOnClickListener { finish() }
        // Starts disabled; only the false branch of updateRightBtnStatus turns it on.
        binding.itemRight.isEnabled = false
        binding.itemRight.setOnClickListener {
            startActivityForResult(Intent(this, UpLoadAuthActivity::class.java), REQUEST_CODE)
        }
    }

    private fun showAuthNameFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // A new AuthNameFragment is built on every call, so no earlier instance is reused.
        transaction.replace(R.id.fragment_container, AuthNameFragment())
        transaction.commitAllowingStateLoss()
    }

    fun showAuthScuessFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        authSuccessFragment = AuthSuccessFragment()
        transaction.replace(R.id.fragment_container, authSuccessFragment!!)
        transaction.commitAllowingStateLoss()
    }

    fun setRightBtnStatus(){
        binding.itemRight.visibility = View.VISIBLE
    }

    fun updateRightBtnStatus(is_replenish:Boolean){
        if (is_replenish) {
            // This branch changes only the label and colour and leaves isEnabled as it was.
            binding.itemRight.text = "证件照已补充"
            binding.itemRight.setTextColor(resources.getColor(R.color.black50))
        } else {
            binding.itemRight.text = "补充证件照"
            binding.itemRight.setTextColor(resources.getColor(R.color.mainColor))
            binding.itemRight.isEnabled = true
        }
    }

    override fun onActivityResult(
        requestCode:Int,
        resultCode:Int,
        data:Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            authSuccessFragment?.initData()
        }
    }
}
