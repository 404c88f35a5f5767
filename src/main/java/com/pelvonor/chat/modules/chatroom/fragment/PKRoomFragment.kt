/*
 * Draws the two-sided PK overlay of a chat room: score bar, scores, audience avatars, energy
 * balls, countdown, award images, result images and punishment stickers. The host calls
 * updatePkInfo with full PK state and updatePkScoreInfo with score-only pushes. The other update
 * methods are called one at a time as the PK moves through its stages, and pkEnd puts everything
 * back for a normal room. The entry whose uid equals the current room id is always drawn on the
 * left, and every other entry on the right. Many views keep a string in their tag to record what
 * they already show, so repeated pushes skip reloading images and drawables. Nearly every public
 * method returns early until onCreateView has set up the binding.
 */
package com.pelvonor.chat.modules.chatroom.fragment

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Chronometer

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.faceunity.FUHelper
import com.faceunity.nama.FURenderManager
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.config.AssetUrl
import com.pelvonor.chat.customview.ViewSizeChangeAnimation
import com.pelvonor.chat.customview.dialog.ReceiveRewardDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.PkInfoData
import com.pelvonor.chat.model.PkScoreData
import com.pelvonor.chat.model.PrizeBean
import com.pelvonor.chat.model.User_Vip_Gift
import com.pelvonor.chat.modules.chatroom.adapter.PkAudienceAdapter
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.helper.WebpHelper
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool
import com.pelvonor.chat.modules.chatroom.widget.PKRoomAwardContainerView
import com.pelvonor.chat.modules.chatroom.widget.PKRoomGiftContainerView
import com.pelvonor.chat.modules.chatroom.widget.RoomEnergyBallView
import com.pelvonor.chat.modules.chatroom.widget.dialog.AnchorPerformanceDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomUserCardDialog
import com.pelvonor.chat.modules.live.widget.RankRuleDialog
import com.pelvonor.chat.modules.room.FragmentOnActivityCreated
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.fragments.BaseRoomFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentPkRoomBinding
import com.cydatra.huanxin.ext.getDp

/**
 * Every public update method may run before or after the view exists, so each either checks
 * binding.isInitialized or relies on a caller that has already done so.
 */
class PKRoomFragment : BaseRoomFragment(), View.OnClickListener {
    private lateinit var binding: FragmentPkRoomBinding

    /**
     * Elapsed-realtime milliseconds recorded by the latest setCountDownTimeStart call; the
     * countdown ticks measure from here, and pkEnd resets it to 0.
     */
    private var mCountDownBase: Long = 0
    /**
     * Last full PK state received by updatePkInfo, or null outside a PK; the click handlers and
     * the sticker download callback read it to find the two anchors and the current stage.
     */
    private var pkInfoData: PkInfoData? = null

    /**
     * Filled lazily from view stubs the first time a non-zero percentage arrives, so a ball stays
     * uninflated in a PK where it never fills.
     */
    private var leftEnergyBall: RoomEnergyBallView? = null
    private var rightEnergyBall: RoomEnergyBallView? = null

    private var leftAudienceAdapter: PkAudienceAdapter? = null // 左边房间用户列表adapter
    private var rightAudienceAdapter: PkAudienceAdapter? = null // 右边

    /**
     * True until a countdown tick shows a non-zero time; it decides whether the Chronometer base
     * is reset on the next start, and it goes back to true when the countdown reaches zero or the
     * PK ends.
     */
    private var isFirstCountDown = true

    /**
     * Total score last applied to the score bar; startAniTopBlood skips work when a new total
     * equals it.
     */
    private var lastTotalScore: Long = 0

    private var wishResult: Long = 0

    /**
     * Set in onActivityCreated just before the registered callback fires, so callers can tell
     * whether that callback has already passed.
     */
    private var onActivityCreated = false
    private var fragmentOnActivityCreated: FragmentOnActivityCreated? = null
    /**
     * Loaded once and reused for every later start of the background animation.
     */
    private var mBgAnimation: Animation ?= null

    fun getOnActivityCreated(): Boolean {
        return onActivityCreated
    }
    /**
     * The callback runs inside onActivityCreated before the click listeners, adapters and initView
     * setup, so code in it finds the audience adapters still null.
     */
    fun setFragmentOnActivityCreated(fragmentOnActivityCreated: FragmentOnActivityCreated?) {
        this.fragmentOnActivityCreated = fragmentOnActivityCreated
    }

    /**
     * Stores the helper and registers this fragment with it, so the helper can call back into the
     * PK update methods.
     */
    fun setBaseRoomHelper(baseRoomHelper: BaseRoomHelper) {
        mBaseRoomHelper = baseRoomHelper
        mBaseRoomHelper?.setPkRoomHelper(this)
    }

    private var mBaseRoomHelper: BaseRoomHelper? = null

