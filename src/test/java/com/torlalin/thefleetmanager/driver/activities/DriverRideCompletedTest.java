/*
 * Drives one ride from its started screen to the completed screen and checks, in order, the shown
 * fare, the cash confirmation against the server's ride record and the passenger's push list, a
 * passenger review posted while the screen is in front, and the close button's route to
 * Ride_Requests. It reaches the completed screen through DriverRideStartedTest's started and
 * reached helpers. It reads the passenger and booking from DriverRideAcceptedTest's statics, which
 * are set only once started() has run. The steps depend on their order, because each check reads
 * what the earlier clicks left in the server store and in Robolectric's latest dialog.
 */
package com.torlalin.thefleetmanager.driver.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;

import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.StartApp;
import com.torlalin.thefleetmanager.DeviceGeocoder;
import com.torlalin.thefleetmanager.driver.Drive;

import example.fleetco.backend.BackendServer;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The completed ride: the fare, the cash confirmation, the passenger's review, and back to the requests. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class DriverRideCompletedTest {

    @Test
    public void showsTheFareConfirmsTheCashTakesAReviewAndCloses() throws Exception {
        BackendServer server = Drive.server();
        // started() runs the accept-and-start flow, so the passenger and booking statics are read
        // only after this call.
        ActivityController<Driver_Ride_Started> controller = DriverRideStartedTest.started();
        Activity started = controller.get();
        Drive.at(37.7880, -122.4070);
        // Waits until the elapsed-time field has a value ending in secs before the destination is
        // reached.
        Backend.waitFor(() -> DriverRideStartedTest.text(started, R.id.time_elapsed_driver).endsWith("secs"));
        DriverRideStartedTest.reached(started);
        // Says yes to the reached-destination dialog, after which Drive.next yields the intent for
        // the completed screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        Activity screen = StartApp.show(Drive.next());
        // The started screen is destroyed only after the completed screen's intent has been taken
        // and shown.
        controller.destroy();
        JSONObject passenger = DriverRideAcceptedTest.passenger;
        JSONObject ride = server.store.rides.get(DriverRideAcceptedTest.booking);
        // Called only for its effect on the passenger's push list, so that the later get(0) reads
        // the payment push rather than the ride-completed one.
        Drive.pushes(passenger.getString("fcm_id"));
        List<String> texts = StartApp.visibleTexts(screen.getWindow().getDecorView());
        // The fare shows as "$ " plus the ride's amount from the server store, and the "km" check
        // requires that no distance label is shown.
        assertTrue(texts.toString(), texts.contains("$ " + ride.getString("amount")) && !texts.contains("km"));
        // Before the payment is confirmed, both the payment channel and the review block are
        // hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.received_through).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.user_review_details).getVisibility());

        // Confirm payment first opens a yes/no dialog, and the button is hidden only after yes,
        // which the wait uses as the sign that the step finished.
        screen.findViewById(R.id.confirm_payment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        Backend.waitFor(() -> screen.findViewById(R.id.confirm_payment).getVisibility() == View.GONE);
        assertEquals("Cash Payment", DriverRideStartedTest.text(screen, R.id.payment_mode));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.received_through).getVisibility());
        // is_confirmed is kept as the string "1" on the same ride object read from the store
        // above.
        assertEquals("1", ride.getString("is_confirmed"));
        assertEquals("confirm_payment_notification", Drive.pushes(passenger.getString("fcm_id")).get(0).getString("key"));

        // The passenger, without a photo on the profile, reviews the ride while this screen is in front: the review
        // shows only with a photo (the push test shows one), and the loader closes either way.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Making this screen the top activity of the running task lets the app see it as in front
        // when the review arrives.
        task.topActivity = new ComponentName(screen, Driver_Ride_Completed.class);
        shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        // The current latest dialog is kept so the wait can detect the new loader dialog the
        // review brings.
        Dialog before = ShadowDialog.getLatestDialog();
        Drive.post("review", "user_id", passenger.getString("user_id"), "api_token", passenger.getString("api_token"),
                "booking_id", DriverRideAcceptedTest.booking, "ratings", "4.5", "review_text", "Smooth and on time");
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        // The new dialog must already be closed, even though the review itself is not shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Without a profile photo, the review text stays empty and its block stays gone.
        assertEquals("", DriverRideStartedTest.text(screen, R.id.review_text));
        assertEquals(View.GONE, screen.findViewById(R.id.user_review_details).getVisibility());

        screen.findViewById(R.id.close_driver_ride_completed).performClick();
        // Closing leads to Ride_Requests as the next started activity.
        assertEquals(Ride_Requests.class.getName(), Drive.next().getComponent().getClassName());
    }
}
