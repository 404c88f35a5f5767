/*
 * Dialog that titles itself from its uid and name arguments and embeds a MeWallFragment in
 * R.id.fragment_container. The title uses the own-wall string when uid equals the stored user id,
 * otherwise the other-wall string formatted with name. The binding is inflated in onCreateView,
 * and in onActivityCreated the title is set before the child fragment is added with the same uid.
 */
package com.pelvonor.chat.modules.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.me.fragment.MeWallFragment
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogFragmentGiftWallBinding

class GiftWallDialogFragment : BaseFragmentDialog() {
    private lateinit var binding: DialogFragmentGiftWallBinding
    private var mUid: Long = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentGiftWallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (arguments != null) {
            // A missing uid reads as 0 and a missing name as an empty string, so the title is
            // still built.
            mUid = arguments!!.getLong("uid", 0)
            val isMine: Boolean = mUid == PreferenceManager.getInstance().getUserId()
            val name: String = arguments!!.getString("name", "")
            binding.title.text = if (isMine) resources.getString(R.string.my_gift_wall) else String.format(resources.getString(R.string.other_gift_wall), name)
        }
        initFragment()
    }


    private fun initFragment() {
        val fm: FragmentManager = childFragmentManager
        val ft: FragmentTransaction = fm.beginTransaction()
        val newFragment = MeWallFragment()
        val bundle = Bundle()
        if (arguments != null) {
            bundle.putLong("uid", arguments!!.getLong("uid"))
            newFragment.arguments = bundle
        }
        ft.add(R.id.fragment_container, newFragment)
        // commitAllowingStateLoss lets the add go through even after the host state is saved, at
        // the cost that it may not survive a restore.
        ft.commitAllowingStateLoss()
    }


}
