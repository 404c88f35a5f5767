package com.faceunity.nama

/**
 * Holds only string constants in the companion, so the class has no state of its own. The string
 * values are what gets matched, so renaming a constant and its references changes nothing, but
 * editing a string does.
 */
class FURenderManager {
    companion object {
        /**
         * The CONFIG_ keys form a separate family from the BEAUTY_ keys, and the two never share a
         * string. For example, CONFIG_MO_PI is "xx_mo_pi2" while BEAUTY_MO_PI is "xx_mo_pi3_2".
         * Both families can therefore live side by side without overwriting each other.
         */
        private const val CONFIG_MO_PI = "xx_mo_pi2"
        private const val CONFIG_MO_PI_LEVEL = "xx_mo_pi_level"
        private const val CONFIG_HONG_RUN_LEVEL = "xx_hong_run_level"
        private const val CONFIG_QING_XI_LEVEL = "xx_qing_xi_level"
        private const val CONFIG_LIANG_YAN_LEVEL = "xx_liang_yan_level"
        private const val CONFIG_REN_ZHONG_LEVEL = "xx_ren_zhong_level"
        private const val CONFIG_MEI_BAI_LEVEL = "xx_mei_bai_level"
        /**
         * Some CONFIG_ strings end in a fixed digit, such as "level2" or "path2". That digit
         * belongs to the key and is not derived from BEAUTY_VERSION.
         */
        private const val CONFIG_DUAN_LIAN_LEVEL = "xx_duan_lian_level2"
        private const val CONFIG_SHOU_BI_LEVEL = "xx_shou_bi_level"
        private const val CONFIG_BI_ZI_WEI_ZHI_LEVEL = "xx_bi_zi_wei_zhi_level"
        private const val CONFIG_KAI_YAN_JIAO_LEVEL = "xx_kai_yan_jiao_level"
        private const val CONFIG_BAI_YA_LEVEL = "xx_bai_ya_level"
        private const val CONFIG_E_TOU_LEVEL = "xx_e_tou_level"
        private const val CONFIG_CUSTOM_STICKER_CHECK = "xx_custom_sticker_check"
        private const val CONFIG_MEI_ZHUANG_BUNDLE_PATH = "xx_mei_zhuang_bundle_path2"
        private const val CONFIG_MEI_ZHUANG_BUNDLE_TYPE = "xx_mei_zhuang_bundle_type"
        private const val CONFIG_MEI_ZHUANG_JSON_PATH = "xx_mei_zhuang_json_path"
        private const val CONFIG_MEI_ZHUANG_TYPE = "xx_mei_zhuang_type"
        private const val CONFIG_MEI_ZHUANG_FLIP_POINT = "xx_mei_zhuang_flip_point"
        private const val CONFIG_MEI_ZHUANG_LEVEL = "xx_mei_zhuang_level2"
        private const val CONFIG_MEI_ZHUANG_IS_NEW = "xx_mei_zhuang_is_new"
        private const val CONFIG_FU_MEI_BAI_LEVEL = "xx_fu_mei_bai_level"
        private const val CONFIG_CUSTOM_KOU_HONG_LEVEL = "xx_custom_kouhong_level"
        private const val CONFIG_CUSTOM_KOU_HONG_COLOR = "xx_custom_kouhong_color"
        private const val CONFIG_CUSTOM_KOU_HONG_TYPE = "xx_custom_kouhong_type"
        private const val CONFIG_CUSTOM_KOU_HONG_LIPTYPE = "xx_custom_kouhong_liptype"
        private const val CONFIG_CUSTOM_KOU_HONG_ISTWOCOLOR = "xx_custom_kouhong_istwocolor"
        private const val CONFIG_CUSTOM_MEI_MAO_BUNDLE_PATH = "xx_custom_meimao_bundle_path"
        private const val CONFIG_CUSTOM_MEI_MAO_LEVEL = "xx_custom_meimao_level"
        private const val CONFIG_CUSTOM_MEI_MAO_TYPE = "xx_custom_meimao_type"
        private const val CONFIG_CUSTOM_MEI_MAO_COLOR = "xx_custom_meimao_color"
        private const val CONFIG_CUSTOM_MEI_MAO_BROW_WARP = "xx_custom_meimao_brow_warp"
        /**
         * The wrapped declarations are ordinary string constants. Splitting a value across lines
         * must not add spaces or line breaks inside the literal.
         */
        private const val CONFIG_CUSTOM_MEI_MAO_BROW_WARP_TYPE =
            "xx_custom_meimao_brow_warp_type"
        private const val CONFIG_CUSTOM_JIE_MAO_BUNDLE_PATH = "xx_custom_jiemao_bundle_path"
        private const val CONFIG_CUSTOM_JIE_MAO_LEVEL = "xx_custom_jiemao_level"
        private const val CONFIG_CUSTOM_JIE_MAO_TYPE = "xx_custom_jiemao_type"
        private const val CONFIG_CUSTOM_JIE_MAO_COLOR = "xx_custom_jiemao_color"
        private const val CONFIG_CUSTOM_GAO_GUANG_BUNDLE_PATH =
            "xx_custom_gaoguang_bundle_path"
        private const val CONFIG_CUSTOM_GAO_GUANG_LEVEL = "xx_custom_gaoguang_level"
        private const val CONFIG_CUSTOM_GAO_GUANG_COLOR = "xx_custom_gaoguang_color"
        private const val CONFIG_CUSTOM_GAO_GUANG_TYPE = "xx_custom_gaoguang_type"
        private const val CONFIG_CUSTOM_YIN_YING_BUNDLE_PATH =
            "xx_custom_yinying_bundle_path"
        private const val CONFIG_CUSTOM_YIN_YING_LEVEL = "xx_custom_yinying_level"
        private const val CONFIG_CUSTOM_YIN_YING_COLOR = "xx_custom_yinying_color"
        private const val CONFIG_CUSTOM_YIN_YING_TYPE = "xx_custom_yinying_type"
        private const val CONFIG_CUSTOM_FEN_DI_BUNDLE_PATH =
            "xx_custom_fendi_bundle_path"
        private const val CONFIG_CUSTOM_FEN_DI_LEVEL = "xx_custom_fendi_level"
        private const val CONFIG_CUSTOM_FEN_DI_COLOR = "xx_custom_fendi_color"
        private const val CONFIG_CUSTOM_FEN_DI_TYPE = "xx_custom_fendi_type"
        private const val CONFIG_CUSTOM_YAN_XIAN_BUNDLE_PATH =
            "xx_custom_yanxian_bundle_path"
        private const val CONFIG_CUSTOM_YAN_XIAN_LEVEL = "xx_custom_yanxian_level"
        private const val CONFIG_CUSTOM_YAN_XIAN_COLOR = "xx_custom_yanxian_color"
        private const val CONFIG_CUSTOM_YAN_XIAN_TYPE = "xx_custom_yanxian_type"
        private const val CONFIG_CUSTOM_YAN_YING_BUNDLE_PATH =
            "xx_custom_yanying_bundle_path"
        private const val CONFIG_CUSTOM_YAN_YING_LEVEL = "xx_custom_yanying_level"
        private const val CONFIG_CUSTOM_YAN_YING_COLOR = "xx_custom_yanying_color"
        private const val CONFIG_CUSTOM_YAN_YING_TYPE = "xx_custom_yanying_type"
        private const val CONFIG_CUSTOM_SAI_HONG_BUNDLE_PATH =
            "xx_custom_saihong_bundle_path"
        private const val CONFIG_CUSTOM_SAI_HONG_LEVEL = "xx_custom_saihong_level"
        private const val CONFIG_CUSTOM_SAI_HONG_COLOR = "xx_custom_saihong_color"
        private const val CONFIG_CUSTOM_SAI_HONG_TYPE = "xx_custom_saihong_type"
        private const val CONFIG_CUSTOM_MEI_TONG_BUNDLE_PATH =
            "xx_custom_meitong_bundle_path"
        private const val CONFIG_CUSTOM_MEI_TONG_LEVEL = "xx_custom_meitong_level"
        private const val CONFIG_CUSTOM_MEI_TONG_COLOR = "xx_custom_meitong_color"
        private const val CONFIG_CUSTOM_MEI_TONG_TYPE = "xx_custom_meitong_type"
        private const val CONFIG_MEI_BAI_TYPE = "xx_mei_bai_type"
        private const val CONFIG_DUAN_LIAN_TYPE = "xx_duan_lian_type"
        private const val CONFIG_MING_YAN_TYPE = "xx_ming_yan_type"
        private const val CONFIG_HONG_RUN_TYPE = "xx_hong_run_type"
        /**
         * The constant is named CONFIG_MING_YAN_LEVE, and any reference has to use that spelling.
         * Its string still ends in "_level".
         */
        private const val CONFIG_MING_YAN_LEVE = "xx_ming_yan_level"
        private const val CONFIG_DA_YAN_TYPE = "xx_da_yan_type"
        private const val CONFIG_DA_YAN_LEVEL = "xx_da_yan_level"

        /**
         * The CONFIG_ filter keys are declared in two places, split across this line and lines 90
         * and 93. The versioned filter keys are grouped together further down.
         */
        private const val CONFIG_LV_JING_PATH = "xx_lv_jing_path"

        private const val CONFIG_FA_LING_WEN_TYPE = "xx_fa_ling_wen_type"
        private const val CONFIG_LV_JING_TYPE = "xx_lv_jing_type"
        private const val CONFIG_HEI_YAN_QUAN_TYPE = "xx_hei_yan_quan_type"
        private const val CONFIG_FA_LING_WEN_LEVEL = "xx_fa_ling_wen_level"
        /**
         * The CONFIG_ filter level key is "xx_lv_jing_level2", and its versioned counterpart is
         * "xx_lv_jing_level2_2". The fixed 2 appears in both.
         */
        private const val CONFIG_LV_JING_LEVEL = "xx_lv_jing_level2"
        private const val CONFIG_HEI_YAN_QUAN_LEVEL = "xx_hei_yan_quan_level"
        /**
         * Every BEAUTY_ key ends in "_$BEAUTY_VERSION", which is allowed in a const val because
         * both parts are compile-time constants. With 2, BEAUTY_MO_PI is "xx_mo_pi3_2". Raising it
         * to 3 renames every BEAUTY_ key at once, to "xx_mo_pi3_3", so nothing stored under the
         * "_2" strings matches any more. The CONFIG_ keys carry no suffix and are not affected.
         */
        private const val BEAUTY_VERSION = 2

        // 美妆自定义
        private const val BEAUTY_CUSTOM_KOU_HONG_LEVEL = "xx_custom_kouhong_level_$BEAUTY_VERSION"
        /**
         * These mirror the CONFIG_CUSTOM_* strings above with "_2" added. For example,
         * "xx_custom_kouhong_level" becomes "xx_custom_kouhong_level_2", so each custom-makeup
         * setting has one unversioned key and one versioned key.
         */
        private const val BEAUTY_CUSTOM_KOU_HONG_COLOR = "xx_custom_kouhong_color_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_KOU_HONG_TYPE = "xx_custom_kouhong_type_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_KOU_HONG_LIPTYPE =
            "xx_custom_kouhong_liptype_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_KOU_HONG_ISTWOCOLOR =
            "xx_custom_kouhong_istwocolor_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_MEI_MAO_BUNDLE_PATH =
            "xx_custom_meimao_bundle_path_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_MEI_MAO_LEVEL = "xx_custom_meimao_level_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_MEI_MAO_TYPE = "xx_custom_meimao_type_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_MEI_MAO_COLOR = "xx_custom_meimao_color_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_MEI_MAO_BROW_WARP =
            "xx_custom_meimao_brow_warp_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_MEI_MAO_BROW_WARP_TYPE =
            "xx_custom_meimao_brow_warp_type_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_JIE_MAO_BUNDLE_PATH =
            "xx_custom_jiemao_bundle_path_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_JIE_MAO_LEVEL = "xx_custom_jiemao_level_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_JIE_MAO_TYPE = "xx_custom_jiemao_type_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_JIE_MAO_COLOR = "xx_custom_jiemao_color_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_GAO_GUANG_BUNDLE_PATH =
            "xx_custom_gaoguang_bundle_path_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_GAO_GUANG_LEVEL =
            "xx_custom_gaoguang_level_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_GAO_GUANG_COLOR =
            "xx_custom_gaoguang_color_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_GAO_GUANG_TYPE = "xx_custom_gaoguang_type_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_YIN_YING_BUNDLE_PATH =
            "xx_custom_yinying_bundle_path_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_YIN_YING_LEVEL =
            "xx_custom_yinying_level_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_YIN_YING_COLOR =
            "xx_custom_yinying_color_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_YIN_YING_TYPE = "xx_custom_yinying_type_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_FEN_DI_BUNDLE_PATH =
            "xx_custom_fendi_bundle_path_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_FEN_DI_LEVEL =
            "xx_custom_fendi_level_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_FEN_DI_COLOR =
            "xx_custom_fendi_color_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_FEN_DI_TYPE = "xx_custom_fendi_type_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_YAN_XIAN_BUNDLE_PATH =
            "xx_custom_yanxian_bundle_path_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_YAN_XIAN_LEVEL =
            "xx_custom_yanxian_level_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_YAN_XIAN_COLOR =
            "xx_custom_yanxian_color_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_YAN_XIAN_TYPE = "xx_custom_yanxian_type_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_YAN_YING_BUNDLE_PATH =
            "xx_custom_yanying_bundle_path_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_YAN_YING_LEVEL =
            "xx_custom_yanying_level_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_YAN_YING_COLOR =
            "xx_custom_yanying_color_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_YAN_YING_TYPE = "xx_custom_yanying_type_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_SAI_HONG_BUNDLE_PATH =
            "xx_custom_saihong_bundle_path_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_SAI_HONG_LEVEL =
            "xx_custom_saihong_level_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_SAI_HONG_COLOR =
            "xx_custom_saihong_color_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_SAI_HONG_TYPE = "xx_custom_saihong_type_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_MEI_TONG_BUNDLE_PATH =
            "xx_custom_meitong_bundle_path_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_MEI_TONG_LEVEL =
            "xx_custom_meitong_level_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_MEI_TONG_COLOR =
            "xx_custom_meitong_color_$BEAUTY_VERSION"
        private const val BEAUTY_CUSTOM_MEI_TONG_TYPE = "xx_custom_meitong_type_$BEAUTY_VERSION"


        /**
         * Several of these keys have no CONFIG_ counterpart, for example SHOU_LIAN, V_LIAN, XIA_BA
         * and ZHAI_LIAN. They exist only in the versioned form.
         */
        private const val BEAUTY_SHOU_BI_LEVEL = "xx_shou_bi_level_$BEAUTY_VERSION"
        private const val BEAUTY_SHOU_BI_TYPE = "xx_shou_bi_type_$BEAUTY_VERSION"
        private const val BEAUTY_SHOU_LIAN_LEVEL = "xx_shou_lian_level_$BEAUTY_VERSION"
        private const val BEAUTY_WEI_XIAO_ZUI_JIAO_LEVEL = "xx_wei_xiao_zui_jiao_level_$BEAUTY_VERSION"
        private const val BEAUTY_BI_ZI_WEI_ZHI_LEVEL = "xx_bi_zi_wei_zhi_level_$BEAUTY_VERSION"
        private const val BEAUTY_XIA_BA_LEVEL = "xx_xiaba_level_$BEAUTY_VERSION"
        /**
         * The stored string is "xx_duan_xiao_level_2", which does not follow the constant's name.
         * Keep the string as it is when editing, and do not rebuild it from the name.
         */
        private const val BEAUTY_XIAO_LIAN_LEVEL = "xx_duan_xiao_level_$BEAUTY_VERSION"
        private const val BEAUTY_V_LIAN_LEVEL = "xx_v_lian_level_$BEAUTY_VERSION"
        /**
         * The result is "xx_duan_lian_level2_2". The first 2 is fixed text, and the second is
         * BEAUTY_VERSION. The key stays distinct from CONFIG_DUAN_LIAN_LEVEL
         * ("xx_duan_lian_level2") only because of the suffix.
         */
        private const val BEAUTY_DUAN_LIAN_LEVEL = "xx_duan_lian_level2_$BEAUTY_VERSION"
        private const val BEAUTY_E_TOU_LEVEL = "xx_e_tou_level_$BEAUTY_VERSION"
        private const val BEAUTY_YAN_JING_JIAO_DU_LEVEL = "xx_yan_jing_jiao_du_level_$BEAUTY_VERSION"
        private const val BEAUTY_YUAN_YAN_LEVEL = "xx_yuan_yan_level_$BEAUTY_VERSION"
        private const val BEAUTY_KAI_YAN_JIAO_LEVEL = "xx_kai_yan_jiao_level_$BEAUTY_VERSION"
        private const val BEAUTY_ZHAI_LIAN_LEVEL = "xx_zhai_lian_level_$BEAUTY_VERSION"
        private const val BEAUTY_ZHAI_LIAN_TYPE = "xx_zhai_lian_type_$BEAUTY_VERSION"
        private const val BEAUTY_BAI_YA_LEVEL = "xx_bai_ya_level_$BEAUTY_VERSION"


        // 滤镜
        private const val BEAUTY_LV_JING_LEVEL = "xx_lv_jing_level2_$BEAUTY_VERSION"
        private const val BEAUTY_LV_JING_TYPE = "xx_lv_jing_type_$BEAUTY_VERSION"
        private const val BEAUTY_LV_JING_PATH = "xx_lv_jing_path_$BEAUTY_VERSION"
        private const val BEAUTY_STICKER_PATH = "xx_sticker_path_$BEAUTY_VERSION"
        /**
         * This is the only constant here without private, so it can be read outside the class. Its
         * string, "xx_custom_sticker_check_2", has to stay as it is for any caller that uses it.
         */
        const val BEAUTY_CUSTOM_STICKER_CHECK = "xx_custom_sticker_check_$BEAUTY_VERSION"

        // 美肤
        private const val BEAUTY_FU_MEI_BAI_LEVEL = "xx_fu_mei_bai_level2_$BEAUTY_VERSION"
        private const val BEAUTY_MING_YAN_TYPE = "xx_ming_yan_type_$BEAUTY_VERSION"  // 明眸-美瞳类型key
        private const val BEAUTY_MING_YAN_LEVEL = "xx_ming_yan_level_$BEAUTY_VERSION" // 明眸-美瞳程度key
        private const val BEAUTY_DA_YAN_TYPE = "xx_da_yan_type_$BEAUTY_VERSION" //大眼-类型key
        private const val BEAUTY_DA_YAN_LEVEL = "xx_da_yan_level_$BEAUTY_VERSION" // 大眼-程度key
        private const val BEAUTY_DUAN_LIAN_TYPE = "xx_duan_lian_type_$BEAUTY_VERSION"
        private const val BEAUTY_MO_PI_LEVEL = "xx_mo_pi_level2_$BEAUTY_VERSION"
        /**
         * The "3" is part of the literal, and the trailing "_2" comes from BEAUTY_VERSION. Only
         * the suffix changes when the version is raised.
         */
        private const val BEAUTY_MO_PI = "xx_mo_pi3_$BEAUTY_VERSION"
        private const val BEAUTY_HONG_RUN_LEVEL = "xx_hong_run_level_$BEAUTY_VERSION"
        /**
         * This key has no CONFIG_ counterpart, and its string is distinct from
         * BEAUTY_HONG_RUN_LEVEL ("xx_hong_run_level_2").
         */
        private const val BEAUTY_TRTC_HONG_RUN_LEVEL = "xx_trtc_hong_run_level_$BEAUTY_VERSION"
        private const val BEAUTY_QING_XI_LEVEL = "xx_qing_xi_level_$BEAUTY_VERSION"
        private const val BEAUTY_LIANG_YAN_LEVEL = "xx_liang_yan_level_$BEAUTY_VERSION"
        private const val BEAUTY_REN_ZHONG_LEVEL = "xx_ren_zhong_level_$BEAUTY_VERSION"
        private const val BEAUTY_MEI_BAI_LEVEL = "xx_mei_bai_level2_$BEAUTY_VERSION"
        private const val BEAUTY_SHOU_QUAN_GU_LEVEL = "xx_shou_quan_gu_level_$BEAUTY_VERSION"
        private const val BEAUTY_SHOU_HE_GU_LEVEL = "xx_shou_he_gu_level_$BEAUTY_VERSION"
        private const val BEAUTY_YAN_JU_LEVEL = "xx_yan_ju_level_$BEAUTY_VERSION"
        private const val BEAUTY_HONG_RUN_TYPE =
            "xx_hong_run_type_$BEAUTY_VERSION"
        private const val BEAUTY_MEI_BAI_TYPE = "xx_mei_bai_type_$BEAUTY_VERSION"

        // 美妆
        private const val BEAUTY_MEI_ZHUANG_BUNDLE_PATH =
            "xx_mei_zhuang_bundle_path2_$BEAUTY_VERSION"
        /**
         * Each makeup key pairs with the CONFIG_MEI_ZHUANG_* key of the same field. For example,
         * "xx_mei_zhuang_level2" becomes "xx_mei_zhuang_level2_2".
         */
        private const val BEAUTY_MEI_ZHUANG_BUNDLE_TYPE = "xx_mei_zhuang_bundle_type_$BEAUTY_VERSION"
        private const val BEAUTY_MEI_ZHUANG_JSON_PATH = "xx_mei_zhuang_json_path_$BEAUTY_VERSION"
        private const val BEAUTY_MEI_ZHUANG_TYPE = "xx_mei_zhuang_type_$BEAUTY_VERSION"
        private const val BEAUTY_MEI_ZHUANG_FLIP_POINT = "xx_mei_zhuang_flip_point_$BEAUTY_VERSION"
        private const val BEAUTY_MEI_ZHUANG_LEVEL = "xx_mei_zhuang_level2_$BEAUTY_VERSION"
        private const val BEAUTY_MEI_ZHUANG_IS_NEW = "xx_mei_zhuang_is_new_$BEAUTY_VERSION"

        /**
         * The BEAUTY_ dark-circle and nasolabial keys follow the same pattern as their CONFIG_
         * counterparts, with "_2" appended.
         */
        private const val BEAUTY_HEI_YAN_QUAN_TYPE = "xx_hei_yan_quan_type_$BEAUTY_VERSION"
        private const val BEAUTY_HEI_YAN_QUAN_LEVEL = "xx_hei_yan_quan_level_$BEAUTY_VERSION"
        private const val BEAUTY_FA_LING_WEN_TYPE = "xx_fa_ling_wen_type_$BEAUTY_VERSION"
        private const val BEAUTY_FA_LING_WEN_LEVEL = "xx_fa_ling_wen_level_$BEAUTY_VERSION"
        /**
         * No two key strings in this file repeat. A new key that reused an existing string would
         * make two constants address the same entry.
         */
        private const val BEAUTY_ZUI_XING_LEVEL = "xx_zui_xing_level_$BEAUTY_VERSION"
        private const val BEAUTY_ZUI_XING_TYPE = "xx_zui_xing_type_$BEAUTY_VERSION"

    }
}
