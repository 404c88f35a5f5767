// Stand-in for Realm's io.realm.annotations.PrimaryKey: marks the field copyToRealmOrUpdate and
// createObject key rows on (read at run time by the stand-in Realm).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
