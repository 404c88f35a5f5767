package com.faceunity.nama

import android.content.Context
import com.tencent.liteav.beauty.TXBeautyManager

/**
 * The constructor is private, so instances can only be created from inside this class.
 */
class FURenderManager private constructor() {

    /**
     * Puts every FaceUnity and TRTC beauty control back to a neutral state. The one-way effects go
     * to 0 and makeup and stickers are removed. The two-way shaping sliders are set last, to their
     * middle value. The nullable beautyManager is passed only to the whiteness, TRTC red and TRTC
     * filter calls. The FaceUnity-only setters take no manager. Blur is given null explicitly.
     */
    fun clearFaceUnityBeauty(beautyManager: TXBeautyManager?) {
        // Blur uses type 0 and level 0f, and no manager, even though one may be available here.
        FURenderHelp.setBlurLevel(0, 0f, null)
        // Whiteness is cleared once through the manager-aware setter and again through each
        // FU-only setter below. So both paths end at 0 whichever one is in use.
        FURenderHelp.setWhitenessLevel(0f, beautyManager)
        FURenderHelp.setFuWhitenessLevel(0f)
        FURenderHelp.setFuWhitenessV2Level(0f)
        // Red is zeroed on both the FU side and the TRTC side (next line). Dropping either leaves
        // that path's ruddiness at its last value.
        FURenderHelp.setRedLevel(0f)
        FURenderHelp.setTrtcRedLevel(0f, beautyManager)

        // Versioned variants (V2, V3) are zeroed next to their base setter. Any variant left out
        // would keep its previous level after a reset.
        FURenderHelp.setEyeEnlargingLevel(0f)
        FURenderHelp.setEyeEnlargingV2Level(0f)
        FURenderHelp.setEyeEnlargingV3Level(0f)
        FURenderHelp.setCheekThinningLevel(0f)
        FURenderHelp.setCheekNarrowLevel(0f)
        FURenderHelp.setCheekNarrowV2Level(0f)
        FURenderHelp.setCheekVLevel(0f)
        FURenderHelp.setShortV2Level(0f)
        FURenderHelp.setShortLevel(0f)
        FURenderHelp.setCheekSmallV2Level(0f)
        FURenderHelp.setNoseLevel(0f)
        FURenderHelp.setNoseV2Level(0f)
        FURenderHelp.setEyeBrightLevel(0f)
        FURenderHelp.setToothLevel(0f)
        FURenderHelp.setRemoveLawPatternLevel(0f)
        FURenderHelp.setRemoveLawPatternV2Level(0f)
        FURenderHelp.setSharpenLevel(0f)
        FURenderHelp.setRemovePouchLevel(0f)
        FURenderHelp.setRemovePouchV2Level(0f)

        FURenderHelp.setCheekBonesLevel(0f)

        FURenderHelp.setLowJawLevel(0f)
        FURenderHelp.setCanThusLevel(0f)
        FURenderHelp.setSmileLevel(0f)

        // Filter index 0 with strength 0f, sent through the manager like the other TRTC calls.
        FURenderHelp.setTrtcFilter(0, 0f, beautyManager)

        // Makeup and stickers are removed through their own calls rather than by setting a level,
        // since they have no 0f setter here.
        FURenderHelp.clearMakeUp()

        FURenderHelp.removeAllSticker()

        // Two-way shaping sliders rest at their middle value
        FURenderHelp.setEyeCircleLevel(0.0f)
        // These 0.5 resets match the 0.5 fallbacks in getJson, such as "xx_xiaba_level",
        // "xx_e_tou_level", "xx_yan_ju_level" and "xx_zui_xing_level". A cleared face and an
        // unsaved one therefore agree on these sliders.
        FURenderHelp.setChinLevel(0.5f)
        FURenderHelp.setLongNoseLevel(0.5f)
        FURenderHelp.setForHeadLevel(0.5f)
        FURenderHelp.setForHeadV2Level(0.5f)
        FURenderHelp.setMouthLevel(0.5f)
        FURenderHelp.setMouthV2Level(0.5f)
        FURenderHelp.setMouthV3Level(0.5f)
        FURenderHelp.setPhiltrumLevel(0.5f)
        FURenderHelp.setEyeSpaceLevel(0.5f)
        FURenderHelp.setEyeRotateLevel(0.5f)
    }

