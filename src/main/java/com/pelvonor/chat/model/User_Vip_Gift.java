/*
 * Holds a status string and a list of PrizeBean entries; the getter returns that same list, which
 * is null until set.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class User_Vip_Gift {
    private String status;
    private List<PrizeBean> prize;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PrizeBean> getPrize() {
        return prize;
    }

    public void setPrize(List<PrizeBean> prize) {
        this.prize = prize;
    }
}
