// Stand-in for Realm Java's io.realm.OrderedCollectionChangeSet: only the state is kept (INITIAL
// for the first delivery of an async query, UPDATE after a commit changed the results).
package io.realm;

public interface OrderedCollectionChangeSet {

    enum State {
        /**
         * Realm's State also has ERROR, which this stub never reports.
         */
        INITIAL, UPDATE
    }

    State getState();
}
