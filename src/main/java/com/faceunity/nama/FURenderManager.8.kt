package com.faceunity.nama

import android.content.Context
import com.faceunity.nama.model.ItemInfo
import com.tencent.liteav.beauty.TXBeautyManager

class FURenderManager {

    /**
     * 按美颜项类型设置强度，并保存到本地
     */
    fun updateItemLevel(context: Context?, itemInfo: ItemInfo, beautyLevel: Float, beautyManager: TXBeautyManager?) {
        // Without a context nothing is applied or saved, even when beautyManager is non-null.
        context ?: return
        // Every key below lives in this private preferences file. The type keys read here must be
        // written to the same file to take effect.
        val sharedPreferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        // There is no else branch, so an itemType matched by no case applies nothing and saves
        // nothing.
        when (itemInfo.itemType) {
            // All seven ids share one blur key, so the level saved for one overwrites the level
            // saved for another. The mode comes from a separate stored int, defaulting to 4,
            // rather than from itemType.
            20101, 20102, 20103, 20129, 20130, 20133, 20135 -> { //磨皮
                val positionByBeautyMode = sharedPreferences.getInt("xx_mo_pi3_2", 4)
                // beautyManager may be null. It is forwarded unchanged, and only the blur,
                // whitening type 0, TRTC red and filter setters receive it.
                FURenderHelp.setBlurLevel(positionByBeautyMode, beautyLevel, beautyManager)
                // The effect is applied before the value is stored. apply() writes asynchronously,
                // so a read made right after may run before the value is on disk, though the
                // in-memory preferences already hold it.
                sharedPreferences.edit().putFloat("xx_mo_pi_level2_2", beautyLevel).apply()
            }
            20104 -> { //美白
                // The stored type picks the engine. With 0, the default, the level goes through
                // beautyManager; otherwise it goes through setFuWhitenessV2Level. Each path saves
                // to its own key, so switching type keeps a separate level for each.
                if (sharedPreferences.getInt("xx_mei_bai_type_2", 0) == 0) {
                    FURenderHelp.setWhitenessLevel(beautyLevel, beautyManager)
                    sharedPreferences.edit().putFloat("xx_mei_bai_level2_2", beautyLevel).apply()
                } else {
                    FURenderHelp.setFuWhitenessV2Level(beautyLevel)
                    sharedPreferences.edit().putFloat("xx_fu_mei_bai_level2_2", beautyLevel).apply()
                }
            }
            20105 -> { //红润
                // This is the reverse of whitening. With type 0, the default, setRedLevel is used
                // without beautyManager; any other type passes beautyManager. Each path saves to
                // its own key.
                if (sharedPreferences.getInt("xx_hong_run_type_2", 0) == 0) {
                    FURenderHelp.setRedLevel(beautyLevel)
                    sharedPreferences.edit().putFloat("xx_hong_run_level_2", beautyLevel).apply()
                } else {
                    FURenderHelp.setTrtcRedLevel(beautyLevel, beautyManager)
                    sharedPreferences.edit().putFloat("xx_trtc_hong_run_level_2", beautyLevel).apply()
                }
            }
            20219 -> { //滤镜
                // The filter to apply is read from storage, defaulting to 20219, so only the
                // stored filter type is used, not itemType.
                val filterType = sharedPreferences.getInt("xx_lv_jing_type_2", 20219)
                FURenderHelp.setTrtcFilter(filterType, beautyLevel, beautyManager)
                sharedPreferences.edit().putFloat("xx_lv_jing_level2_2", beautyLevel).apply()
            }
            20107 -> { //瘦脸
                FURenderHelp.setCheekThinningLevel(beautyLevel)
                sharedPreferences.edit().putFloat("xx_shou_lian_level_2", beautyLevel).apply()
            }
            20106 -> { //大眼
                // Any stored type other than 0, 1 or 2 applies no effect, but the level below is
                // still saved.
                val eyeType = sharedPreferences.getInt("xx_da_yan_type_2", 1)
                when (eyeType) {
                    0 -> FURenderHelp.setEyeEnlargingLevel(beautyLevel)
                    1 -> FURenderHelp.setEyeEnlargingV2Level(beautyLevel)
                    2 -> FURenderHelp.setEyeEnlargingV3Level(beautyLevel)
                }
                sharedPreferences.edit().putFloat("xx_da_yan_level_2", beautyLevel).apply()
            }
            20109 -> { //下巴
                FURenderHelp.setChinLevel(beautyLevel)
                sharedPreferences.edit().putFloat("xx_xiaba_level_2", beautyLevel).apply()
            }
            20108 -> { //V脸
                FURenderHelp.setCheekVLevel(beautyLevel)
                sharedPreferences.edit().putFloat("xx_v_lian_level_2", beautyLevel).apply()
            }
            20119 -> { //窄脸
                // The default of 1 selects setCheekNarrowV2Level. Both variants save to the same
                // level key.
                if (sharedPreferences.getInt("xx_zhai_lian_type_2", 1) == 0) {
                    FURenderHelp.setCheekNarrowLevel(beautyLevel)
                } else {
                    FURenderHelp.setCheekNarrowV2Level(beautyLevel)
                }
                sharedPreferences.edit().putFloat("xx_zhai_lian_level_2", beautyLevel).apply()
            }
            20111 -> { //瘦鼻
                val noseType = sharedPreferences.getInt("xx_shou_bi_type_2", 1)
                if (noseType == 0) {
                    FURenderHelp.setNoseLevel(beautyLevel)
                } else {
                    FURenderHelp.setNoseV2Level(beautyLevel)
                }
                sharedPreferences.edit().putFloat("xx_shou_bi_level_2", beautyLevel).apply()
            }
            20126 -> { //微笑嘴角
                FURenderHelp.setSmileLevel(beautyLevel)
                sharedPreferences.edit().putFloat("xx_wei_xiao_zui_jiao_level_2", beautyLevel).apply()
            }
            in 30201..30205 -> { //口红
                FURenderHelp.updateMakeupLipIntensity(beautyLevel)
                sharedPreferences.edit().putFloat("xx_custom_kouhong_level_2", beautyLevel).apply()
            }
            in 30301..30305 -> { //腮红
                FURenderHelp.updateMakeupBlusherIntensity(beautyLevel)
                sharedPreferences.edit().putFloat("xx_custom_saihong_level_2", beautyLevel).apply()
            }
            in 30101..30106 -> { //粉底
                FURenderHelp.updateMakeupFoundationIntensity(beautyLevel)
                sharedPreferences.edit().putFloat("xx_custom_fendi_level_2", beautyLevel).apply()
            }
            20110 -> { //短脸
                val duanLianType = sharedPreferences.getInt("xx_duan_lian_type_2", 1)
                if (duanLianType == 0) {
                    FURenderHelp.setShortLevel(beautyLevel)
                } else {
                    FURenderHelp.setShortV2Level(beautyLevel)
                }
                sharedPreferences.edit().putFloat("xx_duan_lian_level2_2", beautyLevel).apply()
            }
            20120 -> { //清晰
                FURenderHelp.setSharpenLevel(beautyLevel)
                sharedPreferences.edit().putFloat("xx_qing_xi_level_2", beautyLevel).apply()
            }
            in 31001..31009 -> { //美瞳
                FURenderHelp.updateMakeupPupilIntensity(beautyLevel)
                sharedPreferences.edit().putFloat("xx_custom_meitong_level_2", beautyLevel).apply()
            }
            20121 -> { //黑眼圈
                val removePouchType = sharedPreferences.getInt("xx_hei_yan_quan_type_2", 1)
                if (removePouchType == 0) {
                    FURenderHelp.setRemovePouchLevel(beautyLevel)
                } else {
                    FURenderHelp.setRemovePouchV2Level(beautyLevel)
                }
                sharedPreferences.edit().putFloat("xx_hei_yan_quan_level_2", beautyLevel).apply()
            }
            // Only ids 30901 and 30902 are listed, not a range like the other makeup groups.
            30901, 30902 -> { //阴影
                FURenderHelp.updateMakeupShadowIntensity(beautyLevel)
                sharedPreferences.edit().putFloat("xx_custom_yinying_level_2", beautyLevel).apply()
            }
            in 30401..30409 -> { //眉毛
                FURenderHelp.updateMakeupEyebrowIntensity(beautyLevel)
                sharedPreferences.edit().putFloat("xx_custom_meimao_level_2", beautyLevel).apply()
            }
            in 30501..30507 -> { //眼影
                FURenderHelp.updateMakeupEyeShadowIntensity(beautyLevel)
                sharedPreferences.edit().putFloat("xx_custom_yanying_level_2", beautyLevel).apply()
            }
            in 30601..30607 -> { //眼线
                FURenderHelp.updateMakeupEyeLineIntensity(beautyLevel)
                sharedPreferences.edit().putFloat("xx_custom_yanxian_level_2", beautyLevel).apply()
            }
            in 30701..30707 -> { //睫毛
                FURenderHelp.updateMakeupEyeLashIntensity(beautyLevel)
                sharedPreferences.edit().putFloat("xx_custom_jiemao_level_2", beautyLevel).apply()
            }
            in 30801..30803 -> { //高光
                FURenderHelp.updateMakeupHighLightIntensity(beautyLevel)
                sharedPreferences.edit().putFloat("xx_custom_gaoguang_level_2", beautyLevel).apply()
            }
            20114 -> { //法令纹
                val hairType = sharedPreferences.getInt("xx_fa_ling_wen_type_2", 1)
                if (hairType == 0) {
                    FURenderHelp.setRemoveLawPatternLevel(beautyLevel)
                } else {
                    FURenderHelp.setRemoveLawPatternV2Level(beautyLevel)
                }
                sharedPreferences.edit().putFloat("xx_fa_ling_wen_level_2", beautyLevel).apply()
            }
            20118 -> { //鼻子位置
                FURenderHelp.setLongNoseLevel(beautyLevel)
                sharedPreferences.edit().putFloat("xx_bi_zi_wei_zhi_level_2", beautyLevel).apply()
            }
            20134 -> { //小脸
                FURenderHelp.setCheekSmallV2Level(beautyLevel)
                sharedPreferences.edit().putFloat("xx_duan_xiao_level_2", beautyLevel).apply()
            }
            20112 -> { //亮眼
                FURenderHelp.setEyeBrightLevel(beautyLevel)
                sharedPreferences.edit().putFloat("xx_liang_yan_level_2", beautyLevel).apply()
            }
            20132 -> { //明眼
                FURenderHelp.setMingYanLevel(beautyLevel)
                sharedPreferences.edit().putFloat("xx_ming_yan_level_2", beautyLevel).apply()
            }
            20127 -> { //圆眼
                FURenderHelp.setEyeCircleLevel(beautyLevel)
                sharedPreferences.edit().putFloat("xx_yuan_yan_level_2", beautyLevel).apply()
            }
            20128 -> { //开眼角
                FURenderHelp.setCanThusLevel(beautyLevel)
                sharedPreferences.edit().putFloat("xx_kai_yan_jiao_level_2", beautyLevel).apply()
            }
            20115 -> { //眼距
                FURenderHelp.setEyeSpaceLevel(beautyLevel)
                sharedPreferences.edit().putFloat("xx_yan_ju_level_2", beautyLevel).apply()
            }
            20116 -> { //眼睛角度
                FURenderHelp.setEyeRotateLevel(beautyLevel)
                sharedPreferences.edit().putFloat("xx_yan_jing_jiao_du_level_2", beautyLevel).apply()
            }
            20117 -> { //嘴型
                // The mouth type defaults to 0, the first variant. Eye, narrow face, nose, short
                // face, dark circle and nasolabial types default to 1, the newer variant.
                val mouthType = sharedPreferences.getInt("xx_zui_xing_type_2", 0)
                if (mouthType == 0) {
                    FURenderHelp.setMouthLevel(beautyLevel)
                } else {
                    FURenderHelp.setMouthV3Level(beautyLevel)
                }
                sharedPreferences.edit().putFloat("xx_zui_xing_level_2", beautyLevel).apply()
            }
            20113 -> { //白牙
                FURenderHelp.setToothLevel(beautyLevel)
                sharedPreferences.edit().putFloat("xx_bai_ya_level_2", beautyLevel).apply()
            }
            20123 -> { //瘦下颌骨
                FURenderHelp.setLowJawLevel(beautyLevel)
                sharedPreferences.edit().putFloat("xx_shou_he_gu_level_2", beautyLevel).apply()
            }
            20122 -> { //瘦颧骨
                FURenderHelp.setCheekBonesLevel(beautyLevel)
                sharedPreferences.edit().putFloat("xx_shou_quan_gu_level_2", beautyLevel).apply()
            }
            20125 -> { //人中
                FURenderHelp.setPhiltrumLevel(beautyLevel)
                sharedPreferences.edit().putFloat("xx_ren_zhong_level_2", beautyLevel).apply()
            }
            20124 -> { //额头
                FURenderHelp.setForHeadLevel(beautyLevel)
                sharedPreferences.edit().putFloat("xx_e_tou_level_2", beautyLevel).apply()
            }
        }
    }

}
