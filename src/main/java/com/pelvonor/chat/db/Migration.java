package com.pelvonor.chat.db;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Upgrades a user's Realm file written by an older schema version (see RealmManager).
 */
public class Migration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Version 1 is the first schema of these models: no older file needs a step yet.
    }
}
