/*
 * Builds, against the in-process fleet server, the state each ride test starts from: a newly
 * registered passenger who is recorded as a signed-in customer in the local database, the app's
 * prefs and the auth service, plus a booking the driver has already accepted. accepted() sends its
 * requests through post(), which turns a reply's success flag into an assertion and parses the
 * data inside it. driver() then adds the driver's id, token and this booking to every later call
 * about the ride. moveDriver writes the driver's position to the realtime location store. front
 * fakes the foreground task so pushes reach a chosen screen, and tapNotification returns the
 * intent a posted notification would open. The prefs file and driver id "1" are shared by every
 * test, so freeDriver runs before each new booking.
 */
package com.torlalin.thefleetmanager.user.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.user.model.User_Details;
import com.torlalin.thefleetmanager.util.DatabaseHandler;

import example.fleetco.backend.BackendServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * A ride as the tests play it: a passenger signed in as LoginScreen leaves it (its row, its prefs
 * and the install's push token), who books from the Ferry Building to Union Square as MainActivity
 * does; the driver Michael Torres plays his side through the server's API and his realtime
 * database entry.
 */
final class Ride {
    /**
     * Key of the driver's node under User_Locations, written by moveDriver; tests compare the
     * app's stored accept_driver_key against it.
     */
    static final String DRIVER_KEY = "drv-michael";
    /**
     * The server's userinfo object for the passenger, read later for its user_id when a test
     * changes that user's record on the server.
     */
    final JSONObject passenger;
    /**
     * Booking id returned by api/book-now; tests also use it as the key of this ride in the server
     * store's rides map.
     */
    final String booking;
    /**
     * api_token from the driver's login in accepted(); driver() sends it with each call about this
     * ride.
     */
    private final String driverToken;

    private Ride(JSONObject passenger, String booking, String driverToken) {
        this.passenger = passenger;
        this.booking = booking;
        this.driverToken = driverToken;
    }

    /** A new passenger's booking, accepted by the driver at the Ferry Building. */
    static Ride accepted() throws Exception {
        BackendServer server = Backend.server();
        Context app = RuntimeEnvironment.getApplication();
        front(new ComponentName(app, Welcome.class));
        // The push token is awaited before registering, because getResult is read for the
        // registration form, the local user row, the prefs and the booking.
        Task<String> token = FirebaseMessaging.getInstance().getToken();
        Backend.waitFor(token::isComplete);
        // The per-call suffix gives each passenger its own name, email, mobile number and device
        // token, so repeated calls in one server store don't collide.
        String n = server.store.nextId();
        JSONObject user = post("api/user-registration", "user_name", "Rita Passenger" + n, "emailid", "rita" + n + "@mail.example",
                "password", "Ride@123", "mobno", "41555501" + n, "phone_code", "+1", "gender", "0", "fcm_id", token.getResult(),
                "device_token", "dev" + n).getJSONObject("userinfo");
        // The local row mirrors the server's userinfo where it has a value; the other fields get
        // the values sent at registration or empty strings.
        User_Details d = new User_Details();
        d.setUser_id(user.getString("user_id"));
        d.setApi_token(user.getString("api_token"));
        d.setFcm_id(token.getResult());
        d.setDevice_token("dev" + n);
        d.setSocialmedia_uid("");
        d.setUser_name(user.getString("user_name"));
        d.setUser_type("C");
        d.setMobno(user.getString("mobno"));
        d.setPhone_code("+1");
        d.setEmailid(user.getString("emailid"));
        d.setGender("0");
        d.setPassword("Ride@123");
        d.setProfile_pic("");
        d.setAddress("");
        d.setId_proof("");
        d.setId_proof_type("");
        d.setVehicle_number("");
        d.setAvailability("");
        d.setStatus("1");
        d.setTimestamp(user.optString("timestamp"));
        // The auth account is created with the same email and password; the wait must end before
        // getResult, since its uid becomes firebase_authid.
        Task<AuthResult> auth = FirebaseAuth.getInstance().createUserWithEmailAndPassword(d.getEmailid(), "Ride@123");
        Backend.waitFor(auth::isComplete);
        d.setFirebase_authid(auth.getResult().getUser().getUid());
        new DatabaseHandler(app).insertUser_Data(d);
        // commit writes synchronously, so the customer flags, push token and the server's currency
        // symbol are stored before any screen reads them.
        prefs().edit().putString("fcm_token_id", token.getResult()).putString("user_type", "C").putBoolean("is_simple_logged_in", true)
                .putString("currency_symbol", server.store.settings.getString("currency_symbol")).commit();

        // The driver logs in afresh for each ride; the api_token returned here is what freeDriver
        // and driver() send.
        String driver = post("api/user-login", "username", "michael.torres@fleetco.example", "password", "Drive@101",
                "fcm_id", "driver-device", "device_token", "driver-device").getJSONObject("userinfo").getString("api_token");
        // Must come before book-now, so that rides an earlier test left open for driver "1" don't
        // block the accept below.
        freeDriver(server, driver);
        // Puts the driver's location at the same coordinates as the pickup's source_lat and
        // source_long below.
        moveDriver(37.7955, -122.3937);
        String booking = post("api/book-now", "user_id", d.getUser_id(), "api_token", d.getApi_token(), "fcm_id", token.getResult(),
                "source_address", "1 Ferry Building, San Francisco, CA 94111, USA", "source_lat", "37.7955", "source_long", "-122.3937",
                "dest_address", "333 Post St, San Francisco, CA 94108, USA", "dest_lat", "37.7880", "dest_long", "-122.4075",
                "vehicle_typeid", "1", "no_of_persons", "1").getString("booking_id");
        // Stores the booking id in the prefs as the app's own booking flow would; one test
        // overwrites it to check that screens use the ride's own id instead.
        prefs().edit().putString("booking_id", booking).commit();
        Ride ride = new Ride(user, booking, driver);
        // The accept is sent from the pickup coordinates; the tests that follow wait for the
        // resulting "Ride accepted" notification.
        ride.driver("api/accept-ride-request", "approx_timetoreach", "2 mins", "lat", "37.7955", "long", "-122.3937");
        return ride;
    }

    /** Ends what an earlier test left this driver doing, so that he may accept again. */
    private static void freeDriver(BackendServer server, String driver) throws Exception {
        // Pairs of booking id and the endpoint that ends that ride are gathered under the store's
        // lock. They are posted only after the lock is released, so the server's handling of those
        // posts does not run inside this loop over the rides map.
        List<String[]> left = new ArrayList<>();
        synchronized (server.store) {
            for (JSONObject r : server.store.rides.values()) {
                String state = r.getString("state");
                // Only rides of driver "1" still in progress count. An accepted one is cancelled;
                // a started or destination-changed one is finished with destination-reached. Rides
                // in any other state are left alone.
                if (r.getString("driver_id").equals("1") && (state.equals("accepted") || state.equals("started") || state.equals("destination_changed"))) {
                    left.add(new String[]{r.getString("booking_id"), state.equals("accepted") ? "api/cancel-ride-request" : "api/destination-reached"});
                }
            }
        }
        for (String[] ride : left) {
            // The same form goes to either endpoint, carrying both the cancel reason and the end
            // coordinates.
            post(ride[1], "user_id", "1", "api_token", driver, "booking_id", ride[0], "reason", "Test over", "end_lat", "37.788", "end_long", "-122.4075");
        }
    }

    /** Posts the driver's call about this ride. */
    JSONObject driver(String path, String... fields) throws Exception {
        // The fixed driver fields come first and the caller's pairs follow; fields must alternate
        // name and value, because they are handed to Backend.form as one flat array.
        List<String> all = new ArrayList<>(List.of("user_id", "1", "api_token", driverToken, "booking_id", booking));
        Collections.addAll(all, fields);
        return post(path, all.toArray(new String[0]));
    }

    static void moveDriver(double lat, double lng) throws Exception {
        // PUT replaces the whole location node, so any field missing from this object is dropped;
        // coordinates are sent as strings, for example 37.7930 becomes "37.793".
        Backend.call("PUT", "https://fleetdb.example/User_Locations/" + DRIVER_KEY + ".json", new JSONObject().put("user_id", "1")
                .put("user_name", "Michael Torres").put("user_type", "D").put("availability", "1")
                .put("last_updated", "2026-01-01 10:00:00").put("latitude", String.valueOf(lat)).put("longitude", String.valueOf(lng)).toString());
    }

    static SharedPreferences prefs() {
        // The app's own prefs file; every test in this package reads and writes this same file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("FleetApp", Context.MODE_PRIVATE);
    }

    /** The screen in front, as the push service finds it. */
    static void front(Activity activity) {
        // Delegates to the ComponentName overload below.
        front(activity.getComponentName());
    }

    static void front(ComponentName screen) {
        // A single task whose top activity is this screen replaces any earlier task list, so a
        // check for the foreground screen sees only this one.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = screen;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
    }

    /** Waits for a notification with this title and gives the intent its tap opens. */
    static Intent tapNotification(String title) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The one-element array lets the lambda keep the match; when several notifications share
        // the title, the last one listed wins.
        Notification[] found = new Notification[1];
        Backend.waitFor(() -> {
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                    found[0] = n;
                }
            }
            return found[0] != null;
        });
        // The intent saved in the notification's content PendingIntent, that is, the one a tap
        // would launch.
        return shadowOf(found[0].contentIntent).getSavedIntent();
    }

    /** The fleet API's data for these form fields; fails on a refusal. */
    static JSONObject post(String path, String... fields) throws Exception {
        // Each request is sent as a form to the fleet API base URL. The reply wraps success,
        // message and data, and data is itself a JSON string that is parsed a second time here.
        JSONObject answer = new JSONObject(Backend.call("POST", "https://api.fleetco.example/fleet/" + path, Backend.form(fields)));
        // success is compared as the string "1"; any other value fails the test with the server's
        // message and the path called.
        if (!answer.getString("success").equals("1")) {
            throw new AssertionError(path + ": " + answer.getString("message"));
        }
        return new JSONObject(answer.getString("data"));
    }
}
