/*
 * Pairs a non-null status string with a list of WardData.ToUser entries.
 */
package com.pelvonor.chat.model

data class DataingFindData(
    val status: String,
    val to_user_list: List<WardData.ToUser>
)
