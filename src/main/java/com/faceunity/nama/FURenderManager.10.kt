package com.faceunity.nama

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.text.TextUtils
import android.widget.Toast
import com.faceunity.nama.download.DownloadListener
import com.faceunity.nama.download.StickerDownloader
import com.faceunity.nama.model.ItemInfo
import com.tencent.liteav.beauty.TXBeautyManager

// This file shows part of the FURenderManager class: the beauty, sticker, filter and
// system make-up settings kept in shared preferences, and the download and float-array helpers behind them.
// Used here, declared in other parts:
//   fun updateSystemMakeUp(context: Context?, itemInfo: ItemInfo)
//   fun updateFaceUnityFilter(context: Context?, itemInfo: ItemInfo, beautyManager: TXBeautyManager?)
class FURenderManager {

    fun updateTrtcFilterIntensity(context: Context?, level: Float, beautyManager: TXBeautyManager?) {
        if (context == null) return
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        val filterSource = preferences.getString("xx_lv_jing_path_2", "")
        // With no filter path stored, neither the engine nor the stored level changes.
        if (TextUtils.isEmpty(filterSource)) {
            return
        }
        FURenderHelp.updateTrtcFilterIntensity(level, beautyManager)
        preferences.edit().putFloat("xx_lv_jing_level2_2",level).apply()

    }


    fun getStickerPath(context: Context?): String? {
        if (context == null) return null
        val sharedPreferences =
            context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        return sharedPreferences.getString("xx_sticker_path_2", "")
    }

    fun getSystemMakeUpType(context: Context?): Int {
        if (context == null) return 20401
        val sharedPreferences =
            context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        return sharedPreferences.getInt("xx_mei_zhuang_bundle_type_2", 20401)
    }

    fun getSystemMakeUpLevel(context: Context?) : Float {
        if (context == null) return 0.2f
        val sharedPreferences =
            context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        return getFloat(sharedPreferences, "xx_mei_zhuang_level2_2", 0.2f)
    }

    fun getFilterType(context: Context?): Int {
        if (context == null) return 20201
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        return preferences.getInt("xx_lv_jing_type_2", 20219)
    }

    fun getFilterLevel(context: Context?): Float {
        if (context == null) return 0.8f
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        return getFloat(preferences,"xx_lv_jing_level2_2",0.8f)
    }

    fun updateFaceUnityFilterIntensity(context: Context?, level: Float) {
        if (context == null) return
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        FURenderHelp.updateFilterIntensity(level)
        preferences.edit().putFloat("xx_lv_jing_level2_2",level).apply()
    }

    /**
     * Each effect is zeroed only under the same type condition openTrtcBeauty uses to apply it, so
     * stored levels stay untouched for the next open.
     */
    fun closeTrtcBeauty(context: Context?, beautyManager: TXBeautyManager?) {
        if (context == null) return
        //beauty
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        val beautyType = preferences.getInt("xx_mei_bai_type_2", 0)
        if (beautyType == 0) {
            FURenderHelp.setWhitenessLevel(0f, beautyManager)
        }
        //redness
        val rednessType = preferences.getInt("xx_hong_run_type_2", 0)
        if (rednessType != 0) {
            FURenderHelp.setTrtcRedLevel(0f, beautyManager)
        }

        //smooth
        val smoothType = preferences.getInt("xx_mo_pi3_2",4)
        if (smoothType == 3 || smoothType == 4) {
            FURenderHelp.setTrtcBlurLevel(0f, beautyManager)
        }

        //filter
        val filterType = preferences.getInt("xx_lv_jing_type_2", 20219)
        val filterSource = preferences.getString("xx_lv_jing_path_2", "")
        if (TextUtils.isEmpty(filterSource)) {
            FURenderHelp.setTrtcFilter(filterType, 0f, beautyManager)
        } else if (filterSource!!.contains(".png")) {
            FURenderHelp.updateTrtcFilterIntensity(0f, beautyManager)
        } else {
            FURenderHelp.setFaceUnityFilter(filterSource, 0f)
        }
    }

    fun openTrtcBeauty(context: Context?, beautyManager: TXBeautyManager?) {
        if (context == null) return
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        //beauty
        val beautyType = preferences.getInt("xx_mei_bai_type_2", 0)
        // Whitening is applied only for type 0, redness only for a non-zero type, and smoothing
        // only for types 3 and 4.
        if (beautyType == 0) {
            val beautyValue = getFloat(preferences, "xx_mei_bai_level2_2", 5f)
            FURenderHelp.setWhitenessLevel(beautyValue, beautyManager)
        }
        //redness
        val rednessType = preferences.getInt("xx_hong_run_type_2", 0)
        if (rednessType != 0) {
            // With no stored level, redness falls back to 0.
            val rednessRate = getFloat(preferences, "xx_trtc_hong_run_level_2")
            FURenderHelp.setTrtcRedLevel(rednessRate, beautyManager)
        }

        //smooth
        val smoothType = preferences.getInt("xx_mo_pi3_2",4)
        val smoothRate = getFloat(preferences, "xx_mo_pi_level2_2",3f)
        if (smoothType == 3 || smoothType == 4) {
            FURenderHelp.setBlurLevel(smoothType, smoothRate, beautyManager)
        }

        //filter
        val filterType = preferences.getInt("xx_lv_jing_type_2", 20219)
        val filterLevel = getFloat(preferences, "xx_lv_jing_level2_2",0.8f)
        val filterSource = preferences.getString("xx_lv_jing_path_2", "")
        if (TextUtils.isEmpty(filterSource)) {
            FURenderHelp.setTrtcFilter(filterType, filterLevel, beautyManager)
        } else if (filterSource!!.contains(".png")) {
            FURenderHelp.updateTrtcFilterIntensity(filterLevel, beautyManager)
        } else {
            FURenderHelp.updateFilterIntensity(filterLevel)
        }
    }

