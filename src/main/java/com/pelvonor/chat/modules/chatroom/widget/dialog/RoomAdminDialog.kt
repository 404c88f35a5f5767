/*
 * A dialog with a two-page ViewPager: page 0 is a RoomAdminFragment and page 1 is a
 * RoomJoyFragment. The itemAdmin and itemJoy tabs set the page. Page changes check the matching
 * tab and slide the indicator line by a fixed 76 dp per tab. onActivityCreated calls initLine
 * before initViewPager so the width is set before scroll callbacks use it. The itemUserAdmin
 * button toggles the type of the fragment on the current page and relabels itself from the new
 * type.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.chatroom.adapter.RoomKeeperAdapter
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.modules.me.adapter.RoomJoyAdapter
import com.pelvonor.chat.modules.me.fragment.RoomAdminFragment
import com.pelvonor.chat.modules.me.fragment.RoomJoyFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomAdminBinding

class RoomAdminDialog() : BaseFragmentDialog(), View.OnClickListener {

    private lateinit var binding : DialogRoomAdminBinding

    /**
     * Stays -1 until initLine sets it; it is the per-tab distance, in pixels, that the indicator
     * line moves.
     */
    private var mRadioButtonWidth = -1
    private var adminFragment: RoomAdminFragment? = null
    private var joyFragment : RoomJoyFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRoomAdminBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.itemAdmin.setOnClickListener(this)
        binding.itemJoy.setOnClickListener(this)
        binding.itemUserAdmin.setOnClickListener(this)
        initLine()
        initViewPager()
    }

    private fun initLine(){
        mRadioButtonWidth = OtherUtils.dpToPx(76)
    }

    /**
     * The fragments are also kept in fields so onClick can call changeType on them directly.
     */
    private fun initViewPager() {
        val fragments: MutableList<Fragment> = ArrayList()
        adminFragment = RoomAdminFragment()
        joyFragment = RoomJoyFragment()
        fragments.add(adminFragment!!)
        fragments.add(joyFragment!!)

        var fragmentStatePagerAdapter = IndexFragmentStatePagerAdapter(childFragmentManager)
        fragmentStatePagerAdapter.setFragments(fragments)
        binding.viewpager.adapter = fragmentStatePagerAdapter
        // With two pages this is 1, so both fragments stay alive and either can receive
        // changeType.
        binding.viewpager.offscreenPageLimit = fragments.size - 1
        binding.viewpager.currentItem = 0

        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            // Translation is width × (position + offset); for example, with a width of 228,
            // position 0 and an offset of 0.5 give 114, halfway between the tabs.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // 设置悬浮线移动距离
                binding.line.translationX = mRadioButtonWidth * position + mRadioButtonWidth * positionOffset
            }

            // Keeps the tab buttons in step when the user swipes instead of tapping; other
            // positions cannot occur with two pages.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> binding.itemAdmin.isChecked = true
                    1 -> binding.itemJoy.isChecked = true
                    else -> {}
                }
            }
        })
    }

    override fun onStart() {
        dimAmount = 0.3f
        super.onStart()
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.item_admin -> binding.viewpager.currentItem = 0
            R.id.item_joy   -> binding.viewpager.currentItem = 1
            R.id.item_user_admin -> {
                // The button acts on whichever page is showing: page 0 is the admin fragment,
                // anything else is the joy fragment.
                if (binding.viewpager.currentItem == 0) {
                    if (adminFragment != null) {
                        // changeType is called only once the fragment is attached to this dialog.
                        if (adminFragment!!.isAdded) {
                            adminFragment!!.changeType()
                            // The label is read after toggling: an ADMIN type shows admin_user,
                            // any other type shows admin_cancel.
                            binding.itemUserAdmin.text = if (adminFragment!!.getType() === RoomKeeperAdapter.Type.ADMIN)
                                resources.getString(R.string.admin_user) else resources.getString(R.string.admin_cancel)
                        }
                    }
                } else {
                    if (joyFragment != null) {
                        if (joyFragment!!.isAdded) {
                            joyFragment!!.changeType()
                            // The joy page is compared against RoomJoyAdapter's own Type, not
                            // RoomKeeperAdapter's.
                            binding.itemUserAdmin.text = if (joyFragment!!.getType() === RoomJoyAdapter.Type.ADMIN)
                                resources.getString(R.string.admin_user) else resources.getString(R.string.admin_cancel)
                        }
                    }
                }
            }
        }
    }
}
