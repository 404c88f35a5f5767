/*
 * Describes one voice-room entry: user display fields, a room title and lock value, levels, a uid,
 * and a nested list of ListTalkUserBean entries that carry only an avatar and a uid. equals and
 * hashCode use uid alone, so two entries with the same uid are interchangeable in sets and maps.
 * The nested bean has no custom equality and compares by identity.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class IndexVoiceData {

    private String nickname;
    private String game_icon;
    private String avatar;
    private String room_title;
    private String sign;
    private String age;
    private String online_count;
    /**
     * An int defaulting to 0 when never set; this class gives its values no meaning.
     */
    private int room_lock;
    private int wealth_level;
    private int live_level;
    private long uid;
    private int gender;
    /**
     * Starts null, so an absent list and an empty one are different states for callers.
     */
    private List<ListTalkUserBean> list_talk_user;

    public String getGame_icon() {
        return game_icon;
    }

    public void setGame_icon(String game_icon) {
        this.game_icon = game_icon;
    }

    public int getRoom_lock() {
        return room_lock;
    }

    public void setRoom_lock(int room_lock) {
        this.room_lock = room_lock;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getRoom_title() {
        return room_title;
    }

    public void setRoom_title(String room_title) {
        this.room_title = room_title;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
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

    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    public List<ListTalkUserBean> getList_talk_user() {
        return list_talk_user;
    }

    public void setList_talk_user(List<ListTalkUserBean> list_talk_user) {
        this.list_talk_user = list_talk_user;
    }

    @Override
    public boolean equals(Object obj) {
        // Null and non-IndexVoiceData arguments fail the instanceof test. Otherwise only uid is
        // compared, so differences in room_title or list_talk_user are ignored.
        return obj instanceof IndexVoiceData && uid == ((IndexVoiceData) obj).getUid();
    }

    @Override
    public int hashCode() {
        // Uses the same key as equals. For uid 5, Long.hashCode returns 5, so equal entries always
        // land in the same bucket.
        return Long.hashCode(uid);
    }

    /**
     * No equals or hashCode override, so two beans with the same uid are different in collections
     * unless they are the same object.
     */
    public static class ListTalkUserBean {

        private String avatar;
        private long uid;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }
}
