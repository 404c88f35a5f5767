/*
 * File attachment that maps path, md5, url and size to and from JSON under fixed keys. The
 * JSONObject constructor runs the no-argument constructor first and then load, so passing a null
 * object leaves every field at its FileAttachment default.
 */
package com.pelvonor.chat.im

import android.text.TextUtils

import com.netease.nimlib.sdk.msg.attachment.FileAttachment

import org.json.JSONObject

class NIFileAttachment : FileAttachment {

    constructor() : super()

    constructor(data: JSONObject):this(){
        load(data)
    }

    override fun load(json: JSONObject?) {
        if (json == null) {
            return
        }
        // getString throws when url is absent. Path and md5 are optional and stay null; size
        // defaults to 0.
        path = if (json.has(KEY_PATH)) json.getString(KEY_PATH) else null
        md5 = if (json.has(KEY_MD5)) json.getString(KEY_MD5) else null
        url = json.getString(KEY_URL)
        size = if (json.has(KEY_SIZE)) json.getLong(KEY_SIZE) else 0
    }

    override fun toJson(send: Boolean): String {
        var obj: JSONObject = JSONObject()
        try {
            // Path is written only when send is false, and a null or empty path or md5 is left out
            // entirely, while url and size are always put.
            if (!send && !TextUtils.isEmpty(path)) {
                obj.put(KEY_PATH, path)
            }
            if (!TextUtils.isEmpty(md5)) {
                obj.put(KEY_MD5, md5)
            }
            obj.put(KEY_URL, url)
            obj.put(KEY_SIZE, size)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return NIAttachParser.packData(obj)
    }

    companion object {

        private const val KEY_PATH = "path"
        private const val KEY_MD5 = "md5"
        private const val KEY_URL = "url"
        private const val KEY_SIZE = "size"
    }


}
