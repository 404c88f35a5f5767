/*
 * Hosts a chat room screen that shows live, voice or PK room fragments and turns touch gestures
 * into room navigation. When a viewer who is not on mic drags vertically, the room content slides
 * over a top or bottom cover image. The cover for the previous or next room comes from the
 * RoomManager's room list, or from a "next room" request once the list runs out. Releasing the
 * drag past a fifth of the height starts that room through RoomController. A horizontal drag
 * slides the live or voice fragment aside into a clear-screen mode, which shows the gift and
 * message buttons and the room id. onTouchEvent moves the views while the finger is down,
 * dispatchTouchEvent settles them on release, and almost every method reads shared state from the
 * RoomController singleton and returns early when its helper, manager or state info is missing.
 */
package com.pelvonor.chat.modules.room.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.CreateInType
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.RoomSlideBean
import com.pelvonor.chat.model.RoomStateInfo
import com.pelvonor.chat.modules.chatroom.fragment.PKRoomFragment
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager
import com.pelvonor.chat.modules.chatroom.widget.RoomMicView
import com.pelvonor.chat.modules.chatroom.widget.RoomVoiceMic
import com.pelvonor.chat.modules.chatroom.widget.dialog.InputTextMsgDialog
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.Helper.AWidgetsHelper
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper
import com.pelvonor.chat.modules.room.Helper.BaseWidgetsHelper
import com.pelvonor.chat.modules.room.Helper.VoiceWidgetsHelper
import com.pelvonor.chat.modules.room.Helper.WidgetsHelper
import com.pelvonor.chat.modules.room.fragments.LiveRoomFragment
import com.pelvonor.chat.modules.room.fragments.VoiceRoomFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.room.manager.RoomManager
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter
import com.pelvonor.chat.modules.room.presenters.LiveRoomPresenter
import com.pelvonor.chat.modules.room.presenters.VoiceRoomPresenter
import com.pelvonor.chat.modules.room.widgets.StartLiveLayout
import com.pelvonor.chat.thridparty.openqq.QQLoginHelper
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.LiveDataUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.common.view.ViewLive
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityBaseRoomBinding
import org.json.JSONObject

/**
 * Also serves as the click listener for the two small ViewLive views, which swap their play and
 * publish roles in voice rooms.
 */
class BaseRoomActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate only after the helper check passes, so nothing may touch it when
     * onCreate finishes early for lack of a BaseRoomHelper.
     */
    private lateinit var binding: ActivityBaseRoomBinding


    /**
     * Created at the end of onCreate and readable from outside; onActivityResult passes share
     * results to it.
     */
    var qqLoginHelper: QQLoginHelper? = null
        private set

    /**
     * The three fragments are built once in onCreate, all sharing the same BaseRoomHelper; the
     * show and hide methods below add them by tag and toggle their visibility.
     */
    private var liveRoomFragment: LiveRoomFragment? = null
    private var voiceRoomFragment: VoiceRoomFragment? = null
    private var pkRoomFragment: PKRoomFragment? = null
    /**
     * Set to true when a next-room request fails or returns no data, so the end listeners of the
     * swipe animations reset the covers at once; cleared on every ACTION_DOWN.
     */
    private var isNoIntent = false
    /**
     * A value of 1 or 2 picks which PK fragment click runs on a tap in onTouchEvent; every
     * ACTION_UP or ACTION_CANCEL clears it to 0, so setPkClick must be called during the same
     * gesture, before the finger lifts.
     */
    private var mPkClick = 0
    /**
     * True from onStop until the next onResume.
     */
    var isStop = false
        private set


    /**
     * Both are filled in the post block of initViews, so they stay 0 until the first layout pass.
     * screenHeight is how far the covers are parked off screen and the base of the vertical swipe
     * threshold; screenWidth plays the same role for horizontal slides.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Candidate rooms above and below the current one for this drag; ACTION_DOWN clears them, and
     * the swipe end listeners start a room only when one is set.
     */
    private var mRoomLastBean: RoomSlideBean? = null
    private var mRoomNextBean: RoomSlideBean? = null
    /**
     * Index of the current room in the RoomManager list. Going to a previous room lowers it, never
     * below 0. Going to a next room raises it. Inserting a fetched room at the front also raises
     * it, so it keeps pointing at the same entry.
     */
    private var mRoomPosition = 0

    /**
     * False while a gesture is in progress; dispatchTouchEvent sets it true when it settles a
     * vertical or horizontal slide, after which ACTION_MOVE is ignored until the next ACTION_DOWN.
     */
    private var isUp = true
    /**
     * -1 until a vertical swipe animation finishes, then 0 after a swipe to the previous room or 1
     * after a swipe to the next. initNextRoom(Int) reads it so that a reply arriving after the
     * animation still starts the room.
     */
    private var isAnimationEnd = -1
    /**
     * Checked against the drag direction so each cover is loaded once per direction, not on every
     * move event.
     */
    private var mNeedDownloadCover = 0 // 0为不需要下载，1为下载上一个，2为下载下一个

    /**
     * Touch-down position; move offsets are measured from it, and ACTION_UP treats exact equality
     * with it as a tap.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Inflated on the first getStartLiveLayout call and cached afterwards.
     */
    private var startLiveLayout: StartLiveLayout? = null

    /**
     * Set when a horizontal drag goes the way that does not move a fragment; on ACTION_UP
     * dispatchTouchEvent then opens HomepageActivity.
     */
    private var isToHomepage = false
    /**
     * Whether the live or voice fragment is parked off screen to the right. This decides whether a
     * drag pulls it back (leftward) or pushes it away (rightward).
     */
    private var liveFragmentIsGone = false
    private var voiceFragmentIsGone = false
    /**
     * Never cleared once set. While true, onConfigurationChanged hides the covers, and the next
     * ACTION_DOWN remeasures and shows them again.
     */
    private var isInMagicWindow = false
    /**
     * Fixed on the first move past the touch slop and reset to UNKNOW on each ACTION_DOWN, so one
     * gesture is handled as either horizontal or vertical, never both.
     */
    private var slideType = SlideType.UNKNOW

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar flags are changed before super.onCreate runs.
        if (OtherUtils.needBlackLayout(this)) {
            custom_status_bar = false
            transparentStatusBar = false
        }

        super.onCreate(savedInstanceState)
        // Without a BaseRoomHelper the activity finishes at once and skips all setup, including
        // the binding.
        val helper: BaseRoomHelper = RoomController.getInstance().getBaseRoomHelper() ?: kotlin.run {
            finish()
            return
        }

        // 设置fragment 防止多次切换重新创建fragment
        if (pkRoomFragment == null) {
            // The helper keeps this activity reference until onBackPressed clears it.
            helper.setActivity(this@BaseRoomActivity)

            pkRoomFragment = PKRoomFragment().apply { setBaseRoomHelper(helper) }
            liveRoomFragment = LiveRoomFragment().apply { setBaseRoomHelper(helper) }
            voiceRoomFragment = VoiceRoomFragment().apply { setBaseRoomHelper(helper) }
        }

        // Runs before setContentView; it uses only the intent and the helper, not the binding.
        onParseIntent()

        setSwipeBackEnable(false)

        if (!OtherUtils.needBlackLayout(this)) {
            hideStatusBar()
        }
        if (OtherUtils.isSamsung()) {// 三星手机
            window.navigationBarColor = Color.BLACK
        } else {
            if (!OtherUtils.hasNotchScreen(this) && !OtherUtils.needBlackLayout(this)) { // 非刘海屏手机
                statusBarHide()
            }
        }
        binding = ActivityBaseRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (OtherUtils.isInMagicWindow(this)) {
            isInMagicWindow = true
        }
        initViews()

        val roomManager: RoomManager = RoomController.getInstance().getRoomManager()
        roomManager.setActivity(this@BaseRoomActivity)

        // The gift manager receives the same room id as a Long.
        RoomGiftsManager.getInstance().setRoomId(roomManager.getRoomId().toLong())

        // When the user's id equals the room id the entry cover is hidden. Otherwise the cover URL
        // saved in RoomController, which this class stores before each startVoiceRoom, is shown
        // until resetCovers hides it.
        if (PreferenceManager.getInstance().getUserId() == roomManager.getRoomId().toLong()) {
            binding.ivRoomEnterCover.visibility = View.GONE
        } else {
            val room_cover: String? = RoomController.getInstance().getRoom_cover()
            if (room_cover != null && room_cover.length > 0) { // 先拿到进房间封面来用作开播前的封面
                OtherUtils.glideLoadImage(room_cover, binding.ivRoomEnterCover, this, false)
            }
        }

        // An anchor in a live room gets no widget containers and no entry cover; the start layout
        // is shown instead, unless the intent asks for a direct start.
        if ("live" == roomManager.getRoomType() && "anchor" == roomManager.getRoomRole()) { // 直播
            helper.getBaseRoomPresenter().widgetsHelper.container.visibility =
                View.GONE
            helper.getBaseRoomPresenter().widgetsHelper.containerVoice.visibility =
                View.GONE
            binding.ivRoomEnterCover.visibility = View.GONE
            val startLiveLayout: StartLiveLayout? = getStartLiveLayout()
            if (startLiveLayout != null) {
                if (intent != null && "1" == intent.getStringExtra("start_type")) { // start_type为1时直接开播
                    startLiveLayout.visibility = View.GONE
                } else { // 普通主播开播 需要点击开播界面的开播按钮
                    startLiveLayout.show()
                    startLiveLayout.visibility = View.VISIBLE
                }
            }
        }

        qqLoginHelper = QQLoginHelper(this@BaseRoomActivity)
    }

    /**
     * Called from onCreate and again from onNewIntent. A start_type of "1" or "2" reports a
     * successful room entry with that value after 200 ms, through a Handler bound to the current
     * (main) thread's looper. Any other value, including null, performs a full roomIn request.
     */
    private fun onParseIntent() {
        val startType: String? = intent.getStringExtra("start_type")

        val helper: BaseRoomHelper =
            RoomController.getInstance().getBaseRoomHelper() ?: return
        if (startType == "1") {
            android.os.Handler().postDelayed({

                helper.roomInSuc("1")

            }, 200)
        } else if (startType == "2") {
            android.os.Handler().postDelayed({

                helper.roomInSuc("2")

            }, 200)
        } else {
            helper.roomIn(
                RoomController.getInstance().getRoomInPassword(),
                startType,
                intent.getLongExtra("from_uid", 0),
                intent.getStringExtra("gameId")
            )
            // The stored password is cleared after it is passed to roomIn, so it is used for one
            // entry only.
            RoomController.getInstance().setRoomInPassword(null)
        }
    }

    /**
     * Sets up gesture covers, click handlers and the widget container. The height work sits inside
     * post because view heights are known only after layout.
     */
    private fun initViews() {

        val helper: BaseRoomHelper =
            RoomController.getInstance().getBaseRoomHelper() ?: return

        binding.ivRoomSlideLayout.post(Runnable {

            // With no RoomManager the heights stay as they were, and only the width and cover
            // positions below are updated.
            val roomManager: RoomManager? =
                RoomController.getInstance().getRoomManager()
            if (roomManager != null) {
                // An anchor in black-layout mode shows the bottom bars, gives the big view a
                // bottom margin of ANCHOR_STYLE_BOTTOM_HIGHT, and uses the top cover height minus
                // that constant as screenHeight; for example, 2000 minus a constant of 150 gives
                // 1850. Everyone else uses the cover height in black-layout mode and
                // getScreenHeight otherwise.
                screenHeight = if ("anchor" == roomManager.getRoomRole()) { // 主播

                    if (OtherUtils.needBlackLayout(this)) {
                        binding.anchorStyleBottom.visibility = View.VISIBLE
                        binding.anchorStyleBottom1.visibility = View.VISIBLE

                        //重新设置大窗口的margin
                        var layoutLp: RelativeLayout.LayoutParams =
                            binding.llBigViewGroup.layoutParams as RelativeLayout.LayoutParams
                        layoutLp.setMargins(0, 0, 0, ANCHOR_STYLE_BOTTOM_HIGHT)
                        binding.llBigViewGroup.layoutParams = layoutLp

                        val screenHeightTemp: Int =
                            binding.ivRoomSlideTopCover.height - ANCHOR_STYLE_BOTTOM_HIGHT
                        screenHeightTemp
                    } else {
                        getScreenHeight()
                    }
                } else { // 观众
                    if (OtherUtils.needBlackLayout(this)) {
                        binding.ivRoomSlideTopCover.height
                    } else {
                        getScreenHeight()
                    }
                }
            }
            screenWidth = OtherUtils.getScreenWidth(this)
            binding.ivRoomSlideTopCover.setImageDrawable(resources.getDrawable(R.drawable.default_slide_cover))
            binding.ivRoomSlideBottomCover.setImageDrawable(resources.getDrawable(R.drawable.default_slide_cover))
            // The top cover is parked one screenHeight above and the bottom cover one below.
            // Vertical drags move all three views by the same amount, so a cover slides in right
            // behind the room content.
            binding.ivRoomSlideTopCover.translationY = -screenHeight.toFloat()
            binding.ivRoomSlideBottomCover.translationY = screenHeight.toFloat()
        })

        binding.vlSmallViewPlay.setOnClickListener(this)
        binding.vlSmallViewPublish.setOnClickListener(this)
        // widgets container 初始化
        helper.getBaseRoomPresenter().widgetsHelper.initViews()

        // Measuring with unspecified specs (0, 0) fills in measuredHeight before layout;
        // getScreenHeight falls back to the screen height while it is still 0.
        binding.ivRoomSlideLayout.measure(0, 0)



        // The gift button does nothing without an ARoomPresenter. Otherwise it toggles the gift
        // view and snaps any slid fragment back.
        binding.giftBtn.setOnClickListener {
            val aWidgetsHelper: AWidgetsHelper =
                helper.getARoomPresenter()?.widgetsHelper ?: return@setOnClickListener

            aWidgetsHelper.toggleGiftView()
            resetFragment()
        }

        // Opens the text input dialog and, like the gift button, snaps the fragment back.
        binding.messageBtn.setOnClickListener {
            InputTextMsgDialog().show(supportFragmentManager, "InputTextMsgDialog")
            resetFragment()
        }

        resetRootViewMargin()
    }

    /**
     * Returns the cached layout, or inflates it once. When inflation throws, it returns null and
     * callers skip the start screen.
     */
    fun getStartLiveLayout(): StartLiveLayout? {
        try {
            if (startLiveLayout == null) {
                startLiveLayout =
                    binding.startLiveLayout.inflate() as StartLiveLayout
            }

            return startLiveLayout
        } catch (e: Exception) {
            e.stackTrace
        }
        return null
    }

    /**
     * Reports whether the start layout has been inflated, without inflating it.
     */
    fun hasStartLiveLayout(): Boolean {
        return startLiveLayout != null
    }

    /**
     * Must be called before the finger lifts, because ACTION_UP and ACTION_CANCEL reset the value.
     */
    fun setPkClick(mPkClick: Int) {
        this.mPkClick = mPkClick
    }

    /**
     * Receives the touch events that no child view consumed. It drives the live drag and always
     * returns the superclass result.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {

        val helper: BaseRoomHelper =
            RoomController.getInstance().getBaseRoomHelper() ?: return super.onTouchEvent(ev)

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // In a magic window the covers hidden by onConfigurationChanged get a fresh height
                // and reset positions before they become visible again.
                if (isInMagicWindow) {
                    if (binding.ivRoomSlideTopCover.visibility == View.GONE) {
                        screenHeight = getScreenHeight()
                        resetCovers()
                        binding.ivRoomSlideTopCover.visibility = View.VISIBLE
                    }
                    if (binding.ivRoomSlideBottomCover.visibility == View.GONE) {
                        binding.ivRoomSlideBottomCover.visibility = View.VISIBLE
                    }
                }

                // Every new gesture starts from clean state: no slide direction, no candidate
                // rooms, no pending cover load, no homepage jump.
                isToHomepage = false
                isUp = false
                isNoIntent = false

                isAnimationEnd = -1

                downY = ev.y
                downX = ev.x

                mRoomLastBean = null
                mRoomNextBean = null
                mNeedDownloadCover = 0
                slideType = SlideType.UNKNOW
            }
            MotionEvent.ACTION_MOVE -> {
                // Anchors cannot slide in either direction.
                if (!RoomController.getInstance().isAnchor()) {
                    if (!isUp) {
                        val moveY = ev.y - downY
                        val moveX: Float = ev.x - downX

                        val touchSlop =
                            ViewConfiguration.get(this).scaledTouchSlop
                        // The direction is fixed by whichever axis first passes the slop.
                        // Horizontal is possible only outside PK mode. For example, with a slop of
                        // 24 and offsets of 30 on X and 10 on Y, the gesture becomes LEFTRIGHT.
                        if (Math.abs(moveX) > touchSlop && slideType === SlideType.UNKNOW && !isPk) {
                            slideType = SlideType.LEFTRIGHT
                        } else if (Math.abs(moveY) > touchSlop && slideType === SlideType.UNKNOW) {
                            slideType = SlideType.TOPBOTTOM
                        }

                        // This is the list owned by RoomManager, so adjacent rooms are read by
                        // mRoomPosition ± 1.
                        val cover_list: List<RoomSlideBean> = getRoomBeanList()

                        // A parked live fragment follows a leftward drag from screenWidth back in;
                        // for example, width 1080 and moveX -300 give 780. A visible fragment
                        // follows a rightward drag directly, and a leftward drag marks a homepage
                        // jump instead.
                        if (getLiveFragment() != null && slideType === SlideType.LEFTRIGHT) {
                            if (liveFragmentIsGone) {
                                if (moveX < 0) {
                                    getLiveFragment()?.translationX = screenWidth + moveX
                                } else {
                                    isToHomepage = false
                                }
                            } else {
                                if (moveX > 0) {
                                    getLiveFragment()?.translationX = moveX
                                } else {
                                    isToHomepage = true
                                }
                            }
                        } else if (getVoiceFragment() != null && slideType === SlideType.LEFTRIGHT) {
                            val roomManager: RoomManager =
                                RoomController.getInstance().getRoomManager()
                                    ?: return super.onTouchEvent(ev)
                            val roomStateInfo: RoomStateInfo =
                                roomManager.getRoomStateInfo() ?: return super.onTouchEvent(ev)
                            if (roomStateInfo.isOpenVideo() == true) {
                                if (voiceFragmentIsGone) {
                                    if (moveX < 0) {
                                        getVoiceFragment()?.translationX = (screenWidth + moveX)
                                    } else {
                                        isToHomepage = false
                                    }
                                } else {
                                    if (moveX > 0) {
                                        getVoiceFragment()?.translationX = moveX
                                    } else {
                                        isToHomepage = true
                                    }
                                }
                            } else {
                                if (moveX < 0) {
                                    isToHomepage = true
                                }
                            }

                        } else if (slideType === SlideType.TOPBOTTOM) {
                            // A user on mic cannot swipe between rooms. The covers keep their
                            // screenHeight offset from the content; for example, with height 1800
                            // and moveY 300 the root is at 300 and the top cover at -1500.
                            if (!helper.isOnMic())  {
                                isToHomepage = false
                                binding.rootView.setTranslationY(moveY)
                                binding.ivRoomSlideTopCover.setTranslationY(-screenHeight + moveY)
                                binding.ivRoomSlideBottomCover.setTranslationY(screenHeight + moveY)

                                // Once the drag passes 100 down, the previous room's cover is
                                // loaded from list index mRoomPosition - 1. With an empty list or
                                // at index 0, it is fetched from the server instead.
                                if (moveY > 100 && mNeedDownloadCover != 1) {
                                    mNeedDownloadCover = 1
                                    if (cover_list.size == 0 || mRoomPosition - 1 < 0) { // 没有上一个或者列表小于0
                                        initNextRoom(0)
                                    } else {
                                        if (cover_list.size > mRoomPosition - 1) {
                                            mRoomLastBean = cover_list[mRoomPosition - 1]
                                            OtherUtils.glideLoadDefaultImage(
                                                mRoomLastBean?.getRoom_cover(),
                                                binding.ivRoomSlideTopCover,
                                                this
                                            )
                                        } else {
                                            initNextRoom(0)
                                        }
                                    }
                                } else if (moveY < -100 && mNeedDownloadCover != 2) {
                                    mNeedDownloadCover = 2
                                    if (cover_list.size == 0 || mRoomPosition + 1 < 0) { // 没有下一个或者列表小于0
                                        initNextRoom(1)
                                    } else {
                                        if (cover_list.size > mRoomPosition + 1) {
                                            mRoomNextBean = cover_list[mRoomPosition + 1]
                                            OtherUtils.glideLoadDefaultImage(
                                                mRoomNextBean?.getRoom_cover(),
                                                binding.ivRoomSlideBottomCover,
                                                this
                                            )
                                        } else {
                                            initNextRoom(1)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A tap is an up at exactly the down position. In PK mode, with the fragment ready,
            // mPkClick chooses between the two PK image clicks.
            MotionEvent.ACTION_UP -> {
                if (downX == ev.x && downY == ev.y) {
                    val pkRoomHelper = helper.getPkRoomHelper()
                    if (pkRoomHelper != null && pkRoomHelper.isPKMode()) {
                        val pkRoomFragment: PKRoomFragment? = pkRoomHelper.getPkRoomFragment()
                        if (pkRoomFragment != null && pkRoomFragment.getOnActivityCreated()) {
                            if (mPkClick == 1) {
                                pkRoomFragment.clickImage()
                            } else if (mPkClick == 2) {
                                pkRoomFragment.clickPkImage()
                            }
                        }
                    }
                }
                mPkClick = 0
            }
            MotionEvent.ACTION_CANCEL -> {
                mPkClick = 0
            }
        }
        return super.onTouchEvent(ev)
    }

    /**
     * Once a magic window is detected, the sliding covers are hidden after every configuration
     * change; ACTION_DOWN restores them.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (OtherUtils.isInMagicWindow(this)) {
            isInMagicWindow = true
        }
        if (isInMagicWindow) {
            binding.ivRoomSlideTopCover.visibility = View.GONE
            binding.ivRoomSlideBottomCover.visibility = View.GONE
        }
    }

    /**
     * Sees every event before the child views, so it settles the slides on ACTION_UP or
     * ACTION_CANCEL even when a child consumed the move events. It then passes the event on as
     * usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {


        if (binding.rootView.translationY != 0f && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL)) {
            isUp = true
            val moveY: Float = binding.rootView.translationY
            // The threshold is a fifth of the height, using integer division: with height 1800 it
            // is 360. A drag of +400 goes to the previous room, -400 to the next, and 200 snaps
            // back.
            if (Math.abs(moveY) >= screenHeight / 5) { //此处评判标准5等分
                // Downward swipe: the content slides off the bottom while the top cover fills the
                // screen within 200 ms; the room switch waits for the cover's end listener.
                if (moveY > 0) {
                    binding.rootView
                        .animate()
                        .translationY(screenHeight.toFloat())
                        .setDuration(200)
                        .start()
                    binding.ivRoomSlideTopCover
                        .animate()
                        .translationY(0f)
                        .setDuration(200)
                        .setListener(object : AnimatorListenerAdapter() {
                            // The content is returned to 0 underneath the full-screen cover, which
                            // stays until resetCovers. If a previous room is known it is started
                            // with "next_touch" and the position steps back. isAnimationEnd = 0
                            // lets a later initNextRoom(0) reply start the room instead, and a
                            // failed fetch (isNoIntent) resets the covers right away.
                            override fun onAnimationEnd(animation: Animator) {
                                binding.rootView.translationY = 0f
                                binding.ivRoomSlideBottomCover.translationY = screenHeight.toFloat()

                                if (mRoomLastBean != null) {
                                    RoomController.getInstance()
                                        .setRoom_cover(mRoomLastBean!!.getRoom_cover())
                                    RoomController.getInstance().startVoiceRoom(
                                        this@BaseRoomActivity,
                                        mRoomLastBean!!.getId(),
                                        "next_touch"
                                    )

                                    if (mRoomPosition > 0) {
                                        mRoomPosition--
                                    }
                                }

                                isAnimationEnd = 0
                                if (isNoIntent) {
                                    resetCovers()
                                }
                            }
                        })
                        .start()
                } else {
                    // Upward swipe mirrors the downward case using the bottom cover, and the
                    // position moves forward when a next room is started.
                    binding.rootView
                        .animate()
                        .translationY(-screenHeight.toFloat())
                        .setDuration(200)
                        .start()
                    binding.ivRoomSlideBottomCover
                        .animate()
                        .translationY(0f)
                        .setDuration(200)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                binding.rootView.translationY = 0f
                                binding.ivRoomSlideTopCover.translationY = -screenHeight.toFloat()

                                if (mRoomNextBean != null) {
                                    RoomController.getInstance()
                                        .setRoom_cover(mRoomNextBean!!.getRoom_cover())
                                    RoomController.getInstance().startVoiceRoom(
                                        this@BaseRoomActivity,
                                        mRoomNextBean!!.getId(),
                                        "next_touch"
                                    )
                                    mRoomPosition++
                                }

                                isAnimationEnd = 1
                                if (isNoIntent) {
                                    resetCovers()
                                }
                            }
                        })
                        .start()
                }
            } else {
                // Below the threshold everything returns to its parked place. Both covers get a
                // new listener (null, or one that only calls super), because a view's animator
                // keeps its last listener, and an old end listener would otherwise switch rooms
                // again.
                binding.rootView.animate().translationY(0f).setDuration(200).start()
                binding.ivRoomSlideTopCover
                    .animate()
                    .translationY(-screenHeight.toFloat())
                    .setDuration(200)
                    .setListener(null)
                    .start()
                binding.ivRoomSlideBottomCover
                    .animate()
                    .translationY(screenHeight.toFloat())
                    .setDuration(200)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(
                            animation: Animator,
                            isReverse: Boolean
                        ) {
                            super.onAnimationStart(animation, isReverse)
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                        }
                    })
                    .start()
            }
        }
        // Horizontal settle for the live view. A parked view comes back when it is more than a
        // third of the width in from the edge: with width 1080, 1080 / 3 * 2 = 720, so a
        // translation of 700 comes back and 800 parks again. A visible view parks at a drag of at
        // least 360.
        if (getLiveFragment() != null && getLiveFragment()?.translationX != 0f && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL)) {
            isUp = true
            val liveMoveX: Float? = getLiveFragment()?.translationX
            if (liveFragmentIsGone) {
                if (Math.abs(liveMoveX!!) <= screenWidth / 3 * 2) {
                    getLiveFragment()?.animate()?.translationX(0f)?.setDuration(200)?.start()
                    setSlideStatus(false)
                    setClearScreenVisibility(View.GONE)
                } else {
                    getLiveFragment()?.animate()
                        ?.translationX(screenWidth.toFloat())
                        ?.setDuration(200)
                        ?.start()
                    setSlideStatus(true)
                    setClearScreenVisibility(View.VISIBLE)
                }
            } else {
                if (Math.abs(liveMoveX!!) >= screenWidth / 3) { //此处评判标准3等分
                    getLiveFragment()?.animate()
                        ?.translationX(screenWidth.toFloat())
                        ?.setDuration(200)
                        ?.start()
                    setSlideStatus(true)
                    setClearScreenVisibility(View.VISIBLE)
                } else {
                    getLiveFragment()?.animate()?.translationX(0f)?.setDuration(200)?.start()
                    setSlideStatus(false)
                    setClearScreenVisibility(View.GONE)
                }
            }
        } else if (getVoiceFragment() != null && getVoiceFragment()?.translationX != 0f && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL)) {
            isUp = true
            val voiceMoveX: Float? = getVoiceFragment()?.translationX
            if (voiceFragmentIsGone) {
                if (Math.abs(voiceMoveX!!) <= screenWidth / 3 * 2) {
                    getVoiceFragment()?.animate()?.translationX(0f)?.setDuration(200)?.start()
                    setSlideStatus(false)
                    setClearScreenVisibility(View.GONE)
                } else {
                    getVoiceFragment()?.animate()
                        ?.translationX(screenWidth.toFloat())
                        ?.setDuration(200)
                        ?.start()
                    setSlideStatus(true)
                    setClearScreenVisibility(View.VISIBLE)
                }
            } else {
                if (Math.abs(voiceMoveX!!) >= screenWidth / 3) { //此处评判标准3等分
                    getVoiceFragment()?.animate()
                        ?.translationX(screenWidth.toFloat())
                        ?.setDuration(200)
                        ?.start()
                    setSlideStatus(true)
                    setClearScreenVisibility(View.VISIBLE)
                } else {
                    getVoiceFragment()?.animate()?.translationX(0f)?.setDuration(200)?.start()
                    setSlideStatus(false)
                    setClearScreenVisibility(View.GONE)
                }
            }
        } else if (isToHomepage && ev.action == MotionEvent.ACTION_UP) {
            val roomManager: RoomManager = RoomController.getInstance().getRoomManager()
                ?: return false
            val roomStateInfo: RoomStateInfo = roomManager.getRoomStateInfo() ?: return false

            isToHomepage = false

            if (!roomStateInfo.isShowWebGame() || roomStateInfo.isShowWebGameFloating()) {
                val mIntent = Intent(this@BaseRoomActivity, HomepageActivity::class.java)
                mIntent.putExtra("uid", roomStateInfo.getId().toLong())
                startActivity(mIntent)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Instantly (duration 0) brings the current room type's fragment back and leaves clear-screen
     * mode; it does nothing if the fragment is already in place.
     */
    fun resetFragment() {
        if (RoomController.getInstance().isVoice()) {
            if (getVoiceFragment() != null && getVoiceFragment()?.translationX != 0f) {
                getVoiceFragment()?.animate()?.translationX(0f)?.setDuration(0)?.start()
                setSlideStatus(false)
                setClearScreenVisibility(View.GONE)
            }
        } else {
            if (getLiveFragment() != null && getLiveFragment()?.translationX != 0f) {
                getLiveFragment()?.animate()?.translationX(0f)?.setDuration(0)?.start()
                setSlideStatus(false)
                setClearScreenVisibility(View.GONE)
            }
        }
    }

    /**
     * Instantly parks the fragment at screenWidth, but only from the fully shown position
     * (translationX 0).
     */
    fun goneFragment() {
        if (RoomController.getInstance().isVoice()) {
            if (getVoiceFragment() != null && getVoiceFragment()?.translationX == 0f) {
                getVoiceFragment()?.animate()
                    ?.translationX(screenWidth.toFloat())
                    ?.setDuration(0)
                    ?.start()
                setSlideStatus(true)
                setClearScreenVisibility(View.VISIBLE)
            }
        } else {
            if (getLiveFragment() != null && getLiveFragment()?.translationX == 0f) {
                getLiveFragment()?.animate()?.translationX(screenWidth.toFloat())?.setDuration(0)
                    ?.start()
                setSlideStatus(true)
                setClearScreenVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * False whenever the helper or PK helper is missing, which allows horizontal slides.
     */
    private val isPk: Boolean
        private get() {
            val helper: BaseRoomHelper =
                RoomController.getInstance().getBaseRoomHelper() ?: return false
            val pkRoomHelper= helper.getPkRoomHelper() ?: return false

            return pkRoomHelper.isPKMode()
        }

    /**
     * Keeps the flag for the current room type in RoomStateInfo as well as in this activity, so
     * updateFragmentStatus can restore the slide state later.
     */
    fun setSlideStatus(isGone: Boolean) {
        val roomManager: RoomManager = RoomController.getInstance().getRoomManager() ?: return
        val roomStateInfo: RoomStateInfo = roomManager.getRoomStateInfo() ?: return

        if (RoomController.getInstance().isVoice()) {
            roomStateInfo.setSlide_voice_fragment_gone(isGone)
            voiceFragmentIsGone = isGone
        } else {
            roomStateInfo.setSlide_live_fragment_gone(isGone)
            liveFragmentIsGone = isGone
        }
    }

    /**
     * The gift, message and room id views share one visibility. The room id text is refreshed only
     * when room state exists.
     */
    fun setClearScreenVisibility(visibility: Int) {
        binding.giftBtn.visibility = visibility
        binding.messageBtn.visibility = visibility
        if (visibility == View.VISIBLE) {
            // The tag marks the gift animation as loaded, so it is loaded on the first reveal
            // only.
            if (binding.giftBtn.tag == null || TextUtils.isEmpty(binding.giftBtn.tag as CharSequence)) {
                OtherUtils.setLoactionAssetWeb(binding.giftWebp, "gift_webp.webp")
                binding.giftBtn.tag = "gift_webp"
            }
        }

        binding.roomAnchorId.visibility = visibility
        val roomManager: RoomManager = RoomController.getInstance().getRoomManager() ?: return
        val roomStateInfo: RoomStateInfo = roomManager.getRoomStateInfo() ?: return

        val roomIdLabel: String = resources.getString(R.string.room_id_label)
        // The label resource is a format string that receives the room state id.
        val roomId = String.format(roomIdLabel, roomStateInfo.getId())

        binding.roomAnchorId.text = roomId
    }

    /**
     * Fetches one adjacent room when the local list has none: 0 means previous, any other value
     * next. The previous room goes to the front of the shared list and the next room to its end.
     * If the swipe animation in that direction has already ended, the room starts here. Null data
     * or a network error sets isNoIntent and resets the covers, and a parse failure resets them
     * through a post.
     */
    fun initNextRoom(top_bottom: Int) {
        val roomManager: RoomManager = RoomController.getInstance().getRoomManager() ?: return
        val roomStateInfo: RoomStateInfo = roomManager.getRoomStateInfo() ?: return

        // The room type follows the first entry type: 1 means "live", anything else "voice".
        val api_room_next = ApiUtils.getApiRoomNext(
            "&id=" + roomStateInfo.getId()
                    + "&room_type=" + if (roomManager.getFirstRoomInType() == 1) "live" else "voice"
        )
        val request = JsonObjectRequest(
            api_room_next,
            null,
            Response.Listener { response ->
                try {
                    val responseData: JSONObject? =
                        MySingleton.decodeJson(this@BaseRoomActivity, response)
                    if (responseData != null) {
                        val cover_list: MutableList<RoomSlideBean> = getRoomBeanList()
                        if (top_bottom == 0) {
                            mRoomLastBean = JSON.parseObject(
                                responseData.toString(),
                                RoomSlideBean::class.java
                            )
                            OtherUtils.glideLoadDefaultImage(
                                mRoomLastBean?.getRoom_cover(), binding.ivRoomSlideTopCover,
                                this@BaseRoomActivity
                            )
                            cover_list.add(0, mRoomLastBean!!)
                            // Inserting at the front shifts the current room right: position 0
                            // with list [A] becomes [B, A] and position 1, still A. Starting B
                            // then lowers it back to 0.
                            mRoomPosition++
                            if (isAnimationEnd == 0) { //动画结束了
                                RoomController.getInstance()
                                    .setRoom_cover(mRoomLastBean!!.getRoom_cover())
                                RoomController.getInstance().startVoiceRoom(
                                    this@BaseRoomActivity,
                                    mRoomLastBean!!.getId(),
                                    "next_touch"
                                )
                                if (mRoomPosition > 0) {
                                    mRoomPosition--
                                }
                            }
                        } else {
                            mRoomNextBean = JSON.parseObject(
                                responseData.toString(),
                                RoomSlideBean::class.java
                            )
                            OtherUtils.glideLoadDefaultImage(
                                mRoomNextBean?.getRoom_cover(), binding.ivRoomSlideBottomCover,
                                this@BaseRoomActivity
                            )
                            cover_list.add(mRoomNextBean!!)
                            if (isAnimationEnd == 1) { //动画结束了
                                RoomController.getInstance()
                                    .setRoom_cover(mRoomNextBean!!.getRoom_cover())
                                RoomController.getInstance().startVoiceRoom(
                                    this@BaseRoomActivity,
                                    mRoomNextBean!!.getId(),
                                    "next_touch"
                                )
                                mRoomPosition++
                            }
                        }
                    } else {
                        isNoIntent = true
                        resetCovers()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    isNoIntent = true
                    onViewStreamLoadSuccess()
                }
            },
            object : Response.ErrorListener {
                override fun onErrorResponse(error: VolleyError) {
                    MySingleton.showVolleyError(this@BaseRoomActivity, error)
                    isNoIntent = true
                    resetCovers()
                }
            })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        MySingleton.addToRequestQueue(request)
    }

    //更换房间
    fun initNextRoom() {
        val roomManager: RoomManager = RoomController.getInstance().getRoomManager() ?: return
        val roomStateInfo: RoomStateInfo = roomManager.getRoomStateInfo() ?: return

        val api_room_next = ApiUtils.getApiRoomNext(
            "&id=" + roomStateInfo.getId()
                    + "&room_type=" + if (roomManager.getFirstRoomInType() == 1) "live" else "voice"
        )
        val request = JsonObjectRequest(
            api_room_next,
            null,
            Response.Listener { response ->
                try {
                    val responseData: JSONObject? =
                        MySingleton.decodeJson(this@BaseRoomActivity, response)
                    if (responseData != null) {
                        val nextRoomInfo: RoomSlideBean? = JSON.parseObject(
                            responseData.toString(), RoomSlideBean::class.java
                        )
                        if (nextRoomInfo != null && nextRoomInfo.getId() != null) {
                            // Returns from the listener only, so no cover or room change happens
                            // for the same room.
                            if (nextRoomInfo.getId() == roomManager.getRoomId()) {
                                ToastUtils.getInstance().showToast(
                                    this@BaseRoomActivity,
                                    resources.getString(R.string.room_in_room)
                                )
                                return@Listener
                            }
                            if (RoomController.getInstance().getBaseRoomHelper() != null) {
                                val APresenter: ARoomPresenter? =
                                    RoomController.getInstance().getBaseRoomHelper().getARoomPresenter()
                                if (APresenter != null) {
                                    if (APresenter is LiveRoomPresenter) {
                                        if (RoomController.getInstance().getBaseRoomHelper()
                                                .getLiveRoomFragment() != null && RoomController.getInstance()
                                                .getBaseRoomHelper().getLiveRoomFragment().onActivityCreated
                                        ) {
                                            val liveRoomPresenter: LiveRoomPresenter =
                                                APresenter
                                            val widgetsHelper: WidgetsHelper? =
                                                liveRoomPresenter.getWidgetsHelper()
                                            if (widgetsHelper != null) {
                                                val roomMicView: RoomMicView? =
                                                    widgetsHelper.getRoomMicView()
                                                if (roomMicView != null) {
                                                    roomMicView.updateFavFormNext(View.GONE)
                                                }
                                            }
                                        }
                                    } else if (APresenter is VoiceRoomPresenter) {
                                        if (RoomController.getInstance().getBaseRoomHelper()
                                                .getVoiceRoomFragment() != null && RoomController.getInstance()
                                                .getBaseRoomHelper().getVoiceRoomFragment().onActivityCreated
                                        ) {
                                            val voiceRoomPresenter: VoiceRoomPresenter =
                                                APresenter
                                            val voiceWidgetsHelper: VoiceWidgetsHelper? =
                                                voiceRoomPresenter.getWidgetsHelper()
                                            if (voiceWidgetsHelper != null) {
                                                val roomVoiceMic: RoomVoiceMic? =
                                                    voiceWidgetsHelper.getRoomVoiceMic()
                                                if (roomVoiceMic != null) {
                                                    roomVoiceMic.updateFavFormNext(View.GONE)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The next room's cover is shown over the screen until resetCovers
                            // hides it; the room starts with "next_button".
                            binding.ivRoomEnterCover.visibility = View.VISIBLE

                            OtherUtils.glideLoadDefaultImage(
                                nextRoomInfo.getRoom_cover(), binding.ivRoomEnterCover,
                                this@BaseRoomActivity
                            )

                            RoomController.getInstance()
                                .setRoom_cover(nextRoomInfo.getRoom_cover())
                            RoomController.getInstance().startVoiceRoom(
                                this@BaseRoomActivity, nextRoomInfo.getId(),
                                "next_button"
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Failures here only log; no cover was shown yet, so nothing needs resetting.
                    e.printStackTrace()
                }
            },
            object : Response.ErrorListener {
                override fun onErrorResponse(error: VolleyError) {
                    MySingleton.showVolleyError(this@BaseRoomActivity, error)
                }
            })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        MySingleton.addToRequestQueue(request)
    }

    /**
     * Public entry point that removes the covers, posted to the root view so it runs on the UI
     * thread after pending work.
     */
    fun onViewStreamLoadSuccess() {
        binding.rootView.post { resetCovers() }
    }


    /**
     * Prefers the slide layout's measured height and uses the full screen height while that is
     * still 0.
     */
    private fun getScreenHeight(): Int {
        return if (binding.ivRoomSlideLayout.measuredHeight == 0) OtherUtils.getScreenHeight(this) else binding.ivRoomSlideLayout.measuredHeight
    }

    /**
     * Cancels running animations first, so none of them moves the views after they are placed back
     * at their parked positions. It also hides the entry cover.
     */
    private fun resetCovers() {
        binding. rootView.animate().cancel()
        binding.ivRoomSlideTopCover.animate().cancel()
        binding.ivRoomSlideBottomCover.animate().cancel()
        binding.rootView.translationY = 0f
        binding.ivRoomSlideTopCover.translationY = -(screenHeight.toFloat())
        binding.ivRoomSlideBottomCover.translationY = screenHeight.toFloat()
        binding.ivRoomEnterCover.visibility = View.GONE
    }

    /**
     * Clears every margin on the root view.
     */
    private fun resetRootViewMargin() {
        val layoutLp: RelativeLayout.LayoutParams =
            binding.rootView.layoutParams as RelativeLayout.LayoutParams
        layoutLp.setMargins(0, 0, 0, 0)
        binding.rootView.layoutParams = layoutLp
    }

    /**
     * setIntent comes first so onParseIntent reads the new extras.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        setIntent(intent)

        onParseIntent()
    }

    /**
     * Takes the wake lock, resumes the camera and resumes the widgets of whichever presenter type
     * is active.
     */
    override fun onResume() {
        super.onResume()
        acquireWakeLock()
        RoomController.getInstance().getRoomManager().resumeCamera()

        val helper: BaseRoomHelper? = RoomController.getInstance().getBaseRoomHelper()
        if (helper != null) {
            val presenter: ARoomPresenter? = helper.getARoomPresenter()
            if (presenter is LiveRoomPresenter) {
                val widgetsHelper: WidgetsHelper? = presenter.widgetsHelper
                if (widgetsHelper != null) {
                    widgetsHelper.onResume()
                }
            } else if (presenter is VoiceRoomPresenter) {
                val widgetsHelper: VoiceWidgetsHelper? = presenter.getWidgetsHelper()
                if (widgetsHelper != null) {
                    widgetsHelper.onResume()
                }
            }
        }
        isStop = false
    }

    /**
     * The widgets pause before the superclass, mirroring onResume.
     */
    override fun onPause() {
        val helper: BaseRoomHelper? = RoomController.getInstance().getBaseRoomHelper()
        if (helper != null) {
            val presenter: ARoomPresenter? = helper.getARoomPresenter()
            if (presenter is LiveRoomPresenter) {
                val widgetsHelper: WidgetsHelper? = presenter.getWidgetsHelper()
                widgetsHelper?.onPause()
            } else if (presenter is VoiceRoomPresenter) {
                val widgetsHelper: VoiceWidgetsHelper? = presenter.getWidgetsHelper()
                widgetsHelper?.onPause()
            }
        }
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        isStop = true
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseWakeLock()
    }

    /**
     * Hides the voice fragment if one is added. If no live fragment is found by tag, the PK
     * fragment is added hidden first and the live fragment after it in the same container, which
     * places the live view above the PK view. The commit allows state loss, so it still works
     * after onSaveInstanceState.
     */
    fun showLiveRoom() {
        val manager =
            supportFragmentManager ?: return // 获取FragmentManager
        val transaction =
            manager.beginTransaction() // 获取FragmentTransaction
        // 隐藏其他需要隐藏的Fragment
        var voice: Fragment? = manager.findFragmentByTag("VoiceRoomFragment")
        if (voice != null) {
            voiceRoomFragment?.let { transaction.hide(it) }
        }
        var fragmentLive: Fragment? = manager.findFragmentByTag("LiveRoomFragment")
        var fragmentPK: Fragment? = manager.findFragmentByTag("PKRoomFragment")
        if (fragmentLive == null) {
            if (fragmentPK == null) {
                pkRoomFragment?.also {
                    if (!it.isAdded) {
                        transaction.add(binding.container.id, it, "PKRoomFragment")// 某些时候，会调用多次以致重复添加
                    }
                    transaction.hide(it)
                }
            }
            fragmentLive = liveRoomFragment
            if (fragmentLive != null && !fragmentLive.isAdded) {
                transaction.add(binding.container.id, fragmentLive, "LiveRoomFragment") // 某些时候，会调用多次以致重复添加

            }
        }

        transaction.show(liveRoomFragment!!)

        transaction.commitAllowingStateLoss() // 允许在Activity保存状态后提交
    }


    /**
     * Hides the live fragment and adds the voice fragment once, in its own container, then shows
     * it.
     */
    fun showVoiceRoom() {
        val manager = supportFragmentManager ?: return

        val transaction = manager.beginTransaction()

        val fragment: Fragment? = manager.findFragmentByTag("LiveRoomFragment")
        if (fragment != null) {
            liveRoomFragment?.also{
                transaction.hide(it)
            }
        }

        val voiceFragment: Fragment? = manager.findFragmentByTag("VoiceRoomFragment")
        if (voiceFragment == null) {
            voiceRoomFragment?.also {
                if (!it.isAdded) {
                    transaction.add(binding.voiceContainer.id, it, "VoiceRoomFragment")
                }
            }
        }

        transaction.show(voiceRoomFragment!!)

        transaction.commitAllowingStateLoss()
    }

    /**
     * Adds the PK fragment once to the shared container, then shows it.
     */
    fun showPKRoomFragment() {
        val manager = supportFragmentManager ?: return

        val transaction = manager.beginTransaction()

        val pkFragment: Fragment? = manager.findFragmentByTag("PKRoomFragment")
        if (pkFragment == null) {
            pkRoomFragment?. also {
                if (!it.isAdded) {
                    transaction.add(
                        binding.container.id,
                        it, "PKRoomFragment"
                    ) // 某些时候，会调用多次以致重复添加
                }
            }
        }

        transaction.show(pkRoomFragment!!)

        transaction.commitAllowingStateLoss()
    }

    /**
     * Hides the PK fragment only if it was added.
     */
    fun hidePKRoomFragment() {
        val manager =
            supportFragmentManager ?: return // 获取FragmentManager

        val transaction =
            manager.beginTransaction() // 获取FragmentTransaction

        val pkFragment: Fragment? = manager.findFragmentByTag("PKRoomFragment")
        if (pkFragment != null) {
            pkRoomFragment?. also {
                transaction.hide(it)
            }
        }

        transaction.commitAllowingStateLoss() // 允许在Activity保存状态后提交
    }

    /**
     * Returns the live fragment's root view, which is the view the slides translate, only while
     * the active presenter is a LiveRoomPresenter.
     */
    private fun getLiveFragment(): View? {
        val helper: BaseRoomHelper? = RoomController.getInstance().getBaseRoomHelper()
        if (helper == null) {
            return null
        }

        val aRoomPresenter: ARoomPresenter? = helper.getARoomPresenter()
        if (aRoomPresenter is LiveRoomPresenter) {
            liveRoomFragment?. also {
                if(it.view != null){
                    return it.view
                }
            }
        }
        return null
    }

    /**
     * Returns the voice fragment's root view only while the active presenter is a
     * VoiceRoomPresenter.
     */
    private fun getVoiceFragment(): View? {
        val helper: BaseRoomHelper? = RoomController.getInstance().getBaseRoomHelper()
        if (helper == null) {
            return null
        }

        val aRoomPresenter: ARoomPresenter? = helper.getARoomPresenter()
        if (aRoomPresenter is VoiceRoomPresenter) {
            voiceRoomFragment?.also {
                if(it.view != null){
                    return it.view
                }
            }
        }
        return null
    }

    /**
     * Restores clear-screen mode for the current room type from the flags setSlideStatus stored in
     * RoomStateInfo.
     */
    fun updateFragmentStatus() {
        val roomManager: RoomManager = RoomController.getInstance().getRoomManager() ?: return
        val roomStateInfo: RoomStateInfo = roomManager.getRoomStateInfo() ?: return
        if (RoomController.getInstance().isVoice()) {
            if (roomStateInfo.isSlide_voice_fragment_gone()) {
                goneFragment()
                setClearScreenVisibility(View.VISIBLE)
            } else {
                resetFragment()
                setClearScreenVisibility(View.GONE)
            }
        } else {
            if (roomStateInfo.isSlide_live_fragment_gone()) {
                goneFragment()
                setClearScreenVisibility(View.VISIBLE)
            } else {
                resetFragment()
                setClearScreenVisibility(View.GONE)
            }
        }
    }

    /**
     * Returns the RoomManager's own list, so insertions made here change it for everyone. It
     * expects that list to be non-null when a manager exists.
     */
    fun getRoomBeanList(): MutableList<RoomSlideBean> {
        val roomManager: RoomManager = RoomController.getInstance().getRoomManager() ?: return mutableListOf()
        return roomManager.getRoomBeanList()!!
    }

    /**
     * The helper handles back first. If it does not consume the press, the room closes, the
     * activity finishes and the helper drops its activity reference.
     */
    override fun onBackPressed() {
        val helper: BaseRoomHelper? = RoomController.getInstance().getBaseRoomHelper()
        if (helper != null) {
            if (!helper.onBackPressed()) {
                helper.onClose()
                finish()
                helper.setActivity(null)
            }
        } else {
            finish()
        }
    }


    /**
     * Share results from QQ go to the helper.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (qqLoginHelper != null) {
            qqLoginHelper!!.onActivityResultShare(requestCode, resultCode, data)
        }
    }

    /**
     * Follows the room's owner, using the room state id as both to_uid and room_id. On success it
     * shows a toast and updates the favourite LiveData. Errors are ignored.
     */
    fun doFav() {
        val roomManager: RoomManager? = RoomController.getInstance().getRoomManager()
        val roomStateInfo: RoomStateInfo? = roomManager?.getRoomStateInfo()

        val id = roomStateInfo?.getId() ?: return

        val apiFollow = ApiUtils.getApiUserFavCreate(
            "&to_uid=" + id
                    + "&room_id=" + id
                    + "&created_in=" + CreateInType.ROOM.getValue()
        )

        val request =
            JsonObjectRequest(apiFollow,
                null,
                Response.Listener { response ->
                    val result: JSONObject? = MySingleton.decodeJson(this@BaseRoomActivity, response)
                    if (result != null) {
                        ToastUtils.getInstance().showToast(
                            this@BaseRoomActivity,
                            resources.getString(R.string.do_fav_tips_ok), Toast.LENGTH_SHORT
                        ).show()
                        LiveDataUtil.updateFavAnchorStatus(true, id.toLong())
                    }
                },
                object : Response.ErrorListener {
                    override fun onErrorResponse(error: VolleyError) {
                    }
                })

        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        val requestQueue: RequestQueue? = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * Applies to the big and PK view containers only when the widgets helper and those containers
     * exist.
     */
    fun clearBlackCache() {
        val helper: BaseRoomHelper =
            RoomController.getInstance().getBaseRoomHelper() ?: return

        val widgetsHelper: BaseWidgetsHelper? =
            helper.getBaseRoomPresenter().widgetsHelper
        if (widgetsHelper == null) {
            return
        }
        if (widgetsHelper.vlBigView != null && widgetsHelper.vlBigView.container != null
        ) {
            widgetsHelper.vlBigView.container.setBackgroundColor(0) //清除默认黑色背景
        }
        if (widgetsHelper.vlPKView != null && widgetsHelper.vlPKView.container != null) {
            widgetsHelper.vlPKView.container.setBackgroundColor(0) //清除默认黑色背景
        }
    }

    /**
     * Active only in voice rooms. Tapping a small view that is not the big view, while video is
     * open, a stream is playing and the user is publishing, swaps the two views' roles. Both ids
     * run the same swap.
     */
    override fun onClick(v: View) {
        if (RoomController.getInstance().isVoice() == false){
            return
        }
        val roomManager: RoomManager = RoomController.getInstance().getRoomManager() ?: return
        val roomStateInfo: RoomStateInfo = roomManager.getRoomStateInfo() ?: return

        when (v?.id) {
            R.id.vl_small_view_play -> {
                if (roomStateInfo.isOpenVideo() &&
                    !TextUtils.isEmpty(roomManager.getCurrentPlayingVideoStreamID()) && roomManager.isPublishingVideo() && !((v as ViewLive).isBigView())) {
                    val isPublishView: Boolean = binding.vlSmallViewPublish.isPublishView()
                    val playViewUId: String? = binding.vlSmallViewPlay.getUid()
                    val publishViewUid: String? = binding.vlSmallViewPublish.getUid()
                    val publishIsBig: Boolean = binding.vlSmallViewPublish.isBigView()


                    // Worked swap: if the publish view is the publisher with uid P and not big,
                    // and the play view has uid Q, the publish view becomes a play view with uid Q
                    // and big, and the play view becomes the publisher with uid P and not big.
                    binding.vlSmallViewPublish.setPlayView(isPublishView)
                    binding.vlSmallViewPublish.setPublishView(!isPublishView)
                    binding.vlSmallViewPublish.setUid(playViewUId)
                    binding.vlSmallViewPublish.setBigView(!publishIsBig)


                    binding.vlSmallViewPlay.setPlayView(!isPublishView)
                    binding.vlSmallViewPlay.setPublishView(isPublishView)
                    binding.vlSmallViewPlay.setUid(publishViewUid)
                    binding.vlSmallViewPlay.setBigView(publishIsBig)
                }
            }
            R.id.vl_small_view_publish -> {
                if (roomStateInfo.isOpenVideo() &&
                    !TextUtils.isEmpty(roomManager.getCurrentPlayingVideoStreamID()) && roomManager.isPublishingVideo() && !((v as ViewLive).isBigView())) {

                    val isPublishView: Boolean = binding.vlSmallViewPublish.isPublishView()
                    val playViewUId: String? = binding.vlSmallViewPlay.getUid()
                    val publishViewUid: String? = binding.vlSmallViewPublish.getUid()
                    val publishIsBig: Boolean = binding.vlSmallViewPublish.isBigView()

                    binding.vlSmallViewPublish.setPlayView(isPublishView)
                    binding.vlSmallViewPublish.setPublishView(!isPublishView)
                    binding.vlSmallViewPublish.setUid(playViewUId)
                    binding.vlSmallViewPublish.setBigView(!publishIsBig)


                    binding.vlSmallViewPlay.setPlayView(!isPublishView)
                    binding.vlSmallViewPlay.setPublishView(isPublishView)
                    binding.vlSmallViewPlay.setUid(publishViewUid)
                    binding.vlSmallViewPlay.setBigView(publishIsBig)
                }
            }
        }
    }

    companion object {
        /**
         * Height of the anchor bottom bars in black-layout mode; it is subtracted from
         * screenHeight and used as the big view's bottom margin.
         */
        val ANCHOR_STYLE_BOTTOM_HIGHT: Int = OtherUtils.dpToPx(50)
    }

    /**
     * Axis of the current drag; UNKNOW until the touch slop is passed.
     */
    enum class SlideType() {
        UNKNOW, LEFTRIGHT, TOPBOTTOM
    }
}
