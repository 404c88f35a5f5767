/*
 * Holds a list of items, each a name and a pic, plus coin, tips, rule and open_at values. Every
 * scalar field is a String, so any arithmetic on coin or time comparison on open_at needs parsing
 * by the caller, and nothing here does it.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class GameWheelData {
    private List<ItemsBean> items;
    private String coin;
    private String tips;
    private String rule;
    /**
     * open_at is kept as a String, not a parsed time, and is never compared with the current time
     * here.
     */
    private String open_at;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getOpen_at() {
        return open_at;
    }

    public void setOpen_at(String open_at) {
        this.open_at = open_at;
    }

    public static class ItemsBean {
        private String name;
        private String pic;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
