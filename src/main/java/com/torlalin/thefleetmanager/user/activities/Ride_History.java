/*
 * Shows a customer's past and upcoming rides in a list fetched from a server, inside a screen with
 * a navigation drawer, and pops up a ride-cancelled dialog when opened from a cancellation
 * notification. onCreate sets up the window and toolbar, then init wires helpers, the drawer menu
 * and the list, starts the background fetch and checks the launch intent for cancellation extras.
 * APICall runs the network request off the main thread and, back on it, parses the JSON into
 * Ride_History_Class objects that CustomAdapter binds into MyViewHolder rows. Static fields (the
 * binding, the currency symbol, the dialog strings) are shared by every instance and overwritten
 * by each new one.
 */
package com.torlalin.thefleetmanager.user.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.RideCancelledDialogBinding;
import com.torlalin.thefleetmanager.databinding.RideHistoryBinding;
import com.torlalin.thefleetmanager.user.adapter.CustomMenuAdapter;
import com.torlalin.thefleetmanager.user.model.Ride_History_Class;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.utils.AccessDate;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.KillReceiver;
import com.torlalin.thefleetmanager.utils.ParsingData;
import com.torlalin.thefleetmanager.utils.ShowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ride_History extends AppCompatActivity {


    /**
     * Static, so the nested AsyncTask, the adapter and the listeners all reach the views through
     * this field; each onCreate replaces it with the newest instance's binding.
     */
    private static RideHistoryBinding binding;

    /**
     * Registered in init and unregistered in onDestroy.
     */
    private static KillReceiver clearActivityStack2;
    private static CustomString customString;
    private static String currency_symbol;
    /**
     * Filled from the notification intent by ShowRideCancelledDialog, after clearValues has reset
     * them to empty strings.
     */
    private static String get_booking_id = "", get_ride_status = "", get_dest_address = "",
            get_source_address = "", get_journey_date = "", get_journey_time = "", get_book_time = "",
            get_book_date = "", get_cancel_reason = "";
    /**
     * Both must be true, read from the "from_notifi" and "is_cancel_noti" extras, before the
     * cancellation dialog is shown.
     */
    private static boolean is_from_notifi, is_cancel_noti;
    /**
     * intent is reused for each drawer navigation; get_intent holds the launch intent and is set
     * to null once handled, on pause and on resume.
     */
    private static Intent intent, get_intent;
    private static boolean is_new_ongoing_ride = false;
    /**
     * Preference key for the flag saying a ride is in progress; it decides what drawer items 1 and
     * 2 do.
     */
    private static String IS_NEWONGOINGRIDE = "is_new_ongoing_ride";
    /**
     * Preference key for the JSON text of the ride in progress, read when drawer item 2 is tapped.
     */
    private static String ONGOING_RIDEDATA = "ongoing_ride_data";
    private static String ongoing_ridedata = "";
    /**
     * Name of the private preferences file that holds the currency symbol, the ongoing-ride data
     * and the saved ride count.
     */
    private static String PREF_NAME = "FleetApp";
    private static final String TAG = "RideHistory";
    //User is Customer
    private static final boolean IS_CUSTOMER = true;
    /**
     * Passed to CustomMenuAdapter; the first stays false here, the second is loaded from the
     * "ongoing_ride" preference in init.
     */
    private static boolean should_blink_first = false, should_blink_second = false;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Created empty in init, appended to by APICall and handed by reference to CustomAdapter, so
     * the adapter shows exactly this list.
     */
    private List<Ride_History_Class> ride_history_list;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private ParsingData parsingData;
    private ActionBar actionBar;
    private DatabaseHandler databaseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so this has to come before
        // setContentView below or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Inflates the layout, sets it as the content view and returns the generated binding that
        // every later view lookup goes through.
        binding = DataBindingUtil.setContentView(this, R.layout.ride_history);

        setSupportActionBar(binding.toolbar);

        actionBar = getSupportActionBar();

        // The Up arrow is replaced with a menu icon; tapping it opens the drawer through
        // onOptionsItemSelected instead of navigating up.
        actionBar.setHomeAsUpIndicator(R.drawable.right_menu);

        actionBar.setDisplayHomeAsUpEnabled(true);

        init();
    }

    private void init() {

        customString = new CustomString(this);
        databaseHandler = new DatabaseHandler(this);
        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);

        // The receiver gets this activity so it can act on it when a "clearStackActivity"
        // broadcast arrives.
        clearActivityStack2 = new KillReceiver(this);

        // IntentFilter.create sets both the action and a data type, so only broadcasts carrying
        // that action with MIME type "text/plain" match.
        IntentFilter intentFilter = IntentFilter.create("clearStackActivity", "text/plain");

        registerReceiver(clearActivityStack2, intentFilter);

        // Falls back to "$" when no symbol was saved; the adapter puts this before every amount.
        currency_symbol = sharedPreferences.getString("currency_symbol", "$");

        editor = sharedPreferences.edit();

        parsingData = new ParsingData();

        ride_history_list = new ArrayList<>();

        // The toggle links the drawer to the toolbar; opening or closing rebuilds the options
        // menu.
        mDrawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                invalidateOptionsMenu();     // creates call to onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();    // creates call to onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                // slideOffset runs from 0 (closed) to 1 (open); the custom hamburger shows up to
                // half open, so at 0.3 it is visible and at 0.7 hidden.
                if (slideOffset <= 0.5) {

                    binding.drawerHamburger.setVisibility(View.VISIBLE);

                } else {

                    binding.drawerHamburger.setVisibility(View.INVISIBLE);
                }
            }
        };

        // The custom hamburger opens the drawer and hides at once; onDrawerSlide shows it again
        // once the drawer closes past halfway.
        binding.drawerHamburger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.drawerLayout.openDrawer(GravityCompat.START);

                binding.drawerHamburger.setVisibility(View.INVISIBLE);
            }
        });

        binding.drawerLayout.addDrawerListener(mDrawerToggle);
        // Aligns the toggle's indicator with the drawer's current open or closed state; it belongs
        // after the listener is added.
        mDrawerToggle.syncState();


        // The saved ongoing-ride flag decides whether the menu adapter highlights the second item.
        should_blink_second = sharedPreferences.getBoolean("ongoing_ride", false);

        // should_blink_second is passed both as the third and as the last argument.
        binding.lstMenuItems.setAdapter(new CustomMenuAdapter(Ride_History.this, should_blink_first, should_blink_second, IS_CUSTOMER, should_blink_second));

        binding.lstMenuItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                binding.drawerLayout.closeDrawers();

                // Only positions 1, 2, 4, 5 and 6 do anything; any other row just closes the
                // drawer.
                switch (position) {

                    case 1:

                        // A ride in progress blocks opening No_Passengers and shows a toast
                        // instead.
                        is_new_ongoing_ride = sharedPreferences.getBoolean(IS_NEWONGOINGRIDE, false);

                        if (is_new_ongoing_ride) {

                            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.ongoingride), Ride_History.this);

                        } else {

                            intent = new Intent(Ride_History.this, No_Passengers.class);

                            startActivity(intent);
                        }

                        break;

                    case 2:

                        try {

                            // Opens Ride_Started for the stored ride in progress, or shows a "no
                            // ongoing ride" toast when the flag is false.
                            is_new_ongoing_ride = sharedPreferences.getBoolean(IS_NEWONGOINGRIDE, false);

                            if (is_new_ongoing_ride) {

                                ongoing_ridedata = sharedPreferences.getString(ONGOING_RIDEDATA, "");

                                // If the flag is set but the stored JSON text is not a valid
                                // string, nothing happens: no screen and no toast.
                                if (customString.isValidString(ongoing_ridedata)) {

                                    // The ride is stored flat. A missing field throws JSONException.
                                    // The catch below only logs it, and no screen is opened.
                                    JSONObject user_dataobj = new JSONObject(ongoing_ridedata);

                                    String bck_booking_id = user_dataobj.getString("booking_id");
                                    String bck_dest_address = user_dataobj.getString("dest_address");
                                    String bck_start_long = user_dataobj.getString("start_long");
                                    String bck_user_id = user_dataobj.getString("user_id");
                                    String bck_source_address = user_dataobj.getString("source_address");
                                    String bck_start_lat = user_dataobj.getString("start_lat");
                                    String bck_ridestart_timestamp = user_dataobj.getString("ridestart_timestamp");

                                    intent = new Intent(Ride_History.this, Ride_Started.class);

                                    // If Ride_Started is already in the task, the activities above
                                    // it are cleared and that instance is brought forward instead
                                    // of stacking a new one.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    intent.putExtra("booking_id", bck_booking_id);

                                    intent.putExtra("dest_address", bck_dest_address);

                                    intent.putExtra("start_long", bck_start_long);

                                    intent.putExtra("user_id", bck_user_id);

                                    intent.putExtra("source_address", bck_source_address);

                                    intent.putExtra("start_lat", bck_start_lat);

                                    intent.putExtra("ridestart_timestamp", bck_ridestart_timestamp);

                                    // The flag is sent under the same "is_new_ongoing_ride" key
                                    // used for the preference.
                                    intent.putExtra(IS_NEWONGOINGRIDE, true);

                                    startActivity(intent);

                                }

                            } else {

                                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.no_ongoingride), Ride_History.this);
                            }

                        } catch (Exception e) {

                            // Any failure in reading or parsing the stored ride is only logged;
                            // the user sees nothing.
                            Log.e(TAG, e.toString());
                        }

                        break;

                    case 4:

                        intent = new Intent(Ride_History.this, User_Profile.class);
                        startActivity(intent);

                        break;

                    case 5:

                        intent = new Intent(Ride_History.this, Support_Screen.class);
                        startActivity(intent);

                        break;

                    case 6:

                        intent = new Intent(Ride_History.this, About_Us.class);
                        startActivity(intent);

                        break;
                }
            }
        });

        // Vertical list, one ride per row.
        LinearLayoutManager mLayoutManager_offers = new LinearLayoutManager(this);

        binding.travelHistoryList.setLayoutManager(mLayoutManager_offers);

        binding.travelHistoryList.setItemAnimator(new DefaultItemAnimator());

        // Starts the fetch before the notification is checked; onPreExecute has already shown the
        // loading dialog by the time a cancellation dialog may open.
        ride_historyAPICall();

        get_intent = getIntent();

        // Shows the cancellation dialog with is_activity_open false, so closing it leaves this
        // screen open.
        Cancel_NotificationResponse(get_intent);
    }

    /**
     * Needs both the user id and the API token from the local database; if either is invalid a
     * toast is shown and the list stays empty.
     */
    private void ride_historyAPICall() {

        String get_userid = databaseHandler.fetchUserId();
        String get_token = databaseHandler.fetchUsrApiToken();

        if (customString.isValidString(get_userid) && customString.isValidString(get_token)) {

            // The order matters: doInBackground reads the user id from strings[0] and the token
            // from strings[1].
            new APICall().execute(get_userid, get_token);

        } else {

            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), Ride_History.this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The drawer toggle gets the first chance at the item; only if it declines does the home
        // button open the drawer by hand.
        if (mDrawerToggle.onOptionsItemSelected(item)) {

            return true;

        } else if (id == android.R.id.home) {

            binding.drawerLayout.openDrawer(GravityCompat.START);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //Cancel Notification Response

    private void Cancel_NotificationResponse(Intent cancel_intent) {

        // Intents without a "from_notifi" extra are ignored; with it, both booleans must be true
        // for the dialog to appear.
        if ((cancel_intent != null) && (cancel_intent.hasExtra("from_notifi"))) {

            Log.d(TAG, "InCancelRideNotification");

            is_from_notifi = cancel_intent.getBooleanExtra("from_notifi", false);

            is_cancel_noti = cancel_intent.getBooleanExtra("is_cancel_noti",
                    false);

            Log.d(TAG, "Message:" + cancel_intent.getStringExtra("message"));

            if (is_from_notifi && is_cancel_noti) {

                ShowRideCancelledDialog(cancel_intent, false);
            }
        }
    }

    /**
     * Builds and shows a non-cancelable dialog describing a cancelled ride from the intent's
     * extras; with is_activity_open true, closing it finishes this activity and starts it again
     * from its own launch intent, which fetches the list afresh.
     */
    private void ShowRideCancelledDialog(Intent dialog_intent, final boolean is_activity_open) {

        final Dialog dialog;

        RideCancelledDialogBinding binding_dialog;

        // Inflated with no parent because the root is handed to the AlertDialog as its whole
        // content view.
        binding_dialog = DataBindingUtil.inflate(getLayoutInflater(), R.layout.ride_cancelled_dialog, null, false);

        // Resets the shared static strings before this notification's extras are read into them.
        clearValues();

        get_source_address = dialog_intent.getStringExtra("source_address");

        get_dest_address = dialog_intent.getStringExtra("dest_address");

        get_journey_date = dialog_intent.getStringExtra("journey_date");

        get_journey_time = dialog_intent.getStringExtra("journey_time");

        get_book_date = dialog_intent.getStringExtra("book_date");

        get_book_time = dialog_intent.getStringExtra("book_time");

        get_cancel_reason = dialog_intent.getStringExtra("cancel_reason");

        get_ride_status = dialog_intent.getStringExtra("ride_status");

        binding_dialog.srcAddress.setText(get_source_address);

        binding_dialog.destAddress.setText(get_dest_address);

        //Show Trip Canceled Journey Date/Time When Journey Date And Time is Available
        String journey_date_str = new AccessDate().getJourneyDate("1", get_journey_date);
        String journey_time_full;
        // A time that already holds an "M", such as "10:30 PM", is shown as it is; any other value
        // is formatted through AccessDate.getJourneyTime.
        if (get_journey_time.contains("M")) {

            journey_time_full = get_journey_time;

        } else {

            journey_time_full = new AccessDate().getJourneyTime(get_journey_time);
        }

        // Both date and time must be valid to show "<date> at <time>"; otherwise the heading turns
        // INVISIBLE, keeping its space, and the value turns GONE.
        if (customString.isValidString(journey_date_str) && customString.isValidString(journey_time_full)) {

            binding_dialog.journeyDateTime.setText(journey_date_str + " at " + journey_time_full);

        } else {

            binding_dialog.onTitle.setVisibility(View.INVISIBLE);

            binding_dialog.journeyDateTime.setVisibility(View.GONE);
        }
        //Show Trip Cancel Reason When it's Available
        if (customString.isValidString(get_cancel_reason)) {

            binding_dialog.cancelReason.setText(get_cancel_reason);

        } else {

            // With no reason, the "due to" label keeps its space but is hidden, and the reason
            // view is removed from the layout.
            binding_dialog.dueTo.setVisibility(View.INVISIBLE);

            binding_dialog.cancelReason.setVisibility(View.GONE);
        }
        //Show Booking Date/Time When Booking Date And Time is Available
        if (customString.isValidString(get_book_date) && customString.isValidString(get_book_time)) {

            // The booking line needs both the date and the time; the result reads "Booked on
            // <date> <time>".
            String bookDate = new AccessDate().getJourneyBookinDate("0", get_book_date);

            String bookTime = new AccessDate().getBookTime(get_book_time);

            String tripCancelDateTime = "Booked on" + " " + bookDate + " " + bookTime;

            binding_dialog.bookedDate.setText(tripCancelDateTime);

        } else {

            binding_dialog.bookedDate.setVisibility(View.GONE);

        }

        final AlertDialog.Builder ride_btw_time = new AlertDialog.Builder(Ride_History.this);

        ride_btw_time.setView(binding_dialog.getRoot());

        dialog = ride_btw_time.create();

        // The enter and exit animation style has to be set on the window attributes before show()
        // to take effect.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        // Clears the default dialog window background, so only the inflated layout's own drawing
        // appears.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        // Back presses and outside touches no longer dismiss the dialog; the close button is the
        // only way out.
        dialog.setCancelable(false);

        // The close button shrinks to 0.7 scale on press and grows back to 1 on release over 200
        // ms each; returning true consumes every touch, so the dismissal runs only from the
        // release animation's end.
        binding_dialog.closePopup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        //Scaling Down X and Y to 0.7
                        AnimatorSet scale_small = new AnimatorSet();

                        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleX", 1f, 0.7f);

                        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleY", 1f, 0.7f);

                        scale_small.setDuration(200);

                        scale_small.playTogether(scaleDownX, scaleDownY);

                        scale_small.setInterpolator(new AccelerateDecelerateInterpolator());

                        scale_small.start();

                        break;
                    case MotionEvent.ACTION_UP:

                        AnimatorSet scale_normal = new AnimatorSet();
                        //Scaling Normal X and Y to 1
                        ObjectAnimator scaleDownX2 = ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleX", 0.7f, 1f);

                        ObjectAnimator scaleDownY2 = ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleY", 0.7f, 1f);

                        scale_normal.setDuration(200);

                        scale_normal.playTogether(scaleDownX2, scaleDownY2);

                        scale_normal.setInterpolator(new AccelerateDecelerateInterpolator());

                        scale_normal.start();
                        //When Animation Completed Calling Dismiss Of Dialog
                        scale_normal.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                //Dismiss Dialog
                                dialog.dismiss();
                                // Set only when the dialog came from updateActivity; the activity
                                // is finished and relaunched with getIntent(), its original launch
                                // intent, so the list is fetched again.
                                if (is_activity_open) {
                                    finish();
                                    Intent intent_start = getIntent();
                                    startActivity(intent_start);
                                }
                            }
                        });
                        break;
                }
                return true;
            }
        });

        // Marks the launch intent as handled.
        get_intent = null;
    }

    /**
     * Returns every shared dialog string to empty, booking id included.
     */
    private void clearValues() {

        get_booking_id = "";

        get_ride_status = "";

        get_dest_address = "";

        get_source_address = "";

        get_journey_date = "";

        get_journey_time = "";

        get_book_time = "";

        get_book_date = "";

        get_cancel_reason = "";
    }

    /**
     * Handles a notification intent handed to an already open screen with the same checks as
     * Cancel_NotificationResponse, but passes true so closing the dialog relaunches this activity.
     */
    public void updateActivity(Intent get_intent_success) {

        if ((get_intent_success != null) && (get_intent_success.hasExtra("from_notifi"))) {

            Log.d(TAG, "InCancelRideNotification");

            is_from_notifi = get_intent_success.getBooleanExtra("from_notifi", false);

            is_cancel_noti = get_intent_success.getBooleanExtra("is_cancel_noti",
                    false);

            Log.d(TAG, "Message:" + get_intent_success.getStringExtra("message"));

            if (is_from_notifi && is_cancel_noti) {

                ShowRideCancelledDialog(get_intent_success, true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {

            // Unregistering a receiver that is not registered throws IllegalArgumentException; the
            // catch keeps onDestroy from crashing in that case.
            unregisterReceiver(clearActivityStack2);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Drops the stored launch intent whenever the screen leaves the foreground.
        if (get_intent != null) {

            get_intent = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Same reset on return to the foreground.
        if (get_intent != null) {

            get_intent = null;
        }
    }

    /**
     * Shows a non-cancelable loading dialog, requests the rides on a background thread, then, back
     * on the main thread, fills the list or shows an error and closes the screen after two
     * seconds.
     */
    private class APICall extends AsyncTask<String, String, String> {

        /**
         * Stays "" when the request throws IOException; onPostExecute then fails to parse "" as
         * JSON and takes the "something went wrong" path.
         */
        String result = "";

        Dialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = new Dialog(Ride_History.this);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.dialog);

            dialog.setCancelable(false);
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {

                // rideHistoryApiCall is declared to throw IOException, which is caught here, so
                // network failures never reach onPostExecute as exceptions.
                result = parsingData.rideHistoryApiCall(strings[0], strings[1]);

                Log.d(TAG, "APICall: " + result + " 123");

            } catch (IOException io) {

                io.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The loading dialog is dismissed first, so it closes whether the parse below succeeds
            // or fails.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                JSONObject result_json = new JSONObject(result);

                // getString throws JSONException when "success", "message" or "data" is missing,
                // which sends control to the catch block.
                String get_success = result_json.getString("success");

                String get_message = result_json.getString("message");

                // "data" is read as text and parsed again below as an object holding the "rides"
                // array.
                String get_data = result_json.getString("data");

                // Only "1" fills the list and "0" shows the server message and closes the screen;
                // any other value does nothing more.
                if (get_success.equals("1")) {
                    JSONObject jsonObject_data = new JSONObject(get_data);

                    JSONArray jArray = jsonObject_data.getJSONArray("rides");

                    // Walks the array from the end, so rows appear in reverse server order: [A, B,
                    // C] is shown as C, B, A.
                    for (int i = jArray.length() - 1; i >= 0; i--) {

                        // Every listed key must be present in each ride, or getString throws and
                        // the whole list is dropped into the error path.
                        Ride_History_Class rhc = new Ride_History_Class();

                        JSONObject jsonObject_result = jArray.getJSONObject(i);

                        //Set BookingId
                        rhc.setBooking_id(jsonObject_result.getString("booking_id"));
                        //Set UserId
                        rhc.setUser_id(jsonObject_result.getString("user_id"));
                        //Set Book Date
                        rhc.setBook_date(jsonObject_result.getString("book_date"));
                        //Set Book Time
                        rhc.setBook_time(jsonObject_result.getString("book_time"));
                        //Set Source Address
                        rhc.setSource_address(jsonObject_result.getString("source_address"));

                        rhc.setSource_time(jsonObject_result.getString("source_time"));
                        //Set Dest Address
                        rhc.setDest_address(jsonObject_result.getString("dest_address"));
                        //Set Dest Time
                        rhc.setDest_time(jsonObject_result.getString("dest_time"));
                        //Set Driving Time
                        rhc.setDriving_time(jsonObject_result.getString("driving_time"));
                        //Set Total Kilometers
                        rhc.setTotal_kms(jsonObject_result.getString("total_kms"));
                        //Set Amount
                        rhc.setAmount(jsonObject_result.getString("amount"));
                        //Set Ride Status
                        rhc.setRide_status(jsonObject_result.getString("ride_status"));

                        // Appends to the activity's list, which the adapter set below will
                        // display.
                        ride_history_list.add(rhc);
                    }
                    // Both branches store the same value, so the count saved is the array length,
                    // 0 when the list is empty; commit writes it synchronously.
                    if(jArray.length()>0)
                    {
                        //Save Ride History Count
                        editor.putInt("ride_history_count",jArray.length());
                        editor.commit();
                    }
                    else
                    {
                        //Save Ride History Count
                        editor.putInt("ride_history_count",jArray.length());
                        editor.commit();
                    }
                    // A new adapter is attached once, after every ride has been added.
                    binding.travelHistoryList.setAdapter(new CustomAdapter(ride_history_list));

                } else if (get_success.equals("0")) {

                    new ShowToast().showMessege(binding.parent, get_message, Ride_History.this);

                    // The two-second delay leaves the server message on screen before the activity
                    // closes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            finish();
                        }
                    }, 2000);
                }

            } catch (JSONException ex) {

                // Reached for missing keys, a non-object "data", a missing "rides" array or an
                // empty or unparsable result.
                ex.printStackTrace();

                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), Ride_History.this);

                Log.d(TAG, "onPostExecute_exception " + ex.getMessage());

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        finish();
                    }
                }, 2000);
            }
        }
    }

    /**
     * Finds each row view once per created holder, so binding only sets text and visibility.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView journeyStartDate;

        private TextView journeyEndDate;

        private TextView takenTime;

        private TextView totalCharge;

        private TextView distance;

        private TextView journeyStatus;

        private TextView srcAddress;

        private TextView destAddress;

        private TextView bookedDate;

        private CardView parentCard;

        public MyViewHolder(View itemView) {
            super(itemView);

            journeyStartDate = itemView.findViewById(R.id.journey_start_date);

            journeyEndDate = itemView.findViewById(R.id.journey_end_date);

            takenTime = itemView.findViewById(R.id.taken_time);

            totalCharge = itemView.findViewById(R.id.total_charge);

            distance = itemView.findViewById(R.id.distance);

            journeyStatus = itemView.findViewById(R.id.journey_status);

            srcAddress = itemView.findViewById(R.id.src_address);

            destAddress = itemView.findViewById(R.id.dest_address);

            bookedDate = itemView.findViewById(R.id.booked_date);

            parentCard = itemView.findViewById(R.id.parent_card);

            // The card's layout params are replaced: full width, height wrapping its content.
            FrameLayout.LayoutParams param_frame = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            parentCard.setLayoutParams(param_frame);
        }
    }

    /**
     * Binds rides to rows; visibility of the date, time, distance and charge views depends on each
     * ride's status.
     */
    private class CustomAdapter extends RecyclerView.Adapter<MyViewHolder> {

        /**
         * Holds only the most recently created holder.
         */
        private MyViewHolder myViewHolder;

        private SpannableStringBuilder formatted_taken_time;

        private SpannableStringBuilder formatted_total_distance;

        private List<Ride_History_Class> ride_history_list;

        public CustomAdapter(List<Ride_History_Class> rhc) {

            ride_history_list = rhc;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            // Inflated with a null parent, so the row's root gets no layout params from the
            // RecyclerView.
            View view = getLayoutInflater().inflate(R.layout.ride_history_single_item, null);

            myViewHolder = new MyViewHolder(view);

            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // Reads from the list passed at construction, the same list APICall filled.
            Ride_History_Class rhc = ride_history_list.get(position);

            String src_address = rhc.getSource_address();

            String dest_address = rhc.getDest_address();

            // Each address is set only when valid; otherwise the view keeps whatever text it
            // already had.
            if (customString.isValidString(src_address)) {

                holder.srcAddress.setText(src_address);
            }

            if (customString.isValidString(dest_address)) {

                holder.destAddress.setText(dest_address);
            }
            //Validation for Taken Time
            String get_taken_time = rhc.getDriving_time();

            // A valid driving time goes through CustomString.formatString, which returns a
            // SpannableStringBuilder; a missing one shows "--".
            if (customString.isValidString(get_taken_time)) {

                formatted_taken_time = new CustomString(Ride_History.this).formatString(ride_history_list.get(position).getDriving_time());

                holder.takenTime.setText(formatted_taken_time);

            } else {

                holder.takenTime.setText("--");
            }
            //Validation for Total Distance
            String get_total_distance = rhc.getTotal_kms();

            if (customString.isValidString(get_total_distance)) {

                formatted_total_distance = new CustomString(Ride_History.this).formatString(ride_history_list.get(position).getTotal_kms());

                holder.distance.setText(formatted_total_distance);

            } else {

                holder.distance.setText("--");
            }
            //Validation for Total Charge
            String get_total_charge = rhc.getAmount();

            // The amount is prefixed with the symbol and a space, for example "$ 12.50"; a missing
            // amount shows "$ 0.00".
            if (customString.isValidString(get_total_charge)) {

                holder.totalCharge.setText(currency_symbol + " " + ride_history_list.get(position).getAmount());

            } else {

                holder.totalCharge.setText(currency_symbol + " " + "0.00");

            }
            //Validation For Ride Status
            String get_ride_status = rhc.getRide_status();

            // A missing status is shown as "Pending".
            if (customString.isValidString(get_ride_status)) {

                holder.journeyStatus.setText(rhc.getRide_status());

            } else {

                holder.journeyStatus.setText("Pending");
            }
            //Show Or Hide Journey Details According To Ride Status
            if (get_ride_status.equalsIgnoreCase("Cancelled") || !customString.isValidString(get_ride_status)) {

                // Cancelled rides and rides with no status hide their dates, keeping the space,
                // and drop time, distance and charge from the layout.
                holder.journeyStartDate.setVisibility(View.INVISIBLE);

                holder.journeyEndDate.setVisibility(View.INVISIBLE);

                holder.takenTime.setVisibility(View.GONE);

                holder.distance.setVisibility(View.GONE);

                holder.totalCharge.setVisibility(View.GONE);

            } else {

                // Upcoming rides show time, distance and charge but no dates; any other status,
                // for example "Completed", also shows start and end dates.
                if (get_ride_status.equalsIgnoreCase("Upcoming")) {

                    holder.journeyStartDate.setVisibility(View.INVISIBLE);

                    holder.journeyEndDate.setVisibility(View.INVISIBLE);

                    holder.takenTime.setVisibility(View.VISIBLE);

                    holder.distance.setVisibility(View.VISIBLE);

                    holder.totalCharge.setVisibility(View.VISIBLE);

                } else {

                    holder.journeyStartDate.setVisibility(View.VISIBLE);

                    holder.journeyEndDate.setVisibility(View.VISIBLE);

                    // Start and end dates come from the source and destination times through
                    // AccessDate.getDate; each is set only when the result is valid.
                    String start_date = new AccessDate().getDate(rhc.getSource_time());

                    String end_date = new AccessDate().getDate(rhc.getDest_time());

                    if (customString.isValidString(start_date)) {

                        holder.journeyStartDate.setText(start_date);
                    }

                    if (customString.isValidString(end_date)) {

                        holder.journeyEndDate.setText(end_date);
                    }


                    holder.takenTime.setVisibility(View.VISIBLE);

                    holder.distance.setVisibility(View.VISIBLE);

                    holder.totalCharge.setVisibility(View.VISIBLE);
                }

            }
            //Validation for Book Date
            String get_book_date = new AccessDate().getJourneyBookinDate("0", rhc.getBook_date());

            // A valid booking date is shown as "Booked on <date>"; otherwise the view keeps its
            // current text.
            if (customString.isValidString(get_book_date)) {

                holder.bookedDate.setText("Booked" + " " + "on" + " " + get_book_date);
            }

            // The click uses the position captured when this row was bound; only a status equal to
            // "completed", in any case, opens Single_Ride_History with the booking id, and every
            // other status shows a toast.
            holder.parentCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Ride_History_Class rhc = ride_history_list.get(position);

                    if (rhc.getRide_status().equalsIgnoreCase("completed")) {

                        Intent intent = new Intent(Ride_History.this, Single_Ride_History.class);

                        intent.putExtra("booking_id", rhc.getBooking_id());

                        startActivity(intent);

                    } else {

                        new ShowToast().showMessege(binding.parent, "No Details Available !", Ride_History.this);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the rows in the shared list.
            return ride_history_list.size();
        }
    }
}
