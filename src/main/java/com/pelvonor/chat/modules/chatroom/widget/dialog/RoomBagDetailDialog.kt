/*
 * A dialog that sizes its layout to the screen height less 111 dp and places a new
 * RoomBagDetailFragment in fragment_container. The child fragment is added from onCreateView
 * itself, before the root view is returned. No arguments are passed to the child.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.me.fragment.RoomBagDetailFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogBagDetailBinding

class RoomBagDetailDialog() : BaseFragmentDialog() {

    private lateinit var binding : DialogBagDetailBinding
    private var fragment : RoomBagDetailFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogBagDetailBinding.inflate(inflater,container,false)
        val layoutParams = binding.layout.layoutParams as ConstraintLayout.LayoutParams
        // Example: if getScreenHeight returns 2000 and dpToPx(111) returns 333, the layout becomes
        // 1667 tall.
        layoutParams.height = OtherUtils.getScreenHeight(activity) - OtherUtils.dpToPx(111)
        binding.layout.layoutParams = layoutParams

        showFragment()
        return binding.root
    }

    /**
     * A new fragment is created on every call, and replace discards any earlier one in the
     * container. commit only schedules the transaction, so the container returned from
     * onCreateView exists when it runs, and the AllowingStateLoss variant tolerates the state
     * having been saved.
     */
    private fun showFragment() {
        val manager : FragmentManager = childFragmentManager
        val transaction : FragmentTransaction = manager.beginTransaction()
        fragment = RoomBagDetailFragment()
        transaction.replace(R.id.fragment_container, fragment as RoomBagDetailFragment)
        transaction.commitAllowingStateLoss()
    }

}
