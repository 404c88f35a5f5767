/*
 * Wraps a list of plain Strings; getDefault_skill_list returns the stored reference, which is null
 * until set.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class DefaultSkillListData {
    private List<String> default_skill_list;

    public List<String> getDefault_skill_list() {
        return default_skill_list;
    }

    public void setDefault_skill_list(List<String> default_skill_list) {
        this.default_skill_list = default_skill_list;
    }
}
