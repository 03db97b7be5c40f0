/*
 * Drives the driver's My_Rides screen end to end under Robolectric against the test backend. The
 * first test signs a driver in, then uses backend calls to put one ride in each state: one
 * accepted for later, one taken through start, destination and payment, and one accepted and then
 * cancelled with a reason. It then opens My_Rides and pages through its three tabs with open,
 * checking the intent each tapped row sends and the detail screens it leads to. The completed
 * ride's details are checked both before and after the rider leaves a review. The second test
 * checks that accepting a later booking posts a notification whose content intent opens that
 * ride's details as upcoming.
 */
package com.torlalin.thefleetmanager.driver.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.StartApp;
import com.torlalin.thefleetmanager.driver.fragments.Fragment_Cancelled_Rides;
import com.torlalin.thefleetmanager.driver.fragments.Fragment_Completed_Rides;
import com.torlalin.thefleetmanager.driver.fragments.Fragment_Upcoming_Rides;

import example.fleetco.backend.BackendServer;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The my-rides job: the server's upcoming, completed and cancelled rides in three tabs, and their detail screens. */
@RunWith(RobolectricTestRunner.class)
public class My_RidesTest {

    @Test
    public void theThreeTabsListTheRidesAndOpenTheirDetails() throws Exception {
        // Kept so the completed ride's stored amount can be read later and compared with what the
        // detail screen shows.
        BackendServer server = Backend.server();
        // The requests activity serves only as the context for the intent that starts My_Rides.
        Activity requests = StartApp.show(DriverSide.signIn("sarah.chen@fleetco.example", "Drive@102"));
        String upcoming = DriverSide.bookLater("Ferry Building", "Union Square").getString("booking_id");
        DriverSide.driver("accept-ride-request", upcoming);
        JSONObject rider = DriverSide.bookLater("Coit Tower", "Pier 39");
        String completed = rider.getString("booking_id");
        // A place lookup returns the address text at index 0 and its latitude and longitude at 1
        // and 2, which become the end coordinates below.
        String[] pier = DriverSide.place("Pier 39");
        DriverSide.driver("accept-ride-request", completed);
        // These calls run in the order the ride moves through its states: accept, start,
        // destination reached, then payment, so it can reach the completed tab.
        DriverSide.driver("start-ride", completed, "start_address", DriverSide.place("Coit Tower")[0]);
        // The distance is sent as "6.5" and the time as "12 mins"; the detail screen's formatting
        // of both is checked further down.
        DriverSide.driver("destination-reached", completed, "end_address", pier[0], "end_lat", pier[1], "end_long", pier[2],
                "total_kms", "6.5", "driving_time", "12 mins");
        DriverSide.driver("confirm-payment", completed);
        String cancelled = DriverSide.bookLater("Ghirardelli Square", "Lombard Street").getString("booking_id");
        DriverSide.driver("accept-ride-request", cancelled);
        // The reason given here must reappear on the cancelled ride's detail screen.
        DriverSide.driver("cancel-ride-request", cancelled, "reason", "Vehicle breakdown");

        FragmentActivity rides = (FragmentActivity) StartApp.show(new Intent(requests, My_Rides.class));
        ViewPager pager = rides.findViewById(R.id.viewpager);
        // The pager has no adapter until the activity sets one up, so no tab can be selected
        // before this wait ends.
        Backend.waitFor(() -> pager.getAdapter() != null);
        // Tab 0 is upcoming; its row is found by the pickup address, and tapping it must open the
        // shared detail screen with is_upcoming set.
        Intent details = open(rides, pager, 0, Fragment_Upcoming_Rides.class, DriverSide.place("Ferry Building")[0]);
        assertEquals(Single_Upcoming_Cancelled_Ride_Details.class.getName(), details.getComponent().getClassName());
        assertEquals(upcoming, details.getStringExtra("booking_id"));
        assertTrue(details.getBooleanExtra("is_upcoming", false));

        details = open(rides, pager, 1, Fragment_Completed_Rides.class, DriverSide.place("Coit Tower")[0]);
        assertEquals(completed, details.getStringExtra("booking_id"));
        JSONObject ride = server.store.rides.get(completed);
        // The screen shows the server's amount behind a "$ " prefix, so an amount of 18.20 would
        // appear as "$ 18.20".
        String total = "$ " + ride.getString("amount");
        // The same intent is shown twice, before and after the review, so each instance loads the
        // ride from the server afresh.
        Activity unreviewed = StartApp.show(details);
        Backend.waitFor(() -> StartApp.visibleTexts(unreviewed.getWindow().getDecorView()).contains(total));
        // The review section stays hidden while the ride has no review.
        assertEquals(View.GONE, unreviewed.findViewById(R.id.customer_review_layout).getVisibility());
        // The review is posted with the rider's own user_id and api_token, which came from the
        // booking response.
        DriverSide.api("review", "user_id", rider.getString("user_id"), "api_token", rider.getString("api_token"),
                "booking_id", completed, "ratings", "4", "review_text", "Smooth and on time");
        Activity done = StartApp.show(details);
        Backend.waitFor(() -> StartApp.visibleTexts(done.getWindow().getDecorView()).contains("Smooth and on time"));
        List<String> shown = StartApp.visibleTexts(done.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(total) && shown.contains(ride.getString("ride_amount")) && shown.contains("Cash Payment"));
        // visibleTexts matches whole texts, so "6.5" sent earlier must show as "6.50 km". The
        // negated checks require that no view shows the bare unit, so value and unit must sit in
        // one text.
        assertTrue(shown.toString(), shown.contains("6.50 km") && shown.contains("12 mins") && !shown.contains("km") && !shown.contains("mins"));

        details = open(rides, pager, 2, Fragment_Cancelled_Rides.class, DriverSide.place("Ghirardelli Square")[0]);
        assertEquals(cancelled, details.getStringExtra("booking_id"));
        // The default is true, so a cancelled row that sent no is_upcoming extra would fail here.
        assertFalse(details.getBooleanExtra("is_upcoming", true));
        // Built through a controller instead of being shown, so the finally block can destroy it.
        ActivityController<Single_Upcoming_Cancelled_Ride_Details> gone = DriverSide.details(details);
        try {
            Backend.waitFor(() -> StartApp.visibleTexts(gone.get().getWindow().getDecorView()).contains("Vehicle breakdown"));
            // A cancelled ride must not offer a start button.
            assertFalse(gone.get().findViewById(R.id.btn_start_ride).isShown());
        } finally {
            gone.destroy();
        }
    }

