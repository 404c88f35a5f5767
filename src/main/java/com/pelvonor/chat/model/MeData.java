/*
 * Holds a user summary: profile text, balances, several int flags, level numbers with progress
 * text, counts, tip texts, ad rows and a nested ViewNewBean. Each accessor just reads or assigns
 * its field, so there is no validation, conversion or default beyond Java's own. Balances are
 * split by type: coins is a long while money is a String. The nested ViewNewBean pairs an int
 * count with a list of ViewList.ViewListBean entries.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class MeData {
    private String nickname;
    private String avatar;
    private String sign;
    private int gender;
    private String age;
    private String city;
    private String height;
    private String weight;
    /**
     * coins is a long and reads 0 when unset, while money beside it is a String that reads null,
     * so the two need different checks.
     */
    private long coins;
    private String money;
    /**
     * Kept as a String although the uid fields of the other records shown are longs, so comparing
     * it with them needs a conversion.
     */
    private String staff_uid;
    /**
     * These flags are ints rather than booleans; no constants define their values here, and each
     * reads 0 when unset.
     */
    private int show_withdraw;
    private int show_wheel;
    private int is_broker;
    private int is_ticket;
    private int is_auth;
    private int has_phone;
    private int has_bank;
    /**
     * The counts are Strings, as in HomepageData, so numeric use needs parsing.
     */
    private String fav_count;
    private String follow_count;
    private String downline_count;
    /**
     * Each tip text is a separate String that is null until set.
     */
    private String rate_tips;
    private String partner_tips;
    private String task_tips;
    private String auth_tips;
    private String bank_tips;
    /**
     * The levels are ints that default to 0, while the matching percent fields below are Strings.
     */
    private int live_level;
    private int wealth_level;
    /**
     * Stored as a String, as LevelData does for its live percent, so any numeric use must parse it
     * first.
     */
    private String next_wealth_level_percent;
    private String next_live_level_percent;
    /**
     * Same list-of-lists of ListAdBean shape as InviteBannerData.partner_ad, so code that walks
     * one can walk the other.
     */
    private List<List<ListAdBean>> my_ad;
    /**
     * Null until set. When present, its count and the length of view_list are separate fields, and
     * nothing here keeps them equal.
     */
    private ViewNewBean view_new;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public long getCoins() {
        return coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStaff_uid() {
        return staff_uid;
    }

    public void setStaff_uid(String staff_uid) {
        this.staff_uid = staff_uid;
    }

    public int getShow_withdraw() {
        return show_withdraw;
    }

    public void setShow_withdraw(int show_withdraw) {
        this.show_withdraw = show_withdraw;
    }

    public int getShow_wheel() {
        return show_wheel;
    }

    public void setShow_wheel(int show_wheel) {
        this.show_wheel = show_wheel;
    }

    public int getIs_broker() {
        return is_broker;
    }

    public void setIs_broker(int is_broker) {
        this.is_broker = is_broker;
    }

    public int getIs_ticket() {
        return is_ticket;
    }

    public void setIs_ticket(int is_ticket) {
        this.is_ticket = is_ticket;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public int getHas_phone() {
        return has_phone;
    }

    public void setHas_phone(int has_phone) {
        this.has_phone = has_phone;
    }

    public int getHas_bank() {
        return has_bank;
    }

    public void setHas_bank(int has_bank) {
        this.has_bank = has_bank;
    }

    public String getFav_count() {
        return fav_count;
    }

    public void setFav_count(String fav_count) {
        this.fav_count = fav_count;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public String getDownline_count() {
        return downline_count;
    }

    public void setDownline_count(String downline_count) {
        this.downline_count = downline_count;
    }

    public String getRate_tips() {
        return rate_tips;
    }

    public void setRate_tips(String rate_tips) {
        this.rate_tips = rate_tips;
    }

    public String getPartner_tips() {
        return partner_tips;
    }

    public void setPartner_tips(String partner_tips) {
        this.partner_tips = partner_tips;
    }

    public String getTask_tips() {
        return task_tips;
    }

    public void setTask_tips(String task_tips) {
        this.task_tips = task_tips;
    }

    public String getAuth_tips() {
        return auth_tips;
    }

    public void setAuth_tips(String auth_tips) {
        this.auth_tips = auth_tips;
    }

    public String getBank_tips() {
        return bank_tips;
    }

    public void setBank_tips(String bank_tips) {
        this.bank_tips = bank_tips;
    }

    public int getLive_level() {
        return live_level;
    }

    public void setLive_level(int live_level) {
        this.live_level = live_level;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    public String getNext_wealth_level_percent() {
        return next_wealth_level_percent;
    }

    public void setNext_wealth_level_percent(String next_wealth_level_percent) {
        this.next_wealth_level_percent = next_wealth_level_percent;
    }

    public String getNext_live_level_percent() {
        return next_live_level_percent;
    }

    public void setNext_live_level_percent(String next_live_level_percent) {
        this.next_live_level_percent = next_live_level_percent;
    }

    public List<List<ListAdBean>> getMy_ad() {
        return my_ad;
    }

    public void setMy_ad(List<List<ListAdBean>> my_ad) {
        this.my_ad = my_ad;
    }

    /**
     * Returns the stored object itself, so changes made to it are visible through this MeData.
     */
    public ViewNewBean getView_new() {
        return view_new;
    }

    public void setView_new(ViewNewBean view_new) {
        this.view_new = view_new;
    }

    /**
     * count is an int that reads 0 when unset; view_list holds ViewList.ViewListBean entries and
     * is stored without copying.
     */
    public static class ViewNewBean {
        private int count;
        private List<ViewList.ViewListBean> view_list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ViewList.ViewListBean> getView_list() {
            return view_list;
        }

        public void setView_list(List<ViewList.ViewListBean> view_list) {
            this.view_list = view_list;
        }
    }
}
