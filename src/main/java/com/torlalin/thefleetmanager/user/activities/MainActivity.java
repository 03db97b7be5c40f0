/*
 * Lets a customer pick a pickup and a drop-off on a map, shows the trip's distance, travel time
 * and fare, takes a vehicle type and sends the booking either now or for a chosen later time.
 * onCreate binds the layout, runs init and asks for the map, and onMapReady styles the map and
 * calls ShowRoute. Place choices come back through setLatLong into static fields, and ShowRoute
 * then draws them and starts FindDistance, whose answer feeds ShowTripDetails and CalculateFare.
 * The two bottom sheets take turns through ShowSheet, BookRide validates the inputs and starts
 * BookingAPICall, and location updates run from onResume until onPause.
 */
package com.torlalin.thefleetmanager.user.activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.ActivityMainBinding;
import com.torlalin.thefleetmanager.databinding.BookLaterLayoutBinding;
import com.torlalin.thefleetmanager.user.adapter.CustomMenuAdapter;
import com.torlalin.thefleetmanager.user.adapter.VehicleTypeAdapter;
import com.torlalin.thefleetmanager.user.fragments.FabFragment;
import com.torlalin.thefleetmanager.user.listeners.VehicleTypeClickListener;
import com.torlalin.thefleetmanager.user.model.Vehicle_Type;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.torlalin.thefleetmanager.utils.AAH_FabulousFragment2;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.GetAvailableDriversService;
import com.torlalin.thefleetmanager.utils.MapMethods;
import com.torlalin.thefleetmanager.utils.ParsingData;
import com.torlalin.thefleetmanager.utils.ShowToast;
import com.torlalin.thefleetmanager.utils.StartSnapHelper;
import com.torlalin.thefleetmanager.utils.UserLockBottomSheetBehavior;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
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
 * Customer booking screen. Source and destination are chosen in the FabFragment sheet, then the
 * Distance Matrix service gives the distance and travel time, the fare follows from the cached
 * settings, and a vehicle type is picked. The booking is sent now or for a later date and time.
 * Online drivers are drawn on the map by GetAvailableDriversService.
 */
