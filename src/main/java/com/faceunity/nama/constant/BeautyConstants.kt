/*
 * Holds the shared integer IDs, slider limits and relative asset paths for the beauty, filter,
 * sticker and makeup features, in one Kotlin object with no functions. The IDs fall into blocks by
 * value: tabs in 1000x, beauty items in 201xx, filters in 202xx, motion items in 203xx,
 * beauty-face items in 204xx, and makeup categories from 30100 to 31000 with each sub-item inside
 * its category's hundred. The asset paths are relative strings joined with the platform separator
 * and built once, when the object is first accessed.
 */
package com.faceunity.nama.constant

import java.io.File

/**
 * Each const val is inlined at its call sites at compile time, so changing one of them takes
 * effect only after the code that uses it is recompiled.
 */
object BeautyConstants {
    const val TRTC_MOPI_DEFAULT = 5.0f
    /**
     * For these integer limits the value is ten times the name's suffix: _20 is 200, _08 is 80 and
     * _02 is 20. MAX_PROGRESS_150 further down holds the same 150 as MAX_PROGRESS_15.
     */
    const val MAX_PROGRESS_20 = 200
    const val MAX_PROGRESS_15 = 150
    const val MAX_PROGRESS_10 = 100
    const val MAX_PROGRESS_08 = 80
    const val MAX_PROGRESS_05 = 50
    const val MAX_PROGRESS_02 = 20
    /**
     * For the _n float defaults the value is n tenths, so _2 is 0.2f and _8 is 0.8f.
     * MAX_PROGRESS_DEFAULT and MAX_PROGRESS_DEFAULT_5 are both 0.5f.
     */
    const val MAX_PROGRESS_DEFAULT = 0.5f
    const val MAX_PROGRESS_DEFAULT_2 = 0.2f
    const val MAX_PROGRESS_DEFAULT_3 = 0.3f
    const val MAX_PROGRESS_DEFAULT_4 = 0.4f
    const val MAX_PROGRESS_DEFAULT_5 = 0.5f
    const val MAX_PROGRESS_DEFAULT_6 = 0.6f
    const val MAX_PROGRESS_DEFAULT_8 = 0.8f
    const val MAX_PROGRESS_150 = 150
    /**
     * Unlike the _n floats above, these two hold the suffix divided by ten: _50 is 5.0f and _30 is
     * 3.0f.
     */
    const val MAX_PROGRESS_DEFAULT_50 = 5.0f
    const val MAX_PROGRESS_DEFAULT_30 = 3.0f

    // 美妆类型
    const val MAKE_UP_TYPE_SYSTEM = 1
    const val MAKE_UP_TYPE_CUSTOM = 2

    /**
     * The tabs are declared out of numeric order, which has no effect on their values. The last
     * digit of each tab matches the hundreds digit of one item block: 10001 matches 201xx, 10002
     * matches 202xx, 10003 matches 203xx and 10004 matches 204xx.
     */
    const val TAB_TYPE_FILTER = 10002
    const val TAB_TYPE_BEAUTY = 10001
    const val TAB_TYPE_STICKER = 10003
    const val TAB_TYPE_BEAUTY_FACE = 10004

    /**
     * Filter IDs run without gaps from 20201 to 20220, and the _NONE entry takes the lowest value.
     * The same pattern of _NONE at xx01 holds for the motion and beauty-face blocks.
     */
    const val ITEM_TYPE_FILTER_NONE = 20201
    const val ITEM_TYPE_FILTER_STANDARD = 20202
    const val ITEM_TYPE_FILTER_CHEERY = 20203
    const val ITEM_TYPE_FILTER_CLOUD = 20204
    const val ITEM_TYPE_FILTER_PURE = 20205
    const val ITEM_TYPE_FILTER_ORCHID = 20206
    const val ITEM_TYPE_FILTER_VITALITY = 20207
    const val ITEM_TYPE_FILTER_SUPER = 20208
    const val ITEM_TYPE_FILTER_FRAGRANCE = 20209
    const val ITEM_TYPE_FILTER_WHITE = 20210
    const val ITEM_TYPE_FILTER_ROMANTIC = 20211
    const val ITEM_TYPE_FILTER_FRESH = 20212
    const val ITEM_TYPE_FILTER_BEAUTIFUL = 20213
    const val ITEM_TYPE_FILTER_PINK = 20214
    const val ITEM_TYPE_FILTER_REMINISCENCE = 20215
    const val ITEM_TYPE_FILTER_BLUES = 20216
    const val ITEM_TYPE_FILTER_COOL = 20217
    const val ITEM_TYPE_FILTER_JAPANESE = 20218
    const val ITEM_TYPE_FILTER_BAIXI = 20219
    const val ITEM_TYPE_FILTER_ZIRAN = 20220

