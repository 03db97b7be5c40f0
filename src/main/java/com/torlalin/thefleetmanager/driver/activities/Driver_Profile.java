/*
 * Shows the signed-in driver's stored profile and lets the driver switch availability, open
 * password change or profile editing, or log out. onCreate runs init, which loads profile fields
 * from the local DatabaseHandler into static strings, fills the bound views, and draws the online
 * badge from the "isOnline" preference. Picking online or offline in the availability dialog
 * writes that preference and badge at once. After a short animation, APICall sends the choice to
 * the server through ParsingData. A success reply rewrites the preference from the reply text and
 * copies the value into two Realtime Database nodes, and the activity then hands off to
 * Ride_Requests; logout follows the same pattern through DriverLogout and ends on
 * DriverLoginScreen.
 */
package com.torlalin.thefleetmanager.driver.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.firebase.client.Firebase;
import com.firebase.client.ValueEventListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.ChangeAvailabilityBinding;
import com.torlalin.thefleetmanager.databinding.DriverProfileBinding;
import com.torlalin.thefleetmanager.user.activities.Change_Password;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.torlalin.thefleetmanager.utils.AccountManager;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.ParsingData;
import com.torlalin.thefleetmanager.utils.ShowToast;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Driver_Profile extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "DriverProfile";
    /**
     * Name of the private SharedPreferences file holding the availability flag, the stored user
     * key, the FCM token and the "signin" value read here.
     */
    private static final String PREF_NAME = "FleetApp";

    private FirebaseAuth mAuth;
    private FirebaseUser fb_currentuser;
    private Firebase firebase_user_details;

    private DatabaseHandler databaseHandler;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private DriverProfileBinding binding;

    /**
     * Preference key for the availability flag; init reads it, and the dialog listeners and
     * APICall write it.
     */
    private static String AVAILABILITY = "isOnline";
    /**
     * Static, so the value is shared by every instance of this activity; init overwrites it from
     * the preference, so the true initializer only matters before init has run.
     */
    private static boolean isOnline = true;
    /**
     * Set in onCreate from the "fromRideRequest" extra; when true the availability dialog opens as
     * soon as the screen is built.
     */
    private Boolean isFromRideRequest;

    /**
     * Static profile values filled by init from the local database, shown in the views and
     * forwarded unchanged as extras to Driver_Edit_Profile.
     */
    private static String driver_name = "", driver_gender = "", vehicle_number = "", mobile_number = "", phone_code = "", email_address = "", address = "", id_proof = "", profile_pic = "";

    private static CustomString customString;
    /**
     * FBASE_USERKEY is the preference key for the stored user key read in init.
     */
    private static String SIGNIN_RESULT = "signinresult", FBASE_USERKEY = "firebase_user_key";
    private String fbase_userkey;

    /**
     * Set to true by UpdateFirebaseAvailability and read in onDestroy to decide whether
     * firebase_user_details is released; being static it spans instances.
     */
    private static boolean is_AvailUpdate_ListenerExists;

    private ValueEventListener AvailUpdate_Listener;
    private ParsingData parsingData;
    private AccountManager accountManager;

    /**
     * mAuth is assigned in init during onCreate, which always runs before onStart, so it is set
     * here; fb_currentuser is refreshed each time the screen becomes visible and kept for
     * UpdateFirebaseAvailability.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to happen before any content view is set, so it must stay ahead of
        // DataBindingUtil.setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.driver_profile);
        // init runs before the extra is checked so the bindings, editor and isOnline are ready
        // when setChangeAvailability draws the dialog.
        init();
        if (getIntent() != null) {
            isFromRideRequest = getIntent().getBooleanExtra("fromRideRequest", false);
        }
        if (isFromRideRequest) {
            Log.d(TAG, "isFromRideRequest " + isFromRideRequest);
            setChangeAvailability();
        }
    }

    /**
     * Creates the helpers, reads the preferences and local profile, fills the views, wires the
     * click listeners and sets the online badge; later methods rely on every field assigned here.
     */
    private void init() {
        mAuth = FirebaseAuth.getInstance();
        firebase_user_details = new Firebase(URLConfig.FBASE_USERDETAILS);
        accountManager = new AccountManager(getApplicationContext());
        customString = new CustomString(Driver_Profile.this);
        parsingData = new ParsingData();
        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // The stored user key is only logged in this class.
        fbase_userkey = sharedPreferences.getString(FBASE_USERKEY, "");
        Log.d(TAG, "USERKEY" + fbase_userkey);

        // The FCM token is only logged here; changeAvailabilityAPICall reads it again when it
        // builds the request.
        String fcm_token_id = sharedPreferences.getString("fcm_token_id", "");
        Log.d(TAG, "fcm_token_id: " + fcm_token_id);
        editor = sharedPreferences.edit();

        databaseHandler = new DatabaseHandler(this);
        driver_name = databaseHandler.fetchUserName();
        vehicle_number = databaseHandler.fetchVehicleNumber();
        mobile_number = databaseHandler.fetchUserMobNo();
        phone_code = databaseHandler.fetchUserPhoneCode();
        email_address = databaseHandler.fetchUserEmailId();
        address = databaseHandler.fetchUserAddress();
        id_proof = databaseHandler.fetchUserIdProof();
        profile_pic = databaseHandler.fetchProfilePic();
        driver_gender = databaseHandler.fetchchUsrGender();

        // Each view keeps its layout default whenever the stored value fails isValidString.
        if (customString.isValidString(driver_name)) {
            binding.driverName.setText(driver_name);
        }
        if (customString.isValidString(vehicle_number)) {
            binding.driverCarNo.setText(vehicle_number);
        }
        // Both parts must be valid; for example code "+91" and number "9876543210" display as "+91
        // - 9876543210".
        if (customString.isValidString(mobile_number) && customString.isValidString(phone_code)) {
            binding.driverPhoneNumber.setText(phone_code+" - "+mobile_number);
        }

        // "0" selects the female icon and "1" the male icon; any other value leaves the layout's
        // image.
        if (driver_gender.equals("0")) {
            binding.driverGender.setImageResource(R.drawable.gender_female_on);
        } else if(driver_gender.equals("1")) {
            binding.driverGender.setImageResource(R.drawable.gender_male_on);
        }

        if (customString.isValidString(email_address)) {
            binding.driverEmailAddress.setText(email_address);
        }
        if (customString.isValidString(address)) {
            binding.driverAddress.setText(address);
        }
        if (customString.isValidString(id_proof)) {
            binding.driverAdharcardNumber.setText(id_proof);
        }
        // The image URL is URLConfig.pre_url followed by the stored path; the placeholder shows
        // while loading, the error drawable on failure, and fit().centerInside() scales the
        // picture to the view bounds.
        if (customString.isValidString(profile_pic)) {
            Log.d(TAG, "init_profile_pic_url " + URLConfig.pre_url + profile_pic);
            Picasso.get().load(URLConfig.pre_url + profile_pic).placeholder(R.drawable.image_pace_holder)
                    .error(R.drawable.image_loading_error).fit().centerInside().into(binding.driverProfileImage);
        }
        // All five buttons share onClick, which dispatches on the view id.
        binding.backFromDriverProfile.setOnClickListener(this);
        binding.changeAvailability.setOnClickListener(this);
        binding.editProfile.setOnClickListener(this);
        binding.changePassword.setOnClickListener(this);
        binding.logOut.setOnClickListener(this);

        // The default is false, so a driver with no stored flag is shown offline and the name has
        // no end drawable.
        isOnline = sharedPreferences.getBoolean(AVAILABILITY, false);
        if (isOnline) {
            binding.driverName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.online_or_offline, 0);
        } else {
            binding.driverName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_from_driver_profile:
                finish();
                break;
            case R.id.change_availability:
                setChangeAvailability();
                break;
            case R.id.change_password:
                startActivity(new Intent(Driver_Profile.this, Change_Password.class));
                break;
            case R.id.edit_profile:
                // The extras carry the static values loaded in init, not a fresh read of the
                // database.
                Intent intent = new Intent(Driver_Profile.this, Driver_Edit_Profile.class);
                intent.putExtra("driver_name", driver_name);
                intent.putExtra("vehicle_number", vehicle_number);
                intent.putExtra("mobile_number", mobile_number);
                intent.putExtra("phone_code", phone_code);
                intent.putExtra("email_address", email_address);
                intent.putExtra("address", address);
                intent.putExtra("id_proof", id_proof);
                intent.putExtra("profile_pic", profile_pic);
                startActivity(intent);
                break;
            case R.id.log_out:
                // The activity is passed as the Context that DriverLogout uses for its dialog,
                // toasts and login intent.
                DriverlogOutAPICall(Driver_Profile.this);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a non-cancelable dialog from the change_availability layout with online and offline
     * choices and a close control. The radio matching isOnline is checked before the listeners are
     * attached, so this initial check sends no request. A new selection plays a 200 ms scale
     * animation on closePopup, updates isOnline, the preference and the name badge at once, and
     * only when the animation ends dismisses the dialog and calls changeAvailabilityAPICall with
     * "0" or "1".
     */
    public void setChangeAvailability() {
        ChangeAvailabilityBinding bindingDialog = DataBindingUtil.inflate(getLayoutInflater(), R.layout.change_availability, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(bindingDialog.getRoot());
        Dialog dialog = builder.create();
        // Window attributes are set before show so the DialogAnimation style applies to the
        // dialog's entry and exit.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // With cancel disabled, back presses and outside touches do not close the dialog; only a
        // selection or closePopup dismisses it.
        dialog.setCancelable(false);
        if (isOnline) {
            bindingDialog.online.setChecked(true);
            binding.driverName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.online_or_offline, 0);
        } else {
            bindingDialog.offline.setChecked(true);
            binding.driverName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        bindingDialog.offline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(200);
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(bindingDialog.closePopup, "scaleX", .7F, 1f),
                            ObjectAnimator.ofFloat(bindingDialog.closePopup, "scaleY", .7F, 1f)
                    );
                    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animatorSet.start();
                    // The request is sent from onAnimationEnd, so the dialog closes first and the
                    // server call starts 200 ms after the tap.
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            dialog.dismiss();
                            changeAvailabilityAPICall("0");
                        }
                    });
                    // The preference and badge change before the server answers; on a success
                    // reply APICall rewrites the preference from the reply message.
                    isOnline = false;
                    editor.putBoolean(AVAILABILITY, isOnline);
                    editor.commit();
                    binding.driverName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });
        bindingDialog.online.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(200);
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(bindingDialog.closePopup, "scaleX", .7F, 1f),
                            ObjectAnimator.ofFloat(bindingDialog.closePopup, "scaleY", .7F, 1f)
                    );
                    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animatorSet.start();
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            dialog.dismiss();
                            changeAvailabilityAPICall("1");
                        }
                    });
                    // Same as the offline branch, with true, the badge drawable and "1" sent to
                    // the server.
                    isOnline = true;
                    editor.putBoolean(AVAILABILITY, isOnline);
                    editor.commit();
                    binding.driverName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.online_or_offline, 0);
                }
            }
        });
        // ACTION_DOWN shrinks closePopup to 0.7 scale and ACTION_UP grows it back to 1 and then
        // dismisses the dialog without any request; returning true consumes every event, so no
        // click listener on the view fires.
        bindingDialog.closePopup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.setDuration(200);
                        animatorSet.playTogether(
                                ObjectAnimator.ofFloat(bindingDialog.closePopup, "scaleX", .7F, 1f),
                                ObjectAnimator.ofFloat(bindingDialog.closePopup, "scaleY", .7F, 1f)
                        );
                        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        animatorSet.start();
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                dialog.dismiss();
                            }
                        });
                        break;
                    case MotionEvent.ACTION_DOWN:
                        animatorSet = new AnimatorSet();
                        animatorSet.setDuration(200);
                        animatorSet.playTogether(
                                ObjectAnimator.ofFloat(bindingDialog.closePopup, "scaleX", 1f, .7f),
                                ObjectAnimator.ofFloat(bindingDialog.closePopup, "scaleY", 1f, .7f)
                        );
                        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        animatorSet.start();
                        break;
                }
                // After each touch event the name badge is matched to whichever radio is currently
                // checked.
                if (bindingDialog.online.isChecked()) {
                    binding.driverName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.online_or_offline, 0);
                } else if (bindingDialog.offline.isChecked()) {
                    binding.driverName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                return true;
            }
        });
    }

    /**
     * Collects the FCM token, user id and API key; all four values must pass isValidString or only
     * the invalid_data message is shown. The order of the execute arguments is the order APICall
     * hands to ParsingData.changeAvailabilityApiCall.
     */
    private void changeAvailabilityAPICall(String availability) {
        String fcm_token_id = sharedPreferences.getString("fcm_token_id", "");
        String UserId = databaseHandler.fetchUserId();
        String apiKey = databaseHandler.fetchUsrApiToken();

        if (customString.isValidString(availability) && customString.isValidString(UserId) &&
                customString.isValidString(fcm_token_id) && customString.isValidString(apiKey)) {
            new APICall().execute(fcm_token_id, UserId, availability, apiKey);
        } else {
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), this);
        }
    }

    /**
     * onPreExecute shows a blocking progress dialog, doInBackground makes the network call off the
     * UI thread, and onPostExecute parses the reply back on the UI thread.
     */
    private class APICall extends AsyncTask<String, String, String> {
        Dialog dialog;
        String result = "";
        /**
         * Stays "0" when a success reply carries neither expected message, so the Realtime
         * Database then receives "0".
         */
        String availibility = "0";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(Driver_Profile.this);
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
        protected String doInBackground(String... strings) {
            try {
                result = parsingData.changeAvailabilityApiCall(strings[0], strings[1], strings[2], strings[3]);
                Log.d(TAG, "APICall: " + result + " 123");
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
                JSONObject jsonObject = new JSONObject(s);
                // getString throws JSONException for a missing key, so "success", "message" and
                // "data" must all be present; "data" is read only to require it.
                String success = jsonObject.getString("success");
                String message = jsonObject.getString("message");
                jsonObject.getString("data");
                // getString coerces values, so a numeric 1 in the reply also compares equal to
                // "1".
                if (success.equals("1")) {
                    new ShowToast().showMessege(binding.parent, message, Driver_Profile.this);
                    // The stored flag follows the server's message text, compared ignoring case,
                    // not the value that was sent.
                    if (message.equalsIgnoreCase("You are now Online")) {
                        availibility = "1";
                        editor.putBoolean(AVAILABILITY, true);
                    } else if (message.equalsIgnoreCase("You are now Offline")) {
                        availibility = "0";
                        editor.putBoolean(AVAILABILITY, false);
                    }
                    editor.commit();
                    UpdateFirebaseAvailability(availibility);
                } else {
                    new ShowToast().showMessege(binding.parent, message, Driver_Profile.this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), Driver_Profile.this);
            }
            // Runs on every outcome, including a failed or unparsable reply: after 2000 ms
            // finishAffinity closes this task's activities and Ride_Requests is started.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishAffinity();
                    Intent intent = new Intent(Driver_Profile.this, Ride_Requests.class);
                    startActivity(intent);
                }
            }, 2000);
        }
    }

    /**
     * Writes the value to node/uid/availability under both the user-details and user-locations
     * nodes and marks the flag checked in onDestroy. The uid comes from mAuth when a user is
     * signed in, otherwise from the fb_currentuser kept by onStart.
     */
    private void UpdateFirebaseAvailability(String availibility) {
        is_AvailUpdate_ListenerExists = true;
        if (mAuth.getCurrentUser() != null) {
            fb_currentuser = mAuth.getCurrentUser();
        }
        String fb_curuserid = fb_currentuser.getUid();
        Log.d(TAG, "fb_curuserid:" + fb_curuserid);
        Log.d(TAG, "availibility>" + availibility);
        FirebaseDatabase.getInstance().getReference()
                .child(URLConfig.FBASE_USERDETAILS_NODE).child(fb_curuserid)
                .child("availability").setValue(availibility);

        FirebaseDatabase.getInstance().getReference()
                .child(URLConfig.FBASE_USERLOCATIONS_NODE).child(fb_curuserid)
                .child("availability").setValue(availibility);
    }

    /**
     * The flag is static, so any write made by an instance of this activity leads this instance to
     * drop its firebase_user_details reference and reset the flag.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("ONDESTROY", "is_ProfileUpdate_ListenerExists:" + is_AvailUpdate_ListenerExists);
        if (is_AvailUpdate_ListenerExists) {
            is_AvailUpdate_ListenerExists = false;
            firebase_user_details = null;
        }
    }

    /**
     * Both the user id and the API key must pass isValidString or a long toast is shown instead;
     * exceptions from starting the task are caught and printed.
     */
    private void DriverlogOutAPICall(Context context) {
        String UserId = databaseHandler.fetchUserId();
        String apiKey = databaseHandler.fetchUsrApiToken();

        try {
            if (customString.isValidString(UserId) && customString.isValidString(apiKey)) {
                new DriverLogout(context).execute(UserId, apiKey);
            } else {
                Toast.makeText(getApplicationContext(), "Invalid Data !", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the driver out on the server, shows a progress dialog meanwhile, and on success marks
     * the driver offline, signs out and opens the login screen.
     */
    private class DriverLogout extends AsyncTask<String, String, String> {
        Dialog dialog;
        String result = "";
        String signinusing = "";
        private Context context;

        public DriverLogout(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(context);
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
        protected String doInBackground(String... strings) {
            try {
                result = parsingData.logOutApiCall(strings[0], strings[1]);
                Log.d(TAG, "APICall: " + result + " 123");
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
                JSONObject jsonObject = new JSONObject(s);
                String success = jsonObject.getString("success");
                String message = jsonObject.getString("message");
                jsonObject.getString("data");
                if (success.equals("1")) {
                    new ShowToast().showMessege(binding.parent, message, context);
                    signinusing = sharedPreferences.getString("signin", "");
                    // Availability "0" is written before AccountManager.DriversignOut runs, so the
                    // uid is read from the session state at that moment.
                    UpdateFirebaseAvailability("0");
                    accountManager.DriversignOut();
                    // After 2000 ms, finishAffinity closes this task's activities and the login
                    // screen starts with CLEAR_TOP and NEW_TASK flags.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishAffinity();
                            Intent intent = new Intent(context, DriverLoginScreen.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }, 2000);
                } else {
                    // Unlike APICall, a failed or unparsable logout reply shows its message and
                    // keeps the driver on this screen.
                    new ShowToast().showMessege(binding.parent, message, context);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), context);
            }
        }
    }
}
