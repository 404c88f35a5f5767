/*
 * Shows bank details in a single fragment container by swapping between a BankFragment and a
 * BankSuccessFragment. Each fragment is created on first need and reused afterwards, so later
 * swaps reattach the same instances. showBankChangeFragment reuses the bank fragment with a
 * "change" flag in its arguments.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.modules.me.fragment.BankFragment
import com.pelvonor.chat.modules.me.fragment.BankSuccessFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityBankBinding

class BankActivity: BaseActivityKt() {
    private var bankFragment:BankFragment? = null
    private var bankSuccessFragment:BankSuccessFragment? = null
    private lateinit var binding:ActivityBankBinding
    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBankBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val params = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = OtherUtils.getStatusBarHeight(this)

        showBankFragment()
        binding.itemBack.setOnClickListener { finish() }
    }

    fun showBankFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // Created only once; later calls reattach the same instance along with whatever fields it
        // already holds.
        if (bankFragment == null) {
            bankFragment = BankFragment()
        }
        transaction.replace(R.id.fragment_container, bankFragment!!)
        transaction.commitAllowingStateLoss()
    }

    fun showBankChangeFragment() {
        // Uses the instance that showBankFragment creates in onCreate; the new bundle replaces any
        // earlier arguments before the fragment is shown again.
        bankFragment?.let {
            val bundle = Bundle()
            bundle.putBoolean("change", true)
            it.arguments = bundle
            showBankFragment()
        }
    }

    fun showBankScuessFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // Created lazily like the bank fragment, so repeated calls reuse one success instance.
        if (bankSuccessFragment == null) {
            bankSuccessFragment = BankSuccessFragment()
        }
        transaction.replace(R.id.fragment_container, bankSuccessFragment!!)
        transaction.commitAllowingStateLoss()
    }
}
