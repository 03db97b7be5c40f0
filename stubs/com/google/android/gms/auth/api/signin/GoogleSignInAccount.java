/*
 * Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth, not served): the account
 * named by the setting "Display Name <email>" (see Auth). The id is derived from the email, so
 * the same account always has the same id; there is no photo.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GoogleSignInAccount {
    private final String displayName, email;

    private GoogleSignInAccount(String displayName, String email) {
        this.displayName = displayName;
        this.email = email;
    }

    /** Reads "Display Name <email>" or a bare "email". */
    public static GoogleSignInAccount parse(String setting) {
        int lt = setting.indexOf('<'), gt = setting.indexOf('>');
        if (lt < 0) {
            return new GoogleSignInAccount(null, setting);
        }
        String name = setting.substring(0, lt).trim();
        String email = setting.substring(lt + 1, gt > lt ? gt : setting.length()).trim();
        return new GoogleSignInAccount(name.isEmpty() ? null : name, email);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGivenName() {
        return displayName == null ? null : displayName.split(" ")[0];
    }

    public String getId() {
        UUID u = UUID.nameUUIDFromBytes(("google:" + email.toLowerCase()).getBytes(StandardCharsets.UTF_8));
        return Long.toString(u.getMostSignificantBits() & Long.MAX_VALUE);
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return null;
    }
}
