/*
 * Wraps a list of Image entries, each a filename plus a selected flag that starts false; the list
 * stays null until set.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class HomepageConverList {
    private List<Image> default_background_list;

    public List<Image> getDefault_background_list() {
        return default_background_list;
    }

    public void setDefault_background_list(List<Image> default_background_list) {
        this.default_background_list = default_background_list;
    }
}
