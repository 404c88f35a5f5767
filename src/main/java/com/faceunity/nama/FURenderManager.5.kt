package com.faceunity.nama

import android.content.Context
import com.faceunity.nama.model.BeautyInfo
import com.faceunity.nama.model.ItemInfo
import com.faceunity.nama.model.TabInfo

class FURenderManager {

    /**
     * Every default written here mirrors the fallback used when setBaseBeautyTabList reads the
     * same key. For example, "xx_mo_pi_level2_2" is reset to 3f and read with default 3f. A key
     * that was reset and a key that was never written then give the same slider value, so change
     * both places together.
     */
    fun resetBeauty(context: Context) {
        // The preference file name has to match the one opened in setBaseBeautyTabList, or the
        // reset values are never read back.
        val sp = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A read right after this call already sees the new values.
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

        // The color arrays go through separate writes after apply(), so they are not part of the
        // batch above. Kotlin fills a new FloatArray with 0f, so every color is reset to zeros.
        val array0 = FloatArray(4)
        putFloatArray(sp, "xx_custom_fendi_color_2", array0)

        val array1 = FloatArray(4)
        putFloatArray(sp, "xx_custom_kouhong_color_2", array1)

        val array2 = FloatArray(4)
        putFloatArray(sp, "xx_custom_saihong_color_2", array2)

        val array3 = FloatArray(4)
        putFloatArray(sp, "xx_custom_meimao_color_2", array3)

        // This color holds 12 floats, while the others hold 4. Keep the length in step with
        // whatever reads "xx_custom_yanying_color_2".
        val array4 = FloatArray(12)
        putFloatArray(sp, "xx_custom_yanying_color_2", array4)

        val array5 = FloatArray(4)
        putFloatArray(sp, "xx_custom_yanxian_color_2", array5)

        val array6 = FloatArray(4)
        putFloatArray(sp, "xx_custom_jiemao_color_2", array6)

        val array7 = FloatArray(4)
        putFloatArray(sp, "xx_custom_gaoguang_color_2", array7)

        val array8 = FloatArray(4)
        putFloatArray(sp, "xx_custom_yinying_color_2", array8)

        val array9 = FloatArray(4)
        putFloatArray(sp, "xx_custom_meitong_color_2", array9)
    }

    /**
     * 美颜部分 beautyTabList[0]
     */
    fun setBaseBeautyTabList(context: Context, beautyInfo: BeautyInfo): MutableList<ItemInfo> {
        val sp = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)

