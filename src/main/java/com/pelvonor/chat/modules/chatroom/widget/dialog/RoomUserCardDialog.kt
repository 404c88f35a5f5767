package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.model.TalkUserList
import com.pelvonor.chat.model.UserCardData
import com.pelvonor.chat.modules.chatroom.widget.SerializableMap
import com.pelvonor.chat.modules.room.manager.RoomController
import com.cydatra.huanxin.databinding.DialogRoomUserCardBinding
import com.cydatra.huanxin.databinding.ItemIntimateViewBinding
import org.greenrobot.eventbus.EventBus

/**
 * User card dialog for a room member. It reads uid, seat, seatDataMap and pk_anchor from its
 * arguments, and registers with EventBus as soon as it is created.
 */
class RoomUserCardDialog : BaseFragmentDialog() {
    var mUserCardData: UserCardData? = null
    private var mUid: Long = 0
    private var mSeat: Int = 0
    private var seatDataMap: Map<Int, TalkUserList.SeatData>? = null
    private var mRoomId: Long = 0
    private var mIsAnchor = false
    private var mIsClickRoomPkAnchor = false

    private lateinit var binding: DialogRoomUserCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // this instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRoomUserCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        
        // 获取房间信息
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo
        // With no room state, mIsAnchor stays false and mRoomId stays 0. A null id also leaves
        // mRoomId at 0.
        if (roomStateInfo != null) {
            mIsAnchor = RoomController.getInstance().isAnchor
            roomStateInfo.id?.let { mRoomId = it.toLong() }
        }

        // Without arguments, initData() and initLocate() never run, but the click listeners are
        // still attached.
        arguments?.let { bundle ->
            mUid = bundle.getLong("uid")
            // -1 means no seat was passed. getLong above returns 0 for a missing uid.
            mSeat = bundle.getInt("seat", -1)
            // The type check keeps a missing or differently typed value from throwing. In that
            // case seatDataMap stays null.
            if (bundle.getSerializable("seatDataMap") is SerializableMap) {
                seatDataMap = (bundle.getSerializable("seatDataMap") as SerializableMap).map
            }
            mIsClickRoomPkAnchor = bundle.getBoolean("pk_anchor", false)
            
            // This must run after the argument fields are assigned, because those fields are only
            // set just above.
            initData()
            initLocate()
        }

        // 设置点击事件
        binding.root.setOnClickListener(this)
        binding.itemAvatar.setOnClickListener(this)
        binding.itemAvatarFrame.setOnClickListener(this)
        binding.itemReport.setOnClickListener(this)
        binding.itemGiftWall.setOnClickListener(this)
        binding.itemRank.setOnClickListener(this)
        binding.like.setOnClickListener(this)
        binding.itemNicknameEdit.setOnClickListener(this)
        binding.itemIdCopy.setOnClickListener(this)
        binding.itemGift.setOnClickListener(this)
        binding.itemAnchorGift.setOnClickListener(this)
        binding.itemFav.setOnClickListener(this)
        binding.itemAnchorFav.setOnClickListener(this)
        binding.itemAt.setOnClickListener(this)
        binding.itemGag.setOnClickListener(this)
        binding.itemKick.setOnClickListener(this)
        binding.itemAdmin.setOnClickListener(this)
        binding.itemSignIn.setOnClickListener(this)
        binding.itemAnchorChat.setOnClickListener(this)
        binding.itemChat.setOnClickListener(this)
        binding.itemMicDown.setOnClickListener(this)
        binding.itemMicProhibit.setOnClickListener(this)
        binding.itemMicClose.setOnClickListener(this)
        binding.itemStartVideo.setOnClickListener(this)
        binding.itemCloseVoice.setOnClickListener(this)
        binding.itemMicInvite.setOnClickListener(this)
        binding.itemAnchorStartLive.setOnClickListener(this)
        binding.itemAnchorHomepage.setOnClickListener(this)
        binding.itemCloseMic.setOnClickListener(this)
        binding.itemPkFav.setOnClickListener(this)
        binding.itemPkChat.setOnClickListener(this)
        binding.itemPkRoom.setOnClickListener(this)
        binding.itemPkGift.setOnClickListener(this)
        binding.btnCloseVideo.setOnClickListener(this)
        binding.btnCloseAudio.setOnClickListener(this)
        binding.btnCloseAll.setOnClickListener(this)
        binding.itemGame.setOnClickListener(this)
        binding.itemPerformance.setOnClickListener(this)
        binding.itemRemoveScore.setOnClickListener(this)
        binding.itemEnterJoy.setOnClickListener(this)
        binding.itemDressUp.setOnClickListener(this)
        binding.bindAnchor.setOnClickListener(this)
        binding.itemInvite.setOnClickListener(this)
        binding.itemLock.setOnClickListener(this)
        binding.livePoint.setOnClickListener(this)
        binding.itemRoomGame.setOnClickListener(this)
        binding.itemMatch.setOnClickListener(this)
    }

    override fun onStart() {
        // Assigned before super.onStart() so the value is already in place when the base class
        // starts.
        dimAmount = 0f
        super.onStart()
    }

    /**
     * Any seat outside 1..4, including the -1 default, falls back to seat1.
     */
    private fun getSeatView(seat: Int): ItemIntimateViewBinding {
        return when (seat) {
            1 -> binding.seat1
            2 -> binding.seat2
            3 -> binding.seat3
            4 -> binding.seat4
            else -> binding.seat1 // 默认返回第一个
        }
    }

}
