/*
 * Drives a ride to its end as the driver, opens the completed-ride screen through the notification
 * the passenger gets, and checks the screen against the fare and review stored on the server.
 * completed() and review() are the steps both tests share. Before a push is expected to update the
 * open screen, that screen is put in front with Ride.front.
 */
package com.torlalin.thefleetmanager.user.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.StartApp;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Ride completed: opened by the ride_completed push's notification; payment confirmed, review, close. */
@RunWith(RobolectricTestRunner.class)
public class RideCompletedTest {

    /** The driver starts and ends the ride; the passenger taps the ride_completed notification. */
    private static Activity completed(Ride ride) throws Exception {
        // Order matters: start-ride first, then destination-reached; the second call is the one
        // the "Ride completed" notification below follows from.
        ride.driver("api/start-ride", "start_address", "1 Ferry Building", "start_lat", "37.7955", "start_long", "-122.3937",
                "get_local_time", "2026-01-07 10:00:00");
        ride.driver("api/destination-reached", "end_address", "333 Post St", "end_lat", "37.7880", "end_long", "-122.4075",
                "driving_time", "9 mins", "total_kms", "3.40", "ride_time", "9");
        return StartApp.show(Ride.tapNotification("Ride completed"));
    }

    private static String text(Activity screen, int id) {
        // Assumes the view with this id is a TextView; a different view type fails with
        // ClassCastException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Shares a review, the stars set in turn as the passenger slides them. */
    private static Dialog review(Activity screen, String text, float... stars) {
        // The review dialog is taken to be the newest dialog shown after the share button is
        // clicked.
        screen.findViewById(R.id.share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each rating is set in turn, so a later value replaces an earlier one; passing 1 and then
        // 0 leaves no stars.
        for (float star : stars) {
            ((RatingBar) dialog.findViewById(R.id.rating_star)).setRating(star);
        }
        ((EditText) dialog.findViewById(R.id.et_type_here)).setText(text);
        dialog.findViewById(R.id.txt_submit).performClick();
        return dialog;
    }

    @Test
    public void showsTheFareConfirmsPaymentSendsTheReviewAndClosesToHistory() throws Exception {
        Ride ride = Ride.accepted();
        Activity screen = completed(ride);
        JSONObject fare = Backend.server().store.rides.get(ride.booking);
        // The total is ride_amount plus extra_charges; for example 40 and 5 would show "$ 45" on
        // the bill and "45" as the total.
        int total = fare.getInt("ride_amount") + fare.getInt("extra_charges");
        assertEquals("$ " + total, text(screen, R.id.bill_amount));
        assertEquals(String.valueOf(total), text(screen, R.id.total_val));
        assertEquals(fare.getString("ride_amount"), text(screen, R.id.sub_total_val));
        assertEquals(fare.getString("extra_charges"), text(screen, R.id.extra_charges_val));
        List<String> texts = StartApp.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Michael Torres", "3.40 km", "9 mins",
                "1 Ferry Building, San Francisco, CA 94111, USA", "333 Post St, San Francisco, CA 94108, USA")));

        // Puts this screen in front so the push service finds it when the confirm-payment push
        // arrives.
        Ride.front(screen);
        ride.driver("api/confirm-payment");
        // payment_mode becomes visible only once that push is handled, so the test waits for it
        // before reading its text.
        Backend.waitFor(() -> screen.findViewById(R.id.payment_mode).getVisibility() == View.VISIBLE);
        assertEquals("Cash Payment", text(screen, R.id.payment_mode));
        assertTrue(StartApp.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Payment successful"));

        review(screen, "Smooth ride", 4);
        Backend.waitFor(() -> screen.findViewById(R.id.review_text).getVisibility() == View.VISIBLE);
        assertEquals("Smooth ride", text(screen, R.id.review_text));
        assertEquals(4f, ((RatingBar) screen.findViewById(R.id.review_ratings)).getRating(), 0);
        // The server stores the float rating in its string form, so 4 stars is stored as "4.0".
        assertEquals("4.0", Backend.server().store.rides.get(ride.booking).getJSONObject("review").getString("ratings"));

        screen.findViewById(R.id.close_ride_completed).performClick();
        // The history screen starts asynchronously, so the test peeks until it appears before
        // taking it.
        Backend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(Ride_History.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReviewLackingRatingOrTextIsRefusedAndOneGoesToThisRideNotTheStoredBooking() throws Exception {
        Ride ride = Ride.accepted();
        // Booked for later, this ride left the booking id of the passenger's earlier ride in the prefs.
        Ride.prefs().edit().putString("booking_id", "101").commit();
        Activity screen = completed(ride);
        // invalid_data is the message expected for a review with stars but no text.
        String refused = screen.getString(R.string.invalid_data);

        // Empty text with 5 stars is refused with invalid_data; on the next line, text with 1 and
        // then 0 stars is refused with the rating prompt. Neither attempt reaches the server.
        review(screen, "", 5);
        Backend.waitFor(() -> StartApp.visibleTexts(screen.getWindow().getDecorView()).contains(refused));
        review(screen, "No stars", 1, 0);
        Backend.waitFor(() -> StartApp.visibleTexts(screen.getWindow().getDecorView()).contains("Please rate your ride"));
        assertFalse(Backend.server().store.rides.get(ride.booking).has("review"));

        review(screen, "Great", 5);
        // The third review has both a rating and text; it is stored under this ride's booking, not
        // under the "101" written to the prefs.
        Backend.waitFor(() -> Backend.server().store.rides.get(ride.booking).has("review"));
        assertEquals("Great", Backend.server().store.rides.get(ride.booking).getJSONObject("review").getString("review_text"));
    }
}
