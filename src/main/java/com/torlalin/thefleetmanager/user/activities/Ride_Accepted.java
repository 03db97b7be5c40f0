/*
 * Shows an accepted ride: a driver card, a pickup-to-drop-off map and the driver's time to reach
 * the pickup. When opened from a notification, onCreate copies the booking extras into static
 * fields and calls FetchDriverKey, which finds the driver's entry among the Firebase location
 * nodes and starts a two-second scheduler. Each tick calls CodeForFindDistance, whose listener
 * saves the driver's coordinates to shared preferences and runs FindDistance against the Distance
 * Matrix service to set the arrival label. The tick then moves the driver marker to those saved
 * coordinates. onPause and onDestroy clear is_locscheduler_running, onResume restarts the ticks,
 * and updateActivity hands off to Ride_Started.
 */
package com.torlalin.thefleetmanager.user.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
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
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.RideAcceptedBinding;
import com.torlalin.thefleetmanager.user.adapter.CustomMenuAdapter;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.torlalin.thefleetmanager.utils.ConvertLocationData;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.KillReceiver;
import com.torlalin.thefleetmanager.utils.MapMethods;
import com.torlalin.thefleetmanager.utils.UserLockBottomSheetBehavior;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Timer;
import java.util.TimerTask;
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

public class Ride_Accepted extends AppCompatActivity implements OnMapReadyCallback, OnMapsSdkInitializedCallback, View.OnClickListener {
    Marker mCurrLocationMarker, Driver_Cmarker;
    /**
     * Booking details copied from the notification extras. Because these fields are static, they
     * outlive this instance within the process. A later instance opened without from_notifi still
     * sees the previous booking's values rather than the "" defaults.
     */
    private static String signin = "", get_user_id = "", get_driver_name = "", get_ratings = "", get_profile_pic = "", get_vehicle_number = "", getdriverstart_lat = "", getdriverstart_long = "", get_vehicle_name = "", get_booking_id = "", get_accept_status = "", get_dest_address = "", get_journey_date = "", get_book_time = "", get_source_address = "", get_journey_time = "", get_book_date = "", get_mobile_number = "";
    /**
     * Driver id from the notification, passed to FetchDriverKey and compared there with each
     * location node's user_id.
     */
    private String get_driver_id = "";
    private LocationRequest mLocationRequest;
    /**
     * Set only in onMapReady. Until then any marker call that reaches mMap throws, and the
     * scheduler tick's catch skips that tick.
     */
    private static GoogleMap mMap;
    private static Intent get_intent, intent;
    private static ValueEventListener valueEventListener, valueEventListener2, driver_VEListener;
    /**
     * Assigned by FetchDriverKey's listener once it finds an available driver whose user_id
     * matches; each scheduler tick reads this field directly.
     */
    public static String current_driver_key = "";
    private static String current_source_address = "", driver_address = "", driver_lat = "", driver_long = "";
    private static LatLng driver_latlng;
    /**
     * is_locscheduler_running is the stop signal checked at the start of every scheduler tick;
     * onPause, onDestroy and a started ride set it to false.
     */
    private static boolean is_ride_started, is_from_notifi, isMapReady, is_drivermarker_added, is_locscheduler_running, should_blink_first, should_blink_second;
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private static CustomString customString;
    /**
     * Connection manager with https registered on port 443; every FindDistance request builds its
     * client on it, together with client's params.
     */
    private static SingleClientConnManager mgr;
    private static DefaultHttpClient client;
    private static UserLockBottomSheetBehavior mBottomSheetBehavior;
    /**
     * Only created by setRepeatingAsyncTask; onDestroy cancels and purges it when it exists.
     */
    private static Timer timer1;
    private Firebase firebase_user_details;
    private Firebase driver_node_ref;
    /**
     * Latest executor from StartDriverLocMarkerScheduler, kept so onResume can shut it down before
     * starting a replacement.
     */
    private ScheduledExecutorService loc_scheduler;
    /**
     * DRIVER_LAT and DRIVER_LONG hold "driver_lat" and "driver_long", the same keys the ticks and
     * AddPolyLine read as literals. Writes through the constants therefore meet those reads.
     * ISRIDE_STARTED is only read by this class.
     */
    private static final String ACCEPT_DRIVER_KEY = "accept_driver_key", ISRIDE_STARTED = "is_ride_started", DRIVER_CLAT = "driverstart_lat", DRIVER_CLONG = "driverstart_long", DRIVER_LAT = "driver_lat", DRIVER_LONG = "driver_long", DRIVER_LATLONG = "driver_latlong";
    private static final String PREF_NAME = "FleetApp", SIGNIN = "signin", SIGNIN_RESULT = "signinresult";
    private DisplayImageOptions options1;
    /**
     * Built only when the activity opens from a notification; shareInfo sends whatever it holds.
     */
    private static String share_text = "";
    private static int total_child;
    private static final boolean IS_CUSTOMER = true;

