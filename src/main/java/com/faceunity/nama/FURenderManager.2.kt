package com.faceunity.nama

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.faceunity.nama.FURenderHelp.changeSticker
import com.faceunity.nama.FURenderHelp.clearFaceUnityFilter
import com.faceunity.nama.FURenderHelp.clearMakeUp
import com.faceunity.nama.FURenderHelp.clearTrtcFilter
import com.faceunity.nama.FURenderHelp.setBlurLevel
import com.faceunity.nama.FURenderHelp.setCanThusLevel
import com.faceunity.nama.FURenderHelp.setCheekBonesLevel
import com.faceunity.nama.FURenderHelp.setCheekNarrowLevel
import com.faceunity.nama.FURenderHelp.setCheekNarrowV2Level
import com.faceunity.nama.FURenderHelp.setCheekSmallV2Level
import com.faceunity.nama.FURenderHelp.setCheekThinningLevel
import com.faceunity.nama.FURenderHelp.setCheekVLevel
import com.faceunity.nama.FURenderHelp.setChinLevel
import com.faceunity.nama.FURenderHelp.setEyeBrightLevel
import com.faceunity.nama.FURenderHelp.setEyeCircleLevel
import com.faceunity.nama.FURenderHelp.setEyeEnlargingLevel
import com.faceunity.nama.FURenderHelp.setEyeEnlargingV2Level
import com.faceunity.nama.FURenderHelp.setEyeEnlargingV3Level
import com.faceunity.nama.FURenderHelp.setEyeRotateLevel
import com.faceunity.nama.FURenderHelp.setEyeSpaceLevel
import com.faceunity.nama.FURenderHelp.setFaceUnityFilter
import com.faceunity.nama.FURenderHelp.setForHeadLevel
import com.faceunity.nama.FURenderHelp.setFuWhitenessV2Level
import com.faceunity.nama.FURenderHelp.setLongNoseLevel
import com.faceunity.nama.FURenderHelp.setLowJawLevel
import com.faceunity.nama.FURenderHelp.setMingYan
import com.faceunity.nama.FURenderHelp.setMouthLevel
import com.faceunity.nama.FURenderHelp.setMouthV3Level
import com.faceunity.nama.FURenderHelp.setNoseLevel
import com.faceunity.nama.FURenderHelp.setNoseV2Level
import com.faceunity.nama.FURenderHelp.setPhiltrumLevel
import com.faceunity.nama.FURenderHelp.setRedLevel
import com.faceunity.nama.FURenderHelp.setRemoveLawPatternLevel
import com.faceunity.nama.FURenderHelp.setRemoveLawPatternV2Level
import com.faceunity.nama.FURenderHelp.setRemovePouchLevel
import com.faceunity.nama.FURenderHelp.setRemovePouchV2Level
import com.faceunity.nama.FURenderHelp.setSharpenLevel
import com.faceunity.nama.FURenderHelp.setShortLevel
import com.faceunity.nama.FURenderHelp.setShortV2Level
import com.faceunity.nama.FURenderHelp.setSmileLevel
import com.faceunity.nama.FURenderHelp.setSystemMakeUp
import com.faceunity.nama.FURenderHelp.setToothLevel
import com.faceunity.nama.FURenderHelp.setTrtcFilter
import com.faceunity.nama.FURenderHelp.setTrtcRedLevel
import com.faceunity.nama.FURenderHelp.setWhitenessLevel
import com.faceunity.nama.constant.BeautyConstants
import com.tencent.liteav.beauty.TXBeautyManager

/**
 * Singleton that restores saved beauty settings from the "xx_live_beauty" preferences and applies
 * them through FURenderHelp and the TXBeautyManager.
 */
object FURenderManager {

    /**
     * Tab positions in the beauty panel, in order: beauty, makeup, filter, sticker.
     */
    const val TAB_INDEX_BEAUTY = 0
    const val TAB_INDEX_MAKEUP = 1
    const val TAB_INDEX_FLITER = 2
    const val TAB_INDEX_STICKER = 3
    // 美颜
    private const val CONFIG_XIA_BA_LEVEL = "xx_xiaba_level"
    private const val CONFIG_V_LIAN_LEVEL = "xx_v_lian_level"     //V脸
    private const val CONFIG_XIAO_LIAN_LEVEL = "xx_xiao_lian_level"     //小脸
    private const val CONFIG_ZHAI_LIAN_LEVEL = "xx_zhai_lian_level"     //窄脸
    private const val CONFIG_ZHAI_LIAN_TYPE = "xx_zhai_lian_type"    //窄脸类型
    private const val CONFIG_SHOU_LIAN_LEVEL = "xx_shou_lian_level"    //瘦脸

