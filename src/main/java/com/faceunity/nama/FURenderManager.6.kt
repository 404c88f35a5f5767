package com.faceunity.nama

import android.content.Context
import android.content.SharedPreferences
import com.faceunity.nama.model.BeautyInfo
import com.faceunity.nama.model.ItemInfo

// Restores saved custom makeup settings into the beauty makeup tab list.
// Members used here but declared elsewhere in this class:
// fun getFloat(preferences: SharedPreferences, key: String, defaultValue: Float = <default>): Float
// fun getFloatArray(preferences: SharedPreferences, key: String): FloatArray
class FURenderManager {

    /**
     * 获取保存的美妆道具数据
     */
    fun setCustomMakeUpBeautyTabList(context: Context, beautyInfo: BeautyInfo): BeautyInfo {
        // Each category below uses a fixed index, 0 to 9, in beauty_make_up_list, so that list
        // needs at least ten entries or get() throws IndexOutOfBoundsException. Each category is
        // handled on its own, so their order here does not change the result.
        val xxSharedPreferences: SharedPreferences = context.getSharedPreferences("xx_live_beauty", Context.MODE_PRIVATE)
        //美瞳
        val meitongType: Int = xxSharedPreferences.getInt("xx_custom_meitong_type_2", 31001)
        // The default passed to getInt also serves as the "off" value. A missing key and an
        // explicitly saved default both take the reset branch. For example, a stored 31001 counts
        // as off, the same as no value at all.
        if (meitongType != 31001) {
            //开启美瞳
            val meitongIntensity: Float = getFloat(xxSharedPreferences, "xx_custom_meitong_level_2")
            // modify is set before the item search. If no item has the saved type, the entry stays
            // marked modified while its select index, levels and colors keep whatever they held
            // before this call.
            beautyInfo.beauty_make_up_list.get(0).modify = true
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(0).tabItemList
            for (index in stUiInfo.indices) {
                val stUiInfo1:ItemInfo = stUiInfo.get(index)
                if (meitongType == stUiInfo1.itemType) {
                    beautyInfo.beauty_make_up_list.get(0).tabItemList.get(index).itemLevel = meitongIntensity
                    beautyInfo.beauty_make_up_list.get(0).custom_make_up_select = index
                    // Only the matched item gets the saved color. Every other item is reset to the
                    // first entry of its item_color_list, so at most one item in this entry
                    // carries a custom color.
                    for (index2 in stUiInfo.indices) {
                        if (index == index2) {
                            // index == index2 holds on exactly one pass, so the saved color array
                            // is read once per call.
                            val xxCustomMeitongColor2: FloatArray = getFloatArray(xxSharedPreferences, "xx_custom_meitong_color_2")
                            stUiInfo.get(index2).item_color = xxCustomMeitongColor2
                        } else {
                            // get(0) throws on an empty item_color_list, and the cast throws
                            // ClassCastException if that first entry is not a FloatArray.
                            stUiInfo.get(index2).item_color = stUiInfo.get(index2).item_color_list.get(0) as FloatArray
                        }
                    }
                    // The first matching item wins. A later item with the same itemType is never
                    // selected, leveled or given the saved color.
                    break
                }
            }
        } else {
            //关闭美瞳，设置默认颜色
            beautyInfo.beauty_make_up_list.get(0).custom_make_up_select = 0
            // In the off state the selection goes back to index 0 and every item gets its first
            // listed color. itemLevel values are left as they were.
            beautyInfo.beauty_make_up_list.get(0).modify = false
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(0).tabItemList
            for (stUiInfo1:ItemInfo in stUiInfo) {
                // The same empty-list and cast rules apply here as in the on branch.
                stUiInfo1.item_color = stUiInfo1.item_color_list.get(0) as FloatArray
            }
        }
        //口红
        val kouhongType: Int = xxSharedPreferences.getInt("xx_custom_kouhong_type_2", 30201)
        // Same steps as the 美瞳 block, applied to entry 1 with its own keys and off value (30201).
        if (kouhongType != 30201) {
            val kouhongIntensity: Float = getFloat(xxSharedPreferences, "xx_custom_kouhong_level_2")
            beautyInfo.beauty_make_up_list.get(1).modify = true
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(1).tabItemList
            for (index in stUiInfo.indices) {
                val stUiInfo1:ItemInfo = stUiInfo.get(index)
                if (kouhongType == stUiInfo1.itemType) {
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
            for (stUiInfo1:ItemInfo in stUiInfo) {
                stUiInfo1.item_color = stUiInfo1.item_color_list.get(0) as FloatArray
            }
        }
        //腮红
        val saihongType: Int = xxSharedPreferences.getInt("xx_custom_saihong_type_2", 30301)
        // Same steps as the 美瞳 block, applied to entry 2 with off value 30301.
        if (saihongType != 30301) {
            val saihongIntensity: Float = getFloat(xxSharedPreferences, "xx_custom_saihong_level_2")
            beautyInfo.beauty_make_up_list.get(2).modify = true
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(2).tabItemList
            for (index in stUiInfo.indices) {
                val stUiInfo1:ItemInfo = stUiInfo.get(index)
                if (saihongType == stUiInfo1.itemType) {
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
            for (stUiInfo1:ItemInfo in stUiInfo) {
                stUiInfo1.item_color = stUiInfo1.item_color_list.get(0) as FloatArray
            }
        }
        //眉毛
        val meimaoType: Int = xxSharedPreferences.getInt("xx_custom_meimao_type_2", 30401)
        // Same steps as the 美瞳 block, applied to entry 3 with off value 30401.
        if (meimaoType != 30401) {
            val meimaoIntensity: Float = getFloat(xxSharedPreferences, "xx_custom_meimao_level_2")
            beautyInfo.beauty_make_up_list.get(3).modify = true
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(3).tabItemList
            for (index in stUiInfo.indices) {
                val stUiInfo1:ItemInfo = stUiInfo.get(index)
                if (meimaoType == stUiInfo1.itemType) {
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
            for (stUiInfo1:ItemInfo in stUiInfo) {
                stUiInfo1.item_color = stUiInfo1.item_color_list.get(0) as FloatArray
            }
        }
        //眼影
        val yanyingType: Int = xxSharedPreferences.getInt("xx_custom_yanying_type_2", 30501)
        // Same steps as the 美瞳 block, applied to entry 4 with off value 30501.
        if (yanyingType != 30501) {
            val yanyingIntensity: Float = getFloat(xxSharedPreferences, "xx_custom_yanying_level_2")
            beautyInfo.beauty_make_up_list.get(4).modify = true
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(4).tabItemList
            for (index in stUiInfo.indices) {
                val stUiInfo1:ItemInfo = stUiInfo.get(index)
                if (yanyingType == stUiInfo1.itemType) {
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
            for (stUiInfo1:ItemInfo in stUiInfo) {
                stUiInfo1.item_color = stUiInfo1.item_color_list.get(0) as FloatArray
            }
        }
        //眼线
        val yanxianType: Int = xxSharedPreferences.getInt("xx_custom_yanxian_type_2", 30601)
        // Same steps as the 美瞳 block, applied to entry 5 with off value 30601.
        if (yanxianType != 30601) {
            val yanxianIntensity: Float = getFloat(xxSharedPreferences, "xx_custom_yanxian_level_2")
            beautyInfo.beauty_make_up_list.get(5).modify = true
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(5).tabItemList
            for (index in stUiInfo.indices) {
                val stUiInfo1:ItemInfo = stUiInfo.get(index)
                if (yanxianType == stUiInfo1.itemType) {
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
            for (stUiInfo1:ItemInfo in stUiInfo) {
                stUiInfo1.item_color = stUiInfo1.item_color_list.get(0) as FloatArray
            }
        }
        //睫毛
        val jiemaoType: Int = xxSharedPreferences.getInt("xx_custom_jiemao_type_2", 30701)
        // Same steps as the 美瞳 block, applied to entry 6 with off value 30701.
        if (jiemaoType != 30701) {
            val jiemaoIntensity: Float = getFloat(xxSharedPreferences, "xx_custom_jiemao_level_2")
            beautyInfo.beauty_make_up_list.get(6).modify = true
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(6).tabItemList
            for (index in stUiInfo.indices) {
                val stUiInfo1:ItemInfo = stUiInfo.get(index)
                if (jiemaoType == stUiInfo1.itemType) {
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
            for (stUiInfo1:ItemInfo in stUiInfo) {
                stUiInfo1.item_color = stUiInfo1.item_color_list.get(0) as FloatArray
            }
        }
        //高光
        val gaoguangType: Int = xxSharedPreferences.getInt("xx_custom_gaoguang_type_2", 30801)
        // Same steps as the 美瞳 block, applied to entry 7 with off value 30801.
        if (gaoguangType != 30801) {
            val gaoguangIntensity: Float = getFloat(xxSharedPreferences, "xx_custom_gaoguang_level_2")
            beautyInfo.beauty_make_up_list.get(7).modify = true
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(7).tabItemList
            for (index in stUiInfo.indices) {
                val stUiInfo1:ItemInfo = stUiInfo.get(index)
                if (gaoguangType == stUiInfo1.itemType) {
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
            for (stUiInfo1:ItemInfo in stUiInfo) {
                stUiInfo1.item_color = stUiInfo1.item_color_list.get(0) as FloatArray
            }
        }
        //阴影
        val yinyingType: Int = xxSharedPreferences.getInt("xx_custom_yinying_type_2", 30901)
        // Same steps as the 美瞳 block, applied to entry 8 with off value 30901.
        if (yinyingType != 30901) {
            val yinyingIntensity: Float = getFloat(xxSharedPreferences, "xx_custom_yinying_level_2")
            beautyInfo.beauty_make_up_list.get(8).modify = true
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(8).tabItemList
            for (index in stUiInfo.indices) {
                val stUiInfo1:ItemInfo = stUiInfo.get(index)
                if (yinyingType == stUiInfo1.itemType) {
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
            for (stUiInfo1:ItemInfo in stUiInfo) {
                stUiInfo1.item_color = stUiInfo1.item_color_list.get(0) as FloatArray
            }
        }
        //粉底，没有预设颜色，只有强度数据
        val fendiType: Int = xxSharedPreferences.getInt("xx_custom_fendi_type_2", 30101)
        // Unlike the other entries, 粉底 restores only itemLevel and the select index. Item colors
        // are never read or changed here, in either branch.
        if (fendiType != 30101) {
            //开启粉底
            val fendiIntensity: Float = getFloat(xxSharedPreferences, "xx_custom_fendi_level_2")
            // As with the other entries, a saved type that matches no item leaves this entry
            // marked modified with its previous selection.
            beautyInfo.beauty_make_up_list.get(9).modify = true
            val stUiInfo: MutableList<ItemInfo> = beautyInfo.beauty_make_up_list.get(9).tabItemList
            for (index in stUiInfo.indices) {
                val stUiInfo1:ItemInfo = stUiInfo.get(index)
                if (fendiType == stUiInfo1.itemType) {
                    //获取指定item中的索引
                    beautyInfo.beauty_make_up_list.get(9).tabItemList.get(index).itemLevel = fendiIntensity
                    beautyInfo.beauty_make_up_list.get(9).custom_make_up_select = index
                    // Stops at the first item with the saved itemType, so duplicates later in the
                    // list are ignored.
                    break
                }
            }
        } else {
            //关闭 设置默认值
            beautyInfo.beauty_make_up_list.get(9).modify = false
            // The off branch resets only modify and the select index. Levels from an earlier call
            // stay on the items.
            beautyInfo.beauty_make_up_list.get(9).custom_make_up_select = 0
        }
        // This is the same instance that was passed in, changed in place, so callers holding the
        // argument already see every change.
        return beautyInfo
    }
}
