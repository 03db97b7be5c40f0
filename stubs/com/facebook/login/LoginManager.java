/*
 * Stand-in for the Facebook SDK's LoginManager (not served). Login starts Facebook's login screen
 * for a result (request code 64206, as the SDK's); there is no Facebook here, so the screen's
 * answer, handed back through CallbackManager.onActivityResult, is the account the Java system
 * property "fleet.facebook.account" names, written "Display Name <email>" (or just "email"): it
 * becomes the current AccessToken with the permissions asked for and onSuccess is called. Unset or
 * empty, onCancel is called. The user id is derived from the email.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.UUID;

public class LoginManager {
    private static final int LOGIN_REQUEST_CODE = 64206;
    private static final LoginManager instance = new LoginManager();
    private Collection<String> permissions = Collections.singleton("public_profile");

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> finishLogin(callback));
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        this.permissions = new ArrayList<>(permissions);
        Intent login = new Intent("com.facebook.login.LOGIN")
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(login, LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private void finishLogin(FacebookCallback<LoginResult> callback) {
        String setting = System.getProperty("fleet.facebook.account", "").trim();
        if (setting.isEmpty()) {
            callback.onCancel();
            return;
        }
        int lt = setting.indexOf('<'), gt = setting.indexOf('>');
        String name = lt < 0 ? null : setting.substring(0, lt).trim();
        String email = lt < 0 ? setting : setting.substring(lt + 1, gt > lt ? gt : setting.length()).trim();
        UUID u = UUID.nameUUIDFromBytes(("facebook:" + email.toLowerCase()).getBytes(StandardCharsets.UTF_8));
        String userId = Long.toString(u.getMostSignificantBits() & Long.MAX_VALUE);
        AccessToken token = new AccessToken(userId, name == null || name.isEmpty() ? email : name, email, permissions);
        AccessToken.setCurrentAccessToken(token);
        callback.onSuccess(new LoginResult(token));
    }
}
