/*
 * Tests the two ways the waiting screen gives up. In the first, every listed driver is set offline
 * through the API before booking, and the screen must start Ride_History and show the no-drivers
 * toast. In the second, a waiting screen opened directly must start Ride_History once 12 s of
 * looper time have passed. The drivers are set back to "1" in a finally block so they stay online
 * for the second part and for later tests.
 */
package com.torlalin.thefleetmanager.user.activities;

import static com.torlalin.thefleetmanager.user.activities.MainActivityTest.api;
import static com.torlalin.thefleetmanager.user.activities.MainActivityTest.login;
import static com.torlalin.thefleetmanager.user.activities.MainActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.torlalin.thefleetmanager.StartApp;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The waiting screen's other ends: the no-driver answer and the 12 s without any. */
@RunWith(RobolectricTestRunner.class)
public class WaitingScreenAcceptRideTest {

    @Test
    public void noDriverOnlineLeadsToRideHistoryWithItsMessageAndALaterWaitStillGivesUpAfter12s() throws Exception {
        MainActivity main = MainActivityTest.openMain("1");
        MainActivityTest.chooseTrip(main, "Moscone Center", "Lombard Street", 0);
        JSONObject[] drivers = {login("michael.torres@fleetco.example", "Drive@101"), login("sarah.chen@fleetco.example", "Drive@102")};
        try {
            for (JSONObject driver : drivers) {
                // Both drivers go offline through the change-availability call before the booking
                // is made.
                availability(driver, "0");
            }
            Activity waiting = MainActivityTest.bookNow(main);
            assertEquals(Ride_History.class.getName(), next(waiting).getComponent().getClassName());
            assertEquals("No drivers available right now", ShadowToast.getTextOfLatestToast());
        } finally {
            for (JSONObject driver : drivers) {
                availability(driver, "1");
            }
        }
        Activity again = StartApp.show(new Intent(main, WaitingScreenAcceptRide.class));
        // The wait is split at 11900 ms and then 100 ms more, so nothing may be started before 12
        // s and Ride_History must be started at 12 s. peek is used first so the check does not use
        // up a started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(11900));
        assertEquals(null, shadowOf(again).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Ride_History.class.getName(), next(again).getComponent().getClassName());
    }

    private static void availability(JSONObject driver, String availability) throws Exception {
        // Each change must answer success "1"; any other answer fails the test here, whether it
        // comes before or after the booking.
        assertEquals("1", api("change-availability", "user_id", driver.getString("user_id"), "api_token", driver.getString("api_token"),
                "availability", availability).getString("success"));
    }
}
