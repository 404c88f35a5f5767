package com.pelvonor.common.db;

import android.content.Context;

import java.io.File;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;

/**
 * Holds the Realm of the signed-in user: init opens the file name in directory dir (closing the
 * one open before), getRealmInstance hands it out.
 */
public class RealmManager {

    /**
     * Version of the models' schema; raise it with a new step in the migration.
     */
    private static final long SCHEMA_VERSION = 1;

    private static Realm realm;

    public static synchronized void init(Context context, String name, String dir, RealmMigration migration) {
        Realm.init(context);
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .name(name)
                .directory(new File(dir))
                .schemaVersion(SCHEMA_VERSION)
                .migration(migration)
                .build();
        if (realm != null) {
            realm.close();
        }
        realm = Realm.getInstance(configuration);
    }

    /**
     * @throws IllegalStateException before init.
     */
    public static synchronized Realm getRealmInstance() {
        if (realm == null) {
            throw new IllegalStateException("RealmManager.init has not been called");
        }
        return realm;
    }

    public static synchronized void close(Realm instance) {
        if (instance == null) {
            return;
        }
        instance.close();
        if (instance == realm) {
            realm = null;
        }
    }
}
