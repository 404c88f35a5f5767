/*
 * Shows a dimmed, full-width reward dialog that lists prizes in up to two grids. onCreate sets up
 * the window, inflates the binding and then lays out the prize list. Up to three prizes go in the
 * first grid, with one column per prize. Any prizes past the third go in a second grid, which is
 * made visible only in that case. The back key and outside touches do not close the dialog; a
 * click on the root view reaches onClick, which dismisses it when the view id is
 * dialog_reward_root.
 */
package com.pelvonor.chat.customview.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.pelvonor.chat.customview.adapter.ActionRewardAdapter
import com.pelvonor.chat.model.PrizeListBean
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogGetActionRewardBinding

class ActionRewardDialog(private val mContext: Context, private val mAwardInfos: List<PrizeListBean>?) :
    Dialog(mContext, R.style.dialog), View.OnClickListener {

    private lateinit var binding: DialogGetActionRewardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent status flag is added before the content view is set, and only when
            // the window exists.
            if (null != window) window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        binding = DialogGetActionRewardBinding.inflate(layoutInflater)
        // The content must be set before the findViewById call for the title image further down,
        // or that lookup has no view tree to search.
        super.setContentView(binding.root)
        if (null != window) {
            val lp = window.attributes
            lp.gravity = Gravity.CENTER
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Dims whatever is behind the dialog to 70% darkness.
            lp.dimAmount = 0.7f
            window.attributes = lp
        }
        // Back presses and outside touches no longer close the dialog, so the root click listener
        // set at the end is the way out.
        setCancelable(false)
        //标题
        OtherUtils.glideLocalImage(R.drawable.huodong_jiangpin_text, findViewById<ImageView>(R.id.image_title), context)

        // 加载奖励数据
        if (!mAwardInfos.isNullOrEmpty()) {
            //如果RecyclerView 的刷新闪烁
            val itemAnimator = binding.recyclerviewFirst.itemAnimator as SimpleItemAnimator?
            if (itemAnimator != null) {
                itemAnimator.supportsChangeAnimations = false
                itemAnimator.changeDuration = 0
            }
            // Only fixed-size handling is enabled here; the item layout itself is defined by the
            // adapter's binding.
            binding.recyclerviewFirst.setHasFixedSize(true)
            // For one to three prizes, the column count equals the list size, so all prizes sit in
            // a single row with one column each.
            if (mAwardInfos.size == 1) {
                binding.recyclerviewFirst.layoutManager = GridLayoutManager(mContext, 1)
                binding.recyclerviewFirst.adapter = ActionRewardAdapter(mContext, mAwardInfos)
            } else if (mAwardInfos.size == 2) {
                binding.recyclerviewFirst.layoutManager = GridLayoutManager(mContext, 2)
                binding.recyclerviewFirst.adapter = ActionRewardAdapter(mContext, mAwardInfos)
            } else if (mAwardInfos.size == 3) {
                binding.recyclerviewFirst.layoutManager = GridLayoutManager(mContext, 3)
                binding.recyclerviewFirst.adapter = ActionRewardAdapter(mContext, mAwardInfos)
            } else {
                //如果RecyclerView 的刷新闪烁
                val itemAnimatorSecond = binding.recyclerviewSecond.itemAnimator as SimpleItemAnimator?
                if (itemAnimatorSecond != null) {
                    itemAnimatorSecond.supportsChangeAnimations = false
                    itemAnimatorSecond.changeDuration = 0
                }
                binding.recyclerviewSecond.setHasFixedSize(true)
                // The second grid is shown only in this branch; for three prizes or fewer it keeps
                // its layout visibility.
                binding.recyclerviewSecond.visibility = View.VISIBLE
                val mAwardInfoFirst: MutableList<PrizeListBean> = ArrayList()
                val mAwardInfoSecond: MutableList<PrizeListBean> = ArrayList()
                for (i in mAwardInfos.indices) {
                    // Indices 0 to 2 fill the first grid and index 3 onward fill the second. With
                    // 5 prizes, for example, the first grid gets 3 and the second gets 2.
                    if (i > 2) {
                        mAwardInfoSecond.add(mAwardInfos[i])
                    } else {
                        mAwardInfoFirst.add(mAwardInfos[i])
                    }
                }
                binding.recyclerviewFirst.layoutManager = GridLayoutManager(mContext, 3)
                binding.recyclerviewFirst.adapter = ActionRewardAdapter(mContext, mAwardInfoFirst)

                // The second grid's column count matches its share of the list, so 4, 5 and 6
                // prizes give 1, 2 and 3 columns.
                when {
                    mAwardInfos.size == 4 -> binding.recyclerviewSecond.layoutManager =
                        GridLayoutManager(mContext, 1)

                    mAwardInfos.size == 5 -> binding.recyclerviewSecond.layoutManager =
                        GridLayoutManager(mContext, 2)

                    mAwardInfos.size == 6 -> binding.recyclerviewSecond.layoutManager =
                        GridLayoutManager(mContext, 3)
                }
                binding.recyclerviewSecond.adapter = ActionRewardAdapter(mContext, mAwardInfoSecond)
            }
        }
        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.dialog_reward_root -> dismiss()
        }
    }
}
