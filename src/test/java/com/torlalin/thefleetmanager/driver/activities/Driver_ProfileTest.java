/*
 * Signs in as seeded drivers and checks what the profile screen changes. It covers the
 * availability switch as it reaches the server record, the realtime database's User_Details and
 * User_Locations nodes, the isOnline preference and the requests screen. It also covers logout, a
 * logout refused because of a replaced token, and the password change. The db helper reads those
 * realtime values over HTTP as parsed JSON, and the tests poll it with Backend.waitFor until the
 * app's writes show up. Each test signs in a different driver, and the first two undo their server
 * changes in finally.
 */
package com.torlalin.thefleetmanager.driver.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.StartApp;
import com.torlalin.thefleetmanager.user.activities.LoginScreen;

import example.fleetco.backend.BackendServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mindrot.jbcrypt.BCrypt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The profile job: the availability switch, which the requests screen follows, and logout. */
@RunWith(RobolectricTestRunner.class)
public class Driver_ProfileTest {

    @Test
    public void availabilitySwitchReachesServerAndDatabaseAndTheRequestsScreenFollowsIt() throws Exception {
        BackendServer server = Backend.server();
        JSONObject request = DriverSide.bookLater("Fort Mason Center", "SFMOMA");
        // The userinfo returned by bookLater has no source address, so the place's address is put
        // on it for the later check.
        request.put("source_address", DriverSide.place("Fort Mason Center")[0]);
        try {
            Activity requests = StartApp.show(DriverSide.signIn("david.okafor@fleetco.example", "Drive@103"));
            // Offline: the requests screen asks to change the availability and leads to the profile.
            ShadowDialog.getLatestDialog().findViewById(R.id.change_availability_dialog_linear_layout).performClick();
            Activity profile = StartApp.show(DriverSide.next(requests));
            // Choosing online in the availability dialog leads on to another screen, whose intent
            // is kept as followed.
            ShadowAlertDialog.getLatestDialog().findViewById(R.id.online).performClick();
            Intent followed = DriverSide.next(profile);

            // The server holds availability as the string "1" for online on user 3.
            assertEquals("1", server.store.users.get("3").getString("availability"));
            // db returns the parsed JSON value, so this passes only when the stored value is the
            // JSON string "1", not a number.
            Backend.waitFor(() -> "1".equals(db("User_Details", "availability")));
            Backend.waitFor(() -> "1".equals(db("User_Locations", "availability")));
            assertTrue(DriverSide.prefs().getBoolean("isOnline", false));
            Activity online = StartApp.show(followed);
            assertEquals(Ride_Requests.class, online.getClass());
            String from = request.getString("source_address");
            // The booked ride's source address must appear among the visible texts once the
            // requests have loaded.
            Backend.waitFor(() -> StartApp.visibleTexts(online.getWindow().getDecorView()).contains(from));

            Activity again = StartApp.show(new Intent(online, Driver_Profile.class));
            // This time the dialog is opened from the profile's change_availability control rather
            // than from the requests screen.
            again.findViewById(R.id.change_availability).performClick();
            ShadowAlertDialog.getLatestDialog().findViewById(R.id.offline).performClick();
            Intent offline = DriverSide.next(again);
            assertEquals("0", server.store.users.get("3").getString("availability"));
            Backend.waitFor(() -> "0".equals(db("User_Details", "availability")));
            Backend.waitFor(() -> "0".equals(db("User_Locations", "availability")));
            StartApp.show(offline);
            // Back offline, the requests screen shows its change-availability dialog again.
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.change_availability_dialog_linear_layout).isShown());
        } finally {
            // Removes the booking from the shared ride store whatever the outcome.
            server.store.rides.remove(request.getString("booking_id"));
        }
    }

    @Test
    public void logoutEndsTheSessionAndTheNextStartDoesNotSignIn() throws Exception {
        BackendServer server = Backend.server();
        Activity requests = StartApp.show(DriverSide.signIn("sarah.chen@fleetco.example", "Drive@102"));
        // The realtime key is read right after sign-in because logout clears it, and the db paths
        // still need it afterwards.
        String uid = DriverSide.prefs().getString("firebase_user_key", "");
        try {
            // A node that already contains a slash makes db skip its own lookup of the current
            // key.
            Backend.waitFor(() -> "1".equals(db("User_Details/" + uid, "availability")));
            Activity profile = StartApp.show(new Intent(requests, Driver_Profile.class));
            profile.findViewById(R.id.log_out).performClick();

            assertEquals(DriverLoginScreen.class.getName(), DriverSide.next(profile).getComponent().getClassName());
            JSONObject sarah = server.store.users.get("2");
            // Logout empties the server's api_token and sets availability to "0".
            assertEquals("", sarah.getString("api_token"));
            assertEquals("0", sarah.getString("availability"));
            Backend.waitFor(() -> "0".equals(db("User_Details/" + uid, "availability")));
            Backend.waitFor(() -> "0".equals(db("User_Locations/" + uid, "availability")));
            assertFalse(DriverSide.prefs().getBoolean("is_simple_logged_in", true));
            assertFalse(DriverSide.prefs().getBoolean("isOnline", true));
            assertEquals("", DriverSide.prefs().getString("firebase_user_key", null));

            // Launching again goes from the splash screen to LoginScreen instead of straight into
            // the app.
            Activity login = StartApp.show(DriverSide.next(StartApp.show(StartApp.launcher())));
            assertEquals(LoginScreen.class, login.getClass());
            StartApp.show(new Intent(login, DriverLoginScreen.class));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // After three seconds on the looper nothing has been started, so DriverLoginScreen did
            // not sign in by itself.
            assertNull(DriverSide.started(login));
        } finally {
            // Puts availability back to "1", the value the first wait expected.
            server.store.users.get("2").put("availability", "1");
        }
    }

    @Test
    public void refusedLogoutKeepsTheDriverSignedIn() throws Exception {
        BackendServer server = Backend.server();
        Activity requests = StartApp.show(DriverSide.signIn("elena.ruiz@fleetco.example", "Drive@104"));
        // Replacing the token on the server after sign-in makes the logout request come back with
        // the session-expired message.
        server.store.users.get("4").put("api_token", "expired");
        Activity profile = StartApp.show(new Intent(requests, Driver_Profile.class));
        profile.findViewById(R.id.log_out).performClick();
        Backend.waitFor(() -> StartApp.visibleTexts(profile.getWindow().getDecorView())
                .contains("Your session has expired. Please log in again."));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(DriverSide.started(profile));
        // The refused logout starts nothing and leaves is_simple_logged_in true.
        assertTrue(DriverSide.prefs().getBoolean("is_simple_logged_in", false));
    }

    @Test
    public void theDriverChangesHisPasswordAfterTypingTheOneHeSignedInWith() throws Exception {
        Activity requests = StartApp.show(DriverSide.signIn("michael.torres@fleetco.example", "Drive@101"));
        Activity profile = StartApp.show(new Intent(requests, Driver_Profile.class));
        profile.findViewById(R.id.change_password).performClick();
        // The old password is verified first, and only then does the new-password screen open.
        Activity change = StartApp.show(DriverSide.next(profile));
        ((EditText) change.findViewById(R.id.et_old_password)).setText("Drive@101");
        change.findViewById(R.id.txt_verify).performClick();
        Activity newPassword = StartApp.show(DriverSide.next(change));
        ((EditText) newPassword.findViewById(R.id.et_new_password)).setText("Fresh@2024");
        ((EditText) newPassword.findViewById(R.id.et_retype_new_password)).setText("Fresh@2024");
        newPassword.findViewById(R.id.txt_update).performClick();
        assertEquals(Ride_Requests.class.getName(), DriverSide.next(newPassword).getComponent().getClassName());
        // The server stores a bcrypt hash, so the new password is checked with BCrypt.checkpw
        // rather than compared directly.
        assertTrue(BCrypt.checkpw("Fresh@2024", Backend.server().store.users.get("1").getString("password")));
    }

    /** The realtime database's value at User_Details or User_Locations/<this driver's uid>/key, as JSON text. */
    private static Object db(String node, String key) {
        // A node with a slash is used as given, and otherwise the uid from firebase_user_key is
        // appended.
        String path = node.contains("/") ? node : node + "/" + DriverSide.prefs().getString("firebase_user_key", "");
        // The value is fetched over HTTP with .json added to the node's path and key.
        try (InputStream in = new URL("https://fleetdb.example/" + path + "/" + key + ".json").openStream()) {
            // nextValue gives a String, Number, Boolean, JSONObject or JSONObject.NULL, which is
            // why callers compare with "1".equals.
            return new JSONTokener(new String(in.readAllBytes(), StandardCharsets.UTF_8)).nextValue();
        } catch (Exception e) {
            // Wrapping failures in an unchecked exception lets db declare no checked exceptions,
            // so it can be called inside the waitFor lambdas.
            throw new IllegalStateException(e);
        }
    }
}
