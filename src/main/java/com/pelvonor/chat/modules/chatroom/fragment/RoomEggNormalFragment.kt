/*
 * Shows a nine-slot prize wheel for level 1, loads its items from the server, and on each draw
 * requests a result and displays the prizes won. onActivityCreated binds the views, creates the
 * tick handler and calls lazyLoad, which either fetches the wheel through initData or restarts the
 * animation once data is held. startSelectAni reschedules itself through MyHandler every 200 ms,
 * alternating the ring background and, after a draw, stepping a highlight around slots 1 to 9.
 * Button flags 1 and 4 reach sendGift, which calls startAward. Results fill four preview images
 * until more than four prizes are held, and then switch to the recycler list; onInvisible and
 * onDestroy stop the tick loop.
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
import com.android.volley.Response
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
import com.pelvonor.chat.modules.room.manager.RoomManager
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentEggNormalMachineBinding

import java.lang.ref.WeakReference

/**
 * Also handles clicks on the four preview images, each of which opens a popup for the prize stored
 * in its tag.
 */
class RoomEggNormalFragment : BaseKtFragment(), View.OnClickListener {

    companion object {
        /**
         * The only message code MyHandler reacts to; each message is one animation tick.
         */
        const val MESSAGE_WHAT_START = 1001
    }

    /**
     * Stays null until initData's response parses, and lazyLoad uses that null to choose between
     * fetching and restarting the animation.
     */
    private var data: GameWheelData? = null
    private lateinit var binding: FragmentEggNormalMachineBinding
    /**
     * Set only after the views are bound, so lazyLoad calls that arrive earlier do nothing.
     */
    private var isPrepared = false
    /**
     * Slot currently highlighted: 0 means none shown yet, otherwise 1 to 9.
     */
    private var mSelected = 0
    private var adapterAward: RoomEggAwardAdapter? = null
    /**
     * The highlight steps only after sendGift sets this; stopAni clears it, so later ticks only
     * alternate the background.
     */
    private var selectBgNeedAni = false
    /**
     * The open_at value from the wheel data; startAward sends nothing while it is null or empty.
     */
    private var mOpenat: String? = null
    private var mMyHandler: MyHandler? = null

    /**
     * Holds the fragment weakly so queued ticks do not keep it alive; the no-argument Handler uses
     * the looper of the thread that creates it, here the one running onActivityCreated.
     */
    private class MyHandler(roomEggNormalFragment: RoomEggNormalFragment) : Handler() {

        private val mRoomEggNormalFragment = WeakReference(roomEggNormalFragment)

