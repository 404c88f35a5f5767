/*
 * Shows a two-sided ranked PK bar in a chat room, with avatars, names, scores, a proportional
 * blood bar, a countdown or event picture, and award pictures. Updates arrive only through
 * EventBus. onMessageEvent filters them by room type and routes JSONObject events (end, location)
 * and HashMap events (score, info) to the private update methods. updatePkInfo redraws the whole
 * state for stage 1 (opponent masked) or stage 2 (result shown), and updatePkScoreInfo refreshes
 * scores only; both share startAniBlood, updatePkAward and setCountDownTimeStart. Child view tags
 * cache the last value shown so identical updates skip reloading, and pkEnd clears those tags,
 * nowStage and isFirstCountDown so the next PK starts fresh.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.pelvonor.chat.config.AssetUrl
import com.pelvonor.chat.customview.ViewSizeChangeAnimation
import com.pelvonor.chat.model.PkInfoData
import com.pelvonor.chat.model.PkScoreData
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomUserCardDialog
import com.pelvonor.chat.modules.music.RoomMusicManager
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomVoicePkViewBinding
import com.cydatra.huanxin.ext.getDp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * In every update the left side is the list entry whose uid equals the current room id, and any
 * other entry fills the right side. Clicks on avatars, names and award pictures open dialogs or
 * rank pages.
 */
class RoomVoicePkView : ConstraintLayout, View.OnClickListener {
    companion object {
        const val STATUS_MATCHING = 1 // 匹配对战中
        const val STATUS_NORMAL = 2 // 正常对战中
    }

    private lateinit var binding: RoomVoicePkViewBinding
    /**
     * Wall time (elapsedRealtime, ms) of the latest countdown start. The tick listener measures
     * the seconds that have passed since this moment.
     */
    private var countDownBase: Long = 0
    /**
     * Captured once during init. onMessageEvent uses it to decide which room-type condition must
     * hold before any event is handled.
     */
    private var isVoiceRoom: Boolean = false
    /**
     * Last pk_stage seen. updatePkResultMusic plays an end sound only on a 1 to 2 transition, and
     * pkEnd resets this to 0.
     */
    private var nowStage = 0
    /**
     * While true, the next countdown start also resets the Chronometer's own base. A tick with
     * time left sets it false; reaching zero or below, and pkEnd, set it true.
     */
    private var isFirstCountDown = true

