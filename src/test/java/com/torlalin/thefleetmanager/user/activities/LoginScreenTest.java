/*
 * Tests email login end to end. A user is registered through the server and logged in through
 * LoginScreen. The test then checks the user row in the local database, the Firebase Auth user,
 * the preferences the login writes, and the User_Details row read back from the realtime database,
 * whose password is held as a bcrypt hash. A second LoginScreen start must skip the form and go
 * straight to Welcome. The other test covers a wrong password, which shows the server's message
 * and empties both fields, and an empty password, which the form itself refuses.
 */
package com.torlalin.thefleetmanager.user.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.torlalin.thefleetmanager.Passenger;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.util.DatabaseHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mindrot.jbcrypt.BCrypt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Email login: through the server, into Firebase Auth and the realtime database, then Welcome; auto-login next time. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Test
    public void emailLoginStoresTheUserSignsIntoFirebaseAndShowsWelcomeThenAutoLogsIn() throws Exception {
        String email = Passenger.newEmail("ann");
        JSONObject user = Passenger.register("Ann Lee", email, "Secret@123");

        Activity welcome = Passenger.login(email, "Secret@123");

        DatabaseHandler db = new DatabaseHandler(welcome);
        assertEquals(user.getString("user_id"), db.fetchUserId());
        assertEquals("Ann Lee", db.fetchUserName());
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        // The Firebase uid is the value stored under both preference keys and also the key of the
        // user's row in the realtime database.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        SharedPreferences prefs = Passenger.prefs();
        assertTrue(prefs.getBoolean("is_simple_logged_in", false));
        // The passenger type "C" and the "simple" sign-in mode stored here are the values the
        // auto-login later relies on; "simple" reappears as the signin extra passed to Welcome.
        assertEquals("C", prefs.getString("user_type", ""));
        assertEquals("simple", prefs.getString("signin", ""));
        assertEquals(email, prefs.getString("user_email", ""));
        assertEquals("Secret@123", prefs.getString("password", ""));
        assertEquals(uid, prefs.getString("firebase_user_key", ""));
        assertEquals(uid, prefs.getString("firebaseauth_uid", ""));
        // The row is fetched over the REST path named by the uid. Its password is checked with
        // checkpw because the row holds a hash, not the plain text.
        JSONObject row = new JSONObject(Passenger.post("https://fleetdb.example/User_Details/" + uid + ".json"));
        assertEquals(email, row.getString("emailid"));
        assertEquals(user.getString("user_id"), row.getString("user_id"));
        assertTrue(BCrypt.checkpw("Secret@123", row.getString("password")));

        // Once is_simple_logged_in is stored, building LoginScreen again starts Welcome on its own
        // and finishes itself without any field being filled.
        Activity again = Robolectric.buildActivity(LoginScreen.class).setup().get();
        Intent next = Passenger.awaitStarted();
        assertEquals(Welcome.class.getName(), next.getComponent().getClassName());
        assertEquals("simple", next.getStringExtra("signin"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndClearsTheFieldsAndEmptyFieldsAreInvalid() throws Exception {
        String email = Passenger.newEmail("bob");
        Passenger.register("Bob Ray", email, "Secret@123");
        Activity login = Passenger.loginScreen();
        EditText emailField = login.findViewById(R.id.et_email_id), password = login.findViewById(R.id.et_password);

        emailField.setText(email);
        password.setText("Wrong@123");
        login.findViewById(R.id.img_login).performClick();
        // This message comes back from the server, not from a string resource.
        Passenger.waitForText(login, "Incorrect password.");
        assertEquals("", emailField.getText().toString());
        assertEquals("", password.getText().toString());
        assertNull(Passenger.started());
        // A failed login must leave the flag that drives auto-login unset.
        assertFalse(Passenger.prefs().getBoolean("is_simple_logged_in", false));

        // Only the email is refilled; the password stays empty after being cleared, so the form's
        // own check answers with invalid_data and nothing is started.
        emailField.setText(email);
        login.findViewById(R.id.txt_login).performClick();
        Passenger.waitForText(login, login.getString(R.string.invalid_data));
        assertNull(Passenger.started());
    }
}
