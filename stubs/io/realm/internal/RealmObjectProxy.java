// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (the interface of generated
// managed proxies). The in-memory store makes no proxies, so no bean ever implements it.
package io.realm.internal;

/**
 * Unlike Realm's interface, this one lacks realmGet$proxyState() and does not extend
 * RealmObjectInterface.
 */
public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
