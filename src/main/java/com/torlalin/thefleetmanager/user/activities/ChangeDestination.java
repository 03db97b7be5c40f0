/*
 * Lets a rider pick a new destination for the current booking and sends it to the server. The
 * screen shows the old source and destination from intent extras, and a place-autocomplete
 * fragment stores the chosen coordinates and address in static fields. Tapping either update
 * control collects seven values and checks each one, then runs an AsyncTask that calls the update
 * endpoint off the main thread and parses its JSON reply on the main thread. After any reply or
 * failure a message is shown and the activity finishes two seconds later; only on success does it
 * return the server's destination to the caller as a RESULT_OK intent.
 */
package com.torlalin.thefleetmanager.user.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.ActivityChangeDestinationBinding;
import com.torlalin.thefleetmanager.user.fragments.CustomPlaceAutoCompleteFragment2;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.ParsingData;
import com.torlalin.thefleetmanager.utils.ShowToast;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeDestination extends AppCompatActivity {

    private static final String TAG = "GOOGLEPLACEAPI";
    private static String PREF_NAME = "FleetApp";
    /**
     * The binding and most of the state are static, so they outlive one instance and are shared by
     * any later instance in the same process; a latLng picked on an earlier visit is still set
     * when the screen opens again.
     */
    private static ActivityChangeDestinationBinding binding;
    private DatabaseHandler databaseHandler;
    private static CustomString customString;
    private SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private static ParsingData parsingData;
    private static Animation in;
    /**
     * Stays null until a place is picked or setNewAddress runs. Until then
     * updateDestinationAPICall keeps both coordinates as empty strings when it validates them.
     */
    private static LatLng latLng = null;
    private static String address = "";
    private static String pass_dest_lat = "";
    private static String pass_dest_long = "";
    private static String pass_dest_address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_destination);
        init();
        /*
        Autocomplete fragment for picking the new destination
         */
        CustomPlaceAutoCompleteFragment2 autocomplete_fragment2 = (CustomPlaceAutoCompleteFragment2) getSupportFragmentManager().findFragmentById(R.id.place_autocomplete_fragment);
        // findFragmentById needs the fragment declared in the layout that setContentView just
        // inflated, so this lookup must come after it.
        autocomplete_fragment2.setImageSource1();
        autocomplete_fragment2.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                // Only the picked place's coordinates and address are stored here; the address
                // sent to the server is read from newDestinationAddress, which setNewAddress
                // fills.
                latLng = place.getLatLng();
                address = (String) place.getAddress();
            }

            @Override
            public void onError(com.google.android.gms.common.api.Status status) {
                Log.e(TAG, "autoCompleteFragment : An error occurred: " + status);
            }
        });
    }

    private void init() {

        customString = new CustomString(this);
        databaseHandler = new DatabaseHandler(this);
        parsingData = new ParsingData();
        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        editor = sharedPreferences.edit();

        String src_address = getIntent().getStringExtra("src_address");
        String dest_address = getIntent().getStringExtra("dest_address");

        binding.sourceAddress.setText(src_address);
        binding.destinationAddress.setText(dest_address);

        binding.backFromChangeDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.imgUpdateRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDestinationAPICall();
            }
        });

        binding.txtUpdateRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDestinationAPICall();
            }
        });

        in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
    }

    /**
     * Public so that code holding this activity can set the destination: it replaces latLng and
     * fades in the blue line, the icon and the address row. It uses the fade animation loaded at
     * the end of init, so it must not run before onCreate.
     */
    public void setNewAddress(LatLng latLong, String searched_address) {
        latLng = latLong;
        binding.blueLine.startAnimation(in);
        binding.blueLine.setVisibility(View.VISIBLE);
        binding.newDestinationIcon.startAnimation(in);
        binding.newDestinationIcon.setVisibility(View.VISIBLE);
        binding.newDestinationAddressLayout.startAnimation(in);
        binding.newDestinationAddressLayout.setVisibility(View.VISIBLE);
        binding.newDestinationAddress.setText(searched_address);
    }

    private void updateDestinationAPICall() {
        String fcmToken = sharedPreferences.getString("fcm_token_id", "");
        String userId = databaseHandler.fetchUserId();
        // Despite its name this holds the new destination's address text from the screen, sent as
        // the third request argument.
        String latOfNewAddress = binding.newDestinationAddress.getText().toString();
        String destLats = "";
        String destLong = "";
        if (latLng != null) {
            destLats = String.valueOf(latLng.latitude);
            destLong = String.valueOf(latLng.longitude);
        }
        String bookingId = sharedPreferences.getString("booking_id", "");
        String apiToken = databaseHandler.fetchUsrApiToken();
        // All seven values must pass isValidString before any network call. Otherwise a generic
        // invalid-data message is shown and nothing is sent.
        if (customString.isValidString(fcmToken) && customString.isValidString(userId) && customString.isValidString(latOfNewAddress)
                && customString.isValidString(destLats) && customString.isValidString(destLong) && customString.isValidString(bookingId)
                && customString.isValidString(apiToken)) {
            // Order matters: doInBackground passes strings[0] to strings[6] by position to
            // updateDestinationApiCall, in this same order.
            new APICall().execute(fcmToken, userId, latOfNewAddress, destLats, destLong, bookingId, apiToken);
        } else {
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), this);
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread, around doInBackground on a worker
     * thread, so the dialog and views are touched only from the main thread.
     */
    private class APICall extends AsyncTask<String, String, String> {

        String result = "";
        Dialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(ChangeDestination.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog);
            // Not cancelable, so the user cannot dismiss the dialog and act while the request is
            // pending.
            dialog.setCancelable(false);
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                result = parsingData.updateDestinationApiCall(strings[0], strings[1], strings[2], strings[3], strings[4], strings[5], strings[6]);
                Log.d(TAG, "APICall: " + result + " 123");
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String jsonResult) {
            super.onPostExecute(jsonResult);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The reply must hold success, message and data keys even when success is not 1,
            // because a missing key throws JSONException and goes to the catch branch. For
            // example, a reply with success 0, a message and no data shows the generic error, not
            // that message.
            try {
                JSONObject jsonObject = new JSONObject(jsonResult);
                String status = jsonObject.getString("success");
                String message = jsonObject.getString("message");
                String data = jsonObject.getString("data");
                // Success is compared as the text 1; a numeric 1 also matches because getString
                // turns numbers into text.
                if (status.equals("1")) {
                    // data is read as text and parsed again, which works whether the server sends
                    // it as a nested object or as a JSON string; rideinfo then supplies the
                    // destination the server accepted.
                    JSONObject jsonObject1 = new JSONObject(data);
                    JSONObject jsonObj = jsonObject1.getJSONObject("rideinfo");
                    String user_id = jsonObj.getString("user_id");
                    String booking_id = jsonObj.getString("booking_id");
                    String dest_address = jsonObj.getString("dest_address");
                    String dest_latitude = jsonObj.getString("dest_lat");
                    String dest_longitude = jsonObj.getString("dest_long");
                    // The delayed Runnable below reads these static copies when it fires, after
                    // this method has returned.
                    pass_dest_address = dest_address;
                    pass_dest_lat = dest_latitude;
                    pass_dest_long = dest_longitude;
                    // Preferences get the locally picked latLng and the last autocomplete address,
                    // while the result intent carries the server's values.
                    editor.putString("DesLat", String.valueOf(latLng.latitude));
                    editor.putString("DesLng", String.valueOf(latLng.longitude));
                    editor.putString("destAddress", address);
                    // commit writes synchronously, so the values are stored before the delayed
                    // finish runs.
                    editor.commit();
                    new ShowToast().showMessege(binding.parent, message, ChangeDestination.this);
                    // The 2000 ms delay keeps the message visible before the activity closes and
                    // hands the intent back to the caller that started it for a result.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(ChangeDestination.this, Ride_Started.class);
                            i.putExtra("dest_lat", pass_dest_lat);
                            i.putExtra("dest_long", pass_dest_long);
                            i.putExtra("dest_address", pass_dest_address);
                            setResult(RESULT_OK, i);
                            finish();
                        }
                    }, 2000);
                } else {
                    // On failure the server's own message is shown and the activity closes without
                    // setting a result.
                    new ShowToast().showMessege(binding.parent, message, ChangeDestination.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2000);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Shown for any reply that cannot be parsed, including the empty result left by an
                // IOException.
                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), ChangeDestination.this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
            }
        }
    }

}
