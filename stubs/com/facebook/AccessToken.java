/*
 * Stand-in for the Facebook SDK's AccessToken (not served). A token is made by the stand-in
 * LoginManager for the account its setting names; it keeps that account's id, name and email for
 * GraphRequest's "/me" answer. Like Facebook's, it lasts 60 days.
 */
package com.facebook;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
    private static AccessToken current;

    private final String userId, name, email;
    private final Set<String> permissions;
    private final long expires = System.currentTimeMillis() + 60L * 24 * 3600 * 1000;

    public AccessToken(String userId, String name, String email, Collection<String> permissions) {
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.permissions = new HashSet<>(permissions);
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expires;
    }

    /** A "/me" field of this token's user; the email only with the "email" permission. */
    String field(String field) {
        switch (field) {
            case "id":
                return userId;
            case "name":
                return name;
            case "email":
                return permissions.contains("email") ? email : null;
            default:
                return null;
        }
    }
}
