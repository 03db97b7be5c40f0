/*
 * Shows an animated launch screen, refreshes server settings and the dial-code list into the
 * shared "FleetApp" preferences, records the push token, then opens the login screen. onCreate
 * first calls init, which reads any cached dial codes and starts the logo animation. Only with a
 * connected network does it start APICall tasks, whose onPostExecute parses the replies and writes
 * them through the single shared editor. A delayed FCM token request and a 6.1-second timer to
 * LoginScreen run alongside, and onDestroy cancels that timer. Without a connection a dialog that
 * cannot be dismissed offers to exit or to open system settings.
 */
package com.torlalin.thefleetmanager.user.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.SplashScreenBinding;
import com.torlalin.thefleetmanager.utils.Animation_Utils;
import com.torlalin.thefleetmanager.utils.ParsingData;
import com.torlalin.thefleetmanager.utils.ShowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity {

    private  ParsingData parsingData;
    private SharedPreferences prefs;
    /**
     * country_codes holds the cached dial-code array read in init. It stays null when the
     * preference is absent or cannot be parsed, and that is what triggers the dial-code download
     * in onCreate.
     */
    private JSONArray country_codes, cancel_reasons;
     /**
      * Filled by APICall.onPostExecute and then serialized back into preferences as JSON arrays.
      */
     private List<String> country_code_list, cancel_reason_list;
    /**
     * One editor is shared by the FCM callback and both APICall branches, so values put by any of
     * them are written by whichever commit on it runs next.
     */
    private SharedPreferences.Editor editor;

    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;
    private SplashScreenBinding binding;
    /**
     * Kept in a field, unlike the other handlers, so onDestroy can drop the pending navigation to
     * the login screen.
     */
    private Handler loginHandler = new Handler();

    private static final String PREF_NAME = "FleetApp";
    private static final String TAG = "SplashScreen";

    private static String VEHICLETYPES = "vehicle_types";

    /*mobile details*/
    private static final String DEVICE_TOKEN = "device_token";

    /*mobile details*/
    private static String device_token = "";

    /*animation*/
    private static int animationCount = 0;

    /*Animation_Util*/
    private Animation_Utils animationUtils;
    private int from_x = 0, to_x = 0, from_y = 0, to_y = 0;

    /**
     * Mode flag: "1" selects the settings request and "0" the dial-code request. Each task
     * receives the value as its execute argument, so overwriting this field between the two
     * execute calls does not change the first task.
     */
    private static String is_get_settings = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.splash_screen);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        /*NetworkInfo*/
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Read once at creation; the screen does not react if the network changes afterwards.
        networkInfo = connectivityManager.getActiveNetworkInfo();
        /*NetworkInfo*/

        init();


        // A null NetworkInfo means there is no active network and leads to the dialog. A non-null
        // network that is not CONNECTED leads to the dialog as well.
        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {

                Log.d(TAG, "networkInfo"+networkInfo);
            /*Country Code*/
            getSettingsAPICall();
            // country_codes is non-null only when init read a cached list, so the dial-code
            // request runs when nothing is cached or the cache failed to parse. With the default
            // serial AsyncTask executor it starts after the settings task finishes.
            if (country_codes == null || country_codes.toString().isEmpty()) {
                is_get_settings = "0";
                Log.d(TAG, "networkInfo"+networkInfo);
                APICall myAsyncTasks = new APICall();
                myAsyncTasks.execute(is_get_settings);
            }
            /*Country Code*/

            /*Mobile details*/
            device_token = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            /*Mobile details*/

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Asks Firebase for the current registration token 500 ms after start. A
                    // failed task returns early and nothing is stored.
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            if (!task.isSuccessful()) {
                                return;
                            }

                            // Get new FCM registration token
                            String token = task.getResult();

                            Log.d(TAG, "onComplete_token received");
                            Log.d(TAG, "onCreate: " + device_token + " 123");
                            // The token and the ANDROID_ID are saved together, and only when a
                            // non-empty token arrives; commit writes synchronously on the main
                            // thread.
                            if (token != null) {
                                if (!token.isEmpty()) {
                                    /*Preference*/
                                    editor.putString("fcm_token_id", token);
                                    editor.putString(DEVICE_TOKEN, device_token);
                                    editor.commit();
                                    /*Preference*/
                                }
                            }
                        }
                    });
                }
            }, 500);


            // After 6.1 seconds, well past the 3.3 seconds of bouncing started in init, the splash
            // is replaced by LoginScreen. It does not wait for the API tasks or the token request,
            // and finish keeps Back from returning here.
            loginHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "init: Login Activity ");
                    Intent i = new Intent(SplashScreen.this, LoginScreen.class);
                    startActivity(i);
                    finish();
                }
            }, 6100);
            }
        } else {
            // setCancelable(false) below means Back or an outside tap cannot close this dialog, so
            // the user must pick Exit or Settings.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            // Set Alert Title
            builder.setTitle("No Internet Connection");
            // Set Icon
            builder.setIcon(R.mipmap.ic_launcher);
            // Set the message show for the Alert time
            builder.setMessage("Do You Want To Connect To The Internet ?");

            // Set alert as not cancel  able
            builder.setCancelable(false);

            // Set the Button
            builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Exit only finishes this activity.
                    finish();
                }
            });
            builder.setNegativeButton("Settings", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // After a 2-second delay the system settings screen opens and the splash
                    // finishes right away, so nothing here runs again when the user comes back
                    // from settings.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                            finish();
                        }
                    }, 2000);
                }
            });
            // Create the Alert dialog
            AlertDialog alertDialog = builder.create();
            // Show the Alert Dialog box
            alertDialog.show();

        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending LoginScreen runnable so a splash closed early, for example by Back,
        // does not start the login screen afterwards.
        loginHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Must run after setContentView, because it touches binding views, and before the network
     * branch, which relies on prefs, editor and the lists created here.
     */
    private void init() {

        country_code_list = new ArrayList<>();
        cancel_reason_list = new ArrayList<>();
        /*Parsing class's object initialization*/
        parsingData = new ParsingData();
        prefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        editor = prefs.edit();


        try {
            // The cached value is the JSON array string written by the dial-code branch of
            // APICall. A malformed value is logged and leaves country_codes null, so the list is
            // fetched again.
            if (prefs.contains("country_codes")) {
                Log.d(TAG, "Incountry_codes");
                country_codes = new JSONArray(prefs.getString("country_codes", ""));
            }
            Log.d(TAG, "Outcountry_codes");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The titles start fully transparent so they appear only when the final animation step
        // fades them in.
        binding.fleetManagerTitle.setAlpha(0);
        binding.vehicalMgmtSystem.setAlpha(0);


        // thenAnimate steps run one after another. Six 550 ms steps alternate the logo dropping
        // from -500 to 0 (accelerating) and rising back (decelerating), 3300 ms in all, and leave
        // it raised. In the last step the andAnimate parts run together: the logo scales to 3
        // while moving from -500 to 5, the line shrinks to nothing, and both titles fade in.
        ViewAnimator
                .animate(binding.appLogo)
                .translationY(-500F, 0)
                .interpolator(new AccelerateInterpolator(1.8f))
                .duration(550)

                .thenAnimate(binding.appLogo)
                .translationY(0, -500F)
                .interpolator(new LinearOutSlowInInterpolator())
                .duration(550)

                .thenAnimate(binding.appLogo)
                .translationY(-500F, 0)
                .interpolator(new AccelerateInterpolator(1.8f))
                .duration(550)

                .thenAnimate(binding.appLogo)
                .translationY(0, -500F)
                .interpolator(new LinearOutSlowInInterpolator())
                .duration(550)

                .thenAnimate(binding.appLogo)
                .translationY(-500F, 0)
                .interpolator(new AccelerateInterpolator(1.8f))
                .duration(550)

                .thenAnimate(binding.appLogo)
                .translationY(0, -500F)
                .interpolator(new LinearOutSlowInInterpolator())
                .duration(550)

                .thenAnimate(binding.appLogo)
                .scale(3)
                .translationY(-500F, 5)

                .andAnimate(binding.line)
                .scale(0)


                .andAnimate(binding.fleetManagerTitle)
                .alpha(1)
                .fadeIn()

                .andAnimate(binding.vehicalMgmtSystem)
                .alpha(1)
                .fadeIn()

                .start();


    }

    /**
     * Starts the settings request ("1"). onCreate issues it before the optional dial-code request.
     */
    private void getSettingsAPICall() {
        is_get_settings = "1";
        APICall myAsyncTasks = new APICall();
        myAsyncTasks.execute(is_get_settings);
    }


    /**
     * Runs one request on a background thread and parses the reply on the main thread. The execute
     * argument picks which request: "1" fetches settings and "0" fetches dial codes. The fields
     * hold per-task state, and an AsyncTask instance can be executed only once.
     */
    private class APICall extends AsyncTask<String, String, String> {
        String result = "", is_settings_api = "", success = "", data = "", message = "";

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Stored in a field so onPostExecute can pick the matching parser. Any other value
                // leaves result empty.
                is_settings_api = strings[0];
                Log.d(TAG, "doInBackground_settings " + strings[0]);
                if (is_settings_api.equals("1")) {
                    result = parsingData.fetSettings();
                } else if (is_settings_api.equals("0")) {
                    result = parsingData.fetCountryCodes();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.d(TAG, "APICall: " + result + " 1234");
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // The dial-code reply is expected to be an array of objects, and only each
                // dial_code is kept. For example [{"dial_code":"+1"},{"dial_code":"+44"}] is
                // stored as ["+1","+44"].
                if (is_settings_api.equals("0")) {
                    JSONArray ja = new JSONArray(s);
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = ja.getJSONObject(i);
                        String country_code = jo.getString("dial_code");
                        country_code_list.add(country_code);
                    }
                    JSONArray ja2 = new JSONArray(country_code_list);
                    editor.putString("country_codes", ja2.toString());
                    editor.commit();
                } else if (is_settings_api.equals("1")) {
                    // The settings reply is an object whose data member is itself an object;
                    // getString returns its JSON text, which is parsed again. Every key read below
                    // must be present, or JSONException skips the rest and the error message is
                    // shown.
                    JSONObject jsonObject = new JSONObject(s);
                    success = jsonObject.getString("success");
                    message = jsonObject.getString("message");
                    data = jsonObject.getString("data");
                    Log.d(TAG, "Settings" + data);
                    JSONObject js_data = new JSONObject(data);
                    String base_fare = js_data.getString("base_fare");
                    String base_km = js_data.getString("base_km");
                    String base_waiting_time = js_data.getString("base_waiting_time");
                    String std_fare = js_data.getString("std_fare");
                    String weekend_base_fare = js_data.getString("weekend_base_fare");
                    String weekend_base_km = js_data.getString("weekend_base_km");
                    String weekend_wait_time = js_data.getString("weekend_wait_time");
                    String weekend_std_fare = js_data.getString("weekend_std_fare");
                    String night_base_fare = js_data.getString("night_base_fare");
                    String night_base_km = js_data.getString("night_base_km");
                    String night_wait_time = js_data.getString("night_wait_time");
                    String night_std_fare = js_data.getString("night_std_fare");
                    String distance_format = js_data.getString("distance_format");
                    String max_trip_time = js_data.getString("max_trip_time");
                    String currency_symbol = js_data.getString("currency_symbol");
                    String max_capacity_vehicle = js_data.getString("max_capacity_vehicle");

                    // Each reason is stored by its string form, so entries that are not strings
                    // keep their JSON text.
                    JSONArray jsonArray = js_data.getJSONArray("reasons");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        cancel_reason_list.add(jsonArray.get(i).toString());
                    }
                    cancel_reasons = new JSONArray(cancel_reason_list);
                    // This put happens before vehicle_types and max_trip_time are read. If either
                    // of them throws, the value is not committed here and stays pending in the
                    // shared editor until its next commit.
                    editor.putString("cancel_reasons", cancel_reasons.toString());

                    Log.d(TAG, "vehtypesdata:"+js_data.getString("vehicle_types"));
                    JSONArray vehicletypes = js_data.getJSONArray("vehicle_types");
                    editor.putString(VEHICLETYPES, vehicletypes.toString());
                    editor.putString("base_fare", base_fare);
                    editor.putString("base_km", base_km);
                    editor.putString("base_waiting_time", base_waiting_time);
                    editor.putString("std_fare", std_fare);
                    editor.putString("weekend_base_fare", weekend_base_fare);
                    editor.putString("weekend_base_km", weekend_base_km);
                    editor.putString("weekend_wait_time", weekend_wait_time);
                    editor.putString("weekend_std_fare", weekend_std_fare);
                    editor.putString("night_base_fare", night_base_fare);
                    editor.putString("night_base_km", night_base_km);
                    editor.putString("night_wait_time", night_wait_time);
                    editor.putString("night_std_fare", night_std_fare);
                    editor.putString("distance_format", distance_format);
                    // max_trip_time is the only value stored as an int. Text such as "30" becomes
                    // 30, while "30.5" or "" throws NumberFormatException, which is handled like a
                    // JSON error and skips this commit.
                    editor.putInt("max_trip_time", Integer.parseInt(max_trip_time));
                    editor.putString("currency_symbol", currency_symbol);
                    editor.putString("max_capacity_vehicle", max_capacity_vehicle);
                    editor.commit();
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                // A parse failure in either branch ends here: the user sees a generic message, and
                // this method commits nothing.
                new ShowToast().showMessege(binding.constraintLayout, getResources().getString(R.string.something_went_wrong),SplashScreen.this);
                Log.d("onPostExecute_exception", e.getMessage());
            }
        }
    }

    /**
     * Damped cosine around 1: f(t) = 1 - e^(-t/amplitude) * cos(frequency * t). It starts at 0 for
     * t = 0. With amplitude 1 and frequency 10, t = 1 gives about 1 - 0.368 * (-0.839) ≈ 1.31, so
     * the curve has not settled at 1 by the end.
     */
    class MyBounceInterpolator implements Interpolator {
        private double mAmplitude = 1;
        private double mFrequency = 10;

        MyBounceInterpolator(double amplitude, double frequency) {
            mAmplitude = amplitude;
            mFrequency = frequency;
        }

        public float getInterpolation(float time) {
            return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                    Math.cos(mFrequency * time) + 1);
        }
    }

}
