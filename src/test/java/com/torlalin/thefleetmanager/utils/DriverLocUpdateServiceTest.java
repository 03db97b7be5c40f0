/*
 * Tests the location service of an online driver. Drive.at sets the device position, and showing
 * the logged-in driver's screen starts the service; the test then builds and runs that service
 * from the captured intent. After a move, it waits for the new coordinates in the preferences and
 * for the database row under the user's uid, which must have availability "1". It then stores
 * isOnline false and waits for the service to stop itself.
 */
package com.torlalin.thefleetmanager.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.StartApp;
import com.torlalin.thefleetmanager.driver.Drive;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The background location of an online driver, started by Ride_Requests, stopping when the driver goes offline. */
@RunWith(RobolectricTestRunner.class)
public class DriverLocUpdateServiceTest {

    @Test
    public void writesTheOnlineDriversPositionAndStopsOffline() throws Exception {
        Drive.server();
        Drive.at(37.7955, -122.3937);
        StartApp.show(Drive.loggedIn(Drive.MICHAEL, "Drive@101"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        DriverLocUpdateService service = Robolectric.buildService(DriverLocUpdateService.class, started).create().startCommand(0, 1).get();
        Drive.at(37.7960, -122.3950);
        // The stored coordinates drop trailing zeros: 37.7960 is read back as "37.796" and
        // -122.3950 as "-122.395".
        Backend.waitFor(() -> "37.796".equals(Drive.prefs().getString("user_current_lat", "")));
        assertEquals("-122.395", Drive.prefs().getString("user_current_long", ""));
        // the database write is queued before the preference is stored, and may land just after it
        Drive.waitForLatitude("37.796");
        JSONObject row = (JSONObject) Drive.db("User_Locations/" + FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals("1", row.getString("availability"));

        // This is checked first, so the later stop is shown to be caused by going offline.
        assertFalse(shadowOf(service).isStoppedBySelf());
        // as Driver_Profile stores going offline
        Drive.prefs().edit().putBoolean("isOnline", false).commit();
        Backend.waitFor(() -> shadowOf(service).isStoppedBySelf());
    }
}
