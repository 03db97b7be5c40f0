/*
 * Stand-in for Firebase Authentication's FirebaseUser (firebase-auth, not served): a user the
 * stand-in FirebaseAuth created, with its password. Re-authentication checks the credential
 * against it; tasks complete on the main looper.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    private final String uid, email;
    private String password;

    FirebaseUser(String uid, String email, String password) {
        this.uid = uid;
        this.email = email;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    synchronized boolean hasPassword(String password) {
        return this.password.equals(password);
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        boolean ok = email.equalsIgnoreCase(credential.email) && hasPassword(credential.password);
        return FirebaseAuth.complete(null, ok ? null : "The password is invalid or the user does not have a password.");
    }

    public synchronized Task<Void> updatePassword(String password) {
        String error = FirebaseAuth.weakPassword(password);
        if (error == null) {
            this.password = password;
        }
        return FirebaseAuth.complete(null, error);
    }
}
