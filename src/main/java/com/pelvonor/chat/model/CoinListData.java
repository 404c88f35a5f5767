/*
 * Wraps one list of ListBeanData entries, which is null until setCoin_list is called.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class CoinListData {
    private List<ListBeanData> coin_list;

    public List<ListBeanData> getCoin_list() {
        return coin_list;
    }

    public void setCoin_list(List<ListBeanData> coin_list) {
        this.coin_list = coin_list;
    }
}