    /**
     * Both secondary constructors delegate here, with null attrs and style 0, so initLayout runs
     * once per instance whichever constructor inflation uses.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initLayout(context)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun initLayout(context: Context) {
        // attachToParent is true, so the inflated layout becomes the children of this
        // ConstraintLayout and binding refers to them.
        binding = RoomVoicePkViewBinding.inflate(LayoutInflater.from(context), this, true)
        // EventBus throws if the same subscriber registers twice, so registration is guarded. It
        // runs from the constructor and onAttachedToWindow, while onDetachedFromWindow unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.awardMiddle.setOnClickListener(this)
        binding.awardLeft.setOnClickListener(this)
        binding.awardRight.setOnClickListener(this)
        binding.leftAvatar.setOnClickListener(this)
        binding.rightAvatar.setOnClickListener(this)
        binding.leftNickname.setOnClickListener(this)
        binding.rightNickname.setOnClickListener(this)
        // The right side stays unclickable until a stage 2 update reveals the opponent; a stage 1
        // update disables it again.
        binding.rightAvatar.isEnabled = false
        binding.rightNickname.isEnabled = false
        // Read once here, so a later change of room type is not reflected in event filtering.
        isVoiceRoom = RoomController.getInstance().isVoice

        // The blood-bar animation is loaded once at construction and is not reloaded by updates.
        val url = AssetUrl.roomPkBloodWebp()
        ImageUtils.setWebpUrl(url, binding.bloodWebp)
    }

    override fun onClick(v: View) {
        // Ignores rapid repeat taps so that a dialog is not opened twice.
        if (OtherUtils.isFastDoubleClick()) return

        when (v.id) {
            R.id.award_left, R.id.award_right -> {
                RoomHelper.clickRankPkAward(context)
            }
            R.id.award_middle -> {
                RoomHelper.clickRankPkAwardRule(context)
            }
            R.id.left_avatar, R.id.left_nickname -> {
                // The card dialog needs the activity's supportFragmentManager, so taps in any
                // other context do nothing.
                if (context !is BaseRoomActivity) return

                val roomStateInfo = RoomController.getInstance().roomManager.roomStateInfo
                val roomUserCardDialog = RoomUserCardDialog()
                val bundle = Bundle()
                // Returns when the room state, its pk_data or the user list is null or empty, so
                // the loop below indexes a non-empty list.
                if (roomStateInfo?.pk_data?.pk_user_list.isNullOrEmpty())
                    return
                // Opens the card for the first entry whose uid matches the room id, which is the
                // left player. If no entry matches, no dialog appears.
                for (i in 0 until roomStateInfo.pk_data.pk_user_list.size) {
                    if (TextUtils.equals(
                            RoomController.getInstance().roomManager.roomId,
                            roomStateInfo.pk_data.pk_user_list[i].uid
                        )
                    ) {
                        // uid is stored as a String and parsed here; toLong throws
                        // NumberFormatException for non-numeric text.
                        bundle.putLong("uid", roomStateInfo.pk_data.pk_user_list[i].uid.toLong())
                        roomUserCardDialog.arguments = bundle
                        roomUserCardDialog.show(
                            (context as BaseRoomActivity).supportFragmentManager,
                            "RoomUserCardDialog"
                        )
                        return
                    }
                }
            }
            R.id.right_avatar, R.id.right_nickname -> {
                if (context !is BaseRoomActivity) return

                val roomStateInfo = RoomController.getInstance().roomManager.roomStateInfo
                val roomUserCardDialog = RoomUserCardDialog()
                val bundle = Bundle()
                if (roomStateInfo?.pk_data?.pk_user_list.isNullOrEmpty())
                    return
                // Picks the first entry whose uid differs from the room id, which is the opponent.
                // Unlike the left branch, it also adds pk_anchor = true to the arguments.
                for (i in 0 until roomStateInfo.pk_data.pk_user_list.size) {
                    if (!TextUtils.equals(
                            RoomController.getInstance().roomManager.roomId,
                            roomStateInfo.pk_data.pk_user_list[i].uid
                        )
                    ) {
                        // As on the left, toLong parses the String uid; non-numeric text throws
                        // NumberFormatException.
                        bundle.putLong("uid", roomStateInfo.pk_data.pk_user_list[i].uid.toLong())
                        bundle.putBoolean("pk_anchor", true)
                        roomUserCardDialog.arguments = bundle
                        roomUserCardDialog.show(
                            (context as BaseRoomActivity).supportFragmentManager,
                            "RoomUserCardDialog"
                        )
                        return
                    }
                }
            }
        }
    }

    /**
     * 更新pk数据
     *
     * @param pkInfoData
     */
    private fun updatePkInfo(pkInfoData: PkInfoData?) {
        pkInfoData ?: return

        // Needs both the room id, to split sides, and the room state, whose avatar is the stage 1
        // fallback. Without either, the update is dropped.
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomId = roomManager.roomId
        val roomStateInfo = roomManager.roomStateInfo
        if (roomStateInfo == null) {
            return
        }
        // Must run before the stage branch so that nowStage still holds the previous stage when
        // the transition is checked.
        updatePkResultMusic(pkInfoData)
        // Stage 2 shows the result and reveals the opponent; stage 1 masks the opponent and hides
        // result numbers. Any other value changes only nowStage.
        when (pkInfoData.pk_stage) {
            2 -> {
                /*----------------设置两边的名字头像分数-----------------*/
                val pkUserLength = pkInfoData.pk_user_list.size
                var leftBlood: Long = 0
                var rightBlood: Long = 0
                var totalBlood: Long = 0
                // Each entry is assigned to one side and every score goes into totalBlood. With
                // more than two entries, the last non-matching entry wins the right side. Example:
                // left 300 and right 100 give total 400.
                for (i in 0 until pkUserLength) {
                    //是否是自己界面UID是否相同相同则是左边
                    if (TextUtils.equals(roomId, pkInfoData.pk_user_list[i].uid)) {
                        //左边
                        binding.leftScore.text =
                            OtherUtils.format3Num(pkInfoData.pk_user_list[i].pk_score)
                        OtherUtils.glideLoadCircleImage(
                            pkInfoData.pk_user_list[i].avatar,
                            binding.leftAvatar,
                            context
                        )
                        binding.leftNickname.text = pkInfoData.pk_user_list[i].nickname
                        binding.leftPkLevelNumber.text =
                            "x${pkInfoData.pk_user_list[i].pk_heart}"
                        // The arrow icon is the "sheng" drawable when this room won and the
                        // "jiang" drawable otherwise; the right side tests its own uid the same
                        // way.
                        val image = if (TextUtils.equals(pkInfoData.pk_win_uid, roomId))
                            R.drawable.pk_jiantou_sheng1 else R.drawable.pk_jiantou_jiang1
                        val drawableImage = resources.getDrawable(image)
                        // setCompoundDrawables draws using the drawable's existing bounds, so the
                        // intrinsic size must be set first or the icon is drawn with empty bounds.
                        drawableImage.setBounds(
                            0,
                            0,
                            drawableImage.intrinsicWidth,
                            drawableImage.intrinsicHeight
                        )
                        binding.leftPkResultNumber.setCompoundDrawables(
                            drawableImage,
                            null,
                            null,
                            null
                        )
                        binding.leftPkResultNumber.text =
                            pkInfoData.pk_user_list[i].pk_add_heart
                        // The result badge is visible only on the side whose uid equals
                        // pk_win_uid. If nobody matches, both badges stay hidden.
                        binding.leftResult.visibility = if (TextUtils.equals(pkInfoData.pk_win_uid, roomId))
                            View.VISIBLE else View.GONE
                        leftBlood = pkInfoData.pk_user_list[i].pk_score.toLong()
                        /*----------不同状态的倒计时---------*/
                        setCountDownTimeStart(
                            pkInfoData.pk_punish_time,
                            pkInfoData.pk_user_list[i].pk_event_pic
                        )
                    } else {
                        //右边
                        binding.rightScore.text =
                            OtherUtils.format3Num(pkInfoData.pk_user_list[i].pk_score)

                        OtherUtils.glideLoadCircleImage(
                            pkInfoData.pk_user_list[i].avatar,
                            binding.rightAvatar,
                            context
                        )
                        binding.rightNickname.text = pkInfoData.pk_user_list[i].nickname
                        binding.rightPkLevelNumber.text = "x" + pkInfoData.pk_user_list[i].pk_heart
                        val image =
                            if (TextUtils.equals(
                                    pkInfoData.pk_win_uid,
                                    pkInfoData.pk_user_list[i].uid
                                )
                            ) {
                                R.drawable.pk_jiantou_sheng1
                            } else {
                                R.drawable.pk_jiantou_jiang1
                            }
                        val drawableImage = resources.getDrawable(image)
                        drawableImage.setBounds(
                            0,
                            0,
                            drawableImage.intrinsicWidth,
                            drawableImage.intrinsicHeight
                        )
                        binding.rightPkResultNumber.setCompoundDrawables(
                            drawableImage,
                            null,
                            null,
                            null
                        )
                        binding.rightPkResultNumber.text = pkInfoData.pk_user_list[i].pk_add_heart
                        binding.rightResult.visibility = if (TextUtils.equals(pkInfoData.pk_win_uid, pkInfoData.pk_user_list[i].uid))
                            View.VISIBLE else View.GONE
                        rightBlood = pkInfoData.pk_user_list[i].pk_score.toLong()
                    }
                    totalBlood += pkInfoData.pk_user_list[i].pk_score.toLong()
                }
                startAniBlood(leftBlood, rightBlood, totalBlood)

                /*----------------设置奖品---------------*/
                updatePkAward(pkInfoData)
                // In stage 2 the result numbers appear, the whole view becomes visible, and the
                // right avatar and name become clickable. Each property is written only when it
                // differs.
                if (binding.rightPkResultNumber.visibility != View.VISIBLE)
                    binding.rightPkResultNumber.setVisibility(View.VISIBLE)
                if (binding.leftPkResultNumber.visibility != View.VISIBLE)
                    binding.leftPkResultNumber.setVisibility(View.VISIBLE)
                if (this.visibility != View.VISIBLE) this.visibility = View.VISIBLE
                if (!binding.rightAvatar.isEnabled) binding.rightAvatar.isEnabled = true
                if (!binding.rightNickname.isEnabled) binding.rightNickname.isEnabled = true
                // The music view is closed on every info update. pkEnd reopens it if music is not
                // in the Empty state.
                EventBusUtils.closeMusicView()
            }
            1 -> {
                /*----------------设置两边的名字头像分数-----------------*/
                val pkUserLength = pkInfoData.pk_user_list.size
                var leftBlood: Long = 0
                var rightBlood: Long = 0
                var totalBlood: Long = 0
                for (i in 0 until pkUserLength) {
                    //主播
                    if (TextUtils.equals(roomId, pkInfoData.pk_user_list[i].uid)) {
                        //左边
                        binding.leftScore.text = OtherUtils.format3Num(pkInfoData.pk_user_list[i].pk_score)
                        // Falls back to the room state's avatar when the PK entry has no avatar of
                        // its own.
                        if (TextUtils.isEmpty(pkInfoData.pk_user_list[i].avatar)) {
                            OtherUtils.glideLoadCircleImage(
                                roomStateInfo.avatar,
                                binding.leftAvatar,
                                context
                            )
                        } else {
                            OtherUtils.glideLoadCircleImage(
                                pkInfoData.pk_user_list[i].avatar,
                                binding.leftAvatar,
                                context
                            )
                        }
                        binding.leftNickname.text = pkInfoData.pk_user_list[i].nickname
                        binding.leftPkLevelNumber.text = "x${pkInfoData.pk_user_list[i].pk_heart}"
                        leftBlood = pkInfoData.pk_user_list[i].pk_score.toLong()
                        /*----------不同状态的倒计时---------*/
                        setCountDownTimeStart(pkInfoData.pk_time, pkInfoData.pk_user_list[i].pk_event_pic)
                    } else {
                        //右边
                        binding.rightScore.text = OtherUtils.format3Num(pkInfoData.pk_user_list[i].pk_score)
                        // In stage 1 the opponent is masked with a local placeholder image, a
                        // fixed name and "x???" whatever the data holds. Only the real score is
                        // shown.
                        OtherUtils.glideLocalImage(
                            R.drawable.shenmi_touxiang,
                            binding.rightAvatar,
                            context
                        )
                        binding.rightNickname.text = "神秘主播"
                        binding.rightPkLevelNumber.text = "x???"
                        rightBlood = pkInfoData.pk_user_list[i].pk_score.toLong()
                    }
                    totalBlood += pkInfoData.pk_user_list[i].pk_score.toLong()
                }
                //血条动画
                startAniBlood(leftBlood, rightBlood, totalBlood)

                /*----------------设置奖品---------------*/
                updatePkAward(pkInfoData)
                // Result numbers belong to stage 2 only, so stage 1 hides them again.
                if (binding.rightPkResultNumber.visibility != View.GONE)
                    binding.rightPkResultNumber.setVisibility(View.GONE)
                if (binding.leftPkResultNumber.visibility != View.GONE)
                    binding.leftPkResultNumber.setVisibility(View.GONE)
                if (this.visibility != View.VISIBLE) this.visibility = View.VISIBLE
                if (binding.rightAvatar.isEnabled) binding.rightAvatar.isEnabled = false
                if (binding.rightNickname.isEnabled) binding.rightNickname.isEnabled = false
                EventBusUtils.closeMusicView()
            }
        }
    }

