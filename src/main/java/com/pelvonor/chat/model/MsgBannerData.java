/*
 * Holds a status string, one Msg_top_ann object and a two-level list of ListAdBean, with plain
 * accessors and no checks.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class MsgBannerData {

    /**
     * msg_list_ad : [[{"img":"","link":""}],[{"img":"","link":""}],[{"img":"","link":""}],[{"img":"","link":""}],[{"img":"","link":""}]]
     * status : 1
     */

    private String status;
    private Msg_top_ann msg_top_ann;
    /**
     * The outer list holds groups, and each inner list holds that group's ListAdBean entries.
     * Either level may be null until set.
     */
    private List<List<ListAdBean>> msg_list_ad;

    public Msg_top_ann getMsg_top_ann() {
        return msg_top_ann;
    }

    public void setMsg_top_ann(Msg_top_ann msg_top_ann) {
        this.msg_top_ann = msg_top_ann;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<List<ListAdBean>> getMsg_list_ad() {
        return msg_list_ad;
    }

    public void setMsg_list_ad(List<List<ListAdBean>> msg_list_ad) {
        this.msg_list_ad = msg_list_ad;
    }


}
