/*
 * Stand-in for the legacy Firebase client's ValueEventListener (firebase-client-android).
 */
package com.firebase.client;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(FirebaseError error);
}
