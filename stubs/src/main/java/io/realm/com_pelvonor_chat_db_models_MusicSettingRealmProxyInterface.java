// Stand-in for the interface Realm's annotation processor generates for com.pelvonor.chat.db.models.MusicSetting:
// the realmGet$/realmSet$ accessors of each stored field.
package io.realm;

public interface com_pelvonor_chat_db_models_MusicSettingRealmProxyInterface {
    int realmGet$Volume();
    int realmGet$id();
    void realmSet$Volume(int Volume);
    void realmSet$id(int id);
    long realmGet$lastMusicId();
    void realmSet$lastMusicId(long lastMusicId);
    String realmGet$orderType();
    void realmSet$orderType(String orderType);
}
