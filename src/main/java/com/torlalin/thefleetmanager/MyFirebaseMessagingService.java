package com.torlalin.thefleetmanager;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torlalin.thefleetmanager.driver.activities.Driver_Ride_Completed;
import com.torlalin.thefleetmanager.driver.activities.Driver_Ride_Started;
import com.torlalin.thefleetmanager.driver.activities.Single_Ride_Request;
import com.torlalin.thefleetmanager.driver.activities.Single_Upcoming_Cancelled_Ride_Details;
import com.torlalin.thefleetmanager.user.activities.RideCompleted;
import com.torlalin.thefleetmanager.user.activities.Ride_Accepted;
import com.torlalin.thefleetmanager.user.activities.Ride_History;
import com.torlalin.thefleetmanager.user.activities.Ride_Started;
import com.torlalin.thefleetmanager.utils.AccessDate;
import com.torlalin.thefleetmanager.utils.ApiCallService;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Firebase creates this service and calls onNewToken when the registration token changes and
 * onMessageReceived for each data message. No other method here is public, so every path through
 * the class starts from one of those two overrides.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Id for the pinned in-progress ride notice. rideStartedNotification and
     * rideOngoingNotification post under it and rideCompleteNotification cancels it; every other
     * notice here uses id 0, so the ride notice and the others never replace each other.
     */
    private static final int RIDE_STARTED_NOTIFI_ID = 54;
    private static final String TAG = "MyFirebaseMessagingService";

    /**
     * Per-instance scratch fields that each handler overwrites while reading its payload. Because
     * they are fields and not locals, a handler whose parsing throws before reaching one of them
     * keeps the value the previous message left, and that value then appears in the notice text
     * and intent extras.
     */
    private String data = "", user_details = "", success = "", message = "", description = "", title = "", timestamp = "";
    /**
     * Static, so they keep the last message's values for the life of the process. key is set from
     * the payload just before dispatch; user_type is reloaded from preferences on every message
     * and picks the driver or customer screen in the ride started and ride ongoing handlers.
     */
    private static String key = "",user_type = "";

    /*  Notification Channel for Upper Android Oreo API 26*/
    private static final String BR_CHANNEL_ID = "70001";
    /**
     * Channel ids for Android O and later: BR_CHANNEL_ID for driver-side booking and review
     * notices, RCS_CHANNEL_ID for customer ride status notices. Changing an id creates a new
     * channel on devices that already have the old one, and settings the user made on the old
     * channel do not carry over.
     */
    private static final String RCS_CHANNEL_ID = "70002";
    /**
     * User-visible channel names passed with the ids above. Creating a channel whose id already
     * exists updates its name, so editing these strings renames the channel on the next message.
     */
    CharSequence br_channel_name = "Bookings & Reviews for Drivers";
    CharSequence rcs_channel_name = "Ride Confirmations & Statuses for Customers";
    /**
     * Importance given to every channel created here. Android applies it only when a channel is
     * first created; later createNotificationChannel calls with the same id cannot change it, and
     * the user may lower it in system settings.
     */
    int importance = android.app.NotificationManager.IMPORTANCE_HIGH;

    /*Shared Preferences*/
    private SharedPreferences sharedPreferences;
    /**
     * Editor opened in onMessageReceived before dispatch. The ride started and ride complete
     * handlers write through it and call commit, which writes to disk before returning, on the
     * worker thread Firebase runs onMessageReceived on.
     */
    private SharedPreferences.Editor editor;
    /**
     * Name of the private preferences file. onNewToken and onMessageReceived both open it by this
     * name, so the two must stay in step with each other and with the rest of the app.
     */
    private static String PREF_NAME = "FleetApp";
    /**
     * Preference key whose value is compared with "D" and "C" to choose driver or customer
     * screens; any other value, including the "" default when unset, matches neither literal.
     */
    private static String USER_TYPE = "user_type";
    /**
     * Fully qualified class name of the top activity, refreshed by the lookup at the start of most
     * handlers and compared with literal class names to choose between a broadcast and a notice.
     * It is static and only overwritten when the lookup yields a task, so a failed lookup leaves
     * the previous message's value in place.
     */
    private static String currentActivityName = "";

    /*For Ongoing ride*/
    private static String IS_NEWONGOINGRIDE = "is_new_ongoing_ride";
    private static boolean is_new_ongoing_ride = false;
    /**
     * ISRIDE_COMPLETE is written only by rideCompleteNotification, always as true; nothing in this
     * class sets it back to false, so starting a new ride leaves it as the last completion left
     * it.
     */
    private static String ISRIDE_COMPLETE = "is_ride_complete";
    private static String ISRIDE_STARTED = "is_ride_started";
    private static String ONGOING_RIDEDATA = "ongoing_ride_data";

    /*Book Type*/
    private static Integer book_type = 0;
    /**
     * Extra key for the booking kind: book_type is set to 0 when a book-now message is handled and
     * 1 for book-later. The static value persists between messages; only the book-now reject
     * intent and the book-later details intent carry it.
     */
    private static String BOOK_TYPE = "book_type";
    /**
     * Extra key put only by upcomingRideNotification, where its value is always true.
     */
    private static final String IS_UPCOMING_TAG = "is_upcoming";

    /**
     * Firebase calls this with the new registration token; it runs whenever the token is issued or
     * rotated, not only on first install.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.d(TAG, "Refreshed_token");
        // The token is stored under fcm_token_id in the same preferences file the message handlers
        // read, replacing any earlier token.
        SharedPreferences preferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("fcm_token_id", s);
        // commit writes synchronously and returns whether the write succeeded; the result is not
        // checked, so a failed write leaves the old token in place without any log line.
        editor.commit();
    }

    /**
     * Parses the data payload and routes it by its key field. Any exception from parsing, or from
     * a handler that does not catch it itself, lands in the catch at the end, so a bad message
     * shows nothing and logs a stack trace instead of crashing the service.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "onMessageReceived onMessageReceived Called");
        Log.d(TAG, "onMessageReceived DATA" + remoteMessage.toString());
        Log.d("onMessageReceived", remoteMessage.getMessageId() + " 123");
        Log.d(TAG, "onMessageReceived: " + remoteMessage.getData().toString());
        Log.d(TAG, "onMessageReceived: " + remoteMessage.getRawData());
        Log.d(TAG, "onMessageReceived:" + remoteMessage.getMessageId());

        /*Shared Preferences*/
        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        // Opened per message and kept in fields so the handlers can share them; the ride started
        // and ride complete handlers rely on editor being set here before dispatch.
        editor = sharedPreferences.edit();
        // Read fresh on every message, so a role change saved elsewhere takes effect on the next
        // push.
        user_type = sharedPreferences.getString(USER_TYPE, "");
        Log.d(TAG, "UType:" + user_type);
        try {

            // getData returns the data map, in which every value is a string; nested objects such
            // as riderequest_info therefore arrive as JSON text, and each handler parses them
            // again with new JSONObject(String).
            Map<String, String> data = remoteMessage.getData();
            // Wrapping the map gives JSONObject access to the same string values. A message that
            // carries only a notification block gives an empty map, hence an empty object, and the
            // next line throws.
            JSONObject objdata = new JSONObject(data);
            // getString throws JSONException when message is absent, so such a payload goes
            // straight to the catch below and no handler runs; when it is present, the has check
            // that follows is always true.
            objdata.getString("message");
            Log.d(TAG, "onMessageReceived: " + objdata.get("message").toString());

            if (objdata.has("message")) {
                Log.d(TAG, "onMessageReceived_message has message");
                Log.d(TAG, "onMessageReceived_message " + objdata.get("message").toString());
                Log.d(TAG, "onMessageReceived_object " + objdata);
                // key is required as well: without it getString throws and nothing is dispatched.
                // Each case passes the whole payload object, and each handler reads its own fields
                // from it.
                key = objdata.getString("key");
                Log.d(TAG, "onMessageReceived_key " + key);
                switch (key) {
                    case "book_now_notification":
                        bookNowNotification(objdata);
                        break;
                    case "ride_completed_notification":
                        rideCompleteNotification(objdata);
                        break;
                    case "share_review_notification":
                        shareReviewNotification(objdata);
                        break;
                    case "ride_started_notification":
                        rideStartedNotification(objdata);
                        break;
                    case "confirm_payment_notification":
                        confirmPaymentNotification(objdata);
                        break;
                    case "book_later_notification":
                        bookLaterNotification(objdata);
                        break;
                    case "accept_ride_notification":
                        acceptRideNotification(objdata);
                        break;
                    case "update_destination_notification":
                        updateDestinationNotification(objdata);
                        break;
                    case "ride_ongoing_notification":
                        rideOngoingNotification(objdata);
                        break;
                    case "driver_unavailable_notification":
                        driverUnavailableNotification(objdata);
                        break;
                    case "cancel_ride_notification":
                        cancelRideNotification(objdata);
                        break;
                    case "upcoming_ride_notification":
                        upcomingRideNotification(objdata);
                        break;
                    // Unknown keys end here with nothing shown and nothing logged; a new message
                    // kind needs both a case above and a handler method below.
                    default:
                        break;
                }
            }

        } catch (Exception e) {
            // Only printed to the log; the sender gets no sign that the message failed.
            e.printStackTrace();
        }
    }

    /*Book Now Notification*/
    @SuppressLint({"LongLogTag", "ResourceAsColor"})
    private void bookNowNotification(JSONObject payload) {

        // Marks this message as book-now; the static value stays 0 until a book-later message sets
        // 1, and it is copied onto the reject intent below.
        book_type = 0;

        Log.d(TAG, "bookNowNotification: 1");

        // Default notification sound from the user's settings. On O and later the channel's sound
        // decides instead, so this value only matters on devices below O.
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // This builder is used as-is below Android 12; on 12 and later it is replaced by a new one
        // bound to BR_CHANNEL_ID, so the icon and sound set here apply only to the older branches.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setSound(sound);

        // Locals start as "" so the intents below can still be built when parsing stops early; any
        // field not reached stays empty. For example, a riderequest_info without journey_time
        // leaves journey_time and book_date as "" while the seven earlier fields keep their
        // values.
        String booking_id = "", accept_status = "", dest_address = "", journey_date = "", book_time = "", user_id = "", source_address = "", journey_time = "", book_date = "";

        // Custom layout with title, description, timestamp and accept and reject buttons. The text
        // is set inside the try, so when parsing fails the view keeps whatever its layout defines.
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.book_now_notification);
        // Both button intents target ApiCallService, so a button press starts that service rather
        // than opening a screen. They carry the same ride fields and differ in is_reject,
        // request_code, BOOK_TYPE and notificationId, and in the PendingIntent request code given
        // further down.
        Intent accept_notifi_data = new Intent(getApplicationContext(), ApiCallService.class);
        Intent reject_notifi_data = new Intent(getApplicationContext(), ApiCallService.class);

        // description, title, timestamp, success and message are read in that order; if any of
        // them is absent, every later field, including the whole ride request, is skipped and
        // stays "".
        try {
            description = payload.getString("description");
            Log.d(TAG, "bookNowNotification_data" + description);
            title = payload.getString("title");
            Log.d(TAG, "bookNowNotification_data" + title);
            timestamp = payload.getString("timestamp");
            Log.d(TAG, "bookNowNotification_data" + timestamp);
            success = payload.getString("success");
            Log.d(TAG, "bookNowNotification_data" + success);
            message = payload.getString("message");
            Log.d(TAG, "bookNowNotification_data" + message);
            // riderequest_info holds the ride request as JSON text, so it is read as a string
            // first and parsed on the next lines.
            data = payload.getString("riderequest_info");
            Log.d(TAG, "bookNowNotification_data" + data);
            Log.d(TAG, "NOTI_DATA:" + data);
            JSONObject obj = new JSONObject(data);
            JSONObject obj_data = new JSONObject(data);
            Log.d(TAG, "NOTI_DATA:" + obj_data);

            booking_id = obj_data.getString("booking_id");
            accept_status = obj_data.getString("accept_status");
            dest_address = obj_data.getString("dest_address");
            journey_date = obj_data.getString("journey_date");
            book_time = obj_data.getString("book_time");
            user_id = obj_data.getString("user_id");
            source_address = obj_data.getString("source_address");
            journey_time = obj_data.getString("journey_time");
            book_date = obj_data.getString("book_date");

            Log.d(TAG, "NOTI_DATA:" + booking_id);
            Log.d(TAG, "NOTI_DATA:" + accept_status);
            Log.d(TAG, "NOTI_DATA:" + dest_address);
            Log.d(TAG, "NOTI_DATA:" + journey_date);
            Log.d(TAG, "NOTI_DATA:" + book_time);
            Log.d(TAG, "NOTI_DATA:" + user_id);
            Log.d(TAG, "NOTI_DATA:" + source_address);
            Log.d(TAG, "NOTI_DATA:" + book_date);

            // Replaces the raw timestamp with the text returned by AccessDate.getNotifiDate; only
            // this formatted value reaches the layout. If that call throws, the three
            // setTextViewText calls below are skipped too.
            timestamp = new AccessDate().getNotifiDate(timestamp);
            remoteViews.setTextViewText(R.id.title, title);
            remoteViews.setTextViewText(R.id.description, description);
            remoteViews.setTextViewText(R.id.timestamp, timestamp);

            // The same 71 is used as the accept PendingIntent's request code below, and 72 pairs
            // with the reject intent in the same way, so the extra and the PendingIntent identity
            // always agree.
            accept_notifi_data.putExtra("request_code", 71);
            accept_notifi_data.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            accept_notifi_data.putExtra("booking_id", booking_id);
            accept_notifi_data.putExtra("accept_status", accept_status);
            accept_notifi_data.putExtra("dest_address", dest_address);
            accept_notifi_data.putExtra("journey_date", journey_date);
            accept_notifi_data.putExtra("book_time", book_time);
            accept_notifi_data.putExtra("user_id", user_id);
            accept_notifi_data.putExtra("notificationId", 32);
            accept_notifi_data.putExtra("source_address", source_address);
            accept_notifi_data.putExtra("journey_time", journey_time);
            accept_notifi_data.putExtra("book_date", book_date);
            accept_notifi_data.putExtra("is_reject", false);
            accept_notifi_data.putExtra("from_notifi", true);

            reject_notifi_data.putExtra("request_code", 72);
            reject_notifi_data.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            reject_notifi_data.putExtra("booking_id", booking_id);
            reject_notifi_data.putExtra("accept_status", accept_status);
            reject_notifi_data.putExtra("dest_address", dest_address);
            reject_notifi_data.putExtra("journey_date", journey_date);
            reject_notifi_data.putExtra("book_time", book_time);
            reject_notifi_data.putExtra("user_id", user_id);
            reject_notifi_data.putExtra("source_address", source_address);
            reject_notifi_data.putExtra("journey_time", journey_time);
            reject_notifi_data.putExtra("book_date", book_date);
            // Only the reject intent carries BOOK_TYPE, and here it is always 0 because this
            // method set book_type at its start.
            reject_notifi_data.putExtra(BOOK_TYPE, book_type);
            // is_reject is true only on this intent; together with request_code and BOOK_TYPE it
            // is where the two button intents differ, since every ride field is copied to both.
            reject_notifi_data.putExtra("is_reject", true);
            reject_notifi_data.putExtra("from_notifi", true);

            Log.d("CHECKDATA", title + " " + description + " " + timestamp + " " + success + " " + "123");
            Log.d("CHECKDATA", booking_id + " " + accept_status + " " + dest_address + " " + journey_date + " " + book_time + " " + user_id + " " + source_address + " " + journey_time + " " + book_date + " ");
        } catch (Exception e) {
            // After a failure the method still builds and posts the notice with whatever was read,
            // so a broken payload yields a notice with empty text or empty extras rather than no
            // notice.
            Log.d(TAG, "bookNowNotification_catch " + e.getMessage());
            e.printStackTrace();
        }

        /*Accept PenddingIntent*/
        PendingIntent accept_ride = PendingIntent.getService(this.getApplicationContext(), 71, accept_notifi_data, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        /*Reject PenddingIntent*/
        PendingIntent reject_ride = PendingIntent.getService(this.getApplicationContext(), 72, reject_notifi_data, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        /*Remoteviews Setonclick Pendingintent*/
        remoteViews.setOnClickPendingIntent(R.id.reject_ride, reject_ride);
        // Distinct request codes 71 and 72 keep the two PendingIntents apart: both intents name
        // the same service, and extras are ignored when Android matches PendingIntents, so with
        // one shared code FLAG_UPDATE_CURRENT would give both buttons the last extras set.
        // FLAG_IMMUTABLE means nothing can be filled in at click time, so the service receives
        // exactly these extras.
        remoteViews.setOnClickPendingIntent(R.id.accept_ride, accept_ride);

        /*Single Ride Request PendingIntent*/
        Intent detailsIntent = new Intent(this, Single_Ride_Request.class);
        // Opens the request details screen. CLEAR_TOP means that if Single_Ride_Request is already
        // in the task, the activities above it are closed and it is brought to the top with this
        // intent; in the standard launch mode that instance is itself recreated.
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        detailsIntent.putExtra("booking_id", booking_id);
        detailsIntent.putExtra("accept_status", accept_status);
        detailsIntent.putExtra("dest_address", dest_address);
        detailsIntent.putExtra("journey_date", journey_date);
        detailsIntent.putExtra("book_time", book_time);
        detailsIntent.putExtra("user_id", user_id);
        detailsIntent.putExtra("source_address", source_address);
        detailsIntent.putExtra("journey_time", journey_time);
        detailsIntent.putExtra("book_date", book_date);
        detailsIntent.putExtra("is_reject", false);
        detailsIntent.putExtra("from_notifi", true);
        // Android matches PendingIntents by request code plus action, data, type, component and
        // categories, and ignores extras. Every detail intent in this class uses request code 0,
        // so FLAG_UPDATE_CURRENT gives a matching one this message's extras.
        PendingIntent pendingDetailIntent = PendingIntent.getActivity(this, 0, detailsIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Tapping the book_layout area opens the same details screen as tapping the notice itself,
        // through the same PendingIntent object.
        remoteViews.setOnClickPendingIntent(R.id.book_layout, pendingDetailIntent);
        // Android 12 and later: a fresh builder on BR_CHANNEL_ID with DecoratedCustomViewStyle, so
        // the system draws its own header and icon around the custom view, as that release
        // requires for custom notice layouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Log.d(TAG, "android_versions  >= 12 ");
            builder = new NotificationCompat.Builder(this, BR_CHANNEL_ID);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            builder.setCustomContentView(remoteViews);
            builder.setContentTitle(title);
            builder.setContentText(description);
            builder.setContentIntent(pendingDetailIntent);
            builder.setSound(sound);
            // Pattern in milliseconds: wait 1000, then vibrate 1000. On O and later the channel's
            // pattern, set to the same array below, is what the system actually uses.
            builder.setVibrate(new long[]{1000, 1000});
            builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            builder.setAutoCancel(true);
            // Defaults and priority only take effect below Android O; in this branch, which runs
            // on 12 and later, the channel's importance, sound and vibration govern the notice.
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setPriority(Notification.PRIORITY_HIGH);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Lollipop through Android 11: the custom view is set only as the expanded layout, so
            // the collapsed notice shows the plain title and description, and setColor tints the
            // small icon and header.
            builder
                    .setCustomBigContentView(remoteViews)
                    .setSmallIcon(getNotificationIcon())
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setContentTitle(title)
                    .setContentText(description)
                    .setContentIntent(pendingDetailIntent)
                    .setSound(sound)
                    .setVibrate(new long[]{1000, 1000})
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(Notification.PRIORITY_HIGH);

        } else {

            // Below Lollipop no custom view is used; only the title, text, sound, vibration and
            // tap action remain, so the accept and reject buttons are not offered there.
            builder
                    .setContentTitle(title)
                    .setContentText(description)
                    .setAutoCancel(true)
                    .setVibrate(new long[]{1000, 1000})
                    .setSound(sound)
                    .setContentIntent(pendingDetailIntent);
        }

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On O and later a notice posted without a valid channel is not shown, so the channel is
        // created, or updated by name if it exists, on every call before notify.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            @SuppressLint("WrongConstant")
            NotificationChannel channel = new NotificationChannel(BR_CHANNEL_ID, br_channel_name, importance);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{1000, 1000});
            // The builder made for 12 and later already has BR_CHANNEL_ID; this call supplies the
            // channel to the Lollipop-to-11 builder, which was created without one.
            builder.setChannelId(BR_CHANNEL_ID);

            manager.createNotificationChannel(channel);
        }

        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        Log.d(TAG, "bookNowNotification_");
        // Posted with id 0 and no tag, so it replaces any other id 0 notice from this app that is
        // still showing, such as an earlier booking request.
        manager.notify(0, builder.build());
    }

    /*Update updateDestinationNotification*/
    @SuppressLint({"LongLogTag", "ResourceAsColor"})
    private void updateDestinationNotification(JSONObject payload) {

        Log.d(TAG, "updateDestinationNotification: 1");

        // Finds the top activity of the app's running task. getRunningTasks(1) returns at most one
        // entry, and on current Android only the caller's own tasks, so the loop body runs once or
        // not at all.
        try {
            ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(1);
            for (ActivityManager.RunningTaskInfo task : taskList) {
                ComponentName componentInfo = task.topActivity;
                // If topActivity is null this line throws and the catch below handles it, leaving
                // currentActivityName unchanged from an earlier message.
                currentActivityName = componentInfo.getClassName();
            }
        } catch (Throwable t) {
            // Every failure of the lookup is logged and ignored; the comparison further down then
            // uses whatever name is already stored.
            Log.i(TAG, "Throwable caught: " + t.getMessage(), t);
        }

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Created with an empty channel id; on O and later setChannelId in the notify branch
        // replaces it, and on 12 and later the builder is swapped for one on BR_CHANNEL_ID.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setSound(sound);

        // Fifteen ride fields, read from rideinfo in this same order; parsing stops at the first
        // absent key, and the fields after it stay "" in both the broadcast and the notice.
        String booking_id = "", user_name = "", user_profile = "", source_long = "", dest_address = "", new_dest_lat = "", user_id = "", dest_lat = "", source_address = "", dest_long = "", new_dest_address = "", new_dest_long = "", source_lat = "", approx_timetoreach = "", ridestart_timestamp = "";

        // Generic layout with only title, description and timestamp and no buttons; most handlers
        // below reuse it.
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification);

        try {
            description = payload.getString("description");
            title = payload.getString("title");
            timestamp = payload.getString("timestamp");
            success = payload.getString("success");
            message = payload.getString("message");
            // rideinfo carries both the original destination (dest_*) and the updated one
            // (new_dest_*), all as strings; they are passed on unchanged and never converted to
            // numbers here.
            data = payload.getString("rideinfo");
            JSONObject obj = new JSONObject(data);
            JSONObject obj_data = new JSONObject(data);
            booking_id = obj_data.getString("booking_id");
            user_name = obj_data.getString("user_name");
            user_profile = obj_data.getString("user_profile");
            source_long = obj_data.getString("source_long");
            dest_address = obj_data.getString("dest_address");
            new_dest_lat = obj_data.getString("new_dest_lat");
            user_id = obj_data.getString("user_id");
            dest_lat = obj_data.getString("dest_lat");
            source_address = obj_data.getString("source_address");
            dest_long = obj_data.getString("dest_long");
            new_dest_address = obj_data.getString("new_dest_address");
            new_dest_long = obj_data.getString("new_dest_long");
            source_lat = obj_data.getString("source_lat");
            approx_timetoreach = obj_data.getString("approx_timetoreach");
            ridestart_timestamp = obj_data.getString("ridestart_timestamp");

            timestamp = new AccessDate().getNotifiDate(timestamp);
            remoteViews.setTextViewText(R.id.title, title);
            remoteViews.setTextViewText(R.id.description, description);
            remoteViews.setTextViewText(R.id.timestamp, timestamp);

            Log.d("CHECKDATA", title + " " + description + " " + timestamp + " " + success + " " + "123");
            Log.d("CHECKDATA", booking_id + user_name + " " + user_profile + " " + source_long + " " + dest_address + " " + new_dest_lat + " " + user_id + " " + dest_lat + " " + source_address + " " + dest_long + " " + new_dest_address + " " + new_dest_long + " " + source_lat + " " + approx_timetoreach + " " + "123");
            Log.d(TAG, "UpdateDestNoti:ride_start_tstamp:" + ridestart_timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /*Ride Started PendingIntent*/
        Intent detailsIntent = new Intent(this, Driver_Ride_Started.class);
        // Opens the driver's in-ride screen with the original and new destination fields and the
        // ride start time.
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        detailsIntent.putExtra("booking_id", booking_id);
        detailsIntent.putExtra("user_name", user_name);
        detailsIntent.putExtra("user_profile", user_profile);
        detailsIntent.putExtra("source_long", source_long);
        detailsIntent.putExtra("dest_address", dest_address);
        detailsIntent.putExtra("new_dest_lat", new_dest_lat);
        detailsIntent.putExtra("user_id", user_id);
        detailsIntent.putExtra("dest_lat", dest_lat);
        detailsIntent.putExtra("source_address", source_address);
        detailsIntent.putExtra("dest_long", dest_long);
        detailsIntent.putExtra("new_dest_address", new_dest_address);
        detailsIntent.putExtra("new_dest_long", new_dest_long);
        detailsIntent.putExtra("source_lat", source_lat);
        detailsIntent.putExtra("approx_timetoreach", approx_timetoreach);
        detailsIntent.putExtra("ridestart_timestamp", ridestart_timestamp);
        detailsIntent.putExtra("from_notifi", true);

        PendingIntent pendingDetailIntent = PendingIntent.getActivity(this, 0, detailsIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Same three builder branches as in bookNowNotification; only the layout and content
        // intent differ.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Log.d(TAG, "android_versions  >= 12 ");
            builder = new NotificationCompat.Builder(this, BR_CHANNEL_ID);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            builder.setCustomContentView(remoteViews);
            builder.setContentTitle(title);
            builder.setContentText(description);
            builder.setContentIntent(pendingDetailIntent);
            builder.setSound(sound);
            builder.setVibrate(new long[]{1000, 1000});
            builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setPriority(Notification.PRIORITY_HIGH);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            builder
                    .setCustomBigContentView(remoteViews)
                    .setSmallIcon(getNotificationIcon())
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setContentTitle(title)
                    .setContentText(description)
                    .setSound(sound)
                    .setContentIntent(pendingDetailIntent)
                    .setVibrate(new long[]{1000, 1000})
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(Notification.PRIORITY_HIGH);

        } else {

            builder
                    .setContentTitle(title)
                    .setContentText(description)
                    .setAutoCancel(true)
                    .setVibrate(new long[]{1000, 1000})
                    .setSound(sound)
                    .setContentIntent(pendingDetailIntent);
        }
        Log.d(TAG, "updateDestinationNotification: " + currentActivityName + " current activity name");
        // When the driver already has Driver_Ride_Started on top, the new destination goes to it
        // by broadcast and no notice is posted; otherwise the notice is shown and the data only
        // reaches that screen when the driver taps it. The class is named as a string, so renaming
        // it changes which branch runs.
        if (currentActivityName.equals("com.torlalin.thefleetmanager.driver.activities.Driver_Ride_Started")) {
            // Action name the receiving activity must register for. The intent also carries a MIME
            // type, so a receiver's filter has to declare a matching data type or this broadcast
            // will not match it.
            Intent intent = new Intent("clearStackActivity");
            intent.setType("text/plain");
            // ride_completed is false here and true in rideCompleteNotification's broadcast on the
            // same action, which is what separates the two payloads for a receiver.
            intent.putExtra("ride_completed", false);
            intent.putExtra("booking_id", booking_id);
            intent.putExtra("user_name", user_name);
            intent.putExtra("user_profile", user_profile);
            intent.putExtra("source_long", source_long);
            intent.putExtra("dest_address", dest_address);
            intent.putExtra("new_dest_lat", new_dest_lat);
            intent.putExtra("user_id", user_id);
            intent.putExtra("dest_lat", dest_lat);
            intent.putExtra("source_address", source_address);
            intent.putExtra("dest_long", dest_long);
            intent.putExtra("new_dest_address", new_dest_address);
            intent.putExtra("new_dest_long", new_dest_long);
            intent.putExtra("source_lat", source_lat);
            intent.putExtra("approx_timetoreach", approx_timetoreach);
            intent.putExtra("ridestart_timestamp", ridestart_timestamp);
            intent.putExtra("from_notifi", true);
            // Restricts delivery to receivers inside this app's package, so the ride details are
            // not delivered to other apps.
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        } else {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                @SuppressLint("WrongConstant")
                NotificationChannel channel = new NotificationChannel(BR_CHANNEL_ID, br_channel_name, importance);
                channel.enableLights(true);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{1000, 1000});
                // Driver-facing channel, the same one used for booking requests.
                builder.setChannelId(BR_CHANNEL_ID);

                manager.createNotificationChannel(channel);
            }

            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // Id 0 again, so this update replaces any booking notice still showing under that id.
            manager.notify(0, builder.build());
        }

    }

    /*Ride Completed Notification*/
    @SuppressLint("LongLogTag")
    private void rideCompleteNotification(JSONObject payload) {
        Log.d(TAG, " rideCompleteNotification  object1" + payload.toString());

        // Removes the pinned in-progress notice before anything is parsed, so it goes away even if
        // the rest of this payload fails.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // The started and ongoing handlers post under this id with no tag, which is what
            // cancel(int) matches; cancelling an id that is not showing has no effect.
            notificationManager.cancel(RIDE_STARTED_NOTIFI_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "rideCompleteNotification: 1");
        /*Get Current Running Activity Name*/
        try {
            // Looked up after the cancel above; near the end of this method the result decides
            // whether the customer's Ride_Started screen gets a broadcast.
            ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(1);
            for (ActivityManager.RunningTaskInfo task : taskList) {
                ComponentName componentInfo = task.topActivity;
                currentActivityName = componentInfo.getClassName();
            }
        } catch (Throwable t) {
            Log.i(TAG, "Throwable caught: " + t.getMessage(), t);
        }

        // Locals for fare, driver, user and ride fields. profile_pic holds the driver's picture
        // and user_profile_pic the rider's, kept apart because both JSON objects use the key
        // profile_pic.
        String extra_charges = "", base_fare = "", ride_amount = "", driver_name = "", driver_id = "", ratings = "", profile_pic = "", user_id = "", user_name = "", user_profile_pic  = "", booking_id = "", dest_address = "", amount = "", source_timestamp = "", dest_timestamp = "", driving_time = "", source_address = "", ridestart_timestamp = "", total_kms = "", book_timestamp = "", ride_status = "";
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setSound(sound);

        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification);

        try {
            description = payload.getString("description");
            title = payload.getString("title");
            timestamp = payload.getString("timestamp");
            success = payload.getString("success");
            message = payload.getString("message");
            // driver_details is read before the preference reset, so a payload without it, or
            // without any of the five header fields before it, leaves the ride marked as started
            // and the ongoing ride data in place.
            data = payload.getString("driver_details");
            // The reset writes go through the shared editor; each commit flushes every change
            // pending on it, so isFirstTime is saved by the second commit after the progress flags
            // are already on disk.
            editor.putBoolean(IS_NEWONGOINGRIDE, false);
            editor.putString(ONGOING_RIDEDATA, "");
            editor.putBoolean(ISRIDE_STARTED, false);
            editor.putBoolean(ISRIDE_COMPLETE, true);
            editor.commit();
            editor.putBoolean("isFirstTime", true);
            editor.commit();
            // fare_breakdown, driver_details, user_details and rideinfo are four separate JSON
            // strings; each is parsed on its own in this order, so an error in an early one leaves
            // every later one empty.
            JSONObject objfare = new JSONObject(payload.getString("fare_breakdown"));
            extra_charges = objfare.getString("extra_charges");
            base_fare = objfare.getString("base_fare");
            ride_amount = objfare.getString("ride_amount");
            JSONObject obj_data_driver = new JSONObject(data);
            driver_name = obj_data_driver.getString("driver_name");
            driver_id = obj_data_driver.getString("driver_id");
            ratings = obj_data_driver.getString("ratings");
            profile_pic = obj_data_driver.getString("profile_pic");

            JSONObject obj_data_user = new JSONObject(payload.getString("user_details"));
            user_id = obj_data_user.getString("user_id");
            user_name = obj_data_user.getString("user_name");
            user_profile_pic = obj_data_user.getString("profile_pic");

            // rideinfo supplies timing and distance values such as total_kms and driving_time as
            // strings exactly as sent, with no unit or format change here.
            JSONObject rideinfo = new JSONObject(payload.getString("rideinfo"));
            booking_id = rideinfo.getString("booking_id");
            dest_address = rideinfo.getString("dest_address");
            amount = rideinfo.getString("amount");
            source_timestamp = rideinfo.getString("source_timestamp");
            dest_timestamp = rideinfo.getString("dest_timestamp");
            driving_time = rideinfo.getString("driving_time");
            source_address = rideinfo.getString("source_address");
            ridestart_timestamp = rideinfo.getString("ridestart_timestamp");
            total_kms = rideinfo.getString("total_kms");
            book_timestamp = rideinfo.getString("book_timestamp");
            ride_status = rideinfo.getString("ride_status");

            timestamp = new AccessDate().getNotifiDate(timestamp);
            remoteViews.setTextViewText(R.id.title, title);
            remoteViews.setTextViewText(R.id.description, description);
            remoteViews.setTextViewText(R.id.timestamp, timestamp);

            Log.d("CHECKDATA", title + " " + description + " " + timestamp + " " + success + " " + "123");
            Log.d("CHECKDATA", extra_charges + " " + base_fare + " " + ride_amount + " " + "123");
            Log.d("CHECKDATA", driver_name + " " + driver_id + " " + ratings + " " + profile_pic + " " + "123");
            Log.d("CHECKDATA", user_id + " " + user_name + " " + user_profile_pic + " " + "123");
            Log.d("CHECKDATA", booking_id + " " + dest_address + " " + amount + " " + source_timestamp + " " + dest_timestamp + " " + driving_time + " " + source_address + " " + ridestart_timestamp + " " + total_kms + " " + book_timestamp + " " + ride_status + " " + "123");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Opens the customer's completion screen. confirm_payment false marks this as the ride-end
        // view; confirmPaymentNotification opens the same screen with true.
        Intent detailsIntent = new Intent(this, RideCompleted.class);
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        detailsIntent.putExtra("ride_completed", true);
        detailsIntent.putExtra("extra_charges", extra_charges);
        detailsIntent.putExtra("base_fare", base_fare);
        detailsIntent.putExtra("ride_amount", ride_amount);
        detailsIntent.putExtra("driver_name", driver_name);
        detailsIntent.putExtra("driver_id", driver_id);
        detailsIntent.putExtra("ratings", ratings);
        detailsIntent.putExtra("profile_pic", profile_pic);
        detailsIntent.putExtra("user_id", user_id);
        detailsIntent.putExtra("user_name", user_name);
        detailsIntent.putExtra("user_profile_pic", user_profile_pic);
        detailsIntent.putExtra("booking_id", booking_id);
        detailsIntent.putExtra("dest_address", dest_address);
        detailsIntent.putExtra("amount", amount);
        detailsIntent.putExtra("source_timestamp", source_timestamp);
        detailsIntent.putExtra("dest_timestamp", dest_timestamp);
        detailsIntent.putExtra("driving_time", driving_time);
        detailsIntent.putExtra("source_address", source_address);
        detailsIntent.putExtra("ridestart_timestamp", ridestart_timestamp);
        detailsIntent.putExtra("total_kms", total_kms);
        detailsIntent.putExtra("book_timestamp", book_timestamp);
        detailsIntent.putExtra("ride_status", ride_status);
        detailsIntent.putExtra("from_notifi", true);
        detailsIntent.putExtra("confirm_payment", false);

        PendingIntent pendingDetailIntent = PendingIntent.getActivity(this, 0, detailsIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Same version branches as the other handlers. On 12 and later this builder starts on
        // BR_CHANNEL_ID, but the notify branch below moves it to RCS_CHANNEL_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Log.d(TAG, "android_versions  >= 12 ");
            builder = new NotificationCompat.Builder(this, BR_CHANNEL_ID);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            builder.setCustomContentView(remoteViews);
            builder.setContentTitle(title);
            builder.setContentText(description);
            builder.setContentIntent(pendingDetailIntent);
            builder.setSound(sound);
            builder.setVibrate(new long[]{1000, 1000});
            builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setPriority(Notification.PRIORITY_HIGH);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            builder
                    .setCustomBigContentView(remoteViews)
                    .setSmallIcon(getNotificationIcon())
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setContentTitle(title)
                    .setContentText(description)
                    .setSound(sound)
                    .setContentIntent(pendingDetailIntent)
                    .setVibrate(new long[]{1000, 1000})
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(Notification.PRIORITY_HIGH);

        } else {

            builder
                    .setContentTitle(title)
                    .setContentText(description)
                    .setAutoCancel(true)
                    .setVibrate(new long[]{1000, 1000})
                    .setSound(sound)
                    .setContentIntent(pendingDetailIntent);
        }

        Log.d(TAG, "rideCompleteNotification:  " + currentActivityName + " current activity name");
        // If the customer is on Ride_Started, the completed-ride data is handed to it by broadcast
        // and no notice is posted.
        if (currentActivityName.equals("com.torlalin.thefleetmanager.user.activities.Ride_Started")) {

            // Carries the same extras as the details intent, so a receiver gets the same data
            // whether it comes from this broadcast or from a tapped notice.
            Intent intent = new Intent("clearStackActivity");
            intent.setType("text/plain");
            intent.putExtra("ride_completed", true);
            intent.putExtra("extra_charges", extra_charges);
            intent.putExtra("base_fare", base_fare);
            intent.putExtra("ride_amount", ride_amount);
            intent.putExtra("driver_name", driver_name);
            intent.putExtra("driver_id", driver_id);
            intent.putExtra("ratings", ratings);
            intent.putExtra("profile_pic", profile_pic);
            intent.putExtra("user_id", user_id);
            intent.putExtra("user_name", user_name);
            intent.putExtra("user_profile_pic", user_profile_pic);
            intent.putExtra("booking_id", booking_id);
            intent.putExtra("dest_address", dest_address);
            intent.putExtra("amount", amount);
            intent.putExtra("source_timestamp", source_timestamp);
            intent.putExtra("dest_timestamp", dest_timestamp);
            intent.putExtra("driving_time", driving_time);
            intent.putExtra("source_address", source_address);
            intent.putExtra("ridestart_timestamp", ridestart_timestamp);
            intent.putExtra("total_kms", total_kms);
            intent.putExtra("book_timestamp", book_timestamp);
            intent.putExtra("ride_status", ride_status);
            intent.putExtra("from_notifi", true);
            intent.putExtra("confirm_payment", false);
            intent.setPackage(getPackageName());

            sendBroadcast(intent);

        } else {

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                @SuppressLint("WrongConstant")
                NotificationChannel channel = new NotificationChannel(RCS_CHANNEL_ID, rcs_channel_name, importance);
                channel.enableLights(true);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{1000, 1000});
                // Customer-facing channel; on 12 and later this overrides the BR_CHANNEL_ID the
                // builder was created with.
                builder.setChannelId(RCS_CHANNEL_ID);

                manager.createNotificationChannel(channel);
            }

            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // Id 0, not RIDE_STARTED_NOTIFI_ID: the pinned notice was cancelled at the start, and
            // this one can be dismissed by the user.
            manager.notify(0, builder.build());
        }

    }

    /*Share Review Notification*/
    @SuppressLint("LongLogTag")
    private void shareReviewNotification(JSONObject payload) {
        Log.d(TAG, "shareReviewNotification: 1");
        /*Get Current Running Activity Name*/
        try {
            // The result decides at the end whether the driver's Driver_Ride_Completed screen
            // receives the review by broadcast.
            ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(1);
            for (ActivityManager.RunningTaskInfo task : taskList) {
                ComponentName componentInfo = task.topActivity;
                currentActivityName = componentInfo.getClassName();
            }
        } catch (Throwable t) {
            Log.i(TAG, "Throwable caught: " + t.getMessage(), t);
        }

        // Twenty-one locals filled from three JSON strings; booking_id and user_id appear in more
        // than one of them, and the last source read wins.
        String user_id = "", user_name = "", profile_pic = "", booking_id = "", ratings = "", review_text = "", dest_address = "", amount = "", book_time = "", source_time = "", driving_time = "", source_address = "", total_kms = "", dest_time = "",
                book_date = "", ride_status = "", base_fare = "", ride_amount = "", extra_charges = "", payment_mode = "", is_confirmed = "";
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setSound(sound);

        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification);

        try {
            description = payload.getString("description");
            title = payload.getString("title");
            timestamp = payload.getString("timestamp");
            success = payload.getString("success");
            message = payload.getString("message");
            // user_details gives the reviewer's name and picture; its user_id is read here but
            // overwritten by the two later objects.
            data = payload.getString("user_details");
            JSONObject obj_data = new JSONObject(data);
            user_id = obj_data.getString("user_id");
            user_name = obj_data.getString("user_name");
            profile_pic = obj_data.getString("profile_pic");

            // ride_review supplies the rating and review text; its booking_id and user_id are
            // overwritten again when rideinfo is parsed.
            JSONObject obj_review = new JSONObject(payload.getString("ride_review"));
            booking_id = obj_review.getString("booking_id");
            user_id = obj_review.getString("user_id");
            ratings = obj_review.getString("ratings");
            review_text = obj_review.getString("review_text");

            JSONObject rideinfo = new JSONObject(payload.getString("rideinfo"));
            booking_id = rideinfo.getString("booking_id");
            dest_address = rideinfo.getString("dest_address");
            amount = rideinfo.getString("amount");
            book_time = rideinfo.getString("book_time");
            // Example: if user_details and ride_review both give user_id 7 and rideinfo gives 8,
            // the intent carries 8, because this is the last assignment. If rideinfo fails to
            // parse, the ride_review values remain.
            user_id = rideinfo.getString("user_id");
            source_time = rideinfo.getString("source_time");
            driving_time = rideinfo.getString("driving_time");
            source_address = rideinfo.getString("source_address");
            total_kms = rideinfo.getString("total_kms");
            dest_time = rideinfo.getString("dest_time");
            book_date = rideinfo.getString("book_date");
            ride_status = rideinfo.getString("ride_status");
            base_fare = rideinfo.getString("base_fare");
            ride_amount = rideinfo.getString("ride_amount");
            extra_charges = rideinfo.getString("extra_charges");
            payment_mode = rideinfo.getString("payment_mode");
            is_confirmed = rideinfo.getString("is_confirmed");

            timestamp = new AccessDate().getNotifiDate(timestamp);
            remoteViews.setTextViewText(R.id.title, title);
            remoteViews.setTextViewText(R.id.description, description);
            remoteViews.setTextViewText(R.id.timestamp, timestamp);

            Log.d("CHECKDATA", title + " " + description + " " + timestamp + " " + success + " " + "123");
            Log.d("CHECKDATA", user_id + " " + user_name + " " + profile_pic + " " + "123");
            Log.d("CHECKDATA", booking_id + " " + user_id + " " + ratings + " " + review_text + " " + "123");
            Log.d("CHECKDATA", booking_id + " " + dest_address + " " + amount + " " + book_time + " " + user_id + " " + source_time + " " + driving_time + " " + source_address + " " + total_kms + " " + dest_time + " " + book_date + " " + ride_status + " " + base_fare + " " + ride_amount + " " + extra_charges + " " + payment_mode + " " + is_confirmed + " " + "123");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Opens the driver's completed-ride screen with the full ride summary plus the review.
        Intent detailsIntent = new Intent(this, Driver_Ride_Completed.class);
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        detailsIntent.putExtra("user_id", user_id);
        detailsIntent.putExtra("user_name", user_name);
        detailsIntent.putExtra("profile_pic", profile_pic);
        detailsIntent.putExtra("booking_id", booking_id);
        detailsIntent.putExtra("ratings", ratings);
        detailsIntent.putExtra("review_text", review_text);
        detailsIntent.putExtra("dest_address", dest_address);
        detailsIntent.putExtra("amount", amount);
        detailsIntent.putExtra("book_time", book_time);
        detailsIntent.putExtra("source_time", source_time);
        detailsIntent.putExtra("driving_time", driving_time);
        detailsIntent.putExtra("source_address", source_address);
        detailsIntent.putExtra("total_kms", total_kms);
        detailsIntent.putExtra("dest_time", dest_time);
        detailsIntent.putExtra("book_date", book_date);
        detailsIntent.putExtra("ride_status", ride_status);
        detailsIntent.putExtra("base_fare", base_fare);
        detailsIntent.putExtra("ride_amount", ride_amount);
        detailsIntent.putExtra("extra_charges", extra_charges);
        detailsIntent.putExtra("payment_mode", payment_mode);
        detailsIntent.putExtra("is_confirmed", is_confirmed);
        detailsIntent.putExtra("from_notifi",true);

        PendingIntent pendingDetailIntent = PendingIntent.getActivity(this, 0, detailsIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Log.d(TAG, "android_versions  >= 12 ");
            builder = new NotificationCompat.Builder(this, BR_CHANNEL_ID);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            builder.setCustomContentView(remoteViews);
            builder.setContentTitle(title);
            builder.setContentText(description);
            builder.setContentIntent(pendingDetailIntent);
            builder.setSound(sound);
            builder.setVibrate(new long[]{1000, 1000});
            builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setPriority(Notification.PRIORITY_HIGH);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            builder
                    .setCustomBigContentView(remoteViews)
                    .setSmallIcon(getNotificationIcon())
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setContentTitle(title)
                    .setContentText(description)
                    .setSound(sound)
                    .setContentIntent(pendingDetailIntent)
                    .setVibrate(new long[]{1000, 1000})
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(Notification.PRIORITY_HIGH);

        } else {

            builder
                    .setContentTitle(title)
                    .setContentText(description)
                    .setAutoCancel(true)
                    .setVibrate(new long[]{1000, 1000})
                    .setSound(sound)
                    .setContentIntent(pendingDetailIntent);
        }

        Log.d(TAG, "shareRideRiviewNotification:  " + currentActivityName + " current activity name");
        // On Driver_Ride_Completed, the broadcast carries only the reviewer's name, picture,
        // rating and text plus is_review_in_activity, none of the ride summary fields the details
        // intent has.
        if (currentActivityName.equals("com.torlalin.thefleetmanager.driver.activities.Driver_Ride_Completed")) {
            Log.d(TAG,"INSENDBROADCAST");
            Intent intent = new Intent("clearStackActivity");
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("user_name", user_name);
            intent.putExtra("profile_pic", profile_pic);
            intent.putExtra("ratings", ratings);
            intent.putExtra("review_text", review_text);
            intent.putExtra("is_review_in_activity", true);
            intent.setPackage(getPackageName());

            sendBroadcast(intent);

        } else {

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                @SuppressLint("WrongConstant")
                NotificationChannel channel = new NotificationChannel(BR_CHANNEL_ID, br_channel_name, importance);
                channel.enableLights(true);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{1000, 1000});
                // Driver-facing channel, since the review is shown to the driver.
                builder.setChannelId(BR_CHANNEL_ID);

                manager.createNotificationChannel(channel);
            }
            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            manager.notify(0, builder.build());
        }
    }

    /*Book Later Notification*/
    @SuppressLint({"LongLogTag", "ResourceAsColor"})
    private void bookLaterNotification(JSONObject payload) {
        Log.d(TAG, "bookLaterNotification: 1");
        // Marks the message as book-later; the static value is copied into the details intent
        // below and stays 1 until the next book-now message resets it.
        book_type = 1;

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setSound(sound);

        // Unlike book-now, this uses the plain layout with no accept or reject buttons.
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification);
        // The same nine request fields as book-now, read from the same riderequest_info key in the
        // same order.
        String booking_id = "", accept_status = "", dest_address = "", journey_date = "", book_time = "", user_id = "", source_address = "", journey_time = "", book_date = "";

        try {
            description = payload.getString("description");
            title = payload.getString("title");
            timestamp = payload.getString("timestamp");
            success = payload.getString("success");
            message = payload.getString("message");
            data = payload.getString("riderequest_info");
            JSONObject obj = new JSONObject(data);
            JSONObject obj_data = new JSONObject(data);

            booking_id = obj_data.getString("booking_id");
            accept_status = obj_data.getString("accept_status");
            dest_address = obj_data.getString("dest_address");
            journey_date = obj_data.getString("journey_date");
            book_time = obj_data.getString("book_time");
            user_id = obj_data.getString("user_id");
            source_address = obj_data.getString("source_address");

            journey_time = obj_data.getString("journey_time");
            book_date = obj_data.getString("book_date");

            Log.d(TAG, "bookLaterNotification_data " + booking_id);
            Log.d(TAG, "bookLaterNotification_data " + accept_status);
            Log.d(TAG, "bookLaterNotification_data " + dest_address);
            Log.d(TAG, "bookLaterNotification_data " + journey_date);
            Log.d(TAG, "bookLaterNotification_data " + book_time);
            Log.d(TAG, "bookLaterNotification_data " + user_id);
            Log.d(TAG, "bookLaterNotification_data " + source_address);
            Log.d(TAG, "bookLaterNotification_data " + journey_time);
            Log.d(TAG, "bookLaterNotification_data " + book_date);

            timestamp = new AccessDate().getNotifiDate(timestamp);
            remoteViews.setTextViewText(R.id.title, title);
            remoteViews.setTextViewText(R.id.description, description);
            remoteViews.setTextViewText(R.id.timestamp, timestamp);

            Log.d("CHECKDATA", title + " " + description + " " + timestamp + " " + success + " " + "123");
            Log.d("CHECKDATA", booking_id + " " + accept_status + " " + dest_address + " " + journey_date + " " + book_time + " " + user_id + " " + source_address + " " + journey_time + " " + book_date + " " + "123");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same screen as a book-now tap; here BOOK_TYPE 1 is in the extras and is_reject is not
        // set at all.
        Intent detailsIntent = new Intent(this, Single_Ride_Request.class);
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        detailsIntent.putExtra("booking_id", booking_id);
        detailsIntent.putExtra("accept_status", accept_status);
        detailsIntent.putExtra("dest_address", dest_address);
        detailsIntent.putExtra("journey_date", journey_date);
        detailsIntent.putExtra("book_time", book_time);
        detailsIntent.putExtra("user_id", user_id);
        detailsIntent.putExtra("source_address", source_address);
        detailsIntent.putExtra("journey_time", journey_time);
        detailsIntent.putExtra("book_date", book_date);
        detailsIntent.putExtra("from_notifi", true);
        detailsIntent.putExtra(BOOK_TYPE, book_type);
        PendingIntent pendingDetailIntent = PendingIntent.getActivity(this, 0, detailsIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Log.d(TAG, "android_versions  >= 12 ");
            builder = new NotificationCompat.Builder(this, BR_CHANNEL_ID);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            builder.setCustomContentView(remoteViews);
            builder.setContentTitle(title);
            builder.setContentText(description);
            builder.setContentIntent(pendingDetailIntent);
            builder.setSound(sound);
            builder.setVibrate(new long[]{1000, 1000});
            builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setPriority(Notification.PRIORITY_HIGH);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            builder
                    .setCustomBigContentView(remoteViews)
                    .setSmallIcon(getNotificationIcon())
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setContentTitle(title)
                    .setContentText(description)
                    .setSound(sound)
                    .setContentIntent(pendingDetailIntent)
                    .setVibrate(new long[]{1000, 1000})
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(Notification.PRIORITY_HIGH);

        } else {
            builder
                    .setContentTitle(title)
                    .setContentText(description)
                    .setAutoCancel(true)
                    .setVibrate(new long[]{1000, 1000})
                    .setSound(sound)
                    .setContentIntent(pendingDetailIntent);
        }

        // No activity check in this handler: a book-later request is always posted as a notice, on
        // the driver channel with id 0.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            @SuppressLint("WrongConstant") NotificationChannel channel = new NotificationChannel(BR_CHANNEL_ID, br_channel_name, importance);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{1000, 1000});
            builder.setChannelId(BR_CHANNEL_ID);
            manager.createNotificationChannel(channel);
        }

        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        manager.notify(0, builder.build());
    }

    /*Accept Ride Notification*/
    @SuppressLint({"LongLogTag", "ResourceAsColor"})
    private void acceptRideNotification(JSONObject payload) {
        Log.d(TAG, "acceptRideNotification: 1");
        Log.d(TAG, "acceptRideNotification: " + payload.toString());
        /*Get Current Running Activity Name*/
        try {
            // The result decides later whether the customer's waiting screen gets the acceptance
            // by broadcast instead of a notice.
            ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(1);
            for (ActivityManager.RunningTaskInfo task : taskList) {
                ComponentName componentInfo = task.topActivity;
                currentActivityName = componentInfo.getClassName();
            }
        } catch (Throwable t) {
            Log.i(TAG, "Throwable caught: " + t.getMessage(), t);
        }

        // Eighteen locals: nine driver fields from driver_details and nine ride fields from
        // riderequest_info.
        String driver_name = "", driver_id = "", ratings = "", profile_pic = "", vehicle_number = "", vehicle_name = "", mobile_number = "", booking_id = "", accept_status = "", dest_address = "", journey_date = "", book_time = "", user_id = "", source_address = "", journey_time = "", book_date = "", driver_lat = "", driver_long = "";

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setSound(sound);

        // Layout with a view_details button besides the text fields; its click is wired after the
        // builder is set up.
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.accept_ride_notification);
        try {
            description = payload.getString("description");
            Log.d(TAG, "acceptRideNotification_data" + description);
            title = payload.getString("title");
            Log.d(TAG, "acceptRideNotification_data" + title);
            timestamp = payload.getString("timestamp");
            Log.d(TAG, "acceptRideNotification_data" + timestamp);
            success = payload.getString("success");
            Log.d(TAG, "acceptRideNotification_data" + success);
            message = payload.getString("message");
            Log.d(TAG, "acceptRideNotification_data" + message);
            // driver_details is parsed before riderequest_info, so a driver object that fails
            // leaves every ride field empty as well.
            data = payload.getString("driver_details");
            Log.d(TAG, "acceptRideNotification_data" + data);
            JSONObject obj_driver = new JSONObject(data);
            driver_name = obj_driver.getString("driver_name");
            driver_id = obj_driver.getString("driver_id");
            ratings = obj_driver.getString("ratings");
            profile_pic = obj_driver.getString("profile_pic");
            vehicle_number = obj_driver.getString("vehicle_number");
            vehicle_name = obj_driver.getString("vehicle_name");
            mobile_number = obj_driver.getString("mobile_number");
            // The driver's position arrives under lat and long and is passed on as driverstart_lat
            // and driverstart_long in both the details intent and the broadcast.
            driver_lat = obj_driver.getString("lat");
            driver_long = obj_driver.getString("long");
            Log.d("CHECKDRVRLOC", driver_lat + "-" + driver_long);

            String request_info = payload.getString("riderequest_info");
            Log.d(TAG, "acceptRideNotification_data" + request_info);
            JSONObject obj_ride_info = new JSONObject(request_info);
            booking_id = obj_ride_info.getString("booking_id");
            accept_status = obj_ride_info.getString("accept_status");
            dest_address = obj_ride_info.getString("dest_address");
            journey_date = obj_ride_info.getString("journey_date");
            book_time = obj_ride_info.getString("book_time");
            user_id = obj_ride_info.getString("user_id");
            source_address = obj_ride_info.getString("source_address");
            journey_time = obj_ride_info.getString("journey_time");
            book_date = obj_ride_info.getString("book_date");

            timestamp = new AccessDate().getNotifiDate(timestamp);
            remoteViews.setTextViewText(R.id.title, title);
            remoteViews.setTextViewText(R.id.description, description);
            remoteViews.setTextViewText(R.id.timestamp, timestamp);

            Log.d("CHECKDATA", title + " " + description + " " + timestamp + " " + success + " 123");
            Log.d("CHECKDATA", driver_name + " " + driver_id + " " + ratings + " " + profile_pic + " " + vehicle_number + " " + vehicle_name + " " + mobile_number + " ");
            Log.d("CHECKDATA", booking_id + " " + accept_status + " " + dest_address + " " + journey_date + " " + book_time + " " + user_id + " " + source_address + " " + journey_time + " " + book_date + " ");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Opens the customer's accepted-ride screen with driver, vehicle and ride details.
        Intent detailsIntent = new Intent(this, Ride_Accepted.class);
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        detailsIntent.putExtra("driver_name", driver_name);
        detailsIntent.putExtra("driver_id", driver_id);
        detailsIntent.putExtra("ratings", ratings);
        detailsIntent.putExtra("profile_pic", profile_pic);
        detailsIntent.putExtra("vehicle_number", vehicle_number);
        detailsIntent.putExtra("vehicle_name", vehicle_name);
        detailsIntent.putExtra("mobile_number", mobile_number);
        detailsIntent.putExtra("booking_id", booking_id);
        detailsIntent.putExtra("accept_status", accept_status);
        detailsIntent.putExtra("dest_address", dest_address);
        detailsIntent.putExtra("journey_date", journey_date);
        detailsIntent.putExtra("book_time", book_time);
        detailsIntent.putExtra("user_id", user_id);
        detailsIntent.putExtra("source_address", source_address);
        detailsIntent.putExtra("journey_time", journey_time);
        detailsIntent.putExtra("book_date", book_date);
        // This is the text from getNotifiDate when parsing got that far; if it stopped between
        // reading timestamp and formatting it, the raw value is sent, and if it stopped earlier,
        // the previous message's value.
        detailsIntent.putExtra("timestamp", timestamp);
        detailsIntent.putExtra("driverstart_lat", driver_lat);
        detailsIntent.putExtra("driverstart_long", driver_long);
        detailsIntent.putExtra("from_notifi", true);

        PendingIntent pendingDetailIntent = PendingIntent.getActivity(this, 0, detailsIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Log.d(TAG, "android_versions  >= 12 ");
            builder = new NotificationCompat.Builder(this, BR_CHANNEL_ID);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            builder.setCustomContentView(remoteViews);
            builder.setContentTitle(title);
            builder.setContentText(description);
            builder.setContentIntent(pendingDetailIntent);
            builder.setSound(sound);
            builder.setVibrate(new long[]{1000, 1000});
            builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setPriority(Notification.PRIORITY_HIGH);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            builder
                    .setCustomBigContentView(remoteViews)
                    .setSmallIcon(getNotificationIcon())
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setContentTitle(title)
                    .setContentText(description)
                    .setSound(sound)
                    .setVibrate(new long[]{1000, 1000})
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(Notification.PRIORITY_HIGH);

        } else {

            builder
                    .setContentTitle(title)
                    .setContentText(description)
                    .setAutoCancel(true)
                    .setVibrate(new long[]{1000, 1000})
                    .setSound(sound)
                    .setContentIntent(pendingDetailIntent);
        }

        // Added after the builder already holds remoteViews; it still takes effect because the
        // builder keeps the same RemoteViews object and only reads it in build(), which runs
        // later.
        remoteViews.setOnClickPendingIntent(R.id.view_details, pendingDetailIntent);
        Log.d(TAG, "acceptRideNotification: " + currentActivityName + " current activity name");
        // WaitingScreenAcceptRide is named only as a string, so renaming or moving that class
        // sends every acceptance as a notice instead of a broadcast.
        if (currentActivityName.equals("com.torlalin.thefleetmanager.user.activities.WaitingScreenAcceptRide")) {

            // Same fields as the details intent except timestamp, which is not put on the
            // broadcast.
            Intent intent = new Intent("clearStackActivity");
            intent.setType("text/plain");
            intent.putExtra("driver_name", driver_name);
            intent.putExtra("driver_id", driver_id);
            intent.putExtra("ratings", ratings);
            intent.putExtra("profile_pic", profile_pic);
            intent.putExtra("vehicle_number", vehicle_number);
            intent.putExtra("vehicle_name", vehicle_name);
            intent.putExtra("mobile_number", mobile_number);
            intent.putExtra("booking_id", booking_id);
            intent.putExtra("accept_status", accept_status);
            intent.putExtra("dest_address", dest_address);
            intent.putExtra("journey_date", journey_date);
            intent.putExtra("book_time", book_time);
            intent.putExtra("user_id", user_id);
            intent.putExtra("source_address", source_address);
            intent.putExtra("journey_time", journey_time);
            intent.putExtra("book_date", book_date);
            intent.putExtra("driverstart_lat", driver_lat);
            intent.putExtra("driverstart_long", driver_long);
            intent.putExtra("from_notifi", true);
            intent.setPackage(getPackageName());

            sendBroadcast(intent);

        } else {

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Customer channel, since the acceptance is shown to the rider.
                @SuppressLint("WrongConstant") NotificationChannel channel = new NotificationChannel(RCS_CHANNEL_ID, rcs_channel_name, importance);
                channel.enableLights(true);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{1000, 1000});
                builder.setChannelId(RCS_CHANNEL_ID);

                manager.createNotificationChannel(channel);
            }
            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            manager.notify(0, builder.build());
        }
    }

    /**
     * Handles the ride-started message for either role: saves the ride as ongoing in preferences,
     * then either updates Ride_Accepted by broadcast or posts the pinned notice.
     */
    @SuppressLint({"LongLogTag", "ResourceAsColor"})
    private void rideStartedNotification(JSONObject payload) {
        Log.d(TAG," rideStartedNotification "+ payload.toString());
        Log.d(TAG,"rideStartedNotification: 1");
        /*Get Current Running Activity Name*/
        try {
            // The result decides at the end whether the customer's Ride_Accepted screen is updated
            // in place.
            ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(1);
            for (ActivityManager.RunningTaskInfo task : taskList) {
                ComponentName componentInfo = task.topActivity;
                currentActivityName = componentInfo.getClassName();
            }
        } catch (Throwable t) {
            Log.i(TAG, "Throwable caught: " + t.getMessage(), t);
        }

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "");

        String booking_id = "", dest_address = "", start_long = "", user_id = "", source_address = "", start_lat = "", ridestart_timestamp = "";

        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setSound(sound);

        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification);

        try {
            description = payload.getString("description");
            Log.d(TAG, "rideStartedNotification_data " + description);
            title = payload.getString("title");
            Log.d(TAG, "rideStartedNotification_data " + title);
            timestamp = payload.getString("timestamp");
            Log.d(TAG, "rideStartedNotification_data " + timestamp);
            success = payload.getString("success");
            Log.d(TAG, "rideStartedNotification_data " + success);
            message = payload.getString("message");
            Log.d(TAG, "rideStartedNotification_data " + message);
            // The ride data for this message comes under ride_info, not rideinfo as in the other
            // handlers.
            data = payload.getString("ride_info");
            Log.d(TAG, "rideStartedNotification_data " + data);
            // This stores the raw ride_info JSON text, not a parsed object, so readers of
            // ONGOING_RIDEDATA must parse it again. It is written before the fields below are
            // parsed, so a ride_info that is not valid JSON is still saved.
            // rideCompleteNotification clears it and sets IS_NEWONGOINGRIDE and ISRIDE_STARTED back to false.
            editor.putBoolean(IS_NEWONGOINGRIDE,true);
            editor.putString(ONGOING_RIDEDATA,data);
            editor.putBoolean(ISRIDE_STARTED,true);
            editor.commit();
            JSONObject obj = new JSONObject(data);
            JSONObject obj_data = new JSONObject(data);
            booking_id = obj_data.getString("booking_id");
            dest_address = obj_data.getString("dest_address");
            start_long = obj_data.getString("start_long");
            user_id = obj_data.getString("user_id");
            source_address = obj_data.getString("source_address");
            start_lat = obj_data.getString("start_lat");
            ridestart_timestamp = obj_data.getString("ridestart_timestamp");

            timestamp = new AccessDate().getNotifiDate(timestamp);
            remoteViews.setTextViewText(R.id.title, title);
            remoteViews.setTextViewText(R.id.description, description);
            remoteViews.setTextViewText(R.id.timestamp, timestamp);

            Log.d(TAG, "ridestart_timestamp:" + ridestart_timestamp);
            Log.d("CHECKDATA", title + " " + description + " " + timestamp + " " + success + " " + "123");
            Log.d("CHECKDATA", booking_id + " " + dest_address + " " + start_long + " " + user_id + " " + source_address + " " + start_lat + " " + "123");

        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent detailsIntent = null;
        // Driver devices open Driver_Ride_Started and customer devices Ride_Started; the same test
        // chooses the coordinate key names below.
        if (user_type.equals("D")) {
            Log.d("FMS","UserType:D");
            detailsIntent = new Intent(this, Driver_Ride_Started.class);
        } else if (user_type.equals("C")) {
            Log.d("FMS","UserType:C");
            detailsIntent = new Intent(this, Ride_Started.class);
        }
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        detailsIntent.putExtra("booking_id", booking_id);
        detailsIntent.putExtra("dest_address", dest_address);
        // Driver_Ride_Started reads the start position as source_lat and source_long.
        detailsIntent.putExtra(user_type.equals("D") ? "source_long" : "start_long", start_long);
        detailsIntent.putExtra("user_id", user_id);
        detailsIntent.putExtra("source_address", source_address);
        detailsIntent.putExtra(user_type.equals("D") ? "source_lat" : "start_lat", start_lat);
        detailsIntent.putExtra("ridestart_timestamp", ridestart_timestamp);
        detailsIntent.putExtra("from_notifi", true);
        PendingIntent pendingDetailIntent = PendingIntent.getActivity(this, 0, detailsIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Log.d(TAG, "android_versions  >= 12 ");
            builder = new NotificationCompat.Builder(this, BR_CHANNEL_ID);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            builder.setCustomContentView(remoteViews);
            builder.setContentTitle(title);
            builder.setContentText(description);
            builder.setContentIntent(pendingDetailIntent);
            builder.setSound(sound);
            builder.setVibrate(new long[]{1000, 1000});
            builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setPriority(Notification.PRIORITY_HIGH);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            builder
                    .setCustomBigContentView(remoteViews)
                    .setSmallIcon(getNotificationIcon())
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setContentTitle(title)
                    .setContentText(description)
                    .setSound(sound)
                    .setContentIntent(pendingDetailIntent)
                    .setVibrate(new long[]{1000, 1000})
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(Notification.PRIORITY_HIGH);

        } else {

            builder
                    .setContentTitle(title)
                    .setContentText(description)
                    .setAutoCancel(true)
                    .setVibrate(new long[]{1000, 1000})
                    .setSound(sound)
                    .setContentIntent(pendingDetailIntent);
        }
        Log.d(TAG, "rideStartedNotification: " + currentActivityName + " current activity name");
        // The broadcast goes only to the customer's Ride_Accepted screen and always uses the
        // start_lat and start_long keys, whatever user_type is.
        if (currentActivityName.equals("com.torlalin.thefleetmanager.user.activities.Ride_Accepted")) {
            Log.d("INCurrentActivity","SendBroadcast:Ride_Accepted");
            Intent intent = new Intent("clearStackActivity");
            intent.setType("text/plain");
            intent.putExtra("booking_id", booking_id);
            intent.putExtra("dest_address", dest_address);
            intent.putExtra("start_long", start_long);
            intent.putExtra("user_id", user_id);
            intent.putExtra("source_address", source_address);
            intent.putExtra("start_lat", start_lat);
            intent.putExtra("ridestart_timestamp", ridestart_timestamp);
            intent.putExtra("from_notifi", true);
            intent.setPackage(getPackageName());

            sendBroadcast(intent);


        } else {

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Customer channel whatever user_type is; no branch of this method uses
                // BR_CHANNEL_ID for the notify.
                @SuppressLint("WrongConstant") NotificationChannel channel = new NotificationChannel(RCS_CHANNEL_ID, rcs_channel_name, importance);
                channel.enableLights(true);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{1000, 1000});
                builder.setChannelId(RCS_CHANNEL_ID);

                manager.createNotificationChannel(channel);
            }
            // Marked ongoing, so it cannot be swiped away. It is posted under
            // RIDE_STARTED_NOTIFI_ID, so the ride-completed handler removes it.
            builder.setOngoing(true);
            builder.setAutoCancel(false);
            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            manager.notify(RIDE_STARTED_NOTIFI_ID, builder.build());
        }
    }

    /*Confirm Payment Notification*/
    @SuppressLint({"LongLogTag", "ResourceAsColor"})
    private void confirmPaymentNotification(JSONObject payload) {
        Log.d(TAG, "confirmPaymentNotification: 1");
        /*Get Current Running Activity Name*/
        try {
            // The result decides later whether an open RideCompleted screen is told about the
            // payment.
            ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(1);
            for (ActivityManager.RunningTaskInfo task : taskList) {
                ComponentName componentInfo = task.topActivity;
                currentActivityName = componentInfo.getClassName();
            }
        } catch (Throwable t) {
            Log.i(TAG, "Throwable caught: " + t.getMessage(), t);
        }
        // Twenty-three locals from fare_breakdown, driver_details, review and rideinfo; the review
        // fields are optional and the rest are required.
        String extra_charges = "", driver_id = "", base_fare = "", ride_amount = "", driver_name = "", profile_pic = "", ratings = "", review_text = "", date = "", amount = "", payment_mode = "", source_timestamp = "", driving_time = "", payment_status = "", total_kms = "", booking_id = "", dest_address = "", user_id = "", dest_timestamp = "", source_address = "", ridestart_timestamp = "", book_timestamp = "", ride_status = "";
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setSound(sound);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification);

        try {
            description = payload.getString("description");
            title = payload.getString("title");
            timestamp = payload.getString("timestamp");
            success = payload.getString("success");
            message = payload.getString("message");
            // Unlike rideCompleteNotification, this handler writes no preferences, so ride
            // progress flags stay as they are.
            data = payload.getString("driver_details");
            JSONObject objfare = new JSONObject(payload.getString("fare_breakdown"));
            extra_charges = objfare.getString("extra_charges");
            base_fare = objfare.getString("base_fare");
            ride_amount = objfare.getString("ride_amount");
            JSONObject obj_data_driver = new JSONObject(data);
            driver_name = obj_data_driver.getString("driver_name");
            driver_id = obj_data_driver.getString("driver_id");
            profile_pic = obj_data_driver.getString("profile_pic");

            // The review object must be present and valid JSON, but each of its fields is checked
            // with has, so absent fields stay "". Example: a review of {} leaves ratings,
            // review_text and date empty and parsing goes on to rideinfo.
            JSONObject check_obj = new JSONObject(payload.getString("review"));
            if (check_obj.has("ratings")) {
                ratings = check_obj.getString("ratings");
            }
            if (check_obj.has("review_text")) {
                review_text = check_obj.getString("review_text");
            }
            if (check_obj.has("date")) {
                date = check_obj.getString("date");
            }
            JSONObject obj_data_rideInfo = new JSONObject(payload.getString("rideinfo"));
            amount = obj_data_rideInfo.getString("amount");
            payment_mode = obj_data_rideInfo.getString("payment_mode");
            source_timestamp = obj_data_rideInfo.getString("source_timestamp");
            driving_time = obj_data_rideInfo.getString("driving_time");
            payment_status = obj_data_rideInfo.getString("payment_status");
            total_kms = obj_data_rideInfo.getString("total_kms");
            booking_id = obj_data_rideInfo.getString("booking_id");
            dest_address = obj_data_rideInfo.getString("dest_address");
            user_id = obj_data_rideInfo.getString("user_id");
            dest_timestamp = obj_data_rideInfo.getString("dest_timestamp");
            source_address = obj_data_rideInfo.getString("source_address");
            ridestart_timestamp = obj_data_rideInfo.getString("ridestart_timestamp");
            book_timestamp = obj_data_rideInfo.getString("book_timestamp");
            ride_status = obj_data_rideInfo.getString("ride_status");

            timestamp = new AccessDate().getNotifiDate(timestamp);
            remoteViews.setTextViewText(R.id.title, title);
            remoteViews.setTextViewText(R.id.description, description);
            remoteViews.setTextViewText(R.id.timestamp, timestamp);

            Log.d("CHECKDATA", title + " " + description + " " + timestamp + " " + success + " " + "123");
            Log.d("CHECKDATA", extra_charges + " " + base_fare + " " + ride_amount + " " + "123");
            Log.d("CHECKDATA", driver_name + " " + driver_id + " " + profile_pic + " " + "123");
            Log.d("CHECKDATA", ratings + " " + review_text + " " + date + " " + "123");
            Log.d("CHECKDATA", amount + " " + payment_mode + " " + source_timestamp + " " + driving_time + " " + payment_status + " " + total_kms + " " + booking_id + " " + dest_address + " " + user_id + "  " + dest_timestamp + " " + source_address + " " + ridestart_timestamp + " " + book_timestamp + " " + ride_status + " " + "123");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Opens the same RideCompleted screen as a completion message; the payment fields and
        // confirm_payment true set it apart.
        Intent detailsIntent = new Intent(this, RideCompleted.class);
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        detailsIntent.putExtra("extra_charges", extra_charges);
        detailsIntent.putExtra("base_fare", base_fare);
        detailsIntent.putExtra("ride_amount", ride_amount);
        detailsIntent.putExtra("driver_name", driver_name);
        detailsIntent.putExtra("driver_id", driver_id);
        detailsIntent.putExtra("profile_pic", profile_pic);
        detailsIntent.putExtra("ratings", ratings);
        detailsIntent.putExtra("review_text", review_text);
        detailsIntent.putExtra("date", date);
        detailsIntent.putExtra("amount", amount);
        detailsIntent.putExtra("payment_mode", payment_mode);
        detailsIntent.putExtra("source_timestamp", source_timestamp);
        detailsIntent.putExtra("driving_time", driving_time);
        detailsIntent.putExtra("payment_status", payment_status);
        detailsIntent.putExtra("total_kms", total_kms);
        detailsIntent.putExtra("booking_id", booking_id);
        detailsIntent.putExtra("dest_address", dest_address);
        detailsIntent.putExtra("user_id", user_id);
        detailsIntent.putExtra("dest_timestamp", dest_timestamp);
        detailsIntent.putExtra("source_address", source_address);
        detailsIntent.putExtra("ridestart_timestamp", ridestart_timestamp);
        detailsIntent.putExtra("book_timestamp", book_timestamp);
        detailsIntent.putExtra("ride_status", ride_status);
        detailsIntent.putExtra("from_notifi", true);
        detailsIntent.putExtra("confirm_payment", true);
        PendingIntent pendingDetailIntent = PendingIntent.getActivity(this, 0, detailsIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Log.d(TAG, "android_versions  >= 12 ");
            builder = new NotificationCompat.Builder(this, BR_CHANNEL_ID);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            builder.setCustomContentView(remoteViews);
            builder.setContentTitle(title);
            builder.setContentText(description);
            builder.setContentIntent(pendingDetailIntent);
            builder.setSound(sound);
            builder.setVibrate(new long[]{1000, 1000});
            builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setPriority(Notification.PRIORITY_HIGH);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // This branch uses setContent, which sets the collapsed layout, where the other
            // handlers set only the expanded one; here the custom view replaces the standard
            // collapsed notice from Lollipop to Android 11.
            builder
                    .setContent(remoteViews)
                    .setSmallIcon(getNotificationIcon())
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setContentTitle(title)
                    .setContentText(description)
                    .setSound(sound)
                    .setContentIntent(pendingDetailIntent)
                    .setVibrate(new long[]{1000, 1000})
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(Notification.PRIORITY_HIGH);

        } else {

            builder
                    .setContentTitle(title)
                    .setContentText(description)
                    .setAutoCancel(true)
                    .setVibrate(new long[]{1000, 1000})
                    .setSound(sound)
                    .setContentIntent(pendingDetailIntent);
        }

        Log.d(TAG, "confirmPaymentNotification: " + currentActivityName + " current activity name");
        // If RideCompleted is on top, it gets only the payment mode and the confirm_payment flag,
        // none of the fare or ride fields.
        if (currentActivityName.equals("com.torlalin.thefleetmanager.user.activities.RideCompleted")) {

            Intent intent = new Intent("clearStackActivity");
            intent.setType("text/plain");
            intent.putExtra("payment_mode", payment_mode);
            intent.putExtra("from_notifi", true);
            intent.putExtra("confirm_payment", true);
            intent.setPackage(getPackageName());

            sendBroadcast(intent);

        } else {

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // IMPORTANCE_HIGH is written directly here; it is the same value the importance
                // field holds.
                @SuppressLint("WrongConstant")
                NotificationChannel channel = new NotificationChannel(RCS_CHANNEL_ID, rcs_channel_name, NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{1000, 1000});
                builder.setChannelId(RCS_CHANNEL_ID);

                manager.createNotificationChannel(channel);
            }

            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            manager.notify(0, builder.build());
        }

    }

    /*Ride Ongoing Notification*/
    @SuppressLint({"LongLogTag", "ResourceAsColor"})
    private void rideOngoingNotification(JSONObject payload) {
        Log.d(TAG, "rideOngoingNotification: 1");
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setSound(sound);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification);
        // Every ride field comes straight from the top-level payload, not from a nested JSON
        // string as in rideStartedNotification.
        String booking_id = "", user_name = "", user_profile = "", source_address = "", dest_address = "", approx_timetoreach = "", start_lat = "", start_long = "", user_id = "", ridestart_timestamp = "";
        try {
            description = payload.getString("description");
            Log.d(TAG, "rideOngoingNotification_data " + description);
            title = payload.getString("title");
            Log.d(TAG, "rideOngoingNotification_data " + title);
            timestamp = payload.getString("timestamp");
            Log.d(TAG, "rideOngoingNotification_data " + timestamp);
            success = payload.getString("success");
            Log.d(TAG, "rideOngoingNotification_data " + success);
            message = payload.getString("message");
            Log.d(TAG, "rideOngoingNotification_data " + message);
            // Parsing stops at the first absent key. For example, without approx_timetoreach, that
            // field and start_lat, start_long, user_id and ridestart_timestamp all stay "".
            booking_id = payload.getString("booking_id");
            Log.d(TAG, "rideOngoingNotification_data " + booking_id);
            user_name = payload.getString("user_name");
            Log.d(TAG, "rideOngoingNotification_data " + user_name);
            source_address = payload.getString("source_address");
            Log.d(TAG, "rideOngoingNotification_data " + source_address);
            dest_address = payload.getString("dest_address");
            Log.d(TAG, "rideOngoingNotification_data " + dest_address);
            approx_timetoreach = payload.getString("approx_timetoreach");
            Log.d(TAG, "rideOngoingNotification_data " + approx_timetoreach);
            start_lat = payload.getString("start_lat");
            Log.d(TAG, "rideOngoingNotification_data " + start_lat);
            start_long = payload.getString("start_long");
            Log.d(TAG, "rideOngoingNotification_data " + start_long);
            user_id = payload.getString("user_id");
            Log.d(TAG, "rideOngoingNotification_data " + user_id);
            ridestart_timestamp = payload.getString("ridestart_timestamp");
            Log.d(TAG, "rideOngoingNotification_data " + ridestart_timestamp);

            // user_profile is never read from the payload, so this line always logs the empty
            // string.
            Log.d(TAG, "rideOngoingNotification_data " + user_profile);
            Log.d(TAG, "rideOngoingNotification_data " + source_address);
            Log.d(TAG, "rideOngoingNotification_data " + dest_address);
            Log.d(TAG, "rideOngoingNotification_data " + approx_timetoreach);
            Log.d(TAG, "rideOngoingNotification_data " + start_lat);
            Log.d(TAG, "rideOngoingNotification_data " + start_long);
            Log.d(TAG, "rideOngoingNotification_data " + user_id);
            Log.d(TAG, "rideOngoingNotification_data " + ridestart_timestamp);


            timestamp = new AccessDate().getNotifiDate(timestamp);
            remoteViews.setTextViewText(R.id.title, title);
            remoteViews.setTextViewText(R.id.description, description);
            remoteViews.setTextViewText(R.id.timestamp, timestamp);

            Log.d("CHECKDATA", title + " " + description + " " + timestamp + " " + success + " " + "123");
            Log.d("CHECKDATA", booking_id + " " + user_name + "  " + "123");
            Log.d("CHECKDATA", source_address + " " + dest_address + " " + approx_timetoreach + " " + start_lat + " " + "123");
            Log.d("CHECKDATA", start_long + " " + user_id + " " + "123");
            Log.d("CHECKDATA", "rideOngoingNotification_RideStartTstamp " + ridestart_timestamp + " " + "123");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any user_type other than "D", including an empty one, opens the customer screen here,
        // whereas rideStartedNotification tests for "D" and "C" only.
        Intent detailsIntent;
        if (user_type.equals("D")) {
            detailsIntent = new Intent(this, Driver_Ride_Started.class);
        } else {
            detailsIntent = new Intent(this, Ride_Started.class);
        }
        // user_profile still holds the "" literal from its declaration, so noimage is always
        // added.
        if (null == user_profile || user_profile == "") {
            detailsIntent.putExtra("noimage", true);
        }

        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        detailsIntent.putExtra("booking_id", booking_id);
        detailsIntent.putExtra("user_name", user_name);
        // The profile extra is always sent empty, matching the noimage flag above.
        detailsIntent.putExtra("user_profile", "");
        detailsIntent.putExtra("source_address", source_address);
        detailsIntent.putExtra("dest_address", dest_address);
        detailsIntent.putExtra("approx_timetoreach", approx_timetoreach);
        // Same key choice as in rideStartedNotification, so each screen finds the start point
        // under the names it reads.
        detailsIntent.putExtra(user_type.equals("D") ? "source_lat" : "start_lat", start_lat);
        detailsIntent.putExtra(user_type.equals("D") ? "source_long" : "start_long", start_long);
        detailsIntent.putExtra("user_id", user_id);
        detailsIntent.putExtra("ridestart_timestamp", ridestart_timestamp);
        // is_ongoing marks intents built from this message; from_notifi is not put on this one.
        detailsIntent.putExtra("is_ongoing", true);
        PendingIntent pendingDetailIntent = PendingIntent.getActivity(this, 0, detailsIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Log.d(TAG, "android_versions  >= 12 ");
            builder = new NotificationCompat.Builder(this, BR_CHANNEL_ID);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            builder.setCustomContentView(remoteViews);
            builder.setContentTitle(title);
            builder.setContentText(description);
            builder.setContentIntent(pendingDetailIntent);
            builder.setSound(sound);
            builder.setVibrate(new long[]{1000, 1000});
            builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setPriority(Notification.PRIORITY_HIGH);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            builder
                    .setCustomBigContentView(remoteViews)
                    .setSmallIcon(getNotificationIcon())
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setContentTitle(title)
                    .setContentText(description)
                    .setSound(sound)
                    .setContentIntent(pendingDetailIntent)
                    .setVibrate(new long[]{1000, 1000})
                    .setAutoCancel(true);

        } else {
            builder
                    .setContentTitle(title)
                    .setContentText(description)
                    .setAutoCancel(true)
                    .setVibrate(new long[]{1000, 1000})
                    .setSound(sound)
                    .setContentIntent(pendingDetailIntent);
        }

        // No top-activity check: an ongoing message is always posted, and always on the customer
        // channel.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            @SuppressLint("WrongConstant") NotificationChannel channel = new NotificationChannel(RCS_CHANNEL_ID, rcs_channel_name, importance);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{1000, 1000});
            builder.setChannelId(RCS_CHANNEL_ID);

            manager.createNotificationChannel(channel);
        }
        // Reposting under RIDE_STARTED_NOTIFI_ID replaces the started notice or an earlier ongoing
        // one in place; setOnlyAlertOnce keeps sound and vibration from repeating on each update
        // while that notice is still showing.
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);
        // Called after the builder branches set auto-cancel to true, and the last call wins, so
        // tapping opens the screen without removing the pinned notice.
        builder.setAutoCancel(false);
        manager.notify(RIDE_STARTED_NOTIFI_ID, builder.build());
    }

    /*Driver Unavailable Notification*/
    @SuppressLint({"LongLogTag", "ResourceAsColor"})
    private void driverUnavailableNotification(JSONObject payload) {

        Log.d(TAG, "driverUnavailableNotification: 1");
        /*Get Current Running Activity Name*/
        try {
            // The result decides whether the customer's waiting screen is told that no driver is
            // available.
            ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(1);
            for (ActivityManager.RunningTaskInfo task : taskList) {
                ComponentName componentInfo = task.topActivity;
                currentActivityName = componentInfo.getClassName();
            }
        } catch (Throwable t) {
            Log.i(TAG, "Throwable caught: " + t.getMessage(), t);
        }

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // This builder and layout are filled in but never posted; the handler only sends a
        // broadcast or does nothing.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setSound(sound);

        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification);

        try {
            description = payload.getString("description");
            title = payload.getString("title");
            timestamp = payload.getString("timestamp");
            // success is not read in this handler, so the CHECKDATA log below shows whatever value
            // an earlier message left in that field.
            message = payload.getString("message");
            timestamp = new AccessDate().getNotifiDate(timestamp);
            remoteViews.setTextViewText(R.id.title, title);
            if (description != "") {
                remoteViews.setTextViewText(R.id.description, description);
            }
            remoteViews.setTextViewText(R.id.timestamp, timestamp);

            Log.d("CHECKDATA", title + " " + description + " " + timestamp + " " + success + " " + "123");

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "driverUnavailableNotification: " + currentActivityName + " current activity name");
        // Only the customer's waiting screen is informed; if it is not on top, the message ends
        // after a log line, with no notice shown.
        if (currentActivityName.equals("com.torlalin.thefleetmanager.user.activities.WaitingScreenAcceptRide")) {
            Log.d(TAG, "driverUnavailableNotification: INSENDBROADCAST");
            Intent intent = new Intent("clearStackActivity");
            intent.setType("text/plain");
            intent.putExtra("from_notifi", true);
            // The title read from the payload is sent as toast_msg, together with is_nodrivers set
            // to true.
            intent.putExtra("toast_msg", title);
            intent.putExtra("is_nodrivers", true);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        } else {
            Log.d(TAG, "DriverUnavailable: Waitingscreen Not Open");
        }

    }

    /*Cancel Ride Notification*/
    @SuppressLint({"LongLogTag", "ResourceAsColor"})
    private void cancelRideNotification(JSONObject payload) {
        Log.d(TAG, "cancelRideNotification: 1");
        /*Get Current Running Activity Name*/
        try {
            // The result decides later whether an open Ride_History screen receives the
            // cancellation by broadcast.
            ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(1);
            for (ActivityManager.RunningTaskInfo task : taskList) {
                ComponentName componentInfo = task.topActivity;
                currentActivityName = componentInfo.getClassName();
            }
        } catch (Throwable t) {
            Log.i(TAG, "Throwable caught: " + t.getMessage(), t);
        }
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setSound(sound);

        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification);
        // Nine fields, all top-level in the payload; the cancellation reason arrives under the key
        // reason and is passed on as cancel_reason.
        String cancel_reason = "", ride_status = "", source_address = "", dest_address = "", journey_date = "", journey_time = "", book_time = "", book_date = "", booking_id = "";
        try {
            description = payload.getString("description");
            title = payload.getString("title");
            timestamp = payload.getString("timestamp");
            success = payload.getString("success");
            message = payload.getString("message");
            // A JSONException here also skips ride_status and every later field.
            booking_id = payload.getString("booking_id");
            ride_status = payload.getString("ride_status");
            source_address = payload.getString("source_address");
            dest_address = payload.getString("dest_address");
            journey_date = payload.getString("journey_date");
            journey_time = payload.getString("journey_time");
            book_time = payload.getString("book_time");
            book_date = payload.getString("book_date");
            cancel_reason = payload.getString("reason");

            timestamp = new AccessDate().getNotifiDate(timestamp);
            remoteViews.setTextViewText(R.id.title, title);
            remoteViews.setTextViewText(R.id.description, description);
            remoteViews.setTextViewText(R.id.timestamp, timestamp);

            Log.d("CHECKDATA", title + " " + description + " " + timestamp + " " + success + " " + "123");
            Log.d("CHECKDATA", ride_status + " " + cancel_reason);
            Log.d("CHECKDATA", booking_id + " " + dest_address + " " + journey_date + " " + book_time + " " + source_address + " " + journey_time + " " + book_date + " ");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Opens the customer's ride history; is_cancel_noti true is put on both this intent and
        // the broadcast below.
        Intent detailsIntent = new Intent(this, Ride_History.class);
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // message is the payload's message field read above; if parsing stopped before it, the
        // field keeps the previous message's text.
        detailsIntent.putExtra("message", message);
        detailsIntent.putExtra("booking_id", booking_id);
        detailsIntent.putExtra("ride_status", ride_status);
        detailsIntent.putExtra("source_address", source_address);
        detailsIntent.putExtra("dest_address", dest_address);
        detailsIntent.putExtra("journey_date", journey_date);
        detailsIntent.putExtra("journey_time", journey_time);
        detailsIntent.putExtra("book_time", book_time);
        detailsIntent.putExtra("book_date", book_date);
        detailsIntent.putExtra("cancel_reason", cancel_reason);
        detailsIntent.putExtra("from_notifi", true);
        detailsIntent.putExtra("is_cancel_noti", true);
        PendingIntent pendingDetailIntent = PendingIntent.getActivity(this, 0, detailsIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Log.d(TAG, "android_versions  >= 12 ");
            builder = new NotificationCompat.Builder(this, BR_CHANNEL_ID);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            builder.setCustomContentView(remoteViews);
            builder.setContentTitle(title);
            builder.setContentText(description);
            builder.setContentIntent(pendingDetailIntent);
            builder.setSound(sound);
            builder.setVibrate(new long[]{1000, 1000});
            builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setPriority(Notification.PRIORITY_HIGH);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            builder
                    .setCustomBigContentView(remoteViews)
                    .setSmallIcon(getNotificationIcon())
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setContentTitle(title)
                    .setContentIntent(pendingDetailIntent)
                    .setContentText(description)
                    .setSound(sound)
                    .setVibrate(new long[]{1000, 1000})
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(Notification.PRIORITY_HIGH);

        } else {

            builder
                    .setContentTitle(title)
                    .setContentText(description)
                    .setAutoCancel(true)
                    .setVibrate(new long[]{1000, 1000})
                    .setSound(sound)
                    .setContentIntent(pendingDetailIntent);
        }

        Log.d(TAG, "cancelRideNotification: " + currentActivityName + " current activity name");
        // When Ride_History is on top it gets the cancellation by broadcast with the same extras
        // as the details intent, and no notice is posted.
        if (currentActivityName.equals("com.torlalin.thefleetmanager.user.activities.Ride_History")) {

            Intent intent = new Intent("clearStackActivity");
            intent.setType("text/plain");

            intent.putExtra("message", message);
            intent.putExtra("booking_id", booking_id);
            intent.putExtra("ride_status", ride_status);
            intent.putExtra("source_address", source_address);
            intent.putExtra("dest_address", dest_address);
            intent.putExtra("journey_date", journey_date);
            intent.putExtra("journey_time", journey_time);
            intent.putExtra("book_time", book_time);
            intent.putExtra("book_date", book_date);
            intent.putExtra("cancel_reason", cancel_reason);
            intent.putExtra("from_notifi", true);
            intent.putExtra("is_cancel_noti", true);
            intent.setPackage(getPackageName());

            sendBroadcast(intent);

        } else {

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                @SuppressLint("WrongConstant")
                NotificationChannel channel = new NotificationChannel(RCS_CHANNEL_ID, rcs_channel_name, importance);
                channel.enableLights(true);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{1000, 1000});
                // Customer channel; on 12 and later this overrides the BR_CHANNEL_ID from the
                // builder swap.
                builder.setChannelId(RCS_CHANNEL_ID);

                manager.createNotificationChannel(channel);
            }
            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            manager.notify(0, builder.build());
        }

    }

    /*Upcoming Ride Notification*/
    @SuppressLint({"LongLogTag", "ResourceAsColor"})
    private void upcomingRideNotification(JSONObject payload) {
        Log.d(TAG, "Upcoming Ride Notification: 1 " + payload);
        /*Get Current Running Activity Name*/
        try {
            ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(1);
            for (ActivityManager.RunningTaskInfo task : taskList) {
                ComponentName componentInfo = task.topActivity;
                currentActivityName = componentInfo.getClassName();
            }
        } catch (Throwable t) {
            Log.i(TAG, "Throwable caught: " + t.getMessage(), t);
        }

        // Twelve locals from rideinfo and user_details; book_timestamp and start_tstamp each hold
        // the other's JSON key, which the extras at the end swap back.
        String userName = "", user_profile = "", bookingid = "", dest_address = "", journey_date = "", journey_time = "", source_address = "", user_id = "", book_timestamp = "", ride_status = "", start_tstamp = "", mobileno = "";
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Created on BR_CHANNEL_ID from the start, so every branch below posts on the driver
        // channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, BR_CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setSound(sound);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification);
        try {
            description = payload.getString("description");
            Log.d(TAG, "upcomingRideNotification_data " + description);
            title = payload.getString("title");
            Log.d(TAG, "upcomingRideNotification_data " + title);
            timestamp = payload.getString("timestamp");
            Log.d(TAG, "upcomingRideNotification_data " + timestamp);
            success = payload.getString("success");
            Log.d(TAG, "upcomingRideNotification_data " + success);
            message = payload.getString("message");
            Log.d(TAG, "upcomingRideNotification_data " + message);
            data = payload.getString("rideinfo");
            Log.d(TAG, "upcomingRideNotification_data " + data);
            // user_details is kept in a field, like data, and parsed only after rideinfo has been
            // read.
            user_details = payload.getString("user_details");
            Log.d(TAG, "upcomingRideNotification_data " + user_details);

            JSONObject obj_data = new JSONObject(data);
            Log.d("RideInfoObject", "obj_data: " + obj_data.toString());

            bookingid = obj_data.getString("booking_id");
            source_address = obj_data.getString("source_address");
            dest_address = obj_data.getString("dest_address");
            journey_date = obj_data.getString("journey_date");
            journey_time = obj_data.getString("journey_time");
            // book_timestamp receives ridestart_timestamp and start_tstamp receives
            // book_timestamp; the extras at the end undo the swap.
            book_timestamp = obj_data.getString("ridestart_timestamp");
            ride_status = obj_data.getString("ride_status");
            start_tstamp = obj_data.getString("book_timestamp");

            JSONObject obj_data_user = new JSONObject(user_details);
            user_id = obj_data_user.getString("user_id");
            userName = obj_data_user.getString("user_name");
            user_profile = obj_data_user.getString("profile_pic");
            // The mobile number key is mobno in both the payload and the extra.
            mobileno = obj_data_user.getString("mobno");
            timestamp = new AccessDate().getNotifiDate(timestamp);
            remoteViews.setTextViewText(R.id.title, title);
            remoteViews.setTextViewText(R.id.description, description);
            remoteViews.setTextViewText(R.id.timestamp, timestamp);

            Log.d("CHECKDATA", title + " " + description + " " + timestamp + " " + success + " " + "123");
            Log.d("CHECKDATA", ride_status + " ");
            Log.d("CHECKDATA", bookingid + " " + dest_address + " " + journey_date + "  " + source_address + " " + journey_time + " ");
            Log.d("user_details", "Data:" + user_id + " " + userName + " " + mobileno + " ");

        } catch (Exception e) {
            Log.d(TAG, "upcomingRideNotification_catch " + e.getMessage());
            e.printStackTrace();
        }
        Log.d(TAG, "upcomingRideNotification_final_data " + message);
        Log.d(TAG, "upcomingRideNotification_final_data " + bookingid);
        Log.d(TAG, "upcomingRideNotification_final_data " + ride_status);
        Log.d(TAG, "upcomingRideNotification_final_data " + source_address);
        Log.d(TAG, "upcomingRideNotification_final_data " + dest_address);
        Log.d(TAG, "upcomingRideNotification_final_data " + journey_date);
        Log.d(TAG, "upcomingRideNotification_final_data " + journey_time);
        Log.d(TAG, "upcomingRideNotification_final_data " + book_timestamp);
        Log.d(TAG, "upcomingRideNotification_final_data " + start_tstamp);
        Log.d(TAG, "upcomingRideNotification_final_data " + user_id);
        Log.d(TAG, "upcomingRideNotification_final_data " + userName);
        Log.d(TAG, "upcomingRideNotification_final_data " + user_profile);
        Log.d(TAG, "upcomingRideNotification_final_data " + mobileno);
        Log.d(TAG, "upcomingRideNotification_final_data " + title);
        Log.d(TAG, "upcomingRideNotification_final_data " + description);

        // Opens the shared upcoming or cancelled ride details screen, with IS_UPCOMING_TAG set to
        // true.
        Intent detailsIntent = new Intent(this, Single_Upcoming_Cancelled_Ride_Details.class);
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        detailsIntent.putExtra("message", message);
        detailsIntent.putExtra("booking_id", bookingid);
        detailsIntent.putExtra("ride_status", ride_status);
        detailsIntent.putExtra("source_address", source_address);
        // The destination goes out under destination_address here, where the other handlers use
        // dest_address.
        detailsIntent.putExtra("destination_address", dest_address);
        detailsIntent.putExtra("journey_date", journey_date);
        detailsIntent.putExtra("journey_time", journey_time);
        // Traced: rideinfo ridestart_timestamp "A" goes to book_timestamp and out as extra
        // ridestart_timestamp "A"; rideinfo book_timestamp "B" goes to start_tstamp and out as
        // extra book_timestamp "B". Each extra key therefore carries the JSON value of the same
        // name.
        detailsIntent.putExtra("ridestart_timestamp", book_timestamp);
        detailsIntent.putExtra("book_timestamp", start_tstamp);
        detailsIntent.putExtra("user_id", user_id);
        detailsIntent.putExtra("user_name", userName);
        detailsIntent.putExtra("user_profile", user_profile);
        detailsIntent.putExtra("mobno", mobileno);
        detailsIntent.putExtra("from_notifi",true);
        detailsIntent.putExtra(IS_UPCOMING_TAG,true);
        Log.d(TAG, "Upcoming_Ride_Notification_sent  current activity name");
        PendingIntent pendingDetailIntent = PendingIntent.getActivity(this, 0, detailsIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Log.d(TAG, "Upcoming_Ride_Notification_sent  current activity name");
        // Only two branches: every version below 12, including those below Lollipop, takes the
        // else path with the custom expanded view, defaults and priority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Log.d(TAG, "android_versions  >= 12 ");
            builder = new NotificationCompat.Builder(this, BR_CHANNEL_ID);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            builder.setCustomContentView(remoteViews);
            builder.setContentTitle(title);
            builder.setContentText(description);
            builder.setContentIntent(pendingDetailIntent);
            builder.setSound(sound);
            builder.setVibrate(new long[]{1000, 1000});
            builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setPriority(Notification.PRIORITY_HIGH);

        } else {

            Log.d(TAG, "android_versions  < 12 ");
            builder = builder
                    .setCustomBigContentView(remoteViews)
                    .setSmallIcon(getNotificationIcon())
                    .setContentTitle(title)
                    .setContentIntent(pendingDetailIntent)
                    .setContentText(description)
                    .setSound(sound)
                    .setVibrate(new long[]{1000, 1000})
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(Notification.PRIORITY_HIGH);
        }

        Log.d(TAG, "Upcoming_Ride_Notification_sent  current activity name");
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Log.d(TAG, "upcomingRideNotification_channel greater than ");
            // Created before notify so the channel exists even on the first message; when it
            // exists, only its name can change.
            @SuppressLint("WrongConstant") NotificationChannel channel = new NotificationChannel(BR_CHANNEL_ID, br_channel_name, importance);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{1000, 1000});
            builder.setChannelId(BR_CHANNEL_ID);
            manager.createNotificationChannel(channel);
            Log.d(TAG, "upcomingRideNotification_channel " + channel.getId() + " " + channel.getName() + " ");
        } else {
            Log.d(TAG, "upcomingRideNotification_channel Lesser than ");
        }

        // The object posted below is this one, so the FLAG_AUTO_CANCEL bit added on the next line
        // is part of what is shown; setAutoCancel(true) had already set it.
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        Log.d(TAG, "upcomingRideNotification_flag " + Notification.FLAG_AUTO_CANCEL);
        // Id 0, like the other non-ride notices, so it replaces any of them still showing.
        manager.notify(0, notification);
    }

    /**
     * Returns the launcher icon on every SDK level, since the version check holds no statements;
     * the pre-12 builder branches call it.
     */
    private int getNotificationIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
        return R.mipmap.ic_launcher;
    }
}
