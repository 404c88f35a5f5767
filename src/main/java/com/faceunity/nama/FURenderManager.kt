/*
 * Keeps the live-stream beauty, makeup, filter and sticker settings in the private
 * "xx_live_beauty" SharedPreferences file, and pushes them to FURenderHelp and to the TRTC
 * TXBeautyManager. The preference keys the methods use end in "_2". loadBeauty replays the whole
 * stored state. downloadBeauty overwrites that state from a JSON config and then replays it.
 * resetBeauty writes defaults without applying them. The update methods apply one change and store
 * it, the tab-list methods copy stored levels into a BeautyInfo for the UI, and the download
 * methods fetch files with StickerDownloader before applying them on the UI thread. Float arrays
 * are stored as comma-joined strings.
 */
package com.faceunity.nama

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.Toast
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
import com.faceunity.nama.download.DownloadListener
import com.faceunity.nama.download.StickerDownloader
import com.faceunity.nama.model.BeautyInfo
import com.faceunity.nama.model.ItemInfo
import com.faceunity.nama.model.TabInfo
import com.faceunity.nama.utils.EventBusUtils
import com.tencent.liteav.beauty.TXBeautyManager
import org.json.JSONObject

/**
 * This object holds no mutable fields. Each method opens the preferences file again, so every
 * value carried from one call to the next lives in that file.
 */
object FURenderManager {

    /**
     * These are public positions of the four tabs. The tab-list methods below index beautyTabList
     * with the same numbers written as literals: 0 for base beauty, 1 for system makeup and 2 for
     * filters.
     */
    const val TAB_INDEX_BEAUTY = 0
    const val TAB_INDEX_MAKEUP = 1
    const val TAB_INDEX_FLITER = 2
    const val TAB_INDEX_STICKER = 3
    // 美颜
    private const val CONFIG_XIA_BA_LEVEL = "xx_xiaba_level"
    /**
     * The unsuffixed CONFIG_* strings match the JSON field names that downloadBeauty reads and the
     * map keys that getJson returns. The stored copies of these values add "_2" to the name.
     */
    private const val CONFIG_V_LIAN_LEVEL = "xx_v_lian_level"     //V脸
    private const val CONFIG_XIAO_LIAN_LEVEL = "xx_xiao_lian_level"     //小脸
    private const val CONFIG_ZHAI_LIAN_LEVEL = "xx_zhai_lian_level"     //窄脸
    private const val CONFIG_ZHAI_LIAN_TYPE = "xx_zhai_lian_type"    //窄脸类型
    private const val CONFIG_SHOU_LIAN_LEVEL = "xx_shou_lian_level"    //瘦脸

    private const val CONFIG_SHOU_QUAN_GU_LEVEL = "xx_shou_quan_gu_level"
    private const val CONFIG_SHOU_HE_GU_LEVEL = "xx_shou_he_gu_level"

    /**
     * This is the fallback smoothing style in loadBeauty. getMoPiStyle, updateItemLevel and the
     * TRTC open/close methods use the same literal 4, and the open/close pair only acts on
     * smoothing styles 3 and 4.
     */
    private const val DEFAULT_BEAUTY_MOPI = 4
    private const val DEFAULT_BEAUTY_DUAN_LIAN = 1                                // 默认 1，取值范围：0 - 1
    private const val DEFAULT_BEAUTY_DA_YAN = 1                                   // 默认 1，取值范围：0 - 2
    private const val DEFAULT_BEAUTY_ZHAI_LIAN = 1                                // 默认 1，取值范围：0 - 1
    private const val DEFAULT_BEAUTY_SHOU_BI = 1                                  // 默认 1，取值范围：0 - 1
    private const val DEFAULT_BEAUTY_FA_LING_WEN = 1                              // 默认 1，取值范围：0 - 1
    private const val DEFAULT_BEAUTY_HEI_YAN_QUAN = 1                             // 默认 1，取值范围：0 - 1
    private const val DEFAULT_BEAUTY_MEI_BAI = 0                                  // 默认 0
    /**
     * This is the system makeup type that getSystemMakeUpType returns when nothing is saved.
     * setSystemMakeUpTabList restores no level while the stored type still equals it.
     */
    private const val DEFAULT_BEAUTY_SYSTEM_MAKEUP = 20401
    private const val DEFAULT_BEAUTY_ZUI_XING = 0                                 // 默认 0，取值范围：0 - 1
    /**
     * This is the fallback filter type. A stored path that is empty, together with this type,
     * selects a built-in TRTC filter. updateItemLevel also routes item type 20219 to the filter
     * strength branch.
     */
    private const val DEFAULT_BEAUTY_FLITER = 20219

    private const val CONFIG_ZUI_XING_TYPE = "xx_zui_xing_type"
    private const val CONFIG_ZUI_XING_LEVEL = "xx_zui_xing_level"
    private const val CONFIG_YAN_JU_LEVEL = "xx_yan_ju_level"

    private const val CONFIG_YAN_JING_JIAO_DU_LEVEL = "xx_yan_jing_jiao_du_level"
    private const val CONFIG_YUAN_YAN_LEVEL = "xx_yuan_yan_level"
    private const val CONFIG_WEI_XIAO_ZUI_JIAO_LEVEL = "xx_wei_xiao_zui_jiao_level"
    private const val CONFIG_SHOU_BI_TYPE = "xx_shou_bi_type"
    private const val CONFIG_TRTC_HONG_RUN_LEVEL = "xx_trtc_hong_run_level"

    /**
     * loadBeauty and loadMakeUp open the file through this constant, while the other methods spell
     * the literal "xx_live_beauty". Changing this value alone would therefore split the settings
     * across two files.
     */
    private const val CONFIGURATION_NAME = "xx_live_beauty"


