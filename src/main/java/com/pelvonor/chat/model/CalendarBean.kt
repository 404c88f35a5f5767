/*
 * Holds one calendar cell; the weekOfDay and day getters turn null into an empty string.
 */
package com.pelvonor.chat.model

import java.util.Date

class CalendarBean {
    var weekOfDay: String? = null
        get() = field ?: ""
        set(value) {
            field = value ?: ""
        }
    var day: String? = null
        get() = field ?: ""
        set(value) {
            field = value ?: ""
        }
    var dayType: Int = 0

    var date: Date? = null
}