    /**
     * This value falls in the 201xx block with the beauty items below, even though it is declared
     * here next to the filters.
     */
    const val ITEM_TYPE_E_TOU = 20124
    /**
     * Motion IDs span 20301 to 20335. 20307 is not assigned, and 20309 is declared before 20308;
     * declaration order does not change any value.
     */
    const val ITEM_TYPE_MOTION_NONE = 20301
    const val ITEM_TYPE_MOTION_MATERIAL = 20302
    const val ITEM_TYPE_MOTION_NI_HONG_SHU = 20303
    const val ITEM_TYPE_MOTION_CALL = 20304
    const val ITEM_TYPE_MOTION_Q_XING_ZUO = 20305
    const val ITEM_TYPE_MOTION_SI_DAI = 20306
    const val ITEM_TYPE_MOTION_DINGDONGERDUO = 20309
    const val ITEM_TYPE_MOTION_XIAO_MAO = 20308
    const val ITEM_TYPE_MOTION_HEIMAOMI = 20310
    const val ITEM_TYPE_MOTION_JIANBITUZI = 20311
    const val ITEM_TYPE_MOTION_MIANHUATANG = 20312
    const val ITEM_TYPE_MOTION_WING = 20313
    const val ITEM_TYPE_MOTION_NIHONGCAT = 20314
    const val ITEM_TYPE_MOTION_OTWOGIRL = 20315
    const val ITEM_TYPE_MOTION_QCHUNJI = 20316
    const val ITEM_TYPE_MOTION_ERJI = 20317
    const val ITEM_TYPE_MOTION_XIGUA = 20318
    const val ITEM_TYPE_MOTION_SEXGIRL = 20319
    const val ITEM_TYPE_MOTION_SHOUHUITU = 20320
    const val ITEM_TYPE_MOTION_XINXIN = 20321
    const val ITEM_TYPE_MOTION_CHERRYFOX = 20322
    const val ITEM_TYPE_MOTION_CHUANGKETIE = 20323
    const val ITEM_TYPE_MOTION_HUAHUAZHUANG = 20324
    const val ITEM_TYPE_MOTION_FEE = 20325
    const val ITEM_TYPE_MOTION_FLOWER = 20326
    const val ITEM_TYPE_MOTION_MAOZHUA = 20327
    const val ITEM_TYPE_MOTION_QIXICHUN = 20328
    const val ITEM_TYPE_MOTION_XUANMEIZHUANG = 20329
    const val ITEM_TYPE_MOTION_PAOPAOTANG = 20330
    const val ITEM_TYPE_MOTION_WENHAO = 20331
    const val ITEM_TYPE_MOTION_HUALITOUSHI = 20332
    const val ITEM_TYPE_MOTION_MAORONG = 20333
    const val ITEM_TYPE_MOTION_QIANSHUI = 20334
    const val ITEM_TYPE_MOTION_ZHUANGSHILEI = 20335

