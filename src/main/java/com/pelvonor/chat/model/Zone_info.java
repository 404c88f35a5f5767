/*
 * Plain holder for a zone's id, display name and a params string, all text; setters store values
 * as given and unset fields stay null.
 */
package com.pelvonor.chat.model;

public class Zone_info {

    private String zone_id;
    private String zone_name;
    private String params;


    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }

    public String getZone_name() {
        return zone_name;
    }

    public String getParams() { return params; }

    public void setParams(String params) { this.params = params; }
}
