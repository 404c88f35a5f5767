/*
 * Holds asset locations as functions that take no arguments, keep no state and each return one
 * fixed path string. Only event() prepends the host from ApiUtils.getAssetHost(); every other
 * function returns a path with no host, rooted at "static/" or, for the guard avatar frames, at
 * "avatar_frame/". Several paths end in a "?v=" query that is part of the returned string. The
 * numbered families (noble 1–7, guard 1–3, card-game frames 1–3, shibanshengji 1–3) differ only in
 * the number or file name inside the path.
 */
package com.pelvonor.chat.config

import com.pelvonor.chat.utils.ApiUtils

/**
 * 图片资源地址全部写这里。
 */

object AssetUrl {

    /** 活动：首页活动banner **/
    fun event(): String {
        // Host and path are joined by plain concatenation with no separator, so the host string
        // has to end in "/" for the result to read "<host>static/index/event_banner.png".
        return ApiUtils.getAssetHost() + "static/index/event_banner.png"
    }


    /** 通用：主播连麦动画 up图片 **/
    fun anchorLiveUp(): String {
        // The template "${"static/"}" evaluates to the constant "static/", so this returns
        // "static/app/anchor_live_up.webp", exactly what a plain literal would give;
        // anchorLiveUpLine() below works the same way.
        return "${"static/"}app/anchor_live_up.webp"
    }
    /** 通用：主播连麦动画 line图片 **/
    fun anchorLiveUpLine(): String {
        return "${"static/"}app/anchor_live_up_line.webp"
    }

    /** 通用：签到反馈 **/
    fun checkIn(): String {
        // The "?v=2" suffix is returned as part of the string, so anything keyed on the full value
        // treats a changed number as a different asset even when the file path stays the same.
        return "static/user/check-in_v2.webp?v=2"
    }

    /** 通用：座位-能量球背景 **/
    fun enrgyBallBg(): String {
        return "static/app/enrgy_ball_bg.webp?v=1"
    }
    /** 通用：座位-能量球能量条 **/
    fun enrgyBallEnergy(): String {
        return "static/app/enrgy_ball_energy.webp?v=1"
    }
    /** 通用：座位-能量球水波纹 **/
    fun enrgyBallWave(): String {
        return "static/app/enrgy_ball_wave.webp?v=1"
    }

    /** 通用：主播连麦动画 up图片 **/
    fun meLiveUp(): String {
        // Uses the same up/line pairing as anchorLiveUp()/anchorLiveUpLine(), but returns plain
        // literals for the me_live_up files in the same static/app/ folder.
        return "static/app/me_live_up.webp"
    }
    /** 通用：主播连麦动画 line图片 **/
    fun meLiveUpLine(): String {
        return "static/app/me_live_up_line.webp"
    }

    /** 通用：合成礼物动画背景图 **/
    fun mixGiftBg(): String {
        return "static/gift_up/hecheng_bg.png?v=5"
    }
    /** 通用：合成礼物动画失败图片 **/
    fun mixGiftFail(): String {
        return "static/gift_up/shibai.webp?v=4"
    }
    /** 通用：合成礼物动画图片 **/
    fun mixGiftNormal(): String {
        return "static/gift_up/normal.webp?v=4"
    }
    /** 通用：合成礼物动画成功图片 **/
    fun mixGiftSuccess(): String {
        return "static/gift_up/chenggong.webp?v=4"
    }

    /** 通用：怪物icon **/
    fun monsterIcon(): String {
        return "static/app/monster_icon_v2.webp?v=2"
    }

    /** 通用：点歌-顶歌动画 **/
    fun musicSpread(): String {
        return "static/app/music_spread.webp"
    }

    /** 通用：派对-点赞上升动画 **/
    fun nearLike(): String {
        return "static/app/near_like.webp"
    }
    /** 通用：派对-点赞动画 **/
    fun nearLike2(): String {
        return "static/app/near_like_2.webp"
    }

    /** 通用：房间-装饰-大奖 横栏背景图 **/
    fun prize(): String {
        return "static/room/banner/prize_1.png?v=20200929"
    }
    /** 通用：房间-装饰-大奖 横栏滚动web **/
    fun prize1(): String {
        // Returns a .zip archive rather than an image, stored beside prize() in
        // static/room/banner/ and with no version query.
        return "static/room/banner/prize_1.1.zip"
    }

    /** 通用：箱子-擂台赛动画-框图1 **/
    fun roomCardGameAward1(): String {
        return "static/card/kuang_1.webp?v=2"
    }
    /** 通用：箱子-擂台赛动画-框图2 **/
    fun roomCardGameAward2(): String {
        return "static/card/kuang_2.webp?v=2"
    }
    /** 通用：箱子-擂台赛动画-框图3 **/
    fun roomCardGameAward3(): String {
        return "static/card/kuang_3.webp?v=2"
    }
    /** 通用：箱子-擂台赛动画-背景 **/
    fun roomCardGameBg(): String {
        return "static/card/shiban_bg.png"
    }
    /** 通用：箱子-擂台赛动画-抽卡音效 **/
    fun roomCardGameFan(): String {
        return "static/card/fan.mp3"
    }
    /** 通用：擂台赛-音效 **/
    fun roomCardGameHuan(): String {
        return "static/card/huan.mp3?v=1"
    }
    /** 通用：箱子-擂台赛动画-抽卡音效 **/
    fun roomCardGameQie(): String {
        return "static/card/qie.mp3?v=1"
    }


