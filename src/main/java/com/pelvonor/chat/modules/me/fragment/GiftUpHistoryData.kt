/*
 * Pairs a nullable list of GiftUpData records with a status string.
 */
package com.pelvonor.chat.modules.me.fragment

data class GiftUpHistoryData(val list: List<GiftUpData>?, val status: String) {

}
