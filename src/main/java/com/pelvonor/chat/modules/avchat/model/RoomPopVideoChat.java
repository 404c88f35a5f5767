/*
 * Holds a two-part payload: pop_param, which is three string settings, and user_data, a wide
 * profile record that itself nests one VipDataBean and a list of TagListBean entries. All classes
 * are plain mutable beans with a getter and setter per field. None of them has logic, validation
 * or defaults beyond Java's own: null for objects and 0 for ints. Every class in the tree
 * implements Serializable, so the whole graph can be written out with Java serialization as long
 * as each field's runtime value is serializable as well.
 */
package com.pelvonor.chat.modules.avchat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM computes one from each
 * class's structure. Adding, removing or retyping a field changes it, and data serialized before
 * the change then fails to deserialize with InvalidClassException.
 */
public class RoomPopVideoChat implements Serializable {

    /**
     * Both parts stay null until set and nothing here creates them, so callers must null-check
     * them before reaching inside.
     */
    private PopParamBean pop_param;
    private UserDataBean user_data;

    public PopParamBean getPop_param() {
        return pop_param;
    }

    public void setPop_param(PopParamBean pop_param) {
        this.pop_param = pop_param;
    }

    public UserDataBean getUser_data() {
        return user_data;
    }

    public void setUser_data(UserDataBean user_data) {
        this.user_data = user_data;
    }

    /**
     * All three values are kept as raw Strings with no parsing or range check. Any numeric use
     * must parse them and handle null or malformed text itself.
     */
    public static class PopParamBean implements Serializable {

        private String state;
        private String interval;
        private String display_time;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getInterval() {
            return interval;
        }

        public void setInterval(String interval) {
            this.interval = interval;
        }

        public String getDisplay_time() {
            return display_time;
        }

        public void setDisplay_time(String display_time) {
            this.display_time = display_time;
        }
    }

    /**
     * The int fields (age, home_id, live_level and the four video_chat_ and voice_chat_ fields)
     * read 0 when never set, which looks the same as a real 0. The String fields read null when
     * never set.
     */
    public static class UserDataBean implements Serializable {

        private String id;
        private String nickname;
        private String avatar;
        private String sign;
        private String city;
        private String job;
        private int age;
        private String chat_grade_score;
        private String dating_play_url;
        private String detail_height;
        private String distance_text;
        private int home_id;
        private String home_play_url;
        private String is_fav;
        private String live_audio_suffix;
        private int live_level;
        /**
         * The prefix and suffix fields are stored separately, and this class never joins them; any
         * combining happens in the callers.
         */
        private String live_play_prefix;
        private String live_play_suffix;
        private String live_push_prefix;
        private String live_push_suffix;
        private String room_background;
        private String room_chat_server;
        private String room_chat_type;
        private String room_enter_cover;
        private String room_server;
        private int video_chat_money;
        private int video_chat_price;
        /**
         * The nested object is null when absent and is not copied on get or set, so the caller and
         * this bean share one instance.
         */
        private VipDataBean vip_data;
        private int voice_chat_money;
        private int voice_chat_price;
        private String wealth_level;
        private String stream_id;
        /**
         * Declared as the concrete ArrayList, which is Serializable, so this field serializes as
         * long as its String elements do.
         */
        private ArrayList<String> dating_server_topic;
        /**
         * The List interface itself is not Serializable. Serialization succeeds only if the list
         * assigned here at runtime is a serializable implementation such as ArrayList.
         */
        private List<TagListBean> tag_list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getChat_grade_score() {
            return chat_grade_score;
        }

        public void setChat_grade_score(String chat_grade_score) {
            this.chat_grade_score = chat_grade_score;
        }

        public String getDating_play_url() {
            return dating_play_url;
        }

        public void setDating_play_url(String dating_play_url) {
            this.dating_play_url = dating_play_url;
        }

        public String getDetail_height() {
            return detail_height;
        }

        public void setDetail_height(String detail_height) {
            this.detail_height = detail_height;
        }

        public String getDistance_text() {
            return distance_text;
        }

        public void setDistance_text(String distance_text) {
            this.distance_text = distance_text;
        }

        public int getHome_id() {
            return home_id;
        }

        public void setHome_id(int home_id) {
            this.home_id = home_id;
        }

        public String getHome_play_url() {
            return home_play_url;
        }

        public void setHome_play_url(String home_play_url) {
            this.home_play_url = home_play_url;
        }

        public String getIs_fav() {
            return is_fav;
        }

