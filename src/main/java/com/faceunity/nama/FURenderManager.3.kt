package com.faceunity.nama

import android.content.Context
import android.content.SharedPreferences
import com.faceunity.nama.utils.EventBusUtils
import com.tencent.liteav.beauty.TXBeautyManager
import org.json.JSONObject

/**
 * Declares no fields. Each call works only from its arguments and the "xx_live_beauty"
 * preferences.
 */
class FURenderManager {

    /**
     * 下载美颜
     *
     * Reads the beauty configuration from JSON, stores every value in the "xx_live_beauty"
     * preferences, then reloads the beauty settings and notifies the event bus.
     */
    fun downloadBeauty(
        context: Context,
        config: JSONObject,
        beautyManager: TXBeautyManager?
    ) {

        // All parsing and storing share this one try. A failure is only printed, so the caller
        // gets no signal. loadBeauty and the event run only when every step before them succeeded.
        try {
            val sharedPreferences: SharedPreferences = context.getSharedPreferences(
                "xx_live_beauty",
                Context.MODE_PRIVATE
            )
            // Only the custom makeup block uses this editor. Each put returns the same editor, and
            // nothing is written until edit.apply().
            var edit: SharedPreferences.Editor
            // getJSONObject throws if "android_beauty_param_faceunity" is absent or not an object.
            // The exception is swallowed below, so nothing is stored and nothing is reloaded.
            val faceLiftLevelXx = config.getJSONObject("android_beauty_param_faceunity")

            // A present value must parse as a float, or the method aborts. Only an absent key
            // falls back to "0.8", which is stored as xx_lv_jing_level2_2.
            val faceLiftLevelStr = if (faceLiftLevelXx.has("xx_lv_jing_level2"))
                faceLiftLevelXx.optString("xx_lv_jing_level2") else "0.8"
            val faceLiftLevel: Float = faceLiftLevelStr.toFloat()
            val faceLiftTypeStr = if (faceLiftLevelXx.has("xx_zhai_lian_type"))
                faceLiftLevelXx.optString("xx_zhai_lian_type") else "1"
            // toInt() accepts only whole-number text. A JSON number written as 1.0 arrives as
            // "1.0" and throws, aborting the whole method.
            val faceLiftType: Int = faceLiftTypeStr.toInt()
            val bigEyeTypeStr = if (faceLiftLevelXx.has("xx_da_yan_type"))
                faceLiftLevelXx.optString("xx_da_yan_type") else "1"
            val bigEyeType: Int = bigEyeTypeStr.toInt()
            val eyeLightenTypeStr = if (faceLiftLevelXx.has("xx_shou_bi_type"))
                faceLiftLevelXx.optString("xx_shou_bi_type") else "1"
            val eyeLightenType = eyeLightenTypeStr.toInt()

            // For a present but non-numeric value, optInt returns 0, and a text such as "1.5"
            // gives 1. The optString(...).toInt() fields throw on the same input. The default
            // 20219 applies only when the key is absent.
            val lvjingIntType =
                if (faceLiftLevelXx.has("xx_lv_jing_type"))
                    faceLiftLevelXx.optInt("xx_lv_jing_type")
                else
                    20219

            val lvjingPath = if (faceLiftLevelXx.has("xx_lv_jing_path"))
                faceLiftLevelXx.optString("xx_lv_jing_path")
            else ""

            // String.toBoolean() is true only for "true", ignoring case. Any other text, including
            // "1", gives false, and so does an absent key.
            val makeupCheckboxKey =
                if (faceLiftLevelXx.has("xx_custom_sticker_check")) faceLiftLevelXx.optString(
                    "xx_custom_sticker_check"
                ).toBoolean() else false


            // For a present value that is not numeric, optInt also yields 0, so 0 here cannot tell
            // "absent" from "unreadable".
            val mingYanType: Int
            if (faceLiftLevelXx.has("xx_ming_yan_type")) {
                mingYanType = faceLiftLevelXx.optInt("xx_ming_yan_type")
            } else {
                mingYanType = 0
            }
            val mingYanLevel: Float
            // Unlike mingYanType, this level goes through toFloat(). A present value that is not
            // numeric throws instead of falling back to 0.4f.
            if (faceLiftLevelXx.has("xx_ming_yan_level")) {
                mingYanLevel = faceLiftLevelXx.optString("xx_ming_yan_level").toFloat()
            } else {
                mingYanLevel = 0.4f
            }

            val hongRunType = if (faceLiftLevelXx.has("xx_hong_run_type"))
                faceLiftLevelXx.optInt("xx_hong_run_type")
            else 0
            val trtcHongRunLevel = if (faceLiftLevelXx.has("xx_trtc_hong_run_level"))
                faceLiftLevelXx.optString("xx_trtc_hong_run_level").toFloat()
            else 0.0f

            val meiZhuangType = if (faceLiftLevelXx.has("xx_mei_zhuang_type"))
                faceLiftLevelXx.optInt("xx_mei_zhuang_type")
            else 0

            val xx_duan_lian_level2 = if (faceLiftLevelXx.has("xx_duan_lian_level2"))
                faceLiftLevelXx.optString("xx_duan_lian_level2").toFloat()
            else 0.2f

            // Stored names mostly add "_2" to the config key, with some exceptions. This value is
            // stored as xx_duan_xiao_level_2, xx_mo_pi2 as xx_mo_pi3_2, and xx_mo_pi_level,
            // xx_mei_bai_level and xx_fu_mei_bai_level as their "level2_2" forms. Readers must use
            // the stored names.
            val xx_xiao_lian_level = if (faceLiftLevelXx.has("xx_xiao_lian_level"))
                faceLiftLevelXx.optString("xx_xiao_lian_level").toFloat()
            else 0.2f

            val xx_mo_pi2 = if (faceLiftLevelXx.has("xx_mo_pi2"))
                faceLiftLevelXx.optInt("xx_mo_pi2")
            else 4

            val xx_mei_zhuang_level2 = if (faceLiftLevelXx.has("xx_mei_zhuang_level2"))
                faceLiftLevelXx.optString("xx_mei_zhuang_level2").toFloat()
            else 0.2f

            // An absent path is stored as an empty string rather than left unset. Readers
            // therefore see "" instead of a missing key, and any path stored by an earlier call is
            // replaced.
            val xxMeiZhuangBundlePath2 =
                if (faceLiftLevelXx.has("xx_mei_zhuang_bundle_path2"))
                    faceLiftLevelXx.optString("xx_mei_zhuang_bundle_path2")
                else
                    ""

            val xxMeiZhuangJsonPath = if (faceLiftLevelXx.has("xx_mei_zhuang_json_path"))
                faceLiftLevelXx.optString("xx_mei_zhuang_json_path")
            else
                ""

            val xxMeiZhuangIsNew = if (faceLiftLevelXx.has("xx_mei_zhuang_is_new"))
                faceLiftLevelXx.optInt("xx_mei_zhuang_is_new")
            else
                0

            val xxMeiZhuangBundleType = if (faceLiftLevelXx.has("xx_mei_zhuang_bundle_type"))
                faceLiftLevelXx.optInt("xx_mei_zhuang_bundle_type")
            else
                20401


            val xx_duan_lian_type = if (faceLiftLevelXx.has("xx_duan_lian_type"))
                faceLiftLevelXx.optInt("xx_duan_lian_type")
            else
                1
            val xx_zui_xing_type = if (faceLiftLevelXx.has("xx_zui_xing_type"))
                faceLiftLevelXx.optString("xx_zui_xing_type").toInt()
            else 0

            val xx_hei_yan_quan_type = if (faceLiftLevelXx.has("xx_hei_yan_quan_type"))
                faceLiftLevelXx.optString("xx_hei_yan_quan_type").toInt()
            else
                1

            val xx_fa_ling_wen_type = if (faceLiftLevelXx.has("xx_fa_ling_wen_type"))
                faceLiftLevelXx.optString("xx_fa_ling_wen_type").toInt()
            else 1

            val xx_mei_bai_type = if (faceLiftLevelXx.has("xx_mei_bai_type"))
                faceLiftLevelXx.optString("xx_mei_bai_type").toInt()
            else 0

            val xx_fu_mei_bai_level = if (faceLiftLevelXx.has("xx_fu_mei_bai_level"))
                faceLiftLevelXx.optString("xx_fu_mei_bai_level").toFloat()
            else 0.5f

            // Each level read here through optString(...).toFloat() has no fallback. A missing key
            // yields an empty string and toFloat() throws NumberFormatException. Because apply()
            // ends the chain, none of this batch is stored, and the catch also skips loadBeauty
            // and the event.
            sharedPreferences.edit().putInt("xx_mo_pi3_2", xx_mo_pi2)
                .putFloat("xx_mo_pi_level2_2", faceLiftLevelXx.optString("xx_mo_pi_level").toFloat())
                .putFloat("xx_mei_bai_level2_2", faceLiftLevelXx.optString("xx_mei_bai_level").toFloat())
                .putFloat("xx_fu_mei_bai_level2_2", xx_fu_mei_bai_level)
                .putFloat("xx_hong_run_level_2", faceLiftLevelXx.optString("xx_hong_run_level").toFloat())
                .putFloat("xx_trtc_hong_run_level_2", trtcHongRunLevel)
                .putInt("xx_hong_run_type_2", hongRunType)
                .putFloat("xx_da_yan_level_2", faceLiftLevelXx.optString("xx_da_yan_level").toFloat())
                .putFloat("xx_shou_lian_level_2", faceLiftLevelXx.optString("xx_shou_lian_level").toFloat())
                .putFloat("xx_zhai_lian_level_2", faceLiftLevelXx.optString("xx_zhai_lian_level").toFloat())
                .putFloat("xx_v_lian_level_2", faceLiftLevelXx.optString("xx_v_lian_level").toFloat())
                .putFloat("xx_xiaba_level_2", faceLiftLevelXx.optString("xx_xiaba_level").toFloat())
                .putFloat("xx_duan_lian_level2_2", xx_duan_lian_level2)
                .putFloat("xx_duan_xiao_level_2", xx_xiao_lian_level)
                .putFloat("xx_shou_bi_level_2", faceLiftLevelXx.optString("xx_shou_bi_level").toFloat())
                .putFloat("xx_liang_yan_level_2", faceLiftLevelXx.optString("xx_liang_yan_level").toFloat())
                .putFloat("xx_bai_ya_level_2", faceLiftLevelXx.optString("xx_bai_ya_level").toFloat())
                .putFloat("xx_fa_ling_wen_level_2", faceLiftLevelXx.optString("xx_fa_ling_wen_level").toFloat())
                .putFloat("xx_yan_ju_level_2", faceLiftLevelXx.optString("xx_yan_ju_level").toFloat())
                .putFloat("xx_yan_jing_jiao_du_level_2", faceLiftLevelXx.optString("xx_yan_jing_jiao_du_level").toFloat())
                .putFloat("xx_zui_xing_level_2", faceLiftLevelXx.optString("xx_zui_xing_level").toFloat())
                .putFloat("xx_bi_zi_wei_zhi_level_2", faceLiftLevelXx.optString("xx_bi_zi_wei_zhi_level").toFloat())
                .putFloat("xx_qing_xi_level_2", faceLiftLevelXx.optString("xx_qing_xi_level").toFloat())
                .putFloat("xx_hei_yan_quan_level_2", faceLiftLevelXx.optString("xx_hei_yan_quan_level").toFloat())
                .putFloat("xx_shou_quan_gu_level_2", faceLiftLevelXx.optString("xx_shou_quan_gu_level").toFloat())
                .putFloat("xx_shou_he_gu_level_2", faceLiftLevelXx.optString("xx_shou_he_gu_level").toFloat())
                .putFloat("xx_e_tou_level_2", faceLiftLevelXx.optString("xx_e_tou_level").toFloat())
                .putFloat("xx_ren_zhong_level_2", faceLiftLevelXx.optString("xx_ren_zhong_level").toFloat())
                .putFloat("xx_wei_xiao_zui_jiao_level_2", faceLiftLevelXx.optString("xx_wei_xiao_zui_jiao_level").toFloat())
                .putFloat("xx_yuan_yan_level_2", faceLiftLevelXx.optString("xx_yuan_yan_level").toFloat())
                .putFloat("xx_kai_yan_jiao_level_2", faceLiftLevelXx.optString("xx_kai_yan_jiao_level").toFloat())
                .putInt("xx_mei_zhuang_type_2", meiZhuangType)
                .putFloat("xx_mei_zhuang_level2_2", xx_mei_zhuang_level2)
                .putString("xx_mei_zhuang_bundle_path2_2", xxMeiZhuangBundlePath2)
                .putInt("xx_mei_zhuang_bundle_type_2", xxMeiZhuangBundleType)
                .putString("xx_mei_zhuang_json_path_2", xxMeiZhuangJsonPath)
                .putInt("xx_mei_zhuang_is_new_2", xxMeiZhuangIsNew)
                .putBoolean("xx_mei_zhuang_flip_point_2", faceLiftLevelXx.optBoolean("xx_mei_zhuang_flip_point"))
                .putInt("xx_duan_lian_type_2", xx_duan_lian_type)
                .putInt("xx_zhai_lian_type_2", faceLiftType)
                .putInt("xx_mei_bai_type_2", xx_mei_bai_type)
                .putInt("xx_da_yan_type_2", bigEyeType)
                .putInt("xx_shou_bi_type_2", eyeLightenType)
                .putInt("xx_zui_xing_type_2", xx_zui_xing_type)
                .putInt("xx_hei_yan_quan_type_2", xx_hei_yan_quan_type)
                .putFloat("xx_ming_yan_level_2", mingYanLevel)
                .putInt("xx_fa_ling_wen_type_2", xx_fa_ling_wen_type)
                .putInt("xx_ming_yan_type_2", mingYanType)
                .putFloat("xx_lv_jing_level2_2", faceLiftLevel)
                .putInt("xx_lv_jing_type_2", lvjingIntType)
                .putString("xx_lv_jing_path_2", lvjingPath)
                .putBoolean("xx_custom_sticker_check_2", makeupCheckboxKey)
                .apply()

            // Custom makeup values are only stored when the config carries them
            if (faceLiftLevelXx.has("xx_custom_fendi_level")) {
                // Only xx_custom_fendi_level is checked, yet every custom level below goes through
                // toFloat() with no default. If any of them is missing, the main batch above is
                // already applied, this editor is dropped and loadBeauty is skipped. When the gate
                // key is absent, custom values stored by an earlier call stay as they were.
                edit = sharedPreferences.edit()
                edit = edit.putFloat(
                    "xx_custom_fendi_level_2",
                    faceLiftLevelXx.optString("xx_custom_fendi_level").toFloat()
                )
                edit = edit.putString(
                    "xx_custom_fendi_bundle_path_2",
                    faceLiftLevelXx.optString("xx_custom_fendi_bundle_path")
                )

                edit = edit.putFloat(
                    "xx_custom_kouhong_level_2",
                    faceLiftLevelXx.optString("xx_custom_kouhong_level").toFloat()
                )
                edit = edit.putFloat(
                    "xx_custom_kouhong_istwocolor_2",
                    faceLiftLevelXx.optString("xx_custom_kouhong_istwocolor").toFloat()
                )
                edit = edit.putFloat(
                    "xx_custom_kouhong_liptype_2",
                    faceLiftLevelXx.optString("xx_custom_kouhong_liptype").toFloat()
                )

                edit = edit.putFloat(
                    "xx_custom_saihong_level_2",
                    faceLiftLevelXx.optString("xx_custom_saihong_level").toFloat()
                )
                edit = edit.putString(
                    "xx_custom_saihong_bundle_path_2",
                    faceLiftLevelXx.optString("xx_custom_saihong_bundle_path")
                )

                edit = edit.putFloat(
                    "xx_custom_meimao_level_2",
                    faceLiftLevelXx.optString("xx_custom_meimao_level").toFloat()
                )
                edit = edit.putString(
                    "xx_custom_meimao_bundle_path_2",
                    faceLiftLevelXx.optString("xx_custom_meimao_bundle_path")
                )

                edit = edit.putFloat(
                    "xx_custom_meimao_brow_warp_2",
                    faceLiftLevelXx.optString("xx_custom_meimao_brow_warp").toFloat()
                )
                edit = edit.putFloat(
                    "xx_custom_meimao_brow_warp_type_2",
                    faceLiftLevelXx.optString("xx_custom_meimao_brow_warp_type").toFloat()
                )

                edit = edit.putFloat(
                    "xx_custom_yanying_level_2",
                    faceLiftLevelXx.optString("xx_custom_yanying_level").toFloat()
                )
                edit = edit.putString(
                    "xx_custom_yanying_bundle_path_2",
                    faceLiftLevelXx.optString("xx_custom_yanying_bundle_path")
                )

                edit = edit.putFloat(
                    "xx_custom_yanxian_level_2",
                    faceLiftLevelXx.optString("xx_custom_yanxian_level").toFloat()
                )
                edit = edit.putString(
                    "xx_custom_yanxian_bundle_path_2",
                    faceLiftLevelXx.optString("xx_custom_yanxian_bundle_path")
                )

                edit = edit.putFloat(
                    "xx_custom_jiemao_level_2",
                    faceLiftLevelXx.optString("xx_custom_jiemao_level").toFloat()
                )
                edit = edit.putString(
                    "xx_custom_jiemao_bundle_path_2",
                    faceLiftLevelXx.optString("xx_custom_jiemao_bundle_path")
                )

                edit = edit.putFloat(
                    "xx_custom_gaoguang_level_2",
                    faceLiftLevelXx.optString("xx_custom_gaoguang_level").toFloat()
                )
                edit = edit.putString(
                    "xx_custom_gaoguang_bundle_path_2",
                    faceLiftLevelXx.optString("xx_custom_gaoguang_bundle_path")
                )

                edit = edit.putFloat(
                    "xx_custom_yinying_level_2",
                    faceLiftLevelXx.optString("xx_custom_yinying_level").toFloat()
                )
                edit = edit.putString(
                    "xx_custom_yinying_bundle_path_2",
                    faceLiftLevelXx.optString("xx_custom_yinying_bundle_path")
                )

                edit = edit.putFloat(
                    "xx_custom_meitong_level_2",
                    faceLiftLevelXx.optString("xx_custom_meitong_level").toFloat()
                )
                edit = edit.putString(
                    "xx_custom_meitong_bundle_path_2",
                    faceLiftLevelXx.optString("xx_custom_meitong_bundle_path")
                )




                // The second optString argument is used only when the key is absent. A present
                // value that is not a plain integer still throws. Each makeup category has its own
                // default type.
                edit= edit.putInt("xx_custom_fendi_type_2", faceLiftLevelXx.optString("xx_custom_fendi_type", "30101").toInt())
                edit= edit.putInt("xx_custom_kouhong_type_2", faceLiftLevelXx.optString("xx_custom_kouhong_type", "30201").toInt())
                edit= edit.putInt("xx_custom_saihong_type_2", faceLiftLevelXx.optString("xx_custom_saihong_type", "30301").toInt())
                edit= edit.putInt("xx_custom_meimao_type_2", faceLiftLevelXx.optString("xx_custom_meimao_type", "30401").toInt())
                edit= edit.putInt("xx_custom_yanying_type_2", faceLiftLevelXx.optString("xx_custom_yanying_type", "30501").toInt())
                edit= edit.putInt("xx_custom_yanxian_type_2", faceLiftLevelXx.optString("xx_custom_yanxian_type", "30601").toInt())
                edit= edit.putInt("xx_custom_jiemao_type_2", faceLiftLevelXx.optString("xx_custom_jiemao_type", "30701").toInt())
                edit= edit.putInt("xx_custom_gaoguang_type_2", faceLiftLevelXx.optString("xx_custom_gaoguang_type", "30801").toInt())
                edit= edit.putInt("xx_custom_yinying_type_2", faceLiftLevelXx.optString("xx_custom_yinying_type", "30901").toInt())
                edit= edit.putInt("xx_custom_meitong_type_2", faceLiftLevelXx.optString("xx_custom_meitong_type", "31001").toInt())
                edit.apply()



                // These calls run after edit.apply() above, so the custom levels, paths and types
                // are already stored. An exception thrown from here leaves them in place and still
                // skips loadBeauty and the event.
                putFloatArray(
                    sharedPreferences,
                    "xx_custom_fendi_color_2",
                    getStringToFloatArray(
                        faceLiftLevelXx.optString("xx_custom_fendi_color")
                    )
                )
                putFloatArray(
                    sharedPreferences,
                    "xx_custom_kouhong_color_2",
                    getStringToFloatArray(
                        faceLiftLevelXx.optString("xx_custom_kouhong_color")
                    )
                )
                putFloatArray(
                    sharedPreferences,
                    "xx_custom_saihong_color_2",
                    getStringToFloatArray(
                        faceLiftLevelXx.optString("xx_custom_saihong_color")
                    )
                )
                putFloatArray(
                    sharedPreferences,
                    "xx_custom_meimao_color_2",
                    getStringToFloatArray(
                        faceLiftLevelXx.optString("xx_custom_meimao_color")
                    )
                )
                putFloatArray(
                    sharedPreferences,
                    "xx_custom_yanying_color_2",
                    getStringToFloatArray(
                        faceLiftLevelXx.optString("xx_custom_yanying_color")
                    )
                )
                putFloatArray(
                    sharedPreferences,
                    "xx_custom_yanxian_color_2",
                    getStringToFloatArray(
                        faceLiftLevelXx.optString("xx_custom_yanxian_color")
                    )
                )
                putFloatArray(
                    sharedPreferences,
                    "xx_custom_jiemao_color_2",
                    getStringToFloatArray(
                        faceLiftLevelXx.optString("xx_custom_jiemao_color")
                    )
                )
                putFloatArray(
                    sharedPreferences,
                    "xx_custom_gaoguang_color_2",
                    getStringToFloatArray(
                        faceLiftLevelXx.optString("xx_custom_gaoguang_color")
                    )
                )
                putFloatArray(
                    sharedPreferences,
                    "xx_custom_yinying_color_2",
                    getStringToFloatArray(
                        faceLiftLevelXx.optString("xx_custom_yinying_color")
                    )
                )
                putFloatArray(
                    sharedPreferences,
                    "xx_custom_meitong_color_2",
                    getStringToFloatArray(
                        faceLiftLevelXx.optString("xx_custom_meitong_color")
                    )
                )
            }
            // apply() updates the in-memory preferences at once and writes to disk later, so
            // reading "xx_live_beauty" from here on sees the new values. The reload must stay
            // after all writes, and the event is raised only after the reload.
            loadBeauty(context, beautyManager)
            EventBusUtils.downLoadConfig()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
