/*
 * Custom message-attachment parser with a static packData helper: parse reads the text as JSON and
 * its integer "type" field, catching any exception, then returns null; packData returns the text
 * of a fresh JSONObject.
 */
package com.pelvonor.chat.im

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser

import org.json.JSONObject

/**
 * 自定义消息解析器
 */
class NIAttachParser : MsgAttachmentParser {

    override fun parse(json: String): MsgAttachment? {
        try {
            val data: JSONObject = JSONObject(json)
            data.getInt("type")
        } catch (e: Exception) {
        }
        return null
    }

    companion object {


        fun packData(data: JSONObject): String{
            val base = JSONObject()
            val json = base.toString()
            return json
        }

    }

}
