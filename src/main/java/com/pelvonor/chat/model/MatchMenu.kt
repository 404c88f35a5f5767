/*
 * Immutable value pairing a nullable menu list with optional audio, header and title strings.
 */
package com.pelvonor.chat.model

data class MatchMenu(val audio:String?,val first:Int,val header:String?,val menu:List<Menu>?,val title:String?)
