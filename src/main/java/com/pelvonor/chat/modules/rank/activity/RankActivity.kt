/*
 * Shows the ranking screen. onCreate inflates the binding, pushes the title bar down by the status
 * bar height, and places one RankFragment in fragment_container. It also wires the back and search
 * views to onClick, which either finishes the activity or opens SearchActivity.
 */
package com.pelvonor.chat.modules.rank.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.modules.rank.fragment.RankFragment
import com.pelvonor.chat.modules.search.SearchActivity
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityRankBinding

/*
  Desc：排行榜
 */
class RankActivity : BaseActivityKt(), View.OnClickListener {
    private lateinit var binding: ActivityRankBinding
    private var fragment: RankFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRankBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The top margin is set to the status bar height so the title sits below the status bar
        // and not under it.
        var params = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = params
        // Called after setContentView, so fragment_container exists in the layout when the
        // fragment is added.
        initFragment()
        binding.itemBack.setOnClickListener(this)
        binding.search.setOnClickListener(this)
    }

    private fun initFragment() {
        // After recreation the fragment manager has already restored the earlier RankFragment, and
        // reusing it avoids stacking a second copy in the same container.
        val restored = supportFragmentManager.findFragmentById(R.id.fragment_container) as? RankFragment
        if (restored != null) {
            fragment = restored
            return
        }
        val ft = supportFragmentManager.beginTransaction()
        fragment = RankFragment()
        // This adds a new RankFragment into fragment_container when none was restored.
        ft.add(R.id.fragment_container, fragment!!)
        // Commits even after state has been saved, and accepts that this add may be lost if the
        // activity is later restored.
        ft.commitAllowingStateLoss()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.item_back -> {
                finish()
            }
            R.id.search -> {
                //搜索
                startActivity(Intent(this, SearchActivity::class.java))
            }
        }

    }


}
