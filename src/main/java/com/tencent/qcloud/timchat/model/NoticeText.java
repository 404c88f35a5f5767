/*
 * Parses a JSON notice into display text with tappable or image regions. The constructor reads the
 * text and an ordered list of actions. It then replaces each "[##]" placeholder in turn with the
 * matching action's title, recording where that title lands. getSpannableString later attaches one
 * span per recorded region, chosen by action name, and getImgUrl pulls the first image action's
 * url. The placeholder pass must run before spans are built, since the spans use its offsets.
 */
package com.tencent.qcloud.timchat.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.customview.CenterImageSpan;
import com.pelvonor.chat.modules.avchat.Clickable;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class NoticeText {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Actions in the order they appear in the custom array; the i-th action pairs with the i-th
     * placeholder.
     */
    private List<Action> actionList = new ArrayList<>();

    /**
     * Content with placeholders swapped for titles; stays null when the JSON has no custom array.
     */
    private String new_content;
    /**
     * Start and end offsets into new_content, one per placeholder that was found.
     */
    private ArrayList<RegexIndex> regexIndexArrayList = new ArrayList<>();

    public String getFromateString() {
        return new_content;
    }

    /**
     * A null argument leaves every field at its default, so getSpannableString later returns null.
     * Any parse error is printed, and the object keeps whatever was read before it.
     */
    public NoticeText(String data) {
        if (data == null) {
            return;
        }
        try {
            JSONObject obj = JSON.parseObject(data);
            if (obj.get("content") != null) {
                this.setContent(obj.getString("content"));
            }
            if (obj.get("custom") != null) {
                JSONArray customArr = obj.getJSONArray("custom");
                for (int i = 0; i < customArr.size(); i++) {
                    // Each entry is parsed under its own try, so one malformed entry is skipped
                    // while the rest are kept.
                    try {
                        Action action = new Action();
                        JSONObject sub = customArr.getJSONObject(i);
                        if (sub.get("action") != null) {
                            action.setAction(sub.getString("action"));
                        }
                        if (sub.get("title") != null) {
                            action.setTitle(sub.getString("title"));
                        }
                        // Image actions with a blank title get "img", so the placeholder still
                        // takes up text for the image span to cover.
                        if (action.getAction() != null && action.getAction().equalsIgnoreCase(Clickable.ClickType.IMAGE_SPAN.getKey()) && (action.getTitle() == null || action.getTitle().trim().isEmpty())) {
                            action.setTitle("img");
                        }
                        if (sub.get("params") != null) {
                            action.setParams(sub.getJSONObject("params"));
                        }
                        actionList.add(action);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs only when a custom array exists, after all actions are collected.
                doRegext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the actions in order, each time finding the first remaining placeholder. Once a search
     * fails the text is unchanged, so every later search fails too. The offsets list therefore
     * covers the leading actions, one for each placeholder found.
     */
    private void doRegext() {
        new_content = this.getContent();
        for (int i = 0; i < actionList.size(); i++) {
            int start = new_content.indexOf("[##]");
            if (start != -1) {
                RegexIndex regexIndex = new RegexIndex();
                regexIndex.start = start;
                // A missing title counts as empty, since its length sets the end offset. Only
                // image actions get a default title.
                String title = actionList.get(i).getTitle() == null ? "" : actionList.get(i).getTitle();
                regexIndex.end = start + title.length();
                regexIndexArrayList.add(regexIndex);
                // Example: "Tap [##] now" with title "here" gives start 4, end 8 and new_content
                // "Tap here now"; the added 4 skips the placeholder's four characters.
                new_content = new_content.substring(0, start) + title + new_content.substring(regexIndex.start + 4);
            }
        }
    }

    /**
     * Builds the displayed text with spans for the first min(offsets, actions) actions, so actions
     * past the last found placeholder get no span. Text actions get a Clickable whose type is
     * matched by name, ignoring case; names not listed add nothing. bitmap is used only for an
     * image action, and eventUid is passed to each Clickable.
     */
    public SpannableStringBuilder getSpannableString(Context context, Bitmap bitmap, int eventUid) {
        // Without a placeholder pass, the raw content is shown with no spans, since the offsets
        // list is then empty.
        if (new_content == null) {
            if (this.getContent() == null) return null;
            new_content = this.getContent();
        }
        SpannableString sp = new SpannableString(new_content);
        if (actionList != null && regexIndexArrayList != null) {
            int length = Math.min(regexIndexArrayList.size(), actionList.size());
            for (int i = 0; i < length; i++) {
                String action = actionList.get(i).getAction();
                // An action with no name is skipped but still uses up its offset slot, keeping
                // later pairs aligned.
                if (action == null) continue;
                JSONObject params = actionList.get(i).getParams();
                // Only some types receive params: url, kf, user homepage, room entry and dynamic
                // view; the rest get null.
                if (action.equalsIgnoreCase("url")) {
                    sp.setSpan(new Clickable(context, Clickable.ClickType.OPEN_URL, actionList.get(i).getTitle(), params, eventUid), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (action.equalsIgnoreCase("pay")) {
                    sp.setSpan(new Clickable(context, Clickable.ClickType.OPEN_PAY, actionList.get(i).getTitle(), null, eventUid), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (action.equalsIgnoreCase("update")) {
                    sp.setSpan(new Clickable(context, Clickable.ClickType.OPEN_SOFT_UPGRADE, actionList.get(i).getTitle(), null, eventUid), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (action.equalsIgnoreCase("kf")) {
                    sp.setSpan(new Clickable(context, Clickable.ClickType.OPEN_KF, actionList.get(i).getTitle(), params, eventUid), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (action.equalsIgnoreCase("user/homepage")) {
                    sp.setSpan(new Clickable(context, Clickable.ClickType.OPEN_HOMEPAGE, actionList.get(i).getTitle(), params, eventUid), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (action.equalsIgnoreCase("room/in")) {
                    sp.setSpan(new Clickable(context, Clickable.ClickType.OPEN_LIVE, actionList.get(i).getTitle(), params, eventUid), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (action.equalsIgnoreCase("withdraw")) {
                    sp.setSpan(new Clickable(context, Clickable.ClickType.OPEN_EXCHARGE, actionList.get(i).getTitle(), null, eventUid), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (action.equalsIgnoreCase("user/profile/edit")) {
                    sp.setSpan(new Clickable(context, Clickable.ClickType.OPEN_EDIT_PROFILE, actionList.get(i).getTitle(), null, eventUid), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (action.equalsIgnoreCase("user/auth/card")) {
                    sp.setSpan(new Clickable(context, Clickable.ClickType.OPEN_IDENTIFY_AUTH, actionList.get(i).getTitle(), null, eventUid), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (action.equalsIgnoreCase("photo/create")) {
                    sp.setSpan(new Clickable(context, Clickable.ClickType.OPEN_PHOTO_CREATE, actionList.get(i).getTitle(), null, eventUid), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (action.equalsIgnoreCase("video/create")) {
                    sp.setSpan(new Clickable(context, Clickable.ClickType.OPEN_VIDEO_CREATE, actionList.get(i).getTitle(), null, eventUid), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (action.equalsIgnoreCase("dynamic/create")) {
                    sp.setSpan(new Clickable(context, Clickable.ClickType.OPEN_DYNAMIC_CREATE, actionList.get(i).getTitle(), null, eventUid), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (action.equalsIgnoreCase("dynamic/view")) {
                    sp.setSpan(new Clickable(context, Clickable.ClickType.OPEN_DYNAMIC_VIEW, actionList.get(i).getTitle(), params, eventUid), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else if (action.equalsIgnoreCase("game/fruit")) {
                    sp.setSpan(new Clickable(context, Clickable.ClickType.OPEN_GAME_FRUIT, actionList.get(i).getTitle(), null, eventUid), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else if (action.equalsIgnoreCase("rank/diamond")) {
                    sp.setSpan(new Clickable(context, Clickable.ClickType.OPEN_RANK_DIAMOND, actionList.get(i).getTitle(), null, eventUid), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else if (action.equalsIgnoreCase("pay/vip")) {
                    sp.setSpan(new Clickable(context, Clickable.ClickType.OPEN_PAY_VIP, actionList.get(i).getTitle(), null, eventUid), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else if (action.equalsIgnoreCase("user/address")) {
                    sp.setSpan(new Clickable(context, Clickable.ClickType.OPEN_USER_ADDRESS, actionList.get(i).getTitle(), null, eventUid), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else if (action.equalsIgnoreCase("user/gift_order_list")) {
                    sp.setSpan(new Clickable(context, Clickable.ClickType.OPEN_USER_GIFT_ORDER_LIST, actionList.get(i).getTitle(), null, eventUid), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else if (action.equalsIgnoreCase("user/noble")) {
                    sp.setSpan(new Clickable(context, Clickable.ClickType.OPEN_USER_NOBLE, actionList.get(i).getTitle(), null, eventUid), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (action.equalsIgnoreCase("image")) {
                    // For an image action, the span covers the title text, such as "img", with a
                    // drawable.
                    Drawable drawable;
                    // A supplied bitmap is drawn; without one, a placeholder colour resource
                    // stands in.
                    if (bitmap != null) {
                        drawable = new BitmapDrawable(bitmap);
                    } else {
                        drawable = context.getResources().getDrawable(R.color.default_place_holder_color);
                    }
                    if (drawable != null) {
                        int width = drawable.getIntrinsicWidth();
                        int height = drawable.getIntrinsicHeight();
                        // Width and height in params each override the drawable's intrinsic size
                        // on their own, so params with only a width keep the intrinsic height.
                        if (params != null && params.get("width") != null) {
                            width = params.getIntValue("width");
                        }
                        if (params != null && params.get("height") != null) {
                            height = params.getIntValue("height");
                        }
                        drawable.setBounds(0, 0, width, height);
                    }
                    sp.setSpan(new CenterImageSpan(context, params, drawable, 1), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // Wrapping the text in a builder gives callers editable text that keeps the spans.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(sp);
        return builder;
    }

    /**
     * Returns the url param of the first image-span action that has one, or an empty string. An
     * action whose name is null throws on the comparison; the catch then ends the search and the
     * empty string is returned.
     */
    public String getImgUrl() {
        try {
            if (actionList != null && actionList.size() > 0) {
                for (int i = 0; i < actionList.size(); i++) {
                    if (actionList.get(i).getAction().equalsIgnoreCase(Clickable.ClickType.IMAGE_SPAN.getKey())) {
                        JSONObject params = actionList.get(i).getParams();
                        if (params != null && params.get("url") != null) {
                            return params.getString("url");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * One custom entry: its name selects the span type, its title is the text shown for it, and
     * params carries extra values for the span.
     */
    class Action {
        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        String action;
        JSONObject params;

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

        String title;
    }

    /**
     * Title region in new_content, start inclusive and end exclusive, as setSpan uses them.
     */
    class RegexIndex {
        int start;
        int end;
    }
}
