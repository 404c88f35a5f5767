package com.faceunity.nama

import android.annotation.SuppressLint
import android.content.Context
import android.content.Context.MODE_PRIVATE
import com.faceunity.nama.constant.BeautyConstants
import com.faceunity.nama.model.BeautyInfo
import com.faceunity.nama.model.ItemInfo
import com.tencent.liteav.beauty.TXBeautyManager

// Beauty preference readers and writers that store each beauty style and level and push them to FURenderHelp.
object FURenderManager {

    /**
     * 滤镜列表
     * @param beautyInfo 美颜配置，恢复已保存的滤镜强度
     * */
    @SuppressLint("CommitPrefEdits")
    fun setFilterTabList(
        context: Context,
        beautyInfo: BeautyInfo
    ): MutableList<ItemInfo> {

        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        // A saved filter type of 20201 skips the restore, and every item keeps the level it
        // already has.
        val filterType = getFilterType(context)
        // 滤镜需要从本地重新获取下保存后的value值
        if (filterType != 20201) {
            // The filter tab is taken from index 2 of beautyTabList, so a list with fewer than
            // three tabs throws. Items are changed in place, so the returned list is the same one
            // held by beautyInfo.
            for (datum in beautyInfo.beautyTabList[2].tabItemList) {
                if (filterType == datum.itemType) {
                    // Only the item whose itemType equals the saved type gets the stored level.
                    // The fallback is 0.8 when none was saved.
                    datum.itemLevel = getFloat(prefs, "xx_lv_jing_level2_2", 0.8f)
                }
            }
        }
        return beautyInfo.beautyTabList[2].tabItemList
    }

    /**
     * 系统美妆列表
     * @param beautyInfo 美颜配置，恢复已保存的美妆强度
     * */
    @SuppressLint("CommitPrefEdits")
    fun setSystemMakeUpTabList(
        context: Context,
        beautyInfo: BeautyInfo
    ): MutableList<ItemInfo> {
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        val filterType = getSystemMakeUpType(context)
        // 系统需要从本地重新获取下保存后的value值
        if (filterType != 20401) {
            // This follows the filter tab, but the make-up items come from index 1 and the
            // fallback level is 0.2. A saved type of 20401 skips the restore.
            for (datum in beautyInfo.beautyTabList[1].tabItemList) {
                if (filterType == datum.itemType) {
                    datum.itemLevel = getFloat(prefs, "xx_mei_zhuang_level2_2", 0.2f)
                }
            }
        }
        return beautyInfo.beautyTabList[1].tabItemList
    }