        override fun handleMessage(msg: Message) {
            // Once the fragment has been collected, the message is dropped and the tick loop ends.
            val roomEggNormalFragment = mRoomEggNormalFragment.get()
            if (roomEggNormalFragment != null) {
                when (msg.what) {
                    MESSAGE_WHAT_START -> {
                        roomEggNormalFragment.startSelectAni()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEggNormalMachineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must exist before lazyLoad, because startSelectAni dereferences it with !!.
        mMyHandler = MyHandler(this)
        val linearLayoutManager = SmoothScrollLayoutManager(activity).apply {
            stackFromEnd = true
            reverseLayout = true
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.eggAwardRecyclerview.layoutManager = linearLayoutManager
        adapterAward = activity?.let { RoomEggAwardAdapter(it) }
        binding.eggAwardRecyclerview.adapter = adapterAward
        // A zero change duration turns off the cross-fade when an item changes.
        binding.eggAwardRecyclerview.itemAnimator?.changeDuration = 0
        OtherUtils.glideLocalImage(R.drawable.niudan_quanquan_putong_1, binding.eggBg, activity)
        OtherUtils.glideLocalImage(R.drawable.niudan_dan_faguang_b_pt, binding.eggGiftLight, activity)
        OtherUtils.glideLocalImage(R.drawable.niudan_dan_hou_b_pt, binding.eggGiftBehindBg, activity)
        OtherUtils.glideLocalImage(R.drawable.hezi, binding.eggGiftImage, activity)
        OtherUtils.glideLocalImage(R.drawable.niudan_dan_qian_b_pt, binding.eggGiftFrontBg, activity)
        OtherUtils.glideLocalImage(R.drawable.niudan_dibu_putong_bg, binding.bottomBg, activity)
        binding.eggAwardRecyclerview.setHasFixedSize(true)
        binding.eggAwardImage1.setOnClickListener(this)
        binding.eggAwardImage2.setOnClickListener(this)
        binding.eggAwardImage3.setOnClickListener(this)
        binding.eggAwardImage4.setOnClickListener(this)
        isPrepared = true
        // The four preview images start pushed left by 200, 150, 100 and 50 dp; startAward slides
        // each one back to 0 when a prize fills it.
        binding.eggAwardImage1.animate().translationX(-OtherUtils.dpToPx(200).toFloat()).start()
        binding.eggAwardImage2.animate().translationX(-OtherUtils.dpToPx(150).toFloat()).start()
        binding.eggAwardImage3.animate().translationX(-OtherUtils.dpToPx(100).toFloat()).start()
        binding.eggAwardImage4.animate().translationX(-OtherUtils.dpToPx(50).toFloat()).start()
        // Flag 2 only hides a showing hint and flag 3 hides it and clears the hint preference.
        // Flag 4 hides a showing hint, which also clears the preference, before sendGift, so the
        // hint comes back only while the preference is still set.
        binding.eggEffectbutton.setActionListener { flag ->
            when (flag) {
                1 -> {
                    val fragment = parentFragment
                    if (fragment is RoomEggMachineDialog) {
                        fragment.launchAnimator(binding.particleParentView, binding.emitter)
                    }
                    sendGift()
                    showTiShiYu()
                }

                2 -> {
                    showTiShiYu()
                }

                3 -> {
                    binding.tishiyu.visibility = View.GONE
                    if (PreferenceManager.getInstance().eggLianSongTiShiYu) {
                        PreferenceManager.getInstance().eggLianSongTiShiYu = false
                    }
                }

                4 -> {
                    showTiShiYu()
                    sendGift()
                }
            }
        }
        // Covers the case where the fragment is already visible when the views become ready.
        lazyLoad()
    }

    /**
     * Fetches only while data is null: a failed or unparsed request leaves data null, so the next
     * call tries again, and after a success later calls only restart the animation.
     */
    override fun lazyLoad() {
        if (isFragmentVisible && isPrepared) {
            if (data == null) {
                initData()
            } else {
                startAni()
            }
        }
    }

    override fun onInvisible() {
        stopAni()
    }

    private fun initData() {
        // Uses the same level=1 query as the draw request in startAward.
        val apiGameWheel = ApiUtils.getApiGameWheel("&level=1")
        val jsonObjectRequest = JsonObjectRequest(apiGameWheel, null, Response.Listener { response ->
            try {
                val jsonObject = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    data = JSON.parseObject(jsonObject.toString(), GameWheelData::class.java)
                    data!!.let {
                        // The slots are filled only when exactly nine items arrive; with any other
                        // count the layout stays as inflated, but the animation, price, open_at
                        // and parent values are still set.
                        if (it.items != null && it.items.size == 9) {
                            binding.itemEggRound1.run {
                                itemName.text = it.items[0].name
                            }
                            binding.itemEggRound2.run {
                                itemName.text = it.items[1].name
                            }

                            binding.itemEggRound3.run {
                                itemName.text = it.items[2].name

                            }

                            binding.itemEggRound4.apply {
                                itemName.text = it.items[3].name

                            }
                            binding.itemEggRound5.run {
                                itemName.text = it.items[4].name

                            }

                            binding.itemEggRound6.run {
                                itemName.text = it.items[5].name

                            }
                            binding.itemEggRound7.run {
                                itemName.text = it.items[6].name

                            }

                            binding.itemEggRound8.run {
                                itemName.text = it.items[7].name

                            }

                            binding.itemEggRound9.run {
                                itemName.text = it.items[8].name

                            }
                            OtherUtils.glideLoadImage(it.items[0].pic, binding.itemEggRound1.itemImage, activity)
                            OtherUtils.glideLoadImage(it.items[1].pic, binding.itemEggRound2.itemImage, activity)
                            OtherUtils.glideLoadImage(it.items[2].pic, binding.itemEggRound3.itemImage, activity)
                            OtherUtils.glideLoadImage(it.items[3].pic, binding.itemEggRound4.itemImage, activity)
                            OtherUtils.glideLoadImage(it.items[4].pic, binding.itemEggRound5.itemImage, activity)
                            OtherUtils.glideLoadImage(it.items[5].pic, binding.itemEggRound6.itemImage, activity)
                            OtherUtils.glideLoadImage(it.items[6].pic, binding.itemEggRound7.itemImage, activity)
                            OtherUtils.glideLoadImage(it.items[7].pic, binding.itemEggRound8.itemImage, activity)
                            OtherUtils.glideLoadImage(it.items[8].pic, binding.itemEggRound9.itemImage, activity)
                        }
                        startAni()
                        binding.eggPrice.text = it.tips
                        mOpenat = it.open_at
                        val fragment = parentFragment
                        // The coin balance and rule index 0 go to the hosting dialog only when the
                        // parent is a RoomEggMachineDialog.
                        if (fragment is RoomEggMachineDialog) {
                            (parentFragment as RoomEggMachineDialog?)!!.setCoins(it.coin)
                            (parentFragment as RoomEggMachineDialog?)!!.setRule(0, it.rule)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception while parsing or binding is only printed; if data was already
                // assigned, lazyLoad will not fetch it again.
                e.printStackTrace()
            }
        }, Response.ErrorListener { })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    private fun sendGift() {
        // Starts the button progress and shows the hint while the preference is set, then enables
        // highlight stepping before the draw request goes out.
        binding.eggEffectbutton.startProgressAnimation()
        if (PreferenceManager.getInstance().eggLianSongTiShiYu) {
            binding.tishiyu.visibility = View.VISIBLE
        }
        selectBgNeedAni = true
        startAward()
    }

    private fun startSelectAni() {
        // If a tick is already queued, the call does nothing, so startAni on a running loop does
        // not start a second one.
        if (!mMyHandler!!.hasMessages(MESSAGE_WHAT_START)) {
            if (selectBgNeedAni) {
                // The first tick after enabling moves 0 to 1 and shows slot 1; later ticks hide
                // the old slot and show the next, so 9 becomes 10, which wraps to 1.
                if (mSelected == 0) {
                    mSelected += 1
                    getSelectView(mSelected).visibility = View.VISIBLE
                } else {
                    val lastSelected = mSelected
                    mSelected += 1
                    if (mSelected > 9) {
                        mSelected = 1
                    }
                    getSelectView(lastSelected).visibility = View.INVISIBLE
                    getSelectView(mSelected).visibility = View.VISIBLE
                }
            }
            // Alternate between the two ring backgrounds on every tick
            if (binding.eggBg.tag != null && TextUtils.equals(binding.eggBg.tag as CharSequence?, R.drawable.niudan_quanquan_putong_2.toString())) {
                // The tag records which of the two drawables is loaded, because the ImageView
                // itself cannot report it.
                OtherUtils.glideLocalImage(R.drawable.niudan_quanquan_putong_1, binding.eggBg, activity)
                binding.eggBg.tag = R.drawable.niudan_quanquan_putong_1.toString()
            } else {
                OtherUtils.glideLocalImage(R.drawable.niudan_quanquan_putong_2, binding.eggBg, activity)
                binding.eggBg.tag = R.drawable.niudan_quanquan_putong_2.toString()
            }
            // The rotation is attached only when the view has none; pivot type 1 is relative to
            // self at 0.5, so the ring turns about its centre once every 22 s, linearly and
            // without end.
            if (binding.eggBg.animation == null) {
                val rotateAnimation = RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f).apply {
                    repeatCount = Animation.INFINITE
                    duration = 22000
                    interpolator = LinearInterpolator()
                }
                binding.eggBg.animation = rotateAnimation
            }
            // Queues the next tick, so the highlight moves five slots a second, which is one lap
            // of nine in 1.8 s.
            mMyHandler!!.sendEmptyMessageDelayed(MESSAGE_WHAT_START, 200)
        }
    }

    /**
     * Maps slots 1 to 9 to their highlight views; any other value, including 0, falls back to slot
     * 1.
     */
    private fun getSelectView(mSelected: Int): View {
        return when (mSelected) {
            1 -> binding.itemEggRound1.itemSelectedBg
            2 -> binding.itemEggRound2.itemSelectedBg
            3 -> binding.itemEggRound3.itemSelectedBg
            4 -> binding.itemEggRound4.itemSelectedBg
            5 -> binding.itemEggRound5.itemSelectedBg
            6 -> binding.itemEggRound6.itemSelectedBg
            7 -> binding.itemEggRound7.itemSelectedBg
            8 -> binding.itemEggRound8.itemSelectedBg
            9 -> binding.itemEggRound9.itemSelectedBg
            else -> binding.itemEggRound1.itemSelectedBg
        }
    }

    /**
     * Acts only on a visible hint, and clears the preference so sendGift will not show it again.
     */
    private fun showTiShiYu() {
        if (binding.tishiyu.visibility == View.VISIBLE) {
            PreferenceManager.getInstance().eggLianSongTiShiYu = false
            binding.tishiyu.setImageDrawable(null)
            binding.tishiyu.visibility = View.GONE
        }
    }

    private fun startAward() {
        // With no open_at, meaning the wheel data is not loaded, no draw request is made.
        if (TextUtils.isEmpty(mOpenat)) {
            return
        }
        var params = "&level=1&open_at=$mOpenat"
        // The labelled run lets the block exit early when the dialog sits under MeFragment, so the
        // room fields are added only outside that case and only while a room manager exists; for
        // example, room 42 appends created_in=room, created_in_id=42 and room_id=42.
        run breaking@{
            val fragment = parentFragment
            if (fragment is RoomEggMachineDialog) {
                if (fragment.parentFragment is MeFragment) {
                    return@breaking
                }
                val roomManager: RoomManager? = RoomController.getInstance().roomManager
                if (roomManager != null) {
                    params = params + "&created_in=room&created_in_id=" + roomManager.roomId + "&room_id=" + roomManager.roomId
                }
            }
        }
        val apiGameWheelResult = ApiUtils.getApiGameWheelResult(params)
        val jsonObjectRequest = JsonObjectRequest(apiGameWheelResult, null, Response.Listener { response ->
            try {
                val jsonObject = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    val gameWheelResult = JSON.parseObject(jsonObject.toString(), GameWheelResultData::class.java)
                    if (gameWheelResult != null) {
                        // The sound plays only while the tips-notice setting is on.
                        if (PreferenceManager.getInstance().settingTipsNotice) {
                            RoomSoundPool.startSound(activity, "egg_machine", 0, R.raw.egg_machine, 0.6f, null)
                        }
                        // A combo of 0 leaves the button's combo count unchanged.
                        if (gameWheelResult.combo_number != 0) {
                            binding.eggEffectbutton.updateCombo(gameWheelResult.combo_number)
                        }
                        if (gameWheelResult.prize != null && gameWheelResult.prize.size != 0) {
                            // Preview images are used only while the held prizes plus the new ones
                            // stay under 5. For example, with 1 held and 2 new, i runs from 1 to 2
                            // and fills images 2 and 3 with prize[0] and prize[1]. A null adapter
                            // makes the !! throw, which the catch below prints.
                            if (adapterAward?.itemCount?.plus(gameWheelResult.prize.size)!! < 5) {
                                var i = adapterAward?.itemCount ?: 0
                                while (i < gameWheelResult.prize.size + (adapterAward?.itemCount ?: 0)) {
                                    // Nearer images slide in faster, taking 500, 400, 300 and 200
                                    // ms.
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

                                        else -> null
                                    }
                                    if (imageView != null) {
                                        // The itemCount offset is read before addAll below, so it
                                        // stays fixed during the loop; the stored prize bean is
                                        // what onClick opens.
                                        imageView.tag = gameWheelResult.prize[i - (adapterAward?.itemCount ?: 0)]
                                        OtherUtils.glideLoadImage(gameWheelResult.prize[i - (adapterAward?.itemCount ?: 0)].pic, imageView, activity, true, false)
                                    }
                                    i++
                                }
                            }
                            // The first prize of each draw goes to the centre gift image and name.
                            OtherUtils.glideLoadImage(gameWheelResult.prize[0].pic, binding.eggGiftImage, activity, false)
                            binding.eggGiftName.text = gameWheelResult.prize[0].name
                            adapterAward?.addAll(gameWheelResult.prize)
                            // More than four held prizes switch the view to the recycler and hide
                            // the previews; for example, 3 held plus 2 new gives 5, which skips
                            // the preview loop above and shows the list.
                            if ((adapterAward?.itemCount ?: 0) > 4) {
                                binding.eggAwardRecyclerview.visibility = View.VISIBLE
                                binding.eggAwardImage1.visibility = View.GONE
                                binding.eggAwardImage2.visibility = View.GONE
                                binding.eggAwardImage3.visibility = View.GONE
                                binding.eggAwardImage4.visibility = View.GONE
                            }
                        }
                        if (adapterAward != null) {
                            // Scrolls to the newest prize after each result.
                            binding.eggAwardRecyclerview.smoothScrollToPosition(adapterAward!!.itemCount - 1)
                        }
                        val fragment = parentFragment
                        // The dialog receives the new coin balance and the prize text for its
                        // award animation.
                        if (fragment is RoomEggMachineDialog) {
                            (parentFragment as RoomEggMachineDialog).setCoins(gameWheelResult.coin)
                            (parentFragment as RoomEggMachineDialog).startAwardAni(gameWheelResult.prize_text)
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { error ->
            MySingleton.showVolleyError(context, error)
        })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /**
     * Cancels any queued tick and hides the current highlight, but keeps mSelected so the next
     * draw resumes from the following slot.
     */
    private fun stopAni() {
        if (mMyHandler != null) {
            if (mMyHandler!!.hasMessages(MESSAGE_WHAT_START)) {
                mMyHandler!!.removeMessages(MESSAGE_WHAT_START)
            }
            if (mSelected != 0) {
                getSelectView(mSelected).visibility = View.GONE
            }
        }
        selectBgNeedAni = false
        // The check is needed because onInvisible can run before onCreateView has set the binding.
        if (::binding.isInitialized) {
            binding.circleLayout.stopWheelAni()
            OtherUtils.stopViewAnimation(binding.eggBg)
        }
    }

    /**
     * Restarts the tick loop; with selectBgNeedAni false it only alternates and rotates the
     * background until the next draw.
     */
    private fun startAni() {
        startSelectAni()
        if (::binding.isInitialized) {
            binding.circleLayout.startWheelAni()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending ticks so none run after the fragment is destroyed.
        mMyHandler?.removeCallbacksAndMessages(null)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.egg_award_image_1 -> {
                val prizeBean = binding.eggAwardImage1.tag
                // An image whose tag holds no prize bean, because no prize has filled it yet,
                // ignores the click.
                if (prizeBean is GameWheelResultData.PrizeBean) {
                    RoomEggAwardPopupWindow().showPopUp(activity, prizeBean, binding.eggAwardImage1)
                }
            }

            R.id.egg_award_image_2 -> {
                val prizeBean = binding.eggAwardImage2.tag
                if (prizeBean is GameWheelResultData.PrizeBean) {
                    RoomEggAwardPopupWindow().showPopUp(activity, prizeBean, binding.eggAwardImage2)
                }
            }

            R.id.egg_award_image_3 -> {
                val prizeBean = binding.eggAwardImage3.tag
                if (prizeBean is GameWheelResultData.PrizeBean) {
                    RoomEggAwardPopupWindow().showPopUp(activity, prizeBean, binding.eggAwardImage3)
                }
            }

            R.id.egg_award_image_4 -> {
                val prizeBean = binding.eggAwardImage4.tag
                if (prizeBean is GameWheelResultData.PrizeBean) {
                    RoomEggAwardPopupWindow().showPopUp(activity, prizeBean, binding.eggAwardImage4)
                }
            }
        }
    }
}