    /**
     * Only inflates the layout and sizes the status bar spacer; listeners, adapters and sizes are
     * set later in initView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPkRoomBinding.inflate(inflater, container, false)
        // The spacer gets the status bar height only when no black layout is needed. It is then
        // hidden again on non-Samsung devices at API 21 or higher that have no notch, so it stays
        // visible only on Samsung, older or notched devices.
        var needBlackLayout = OtherUtils.needBlackLayout(context)
        if (!needBlackLayout){
            val layoutParams = binding.statusView.getLayoutParams()
            layoutParams.height = OtherUtils.getStatusBarHeight(context)
            binding.statusView.setVisibility(View.VISIBLE)
            binding.statusView.setLayoutParams(layoutParams)
            if (!OtherUtils.isSamsung() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !OtherUtils.hasNotchScreen(activity)){
                binding.statusView.setVisibility(View.GONE)
            }
        }
        // A view returned from onCreateView must not already have a parent, so the root is
        // detached first if a parent is present.
        if (binding.root.parent != null && binding.root.parent is ViewGroup) {
            (binding.root.parent as ViewGroup).removeView(binding.root)
        }

        return binding.root
    }

    /**
     * Sets the flag and fires the callback before initView, so listeners and adapters are set up
     * after any work the callback does.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        onActivityCreated = true
        fragmentOnActivityCreated?.onCreated()
        binding.leftPerfermanceBg.setOnClickListener(this)
        binding.rightPerfermanceBg.setOnClickListener(this)
        initView()
    }

    private fun initView() {
        // Both touch listeners report which half was touched (1 for this room, 2 for the other
        // room) and return false, so the touch is not consumed and still reaches the views below.
        binding.fragmentLiveBg.setOnTouchListener { v, event ->
            if (activity is BaseRoomActivity) {
                (activity as BaseRoomActivity).setPkClick(1)
            }
            false
        }

        binding.fragmentPkLiveBg.setOnTouchListener { v, event ->
            if (activity is BaseRoomActivity) {
                (activity as BaseRoomActivity).setPkClick(2)
            }
            false
        }

        // The left list uses reverse layout with stack-from-end, so the first avatar is drawn at
        // the right edge, next to the centre, while the right list runs forward from its left
        // edge.
        var linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        linearLayoutManager.setStackFromEnd(true)
        linearLayoutManager.setReverseLayout(true)
        binding.leftAudienceRecyclerview.setLayoutManager(linearLayoutManager)
        // Change animations are turned off and their duration set to 0, so update() rebinds
        // avatars in place without a cross-fade on every push.
        if (binding.leftAudienceRecyclerview.itemAnimator != null) {
            (binding.leftAudienceRecyclerview.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            (binding.leftAudienceRecyclerview.itemAnimator as SimpleItemAnimator).changeDuration = 0
        }

        ImageUtils.setWebpUrl(AssetUrl.roomPkBloodWebp(), binding.bloodWebp)
        leftAudienceAdapter = PkAudienceAdapter(context)
        binding.leftAudienceRecyclerview.adapter = leftAudienceAdapter
        binding.leftAudienceRecyclerview.setHasFixedSize(true)

        binding.rightAudienceRecyclerview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        if (binding.rightAudienceRecyclerview.itemAnimator != null) {
            (binding.rightAudienceRecyclerview.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            (binding.rightAudienceRecyclerview.itemAnimator as SimpleItemAnimator).changeDuration = 0
        }
        rightAudienceAdapter = PkAudienceAdapter(context)
        binding.rightAudienceRecyclerview.adapter = rightAudienceAdapter
        binding.rightAudienceRecyclerview.setHasFixedSize(true)
         binding.awardTop.setOnClickListener(this)
        binding.awardLeft.setOnClickListener(this)
        binding.awardRight.setOnClickListener(this)

        // Only the left video background is resized here; see setViewBgHeight for the formula.
        setViewBgHeight(binding.fragmentLiveBg)
    }

    /**
     * 设置view高度为屏幕半宽的1.79倍
     */
    private fun setViewBgHeight(view: View) {
        // Example: a 1080 px wide screen gives (1080 / 2) * 1.79 = 966.6, which truncates to a
        // height of 966 px.
        val screenWidth = OtherUtils.getScreenWidth(activity)
        val layoutParams = view.layoutParams
        layoutParams.height = ((screenWidth / 2) * 1.79).toInt()
        view.layoutParams = layoutParams
    }

