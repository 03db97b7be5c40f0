/*
 * Holds the user on a waiting screen after a ride request until a driver answer arrives or TIMEOUT
 * passes. An answer comes either through updateActivity on this instance or through the static
 * MyReceiver broadcast receiver. Both parse the same extras into static fields, set if_received,
 * stop the blinking icon and cancel notification id 0. A "no drivers" answer from updateActivity
 * shows a toast and opens Ride_History; otherwise the driver and trip extras are forwarded to
 * Ride_Accepted. The timeout runnable checks if_received and opens Ride_History only when no
 * answer came. State is static so MyReceiver, which has no activity reference, can reach binding
 * and animation.
 */
package com.torlalin.thefleetmanager.user.activities;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.WaitingScreenAcceotRideBinding;
import com.torlalin.thefleetmanager.utils.KillReceiver;

public class WaitingScreenAcceptRide extends AppCompatActivity {
    private static final String TAG = WaitingScreenAcceptRide.class.getSimpleName();
    /**
     * Static so MyReceiver can reach the views; it holds the binding of the most recently created
     * waiting screen.
     */
    private static WaitingScreenAcceotRideBinding binding;
    /**
     * Delay in milliseconds before the fallback runs: 12000 ms is 12 seconds.
     */
    private static final int TIMEOUT = 12000;
    /**
     * Static, so MyReceiver can set it; each new screen starts without an answer.
     */
    private static boolean if_received = false;
    /**
     * Copied from the answer intent and overwritten on each answer. getStringExtra returns null
     * for a missing key, so any of these can be null and is passed on to Ride_Accepted as a null
     * extra.
     */
    private static String get_driver_name = "", get_driver_id = "", get_ratings = "", get_profile_pic = "",
            get_vehicle_number = "", get_vehicle_name = "", get_booking_id = "", get_accept_status = "",
            get_dest_address = "", get_journey_date = "", get_book_time = "", get_user_id = "",
            get_source_address = "", get_journey_time = "", get_book_date = "",
            get_mobile_number = "";
    /**
     * is_nodrivers is updated only when the incoming intent carries that key; otherwise it keeps
     * the value from an earlier answer.
     */
    private static boolean is_from_notifi = false, is_nodrivers = false;
    private static Intent get_intent;
    /**
     * A new KillReceiver is created and registered for each screen in init, and unregistered in
     * onDestroy.
     */
    private static KillReceiver clearActivityStack;
    /**
     * Stays null until the blink runnable runs one second after onCreate, which is why every
     * cancel is guarded by a null check.
     */
    private static Animation animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.waiting_screen_acceot_ride);
        if_received = false;
        init();
        // Falls back to the ride history if no driver answered in time
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Navigates only if neither updateActivity nor MyReceiver has set if_received
                // first, and this screen has not already left.
                if (!if_received && !isFinishing()) {
                    Intent intent = new Intent(WaitingScreenAcceptRide.this, Ride_History.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // finishAffinity closes this screen and the activities below it in the task,
                    // so going back from the history does not return to the waiting screen.
                    finishAffinity();
                }
            }
        }, TIMEOUT);
        // The blink starts one second after creation. The animation is kept in the static field so
        // updateActivity, MyReceiver and onDestroy can all cancel it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animation = AnimationUtils.loadAnimation(WaitingScreenAcceptRide.this, R.anim.blink);
                binding.loadingIcon2.startAnimation(animation);
            }
        }, 1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the icon's animation and cancels the stored Animation, so the blink does not
        // continue after the screen is gone.
        binding.loadingIcon2.clearAnimation();
        if (animation!=null){
            animation.cancel();
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch only prints the stack trace, so destruction continues.
        try {
            unregisterReceiver(clearActivityStack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        // The filter matches action "clearStackActivity" with MIME type "text/plain", so a
        // broadcast must carry that type to reach KillReceiver. RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts from this app.
        clearActivityStack = new KillReceiver(this);
        ContextCompat.registerReceiver(this, clearActivityStack,
                IntentFilter.create("clearStackActivity", "text/plain"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Ignores a null intent or one without "from_notifi", and acts only when that extra is true.
     * It stops the icon, marks the answer as received, cancels notification id 0, then navigates
     * based on "is_nodrivers".
     */
    public void updateActivity(Intent intent) {
        if (intent != null && intent.hasExtra("from_notifi")) {
            get_intent = intent;
            if (get_intent != null && get_intent.hasExtra("from_notifi")) {
                is_from_notifi = get_intent.getBooleanExtra("from_notifi", false);
                if (is_from_notifi) {

                    binding.loadingIcon2.clearAnimation();
                    if (animation!=null){
                        animation.cancel();
                    }
                    // Setting this before navigating makes the pending timeout runnable skip its
                    // Ride_History fallback.
                    if_received = true;
                    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(0);
                    // Whether the key is present, not its value, picks the branch. If
                    // "is_nodrivers" is present but false, neither branch navigates.
                    if (get_intent.hasExtra("is_nodrivers")) {
                        is_nodrivers = get_intent.getBooleanExtra("is_nodrivers", false);
                        if (is_nodrivers) {
                            String toast_msg = get_intent.getStringExtra("toast_msg");
                            Log.d(TAG, "toast_nodrivers:" + toast_msg);
                            Toast.makeText(getApplicationContext(), toast_msg, Toast.LENGTH_LONG).show();
                            startActivity(new Intent(WaitingScreenAcceptRide.this, Ride_History.class));
                            finish();
                            // Returns right after finish so no more work runs on the finishing
                            // screen.
                            return;
                        }
                    } else {
                        get_driver_name = get_intent.getStringExtra("driver_name");
                        get_driver_id = get_intent.getStringExtra("driver_id");
                        get_ratings = get_intent.getStringExtra("ratings");
                        get_profile_pic = get_intent.getStringExtra("profile_pic");
                        get_vehicle_number = get_intent.getStringExtra("vehicle_number");
                        get_vehicle_name = get_intent.getStringExtra("vehicle_name");
                        get_booking_id = get_intent.getStringExtra("booking_id");
                        get_accept_status = get_intent.getStringExtra("accept_status");
                        get_dest_address = get_intent.getStringExtra("dest_address");
                        get_journey_date = get_intent.getStringExtra("journey_date");
                        get_book_time = get_intent.getStringExtra("book_time");
                        get_user_id = get_intent.getStringExtra("user_id");
                        get_source_address = get_intent.getStringExtra("source_address");
                        get_journey_time = get_intent.getStringExtra("journey_time");
                        get_book_date = get_intent.getStringExtra("book_date");
                        get_mobile_number = get_intent.getStringExtra("mobile_number");
                        Log.d(TAG, "MobNo:" + get_mobile_number);
                        // With CLEAR_TOP and NEW_TASK, an existing Ride_Accepted in the task is
                        // brought to the front and the activities above it are cleared.
                        Intent rideIntent = new Intent(WaitingScreenAcceptRide.this, Ride_Accepted.class);
                        rideIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        rideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        rideIntent.putExtra("driver_name", get_driver_name);
                        rideIntent.putExtra("driver_id", get_driver_id);
                        rideIntent.putExtra("ratings", get_ratings);
                        rideIntent.putExtra("profile_pic", get_profile_pic);
                        rideIntent.putExtra("vehicle_number", get_vehicle_number);
                        rideIntent.putExtra("vehicle_name", get_vehicle_name);
                        rideIntent.putExtra("mobile_number", get_mobile_number);
                        rideIntent.putExtra("booking_id", get_booking_id);
                        rideIntent.putExtra("accept_status", get_accept_status);
                        rideIntent.putExtra("dest_address", get_dest_address);
                        rideIntent.putExtra("journey_date", get_journey_date);
                        rideIntent.putExtra("book_time", get_book_time);
                        rideIntent.putExtra("user_id", get_user_id);
                        rideIntent.putExtra("source_address", get_source_address);
                        rideIntent.putExtra("journey_time", get_journey_time);
                        rideIntent.putExtra("book_date", get_book_date);
                        // The driver's start coordinates are read straight from the incoming
                        // intent rather than kept in static fields.
                        rideIntent.putExtra("driverstart_lat", get_intent.getStringExtra("driverstart_lat"));
                        rideIntent.putExtra("driverstart_long", get_intent.getStringExtra("driverstart_long"));
                        rideIntent.putExtra("from_notifi", true);
                        startActivity(rideIntent);
                        finish();
                    }

                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are consumed, so the user leaves only through an answer or the timeout.
        return;
    }

    /**
     * A static nested receiver with no reference to the activity, so it works only through the
     * static fields. It repeats updateActivity's parsing but starts Ride_Accepted from the
     * receiver's context. The NEW_TASK flag is what allows starting an activity from a
     * non-activity context.
     */
    public static class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.d(TAG, "IN_BReceive");
            get_intent = intent;
            Log.d(TAG, "MyReceiver_InExtras:" + get_intent.getExtras().toString());
            if (get_intent != null && get_intent.hasExtra("from_notifi")) {
                is_from_notifi = get_intent.getBooleanExtra("from_notifi", false);
                if (is_from_notifi) {

                    // onReceive runs on the main thread, so touching the view through the static
                    // binding is allowed here.
                    binding.loadingIcon2.clearAnimation();
                    if (animation!=null){
                        animation.cancel();
                    }
                    // Setting the shared flag here also stops the timeout runnable of the waiting
                    // screen from opening Ride_History.
                    if_received = true;
                    ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE)).cancel(0);
                    if (get_intent.hasExtra("is_nodrivers")) {
                        is_nodrivers = get_intent.getBooleanExtra("is_nodrivers", false);
                        if (is_nodrivers) {
                            String toast_msg = get_intent.getStringExtra("toast_msg");
                        }
                    } else {
                        get_driver_name = get_intent.getStringExtra("driver_name");
                        get_driver_id = get_intent.getStringExtra("driver_id");
                        get_ratings = get_intent.getStringExtra("ratings");
                        get_profile_pic = get_intent.getStringExtra("profile_pic");
                        get_vehicle_number = get_intent.getStringExtra("vehicle_number");
                        get_vehicle_name = get_intent.getStringExtra("vehicle_name");
                        get_booking_id = get_intent.getStringExtra("booking_id");
                        get_accept_status = get_intent.getStringExtra("accept_status");
                        get_dest_address = get_intent.getStringExtra("dest_address");
                        get_journey_date = get_intent.getStringExtra("journey_date");
                        get_book_time = get_intent.getStringExtra("book_time");
                        get_user_id = get_intent.getStringExtra("user_id");
                        get_source_address = get_intent.getStringExtra("source_address");
                        get_journey_time = get_intent.getStringExtra("journey_time");
                        get_book_date = get_intent.getStringExtra("book_date");
                        get_mobile_number = get_intent.getStringExtra("mobile_number");
                        Log.d(TAG, "MobNo:" + get_mobile_number);
                        // The receiver's context is not an activity, so this intent relies on the
                        // NEW_TASK flag added below.
                        Intent rideIntent = new Intent(context, Ride_Accepted.class);
                        rideIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        rideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        rideIntent.putExtra("driver_name", get_driver_name);
                        rideIntent.putExtra("driver_id", get_driver_id);
                        rideIntent.putExtra("ratings", get_ratings);
                        rideIntent.putExtra("profile_pic", get_profile_pic);
                        rideIntent.putExtra("vehicle_number", get_vehicle_number);
                        rideIntent.putExtra("vehicle_name", get_vehicle_name);
                        rideIntent.putExtra("mobile_number", get_mobile_number);
                        rideIntent.putExtra("booking_id", get_booking_id);
                        rideIntent.putExtra("accept_status", get_accept_status);
                        rideIntent.putExtra("dest_address", get_dest_address);
                        rideIntent.putExtra("journey_date", get_journey_date);
                        rideIntent.putExtra("book_time", get_book_time);
                        rideIntent.putExtra("user_id", get_user_id);
                        rideIntent.putExtra("source_address", get_source_address);
                        rideIntent.putExtra("journey_time", get_journey_time);
                        rideIntent.putExtra("book_date", get_book_date);
                        rideIntent.putExtra("driverstart_lat", get_intent.getStringExtra("driverstart_lat"));
                        rideIntent.putExtra("driverstart_long", get_intent.getStringExtra("driverstart_long"));
                        rideIntent.putExtra("from_notifi", true);
                        context.startActivity(rideIntent);
                    }

                }
            }
        }
    }
}
