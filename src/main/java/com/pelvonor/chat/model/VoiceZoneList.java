/*
 * Wraps voice_zone_list, a list of zones that each carry a zone_id, a name and a color, all as
 * strings.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class VoiceZoneList {
    private List<VoiceZoneListBean> voice_zone_list;

    public List<VoiceZoneListBean> getVoice_zone_list() {
        return voice_zone_list;
    }

    public void setVoice_zone_list(List<VoiceZoneListBean> voice_zone_list) {
        this.voice_zone_list = voice_zone_list;
    }

    public static class VoiceZoneListBean {
        private String zone_id;
        private String name;
        /**
         * color is kept as text, and nothing here checks its format, so any parsing into a color
         * value happens where it is read.
         */
        private String color;

        public String getZone_id() {
            return zone_id;
        }

        public void setZone_id(String zone_id) {
            this.zone_id = zone_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
