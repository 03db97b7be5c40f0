/*
 * Tracks the device position with the fused location provider and, on a fixed-rate timer, writes
 * the latest fix to the user-locations node of the Firebase Realtime Database under the signed-in
 * user's uid. It also caches the latitude and longitude in shared preferences. onStartCommand sets
 * up a location callback that only stores the newest fix in current_loc. A single-thread scheduler
 * then ticks every 1 s when the "user_online" preference is true, or every 10 s otherwise. Each
 * tick checks the matching online flag and feeds current_loc through onNewLocation into
 * updateLatLong. When the flag is cleared, removeLocationUpdates detaches the callback and calls
 * stopSelf, and the tick shuts its own scheduler down.
 */
package com.torlalin.thefleetmanager.utils;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.firebase.client.Firebase;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.torlalin.thefleetmanager.user.model.User_Locations;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.util.URLConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DriverLocUpdateService extends IntentService {

    private Firebase firebase_user_details = null;
    private Location mLocation;
    private FusedLocationProviderClient mFusedLocationClient;
    private DatabaseReference mDatabase;
    private static final String CHANNEL_ID = "channel_01";
    private static final String PACKAGE_NAME =
            "com.google.android.gms.location.sample.locationupdatesforegroundservice";
    private static final String EXTRA_STARTED_FROM_NOTIFICATION = PACKAGE_NAME + ".started_from_notification";
    private NotificationManager mNotificationManager;
    private static final String TAG = DriverLocUpdateService.class.getSimpleName();
    /**
     * The provider is asked for fixes about every 20 s and at most every 10 s. The upload rate is
     * set by the scheduler period, not by these intervals.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 20000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    private static final int NOTIFICATION_ID = 12345678;
    private boolean mChangingConfiguration = false;
    private static final String PREF_NAME="FleetApp";
    private String fbase_userkey;
    private static String FBASE_USERKEY="firebase_user_key";
    private FirebaseAuth mAuth;
    private FirebaseUser fb_currentuser;
    private SharedPreferences.Editor editor;
    private static String AVAILABILITY="isOnline";
    private static String USER_AVAILABLE="user_online";
    private static String USER_CLAT="user_current_lat";
    private static  String USER_CLONG="user_current_long";
    private String user_curlat;
    private String user_curlong;
    private LocationRequest mLocationRequest;
    private Boolean valueeventlistener_flag=false;
    private SharedPreferences sharedPreferences;
    private ValueEventListener DriverLocUpdate_Listener;
    private static boolean is_DriverLocUpdate_ListenerExists=false;

    private LatLng current_LatLng=null;
    /**
     * With a 1 m displacement, a device that stays in place delivers no new fixes, so current_loc
     * keeps its last value.
     */
    private static final Float SMALLEST_DISPLACEMENT_IN_METERS=Float.valueOf(1.f);
    static final String ACTION_BROADCAST = PACKAGE_NAME + ".broadcast";

    static final String EXTRA_LOCATION = PACKAGE_NAME + ".location";
    private static String SIGNIN_RESULT="signinresult";
    /**
     * These are static, so they are shared by every instance of the service. availability holds
     * "1" or "0", written by updateLatLong and read right after in onNewLocation.
     */
    private static String user_name = "", user_id = "", user_type = "";
    private static Boolean isu_online = false;
    private static String availability = "";
    private static String last_updated = "";
    private Boolean user_online=false;


    /**
     * The scheduler period in seconds: 1 when the user flag is set, 10 otherwise.
     */
    private int loc_update_period=10;
    private Location current_loc;
    private DatabaseHandler databaseHandler;

    private LocationCallback mLocationCallback;
    private ScheduledExecutorService mScheduler;

    public DriverLocUpdateService() {
        super("service");
    }
    @Override
    public void onCreate() {
        databaseHandler = new DatabaseHandler(this);
        sharedPreferences =getSharedPreferences(PREF_NAME, 0);
        firebase_user_details=new Firebase(URLConfig.FBASE_USERDETAILS);
        mAuth = FirebaseAuth.getInstance();
        user_online=sharedPreferences.getBoolean(USER_AVAILABLE,false);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            intent.getExtras();
        }
        // On a repeat start, the previous callback is removed first so that two callbacks do not
        // both receive fixes. Both fields are assigned together, so the client is non-null here.
        if (mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        mFusedLocationClient= LocationServices.getFusedLocationProviderClient(this);
        firebase_user_details=new Firebase(URLConfig.FBASE_USERLOCATIONS);
        editor=sharedPreferences.edit();
        // The callback only records the fix. Uploading happens on the scheduler thread, which
        // reads current_loc from another thread.
        mLocationCallback=new LocationCallback(){
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                current_loc=locationResult.getLastLocation();

                if (current_loc != null) {

                    current_LatLng=new LatLng(current_loc.getLatitude(),current_loc.getLongitude());

                }


            }
        };
        // The uid is captured only when someone is signed in. updateLatLong re-reads the current
        // user before each write.
        if (mAuth.getCurrentUser()!=null){
            fb_currentuser=mAuth.getCurrentUser();
            Log.d(TAG, "CUR_UID:"+fb_currentuser.getUid());
            fbase_userkey=fb_currentuser.getUid();
            Log.d(TAG, "CUSERID"+fbase_userkey);
        }
        createLocationRequest();
        // The cached fix goes into mLocation, not current_loc. The first tick, at delay 0, usually
        // passes null to onNewLocation, which then writes nothing.
        getLastLocation();
        user_online=sharedPreferences.getBoolean(USER_AVAILABLE,false);



        // For example, user_online true gives period 1, so the tick below runs once per second.
        if (user_online){
            loc_update_period=1;

        }else {
            loc_update_period=10;
        }

        // The period is fixed when scheduled, so later changes to loc_update_period have no
        // effect. The scheduler is also kept in a field so a restart or onDestroy can shut it down.
        if (mScheduler != null) {
            mScheduler.shutdown();
        }
        final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        mScheduler = scheduler;
        scheduler.scheduleAtFixedRate
                (new Runnable() {
                    public void run() {
                        // The branch is chosen from the flag read at start. Each check method
                        // re-reads its own preference key, so clearing that key stops the service
                        // on the next tick.
                        if (user_online){
                            CheckUserLocUpdates(scheduler);
                        }else {
                            CheckDriverLocUpdates(scheduler);
                        }

                        // This still runs on the tick that shut the scheduler down, because
                        // shutdown lets the running task finish.
                        onNewLocation(current_loc);
                        Log.d(TAG, "loc_update_period"+loc_update_period);
                    }
                }, 0, loc_update_period, TimeUnit.SECONDS);
        // Looper.myLooper() is the looper of the thread calling onStartCommand, which is the main
        // thread for a started service, so callback fixes arrive there.
        requestLocationUpdates();
        // If the process is killed, the system does not recreate the service.
        return START_NOT_STICKY;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mChangingConfiguration = true;
    }

    @Override
    public void onDestroy() {
        if (mScheduler != null) {
            mScheduler.shutdown();
        }
        removeLocationUpdates();
    }

    public void requestLocationUpdates() {

        Log.i(TAG, "Requesting location updates");
        try {
            // Throws SecurityException when location permission is not granted. The exception is
            // logged, and the service keeps ticking with whatever current_loc holds.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                    mLocationCallback, Looper.myLooper());
        } catch (SecurityException unlikely) {
            Log.e(TAG, "Lost location permission. Could not request updates. " + unlikely);
        }

    }
    public  void removeLocationUpdates() {
        Log.i(TAG, "Removing location updates");
        try {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);

            // Any path that removes updates also ends the service.
            stopSelf();
        } catch (SecurityException unlikely) {
            Log.e(TAG, "Lost location permission. Could not remove updates. " + unlikely);
        }
    }
    private void getLastLocation() {
        try {
            // The lookup is asynchronous, so its result arrives after onStartCommand has already
            // scheduled the first tick.
            mFusedLocationClient.getLastLocation()
                    .addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(Task<Location> task) {
                            if (task.isSuccessful() && task.getResult() != null) {
                                mLocation = task.getResult();
                            } else {
                                // When there is no cached last location, the service keeps
                                // running and waits for a live update.
                                Log.w(TAG, "Failed to get location.");
                            }
                        }
                    });
        } catch (SecurityException unlikely) {
            Log.e(TAG, "Lost location permission." + unlikely);
        }
    }

    /**
     * Reads the "isOnline" key, the same key as AVAILABILITY. When it is false, the service
     * removes location updates, stops itself and ends the scheduler, all from the scheduler
     * thread.
     */
    private void CheckDriverLocUpdates(ScheduledExecutorService scheduler){
        boolean isonline=sharedPreferences.getBoolean("isOnline",false);
        Log.d(TAG, "isonline:"+isonline);
        if (isonline){
            Log.d(TAG, "StartLocationUpdates"+"Start of location Update Service");
        }else {
            removeLocationUpdates();
            stopSelf();
            scheduler.shutdown();
            Log.d(TAG, "StopLocationUpdates"+"Stop location Update Service");
        }
    }
    /**
     * The same check as CheckDriverLocUpdates, but driven by the "user_online" key.
     */
    private void CheckUserLocUpdates(ScheduledExecutorService scheduler){
        boolean user_online=sharedPreferences.getBoolean(USER_AVAILABLE,false);
        Log.d(TAG, "CHECKUPDATES:USERONLINE:"+user_online);
        if (user_online){
            Log.d(TAG,"USER:"+ "StartLocationUpdates"+"Start of location Update Service");
        }else {
            removeLocationUpdates();
            stopSelf();
            scheduler.shutdown();
            Log.d(TAG, "USER:StopLocationUpdates"+"Stop location Update Service");
        }
    }

    /**
     * A null location is only logged. Otherwise the fix is uploaded and then cached in
     * preferences.
     */
    private void onNewLocation(Location location) {
        Log.i(TAG, "New location: " + location);


        mLocation = location;

        if (location!=null){


            current_LatLng=new LatLng(location.getLatitude(),location.getLongitude());
            updateLatLong(current_LatLng);
            Log.d(TAG + "onNewLocLAT", String.valueOf(current_LatLng.latitude));
            Log.d("onNewLocLONG", String.valueOf(current_LatLng.longitude));
            boolean user_online=sharedPreferences.getBoolean(USER_AVAILABLE,false);
            Log.d("onNewLocLONG","IsUSERONLINE:"+user_online);
            Log.d("onNewLocLONG","availability:"+availability);
            // availability was just refreshed by updateLatLong. For example, user_online false
            // with isOnline true gives "1", so the coordinates are cached.
            if (user_online||availability.equals("1")){
                editor.putString(USER_CLAT, String.valueOf(current_LatLng.latitude));
                editor.putString(USER_CLONG, String.valueOf(current_LatLng.longitude));
                // commit writes synchronously on the scheduler thread, so the log line below reads
                // the new value.
                editor.commit();
            }

            Log.d("USER_CLONG",sharedPreferences.getString(USER_CLONG,""));
        }

    }

    private void createLocationRequest(){
        mLocationRequest=new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setSmallestDisplacement(SMALLEST_DISPLACEMENT_IN_METERS);
        // High-accuracy priority combined with the 1 m displacement filter shown above.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

        }


    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }
    /**
     * Gathers name, id and type from the local DatabaseHandler and sets availability from the
     * "isOnline" preference. It then replaces the user's child under the user-locations node with
     * a User_Locations object. Any exception is logged and dropped, so a failed tick simply writes
     * nothing.
     */
    private void updateLatLong(final LatLng c_LatLng) {

        try {


            user_name = databaseHandler.fetchUserName();
            user_id = databaseHandler.fetchUserId();
            Log.d(TAG, "User_Online:" + user_online);
            if (sharedPreferences.getBoolean(AVAILABILITY, false)) {
                isu_online = true;
                availability = "1";
            } else {
                isu_online = false;
                availability = "0";
            }
            user_type = databaseHandler.fetchUserType();
            DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference()
                    .child(URLConfig.FBASE_USERLOCATIONS_NODE);


            if (mAuth.getCurrentUser()!=null){
                fb_currentuser=mAuth.getCurrentUser();
            }
            // When no signed-in user has been seen, fb_currentuser is null, and the exception from
            // this call is caught below.
            String fb_curuserid=fb_currentuser.getUid();
            Log.d(TAG,"fb_curuserid:"+fb_curuserid);

            Log.d(TAG + "New_Location_LAT", String.valueOf(c_LatLng.latitude));
            Log.d("New_Location_LONG", String.valueOf(c_LatLng.longitude));
            // onNewLocation sets current_LatLng just before calling here, so this branch runs on
            // every call from there.
            if (current_LatLng != null) {


                // Uses the default locale and time zone with a 12-hour hour field and no AM/PM
                // marker; for example, 15:05 is written as "03:05:00".
                String cT = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss").format(new Date());
                Log.d("ctstamp", cT);
                String clat = String.valueOf(c_LatLng.latitude);
                String clong = String.valueOf(c_LatLng.longitude);
                User_Locations userloc = new User_Locations(user_id, user_name, user_type, availability, cT, clat, clong);
                // setValue overwrites the whole child, so only the latest position is kept per
                // user.
                mDatabase.child(fb_curuserid).setValue(userloc);

            }
        } catch (Exception e) {
            Log.e(TAG, "Exception:" + e);
        }

    }

}
