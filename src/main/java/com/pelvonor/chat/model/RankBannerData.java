/*
 * Holds rank_ad as a list of lists of ListAdBean. The outer list is null until set and is returned
 * directly.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class RankBannerData {
    private List<List<ListAdBean>> rank_ad;

    public List<List<ListAdBean>> getRank_ad() {
        return rank_ad;
    }

    public void setRank_ad(List<List<ListAdBean>> rank_ad) {
        this.rank_ad = rank_ad;
    }
}
