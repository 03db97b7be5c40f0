/*
 * Checks the passenger's ride history against the server's records: the list, a completed ride's
 * detail screen and review dialog, the driver's reviews sheet, and the dialog shown on a
 * cancel_ride push. history() opens the list and idles the main looper once its adapter is set.
 * The sheet check ends by holding AsyncTask's serial executor with a latch, so a request can be
 * made, dismissed and answered in a fixed order. Pushes reach the history screen only after
 * Ride.front puts it in front.
 */
package com.torlalin.thefleetmanager.user.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.StartApp;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Ride history: the server's rides, a completed one in Single_Ride_History, the driver's reviews; the cancel_ride push. */
@RunWith(RobolectricTestRunner.class)
public class Ride_HistoryTest {

    private static Activity history() throws Exception {
        // The adapter is set only after the server's reply; idling the main looper then runs the
        // UI work that reply queued.
        Activity screen = StartApp.show(new Intent(RuntimeEnvironment.getApplication(), Ride_History.class));
        RecyclerView list = screen.findViewById(R.id.travel_history_list);
        Backend.waitFor(() -> list.getAdapter() != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aCompletedRideOpensItsDetailsTakesAReviewAndTheDriversPhotoShowsHisReviews() throws Exception {
        Ride ride = Ride.accepted();
        ride.driver("api/start-ride", "start_address", "1 Ferry Building", "start_lat", "37.7955", "start_long", "-122.3937",
                "get_local_time", "2026-01-07 10:00:00");
        ride.driver("api/destination-reached", "end_address", "333 Post St", "end_lat", "37.7880", "end_long", "-122.4075",
                "driving_time", "9 mins", "total_kms", "3.40", "ride_time", "9");
        Activity screen = history();
        RecyclerView list = screen.findViewById(R.id.travel_history_list);
        // Measuring and laying out the list makes it create child views; without this,
        // getChildAt(0) would have nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Exactly one item is expected, since Ride.accepted() registers a new passenger for this
        // test.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(StartApp.visibleTexts(list).contains("Completed"));
        list.getChildAt(0).findViewById(R.id.parent_card).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ride.booking, open.getStringExtra("booking_id"));

        Activity single = StartApp.show(open);
        JSONObject fare = Backend.server().store.rides.get(ride.booking);
        // Expected total is ride_amount plus extra_charges, in the same form as the total_val
        // text.
        String total = String.valueOf(fare.getInt("ride_amount") + fare.getInt("extra_charges"));
        TextView totalVal = single.findViewById(R.id.total_val);
        Backend.waitFor(() -> totalVal.getText().toString().equals(total));
        assertEquals(fare.getString("extra_charges"), ((TextView) single.findViewById(R.id.extra_charges_val)).getText().toString());
        // Before a review exists, the share button shows and the driver-details section is hidden;
        // after the review, the second screen shows that section.
        assertEquals(View.VISIBLE, single.findViewById(R.id.share_your_review).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.shared_driver_details).getVisibility());
        single.findViewById(R.id.share_your_review).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_star)).setRating(3);
        ((EditText) dialog.findViewById(R.id.et_type_here)).setText("On time");
        dialog.findViewById(R.id.txt_submit).performClick();
        Backend.waitFor(() -> Backend.server().store.rides.get(ride.booking).has("review"));

        // The same intent is opened again as a new screen, so it loads the review now stored on
        // the server.
        Activity reviewed = StartApp.show(open);
        TextView userReview = reviewed.findViewById(R.id.user_review);
        Backend.waitFor(() -> userReview.getText().toString().equals("On time"));
        assertEquals(View.VISIBLE, reviewed.findViewById(R.id.shared_driver_details).getVisibility());
        reviewed.findViewById(R.id.driver_photo).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The reviews sheet is taken as the only fragment, at index 0.
        BottomSheetDialogFragment sheet = (BottomSheetDialogFragment) ((FragmentActivity) reviewed).getSupportFragmentManager().getFragments().get(0);
        RecyclerView reviews = sheet.getDialog().findViewById(R.id.bs_user_review_list);
        Backend.waitFor(() -> reviews.getAdapter() != null);
        // At least one review is expected, since the driver is shared across tests and his reviews
        // accumulate.
        assertTrue(reviews.getAdapter().getItemCount() >= 1);
        assertEquals("Michael Torres", ((TextView) sheet.getDialog().findViewById(R.id.bs_driver_name)).getText().toString());
        assertEquals("On time", ((TextView) sheet.getDialog().findViewById(R.id.bs_user_riview)).getText().toString());

        // The sheet is opened again and closed before its reply, a refusal as the session has expired meanwhile.
        sheet.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Replacing the passenger's token on the server means the next request with the old token
        // is refused.
        Backend.server().store.users.get(ride.passenger.getString("user_id")).put("api_token", "expired");
        // The latch holds AsyncTask's serial executor, so a sheet request queued on it cannot run
        // until the sheet has been dismissed.
        CountDownLatch hold = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        reviewed.findViewById(R.id.driver_photo).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((BottomSheetDialogFragment) ((FragmentActivity) reviewed).getSupportFragmentManager().getFragments().get(0)).dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Releases the held task; the sheet's request then runs while the sheet is already closed.
        hold.countDown();
        AtomicBoolean replied = new AtomicBoolean();
        // A task queued after the others runs only once they have finished, so replied marks the
        // sheet's request as done; the final idle delivers its main-thread result to the dismissed
        // sheet.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> replied.set(true));
        Backend.waitFor(replied::get);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theCancelRidePushShowsTheCancelledRideWithItsReason() throws Exception {
        Ride ride = Ride.accepted();
        Activity screen = history();
        // Puts the history screen in front, so the cancel push shows its dialog there.
        Ride.front(screen);
        ride.driver("api/cancel-ride-request", "reason", "Vehicle breakdown");
        // Waits for a dialog that contains cancel_reason, since another dialog may be the newest
        // when the wait begins.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cancel_reason) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1 Ferry Building, San Francisco, CA 94111, USA", ((TextView) dialog.findViewById(R.id.src_address)).getText().toString());
        assertEquals("Vehicle breakdown", ((TextView) dialog.findViewById(R.id.cancel_reason)).getText().toString());
    }
}