    private const val CONFIG_SHOU_QUAN_GU_LEVEL = "xx_shou_quan_gu_level"
    private const val CONFIG_SHOU_HE_GU_LEVEL = "xx_shou_he_gu_level"

    private const val DEFAULT_BEAUTY_MOPI = 4
    private const val DEFAULT_BEAUTY_DUAN_LIAN = 1                                // 默认 1，取值范围：0 - 1
    private const val DEFAULT_BEAUTY_DA_YAN = 1                                   // 默认 1，取值范围：0 - 2
    private const val DEFAULT_BEAUTY_ZHAI_LIAN = 1                                // 默认 1，取值范围：0 - 1
    private const val DEFAULT_BEAUTY_SHOU_BI = 1                                  // 默认 1，取值范围：0 - 1
    private const val DEFAULT_BEAUTY_FA_LING_WEN = 1                              // 默认 1，取值范围：0 - 1
    private const val DEFAULT_BEAUTY_HEI_YAN_QUAN = 1                             // 默认 1，取值范围：0 - 1
    private const val DEFAULT_BEAUTY_MEI_BAI = 0                                  // 默认 0
    private const val DEFAULT_BEAUTY_SYSTEM_MAKEUP = 20401
    private const val DEFAULT_BEAUTY_ZUI_XING = 0                                 // 默认 0，取值范围：0 - 1
    private const val DEFAULT_BEAUTY_FLITER = 20219

    private const val CONFIG_ZUI_XING_TYPE = "xx_zui_xing_type"
    private const val CONFIG_ZUI_XING_LEVEL = "xx_zui_xing_level"
    private const val CONFIG_YAN_JU_LEVEL = "xx_yan_ju_level"

    private const val CONFIG_YAN_JING_JIAO_DU_LEVEL = "xx_yan_jing_jiao_du_level"
    private const val CONFIG_YUAN_YAN_LEVEL = "xx_yuan_yan_level"
    private const val CONFIG_WEI_XIAO_ZUI_JIAO_LEVEL = "xx_wei_xiao_zui_jiao_level"
    private const val CONFIG_SHOU_BI_TYPE = "xx_shou_bi_type"
    private const val CONFIG_TRTC_HONG_RUN_LEVEL = "xx_trtc_hong_run_level"

    private const val CONFIGURATION_NAME = "xx_live_beauty"


