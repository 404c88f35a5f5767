/*
 * Builds the panel's lists from ItemInfo factories in the companion. item sets the type, name,
 * start level and a shared placeholder icon. makeUp adds a bundle path and colours, choosing the
 * first colour. none, lip and brow specialise makeUp, and part wraps one part's items in a TabInfo
 * of type 10004, the same type as the preset makeup tab. Colours are written as RGB byte triples
 * that c turns into opaque RGBA floats. Each BeautyInfo creates its own ItemInfo objects, so
 * levels changed on one instance do not reach another.
 */
package com.faceunity.nama.model

import com.faceunity.nama.constant.BeautyConstants.BUNDLE_DIR_MAKEUP_ITEM_

/**
 * The beauty panel's built-in entries: the four tabs (beauty, preset makeup, filter, sticker, in
 * that order) and the ten parts of the custom makeup. Filters, stickers and preset makeups from
 * the server are added after these by the tab fragments; saved levels are restored by
 * FURenderManager.
 */
class BeautyInfo {
    /**
     * Beauty items start at level 0. Only 白皙 starts at 0.8, and its non-empty item_filter marks it
     * as a filter entry.
     */
    val beautyTabList: List<TabInfo> = listOf(
        TabInfo("美颜", 10001, mutableListOf(
            item(20101, "磨皮"), item(20104, "美白"), item(20132, "明眸"), item(20105, "红润"),
            item(20120, "清晰"), item(20107, "瘦脸"), item(20108, "V脸"), item(20119, "窄脸"),
            item(20110, "短脸"), item(20134, "小脸"), item(20123, "瘦下颌骨"), item(20122, "瘦颧骨"),
            item(20124, "额头"), item(20109, "下巴"), item(20127, "圆眼"), item(20106, "大眼"),
            item(20112, "亮眼"), item(20121, "黑眼圈"), item(20128, "开眼角"), item(20115, "眼距"),
            item(20116, "眼睛角度"), item(20111, "瘦鼻"), item(20118, "鼻子位置"), item(20125, "人中"),
            item(20114, "法令纹"), item(20113, "白牙"), item(20117, "嘴型"), item(20126, "微笑嘴角")
        )),
        TabInfo("美妆", 10004, mutableListOf(item(20401, "无"))),
        TabInfo("滤镜", 10002, mutableListOf(item(20201, "无"), item(20219, "白皙", 0.8f).apply { item_filter = "filter" })),
        TabInfo("贴纸", 10003, mutableListOf(item(20301, "无")))
    )

