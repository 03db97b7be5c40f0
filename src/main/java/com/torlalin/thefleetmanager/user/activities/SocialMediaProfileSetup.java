/*
 * Takes the profile passed in the intent extras, shows it, and on Proceed checks the required
 * values before an AsyncTask sends them to the backend off the main thread. A reply with success
 * "1" is parsed into a User_Details, and only a user type of "C" goes on to Firebase
 * Authentication, which tries to sign in first and creates the account if that fails. When
 * Firebase returns a user, its uid is committed to shared preferences, the local user table is
 * replaced by the one new row, the same object is written to the realtime database, and Welcome
 * opens after a delay. The fields filled in init, login_message and the shared editor carry state
 * between these asynchronous steps.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.ActivitySocialMediaProfileSetupBinding;
import com.torlalin.thefleetmanager.user.model.User_Details;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.ParsingData;
import com.torlalin.thefleetmanager.utils.ShowToast;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Last step of a Google or Facebook sign-up. It shows what RegistrationScreen collected, sends it
 * to the social media login API and then signs the user in the way LoginScreen does.
 */
public class SocialMediaProfileSetup extends AppCompatActivity {

    private static final String TAG = "SocialMediaProfileSetup";
    private static final String PREF_NAME = "FleetApp";
    /**
     * Keys in the FleetApp preferences; other screens read the same flags, so their text must not
     * change on one side only.
     */
    private static final String USER_EMAIL = "user_email", FBASE_USERKEY = "firebase_user_key", USER_TYPE = "user_type";
    private static final String FIREBASEAUTH_UID = "firebaseauth_uid", SIGNIN_RESULT = "signinresult";
    private static final String ISGOOGLELOGGEDIN = "is_google_logged_in", ISFACEBOOKLOGGEDIN = "is_fb_logged_in", IS_SMLOGIN = "is_smlogin";

    private ActivitySocialMediaProfileSetupBinding binding;
    private SharedPreferences sharedPreferences;
    /**
     * One editor serves every write here; each group of puts ends in commit, which writes
     * synchronously before the next step runs.
     */
    private SharedPreferences.Editor editor;
    private DatabaseHandler databaseHandler;
    private CustomString customString;
    private ParsingData parsingData;
    private FirebaseAuth mAuth;
    /**
     * A field, not a local, because the creation failure branch and OnFirebaseAuthResult both
     * dismiss it, outside the method that opens it.
     */
    private Dialog fbsignindialog;
    /**
     * Holds the backend's success message from onPostExecute until the Firebase sign-in finishes,
     * when OnFirebaseAuthResult shows it.
     */
    private String login_message = "";

