/*
 * Checks what Ride_Requests does right after a driver logs in, running under Robolectric against
 * the test backend. The first test books two rides, marks one of them as rejected in the
 * preferences, and expects only the other to be listed. It also expects no dialog to show and the
 * location update service to start. The second test logs in a different account and expects an
 * availability dialog whose tap opens Driver_Profile, with no list adapter and no service started.
 */
package com.torlalin.thefleetmanager.driver.activities;

import static com.torlalin.thefleetmanager.driver.Drive.COIT;
import static com.torlalin.thefleetmanager.driver.Drive.COIT_ADDRESS;
import static com.torlalin.thefleetmanager.driver.Drive.FERRY;
import static com.torlalin.thefleetmanager.driver.Drive.FERRY_ADDRESS;
import static com.torlalin.thefleetmanager.driver.Drive.UNION;
import static com.torlalin.thefleetmanager.driver.Drive.UNION_ADDRESS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.torlalin.thefleetmanager.utils.DriverLocUpdateService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Ride_Requests after the login: the open requests for an online driver, the availability dialog for an offline one. */
@RunWith(RobolectricTestRunner.class)
public class RideRequestsTest {
    @Test
    public void anOnlineDriverSeesTheOpenRequestsLessTheCancelledOnesAndSendsItsLocation() throws Exception {
        Drive.server();
        // Both rides are booked before login, so they exist when the list first loads.
        Drive.bookNow(Drive.passenger(), FERRY, FERRY_ADDRESS, UNION, UNION_ADDRESS);
        String dropped = Drive.bookNow(Drive.passenger(), UNION, UNION_ADDRESS, COIT, COIT_ADDRESS);
        Intent next = Drive.loggedIn(Drive.MICHAEL, "Drive@101");
        // as a reject on Single_Ride_Request leaves it
        Drive.prefs().edit().putString("cancelled_rides", " " + dropped).commit();

        Activity requests = StartApp.show(next);
        RecyclerView list = requests.findViewById(R.id.ride_requests);
        Backend.waitFor(() -> list.getAdapter() != null);
        // Lays the list out at a fixed 480 by 800 so its rows are bound into child views before
        // their texts are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Two bookings minus the one marked as rejected leaves one row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        List<String> texts = StartApp.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains(FERRY_ADDRESS) && texts.contains(UNION_ADDRESS) && !texts.contains(COIT_ADDRESS));
        // The first service start recorded by the application must be the location update service.
        assertEquals(DriverLocUpdateService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void anOfflineDriverIsSentToTheProfileByTheAvailabilityDialog() throws Exception {
        Drive.server();
        Drive.bookNow(Drive.passenger(), FERRY, FERRY_ADDRESS, UNION, UNION_ADDRESS);
        Activity requests = StartApp.show(Drive.loggedIn("david.okafor@fleetco.example", "Drive@103"));
        Dialog availability = null;
        // Keeps the last showing dialog that contains the availability layout. If there is none,
        // availability stays null and the click below throws.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            availability = d.isShowing() && d.findViewById(R.id.change_availability_dialog_linear_layout) != null ? d : availability;
        }
        availability.findViewById(R.id.change_availability_dialog_linear_layout).performClick();
        Intent profile = shadowOf(requests).getNextStartedActivity();
        assertEquals(Driver_Profile.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra("fromRideRequest", false));
        // No adapter means the requests were never loaded for this account.
        assertNull(((RecyclerView) requests.findViewById(R.id.ride_requests)).getAdapter());
        // Null means no service start was recorded at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
