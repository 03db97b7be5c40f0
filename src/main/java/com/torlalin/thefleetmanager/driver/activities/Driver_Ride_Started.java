/*
 * Runs the driver's screen for a ride in progress. It reads the booking from the launching intent,
 * draws pickup and drop-off on a map and follows the device location. Once the driver confirms
 * arrival near the drop-off, it reports the ride to the server and opens the completed-ride
 * screen. The location callback stores each reading in currentdrivingloc and, on the first one,
 * starts a one-second scheduler that sums the distance, moves the driving marker and publishes the
 * position. Elapsed time and route distance pass through SharedPreferences between the code that
 * writes them and the code that reads them. Most fields are static, so their values outlive one
 * instance of the screen within the process.
 */
package com.torlalin.thefleetmanager.driver.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.DriverRideStartedLayoutBinding;
import com.torlalin.thefleetmanager.databinding.ReachedDestDialogBinding;
import com.torlalin.thefleetmanager.user.activities.RideCompleted;
import com.torlalin.thefleetmanager.user.model.User_Locations;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.torlalin.thefleetmanager.util.User_Distance;
import com.torlalin.thefleetmanager.utils.AccessDate;
import com.torlalin.thefleetmanager.utils.AskPermission;
import com.torlalin.thefleetmanager.utils.Clock;
import com.torlalin.thefleetmanager.utils.ConvertLocationData;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.DriverLocUpdateService;
import com.torlalin.thefleetmanager.utils.KillReceiver;
import com.torlalin.thefleetmanager.utils.MapMethods;
import com.torlalin.thefleetmanager.utils.OnClockTickListner;
import com.torlalin.thefleetmanager.utils.ParsingData;
import com.torlalin.thefleetmanager.utils.ShowToast;
import com.torlalin.thefleetmanager.utils.TimeDuration;
import com.torlalin.thefleetmanager.utils.UserLockBottomSheetBehavior;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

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
 * Every static field is shared by all instances in the process, so a new launch of this screen
 * sees the counters, flags and ride data the previous one left, unless onDestroy or
 * StopClockticker has reset them. The two callback interfaces are how onMapReady and
 * onMapsSdkInitialized get called.
 */
public class Driver_Ride_Started extends AppCompatActivity implements OnMapReadyCallback, OnMapsSdkInitializedCallback {

    /**
     * Created in StartDrivingScheduler with a start of 0 and stopped only by StopClockticker; its
     * tick listener rewrites the ELAPSED_TIME preference on each tick.
     */
    private Clock clock_timer;
    /**
     * Request code matched in onRequestPermissionsResult; results for any other code are ignored
     * there.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    private final static String AVAILABILITY = "isOnline";
    private final static boolean IS_CUSTOMER = false;
    private final static boolean IS_DRIVER = true;
    /**
     * All keys below live in the FleetApp preferences file, which also carries values between
     * parts of this class: the clock listener writes ELAPSED_TIME, FindDistance writes
     * ELAPSED_DISTANCE, the location callback writes the start and current coordinates, and
     * UpdateUITimeDistance, AddPolyLine and the driving scheduler read them back.
     */
    private final static String PREF_NAME = "FleetApp";
    private final static String RIDE_STARTADDRESS = "starting_address";
    private final static String IS_NEWONGOINGRIDE = "is_new_ongoing_ride";
    private final static String ISRIDE_COMPLETE = "is_ride_complete";
    private final static String ELAPSED_TIME = "ElapsedTime";
    private final static String ELAPSED_DISTANCE = "ElapsedDistance";
    private final static String DISTANCE_FORMAT = "distance_format";
    /**
     * Rewritten with every location reading; AddPolyLine reads the pair to place the driving
     * marker, so the marker starts at the last stored position, which can predate this screen if
     * no reading has arrived yet.
     */
    private final static String CURRENT_DRIVINGLAT = "CurrentDrivingLat";
    private final static String CURRENT_DRIVINGLONG = "CurrentDrivingLong";
    private final static String IS_FIRSTTIME = "is_ftime";
    private final static String ONGOING_RIDEDATA = "ongoing_ride_data";
    private final static String USER_TYPE = "user_type";
    private final static String FBASE_USERKEY = "firebase_user_key";
    private static final String TAG = Driver_Ride_Started.class.getSimpleName();
    /**
     * Written once per ride by the first location reading while isFirstTime is set, and read back
     * by the driving scheduler to seed firstloc, the point that distance is measured from.
     */
    private static final String START_DLAT = "startlat";
    private static final String START_DLONG = "startLong";
    /**
     * Added as a category to the service intent built in init, so the intent later passed to
     * stopService carries the same category.
     */
    private static final String LOCSERVICE_TAG = "DriverLocUpdateService";
    private static UserLockBottomSheetBehavior mBottomSheetBehavior;
    /**
     * Checked by isKillReceiverRegistered before registering; registerKillReceiver adds to it and
     * nothing here removes entries, so it grows with each registration for the life of the
     * process.
     */
    private static final List<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();
    /**
     * Built in init together with mgr; FindDistance creates one client per lookup on mgr's scheme
     * registry, which maps https to port 443.
     */
    private static DefaultHttpClient client;
    /**
     * Id of the notification that is cancelled when the ride ends, whether the arrival call
     * succeeds, fails or returns unreadable data, and when updateActivity receives a completed
     * ride.
     */
    private static final int RIDE_STARTED_NOTIFI_ID = 54;
    CircleImageView circleImageViewUserProfile;
    BottomSheetDialog bottomSheetDialog;
    Button btnReachedDestination, btnTrackRide;
    private static SingleClientConnManager mgr;
    /**
     * Set only in onMapReady; AddPolyLine and AddDrivingLocMarker dereference it, which is why all
     * drawing starts from onMapReady's call chain.
     */
    private static GoogleMap mMap;
    private ActionBar actionBar;
    private ActionBarDrawerToggle mDrawerToggle;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private static final boolean is_ride_complete = false;
    private static CustomString customString;
    private static DatabaseHandler databaseHandler;
    /**
     * Read from the USER_TYPE preference; the value "D" marks a driver and is required for filling
     * ride fields from the intent, building image options and updating the time and distance
     * labels.
     */
    private static String user_type = "";
    private static boolean isOnline = true;
    /**
     * Copied from the ELAPSED_DISTANCE preference on each UI refresh. It holds the route distance
     * text from FindDistance, such as "12.4 km", not the tracked Ttl_Distance, and
     * destinationReachedAPICall splits it into value and unit.
     */
    private static String elapsed_distance = "";
    private static String c_driving_lat = "";
    private static String c_driving_long = "";
    private static String ride_startaddrs = "";
    /**
     * The user's unit preference, "km" by default; destinationReachedAPICall treats any other
     * value, ignoring case, as the miles case.
     */
    private static String distance_format = "km";
    private static boolean should_blink_second_C = false;
    private static boolean should_blink_second_D = false;
    private ParsingData parsingData;
    private static Intent intent;
    /**
     * The launching intent, read once in init to choose which set of extras fills the ride fields.
     */
    private static Intent get_intent = null;
    private static String user_id = "";
    private static String booking_id = "";
    private static String user_name = "";
    private static String user_profile = "";
    /**
     * Set to the destination address when the distance lookup starts. The first location reading
     * stores it as the ride start address when none is saved, and the arrival call sends it as the
     * current address.
     */
    private static String current_source_address = "";
    private static String starting_address = "";
    private static String source_address = "";
    private static String destination_address = "";
    private static String approx_timetoreach = "";
    private static String source_lat = "";
    private static String source_long = "";
    private static String dest_lat = "";
    private static String dest_long = "";
    /**
     * Filled when a notification launch or updateActivity carries a changed drop-off;
     * destination_address is then overwritten with new_dest_address, so the map and the arrival
     * check use the new one.
     */
    private static String new_dest_lat = "";
    private static String new_dest_long = "";
    private static String new_dest_address = "";
    /**
     * Fallback image URL, URLConfig.pre_url followed by user_profile; the bottom sheet tries it
     * only after loading user_profile itself fails.
     */
    private String imageuri = "";
    private DisplayImageOptions options1;
    private FirebaseUser fb_currentuser;
    private FirebaseAuth mAuth;
    private Firebase firebase_user_details = null;
    private String fbase_userkey;
    private static boolean is_noimage = false;
    /**
     * True means the next location reading records the ride's start point. The first reading
     * clears it and only StopClockticker sets it back, so onDestroy alone does not make a new
     * instance record a new start.
     */
    private static boolean isFirstTime = true;
    /**
     * Per-instance flag, unlike isFirstTime: each new instance's driving scheduler reloads
     * firstloc from the stored start point on its first successful run.
     */
    private boolean isFirstDRun = true;
    private static String total_distance = "";
    /**
     * Latest location reading as a LatLng. destinationReachedAPICall sends its coordinates, so it
     * relies on a reading having arrived, which the reached button checks through
     * currentdrivingloc, set in the same callback.
     */
    private LatLng end_latlng;
    private static Intent updateLocationService = null;
    private ValueEventListener DriverLocUpdate_Listener;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    /**
     * Readings are requested every 5000 ms, and the fastest interval of 5000 / 2 = 2500 ms lets
     * them arrive as often as every 2.5 s. The driving scheduler ticks every second, so several
     * ticks usually see the same reading.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    private static final Float SMALLEST_DISPLACEMENT_IN_METERS = 1.0f;
    /**
     * Metres summed from step distances. It is static, so it survives a new instance and is zeroed
     * only by StopClockticker. The UI shows it divided by 1000: 1234.5 becomes "1.23 kms".
     */
    private static Double Ttl_Distance = 0.0;
    private static Float Twop_Distance;
    /**
     * firstloc is the last point already counted into Ttl_Distance, and currentdrivingloc is the
     * latest reading; the scheduler measures the gap between them and then moves firstloc forward.
     */
    private static Location firstloc, startloc, currentdrivingloc;
    private MapMethods mapMethods;
    /**
     * Metres within which the drop-off counts as reached;
     * calculateDistanceBetweenCurrentDriverAndDest needs the distance strictly below it.
     */
    private float radius = 2000;
    private static LatLng src_latLng_req, dest_latLng_req;
    private static boolean is_from_notifi = false;
    private static Timer timer;
    private static boolean isFirstTimeToGo = true;

