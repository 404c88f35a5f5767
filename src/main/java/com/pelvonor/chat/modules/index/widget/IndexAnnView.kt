/*
 * Shows a rotating one-line announcement bar. init loads a list, and next puts one title into a
 * text switcher. A weak-referenced handler then fires a marquee message after 1000 ms and a switch
 * message after 3000 ms that calls next again, so items cycle in order and wrap to the first.
 * startPosition is the item to show next and nowPosition is the one on screen; click reads
 * nowPosition to send the item's custom action to a page, dialog or room. stopAnn and detaching
 * clear all pending messages, which halts the cycle until startAnn or init calls next again, and
 * an empty list hides the view.
 */
package com.pelvonor.chat.modules.index.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.pelvonor.chat.CheckUpdateVersionHelper
import com.pelvonor.chat.CreateInType
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.customview.webview.LKJSObject
import com.pelvonor.chat.customview.webview.MyWebView
import com.pelvonor.chat.model.LiveBannerData
import com.pelvonor.chat.modules.avchat.Clickable
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomEggMachineDialog
import com.pelvonor.chat.modules.dynamic.activity.DynamicEditActivity
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.imagepicker.ImagePicker
import com.pelvonor.chat.modules.me.AuthNameActivity
import com.pelvonor.chat.modules.me.EditInformationActivity
import com.pelvonor.chat.modules.me.ExchargeActivity
import com.pelvonor.chat.modules.me.MyOrderActivity
import com.pelvonor.chat.modules.me.PhotoListActivity
import com.pelvonor.chat.modules.me.RechargeActivity
import com.pelvonor.chat.modules.me.VideoListActivity
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.IndexAnnViewBinding
import java.lang.ref.WeakReference

/**
 * 首页公告展示
 */
class IndexAnnView : ConstraintLayout {

    /**
     * The first two values are delays in milliseconds passed to sendEmptyMessageDelayed, while the
     * last two are the what codes MyHandler switches on, so only those two need to differ from
     * each other.
     */
    companion object {
        // 每条公告的展示时长
        const val MESSAGE_WHAT_DELAYED: Int = 3000

        // 开启跑马灯需要的延时
        const val MESSAGE_WHAT_MARQUEE_DELAYED: Int = 1000

        // 开始跑马灯
        const val MESSAGE_WHAT_TEXT_START_MARQUEE: Int = 1002

        // 切换下一条公告
        const val MESSAGE_WHAT_START_HIDE: Int = 1001
    }

    /**
     * Announcements in display order; init replaces the whole list rather than editing single
     * items.
     */
    private val annList = mutableListOf<LiveBannerData.AnnListBean>()
    private lateinit var binding: IndexAnnViewBinding
    /**
     * Created once in initLayout; every timed step of the rotation is a message on it, so removing
     * its messages is how the cycle is paused.
     */
    private var handler: MyHandler? = null
    /**
     * Index of the title currently shown and read by click; next copies it from startPosition
     * before startPosition advances.
     */
    private var nowPosition = 0
    /**
     * Index of the item the next call to next will show, running one past nowPosition and wrapped
     * to 0 inside next: with 3 items it goes 1, 2, 3, and the fourth call resets it to 0.
     */
    private var startPosition = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        // Attaching to this view makes the inflated layout a child of the ConstraintLayout itself.
        binding = IndexAnnViewBinding.inflate(LayoutInflater.from(context), this, true)

        binding.switcher.setFactory() {
            TextView(this.context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                gravity = Gravity.CENTER_VERTICAL or Gravity.START
                setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
                setSingleLine()
                setTextColor(getContext().resources.getColor(R.color.white))
            }
        }

        // Handler() binds to the looper of the thread running the constructor, so messages are
        // handled on the thread that built the view.
        handler = MyHandler(this)

