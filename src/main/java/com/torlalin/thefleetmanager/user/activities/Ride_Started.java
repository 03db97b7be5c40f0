/*
 * Runs the customer's in-progress ride screen. onCreate binds the layout, and init reads the ride
 * fields from the launching intent, starts a one-second clock and subscribes to the driver's
 * Firebase location before the map has loaded. Each location update goes through DriverMoved,
 * which adds the step's metres to total_distance and moves the driver marker only once onMapReady
 * has set isMapReady. onMapReady geocodes both addresses and calls DrawRide, which rebuilds the
 * map; a destination returned by ChangeDestination also triggers a redraw. onDestroy stops the
 * clock, unregisters the receiver and detaches the Firebase listener.
 */
package com.torlalin.thefleetmanager.user.activities;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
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
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.RideStartedBinding;
import com.torlalin.thefleetmanager.user.adapter.CustomMenuAdapter;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.torlalin.thefleetmanager.utils.AccessDate;
import com.torlalin.thefleetmanager.utils.ConvertLocationData;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.KillReceiver;
import com.torlalin.thefleetmanager.utils.MapMethods;
import com.torlalin.thefleetmanager.utils.TimeDuration;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Customer screen for a ride in progress. It shows pickup and drop, the time since the ride
 * started and the distance the driver has covered, and follows the driver's User_Locations entry
 * on the map. The destination can be changed; the ride_completed broadcast moves on to
 * RideCompleted.
 */
public class Ride_Started extends AppCompatActivity implements OnMapReadyCallback, OnMapsSdkInitializedCallback, View.OnClickListener {
    private static final String TAG = "Ride_Started";
    private static final String PREF_NAME = "FleetApp", ACCEPT_DRIVER_KEY = "accept_driver_key";
    /**
     * Request code for ChangeDestination, matched again in onActivityResult.
     */
    private static final int CHANGE_DESTINATION = 21;
    /**
     * The fare and ride fields of the ride_completed broadcast, handed on to RideCompleted as they
     * arrive.
     */
    private static final String[] RIDE_COMPLETED_KEYS = {"extra_charges", "base_fare", "ride_amount", "driver_name",
            "driver_id", "ratings", "profile_pic", "user_id", "user_name", "user_profile_pic", "booking_id",
            "dest_address", "amount", "source_timestamp", "dest_timestamp", "driving_time", "source_address",
            "ridestart_timestamp", "total_kms", "book_timestamp", "ride_status"};

    private RideStartedBinding binding;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private CustomString customString;
    private ActionBarDrawerToggle mDrawerToggle;
    private KillReceiver clearActivityStack2;
    private GoogleMap mMap;
    private MapMethods mapMethods;
    private Marker driver_marker;
    /**
     * Set only in onMapReady. DriverMoved and DrawRide check it because Firebase updates can
     * arrive while mMap is still null.
     */
    private boolean isMapReady;
    private Firebase driver_location_ref;
    private ValueEventListener driver_VEListener;
    /**
     * Created during construction on the main thread, so clock_tick runs on the UI thread and may
     * touch views.
     */
    private final Handler clock_handler = new Handler();
    private Runnable clock_tick;

