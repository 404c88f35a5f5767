package com.faceunity.nama.model

/**
 * One tab of the beauty panel (or one part of the custom makeup), with its items and how their
 * titles look.
 */
class TabInfo(val tab_name: String, val tab_type: Int, val tabItemList: MutableList<ItemInfo>) {
    /** Custom makeup: the item chosen in this part, and whether it is other than "none". */
    var custom_make_up_select = 0
    var modify = false

    /** Title size in sp and title colours (normal, selected). */
    val tabItemNameSize = 12
    val tabItemNameColorNormal = "#4c000000"
    val tabItemNameColorSelect = "#ff4d6c"
}
