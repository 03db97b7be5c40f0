/*
 * Stand-in for Firebase Authentication's FirebaseAuth (firebase-auth, not served). It keeps the
 * email/password users it creates in memory, for the whole process, checks their passwords on
 * sign-in, and holds the signed-in user. Its tasks complete on the main looper, as Firebase's do.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    /** Users by lower-case email. */
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        String error = null;
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            error = "The email address is badly formatted.";
        } else if (users.containsKey(email.toLowerCase(Locale.ROOT))) {
            error = "The email address is already in use by another account.";
        } else if ((error = weakPassword(password)) == null) {
            FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28), email, password);
            users.put(email.toLowerCase(Locale.ROOT), user);
            currentUser = user;
        }
        return signInResult(error);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = email == null ? null : users.get(email.toLowerCase(Locale.ROOT));
        String error = null;
        if (user == null) {
            error = "There is no user record corresponding to this identifier. The user may have been deleted.";
        } else if (!user.hasPassword(password)) {
            error = "The password is invalid or the user does not have a password.";
        } else {
            currentUser = user;
        }
        return signInResult(error);
    }

    private Task<AuthResult> signInResult(String error) {
        final FirebaseUser user = currentUser;
        AuthResult result = () -> user;
        return complete(error == null ? result : null, error);
    }

    /** Firebase's rule for a new password; null when it is strong enough. */
    static String weakPassword(String password) {
        return password == null || password.length() < 6 ? "The given password is invalid. [ Password should be at least 6 characters ]" : null;
    }

    /** A task that succeeds with result, or fails with error when error is not null, on the main looper. */
    static <T> Task<T> complete(final T result, final String error) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                source.setResult(result);
            } else {
                source.setException(new Exception(error));
            }
        });
        return source.getTask();
    }
}