    private FirebaseAuth mAuth;
    private FirebaseUser fb_currentuser;

    private LocationCallback mLocationCallback;
    private FusedLocationProviderClient mFusedLocationClient;
    private static final String TAG = "Ride_Accepted";
    private RideAcceptedBinding binding;
    private MapMethods mapMethods;
    private ActionBarDrawerToggle mDrawerToggle;
    private KillReceiver clearActivityStack2;
    private String driverTimestamp, fbase_userkey;

    @Override
    protected void onStart() {
        super.onStart();
        // mAuth is assigned in init, which onCreate calls before onStart runs, so it is set here;
        // the current user is only cached and logged.
        if (mAuth.getCurrentUser() != null) {
            fb_currentuser = mAuth.getCurrentUser();
            Log.d(TAG, "CUR_UID:" + fb_currentuser.getUid());
            Log.d(TAG, "FBCurrentUser:" + fb_currentuser.getEmail());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Passing this as the callback makes the SDK report the renderer it chose to
            // onMapsSdkInitialized. A failure is only printed, and layout setup continues.
            MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding = DataBindingUtil.setContentView(this, R.layout.ride_accepted);
        // permitAll switches off StrictMode's thread checks for the main thread, where the
        // geocoding calls in onMapReady and in the Firebase callbacks are made.
        if (Build.VERSION.SDK_INT >= 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // init fills the address fields from the intent, and onMapReady geocodes those fields once
        // the map fragment is ready.
        init();
        LoadGoogleMap();
    }

    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        // Only logs which renderer the SDK picked in response to the initialize call in onCreate.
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
     * Builds the shared HTTP plumbing, preferences, receiver, Firebase reference and drawer, then
     * reads the launching intent. The bottom sheet and button listeners are set up last, whether
     * or not the intent came from a notification.
     */
    private void init() {
        // The https scheme uses the platform's default SSL socket factory with the
        // browser-compatible hostname verifier. Only the resulting mgr and client are kept, for
        // FindDistance.
        X509HostnameVerifier hostVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
        client = new DefaultHttpClient();

        SchemeRegistry registry = new SchemeRegistry();
        SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
        socketFactory.setHostnameVerifier((X509HostnameVerifier) hostVerifier);
        registry.register(new Scheme("https", socketFactory, 443));

        mgr = new SingleClientConnManager(client.getParams(), registry);

        // The field editor and the editor made inside FetchDriverKey's listener write to the same
        // FleetApp file, so values either one commits are visible to sharedPreferences reads.
        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        signin = sharedPreferences.getString(SIGNIN, "");
        editor = sharedPreferences.edit();

        customString = new CustomString(this);
        clearActivityStack2 = new KillReceiver(this);
        // Registered for the "clearStackActivity" action with MIME type text/plain; onDestroy
        // unregisters it.
        registerReceiver(clearActivityStack2, IntentFilter.create("clearStackActivity", "text/plain"));
        mAuth = FirebaseAuth.getInstance();

        firebase_user_details = new Firebase(URLConfig.FBASE_USERLOCATIONS);
        //location callback for getting updated location
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                for (Location location : locationResult.getLocations()) {

                }
            }
        };

        mDrawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
            }

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
            }

            /**
             * Called when a drawer's position changes.
             */
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The hamburger stays visible while the drawer is at most half open. For example,
                // slideOffset 0.3 keeps it shown and 0.7 hides it.
                if (slideOffset <= 0.5) {
                    binding.drawerHamburger.setVisibility(View.VISIBLE);
                } else {
                    binding.drawerHamburger.setVisibility(View.INVISIBLE);
                }
            }
        };

        binding.drawerHamburger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.drawerLayout.openDrawer(GravityCompat.START);
                // Hidden at once, instead of waiting for onDrawerSlide to pass 0.5.
                binding.drawerHamburger.setVisibility(View.INVISIBLE);
            }
        });

        // Set the drawer toggle as the DrawerListener
        binding.drawerLayout.addDrawerListener(mDrawerToggle);

        // Aligns the toggle's indicator with the drawer's current open or closed state.
        mDrawerToggle.syncState();


        // Blink flags for the menu adapter. The first is true when the stored ride_history_count
        // is 0 or absent; the second mirrors ongoing_ride, which defaults to false.
        should_blink_first = sharedPreferences.getInt("ride_history_count", 0) == 0;
        should_blink_second = sharedPreferences.getBoolean("ongoing_ride", false);


        binding.lstMenuItems.setAdapter(new CustomMenuAdapter(Ride_Accepted.this, should_blink_first, should_blink_second, true, should_blink_second));
        binding.lstMenuItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int pos, long arg3) {
                binding.drawerLayout.closeDrawers();

                // Positions 0 and 2 do nothing. Welcome and Ride_History replace this screen
                // through finish, while profile, support and about open on top of it, so back
                // returns here.
                switch (pos) {
                    case 1:
                        finish();
                        intent = new Intent(Ride_Accepted.this, Welcome.class);
                        startActivity(intent);

                        break;
                    case 3:
                        finish();
                        intent = new Intent(Ride_Accepted.this, Ride_History.class);
                        startActivity(intent);

                        break;
                    case 4:
                        intent = new Intent(Ride_Accepted.this, User_Profile.class);
                        startActivity(intent);

                        break;

                    case 5:
                        intent = new Intent(Ride_Accepted.this, Support_Screen.class);
                        startActivity(intent);

                        break;
                    case 6:
                        intent = new Intent(Ride_Accepted.this, About_Us.class);
                        startActivity(intent);

                        break;

                }
            }


        });


        get_intent = getIntent();
        if (get_intent != null) {
            // The driver card and driver tracking are set up only when from_notifi is present and
            // true. Otherwise the static booking fields keep their earlier values and no scheduler
            // starts.
            if (get_intent.hasExtra("from_notifi")) {
                is_from_notifi = get_intent.getBooleanExtra("from_notifi", false);
                if (is_from_notifi) {

                    Log.d(TAG, "Extras::" + get_intent.getExtras());
                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // Clears the posted notification that has id 0 and no tag.
                    manager.cancel(0);


                    get_driver_name = get_intent.getStringExtra("driver_name");
                    get_driver_id = get_intent.getStringExtra("driver_id");
                    get_ratings = get_intent.getStringExtra("ratings");
                    get_profile_pic = get_intent.getStringExtra("profile_pic");
                    get_vehicle_number = get_intent.getStringExtra("vehicle_number");
                    // The driver's start coordinates stay as strings. CodeForFindDistance uses
                    // them as its fallback when the driver node lacks latitude or longitude.
                    getdriverstart_lat = get_intent.getStringExtra(DRIVER_CLAT);
                    getdriverstart_long = get_intent.getStringExtra(DRIVER_CLONG);
                    Log.d(TAG, "getdriverstart_lat: " + getdriverstart_lat);
                    Log.d(TAG, "getdriverstart_long: " + getdriverstart_long);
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
                    driverTimestamp = get_intent.getStringExtra("timestamp");
                    Log.d(TAG, "MobNo:" + get_mobile_number);
                    Log.d(TAG, "get_source_address: " + get_source_address);
                    Log.d(TAG, "driverTimestamp: " + driverTimestamp);
                    // String concatenation turns any absent extra into the text null, so a missing
                    // journey_time appears as "null" in the shared message.
                    share_text = "I'm Going TO " + get_dest_address + " FROM " + get_source_address + " on " + get_journey_date + ", " + get_journey_time + ".\n" + "Booking-ID :" + get_booking_id + "\n" + "Driven by > " + get_driver_name + " [" + get_vehicle_name + "]\n" + "Use Fleet-Manager & Book your Ride Now !\n" +
                            "https://www.fleetmanager.example";

                    // FindDistance rewrites this copy in place for its URL on every run, while
                    // get_source_address keeps the original text for the marker title and the
                    // share message.
                    current_source_address = get_source_address;
                    if (customString.isValidString(get_profile_pic)) {
                        options1 = new DisplayImageOptions.Builder()
                                .showImageForEmptyUri(R.drawable.image_loading_error)
                                .showImageOnFail(R.drawable.image_loading_error)
                                .resetViewBeforeLoading(true)
                                .cacheOnDisk(true).cacheInMemory(true)
                                .imageScaleType(ImageScaleType.EXACTLY)
                                .bitmapConfig(Bitmap.Config.RGB_565)
                                .considerExifParams(true)
                                .displayer(new FadeInBitmapDisplayer(300)).build();

                        // The image URL is pre_url plus the relative path from the extra. The
                        // image is cached in memory and on disk, decoded as RGB_565 and faded in
                        // over 300 ms; the error drawable appears for an empty URI or a failed
                        // load.
                        ImageLoader.getInstance().displayImage(URLConfig.pre_url + get_profile_pic, binding.driverProfilePic, options1, new SimpleImageLoadingListener());
                    }

                    // Each card field is set only when isValidString accepts its extra; otherwise
                    // the layout's own text stays.
                    if (customString.isValidString(get_driver_name)) {
                        binding.driverName.setText(get_driver_name);
                    }
                    if (customString.isValidString(get_ratings)) {
                        binding.driverRating.setText(get_ratings);
                    }
                    if (customString.isValidString(get_vehicle_number)) {
                        binding.driverCarNumber.setText(get_vehicle_number);
                    }
                    if (customString.isValidString(get_vehicle_name)) {
                        binding.driverCarName.setText(get_vehicle_name);
                    }

                    // The 2-second marker scheduler is first started here. onResume restarts it
                    // after a pause.
                    FetchDriverKey(get_driver_id);

                }
            }
        }

        // The cast requires the bottom sheet's layout behavior to be a
        // UserLockBottomSheetBehavior. Peek height 0 while collapsed keeps the sheet out of view
        // until the delayed runnable expands it.
        mBottomSheetBehavior = (UserLockBottomSheetBehavior) UserLockBottomSheetBehavior.from(binding.bottomSheet1);
        mBottomSheetBehavior.setState(UserLockBottomSheetBehavior.STATE_COLLAPSED);
        mBottomSheetBehavior.setPeekHeight(0);

        // After 2000 ms the sheet expands and only then gets its callback, so the collapsed state
        // set just above never triggers a re-expand.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBottomSheetBehavior.setState(UserLockBottomSheetBehavior.STATE_EXPANDED);
                mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // keep the sheet expanded whenever it is dragged or moved
                        if (newState > BottomSheetBehavior.STATE_DRAGGING) {
                            // STATE_DRAGGING is 1, so settling, expanded, collapsed, hidden and
                            // half-expanded all qualify. Posting runs the reset after the current
                            // state change has been dispatched.
                            bottomSheet.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBottomSheetBehavior.setState(UserLockBottomSheetBehavior.STATE_EXPANDED);
                                }
                            });

                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    }
                });
            }
        }, 2000);

        // Both buttons route through onClick, which switches on the view id.
        binding.driverCall.setOnClickListener(this);
        binding.driverShare.setOnClickListener(this);

    }

    /**
     * A ten-second Timer variant of the marker update. The TimerTask runs on the Timer's own
     * thread and posts each tick to a handler created here on the calling thread. Unlike the
     * two-second scheduler, it also moves the camera. A null Driver_Cmarker throws inside the try,
     * and that tick is skipped.
     */
    private void setRepeatingAsyncTask(final String current_user_key) {
        Log.d(TAG, "setRepeatingAsyncTask_driver_key:" + current_user_key);
        if (valueEventListener != null) {
            firebase_user_details.removeEventListener(valueEventListener);
        }
        final Handler handler = new Handler();
        timer1 = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CodeForFindDistance(current_user_key);
                            driver_lat = sharedPreferences.getString("driver_lat", "");
                            driver_long = sharedPreferences.getString("driver_long", "");
                            Log.d(TAG, "NEW_driver_lat:" + driver_lat);
                            LatLng driver_latlong = new LatLng(Double.parseDouble(driver_lat), Double.parseDouble(driver_long));
                            Driver_Cmarker.setPosition(driver_latlong);
                            mMap.moveCamera(CameraUpdateFactory.newLatLng(driver_latlong));
                            Log.d(TAG, "driverlatlong:" + driver_latlong);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        // The first run is immediate (delay 0), then it repeats every 10000 ms until onDestroy
        // cancels timer1.
        timer1.schedule(task, 0, 10000);
    }

    /**
     * Swaps the listener on one driver's location node for a new one. A new value listener
     * receives the node's current data, so each call produces an onDataChange. In the coordinates
     * branch the listener then asks to be removed through a reference to the same path, so each
     * call leads to one distance lookup.
     */
    private void CodeForFindDistance(final String current_user_key) {
        Log.d(TAG, "CodeForFindDistance - drvr_key:" + current_user_key);
        // driver_node_ref is null before the first call, so only later calls detach the previous
        // listener.
        if (valueEventListener2 != null && driver_node_ref != null) {
            driver_node_ref.removeEventListener(valueEventListener2);
        }
        valueEventListener2 = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.d("DRVR_FiREBASEU_KEY", current_user_key);
                // Coordinates are read through toString, so a stored number such as 12.97 becomes
                // "12.97", which parseDouble reads back in the tick.
                if (dataSnapshot.hasChild("latitude") && dataSnapshot.hasChild("longitude")) {
                    driver_lat = dataSnapshot.child("latitude").getValue().toString();
                    driver_long = dataSnapshot.child("longitude").getValue().toString();
                    Log.d(TAG, " if driver_lat: " + driver_lat);
                    editor.putString(DRIVER_LAT, driver_lat);
                    editor.putString(DRIVER_LONG, driver_long);
                    editor.commit();
                    // The reverse-geocoded address becomes FindDistance's origin. The lookup is
                    // posted to this thread's looper, so it starts after onDataChange returns.
                    driver_address = new ConvertLocationData().getCompleteAddressString(Ride_Accepted.this, Double.parseDouble(driver_lat), Double.parseDouble(driver_long));
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            new FindDistance().execute();
                        }
                    });
                    firebase_user_details.child(current_user_key).removeEventListener(valueEventListener2);
                } else if (!getdriverstart_lat.equals("") && !getdriverstart_long.equals("")) {
                    // fall back to the driver's start position from the notification
                    driver_lat = getdriverstart_lat;
                    driver_long = getdriverstart_long;
                    Log.d(TAG, " else drivers_lat:" + driver_lat);
                    editor.putString(DRIVER_LAT, driver_lat);
                    editor.putString(DRIVER_LONG, driver_long);
                    editor.commit();
                    driver_address = new ConvertLocationData().getCompleteAddressString(Ride_Accepted.this, Double.parseDouble(driver_lat), Double.parseDouble(driver_long));
                    // The same posted lookup as above, but this branch leaves the listener
                    // attached. Every further change to the node re-runs it until the next call
                    // detaches it through driver_node_ref.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            new FindDistance().execute();
                        }
                    });
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        };
        // The reference is kept so the next call, and onDestroy, can detach exactly this listener.
        driver_node_ref = firebase_user_details.child(current_user_key);
        driver_node_ref.addValueEventListener(valueEventListener2);
    }


    /**
     * Scans every child of the locations node for one whose user_id equals drvr_id and whose
     * availability is "1". For example, with k1 {user_id 7, availability 0} and k2 {user_id 7,
     * availability 1}, drvr_id "7" selects k2. Without a match the listener stays attached and
     * re-scans on every change under the node.
     */
    private void FetchDriverKey(final String drvr_id) {

        Log.d(TAG, "DRIVER_ID: " + drvr_id);
        if (mAuth.getCurrentUser() != null) {
            fb_currentuser = mAuth.getCurrentUser();
        }
        driver_VEListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String assigned_driverkey;
                SharedPreferences sharedPreferences2 = getSharedPreferences(PREF_NAME, MODE_PRIVATE);

                SharedPreferences.Editor editor = sharedPreferences2.edit();
                Iterable<DataSnapshot> snapshotIterator = dataSnapshot.getChildren();
                for (DataSnapshot next : snapshotIterator) {
                    String fetch_driver_id, driver_key, availability, last_updated;
                    Log.d(TAG, "DS>" + next.toString());

                    // getValue().toString() requires user_id, availability and last_updated on
                    // every child visited before the match. last_updated and driverTimestamp are
                    // only logged.
                    fetch_driver_id = next.child("user_id").getValue().toString();
                    driver_key = next.getKey();
                    availability = next.child("availability").getValue().toString();
                    last_updated = next.child("last_updated").getValue().toString();
                    Log.d(TAG, "last_updated " + last_updated);
                    Log.d(TAG, "FB_DID:" + fetch_driver_id);
                    Log.d(TAG, "Driver_Key: " + current_driver_key);
                    Log.d(TAG, "availability: " + availability);
                    if (drvr_id.equals(fetch_driver_id) && availability.equals("1")) {

                        Log.d(TAG, "drvr_id " + drvr_id + "fetch_driver_id " + fetch_driver_id);
                        Log.d(TAG, "last_updated " + last_updated + "driverTimestamp " + driverTimestamp + "availability " + availability);
                        current_driver_key = driver_key;
                        Log.d(TAG, "current_driverkey " + current_driver_key);
                        assigned_driverkey = current_driver_key;
                        // current_driver_key is set even when the node has no coordinates. Only
                        // the preference writes depend on both being present.
                        if (next.hasChild("latitude") && next.hasChild("longitude")) {
                            driver_lat = next.child("latitude").getValue().toString();
                            driver_long = next.child("longitude").getValue().toString();
                            Log.d(TAG, "INDriver_Key: " + assigned_driverkey);
                            editor.putString(ACCEPT_DRIVER_KEY, assigned_driverkey);
                            Log.d(TAG, "DRIVER_LATLONG:" + driver_lat + ">" + driver_long);
                            editor.putString(DRIVER_LAT, driver_lat);
                            editor.putString(DRIVER_LONG, driver_long);
                            editor.commit();


                        }
                        // Detaching and breaking stop the scan at the first match, so a later
                        // entry with the same user_id is never considered.
                        firebase_user_details.removeEventListener(driver_VEListener);
                        break;
                    }
                }

            }

            @Override
            public void onCancelled(FirebaseError databaseError) {
                Log.e(TAG, "FB_FRROR>" + databaseError.getDetails());
            }
        };
        // A key and coordinates stored for an earlier booking belong to that booking's driver, so
        // they are dropped, and the scheduler starts with "" until the listener finds this one's.
        editor.remove(ACCEPT_DRIVER_KEY).remove(DRIVER_LAT).remove(DRIVER_LONG).commit();
        firebase_user_details.addValueEventListener(driver_VEListener);
        current_driver_key = "";
        Log.d(TAG, "CDRIVER_KEY" + current_driver_key);
        // Inside the scheduler this argument is only logged. Ticks read current_driver_key itself,
        // so they pick up the key the listener assigns later without being restarted.
        StartDriverLocMarkerScheduler(current_driver_key);

    }


    /**
     * The layout must contain a SupportMapFragment with id map; onMapReady runs once its map is
     * available.
     */
    private void LoadGoogleMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        startLocationUpdates();
        // On the first resume after onCreate the scheduler is still flagged as running, so nothing
        // restarts. A resume after onPause restarts it. If it stopped because the ride started,
        // the restarted scheduler stops again on its first tick. When no notification booking was
        // loaded, loc_scheduler is null and nothing starts.
        if (loc_scheduler != null && !is_locscheduler_running) {
            loc_scheduler.shutdownNow();
            StartDriverLocMarkerScheduler(current_driver_key);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopLocationUpdates();
        // Clearing the flag makes the next scheduler tick shut the executor down. onResume
        // restarts the scheduler.
        is_locscheduler_running = false;
    }

    private void stopLocationUpdates() {
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    /**
     * Requests updates every 1000 ms with balanced power accuracy. If neither fine nor coarse
     * permission is granted, it returns without requesting any. A null Looper delivers callbacks
     * on the calling thread's looper. A new client is created on every resume.
     */
    private void startLocationUpdates() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        // check if permission granted
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) { // Permission not granted.
            return;
        }

        mFusedLocationClient = new FusedLocationProviderClient(this);
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Geocodes the source and destination address text into coordinates. If either lookup
        // throws, that point stays null and AddPolyLine draws nothing.
        mMap = googleMap;
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);

        LatLng source_address = null, dest_address = null;
        try {
            source_address = new ConvertLocationData().getLocationFromAddress(this, get_source_address);
            dest_address = new ConvertLocationData().getLocationFromAddress(this, get_dest_address);

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "SourceAdd:" + source_address);
        Log.d(TAG, "DestAdd:" + dest_address);
        // isMapReady is set only after mapMethods exists, because AddPolyLine needs both.
        mapMethods = new MapMethods(this, mMap, false, false);
        isMapReady = true;
        AddPolyLine(source_address, dest_address);

    }

    /**
     * Needs mMap from onMapReady. AddPolyLine calls it when coordinates are already stored;
     * otherwise the first tick that can parse stored coordinates calls it.
     */
    private void AddDriverMarker(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_driver_marker_online));
        Driver_Cmarker = mMap.addMarker(markerOptions);

        is_drivermarker_added = true;
    }

    /**
     * Runs only with a ready map and both points. It clears the map, adds pickup and drop-off
     * markers titled with their addresses, adds the driver marker when coordinates are stored,
     * centres the camera on the drop-off and hands the directions URL for source to dest to
     * MapMethods.DownloadTask.
     */
    private void AddPolyLine(LatLng source, LatLng dest) {
        if (isMapReady) {
            if (source != null) {
                if (dest != null) {
                    mMap.clear();
                    Log.d(TAG, "Source:" + source);
                    Log.d(TAG, "Destin`ation:" + dest);
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(source);
                    markerOptions.title(get_source_address);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.source_marker));
                    // mCurrLocationMarker is overwritten by the drop-off marker below, so it ends
                    // up holding that marker.
                    mCurrLocationMarker = mMap.addMarker(markerOptions);

                    MarkerOptions markerOptions2 = new MarkerOptions();
                    markerOptions2.position(dest);
                    markerOptions2.title(get_dest_address);
                    markerOptions2.icon(BitmapDescriptorFactory.fromResource(R.drawable.destination_marker));

                    //drop marker added
                    mCurrLocationMarker = mMap.addMarker(markerOptions2);
                    driver_lat = sharedPreferences.getString("driver_lat", "");
                    driver_long = sharedPreferences.getString("driver_long", "");
                    Log.d(TAG, "S_DLAT:" + driver_lat);
                    Log.d(TAG, "S_DLOG:" + driver_long);
                    // When the keys are missing, getString returns the "" default passed in, so
                    // the marker is skipped here and left to the scheduler.
                    if (driver_lat != "" && driver_long != "") {
                        driver_latlng = new LatLng(Double.parseDouble(driver_lat), Double.parseDouble(driver_long));
                        AddDriverMarker(driver_latlng);
                    }
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(dest));
                    // The URL comes from MapMethods, and DownloadTask's handling of the response
                    // is defined there too.
                    String url = mapMethods.getDirectionsUrl(source, dest);

                    MapMethods.DownloadTask downloadTask = new MapMethods.DownloadTask();
                    downloadTask.execute(url);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.driver_call:
                callDriver();
                break;

            case R.id.driver_share:
                shareInfo();
                break;

        }
    }

    /**
     * share_text is built only for a notification launch; otherwise it carries the previous
     * instance's text or "".
     */
    private void shareInfo() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        Log.d(TAG, "Share_text" + share_text);
        shareIntent.putExtra(Intent.EXTRA_TEXT, share_text);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "Share To.."));
    }

    /**
     * Runtime CALL_PHONE permission applies from API 23, hence the check for versions above 22.
     * Without the grant it requests code 1, and onRequestPermissionsResult places the call once
     * the user grants it. Older versions call directly. An absent mobile_number extra dials
     * "tel:null".
     */
    private void callDriver() {
        Intent phone_intent;
        if (Build.VERSION.SDK_INT > 22) {
            if (ActivityCompat.checkSelfPermission(Ride_Accepted.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(Ride_Accepted.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                return;
            } else {
                phone_intent = new Intent(Intent.ACTION_CALL);
                phone_intent.setData(Uri.parse("tel:" + get_mobile_number));
                startActivity(phone_intent);
            }

        } else {
            phone_intent = new Intent(Intent.ACTION_CALL);
            phone_intent.setData(Uri.parse("tel:" + get_mobile_number));
            startActivity(phone_intent);
        }
    }

    /**
     * Only request code 1, the CALL_PHONE request from callDriver, is handled. A denial or an
     * empty grant array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + get_mobile_number));


                    // Permission is checked again right before startActivity; without the grant it
                    // returns silently.
                    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);

                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // unregisterReceiver throws if the receiver is not registered; the catch lets the rest of
        // teardown run.
        super.onDestroy();
        try {
            unregisterReceiver(clearActivityStack2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        total_child = 0;
        // timer1 exists only after setRepeatingAsyncTask has run.
        if (timer1 != null) {
            timer1.cancel();
            timer1.purge();
        }
        is_locscheduler_running = false;
        // Detaches the driver-node listener so CodeForFindDistance's callback stops firing for
        // this instance.
        if (valueEventListener2 != null && driver_node_ref != null) {
            driver_node_ref.removeEventListener(valueEventListener2);
        }
    }

    /**
     * Marks the scheduler as running and starts a single-thread executor that ticks every two
     * seconds, starting at time zero. Each tick moves to the UI thread, because map and marker
     * calls must run on the main thread.
     */
    private void StartDriverLocMarkerScheduler(final String current_user_key) {
        is_locscheduler_running = true;
        Log.d(TAG, "setRepeatingAsyncTask_driver_key:" + current_user_key);
        if (valueEventListener != null) {
            firebase_user_details.removeEventListener(valueEventListener);
        }

        // Each call creates a new executor and does not shut down the previous one here; onResume
        // shuts the old one down before calling this.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        loc_scheduler = scheduler;

        scheduler.scheduleAtFixedRate(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Every tick first decides whether to stop. The executor shuts down once
                        // onPause or onDestroy has cleared is_locscheduler_running, or once the
                        // ride-started flag is true in preferences, so apart from a restart in
                        // onResume it only stops from inside its own tick. The rest of the current
                        // tick still runs after shutdownNow.
                        StopDriverLocMarkerScheduler(scheduler);
                        Log.d(TAG, "Driver Marker Loc Scheduler Started");
                        try {
                            // Each tick replaces the previous listener with a new one on the
                            // driver's node, held in valueEventListener2. The coordinates read
                            // below are whatever an earlier callback committed, not the result of
                            // this call, because Firebase delivers data asynchronously.
                            CodeForFindDistance(current_driver_key);
                            driver_lat = sharedPreferences.getString("driver_lat", "");
                            driver_long = sharedPreferences.getString("driver_long", "");
                            Log.d(TAG, "NEW_driver_lat:" + driver_lat);
                            // An empty preference makes parseDouble throw NumberFormatException,
                            // which lands in the catch and skips the tick. The marker is added
                            // here when no coordinates were stored when the map was drawn.
                            LatLng driver_latlong = new LatLng(Double.parseDouble(driver_lat), Double.parseDouble(driver_long));
                            if (Driver_Cmarker == null) AddDriverMarker(driver_latlong); else Driver_Cmarker.setPosition(driver_latlong);
                            Log.d(TAG, "driverlatlong:" + driver_latlong);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 0, 2, TimeUnit.SECONDS);
    }


    /**
     * Runs two independent checks per tick. A false running flag shuts the executor down. A true
     * is_ride_started preference also clears the flag and shuts it down. For example, after the
     * ride starts, the executor that onResume restarts stops again on its first tick.
     */
    private void StopDriverLocMarkerScheduler(ScheduledExecutorService schdlr) {

        if (!is_locscheduler_running) {
            if (!schdlr.isShutdown())
                schdlr.shutdownNow();
            Log.d(TAG, "Loc Marker Scheduler Stopped");
        }

        is_ride_started = sharedPreferences.getBoolean(ISRIDE_STARTED, false);
        Log.d(TAG, "MessageReceived-Ride_Started:" + is_ride_started);
        if (is_ride_started) {
            is_locscheduler_running = false;
            schdlr.shutdownNow();
            Log.d(TAG, "Ride_Started : Loc Marker Scheduler Stopped");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAffinity();
    }

    /**
     * Fetches the travel time from the driver's address to the pickup address. onPreExecute only
     * builds the dialog. doInBackground sends the Distance Matrix request and returns the raw
     * body, or "" on any exception. onPostExecute then sets or hides the arrival label.
     */
    private class FindDistance extends AsyncTask<Void, String, String> {

        private Dialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(Ride_Accepted.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog);
            dialog.setCancelable(false);
            try {

                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... urls) {
            Log.d(TAG, "doInBackground: " + driver_address + " " + current_source_address + " 123");
            // Addresses are put into query-string form. For example, "12 Main St, Springfield"
            // becomes "12+Main+St,Springfield". Other reserved or non-ASCII characters are
            // percent-encoded when the URL is built.
            driver_address = driver_address.replace(", ", ",");
            current_source_address = current_source_address.replace(", ", ",");
            driver_address = driver_address.replace(" ", "+");
            current_source_address = current_source_address.replace(" ", "+");
            driver_address = driver_address.trim();
            current_source_address = current_source_address.trim();
            // Uri.encode leaves commas and plus signs unescaped, so the replacements above
            // survive. The key parameter comes last, and the log below cuts the URL at "&key=" so
            // the key is not printed.
            final String GET_URL = "https://maps.googleapis.com/maps/api/distancematrix/json?origins="
                    + Uri.encode(driver_address, ",+") + "&destinations=" + Uri.encode(current_source_address, ",+") + "&key=" + URLConfig.GOOGLE_API_KEY;
            Log.d(TAG, "doInBackground: " + GET_URL.substring(0, GET_URL.lastIndexOf("&key=")) + " 123");
            String result = "";
            try {
                // Each request builds a client over the shared mgr and params from init. It is
                // sent as a POST with the whole query in the URL.
                DefaultHttpClient httpClient = new DefaultHttpClient(mgr, Ride_Accepted.client.getParams());
                HttpPost request = new HttpPost(GET_URL);
                HttpResponse response = httpClient.execute(request);

                HttpEntity responseData = response.getEntity();
                result = EntityUtils.toString(responseData);


            } catch (Exception e) {
                e.printStackTrace();
            }

            // After a network failure result is still "". new JSONObject then throws in
            // onPostExecute, and the label keeps its previous text.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            Log.d(TAG, "onPostExecute: " + result);

            try {
                // One origin and one destination give one row with one element, and the loop keeps
                // the last element's value in any case. Example:
                // {"rows":[{"elements":[{"status":"OK","duration":{"text":"7 mins"}}]}]} yields "7
                // mins". A status such as NOT_FOUND yields "0.0". An empty rows array throws and
                // is caught.
                JSONObject object = new JSONObject(result);
                JSONArray array = object.getJSONArray("rows");
                String duration = "";
                JSONObject routes = array.getJSONObject(0);
                JSONArray legs = routes.getJSONArray("elements");

                for (int i = 0; i < legs.length(); i++) {
                    JSONObject steps = legs.getJSONObject(i);
                    if (steps.get("status").toString().contains("OK")) {
                        duration = steps.getJSONObject("duration").getString("text");
                    } else {
                        duration = "0.0";
                    }
                }

                // Accepted durations go through CustomString.formatString before display; when
                // isValidString rejects the value, both the title and the value are hidden
                // instead.
                if (customString.isValidString(duration)) {
                    SpannableStringBuilder build = new CustomString(Ride_Accepted.this).formatString(duration);
                    binding.arrivingInVal.setText(build);
                } else {
                    binding.arrivingInTitle.setVisibility(View.INVISIBLE);
                    binding.arrivingInVal.setVisibility(View.INVISIBLE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the ride-started event. It shows a non-cancelable dialog and copies the booking id,
     * addresses, start coordinates and ride-start timestamp into an intent for Ride_Started,
     * flagged from_notifi true. It then dismisses the dialog, finishes this screen and starts that
     * one. The given intent must carry extras, because getExtras() is logged first.
     */
    public void updateActivity(Intent intent)
    {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(false);
        try {
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "UACTEXTRAS>>" + intent.getExtras().toString());
        String user_id,
                booking_id,
                dest_address,
                source_address,
                start_lat,
                start_long,
                ridestart_timestamp,
                data;
        user_id = intent.getStringExtra("user_id");
        booking_id = intent.getStringExtra("booking_id");
        dest_address = intent.getStringExtra("dest_address");
        source_address = intent.getStringExtra("source_address");
        start_lat = intent.getStringExtra("start_lat");
        start_long = intent.getStringExtra("start_long");
        ridestart_timestamp = intent.getStringExtra("ridestart_timestamp");
        data = user_id + " " + booking_id + " " + dest_address + " " + source_address + " " + start_lat + " " + start_long + " " + "data";
        Log.d(TAG, "updateActivity: " + data);
        Intent startActivity = new Intent(this, Ride_Started.class);
        startActivity.putExtra("booking_id",booking_id);
        startActivity.putExtra("dest_address", dest_address);
        startActivity.putExtra("start_long", start_long);
        startActivity.putExtra("user_id", user_id);
        startActivity.putExtra("source_address", source_address);
        startActivity.putExtra("start_lat",start_lat);
        startActivity.putExtra("ridestart_timestamp",ridestart_timestamp);
        startActivity.putExtra("from_notifi",true);
        if(dialog.isShowing())
            dialog.dismiss();
        // finish comes before startActivity; the new screen still starts, because finish only
        // schedules this activity's teardown.
        finish();
        startActivity(startActivity);
    }
}