    /**
     * Reapplies every stored setting in a fixed order: skin, face shape, makeup, filter, then
     * sticker. All keys end in "_2", so they are separate from the CONFIG_ constants above. A null
     * mBeautyManager skips only the calls that need it.
     */
    fun loadBeauty(context: Context, mBeautyManager: TXBeautyManager?) {
        val mBeautySp: SharedPreferences = context.getSharedPreferences(
            CONFIGURATION_NAME, Context.MODE_PRIVATE
        )

        //磨皮
        val mopiType = mBeautySp.getInt("xx_mo_pi3_2", DEFAULT_BEAUTY_MOPI)
        // Levels sent to mBeautyManager have larger defaults (3.0 here, 5.0 for whitening) than
        // the FaceUnity-side levels, which default between 0.2 and 0.8.
        val mopiLevel = getFloat(mBeautySp, "xx_mo_pi_level2_2", 3.0f)
        setBlurLevel(mopiType, mopiLevel, mBeautyManager)
        //美白
        val meiBaiType = mBeautySp.getInt("xx_mei_bai_type_2", DEFAULT_BEAUTY_MEI_BAI)
        // Type 0 uses the TXBeautyManager whitening and any other type uses the FaceUnity V2
        // whitening. Each type has its own level key, so switching type keeps both levels. The
        // unused engine is set to 0 so whitening is never applied twice.
        if (meiBaiType == 0) {
            val meiBaiLevel = getFloat(mBeautySp, "xx_mei_bai_level2_2", 5.0f)
            setFuWhitenessV2Level(0f)
            setWhitenessLevel(meiBaiLevel, mBeautyManager)
        } else {
            val meiBaiLevel = getFloat(mBeautySp, "xx_fu_mei_bai_level2_2", 0.5f)
            setWhitenessLevel(0f, mBeautyManager)
            setFuWhitenessV2Level(meiBaiLevel)
        }
        val changeRed = mBeautySp.getInt("xx_hong_run_type_2", 0)
        // Type 0 uses the FaceUnity red level and any other type uses the TRTC one. The other one
        // is zeroed.
        if (changeRed == 0) {
            val redLevel = getFloat(mBeautySp, "xx_hong_run_level_2")
            setTrtcRedLevel(0f, mBeautyManager)
            setRedLevel(redLevel)
        } else {
            val trtcRedLevel = getFloat(mBeautySp, "xx_trtc_hong_run_level_2")
            setRedLevel(0f)
            setTrtcRedLevel(trtcRedLevel, mBeautyManager)
        }

        // 大眼
        val largeEyeLevel = getFloat(mBeautySp, "xx_da_yan_level_2")
        val largeEyeType = mBeautySp.getInt("xx_da_yan_type_2", DEFAULT_BEAUTY_DA_YAN)
        // Only one eye-enlarging version is active at a time; the other two are set to 0. A type
        // outside 0..2 matches no branch and leaves all three versions as they were.
        when (largeEyeType) {
            0 -> {
                setEyeEnlargingV2Level(0.0f)
                setEyeEnlargingV3Level(0.0f)
                setEyeEnlargingLevel(largeEyeLevel)
            }
            1 -> {
                setEyeEnlargingLevel(0.0f)
                setEyeEnlargingV3Level(0.0f)
                setEyeEnlargingV2Level(largeEyeLevel)
            }
            2 -> {
                setEyeEnlargingLevel(0.0f)
                setEyeEnlargingV2Level(0.0f)
                setEyeEnlargingV3Level(largeEyeLevel)
            }
        }
        //手脸瘦
        val shouLiangLevel = getFloat(mBeautySp, "xx_shou_lian_level_2", 0.3f)
        setCheekThinningLevel(shouLiangLevel)
        //窄脸
        val zhaiLianLevel = getFloat(mBeautySp, "xx_zhai_lian_level_2")
        // Default type 1 selects the V2 narrow-face version. Only the chosen version keeps the
        // level.
        val zhaiLianType = mBeautySp.getInt("xx_zhai_lian_type_2", DEFAULT_BEAUTY_ZHAI_LIAN)
        if (zhaiLianType == 0) {
            setCheekNarrowV2Level(0.0f)
            setCheekNarrowLevel(zhaiLianLevel)
        } else {
            setCheekNarrowLevel(0.0f)
            setCheekNarrowV2Level(zhaiLianLevel)
        }
        //明眼  美眼
        val mYanLevel = getFloat(mBeautySp, "xx_ming_yan_level_2", 0.4f)
        val mYanType = mBeautySp.getInt("xx_ming_yan_type_2", 0)
        // Type 0 uses the default bright-eye bundle; any other value uses the YAN_LI bundle at the
        // same level.
        if (mYanType == 0) {
            setMingYan(BeautyConstants.BUNDLE_MING_YAN_DEFAULT, mYanLevel)
        } else {
            setMingYan(BeautyConstants.BUNDLE_MING_YAN_YAN_LI, mYanLevel)
        }
        //V脸
        val vLianLevel = getFloat(mBeautySp, "xx_v_lian_level_2", 0.2f)
        setCheekVLevel(vLianLevel)
        //下巴 CONFIG_XIA_BA_LEVEL = xx_xiaba_level
        val xiaBaLevel = getFloat(mBeautySp, "xx_xiaba_level_2", 0.5f)
        setChinLevel(xiaBaLevel)
        //短腺
        val shouDuanLevel = getFloat(mBeautySp, "xx_duan_xiao_level_2", 0.2f)
        setCheekSmallV2Level(shouDuanLevel)
        //短脸
        val zaiLianLevel = getFloat(mBeautySp, "xx_duan_lian_level2_2", 0.2f)
        val zaiLianType = mBeautySp.getInt("xx_duan_lian_type_2", DEFAULT_BEAUTY_DUAN_LIAN)
        // Same pattern: the unused version is set to 0 before the chosen one gets the level.
        if (zaiLianType == 0) {
            setShortV2Level(0.0f)
            setShortLevel(zaiLianLevel)
        } else {
            setShortLevel(0.0f)
            setShortV2Level(zaiLianLevel)
        }
        //手鼻
        val shouBiLevel = getFloat(mBeautySp, "xx_shou_bi_level_2")
        val shouBiType = mBeautySp.getInt("xx_shou_bi_type_2", DEFAULT_BEAUTY_SHOU_BI)
        if (shouBiType == 0) {
            setNoseV2Level(0.0f)
            setNoseLevel(shouBiLevel)
        } else {
            setNoseLevel(0.0f)
            setNoseV2Level(shouBiLevel)
        }
        //亮眼
        val liangYanLevel = getFloat(mBeautySp, "xx_liang_yan_level_2", 0.3f)
        setEyeBrightLevel(liangYanLevel)
        //白牙
        val baiYaLevel = getFloat(mBeautySp, "xx_bai_ya_level_2")
        setToothLevel(baiYaLevel)
        //法令纹
        val faLingWenLevel = getFloat(mBeautySp, "xx_fa_ling_wen_level_2")
        val faLingWenType = mBeautySp.getInt("xx_fa_ling_wen_type_2", DEFAULT_BEAUTY_FA_LING_WEN)
        if (faLingWenType == 0) {
            setRemoveLawPatternV2Level(0f)
            setRemoveLawPatternLevel(faLingWenLevel)
        } else {
            setRemoveLawPatternLevel(0f)
            setRemoveLawPatternV2Level(faLingWenLevel)
        }
        //眼距
        val yanJuLevel = getFloat(mBeautySp, "xx_yan_ju_level_2", 0.5f)
        setEyeSpaceLevel(yanJuLevel)
        //眼角
        val yanJingJiaoDuLevel = getFloat(mBeautySp, "xx_yan_jing_jiao_du_level_2", 0.5f)
        setEyeRotateLevel(yanJingJiaoDuLevel)
        //嘴型
        val zuiXingLevel = getFloat(mBeautySp, "xx_zui_xing_level_2", 0.5f)
        val zuiXingType = mBeautySp.getInt("xx_zui_xing_type_2", DEFAULT_BEAUTY_ZUI_XING)
        // The unused mouth version is set to 0.5 rather than 0, which matches the 0.5 default of
        // the mouth level.
        if (zuiXingType == 0) {
            setMouthV3Level(0.5f)
            setMouthLevel(zuiXingLevel)
        } else {
            setMouthLevel(0.5f)
            setMouthV3Level(zuiXingLevel)
        }
        //鼻子位置
        val biZhiWeiZhiLevel = getFloat(mBeautySp, "xx_bi_zi_wei_zhi_level_2", 0.5f)
        setLongNoseLevel(biZhiWeiZhiLevel)
        //清晰
        val qingXiLevel = getFloat(mBeautySp, "xx_qing_xi_level_2", 0.3f)
        setSharpenLevel(qingXiLevel)
        //黑眼圈
        val heiYanQuanLevel = getFloat(mBeautySp, "xx_hei_yan_quan_level_2", 0.5f)
        val heiYanQuanType = mBeautySp.getInt("xx_hei_yan_quan_type_2", DEFAULT_BEAUTY_HEI_YAN_QUAN)
        // Default type 1 uses the V2 dark-circle removal.
        if (heiYanQuanType == 0) {
            setRemovePouchV2Level(0f)
            setRemovePouchLevel(heiYanQuanLevel)
        } else {
            setRemovePouchLevel(0f)
            setRemovePouchV2Level(heiYanQuanLevel)
        }
        //颧骨
        val quanGuLevel = getFloat(mBeautySp, "xx_shou_quan_gu_level_2")
        setCheekBonesLevel(quanGuLevel)
        //下颌骨
        val heGuLevel = getFloat(mBeautySp, "xx_shou_he_gu_level_2")
        setLowJawLevel(heGuLevel)
        //额头
        val eTouLevel = getFloat(mBeautySp, "xx_e_tou_level_2", 0.5f)
        setForHeadLevel(eTouLevel)
        //人中
        val renZhongLevel = getFloat(mBeautySp, "xx_ren_zhong_level_2", 0.5f)
        setPhiltrumLevel(renZhongLevel)
        //微笑嘴角
        val weiXiaoZuiJiaoLevel = getFloat(mBeautySp, "xx_wei_xiao_zui_jiao_level_2")
        setSmileLevel(weiXiaoZuiJiaoLevel)
        //眼圆
        val yuanYanLevel = getFloat(mBeautySp, "xx_yuan_yan_level_2", 0.5f)
        setEyeCircleLevel(yuanYanLevel)
        //开眼角
        val kaiYanJiaoLevel = getFloat(mBeautySp, "xx_kai_yan_jiao_level_2")
        setCanThusLevel(kaiYanJiaoLevel)

        //美妆
        loadMakeUp(context)
        // 滤镜
        //滤镜类型
        val lvJingType = mBeautySp.getInt("xx_lv_jing_type_2", DEFAULT_BEAUTY_FLITER)
        //滤镜等级
        val lvJingLevel = getFloat(mBeautySp, "xx_lv_jing_level2_2", 0.8f)
        //滤镜素材
        val lvJingPath = mBeautySp.getString("xx_lv_jing_path_2", "")
        // getString is nullable in Kotlin, so the null check is needed before contains().
        if (lvJingPath != null && !TextUtils.isEmpty(lvJingPath)) {
            // A non-empty path containing ".png" is loaded as a bitmap and passed to
            // TXBeautyManager as a custom filter. Any other non-empty path is a FaceUnity filter.
            // An empty path falls back to the TRTC built-in filter chosen by lvJingType (default
            // 20219).
            if (lvJingPath.contains(".png")) {
                //滤镜  png 处理
                clearFaceUnityFilter()
                // The load is asynchronous, so the filter is applied only after loadBeauty has
                // returned. If the load fails, only the error drawable is shown and no TRTC filter
                // is set, because the FaceUnity filter is already cleared.
                Glide.with(context)
                    .asBitmap()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .load(lvJingPath)
                    .centerCrop()
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .placeholder(R.drawable.beauty_icon_none)
                    .error(R.drawable.beauty_icon_none)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // The strength is set after the bitmap, in the same callback, so it
                            // applies to the newly loaded filter.
                            mBeautyManager?.setFilter(resource)
                            mBeautyManager?.setFilterStrength(lvJingLevel)
                        }

                        // Nothing to release here, because the bitmap has already been handed to
                        // mBeautyManager.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            } else {
                // Clears the TRTC filter so it cannot stack with the FaceUnity filter.
                clearTrtcFilter(mBeautyManager)
                //faceUnity 滤镜
                setFaceUnityFilter(lvJingPath, lvJingLevel)
            }
        } else {
            //滤镜  trtc
            clearFaceUnityFilter()
            setTrtcFilter(lvJingType, lvJingLevel, mBeautyManager)
        }
        //贴纸
        val path = mBeautySp.getString("xx_sticker_path_2", "").toString()
        // A missing key gives an empty path.
        changeSticker(path)
    }

    /**
     * Type 2 means no makeup and is also the default. Any other type loads the stored bundle and
     * JSON paths with the saved level.
     */
    fun loadMakeUp(context: Context) {
        val mBeautySp: SharedPreferences = context.getSharedPreferences(
            CONFIGURATION_NAME, Context.MODE_PRIVATE
        )
        //美妆类型
        val meiZhuangType = mBeautySp.getInt("xx_mei_zhuang_type_2", 2)
        if (meiZhuangType == 2) {
            // The callback writes type 2 back, so the stored state is explicitly "none" once
            // makeup has been cleared.
            clearMakeUp {
                mBeautySp.edit().putInt("xx_mei_zhuang_type_2", 2).apply()
            }
        } else {
            //美妆素材
            //美妆json文件
            val path = mBeautySp.getString("xx_mei_zhuang_bundle_path2_2", "").toString()
            val jsonPath = mBeautySp.getString("xx_mei_zhuang_json_path_2", "").toString()
            //判断是否是新素材
            val isNew = mBeautySp.getInt("xx_mei_zhuang_is_new_2", 0)
            val meiZhuangLevel = getFloat(mBeautySp, "xx_mei_zhuang_level2_2", 0.2f)
            setSystemMakeUp(path, jsonPath, meiZhuangLevel, isNew)
        }

    }
}
