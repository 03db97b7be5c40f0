/*
 * Tests changing a passenger's password from User_Profile (drawer item 4), through
 * Change_Password, which verifies the old password, to New_Password. The success test checks that
 * the app returns to Welcome and that the new password reaches the preferences, the backend login,
 * the user's record as a bcrypt hash, and Firebase Auth sign-in. The failure test checks that a
 * wrong old password, a mismatched retype and three weak passwords each show their message. It
 * then checks that the stored password and the signed-in user are unchanged.
 */
package com.torlalin.thefleetmanager.user.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.Passenger;
import com.torlalin.thefleetmanager.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mindrot.jbcrypt.BCrypt;
import org.robolectric.RobolectricTestRunner;

/** Change password: User_Profile -> Change_Password (old one checked) -> New_Password (rules, server, Firebase Auth). */
@RunWith(RobolectricTestRunner.class)
public class Change_PasswordTest {

    @Test
    public void newPasswordGoesToTheServerFirebaseAuthAndThePreferencesThenHome() throws Exception {
        Activity newPassword = newPasswordScreen();
        // The email is read before the change so the same account can be logged in with the new
        // password afterwards.
        String email = Passenger.prefs().getString("user_email", "");
        type(newPassword, R.id.et_new_password, "Fresh@2024");
        type(newPassword, R.id.et_retype_new_password, "Fresh@2024");
        newPassword.findViewById(R.id.txt_update).performClick();
        assertEquals(Welcome.class.getName(), Passenger.awaitStarted().getComponent().getClassName());
        assertEquals("Fresh@2024", Passenger.prefs().getString("password", ""));
        JSONObject login = new JSONObject(Passenger.post("https://api.fleetco.example/fleet/api/user-login",
                "username", email, "password", "Fresh@2024"));
        // A success value of "1" shows the backend accepts the new password.
        assertEquals("1", login.getString("success"));
        // The record path is built from the current Firebase user's uid. It is polled because the
        // write may land after the screen has moved on.
        String row = "https://fleetdb.example/User_Details/" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ".json";
        Backend.waitFor(() -> {
            try {
                // The record holds a bcrypt hash, so the password is checked with checkpw instead
                // of compared as text.
                return BCrypt.checkpw("Fresh@2024", new JSONObject(Passenger.post(row)).getString("password"));
            } catch (Exception e) {
                // Wrapped because the polling lambda can only return a boolean; any failure to
                // read the record fails the test.
                throw new AssertionError(e);
            }
        });
        // Signing out first means the next sign-in must succeed with the new password alone.
        FirebaseAuth.getInstance().signOut();
        boolean[] signedIn = new boolean[1];
        // Written by the listener through a one-element array. Only a successful sign-in ends the
        // wait.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "Fresh@2024").addOnCompleteListener(t -> signedIn[0] = t.isSuccessful());
        Backend.waitFor(() -> signedIn[0]);
    }

    @Test
    public void wrongOldPasswordMismatchAndWeakNewPasswordsAreRefused() throws Exception {
        Activity profile = Passenger.drawer(Passenger.loggedIn("Ivy Park", "Secret@123"), 4);
        profile.findViewById(R.id.change_password).performClick();
        Activity change = Passenger.next(profile);
        type(change, R.id.et_old_password, "Secret@124");
        change.findViewById(R.id.txt_verify).performClick();
        Passenger.waitForText(change, change.getString(R.string.incorrect_password));
        // A wrong old password must not start any screen.
        assertNull(Passenger.started());

        type(change, R.id.et_old_password, "Secret@123");
        // img_verify verifies the old password just as txt_verify does.
        change.findViewById(R.id.img_verify).performClick();
        Activity newPassword = Passenger.next(change);
        type(newPassword, R.id.et_new_password, "Fresh@2024");
        type(newPassword, R.id.et_retype_new_password, "Fresh@2025");
        newPassword.findViewById(R.id.txt_update).performClick();
        Passenger.waitForText(newPassword, newPassword.getString(R.string.password_mismatch));
        // Each weak password breaks one rule: "Fr@1" has four characters, "fresh@2024" has no
        // capital, and "Fresh2024" has no symbol. All three must show the same password_length
        // message.
        for (String weak : new String[]{"Fr@1", "fresh@2024", "Fresh2024"}) {
            type(newPassword, R.id.et_new_password, weak);
            type(newPassword, R.id.et_retype_new_password, weak);
            newPassword.findViewById(R.id.img_update).performClick();
            Passenger.waitForText(newPassword, newPassword.getString(R.string.password_length));
        }
        // None of the refused attempts changed the stored password.
        assertEquals("Secret@123", Passenger.prefs().getString("password", ""));
        assertTrue(FirebaseAuth.getInstance().getCurrentUser() != null);
    }

    private static Activity newPasswordScreen() throws Exception {
        Activity profile = Passenger.drawer(Passenger.loggedIn("Hal Quinn", "Secret@123"), 4);
        profile.findViewById(R.id.change_password).performClick();
        Activity change = Passenger.next(profile);
        type(change, R.id.et_old_password, "Secret@123");
        change.findViewById(R.id.txt_verify).performClick();
        Activity newPassword = Passenger.next(change);
        assertEquals(New_Password.class, newPassword.getClass());
        return newPassword;
    }

    /**
     * Sets the text directly, without key events, so only the final value reaches the screen.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }
}
