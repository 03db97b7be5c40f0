/*
 * Tests the accept and reject buttons of the booking notification a logged-in driver receives. tap
 * logs the driver in at a stored position and has a passenger book from FERRY to UNION. It then
 * waits for notification 0, builds its content view and clicks one button, checks that the click
 * started ApiCallService, and runs that service itself. The accept test checks the started
 * Driver_Ride_Accepted and the ride's state and driver latitude on the server. The reject test
 * checks the toast, the rejected_by list and an empty Ride_Requests list.
 */
package com.torlalin.thefleetmanager.utils;

import static com.torlalin.thefleetmanager.driver.Drive.FERRY;
import static com.torlalin.thefleetmanager.driver.Drive.FERRY_ADDRESS;
import static com.torlalin.thefleetmanager.driver.Drive.UNION;
import static com.torlalin.thefleetmanager.driver.Drive.UNION_ADDRESS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.StartApp;
import com.torlalin.thefleetmanager.driver.Drive;
import com.torlalin.thefleetmanager.driver.activities.Driver_Ride_Accepted;

import example.fleetco.backend.BackendServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Accept or reject from the book_now notification's buttons, which start ApiCallService. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallServiceTest {

    /** The driver is logged in; a passenger books; the driver taps the notification's button. */
    private static Application tap(int button) throws Exception {
        Drive.loggedIn(Drive.MICHAEL, "Drive@101");
        // commit writes synchronously, so the position is stored before the booking; the accept
        // test expects this latitude as the ride's driver_lat.
        Drive.prefs().edit().putString("user_current_lat", "37.7950").putString("user_current_long", "-122.3940").commit();
        Drive.bookNow(Drive.passenger(), FERRY, FERRY_ADDRESS, UNION, UNION_ADDRESS);
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification arrives only after the booking reaches the driver, so it is polled for.
        Backend.waitFor(() -> shadowOf(manager).getNotification(0) != null);
        Notification notification = shadowOf(manager).getNotification(0);
        // Applying the notification's RemoteViews into a throwaway frame builds real views, so the
        // button's click handler can fire.
        notification.contentView.apply(app, new FrameLayout(app)).findViewById(button).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ApiCallService.class.getName(), service.getComponent().getClassName());
        // Robolectric records started services without running them, so the service is built from
        // the captured intent and its start command is run with flags 0 and start id 1.
        Robolectric.buildService(ApiCallService.class, service).create().startCommand(0, 1);
        return app;
    }

    @Test
    public void acceptFromTheNotificationOpensTheAcceptedRide() throws Exception {
        BackendServer server = Drive.server();
        Application app = tap(R.id.accept_ride);
        Intent accepted = Drive.next();
        assertEquals(Driver_Ride_Accepted.class.getName(), accepted.getComponent().getClassName());
        // The store is expected to hold just this one ride, so its first value is taken.
        JSONObject ride = server.store.rides.values().iterator().next();
        assertEquals(ride.getString("booking_id"), accepted.getStringExtra("booking_id"));
        assertEquals("accepted", ride.getString("state"));
        assertEquals("37.7950", ride.getString("driver_lat"));
    }

    @Test
    public void rejectFromTheNotificationLeavesTheRequestOutOfTheList() throws Exception {
        BackendServer server = Drive.server();
        Application app = tap(R.id.reject_ride);
        String rejected = app.getString(R.string.ride_rejected);
        Backend.waitFor(() -> rejected.equals(ShadowToast.getTextOfLatestToast()));
        JSONObject ride = server.store.rides.values().iterator().next();
        // The quoted "1" is searched for in the list's JSON text; it is the user id the test
        // expects for this driver.
        assertTrue(ride.getJSONArray("rejected_by").toString().contains("\"1\""));
        RecyclerView list = StartApp.show(new Intent(app, com.torlalin.thefleetmanager.driver.activities.Ride_Requests.class))
                .findViewById(R.id.ride_requests);
        // The adapter is set only after the requests load, so the test waits for it; zero rows
        // means the rejected ride is no longer offered.
        Backend.waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
