/*
 * Follows a ride from the accepted screen into Ride_Started, reached through the ride_started
 * push. It checks the elapsed time and the distance covered, changes the destination through the
 * change-address screen, and checks that Ride_Started hands over to RideCompleted on the
 * completion push. Each push is delivered only after Ride.front puts the expected screen in front.
 * The change screen's result is handed back to Ride_Started by the test.
 */
package com.torlalin.thefleetmanager.user.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.DeviceGeocoder;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.StartApp;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Ride started: opened by the ride_started push on Ride_Accepted; destination change; the ride_completed push moves on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class Ride_StartedTest {
    /**
     * The new destination chosen in the change-address screen; the completion push is sent with
     * this same address.
     */
    private static final String COIT = "1 Telegraph Hill Blvd, San Francisco, CA 94133, USA";

    @Test
    public void showsTheRideFollowsTheDriverChangesTheDestinationAndMovesOnWhenCompleted() throws Exception {
        Ride ride = Ride.accepted();
        Activity accepted = StartApp.show(Ride.tapNotification("Ride accepted"));
        // Waits until the accepted screen has stored the driver's key before the start push, since
        // Ride_Started follows the driver whose key is stored.
        Backend.waitFor(() -> Ride.DRIVER_KEY.equals(Ride.prefs().getString("accept_driver_key", "")));
        Ride.front(accepted);
        // The start time is 125 seconds before now, in the get_local_time format, so the elapsed
        // text should begin "2mins" (2 minutes and 5 seconds).
        String startedAt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date(System.currentTimeMillis() - 125000));
        ride.driver("api/start-ride", "start_address", "1 Ferry Building", "start_lat", "37.7955", "start_long", "-122.3937", "get_local_time", startedAt);
        Backend.waitFor(() -> shadowOf(accepted).peekNextStartedActivity() != null);
        Activity screen = StartApp.show(shadowOf(accepted).getNextStartedActivity());
        assertEquals(Ride_Started.class, screen.getClass());

        List<String> texts = StartApp.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("1 Ferry Building, San Francisco, CA 94111, USA", "333 Post St, San Francisco, CA 94108, USA")));
        TextView elapsed = screen.findViewById(R.id.time_elapsed_user), covered = screen.findViewById(R.id.distance_elapsed_user);
        Backend.waitFor(() -> elapsed.getText().toString().startsWith("2mins"));
        Ride.moveDriver(37.7930, -122.3990);
        float[] metres = new float[1];
        // The expected distance uses the same Location.distanceBetween calculation, shown in
        // kilometres to two decimals, as in "%.2f kms".
        Location.distanceBetween(37.7955, -122.3937, 37.7930, -122.3990, metres);
        Backend.waitFor(() -> covered.getText().toString().equals(String.format(Locale.US, "%.2f kms", metres[0] / 1000)));

        screen.findViewById(R.id.change_destination_user).performClick();
        ShadowActivity.IntentForResult change = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("333 Post St, San Francisco, CA 94108, USA", change.intent.getStringExtra("dest_address"));
        Activity changeScreen = StartApp.show(change.intent);
        AutoCompleteTextView search = changeScreen.findViewById(R.id.et_search_address);
        search.setText(COIT);
        // Calls the item listener for position 0, as if the first suggestion had been tapped.
        search.getOnItemClickListener().onItemClick(null, search, 0, 0);
        changeScreen.findViewById(R.id.add_address).performClick();
        changeScreen.findViewById(R.id.img_update_route).performClick();
        Backend.waitFor(changeScreen::isFinishing);
        Intent result = shadowOf(changeScreen).getResultIntent();
        // Hands the change screen's result code and intent back to Ride_Started, as would happen
        // when that screen returns.
        shadowOf(screen).receiveResult(change.intent, shadowOf(changeScreen).getResultCode(), result);
        assertEquals(COIT, ((TextView) screen.findViewById(R.id.dest_address)).getText().toString());
        // The latitude the result carries for the chosen address.
        assertEquals("37.8024", result.getStringExtra("dest_lat"));
        Activity restart = StartApp.show(new Intent(screen, LoginScreen.class));
        // Opening LoginScreen again routes to the ongoing ride with the new destination, which
        // shows that the change was stored.
        assertEquals(COIT, shadowOf(restart).getNextStartedActivity().getStringExtra("dest_address"));

        // Clears the starts recorded so far, so the peek below sees only what the completion push
        // starts.
        shadowOf(screen).clearNextStartedActivities();
        Ride.front(screen);
        ride.driver("api/destination-reached", "end_address", COIT, "end_lat", "37.8024", "end_long", "-122.4058", "driving_time", "12 mins",
                "total_kms", "2.10", "ride_time", "12");
        Backend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent completed = shadowOf(screen).getNextStartedActivity();
        assertEquals(RideCompleted.class.getName(), completed.getComponent().getClassName());
        assertEquals(ride.booking, completed.getStringExtra("booking_id"));
        assertEquals(COIT, completed.getStringExtra("dest_address"));
        // The total_kms "2.10" sent by the driver arrives with " km" appended.
        assertEquals("2.10 km", completed.getStringExtra("total_kms"));
        assertTrue(completed.getBooleanExtra("from_notifi", false));
    }
}
