// Stand-in for Realm Java's io.realm.RealmConfiguration: names the in-memory store. As with the
// real file, the store lives under the files directory Realm.init saw, so a fresh app data
// directory starts with an empty store.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    public static class Builder {

        private String name = "default.realm";

        public Builder() {
            if (Realm.filesDir == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(Realm.filesDir, name).getAbsolutePath());
        }
    }
}
