/*
 * Hosts the live-room layout and wires it to a BaseRoomHelper. onCreate fetches an activity-scoped
 * RoomViewModel and creates the handler. onCreateView inflates the binding, sizes the status-bar
 * spacer and passes the root view to the helper's live widgets helper, so setBaseRoomHelper must
 * run before it. Callbacks queued with setFragmentOnActivityCreated run once in onActivityCreated.
 * sendLoadingFinish posts a delayed message that ends loading through RoomController, and
 * onDestroy drops any message still pending.
 */
package com.pelvonor.chat.modules.room.fragments

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.pelvonor.chat.modules.room.FragmentOnActivityCreated
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.room.model.RoomViewModel
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.databinding.FragmentLiveRoomBinding

import java.lang.ref.WeakReference
import java.util.ArrayList

class LiveRoomFragment : BaseRoomFragment() {
    /**
     * Created in onCreate, so sendLoadingFinish does nothing before then.
     */
    private var mHandler: MyHandler? = null
    private lateinit var binding: FragmentLiveRoomBinding
    private var baseRoomHelper: BaseRoomHelper? = null
    var roomViewModel: RoomViewModel? = null
        private set
    /**
     * Pending callbacks, run in order by onActivityCreated and then cleared.
     */
    private val mFragmentOnActivityCreatedList: MutableList<FragmentOnActivityCreated> = ArrayList()
    /**
     * Registers this fragment back on the helper; the helper is read in onCreateView and
     * onBackPressed.
     */
    fun setBaseRoomHelper(baseRoomHelper: BaseRoomHelper) {
        this.baseRoomHelper = baseRoomHelper
        baseRoomHelper.setLiveRoomPresenter(this)
    }

    /**
     * Set to true in onActivityCreated and never reset in this class.
     */
    var onActivityCreated = false
        private set

    /**
     * Null is ignored, and a callback added after onActivityCreated stays in the list without
     * being run by this class.
     */
    fun setFragmentOnActivityCreated(fragmentOnActivityCreated: FragmentOnActivityCreated?) {
        if (fragmentOnActivityCreated != null) {
            mFragmentOnActivityCreatedList.add(fragmentOnActivityCreated)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity: FragmentActivity? = activity
        if (activity != null) {
            // Scoped to the activity, so fragments of the same activity get the same instance.
            roomViewModel = ViewModelProvider(activity).get(RoomViewModel::class.java)
        }
        mHandler = MyHandler(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveRoomBinding.inflate(inflater, container, false)
        // When needBlackLayout is true the spacer keeps its inflated state.
        val noStatus = OtherUtils.needBlackLayout(context)
        if (!noStatus) {
            val mLayoutParams = binding.statusView.layoutParams
            mLayoutParams.height = OtherUtils.getStatusBarHeight(context)
            binding.statusView.visibility = View.VISIBLE
            binding.statusView.layoutParams = mLayoutParams
            // The spacer stays visible at status-bar height only on Samsung, below Lollipop or
            // with a notch; otherwise it is hidden again.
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
        // With no helper set yet, the widgets helper receives no root view.
        baseRoomHelper?.let {
            val mLiveRoomWidgetsHelper = it.liveRoomPresenter.widgetsHelper
            mLiveRoomWidgetsHelper.setRootView(binding.root)
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        onActivityCreated = true
        for (fragmentOnActivityCreated in mFragmentOnActivityCreatedList) {
            fragmentOnActivityCreated.onCreated()
        }
        // Clearing makes each queued callback run at most once.
        mFragmentOnActivityCreatedList.clear()
    }

    /**
     * Reads 0 before the first measure pass and throws if read before onCreateView sets the
     * binding.
     */
    val viewHeight: Int
        get() = binding.container.measuredHeight

    /**
     * Visible start-live layout closes through the helper; otherwise an input dialog that
     * hideInputDialog reports as hidden consumes the press; otherwise the helper's finishActivity
     * result, or false without a helper. Throws if the fragment has no activity.
     */
    fun onBackPressed(): Boolean {
        val hasStartLiveLayout =
            (activity as BaseRoomActivity?)!!.hasStartLiveLayout()
        val isShowing = hasStartLiveLayout &&
            (activity as BaseRoomActivity?)!!.getStartLiveLayout()?.visibility == View.VISIBLE
        if (isShowing) {
            baseRoomHelper?.closeActivity()
            return true
        }
        val isIntercept =
            baseRoomHelper?.aRoomPresenter?.widgetsHelper?.getRoomMessageView()?.hideInputDialog()
        return if (isIntercept != null && isIntercept) {
            true
        } else baseRoomHelper?.finishActivity() ?: false
    }

    /**
     * Each call queues another message 50 ms later.
     */
    fun sendLoadingFinish() {
        if (mHandler != null) {
            mHandler!!.sendEmptyMessageDelayed(HANDLER_WHAT_LOADING, HANDLER_WHAT_LOADING_TIME)
        }
    }

    /**
     * Goes through the RoomController singleton, not the baseRoomHelper field; any exception is
     * printed and swallowed.
     */
    private fun loadingFinish() {
        try {
            RoomController.getInstance().baseRoomHelper.liveRoomPresenter.widgetsHelper.loadingFinish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mHandler != null) {
            // A null token removes every pending message, so loadingFinish cannot run after
            // destroy.
            mHandler!!.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Holds the fragment weakly; once it is collected, messages are dropped.
     */
    private class MyHandler(liveRoomFragment: LiveRoomFragment) : Handler() {
        private val mLiveRoomFragment: WeakReference<LiveRoomFragment>
        override fun handleMessage(msg: Message) {
            val liveRoomFragment = mLiveRoomFragment.get() ?: return
            when (msg.what) {
                HANDLER_WHAT_LOADING -> liveRoomFragment.loadingFinish()
                else -> {}
            }
        }

        init {
            mLiveRoomFragment = WeakReference(liveRoomFragment)
        }
    }

    companion object {
        /**
         * Message code matched in handleMessage; the delay below is in milliseconds.
         */
        private const val HANDLER_WHAT_LOADING = 1001
        private const val HANDLER_WHAT_LOADING_TIME: Long = 50
    }
}
