/*
 * Runs a nine-slot prize wheel inside a parent dialog. When the fragment is prepared and visible,
 * lazyLoad fetches the level-2 wheel configuration once, fills the nine slots and starts the
 * animations; after that it only restarts them. A button action calls sendGift, which sends a draw
 * request (startAward) and lets the highlight start moving. MyHandler re-runs startSelectAni every
 * 200 ms until stopAni or onDestroy removes the queued message. The fragment shares data, mOpenat,
 * mSelected and selectBgNeedAni across these calls, and it reports coins, rules and award text to
 * a RoomEggMachineDialog parent when it has one.
 */
package com.pelvonor.chat.modules.chatroom.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.customview.SmoothScrollLayoutManager
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.GameWheelData
import com.pelvonor.chat.model.GameWheelResultData
import com.pelvonor.chat.modules.chatroom.adapter.RoomEggAwardAdapter
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool
import com.pelvonor.chat.modules.chatroom.widget.RoomEggAwardPopupWindow
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomEggMachineDialog
import com.pelvonor.chat.modules.me.fragment.MeFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentEggSuperMachineBinding
import java.lang.ref.WeakReference

class RoomEggSuperFragment : BaseKtFragment(), View.OnClickListener {
    companion object {
        /**
         * This is the only message code MyHandler handles. While a message with this code is
         * queued, the 200 ms highlight loop counts as running.
         */
        const val MESSAGE_WHAT_START = 1001
    }

