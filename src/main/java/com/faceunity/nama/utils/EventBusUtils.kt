/*
 * Posts UI and loading requests for beauty effects as JSON messages on the default EventBus. Every
 * method builds a HashMap with a "type" string, plus "position" or "page" where given, and posts
 * an org.json JSONObject. Subscribers must tell requests apart by the "type" value alone. The
 * object keeps no state between calls.
 */
package com.faceunity.nama.utils

import com.alibaba.fastjson.JSON

import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

object EventBusUtils {

    /**
     * 腮红效果 选中更新
     */
    fun beautyHongRunSelect(position: Int) {
        val map = HashMap<String, Any>()
        map["type"] = "beauty_hong_run_select"
        map["position"] = position
        // fastjson serializes the map to text, and the JSONObject constructor parses it back; for
        // example, position 2 becomes {"type":"beauty_hong_run_select","position":2}.
        val string = JSON.toJSONString(map)
        // The event class is org.json.JSONObject, so subscribers must declare that parameter type
        // to receive it.
        EventBus.getDefault().post(JSONObject(string))
    }

    /**
     * 美白效果 选中更新
     */
    fun beautyMeiBaiSelect(position: Int) {
        val map = HashMap<String, Any>()
        map["type"] = "beauty_mei_bai_select"
        map["position"] = position
        val string = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(string))
    }

    /**
     * 更新选中的值
     */
    fun beautyUpdatePopSelectName() {
        val map = HashMap<String, Any>()
        // This message has only the "type" key, so any data a subscriber needs must come from
        // elsewhere.
        map["type"] = "beauty_update_name_select"
        val string = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(string))
    }

    /**
     * 金标准、清空按钮
     */
    fun beautyRest() {
        val map = HashMap<String, Any>()
        map["type"] = "beauty_rest"
        val string = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(string))
    }

    /**
     * 请求贴纸列表
     */
    fun beautyStickerRequest(page: Int) {
        val map = HashMap<String, Any>()
        map["type"] = "beauty_sticker_request"
        // The page value is passed through unchecked, so zero or negative pages reach subscribers
        // as they are.
        map["page"] = page
        val string = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(string))
    }

    /**
     * 请求滤镜列表
     */
    fun beautyFilterRequest(page: Int) {
        val map = HashMap<String, Any>()
        map["type"] = "beauty_filter_request"
        map["page"] = page
        val string = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(string))
    }

    /**
     * 请求美妆包列表
     */
    fun beautySystemMakeUpRequest() {
        val map = HashMap<String, Any>()
        map["type"] = "beauty_system_makeup_request"
        val string = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(string))
    }

    /**
     * 下载 配置文件
     */
    @Throws(JSONException::class)
    fun downLoadConfig() {
        // The JSONObject constructor declares JSONException, which this method passes on to
        // callers.
        val map = HashMap<String, Any>()
        map["type"] = "down_load_beauty_config"
        val string = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(string))
    }
}
