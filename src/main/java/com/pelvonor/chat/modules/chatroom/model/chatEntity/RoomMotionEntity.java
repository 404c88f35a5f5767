/*
 * Parses a motion message into a chat entry holding its creator, id, cover, picture, length, point
 * values and caption text. The constructor fills these once. getSpannableString copies text into
 * the inherited content before rendering, so content only holds the caption after a render.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cydatra.huanxin.R;

import java.util.ArrayList;

public class RoomMotionEntity extends CommonChatEntity {

    /**
     * Starts empty and is replaced only when point has one or three entries.
     */
    private String text = "";
    private String pic;
    private ArrayList<Integer> arrayList = new ArrayList<>();
    private String created_by;
    private String id;
    private String cover;
    private String length;

    public RoomMotionEntity(String room_id, String json) {
        this.room_id = room_id;
        setType("motion");
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            // These scalar fields are read before point, so they are kept even if handling point
            // fails.
            created_by = jsonObject.getString("created_by");
            id = jsonObject.getString("id");
            cover = jsonObject.getString("cover");
            pic = jsonObject.getString("pic");
            length = jsonObject.getString("length");
            // Only arrays of exactly one or three entries are accepted; two or four entries leave
            // arrayList empty and text empty. Each element is cast to Integer, so a non-integer
            // value throws and the catch prints it. Any values added before that element stay in
            // arrayList.
            JSONArray point = jsonObject.getJSONArray("point");
            if (point != null && !point.isEmpty()) {
                if (point.size() == 1) {
                    arrayList.add((Integer) point.get(0));
                    text = jsonObject.getString("text");
                } else if (point.size() == 3) {
                    for (int i = 0; i < point.size(); i++) {
                        arrayList.add((Integer) point.get(i));
                    }
                    text = jsonObject.getString("text");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SpannableStringBuilder getSpannableString(Context context) {
        setContent(text);
        String content = getContent();
        SpannableString spannableString = new SpannableString(content);
        return new SpannableStringBuilder(spannableString);
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getText() {
        return text;
    }

    public ArrayList<Integer> getArrayList() {
        return arrayList;
    }

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getCover() {
        return cover;
    }

    public String getLength() {
        return length;
    }

    @Override
    public int getTextColor() {
        return R.color.mainColor;
    }

}
