/*
 * Plain data record for a prize; number is text, price is typed Any.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

data class Prize(val bag_notice: String, val id: Int, val name: String, val number: String, val pic: String, val price: Any)
