/*
 * Shows one report, identified by detail_id, inside a ReportDetailFragment and opens a
 * ContactReplyDialog from the send button. startIntent puts detail_id, type_text and end_at into
 * the intent. onCreate reads them, sets the title and finishes immediately when detail_id is zero.
 * initFragment reuses a restored fragment or adds a new one with the same id and type. The stored
 * reference lets the dialog's refresh listener reload it. onActivityResult hands results to the
 * dialog found under its tag.
 */
package com.pelvonor.chat.modules.workorder.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.modules.workorder.fragment.ReportDetailFragment
import com.pelvonor.chat.modules.workorder.widget.ContactReplyDialog
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityReportDetailBinding

/**
 * 举报详情
 */
class ReportDetailActivity : BaseActivityKt(), View.OnClickListener {
    /**
     * A value of 0 stands for no report, and onCreate closes the screen when it stays 0.
     */
    private var detailId: Long = 0
    private var typeText: String? = null
    /**
     * Set by initFragment from either the restored fragment or a new one, and used by the reply
     * dialog's refresh listener.
     */
    private var fragment: ReportDetailFragment? = null

    private lateinit var binding: ActivityReportDetailBinding

    companion object {
        /**
         * Only whether end_at is zero matters to the receiver. A non-zero value locks the send
         * button.
         */
        fun startIntent(context: Context, detail_id: Long, type_text: String?, end_at: Long) {
            val intent = Intent(context, ReportDetailActivity::class.java)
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
        binding = ActivityReportDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Offsets the title by the status bar height so it is not drawn under the status bar.
        val layoutParams = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = layoutParams

        val intent = intent
        if (intent != null) {
            detailId = intent.getLongExtra("detail_id", 0)
            binding.itemTitle.text = "举报$detailId"
            typeText = intent.getStringExtra("type_text")
            // For example, end_at 0 keeps send enabled with the normal background. Any other value
            // switches send to the _30 background and disables it.
            val endAt = intent.getLongExtra("end_at", 0) != 0L
            binding.send.setBackgroundResource(if (endAt) R.drawable.btn_gradient_ff3758_ff5a75_30 else R.drawable.btn_gradient_ff3758_ff5a75)
            binding.send.isEnabled = !endAt
        }
        // A missing detail_id also ends up here, since the extra defaults to 0. The early return
        // skips the fragment and listener setup.
        if (detailId == 0L) {
            finishAfterTransition()
            return
        }
        initFragment()

        binding.itemBack.setOnClickListener(this)
        binding.send.setOnClickListener(this)
    }

    private fun initFragment() {
        // A fragment restored into the container is reused, which avoids stacking a duplicate
        // after recreation.
        val restored = supportFragmentManager.findFragmentById(R.id.fragment_container) as? ReportDetailFragment
        if (restored != null) {
            fragment = restored
            return
        }
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragment = ReportDetailFragment()
        val bundle = Bundle()
        bundle.putLong("detail_id", detailId)
        bundle.putString("type_text", typeText)
        fragment?.arguments = bundle
        fragmentTransaction.add(R.id.fragment_container, fragment!!)
        // Commits even if state was already saved, at the cost that the change may not survive a
        // restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_back -> finish()
            R.id.send -> {
                val replyDialog = ContactReplyDialog()
                val bundle = Bundle()
                bundle.putLong("detail_id", detailId)
                replyDialog.arguments = bundle
                // The tag is the key onActivityResult uses to find this dialog again.
                replyDialog.show(supportFragmentManager, "ContactReplyDialog")
                // Each refresh from the dialog reloads the hosted fragment. This is a no-op while
                // the fragment reference is null.
                replyDialog.setOnRefreshListener { fragment?.onRefresh() }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the dialog with this tag only when it is a ContactReplyDialog.
        // Otherwise nothing is passed on.
        val fragmentDialog = supportFragmentManager.findFragmentByTag("ContactReplyDialog")
        if (fragmentDialog is ContactReplyDialog) {
            fragmentDialog.onActivityResult(requestCode, resultCode, data)
        }
    }
}
