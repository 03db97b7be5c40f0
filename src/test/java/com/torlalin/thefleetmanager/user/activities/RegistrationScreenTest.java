/*
 * Tests passenger registration through the form against the test backend. The form is opened from
 * LoginScreen's sign-up link and filled with a name, email, mobile number and password twice. A
 * valid entry must reach LoginScreen with the simple signin extra, create the user in the server's
 * store as a passenger, sign the user in to Firebase Auth and store a bcrypt hash in the realtime
 * database row. The second test checks that a password mismatch shows invalid_data and that a
 * nine-digit mobile number starts nothing and creates no user.
 */
package com.torlalin.thefleetmanager.user.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.Passenger;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.StartApp;

import example.fleetco.backend.BackendServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mindrot.jbcrypt.BCrypt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Registration: a new passenger registers through the server and lands on LoginScreen; the form's checks refuse the rest. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationScreenTest {

    @Test
    public void newPassengerRegistersThroughTheServerAndLandsOnLoginScreen() throws Exception {
        // A social sign-in earlier in this run opened the form in its social mode.
        StartApp.show(new Intent(RuntimeEnvironment.getApplication(), RegistrationScreen.class)
                .putExtra("is_through_social_media", "1").putExtra("social_profile_id", "g-1").putExtra("social_profile_pic", "")
                .putExtra("social_user_name", "Gil Ray").putExtra("social_email_id", "gil@example.com").putExtra("social_gender", "1"));
        String email = Passenger.newEmail("cara");
        // Ten digits and matching passwords make every field acceptable.
        Activity registration = openFilled("Cara Diaz", email, "5550100777", "Secret@123", "Secret@123");

        registration.findViewById(R.id.txt_register).performClick();
        Intent next = Passenger.awaitStarted();
        assertEquals(LoginScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("simple", next.getStringExtra("signin"));
        // The user is looked up directly in the server's store rather than over the API.
        JSONObject user = BackendServer.start().store.byEmail(email);
        assertEquals("Cara Diaz", user.getString("user_name"));
        assertEquals("5550100777", user.getString("mobno"));
        assertEquals("C", user.getString("user_type"));
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        String row = "https://fleetdb.example/User_Details/" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ".json";
        // The realtime database row keyed by the new uid must hold a hash that matches the typed
        // password, not the password itself.
        assertTrue(BCrypt.checkpw("Secret@123", new JSONObject(Passenger.post(row)).getString("password")));
    }

    @Test
    public void mismatchedPasswordsAndAMobileNumberNotOfTenDigitsAreRefused() throws Exception {
        String email = Passenger.newEmail("dan");
        Activity registration = openFilled("Dan Fox", email, "5550100777", "Secret@123", "Secret@124");
        // The image and text register views are both used in this test, so each must submit.
        registration.findViewById(R.id.img_register).performClick();
        Passenger.waitForText(registration, registration.getString(R.string.invalid_data));

        ((EditText) registration.findViewById(R.id.et_confirm_password)).setText("Secret@123");
        ((EditText) registration.findViewById(R.id.et_mobile_number)).setText("555010077");
        registration.findViewById(R.id.txt_register).performClick();
        // No message is awaited for this case. A fixed 1.5 second wait gives any asynchronous
        // request time to start a screen or create a user before both absences are checked.
        long settled = System.currentTimeMillis() + 1500;
        Backend.waitFor(() -> System.currentTimeMillis() > settled);
        assertNull(Passenger.started());
        assertNull(BackendServer.start().store.byEmail(email));
    }

    /** LoginScreen's "Sign up" opens the form, filled here as a person would. */
    private static Activity openFilled(String name, String email, String mobile, String password, String confirm) throws Exception {
        Activity login = Passenger.loginScreen();
        login.findViewById(R.id.tv_sign_up).performClick();
        // The activity that the sign-up link starts is the registration form returned here.
        Activity registration = Passenger.next(login);
        ((EditText) registration.findViewById(R.id.et_username)).setText(name);
        ((EditText) registration.findViewById(R.id.et_email)).setText(email);
        ((EditText) registration.findViewById(R.id.et_mobile_number)).setText(mobile);
        ((EditText) registration.findViewById(R.id.et_password)).setText(password);
        ((EditText) registration.findViewById(R.id.et_confirm_password)).setText(confirm);
        return registration;
    }
}
