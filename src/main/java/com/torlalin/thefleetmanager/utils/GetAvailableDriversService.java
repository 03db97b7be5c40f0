/*
 * Shows the current positions of a given set of drivers as markers on the main screen's map.
 * onStartCommand takes the driver ids from the intent, resets the shared static state and listens
 * once to the whole user-locations node. When its loop reaches the last child, it has the database
 * keys whose "user_id" matches a requested id. executeCodeToGetLatLong then detaches the node
 * listener, attaches one listener per matching key to collect latitude and longitude strings, and
 * posts putMarker 1.5 s later. putMarker detaches those listeners and draws one marker per
 * collected pair on MainActivity's static map.
 */
package com.torlalin.thefleetmanager.utils;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.user.activities.MainActivity;
import com.torlalin.thefleetmanager.util.URLConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;

public class GetAvailableDriversService extends Service {

    private static final String TAG = GetAvailableDriversService.class.getSimpleName();
    private static DefaultHttpClient client;
    private static SingleClientConnManager mgr;
    /**
     * The ids of the drivers to show, taken from the "driver_ids" string-list extra.
     */
    private static List<String> driver_ids = new ArrayList<>();
    private static List<String> driver_lat_list = new ArrayList<>();
    private static List<String> driver_long_list = new ArrayList<>();
    private Firebase firebase_user_details;
    private ValueEventListener valueEventListener;
    /**
     * These two lists are parallel: the listener at index i was added to the reference at index i,
     * and removeChildListeners relies on that pairing.
     */
    private final List<Firebase> childRefs = new ArrayList<>();
    private final List<ValueEventListener> childListeners = new ArrayList<>();
    /**
     * Created while the service is constructed on the main thread, so posted work, including map
     * drawing, runs on the main looper.
     */
    private final Handler handler = new Handler();
    private static String latitude = "";
    private static String longitude = "";
    private static LatLng currentLocation = null, driverLocation = null;
    private static List<Double> latitude_to_add, longitude_to_add;
    private static String set_dest_address, set_source_address;
    private static List<String> keys = null;
    private static ValueEventListener valueEventListener2;
    private static final String PREF_NAME="FleetApp";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * These static counters detect the last child of the node snapshot. They are reset at each
     * start and in onDestroy.
     */
    private static boolean reachedLastChild=false;
    private static int child_count=0;
    private static int total_child=0;
    private static String distance = "";
    private static String SIGNIN_RESULT="signinresult";
    private FirebaseAuth mAuth;
    private FirebaseUser fb_currentuser;

    @Override
    public void onCreate() {
        sharedPreferences = getSharedPreferences(PREF_NAME, 0);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Both extras must be present, and they are parsed as doubles, so non-numeric text
            // throws NumberFormatException.
            if ((intent.hasExtra("latitude") && intent.hasExtra("longitude"))) {
                latitude = intent.getStringExtra("latitude");
                longitude = intent.getStringExtra("longitude");
                currentLocation = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            }
            driver_ids = intent.getStringArrayListExtra("driver_ids");

        }

        latitude_to_add = new ArrayList<>();
        longitude_to_add = new ArrayList<>();
        Log.d(TAG, "onStartCommand: " + driver_ids.toString() + " driver ids");

        // Builds a new HTTP client and a single-connection manager on every start, registering
        // https on port 443.
        X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
        client = new DefaultHttpClient();
        SchemeRegistry registry = new SchemeRegistry();
        SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
        socketFactory.setHostnameVerifier(hostnameVerifier);
        registry.register(new Scheme("https", socketFactory, 443));
        mgr = new SingleClientConnManager(client.getParams(), registry);

        // Fresh lists on each start keep the results of an earlier start from mixing into this
        // one.
        driver_lat_list = new ArrayList<>();
        driver_long_list = new ArrayList<>();
        keys = new ArrayList<>();
        child_count=0;
        reachedLastChild=false;
        // Detaches the previous start's node listener so that only one node scan drives the
        // lookup.
        if (firebase_user_details != null && valueEventListener != null) {
            firebase_user_details.removeEventListener(valueEventListener);
        }
        firebase_user_details = new Firebase(URLConfig.FBASE_USERLOCATIONS);

        valueEventListener = new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (firebase_user_details == null) {
                    Log.d("FiREBASEU_DETAIL", "IS_NULL");
                    firebase_user_details = new Firebase(URLConfig.FBASE_USERLOCATIONS);
                }