    // Saved beauty settings as strings, keyed by setting name
    fun getJson(context: Context): MutableMap<String, String> {
        // Settings are read from the private "xx_live_beauty" file. A stored key is mostly the
        // output key plus "_2", but not always: "xx_mo_pi2" reads "xx_mo_pi3_2" and
        // "xx_fu_mei_bai_level" reads "xx_fu_mei_bai_level2_2". Check the read call before
        // renaming either side. Nothing here writes to the preferences.
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        // Each call builds a new HashMap, so callers may edit the result without touching stored
        // values. Every value is turned into a string: ints give "20219", floats give "0.4" or
        // "3.0", and booleans give "true" or "false". If a key were listed twice, hashMapOf would
        // keep only the last pair, and the earlier one would be dropped without any error. A
        // stored value of another type under the same key makes getInt, getBoolean or getString
        // throw ClassCastException. The missing-key defaults are not the cleared state. For
        // example, "xx_mo_pi_level" falls back to 3.0 and "xx_mei_bai_level" to 5.0. So a fresh
        // install reads non-zero beauty values.
        return hashMapOf(
            "xx_mei_bai_type" to preferences.getInt("xx_mei_bai_type_2", 0).toString(),

            "xx_fu_mei_bai_level" to getFloat(preferences, "xx_fu_mei_bai_level2_2").toString(),

            "xx_ming_yan_type" to preferences.getInt("xx_ming_yan_type_2", 0).toString(),
            "xx_ming_yan_level" to getFloat(preferences, "xx_ming_yan_level_2", 0.4f).toString(),


            "xx_hong_run_type" to preferences.getInt("xx_hong_run_type_2", 0).toString(),
            "xx_hong_run_level" to getFloat(preferences, "xx_hong_run_level_2").toString(),
            "xx_trtc_hong_run_level" to getFloat(preferences, "xx_trtc_hong_run_level_2").toString(),


            "xx_da_yan_type" to preferences.getInt("xx_da_yan_type_2", 1).toString(),
            "xx_da_yan_level" to getFloat(
                preferences,
                "xx_da_yan_level_2"
            ).toString(),

            "xx_mo_pi2" to preferences.getInt("xx_mo_pi3_2", 4).toString(),
            "xx_mo_pi_level" to getFloat(preferences, "xx_mo_pi_level2_2", 3.0f).toString(),

            "xx_mei_bai_level" to getFloat(preferences, "xx_mei_bai_level2_2", 5.0f).toString(),

            "xx_shou_lian_level" to getFloat(
                preferences,
                "xx_shou_lian_level_2",
                0.3f
            ).toString(),

            "xx_zhai_lian_level" to getFloat(
                preferences,
                "xx_zhai_lian_level_2"
            ).toString(),//窄脸
            "xx_zhai_lian_type" to preferences.getInt("xx_zhai_lian_type_2", 1).toString(),//窄脸图标type

            "xx_shou_quan_gu_level" to getFloat(
                preferences,
                "xx_shou_quan_gu_level_2"
            ).toString(),


            "xx_v_lian_level" to getFloat(preferences, "xx_v_lian_level_2", 0.2f).toString(),


            "xx_xiaba_level" to getFloat(
                preferences,
                "xx_xiaba_level_2",
                0.5f
            ).toString(),//下巴

            "xx_shou_he_gu_level" to getFloat(
                preferences,
                "xx_shou_he_gu_level_2"
            ).toString(),

            "xx_duan_lian_level2" to getFloat(
                preferences,
                "xx_duan_lian_level2_2",
                0.2f
            ).toString(),//短脸
            "xx_duan_lian_type" to preferences.getInt("xx_duan_lian_type_2", 1)
                .toString(),//短脸图标type

            "xx_xiao_lian_level" to getFloat(
                preferences,
                "xx_duan_xiao_level_2",
                0.2f
            ).toString(),

            "xx_shou_bi_level" to getFloat(
                preferences,
                "xx_shou_bi_level_2"
            ).toString(),// 瘦鼻
            "xx_shou_bi_type" to preferences.getInt(
                "xx_shou_bi_type_2",
                1
            ).toString(),//瘦鼻图标type

            "xx_e_tou_level" to getFloat(
                preferences,
                "xx_e_tou_level_2",
                0.5f
            ).toString(),//额头

            "xx_liang_yan_level" to getFloat(
                preferences,
                "xx_liang_yan_level_2",
                0.3f
            ).toString(),//亮眼

            "xx_yuan_yan_level" to getFloat(
                preferences,
                "xx_yuan_yan_level_2",
                0.5f
            ).toString(),//圆眼（大眼）

            "xx_bai_ya_level" to getFloat(
                preferences,
                "xx_bai_ya_level_2"
            ).toString(),

            "xx_fa_ling_wen_level" to getFloat(
                preferences,
                "xx_fa_ling_wen_level_2"
            ).toString(),// 去皱

            "xx_fa_ling_wen_type" to preferences.getInt(
                "xx_fa_ling_wen_type_2",
                1
            ).toString(),//去皱 图标type

            "xx_yan_ju_level" to getFloat(
                preferences,
                "xx_yan_ju_level_2",
                0.5f
            ).toString(),//眼距

            "xx_yan_jing_jiao_du_level" to getFloat(
                preferences,
                "xx_yan_jing_jiao_du_level_2",
                0.5f
            ).toString(),//眼睛角度

            "xx_zui_xing_level" to getFloat(
                preferences,
                "xx_zui_xing_level_2",
                0.5f
            ).toString(),//嘴形

            "xx_zui_xing_type" to preferences.getInt(
                "xx_zui_xing_type_2",
                0
            ).toString(),//嘴形 图标type

            "xx_bi_zi_wei_zhi_level" to getFloat(
                preferences,
                "xx_bi_zi_wei_zhi_level_2",
                0.5f
            ).toString(),

            "xx_qing_xi_level" to getFloat(
                preferences,
                "xx_qing_xi_level_2",
                0.3f
            ).toString(),//除细纹

            "xx_hei_yan_quan_level" to getFloat(
                preferences,
                "xx_hei_yan_quan_level_2",
                0.5f
            ).toString(),//消除黑眼圈

            "xx_hei_yan_quan_type" to preferences.getInt(
                "xx_hei_yan_quan_type_2",
                1
            ).toString(),//消除黑眼圈

            "xx_ren_zhong_level" to getFloat(
                preferences,
                "xx_ren_zhong_level_2",
                0.5f
            ).toString(),

            "xx_wei_xiao_zui_jiao_level" to getFloat(
                preferences,
                "xx_wei_xiao_zui_jiao_level_2"
            ).toString(),

            "xx_kai_yan_jiao_level" to getFloat(
                preferences,
                "xx_kai_yan_jiao_level_2"
            ).toString(),//开眼角


            "xx_lv_jing_level2" to getFloat(
                preferences,
                "xx_lv_jing_level2_2",
                0.8f
            ).toString(),
            "xx_lv_jing_type" to preferences.getInt(
                "xx_lv_jing_type_2",
                20219
            ).toString(),//滤镜type
            "xx_lv_jing_path" to preferences.getString(
                "xx_lv_jing_path_2",
                ""
            ).toString(),//路径

            "xx_mei_zhuang_level2" to getFloat(
                preferences,
                "xx_mei_zhuang_level2_2",
                0.2f
            ).toString(),
            "xx_mei_zhuang_bundle_path2" to preferences.getString(
                "xx_mei_zhuang_bundle_path2_2",
                ""
            ).toString(),//路径
            "xx_mei_zhuang_bundle_type" to preferences.getInt(
                "xx_mei_zhuang_bundle_type_2",
                20401
            ).toString(),//美妆type

            "xx_mei_zhuang_json_path" to preferences.getString(
                "xx_mei_zhuang_json_path_2",
                ""
            ).toString(),//美妆json路径

            "xx_mei_zhuang_is_new" to preferences.getInt(
                "xx_mei_zhuang_is_new_2",
                0
            ).toString(),//美妆是否是新版

            "xx_mei_zhuang_type" to preferences.getInt(
                "xx_mei_zhuang_type_2",
                2
            ).toString(),//类型

            "xx_mei_zhuang_flip_point" to preferences.getBoolean(
                "xx_mei_zhuang_flip_point_2",
                false
            ).toString(),//是否开始美妆反转

            "xx_custom_fendi_level" to getFloat(
                preferences,
                "xx_custom_fendi_level_2"
            ).toString(),
            "xx_custom_fendi_bundle_path" to preferences.getString(
                "xx_custom_fendi_bundle_path_2",
                ""
            ).toString(),//路径
            "xx_custom_fendi_color" to getFloatArrayToString(
                getFloatArray(
                    preferences,
                    "xx_custom_fendi_color_2"
                )
            ),//颜色
            "xx_custom_fendi_type" to preferences.getInt(
                "xx_custom_fendi_type_2",
                30101
            ).toString(),//type

            "xx_custom_kouhong_level" to getFloat(
                preferences,
                "xx_custom_kouhong_level_2"
            ).toString(),
            "xx_custom_kouhong_istwocolor" to getFloat(
                preferences,
                "xx_custom_kouhong_istwocolor_2"
            ).toString(),
            "xx_custom_kouhong_liptype" to getFloat(
                preferences,
                "xx_custom_kouhong_liptype_2"
            ).toString(),
            "xx_custom_kouhong_color" to getFloatArrayToString(
                getFloatArray(
                    preferences,
                    "xx_custom_kouhong_color_2"
                )
            ),//颜色
            "xx_custom_kouhong_type" to preferences.getInt(
                "xx_custom_kouhong_type_2",
                30201
            ).toString(),//type

            "xx_custom_saihong_level" to getFloat(
                preferences,
                "xx_custom_saihong_level_2"
            ).toString(),
            "xx_custom_saihong_bundle_path" to preferences.getString(
                "xx_custom_saihong_bundle_path_2",
                ""
            ).toString(),//路径
            "xx_custom_saihong_color" to getFloatArrayToString(
                getFloatArray(
                    preferences,
                    "xx_custom_saihong_color_2"
                )
            ),//颜色
            "xx_custom_saihong_type" to preferences.getInt(
                "xx_custom_saihong_type_2",
                30301
            ).toString(),//type

            "xx_custom_meimao_level" to getFloat(
                preferences,
                "xx_custom_meimao_level_2"
            ).toString(),
            "xx_custom_meimao_bundle_path" to preferences.getString(
                "xx_custom_meimao_bundle_path_2",
                ""
            ).toString(),//路径
            "xx_custom_meimao_brow_warp" to getFloat(
                preferences,
                "xx_custom_meimao_brow_warp_2"
            ).toString(),
            "xx_custom_meimao_brow_warp_type" to getFloat(
                preferences,
                "xx_custom_meimao_brow_warp_type_2"
            ).toString(),
            "xx_custom_meimao_color" to getFloatArrayToString(
                getFloatArray(
                    preferences, "xx_custom_meimao_color_2"
                )
            ),//颜色
            "xx_custom_meimao_type" to preferences.getInt(
                "xx_custom_meimao_type_2",
                30401
            ).toString(),//type


            "xx_custom_yanying_level" to getFloat(
                preferences,
                "xx_custom_yanying_level_2"
            ).toString(),
            "xx_custom_yanying_bundle_path" to preferences.getString(
                "xx_custom_yanying_bundle_path_2",
                ""
            ).toString(),//路径
            "xx_custom_yanying_color" to getFloatArrayToString(
                getFloatArray(
                    preferences,
                    "xx_custom_yanying_color_2"
                )
            ),//颜色
            "xx_custom_yanying_type" to preferences.getInt(
                "xx_custom_yanying_type_2",
                30501
            ).toString(),//type


            "xx_custom_yanxian_level" to getFloat(
                preferences,
                "xx_custom_yanxian_level_2"
            ).toString(),
            "xx_custom_yanxian_bundle_path" to preferences.getString(
                "xx_custom_yanxian_bundle_path_2",
                ""
            ).toString(),//路径
            "xx_custom_yanxian_color" to getFloatArrayToString(
                getFloatArray(
                    preferences,
                    "xx_custom_yanxian_color_2"
                )
            ),//颜色
            "xx_custom_yanxian_type" to preferences.getInt(
                "xx_custom_yanxian_type_2",
                30601
            ).toString(),//type


            "xx_custom_jiemao_level" to getFloat(
                preferences,
                "xx_custom_jiemao_level_2"
            ).toString(),
            "xx_custom_jiemao_bundle_path" to preferences.getString(
                "xx_custom_jiemao_bundle_path_2",
                ""
            ).toString(),//路径
            "xx_custom_jiemao_color" to getFloatArrayToString(
                getFloatArray(
                    preferences,
                    "xx_custom_jiemao_color_2"
                )
            ),//颜色
            "xx_custom_jiemao_type" to preferences.getInt(
                "xx_custom_jiemao_type_2",
                30701
            ).toString(),//type


            "xx_custom_gaoguang_level" to getFloat(
                preferences,
                "xx_custom_gaoguang_level_2"
            ).toString(),
            "xx_custom_gaoguang_bundle_path" to preferences.getString(
                "xx_custom_gaoguang_bundle_path_2",
                ""
            ).toString(),//路径
            "xx_custom_gaoguang_color" to getFloatArrayToString(
                getFloatArray(
                    preferences,
                    "xx_custom_gaoguang_color_2"
                )
            ),//颜色
            "xx_custom_gaoguang_type" to preferences.getInt(
                "xx_custom_gaoguang_type_2",
                30801
            ).toString(),//type


            "xx_custom_yinying_level" to getFloat(
                preferences,
                "xx_custom_yinying_level_2"
            ).toString(),
            "xx_custom_yinying_bundle_path" to preferences.getString(
                "xx_custom_yinying_bundle_path_2",
                ""
            ).toString(),//路径
            "xx_custom_yinying_color" to getFloatArrayToString(
                getFloatArray(
                    preferences,
                    "xx_custom_yinying_color_2"
                )
            ),//颜色
            "xx_custom_yinying_type" to preferences.getInt(
                "xx_custom_yinying_type_2",
                30901
            ).toString(),//type


            "xx_custom_meitong_level" to getFloat(
                preferences,
                "xx_custom_meitong_level_2"
            ).toString(),
            "xx_custom_meitong_bundle_path" to preferences.getString(
                "xx_custom_meitong_bundle_path_2",
                ""
            ).toString(),//路径
            "xx_custom_meitong_color" to getFloatArrayToString(
                getFloatArray(
                    preferences,
                    "xx_custom_meitong_color_2"
                )
            ),//颜色
            "xx_custom_meitong_type" to preferences.getInt(
                "xx_custom_meitong_type_2",
                31001
            ).toString(),//type

            "xx_custom_sticker_check" to preferences.getBoolean(
                "xx_custom_sticker_check_2",
                false
            ).toString(),

        )

    }

}
