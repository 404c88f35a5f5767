/*
 * Serializable holder for a map from integer keys to seat data; the map stays null until setMap,
 * and serializing it needs serializable contents.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import com.pelvonor.chat.model.TalkUserList;

import java.io.Serializable;
import java.util.Map;

public class SerializableMap implements Serializable {

    private Map<Integer, TalkUserList.SeatData> map;

    public Map<Integer, TalkUserList.SeatData> getMap() {
        return map;
    }

    public void setMap(Map<Integer, TalkUserList.SeatData> map) {
        this.map = map;
    }
}
