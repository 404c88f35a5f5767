/*
 * Shows a dialog whose two tabs, item_pet and item_frame, switch a ViewPager between a
 * DressUpPetFragment and a DressUpFrameFragment, while an indicator line slides under the tabs.
 * Tab clicks set the pager page, and page changes check the matching tab and relabel item_my, so
 * tabs and pages stay in step from either side. Clicking item_my passes the current page index to
 * a RoomMyDressUpDialog, shows it and closes this dialog.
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
import com.pelvonor.chat.modules.me.fragment.DressUpFrameFragment
import com.pelvonor.chat.modules.me.fragment.DressUpPetFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomDressUpBinding

class RoomDressUpDialog :BaseFragmentDialog(){

    private lateinit var binding:DialogRoomDressUpBinding
    /**
     * Tab width in pixels. It stays -1 until initLine runs, and onPageScrolled multiplies by it.
     */
    private var mRadioButtonWidth=-1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding=DialogRoomDressUpBinding.inflate(inflater,container,false)
        return binding.root;
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.itemPet.setOnClickListener(this)
        binding.itemFrame.setOnClickListener(this)
        binding.itemMy.setOnClickListener(this)
        // initLine must run first because it sets mRadioButtonWidth, which the pager's scroll
        // listener reads.
        initLine()
        initViewPager()
    }

    override fun onStart() {
        // Assigned before super.onStart(), so the value is already set when the base class's
        // onStart runs.
        dimAmount=0.3f
        super.onStart()
    }

    private fun initLine(){
        mRadioButtonWidth=OtherUtils.dpToPx(98)
        val params= binding.line.layoutParams as ConstraintLayout.LayoutParams
        // The left margin centres a span of the tab width plus 16dp on the screen. For example,
        // with a 1080 px screen, dpToPx(98) giving 294 and dpToPx(16) giving 48, the margin is 540
        // - 171 = 369.
        params.setMargins(OtherUtils.getScreenWidth(activity)/2-(mRadioButtonWidth+OtherUtils.dpToPx(16))/2,0,0,OtherUtils.dpToPx(5))
        binding.line.layoutParams=params
    }

    private fun initViewPager(){
        val list= mutableListOf<Fragment>()
        val petFragment= DressUpPetFragment()
        val frameFragment= DressUpFrameFragment()
        list.add(petFragment)
        list.add(frameFragment)
        val adapter=IndexFragmentStatePagerAdapter(childFragmentManager)
        adapter.setFragments(list)
        binding.viewpager.adapter=adapter
        // With two pages this is 1, so neither fragment is destroyed while the other is shown.
        binding.viewpager.offscreenPageLimit=list.size-1
        binding.viewpager.currentItem=0
        binding.viewpager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Moves the line one tab width per page. With a width of 294, page 0 at offset 0.5
                // gives 147, and page 1 once settled gives 294.
                binding.line.translationX=(mRadioButtonWidth*position+mRadioButtonWidth*positionOffset)
            }

            override fun onPageSelected(position: Int) {
                if (position==0) {
                    binding.itemPet.isChecked = true
                    binding.itemMy.text = "我的座驾"
                }else{
                    binding.itemFrame.isChecked=true
                    binding.itemMy.text="我的头饰"
                }
            }
        })
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.item_pet->
                binding.viewpager.currentItem=0
            R.id.item_frame->
                binding.viewpager.currentItem=1
            R.id.item_my->{
                val dialog=RoomMyDressUpDialog()
                val bundle=Bundle()
                // The next dialog receives 0 for the pet page or 1 for the frame page under the
                // key "page".
                bundle.putInt("page",binding.viewpager.currentItem)
                dialog.arguments=bundle
                // If the activity is gone the new dialog is not shown, but this dialog is still
                // dismissed below.
                activity?.supportFragmentManager?.let {
                    dialog.show(it,"RoomMyDressUpDialog")
                }
                dismiss()
            }
        }
    }

}
