/*
 * Immutable link and name pair; both are non-null and compared by value.
 */
package com.pelvonor.chat.model

data class Menu(val link:String,val name:String)