        setOnClickListener {
            click()
        }
    }

    /**
     * Removing messages first means next finds no pending switch message and really restarts;
     * startPosition is kept, so a new list resumes at the old index, or at 0 if the list is now
     * shorter.
     */
    fun init(list: List<LiveBannerData.AnnListBean>) {
        annList.clear()
        handler?.removeCallbacksAndMessages(null)
        annList.addAll(list)
        next()
    }

    private fun click() {
        // Repeated taps inside the debounce window are ignored.
        if (OtherUtils.isFastDoubleClick()) {
            return
        }

        // Covers an empty list, or one shortened by init after the last title was shown.
        if (nowPosition >= annList.size) {
            return
        }

        val item = annList[nowPosition]
        val action = item.custom.action
        val params = item.custom.params
        val alert = item.title

        // Each branch matches the item's action against a Clickable.ClickType key, and an action
        // that matches none does nothing.
        if (action == Clickable.ClickType.OPEN_URL.key) {
            //打开WebView页面,params.link
            if (params.link == null) return
            val activity = OtherUtils.scanForActivity(context)
            var link = params.link

            // 判断来源是否是房间
            if (activity is BaseRoomActivity) {
                // Keeps the query valid: 'page' becomes 'page?created_in=room&created_in_id=42'
                // and 'page?a=1' becomes 'page?a=1&created_in=...', with an empty id when there is
                // no room manager.
                link += if (link.contains("?")) "&" else "?"
                link += "created_in=room&created_in_id=" + (RoomController.getInstance().roomManager?.roomId ?: "")
            }

            MyWebView.getInstance()
                .setTitle("")
                .setUrl(link)
                .setJSObj(LKJSObject(activity))
                .show(activity)

        } else if (action == Clickable.ClickType.OPEN_PAY.key) {
            //充值
            val intent = Intent(context, RechargeActivity::class.java)
            intent.putExtra("from", CreateInType.CHAT_ACTIVITY.value)
            context.startActivity(intent)

        } else if (action == Clickable.ClickType.OPEN_SOFT_UPGRADE.key) {
            //打开一键升级软件页面
            PopLoading.getInstance().setText(context.getString(R.string.check_tips)).show(context)
            // The view's context is cast to Activity here, so this branch depends on the view
            // being inflated with an Activity context.
            CheckUpdateVersionHelper.checkUpdateManual(context as Activity)

        } else if (action == Clickable.ClickType.OPEN_KF.key) {
            //联系客服,params.id是QQ号
            if (params.id == null) return
            OtherUtils.openQQ(context, params.id)

        } else if (action == Clickable.ClickType.OPEN_HOMEPAGE.key) {
            //打开个人主页,params.id是用户id
            if (params.id == null) return
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", params.id.toLong())
            context.startActivity(intent)

        } else if (action == Clickable.ClickType.OPEN_LIVE.key) {
            //进入视频直播,params.id是直播间id
            if (params.id == null) return

            // The room is entered with msg_link passed as its source tag.
            RoomController.getInstance().startVoiceRoom(
                OtherUtils.scanForActivity(context),
                params.id,
                "msg_link"
            )

        } else if (action == Clickable.ClickType.OPEN_EXCHARGE.key) {
            //进入兑换页面
            val intent = Intent(context, ExchargeActivity::class.java)
            context.startActivity(intent)

        } else if (action == Clickable.ClickType.OPEN_EDIT_PROFILE.key) {
            //进入编辑个人信息页面
            val intent = Intent(context, EditInformationActivity::class.java)
            context.startActivity(intent)

        } else if (action == Clickable.ClickType.OPEN_IDENTIFY_AUTH.key) {
            //进入认证页面
            val intent = Intent(context, AuthNameActivity::class.java)
            context.startActivity(intent)

        } else if (action == Clickable.ClickType.OPEN_PHOTO_CREATE.key) {
            //进入相册列表
            val intent = Intent(context, PhotoListActivity::class.java)
            intent.putExtra("uid", PreferenceManager.getInstance().userId)
            context.startActivity(intent)

        } else if (action == Clickable.ClickType.OPEN_VIDEO_CREATE.key) {
            //进入视频列表
            val intent = Intent(context, VideoListActivity::class.java)
            intent.putExtra("uid", PreferenceManager.getInstance().userId)
            context.startActivity(intent)
        } else if (action == Clickable.ClickType.OPEN_DYNAMIC_CREATE.key) {
            // The picker callback supplies its own context, which shadows the view's and is the
            // one used to launch the editor for a result.
            ImagePicker.getInstance().pickMultiFilter(context) { context, photos ->
                val intent = Intent(context as AppCompatActivity, DynamicEditActivity::class.java)
                intent.putExtra("has_img", true)

                context.startActivityForResult(intent, DynamicEditActivity.REQUEST_CODE)
            }
        } else if (action == Clickable.ClickType.OPEN_PAY_VIP.key) {
            //充值VIP
            val intent = Intent(context, RechargeActivity::class.java)
            // Opens the recharge screen at its second page instead of passing a from source.
            intent.putExtra("pagerPosition", 1)
            context.startActivity(intent)
        } else if (action == Clickable.ClickType.OPEN_DYNAMIC_VIEW.key) {
            //动态详情
            if (params.id == null) return
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", params.id.toLong())
            context.startActivity(intent)
        } else if (action == Clickable.ClickType.OPEN_USER_SHARE.key) {
            //用户分享
        } else if (action == Clickable.ClickType.OPEN_USER_GIFT_ORDER_LIST.key) {
            //打开礼物订单列表
            val intent = Intent(context, MyOrderActivity::class.java)
            context.startActivity(intent)
        } else if (action == Clickable.ClickType.OPEN_GAME_WHEEL.key) {
            //砸蛋游戏-房间模式下打开
            val activity = OtherUtils.scanForActivity(context)

            // 判断来源是否是房间
            if (activity is BaseRoomActivity) {
                // The tag lookup stops a second egg machine dialog from stacking if the item is
                // tapped while one is open; outside a room activity the tap does nothing.
                val dialog =
                    activity.supportFragmentManager.findFragmentByTag("RoomEggMachineDialog")
                if (dialog == null) {
                    val fragment = RoomEggMachineDialog()
                    fragment.show(
                        (activity as BaseActivity).supportFragmentManager,
                        "RoomEggMachineDialog"
                    )
                }
            }
        }
    }

    /**
     * Resumes the rotation after stopAnn; if a switch message is still pending, next returns
     * early, so calling this while the bar is running changes nothing.
     */
    fun startAnn() {
        if (::binding.isInitialized) {
            if (annList.isNotEmpty()) {
                val it = binding.switcher.children.iterator()
                next()
            }
        }
    }

    /**
     * Clears marquee state on both switcher children so the old title stops scrolling, then drops
     * every pending message to pause the cycle; with an empty list it does nothing.
     */
    fun stopAnn() {
        if (::binding.isInitialized) {
            if (annList.isNotEmpty()) {
                binding.switcher.children.forEach {
                    if (it is TextView) {
                        if (it.ellipsize != null) {
                            it.ellipsize = null
                        }
                        it.isSelected = false
                    }
                }
                handler?.removeCallbacksAndMessages(null)
            }
        }
    }

    /**
     * 展示下一条公告
     */
    private fun next() {
        handler?.let {
            // 已有待切换的消息时不重复展示
            if (it.hasMessages(MESSAGE_WHAT_START_HIDE)) {

            } else {
                // Resets the marquee and clears any leftover marquee message from the previous
                // item before the new title is set.
                stopAnn()
                if (annList.isNotEmpty()) {
                    // 开始新一轮的展示
                    if (startPosition >= annList.size) {
                        startPosition = 0
                    }

                    nowPosition = startPosition
                    visibility = VISIBLE
                    // setText shows the title on the switcher's other child, so the marquee is
                    // applied later to whichever child is then current.
                    binding.switcher.setText(annList[startPosition].title)

                    // The marquee starts 1000 ms after the title, and at 3000 ms the switch
                    // message calls next again; stopAnn clears both together.
                    it.sendEmptyMessageDelayed(
                        MESSAGE_WHAT_TEXT_START_MARQUEE,
                        MESSAGE_WHAT_MARQUEE_DELAYED.toLong()
                    )
                    it.sendEmptyMessageDelayed(
                        MESSAGE_WHAT_START_HIDE,
                        MESSAGE_WHAT_DELAYED.toLong()
                    )
                    startPosition++
                } else {
                    // With no items the view is hidden instead of showing a blank bar.
                    initStatus()
                }
            }
        }
    }

    private fun textMarquee() {
        // currentView is the child holding the latest title, so only that label is made to scroll.
        val currentView = binding.switcher.currentView
        if (currentView is TextView) {
            currentView.apply {
                ellipsize = TextUtils.TruncateAt.MARQUEE
                // A TextView only runs its marquee while selected, so selecting it is what starts
                // the scroll.
                isSelected = true
            }
        }
    }

    private fun initStatus() {
        if (visibility != GONE) {
            visibility = GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping pending messages stops the cycle once the view leaves the window; it does not
        // restart on reattach until startAnn or init is called.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Holds the view through a WeakReference so queued messages do not keep a detached view alive;
     * if the view has been collected, the message is dropped.
     */
    private class MyHandler(roomGameView: IndexAnnView) : Handler() {
        private val mRoomGameView: WeakReference<IndexAnnView> = WeakReference(roomGameView)
        override fun handleMessage(msg: Message) {
            val gameView = mRoomGameView.get() ?: return
            when (msg.what) {
                MESSAGE_WHAT_START_HIDE -> {
                    gameView.next()
                }
                MESSAGE_WHAT_TEXT_START_MARQUEE -> {
                    gameView.textMarquee()
                }
                else -> {}
            }
        }
    }
}
