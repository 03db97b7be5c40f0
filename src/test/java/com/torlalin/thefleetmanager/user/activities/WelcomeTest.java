/*
 * Tests the passenger home screen's drawer and its Book taxi path. No_Passengers reads the cached
 * max_capacity_vehicle: one person over it must show the max_capveh_exceeds text and start
 * nothing, while exactly that number must start MainActivity with the count and signin "simple".
 * The drawer test clicks each entry from position 1 upward and compares the screen started, where
 * null marks an entry that must start nothing.
 */
package com.torlalin.thefleetmanager.user.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.torlalin.thefleetmanager.Passenger;
import com.torlalin.thefleetmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home: the drawer's entries open their screens; Book taxi asks No_Passengers for a count within the vehicles' capacity. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void bookTaxiAsksForPassengersUpToTheCapacityThenOpensTheMap() throws Exception {
        Activity passengers = Passenger.drawer(Passenger.loggedIn("Omar Pike", "Secret@123"), 1);
        assertEquals(No_Passengers.class, passengers.getClass());
        String max = Passenger.prefs().getString("max_capacity_vehicle", "");

        ((EditText) passengers.findViewById(R.id.et_no_persons)).setText(String.valueOf(Integer.parseInt(max) + 1));
        passengers.findViewById(R.id.txt_proceed).performClick();
        Passenger.waitForText(passengers, passengers.getString(R.string.max_capveh_exceeds));
        assertNull(Passenger.started());

        ((EditText) passengers.findViewById(R.id.et_no_persons)).setText(max);
        // This time the image next to the proceed text is clicked, and it must proceed.
        passengers.findViewById(R.id.img_proceed).performClick();
        Intent map = Passenger.started();
        assertEquals(MainActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("simple", map.getStringExtra("signin"));
        assertEquals(max, map.getStringExtra("no_persons"));
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndOngoingRideNeedsOne() throws Exception {
        Activity welcome = Passenger.loggedIn("Pia Reed", "Secret@123");
        // Position 0 is never clicked; positions 2 and 0 are null because nothing should be
        // started for them.
        Class<?>[] screens = {null, No_Passengers.class, null, Ride_History.class, User_Profile.class, Support_Screen.class, About_Us.class};
        ListView menu = welcome.findViewById(R.id.lst_menu_items);
        for (int position = 1; position < screens.length; position++) {
            menu.performItemClick(null, position, position);
            Intent opened = Passenger.started();
            // Both sides become null when nothing is expected and nothing was started, so one
            // assert covers both cases.
            assertEquals(screens[position] == null ? null : screens[position].getName(), opened == null ? null : opened.getComponent().getClassName());
        }
        // With no ongoing ride, position 2 answers with the no_ongoingride text instead of opening
        // a screen.
        Passenger.waitForText(welcome, welcome.getString(R.string.no_ongoingride));

        welcome.findViewById(R.id.bookride_icon).performClick();
        assertEquals(No_Passengers.class.getName(), Passenger.started().getComponent().getClassName());
        // Book taxi must start No_Passengers and finish the home screen.
        assertTrue(welcome.isFinishing());
    }
}
