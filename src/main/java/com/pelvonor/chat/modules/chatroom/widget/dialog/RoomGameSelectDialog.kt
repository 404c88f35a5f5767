package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.chatroom.fragment.RoomGameSelectFragment
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomGameSelectBinding

class RoomGameSelectDialog : BaseFragmentDialog() {
    private lateinit var binding: DialogRoomGameSelectBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRoomGameSelectBinding.inflate(inflater, container, false)
        initFragment()
        return binding.root
    }

    override fun onStart() {
        dimAmount = .3f
        super.onStart()
    }

    /**
     * A new fragment is added when the container does not already hold one. commitAllowingStateLoss lets the
     * commit go through after state is saved, but the transaction may then be lost on restore.
     */
    private fun initFragment() {
        if (childFragmentManager.findFragmentById(R.id.fragment_container) != null) return
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_container, RoomGameSelectFragment())
        transaction.commitAllowingStateLoss()
    }
}
