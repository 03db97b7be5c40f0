/*
 * Shows a driver the list of open ride requests fetched from a server and leaves out bookings
 * whose ids are stored as cancelled in shared preferences. The driver can open one request, resume
 * an ongoing ride, or reach other screens from a side drawer. onCreate calls init, which fills the
 * static helpers (preferences, database handler, parser, string checker) that every later method
 * reads, so init must run before any API call. The stored "isOnline" flag decides both whether
 * requests are loaded and whether the location update service runs. onPause, onResume and
 * onDestroy keep that service in step with the screen. Network work runs in APICall, which serves
 * both the request listing and logout, chosen by its first parameter.
 */
package com.torlalin.thefleetmanager.driver.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.ChangeAvailabilityDialogBinding;
import com.torlalin.thefleetmanager.databinding.RideRequestSingleItemBinding;
import com.torlalin.thefleetmanager.databinding.RideRequestsBinding;
import com.torlalin.thefleetmanager.driver.model.Ride_Request_Class;
import com.torlalin.thefleetmanager.user.activities.About_Us;
import com.torlalin.thefleetmanager.user.activities.LoginScreen;
import com.torlalin.thefleetmanager.user.activities.Support_Screen;
import com.torlalin.thefleetmanager.user.adapter.CustomMenuAdapter;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.utils.AccessDate;
import com.torlalin.thefleetmanager.utils.AskPermission;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.DriverLocUpdateService;
import com.torlalin.thefleetmanager.utils.ParsingData;
import com.torlalin.thefleetmanager.utils.ShowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state is held in static fields, so values such as the binding, the request list and the
 * back-press flag are shared by every instance and outlive a single activity object.
 */
