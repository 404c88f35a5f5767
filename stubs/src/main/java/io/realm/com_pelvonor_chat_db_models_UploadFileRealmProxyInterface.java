// Stand-in for the interface Realm's annotation processor generates for com.pelvonor.chat.db.models.UploadFile:
// the realmGet$/realmSet$ accessors of each stored field.
package io.realm;

public interface com_pelvonor_chat_db_models_UploadFileRealmProxyInterface {
    String realmGet$file_name();
    String realmGet$file_path();
    long realmGet$id();
    void realmSet$file_name(String file_name);
    void realmSet$file_path(String file_path);
    void realmSet$id(long id);
}
