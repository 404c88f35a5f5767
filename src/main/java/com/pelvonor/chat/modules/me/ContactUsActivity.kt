/*
 * Hosts a two-page screen that switches between a contact form and a report form, with a sliding
 * underline that follows the pager and tabs that jump to either page. The launch extras to_type
 * and to_uid go into the report page's arguments, and the extra index picks the starting page;
 * startIntent builds these extras. Every resume fetches a flag from the server that shows or hides
 * a red dot. The back button and activity results are passed on to the fragments, so the page
 * decides whether the activity finishes.
 */
package com.pelvonor.chat.modules.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.modules.me.fragment.ContactUsFragment
import com.pelvonor.chat.modules.me.fragment.ReportFragment
import com.pelvonor.chat.modules.workorder.activity.ContactUsListActivity
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityContactUsBinding
import org.json.JSONObject

class ContactUsActivity : BaseActivityKt(), View.OnClickListener {

    private var contactUsFragment:ContactUsFragment? = null
    private var reportFragment:ReportFragment? = null

    private lateinit var binding: ActivityContactUsBinding
    /**
     * Tab width in pixels; it stays -1 until initLine sets it, and onCreate calls initLine before
     * the pager listener that reads it is attached.
     */
    private var mRadioButtonWidth: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val layoutParams = binding.radiogroup.layoutParams as ConstraintLayout.LayoutParams
        // Moves the tab row down by the status bar height so it sits below the status bar.
        layoutParams.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.radiogroup.layoutParams = layoutParams
        binding.itemContact.setOnClickListener(this)
        binding.itemReport.setOnClickListener(this)
        binding.record.setOnClickListener(this)
        binding.back.setOnClickListener(this)

        initLine()
        initViewPager()
    }

    private fun initLine() {
        mRadioButtonWidth = OtherUtils.dpToPx(98)
        val layoutParams = binding.line.layoutParams as ConstraintLayout.LayoutParams
        // The left margin is half the screen width minus half of (tab width + 16dp); e.g. on a
        // 1080px screen at 3x density, tabs are 294px and 16dp is 48px, so the margin is 540 - 171
        // = 369px.
        layoutParams.setMargins(
            OtherUtils.getScreenWidth(this) / 2 - (mRadioButtonWidth + OtherUtils.dpToPx(
                16
            )) / 2, 0, 0, OtherUtils.dpToPx(5)
        )
        binding.line.layoutParams = layoutParams
    }

    private fun initViewPager() {
        val mFragments: MutableList<Fragment> = ArrayList()
        contactUsFragment = ContactUsFragment()
        reportFragment = ReportFragment()
        // Only the report page gets the launch extras; a missing to_uid becomes 0 and a missing
        // to_type becomes null.
        intent?.let {
            val bundle = Bundle()
            bundle.putString("to_type", it.getStringExtra("to_type"))
            bundle.putLong("to_uid", it.getLongExtra("to_uid", 0L))
            reportFragment?.arguments = bundle
        }
        // Page order matters: index 0 is contact and 1 is report, matching onClick, onPageSelected
        // and the index extra.
        mFragments.add(contactUsFragment!!)
        mFragments.add(reportFragment!!)

        val mFragmentStatePagerAdapter =
            IndexFragmentStatePagerAdapter(supportFragmentManager)
        mFragmentStatePagerAdapter.setFragments(mFragments)
        binding.viewpager.adapter = mFragmentStatePagerAdapter
        // With two pages this is 1, so both fragments stay attached while paging.
        binding.viewpager.offscreenPageLimit = mFragments.size - 1
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Moves the underline one tab width per page; e.g. with 294px tabs, position 0 at
                // offset 0.5 gives 147px and position 1 at offset 0 gives 294px.
                binding.line.translationX =
                    mRadioButtonWidth * position + mRadioButtonWidth * positionOffset
            }

            override fun onPageSelected(position: Int) {
                // Keeps the checked tab in step when the page changes by swipe; any position other
                // than 0 checks the report tab.
                if (position == 0) binding.itemContact.isChecked = true
                else binding.itemReport.isChecked = true
            }
        })
        intent?.let {
            // A missing index extra opens page 0; startIntent only puts 1 here for reports.
            binding.viewpager.currentItem = it.getIntExtra("index", 0)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> {
                if (binding.viewpager.currentItem == 0) {
                    // Back goes through the visible page's fragment, which is handed the lambda
                    // that finishes the activity, so leaving depends on that fragment.
                    contactUsFragment?.back {
                        finishAfterTransition()
                    }
                } else {
                    reportFragment?.back {
                        finishAfterTransition()
                    }
                }
            }
            R.id.item_contact -> binding.viewpager.currentItem = 0
            R.id.item_report -> binding.viewpager.currentItem = 1
            R.id.record -> startActivity(
                Intent(
                    this,
                    ContactUsListActivity::class.java
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the record list, so the dot is refetched
        // each time the screen is shown.
        initRedPoint()
    }

    private fun initRedPoint() {
        val request = JsonObjectRequest(
            ApiUtils.getApiCustomerRed(),
            null, { response: JSONObject ->
                try {
                    val data = MySingleton.decodeJson(this, response)
                    // Only a decoded payload that contains is_red updates the dot; a null result,
                    // a missing key or any exception leaves it as it was, and the empty error
                    // listener ignores request failures.
                    if (data != null && data.has("is_red")) {
                        updateRedPoint(data.optInt("is_red", 0))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, {})
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        // If the queue is null, the request is not sent and the dot keeps its current state.
        MySingleton.getRequestQueue()?.add(request)
    }

    private fun updateRedPoint(is_red: Int) {
        // Only the value 1 shows the dot; 0 or any other value hides it.
        binding.redPoint.visibility = if (is_red == 1) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to both fragments whatever the request code, so each fragment sees
        // results it did not start.
        contactUsFragment?.onActivityResult(requestCode, resultCode, data)
        reportFragment?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Starts this screen from any Context; FLAG_ACTIVITY_NEW_TASK lets a non-activity context
         * launch it. With isReport true it opens on the report page, otherwise no index is put and
         * the contact page opens.
         */
        fun startIntent(
            context: Context,
            to_type: String,
            to_uid: Long,
            isReport: Boolean
        ) {
            val intent = Intent(context, ContactUsActivity::class.java)
            val bundle = Bundle()
            bundle.putString("to_type", to_type)
            bundle.putLong("to_uid", to_uid)
            if (isReport) {
                bundle.putInt(
                    "index",
                    1
                )
            }
            intent.putExtras(bundle)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
