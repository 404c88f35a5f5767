package com.pelvonor.chat.model

/**
 * One day of the monthly live count (user_live_count): date (unix seconds) and how many anchors
 * went live that day. Read by MyAnchorDialogAdapter.updateCountData.
 */
data class UserLiveCount(
    val date: Long,
    val count: Int
)