    /**
     * Every part lists its none entry first, so custom_make_up_select, which starts at 0, begins
     * on "无". Eye shadow's none passes 12 so that its blank colour has the same length as the
     * three-colour SHADOW values.
     */
    val beauty_make_up_list: List<TabInfo> = listOf(
        part("美瞳", none(31001),
            makeUp(31002, "蜜糖", "mu_style_pupil_01", c(200, 140, 60), c(180, 110, 40), c(150, 100, 60), c(170, 110, 70)),
            makeUp(31003, "奶茶", "mu_style_pupil_02", WHITE), makeUp(31004, "水波", "mu_style_pupil_03", WHITE),
            makeUp(31005, "流金", "mu_style_pupil_04", WHITE), makeUp(31006, "孔雀", "mu_style_pupil_05", WHITE),
            makeUp(31007, "星河", "mu_style_pupil_06", WHITE), makeUp(31008, "裸木", "mu_style_pupil_07", WHITE),
            makeUp(31009, "极光", "mu_style_pupil_08", WHITE)),
        part("口红", none(30201),
            lip(30202, "雾面", 0f), lip(30203, "润泽", 2f), lip(30204, "珠光", 3f), lip(30205, "润泽II", 7f)),
        part("腮红", none(30301),
            makeUp(30302, "苹果肌", "mu_style_blush_01", *BLUSH), makeUp(30303, "扇形", "mu_style_blush_02", *BLUSH),
            makeUp(30304, "眼角", "mu_style_blush_03", *BLUSH), makeUp(30305, "微醺", "mu_style_blush_04", *BLUSH)),
        part("眉毛", none(30401),
            brow(30402, "柳叶", 0f), brow(30403, "标准", 3f), brow(30404, "小山", 2f), brow(30405, "一字", 1f),
            brow(30406, "扶形", 4f), brow(30407, "日常", 5f), brow(30408, "日系", 6f),
            makeUp(30409, "圆眉", "mu_style_eyebrow_08", *BROW)),
        part("眼影", none(30501, 12),
            makeUp(30502, "单色", "mu_style_eyeshadow_01", *SHADOW), makeUp(30503, "双色", "mu_style_eyeshadow_02", *SHADOW),
            makeUp(30504, "双色II", "mu_style_eyeshadow_03", *SHADOW), makeUp(30505, "双色III", "mu_style_eyeshadow_04", *SHADOW),
            makeUp(30506, "三色", "mu_style_eyeshadow_05", *SHADOW), makeUp(30507, "三色II", "mu_style_eyeshadow_06", *SHADOW)),
        part("眼线", none(30601),
            makeUp(30602, "猫眼", "mu_style_eyeliner_01", *LINE), makeUp(30603, "下垂眼", "mu_style_eyeliner_02", *LINE),
            makeUp(30604, "拉开眼距", "mu_style_eyeliner_03", *LINE), makeUp(30605, "拉近眼距", "mu_style_eyeliner_04", *LINE),
            makeUp(30606, "长眼", "mu_style_eyeliner_05", *LINE), makeUp(30607, "圆眼", "mu_style_eyeliner_06", *LINE)),
        part("睫毛", none(30701),
            makeUp(30702, "自然", "mu_style_eyelash_01", *LASH), makeUp(30703, "自然II", "mu_style_eyelash_02", *LASH),
            makeUp(30704, "浓密", "mu_style_eyelash_03", *LASH), makeUp(30705, "浓密II", "mu_style_eyelash_04", *LASH),
            makeUp(30706, "夸张", "mu_style_eyelash_05", *LASH), makeUp(30707, "夸张II", "mu_style_eyelash_06", *LASH)),
        part("高光", none(30801),
            makeUp(30802, "高光I", "mu_style_highlight_01", *LIGHT), makeUp(30803, "高光II", "mu_style_highlight_02", *LIGHT)),
        part("阴影", none(30901), makeUp(30902, "鼻侧", "mu_style_contour_01", c(140, 100, 80), c(120, 100, 90), c(100, 75, 60))),
        // 粉底 has no colour choice: each style brings its own tone.
        part("粉底", none(30101),
            makeUp(30102, "成熟", "mu_style_foundation_01", c(235, 200, 180)), makeUp(30103, "少女", "mu_style_foundation_02", c(250, 225, 215)),
            makeUp(30104, "清新", "mu_style_foundation_03", c(245, 225, 210)), makeUp(30105, "甜美", "mu_style_foundation_04", c(250, 215, 205)),
            makeUp(30106, "娇媚", "mu_style_foundation_05", c(240, 205, 190)))
    )