    /**
     * 设置磨皮风格
     * */
    fun updateMoPiStyle(context: Context?, style: Int, beautyManager: TXBeautyManager?) {
        // A null context ends the call before anything is saved or pushed to FURenderHelp.
        if (context == null) {
            return
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        // The style is saved first. The stored level is reused unchanged, with 3.0 when none was
        // saved.
        prefs.edit().putInt("xx_mo_pi3_2", style).apply()

        val moPiLevel = getFloat(prefs, "xx_mo_pi_level2_2", 3.0F)
        FURenderHelp.setBlurLevel(style, moPiLevel, beautyManager)
    }

    fun getMoPiStyle(context: Context?): Int {
        if (context == null) {
            return 0
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        // The default is 4 when nothing is stored, but a null context returns 0, so the two do not
        // agree.
        return prefs.getInt("xx_mo_pi3_2", 4)
    }

    /**
     * 美颜中眼部优化
     *
     * 风格：xx_ming_yan_type_2
     * 强度：xx_ming_yan_level_2
     *
     * @param style 美颜中眼部优化的风格
     * */
    fun updateMingYanStyle(context: Context?, style: Int) {
        if (context == null) {
            return
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        // The level key does not depend on the style, so reading it before saving the style gives
        // the same value.
        val level = getFloat(prefs, "xx_ming_yan_level_2", 0.4F)
        prefs.edit().putInt("xx_ming_yan_type_2", style).apply()

        // Any non-zero style selects the YAN_LI bundle, not only 1.
        if (style == 0) {
            FURenderHelp.setMingYan(
                BeautyConstants.BUNDLE_MING_YAN_DEFAULT,
                level
            )
        } else {
            FURenderHelp.setMingYan(
                BeautyConstants.BUNDLE_MING_YAN_YAN_LI,
                level
            )
        }

    }

    /**
     * 美颜中眼部优化
     *
     * 风格：xx_ming_yan_type_2
     * */
    fun getMingYanStyle(context: Context?): Int {
        if (context == null) {
            return 0
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        return prefs.getInt("xx_ming_yan_type_2", 0)
    }

    /**
     * 美颜中红润
     *
     * 风格：xx_hong_run_type_2
     * 强度：xx_hong_run_level_2、xx_trtc_hong_run_level_2
     *
     * @param style 美颜中红润的风格
     * @param beautyManager TRTC 美颜sdk
     * */
    fun updateHongRunStyle(context: Context?, style: Int, beautyManager: TXBeautyManager?) {
        if (context == null) {
            return
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        prefs.edit().putInt("xx_hong_run_type_2", style).apply()

        // The red effect exists in two engines and only one is active at a time. Style 0 zeroes
        // the TRTC level and applies the stored one, and any other style does the reverse. Each
        // side keeps its own level key, so switching back restores that side's last level.
        if (style == 0) {
            // 聚合美颜
            val level = getFloat(prefs, "xx_hong_run_level_2")

            // TRTC
            val trtcLevel = 0F
            FURenderHelp.setTrtcRedLevel(trtcLevel, beautyManager)
            FURenderHelp.setRedLevel(level)
        } else {
            val level = getFloat(prefs, "xx_trtc_hong_run_level_2")

            // 聚合美颜
            val valueLevel = 0F
            FURenderHelp.setRedLevel(valueLevel)
            FURenderHelp.setTrtcRedLevel(level, beautyManager)
        }
    }

    /**
     * 美颜中红润
     *
     * 风格：xx_hong_run_type_2
     * */
    fun getHongRunStyle(context: Context?): Int {
        if (context == null) {
            return 0
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        return prefs.getInt("xx_hong_run_type_2", 0)
    }

    /**
     * 美颜中红润的强度
     *
     * 强度：xx_hong_run_level_2、xx_trtc_hong_run_level_2
     * */
    fun getHongRunLevel(context: Context?): Float {
        if (context == null) {
            return 0F
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        // The level key is chosen from the stored style exactly as updateHongRunStyle does, so
        // keep both in step when adding styles.
        return if (prefs.getInt("xx_hong_run_type_2", 0) == 0) {
            getFloat(prefs, "xx_hong_run_level_2")
        } else {
            getFloat(prefs, "xx_trtc_hong_run_level_2")
        }
    }

    /**
     * 美颜中美白的强度
     *
     * 强度：xx_mei_bai_level2_2、xx_fu_mei_bai_level2_2
     * */
    fun getMeiBaiLevel(context: Context?): Float {
        if (context == null) {
            return 0F
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        // The style default of 0 matches getMeiBaiStyle, so an unset style reads the
        // xx_mei_bai_level2_2 key.
        return if (prefs.getInt("xx_mei_bai_type_2", 0) == 0) {
            getFloat(prefs, "xx_mei_bai_level2_2")
        } else {
            getFloat(prefs, "xx_fu_mei_bai_level2_2")
        }
    }

    /**
     * 美颜中美白
     *
     * 风格：xx_mei_bai_type_2
     * 强度：xx_mei_bai_level2_2、xx_fu_mei_bai_level2_2
     *
     * @param beautyManager TRTC美颜sdk
     * @param style 美颜中美白的风格
     * */
    fun updateMeiBaiStyle(
        beautyManager: TXBeautyManager?,
        context: Context?,
        style: Int
    ) {
        if (context == null) {
            return
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        prefs.edit().putInt("xx_mei_bai_type_2", style).apply()

        // Whitening uses the same exclusive switch. The two sides keep separate keys and defaults,
        // 5.0 for style 0 and 0.5 otherwise, so a level is never carried from one side to the
        // other.
        if (style == 0) {
            val whiteLevel = getFloat(prefs, "xx_mei_bai_level2_2", 5.0F)

            // 聚合美白
            FURenderHelp.setFuWhitenessV2Level(0f)
            // trtc美白
            FURenderHelp.setWhitenessLevel(whiteLevel, beautyManager)
        } else {
            val whiteLevel = getFloat(prefs, "xx_fu_mei_bai_level2_2", 0.5F)
            // trtc美白
            FURenderHelp.setWhitenessLevel(0f, beautyManager)
            // 聚合美白
            FURenderHelp.setFuWhitenessV2Level(whiteLevel)
        }
    }

    fun updateDuanLianStyle(context: Context?, style: Int) {
        if (context == null) {
            return
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        val level = getFloat(prefs, "xx_duan_lian_level2_2")
        prefs.edit().putInt("xx_duan_lian_type_2", style).apply()
        // Style 0 enables the first variant and zeroes V2, and any other style does the reverse,
        // so the two are never non-zero together. The face shape setters below use the same
        // switch.
        if (style == 0) {
            FURenderHelp.setShortV2Level(0f)
            FURenderHelp.setShortLevel(level)
        } else {
            FURenderHelp.setShortLevel(0f)
            FURenderHelp.setShortV2Level(level)
        }
    }

    fun updateZuiXingStyle(context: Context?, style: Int) {
        if (context == null) {
            return
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        val level = getFloat(prefs, "xx_zui_xing_level_2", 0.5F)
        prefs.edit().putInt("xx_zui_xing_type_2", style).apply()
        if (style == 0) {
            // Unlike the other shape setters, the inactive mouth variant is reset to 0.5, not 0.
            FURenderHelp.setMouthV3Level(0.5f)
            FURenderHelp.setMouthLevel(level)
        } else {
            FURenderHelp.setMouthLevel(0.5f)
            FURenderHelp.setMouthV3Level(level)
        }
    }

    fun updateFaLingWenStyle(context: Context?, style: Int) {
        if (context == null) {
            return
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        val level = getFloat(prefs, "xx_fa_ling_wen_level_2")
        prefs.edit().putInt("xx_fa_ling_wen_type_2", style).apply()
        if (style == 0) {
            FURenderHelp.setRemoveLawPatternV2Level(0f)
            FURenderHelp.setRemoveLawPatternLevel(level)
        } else {
            FURenderHelp.setRemoveLawPatternLevel(0f)
            FURenderHelp.setRemoveLawPatternV2Level(level)
        }
    }

    fun updateZhaiLianStyle(context: Context?, style: Int) {
        if (context == null) {
            return
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        val level = getFloat(prefs, "xx_zhai_lian_level_2")
        prefs.edit().putInt("xx_zhai_lian_type_2", style).apply()
        if (style == 0) {
            FURenderHelp.setCheekNarrowV2Level(0f)
            FURenderHelp.setCheekNarrowLevel(level)
        } else {
            FURenderHelp.setCheekNarrowLevel(0f)
            FURenderHelp.setCheekNarrowV2Level(level)
        }
    }

    fun updateDaYanStyle(context: Context?, style: Int) {
        if (context == null) {
            return
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        val level = getFloat(prefs, "xx_da_yan_level_2")
        prefs.edit().putInt("xx_da_yan_type_2", style).apply()
        // Only styles 0, 1 and 2 push anything. Any other value is still saved but leaves the
        // current eye effect untouched.
        when (style) {
            0 -> {
                FURenderHelp.setEyeEnlargingV2Level(0f)
                FURenderHelp.setEyeEnlargingV3Level(0f)
                FURenderHelp.setEyeEnlargingLevel(level)
            }
            1 -> {
                FURenderHelp.setEyeEnlargingLevel(0f)
                FURenderHelp.setEyeEnlargingV3Level(0f)
                FURenderHelp.setEyeEnlargingV2Level(level)
            }
            2 -> {
                FURenderHelp.setEyeEnlargingLevel(0f)
                FURenderHelp.setEyeEnlargingV2Level(0f)
                FURenderHelp.setEyeEnlargingV3Level(level)
            }
        }
    }

    fun updateShouBiStyle(context: Context?, style: Int) {
        if (context == null) {
            return
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        val level = getFloat(prefs, "xx_shou_bi_level_2")
        prefs.edit().putInt("xx_shou_bi_type_2", style).apply()
        if (style == 0) {
            FURenderHelp.setNoseV2Level(0f)
            FURenderHelp.setNoseLevel(level)
        } else {
            FURenderHelp.setNoseLevel(0f)
            FURenderHelp.setNoseV2Level(level)
        }
    }

    fun updateHeiYanQuanStyle(context: Context?, style: Int) {
        if (context == null) {
            return
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        val level = getFloat(prefs, "xx_hei_yan_quan_level_2", 0.5F)
        prefs.edit().putInt("xx_hei_yan_quan_type_2", style).apply()
        if (style == 0) {
            FURenderHelp.setRemovePouchV2Level(0f)
            FURenderHelp.setRemovePouchLevel(level)
        } else {
            FURenderHelp.setRemovePouchLevel(0f)
            FURenderHelp.setRemovePouchV2Level(level)
        }
    }

    /**
     * 瘦脸风格
     * */
    fun getZhaiLianStyle(context: Context?): Int {
        if (context == null) {
            return 0
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        // The stored default is 1, so a fresh install reports the V2 variant, while a null context
        // returns 0.
        return prefs.getInt("xx_zhai_lian_type_2", 1)
    }

    /**
     * 短脸风格
     * */
    fun getDuanLianStyle(context: Context?): Int {
        if (context == null) {
            return 0
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        return prefs.getInt("xx_duan_lian_type_2", 1)
    }

    /**
     * 美白风格
     * */
    fun getMeiBaiStyle(context: Context?): Int {
        if (context == null) {
            return 0
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        return prefs.getInt("xx_mei_bai_type_2", 0)
    }

    /**
     * 大眼风格
     * */
    fun getDaYanStyle(context: Context?): Int {
        if (context == null) {
            return 0
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        return prefs.getInt("xx_da_yan_type_2", 1)
    }

    /**
     * 收鼻风格
     * */
    fun getShouBiStyle(context: Context?): Int {
        if (context == null) {
            return 0
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        return prefs.getInt("xx_shou_bi_type_2", 1)
    }

    /**
     * 嘴型风格
     * */
    fun getZuiXingStyle(context: Context?): Int {
        if (context == null) {
            return 0
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        return prefs.getInt("xx_zui_xing_type_2", 0)
    }

    /**
     * 除黑眼圈风格
     * */
    fun getHeiYanQuanStyle(context: Context?): Int {
        if (context == null) {
            return 0
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        return prefs.getInt("xx_hei_yan_quan_type_2", 1)
    }

    /**
     * 法令纹风格
     * */
    fun getFaLingWenStyle(context: Context?): Int {
        if (context == null) {
            return 0
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        return prefs.getInt("xx_fa_ling_wen_type_2", 1)
    }

    fun getMakeUpType(context: Context?): Int {
        if (context == null) {
            return 0
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        // The make-up type defaults to 2 when nothing is stored.
        return prefs.getInt("xx_mei_zhuang_type_2", 2)
    }

    fun setMakeUpType(context: Context?, type: Int) {
        if (context == null) {
            return
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        prefs.edit().putInt("xx_mei_zhuang_type_2", type).apply()
    }

    /**
     * 贴纸开关状态
     * */
    fun getStickerBtnStatus(context: Context?) : Boolean {
        if (context == null) {
            return false
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        return prefs.getBoolean("xx_custom_sticker_check_2", false)
    }

    /**
     * 贴纸状态设置
     * */
    fun changeStickerBtnStatus(context: Context?) {
        if (context == null) {
            return
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        // The effect follows the old value: if the sticker was on, the toggle turns it off, and
        // the other way round.
        val status = prefs.getBoolean("xx_custom_sticker_check_2", false)
        prefs.edit().putBoolean("xx_custom_sticker_check_2", !status).apply()
        if (status) {
            // 自定义道具-关
            FURenderHelp.closeExtraSticker()
        } else {
            // 自定义道具-开
            FURenderHelp.openExtraSticker()
        }
    }

}
