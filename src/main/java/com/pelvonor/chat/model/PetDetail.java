package com.pelvonor.chat.model;

import java.util.List;

/**
 * Detail of one pet: name, two picture strings and an expiry text, plus a list of ActionsBean
 * buttons and a list of OptionBean choices. Each action pairs an action string with its button
 * text; each option carries a name, a price text and a params string. Lists are stored and
 * returned by reference, so null or empty lists reach the caller unchanged.
 */
public class PetDetail {
    private String name;
    private String avatar_pic;
    private String effect_pic;
    private String expires_in_text;
    /**
     * Order is kept as received; nothing here sorts or removes duplicate actions.
     */
    private List<ActionsBean> actions;
    private List<OptionBean> option;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar_pic() {
        return avatar_pic;
    }

    public void setAvatar_pic(String avatar_pic) {
        this.avatar_pic = avatar_pic;
    }

    public String getEffect_pic() {
        return effect_pic;
    }

    public void setEffect_pic(String effect_pic) {
        this.effect_pic = effect_pic;
    }

    public String getExpires_in_text() {
        return expires_in_text;
    }

    public void setExpires_in_text(String expires_in_text) {
        this.expires_in_text = expires_in_text;
    }

    public List<ActionsBean> getActions() {
        return actions;
    }

    public void setActions(List<ActionsBean> actions) {
        this.actions = actions;
    }

    public List<OptionBean> getOption() {
        return option;
    }

    public void setOption(List<OptionBean> option) {
        this.option = option;
    }

    /**
     * action and button_text are stored separately, so a caller must take both from the same entry
     * to keep a label with its action.
     */
    public static class ActionsBean {
        private String action;
        private String button_text;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getButton_text() {
            return button_text;
        }

        public void setButton_text(String button_text) {
            this.button_text = button_text;
        }
    }

    /**
     * params is a single opaque String here, not a structured object; any parsing happens in the
     * caller.
     */
    public static class OptionBean {
        private String name;
        private String price_text;
        private String params;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice_text() {
            return price_text;
        }

        public void setPrice_text(String price_text) {
            this.price_text = price_text;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }
    }
}
