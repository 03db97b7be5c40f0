/*
 * Shows one ride to a driver, either upcoming (start, cancel, call the rider) or cancelled (with
 * its reason), as the is_upcoming extra picks. The first resume fetches the ride through APICall;
 * the ride response fills the views and the static send_ fields, and every parsed response then
 * loads the map, where the geocoded source and destination get markers, a directions request and
 * camera bounds. Starting geocodes the address last produced by location updates, posts the start
 * request, and FindDistance then adds a travel time before opening Driver_Ride_Started. Cancelling
 * posts the chosen reason and returns to My_Rides; starting while offline opens an availability
 * dialog instead.
 */
package com.torlalin.thefleetmanager.driver.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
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
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.CancelRideLayoutBinding;
import com.torlalin.thefleetmanager.databinding.ChangeAvailabilityBinding;
import com.torlalin.thefleetmanager.databinding.SingleUpcomingCancelledRideDetailsBinding;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.torlalin.thefleetmanager.utils.AccessDate;
import com.torlalin.thefleetmanager.utils.AskPermission;
import com.torlalin.thefleetmanager.utils.ConvertLocationData;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.MapMethods;
import com.torlalin.thefleetmanager.utils.ParsingData;
import com.torlalin.thefleetmanager.utils.ShowToast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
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

public class Single_Upcoming_Cancelled_Ride_Details extends AppCompatActivity implements OnMapReadyCallback, OnMapsSdkInitializedCallback {
    private ValueEventListener AvailUpdate_Listener;
    private FirebaseAuth mAuth;
    private static final String TAG = Single_Upcoming_Cancelled_Ride_Details.class.getSimpleName();
    /**
     * Read from the firebase_user_key preference in init; in the code here it is only logged.
     */
    private String fbase_userkey;
    /**
     * Built in init from URLConfig.FBASE_USERDETAILS with the legacy Firebase client. onDestroy
     * drops the reference once an availability write has set is_AvailUpdate_ListenerExists.
     */
    private Firebase firebase_user_details;
    /**
     * Static, so it outlives one activity instance. UpdateFirebaseAvailability sets it, and
     * onDestroy reads it and clears it.
     */
    private static boolean is_AvailUpdate_ListenerExists = false;
    private SharedPreferences sharedPreferences;
    /**
     * Shared by the availability dialog, ChangeAvailAPICall and FindDistance. Each of their writes
     * ends in commit(), which writes synchronously before returning.
     */
    private SharedPreferences.Editor editor;
    private static final String FBASE_USERKEY = "firebase_user_key";
    /**
     * Request code matched in onRequestPermissionsResult. The phone-call permission uses the
     * literal code 5 instead.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    private static final String PREF_NAME = "FleetApp";
    private DatabaseHandler databaseHandler;
    /**
     * Static, so every callback and inner task reaches views through the layout of the instance
     * whose onCreate ran last.
     */
    private static SingleUpcomingCancelledRideDetailsBinding binding;
    /**
     * Set from user_details.mobno in the ride response. The call button only reaches callUser when
     * customString.isValidString accepts this value, so before the response arrives it has no
     * effect.
     */
    private static String user_mobile_num = "";
    private ParsingData parsingData;
    /**
     * Static request state and ride data. is_single_ride_api and is_start_ride_api are the "1"/"0"
     * flags that APICall reads from its first two parameters. The send_ fields are copied from the
     * ride response and forwarded to Driver_Ride_Started. send_current_source_address is rewritten
     * by each location batch.
     */
    private static String booking_id ="", is_single_ride_api = "0", get_destination_address = "", get_source_address = "", is_start_ride_api = "0", send_booking_id = "", send_source_address = "", send_dest_address = "", send_username = "", send_profile_pic = "", send_approx_timetoreach = "", send_current_source_address = "";
    private static final String IS_UPCOMING_TAG = "is_upcoming";
    /**
     * isFirstTime gates the one-time fetch in onResume and is reset in onDestroy. isOnline is
     * loaded from preferences in init and flipped by the availability dialog.
     */
    private static boolean is_from_upcoming_rides = false, isFirstTime = true, isOnline = true;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    /**
     * Both are built together in init with an https scheme on port 443. FindDistance creates its
     * own DefaultHttpClient from this manager and the client's params.
     */
    private static SingleClientConnManager mgr;
    private static DefaultHttpClient client;
    /**
     * Static and set in onMapReady. CalculateMapBounds, AddPolyLine and the permission paths use
     * it, so they must not run before the map is ready.
     */
    private static GoogleMap mMap;
    private MapMethods mapMethods;
    /**
     * Static. Its isValidString check guards every request this screen sends.
     */
    private static CustomString customString;
    /**
     * Taken from the start-ride response's data and passed both in the Driver_Ride_Started intent
     * and in the ongoing-ride preference.
     */
    private String ridestart_timestamp;
    private static final String AVAILABILITY = "isOnline";
    private static final String CANCEL_REASONS = "cancel_reasons";
    private Dialog show_dialog;
    /**
     * Null until FetchCancelReasons parses an array. ShowCancleRideDialog fills it with the
     * default list if it is still null.
     */
    private String[] reasons_for_cancellation = null;
    /**
     * Raw JSON array text from the cancel_reasons preference. It defaults to the empty string when
     * the key is missing.
     */
    private static String cancelReasons;
    /**
     * Copied from the ride response and forwarded with the ride start.
     */
    private static String journeyDate = "", journeyTime = "";
    /**
     * Built only when the response carries a profile picture. The fallback image load reuses it.
     */
    private DisplayImageOptions options1;
    private final int map_width, map_height;
    /**
     * Set by AddPolyLine. mMap.clear() there removes the previous pair before new markers are
     * added.
     */
    Marker mCurrLocationMarker, mDestLocationMarker;
    private FirebaseUser fb_currentuser;
    /**
     * Stays null until startLocationUpdates gets past its permission check. stopLocationUpdates
     * relies on that null.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * onResume posts the runnable with a 1 s delay, and onPause removes it. This keeps a start
     * that is still pending from firing after the activity has paused.
     */
    private final Handler startUpdatesHandler = new Handler();
    private final Runnable startUpdatesRunnable = new Runnable() {
        @Override
        public void run() {
            startLocationUpdates();
        }
    };
    /**
     * Logs the snapshot's description when it is passed to a map snapshot request.
     */
    final GoogleMap.SnapshotReadyCallback snapcallback = new GoogleMap.SnapshotReadyCallback() {
        @Override
        public void onSnapshotReady(Bitmap snapshot) {
            Log.d(TAG, snapshot.toString());
        }
    };