    /**
     * 更新PK信息
     */
    fun updatePkInfo(pkInfoData: PkInfoData?) {
        // Returns quietly when the fragment is detached, the data is null or no room manager
        // exists, because the room id is needed to tell left from right.
        if (activity == null || pkInfoData == null || RoomController.getInstance().roomManager == null) return
        // The score bar, background, video-close mask and awards are refreshed only when the user
        // list is non-empty, but the PK type image and the stored state are updated in every case.
        if (pkInfoData.pk_user_list != null && pkInfoData.pk_user_list.size != 0) {
            var leftScore: Long = 0
            var totalScore: Long = 0
            // Each entry adds to totalScore. The entry whose uid matches the room id fills the
            // left side, and every other entry fills the right side, so with more than two entries
            // the last non-matching one is what stays on the right.
            for (bean in pkInfoData.pk_user_list) {
                if (TextUtils.equals(bean.uid, RoomController.getInstance().roomManager.roomId)) {
                    leftScore = bean.pk_score.toLong()
                    binding.leftScore.text = OtherUtils.format3Num(bean.pk_score)
                    binding.leftId.text = String.format(resources.getString(R.string.homepage_id), bean.uid.toLong())
                    // The match game view is initialised once per PK; the "tag" marker stops
                    // re-initialising on later pushes, and pkEnd clears it so the next PK
                    // initialises again.
                    if (binding.roomMatch3Game.tag == null || !TextUtils.equals(binding.roomMatch3Game.tag as String?, "tag")) {
                        binding.roomMatch3Game.init()
                        binding.roomMatch3Game.tag = "tag"
                    }
                    updateLeftBall(bean.ball_percent, bean.ball_pic)
                    if (bean.pk_room_user_list == null || bean.pk_room_user_list.size == 0) {
                        leftAudienceAdapter?.clear()
                    } else {
                        // At most three avatars are shown; the list in the data object is replaced
                        // by a view of its first three items.
                        if (bean.pk_room_user_list.size > 3) {
                            bean.pk_room_user_list = bean.pk_room_user_list.subList(0, 3)
                        }
                        // An empty adapter is filled, an adapter of the same size is updated in
                        // place (no item insert or remove), and any other size change clears it
                        // and adds the list again.
                        if (leftAudienceAdapter != null && leftAudienceAdapter!!.itemCount == 0) {
                            leftAudienceAdapter?.addAll(bean.pk_room_user_list)
                        } else if (leftAudienceAdapter != null && leftAudienceAdapter!!.itemCount == bean.pk_room_user_list.size) {
                            leftAudienceAdapter?.update(bean.pk_room_user_list)
                        } else {
                            leftAudienceAdapter?.clear()
                            leftAudienceAdapter?.addAll(bean.pk_room_user_list)
                        }
                    }
                    // The tag records whether the star icon or the plain label is showing, so
                    // drawables are rebuilt only when pk_star changes between pushes.
                    if (bean.pk_star == 1) {
                        if (binding.leftPerfermance.tag == null || !TextUtils.equals(binding.leftPerfermance.tag as String?, "pk_star")) {
                            val drawable = resources.getDrawable(R.drawable.icon_jiantou_sy_you)
                            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

                            val starDrawable = resources.getDrawable(R.drawable.hudongpk_star)
                            starDrawable.setBounds(0, 0, starDrawable.intrinsicWidth, starDrawable.intrinsicHeight)

                            binding.leftPerfermance.setCompoundDrawables(starDrawable, null, drawable, null)
                            binding.leftPerfermance.text = "捉弄"
                            binding.leftPerfermance.tag = "pk_star"
                        }
                    } else {
                        if (binding.leftPerfermance.tag == null || !TextUtils.equals(binding.leftPerfermance.tag as String?, "none")) {
                            val drawable = resources.getDrawable(R.drawable.icon_jiantou_sy_you)
                            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

                            binding.leftPerfermance.setCompoundDrawables(null, null, drawable, null)
                            binding.leftPerfermance.text = "捉弄"
                            binding.leftPerfermance.tag = "none"
                        }
                    }
                } else {
                    // Right side mirrors the left branch but does not touch the match game view.
                    binding.rightScore.text = OtherUtils.format3Num(bean.pk_score)
                    updateRightBall(bean.ball_percent, bean.ball_pic)
                    binding.rightId.text = String.format(resources.getString(R.string.homepage_id), bean.uid.toLong())
                    if (bean.pk_room_user_list == null || bean.pk_room_user_list.size == 0) {
                        rightAudienceAdapter?.clear()
                    } else {
                        if (bean.pk_room_user_list.size > 3) {
                            bean.pk_room_user_list = bean.pk_room_user_list.subList(0, 3)
                        }
                        if (rightAudienceAdapter != null && rightAudienceAdapter!!.itemCount == 0) {
                            rightAudienceAdapter?.addAll(bean.pk_room_user_list)
                        } else if (rightAudienceAdapter != null && rightAudienceAdapter!!.itemCount == bean.pk_room_user_list.size) {
                            rightAudienceAdapter?.update(bean.pk_room_user_list)
                        } else {
                            rightAudienceAdapter?.clear()
                            rightAudienceAdapter?.addAll(bean.pk_room_user_list)
                        }
                    }
                    if (bean.pk_star == 1) {
                        if (binding.rightPerfermance.tag == null || !TextUtils.equals(binding.rightPerfermance.tag as String?, "pk_star")) {
                            val drawable = resources.getDrawable(R.drawable.icon_jiantou_sy_you)
                            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

                            val starDrawable = resources.getDrawable(R.drawable.hudongpk_star)
                            starDrawable.setBounds(0, 0, starDrawable.intrinsicWidth, starDrawable.intrinsicHeight)

                            binding.rightPerfermance.setCompoundDrawables(starDrawable, null, drawable, null)
                            binding.rightPerfermance.text = "捉弄"
                            binding.rightPerfermance.tag = "pk_star"
                        }
                    } else {
                        if (binding.rightPerfermance.tag == null || !TextUtils.equals(binding.rightPerfermance.tag as String?, "none")) {
                            val drawable = resources.getDrawable(R.drawable.icon_jiantou_sy_you)
                            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

                            binding.rightPerfermance.setCompoundDrawables(null, null, drawable, null)
                            binding.rightPerfermance.text = "捉弄"
                            binding.rightPerfermance.tag = "none"
                        }
                    }
                }
                totalScore += bean.pk_score.toLong()
            }
            // The background colour is used only in stage 1. Integer halving decides it: left 60
            // of 100 gives 60 > 50, blue; 50 of 100 is a tie and gives red; 51 of 101 compares
            // with 50 and gives blue.
            if (pkInfoData.pk_stage == 1) {
                setPkBgAni(true, leftScore > totalScore / 2)
            }
            // Order matters: the score bar, video-close mask and awards are refreshed only after
            // the loop has summed both sides.
            startAniTopBlood(leftScore, totalScore)
            setPkCloseVideo(RoomController.getInstance().isClosePkVideo)
            updatePkAward(pkInfoData)
        }

        // Only "friend" selects the friend image; any other type, including null, falls to the
        // other one.
        binding.pkType.setImageResource(if (TextUtils.equals(pkInfoData.pk_type, "friend")) R.drawable.pk_haoyou_text else R.drawable.pk_hudong_text1)

        // Stored last, so the clicks and the sticker callback see the new state only after the
        // views have been updated.
        this.pkInfoData = pkInfoData
    }

