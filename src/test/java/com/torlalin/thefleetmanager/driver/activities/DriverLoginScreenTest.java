/*
 * Tests driver sign-in end to end under Robolectric: the app starts from its launcher, the driver
 * login screen is reached through the splash and LoginScreen, and the outcome is checked in shared
 * preferences, the local DatabaseHandler, the realtime database and the backend's answers. The
 * first test then starts the app again to show that the stored login skips the form. The second
 * shows that a passenger's account and a wrong password both leave the driver on the login screen.
 * Each test calls Drive.server first, so rides and device settings from earlier tests do not leak
 * in.
 */
package com.torlalin.thefleetmanager.driver.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseAuth;
import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.StartApp;
import com.torlalin.thefleetmanager.driver.Drive;
import com.torlalin.thefleetmanager.util.DatabaseHandler;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mindrot.jbcrypt.BCrypt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Driver login from the app's start, auto-login on the next start, and the refusals. */
@RunWith(RobolectricTestRunner.class)
public class DriverLoginScreenTest {

    @Test
    public void driverLogsInToRideRequestsAndIsLoggedInOnTheNextStart() throws Exception {
        Drive.server();
        // loggedIn waits for the first started activity that has a component, so permission
        // requests raised during login are passed over.
        Intent next = Drive.loggedIn(Drive.MICHAEL, "Drive@101");
        assertEquals(Ride_Requests.class.getName(), next.getComponent().getClassName());
        assertEquals("simple", next.getStringExtra("signin"));

        SharedPreferences prefs = Drive.prefs();
        // The letter D marks a driver here; the same value is then checked in the local database
        // and in the User_Locations row.
        assertEquals("D", prefs.getString("user_type", ""));
        assertTrue(prefs.getBoolean("is_simple_logged_in", false));
        assertTrue(prefs.getBoolean("isOnline", false));
        // The Firebase user signed in during login; its uid keys both realtime database rows
        // checked below.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals(uid, prefs.getString("firebase_user_key", ""));
        // DatabaseHandler is opened with the shown Ride_Requests activity as its context; the
        // driver's user id is expected to be 1.
        DatabaseHandler db = new DatabaseHandler(StartApp.show(next));
        assertEquals("1", db.fetchUserId());
        assertEquals("D", db.fetchUserType());
        JSONObject details = (JSONObject) Drive.db("User_Details/" + uid);
        assertEquals("Michael Torres", details.getString("user_name"));
        assertEquals(db.fetchUsrApiToken(), details.getString("api_token"));
        // The database holds a bcrypt hash rather than the typed password; checkpw hashes the
        // password with the stored salt and compares.
        assertTrue(BCrypt.checkpw("Drive@101", details.getString("password")));
        JSONObject location = (JSONObject) Drive.db("User_Locations/" + uid);
        assertEquals("1", location.getString("user_id"));
        assertEquals("D", location.getString("user_type"));

        // The next start: the splash hands on to LoginScreen, which opens Ride_Requests at once.
        Activity splash = StartApp.show(StartApp.launcher());
        // Advances the looper clock past the splash's delay so that it starts LoginScreen;
        // preferences written during the first start are still present.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        Activity login = StartApp.show(shadowOf(splash).getNextStartedActivity());
        // LoginScreen is expected to start Ride_Requests on its own, without the form being filled
        // in, because the stored login is found.
        assertEquals(Ride_Requests.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // and DriverLoginScreen itself does the same.
        Activity again = Robolectric.buildActivity(DriverLoginScreen.class).setup().get();
        // Built without an intent, DriverLoginScreen must redirect to Ride_Requests from the
        // stored login alone.
        assertEquals(Ride_Requests.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPassengersAccountAndAWrongPasswordAreRefused() throws Exception {
        Drive.server();
        // A newly registered passenger whose credentials are valid for user-login but must be
        // refused at the driver login.
        JSONObject passenger = Drive.passenger();
        Activity screen = Drive.logIn(Drive.driverLoginScreen(), passenger.getString("emailid"), "Ride@2024");
        String invalid = screen.getString(com.torlalin.thefleetmanager.R.string.invalid_data);
        // The refusal text is read from the app's resources, so it matches the current locale;
        // waitFor polls because the backend answers asynchronously.
        Backend.waitFor(() -> StartApp.visibleTexts(screen.getWindow().getDecorView()).contains(invalid));

        Drive.logIn(screen, Drive.MICHAEL, "Drive@999");
        // A known driver with a wrong password: the screen is expected to show this message word
        // for word.
        Backend.waitFor(() -> StartApp.visibleTexts(screen.getWindow().getDecorView()).contains("Incorrect password."));
        // Idles three seconds so that any delayed navigation would already have started before
        // asserting that none did.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(Drive.prefs().getBoolean("is_simple_logged_in", false));
        // The email field is expected to be empty after the refused attempt.
        assertEquals("", ((android.widget.EditText) screen.findViewById(com.torlalin.thefleetmanager.R.id.et_email_id)).getText().toString());
    }
}
