// Stand-in for Realm's io.realm.RealmObject, the base of the Realm model classes. A model instance
// that the stand-in Realm holds as a row is "managed": its store is set, and its setters change the
// stored row (written to the file when the transaction commits).
package io.realm;

public abstract class RealmObject {
    transient RealmStore store;

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.checkWrite();
        store.remove(this);
    }
}
