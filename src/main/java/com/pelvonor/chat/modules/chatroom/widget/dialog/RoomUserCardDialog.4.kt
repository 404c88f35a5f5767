package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.graphics.Color
import android.text.TextUtils
import android.view.View.GONE
import android.view.View.VISIBLE
import com.alibaba.fastjson.JSON
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.config.AssetUrl
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.TalkUserList
import com.pelvonor.chat.model.UserCardData
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomUserCardBinding
import org.json.JSONObject

class RoomUserCardDialog : BaseFragmentDialog() {
    private lateinit var binding: DialogRoomUserCardBinding
    
    private var mUid: Long = 0
    private var mRoomId: Long = 0
    /**
     * -1 means the user is not on any seat, which the seat controls rely on.
     */
    private var mSeat = -1
    private var mIsAnchor = false
    private var mIsClickRoomPkAnchor = false
    /**
     * Replaced on every response, including with null when parsing yields nothing.
     */
    var mUserCardData: UserCardData? = null
    private var seatDataMap: Map<Int, TalkUserList.SeatData>? = null

    //用户卡片数据返回后填充各视图
    private fun onUserCardLoaded(response: JSONObject) {
        // Any exception in the steps below is only printed. The card is left filled up to the step
        // that threw. A non-numeric club level or invite percent, a noble or ward level past its
        // image array, or a response arriving before binding is set all end here.
        try {
            val data = MySingleton.decodeJson(context, response, requireDialog())
            if (data != null) {
                val baseRoomHelper = RoomController.getInstance().getBaseRoomHelper()
                val roomManager = RoomController.getInstance().getRoomManager()
                // Returning here leaves mUserCardData and every view untouched.
                if (baseRoomHelper == null || roomManager == null) {
                    return
                }
                val userCardData = JSON.parseObject<UserCardData?>(data.toString(), UserCardData::class.java)
                // Stored before the null check, so a null parse result clears any earlier card
                // data.
                mUserCardData = userCardData
                if (userCardData != null) {
                    OtherUtils.glideLoadCircleImage(userCardData.getAvatar(), binding.itemAvatar, activity)
                    OtherUtils.glideLoadRadiusImage(userCardData.getBackground(), binding.layoutBg, activity,
                            8, true, true, false, false, R.drawable.grkp_moren_bg)
                    initIntimate()
                    if (!TextUtils.isEmpty(userCardData.getRemark_name())) {
                        binding.itemNickname.setText(userCardData.getRemark_name())
                        // A remark name takes the main name slot, and the real nickname moves into
                        // the bracketed line.
                        binding.itemNicknameRemark.setText("(昵称:" + userCardData.getNickname() + ")")
                        binding.itemNicknameRemark.setVisibility(VISIBLE)
                    } else {
                        binding.itemNickname.setText(userCardData.getNickname())
                    }

                    if (!TextUtils.isEmpty(userCardData.getDay_live_length_text())) {
                        binding.itemCardDayLiveLengthText.setVisibility(VISIBLE)
                        binding.itemCardDayLiveLengthText.setText(userCardData.getDay_live_length_text())
                    }

                    // The id shown is the one this dialog was opened with, not a field from the
                    // response.
                    binding.itemId.setText(String.format(getResources().getString(R.string.homepage_id), mUid))
                    if (TextUtils.isEmpty(userCardData.getCity()) && TextUtils.isEmpty(userCardData.getDistance_text())) {
                        binding.itemLocation.setVisibility(GONE)
                    } else {
                        // Builds "city·distance": city "A" with distance "3km" gives "A·3km".
                        // Distance alone gives "·3km", and city alone gives just the city.
                        binding.itemLocation.setText((if (TextUtils.isEmpty(userCardData.getCity())) "" else userCardData.getCity()) + (if (!TextUtils.isEmpty(userCardData.getDistance_text())) "·" + userCardData.getDistance_text() else ""))
                        binding.itemLocation.setVisibility(VISIBLE)
                    }
                    // The PK host uid is held as a string, so mUid is compared in its string form.
                    val isPkHost = (baseRoomHelper.getPkRoomHelper() != null && baseRoomHelper.getPkRoomHelper().isPKMode()
                            && TextUtils.equals(mUid.toString(), roomManager.getPkHostUid()))
                    binding.pkCloseLayout.setVisibility(if (isPkHost) VISIBLE else GONE)
                    if (isPkHost) {
                        val pkCloseVideo = RoomController.getInstance().isClosePkVideo()
                        val pkCloseAudio = RoomController.getInstance().isClosePkAudio()
                        binding.btnCloseVideo.setText(if (pkCloseVideo) resources.getString(R.string.room_open_video) else resources.getString(R.string.room_close_video))
                        binding.btnCloseAudio.setText(if (pkCloseAudio) resources.getString(R.string.room_open_audio) else resources.getString(R.string.room_close_audio))
                        // The combined button reads "open all" only when both video and audio are
                        // closed. If either one is open, it reads "close all".
                        if (pkCloseVideo && pkCloseAudio) {
                            binding.btnCloseAll.setText(resources.getString(R.string.room_open_all))
                        } else {
                            binding.btnCloseAll.setText(resources.getString(R.string.room_close_all))
                        }
                    }
                    // 1 shows the broker weight value and disables the button. 2 shows only the
                    // label and leaves the enabled state as it was. Any other value leaves the
                    // view as the layout set it.
                    if (userCardData.getShow_live_point() == 1) {
                        binding.livePoint.setVisibility(VISIBLE)
                        binding.livePoint.setEnabled(false)
                        binding.livePoint.setText("经纪人权重:" + userCardData.getBroker_live_point())
                    } else if (userCardData.getShow_live_point() == 2) {
                        binding.livePoint.setVisibility(VISIBLE)
                        binding.livePoint.setText("经纪人权重")
                    }
                    //在玩游戏
                    if (userCardData.getGame_name_list() != null && !userCardData.getGame_name_list().isEmpty()) {
                        binding.itemGame.setVisibility(VISIBLE)
                        // Only the first game in the list is shown.
                        binding.itemGame.setText("在玩" + userCardData.getGame_name_list().get(0))
                    }
                    //绑定经纪人
                    binding.bindAnchor.setVisibility(if (userCardData.isCan_bind_broker()) VISIBLE else GONE)
                    //设置头像框
                    ImageUtils.setAvatarFrame(userCardData.getAvatar_frame(), userCardData.getAvatar_frame_pro(), binding.itemAvatarFrame, null)
                    //设置等级
                    binding.itemLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(userCardData.getLive_level()))
                    binding.itemLiveLevel.setText(userCardData.getLive_level().toString())
                    binding.itemLiveLevel.setStroke(ImageRes.getLiveLevelShadow(userCardData.getLive_level()))
                    binding.itemLevel.setBackgroundResource(ImageRes.getWealthLevel(userCardData.getWealth_level()))
                    binding.itemLevel.setText(userCardData.getWealth_level().toString())
                    binding.itemLevel.setStroke(ImageRes.getWealthLevelShadow(userCardData.getWealth_level()))
                    //设置性别年龄
                    if (userCardData.getGender() == 2) {
                        binding.itemAge.setBackgroundResource(R.drawable.nv_bg)
                        binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
                        binding.itemAge.setTextColor(getResources().getColor(R.color.mainColor))
                    } else {
                        binding.itemAge.setBackgroundResource(R.drawable.nan_bg)
                        binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
                        binding.itemAge.setTextColor(getResources().getColor(R.color.boy_age_color))
                    }
                    //设置贵族等级
                    if (userCardData.getNoble_level() > 0) {
                        // Noble level n uses imageNoble[n - 1], so level 1 maps to index 0.
                        binding.itemNoble.setImageResource(ImageRes.imageNoble[userCardData.getNoble_level() - 1])
                        binding.itemNoble.setVisibility(VISIBLE)
                    } else {
                        binding.itemNoble.setVisibility(GONE)
                    }
                    if (!TextUtils.isEmpty(userCardData.getIn_club_name())) {
                        binding.itemClubBg.setVisibility(VISIBLE)
                        binding.itemClubLevel.setVisibility(VISIBLE)
                        binding.itemClubName.setVisibility(VISIBLE)
                        // The club level arrives as text and is converted to an int for the
                        // background and the text colour.
                        binding.itemClubBg.setImageResource(ImageRes.getClubBg(userCardData.getIn_club_level().toInt()))
                        binding.itemClubLevel.setText(userCardData.getIn_club_level())
                        binding.itemClubLevel.setTextColor(ImageRes.getClubTextColor(userCardData.getIn_club_level().toInt()))
                        binding.itemClubName.setText(userCardData.getIn_club_name())
                    } else {
                        binding.itemClubBg.setVisibility(GONE)
                        binding.itemClubLevel.setVisibility(GONE)
                        binding.itemClubName.setVisibility(GONE)
                    }
                    // This block decides the final club display and overrides the one above it. A
                    // ward above 0 swaps the club badge for the protect badge, using
                    // protectBg[ward - 1], so ward 1 maps to index 0.
                    if (!TextUtils.isEmpty(userCardData.getIn_club_name())) {
                        if (userCardData.getIn_club_ward() > 0) {
                            binding.itemClubBg.setVisibility(GONE)
                            binding.itemClubLevel.setVisibility(GONE)
                            binding.itemClubName.setVisibility(GONE)
                            binding.itemProtect.setVisibility(VISIBLE)
                            binding.itemProtectText.setVisibility(VISIBLE)
                            binding.itemProtect.setImageResource(ImageRes.protectBg[userCardData.getIn_club_ward() - 1])
                            binding.itemProtectText.setText(userCardData.getIn_club_level() + " " + userCardData.getIn_club_name())
                        } else {
                            binding.itemProtect.setVisibility(GONE)
                            binding.itemProtectText.setVisibility(GONE)
                            binding.itemClubBg.setVisibility(VISIBLE)
                            binding.itemClubLevel.setVisibility(VISIBLE)
                            binding.itemClubName.setVisibility(VISIBLE)
                            binding.itemClubBg.setImageResource(ImageRes.getClubBg(userCardData.getIn_club_level().toInt()))
                            binding.itemClubLevel.setText(userCardData.getIn_club_level())
                            binding.itemClubLevel.setTextColor(ImageRes.getClubTextColor(userCardData.getIn_club_level().toInt()))
                            binding.itemClubName.setText(userCardData.getIn_club_name())
                        }
                    } else {
                        binding.itemClubBg.setVisibility(GONE)
                        binding.itemClubLevel.setVisibility(GONE)
                        binding.itemClubName.setVisibility(GONE)

                        binding.itemProtect.setVisibility(GONE)
                        binding.itemProtectText.setVisibility(GONE)
                    }
                    binding.itemAge.setText(userCardData.getAge())
                    binding.itemStarSign.setText(userCardData.getStar_sign())
                    binding.itemStarSign.setVisibility(if (TextUtils.isEmpty(userCardData.getStar_sign())) GONE else VISIBLE)
                    if (!TextUtils.isEmpty(userCardData.getHeight())) {
                        // The unit is appended only when a value exists. An empty height hides the
                        // view on the next line.
                        binding.itemHeight.setText(userCardData.getHeight() + "cm")
                    }
                    binding.itemHeight.setVisibility(if (TextUtils.isEmpty(userCardData.getHeight())) GONE else VISIBLE)
                    if (!TextUtils.isEmpty(userCardData.getWeight())) {
                        binding.itemWeight.setText(userCardData.getWeight() + "kg")
                    }
                    binding.itemWeight.setVisibility(if (TextUtils.isEmpty(userCardData.getWeight())) GONE else VISIBLE)
                    binding.itemJob.setText(userCardData.getJob())
                    binding.itemJob.setVisibility(if (TextUtils.isEmpty(userCardData.getJob())) GONE else VISIBLE)
                    binding.itemSign.setText(userCardData.getSign())
                    binding.itemSign.setVisibility(if (TextUtils.isEmpty(userCardData.getSign())) GONE else VISIBLE)
                    if (TextUtils.equals("1", userCardData.getRoom_show_check_in())) {
                        binding.itemSignIn.setVisibility(VISIBLE)
                    } else {
                        binding.itemSignIn.setVisibility(GONE)
                    }
                    //喜欢动画
                    val url = AssetUrl.nearLike2()
                    ImageUtils.setWebpUrl(url, binding.like)
                    setFavState(userCardData.getIs_fav())
                    // On the current user's own card, report and remark editing are hidden, and
                    // the match entry uses a different icon.
                    if (mUid == PreferenceManager.getInstance().getUserId()) {
                        binding.itemReport.setVisibility(GONE)
                        binding.itemNicknameEdit.setVisibility(GONE)
                        if (!TextUtils.isEmpty(userCardData.getMatch3_web_url())) {
                            binding.itemMatch.setVisibility(VISIBLE)
                            binding.itemMatch.setImageResource(R.drawable.match_kzjyxz)
                        } else {
                            binding.itemMatch.setVisibility(GONE)
                        }
                    } else {
                        binding.itemReport.setVisibility(VISIBLE)
                        binding.itemNicknameEdit.setVisibility(VISIBLE)
                        if (!TextUtils.isEmpty(userCardData.getMatch3_web_url())) {
                            binding.itemMatch.setVisibility(VISIBLE)
                            binding.itemMatch.setImageResource(R.drawable.match_kantawan)
                        } else {
                            binding.itemMatch.setVisibility(GONE)
                        }
                    }
                    //主播点击
                    if (mIsAnchor && mUid == mRoomId) {
                        //添加在玩游戏
                        if (userCardData.getGame_name_list() == null || userCardData.getGame_name_list().isEmpty()) {
                            // An empty game list turns the game tag into an "add game" prompt, on
                            // the current user's own card only.
                            binding.itemGame.setVisibility(VISIBLE)
                            binding.itemGame.setText("添加在玩游戏")
                        }
                        binding.itemDressUp.setText("我的装扮")
                        binding.itemGiftWall.setText("我的礼物墙")
                        binding.itemPerformance.setText("我的捉弄")
                        binding.itemClickAnchorLayout.setVisibility(VISIBLE)
                        binding.itemClickUserLayout.setVisibility(GONE)
                        binding.itemClickAdminLayout.setVisibility(GONE)
                        binding.itemClickUserOnmicLayout.setVisibility(GONE)
                        binding.itemCloseMic.setVisibility(VISIBLE)
                        binding.itemCloseMic.setText(if (baseRoomHelper.isMicOn()) resources.getString(R.string.room_mic_anchor_close) else resources.getString(R.string.room_mic_anchor_open))
                        if (RoomController.getInstance().isVoice()) {
                            if (TextUtils.isEmpty(roomManager.getRoomStateInfo()?.getGame_url())) {
                                binding.itemAnchorStartLive.setVisibility(VISIBLE)
                                binding.itemStartVideo.setVisibility(VISIBLE)
                                binding.itemStartVideoLine.setVisibility(VISIBLE)
                                binding.itemStartVideo.setText(if (baseRoomHelper.isVideoPlaying()) resources.getString(R.string.room_video_close) else resources.getString(R.string.room_video_open))
                                // This return ends the whole method: in a voice room with no game
                                // url, the homepage button is left unset and the video toggle
                                // stays visible. Any step added below this point is skipped for
                                // that case.
                                return
                            }
                        }
                        binding.itemAnchorHomepage.setVisibility(VISIBLE)
                        binding.itemStartVideo.setVisibility(GONE)
                        binding.itemStartVideoLine.setVisibility(GONE)
                    } else if (mUid == mRoomId) { //主持点击
                        binding.itemClickAnchorLayout.setVisibility(VISIBLE)
                        binding.itemClickUserLayout.setVisibility(GONE)
                        binding.itemClickAdminLayout.setVisibility(GONE)
                        binding.itemClickUserOnmicLayout.setVisibility(GONE)
                        binding.itemCloseVoice.setVisibility(VISIBLE)
                        // Volume state is looked up by the uid in string form, matching the PK
                        // host comparison above.
                        binding.itemCloseVoice.setText(if (baseRoomHelper.isCloseUserVolume(mUid.toString())) resources.getString(R.string.room_volume_open) else resources.getString(R.string.room_volume_close))
                        binding.itemDressUp.setText("送Ta装扮")
                        val micInfoBean = baseRoomHelper.getMicList()
                        //显示上镜
                        if (RoomController.getInstance().isVoice() && micInfoBean != null && micInfoBean.getMaster_seat_data() != null && 1 == micInfoBean.getMaster_seat_data().getVideo()) {
                            binding.itemStartVideo.setVisibility(VISIBLE)
                            binding.itemStartVideoLine.setVisibility(VISIBLE)
                            binding.itemStartVideo.setText(if (baseRoomHelper.isHostVideoPlaying()) resources.getString(R.string.room_video_close) else resources.getString(R.string.room_video_open))
                        } else {
                            binding.itemStartVideo.setVisibility(GONE)
                            binding.itemStartVideoLine.setVisibility(GONE)
                        }
                        //加入、退出娱乐房
                        if (RoomController.getInstance().isVoice() && (userCardData.getShow_join_room() == 1 || userCardData.getShow_join_room() == 2)) {
                            binding.itemEnterJoy.setVisibility(VISIBLE)
                            // A value of 2 means the user is already in the room and gets the
                            // leave action. A value of 1 gets the join action.
                            binding.itemEnterJoy.setText(if (userCardData.getShow_join_room() == 2) "退出娱乐房" else "加入娱乐房")
                        } else {
                            binding.itemEnterJoy.setVisibility(GONE)
                        }
                        //封禁
                        binding.itemLock.setVisibility(if (userCardData.isCan_lock()) VISIBLE else GONE)
                        // State -1 marks a locked account, so the button offers to unlock it.
                        binding.itemLock.setText(if (userCardData.getState() == -1) "解封账号" else "封禁账号")
                        //邀请入主
                        if (userCardData.getShow_make_downline() == 1) {
                            // The percent string is cut at the first dot and the whole part is
                            // used as an int. "45.7" gives 45 and a progress of 45. "0.8" gives 0,
                            // which shows only the plain invite button. Text with no leading
                            // number throws and is caught below.
                            if (!TextUtils.isEmpty(userCardData.getDownline_make_percent()) && userCardData.getDownline_make_percent().split(".")[0].toInt() != 0) {
                                val drawable = getResources().getDrawable(R.drawable.grkp_jiantou_bai)
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                                binding.itemInvite.setCompoundDrawables(null, null, drawable, null)
                                binding.itemInvite.setText("收徒")
                                binding.itemInvite.setTextColor(Color.WHITE)
                                binding.itemInviteProgress.setVisibility(VISIBLE)
                                binding.itemInvite.setVisibility(VISIBLE)
                                binding.itemInviteProgress.setProgress(userCardData.getDownline_make_percent().split(".")[0].toInt())
                            } else {
                                binding.itemInvite.setVisibility(VISIBLE)
                            }
                        }
                    } else if (mIsClickRoomPkAnchor) { //房主PK主播
                        binding.itemClickRoomPkLayout.setVisibility(VISIBLE)
                        binding.itemDressUp.setText("送Ta装扮")
                    } else if (mUid == PreferenceManager.getInstance().getUserId()) { //点击用户自己
                        //添加在玩游戏
                        if (userCardData.getGame_name_list() == null || userCardData.getGame_name_list().isEmpty()) {
                            binding.itemGame.setVisibility(VISIBLE)
                            binding.itemGame.setText("添加在玩游戏")
                        }
                        binding.itemDressUp.setText("我的装扮")
                        binding.itemGiftWall.setText("我的礼物墙")
                        binding.itemPerformance.setText("我的捉弄")
                        binding.itemClickAnchorLayout.setVisibility(GONE)
                        binding.itemClickUserLayout.setVisibility(VISIBLE)
                        binding.itemClickAdminLayout.setVisibility(GONE)
                        binding.itemReport.setVisibility(GONE)
                        // With no seat map, none of the on-mic controls below are touched.
                        seatDataMap?.let {
                            val seatData = it.get(mSeat)
                            //自己在麦上显示下麦和静麦
                            if (seatData != null && seatData.getUid() == PreferenceManager.getInstance().getUserId()) {
                                binding.itemClickUserOnmicLayout.setVisibility(VISIBLE)
                                binding.itemCloseMic.setVisibility(VISIBLE)
                                binding.itemMicDown.setVisibility(VISIBLE)
                                binding.itemCloseMic.setText(if (baseRoomHelper.isMicOn()) resources.getString(R.string.room_mic_anchor_close) else resources.getString(R.string.room_mic_anchor_open))
                                if (RoomController.getInstance().isVoice()) {
                                    if (TextUtils.isEmpty(roomManager.getRoomStateInfo()?.getGame_url())) {
                                        binding.itemRemoveScore.setVisibility(VISIBLE)
                                        binding.itemRemoveScoreLine.setVisibility(VISIBLE)
                                        binding.itemStartVideo.setVisibility(VISIBLE)
                                        binding.itemStartVideoLine.setVisibility(VISIBLE)
                                        binding.itemStartVideo.setText(if (baseRoomHelper.isVideoPlaying) resources.getString(R.string.room_video_close) else resources.getString(R.string.room_video_open))
                                    }
                                }
                            }
                        }
                    } else { //点击普通用户
                        binding.itemDressUp.setText("送Ta装扮")
                        //管理员
                        binding.itemAdmin.setVisibility(if (mRoomId == PreferenceManager.getInstance().getUserId()) VISIBLE else GONE)
                        binding.itemAdmin.setText(if (userCardData.getIs_admin() == 1) resources.getString(R.string.manager_cancel) else resources.getString(R.string.manager_set))
                        //踢出、禁言、封禁
                        binding.itemKick.setVisibility(if (userCardData.getCan_kick()) VISIBLE else GONE)
                        binding.itemGag.setVisibility(if (userCardData.getCan_shut_up()) VISIBLE else GONE)
                        binding.itemGag.setText(if (userCardData.getShut_up_state() > 0) resources.getString(R.string.gag_cancel) else resources.getString(R.string.gag_set))
                        binding.itemLock.setVisibility(if (userCardData.isCan_lock()) VISIBLE else GONE)
                        binding.itemLock.setText(if (userCardData.getState() == -1) "解封账号" else "封禁账号")
                        binding.itemClickAnchorLayout.setVisibility(GONE)
                        binding.itemClickUserLayout.setVisibility(VISIBLE)
                        // The admin row copies the kick button's visibility, so it must stay after
                        // itemKick is set.
                        binding.itemClickAdminLayout.setVisibility(binding.itemKick.getVisibility())
                        // -1 means the clicked user holds no seat. All seat controls are hidden,
                        // and only the mic invite may show.
                        if (mSeat == -1) {
                            binding.itemMicProhibit.setVisibility(GONE)
                            binding.itemMicClose.setVisibility(GONE)
                            binding.itemMicDown.setVisibility(GONE)
                            if (RoomController.getInstance().isVoice()) {
                                // In a voice room, the server flag can allow an invite without
                                // anchor rights. In other rooms, only the anchor can invite.
                                binding.itemMicInvite.setVisibility(if (mIsAnchor || userCardData.getCan_invite_talk()) VISIBLE else GONE)
                            } else {
                                binding.itemMicInvite.setVisibility(if (mIsAnchor) VISIBLE else GONE)
                            }
                            binding.itemStartVideo.setVisibility(GONE)
                            binding.itemStartVideoLine.setVisibility(GONE)
                            binding.itemCloseVoice.setVisibility(GONE)
                            binding.itemCloseVoiceLine.setVisibility(GONE)
                        } else {
                            // The on-mic control row needs either anchor rights or kick rights.
                            // The mute-seat button inside it depends on its own flag.
                            if (mIsAnchor || userCardData.getCan_kick()) {
                                binding.itemClickUserOnmicLayout.setVisibility(VISIBLE)
                            }
                            //禁麦
                            if (userCardData.getCan_mute_seat()) {
                                binding.itemMicProhibit.setText(resources.getString(
                                        if (seatDataMap?.get(mSeat)?.getMute() == 1) R.string.room_mic_prohibit_open else R.string.room_mic_prohibit))
                                binding.itemMicProhibit.setVisibility(VISIBLE)
                            }
                            binding.itemCloseVoice.setVisibility(VISIBLE)
                            binding.itemCloseVoice.setText(if (baseRoomHelper.isCloseUserVolume(mUid.toString())) resources.getString(R.string.room_volume_open) else resources.getString(R.string.room_volume_close))
                            //封麦、下麦
                            binding.itemMicClose.setVisibility(if (userCardData.getCan_close_seat() && RoomController.getInstance().isVoice()) VISIBLE else GONE)
                            binding.itemMicInvite.setVisibility(GONE)
                            binding.itemMicDown.setVisibility(if (mIsAnchor || userCardData.getCan_kick()) VISIBLE else GONE)
                            val seatData = seatDataMap?.get(mSeat)
                            if (seatData != null && 1 == seatData.getVideo()) {
                                binding.itemStartVideo.setVisibility(VISIBLE)
                                binding.itemStartVideoLine.setVisibility(VISIBLE)
                                val currentPlayingVideoStreamID = baseRoomHelper.getCurrentPlayingVideoStreamID()
                                // The map is non-null here, because the seat data read from it
                                // above was non-null.
                                val seatData1: TalkUserList.SeatData? = seatDataMap!!.get(mSeat)
                                // The toggle reads "close" when the playing stream id equals this
                                // seat's stream id. TextUtils.equals treats two nulls as equal, so
                                // no playing stream and a seat with no stream id also reads
                                // "close".
                                binding.itemStartVideo.setText(if (TextUtils.equals(currentPlayingVideoStreamID,
                                                (if (seatData1 != null) seatData1.getStream_id() else null))) resources.getString(R.string.room_video_close) else resources.getString(R.string.room_video_open))
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