    @Test
    public void theUpcomingRidePushOpensTheRidesDetails() throws Exception {
        StartApp.show(DriverSide.signIn("sarah.chen@fleetco.example", "Drive@102"));
        String booking = DriverSide.bookLater("Palace of Fine Arts", "Fort Mason Center").getString("booking_id");
        DriverSide.driver("accept-ride-request", booking);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A one-element array, because the lambda cannot assign a local; it holds the matching
        // notification.
        Notification[] push = {null};
        Backend.waitFor(() -> {
            // Each poll scans every posted notification and keeps the last one whose content
            // intent targets the detail screen for this booking. Other notifications leave the
            // previous match in place.
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                Intent i = shadowOf(n.contentIntent).getSavedIntent();
                boolean details = i.getComponent().getClassName().equals(Single_Upcoming_Cancelled_Ride_Details.class.getName());
                push[0] = details && booking.equals(i.getStringExtra("booking_id")) ? n : push[0];
            }
            return push[0] != null;
        });
        Intent opens = shadowOf(push[0].contentIntent).getSavedIntent();
        assertTrue(opens.getBooleanExtra("is_upcoming", false));
        ActivityController<Single_Upcoming_Cancelled_Ride_Details> details = DriverSide.details(opens);
        try {
            String to = DriverSide.place("Fort Mason Center")[0];
            Backend.waitFor(() -> StartApp.visibleTexts(details.get().getWindow().getDecorView()).contains(to));
            // Unlike the cancelled case, an upcoming ride shows its start button.
            assertTrue(details.get().findViewById(R.id.btn_start_ride).isShown());
        } finally {
            details.destroy();
        }
    }

    /** Shows the tab, finds the ride's row in its fragment and taps it: the intent it sends. */
    private static Intent open(FragmentActivity rides, ViewPager pager, int tab, Class<? extends Fragment> type, String from) {
        // The tab's fragment may be created or filled only after this change, which is why the row
        // is waited for.
        pager.setCurrentItem(tab);
        ViewGroup[] list = {null};
        Backend.waitFor(() -> {
            // The pager can keep neighbouring fragments alive, so a fragment counts only if it has
            // the requested type and a view that already shows the wanted text.
            for (Fragment f : rides.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && StartApp.visibleTexts(f.getView()).contains(from)) {
                    // Each tab uses its own list id. Any type other than upcoming or completed is
                    // taken to be the cancelled list.
                    list[0] = (ViewGroup) f.getView().findViewById(type == Fragment_Upcoming_Rides.class ? R.id.upcoming_ride_list
                            : type == Fragment_Completed_Rides.class ? R.id.completed_ride_list : R.id.cancelled_ride_list);
                }
            }
            return list[0] != null;
        });
        // Only the first row whose texts include the address is tapped. If no row matches, nothing
        // is clicked, and the intent read next is whatever the activity started last.
        for (int i = 0; i < list[0].getChildCount(); i++) {
            View row = list[0].getChildAt(i);
            if (StartApp.visibleTexts(row).contains(from)) {
                row.performClick();
                break;
            }
        }
        return DriverSide.next(rides);
    }
}
