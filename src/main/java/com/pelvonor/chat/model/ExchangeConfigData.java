/*
 * Groups a balance string and an intro text with a nested config whose coin section holds an int
 * first value and a list of offers, each pairing a money amount with a coin amount and an intro.
 * The top-level money is a String while each offer's money and coin are longs, so comparing the
 * balance with an offer means parsing the String first. Every level is a mutable holder, and each
 * nested getter returns null until its setter has run.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class ExchangeConfigData {
    // The exchange panel (user/page name=exchange_panel), read by MoneyExchangeCoinMeFragment and
    // MoneyExchangeCoinOtherFragment: money is the earnings balance, exchange_intro the rules.
    private String money;
    private String exchange_intro;
    private ExchangeConfigBean exchange_config;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getExchange_intro() {
        return exchange_intro;
    }

    public void setExchange_intro(String exchange_intro) {
        this.exchange_intro = exchange_intro;
    }

    public ExchangeConfigBean getExchange_config() {
        return exchange_config;
    }

    public void setExchange_config(ExchangeConfigBean exchange_config) {
        this.exchange_config = exchange_config;
    }

    public static class ExchangeConfigBean {
        /**
         * agree is a String, not a boolean; an unset value reads as null.
         */
        private String agree;
        private CoinBean coin;

        public String getAgree() {
            return agree;
        }

        public void setAgree(String agree) {
            this.agree = agree;
        }

        public CoinBean getCoin() {
            return coin;
        }

        public void setCoin(CoinBean coin) {
            this.coin = coin;
        }

        public static class CoinBean {
            /**
             * first is an int that defaults to 0 when unset; nothing here checks it against the
             * size or contents of list.
             */
            private int first;
            private List<ListBean> list;

            public int getFirst() {
                return first;
            }

            public void setFirst(int first) {
                this.first = first;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {
                /**
                 * money and coin are longs that default to 0, and each offer stores both amounts
                 * as given with no ratio computed here, so an offer with money 100 and coin 1000
                 * simply keeps those two numbers.
                 */
                private long money;
                private long coin;
                private String intro;

                public long getMoney() {
                    return money;
                }

                public void setMoney(long money) {
                    this.money = money;
                }

                public long getCoin() {
                    return coin;
                }

                public void setCoin(long coin) {
                    this.coin = coin;
                }

                public String getIntro() {
                    return intro;
                }

                public void setIntro(String intro) {
                    this.intro = intro;
                }
            }
        }
    }
}
