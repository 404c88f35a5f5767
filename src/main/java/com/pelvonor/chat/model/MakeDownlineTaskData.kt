/*
 * Holds optional tips text alongside the to_user and user data.
 */
package com.pelvonor.chat.model

data class MakeDownlineTaskData (val tips: String?,
                                 val to_user: ToUserData,
                                 val user: UserData)
