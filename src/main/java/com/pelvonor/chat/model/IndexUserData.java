/*
 * Describes one entry of an index listing: display strings, a live level, an online count held as
 * text, a tips list and a uid. Equality and hashing depend only on uid, so entries can be
 * deduplicated by user in sets or lists.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class IndexUserData {
    private String nickname;
    private String game_icon;
    private String avatar;
    private String room_cover;
    private String list_note;
    private String list_play_url;
    private String list_say;
    private int live_level;
    /**
     * Held as text, so sorting by it compares characters: "9" sorts after "10".
     */
    private String online_count;
    private long uid;
    private List<String> list_tips;

    @Override
    public boolean equals(Object obj) {
        // instanceof makes equals false for null and lets subclass instances equal this one.
        // Comparing an entry with uid 7 to another with uid 7 returns true whatever their other
        // fields hold.
        return obj instanceof IndexUserData && uid == ((IndexUserData) obj).getUid();
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only uid. Change uid only while the entry is outside any
        // hash-based collection, or lookups will miss it.
        return Long.hashCode(uid);
    }

    public String getGame_icon() {
        return game_icon;
    }

    public void setGame_icon(String game_icon) {
        this.game_icon = game_icon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public void setRoom_cover(String room_cover) {
        this.room_cover = room_cover;
    }

    public String getList_note() {
        return list_note;
    }

    public void setList_note(String list_note) {
        this.list_note = list_note;
    }

    public String getList_play_url() {
        return list_play_url;
    }

    public void setList_play_url(String list_play_url) {
        this.list_play_url = list_play_url;
    }

    public String getList_say() {
        return list_say;
    }

    public void setList_say(String list_say) {
        this.list_say = list_say;
    }

    public int getLive_level() {
        return live_level;
    }

    public void setLive_level(int live_level) {
        this.live_level = live_level;
    }

    public String getOnline_count() {
        return online_count;
    }

    public void setOnline_count(String online_count) {
        this.online_count = online_count;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public List<String> getList_tips() {
        return list_tips;
    }

    public void setList_tips(List<String> list_tips) {
        this.list_tips = list_tips;
    }
}
