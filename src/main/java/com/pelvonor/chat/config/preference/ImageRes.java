/*
 * Holds fixed lookup tables of drawable resource IDs and one table of asset URL strings, plus
 * static methods that map an integer level or a tag type string to a drawable ID or a parsed color
 * int. Every member is static; the arrays are built once, when the class is first initialized, and
 * that step also calls AssetUrl to fill wardLevel. Each level method tests non-overlapping
 * inclusive ranges from top to bottom and returns on the first match. Zero, negative or unmatched
 * input falls through to a fallback.
 */
package com.pelvonor.chat.config.preference;

import android.graphics.Color;

import com.pelvonor.chat.config.AssetUrl;
import com.cydatra.huanxin.R;

/**
 * Static lookup holder; nothing reads or writes per-instance state.
 */
public class ImageRes {

    /**
     * Three entries, so a valid index is 0 to 2 and anything else throws
     * ArrayIndexOutOfBoundsException. The final modifier only fixes the array reference, so a
     * caller can still overwrite elements, and every other reader would see that change.
     */
    public final static int[] giftBg = new int[]{
        R.drawable.room_send_gift_bg_1,
        R.drawable.room_send_gift_bg_2,
        R.drawable.room_send_gift_bg_3};

    /**
     * Also three entries, the same length as giftBg, holding a different set of drawables.
     */
    public final static int[] giftBg_right = new int[]{
        R.drawable.room_send_gift_bg_4,
        R.drawable.room_send_gift_bg_5,
        R.drawable.room_send_gift_bg_6};


    /**
     * Six entries; valid indices are 0 to 5.
     */
    public final static int[] imageVoiceTips = new int[]{
        R.drawable.voice_tips_bg_1,
        R.drawable.voice_tips_bg_2,
        R.drawable.voice_tips_bg_3,
        R.drawable.voice_tips_bg_4,
        R.drawable.voice_tips_bg_5,
        R.drawable.voice_tips_bg_6,};

    /**
     * Seven entries, the same count as imageNobleQiPao further down.
     */
    public final static int[] imageNoble = new int[]{
            R.drawable.guizu_qi_s,
            R.drawable.guizu_nan_s,
            R.drawable.guizu_zi_s,
            R.drawable.guizu_bo_s,
            R.drawable.guizu_hou_s,
            R.drawable.guizu_gong_s,
            R.drawable.guizu_wang_s,};

    /**
     * Three entries; valid indices are 0 to 2.
     */
    public final static int[] imageWard = new int[]{
            R.drawable.shouhu1,
            R.drawable.shouhu2,
            R.drawable.shouhu3,
    };

    /**
     * Filled by three AssetUrl calls during class initialization, so the strings are fixed at
     * first use of ImageRes. If one of those calls throws, initialization fails with
     * ExceptionInInitializerError and the class cannot be used.
     */
    public final static String[] wardLevel = new String[]{
            AssetUrl.INSTANCE.roomWardLevel1(),
            AssetUrl.INSTANCE.roomWardLevel2(),
            AssetUrl.INSTANCE.roomWardLevel3()
    };

    /**
     * Three entries, the same length as imageWard and wardLevel.
     */
    public final static int[] roomWard = new int[]{
            R.drawable.shouhupai_lan,
            R.drawable.shouhupai_huang,
            R.drawable.shouhupai_zi
    };


    /**
     * Seven entries, matching the length of imageNoble.
     */
    public final static int[] imageNobleQiPao = new int[]{
            R.drawable.qipao_qishi,
            R.drawable.qipao_nanjue,
            R.drawable.qipao_zijue,
            R.drawable.qipao_bojue,
            R.drawable.qipao_houjue,
            R.drawable.qipao_gongjue,
            R.drawable.qipao_guowang};

    /**
     * Four entries; valid indices are 0 to 3.
     */
    public final static int[] listSayBg = {
            R.drawable.qipaobiaoqian_lan,
            R.drawable.qipaobiaoqian_hong,
            R.drawable.qipaobiaoqian_ju,
            R.drawable.qipaobiaoqian_zi};