    private static final String start_lat = "";
    private static final String start_long = "";
    private static final boolean update_line = true;
    private static boolean should_blink_first_D = false;
    private static boolean should_blink_first_C = false;
    /**
     * Set when the driving scheduler starts and cleared in onDestroy; the scheduler checks it at
     * the start of each run and shuts its executor down once it is false.
     */
    private static boolean is_drivingscheduler_running = false;
    /**
     * Set once AddDrivingLocMarker has placed Driving_Locmarker; until then the scheduler neither
     * moves the marker nor publishes the position to the database.
     */
    private static boolean is_drivingmarker_added = false;
    Marker Driving_Locmarker;
    Marker mCurrLocationMarker;

    private static boolean is_distancescheduler_running = false;

    private static final String total_taken_time = "";
    private static final String llast_updated = "";
    /**
     * Elapsed-time text; UpdateUITimeDistance refreshes it from the ELAPSED_TIME preference, and
     * the arrival call sends it.
     */
    private static String elapsed_time = "0Secs";

    /**
     * Ride start timestamp from the intent, expected as a yyyy-MM-dd date and an HH:mm:ss time
     * separated by a space. It is split for the booked-on label and used as the start of the
     * elapsed-time computation.
     */
    private static String ride_start_tt = "";
    private static AccessDate adate = null;
    private static KillReceiver clearActivityStack2;
    private static boolean is_new_ongoing_ride = false;

    /**
     * These four fields are a snapshot of the local user's name, id, type and availability,
     * refreshed on every call to updateLatLong before being written to the locations node.
     */
    private static String luser_name = "";
    private static String luser_id = "";
    private static String luser_type = "";
    private static String lavailability = "";

    private static Boolean lisu_online = false;
    private String journeyDate, journeyTime, bookDate, bookTime;

    private DriverRideStartedLayoutBinding binding;

    TextView txtUserName;

    /**
     * The map SDK is initialised before the layout holding the MapView is inflated, and the
     * binding exists before init because init writes addresses into its views. init also builds
     * the location callback and starts updates. LoadGoogleMap then asks for the map, whose ready
     * callback draws the route from the addresses init stored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Requests the latest renderer; the renderer actually chosen is reported to
            // onMapsSdkInitialized, and an exception here is only logged.
            MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding = DataBindingUtil.setContentView(this, R.layout.driver_ride_started_layout);

        // Lets disk and network work run on this thread without StrictMode penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        init();
        LoadGoogleMap(savedInstanceState);

        // The back key is ignored in onBackPressed, so this image is the way to leave mid-ride; it
        // opens Ride_Requests and finishes this activity, whose onDestroy stops both schedulers.
        binding.driverRideStartedLayoutBackImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Driver_Ride_Started.this, Ride_Requests.class));
                finish();
            }
        });

        // Each tap builds a new bottom sheet holding the user's photo and the reached and
        // navigation buttons.
        binding.driverRideStartedLayoutFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheetDialog();
            }
        });
    }

    /**
     * Builds the sheet from scratch on every call and stores it in bottomSheetDialog, which
     * APICall cancels after a successful arrival report, so that field refers to the last sheet
     * opened.
     */
    private void showBottomSheetDialog() {
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog_driver_ride_started);

        circleImageViewUserProfile = bottomSheetDialog.findViewById(R.id.bottom_sheet_dialog_user_profile);
        txtUserName = bottomSheetDialog.findViewById(R.id.bottom_sheet_dialog_user_name);
        btnReachedDestination = bottomSheetDialog.findViewById(R.id.bottom_sheet_dialog_btn_reached_destination);
        btnTrackRide = bottomSheetDialog.findViewById(R.id.bottom_sheet_dialog_btn_track_ride);

