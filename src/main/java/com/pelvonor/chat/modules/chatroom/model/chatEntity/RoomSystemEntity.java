/*
 * Turns a system chat payload into text with tappable or image regions. The constructor reads
 * content, data_type and a "custom" array of actions, then doRegext replaces each "[##]" marker in
 * content with the matching action's title and records where each title lands. getSpannableString
 * later pairs the i-th recorded range with the i-th action and attaches a Clickable or
 * CenterImageSpan chosen by action name. getImgeUrlList pulls url and style from image actions,
 * and a bitmap can be passed back into getSpannableString to draw them. Actions and ranges are
 * matched purely by position.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.customview.CenterImageSpan;
import com.pelvonor.chat.modules.avchat.Clickable;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class RoomSystemEntity extends CommonChatEntity {
    /**
     * Content after marker substitution; it stays null when the payload has no custom array, and
     * rendering then falls back to the raw content.
     */
    protected String new_content;
    /**
     * Parsed custom entries in array order; an entry whose parsing threw is dropped, so later
     * entries shift down one position.
     */
    protected List<Action> actionList = new ArrayList<>();
    /**
     * Character ranges of the substituted titles inside new_content, one per marker found, in the
     * same order as actionList.
     */
    protected ArrayList<RegexIndex> regexIndexArrayList = new ArrayList<>();

    public RoomSystemEntity(String room_id, String content) {
        // Defaults to setting the system sender label.
        this(room_id, content, true);
    }

    public RoomSystemEntity(String room_id, String content, boolean needUserName) {
        this.room_id = room_id;
        setType("text");
        // When false, the sender name is not set here and keeps whatever value it already has.
        if (needUserName) {
            setSenderName("系统消息");
        }
        try {
            JSONObject jsonObject = JSON.parseObject(content);
            // Each key is read only if present, so a missing key leaves the inherited value
            // untouched.
            if (jsonObject.get("content") != null) {
                setContent(jsonObject.getString("content"));
            }
            if (jsonObject.get("data_type") != null) {
                setData_type(jsonObject.getString("data_type"));
            }
            if (jsonObject.get("custom") != null) {
                JSONArray jsonArray = jsonObject.getJSONArray("custom");
                for (int i = 0; i < jsonArray.size(); i++) {
                    // A per-entry try, so one malformed entry is skipped without aborting the rest
                    // of the array.
                    try {
                        Action action = new Action();
                        JSONObject object = jsonArray.getJSONObject(i);
                        if (object.get("action") != null) {
                            action.setAction(object.getString("action"));
                        }
                        if (object.get("title") != null) {
                            action.setTitle(object.getString("title"));
                        }

                        /**
                         * 图片类型的title为空时，改为"img"
                         */
                        if (action.getAction() != null) {
                            // A non-empty title gives the marker's replacement some width; an
                            // empty title would yield a range whose start equals its end, leaving
                            // the image span no characters to cover.
                            if (action.getAction().equalsIgnoreCase(Clickable.ClickType.IMAGE_SPAN.getKey())) {// 图片
                                if (action.getTitle() == null || action.getTitle().trim().isEmpty()) {
                                    action.setTitle("img");
                                }
                            }
                        }

                        // params is kept as the raw JSON object and handed to some Clickable types
                        // at render time.
                        if (object.get("params") != null) {
                            action.setParams(object.getJSONObject("params"));
                        }
                        // The entry is added even when action or params were absent.
                        actionList.add(action);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs only after every action is collected, and only when custom exists, so
                // payloads without actions keep new_content null.
                doRegext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks actions in order, each time finding the first remaining "[##]", recording the range
     * from start to start plus title length, and splicing the title over the 4-character marker.
     * Example: "Tap [##] or [##]" with titles "here" and "img" gives ranges 4–8 and 12–15 and text
     * "Tap here or img". Once no marker remains, later actions get no range, so the recorded
     * ranges always belong to the first actions of actionList.
     */
    private void doRegext() {
        new_content = this.getContent();
        for (int i = 0; i < actionList.size(); i++) {
            int start = new_content.indexOf("[##]");
            if (start != -1) {
                RegexIndex regexIndex = new RegexIndex();
                regexIndex.start = start;
                regexIndex.end = start + actionList.get(i).getTitle().length();
                regexIndexArrayList.add(regexIndex);
                // The text after the marker resumes at start + 4, the marker's length, and the
                // next search runs over this updated text.
                new_content = new_content.substring(0, start) + actionList.get(i).getTitle() + new_content.substring(regexIndex.start + 4);
            }
        }
    }

    /**
     * Collects url and style from each image-type action that has params, in action order; an
     * image action without params is left out, and params lacking both keys still yields an
     * ImageInfo with null fields.
     */
    public List<ImageInfo> getImgeUrlList() {
        List<ImageInfo> list = new ArrayList<>();
        try {
            if (actionList == null || actionList.size() <= 0) {
                return list;
            }
            for (int i = 0; i < actionList.size(); i++) {
                if (actionList.get(i).getAction().equalsIgnoreCase(Clickable.ClickType.IMAGE_SPAN.getKey())) {
                    JSONObject jsonObject = actionList.get(i).getParams();
                    if (jsonObject != null) {
                        ImageInfo imageInfo = new ImageInfo();
                        if (jsonObject.containsKey("url")) {
                            imageInfo.setUrl(jsonObject.getString("url"));
                        }
                        if (jsonObject.containsKey("style")) {
                            imageInfo.setStyle(jsonObject.getString("style"));
                        }
                        list.add(imageInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public SpannableStringBuilder getSpannableString(Context context) {
        // Without a bitmap, image actions are drawn with a placeholder color drawable.
        return getSpannableString(context, null);
    }

    /**
     * Applies spans over new_content using the ranges from doRegext; the bitmap supplies the
     * drawable for image actions.
     */
    public SpannableStringBuilder getSpannableString(Context context, Bitmap bitmap) {
        // Falls back to the raw content, then to an empty string, when no substitution took place.
        SpannableString spannableString = new SpannableString(new_content != null ? new_content : (getContent() != null ? getContent() : ""));
        if (actionList != null) {
            if (regexIndexArrayList != null) {
                // Pairs ranges and actions by index, and the shorter list bounds the loop.
                // Example: three actions and two markers give spans only for actions 0 and 1.
                int size = Math.min(regexIndexArrayList.size(), actionList.size());
                for (int i = 0; i < size; i++) {// 这里最多遍历regexIndexArrayList.size()次
                    String action = actionList.get(i).getAction();
                    // An entry with no action name leaves its title as plain text.
                    if (action == null) {
                        continue;
                    }
                    JSONObject params = actionList.get(i).getParams();
                    // Names match case-insensitively; only url, user/homepage, room/in and
                    // room/match3 pass their params to the Clickable, every other branch passes
                    // null. An unknown name leaves its range unstyled.
                    if (action.equalsIgnoreCase("url")) {
                        spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_URL, actionList.get(i).getTitle(), params, R.color.white), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (action.equalsIgnoreCase("pay")) {
                        spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_PAY, actionList.get(i).getTitle(), null, R.color.white), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (action.equalsIgnoreCase("update")) {
                        spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_SOFT_UPGRADE, actionList.get(i).getTitle(), null, R.color.white), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (action.equalsIgnoreCase("kf")) {
                        spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_KF, actionList.get(i).getTitle(), null, R.color.white), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (action.equalsIgnoreCase("user/homepage")) {
                        spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_HOMEPAGE, actionList.get(i).getTitle(), params, R.color.white), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (action.equalsIgnoreCase("room/in")) {
                        // room/in is the only branch that also passes this entry's data_type.
                        spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_LIVE, actionList.get(i).getTitle(), params, R.color.white, getData_type()), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (action.equalsIgnoreCase("withdraw")) {
                        spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_EXCHARGE, actionList.get(i).getTitle(), null, R.color.white), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (action.equalsIgnoreCase("room/match3")) {
                        spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_ROOM_MATCH3, actionList.get(i).getTitle(), params, R.color.white), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (action.equalsIgnoreCase("user/profile/edit")) {//编辑个人资料
                        spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_EDIT_PROFILE, actionList.get(i).getTitle(), null, R.color.white), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (action.equalsIgnoreCase("user/auth/card")) {//(身份认证)
                        spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_IDENTIFY_AUTH, actionList.get(i).getTitle(), null, R.color.white), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (action.equalsIgnoreCase("game/fruit")) {//(开心水果)
                        spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_GAME_FRUIT, actionList.get(i).getTitle(), null, R.color.white), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (action.equalsIgnoreCase("rank/diamond")) {//(钻石排行)
                        spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_RANK_DIAMOND, actionList.get(i).getTitle(), null, R.color.white), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (action.equalsIgnoreCase("pay/vip")) {//　　(购买vip)
                        spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_PAY_VIP, actionList.get(i).getTitle(), null, R.color.white), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (action.equalsIgnoreCase("rank/invite-winner")) {//　邀请特等奖排行榜 rank/invite-winner
                        spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_RANK_INVITE_WINNER, actionList.get(i).getTitle(), null, R.color.white), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (action.equalsIgnoreCase("game/wheel")) {//　（幸运转盘）
                        spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_GAME_WHEEL, actionList.get(i).getTitle(), null, R.color.white), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (action.equalsIgnoreCase("game/monster")) {//　（捕猎）
                        spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_GAME_MONSTER, actionList.get(i).getTitle(), null, R.color.white), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (action.equalsIgnoreCase("game/wish")) {//　（默念转盘）
                        spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_GAME_WISH, actionList.get(i).getTitle(), null, R.color.white), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    else if (action.equalsIgnoreCase("game/gift_up")) {
                        spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_MIX_GIFT, actionList.get(i).getTitle(), null, R.color.white), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (action.equalsIgnoreCase("game/card")) {//　（暗黑乾坤盘）
                        spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_GAME_CARD, actionList.get(i).getTitle(), null, R.color.white), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (action.equalsIgnoreCase("music/pay")) {//　（包月）
                        spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_MUSIC_PAY, actionList.get(i).getTitle(), null, R.color.white), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    else if (action.equalsIgnoreCase(Clickable.ClickType.IMAGE_SPAN.getKey())) {  // ImageSpan
                        Drawable drawable;
                        if (bitmap == null) {
                            // With no bitmap, a color resource is loaded as the drawable so the
                            // image range still renders as a block.
                            drawable = context.getResources().getDrawable(R.color.default_place_holder_color);
                        } else {
                            drawable = new BitmapDrawable(bitmap);
                        }
                        // The image span replaces the title's characters over the recorded range.
                        spannableString
                                .setSpan(new CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

        }
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        builder.append(spannableString);
        return builder;
    }

    @Override
    public int getTextColor() {
        // Color resource id, not a resolved color value.
        return R.color.mainColor;
    }

    /**
     * start is inclusive and end exclusive, both indexes into new_content.
     */
    class RegexIndex {
        int start;
        int end;
    }

    /**
     * One entry of the custom array: the action name, the visible title that replaces a marker,
     * and an optional params object.
     */
    class Action {
        String action;
        String title;
        JSONObject params;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public JSONObject getParams() {
            return params;
        }

        public void setParams(JSONObject params) {
            this.params = params;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holder for an image action's url and style strings, returned by getImgeUrlList.
     */
    public class ImageInfo {
        private String url;
        private String style;

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
