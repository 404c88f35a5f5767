/*
 * Abstract base for custom attachments around a JSONObject that subclasses can reach; toJson
 * returns its text whatever send is.
 */
package com.pelvonor.chat.im

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

import org.json.JSONObject

/**
 * 自定义 attachment 基类
 */

abstract class NIAttachment(protected var data: JSONObject) : MsgAttachment{
    override fun toJson(send: Boolean): String {
        return data.toString()
    }

     protected abstract fun packData(): JSONObject

     protected abstract fun parseData(data: JSONObject)

}