    /**
     * The framework creates activities through this public no-argument constructor. The final map
     * dimensions must be assigned here, and both get 0.
     */
    public Single_Upcoming_Cancelled_Ride_Details() {
        map_height = 0;
        map_width = 0;
    }


    /**
     * init runs from onCreate, which always precedes onStart, so mAuth is set here. The cached
     * user is the fallback that UpdateFirebaseAvailability uses.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mAuth.getCurrentUser() != null) {
            fb_currentuser = mAuth.getCurrentUser();
            Log.d(TAG, "CUR_DRIVERID:" + fb_currentuser.getUid());
            Log.d(TAG, "FBCurrentDrivers:" + fb_currentuser.getEmail());
        }
    }

    /**
     * Called after MapsInitializer.initialize in onCreate registers this activity. It only logs
     * which renderer the Maps SDK settled on.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Asks for the latest renderer before any map is created. A failure is printed, and
        // creation continues with whatever renderer the SDK uses.
        try {
            MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Window features must be requested before setContentView adds content, or the platform
        // throws. So both window calls come first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.single_upcoming_cancelled_ride_details);
        // With permitAll, StrictMode raises no penalties for the blocking work this activity does
        // on the main thread, such as the geocoding in startRideAPICall and onMapReady.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // init sets view visibility through binding, so it must run after setContentView has
        // assigned binding.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isFirstTime is static and reset only in onDestroy, so details are fetched once per
        // activity instance. Because the flag is cleared here, a later resume does not refetch,
        // while location updates that onPause removed are restarted on every resume. The 1 s
        // delay comes after show_dialog is displayed.
        if (isFirstTime) {
            show_dialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    singleRideAPICall();
                }
            }, 1000);

            isFirstTime = false;
        }
        // Runs on every resume, not just the first. It restarts the location updates that onPause
        // stopped.
        startUpdatesHandler.postDelayed(startUpdatesRunnable, 1000);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pending start is removed before updates are stopped. Otherwise a runnable queued
        // just before the pause could request updates again afterwards.
        startUpdatesHandler.removeCallbacks(startUpdatesRunnable);
        stopLocationUpdates();
    }

    /**
     * Does nothing while no client exists, meaning before the first start that passed the
     * permission check.
     */
    private void stopLocationUpdates() {
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    /**
     * Asks for updates every 1 s with balanced power accuracy. Each batch reaches
     * mLocationCallback, which turns it into send_current_source_address.
     */
    private void startLocationUpdates() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // With neither location permission granted, it returns silently. No client is made, and
        // send_current_source_address keeps its last value, which starts empty.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A new client is made on each resume. Every client uses the same mLocationCallback, so
        // stopLocationUpdates removes that callback from the latest client.
        mFusedLocationClient = new FusedLocationProviderClient(this);
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null /* Looper */);
    }


    /**
     * Order matters here. Preferences are opened before the cancel reasons and the availability
     * flag are read, and mLocationCallback is assigned before onResume can post
     * startLocationUpdates. The intent extras are read before the layout mode is chosen.
     */
    private void init() {
        mAuth = FirebaseAuth.getInstance();
        firebase_user_details = new Firebase(URLConfig.FBASE_USERDETAILS);
        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        fbase_userkey = sharedPreferences.getString(FBASE_USERKEY, "");
        Log.d(TAG, "USERKEY" + fbase_userkey);
        // Registers https on port 443 with the browser-compatible hostname verifier.
        // SingleClientConnManager serves one connection at a time, and FindDistance shares it.
        X509HostnameVerifier verifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
        client = new DefaultHttpClient();
        SchemeRegistry registry = new SchemeRegistry();
        SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
        socketFactory.setHostnameVerifier((X509HostnameVerifier) verifier);
        registry.register(new Scheme("https", socketFactory, 443));
        mgr = new SingleClientConnManager(client.getParams(),
                registry);
        customString = new CustomString(this);
        // Loading dialog shown around the first ride fetch. It is not cancelable, so back cannot
        // dismiss it while the request runs. APICall's onPostExecute or singleRideAPICall's
        // validation failure dismisses it.
        show_dialog = new Dialog(this);
        show_dialog.requestWindowFeature(1);
        show_dialog.setContentView(R.layout.dialog);
        show_dialog.setCancelable(false);
        try {
            show_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With the empty default, new JSONArray throws. FetchCancelReasons catches that, and
        // reasons_for_cancellation stays null until the cancel dialog supplies the default list.
        cancelReasons = sharedPreferences.getString(CANCEL_REASONS, "");
        Log.d(TAG, cancelReasons);
        FetchCancelReasons(cancelReasons);
        // Defaults to offline when the preference is missing. A driver with no stored state is
        // therefore shown the availability dialog before a ride can start.
        isOnline = sharedPreferences.getBoolean(AVAILABILITY, false);
        Log.d(TAG, "Driver_Online:" + isOnline);
        // Reverse-geocodes every location in a batch, but each one overwrites the static address.
        // Only the last location's address remains.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                for (Location location : locationResult.getLocations()) {
                    send_current_source_address = new ConvertLocationData().getCompleteAddressString(Single_Upcoming_Cancelled_Ride_Details.this, location.getLatitude(), location.getLongitude());
                }
            }
        };
        // getStringExtra returns null for a missing extra, so booking_id and both addresses may be
        // null here.
        booking_id = getIntent().getStringExtra("booking_id");
        databaseHandler = new DatabaseHandler(this);
        parsingData = new ParsingData();
        // Defaults to false, which shows the cancelled-ride layout when the extra is missing.
        is_from_upcoming_rides = getIntent().getBooleanExtra(IS_UPCOMING_TAG, false);
        get_source_address = getIntent().getStringExtra("source_address");
        get_destination_address = getIntent().getStringExtra("destination_address");
        // Upcoming rides show the start/cancel buttons and the call button. Cancelled rides hide
        // both and show the cancellation layout, which the response fills with the reason.
        if (is_from_upcoming_rides) {
            binding.buttonLayout.setVisibility(View.VISIBLE);
            binding.cancelledLayout.setVisibility(View.GONE);
            binding.callUser.setVisibility(View.VISIBLE);
        } else {
            binding.callUser.setVisibility(View.GONE);
            binding.buttonLayout.setVisibility(View.GONE);
            binding.cancelledLayout.setVisibility(View.VISIBLE);
        }
        binding.backFromSingleUpcomingCancelledRideDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // An offline driver gets the availability dialog instead. Choosing online there does not
        // start the ride, so a second tap is needed after isOnline changes.
        binding.btnStartRide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnline) {
                    startRideAPICall();
                } else {
                    ChangeDriverAvailability();
                }
            }
        });
        binding.btnCancleRide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowCancleRideDialog();
            }
        });
        // Does nothing until a valid mobile number has come back in the ride response.
        binding.callUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customString.isValidString(user_mobile_num)) {
                    callUser();
                }
            }
        });
    }

    /**
     * The availability dialog. Picking the unselected option immediately updates isOnline, the
     * preference and a toast. When the 200 ms scale animation ends, it dismisses the dialog and
     * sends "1" for online or "0" for offline to the server.
     */
    private void ChangeDriverAvailability() {
        ChangeAvailabilityBinding bindingDialog = DataBindingUtil.inflate(getLayoutInflater(), R.layout.change_availability, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(bindingDialog.getRoot());

        Dialog dialog = builder.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.setCancelable(false);

        // The current state is checked before the listeners are attached, so this preselection
        // does not trigger a server call.
        if (isOnline) {
            bindingDialog.online.setChecked(true);
        } else {
            bindingDialog.offline.setChecked(true);
        }
        // Fires only when offline becomes checked. Tapping the already-checked option changes
        // nothing and leaves the dialog open.
        bindingDialog.offline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(200);
                    animatorSet.playTogether(ObjectAnimator.ofFloat(bindingDialog.closePopup, "scaleX", 0.7f, 1f), ObjectAnimator.ofFloat(bindingDialog.closePopup, "scaleY", 0.7f, 1f));
                    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animatorSet.start();
                    // The listener is attached after start() but before the 200 ms run ends, so
                    // onAnimationEnd still fires and triggers the dismiss and the API call.
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            dialog.dismiss();
                            changeAvailabilityAPICall("0");
                        }
                    });
                    // Local state and the preference change before the server answers.
                    // ChangeAvailAPICall's onPostExecute later rewrites the preference from the
                    // server's message.
                    isOnline = false;
                    editor.putBoolean(AVAILABILITY, isOnline);
                    editor.commit();
                    new ShowToast().showMessege(binding.parent, getResources().getString(R.string.driver_isoffline), Single_Upcoming_Cancelled_Ride_Details.this);
                }
            }
        });

        // The online counterpart of the offline listener. It sends "1" and marks the driver online
        // locally.
        bindingDialog.online.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(200);
                    animatorSet.playTogether(ObjectAnimator.ofFloat(bindingDialog.closePopup, "scaleX", 0.7f, 1f), ObjectAnimator.ofFloat(bindingDialog.closePopup, "scaleY", 0.7f, 1f));
                    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animatorSet.start();
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            dialog.dismiss();
                            changeAvailabilityAPICall("1");
                        }
                    });
                    isOnline = true;
                    editor.putBoolean(AVAILABILITY, isOnline);
                    editor.commit();
                    new ShowToast().showMessege(binding.parent, getResources().getString(R.string.driver_isonline), Single_Upcoming_Cancelled_Ride_Details.this);
                }
            }
        });

        // Pressing shrinks the close button to 0.7 scale, and releasing grows it back and
        // dismisses when the animation ends. It returns true, so the touch is consumed and no
        // click listener receives it.
        bindingDialog.closePopup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.setDuration(200);
                        animatorSet.playTogether(ObjectAnimator.ofFloat(bindingDialog.closePopup, "scaleX", 1f, 0.7f),
                                ObjectAnimator.ofFloat(bindingDialog.closePopup, "scaleY", 1f, 0.7f));
                        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        animatorSet.start();

                        break;
                    case MotionEvent.ACTION_UP:

                        animatorSet = new AnimatorSet();
                        animatorSet.setDuration(200);
                        animatorSet.playTogether(ObjectAnimator.ofFloat(bindingDialog.closePopup, "scaleX", 0.7f, 1f),
                                ObjectAnimator.ofFloat(bindingDialog.closePopup, "scaleY", 0.7f, 1f));
                        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        animatorSet.start();
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                dialog.dismiss();
                            }
                        });
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Turns the stored JSON array into the spinner entries, in order. For example, ["Late","Wrong
     * address"] gives {"Late","Wrong address"}, and since the submit handlers reject position 0,
     * only "Wrong address" can be sent.
     */
    private void FetchCancelReasons(String cancelReasons) {
        try {
            JSONArray jsonArray = new JSONArray(cancelReasons);
            // An empty array falls back to the fixed six-entry list, whose first entry is the
            // prompt that position 0 stands for.
            if (jsonArray.length() > 0) {
                reasons_for_cancellation = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    String s = jsonArray.getString(i);
                    Log.d("Reason", s);
                    reasons_for_cancellation[i] = s;

                }
            } else {
                String[] reasons = {"What's The Reason", "Reason 1", "Reason 2", "Reason 3", "Reason 4", "Reason 5"};
                reasons_for_cancellation = reasons;

            }

        } catch (Exception e) {
            // Parse failures, including an empty string, leave reasons_for_cancellation unchanged.
            // On the first call that means null.
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Sends the new availability ("1" or "0") with the FCM token, user id and API token. All four
     * must pass isValidString first.
     */
    private void changeAvailabilityAPICall(String availibility) {
        String send_fcm_token_id, send_userid, send_availibility, send_apitoken;
        send_fcm_token_id = sharedPreferences.getString("fcm_token_id", "");
        send_userid = databaseHandler.fetchUserId();
        send_availibility = availibility;

        send_apitoken = databaseHandler.fetchUsrApiToken();

        if (customString.isValidString(send_availibility) &&
                customString.isValidString(send_userid) &&
                customString.isValidString(send_fcm_token_id) &&
                customString.isValidString(send_apitoken)) {

            // The argument order (token, user id, availability, API token) matches the order in
            // which doInBackground hands strings[0..3] to changeAvailabilityApiCall.
            new ChangeAvailAPICall().execute(send_fcm_token_id, send_userid, send_availibility, send_apitoken);
        } else {
            // The log label is shared with singleRideAPICall, so it also prints the ride flags and
            // booking id.
            Log.d(TAG, "singleRideAPICall_Strings " + is_single_ride_api + " " + is_start_ride_api + " " + send_fcm_token_id + " " + send_userid + " " + booking_id);
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), Single_Upcoming_Cancelled_Ride_Details.this);
        }
    }


    /**
     * Places a direct call to the rider. On API 23 and later, CALL_PHONE is a runtime permission,
     * so a missing grant triggers a request with code 5, and onRequestPermissionsResult places the
     * call if the user accepts.
     */
    private void callUser() {
        if (Build.VERSION.SDK_INT > 22) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 5);
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + user_mobile_num));
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + user_mobile_num));
            startActivity(intent);
        }
    }

    /**
     * Runs 1 s after onResume shows show_dialog. When every value is valid, APICall's
     * onPostExecute dismisses the dialog; otherwise this method dismisses it itself.
     */
    private void singleRideAPICall() {
        String send_fcm_token_id, send_userid, send_booking_id, send_apitoken;
        send_fcm_token_id = sharedPreferences.getString("fcm_token_id", "");
        send_userid = databaseHandler.fetchUserId();
        send_booking_id = booking_id;
        send_apitoken = databaseHandler.fetchUsrApiToken();

        if (customString.isValidString(send_fcm_token_id) &&
                customString.isValidString(send_userid) &&
                customString.isValidString(send_booking_id) &&
                customString.isValidString(send_apitoken)) {

            // Flags "1","0" pick the ride-detail request. APICall then reads strings[2..5] as
            // token, user id, booking id and API token.
            is_single_ride_api = "1";
            is_start_ride_api = "0";
            new APICall().execute(is_single_ride_api, is_start_ride_api, send_fcm_token_id, send_userid, booking_id, send_apitoken);
        } else {
            // No request is made on this path, so the loading dialog has to be closed here or it
            // would stay up with cancel disabled.
            if (show_dialog != null && show_dialog.isShowing()) {
                show_dialog.dismiss();
            }
            Log.d(TAG, "singleRideAPICall_Strings " + is_single_ride_api + " " + is_start_ride_api + " " + send_fcm_token_id + " " + send_userid + " " + booking_id);
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), Single_Upcoming_Cancelled_Ride_Details.this);
        }

    }

    /**
     * Builds the cancel dialog with the reason spinner. Either submit view dismisses it, and only
     * a reason beyond position 0 is sent to cancelRideAPICall.
     */
    private void ShowCancleRideDialog() {
        CancelRideLayoutBinding binding_dialog = DataBindingUtil.inflate(getLayoutInflater(), R.layout.cancel_ride_layout, null, false);
        // Parsing "[]" yields an empty array, which makes FetchCancelReasons install the six-entry
        // default list.
        if (reasons_for_cancellation == null) {
            FetchCancelReasons("[]");
        }
        ArrayAdapter<String> statusSpinnerAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item2, reasons_for_cancellation);
        statusSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_layout2);
        binding_dialog.reasonSpinner.setAdapter(statusSpinnerAdapter);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setView(binding_dialog.getRoot());

        Dialog dialog = builder.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.setCancelable(false);
        // The same press-and-release close behaviour as the availability dialog's close button.
        binding_dialog.closePopup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.setDuration(200);
                        animatorSet.playTogether(ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleX", 1f, 0.7f),
                                ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleY", 1f, 0.7f));
                        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        animatorSet.start();

                        break;
                    case MotionEvent.ACTION_UP:

                        animatorSet = new AnimatorSet();
                        animatorSet.setDuration(200);
                        animatorSet.playTogether(ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleX", 0.7f, 1f),
                                ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleY", 0.7f, 1f));
                        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        animatorSet.start();
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                dialog.dismiss();
                            }
                        });
                        break;
                }
                return true;
            }
        });
        // The dialog is dismissed before validation, so picking position 0 shows the invalid-data
        // toast with the dialog already closed.
        binding_dialog.txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (binding_dialog.reasonSpinner.getSelectedItemPosition() != 0) {
                    String reason = binding_dialog.reasonSpinner.getSelectedItem().toString();
                    cancelRideAPICall(reason);
                } else {
                    new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), Single_Upcoming_Cancelled_Ride_Details.this);
                }
            }
        });
        // A second tap target with the same submit logic.
        binding_dialog.imgSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (binding_dialog.reasonSpinner.getSelectedItemPosition() != 0) {
                    String reason = binding_dialog.reasonSpinner.getSelectedItem().toString();
                    cancelRideAPICall(reason);
                } else {
                    new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), Single_Upcoming_Cancelled_Ride_Details.this);
                }
            }
        });
    }

    /**
     * Builds the start-ride request. It geocodes the current address back to coordinates, stamps
     * the local time as yyyy-MM-dd HH:mm:ss with the default zone's ID, and sends only when all
     * nine values pass isValidString.
     */
    private void startRideAPICall() {
        String send_fcm_token_id, send_userid, send_booking_id, send_apitoken, send_current_source_address_lat = "", send_current_source_address_lng = "", send_timezone = "", send_timestamp = "";
        LatLng current_source_address_latlng = null;
        send_fcm_token_id = sharedPreferences.getString("fcm_token_id", "");
        send_userid = databaseHandler.fetchUserId();
        send_booking_id = booking_id;
        // Reads the static address into a local with the same name, so the rest of the method
        // works on one snapshot even if a location batch rewrites the field.
        String send_current_source_address = Single_Upcoming_Cancelled_Ride_Details.send_current_source_address;
        try {
            // Geocoding runs on the calling thread. An ExecutionException or InterruptedException
            // is printed and leaves the coordinates null.
            current_source_address_latlng = new ConvertLocationData().getLocationFromAddress(this, send_current_source_address);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // A null result leaves lat and lng as empty strings, and those then have to get past the
        // validation below.
        if (current_source_address_latlng != null) {
            send_current_source_address_lat = String.valueOf(current_source_address_latlng.latitude);
            send_current_source_address_lng = String.valueOf(current_source_address_latlng.longitude);
        }
        send_apitoken = databaseHandler.fetchUsrApiToken();

        // SimpleDateFormat uses the default time zone, so the timestamp and the zone ID sent
        // alongside it describe the same local time.
        Date date = new Date();
        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        send_timestamp = curFormater.format(date);
        Log.d(TAG, "date:- " + send_timestamp);

        TimeZone tz = TimeZone.getDefault();
        send_timezone = tz.getID();
        Log.d(TAG, "timeZone " + tz.toString());
        Log.d(TAG, "timeZone " + send_timezone);


        if (customString.isValidString(send_fcm_token_id) &&
                customString.isValidString(send_userid) &&
                customString.isValidString(send_booking_id) &&
                customString.isValidString(send_current_source_address) &&
                customString.isValidString(send_current_source_address_lat) &&
                customString.isValidString(send_current_source_address_lng) &&
                customString.isValidString(send_apitoken) &&
                customString.isValidString(send_timestamp) &&
                customString.isValidString(send_timezone)) {

            is_single_ride_api = "0";
            is_start_ride_api = "1";
            // Flags "0","1" pick the start request. The nine values after them fill strings[2..10]
            // in the same order startRideApiCall receives them.
            new APICall().execute(is_single_ride_api, is_start_ride_api, send_fcm_token_id, send_userid, send_booking_id, send_current_source_address, send_current_source_address_lat, send_current_source_address_lng, send_apitoken, send_timestamp, send_timezone);
        } else {
            Log.d(TAG, "singleRideAPICall_Strings " + is_single_ride_api + " " + is_start_ride_api + " " + send_fcm_token_id + " " + send_userid + " " + send_booking_id + " " + send_current_source_address + " " + send_current_source_address_lat +
                    " " + send_current_source_address_lng + " " + send_timestamp + " " + send_timezone);
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), Single_Upcoming_Cancelled_Ride_Details.this);
        }

    }

    /**
     * Flags "0","0" select the cancel request. After a successful response, APICall waits 2 s,
     * clears the task with finishAffinity and opens My_Rides.
     */
    private void cancelRideAPICall(String reason) {
        String send_fcm_token_id, send_userid, send_booking_id, send_reason, send_apitoken;
        send_fcm_token_id = sharedPreferences.getString("fcm_token_id", "");
        send_userid = databaseHandler.fetchUserId();
        send_booking_id = booking_id;
        send_reason = reason;
        send_apitoken = databaseHandler.fetchUsrApiToken();

        if (customString.isValidString(send_fcm_token_id) &&
                customString.isValidString(send_userid) &&
                customString.isValidString(send_booking_id) &&
                customString.isValidString(send_reason) &&
                customString.isValidString(send_apitoken)) {

            is_single_ride_api = "0";
            is_start_ride_api = "0";
            Log.d(TAG, "is_single_ride_api ");
            // APICall passes strings[2..6] (token, user id, booking id, reason, API token) to
            // cancelRideApiCall.
            new APICall().execute(is_single_ride_api, is_start_ride_api, send_fcm_token_id, send_userid, send_booking_id, send_reason, send_apitoken);
        } else {

            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), Single_Upcoming_Cancelled_Ride_Details.this);
        }
    }


    /**
     * APICall's onPostExecute calls this after every response it parses, so the map callback and
     * its geocoding can run more than once per screen.
     */
    private void LoadGoogleMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * The source and destination come from the intent extras, not from the ride response. If
     * either fails to geocode, the map keeps only its UI settings and the my-location layer.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Needs mMap already assigned, because the permission path enables the my-location layer
        // on it.
        checkLocationPermission();
        LatLng src_latlng = null, dest_latlng = null;
        try {
            src_latlng = new ConvertLocationData().getLocationFromAddress(this, get_source_address);
            dest_latlng = new ConvertLocationData().getLocationFromAddress(this, get_destination_address);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        // Created before AddPolyLine, which asks it for the directions URL.
        mapMethods = new MapMethods(this, mMap, false, false);
        if (src_latlng != null && dest_latlng != null) {
            AddPolyLine(src_latlng, dest_latlng);

        }
    }

    /**
     * Fits both points on screen with 10 px of padding. For example, a source north-west of the
     * destination produces one bounds box spanning both corners.
     */
    private void CalculateMapBounds(LatLng src_latlng, LatLng dest_latlng) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(src_latlng);
        builder.include(dest_latlng);
        LatLngBounds bounds = builder.build();
        int padding = 10; // offset from edges of the map in pixels
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        mMap.moveCamera(cu);
    }

    /**
     * Does nothing unless AskPermission.permissionAvailable agrees. It also returns without action
     * when neither location permission is held. Otherwise it shows the GPS prompt and turns on the
     * blue-dot layer.
     */
    public void checkLocationPermission() {
        if (new AskPermission().permissionAvailable(this)) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            requestLocationDialog();
            mMap.setMyLocationEnabled(true);
        }
    }


    /**
     * Handles two request codes: 99 for location and 5 for the phone call. Only the first grant
     * result is inspected.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            // Even after a grant, only ACCESS_FINE_LOCATION enables the location layer here.
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Location permission granted: ask for GPS and show the user's location
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        requestLocationDialog();
                        mMap.setMyLocationEnabled(true);
                    }
                } else {
                    new ShowToast().showMessege(binding.parent, getResources().getString(R.string.permission_denied), Single_Upcoming_Cancelled_Ride_Details.this);

                }
                return;
            }

            // Code 5 comes from callUser. On grant, the call goes out to the number that is stored
            // when the result arrives.
            case 5: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + user_mobile_num));
                    // The platform demands CALL_PHONE for ACTION_CALL, so the grant is checked
                    // again just before startActivity.
                    if (ActivityCompat.checkSelfPermission(Single_Upcoming_Cancelled_Ride_Details.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);

                }
            }
        }
    }

    /**
     * Delegates the GPS-off prompt to AskPermission.
     */
    private void requestLocationDialog() {
        new AskPermission().buildAlertMessageNoGps(this);


    }

    /**
     * Draws the ride on the map. It clears earlier markers, adds source and destination markers
     * titled with their addresses, starts an async directions download, and moves the camera at
     * once without waiting for the download.
     */
    private void AddPolyLine(LatLng src_latlng, LatLng dest_latlng) {
        // Clearing first keeps repeated map loads from stacking duplicate markers.
        mMap.clear();
        MarkerOptions markerOptions = new MarkerOptions();

        markerOptions.position(src_latlng);
        markerOptions.title(get_source_address);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.source_marker));
        mCurrLocationMarker = mMap.addMarker(markerOptions);

        MarkerOptions markerOptions2 = new MarkerOptions();

        markerOptions2.position(dest_latlng);
        markerOptions2.title(get_destination_address);
        markerOptions2.icon(BitmapDescriptorFactory.fromResource(R.drawable.destination_marker));
        mDestLocationMarker = mMap.addMarker(markerOptions2);
        String url = mapMethods.getDirectionsUrl(src_latlng, dest_latlng);

        MapMethods.DownloadTask downloadTask = new MapMethods.DownloadTask();

