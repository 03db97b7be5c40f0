/*
 * Signs a passenger in with Google or Facebook and follows them through registration and profile
 * setup to Welcome. Each test sets a system property naming the account in the form "Name
 * <email>". signIn() taps the button on LoginScreen, returns a result for the sign-in screen it
 * asked for, and shows the RegistrationScreen that follows. The tests then check the server's user
 * row, the local database, the auth service and the prefs. The @After method clears both
 * properties, so an account cannot carry over into a later test.
 */
package com.torlalin.thefleetmanager.user.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.torlalin.thefleetmanager.Passenger;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.util.DatabaseHandler;

import example.fleetco.backend.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Google and Facebook sign-in: the stand-in's account reaches RegistrationScreen in its social mode, then
 * SocialMediaProfileSetup signs the passenger in through the server and opens Welcome. Robolectric starts no
 * sign-in screen, so the test hands its result back, as the stand-ins' comments say.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialMediaProfileSetupTest {

    @After
    public void signedOut() {
        // Both properties are cleared after every test, so neither account carries over to a later
        // test in the same JVM.
        System.clearProperty("fleet.google.account");
        System.clearProperty("fleet.facebook.account");
    }

    @Test
    public void googleSignInGoesThroughRegistrationAndProfileSetupToWelcome() throws Exception {
        String email = Passenger.newEmail("eve");
        // The name and email in this value are what RegistrationScreen pre-fills, as the two
        // assertions that follow show.
        System.setProperty("fleet.google.account", "Eve Stone <" + email + ">");
        Activity registration = signIn(R.id.google_sign_in_button);
        assertEquals("Eve Stone", ((EditText) registration.findViewById(R.id.et_username)).getText().toString());
        assertEquals(email, ((EditText) registration.findViewById(R.id.et_email)).getText().toString());

        ((EditText) registration.findViewById(R.id.et_mobile_number)).setText("5550100888");
        // Only the mobile number is added before registering; the test expects the profile-setup
        // screen next.
        registration.findViewById(R.id.txt_register).performClick();
        Activity setup = Passenger.next(registration);
        assertEquals(SocialMediaProfileSetup.class, setup.getClass());
        setup.findViewById(R.id.txt_proceed).performClick();
        Intent welcome = Passenger.awaitStarted();
        assertEquals(Welcome.class.getName(), welcome.getComponent().getClassName());
        assertEquals("google", welcome.getStringExtra("signin"));
        // The user's row is looked up on the server by email, to check the mobile number, the
        // social-connection flag and the user id the local database stored.
        JSONObject user = BackendServer.start().store.byEmail(email);
        assertEquals("5550100888", user.getString("mobno"));
        assertEquals("1", user.getString("is_smconnected"));
        assertEquals(user.getString("user_id"), new DatabaseHandler(setup).fetchUserId());
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        SharedPreferences prefs = Passenger.prefs();
        assertTrue(prefs.getBoolean("is_google_logged_in", false));
        assertTrue(prefs.getBoolean("is_smlogin", false));
        assertEquals("google", prefs.getString("signin", ""));
        assertEquals("C", prefs.getString("user_type", ""));

        // Opening LoginScreen again goes straight to Welcome with the same signin kind, read from
        // what this sign-in stored.
        Passenger.loginScreen();
        Intent again = Passenger.started();
        assertEquals(Welcome.class.getName(), again.getComponent().getClassName());
        assertEquals("google", again.getStringExtra("signin"));
    }

    @Test
    public void facebookSignInSetsItsOwnFlagsAndACancelledOneShowsLoginCancel() throws Exception {
        Activity login = Passenger.loginScreen();
        login.findViewById(R.id.facebook_login_button).performClick();
        Intent asked = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).clearNextStartedActivities();
        // A cancelled result shows the login_cancel text and starts no screen.
        shadowOf(login).receiveResult(asked, Activity.RESULT_CANCELED, new Intent());
        Passenger.waitForText(login, login.getString(R.string.login_cancel));
        assertNull(Passenger.started());

        String email = Passenger.newEmail("finn");
        System.setProperty("fleet.facebook.account", "Finn Hale <" + email + ">");
        Activity registration = signIn(R.id.facebook_login_button);
        // The Facebook account's registration comes with the gender switch checked; the server
        // stores gender "0" for it.
        assertTrue(((android.widget.Switch) registration.findViewById(R.id.switch_gender)).isChecked());
        ((EditText) registration.findViewById(R.id.et_mobile_number)).setText("5550100999");
        // This path submits with img_register rather than txt_register; either leads to the
        // profile-setup screen here.
        registration.findViewById(R.id.img_register).performClick();
        Activity setup = Passenger.next(registration);
        setup.findViewById(R.id.txt_proceed).performClick();
        assertEquals("facebook", Passenger.awaitStarted().getStringExtra("signin"));
        SharedPreferences prefs = Passenger.prefs();
        assertTrue(prefs.getBoolean("is_fb_logged_in", false));
        assertFalse(prefs.getBoolean("is_google_logged_in", false));
        assertEquals("0", BackendServer.start().store.byEmail(email).getString("gender"));
        // The profile picture stored for a Facebook account points at the graph service.
        assertTrue(BackendServer.start().store.byEmail(email).getString("profile_pic").startsWith("https://graph.facebook.com/"));
    }

    /** Taps the button on LoginScreen, answers the sign-in screen it asks for, and shows the RegistrationScreen that follows. */
    private static Activity signIn(int button) throws Exception {
        Activity login = Passenger.loginScreen();
        login.findViewById(button).performClick();
        // The sign-in intent is taken and then cleared from the list, so Passenger.next finds only
        // the screen that follows the result.
        Intent asked = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).clearNextStartedActivities();
        // RESULT_OK with an empty intent stands for a completed sign-in.
        shadowOf(login).receiveResult(asked, Activity.RESULT_OK, new Intent());
        Activity registration = Passenger.next(login);
        assertEquals(RegistrationScreen.class, registration.getClass());
        return registration;
    }
}
