package com.torlalin.thefleetmanager.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.StartApp;
import com.torlalin.thefleetmanager.driver.activities.DriverLoginScreen;

import example.fleetco.backend.BackendServer;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.RuntimeEnvironment;

/** The driver's side run from the app's start, and the passenger played through the server's API. */
public final class Drive {
    public static final double[] FERRY = {37.7955, -122.3937}, UNION = {37.7880, -122.4075}, COIT = {37.8024, -122.4058};
    public static final String FERRY_ADDRESS = "1 Ferry Building, San Francisco, CA 94111, USA",
            UNION_ADDRESS = "333 Post St, San Francisco, CA 94108, USA", COIT_ADDRESS = "1 Telegraph Hill Blvd, San Francisco, CA 94133, USA";

    public static final String MICHAEL = "michael.torres@fleetco.example", SARAH = "sarah.chen@fleetco.example";

    private Drive() {
    }

    /** The backend with no rides left from earlier tests, on a device with an id and location granted. */
    public static BackendServer server() {
        BackendServer server = Backend.server();
        synchronized (server.store) {
            server.store.rides.clear();
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "d1e2f3a4");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return server;
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("FleetApp", Context.MODE_PRIVATE);
    }

    /** Starts the app from its launcher to DriverLoginScreen, as a driver taps through the splash and LoginScreen. */
    public static Activity driverLoginScreen() throws Exception {
        Activity splash = StartApp.show(StartApp.launcher());
        Backend.waitFor(() -> prefs().contains("fcm_token_id") && prefs().contains("cancel_reasons"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        Activity login = StartApp.show(shadowOf(splash).getNextStartedActivity());
        login.findViewById(R.id.driver_login).performClick();
        Activity driverLogin = StartApp.show(shadowOf(login).getNextStartedActivity());
        assertEquals(DriverLoginScreen.class, driverLogin.getClass());
        return driverLogin;
    }

    /** Types the email and password and taps Login; gives the screen. */
    public static Activity logIn(Activity driverLogin, String email, String password) {
        ((EditText) driverLogin.findViewById(R.id.et_email_id)).setText(email);
        ((EditText) driverLogin.findViewById(R.id.et_password)).setText(password);
        driverLogin.findViewById(R.id.txt_login).performClick();
        return driverLogin;
    }

    /** The driver logged in from the app's start: the Ride_Requests intent the login screen sends. */
    public static Intent loggedIn(String email, String password) throws Exception {
        logIn(driverLoginScreen(), email, password);
        return next();
    }

    /** The next screen the app opens (permission requests left aside), waited for. */
    public static Intent next() {
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    /** Posts form fields (name, value, ...) to the fleet API, as curl would; gives its answer. */
    public static JSONObject post(String path, String... fields) throws Exception {
        return Backend.api(path, fields);
    }

    /** A new passenger, registered and logged in: its userinfo (api_token, user_id) and fcm_id. */
    public static JSONObject passenger() throws Exception {
        String email = "rider-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        post("user-registration", "user_name", "Priya Nair", "emailid", email, "password", "Ride@2024", "mobno", "4155550199",
                "phone_code", "+1", "gender", "0");
        JSONObject login = post("user-login", "username", email, "password", "Ride@2024", "fcm_id", "fcm-" + email, "device_token", "p1");
        return new JSONObject(login.getString("data")).getJSONObject("userinfo");
    }

    /** The passenger books a ride now between two places of the stand-in's place list; gives its booking_id. */
    public static String bookNow(JSONObject passenger, double[] from, String fromAddress, double[] to, String toAddress) throws Exception {
        JSONObject answer = post("book-now", "user_id", passenger.getString("user_id"), "api_token", passenger.getString("api_token"),
                "fcm_id", passenger.getString("fcm_id"), "source_address", fromAddress, "dest_address", toAddress,
                "source_lat", "" + from[0], "source_long", "" + from[1], "dest_lat", "" + to[0], "dest_long", "" + to[1],
                "booking_type", "0", "vehicle_typeid", "1", "no_of_persons", "1");
        assertEquals(answer.getString("message"), "1", answer.getString("success"));
        return new JSONObject(answer.getString("data")).getString("booking_id");
    }

    /** The pushes waiting for this install's token, as its device fetches them. */
    public static List<JSONObject> pushes(String token) throws Exception {
        JSONArray list = new JSONArray(get("https://api.fleetco.example/fcm/poll?token=" + URLEncoder.encode(token, "UTF-8")));
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            out.add(list.getJSONObject(i));
        }
        return out;
    }

    /** The realtime database's value at path, e.g. "User_Locations/uid". */
    public static Object db(String path) throws Exception {
        return new JSONTokener(get("https://fleetdb.example/" + path + ".json")).nextValue();
    }

    /** Waits until the signed-in user's User_Locations row holds this latitude. */
    public static void waitForLatitude(String latitude) {
        String path = "User_Locations/" + FirebaseAuth.getInstance().getCurrentUser().getUid();
        Backend.waitFor(() -> {
            try {
                return latitude.equals(((JSONObject) db(path)).optString("latitude"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static int fixes;

    /** The device's GPS reports this position. */
    public static void at(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        // each fix some seconds after the last, so that the updates' minimum interval lets it through
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + Duration.ofSeconds(10 * ++fixes).toNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String get(String url) throws Exception {
        return Backend.call("GET", url, null);
    }
}
