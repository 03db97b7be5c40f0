/*
 * Stand-in for the legacy Firebase client's FirebaseError (firebase-client-android). The stand-in
 * database has no access rules, so no listener is ever cancelled with one.
 */
package com.firebase.client;

public class FirebaseError {
    private final String details;

    FirebaseError(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }
}