// Start downloading json data from Google Directions API
        downloadTask.execute(url);
        CalculateMapBounds(src_latlng, dest_latlng);
    }

    /**
     * Sends the availability change behind its own loading dialog. The server's success message
     * decides the stored preference and the value written to Firebase.
     */
    private class ChangeAvailAPICall extends AsyncTask<String, String, String> {
        String result = "";
        String availibility = "0";
        Dialog dialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(Single_Upcoming_Cancelled_Ride_Details.this);
            dialog.requestWindowFeature(1);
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
         * strings[0..3] are token, user id, availability and API token, in that order. An
         * IOException is printed, and result stays "".
         */
        @Override
        protected String doInBackground(String... strings) {
            try {

                result = parsingData.changeAvailabilityApiCall(strings[0], strings[1], strings[2], strings[3]);
                Log.d(TAG, "APICall: " + result + " 123");
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * A "" or malformed body makes new JSONObject throw. The catch then shows the generic
         * error toast and leaves everything unchanged.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                JSONObject jsonObject = new JSONObject(s);
                String success, message, data;
                // getString throws JSONException when a key is missing, so a response without
                // success, message or data also ends in the catch.
                success = jsonObject.getString("success");
                message = jsonObject.getString("message");
                data = jsonObject.getString("data");
                if (success.equals("1")) {
                    new ShowToast().showMessege(binding.parent, message, Single_Upcoming_Cancelled_Ride_Details.this);
                    // The stored flag follows the server's message text, compared ignoring case,
                    // rather than the value that was requested.
                    if (message.equalsIgnoreCase("You are now Online")) {
                        availibility = "1";
                        editor.putBoolean(AVAILABILITY, true);
                    } else if (message.equalsIgnoreCase("You are now Offline")) {
                        availibility = "0";
                        editor.putBoolean(AVAILABILITY, false);
                    }
                    editor.commit();
                    // Runs only after a success response, and pushes the availability string to
                    // the user's Firebase node.
                    UpdateFirebaseAvailability(availibility);

                } else {
                    new ShowToast().showMessege(binding.parent, message, Single_Upcoming_Cancelled_Ride_Details.this);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), Single_Upcoming_Cancelled_Ride_Details.this);

            }
        }
    }

    /**
     * One task for three requests, chosen by strings[0] and strings[1]: "1","0" fetches the ride,
     * "0","1" starts it and "0","0" cancels it. The remaining parameters follow the order of the
     * matching ParsingData method.
     */
    private class APICall extends AsyncTask<String, String, String> {
        String is_single_ride_api_called = "", result = "", is_start_ride_called = "";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Any other flag values leave result as "". So does an IOException, and onPostExecute then
         * takes its JSON-error path.
         */
        @Override
        protected String doInBackground(String... strings) {
            try {

                is_single_ride_api_called = strings[0];
                is_start_ride_called = strings[1];

                if (is_single_ride_api_called.equals("1")) {
                    result = parsingData.singleRideApiCall(strings[2], strings[3], strings[4], strings[5]);
                } else if (is_single_ride_api_called.equals("0")) {
                    is_start_ride_called = strings[1];
                    if (is_start_ride_called.equals("0")) {
                        result = parsingData.cancelRideApiCall(strings[2], strings[3], strings[4], strings[5], strings[6]);

                    } else if (is_start_ride_called.equals("1")) {
                        result = parsingData.startRideApiCall(strings[2], strings[3], strings[4], strings[5], strings[6], strings[7], strings[8], strings[9], strings[10]);
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * For a success, it acts by mode: fill the ride views, go on to FindDistance, or leave for
         * My_Rides after 2 s. A failure toasts the message and returns to My_Rides after 2 s. Any
         * parsed response dismisses show_dialog and loads the map.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);


            try {
                String success, message, data;
                JSONObject jsonrootobject;
                jsonrootobject = new JSONObject(s);
                success = jsonrootobject.getString("success");
                message = jsonrootobject.getString("message");
                data = jsonrootobject.getString("data");
                Log.d(TAG, "JSONDATA:" + data);
                // success is compared as the string "1", so any other value, including a missing
                // one, is treated as failure only if the key exists.
                if (success.equals("1")) {
                    if (is_single_ride_api_called.equals("1")) {

                        // data is itself a JSON string holding rideinfo, user_details, ride_review
                        // and fare_breakdown. Each of the four objects must be present, or parsing
                        // jumps to the catch.
                        JSONObject jsonObject = new JSONObject(data);
                        JSONObject sub_jsonObject = jsonObject.getJSONObject("rideinfo");
                        String send_booking_id, send_source_address, send_dest_address, send_username, send_profile_pic, mobno, send_reason, send_timestamp_book, send_journey_date, send_journey_time,
                                send_ride_status, base_fare, ride_amount, extra_charges, rev_ratings, rev_rev_text, rev_rev_date, this_user_id;
                        send_booking_id = sub_jsonObject.getString("booking_id");
                        send_source_address = sub_jsonObject.getString("source_address");
                        send_dest_address = sub_jsonObject.getString("dest_address");
                        send_timestamp_book = sub_jsonObject.getString("book_timestamp");
                        send_journey_date = sub_jsonObject.getString("journey_date");
                        send_journey_time = sub_jsonObject.getString("journey_time");
                        // Only cancelled rides carry a reason. For upcoming rides the reason is
                        // set to "", so the reason view is left as it is.
                        if (!is_from_upcoming_rides) {
                            send_reason = sub_jsonObject.getString("reason");
                        } else {
                            send_reason = "";
                        }
                        send_ride_status = sub_jsonObject.getString("ride_status");

                        JSONObject sub_jsonObject1 = jsonObject.getJSONObject("user_details");
                        this_user_id = sub_jsonObject1.getString("user_id");
                        send_username = sub_jsonObject1.getString("user_name");
                        mobno = sub_jsonObject1.getString("mobno");
                        // Stored statically so the call button and callUser can use it later.
                        user_mobile_num = mobno;
                        send_profile_pic = sub_jsonObject1.getString("profile_pic");

                        // Review fields are optional, and each one is read only when its key
                        // exists.
                        JSONObject sub_jsonObject2 = jsonObject.getJSONObject("ride_review");
                        if (sub_jsonObject2.has("ratings")) {
                            rev_ratings = sub_jsonObject2.getString("ratings");
                        }
                        if (sub_jsonObject2.has("review_text")) {
                            rev_rev_text = sub_jsonObject2.getString("review_text");
                        }
                        if (sub_jsonObject2.has("date")) {
                            rev_rev_date = sub_jsonObject2.getString("date");
                        }


                        JSONObject sub_jsonObject3 = jsonObject.getJSONObject("fare_breakdown");
                        base_fare = sub_jsonObject3.getString("base_fare");
                        ride_amount = sub_jsonObject3.getString("ride_amount");
                        extra_charges = sub_jsonObject3.getString("extra_charges");

                        // AccessDate formats the booking timestamp. The result is shown only if it
                        // passes isValidString.
                        String book_date_formatted = new AccessDate().getDate(send_timestamp_book);

                        // Copies the parsed values into the static fields, which FindDistance
                        // later puts into the Driver_Ride_Started intent.
                        Single_Upcoming_Cancelled_Ride_Details.send_booking_id = send_booking_id;
                        Single_Upcoming_Cancelled_Ride_Details.send_source_address = send_source_address;
                        Single_Upcoming_Cancelled_Ride_Details.send_dest_address = send_dest_address;
                        Single_Upcoming_Cancelled_Ride_Details.send_username = send_username;
                        Single_Upcoming_Cancelled_Ride_Details.send_profile_pic = send_profile_pic;
                        journeyDate = send_journey_date;
                        journeyTime = send_journey_time;
                        Log.d(TAG, "journeyDate::" + journeyDate);
                        Log.d(TAG, "journeyTime::" + journeyTime);


                        if (customString.isValidString(book_date_formatted))
                            binding.date.setText(book_date_formatted);
                        if (customString.isValidString(send_username))
                            binding.userName.setText(send_username);
                        if (customString.isValidString(send_source_address))
                            binding.srcAddress.setText(send_source_address);
                        if (customString.isValidString(send_dest_address))
                            binding.destAddress.setText(send_dest_address);
                        String formatted_date = new AccessDate().getJourneyDate("1", send_journey_date);
                        String formatted_time;
                        // A time that already contains "M" (as in "10:30 AM") is shown as is.
                        // Anything else goes through AccessDate.getJourneyTime.
                        if (send_journey_time.contains("M")) {
                            formatted_time = send_journey_time;
                        } else {
                            formatted_time = new AccessDate().getJourneyTime(send_journey_time);

                        }
                        // Date and time are shown together as "<date> at <time>" only when both
                        // raw values are valid.
                        if (customString.isValidString(send_journey_date) && customString.isValidString(send_journey_time)) {
                            binding.destDateTime.setText(formatted_date + " at " + formatted_time);
                        }

                        if (customString.isValidString(send_reason))
                            binding.cancellationReason.setText(send_reason);

                        // Loads the rider's picture with disk and memory caching and a 300 ms
                        // fade-in. The error drawable stands in for an empty URI or a failed load.
                        if (customString.isValidString(send_profile_pic)) {
                            options1 = new DisplayImageOptions.Builder()
                                    .showImageForEmptyUri(R.drawable.image_loading_error)
                                    .showImageOnFail(R.drawable.image_loading_error)
                                    .resetViewBeforeLoading(true)
                                    .cacheOnDisk(true)
                                    .cacheInMemory(true)
                                    .imageScaleType(ImageScaleType.EXACTLY)
                                    .bitmapConfig(Bitmap.Config.RGB_565)
                                    .considerExifParams(true)
                                    .displayer(new FadeInBitmapDisplayer(300))
                                    .build();
                            ImageLoader.getInstance()
                                    .displayImage(send_profile_pic, binding.userProfilePic, options1, new SimpleImageLoadingListener() {
                                        @Override
                                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                            super.onLoadingFailed(imageUri, view, failReason);
                                            // If the value fails as a full URI, it is retried once
                                            // as a path relative to URLConfig.pre_url. This second
                                            // load has no further fallback.
                                            ImageLoader.getInstance()
                                                    .displayImage((URLConfig.pre_url + send_profile_pic)
                                                            , binding.userProfilePic, options1, new SimpleImageLoadingListener() {
                                                            });
                                        }
                                    });
                        }


                    } else if (is_single_ride_api_called.equals("0")) {
                        // The start response carries ridestart_timestamp inside data. FindDistance
                        // then measures travel time from the current address to the destination.
                        if (is_start_ride_called.equals("1")) {
                            ridestart_timestamp = new JSONObject(data).getString("ridestart_timestamp");
                            new FindDistance().execute();
                        } else if (is_start_ride_called.equals("0")) {
                            // The 2 s delay lets the success state be seen. finishAffinity then
                            // clears this task's activities before My_Rides opens.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    finishAffinity();
                                    Intent intent = new Intent(Single_Upcoming_Cancelled_Ride_Details.this, My_Rides.class);
                                    startActivity(intent);

                                }
                            }, 2000);
                        }
                    }
                } else {
                    // Any non-success response, for any of the three requests, shows the server's
                    // message and leaves for My_Rides after 2 s.
                    new ShowToast().showMessege(binding.parent, message, Single_Upcoming_Cancelled_Ride_Details.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            Intent intent = new Intent(Single_Upcoming_Cancelled_Ride_Details.this, My_Rides.class);
                            startActivity(intent);
                            finish();
                        }
                    }, 2000);
                }
                // Reached after every parsed response. This is the normal place where the first
                // fetch's loading dialog closes.
                if (show_dialog != null) {
                    if (show_dialog.isShowing()) {
                        show_dialog.dismiss();
                    }
                }
                // Runs even when the screen is about to leave for My_Rides or Driver_Ride_Started.
                LoadGoogleMap();
            } catch (JSONException e) {
                // A body that is not JSON, or that lacks a required key, closes the loader, toasts
                // a generic error and returns to My_Rides after 2 s.
                e.printStackTrace();
                if (show_dialog != null) {
                    if (show_dialog.isShowing()) {
                        show_dialog.dismiss();
                    }
                }
                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), Single_Upcoming_Cancelled_Ride_Details.this);
                Log.d("onPostExecute_exception", e.getMessage() + " 2");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = new Intent(Single_Upcoming_Cancelled_Ride_Details.this, My_Rides.class);
                        startActivity(intent);
                        finish();
                    }
                }, 2000);
            }


        }
    }

    /**
     * Asks the Distance Matrix endpoint for travel time from the driver's current address to the
     * destination, then hands the ride to Driver_Ride_Started.
     */
    private class FindDistance extends AsyncTask<Void, String, String> {
        /**
         * These initializers run when the task is constructed, so the addresses are captured at
         * the moment execute is called, not when the request is sent.
         */
        String result_api, src_address = send_current_source_address, dest_address = get_destination_address;
        private Dialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(Single_Upcoming_Cancelled_Ride_Details.this);
            dialog.requestWindowFeature(1);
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
        protected String doInBackground(Void... voids) {
            // Normalizes both addresses for the query. For example, " 12 Main St, Springfield "
            // becomes "12 Main St, Springfield", then "12 Main St,Springfield", then
            // "12+Main+St,Springfield".
            src_address = src_address.trim();
            dest_address = dest_address.trim();
            src_address = src_address.replace(", ", ",");
            dest_address = dest_address.replace(", ", ",");
            src_address = src_address.replace(" ", "+");
            dest_address = dest_address.replace(" ", "+");
            src_address = src_address.trim();
            dest_address = dest_address.trim();
            // Uri.encode leaves "," and "+" unescaped, so the separators added above reach the
            // endpoint intact while other reserved characters are percent-encoded.
            String endpoint = "https://maps.googleapis.com/maps/api/distancematrix/json?origins=" + Uri.encode(src_address, ",+") + "&destinations=" + Uri.encode(dest_address, ",+") + "&key=" + URLConfig.GOOGLE_API_KEY;
            result_api = "";
            Log.d(TAG, "doInBackground: origins=" + src_address + " destinations=" + dest_address + " 123");
            try {
                // Shares the connection manager built in init, reusing its https registration on
                // port 443.
                DefaultHttpClient httpClient = new DefaultHttpClient(mgr,
                        client.getParams());

                HttpPost httpPost = new HttpPost(endpoint);

                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                // Any failure leaves result_api "". onPostExecute's JSON parse then throws, the
                // exception is printed, and navigation proceeds without a travel time.
                result_api = EntityUtils.toString(httpEntity);
            } catch (Exception e) {
                e.printStackTrace();

                result_api = "";
            }
            Log.d(TAG, "doInBackground_Find_Distance" + result_api);

            return result_api;
        }

        /**
         * Dismisses the loader first, then reads rows[0].elements. An element with status OK
         * contributes its duration text, such as "25 mins", and any other status contributes
         * "0.0". If there are several elements, the last one wins.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Log.d(TAG, "onPostExecute: " + result);

            String approx_time = "";
            JSONObject jObject;
            try {
                jObject = new JSONObject(result);
                // A missing rows array, an empty rows array or an empty body throws, and
                // approx_time stays "".
                JSONArray jArray = jObject.getJSONArray("rows");
                JSONArray jsonArray = jArray.getJSONObject(0).getJSONArray("elements");
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.getJSONObject(i).get("status").toString().contains("OK")) {
                        JSONObject object1 = jsonArray.getJSONObject(i).getJSONObject("duration");
                        approx_time = object1.getString("text");
                    } else {
                        approx_time = "0.0";
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
                // Reached whether or not parsing succeeded, so the ride always moves on, sometimes
                // with an empty travel time.
                send_approx_timetoreach = approx_time;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // finishAffinity clears the current task's activities before the ride
                        // screen opens, so back does not return to this screen.
                        finishAffinity();
                        Intent intent = new Intent(Single_Upcoming_Cancelled_Ride_Details.this, Driver_Ride_Started.class);
                        // The ride fields come from the static copies written by the ride-detail
                        // response. The current source address comes from the latest location
                        // batch.
                        intent.putExtra("booking_id", send_booking_id);
                        intent.putExtra("source_address", send_source_address);
                        intent.putExtra("dest_address", send_dest_address);
                        intent.putExtra("user_name", send_username);
                        intent.putExtra("user_profile", send_profile_pic);
                        intent.putExtra("approx_timetoreach", send_approx_timetoreach);
                        intent.putExtra("current_source_address", send_current_source_address);
                        intent.putExtra("ridestart_timestamp", ridestart_timestamp);
                        intent.putExtra("journey_date", journeyDate);
                        intent.putExtra("journey_time", journeyTime);
                        Log.d(TAG, "ridestart_timestamp " + ridestart_timestamp);
                        // Stored as the accepted ride's start stores it, so the menus can reopen the ongoing ride.
                        try {
                            editor.putBoolean("is_new_ongoing_ride", true).putString("ongoing_ride_data", new JSONObject()
                                    .put("booking_id", send_booking_id).put("source_address", send_source_address)
                                    .put("user_profile", send_profile_pic).put("dest_address", send_dest_address)
                                    .put("user_name", send_username).put("approx_timetoreach", send_approx_timetoreach)
                                    .put("ridestart_timestamp", ridestart_timestamp).put("journey_date", journeyDate)
                                    .put("journey_time", journeyTime).toString()).commit();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        startActivity(intent);

                    }
                }, 2000);

        }
    }

    /**
     * Writes the availability string under URLConfig.FBASE_USERDETAILS_NODE/<uid>/availability.
     * setValue completes asynchronously, and no completion is observed.
     */
    private void UpdateFirebaseAvailability(final String availibility) {
        // Set before the write so that onDestroy knows to drop firebase_user_details.
        is_AvailUpdate_ListenerExists = true;
        if (mAuth.getCurrentUser() != null) {
            fb_currentuser = mAuth.getCurrentUser();
        }
        // Falls back to the user cached in onStart when there is no current user now.
        final String fb_curuserid = fb_currentuser.getUid();
        Log.d(TAG, "fb_curuserid:" + fb_curuserid);
        Log.d(TAG, "availibility>" + availibility);
        FirebaseDatabase.getInstance().getReference()
                .child(URLConfig.FBASE_USERDETAILS_NODE)
                .child(fb_curuserid)
                .child("availability")
                .setValue(availibility);
    }


    /**
     * Resets the static isFirstTime, so the next instance of this screen fetches its ride again on
     * first resume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFirstTime = true;
        Log.d("ONDESTROY", "is_Availability_ListenerExists:" + is_AvailUpdate_ListenerExists);
        if (is_AvailUpdate_ListenerExists) {
            is_AvailUpdate_ListenerExists = false;
            firebase_user_details = null;
        }

    }


}
