/*
 * Stand-in for Google Sign-In's Auth entry point (play-services-auth, not served).
 * Auth.GoogleSignInApi reads the answer of the sign-in screen that GoogleSignInClient's intent
 * asks for. There is no Google account service here, so the screen's answer is the account the
 * Java system property "fleet.google.account" names, written "Display Name <email>" (or just
 * "email"). Unset or empty, the sign-in reports cancelled (status 12501, not a success).
 */
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

public final class Auth {
    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static final class SignInApi {
        /** Status code of a sign-in the user backed out of (GoogleSignInStatusCodes.SIGN_IN_CANCELLED). */
        private static final int SIGN_IN_CANCELLED = 12501;

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String setting = System.getProperty("fleet.google.account", "").trim();
            if (setting.isEmpty()) {
                return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED, "Sign in cancelled"));
            }
            return new GoogleSignInResult(GoogleSignInAccount.parse(setting), Status.RESULT_SUCCESS);
        }
    }
}
