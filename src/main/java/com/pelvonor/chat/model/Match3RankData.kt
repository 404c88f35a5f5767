/*
 * Holds match3 ranking data as one immutable value: detail and announcement lists, crazy texts and
 * time, experience, coin and win totals, two mini skills and audio strings.
 */
package com.pelvonor.chat.model

/**
 * Only match3_exp, match3_coin and match3_win_sum cannot be null.
 */
data class Match3RankData(
        val match3_detail: List<PkInvite.SeasonDetailBean>?,
        val match3_crazy: Int?,
        val match3_crazy_intro: String?,
        val match3_crazy_rule: String?,
        val match3_crazy_tips: String?,
        val match3_crazy_title: String?,
        val match3_crazy_webp: String?,
        val match3_exp:Int,
        val match3_coin:Long,
        val match3_rank_type: String?,
        val match3_win_sum:Int,
        val match3_crazy_time:Long?,
        val match3_ann_list: List<LiveBannerData.AnnListBean>?,
        val match3_mini_skill1: MiniSkill?,
        val match3_mini_skill2: MiniSkill?,
        val match3_open_audio:String?,
        val match3_select_audio:String?
) {
}