        public void setIs_fav(String is_fav) {
            this.is_fav = is_fav;
        }

        public String getLive_audio_suffix() {
            return live_audio_suffix;
        }

        public void setLive_audio_suffix(String live_audio_suffix) {
            this.live_audio_suffix = live_audio_suffix;
        }

        public int getLive_level() {
            return live_level;
        }

        public void setLive_level(int live_level) {
            this.live_level = live_level;
        }

        public String getLive_play_prefix() {
            return live_play_prefix;
        }

        public void setLive_play_prefix(String live_play_prefix) {
            this.live_play_prefix = live_play_prefix;
        }

        public String getLive_play_suffix() {
            return live_play_suffix;
        }

        public void setLive_play_suffix(String live_play_suffix) {
            this.live_play_suffix = live_play_suffix;
        }

        public String getLive_push_prefix() {
            return live_push_prefix;
        }

        public void setLive_push_prefix(String live_push_prefix) {
            this.live_push_prefix = live_push_prefix;
        }

        public String getLive_push_suffix() {
            return live_push_suffix;
        }

        public void setLive_push_suffix(String live_push_suffix) {
            this.live_push_suffix = live_push_suffix;
        }

        public String getRoom_background() {
            return room_background;
        }

        public void setRoom_background(String room_background) {
            this.room_background = room_background;
        }

        public String getRoom_chat_server() {
            return room_chat_server;
        }

        public void setRoom_chat_server(String room_chat_server) {
            this.room_chat_server = room_chat_server;
        }

        public String getRoom_chat_type() {
            return room_chat_type;
        }

        public void setRoom_chat_type(String room_chat_type) {
            this.room_chat_type = room_chat_type;
        }

        public String getRoom_enter_cover() {
            return room_enter_cover;
        }

        public void setRoom_enter_cover(String room_enter_cover) {
            this.room_enter_cover = room_enter_cover;
        }

        public String getRoom_server() {
            return room_server;
        }

        public void setRoom_server(String room_server) {
            this.room_server = room_server;
        }

        public int getVideo_chat_money() {
            return video_chat_money;
        }

        public void setVideo_chat_money(int video_chat_money) {
            this.video_chat_money = video_chat_money;
        }

        public int getVideo_chat_price() {
            return video_chat_price;
        }

        public void setVideo_chat_price(int video_chat_price) {
            this.video_chat_price = video_chat_price;
        }

        public VipDataBean getVip_data() {
            return vip_data;
        }

        public void setVip_data(VipDataBean vip_data) {
            this.vip_data = vip_data;
        }

        public int getVoice_chat_money() {
            return voice_chat_money;
        }

        public void setVoice_chat_money(int voice_chat_money) {
            this.voice_chat_money = voice_chat_money;
        }

        public int getVoice_chat_price() {
            return voice_chat_price;
        }

        public void setVoice_chat_price(int voice_chat_price) {
            this.voice_chat_price = voice_chat_price;
        }

        public String getWealth_level() {
            return wealth_level;
        }

        public void setWealth_level(String wealth_level) {
            this.wealth_level = wealth_level;
        }

        public String getStream_id() {
            return stream_id;
        }

        public void setStream_id(String stream_id) {
            this.stream_id = stream_id;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing topics through
         * the result changes this bean.
         */
        public ArrayList<String> getDating_server_topic() {
            return dating_server_topic;
        }

        public void setDating_server_topic(ArrayList<String> dating_server_topic) {
            this.dating_server_topic = dating_server_topic;
        }

        public List<TagListBean> getTag_list() {
            return tag_list;
        }

        /**
         * Keeps the caller's list by reference, so later changes the caller makes appear here. The
         * list's runtime type decides whether serializing this bean succeeds.
         */
        public void setTag_list(List<TagListBean> tag_list) {
            this.tag_list = tag_list;
        }

        /**
         * Static, so it holds no hidden reference to an enclosing UserDataBean and serializes on
         * its own. end_at is a plain String, and no date parsing happens here.
         */
        public static class VipDataBean implements Serializable {

            private String name;
            private String level;
            private String end_at;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getEnd_at() {
                return end_at;
            }

            public void setEnd_at(String end_at) {
                this.end_at = end_at;
            }
        }

        /**
         * Static and Serializable like VipDataBean, with every field null until set. No uniqueness
         * or order is enforced on tag_list entries, so duplicate ids are kept as given.
         */
        public static class TagListBean implements Serializable{

            private String id;
            private String name;
            private String category;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }
        }
    }
}
