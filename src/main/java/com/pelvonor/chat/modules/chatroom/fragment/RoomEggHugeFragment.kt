/*
 * Runs an egg-machine screen that loads nine wheel items from the game-wheel API with level=3,
 * shows them in a ring, and on each draw requests a result and shows the prizes won. A Handler
 * posts itself a message every 200 ms to step a highlight around the nine ring cells and swap the
 * ring's two background frames. lazyLoad and startAni start this loop once the fragment is visible
 * and its views are ready, and onInvisible and stopAni stop it. Prizes first fill four slide-in
 * slots, and once more than four have been collected a horizontal list replaces the slots. Coins,
 * rules and award animations go to a parent RoomEggMachineDialog when the fragment sits inside
 * one.
 */
package com.pelvonor.chat.modules.chatroom.fragment

import android.content.Context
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
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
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
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentEggHugeMachineBinding
import java.lang.ref.WeakReference
import org.json.JSONObject

class RoomEggHugeFragment : BaseKtFragment(), View.OnClickListener {
    private lateinit var binding: FragmentEggHugeMachineBinding

    /**
     * open_at value from the wheel data, sent back with each draw. startAward returns early while
     * it is null or empty, so no draw can be made before initData has succeeded.
     */
    private var mOpenat: String? = null
    /**
     * 1-based index (1..9) of the highlighted ring cell; 0 means no cell has been highlighted yet.
     */
    private var mSelected = 0
    /**
     * Created in onActivityCreated and null before that, which is why stopAni checks it.
     */
    private var mMyHandler: MyHandler? = null
    /**
     * Null until initData gets a response; lazyLoad uses this to choose between fetching and only
     * restarting the animation.
     */
    private var data: GameWheelData? = null
    /**
     * Set only after the views are wired in onActivityCreated; lazyLoad needs it and visibility
     * together before touching the binding.
     */
    private var isPrepared = false
    private var adapterAward: RoomEggAwardAdapter? = null
    /**
     * Becomes true only in sendGift and is reset by stopAni. While it is false, each tick hides
     * cell 1's highlight instead of stepping.
     */
    private var selectBgNeedAni = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEggHugeMachineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must exist before lazyLoad below, because startSelectAni dereferences it with !!.
        mMyHandler = MyHandler(this)
        val layoutmanagerRankdetail = SmoothScrollLayoutManager(activity)
        layoutmanagerRankdetail.stackFromEnd = true
        // The layout is reversed and horizontal. startAward scrolls to the last position after
        // each addition so the newest prize is brought into view.
        layoutmanagerRankdetail.reverseLayout = true
        layoutmanagerRankdetail.orientation = RecyclerView.HORIZONTAL
        binding.eggAwardRecyclerview.layoutManager = layoutmanagerRankdetail
        adapterAward = activity?.let { RoomEggAwardAdapter(it) }
        binding.eggAwardRecyclerview.adapter = adapterAward
        val animator = binding.eggAwardRecyclerview.itemAnimator
        if (animator != null) {
            // A zero change duration stops item updates from cross-fading.
            animator.changeDuration = 0L
        }
        OtherUtils.glideLocalImage(R.drawable.niudan_quanquan_zhizun_1, binding.eggBg, activity)
        OtherUtils.glideLocalImage(R.drawable.niudan_dan_faguang_b_zz, binding.eggGiftLight, activity)
        OtherUtils.glideLocalImage(R.drawable.niudan_dan_hou_b_zz, binding.eggGiftBehindBg, activity)
        OtherUtils.glideLocalImage(R.drawable.hezi, binding.eggGiftImage, activity)
        OtherUtils.glideLocalImage(R.drawable.niudan_dan_qian_b_zz, binding.eggGiftFrontBg, activity)
        OtherUtils.glideLocalImage(R.drawable.niudan_dibu_zhizun_bg, binding.bottomBg, activity)
        binding.eggAwardRecyclerview.setHasFixedSize(true)

        binding.eggAwardImage1.setOnClickListener(this)
        binding.eggAwardImage2.setOnClickListener(this)
        binding.eggAwardImage3.setOnClickListener(this)
        binding.eggAwardImage4.setOnClickListener(this)
        isPrepared = true

