/*
 * Shows the current room's music records in two swipeable pages, "my" and "all", with an indicator
 * view that slides under two tab buttons as the pager scrolls. onCreateView reads the room state
 * from RoomController. It gives each RoomMusicRecordFragment its type and room id through
 * arguments, then hands both fragments to a state pager adapter. Tab clicks and the back item are
 * all handled in onClick.
 */
package com.pelvonor.chat.modules.music.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.modules.music.fragment.RoomMusicRecordFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomSelectMusicRecordBinding

class RoomSelectMusicRecordDialog: BaseFragmentDialog() {

    private lateinit var binding: DialogRoomSelectMusicRecordBinding
    /**
     * Stays -1 until onCreateView sets it; onPageScrolled leaves the indicator alone while it is
     * -1.
     */
    private var mRadioButtonWidth = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogRoomSelectMusicRecordBinding.inflate(inflater, container, false)
        // With no room manager or state info, the bare layout is returned: no listeners, no
        // adapter and no pages are set up.
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return binding.root
        binding.itemBack.setOnClickListener(this)
        // Each tab is treated as 105dp wide, and indicator offsets are measured in multiples of
        // this width.
        mRadioButtonWidth = OtherUtils.dpToPx(105)
        val fragments = mutableListOf<Fragment>()
        val myFragment = RoomMusicRecordFragment()
        val myBundle = Bundle()
        myBundle.putString("type", "my")
        myBundle.putString("room_id", roomStateInfo.id)
        myFragment.arguments = myBundle
        fragments.add(myFragment)
        val allFragment = RoomMusicRecordFragment()
        val allBundle = Bundle()
        allBundle.putString("type", "all")
        allBundle.putString("room_id", roomStateInfo.id)
        allFragment.arguments = allBundle
        fragments.add(allFragment)

        val fragmentAdapter = IndexFragmentStatePagerAdapter(childFragmentManager)
        fragmentAdapter.setFragments(fragments)
        binding.apply {
            viewpager.adapter = fragmentAdapter
            // With two fragments the limit is 1, so the non-visible page is kept alive rather than
            // recreated on each switch.
            viewpager.offscreenPageLimit = fragments.size - 1
            viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    if (mRadioButtonWidth != -1) {
                        // Example with tab width w: halfway from page 0 to page 1, position 0 and
                        // offset 0.5 give 0.5w; settled on page 1, position 1 and offset 0 give w.
                        selectView.translationX = ((mRadioButtonWidth * position) + (mRadioButtonWidth * positionOffset)).toFloat()
                    }
                }
                override fun onPageScrollStateChanged(state: Int) = Unit
                override fun onPageSelected(position: Int) = Unit
            })
            viewpager.currentItem = 0
            me.setOnClickListener(this@RoomSelectMusicRecordDialog)
            all.setOnClickListener(this@RoomSelectMusicRecordDialog)
        }
        return binding.root
    }

    override fun onStart() {
        // Assigned before super.onStart(), so the value is already set when the base start logic
        // runs.
        dimAmount = 0.3f
        super.onStart()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_back -> dismiss()
            // Tab clicks only change the page; the indicator follows through onPageScrolled.
            R.id.me -> binding.viewpager.currentItem = 0
            R.id.all -> binding.viewpager.currentItem = 1
            else -> Unit
        }
    }
}
