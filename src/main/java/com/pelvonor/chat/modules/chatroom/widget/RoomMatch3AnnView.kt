/*
 * Shows a rotating one-line announcement strip whose items come from init, and runs an action for
 * the item on screen when tapped. init copies the list and calls next. next puts the next title
 * into the switcher, posts a marquee message after 1000 ms and a rotate message after 3000 ms,
 * then advances startPosition. MyHandler answers the rotate message by calling next again, so the
 * cycle repeats until stopAnn, a new init or detach clears the queue. nowPosition links the tap
 * handler to the title on screen, and an empty list hides the view.
 */
package com.pelvonor.chat.modules.chatroom.widget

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
import com.cydatra.huanxin.databinding.RoomMatch3AnnViewBinding
import java.lang.ref.WeakReference

class RoomMatch3AnnView : ConstraintLayout {

    /**
     * The view keeps its own copy of the announcements. init replaces the contents rather than
     * keeping the caller's list, so later changes to that list do not reach the view.
     */
    private val annList: MutableList<LiveBannerData.AnnListBean> = ArrayList()
    /**
     * Index of the item whose title is on screen, which click reads. It keeps its last value when
     * a later list is empty, and the size check in click covers that case.
     */
    private var nowPosition = 0
    /**
     * Index of the item that next will show. It keeps counting across init calls, so a new list
     * resumes where the old one stopped and wraps to 0 only once the index reaches the list size.
     */
    private var startPosition = 0
    private var binding: RoomMatch3AnnViewBinding? = null
    private var handler: MyHandler? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout(context)
    }

    /**
     * Delegates to the two-argument constructor, so initLayout still runs once.
     */
    constructor(context: Context) : this(context, null as AttributeSet?)

    private fun initLayout(context: Context) {
        // Attaches the inflated layout to this view. Every later binding!! relies on this having
        // run in a constructor.
        binding = RoomMatch3AnnViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Each TextView the switcher asks for is single-line, which textMarquee needs so the text
        // scrolls instead of wrapping.
        binding!!.switcher.setFactory {
            val textView = TextView(context)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
            textView.setSingleLine()
            textView.setTextColor(context.resources.getColor(R.color.white))
            textView
        }
        // The handler is created before any init, so next can always post to it.
        handler = MyHandler(this)
        // The whole strip is the tap target, and click resolves the tap against nowPosition.
        setOnClickListener { click() }
    }

    fun init(list: List<LiveBannerData.AnnListBean>) {
        annList.clear()
        // Pending rotate and marquee messages are dropped first. Otherwise the hasMessages guard
        // in next would block the fresh start, and the old cycle would keep running beside the new
        // one.
        handler?.removeCallbacksAndMessages(null)
        annList.addAll(list)

        next()
    }

    private fun click() {
        // Taps that OtherUtils.isFastDoubleClick flags are ignored. So are taps when nowPosition
        // lies past the end, for example nowPosition 2 after init with an empty list.
        if (OtherUtils.isFastDoubleClick()) {
            return
        } else if (nowPosition >= annList.size) {
            return
        }

        val annListBean = annList[nowPosition]
        // The item's action key is compared with each Clickable.ClickType key in turn, and a key
        // that matches none of them does nothing.
        val key = annListBean.custom.action
        val params: LiveBannerData.AnnListBean.CustomBean.ParamsBean = annListBean.custom.params
        val title = annListBean.title
        if (key == Clickable.ClickType.OPEN_URL.key) {
            if (params.link == null) {
                return
            }
            val context = OtherUtils.scanForActivity(context)
            // Inside a room, the link gets the room context appended. For example, page becomes
            // page?created_in=room&created_in_id=42, and page?a=1 becomes
            // page?a=1&created_in=room&created_in_id=42. With no room manager, the id is left
            // empty.
            var newLink = params.link
            if (context is BaseRoomActivity) {
                newLink = "$newLink${if (newLink.contains("?")) "&" else "?"}"
                val roomId = RoomController.getInstance().roomManager?.roomId ?: ""
                newLink += "created_in=room&created_in_id=$roomId"
            }
            // The page opens with a blank title and an LKJSObject built on the same resolved
            // activity.
            MyWebView.getInstance().setTitle("").setUrl(newLink).setJSObj(
                LKJSObject(context)
            ).show(context)
        } else if (key == Clickable.ClickType.OPEN_PAY.key) {
            val intent = Intent(context, RechargeActivity::class.java)
            intent.putExtra("from", CreateInType.CHAT_ACTIVITY.value)
            context.startActivity(intent)
        } else if (key == Clickable.ClickType.OPEN_SOFT_UPGRADE.key) {
            // The loading popup is shown before the update check starts.
            PopLoading.getInstance().setText(context.getString(R.string.check_tips)).show(context)
            CheckUpdateVersionHelper.checkUpdateManual(context as Activity)
        } else if (key == Clickable.ClickType.OPEN_KF.key) {
            // Actions that need an id (this one, homepage, live room and dynamic view) do nothing
            // when the id is missing.
            if (params.id == null) {
                return
            }
            OtherUtils.openQQ(context, params.id)
        } else if (key == Clickable.ClickType.OPEN_HOMEPAGE.key) {
            if (params.id == null) {
                return
            }
            val intent = Intent(context, HomepageActivity::class.java)
            // The uid extra is sent as the id converted with toLong.
            intent.putExtra("uid", params.id.toLong())
            context.startActivity(intent)
        } else if (key == Clickable.ClickType.OPEN_LIVE.key) {
            if (params.id == null) {
                return
            }
            RoomController.getInstance()
                .startVoiceRoom(OtherUtils.scanForActivity(getContext()), params.id, "msg_link")
        } else if (key == Clickable.ClickType.OPEN_EXCHARGE.key) {
            context.startActivity(Intent(context, ExchargeActivity::class.java))
        } else if (key == Clickable.ClickType.OPEN_EDIT_PROFILE.key) {
            context.startActivity(Intent(context, EditInformationActivity::class.java))
        } else if (key == Clickable.ClickType.OPEN_IDENTIFY_AUTH.key) {
            context.startActivity(Intent(context, AuthNameActivity::class.java))
        } else if (key == Clickable.ClickType.OPEN_PHOTO_CREATE.key) {
            val intent = Intent(context, PhotoListActivity::class.java)
            // Both the photo and video lists open on the current user's own id.
            intent.putExtra("uid", PreferenceManager.getInstance().userId)
            context.startActivity(intent)
        } else if (key == Clickable.ClickType.OPEN_VIDEO_CREATE.key) {
            val intent = Intent(context, VideoListActivity::class.java)
            intent.putExtra("uid", PreferenceManager.getInstance().userId)
            context.startActivity(intent)
        } else if (key == Clickable.ClickType.OPEN_DYNAMIC_CREATE.key) {
            // Files are picked first, and the editor starts only in the picker callback. It is
            // started for result with DynamicEditActivity.REQUEST_CODE, from the picker's context
            // rather than this view's.
            ImagePicker.getInstance().pickMultiFilter(getContext()) { pickerContext, arrayList ->
                val appCompatActivity = pickerContext as AppCompatActivity
                val intent = Intent(pickerContext, DynamicEditActivity::class.java)
                intent.putExtra("has_img", true)
                appCompatActivity.startActivityForResult(
                    intent,
                    DynamicEditActivity.REQUEST_CODE
                )
            }
        } else if (key == Clickable.ClickType.OPEN_PAY_VIP.key) {
            val intent = Intent(context, RechargeActivity::class.java)
            // Unlike OPEN_PAY, this passes pagerPosition 1 instead of the from tag.
            intent.putExtra("pagerPosition", 1)
            context.startActivity(intent)
        } else if (key == Clickable.ClickType.OPEN_DYNAMIC_VIEW.key) {
            if (params.id == null) {
                return
            }
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", params.id.toLong())
            context.startActivity(intent)
        } else if (key == Clickable.ClickType.OPEN_USER_SHARE.key) {
            // sharing is not handled from the announcement
        } else if (key == Clickable.ClickType.OPEN_USER_GIFT_ORDER_LIST.key) {
            context.startActivity(Intent(context, MyOrderActivity::class.java))
        } else if (key == Clickable.ClickType.OPEN_GAME_WHEEL.key) {
            // The wheel dialog opens only inside a room activity. The tag lookup stops a second
            // tap from adding another copy while one is showing.
            val scanForActivity = OtherUtils.scanForActivity(context)
            if (scanForActivity is BaseRoomActivity) {
                if (scanForActivity.supportFragmentManager.findFragmentByTag("RoomEggMachineDialog") == null) {
                    RoomEggMachineDialog().show(scanForActivity.supportFragmentManager, "RoomEggMachineDialog")
                }
            }
        }
    }

    fun stopAnn() {
        // No messages can be pending with an empty list, because annList changes only in init,
        // which clears the queue first.
        if (binding == null || annList.isEmpty()) {
            return
        }

        // Both switcher children lose marquee and selection, so the outgoing title stops scrolling
        // before the next one is set.
        for (child in binding!!.switcher.children) {
            if (child is TextView) {
                if (child.ellipsize != null) {
                    child.ellipsize = null
                }
                child.isSelected = false
            }
        }

        // Clearing the queue also ends the rotation until init runs again.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * 设置下一个通告显示
     */
    private fun next() {
        // The hasMessages check keeps a second call from starting a parallel cycle while a rotate
        // is queued. When next runs from that message, the Looper has already taken it off the
        // queue, so the check passes.
        if (handler == null) {
            return
        } else if (handler!!.hasMessages(MESSAGE_WHAT_START_HIDE)) {
            return
        }

        // stopAnn also removes the last item's pending marquee, so that message cannot start
        // scrolling the new title.
        stopAnn()

        if (annList.isNotEmpty()) {
            // Worked cycle for three items: the first call shows item 0 and sets startPosition to
            // 1. Every 3000 ms the next item follows, item 1 and then item 2, which leaves
            // startPosition at 3. The following call wraps it to 0.
            if (startPosition >= annList.size) {
                startPosition = 0
            }
            nowPosition = startPosition

            visibility = VISIBLE

            binding!!.switcher.setText(annList[startPosition].title)
            // The new title sits still for 1000 ms and then scrolls. At 3000 ms the next title
            // replaces it.
            handler?.sendEmptyMessageDelayed(MESSAGE_WHAT_TEXT_START_MARQUEE, MESSAGE_WHAT_MARQUEE_DELAYED.toLong())
            handler?.sendEmptyMessageDelayed(MESSAGE_WHAT_START_HIDE, MESSAGE_WHAT_DELAYED.toLong())
            startPosition++
        } else {
            // With an empty list the view is hidden and nothing is posted.
            initStatus()
        }
    }

    private fun textMarquee() {
        // Only the view shown when the message arrives starts scrolling.
        if (binding!!.switcher.currentView is TextView) {
            val currentTextView = binding!!.switcher.currentView as TextView
            currentTextView.ellipsize = TextUtils.TruncateAt.MARQUEE
            currentTextView.isSelected = true
        }
    }

    private fun initStatus() {
        if (visibility != GONE) {
            visibility = GONE
        }
    }

    /**
     * view和activity分离的时候，移除所有handler消息
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Reattaching does not restart the rotation; only another init call does.
        handler?.removeCallbacksAndMessages(null)
    }

    private class MyHandler(roomGameView: RoomMatch3AnnView) : Handler() {

        /**
         * The weak reference keeps a queued message from holding a detached view alive. Once the
         * view is collected, its messages are ignored.
         */
        private val mRoomGameView: WeakReference<RoomMatch3AnnView> = WeakReference(roomGameView)

        override fun handleMessage(msg: Message) {
            val roomGameView = mRoomGameView.get() ?: return

            // Any other what value is ignored.
            when (msg.what) {
                MESSAGE_WHAT_START_HIDE -> {
                    roomGameView.next()
                }
                MESSAGE_WHAT_TEXT_START_MARQUEE -> {
                    roomGameView.textMarquee()
                }
            }
        }
    }

    companion object {

        /**
         * This is the delay in milliseconds before the marquee starts, not a message code.
         */
        const val MESSAGE_WHAT_MARQUEE_DELAYED = 1000
        const val MESSAGE_WHAT_START_HIDE = 1001
        /**
         * This resolves to 1002, distinct from 1001, so handleMessage can tell the two messages
         * apart.
         */
        const val MESSAGE_WHAT_TEXT_START_MARQUEE = MESSAGE_WHAT_START_HIDE + 1
        /**
         * Milliseconds each title stays on screen before next shows the following one.
         */
        const val MESSAGE_WHAT_DELAYED = 3000
    }
}
