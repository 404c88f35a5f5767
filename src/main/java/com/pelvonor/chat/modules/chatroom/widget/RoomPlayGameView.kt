/*
 * Shows a small game entry in a chat room, either the text "游戏" or a game icon, and opens,
 * minimizes or tears down the separate RoomWebGameView. init and updateGame read the room state
 * from the RoomController singleton each time. They hide the widget when games are off, then
 * branch on the event type to reset the web-game flag, refresh the entry and open or clear the web
 * game. The web game view is looked up through the voice or live presenter's widgets helper.
 * Clicks either open RoomGameSelectDialog or post a floating-game click through EventBusUtils.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.fy.tablayout.R
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.model.RoomGameData
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomGameSelectDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.databinding.RoomPlayGameViewBinding

class RoomPlayGameView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), View.OnClickListener {

    private lateinit var binding: RoomPlayGameViewBinding

    init { initLayout(context) }


    private fun initLayout(context: Context) {
        // Passing this with attachToParent true makes the layout's views children of this
        // ConstraintLayout, so no addView is needed.
        binding = RoomPlayGameViewBinding.inflate(LayoutInflater.from(context),this,true)

        binding.name.setOnClickListener(this)
        binding.image.setOnClickListener(this)
    }

    /**
     * If there is no room manager or state info, this returns without changing visibility. Any
     * other non-null dateType leaves the visible widget's contents untouched.
     */
    fun init(dateType: String?=null) {
        val roomManager = RoomController.getInstance().getRoomManager()
        val mAnchorInfo = roomManager?.getRoomStateInfo()?:return

        // When games are off, the widget is hidden and returns early, so an already open web game
        // is not cleared here.
        if ( !mAnchorInfo.isShow_game?:false) {
            this.visibility = GONE
            return
        }
        this.visibility = VISIBLE

        // The user counts as room anchor when the room state id equals the current user id as a
        // string.
        val isRoomAnchor: Boolean = TextUtils.equals(
            mAnchorInfo.getId(), PreferenceManager.getInstance()
                .getUserId().toString()
        )
        val gameData = mAnchorInfo.game_data
        if(gameData != null) {
            when(dateType){
                "game_start"-> {
                    // The anchor is skipped because only viewers react to a start event.
                    if(!isRoomAnchor) {
                        closeGame(mAnchorInfo.game_url)
                        updateGameStatus(mAnchorInfo.game_url)
                    }
                }
                "game_data" ->{
                    updateGameData(gameData, isRoomAnchor,mAnchorInfo.isShow_web_game)
                }
                // closeGame only acts when the URL is empty, and then updateGameStatus takes its
                // clearing branch, so both see the same empty URL.
                null, "game_close"->{
                    closeGame(mAnchorInfo.game_url)
                    updateGameData(gameData, isRoomAnchor,mAnchorInfo.isShow_web_game)
                    updateGameStatus(mAnchorInfo.game_url)
                }
            }
        }else{
            // Teardown only runs when the presenter reports the web game view as initialised.
            binding.image.visibility = GONE
            if (isGameInit()) {
                closeGame()
                getGameView()?.clear()
                EventBusUtils.updateWebGameView(false)
            }
        }
    }

    private fun closeGame(gameUrl: String?=null) {
        // With a non-empty URL this does nothing, so the flag is cleared only when no game is
        // running.
        if(gameUrl.isNullOrEmpty()) {
            val roomManager = RoomController.getInstance()?.getRoomManager()
            roomManager?.getRoomStateInfo()?.isShowWebGame = false
        }
    }

    private fun updateGameData(data: RoomGameData,isRoomAnchor: Boolean,isShowWebGame:Boolean) {
        // 显示游戏
        if(isShowWebGame) {
            // An anchor with game id 0 gets the text entry for picking a game. Example: a viewer
            // with id 0, or with an empty icon, sees neither view.
            if( isRoomAnchor && (data.id == 0L)) {
                binding.image.visibility = GONE
                binding.name.visibility = VISIBLE
                binding.name.text = "游戏"
            }else{
                binding.name.visibility = GONE
                if((data.id != 0L) && !data.icon.isNullOrEmpty()) {
                    binding.image.visibility = VISIBLE
                    OtherUtils.glideLoadImage(data.icon, binding.image, context,false)
                }else{
                    binding.image.visibility = GONE
                }
            }
        }else{
            binding.name.visibility = GONE
            binding.image.visibility = GONE
        }
    }

    fun clear() {
        updateGameStatus()
    }

    private fun updateGameStatus(gameUrl: String?=null) {
        // An empty URL means clear: reset the view if it exists and tell listeners the web game is
        // hidden.
        if(gameUrl.isNullOrEmpty()){
            if (isGameInit()) {
                getGameView()?.clear()
                EventBusUtils.updateWebGameView(false)
            }
        }else {
            val roomManager = RoomController.getInstance()?.getRoomManager()
            val mAnchorInfo = roomManager?.getRoomStateInfo()?:return
            // In a live room a floating game is minimized rather than reopened. If it is neither
            // floating nor flagged to show, nothing happens. Outside live rooms the game always
            // opens.
            if (RoomController.getInstance().isLive()) {
                // 最小化显示
                if(mAnchorInfo.isShowWebGameFloating){
                    getGameView()?.updateStatus(true)
                    EventBusUtils.updateWebGameView(false)
                }else{
                    // 显示游戏
                    if(mAnchorInfo.isShowWebGame) {
                        getGameView()?.init()
                        EventBusUtils.updateWebGameView(true)
                    }
                }
            } else {
                // 显示游戏
                getGameView()?.init()
                EventBusUtils.updateWebGameView(true)
            }
        }
    }

    fun updateStatus(isHide: Boolean) {
        getGameView()?.updateStatus(isHide)
    }



    /**
     * The voice presenter is used when isVoice is true, otherwise the live presenter. A missing
     * link anywhere in the chain gives false.
     */
    private fun isGameInit(): Boolean {
        if (RoomController.getInstance().isVoice()) {
            val baseRoomHelper = RoomController.getInstance().getBaseRoomHelper()
            val voiceRoomPresenter = baseRoomHelper?.getVoiceRoomPresenter()
            return voiceRoomPresenter?.getWidgetsHelper()?.isRoomWebGameViewInit()?:false
        } else {
            val baseRoomHelper = RoomController.getInstance().getBaseRoomHelper()
            val voiceRoomPresenter = baseRoomHelper?.getLiveRoomPresenter()
            return voiceRoomPresenter?.getWidgetsHelper()?.isRoomWebGameViewInit()?:false
        }
    }
    /**
     * Uses the same lookup chain as isGameInit and returns null when any step is missing.
     */
    private fun getGameView(): RoomWebGameView? {
        if (RoomController.getInstance().isVoice()) {
            val baseRoomHelper = RoomController.getInstance().getBaseRoomHelper()
            val voiceRoomPresenter = baseRoomHelper?.getVoiceRoomPresenter()
            return voiceRoomPresenter?.getWidgetsHelper()?.getRoomWebGameView()
        } else {
            val baseRoomHelper = RoomController.getInstance().getBaseRoomHelper()
            val voiceRoomPresenter = baseRoomHelper?.getLiveRoomPresenter()
            return voiceRoomPresenter?.getWidgetsHelper()?.getRoomWebGameView()
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            com.cydatra.huanxin.R.id.name->{
                OtherUtils.clickAnimation(binding.name)
                clickGame()
            }
            R.id.image->{
                clickGameImage()
            }
        }
    }

    /**
     * The dialog needs a supportFragmentManager, so a context that is not an AppCompatActivity
     * does nothing.
     */
    private fun clickGame() {
        val activity = context
        if (activity is AppCompatActivity) {
            // 微游戏
            val fragment = RoomGameSelectDialog()
            fragment.show(activity.supportFragmentManager, "RoomGameSelectDialog")
        }
    }
    private fun clickGameImage() {
        val roomManager = RoomController.getInstance()?.getRoomManager()
        val mAnchorInfo = roomManager?.getRoomStateInfo()?:return
        // While a game URL exists, any user's tap posts a floating-game click. Without one, only
        // the anchor gets the selection dialog, and other users see no reaction.
        if(!mAnchorInfo.game_url.isNullOrEmpty()){
            OtherUtils.clickAnimation(binding.image)
            EventBusUtils.clickWebGameFloating()
        }else{
            if (RoomController.getInstance().isAnchor()) {
                OtherUtils.clickAnimation(binding.image)
                clickGame()
            }
        }
    }

    /**
     * Same as init, exposed for callers that pass in an event type.
     */
    fun updateGame(dateType: String?) {
        init(dateType)
    }

}
