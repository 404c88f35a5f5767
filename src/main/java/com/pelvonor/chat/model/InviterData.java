/*
 * Holds one partner payload: upline user fields, a partner code, level, money and income figures,
 * a PartnerShareInfoBean and an ad list. Every accessor reads or writes its field directly with no
 * checks, so values arrive and leave in their declared types, which are mostly String.
 * PartnerShareInfoBean groups four text fields (link, image, title, intro) and stays null until
 * set.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class InviterData {

    /**
     * Money and percentage values (partner_coin, partner_money, partner_day_money, partner_income,
     * next_partner_level_percent) are text. This class does no parsing or rounding, so callers
     * must convert them before arithmetic.
     */
    private String partner_coin;
    private String upline_avatar;
    /**
     * An int defaulting to 0 when never set, so an unset lock reads the same as an explicit 0.
     */
    private int upline_lock;
    private String upline_nickname;
    /**
     * A long, so an unset upline reads as 0 rather than null, and callers cannot tell a real uid 0
     * from no value.
     */
    private long upline_uid;
    private String downline_count;
    private String next_partner_level_percent;
    private String partner_code;
    private String partner_day_money;
    private String partner_income;
    private String partner_intro;
    private int partner_level;
    private String partner_money;
    private String partner_rate_tips;
    /**
     * A nested bean reference that stays null unless set, so callers must null-check it before
     * reading link or image.
     */
    private PartnerShareInfoBean partner_share_info;
    private String status;
    /**
     * Wildcard element type: the getter yields elements only as Object, and the setter accepts a
     * list of any element type. Callers must cast each element themselves.
     */
    private List<?> partner_ad;

    public String getPartner_coin() {
        return partner_coin;
    }

    public void setPartner_coin(String partner_coin) {
        this.partner_coin = partner_coin;
    }

    public String getUpline_avatar() {
        return upline_avatar;
    }

    public void setUpline_avatar(String upline_avatar) {
        this.upline_avatar = upline_avatar;
    }

    public int getUpline_lock() {
        return upline_lock;
    }

    public void setUpline_lock(int upline_lock) {
        this.upline_lock = upline_lock;
    }

    public String getUpline_nickname() {
        return upline_nickname;
    }

    public void setUpline_nickname(String upline_nickname) {
        this.upline_nickname = upline_nickname;
    }

    public long getUpline_uid() {
        return upline_uid;
    }

    public void setUpline_uid(long upline_uid) {
        this.upline_uid = upline_uid;
    }

    public String getDownline_count() {
        return downline_count;
    }

    public void setDownline_count(String downline_count) {
        this.downline_count = downline_count;
    }

    public String getNext_partner_level_percent() {
        return next_partner_level_percent;
    }

    public void setNext_partner_level_percent(String next_partner_level_percent) {
        this.next_partner_level_percent = next_partner_level_percent;
    }

    public String getPartner_code() {
        return partner_code;
    }

    public void setPartner_code(String partner_code) {
        this.partner_code = partner_code;
    }

    public String getPartner_day_money() {
        return partner_day_money;
    }

    public void setPartner_day_money(String partner_day_money) {
        this.partner_day_money = partner_day_money;
    }

    public String getPartner_income() {
        return partner_income;
    }

    public void setPartner_income(String partner_income) {
        this.partner_income = partner_income;
    }

    public String getPartner_intro() {
        return partner_intro;
    }

    public void setPartner_intro(String partner_intro) {
        this.partner_intro = partner_intro;
    }

    public int getPartner_level() {
        return partner_level;
    }

    public void setPartner_level(int partner_level) {
        this.partner_level = partner_level;
    }

    public String getPartner_money() {
        return partner_money;
    }

    public void setPartner_money(String partner_money) {
        this.partner_money = partner_money;
    }

    public String getPartner_rate_tips() {
        return partner_rate_tips;
    }

    public void setPartner_rate_tips(String partner_rate_tips) {
        this.partner_rate_tips = partner_rate_tips;
    }

    public PartnerShareInfoBean getPartner_share_info() {
        return partner_share_info;
    }

    public void setPartner_share_info(PartnerShareInfoBean partner_share_info) {
        this.partner_share_info = partner_share_info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<?> getPartner_ad() {
        return partner_ad;
    }

    /**
     * Stores the given list reference as is. Because the type is List<?>, nothing except null can
     * be added through the getter's result.
     */
    public void setPartner_ad(List<?> partner_ad) {
        this.partner_ad = partner_ad;
    }

    /**
     * Four plain String fields with no derived values; each is null until its setter runs.
     */
    public static class PartnerShareInfoBean {

        private String link;
        private String image;
        private String title;
        private String intro;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }
}
