/*
 * Holds a success result as a message, day text, tips and a list of PrizeBean prizes.
 */
package com.pelvonor.chat.model;

import java.util.List;

/**
 * This class is not Serializable even though PrizeBean is, so passing an instance of it to Java
 * serialization fails with NotSerializableException.
 */
public class SignSuccessBean {
    private String msg;
    private String day_text;
    private String tips;
    /**
     * This is null until setPrize runs and is returned directly, not copied.
     */
    private List<PrizeBean> prize;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDay_text() {
        return day_text;
    }

    public void setDay_text(String day_text) {
        this.day_text = day_text;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<PrizeBean> getPrize() {
        return prize;
    }

    public void setPrize(List<PrizeBean> prize) {
        this.prize = prize;
    }
}
