/*
 * Dialog that shows a user's gift wall: a title plus an embedded MeWallFragment for the "uid"
 * argument. The title uses the "my" string when that uid equals the logged-in user's id, and
 * otherwise formats the "name" argument into the other-user string. The child fragment goes into
 * fragment_container through the child fragment manager.
 */
package com.pelvonor.chat.modules.homepage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.me.fragment.MeWallFragment
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogFragmentGiftWallBinding

class GiftWallDialogFragment : BaseFragmentDialog() {

    private lateinit var binding: DialogFragmentGiftWallBinding
    /**
     * Stays 0 when there are no arguments or no "uid" key.
     */
    private var mUid: Long = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFragmentGiftWallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            mUid = it.getLong("uid", 0)
            val isSelf = mUid == PreferenceManager.getInstance().getUserId()
            val name = it.getString("name", "")

            binding.title.text = if (isSelf) {
                resources.getString(R.string.my_gift_wall)
            } else {
                // A missing name defaults to "", so the formatted title then has an empty name.
                String.format(resources.getString(R.string.other_gift_wall), name)
            }
        }

        // Runs even with no arguments; in that case MeWallFragment gets no arguments at all.
        initFragment()
    }

    private fun initFragment() {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment = MeWallFragment()
        val b = Bundle()
        arguments?.let {
            b.putLong("uid", it.getLong("uid"))
            fragment.arguments = b
        }
        transaction.add(R.id.fragment_container, fragment)
        // Allowing state loss means the add does not throw if the host state is already saved, but
        // the transaction may then be lost.
        transaction.commitAllowingStateLoss()
    }
}
