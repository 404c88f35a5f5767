/*
 * Order screen that hosts a MyOrderFragment under a title bar moved down by the status bar height.
 * It has a back button and an item_admin button that opens MyOrderAdressAdminActivity. The
 * activity keeps its own reference to the fragment, taken from the fragment manager after
 * recreation or set when the fragment is first added, so onActivityResult can ask it to refresh.
 */
package com.pelvonor.chat.modules.me

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.modules.me.fragment.MyOrderFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityOrderBinding

class MyOrderActivity : BaseActivityKt(), View.OnClickListener {
    private lateinit var binding: ActivityOrderBinding
    /**
     * Null until initFragment runs. After recreation it points at the restored instance rather
     * than at a new one.
     */
    private var fragment: MyOrderFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val params = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = params

        initFragment()
        binding.itemBack.setOnClickListener(this)
        binding.itemAdmin.setOnClickListener(this)
    }


    private fun initFragment() {
        // The safe cast gives null both when the container is empty and when it holds another
        // fragment type. In either case a new MyOrderFragment is created and added.
        val restored = supportFragmentManager.findFragmentById(R.id.fragment_container) as? MyOrderFragment
        if (restored != null) {
            fragment = restored
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        fragment = MyOrderFragment()
        transaction.add(R.id.fragment_container, fragment!!)
        transaction.commitAllowingStateLoss()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.item_admin -> {
                startActivity(Intent(this, MyOrderAdressAdminActivity::class.java))
            }
            R.id.item_back -> {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The refresh runs only for REQUEST_CODE with RESULT_OK. The isAdded check skips it while
        // the fragment is not attached to this activity.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (fragment != null && fragment!!.isAdded)
                fragment!!.onRefresh()
        }
    }

    companion object {
        const val REQUEST_CODE = 1
    }
}