    private companion object {
        // Used as both the normal and the selected icon of every entry built here.
        const val ICON = "@drawable/beauty_icon_none"
        // WHITE is [1, 1, 1, 1], a single colour choice.
        val WHITE = c(255, 255, 255)
        // These arrays are spread into makeUp, so all styles of a part share the same FloatArray
        // objects. Changing one in place changes it for every style. For example, c(250, 150, 170)
        // becomes about [0.980, 0.588, 0.667, 1].
        val BLUSH = arrayOf(c(250, 150, 170), c(250, 170, 140), c(245, 130, 110), c(230, 120, 140), c(240, 180, 150))
        val BROW = arrayOf(c(60, 45, 40), c(90, 65, 50), c(120, 90, 70), c(80, 80, 80), c(150, 115, 90))
        // Each entry passes three triples, so c gives 12 values. Index 5 reads rgb[5 / 4 * 3 + 5 %
        // 4], which is rgb[4] = 200, giving 200/255. Index 7 is alpha, 1.
        val SHADOW = arrayOf(c(150, 100, 70, 230, 200, 160, 90, 60, 40), c(240, 150, 160, 210, 110, 130, 130, 60, 90),
            c(240, 140, 80, 250, 190, 150, 140, 90, 60), c(120, 120, 125, 200, 200, 205, 40, 40, 45))
        val LINE = arrayOf(c(20, 20, 20), c(60, 40, 30), c(100, 70, 50), c(30, 40, 80))
        val LASH = arrayOf(c(20, 20, 20), c(60, 40, 30), c(100, 70, 50))
        val LIGHT = arrayOf(c(255, 240, 220), c(255, 250, 250), c(250, 230, 200))
        // A List rather than an array, so lip spreads it through toTypedArray.
        val LIP = listOf(c(200, 30, 50), c(220, 80, 100), c(240, 110, 90), c(240, 140, 160), c(150, 30, 70), c(200, 120, 110))

        /** RGB triples (0 to 255) to RGBA from 0 to 1, opaque: one triple gives 4 values, three give 12. */
        fun c(vararg rgb: Int) = FloatArray(rgb.size / 3 * 4) { if (it % 4 == 3) 1f else rgb[it / 4 * 3 + it % 4] / 255f }

        // The level defaults to 0. Only the filter and makeUp calls pass another start level.
        fun item(type: Int, name: String, level: Float = 0f) = ItemInfo().apply {
            item_type = type
            item_name = name
            item_icon_normal = ICON
            item_icon_select = ICON
            // Sets item_level through setItemLevel.
            itemLevel = level
        }

        /** A custom makeup style: its bundle and colours, the first colour chosen at start. */
        fun makeUp(type: Int, name: String, bundle: String, vararg colors: FloatArray) = item(type, name, 0.8f).apply {
            // none and lip pass "", so their bundle path keeps ItemInfo's empty default.
            // Otherwise, "mu_style_blush_01" becomes BUNDLE_DIR_MAKEUP_ITEM_ +
            // "mu_style_blush_01.bundle".
            if (bundle.isNotEmpty()) item_make_up_bundle_path = BUNDLE_DIR_MAKEUP_ITEM_ + bundle + ".bundle"
            // The vararg array is copied into a mutable list, but the colour arrays inside it are
            // not copied.
            item_color_list = colors.toMutableList()
            // colors[0] requires at least one colour, which each caller here passes. item_color is
            // the same array object as the list's first entry.
            item_color = colors[0]
        }

        /** "None" of a part: no bundle, level 0, a blank colour (12 values for eye shadow). */
        fun none(type: Int, colorSize: Int = 4) = makeUp(type, "无", "", FloatArray(colorSize)).apply { itemLevel = 0f }

        /** Lipstick comes with FURenderHelp's own bundle for each lip type. */
        fun lip(type: Int, name: String, lipType: Float) = makeUp(type, name, "", *LIP.toTypedArray()).apply { item_liptype = lipType }

        // The bundle number comes from the type: 30402 - 30401 = 1 gives "mu_style_eyebrow_01",
        // and 30408 gives "_07". 圆眉 names eyebrow_08 directly through makeUp, so its warp stays at
        // the default 0.
        fun brow(type: Int, name: String, warpType: Float) =
            makeUp(type, name, "mu_style_eyebrow_0" + (type - 30401), *BROW).apply {
                // Every style built by brow has the warp turned on.
                item_brow_warp = 1f
                item_brow_warp_type = warpType
            }

        // Copies the vararg items into the part's mutable list.
        fun part(name: String, vararg items: ItemInfo) = TabInfo(name, 10004, items.toMutableList())
    }
}