    /**
     * 更新pk分数
     *
     * @param data
     */
    private fun updatePkScoreInfo(data: PkScoreData?) {
        // Any exception thrown in this method is caught below and not rethrown, so a bad score
        // event does not reach onMessageEvent.
        try {
            val roomManager = RoomController.getInstance().roomManager
            val roomId = roomManager.roomId
            val roomStateInfo = RoomController.getInstance().roomManager.roomStateInfo
            // Applies only when the room state's own pk stage is 1, not the stage in data. Scores
            // arriving during stage 2, or with an empty list, leave the view unchanged.
            if (data != null && data.pk_user_list != null && !data.pk_user_list.isEmpty() && roomStateInfo.pk_data.pk_stage == 1) {
                val pkUserLength = data.pk_user_list.size
                var leftBlood: Long = 0
                var rightBlood: Long = 0
                var totalBlood: Long = 0
                // Splits sides exactly as updatePkInfo does, but touches only scores and the blood
                // bar.
                for (i in 0 until pkUserLength) {
                    val score = OtherUtils.format3Num(data.pk_user_list[i].pk_score)
                    val isLeft = TextUtils.equals(roomId, data.pk_user_list[i].uid)
                    if (isLeft) {
                        binding.leftScore.text = score
                        leftBlood = data.pk_user_list[i].pk_score.toLong()
                    } else {
                        binding.rightScore.text = score
                        rightBlood = data.pk_user_list[i].pk_score.toLong()
                    }
                    totalBlood += data.pk_user_list[i].pk_score.toLong()
                }
                startAniBlood(leftBlood, rightBlood, totalBlood)
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * 血条动画
     */
    private fun startAniBlood(leftBlood: Long, rightBlood: Long, totalBlood: Long) {
        // The width of the bar track in pixels is the screen width minus 146dp; leftBlood's width
        // is a share of this value.
        val bloodWidth = OtherUtils.getScreenWidth(context) - OtherUtils.dpToPx(146)
        // The tags hold the previous left and right values as strings. An identical pair skips the
        // animation, and the empty tags set by pkEnd force the next call through.
        if (TextUtils.equals(binding.leftBlood.tag as CharSequence?, leftBlood.toString())
            && TextUtils.equals(binding.rightBlood.tag as CharSequence?, rightBlood.toString())
        ) {
            return
        }

        // With no points yet the left bar is set to half the track at once, without animation. For
        // example, a 900px track gives 450px.
        if (totalBlood == 0L) { //如果总血量为0的话需要默认50%
            val layoutParams = binding.leftBlood.layoutParams
            layoutParams.width = bloodWidth / 2
            binding.leftBlood.layoutParams = layoutParams
        } else {
            // The left width is proportional to the left share. For example, with a 900px track,
            // 300 of 400 gives 675px. Results under 10dp are raised to 10dp, and results leaving
            // less than 10dp on the right are reduced by 10dp, so at 3x density 900px becomes
            // 870px.
            var evaluateWidth = (bloodWidth * leftBlood / totalBlood).toInt()
            if (evaluateWidth < OtherUtils.dpToPx(10)) {//保护下，要大于10
                evaluateWidth = OtherUtils.dpToPx(10)
            } else if ((bloodWidth - evaluateWidth) < OtherUtils.dpToPx(10)) {//保护下,总长-左面长要大于10（右面）
                evaluateWidth -= OtherUtils.dpToPx(10)
            }
            // The animation receives leftBlood, 16dp and the target width, and runs for 500 ms.
            val anim: Animation = ViewSizeChangeAnimation(binding.leftBlood, getDp(16f).toInt(), evaluateWidth)
            // 动画时长
            anim.duration = 500
            // 开启动画
            binding.leftBlood.startAnimation(anim)
        }

        // Tags are stored on both paths, including the zero-total path, so repeats of either case
        // are skipped.
        binding.leftBlood.tag = leftBlood.toString()
        binding.rightBlood.tag = rightBlood.toString()
    }

    private fun updatePkResultMusic(pkInfoData: PkInfoData?) {
        // Also updates nowStage, so it must not return early after a valid stage; here it returns
        // only for null data or before inflation.
        if (pkInfoData == null || !::binding.isInitialized) return

        // Only a voice room plays a sound, and only on the first stage 2 update after stage 1. A
        // pk_win_uid of "0" or another room's id plays defeat, and this room's id plays victory.
        if (pkInfoData.pk_stage == 2 && nowStage == 1) {
            if (RoomController.getInstance().isVoice) {
                if (pkInfoData.pk_win_uid == "0") {
                    playDefeatSound()
                } else if (pkInfoData.pk_win_uid == RoomController.getInstance().roomManager.roomId) {
                    playVictorySound()
                } else {
                    playDefeatSound()
                }
            }
        }
        // Updated for every non-null update, including non-voice rooms, so the transition check
        // always compares against the last update.
        nowStage = pkInfoData.pk_stage
    }

    /**
     * 设置奖品
     *
     * @param pkInfo
     */
    private fun updatePkAward(pkInfo: PkInfoData?) {
        if (pkInfo == null || !::binding.isInitialized) return

        // An empty bonus picture hides all six award views and returns before the middle award's
        // scale animation is started or stopped.
        if (TextUtils.isEmpty(pkInfo.pk_bonus_pic)) {
            if (binding.awardRight.visibility != View.GONE) binding.awardRight.visibility = View.GONE
            if (binding.awardRightText.visibility != View.GONE) binding.awardRightText.visibility = View.GONE
            if (binding.awardLeftText.visibility != View.GONE) binding.awardLeftText.visibility = View.GONE
            if (binding.awardLeft.visibility != View.GONE) binding.awardLeft.visibility = View.GONE
            if (binding.awardMiddleText.visibility != View.GONE) binding.awardMiddleText.visibility = View.GONE
            if (binding.awardMiddle.visibility != View.GONE) binding.awardMiddle.visibility = View.GONE
            return
        }
        // pk_bonus_state 1 keeps the middle award pulsing; any other state stops its animation.
        if (pkInfo.pk_bonus_state == 1) {
            RoomHelper.startScaleAni(binding.awardMiddle)
        } else {
            OtherUtils.stopViewAnimation(binding.awardMiddle)
        }

        // In stage 1 the middle award reloads only when it is hidden, untagged or showing a
        // different path. The text is refreshed on every call.
        if (1 == pkInfo.pk_stage && !TextUtils.isEmpty(pkInfo.pk_bonus_pic)) {
            if (binding.awardMiddle.visibility != View.VISIBLE
                || binding.awardMiddle.tag == null
                || !TextUtils.equals(binding.awardMiddle.tag as CharSequence?, pkInfo.pk_bonus_pic)
            ) {
                binding.awardMiddle.visibility = View.VISIBLE
                // Paths containing "webp" go through a Fresco controller with autoplay, prefixed
                // with the asset host and reusing the old controller. Other paths use getFileUrl.
                if (pkInfo.pk_bonus_pic.contains("webp")) {
                    val controller = Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true) //自动播放gif动画
                        .setOldController(binding.awardMiddle.controller)
                        .setImageRequest(
                            OtherUtils.getImageRequest(
                                Uri.parse(ApiUtils.getAssetHost() + pkInfo.pk_bonus_pic),
                                binding.awardMiddle
                            )
                        )
                        .build()
                    binding.awardMiddle.controller = controller
                } else {
                    binding.awardMiddle.setImageURI(OtherUtils.getFileUrl(pkInfo.pk_bonus_pic))
                }
                binding.awardMiddle.tag = pkInfo.pk_bonus_pic
                binding.awardMiddleText.visibility = View.VISIBLE
            }
            binding.awardMiddleText.text = pkInfo.pk_bonus_text
        } else if (2 == pkInfo.pk_stage) {
            if (binding.awardMiddle.visibility != View.GONE) binding.awardMiddle.visibility = View.GONE
            if (binding.awardMiddleText.visibility != View.GONE) binding.awardMiddleText.visibility = View.GONE
            if ("0" == pkInfo.pk_win_uid) {
                if (binding.awardRight.visibility != View.GONE) binding.awardRight.visibility = View.GONE
                if (binding.awardRightText.visibility != View.GONE) binding.awardRightText.visibility = View.GONE
                if (binding.awardLeft.visibility != View.GONE) binding.awardLeft.visibility = View.GONE
                if (binding.awardLeftText.visibility != View.GONE) binding.awardLeftText.visibility = View.GONE
            } else if (pkInfo.pk_win_uid != null && pkInfo.pk_win_uid == RoomController.getInstance().roomManager.roomId) {
                binding.awardLeftText.text = pkInfo.pk_bonus_text
                // The image reloads only when the tag differs from the bonus path, so repeated
                // result updates do not flicker.
                if (binding.awardLeft.tag == null || !TextUtils.equals(
                        binding.awardLeft.tag as CharSequence?,
                        pkInfo.pk_bonus_pic
                    )
                ) {
                    OtherUtils.glideLoadImage(
                        pkInfo.pk_bonus_pic,
                        binding.awardLeft,
                        context
                    )
                    binding.awardLeft.tag = pkInfo.pk_bonus_pic
                }
                if (binding.awardLeftText.visibility != View.VISIBLE) binding.awardLeftText.visibility = View.VISIBLE
                if (binding.awardLeft.visibility != View.VISIBLE) binding.awardLeft.visibility = View.VISIBLE
                if (binding.awardRightText.visibility != View.GONE) binding.awardRightText.visibility = View.GONE
                if (binding.awardRight.visibility != View.GONE) binding.awardRight.visibility = View.GONE
            } else {
                binding.awardRightText.text = pkInfo.pk_bonus_text
                if (binding.awardRight.tag == null || !TextUtils.equals(
                        binding.awardRight.tag as CharSequence?,
                        pkInfo.pk_bonus_pic
                    )
                ) {
                    OtherUtils.glideLoadImage(
                        pkInfo.pk_bonus_pic,
                        binding.awardRight,
                        context
                    )
                    binding.awardRight.tag = pkInfo.pk_bonus_pic
                }
                if (binding.awardRightText.visibility != View.VISIBLE) binding.awardRightText.visibility = View.VISIBLE
                if (binding.awardRight.visibility != View.VISIBLE) binding.awardRight.visibility = View.VISIBLE
                if (binding.awardLeftText.visibility != View.GONE) binding.awardLeftText.visibility = View.GONE
                if (binding.awardLeft.visibility != View.GONE) binding.awardLeft.visibility = View.GONE
            }
        }
    }

    /**
     * 不同状态的倒计时
     *
     * @param rewardTime
     * @param pkPic
     */
    private fun setCountDownTimeStart(rewardTime: Long, pkPic: String?) {
        // With an event picture, the countdown is hidden and the picture replaces the timer
        // background.
        if (pkPic != null && !TextUtils.isEmpty(pkPic)) {
            binding.countDownTime.visibility = View.GONE
            // The picture reloads only when its path changes.
            if (binding.topImage.tag == null || !TextUtils.equals(binding.topImage.tag as CharSequence?, pkPic)) {
                if (pkPic.contains("webp")) {
                    val controller = Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true) //自动播放gif动画
                        .setOldController(binding.topImage.controller)
                        .setImageRequest(
                            OtherUtils.getImageRequest(
                                Uri.parse(ApiUtils.getAssetHost() + pkPic),
                                binding.topImage
                            )
                        )
                        .build()
                    binding.topImage.controller = controller
                } else {
                    binding.topImage.setImageURI(OtherUtils.getFileUrl(pkPic))
                }
                val layoutParams = binding.topImage.layoutParams
                // The size in pixels is parsed from the "w=" and "h=" parameters in the path; for
                // example "...?w=120&h=40" gives 120 by 40. A missing parameter throws
                // IndexOutOfBoundsException and non-numeric text throws NumberFormatException,
                // both caught in onMessageEvent.
                layoutParams.width = pkPic.split("w=")[1].split("&")[0].toInt()
                layoutParams.height = pkPic.split("h=")[1].split("&")[0].toInt()
                binding.topImage.layoutParams = layoutParams
            }
            binding.topImage.tag = pkPic
            binding.topImage.visibility = View.VISIBLE
        } else {
            // Without a picture, the countdown shows over the default background. Its drawable
            // name is the tag, so it is set only once until pkEnd clears the tag.
            binding.countDownTime.visibility = View.VISIBLE
            if (binding.topImage.tag == null || !TextUtils.equals(
                    binding.topImage.tag as CharSequence?,
                    "pk_shijiandiban_pw"
                )
            ) {
                binding.topImage.setImageResource(R.drawable.pk_shijiandiban_pw)
                val layoutParams = binding.topImage.layoutParams
                layoutParams.width = getDp(60f).toInt()
                layoutParams.height = getDp(13f).toInt()
                binding.topImage.layoutParams = layoutParams
                binding.topImage.tag = "pk_shijiandiban_pw"
            }
            // countDownBase restarts at every call, so the time remaining is always rewardTime
            // minus the seconds since the latest update. The Chronometer base resets only when no
            // countdown is in progress.
            if (isFirstCountDown) {
                countDownBase = SystemClock.elapsedRealtime()
                binding.countDownTime.base = countDownBase
            } else {
                countDownBase = SystemClock.elapsedRealtime()
            }

            // The listener is replaced on each call and captures this call's rewardTime. For
            // example, 185 s with 5 s elapsed leaves 180, which is 0 h, 3 min and 0 s, shown as
            // "03:00". Hours are not displayed, so 3700 s shows "01:40".
            binding.countDownTime.setOnChronometerTickListener {
                val curBase = SystemClock.elapsedRealtime()
                // Both clocks are truncated to whole seconds before subtracting; for example,
                // 10999 ms and 9001 ms give 10 - 9 = 1 s.
                val totalTime = curBase / 1000 - countDownBase / 1000
                val leftin = rewardTime - totalTime
                val leftHours = (leftin / 3600).toInt() //剩余几小时

                val minutes = leftin - leftHours * 3600 //除去小时后剩余的秒数

                val leftMinutes = minutes.toInt() / 60 //除去小时，剩余几分钟

                val seconds = minutes - leftMinutes * 60 //除去小时、分钟，剩余的秒数

                val leftSeconds = seconds.toInt()
                val minutesStr = if (leftMinutes < 10) "0$leftMinutes" else leftMinutes.toString()
                val secondsStr = if (leftSeconds < 10) "0$leftSeconds" else leftSeconds.toString()
                binding.countDownTime.text = "$minutesStr:$secondsStr"
                // At zero, or when any part goes negative, the text is pinned to "00:00", ticking
                // stops, and the next call restarts the base.
                if ((leftHours == 0 && leftMinutes == 0 && leftSeconds == 0) || leftHours < 0 || leftMinutes < 0 || leftSeconds < 0) {
                    binding.countDownTime.text = "00:00"
                    binding.countDownTime.stop()
                    isFirstCountDown = true
                } else {
                    isFirstCountDown = false
                }
            }
            binding.countDownTime.start()
        }
    }

    /**
     * PK结束处理
     */
    private fun pkEnd() {
        // LayoutParams here is ConstraintLayout.LayoutParams, resolved through the superclass.
        // Margins are cleared so the bottom offset set by a location event does not carry over.
        val lp = layoutParams as LayoutParams
        lp.setMargins(0, 0, 0, 0)
        this.visibility = View.GONE
        binding.leftResult.visibility = View.GONE
        binding.rightResult.visibility = View.GONE
        // With isFirstCountDown true, the next countdown starts from a fresh Chronometer base.
        isFirstCountDown = true
        binding.countDownTime.stop()
        binding.awardRight.visibility = View.GONE
        binding.awardRightText.visibility = View.GONE
        binding.awardLeft.visibility = View.GONE
        binding.awardLeftText.visibility = View.GONE
        binding.awardMiddle.visibility = View.GONE
        binding.awardMiddleText.visibility = View.GONE
        OtherUtils.stopViewAnimation(binding.awardMiddle)

        // Clearing every cache tag to "" forces the next PK to reload pictures, resize the top
        // image and redraw the blood bar, even with the same values.
        binding.topImage.tag = ""
        binding.awardRight.tag = ""
        binding.awardLeft.tag = ""
        binding.leftBlood.tag = ""
        binding.rightBlood.tag = ""
        binding.awardMiddle.tag = ""
        // With nowStage 0, a stage 2 update right after this cannot trigger an end sound; only a 1
        // to 2 transition does.
        nowStage = 0
        binding.rightPkResultNumber.visibility = View.GONE
        binding.leftPkResultNumber.visibility = View.GONE
        // Restores the music view that info updates closed, but only when music is not in the
        // Empty state.
        if (RoomMusicManager.nowStatus != RoomMusicManager.MusicStatus.Empty) {
            EventBusUtils.openMusicView()
        }
    }

    /**
     * 语聊胜利音效
     */
    private fun playVictorySound() {
        if (context != null) {
            // Victory and defeat play the same raw resource at volume 0.6; they differ only in the
            // key string passed to RoomSoundPool.
            RoomSoundPool.startSound(context, "victory", 0, R.raw.pk_end_music, 0.6f, null)
        }
    }

    /**
     * 语聊失败音效
     */
    private fun playDefeatSound() {
        if (context != null) {
            RoomSoundPool.startSound(context, "defeat", 0, R.raw.pk_end_music, 0.6f, null)
        }
    }

    /**
     * MAIN delivery means every view change below runs on the UI thread. Because the parameter is
     * Any?, this subscriber receives every event posted to the default bus, and the checks below
     * filter by type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {
        if (event == null) {
            return
        }
        try {
            val roomManager = RoomController.getInstance().roomManager
            val roomStateInfo = roomManager?.roomStateInfo
            if (roomStateInfo == null) {
                return
            }
            // A non-voice instance reacts only in live rooms showing a web game; a voice instance
            // reacts only while the controller reports a voice room. Every other event is ignored.
            if ((!isVoiceRoom && RoomController.getInstance().isLive && roomStateInfo.isShowWebGame) || (isVoiceRoom && RoomController.getInstance().isVoice)) {
                if (event is JSONObject) {
                    if (!event.has("type")) {
                        return
                    }
                    // The end event resets the view. The location event moves it only while it is
                    // visible: is_hide clears the bottom margin, otherwise the margin is 200dp
                    // with a game_url and 100dp without one.
                    if (event.optString("type") == "update_rank_pk_end") {
                        pkEnd()
                    } else if (event.optString("type") == "update_rank_pk_location" && this.visibility == View.VISIBLE) {
                        val lp = layoutParams as LayoutParams
                        if (event.optBoolean("is_hide")) {
                            lp.setMargins(0, 0, 0, 0)
                        } else {
                            if (roomStateInfo.game_url != null && roomStateInfo.game_url.isNotEmpty()) {
                                lp.setMargins(0, 0, 0, getDp(200F).toInt())
                            } else {
                                lp.setMargins(0, 0, 0, getDp(100F).toInt())
                            }
                        }
                    }
                }

                // Map events carry "type" and "data". A data value of the wrong class is dropped
                // without any change.
                if (event is HashMap<*, *>) {
                    val map = event
                    val type = map["type"]
                    if (type == "update_rank_pk_score") {
                        val model = map["data"]
                        if (model is PkScoreData) {
                            updatePkScoreInfo(model)
                        }
                    } else if (type == "update_rank_pk_info") {
                        val model = map["data"]
                        if (model is PkInfoData) {
                            updatePkInfo(model)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Detaching unregisters the view, so registration must be restored when the same view is
     * attached again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering before pkEnd means no event arrives during the reset. A reattached view stays
     * hidden until the next info event makes it visible.
     */
    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
        pkEnd()
    }
}