    /**
     * 更新贴纸
     */
    internal fun updateSticker(context: Context?, itemInfo: ItemInfo) {
        if (context == null) {
            return
        }
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        // A null path is turned into "", which is both applied and stored, so loadSticker later
        // reapplies the same empty value.
        val path = if (itemInfo.item_sticker_path == null) "" else itemInfo.item_sticker_path
        FURenderHelp.changeSticker(path)
        preferences.edit().putString("xx_sticker_path_2",path).apply()
    }

    fun loadSticker(context: Context?) {
        if (context == null) {
            return
        }
        val preferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        var path = preferences.getString("xx_sticker_path_2", "")
        path = path ?: ""
        FURenderHelp.changeSticker(path)
    }

    fun updateGiftSticker(path: String) {
        FURenderHelp.changeSticker(path, true)
    }

    /**
     * 下载贴纸
     */
    fun downLoadSticker(context: Context?, itemInfo: ItemInfo, host: String?) {
        // A path already on the item means the file is local, so it is applied without
        // downloading.
        if (!TextUtils.isEmpty(itemInfo.item_sticker_path)) {
            updateSticker(context, itemInfo)
            return
        }
        val itemType = itemInfo.itemType
        // Type 20301 is applied without downloading, higher types are downloaded, and lower types
        // do nothing.
        if (itemType == 20301) {
            updateSticker(context, itemInfo)
        } else if (itemType - 20301 > 0) {
            downloadSticker(context, itemInfo, host)
        }
    }

    /**
     * The file name is the last segment of the URL, for example "a/b/sticker.bundle" gives
     * "sticker.bundle"; with no slash the whole URL is the name.
     */
    private fun downloadSticker(context: Context?, itemInfo: ItemInfo, host: String?) {
        val url = itemInfo.item_sticker_url
        val pathSplit = url.split("/").toTypedArray()
        var path = url
        // The host is prefixed only when the URL contains "bundle" and a host is given; any other
        // URL is used as it stands.
        if (url.contains("bundle") && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(host)) {
            path = host + url
        }
        val downloader = StickerDownloader(context, pathSplit[pathSplit.size - 1], path)
        val item_sticker_path = downloader.isDownLoaded()
        // A non-empty result from isDownLoaded is used as the local path, so no download starts.
        if (!TextUtils.isEmpty(item_sticker_path)) {
            itemInfo.item_sticker_path = item_sticker_path
            updateSticker(context, itemInfo)
            return
        }
        // runOnUiThread and the failure Toast need an Activity; a wrapper whose baseContext is not
        // an Activity throws ClassCastException here, and a null context returns without
        // downloading.
        val activity: Activity
        if (context is Activity) {
            activity = context
        } else if (context is ContextWrapper) {
            activity = context.baseContext as Activity
        } else {
            return
        }
        // The listener may be called off the main thread, so both results are posted to the UI
        // thread before touching the item or showing a Toast.
        downloader.start(object : DownloadListener {
            override fun onFinish(path: String?) {
                activity.runOnUiThread {
                    itemInfo.item_sticker_path = path
                    instance.updateSticker(context, itemInfo)
                }
            }

            override fun onFailed() {
                activity.runOnUiThread { Toast.makeText(activity, "下载贴纸失败", Toast.LENGTH_SHORT).show() }
            }
        })
    }

    /**
     * 下载美颜滤镜
     */
    fun downLoadFilter(context: Context?, itemInfo: ItemInfo, beautyManager: TXBeautyManager?) {
        if (!TextUtils.isEmpty(itemInfo.item_filter_path)) {
            updateFaceUnityFilter(context, itemInfo, beautyManager)
            return
        }
        downloadFilter(context, itemInfo, beautyManager)
    }

