// Stand-in for the interface Realm's annotation processor generates for com.pelvonor.chat.model.LocalMusic:
// the realmGet$/realmSet$ accessors of each stored field.
package io.realm;

public interface com_pelvonor_chat_model_LocalMusicRealmProxyInterface {
    long realmGet$add_time();
    String realmGet$album();
    long realmGet$album_id();
    String realmGet$artist();
    long realmGet$duration();
    long realmGet$id();
    int realmGet$isMusic();
    long realmGet$size();
    String realmGet$title();
    String realmGet$url();
    void realmSet$add_time(long value);
    void realmSet$album(String value);
    void realmSet$album_id(long value);
    void realmSet$artist(String value);
    void realmSet$duration(long value);
    void realmSet$id(long value);
    void realmSet$isMusic(int value);
    void realmSet$size(long value);
    void realmSet$title(String value);
    void realmSet$url(String value);
}