public class Ride_Requests extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
                                                                GoogleApiClient.OnConnectionFailedListener{

    /**
     * PERMISSION_REQUEST_CODE tags the media-image request made in init, while
     * MY_PERMISSIONS_REQUEST_LOCATION is the only code onRequestPermissionsResult acts on.
     */
    public static  final int PERMISSION_REQUEST_CODE=101,MY_PERMISSIONS_REQUEST_LOCATION=99;
    private static  final  String TAG="Ride_Requests";
    private ActionBar actionBar;
    private static Intent intent;
    /**
     * 0 means the next back press only warns, 1 means the next back press exits.
     */
    private static Integer backpress_flag=0;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * should_blink_first is loaded from the "ongoing_ride" preference in init; should_blink_second
     * is never set in this class and stays false.
     */
    private static boolean should_blink_first=false,should_blink_second=false;
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private static String PREF_NAME = "FleetApp";
    /**
     * Filled by APICall.onPostExecute and replaced with a new empty list each time init runs.
     */
    private static List<Ride_Request_Class> ride_requests;
    private static CustomString customString;
    private static ParsingData parsingData;
    private static DatabaseHandler databaseHandler;
    private static  RideRequestsBinding binding;
    private static RideRequestAdapter rideRequestAdapter;
    /**
     * Taken from the "signin" intent extra and may be null, in which case logout falls back to the
     * stored "signin" preference.
     */
    private static String signin = "";
    /**
     * "0" selects the request listing and "1" selects logout, and it is passed to APICall as its
     * first parameter.
     */
    private static String is_log_out="";
    private Dialog dialog;
    ChangeAvailabilityDialogBinding changeAvailabilityDialogBinding;
    private static final String IS_ONGOING_RIDE = "ongoing_ride";
    private static final boolean IS_CUSTOMER = false;
    private static String IS_NEWONGOINGRIDE = "is_new_ongoing_ride";
    private static String ONGOING_RIDEDATA = "ongoing_ride_data";
    /**
     * These mirror preference values and are re-read each time the drawer's ongoing-ride entry is
     * tapped.
     */
    private static boolean is_new_ongoing_ride=false;
    private static String ongoing_ridedata = "";
    private static boolean is_ongoing_ride = false;
    /**
     * isRideCancelled and cancelledBooking_id are filled in init from the launching intent's
     * "is_cancelled" and "booking_id" extras.
     */
    private static boolean isRideCancelled=false;
    private String cancelledBooking_id;
    /**
     * Built once in init, and the same Intent object is passed to both startService and
     * stopService.
     */
    private   static Intent updateLocationService;
    private static  String  LOCSERVICE_TAG="DriverLocUpdateService";
    /**
     * Preference key set to false on logout when the sign-in type is "simple".
     */
    private static String ISSIMPLELOGGEDIN = "is_simple_logged_in";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, which comes three lines below, or Android
        // throws because content was already added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The binding is stored statically because the adapter, APICall and every toast reach
        // views through it.
        binding = DataBindingUtil.setContentView(this,R.layout.ride_requests);
        setSupportActionBar(binding.toolbar1);
        actionBar=getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.right_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        dialog = new Dialog(this);
        // init assigns sharedPreferences, so it has to run before the preference reads just below.
        init();

        Log.d(TAG, "send_fcm_id " + sharedPreferences.getString("fcm_token_id", ""));

        Boolean is_available = sharedPreferences.getBoolean("isOnline", false);
        Log.d(TAG, is_available.toString());

        // Online drivers load requests at once. Offline drivers get a dialog instead and no
        // request is fetched in this onCreate. Tapping the dialog opens Driver_Profile with
        // fromRideRequest set to true.
        if (is_available) {
            rideRequestsAPICall();
        } else {
            changeAvailabilityDialogBinding = ChangeAvailabilityDialogBinding.inflate(LayoutInflater.from(Ride_Requests.this), (ViewGroup) binding.getRoot(), false);
            dialog.setContentView(changeAvailabilityDialogBinding.getRoot());

            // A Dialog wraps its content width by default, so the width is widened to the full
            // screen here.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only outside taps are blocked; the dialog is still cancelable, so the back button
            // can close it.
            dialog.setCanceledOnTouchOutside(false);

            changeAvailabilityDialogBinding.changeAvailabilityDialogLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Ride_Requests.this, Driver_Profile.class);
                    intent.putExtra("fromRideRequest", true);
                    startActivity(intent);
                }
            });
            dialog.show();
        }
    }

    /**
     * Creates the helpers and reads the launch extras, then wires the drawer and its menu and
     * gives the list its layout manager. Last, it checks location permission and syncs the
     * location service. sharedPreferences is assigned here before the "ongoing_ride" read further
     * down, and that order must hold.
     */
    private  void init(){


        customString =new CustomString(Ride_Requests.this);
        isRideCancelled = getIntent().getBooleanExtra("is_cancelled",false);
        cancelledBooking_id = getIntent().getStringExtra("booking_id");


        updateLocationService = new Intent(getApplicationContext(),DriverLocUpdateService.class);
        updateLocationService.addCategory(LOCSERVICE_TAG);

        ride_requests = new ArrayList<>();
        parsingData=new ParsingData();
        databaseHandler=new DatabaseHandler(this);
        sharedPreferences = getSharedPreferences(PREF_NAME,0);
        editor = sharedPreferences.edit();
        // On API 33 and above the image-read permission is requested with code 101; its result
        // reaches onRequestPermissionsResult, whose switch only acts on code 99.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Request permission for READ_MEDIA_IMAGES
            ActivityCompat.requestPermissions(Ride_Requests.this, new String[] {Manifest.permission.READ_MEDIA_IMAGES}, PERMISSION_REQUEST_CODE);
        }


        signin=getIntent().getStringExtra("signin");



        // Each open or close invalidates the options menu so it is rebuilt for the new drawer
        // state.
        mDrawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout,binding.toolbar1,R.string.navigation_drawer_open,R.string.navigation_drawer_close) {

            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();

            }

            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The hamburger shows while the drawer is at most half open and hides past that;
                // for example, an offset of 0.3 shows it and 0.7 hides it.
                if (slideOffset <= 0.5)
                    binding.drawerHamburger.setVisibility(View.VISIBLE);
                else
                    binding.drawerHamburger.setVisibility(View.INVISIBLE);
            }
        };


        // The hamburger opens the drawer from the start edge and hides itself at once;
        // onDrawerSlide makes it visible again when a closing drawer passes the halfway point.
        binding.drawerHamburger.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                binding.drawerLayout.openDrawer(Gravity.START);
                binding.drawerHamburger.setVisibility(View.INVISIBLE);
            }
        });


        binding.drawerLayout.addDrawerListener(mDrawerToggle);
        // syncState is called after the listener is attached so the toolbar indicator matches the
        // drawer's current open or closed state.
        mDrawerToggle.syncState();



        should_blink_first=sharedPreferences.getBoolean("ongoing_ride",false);
        // The ongoing-ride flag is passed in both the first and the last argument, and IS_CUSTOMER
        // passes false.
        binding.lstMenuItems.setAdapter(new CustomMenuAdapter(Ride_Requests.this,should_blink_first,should_blink_second,IS_CUSTOMER,should_blink_first));
        binding.lstMenuItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                binding.drawerLayout.closeDrawers();

                // Positions 0 and 2, and any position above 6, have no case, so tapping them only
                // closes the drawer.
                switch (position) {


                    // The ride screen opens only when IS_NEWONGOINGRIDE is true and the stored
                    // ride data is a valid string holding every key read below. If the flag is
                    // true but the string is invalid, nothing opens and no message appears.
                    case 1:
                        try{
                            is_new_ongoing_ride = sharedPreferences.getBoolean(IS_NEWONGOINGRIDE,false);

                            if(is_new_ongoing_ride){
                                ongoing_ridedata = sharedPreferences.getString(ONGOING_RIDEDATA,"");
                                if(customString.isValidString(ongoing_ridedata)){

                                    Log.d(TAG,"ongoingRideData:"+ongoing_ridedata);
                                    // Each getString below throws JSONException when its key is
                                    // missing; the catch further down logs it and no screen opens.
                                    JSONObject jsonObject = new JSONObject(ongoing_ridedata);
                                    String booking_id = jsonObject.getString("booking_id");
                                    String source_address = jsonObject.getString("source_address");
                                    String dest_address = jsonObject.getString("dest_address");
                                    String driver_profile = jsonObject.getString("user_profile");
                                    String driver_name = jsonObject.getString("user_name");
                                    String aprox_time = jsonObject.getString("approx_timetoreach");
                                    String ride_start_timestamp = jsonObject.getString("ridestart_timestamp");
                                    String journey_date = jsonObject.getString("journey_date");
                                    String journey_time = jsonObject.getString("journey_time");

                                    intent = new Intent(Ride_Requests.this, Driver_Ride_Started.class);
                                    // With CLEAR_TOP, an existing Driver_Ride_Started in the back
                                    // stack is brought forward and the activities above it are
                                    // removed.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("booking_id", booking_id);
                                    intent.putExtra("source_address", source_address);
                                    intent.putExtra("user_profile",driver_profile);
                                    intent.putExtra("dest_address", dest_address);
                                    intent.putExtra("user_name", driver_name);
                                    intent.putExtra("approx_timetoreach", aprox_time);
                                    intent.putExtra("ridestart_timestamp", ride_start_timestamp);
                                    intent.putExtra("journey_date", journey_date);
                                    intent.putExtra("journey_time", journey_time);
                                    // Marks the launch with the same key whose stored flag allowed
                                    // this branch.
                                    intent.putExtra(IS_NEWONGOINGRIDE,true);
                                    startActivity(intent);

                                }
                            }
                            else{
                                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.no_ongoingride), Ride_Requests.this);                            }

                        }catch (Exception e){
                            Log.e(TAG,e.toString());
                        }

                        break;
                    case 3:
                        // Each menu entry reuses the static intent field for its navigation.
                        intent = new Intent(Ride_Requests.this, My_Rides.class);
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(Ride_Requests.this, Driver_Profile.class);
                        startActivity(intent);
                        break;
                    case 5:
                        intent=new Intent(Ride_Requests.this, Support_Screen.class);
                        startActivity(intent);
                        break;
                    case 6:
                        intent=new Intent(Ride_Requests.this, About_Us.class);
                        startActivity(intent);
                        break;
                }


            }
        });





        // Only the layout manager and animator are set here; the adapter is attached later by
        // APICall once data arrives.
        LinearLayoutManager layoutManager =new LinearLayoutManager(this);
        binding.rideRequests.setLayoutManager(layoutManager);
        binding.rideRequests.setItemAnimator(new DefaultItemAnimator());

        checkLocationPermission();

        // Runs after the permission check so the service is started or stopped by the current
        // "isOnline" flag.
        startDriverLocUpdates();


    }

    /**
     * Reconciles the location service with the stored flag. If the driver is online and the
     * service is not running, it starts the service. If the driver is offline and it is running,
     * it stops it. In every other case it does nothing. The running check keeps startService from
     * being sent to a service that is already running.
     */
    private  void startDriverLocUpdates(){

        boolean is_online = sharedPreferences.getBoolean("isOnline",false);
        Log.d(TAG,"isonline:"+is_online);

        if(is_online){
            if(!checkServiceRunning(Ride_Requests.this)){
                startService(updateLocationService);
                Log.d(TAG,"StartLocationUpdates"+"Start of location Update Service");
            }
        }
        else {
            if(checkServiceRunning(Ride_Requests.this)){
                stopService(updateLocationService);
                Log.d(TAG,"StopLocationUpdates"+"Stop location Update Service");
            }
        }
    }

    /**
     * Stops the service whenever it is running, whatever the online flag says.
     */
    private  void  stopLocationUpdates(){
        if(checkServiceRunning(Ride_Requests.this)) {
            stopService(updateLocationService);
            Log.d(TAG, "stopLocationUpdates" + "Stop location Update Service");
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Location updates therefore run only while this screen is in the foreground.
        stopLocationUpdates();
        backpress_flag=0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads "isOnline", so a flag that turned true while the screen was away starts the
        // service here.
        startDriverLocUpdates();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If onPause already stopped the service, the running check makes this a no-op.
        stopLocationUpdates();
    }

    /**
     * Matches running services by a fully qualified class-name literal, so moving or renaming
     * DriverLocUpdateService requires updating this string. Integer.MAX_VALUE places no cap on how
     * many entries are scanned.
     */
    public  boolean checkServiceRunning(Context context){
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.torlalin.thefleetmanager.utils.DriverLocUpdateService".equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {


    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * The GPS prompt is built only when AskPermission.permissionAvailable returns true; when it
     * returns false this method does nothing.
     */
    public void checkLocationPermission(){


        if(new AskPermission().permissionAvailable(Ride_Requests.this)){

            requestLocationDialog();


        }

    }

    /**
     * Acts only on code 99. A grant followed by a fresh check that fine location is held leads to
     * the GPS dialog. A denial, or an empty result array, shows the permission_denied toast. Any
     * other code falls through the switch with no action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {



        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                    // permission was granted, do the location-related task.
                    if (ContextCompat.checkSelfPermission(Ride_Requests.this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                        requestLocationDialog();


                    }

                } else {

                    // permission denied, tell the user.

                    new ShowToast().showMessege(binding.parent,getResources().getString(R.string.permission_denied),Ride_Requests.this);

                }
                // Leaves the method once the location result is handled.
                return;
            }

        }
    }



    /**
     * Delegates to AskPermission.buildAlertMessageNoGps with this activity as the context.
     */
    private  void  requestLocationDialog(){


        new AskPermission().buildAlertMessageNoGps(Ride_Requests.this);

    }

    /**
     * The context passed in is handed on to APICall, which uses it for its loading dialog, its
     * toasts and the launch of LoginScreen.
     */
    public void logout(Context context) {
        logOutAPICall(context);
    }

    /**
     * Sends mode "1" with the user id and the token as the second and third parameters. If either
     * value is invalid, it shows a toast and sends no request.
     */
    private void logOutAPICall(Context context) {
        String user_id = databaseHandler.fetchUserId();
        is_log_out="1";
        String user_api_token= databaseHandler.fetchUsrApiToken();
        if(customString.isValidString(user_id) && customString.isValidString(user_api_token))
            new APICall(context).execute(is_log_out,user_id,user_api_token);
        else
            Toast.makeText(Ride_Requests.this,"Invalid Data !", Toast.LENGTH_LONG).show();
    }

    /**
     * Sends mode "0" with only the API token. Without a valid token nothing is sent and no message
     * appears, so the list stays empty. The device id is read only for logging.
     */
    private  void  rideRequestsAPICall(){

        is_log_out="0";
        String user_api_token_s= databaseHandler.fetchUsrApiToken();
        if(customString.isValidString(user_api_token_s)) {

            Log.d(TAG, "send_fcm_id " + sharedPreferences.getString("fcm_token_id", ""));
            @SuppressLint("HardwareIds") String device_token = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            Log.d(TAG, "device_token " + device_token);
            new APICall(Ride_Requests.this).execute(is_log_out, user_api_token_s);
        }

    }

    /**
     * onPreExecute shows a blocking dialog on the UI thread. doInBackground picks the parser call
     * from params[0]. onPostExecute dismisses the dialog and reads the response's "success",
     * "message" and "data" fields.
     */
    private class APICall extends AsyncTask<String, String, String> {

        /**
         * result starts as an empty string, so an IOException or an unknown mode returns it
         * unchanged; JSON parsing in onPostExecute then fails and the generic error toast is
         * shown.
         */
        String result = "";
        /**
         * This field hides the activity's static is_log_out and is set from params[0], so
         * onPostExecute branches on the mode this task was started with.
         */
        private String is_log_out = "0";
        Boolean is_cancelled=false;
        ArrayList<Ride_Request_Class> cancelled_rides =new ArrayList<>();
        private Context context;
        /**
         * This field hides the activity's own dialog field; it holds the loading dialog of this
         * task only.
         */
        Dialog dialog;


        public APICall(Context context){

            this.context=context;



        }

         @Override
        protected void onPreExecute() {
            super.onPreExecute();

             dialog=new Dialog(context);
             dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
             dialog.setContentView(R.layout.dialog);
             // The loading dialog cannot be dismissed by the user; only onPostExecute closes it.
             dialog.setCancelable(false);
             try{
                 //below line to set the bg to trasparent so that we can use our custom view
                 dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
             }catch(Exception e){
                 e.printStackTrace();

             }
             dialog.show();

        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // Mode "0" needs the token in params[1]. Mode "1" needs the user id in params[1]
                // and the token in params[2]. Only IOException is caught here.
                is_log_out=params[0];

                if(is_log_out!=null){

                    if(is_log_out.equals("0")) {
                        result = parsingData.rideRequestsApiCall(params[1]);
                    }
                    else if(is_log_out.equals("1")){
                        result=parsingData.logOutApiCall(params[1],params[2]);
                    }
                    Log.d(TAG,"APICall: "+result+" 123");
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            return result;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }


            try {
                // All three keys are read with getString, so a missing key raises JSONException
                // and leads to the generic toast; success is compared as the string "1".
                JSONObject jsonObject=new JSONObject(result);
                String success = jsonObject.getString("success");
                String message = jsonObject.getString("message");
                String data = jsonObject.getString("data");

                if(success.equals("1")){

                    if(is_log_out.equals("1")){
                        new ShowToast().showMessege(binding.parent, message, context);
                        // Falls back to the stored "signin" preference when the launch intent had
                        // no "signin" extra.
                        if (signin == null) {
                            signin = sharedPreferences.getString("signin", "");
                        }
                        // Only the "simple" sign-in type clears the logged-in flag and
                        // "starting_address"; commit writes them synchronously before the delay
                        // starts.
                        if (signin.equalsIgnoreCase("simple")) {
                            editor.putBoolean(ISSIMPLELOGGEDIN, false);
                            editor.putString("starting_address","");
                            editor.commit();
                        }

                        // The no-argument Handler binds to the main looper, because onPostExecute
                        // runs on the UI thread. The 2000 ms delay lets the toast show before
                        // finishAffinity closes this task's activities and LoginScreen opens.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finishAffinity();
                                intent = new Intent(context, LoginScreen.class);
                                context.startActivity(intent);
                            }
                        }, 2000);
                    }
                    else{

                        // "data" is itself JSON text, parsed a second time to reach the
                        // "ride_requests" array.
                        JSONArray jsonArray=new JSONObject(data).getJSONArray("ride_requests");


                        // Walks the array from the last index down to 0, so the list shows the
                        // server order reversed; for example, entries A, B, C are listed as C, B,
                        // A.
                        for (int i = jsonArray.length()-1; i >=0 ; i--) {

                            Ride_Request_Class ride_request_class =new Ride_Request_Class();
                            JSONObject jsonObject1=jsonArray.getJSONObject(i);
                            ride_request_class.setBooking_id(jsonObject1.getString("booking_id"));
                            ride_request_class.setBook_date(jsonObject1.getString("book_date"));
                            ride_request_class.setBook_time(jsonObject1.getString("book_time"));
                            ride_request_class.setSource_address(jsonObject1.getString("source_address"));
                            ride_request_class.setDest_address(jsonObject1.getString("dest_address"));
                            ride_request_class.setJourney_date(jsonObject1.getString("journey_date"));
                            ride_request_class.setJourney_time(jsonObject1.getString("journey_time"));


                            // The "cancelled_rides" preference holds booking ids separated by
                            // single spaces and is re-read for every entry. For example, a stored
                            // "12 45" hides the ride with booking id "45".
                            String existing_cancelled_rides = sharedPreferences.getString("cancelled_rides","");
                            Log.d(TAG,"onPostExecute_canclled -"  +existing_cancelled_rides);
                            String[] split_booking_ids = existing_cancelled_rides.split(" ");


                            for (int j = 0; j < split_booking_ids.length; j++) {
                                if (Objects.equals(ride_request_class.getBooking_id(), split_booking_ids[j])) {
                                    is_cancelled=true;
                                }
                            }

                            if(!is_cancelled){
                                ride_requests.add(ride_request_class);
                            }
                            // Reset for each entry so that one match does not hide the rides that
                            // follow it.
                            is_cancelled=false;

                        }

                        // The adapter wraps the same static list object that was just filled.
                        rideRequestAdapter =new RideRequestAdapter(ride_requests);

                        binding.rideRequests.setAdapter(rideRequestAdapter);
                    }



                }
                else{
                    // Any "success" value other than "1" shows the server's message as given.
                    new ShowToast().showMessege(binding.parent, message, context);
                }

            } catch (JSONException  e) {
                // Covers a malformed result, including the empty string left by a failed call.
                e.printStackTrace();
                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), context);
            }
        }
    }

    /**
     * Binds each Ride_Request_Class into a card showing its addresses, journey time and booking
     * time; tapping a card opens Single_Ride_Request with that ride's fields.
     */
    private class RideRequestAdapter extends RecyclerView.Adapter<MyViewHolder>{

        /**
         * These fields hold only the most recently created or bound item and are overwritten on
         * every call, so they carry no per-row state.
         */
        private Ride_Request_Class ride_request;
        private  RideRequestSingleItemBinding bindingSingle;
        private MyViewHolder myViewHolder;
        private  String journey_date="",journey_time="",book_date="",book_time="";
        private List<Ride_Request_Class> ride_requests;

        public RideRequestAdapter(List<Ride_Request_Class> ride_request) {

            this.ride_requests=ride_request;

        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            bindingSingle =  DataBindingUtil.inflate(getLayoutInflater(), R.layout.ride_request_single_item, parent, false);
            myViewHolder = new MyViewHolder(bindingSingle);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {



            ride_request = ride_requests.get(position);


            String source_address=ride_request.getSource_address();
            String destination_address=ride_request.getDest_address();

            // Each address text is set only when its value passes isValidString.
            if(customString.isValidString(source_address))
                holder.v.srcAddress.setText(source_address);

            if(customString.isValidString(destination_address))
                holder.v.destAddress.setText(destination_address);


            journey_date=ride_request.getJourney_date();
            journey_time=ride_request.getJourney_time();


            String formated_jour_date="";
            String formated_jour_time="";


            // The journey date is formatted before the validity check; the row text is set below
            // only when both raw values are valid.
            formated_jour_date= new AccessDate().getJourneyDate("1",journey_date);
            // Times that already contain "M", such as a value ending in AM or PM, are shown as
            // given; others are formatted by getJourneyTime.
            if(journey_time.contains("M"))
                formated_jour_time=journey_time;
            else
                formated_jour_time=new AccessDate().getJourneyTime(journey_time);

            if(customString.isValidString(journey_date) && customString.isValidString(journey_time))
                holder.v.destDateTime.setText(formated_jour_date+" at "+formated_jour_time);

            String book_date=ride_request.getBook_date();
            String book_time=ride_request.getBook_time();

            // Reset on every bind so that booking values formatted for an earlier row are not
            // kept; the label is set only when both raw values are valid.
            this.book_date="";
            this.book_time="";

            if(customString.isValidString(book_date) && customString.isValidString(book_time)) {
                this.book_date= new AccessDate().getJourneyBookinDate("0", book_date);
                this.book_time= new AccessDate().getBookTime(book_time);
                holder.v.bookedDate.setText("Booked on "+this.book_date+" "+this.book_time);
            }


            holder.v.parentCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Uses the position captured when this row was bound to choose the ride passed
                    // to the next screen.
                    Ride_Request_Class  r_r_c =ride_requests.get(position);
                    Intent intent=new Intent(Ride_Requests.this, Single_Ride_Request.class);
                    intent.putExtra("src_address",r_r_c.getSource_address());
                    intent.putExtra("dest_address",r_r_c.getDest_address());
                    intent.putExtra("journey_date",r_r_c.getJourney_date());
                    intent.putExtra("journey_time",r_r_c.getJourney_time());
                    intent.putExtra("book_date",r_r_c.getBook_date());
                    intent.putExtra("book_time",r_r_c.getBook_time());
                    intent.putExtra("booking_id",r_r_c.getBooking_id());
                    // Flags the detail screen as launched from this list.
                    intent.putExtra("from_ride_requests",true);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // The row count always follows the size of the list passed to the constructor.
            return ride_requests.size() ;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Keeps the row binding as v so onBindViewHolder can reach each view of the card directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private RideRequestSingleItemBinding v;


        public MyViewHolder(RideRequestSingleItemBinding view) {
            super(view.getRoot());
            v=view;

        }
    }

    /**
     * on pressing the back button, it exit from the app or tap twice to exit an activity
     */
    @Override
    public void onBackPressed() {

        // The flag is checked for 1 before it is checked for 0. If the two checks were swapped,
        // the first press would set the flag to 1 and then finish at once. The flag is static and
        // is cleared in onPause, so each new visit to this screen starts from the first press.
        if(backpress_flag==1) {
            Log.d(TAG,"Backpressfinish:"+backpress_flag);
            // finishAffinity closes this activity and every activity below it with the same
            // affinity in the task; the flag stays 1, so the check that follows is skipped and no
            // toast appears.
            finishAffinity();
        }
        if(backpress_flag==0) {

            backpress_flag=1;
            Log.d(TAG,"BackpressCond:"+backpress_flag);
            // Warns that a second press will exit, leaving the activity open.
            new ShowToast().showMessege(binding.parent,getResources().getString(R.string.back_exit),Ride_Requests.this);

        }

    }

}
