/*
 * A ConstraintLayout that plays a versus intro. Two panels start off opposite screen edges and
 * slide to their laid-out positions: the left panel shows the current room's host and the right
 * panel shows the opponent. A Handler then hides the whole view after a fixed delay. startAni
 * posts its work to rightLayout, and inside that work restAni must reset positions before the
 * slide starts. Detaching from the window drops any pending hide message.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.model.PkInfoData
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogPkAniBinding
import java.lang.ref.WeakReference

class RoomPkAniView : ConstraintLayout {

    private lateinit var binding: DialogPkAniBinding

    /**
     * Created once in initLayout and used with !! afterwards, so every constructor path has to
     * call initLayout.
     */
    private var mMyHandler: MyHandler? = null

    constructor(context: Context) : this(context,null)

    /**
     * The one-argument constructor delegates here, so all three constructors inflate the layout
     * and create the handler.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initLayout(context)
    }

    /**
     * Inflates with attachToRoot true, so the layout becomes a child of this view, and loads the
     * four fixed images once.
     */
    private fun initLayout(context: Context) {
        binding = DialogPkAniBinding.inflate(LayoutInflater.from(context), this, true)
        mMyHandler = MyHandler(this)
        OtherUtils.glideLocalImage(R.drawable.wofang_diban,binding.leftLayoutBg,context)
        OtherUtils.glideLocalImage(R.drawable.pk_v,binding.leftVs,context)
        OtherUtils.glideLocalImage(R.drawable.difang_diban,binding.rightLayoutBg,context)
        OtherUtils.glideLocalImage(R.drawable.pk_s,binding.rightVs,context)
    }

    /**
     * Each pk_user_list entry whose uid matches the room's id fills the left side, and every other
     * entry fills the right side, so if there are several others the last one wins. With a null
     * pkInfoData the old text stays, but the animation still runs.
     */
    fun startAni(needChangeName: Boolean, pkInfoData: PkInfoData?) {
        if (!this::binding.isInitialized) return;
        binding.rightLayout.post {
            val stateInfo = RoomController.getInstance().getRoomManager().getRoomStateInfo();
            pkInfoData?.let { pkInfoData ->
                pkInfoData.pk_user_list?.forEach { bean ->
                    if (TextUtils.equals(bean.uid, stateInfo.id)) {//本场
                        OtherUtils.glideLoadCircleImage(stateInfo.avatar,binding.leftAvatar,context)
                        binding.leftNickname.text = stateInfo.nickname
                    } else {//异场
                        // With needChangeName at pk_stage 1, the opponent's real avatar and name
                        // are replaced by a fixed image and label.
                        if (needChangeName && pkInfoData.pk_stage == 1) {
                            OtherUtils.glideLocalImage(R.drawable.shenmi_touxiang,binding.rightAvatar,context)
                            binding.rightNickname.text = "神秘主播"
                        } else {
                            OtherUtils.glideLoadCircleImage(bean.avatar,binding.rightAvatar,context)
                            binding.rightNickname.text = bean.nickname
                        }

                    }
                }
            }

            // Moving both panels off-screen first makes every call replay the slide from the
            // edges, even if an earlier one finished.
            restAni();
            binding.leftLayout.animate().translationX(0f).setDuration(500).start()
            binding.rightLayout.animate().translationX(0f).setDuration(500).start()
            // Removing the pending hide restarts the timer: a second call within 2000 ms keeps the
            // view shown for 2000 ms after that call.
            mMyHandler!!.removeMessages(MSG_DELAY)
            mMyHandler!!.sendEmptyMessageDelayed(MSG_DELAY, 2000)
        }
    }

    private fun restAni() {
        if (!this::binding.isInitialized) return;
        visibility = View.VISIBLE
        binding.leftLayout.visibility = View.VISIBLE
        binding.rightLayout.visibility = View.VISIBLE
        // Example: with a width of 1080, the left panel starts at -1080 and the right at +1080,
        // and each reaches 0 over 500 ms.
        val width: Int = OtherUtils.getScreenWidth(context)
        binding.leftLayout.translationX = -width.toFloat()
        binding.rightLayout.translationX = width.toFloat()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mMyHandler != null) {
            mMyHandler!!.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Holds the view only weakly, so a queued message does not keep it alive, and a message
     * arriving after collection is ignored.
     */
    private class MyHandler(layout: RoomPkAniView) : Handler() {
        var wf: WeakReference<RoomPkAniView>

        init {
            wf = WeakReference(layout)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val layout = wf.get() ?: return
            when (msg.what) {
                MSG_DELAY -> {
                    // Only the outer view is hidden; the panels stay VISIBLE until the next
                    // restAni.
                    layout.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        private const val MSG_DELAY = 1
    }
}