public class MainActivity extends AppCompatActivity implements OnMapReadyCallback, OnMapsSdkInitializedCallback, View.OnClickListener,
        AAH_FabulousFragment2.Callbacks, AAH_FabulousFragment2.AnimationListener, VehicleTypeClickListener {
    private static final String TAG = "MainActivity";
    /**
     * Preference file name and keys. The selected vehicle type and id live in these preferences,
     * so the adapter, the seat check and BookRide all read and write the same two entries.
     */
    private static final String PREF_NAME = "FleetApp", SIGNIN = "signin", NOPERSONS = "no_persons", VEHICLETYPES = "vehicle_types",
            SEL_VEHTYPE = "selected_vtype", SEL_VEHID = "selected_vehid", BOOKING_ID = "booking_id";
    /**
     * Bundle keys for the current position handed to FabFragment; the same names are used for the
     * static strings below.
     */
    private static final String CURRENT_LAT = "current_latitude", CURRENT_LONG = "current_longitude";
    /**
     * Night fares apply from 22:00 until 06:00, weekend fares on Saturday and Sunday, and the
     * standard fares otherwise. Night wins over weekend.
     */
    private static final int NIGHT_START_HOUR = 22, NIGHT_END_HOUR = 6;
    /**
     * Matched in onRequestPermissionsResult to tell the location request's answer apart.
     */
    private static final int LOCATION_REQUEST_CODE = 1;
    /**
     * Static, because GetAvailableDriversService draws the online drivers on it.
     */
    public static GoogleMap mMap;
    /**
     * FabFragment hands the chosen place to a fresh MainActivity object, so setLatLong reaches the
     * screen on show only through these static fields.
     */
    private static ActivityMainBinding binding;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the same object, so
     * destroying an older screen does not clear a newer one.
     */
    private static MainActivity shownActivity;
    /**
     * Set by OpenPlacePicker before the sheet opens and read by setLatLong to decide whether the
     * picked place is the source or the destination.
     */
    private static boolean is_source;
    /**
     * Both stay null until a place is picked; init resets them, and BookRide and the route drawing
     * need both non-null.
     */
    private static LatLng source_latlng, dest_latlng;
    private static String source_address = "", dest_address = "";
    /**
     * An empty string means no location fix yet. onMapReady, SetCurrentLocation and
     * AvailableDrivers all test for emptiness before using these values.
     */
    private static String current_lat = "", current_long = "";
    /**
     * no_persons is a decimal string; it is compared with the vehicle's seat count and sent with
     * the booking.
     */
    private static String signin = "", no_persons = "";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private DatabaseHandler databaseHandler;
    private ParsingData parsingData;
    private CustomString customString;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Only one sheet is meant to be open at a time; ShowSheet collapses one and expands the other.
     */
    private UserLockBottomSheetBehavior detailsBottomSheet, vehicleBottomSheet;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * A single callback object is built in init so that onPause can remove exactly the one
     * requestLocationUpdates registered.
     */
    private LocationCallback mLocationCallback;
    /**
     * Kept in a field so BookingAPICall can close it once a later booking succeeds.
     */
    private Dialog book_later_dialog;
    /**
     * Written by the date picker and cleared each time the dialog opens, so a date from an earlier
     * dialog is never reused.
     */
    private String journey_date = "";
    /**
     * Last vehicle type and id that passed the seat check; they start as "" and 0 and are written
     * back to the preferences when a newer pick is rejected.
     */
    private String accepted_vtype = "";
    private int accepted_vehid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Asks for the latest map renderer; onMapsSdkInitialized then logs which renderer was
            // chosen. A failure is only logged and the screen still loads.
            MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The static binding must exist before init runs, because init fills the views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        shownActivity = this;
        init();
        // The map fragment comes from the layout; getMapAsync calls onMapReady later, once init
        // has already set up the sheets and listeners.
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
        databaseHandler = new DatabaseHandler(this);
        parsingData = new ParsingData();
        customString = new CustomString(this);

        // A new booking starts empty, whatever an earlier screen left in the static fields.
        source_latlng = null;
        dest_latlng = null;
        source_address = "";
        dest_address = "";

        Intent intent = getIntent();
        // An intent extra wins; without one the value saved under signin is used, and "" when
        // nothing is saved.
        signin = intent.hasExtra(SIGNIN) ? intent.getStringExtra(SIGNIN) : sharedPreferences.getString(SIGNIN, "");
        // Without the extra the trip defaults to one passenger.
        no_persons = intent.hasExtra(NOPERSONS) ? intent.getStringExtra(NOPERSONS) : "1";
        Log.d(TAG, "Signin:" + signin + " Persons:" + no_persons);
        binding.noPassengersVal.setText(no_persons);

        mDrawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The custom hamburger shows while the drawer is at most half open; at an offset
                // of 0.3 it is visible, at 0.7 it is hidden.
                binding.drawerHamburger.setVisibility(slideOffset <= 0.5 ? View.VISIBLE : View.INVISIBLE);
            }
        };
        binding.drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        binding.drawerHamburger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.drawerLayout.openDrawer(GravityCompat.START);
                // Hidden at once instead of waiting for the slide callback to pass the halfway
                // point.
                binding.drawerHamburger.setVisibility(View.INVISIBLE);
            }
        });

        // The first flag is true when ride_history_count is 0 or absent; the second follows
        // ongoing_ride and is passed to CustomMenuAdapter twice, next to a fixed true.
        boolean should_blink_first = sharedPreferences.getInt("ride_history_count", 0) == 0;
        boolean should_blink_second = sharedPreferences.getBoolean("ongoing_ride", false);
        binding.lstMenuItems.setAdapter(new CustomMenuAdapter(this, should_blink_first, should_blink_second, true, should_blink_second));
        binding.lstMenuItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                binding.drawerLayout.closeDrawers();
                // Position 1 is Book Taxi, this screen, and position 2 the ongoing ride, which
                // cannot exist while booking.
                switch (pos) {
                    // Positions not listed here, such as 0, 1 and 2, only close the drawer.
                    case 3:
                        startActivity(new Intent(MainActivity.this, Ride_History.class));
                        break;
                    case 4:
                        startActivity(new Intent(MainActivity.this, User_Profile.class));
                        break;
                    case 5:
                        startActivity(new Intent(MainActivity.this, Support_Screen.class));
                        break;
                    case 6:
                        startActivity(new Intent(MainActivity.this, About_Us.class));
                        break;
                }
            }
        });

        // Both sheets are moved only from code. A peek height of 0 keeps a collapsed sheet out of
        // sight.
        detailsBottomSheet = (UserLockBottomSheetBehavior) UserLockBottomSheetBehavior.from(binding.bottomSheet1);
        // The collapsed state plus a zero peek height hides both sheets until ShowSheet expands
        // one of them.
        detailsBottomSheet.setPeekHeight(0);
        detailsBottomSheet.setState(UserLockBottomSheetBehavior.STATE_COLLAPSED);
        vehicleBottomSheet = (UserLockBottomSheetBehavior) UserLockBottomSheetBehavior.from(binding.vehitypeBottomsheet);
        vehicleBottomSheet.setPeekHeight(0);
        vehicleBottomSheet.setState(UserLockBottomSheetBehavior.STATE_COLLAPSED);

        // Vehicle types scroll sideways in one row.
        binding.lstVehicleTypes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // ReadVehicleTypes yields an empty list when nothing is cached, so the row may be empty.
        binding.lstVehicleTypes.setAdapter(new VehicleTypeAdapter(this, ReadVehicleTypes(), this));

        binding.srcSelection.setOnClickListener(this);
        binding.srcAddressLayout.setOnClickListener(this);
        binding.destSelection.setOnClickListener(this);
        binding.destAddressLayout.setOnClickListener(this);
        binding.vehtypeVal.setOnClickListener(this);
        binding.btnBookNow.setOnClickListener(this);
        binding.btnBookLater.setOnClickListener(this);
        // The bar is disabled so the user cannot drag it; ShowTripDetails sets its maximum and
        // progress from code.
        binding.bar2.setEnabled(false);
        // With both places cleared, this starts the source ripple.
        UpdateRipple();

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Only the latest location of each batch is used.
                SetCurrentLocation(locationResult.getLastLocation());
            }
        };
        // The request goes out only when neither fine nor coarse location is held. A grant then
        // starts updates through onRequestPermissionsResult, and an existing grant is handled by
        // onResume.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST_CODE);
        }
    }

    /**
     * Reads the vehicle types SplashScreen cached from the settings. Each entry holds veh_id,
     * vehicle_type, vehicle_displayname, no_ofseats and vehicle_icon.
     */
    private ArrayList<Vehicle_Type> ReadVehicleTypes() {
        ArrayList<Vehicle_Type> vehicle_types = new ArrayList<>();
        try {
            // An absent entry parses as "[]" and gives an empty list.
            JSONArray jsonArray = new JSONArray(sharedPreferences.getString(VEHICLETYPES, "[]"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Vehicle_Type vehicle_type = new Vehicle_Type();
                vehicle_type.setVeh_id(jsonObject.getInt("veh_id"));
                vehicle_type.setVehicle_type(jsonObject.getString("vehicle_type"));
                vehicle_type.setVehicle_displayname(jsonObject.getString("vehicle_displayname"));
                vehicle_type.setNo_ofseats(jsonObject.getInt("no_ofseats"));
                vehicle_type.setVehicle_icon(jsonObject.getString("vehicle_icon"));
                vehicle_types.add(vehicle_type);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return vehicle_types;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored in the static field so GetAvailableDriversService can draw on this map.
        mMap = googleMap;
        // Styles the map from the raw style_json resource.
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Centers on a location fix that arrived before the map was ready.
        if (!current_lat.isEmpty()) {
            mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(current_lat), Double.parseDouble(current_long))));
        }
        // Draws any places chosen before the map was ready and fetches the online drivers.
        ShowRoute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The icon and the address row of each place open the same picker.
            case R.id.src_selection:
            case R.id.src_address_layout:
                OpenPlacePicker(true);
                break;
            case R.id.dest_selection:
            case R.id.dest_address_layout:
                OpenPlacePicker(false);
                break;
            case R.id.vehtype_val:
                // Opens the vehicle sheet and collapses the details sheet.
                ShowSheet(vehicleBottomSheet, detailsBottomSheet);
                break;
            case R.id.btn_book_now:
                // Book now sends type "0" with an empty date and time.
                BookRide("0", "", "");
                break;
            case R.id.btn_book_later:
                ShowBookLaterDialog();
                break;
        }
    }

    /**
     * Opens the place sheet. FabFragment reads "source" and, for the source, the current
     * position for its my-location shortcut.
     */
    private void OpenPlacePicker(boolean source) {
        // This must be set before the sheet is shown, because setLatLong reads it once a place is
        // picked.
        is_source = source;
        Bundle bundle = new Bundle();
        bundle.putBoolean("source", source);
        // May be empty strings when there is no fix yet.
        bundle.putString(CURRENT_LAT, current_lat);
        bundle.putString(CURRENT_LONG, current_long);
        FabFragment fabFragment = FabFragment.newInstance();
        fabFragment.setArguments(bundle);
        fabFragment.show(getSupportFragmentManager(), fabFragment.getTag());
    }

    /**
     * Called by FabFragment, on a new MainActivity object, with the chosen place. It therefore
     * works only through the static fields and the screen on show.
     */
    public void setLatLong(LatLng latLng, String address) {
        Log.d(TAG, "setLatLong: " + latLng + " " + address);
        // Returns early on null input, or when no screen is shown because the last one has been
        // destroyed.
        if (latLng == null || address == null || shownActivity == null) {
            return;
        }
        // Trimmed before it is stored, shown and later sent with the booking.
        address = address.trim();
        if (is_source) {
            source_latlng = latLng;
            source_address = address;
            // binding is static, so this writes to the views of the most recently created screen.
            binding.srcAddress.setText(address);
        } else {
            dest_latlng = latLng;
            dest_address = address;
            binding.destAddress.setText(address);
        }
        // Runs on the screen on show, since this object is not the one being displayed.
        shownActivity.UpdateRipple();
        shownActivity.ShowRoute();
    }

    /**
     * The ripple points at the next place still to choose.
     */
    private void UpdateRipple() {
        // Both ripples stop first so at most one runs. With a source and no destination only
        // content2 ripples; with both places set neither does.
        binding.content.stopRippleAnimation();
        binding.content2.stopRippleAnimation();
        if (source_latlng == null) {
            binding.content.startRippleAnimation();
        } else if (dest_latlng == null) {
            binding.content2.startRippleAnimation();
        }
    }

    /**
     * Redraws the chosen places, and with both of them the route, then asks for the distance. The
     * online drivers are fetched again, since clear() removes their markers.
     */
    private void ShowRoute() {
        // Nothing is drawn before the map is ready; onMapReady calls this again later.
        if (mMap == null) {
            return;
        }
        // clear() also removes the driver markers and any earlier route, so everything is redrawn
        // below.
        mMap.clear();
        if (source_latlng != null) {
            mMap.addMarker(new MarkerOptions().position(source_latlng).title(source_address)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.source_marker)));
            mMap.moveCamera(CameraUpdateFactory.newLatLng(source_latlng));
        }
        if (dest_latlng != null) {
            mMap.addMarker(new MarkerOptions().position(dest_latlng).title(dest_address)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.destination_marker)));
            // When both places are set, the camera ends on the destination because it moves there
            // second.
            mMap.moveCamera(CameraUpdateFactory.newLatLng(dest_latlng));
        }
        if (source_latlng != null && dest_latlng != null) {
            MapMethods mapMethods = new MapMethods(this, mMap, true, false);
            // Starts the download for the directions URL that MapMethods builds from the two
            // places.
            new MapMethods.DownloadTask().execute(mapMethods.getDirectionsUrl(source_latlng, dest_latlng));
            // FindDistance reads the static places when it runs; its result leads to
            // ShowTripDetails.
            new FindDistance().execute();
        }
        // Runs on every redraw, even when no place is chosen yet.
        AvailableDriversAPICall();
    }

    private void ShowSheet(UserLockBottomSheetBehavior show, UserLockBottomSheetBehavior hide) {
        // The other sheet is collapsed first, then the target sheet is expanded.
        hide.setState(UserLockBottomSheetBehavior.STATE_COLLAPSED);
        show.setState(UserLockBottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Shows distance, travel time and price, then offers the vehicle types. The distance is given
     * in the settings' distance_format (km, otherwise miles), and a trip longer than max_trip_time
     * minutes cannot be booked.
     */
    private void ShowTripDetails(double meters, int seconds, String duration_text) {
        // Any value other than "km", compared without regard to case, gives miles.
        String distance_format = sharedPreferences.getString("distance_format", "km");
        double distance;
        String distance_text;
        if (distance_format.equalsIgnoreCase("km")) {
            // 5000 m gives "5.00 km"; in miles 5000 / 1609.344 is about 3.107 and shows as "3.11
            // mi".
            distance = meters / 1000;
            distance_text = String.format(Locale.US, "%.2f km", distance);
        } else {
            distance = meters / 1609.344;
            distance_text = String.format(Locale.US, "%.2f mi", distance);
        }
        SetFormattedText(binding.distanceVal, distance_text);
        SetFormattedText(binding.travelTimeVal, duration_text);
        // The fare uses the distance in the unit shown and the current local time; the currency
        // symbol defaults to "$".
        binding.priceVal.setText(sharedPreferences.getString("currency_symbol", "$")
                + String.format(Locale.US, "%.2f", CalculateFare(distance, Calendar.getInstance())));

        // Rounded up to whole minutes: 61 s gives 2 and 0 s gives 0.
        int minutes = (int) Math.ceil(seconds / 60.0);
        // A missing or non-positive max_trip_time turns the limit off.
        int max_trip_time = sharedPreferences.getInt("max_trip_time", 0);
        // With no limit the maximum equals the trip time, so the bar is full. With a limit of 60
        // and a 45-minute trip it shows 45 of 60.
        binding.bar2.setMax(max_trip_time > 0 ? max_trip_time : minutes);
        binding.bar2.setProgress(minutes);
        // Both buttons are disabled when the trip is over the limit, but the vehicle sheet still
        // opens below.
        boolean can_book = max_trip_time <= 0 || minutes <= max_trip_time;
        binding.btnBookNow.setEnabled(can_book);
        binding.btnBookLater.setEnabled(can_book);
        if (!can_book) {
            new ShowToast().showMessege(binding.bgLayout, "This trip is longer than the maximum trip time of " + max_trip_time + " mins.", this);
        }
        ShowSheet(vehicleBottomSheet, detailsBottomSheet);
    }

    private void SetFormattedText(TextView textView, String text) {
        // formatString returning null falls back to the plain text.
        SpannableStringBuilder formatted = customString.formatString(text);
        if (formatted != null) {
            textView.setText(formatted);
        } else {
            textView.setText(text);
        }
    }

    /**
     * The base fare covers the first base_km; each further unit costs std_fare. The night_ or
     * weekend_ settings replace the standard ones at those times.
     */
    double CalculateFare(double distance, Calendar time) {
        // HOUR_OF_DAY runs from 0 to 23.
        int hour = time.get(Calendar.HOUR_OF_DAY);
        int day = time.get(Calendar.DAY_OF_WEEK);
        String prefix = "";
        // Hours 22 and 23 and 0 to 5 are night, so 23:00 on a Saturday uses the night fares
        // because this test comes first.
        if (hour >= NIGHT_START_HOUR || hour < NIGHT_END_HOUR) {
            prefix = "night_";
        } else if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
            prefix = "weekend_";
        }
        // A missing or unparsable setting reads as 0, so a missing price set gives a fare of 0.
        double base_fare = ReadNumber(prefix + "base_fare");
        double base_km = ReadNumber(prefix + "base_km");
        double std_fare = ReadNumber(prefix + "std_fare");
        // With base_fare 3, base_km 2 and std_fare 1.5, a 5-unit trip costs 3 + 3 × 1.5 = 7.5, and
        // a 1.2-unit trip costs only the base 3 because max clamps the negative excess. base_km is
        // in the same unit as the distance.
        return base_fare + Math.max(0, distance - base_km) * std_fare;
    }

    private double ReadNumber(String key) {
        try {
            // Fare settings are stored as strings; an absent key parses as "0".
            return Double.parseDouble(sharedPreferences.getString(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v, int position, Vehicle_Type vehicle_type) {
        // VehicleTypeAdapter has already stored selected_vtype and selected_vehid.
        if (customString.isValidString(no_persons) && vehicle_type.getNo_ofseats() != null
                && Integer.parseInt(no_persons) > vehicle_type.getNo_ofseats()) {
            new ShowToast().showMessege(binding.bgLayout, getResources().getString(R.string.max_capveh_exceeds), this);
            // Rolls the stored selection back to the last accepted type so BookRide never sends
            // the rejected one.
            editor.putString(SEL_VEHTYPE, accepted_vtype);
            editor.putInt(SEL_VEHID, accepted_vehid);
            editor.commit();
            return;
        }
        // Accepts the type the adapter stored and remembers it as the fallback for later
        // rejections.
        accepted_vtype = sharedPreferences.getString(SEL_VEHTYPE, "");
        accepted_vehid = sharedPreferences.getInt(SEL_VEHID, 0);
        binding.vehtypeVal.setText(vehicle_type.getVehicle_displayname());
        // Returns to the details sheet, which now shows the chosen type.
        ShowSheet(detailsBottomSheet, vehicleBottomSheet);
    }

    /**
     * booking_type is "0" for now and "1" for later. journey_date is dd-MM-yyyy and journey_time
     * hh:mm AM/PM, the forms the ride screens show as they are.
     */
    private void BookRide(String booking_type, String journey_date, String journey_time) {
        // Every input is read at the time of the call, so a later change in the preferences or the
        // database takes effect on the next booking.
        String fcm_token_id = sharedPreferences.getString("fcm_token_id", "");
        String user_id = databaseHandler.fetchUserId();
        String api_token = databaseHandler.fetchUsrApiToken();
        String vehicle_type = sharedPreferences.getString(SEL_VEHTYPE, "");
        // With no stored id the value sent is "0".
        String vehicle_id = String.valueOf(sharedPreferences.getInt(SEL_VEHID, 0));
        // Both places, the token, the user, the API token, the vehicle type and the passenger
        // count must all be present; otherwise only the invalid-data message appears.
        if (source_latlng != null && dest_latlng != null && customString.isValidString(fcm_token_id) && customString.isValidString(user_id)
                && customString.isValidString(api_token) && customString.isValidString(vehicle_type) && customString.isValidString(no_persons)) {
            // Argument positions matter: 0 token, 1 user, 2 and 3 addresses, 4 to 7 coordinates, 8
            // date, 9 time, 10 booking type, 11 API token, 12 vehicle id, 13 passengers.
            // BookingAPICall reads them by index.
            new BookingAPICall().execute(fcm_token_id, user_id, source_address, dest_address,
                    String.valueOf(source_latlng.latitude), String.valueOf(source_latlng.longitude),
                    String.valueOf(dest_latlng.latitude), String.valueOf(dest_latlng.longitude),
                    journey_date, journey_time, booking_type, api_token, vehicle_id, no_persons);
        } else {
            new ShowToast().showMessege(binding.bgLayout, getResources().getString(R.string.invalid_data), this);
        }
    }

    /**
     * The book-later dialog: a date from the date picker and the time from the hour, minute and
     * AM/PM lists. The value in the middle row of each list is the one chosen.
     */
    private void ShowBookLaterDialog() {
        journey_date = "";
        book_later_dialog = new Dialog(this);
        book_later_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is inflated without a parent and then set as the dialog's content.
        final BookLaterLayoutBinding dialog_binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.book_later_layout, null, false);
        book_later_dialog.setContentView(dialog_binding.getRoot());

        final List<String> hours = new ArrayList<>(), minutes = new ArrayList<>();
        // The lists begin and end with a blank row, so am_pm has 4 rows.
        final List<String> am_pm = Arrays.asList("", "AM", "PM", "");
        hours.add("");
        minutes.add("");
        // Hours 01 to 12 between the two blanks give 14 rows; minutes 00 to 59 give 62.
        for (int i = 1; i <= 12; i++) {
            hours.add(String.format(Locale.US, "%02d", i));
        }
        for (int i = 0; i < 60; i++) {
            minutes.add(String.format(Locale.US, "%02d", i));
        }
        hours.add("");
        minutes.add("");
        SetTimeList(dialog_binding.hourScrollviewParent, hours);
        SetTimeList(dialog_binding.minuteScrollviewParent, minutes);
        SetTimeList(dialog_binding.secondScrollviewParent, am_pm);

        dialog_binding.date.setHint("Choose a date");
        View.OnClickListener date_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(MainActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // The picker's month is zero-based, so January (0) is written as 01; day
                        // and month are padded to two digits to match the dd-MM-yyyy pattern
                        // IsFutureTime parses.
                        journey_date = String.format(Locale.US, "%02d-%02d-%04d", day, month + 1, year);
                        dialog_binding.date.setText(journey_date);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // The minimum sits one second before now so that today can still be picked.
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000);
                datePickerDialog.show();
            }
        };
        dialog_binding.date.setOnClickListener(date_listener);
        dialog_binding.dateIcon.setOnClickListener(date_listener);

        View.OnClickListener request_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds text such as "07:30 PM". Lists that were never scrolled give "01:00 AM",
                // because SelectedRow picks row 1.
                String journey_time = SelectedValue(dialog_binding.hourScrollviewParent, hours) + ":"
                        + SelectedValue(dialog_binding.minuteScrollviewParent, minutes) + " "
                        + SelectedValue(dialog_binding.secondScrollviewParent, am_pm);
                Log.d(TAG, "BookLater: " + journey_date + " " + journey_time);
                // Rejects an empty date, a text that does not parse, and any time not after now.
                if (!IsFutureTime(journey_date, journey_time)) {
                    new ShowToast().showMessege(dialog_binding.getRoot(), "Please choose a date and a time ahead.", MainActivity.this);
                    return;
                }
                // Book later sends type "1" with the chosen date and time.
                BookRide("1", journey_date, journey_time);
            }
        };
        // The whole row, its text and its icon trigger the same request.
        dialog_binding.requestATaxiLayout.setOnClickListener(request_listener);
        dialog_binding.txtRequestATaxi.setOnClickListener(request_listener);
        dialog_binding.imgRequestATaxi.setOnClickListener(request_listener);
        dialog_binding.closePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                book_later_dialog.dismiss();
            }
        });
        book_later_dialog.show();
    }

    private boolean IsFutureTime(String date, String time) {
        if (!customString.isValidString(date)) {
            return false;
        }
        try {
            // In the US locale "hh:mm a" reads 12-hour time with AM or PM, so "12:15 AM" parses as
            // a quarter past midnight.
            Date journey = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US).parse(date + " " + time);
            return journey.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    private void SetTimeList(RecyclerView list, final List<String> values) {
        // Dark background behind the light rows the adapter draws.
        list.setBackgroundColor(Color.parseColor("#333333"));
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new TimeAdapter(values));
        // Snaps each scroll so a row lines up with the top.
        new StartSnapHelper().attachToRecyclerView(list);
        // Once the list rests, the row SelectedValue reads is the one highlighted; StartSnapHelper
        // leaves the highlight as it was at a list's end, where it makes no snap.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The highlight is recomputed only once scrolling stops, using the same row
                    // that SelectedValue returns.
                    int selected = SelectedRow(recyclerView, values.size());
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        TextView row = (TextView) recyclerView.getChildAt(i);
                        // Only the selected row is drawn in full white; the others are dimmed.
                        row.setTextColor(Color.parseColor(recyclerView.getChildAdapterPosition(row) == selected ? "#FFFFFF" : "#40FFFFFF"));
                    }
                }
            }
        });
    }

    /**
     * StartSnapHelper lines the first visible row up with the top and highlights the row after it,
     * so that row holds the value. The lists start and end with an empty row for this.
     */
    private String SelectedValue(RecyclerView list, List<String> values) {
        return values.get(SelectedRow(list, values.size()));
    }

    private int SelectedRow(RecyclerView list, int size) {
        // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible; Math.max
        // turns that into 0.
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        // Keeps the index between 1 and size - 2, so a blank padding row is never chosen. For
        // hours (size 14) a first row of 12 gives 13, capped to 12, which is "12"; for am_pm (size
        // 4) a first row of 2 is capped to 2, "PM".
        return Math.min(Math.max(first, 0) + 1, size - 2);
    }

    /**
     * One TextView per value, as StartSnapHelper expects; row 1 starts highlighted.
     */
    private static class TimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The caller's list is kept, so SelectedValue and the adapter index the same values.
         */
        private final List<String> values;

        TimeAdapter(List<String> values) {
            this.values = values;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // 40 dp converted to pixels for this screen's density.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, parent.getResources().getDisplayMetrics());
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(18);
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(values.get(position));
            // Row 1 starts highlighted, which matches SelectedRow before any scroll.
            textView.setTextColor(Color.parseColor(position == 1 ? "#FFFFFF" : "#40FFFFFF"));
        }

        @Override
        public int getItemCount() {
            return values.size();
        }
    }

    /**
     * Sends the booking. Success "1" with book now stores the booking id and shows the waiting
     * screen; with book later the server's message confirms it and the ride history opens.
     */
    private class BookingAPICall extends AsyncTask<String, String, String> {
        /**
         * booking_type is saved in doInBackground so onPostExecute can branch on it.
         */
        String result = "", booking_type = "";
        Dialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(MainActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog);
            // The progress dialog cannot be cancelled and stays until onPostExecute dismisses it.
            dialog.setCancelable(false);
            try {
                // Any failure while setting the background is only logged.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        }

        @Override
        protected String doInBackground(String... s) {
            // Index 10 is the booking type from BookRide's argument order.
            booking_type = s[10];
            try {
                if (booking_type.equals("0")) {
                    // Book now leaves out indexes 8 and 9, the date and the time.
                    result = parsingData.bookNowApiCall(s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[10], s[11], s[12], s[13]);
                } else {
                    result = parsingData.bookLaterApiCall(s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11], s[12], s[13]);
                }
            } catch (IOException e) {
                // After an IOException the result stays "", the JSON parse in onPostExecute fails
                // and the generic error message is shown.
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The progress dialog closes before any branch, on success or failure.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Both success and message must be present, or the generic error message is shown
                // instead.
                String success = jsonObject.getString("success");
                String message = jsonObject.getString("message");
                if (!success.equals("1")) {
                    new ShowToast().showMessege(binding.bgLayout, message, MainActivity.this);
                } else if (booking_type.equals("0")) {
                    // data arrives as a JSON string, so it is parsed a second time.
                    JSONObject data = new JSONObject(jsonObject.getString("data"));
                    // The id is committed before the next screen starts.
                    editor.putString(BOOKING_ID, data.getString("booking_id"));
                    editor.commit();
                    startActivity(new Intent(MainActivity.this, WaitingScreenAcceptRide.class));
                    // The booking screen closes, so going back does not return to it.
                    finish();
                } else {
                    if (book_later_dialog != null && book_later_dialog.isShowing()) {
                        book_later_dialog.dismiss();
                    }
                    new ShowToast().showMessege(binding.bgLayout, message, MainActivity.this);
                    // Waits 2 seconds so the server's message can be read before the ride history
                    // opens.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(MainActivity.this, Ride_History.class));
                            finish();
                        }
                    }, 2000);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                new ShowToast().showMessege(binding.bgLayout, getResources().getString(R.string.something_went_wrong), MainActivity.this);
            }
        }
    }

    /**
     * Asks for the active drivers and hands their ids to GetAvailableDriversService, which finds
     * their positions under User_Locations and draws them on mMap. The service is restarted so its
     * counters begin again.
     */
    private void AvailableDriversAPICall() {
        String fcm_token_id = sharedPreferences.getString("fcm_token_id", "");
        String user_id = databaseHandler.fetchUserId();
        String api_token = databaseHandler.fetchUsrApiToken();
        // The drivers are fetched only with a user id and an API token; the FCM token is sent
        // without checking.
        if (customString.isValidString(user_id) && customString.isValidString(api_token)) {
            new AvailableDrivers().execute(fcm_token_id, user_id, api_token);
        }
    }

    private class AvailableDrivers extends AsyncTask<String, String, String> {
        String result = "";

        @Override
        protected String doInBackground(String... strings) {
            try {
                result = parsingData.availableDriverApiCall(strings[0], strings[1], strings[2]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A reply without success "1" is ignored and the map shows no drivers.
                if (!jsonObject.getString("success").equals("1")) {
                    return;
                }
                // data is a JSON string holding a drivers array, and each driver gives its
                // user_id.
                JSONArray drivers = new JSONObject(jsonObject.getString("data")).getJSONArray("drivers");
                ArrayList<String> driver_ids = new ArrayList<>();
                for (int i = 0; i < drivers.length(); i++) {
                    driver_ids.add(drivers.getJSONObject(i).getString("user_id"));
                }
                // The service is not started with no drivers, or when this screen is already
                // finishing.
                if (driver_ids.isEmpty() || isFinishing()) {
                    return;
                }
                Intent service = new Intent(MainActivity.this, GetAvailableDriversService.class);
                service.putStringArrayListExtra("driver_ids", driver_ids);
                // The position is added only once a fix exists.
                if (!current_lat.isEmpty()) {
                    service.putExtra("latitude", current_lat);
                    service.putExtra("longitude", current_long);
                }
                stopService(service);
                startService(service);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Distance and travel time between the chosen places from the Distance Matrix service.
     */
    private class FindDistance extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... voids) {
            // Reads the static places when the task runs, so a place changed after the task was
            // created is the one used.
            String url = "https://maps.googleapis.com/maps/api/distancematrix/json?origins=" + source_latlng.latitude + "," + source_latlng.longitude
                    + "&destinations=" + dest_latlng.latitude + "," + dest_latlng.longitude + "&key=" + URLConfig.GOOGLE_API_KEY;
            String result = "";
            try {
                X509HostnameVerifier hostVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
                DefaultHttpClient client = new DefaultHttpClient();
                // The client registers only the https scheme on port 443, with the default SSL
                // socket factory and the browser-compatible host name check.
                SchemeRegistry registry = new SchemeRegistry();
                SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
                socketFactory.setHostnameVerifier(hostVerifier);
                registry.register(new Scheme("https", socketFactory, 443));
                DefaultHttpClient httpClient = new DefaultHttpClient(new SingleClientConnManager(client.getParams(), registry), client.getParams());
                HttpResponse response = httpClient.execute(new HttpGet(url));
                HttpEntity entity = response.getEntity();
                // The body is read as a string; any exception is logged and leaves "".
                result = EntityUtils.toString(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d(TAG, "FindDistance: " + result);
            try {
                // With one origin and one destination the answer is in the first element of the
                // first row.
                JSONObject element = new JSONObject(result).getJSONArray("rows").getJSONObject(0)
                        .getJSONArray("elements").getJSONObject(0);
                // A status other than "OK", such as no route between the places, skips the
                // details.
                if (element.getString("status").equals("OK")) {
                    // The distance is in meters, the duration in seconds, and the text is the
                    // readable duration shown as it is.
                    ShowTripDetails(element.getJSONObject("distance").getDouble("value"),
                            element.getJSONObject("duration").getInt("value"),
                            element.getJSONObject("duration").getString("text"));
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached on a bad status, a parse error or an empty body.
            new ShowToast().showMessege(binding.bgLayout, getResources().getString(R.string.something_went_wrong), MainActivity.this);
        }
    }

    private void SetCurrentLocation(Location location) {
        // The last known location can be null when none is available yet.
        if (location == null) {
            return;
        }
        boolean first_fix = current_lat.isEmpty();
        current_lat = String.valueOf(location.getLatitude());
        current_long = String.valueOf(location.getLongitude());
        // The camera follows only the first fix, and only while no source is chosen, so later
        // updates do not move the map away.
        if (first_fix && mMap != null && source_latlng == null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }

    private void startLocationUpdates() {
        // Without either location permission this returns without a word; a later grant starts
        // updates through onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Updates every 10 seconds, at most every 5, with high accuracy.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // A new client is made on each call, and onPause removes the callback from the newest one.
        mFusedLocationClient = new FusedLocationProviderClient(this);
        // The last known location fills the position before the first regular update arrives.
        mFusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                SetCurrentLocation(location);
            }
        });
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, fine location, is checked before starting updates.
        if (requestCode == LOCATION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startLocationUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The client stays null when updates never started, for example without permission.
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the drivers service when the screen goes away.
        StopBackgroundServices(this);
        if (shownActivity == this) {
            shownActivity = null;
        }
    }

    /**
     * Stops the service this screen starts. AccountManager calls it on sign-out.
     */
    public void StopBackgroundServices(Context context) {
        context.stopService(new Intent(context, GetAvailableDriversService.class));
    }

    @Override
    public void onResult(Object result) {
        // FabFragment's result is only logged; the chosen place arrives through setLatLong.
        Log.d(TAG, "FabFragment result: " + result);
    }

    @Override
    public void onOpenAnimationStart() {
        // The ripples stop while the place sheet opens.
        binding.content.stopRippleAnimation();
        binding.content2.stopRippleAnimation();
    }

    @Override
    public void onOpenAnimationEnd() {
    }

    @Override
    public void onCloseAnimationStart() {
    }

    @Override
    public void onCloseAnimationEnd() {
        // The ripple restarts on the place still missing once the sheet has closed.
        UpdateRipple();
    }

    /**
     * Draws a span in the given typeface, keeping the other styles (CustomString's unit words).
     */
    public static class CustomTypefaceSpan extends TypefaceSpan {
        /**
         * Typeface applied by this span.
         */
        private final Typeface newType;

        public CustomTypefaceSpan(String family, Typeface type) {
            super(family);
            newType = type;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Drawing and measuring apply the same typeface, so the measured width matches the
            // drawn text.
            applyCustomTypeFace(ds, newType);
        }

        @Override
        public void updateMeasureState(@NonNull TextPaint paint) {
            applyCustomTypeFace(paint, newType);
        }

        private static void applyCustomTypeFace(Paint paint, Typeface tf) {
            // A null typeface leaves the paint untouched.
            if (tf == null) {
                return;
            }
            Typeface old = paint.getTypeface();
            // Styles the old typeface had but the new one lacks are faked. An old bold typeface
            // with a regular tf gives BOLD here, so bold is faked.
            int fake = (old == null ? 0 : old.getStyle()) & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((fake & Typeface.ITALIC) != 0) {
                // A skew of -0.25 slants the text to fake italic.
                paint.setTextSkewX(-0.25f);
            }
            paint.setTypeface(tf);
        }
    }
}