    /**
     * Replays every stored value. Each effect is read with a fallback and pushed to FURenderHelp,
     * or to beautyManager for the TRTC paths. After that come makeup, then the filter, then the
     * sticker. For effects with variants, the stored type picks one variant and the others are
     * zeroed first, so only that variant keeps a level. The fallbacks for levels and types here
     * agree with the values resetBeauty writes. beautyManager may be null; the calls that receive
     * it take it as given.
     */
    fun loadBeauty(context: Context, mBeautyManager: TXBeautyManager?) {
        val mBeautySp: SharedPreferences = context.getSharedPreferences(
            CONFIGURATION_NAME, Context.MODE_PRIVATE
        )

        //磨皮
        val mopiType = mBeautySp.getInt("xx_mo_pi3_2", DEFAULT_BEAUTY_MOPI)
        // Smoothing and TRTC whitening fall back to 3.0 and 5.0, while the shaping levels below
        // fall back to 0.5 or less. resetBeauty writes the same figures.
        val mopiLevel = getFloat(mBeautySp, "xx_mo_pi_level2_2", 3.0f)
        setBlurLevel(mopiType, mopiLevel, mBeautyManager)
        //美白
        val meiBaiType = mBeautySp.getInt("xx_mei_bai_type_2", DEFAULT_BEAUTY_MEI_BAI)
        // Type 0 drives whitening through setWhitenessLevel with beautyManager and zeroes the V2
        // whitening. Any other type does the reverse. Each path reads its own level key, so after
        // this block at most one of the two carries a level.
        if (meiBaiType == 0) {
            val meiBaiLevel = getFloat(mBeautySp, "xx_mei_bai_level2_2", 5.0f)
            setFuWhitenessV2Level(0f)
            setWhitenessLevel(meiBaiLevel, mBeautyManager)
        } else {
            val meiBaiLevel = getFloat(mBeautySp, "xx_fu_mei_bai_level2_2", 0.5f)
            setWhitenessLevel(0f, mBeautyManager)
            setFuWhitenessV2Level(meiBaiLevel)
        }
        // Rosiness follows the same either/or rule. Type 0 uses setRedLevel and any other value
        // uses the TRTC call. The unused path is set to 0 before the chosen one, and both levels
        // fall back to 0.
        val changeRed = mBeautySp.getInt("xx_hong_run_type_2", 0)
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
        // There are three eye-enlarging variants. The chosen one gets the stored level and the
        // other two are set to 0. A stored type outside 0..2 matches no branch, so none of the
        // three is touched and whatever was applied earlier stays in effect.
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
        // Single-variant effects such as this one apply the stored level directly, with no type
        // key and nothing to zero.
        setCheekThinningLevel(shouLiangLevel)
        //窄脸
        val zhaiLianLevel = getFloat(mBeautySp, "xx_zhai_lian_level_2")
        val zhaiLianType = mBeautySp.getInt("xx_zhai_lian_type_2", DEFAULT_BEAUTY_ZHAI_LIAN)
        // Any nonzero type selects the V2 call, and the fallback type 1 does so too. Only an
        // explicit 0 uses the original narrow-face call.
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
        // Type 0 loads the default bundle and any other value loads the second bundle. The level
        // travels with the bundle in one setMingYan call, unlike updateItemLevel, which later
        // changes only the level through setMingYanLevel.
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
        // Chin, nose position, forehead, mouth, philtrum, eye spacing and eye angle fall back to
        // 0.5. clearFaceUnityBeauty resets these same sliders to 0.5 rather than 0.
        setChinLevel(xiaBaLevel)
        //短腺
        val shouDuanLevel = getFloat(mBeautySp, "xx_duan_xiao_level_2", 0.2f)
        // Small face is stored under "xx_duan_xiao_level_2", not under a "xiao_lian" key.
        // downloadBeauty fills it from the JSON field "xx_xiao_lian_level".
        setCheekSmallV2Level(shouDuanLevel)
        //短脸
        val zaiLianLevel = getFloat(mBeautySp, "xx_duan_lian_level2_2", 0.2f)
        val zaiLianType = mBeautySp.getInt("xx_duan_lian_type_2", DEFAULT_BEAUTY_DUAN_LIAN)
        // Short face uses the zero-then-set pattern with fallback type 1, so with nothing saved
        // its V2 variant receives the 0.2 fallback level.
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
        // Nose slimming works the same way. Type 0 uses setNoseLevel and anything else uses
        // setNoseLevel V2. The level falls back to 0, so nothing changes visibly until a level is
        // saved.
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
        // Teeth whitening, like cheekbone, jaw, smile corners and canthus, falls back to 0. These
        // effects are off until a level is stored.
        setToothLevel(baiYaLevel)
        //法令纹
        val faLingWenLevel = getFloat(mBeautySp, "xx_fa_ling_wen_level_2")
        val faLingWenType = mBeautySp.getInt("xx_fa_ling_wen_type_2", DEFAULT_BEAUTY_FA_LING_WEN)
        // The nasolabial-fold pair follows the same pattern with fallback type 1: the V2 call is
        // used unless the stored type is exactly 0.
        if (faLingWenType == 0) {
            setRemoveLawPatternV2Level(0f)
            setRemoveLawPatternLevel(faLingWenLevel)
        } else {
            setRemoveLawPatternLevel(0f)
            setRemoveLawPatternV2Level(faLingWenLevel)
        }
        //眼距
        val yanJuLevel = getFloat(mBeautySp, "xx_yan_ju_level_2", 0.5f)
        // Eye spacing and eye angle have no variants. Both rest at the 0.5 fallback.
        setEyeSpaceLevel(yanJuLevel)
        //眼角
        val yanJingJiaoDuLevel = getFloat(mBeautySp, "xx_yan_jing_jiao_du_level_2", 0.5f)
        setEyeRotateLevel(yanJingJiaoDuLevel)
        //嘴型
        val zuiXingLevel = getFloat(mBeautySp, "xx_zui_xing_level_2", 0.5f)
        val zuiXingType = mBeautySp.getInt("xx_zui_xing_type_2", DEFAULT_BEAUTY_ZUI_XING)
        // Unlike the other pairs, the inactive mouth variant is set to 0.5, the same value
        // clearFaceUnityBeauty uses for mouth, instead of 0. An example: with type 1 and level
        // 0.7, setMouthLevel gets 0.5 and setMouthV3Level gets 0.7.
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
        // Sharpening falls back to 0.3, the same figure that resetBeauty and getJson use.
        setSharpenLevel(qingXiLevel)
        //黑眼圈
        val heiYanQuanLevel = getFloat(mBeautySp, "xx_hei_yan_quan_level_2", 0.5f)
        val heiYanQuanType = mBeautySp.getInt("xx_hei_yan_quan_type_2", DEFAULT_BEAUTY_HEI_YAN_QUAN)
        // Dark-circle removal uses the zero-then-set pattern with fallback type 1 and fallback
        // level 0.5, so the V2 call gets 0.5 when nothing is saved.
        if (heiYanQuanType == 0) {
            setRemovePouchV2Level(0f)
            setRemovePouchLevel(heiYanQuanLevel)
        } else {
            setRemovePouchLevel(0f)
            setRemovePouchV2Level(heiYanQuanLevel)
        }
        //颧骨
        val quanGuLevel = getFloat(mBeautySp, "xx_shou_quan_gu_level_2")
        // The cheekbone and lower jaw levels fall back to 0 and are pushed directly.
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
        // The eye-circle level falls back to 0.5 here, while clearFaceUnityBeauty sets it to 0.
        setEyeCircleLevel(yuanYanLevel)
        //开眼角
        val kaiYanJiaoLevel = getFloat(mBeautySp, "xx_kai_yan_jiao_level_2")
        // This is the last shaping effect. loadMakeUp runs next and reopens the same preferences
        // file; it does not use beautyManager.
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
        // The stored path picks the filter source. An empty path means a built-in TRTC filter
        // chosen by lvJingType. A path containing ".png" is decoded and given to beautyManager.
        // Any other path is handed to FaceUnity. Each branch first clears the filter on the other
        // side, so only one filter source is set.
        if (lvJingPath != null && !TextUtils.isEmpty(lvJingPath)) {
            if (lvJingPath.contains(".png")) {
                //滤镜  png 处理
                clearFaceUnityFilter()
                // Glide decodes asynchronously, so loadBeauty returns before an image filter is in
                // place. RGB_565 halves bitmap memory compared with ARGB_8888 and drops alpha. If
                // the load fails, onLoadFailed is not overridden, so nothing reaches
                // beautyManager.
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
                        // The level is captured from the enclosing call. When beautyManager is
                        // null, both calls are skipped and the bitmap is not used.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            mBeautyManager?.setFilter(resource)
                            mBeautyManager?.setFilterStrength(lvJingLevel)
                        }

                        // This is left empty because the target keeps no reference to the bitmap
                        // that would need dropping.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            } else {
                // For a non-png path, the TRTC filter is cleared and FaceUnity loads the path with
                // the stored level.
                clearTrtcFilter(mBeautyManager)
                //faceUnity 滤镜
                setFaceUnityFilter(lvJingPath, lvJingLevel)
            }
        } else {
            //滤镜  trtc
            clearFaceUnityFilter()
            // With no stored path, the built-in TRTC filter is selected by its stored type.
            // updateTrtcFilter is the method that writes the empty path which leads here.
            setTrtcFilter(lvJingType, lvJingLevel, mBeautyManager)
        }
        //贴纸
        val path = mBeautySp.getString("xx_sticker_path_2", "").toString()
        // A missing key yields "", and updateSticker stores "" for items without a sticker path.
        // An empty string is therefore what changeSticker receives when no sticker has been
        // chosen.
        changeSticker(path)
    }

    /**
     * Type 2 is custom makeup (BeautyConstants.MAKE_UP_TYPE_CUSTOM) and is also the default: the
     * saved custom parts are applied to a fresh makeup model. Any other type loads the stored
     * bundle and JSON paths with the saved level.
     */
    fun loadMakeUp(context: Context) {
        // Opened again rather than passed in from loadBeauty, so loadMakeUp can also be called on
        // its own.
        val mBeautySp: SharedPreferences = context.getSharedPreferences(
            CONFIGURATION_NAME, Context.MODE_PRIVATE
        )
        //美妆类型
        val meiZhuangType = mBeautySp.getInt("xx_mei_zhuang_type_2", 2)
        if (meiZhuangType == 2) {
            // The callback writes type 2 back, so the stored state is explicitly custom once the
            // old makeup has been cleared, and then applies the saved custom parts.
            clearMakeUp {
                mBeautySp.edit().putInt("xx_mei_zhuang_type_2", 2).apply()
                MakeUpApplier(mBeautySp)()
            }
        } else {
            //美妆素材
            //美妆json文件
            val path = mBeautySp.getString("xx_mei_zhuang_bundle_path2_2", "").toString()
            // Bundle path, JSON path and the is-new flag are the last values written by
            // updateSystemMakeUp or downloadBeauty. When they are absent they fall back to "" and
            // 0.
            val jsonPath = mBeautySp.getString("xx_mei_zhuang_json_path_2", "").toString()
            //判断是否是新素材
            val isNew = mBeautySp.getInt("xx_mei_zhuang_is_new_2", 0)
            // The 0.2 fallback matches getSystemMakeUpLevel, so the UI and the renderer agree when
            // no makeup level has been saved.
            val meiZhuangLevel = getFloat(mBeautySp, "xx_mei_zhuang_level2_2", 0.2f)
            setSystemMakeUp(path, jsonPath, meiZhuangLevel, isNew)
        }

    }

    /*
     * The string values are what gets matched, so renaming a constant and its references changes
     * nothing, but editing a string does.
     */
    private const val CONFIG_MO_PI = "xx_mo_pi2"
    private const val CONFIG_MO_PI_LEVEL = "xx_mo_pi_level"
    private const val CONFIG_HONG_RUN_LEVEL = "xx_hong_run_level"
    private const val CONFIG_QING_XI_LEVEL = "xx_qing_xi_level"
    private const val CONFIG_LIANG_YAN_LEVEL = "xx_liang_yan_level"
    private const val CONFIG_REN_ZHONG_LEVEL = "xx_ren_zhong_level"
    private const val CONFIG_MEI_BAI_LEVEL = "xx_mei_bai_level"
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
    private const val CONFIG_MING_YAN_LEVE = "xx_ming_yan_level"
    private const val CONFIG_DA_YAN_TYPE = "xx_da_yan_type"
    private const val CONFIG_DA_YAN_LEVEL = "xx_da_yan_level"

    private const val CONFIG_LV_JING_PATH = "xx_lv_jing_path"

    private const val CONFIG_FA_LING_WEN_TYPE = "xx_fa_ling_wen_type"
    private const val CONFIG_LV_JING_TYPE = "xx_lv_jing_type"
    private const val CONFIG_HEI_YAN_QUAN_TYPE = "xx_hei_yan_quan_type"
    private const val CONFIG_FA_LING_WEN_LEVEL = "xx_fa_ling_wen_level"
    private const val CONFIG_LV_JING_LEVEL = "xx_lv_jing_level2"
    private const val CONFIG_HEI_YAN_QUAN_LEVEL = "xx_hei_yan_quan_level"
    /**
     * This suffix goes on every BEAUTY_* key below, giving names such as "xx_mo_pi3_2". The
     * literal keys in the methods hard-code the same "_2", so changing this number renames only
     * these constants.
     */
    private const val BEAUTY_VERSION = 2

    // 美妆自定义
    private const val BEAUTY_CUSTOM_KOU_HONG_LEVEL = "xx_custom_kouhong_level_$BEAUTY_VERSION"
    /**
     * Each custom makeup part has a level, colour and type key, and most parts also have a
     * bundle-path key. The colour keys hold comma-joined float strings written by putFloatArray.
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
     * These shaping keys correspond one to one with the literal keys read in loadBeauty and
     * written in updateItemLevel.
     */
    private const val BEAUTY_SHOU_BI_LEVEL = "xx_shou_bi_level_$BEAUTY_VERSION"
    private const val BEAUTY_SHOU_BI_TYPE = "xx_shou_bi_type_$BEAUTY_VERSION"
    private const val BEAUTY_SHOU_LIAN_LEVEL = "xx_shou_lian_level_$BEAUTY_VERSION"
    private const val BEAUTY_WEI_XIAO_ZUI_JIAO_LEVEL = "xx_wei_xiao_zui_jiao_level_$BEAUTY_VERSION"
    private const val BEAUTY_BI_ZI_WEI_ZHI_LEVEL = "xx_bi_zi_wei_zhi_level_$BEAUTY_VERSION"
    private const val BEAUTY_XIA_BA_LEVEL = "xx_xiaba_level_$BEAUTY_VERSION"
    /**
     * The constant is named XIAO_LIAN, but its string is "xx_duan_xiao_level_2", the key that
     * loadBeauty, getJson and updateItemLevel use for small face.
     */
    private const val BEAUTY_XIAO_LIAN_LEVEL = "xx_duan_xiao_level_$BEAUTY_VERSION"
    private const val BEAUTY_V_LIAN_LEVEL = "xx_v_lian_level_$BEAUTY_VERSION"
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
    /**
     * The filter type, level and path are stored together. Which of them matters depends on
     * whether the path is empty, ends in ".png", or is something else.
     */
    private const val BEAUTY_LV_JING_TYPE = "xx_lv_jing_type_$BEAUTY_VERSION"
    private const val BEAUTY_LV_JING_PATH = "xx_lv_jing_path_$BEAUTY_VERSION"
    private const val BEAUTY_STICKER_PATH = "xx_sticker_path_$BEAUTY_VERSION"
    /**
     * This is the only public key constant. It names the flag that changeStickerBtnStatus toggles
     * and getStickerBtnStatus reads.
     */
    const val BEAUTY_CUSTOM_STICKER_CHECK = "xx_custom_sticker_check_$BEAUTY_VERSION"

    // 美肤
    private const val BEAUTY_FU_MEI_BAI_LEVEL = "xx_fu_mei_bai_level2_$BEAUTY_VERSION"
    /**
     * The eye-enhancement type and level share this naming. One level key serves both bundles that
     * setMingYan can load.
     */
    private const val BEAUTY_MING_YAN_TYPE = "xx_ming_yan_type_$BEAUTY_VERSION"  // 明眸-美瞳类型key
    private const val BEAUTY_MING_YAN_LEVEL = "xx_ming_yan_level_$BEAUTY_VERSION" // 明眸-美瞳程度key
    private const val BEAUTY_DA_YAN_TYPE = "xx_da_yan_type_$BEAUTY_VERSION" //大眼-类型key
    private const val BEAUTY_DA_YAN_LEVEL = "xx_da_yan_level_$BEAUTY_VERSION" // 大眼-程度key
    private const val BEAUTY_DUAN_LIAN_TYPE = "xx_duan_lian_type_$BEAUTY_VERSION"
    private const val BEAUTY_MO_PI_LEVEL = "xx_mo_pi_level2_$BEAUTY_VERSION"
    /**
     * The smoothing style is stored under "xx_mo_pi3_2". downloadBeauty fills it from the JSON
     * field "xx_mo_pi2", and the level has its own "xx_mo_pi_level2_2" key.
     */
    private const val BEAUTY_MO_PI = "xx_mo_pi3_$BEAUTY_VERSION"
    private const val BEAUTY_HONG_RUN_LEVEL = "xx_hong_run_level_$BEAUTY_VERSION"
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
     * The system makeup type is separate from xx_mei_zhuang_type_2, which chooses between custom
     * and system makeup in loadMakeUp.
     */
    private const val BEAUTY_MEI_ZHUANG_BUNDLE_TYPE = "xx_mei_zhuang_bundle_type_$BEAUTY_VERSION"
    private const val BEAUTY_MEI_ZHUANG_JSON_PATH = "xx_mei_zhuang_json_path_$BEAUTY_VERSION"
    private const val BEAUTY_MEI_ZHUANG_TYPE = "xx_mei_zhuang_type_$BEAUTY_VERSION"
    private const val BEAUTY_MEI_ZHUANG_FLIP_POINT = "xx_mei_zhuang_flip_point_$BEAUTY_VERSION"
    private const val BEAUTY_MEI_ZHUANG_LEVEL = "xx_mei_zhuang_level2_$BEAUTY_VERSION"
    private const val BEAUTY_MEI_ZHUANG_IS_NEW = "xx_mei_zhuang_is_new_$BEAUTY_VERSION"

    private const val BEAUTY_HEI_YAN_QUAN_TYPE = "xx_hei_yan_quan_type_$BEAUTY_VERSION"
    private const val BEAUTY_HEI_YAN_QUAN_LEVEL = "xx_hei_yan_quan_level_$BEAUTY_VERSION"
    private const val BEAUTY_FA_LING_WEN_TYPE = "xx_fa_ling_wen_type_$BEAUTY_VERSION"
    private const val BEAUTY_FA_LING_WEN_LEVEL = "xx_fa_ling_wen_level_$BEAUTY_VERSION"
    private const val BEAUTY_ZUI_XING_LEVEL = "xx_zui_xing_level_$BEAUTY_VERSION"
    private const val BEAUTY_ZUI_XING_TYPE = "xx_zui_xing_type_$BEAUTY_VERSION"

    // Each call below works only from its arguments and the "xx_live_beauty" preferences.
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

        // Everything below runs inside this try. A missing config object, or any value that
        // toFloat or toInt cannot parse, throws; the exception is printed and the rest is skipped,
        // including loadBeauty and the event post.
        try {
            // The file name is spelled as a literal here; it matches CONFIGURATION_NAME.
            val sharedPreferences: SharedPreferences = context.getSharedPreferences(
                "xx_live_beauty",
                Context.MODE_PRIVATE
            )
            // This editor is reassigned at each step of the custom makeup block and is only used
            // there.
            var edit: SharedPreferences.Editor
            // getJSONObject throws JSONException when "android_beauty_param_faceunity" is absent,
            // so a config without it changes nothing.
            val faceLiftLevelXx = config.getJSONObject("android_beauty_param_faceunity")

            // Optional string fields use has() to supply a default such as "0.8". A present but
            // non-numeric value still throws at toFloat. faceLiftLevel holds the filter level from
            // "xx_lv_jing_level2".
            val faceLiftLevelStr = if (faceLiftLevelXx.has("xx_lv_jing_level2"))
                faceLiftLevelXx.optString("xx_lv_jing_level2") else "0.8"
            // An example: "0.65" parses to 0.65f, an absent key gives 0.8f, and "" or "abc" throws
            // NumberFormatException.
            val faceLiftLevel: Float = faceLiftLevelStr.toFloat()
            val faceLiftTypeStr = if (faceLiftLevelXx.has("xx_zhai_lian_type"))
                faceLiftLevelXx.optString("xx_zhai_lian_type") else "1"
            val faceLiftType: Int = faceLiftTypeStr.toInt()
            val bigEyeTypeStr = if (faceLiftLevelXx.has("xx_da_yan_type"))
                faceLiftLevelXx.optString("xx_da_yan_type") else "1"
            val bigEyeType: Int = bigEyeTypeStr.toInt()
            // eyeLightenType holds the value of "xx_shou_bi_type" and is stored as
            // "xx_shou_bi_type_2".
            val eyeLightenTypeStr = if (faceLiftLevelXx.has("xx_shou_bi_type"))
                faceLiftLevelXx.optString("xx_shou_bi_type") else "1"
            val eyeLightenType = eyeLightenTypeStr.toInt()

            // optInt coerces a JSON number or a numeric string and returns 0 for anything else. A
            // malformed filter type therefore becomes 0 instead of throwing, unlike the toInt
            // reads.
            val lvjingIntType =
                if (faceLiftLevelXx.has("xx_lv_jing_type"))
                    faceLiftLevelXx.optInt("xx_lv_jing_type")
                else
                    20219

            val lvjingPath = if (faceLiftLevelXx.has("xx_lv_jing_path"))
                faceLiftLevelXx.optString("xx_lv_jing_path")
            else ""

            // Kotlin's toBoolean is true only for "true" in any letter case, so "1" or "yes" is
            // stored as false.
            val makeupCheckboxKey =
                if (faceLiftLevelXx.has("xx_custom_sticker_check")) faceLiftLevelXx.optString(
                    "xx_custom_sticker_check"
                ).toBoolean() else false


            // The eye-enhancement type defaults to 0 when absent, which selects the default bundle
            // in loadBeauty.
            val mingYanType: Int
            if (faceLiftLevelXx.has("xx_ming_yan_type")) {
                mingYanType = faceLiftLevelXx.optInt("xx_ming_yan_type")
            } else {
                mingYanType = 0
            }
            // This level is parsed from a string, so a malformed value throws, while an absent key
            // gives 0.4.
            val mingYanLevel: Float
            if (faceLiftLevelXx.has("xx_ming_yan_level")) {
                mingYanLevel = faceLiftLevelXx.optString("xx_ming_yan_level").toFloat()
            } else {
                mingYanLevel = 0.4f
            }

            // The rosiness type uses optInt and falls back to 0, the setRedLevel path.
            val hongRunType = if (faceLiftLevelXx.has("xx_hong_run_type"))
                faceLiftLevelXx.optInt("xx_hong_run_type")
            else 0
            val trtcHongRunLevel = if (faceLiftLevelXx.has("xx_trtc_hong_run_level"))
                faceLiftLevelXx.optString("xx_trtc_hong_run_level").toFloat()
            else 0.0f

            // When the config omits the makeup type it is stored as 0, not 2. loadMakeUp then
            // takes the system-makeup branch rather than replaying custom parts.
            val meiZhuangType = if (faceLiftLevelXx.has("xx_mei_zhuang_type"))
                faceLiftLevelXx.optInt("xx_mei_zhuang_type")
            else 0

            // The short-face level defaults to 0.2, the same figure as resetBeauty.
            val xx_duan_lian_level2 = if (faceLiftLevelXx.has("xx_duan_lian_level2"))
                faceLiftLevelXx.optString("xx_duan_lian_level2").toFloat()
            else 0.2f

            // This JSON field lands in "xx_duan_xiao_level_2" in the chain below.
            val xx_xiao_lian_level = if (faceLiftLevelXx.has("xx_xiao_lian_level"))
                faceLiftLevelXx.optString("xx_xiao_lian_level").toFloat()
            else 0.2f

            // The smoothing style falls back to 4, the same default loadBeauty uses.
            val xx_mo_pi2 = if (faceLiftLevelXx.has("xx_mo_pi2"))
                faceLiftLevelXx.optInt("xx_mo_pi2")
            else 4

            val xx_mei_zhuang_level2 = if (faceLiftLevelXx.has("xx_mei_zhuang_level2"))
                faceLiftLevelXx.optString("xx_mei_zhuang_level2").toFloat()
            else 0.2f

            // Paths fall back to "". In loadMakeUp's system branch, setSystemMakeUp then receives
            // empty bundle and JSON paths.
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

            // The bundle type falls back to 20401, the value setSystemMakeUpTabList treats as
            // nothing saved.
            val xxMeiZhuangBundleType = if (faceLiftLevelXx.has("xx_mei_zhuang_bundle_type"))
                faceLiftLevelXx.optInt("xx_mei_zhuang_bundle_type")
            else
                20401


            val xx_duan_lian_type = if (faceLiftLevelXx.has("xx_duan_lian_type"))
                faceLiftLevelXx.optInt("xx_duan_lian_type")
            else
                1
            // The shape types from here on use optString(...).toInt(), so a present non-numeric
            // value throws, while optInt above would give 0.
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

            // The V2 whitening level falls back to 0.5, as it does in loadBeauty.
            val xx_fu_mei_bai_level = if (faceLiftLevelXx.has("xx_fu_mei_bai_level"))
                faceLiftLevelXx.optString("xx_fu_mei_bai_level").toFloat()
            else 0.5f

            // Fields read as optString(...).toFloat() without has() are required: optString
            // returns "" for a missing key and "".toFloat() throws. Because the chain is evaluated
            // before apply(), one bad field discards the whole editor. apply() updates the
            // in-memory map at once and writes to disk in the background.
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
                // Only "xx_custom_fendi_level" is tested, but every level below is then required.
                // Each level uses toFloat on optString and throws when missing, while missing
                // bundle paths just become "".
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
                // The two-colour flag and lip type are stored as floats. getJson and
                // setCustomMakeUpBeautyTabList read them back with getFloat.
                edit = edit.putFloat(
                    "xx_custom_kouhong_istwocolor_2",
                    faceLiftLevelXx.optString("xx_custom_kouhong_istwocolor").toFloat()
                )
                // updateCustomMakeUp writes the same key from item_liptype.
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

                // The eyebrow warp amount and warp type are stored as floats, matching
                // updateCustomMakeUp.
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




                // Part types use optString's fallback argument, so an absent type becomes the
                // part's default, such as 30101. setCustomMakeUpBeautyTabList reads that default
                // as no selection for the part.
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
                // The custom editor is written only here. If any earlier read in the block throws,
                // none of its values are stored. The colours below each use their own apply.
                edit.apply()



                // getStringToFloatArray turns "r,g,b,a" style strings into floats. A missing or
                // single-value field becomes four zeros. A non-numeric piece throws, leaving any
                // colours already written in place.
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
            // This replays everything just stored. apply() has already updated the in-memory
            // preferences, so loadBeauty reads the new values.
            loadBeauty(context, beautyManager)
            // This is reached only if parsing and loadBeauty completed without throwing.
            EventBusUtils.downLoadConfig()
        } catch (e: Exception) {
            // The exception is only printed, so callers get no signal that the config was
            // rejected.
            e.printStackTrace()
        }
    }

    /**
     * Turns effects off without writing preferences, so a later loadBeauty or openTrtcBeauty can
     * bring the saved values back.
     */
    fun clearFaceUnityBeauty(beautyManager: TXBeautyManager?) {
        // Smoothing is reset with style 0 and a null manager, while the whitening and rosiness
        // calls receive beautyManager.
        FURenderHelp.setBlurLevel(0, 0f, null)
        FURenderHelp.setWhitenessLevel(0f, beautyManager)
        FURenderHelp.setFuWhitenessLevel(0f)
        FURenderHelp.setFuWhitenessV2Level(0f)
        FURenderHelp.setRedLevel(0f)
        FURenderHelp.setTrtcRedLevel(0f, beautyManager)

        // Every variant of each multi-variant effect is zeroed here, not only the active one,
        // since the stored type is not consulted.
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

        // The TRTC filter is set to type 0 at level 0. Any FaceUnity filter set through
        // setFaceUnityFilter is not cleared here.
        FURenderHelp.setTrtcFilter(0, 0f, beautyManager)

        // Unlike loadMakeUp, no callback is passed, so nothing is reapplied after clearing.
        FURenderHelp.clearMakeUp()

        // This removes stickers through removeAllSticker rather than changeSticker(""), and the
        // stored sticker path is kept.
        FURenderHelp.removeAllSticker()

        // Two-way shaping sliders rest at their middle value
        FURenderHelp.setEyeCircleLevel(0.0f)
        // These middle values match the fallbacks loadBeauty uses for the same sliders.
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
        // Reads the "_2" keys and returns them under the unsuffixed field names that
        // downloadBeauty expects inside "android_beauty_param_faceunity". For example, small face
        // is read from "xx_duan_xiao_level_2" but returned as "xx_xiao_lian_level". The sticker
        // path is not included.
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        // Every value is a string. Numbers come from toString, so 0.3f gives "0.3". Booleans give
        // "true" or "false", and colours are comma-joined. A saved colour of four zeros becomes
        // "0.0,0.0,0.0,0.0", which downloadBeauty parses back into four zeros. A HashMap keeps no
        // key order.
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

    /**
     * Writes default values for the beauty, filter, system makeup, custom makeup and sticker keys,
     * but applies nothing; call loadBeauty afterwards to render them. xx_mei_zhuang_type_2 is not
     * written, so the custom/system makeup mode stays as it was.
     */
    fun resetBeauty(context: Context) {
        // The file is opened with the literal name, which matches CONFIGURATION_NAME.
        val sp = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        // All scalar defaults go through one editor and one apply, so they land in memory
        // together.
        sp.edit()
                .putInt("xx_mo_pi3_2", 4)
                .putString("xx_sticker_path_2", "")
                .putFloat("xx_mo_pi_level2_2", 3f).putFloat("xx_mei_bai_level2_2", 5f).putFloat("xx_fu_mei_bai_level2_2", 0.5f).putInt("xx_mei_bai_type_2", 0)
                .putFloat("xx_ming_yan_level_2", 0.4f).putInt("xx_ming_yan_type_2", 0)
                .putFloat("xx_hong_run_level_2", 0f).putFloat("xx_trtc_hong_run_level_2", 0f).putInt("xx_hong_run_type_2", 0)
                .putFloat("xx_da_yan_level_2", 0f).putInt("xx_da_yan_type_2", 1)
                .putFloat("xx_shou_lian_level_2", 0.3f)
                .putFloat("xx_zhai_lian_level_2", 0f).putInt("xx_zhai_lian_type_2", 1)
                .putFloat("xx_v_lian_level_2", 0.2f)
                .putFloat("xx_xiaba_level_2", 0.5f)
                .putFloat("xx_duan_lian_level2_2", 0.2f).putInt("xx_duan_lian_type_2", 1)
                .putFloat("xx_duan_xiao_level_2", 0.2f)
                .putFloat("xx_shou_bi_level_2", 0f).putInt("xx_shou_bi_type_2", 1)
                .putFloat("xx_liang_yan_level_2", 0.3f)
                .putFloat("xx_bai_ya_level_2", 0f)
                .putFloat("xx_fa_ling_wen_level_2", 0f).putInt("xx_fa_ling_wen_type_2", 1)
                .putFloat("xx_yan_ju_level_2", 0.5f)
                .putFloat("xx_yan_jing_jiao_du_level_2", 0.5f)
                .putFloat("xx_zui_xing_level_2", 0.5f).putInt("xx_zui_xing_type_2", 0)
                .putFloat("xx_bi_zi_wei_zhi_level_2", 0.5f)
                .putFloat("xx_qing_xi_level_2", 0.3f)
                .putFloat("xx_hei_yan_quan_level_2", 0.5f).putInt("xx_hei_yan_quan_type_2", 1)
                .putFloat("xx_shou_quan_gu_level_2", 0f)
                .putFloat("xx_shou_he_gu_level_2", 0f)
                .putFloat("xx_e_tou_level_2", 0.5f)
                .putFloat("xx_ren_zhong_level_2", 0.5f)
                .putFloat("xx_wei_xiao_zui_jiao_level_2", 0f)
                .putFloat("xx_yuan_yan_level_2", 0.5f)
                .putFloat("xx_kai_yan_jiao_level_2", 0f)
                //滤镜，美妆
                .putFloat("xx_lv_jing_level2_2", 0.8f).putString("xx_lv_jing_path_2", "").putInt("xx_lv_jing_type_2", 20219)
                .putFloat("xx_mei_zhuang_level2_2", 0.2f).putString("xx_mei_zhuang_bundle_path2_2", "").putInt("xx_mei_zhuang_bundle_type_2", 20401).putString("xx_mei_zhuang_json_path_2", "").putInt("xx_mei_zhuang_is_new_2", 0).putBoolean("xx_mei_zhuang_flip_point_2", false)
                .putFloat("xx_custom_fendi_level_2", 0.0f).putString("xx_custom_fendi_bundle_path_2", "")
                .putFloat("xx_custom_kouhong_level_2", 0.0f).putFloat("xx_custom_kouhong_istwocolor_2", 0.0f).putFloat("xx_custom_kouhong_liptype_2", 0.0f)
                .putFloat("xx_custom_saihong_level_2", 0f).putString("xx_custom_saihong_bundle_path_2", "")
                .putFloat("xx_custom_meimao_level_2", 0.0f).putString("xx_custom_meimao_bundle_path_2", "")
                .putFloat("xx_custom_meimao_brow_warp_2", 0f).putFloat("xx_custom_meimao_brow_warp_type_2", 0f)
                .putFloat("xx_custom_yanying_level_2", 0f).putString("xx_custom_yanying_bundle_path_2", "")
                .putFloat("xx_custom_yanxian_level_2", 0.0f).putString("xx_custom_yanxian_bundle_path_2", "")
                .putFloat("xx_custom_jiemao_level_2", 0.0f).putString("xx_custom_jiemao_bundle_path_2", "")
                .putFloat("xx_custom_gaoguang_level_2", 0f).putString("xx_custom_gaoguang_bundle_path_2", "")
                .putFloat("xx_custom_yinying_level_2", 0f).putString("xx_custom_yinying_bundle_path_2", "")
                .putFloat("xx_custom_meitong_level_2", 0f).putString("xx_custom_meitong_bundle_path_2", "")

                .putInt("xx_custom_fendi_type_2", 30101)
                .putInt("xx_custom_kouhong_type_2", 30201)
                .putInt("xx_custom_saihong_type_2", 30301)
                .putInt("xx_custom_meimao_type_2", 30401)
                .putInt("xx_custom_yanying_type_2", 30501)
                .putInt("xx_custom_yanxian_type_2", 30601)
                .putInt("xx_custom_jiemao_type_2", 30701)
                .putInt("xx_custom_gaoguang_type_2", 30801)
                .putInt("xx_custom_yinying_type_2", 30901)
                .putInt("xx_custom_meitong_type_2", 31001)

                // 道具
                .putBoolean("xx_custom_sticker_check_2", false)
                .apply()

        // Colours are reset through separate applies after the main editor. Each becomes a string
        // of zeros that getFloatArray reads back as an array of the same length.
        putFloatArray(sp, "xx_custom_fendi_color_2", FloatArray(4))

        putFloatArray(sp, "xx_custom_kouhong_color_2", FloatArray(4))

        putFloatArray(sp, "xx_custom_saihong_color_2", FloatArray(4))

        putFloatArray(sp, "xx_custom_meimao_color_2", FloatArray(4))

        // The eye-shadow colour is reset to twelve floats and the other parts to four.
        // getStringToFloatArray keeps the twelve, since the string has more than one piece.
        putFloatArray(sp, "xx_custom_yanying_color_2", FloatArray(12))

        putFloatArray(sp, "xx_custom_yanxian_color_2", FloatArray(4))

        putFloatArray(sp, "xx_custom_jiemao_color_2", FloatArray(4))

        putFloatArray(sp, "xx_custom_gaoguang_color_2", FloatArray(4))

        putFloatArray(sp, "xx_custom_yinying_color_2", FloatArray(4))

        putFloatArray(sp, "xx_custom_meitong_color_2", FloatArray(4))
    }

    /**
     * 美颜部分 beautyTabList[0]
     */
    fun setBaseBeautyTabList(context: Context, beautyInfo: BeautyInfo): MutableList<ItemInfo> {
        // Only reads. Nothing is applied to the renderer or written back. itemLevel is replaced in
        // place, so the returned list is the same object that beautyInfo holds.
        val sp = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)

        // 0、磨皮
        val beauty1 = beautyInfo.beautyTabList[0].tabItemList[0]
        // The indexes assume the tabItemList of beautyTabList[0] holds at least 28 entries in the
        // numbered order below. A shorter list throws IndexOutOfBoundsException.
        // Reordering the UI list means re-indexing every block here.
        var level = getFloat(sp, "xx_mo_pi_level2_2", 3f)
        // Smoothing shows one level whatever the style, because all smoothing styles share one
        // level key.
        beauty1.itemLevel = level

        // 1、美白
        val beauty2 = beautyInfo.beautyTabList[0].tabItemList[1]
        val meiBaiType = sp.getInt("xx_mei_bai_type_2", 0)
        // Whitening shows the level of the active path: type 0 shows the TRTC level with fallback
        // 5, and other types show the V2 level with fallback 0.5. For example, type 1 with nothing
        // saved displays 0.5.
        if (meiBaiType == 0) {
            level = getFloat(sp, "xx_mei_bai_level2_2", 5f)
            beauty2.itemLevel = level
        } else {
            level = getFloat(sp, "xx_fu_mei_bai_level2_2", 0.5f)
            beauty2.itemLevel = level
        }

        // 2、 明眸
        val beauty3 = beautyInfo.beautyTabList[0].tabItemList[2]
        // One level key covers both eye-enhancement bundles, so the slider does not depend on the
        // style.
        level = getFloat(sp, "xx_ming_yan_level_2", 0.4f)
        beauty3.itemLevel = level

        // 3、 红润
        val beauty4 = beautyInfo.beautyTabList[0].tabItemList[3]
        val hongRunType = sp.getInt("xx_hong_run_type_2", 0)
        // This picks the rosiness level with the same rule as getHongRunLevel and loadBeauty: type
        // 0 uses the setRedLevel key and any other type uses the TRTC key.
        if (hongRunType == 0) {
            level = getFloat(sp, "xx_hong_run_level_2")
            beauty4.itemLevel = level
        } else {
            level = getFloat(sp, "xx_trtc_hong_run_level_2")
            beauty4.itemLevel = level
        }

        // 4、 清晰
        val beauty5 = beautyInfo.beautyTabList[0].tabItemList[4]
        level = getFloat(sp, "xx_qing_xi_level_2", 0.3f)
        beauty5.itemLevel = level

        // 5、 瘦脸
        val beauty6 = beautyInfo.beautyTabList[0].tabItemList[5]
        level = getFloat(sp, "xx_shou_lian_level_2", 0.3f)
        beauty6.itemLevel = level

        // 6、 V脸
        val beauty7 = beautyInfo.beautyTabList[0].tabItemList[6]
        level = getFloat(sp, "xx_v_lian_level_2", 0.2f)
        beauty7.itemLevel = level

        // 7、 窄脸
        val beauty8 = beautyInfo.beautyTabList[0].tabItemList[7]
        // Narrow face, short face, big eye, nose, folds, dark circles and mouth each keep one
        // level key for all their variants, so switching style leaves the slider value unchanged.
        level = getFloat(sp, "xx_zhai_lian_level_2")
        beauty8.itemLevel = level

        // 8、 短脸
        val beauty9 = beautyInfo.beautyTabList[0].tabItemList[8]
        level = getFloat(sp, "xx_duan_lian_level2_2", 0.2f)
        beauty9.itemLevel = level

        // 9、 小脸
        val beauty10 = beautyInfo.beautyTabList[0].tabItemList[9]
        level = getFloat(sp, "xx_duan_xiao_level_2", 0.2f)
        // Small face reads "xx_duan_xiao_level_2", the key updateItemLevel writes for item type
        // 20134.
        beauty10.itemLevel = level

        // 10、 瘦下颌骨
        val beauty11 = beautyInfo.beautyTabList[0].tabItemList[10]
        level = getFloat(sp, "xx_shou_he_gu_level_2")
        beauty11.itemLevel = level

        // 11、 瘦颧骨
        val beauty12 = beautyInfo.beautyTabList[0].tabItemList[11]
        level = getFloat(sp, "xx_shou_quan_gu_level_2")
        beauty12.itemLevel = level

        // 12、 额头
        val beauty13 = beautyInfo.beautyTabList[0].tabItemList[12]
        level = getFloat(sp, "xx_e_tou_level_2", 0.5f)
        beauty13.itemLevel = level

        // 13、 下巴
        val beauty14 = beautyInfo.beautyTabList[0].tabItemList[13]
        level = getFloat(sp, "xx_xiaba_level_2", 0.5f)
        // The chin level falls back to 0.5, so a chin slider with nothing saved starts in the
        // middle.
        beauty14.itemLevel = level

        // 14、 圆眼
        val beauty15 = beautyInfo.beautyTabList[0].tabItemList[14]
        level = getFloat(sp, "xx_yuan_yan_level_2", 0.5f)
        beauty15.itemLevel = level

        // 15、 大眼
        val beauty16 = beautyInfo.beautyTabList[0].tabItemList[15]
        // Big eye falls back to 0, unlike the other eye sliders around it, which fall back to 0.3
        // or 0.5.
        level = getFloat(sp, "xx_da_yan_level_2")
        beauty16.itemLevel = level

        // 16、 亮眼
        val beauty17 = beautyInfo.beautyTabList[0].tabItemList[16]
        level = getFloat(sp, "xx_liang_yan_level_2", 0.3f)
        beauty17.itemLevel = level

        // 17、 黑眼圈
        val beauty18 = beautyInfo.beautyTabList[0].tabItemList[17]
        level = getFloat(sp, "xx_hei_yan_quan_level_2", 0.5f)
        beauty18.itemLevel = level

        // 18、 开眼角
        val beauty19 = beautyInfo.beautyTabList[0].tabItemList[18]
        level = getFloat(sp, "xx_kai_yan_jiao_level_2")
        beauty19.itemLevel = level

        // 19、 眼距
        val beauty20 = beautyInfo.beautyTabList[0].tabItemList[19]
        level = getFloat(sp, "xx_yan_ju_level_2", 0.5f)
        beauty20.itemLevel = level

        // 20、 眼睛角度
        val beauty21 = beautyInfo.beautyTabList[0].tabItemList[20]
        level = getFloat(sp, "xx_yan_jing_jiao_du_level_2", 0.5f)
        beauty21.itemLevel = level

        // 21、 瘦鼻
        val beauty22 = beautyInfo.beautyTabList[0].tabItemList[21]
        level = getFloat(sp, "xx_shou_bi_level_2")
        // Nose slimming falls back to 0, the same as the value resetBeauty writes.
        beauty22.itemLevel = level

        // 22、 鼻子位置
        val beauty23 = beautyInfo.beautyTabList[0].tabItemList[22]
        level = getFloat(sp, "xx_bi_zi_wei_zhi_level_2", 0.5f)
        beauty23.itemLevel = level

        // 23、 人中
        val beauty24 = beautyInfo.beautyTabList[0].tabItemList[23]
        level = getFloat(sp, "xx_ren_zhong_level_2", 0.5f)
        beauty24.itemLevel = level

        // 24、 法令纹
        val beauty25 = beautyInfo.beautyTabList[0].tabItemList[24]
        level = getFloat(sp, "xx_fa_ling_wen_level_2")
        beauty25.itemLevel = level

        // 25、 白牙
        val beauty26 = beautyInfo.beautyTabList[0].tabItemList[25]
        level = getFloat(sp, "xx_bai_ya_level_2")
        beauty26.itemLevel = level

        // 26、 嘴型
        val beauty27 = beautyInfo.beautyTabList[0].tabItemList[26]
        level = getFloat(sp, "xx_zui_xing_level_2", 0.5f)
        // The mouth level falls back to 0.5, matching the neutral value written to the inactive
        // mouth variant elsewhere.
        beauty27.itemLevel = level

        // 27、 微笑嘴角
        val beauty28 = beautyInfo.beautyTabList[0].tabItemList[27]
        level = getFloat(sp, "xx_wei_xiao_zui_jiao_level_2")
        beauty28.itemLevel = level

        // Returns the list, with beautyInfo itself changed as a side effect.
        return beautyInfo.beautyTabList[0].tabItemList
    }

    // Restores saved custom makeup settings into the beauty makeup tab list.
    /**
     * 获取保存的美妆道具数据
     */
    fun setCustomMakeUpBeautyTabList(context: Context, beautyInfo: BeautyInfo): BeautyInfo {
        // Restores ten custom makeup parts into beauty_make_up_list by fixed index: 0 pupil, 1
        // lipstick, 2 blush, 3 eyebrow, 4 eye shadow, 5 eyeliner, 6 eyelash, 7 highlight, 8 shadow
        // and 9 foundation. The list needs at least ten entries in that order, or get throws.
        val xxSharedPreferences: SharedPreferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        //美瞳
        val meitongType: Int = xxSharedPreferences.getInt("xx_custom_meitong_type_2", 31001)
        // A stored type equal to the part's default, here 31001, counts as no selection and goes
        // to the else branch. Any other value is looked up among the part's items.
        if (meitongType != 31001) {
            //开启美瞳
            val meitongIntensity: Float = getFloat(xxSharedPreferences, "xx_custom_meitong_level_2")
            // modify is set before the search, so it stays true even when no item's itemType
            // matches the stored type.
            beautyInfo.beauty_make_up_list.get(0).modify = true
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(0).tabItemList
            // Scans for the first item whose itemType equals the stored type. When none matches,
            // level, selection and colours are left as they were.
            for (index in stUiInfo.indices) {
                val itemInfo:ItemInfo = stUiInfo.get(index)
                if (meitongType == itemInfo.itemType) {
                    beautyInfo.beauty_make_up_list.get(0).tabItemList.get(index).itemLevel = meitongIntensity
                    // custom_make_up_select becomes the list position of the match, not its
                    // itemType. For example, a match at index 3 stores 3.
                    beautyInfo.beauty_make_up_list.get(0).custom_make_up_select = index
                    // The matched item takes the saved colour, and every other item is reset to
                    // its first preset, so only the selected item shows a custom colour.
                    for (index2 in stUiInfo.indices) {
                        if (index == index2) {
                            // getFloatArray parses the stored string. An empty or single-value
                            // string gives four zeros.
                            val xxCustomMeitongColor2: FloatArray = getFloatArray(xxSharedPreferences, "xx_custom_meitong_color_2")
                            stUiInfo.get(index2).item_color = xxCustomMeitongColor2
                        } else {
                            // The cast throws ClassCastException if the first entry is not a
                            // FloatArray, and get(0) throws on an empty item_color_list.
                            stUiInfo.get(index2).item_color = stUiInfo.get(index2).item_color_list.get(0) as FloatArray
                        }
                    }
                    // Stops after the first match, so duplicate itemTypes further down are never
                    // touched.
                    break
                }
            }
        } else {
            //关闭美瞳，设置默认颜色
            beautyInfo.beauty_make_up_list.get(0).custom_make_up_select = 0
            // In the no-selection state, index 0 is marked as chosen and every item falls back to
            // its first preset colour.
            beautyInfo.beauty_make_up_list.get(0).modify = false
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(0).tabItemList
            for (itemInfo:ItemInfo in stUiInfo) {
                // This applies to every item in the part, including index 0.
                itemInfo.item_color = itemInfo.item_color_list.get(0) as FloatArray
            }
        }
        //口红
        val kouhongType: Int = xxSharedPreferences.getInt("xx_custom_kouhong_type_2", 30201)
        // These are the same steps as for pupil, with index 1 and default type 30201. The
        // following blocks repeat them for each part with its own index, default and keys, so a
        // change to one block usually needs the same change in all of them.
        if (kouhongType != 30201) {
            val kouhongIntensity: Float = getFloat(xxSharedPreferences, "xx_custom_kouhong_level_2")
            beautyInfo.beauty_make_up_list.get(1).modify = true
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(1).tabItemList
            for (index in stUiInfo.indices) {
                val itemInfo:ItemInfo = stUiInfo.get(index)
                if (kouhongType == itemInfo.itemType) {
                    beautyInfo.beauty_make_up_list.get(1).tabItemList.get(index).itemLevel = kouhongIntensity
                    beautyInfo.beauty_make_up_list.get(1).custom_make_up_select = index
                    for (index2 in stUiInfo.indices) {
                        if (index == index2) {
                            val xxCustomKouhongColor2: FloatArray = getFloatArray(xxSharedPreferences, "xx_custom_kouhong_color_2")
                            stUiInfo.get(index2).item_color = xxCustomKouhongColor2
                        } else {
                            stUiInfo.get(index2).item_color = stUiInfo.get(index2).item_color_list.get(0) as FloatArray
                        }
                    }
                    break
                }
            }
        } else {
            //未设置口红则使用默认颜色
            beautyInfo.beauty_make_up_list.get(1).modify = false
            beautyInfo.beauty_make_up_list.get(1).custom_make_up_select = 0
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(1).tabItemList
            for (itemInfo:ItemInfo in stUiInfo) {
                itemInfo.item_color = itemInfo.item_color_list.get(0) as FloatArray
            }
        }
        //腮红
        val saihongType: Int = xxSharedPreferences.getInt("xx_custom_saihong_type_2", 30301)
        if (saihongType != 30301) {
            val saihongIntensity: Float = getFloat(xxSharedPreferences, "xx_custom_saihong_level_2")
            beautyInfo.beauty_make_up_list.get(2).modify = true
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(2).tabItemList
            for (index in stUiInfo.indices) {
                val itemInfo:ItemInfo = stUiInfo.get(index)
                if (saihongType == itemInfo.itemType) {
                    beautyInfo.beauty_make_up_list.get(2).tabItemList.get(index).itemLevel = saihongIntensity
                    beautyInfo.beauty_make_up_list.get(2).custom_make_up_select = index
                    for (index2 in stUiInfo.indices) {
                        if (index == index2) {
                            val xxCustomSaihongColor2: FloatArray = getFloatArray(xxSharedPreferences, "xx_custom_saihong_color_2")
                            stUiInfo.get(index2).item_color = xxCustomSaihongColor2
                        } else {
                            stUiInfo.get(index2).item_color = stUiInfo.get(index2).item_color_list.get(0) as FloatArray
                        }
                    }
                    break
                }
            }
        } else {
            //未设置腮红则使用默认颜色
            beautyInfo.beauty_make_up_list.get(2).modify = false
            beautyInfo.beauty_make_up_list.get(2).custom_make_up_select = 0
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(2).tabItemList
            for (itemInfo:ItemInfo in stUiInfo) {
                itemInfo.item_color = itemInfo.item_color_list.get(0) as FloatArray
            }
        }
        //眉毛
        val meimaoType: Int = xxSharedPreferences.getInt("xx_custom_meimao_type_2", 30401)
        if (meimaoType != 30401) {
            val meimaoIntensity: Float = getFloat(xxSharedPreferences, "xx_custom_meimao_level_2")
            beautyInfo.beauty_make_up_list.get(3).modify = true
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(3).tabItemList
            for (index in stUiInfo.indices) {
                val itemInfo:ItemInfo = stUiInfo.get(index)
                if (meimaoType == itemInfo.itemType) {
                    beautyInfo.beauty_make_up_list.get(3).tabItemList.get(index).itemLevel = meimaoIntensity
                    beautyInfo.beauty_make_up_list.get(3).custom_make_up_select = index
                    for (index2 in stUiInfo.indices) {
                        if (index == index2) {
                            val xxCustomMeimaoColor2: FloatArray = getFloatArray(xxSharedPreferences, "xx_custom_meimao_color_2")
                            stUiInfo.get(index2).item_color = xxCustomMeimaoColor2
                        } else {
                            stUiInfo.get(index2).item_color = stUiInfo.get(index2).item_color_list.get(0) as FloatArray
                        }
                    }
                    break
                }
            }
        } else {
            //未设置眉毛则使用默认颜色
            beautyInfo.beauty_make_up_list.get(3).modify = false
            beautyInfo.beauty_make_up_list.get(3).custom_make_up_select = 0
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(3).tabItemList
            for (itemInfo:ItemInfo in stUiInfo) {
                itemInfo.item_color = itemInfo.item_color_list.get(0) as FloatArray
            }
        }
        //眼影
        val yanyingType: Int = xxSharedPreferences.getInt("xx_custom_yanying_type_2", 30501)
        if (yanyingType != 30501) {
            val yanyingIntensity: Float = getFloat(xxSharedPreferences, "xx_custom_yanying_level_2")
            beautyInfo.beauty_make_up_list.get(4).modify = true
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(4).tabItemList
            for (index in stUiInfo.indices) {
                val itemInfo:ItemInfo = stUiInfo.get(index)
                if (yanyingType == itemInfo.itemType) {
                    beautyInfo.beauty_make_up_list.get(4).tabItemList.get(index).itemLevel = yanyingIntensity
                    beautyInfo.beauty_make_up_list.get(4).custom_make_up_select = index
                    for (index2 in stUiInfo.indices) {
                        if (index == index2) {
                            val xxCustomYanyingColor2: FloatArray = getFloatArray(xxSharedPreferences, "xx_custom_yanying_color_2")
                            stUiInfo.get(index2).item_color = xxCustomYanyingColor2
                        } else {
                            stUiInfo.get(index2).item_color = stUiInfo.get(index2).item_color_list.get(0) as FloatArray
                        }
                    }
                    break
                }
            }
        } else {
            //未设置眼影则使用默认颜色
            beautyInfo.beauty_make_up_list.get(4).modify = false
            beautyInfo.beauty_make_up_list.get(4).custom_make_up_select = 0
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(4).tabItemList
            for (itemInfo:ItemInfo in stUiInfo) {
                itemInfo.item_color = itemInfo.item_color_list.get(0) as FloatArray
            }
        }
        //眼线
        val yanxianType: Int = xxSharedPreferences.getInt("xx_custom_yanxian_type_2", 30601)
        if (yanxianType != 30601) {
            val yanxianIntensity: Float = getFloat(xxSharedPreferences, "xx_custom_yanxian_level_2")
            beautyInfo.beauty_make_up_list.get(5).modify = true
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(5).tabItemList
            for (index in stUiInfo.indices) {
                val itemInfo:ItemInfo = stUiInfo.get(index)
                if (yanxianType == itemInfo.itemType) {
                    beautyInfo.beauty_make_up_list.get(5).tabItemList.get(index).itemLevel = yanxianIntensity
                    beautyInfo.beauty_make_up_list.get(5).custom_make_up_select = index
                    for (index2 in stUiInfo.indices) {
                        if (index == index2) {
                            val xxCustomYanxianColor2: FloatArray = getFloatArray(xxSharedPreferences, "xx_custom_yanxian_color_2")
                            stUiInfo.get(index2).item_color = xxCustomYanxianColor2
                        } else {
                            stUiInfo.get(index2).item_color = stUiInfo.get(index2).item_color_list.get(0) as FloatArray
                        }
                    }
                    break
                }
            }
        } else {
            //未设置眼线则使用默认颜色
            beautyInfo.beauty_make_up_list.get(5).modify = false
            beautyInfo.beauty_make_up_list.get(5).custom_make_up_select = 0
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(5).tabItemList
            for (itemInfo:ItemInfo in stUiInfo) {
                itemInfo.item_color = itemInfo.item_color_list.get(0) as FloatArray
            }
        }
        //睫毛
        val jiemaoType: Int = xxSharedPreferences.getInt("xx_custom_jiemao_type_2", 30701)
        if (jiemaoType != 30701) {
            val jiemaoIntensity: Float = getFloat(xxSharedPreferences, "xx_custom_jiemao_level_2")
            beautyInfo.beauty_make_up_list.get(6).modify = true
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(6).tabItemList
            for (index in stUiInfo.indices) {
                val itemInfo:ItemInfo = stUiInfo.get(index)
                if (jiemaoType == itemInfo.itemType) {
                    beautyInfo.beauty_make_up_list.get(6).tabItemList.get(index).itemLevel = jiemaoIntensity
                    beautyInfo.beauty_make_up_list.get(6).custom_make_up_select = index
                    for (index2 in stUiInfo.indices) {
                        if (index == index2) {
                            val xxCustomJiemaoColor2: FloatArray = getFloatArray(xxSharedPreferences, "xx_custom_jiemao_color_2")
                            stUiInfo.get(index2).item_color = xxCustomJiemaoColor2
                        } else {
                            stUiInfo.get(index2).item_color = stUiInfo.get(index2).item_color_list.get(0) as FloatArray
                        }
                    }
                    break
                }
            }
        } else {
            //未设置睫毛则使用默认颜色
            beautyInfo.beauty_make_up_list.get(6).modify = false
            beautyInfo.beauty_make_up_list.get(6).custom_make_up_select = 0
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(6).tabItemList
            for (itemInfo:ItemInfo in stUiInfo) {
                itemInfo.item_color = itemInfo.item_color_list.get(0) as FloatArray
            }
        }
        //高光
        val gaoguangType: Int = xxSharedPreferences.getInt("xx_custom_gaoguang_type_2", 30801)
        if (gaoguangType != 30801) {
            val gaoguangIntensity: Float = getFloat(xxSharedPreferences, "xx_custom_gaoguang_level_2")
            beautyInfo.beauty_make_up_list.get(7).modify = true
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(7).tabItemList
            for (index in stUiInfo.indices) {
                val itemInfo:ItemInfo = stUiInfo.get(index)
                if (gaoguangType == itemInfo.itemType) {
                    beautyInfo.beauty_make_up_list.get(7).tabItemList.get(index).itemLevel = gaoguangIntensity
                    beautyInfo.beauty_make_up_list.get(7).custom_make_up_select = index
                    for (index2 in stUiInfo.indices) {
                        if (index == index2) {
                            val xxCustomGaoguangColor2: FloatArray = getFloatArray(xxSharedPreferences, "xx_custom_gaoguang_color_2")
                            stUiInfo.get(index2).item_color = xxCustomGaoguangColor2
                        } else {
                            stUiInfo.get(index2).item_color = stUiInfo.get(index2).item_color_list.get(0) as FloatArray
                        }
                    }
                    break
                }
            }
        } else {
            //未设置高光则使用默认颜色
            beautyInfo.beauty_make_up_list.get(7).modify = false
            beautyInfo.beauty_make_up_list.get(7).custom_make_up_select = 0
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(7).tabItemList
            for (itemInfo:ItemInfo in stUiInfo) {
                itemInfo.item_color = itemInfo.item_color_list.get(0) as FloatArray
            }
        }
        //阴影
        val yinyingType: Int = xxSharedPreferences.getInt("xx_custom_yinying_type_2", 30901)
        if (yinyingType != 30901) {
            val yinyingIntensity: Float = getFloat(xxSharedPreferences, "xx_custom_yinying_level_2")
            beautyInfo.beauty_make_up_list.get(8).modify = true
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(8).tabItemList
            for (index in stUiInfo.indices) {
                val itemInfo:ItemInfo = stUiInfo.get(index)
                if (yinyingType == itemInfo.itemType) {
                    beautyInfo.beauty_make_up_list.get(8).tabItemList.get(index).itemLevel = yinyingIntensity
                    beautyInfo.beauty_make_up_list.get(8).custom_make_up_select = index
                    for (index2 in stUiInfo.indices) {
                        if (index == index2) {
                            val xxCustomYinyingColor2: FloatArray = getFloatArray(xxSharedPreferences, "xx_custom_yinying_color_2")
                            stUiInfo.get(index2).item_color = xxCustomYinyingColor2
                        } else {
                            stUiInfo.get(index2).item_color = stUiInfo.get(index2).item_color_list.get(0) as FloatArray
                        }
                    }
                    break
                }
            }
        } else {
            //未设置阴影则使用默认颜色
            beautyInfo.beauty_make_up_list.get(8).modify = false
            beautyInfo.beauty_make_up_list.get(8).custom_make_up_select = 0
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(8).tabItemList
            for (itemInfo:ItemInfo in stUiInfo) {
                itemInfo.item_color = itemInfo.item_color_list.get(0) as FloatArray
            }
        }
        //粉底，没有预设颜色，只有强度数据
        val fendiType: Int = xxSharedPreferences.getInt("xx_custom_fendi_type_2", 30101)
        // Foundation restores only level and selection. Item colours are neither loaded nor reset,
        // although updateCustomMakeUp and downloadBeauty do store a foundation colour.
        if (fendiType != 30101) {
            //开启粉底
            val fendiIntensity: Float = getFloat(xxSharedPreferences, "xx_custom_fendi_level_2")
            beautyInfo.beauty_make_up_list.get(9).modify = true
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(9).tabItemList
            for (index in stUiInfo.indices) {
                val itemInfo:ItemInfo = stUiInfo.get(index)
                // Matching works as for the other parts: the first item with the stored type wins.
                if (fendiType == itemInfo.itemType) {
                    //获取指定item中的索引
                    beautyInfo.beauty_make_up_list.get(9).tabItemList.get(index).itemLevel = fendiIntensity
                    beautyInfo.beauty_make_up_list.get(9).custom_make_up_select = index
                    break
                }
            }
        } else {
            //关闭 设置默认值
            beautyInfo.beauty_make_up_list.get(9).modify = false
            // The no-selection state resets modify and selection, and leaves levels and colours
            // alone.
            beautyInfo.beauty_make_up_list.get(9).custom_make_up_select = 0
        }
        // The same beautyInfo that came in is returned, now updated.
        return beautyInfo
    }

    // Beauty preference readers and writers that store each beauty style and level and push them to FURenderHelp.
    /**
     * 滤镜列表
     * @param beautyInfo 美颜配置，恢复已保存的滤镜强度
     * */
    @SuppressLint("CommitPrefEdits")
    fun setFilterTabList(
        context: Context,
        beautyInfo: BeautyInfo
    ): MutableList<ItemInfo> {

        // Only reads preferences. The SuppressLint annotation applies to edits that this method
        // does not make.
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        // getFilterType returns 20219 when nothing is saved and returns 20201 only for a null
        // context. With a real context, the test below therefore passes even if no filter was ever
        // chosen.
        val filterType = getFilterType(context)
        // 滤镜需要从本地重新获取下保存后的value值
        if (filterType != 20201) {
            // Every item whose type matches gets the saved level, not only the first. Other items
            // keep their own levels.
            for (datum in beautyInfo.beautyTabList[2].tabItemList) {
                if (filterType == datum.itemType) {
                    datum.itemLevel = getFloat(prefs, "xx_lv_jing_level2_2", 0.8f)
                }
            }
        }
        // The same list object that beautyTabList[2] holds is returned.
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
        // The system makeup counterpart of setFilterTabList, working on beautyTabList[1].
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        // The saved bundle type falls back to 20401, so with nothing saved the test below fails
        // and no level is restored.
        val filterType = getSystemMakeUpType(context)
        // 系统需要从本地重新获取下保存后的value值
        if (filterType != 20401) {
            // A match gets the saved system makeup level, with fallback 0.2.
            for (datum in beautyInfo.beautyTabList[1].tabItemList) {
                if (filterType == datum.itemType) {
                    datum.itemLevel = getFloat(prefs, "xx_mei_zhuang_level2_2", 0.2f)
                }
            }
        }
        // The same list object is returned, with beautyInfo changed in place.
        return beautyInfo.beautyTabList[1].tabItemList
    }

    /**
     * 设置磨皮风格
     * */
    fun updateMoPiStyle(context: Context?, style: Int, beautyManager: TXBeautyManager?) {
        // A null context returns before anything is stored or applied.
        if (context == null) {
            return
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        // The style is stored before the level is read. The level key is shared by all styles, so
        // the new style starts at the level the slider already shows.
        prefs.edit().putInt("xx_mo_pi3_2", style).apply()

        val moPiLevel = getFloat(prefs, "xx_mo_pi_level2_2", 3.0F)
        // Passing beautyManager lets setBlurLevel route styles through TRTC. closeTrtcBeauty and
        // openTrtcBeauty treat styles 3 and 4 that way.
        FURenderHelp.setBlurLevel(style, moPiLevel, beautyManager)
    }

    /**
     * A null context gives 0, while a missing key gives 4. This getter returns the stored value
     * without validating it.
     */
    fun getMoPiStyle(context: Context?): Int {
        if (context == null) {
            return 0
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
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
        // A null context returns with nothing stored or applied.
        if (context == null) {
            return
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        // The level is read before the new style is stored. Both styles use this one level key, so
        // switching keeps the strength.
        val level = getFloat(prefs, "xx_ming_yan_level_2", 0.4F)
        prefs.edit().putInt("xx_ming_yan_type_2", style).apply()

        // Style 0 selects the default bundle and any other value selects the second bundle, the
        // same rule as loadBeauty.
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
        // A null context and a missing key both give 0.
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
        // A null context returns with nothing stored or applied.
        if (context == null) {
            return
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        // Storing the type first means getHongRunLevel and updateItemLevel see the new path
        // immediately.
        prefs.edit().putInt("xx_hong_run_type_2", style).apply()

        // Each path keeps its own level key, so switching restores whatever that path last had.
        // For example, with a setRedLevel level of 0.4 and a TRTC level of 0.1 stored, switching
        // to 1 applies 0.1 through TRTC and sets the other path to 0.
        if (style == 0) {
            // 聚合美颜
            val level = getFloat(prefs, "xx_hong_run_level_2")

            // TRTC
            val trtcLevel = 0F
            FURenderHelp.setTrtcRedLevel(trtcLevel, beautyManager)
            FURenderHelp.setRedLevel(level)
        } else {
            // The TRTC rosiness level falls back to 0 when never saved.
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
        // A null context and a missing key both give 0, the setRedLevel path.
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
        // A null context gives 0, indistinguishable from a saved level of 0.
        if (context == null) {
            return 0F
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        // This follows the same rule as setBaseBeautyTabList and loadBeauty: type 0 reads the
        // setRedLevel key and anything else reads the TRTC key.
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
        // A null context gives 0 instead of either fallback.
        if (context == null) {
            return 0F
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        // Type 0 reads the TRTC whitening level with fallback 5. Other types read the V2 level
        // with fallback 0.5.
        return if (prefs.getInt("xx_mei_bai_type_2", 0) == 0) {
            getFloat(prefs, "xx_mei_bai_level2_2", 5.0F)
        } else {
            getFloat(prefs, "xx_fu_mei_bai_level2_2", 0.5F)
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
        // beautyManager comes first here, unlike the other update methods, so positional callers
        // must keep that order.
        if (context == null) {
            return
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        // The type is stored before the level is read. The two whitening paths use different level
        // keys, so switching restores each path's own value.
        prefs.edit().putInt("xx_mei_bai_type_2", style).apply()

        // Type 0 zeroes the V2 whitening before applying the TRTC level. The reverse order in the
        // else branch likewise leaves only one path with a level.
        if (style == 0) {
            val whiteLevel = getFloat(prefs, "xx_mei_bai_level2_2", 5.0F)

            // 聚合美白
            FURenderHelp.setFuWhitenessV2Level(0f)
            // trtc美白
            FURenderHelp.setWhitenessLevel(whiteLevel, beautyManager)
        } else {
            // The V2 level falls back to 0.5 when never saved.
            val whiteLevel = getFloat(prefs, "xx_fu_mei_bai_level2_2", 0.5F)
            // trtc美白
            FURenderHelp.setWhitenessLevel(0f, beautyManager)
            // 聚合美白
            FURenderHelp.setFuWhitenessV2Level(whiteLevel)
        }
    }

    /**
     * Short face: the level is read, the style is stored, and the unchosen variant is set to 0
     * before the chosen one gets the level.
     */
    fun updateDuanLianStyle(context: Context?, style: Int) {
        if (context == null) {
            return
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        // This level falls back to 0, while loadBeauty and resetBeauty use 0.2 for this key.
        val level = getFloat(prefs, "xx_duan_lian_level2_2")
        prefs.edit().putInt("xx_duan_lian_type_2", style).apply()
        // Only an explicit 0 picks the original call; any other style picks V2.
        if (style == 0) {
            FURenderHelp.setShortV2Level(0f)
            FURenderHelp.setShortLevel(level)
        } else {
            FURenderHelp.setShortLevel(0f)
            FURenderHelp.setShortV2Level(level)
        }
    }

    /**
     * Mouth: the inactive variant is set to 0.5 rather than 0, the same neutral value loadBeauty
     * uses.
     */
    fun updateZuiXingStyle(context: Context?, style: Int) {
        if (context == null) {
            return
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        val level = getFloat(prefs, "xx_zui_xing_level_2", 0.5F)
        prefs.edit().putInt("xx_zui_xing_type_2", style).apply()
        // For example, at a level of 0.8 and style 1, setMouthLevel gets 0.5 and setMouthV3Level
        // gets 0.8.
        if (style == 0) {
            FURenderHelp.setMouthV3Level(0.5f)
            FURenderHelp.setMouthLevel(level)
        } else {
            FURenderHelp.setMouthLevel(0.5f)
            FURenderHelp.setMouthV3Level(level)
        }
    }

    /**
     * Nasolabial folds use the same zero-then-set pattern, with the level falling back to 0.
     */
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

    /**
     * Narrow face uses the same pattern. Any nonzero style selects the V2 call.
     */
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

    /**
     * The big-eye level falls back to 0, so switching style with nothing saved applies 0 to the
     * new variant.
     */
    fun updateDaYanStyle(context: Context?, style: Int) {
        if (context == null) {
            return
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        val level = getFloat(prefs, "xx_da_yan_level_2")
        prefs.edit().putInt("xx_da_yan_type_2", style).apply()
        // A style outside 0..2 is still stored, but no branch runs, so the variant active before
        // stays at its level.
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

    /**
     * Nose slimming uses the same zero-then-set pattern, with the level falling back to 0.
     */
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

    /**
     * Dark-circle removal uses the same pattern, with the level falling back to 0.5.
     */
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
        // For this getter and the style getters below, a null context gives 0 while a missing key
        // gives the stored default, often 1. A null context therefore reports the original variant
        // even where the default is V2.
        if (context == null) {
            return 0
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        return prefs.getInt("xx_zhai_lian_type_2", 1)
    }

    /**
     * 短脸风格
     * */
    fun getDuanLianStyle(context: Context?): Int {
        // The fallback 1 matches loadBeauty, so the UI and the renderer agree on V2 when nothing
        // is saved.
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
        // The fallback 1 selects the V2 eye variant, the same one loadBeauty applies by default.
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

    /**
     * A missing key gives 2, the custom makeup mode, matching loadMakeUp. A null context gives 0.
     */
    fun getMakeUpType(context: Context?): Int {
        if (context == null) {
            return 0
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        return prefs.getInt("xx_mei_zhuang_type_2", 2)
    }

    /**
     * Only stores the mode. Nothing is applied until loadMakeUp runs.
     */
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
        // A null context and a missing key both give false.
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
        // A null context returns without toggling or applying anything.
        if (context == null) {
            return
        }
        val prefs = context.getSharedPreferences("xx_live_beauty", MODE_PRIVATE)
        // status holds the value before the toggle. The stored flag is flipped and the helper call
        // follows the new state.
        val status = prefs.getBoolean("xx_custom_sticker_check_2", false)
        prefs.edit().putBoolean("xx_custom_sticker_check_2", !status).apply()
        // A true status means the extra sticker was on and is now closed. A false status means it
        // opens.
        if (status) {
            // 自定义道具-关
            FURenderHelp.closeExtraSticker()
        } else {
            // 自定义道具-开
            FURenderHelp.openExtraSticker()
        }
    }

    /**
     * 按美颜项类型设置强度，并保存到本地
     */
    fun updateItemLevel(context: Context?, itemInfo: ItemInfo, beautyLevel: Float, beautyManager: TXBeautyManager?) {
        // A null context returns before anything is applied or stored.
        context ?: return
        val sharedPreferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        // Each branch pushes the level to FURenderHelp, passing beautyManager for the TRTC paths,
        // and then stores it under that effect's level key. Variant effects apply the level only
        // to the variant the stored type selects, without zeroing the others, since the style
        // methods do that. An itemType with no branch does nothing.
        when (itemInfo.itemType) {
            // All seven smoothing item types share one level key. The style comes from
            // preferences, not from itemType.
            20101, 20102, 20103, 20129, 20130, 20133, 20135 -> { //磨皮
                val positionByBeautyMode = sharedPreferences.getInt("xx_mo_pi3_2", 4)
                FURenderHelp.setBlurLevel(positionByBeautyMode, beautyLevel, beautyManager)
                sharedPreferences.edit().putFloat("xx_mo_pi_level2_2", beautyLevel).apply()
            }
            // The stored type picks both the setter and the key. For example, type 1 with a level
            // of 0.7 sets V2 whitening to 0.7 and writes "xx_fu_mei_bai_level2_2".
            20104 -> { //美白
                if (sharedPreferences.getInt("xx_mei_bai_type_2", 0) == 0) {
                    FURenderHelp.setWhitenessLevel(beautyLevel, beautyManager)
                    sharedPreferences.edit().putFloat("xx_mei_bai_level2_2", beautyLevel).apply()
                } else {
                    FURenderHelp.setFuWhitenessV2Level(beautyLevel)
                    sharedPreferences.edit().putFloat("xx_fu_mei_bai_level2_2", beautyLevel).apply()
                }
            }
            // The same split applies to rosiness: type 0 uses setRedLevel and its key, and any
            // other type uses the TRTC setter and key.
            20105 -> { //红润
                if (sharedPreferences.getInt("xx_hong_run_type_2", 0) == 0) {
                    FURenderHelp.setRedLevel(beautyLevel)
                    sharedPreferences.edit().putFloat("xx_hong_run_level_2", beautyLevel).apply()
                } else {
                    FURenderHelp.setTrtcRedLevel(beautyLevel, beautyManager)
                    sharedPreferences.edit().putFloat("xx_trtc_hong_run_level_2", beautyLevel).apply()
                }
            }
            // Only item type 20219 reaches this branch, but the filter applied is the stored type.
            // The slider therefore changes the strength of whichever TRTC filter was last chosen.
            20219 -> { //滤镜
                val filterType = sharedPreferences.getInt("xx_lv_jing_type_2", 20219)
                FURenderHelp.setTrtcFilter(filterType, beautyLevel, beautyManager)
                sharedPreferences.edit().putFloat("xx_lv_jing_level2_2", beautyLevel).apply()
            }
            20107 -> { //瘦脸
                FURenderHelp.setCheekThinningLevel(beautyLevel)
                sharedPreferences.edit().putFloat("xx_shou_lian_level_2", beautyLevel).apply()
            }
            20106 -> { //大眼
                val eyeType = sharedPreferences.getInt("xx_da_yan_type_2", 1)
                // A stored type outside 0..2 applies nothing, but the level is still written.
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
            // The fallback type 1 sends the level to the V2 narrow-face call.
            20119 -> { //窄脸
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
                // The makeup ranges pass only the level. The bundle, colour and type of a part are
                // set by updateCustomMakeUp, and this branch changes only the strength and its
                // key.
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
            // Shadow is matched by two explicit types, whereas the neighbouring parts use ranges.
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
                // This changes only the level, through setMingYanLevel, keeping whichever bundle
                // updateMingYanStyle or loadBeauty chose.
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
                val mouthType = sharedPreferences.getInt("xx_zui_xing_type_2", 0)
                // Mouth: the level goes to the variant picked by the stored type. The inactive
                // variant keeps whatever value it had, normally 0.5.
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

    /*
     * Each method below applies an effect and then records it in the private "xx_live_beauty"
     * preferences file. A null context returns before either step.
     */
    /**
     * 应用自定义美妆
     */
    fun updateCustomMakeUp(context: Context?, itemInfo: ItemInfo, color: FloatArray) {
        context ?: return
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        // Each branch compares the item's bundle path with the one stored for that part. Equal
        // paths pass null instead of the path, leaving only level and colour to change; a
        // different path is passed on. Path, type and level are then stored in one apply, and the
        // colour in a second.
        when (itemInfo.itemType) {
            30901, 30902 -> {
                // For example, with "a.bundle" stored, choosing "a.bundle" calls
                // setMakeupShadow(null, …), while choosing "b.bundle" passes "b.bundle" and then
                // stores it. A null item path reaches the helper as null in both branches.
                val path = itemInfo.item_make_up_bundle_path
                val level = itemInfo.itemLevel
                if (TextUtils.equals(preferences.getString("xx_custom_yinying_bundle_path_2", ""), path)) {
                    FURenderHelp.setMakeupShadow(null, level, color)
                } else {
                    FURenderHelp.setMakeupShadow(path, level, color)
                }
                // The stored type is what setCustomMakeUpBeautyTabList later uses to find and
                // highlight this item.
                preferences.edit()
                        .putString("xx_custom_yinying_bundle_path_2", path)
                        .putInt("xx_custom_yinying_type_2", itemInfo.itemType)
                        .putFloat("xx_custom_yinying_level_2", level)
                        .apply()
                // The colour array is never null here, so putFloatArray always writes it.
                putFloatArray(preferences, "xx_custom_yinying_color_2", color)
            }
            30101, 30102,
            30103, 30104,
            30105,30106-> {
                val path = itemInfo.item_make_up_bundle_path
                val level = itemInfo.itemLevel
                if (TextUtils.equals(preferences.getString("xx_custom_fendi_bundle_path_2", ""), path)) {
                    FURenderHelp.setMakeupFoundation(null, level, color)
                } else {
                    FURenderHelp.setMakeupFoundation(path, level, color)
                }
                preferences.edit()
                        .putString("xx_custom_fendi_bundle_path_2", path)
                        .putInt("xx_custom_fendi_type_2", itemInfo.itemType)
                        .putFloat("xx_custom_fendi_level_2", level)
                        .apply()
                putFloatArray(preferences, "xx_custom_fendi_color_2", color)
            }
            30401, 30402,
            30403, 30404,
            30405, 30406,
                30407, 30408,
                30409-> {
                val path = itemInfo.item_make_up_bundle_path
                val level = itemInfo.itemLevel
                // Eyebrow also carries the warp amount and warp type, which are passed to the
                // helper and stored as floats.
                val warp = itemInfo.item_brow_warp
                val warpType = itemInfo.item_brow_warp_type
                if (TextUtils.equals(preferences.getString("xx_custom_meimao_bundle_path_2", ""), path)) {
                    FURenderHelp.setMakeupEyebrow(null, level, warp, warpType, color)
                } else {
                    FURenderHelp.setMakeupEyebrow(path, level, warp, warpType, color)
                }
                preferences.edit()
                        .putString("xx_custom_meimao_bundle_path_2", path)
                        .putInt("xx_custom_meimao_type_2", itemInfo.itemType)
                        .putFloat("xx_custom_meimao_brow_warp_2", warp)
                        .putFloat("xx_custom_meimao_brow_warp_type_2", warpType)
                        .putFloat("xx_custom_meimao_level_2", level)
                        .apply()
                putFloatArray(preferences, "xx_custom_meimao_color_2", color)
            }
            30301, 30302,
            30303, 30304,
                30305 -> {
                val path = itemInfo.item_make_up_bundle_path
                val level = itemInfo.itemLevel
                if (TextUtils.equals(preferences.getString("xx_custom_saihong_bundle_path_2", ""), path)) {
                    FURenderHelp.setMakeupBlusher(null, level, color)
                } else {
                    FURenderHelp.setMakeupBlusher(path, level, color)
                }
                preferences.edit()
                        .putString("xx_custom_saihong_bundle_path_2", path)
                        .putInt("xx_custom_saihong_type_2", itemInfo.itemType)
                        .putFloat("xx_custom_saihong_level_2", level)
                        .apply()
                putFloatArray(preferences, "xx_custom_saihong_color_2", color)
            }
            30201, 30202,
            30203, 30204,
                30205 -> {
                // Lipstick has no bundle, so there is no path comparison. The lip type goes to the
                // helper and is stored as a float.
                val level = itemInfo.itemLevel
                // Each call passes the lip type again, together with level and colour.
                FURenderHelp.setMakeupLip(itemInfo.item_liptype, level, color)
                preferences.edit()
                        .putInt("xx_custom_kouhong_type_2", itemInfo.itemType)
                        .putFloat("xx_custom_kouhong_liptype_2", itemInfo.item_liptype)
                        .putFloat("xx_custom_kouhong_level_2", level)
                        .apply()
                putFloatArray(preferences, "xx_custom_kouhong_color_2", color)
            }
            30501, 30502,
            30503, 30504,
                30505, 30506,
                30507 -> {
                val path = itemInfo.item_make_up_bundle_path
                val level = itemInfo.itemLevel
                if (TextUtils.equals(preferences.getString("xx_custom_yanying_bundle_path_2", ""), path)) {
                    FURenderHelp.setMakeupEyeShadow(null, level, color)
                } else {
                    FURenderHelp.setMakeupEyeShadow(path, level, color)
                }
                preferences.edit()
                        .putString("xx_custom_yanying_bundle_path_2", path)
                        .putInt("xx_custom_yanying_type_2", itemInfo.itemType)
                        .putFloat("xx_custom_yanying_level_2", level)
                        .apply()
                putFloatArray(preferences, "xx_custom_yanying_color_2", color)
            }
            30601, 30602,
            30603, 30604,
                30605, 30606,
                30607 -> {
                val path = itemInfo.item_make_up_bundle_path
                val level = itemInfo.itemLevel
                if (TextUtils.equals(preferences.getString("xx_custom_yanxian_bundle_path_2", ""), path)) {
                    FURenderHelp.setMakeupEyeLine(null, level, color)
                } else {
                    FURenderHelp.setMakeupEyeLine(path, level, color)
                }
                preferences.edit()
                        .putString("xx_custom_yanxian_bundle_path_2", path)
                        .putInt("xx_custom_yanxian_type_2", itemInfo.itemType)
                        .putFloat("xx_custom_yanxian_level_2", level)
                        .apply()
                putFloatArray(preferences, "xx_custom_yanxian_color_2", color)
            }

            30701, 30702,
            30703, 30704,
                30705, 30706,
                30707 -> {
                 val path = itemInfo.item_make_up_bundle_path
                  val level = itemInfo.itemLevel
                  if (TextUtils.equals(preferences.getString("xx_custom_jiemao_bundle_path_2", ""), path)) {
                      FURenderHelp.setMakeupEyeLash(null, level, color)
                       } else {

                  FURenderHelp.setMakeupEyeLash(path, level, color)
             }
                 preferences.edit()
.putString("xx_custom_jiemao_bundle_path_2", path)
.putInt("xx_custom_jiemao_type_2", itemInfo.itemType)
.putFloat("xx_custom_jiemao_level_2", level)
                .apply()


                putFloatArray(preferences, "xx_custom_jiemao_color_2", color)
}
            30801, 30802,
            30803 -> {
                val path = itemInfo.item_make_up_bundle_path
                val level = itemInfo.itemLevel
                if (TextUtils.equals(preferences.getString("xx_custom_gaoguang_bundle_path_2", ""), path)) {
                    FURenderHelp.setMakeupHighLight(null, level, color)
                } else {
                    FURenderHelp.setMakeupHighLight(path, level, color)
                }
                preferences.edit()
                        .putString("xx_custom_gaoguang_bundle_path_2", path)
                        .putInt("xx_custom_gaoguang_type_2", itemInfo.itemType)
                        .putFloat("xx_custom_gaoguang_level_2", level)
                        .apply()
                putFloatArray(preferences, "xx_custom_gaoguang_color_2", color)
            }
            in 31001..31009 -> {
                // Pupil matches a range with in, while the other parts list their types. Items of
                // any type from 31001 to 31009 reach this branch.
                val path = itemInfo.item_make_up_bundle_path
                val level = itemInfo.itemLevel
                if (TextUtils.equals(preferences.getString("xx_custom_meitong_bundle_path_2", ""), path)) {
                    FURenderHelp.setMakeupPupil(null, level, color)
                } else {
                    FURenderHelp.setMakeupPupil(path, level, color)
                }
                preferences.edit()
                        .putString("xx_custom_meitong_bundle_path_2", path)
                        .putInt("xx_custom_meitong_type_2", itemInfo.itemType)
                        .putFloat("xx_custom_meitong_level_2", level)
                        .apply()
                putFloatArray(preferences, "xx_custom_meitong_color_2", color)
            }
        }
    }

    /**
     * Applies the item's system makeup and stores its five fields. It does not write
     * xx_mei_zhuang_type_2, so loadMakeUp replays this makeup only while that type is not 2.
     */
    fun updateSystemMakeUp(context: Context?, itemInfo: ItemInfo) {
        context ?: return
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        val beautifyMakeUpPath = itemInfo.item_make_up_bundle_path
        val beautifyMakeUpJsonPath = itemInfo.item_make_up_json_path
        val isNew = itemInfo.item_system_makeup_is_new
        val beautifyMakeUpLevel = itemInfo.itemLevel
        val filterType = itemInfo.itemType
        // The helper gets the item's current paths, which the download methods fill in before
        // calling this.
        FURenderHelp.setSystemMakeUp(beautifyMakeUpPath, beautifyMakeUpJsonPath, beautifyMakeUpLevel, isNew)
        // The item type is stored as the bundle type, which setSystemMakeUpTabList and
        // getSystemMakeUpType read back.
        preferences.edit()
                .putInt("xx_mei_zhuang_bundle_type_2", filterType)
                .putString("xx_mei_zhuang_json_path_2", beautifyMakeUpJsonPath)
                .putInt("xx_mei_zhuang_is_new_2", isNew)
                .putString("xx_mei_zhuang_bundle_path2_2", beautifyMakeUpPath)
                .putFloat("xx_mei_zhuang_level2_2", beautifyMakeUpLevel)
                .apply()
    }

    /**
     * 改变Faceunity整体妆容强度
     */
    fun updateFaceUnitySystemMakeUpIntensity(context: Context?, level: Float) {
        // A null context returns before the level is applied.
        context ?: return
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        // Only the overall level changes. Bundle and JSON paths stay as stored.
        FURenderHelp.setMakeUpLevel(level)
        preferences.edit()
                .putFloat("xx_mei_zhuang_level2_2", level)
                .apply()
    }

    /**
     * 使用trtc自带滤镜
     */
    fun updateTrtcFilter(context: Context?, itemInfo: ItemInfo, beautyManager: TXBeautyManager?) {
        // A null context returns before any filter is cleared.
        context ?: return
        // The FaceUnity filter is cleared first, so the built-in TRTC filter is the only one set.
        FURenderHelp.clearFaceUnityFilter()
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        val filterType = itemInfo.itemType
        val filterLevel = itemInfo.itemLevel
        // Type and level come from the item, and both are stored below.
        FURenderHelp.setTrtcFilter(filterType, filterLevel, beautyManager)
        // Storing an empty path is what tells loadBeauty, closeTrtcBeauty and openTrtcBeauty that
        // a built-in TRTC filter is active.
        preferences.edit()
                .putInt("xx_lv_jing_type_2", filterType)
                .putFloat("xx_lv_jing_level2_2", filterLevel)
                .putString("xx_lv_jing_path_2", "")
                .apply()
    }

    /**
     * 设置FaceUnity sdk滤镜
     */
    fun updateFaceUnityFilter(context: Context?, itemInfo: ItemInfo, beautyManager: TXBeautyManager?) {
        // A null context returns before anything is read.
        context ?: return
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        val filterPath = itemInfo.item_filter_path
        val filterLevel = itemInfo.itemLevel
        // When the item's path equals the stored one, nothing happens at all, so reselecting the
        // same filter neither reapplies nor stores its level.
        if (!TextUtils.equals(filterPath, preferences.getString("xx_lv_jing_path_2", ""))) {
            // The png test looks at item_filter_url, while the comparison above uses
            // item_filter_path.
            if (itemInfo.item_filter_url.contains(".png")) { // png 文件形式的滤镜加载成图片后交给 trtc，其他滤镜使用bundle文件的形式
                FURenderHelp.clearFaceUnityFilter()
                // The decode is asynchronous, so the preferences below are written before the
                // bitmap reaches beautyManager. A failed load stores the choice anyway.
                Glide.with(context)
                        .asBitmap()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .load(itemInfo.item_filter_url)
                        .centerCrop()
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .placeholder(R.drawable.beauty_icon_none)
                        .error(R.drawable.beauty_icon_none)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                beautyManager?.setFilter(resource)
                                beautyManager?.setFilterStrength(filterLevel)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                // The editor holds two puts for "xx_lv_jing_path_2", and the later one is kept, so
                // the stored path is the URL. loadBeauty later sees ".png" in it and loads it with
                // Glide again.
                preferences.edit()
                        .putString("xx_lv_jing_path_2", filterPath)
                        .putInt("xx_lv_jing_type_2", itemInfo.itemType)
                        .putString("xx_lv_jing_path_2", itemInfo.item_filter_url)
                        .putFloat("xx_lv_jing_level2_2", filterLevel)
                        .apply()
            } else {
                // For a non-png filter, the TRTC filter is cleared and FaceUnity loads the local
                // path.
                FURenderHelp.clearTrtcFilter(beautyManager)
                FURenderHelp.setFaceUnityFilter(filterPath, filterLevel)
                // Both puts store the same path, which loadBeauty's non-png branch later hands to
                // setFaceUnityFilter.
                preferences.edit()
                        .putString("xx_lv_jing_path_2", filterPath)
                        .putInt("xx_lv_jing_type_2", itemInfo.itemType)
                        .putString("xx_lv_jing_path_2", filterPath)
                        .putFloat("xx_lv_jing_level2_2", filterLevel)
                        .apply()
            }
        }
    }

    // The beauty, sticker, filter and system make-up settings kept in shared preferences, and the
    // download and float-array helpers behind them.
    fun updateTrtcFilterIntensity(context: Context?, level: Float, beautyManager: TXBeautyManager?) {
        // A null context returns before anything is read.
        if (context == null) return
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        val filterSource = preferences.getString("xx_lv_jing_path_2", "")
        // This returns when no path is stored, which is the built-in TRTC filter case;
        // updateItemLevel's 20219 branch covers that case. Any non-empty path, png or not, passes
        // this check.
        if (TextUtils.isEmpty(filterSource)) {
            return
        }
        // The strength change goes through beautyManager, and the new level is stored afterwards.
        FURenderHelp.updateTrtcFilterIntensity(level, beautyManager)
        preferences.edit().putFloat("xx_lv_jing_level2_2",level).apply()

    }


    /**
     * A null context gives null, and an unset path gives "", so callers must handle both.
     */
    fun getStickerPath(context: Context?): String? {
        if (context == null) return null
        val sharedPreferences =
            context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        return sharedPreferences.getString("xx_sticker_path_2", "")
    }

    /**
     * A null context and a missing key both give 20401.
     */
    fun getSystemMakeUpType(context: Context?): Int {
        if (context == null) return 20401
        val sharedPreferences =
            context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        return sharedPreferences.getInt("xx_mei_zhuang_bundle_type_2", 20401)
    }

    /**
     * A null context and a missing key both give 0.2.
     */
    fun getSystemMakeUpLevel(context: Context?) : Float {
        if (context == null) return 0.2f
        val sharedPreferences =
            context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        return getFloat(sharedPreferences, "xx_mei_zhuang_level2_2", 0.2f)
    }

    /**
     * A null context gives 20201, while a missing key gives 20219. setFilterTabList compares the
     * result against 20201.
     */
    fun getFilterType(context: Context?): Int {
        if (context == null) return 20201
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        return preferences.getInt("xx_lv_jing_type_2", 20219)
    }

    /**
     * A null context and a missing key both give 0.8.
     */
    fun getFilterLevel(context: Context?): Float {
        if (context == null) return 0.8f
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        return getFloat(preferences,"xx_lv_jing_level2_2",0.8f)
    }

    /**
     * Unlike updateTrtcFilterIntensity, there is no check on the stored path; the level is always
     * applied and stored.
     */
    fun updateFaceUnityFilterIntensity(context: Context?, level: Float) {
        if (context == null) return
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        FURenderHelp.updateFilterIntensity(level)
        preferences.edit().putFloat("xx_lv_jing_level2_2",level).apply()
    }

    /**
     * Zeroes the effects that the stored types route through TRTC and leaves preferences
     * untouched, so openTrtcBeauty can restore them. A stored non-png path instead gets its
     * FaceUnity filter level set to 0.
     */
    fun closeTrtcBeauty(context: Context?, beautyManager: TXBeautyManager?) {
        if (context == null) return
        //beauty
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        val beautyType = preferences.getInt("xx_mei_bai_type_2", 0)
        // Whitening type 0 is the TRTC path. V2 whitening is left running.
        if (beautyType == 0) {
            FURenderHelp.setWhitenessLevel(0f, beautyManager)
        }
        //redness
        val rednessType = preferences.getInt("xx_hong_run_type_2", 0)
        // Rosiness types other than 0 use TRTC. The setRedLevel path is left running.
        if (rednessType != 0) {
            FURenderHelp.setTrtcRedLevel(0f, beautyManager)
        }

        //smooth
        val smoothType = preferences.getInt("xx_mo_pi3_2",4)
        // Only smoothing styles 3 and 4 are zeroed, through setTrtcBlurLevel. Other styles keep
        // their blur.
        if (smoothType == 3 || smoothType == 4) {
            FURenderHelp.setTrtcBlurLevel(0f, beautyManager)
        }

        //filter
        val filterType = preferences.getInt("xx_lv_jing_type_2", 20219)
        val filterSource = preferences.getString("xx_lv_jing_path_2", "")
        // The filter source is decided as in loadBeauty: an empty path means a built-in TRTC
        // filter, ".png" means a TRTC bitmap filter, and anything else means FaceUnity.
        if (TextUtils.isEmpty(filterSource)) {
            FURenderHelp.setTrtcFilter(filterType, 0f, beautyManager)
        } else if (filterSource!!.contains(".png")) {
            FURenderHelp.updateTrtcFilterIntensity(0f, beautyManager)
        } else {
            // A FaceUnity filter is re-set from its stored path at level 0, rather than only
            // having its intensity lowered.
            FURenderHelp.setFaceUnityFilter(filterSource, 0f)
        }
    }

    /**
     * Mirrors closeTrtcBeauty. It reads the stored levels, with the same fallbacks as loadBeauty,
     * and reapplies only the TRTC-routed effects.
     */
    fun openTrtcBeauty(context: Context?, beautyManager: TXBeautyManager?) {
        if (context == null) return
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        //beauty
        val beautyType = preferences.getInt("xx_mei_bai_type_2", 0)
        if (beautyType == 0) {
            val beautyValue = getFloat(preferences, "xx_mei_bai_level2_2", 5f)
            FURenderHelp.setWhitenessLevel(beautyValue, beautyManager)
        }
        //redness
        val rednessType = preferences.getInt("xx_hong_run_type_2", 0)
        if (rednessType != 0) {
            val rednessRate = getFloat(preferences, "xx_trtc_hong_run_level_2")
            FURenderHelp.setTrtcRedLevel(rednessRate, beautyManager)
        }

        //smooth
        val smoothType = preferences.getInt("xx_mo_pi3_2",4)
        val smoothRate = getFloat(preferences, "xx_mo_pi_level2_2",3f)
        // setBlurLevel gets the stored style and level together with beautyManager, the same call
        // loadBeauty makes.
        if (smoothType == 3 || smoothType == 4) {
            FURenderHelp.setBlurLevel(smoothType, smoothRate, beautyManager)
        }

        //filter
        val filterType = preferences.getInt("xx_lv_jing_type_2", 20219)
        val filterLevel = getFloat(preferences, "xx_lv_jing_level2_2",0.8f)
        val filterSource = preferences.getString("xx_lv_jing_path_2", "")
        // An empty path re-selects the built-in filter by type. A png path only restores its
        // strength, since the bitmap was already set.
        if (TextUtils.isEmpty(filterSource)) {
            FURenderHelp.setTrtcFilter(filterType, filterLevel, beautyManager)
        } else if (filterSource!!.contains(".png")) {
            FURenderHelp.updateTrtcFilterIntensity(filterLevel, beautyManager)
        } else {
            // For FaceUnity filters only the intensity is restored, undoing the level 0 that
            // closeTrtcBeauty set through setFaceUnityFilter.
            FURenderHelp.updateFilterIntensity(filterLevel)
        }
    }

    /**
     * 更新贴纸
     */
    internal fun updateSticker(context: Context?, itemInfo: ItemInfo) {
        // A null context returns before the sticker changes.
        if (context == null) {
            return
        }
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        // A null sticker path becomes "", so changeSticker and the stored value never see null.
        val path = if (itemInfo.item_sticker_path == null) "" else itemInfo.item_sticker_path
        FURenderHelp.changeSticker(path)
        // The stored path is what loadSticker and loadBeauty replay later.
        preferences.edit().putString("xx_sticker_path_2",path).apply()
    }

    /**
     * A null context returns without changing the sticker.
     */
    fun loadSticker(context: Context?) {
        if (context == null) {
            return
        }
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        var path = preferences.getString("xx_sticker_path_2", "")
        // This guards the nullable return type of getString; with the "" default, an unset key is
        // already "".
        path = path ?: ""
        FURenderHelp.changeSticker(path)
    }

    /**
     * Passes true to changeSticker and stores nothing, so loadSticker and loadBeauty never replay
     * this sticker.
     */
    fun updateGiftSticker(path: String) {
        FURenderHelp.changeSticker(path, true)
    }

    /**
     * 下载贴纸
     */
    fun downLoadSticker(context: Context?, itemInfo: ItemInfo, host: String?) {
        // An item that already has a local path is applied at once. The context is not
        // null-checked here, since updateSticker returns on null.
        if (!TextUtils.isEmpty(itemInfo.item_sticker_path)) {
            updateSticker(context, itemInfo)
            return
        }
        val itemType = itemInfo.itemType
        // Type 20301 is applied without a download, clearing the sticker through an empty path.
        // Any larger type is downloaded and any smaller type does nothing. For example, itemType
        // 20305 gives 20305 − 20301 = 4 > 0, so it downloads.
        if (itemType == 20301) {
            updateSticker(context, itemInfo)
        } else if (itemType - 20301 > 0) {
            downloadSticker(context, itemInfo, host)
        }
    }

    /**
     * Resolves a local file for the sticker, downloading it if needed, then applies it through
     * updateSticker on the UI thread.
     */
    private fun downloadSticker(context: Context?, itemInfo: ItemInfo, host: String?) {
        val url = itemInfo.item_sticker_url
        // The file name is the last "/" segment. For example, "dir/a.bundle" gives "a.bundle", and
        // a URL without "/" is its own name.
        val pathSplit = url.split("/").toTypedArray()
        var path = url
        // The host is prefixed only when the URL contains "bundle" and the host is non-empty. No
        // separator is added, so the host must end, or the URL begin, with one.
        if (url.contains("bundle") && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(host)) {
            path = host + url
        }
        // The downloader is keyed by file name and fetches from the possibly prefixed path.
        val downloader = StickerDownloader(context, pathSplit[pathSplit.size - 1], path)
        // A non-empty result is used as the local path, and no download starts.
        val item_sticker_path = downloader.isDownLoaded()
        if (!TextUtils.isEmpty(item_sticker_path)) {
            itemInfo.item_sticker_path = item_sticker_path
            updateSticker(context, itemInfo)
            return
        }
        // A null context matches neither check and returns. Activity is itself a ContextWrapper,
        // so it is tested first.
        val activity: Activity
        if (context is Activity) {
            activity = context
        } else if (context is ContextWrapper) {
            // The base context is cast to Activity, and the cast throws ClassCastException when it
            // is not one, for example an application context.
            activity = context.baseContext as Activity
        } else {
            return
        }
        // Both callbacks switch to the UI thread through the activity before touching itemInfo or
        // showing a toast.
        downloader.start(object : DownloadListener {
            override fun onFinish(path: String?) {
                activity.runOnUiThread {
                    itemInfo.item_sticker_path = path
                    // instance is this same object; updateSticker stores the downloaded path so it
                    // is replayed later.
                    instance.updateSticker(context, itemInfo)
                }
            }

            override fun onFailed() {
                // A failed download only shows a toast, and itemInfo and preferences stay
                // unchanged.
                activity.runOnUiThread { Toast.makeText(activity, "下载贴纸失败", Toast.LENGTH_SHORT).show() }
            }
        })
    }

    /**
     * 下载美颜滤镜
     */
    fun downLoadFilter(context: Context?, itemInfo: ItemInfo, beautyManager: TXBeautyManager?) {
        // An item with a local filter path skips the download and goes straight to
        // updateFaceUnityFilter.
        if (!TextUtils.isEmpty(itemInfo.item_filter_path)) {
            updateFaceUnityFilter(context, itemInfo, beautyManager)
            return
        }
        // Without a local path, downloadFilter fetches the file first.
        downloadFilter(context, itemInfo, beautyManager)
    }

    /**
     * 下载滤镜
     */
    private fun downloadFilter(context: Context?, itemInfo: ItemInfo, beautyManager: TXBeautyManager?) {
        // This matches downloadSticker, except that no host is prefixed, so item_filter_url is
        // used as given.
        val url = itemInfo.item_filter_url
        val pathSplit = url.split("/").toTypedArray()
        // The last URL segment names the local file. A URL ending in "/" gives an empty name.
        val downloader = StickerDownloader(context, pathSplit[pathSplit.size - 1], url)
        val updateFilter = downloader.isDownLoaded()
        // A file that is already present is used directly and applied without starting a download.
        if (!TextUtils.isEmpty(updateFilter)) {
            itemInfo.item_filter_path = updateFilter
            updateFaceUnityFilter(context, itemInfo, beautyManager)
            return
        }
        // The activity is resolved in the same order as downloadSticker. A non-Activity base
        // context throws at the cast.
        val activity: Activity?
        when {
            context is Activity -> {
                activity = context
            }
            context is ContextWrapper -> {
                activity = context.baseContext as Activity
            }
            else -> {
                return
            }
        }
        if (activity == null) {
            return
        }
        downloader.start(object : DownloadListener {
            override fun onFinish(path: String?) {
                activity.runOnUiThread {
                    itemInfo.item_filter_path = path
                    // Sets level 1 for the downloaded path through the kit's resource helper
                    // before updateFaceUnityFilter applies itemLevel.
                    FuRenderKit.getInstance()!!.recourceHelper!!.setFilterLevel(itemInfo.item_filter_path,1f)
                    // updateFaceUnityFilter compares the new path with the stored one, so a
                    // freshly downloaded filter normally applies and is stored.
                    instance.updateFaceUnityFilter(context, itemInfo, beautyManager)
                }
            }

            override fun onFailed() {
                activity.runOnUiThread { Toast.makeText(activity, "下载滤镜失败", Toast.LENGTH_SHORT).show() }
            }
        })

    }

    /**
     * 下载系统妆容
     */
    fun downLoadSystemMakeUp(context: Context?, itemInfo: ItemInfo) {
        val item_system_makeup_url = itemInfo.item_system_makeup_bundle_url
        val item_system_makeup_json_url = itemInfo.item_system_makeup_json_url
        val item_make_up_bundle_path = itemInfo.item_make_up_bundle_path //妆容bundle
        val item_system_makeup_bundle_url = itemInfo.item_system_makeup_bundle_url
        // An empty bundle URL applies the make-up directly. Otherwise a non-empty JSON URL starts
        // the JSON download, and without one the bundle is downloaded.
        if (TextUtils.isEmpty(item_system_makeup_url)) {
            updateSystemMakeUp(context, itemInfo)
            return
        }
        // The JSON step leads to the bundle step, and the bundle step ends in updateSystemMakeUp.
        // When both URLs are set, the JSON file is fetched before the bundle.
        if (!TextUtils.isEmpty(item_system_makeup_json_url)) {
            downloadSystemMakeUpJson(context, itemInfo)
            return
        }
        if (!TextUtils.isEmpty(item_make_up_bundle_path)) {
            downloadSystemMakeUp(context, itemInfo)
            return
        }
        downloadSystemMakeUp(context, itemInfo)
    }

    /**
     * 下载妆容json
     */
    private fun downloadSystemMakeUpJson(context: Context?, itemInfo: ItemInfo) {
        // Gets the JSON file and then always moves on to downloadSystemMakeUp, which handles the
        // bundle.
        val jsonUrl = itemInfo.item_system_makeup_json_url
        val pathSplit = jsonUrl.split("/").toTypedArray()
        // The downloader is keyed by the last "/" segment of the JSON URL.
        val downloader = StickerDownloader(context, pathSplit[pathSplit.size - 1], jsonUrl)
        val item_filter_path = downloader.isDownLoaded()
        if (!TextUtils.isEmpty(item_filter_path)) {
            itemInfo.item_make_up_json_path = item_filter_path
            // A JSON file that is already present goes straight to the bundle step.
            downloadSystemMakeUp(context, itemInfo)
            return
        }
        val activity: Activity
        if (context is Activity) {
            activity = context
        } else if (context is ContextWrapper) {
            activity = context.baseContext as Activity
        } else {
            return
        }
        // On success, the JSON path is set on the UI thread before the bundle step begins. On
        // failure, the chain stops with a toast.
        downloader.start(object : DownloadListener {
            override fun onFinish(path: String?) {
                activity.runOnUiThread {
                    itemInfo.item_make_up_json_path = path
                    instance.downloadSystemMakeUp(context, itemInfo)
                }
            }

            override fun onFailed() {
                activity.runOnUiThread { Toast.makeText(activity, "下载系统妆容失败", Toast.LENGTH_SHORT).show() }
            }
        })
    }

    /**
     * 下载妆容bundle
     */
    internal fun downloadSystemMakeUp(context: Context?, itemInfo: ItemInfo) {
        // Gets the makeup bundle, or reuses it when present, and then applies and stores the
        // makeup through updateSystemMakeUp.
        val bundleUrl = itemInfo.item_system_makeup_bundle_url
        val pathSplit = bundleUrl.split("/").toTypedArray()
        val downloader = StickerDownloader(context, pathSplit[pathSplit.size - 1], bundleUrl)
        val item_filter_path = downloader.isDownLoaded()
        if (!TextUtils.isEmpty(item_filter_path)) {
            // A bundle that is already present is applied with no download.
            itemInfo.item_make_up_bundle_path = item_filter_path
            updateSystemMakeUp(context, itemInfo)
            return
        }
        val activity: Activity
        if (context is Activity) {
            activity = context
        } else if (context is ContextWrapper) {
            activity = context.baseContext as Activity
        } else {
            return
        }
        downloader.start(object : DownloadListener {
            override fun onFinish(path: String?) {
                activity.runOnUiThread {
                    // The downloaded path is written to itemInfo first, since updateSystemMakeUp
                    // reads it from there.
                    itemInfo.item_make_up_bundle_path = path
                    instance.updateSystemMakeUp(context, itemInfo)
                }
            }

            override fun onFailed() {
                activity.runOnUiThread { Toast.makeText(activity, "下载系统妆容失败", Toast.LENGTH_SHORT).show() }
            }
        })
    }

    /**
     * The default is 0. SharedPreferences throws ClassCastException when the key holds a value of
     * another type.
     */
    private fun getFloat(sharedPreferences: SharedPreferences, key: String, defaultValue: Float = 0.0f): Float {
        return sharedPreferences.getFloat(key, defaultValue)
    }

    /**
     * Joins values with commas and no spaces, so [0.1, 0.5] becomes "0.1,0.5". A null array writes
     * nothing and leaves the old string. Each call applies its own editor.
     */
    private fun putFloatArray(sharedPreferences: SharedPreferences, key: String, array: FloatArray?) {
        if (array != null) {
            val builder = StringBuilder()
            for (i in array.indices) {
                // Float.toString is used, so whole numbers keep a ".0", as in "1.0".
                builder.append(array[i])
                if (i != array.size - 1) {
                    builder.append(",")
                }
            }
            // This is written separately from any editor the caller is building, so the colour
            // lands in its own apply.
            sharedPreferences.edit().putString(key, builder.toString()).apply()
        }
    }

    /**
     * Uses the same format as putFloatArray, but returns the string. A null array gives "", and an
     * empty array also gives "".
     */
    private fun getFloatArrayToString(array: FloatArray?): String {
        val builder = StringBuilder()
        if (array != null) {
            for (i in array.indices) {
                builder.append(array[i])
                if (i != array.size - 1) {
                    builder.append(",")
                }
            }
        }
        return builder.toString()
    }

    /**
     * A missing key reads as "", which getStringToFloatArray turns into four zeros.
     */
    internal fun getFloatArray(sharedPreferences: SharedPreferences, key: String): FloatArray {
        return getStringToFloatArray(sharedPreferences.getString(key, ""))
    }

    /**
     * Parses the comma-joined form back into floats. Null, "" and single-value strings all give
     * four zeros, so one stored number is not kept. For example, "0.5" becomes [0,0,0,0], while
     * "1,0,0,1" becomes four floats.
     */
    private fun getStringToFloatArray(str: String?): FloatArray {
        val split = str?.split(",")
        // "".split(",") yields one empty piece, so the size-one test also catches empty input.
        val array: FloatArray = if (split.isNullOrEmpty() || split.size == 1) {
            FloatArray(4)
        } else {
            val strArray = split
            val floatArray = FloatArray(strArray.size)
            // A non-numeric or empty piece, as in "1,,2", throws NumberFormatException. Callers
            // such as downloadBeauty catch it and others do not.
            strArray.forEachIndexed { index, value -> floatArray[index] = value.toFloat() }
            floatArray
        }
        return array
    }

    /**
     * All callers, including the download callbacks through instance, share this one object.
     */
    val instance: FURenderManager
        get() = this

    /** Short forms of getFloat and getFloatArray for readers such as MakeUpApplier. */
    internal fun SharedPreferences.getFloat(key: String) = FURenderManager.getFloat(this, key)

    /**
     * Without a distinct JVM name, this extension and the getFloatArray function above would
     * compile to the same (SharedPreferences, String) signature and clash.
     */
    @JvmName("getFloatArrayOf")
    internal fun SharedPreferences.getFloatArray(key: String) = FURenderManager.getFloatArray(this, key)
}
