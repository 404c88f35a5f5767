/*
 * Shows one question entry, identified by detail_id, with a ContactUsDetailFragment for the
 * content and a send button that opens a reply dialog. startIntent packs detail_id, type_text and
 * end_at into the launching intent. onCreate reads them back, titles the screen and closes at once
 * when detail_id is zero. initFragment reuses a restored fragment or adds a new one. The kept
 * reference lets the reply dialog's refresh listener reload that fragment. onActivityResult
 * forwards results to the reply dialog found by its tag.
 */
package com.pelvonor.chat.modules.workorder.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.modules.workorder.fragment.ContactUsDetailFragment
import com.pelvonor.chat.modules.workorder.widget.ContactReplyDialog
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityContactUsDetailBinding

/**
 * 提问详情
 */
class ContactUsDetailActivity : BaseActivityKt(), View.OnClickListener {
    /**
     * Zero means there is no entry to show, and onCreate finishes the screen in that case.
     */
    private var detailId: Long = 0L
    private var typeText: String? = null
    /**
     * Holds either the restored fragment or the newly added one, so a reply can call onRefresh on
     * it.
     */
    private var fragment: ContactUsDetailFragment? = null

    private lateinit var binding:ActivityContactUsDetailBinding

    companion object {
        /**
         * end_at is read back only as zero or non-zero. Any non-zero value disables replying.
         */
        fun startIntent(context: Context, detail_id: Long, type_text: String?, end_at: Long) {
            val intent = Intent(context, ContactUsDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putLong("detail_id", detail_id)
            bundle.putString("type_text", type_text)
            bundle.putLong("end_at", end_at)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactUsDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Moves the title below the status bar by setting its top margin to the status bar height.
        val layoutParams = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = layoutParams

        val intent = intent
        if (intent != null) {
            detailId = intent.getLongExtra("detail_id", 0)
            binding.itemTitle.text = "提问$detailId"
            typeText = intent.getStringExtra("type_text")
            // Any non-zero end_at marks the entry as ended: send gets the _30 background and is
            // disabled. A value of 0 leaves send enabled with the normal background.
            val endAt = intent.getLongExtra("end_at", 0) != 0L
            binding.send.setBackgroundResource(if (endAt) R.drawable.btn_gradient_ff3758_ff5a75_30 else R.drawable.btn_gradient_ff3758_ff5a75)
            binding.send.isEnabled = !endAt
        }
        // This also catches an intent without detail_id, because getLongExtra defaults to 0.
        // Returning here skips fragment creation and the click listeners.
        if (detailId == 0L) {
            finishAfterTransition()
            return
        }
        initFragment()

        binding.itemBack.setOnClickListener(this)
        binding.send.setOnClickListener(this)
    }

    private fun initFragment() {
        // After recreation the fragment manager already holds the fragment. It is reused, so a
        // second one is not added on top.
        val restored = supportFragmentManager.findFragmentById(R.id.fragment_container) as? ContactUsDetailFragment
        if (restored != null) {
            fragment = restored
            return
        }
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragment = ContactUsDetailFragment()
        val bundle = Bundle()
        bundle.putLong("detail_id", detailId)
        bundle.putString("type_text", typeText)
        fragment?.arguments = bundle
        fragmentTransaction.add(R.id.fragment_container, fragment!!)
        // commitAllowingStateLoss lets the add go through even after state has been saved, but
        // such a commit may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onClick(v: View) {
        if (OtherUtils.isFastDoubleClick()) return
        when (v.id) {
            R.id.item_back -> finish()
            R.id.send -> {
                val replyDialog = ContactReplyDialog()
                val bundle = Bundle()
                bundle.putLong("detail_id", detailId)
                replyDialog.arguments = bundle
                // This tag must match the lookup in onActivityResult.
                replyDialog.show(supportFragmentManager, "ContactReplyDialog")
                // When the dialog invokes this listener, the hosted fragment reloads through
                // onRefresh. Nothing happens if the fragment reference is null.
                replyDialog.setOnRefreshListener { fragment?.onRefresh() }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results on to the reply dialog located by its tag. If no fragment has
        // that tag, or it is another type, nothing is forwarded.
        val fragmentDialog = supportFragmentManager.findFragmentByTag("ContactReplyDialog")
        if (fragmentDialog is ContactReplyDialog) {
            fragmentDialog.onActivityResult(requestCode, resultCode, data)
        }
    }
}
