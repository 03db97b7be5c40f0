/*
 * Drives one booking's whole message flow: each step calls the fleet API as the other party's app
 * would, pulls the resulting push message for the receiving token from the push relay, and feeds
 * it to the app through deliver. Where it can, each message is checked twice: once with no flow
 * screen in front, where the notification's tap intent must name the right screen and carry the
 * extras that screen reads, and once with that screen in front, where the screen itself must
 * react. deliver sets the user type preference and the faked top task first, so the same message
 * can be replayed as either party or with a different screen in front. The second test checks that
 * a message missing its message or key field posts nothing.
 */
package com.torlalin.thefleetmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torlalin.thefleetmanager.driver.activities.Driver_Ride_Completed;
import com.torlalin.thefleetmanager.driver.activities.Driver_Ride_Started;
import com.torlalin.thefleetmanager.driver.activities.Single_Ride_Request;
import com.torlalin.thefleetmanager.driver.activities.Single_Upcoming_Cancelled_Ride_Details;
import com.torlalin.thefleetmanager.user.activities.RideCompleted;
import com.torlalin.thefleetmanager.user.activities.Ride_Accepted;
import com.torlalin.thefleetmanager.user.activities.Ride_History;
import com.torlalin.thefleetmanager.user.activities.Ride_Started;
import com.torlalin.thefleetmanager.user.activities.WaitingScreenAcceptRide;
import com.torlalin.thefleetmanager.user.activities.Welcome;
import com.torlalin.thefleetmanager.utils.ApiCallService;