    /**
     * "1" for Google and "2" for Facebook, as RegistrationScreen sets it.
     */
    private String is_through_social_media = "", socialmedia_uid = "", user_name = "", mobile_number = "", phone_code = "",
            email_id = "", gender = "", profile_pic = "", fcm_id = "", is_sm_connected = "", device_token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which DataBindingUtil calls
        // just below; the other order throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_social_media_profile_setup);
        init();
    }

    private void init() {
        customString = new CustomString(this);
        databaseHandler = new DatabaseHandler(this);
        parsingData = new ParsingData();
        mAuth = FirebaseAuth.getInstance();
        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        editor = sharedPreferences.edit();

        Intent get_intent = getIntent();
        // A missing extra reads as null; nothing is checked here, and the Proceed handler checks
        // the required values before any request.
        is_through_social_media = get_intent.getStringExtra("is_through_social_media");
        socialmedia_uid = get_intent.getStringExtra("socialmedia_uid");
        user_name = get_intent.getStringExtra("username");
        mobile_number = get_intent.getStringExtra("mobile_number");
        phone_code = get_intent.getStringExtra("phone_code");
        email_id = get_intent.getStringExtra("email_id");
        gender = get_intent.getStringExtra("gender");
        profile_pic = get_intent.getStringExtra("profile_pic");
        fcm_id = get_intent.getStringExtra("fcm_id");
        is_sm_connected = get_intent.getStringExtra("is_sm_connected");
        device_token = get_intent.getStringExtra("device_token");
        Log.d(TAG, "init: " + is_through_social_media + " " + socialmedia_uid + " " + user_name + " " + email_id + " 123");

        binding.tvUserName.setText(user_name);
        binding.tvEmailId.setText(email_id);
        // Joined for display only: phone_code "+1" and mobile_number "5550100" show as "+1 -
        // 5550100", while the two values are still sent separately.
        binding.tvPhoneNumber.setText(phone_code + " - " + mobile_number);
        // The social picture is a full address (Google photo or Facebook graph picture).
        if (customString.isValidString(profile_pic)) {
            Picasso.get().load(profile_pic).placeholder(R.drawable.image_pace_holder)
                    .error(R.drawable.image_loading_error).fit().centerInside().into(binding.socialProfileImage);
        }

        binding.txtProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                socialMediaLoginAPICall();
            }
        });
    }

    private void socialMediaLoginAPICall() {
        // All eight of these must pass isValidString, or only the invalid_data message shows;
        // profile_pic and is_sm_connected are not checked, and a null profile_pic is sent as empty
        // text.
        if (customString.isValidString(socialmedia_uid) && customString.isValidString(user_name)
                && customString.isValidString(mobile_number) && customString.isValidString(phone_code)
                && customString.isValidString(email_id) && customString.isValidString(gender)
                && customString.isValidString(fcm_id) && customString.isValidString(device_token)) {
            // The ten values are read back by index in doInBackground, so their order here and
            // there must change together.
            new APICall().execute(socialmedia_uid, user_name, mobile_number, phone_code, email_id, gender,
                    profile_pic == null ? "" : profile_pic, fcm_id, is_sm_connected, device_token);
        } else {
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), this);
        }
    }

    private class APICall extends AsyncTask<String, String, String> {
        Dialog dialog;
        String success = "", message = "", data = "", result = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(SocialMediaProfileSetup.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog);
            // Not cancellable, so Back cannot close it while the request runs; only onPostExecute
            // dismisses it.
            dialog.setCancelable(false);
            try {
                // getWindow can return null, and the catch keeps that from stopping the dialog
                // from showing.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The social picture goes as an address, never as an uploaded file.
                result = parsingData.socialMediaLoginApiCall(params[0], params[1], params[2], params[3], params[4],
                        params[5], params[6], params[7], params[8], params[9], false);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.d(TAG, "APICall: " + result + " 123");
            // If the call threw, result keeps its empty start value and onPostExecute treats it as
            // a failed reply.
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                // Fields are read in order, so a reply missing "data" keeps success and message
                // but leaves data empty; that later fails the userinfo parse and shows
                // something_went_wrong. Text that is not JSON at all leaves success empty.
                JSONObject jo = new JSONObject(s);
                success = jo.getString("success");
                message = jo.getString("message");
                data = jo.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only the exact text "1" counts as success; for "0" the server's message is shown if
            // it passes isValidString, else the generic one.
            if (!success.equals("1")) {
                new ShowToast().showMessege(binding.parent, customString.isValidString(message) ? message
                        : getResources().getString(R.string.something_went_wrong), SocialMediaProfileSetup.this);
                return;
            }
            try {
                // Same userinfo keys as the email login reply.
                JSONObject userinfo = new JSONObject(data).getJSONObject("userinfo");
                User_Details userdetails = new User_Details();
                userdetails.setUser_id(userinfo.getString("user_id"));
                userdetails.setApi_token(userinfo.getString("api_token"));
                userdetails.setFcm_id(userinfo.getString("fcm_id"));
                userdetails.setDevice_token(userinfo.getString("device_token"));
                userdetails.setSocialmedia_uid(userinfo.getString("socialmedia_uid"));
                userdetails.setUser_name(userinfo.getString("user_name"));
                userdetails.setUser_type(userinfo.getString("user_type"));
                userdetails.setMobno(userinfo.getString("mobno"));
                userdetails.setPhone_code(userinfo.getString("phone_code"));
                userdetails.setEmailid(userinfo.getString("emailid"));
                userdetails.setGender(userinfo.getString("gender"));
                userdetails.setProfile_pic(userinfo.getString("profile_pic"));
                userdetails.setStatus(userinfo.getString("status"));
                userdetails.setTimestamp(userinfo.getString("timestamp"));
                // Only the type "C" is signed in here; any other type stops with invalid_data and
                // nothing is stored.
                if (userdetails.getUser_type().equals("C")) {
                    login_message = message;
                    addinFirebaseAuth(userdetails);
                } else {
                    new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), SocialMediaProfileSetup.this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), SocialMediaProfileSetup.this);
            }
        }
    }

    /**
     * A social account has no password of its own, so the Firebase account is keyed by the email
     * with the social media uid as its password: sign in, or create it on the first sign-up.
     */
    private void addinFirebaseAuth(final User_Details u_details) {
        // The uid from the intent, the same value sent to the backend as the first parameter, not
        // the one in the reply.
        final String password = socialmedia_uid;
        fbsignindialog = new Dialog(this);
        fbsignindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fbsignindialog.setContentView(R.layout.dialog);
        fbsignindialog.setCancelable(false);
        try {
            fbsignindialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        fbsignindialog.show();
        // Sign-in is tried first; any failure, not only a missing account, leads to the create
        // call in the else branch.
        mAuth.signInWithEmailAndPassword(u_details.getEmailid(), password)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            OnFirebaseAuthResult(task.getResult().getUser(), u_details);
                        } else {
                            Log.w(TAG, "signInWithEmail:failure", task.getException());
                            // Firebase rejects an email already in use, so if sign-in failed for
                            // an existing account, this fails as well and the else branch below
                            // runs.
                            mAuth.createUserWithEmailAndPassword(u_details.getEmailid(), password)
                                    .addOnCompleteListener(SocialMediaProfileSetup.this, new OnCompleteListener<AuthResult>() {
                                        @Override
                                        public void onComplete(@NonNull Task<AuthResult> task) {
                                            if (task.isSuccessful()) {
                                                OnFirebaseAuthResult(task.getResult().getUser(), u_details);
                                            } else {
                                                fbsignindialog.dismiss();
                                                // Recorded as false so the stored sign-in result
                                                // matches this failure; nothing else is saved.
                                                editor.putBoolean(SIGNIN_RESULT, false);
                                                editor.commit();
                                                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.fbauth_failed), SocialMediaProfileSetup.this);
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Stores the user row and the sign-in flags that LoginScreen, User_Profile and AccountManager
     * read, then opens Welcome as the email login does.
     */
    private void OnFirebaseAuthResult(FirebaseUser user, final User_Details u_details) {
        fbsignindialog.dismiss();
        String fb_uid = user.getUid();
        Log.d(TAG, "AUTH_UID" + fb_uid);
        // These two are committed before the local row is checked, so they stay set even when that
        // check ends the method early.
        editor.putBoolean(SIGNIN_RESULT, true);
        editor.putString(FIREBASEAUTH_UID, fb_uid);
        editor.commit();

        // Not read from the reply, so they are set to empty text instead of null in both the local
        // row and the realtime database node.
        u_details.setAddress("");
        u_details.setId_proof("");
        u_details.setId_proof_type("");
        u_details.setVehicle_number("");
        u_details.setAvailability("");
        u_details.setFirebase_authid(fb_uid);
        // clearData runs first so the table ends with only this user; if fetchAll reports false,
        // the method stops before the realtime database write and the login flags.
        databaseHandler.clearData();
        databaseHandler.insertUser_Data(u_details);
        if (!databaseHandler.fetchAll()) {
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), this);
            return;
        }
        // setValue replaces the whole node under this uid with the bean's current fields.
        FirebaseDatabase.getInstance().getReference().child(URLConfig.FBASE_USERDETAILS_NODE).child(fb_uid).setValue(u_details);

        // Any value but "1", null included, is taken as Facebook, both for the flag and the signin
        // text.
        final boolean is_google = "1".equals(is_through_social_media);
        editor.putString(USER_TYPE, "C");
        editor.putBoolean(is_google ? ISGOOGLELOGGEDIN : ISFACEBOOKLOGGEDIN, true);
        editor.putBoolean(IS_SMLOGIN, true);
        editor.putString("signin", is_google ? "google" : "facebook");
        editor.putString(USER_EMAIL, u_details.getEmailid());
        editor.putString(FBASE_USERKEY, fb_uid);
        editor.commit();

        new ShowToast().showMessege(binding.parent, login_message, this);
        // The 2000 ms wait gives the login message time to show before the stack is cleared and
        // Welcome opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // LoginScreen and RegistrationScreen are still below this screen; they are closed
                // so Back from Welcome does not return to the sign-up.
                finishAffinity();
                Intent i = new Intent(SocialMediaProfileSetup.this, Welcome.class);
                i.putExtra("signin", is_google ? "google" : "facebook");
                startActivity(i);
            }
        }, 2000);
    }
}
