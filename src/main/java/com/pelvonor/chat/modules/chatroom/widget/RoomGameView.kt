/*
 * Shows the room's game names one at a time in a switcher, moving to the next every 5 seconds and
 * starting a text marquee 1 second after each name appears. The list comes from the room state
 * through init(), or from updateGame(), which also writes it back. next() shows the name at
 * startPosition and posts two delayed messages to MyHandler; the hide message calls next() again,
 * which keeps the loop going. When the list is empty, the anchor sees an add-game prompt and
 * everyone else sees nothing.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.modules.me.widget.MyGameDialog
import com.pelvonor.chat.modules.me.widget.OtherGameDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomGameViewBinding
import java.lang.ref.WeakReference

class RoomGameView : ConstraintLayout {
    companion object {
        /**
         * These two are used as delays in milliseconds, not as message codes; only START_HIDE and
         * TEXT_START_MARQUEE go into msg.what.
         */
        const val MESSAGE_WHAT_DELAYED = 5000//下一个显示的时间
        const val MESSAGE_WHAT_MARQUEE_DELAYED = 1000//文本跑马灯时间间隔
        const val MESSAGE_WHAT_START_HIDE = 1001
        const val MESSAGE_WHAT_TEXT_START_MARQUEE = 1002
    }

    private var binding: RoomGameViewBinding? = null
    private var handler: MyHandler? = null
    private var startPosition = 0//下一个要显示的游戏下标
    private val gameList : MutableList<String> = mutableListOf()

    constructor(@NonNull context: Context) : this(context, null)
    constructor(@NonNull context: Context, @Nullable attrs: AttributeSet?) : super(context, attrs) {
        initLayout(context)
    }

    constructor(@NonNull context: Context, @Nullable attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLayout(context)
    }
    private fun initLayout(context: Context) {
        binding = RoomGameViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Each factory view is single-line, which the marquee in textMarquee() needs to scroll.
        // Its bounds are set by hand because setCompoundDrawables draws with the bounds it is
        // given.
        binding?.gameSwitcher?.setFactory {
            val view =  TextView(context)
            //设置right图片,资源直接在drawable添加了
            val drawable = resources.getDrawable(R.drawable.zbj_dg_jt)
            drawable.setBounds(0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight)
            view.setCompoundDrawables(null, null, drawable, null)
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12f)
            view.gravity = Gravity.START or Gravity.CENTER
            view.setTextColor(resources.getColor(R.color.colorFFEA00))
            view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            view.setShadowLayer(1f,0f,1f,resources.getColor(R.color.mainColor))
            view.setSingleLine()
            return@setFactory view
        }
        // Created here, so messages run on the thread that builds the view.
        handler = MyHandler(this)
        setOnClickListener {
            click()
        }
    }

    fun init() {
        // If there is no room state, nothing is reset and any running rotation goes on.
        val roomStateInfo = RoomController.getInstance().roomManager.roomStateInfo
        if (roomStateInfo != null) {
            gameList.clear()
            // Clears pending messages so that the guard in next() passes and the rotation restarts
            // at once.
            handler?.removeCallbacksAndMessages(null)
            if (roomStateInfo.game_name_list != null && roomStateInfo.game_name_list?.isNotEmpty() ?: false) {
                gameList.addAll(roomStateInfo.game_name_list!!)
            }
            next()
        }
    }

    fun updateGame(list : List<*>?){
        gameList.clear()
        if (list != null && list.isNotEmpty()){
            // Items that are not strings are dropped.
            gameList.addAll(list.filterIsInstance<String>())
        }
        RoomController.getInstance().roomManager.roomStateInfo?.apply {
            // Stores a copy, so a later init() shows the same list.
            game_name_list = ArrayList(gameList)
        }
        // If a hide message is still pending, this returns early, and the new list first appears
        // on the next tick.
        next()
    }

    fun clear(){
        handler?.removeCallbacksAndMessages(null)
        startPosition = 0
        // Must come before gameList.clear(), because stopGame() does nothing when the list is
        // empty.
        stopGame()
        gameList.clear()
        visibility = GONE
    }


    private fun click(){
        if (OtherUtils.isFastDoubleClick()) {
            return
        }
        if (RoomController.getInstance().isAnchor) {//主播
            val gameDialog = MyGameDialog()
            // The hosting context must be a BaseActivity, or this cast throws.
            gameDialog.show((context as BaseActivity).supportFragmentManager, "MyGameDialog")
        } else {//听众
            val gameDialog = OtherGameDialog()
            Bundle().apply {
                val roomId = getRoomId()
                // The listener dialog gets the room id as a string under "uid".
                putString("uid", roomId.toString())
                gameDialog.arguments = this
            }
            gameDialog.show((context as BaseActivity).supportFragmentManager, "OtherGameDialog")
        }
    }

    private fun getRoomId() : Long{
        val roomId = RoomController.getInstance().roomManager.roomId
        return roomId.toLong()
    }

    /**
     * 滚动下一个
     */
    private fun next(){
        // Returns when a hide message is pending, so there is only ever one rotation loop. It also
        // returns when handler is null, because null != false.
        if(handler?.hasMessages(MESSAGE_WHAT_START_HIDE) != false) return
        stopGame()
        if (gameList.isNotEmpty()) {
            //startPosition超过游戏List大小
            if (startPosition >= gameList.size) {
                startPosition = 0
            }
            visibility = VISIBLE
            binding?.gameSwitcher?.setText(gameList[startPosition])
            //在text显示时增加延迟
            handler?.sendEmptyMessageDelayed(MESSAGE_WHAT_TEXT_START_MARQUEE, MESSAGE_WHAT_MARQUEE_DELAYED.toLong())
            // When this fires after 5 s, next() runs, stopGame() clears the marquee and any
            // leftover messages, and the following name is shown.
            handler?.sendEmptyMessageDelayed(MESSAGE_WHAT_START_HIDE, MESSAGE_WHAT_DELAYED.toLong())
            startPosition++
            if (binding?.content?.visibility != View.GONE) {
                binding?.content?.visibility = GONE
            }
            if (binding?.gameSwitcher?.visibility != View.VISIBLE) {
                binding?.gameSwitcher?.visibility = View.VISIBLE
            }
        }else{//游戏List为空时主播显示提示，否则隐藏
            initStatus()
        }
    }

    /**
     * 停止游戏
     */
    fun stopGame() {
        // When the list is empty, this returns before removing any messages.
        if(binding == null || gameList.isEmpty()) return
        // Resets every child of the switcher, not just the current one, so the view that was
        // swapped out does not keep scrolling.
        for (view in binding!!.gameSwitcher.children) {
            if (view is TextView) {
                if (view.ellipsize != null) {
                    view.ellipsize = null
                }
                view.isSelected = false
            }
        }
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * 文字跑马灯
     */
    private fun textMarquee() {
        val view = binding!!.gameSwitcher.currentView
        if (view is TextView) {
            view.ellipsize  = TextUtils.TruncateAt.MARQUEE
            // A marquee only scrolls while its TextView is selected.
            view.isSelected = true
        }
    }

    /**
     * 游戏List为空时主播显示提示，否则隐藏
     */
    private fun initStatus(){
        // The anchor gets a prompt in content in place of the switcher. For other users the whole
        // view is hidden.
        if(RoomController.getInstance().isAnchor){
            binding?.content?.text = "添加游戏"
            if (visibility != VISIBLE) {
                visibility = VISIBLE
            }
            if ((binding?.content?.visibility ?: GONE) != View.VISIBLE) {
                binding?.content?.visibility = VISIBLE
            }
            if (binding?.gameSwitcher?.visibility != View.GONE) {
                binding?.gameSwitcher?.visibility = GONE
            }
        }else if(visibility != GONE){
            visibility = GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the loop while detached. It only restarts through init() or updateGame().
        handler?.removeCallbacksAndMessages(null)
    }

    private class MyHandler(gameView : RoomGameView) : Handler(){
        /**
         * A weak reference, so pending messages do not keep a detached view in memory. Messages
         * are ignored once the view is collected.
         */
        private val mRoomGameView = WeakReference(gameView)

        override fun handleMessage(msg: Message) {
            val roomGameView = mRoomGameView.get() ?: return
            when(msg.what){
                MESSAGE_WHAT_START_HIDE -> {
                    roomGameView.next()
                }
                MESSAGE_WHAT_TEXT_START_MARQUEE -> {
                    roomGameView.textMarquee()
                }
            }
        }
    }
}
