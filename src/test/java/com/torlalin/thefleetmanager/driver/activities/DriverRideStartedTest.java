/*
 * Exercises a started ride's screen from the accepted ride to the reached state: the map's route
 * and markers, the distance and time counters with the stored distance row, a destination change
 * sent by the passenger, the distance limit on reaching, and the hand-off to the completed screen.
 * Its static helpers started, reached, map and text are shared with DriverRideCompletedTest, which
 * builds on the same flow. started leaves the passenger and booking in DriverRideAcceptedTest's
 * statics, so they are read only after it runs. Shown texts, map contents and server state are
 * polled with Backend.waitFor rather than read once.
 */
package com.torlalin.thefleetmanager.driver.activities;

import static com.torlalin.thefleetmanager.driver.Drive.COIT;
import static com.torlalin.thefleetmanager.driver.Drive.COIT_ADDRESS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.StartApp;
import com.torlalin.thefleetmanager.DeviceGeocoder;
import com.torlalin.thefleetmanager.driver.Drive;
import com.torlalin.thefleetmanager.util.DatabaseHandler;

import example.fleetco.backend.BackendServer;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The started ride: location, distance, elapsed time, route, a new destination, and reaching it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class DriverRideStartedTest {

    /** The accepted ride started at the Ferry Building: the started ride's screen, destroyed by the system once it finishes. */
    static ActivityController<Driver_Ride_Started> started() throws Exception {
        // accepted() creates the booking and the accepted screen, and the start click then hands
        // over to Driver_Ride_Started.
        Activity accepted = DriverRideAcceptedTest.accepted();
        Drive.at(37.7954, -122.3935);
        accepted.findViewById(R.id.btn_start_ride).performClick();
        // The screen is built from the intent the start click opened, and setup takes it through
        // create, start and resume.
        ActivityController<Driver_Ride_Started> screen = Robolectric.buildActivity(Driver_Ride_Started.class, Drive.next()).setup();
        // The passenger's pushes so far are read and dropped, so later push checks see only what
        // comes after the start.
        Drive.pushes(DriverRideAcceptedTest.passenger.getString("fcm_id"));
        return screen;
    }

    /** Taps the FAB and the sheet's Reached destination. */
    static void reached(Activity screen) {
        screen.findViewById(R.id.driver_ride_started_layout_fab).performClick();
        // The sheet is the latest dialog only right after the FAB tap, so this must follow the tap
        // directly.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_dialog_btn_reached_destination).performClick();
    }

    static GoogleMap map(Activity screen) {
        // A one-slot array lets the lambda hand out the map, and idling the main looper runs the
        // callback before it is returned, without which the result would be null.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) screen.findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    static String text(Activity screen, int id) {
        // Works for any TextView, EditText included.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void drivesCountsAndReachesTheChangedDestinationWithinTwoKilometres() throws Exception {
        BackendServer server = Drive.server();
        ActivityController<Driver_Ride_Started> controller = started();
        Activity screen = controller.get();
        String booking = DriverRideAcceptedTest.booking;
        JSONObject passenger = DriverRideAcceptedTest.passenger;
        GoogleMap map = map(screen);
        // A polyline means the route has been drawn, and at that point the map holds exactly two
        // markers.
        Backend.waitFor(() -> map.getPolylines().size() > 0);
        assertEquals(2, map.getMarkers().size());

        Drive.at(37.7954, -122.3935);
        Drive.at(37.7990, -122.3970);
        // After these two positions the screen must read 0.50 kms.
        Backend.waitFor(() -> text(screen, R.id.distance_elapsed_driver).equals("0.50 kms"));
        Backend.waitFor(() -> text(screen, R.id.time_elapsed_driver).endsWith("secs"));
        // The last row of distance_tbl holds total_distance as text, and 500 within 5 matches the
        // 0.50 kms shown.
        try (Cursor rows = new DatabaseHandler(screen).getReadableDatabase().rawQuery("SELECT total_distance FROM distance_tbl", null)) {
            assertTrue(rows.moveToLast());
            assertEquals(500, Double.parseDouble(rows.getString(0)), 5);
        }

        // The passenger changes the destination to Coit Tower while this screen is in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(screen, Driver_Ride_Started.class);
        // Making this screen the top task lets the app treat the destination change as arriving
        // while it is in front.
        shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        Drive.post("update-destination", "user_id", passenger.getString("user_id"), "api_token", passenger.getString("api_token"),
                "booking_id", booking, "dest_address", COIT_ADDRESS, "dest_lat", "" + COIT[0], "dest_long", "" + COIT[1]);
        // The shown destination switches to the address the passenger sent.
        Backend.waitFor(() -> text(screen, R.id.dest_address).equals(COIT_ADDRESS));
        // The redrawn map holds the driving marker, which follows the driver and is written to User_Locations.
        Backend.waitFor(() -> map.getMarkers().size() == 3);
        Drive.at(37.8000, -122.4000);
        // After the redraw the driving marker is the third one, at index 2, and it must move to
        // the new position.
        Marker driving = map.getMarkers().get(2);
        Backend.waitFor(() -> driving.getPosition().latitude == 37.8);
        Drive.waitForLatitude("37.8");

        // More than 2 km from Coit Tower: refused.
        Drive.at(37.7793, -122.4193);
        // Far from Coit Tower, reaching shows the refusal toast and leaves the server state at
        // destination_changed.
        reached(screen);
        assertEquals("Once you reach to your destination address, you are allowed to step ahead", ShadowToast.getTextOfLatestToast());
        assertEquals("destination_changed", server.store.rides.get(booking).getString("state"));

        // Closer to Coit Tower, the sheet leads to a yes/no dialog instead of the toast.
        Drive.at(37.8020, -122.4050);
        reached(screen);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.txt_yes).performClick();
        Intent completed = Drive.next();
        assertEquals(Driver_Ride_Completed.class.getName(), completed.getComponent().getClassName());
        JSONObject ride = server.store.rides.get(booking);
        assertEquals("reached", ride.getString("state"));
        // The completed screen's extras carry amount and ride_amount exactly as stored on the
        // ride.
        assertEquals(ride.getString("amount"), completed.getStringExtra("amount"));
        assertEquals(ride.getString("ride_amount"), completed.getStringExtra("ride_amount"));
        assertEquals("ride_completed_notification", Drive.pushes(passenger.getString("fcm_id")).get(0).getString("key"));
        // ongoing_ride_data is cleared to an empty string rather than removed, so a missing key
        // would fail against the null default.
        assertEquals("", Drive.prefs().getString("ongoing_ride_data", null));
        // Destroyed at the end, as the system would destroy the screen once it finishes.
        controller.destroy();
    }
}
