package com.pelvonor.chat.model;

import java.util.List;

/**
 * Holds the data for a payment screen: top-level user fields (avatar, wealth level and rate,
 * coins, a daily-pay text), a nested list of ad rows and one PayConfigBean. PayConfigBean groups
 * the coin packages (CoinBean), payment channels (ChannelBean) and web payment links (WebPayBean),
 * plus an agree string. Every method is a plain getter or setter, so lists and nested beans are
 * shared by reference and any of them may be null. Reaching a package or channel means walking
 * pay_config, then coin or channel, then list, checking for null at each step.
 */
public class PayConfigData {
    private String avatar;
    private int wealth_level;
    /**
     * wealth_level_rate and coins are kept as Strings, so callers must parse them before any
     * arithmetic; a parse of null or non-numeric text fails there, not here.
     */
    private String wealth_level_rate;
    private String coins;
    private String day_pay_text;
    /**
     * A list of lists: each inner list is one group of ListAdBean entries, and either level may be
     * null or empty.
     */
    private List<List<ListAdBean>> pay_ad;
    private PayConfigBean pay_config;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    public String getWealth_level_rate() {
        return wealth_level_rate;
    }

    public void setWealth_level_rate(String wealth_level_rate) {
        this.wealth_level_rate = wealth_level_rate;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getDay_pay_text() {
        return day_pay_text;
    }

    public void setDay_pay_text(String day_pay_text) {
        this.day_pay_text = day_pay_text;
    }

    public List<List<ListAdBean>> getPay_ad() {
        return pay_ad;
    }

    public void setPay_ad(List<List<ListAdBean>> pay_ad) {
        this.pay_ad = pay_ad;
    }

    public PayConfigBean getPay_config() {
        return pay_config;
    }

    public void setPay_config(PayConfigBean pay_config) {
        this.pay_config = pay_config;
    }

    /**
     * Accessed through getPay_config(); when that is null none of the coin, channel or web-pay
     * data is present.
     */
    public static class PayConfigBean {
        private String agree;
        private CoinBean coin;
        private ChannelBean channel;
        private List<WebPayBean> web_pay;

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

        public ChannelBean getChannel() {
            return channel;
        }

        public void setChannel(ChannelBean channel) {
            this.channel = channel;
        }

        public List<WebPayBean> getWeb_pay() {
            return web_pay;
        }

        public void setWeb_pay(List<WebPayBean> web_pay) {
            this.web_pay = web_pay;
        }

        /**
         * Pairs an int first with the list of coin packages; first is not tied to the list by any
         * code here, so nothing bounds it to the list's size, and unset it reads 0.
         */
        public static class CoinBean {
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

            /**
             * A different class from OnlineState.ListBean with the same simple name, so code using
             * both must qualify it as PayConfigBean.CoinBean.ListBean; rmb and coin are Strings
             * and need parsing before use as numbers.
             */
            public static class ListBean {
                private String rmb;
                private String coin;
                private String intro;

                public String getRmb() {
                    return rmb;
                }

                public void setRmb(String rmb) {
                    this.rmb = rmb;
                }

                public String getCoin() {
                    return coin;
                }

                public void setCoin(String coin) {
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

        /**
         * Same layout as CoinBean, an int first plus a list, but its entries are ChannelListBean
         * items.
         */
        public static class ChannelBean {
            private int first;
            private List<ChannelListBean> list;

            public int getFirst() {
                return first;
            }

            public void setFirst(int first) {
                this.first = first;
            }

            public List<ChannelListBean> getList() {
                return list;
            }

            public void setList(List<ChannelListBean> list) {
                this.list = list;
            }

            /**
             * Each channel carries a name, icon, url and client string; nothing here checks that
             * url is well formed.
             */
            public static class ChannelListBean {
                private String name;
                private String icon;
                private String url;
                private String client;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getClient() {
                    return client;
                }

                public void setClient(String client) {
                    this.client = client;
                }
            }
        }

        /**
         * A web payment link as a name and a url string, kept in the web_pay list.
         */
        public static class WebPayBean {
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
