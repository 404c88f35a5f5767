/*
 * Wraps a list of CardGameData records; the list may be null.
 */
package com.pelvonor.chat.modules.me.fragment

data class CardGameHistoryData(
    val list: List<CardGameData>?
)
