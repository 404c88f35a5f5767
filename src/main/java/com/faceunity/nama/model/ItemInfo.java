package com.faceunity.nama.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a beauty panel tab: a beauty item, filter, sticker or makeup. The fields carry the
 * config's snake_case names; the camelCase getters read the same values. Two entries are equal
 * when their item_type is, so a list never holds the same item twice.
 */
public class ItemInfo {
    public int item_id;
    public int item_type;
    public String item_name = "";
    public String item_icon_normal = "";
    public String item_icon_select = "";
    public float item_level;
    /** Non-empty for filter items. */
    public String item_filter = "";
    public String item_filter_url = "";
    public String item_filter_path = "";
    public String item_sticker_url = "";
    public String item_sticker_path = "";
    public String item_make_up_bundle_path = "";
    public String item_make_up_json_path = "";
    public String item_system_makeup_json_url = "";
    public String item_system_makeup_bundle_url = "";
    public String item_system_makeup_other_name = "";
    public int item_system_makeup_is_new;
    /** Lipstick render type: 0, 2, 3 or 7. */
    public float item_liptype;
    /** 1 turns the eyebrow warp on. */
    public float item_brow_warp;
    public float item_brow_warp_type;
    /** RGBA from 0 to 1 (12 values, three colours, for eye shadow). */
    public float[] item_color = new float[4];
    public List<float[]> item_color_list = new ArrayList<>();

    public int getItemType() {
        return item_type;
    }

    public String getItemName() {
        return item_name;
    }

    public String getItemIconNormal() {
        return item_icon_normal;
    }

    public float getItemLevel() {
        return item_level;
    }

    public void setItemLevel(float itemLevel) {
        item_level = itemLevel;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemInfo && ((ItemInfo) o).item_type == item_type;
    }

    @Override
    public int hashCode() {
        return item_type;
    }
}
