/*
 * Carries one user's profile, room, balance, level and media data as a Serializable bean, with
 * nested lists of photos, videos and other User objects. Identity rests on uid alone: equals and
 * hashCode use only that field, so two instances with the same uid are interchangeable in sets and
 * maps whatever their other fields hold. Most list fields and auth start as empty objects, so
 * their getters do not return null before a setter runs, while job_list, tips and app_notice start
 * null.
 */
package com.pelvonor.chat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializing an instance needs every non-null field value to be Serializable as well, including
 * each element of the lists and the Auth and AppNotice objects, or writing it fails with
 * NotSerializableException.
 */
public class User implements Serializable {

    /**
     * The only field equals and hashCode read. It defaults to 0, so freshly built instances with
     * no uid set are all equal to one another.
     */
    private long uid;
    private String status;
    private String share_link;  //分享的链接
    private String token;
    private String nickname;
    private int gender;
    private String avatar;
    private int age;
    /**
     * roomid and room_id are two separate fields. getRoomid, getRoomId and their setters all act
     * on roomid, while only getRoom_id and setRoom_id touch room_id, so setting one never updates
     * the other.
     */
    private String roomid;
    /**
     * coins and money are longs that default to 0; no method here adds to, checks or bounds them.
     */
    private long coins;
    private long money;
    private String job;
    private String phone;
    private String sign;
    private String room_id;
    private String in_room; //在直播间的房间号
    private int wealth_level;
    private int live_level;
    private int noble_level;
    private String room_notice_content;
    private String room_notice;
    private String room_cover;  //房间封面
    private String room_enter_cover;    //房间背景
    private String distance_text;//距离
    private String city;
    private String province;
    private int state; //认证状态
    private String last_online_at_text;
    private String created_at_text;
    private int is_fav;
    private String background;
    private String button_click;
    private String button_text;
    /**
     * Starts null, unlike most of the list fields below, so getTips may return null.
     */
    private List<String> tips;//用户匹配度总结
    private String is_live;//是否关注并正在直播
    private String is_join_club;
    /**
     * Created empty so getPhoto_list never returns null unless setPhoto_list is passed null. The
     * setter replaces the list rather than copying into it, so the caller's list becomes this
     * user's list.
     */
    private ArrayList<Photo> photo_list = new ArrayList<>();
    private ArrayList<Video> video_list = new ArrayList<>();
    /**
     * Lists of User compare their elements with the uid-based equals, so contains or remove on
     * them matches any entry with the same uid.
     */
    private ArrayList<User> fav_list = new ArrayList<>();
    private ArrayList<User> skill_pk_list = new ArrayList<>();
    /**
     * Unlike the other ArrayList fields this one starts null, so getJob_list may return null.
     */
    private ArrayList<Job> job_list;
    /**
     * Starts as a fresh Auth, so getAuth stays non-null unless setAuth is given null.
     */
    private Auth auth = new Auth();
    private AppNotice app_notice;
    private ArrayList<User> inviter_user2 = new ArrayList<>();

    public int getNoble_level() {
        return noble_level;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }



    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }


    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Reads the same field as getRoomid; the two names differ only in case and always return the
     * same value.
     */
    public String getRoomId() {

        return roomid;
    }

    /**
     * Writes roomid too, so setRoomId and setRoomid are interchangeable.
     */
    public void setRoomId(String roomid) {
        this.roomid = roomid;
    }


    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public long getCoins() {
        return coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }


    public String getIn_room() {
        return in_room;
    }

    public void setIn_room(String in_room) {
        this.in_room = in_room;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    public ArrayList<Photo> getPhoto_list() {
        return photo_list;
    }

    public void setPhoto_list(ArrayList<Photo> photo_list) {
        this.photo_list = photo_list;
    }

    public ArrayList<Video> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(ArrayList<Video> video_list) {
        this.video_list = video_list;
    }


    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public ArrayList<Job> getJob_list() {
        return job_list;
    }

    public void setJob_list(ArrayList<Job> job_list) {
        this.job_list = job_list;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    public Auth getAuth() {
        return auth;
    }

    public void setAuth(Auth auth) {
        this.auth = auth;
    }

    public int getLive_level() {
        return live_level;
    }

    public void setLive_level(int live_level) {
        this.live_level = live_level;
    }

    public String getRoom_notice() {
        return room_notice;
    }

    public void setRoom_notice(String room_notice) {
        this.room_notice = room_notice;
    }

    public String getRoom_notice_content() {
        return room_notice_content;
    }

    public void setRoom_notice_content(String room_notice_content) {
        this.room_notice_content = room_notice_content;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public void setRoom_cover(String room_cover) {
        this.room_cover = room_cover;
    }

    public String getRoom_enter_cover() {
        return room_enter_cover;
    }

    public void setRoom_enter_cover(String room_enter_cover) {
        this.room_enter_cover = room_enter_cover;
    }

    public String getDistance_text() {
        return distance_text;
    }

    public void setDistance_text(String distance_text) {
        this.distance_text = distance_text;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLast_online_at_text() {
        return last_online_at_text;
    }

    public void setLast_online_at_text(String last_online_at_text) {
        this.last_online_at_text = last_online_at_text;
    }

    public String getCreated_at_text() {
        return created_at_text;
    }

    public void setCreated_at_text(String created_at_text) {
        this.created_at_text = created_at_text;
    }

    public ArrayList<User> getFav_list() {
        return fav_list;
    }

    public void setFav_list(ArrayList<User> fav_list) {
        this.fav_list = fav_list;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getButton_click() {
        return button_click;
    }

    public void setButton_click(String button_click) {
        this.button_click = button_click;
    }

    public String getButton_text() {
        return button_text;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public ArrayList<User> getInviter_user2() {
        return inviter_user2;
    }

    public void setInviter_user2(ArrayList<User> inviter_user2) {
        this.inviter_user2 = inviter_user2;
    }

    public List<String> getTips() {
        return tips;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public String getIs_live() {
        return is_live;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    public String getIs_join_club() {
        return is_join_club;
    }

    public void setIs_join_club(String is_join_club) {
        this.is_join_club = is_join_club;
    }

    public AppNotice getApp_notice() {
        return app_notice;
    }

    public void setApp_notice(AppNotice app_notice) {
        this.app_notice = app_notice;
    }

    public ArrayList<User> getSkill_pk_list() {
        return skill_pk_list;
    }

    public void setSkill_pk_list(ArrayList<User> skill_pk_list) {
        this.skill_pk_list = skill_pk_list;
    }

    /**
     * Matches on uid only and by instanceof, so a subclass instance with the same uid also counts
     * as equal, and null gives false. For example, two Users with uid 42 but different nicknames
     * are equal. Changing uid while the object sits in a HashSet or serves as a HashMap key leaves
     * it stored under the old hash, so lookups then miss it.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof User && uid == ((User) obj).getUid();
    }

    /**
     * Long.hashCode folds the 64-bit uid into an int as (int)(uid ^ (uid >>> 32)); for uid 42 that
     * gives 42. Equal uids always give equal hashes, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return Long.hashCode(uid);
    }
}
