package com.torlalin.thefleetmanager.driver.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;

import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.StartApp;
import com.torlalin.thefleetmanager.DeviceGeocoder;
import com.torlalin.thefleetmanager.driver.Drive;

import example.fleetco.backend.BackendServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The completed ride: the fare, the cash confirmation, the passenger's review, and back to the requests. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class DriverRideCompletedTest {

    @Test
    public void showsTheFareConfirmsTheCashShowsTheReviewAndCloses() throws Exception {
        BackendServer server = Drive.server();
        ActivityController<Driver_Ride_Started> controller = DriverRideStartedTest.started();
        Activity started = controller.get();
        Drive.at(37.7880, -122.4070);
        Backend.waitFor(() -> DriverRideStartedTest.text(started, R.id.time_elapsed_driver).endsWith("secs"));
        DriverRideStartedTest.reached(started);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        Activity screen = StartApp.show(Drive.next());
        controller.destroy();
        JSONObject passenger = DriverRideAcceptedTest.passenger;
        JSONObject ride = server.store.rides.get(DriverRideAcceptedTest.booking);
        Drive.pushes(passenger.getString("fcm_id"));
        List<String> texts = StartApp.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("$ " + ride.getString("amount")));

        screen.findViewById(R.id.confirm_payment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        Backend.waitFor(() -> screen.findViewById(R.id.confirm_payment).getVisibility() == View.GONE);
        assertEquals("Cash Payment", DriverRideStartedTest.text(screen, R.id.payment_mode));
        assertEquals("1", ride.getString("is_confirmed"));
        assertEquals("confirm_payment_notification", Drive.pushes(passenger.getString("fcm_id")).get(0).getString("key"));

        // The passenger, with a photo on the profile, reviews the ride while this screen is in front.
        photo(passenger);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(screen, Driver_Ride_Completed.class);
        shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        Drive.post("review", "user_id", passenger.getString("user_id"), "api_token", passenger.getString("api_token"),
                "booking_id", DriverRideAcceptedTest.booking, "ratings", "4.5", "review_text", "Smooth and on time");
        Backend.waitFor(() -> DriverRideStartedTest.text(screen, R.id.review_text).equals("Smooth and on time"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.user_review_details).getVisibility());
        assertEquals("Priya Nair", DriverRideStartedTest.text(screen, R.id.user_name));

        screen.findViewById(R.id.close_driver_ride_completed).performClick();
        assertEquals(Ride_Requests.class.getName(), Drive.next().getComponent().getClassName());
    }

    /** The passenger's Edit_Profile upload of a photo, as multipart form. */
    private static void photo(JSONObject passenger) throws Exception {
        String b = "----photo", crlf = "\r\n";
        StringBuilder body = new StringBuilder();
        for (String[] f : new String[][]{{"user_id", passenger.getString("user_id")}, {"api_token", passenger.getString("api_token")},
                {"emailid", passenger.getString("emailid")}, {"mobno", "4155550199"}, {"phone_code", "+1"}}) {
            body.append("--").append(b).append(crlf).append("Content-Disposition: form-data; name=\"").append(f[0]).append('"')
                    .append(crlf).append(crlf).append(f[1]).append(crlf);
        }
        body.append("--").append(b).append(crlf).append("Content-Disposition: form-data; name=\"profile_pic\"; filename=\"me.jpg\"")
                .append(crlf).append(crlf).append("jpeg").append(crlf).append("--").append(b).append("--").append(crlf);
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.fleetco.example/fleet/api/edit-user-profile").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }
}