    /** 通用：贵族1-静态图 **/
    fun roomNoble1(): String {
        // The static noble images follow static/noble/<n>_jingtai.png for n from 1 to 7, so
        // roomNoble3() returns static/noble/3_jingtai.png.
        return "static/noble/1_jingtai.png"
    }
    /** 通用：贵族2-静态图 **/
    fun roomNoble2(): String {
        return "static/noble/2_jingtai.png"
    }
    /** 通用：贵族3-静态图 **/
    fun roomNoble3(): String {
        return "static/noble/3_jingtai.png"
    }
    /** 通用：贵族4-静态图 **/
    fun roomNoble4(): String {
        return "static/noble/4_jingtai.png"
    }
    /** 通用：贵族5-静态图 **/
    fun roomNoble5(): String {
        return "static/noble/5_jingtai.png"
    }
    /** 通用：贵族6-静态图 **/
    fun roomNoble6(): String {
        return "static/noble/6_jingtai.png"
    }
    /** 通用：贵族7-静态图 **/
    fun roomNoble7(): String {
        return "static/noble/7_jingtai.png"
    }
    /** 通用：贵族1-webp **/
    fun roomNobleWebp1(): String {
        // Despite "Webp" in the name, these seven return the archive path static/noble/<n>.zip,
        // with no version query.
        return "static/noble/1.zip"
    }
    /** 通用：贵族2-webp **/
    fun roomNobleWebp2(): String {
        return "static/noble/2.zip"
    }
    /** 通用：贵族3-webp **/
    fun roomNobleWebp3(): String {
        return "static/noble/3.zip"
    }
    /** 通用：贵族4-webp **/
    fun roomNobleWebp4(): String {
        return "static/noble/4.zip"
    }
    /** 通用：贵族5-webp **/
    fun roomNobleWebp5(): String {
        return "static/noble/5.zip"
    }
    /** 通用：贵族6-webp **/
    fun roomNobleWebp6(): String {
        return "static/noble/6.zip"
    }
    /** 通用：贵族7-webp **/
    fun roomNobleWebp7(): String {
        return "static/noble/7.zip"
    }


    /** 通用：PK血条粒子 **/
    fun roomPkBloodWebp(): String {
        return "static/pk/pk_lizi.webp?v=2"
    }


    /** 通用：房间- 1-守护静态图 **/
    fun roomWard1(): String {
        return "static/ward/1_jingtai.png"
    }
    /** 通用：房间- 2-守护静态图 **/
    fun roomWard2(): String {
        return "static/ward/2_jingtai.png"
    }
    /** 通用：房间- 3-守护静态图 **/
    fun roomWard3(): String {
        return "static/ward/3_jingtai.png"
    }

    /** 通用：房间- 1-守护-webp **/
    fun roomWardWebp1(): String {
        // The guard animations mirror the noble ones, returning static/ward/<n>.zip for n from 1
        // to 3.
        return "static/ward/1.zip"
    }
    /** 通用：房间- 2-守护-webp **/
    fun roomWardWebp2(): String {
        return "static/ward/2.zip"
    }
    /** 通用：房间- 3-守护-webp **/
    fun roomWardWebp3(): String {
        return "static/ward/3.zip"
    }
    /** 通用：守护1-头像框 **/
    fun roomWardLevel1(): String {
        // The guard avatar frames are the only paths here outside the static/ tree. Each level
        // uses its own file name under avatar_frame/pic/ rather than a number.
        return "avatar_frame/pic/bysh_txkuang.png?v=1"
    }
    /** 通用：守护2-头像框 **/
    fun roomWardLevel2(): String {
        return "avatar_frame/pic/hjsh_txkuang.png?v=1"
    }
    /** 通用：守护3-头像框 **/
    fun roomWardLevel3(): String {
        return "avatar_frame/pic/zzsh_txkuang.png?v=1"
    }


    /** 通用：房间座位-分数-草图 **/
    fun seatScoreCao(): String {
        return "static/app/seat_score_cao.webp"
    }
    /** 通用：房间座位-分数-皇冠web **/
    fun seatScoreHuangguan(): String {
        return "static/app/seat_score_huangguan.webp"
    }

    /** 通用：箱子动画框图-橙色 **/
    fun  shibanshengji1():String{
        // Unlike the roomCardGame entries in the same static/card/ folder, these three carry no
        // version query.
        return "static/card/shibanshengji_1.webp"
    }
    /** 通用：箱子动画框图-紫色 **/
    fun  shibanshengji2():String{
        return "static/card/shibanshengji_2.webp"
    }
    /** 通用：箱子动画框图-金色 **/
    fun  shibanshengji3():String{
        return "static/card/shibanshengji_3.webp"
    }
}
