/*
 * Holds partner_ad as a list of inner lists, each holding ListAdBean entries; the outer list, any
 * inner list and any entry may be null.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class InviteBannerData {
    private List<List<ListAdBean>> partner_ad;

    public List<List<ListAdBean>> getPartner_ad() {
        return partner_ad;
    }

    public void setPartner_ad(List<List<ListAdBean>> partner_ad) {
        this.partner_ad = partner_ad;
    }
}
