/*
 * A room widget that shows the wish result picture and opens RoomWishDialog when tapped.
 * updateWish parses a broadcast JSON into WishData, posts events when the result or the wish id
 * changes, updates the shared room state's load flag and then shows or hides itself. wishId and
 * wishResult keep the last seen values so events fire only on change.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.model.WishData
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomWishDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.ImageUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomWishViewBinding

class RoomWishView : ConstraintLayout, View.OnClickListener {
    private lateinit var binding: RoomWishViewBinding
    private var wishId: String? = null
    /**
     * Zero means no result; since it starts at zero, a first payload with result 0 posts nothing.
     */
    private var wishResult: Long = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        binding = RoomWishViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.roomWish.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.room_wish) {
            val roomWishDialog = RoomWishDialog()
            // The view's context is cast to BaseActivity to reach its fragment manager.
            roomWishDialog.show((context as BaseActivity).supportFragmentManager, "RoomWishDialog")
        }
    }

    fun updateWish(room_id: String?, jsonString: String?) {
        // Any parse or other failure is swallowed and the view is left as it was.
        kotlin.runCatching {
            // Only non-null JSON whose room_id is exactly "broadcast" is handled.
            if (jsonString != null && TextUtils.equals(room_id, "broadcast")) {
                val roomManager = RoomController.getInstance().roomManager
                val stateInfo = roomManager?.roomStateInfo
                // Without room state nothing is updated, not even visibility.
                if (stateInfo == null) return
                val wishData: WishData? = Gson().fromJson(
                    jsonString, WishData::class.java
                )
                if (wishData != null) {
                    // Going from 0 to 5 posts a refresh with 5; going from 5 back to 0 stores 0
                    // but posts nothing.
                    if (wishData.wish_result != wishResult) {
                        wishResult = wishData.wish_result
                        if (wishResult != 0L) EventBusUtils.updateRefreshWish(wishResult, wishData.wish_id)
                    }
                    // A ready time below 1 marks the wish as loaded: 0.5 gives true, 1 gives
                    // false.
                    stateInfo.isWishLoad = wishData.wish_ready_time < 1f
                    // A new, non-empty wish id is remembered only while its result is still 0.
                    if (!TextUtils.isEmpty(wishData.wish_id) && !TextUtils.equals(wishId, wishData.wish_id) && wishData.wish_result == 0L) {
                        wishId = wishData.wish_id
                        //记录最新的一条心愿
                        EventBusUtils.updateWishRecord()
                    }
                    // The view shows only when the room allows wishes (show_wish is 1) and a
                    // result picture exists; otherwise it is hidden.
                    if (stateInfo.show_wish == 1 && !TextUtils.isEmpty(wishData.wish_result_pic)) {
                        if (visibility != VISIBLE) {
                            visibility = VISIBLE
                        }
                        ImageUtils.setWebpUrl(wishData.wish_result_pic, binding.roomWish)
                    } else {
                        visibility = GONE
                    }
                }
            }
        }
    }
}
