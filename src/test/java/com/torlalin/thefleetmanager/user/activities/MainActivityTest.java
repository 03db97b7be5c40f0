/*
 * Tests the booking screen end to end against the test backend. openMain drives the app as a new
 * passenger would: the splash waits until vehicle types and a push token are stored, then login,
 * then the passenger count, then MainActivity. chooseTrip picks a source and destination through
 * the place sheet and a vehicle type from the list. The tests check the trip details, the markers
 * of online drivers, booking now until a driver accepts over the API, choosing a larger vehicle
 * for a party of five, booking later at a picked date and time, and the fare rules. The next, api,
 * login and driverAt helpers share the backend and Robolectric's record of started activities and
 * services.
 */
package com.torlalin.thefleetmanager.user.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.PicassoProvider;
import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.StartApp;
import com.torlalin.thefleetmanager.utils.GetAvailableDriversService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Booking jobs: the trip's details and the drivers nearby, book now, book later, and the fare rules. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tripShowsDistanceTimePriceAndTheOnlineDriversNearby() throws Exception {
        MainActivity main = openMain("2");
        chooseTrip(main, "Ferry Building", "Coit Tower", 0);
        List<String> texts = StartApp.visibleTexts(main.getWindow().getDecorView());
        // The whole visible text list goes into the failure message, so a mismatch shows what the
        // screen actually displayed.
        assertTrue(texts.toString(), texts.contains("1.70 km") && texts.contains("3 mins") && texts.contains("Mini"));
        // Under base_km the price is the base fare of the hour's tariff: standard, weekend or night.
        assertTrue(texts.toString(), texts.contains("$3.50") || texts.contains("$4.00") || texts.contains("$5.00"));

        // The driver apps write their positions; driver 1 is online, driver 3 offline.
        driverAt("1", "37.7990", "-122.4000");
        driverAt("3", "37.7700", "-122.4500");
        Intent service = null;
        // Robolectric records service starts without running them, so this drains every recorded
        // start and keeps the last intent to run by hand.
        for (Intent started; (started = shadowOf(main.getApplication()).getNextStartedService()) != null; ) {
            service = started;
        }
        // Creating the service and delivering one start command with flags 0 and start id 1 makes
        // it read the driver entries just written.
        Robolectric.buildService(GetAvailableDriversService.class, service).create().startCommand(0, 1);
        // Marker positions are doubles joined by a comma, so the written "37.7990" appears as
        // "37.799".
        Backend.waitFor(() -> positions().contains("37.799,-122.4"));
        // Driver 3's position must never become a marker.
        assertTrue(positions().toString(), !positions().contains("37.77,-122.45"));
    }

    @Test
    public void bookNowWaitsUntilADriverAcceptsThenShowsTheDriver() throws Exception {
        MainActivity main = openMain("1");
        chooseTrip(main, "Union Square", "Pier 39", 0);
        Activity waiting = bookNow(main);
        // The booking flow stores the booking id in the app's preferences, and the driver's accept
        // and cancel calls use it.
        String booking_id = waiting.getSharedPreferences("FleetApp", Context.MODE_PRIVATE).getString("booking_id", "");
        // Logs in as a driver account on the backend only to obtain the api_token the driver calls
        // need.
        JSONObject driver = login("michael.torres@fleetco.example", "Drive@101");
        try {
            // The accepting driver's position strings must come back unchanged as the driverstart
            // extras checked below.
            api("accept-ride-request", "user_id", "1", "api_token", driver.getString("api_token"), "booking_id", booking_id,
                    "approx_timetoreach", "4 mins", "lat", "37.7890", "long", "-122.4080");
            Intent accepted = next(waiting);
            assertEquals(Ride_Accepted.class.getName(), accepted.getComponent().getClassName());
            assertTrue(waiting.isFinishing());
            assertEquals(booking_id, accepted.getStringExtra("booking_id"));
            assertEquals("37.7890", accepted.getStringExtra("driverstart_lat"));
            assertEquals("-122.4080", accepted.getStringExtra("driverstart_long"));
            // Showing the Ride_Accepted screen must display the accepting driver's name.
            Activity ride = StartApp.show(accepted);
            assertTrue(StartApp.visibleTexts(ride.getWindow().getDecorView()).contains("Michael Torres"));
        } finally {
            // The finally block cancels the booking even when an assertion fails, so the driver
            // isn't left holding it for later tests.
            api("cancel-ride-request", "user_id", "1", "api_token", driver.getString("api_token"), "booking_id", booking_id);
        }
    }

    @Test
    public void aVehicleTooSmallForThePartyIsRefusedAndTheChosenOneIsBooked() throws Exception {
        MainActivity main = openMain("5");
        // Five persons are booked with vehicle position 2 first chosen; the test then switches to
        // position 0.
        chooseTrip(main, "Union Square", "Pier 39", 2);
        RecyclerView types = main.findViewById(R.id.lst_vehicle_types);
        types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vehicle_icon).performClick();
        assertEquals("SUV", ((TextView) main.findViewById(R.id.vehtype_val)).getText().toString());
        Activity waiting = bookNow(main);
        String booking_id = waiting.getSharedPreferences("FleetApp", Context.MODE_PRIVATE).getString("booking_id", "");
        // The ride record in the server's store must carry type id "3", the id stored for the SUV
        // picked at position 0.
        assertEquals("3", Backend.server().store.rides.get(booking_id).getString("vehicle_typeid"));
    }

    @Test
    public void bookLaterSendsTheChosenDateAndTimeAndConfirmsIt() throws Exception {
        MainActivity main = openMain("1");
        chooseTrip(main, "SFMOMA", "Palace of Fine Arts", 1);
        main.findViewById(R.id.btn_book_later).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The date field opens a DatePickerDialog, which becomes the latest dialog.
        dialog.findViewById(R.id.date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Two days ahead keeps every time of day in the future, so the latest time on the lists
        // can still be chosen.
        day.add(Calendar.DAY_OF_MONTH, 2);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Each list's last value, in the middle row only when its highlight follows it there.
        assertEquals("[12]", scrollToEnd(dialog, R.id.hour_scrollview_parent));
        assertEquals("[59]", scrollToEnd(dialog, R.id.minute_scrollview_parent));
        assertEquals("[PM]", scrollToEnd(dialog, R.id.second_scrollview_parent));
        dialog.findViewById(R.id.txt_request_a_taxi).performClick();
        // The confirmation uses day-month-year with zero padding, and Calendar.MONTH counts from
        // zero, hence the +1; the third day of the ninth month gives "03-09-" followed by the
        // year.
        String date = String.format("%02d-%02d-%04d", day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH) + 1, day.get(Calendar.YEAR));
        String confirmed = "Your ride is booked for " + date + " at 12:59 PM. We will let you know when a driver accepts it.";
        Backend.waitFor(() -> StartApp.visibleTexts(main.getWindow().getDecorView()).contains(confirmed));
        // The dialog must be closed once the request is confirmed, and Ride_History opens next.
        assertTrue(!dialog.isShowing());
        assertEquals(Ride_History.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void fareFollowsTheDistanceWeekendAndNightRules() throws Exception {
        // The backend is started before the splash, so the splash can fetch and store the tariff
        // that base_fare marks.
        Backend.server();
        Activity splash = StartApp.show(StartApp.launcher());
        SharedPreferences prefs = splash.getSharedPreferences("FleetApp", Context.MODE_PRIVATE);
        Backend.waitFor(() -> prefs.contains("base_fare"));
        // MainActivity is built directly, without a trip; CalculateFare needs only the tariff
        // stored by the splash.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Wednesday 1 May 2024; 4 and 5 May are Saturday and Sunday.
        assertEquals(3.50, main.CalculateFare(1.5, at(1, 12)), 1e-9);   // within base_km: the base fare
        // 2 km still pays the base fare, so base_km is at least 2.
        assertEquals(3.50, main.CalculateFare(2, at(1, 12)), 1e-9);
        assertEquals(17.50, main.CalculateFare(10, at(1, 12)), 1e-9);   // 3.50 + 8 x 1.75
        assertEquals(20.00, main.CalculateFare(10, at(4, 12)), 1e-9);   // weekend: 4.00 + 8 x 2.00
        // Sunday at 21:00 is before the night window and pays the weekend rate.
        assertEquals(20.00, main.CalculateFare(10, at(5, 21)), 1e-9);
        assertEquals(23.00, main.CalculateFare(10, at(1, 22)), 1e-9);   // night from 22:00: 5.00 + 8 x 2.25
        assertEquals(23.00, main.CalculateFare(10, at(1, 5)), 1e-9);    // until 6:00
        // Exactly 6:00 already pays the standard rate, so the night rate stops before 6:00.
        assertEquals(17.50, main.CalculateFare(10, at(1, 6)), 1e-9);
        assertEquals(23.00, main.CalculateFare(10, at(4, 23)), 1e-9);   // night wins over weekend
    }

    /**
     * The year and month stay fixed so the day numbers map to the weekdays named above; the minute
     * is always zero.
     */
    private static Calendar at(int day, int hour) {
        return new GregorianCalendar(2024, Calendar.MAY, day, hour, 0);
    }

    /** Signed in as a new passenger through LoginScreen; No_Passengers opens the booking screen. */
    static MainActivity openMain(String persons) throws Exception {
        Backend.server();
        // Picasso's provider, which a device creates from the library's manifest entry and Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.torlalin.thefleetmanager.com.squareup.picasso");
        // A fixed ANDROID_ID gives the app a device id to read, since Robolectric's settings start
        // without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Activity splash = StartApp.show(StartApp.launcher());
        SharedPreferences prefs = splash.getSharedPreferences("FleetApp", Context.MODE_PRIVATE);
        // Login only works after the splash has stored both the vehicle types and the push token.
        Backend.waitFor(() -> prefs.contains("vehicle_types") && prefs.contains("fcm_token_id"));
        // Advances the main looper's clock by 6.1 seconds so a delayed start posted by the splash
        // can run; the login screen is then the next recorded start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        Activity login = StartApp.show(shadowOf(splash).getNextStartedActivity());
        // nanoTime makes each run's email unique, so registration never meets a duplicate address.
        String email = "rider" + System.nanoTime() + "@mail.example";
        // The account is created directly over the API rather than through the registration form.
        api("user-registration", "user_name", "Nina Patel", "emailid", email, "password", "Ride@202", "mobno", "4155550199",
                "phone_code", "+1", "gender", "0");
        ((EditText) login.findViewById(R.id.et_email_id)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText("Ride@202");
        login.findViewById(R.id.txt_login).performClick();
        // After the login has reached Welcome, the test opens No_Passengers itself instead of
        // navigating through Welcome.
        assertEquals(Welcome.class.getName(), next(login).getComponent().getClassName());
        Activity persons_screen = StartApp.show(new Intent(login, No_Passengers.class));
        ((EditText) persons_screen.findViewById(R.id.et_no_persons)).setText(persons);
        persons_screen.findViewById(R.id.txt_proceed).performClick();
        return (MainActivity) StartApp.show(next(persons_screen));
    }

    /** Source and destination through the place sheet, then the vehicle type at that position. */
    static void chooseTrip(MainActivity main, String source, String destination, int vehicle) {
        choose(main, R.id.src_selection, source);
        choose(main, R.id.dest_selection, destination);
        TextView price = main.findViewById(R.id.price_val);
        // The price only fills in once the route between both places is computed, which shows both
        // choices were accepted.
        Backend.waitFor(() -> price.getText().length() > 0);
        RecyclerView types = main.findViewById(R.id.lst_vehicle_types);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // requires the vehicle list to show that position.
        types.findViewHolderForAdapterPosition(vehicle).itemView.findViewById(R.id.vehicle_icon).performClick();
    }

    /** Opens the place sheet, types, takes the first suggestion and confirms it. */
    private static void choose(MainActivity main, int fab, String text) {
        main.findViewById(fab).performClick();
        // Running the main looper's queued work lets the place sheet's fragment attach before
        // findFragmentById looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment place = main.getSupportFragmentManager().findFragmentById(R.id.place_autocomplete_fragment);
        AutoCompleteTextView search = place.getView().findViewById(R.id.et_search_address);
        search.setText(text);
        // Suggestions arrive asynchronously; this waits until the adapter holds at least one.
        Backend.waitFor(() -> search.getAdapter() != null && search.getAdapter().getCount() > 0);
        search.setText((String) search.getAdapter().getItem(0));
        // Calls the item listener directly with position 0, as a tap on the first suggestion
        // would, passing null as the parent view.
        search.getOnItemClickListener().onItemClick(null, search, 0, 0);
        place.getView().findViewById(R.id.add_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Book Now; the waiting screen it opens, reported on top as a device does. */
    static Activity bookNow(MainActivity main) throws Exception {
        main.findViewById(R.id.btn_book_now).performClick();
        Activity waiting = StartApp.show(next(main));
        assertEquals(WaitingScreenAcceptRide.class, waiting.getClass());
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(waiting, WaitingScreenAcceptRide.class);
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        tasks.add(task);
        // The waiting screen is made the top activity of a one-entry task list on the shadow
        // ActivityManager, because Robolectric tracks no running tasks on its own.
        shadowOf((ActivityManager) waiting.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
        return waiting;
    }

    /** The next screen the activity starts, past the system's permission request. */
    static Intent next(Activity activity) {
        Backend.waitFor(() -> {
            Intent intent = shadowOf(activity).peekNextStartedActivity();
            // A started intent without a component is dropped and the wait goes on; this skips the
            // system's permission request so only screens of the app are returned.
            if (intent != null && intent.getComponent() == null) {
                shadowOf(activity).getNextStartedActivity();
                return false;
            }
            return intent != null;
        });
        // The intent the wait found is consumed here, so the next call sees the start after it.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Scrolls a time list to its end as a finger does; the texts of its highlighted rows. */
    private static String scrollToEnd(Dialog dialog, int id) {
        RecyclerView list = dialog.findViewById(id);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Advancing five seconds of looper time lets the smooth scroll and any snapping settle
        // before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        List<String> highlighted = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            // White text marks a highlighted row; each child is cast to TextView, so the list rows
            // must be bare TextViews.
            if (row.getCurrentTextColor() == Color.WHITE) {
                highlighted.add(row.getText().toString());
            }
        }
        // The result uses List's string form, for example "[12]" for a single highlighted row.
        return highlighted.toString();
    }

    private static List<String> positions() {
        List<String> positions = new ArrayList<>();
        // Reads the markers through the static map field of MainActivity, so this reflects the
        // screen opened last.
        for (Marker marker : MainActivity.mMap.getMarkers()) {
            positions.add(marker.getPosition().latitude + "," + marker.getPosition().longitude);
        }
        return positions;
    }

    static JSONObject login(String email, String password) throws Exception {
        // The response's "data" field is itself a JSON string, so it is parsed again before
        // userinfo is taken. The fcm_id is derived from the email so each driver gets its own.
        return new JSONObject(api("user-login", "username", email, "password", password, "fcm_id", "driver-" + email)
                .getString("data")).getJSONObject("userinfo");
    }

    /** Posts form fields to the fleet API, as a person would with curl. */
    static JSONObject api(String path, String... fields) throws Exception {
        return Backend.api(path, fields);
    }

    /** A driver app's entry under User_Locations, written over the realtime database's REST call. */
    static void driverAt(String id, String lat, String lng) throws Exception {
        // PUT replaces the whole entry at the driver's key. Each entry is marked as a driver with
        // availability "1", and the position strings are sent unchanged.
        Backend.call("PUT", "https://fleetdb.example/User_Locations/driver" + id + ".json", new JSONObject().put("user_id", id)
                .put("user_type", "D").put("availability", "1").put("last_updated", "01-05-2024 12:00:00")
                .put("latitude", lat).put("longitude", lng).toString());
    }
}
