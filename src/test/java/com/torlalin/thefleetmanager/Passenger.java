package com.torlalin.thefleetmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A passenger's account for the tests: made on the server as with curl, signed in through the app's own screens. */
public final class Passenger {
    private static final AtomicInteger count = new AtomicInteger();

    private Passenger() {
    }

    /** An address no other test uses, since the one server lives for the whole run. */
    public static String newEmail(String name) {
        return name + "." + System.nanoTime() % 1000000 + count.incrementAndGet() + "@mail.example";
    }

    /** A registered passenger with mobile 5550100123 (+1), as the server gives it back. */
    public static JSONObject register(String name, String email, String password) throws Exception {
        return new JSONObject(new JSONObject(post("https://api.fleetco.example/fleet/api/user-registration", "user_name", name, "emailid", email,
                "password", password, "mobno", "5550100123", "phone_code", "+1", "gender", "1")).getString("data")).getJSONObject("userinfo");
    }

    /** The app from its launcher through the splash (settings and tokens cached) to LoginScreen. */
    public static Activity loginScreen() throws Exception {
        Backend.server();
        // A device creates the manifest's providers as the app starts; Robolectric only on a first query.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Activity splash = StartApp.show(StartApp.launcher());
        SharedPreferences prefs = prefs();
        Backend.waitFor(() -> prefs.contains("max_capacity_vehicle") && prefs.contains("country_codes") && prefs.contains("fcm_token_id"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        return next(splash);
    }

    /** Types the account into LoginScreen, logs in and returns the Welcome screen it opens. */
    public static Activity login(String email, String password) throws Exception {
        Activity login = loginScreen();
        ((EditText) login.findViewById(R.id.et_email_id)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.txt_login).performClick();
        Activity welcome = next(login);
        assertEquals("Welcome", welcome.getClass().getSimpleName());
        return welcome;
    }

    /** A passenger made on the server and logged in through LoginScreen: the Welcome screen. */
    public static Activity loggedIn(String name, String password) throws Exception {
        String email = newEmail(name.split(" ")[0].toLowerCase());
        register(name, email, password);
        return login(email, password);
    }

    /** Taps the drawer's entry at position on Welcome and shows the screen it opens. */
    public static Activity drawer(Activity welcome, int position) throws Exception {
        ListView menu = welcome.findViewById(R.id.lst_menu_items);
        menu.performItemClick(null, position, position);
        return next(welcome);
    }

    /** Shows the next screen that activity starts, forgetting what was started before it. */
    public static Activity next(Activity activity) throws Exception {
        Intent intent = awaitStarted();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return StartApp.show(intent);
    }

    /** Waits for the next screen started and returns its intent. */
    public static Intent awaitStarted() {
        Intent[] found = new Intent[1];
        Backend.waitFor(() -> (found[0] = started()) != null);
        return found[0];
    }

    /** The screen started last, or null; Robolectric records permission requests (no component) as started too: skipped. */
    public static Intent started() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Waits until the screen shows text (a snackbar's message, say). */
    public static void waitForText(Activity activity, String text) {
        Backend.waitFor(() -> StartApp.visibleTexts(activity.getWindow().getDecorView()).contains(text));
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("FleetApp", 0);
    }

    /** GET (no fields) or POST of form fields, answered as text. */
    public static String post(String url, String... fields) throws Exception {
        Backend.server();
        return Backend.call(fields.length > 0 ? "POST" : "GET", url, fields.length > 0 ? Backend.form(fields) : null);
    }
}
