/*
 * Address selection screen for an order. It passes the "order_id" extra from its launching intent
 * to a MyOrderAdressSelectFragment and lets the user add an address through
 * EditOrderAdressActivity. A RESULT_OK return for REQUEST_CODE makes the held fragment refresh.
 * Every click first goes through OtherUtils.isFastDoubleClick, and a click is dropped when that
 * returns true.
 */
package com.pelvonor.chat.modules.me

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.modules.me.fragment.MyOrderAdressSelectFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivitySelectAdressBinding

/**
 * 选择地址
 */
class MyOrderAdressSelectActivity : BaseActivityKt(), View.OnClickListener {
    private lateinit var binding: ActivitySelectAdressBinding
    private var fragment: MyOrderAdressSelectFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectAdressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val params = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = params

        initFragment()
        binding.itemBack.setOnClickListener(this)
        binding.itemAddAdress.setOnClickListener(this)
    }


    private fun initFragment() {
        // A restored fragment keeps the arguments it was given when first created, so the order id
        // is not read from the intent again on this path.
        val existing = supportFragmentManager.findFragmentById(R.id.fragment_container) as? MyOrderAdressSelectFragment
        if (existing != null) {
            fragment = existing
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        fragment = MyOrderAdressSelectFragment()
        // The extra is copied into a fresh Bundle. If the intent has no "order_id", getStringExtra
        // returns null, and that null is stored under the key.
        val intent = getIntent()
        if (intent != null) {
            val bundle = Bundle()
            bundle.putString("order_id", intent.getStringExtra("order_id"))
            fragment!!.setArguments(bundle)
        }
        transaction.add(R.id.fragment_container, fragment!!)
        transaction.commitAllowingStateLoss()
    }

    override fun onClick(view: View) {
        // When this reports a fast repeat, neither button acts. A quick double tap therefore does
        // not open the edit screen twice or call finish twice.
        if (OtherUtils.isFastDoubleClick()) return
        when (view.id) {
            R.id.item_add_adress -> {
                startActivityForResult(Intent(this, EditOrderAdressActivity::class.java), REQUEST_CODE)
            }
            R.id.item_back -> {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with another request code, or a canceled edit, leave the fragment untouched.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (fragment != null && fragment!!.isAdded)
                fragment!!.onRefresh()
        }
    }

    companion object {
        const val REQUEST_CODE = 1
    }
}
