/*
 * Hosts a RoomAddMusicFragment below a title bar that is offset by the status bar height. The back
 * button closes the screen. Creating the fragment is skipped when the container already holds one.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.modules.chatroom.fragment.RoomAddMusicFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityRoomAddMusicBinding

class RoomAddMusicActivity : BaseActivityKt(), View.OnClickListener {
    private lateinit var binding: ActivityRoomAddMusicBinding
    private var fragment: RoomAddMusicFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRoomAddMusicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val params = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = OtherUtils.getStatusBarHeight(this)
        // Assigning the params back makes the view apply the new margin.
        binding.itemTitle.layoutParams = params
        initFragment()
        binding.itemBack.setOnClickListener(this)
    }

    private fun initFragment() {
        // A fragment restored into the container after recreation is reused, so a second copy is
        // not added on top of it.
        fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? RoomAddMusicFragment
        if (fragment != null) return
        val beginTransaction = supportFragmentManager.beginTransaction()
        fragment = RoomAddMusicFragment()
        beginTransaction.add(R.id.fragment_container, fragment!!)
        beginTransaction.commitAllowingStateLoss()
    }


    override fun onClick(view: View) {
        if (view.id == R.id.item_back) {
            finish()
        }
    }

}
