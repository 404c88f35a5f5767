/*
 * Draws a ranked PK match bar inside a chat room: two anchors' avatars, nicknames, scores, a
 * proportional blood bar, a countdown or event banner, and award icons. Updates arrive through
 * EventBus. Score maps refresh only the scores and bar, info maps redraw the whole view for stage
 * 1 (fighting) or stage 2 (result, timed by pk_punish_time), and a JSON end event resets
 * everything through pkEnd. The list entry whose uid equals RoomController's roomId goes on the
 * left, and every other entry goes on the right. View tags cache the last image or score shown so
 * repeated updates skip reloads and animations; pkEnd clears them together with nowStage and
 * isFirstCountDown.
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
import com.cydatra.huanxin.databinding.RoomPkViewBinding
import com.cydatra.huanxin.ext.getDp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Inflates its own binding and registers with EventBus during construction, so it receives PK
 * events from the moment it exists. Registration happens only in initLayout, so once
 * onDetachedFromWindow unregisters it, this instance gets no more events.
 */
class RoomPkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private lateinit var binding: RoomPkViewBinding

    companion object {
        const val STATUS_MATCHING: Int = 1 //匹配中
        const val STATUS_NORMAL: Int = 2 //pk中
    }

    init {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        // Passing this as parent with attachToParent true makes the layout's children direct
        // children of this ConstraintLayout.
        binding = RoomPkViewBinding.inflate(LayoutInflater.from(context), this, true)

        // EventBus refuses to register the same subscriber twice, so the check keeps a repeated
        // init from throwing.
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
        // The opponent side starts non-clickable because stage 1 masks the opponent's identity;
        // stage 2 enables these views and stage 1 disables them again.
        binding.rightAvatar.isEnabled = false
        binding.rightNickname.isEnabled = false

        // Loads the animated blood-bar background from the asset URL once; later updates change
        // only the left bar's width on top of it.
        ImageUtils.setWebpUrl(
            AssetUrl.roomPkBloodWebp(),
            binding.bloodWebp
        )
    }

    override fun onClick(v: View) {
        // Taps that come too soon after a previous tap are dropped, so a double tap cannot open
        // two dialogs.
        if (OtherUtils.isFastDoubleClick()) {
            return
        }
        when (v.id) {
            R.id.award_middle -> {
                RoomHelper.clickRankPkAwardRule(context)
            }

            R.id.award_left, R.id.award_right -> {
                RoomHelper.clickRankPkAward(context)
            }

            // Opens the user card for the entry whose uid equals the current room id, which is the
            // anchor drawn on the left. Nothing opens if the room state, pk_data or user list is
            // null, or if no entry matches. The uid string is parsed with toLong before it goes
            // into the bundle.
            R.id.left_avatar, R.id.left_nickname -> {
                if (context is BaseRoomActivity) {
                    val roomStateInfo = RoomController.getInstance().roomManager.roomStateInfo
                    val roomUserCardDialog = RoomUserCardDialog()
                    val bundle = Bundle()
                    if (roomStateInfo?.pk_data?.pk_user_list != null) {
                        for (i in roomStateInfo.pk_data.pk_user_list.indices) {
                            if (TextUtils.equals(
                                    RoomController.getInstance().roomManager.roomId,
                                    roomStateInfo.pk_data.pk_user_list[i].uid
                                )
                            ) {
                                bundle.putLong("uid", roomStateInfo.pk_data.pk_user_list[i].uid.toLong())
                                roomUserCardDialog.arguments = bundle
                                roomUserCardDialog.show(
                                    (context as BaseRoomActivity).supportFragmentManager, "RoomUserCardDialog"
                                )
                                break
                            }
                        }
                    }
                }
            }

            // Opens the card for the first entry whose uid differs from the room id, which is the
            // opponent on the right, and marks it with pk_anchor so the dialog knows it is the
            // other room's anchor. These views are only enabled in stage 2.
            R.id.right_avatar, R.id.right_nickname -> {
                if (context is BaseRoomActivity) {
                    val roomStateInfo = RoomController.getInstance().roomManager.roomStateInfo
                    val roomUserCardDialog = RoomUserCardDialog()
                    val bundle = Bundle()
                    if (roomStateInfo?.pk_data?.pk_user_list != null) {
                        for (i in roomStateInfo.pk_data.pk_user_list.indices) {
                            if (!TextUtils.equals(
                                    RoomController.getInstance().roomManager.roomId,
                                    roomStateInfo.pk_data.pk_user_list[i].uid
                                )
                            ) {
                                bundle.putLong("uid", roomStateInfo.pk_data.pk_user_list[i].uid.toLong())
                                bundle.putBoolean("pk_anchor", true)
                                roomUserCardDialog.arguments = bundle
                                roomUserCardDialog.show(
                                    (context as BaseRoomActivity).supportFragmentManager, "RoomUserCardDialog"
                                )
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Public entry point for an initial or refreshed PK state. The base room helper must already
     * exist; a missing pkHelper is created once here, and the call returns quietly if it is still
     * null. The helper's current score snapshot is read first, then pkData is handed to the
     * helper's own updatePkInfo, not this view's private method, and finally the snapshot is
     * applied to the bar.
     */
    fun initpkData(pkData: PkInfoData?) {
        val mRoomHelper = RoomController.getInstance().baseRoomHelper
        if (mRoomHelper == null) {
            return
        }
        if (mRoomHelper.pkHelper == null) {
            mRoomHelper.setPkHelper()
        }
        if (mRoomHelper.pkHelper == null) {
            return
        }
        val pkScoreData: PkScoreData? = mRoomHelper.pkHelper.pkScoreData
        // Only ranked-season PKs are shown. For example, pk_type "season_rank" passes, while a
        // null type, "rank" (shorter than six characters) or any other six-character prefix ends
        // the display through pkEnd.
        if (pkData == null || pkData.pk_type == null || pkData.pk_type.length < 6
            || pkData.pk_type.substring(0, 6) != "season"
        ) {
            pkEnd()
            return
        }
        mRoomHelper.pkHelper.updatePkInfo(pkData)
        updatePkScoreInfo(pkScoreData)
    }

    //更新PK信息
    private fun updatePkInfo(pkData: PkInfoData?) {
        var leftBlood: Long = 0
        var rightBlood: Long = 0
        var totalBlood: Long = 0
        if (pkData == null) return

        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomId = roomManager.roomId
        val roomStateInfo = roomManager.roomStateInfo ?: return
        updatePkResultMusic(pkData)
        when (pkData.pk_stage) {
            // Stage 1: the left side shows the local anchor, using the room avatar when the
            // entry's avatar is empty. The right side is masked with a placeholder image, the
            // fixed name "神秘主播" and level "x???", while its real score still drives the bar.
            // totalBlood sums the scores of every entry in the list.
            1 -> {
                for (i in pkData.pk_user_list.indices) {
                    if (TextUtils.equals(roomId, pkData.pk_user_list[i].uid)) {
                        binding.leftScore.setText(OtherUtils.format3Num(pkData.pk_user_list[i].pk_score))
                        if (TextUtils.isEmpty(pkData.pk_user_list[i].avatar)) {
                            OtherUtils.glideLoadCircleImage(
                                roomStateInfo.avatar,
                                binding.leftAvatar,
                                context
                            )
                        } else {
                            OtherUtils.glideLoadCircleImage(
                                pkData.pk_user_list[i].avatar,
                                binding.leftAvatar,
                                context
                            )
                        }

                        binding.leftNickname.setText(pkData.pk_user_list[i].nickname)
                        binding.leftPkLevelNumber.setText("x" + pkData.pk_user_list[i].pk_heart)
                        leftBlood = pkData.pk_user_list[i].pk_score.toLong()
                        // The countdown length comes from pk_time in stage 1 and from
                        // pk_punish_time in stage 2. Only the left entry's pk_event_pic decides
                        // between the countdown and the event banner.
                        setCountDownTimeStart(pkData.pk_time, pkData.pk_user_list[i].pk_event_pic)
                    } else {
                        binding.rightScore.setText(OtherUtils.format3Num(pkData.pk_user_list[i].pk_score))

                        OtherUtils.glideLocalImage(R.drawable.shenmi_touxiang, binding.rightAvatar, context)
                        binding.rightNickname.setText("神秘主播")
                        binding.rightPkLevelNumber.setText("x???")
                        rightBlood = pkData.pk_user_list[i].pk_score.toLong()
                    }
                    totalBlood += pkData.pk_user_list[i].pk_score.toLong()
                }
                startAniBlood(leftBlood, rightBlood, totalBlood)

                updatePkAward(pkData)

                // Result arrows belong to stage 2, so they are hidden while the fight runs. Each
                // visibility check only avoids setting a value that is already in place.
                if (binding.rightPkResultNumber.visibility != View.GONE) {
                    binding.rightPkResultNumber.visibility = View.GONE
                }

                if (binding.leftPkResultNumber.visibility != View.GONE) {
                    binding.leftPkResultNumber.visibility = View.GONE
                }

                if (this.visibility != View.VISIBLE) {
                    this.visibility = View.VISIBLE
                }

                if (binding.rightAvatar.isEnabled) {
                    binding.rightAvatar.isEnabled = false
                }

                if (binding.rightNickname.isEnabled) {
                    binding.rightNickname.isEnabled = false
                }

                // The music view is closed whenever a PK stage is drawn; pkEnd reopens it if music
                // is loaded.
                EventBusUtils.closeMusicView()
            }

            // Stage 2 reveals the real opponent and shows each side's heart change. A side whose
            // uid equals pk_win_uid gets the sheng1 arrow and its result badge; the other side
            // gets the jiang1 arrow and no badge.
            2 -> {
                for (i in pkData.pk_user_list.indices) {
                    if (TextUtils.equals(roomId, pkData.pk_user_list[i].uid)) {
                        binding.leftScore.setText(OtherUtils.format3Num(pkData.pk_user_list[i].pk_score))
                        OtherUtils.glideLoadCircleImage(
                            pkData.pk_user_list[i].avatar,
                            binding.leftAvatar,
                            context
                        )
                        binding.leftNickname.setText(pkData.pk_user_list[i].nickname)
                        binding.leftPkLevelNumber.setText("x" + pkData.pk_user_list[i].pk_heart)
                        val drawable = resources.getDrawable(
                            if (TextUtils.equals(
                                    pkData.pk_win_uid,
                                    roomId
                                )
                            ) R.drawable.pk_jiantou_sheng1 else R.drawable.pk_jiantou_jiang1
                        )
                        // setCompoundDrawables draws a drawable with the bounds it already has, so
                        // without setBounds the arrow would have zero size; the intrinsic size is
                        // used here.
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        binding.leftPkResultNumber.setCompoundDrawables(drawable, null, null, null)
                        // pk_add_heart is shown as given, next to the arrow.
                        binding.leftPkResultNumber.text = pkData.pk_user_list[i].pk_add_heart
                        binding.leftResult.visibility =
                            if (TextUtils.equals(pkData.pk_win_uid, roomId)) View.VISIBLE else View.GONE
                        leftBlood = pkData.pk_user_list[i].pk_score.toLong()
                        setCountDownTimeStart(
                            pkData.pk_punish_time,
                            pkData.pk_user_list[i].pk_event_pic
                        )
                    } else {
                        binding.rightScore.setText(OtherUtils.format3Num(pkData.pk_user_list[i].pk_score))
                        OtherUtils.glideLoadCircleImage(
                            pkData.pk_user_list[i].avatar,
                            binding.rightAvatar,
                            context
                        )
                        binding.rightNickname.setText(pkData.pk_user_list[i].nickname)
                        binding.rightPkLevelNumber.setText("x" + pkData.pk_user_list[i].pk_heart)
                        binding.rightResult.visibility =
                            if (TextUtils.equals(
                                    pkData.pk_win_uid, pkData.pk_user_list[i].uid
                                )
                            ) View.VISIBLE else View.GONE
                        val drawable = resources.getDrawable(
                            if (TextUtils.equals(
                                    pkData.pk_win_uid, pkData.pk_user_list[i].uid
                                )
                            ) R.drawable.pk_jiantou_sheng1 else R.drawable.pk_jiantou_jiang1
                        )
                        drawable.setBounds(
                            0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight
                        )
                        binding.rightPkResultNumber.setCompoundDrawables(
                            drawable, null, null, null
                        )
                        binding.rightPkResultNumber.text = pkData.pk_user_list[i].pk_add_heart
                        rightBlood = pkData.pk_user_list[i].pk_score.toLong()
                    }
                    totalBlood += pkData.pk_user_list[i].pk_score.toLong()
                }
                startAniBlood(leftBlood, rightBlood, totalBlood)

                updatePkAward(pkData)

                if (binding.rightPkResultNumber.visibility != View.VISIBLE) {
                    binding.rightPkResultNumber.visibility = View.VISIBLE
                }

                if (binding.leftPkResultNumber.visibility != View.VISIBLE) {
                    binding.leftPkResultNumber.visibility = View.VISIBLE
                }

                if (this.visibility != View.VISIBLE) {
                    this.visibility = View.VISIBLE
                }

                // The opponent is real now, so its avatar and nickname become clickable and open
                // the card with pk_anchor set.
                if (!binding.rightAvatar.isEnabled) {
                    binding.rightAvatar.isEnabled = true
                }

                if (!binding.rightNickname.isEnabled) {
                    binding.rightNickname.isEnabled = true
                }

                EventBusUtils.closeMusicView()
            }
        }
    }

    //更新pk血量信息
    private fun updatePkScoreInfo(data: PkScoreData?) {
        try {
            val roomId = RoomController.getInstance().roomManager.roomId
            val roomStateInfo = RoomController.getInstance().roomManager.roomStateInfo
            if (data?.pk_user_list == null || data.pk_user_list.isEmpty() || roomStateInfo.pk_data.pk_stage != 1) {
                return
            }
            var leftBlood: Long = 0
            var rightBlood: Long = 0
            var totalBlood: Long = 0
            for (i in data.pk_user_list.indices) {
                // Scores are formatted for display, while the raw pk_score feeds the bar so the
                // ratio uses exact values.
                val score = OtherUtils.format3Num(data.pk_user_list[i].pk_score)
                if (TextUtils.equals(roomId, data.pk_user_list[i].uid)) {
                    binding.leftScore.setText(score)
                    leftBlood = data.pk_user_list[i].pk_score.toLong()
                } else {
                    binding.rightScore.setText(score)
                    rightBlood = data.pk_user_list[i].pk_score.toLong()
                }
                totalBlood += data.pk_user_list[i].pk_score.toLong()
            }
            startAniBlood(leftBlood, rightBlood, totalBlood)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //血条动画
    private fun startAniBlood(leftBlood: Long, rightBlood: Long, totalBlood: Long) {
        // Usable bar length is the screen width minus 146dp of side content. On a 1080px screen at
        // density 3, that is 1080 − 438 = 642px.
        val maxLenth =
            OtherUtils.getScreenWidth(context) - OtherUtils.dpToPx(146)

        // If both tags already hold these exact scores, the bar is already correct and the
        // animation is not restarted. pkEnd sets the tags to "" so the next update always
        // animates.
        if (TextUtils.equals(binding.leftBlood.tag as String?, leftBlood.toString() + "") && TextUtils.equals(
                binding.rightBlood.tag as String?, rightBlood.toString() + ""
            )
        ) {
            return
        }
        // With no score on either side there is no ratio, so the left bar is set to half the
        // length at once, without animation.
        if (totalBlood == 0L) {
            val layoutParams = binding.leftBlood.layoutParams
            layoutParams.width = maxLenth / 2
            binding.leftBlood.layoutParams = layoutParams
        } else {
            // The left bar takes a share of the length proportional to the left score. With 642px,
            // left 300 and right 100, newLeft = 642 × 300 / 400 = 481. With left 0, newLeft
            // becomes 0 and is raised to 10dp (30px), so both colours stay visible.
            var newLeft = (maxLenth * leftBlood / totalBlood).toInt()
            if (newLeft < OtherUtils.dpToPx(10)) {
                newLeft = OtherUtils.dpToPx(10)
            } else if (maxLenth - newLeft < OtherUtils.dpToPx(10)) {
                // If the right share would be under 10dp, the left bar is shortened by 10dp. With
                // right 0, newLeft = 642, the gap is 0 < 30, so newLeft becomes 612.
                newLeft -= OtherUtils.dpToPx(10)
            }
            // Passes the 16dp value and the computed width to ViewSizeChangeAnimation and runs it
            // over 500 ms on the left bar.
            val animation = ViewSizeChangeAnimation(binding.leftBlood, getDp(16F).toInt(), newLeft)
            animation.duration = 500
            binding.leftBlood.startAnimation(animation)
        }

        // 下边设置Tag
        binding.leftBlood.tag = leftBlood.toString() + ""
        binding.rightBlood.tag = rightBlood.toString() + ""
    }

    /**
     * Last pk_stage seen by updatePkResultMusic. It is 0 before any data and after pkEnd.
     */
    private var nowStage = 0
    /**
     * A sound plays only on a change from stage 1 to stage 2 seen by this view. The first message
     * arriving already in stage 2 (nowStage 0) plays nothing. A winner uid equal to the room id
     * plays the victory sound; "0" or any other uid plays the defeat sound.
     */
    private fun updatePkResultMusic(data: PkInfoData?) {
        if (data != null && ::binding.isInitialized) {
            if (data.pk_stage == 2 && nowStage == 1) {
                when (data.pk_win_uid) {
                    "0" -> playDefeatSound()
                    RoomController.getInstance().roomManager.roomId -> playVictorySound()
                    else -> playDefeatSound()
                }
            }
            nowStage = data.pk_stage
        }
    }

    private fun updatePkAward(pkInfo: PkInfoData?) {
        // The isInitialized check lets this run safely before inflation has assigned binding.
        if (pkInfo == null || !::binding.isInitialized) return

        //如果没有奖励，那么全部隐藏
        if (TextUtils.isEmpty(pkInfo.pk_bonus_pic)) {
            if (binding.awardRight.visibility != View.GONE) {
                binding.awardRight.visibility = View.GONE
            }

            if (binding.awardRightText.visibility != View.GONE) {
                binding.awardRightText.visibility = View.GONE
            }

            if (binding.awardLeftText.visibility != View.GONE) {
                binding.awardLeftText.visibility = View.GONE
            }

            if (binding.awardLeft.visibility != View.GONE) {
                binding.awardLeft.visibility = View.GONE
            }

            if (binding.awardMiddleText.visibility != View.GONE) {
                binding.awardMiddleText.visibility = View.GONE
            }

            if (binding.awardMiddle.visibility != View.GONE) {
                binding.awardMiddle.visibility = View.GONE
            }
            return
        } else {
            // Bonus state 1 starts the scale animation on the middle award icon; any other state
            // stops it. This runs in both stages whenever a bonus picture exists.
            if (pkInfo.pk_bonus_state == 1) {
                RoomHelper.startScaleAni(
                    binding.awardMiddle
                )
            } else {
                OtherUtils.stopViewAnimation(binding.awardMiddle)
            }
        }

        if (1 == pkInfo.pk_stage && !TextUtils.isEmpty(pkInfo.pk_bonus_pic)) {
            // The middle icon is reloaded only when it is hidden or its tag differs from the new
            // picture path, so unchanged stage 1 updates do not restart the image load.
            if (binding.awardMiddle.visibility != View.VISIBLE || binding.awardMiddle.tag == null || !TextUtils.equals(
                    binding.awardMiddle.tag as String?, pkInfo.pk_bonus_pic
                )
            ) {
                binding.awardMiddle.visibility = View.VISIBLE
                // 动态加载
                if (pkInfo.pk_bonus_pic.contains("webp")) {
                    // Paths containing "webp" go through a Fresco controller with autoplay on,
                    // reusing the old controller and prefixing the asset host; other paths go to
                    // setImageURI through getFileUrl.
                    val controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                        .setOldController(binding.awardMiddle.controller).setImageRequest(
                            OtherUtils.getImageRequest(
                                Uri.parse(ApiUtils.getAssetHost() + pkInfo.pk_bonus_pic),
                                binding.awardMiddle
                            )
                        ).build()
                    binding.awardMiddle.controller = controller
                } else {
                    binding.awardMiddle.setImageURI(OtherUtils.getFileUrl(pkInfo.pk_bonus_pic))
                }
                binding.awardMiddle.tag = pkInfo.pk_bonus_pic
                binding.awardMiddleText.visibility = View.VISIBLE
            }

            // The caption is refreshed on every stage 1 update, even when the image is cached.
            binding.awardMiddleText.text = pkInfo.pk_bonus_text
        } else if (2 == pkInfo.pk_stage) {
            if (binding.awardMiddle.visibility != View.GONE) {
                binding.awardMiddle.visibility = View.GONE
            }

            if (binding.awardMiddleText.visibility != View.GONE) {
                binding.awardMiddleText.visibility = View.GONE
            }

            // A winner uid of "0" shows no side award at all.
            if ("0" == pkInfo.pk_win_uid) {
                if (binding.awardRight.visibility != View.GONE) {
                    binding.awardRight.visibility = View.GONE
                }

                if (binding.awardRightText.visibility != View.GONE) {
                    binding.awardRightText.visibility = View.GONE
                }

                if (binding.awardLeft.visibility != View.GONE) {
                    binding.awardLeft.visibility = View.GONE
                }

                if (binding.awardLeftText.visibility != View.GONE) {
                    binding.awardLeftText.visibility = View.GONE
                }
            } else if (pkInfo.pk_win_uid != null && pkInfo.pk_win_uid == RoomController.getInstance().roomManager.roomId) {
                binding.awardLeftText.text = pkInfo.pk_bonus_text
                if (binding.awardLeft.tag == null || !TextUtils.equals(
                        binding.awardLeft.tag as String?, pkInfo.pk_bonus_pic
                    )
                ) {
                    OtherUtils.glideLoadImage(
                        pkInfo.pk_bonus_pic,
                        binding.awardLeft,
                        context
                    )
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
                // Any other winner uid puts the award on the right side, with the same tag-based
                // reload check, and hides the left award.
                binding.awardRightText.text = pkInfo.pk_bonus_text

                if (binding.awardRight.tag == null || !TextUtils.equals(
                        binding.awardRight.tag as String?, pkInfo.pk_bonus_pic
                    )
                ) {
                    OtherUtils.glideLoadImage(
                        pkInfo.pk_bonus_pic,
                        binding.awardRight,
                        context
                    )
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
     * isFirstCountDown is true until a tick shows time left and again after the countdown reaches
     * zero or pkEnd runs. countDownBase is the elapsed-realtime millisecond from which rewardTime
     * seconds are counted down.
     */
    private var isFirstCountDown = true
    private var countDownBase: Long = 0

    /**
     * Shows either a ticking countdown, when there is no event picture, or the event picture as a
     * banner in the same top slot.
     */
    private fun setCountDownTimeStart(rewardTime: Long, pkEventPic: String?) {
        if (pkEventPic == null || TextUtils.isEmpty(pkEventPic)) {

            binding.countDownTime.visibility = View.VISIBLE

            // The tag records that the fixed countdown background is already loaded at 60×13dp, so
            // it is set only once until pkEnd clears the tag.
            if (binding.topImage.tag == null || !TextUtils.equals(
                    binding.topImage.tag as String?, "pk_shijiandiban_pw"
                )
            ) {
                binding.topImage.setImageResource(R.drawable.pk_shijiandiban_pw)
                val layoutParams = binding.topImage.layoutParams
                layoutParams.width = getDp(60F).toInt()
                layoutParams.height = getDp(13F).toInt()
                binding.topImage.layoutParams = layoutParams
                binding.topImage.tag = "pk_shijiandiban_pw"
            }
            // Every call restarts the countdown reference at now, so rewardTime counts as seconds
            // remaining from this call. The Chronometer's own base is reset only on the first
            // call, because its text is replaced on every tick anyway.
            if (isFirstCountDown) {
                val now = SystemClock.elapsedRealtime()
                binding.countDownTime.base = now
                countDownBase = now
            } else {
                countDownBase = SystemClock.elapsedRealtime()
            }

            // Each tick recomputes the remaining time in whole seconds. For example, rewardTime
            // 125 with 5 seconds elapsed gives showTime 120, hh 0, mm 2, ss 0, shown as "02:00".
            // Hours are not displayed.
            binding.countDownTime.setOnChronometerTickListener { chronometer ->
                val showTime: Long = rewardTime - (SystemClock.elapsedRealtime() / 1000 - countDownBase / 1000)
                val hh = (showTime / 3600).toInt()
                val mm = ((showTime - (hh * 3600L)) / 60).toInt()
                val ss = ((showTime - (hh * 3600L)) - (mm * 60L)).toInt()
                var strmm: String? = null
                if (mm < 10) {
                    strmm = "0$mm"
                } else {
                    strmm = mm.toString() + ""
                }
                val strss = if (ss < 10) {
                    "0$ss"
                } else {
                    ss.toString() + ""
                }
                val realST = "$strmm:$strss"
                binding.countDownTime.text = realST
                // At zero or below, the text is pinned to "00:00", the ticker stops, and the next
                // call resets the Chronometer base again.
                if (hh == 0 && mm == 0 && ss == 0 || hh < 0 || mm < 0 || ss < 0) {
                    binding.countDownTime.text = "00:00"
                    binding.countDownTime.stop()
                    isFirstCountDown = true
                } else {
                    isFirstCountDown = false
                }
            }
            binding.countDownTime.start()
        } else {
            // An event picture replaces the countdown. It is loaded only when the tag shows a
            // different path, using the same webp rule as the award icon.
            binding.countDownTime.visibility = View.GONE

            if (binding.topImage.tag == null || !TextUtils.equals(binding.topImage.tag as String?, pkEventPic)) {
                // 动态加载
                if (pkEventPic.contains("webp")) {
                    val controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                        .setOldController(binding.topImage.controller).setImageRequest(
                            OtherUtils.getImageRequest(
                                Uri.parse(ApiUtils.getAssetHost() + pkEventPic),
                                binding.topImage
                            )
                        ).build()
                    binding.topImage.controller = controller
                } else {
                    binding.topImage.setImageURI(OtherUtils.getFileUrl(pkEventPic))
                }
                val layoutParams = binding.topImage.layoutParams
                // The banner size comes from the picture's w= and h= query values, taken as
                // pixels. For example, a path ending in "?w=120&h=40" gives a 120 by 40 banner.
                layoutParams.width = pkEventPic.split("w=").toTypedArray()[1].split("&").toTypedArray()[0].toInt()
                layoutParams.height = pkEventPic.split("h=").toTypedArray()[1].split("&").toTypedArray()[0].toInt()
                binding.topImage.layoutParams = layoutParams
                binding.topImage.tag = pkEventPic
            }
            binding.topImage.visibility = View.VISIBLE

        }
    }

    /**
     * Hides the view and returns it to its initial state. It stops the countdown, hides every
     * award and result view, and stops the award animation. Clearing the cached tags to "" forces
     * the next update to reload images and re-animate the bar. Resetting nowStage means a later
     * stage 2 without a stage 1 before it plays no sound.
     */
    private fun pkEnd() {
        if (this.visibility != View.GONE && !RoomController.getInstance().isAnchor) {
            this.visibility = View.GONE
        }
        this.visibility = View.GONE
        binding.rightResult.visibility = View.GONE
        binding.leftResult.visibility = View.GONE
        isFirstCountDown = true
        binding.countDownTime.stop()
        binding.awardRight.visibility = View.GONE
        binding.awardRightText.visibility = View.GONE
        binding.awardLeft.visibility = View.GONE
        binding.awardLeftText.visibility = View.GONE
        binding.awardMiddle.visibility = View.GONE
        binding.awardMiddleText.visibility = View.GONE

        OtherUtils.stopViewAnimation(binding.awardMiddle)
        binding.topImage.tag = ""
        binding.awardRight.tag = ""
        binding.awardLeft.tag = ""
        binding.leftBlood.tag = ""
        binding.rightBlood.tag = ""
        binding.awardMiddle.tag = ""
        nowStage = 0

        binding.rightPkResultNumber.visibility = View.GONE
        binding.leftPkResultNumber.visibility = View.GONE

        // The music view closed by updatePkInfo is reopened only when the music manager has
        // something loaded.
        if (RoomMusicManager.nowStatus != RoomMusicManager.MusicStatus.Empty) {
            EventBusUtils.openMusicView()
        }
    }

    // PK计算成功
    private fun playVictorySound() {
        // Both result sounds play the same raw resource at volume 0.6, under separate keys for
        // victory and defeat.
        if (context != null) {
            RoomSoundPool.startSound(
                context, "victory",
                0, R.raw.pk_end_music, 0.6f, null
            )
        }
    }

    // PK计算失败
    private fun playDefeatSound() {
        if (context != null) {
            RoomSoundPool.startSound(
                context, "defeat",
                0, R.raw.pk_end_music, 0.6f, null
            )
        }
    }

    /**
     * Subscribes to every posted event type and handles them on the main thread. All events are
     * ignored in voice rooms. A JSONObject with type "update_rank_pk_end" ends the PK. A HashMap
     * whose "type" is a score or info update is handled only when its "data" value has the
     * matching class, so other payloads are dropped. Exceptions are printed rather than propagated
     * to EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {
        if (event == null) {
            return
        }
        try {
            if (RoomController.getInstance().isVoice) {
                return
            }
            if (event is JSONObject) {
                if (!event.has("type")) {
                    return
                }
                if (event.optString("type") == "update_rank_pk_end") {
                    pkEnd()
                }
            }
            if (event is HashMap<*, *>) {
                if (event["type"] == "update_rank_pk_score") {//Pk血量更新
                    if (event["data"] is PkScoreData) {
                        val dates = event["data"] as PkScoreData?
                        updatePkScoreInfo(dates)
                    }
                } else if (event["type"] == "update_rank_pk_info") {//Pk数据更新
                    if (event["data"] is PkInfoData) {
                        val datas = event["data"] as PkInfoData?
                        updatePkInfo(datas)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregisters first so no event can reach the view during teardown, then runs pkEnd so the
     * countdown stops and the music view can reopen.
     */
    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
        pkEnd()
    }
}
