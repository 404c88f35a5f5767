/*
 * Holds a status string and an optional pay configuration whose title, intro and list of pay
 * options may each be null.
 */
package com.pelvonor.chat.model

data class GamePayConfigData(
    val game_pay_config: GamePayConfig?,
    val status: String
) {
    data class GamePayConfig(
        val intro: String?,
        val pay_config: List<PayConfig>?,
        val title: String?
    ) {
        data class PayConfig(
            val number: String?,
            val number_text: String?,
            val pay_type: String?,
            val title: String?
        )
    }
}
