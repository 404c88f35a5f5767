/*
 * Holds a status string together with a list of UserLiveCount entries.
 */
package com.pelvonor.chat.model

data class UserLiveCountData(
    val status: String,
    val user_live_count: List<UserLiveCount>
)