    /**
     * Five entries; valid indices are 0 to 4.
     */
    public final static int[] listNoteBg = new int[]{
            R.drawable.biaoqian_hong,
            R.drawable.biaoqian_lan,
            R.drawable.biaoqian_zi,
            R.drawable.biaoqian_ju,
            R.drawable.biaoqian_danzi,};


    /**
     * Six entries; valid indices are 0 to 5.
     */
    public final static int[] indexZoneColor = {
        R.drawable.icon_shouye_pindao,
        R.drawable.icon_shouye_pindao_hong,
        R.drawable.icon_shouye_pindao_huang,
        R.drawable.icon_shouye_pindao_lan,
        R.drawable.icon_shouye_pindao_lv,
        R.drawable.icon_shouye_pindao_zi
    };

    /**
     * Six entries; the trailing comma adds no element.
     */
    public final static int[] giftContinueImage = {
        R.drawable.bini_l,
        R.drawable.lusa_l,
        R.drawable.pero_l,
        R.drawable.rasa_l,
        R.drawable.tie_l,
        R.drawable.tigel_l,
    };

    /**
     * Three entries; valid indices are 0 to 2.
     */
    public final static int[] protectBg = {
        R.drawable.shouhubiaoqian1,
        R.drawable.shouhubiaoqian2,
        R.drawable.shouhubiaoqian3
    };

    /**
     * Thirty entries, indices 0 to 29: three runs that share a name prefix (ten, ten and nine
     * drawables) followed by one final entry.
     */
    public final static int[] richLevel = new int[]{
            R.drawable.czdj_jin_1,
            R.drawable.czdj_jin_2,
            R.drawable.czdj_jin_3,
            R.drawable.czdj_jin_4,
            R.drawable.czdj_jin_5,
            R.drawable.czdj_jin_6,
            R.drawable.czdj_jin_7,
            R.drawable.czdj_jin_8,
            R.drawable.czdj_jin_9,
            R.drawable.czdj_jin_10,
            R.drawable.czdj_fu_1,
            R.drawable.czdj_fu_2,
            R.drawable.czdj_fu_3,
            R.drawable.czdj_fu_4,
            R.drawable.czdj_fu_5,
            R.drawable.czdj_fu_6,
            R.drawable.czdj_fu_7,
            R.drawable.czdj_fu_8,
            R.drawable.czdj_fu_9,
            R.drawable.czdj_fu_10,
            R.drawable.czdj_hao_1,
            R.drawable.czdj_hao_2,
            R.drawable.czdj_hao_3,
            R.drawable.czdj_hao_4,
            R.drawable.czdj_hao_5,
            R.drawable.czdj_hao_6,
            R.drawable.czdj_hao_7,
            R.drawable.czdj_hao_8,
            R.drawable.czdj_hao_9,
            R.drawable.czdj_shen
    };

    /**
     * Eight entries; valid indices are 0 to 7.
     */
    public final static int[] imageReverb = new int[]{
            R.drawable.gbhx_pic,
            R.drawable.hx_ktv_pic,
            R.drawable.hx_xfj_pic,
            R.drawable.hx_dht_pic,
            R.drawable.hx_dc_pic,
            R.drawable.hx_hl_pic,
            R.drawable.hx_jss_pic,
            R.drawable.hx_cx_pic
    };

    /**
     * Four entries; valid indices are 0 to 3.
     */
    public final static int[] intimateBg = {
            R.drawable.gxbq_blue,
            R.drawable.gxbq_red,
            R.drawable.gxbq_yellow,
            R.drawable.gxbq_zi
    };




