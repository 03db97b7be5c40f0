/*
 * Stand-in for Firebase Authentication's AuthCredential (firebase-auth, not served): an email and
 * password, made by EmailAuthProvider.
 */
package com.google.firebase.auth;

public class AuthCredential {
    final String email, password;

    AuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
