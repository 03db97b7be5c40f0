/*
 * Shows a driver one ride they have accepted: the pickup and drop addresses, the journey and
 * booking times, the passenger's name and photo, and a map with both points and a route. From here
 * the driver can start or cancel the ride, call the passenger or navigate to the pickup. init
 * copies the ride details from the launching intent into static fields and fills the layout. The
 * fused location callback keeps the latest position and address and starts a single-thread
 * scheduler that writes that position to Firebase under the signed-in uid every two seconds. Start
 * and cancel both go through the APICall task, which branches on a "1" or "0" flag and then opens
 * the started-ride screen or returns to the ride requests.
 */
package com.torlalin.thefleetmanager.driver.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.firebase.client.Firebase;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.CancelRideLayoutBinding;
import com.torlalin.thefleetmanager.databinding.DriverRideAcceptedBinding;
import com.torlalin.thefleetmanager.user.model.User_Locations;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.torlalin.thefleetmanager.utils.AccessDate;
import com.torlalin.thefleetmanager.utils.AskPermission;
import com.torlalin.thefleetmanager.utils.ConvertLocationData;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.MapMethods;
import com.torlalin.thefleetmanager.utils.ParsingData;
import com.torlalin.thefleetmanager.utils.ShowToast;
import com.torlalin.thefleetmanager.utils.UserLockBottomSheetBehavior;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Driver_Ride_Accepted extends AppCompatActivity implements OnMapReadyCallback, OnMapsSdkInitializedCallback, View.OnClickListener {
    private static final String TAG = Driver_Ride_Accepted.class.getSimpleName();
    /**
     * Same value as the literal case 99 in onRequestPermissionsResult, so the two must change
     * together.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    /**
     * These ride fields are static, so they outlive this instance and are shared with any later
     * instance in the process. init overwrites them from each launching intent. APICall reads them
     * when it forwards the ride to Driver_Ride_Started, and current_source_address is set by the
     * location callback.
     */
    private static String booking_id = "", source_address = "", dest_address = "", book_date = "", book_time = "", journey_date = "",
            journey_time = "", accept_status = "", approx_timetoreach = "", user_id = "", user_name = "",
            mobno = "", profile_pic = "", current_source_address = "", is_start_ride = "";


    private DatabaseHandler databaseHandler;
    private ActionBarDrawerToggle mDrawerToggle;
    private ActionBar actionBar;
    private FusedLocationProviderClient mFusedLocationClient;
    private Location current_driverloc;
    private LatLng current_DLatLng;
    /**
     * Written on the main thread by the location callback, onPause and onDestroy, and read on the
     * scheduler thread in CheckDriverLocUpdates. volatile makes each write visible to the next
     * tick.
     */
    private static volatile boolean is_locscheduler_running = false;
    /**
     * Holds the most recent executor so that StartUserLocationScheduler can shut it down before it
     * creates a replacement. A shut-down scheduled executor runs no further periodic ticks.
     */
    private static ScheduledExecutorService loc_scheduler;
    private MapMethods mapMethods;
    /**
     * Assigned in onMapReady; AddPolyLine and the permission paths draw on it and enable its
     * my-location layer.
     */
    private static GoogleMap mMap;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    private FirebaseUser fb_currentuser;
    private FirebaseAuth mAuth;
    private DriverRideAcceptedBinding binding;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private DisplayImageOptions options1;
    private static CustomString customString;
    private ParsingData parsingData;
    private ValueEventListener DriverLocUpdate_Listener;
    private static Intent intent, get_intent;
    private static boolean should_blink_first, is_first_locupdate;
    private static UserLockBottomSheetBehavior mBottomSheetBehavior;
    /**
     * AddPolyLine assigns this twice, so it ends up holding the destination marker.
     */
    Marker mCurrLocationMarker;
    /**
     * Filled from the start-ride response in APICall.onPostExecute and forwarded to the next
     * screen and to shared preferences.
     */
    String ridestart_tstamp = "";

//Local Values
    private static String luser_id="";
    private static String luser_name="";
    private static String luser_type="";
    private static String lavailability="";
    private static Boolean lisu_online = false;
    /**
     * Requested interval for fused location fixes (5 s); the fastest accepted rate below is half
     * of that.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 5000;

    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 2500;

    private String fbase_userkey;

    /**
     * Name of the shared preferences file. AVAILABILITY holds the same text as the literal key
     * that updateLatLong reads.
     */
    private static final String PREF_NAME = "FleetApp";
    private static final String AVAILABILITY = "isOnline";

    /**
     * Preference key under which a successful start stores the ride as a JSON string.
     */
    private static final String ONGOING_RIDEDATA = "ongoing_ride_data";
    private static final String llast_updated = "";
    private static final String ongoing_ridedata = "";
    //Firebase
    private Firebase firebase_user_details = null;
    private static final boolean IS_CUSTOMER = false;


    private static final boolean is_new_ongoing_ride = false;
    private static final boolean should_blink_second = false;

    /**
     * Preference keys: the Firebase user key read in init, and the flag set to true when a ride
     * starts.
     */
    private static final String FBASE_USERKEY = "firebase_user_key";
    private static final String IS_NEWONGOINGRIDE = "is_new_ongoing_ride";

    /**
     * Requesting the window feature has to happen before setContentView, which Android enforces.
     * init must follow setContentView because it fills views through binding. The saved state is
     * passed on so that the MapView can restore itself.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for the latest map renderer. The outcome is reported to onMapsSdkInitialized, and
        // any exception is printed so that loading still goes on.
        try {MapsInitializer.initialize(/* context = */ getApplicationContext(),
                MapsInitializer.Renderer.LATEST,
                /* listener = */ this); }
        catch(Exception e) {e.printStackTrace();}
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
       binding = DataBindingUtil.setContentView(Driver_Ride_Accepted.this, R.layout.driver_ride_accepted);
        // Lifts StrictMode thread checks for the main thread, where this screen's geocoding
        // lookups and database reads run.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        init();

        LoadGoogleMap(savedInstanceState);


    }

    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        // Only logs which renderer the Maps SDK chose; no behaviour depends on it.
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
     * Sets up the location callback, the Firebase handles, the preferences and the local database.
     * It then reads the ride extras, formats the dates, loads the passenger photo and wires the
     * buttons. Needs binding to be set first.
     */
    private void init() {

        customString = new CustomString(Driver_Ride_Accepted.this);

        // Runs on the looper of the thread that requested updates, which is the main thread from
        // onResume. For each fix in the batch it reverse-geocodes an address for the start-ride
        // call.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {

                // Each iteration stores the batch's last location, so after the loop
                // current_DLatLng holds the newest fix whatever the batch size.
                for (Location location : locationResult.getLocations()) {

                    current_source_address = new ConvertLocationData().getCompleteAddressString(Driver_Ride_Accepted.this,location.getLatitude(),
                            location.getLongitude());

                    Log.d(TAG, "onLocationChanged: " + current_source_address + " ");

                    if (current_source_address != ""){
                        is_first_locupdate = true;
                        if (!is_locscheduler_running) {
                            StartUserLocationScheduler();
                        }
                    }
                    current_driverloc = locationResult.getLastLocation();

                    current_DLatLng = new LatLng(current_driverloc.getLatitude(), current_driverloc.getLongitude());
                }
            }
        };
        // mAuth supplies the uid used as the Firebase child key in updateLatLong; the legacy
        // client points at the user-details URL.
        mAuth = FirebaseAuth.getInstance();
        firebase_user_details = new Firebase(URLConfig.FBASE_USERDETAILS);


        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        databaseHandler = new DatabaseHandler(this);
        parsingData = new ParsingData();
        //Get Firebase User key
        fbase_userkey = sharedPreferences.getString(FBASE_USERKEY,"");
        Log.d(TAG,"DRIVERKEY"+fbase_userkey);
        get_intent = getIntent();
        if (get_intent != null){
            // getStringExtra returns null for a missing extra, so these static fields can become
            // null rather than keeping their empty defaults.
            booking_id = get_intent.getStringExtra("booking_id");
            source_address = get_intent.getStringExtra("source_address");
            dest_address = get_intent.getStringExtra("dest_address");
            book_date = get_intent.getStringExtra("book_date");
            book_time = get_intent.getStringExtra("book_time");
            journey_date = get_intent.getStringExtra("journey_date");
            journey_time = get_intent.getStringExtra("journey_time");
            accept_status = get_intent.getStringExtra("accept_status");
            approx_timetoreach = get_intent.getStringExtra("approx_timetoreach");
            user_id = get_intent.getStringExtra("user_id");
            user_name = get_intent.getStringExtra("user_name");
            mobno = get_intent.getStringExtra("mobno");
            profile_pic = get_intent.getStringExtra("profile_pic");
            Log.d(TAG, "book_date::"+book_date+book_time);
        }



        String except_book_time;
        binding.driverRideAcceptedSrcAddress.setText(source_address);
        binding.driverRideAcceptedDestAddress.setText(dest_address);
        binding.userPhoneno.setText("+91-" + mobno);
        new AccessDate().getJourneyDate("1",journey_date);
        // A time that already contains "M", as in an AM or PM suffix, is shown as it is; any other
        // value is converted by AccessDate.getJourneyTime first.
        except_book_time = journey_time.contains("M")?journey_time:new AccessDate().getJourneyTime(journey_time);
        if (customString.isValidString(journey_date) && customString.isValidString(journey_time)) {
            // The journey date goes from a numeric day-month-year form to one with a three-letter
            // month. When it cannot be parsed, the label starts with an empty date before " at ".
            String jsc = parseBookedOnDate(journey_date);
            binding.journeyDate.setText(jsc + " at " + except_book_time);
        }

        // the raw booking values are replaced by their formatted form, or cleared when invalid
        String raw_book_date = book_date;
        String raw_book_time = book_time;
        // Clearing the static values first means an invalid pair cannot leave the previous ride's
        // booking date on display. The formatted values are also what APICall forwards to
        // Driver_Ride_Started.
        book_date = "";
        book_time = "";
        if (customString.isValidString(raw_book_date) && customString.isValidString(raw_book_time)) {
            book_date = new AccessDate().getJourneyBookinDate("0",raw_book_date);
            book_time = new AccessDate().getBookTime(raw_book_time);
            binding.bokkedOnDate.setText(book_date + " at " + book_time);
        }
        if (customString.isValidString(user_name)) {
            binding.userName.setText(user_name);
        }

        if (customString.isValidString(approx_timetoreach)) {
            SpannableStringBuilder str = new CustomString(Driver_Ride_Accepted.this).formatString(approx_timetoreach);
            Log.d(TAG, "timeToReach" + approx_timetoreach + " " + str);
            // The raw value is shown; the formatted SpannableStringBuilder above is only logged.
            binding.takenTime.setText(approx_timetoreach);

            binding.takenTime.setTextColor(Color.parseColor("#08C354"));
        }

        if (customString.isValidString(profile_pic)) {
            // Empty or failed URIs show the error drawable. The bitmap is cached in memory and on
            // disk, decoded as RGB_565 at the exact view size and faded in over 300 ms.
            options1 = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.image_loading_error)
                    .showImageOnFail(R.drawable.image_loading_error).resetViewBeforeLoading(true)
                    .cacheOnDisk(true).cacheInMemory(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                    .displayer(new FadeInBitmapDisplayer(300)).build();
            ImageLoader.getInstance().displayImage(profile_pic, binding.driverProfile2, options1, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);

                    // On the first failure the load is retried once with URLConfig.pre_url
                    // prepended. That retry's listener does nothing, so a second failure just
                    // leaves the error drawable from options1.
                    ImageLoader.getInstance().displayImage(URLConfig.pre_url + profile_pic, binding.driverProfile2, options1, new SimpleImageLoadingListener() {
                    });
                }
            });

        }

        should_blink_first = sharedPreferences.getBoolean("ongoing_ride",false);
        // Start and cancel both go to this activity's onClick, which switches on the view id.
        binding.btnStartRide.setOnClickListener(Driver_Ride_Accepted.this);
        binding.btnCancleRide.setOnClickListener(Driver_Ride_Accepted.this);

        binding.callIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callUser();
            }
        });

        Log.d(TAG, "FIRST_LOCUPDATE:"+is_first_locupdate);

        // The flag is static and set only by the location callback, which has not run yet for this
        // instance, so this starts the scheduler only if an earlier instance in the same process
        // already got a non-empty address. Otherwise the location callback starts it on the first
        // non-empty address.
        if (is_first_locupdate){
            StartUserLocationScheduler();
        }



        // Geocodes the pickup address on each tap. If no match is found, it shows invalid_data and
        // opens no navigation.
        binding.btnToSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LatLng pickup = null;
                try {
                    pickup = new ConvertLocationData().getLocationFromAddress(Driver_Ride_Accepted.this, source_address);
                    Log.d(TAG, "pickup " + source_address);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (pickup == null) {
                    new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), Driver_Ride_Accepted.this);
                    return;
                }
                // A google.navigation URI with q=lat,lng starts turn-by-turn guidance to that
                // point. setPackage restricts the intent to the Maps app.
                String strUri = "google.navigation:q=" + pickup.latitude + "," + pickup.longitude;
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(strUri));
                i.setPackage("com.google.android.apps.maps");
                startActivity(i);
            }
        });

        // With onBackPressed empty, this arrow is the only back path. It opens Ride_Requests and
        // finishes this screen.
        binding.driverRideAcceptedBackImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Driver_Ride_Accepted.this, Ride_Requests.class);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Called from the location callback, and from init when an earlier instance has already had an
     * address.
     */
    private void StartUserLocationScheduler() {
        // Setting the flag first stops the location callback from starting a second scheduler on
        // its next fix.
        is_locscheduler_running = true;

        if (loc_scheduler != null) {
            loc_scheduler.shutdown();
        }
        // The tick captures this local executor, not the static field, so CheckDriverLocUpdates
        // shuts down the executor it is running on even after loc_scheduler has been replaced.
        final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        loc_scheduler = scheduler;

        // The first tick runs with no delay and the next ones run every two seconds. Each tick
        // checks the flag, then posts a push of the latest position.
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                CheckDriverLocUpdates(scheduler);
                Log.d(TAG,"loc_update_period");

                // The push reads the local database, which this screen's taps also open and close,
                // so it runs on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (current_DLatLng != null){
                            updateLatLong(current_DLatLng);
                        }
                    }
                });
            }
        }, 0L, 2L, TimeUnit.SECONDS);
    }

    /**
     * Called on the scheduler thread at the start of every tick.
     */
    private void CheckDriverLocUpdates(ScheduledExecutorService scheduler) {

        if(is_locscheduler_running == true){
            Log.d(TAG,"Driver:StartLocationUpdates" +
                            "Start of location Update Service");
        }else{
            // Once onPause or onDestroy has cleared the flag, the next tick shuts this executor
            // down. That tick still posts one last push, because the call comes before
            // runOnUiThread.
            scheduler.shutdown();
            Log.d(TAG,"Driver:StopLocationUpdates" +
                    "Stop location Update Service");
        }
    }
    /**
     * Rebuilds the whole location record on each tick: the name, id and type come from SQLite and
     * the availability comes from preferences. It writes the record to the user-locations node
     * under the signed-in uid.
     */
    private void updateLatLong(final LatLng c_LatLng) {
        //Fetch Data from sqlite
        luser_name = databaseHandler.fetchUserName();
        luser_id = databaseHandler.fetchUserId();
        //User_Status and Location
        lisu_online = sharedPreferences.getBoolean("isOnline",false);
        Log.d(TAG,"User_Online:"+lisu_online);
        // The isOnline preference becomes "1" or "0" in the record.
        if(lisu_online){
            lavailability = "1";
        }else {
            lavailability = "0";
        }

        luser_type = databaseHandler.fetchUserType();


        // Modular Firebase client, separate from the legacy Firebase object used for user details.
        DatabaseReference userPostRef = FirebaseDatabase.getInstance().getReference().child(URLConfig.FBASE_USERLOCATIONS_NODE);

        // When no user has ever been signed in, fb_currentuser stays null and getUid throws. The
        // catch below logs it, and that tick writes nothing.
        try {
            if (mAuth.getCurrentUser() != null) {
                fb_currentuser = mAuth.getCurrentUser();
            }

            if (firebase_user_details == null) {
                Log.d("FiREBASEU_DETAIL", "IS_NULL");
                firebase_user_details = new Firebase(URLConfig.FBASE_USERDETAILS);
            }


            String fb_driver_loc = fb_currentuser.getUid();

            Log.d(TAG, "fb_driverid:" + fb_driver_loc);
            Log.d(TAG+"New_Location_LAT", String.valueOf(c_LatLng.latitude));
            Log.d("New_Location_LONG", String.valueOf(c_LatLng.longitude));
            //Push the values to firebase
            if (c_LatLng != null) {

                // Day-month-year with a 12-hour hh field and no AM/PM marker, in the device time
                // zone.
                String tstamp = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss").format(new Date());

                Log.d("ctstamp", tstamp);

                String llatitude = String.valueOf(c_LatLng.latitude);

                String llongitude = String.valueOf(c_LatLng.longitude);

                // setValue replaces the whole child, so each uid's node holds only its latest
                // position.
                User_Locations user_loc = new User_Locations(luser_id, luser_name, luser_type, lavailability, tstamp, llatitude, llongitude);
                //Push to Firebase(Location)
                userPostRef.child(fb_driver_loc).setValue(user_loc);


            }

        } catch (Exception e) {
            Log.e(TAG, "Exception:" + e);

        }

    }
    /**
     * Location requests restart on every resume. The first fix that yields an address then starts
     * the scheduler again, because onPause cleared the flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startLocationUpdates();
        Log.d(TAG, "onResume()");
        binding.map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The scheduler flag is cleared here; the location callback starts a scheduler again after
        // onResume.
        stopLocationUpdates();
        is_locscheduler_running = false;
        binding.map.onPause();
    }

    /**
     * Removes the callback from the client made by the last startLocationUpdates. Before the first
     * successful start the client is null and nothing happens.
     */
    private void stopLocationUpdates() {
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }
    /**
     * Builds a new request and a new client on each resume, with balanced-power accuracy and the 5
     * s and 2.5 s intervals.
     */
    private void startLocationUpdates() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // Without fine or coarse location permission it returns silently, so no fixes arrive and
        // no location push starts until a later resume has permission.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mFusedLocationClient = new FusedLocationProviderClient(this);
        // A null looper means callbacks are delivered on the calling thread's looper, here the
        // main thread.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
    }

    /**
     * Dials the passenger's number straight away with ACTION_CALL when CALL_PHONE is held.
     */
    private void callUser() {
        Intent callIntent;
        // From API 23 on, CALL_PHONE is a runtime permission. If it is missing, request code 5
        // asks for it, and the call is placed from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT > 22) {

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(Driver_Ride_Accepted.this, new String[]{Manifest.permission.CALL_PHONE}, 5);

            } else {
                callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + mobno));
                startActivity(callIntent);
            }

        } else {
            callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + mobno));
            startActivity(callIntent);


        }


    }

    /**
     * MapView needs onCreate with the saved state before getMapAsync. Its onResume, onPause and
     * onDestroy are forwarded from this activity's own lifecycle methods.
     */
    private void LoadGoogleMap(Bundle savedInstanceState) {
        binding.map.onCreate(savedInstanceState);
        binding.map.getMapAsync(Driver_Ride_Accepted.this);
    }
    /**
     * Styles the map from a raw JSON resource, turns on every gesture and control plus traffic,
     * then geocodes both addresses to draw them.
     */
    @Override
    public void onMapReady(GoogleMap googlemap) {
        mMap = googlemap;
        googlemap.setMapStyle(MapStyleOptions.loadRawResourceStyle(Driver_Ride_Accepted.this, R.raw.style_json));
        mMap.getUiSettings().setMapToolbarEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        mMap.getUiSettings().setScrollGesturesEnabled(true);
        mMap.getUiSettings().setTiltGesturesEnabled(true);
        mMap.getUiSettings().setRotateGesturesEnabled(true);
        mMap.getUiSettings().setScrollGesturesEnabledDuringRotateOrZoom(true);
        mMap.setTrafficEnabled(true);

        // The my-location layer is enabled only when permission is already held; otherwise the map
        // shows just the ride points.
        checkLocationPermission();
        LatLng pickup = null, destination = null;
        try {
            pickup = new ConvertLocationData().getLocationFromAddress(Driver_Ride_Accepted.this, source_address);
            destination = new ConvertLocationData().getLocationFromAddress(Driver_Ride_Accepted.this, dest_address);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Created before AddPolyLine, which calls getDirectionsUrl on it.
        mapMethods = new MapMethods(Driver_Ride_Accepted.this, mMap, false, false);
        // Markers and route are drawn when both addresses could be geocoded.
        if (pickup != null && destination != null) {
            AddPolyLine(pickup, destination);
        }
    }
    /**
     * Enables the my-location dot and shows the GPS prompt when AskPermission.permissionAvailable
     * returns true and fine or coarse location is held.
     */
    public void checkLocationPermission() {
        if (new AskPermission().permissionAvailable(Driver_Ride_Accepted.this)) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                mMap.setMyLocationEnabled(true);
                requestLocationDialog();

            }
        }


    }


    /**
     * Case 99 is the location result and case 5 is the call-permission request made by callUser.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 99: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        mMap.setMyLocationEnabled(true);
                        requestLocationDialog();

                    }

                } else {

                    // permission denied,
                    new ShowToast().showMessege(binding.parent, getResources().getString(R.string.permission_denied), this);

                }
                break;
            }
            // The permission is checked again just before startActivity; if it is not granted the
            // method returns without dialing.
            case 5: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent;

                    callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + mobno));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    } else {
                        startActivity(callIntent);
                    }

                }
                break;
            }
        }
    }

    // Need Location Service to be turned on
    private void requestLocationDialog() {
        new AskPermission().buildAlertMessageNoGps(Driver_Ride_Accepted.this);
    }

    /**
     * Clears anything already on the map and adds a source and a destination marker. It moves the
     * camera to the destination and passes a directions URL for the pair to
     * MapMethods.DownloadTask.
     */
    private void AddPolyLine(LatLng src, LatLng dest) {
        mMap.clear();

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(src);
        markerOptions.title(source_address);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.source_marker));
        mCurrLocationMarker = mMap.addMarker(markerOptions);

        MarkerOptions markerOptions2 = new MarkerOptions();
        markerOptions2.position(dest);
        markerOptions2.title(dest_address);
        markerOptions2.icon(BitmapDescriptorFactory.fromResource(R.drawable.destination_marker));
        mCurrLocationMarker = mMap.addMarker(markerOptions2);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(dest));

        String url = mapMethods.getDirectionsUrl(src, dest);
        MapMethods.DownloadTask downloadTask = new MapMethods.DownloadTask();
        downloadTask.execute(url);
    }

    /**
     * Dispatches the two buttons that init registers with this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle_ride: {
                ShowCancleRideDialog();
                break;
            }
            case R.id.btn_start_ride: {
               startRideAPICall();
                break;
            }

        }
    }
    /**
     * Fills a spinner from the JSON array stored under "cancel_reasons". A missing key yields "",
     * which JSONArray rejects, so the list is empty. The dialog can only be left through the close
     * icon or a submit.
     */
    private void ShowCancleRideDialog() {
        List<String> reasons_list = new ArrayList<>();

        try {
            JSONArray reason_array = new JSONArray(sharedPreferences.getString("cancel_reasons", ""));
            for (int i = 0; i < reason_array.length(); i++) {
                reasons_list.add(reason_array.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No parent is given, so the dialog supplies the layout's window.
        CancelRideLayoutBinding cancelRideLayoutBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.cancel_ride_layout, null, false);
        ArrayAdapter<String> aa = new ArrayAdapter<>(Driver_Ride_Accepted.this, R.layout.simple_spinner_item2, reasons_list);
        aa.setDropDownViewResource(R.layout.spinner_dropdown_layout2);
        cancelRideLayoutBinding.reasonSpinner.setAdapter(aa);

        //Creating the Alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(Driver_Ride_Accepted.this);
        builder.setView(cancelRideLayoutBinding.getRoot());
        AlertDialog cancleRideDialog = builder.create();

        //Setting the Dialog slide up animation
        cancleRideDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        cancleRideDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancleRideDialog.show();
        // Non-cancelable, so the back key and taps outside do not dismiss it.
        cancleRideDialog.setCancelable(false);

        // Press shrinks the close icon to 70% and release restores it over 200 ms. The dialog
        // closes only when the release animation ends.
        cancelRideLayoutBinding.closePopup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        AnimatorSet s1 = new AnimatorSet();
                        s1.setDuration(200);
                        s1.playTogether(ObjectAnimator.ofFloat(cancelRideLayoutBinding.closePopup, "scaleX", 1, 0.7f),

                                ObjectAnimator.ofFloat(cancelRideLayoutBinding.closePopup, "scaleY", 1, 0.7f));

                        s1.setInterpolator(new AccelerateDecelerateInterpolator());
                        s1.start();

                        break;
                    case MotionEvent.ACTION_UP:

                        AnimatorSet s = new AnimatorSet();
                        s.setDuration(200);
                        s.playTogether(ObjectAnimator.ofFloat(cancelRideLayoutBinding.closePopup, "scaleX", 0.7f, 1),

                                ObjectAnimator.ofFloat(cancelRideLayoutBinding.closePopup, "scaleY", 0.7f, 1));

                        s.setInterpolator(new AccelerateDecelerateInterpolator());
                        s.start();

                        s.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                cancleRideDialog.dismiss();
                            }
                        });
                        break;
                }
                // Consuming every event keeps the icon from also getting a click.
                return true;
            }
        });

        // The text and the image submit behave the same. Both dismiss first, so an invalid choice
        // shows the toast with the dialog already gone.
        cancelRideLayoutBinding.txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleRideDialog.dismiss();
                // Position 0 counts as no reason. For example, with reasons ["Choose", "Late",
                // "Other"], picking "Choose" shows invalid_data and "Late" cancels with "Late".
                if (cancelRideLayoutBinding.reasonSpinner.getSelectedItemPosition() > 0) {
                    String selected_reason = cancelRideLayoutBinding.reasonSpinner.getSelectedItem().toString();
                    cancelRideAPICall(selected_reason);

                } else {
                    new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), Driver_Ride_Accepted.this);
                }
            }
        });

        cancelRideLayoutBinding.imgSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleRideDialog.dismiss();
                if (cancelRideLayoutBinding.reasonSpinner.getSelectedItemPosition() > 0) {
                    String selected_reason = cancelRideLayoutBinding.reasonSpinner.getSelectedItem().toString();
                    cancelRideAPICall(selected_reason);

                } else {
                    new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), Driver_Ride_Accepted.this);
                }
            }
        });
    }

    /**
     * Forward-geocodes the address that the location callback reverse-geocoded and sends those
     * coordinates, not current_DLatLng. It sends a 24-hour local timestamp and the device zone ID
     * as well.
     */
    private void startRideAPICall() {
        String fid, userid, bookn_id;
        fid = sharedPreferences.getString("fcm_token_id", "");
        userid = databaseHandler.fetchUserId();
        bookn_id = booking_id;

        LatLng current_latlng = null;
        String address= current_source_address;
        Log.d(TAG," current_source_address " + current_source_address );
        try {
            current_latlng = new ConvertLocationData().getLocationFromAddress(Driver_Ride_Accepted.this, current_source_address);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Before the first address arrives, the lookup finds nothing and the start is refused with
        // invalid_data.
        if (current_latlng == null) {
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), Driver_Ride_Accepted.this);
            return;
        }
        String lat = String.valueOf(current_latlng.latitude);
        String lang = String.valueOf(current_latlng.longitude);

        String apikey = databaseHandler.fetchUsrApiToken();

        DateFormat timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date dt = new Date();

        String tstamp = timestamp.format(dt);

        Log.d (TAG,"date:- " + tstamp);

        TimeZone tz = TimeZone.getDefault();

        // The zone ID, in region/city form, goes alongside the local timestamp so that the server
        // can place it in time.
        String md = tz.getID();

        Log.d(TAG, "timeZone "+tz.toString());
        Log.d(TAG, "timeZone "+md);




        // All nine values must pass isValidString before any request is sent.
        if (customString.isValidString(fid) && customString.isValidString(userid) && customString.isValidString(bookn_id)  && customString.isValidString(address) && customString.isValidString(lat) && customString.isValidString(lang) && customString.isValidString(apikey) && customString.isValidString(tstamp) && customString.isValidString(md)) {
            is_start_ride = "1";
            Log.d(TAG,"is_start_ride " + is_start_ride + "send_user_id "+ userid + "send_booking_id "+ bookn_id + "send_start_address "+address + "send_start_lat "+lat + "send_start_long "+lang + "currentDateTime " + tstamp + "timeZone "+md  );
            // The flag goes first, and the nine values follow in the order that doInBackground
            // passes to startRideApiCall.
            new APICall().execute(is_start_ride, fid, userid, bookn_id, address, lat, lang,apikey,tstamp,md);
        } else {
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), Driver_Ride_Accepted.this);
        }
    }

    /**
     * Sends the flag "0" followed by the token, user id, booking id, reason and API token.
     * doInBackground maps them in that order to cancelRideApiCall.
     */
    private void cancelRideAPICall(String selected_reason) {
        String fid, userid, bookn_id,reason;
        fid = sharedPreferences.getString("fcm_token_id", "");
        userid = databaseHandler.fetchUserId();
        bookn_id = booking_id;
        reason = selected_reason;
        String apikey = databaseHandler.fetchUsrApiToken();




        if (customString.isValidString(fid) && customString.isValidString(userid) && customString.isValidString(bookn_id) && customString.isValidString(reason) && customString.isValidString(apikey)) {
            is_start_ride = "0";
            Log.d(TAG,"is_start_ride " + is_start_ride + " " +userid + " "+bookn_id+" "+reason );
            // Five values follow the flag here, against nine for a start. doInBackground reads
            // only as many as its branch needs.
            new APICall().execute(is_start_ride, fid, userid, bookn_id, reason,apikey);
        } else {
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), Driver_Ride_Accepted.this);
        }
    }


    /**
     * Shows a non-cancelable progress dialog, runs the start or cancel request off the main
     * thread, then parses the JSON reply on the main thread to move on or close.
     */
    private class APICall extends AsyncTask<String, String, String> {
        Dialog dialog;
        String result = "";
        String is_start_ride_called = "";
        String onpostexceute_message = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(Driver_Ride_Accepted.this);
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

        /**
         * strings[0] chooses the request. On an IOException, result stays "", so onPostExecute
         * gets an empty string.
         */
        @Override
        protected String doInBackground(String... strings) {
            try {
                is_start_ride_called = strings[0];
                if(is_start_ride_called.equals("0")) {
                    result = parsingData.cancelRideApiCall(strings[1], strings[2], strings[3], strings[4],strings[5]);
                }else if(is_start_ride_called.equals("1")){
                    result = parsingData.startRideApiCall(strings[1],strings[2],strings[3],strings[4],strings[5],strings[6],strings[7],strings[8],strings[9]);
                }
                Log.d(TAG, "Driver_Ride_AcceptedAPICall: " + result+" 123");
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.d(TAG, "onPostExecute() "+s.toString());
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            try {

                // An empty reply makes JSONObject throw. The catch then shows something_went_wrong
                // and finishes after 2 s.
                JSONObject status_object = new JSONObject(s);
                String success = status_object.getString("success");
               onpostexceute_message = status_object.getString("message");
                String data = status_object.getString("data");

                    // data must itself be a JSON object for both requests. Only a start reads
                    // ridestart_timestamp from it.
                    JSONObject obj1 = new JSONObject(data);
                    if (is_start_ride_called.equals("1")) {
                     ridestart_tstamp = obj1.getString("ridestart_timestamp");
                    }


                new ShowToast().showMessege(binding.parent, onpostexceute_message, Driver_Ride_Accepted.this);

                // "1" moves on after 500 ms and "0" toasts and finishes after 2 s. Any other value
                // only shows the message from the line above.
                if (success.equals("1")) {

                    if(is_start_ride_called.equals("1")) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Finishes this activity and those below it with the same affinity
                                // before the next screen is started.
                                finishAffinity();
                                Intent i = new Intent(Driver_Ride_Accepted.this, Driver_Ride_Started.class);
                                i.putExtra("booking_id", booking_id);
                                i.putExtra("source_address", source_address);
                                i.putExtra("user_profile", profile_pic);
                                i.putExtra("dest_address", dest_address);
                                i.putExtra("user_name", user_name);
                                i.putExtra("approx_timetoreach", approx_timetoreach);
                                i.putExtra("ridestart_timestamp",ridestart_tstamp);
                                i.putExtra("journey_date", journey_date);
                                i.putExtra("journey_time", journey_time);
                                i.putExtra("book_date",book_date);
                                i.putExtra("book_time",book_time);
                                try {
                                    editor = sharedPreferences.edit();


                                    // The new-ride flag is stored alongside the ride JSON, which
                                    // repeats the extras sent to Driver_Ride_Started but leaves
                                    // out the booking date and time.
                                    editor.putBoolean(IS_NEWONGOINGRIDE,true);
                                    //Storing in shared preference
                                    JSONObject ongoingRideDataOBj = new JSONObject();
                                    ongoingRideDataOBj.put("booking_id", booking_id);
                                    ongoingRideDataOBj.put("source_address", source_address);
                                    ongoingRideDataOBj.put("user_profile", profile_pic);
                                    ongoingRideDataOBj.put("dest_address", dest_address);
                                    ongoingRideDataOBj.put("user_name", user_name);
                                    ongoingRideDataOBj.put("approx_timetoreach", approx_timetoreach);
                                    ongoingRideDataOBj.put("ridestart_timestamp", ridestart_tstamp);
                                    ongoingRideDataOBj.put("journey_date", journey_date);
                                    ongoingRideDataOBj.put("journey_time", journey_time);
                                    Log.d(TAG,"DataObject:"+ongoingRideDataOBj.toString());
                                    editor.putString(ONGOING_RIDEDATA, ongoingRideDataOBj.toString());

                                    Log.d(TAG,"DataObjectPrint"+sharedPreferences.getString(ONGOING_RIDEDATA,""));
                                    // commit writes synchronously, so the ride data is stored
                                    // before this screen finishes and the next one starts.
                                    editor.commit();
                                    finish();
                                    startActivity(i);
                                }catch (Exception e) {e.printStackTrace();}
                            }
                        }, 500);

                    }else if(is_start_ride_called.equals("0")){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(Driver_Ride_Accepted.this, onpostexceute_message, Toast.LENGTH_SHORT).show();
                                // After a successful cancel, the task is cleared and the driver
                                // returns to the ride requests.
                                finishAffinity();
                                Intent i = new Intent(Driver_Ride_Accepted.this, Ride_Requests.class);
                                startActivity(i);
                            }
                        }, 500);
                    }
                } else if (success.equals("0")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Driver_Ride_Accepted.this, onpostexceute_message, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }, 2000);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("onPostExecute_exception", " " + e.getMessage() + " 1");
                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), Driver_Ride_Accepted.this);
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
     * Clearing the flag makes the next scheduler tick shut its executor down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        is_locscheduler_running = false;
        binding.map.onDestroy();
    }
    //to format date
    public String parseBookedOnDate(String c_date) {
        // Parsing is lenient by default, so out-of-range fields roll over; a month of 13 becomes
        // January of the next year. Unparsable input returns "", and the month name follows the
        // default locale.
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
        String outputDateStr = "";
        try {
            Date date = inputFormat.parse(c_date);
            outputDateStr = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDateStr;
    }

    /**
     * The system back key is ignored here; this screen is left through the back arrow, a start or
     * a cancel.
     */
    @Override
    public  void  onBackPressed()
    {

    }
}