    /**
     * The beauty item IDs run from 20101 to 20135. 20113 and 20124 are declared elsewhere in this
     * object, and 20131 is not assigned. No _NONE entry exists in this block.
     */
    const val ITEM_TYPE_QING_XI_MO_PI = 20101
    const val ITEM_TYPE_JING_XI_MO_PI = 20102
    const val ITEM_TYPE_MENG_LONG_MO_PI = 20103
    const val ITEM_TYPE_MEI_BAI = 20104
    const val ITEM_TYPE_HONG_RUN = 20105
    const val ITEM_TYPE_DA_YAN = 20106
    const val ITEM_TYPE_SHOU_LIAN = 20107
    const val ITEM_TYPE_V_LIAN = 20108
    const val ITEM_TYPE_XIA_BA = 20109
    const val ITEM_TYPE_DUAN_LIAN = 20110
    const val ITEM_TYPE_SHOU_BI = 20111
    const val ITEM_TYPE_LIANG_YAN = 20112
    const val ITEM_TYPE_FA_LING_WEN = 20114
    const val ITEM_TYPE_YAN_JU = 20115
    const val ITEM_TYPE_YAN_JING_JIAO_DU = 20116
    const val ITEM_TYPE_ZUI_XING = 20117
    const val ITEM_TYPE_KAI_YAN_JIAO = 20128
    const val ITEM_TYPE_BI_ZI_WEI_ZHI = 20118
    const val ITEM_TYPE_ZHAI_LIAN = 20119
    const val ITEM_TYPE_QING_XI = 20120
    const val ITEM_TYPE_QU_HEI_YAN_QUAN = 20121
    const val ITEM_TYPE_SHOU_QUAN_GU = 20122
    const val ITEM_TYPE_SHOU_HE_GU = 20123
    const val ITEM_TYPE_REN_ZHONG = 20125
    const val ITEM_TYPE_WEI_XIAO_ZUI_JIAO = 20126
    const val ITEM_TYPE_YUAN_YAN = 20127
    const val ITEM_TYPE_WU_XIA_MO_PI = 20130
    const val ITEM_TYPE_ZI_RAN_MO_PI = 20129
    const val ITEM_TYPE_MING_YAN = 20132
    const val ITEM_TYPE_XIAO_LIAN = 20134
    const val ITEM_TYPE_NING_ZHI_MO_PI = 20135
    const val ITEM_TYPE_JUN_YUN_MO_PI = 20133

    /**
     * This ID belongs to the 201xx beauty block and fills the 20113 slot between SHOU_BI and
     * FA_LING_WEN.
     */
    const val ITEM_TYPE_BAI_YA = 20113

    /**
     * Beauty-face IDs span 20401 to 20424, and 20402 is not assigned. CHAOMO and CHUJU come last
     * in the code but hold 20413 and 20414.
     */
    const val ITEM_TYPE_BEAUTY_FACE_NONE = 20401
    const val ITEM_TYPE_BEAUTY_FACE_JIANLING = 20403
    const val ITEM_TYPE_BEAUTY_FACE_NUANDONG = 20404
    const val ITEM_TYPE_BEAUTY_FACE_HONGFENG = 20405
    const val ITEM_TYPE_BEAUTY_FACE_ROSE = 20406
    const val ITEM_TYPE_BEAUTY_FACE_SHAONV = 20407
    const val ITEM_TYPE_BEAUTY_FACE_ZIYUN = 20408
    const val ITEM_TYPE_BEAUTY_FACE_YANMSHIMAO = 20409
    const val ITEM_TYPE_BEAUTY_FACE_RENYU = 20410
    const val ITEM_TYPE_BEAUTY_FACE_CHUQIU = 20411
    const val ITEM_TYPE_BEAUTY_FACE_QIANZHIHE = 20412
    const val ITEM_TYPE_BEAUTY_FACE_GANGFENG = 20415
    const val ITEM_TYPE_BEAUTY_FACE_XINGGAN = 20416
    const val ITEM_TYPE_BEAUTY_FACE_TIANMEI = 20417
    const val ITEM_TYPE_BEAUTY_FACE_LINGJIA = 20418
    const val ITEM_TYPE_BEAUTY_FACE_OUMEI = 20419
    const val ITEM_TYPE_BEAUTY_FACE_FUMEI = 20420
    const val ITEM_TYPE_BEAUTY_FACE_DIADIATU = 20421
    const val ITEM_TYPE_BEAUTY_FACE_DONGLING = 20422
    const val ITEM_TYPE_BEAUTY_FACE_GUOFENG = 20423
    const val ITEM_TYPE_BEAUTY_FACE_HUNXUE = 20424
    const val ITEM_TYPE_BEAUTY_FACE_CHAOMO = 20413
    const val ITEM_TYPE_BEAUTY_FACE_CHUJU = 20414

