// Stand-in for the interface Realm's annotation processor generates for com.pelvonor.chat.db.models.LKChatMessage:
// the realmGet$/realmSet$ accessors of each stored field.
package io.realm;

public interface com_pelvonor_chat_db_models_LKChatMessageRealmProxyInterface {
    long realmGet$uid();
    void realmSet$uid(long uid);
    String realmGet$nickname();
    void realmSet$nickname(String nickname);
    String realmGet$avatar();
    void realmSet$avatar(String avatar);
    String realmGet$last_msg();
    void realmSet$last_msg(String last_msg);
    long realmGet$last_time();
    void realmSet$last_time(long last_time);
    int realmGet$unreads();
    void realmSet$unreads(int unreads);
    int realmGet$sort();
    void realmSet$sort(int sort);
    boolean realmGet$can_sort();
    void realmSet$can_sort(boolean can_sort);
    String realmGet$chat_type();
    void realmSet$chat_type(String chat_type);
    long realmGet$updated_at();
    void realmSet$updated_at(long updated_at);
    String realmGet$draft();
    void realmSet$draft(String draft);
}