        // Loads user_profile as given; if that fails, the same view is retried with imageuri, the
        // pre_url-prefixed path. options1 is built only for driver users, so for other user types
        // both loads get null options.
        ImageLoader.getInstance().displayImage(user_profile, circleImageViewUserProfile, options1, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                ImageLoader.getInstance().displayImage(imageuri, circleImageViewUserProfile, options1, new SimpleImageLoadingListener() {
                });
            }
        });

        txtUserName.setText(user_name);

        // Arrival is accepted only near the drop-off. The destination address is geocoded, the
        // latest reading is compared with it, and below radius the confirmation dialog opens. With
        // radius 2000, a driver 1500 m away gets the dialog, and one 2500 m away gets the toast.
        btnReachedDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LatLng end_latLng = null;

                try {
                    // The destination comes from geocoding the address text on each tap, not from
                    // dest_lat or dest_long.
                    end_latLng = new ConvertLocationData().getLocationFromAddress(Driver_Ride_Started.this, destination_address);
                    Log.d(TAG, "dropoff " + destination_address);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                double destinationLatitude = end_latLng.latitude;
                double destinationLongitude = end_latLng.longitude;
                Location Dest_loc = new Location("gps");
                Dest_loc.setLatitude(destinationLatitude);
                Dest_loc.setLongitude(destinationLongitude);
                // currentdrivingloc stays null until the first location reading arrives, for
                // example while location permission is not yet granted.
                if (currentdrivingloc != null) {
                    Log.d(TAG, "currentdrivingloc::-" + Driver_Ride_Started.currentdrivingloc.getLongitude() + currentdrivingloc.getLongitude());

                    double currentDriverLatitude = currentdrivingloc.getLatitude();
                    double currentDriverLongitude = currentdrivingloc.getLongitude();
                    Log.d(TAG, "currentDriverLocation " + currentDriverLatitude + currentDriverLongitude);
                    Location CurrentDriver_Loc = new Location("gps");
                    CurrentDriver_Loc.setLatitude(currentDriverLatitude);
                    CurrentDriver_Loc.setLongitude(currentDriverLongitude);

                    if (calculateDistanceBetweenCurrentDriverAndDest(CurrentDriver_Loc, Dest_loc, radius)) {
                        ShowReachedDestinationDialog();
                    } else {
                        Toast.makeText(Driver_Ride_Started.this, "Once you reach to your destination address, you are allowed to step ahead", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(Driver_Ride_Started.this, "Wait for Location to be Updated", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Like the reached button, this geocodes the drop-off address on each tap rather than
        // using the stored coordinates.
        btnTrackRide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LatLng end_latLng = null;

                try {
                    end_latLng = new ConvertLocationData().getLocationFromAddress(Driver_Ride_Started.this, destination_address);
                    Log.d(TAG, "destination_address1 " + destination_address);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // The coordinates become the q parameter as "lat,lng": a drop-off at 12.5, 77.6
                // gives google.navigation:q=12.5,77.6.
                String tempURI = "google.navigation:q=" + end_latLng.latitude + "," + end_latLng.longitude;

                // Create a Uri from the tempURI string
                Uri gmmIntentUri = Uri.parse(tempURI);

                // Create an Intent with the ACTION_VIEW action and the Google Maps Intent Uri
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

                // Set the package for the Intent to Google Maps by specifying the application package name
                mapIntent.setPackage("com.google.android.apps.maps");

                // Start the Intent to launch Google Maps for navigation
                startActivity(mapIntent);
            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Only logs which renderer was chosen; nothing else in this class depends on it.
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
     * Prepares what onCreate needs before the map loads: the HTTP connection manager, the kill
     * receiver, the service intent, Firebase handles and preferences. It then fills the ride
     * fields from the intent, starts the distance lookup, builds image options for drivers,
     * creates the location callback, and starts location updates and the distance scheduler. The
     * callback must exist before startLocationUpdates hands it to the location client.
     */
    private void init() {
        // One https scheme on port 443 is registered with a socket factory using the
        // browser-compatible host name verifier; SingleClientConnManager then serves the clients
        // that FindDistance builds.
        final X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
        client = new DefaultHttpClient();
        SchemeRegistry registry = new SchemeRegistry();
        SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
        socketFactory
                .setHostnameVerifier(hostnameVerifier);
        registry.register(new Scheme("https", socketFactory, 443));
        mgr = new SingleClientConnManager(client.getParams(), registry);
        customString = new CustomString(this);
        clearActivityStack2 = new KillReceiver(this);
        // Registration is skipped when the receiver is already in the static receivers list.
        if (!isKillReceiverRegistered(clearActivityStack2)) {
            registerKillReceiver(clearActivityStack2);
        }

        updateLocationService = new Intent(getApplicationContext(), DriverLocUpdateService.class);
        updateLocationService.addCategory(LOCSERVICE_TAG);

        mAuth = FirebaseAuth.getInstance();
        firebase_user_details = new Firebase(URLConfig.FBASE_USERDETAILS);
        databaseHandler = new DatabaseHandler(this);

        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Marks in preferences that a ride is ongoing each time the screen starts.
        editor.putBoolean("ongoing_ride", true);
        editor.commit();
        user_type = sharedPreferences.getString(USER_TYPE, "");
        fbase_userkey = sharedPreferences.getString(FBASE_USERKEY, "");
        Log.d(TAG, "DRIVERKEY" + fbase_userkey);
        distance_format = sharedPreferences.getString(DISTANCE_FORMAT, "km");
        Log.d(TAG, "DistanceFormat:" + distance_format);
        isOnline = sharedPreferences.getBoolean(AVAILABILITY, false);

        parsingData = new ParsingData();
        get_intent = getIntent();


        // An intent without a from_notifi extra is a normal launch and fills the fields directly.
        // One that carries from_notifi comes from a notification and, for drivers, can also carry
        // a changed drop-off in new_dest_address.
        if (get_intent != null && !get_intent.hasExtra("from_notifi")) {

            booking_id = get_intent.getStringExtra("booking_id");
            user_name = get_intent.getStringExtra("user_name");
            user_profile = get_intent.getStringExtra("user_profile");
            destination_address = get_intent.getStringExtra("dest_address");
            source_address = get_intent.getStringExtra("source_address");
            approx_timetoreach = get_intent.getStringExtra("approx_timetoreach");
            is_noimage = get_intent.getBooleanExtra("noimage", false);
            ride_start_tt = get_intent.getStringExtra("ridestart_timestamp");
            journeyDate = get_intent.getStringExtra("journey_date");
            journeyTime = get_intent.getStringExtra("journey_time");
            bookDate = get_intent.getStringExtra("book_date");
            bookTime = get_intent.getStringExtra("book_time");

            Log.d(TAG, "NotFromNoti_ridestart_timestamp:" + ride_start_tt + journeyDate + " " + journeyTime + bookDate + bookTime);

            binding.srcAddress.setText(source_address);
            binding.destAddress.setText(destination_address);
            binding.driverRideStartedLayoutTxtTimeToReach.setText(approx_timetoreach);

            // For a timestamp whose time part is "14:05:00", the label ends "at 2:05 PM", and the
            // date part is rewritten from yyyy-MM-dd to dd-MMM-yyyy. The string must contain a
            // space, since parts[1] is read unconditionally.
            String dateTime = ride_start_tt;

            // Split the date-time string into date and time parts
            String[] parts = dateTime.split(" "); // Split at the space
            Log.d(TAG, "splits[]" + parts[0] + parts[1]);
            String datePart = parts[0]; // Date part
            String timePart = parts[1]; // Time part

            Log.d(TAG, "splits[]::" + datePart + " at " + timePart);

            // Each helper returns an empty string when its part does not parse, so the label can
            // show blanks around " at " instead of a date or time.
            String tempDate = parseBookedOnDate(datePart);
            String tempTime = parseBookedOnTime(timePart);

            binding.driverRideStartedLayoutTxtBookedOn.setText(tempDate + " at " + tempTime);

        } else if (get_intent != null && (get_intent.hasExtra("from_notifi") || get_intent.hasExtra("is_new_ongoing_ride"))) {

            Log.d(TAG, "Driver_ONGOINGCOND");

            is_from_notifi = get_intent.getBooleanExtra("from_notifi", false);
            is_new_ongoing_ride = get_intent.getBooleanExtra("is_new_ongoing_ride", false);
            if ((is_from_notifi) || (is_new_ongoing_ride)) {
                // Notification and new-ride launches cancel notification id 0; the ride-started
                // notification uses RIDE_STARTED_NOTIFI_ID and stays.
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                try {
                    notificationManager.cancel(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only driver users (type "D") take their fields from this intent; other types
                // keep the current values of the static fields.
                if (user_type.equals("D")) {
                    Log.d(TAG, "IntentData:" + get_intent.getExtras().toString());
                    booking_id = get_intent.getStringExtra("booking_id");
                    user_name = get_intent.getStringExtra("user_name");
                    user_profile = get_intent.getStringExtra("user_profile");
                    source_long = get_intent.getStringExtra("source_long");
                    destination_address = get_intent.getStringExtra("dest_address");
                    new_dest_lat = get_intent.getStringExtra("new_dest_lat");
                    user_id = get_intent.getStringExtra("user_id");
                    dest_lat = get_intent.getStringExtra("dest_lat");
                    source_address = get_intent.getStringExtra("source_address");
                    dest_long = get_intent.getStringExtra("dest_long");
                    new_dest_address = get_intent.getStringExtra("new_dest_address");
                    new_dest_long = get_intent.getStringExtra("new_dest_long");
                    source_lat = get_intent.getStringExtra("source_lat");
                    approx_timetoreach = get_intent.getStringExtra("approx_timetoreach");
                    is_noimage = get_intent.getBooleanExtra("noimage", false);
                    ride_start_tt = get_intent.getStringExtra("ridestart_timestamp");
                    journeyDate = get_intent.getStringExtra("journey_date");
                    journeyTime = get_intent.getStringExtra("journey_time");
                    Log.d(TAG, "1_Driver_ONGOINGCOND:ridestart_timestamp:" + ride_start_tt + journeyDate + " " + journeyTime);

                    String dateTime = ride_start_tt;

                    // Split the date-time string into date and time parts
                    String[] parts = dateTime.split(" "); // Split at the space
                    Log.d(TAG, "splits[]" + parts[0] + parts[1]);
                    String datePart = parts[0]; // Date part
                    String timePart = parts[1]; // Time part

                    Log.d(TAG, "splits[]::" + datePart + " at " + timePart);

                    String tempDate = parseBookedOnDate(datePart);
                    String tempTime = parseBookedOnTime(timePart);

                    binding.driverRideStartedLayoutTxtBookedOn.setText(tempDate + " at " + tempTime);

                    // From here on the drop-off is new_dest_address, so the map, geocoding and
                    // reached check use the changed destination rather than dest_address.
                    destination_address = new_dest_address;

                    binding.srcAddress.setText(source_address);
                    binding.destAddress.setText(new_dest_address);
                    binding.driverRideStartedLayoutTxtTimeToReach.setText(approx_timetoreach);
                }
            }
        } else if (get_intent != null && (get_intent.hasExtra("is_ongoing") || get_intent.hasExtra("is_new_ongoing_ride"))) {

            Log.d(TAG, "Driver_ONGOINGCOND:is_ongoing");
            is_new_ongoing_ride = get_intent.getBooleanExtra("is_new_ongoing_ride", false);
            if (user_type.equals("D") && is_new_ongoing_ride) {
                booking_id = get_intent.getStringExtra("booking_id");
                user_name = get_intent.getStringExtra("user_name");
                user_profile = get_intent.getStringExtra("user_profile");
                destination_address = get_intent.getStringExtra("dest_address");
                source_address = get_intent.getStringExtra("source_address");
                approx_timetoreach = get_intent.getStringExtra("approx_timetoreach");
                is_noimage = get_intent.getBooleanExtra("noimage", false);
                ride_start_tt = get_intent.getStringExtra("ridestart_timestamp");
                Log.d(TAG, "Driver_ONGOINGCOND:ridestart_timestamp:" + ride_start_tt);
                Log.d(TAG, "init: " + booking_id + " " + user_name + " " + user_profile + " " + destination_address + " " + source_address + " " + approx_timetoreach + " driver");
                binding.srcAddress.setText(source_address);
                binding.destAddress.setText(destination_address);
            }
        }

        // The route distance lookup runs when both addresses are set. Its result text becomes the
        // ELAPSED_DISTANCE preference that the arrival call sends, and current_source_address
        // becomes the drop-off.
        if ((source_address != "") && (destination_address != "")) {
            new FindDistance(source_address, destination_address).execute();
            current_source_address = destination_address;
        }

        // Driver users get an image URL and display options; the two conditions below give the
        // same pre_url-prefixed path.
        if (user_type.equals("D")) {

            String todays_date = new AccessDate().getTodaysDate();
            String todays_time = new AccessDate().getTodaysTime();
            Log.d(TAG, "isnoimage:" + is_noimage);
            Log.d(TAG, "user_profile:" + user_profile);
            if (is_noimage) {
                imageuri = URLConfig.pre_url + user_profile;
            }
            if (customString.isValidString(user_profile)) {
                imageuri = URLConfig.pre_url + user_profile;
            }


            options1 = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.image_pace_holder)
                    .showImageOnFail(R.drawable.image_loading_error)
                    .resetViewBeforeLoading(true)
                    .cacheOnDisk(true)
                    .cacheInMemory(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .displayer(new FadeInBitmapDisplayer(300))
                    .build();
        }

        int count = sharedPreferences.getInt("ride_history_count", 0);
        should_blink_first_C = (count == 0) ? true : false;
        should_blink_first_D = sharedPreferences.getBoolean("ongoing_ride", false);
        Log.d(TAG, "shouldblinkfirst:" + should_blink_first_D);

        // Handles the locations of a delivered batch in order, so the last one ends up as
        // currentdrivingloc, as end_latlng and as the stored current coordinates.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {

                Log.d(TAG, "LocationCallback= ");
                // The callback opens its own preferences handle and commits after each write, so
                // the stored start and current positions are written before the scheduler reads
                // them.
                SharedPreferences sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                for (Location location : locationResult.getLocations()) {
                    // isFirstTime is static, so only the first fix of a ride records the start
                    // point; a later instance for the same ride keeps the stored one.
                    if (isFirstTime) {
                        Log.d(TAG, "StartLoc Assign:lat" + location.getLatitude());
                        editor.putString(START_DLAT, Double.toString(location.getLatitude()));
                        editor.putString(START_DLONG, Double.toString(location.getLongitude()));
                        editor.commit();
                        String startloc = sharedPreferences.getString(START_DLONG, "");
                        Log.d(TAG, "StartLocprefs" + startloc);
                        // The start address is stored only when none is saved; when one exists it
                        // is reused, so a restarted screen keeps the ride's first start address.
                        if (sharedPreferences.getString(RIDE_STARTADDRESS, "").isEmpty()) {
                            editor.putString(RIDE_STARTADDRESS, current_source_address);
                            editor.commit();
                            starting_address = current_source_address;
                        } else
                            starting_address = sharedPreferences.getString(RIDE_STARTADDRESS, "");

                        isFirstTime = false;
                    }

                    LatLng location_LatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    end_latlng = location_LatLng;
                    currentdrivingloc = location;
                    Log.d(TAG, "C_DRV_LAT:" + location.getLatitude());
                    // Storing every reading lets AddPolyLine place the driving marker at the
                    // latest known spot when the map is redrawn.
                    editor.putString(CURRENT_DRIVINGLAT, Double.toString(location.getLatitude()));
                    editor.putString(CURRENT_DRIVINGLONG, Double.toString(location.getLongitude()));
                    editor.commit();
                    String curlat = sharedPreferences.getString(CURRENT_DRIVINGLAT, "");
                    Log.d(TAG, "NEWCURAT:" + curlat);
                    // The driving scheduler is started from inside the callback, after
                    // currentdrivingloc is set, because its first run fires at once and reads that
                    // field. isFirstTimeToGo is static and reset in onDestroy, so one scheduler
                    // starts per instance.
                    if (isFirstTimeToGo) {
                        Log.d(TAG, "isFirstTimeToGo " + isFirstTimeToGo);
                        StartDrivingScheduler();
                        isFirstTimeToGo = false;
                    }

                }
            }
        };

        // Updates flow until onPause removes them; onResume requests them again.
        startLocationUpdates();
        // Starts the two-second scheduler that refreshes ride_startaddrs; it runs until onDestroy
        // clears is_distancescheduler_running.
        DistanceScheduler();
    }

    /**
     * Returns true only when the distance from Location.distanceBetween is strictly below radius
     * metres; any exception, such as a null location, gives false. With radius 2000, 1999.9 m
     * gives true and exactly 2000 m gives false.
     */
    private Boolean calculateDistanceBetweenCurrentDriverAndDest(Location Current_loc, Location Dest_Loc, float radius) {
        //To find the distance between current driver location and destination location which is user is going to visit next
        try {
            Log.d(TAG, "First Location: " + Current_loc);
            Log.d(TAG, "Last Location: " + Dest_Loc);
            float[] distance = new float[1];
            Location.distanceBetween(
                    Current_loc.getLatitude(), Current_loc.getLongitude(),
                    Dest_Loc.getLatitude(), Dest_Loc.getLongitude(),
                    distance);
            Log.d(TAG, "Distance Length:" + distance.length);
            Log.d(TAG, "Distance is:" + distance[0]);
            boolean iswithinRadius = (distance[0] < radius) ? true : false;
            Log.d(TAG, "Distance in meter:" + distance[0]);
            Log.d(TAG, "iswithinRadius::" + iswithinRadius);
            if (iswithinRadius) {
                return true;
            }
        } catch (Exception ex) {
            Log.e("MainActivity", "Error: " + ex.toString());
        }
        return false;
    }

    /**
     * A single-thread executor fires every second with no initial delay, and each run hops to the
     * UI thread for map and view access. A run measures from firstloc to currentdrivingloc and
     * adds the step to Ttl_Distance; a non-zero step is also logged to the local database and
     * moves firstloc forward. With Ttl_Distance at 100 and a new reading 12.3 m from firstloc, the
     * total becomes 112.3; later ticks with the same reading measure 0 and change nothing.
     */
    private void StartDrivingScheduler() {
        //Finding the current driver location every second to get total distance traveled while running

        is_drivingscheduler_running = true;
        adate = new AccessDate();
        clock_timer = new Clock(this, 0);
        ScheduledExecutorService scheduler
                = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checking the flag first makes the executor shut down on the run after
                        // onDestroy, though that run still completes its body.
                        CheckDrivingScheduler(scheduler);
                        Log.d(TAG, "Driving scheduler Started");
                        try {
                            Log.d(TAG, "isfirstrun:" + isFirstDRun);
                            if (isFirstDRun) {
                                // Until the first reading has stored a start point these strings
                                // are empty, so parseDouble throws and the catch below logs it.
                                // isFirstDRun then stays true, and the seed is retried on the next
                                // tick.
                                String dlat = sharedPreferences.getString(START_DLAT, "");
                                String dlong = sharedPreferences.getString(START_DLONG, "");
                                Log.d(TAG, "STARTDLAT:" + dlat);
                                Log.d(TAG, "STARTDLONG:" + dlong);
                                firstloc = new Location("gps");
                                firstloc.setLatitude(Double.parseDouble(dlat));
                                firstloc.setLongitude(Double.parseDouble(dlong));
                                isFirstDRun = false;
                                Log.d(TAG, "First Location :  Lat:" + firstloc.getLatitude() + " Long:" + firstloc.getLongitude());
                            }

                            Log.d(TAG, "Current Location :  Lat:" + currentdrivingloc.getLatitude() + " Long:" + currentdrivingloc.getLongitude());

                            Log.d(TAG, "firstloc:- " + firstloc);
                            Twop_Distance = CalculateDistance(firstloc, currentdrivingloc);//Distance Obtained From Two Points

                            Ttl_Distance = Ttl_Distance + Twop_Distance; //Total Distance

                            Log.d(TAG, " " + Twop_Distance);
                            Log.d(TAG, "Total Distance : " + Ttl_Distance);

                            // Only a non-zero step is recorded and moves firstloc; a zero step
                            // means no new reading, so the same point is kept.
                            if (Float.compare(Float.valueOf("0.0"), Twop_Distance) != 0) {
                                User_Distance User_details = new User_Distance();
                                User_details.setFirst_lat(String.valueOf(firstloc.getLatitude()));
                                User_details.setFirst_long(String.valueOf(firstloc.getLongitude()));
                                User_details.setCurrent_lat(String.valueOf(currentdrivingloc.getLatitude()));
                                User_details.setCurrent_long(String.valueOf(currentdrivingloc.getLongitude()));
                                User_details.setTwop_distance(String.valueOf(Twop_Distance));
                                User_details.setTotal_distance(String.valueOf(Ttl_Distance));

                                // Each counted step is stored with both endpoints, the step length
                                // and the running total, all as strings.
                                databaseHandler.insertDist_Data(User_details);

                                Log.d(TAG, "currentdrivingloc " + currentdrivingloc);
                                firstloc = currentdrivingloc;
                                Log.d(TAG, "firstloc " + firstloc);

                            }

                            // Once the marker is on the map, each tick moves it to the latest
                            // reading and publishes that position through updateLatLong, so the
                            // database gets up to one write per second during the ride.
                            if (is_drivingmarker_added) {
                                LatLng m_loc = new LatLng(currentdrivingloc.getLatitude(), currentdrivingloc.getLongitude());
                                Driving_Locmarker.setPosition(m_loc);
                                updateLatLong(m_loc);
                            }
                            // Refreshing the UI last makes the label show the total that includes
                            // this tick's step.
                            UpdateUITimeDistance();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        }, 0, 1, TimeUnit.SECONDS);

        // On each tick the elapsed time is recomputed with AccessDate.Find_Duration from
        // ride_start_tt to the current timestamp, rather than from the tick arguments, so a new
        // instance continues from the ride's own start.
        clock_timer.AddClockTickListner(new OnClockTickListner() {

            String elapsedtime = "";
            TimeDuration Ela_Time = null;

            @Override
            public void OnSecondTick(Integer sec, Integer min, Integer hrs, Integer days) {
                String start_time = ride_start_tt;
                String end_time = adate.getCurrentTimestamp();
                Log.d(TAG, "Start_Time:" + start_time);
                Log.d(TAG, "End_Time:" + end_time);
                Ela_Time = adate.Find_Duration(start_time, end_time);
                Integer tdays = 0, thrs = 0, tmins = 0, tsecs = 0;

                if (!Ela_Time.equals(null)) {
                    // Each part must parse as an integer string; a null part counts as 0.
                    tdays = (Ela_Time.getDiffInDays() != null) ? Integer.parseInt(Ela_Time.getDiffInDays()) : 0;
                    thrs = (Ela_Time.getDiffInHours() != null) ? Integer.parseInt(Ela_Time.getDiffInHours()) : 0;
                    tmins = (Ela_Time.getDiffInMinutes() != null) ? Integer.parseInt(Ela_Time.getDiffInMinutes()) : 0;
                    tsecs = (Ela_Time.getDiffInSeconds() != null) ? Integer.parseInt(Ela_Time.getDiffInSeconds()) : 0;
                }
                // The text keeps only the two largest units: 1 day 3 hours gives "1Days 3Hours", 1
                // hour 5 minutes gives "1Hours 5Mins", 3 minutes 20 seconds gives "3Mins " with
                // the seconds dropped, and 20 seconds gives "20Secs".
                if (tdays > 0) {
                    Log.d("TimeSpent:", tdays.toString() + "days - " + thrs + "hours");
                    elapsedtime = tdays + "Days " + thrs + "Hours";
                } else if (thrs > 0) {
                    Log.d("TimeSpent:", thrs.toString() + "hours - " + tmins + "mins");
                    elapsedtime = thrs + "Hours " + tmins + "Mins";
                } else if (tmins > 0) {
                    Log.d("TimeSpent:", tmins.toString() + "mins - " + tsecs + "secs");
                    elapsedtime = tmins + "Mins ";
                } else {
                    Log.d("Tick Test per Second", tsecs.toString());
                    elapsedtime = tsecs + "Secs";
                }

                // The text is stored in lowercase, such as "1hours 5mins", and
                // UpdateUITimeDistance reads it back on its next tick; elapsed_time changes only
                // there, so the log below shows the earlier value.
                editor.putString(ELAPSED_TIME, elapsedtime.toLowerCase());
                editor.commit();
                Log.d(TAG, "ETIME:" + elapsed_time);

            }
        });

    }

    /**
     * shutdownNow also cancels any future periodic runs of the executor.
     */
    private void CheckDrivingScheduler(ScheduledExecutorService schdlr) {
        //To check if inner condition is true or false while running
        if (!is_drivingscheduler_running) {
            if (!schdlr.isShutdown()) {
                schdlr.shutdownNow();
            }
            Log.d(TAG, "Driving Scheduler Stopped");
        }
    }

    /**
     * The time label uses the stored text through CustomString.formatString, but the distance
     * label uses the tracked Ttl_Distance. elapsed_distance is refreshed here from the route
     * lookup for the arrival call, so the shown and the sent distance can differ.
     */
    private void UpdateUITimeDistance() {
        //Display calculated total distance and elapsed time on UI
        elapsed_time = sharedPreferences.getString(ELAPSED_TIME, "");
        Log.d(TAG, "Time:" + elapsed_time);
        elapsed_distance = sharedPreferences.getString(ELAPSED_DISTANCE, "");
        Log.d(TAG, "Distance:" + elapsed_distance);
        CustomString cs = new CustomString(this);
        SpannableStringBuilder formatted_string = cs.formatString(elapsed_time);

        if (user_type.equals("D")) {
            Log.d(TAG, "Elapsed_Distance:-" + Ttl_Distance);
            binding.timeElapsedDriver.setText(formatted_string);
            double d_ttl_distance_kms = (Ttl_Distance / 1000);
            // %.2f in the default locale rounds to two decimals: 1234.5 m is 1.2345 km, shown as
            // "1.23 kms", and locales with a decimal comma show "1,23".
            String formatted_distance = String.format("%.2f", d_ttl_distance_kms);
            Log.d(TAG, "+:" + formatted_distance);
            binding.distanceElapsedDriver.setText(formatted_distance + " kms");
        }


    }

    /**
     * Writes the driver's position as one User_Locations object under the Firebase user's uid in
     * the locations node. Identity fields come from the local database, and availability is "1" or
     * "0" from the isOnline preference. Any exception, such as fb_currentuser being null with no
     * signed-in user, is logged and no write happens.
     */
    private void updateLatLong(final LatLng c_LatLng) {
        luser_name = databaseHandler.fetchUserName();
        luser_id = databaseHandler.fetchUserId();
        lisu_online = sharedPreferences.getBoolean("isOnline", false);
        Log.d(TAG, "User_Online:" + lisu_online);
        lavailability = (lisu_online) ? "1" : "0";
        luser_type = databaseHandler.fetchUserType();

        DatabaseReference User_availloc_dbref = FirebaseDatabase
                .getInstance()
                .getReference()
                .child(URLConfig.FBASE_USERLOCATIONS_NODE);
        try {
            if (mAuth.getCurrentUser() != null) {
                fb_currentuser = mAuth.getCurrentUser();
            }
            if (firebase_user_details == null) {
                Log.d("FiREBASEU_DETAIL", "IS_NULL");
                firebase_user_details = new Firebase(URLConfig.FBASE_USERDETAILS);
            }
            String fb_driverid = fb_currentuser.getUid();

            Log.d(TAG, "fb_driverid:" + fb_driverid);
            Log.d(TAG + "New_Location_LAT", String.valueOf(c_LatLng.latitude));
            Log.d("New_Location_LONG", String.valueOf(c_LatLng.longitude));
            if (c_LatLng != null) {
                // The timestamp is formatted as dd-MM-yyyy hh:mm:ss in the device's time zone.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
                String ctstamp = df.format(new Date());
                Log.d("ctstamp", ctstamp);

                String str_latitude = String.valueOf(c_LatLng.latitude);
                String str_longitude = String.valueOf(c_LatLng.longitude);
                User_Locations user_current_location = new User_Locations(luser_id, luser_name, luser_type, lavailability, ctstamp, str_latitude, str_longitude);
                // setValue replaces the whole child, so the node keeps one current entry per
                // driver uid.
                User_availloc_dbref.child(fb_driverid).setValue(user_current_location);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception:" + e);
        }
    }

    /**
     * MapView needs its host's lifecycle calls forwarded, so resume and pause are passed to
     * binding.map.
     */
    @Override
    protected void onResume() {
        super.onResume();

        startLocationUpdates();
        Log.d(TAG, "onResume()");
        binding.map.onResume();
    }

    /**
     * While paused, no readings arrive and currentdrivingloc stays put, so the driving scheduler
     * adds no distance until the screen resumes.
     */
    @Override
    protected void onPause() {
        super.onPause();

        stopLocationUpdates();
        binding.map.onPause();
    }

    private void startDriverLocUpdates() {
        Log.d(TAG, "isonline:" + isOnline);
        if (!checkServiceRunning(this)) {
            startService(updateLocationService);
            Log.d(TAG, "StartLocationUpdatesStart of location Update Service");
        }
    }

    /**
     * The null check covers the case where startLocationUpdates returned early for lack of
     * permission and never created the client.
     */
    private void stopLocationUpdates() {
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    public boolean checkServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
            if ("com.torlalin.thefleetmanager.utils.DriverLocUpdateService".equals(service.service.getClassName()))
                return true;

        return false;
    }

    /**
     * Requests high-accuracy readings at the intervals above. Without either location permission
     * it returns before creating the client, so no readings arrive, the driving scheduler never
     * starts, and the reached button keeps showing the wait message.
     */
    private void startLocationUpdates() {
        Log.d(TAG, "startLocationUpdates() ");
        mLocationRequest = new LocationRequest();

        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        mFusedLocationClient = new FusedLocationProviderClient(this);
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
    }

    /**
     * Confirmation dialog for arrival. It cannot be cancelled by back or an outside touch, so it
     * closes through the close button or one of the two yes controls, and both yes controls start
     * the arrival call.
     */
    private void ShowReachedDestinationDialog() {

        ReachedDestDialogBinding binding_dialog = DataBindingUtil.inflate(getLayoutInflater(), R.layout.reached_dest_dialog, null, false);
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setView(binding_dialog.getRoot());

        // The dialog's window exists once create() returns, so its animation style and transparent
        // background are set before show.
        final Dialog d = b.create();

        d.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.show();
        d.setCancelable(false);

        binding_dialog.closePopup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Pressing shrinks the close button to 70% over 200 ms; releasing grows it
                        // back and dismisses the dialog when that animation ends.
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.setDuration(200);
                        animatorSet.playTogether(ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleX", 1.0f, 0.7f), ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleY", 1.0f, 0.7f));
                        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        animatorSet.start();
                        break;
                    case MotionEvent.ACTION_UP:
                        AnimatorSet animatorSet1 = new AnimatorSet();
                        animatorSet1.setDuration(200);
                        animatorSet1.playTogether(ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleX", 0.7f, 1.0f), ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleY", 0.7f, 1.0f));
                        animatorSet1.setInterpolator(new AccelerateDecelerateInterpolator());
                        animatorSet1.start();
                        animatorSet1.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);

                                d.dismiss();
                            }
                        });
                        break;
                }
                // Returning true consumes every touch on the close button, so no click is
                // dispatched; dismissal comes only from the ACTION_UP branch.
                return true;
            }
        });

        binding_dialog.txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                d.dismiss();

                destinationReachedAPICall();
            }
        });

        binding_dialog.imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                d.dismiss();

                destinationReachedAPICall();
            }
        });

    }

    /**
     * Gathers the ride values and converts the route distance to the user's unit, splitting
     * elapsed_distance at spaces. With km preferred, "850 m" becomes 0.85 and "12.4 km" stays
     * 12.4. With miles, "880 yd" becomes 880 / 1760 = 0.5 and "3.1 mi" stays 3.1. Any other unit
     * leaves the whole text unchanged.
     */
    private void destinationReachedAPICall() {
        String fcm_tokenid;
        String user_id;
        String booking_id = Driver_Ride_Started.booking_id;
        String current_source_address = Driver_Ride_Started.current_source_address;
        String c_lat = String.valueOf(end_latlng.latitude);
        String c_long = String.valueOf(end_latlng.longitude);
        String approx_timetoreach = Driver_Ride_Started.approx_timetoreach;
        String elapsed_time = Driver_Ride_Started.elapsed_time;
        String elapsed_distance = Driver_Ride_Started.elapsed_distance;
        String dist_format = Driver_Ride_Started.distance_format;

        String parts[] = elapsed_distance.split(" ");
        String distance_val = parts[0];
        String distance_format = (parts.length > 1) ? parts[1] : "";
        Log.d("DISTANCEPART", "VAL:" + distance_val);
        Log.d("DISTANCEPART", "format:" + distance_format);

        // Convert the distance text to the user's distance unit
        if (dist_format.equalsIgnoreCase("km")) {
            //km
            if (!distance_format.equalsIgnoreCase("km")) {
                if (distance_format.equalsIgnoreCase("m")) {
                    //m
                    distance_val = String.valueOf(Double.parseDouble(distance_val) / 1000);
                } else {
                    distance_val = elapsed_distance;
                }
            }
        } else {
            //miles
            if (!distance_format.equalsIgnoreCase("mi")) {
                if (distance_format.equalsIgnoreCase("yd")) {
                    //yards
                    distance_val = String.valueOf(Double.parseDouble(distance_val) / 1760);
                } else {
                    distance_val = elapsed_distance;
                }
            }
        }
        String distancetm = distance_val;
        // Thousands separators are removed, so "1,234" is sent as "1234".
        String elapsed_distance_km = distancetm.replace(",", "");
        Log.d(TAG, "TOTdistance:" + elapsed_distance_km);
        SharedPreferences sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        fcm_tokenid = sharedPreferences.getString("fcm_token_id", "");
        user_id = databaseHandler.fetchUserId();
        String usr_apitoken = databaseHandler.fetchUsrApiToken();
        Log.d(TAG, "destinationReachedAPICall: " + user_id + " " + booking_id + " " + current_source_address + " " + c_lat + " " + c_long + " " + approx_timetoreach + " " + elapsed_time + " " + elapsed_distance_km + " data");
        // The ten values reach APICall in this order, and doInBackground passes them by position
        // as params[0] to params[9]. If any of them fails CustomString.isValidString, nothing is
        // sent and an invalid-data message is shown.
        if (customString.isValidString(user_id) && customString.isValidString(fcm_tokenid) && customString.isValidString(booking_id) && customString.isValidString(current_source_address) && customString.isValidString(c_lat) && customString.isValidString(c_long) && customString.isValidString(approx_timetoreach) && customString.isValidString(elapsed_time) && customString.isValidString(elapsed_distance_km) && customString.isValidString(usr_apitoken)) {
            new APICall().execute(fcm_tokenid, user_id, booking_id, current_source_address, c_lat, c_long, approx_timetoreach, elapsed_time, elapsed_distance_km, usr_apitoken);
        } else {
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), this);
        }
    }

    /**
     * Shows a non-cancellable progress dialog, calls ParsingData.destinationReachedApiCall off the
     * UI thread, then parses the reply on the UI thread into the send_ fields that are forwarded
     * to Driver_Ride_Completed.
     */
    private class APICall extends AsyncTask<String, String, String> {

        Dialog dialog;
        String result = "";

        String send_booking_id = "";
        String send_source_address = "";
        String send_dest_address = "";

        String send_source_timestamp = "";
        String send_dest_timestamp = "";
        String send_book_timestamp = "";
        String send_ridestart_timestamp = "";

        String send_driving_time = "";
        String send_total_kms = "";

        String send_amount = "";

        String send_ride_status = "";

        String send_user_id = "";
        String send_user_name = "";
        String send_profile_pic = "";

        String send_ratings = "";
        String send_review_text = "";
        String send_date = "";

        String send_base_fare = "";
        String send_ride_amount = "";
        String send_extra_charges = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = new Dialog(Driver_Ride_Started.this);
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
        protected String doInBackground(String... params) {
            try {
                // An IOException leaves result empty; new JSONObject on an empty string then
                // throws, and onPostExecute takes its JSONException branch.
                result = parsingData.destinationReachedApiCall(
                        params[0],
                        params[1],
                        params[2],
                        params[3],
                        params[4],
                        params[5],
                        params[6],
                        params[7],
                        params[8],
                        params[9]
                );
                Log.d(TAG, "Driver_Ride_StartedAPICall: " + result + " 123");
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

                // The reply is expected to hold success, message and data, where data holds
                // rideinfo, user_details, ride_review and fare_breakdown objects; getString on
                // data returns its JSON text, which is parsed again below.
                JSONObject jsonObject = new JSONObject(s);

                String dest_reached_status = jsonObject.getString("success");
                String dest_reached_msg = jsonObject.getString("message");
                String dest_reached_data = jsonObject.getString("data");

                // Success is the string "1"; any other value shows the server message and keeps
                // the screen open.
                if (dest_reached_status.equals("1")) {

                    // The sheet whose reached button led here is closed, and the location service
                    // intent is stopped.
                    bottomSheetDialog.cancel();

                    if (updateLocationService != null) {
                        stopService(updateLocationService);
                    }
                    JSONObject data_json = new JSONObject(dest_reached_data);

                    JSONObject rideinfo_json = data_json.getJSONObject("rideinfo");

                    send_booking_id = rideinfo_json.getString("booking_id");
                    send_source_address = rideinfo_json.getString("source_address");
                    send_dest_address = rideinfo_json.getString("dest_address");
                    Log.d(TAG, "DestAddress>>" + send_dest_address);

                    send_source_timestamp = rideinfo_json.getString("source_timestamp");
                    send_dest_timestamp = rideinfo_json.getString("dest_timestamp");
                    send_book_timestamp = rideinfo_json.getString("book_timestamp");
                    send_ridestart_timestamp = rideinfo_json.getString("ridestart_timestamp");

                    send_driving_time = rideinfo_json.getString("driving_time");
                    send_total_kms = rideinfo_json.getString("total_kms");

                    send_amount = rideinfo_json.getString("amount");

                    send_ride_status = rideinfo_json.getString("ride_status");

                    JSONObject user_details_json = data_json.getJSONObject("user_details");

                    send_user_id = user_details_json.getString("user_id");
                    send_user_name = user_details_json.getString("user_name");
                    send_profile_pic = user_details_json.getString("profile_pic");

                    JSONObject ride_review_json = data_json.getJSONObject("ride_review");

                    // The three keys checked with has() are optional and default to empty. Every
                    // other key read here is required, and an absent one throws into the
                    // JSONException branch after the sheet and service have been stopped.
                    if (ride_review_json.has("ratings")) {
                        send_ratings = ride_review_json.getString("ratings");
                    }
                    if (ride_review_json.has("review_text")) {
                        send_review_text = ride_review_json.getString("review_text");
                    }
                    if (ride_review_json.has("date")) {
                        send_date = ride_review_json.getString("date");
                    }

                    JSONObject fare_breakdown_json = data_json.getJSONObject("fare_breakdown");

                    send_base_fare = fare_breakdown_json.getString("base_fare");
                    send_ride_amount = fare_breakdown_json.getString("ride_amount");
                    send_extra_charges = fare_breakdown_json.getString("extra_charges");

                    new ShowToast().showMessege(binding.parent, dest_reached_msg, Driver_Ride_Started.this);

                    // Handler on the UI thread: after 2000 ms it cancels the ride notification,
                    // stops the clock, clears the stored ride data, then finishes and opens
                    // Driver_Ride_Completed with the parsed values.
                    Handler handler = new Handler();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                try {
                                    notificationManager.cancel(RIDE_STARTED_NOTIFI_ID);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // StopClockticker zeroes Ttl_Distance and sets isFirstTime, so the
                            // next ride records its own start point.
                            StopClockticker("ClockTickListner");

                            Intent intent = new Intent(Driver_Ride_Started.this, Driver_Ride_Completed.class);

                            intent.putExtra("booking_id", send_booking_id);
                            intent.putExtra("source_address", send_source_address);
                            intent.putExtra("dest_address", send_dest_address);

                            intent.putExtra("source_timestamp", send_source_timestamp);
                            intent.putExtra("dest_timestamp", send_dest_timestamp);
                            intent.putExtra("book_timestamp", send_book_timestamp);
                            intent.putExtra("ridestart_timestamp", send_ridestart_timestamp);

                            intent.putExtra("driving_time", send_driving_time);
                            intent.putExtra("total_kms", send_total_kms);

                            intent.putExtra("amount", send_amount);

                            intent.putExtra("ride_status", send_ride_status);

                            intent.putExtra("user_id", send_user_id);
                            intent.putExtra("user_name", send_user_name);
                            intent.putExtra("profile_pic", send_profile_pic);

                            intent.putExtra("ratings", send_ratings);
                            intent.putExtra("review_text", send_review_text);
                            intent.putExtra("date", send_date);

                            intent.putExtra("base_fare", send_base_fare);
                            intent.putExtra("ride_amount", send_ride_amount);
                            intent.putExtra("extra_charges", send_extra_charges);

                            finish();
                            startActivity(intent);
                        }
                    }, 2000);


                } else {
                    // On a reported failure the ride notification is cancelled and the stored
                    // start address is cleared, while the clock, Ttl_Distance and location service
                    // keep running.
                    try {
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        try {
                            notificationManager.cancel(RIDE_STARTED_NOTIFI_ID);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editor.putString(RIDE_STARTADDRESS, "");
                    editor.commit();

                    new ShowToast().showMessege(binding.parent, dest_reached_msg, Driver_Ride_Started.this);
                }

            } catch (JSONException e) {
                // Reached both for a malformed reply and for an empty result after a network
                // error; the message shown includes the exception text.
                try {
                    NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    try {
                        nMgr.cancel(RIDE_STARTED_NOTIFI_ID);
                    } catch (Exception es) {
                        es.printStackTrace();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                e.printStackTrace();
                Log.e(TAG, "error in dest_reached:" + e.toString());
                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong)+" "+e.toString(), Driver_Ride_Started.this);

            }
        }
    }

    /**
     * The back key does nothing here, so a ride screen is left only through the back image or the
     * arrival and completion paths.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    /**
     * MapView needs onCreate with the saved state before getMapAsync; onMapReady then receives the
     * map.
     */
    private void LoadGoogleMap(Bundle savedInstanceState) {
        Log.d(TAG, "LoadGoogleMap123");

        (binding.map).onCreate(savedInstanceState);
        (binding.map).getMapAsync(this);

    }

    /**
     * Stores the map, applies the raw style resource, and enables controls, gestures and the
     * traffic layer. It then calls checkLocationPermission, which draws the route; every drawing
     * step depends on the mMap set here.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d(TAG, "googleMap123mMap1" + googleMap);
        mMap = googleMap;
        Log.d(TAG, "googleMap123mMap2" + mMap);

        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));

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

        checkLocationPermission();
    }

    /**
     * The marker is created at the stored current position, and setting the flag right after lets
     * the driving scheduler start moving it and publishing positions.
     */
    private void AddDrivingLocMarker(LatLng latlng) {
        Log.d(TAG, "AddDrivingLocMarker:" + latlng);
        MarkerOptions dlocmarker = new MarkerOptions();

        dlocmarker.position(latlng);

        dlocmarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_driving_loc_marker));
        Driving_Locmarker = mMap.addMarker(dlocmarker);
        is_drivingmarker_added = true;
    }

    /**
     * When AskPermission reports the permission present, the route is drawn and AskPermission's
     * no-GPS prompt is shown; otherwise this method draws nothing.
     */
    public void checkLocationPermission() {
        Log.d(TAG, "checkLocationPermission()");
        AskPermission askPermission = new AskPermission();

        if (askPermission.permissionAvailable(this)) {

            setAddressOnMap();

            requestLocationDialog();

            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {

            }
        }
    }

    /**
     * Geocodes both addresses and builds MapMethods on the current map. It draws markers when both
     * points exist, then starts a MapMethods.DownloadTask for the directions URL between them. A
     * geocoding exception is only logged and leaves that point null.
     */
    private void setAddressOnMap() {

        LatLng start_latLng = null;
        LatLng end_latLng = null;

        Log.d(TAG, "setAddressOnMap: " + source_address + " " + destination_address + " 123");
        try {
            start_latLng = new ConvertLocationData().getLocationFromAddress(Driver_Ride_Started.this, source_address);
            end_latLng = new ConvertLocationData().getLocationFromAddress(Driver_Ride_Started.this, destination_address);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        mapMethods = new MapMethods(this, mMap, false, true);
        // The check lets through a single geocoded point, but AddPolyLine itself draws only when
        // both are present.
        if ((start_latLng != null) || (end_latLng != null)) {
            AddPolyLine(start_latLng, end_latLng);
        }
        String url = mapMethods.getDirectionsUrl(start_latLng, end_latLng);

        MapMethods.DownloadTask downloadTask = new MapMethods.DownloadTask();
        downloadTask.execute(url);
    }

    /**
     * Handles request code 99 only. If the first result is a grant and fine location is granted,
     * it shows the GPS prompt and draws the route; a denial or an empty result shows the
     * permission-denied message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                        requestLocationDialog();
                        setAddressOnMap();

                    }

                } else {
                    new ShowToast().showMessege(binding.parent, getResources().getString(R.string.permission_denied), this);
                }
            }
        }
    }

    private void requestLocationDialog() {
        AskPermission locationRequest = new AskPermission();
        locationRequest.buildAlertMessageNoGps(this);
    }

    /**
     * Adds pickup and drop-off markers titled with their addresses and moves the camera to the
     * drop-off, keeping the zoom. It then starts a directions download and adds the driving marker
     * at the stored current coordinates if any are saved. mCurrLocationMarker ends up holding the
     * drop-off marker.
     */
    private void AddPolyLine(LatLng source, LatLng destination) {
        if ((source != null) && (destination != null)) {
            // Clearing removes markers from any earlier call, including the driving marker, before
            // the new set is added.
            mMap.clear();
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(source);
            markerOptions.title(source_address);

            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.source_marker));
            mCurrLocationMarker = mMap.addMarker(markerOptions);

            MarkerOptions markerOptions4 = new MarkerOptions();
            markerOptions4.position(destination);
            markerOptions4.title(destination_address);
            markerOptions4.icon(BitmapDescriptorFactory.fromResource(R.drawable.destination_marker));
            mCurrLocationMarker = mMap.addMarker(markerOptions4);
            mMap.moveCamera(CameraUpdateFactory.newLatLng(destination));

            String url = mapMethods.getDirectionsUrl(source, destination);

            MapMethods.DownloadTask downloadTask = new MapMethods.DownloadTask();
            downloadTask.execute(url);
            c_driving_lat = sharedPreferences.getString(CURRENT_DRIVINGLAT, "");
            c_driving_long = sharedPreferences.getString(CURRENT_DRIVINGLONG, "");
            // Both stored coordinates must be present; when none have been saved, getString
            // returns the empty default and no driving marker is added.
            if ((c_driving_lat != "") && (c_driving_long != "")) {
                Log.d("AddDrivingLocMarker", "NEWDRIVING_LAT" + c_driving_lat);
                Log.d("AddDrivingLocMarker", "NEWDRIVING_LAT" + c_driving_long);
                LatLng drivinglatlng = new LatLng(Double.parseDouble(c_driving_lat), Double.parseDouble(c_driving_long));
                AddDrivingLocMarker(drivinglatlng);
            }

        }
    }

    /**
     * Clearing the scheduler flags makes both executors shut themselves down on their next run;
     * isFirstTimeToGo is reset so a new instance starts its own driving scheduler, and
     * is_drivingmarker_added so it moves no marker before its own map has one. No other static
     * state is reset here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
        isFirstTimeToGo = true;
        is_drivingmarker_added = false;
        try {
            // unregisterReceiver throws when the receiver is not registered; here that is only
            // logged.
            unregisterReceiver(clearActivityStack2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (timer != null) {
            timer.cancel();
        }
        is_from_notifi = false;
        is_drivingscheduler_running = false;
        is_distancescheduler_running = false;
        (binding.map).onDestroy();
    }

    /**
     * Updates this screen from the given intent behind a non-cancellable progress dialog. A true
     * "ride_completed" extra ends the ride: the notification is cancelled, the location service
     * stopped, the stored start address cleared, and the completion details go to RideCompleted
     * with from_notifi true and confirm_payment false. Otherwise the intent is treated as a
     * changed drop-off: the fields are reloaded and the route is redrawn.
     */
    public void updateActivity(final Intent mIntent) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(false);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.show();

        if (mIntent.getBooleanExtra("ride_completed", false)) {

            try {
                NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                try {
                    nMgr.cancel(RIDE_STARTED_NOTIFI_ID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (updateLocationService != null) {
                stopService(updateLocationService);
            }

            // Clearing the start address lets the next ride's first reading store its own.
            editor.putString(RIDE_STARTADDRESS, "");
            editor.commit();

            String extra_charges = mIntent.getStringExtra("extra_charges");
            String base_fare = mIntent.getStringExtra("base_fare");
            String ride_amount = mIntent.getStringExtra("ride_amount");

            String driver_name = mIntent.getStringExtra("driver_name");
            String driver_id = mIntent.getStringExtra("driver_id");
            String ratings = mIntent.getStringExtra("ratings");
            String profile_pic = mIntent.getStringExtra("profile_pic");

            String user_id = mIntent.getStringExtra("user_id");
            String user_name = mIntent.getStringExtra("user_name");
            String user_profile_pic = mIntent.getStringExtra("user_profile_pic");


            String booking_id = mIntent.getStringExtra("booking_id");
            String dest_address = mIntent.getStringExtra("dest_address");

            Log.d(TAG, "DestinationAddrs:" + dest_address);
            String amount = mIntent.getStringExtra("amount");
            String source_timestamp = mIntent.getStringExtra("source_timestamp");
            String dest_timestamp = mIntent.getStringExtra("dest_timestamp");
            String driving_time = mIntent.getStringExtra("driving_time");
            String source_address = mIntent.getStringExtra("source_address");
            String ridestart_timestamp = mIntent.getStringExtra("ridestart_timestamp");
            String total_kms = mIntent.getStringExtra("total_kms");
            String book_timestamp = mIntent.getStringExtra("book_timestamp");
            String ride_status = mIntent.getStringExtra("ride_status");


            Intent intent = new Intent(this, RideCompleted.class);

            // With CLEAR_TOP, an existing RideCompleted in the task is brought forward and the
            // activities above it are closed, instead of a copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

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

            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            if (timer != null) {
                timer.cancel();
            }
            finish();
            startActivity(intent);
        } else {
            //-------------------------- Read Value --------------------------------------------//

            booking_id = mIntent.getStringExtra("booking_id");
            user_name = mIntent.getStringExtra("user_name");
            user_profile = mIntent.getStringExtra("user_profile");
            source_long = mIntent.getStringExtra("source_long");
            destination_address = mIntent.getStringExtra("dest_address");
            new_dest_lat = mIntent.getStringExtra("new_dest_lat");
            user_id = mIntent.getStringExtra("user_id");
            dest_lat = mIntent.getStringExtra("dest_lat");
            source_address = mIntent.getStringExtra("source_address");
            dest_long = mIntent.getStringExtra("dest_long");
            new_dest_address = mIntent.getStringExtra("new_dest_address");
            new_dest_long = mIntent.getStringExtra("new_dest_long");
            source_lat = mIntent.getStringExtra("source_lat");
            approx_timetoreach = mIntent.getStringExtra("approx_timetoreach");
            // The new drop-off replaces destination_address before setAddressOnMap geocodes it, so
            // the route and the reached check follow the change.
            destination_address = new_dest_address;

            //-------------------------- Set UI Data Here --------------------------------------//

            binding.srcAddress.setText(source_address);
            binding.destAddress.setText(new_dest_address);

            setAddressOnMap();

            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            new ShowToast().showMessege(binding.parent, "Destination Updated !", Driver_Ride_Started.this);

        }
    }

    /**
     * Runs every two seconds on its own thread, not the UI thread. Each run copies the stored
     * start address into ride_startaddrs and trims both addresses, and it stops itself through
     * CheckDistanceScheduler once onDestroy clears the flag.
     */
    private void DistanceScheduler() {
        Log.d(TAG, "DistanceScheduler() ");
        is_distancescheduler_running = true;
        ScheduledExecutorService scheduler
                = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new Runnable() {
            public void run() {
                {
                    Log.d(TAG, "DistanceScheduler Started !");
                    CheckDistanceScheduler(scheduler);
                    ride_startaddrs = sharedPreferences.getString(RIDE_STARTADDRESS, "");
                    ride_startaddrs = ride_startaddrs.trim();
                    current_source_address = current_source_address.trim();
                }
            }
        }, 0, 2, TimeUnit.SECONDS);
    }

    /**
     * shutdown cancels future periodic runs without interrupting the run in progress.
     */
    private void CheckDistanceScheduler(ScheduledExecutorService schdlr) {
//     To check if inner condition is true or false while running
        if (!is_distancescheduler_running) {

            if (!schdlr.isShutdown()) {
                schdlr.shutdown();
            }
            Log.d(TAG, "DistanceScheduler Stopped");
        }
    }

    /**
     * Membership uses the list's contains, so it depends on KillReceiver.equals.
     */
    private boolean isKillReceiverRegistered(KillReceiver receiver) {
        boolean isRegistered = receivers.contains(receiver);
        Log.i(getClass().getSimpleName(), "is receiver " + receiver + " registered? " + isRegistered);
        return isRegistered;
    }

    // Registers the receiver that clears the activity stack
    public void registerKillReceiver(KillReceiver receiver) {
        // The given receiver goes into the static list, but a newly built KillReceiver is the one
        // registered and stored in clearActivityStack2, the field that onDestroy unregisters.
        receivers.add(receiver);
        clearActivityStack2 = new KillReceiver(this);
        // The filter matches the "clearStackActivity" action only when the broadcast carries the
        // text/plain type.
        IntentFilter filter = IntentFilter.create("clearStackActivity", "text/plain");
        registerReceiver(clearActivityStack2, filter);
    }

    /**
     * Stops the clock and clears the stored ride start, the new-ride flag and the ride data, so
     * nothing from this ride is picked up as ongoing later; the next ride records its own start
     * point and distance.
     */
    private void StopClockticker(String funtag) {
        Log.d(TAG, "StopClockTick Called from :" + funtag);
        clock_timer.StopTick();
        isFirstTime = true;
        Ttl_Distance = 0.0;
        editor.putString(RIDE_STARTADDRESS, "");
        editor.putBoolean(IS_NEWONGOINGRIDE, false);
        editor.putString(ONGOING_RIDEDATA, "");
        editor.commit();
    }

    /**
     * Returns the metres between the two locations from Location.distanceBetween; fl must not be
     * null, since its accuracy is logged first.
     */
    private Float CalculateDistance(Location fl, Location cl) {
        Log.d(TAG, "First Location: " + fl);
        Log.d(TAG, "Current Location: " + cl);
        Log.d(TAG, "Accuracy:" + fl.getAccuracy());
        float[] distance = new float[1];
        Location.distanceBetween(
                fl.getLatitude(), fl.getLongitude(),
                cl.getLatitude(), cl.getLongitude(),
                distance);
        Log.d(TAG, "Distance Length:" + distance.length);
        Log.d(TAG, "Distance is:" + distance[0]);
        return distance[0];
    }

    /**
     * Asks the Distance Matrix service for the route distance between two address strings and
     * stores the distance text of the first row's OK elements in the ELAPSED_DISTANCE preference.
     * The addresses come through the constructor; execute is called without parameters.
     */
    private class FindDistance extends AsyncTask<String, String, String> {

        String src_address = "";
        String dest_address = "";

        public FindDistance(String source_address, String destination_address) {
            this.src_address = source_address;
            this.dest_address = destination_address;
        }

        @Override
        protected String doInBackground(String... params) {

            src_address = src_address.trim();
            dest_address = dest_address.trim();
            // Spaces after commas are dropped and other spaces become "+": "A B, C" is sent as
            // "A+B,C". Other reserved or non-ASCII characters are percent-encoded.
            src_address = src_address.replace(", ", ",");
            dest_address = dest_address.replace(", ", ",");
            src_address = src_address.replace(" ", "+");
            dest_address = dest_address.replace(" ", "+");
            src_address = src_address.trim();
            dest_address = dest_address.trim();
            // Uri.encode leaves commas and plus signs as they are, so the separators set above
            // survive. The request is sent as a POST with all parameters in the query string.
            String getUrl = "https://maps.googleapis.com/maps/api/distancematrix/json?origins=" + Uri.encode(src_address, ",+") + "&destinations=" + Uri.encode(dest_address, ",+") + "&key=" + URLConfig.GOOGLE_API_KEY;
            Log.d(TAG, "doInBackground: " + getUrl + " 123");
            String response = "";
            try {
                // Each lookup builds a new client on mgr and the params of the client made in
                // init; any exception leaves response empty.
                DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
                HttpPost httpGet = new HttpPost(getUrl);
                HttpResponse httpResponse = httpClient.execute(httpGet);
                HttpEntity httpEntity = httpResponse.getEntity();
                response = EntityUtils.toString(httpEntity);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d(TAG, "onPostExecute: " + result);

            try {
                // An empty or malformed response throws JSONException, which is logged, and
                // ELAPSED_DISTANCE keeps its earlier value.
                JSONObject jObject = new JSONObject(result);
                JSONArray jArray = jObject.getJSONArray("rows").getJSONObject(0)
                        .getJSONArray("elements");

                // Each element whose status contains OK overwrites the preference with its
                // distance text, so the last OK element wins; a non-OK status sets total_distance
                // to "0 Km" without storing it.
                for (int i = 0; i < jArray.length(); i++) {
                    String pstat = jArray.getJSONObject(i).get("status").toString();
                    if (pstat.contains("OK")) {

                        String distance_text = jArray.getJSONObject(i)
                                .getJSONObject("distance").getString("text");
                        //Distance
                        total_distance = distance_text;
                        Log.d(TAG, "ELAPSED_DIS:" + total_distance);
                        editor.putString(ELAPSED_DISTANCE, total_distance);
                        editor.commit();
                    } else {
                        total_distance = "0 Km";
                    }
                }
                src_address = "";
                dest_address = "";

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a yyyy-MM-dd date as dd-MMM-yyyy with the month abbreviated in the default locale,
     * or an empty string if parsing fails.
     */
    public String parseBookedOnDate(String dateStr) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd"); // Format of the input date
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy"); // Desired output format

        String parsedDate = "";
        try {
            // Parse the input date string
            Date date = inputFormat.parse(dateStr);
            // Format the parsed date to the desired output format
            parsedDate = outputFormat.format(date);
        } catch (ParseException e) {
            // Handle parsing exception
            e.printStackTrace();
        }
        return parsedDate;
    }

    /**
     * Turns a 24-hour HH:mm:ss time into h:mm a: "14:05:00" gives "2:05 PM" and "09:30:00" gives
     * "9:30 AM". The AM/PM text follows the default locale, and an unparseable time gives an empty
     * string.
     */
    public String parseBookedOnTime(String timeStr) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm:ss"); // Format of the input time
        SimpleDateFormat outputFormat = new SimpleDateFormat("h:mm a"); // Desired output format

        String parsedTime = "";
        try {
            // Parse the input time string
            Date date = inputFormat.parse(timeStr);
            // Format the parsed time to the desired output format
            parsedTime = outputFormat.format(date);
        } catch (ParseException e) {
            // Handle parsing exception
            e.printStackTrace();
        }
        return parsedTime;
    }
}
