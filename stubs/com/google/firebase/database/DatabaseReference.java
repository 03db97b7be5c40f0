/*
 * Stand-in for Firebase's realtime database DatabaseReference (firebase-database, not served): a
 * path in the tree of com.firebase.client.DatabaseStore.
 */
package com.google.firebase.database;

import com.firebase.client.DatabaseStore;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(DatabaseStore.child(this.path, path));
    }

    public void setValue(Object value) {
        DatabaseStore.set(path, value);
    }
}
