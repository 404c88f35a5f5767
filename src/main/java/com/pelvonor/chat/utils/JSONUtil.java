package com.pelvonor.chat.utils;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/**
 * Turns a decoded response into a model object.
 */
public class JSONUtil {

    /**
     * Returns null for a null object or a body that does not parse.
     */
    public static <T> T fromJSON(JSONObject json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return JSON.parseObject(json.toString(), clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
