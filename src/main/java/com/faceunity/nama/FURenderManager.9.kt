package com.faceunity.nama

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.faceunity.nama.model.ItemInfo
import com.tencent.liteav.beauty.TXBeautyManager

/**
 * Each method applies an effect and then records it in the private "xx_live_beauty" preferences
 * file. A null context returns before either step.
 */
class FURenderManager {

    /**
     * 应用自定义美妆
     */
    fun updateCustomMakeUp(context: Context?, itemInfo: ItemInfo, color: FloatArray) {
        context ?: return
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        // Types group by code; an itemType outside every branch applies nothing and saves nothing.
        when (itemInfo.itemType) {
            30901, 30902 -> {
                val path = itemInfo.item_make_up_bundle_path
                val level = itemInfo.itemLevel
                // The helper gets a real path only when it differs from the last one saved for
                // this category; a repeat of the same bundle passes null with the new level and
                // color. TextUtils.equals also treats two nulls as equal.
                if (TextUtils.equals(preferences.getString("xx_custom_yinying_bundle_path_2", ""), path)) {
                    FURenderHelp.setMakeupShadow(null, level, color)
                } else {
                    FURenderHelp.setMakeupShadow(path, level, color)
                }
                preferences.edit()
                        .putString("xx_custom_yinying_bundle_path_2", path)
                        .putInt("xx_custom_yinying_type_2", itemInfo.itemType)
                        .putFloat("xx_custom_yinying_level_2", level)
                        .apply()
                // Color is saved through a separate call, not in the same editor as path, type and
                // level.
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
                // Eyebrows also carry warp and warp type, which are saved whether or not the
                // bundle path changed.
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
                // Lipstick has no bundle path, so the item is always applied with its lip type and
                // nothing is deduplicated.
                val level = itemInfo.itemLevel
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

    fun updateSystemMakeUp(context: Context?, itemInfo: ItemInfo) {
        context ?: return
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        val beautifyMakeUpPath = itemInfo.item_make_up_bundle_path
        val beautifyMakeUpJsonPath = itemInfo.item_make_up_json_path
        val isNew = itemInfo.item_system_makeup_is_new
        val beautifyMakeUpLevel = itemInfo.itemLevel
        val filterType = itemInfo.itemType
        // System makeup is applied on every call with no comparison against the saved path.
        FURenderHelp.setSystemMakeUp(beautifyMakeUpPath, beautifyMakeUpJsonPath, beautifyMakeUpLevel, isNew)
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
        context ?: return
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        // This writes the same level key as updateSystemMakeUp, so the latest intensity replaces
        // the level saved with the last system makeup.
        FURenderHelp.setMakeUpLevel(level)
        preferences.edit()
                .putFloat("xx_mei_zhuang_level2_2", level)
                .apply()
    }

    /**
     * 使用trtc自带滤镜
     */
    fun updateTrtcFilter(context: Context?, itemInfo: ItemInfo, beautyManager: TXBeautyManager?) {
        context ?: return
        // The FaceUnity filter is cleared first so only the TRTC filter stays active.
        FURenderHelp.clearFaceUnityFilter()
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        val filterType = itemInfo.itemType
        val filterLevel = itemInfo.itemLevel
        FURenderHelp.setTrtcFilter(filterType, filterLevel, beautyManager)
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
        context ?: return
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        val filterPath = itemInfo.item_filter_path
        val filterLevel = itemInfo.itemLevel
        // The whole update is skipped when the path matches the saved one, so a new level with an
        // unchanged path has no effect here. Storing an empty path in updateTrtcFilter makes the
        // next FaceUnity filter pass this check.
        if (!TextUtils.equals(filterPath, preferences.getString("xx_lv_jing_path_2", ""))) {
            // The check matches ".png" anywhere in the URL, not only as a suffix.
            if (itemInfo.item_filter_url.contains(".png")) { // png 文件形式的滤镜加载成图片后交给 trtc，其他滤镜使用bundle文件的形式
                FURenderHelp.clearFaceUnityFilter()
                // The image loads asynchronously: preferences below are written at once without
                // waiting for the bitmap, and the filter reaches beautyManager only in
                // onResourceReady.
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
                                // When beautyManager is null, the loaded bitmap is dropped and no
                                // filter is set.
                                beautyManager?.setFilter(resource)
                                beautyManager?.setFilterStrength(filterLevel)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                // Within one editor the last put for a key wins, so this branch stores
                // item_filter_url under xx_lv_jing_path_2.
                preferences.edit()
                        .putString("xx_lv_jing_path_2", filterPath)
                        .putInt("xx_lv_jing_type_2", itemInfo.itemType)
                        .putString("xx_lv_jing_path_2", itemInfo.item_filter_url)
                        .putFloat("xx_lv_jing_level2_2", filterLevel)
                        .apply()
            } else {
                // The two filter paths replace each other: the TRTC filter is cleared before the
                // FaceUnity one is set, and the png branch does the reverse.
                FURenderHelp.clearTrtcFilter(beautyManager)
                FURenderHelp.setFaceUnityFilter(filterPath, filterLevel)
                preferences.edit()
                        .putString("xx_lv_jing_path_2", filterPath)
                        .putInt("xx_lv_jing_type_2", itemInfo.itemType)
                        .putString("xx_lv_jing_path_2", filterPath)
                        .putFloat("xx_lv_jing_level2_2", filterLevel)
                        .apply()
            }
        }
    }
}
