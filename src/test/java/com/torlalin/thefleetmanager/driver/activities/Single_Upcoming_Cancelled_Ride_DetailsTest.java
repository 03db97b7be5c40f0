/*
 * Tests Single_Upcoming_Cancelled_Ride_Details for a ride that was accepted for later. Each test
 * calls upcoming to grant location permissions, sign a driver in, and book and accept a ride.
 * asListed then builds the intent a listed row would send, and loaded waits until the destination
 * address is shown. The start test shadows Geocoder, simulates a GPS fix and taps start. It then
 * checks the server state, the extras sent to Driver_Ride_Started and the stored ongoing-ride
 * data. The cancel tests check that a reason picked from the spinner reaches the server and the
 * screen returns to My_Rides. They also check that submitting with no reason shows the
 * invalid-data text and leaves the ride accepted.
 */
package com.torlalin.thefleetmanager.driver.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.StartApp;

import example.fleetco.backend.BackendServer;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** An upcoming ride's details: start it (Driver_Ride_Started from the server's start time) or cancel it with a reason. */
@RunWith(RobolectricTestRunner.class)
public class Single_Upcoming_Cancelled_Ride_DetailsTest {

    /** The device's geocoder, which names where the driver is; Robolectric's names nothing. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static because Robolectric creates the shadow itself. Tests set it before a lookup can
         * happen.
         */
        static Address address;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // Ignores the coordinates and max and returns the one preset address. If none was set,
            // the list holds null.
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void startingTheRideOpensDriverRideStartedFromTheServersStartTime() throws Exception {
        BackendServer server = Backend.server();
        String booking = upcoming("Chinatown Gate", "SFMOMA");
        ActivityController<Single_Upcoming_Cancelled_Ride_Details> details = DriverSide.details(asListed(booking, "Chinatown Gate", "SFMOMA"));
        try {
            Activity screen = loaded(details, "SFMOMA");
            String[] here = DriverSide.place("Salesforce Transit Center");
            // Set before the fix is simulated, so any lookup the fix triggers gets this address.
            DeviceGeocoder.address = new Address(Locale.US);
            DeviceGeocoder.address.setAddressLine(0, here[0]);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(Double.parseDouble(here[1]));
            fix.setLongitude(Double.parseDouble(here[2]));
            shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            // Runs the callbacks posted on the main looper, so the screen has handled the fix
            // before start is tapped.
            shadowOf(Looper.getMainLooper()).idle();
            screen.findViewById(R.id.btn_start_ride).performClick();
            Intent started = DriverSide.next(screen);

            JSONObject ride = server.store.rides.get(booking);
            assertEquals("started", ride.getString("state"));
            assertEquals(Driver_Ride_Started.class.getName(), started.getComponent().getClassName());
            assertEquals(booking, started.getStringExtra("booking_id"));
            // The intent must carry the server's start timestamp, not a time taken on the device.
            assertEquals(ride.getString("ridestart_timestamp"), started.getStringExtra("ridestart_timestamp"));
            // Defaults to "{}" so that missing data fails on the booking_id lookup instead of in
            // the parser.
            JSONObject ongoing = new JSONObject(DriverSide.prefs().getString("ongoing_ride_data", "{}"));
            assertTrue(DriverSide.prefs().getBoolean("is_new_ongoing_ride", false));
            assertEquals(booking, ongoing.getString("booking_id"));
            assertEquals(ride.getString("ridestart_timestamp"), ongoing.getString("ridestart_timestamp"));
            // Shows the started screen to check that it displays the ride's destination address.
            Activity driving = StartApp.show(started);
            assertTrue(StartApp.visibleTexts(driving.getWindow().getDecorView()).toString(),
                    StartApp.visibleTexts(driving.getWindow().getDecorView()).contains(DriverSide.place("SFMOMA")[0]));
        } finally {
            details.destroy();
        }
    }

    @Test
    public void cancellingWithAReasonTellsTheServerAndReturnsToMyRides() throws Exception {
        BackendServer server = Backend.server();
        String booking = upcoming("Moscone Center", "Coit Tower");
        ActivityController<Single_Upcoming_Cancelled_Ride_Details> details = DriverSide.details(asListed(booking, "Moscone Center", "Coit Tower"));
        try {
            Activity screen = loaded(details, "Coit Tower");
            screen.findViewById(R.id.btn_cancle_ride).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            Spinner reasons = dialog.findViewById(R.id.reason_spinner);
            // Requires at least three entries in the spinner. The expected reason is read back
            // from the spinner, so the test does not hard-code its text.
            reasons.setSelection(2);
            String reason = reasons.getSelectedItem().toString();
            // The submit action is reached here through txt_submit, and through img_submit in the
            // next test.
            dialog.findViewById(R.id.txt_submit).performClick();
            Intent back = DriverSide.next(screen);

            assertEquals(My_Rides.class.getName(), back.getComponent().getClassName());
            assertEquals("cancelled", server.store.rides.get(booking).getString("state"));
            assertEquals(reason, server.store.rides.get(booking).getString("reason"));
        } finally {
            details.destroy();
        }
    }

    @Test
    public void cancelWithoutAReasonSendsNothingAndTheRideStaysUpcoming() throws Exception {
        BackendServer server = Backend.server();
        String booking = upcoming("Union Square", "Pier 39");
        ActivityController<Single_Upcoming_Cancelled_Ride_Details> details = DriverSide.details(asListed(booking, "Union Square", "Pier 39"));
        try {
            Activity screen = loaded(details, "Pier 39");
            // Resolved before the action so the wait compares against the exact localized text.
            String invalid = screen.getString(R.string.invalid_data);
            screen.findViewById(R.id.btn_cancle_ride).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.img_submit).performClick();
            Backend.waitFor(() -> StartApp.visibleTexts(screen.getWindow().getDecorView()).contains(invalid));
            // The ride keeps the state it had after the accept.
            assertEquals("accepted", server.store.rides.get(booking).getString("state"));
        } finally {
            details.destroy();
        }
    }

    /** Signed in as Sarah (online, location allowed), a passenger's ride for tomorrow that she accepted. */
    private static String upcoming(String from, String to) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before sign-in, so later screens can use location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        StartApp.show(DriverSide.signIn("sarah.chen@fleetco.example", "Drive@102"));
        String booking = DriverSide.bookLater(from, to).getString("booking_id");
        DriverSide.driver("accept-ride-request", booking);
        return booking;
    }

    /** The extras Fragment_Upcoming_Rides gives the row it lists. */
    private static Intent asListed(String booking, String from, String to) throws Exception {
        // Carries the same extras a listed upcoming row would send, including is_upcoming set to
        // true.
        return new Intent(RuntimeEnvironment.getApplication(), Single_Upcoming_Cancelled_Ride_Details.class)
                .putExtra("booking_id", booking).putExtra("source_address", DriverSide.place(from)[0])
                .putExtra("destination_address", DriverSide.place(to)[0]).putExtra("is_upcoming", true);
    }

    private static Activity loaded(ActivityController<Single_Upcoming_Cancelled_Ride_Details> details, String to) throws Exception {
        // The destination's address text; the screen counts as loaded once it is visible.
        String address = DriverSide.place(to)[0];
        Activity screen = details.get();
        Backend.waitFor(() -> StartApp.visibleTexts(screen.getWindow().getDecorView()).contains(address));
        return screen;
    }
}
