/*
 * Robolectric tests of the launch path. Each test shows the launcher activity, advances or polls
 * the main looper, and then checks one of three things: the activity started next, the dialog
 * shown, or the "FleetApp" shared preferences the splash filled from the backend. The caching test
 * compares those preferences with the same JSON files the backend serves, read from its data
 * folder. The error test removes one settings key from the server store and puts it back in a
 * finally block, so the change does not carry over. The network test clears the active network
 * before the launch.
 */
package com.torlalin.thefleetmanager.user.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.StartApp;

import example.fleetco.backend.BackendServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start job: the launcher opens the splash, which hands on to LoginScreen, or asks for a network. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void connectedStartShowsLoginAfterTheSplash() throws Exception {
        Activity splash = StartApp.show(StartApp.launcher());
        assertEquals(SplashScreen.class, splash.getClass());

        // The looper is advanced 6100 ms so that the splash's delayed start of the next activity
        // has run; if the splash waited longer, no intent would be recorded and the next line
        // would fail on null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginScreen.class.getName(), next.getComponent().getClassName());
        // Showing the captured intent also proves LoginScreen can be created from it, not only
        // that it was named.
        assertEquals(LoginScreen.class, StartApp.show(next).getClass());
    }

    @Test
    public void splashCachesTheServersSettingsCountryCodesAndPushToken() throws Exception {
        // The returned server is not used here; the call is made only for what it sets up before
        // the splash runs.
        Backend.server();
        JSONObject settings = new JSONObject(read("settings.json"));
        JSONArray codes = new JSONArray(read("codes.json"));
        // A fixed ANDROID_ID is written so the cached device_token can be compared exactly at the
        // end.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        StartApp.show(StartApp.launcher());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("FleetApp", Context.MODE_PRIVATE);
        // The splash writes its preferences after server calls, so the test polls until one key
        // from each group is present: a settings key, the country codes and the push token. The
        // other settings keys are expected to be written together with base_fare.
        Backend.waitFor(() -> prefs.contains("base_fare") && prefs.contains("country_codes") && prefs.contains("fcm_token_id"));

        // These ten settings are cached as strings under the same key; max_trip_time is cached as
        // an int, and the two arrays as their JSON text, with reasons stored under cancel_reasons.
        for (String key : new String[]{"base_fare", "base_km", "std_fare", "weekend_base_fare", "weekend_std_fare",
                "night_base_fare", "night_std_fare", "distance_format", "currency_symbol", "max_capacity_vehicle"}) {
            assertEquals(key, settings.getString(key), prefs.getString(key, null));
        }
        assertEquals(settings.getInt("max_trip_time"), prefs.getInt("max_trip_time", -1));
        assertEquals(settings.getJSONArray("vehicle_types").toString(), prefs.getString("vehicle_types", null));
        assertEquals(settings.getJSONArray("reasons").toString(), prefs.getString("cancel_reasons", null));
        JSONArray cached = new JSONArray(prefs.getString("country_codes", null));
        assertEquals(codes.length(), cached.length());
        // Only dial codes are cached: the list has as many entries as the file, and its first
        // element is the first entry's dial_code.
        assertEquals(codes.getJSONObject(0).getString("dial_code"), cached.getString(0));
        // device_token holds the ANDROID_ID written above.
        assertEquals("a1b2c3d4", prefs.getString("device_token", null));
    }

    @Test
    public void settingsLackingAKeyShowSomethingWentWrongAndStoreNothing() throws Exception {
        BackendServer server = Backend.server();
        // remove returns the old value, which is kept so the finally block can restore it.
        Object symbol = server.store.settings.remove("currency_symbol");
        try {
            Activity splash = StartApp.show(StartApp.launcher());
            String message = splash.getString(R.string.something_went_wrong);
            // The error appears only after a server round trip, so the splash's visible texts are
            // polled for the message.
            Backend.waitFor(() -> StartApp.visibleTexts(splash.getWindow().getDecorView()).contains(message));
            SharedPreferences prefs = splash.getSharedPreferences("FleetApp", Context.MODE_PRIVATE);
            // With one key missing, even the keys that were present stay unwritten, so no partial
            // set of settings is cached.
            assertFalse(prefs.contains("base_fare"));
            assertFalse(prefs.contains("vehicle_types"));
        } finally {
            server.store.settings.put("currency_symbol", symbol);
        }
    }

    private static String read(String name) throws Exception {
        // Paths.get with a relative path resolves against the working directory, so these tests
        // must run from the project root.
        return new String(Files.readAllBytes(Paths.get("stubs/example/fleetco/backend/data", name)), "UTF-8");
    }

    @Test
    public void noNetworkAsksToExitOrOpenSettingsAndStays() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network sends the splash into its no-network branch.
        shadowOf(cm).setActiveNetworkInfo(null);

        Activity splash = StartApp.show(StartApp.launcher());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Settings", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // No activity is started and the splash is not finishing, so the user stays on it with the
        // dialog open.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
