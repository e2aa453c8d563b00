// Stand-in for Realm Java's io.realm.annotations.RealmClass (the real library needs its native
// librealm-jni.so, which cannot load on a JVM); kept at runtime for the in-memory store.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmClass {
}