    // 美妆 分类 组合 整体
    const val ITEM_TYPE_MAKE_UP_FENDI = 30100
    /**
     * Every makeup category is a multiple of 100. Each sub-item adds a small offset to its
     * category, so integer division recovers it: 30704 / 100 * 100 gives 30700 for JIEMAO.
     */
    const val ITEM_TYPE_MAKE_UP_KOUHONG = 30200
    const val ITEM_TYPE_MAKE_UP_SAIHONG = 30300
    const val ITEM_TYPE_MAKE_UP_YANYING = 30500
    const val ITEM_TYPE_MAKE_UP_YANXIAN = 30600
    const val ITEM_TYPE_MAKE_UP_JIEMAO = 30700
    const val ITEM_TYPE_MAKE_UP_GAOGUANG = 30800
    const val ITEM_TYPE_MAKE_UP_YINYING = 30900
    const val ITEM_TYPE_MAKE_UP_MEIMAO = 30400
    const val ITEM_TYPE_MAKE_UP_MEITONG = 31000

    // 美妆 分类 组合 三级分类
    const val ITEM_TYPE_MAKE_UP_GAOGUANG_I = 30802
    /**
     * Each category in this group and in the FENDI group below has a _NONE entry at category + 1,
     * for example 30801 for GAOGUANG and 31001 for MEITONG. The other entries count up from + 2,
     * although they are not declared in value order.
     */
    const val ITEM_TYPE_MAKE_UP_GAOGUANG_II = 30803
    const val ITEM_TYPE_MAKE_UP_GAOGUANG_NONE = 30801
    const val ITEM_TYPE_MAKE_UP_JIEMAO_KUZHANG = 30706
    const val ITEM_TYPE_MAKE_UP_JIEMAO_KUZHANG_II = 30707
    const val ITEM_TYPE_MAKE_UP_JIEMAO_NONE = 30701
    const val ITEM_TYPE_MAKE_UP_JIEMAO_NONGMI = 30704
    const val ITEM_TYPE_MAKE_UP_JIEMAO_NONGMI_II = 30705
    const val ITEM_TYPE_MAKE_UP_JIEMAO_ZIRAN = 30702
    const val ITEM_TYPE_MAKE_UP_JIEMAO_ZIRAN_II = 30703
    const val ITEM_TYPE_MAKE_UP_KOUHONG_NONE = 30201
    const val ITEM_TYPE_MAKE_UP_KOUHONG_RUNZE = 30203
    const val ITEM_TYPE_MAKE_UP_KOUHONG_RUNZE_2 = 30205
    const val ITEM_TYPE_MAKE_UP_KOUHONG_WUMIAN = 30202
    const val ITEM_TYPE_MAKE_UP_KOUHONG_ZHUGUANG = 30204
    const val ITEM_TYPE_MAKE_UP_SAIHONG_NONE = 30301
    const val ITEM_TYPE_MAKE_UP_SAIHONG_PINGGUOJI = 30302
    const val ITEM_TYPE_MAKE_UP_SAIHONG_SHANXING = 30303
    const val ITEM_TYPE_MAKE_UP_SAIHONG_WEIXUN = 30305
    const val ITEM_TYPE_MAKE_UP_SAIHONG_YANJIAO = 30304
    const val ITEM_TYPE_MAKE_UP_MEIMAO_BIAOZHUN = 30403
    const val ITEM_TYPE_MAKE_UP_MEIMAO_FUXING = 30406
    const val ITEM_TYPE_MAKE_UP_MEIMAO_LIUYE = 30402
    const val ITEM_TYPE_MAKE_UP_MEIMAO_NONE = 30401
    const val ITEM_TYPE_MAKE_UP_MEIMAO_RICHANG = 30407
    const val ITEM_TYPE_MAKE_UP_MEIMAO_RIXI = 30408
    const val ITEM_TYPE_MAKE_UP_MEIMAO_XIAOSHAN = 30404
    const val ITEM_TYPE_MAKE_UP_MEIMAO_YIZI = 30405
    const val ITEM_TYPE_MAKE_UP_MEIMAO_YUAN = 30409
    const val ITEM_TYPE_MAKE_UP_MEITONG_NONE = 31001
    const val ITEM_TYPE_MAKE_UP_MEITONG_MITANG = 31002
    const val ITEM_TYPE_MAKE_UP_MEITONG_NAICHA = 31003
    const val ITEM_TYPE_MAKE_UP_MEITONG_SHUIBO = 31004
    const val ITEM_TYPE_MAKE_UP_MEITONG_LIUJIN = 31005
    const val ITEM_TYPE_MAKE_UP_MEITONG_KONGQUE = 31006
    const val ITEM_TYPE_MAKE_UP_MEITONG_XINGHE = 31007
    const val ITEM_TYPE_MAKE_UP_MEITONG_LUOMU = 31008
    const val ITEM_TYPE_MAKE_UP_MEITONG_JIGUANG = 31009
    const val ITEM_TYPE_MAKE_UP_YANXIAN_NONE = 30601
    const val ITEM_TYPE_MAKE_UP_YANXIAN_MAOYAN = 30602
    const val ITEM_TYPE_MAKE_UP_YANXIAN_XIACHUIYAN = 30603
    const val ITEM_TYPE_MAKE_UP_YANXIAN_LAKAIYANJU = 30604
    const val ITEM_TYPE_MAKE_UP_YANXIAN_LAJINYANJU = 30605
    const val ITEM_TYPE_MAKE_UP_YANXIAN_CHANGYAN = 30606
    const val ITEM_TYPE_MAKE_UP_YANXIAN_YUANYAN = 30607
    const val ITEM_TYPE_MAKE_UP_YANYING_NONE = 30501
    const val ITEM_TYPE_MAKE_UP_YANYING_DANSE = 30502
    const val ITEM_TYPE_MAKE_UP_YANYING_SHUANGSE = 30503
    const val ITEM_TYPE_MAKE_UP_YANYING_SHUANGSE_II = 30504
    const val ITEM_TYPE_MAKE_UP_YANYING_SHUANGSE_III = 30505
    const val ITEM_TYPE_MAKE_UP_YANYING_SANSE = 30506
    const val ITEM_TYPE_MAKE_UP_YANYING_SANSEII = 30507
    const val ITEM_TYPE_MAKE_UP_YINYING_NONE = 30901
    /**
     * YINYING has only the _NONE entry and one other entry, 30902.
     */
    const val ITEM_TYPE_MAKE_UP_YINYING_BICE = 30902

