/*
 * Carries a notice's title and content, an int privacy_checked flag and a list of Custom entries,
 * and is Serializable.
 */
package com.pelvonor.chat.model;

import java.io.Serializable;
import java.util.List;

public class AppNotice implements Serializable {
    private String title;
    private String content;
    private int privacy_checked;
    /**
     * Serializing an AppNotice also serializes this list, so when it is non-empty its elements
     * must be serializable too or writing fails.
     */
    private List<Custom> custom;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPrivacy_checked() {
        return privacy_checked;
    }

    public void setPrivacy_checked(int privacy_checked) {
        this.privacy_checked = privacy_checked;
    }

    public List<Custom> getCustom() {
        return custom;
    }

    public void setCustom(List<Custom> custom) {
        this.custom = custom;
    }
}
