/*
 * Extends the system-message entity for room_road broadcasts. The parent constructor parses the
 * payload first; this constructor then changes the type to room_road and reads the length,
 * background, room id and coin. The two-argument getSpannableString colours the inherited
 * new_content white with a mainColor shadow. It then attaches one span per action, pairing
 * actionList with regexIndexArrayList by index. Image actions draw from a caller-supplied queue of
 * ImageItem objects, each holding a drawable and the size to draw it at.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.customview.CenterImageSpan;
import com.pelvonor.chat.customview.ShadowColorSpan;
import com.pelvonor.chat.modules.avchat.Clickable;
import com.cydatra.huanxin.R;

import java.util.LinkedList;

public class RoomRoadEntity extends RoomSystemEntity {
    /**
     * Has a getter and a setter but is not filled by the constructor.
     */
    private long userId;
    private long length;
    private String background;
    private long coin;

    public RoomRoadEntity(String room_id, String json) {
        super(room_id, json);
        setType("room_road");
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            if (jsonObject.containsKey("length")) {
                setLength(jsonObject.getLong("length"));
            }
            if (jsonObject.containsKey("background")) {
                setBackground(jsonObject.getString("background"));
            }
            // A room_id key in the payload replaces the constructor argument, so the entity points
            // at the room named in the message.
            if (jsonObject.containsKey("room_id")) {
                this.room_id = jsonObject.getString("room_id");
            }
            if (jsonObject.containsKey("coin")) {
                setCoin(jsonObject.getLong("coin"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes image items rather than loading them, so the caller must prepare drawables in the
     * order the image actions appear. Items are removed from the list as they are used, which
     * shrinks the caller's queue.
     */
    public SpannableStringBuilder getSpannableString(Context context, LinkedList<ImageItem> systemImageItems) {
        SpannableString spannableString = new SpannableString(new_content);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, new_content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ShadowColorSpan shadowColorSpan = new ShadowColorSpan();
        shadowColorSpan.setShadowLayer(2, 0, 2, context.getResources().getColor(R.color.mainColor));
        spannableString.setSpan(shadowColorSpan, 0, new_content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (actionList != null && regexIndexArrayList != null) {
            // Only the length of the shorter list is walked, so an action without a matching
            // range, or a range without an action, gets no span. Example: three actions and two
            // ranges style only the first two.
            int lindex = Math.min(regexIndexArrayList.size(), actionList.size());
            for (int i = 0; i < lindex; i++) {
                String action = actionList.get(i).getAction();
                JSONObject params = actionList.get(i).getParams();
                // This branch matches a literal key, while the other branches take their keys from
                // Clickable.ClickType.
                if (action.equalsIgnoreCase("user/homepage")) {
                    spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_HOMEPAGE,
                                    actionList.get(i).getTitle(), params, R.color.white), regexIndexArrayList.get(i).start,
                            regexIndexArrayList.get(i).end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (action.equalsIgnoreCase(Clickable.ClickType.OPEN_LIVE.getKey())) {
                    spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_LIVE,
                                    actionList.get(i).getTitle(), params, R.color.white), regexIndexArrayList.get(i).start,
                            regexIndexArrayList.get(i).end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                } else if (action.equalsIgnoreCase(Clickable.ClickType.IMAGE_SPAN.getKey())) {
                    // An image action with no item left keeps its original text instead of
                    // failing. Example: actions [image, homepage, image] with one queued item put
                    // the image on the first range and leave the third range as plain text.
                    if (systemImageItems == null || systemImageItems.size() == 0) {
                        continue;
                    }
                    ImageItem item = systemImageItems.pollFirst();
                    if (item == null || item.getDrawable() == null) {
                        continue;
                    }
                    // Bounds must be set before the span is attached, because an image span draws
                    // the drawable at its bounds.
                    item.getDrawable().setBounds(0, 0, item.getWidth(), item.getHeight());
                    spannableString.setSpan(new CenterImageSpan(item.getDrawable(), ImageSpan.ALIGN_BASELINE), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (TextUtils.equals(action, "text")) {
                    // Only style focus gets extra styling; any other or missing style leaves the
                    // range with the overall white and shadow spans.
                    if (params.containsKey("style")) {
                        if (TextUtils.equals(params.getString("style"), "focus")) {
                            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gift_name_color)), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ShadowColorSpan shadowColorSpanY = new ShadowColorSpan();
                            shadowColorSpanY.setShadowLayer(2, 0, 2, context.getResources().getColor(R.color.mainColor));
                            spannableString.setSpan(shadowColorSpanY, regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(spannableString);
        return spannableStringBuilder;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    /**
     * The url is stored for callers; the rendering code shown here never reads it.
     */
    public static class ImageItem {
        private Drawable drawable;
        private int width;
        private int height;
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }
    }
}
