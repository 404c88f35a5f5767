/*
 * Wraps a non-null list of MiniSkill values in a single field.
 */
package com.pelvonor.chat.model

data class MiniSkillListData(val mini_skill_list:List<MiniSkill>)
