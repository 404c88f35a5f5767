package com.pelvonor.chat.utils;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Turns a decoded response into a model object (Gson: the models name their keys with @SerializedName).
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
            return new Gson().fromJson(json.toString(), clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