                // The number of children in this snapshot; zero stops the service, and the loop
                // below then does nothing.
                total_child=(int) dataSnapshot.getChildrenCount();
                if (total_child==0)
                    stopSelf();
                Log.d(TAG, "Total_Childs:"+total_child);
                for (DataSnapshot dsp : dataSnapshot.getChildren()) {
                    Log.d(TAG, "user_id:" + dsp.child("user_id").getValue());
                    String shift_driver_id = dsp.child("user_id").getValue().toString();
                    String shift_driver_key = dsp.getKey();
                    // A key is added once per matching id, so an id listed twice in driver_ids
                    // adds the same key twice and gets two listeners.
                    for (int j = 0; j < driver_ids.size(); j++) {
                        if (shift_driver_id.equals(driver_ids.get(j))) {
                            keys.add(shift_driver_key);
                        }
                    }
                    // child_count is static and reset at each start and in onDestroy. The lookup starts when it
                    // equals this snapshot's size, e.g. the 5th child of 5.
                    child_count++;
                    if (child_count==total_child)
                        reachedLastChild=true;

                    if (reachedLastChild){
                        executeCodeToGetLatLong(keys);
                    }
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        };

        firebase_user_details.addValueEventListener(valueEventListener);
        // Uses the default restart mode of Service.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * With an empty key list, no listener is added and nothing is posted, so no markers are drawn
     * and the service keeps running.
     */
    private void executeCodeToGetLatLong(final List<String> keys) {
        firebase_user_details.removeEventListener(valueEventListener);
        Log.d(TAG, "executeCodeToGetLatLong: " + keys.toString() + " keys");
        for (int i = 0; i < keys.size(); i++) {

            // Each iteration overwrites the static field. The real reference to every listener is
            // kept in childListeners.
            valueEventListener2 = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A child without both fields is skipped. Each delivery appends, so a child
                    // that changes within the 1.5 s window adds a second pair.
                    if (dataSnapshot.hasChild("latitude") && dataSnapshot.hasChild("longitude")) {
                        if (dataSnapshot.hasChild("latitude") && dataSnapshot.hasChild("longitude")) {
                            String drvr_lat = dataSnapshot.child("latitude").getValue().toString();
                            String drvr_long = dataSnapshot.child("longitude").getValue().toString();
                            driver_lat_list.add(drvr_lat);
                            driver_long_list.add(drvr_long);
                        }
                    }
                }

                @Override
                public void onCancelled(FirebaseError databaseError) {

                }
            };
            firebase_user_details.child(keys.get(i)).addValueEventListener(valueEventListener2);
            childRefs.add(firebase_user_details.child(keys.get(i)));
            childListeners.add(valueEventListener2);
            // Positions delivered after the 1500 ms delay are not drawn, as the listeners are
            // removed in putMarker.
            if (i == keys.size() - 1) {
                // Give the listeners time to deliver the driver positions before drawing them
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        putMarker();
                        Log.d(TAG, "Handler_PutMarker");
                    }
                }, 1500);
            }
        }
    }

    private void putMarker() {
        firebase_user_details.removeEventListener(valueEventListener2);
        // This is what actually detaches every per-driver listener, so later updates do not grow
        // the lists.
        removeChildListeners();
        if (driver_lat_list.size() == 0 && driver_long_list.size() == 0) {
            stopSelf();
        }
        Log.d(TAG, "putMarker:  " + driver_lat_list.toString() + " latiitude " + driver_long_list.toString() + " longitude");
        // Latitude and longitude are appended together, so index i in both lists is one driver's
        // position. For example, lists ["1.5"] and ["2.5"] give one marker at (1.5, 2.5).
        for (int i = 0; i < driver_lat_list.size(); i++) {
            double drvr_lat = Double.parseDouble(driver_lat_list.get(i));
            double drvr_long = Double.parseDouble(driver_long_list.get(i));
            createMarker(drvr_lat, drvr_long);
        }
    }


    private void removeChildListeners() {
        for (int i = 0; i < childRefs.size(); i++) {
            childRefs.get(i).removeEventListener(childListeners.get(i));
        }
        childRefs.clear();
        childListeners.clear();
    }

    /**
     * Records the position as driverLocation, draws it, and returns null.
     */
    protected Marker createMarker(double latitude, double longitude) {
        driverLocation = new LatLng(latitude, longitude);
        SetDriverMarker(latitude, longitude);

        return null;
    }

    private void SetDriverMarker(Double drvr_lat, Double drvr_long) {
        new MainActivity();
        // Draws on MainActivity's static map; the icon is centred on the point and has an empty
        // title.
        MainActivity.mMap.addMarker(new MarkerOptions()
                .position(new LatLng(drvr_lat, drvr_long))
                .anchor(0.5f, 0.5f)
                .title("")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_driver_marker_online)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending putMarker so that nothing is drawn after the service is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (firebase_user_details != null && valueEventListener != null) {
            firebase_user_details.removeEventListener(valueEventListener);
        }
        removeChildListeners();
        // These fields are static and outlive the instance, so they are reset here for the next
        // start.
        reachedLastChild=false;
        total_child=0;
        child_count=0;
        Log.d(TAG, "OnDestroy:AvailableDriversService");
        stopSelf();
    }
}