    /**
     * Returns a color int from Color.parseColor, which parses the hex string again on every call.
     * The bands are the same as in getWealthLevel, so both methods pick the same band for a given
     * exp. For example, exp 45 fails every earlier test and matches 40 to 49.
     */
    public static int getWealthLevelShadow(int exp) {
        if (exp >= 1 && exp <= 2) return Color.parseColor("#004B5C");
        if (exp >= 3 && exp <= 4) return Color.parseColor("#003B89");
        if (exp >= 5 && exp <= 6) return Color.parseColor("#252171");
        if (exp >= 7 && exp <= 8) return Color.parseColor("#4C0062");
        // A band that holds the single value 9.
        if (exp == 9) return Color.parseColor("#940052");
        if (exp >= 10 && exp <= 19) return Color.parseColor("#650000");
        if (exp >= 20 && exp <= 29) return Color.parseColor("#000077");
        if (exp >= 30 && exp <= 39) return Color.parseColor("#7D0800");
        if (exp >= 40 && exp <= 49) return Color.parseColor("#743500");
        if (exp >= 50 && exp <= 59) return Color.parseColor("#6E0000");
        if (exp >= 60 && exp <= 69) return Color.parseColor("#713400");
        if (exp >= 70 && exp <= 79) return Color.parseColor("#690043");
        if (exp >= 80 && exp <= 89) return Color.parseColor("#002F8D");
        if (exp >= 90 && exp <= 99) return Color.parseColor("#580073");
        if (exp >= 100 && exp <= 149) return Color.parseColor("#6F0E00");
        if (exp >= 150 && exp <= 199) return Color.parseColor("#6000BD");
        // The top band is open-ended, so every value from 200 up to Integer.MAX_VALUE lands here.
        if (exp >= 200) return Color.parseColor("#852500");
        // Reached only for exp of 0 or below, and returns the same color as the 1 to 2 band.
        return Color.parseColor("#004B5C");
    }

    /**
     * Uses the same band boundaries as getWealthLevelShadow and getLiveLevel, but with its own
     * colors. Some bands share a string: 20 to 29 and 100 to 149 return the same value.
     */
    public static int getLiveLevelShadow(int exp) {
        if (exp >= 1 && exp <= 2) return Color.parseColor("#B30012");
        if (exp >= 3 && exp <= 4) return Color.parseColor("#873A00");
        if (exp >= 5 && exp <= 6) return Color.parseColor("#0053A7");
        if (exp >= 7 && exp <= 8) return Color.parseColor("#4B2DC9");
        if (exp == 9) return Color.parseColor("#9C01A3");
        if (exp >= 10 && exp <= 19) return Color.parseColor("#0B61D0");
        if (exp >= 20 && exp <= 29) return Color.parseColor("#FB0090");
        if (exp >= 30 && exp <= 39) return Color.parseColor("#6622DE");
        if (exp >= 40 && exp <= 49) return Color.parseColor("#E51C4D");
        if (exp >= 50 && exp <= 59) return Color.parseColor("#F20000");
        if (exp >= 60 && exp <= 69) return Color.parseColor("#FB6015");
        // Same color string as the 60 to 69 band, so exp 60 through 79 all look the same.
        if (exp >= 70 && exp <= 79) return Color.parseColor("#FB6015");
        if (exp >= 80 && exp <= 89) return Color.parseColor("#F23A00");
        if (exp >= 90 && exp <= 99) return Color.parseColor("#D34800");
        if (exp >= 100 && exp <= 149) return Color.parseColor("#FB0090");
        if (exp >= 150 && exp <= 199) return Color.parseColor("#E05900");
        if (exp >= 200) return Color.parseColor("#D01FE2");
        // Fallback for exp of 0 or below, equal to the 1 to 2 result.
        return Color.parseColor("#B30012");
    }


    /**
     * Uses wider bands than the exp methods: 1 to 19, 20 to 39, 40 to 69 and 70 to 99, then steps
     * of 50 up to 200 and steps of 100 from there. These boundaries match getClubBg and
     * getHostClubBg. For example, level 250 matches 200 to 299.
     */
    public static int getClubTextColor(int level) {
        if (level >= 1 && level <= 19) return Color.parseColor("#05A357");
        if (level >= 20 && level <= 39) return Color.parseColor("#009594");
        if (level >= 40 && level <= 69) return Color.parseColor("#0085C5");
        if (level >= 70 && level <= 99) return Color.parseColor("#E41919");
        if (level >= 100 && level <= 149) return Color.parseColor("#E41976");
        if (level >= 150 && level <= 199) return Color.parseColor("#CD10D3");
        if (level >= 200 && level <= 299) return Color.parseColor("#9810D3");
        if (level >= 300 && level <= 399) return Color.parseColor("#FA9D00");
        if (level >= 400 && level <= 499) return Color.parseColor("#FA6100");
        // Repeats the color of the 40 to 69 band; 600 to 699 likewise repeats 70 to 99.
        if (level >= 500 && level <= 599) return Color.parseColor("#0085C5");
        if (level >= 600 && level <= 699) return Color.parseColor("#E41919");
        if (level >= 700 && level <= 799) return Color.parseColor("#D310AC");
        if (level >= 800 && level <= 899) return Color.parseColor("#9810D3");
        if (level >= 900 && level <= 999) return Color.parseColor("#FA8000");
        if (level >= 1000) return Color.parseColor("#FF2CC3");
        // Fallback for level 0 or below.
        return Color.parseColor("#05A357");
    }



