/*
 * Stand-in for Firebase's realtime database client (firebase-database, not served). There is one
 * database, the tree of com.firebase.client.DatabaseStore, which the legacy client stand-in shares.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
