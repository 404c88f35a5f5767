/*
 * Pairs an identifier with a value as a plain string record.
 */
package com.pelvonor.chat.model

data class ProblemContact (
        val id: String,
        val value: String
)
