/*
 * Builds the row of room controls over a live chat room: the live-level progress, the room id, the
 * PK button, the music title, the energy ball, the game, sign-in, monster and performance entries.
 * Nearly every step reads the shared RoomController singleton's roomStateInfo and the
 * roomCleanStutus preference, and in clean mode most of these entries are hidden. Updates arrive
 * through init(), a LiveData observer on the clean status, EventBus posts and public update
 * methods called by the host. Four rarely used child views are inflated from ViewStubs only on
 * first use and then cached in fields. Taps are routed through onClick, which opens dialogs on the
 * host activity's fragment manager.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.facebook.drawee.backends.pipeline.Fresco
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.config.AssetUrl
import com.pelvonor.chat.customview.NoDoubleClickListener
import com.pelvonor.chat.model.LevelData
import com.pelvonor.chat.model.PkInfoData
import com.pelvonor.chat.model.RoomStateInfo
import com.pelvonor.chat.modules.chatroom.fragment.RoomRankDialog
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.model.GiftModel
import com.pelvonor.chat.modules.chatroom.module.ChatRoomMemberList
import com.pelvonor.chat.modules.chatroom.widget.dialog.AnchorPerformanceDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomActionFragmentDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomAudioDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomCardGameDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomCloseMsgDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomClubDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomEggMachineDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomEggRecordDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMixGiftDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMonsterDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMotionDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomTaskFragmentDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomUserCardDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomWishDialog
import com.pelvonor.chat.modules.me.noble.fragment.NobleFragmentDialog
import com.pelvonor.chat.modules.me.widget.MyGameDialog
import com.pelvonor.chat.modules.me.widget.OtherGameDialog
import com.pelvonor.chat.modules.music.RoomMusicManager
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomActionListBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class RoomActionList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Assigned in initLayout from the init block; updateWish and clearCache still check
     * isInitialized before touching it.
     */
    private lateinit var binding: RoomActionListBinding
    /**
     * Holds the last music payload parsed in updateMusic(data, room_id); while it is null,
     * updateMusic() hides the music title and its spacer.
     */
    private var chatRoomMemberList: ChatRoomMemberList? = null
    /**
     * Set by the first successful getRoomEnergyBallView call; the three stub-backed fields below
     * work the same way, and a null means the stub has not been inflated yet.
     */
    private var energyBall: RoomEnergyBallView? = null
    private var pkInviteView: RoomPkInviteView? = null
    private var roomGameView: RoomGameView? = null
    private var roomMusicView: RoomMusicView? = null

    init {
        // Runs during construction, so binding, the click listeners and the first clean-mode
        // layout exist before any public method can be called.
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        // Passing this as parent with attachToParent true puts the inflated children directly
        // inside this ConstraintLayout.
        binding = RoomActionListBinding.inflate(LayoutInflater.from(context), this, true)
        // The view registers with EventBus here and again in onAttachedToWindow, and
        // onDetachedFromWindow unregisters it. The isRegistered check stops EventBus from throwing
        // on a second register.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // These six views share onClick; roomAction gets the same listener later in initAction,
        // while roomSignIn gets its own debounced listener in initSignIn.
        binding.apply {
            roomLiveLevelLayout.setOnClickListener(this@RoomActionList)
            cameraBtn.setOnClickListener(this@RoomActionList)
            roomMusicName.setOnClickListener(this@RoomActionList)
            roomMonster.setOnClickListener(this@RoomActionList)
            pkImage.setOnClickListener(this@RoomActionList)
            roomPerfermance.setOnClickListener(this@RoomActionList)
        }

        // Applies the stored clean-mode preference right away, so the first layout already hides
        // or shows entries before init() fills in room data.
        setRoomCleanStatus()
        // The observer is added only if the live room fragment and its view model already exist
        // when this view is built; otherwise clean-mode changes reach this view only through later
        // calls.
        updateRoomCleanStatus()
    }

    @SuppressLint("SetTextI18n")
    fun init() {
        clearCache()
        val roomStateInfo = RoomController.getInstance()?.roomManager?.roomStateInfo ?: return
        (context as BaseRoomActivity).updateFragmentStatus()

        binding.roomAnchorId.text = String.format(resources.getString(R.string.room_id_label), roomStateInfo.id)
        binding.roomLiveLevelFrom.text = String.format(context.resources.getString(R.string.homepage_level), roomStateInfo.live_level)

        // When the percent is null, the text and progress keep their previous values. Otherwise
        // the bar takes the value with its fraction dropped, so 45.8 becomes 45.
        roomStateInfo.next_live_level_percent?.let {
            binding.roomLiveLevelPercent.text = "$it%"
            binding.roomLiveLevelProgress.progress = it.toDouble().toInt()
        }

        // Only the anchor sees the PK button; the PK data is passed to pkView whatever the role.
        binding.pkImage.visible = RoomController.getInstance()?.isAnchor == true
        binding.pkView.initpkData(roomStateInfo.pk_data)

        updateBall()
        updateRoomSkill()
        MyApplication.getInstance().stopPkTimeCount()
        initAction(roomStateInfo.rank_match_data)
        binding.roomGameViewPager.initGame()

        // In clean mode the game, the monster entry and sign-in are not set up here;
        // setRoomCleanStatus shows them again when clean mode is turned off.
        if (!(PreferenceManager.getInstance()?.roomCleanStutus ?: false)) {
            initGame(roomStateInfo.game_name_list)
            if (roomStateInfo.show_monster == 1) {
                binding.roomMonster.visible = true
                ImageUtils.setWebpUrl(AssetUrl.monsterIcon(), binding.roomMonster)
            }
            initSignIn()
        }

        // Lyrics are set up only while music is neither Empty nor Paused. This inflates the music
        // stub if needed, and it passes the lyric URL only when showMusicWords is on.
        if (RoomMusicManager.nowStatus != RoomMusicManager.MusicStatus.Empty &&
            RoomMusicManager.nowStatus != RoomMusicManager.MusicStatus.Pause
        ) {
            getRoomMusicView()?.initLyricsView(if (RoomMusicManager.showMusicWords) RoomMusicManager.urlWords else null)
        }

        // updateMatch3PkImage runs after the PK icon has been chosen, so for an anchor with match3
        // enabled and no PK matching it replaces that icon.
        initMatch()
        updateMatch3PkImage()
        updateMusic()
    }

    private fun initAction(rankMatchData: RoomStateInfo.RankMatchData?) {
        // With no rank match data or no icon, the method returns without changing roomAction's
        // visibility or listener.
        if (rankMatchData == null || rankMatchData.icon.isNullOrEmpty()) return

        binding.roomAction.visible = true
        binding.roomAction.setOnClickListener(this)
        // Icons whose URL contains "webp" go through Fresco so animated frames autoplay. Reusing
        // the old controller lets Fresco recycle it, and all other icons load through Glide.
        if (rankMatchData.icon.contains("webp")) {
            binding.roomAction.controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setOldController(binding.roomAction.controller)
                .setImageRequest(OtherUtils.getImageRequest(Uri.parse(OtherUtils.getFileDomainUrl(rankMatchData.icon)), binding.roomAction))
                .build()
        } else {
            OtherUtils.glideLoadImage(rankMatchData.icon, binding.roomAction, context, false)
        }
    }

    private fun updateRoomCleanStatus() {
        val baseRoomHelper = RoomController.getInstance()?.baseRoomHelper
        val liveRoomFragment = baseRoomHelper?.liveRoomFragment ?: return
        val roomViewModel = liveRoomFragment.roomViewModel ?: return
        // The observer is tied to the fragment's lifecycle and re-runs setRoomCleanStatus on each
        // cleanStatus change.
        roomViewModel.cleanStatus.observe(liveRoomFragment) { setRoomCleanStatus() }
    }

    /**
     * Both branches first reload the game pager and the PK icon. The clean branch hides the level,
     * id, monster and wish entries and clears the game view. The other branch shows the level and
     * id, then rebuilds the ball, game, music, monster and sign-in entries from roomStateInfo.
     */
    private fun setRoomCleanStatus() {
        binding.roomGameViewPager.initGame()
        updatePkImage()

        if (PreferenceManager.getInstance()?.roomCleanStutus ?: false) {
            binding.roomLiveLevelLayout.visible = false
            binding.roomAnchorId.visible = false
            binding.roomMonster.visible = false
            binding.roomWish.visible = false

            roomGameView?.clear()
            // An anchor in clean mode gets its ball reset to 0 with no picture. For everyone else
            // updateBall redraws it from room state.
            if (isAnchorCleanState()) {
                energyBall?.setProgress(0, null)
            } else {
                updateBall()
            }

            // In clean mode only anchors lose the sign-in entry; audience members keep whatever
            // initSignIn decides.
            if (RoomController.getInstance()?.isAnchor == true) {
                binding.roomSignIn.visible = false
            } else {
                initSignIn()
            }

            updateMusic()
        } else {
            binding.roomLiveLevelLayout.visible = true
            binding.roomAnchorId.visible = true
            // The level and id are already visible at this point, so missing room state leaves
            // them showing while the other entries stay as they were.
            val roomStateInfo = RoomController.getInstance()?.roomManager?.roomStateInfo ?: return

            updateBall()
            initGame(roomStateInfo.game_name_list)
            updateMusic()

            if (roomStateInfo.show_monster == 1) {
                binding.roomMonster.visible = true
                ImageUtils.setWebpUrl(AssetUrl.monsterIcon(), binding.roomMonster)
            }
            initSignIn()
        }
    }

    private fun initSignIn() {
        // runCatching drops any exception from image or listener setup. The return inside is a
        // non-local return from initSignIn, which the inline lambda allows.
        runCatching {
            val roomStateInfo = RoomController.getInstance()?.roomManager?.roomStateInfo ?: return
            // The flag is compared as the string "1"; any other value, including null, hides the
            // entry.
            if ("1" == roomStateInfo.room_show_check_in) {
                binding.roomSignIn.visible = true
                binding.roomSignIn.controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setOldController(binding.roomSignIn.controller)
                    .setImageRequest(
                        OtherUtils.getImageRequest(
                            Uri.parse(ApiUtils.getAssetHost() + AssetUrl.checkIn()),
                            binding.roomSignIn
                        )
                    )
                    .build()

                // The listener keeps the roomStateInfo object read when it was set, so its
                // check_in_tips and id are used until initSignIn runs again.
                binding.roomSignIn.setOnClickListener(object : NoDoubleClickListener(300) {
                    override fun onNoDoubleClick(v: View) {
                        RoomHelper.clickSign(context, RoomController.getInstance()?.isAnchor ?: false, roomStateInfo.check_in_tips, roomStateInfo.id)
                    }
                })
            } else {
                binding.roomSignIn.visible = false
            }
        }
    }

    private fun initMatch() {
        binding.roomMatch3Game.init()
    }

    /**
     * In clean mode the game view is left as it is. An anchor always gets the game view inflated
     * and initialised. An audience member gets it only when the game name list has entries;
     * otherwise an already inflated view is cleared and no stub is inflated.
     */
    private fun initGame(list: List<String>?) {
        if (PreferenceManager.getInstance()?.roomCleanStutus ?: false) return

        if (RoomController.getInstance()?.isAnchor ?: false) {
            getRoomGameView()?.init()
        } else {
            if (!list.isNullOrEmpty()) {
                getRoomGameView()?.init()
            } else {
                roomGameView?.clear()
            }
        }
    }

    /**
     * An anchor in clean mode is skipped, because setRoomCleanStatus has already zeroed the ball.
     */
    private fun updateBall() {
        if (isAnchorCleanState()) return

        val roomStateInfo = RoomController.getInstance()?.roomManager?.roomStateInfo ?: return
        // A percent that converts to 0 only updates a ball that already exists, so an empty ball
        // never forces the stub to inflate; any other value inflates it on first use.
        if (roomStateInfo.ball_percent.toInt() == 0) {
            energyBall?.setProgress(roomStateInfo.ball_percent.toInt(), roomStateInfo.ball_pic)
        } else {
            getRoomEnergyBallView()?.setProgress(roomStateInfo.ball_percent.toInt(), roomStateInfo.ball_pic)
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateRoomLevel(giftModel: GiftModel?) {
        if (giftModel == null) return
        val roomStateInfo = RoomController.getInstance()?.roomManager?.roomStateInfo ?: return
        if (giftModel.to_user_live_level_percent != null) {
            binding.roomLiveLevelFrom.text = String.format(context.resources.getString(R.string.homepage_level), giftModel.to_user_live_level)
            binding.roomLiveLevelPercent.text = "${giftModel.to_user_live_level_percent}%"
            binding.roomLiveLevelProgress.progress = giftModel.to_user_live_level_percent.toDouble().toInt()

            roomStateInfo.live_level = giftModel.to_user_live_level
            roomStateInfo.next_live_level_percent = giftModel.to_user_live_level_percent
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateRoomLevel(jsonString: String?) {
        jsonString ?: return
        val roomStateInfo = RoomController.getInstance()?.roomManager?.roomStateInfo ?: return
        val data = JSON.parseObject(jsonString, LevelData::class.java)
        if (data != null && roomStateInfo.id == data.room_id) {
            binding.roomLiveLevelFrom.text = String.format(context.resources.getString(R.string.homepage_level), data.data.live_level)
            binding.roomLiveLevelPercent.text = "${data.data.next_live_level_percent}%"
            binding.roomLiveLevelProgress.progress = data.data.next_live_level_percent.toDouble().toInt()

            roomStateInfo.live_level = data.data.live_level
            roomStateInfo.next_live_level_percent = data.data.next_live_level_percent
        }
    }

    fun updateWish(room_id: String?, jsonString: String?) {
        if (::binding.isInitialized) {
            binding.roomWish.updateWish(room_id, jsonString)
        }
    }

    /**
     * Turns the shared isMatchingPk flag into updatePkImage's codes: 1 while matching, 2
     * otherwise.
     */
    private fun updatePkImage() {
        updatePkImage(if (RoomController.getInstance()?.isMatchingPk == true) 1 else 2)
    }

    /**
     * Payloads for other rooms are ignored. A null or empty data string parses to null, which
     * makes updateMusic() hide the title.
     */
    fun updateMusic(data: String?, room_id: String?) {
        val roomId = RoomController.getInstance()?.roomManager?.roomId ?: return
        if (roomId == room_id) {
            chatRoomMemberList = JSON.parseObject(data, ChatRoomMemberList::class.java)
            updateMusic()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateMusic() {
        val roomStateInfo = RoomController.getInstance()?.roomManager?.roomStateInfo ?: return

        if (chatRoomMemberList != null) {
            if (TextUtils.isEmpty(chatRoomMemberList!!.room_music)) {
                if (RoomController.getInstance()?.isAnchor == true && roomStateInfo.user?.is_play_music == 1) {
                    binding.roomMusicName.visible = true
                    binding.roomMusicName.text = "播放音乐"
                    // The spacer beside the anchor's label is hidden only in clean mode.
                    if (PreferenceManager.getInstance()?.roomCleanStutus ?: false) binding.roomMusicSpace.visible = false else binding.roomMusicSpace.visible = true
                } else if (RoomController.getInstance()?.isAnchor == false && roomStateInfo.isShow_music_pay) {
                    binding.roomMusicName.visible = true
                    binding.roomMusicName.text = "点歌"

                    // For the audience label the spacer is also hidden when the room has no games.
                    if ((PreferenceManager.getInstance()?.roomCleanStutus ?: false) || roomStateInfo.game_name_list.isEmpty()) {
                        binding.roomMusicSpace.visible = false
                    } else {
                        binding.roomMusicSpace.visible = true
                    }
                } else {
                    binding.roomMusicName.visible = false
                    binding.roomMusicSpace.visible = false
                    binding.roomMusicName.text = ""
                }

                // Turns off a marquee left over from a previous song so the static label does not
                // scroll.
                if (binding.roomMusicName.ellipsize != null) {
                    binding.roomMusicName.ellipsize = null
                    binding.roomMusicName.isSelected = false
                }
            } else {
                binding.roomMusicName.visible = true

                // The marquee is restarted only when the title actually changes, so repeated
                // events with the same song do not reset the scrolling.
                if (!TextUtils.equals(chatRoomMemberList!!.room_music, binding.roomMusicName.text)) {
                    binding.roomMusicName.ellipsize = TextUtils.TruncateAt.MARQUEE
                    binding.roomMusicName.isSelected = true
                    binding.roomMusicName.text = chatRoomMemberList!!.room_music
                }

                // While a song plays, the spacer is hidden in clean mode or when an audience
                // member's room has no games; outside clean mode the anchor always keeps it.
                if ((PreferenceManager.getInstance()?.roomCleanStutus ?: false) ||
                    (roomStateInfo.game_name_list.isEmpty() && RoomController.getInstance()?.isAnchor != true)
                ) {
                    binding.roomMusicSpace.visible = false
                } else {
                    binding.roomMusicSpace.visible = true
                }
            }
        } else {
            binding.roomMusicName.visible = false
            binding.roomMusicSpace.visible = false
        }
    }

    /**
     * Has an effect only for the anchor. Status 1 marks PK matching and status 2 clears it, and
     * each picks its icon from the clean or the normal set. Any other status changes neither the
     * flag nor the icon.
     */
    fun updatePkImage(status: Int) {
        if (RoomController.getInstance()?.isAnchor == true) {
            if (PreferenceManager.getInstance()?.roomCleanStutus ?: false) {
                when (status) {
                    1 -> {
                        RoomController.getInstance()?.isMatchingPk = true
                        OtherUtils.glideLocalImage(R.drawable.pk_clean_pipeizhong, binding.pkImage, context)
                    }
                    2 -> {
                        RoomController.getInstance()?.isMatchingPk = false
                        OtherUtils.glideLocalImage(R.drawable.pk_clean_pipei, binding.pkImage, context)
                    }
                }
            } else {
                when (status) {
                    1 -> {
                        RoomController.getInstance()?.isMatchingPk = true
                        OtherUtils.glideLocalImage(R.drawable.pk_pipeizhong3, binding.pkImage, context)
                    }
                    2 -> {
                        RoomController.getInstance()?.isMatchingPk = false
                        OtherUtils.glideLocalImage(R.drawable.pk_pipei4, binding.pkImage, context)
                    }
                }
            }
        }
    }

    /**
     * Applies only to an anchor who is not PK matching in a room that shows match3. A non-empty
     * match3 web URL means a game is running; otherwise the joined flag picks the same matching or
     * idle icons that status 1 and 2 use outside clean mode.
     */
    private fun updateMatch3PkImage() {
        val roomStateInfo = RoomController.getInstance()?.roomManager?.roomStateInfo ?: return

        if (roomStateInfo.isShow_match3 && RoomController.getInstance()?.isMatchingPk == false && RoomController.getInstance()?.isAnchor == true) {
            if (!roomStateInfo.user.match3_web_url.isNullOrEmpty()) {
                OtherUtils.glideLocalImage(R.drawable.pk_youxizhong, binding.pkImage, context)
            } else {
                if (roomStateInfo.user.isJoin_match3) OtherUtils.glideLocalImage(R.drawable.pk_pipeizhong3, binding.pkImage, context)
                else OtherUtils.glideLocalImage(R.drawable.pk_pipei4, binding.pkImage, context)
            }
        }
    }

    /**
     * PK stages 1 and 2 hide a visible PK button and other stages leave it alone; the
     * "update_rank_pk_end" event shows it again for the anchor.
     */
    private fun updatePkInfo(pkInfoData: PkInfoData?) {
        if (pkInfoData == null) return

        when (pkInfoData.pk_stage) {
            1 -> if (binding.pkImage.visibility == VISIBLE) binding.pkImage.visibility = GONE
            2 -> if (binding.pkImage.visibility == VISIBLE) binding.pkImage.visibility = GONE
        }
    }

    /**
     * A ViewStub can inflate only once, so the result is cached and every later call returns the
     * same view. If inflation or the cast throws, the method returns null and callers skip the
     * update through ?.
     */
    private fun getRoomEnergyBallView(): RoomEnergyBallView? {
        try {
            if (energyBall == null) {
                energyBall = binding.roomEnergyBallStub.inflate() as RoomEnergyBallView
                energyBall?.visible = true
            }
            return energyBall
        } catch (e: Exception) {
            e.stackTrace
        }
        return null
    }

    private fun getPkInviteView(): RoomPkInviteView? {
        try {
            if (pkInviteView == null) {
                pkInviteView = binding.roomPkInviteStub.inflate() as RoomPkInviteView
                pkInviteView?.visible = true
            }
            return pkInviteView
        } catch (e: Exception) {
            e.stackTrace
        }
        return null
    }

    private fun getRoomGameView(): RoomGameView? {
        try {
            if (roomGameView == null) {
                roomGameView = binding.roomGameStub.inflate() as RoomGameView
                roomGameView?.visible = true
            }
            return roomGameView
        } catch (e: Exception) {
            e.stackTrace
        }
        return null
    }

    /**
     * Unlike the other three getters, this one does not set the inflated view's visibility, and it
     * is public so the host can reach the music view.
     */
    fun getRoomMusicView(): RoomMusicView? {
        try {
            if (roomMusicView == null) {
                roomMusicView = binding.roomMusicStub.inflate() as RoomMusicView
            }
            return roomMusicView
        } catch (e: Exception) {
            e.stackTrace
        }
        return null
    }

    /**
     * Tracks the camera side locally, starting on the front camera, and flips only after
     * setFrontCam has been asked to switch.
     */
    private var isFront = true

    override fun onClick(v: View) {
        // Fast repeated taps on any of these views are dropped before dispatch.
        if (OtherUtils.isFastDoubleClick()) return

        when (v.id) {
            R.id.room_music_name -> RoomHelper.clickMusicName(context)
            R.id.camera_btn -> {
                if (context is BaseActivity) {
                    RoomController.getInstance().roomManager.setFrontCam(!isFront)
                    isFront = !isFront
                }
            }
            R.id.pk_image -> RoomHelper.clickRankPk(context)
            R.id.room_perfermance -> RoomHelper.clickPerformance(context)
            // Plays the tap animation, then opens the rank match dialog with the match id, but
            // only when the host is a BaseActivity and rank match data is present.
            R.id.room_action -> {
                OtherUtils.clickAnimation(binding.roomAction)
                if (context is BaseActivity) {
                    // This return ends onClick, not just this branch.
                    val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return

                    if (roomStateInfo.rank_match_data != null) {
                        val roomActionFragmentDialog = RoomActionFragmentDialog()
                        val extras = Bundle()
                        extras.putString("id", roomStateInfo.rank_match_data.id)
                        roomActionFragmentDialog.setArguments(extras)
                        roomActionFragmentDialog.show((context as BaseActivity).supportFragmentManager, "RoomActionFragmentDialog")
                    }
                }
            }
            R.id.room_monster -> {
                if (context is BaseActivity) {
                    val roomMonsterDialog = RoomMonsterDialog()
                    val extras = Bundle()
                    roomMonsterDialog.setArguments(extras)
                    roomMonsterDialog.show((context as BaseActivity).supportFragmentManager, "RoomMonsterDialog")
                }
            }
            // Opens the rank dialog on the room-experience tab, with the room id passed under the
            // "uid" key.
            R.id.room_live_level_layout -> {
                if (context is BaseActivity) {
                    val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
                    val roomRankDialog = RoomRankDialog()
                    val extras = Bundle()
                    extras.putLong("uid", roomStateInfo.id.toLong())
                    extras.putString("selectType", "in_room_exp")
                    roomRankDialog.setArguments(extras)
                    roomRankDialog.show((context as BaseActivity).supportFragmentManager, "RoomRankDialog")
                }
            }
        }
    }

    /**
     * The performance entry is always shown to the anchor; audience members see it only when the
     * skill list is non-null and non-empty.
     */
    private fun updateRoomSkill() {
        val roomStateInfo = RoomController.getInstance()?.roomManager?.roomStateInfo ?: return

        if (RoomController.getInstance()?.isAnchor == true) {
            binding.roomPerfermance.visible = true
        } else if (roomStateInfo.skill_list != null) {
            if (roomStateInfo.skill_list.size != 0) {
                binding.roomPerfermance.visible = true
            } else binding.roomPerfermance.visible = false
        } else binding.roomPerfermance.visible = false
    }

    /**
     * Shows or hides this whole view, not a child. A show request is still refused while the room
     * is in PK mode.
     */
    private fun updateWebGameVisibleStatus(isVisible: Boolean) {
        visible = isVisible && (RoomController.getInstance().baseRoomHelper?.pkRoomHelper?.isPKMode != true)
    }

    fun hideDialog() {
        // Closes each listed dialog the host may have open, looking each up by its tag and
        // checking its type before dismissing. dismissAllowingStateLoss avoids the exception a
        // plain dismiss raises after the activity has saved its state.
        if (context is AppCompatActivity) {
            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomMixGiftDialog")?.also { if (it is RoomMixGiftDialog) it.dismissAllowingStateLoss() }
            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomCardGameDialog")?.also { if (it is RoomCardGameDialog) it.dismissAllowingStateLoss() }
            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomWishDialog")?.also { if (it is RoomWishDialog) it.dismissAllowingStateLoss() }
            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomAudioDialog")?.also { if (it is RoomAudioDialog) it.dismissAllowingStateLoss() }
            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomUserCardDialog")?.also { if (it is RoomUserCardDialog) it.dismissAllowingStateLoss() }
            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomTaskFragmentDialog")?.also { if (it is RoomTaskFragmentDialog) it.dismissAllowingStateLoss() }
            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomRankDialog")?.also { if (it is RoomRankDialog) it.dismissAllowingStateLoss() }
            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomClubDialog")?.also { if (it is RoomClubDialog) it.dismissAllowingStateLoss() }
            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomCloseMsgDialog")?.also { if (it is RoomCloseMsgDialog) it.dismissAllowingStateLoss() }
            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("AnchorPerformanceDialog")?.also { if (it is AnchorPerformanceDialog) it.dismissAllowingStateLoss() }
            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("NobleFragmentDialog")?.also { if (it is NobleFragmentDialog) it.dismissAllowingStateLoss() }
            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomEggMachineDialog")?.also { if (it is RoomEggMachineDialog) it.dismissAllowingStateLoss() }
            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomEggRecordDialog")?.also { if (it is RoomEggRecordDialog) it.dismissAllowingStateLoss() }
            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("OtherGameDialog")?.also { if (it is OtherGameDialog) it.dismissAllowingStateLoss() }
            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("MyGameDialog")?.also { if (it is MyGameDialog) it.dismissAllowingStateLoss() }
            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomMotionDialog")?.also { if (it is RoomMotionDialog) it.dismissAllowingStateLoss() }
        }
    }

    /**
     * Resets an inflated energy ball to zero. The music title is cleared and hidden only when a
     * marquee is on, meaning a song title is showing; a static label is left as it is.
     */
    fun clearCache() {
        energyBall?.setProgress(0, null)

        if (::binding.isInitialized && binding.roomMusicName.ellipsize != null) {
            binding.roomMusicName.ellipsize = null
            binding.roomMusicName.isSelected = false
            binding.roomMusicName.text = ""
            binding.roomMusicName.visible = false
        }
    }

    /**
     * Receives every object posted on the default bus, on the main thread, and acts only on
     * JSONObject and HashMap events that carry a "type". Exceptions from parsing or casts are
     * caught and printed, so a bad payload stops only this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {
        event ?: return
        try {
            if (event is JSONObject) {
                // A JSON event without a type ends the whole handler; it cannot also be a HashMap,
                // so nothing else is skipped.
                if (!event.has("type")) return

                when (event.optString("type")) {
                    "update_invite_pk_info" -> getPkInviteView()?.handleInvitePk(event.optString("data"))
                    "update_room_energy_ball" -> updateBall()
                    "update_room_skill" -> updateRoomSkill()
                    "click_web_game_floating" -> updateWebGameVisibleStatus(false)
                    "show_web_game_floating" -> updateWebGameVisibleStatus(true)
                    "room_sign_in_success" -> binding.roomSignIn.visibility = View.GONE
                    "update_web_game_view" -> updateWebGameVisibleStatus(!event.optBoolean("is_show", false))

                    "update_rank_pk_image" -> updatePkImage(event.optInt("status"))
                    "update_rank_pk_end" -> {
                        // When the PK ends because the room is being destroyed, the matching flag
                        // and icon are left as they are; in every case the button's visibility is
                        // then reset by role.
                        if (!event.optBoolean("is_destroy")) updatePkImage(2)
                        binding.pkImage.visibility = if (RoomController.getInstance()?.isAnchor == true) VISIBLE else GONE
                    }
                    "update_invite_pk_time" -> getPkInviteView()?.updateInvitePkTime(event.optLong("time"))
                    "update_match3_pk_status" -> updateMatch3PkImage()
                }
            }

            // Casts use as?, so a payload of the wrong type is ignored, but a "type" value that is
            // not a String throws and lands in the catch below.
            if (event is HashMap<*, *>) {
                when (event["type"] as String?) {
                    "update_rank_pk_info" -> (event["data"] as? PkInfoData)?.also(this::updatePkInfo)
                    "update_room_game" -> {
                        (event["list"] as? List<*>)?.also {
                            getRoomGameView()?.updateGame(it)
                            // Runs after the game view is updated so the music spacer, which
                            // depends on the room's game list, is worked out again.
                            updateMusic()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True only when clean mode is on and the current user is the anchor; a missing preference
     * store or controller counts as false.
     */
    private fun isAnchorCleanState(): Boolean =
        (PreferenceManager.getInstance()?.roomCleanStutus ?: false) && (RoomController.getInstance()?.isAnchor ?: false)

    /**
     * Registers again when the view is re-attached after a detach, such as a reused layout; the
     * isRegistered check prevents a double registration.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        // Unregisters before detaching so no event handler runs on a detached view, then
        // clearCache drops the ball progress and song marquee.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
        clearCache()
    }

    companion object {
        private val TAG = RoomActionList::class.java.simpleName
    }
}

// true shows the view, false hides it with GONE
private var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        // GONE rather than INVISIBLE, so hidden entries take no room and neighbouring views close
        // the gap.
        visibility = if (value) View.VISIBLE else View.GONE
    }
