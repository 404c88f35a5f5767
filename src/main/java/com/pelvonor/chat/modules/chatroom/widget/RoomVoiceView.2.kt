package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.config.AssetUrl
import com.pelvonor.chat.model.PkInfoData
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.VoiceRoomSeatViewBinding

/**
 * Voice room seat view: master-online state, game list, PK data, sign-in entry,
 * lock state, seat score, room notice and the energy ball.
 */
class RoomVoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnLongClickListener {

    lateinit var binding: VoiceRoomSeatViewBinding

    // 房间场景view
    private var roomGameView: RoomGameView? = null
    private var energyBall: RoomEnergyBallView? = null

    private val doubleClickListener = object : DoubleClickListener() {
        override fun onSingleClick(v: View?) {
            when (v?.id) {
                R.id.user_sign_in -> {
                    doClickAction("sign_in")
                }
            }
        }
    }

    // 设置房主是否在线
    private fun setMasterOnline(isMasterOnline: Boolean) {
        if (isMasterOnline) {
            binding.anchorLeaveBg.visibility = View.GONE
            binding.anchorLeaveText.visibility = View.GONE
        } else {
            binding.anchorLeaveBg.visibility = View.VISIBLE
            binding.anchorLeaveText.visibility = View.VISIBLE
        }
    }

    // 房间游戏view
    private fun initGame() {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val gameNameList = roomStateInfo.game_name_list

        // The anchor always gets the game view. Others get it only when the game list is
        // non-empty, otherwise an existing view is cleared and none is created.
        if (RoomController.getInstance().isAnchor) {
            getRoomGameView()?.init()
        } else {
            if (gameNameList != null && gameNameList.isNotEmpty()) {
                getRoomGameView()?.init()
            } else {
                roomGameView?.clear()
            }
        }
    }

    /** pk数据*/
    private fun initPkData(pkInfoData: PkInfoData?) {
        val helper = RoomController.getInstance().baseRoomHelper
        if (helper == null) return
        // The PK helper is set up on first use. If it is still null afterwards, nothing is done.
        if (helper.pkHelper == null) {
            helper.setPkHelper()
        }
        val pkHelper = helper.pkHelper ?: return
        val pkScoreData = pkHelper.pkScoreData
        pkInfoData?.let {
            it.pk_type?.let {
                // Only pk_type values starting with "season" are applied. The length check keeps
                // substring(0, 6) from throwing on shorter values.
                if (it.length >= 6 && TextUtils.equals(it.substring(0, 6), "season")) {
                    pkHelper.updatePkInfo(pkInfoData)
                    EventBusUtils.updateRankPkScoreData(pkScoreData)
                }
            }
        }
    }

    // 处理签到入口
    private fun initSignIn() {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo
            ?: return
        // Only "1" shows the sign-in entry. Any other value hides it.
        if (TextUtils.equals("1", roomStateInfo.room_show_check_in)) {
            val checkIn: String = AssetUrl.checkIn()
            ImageUtils.setWebpUrl(checkIn, binding.userSignIn)
            binding.userSignIn.setOnClickListener(doubleClickListener)
        } else {
            binding.userSignIn.visibility = View.GONE
        }
    }

    private fun updateLockState() {
        // This may run before binding is assigned, and reading an unset lateinit would throw.
        if (!this::binding.isInitialized) return
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo
            ?: return
        val roomLock = roomStateInfo.room_lock

        // Only "0" shows the on icon. Any other value, including null, shows the off icon.
        if (TextUtils.equals(roomLock, "0")) {
            binding.roomLock.setImageResource(R.drawable.icon_hw_suo_on)
        } else {
            binding.roomLock.setImageResource(R.drawable.icon_hw_suo_off1)
        }
    }

    fun updateSeatScore(data: String?) {
        try {
            val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
            // Any parse error or other exception is swallowed, so a bad payload leaves the stored
            // score unchanged.
            val parseObject = JSON.parseObject(data) ?: return
            // Messages for a different room_id are ignored.
            if (TextUtils.equals(parseObject.getString("room_id"), roomStateInfo.id)) {
                val jsonObject = parseObject.getJSONObject("data")
                if (jsonObject != null) {
                    val score = jsonObject.getInteger("room_show_seat_score")
                    roomStateInfo.room_show_seat_score = score
                }
            }
        } catch (throwable: Throwable) {
        }
    }

    // 房间公告
    private fun updateNotice() {
        // This may run before binding is assigned, and reading an unset lateinit would throw.
        if (!this::binding.isInitialized) return
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo
            ?: return
        val notice = roomStateInfo.room_notice

        // The viewer owns the room when their user id equals the room id. The owner always sees
        // the notice view, with a prompt when empty, while others see it only if a notice exists.
        if (TextUtils.equals(PreferenceManager.getInstance().userId.toString(), roomStateInfo.id)) {
            binding.notice.visibility = View.VISIBLE
            if (notice.isEmpty()) {
                binding.notice.text = "设置话题"
                if (binding.notice.ellipsize != null){
                    binding.notice.ellipsize = null
                }
                binding.notice.isSelected = false
                var layoutParams = binding.notice.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                val layoutParams = binding.notice.layoutParams
                // Notices over 7 characters are capped at 100dp and scroll. For example, an
                // 8-character notice gets 100dp, while a 7-character one wraps its content.
                if (notice.length > 7) {
                    layoutParams.width = OtherUtils.dpToPx(100)
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                binding.notice.text = notice
                binding.notice.setEllipsize(TextUtils.TruncateAt.MARQUEE)
                // A TextView marquee only runs while the view is selected.
                binding.notice.isSelected = true
            }
        } else {
            if (notice.isEmpty()) {
                binding.notice.visibility = View.GONE
                if (binding.notice.ellipsize != null){
                    binding.notice.ellipsize = null
                }
                binding.notice.isSelected = false
            } else {
                var layoutParams = binding.notice.layoutParams
                if (notice.length > 7) {
                    layoutParams.width = OtherUtils.dpToPx(100)
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                binding.notice.visibility = View.VISIBLE
                binding.notice.text = notice
                binding.notice.setEllipsize(TextUtils.TruncateAt.MARQUEE)
                binding.notice.isSelected = true
            }
        }
    }

    /**能量球*/
    private fun updateBall() {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return

        // At zero, only an energy ball view already held is updated, and getRoomEnergyBallView()
        // is not called. Any non-zero percent goes through the getter.
        if (roomStateInfo.ball_percent.toInt() == 0) {
            energyBall?.setProgress(roomStateInfo.ball_percent.toInt(), roomStateInfo.ball_pic)
        } else {
            getRoomEnergyBallView()?.setProgress(roomStateInfo.ball_percent.toInt(), roomStateInfo.ball_pic)
        }
    }

}
