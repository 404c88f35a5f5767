/*
 * Records a file as a Realm object keyed by a long id, together with its path and file name. The
 * getters and setters forward to realmGet$/realmSet$ so that a Realm proxy can serve them from the
 * stored row.
 */
package com.pelvonor.chat.db.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelvonor_chat_db_models_UploadFileRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Serializable marks instances for Java serialization, which writes the id, file_path and
 * file_name fields.
 */
public class UploadFile extends RealmObject implements Serializable,
        com_pelvonor_chat_db_models_UploadFileRealmProxyInterface {
    @PrimaryKey
    private long id;
    private String file_path;
    private String file_name;

    public UploadFile() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public long getId() {
        return realmGet$id();
    }

    public String getFile_name() {
        return realmGet$file_name();
    }

    public String getFile_path() {
        return realmGet$file_path();
    }

    public void setFile_path(String file_path) {
        this.realmSet$file_path(file_path);
    }

    public void setFile_name(String file_name) {
        this.realmSet$file_name(file_name);
    }

    /**
     * id is the primary key, so it must be unique and set before the object is saved. Realm
     * rejects a change to it afterwards.
     */
    public void setId(long id) {
        this.realmSet$id(id);
    }

    @Override
    public String realmGet$file_name() {
        return file_name;
    }

    @Override
    public String realmGet$file_path() {
        return file_path;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$file_name(String file_name) {
        this.file_name = file_name;
    }

    @Override
    public void realmSet$file_path(String file_path) {
        this.file_path = file_path;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }
}
