package com.pelvonor.chat.model;

import java.io.Serializable;
import java.util.List;

/**
 * Describes one noble level for the user: the outer object wraps a single NobleLevelDataBean,
 * which holds the level number, state strings, buy and prize button texts, an end-time string and
 * a list of IntroListBean items. Every class in the graph implements Serializable, so the whole
 * object can be written through Java serialization together with its nested beans. Values are
 * stored as given; no method checks or converts them.
 */
public class NobleLevelData implements Serializable {
    /**
     * May be null when unset; getNoble_level_data() returns it as is.
     */
    private NobleLevelDataBean noble_level_data;

    public NobleLevelDataBean getNoble_level_data() {
        return noble_level_data;
    }

    public void setNoble_level_data(NobleLevelDataBean noble_level_data) {
        this.noble_level_data = noble_level_data;
    }

    /**
     * Must stay Serializable because the outer object holds it; a non-serializable field here
     * would make serializing the parent throw NotSerializableException.
     */
    public static class NobleLevelDataBean implements Serializable {
        private int level;
        /** "0" before the user holds this noble level ("is" in the JSON). */
        private String isOpen;
        private String icon;
        private String buy_button_action;
        private String buy_button_text;
        private String buy_text;
        private String prize_button_text;
        /**
         * Int rather than String, so an unset value reads 0, while the other button fields are
         * Strings that read null.
         */
        private int prize_button_click;
        private String prize_text;
        private String end_at_text;
        /**
         * A String, not an int or boolean, so callers compare text rather than test a number.
         */
        private String is_stealth;
        /**
         * Items are serialized with this bean, which is why IntroListBean also implements
         * Serializable; the list itself must be a serializable implementation too.
         */
        private List<IntroListBean> intro_list;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Accessors are named getIs/setIs, so the bean property is "is" even though the field is
         * isOpen; code that maps by field name sees isOpen instead.
         */
        public String getIs() {
            return isOpen;
        }

        public void setIs(String is) {
            this.isOpen = is;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getBuy_button_action() {
            return buy_button_action;
        }

        public void setBuy_button_action(String buy_button_action) {
            this.buy_button_action = buy_button_action;
        }

        public String getBuy_button_text() {
            return buy_button_text;
        }

        public void setBuy_button_text(String buy_button_text) {
            this.buy_button_text = buy_button_text;
        }

        public String getBuy_text() {
            return buy_text;
        }

        public void setBuy_text(String buy_text) {
            this.buy_text = buy_text;
        }

        public String getPrize_button_text() {
            return prize_button_text;
        }

        public void setPrize_button_text(String prize_button_text) {
            this.prize_button_text = prize_button_text;
        }

        public int getPrize_button_click() {
            return prize_button_click;
        }

        public void setPrize_button_click(int prize_button_click) {
            this.prize_button_click = prize_button_click;
        }

        public String getPrize_text() {
            return prize_text;
        }

        public void setPrize_text(String prize_text) {
            this.prize_text = prize_text;
        }

        public String getEnd_at_text() {
            return end_at_text;
        }

        public void setEnd_at_text(String end_at_text) {
            this.end_at_text = end_at_text;
        }

        public String getIs_stealth() {
            return is_stealth;
        }

        public void setIs_stealth(String is_stealth) {
            this.is_stealth = is_stealth;
        }

        public List<IntroListBean> getIntro_list() {
            return intro_list;
        }

        public void setIntro_list(List<IntroListBean> intro_list) {
            this.intro_list = intro_list;
        }

        /**
         * Each item pairs a title and content with an int enable that reads 0 when unset.
         */
        public static class IntroListBean implements Serializable {
            private String title;
            private String content;
            private int enable;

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

            public int getEnable() {
                return enable;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }
        }
    }
}
