/*
 * Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth, not served). The sign-in
 * intent asks for Google's account picker; its answer is read by Auth.GoogleSignInApi from the
 * setting "fleet.google.account". Nothing is kept signed in, so sign-out only completes, on the
 * main looper.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GoogleSignInClient {

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<Void> signOut() {
        final TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> done.setResult(null));
        return done.getTask();
    }
}
