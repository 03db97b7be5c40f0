/*
 * Tests the driver's accepted-ride screen. accepted registers a new passenger through the API,
 * books a ride from FERRY to UNION, has the driver accept it from the request list, and reads the
 * passenger's pushes so far, so each test counts only the pushes its own actions send. The first
 * test checks the passenger's name, the call and navigation intents, the location upload and the
 * start of the ride. The second checks that cancelling needs a reason and then tells the
 * passenger. Geocoding goes through the DeviceGeocoder shadow.
 */
package com.torlalin.thefleetmanager.driver.activities;

import static com.torlalin.thefleetmanager.driver.Drive.FERRY;
import static com.torlalin.thefleetmanager.driver.Drive.FERRY_ADDRESS;
import static com.torlalin.thefleetmanager.driver.Drive.UNION;
import static com.torlalin.thefleetmanager.driver.Drive.UNION_ADDRESS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;

import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.StartApp;
import com.torlalin.thefleetmanager.DeviceGeocoder;
import com.torlalin.thefleetmanager.driver.Drive;

import example.fleetco.backend.BackendServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The accepted ride: the passenger, call and navigation, start, and cancel with a reason. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class DriverRideAcceptedTest {
    /**
     * Set by accepted and read afterwards by the tests that called it; each test sets both anew.
     */
    static JSONObject passenger;
    static String booking;

    /** A passenger books, the driver accepts it from the list: the accepted ride's screen. */
    static Activity accepted() throws Exception {
        passenger = Drive.passenger();
        booking = Drive.bookNow(passenger, FERRY, FERRY_ADDRESS, UNION, UNION_ADDRESS);
        SingleRideRequestTest.openFromTheList(Drive.MICHAEL, "Drive@101").findViewById(R.id.btn_accept_ride).performClick();
        Activity screen = StartApp.show(Drive.next());
        // The pushes are read and dropped here, so that the exact lists asserted later hold only
        // what follows acceptance.
        Drive.pushes(passenger.getString("fcm_id"));
        return screen;
    }

    /**
     * Keeps each push's key in arrival order, so a test can compare the whole sequence with
     * List.of.
     */
    static List<String> keys(List<JSONObject> pushes) throws Exception {
        List<String> keys = new ArrayList<>();
        for (JSONObject push : pushes) {
            keys.add(push.getString("key"));
        }
        return keys;
    }

    @Test
    public void showsThePassengerCallsNavigatesAndStartsTheRide() throws Exception {
        BackendServer server = Drive.server();
        Activity screen = accepted();
        assertTrue(StartApp.visibleTexts(screen.getWindow().getDecorView()).contains("Priya Nair"));

        // CALL_PHONE is granted before the tap; the call icon must then start ACTION_CALL with the
        // number the passenger registered with.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.findViewById(R.id.call_icon).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4155550199", call.getDataString());
        screen.findViewById(R.id.btn_to_source).performClick();
        Intent navigate = shadowOf(screen).getNextStartedActivity();
        // Navigation goes to the pickup, FERRY; the expected string is built from the same
        // doubles, so its number format matches.
        assertEquals("google.navigation:q=" + FERRY[0] + "," + FERRY[1], navigate.getDataString());
        assertEquals("com.google.android.apps.maps", navigate.getPackage());

        // A fix a few metres from FERRY; the wait below compares the uploaded latitude as the text
        // 37.7954.
        Drive.at(37.7954, -122.3935);
        // The screen writes the driver's position to User_Locations, for the passenger to follow.
        Drive.waitForLatitude("37.7954");
        screen.findViewById(R.id.btn_start_ride).performClick();
        Intent started = Drive.next();
        assertEquals(Driver_Ride_Started.class.getName(), started.getComponent().getClassName());
        // The backend's stored ride, looked up by the booking id that accepted kept.
        JSONObject ride = server.store.rides.get(booking);
        assertEquals("started", ride.getString("state"));
        // Compared after trim, so only surrounding whitespace may differ from the booked address.
        assertEquals(FERRY_ADDRESS, ride.getString("start_address").trim());
        // The start time the server stored must reach Driver_Ride_Started through the intent.
        assertEquals(ride.getString("ridestart_timestamp"), started.getStringExtra("ridestart_timestamp"));
        // ongoing_ride_data holds the ride as JSON in preferences; it is parsed to check that it
        // names this booking.
        assertEquals(booking, new JSONObject(Drive.prefs().getString("ongoing_ride_data", "")).getString("booking_id"));
        // Exactly one push is expected, since the pushes sent earlier were already read in
        // accepted.
        assertEquals(List.of("ride_started_notification"), keys(Drive.pushes(passenger.getString("fcm_id"))));
    }

    @Test
    public void cancelNeedsAReasonAndTellsThePassenger() throws Exception {
        BackendServer server = Drive.server();
        Activity screen = accepted();
        // The first submit has no reason chosen: the screen must show invalid_data and the ride
        // must stay accepted.
        screen.findViewById(R.id.btn_cancle_ride).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_submit).performClick();
        String invalid = screen.getString(R.string.invalid_data);
        Backend.waitFor(() -> StartApp.visibleTexts(screen.getWindow().getDecorView()).contains(invalid));
        assertEquals("accepted", server.store.rides.get(booking).getString("state"));

        screen.findViewById(R.id.btn_cancle_ride).performClick();
        // Read again after the second tap, so the reason is set on the dialog that this tap
        // opened.
        dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.reason_spinner)).setSelection(3);
        dialog.findViewById(R.id.txt_submit).performClick();
        // After a cancel, the driver is expected back on Ride_Requests.
        assertEquals(Ride_Requests.class.getName(), Drive.next().getComponent().getClassName());
        JSONObject ride = server.store.rides.get(booking);
        assertEquals("cancelled", ride.getString("state"));
        assertEquals("Vehicle breakdown", ride.getString("reason"));
        List<JSONObject> pushes = Drive.pushes(passenger.getString("fcm_id"));
        assertEquals(List.of("cancel_ride_notification"), keys(pushes));
        // The passenger's push carries the same reason text that the server stored.
        assertEquals("Vehicle breakdown", pushes.get(0).getString("reason"));
    }
}