    /**
     * Despite the name, the result is a drawable resource ID, not a color int. The string switch
     * matches with equals, so a match must be exact, including case and whitespace. Any other
     * string keeps the default.
     */
    public static int getTagBgColor(String type) {
        int tagBgColor = R.drawable.me_edit_information_label_blue_selected;
        // This guard is required because a switch on a null String throws NullPointerException.
        // Null input therefore gets the default drawable.
        if (type != null) {
            switch (type) {
                // This case assigns the same drawable as the default, so its result is the same as
                // an unmatched type.
                case "外形":
                    tagBgColor=R.drawable.me_edit_information_label_blue_selected;
                    break;
                case "性格":
                    tagBgColor=R.drawable.me_edit_information_label_orange_selected;
                    break;
                case "爱好":
                    tagBgColor=R.drawable.me_edit_information_label_green_selected;
                    break;
                case "技能":
                    tagBgColor=R.drawable.me_edit_information_label_red_selected;
                    break;
            }
        }
        return tagBgColor;
    }



    /**
     * Takes the same four type strings and the same null and default handling as getTagBgColor,
     * but returns the non-selected background drawables.
     */
    public static int getTagEditBgColor(String type) {
        int  tagEditBgColor = R.drawable.me_edit_information_label_blue_bg;
        if (type != null) {
            switch (type) {
                case "外形":
                    tagEditBgColor=R.drawable.me_edit_information_label_blue_bg;
                    break;
                case "性格":
                    tagEditBgColor=R.drawable.me_edit_information_label_orange_bg;
                    break;
                case "爱好":
                    tagEditBgColor=R.drawable.me_edit_information_label_green_bg;
                    break;
                case "技能":
                    tagEditBgColor=R.drawable.me_edit_information_label_red_bg;
                    break;
            }
        }
        return tagEditBgColor;
    }




    /**
     * Uses the same band boundaries as getClubTextColor. Each drawable name carries the band's
     * lower bound: level 150 to 199 returns club_bg_150.
     */
    public static int getClubBg(int level) {
        if (level >= 1 && level <= 19) return R.drawable.club_bg_1;
        if (level >= 20 && level <= 39) return R.drawable.club_bg_20;
        if (level >= 40 && level <= 69) return R.drawable.club_bg_40;
        if (level >= 70 && level <= 99) return R.drawable.club_bg_70;
        if (level >= 100 && level <= 149) return R.drawable.club_bg_100;
        if (level >= 150 && level <= 199) return R.drawable.club_bg_150;
        if (level >= 200 && level <= 299) return R.drawable.club_bg_200;
        if (level >= 300 && level <= 399) return R.drawable.club_bg_300;
        if (level >= 400 && level <= 499) return R.drawable.club_bg_400;
        if (level >= 500 && level <= 599) return R.drawable.club_bg_500;
        if (level >= 600 && level <= 699) return R.drawable.club_bg_600;
        if (level >= 700 && level <= 799) return R.drawable.club_bg_700;
        if (level >= 800 && level <= 899) return R.drawable.club_bg_800;
        if (level >= 900 && level <= 999) return R.drawable.club_bg_900;
        // Open-ended top band for level 1000 and above.
        if (level >= 1000) return R.drawable.club_bg_1000;
        // Level 0 or below shares the first band's drawable.
        return R.drawable.club_bg_1;
    }

