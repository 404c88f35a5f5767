/*
 * Groups two nullable ProblemContact lists, problem and report, with an optional status.
 */
package com.pelvonor.chat.model

data class ContactUsData(
    val problem: List<ProblemContact>?,
    val report: List<ProblemContact>?,
    val status: String?,
)
