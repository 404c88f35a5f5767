// Stand-in for the one-key login SDK class com.tencent.tendinsv.tool.TenDINsvUIConfig (the look of the
// authorisation page). The builder keeps each setting by name; the page itself is never shown here.
package com.tencent.tendinsv.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.tendinsv.listener.TenDINsvCustomInterface;

import java.util.HashMap;
import java.util.Map;

public class TenDINsvUIConfig {
    private final Map<String, Object> settings;

    private TenDINsvUIConfig(Map<String, Object> settings) { this.settings = settings; }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();

        private Builder put(String key, Object... value) {
            settings.put(key, value.length == 1 ? value[0] : value);
            return this;
        }

        public Builder setNavText(String text) { return put("navText", text); }
        public Builder setLogoImgPath(Drawable logo) { return put("logoImg", logo); }
        public Builder setNumFieldOffsetY(int dp) { return put("numFieldOffsetY", dp); }
        public Builder setNumberSize(int sp) { return put("numberSize", sp); }
        public Builder setNumberBold(boolean bold) { return put("numberBold", bold); }
        public Builder setNumberColor(int color) { return put("numberColor", color); }
        public Builder setSloganOffsetBottomY(int dp) { return put("sloganOffsetBottomY", dp); }
        public Builder setSloganTextColor(int color) { return put("sloganTextColor", color); }
        public Builder setSloganTextSize(int sp) { return put("sloganTextSize", sp); }
        public Builder setSloganTextBold(boolean bold) { return put("sloganTextBold", bold); }
        public Builder setLogBtnOffsetY(int dp) { return put("logBtnOffsetY", dp); }
        public Builder setNavReturnImgPath(Drawable img) { return put("navReturnImg", img); }
        public Builder setNavReturnBtnWidth(int dp) { return put("navReturnBtnWidth", dp); }
        public Builder setNavReturnBtnHeight(int dp) { return put("navReturnBtnHeight", dp); }
        public Builder setLogBtnImgPath(Drawable img) { return put("logBtnImg", img); }
        public Builder setPrivacyCustomToastText(String text) { return put("privacyCustomToastText", text); }
        /**
         * All four arguments are kept under one key, so a second call replaces the first view
         * instead of adding another. Because the page is never shown, onClick is never called.
         */
        public Builder addCustomView(View view, boolean finishOnClick, boolean inTitleBar, TenDINsvCustomInterface onClick) {
            return put("customView", view, finishOnClick, inTitleBar, onClick);
        }
        public Builder setPrivacyState(boolean checked) { return put("privacyState", checked); }
        public Builder setCheckBoxHidden(boolean hidden) { return put("checkBoxHidden", hidden); }
        public Builder setPrivacyOffsetBottomY(int dp) { return put("privacyOffsetBottomY", dp); }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return put("appPrivacyColor", baseColor, linkColor); }
        public Builder setAppPrivacyOne(String name, String url) { return put("appPrivacyOne", name, url); }
        public Builder setPrivacyTextSize(int sp) { return put("privacyTextSize", sp); }
        public Builder setPrivacyTextBold(boolean bold) { return put("privacyTextBold", bold); }
        public Builder setPrivacyText(String t1, String t2, String t3, String t4, String t5) { return put("privacyText", t1, t2, t3, t4, t5); }
        public Builder setLoadingView(View view) { return put("loadingView", view); }

        public TenDINsvUIConfig build() { return new TenDINsvUIConfig(new HashMap<>(settings)); }
    }
}
