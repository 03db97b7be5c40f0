/*
 * Tests Single_Ride_Request as it is reached by tapping the first row of Ride_Requests.
 * openFromTheList logs in, stores a driver position and calls tapTheFirstRequest. That helper lays
 * out the list, taps its first card and shows the activity that starts. The accept test checks the
 * intent to Driver_Ride_Accepted, the ride's server state and driver position, and the push sent
 * to the passenger. The reject test checks the confirmation dialog, the return to the list with
 * is_cancelled, the server's rejected_by list and the stored cancelled_rides. It then checks that
 * accepting a ride another driver has already taken is refused with a message and a return to the
 * list.
 */
package com.torlalin.thefleetmanager.driver.activities;

import static com.torlalin.thefleetmanager.driver.Drive.FERRY;
import static com.torlalin.thefleetmanager.driver.Drive.FERRY_ADDRESS;
import static com.torlalin.thefleetmanager.driver.Drive.UNION;
import static com.torlalin.thefleetmanager.driver.Drive.UNION_ADDRESS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.StartApp;
import com.torlalin.thefleetmanager.driver.Drive;

import example.fleetco.backend.BackendServer;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** One request opened from the list: accept or reject. */
@RunWith(RobolectricTestRunner.class)
public class SingleRideRequestTest {

    /** Logs the driver in, gives the location service's last position, and taps the only request listed. */
    static Activity openFromTheList(String email, String password) throws Exception {
        // The login comes first; the position is written before the requests screen is shown. The
        // accept test then expects these exact values on the server.
        Intent next = Drive.loggedIn(email, password);
        // as DriverLocUpdateService stores the driver's position
        Drive.prefs().edit().putString("user_current_lat", "37.7950").putString("user_current_long", "-122.3940").commit();
        return tapTheFirstRequest(StartApp.show(next));
    }

    /**
     * Requires at least one listed request, since getChildAt(0) returns null on an empty list and
     * the click would throw.
     */
    static Activity tapTheFirstRequest(Activity requests) throws Exception {
        RecyclerView list = requests.findViewById(R.id.ride_requests);
        Backend.waitFor(() -> list.getAdapter() != null);
        // Lays the list out so its first row exists as a child view before it is tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The tap goes to the row's parent_card view, not to the row itself.
        list.getChildAt(0).findViewById(R.id.parent_card).performClick();
        return StartApp.show(Drive.next());
    }

    @Test
    public void acceptSendsTheDriversPositionAndOpensTheAcceptedRide() throws Exception {
        BackendServer server = Drive.server();
        JSONObject passenger = Drive.passenger();
        String booking = Drive.bookNow(passenger, FERRY, FERRY_ADDRESS, UNION, UNION_ADDRESS);
        Drive.pushes(passenger.getString("fcm_id"));
        Activity request = openFromTheList(Drive.MICHAEL, "Drive@101");
        assertEquals(Single_Ride_Request.class, request.getClass());

        request.findViewById(R.id.btn_accept_ride).performClick();
        Intent accepted = Drive.next();
        assertEquals(Driver_Ride_Accepted.class.getName(), accepted.getComponent().getClassName());
        assertEquals(booking, accepted.getStringExtra("booking_id"));
        assertEquals("Priya Nair", accepted.getStringExtra("user_name"));
        JSONObject ride = server.store.rides.get(booking);
        assertEquals("accepted", ride.getString("state"));
        // "1" is this driver's id on the test backend; the second driver below is "2".
        assertEquals("1", ride.getString("driver_id"));
        assertEquals("37.7950", ride.getString("driver_lat"));
        assertEquals("-122.3940", ride.getString("driver_long"));
        // The arrival estimate is computed by the app, so only its unit suffix is checked.
        assertTrue(ride.getString("approx_timetoreach").endsWith("mins"));
        List<JSONObject> pushes = Drive.pushes(passenger.getString("fcm_id"));
        assertEquals("accept_ride_notification", pushes.get(0).getString("key"));
    }

    @Test
    public void rejectReturnsToTheListWithoutTheRequestAndARideTakenByAnotherDriverIsRefused() throws Exception {
        BackendServer server = Drive.server();
        JSONObject passenger = Drive.passenger();
        String booking = Drive.bookNow(passenger, FERRY, FERRY_ADDRESS, UNION, UNION_ADDRESS);
        Activity request = openFromTheList(Drive.MICHAEL, "Drive@101");
        request.findViewById(R.id.btn_reject_ride).performClick();
        // The most recent dialog is the reject confirmation opened by the tap above.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.txt_confirm).performClick();
        Intent back = Drive.next();
        assertEquals(Ride_Requests.class.getName(), back.getComponent().getClassName());
        // The is_cancelled extra marks a return to the list that came from a reject.
        assertTrue(back.getBooleanExtra("is_cancelled", false));
        // rejected_by stores driver ids as JSON strings, so the quoted "1" is searched for.
        assertTrue(server.store.rides.get(booking).getJSONArray("rejected_by").toString().contains("\"1\""));
        // The rejected booking id must be added to the stored list that Ride_Requests filters by.
        assertTrue(Drive.prefs().getString("cancelled_rides", "").contains(booking));
        RecyclerView list = StartApp.show(back).findViewById(R.id.ride_requests);
        Backend.waitFor(() -> list.getAdapter() != null);
        // The only booking was rejected, so the reloaded list is empty.
        assertEquals(0, list.getAdapter().getItemCount());

        // Another request, taken by Sarah before Michael's accept arrives: refused, back to the list.
        Drive.bookNow(Drive.passenger(), UNION, UNION_ADDRESS, FERRY, FERRY_ADDRESS);
        // A fresh Ride_Requests is shown from the same intent. The rejected ride is still filtered
        // out, so its first row is the new booking.
        Activity second = tapTheFirstRequest(StartApp.show(back));
        // The login response's data field is itself a JSON string, so it is parsed again to reach
        // userinfo and its api_token.
        JSONObject sarah = new JSONObject(Drive.post("user-login", "username", Drive.SARAH, "password", "Drive@102",
                "fcm_id", "fcm-sarah", "device_token", "s1").getString("data")).getJSONObject("userinfo");
        // With exactly two rides in the store, the new booking is the key that differs from the
        // first one.
        String other = server.store.rides.keySet().stream().filter(id -> !id.equals(booking)).findFirst().get();
        Drive.post("accept-ride-request", "user_id", "2", "api_token", sarah.getString("api_token"), "booking_id", other,
                "approx_timetoreach", "3 mins", "lat", "37.79", "long", "-122.40");
        second.findViewById(R.id.btn_accept_ride).performClick();
        assertEquals(Ride_Requests.class.getName(), Drive.next().getComponent().getClassName());
        // The refusal message is read from the request screen itself, even though an intent back
        // to the list has already started.
        assertTrue(StartApp.visibleTexts(second.getWindow().getDecorView()).contains("This ride request has already been accepted by another driver"));
        assertEquals("2", server.store.rides.get(other).getString("driver_id"));
    }
}