    // 美妆 分类 组合 四级分类
    const val ITEM_TYPE_MAKE_UP_FENDI_CHENGSHU = 30102
    /**
     * FENDI sub-items run from 30101 to 30106 under the 30100 category, with _NONE at 30101 as in
     * the other categories.
     */
    const val ITEM_TYPE_MAKE_UP_FENDI_NONE = 30101
    const val ITEM_TYPE_MAKE_UP_FENDI_SHAONV = 30103
    const val ITEM_TYPE_MAKE_UP_FENDI_QINGXIN = 30104
    const val ITEM_TYPE_MAKE_UP_FENDI_TIANMEI = 30105
    const val ITEM_TYPE_MAKE_UP_FENDI_JIAOMEI = 30106

    // 素材地址
    val BUNDLE_AI_FACE = "model" + File.separator + "ai_face_processor_1" + ".bundle"
    /**
     * These are val rather than const val because File.separator is a Java static field and not a
     * compile-time constant. On Android the separator is "/", so BUNDLE_AI_FACE becomes
     * "model/ai_face_processor_1.bundle", a path with no leading separator.
     */
    val BUNDLE_AI_HUMAN = "model" + File.separator + "ai_human_processor_segmentation_mb_1" + ".bundle"
    val BUNDLE_AI_HAND = "model" + File.separator + "ai_hand_processor" + ".bundle"
    val BUNDLE_FACE_BEAUTIFICATION = "graphics" + File.separator + "face_beautification" + ".bundle"
    val BUNDLE_FACE_MAKEUP = "graphics" + File.separator + "face_makeup" + ".bundle"

    // 美妆数据地址
    val BUNDLE_DIR_MAKEUP_ITEM_ = "makeup" + File.separator + "item_bundle" + File.separator

    // 美白、亮眼定义
    val BUNDLE_MING_YAN_DEFAULT = "filter" + File.separator + "mingyan_normal" + ".bundle"
    /**
     * Both ming-yan entries are in the same filter directory and differ only in the bundle file
     * name.
     */
    val BUNDLE_MING_YAN_YAN_LI = "filter" + File.separator + "mingyan" + ".bundle"
}
