/*
 * Data holder for a list of coin-change records: MoneyListData wraps one money_list, and each
 * CoinListBean record carries three display strings plus a CustomTextBean. That CustomTextBean
 * holds its own text and a list of CustomBean entries, each with a title and a Params carrying a
 * string id. Getters and setters keep the snake_case field names, so the bean property names equal
 * the field names (money_list, not moneyList). No method validates or copies anything: lists and
 * nested beans are stored and returned as the same references, and null stays null.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class MoneyListData {
    private List<CoinListBean> money_list;

    public List<CoinListBean> getMoney_list() {
        return money_list;
    }

    public void setMoney_list(List<CoinListBean> money_list) {
        this.money_list = money_list;
    }

    /**
     * One record in money_list; all three text fields are plain Strings held as given, so nothing
     * here derives one from another or parses a number out of them.
     */
    public static class CoinListBean {
        private String created_at_text;
        private String change_text;
        private String has_text;
        /**
         * Nested block that may be null; callers reaching getCustom_text().getCustom() must check
         * each level, since no default object is created.
         */
        private CustomTextBean custom_text;

        public String getCreated_at_text() {
            return created_at_text;
        }

        public void setCreated_at_text(String created_at_text) {
            this.created_at_text = created_at_text;
        }

        public String getChange_text() {
            return change_text;
        }

        public void setChange_text(String change_text) {
            this.change_text = change_text;
        }

        public String getHas_text() {
            return has_text;
        }

        public void setHas_text(String has_text) {
            this.has_text = has_text;
        }

        public CustomTextBean getCustom_text() {
            return custom_text;
        }

        public void setCustom_text(CustomTextBean custom_text) {
            this.custom_text = custom_text;
        }

        public static class CustomTextBean {
            private String text;
            /**
             * Entries here pair a title with a Params object; an empty or null list means no
             * entries.
             */
            private List<CustomBean> custom;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public List<CustomBean> getCustom() {
                return custom;
            }

            public void setCustom(List<CustomBean> custom) {
                this.custom = custom;
            }

            public static class CustomBean {
                private String title;
                private Params params;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public Params getParams() {
                    return params;
                }

                public void setParams(Params params) {
                    this.params = params;
                }
            }

            /**
             * Declared beside CustomBean inside CustomTextBean, not inside CustomBean, so code
             * outside must name it as CustomTextBean.Params.
             */
            public static class Params {
                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }
    }
}