    /**
     * These start empty, but getStringExtra in init overwrites them with null when an extra is
     * absent.
     */
    private String booking_id = "", source_address = "", dest_address = "", ride_start_tt = "";
    /**
     * driver_latlng starts as the ride start point from the intent and then holds the last
     * reported position, which is the origin of the next distance step.
     */
    private LatLng source_latlng, dest_latlng, driver_latlng;
    /**
     * Metres the driver has moved since the ride start point, summed over the position updates.
     */
    private double total_distance = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Asks for the latest renderer; onMapsSdkInitialized reports the one chosen. A failure
            // is only logged, so the screen still opens.
            MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding = DataBindingUtil.setContentView(this, R.layout.ride_started);
        // The address lookups of ConvertLocationData run on the UI thread, as on Ride_Accepted.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        init();
        // getMapAsync calls onMapReady later, after init has already started listening for driver
        // updates.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        Log.d(TAG, "Maps renderer: " + renderer);
    }

    private void init() {
        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        customString = new CustomString(this);
        clearActivityStack2 = new KillReceiver(this);
        // Paired with unregisterReceiver in onDestroy. The filter matches the clearStackActivity
        // action only with MIME type text/plain, so broadcasts must carry that type.
        registerReceiver(clearActivityStack2, IntentFilter.create("clearStackActivity", "text/plain"));

        mDrawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The hamburger shows while the drawer is at most half open. For example, an
                // offset of 0.3 shows it and 0.7 hides it.
                binding.drawerHamburger.setVisibility(slideOffset <= 0.5 ? View.VISIBLE : View.INVISIBLE);
            }
        };
        binding.drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        binding.drawerHamburger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.drawerLayout.openDrawer(GravityCompat.START);
                binding.drawerHamburger.setVisibility(View.INVISIBLE);
            }
        });

        // A ride is going on while this screen is open, so the ongoing entry of the menu blinks.
        editor.putBoolean("ongoing_ride", true);
        editor.commit();
        // True when ride_history_count is absent or zero; the value is passed straight to
        // CustomMenuAdapter.
        boolean should_blink_first = sharedPreferences.getInt("ride_history_count", 0) == 0;
        binding.lstMenuItems.setAdapter(new CustomMenuAdapter(this, should_blink_first, true, true, true));
        binding.lstMenuItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                binding.drawerLayout.closeDrawers();
                // Same entries as on Ride_Accepted. Position 2, the ongoing ride, is this screen.
                switch (pos) {
                    // Positions 1 and 3 finish this screen before opening the next one, while 4 to
                    // 6 open on top of it, so Back returns here. Positions 0 and 2 do nothing.
                    case 1:
                        finish();
                        startActivity(new Intent(Ride_Started.this, Welcome.class));
                        break;
                    case 3:
                        finish();
                        startActivity(new Intent(Ride_Started.this, Ride_History.class));
                        break;
                    case 4:
                        startActivity(new Intent(Ride_Started.this, User_Profile.class));
                        break;
                    case 5:
                        startActivity(new Intent(Ride_Started.this, Support_Screen.class));
                        break;
                    case 6:
                        startActivity(new Intent(Ride_Started.this, About_Us.class));
                        break;
                }
            }
        });

        // Every opener (Ride_Accepted, the ride_started and ride_ongoing pushes, Welcome,
        // Ride_History, LoginScreen) passes the same ride fields.
        Intent get_intent = getIntent();
        Log.d(TAG, "Extras::" + get_intent.getExtras());
        // Clears notification id 0 when the screen was opened from a push.
        if (get_intent.getBooleanExtra("from_notifi", false)) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(0);
        }
        booking_id = get_intent.getStringExtra("booking_id");
        source_address = get_intent.getStringExtra("source_address");
        dest_address = get_intent.getStringExtra("dest_address");
        ride_start_tt = get_intent.getStringExtra("ridestart_timestamp");
        // The driver's position when the ride started is where the covered distance counts from.
        try {
            // If either extra is missing or not numeric, parsing throws, driver_latlng stays null,
            // and the first Firebase update only sets the origin without adding any distance.
            driver_latlng = new LatLng(Double.parseDouble(get_intent.getStringExtra("start_lat")),
                    Double.parseDouble(get_intent.getStringExtra("start_long")));
        } catch (Exception e) {
            Log.d(TAG, "no ride start position: " + e);
        }
        // ChangeDestination and RideCompleted read the booking id from the preferences.
        if (customString.isValidString(booking_id)) {
            editor.putString("booking_id", booking_id);
            editor.commit();
        }
        binding.srcAddress.setText(source_address);
        binding.destAddress.setText(dest_address);
        // The label shows zero until the first position update arrives.
        setFormatted(binding.distanceElapsedUser, "0.00 kms");

        binding.changeDestinationLayoutUser.setOnClickListener(this);
        binding.changeDestinationUser.setOnClickListener(this);
        binding.imgUpdateUser.setOnClickListener(this);

        // post runs the first tick at once, and each tick schedules the next 1000 ms later until
        // onDestroy removes it.
        clock_tick = new Runnable() {
            @Override
            public void run() {
                UpdateElapsedTime();
                clock_handler.postDelayed(this, 1000);
            }
        };
        clock_handler.post(clock_tick);
        FollowDriver();
    }

    private void setFormatted(TextView view, String text) {
        // Falls back to the plain text when formatString returns null.
        SpannableStringBuilder formatted = customString.formatString(text);
        if (formatted != null) {
            view.setText(formatted);
        } else {
            view.setText(text);
        }
    }

    /**
     * Time since ridestart_timestamp, shown in its two largest units as on the driver's screen,
     * e.g. "2hours 5mins" or "42secs".
     */
    private void UpdateElapsedTime() {
        AccessDate adate = new AccessDate();
        TimeDuration ela_time = adate.Find_Duration(ride_start_tt, adate.getCurrentTimestamp());
        // With no duration, the label keeps its previous text and the next tick tries again.
        if (ela_time == null) {
            return;
        }
        int tdays = Integer.parseInt(ela_time.getDiffInDays());
        int thrs = Integer.parseInt(ela_time.getDiffInHours());
        int tmins = Integer.parseInt(ela_time.getDiffInMinutes());
        int tsecs = Integer.parseInt(ela_time.getDiffInSeconds());
        String elapsedtime;
        // Only the two largest units are kept. For example, 1 day 3 hours 20 minutes becomes
        // "1Days 3Hours", which lowercases to "1days 3hours".
        if (tdays > 0) {
            elapsedtime = tdays + "Days " + thrs + "Hours";
        } else if (thrs > 0) {
            elapsedtime = thrs + "Hours " + tmins + "Mins";
        } else if (tmins > 0) {
            elapsedtime = tmins + "Mins ";
        } else {
            // A negative seconds difference is shown as 0secs.
            elapsedtime = Math.max(tsecs, 0) + "Secs";
        }
        setFormatted(binding.timeElapsedUser, elapsedtime.toLowerCase());
    }

    /**
     * Listens to the accepted driver's User_Locations entry. Ride_Accepted stored its key under
     * accept_driver_key when it found the driver.
     */
    private void FollowDriver() {
        String driver_key = sharedPreferences.getString(ACCEPT_DRIVER_KEY, "");
        Log.d(TAG, "DRIVER_KEY:" + driver_key);
        // Without a stored driver key no listener is attached, so the driver marker never appears
        // and the distance stays at 0.00 kms.
        if (!customString.isValidString(driver_key)) {
            return;
        }
        driver_VEListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Snapshots missing either coordinate are ignored, and non-numeric values are
                // caught and skipped.
                if (dataSnapshot.hasChild("latitude") && dataSnapshot.hasChild("longitude")) {
                    try {
                        DriverMoved(new LatLng(Double.parseDouble(dataSnapshot.child("latitude").getValue().toString()),
                                Double.parseDouble(dataSnapshot.child("longitude").getValue().toString())));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                Log.e(TAG, "FB_ERROR>" + firebaseError);
            }
        };
        // The reference is kept so onDestroy can detach the same listener. The listener receives
        // the current value on attach and again on every change.
        driver_location_ref = new Firebase(URLConfig.FBASE_USERLOCATIONS).child(driver_key);
        driver_location_ref.addValueEventListener(driver_VEListener);
    }

    private void DriverMoved(LatLng latLng) {
        if (driver_latlng != null) {
            float[] distance = new float[1];
            // distanceBetween writes metres into distance[0]. For example, two steps of 150 m and
            // 350 m give 500 m, which is shown as "0.50 kms"; Locale.US keeps the decimal point a
            // dot.
            Location.distanceBetween(driver_latlng.latitude, driver_latlng.longitude, latLng.latitude, latLng.longitude, distance);
            total_distance += distance[0];
        }
        driver_latlng = latLng;
        setFormatted(binding.distanceElapsedUser, String.format(Locale.US, "%.2f", total_distance / 1000) + " kms");
        // Before the map is ready only the distance and driver_latlng change. DrawRide later
        // places the marker at the latest position.
        if (isMapReady) {
            if (driver_marker == null) {
                AddDriverMarker();
            } else {
                driver_marker.setPosition(latLng);
            }
            // The camera follows every update without changing the zoom.
            mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    private void AddDriverMarker() {
        // Assumes mMap and driver_latlng are non-null; both callers check these first.
        driver_marker = mMap.addMarker(new MarkerOptions().position(driver_latlng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_driver_marker_online)));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mapMethods = new MapMethods(this, mMap, false, false);
        try {
            // Geocoding runs synchronously here. The source is always looked up, but the
            // destination only when onActivityResult has not already supplied coordinates. A
            // failed lookup leaves the field null, and DrawRide skips that marker.
            source_latlng = new ConvertLocationData().getLocationFromAddress(this, source_address);
            if (dest_latlng == null) {
                dest_latlng = new ConvertLocationData().getLocationFromAddress(this, dest_address);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isMapReady = true;
        DrawRide();
    }

    /**
     * Draws pickup, drop, the driver and the route between pickup and drop, and centres on the
     * driver when known.
     */
    private void DrawRide() {
        if (!isMapReady) {
            return;
        }
        // clear also removes the driver marker, so the reference is reset; otherwise DriverMoved
        // would move a marker that is no longer on the map.
        mMap.clear();
        driver_marker = null;
        if (source_latlng != null) {
            mMap.addMarker(new MarkerOptions().position(source_latlng).title(source_address)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.source_marker)));
        }
        if (dest_latlng != null) {
            mMap.addMarker(new MarkerOptions().position(dest_latlng).title(dest_address)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.destination_marker)));
        }
        if (driver_latlng != null) {
            AddDriverMarker();
            mMap.moveCamera(CameraUpdateFactory.newLatLng(driver_latlng));
        } else if (source_latlng != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLng(source_latlng));
        }
        if (source_latlng != null && dest_latlng != null) {
            // The route request uses pickup and drop only, not the driver's current position.
            new MapMethods.DownloadTask().execute(mapMethods.getDirectionsUrl(source_latlng, dest_latlng));
        }
    }

    @Override
    public void onClick(View v) {
        // All three views open ChangeDestination with the current addresses.
        switch (v.getId()) {
            case R.id.change_destination_layout_user:
            case R.id.change_destination_user:
            case R.id.img_update_user:
                Intent intent = new Intent(this, ChangeDestination.class);
                intent.putExtra("src_address", source_address);
                intent.putExtra("dest_address", dest_address);
                startActivityForResult(intent, CHANGE_DESTINATION);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHANGE_DESTINATION && resultCode == RESULT_OK && data != null) {
            // Becomes null if the result carries no dest_address.
            dest_address = data.getStringExtra("dest_address");
            try {
                // If the coordinates fail to parse, dest_latlng keeps its previous value, so the
                // redraw still shows the old drop marker.
                dest_latlng = new LatLng(Double.parseDouble(data.getStringExtra("dest_lat")),
                        Double.parseDouble(data.getStringExtra("dest_long")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d(TAG, "New destination: " + dest_address + " " + dest_latlng);
            binding.destAddress.setText(dest_address);
            // The stored ongoing ride, which a later start reopens, keeps the new destination.
            try {
                // With nothing stored, the default "" makes the JSONObject constructor throw, and
                // the commit is skipped. Only the address is updated in the stored JSON, not the
                // coordinates.
                editor.putString("ongoing_ride_data", new JSONObject(sharedPreferences.getString("ongoing_ride_data", ""))
                        .put("dest_address", dest_address).toString()).commit();
            } catch (JSONException e) {
                Log.d(TAG, "no stored ongoing ride: " + e);
            }
            DrawRide();
        }
    }

    /**
     * Called by KillReceiver for every clearStackActivity broadcast. Only the ride_completed one
     * concerns this screen: its fare data is handed on to RideCompleted.
     */
    public void updateActivity(Intent mIntent) {
        Log.d(TAG, "updateActivity: " + mIntent.getExtras());
        if (!mIntent.getBooleanExtra("ride_completed", false)) {
            return;
        }
        Intent intent = new Intent(this, RideCompleted.class);
        // CLEAR_TOP removes any activities above an existing RideCompleted instance in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        for (String key : RIDE_COMPLETED_KEYS) {
            // Keys missing from the broadcast are passed on as null.
            intent.putExtra(key, mIntent.getStringExtra(key));
        }
        // From a notification, with the payment not yet confirmed.
        intent.putExtra("from_notifi", true);
        intent.putExtra("confirm_payment", false);
        // This screen finishes before RideCompleted starts, so Back cannot return to a completed
        // ride.
        finish();
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped in try so that a receiver that is no longer registered does not crash
            // teardown.
            unregisterReceiver(clearActivityStack2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stops the clock so no tick touches the binding after destruction.
        clock_handler.removeCallbacks(clock_tick);
        if (driver_location_ref != null) {
            driver_location_ref.removeEventListener(driver_VEListener);
        }
    }

    @Override
    public void onBackPressed() {
        // As on Ride_Accepted, Back leaves the app rather than returning to an earlier screen.
        super.onBackPressed();
        // finishAffinity also closes every activity below this one in the task.
        finishAffinity();
    }
}