        // 0、磨皮
        val beauty1 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[0] as ItemInfo)
        // The casts and indexes assume beautyTabList[0] is a TabInfo whose tabItemList holds at
        // least 28 ItemInfo entries in the numbered order below. A shorter list throws
        // IndexOutOfBoundsException, and a different element type throws ClassCastException.
        // Reordering the UI list means re-indexing every block here.
        var level = getFloat(sp, "xx_mo_pi_level2_2", 3f)
        beauty1.itemLevel = level

        // 1、美白
        val beauty2 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[1] as ItemInfo)
        // Only the level matching the stored type reaches the item. Type 0 reads
        // "xx_mei_bai_level2_2" (default 5f), and any other type reads "xx_fu_mei_bai_level2_2"
        // (default 0.5f). The two keys keep separate values, so switching type brings back the
        // level last saved for that type.
        val meiBaiType = sp.getInt("xx_mei_bai_type_2", 0)
        if (meiBaiType == 0) {
            level = getFloat(sp, "xx_mei_bai_level2_2", 5f)
            beauty2.itemLevel = level
        } else {
            level = getFloat(sp, "xx_fu_mei_bai_level2_2", 0.5f)
            beauty2.itemLevel = level
        }

        // 2、 明眸
        val beauty3 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[2] as ItemInfo)
        level = getFloat(sp, "xx_ming_yan_level_2", 0.4f)
        beauty3.itemLevel = level

        // 3、 红润
        val beauty4 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[3] as ItemInfo)
        // As with whitening, the type picks between two level keys. Type 0 reads
        // "xx_hong_run_level_2", and any other value reads "xx_trtc_hong_run_level_2". resetBeauty
        // stores 0f in both, so after a reset this item reads 0 whichever branch runs.
        val hongRunType = sp.getInt("xx_hong_run_type_2", 0)
        if (hongRunType == 0) {
            // Keys read here without an explicit default are the ones resetBeauty stores as 0f.
            // These are the hong run, zhai lian, he gu, quan gu, da yan, kai yan jiao, shou bi, fa
            // ling wen, bai ya and wei xiao zui jiao levels.
            level = getFloat(sp, "xx_hong_run_level_2")
            beauty4.itemLevel = level
        } else {
            level = getFloat(sp, "xx_trtc_hong_run_level_2")
            beauty4.itemLevel = level
        }

        // 4、 清晰
        val beauty5 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[4] as ItemInfo)
        level = getFloat(sp, "xx_qing_xi_level_2", 0.3f)
        beauty5.itemLevel = level

        // 5、 瘦脸
        val beauty6 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[5] as ItemInfo)
        level = getFloat(sp, "xx_shou_lian_level_2", 0.3f)
        beauty6.itemLevel = level

        // 6、 V脸
        val beauty7 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[6] as ItemInfo)
        level = getFloat(sp, "xx_v_lian_level_2", 0.2f)
        beauty7.itemLevel = level

        // 7、 窄脸
        val beauty8 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[7] as ItemInfo)
        level = getFloat(sp, "xx_zhai_lian_level_2")
        beauty8.itemLevel = level

        // 8、 短脸
        val beauty9 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[8] as ItemInfo)
        level = getFloat(sp, "xx_duan_lian_level2_2", 0.2f)
        beauty9.itemLevel = level

        // 9、 小脸
        val beauty10 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[9] as ItemInfo)
        level = getFloat(sp, "xx_duan_xiao_level_2", 0.2f)
        beauty10.itemLevel = level

        // 10、 瘦下颌骨
        val beauty11 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[10] as ItemInfo)
        level = getFloat(sp, "xx_shou_he_gu_level_2")
        beauty11.itemLevel = level

        // 11、 瘦颧骨
        val beauty12 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[11] as ItemInfo)
        level = getFloat(sp, "xx_shou_quan_gu_level_2")
        beauty12.itemLevel = level

        // 12、 额头
        val beauty13 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[12] as ItemInfo)
        level = getFloat(sp, "xx_e_tou_level_2", 0.5f)
        beauty13.itemLevel = level

        // 13、 下巴
        val beauty14 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[13] as ItemInfo)
        level = getFloat(sp, "xx_xiaba_level_2", 0.5f)
        beauty14.itemLevel = level

        // 14、 圆眼
        val beauty15 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[14] as ItemInfo)
        level = getFloat(sp, "xx_yuan_yan_level_2", 0.5f)
        beauty15.itemLevel = level

        // 15、 大眼
        val beauty16 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[15] as ItemInfo)
        level = getFloat(sp, "xx_da_yan_level_2")
        beauty16.itemLevel = level

        // 16、 亮眼
        val beauty17 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[16] as ItemInfo)
        level = getFloat(sp, "xx_liang_yan_level_2", 0.3f)
        beauty17.itemLevel = level

        // 17、 黑眼圈
        val beauty18 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[17] as ItemInfo)
        level = getFloat(sp, "xx_hei_yan_quan_level_2", 0.5f)
        beauty18.itemLevel = level

        // 18、 开眼角
        val beauty19 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[18] as ItemInfo)
        level = getFloat(sp, "xx_kai_yan_jiao_level_2")
        beauty19.itemLevel = level

        // 19、 眼距
        val beauty20 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[19] as ItemInfo)
        level = getFloat(sp, "xx_yan_ju_level_2", 0.5f)
        beauty20.itemLevel = level

        // 20、 眼睛角度
        val beauty21 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[20] as ItemInfo)
        level = getFloat(sp, "xx_yan_jing_jiao_du_level_2", 0.5f)
        beauty21.itemLevel = level

        // 21、 瘦鼻
        val beauty22 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[21] as ItemInfo)
        level = getFloat(sp, "xx_shou_bi_level_2")
        beauty22.itemLevel = level

        // 22、 鼻子位置
        val beauty23 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[22] as ItemInfo)
        level = getFloat(sp, "xx_bi_zi_wei_zhi_level_2", 0.5f)
        beauty23.itemLevel = level

        // 23、 人中
        val beauty24 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[23] as ItemInfo)
        level = getFloat(sp, "xx_ren_zhong_level_2", 0.5f)
        beauty24.itemLevel = level

        // 24、 法令纹
        val beauty25 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[24] as ItemInfo)
        level = getFloat(sp, "xx_fa_ling_wen_level_2")
        beauty25.itemLevel = level

        // 25、 白牙
        val beauty26 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[25] as ItemInfo)
        level = getFloat(sp, "xx_bai_ya_level_2")
        beauty26.itemLevel = level

        // 26、 嘴型
        val beauty27 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[26] as ItemInfo)
        level = getFloat(sp, "xx_zui_xing_level_2", 0.5f)
        beauty27.itemLevel = level

        // 27、 微笑嘴角
        val beauty28 = ((beautyInfo.beautyTabList[0] as TabInfo).tabItemList[27] as ItemInfo)
        level = getFloat(sp, "xx_wei_xiao_zui_jiao_level_2")
        beauty28.itemLevel = level

        // The items were changed in place, so this is the same list still held by beautyInfo.
        // Callers holding either reference see the loaded levels.
        return (beautyInfo.beautyTabList[0] as TabInfo).tabItemList
    }

}
