/*
 * Keeps the app's saved settings and small cached values in one private SharedPreferences file
 * named "saveInfo", behind one shared instance. init must run once with a Context before any
 * getInstance call; otherwise getInstance throws. Each setter writes a single key through one
 * shared Editor and commits at once. Each getter reads the same key with a fixed default. Some
 * keys are built by joining a constant prefix with a user id, a type, a count or a caller string,
 * so one prefix can hold many separate values.
 */
package com.pelvonor.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 管理存单个数据的偏好
 */
public class PreferenceManager {

    /**
     * The single instance, created by the first init call and returned by every later getInstance
     * call.
     */
    private static PreferenceManager mPreferencemManager;
    /**
     * Static store, set in the constructor. Every getter reads from it, so it is null until init
     * has run.
     */
    private static SharedPreferences mSharedPreferences;
    /**
     * One Editor shared by all setters. Each setter puts a single value and calls commit straight
     * away, so no change is left pending for the next setter to carry along.
     */
    private static SharedPreferences.Editor editor;

    /**
     * Name of the preferences file that holds every value below.
     */
    private static final String PREFERENCE_NAME = "saveInfo";

    /**
     * Key names for each stored value. Several of them are also used as prefixes that are joined
     * with a user id, a type, a count or a string, giving one key per combination.
     */
    private static final String SHARED_KEY_USER_ID_ = "SHARED_KEY_USER_ID_";
    private static final String _MSG_TOP_NOTIFY_VISIBILITY = "_MSG_TOP_NOTIFY_VISIBILITY";
    private static final String _MSG_TOP_NOTIFY = "_MSG_TOP_NOTIFY";
    private static final String SHARED_KEY_USER_GENDER = "SHARED_KEY_USER_GENDER";
    private static final String SHARED_KEY_USER_NICKNAME = "SHARED_KEY_USER_NICKNAME";
    private static final String SHARED_KEY_USER_AVATAR = "SHARED_KEY_USER_AVATAR";
    private static final String _SETTING_VOIDE_NOTICE = "_SETTING_VOIDE_NOTICE";
    private static final String _SETTING_VIBRATION_NOTICE = "_SETTING_VIBRATION_NOTICE";
    private static final String _SETTING_TIPS_NOTICE = "_SETTING_TIPS_NOTICE";
    private static final String _PHOTO_PROMPT_PAY_ = "_PHOTO_PROMPT_PAY_";
    private static final String _VIDEO_PROMPT_PAY_ = "_VIDEO_PROMPT_PAY_";
    /**
     * Used both as a bare key for a string set and as a prefix for per-uid strings. For uid 15 the
     * per-uid key is "_user_select_15", which never equals the bare key, so the two uses do not
     * overwrite each other.
     */
    private static final String _user_select_ = "_user_select_";
    private static final String _bag_new_tip_ = "_bag_new_tip_";
    /**
     * The stored key text is "first_room", which differs from the constant's name. Any existing
     * data lives under that text.
     */
    private static final String _FIRST_ROOM_ = "first_room";
    private static final String _launcher_count_ = "_launcher_count_";
    private static final String _first_launcher_time_ = "_first_launcher_time_";
    private static final String _DOMAIN_ = "_DOMAIN_";
    private static final String _FILE_DOMAIN_ = "_FILE_DOMAIN_";
    private static final String _INDEX_MENU_ = "_INDEX_MENU_";
    private static final String _INDEX_RANK_MENU_ = "_INDEX_RANK_MENU_";
    private static final String _INDEX_LIVE_MENU_ = "_INDEX_LIVE_MENU_";
    private static final String _INDEX_DYNAMIC_MENU_ = "_INDEX_DYNAMIC_MENU_";
    private static final String _GIFT_MENU_ = "_GIFT_MENU_";
    private static final String _ROOM_MENU_ = "_ROOM_MENU_";
    private static final String _ROOM_RANK_MENU = "_ROOM_RANK_MENU";
    private static final String _ROOM_ANN_ = "_ROOM_ANN_";
    private static final String _zego_data_enable_prefix_ = "_zego_data_enable_prefix_";
    private static final String SHARED_KEY_USER_TLS_SIGN = "SHARED_KEY_USER_TLS_SIGN";
    private static final String _tls_app_id = "_tls_app_id";
    private static final String _tls_biz_id = "_tls_biz_id";
    private static final String _tls_sdk_app_id = "_tls_sdk_app_id";
    private static final String _first_scene = "first_scene";
    private static final String _lian_song_ti_shi_yu_ = "_lian_song_ti_shi_yu_";
    private static final String _egg_lian_song_ti_shi_yu_ = "_egg_lian_song_ti_shi_yu_";
    /**
     * The stored key text is "fmmr_32_so_loaded", not the constant's name.
     */
    private static final String fmmr_so_loaded = "fmmr_32_so_loaded";
    private static final String fmmr_so_loaded_64 = "fmmr_so_loaded_64";
    private static final String zego_so_loaded = "zego_so_loaded";
    private static final String _zego_data_enable_ = "_zego_data_enable_";
    private static final String _SHOW_APP_NOTICE_ = "show_app_notice";
    private static final String _user_reverb_ = "_user_reverb_";
    private static final String _SETTING_VIDEO_ONLINE = "_setting_video_online";
    private static final String _audio_mode_ = "_audio_mode_";
    private static final String _teenagers_model_ = "_teenagers_model_";
    private static final String _teenagers_model_passward_ = "_teenagers_model_passward_";
    private static final String _ONLINE_ = "_ONLINE_";
    private static final String _server_public_key = "_server_public_key";
    private static final String _NOBLE_DOMAIN_ = "_NOBLE_DOMAIN_";
    private static final String _USER_MOTION_ = "_USER_MOTION_";
    private static final String _live_definition_low_ = "_live_definition_low_";
    private static final String _room_beauty_style_ = "_room_beauty_style_";
    private static final String _room_beauty_set_ = "_room_beauty_set_";
    private static final String _ROOM_CLEAN_STUTUS = "_ROOM_CLEAN_STUTUS";
    private static final String _monster_fire_position_ = "_monster_fire_position_";
    private static final String _setting_voice_press_key = "_setting_voice_press_key";
    private static final String live_bitrate = "live_bitrate";
    private static final String min_live_bitrate = "min_live_bitrate";
    private static final String live_resolution = "live_resolution";
    private static final String live_fps = "live_fps";
    private static final String room_gift_volume = "room_gift_volume";
    private static final String room_music_search = "room_music_search";
    private static final String music_origin_volume = "music_origin_volume";
    private static final String music_accompany_volume = "music_accompany_volume";
    private static final String room_anchor_font = "room_anchor_font";
    private static final String room_gift_short_audio = "room_gift_short_audio";
    private static final String room_start_live_private = "room_start_live_private";
    private static final String netease_account = "netease_account";
    private static final String netease_token = "netease_token";
    private static final String NETEASE_IS_IM = "NETEASE_IS_IM";
    private static final String is_google = "is_google";
    private static final String need_mix_gift_protect = "need_mix_gift_protect";
    private static final String need_buy_skill = "need_buy_skill";
    private static final String need_buy_mini_skill = "need_buy_mini_skill";


