/*
 * Shows a gift wall for the user id passed in the intent, and closes at once when that id is
 * missing or zero. It moves the title bar below the status bar and picks the title text by
 * comparing the id with the logged-in user's id. It then hosts a MeWallFragment that receives the
 * same id as its "uid" argument.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.modules.me.fragment.MeWallFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityMeWallBinding

class MeWallActivity : BaseActivityKt() {

    private lateinit var binding: ActivityMeWallBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMeWallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra gives the default 0L, so an absent id and a zero id both end the
        // activity before any view setup.
        val uid: Long = intent.getLongExtra("uid", 0L)
        if (uid == 0L) {
            supportFinishAfterTransition()
            return
        }

        (binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin = OtherUtils.getStatusBarHeight(this@MeWallActivity)
            binding.itemTitle.layoutParams = it
        }
        binding.itemTitle.setText(if (uid == PreferenceManager.getInstance().userId) R.string.me_gift else R.string.other_gift)
        binding.itemBack.setOnClickListener { onBackPressed() }

        val mMeWallFragment = MeWallFragment()
        val bundle = Bundle()
        bundle.putLong("uid", uid)
        mMeWallFragment.arguments = bundle
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the tagged fragment and adding it again would stack a second copy in
        // the container.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.fragment, mMeWallFragment, "MeWallFragment").commitAllowingStateLoss()
    }
}
