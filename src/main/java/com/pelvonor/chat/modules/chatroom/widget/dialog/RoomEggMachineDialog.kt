/*
 * Hosts three egg-machine pages (normal, super, huge) in a ViewPager, with a sliding indicator
 * under the tab buttons. A click handler switches pages, opens the record or recharge dialogs, or
 * shows the rule for the current page. Coins and rule texts are pushed in from outside through
 * setCoins and setRule. startAwardAni shows an award label and schedules it to hide after 3
 * seconds through MyHandler. Every public method relies on onCreateView having created the binding
 * and handler, and onDetach clears any pending hide.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.plattysoft.leonids.ParticleSystem
import com.pelvonor.chat.CreateInType
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.chatroom.fragment.RoomEggHugeFragment
import com.pelvonor.chat.modules.chatroom.fragment.RoomEggNormalFragment
import com.pelvonor.chat.modules.chatroom.fragment.RoomEggSuperFragment
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.modules.live.widget.RankRuleDialog
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogEggMachineBinding
import java.lang.ref.WeakReference

/**
 * 房间-扭蛋机
 */
class RoomEggMachineDialog : BaseFragmentDialog() {

    companion object {
        private const val MESSAGE_WHAT_START = 1001
    }

    /**
     * These rule texts are filled only through setRule; a null or empty value means the rule
     * button does nothing on that page.
     */
    private var mNormalRule: String? = null
    private var mSuperRule: String? = null
    private var mHugeRule: String? = null
    /**
     * -1 marks the width as not yet known; onPageScrolled does not move the indicator until
     * onCreateView sets it to 68 dp in pixels.
     */
    private var mRadioButtonWidth = -1
    private var mMyHandler: MyHandler? = null
    private lateinit var binding: DialogEggMachineBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogEggMachineBinding.inflate(inflater, container, false)
        mMyHandler = MyHandler(this)
        mRadioButtonWidth = OtherUtils.dpToPx(68)
        val fragments = mutableListOf<Fragment>()
        fragments.add(RoomEggNormalFragment())
        fragments.add(RoomEggSuperFragment())
        fragments.add(RoomEggHugeFragment())
        val adapter = IndexFragmentStatePagerAdapter(childFragmentManager)
        adapter.setFragments(fragments)
        binding.viewpager.adapter = adapter
        // With three pages the limit is 2, so all egg fragments stay alive while the user switches
        // tabs.
        binding.viewpager.offscreenPageLimit = fragments.size - 1

        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                if (mRadioButtonWidth != -1) {
                    // The indicator moves by whole tab widths plus the scroll fraction. For
                    // example, position 1 with offset 0.5 gives 1.5 times the 68 dp width.
                    binding.selectView.translationX =
                        position * mRadioButtonWidth + positionOffset * mRadioButtonWidth
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {

            }
        })
        binding.viewpager.currentItem = 0

        binding.normalEgg.setOnClickListener(this)
        binding.superEgg.setOnClickListener(this)
        binding.hugeEgg.setOnClickListener(this)
        binding.record.setOnClickListener(this)
        binding.linearlayoutRecharge.setOnClickListener(this)
        binding.rule.setOnClickListener(this)

        return binding.root
    }

    override fun onStart() {
        // The value is set before super.onStart() so it is already in place when the base class's
        // onStart runs.
        dimAmount = 0.3f
        super.onStart()
    }

    override fun onClick(v: View) {
        // A tap that comes too soon after the previous one is dropped, so a double tap cannot open
        // two dialogs.
        if (OtherUtils.isFastDoubleClick()) {
            return
        }

        when (v.id) {
            // The tab indexes match the order the fragments were added: normal 0, super 1, huge 2.
            R.id.normal_egg -> binding.viewpager.currentItem = 0
            R.id.super_egg -> binding.viewpager.currentItem = 1
            R.id.huge_egg -> binding.viewpager.currentItem = 2
            R.id.record -> {
                // 中奖记录
                val activity = activity
                if (activity is BaseActivity) {
                    val fragmentManager = activity.supportFragmentManager
                    val dialog = RoomEggRecordDialog()
                    dialog.show(fragmentManager, "RoomEggRecordDialog")
                }

                // The machine closes after this tap even when the activity is not a BaseActivity
                // and no record dialog was shown.
                dismiss()
            }
            R.id.rule -> {
                // The rule shown follows the page currently selected, not the last tab button
                // tapped.
                if (binding.viewpager.currentItem == 0) {
                    if (!TextUtils.isEmpty(mNormalRule)) {
                        RankRuleDialog(activity, mNormalRule).show()
                    }
                } else if (binding.viewpager.currentItem == 1) {
                    if (!TextUtils.isEmpty(mSuperRule)) {
                        RankRuleDialog(activity, mSuperRule).show()
                    }
                } else if (binding.viewpager.currentItem == 2) {
                    if (!TextUtils.isEmpty(mHugeRule)) {
                        RankRuleDialog(activity, mHugeRule).show()
                    }
                }
            }
            R.id.linearlayout_recharge -> {
                val activity = activity
                if (activity is BaseActivity) {
                    val fragmentManager = activity.supportFragmentManager
                    // Looking up the tag first keeps a second recharge dialog from being stacked
                    // on one that is already showing, and in that case no new arguments are set.
                    var fragment = fragmentManager.findFragmentByTag("RoomRechargeDialog")
                    if (fragment == null) {
                        fragment = RoomRechargeDialog()
                        val bundle = Bundle()
                        bundle.putString("created_in", CreateInType.ROOM.value)
                        fragment.arguments = bundle
                        fragment.show(fragmentManager, "RoomRechargeDialog")
                    }
                }

                dismiss()
            }
        }
    }

    fun setCoins(money: String?) {
        // A null or empty amount leaves the previous value on screen.
        if (!TextUtils.isEmpty(money)) {
            binding.textViewMoney.text = OtherUtils.format3Num(money)
        }
    }

    fun setRule(index: Int, rule: String) {
        // Empty rules and indexes outside 0..2 are ignored, so an earlier rule for that page is
        // kept.
        if (!TextUtils.isEmpty(rule)) {
            when (index) {
                0 -> mNormalRule = rule
                1 -> mSuperRule = rule
                2 -> mHugeRule = rule
            }
        }
    }

    /**
     * 扭蛋效果粒子效果
     */
    fun launchAnimator(particleParentView: FrameLayout, emitter: View) {
        val particleSystem = ParticleSystem(
            particleParentView,
            resources,
            100,
            ImageRes.giftContinueImage,
            1000
        )
        // Particles are scaled between 0.7 and 1.3, launched at angles from 180 to 285 degrees,
        // pulled slightly toward 90 degrees, spun and faded out. oneShot then emits a single burst
        // of 10 particles from the emitter view.
        particleSystem.setScaleRange(0.7f, 1.3f)
            .setSpeedModuleAndAngleRange(0.1f, 0.5f, 180, 285)
            .setAcceleration(0.0001f, 90)
            .setRotationSpeedRange(90f, 180f)
            .setFadeOut(200L, AccelerateInterpolator())
            .oneShot(emitter, 10, DecelerateInterpolator())
    }

    /**
     * 开始展示扭蛋奖励动画
     */
    fun startAwardAni(award: String?) {
        if (TextUtils.isEmpty(award)) {
            return
        }

        // Removing a pending hide restarts the 3-second window. For example, awards at 0 s and 2 s
        // keep the label visible until 5 s instead of hiding it at 3 s.
        if (mMyHandler!!.hasMessages(MESSAGE_WHAT_START)) {
            mMyHandler!!.removeMessages(MESSAGE_WHAT_START)
        }

        binding.eggWard.text = award
        binding.eggWard.visibility = View.VISIBLE
        val animation: Animation =
            AnimationUtils.loadAnimation(activity, R.anim.slide_in_from_left)
        binding.eggWard.animation = animation
        animation.start()
        // The delayed message is the only path to hideAwardAni, through MyHandler.handleMessage.
        mMyHandler!!.sendEmptyMessageDelayed(MESSAGE_WHAT_START, 3000)
    }

    private fun hideAwardAni() {
        binding.eggWard.visibility = View.GONE
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing all queued messages stops a delayed hide from touching the binding after the
        // dialog is detached.
        mMyHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * The handler holds the dialog weakly, so queued messages do not keep it in memory, and a
     * message that arrives after the dialog is collected is ignored. The no-argument Handler binds
     * to the looper of the thread that creates it, which here is the thread running onCreateView.
     */
    private class MyHandler(roomEggMachineDialog: RoomEggMachineDialog) : Handler() {

        private val mRoomEggMachineDialog: WeakReference<RoomEggMachineDialog> =
            WeakReference(roomEggMachineDialog)

        override fun handleMessage(msg: Message) {
            val fragment = mRoomEggMachineDialog.get() ?: return
            if (msg.what == MESSAGE_WHAT_START) {
                fragment.hideAwardAni()
            }
        }
    }
}
