/*
 * Stand-in for the legacy Firebase client's Firebase reference (com.firebase:firebase-client-android,
 * whose server can't be reached here). A reference is a path in the tree of DatabaseStore; the
 * URL's host is not looked at, there is one database.
 */
package com.firebase.client;

import android.content.Context;

public class Firebase {
    private final String path;

    public Firebase(String url) {
        path = DatabaseStore.pathOf(url);
    }

    /** The real client keeps its cache with the app; the stand-in's tree needs no context. */
    public static void setAndroidContext(Context context) {
    }

    private Firebase(Firebase parent, String child) {
        path = DatabaseStore.child(parent.path, child);
    }

    public Firebase child(String path) {
        return new Firebase(this, path);
    }

    public void setValue(Object value) {
        DatabaseStore.set(path, value);
    }

    /** The listener gets the value now and after each change of it, on the main looper. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        final String key = DatabaseStore.key(path);
        DatabaseStore.watch(path, listener, value -> listener.onDataChange(new DataSnapshot(key, value)));
        return listener;
    }

    /** Removes the listener where it was added at this reference's path. */
    public void removeEventListener(ValueEventListener listener) {
        DatabaseStore.unwatch(path, listener);
    }
}
