package com.pelvonor.chat.modules.avchat.model;

/**
 * A call event as it arrives over MQTT or the event bus: who (uid), which (type, e.g.
 * chat_start, chat_refuse, video_available) and its payload as JSON text (data).
 */
public class Msg {
    private String uid;
    private String type;
    private String data;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
