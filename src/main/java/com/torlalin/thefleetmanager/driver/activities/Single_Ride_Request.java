/*
 * Shows one ride request to a driver and lets them accept or reject it. init reads the booking
 * from the launching intent, which comes either from a normal launch or from a notification, and
 * writes the formatted dates into the bottom sheet. onMapReady then geocodes the two addresses and
 * draws both markers and a route. Accepting first runs FindDistance to get a travel time from the
 * Distance Matrix service, then acceptRideAPICall sends that time and the stored driver
 * coordinates through APICall. Rejecting goes through a confirmation dialog to rejectRideAPICall,
 * which also uses APICall. APICall's reply moves the driver to Driver_Ride_Accepted or back to
 * Ride_Requests. Booking fields and flags live in static fields that init fills and later methods
 * read; the location service follows the "isOnline" preference across resume and pause.
 */
package com.torlalin.thefleetmanager.driver.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.RejectRideLayoutBinding;
import com.torlalin.thefleetmanager.databinding.SingleRideRequestBinding;
import com.torlalin.thefleetmanager.driver.model.Ride_Request_Class;
import com.torlalin.thefleetmanager.user.activities.About_Us;
import com.torlalin.thefleetmanager.user.activities.Support_Screen;
import com.torlalin.thefleetmanager.user.adapter.CustomMenuAdapter;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.torlalin.thefleetmanager.utils.AccessDate;
import com.torlalin.thefleetmanager.utils.ConvertLocationData;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.DriverLocUpdateService;
import com.torlalin.thefleetmanager.utils.MapMethods;
import com.torlalin.thefleetmanager.utils.ParsingData;
import com.torlalin.thefleetmanager.utils.ShowToast;
import com.torlalin.thefleetmanager.utils.UserLockBottomSheetBehavior;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both map callbacks: onMapsSdkInitialized only logs which renderer was chosen, and
 * onMapReady styles the map and draws the route.
 */
