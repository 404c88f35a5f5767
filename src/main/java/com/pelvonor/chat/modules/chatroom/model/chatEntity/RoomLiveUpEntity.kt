/*
 * Holds a level-up chat message for either a live level or a wealth level. It copies user fields
 * from the "user" object of the JSON payload. Each field is set only when its key is present, and
 * any parse exception is caught and printed, leaving the defaults in place. For display, content
 * is returned as plain text with no highlighted spans.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import com.alibaba.fastjson.JSONObject
import com.cydatra.huanxin.R

// 房间内等级提升消息 type: 类型 [live_level_up 直播间升级，wealth_level_up 财富值升级]
class RoomLiveUpEntity(type: String?, room_id: String?, data: String?) : CommonChatEntity() {

    // 财富值
    var prevWealthLevel: String? = null
    /**
     * The level and rate fields below are kept as the strings read from JSON, with no numeric
     * parsing.
     */
    var prevWealthLevelRate: String? = null
    var wealthLevelRate: String? = null

    // 魅力值
    var liveLevel = 0
    var prevLiveLevel: String? = null
    var prevLiveLevelRate: String? = null
    var liveLevelRate: String? = null

    /**
     * Level-up entries always use white text, whatever the parent class would choose.
     */
    override fun getTextColor(): Int = R.color.white

    init {
        // room_id and type are assigned before parsing, so they survive even if the JSON is
        // malformed.
        this.room_id = room_id
        this.type = type
        try {
            // Malformed or missing data throws inside this try and is swallowed. Only room_id and
            // type are set in that case.
            val dataObject: JSONObject =JSONObject.parseObject(data)
            // Without a "user" object, no user fields are filled.
            if (dataObject.getJSONObject("user") != null) {
                // Each key is checked with get() before the typed getter, so an absent key leaves
                // the field's previous value instead of writing null into it.
                if (dataObject.getJSONObject("user").get("uid") != null) {
                    uid =
                        dataObject.getJSONObject("user").getLong("uid")
                }
                if (dataObject.getJSONObject("user").get("nickname") != null) {
                    senderName = dataObject.getJSONObject("user").getString("nickname")
                }
                if (dataObject.getJSONObject("user").get("avatar") != null) {
                    avatar = dataObject.getJSONObject("user").getString("avatar")
                }

                if (dataObject.getJSONObject("user").get("wealth_level") != null) {
                    wealth_level =
                        dataObject.getJSONObject("user").getInteger("wealth_level")
                }
                if (dataObject.getJSONObject("user").get("live_level") != null) {
                    liveLevel =
                        dataObject.getJSONObject("user").getInteger("live_level")
                }

                // 财富值
                if (dataObject.getJSONObject("user").get("prev_wealth_level") != null)
                    // getString converts a numeric JSON value to its text form, so a level of 5 is
                    // stored as "5".
                    prevWealthLevel = dataObject.getJSONObject("user").getString("prev_wealth_level")

                if (dataObject.getJSONObject("user").get("prev_wealth_level_rate") != null)
                    prevWealthLevelRate = dataObject.getJSONObject("user").getString("prev_wealth_level_rate")

                if (dataObject.getJSONObject("user").get("wealth_level_rate") != null)
                    wealthLevelRate = dataObject.getJSONObject("user").getString("wealth_level_rate")

                // 魅力值
                if(dataObject.getJSONObject("user").get("prev_live_level") != null)
                    prevLiveLevel = dataObject.getJSONObject("user").getString("prev_live_level")

                if(dataObject.getJSONObject("user").get("prev_live_level_rate") != null)
                    prevLiveLevelRate = dataObject.getJSONObject("user").getString("prev_live_level_rate")

                if(dataObject.getJSONObject("user").get("live_level_rate") != null)
                    liveLevelRate = dataObject.getJSONObject("user").getString("live_level_rate")

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getSpannableString(context: Context): SpannableStringBuilder {
        // 此处不作高亮显示处理，直接返回全部文字
        var tempSb = SpannableString(content)
        return SpannableStringBuilder(tempSb)
    }
}
