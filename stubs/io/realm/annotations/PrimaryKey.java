// Stand-in for Realm Java's io.realm.annotations.PrimaryKey: the in-memory store reads it at
// runtime to find the row a copyToRealmOrUpdate replaces.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