    private lateinit var binding: FragmentEggSuperMachineBinding
    /**
     * This is created in onActivityCreated and stays null before then, so stopAni checks it before
     * use.
     */
    private var mMyHandler: MyHandler? = null
    /**
     * This becomes true only after every view and listener is wired. Until then lazyLoad returns
     * without doing anything.
     */
    private var isPrepared = false
    /**
     * sendGift sets this to true and stopAni sets it back to false. While it is false, each tick
     * hides slot 1's highlight instead of moving the highlight.
     */
    private var selectBgNeedAni = false
    private var adapterAward: RoomEggAwardAdapter? = null
    /**
     * This stays null until a config response parses. lazyLoad uses the null to choose between
     * fetching the config and only restarting the animations.
     */
    private var data: GameWheelData? = null
    /**
     * This is copied from the config's open_at. startAward does nothing while it is null or empty,
     * so no draw can be sent before the config has loaded.
     */
    private var mOpenat: String? = null
    /**
     * A value of 0 means no slot has been highlighted yet. Otherwise it holds the highlighted slot
     * number, from 1 to 9.
     */
    private var mSelected = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEggSuperMachineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mMyHandler = MyHandler(this)
        val layoutManager = SmoothScrollLayoutManager(activity)
        layoutManager.stackFromEnd = true
        layoutManager.reverseLayout = true
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.eggAwardRecyclerview.layoutManager = layoutManager
        adapterAward = activity?.let { RoomEggAwardAdapter(it) }
        binding.eggAwardRecyclerview.adapter = adapterAward
        // Setting the change duration to 0 turns off the cross-fade the item animator plays when
        // an item changes.
        binding.eggAwardRecyclerview.itemAnimator?.changeDuration = 0
        OtherUtils.glideLocalImage(R.drawable.niudan_quanquan_super_1, binding.eggBg, activity)
        OtherUtils.glideLocalImage(R.drawable.niudan_dan_faguang_b_sp, binding.eggGiftLight, activity)
        OtherUtils.glideLocalImage(R.drawable.niudan_dan_hou_b_sp, binding.eggGiftBehindBg, activity)
        OtherUtils.glideLocalImage(R.drawable.hezi, binding.eggGiftImage, activity)
        OtherUtils.glideLocalImage(R.drawable.niudan_dan_qian_b_super, binding.eggGiftFrontBg, activity)
        OtherUtils.glideLocalImage(R.drawable.niudan_dibu_super_bg, binding.bottomBg, activity)
        binding.eggAwardRecyclerview.setHasFixedSize(true)
        binding.eggAwardImage1.setOnClickListener(this)
        binding.eggAwardImage2.setOnClickListener(this)
        binding.eggAwardImage3.setOnClickListener(this)
        binding.eggAwardImage4.setOnClickListener(this)
        isPrepared = true
        // The four preview images start shifted left by 200, 150, 100 and 50 dp. startAward slides
        // each one back to 0 when a prize fills it, and the farthest image takes the longest (500
        // ms down to 200 ms).
        binding.eggAwardImage1.animate().translationX((-OtherUtils.dpToPx(200)).toFloat()).start()
        binding.eggAwardImage2.animate().translationX((-OtherUtils.dpToPx(150)).toFloat()).start()
        binding.eggAwardImage3.animate().translationX((-OtherUtils.dpToPx(100)).toFloat()).start()
        binding.eggAwardImage4.animate().translationX((-OtherUtils.dpToPx(50)).toFloat()).start()
        // Call order matters here. In case 1, sendGift may show the hint, and showTiShiYu then
        // hides it at once and clears its preference. In case 4, the hint is hidden first, so
        // sendGift can show it again while the preference is still true.
        binding.eggEffectbutton.setActionListener({
            when (it) {
                1 -> {
                    var parentFragment = parentFragment
                    if (parentFragment is RoomEggMachineDialog) {
                        parentFragment.launchAnimator(binding.particleParentView, binding.emitter)
                    }
                    sendGift()
                    showTiShiYu()
                }
                2 -> {
                    showTiShiYu()
                }
                3 -> {
                    binding.tishiyu.visibility = View.GONE
                    if (PreferenceManager.getInstance().getEggLianSongTiShiYu()) {
                        PreferenceManager.getInstance().setEggLianSongTiShiYu(false)
                    }
                }
                4 -> {
                    showTiShiYu()
                    sendGift()
                }
            }
        })
        lazyLoad()
    }

    override fun lazyLoad() {
        // Both conditions must hold. The call at the end of onActivityCreated therefore does
        // nothing while the fragment is not visible.
        if (!isFragmentVisible || !isPrepared) {
            return
        }
        // The first successful pass fetches the config. Later passes reuse the parsed data and
        // only restart the highlight loop and the wheel animation.
        if (data == null) {
            initData()
        } else {
            startAni()
        }
    }

    /**
     * This stops the 200 ms loop and the wheel animations so nothing keeps ticking while the
     * fragment is hidden.
     */
    override fun onInvisible() {
        stopAni()
    }

    private fun initData() {
        // This query fragment is appended to the wheel API URL. startAward sends the same level
        // together with open_at.
        val str = "&level=2"
        val jsonObjectRequest = JsonObjectRequest(ApiUtils.getApiGameWheel(str), null, { response ->
            try {
                val jsonJsonObject = MySingleton.decodeJson(activity, response)
                if (jsonJsonObject != null) {
                    data = JSON.parseObject(jsonJsonObject.toString(), GameWheelData::class.java)
                    // The slots are labelled only when exactly nine items come back. With any
                    // other count the labels and images keep their layout defaults, but the
                    // animations, price and open_at are still set below.
                    if (data!!.items != null && data?.items!!.size == 9) {
                        binding.itemEggRound1.itemName.text = data?.items!![0].name
                        binding.itemEggRound2.itemName.text = data?.items!![1].name
                        binding.itemEggRound3.itemName.text = data?.items!![2].name
                        binding.itemEggRound4.itemName.text = data?.items!![3].name
                        binding.itemEggRound5.itemName.text = data?.items!![4].name
                        binding.itemEggRound6.itemName.text = data?.items!![5].name
                        binding.itemEggRound7.itemName.text = data?.items!![6].name
                        binding.itemEggRound8.itemName.text = data?.items!![7].name
                        binding.itemEggRound9.itemName.text = data?.items!![8].name
                        OtherUtils.glideLoadImage(data!!.items[0].pic, binding.itemEggRound1.itemImage, activity)
                        OtherUtils.glideLoadImage(data!!.items[1].pic, binding.itemEggRound2.itemImage, activity)
                        OtherUtils.glideLoadImage(data!!.items[2].pic, binding.itemEggRound3.itemImage, activity)
                        OtherUtils.glideLoadImage(data!!.items[3].pic, binding.itemEggRound4.itemImage, activity)
                        OtherUtils.glideLoadImage(data!!.items[4].pic, binding.itemEggRound5.itemImage, activity)
                        OtherUtils.glideLoadImage(data!!.items[5].pic, binding.itemEggRound6.itemImage, activity)
                        OtherUtils.glideLoadImage(data!!.items[6].pic, binding.itemEggRound7.itemImage, activity)
                        OtherUtils.glideLoadImage(data!!.items[7].pic, binding.itemEggRound8.itemImage, activity)
                        OtherUtils.glideLoadImage(data!!.items[8].pic, binding.itemEggRound9.itemImage, activity)
                    }
                    // This runs whether or not the nine slots were filled.
                    startAni()
                    binding.eggPrice.text = data?.tips
                    mOpenat = data?.open_at
                    var parentFragment = parentFragment
                    if (parentFragment is RoomEggMachineDialog) {
                        parentFragment.setCoins(data!!.coin)
                        parentFragment.setRule(1, data!!.rule)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { volleyError ->
            MySingleton.showVolleyError(context, volleyError)
            activity?.let { ToastUtils.getInstance().showToast(it.getString(R.string.no_network_tips)) }
        })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    private fun sendGift() {
        // The highlight loop is not started here. The loop that is already running sees
        // selectBgNeedAni on its next tick and starts moving the highlight.
        binding.eggEffectbutton.startProgressAnimation()
        if (PreferenceManager.getInstance().getEggLianSongTiShiYu()) {
            binding.tishiyu.visibility = View.VISIBLE
        }
        selectBgNeedAni = true
        startAward()
    }

    // Moves the highlight around the nine slots and swaps the wheel background every 200 ms
    private fun startSelectAni() {
        // When handleMessage calls this method, the message has already left the queue, so the
        // check passes. A direct call from startAni while a tick is still pending returns here,
        // which keeps a second loop from starting.
        if (mMyHandler?.hasMessages(MESSAGE_WHAT_START)!!) {
            return
        }
        if (selectBgNeedAni) {
            // The first move after a reset shows slot 1 and stores 1 in mSelected.
            if (mSelected == 0) {
                getSelectView(++mSelected).visibility = View.VISIBLE
            } else {
                val lastSelected = mSelected
                mSelected++
                if (mSelected > 9) {
                    mSelected = 1
                }
                getSelectView(lastSelected).visibility = View.INVISIBLE
                getSelectView(mSelected).visibility = View.VISIBLE
            }
        } else {
            // getSelectView falls back to slot 1 for 0, so this hides only slot 1's highlight.
            getSelectView(0).visibility = View.INVISIBLE
        }
        // The tag holds the drawable id, as a string, of the background image last loaded here. It
        // is null at first, so the first tick loads super_2, and each later tick switches to the
        // other image.
        if (binding.eggBg.tag != null && TextUtils.equals(binding.eggBg.tag as CharSequence, R.drawable.niudan_quanquan_super_2.toString())) {
            OtherUtils.glideLocalImage(R.drawable.niudan_quanquan_super_1, binding.eggBg, activity)
            binding.eggBg.tag = R.drawable.niudan_quanquan_super_1.toString()
        } else {
            OtherUtils.glideLocalImage(R.drawable.niudan_quanquan_super_2, binding.eggBg, activity)
            binding.eggBg.tag = R.drawable.niudan_quanquan_super_2.toString()
        }
        // The rotation is attached only when eggBg has no animation, so the 200 ms ticks do not
        // restart it. It runs one full turn every 22 s and repeats without end (-1 is
        // RotateAnimation's infinite count).
        if (binding.eggBg.animation == null) {
            val rotateAnimation = RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            rotateAnimation.repeatCount = -1
            rotateAnimation.duration = 22000
            rotateAnimation.interpolator = LinearInterpolator()
            binding.eggBg.animation = rotateAnimation
        }
        mMyHandler!!.sendEmptyMessageDelayed(MESSAGE_WHAT_START, 200)
    }

    /**
     * This maps slot numbers 1 to 9 to their highlight views. Any other value, including 0,
     * returns slot 1's view.
     */
    private fun getSelectView(i: Int): View {
        when (i) {
            1 -> return binding.itemEggRound1.itemSelectedBg
            2 -> return binding.itemEggRound2.itemSelectedBg
            3 -> return binding.itemEggRound3.itemSelectedBg
            4 -> return binding.itemEggRound4.itemSelectedBg
            5 -> return binding.itemEggRound5.itemSelectedBg
            6 -> return binding.itemEggRound6.itemSelectedBg
            7 -> return binding.itemEggRound7.itemSelectedBg
            8 -> return binding.itemEggRound8.itemSelectedBg
            9 -> return binding.itemEggRound9.itemSelectedBg
        }
        return binding.itemEggRound1.itemSelectedBg
    }

    private fun showTiShiYu() {
        // When the hint is visible, this hides it and clears its preference, so sendGift will not
        // show it again.
        if (binding.tishiyu.visibility == View.VISIBLE) {
            PreferenceManager.getInstance().setEggLianSongTiShiYu(false)
            binding.tishiyu.setImageDrawable(null)
            binding.tishiyu.visibility = View.GONE
        }
    }

    private fun startAward() {
        if (TextUtils.isEmpty(mOpenat)) {
            return
        }
        var str = "&level=2&open_at=" + mOpenat
        val fragment = parentFragment
        // Room parameters are added only when the parent is the dialog, the dialog is not nested
        // in MeFragment, and a room manager exists. The same roomId fills both created_in_id and
        // room_id.
        if (fragment is RoomEggMachineDialog && fragment.parentFragment !is MeFragment) {
            val roomManager = RoomController.getInstance().roomManager
            if (roomManager != null) {
                str = "$str&created_in=room&created_in_id=${roomManager.roomId}&room_id=${roomManager.roomId}"
            }
        }
        val jsonObjectRequest = JsonObjectRequest(ApiUtils.getApiGameWheelResult(str), null, { response ->
            try {
                val jSONObject = MySingleton.decodeJson(activity, response)
                if (jSONObject != null) {
                    val data = JSON.parseObject(jSONObject.toString(), GameWheelResultData::class.java)
                    if (data != null) {
                        if (PreferenceManager.getInstance().getSettingTipsNotice()) {
                            RoomSoundPool.startSound(activity!!, "egg_machine", 0, R.raw.egg_machine, 0.6f, null)
                        }
                        // A combo_number of 0 leaves the button's combo display unchanged.
                        if (data.combo_number != 0) {
                            binding.eggEffectbutton.updateCombo(data.combo_number)
                        }
                        if (data.prize != null && data.prize.size != 0) {
                            val itemCount = (adapterAward?.itemCount ?: null)!!
                            // The preview images fill only while the total stays below 5. For
                            // example, with 1 item already in the adapter and 2 new prizes, i runs
                            // over 1 and 2, which fills image2 and image3 with prize[0] and
                            // prize[1].
                            if (itemCount + data.prize.size < 5) {
                                val size = data.prize.size + adapterAward!!.itemCount
                                for (i in adapterAward!!.itemCount..<size) {
                                    val imageView = when (i) {
                                        0 -> {
                                            binding.eggAwardImage1.animate().translationX(0.0f).setDuration(500).start()
                                            binding.eggAwardImage1
                                        }
                                        1 -> {
                                            binding.eggAwardImage2.animate().translationX(0.0f).setDuration(400).start()
                                            binding.eggAwardImage2
                                        }
                                        2 -> {
                                            binding.eggAwardImage3.animate().translationX(0.0f).setDuration(300).start()
                                            binding.eggAwardImage3
                                        }
                                        3 -> {
                                            binding.eggAwardImage4.animate().translationX(0.0f).setDuration(200).start()
                                            binding.eggAwardImage4
                                        }
                                        else -> {
                                            null
                                        }
                                    }
                                    if (imageView != null) {
                                        // The prize index subtracts the count from before addAll,
                                        // so the first new prize always maps to the first empty
                                        // preview.
                                        imageView.tag = data.prize[i - adapterAward!!.itemCount]
                                        OtherUtils.glideLoadImage(data.prize[i - adapterAward!!.itemCount].pic, imageView, activity, true, false)
                                    }
                                }
                            }
                            // The first prize of this draw is always the one shown in the large
                            // gift image.
                            OtherUtils.glideLoadImage(data.prize[0].pic, binding.eggGiftImage, activity, false)
                            binding.eggGiftName.text = data.prize[0].name
                            // This must come after the loop, because the loop's index offsets rely
                            // on the adapter's count from before these prizes were added.
                            adapterAward!!.addAll(data.prize)
                            // Once more than four prizes have been collected, the scrolling list
                            // takes the place of the four preview images.
                            if (adapterAward!!.itemCount > 4) {
                                binding.eggAwardRecyclerview.visibility = View.VISIBLE
                                binding.eggAwardImage1.visibility = View.GONE
                                binding.eggAwardImage2.visibility = View.GONE
                                binding.eggAwardImage3.visibility = View.GONE
                                binding.eggAwardImage4.visibility = View.GONE
                            }
                        }
                        if (adapterAward != null) {
                            // This scrolls to the newest entry after every successful draw
                            // response, whether or not it carried prizes.
                            binding.eggAwardRecyclerview.smoothScrollToPosition(adapterAward!!.itemCount - 1)
                        }
                        var parentFragment = parentFragment
                        if (parentFragment is RoomEggMachineDialog) {
                            // The dialog receives the new coin balance and the prize text for its
                            // award animation.
                            parentFragment.setCoins(data.coin)
                            parentFragment.startAwardAni(data.prize_text)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { volleyError -> MySingleton.showVolleyError(context, volleyError) })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    private fun stopAni() {
        if (mMyHandler != null) {
            if (mMyHandler!!.hasMessages(MESSAGE_WHAT_START)) {
                mMyHandler!!.removeMessages(MESSAGE_WHAT_START)
            }
            // The highlight is hidden, but mSelected keeps its value, so a later moving loop
            // continues from that slot.
            if (mSelected != 0) {
                getSelectView(mSelected).visibility = View.GONE
            }
        }
        // Resetting this means a restarted loop does not move the highlight until the next
        // sendGift.
        selectBgNeedAni = false
        // The isInitialized check lets stopAni run safely when it is called before onCreateView
        // has inflated the binding.
        if (this::binding.isInitialized) {
            binding.circleLayout.stopWheelAni()
            OtherUtils.stopViewAnimation(binding.eggBg)
        }
    }

    private fun startAni() {
        // startSelectAni also starts the highlight loop's first tick when none is queued.
        startSelectAni()
        if (this::binding.isInitialized) {
            binding.circleLayout.startWheelAni()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing every pending message stops the handler from calling back into a destroyed
        // fragment.
        if (mMyHandler != null) {
            mMyHandler?.removeCallbacksAndMessages(null)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // A preview image opens the prize popup only after startAward has tagged it with a
            // PrizeBean. Before that, a tap does nothing.
            R.id.egg_award_image_1 -> if (binding.eggAwardImage1.tag is GameWheelResultData.PrizeBean) {
                RoomEggAwardPopupWindow().showPopUp(activity, binding.eggAwardImage1.tag as GameWheelResultData.PrizeBean, binding.eggAwardImage1)
            }
            R.id.egg_award_image_2 -> if (binding.eggAwardImage2.tag is GameWheelResultData.PrizeBean) {
                RoomEggAwardPopupWindow().showPopUp(activity, binding.eggAwardImage2.tag as GameWheelResultData.PrizeBean, binding.eggAwardImage2)
            }
            R.id.egg_award_image_3 -> if (binding.eggAwardImage3.tag is GameWheelResultData.PrizeBean) {
                RoomEggAwardPopupWindow().showPopUp(activity, binding.eggAwardImage3.tag as GameWheelResultData.PrizeBean, binding.eggAwardImage3)
            }
            R.id.egg_award_image_4 -> if (binding.eggAwardImage4.tag is GameWheelResultData.PrizeBean) {
                RoomEggAwardPopupWindow().showPopUp(activity, binding.eggAwardImage4.tag as GameWheelResultData.PrizeBean, binding.eggAwardImage4)
            }
        }
    }

    /**
     * The fragment is held through a WeakReference so that queued messages do not keep it alive.
     * The no-argument Handler binds to the looper of the thread that creates it, which is
     * onActivityCreated's thread.
     */
    private class MyHandler(roomEggSuperFragment: RoomEggSuperFragment) : Handler() {
        private val mRoomEggSuperFragment: WeakReference<RoomEggSuperFragment> = WeakReference(roomEggSuperFragment)
        override fun handleMessage(message: Message) {
            val fragment = mRoomEggSuperFragment.get()
            if (fragment != null && message.what == MESSAGE_WHAT_START) {
                fragment.startSelectAni()
            }
        }
    }
}
