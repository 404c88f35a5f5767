/*
 * Concrete attachment around a given JSONObject: packData hands that object back unchanged and
 * parseData does nothing.
 */
package com.pelvonor.chat.im

import org.json.JSONObject

class NIMCustomAttachment(data: JSONObject) : NIAttachment(data) {


    override fun packData(): JSONObject {
        return data
    }

    override fun parseData(data: JSONObject) {
    }

}
