package com.torlalin.thefleetmanager.driver.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.EditText;

import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.StartApp;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.squareup.picasso.PicassoProvider;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The driver's app signed in through its own screens, and the fleet API called as the other party would, with curl. */
final class DriverSide {
    private DriverSide() {
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("FleetApp", Context.MODE_PRIVATE);
    }

    /** From the start (splash, LoginScreen, its driver link) DriverLoginScreen signs in: the intent it opens (Ride_Requests). */
    static Intent signIn(String email, String password) throws Exception {
        Backend.server();
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "d71c0a5e");
        // A device creates Picasso's provider (merged from its AAR's manifest) as the app starts; Robolectric doesn't.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity login = StartApp.show(next(StartApp.show(StartApp.launcher())));
        login.findViewById(R.id.driver_login).performClick();
        login = StartApp.show(next(login));
        ((EditText) login.findViewById(R.id.et_email_id)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.txt_login).performClick();
        return next(login);
    }

    /** The next screen of the app the activity opens, waited for. */
    static Intent next(Activity activity) {
        Intent[] next = {null};
        Backend.waitFor(() -> (next[0] = started(activity)) != null);
        return next[0];
    }

    /** The next screen of the app the activity has opened, or null; permission requests are passed over. */
    static Intent started(Activity activity) {
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                return i;
            }
        }
        return null;
    }

    /** The ride details screen shown for the intent; destroy it after use, as it keeps statics until onDestroy. */
    static ActivityController<Single_Upcoming_Cancelled_Ride_Details> details(Intent intent) {
        return Robolectric.buildActivity(Single_Upcoming_Cancelled_Ride_Details.class, intent).setup();
    }

    /** Posts the form fields (name, value, ...) to the fleet API: its answer, data parsed. */
    static JSONObject api(String path, String... fields) throws Exception {
        JSONObject answer = Backend.api(path, fields);
        String data = answer.getString("data");
        return answer.put("data", data.startsWith("{") ? new JSONObject(data) : new JSONObject());
    }

    /** A new passenger books a ride from one place to another for tomorrow: the passenger's userinfo with the booking_id. */
    static JSONObject bookLater(String from, String to) throws Exception {
        String email = "rider" + System.nanoTime() + "@mail.example";
        JSONObject user = api("user-registration", "emailid", email, "password", "Ride@1", "user_name", "Ann Lee",
                "mobno", "4155550177", "phone_code", "+1", "gender", "0", "fcm_id", "", "device_token", "")
                .getJSONObject("data").getJSONObject("userinfo");
        Date tomorrow = new Date(System.currentTimeMillis() + 86400000L);
        String[] a = place(from), b = place(to);
        JSONObject booked = api("book-later", "user_id", user.getString("user_id"), "api_token", user.getString("api_token"),
                "source_address", a[0], "source_lat", a[1], "source_long", a[2], "dest_address", b[0], "dest_lat", b[1],
                "dest_long", b[2], "vehicle_typeid", "2", "no_of_persons", "1",
                "journey_date", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(tomorrow), "journey_time", "10:30 AM");
        return user.put("booking_id", booked.getJSONObject("data").getString("booking_id"));
    }

    /** A driver step on the booking with the session the app signed in (accept, start, reach, confirm, cancel). */
    static JSONObject driver(String path, String bookingId, String... fields) throws Exception {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        String[] all = {"user_id", db.fetchUserId(), "api_token", db.fetchUsrApiToken(), "booking_id", bookingId};
        all = java.util.Arrays.copyOf(all, all.length + fields.length);
        System.arraycopy(fields, 0, all, 6, fields.length);
        return api(path, all);
    }

    /** A place of the stand-in's list by name: address, lat, lng. */
    static String[] place(String name) throws Exception {
        org.json.JSONArray places = new org.json.JSONArray(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/example/fleetco/backend/data/places.json")), StandardCharsets.UTF_8));
        for (int i = 0; i < places.length(); i++) {
            JSONObject p = places.getJSONObject(i);
            if (p.getString("name").equals(name)) {
                return new String[]{p.getString("address"), p.getString("lat"), p.getString("lng")};
            }
        }
        throw new IllegalArgumentException(name);
    }
}
