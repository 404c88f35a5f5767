// Stand-in for Realm's io.realm.internal.RealmObjectProxy, the interface of generated proxy classes.
// The stand-in Realm keeps model instances themselves as managed rows, so no class implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