    /**
     * Lighter path for score-only pushes: it updates the numbers, the background and the bar, but
     * not the avatars, balls or awards, and it applies the background colour in every stage.
     */
    fun updatePkScoreInfo(data: PkScoreData?) {
        try {
            // Read inside the try, so a missing room manager throws and the exception is swallowed
            // instead of reaching the caller.
            val roomId: String? = RoomController.getInstance().roomManager.roomId
            var leftScore: Long = 0 // 左边房间的值
            var totalScore: Long = 0 // 两边房间的总值
            if (data != null) {
                if (data.pk_user_list != null) {
                    // An empty list returns before the bar is touched, so the previous bar and
                    // background stay as they were.
                    if (data.pk_user_list.isEmpty()) return
                    for (bean in data.pk_user_list) {
                        if (TextUtils.equals(bean.uid, roomId)) {
                            leftScore = bean.pk_score.toLong()
                            binding.leftScore.text = OtherUtils.format3Num(bean.pk_score)
                        } else {
                            binding.rightScore.text = OtherUtils.format3Num(bean.pk_score)
                        }
                        totalScore += bean.pk_score.toLong()
                    }

                    // Same rule as updatePkInfo: left above half the total picks blue, otherwise
                    // red.
                    setPkBgAni(true, leftScore > totalScore / 2)
                    startAniTopBlood(leftScore, totalScore)
                }
            }


        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * pk未结束时血条显示底部背景动画
     *
     * @param isBlue 是否显示为蓝色背景
     */
    fun setPkBgAni(needAni: Boolean, isBlue: Boolean) {
        // needAni false stops the animation and hides the view; true swaps the colour and starts
        // the looping animation only if none is attached, so repeated calls do not restart it.
        if (!::binding.isInitialized) return
        if (needAni) {
            if (binding.fragmentPkBgAni.visibility != View.VISIBLE) {
                binding.fragmentPkBgAni.visibility = View.VISIBLE
            }
            binding.fragmentPkBgAni.setImageDrawable(resources.getDrawable(if (isBlue) R.drawable.pk_room_blue_bg else R.drawable.pk_room_red_bg))
            // An animation is already attached while it runs, so later calls change only the
            // image.
            if (binding.fragmentPkBgAni.animation == null) {
                if (mBgAnimation == null){
                    mBgAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_pk_show)
                }
                binding.fragmentPkBgAni.startAnimation(mBgAnimation)
            }
        } else {
            // Stopping comes before hiding, so the view holds no animation when it next becomes
            // visible.
            OtherUtils.stopViewAnimation(binding.fragmentPkBgAni)
            if (binding.fragmentPkBgAni.visibility != View.GONE) {
                binding.fragmentPkBgAni.visibility = View.GONE
            }
        }
    }

    /**
     * Passes the room id and raw JSON straight to the wish view; nothing is kept in this fragment.
     */
    fun updateWish(room_id: String?, jsonString: String?) {
        if (::binding.isInitialized) {
            binding.roomWish.updateWish(room_id, jsonString)
        }
    }

    /**
     * 左边房间能量球
     */
    fun updateLeftBall(ballPercent: String?, ballPic: String?) {
        // The percentage string must parse as an Int; a non-numeric value throws a
        // NumberFormatException to the caller.
        ballPercent ?: return
        // A zero value only updates a ball that already exists and never inflates the stub, so the
        // view stays absent until there is progress to show.
        if (ballPercent.toInt() == 0) {
            leftEnergyBall?.setProgress(ballPercent.toInt(),ballPic)
            return
        }
        // The stub is inflated through the getter only while the field is null, because a view
        // stub can be inflated just once.
        if (leftEnergyBall == null) {
            getLeftEnergyBallView()?.setProgress(ballPercent.toInt(),ballPic)
        } else {
            leftEnergyBall?.setProgress(ballPercent.toInt(),ballPic)
        }
    }

    /**
     * 右边房间能量球
     */
    fun updateRightBall(ballPercent: String?, ballPic: String?) {
        ballPercent ?: return
        if (ballPercent.toInt() == 0) {
            rightEnergyBall?.setProgress(ballPercent.toInt(),ballPic)
            return
        }
        if (rightEnergyBall == null) {
            getRightEnergyBallView()?.setProgress(ballPercent.toInt(),ballPic)
        } else {
            rightEnergyBall?.setProgress(ballPercent.toInt(),ballPic)
        }
    }

    /**
     * Returns the cached ball, inflating the stub on first use; it returns null before the binding
     * exists or if inflation throws.
     */
    private fun getLeftEnergyBallView(): RoomEnergyBallView? {
        try {
            if (!::binding.isInitialized) return null
            if (leftEnergyBall == null) {
                // The inflated view replaces the stub in the layout, and the field keeps it so
                // later calls never inflate again.
                leftEnergyBall = binding.leftEnergyBallStub.inflate() as RoomEnergyBallView
                leftEnergyBall?.visibility = View.VISIBLE
            }
            return leftEnergyBall
        } catch (e: Exception) {
            e.stackTrace
        }
        return null
    }

    private fun getRightEnergyBallView(): RoomEnergyBallView? {
        try {
            if (!::binding.isInitialized) return null
            if (rightEnergyBall == null) {
                rightEnergyBall = binding.rightEnergyBallStub.inflate() as RoomEnergyBallView
                rightEnergyBall?.visibility = View.VISIBLE
            }
            return rightEnergyBall
        } catch (e: Exception) {
            e.stackTrace
        }
        return null
    }

    /**
     * 恢复血条为左右均分
     */
    private fun restBlood() {
        // A total of 0 takes the even-split branch of startAniTopBlood, which gives the left bar
        // half the width. If the last total was already 0, the early return skips this.
        startAniTopBlood(0, 0)
    }

    /**
     * The left bar's width shows the left share of the total across the screen width minus 6 dp
     * padding on each side; the right colour fills whatever the left bar leaves over.
     */
    private fun startAniTopBlood(leftBlood: Long, totalBlood: Long) {
        if (activity == null || !::binding.isInitialized) return
        // The bar is recomputed only when the total changes, so a push with the same total leaves
        // the widths as they are.
        if (lastTotalScore == totalBlood) return
        // Example at density 3 on a 1080 px screen: 6 dp is 18 px, so maxBloodWidth is 1080 - 36 =
        // 1044.
        val dpPadding = OtherUtils.dpToPx(6) //包含左右padding
        val maxBloodWidth = OtherUtils.getScreenWidth(activity) - dpPadding * 2
        if (totalBlood == 0L) {
            //左右均分
            val layoutParams = binding.leftBlood.layoutParams
            layoutParams.width = maxBloodWidth / 2
            binding.leftBlood.layoutParams = layoutParams
        } else {
            // Computed in Long, then truncated: 30 of 100 gives 1044 * 30 / 100 = 313.2, so 313
            // px.
            val leftWidth = (maxBloodWidth * leftBlood / totalBlood).toInt() // 按比例计算的宽度
            var showWidth = leftWidth// 显示的宽度，最小10dp
            // Keeps a 10dp minimum on each side (30px at density 3). A score of 1 out of 100 gives
            // 10px, which is raised to 30. A score of 99 out of 100 gives 1033, which leaves only
            // 11px on the right, so the width becomes 1044 - 30 = 1014.
            if (showWidth < OtherUtils.dpToPx(10)) {
                showWidth = OtherUtils.dpToPx(10)
            } else if (maxBloodWidth - showWidth < OtherUtils.dpToPx(10)) {
                showWidth = maxBloodWidth - OtherUtils.dpToPx(10)
            }
            // Animates the left bar from its current size to showWidth over 500 ms; the even-split
            // branch above sets the width at once without animation.
            val animation = ViewSizeChangeAnimation(binding.leftBlood, getDp(15f).toInt(), showWidth) //15表示控件高度
            animation.duration = 500
            binding.leftBlood.startAnimation(animation)
        }
        // Updated after both branches, so the next call with the same total returns early.
        lastTotalScore = totalBlood
    }

    /**
     * pk的时候点击本房间主播图片弹出 RoomUserCardDialog
     */
    fun clickImage() {
        // Opens the user card for the entry matching this room, using the state from the last
        // updatePkInfo; nothing happens before the first update or after pkEnd.
        if (pkInfoData == null || pkInfoData!!.pk_user_list == null || pkInfoData!!.pk_user_list.size == 0) return
        for (bean in pkInfoData!!.pk_user_list) {
            if (TextUtils.equals(bean.uid, RoomController.getInstance().roomManager.roomId)) {
                val dialog = RoomUserCardDialog()
                val bundle = Bundle()
                bundle.putLong("uid", bean.uid.toLong())
                dialog.arguments = bundle
                // The context must be a BaseRoomActivity; any other host fails this cast.
                dialog.show((context as BaseRoomActivity).supportFragmentManager, "RoomUserCardDialog")
                return
            }
        }
    }

    /**
     * pk的时候点击对方主播图片弹出 RoomUserCardDialog
     */
    fun clickPkImage() {
        // Opens the card for the first entry whose uid differs from this room, with a flag marking
        // it as the PK opponent.
        if (pkInfoData == null || pkInfoData!!.pk_user_list == null || pkInfoData!!.pk_user_list.size == 0) return
        for (bean in pkInfoData!!.pk_user_list) {
            if (TextUtils.equals(bean.uid, RoomController.getInstance().roomManager.roomId)) continue
            val dialog = RoomUserCardDialog()
            val bundle = Bundle()
            bundle.putLong("uid", bean.uid.toLong())
            bundle.putBoolean("pk_anchor", true)
            dialog.arguments = bundle
            dialog.show((context as BaseRoomActivity).supportFragmentManager, "RoomUserCardDialog")
            return
        }
    }

    /**
     * PK结束，按照普通房间处理
     */
    fun pkEnd() {
        // The state fields are reset before the binding check, so they are cleared even when the
        // fragment never created its view.
        pkInfoData = null
        showLoseSticker(null)
        isFirstCountDown = true
        // Runs before lastTotalScore could be changed anywhere else, so a bar left at a non-zero
        // total snaps back to an even split.
        restBlood()
        mCountDownBase = 0
        setPkBgAni(false, true)
        wishResult = 0
        // All later steps touch views, so they are skipped when the binding was never created.
        if (!::binding.isInitialized) return
        // Clearing these tags makes the next PK reload the match game, centre image and award
        // images instead of trusting stale markers.
        binding.roomMatch3Game.tag = ""
        binding.countDownTime.stop()
        binding.punishTimeIcon.visibility = View.GONE
        binding.leftResult.visibility = View.GONE
        binding.rightResult.visibility = View.GONE
        binding.leftScoreImage.visibility = View.GONE
        binding.rightScoreImage.visibility = View.GONE
        leftAudienceAdapter?.clear()
        rightAudienceAdapter?.clear()
        // 清空pk奖励
        binding.awardLeft.visibility = View.GONE
        binding.awardLeftText.visibility = View.GONE
        binding.awardRight.visibility = View.GONE
        binding.awardRightText.visibility = View.GONE
        binding.awardTop.visibility = View.GONE
        binding.awardTopText.visibility = View.GONE
        binding.topImage.tag = ""
        binding.awardTop.tag = ""
        binding.awardLeft.tag = ""
        binding.awardRight.tag = ""
        OtherUtils.stopViewAnimation(binding.awardTop)
        leftEnergyBall?.setProgress(0,null)
        rightEnergyBall?.setProgress(0,null)
    }

    /**
     * 倒计时开始
     */
    fun setCountDownTimeStart(rewardTime: Long, userList: List<PkInfoData.PkUserListBean>?) {
        // rewardTime is in seconds and counts from this call. Each call resets mCountDownBase, so
        // a repeated call restarts the countdown from the full rewardTime.
        if (!::binding.isInitialized) return
        if (userList == null) return
        // Only this room's pk_event_pic is used; if it is missing or empty, the plain timer board
        // is shown instead.
        var picUrl: String? = null
        for (bean in userList) {
            if (TextUtils.equals(bean.uid, RoomController.getInstance().roomManager.roomId)) {
                picUrl = bean.pk_event_pic
                break
            }
        }
        // An event picture hides the timer and is shown in the centre slot instead; the tag stops
        // the image from reloading when the same URL arrives again.
        if (!TextUtils.isEmpty(picUrl)) {
            binding.countDownTime.visibility = View.GONE
            if (binding.topImage.tag == null || !TextUtils.equals(binding.topImage.tag as String?, picUrl)) {
                //更新pk事件中部图片
                if (picUrl!!.contains("webp")) {
                    // URLs containing "webp" go through a controller with auto-play, using the
                    // asset host plus the path and reusing the old controller; others load through
                    // the file URL helper.
                    val controller: DraweeController = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setOldController(binding.topImage.controller)
                            .setImageRequest(OtherUtils.getImageRequest(Uri.parse(ApiUtils.getAssetHost() + picUrl), binding.topImage))
                            .build()
                    binding.topImage.controller = controller
                } else {
                    binding.topImage.setImageURI(OtherUtils.getFileUrl(picUrl))
                }
                //根据图片地址中的w、h参数设置宽高
                val layoutParams = binding.topImage.layoutParams
                // The size comes from the URL's query values: "...?w=300&h=80" gives width 300 and
                // height 80. A URL without both values throws here, and nothing in this method
                // catches it.
                layoutParams.width = picUrl.split("w=")[1].split("&")[0].toInt()
                layoutParams.height = picUrl.split("h=")[1].split("&")[0].toInt()
                binding.topImage.layoutParams = layoutParams
            }
            // The tag is set even when the URL did not change, so it always holds the URL
            // currently shown.
            binding.topImage.tag = picUrl
            binding.topImage.visibility = View.VISIBLE
        } else {
            //pk事件底板
            binding.countDownTime.visibility = View.VISIBLE
            // The timer board gets a fixed 125 x 22 dp size, applied once per board swap thanks to
            // the tag marker.
            if (binding.topImage.tag == null || !TextUtils.equals(binding.topImage.tag as String?, "pk_shijiandiban")) {
                binding.topImage.setImageResource(R.drawable.pk_shijiandiban)

                val layoutParams = binding.topImage.layoutParams
                layoutParams.width = getDp(125f).toInt()
                layoutParams.height = getDp(22f).toInt()
                binding.topImage.layoutParams = layoutParams

                binding.topImage.tag = "pk_shijiandiban"
            }
            // The Chronometer base is reset only at the first start of a countdown. The displayed
            // text comes from the tick listener, not from the base.
            val realTime: Long = SystemClock.elapsedRealtime() //毫秒
            if (isFirstCountDown) {
                binding.countDownTime.base = realTime
            }
            // Milliseconds here are turned into seconds in the tick listener before subtracting.
            mCountDownBase = realTime
            // The listener is replaced on each call, so only the latest rewardTime and
            // mCountDownBase drive the text.
            binding.countDownTime.setOnChronometerTickListener { cArg: Chronometer ->
                val times = SystemClock.elapsedRealtime() / 1000 // 秒
                // Example: rewardTime 300 with 65 s elapsed gives 235, so 0 h, 3 min, 55 s, shown
                // as "03:55". For 3700 s the hours are dropped from the text: 1 h, 1 min, 40 s
                // shows "01:40".
                var downTime = rewardTime - (times - mCountDownBase / 1000)
                val hours = (downTime / 3600).toInt()
                downTime -= (hours * 3600).toLong()
                val minute = (downTime / 60).toInt()
                val second = (downTime - minute * 60).toInt()
                // Minutes and seconds below 10 get a leading zero; hours never appear in the text.
                val showTime = (if (minute < 10) "0$minute" else minute).toString() + ":" + if (second < 10) "0$second" else second
                binding.countDownTime.text = showTime
                // Zero or any negative part shows "00:00", stops the timer and marks the next
                // start as a first one again.
                if (hours == 0 && minute == 0 && second == 0 || hours < 0 || minute < 0 || second < 0) {
                    binding.countDownTime.text = "00:00"
                    binding.countDownTime.stop()
                    isFirstCountDown = true
                } else {
                    isFirstCountDown = false
                }
            }
            // Runs only on the timer-board path; the event-picture path leaves the timer as it is
            // and only hides it.
            binding.countDownTime.start()
        }
    }

    /**
     * Without a user list nothing changes, so the icon keeps its last visibility.
     */
    fun updatePunishInfo(isPunish: Boolean, userList: List<PkInfoData.PkUserListBean>? = null) {
        if (!::binding.isInitialized) return
        if (userList == null) return
        var sticker: String? = null
        for (bean in userList) {
            if (TextUtils.equals(bean.uid, RoomController.getInstance().roomManager.roomId)) {
                sticker = bean.pk_event_pic
                break
            }
        }
        // The punish icon shows only in punishment when this room has no event picture, because a
        // picture in the centre slot replaces it.
        if (isPunish) {
            if (TextUtils.isEmpty(sticker)) {
                if (binding.punishTimeIcon.visibility != View.VISIBLE) {
                    binding.punishTimeIcon.visibility = View.VISIBLE
                }
            } else {
                if (binding.punishTimeIcon.visibility != View.GONE) {
                    binding.punishTimeIcon.visibility = View.GONE
                }
            }
        } else {
            if (binding.punishTimeIcon.visibility != View.GONE) {
                binding.punishTimeIcon.visibility = View.GONE
            }
        }
    }

    /**
     * 显示pk结果
     */
    fun showPkResult(winUid: String?) {
        // Shows results and plays a sound; showPkResultView draws the same result without sound.
        if (!::binding.isInitialized) return
        binding.leftResult.visibility = View.VISIBLE
        binding.rightResult.visibility = View.VISIBLE
        // "0" marks a draw: both sides get the losing image, neither side gets the score image,
        // and the defeat sound plays.
        if (winUid == "0") {
            //平
            binding.leftResult.setImageResource(R.drawable.text_pk_fu)
            binding.rightResult.setImageResource(R.drawable.text_pk_fu)

            binding.leftScoreImage.visibility = View.GONE
            binding.rightScoreImage.visibility = View.GONE

            playDefeatSound()
        } else if (winUid == RoomController.getInstance().roomManager.roomId) {
            //左边获胜
            binding.leftResult.setImageResource(R.drawable.text_pk_sheng)
            binding.rightResult.setImageResource(R.drawable.text_pk_fu)

            binding.leftScoreImage.visibility = View.VISIBLE
            binding.rightScoreImage.visibility = View.GONE

            playVictorySound()
        } else {
            //右边获胜
            binding.leftResult.setImageResource(R.drawable.text_pk_fu)
            binding.rightResult.setImageResource(R.drawable.text_pk_sheng)

            binding.leftScoreImage.visibility = View.GONE
            binding.rightScoreImage.visibility = View.VISIBLE

            playDefeatSound()
        }
    }

    /**
     * Same visual outcome as showPkResult, for cases where the result is redrawn without replaying
     * sound.
     */
    fun showPkResultView(winUid: String?){
        if (!::binding.isInitialized) return
        binding.leftResult.visibility = View.VISIBLE
        binding.rightResult.visibility = View.VISIBLE
        if (winUid == "0") {
            //平
            binding.leftResult.setImageResource(R.drawable.text_pk_fu)
            binding.rightResult.setImageResource(R.drawable.text_pk_fu)

            binding.leftScoreImage.visibility = View.GONE
            binding.rightScoreImage.visibility = View.GONE
        } else if (winUid == RoomController.getInstance().roomManager.roomId) {
            //左边获胜
            binding.leftResult.setImageResource(R.drawable.text_pk_sheng)
            binding.rightResult.setImageResource(R.drawable.text_pk_fu)

            binding.leftScoreImage.visibility = View.VISIBLE
            binding.rightScoreImage.visibility = View.GONE
        } else {
            //右边获胜
            binding.leftResult.setImageResource(R.drawable.text_pk_fu)
            binding.rightResult.setImageResource(R.drawable.text_pk_sheng)

            binding.leftScoreImage.visibility = View.GONE
            binding.rightScoreImage.visibility = View.VISIBLE
        }
    }

    /**
     * 根据pk结果显示服务端惩罚贴纸
     * @param pkInfo
     */
    fun showLoseSticker(pkInfo: PkInfoData?) {
        // Only the anchor's own device applies stickers, and only when the beauty style equals the
        // constant below.
        if (!RoomController.getInstance().isAnchor){
            return
        }
        if (TextUtils.equals(MyApplication.BeautyStyle, "XIANGXIN")) {
            // In stage 2 this room's punish sticker is loaded on a draw or a loss. On a win
            // nothing is called, so any sticker already loaded stays.
            if (pkInfo != null && pkInfo.pk_stage == 2) { // 惩罚阶段展示当前房间的惩罚贴纸
                var picUrl: String? = null
                for (bean in pkInfo.pk_user_list) {
                    if (TextUtils.equals(bean.uid, RoomController.getInstance().roomManager.roomId)) {
                        picUrl = bean.pk_punish_sticker
                        break
                    }
                }
                // A null win uid matches no case and falls to the else branch, which loads this
                // room's sticker.
                when (pkInfo.pk_win_uid) {
                    "0" -> { // 平手，展示自己的贴纸
                        downLoadLoseSticker(picUrl)
                    }
                    RoomController.getInstance().roomManager.roomId -> { // 赢了，不展示
                    }
                    else -> { // 输了，展示自己的贴纸
                        downLoadLoseSticker(picUrl)
                    }
                }
            } else {
                // Outside punishment, or with null data as from pkEnd, a null sticker makes
                // downLoadLoseSticker load the default sticker if another one was active.
                downLoadLoseSticker()
            }
        }
    }

    /**
     * URL of the sticker last requested, null for the default; it removes duplicate requests
     * across repeated pushes.
     */
    private var nowPkSticker: String? = null
    private fun downLoadLoseSticker(sticker: String? = null) {
        // Nothing happens when the same sticker, or null again, is requested.
        if (!TextUtils.equals(nowPkSticker, sticker)) {
            // An empty or null sticker loads the default one through the render manager.
            if (TextUtils.isEmpty(sticker)) {
                nowPkSticker = sticker
                FURenderManager.loadSticker(activity)
            } else {
                // Recorded before the download starts, so pushes that arrive during the download
                // do not start another one.
                nowPkSticker = sticker
                WebpHelper.getInstance().downLoadWebp(sticker, object : WebpHelper.OnDownLoadWebpListener {
                    override fun downloadSuccess(path: String) {
                        // Checks the fragment's current state, not the state passed in, so a
                        // download that finishes after pkEnd or after stage 2 ends is not shown.
                        if (pkInfoData != null && pkInfoData!!.pk_stage == 2) { // 仅在惩罚阶段显示
                            FUHelper.showLoseSticker(path)
                        }
                    }

                    // On failure the cached file is deleted and the marker cleared, so the next
                    // request for this sticker downloads again.
                    override fun fail() {
                        WebpHelper.getInstance().deleteFile(sticker)
                        nowPkSticker = null
                    }
                })
            }
        }
    }

    /**
     * Without a bonus picture all six award views are hidden. In stage 1 the top award is shown;
     * in stage 2 it moves to the winner's side, and a draw shows no award.
     */
    fun updatePkAward(pkInfo: PkInfoData?) {
        if (pkInfo == null || !::binding.isInitialized) return
        // This early return skips the scale animation below, so an animation started earlier keeps
        // running on the hidden top view until pkEnd stops it.
        if (TextUtils.isEmpty(pkInfo.pk_bonus_pic)) {
            if (binding.awardTop.visibility != View.GONE) {
                binding.awardTop.visibility = View.GONE
            }
            if (binding.awardTopText.visibility != View.GONE) {
                binding.awardTopText.visibility = View.GONE
            }
            if (binding.awardRightText.visibility != View.GONE) {
                binding.awardRightText.visibility = View.GONE
            }
            if (binding.awardRight.visibility != View.GONE) {
                binding.awardRight.visibility = View.GONE
            }
            if (binding.awardLeftText.visibility != View.GONE) {
                binding.awardLeftText.visibility = View.GONE
            }
            if (binding.awardLeft.visibility != View.GONE) {
                binding.awardLeft.visibility = View.GONE
            }
            return
        }
        // The top award pulses only while pk_bonus_state is 1; every other state stops it.
        if (pkInfo.pk_bonus_state == 1) {
            RoomHelper.startScaleAni(binding.awardTop)
        } else {
            OtherUtils.stopViewAnimation(binding.awardTop)
        }
        if (1 == pkInfo.pk_stage && !TextUtils.isEmpty(pkInfo.pk_bonus_pic)) {
            // The image is reloaded only when the view is hidden or its tag holds a different
            // picture; the text below is refreshed on every push.
            if (binding.awardTop.visibility != View.VISIBLE || (binding.awardTop.tag == null || !TextUtils.equals(binding.awardTop.tag as String?, pkInfo.pk_bonus_pic))) {
                binding.awardTop.visibility = View.VISIBLE
                val pk_bonus_pic: String = pkInfo.pk_bonus_pic
                if (pk_bonus_pic.contains("webp")) {
                    val controller: DraweeController = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setOldController(binding.awardTop.controller)
                            .setImageRequest(OtherUtils.getImageRequest(Uri.parse(ApiUtils.getAssetHost() + pk_bonus_pic), binding.awardTop))
                            .build()
                    binding.awardTop.controller = controller
                } else {
                    binding.awardTop.setImageURI(OtherUtils.getFileUrl(pk_bonus_pic))
                }
                binding.awardTop.tag = pk_bonus_pic
                binding.awardTopText.visibility = View.VISIBLE
            }
            binding.awardTopText.text = pkInfo.pk_bonus_text
        } else if (2 == pkInfo.pk_stage) {
            //隐藏顶部奖励
            if (binding.awardTop.visibility != View.GONE) {
                binding.awardTop.visibility = View.GONE
            }
            if (binding.awardTopText.visibility != View.GONE) {
                binding.awardTopText.visibility = View.GONE
            }
            //显示左右
            val pk_win_uid: String? = pkInfo.pk_win_uid
            // On a draw both side awards are hidden and no text is set.
            if ("0" == pk_win_uid) {
                //平
                if (binding.awardLeft.visibility != View.GONE) {
                    binding.awardLeft.visibility = View.GONE
                }
                if (binding.awardLeftText.visibility != View.GONE) {
                    binding.awardLeftText.visibility = View.GONE
                }
                if (binding.awardRight.visibility != View.GONE) {
                    binding.awardRight.visibility = View.GONE
                }
                if (binding.awardRightText.visibility != View.GONE) {
                    binding.awardRightText.visibility = View.GONE
                }
            } else if (pk_win_uid != null && pk_win_uid == RoomController.getInstance().roomManager.roomId) {
                //左边
                binding.awardLeftText.text = pkInfo.pk_bonus_text
                // Side awards load through the glide helper with the bare picture path, unlike the
                // top award's webp or file URL path; the tag stops reloading when the same picture
                // arrives again.
                if (binding.awardLeft.tag == null || !TextUtils.equals(binding.awardLeft.tag as String?, pkInfo.pk_bonus_pic)) {
                    OtherUtils.glideLoadImage(pkInfo.pk_bonus_pic, binding.awardLeft, activity)
                    binding.awardLeft.tag = pkInfo.pk_bonus_pic
                }
                if (binding.awardLeftText.visibility != View.VISIBLE) {
                    binding.awardLeftText.visibility = View.VISIBLE
                }
                if (binding.awardLeft.visibility != View.VISIBLE) {
                    binding.awardLeft.visibility = View.VISIBLE
                }
                if (binding.awardRightText.visibility != View.GONE) {
                    binding.awardRightText.visibility = View.GONE
                }
                if (binding.awardRight.visibility != View.GONE) {
                    binding.awardRight.visibility = View.GONE
                }
            } else {
                //右边
                binding.awardRightText.text = pkInfo.pk_bonus_text
                // A win uid that is null or belongs to the other room shows the award on the
                // right.
                if (binding.awardRight.tag == null || !TextUtils.equals(binding.awardRight.tag as String?, pkInfo.pk_bonus_pic)) {
                    OtherUtils.glideLoadImage(pkInfo.pk_bonus_pic, binding.awardRight, activity)
                    binding.awardRight.tag = pkInfo.pk_bonus_pic
                }
                if (binding.awardRightText.visibility != View.VISIBLE) {
                    binding.awardRightText.visibility = View.VISIBLE
                }
                if (binding.awardRight.visibility != View.VISIBLE) {
                    binding.awardRight.visibility = View.VISIBLE
                }
                if (binding.awardLeftText.visibility != View.GONE) {
                    binding.awardLeftText.visibility = View.GONE
                }
                if (binding.awardLeft.visibility != View.GONE) {
                    binding.awardLeft.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Returns null until onCreateView has run, so callers must handle a missing container.
     */
    fun getPKRoomGiftContainerView(): PKRoomGiftContainerView? {
        return if (::binding.isInitialized) binding.fragmentGiftContainer else null
    }

    fun getPKRoomAwardContainerView(): PKRoomAwardContainerView? {
        return if (::binding.isInitialized) binding.fragmentAwardContainer else null
    }

    /**
     * 设置是否显示封杀or解封
     *
     * @param isNeedClose 是否显示封杀
     */
    fun setPkCloseVideo(isNeedClose: Boolean) {
        // Controls only the mask and text over the right (opponent) side.
        if (!::binding.isInitialized) return
        if (isNeedClose) {
            binding.closeRightView.visibility = View.VISIBLE
            binding.closeRightText.visibility = View.VISIBLE
        } else {
            binding.closeRightView.visibility = View.GONE
            binding.closeRightText.visibility = View.GONE
        }
    }

    /**
     * 胜利音效
     */
    private fun playVictorySound() {
        // No sound plays once the activity is gone or finishing.
        if (activity == null || requireActivity().isFinishing) return
        // Victory and defeat use the same raw sound under different keys.
        RoomSoundPool.startSound(activity, "victory", 0, R.raw.pk_end_music, 0.6f, null)
    }

    /**
     * 失败音效
     */
    private fun playDefeatSound() {
        if (activity == null || requireActivity().isFinishing) return
        RoomSoundPool.startSound(activity, "defeat", 0, R.raw.pk_end_music, 0.6f, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting on destroy stops the timer and the top award animation, and swaps any
        // punishment sticker back to the default.
        pkEnd()
    }

    override fun onClick(view: View) {
        // Fast repeated taps are dropped before any request or dialog starts.
        if (OtherUtils.isFastDoubleClick()) return
        when (view.id) {
            // Both side awards claim the same bonus; the top award opens the rules.
            R.id.award_left, R.id.award_right -> clickPkAward()
            R.id.award_top -> clickPkAwardRule()
            R.id.left_perfermance_bg -> RoomHelper.clickPerformance(context)
            // Opens the performance dialog for the first entry that is not this room; it does
            // nothing before the first updatePkInfo, and the host must be a BaseActivity.
            R.id.right_perfermance_bg -> {
                try {
                    if (pkInfoData == null || pkInfoData!!.pk_user_list == null || pkInfoData!!.pk_user_list.size == 0) {
                        return
                    }
                    for (bean in pkInfoData!!.pk_user_list) {
                        if (TextUtils.equals(bean.uid, RoomController.getInstance().roomManager.roomId)) {
                            continue
                        }
                        val dialog = AnchorPerformanceDialog()
                        val bundle = Bundle()
                        bundle.putLong("uid", bean.uid.toLong())
                        bundle.putString("name", bean.nickname)
                        dialog.arguments = bundle
                        dialog.show((context as BaseActivity).supportFragmentManager, "AnchorPerformanceDialog")
                        break
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 领取pk奖励
     */
    private fun clickPkAward() {
        // Sends a request with no body, so Volley uses GET. Errors are ignored, so a failed claim
        // shows nothing.
        val request = JsonObjectRequest(ApiUtils.getApiPkGetBonus(), null, Response.Listener { response ->
            try {
                val jsonObject = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    // The decoded JSON is mapped into the VIP gift model, and only its prize list
                    // is used.
                    val user_vip_gift = JSON.parseObject(jsonObject.toString(), User_Vip_Gift::class.java)
                    val prize: List<PrizeBean>? = user_vip_gift.prize
                    // The reward dialog opens only when at least one prize comes back.
                    if (prize != null && !prize.isEmpty()) {
                        val receiveRewardDialog = ReceiveRewardDialog(activity, prize)
                        receiveRewardDialog.show()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        },
                Response.ErrorListener { error -> })
        // Both requests use a 5000 timeout with 3 retries and a 1.0 multiplier.
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        val requestQueue = MySingleton.getRequestQueue()
        // When the shared queue is null the request is silently dropped.
        requestQueue?.add(request)
    }

    /**
     * 获取pk奖励规则
     */
    private fun clickPkAwardRule() {
        // Asks for the "pk_bonus_intro" entry and shows that string in the rule dialog; a missing
        // key throws inside the try and is only printed.
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("pk_bonus_intro"), null, Response.Listener { response ->
            try {
                val jsonObject = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    RankRuleDialog(activity, jsonObject.getString("pk_bonus_intro")).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        },
                Response.ErrorListener { error -> })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }
}
