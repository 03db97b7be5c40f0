/*
 * Tests that a ride marked as ongoing reopens Ride_Started. A ride is accepted, and the driver
 * then starts it over the API; the app records it under is_new_ongoing_ride. The test checks that
 * a fresh LoginScreen start and menu row 2 of Welcome and Ride_History all open Ride_Started with
 * the stored booking, addresses and start time. After the driver reports that the destination was
 * reached, the flag is cleared and the menu entry instead shows the no_ongoingride message.
 */
package com.torlalin.thefleetmanager.user.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Resume an ongoing ride: the ride the ride_started push stored reopens Ride_Started from the next start and the drawers. */
@RunWith(RobolectricTestRunner.class)
public class ResumeOngoingRideTest {

    /**
     * Returns the Ride_Started intent that the menu's row 2 starts, skipping any other starts
     * recorded first. If there is none, it waits for the no_ongoingride text and returns null.
     */
    private static Intent ongoingEntry(Class<? extends Activity> screen) throws Exception {
        Activity activity = StartApp.show(new Intent(RuntimeEnvironment.getApplication(), screen));
        ListView menu = activity.findViewById(R.id.lst_menu_items);
        // getView builds the row view passed with the click, and position 2 is also passed as the
        // id.
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(Ride_Started.class.getName())) {
                return next;
            }
        }
        String none = activity.getString(R.string.no_ongoingride);
        // Null is only returned after the message is visible, so a null result means the screen
        // reported no ongoing ride.
        Backend.waitFor(() -> StartApp.visibleTexts(activity.getWindow().getDecorView()).contains(none));
        return null;
    }

    private static void assertResumes(Ride ride, Intent intent) {
        assertEquals(Ride_Started.class.getName(), intent.getComponent().getClassName());
        assertEquals(ride.booking, intent.getStringExtra("booking_id"));
        // The expected addresses are longer than the start_address and end_address the driver
        // sends, so they must not come from those fields.
        assertEquals("1 Ferry Building, San Francisco, CA 94111, USA", intent.getStringExtra("source_address"));
        assertEquals("333 Post St, San Francisco, CA 94108, USA", intent.getStringExtra("dest_address"));
        // The start time must equal the get_local_time value sent with the start-ride call.
        assertEquals("2026-01-07 10:00:00", intent.getStringExtra("ridestart_timestamp"));
    }

    @Test
    public void theStoredRideReopensFromTheNextStartWelcomeAndHistoryUntilItIsCompleted() throws Exception {
        Ride ride = Ride.accepted();
        ride.driver("api/start-ride", "start_address", "1 Ferry Building", "start_lat", "37.7955", "start_long", "-122.3937",
                "get_local_time", "2026-01-07 10:00:00");
        // The stored ride exists only once the push handling sets this flag; the screens below
        // depend on it.
        Backend.waitFor(() -> Ride.prefs().getBoolean("is_new_ongoing_ride", false));

        Activity login = StartApp.show(new Intent(RuntimeEnvironment.getApplication(), LoginScreen.class));
        // The first activity a fresh LoginScreen starts must be Ride_Started.
        assertResumes(ride, shadowOf(login).getNextStartedActivity());
        assertResumes(ride, ongoingEntry(Welcome.class));
        assertResumes(ride, ongoingEntry(Ride_History.class));

        ride.driver("api/destination-reached", "end_address", "333 Post St", "end_lat", "37.7880", "end_long", "-122.4075",
                "driving_time", "9 mins", "total_kms", "3.40", "ride_time", "9");
        // The destination-reached call must clear the flag before the menu entry is checked again.
        Backend.waitFor(() -> !Ride.prefs().getBoolean("is_new_ongoing_ride", true));
        assertNull(ongoingEntry(Welcome.class));
    }
}
