package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.chatroom.fragment.RoomGameStartFragment
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomGameSelectBinding

class RoomGameStartDialog : BaseFragmentDialog() {
    private lateinit var binding: DialogRoomGameSelectBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This shares the game-select layout, and only the title text is changed here.
        binding = DialogRoomGameSelectBinding.inflate(inflater, container, false)
        binding.gameMyTitle.text = "游戏房间"
        initFragment()
        return binding.root
    }

    override fun onStart() {
        dimAmount = .3f
        super.onStart()
    }

    /**
     * The child fragment is added only when the container does not already hold one. The commit is
     * allowed to lose state instead of throwing after the state is saved.
     */
    private fun initFragment() {
        if (childFragmentManager.findFragmentById(R.id.fragment_container) != null) return
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_container, RoomGameStartFragment())
        transaction.commitAllowingStateLoss()
    }
}