public class Single_Ride_Request extends AppCompatActivity implements OnMapReadyCallback,
        OnMapsSdkInitializedCallback {
    private static final String TAG = "Single_Ride_Request";
    /**
     * Set only in onMapReady; AddPolyLine dereferences it and is only reached from there, after
     * the assignment.
     */
    private static GoogleMap mMap;
    private static CustomString customString;
    /**
     * Static so the delayed Runnable and the state callback set up in init can reach it to force
     * the sheet back to expanded.
     */
    private static UserLockBottomSheetBehavior mBottomSheetBehavior;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Reused by every drawer menu navigation; each branch overwrites it before starting the
     * activity.
     */
    private static Intent intent = null;
    private SharedPreferences sharedPreferences;
    /**
     * from_ride_requests, is_from_notifi and is_reject come from intent extras; onDestroy resets
     * all three to false so a later instance does not inherit them.
     */
    private static boolean from_ride_requests = false;
    private static boolean is_from_notifi = false;
    private static boolean is_reject = false;
    private Intent get_intent = null;
    /**
     * accept_status, journey_date, journey_time and user_id are filled only on the notification
     * launch path.
     */
    private static String accept_status = "";
    private static String book_date = "";
    private static String book_time = "";
    /**
     * Booking id from either launch path; it is sent by both the accept and reject calls and
     * appended to the "cancelled_rides" preference after a reject.
     */
    private static String bookind_id = "";
    /**
     * Both addresses are read by onMapReady for geocoding and are rewritten in place by
     * FindDistance (trimmed, ", " to ",", spaces to "+"), so after an accept attempt they hold the
     * URL form.
     */
    private static String dest_address = "";
    private static String src_address = "";
    private static String journey_date = "";
    private static String journey_time = "";
    /**
     * These two "0"/"1" strings are passed as the first two APICall arguments and pick the request
     * type: "0","0" accept and "0","1" reject.
     */
    private static String is_reject_ride = "";
    private static String is_single_ride_request = "";
    private static String user_id = "";
    /**
     * Read from the "ongoing_ride" preference in init and handed to the menu adapter.
     */
    private static boolean should_blink_first = false;
    private static final boolean should_blink_second = false;
    private static final boolean IS_CUSTOMER = false;
    /**
     * Built once in init; each FindDistance run creates a new DefaultHttpClient over this manager
     * and the client's params.
     */
    private static SingleClientConnManager mgr;
    private static DefaultHttpClient client;
    Marker mCurrLocationMarker;
    /**
     * Built in init with the LOCSERVICE_TAG category, and used by startDriverLocUpdates and
     * stopLocationUpdates to start and stop the same service.
     */
    private static Intent updateLocationService;
    private static final String LOCSERVICE_TAG = "DriverLocUpdateService";
    /**
     * Preference keys for the driver's last coordinates; init reads them once into driverstart_lat
     * and driverstart_long, which the accept call sends.
     */
    private static final String DRIVER_CLAT = "user_current_lat";
    private static final String DRIVER_CLONG = "user_current_long";
    private static final String PREF_NAME = "FleetApp";
    /**
     * 0 means back is not armed, 1 means the next back press exits; onBackPressed and onDestroy
     * are the only writers.
     */
    private static Integer backpress_flag = 0;
    private static String driverstart_lat = "";
    private static String driverstart_long = "";
    private MapMethods mapMethods;
    private DatabaseHandler databaseHandler;
    private ParsingData parsingData;
    private SingleRideRequestBinding binding;
    private ActionBar actionBar;

/**
 * Order matters: the title feature must be requested before setContentView, and init runs before
 * LoadGoogleMap so the addresses are set by the time onMapReady reads them.
 */
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

        // Initializes the Maps SDK
            try {
                    // Requests the latest renderer and gives this activity as the callback; any
                    // exception is only printed, and map loading continues.
                    MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this);
            } catch (Exception e) {
                e.printStackTrace();
            }

    // requestFeature must run before any content is added, so it has to stay ahead of the
    // data-binding setContentView below, or the platform throws.
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);

    binding = DataBindingUtil.setContentView(this, R.layout.single_ride_request);
    setSupportActionBar(binding.toolbar);
    actionBar = getSupportActionBar();
    actionBar.setHomeAsUpIndicator(R.drawable.right_menu);
    actionBar.setDisplayHomeAsUpEnabled(true);


    // Allows every operation on the main thread, so StrictMode reports nothing for disk or network
    // access done there.
    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    StrictMode.setThreadPolicy(policy);

    init();
    LoadGoogleMap();

}


    /**
     * Only logs the renderer in use; nothing else depends on which one is reported.
     */
    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        switch (renderer) {
            case LATEST:
                Log.d("MapsDemo", "The latest version of the renderer is used.");
                break;
            case LEGACY:
                Log.d("MapsDemo", "The legacy version of the renderer is used.");
                break;
        }
    }

    /**
     * Sets up the HTTP client, reads preferences, starts the location service, fills the booking
     * fields from the intent, then wires the drawer, the menu, the two buttons and the bottom
     * sheet.
     */
    private void init() {
    // HttpClient for Google Map only -----start
        X509HostnameVerifier hostnameVerifier = org.apache.http.conn.ssl.SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
        client = new DefaultHttpClient();
        SchemeRegistry registry = new SchemeRegistry();
        SSLSocketFactory socketFactory = org.apache.http.conn.ssl.SSLSocketFactory.getSocketFactory();
        socketFactory.setHostnameVerifier(hostnameVerifier);
        registry.register(new Scheme("https", socketFactory, 443));
        mgr = new SingleClientConnManager(client.getParams(), registry);
    // HttpClient for Google Map only -----end
        sharedPreferences = getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        // Both default to an empty string when the driver's coordinates were never saved.
        driverstart_lat = sharedPreferences.getString(DRIVER_CLAT,"");
        driverstart_long = sharedPreferences.getString(DRIVER_CLONG,"");
        Log.d(TAG, "driverstart_lat:"+driverstart_lat);
        updateLocationService = new Intent(getApplicationContext(), DriverLocUpdateService.class);
        updateLocationService.addCategory(LOCSERVICE_TAG);
        // Needs both sharedPreferences and updateLocationService, so it must stay after the two
        // assignments above.
        startDriverLocUpdates();

        customString = new CustomString(this);
        get_intent = getIntent();
        // The path is chosen by whether the "from_notifi" extra is present, not by its value.
        if(get_intent != null && !get_intent.hasExtra("from_notifi")) {
            from_ride_requests = get_intent.getBooleanExtra("from_ride_requests",false);
            String journeyDate = get_intent.getStringExtra("journey_date");
            String journeyTime = get_intent.getStringExtra("journey_time");
            String bookingDate = get_intent.getStringExtra("book_date");
            String bookingTime = get_intent.getStringExtra("book_time");
            bookind_id = get_intent.getStringExtra("booking_id");
            src_address = get_intent.getStringExtra("src_address");
            dest_address = get_intent.getStringExtra("dest_address");
            Log.d(TAG, "JTIME>"+journeyTime);
            // The journey_time extra must be present, because contains is called on it before any
            // validity check. A value such as "10:30 AM" contains "M" and is kept as is; any other
            // value goes through AccessDate.getJourneyTime.
            String journeyTimeText = journeyTime.contains("M") ? journeyTime : new AccessDate().getJourneyTime(journeyTime);

            // The journey line is written only when both the raw date and the raw time are valid
            // strings; otherwise the layout's text stays.
            if(customString.isValidString(journeyDate) && customString.isValidString(journeyTime)) {
                // Journey dates pass "1" and booking dates pass "0" to the same AccessDate
                // formatter.
                journeyDate = new AccessDate().getJourneyBookinDate("1",journeyDate);
                binding.journeyDate.setText(journeyDate + " at " + journeyTimeText);
            }

            // The static booking date and time are cleared first, so values left by an earlier
            // instance are not reused when these extras are missing.
            book_date = "";
            book_time = "";
            if(customString.isValidString(bookingDate) && customString.isValidString(bookingTime)) {
                book_date = new AccessDate().getJourneyBookinDate("0", bookingDate);
                book_time = new AccessDate().getBookTime(bookingTime);
                binding.bookedDate.setText("Booked on " + book_date + " " + book_time);
            }

        } else if(get_intent != null && get_intent.hasExtra("from_notifi")) {
            Log.d(TAG, "Extras::"+get_intent.getExtras());
            // The value of the extra decides the next branch; when it is false, none of the
            // booking fields below are set.
            is_from_notifi = get_intent.getBooleanExtra("from_notifi",false);

            // is_reject only changes when the extra is present; otherwise it keeps its static
            // value, which is false after onDestroy.
            if(get_intent.hasExtra("is_reject")) {
                is_reject = get_intent.getBooleanExtra("is_reject",false);
                Log.d(TAG, "ISREJECT:"+is_reject);
            }
            if(is_from_notifi) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Removes the notification posted with id 0 once the driver opens it.
                notificationManager.cancel(0);
                bookind_id = get_intent.getStringExtra("booking_id");
                accept_status = get_intent.getStringExtra("accept_status");
                dest_address = get_intent.getStringExtra("dest_address");
                user_id = get_intent.getStringExtra("user_id");
                // This path reads the source address from "source_address", while the normal
                // launch reads it from "src_address".
                src_address = get_intent.getStringExtra("source_address");

                String journeyDate = get_intent.getStringExtra("journey_date");
                String journeyTime = get_intent.getStringExtra("journey_time");
                String bookingDate = get_intent.getStringExtra("book_date");
                String bookingTime = get_intent.getStringExtra("book_time");

                // Unlike the normal path, the date and time are formatted before being validated,
                // and the formatted results are kept in static fields.
                journey_date = new AccessDate().getJourneyBookinDate("1",journeyDate);
                journey_time = journeyTime.contains("M") ? journeyTime : new AccessDate().getJourneyTime(journeyTime);
                if(customString.isValidString(journey_date) && customString.isValidString(journey_time)) {
                    binding.journeyDate.setText(journey_date + " at " + journey_time);
                }

                book_date = "";
                book_time = "";
                if(customString.isValidString(bookingDate) && customString.isValidString(bookingTime)) {
                    book_date = new AccessDate().getJourneyBookinDate("0", bookingDate);
                    // Here the booking time is kept when it already contains "M"; the normal
                    // launch path always reformats it.
                    book_time = bookingTime.contains("M") ? bookingTime : new AccessDate().getBookTime(bookingTime);
                    binding.bookedDate.setText("Booked on " + book_date + " " + book_time);
                }

                // A reject notification opens the reject dialog on its own after 2000 ms, and only
                // on API 21 or higher.
                if(is_reject) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                ShowRideRejectDialog();
                            }

                        }}, 2000);
                }
            }

        }

        // Both helpers are created before any button listener exists, so APICall and the accept
        // and reject methods always find them set.
        parsingData = new ParsingData();

        databaseHandler = new DatabaseHandler(Single_Ride_Request.this);

        // The toggle refreshes the options menu whenever the drawer fully opens or closes.
        mDrawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The custom hamburger shows until the drawer is past halfway: a slideOffset of
                // 0.4 shows it, and 0.6 hides it.
                if (slideOffset <= .5) {
                    binding.drawerHamburger.setVisibility(View.VISIBLE);
                } else {
                    binding.drawerHamburger.setVisibility(View.INVISIBLE);
                }
            }
        };
        // Opens the drawer from the start edge and hides the button, which onDrawerSlide shows
        // again as the drawer closes.
        binding.drawerHamburger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.drawerLayout.openDrawer(Gravity.START);
                binding.drawerHamburger.setVisibility(View.INVISIBLE);
            }
        });
        binding.drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        should_blink_first = sharedPreferences.getBoolean("ongoing_ride",false);
        // should_blink_first is passed in two argument positions; should_blink_second and
        // IS_CUSTOMER are constant false.
        binding.lstMenuItems.setAdapter(new CustomMenuAdapter(Single_Ride_Request.this,should_blink_first,should_blink_second,IS_CUSTOMER,should_blink_first));
        binding.lstMenuItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                binding.drawerLayout.closeDrawers();
                // Only positions 2 to 6 do anything. Positions 2 and 3 finish this activity before
                // opening their screen, while 4 to 6 open theirs on top and keep this one.
                switch (i) {
                    case 2:
                        finish();
                        intent = new Intent(Single_Ride_Request.this, Ride_Requests.class);
                        startActivity(intent);
                        break;
                    case 3:
                        finish();
                        intent = new Intent(Single_Ride_Request.this, My_Rides.class);
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(Single_Ride_Request.this, Driver_Profile.class);
                        startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(Single_Ride_Request.this, Support_Screen.class);
                        startActivity(intent);
                        break;
                    case 6:
                        intent = new Intent(Single_Ride_Request.this, About_Us.class);
                        startActivity(intent);
                        break;
                }
            }
        });

        binding.btnAcceptRide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting first looks up the travel time; the accept request itself is sent from
                // FindDistance.onPostExecute.
                new FindDistance().execute();
            }
        });
        binding.btnRejectRide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejecting only shows the confirmation; the request is sent once the driver
                // confirms.
                ShowRideRejectDialog();
            }
        });

        // The cast requires the layout to give bottomSheet1 a UserLockBottomSheetBehavior; any
        // other behavior class makes it throw ClassCastException.
        mBottomSheetBehavior =
                (UserLockBottomSheetBehavior) UserLockBottomSheetBehavior.from(binding.bottomSheet1);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Collapsed with a peek height of 0, the sheet starts fully out of view until the delayed
        // expand below.
        mBottomSheetBehavior.setPeekHeight(0);

        // After 2000 ms the sheet expands and the state callback is installed; registering it only
        // now means the initial collapse never triggers it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View view, int i) {
                        // Every state above dragging (1), including settling, collapsed and
                        // hidden, is pushed back to expanded, so the driver cannot leave the sheet
                        // closed. The change is posted so it happens after the current callback
                        // returns.
                        if (i > 1) {
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                }
                            });
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View view, float v) {

                    }
                });
            }
        }, 2000);

    }

    /**
     * Inflates the reject layout into an AlertDialog. The close icon animates and then dismisses
     * the dialog, and either confirm view dismisses it and sends the reject request.
     */
    private void ShowRideRejectDialog(){
        RejectRideLayoutBinding binding_dialog = DataBindingUtil.inflate(getLayoutInflater(), R.layout.reject_ride_layout,null,false);
        AlertDialog.Builder builder = new AlertDialog.Builder(Single_Ride_Request.this);
        builder.setView(binding_dialog.getRoot());
        Dialog d = builder.create();
        // The window animation style has to be set before show for the entry animation to use it.
        d.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.show();
        // The dialog is not cancelable, so back presses and outside touches do not close it; only
        // the close icon or a confirm view does.
        d.setCancelable(false);
        binding_dialog.closePopup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    // On press, the close icon shrinks to 0.7 scale on both axes over 200 ms.
                    case MotionEvent.ACTION_DOWN: {
                        // Set up the animation.
                        AnimatorSet animatorSet = new AnimatorSet();

                        animatorSet.setDuration(200);
                        animatorSet.playTogether(ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleX", 1.0f, 0.7f), ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleY", 1.0f, 0.7f));
                        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        animatorSet.start();
                        break;
                    }
                    // On release, the icon grows back to full size, and the dialog is dismissed
                    // only when that 200 ms animation ends.
                    case MotionEvent.ACTION_UP: {
                        AnimatorSet animatorSet = new AnimatorSet();

                        animatorSet.setDuration(200);
                        animatorSet.playTogether(ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleX", 0.7f, 1.0f), ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleY", 0.7f, 1.0f));
                        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        animatorSet.start();

                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                d.dismiss();
                            }
                        });
                        break;
                    }
                }
                // Every touch event is consumed, so the close icon's behavior comes only from this
                // listener.
                return true;
            }
        });
        // Both confirm views do the same thing: close the dialog, then call rejectRideAPICall,
        // which validates before anything is sent.
        binding_dialog.txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                rejectRideAPICall();
            }
        });
        binding_dialog.imgConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                rejectRideAPICall();
            }
        });
    }

    /**
     * Km receives the duration text from FindDistance or the fallback "0.0". The nine execute
     * arguments must stay in the order APICall reads them: "0", "0", fcm, user, booking, time,
     * token, lat, long.
     */
    private void acceptRideAPICall(String Km){
        String send_user_id = "",send_fcm_id = "",send_booking_id = "",
                send_api_token = "",send_approx_timetoreach = "",
                drvr_lat = "",drvr_long = "";

        send_fcm_id = sharedPreferences.getString("fcm_token_id","");
        send_user_id = databaseHandler.fetchUserId();
        send_booking_id = bookind_id;
        send_api_token = databaseHandler.fetchUsrApiToken();
        send_approx_timetoreach = Km;
        drvr_lat = driverstart_lat;
        drvr_long = driverstart_long;

        // All seven values must pass isValidString; if any fails, only the invalid-data message is
        // shown and no request starts.
        if(customString.isValidString(send_user_id) && customString.isValidString(send_fcm_id)
                && customString.isValidString(send_booking_id) && customString.isValidString(send_approx_timetoreach)
                && customString.isValidString(send_api_token) && customString.isValidString(drvr_lat)
                && customString.isValidString(drvr_long)) {
            // "0" and "0" select the accept branch in APICall.doInBackground and onPostExecute.
            is_single_ride_request = "0";
            is_reject_ride = "0";
            Log.d(TAG, "is_single_ride_request "+is_single_ride_request+
                    " is_reject_ride "+is_reject_ride+
                    " send_user_id "+send_user_id+
                    " send_fcm_id "+send_fcm_id+
                    " send_booking_id "+send_booking_id+
                    " send_approx_timetoreach "+send_approx_timetoreach+
                    " drvr_lat "+drvr_lat+
                    " drvr_long "+drvr_long);
            new APICall().execute(is_single_ride_request,is_reject_ride,
                    send_fcm_id,send_user_id,send_booking_id,
                    send_approx_timetoreach,send_api_token,drvr_lat,drvr_long);

        } else {
            // This branch logs the static request flags as they were left by the last call, not
            // fresh values.
            Log.d(TAG, "is_single_ride_request123 invalidData");
            Log.d(TAG, "is_single_ride_request "+is_single_ride_request+
                    " is_reject_ride "+is_reject_ride+
                    " send_user_id "+send_user_id+
                    " send_fcm_id "+send_fcm_id+
                    " send_booking_id "+send_booking_id+
                    " send_approx_timetoreach "+send_approx_timetoreach+
                    " drvr_lat "+drvr_lat+
                    " drvr_long "+drvr_long);
            new ShowToast().showMessege(binding.frameParent,getResources().getString(R.string.invalid_data),Single_Ride_Request.this);
        }
    }

    /**
     * Sends six arguments: "0", "1", fcm, user, booking and token. doInBackground passes "0"
     * followed by indexes 2 to 5 to rejectRideApiCall.
     */
    private void rejectRideAPICall(){
        String send_user_id = "",send_fcm_id = "",send_booking_id = "",
                send_api_token = "";

        send_fcm_id = sharedPreferences.getString("fcm_token_id","");
        send_user_id = databaseHandler.fetchUserId();
        send_booking_id = bookind_id;
        send_api_token = databaseHandler.fetchUsrApiToken();

        if(customString.isValidString(send_user_id) && customString.isValidString(send_fcm_id)
                && customString.isValidString(send_booking_id) && customString.isValidString(send_api_token)) {
            // "0" and "1" select the reject branch, which onPostExecute follows with the
            // cancelled_rides update and the move to Ride_Requests.
            is_single_ride_request = "0";
            is_reject_ride = "1";
            Log.d(TAG, "is_single_ride_request "+is_single_ride_request+
                    " is_reject_ride "+is_reject_ride+
                    " send_user_id "+send_user_id+
                    " send_fcm_id "+send_fcm_id+
                    " send_booking_id "+send_booking_id);
            new APICall().execute(is_single_ride_request,is_reject_ride,
                    send_fcm_id,send_user_id,send_booking_id,
                    send_api_token);

        } else {
            new ShowToast().showMessege(binding.frameParent,getResources().getString(R.string.invalid_data),Single_Ride_Request.this);
        }
    }


    /**
     * The layout must contain a SupportMapFragment with id map; getMapAsync later calls onMapReady
     * on this activity.
     */
    private void LoadGoogleMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

    }

    /**
     * Styles the map from a raw resource, turns off the toolbar, zoom, compass and my-location
     * controls, geocodes both addresses, and draws the route only when both lookups succeed.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        LatLng source_loc = null,dest_loc = null;
        mMap.getUiSettings().setMyLocationButtonEnabled(false);

        try {
            // If either lookup throws, the exception is only printed and that location stays null,
            // so no markers or route are drawn.
            source_loc = new ConvertLocationData().getLocationFromAddress(this,src_address);
            dest_loc = new ConvertLocationData().getLocationFromAddress(this,dest_address);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // mapMethods must be created before AddPolyLine, which builds the directions URL with it.
        mapMethods = new MapMethods(this, mMap, false, false);

        // The route is drawn when both locations resolved.
        if(source_loc != null && dest_loc != null) {
            AddPolyLine(source_loc,dest_loc);
        }
    }

    /**
     * Clears the map, adds the source and destination markers titled with their addresses, centres
     * on the destination, and hands the directions URL to MapMethods.DownloadTask.
     */
    private void AddPolyLine(LatLng source_loc,LatLng dest_loc) {
        // Removing all the Marker and PolyLine
        mMap.clear();

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(source_loc);
        markerOptions.title(src_address);
        markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.source_marker));
        // mCurrLocationMarker is overwritten just below, so after this method it refers to the
        // destination marker.
        mCurrLocationMarker = mMap.addMarker(markerOptions);

        MarkerOptions dest_markerOptions = new MarkerOptions();
        dest_markerOptions.position(dest_loc);
        dest_markerOptions.title(dest_address);
        dest_markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.destination_marker));
        mCurrLocationMarker = mMap.addMarker(dest_markerOptions);

        // Moves the camera to the destination without changing the zoom level.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(dest_loc));

        // Getting URL to the Google Directions API
        String url = mapMethods.getDirectionsUrl(source_loc, dest_loc);
        new MapMethods.DownloadTask().execute(url);
    }

    /**
     * super.onBackPressed is never called, so back never simply pops this screen: the first press
     * only warns, and the second closes the task.
     */
    @Override
    public void onBackPressed() {
        // This check must stay ahead of the one below. Swapped, a single press would arm and then
        // exit at once. The flag is static; onDestroy resets it to 0 so later instances start
        // unarmed.
        if (backpress_flag == 1) {
            Log.d(TAG, "Backpressfinish:"+ backpress_flag);
            // finishAffinity also closes the activities below this one in the task that share its
            // affinity.
            finishAffinity();
        }
        if (backpress_flag == 0) {
            backpress_flag = 1;
            Log.d(TAG, "BackpressCond:" + backpress_flag);
            // The first press only arms the flag and shows the exit hint.
            new ShowToast().showMessege(binding.frameParent,getResources().getString(R.string.back_exit),Single_Ride_Request.this);
        }

    }

    /**
     * Clears the static flags and the back-press state so the next instance starts unarmed. The
     * booking id and addresses are not cleared; init overwrites them only when the matching extras
     * are present.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        is_reject = false;
        is_from_notifi = false;
        from_ride_requests = false;
        backpress_flag = 0;
        // The location service is stopped whenever this screen is destroyed.
        stopLocationUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The location service runs only while this screen is in the foreground; onResume starts
        // it again if the driver is still online.
        stopLocationUpdates();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // startDriverLocUpdates checks whether the service is running first, so the call from init
        // followed by this one starts it only once.
        startDriverLocUpdates();
    }

    /**
     * Runs the accept, reject or single-request call off the main thread behind a modal progress
     * dialog, then acts on the JSON reply. The first two arguments pick the call, and the rest are
     * positional.
     */
    private class APICall extends AsyncTask<String, String, String> {
        Dialog dialog;
        /**
         * Stays an empty string when the network call throws IOException; onPostExecute then fails
         * to parse it and takes the fallback path.
         */
        private String result = "";
        private String is_reject_ride_called = "", is_single_ride_request_called = "";
        private String message = "";
        private ArrayList<Ride_Request_Class> ride_request_list = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable dialog blocks input until onPostExecute dismisses it.
            dialog = new Dialog(Single_Ride_Request.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog);
            dialog.setCancelable(false);
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                is_single_ride_request_called = strings[0];
                is_reject_ride_called = strings[1];
                Log.d(TAG, "doInBackground_accept_reject "+is_single_ride_request_called+" "+is_reject_ride_called);

                // A "1" first argument routes indexes 2 to 5 to singleRideRequestApiCall; its
                // reply is parsed but not acted on below.
                if(is_single_ride_request_called.equals("1")) {
                    result = parsingData.singleRideRequestApiCall(strings[2],strings[3],strings[4],strings[5]);
                } else if(is_single_ride_request_called.equals("0")) {
                    if(is_reject_ride_called.equals("0")) { // For Accept Ride
                        Log.d(TAG, "doInBackground_time_to_reach "+strings[2]);
                        Log.d(TAG, "doInBackground_time_to_reach "+strings[3]);
                        Log.d(TAG, "doInBackground_time_to_reach "+strings[4]);
                        Log.d(TAG, "doInBackground_time_to_reach "+strings[5]);
                        Log.d(TAG, "doInBackground_time_to_reach "+strings[7]);
                        Log.d(TAG, "doInBackground_time_to_reach "+strings[8]);
                        // Index 6 is the API token and indexes 7 and 8 are the driver's latitude
                        // and longitude, matching the order used in acceptRideAPICall.
                        result = parsingData.acceptRideApiCall(strings[2],strings[3],strings[4],strings[5],strings[6],strings[7],strings[8]);
                    } else if(is_reject_ride_called.equals("1")) { // For Reject Ride
                        // The reject call gets a literal "0" ahead of the fcm id, user id, booking
                        // id and token.
                        result = parsingData.rejectRideApiCall("0", strings[2],strings[3],strings[4],strings[5]);
                    }
                }
                Log.d(TAG, "Single_Ride_RequestAPICall: "+result+" 123");
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            try {

                // The reply must be an object with "success", "message" and "data"; an empty
                // result or a missing key throws, which the catch block turns into a return to
                // Ride_Requests.
                JSONObject jsonObject = new JSONObject(s);
                String success_status = jsonObject.getString("success");
                message = jsonObject.getString("message");
                String data_string = jsonObject.getString("data");

                Log.d(TAG, "onPostExecute_drive_accept "+success_status+" "+message+" "+data_string);
                if(is_single_ride_request_called.equals("1")) {
                } else if(is_single_ride_request_called.equals("0")) {
                    // This one server message and reject replies are not shown here; the branches
                    // below show them.
                    if(!Objects.equals(message, "You can not Accept Ride Requests. Please, Contact App Admin !")
                            && !is_reject_ride_called.equals("1")) {
                        new ShowToast().showMessege(binding.frameParent, message, Single_Ride_Request.this);
                    }
                    // After a reject, the server message is shown. Two seconds later the booking
                    // id is appended to "cancelled_rides", Ride_Requests opens with is_cancelled
                    // and the id, and the task is closed.
                    if(is_reject_ride_called.equals("1")) {
                        new ShowToast().showMessege(binding.frameParent,message,Single_Ride_Request.this);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Ride_Request_Class rrc = new Ride_Request_Class();
                                rrc.setBooking_id(bookind_id);
                                ride_request_list.add(rrc);
                                // Ids are appended with a space: an empty preference plus booking
                                // 12 gives " 12", and a later booking 15 gives " 12 15".
                                String temp_str = sharedPreferences.getString("cancelled_rides","")+" "+ bookind_id;
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("cancelled_rides", temp_str);
                                editor.apply();

                                Log.d(TAG, "run_booking_id "+ bookind_id);

                                Intent intent = new Intent(Single_Ride_Request.this, Ride_Requests.class);
                                intent.putExtra("is_cancelled",true);
                                intent.putExtra("booking_id",bookind_id);
                                startActivity(intent);
                                finishAffinity();
                            }}, 2000);
                    } else if(is_reject_ride_called.equals("0")) {

                        // The data is parsed before success_status is checked, so a failure reply
                        // whose data lacks riderequest_info or user_details goes to the catch path
                        // instead of the "0" branch.
                        JSONObject user_details = new JSONObject(data_string);
                        JSONObject riderequest_info = user_details.getJSONObject("riderequest_info");
                        String rec_booking_id = riderequest_info.getString("booking_id");
                        String rec_source_address = riderequest_info.getString("source_address");
                        String rec_dest_address = riderequest_info.getString("dest_address");
                        String rec_book_date = riderequest_info.getString("book_date");
                        String rec_book_time = riderequest_info.getString("book_time");
                        String rec_journey_date = riderequest_info.getString("journey_date");
                        String rec_journey_time = riderequest_info.getString("journey_time");
                        String rec_accept_status = riderequest_info.getString("accept_status");
                        String rec_approx_timetoreach = riderequest_info.getString("approx_timetoreach");

                        // user_details is reused to hold the nested "user_details" object from
                        // here on.
                        user_details = user_details.getJSONObject("user_details");
                        String rec_user_id = user_details.getString("user_id");
                        String rec_user_name = user_details.getString("user_name");
                        String rec_mobno = user_details.getString("mobno");
                        String rec_profile_pic = user_details.getString("profile_pic");

                        new ShowToast().showMessege(binding.frameParent,message,Single_Ride_Request.this);
                        // A "1" opens Driver_Ride_Accepted after one second with all thirteen
                        // received fields, and a "0" returns to Ride_Requests. Any other value
                        // leaves the driver on this screen.
                        if(success_status.equals("1")) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(Single_Ride_Request.this, Driver_Ride_Accepted.class);
                                    intent.putExtra("booking_id",rec_booking_id);
                                    intent.putExtra("source_address",rec_source_address);
                                    intent.putExtra("dest_address",rec_dest_address);
                                    intent.putExtra("book_date",rec_book_date);
                                    intent.putExtra("book_time",rec_book_time);
                                    intent.putExtra("journey_date",rec_journey_date);
                                    intent.putExtra("journey_time",rec_journey_time);
                                    intent.putExtra("accept_status",rec_accept_status);
                                    intent.putExtra("approx_timetoreach",rec_approx_timetoreach);
                                    intent.putExtra("user_id",rec_user_id);
                                    intent.putExtra("user_name",rec_user_name);
                                    intent.putExtra("mobno",rec_mobno);
                                    intent.putExtra("profile_pic",rec_profile_pic);
                                    startActivity(intent);
                                    finishAffinity();
                                }}, 1000);
                        }
                        else if(success_status.equals("0")) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(Single_Ride_Request.this, message, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(Single_Ride_Request.this, Ride_Requests.class);
                                    startActivity(intent);
                                    finishAffinity();
                                }}, 1000);
                        }
                    }
                }
            } catch (JSONException e) {
                // message is still empty if parsing failed before "message" was read, so the toast
                // may show no text before the move to Ride_Requests after 2000 ms.
                e.printStackTrace();
                Log.d(TAG, "onPostExecute_accept "+e.getLocalizedMessage());
                new ShowToast().showMessege(binding.frameParent, message, Single_Ride_Request.this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Single_Ride_Request.this, Ride_Requests.class);
                        startActivity(intent);
                        finishAffinity();
                    }
                }, 2000);
            }
        }
    }

    /**
     * Asks the Distance Matrix service for the travel time between the two addresses, and always
     * ends by calling acceptRideAPICall with either a duration text or "0.0".
     */
    private class FindDistance extends AsyncTask<Void, String, String> {
        private Dialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Same modal, non-cancelable dialog as APICall, dismissed first in onPostExecute.
            dialog = new Dialog(Single_Ride_Request.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog);
            dialog.setCancelable(false);
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            String line = "";
            String url = "";

            // Normalizes both addresses into the static fields. For example, " 12 Main St,
            // Springfield " becomes "12 Main St, Springfield", then "12 Main St,Springfield", then
            // "12+Main+St,Springfield".
            src_address = src_address.trim();
            dest_address = dest_address.trim();

            // ", " is collapsed before spaces are replaced; in the other order "a, b" would become
            // "a,+b".
            src_address = src_address.replace(", ", ",");
            dest_address = dest_address.replace(", ", ",");

            src_address = src_address.replace(" ", "+");
            dest_address = dest_address.replace(" ", "+");

            src_address = src_address.trim();
            dest_address = dest_address.trim();

            // Other reserved or non-ASCII characters are percent-encoded, keeping the "+" and ","
            // separators.
            url = "https://maps.googleapis.com/maps/api/distancematrix/json?origins=" + Uri.encode(src_address, ",+") + "&destinations=" + Uri.encode(dest_address, ",+") + "&key="+ URLConfig.GOOGLE_API_KEY;

            Log.d(TAG, "doInBackground: origins=" + src_address + "&destinations=" + dest_address + " 123");

            try {
                // Each call builds a new client over the shared manager; any exception is only
                // printed, and an empty string is returned.
                DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
                HttpPost httpPost = new HttpPost(url);
                // The query travels in the URL; the POST has no body.
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                line = EntityUtils.toString(httpEntity);
            } catch (Exception e) {
                e.printStackTrace();
                line = "";
            }
            Log.d(TAG, "doInBackground_accept_json " + line);
            return line;
        }

        @Override
        protected void onPostExecute(String line) {
            super.onPostExecute(line);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            String time = "";
            Log.d(TAG, "onPostExecute: " + line);
            try {
                // An empty reply, missing "rows", or an empty rows array throws here. Accept is
                // then sent with "0.0", as for an element whose status is not OK.
                JSONObject jsonResult = new JSONObject(line);

                // Only the first row is read; its "elements" array holds one entry per
                // destination.
                JSONArray jsonArray = jsonResult.getJSONArray("rows");
                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                JSONArray dArray = jsonObject1.getJSONArray("elements");

                // The last element decides the travel time sent with the accept call
                for (int j = 0; j < dArray.length(); j++) {
                    if(dArray.getJSONObject(j).get("status").toString().contains("OK")) {
                        JSONObject duration = dArray.getJSONObject(j).getJSONObject("duration");
                        time = duration.getString("text");
                    } else {
                        time = "0.0";
                    }
                 }


                acceptRideAPICall(time);
            } catch (JSONException je) {
                je.printStackTrace();
                acceptRideAPICall("0.0");
            }
        }
    }

    /**
     * Keeps the location service in line with the "isOnline" preference: when online and not
     * running it is started, and when offline and running it is stopped.
     */
    private void startDriverLocUpdates() {
        boolean isOnline = sharedPreferences.getBoolean("isOnline",false);
        Log.d(TAG, "isonline:"+isOnline);
        if(isOnline) {
            if(!checkServiceRunning(Single_Ride_Request.this)) {
                startService(updateLocationService);
                Log.d(TAG, "StartLocationUpdates"+"Start of location Update Service");
            }
        } else {
            if(checkServiceRunning(Single_Ride_Request.this)) {
                stopService(updateLocationService);
                Log.d(TAG, "StopLocationUpdates"+"Stop location Update Service");
            }
        }
    }

    /**
     * Stops the service only if checkServiceRunning finds it, so repeated pause and destroy calls
     * do no harm.
     */
    private void stopLocationUpdates() {
        if(checkServiceRunning(Single_Ride_Request.this)) {
            stopService(updateLocationService);
            Log.d(TAG, "stopLocationUpdates"+"Stop location Update Service");
        }
    }

    /**
     * Matches the service by its fully qualified class name written as a string, so moving or
     * renaming DriverLocUpdateService would make this return false. Integer.MAX_VALUE removes any
     * limit on how many running services are scanned.
     */
    public boolean checkServiceRunning( Context context ) {
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        for ( ActivityManager.RunningServiceInfo runningServiceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.torlalin.thefleetmanager.utils.DriverLocUpdateService".equals(runningServiceInfo.service.getClassName()))
                // Service Running
                return true;
        }

        // Service Not Running
        return false;
    }

}
