/*
 * Shows a dialog that hosts RoomWishRecordFragment in its fragment_container view, using the child
 * fragment manager and a 0.2 background dim.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.me.fragment.RoomWishRecordFragment
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomWishRecordBinding

class RoomWishRecordDialog : BaseFragmentDialog() {
    private lateinit var binding: DialogRoomWishRecordBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogRoomWishRecordBinding.inflate(inflater, container, false)
        // The fragment is added only on a fresh start. After a restore, the child manager already
        // recreates it, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            initFragment()
        }
        return binding.root
    }

    override fun onStart() {
        dimAmount = 0.2F
        super.onStart()
    }

    private fun initFragment(){
        val ft = childFragmentManager.beginTransaction()
        val fragment = RoomWishRecordFragment()
        ft.add(R.id.fragment_container,fragment)
        // Allowing state loss keeps the commit from throwing if the host's state was already
        // saved.
        ft.commitAllowingStateLoss()
    }
}
