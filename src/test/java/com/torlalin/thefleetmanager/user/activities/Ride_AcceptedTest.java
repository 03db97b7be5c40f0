/*
 * Opens the accepted-ride screen from the passenger's notification and checks that it follows the
 * driver's location, places calls, shares the booking and hands over to Ride_Started when the
 * driver starts. The map is obtained through getMapAsync and polled for a marker at the moved
 * position. The second test seeds the prefs with another driver's key and position, gives the
 * screen a fixed interval, and checks that the stale key is cleared.
 */
package com.torlalin.thefleetmanager.user.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.DeviceGeocoder;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.StartApp;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Ride accepted: the accept push's notification opens the screen; the ride_started push moves on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class Ride_AcceptedTest {

    @Test
    public void showsAndFollowsTheDriverCallsSharesAndMovesOnWhenTheRideStarts() throws Exception {
        // The passenger's earlier ride, started and completed, does not stop this one's driver being followed.
        Ride earlier = Ride.accepted();
        // The earlier ride is started and finished in full; waiting for is_new_ongoing_ride to
        // become true and then false shows that the app saw both steps before the second booking.
        earlier.driver("api/start-ride", "start_address", "1 Ferry Building", "start_lat", "37.7955", "start_long", "-122.3937");
        Backend.waitFor(() -> Ride.prefs().getBoolean("is_new_ongoing_ride", false));
        earlier.driver("api/destination-reached", "end_address", "333 Post St", "end_lat", "37.7880", "end_long", "-122.4075",
                "driving_time", "9 mins", "total_kms", "3.40", "ride_time", "9");
        Backend.waitFor(() -> !Ride.prefs().getBoolean("is_new_ongoing_ride", true));
        Ride ride = Ride.accepted();
        // Showing the screen from the second ride's notification checks that following its driver
        // is not blocked by the earlier, finished ride.
        Activity screen = StartApp.show(Ride.tapNotification("Ride accepted"));
        assertTrue(StartApp.visibleTexts(screen.getWindow().getDecorView()).containsAll(List.of("Michael Torres", "Toyota Yaris", "7KLM214", "0.0")));
        // The screen stores the driver's location key once it finds him, and the arriving time
        // fills in only later, so each is waited for.
        Backend.waitFor(() -> Ride.DRIVER_KEY.equals(Ride.prefs().getString("accept_driver_key", "")));
        TextView arriving = screen.findViewById(R.id.arriving_in_val);
        Backend.waitFor(() -> arriving.getText().toString().equals("1 min"));

        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        Ride.moveDriver(37.7930, -122.3990);
        Backend.waitFor(() -> {
            // A null map counts as having no markers yet, so the wait keeps polling instead of
            // failing.
            for (Marker marker : map[0] == null ? List.<Marker>of() : map[0].getMarkers()) {
                // Exact double comparison holds because moveDriver sends the coordinates as
                // strings that parse back to the same values.
                if (marker.getPosition().latitude == 37.7930 && marker.getPosition().longitude == -122.3990) {
                    return true;
                }
            }
            return false;
        });

        // CALL_PHONE is granted first, so the call button starts an ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.findViewById(R.id.driver_call).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+14155550101", call.getDataString());
        screen.findViewById(R.id.driver_share).performClick();
        // The share button starts a chooser; the real share intent sits inside it under
        // EXTRA_INTENT.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Booking-ID :" + ride.booking));

        // Puts this screen in front so the ride_started push is handled here; the screen then
        // starts Ride_Started with the booking id and start time and finishes itself.
        Ride.front(screen);
        ride.driver("api/start-ride", "start_address", "1 Ferry Building", "start_lat", "37.7930", "start_long", "-122.3990",
                "get_local_time", "2026-01-01 10:00:00");
        Backend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Ride_Started.class.getName(), started.getComponent().getClassName());
        assertEquals(ride.booking, started.getStringExtra("booking_id"));
        assertEquals("2026-01-01 10:00:00", started.getStringExtra("ridestart_timestamp"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDriverWithoutAPositionYetIsNotTakenForTheDriverOfAnEarlierBooking() throws Exception {
        Ride.accepted();
        // Michael has signed in but sent no position yet; Sarah's key and position are left from an earlier booking.
        Backend.call("PUT", "https://fleetdb.example/User_Locations/" + Ride.DRIVER_KEY + ".json", new JSONObject().put("user_id", "1")
                .put("user_name", "Michael Torres").put("user_type", "D").put("availability", "1").put("last_updated", "2026-01-01 10:00:00").toString());
        // Another driver's key and position, left over in the prefs.
        Ride.prefs().edit().putString("accept_driver_key", "drv-sarah").putString("driver_lat", "37.8029").putString("driver_long", "-122.4484").commit();
        ActivityController<Ride_Accepted> screen = Robolectric.buildActivity(Ride_Accepted.class, Ride.tapNotification("Ride accepted")).setup();
        // The test checks that something does not happen, so there is no condition to wait on; it
        // waits a fixed three seconds instead.
        long settled = System.currentTimeMillis() + 3000;
        Backend.waitFor(() -> System.currentTimeMillis() > settled);
        // Ride_Started follows the driver whose key is stored here.
        assertEquals("", Ride.prefs().getString("accept_driver_key", ""));
        // Takes the screen through its remaining lifecycle, so it is shut down before the next
        // test.
        screen.pause().stop().destroy();
    }
}
