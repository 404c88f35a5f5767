/*
 * Shows a dialog with a two-page ViewPager, the room chat list on page 0 and favourites on page 1.
 * The tabs and the pager are kept in sync: tapping a tab sets the page, and scrolling checks the
 * matching tab and moves the underline. The ignore-unread button shows only on the chat page and
 * forwards to RoomChatListFragment.ignoreAllUnread. initLine must set the tab width before the
 * underline can move, and a click that reaches the root view closes the dialog.
 */
package com.pelvonor.chat.modules.chatroom.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommunicateBinding

class RoomCommunicateFragment : BaseFragmentDialog(), View.OnClickListener {

    private lateinit var binding: FragmentCommunicateBinding

    /**
     * -1 means the width is not measured yet, and scroll callbacks skip moving the underline until
     * initLine sets it.
     */
    private var mRadioButtonWidth = -1


    /**
     * Both page fragments are kept so clicks can reach the chat list directly.
     */
    private var mRoomFavFragment: RoomFavFragment? = null
    private var mRoomChatListFragment: RoomChatListFragment? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCommunicateBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val fragmentList: MutableList<Fragment> = ArrayList()
        mRoomChatListFragment = RoomChatListFragment()
        mRoomFavFragment = RoomFavFragment()
        fragmentList.add(mRoomChatListFragment!!)
        fragmentList.add(mRoomFavFragment!!)
        val pagerAdapter = IndexFragmentStatePagerAdapter(childFragmentManager)
        pagerAdapter.setFragments(fragmentList)
        binding.fragmentViewpager.adapter = pagerAdapter
        // A limit equal to the page count (2) keeps both pages alive while the other is shown.
        binding.fragmentViewpager.offscreenPageLimit = fragmentList.size
        binding.fragmentViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (mRadioButtonWidth != -1) {
                    // The underline moves one tab width per page, e.g. with a 168 px tab (56dp at
                    // density 3), position 0 at offset 0.5 gives 84 px and position 1 at offset 0
                    // gives 168 px.
                    val offset = mRadioButtonWidth * position + mRadioButtonWidth * positionOffset
                    binding.line.translationX = offset
                }

                // position is the page on the left of the current scroll, so during a swipe from 0
                // to 1 it stays 0. The chat tab stays checked until page 1 fully settles.
                if (position == 0) {
                    binding.fragmentChat.isChecked = true
                    binding.ignoreUnread.visibility = View.VISIBLE
                } else {
                    binding.fragmentFav.isChecked = true
                    binding.ignoreUnread.visibility = View.GONE
                }
            }

            // Tab state is driven from onPageScrolled, so these two callbacks are left empty.
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {}
        })
        binding.ignoreUnread.setOnClickListener(this)
        binding.fragmentFav.setOnClickListener(this)
        binding.fragmentChat.setOnClickListener(this)
        binding.root.setOnClickListener(this)
        binding.fragmentViewpager.currentItem = 0
        initLine()
    }

    private fun initLine() {
        mRadioButtonWidth = OtherUtils.dpToPx(56) //让下划线能够移动
        var layoutParams = binding.line.layoutParams as ConstraintLayout.LayoutParams
        // Centres a block one tab wide plus 16dp. E.g. on a 1080 px screen at density 3 the left
        // margin is 540 - (168 + 48) / 2 = 432 px, and the bottom margin is 3dp.
        layoutParams.setMargins(OtherUtils.getScreenWidth(activity) / 2 - (mRadioButtonWidth + OtherUtils.dpToPx(16)) / 2, 0, 0, OtherUtils.dpToPx(3))
        binding.line.layoutParams = layoutParams
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fragment_chat -> binding.fragmentViewpager.currentItem = 0
            R.id.fragment_fav -> binding.fragmentViewpager.currentItem = 1
            // Only the chat page has unread items to ignore, matching the button being hidden on
            // the favourites page.
            R.id.ignore_unread -> mRoomChatListFragment?.ignoreAllUnread()
            R.id.root -> dismiss()
        }
    }

    override fun onStart() {
        dimAmount = 0f
        super.onStart()
    }
}