    /**
     * 下载滤镜
     */
    private fun downloadFilter(context: Context?, itemInfo: ItemInfo, beautyManager: TXBeautyManager?) {
        val url = itemInfo.item_filter_url
        val pathSplit = url.split("/").toTypedArray()
        val downloader = StickerDownloader(context, pathSplit[pathSplit.size - 1], url)
        val updateFilter = downloader.isDownLoaded()
        if (!TextUtils.isEmpty(updateFilter)) {
            itemInfo.item_filter_path = updateFilter
            updateFaceUnityFilter(context, itemInfo, beautyManager)
            return
        }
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
        // Unlike the other download helpers, a null activity is also checked before starting.
        if (activity == null) {
            return
        }
        downloader.start(object : DownloadListener {
            override fun onFinish(path: String?) {
                activity.runOnUiThread {
                    itemInfo.item_filter_path = path
                    // The downloaded filter's level is set to 1 before it is applied.
                    FuRenderKit.getInstance()!!.recourceHelper!!.setFilterLevel(itemInfo.item_filter_path,1f)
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
        val item_system_makeup_url = itemInfo.item_system_makeup_json_url
        val item_system_makeup_json_url = itemInfo.item_system_makeup_json_url
        val item_make_up_bundle_path = itemInfo.item_make_up_bundle_path //妆容bundle
        val item_system_makeup_bundle_url = itemInfo.item_system_makeup_bundle_url
        // Both URL values read the same JSON field, so an empty JSON URL applies the make-up
        // directly and a non-empty one starts the JSON download.
        if (TextUtils.isEmpty(item_system_makeup_url)) {
            updateSystemMakeUp(context, itemInfo)
            return
        }
        if (!TextUtils.isEmpty(item_system_makeup_json_url)) {
            downloadSystemMakeUpJson(context, itemInfo)
            return
        }
        if (!TextUtils.isEmpty(item_make_up_bundle_path)) {
            downloadSystemMakeUp(context, itemInfo)
            return
        }
        downloadSystemMakeUpJson(context, itemInfo)
    }

    /**
     * 下载妆容json
     */
    private fun downloadSystemMakeUpJson(context: Context?, itemInfo: ItemInfo) {
        val jsonUrl = itemInfo.item_system_makeup_json_url
        val pathSplit = jsonUrl.split("/").toTypedArray()
        val downloader = StickerDownloader(context, pathSplit[pathSplit.size - 1], jsonUrl)
        val item_filter_path = downloader.isDownLoaded()
        if (!TextUtils.isEmpty(item_filter_path)) {
            // A cached JSON file skips straight to the bundle step.
            itemInfo.item_make_up_json_path = item_filter_path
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
        val bundleUrl = itemInfo.item_system_makeup_bundle_url
        val pathSplit = bundleUrl.split("/").toTypedArray()
        val downloader = StickerDownloader(context, pathSplit[pathSplit.size - 1], bundleUrl)
        val item_filter_path = downloader.isDownLoaded()
        if (!TextUtils.isEmpty(item_filter_path)) {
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
                    itemInfo.item_make_up_bundle_path = path
                    instance.updateSystemMakeUp(context, itemInfo)
                }
            }

            override fun onFailed() {
                activity.runOnUiThread { Toast.makeText(activity, "下载系统妆容失败", Toast.LENGTH_SHORT).show() }
            }
        })
    }

    private fun getFloat(sharedPreferences: SharedPreferences, key: String, defaultValue: Float = 0.0f): Float {
        return sharedPreferences.getFloat(key, defaultValue)
    }

    /**
     * Writes values joined by commas, for example [1.0, 0.5] becomes "1.0,0.5"; a null array
     * writes nothing and keeps the stored value.
     */
    private fun putFloatArray(sharedPreferences: SharedPreferences, key: String, array: FloatArray?) {
        if (array != null) {
            val builder = StringBuilder()
            for (i in array.indices) {
                builder.append(array[i])
                if (i != array.size - 1) {
                    builder.append(",")
                }
            }
            sharedPreferences.edit().putString(key, builder.toString()).apply()
        }
    }

    /**
     * Same format as putFloatArray; a null array gives "".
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

    internal fun getFloatArray(sharedPreferences: SharedPreferences, key: String): FloatArray {
        return getStringToFloatArray(sharedPreferences.getString(key, ""))
    }

    /**
     * Null, empty or single-value input gives four zeros, for example "" splits to [""] and yields
     * [0,0,0,0]; "0.1,0.5" yields [0.1,0.5]. A part that is not a number makes toFloat throw
     * NumberFormatException.
     */
    private fun getStringToFloatArray(str: String?): FloatArray {
        val split = str?.split(",")
        val array: FloatArray = if (split.isNullOrEmpty() || split.size == 1) {
            FloatArray(4)
        } else {
            val strArray = split
            val floatArray = FloatArray(strArray.size)
            strArray.forEachIndexed { index, value -> floatArray[index] = value.toFloat() }
            floatArray
        }
        return array
    }

    companion object {
        /**
         * The lazy delegate is synchronized by default, so all callers, including the download
         * callbacks through instance, share one object.
         */
        private val INSTANCE: FURenderManager by lazy { FURenderManager() }

        val instance: FURenderManager
            get() = INSTANCE
    }
}
