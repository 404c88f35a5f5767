/*
 * Holds one room chat message's sender profile and text, and builds the styled line shown in the
 * room. The JSON constructor copies fields from the payload's "user" object. Subclasses set their
 * own type, content and sender name before the UI calls getSpannableString. That method prefixes
 * the text with placeholder words, then lays image spans over them for the wealth level badge and,
 * for gender 2, a gender icon, and colors the nickname. Drawable helpers size those images, and
 * getTextColor gives a default text color that subclasses override.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.common.emoji.MoonUtil;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.CenterImageSpan;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.List;

public class CommonChatEntity {
    private String chat_frame;
    private String chat_frame_anime;

    private long uid;
    private int wealth_level;
    private String avatar;
    private String avatar_frame;
    private String avatar_frame_pro;
    private String in_club_name;
    private String grpSendName;
    private String in_club_level;
    private String room_room_id;
    private int noble_level;
    private int is_join_club;
    private int is_stealth;
    private int gender = 0;
  private int ward_level;
    private int in_club_ward;
    private long created_at_ms;
    private int rich_level;
    private int in_room_exp_rank;

    public String getChat_frame() {
        return chat_frame;
    }

    public void setChat_frame(String chat_frame) {
        this.chat_frame = chat_frame;
    }

    public String getChat_frame_anime() {
        return chat_frame_anime;
    }

    public void setChat_frame_anime(String chat_frame_anime) {
        this.chat_frame_anime = chat_frame_anime;
    }

    public String getAvatar_frame() {
        return avatar_frame;
    }

    public void setAvatar_frame(String avatar_frame) {
        this.avatar_frame = avatar_frame;
    }

    public String getAvatar_frame_pro() {
        return avatar_frame_pro;
    }

    public void setAvatar_frame_pro(String avatar_frame_pro) {
        this.avatar_frame_pro = avatar_frame_pro;
    }

    /**
     * Room set by subclasses; AwardChatEntity stores its parsed room id here. It is kept apart
     * from room_id and room_room_id.
     */
    private String in_room;
  public int getIn_club_ward() {
        return in_club_ward;
    }

    public void setIn_club_ward(int in_club_ward) {
        this.in_club_ward = in_club_ward;
    }

    public int getWard_level() {
        return ward_level;
    }

    public void setWard_level(int ward_level) {
        this.ward_level = ward_level;
    }
    public List<String> getRole() {
        return role;
    }

    public void setRole(List<String> role) {
        this.role = role;
    }

    /**
     * Role names copied from the "role" JSON array, or null when the payload has none.
     */
    private List<String> role;
    private String content;
    private int is_new_join;
    private String data_type;

    private String type;
    /**
     * Protected so that subclass constructors can assign it directly from their room_id argument.
     */
    protected String room_id;
    private String like_count;

    /**
     * Placeholder words that getSpannableString covers with images. Their lengths set the span
     * offsets, so changing this text shifts every later span.
     */
    String lv = "lv ";
    String genders = "gender ";
    String labelTag = "labelTag ";

    /**
     * Converted to pixels once per instance; the level badge is scaled to this height.
     */
    int scale_height = OtherUtils.dpToPx(20);
    /**
     * The gender icon is drawn as a fixed 12dp square.
     */
    int gender_height = OtherUtils.dpToPx(12), gender_width = OtherUtils.dpToPx(12);

    public String getLike_Count() {
        return like_count;
    }

    public void setLike_Count(String like_count) {
        this.like_count = like_count;
    }

    /**
     * Subclasses may override this getter. getSpannableString calls it, so an override changes the
     * rendered name.
     */
    public String getSenderName() {
        return grpSendName;
    }

    public void setSenderName(String grpSendName) {
        this.grpSendName = grpSendName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoom_room_id() {
        return room_room_id;
    }

    public void setRoom_room_id(String room_room_id) {
        this.room_room_id = room_room_id;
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


    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIn_club_name() {
        return in_club_name;
    }

    public void setIn_club_name(String in_club_name) {
        this.in_club_name = in_club_name;
    }

    public String getIn_club_level() {
        return in_club_level;
    }

    public int getIs_join_club() {
        return is_join_club;
    }

    public void setIs_join_club(int is_join_club) {
        this.is_join_club = is_join_club;
    }

    public int getNoble_level() {
        return noble_level;
    }

    public int getIs_stealth() {
        return is_stealth;
    }

    public void setIs_stealth(int is_stealth) {
        this.is_stealth = is_stealth;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public void setIn_club_level(String in_club_level) {
        this.in_club_level = in_club_level;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getCreated_at_ms() {
        return created_at_ms;
    }

    public void setCreated_at_ms(long created_at_ms) {
        this.created_at_ms = created_at_ms;
    }

    public String getIn_room() {
        return in_room;
    }

    public void setIn_room(String in_room) {
        this.in_room = in_room;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getRich_level() {
        return rich_level;
    }

    public void setRich_level(int rich_level) {
        this.rich_level = rich_level;
    }

    public int getIn_room_exp_rank() {
        return in_room_exp_rank;
    }

    public void setIn_room_exp_rank(int in_room_exp_rank) {
        this.in_room_exp_rank = in_room_exp_rank;
    }

    public int getIs_new_join() {
        return is_new_join;
    }

    public void setIs_new_join(int is_new_join) {
        this.is_new_join = is_new_join;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    /**
     * Leaves every field at its default so that subclass constructors can fill them.
     */
    public CommonChatEntity() {

    }

    public CommonChatEntity(String type, String content) {
        // Set before the try, so the type survives a parse failure.
        setType(type);
        try {
            // Any exception, such as one from malformed JSON or from a value that cannot be
            // converted, is caught below and printed. Fields set before it keep their values and
            // the rest stay at their defaults.
            JSONObject dataJsonObj = JSONObject.parseObject(content);
            // Each user field is copied only when its key is present. An absent key leaves the
            // default; for example, gender stays 0, so no gender icon is shown.
            if (dataJsonObj.getJSONObject("user") != null) {
                if (dataJsonObj.getJSONObject("user").get("uid") != null) {
                    setUid(dataJsonObj.getJSONObject("user").getLong("uid"));
                }
                if (dataJsonObj.getJSONObject("user").get("nickname") != null) {
                    setSenderName(dataJsonObj.getJSONObject("user").getString("nickname"));
                }
                if (dataJsonObj.getJSONObject("user").get("avatar") != null) {
                    setAvatar(dataJsonObj.getJSONObject("user").getString("avatar"));
                }
                if (dataJsonObj.getJSONObject("user").get("wealth_level") != null) {
                    setWealth_level(dataJsonObj.getJSONObject("user").getInteger("wealth_level"));
                }
                if (dataJsonObj.getJSONObject("user").get("in_club_name") != null) {
                    String club_name;
                    club_name = dataJsonObj.getJSONObject("user").getString("in_club_name");
                    setIn_club_name(club_name);
                }
                if (dataJsonObj.getJSONObject("user").get("in_club_level") != null) {
                    setIn_club_level(dataJsonObj.getJSONObject("user").getString("in_club_level"));
                }
                if (dataJsonObj.getJSONObject("user").get("noble_level") != null) {
                    setNoble_level(dataJsonObj.getJSONObject("user").getInteger("noble_level"));
                }
                if (dataJsonObj.getJSONObject("user").get("is_stealth") != null) {
                    setIs_stealth(dataJsonObj.getJSONObject("user").getInteger("is_stealth"));
                }
                if (dataJsonObj.getJSONObject("user").get("is_join_club") != null) {
                    setIs_join_club(dataJsonObj.getJSONObject("user").getInteger("is_join_club"));
                }
                if (dataJsonObj.getJSONObject("user").get("gender") != null) {
                    setGender(dataJsonObj.getJSONObject("user").getIntValue("gender"));
                }

                if (dataJsonObj.getJSONObject("user").get("role") != null) {
                    // Converts each element of the role array to a String.
                    List rolesList=dataJsonObj.getJSONObject("user").getJSONArray("role").toJavaList(String.class);
                    setRole(rolesList);
                }

              if (dataJsonObj.getJSONObject("user").get("ward_level") != null) {
                  setWard_level(dataJsonObj.getJSONObject("user").getInteger("ward_level"));
              }

                if (dataJsonObj.getJSONObject("user").get("in_club_ward") != null) {
                    setIn_club_ward(dataJsonObj.getJSONObject("user").getInteger("in_club_ward"));
                }
                if (dataJsonObj.getJSONObject("user").get("rich_level") != null) {
                    setRich_level(dataJsonObj.getJSONObject("user").getInteger("rich_level"));
                }
                if (dataJsonObj.getJSONObject("user").get("avatar_frame") != null) {
                    setAvatar_frame(dataJsonObj.getJSONObject("user").getString("avatar_frame"));
                }
                if (dataJsonObj.getJSONObject("user").get("avatar_frame_pro") != null) {
                    setAvatar_frame_pro(dataJsonObj.getJSONObject("user").getString("avatar_frame_pro"));
                }
                if (dataJsonObj.getJSONObject("user").get("in_room_exp_rank") != null) {
                    setIn_room_exp_rank(dataJsonObj.getJSONObject("user").getInteger("in_room_exp_rank"));
                }
                if (dataJsonObj.getJSONObject("user").get("is_new_join") != null) {
                        setIs_new_join(dataJsonObj.getJSONObject("user").getInteger("is_new_join"));
                }
            }
            // like_count is read from the top-level object rather than from "user", and it is kept
            // as a string.
            if (dataJsonObj.getString("like_count") != null) {
                setLike_Count((dataJsonObj.getString("like_count")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds "lv ", then an optional "gender ", then "name: ", then the content, runs the text
     * through emoji recognition and places spans by offsets counted from the start. Example with
     * gender 2 and name "Ann": the text begins "lv gender Ann: ". The badge covers [0,2) and start
     * moves to 3. The gender icon covers [3,9) and start moves to 10. The color covers [10,14),
     * which is "Ann:", so the trailing space stays uncolored.
     */
    public SpannableStringBuilder getSpannableString(Context context) {

        boolean isShowGender = isShowGender();
        String Gender = isShowGender ? genders : "";
        // A null sender name drops the name part, so its length is 0 and no color span is set.
        String name = getSenderName() == null ? "" : getSenderName() + ": ";
        String msgContent = getContent();
        String msg = lv + Gender + name + msgContent;

        // The offsets below are counted on msg, so they rely on the returned string keeping msg's
        // characters in the same positions.
        SpannableString spannableString = MoonUtil.identifyFaceExpression(MyApplication.applicationContext, msg, ImageSpan.ALIGN_BASELINE, 0.35f);
        int start = 0, length = lv.length();

        // The end is one short of the placeholder length, so the image replaces "lv" and the
        // trailing space stays as a gap before the next part.
        spannableString.setSpan(getLevelImgSpan(context), start, start + length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Moves start past the whole placeholder, including its space; here start becomes 3.
        start = start + length - 1 + 1;
        // Uses the same check that chose the gender placeholder above, so the text and its span
        // stay in step.
        if (isShowGender()) {
            length = genders.length();
            spannableString.setSpan(getGenderImgSpan(context), start, start + length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = start + length - 1 + 1;
        }

        length = name.length();
        if (length > 0) {
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_msg_text_nickname_new)), start, start + length -1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        return new SpannableStringBuilder(spannableString);
    }

    /**
     * Looks up the badge for the wealth level through ImageRes and scales it to scale_height.
     */
    protected CenterImageSpan getLevelImgSpan(Context context) {

        int wealthLevel = getWealth_level();
        Drawable drawable = getLevelDrawable(context.getResources().getDrawable(ImageRes.getWealthLevel(wealthLevel)));
        CenterImageSpan centerImageSpan = new CenterImageSpan(drawable, "wealthLevel", ImageSpan.ALIGN_BASELINE);
        return centerImageSpan;

    }

    protected CenterImageSpan getGenderImgSpan(Context context) {
        // The icon is always the female one, which matches isShowGender accepting only gender 2.
        Drawable drawable = getGenderDrawable(context.getResources().getDrawable(R.drawable.user_home_zhuye_woman_icon));
        CenterImageSpan centerImageSpan = new CenterImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        return centerImageSpan;
    }

    /**
     * Fixes the height and keeps the aspect ratio. For example, a drawable 100 wide and 40 high,
     * with scale_height 60, gives a rate of 1.5 and bounds 150 wide and 60 high.
     */
    protected Drawable getLevelDrawable(Drawable drawable) {
        if (drawable != null) {
            float bit_map_height = drawable.getIntrinsicHeight();
            float rate = 1.0f * scale_height / bit_map_height;
            int width = (int) (drawable.getIntrinsicWidth() * rate);
            int height = scale_height;
            drawable.setBounds(0, 0, width, height);
        }
        return drawable;
    }

    // gender 2 is shown with the female icon
    protected boolean isShowGender() {
        return getGender() == 2;
    }

    protected Drawable getGenderDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, gender_height, gender_width);
        }
        return drawable;
    }


    /**
     * Sets the bounds to the drawable's own intrinsic size, with no scaling.
     */
    public Drawable getSizeDrawable(Drawable drawable) {
        if (drawable != null) {
            float bit_map_height = drawable.getIntrinsicHeight();
            int width = drawable.getIntrinsicWidth();
            int height = (int) bit_map_height;
            drawable.setBounds(0, 0, width, height);
        }
        return drawable;
    }

    /**
     * Returns 0 when no RoomManager exists; otherwise it converts the manager's room id to a long.
     */
    private long getRoomId() {
        long room_id = 0;
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            room_id = Long.valueOf(roomManager.getRoomId());
        }
        return room_id;
    }

    /**
     * Returns a color resource id, not a color value; subclasses return their own.
     */
    public int getTextColor() {
        return R.color.white;
    }
}
