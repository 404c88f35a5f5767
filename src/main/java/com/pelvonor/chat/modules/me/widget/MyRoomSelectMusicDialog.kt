/*
 * Shows a dialog that hosts a RoomMusicRecordFragment in its fragment_container. The child
 * fragment gets the type "room", need_init set to true, and the room_id taken from this dialog's
 * own arguments. The child is added in onActivityCreated, and only when the container is still
 * empty.
 */
package com.pelvonor.chat.modules.me.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.music.fragment.RoomMusicRecordFragment
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogFragmentMyRoomSelectMusicBinding

class MyRoomSelectMusicDialog : BaseFragmentDialog() {

    private lateinit var binding: DialogFragmentMyRoomSelectMusicBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFragmentMyRoomSelectMusicBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // After recreation the child fragment manager restores the fragment it already held, so
        // this check stops a second copy being stacked on top of it.
        if (childFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            initFragment()
        }
    }

    override fun onStart() {
        dimAmount = 0.3f
        super.onStart()
    }

    private fun initFragment() {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment = RoomMusicRecordFragment()
        val bundle = Bundle()
        bundle.putString("type", "room")
        bundle.putBoolean("need_init", true)
        // With no arguments, room_id is left out of the bundle. With arguments that lack room_id,
        // null is stored under that key.
        arguments?.let {
            bundle.putString("room_id", it.getString("room_id"))
        }
        fragment.arguments = bundle
        transaction.add(R.id.fragment_container, fragment)
        // The commit goes through even if the dialog's state has already been saved, but then the
        // added fragment is not kept in that saved state.
        transaction.commitAllowingStateLoss()
    }
}
