/*
 * Bottom dialog holding a two-page ViewPager: song selection first, the room's music records
 * second. An indicator line follows the scroll, the tab items jump to a page, and a third control
 * opens RoomSelectMusicRecordDialog on top.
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
import com.pelvonor.chat.modules.music.fragment.RoomSelectMusicFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomSelectMusicBinding

class RoomSelectMusicDialog : BaseFragmentDialog(), View.OnClickListener {

    private lateinit var binding: DialogRoomSelectMusicBinding;
    private var radioButtonWidth: Int = -1;
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogRoomSelectMusicBinding.inflate(inflater, container, false)
        binding.itemSelect.setOnClickListener(this)
        binding.itemRoomRecord.setOnClickListener(this)
        binding.selectRecord.setOnClickListener(this)
        // initLine runs before the pager is built, so radioButtonWidth is already set when the
        // first scroll callback reads it.
        initLine()
        initViewPager()
        return binding.root
    }

    private fun initViewPager() {
        val mController = RoomController.getInstance()
        // Without a current room the pager gets no adapter and stays empty.
        val roomManager = mController.roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        val pagerAdapter = IndexFragmentStatePagerAdapter(childFragmentManager)
        val fragments = ArrayList<Fragment>();
        fragments.add(RoomSelectMusicFragment())
        val roomMusicRecordFragment = RoomMusicRecordFragment();
        val bundle = Bundle()
        // The records page receives type "room" and the current room id as its arguments.
        bundle.putString("type", "room")
        bundle.putString("room_id", roomStateInfo.id)
        roomMusicRecordFragment.arguments = bundle
        fragments.add(roomMusicRecordFragment)
        pagerAdapter.setFragments(fragments)
        binding.viewpager.adapter = pagerAdapter
        // With two pages the limit is 1, so neither fragment is destroyed when the user switches
        // tabs.
        binding.viewpager.offscreenPageLimit = fragments.size - 1

        // Slide the tab indicator along with the pager scroll
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Offset is (page index plus scroll fraction) times the tab width. For a width of
                // 200 px, scrolling halfway from page 0 gives 0*200 + 0.5*200 = 100 px.
                if (radioButtonWidth != -1) {
                    binding.line.translationX =
                        (radioButtonWidth * position) + (radioButtonWidth * positionOffset)
                }
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    private fun initLine() {
        // Width of one tab, 76 dp converted to pixels. The value stays -1 until this runs, and -1
        // keeps the indicator still.
        radioButtonWidth = OtherUtils.dpToPx(76)
    }


    override fun onStart() {
        // dimAmount is a BaseFragmentDialog field; setting it before super.onStart() means that
        // call already sees 0.0.
        dimAmount = 0.0f;
        super.onStart()

    }

    override fun onClick(v: View) {
        // Clicks that arrive after the dialog is detached are ignored.
        if (activity == null) {
            return
        }
        when (v.id) {
            R.id.item_select -> {
                binding.viewpager.currentItem = 0;
            }
            R.id.item_room_record -> {
                binding.viewpager.currentItem = 1;
            }
            R.id.select_record -> {
                // The dialog is shown through childFragmentManager, so it belongs to this dialog
                // rather than to the activity.
                RoomSelectMusicRecordDialog().show(
                    childFragmentManager,
                    "RoomSelectMusicRecordDialog"
                )
            }
        }
    }
}