        // Award slots start off-screen and slide in once a prize is assigned to them
        binding.eggAwardImage1.animate().translationX(-OtherUtils.dpToPx(200).toFloat()).start()
        binding.eggAwardImage2.animate().translationX(-OtherUtils.dpToPx(150).toFloat()).start()
        binding.eggAwardImage3.animate().translationX(-OtherUtils.dpToPx(100).toFloat()).start()
        // The offsets shrink by 50 dp per slot, and startAward slides them back with durations
        // that shrink by 100 ms (500, 400, 300, 200), so all four settle at nearly the same pace.
        binding.eggAwardImage4.animate().translationX(-OtherUtils.dpToPx(50).toFloat()).start()

        // Every action code hides the tip image. Codes 1 and 4 also draw, code 1 launches the
        // parent's particle effect first, and code 3 clears the tip flag whether or not the tip
        // was showing.
        binding.eggEffectbutton.setActionListener { action ->
            when (action) {
                1 -> {
                    if (parentFragment is RoomEggMachineDialog) {
                        (parentFragment as RoomEggMachineDialog).launchAnimator(
                            binding.particleParentView,
                            binding.emitter
                        )
                    }
                    // sendGift may make the tip visible, so in this branch showTiShiYu then hides
                    // it at once and switches the flag off.
                    sendGift()
                    showTiShiYu()
                }
                2 -> {
                    showTiShiYu()
                }
                3 -> {
                    binding.tishiyu.visibility = View.GONE
                    // Once the flag is off, sendGift never shows the tip again.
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
        // Covers the case where the fragment became visible before its views were ready.
        lazyLoad()
    }

    override fun lazyLoad() {
        // The first call that is both visible and prepared fetches the data. Later calls only
        // restart the animation, because data is kept while the fragment is hidden. If the fetch
        // failed, data stays null and the next such call fetches again.
        if (isFragmentVisible && isPrepared) {
            if (data == null) {
                initData()
            } else {
                startAni()
            }
        }
    }

    /**
     * Only the animation stops. data and mOpenat are kept, so becoming visible again resumes
     * without a new request.
     */
    override fun onInvisible() {
        stopAni()
    }

    /**
     * Holds the fragment through a weak reference, so queued tick messages do not keep it in
     * memory; once it is collected, messages are dropped.
     */
    private class MyHandler(roomEggHugeFragment: RoomEggHugeFragment) : Handler() {
        private val mRoomEggHugeFragment: WeakReference<RoomEggHugeFragment> =
            WeakReference<RoomEggHugeFragment>(roomEggHugeFragment)

        override fun handleMessage(msg: Message) {
            val fragment: RoomEggHugeFragment = mRoomEggHugeFragment.get() ?: return
            // Each message runs exactly one tick, and that tick posts the next one, which keeps
            // the loop going.
            if (msg.what == MESSAGE_WHAT_START) {
                fragment.startSelectAni()
            }
        }

    }


    private fun initData() {
        // The same level=3 parameter is sent again in startAward's draw request.
        val url = ApiUtils.getApiGameWheel("&level=3")
        val request = JsonObjectRequest(url, null, { response: JSONObject ->
            try {
                val obj = MySingleton.decodeJson(activity, response)
                if (obj != null) {
                    data = JSON.parseObject(obj.toString(), GameWheelData::class.java)
                    // Names and images are filled in only when exactly nine items arrive, one per
                    // ring cell. With any other count the cells are left untouched, but the
                    // animation, price text and open_at below still apply.
                    if (data!!.items != null && data!!.items.size == 9) {
                        binding.itemEggRound1.itemName.text = data!!.items[0].name
                        binding.itemEggRound2.itemName.text = data!!.items[1].name
                        binding.itemEggRound3.itemName.text = data!!.items[2].name
                        binding.itemEggRound4.itemName.text = data!!.items[3].name
                        binding.itemEggRound5.itemName.text = data!!.items[4].name
                        binding.itemEggRound6.itemName.text = data!!.items[5].name
                        binding.itemEggRound7.itemName.text = data!!.items[6].name
                        binding.itemEggRound8.itemName.text = data!!.items[7].name
                        binding.itemEggRound9.itemName.text = data!!.items[8].name

                        OtherUtils.glideLoadImage(
                            data!!.items[0].pic,
                            binding.itemEggRound1.itemImage,
                            activity
                        )
                        OtherUtils.glideLoadImage(
                            data!!.items[1].pic,
                            binding.itemEggRound2.itemImage,
                            activity
                        )
                        OtherUtils.glideLoadImage(
                            data!!.items[2].pic,
                            binding.itemEggRound3.itemImage,
                            activity
                        )
                        OtherUtils.glideLoadImage(
                            data!!.items[3].pic,
                            binding.itemEggRound4.itemImage,
                            activity
                        )
                        OtherUtils.glideLoadImage(
                            data!!.items[4].pic,
                            binding.itemEggRound5.itemImage,
                            activity
                        )
                        OtherUtils.glideLoadImage(
                            data!!.items[5].pic,
                            binding.itemEggRound6.itemImage,
                            activity
                        )
                        OtherUtils.glideLoadImage(
                            data!!.items[6].pic,
                            binding.itemEggRound7.itemImage,
                            activity
                        )
                        OtherUtils.glideLoadImage(
                            data!!.items[7].pic,
                            binding.itemEggRound8.itemImage,
                            activity
                        )
                        OtherUtils.glideLoadImage(
                            data!!.items[8].pic,
                            binding.itemEggRound9.itemImage,
                            activity
                        )
                    }
                    // The highlight loop starts only after a successful response; a failed load
                    // leaves the ring still.
                    startAni()
                    binding.eggPrice.text = data!!.tips
                    // From here on startAward is allowed to send requests.
                    mOpenat = data!!.getOpen_at()
                    // The parent dialog receives the coin balance and the rule text, with 2 as the
                    // rule's first argument.
                    if (parentFragment is RoomEggMachineDialog) {
                        (parentFragment as RoomEggMachineDialog).setCoins(data!!.coin)
                        (parentFragment as RoomEggMachineDialog).setRule(2, data!!.rule)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }) { }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    private fun sendGift() {
        // Button progress and the optional tip start before the network call, so they show even if
        // the draw later fails.
        binding.eggEffectbutton.startProgressAnimation()
        if (PreferenceManager.getInstance().eggLianSongTiShiYu) {
            binding.tishiyu.visibility = View.VISIBLE
        }
        // The next tick starts stepping the highlight from where mSelected points.
        selectBgNeedAni = true
        startAward()
    }

    private fun startSelectAni() {
        // Returns if a tick is already queued, so calling startAni while the loop runs does not
        // post a second message chain and double the speed.
        if (mMyHandler!!.hasMessages(MESSAGE_WHAT_START)) {
            return
        }
        if (selectBgNeedAni) {
            // The first step only shows cell 1, since there is no earlier highlight to hide.
            if (mSelected == 0) {
                mSelected += 1
                getSelectView(mSelected).visibility = View.VISIBLE
            } else {
                val previous = mSelected
                mSelected += 1
                // The highlight wraps around: with previous = 9 the new value is 10, which is
                // reset to 1, so cell 9 is hidden and cell 1 is shown.
                if (mSelected > 9) {
                    mSelected = 1
                }
                getSelectView(previous).visibility = View.INVISIBLE
                getSelectView(mSelected).visibility = View.VISIBLE
            }
        } else {
            // getSelectView(0) falls through to cell 1, the cell that stepping starts on.
            getSelectView(0).visibility = View.INVISIBLE
        }

        // Alternate the ring background between its two frames on every tick
        if (binding.eggBg.tag != null && (TextUtils.equals(
                binding.eggBg.tag as CharSequence,
                R.drawable.niudan_quanquan_zhizun_2.toString()
            ))
        ) {
            OtherUtils.glideLocalImage(R.drawable.niudan_quanquan_zhizun_1, binding.eggBg, activity)
            binding.eggBg.tag = R.drawable.niudan_quanquan_zhizun_1.toString()
        } else {
            // The tag stores the drawable id as a string so the next tick can tell which frame is
            // showing. A null tag, as on the first tick, also lands here and shows frame 2.
            OtherUtils.glideLocalImage(R.drawable.niudan_quanquan_zhizun_2, binding.eggBg, activity)
            binding.eggBg.tag = R.drawable.niudan_quanquan_zhizun_2.toString()
        }

        // The rotation is attached only when the view has none, so repeated ticks do not restart
        // the 22-second turn.
        if (binding.eggBg.animation == null) {
            val anim = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            anim.repeatCount = Animation.INFINITE
            anim.duration = 22000
            anim.interpolator = LinearInterpolator()
            binding.eggBg.animation = anim
        }
        // Reposts itself every 200 ms; stopAni and onDestroy end the chain by removing the queued
        // message.
        mMyHandler!!.sendEmptyMessageDelayed(MESSAGE_WHAT_START, 200L)
    }

    /**
     * Maps 1..9 to the ring cells' highlight views; any other value, 0 included, returns cell 1.
     */
    private fun getSelectView(select: Int): View {
        return when (select) {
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

    private fun showTiShiYu() {
        // Acts only while the tip is visible. It then switches the preference flag off for good,
        // so sendGift stops showing the tip.
        if (binding.tishiyu.visibility == View.VISIBLE) {
            PreferenceManager.getInstance().eggLianSongTiShiYu = false
            binding.tishiyu.setImageDrawable(null)
            binding.tishiyu.visibility = View.GONE
        }
    }

    private fun startAward() {
        if (TextUtils.isEmpty(mOpenat)) {
            return
        }
        var extra = "&level=3&open_at=$mOpenat"

        // Room parameters are added only when the parent is the dialog, the dialog is not hosted
        // in a MeFragment, and a room manager exists. The same room id is sent as both
        // created_in_id and room_id.
        if (parentFragment is RoomEggMachineDialog && parentFragment!!.parentFragment !is MeFragment) {
            val roomManager = RoomController.getInstance().getRoomManager()
            if (roomManager != null) {
                extra += "&created_in=room&created_in_id=" + roomManager.getRoomId() +
                        "&room_id=" + roomManager.getRoomId()
            }
        }
        val url = ApiUtils.getApiGameWheelResult(extra)
        val request = JsonObjectRequest(url, null, { response: JSONObject ->
            try {
                val obj = MySingleton.decodeJson(activity, response)
                if (obj != null) {
                    val resultData = JSON.parseObject(obj.toString(), GameWheelResultData::class.java)

                    if (resultData != null) {
                        // The sound plays only when the tips-notice setting is on.
                        if (PreferenceManager.getInstance().getSettingTipsNotice()) {
                            RoomSoundPool.startSound(
                                activity,
                                "egg_machine",
                                0,
                                R.raw.egg_machine,
                                0.6f,
                                null
                            )
                        }
                        // A combo count of 0 leaves the button's current combo display as it is.
                        if (resultData.getCombo_number() != 0) {
                            binding.eggEffectbutton.updateCombo(resultData.getCombo_number())
                        }

                        if (resultData.getPrize() != null && !resultData.prize.isEmpty()) {
                            // The slots are used only while the total stays at four or fewer. With
                            // 2 prizes held and 2 new, i runs over 2 and 3 and fills slots 3 and 4
                            // with prize[0] and prize[1]. With 3 held and 2 new the total is 5, so
                            // the slots are skipped and the list takes over below.
                            if (adapterAward!!.itemCount + resultData.getPrize().size < 5) {
                                // The adapter is updated only after this loop, so itemCount stays
                                // fixed inside it and i - itemCount indexes the new prizes from 0.
                                for (i in adapterAward!!.itemCount until adapterAward!!.itemCount + resultData.prize.size) {
                                    val imageView: ImageView? = when (i) {
                                        0 -> {
                                            binding.eggAwardImage1.animate().translationX(0f)
                                                .setDuration(500).start(); binding.eggAwardImage1
                                        }
                                        1 -> {
                                            binding.eggAwardImage2.animate().translationX(0f)
                                                .setDuration(400).start(); binding.eggAwardImage2
                                        }
                                        2 -> {
                                            binding.eggAwardImage3.animate().translationX(0f)
                                                .setDuration(300).start(); binding.eggAwardImage3
                                        }
                                        3 -> {
                                            binding.eggAwardImage4.animate().translationX(0f)
                                                .setDuration(200).start(); binding.eggAwardImage4
                                        }
                                        else -> {
                                            null
                                        }
                                    }

                                    if (null != imageView) {
                                        // The prize stored in the tag is what onClick later shows
                                        // in the popup.
                                        imageView.tag = resultData.prize[i - adapterAward!!.itemCount]
                                        OtherUtils.glideLoadImage(
                                            resultData.prize[i - adapterAward!!.itemCount].pic,
                                            imageView,
                                            activity, true, false
                                        )
                                    }
                                }
                            }

                            // The egg in the centre shows the first prize of this draw, whatever
                            // the total count.
                            OtherUtils.glideLoadImage(
                                resultData.prize[0].pic,
                                binding.eggGiftImage,
                                activity, false
                            )

                            binding.eggGiftName.text = resultData.prize[0].name
                            // Added after the slot loop, so the count check above saw the count
                            // from before this draw.
                            adapterAward!!.addAll(resultData.prize)

                            // Past four prizes the list replaces the slots. Nothing here makes the
                            // slots visible again.
                            if (adapterAward!!.itemCount > 4) {
                                binding.eggAwardRecyclerview.visibility = View.VISIBLE
                                binding.eggAwardImage1.visibility = View.GONE
                                binding.eggAwardImage2.visibility = View.GONE
                                binding.eggAwardImage3.visibility = View.GONE
                                binding.eggAwardImage4.visibility = View.GONE
                            }
                        }

                        if (adapterAward != null)
                            // Brings the newest prize into view, which also covers draws that
                            // returned no prizes.
                            binding.eggAwardRecyclerview.smoothScrollToPosition(adapterAward!!.itemCount - 1)

                        // The parent receives the updated coin balance and the prize text for its
                        // award animation.
                        if (parentFragment is RoomEggMachineDialog) {
                            (parentFragment as RoomEggMachineDialog).setCoins(resultData.getCoin())
                            (parentFragment as RoomEggMachineDialog).startAwardAni(resultData.getPrize_text())
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }) { error ->
            MySingleton.showVolleyError(
                context,
                error
            )
        }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Can run before onActivityCreated, because both the handler and the binding are checked
     * first.
     */
    private fun stopAni() {
        if (mMyHandler != null) {
            if (mMyHandler!!.hasMessages(MESSAGE_WHAT_START)) {
                mMyHandler!!.removeMessages(MESSAGE_WHAT_START)
            }
            if (mSelected != 0) {
                // Hides the current highlight but keeps mSelected, so after the next sendGift
                // stepping resumes from the following cell.
                getSelectView(mSelected).visibility = View.GONE
            }
        }
        // Stepping stays off until the next sendGift; ticks after a restart only hide cell 1.
        selectBgNeedAni = false
        if (::binding.isInitialized) {
            binding.circleLayout.stopWheelAni()
            OtherUtils.stopViewAnimation(binding.eggBg)
        }
    }

    private fun startAni() {
        // Runs one tick at once instead of waiting 200 ms; the guard in startSelectAni ignores
        // this call if a tick is already queued.
        startSelectAni()
        if (::binding.isInitialized) {
            binding.circleLayout.startWheelAni()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mMyHandler != null) {
            // Removes every queued tick, so none reaches the fragment after it is destroyed.
            mMyHandler!!.removeCallbacksAndMessages(null)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.egg_award_image_1 -> {
                // A slot's tag holds a PrizeBean only after startAward has filled it, so taps on
                // empty slots do nothing.
                if (binding.eggAwardImage1.tag is GameWheelResultData.PrizeBean) {
                    val tipPopWindow = RoomEggAwardPopupWindow()
                    tipPopWindow.showPopUp(
                        activity,
                        binding.eggAwardImage1.tag as GameWheelResultData.PrizeBean,
                        binding.eggAwardImage1
                    )
                }
            }
            R.id.egg_award_image_2 -> {
                if (binding.eggAwardImage2.tag is GameWheelResultData.PrizeBean) {
                    val tipPopWindow = RoomEggAwardPopupWindow()
                    tipPopWindow.showPopUp(
                        activity,
                        binding.eggAwardImage2.tag as GameWheelResultData.PrizeBean,
                        binding.eggAwardImage2
                    )
                }
            }
            R.id.egg_award_image_3 -> {
                if (binding.eggAwardImage3.tag is GameWheelResultData.PrizeBean) {
                    val tipPopWindow = RoomEggAwardPopupWindow()
                    tipPopWindow.showPopUp(
                        activity,
                        binding.eggAwardImage3.tag as GameWheelResultData.PrizeBean,
                        binding.eggAwardImage3
                    )
                }
            }
            R.id.egg_award_image_4 -> {
                if (binding.eggAwardImage4.tag is GameWheelResultData.PrizeBean) {
                    val tipPopWindow = RoomEggAwardPopupWindow()
                    tipPopWindow.showPopUp(
                        activity,
                        binding.eggAwardImage4.tag as GameWheelResultData.PrizeBean,
                        binding.eggAwardImage4
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The only message code the handler acts on; it is used to queue, check for and remove the
         * self-posted tick.
         */
        const val MESSAGE_WHAT_START = 1001
    }
}
