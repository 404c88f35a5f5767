/*
 * Holds a user's editable profile: a birthday as a long, display strings such as nickname, avatar,
 * background, job and sign, a location as separate province and city strings, a list of Tag
 * entries, and a DetailDataBean with a sign audio string and its duration. Accessors store and
 * return values as given, with no checks.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class EditData {
    /**
     * birthday is a long that reads 0 when unset, and this class fixes no unit or epoch for it.
     */
    private long birthday;
    private String nickname;
    private String avatar;
    private String background;
    /**
     * height and weight are Strings, unlike the int height in Dynamic, so they must be parsed
     * before any arithmetic.
     */
    private String height;
    private String weight;
    private String job;
    private String sign;
    /**
     * province and city are plain Strings, and nothing here checks them against the province and
     * city lists in CityModel.
     */
    private String province;
    private String city;
    private List<Tag> tag_list;
    /**
     * Null until setDetailData is called, so reading sign_audio needs a null check on this first.
     */
    private DetailDataBean detailData;

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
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

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<Tag> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<Tag> tag_list) {
        this.tag_list = tag_list;
    }

    public DetailDataBean getDetailData() {
        return detailData;
    }

    public void setDetailData(DetailDataBean detailData) {
        this.detailData = detailData;
    }

    public static class DetailDataBean {
        private String sign_audio;
        /**
         * audio_duration is an int with no unit given, and it reads 0 when unset.
         */
        private int audio_duration;

        public String getSign_audio() {
            return sign_audio;
        }

        public void setSign_audio(String sign_audio) {
            this.sign_audio = sign_audio;
        }

        public int getAudio_duration() {
            return audio_duration;
        }

        public void setAudio_duration(int audio_duration) {
            this.audio_duration = audio_duration;
        }
    }
}
