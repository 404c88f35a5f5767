// Stand-in for the interface Realm's annotation processor generates for com.pelvonor.chat.model.LocalOrderedMusic:
// the realmGet$/realmSet$ accessors of each stored field.
package io.realm;

public interface com_pelvonor_chat_model_LocalOrderedMusicRealmProxyInterface {
    String realmGet$ComposerSet();
    String realmGet$LyricistSet();
    String realmGet$MusicId();
    String realmGet$Name();
    String realmGet$SingerSet();
    String realmGet$TagSet();
    long realmGet$add_time();
    String realmGet$createTime();
    String realmGet$duration();
    long realmGet$id();
    boolean realmGet$isLocal();
    int realmGet$is_collect();
    String realmGet$json();
    String realmGet$userAvatar();
    String realmGet$userContent();
    long realmGet$userId();
    String realmGet$userNickName();
    void realmSet$ComposerSet(String value);
    void realmSet$LyricistSet(String value);
    void realmSet$MusicId(String value);
    void realmSet$Name(String value);
    void realmSet$SingerSet(String value);
    void realmSet$TagSet(String value);
    void realmSet$add_time(long value);
    void realmSet$createTime(String value);
    void realmSet$duration(String value);
    void realmSet$id(long value);
    void realmSet$isLocal(boolean value);
    void realmSet$is_collect(int value);
    void realmSet$json(String value);
    void realmSet$userAvatar(String value);
    void realmSet$userContent(String value);
    void realmSet$userId(long value);
    void realmSet$userNickName(String value);
}
