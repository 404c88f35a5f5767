/*
 * Holds a gift's num and pic as two immutable non-null strings.
 */
package com.pelvonor.chat.modules.me.fragment

data class Gift(
    val num: String,
    val pic: String
)
