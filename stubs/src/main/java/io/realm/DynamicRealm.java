// Stand-in for Realm's io.realm.DynamicRealm, handed to RealmMigration.migrate. The stand-in storage
// keeps rows by field name (see RealmStore), so added fields read as their defaults and dropped ones
// are ignored without schema changes; no schema API is offered, as no caller uses one.
package io.realm;

public class DynamicRealm {
    DynamicRealm() {
    }
}
