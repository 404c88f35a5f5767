/*
 * Hosts the voice-room layout and wires it to a BaseRoomHelper. It follows the same lifecycle path
 * as the live-room fragment: an activity-scoped RoomViewModel, a status-bar spacer, and the root
 * view handed to the helper's voice widgets helper. It holds a single created callback, has no
 * handler, and closes through closeFromVoice.
 */
package com.pelvonor.chat.modules.room.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.pelvonor.chat.modules.room.FragmentOnActivityCreated
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.model.RoomViewModel
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.databinding.FragmentVoiceRoomBinding

class VoiceRoomFragment : BaseRoomFragment() {
    private lateinit var binding: FragmentVoiceRoomBinding
    /**
     * Holds one callback; a later call to setFragmentOnActivityCreated replaces it, and null
     * clears it.
     */
    private var fragmentOnActivityCreated: FragmentOnActivityCreated? = null
    private var baseRoomHelper: BaseRoomHelper? = null
    var roomViewModel: RoomViewModel? = null
        private set

    /**
     * Must run before onCreateView for the voice widgets helper to receive the root view.
     */
    fun setBaseRoomHelper(baseRoomHelper: BaseRoomHelper) {
        this.baseRoomHelper = baseRoomHelper
        baseRoomHelper.setVoiceRoomPresenter(this)
    }

    /**
     * Set to true in onActivityCreated and never reset in this class.
     */
    var onActivityCreated = false
        private set

    fun setFragmentOnActivityCreated(fragmentOnActivityCreated: FragmentOnActivityCreated?) {
        this.fragmentOnActivityCreated = fragmentOnActivityCreated
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity: FragmentActivity? = activity
        if (activity != null) {
            // Scoped to the activity, so fragments of the same activity get the same instance.
            roomViewModel = ViewModelProvider(activity).get(RoomViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVoiceRoomBinding.inflate(inflater, container, false)
        // When needBlackLayout is true the spacer keeps its inflated state.
        val noStatus = OtherUtils.needBlackLayout(context)
        if (!noStatus) {
            val mLayoutParams = binding.statusView.layoutParams
            mLayoutParams.height = OtherUtils.getStatusBarHeight(context)
            binding.statusView.visibility = View.VISIBLE
            binding.statusView.layoutParams = mLayoutParams
            // The spacer stays visible only on Samsung, below Lollipop or with a notch; otherwise
            // it is hidden.
            if (OtherUtils.isSamsung() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || OtherUtils.hasNotchScreen(
                    activity
                )
            ) {
            } else {
                binding.statusView.visibility = View.GONE
            }
        }
        // Detaches the root if it already has a parent before returning it.
        val parent = binding.root.parent
        if (parent != null && parent is ViewGroup) {
            parent.removeView(binding.root)
        }
        baseRoomHelper?.let {
            val mVoiceRoomWidgetsHelper = it.voiceRoomPresenter.widgetsHelper
            mVoiceRoomWidgetsHelper.setRootView(binding.root)
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        onActivityCreated = true
        // The callback is kept, so it runs again if onActivityCreated is called again.
        if (fragmentOnActivityCreated != null) {
            fragmentOnActivityCreated!!.onCreated()
        }
    }

    /**
     * Reads 0 before measuring and throws before onCreateView sets the binding.
     */
    val viewHeight: Int
        get() = binding.container.measuredHeight

    /**
     * A visible start-live layout closes through closeFromVoice; otherwise a hidden input dialog
     * consumes the press; otherwise it returns the helper's finishActivity result, false without a
     * helper. Throws without an activity.
     */
    fun onBackPressed(): Boolean {
        val hasStartLiveLayout =
            (activity as BaseRoomActivity?)!!.hasStartLiveLayout()
        val isShowing = hasStartLiveLayout &&
            (activity as BaseRoomActivity?)!!.getStartLiveLayout()?.visibility == View.VISIBLE
        if (isShowing) {
            baseRoomHelper?.closeFromVoice()
            return true
        }
        val isIntercept =
            baseRoomHelper?.aRoomPresenter?.widgetsHelper?.getRoomMessageView()?.hideInputDialog()
        return if (isIntercept != null && isIntercept) {
            true
        } else baseRoomHelper?.finishActivity() ?: false
    }
}
