/*
 * Parses a firework reward broadcast into a chat entry and works out how many coins the current
 * user won. The constructor stores the special winners, the common winner ids, the common coin
 * amount and the sender. getSpannableString calls getAward, which compares those lists with the
 * logged-in user id from PreferenceManager, and embeds the result in a system message.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.PreferenceManager;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class RoomFireworkEntity extends CommonChatEntity {
    private List<SpecailAward> special;
    private List<Integer> common_uid;
    private long common_coin;

    public RoomFireworkEntity(String room_id, String json) {
        this.room_id = room_id;
        setType("firework_data");
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            if (jsonObject.containsKey("content")) {
                setContent(jsonObject.getString("content"));
            }
            // The common winners, the common amount and the sender are read only inside this
            // branch. A payload without special therefore leaves them unset, and getAward returns
            // 0.
            if (jsonObject.get("special") != null) {
                JSONArray specialList = jsonObject.getJSONArray("special");
                for (int i = 0; i < specialList.size(); i++) {
                    JSONObject specail = specialList.getJSONObject(i);
                    SpecailAward specailAward = new SpecailAward();
                    specailAward.setUid(specail.getLong("uid"));
                    specailAward.setCoins(specail.getLong("coins"));
                    // The list is created lazily, so an empty special array leaves it null rather
                    // than empty.
                    if (special == null) {
                        special = new ArrayList<>();
                    }
                    special.add(specailAward);
                }
                common_uid = JSONArray.parseArray(jsonObject.getString("common_uid"), Integer.class);
                common_coin = jsonObject.getLong("common_coin");
                if (jsonObject.get("user") != null) {
                    JSONObject userObject = jsonObject.getJSONObject("user");
                    if (userObject.get("nickname") != null) {
                        setSenderName(userObject.getString("nickname"));
                    }
                    if (userObject.get("uid") != null) {
                        setUid(userObject.getLong("uid"));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SpannableStringBuilder getSpannableString(Context context) {
        // The award is recomputed on every call, so it reflects whichever user is logged in when
        // the line is drawn.
        String showMsgString = "系统消息：" + getSenderName() + getContent() + "，您获得了" + getAward() + "金币奖励！";
        SpannableString spannableString = new SpannableString(showMsgString);
        return new SpannableStringBuilder(spannableString);
    }

    /**
     * Special winners take precedence over the common list. Example: special [{uid 5, coins 100}],
     * common_uid [5, 7] and common_coin 10 give 100 for user 5, 10 for user 7 and 0 for user 9.
     */
    public long getAward() {
        if (special != null) {
            for (int i = 0; i < special.size(); i++) {
                SpecailAward specailAward = special.get(i);
                if (specailAward.getUid() == PreferenceManager.getInstance().getUserId()) {
                    return specailAward.getCoins();
                }
            }
        }
        if (common_uid != null) {
            for (int i = 0; i < common_uid.size(); i++) {
                if (common_uid.get(i) == PreferenceManager.getInstance().getUserId()) {
                    return common_coin;
                }
            }
        }
        return 0;
    }

    @Override
    public int getTextColor() {
        return R.color.mainColor;
    }

    class SpecailAward {
        long coins;
        long uid;

        public long getCoins() {
            return coins;
        }

        public void setCoins(long coins) {
            this.coins = coins;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }
}
