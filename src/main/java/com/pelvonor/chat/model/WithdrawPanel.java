/*
 * Holds a withdraw panel's data as plain fields with getters and setters: an amount and a fee rate
 * kept as text, an intro text, a status, a list of task entries and a nested notice. The notice
 * has a privacy-checked flag and a list of name and url items. No accessor checks or converts
 * anything, so unset fields stay null, false or 0.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class WithdrawPanel {

    /**
     * An int flag rather than a boolean; this class gives its values no meaning and it defaults to
     * 0.
     */
    private int show_pay_exchange;
    /**
     * Amount kept as a string; nothing here parses it or checks that it is a number.
     */
    private String rmb;
    private String withdraw_fee_rate;
    private String withdraw_intro;
    private String status;
    /**
     * The list is stored and returned as given; the entry type is declared outside this class.
     */
    private List<RateTaskListBean> withdraw_task_list;
    private WithdrawNoticeData withdraw_notice;

    public int getShow_pay_exchange() {
        return show_pay_exchange;
    }

    public void setShow_pay_exchange(int show_pay_exchange) {
        this.show_pay_exchange = show_pay_exchange;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public String getWithdraw_fee_rate() {
        return withdraw_fee_rate;
    }

    public void setWithdraw_fee_rate(String withdraw_fee_rate) {
        this.withdraw_fee_rate = withdraw_fee_rate;
    }

    public String getWithdraw_intro() {
        return withdraw_intro;
    }

    public void setWithdraw_intro(String withdraw_intro) {
        this.withdraw_intro = withdraw_intro;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<RateTaskListBean> getWithdraw_task_list() {
        return withdraw_task_list;
    }

    public void setWithdraw_task_list(List<RateTaskListBean> withdraw_task_list) {
        this.withdraw_task_list = withdraw_task_list;
    }


    public WithdrawNoticeData getWithdraw_notice() {
        return withdraw_notice;
    }

    public void setWithdraw_notice(WithdrawNoticeData withdraw_notice) {
        this.withdraw_notice = withdraw_notice;
    }

    /**
     * Notice block: whether the privacy box starts checked, plus the items to list under it.
     */
    public static class WithdrawNoticeData {
        public boolean isPrivacy_checked() {
            return privacy_checked;
        }

        public void setPrivacy_checked(boolean privacy_checked) {
            this.privacy_checked = privacy_checked;
        }

        private boolean privacy_checked;

        public List<WithdrawNoticeItemData> getNotice() {
            return notice;
        }

        public void setNotice(List<WithdrawNoticeItemData> notice) {
            this.notice = notice;
        }

        private List<WithdrawNoticeItemData> notice;
       /**
        * One notice entry, a display name paired with a url, both plain strings.
        */
       public static class WithdrawNoticeItemData{
            private String name;
            private String url;

           public String getName() {
               return name;
           }

           public void setName(String name) {
               this.name = name;
           }

           public String getUrl() {
               return url;
           }

           public void setUrl(String url) {
               this.url = url;
           }
       }


    }
}
