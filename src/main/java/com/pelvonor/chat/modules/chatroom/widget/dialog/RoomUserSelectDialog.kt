/*
 * Embeds a UserSelectFragment in the dialog's fragment container and switches that fragment
 * between modes with one button. onCreateView wires the button and commits the fragment. Each
 * click calls changeType() on the fragment, then relabels the button from the type it reports:
 * user_admin for LOGIN, user_admin_cancel otherwise.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.me.adapter.UserSelectAdapter
import com.pelvonor.chat.modules.me.fragment.UserSelectFragment
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogUserSelectBinding

class RoomUserSelectDialog : BaseFragmentDialog() {

    private lateinit var binding: DialogUserSelectBinding

    private var fragment: UserSelectFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = DialogUserSelectBinding.inflate(inflater, container, false)
        binding.itemUserAdmin.setOnClickListener(this)
        showUserSelectFragment()
        return binding.root
    }

    private fun showUserSelectFragment() {
        val transaction = childFragmentManager.beginTransaction()
        fragment = UserSelectFragment()
        transaction.replace(R.id.fragment_container, fragment!!)
        // Commits even after state has been saved, so no exception is thrown then; the transaction
        // may be lost if the state is restored.
        transaction.commitAllowingStateLoss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_user_admin -> {
                // Clicks before the fragment is attached are ignored, leaving mode and label
                // unchanged.
                if (fragment != null && fragment!!.isAdded) {
                    fragment!!.changeType()
                    binding.itemUserAdmin.text =
                        resources.getString(if (fragment!!.getType() == UserSelectAdapter.Type.LOGIN) R.string.user_admin else R.string.user_admin_cancel)
                }
            }
        }
    }
}
