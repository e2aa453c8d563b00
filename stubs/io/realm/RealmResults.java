// Stand-in for Realm Java's io.realm.RealmResults: a list of stored objects matching a query.
// It is refreshed on the Looper of the thread that made it after each commit (an async query is
// first loaded there too), and its change listeners are called when its content changed.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final Handler handler;
    private final List<OrderedRealmCollectionChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private List<E> data = new ArrayList<>();
    private String fingerprint = "";

    RealmResults(RealmQuery<E> query, boolean async) {
        this.query = query;
        Looper looper = Looper.myLooper();
        handler = looper == null ? null : new Handler(looper);
        query.realm.store.register(this);
        // Without a Looper the results load at once; Realm Java's findAllAsync throws
        // IllegalStateException on such a thread.
        if (async && handler != null) {
            handler.post(() -> reload(OrderedCollectionChangeSet.State.INITIAL));
        } else {
            data = query.run();
            fingerprint = Realm.fingerprint(data);
        }
    }

    void refresh() {
        if (handler == null) {
            reload(OrderedCollectionChangeSet.State.UPDATE);
        } else {
            handler.post(() -> reload(OrderedCollectionChangeSet.State.UPDATE));
        }
    }

    private void reload(OrderedCollectionChangeSet.State state) {
        List<E> fresh = query.run();
        String print = Realm.fingerprint(fresh);
        boolean changed = state == OrderedCollectionChangeSet.State.INITIAL || !print.equals(fingerprint);
        data = fresh;
        fingerprint = print;
        if (changed) {
            for (OrderedRealmCollectionChangeListener<RealmResults<E>> listener : listeners) {
                listener.onChange(this, () -> state);
            }
        }
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    @Override
    public E get(int index) {
        return data.get(index);
    }

    @Override
    public int size() {
        return data.size();
    }
}