    /**
     * Has the same bands and fallback as getClubBg, returning the host drawable set instead.
     */
    public static int getHostClubBg(int level) {
        if (level >= 1 && level <= 19) return R.drawable.club_host_bg_1;
        if (level >= 20 && level <= 39) return R.drawable.club_host_bg_20;
        if (level >= 40 && level <= 69) return R.drawable.club_host_bg_40;
        if (level >= 70 && level <= 99) return R.drawable.club_host_bg_70;
        if (level >= 100 && level <= 149) return R.drawable.club_host_bg_100;
        if (level >= 150 && level <= 199) return R.drawable.club_host_bg_150;
        if (level >= 200 && level <= 299) return R.drawable.club_host_bg_200;
        if (level >= 300 && level <= 399) return R.drawable.club_host_bg_300;
        if (level >= 400 && level <= 499) return R.drawable.club_host_bg_400;
        if (level >= 500 && level <= 599) return R.drawable.club_host_bg_500;
        if (level >= 600 && level <= 699) return R.drawable.club_host_bg_600;
        if (level >= 700 && level <= 799) return R.drawable.club_host_bg_700;
        if (level >= 800 && level <= 899) return R.drawable.club_host_bg_800;
        if (level >= 900 && level <= 999) return R.drawable.club_host_bg_900;
        if (level >= 1000) return R.drawable.club_host_bg_1000;
        return R.drawable.club_host_bg_1;
    }

    /**
     * Uses the same exp bands as getLiveLevelShadow, so pairing the two calls gives a drawable and
     * a shadow from the same band. For example, exp 9 returns live_9.
     */
    public static int getLiveLevel(int exp) {
        if (exp >= 1 && exp <= 2) return R.drawable.live_1;
        if (exp >= 3 && exp <= 4) return R.drawable.live_3;
        if (exp >= 5 && exp <= 6) return R.drawable.live_5;
        if (exp >= 7 && exp <= 8) return R.drawable.live_7;
        if (exp == 9) return R.drawable.live_9;
        if (exp >= 10 && exp <= 19) return R.drawable.live_10;
        if (exp >= 20 && exp <= 29) return R.drawable.live_20;
        if (exp >= 30 && exp <= 39) return R.drawable.live_30;
        if (exp >= 40 && exp <= 49) return R.drawable.live_40;
        if (exp >= 50 && exp <= 59) return R.drawable.live_50;
        if (exp >= 60 && exp <= 69) return R.drawable.live_60;
        if (exp >= 70 && exp <= 79) return R.drawable.live_70;
        if (exp >= 80 && exp <= 89) return R.drawable.live_80;
        if (exp >= 90 && exp <= 99) return R.drawable.live_90;
        if (exp >= 100 && exp <= 149) return R.drawable.live_100;
        if (exp >= 150 && exp <= 199) return R.drawable.live_150;
        if (exp >= 200) return R.drawable.live_200;
        // Fallback for exp of 0 or below, the same as exp 1 to 2.
        return R.drawable.live_1;
    }

    /**
     * Uses the same bands as getWealthLevelShadow; exp 150 to 199 returns wealth_150, and any exp
     * of 0 or below falls back to wealth_1.
     */
    public static int getWealthLevel(int exp) {
        if (exp >= 1 && exp <= 2) return R.drawable.wealth_1;
        if (exp >= 3 && exp <= 4) return R.drawable.wealth_3;
        if (exp >= 5 && exp <= 6) return R.drawable.wealth_5;
        if (exp >= 7 && exp <= 8) return R.drawable.wealth_7;
        if (exp == 9) return R.drawable.wealth_9;
        if (exp >= 10 && exp <= 19) return R.drawable.wealth_10;
        if (exp >= 20 && exp <= 29) return R.drawable.wealth_20;
        if (exp >= 30 && exp <= 39) return R.drawable.wealth_30;
        if (exp >= 40 && exp <= 49) return R.drawable.wealth_40;
        if (exp >= 50 && exp <= 59) return R.drawable.wealth_50;
        if (exp >= 60 && exp <= 69) return R.drawable.wealth_60;
        if (exp >= 70 && exp <= 79) return R.drawable.wealth_70;
        if (exp >= 80 && exp <= 89) return R.drawable.wealth_80;
        if (exp >= 90 && exp <= 99) return R.drawable.wealth_90;
        if (exp >= 100 && exp <= 149) return R.drawable.wealth_100;
        if (exp >= 150 && exp <= 199) return R.drawable.wealth_150;
        if (exp >= 200) return R.drawable.wealth_200;
        return R.drawable.wealth_1;
    }


}