    /**
     * Private, so instances come only from init. The store and editor it sets are static and
     * shared.
     */
    private PreferenceManager(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    /**
     * Creates the instance only if none exists. The Context from the first call is the one used,
     * and any Context passed later is ignored. It is synchronized together with getInstance, so
     * two threads cannot both build an instance.
     */
    public static synchronized void init(Context context) {
        if (mPreferencemManager == null) {
            mPreferencemManager = new PreferenceManager(context);
        }
    }

    /**
     * 获取单例
     */
    public synchronized static PreferenceManager getInstance() {
        // Precondition: init must have been called first. Without it this fails fast with a
        // RuntimeException rather than returning null.
        if (mPreferencemManager == null) {
            throw new RuntimeException("please init first!");
        }

        return mPreferencemManager;
    }

    public void setUserId(long userId) {
        // commit writes to disk synchronously on the calling thread. Its boolean result is not
        // checked here.
        editor.putLong(SHARED_KEY_USER_ID_, userId).commit();
    }

    public long getUserId() {
        // Returns 0 when no id has been saved. getBagNewTip and setBagNewTip use this value to
        // build their key.
        return mSharedPreferences.getLong(SHARED_KEY_USER_ID_, 0);
    }

    public void setMsgTopNotifyVisibility(long uid, int type, boolean visibility) {
        // The key joins the prefix, the uid and the type as text. For example, uid 42 and type 3
        // give "_MSG_TOP_NOTIFY_VISIBILITY423".
        editor.putBoolean(_MSG_TOP_NOTIFY_VISIBILITY + uid + type, visibility).commit();
    }

    public boolean getMsgTopNotifyVisibility(long uid, int type) {
        // Defaults to true, so the notice counts as visible until it is explicitly hidden for that
        // uid and type.
        return mSharedPreferences.getBoolean(_MSG_TOP_NOTIFY_VISIBILITY + uid + type, true);
    }

    public void setMsgTopNotifyId(long uid, int id) {
        // One id is stored per uid. For example, uid 42 gives the key "_MSG_TOP_NOTIFY42".
        editor.putInt(_MSG_TOP_NOTIFY + uid, id).commit();
    }

    public int getMsgTopNotifyId(long uid) {
        // Returns 0 when no id has been stored for this uid.
        return mSharedPreferences.getInt(_MSG_TOP_NOTIFY + uid, 0);
    }

    public void setUserGender(int gender) {
        editor.putInt(SHARED_KEY_USER_GENDER, gender).commit();
    }

    public int getUserGender() {
        return mSharedPreferences.getInt(SHARED_KEY_USER_GENDER, 0);
    }

    public void setUserNickName(String nickname) {
        editor.putString(SHARED_KEY_USER_NICKNAME, nickname).commit();
    }

    public String getUserNickName() {
        // TextUtils.isEmpty treats both a missing value and "" as empty, and in that case the
        // method returns null. A whitespace-only name such as " " is not empty, so it is returned
        // as stored.
        String nickName = mSharedPreferences.getString(SHARED_KEY_USER_NICKNAME, null);
        if (TextUtils.isEmpty(nickName)) {
            return null;
        }
        // Reached only when the first read found a non-empty name. This reads the same key again
        // and returns that value.
        return mSharedPreferences.getString(SHARED_KEY_USER_NICKNAME, null);
    }

    public void setUserAvatar(String avatar) {
        editor.putString(SHARED_KEY_USER_AVATAR, avatar).commit();
    }

    public String getUserAvatar() {
        String avatar = mSharedPreferences.getString(SHARED_KEY_USER_AVATAR, null);
        // Returns null when the avatar is missing, empty, or the text null in any case with spaces
        // around it. For example, " NULL " trims to "NULL", matches ignoring case, and yields
        // null.
        if (avatar == null || avatar.isEmpty() || avatar.trim().equalsIgnoreCase("null")) {
            return null;
        }
        // Reached only when the stored value passed the checks above. This reads the same key
        // again and returns it.
        return mSharedPreferences.getString(SHARED_KEY_USER_AVATAR, null);
    }

    public void setSettingVoiceNotice(boolean enable) {
        editor.putBoolean(_SETTING_VOIDE_NOTICE, enable).commit();
    }

    public boolean getSettingVoiceNotice() {
        // Defaults to true, so the notice is on until the user turns it off.
        return mSharedPreferences.getBoolean(_SETTING_VOIDE_NOTICE, true);
    }

    public void setSettingVibrationNotice(boolean enable) {
        editor.putBoolean(_SETTING_VIBRATION_NOTICE, enable).commit();
    }

    public boolean getSettingVibrationNotice() {
        return mSharedPreferences.getBoolean(_SETTING_VIBRATION_NOTICE, true);
    }

    public void setSettingTipsNotice(boolean enable) {
        editor.putBoolean(_SETTING_TIPS_NOTICE, enable).commit();
    }

    public boolean getSettingTipsNotice() {
        return mSharedPreferences.getBoolean(_SETTING_TIPS_NOTICE, true);
    }

    public void setPhotoPromptPay(boolean enable) {
        editor.putBoolean(_PHOTO_PROMPT_PAY_, enable).commit();
    }

    public boolean getPhotoPromptPay() {
        // Defaults to false when never set.
        return mSharedPreferences.getBoolean(_PHOTO_PROMPT_PAY_, false);
    }

    public void setVideoPromptPay(boolean enable) {
        editor.putBoolean(_VIDEO_PROMPT_PAY_, enable).commit();
    }

    public boolean getVideoPromptPay() {
        return mSharedPreferences.getBoolean(_VIDEO_PROMPT_PAY_, false);
    }

    public Set<String> getUserSelectSet() {
        // Wraps the stored set in a new HashSet, so callers can change the result without touching
        // the instance the store handed back.
        return new HashSet<>(mSharedPreferences.getStringSet(_user_select_, new HashSet<String>()));
    }

    public void setUserSelectSet(Set<String> strings) {
        // Stores the strings under the bare key. getUserSelectSet later returns a copy of them.
        editor.putStringSet(_user_select_, strings).commit();
    }

    public void setUserSelectPublicKey(long uid, String key) {
        // Stores a string per uid under the prefixed key. It does not touch the bare-key set.
        editor.putString(_user_select_ + uid, key).commit();
    }

    public void removeUserSelectPublicKey(long uid) {
        // Deletes only this uid's entry, after which getUserSelectPublicKey returns "".
        editor.remove(_user_select_ + uid).commit();
    }

    public String getUserSelectPublicKey(long uid) {
        return mSharedPreferences.getString(_user_select_ + uid, "");
    }

    public String getBagNewTip() {
        // The key puts the current user id before the suffix. For example, user 7 gives
        // "7_bag_new_tip_". When no user id is saved, the key is "0_bag_new_tip_", so the tip
        // belongs to whichever id is stored at the time of the call.
        return mSharedPreferences.getString(getUserId() + _bag_new_tip_, "");
    }

    public void setBagNewTip(String tip) {
        // Uses the user id current at call time. If setUserId runs between a set and a get, the
        // get reads a different key.
        editor.putString(getUserId() + _bag_new_tip_, tip).commit();
    }

    public void setFirstRoom(String room) {
        editor.putString(_FIRST_ROOM_, room).commit();
    }

    public String getFirstRoom() {
        // Returns the string "0" rather than "" when nothing is stored.
        return mSharedPreferences.getString(_FIRST_ROOM_, "0");
    }

    public void setLauncherCount(String s, int count) {
        // The caller string is appended to the prefix. For example, s = "home" gives
        // "_launcher_count_home", so each distinct s keeps its own count.
        editor.putInt(_launcher_count_ + s, count).commit();
    }

    public int getLauncherCount(String s) {
        // Returns 0 for an s that has never been counted.
        return mSharedPreferences.getInt(_launcher_count_ + s, 0);
    }

    public void setFirstLauncherTime(String s, long time) {
        editor.putLong(_first_launcher_time_ + s, time).commit();
    }

    public long getFirstLauncherTime(String s) {
        // Returns 0 when no time has been recorded for this s.
        return mSharedPreferences.getLong(_first_launcher_time_ + s, 0);
    }

    public void setFileDomain(String file_domain) {
        editor.putString(_FILE_DOMAIN_, file_domain).commit();
    }

    public String getFileDomain() {
        return mSharedPreferences.getString(_FILE_DOMAIN_, "");
    }

    public void setDomain(String domain) {
        editor.putString(_DOMAIN_, domain).commit();
    }

    public String getDomain() {
        return mSharedPreferences.getString(_DOMAIN_, "");
    }

    public void setWhiteDomain(Set<String> whiteDomain) {
        // The key is a literal here, not a named constant. setWhiteDomain and getWhiteDomain must
        // keep the same text.
        editor.putStringSet("_WHITE_DOMAIN_", whiteDomain).commit();
    }

    public Set<String> getWhiteDomain() {
        // Returns the set the store gives back directly, not a copy.
        return mSharedPreferences.getStringSet("_WHITE_DOMAIN_", new HashSet<String>());
    }

    public void setIndexMenu(String menu) {
        editor.putString(_INDEX_MENU_, menu).commit();
    }

    public String getIndexMenu() {
        return mSharedPreferences.getString(_INDEX_MENU_, "");
    }

    /**
     * 消息列表数据错误
     */
    public void setChatListMessageError(long count, boolean flag) {
        // One flag is kept per count value. For example, count 5 gives
        // "_chat_list_message_error_5".
        editor.putBoolean(_chat_list_message_error_ + count, flag).commit();
    }

    /**
     * Declared after the methods that use it. Java allows this, because static fields are set
     * before any instance method can run.
     */
    private static final String _chat_list_message_error_ = "_chat_list_message_error_";

    public boolean getChatListMessageError(long count) {
        // Returns false for any count that has never been flagged.
        return mSharedPreferences.getBoolean(_chat_list_message_error_ + count, false);
    }

    public void setRankMenu(String menu) {
        editor.putString(_INDEX_RANK_MENU_, menu).commit();
    }

    public String getRankMenu() {
        return mSharedPreferences.getString(_INDEX_RANK_MENU_, "");
    }

    public void setGiftMenu(String menu) {
        editor.putString(_GIFT_MENU_, menu).commit();
    }

    public String getGiftMenu() {
        return mSharedPreferences.getString(_GIFT_MENU_, "");
    }

    public void setRoomMenu(String menu) {
        editor.putString(_ROOM_MENU_, menu).commit();
    }

    public String getRoomMenu() {
        return mSharedPreferences.getString(_ROOM_MENU_, "");
    }

    public void setRoomRankMenu(String menu) {
        editor.putString(_ROOM_RANK_MENU, menu).commit();
    }

    public String getRoomRankMenu() {
        return mSharedPreferences.getString(_ROOM_RANK_MENU, "");
    }

    public void setIndexLiveMenu(String menu) {
        editor.putString(_INDEX_LIVE_MENU_, menu).commit();
    }

    public String getIndexLiveMenu() {
        return mSharedPreferences.getString(_INDEX_LIVE_MENU_, "");
    }

    public void setDynamicMenu(String menu) {
        editor.putString(_INDEX_DYNAMIC_MENU_, menu).commit();
    }

    public String getDynamicMenu() {
        return mSharedPreferences.getString(_INDEX_DYNAMIC_MENU_, "");
    }

    public void setRoomAnn(String ann) {
        editor.putString(_ROOM_ANN_, ann).commit();
    }

    public String getRoomAnn() {
        return mSharedPreferences.getString(_ROOM_ANN_, "");
    }

    public void setZegoDataEnablePrefix(String enablePrefix) {
        editor.putString(_zego_data_enable_prefix_, enablePrefix).commit();
    }

    public String getZegoDataEnablePrefix() {
        return mSharedPreferences.getString(_zego_data_enable_prefix_, "");
    }

    public void setUserTlsSign(String userTlsSign) {
        editor.putString(SHARED_KEY_USER_TLS_SIGN, userTlsSign).commit();
    }

    public String getUserTlsSign() {
        return mSharedPreferences.getString(SHARED_KEY_USER_TLS_SIGN, "");
    }

    public void setTlsAppId(int appId) {
        editor.putInt(_tls_app_id, appId).commit();
    }

    public int getTlsAppId() {
        return mSharedPreferences.getInt(_tls_app_id, 0);
    }

    public void setTlsBizId(int bizId) {
        editor.putInt(_tls_biz_id, bizId).commit();
    }

    public int getTlsBizId() {
        return mSharedPreferences.getInt(_tls_biz_id, 0);
    }

    public void setTlsSdkAppId(int sdkAppId) {
        editor.putInt(_tls_sdk_app_id, sdkAppId).commit();
    }

    public int getTlsSdkAppId() {
        return mSharedPreferences.getInt(_tls_sdk_app_id, 0);
    }

    public void setFirstScene(String first_scene) {
        editor.putString(_first_scene, first_scene).commit();
    }

    public String getFirstScene() {
        return mSharedPreferences.getString(_first_scene, "");
    }

    public boolean getLianSongTiShiYu() {
        // Defaults to true until it is set otherwise.
        return mSharedPreferences.getBoolean(_lian_song_ti_shi_yu_, true);
    }

    public void setLianSongTiShiYu(boolean lianSongTiShiYu) {
        editor.putBoolean(_lian_song_ti_shi_yu_, lianSongTiShiYu).commit();
    }

    public boolean getEggLianSongTiShiYu() {
        return mSharedPreferences.getBoolean(_egg_lian_song_ti_shi_yu_, true);
    }

    public void setEggLianSongTiShiYu(boolean eggLianSongTiShiYu) {
        editor.putBoolean(_egg_lian_song_ti_shi_yu_, eggLianSongTiShiYu).commit();
    }

    public boolean isFmmrSoLoaded() {
        // Reads the key whose text is "fmmr_32_so_loaded" and returns false if it is absent.
        return mSharedPreferences.getBoolean(fmmr_so_loaded, false);
    }

    public void setFmmrSoLoaded(boolean fmmr_so_loaded) {
        // The class name qualifies the key constant because the parameter has the same name and
        // hides the field.
        editor.putBoolean(PreferenceManager.fmmr_so_loaded, fmmr_so_loaded).commit();
    }

    public void resetFmmr() {
        // Writes false under the "fmmr_so_loaded_64" key. isFmmrSoLoaded and setFmmrSoLoaded use a
        // different key, the "fmmr_32_so_loaded" one.
        editor.putBoolean(fmmr_so_loaded_64, false).commit();
    }

    public boolean isZegoSoLoaded() {
        return mSharedPreferences.getBoolean(zego_so_loaded, false);
    }

    public void setZegoSoLoaded(boolean zego_so_loaded) {
        // The class name qualifies the constant because the parameter hides the static field of
        // the same name.
        editor.putBoolean(PreferenceManager.zego_so_loaded, zego_so_loaded).commit();
    }

    public void setZegoDataEnable(String zegoDataEnable) {
        editor.putString(_zego_data_enable_, zegoDataEnable).commit();
    }

    public String getZegoDataEnable() {
        return mSharedPreferences.getString(_zego_data_enable_, "");
    }

    public boolean getShowAppNotice() {
        return mSharedPreferences.getBoolean(_SHOW_APP_NOTICE_, true);
    }

    public void setShowAppNotice(boolean show) {
        editor.putBoolean(_SHOW_APP_NOTICE_, show).commit();
    }

    public int getUserReverb() {
        return mSharedPreferences.getInt(_user_reverb_, 0);
    }

    public void setUserReverb(int reverb) {
        editor.putInt(_user_reverb_, reverb).commit();
    }

    public void setSettingVideoOnline(boolean enable) {
        editor.putBoolean(_SETTING_VIDEO_ONLINE, enable).commit();
    }

    public boolean getSettingVideoOnline() {
        return mSharedPreferences.getBoolean(_SETTING_VIDEO_ONLINE, true);
    }

    public int getAudioMode() {
        // Defaults to 1, not 0, when no mode has been stored.
        return mSharedPreferences.getInt(_audio_mode_, 1);
    }

    public void setAudioMode(int audioMode) {
        editor.putInt(_audio_mode_, audioMode).commit();
    }

    public void setTeenagersModel(boolean teenagersModel) {
        editor.putBoolean(_teenagers_model_, teenagersModel).commit();
    }

    public boolean getTeenagersModel() {
        // Defaults to false when never set.
        return mSharedPreferences.getBoolean(_teenagers_model_, false);
    }

    public void setTeenagersModelPassward(String passward) {
        editor.putString(_teenagers_model_passward_, passward).commit();
    }

    public String getTeenagersModelPassward() {
        return mSharedPreferences.getString(_teenagers_model_passward_, "");
    }

    public void setOnline(boolean online) {
        editor.putBoolean(_ONLINE_, online).commit();
    }

    public boolean getOnline() {
        // Defaults to true until setOnline(false) is stored.
        return mSharedPreferences.getBoolean(_ONLINE_, true);
    }

    public void setServerPublicKey(String serverPublicKey) {
        editor.putString(_server_public_key, serverPublicKey).commit();
    }

    public String getServerPublicKey() {
        return mSharedPreferences.getString(_server_public_key, "");
    }

    public void setNobleDomain(String nobleDomain) {
        editor.putString(_NOBLE_DOMAIN_, nobleDomain).commit();
    }

    public String getNobleDomain() {
        return mSharedPreferences.getString(_NOBLE_DOMAIN_, "");
    }

    public void setUserMotion(long uid, String s) {
        // One string is kept per uid under "_USER_MOTION_" followed by the uid.
        editor.putString(_USER_MOTION_ + uid, s).commit();
    }

    public String getUserMotion(long uid) {
        return mSharedPreferences.getString(_USER_MOTION_ + uid, "");
    }

    public void setLiveDefinitionLow(boolean live_definition_low) {
        editor.putBoolean(_live_definition_low_, live_definition_low).commit();
    }

    public boolean getLiveDefinitionLow() {
        // Defaults to true when the value has never been set.
        return mSharedPreferences.getBoolean(_live_definition_low_, true);
    }

    public int getRoomBeautyStyle() {
        // Defaults to 1 when no style has been saved.
        return mSharedPreferences.getInt(_room_beauty_style_, 1);
    }

    public void setRoomBeautyStyle(int roomBeautyStyle) {
        editor.putInt(_room_beauty_style_, roomBeautyStyle).commit();
    }

    public Set<String> getRoomBeautySet() {
        // Returns a new HashSet built from the stored set, so the caller may change it freely.
        return new HashSet<>(mSharedPreferences.getStringSet(_room_beauty_set_, new HashSet<String>()));
    }

    public void setRoomBeautySet(Set<String> strings) {
        editor.putStringSet(_room_beauty_set_, strings).commit();
    }

    public void setRoomCleanStutus(boolean enable) {
        editor.putBoolean(_ROOM_CLEAN_STUTUS, enable).commit();
    }

    public boolean getRoomCleanStutus() {
        // Defaults to false.
        return mSharedPreferences.getBoolean(_ROOM_CLEAN_STUTUS, false);
    }

    public void setMonsterFirePosition(int monsterFirePosition) {
        editor.putInt(_monster_fire_position_, monsterFirePosition).commit();
    }

    public int getMonsterFirePosition() {
        return mSharedPreferences.getInt(_monster_fire_position_, 0);
    }

    public void setSettingVoicePressKey(boolean enable) {
        editor.putBoolean(_setting_voice_press_key, enable).commit();
    }

    public boolean getSettingVoicePressKey() {
        // Defaults to true.
        return mSharedPreferences.getBoolean(_setting_voice_press_key, true);
    }

    public void setLiveBitrate(int bitrate) {
        editor.putInt(live_bitrate, bitrate).commit();
    }

    public int getLiveBitrate() {
        // The four stream values below (bitrate, minimum bitrate, resolution, fps) each return 0
        // when unset. Callers that read them must handle 0.
        return mSharedPreferences.getInt(live_bitrate, 0);
    }

    public void setMinLiveBitrate(int bitrate) {
        editor.putInt(min_live_bitrate, bitrate).commit();
    }

    public int getMinLiveBitrate() {
        return mSharedPreferences.getInt(min_live_bitrate, 0);
    }

    public void setLiveResolution(int resolution) {
        editor.putInt(live_resolution, resolution).commit();
    }

    public int getLiveResolution() {
        return mSharedPreferences.getInt(live_resolution, 0);
    }

    public void setLiveFps(int fps) {
        editor.putInt(live_fps, fps).commit();
    }

    public int getLiveFps() {
        return mSharedPreferences.getInt(live_fps, 0);
    }

    public void setRoomGiftVolume(boolean volume) {
        editor.putBoolean(room_gift_volume, volume).commit();
    }

    public boolean getRoomGiftVolume() {
        // Defaults to true.
        return mSharedPreferences.getBoolean(room_gift_volume, true);
    }

    public Set<String> getRoomSearchMusic() {
        // Returns the stored set directly, without copying it as getRoomBeautySet does.
        return mSharedPreferences.getStringSet(room_music_search, new HashSet<String>());
    }

    public void setRoomSearchMusic(Set<String> strings) {
        // Replaces the whole stored set with the given strings.
        editor.putStringSet(room_music_search, strings).commit();
    }

    public void setMusicOriginVolume(int volume) {
        editor.putInt(music_origin_volume, volume).commit();
    }

    public int getMusicOriginVolume() {
        // Defaults to 50 when no volume has been stored. getMusicAccompanyVolume uses the same
        // default.
        return mSharedPreferences.getInt(music_origin_volume, 50);
    }

    public void setMusicAccompanyVolume(int volume) {
        editor.putInt(music_accompany_volume, volume).commit();
    }

    public int getMusicAccompanyVolume() {
        return mSharedPreferences.getInt(music_accompany_volume, 50);
    }

    public void setRoomAnchorFont(boolean enable) {
        editor.putBoolean(room_anchor_font, enable).commit();
    }

    public boolean getRoomAnchorFont() {
        return mSharedPreferences.getBoolean(room_anchor_font, true);
    }

    public void setRoomGiftShortAudio(boolean enable) {
        editor.putBoolean(room_gift_short_audio, enable).commit();
    }

    public boolean getRoomGiftShortAudio() {
        return mSharedPreferences.getBoolean(room_gift_short_audio, true);
    }

    public void setRoomStartLivePrivate(boolean enable) {
        editor.putBoolean(room_start_live_private, enable).commit();
    }

    public boolean getRoomStartLivePrivate() {
        // Defaults to false.
        return mSharedPreferences.getBoolean(room_start_live_private, false);
    }

    public void setNeteaseAccount(String account) {
        editor.putString(netease_account, account).commit();
    }

    public String getNeteaseAccount() {
        return mSharedPreferences.getString(netease_account, "");
    }

    public void setNeteaseToken(String token) {
        editor.putString(netease_token, token).commit();
    }

    public String getNeteaseToken() {
        return mSharedPreferences.getString(netease_token, "");
    }

    public void setNeteaseIsIm(int is_im) {
        // Stores only whether the int equals 1. For example, 1 stores true, while 0, 2 or -1 store
        // false.
        editor.putBoolean(NETEASE_IS_IM, is_im == 1).commit();
    }

    public Boolean getNeteaseIsIm() {
        // Defaults to true when nothing is stored. The primitive result is autoboxed, so the
        // returned Boolean is never null.
        return mSharedPreferences.getBoolean(NETEASE_IS_IM, true);
    }

    public void setIsGoogle(boolean google) {
        editor.putBoolean(is_google, google).commit();
    }

    public Boolean IsGoogle() {
        // Defaults to false, autoboxed to a non-null Boolean.
        return mSharedPreferences.getBoolean(is_google, false);
    }

    public void setNeedMixGiftProtect(boolean protect) {
        editor.putBoolean(need_mix_gift_protect, protect).commit();
    }

    public Boolean isNeedMixGiftProtect() {
        // Defaults to true. The two skill flags below follow the same default and boxing.
        return mSharedPreferences.getBoolean(need_mix_gift_protect, true);
    }

    public void setNeedBuySkill(boolean need_buy_skill_flag) {
        editor.putBoolean(need_buy_skill, need_buy_skill_flag).commit();
    }

    public Boolean isNeedBuySkill() {
        return mSharedPreferences.getBoolean(need_buy_skill, true);
    }

    public void setNeedBuyMiniSkill(boolean need_buy_mini_skill_flag) {
        editor.putBoolean(need_buy_mini_skill, need_buy_mini_skill_flag).commit();
    }

    public Boolean isNeedBuyMiniSkill() {
        return mSharedPreferences.getBoolean(need_buy_mini_skill, true);
    }
}