import example.fleetco.backend.BackendServer;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The push job: each message the backend stand-in sends in a ride's flow, fetched from its push relay
 * by the receiving install's token and handed to the app by the Firebase Messaging stand-in, reaches
 * the screen in front by the clearStackActivity broadcast, or else posts its notification whose tap
 * opens its screen with the extras that screen reads.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * Pickup, drop-off and changed drop-off addresses; the asserts compare screens' extras and
     * views with them, so they must match what the API calls sent.
     */
    private static final String FERRY = "1 Ferry Building, San Francisco, CA 94111, USA", UNION = "333 Post St, San Francisco, CA 94108, USA",
            PIER = "Beach St & The Embarcadero, San Francisco, CA 94133, USA";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's shadow of this manager records posted notifications by id, which tapped and
     * the second test read back.
     */
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void everyMessageOfARideReachesItsScreenInFrontOrByItsNotification() throws Exception {
        // The server is kept here only to reach its store directly.
        BackendServer server = Backend.server();
        // The passenger registers with push token P and the driver logs in with token D, the
        // tokens push later polls by; deliver's second argument is a user type, not a token.
        // session keeps api_token and user_id as form pairs, so p[3] is the passenger's user_id.
        String[] p = session(api("user-registration", new String[0], "emailid", "rita@example.com", "password", "Ride@123",
                "user_name", "Rita Push", "mobno", "4155550199", "phone_code", "+1", "gender", "0", "fcm_id", "P"));
        server.store.users.get(p[3]).put("profile_pic", "rita.jpg"); // as her picture's upload leaves it: the review shows only with one
        String[] d = session(api("user-login", new String[0], "username", "michael.torres@fleetco.example", "password", "Drive@101", "fcm_id", "D"));
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("rita@example.com", "Ride@123");

        String id = api("book-now", p, "source_address", FERRY, "source_lat", "37.7955", "source_long", "-122.3937", "dest_address", UNION,
                "dest_lat", "37.7880", "dest_long", "-122.4075", "vehicle_typeid", "1", "no_of_persons", "1").getString("booking_id");
        // With no task in front the request can only surface as a notification, whose tap must
        // open Single_Ride_Request for this booking.
        deliver(push("D", "book_now_notification"), "D", null);
        Intent tap = tapped(0, Single_Ride_Request.class, id);
        assertEquals(UNION, tap.getStringExtra("dest_address"));
        // The Accept and Reject buttons are found by request codes 71 and 72; each must carry the
        // booking, and is_reject's defaults in the asserts are the opposite of the expected value,
        // so a missing extra fails.
        Intent accept = shadowOf(button(71)).getSavedIntent(), reject = shadowOf(button(72)).getSavedIntent();
        assertEquals(id, accept.getStringExtra("booking_id"));
        assertFalse(accept.getBooleanExtra("is_reject", true));
        assertEquals(id, reject.getStringExtra("booking_id"));
        assertTrue(reject.getBooleanExtra("is_reject", false));

        api("accept-ride-request", d, "booking_id", id, "approx_timetoreach", "4 mins", "lat", "37.7950", "long", "-122.3940");
        Map<String, String> accepted = push("P", "accept_ride_notification");
        // With Welcome in front the accept message is expected as a notification; replayed with
        // the waiting screen in front, that screen must start Ride_Accepted itself.
        deliver(accepted, "C", Welcome.class);
        Intent toAccepted = tapped(0, Ride_Accepted.class, id);
        assertEquals("37.7950", toAccepted.getStringExtra("driverstart_lat"));
        Activity waiting = StartApp.show(new Intent(app, WaitingScreenAcceptRide.class));
        deliver(accepted, "C", waiting.getClass());
        assertEquals(id, next(waiting, Ride_Accepted.class).getStringExtra("booking_id"));

        // get_local_time uses 24-hour HH, unlike the 12-hour time that book-later sends.
        api("start-ride", d, "booking_id", id, "start_address", FERRY, "start_lat", "37.7955", "start_long", "-122.3937",
                "get_local_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        Map<String, String> started = push("P", "ride_started_notification");
        deliver(started, "C", Welcome.class);
        // Started and ongoing messages are read from notification id 54 rather than 0; the same
        // message is delivered once as each user type, and each tap opens that party's own started
        // screen.
        Intent toStarted = tapped(54, Ride_Started.class, id);
        assertEquals("37.7955", toStarted.getStringExtra("start_lat"));
        deliver(started, "D", Welcome.class);
        Intent toDriverStarted = tapped(54, Driver_Ride_Started.class, id);
        assertEquals("-122.3937", toDriverStarted.getStringExtra("source_long"));
        // The accepted screen is opened from the copied tap intent, so it starts with exactly the
        // extras a tap would give.
        Activity rideAccepted = StartApp.show(toAccepted);
        deliver(started, "C", rideAccepted.getClass());
        assertEquals("37.7955", next(rideAccepted, Ride_Started.class).getStringExtra("start_lat"));

        // Calling start-ride again without addresses yields the ongoing message; both parties' id
        // 54 notifications must still open the started screens.
        api("start-ride", d, "booking_id", id);
        Map<String, String> ongoing = push("P", "ride_ongoing_notification");
        deliver(ongoing, "C", Welcome.class);
        assertEquals("-122.3937", tapped(54, Ride_Started.class, id).getStringExtra("start_long"));
        deliver(ongoing, "D", Welcome.class);
        assertEquals("37.7955", tapped(54, Driver_Ride_Started.class, id).getStringExtra("source_lat"));

        // The drop-off is changed twice; because tapped returns a copy, the first check sees the
        // first new address, and after the second update notification 0 must carry the second one.
        api("update-destination", p, "booking_id", id, "dest_address", PIER, "dest_lat", "37.8087", "dest_long", "-122.4098");
        Map<String, String> destination = push("D", "update_destination_notification");
        deliver(destination, "D", Welcome.class);
        assertEquals(PIER, tapped(0, Driver_Ride_Started.class, id).getStringExtra("new_dest_address"));
        api("update-destination", p, "booking_id", id, "dest_address", UNION, "dest_lat", "37.7880", "dest_long", "-122.4075");
        deliver(push("D", "update_destination_notification"), "D", Welcome.class);
        assertEquals(UNION, tapped(0, Driver_Ride_Started.class, id).getStringExtra("new_dest_address"));
        // The driver's started screen, opened from the earlier tap, gets the first update and must
        // show its address in dest_address without starting another screen.
        Activity driverStarted = StartApp.show(toDriverStarted);
        deliver(destination, "D", driverStarted.getClass());
        assertEquals(PIER, ((TextView) driverStarted.findViewById(R.id.dest_address)).getText().toString());

        api("destination-reached", d, "booking_id", id, "end_address", PIER, "end_lat", "37.8087", "end_long", "-122.4098",
                "driving_time", "00:12:00", "ride_time", "12");
        Map<String, String> completed = push("P", "ride_completed_notification");
        // The fare is read from the message's own rideinfo JSON, so the checks hold whatever
        // amount the server computes.
        String amount = new JSONObject(completed.get("rideinfo")).getString("amount");
        deliver(completed, "C", Welcome.class);
        Intent toCompleted = tapped(0, RideCompleted.class, id);
        assertEquals(amount, toCompleted.getStringExtra("amount"));
        Activity rideStarted = StartApp.show(toStarted);
        deliver(completed, "C", rideStarted.getClass());
        assertEquals(amount, next(rideStarted, RideCompleted.class).getStringExtra("amount"));

        api("confirm-payment", d, "booking_id", id);
        Map<String, String> paid = push("P", "confirm_payment_notification");
        deliver(paid, "C", Welcome.class);
        Intent toPaid = tapped(0, RideCompleted.class, id);
        // getBooleanExtra defaults to false here, so a tap intent without confirm_payment fails.
        assertTrue(toPaid.getBooleanExtra("confirm_payment", false));
        assertEquals("Cash", toPaid.getStringExtra("payment_mode"));
        // The completed screen opened from the earlier tap must relabel its payment view from the
        // message: the extra Cash is shown as Cash Payment.
        Activity rideCompleted = StartApp.show(toCompleted);
        deliver(paid, "C", rideCompleted.getClass());
        assertEquals("Cash Payment", ((TextView) rideCompleted.findViewById(R.id.payment_mode)).getText().toString());

        api("review", p, "booking_id", id, "ratings", "4", "review_text", "Smooth ride");
        Map<String, String> review = push("D", "share_review_notification");
        deliver(review, "D", Welcome.class);
        Intent toReview = tapped(0, Driver_Ride_Completed.class, id);
        assertEquals("4", toReview.getStringExtra("ratings"));
        Activity driverCompleted = StartApp.show(toReview);
        ((TextView) driverCompleted.findViewById(R.id.review_text)).setText(""); // shown from the tap's extras: only the broadcast fills it again
        deliver(review, "D", driverCompleted.getClass());
        assertEquals("Smooth ride", ((TextView) driverCompleted.findViewById(R.id.review_text)).getText().toString());
        assertEquals(View.VISIBLE, driverCompleted.findViewById(R.id.user_review_details).getVisibility());

        // Booking for the next day keeps the journey in the future; the date goes as dd-MM-yyyy
        // and the time as 12-hour hh:mm a with a US locale, so the AM/PM marker is in English.
        LocalDateTime tomorrow = LocalDateTime.now().plusDays(1);
        String later = api("book-later", p, "source_address", FERRY, "source_lat", "37.7955", "source_long", "-122.3937", "dest_address", UNION,
                "dest_lat", "37.7880", "dest_long", "-122.4075", "vehicle_typeid", "1", "no_of_persons", "2",
                "journey_date", tomorrow.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")),
                "journey_time", tomorrow.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US))).getString("booking_id");
        deliver(push("D", "book_later_notification"), "D", null);
        // getIntExtra defaults to 0, so only an explicit book_type of 1 passes.
        assertEquals(1, tapped(0, Single_Ride_Request.class, later).getIntExtra("book_type", 0));

        // approx_timetoreach is left empty for the later booking, and accepting it must produce an
        // upcoming_ride message for the driver's token.
        api("accept-ride-request", d, "booking_id", later, "approx_timetoreach", "", "lat", "37.7950", "long", "-122.3940");
        deliver(push("D", "upcoming_ride_notification"), "D", null);
        assertEquals(UNION, tapped(0, Single_Upcoming_Cancelled_Ride_Details.class, later).getStringExtra("destination_address"));

        api("cancel-ride-request", d, "booking_id", later, "reason", "Vehicle breakdown");
        Map<String, String> cancelled = push("P", "cancel_ride_notification");
        deliver(cancelled, "C", Welcome.class);
        assertEquals("Vehicle breakdown", tapped(0, Ride_History.class, later).getStringExtra("cancel_reason"));
        // With the history screen in front, the cancel message must show a dialog.
        Activity history = StartApp.show(new Intent(app, Ride_History.class));
        deliver(cancelled, "C", history.getClass());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A second driver logs in with token S so that, once both drivers reject, the passenger
        // gets the no-driver message.
        String[] sarah = session(api("user-login", new String[0], "username", "sarah.chen@fleetco.example", "password", "Drive@102", "fcm_id", "S"));
        String last = api("book-now", p, "source_address", FERRY, "source_lat", "37.7955", "source_long", "-122.3937", "dest_address", UNION,
                "dest_lat", "37.7880", "dest_long", "-122.4075", "vehicle_typeid", "1", "no_of_persons", "1").getString("booking_id");
        deliver(push("D", "book_now_notification"), "D", null);
        tapped(0, Single_Ride_Request.class, last);
        assertEquals(last, shadowOf(button(71)).getSavedIntent().getStringExtra("booking_id"));
        api("reject-ride-request", d, "booking_id", last);
        api("reject-ride-request", sarah, "booking_id", last);
        Map<String, String> none = push("P", "driver_unavailable_notification");
        // Notifications are cleared first so the size check counts only what this message posts:
        // with Welcome in front the no-driver message must post none.
        notifications.cancelAll();
        deliver(none, "C", Welcome.class);
        assertEquals(0, shadowOf(notifications).size());
        Activity waitingAgain = StartApp.show(new Intent(app, WaitingScreenAcceptRide.class));
        deliver(none, "C", waitingAgain.getClass());
        // On the waiting screen the same message must show the toast and then move on to
        // Ride_History.
        assertEquals("No drivers available right now", ShadowToast.getTextOfLatestToast());
        next(waitingAgain, Ride_History.class);
    }

    @Test
    public void aMessageLackingMessageOrKeyIsDropped() throws Exception {
        // Only the server's start matters here; this test never reads its store.
        Backend.server();
        String[] p = session(api("user-registration", new String[0], "emailid", "ravi@example.com", "password", "Ride@123",
                "user_name", "Ravi Push", "fcm_id", "P2"));
        api("user-login", new String[0], "username", "michael.torres@fleetco.example", "password", "Drive@101", "fcm_id", "D2");
        api("book-now", p, "source_address", FERRY, "source_lat", "37.7955", "source_long", "-122.3937", "dest_address", UNION,
                "dest_lat", "37.7880", "dest_long", "-122.4075", "vehicle_typeid", "1", "no_of_persons", "1");
        // One genuine message is stripped of one field at a time; each stripped copy must post
        // nothing at id 0, and the untouched message must then post there, so the drops come from
        // the missing field alone.
        Map<String, String> request = push("D2", "book_now_notification");
        for (String lacking : new String[]{"message", "key"}) {
            Map<String, String> data = new HashMap<>(request);
            data.remove(lacking);
            deliver(data, "D", null);
            assertNull(lacking, shadowOf(notifications).getNotification(0));
        }
        deliver(request, "D", null);
        assertTrue(shadowOf(notifications).getNotification(0) != null);
    }

    /** Hands data to the app as user type userType, with the screen front (if any) on top of its task. */
    private void deliver(Map<String, String> data, String userType, Class<? extends Activity> front) {
        // commit writes synchronously, so the new user type is stored before the message is handed
        // over.
        app.getSharedPreferences("FleetApp", Context.MODE_PRIVATE).edit().putString("user_type", userType).commit();
        // A single faked task whose top activity is front tells the app which screen is in front;
        // with front null the task list is empty.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = front == null ? null : new ComponentName(app, front);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(front == null ? Collections.emptyList() : Collections.singletonList(task));
        FirebaseMessaging.deliver(app, data);
        // Idling the main looper runs the work the delivery queued on the main thread before the
        // asserts look.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A copy of what the tap on notification id opens (a later message may update it), checked to be screen for booking. */
    private Intent tapped(int id, Class<?> screen, String booking) {
        Notification notification = shadowOf(notifications).getNotification(id);
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(booking, intent.getStringExtra("booking_id"));
        // Either from_notifi or is_ongoing set true is accepted.
        assertTrue(intent.getBooleanExtra("from_notifi", false) || intent.getBooleanExtra("is_ongoing", false));
        return new Intent(intent);
    }

    /** The book-now notification's Accept (71) or Reject (72) button: ApiCallService. */
    private PendingIntent button(int code) {
        // FLAG_NO_CREATE returns the existing PendingIntent whose request code matches and whose
        // intent matches by filterEquals, which ignores extras, so the one the notification built
        // is found; if none exists, null is returned.
        return PendingIntent.getService(app, code, new Intent(app, ApiCallService.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
    }

    private static Intent next(Activity from, Class<?> screen) {
        // getNextStartedActivity also removes the intent from the queue, so each call checks the
        // next screen started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The one message with this key that the push relay held for token. */
    private static Map<String, String> push(String token, String key) throws Exception {
        // The relay is read with a GET by token; the first message whose key matches is copied
        // field by field into the string map a data message carries, and no match fails with the
        // whole list shown.
        JSONArray messages = new JSONArray(Backend.call("GET", "https://api.fleetco.example/fcm/poll?token=" + token, null));
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.getJSONObject(i);
            if (message.getString("key").equals(key)) {
                Map<String, String> data = new HashMap<>();
                for (Iterator<String> it = message.keys(); it.hasNext(); ) {
                    String name = it.next();
                    data.put(name, message.getString(name));
                }
                return data;
            }
        }
        throw new AssertionError("no " + key + " in " + messages);
    }

    /** Posts the form fields (after the session's) to the fleet API, as the other party's app would; its answer's data. */
    private static JSONObject api(String path, String[] session, String... fields) throws Exception {
        // Session pairs go first, e.g. api_token, t, user_id, u, then the call's own pairs, so
        // form sees one flat name, value list.
        String[] all = new String[session.length + fields.length];
        System.arraycopy(session, 0, all, 0, session.length);
        System.arraycopy(fields, 0, all, session.length, fields.length);
        JSONObject answer = Backend.api(path, all);
        // Any answer whose success is not the string 1 fails, naming the path and showing the
        // whole answer.
        assertEquals(path + ": " + answer, "1", answer.getString("success"));
        // getString gives data as text whether it was sent as a string or as an object, and that
        // text is parsed again.
        return new JSONObject(answer.getString("data"));
    }

    private static String[] session(JSONObject login) throws Exception {
        JSONObject user = login.getJSONObject("userinfo");
        return new String[]{"api_token", user.getString("api_token"), "user_id", user.getString("user_id")};
    }
}
