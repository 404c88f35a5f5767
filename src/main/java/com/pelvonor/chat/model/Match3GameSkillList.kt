package com.pelvonor.chat.model

/**
 * Both fields may be null, so skill_list needs a null check before iterating it.
 */
data class Match3GameSkillList(val give_skill_text: String?,
                               val skill_list: List<Skill>?
) {
    data class Skill (
        val id: String, //技能id
        val code: String, //技能英文名
        val name: String, //技能中文名
        val webp1: String,
        val webp2: String,
        val audio: String?, //语音
        val number: Long, //使用金币
        val price: Long, //钻石
        val exp: String?, //解锁经验
        val lock: Int, //是否锁定: 0 否 1 锁定
        val demand_sum: Int, //需要经验
        val pic: String?,
        val is_default: Int
    )
}
