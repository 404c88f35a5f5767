// Stand-in for Realm's io.realm.RealmMigration: run by the stand-in Realm when a file's stored schema
// version is below the configuration's.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
