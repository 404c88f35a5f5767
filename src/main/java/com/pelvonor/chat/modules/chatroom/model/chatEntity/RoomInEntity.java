/*
 * Builds the notice for a room_in event. The constructor reads the like count and the joining
 * user's profile, entry-effect flag, pet video and mic invitation from JSON, then picks a greeting
 * based on the wealth level. getSpannableString swaps in a different greeting when the user's uid
 * equals the current room's id, which getRoomId obtains from RoomController.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.cydatra.huanxin.R;

public class RoomInEntity extends CommonChatEntity {

    /**
     * Stays 0 unless the user object sends room_show_in.
     */
    private int room_show_in = 0;// 是否显示入场特效
    private String invite_mic;
    private String pet_video = null;

    /**
     * The like count is read independently of the user object. Every other field, including the
     * greeting, needs a user object; without one the content stays unset.
     */
    public RoomInEntity(String room_id, String json) {
        this.room_id = room_id;
        setType("room_in");
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            if (jsonObject.getString("like_count") != null) {
                setLike_Count(jsonObject.getString("like_count"));
            }
            if (jsonObject.getJSONObject("user") != null) {
                if (jsonObject.getJSONObject("user").get("nickname") != null) {
                    setSenderName(jsonObject.getJSONObject("user").getString("nickname"));
                }
                if (jsonObject.getJSONObject("user").get("uid") != null) {
                    setUid(jsonObject.getJSONObject("user").getLong("uid"));
                }
                if (jsonObject.getJSONObject("user").get("role") != null) {
                    setRole(jsonObject.getJSONObject("user").getJSONArray("role").toJavaList(String.class));
                }

                if (jsonObject.getJSONObject("user").get("avatar") != null) {
                    setAvatar(jsonObject.getJSONObject("user").getString("avatar"));
                }
                if (jsonObject.getJSONObject("user").get("wealth_level") != null) {
                    setWealth_level(jsonObject.getJSONObject("user").getInteger("wealth_level"));
                }
                if (jsonObject.getJSONObject("user").get("noble_level") != null) {
                    setNoble_level(jsonObject.getJSONObject("user").getInteger("noble_level"));
                }

                if (jsonObject.getJSONObject("user").get("rich_level") != null) {
                    setRich_level(jsonObject.getJSONObject("user").getInteger("rich_level"));
                }

                if (jsonObject.getJSONObject("user").get("gender") != null) {
                    setGender(jsonObject.getJSONObject("user").getIntValue("gender"));
                }
                if (jsonObject.getJSONObject("user").get("in_club_name") != null) {
                    setIn_club_name(jsonObject.getJSONObject("user").getString("in_club_name"));
                }
                if (jsonObject.getJSONObject("user").get("in_club_level") != null) {
                    setIn_club_level(jsonObject.getJSONObject("user").getString("in_club_level"));
                }
                if (jsonObject.getJSONObject("user").get("is_join_club") != null) {
                    setIs_join_club(jsonObject.getJSONObject("user").getInteger("is_join_club"));
                }
                if (jsonObject.getJSONObject("user").get("ward_level") != null) {
                    setWard_level(jsonObject.getJSONObject("user").getInteger("ward_level"));
                }
                if (jsonObject.getJSONObject("user").get("in_club_ward") != null) {
                    setIn_club_ward(jsonObject.getJSONObject("user").getInteger("in_club_ward"));
                }
                //设置房间显贵等级
                if (jsonObject.getJSONObject("user").get("in_room_exp_rank") != null) {
                    setIn_room_exp_rank(jsonObject.getJSONObject("user").getInteger("in_room_exp_rank"));
                }

                if (jsonObject.getJSONObject("user").get("room_show_in") != null) {
                    room_show_in = jsonObject.getJSONObject("user").getIntValue("room_show_in");
                }
                if (jsonObject.getJSONObject("user").get("pet_video") != null) {
                    pet_video = jsonObject.getJSONObject("user").getString("pet_video");
                }
                if (jsonObject.getJSONObject("user").get("is_new_join") != null) {
                    setIs_new_join(jsonObject.getJSONObject("user").getInteger("is_new_join"));
                }

                // This must run after wealth_level has been parsed. A wealth level of 12 or higher
                // gives 闪亮登场~, and 11 or lower gives 来捧场了~.
                if (getWealth_level() >= 12) {
                    setContent("闪亮登场~");
                } else {
                    setContent("来捧场了~");
                }
                // invite_mic is read after the greeting, so a failure here still keeps the
                // greeting already set.
                if (jsonObject.getJSONObject("user").get("invite_mic") != null) {
                    setInvite_mic(jsonObject.getJSONObject("user").getString("invite_mic"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SpannableStringBuilder getSpannableString(Context context) {
        // setContent overwrites the stored greeting, so the change persists for later calls to
        // getContent. getRoomId parses the room id on every call and throws NumberFormatException
        // when the id is not a decimal long; nothing here catches it.
        if (getUid() == getRoomId()) {
            setContent("来巡逻了！");
        }
        SpannableString spannableString = new SpannableString(getContent());
        return new SpannableStringBuilder(spannableString);
    }

    @Override
    public int getTextColor() {
        return R.color.white;
    }

    public int getRoom_show_in() {
        return room_show_in;
    }

    public String getInvite_mic() {
        return invite_mic;
    }

    public void setInvite_mic(String invite_mic) {
        this.invite_mic = invite_mic;
    }

    public String getPet_video() {
        return pet_video;
    }

    public void setPet_video(String pet_video) {
        this.pet_video = pet_video;
    }

    /**
     * Reads the room id from the shared RoomController room manager. The result therefore depends
     * on which room is active at render time, not on the room_id stored in this entity.
     */
    private long getRoomId() {
        String roomId = RoomController.getInstance().getRoomManager().getRoomId();
        return Long.parseLong(roomId);
    }

}
