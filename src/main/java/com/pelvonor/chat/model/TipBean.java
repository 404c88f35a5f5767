/*
 * Holds a content string and a list of CustomBean entries. It implements Serializable, but
 * serializing it also requires every CustomBean object in the list to be serializable.
 */
package com.pelvonor.chat.model;

import java.io.Serializable;
import java.util.List;

public class TipBean implements Serializable {
    private String content;
    private List<CustomBean> custom;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<CustomBean> getCustom() {
        return custom;
    }

    public void setCustom(List<CustomBean> custom) {
        this.custom = custom;
    }
}
