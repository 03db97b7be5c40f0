/*
 * Driver sign-in screen. On start it checks stored preferences and forwards an already logged-in
 * user straight to the screen for their user type. Otherwise the typed email and password go to
 * the backend login API on a background task. A driver response then signs that account into
 * Firebase Authentication, creating the account if sign-in fails, and replaces the local database
 * row with the profile. The profile and a location record are written to the realtime database
 * under the auth uid, and the ride requests screen opens. The steps run as a callback chain from
 * APICall through addinFirebaseAuth, optionally createFirebaseAuthUser, OnSignInUpResult and
 * insertData, sharing one preferences editor and the message field.
 */
package com.torlalin.thefleetmanager.driver.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.firebase.client.Firebase;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.ActivityDriverLoginScreenBinding;
import com.torlalin.thefleetmanager.user.activities.Forgot_Password;
import com.torlalin.thefleetmanager.user.activities.MainActivity;
import com.torlalin.thefleetmanager.user.model.User_Details;
import com.torlalin.thefleetmanager.user.model.User_Locations;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.ParsingData;
import com.torlalin.thefleetmanager.utils.ShowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.mindrot.jbcrypt.BCrypt;

/**
 * Handles clicks for the login image, login text and forgot-password link itself, which is why
 * init registers this activity as their listener.
 */
public class DriverLoginScreen extends AppCompatActivity implements View.OnClickListener {
    private ActivityDriverLoginScreenBinding binding;
    private static final String PREF_NAME = "FleetApp";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private static final String DEVICE_TOKEN = "device_token";
    /**
     * Static, so it outlives any one activity instance; init replaces it on every creation before
     * loginAPICall can use it.
     */
    private static CustomString customString = null;

    private static String is_through_social_media = "0";
    private String fbase_userkey;
    private FirebaseUser fb_currentuser;
    private Firebase firebase_user_details;
    /**
     * These static flags and counters keep their values across activity instances, so onDestroy
     * resets them to their starting values for the next instance.
     */
    private static boolean does_driver_exists = false;
    private static final String TAG = "DriverLogin";
    private static int total_child = 0;
    private static int child_count = 0;
    private static boolean reachedLastChild = false;
    private static ValueEventListener valueEventListener;
    /**
     * Set by addinFirebaseAuth and createFirebaseAuthUser and read by their Firebase callbacks;
     * APICall declares its own message field, which hides this one inside the task.
     */
    String message = "";
    private static DatabaseHandler databaseHandler;
    private static boolean isSimpleLoggedIn = false;
    private static String SIGNIN_RESULT = "signinresult";
    private static String FIREBASEAUTH_UID = "firebaseauth_uid";
    Dialog fbsignindialog;
    private FirebaseAuth mAuth;
    private static String USER_EMAIL = "user_email";
    private static String USER_PASSWORD = "password";
    private static String USER_TYPE = "user_type";
    /**
     * Preference key written true by insertData and read in onStart to decide whether to skip this
     * screen.
     */
    private static String ISSIMPLELOGGEDIN = "is_simple_logged_in";
    private static String user_type = "";
    private static String FBASE_USERKEY = "firebase_user_key";

    private Animation animation;
    private ParsingData parsingData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView adds content, otherwise Android throws,
        // so this must stay ahead of the binding call.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_driver_login_screen);
        // A permitAll policy turns off StrictMode's checks on the main thread, such as those for
        // disk and network access, for this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // init needs the binding created on the previous line, since it registers listeners on the
        // bound views.
        init();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void init() {

        // init runs from onCreate, which comes before onStart, so the preferences and editor are
        // ready when onStart reads the login state.
        customString = new CustomString(this);
        firebase_user_details = new Firebase(URLConfig.FBASE_USERDETAILS);
        mAuth = FirebaseAuth.getInstance();
        databaseHandler = new DatabaseHandler(this);
        parsingData = new ParsingData();
        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        binding.tvForgotPassword.setOnClickListener(this);
        binding.txtLogin.setOnClickListener(this);
        binding.imgLogin.setOnClickListener(this);
        // Both input fields swap to the back drawable while focused and to back2 when focus
        // leaves.
        binding.etEmailId.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.etEmailId.setBackground(getResources().getDrawable(R.drawable.back));
                } else {
                    binding.etEmailId.setBackground(getResources().getDrawable(R.drawable.back2));
                }
            }
        });
        binding.etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.etPassword.setBackground(getResources().getDrawable(R.drawable.back));
                } else {
                    binding.etPassword.setBackground(getResources().getDrawable(R.drawable.back2));
                }
            }
        });
        //animation for image logo
        Handler handler = new Handler();
        // The blink animation starts one second after init and is kept in a field so onDestroy can
        // cancel it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animation = AnimationUtils.loadAnimation(DriverLoginScreen.this, R.anim.blink);
                binding.imgLogin.startAnimation(animation);
            }
        }, 1000);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears and cancels the animation, which may still be running when the activity goes
        // away.
        binding.imgLogin.clearAnimation();
        if (animation != null) {
            animation.cancel();
        }
        does_driver_exists = false;
        total_child = 0;
        child_count = 0;
        reachedLastChild = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both values default to false and an empty string, so a fresh install stays on this
        // screen.
        isSimpleLoggedIn = sharedPreferences.getBoolean(ISSIMPLELOGGEDIN, false);
        user_type = sharedPreferences.getString(USER_TYPE, "");
        if (isSimpleLoggedIn) {

            // This is written whenever the flag is set, before user_type is checked, so it is
            // stored even when the type is neither C nor D and the screen stays open.
            editor.putString("signin", "simple");
            editor.commit();
            // Type C goes to MainActivity and type D to Ride_Requests, each finishing this screen;
            // any other type falls through and leaves the login form showing.
            if (user_type.equals("C")) {
                Intent intent = new Intent(DriverLoginScreen.this, MainActivity.class);
                intent.putExtra("signin", "simple");
                startActivity(intent);
                finish();
            } else if (user_type.equals("D")) {
                Intent intent = new Intent(DriverLoginScreen.this, Ride_Requests.class);
                intent.putExtra("signin", "simple");
                startActivity(intent);
                finish();
            }
        }


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The image and the text trigger the same login call.
        if (id == R.id.img_login) {
            loginAPICall();
        } else if (id == R.id.txt_login) {
            loginAPICall();
        } else if (id == R.id.tv_forgot_password) {
            startActivity(new Intent(DriverLoginScreen.this, Forgot_Password.class));
        }
    }

    /**
     * Reads the typed credentials and the stored FCM and device tokens, then checks all five
     * values with the same isValidString rule before starting the network task.
     */
    private void loginAPICall() {
        String enteredEmailID = binding.etEmailId.getText().toString();
        String enterPassword = binding.etPassword.getText().toString();
        String fcm_id = sharedPreferences.getString("fcm_token_id", "");
        is_through_social_media = "0";
        String device_token = sharedPreferences.getString(DEVICE_TOKEN, "");
        if (customString.isValidString(enteredEmailID) && customString.isValidString(enterPassword) && customString.isValidString(is_through_social_media) && customString.isValidString(fcm_id) && customString.isValidString(device_token)) {
            // Argument order matters: index 0 is the social-media flag, 1 the email, 2 the
            // password, 3 the FCM id, 4 a literal "0", and 5 the device token, and doInBackground
            // reads them by these positions.
            new APICall().execute(is_through_social_media, enteredEmailID, enterPassword, fcm_id, "0", device_token);
        } else {
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), this);

        }

    }

    /**
     * AsyncTask that shows a modal progress dialog on the UI thread, runs the login request on a
     * worker thread, and parses the JSON reply back on the UI thread.
     */
    private class APICall extends AsyncTask<String, String, String> {
        String success = "";
        String message = "";
        String data = "";

        String result = "";
        private String is_login_through_social_media = "";

        Dialog dialog;
        String typed_password = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(DriverLoginScreen.this);
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog);
            // Non-cancelable, so the user cannot dismiss it while the request runs; onPostExecute
            // always dismisses it.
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


                is_login_through_social_media = strings[0];
                // The typed password is kept so it, not the password field of the response, is
                // used for the Firebase Authentication sign-in.
                typed_password = strings[2];
                if (is_login_through_social_media.equals("1")) {

                } else {
                    Log.d(TAG, "doInBackground: " + strings[1] + " " + strings[3] + " " + strings[4] + " " + strings[5]);

                    // result keeps its empty initial value when the call throws.
                    result = parsingData.loginApiCall(strings[1], strings[2], strings[3], strings[4], strings[5]);
                }

            } catch (IOException e) {
                e.printStackTrace();
                // Traced failure: an IOException leaves result empty, parsing an empty string
                // throws JSONException, success stays empty and message keeps this text, so the
                // else branch of onPostExecute shows it.
                message = getResources().getString(R.string.something_went_wrong);
            }


            Log.d(TAG, "APICall: " + result + " 123");
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.d(TAG, "onPostExecute" + s);
            // Dismissed before any parsing so the dialog closes on every outcome, including parse
            // errors.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            try {

                // getString throws on a missing key, so if message or data is absent the fields
                // after it keep their previous values and success decides the branch.
                JSONObject main_object = new JSONObject(s);
                success = main_object.getString("success");
                message = main_object.getString("message");
                data = main_object.getString("data");


            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only the exact string 1 counts as success; any other value, including an empty one
            // from a failed parse, shows the server or error message and clears both fields.
            if (success.equals("1")) {
                try {
                    // data is itself a JSON string that must hold a userinfo object; any missing
                    // key below throws and lands in the catch, which shows something_went_wrong
                    // and clears the form.
                    JSONObject dataarray = new JSONObject(data);
                    JSONObject objinfo = dataarray.getJSONObject("userinfo");
                    //insert all user details in this pojo object.
                    User_Details userdetails = new User_Details();
                    userdetails.setUser_id(objinfo.getString("user_id"));
                    userdetails.setApi_token(objinfo.getString("api_token"));
                    userdetails.setFcm_id(objinfo.getString("fcm_id"));
                    userdetails.setDevice_token(objinfo.getString("device_token"));
                    userdetails.setSocialmedia_uid(objinfo.getString("socialmedia_uid"));
                    userdetails.setUser_name(objinfo.getString("user_name"));
                    userdetails.setUser_type(objinfo.getString("user_type"));
                    userdetails.setMobno(objinfo.getString("mobno"));
                    userdetails.setPhone_code(objinfo.getString("phone_code"));
                    userdetails.setEmailid(objinfo.getString("emailid"));
                    userdetails.setGender(objinfo.getString("gender"));
                    userdetails.setPassword(objinfo.getString("password"));
                    userdetails.setProfile_pic(objinfo.getString("profile_pic"));
                    userdetails.setStatus(objinfo.getString("status"));
                    userdetails.setTimestamp(objinfo.getString("timestamp"));

                    // Only accounts whose user_type is D continue to Firebase sign-in; other types
                    // get the invalid-data toast even though the server accepted the credentials.
                    if (userdetails.getUser_type().equals("D")) {

                        // These keys are read only for drivers and use hyphenated names, unlike
                        // the common keys above.
                        userdetails.setAddress(objinfo.getString("address"));
                        userdetails.setId_proof(objinfo.getString("id-proof"));
                        userdetails.setId_proof_type(objinfo.getString("id-proof-type"));
                        userdetails.setVehicle_number(objinfo.getString("vehicle-number"));
                        userdetails.setAvailability(objinfo.getString("availability"));
                        Log.d(TAG, "avilability " + objinfo.getString("availability"));
                        //then we will signin using email and password and get the uid and store in table
                        addinFirebaseAuth(userdetails.getEmailid(), typed_password, message, userdetails);
                    } else {
                        new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), DriverLoginScreen.this);
                        binding.etEmailId.setText("");
                        binding.etPassword.setText("");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), DriverLoginScreen.this);
                    binding.etEmailId.setText("");
                    binding.etPassword.setText("");
                }

            } else {
                new ShowToast().showMessege(binding.parent, message, DriverLoginScreen.this);
                binding.etEmailId.setText("");
                binding.etPassword.setText("");
            }
        }

    }

    /**
     * Commits the user type and logged-in flag at once, so onStart can already use them, then
     * after two seconds stores the remaining login details and replaces this screen with
     * Ride_Requests.
     */
    private void insertData(User_Details userdetails, String message) {
        //stores the login state in preferences and opens the ride requests screen.
        editor.putString(USER_TYPE, "D");
        new ShowToast().showMessege(binding.parent, message, this);
        editor.putBoolean(ISSIMPLELOGGEDIN, true);
        editor.commit();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editor.putString("signin", "simple");
                // Saves whatever text is in the password field when the delayed task runs, not the
                // value held in userdetails, which OnSignInUpResult has hashed by then.
                editor.putString(USER_PASSWORD, binding.etPassword.getText().toString());
                editor.putString(USER_EMAIL, userdetails.getEmailid());
                Log.d("LoginFBAUTHDRIVER_UID", userdetails.getFirebase_authid());
                // The auth uid stored here was set on userdetails by OnSignInUpResult just before
                // this method was called.
                editor.putString(FBASE_USERKEY, userdetails.getFirebase_authid());
                editor.commit();
                Intent intent = new Intent(DriverLoginScreen.this, Ride_Requests.class);
                intent.putExtra("signin", "simple");
                startActivity(intent);
                finish();
            }


        }, 2000);
    }


    /**
     * Starts the Firebase Authentication step. The completion listener carries the flow on, and
     * the caller in onPostExecute ignores the returned Boolean.
     */
    private Boolean addinFirebaseAuth(String emailid, String password, String msg, User_Details udetails) {
        //signin firebase auth using email and password.
        message = msg;
        // Replaces the password from the server response with the typed one, which
        // OnSignInUpResult later hashes before writing to the realtime database.
        udetails.setPassword(password);
        //Show the progress dialog for signin to firebase authentication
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


        // The listener is bound to this activity, so it is removed if the activity stops before
        // the task completes.
        mAuth.signInWithEmailAndPassword(emailid, password)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d(TAG, "signInWithEmail:success");
                            FirebaseUser user = task.getResult().getUser();
                            Log.d(TAG, "SignIn-FB_EmailId:" + user.getEmail());
                            Log.d(TAG, "AUTHDRIVER_UID" + user.getUid());
                            editor.putBoolean(SIGNIN_RESULT, true);
                            editor.putString(FIREBASEAUTH_UID, user.getUid());
                            editor.commit();
                            // The dialog is dismissed here only on success; on failure it stays up
                            // until createFirebaseAuthUser's listener dismisses it.
                            fbsignindialog.dismiss();
                            //insert data to fb and local db.
                            OnSignInUpResult(user.getUid(), udetails, message);
                        } else {
                            // If sign in fails, try to create the user.
                            Log.w(TAG, "signInWithEmail:failure", task.getException());
                            // Any sign-in failure leads to an attempt to create the account, so an
                            // email that already exists with a different password ends in the
                            // creation failure toast.
                            createFirebaseAuthUser(emailid, password, message, udetails);
                        }
                    }
                });
        //the listener completes later, so this returns the result stored so far.
        boolean fb_result = sharedPreferences.getBoolean(SIGNIN_RESULT, false);
        return fb_result;

    }

    /**
     * Creates the Firebase Authentication account with the same email and typed password; on
     * success it continues to OnSignInUpResult like a normal sign-in.
     */
    private void createFirebaseAuthUser(String emailid, String password, String msg, User_Details udetails) {
        message = msg;
        Log.d(TAG, "Email_id:" + emailid);
        mAuth.createUserWithEmailAndPassword(emailid, password)
                .addOnCompleteListener(DriverLoginScreen.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // Closes the dialog left open by addinFirebaseAuth on both outcomes.
                        fbsignindialog.dismiss();
                        if (task.isSuccessful()) {
                            // User created, update UI with the signed-in user's information
                            Log.d(TAG, "createUserWithEmail:success");
                            FirebaseUser user = task.getResult().getUser();
                            Log.d(TAG, "SignUp-FB_EmailId:" + user.getEmail());
                            Log.d(TAG, "AUTHDRIVER_UID" + user.getUid());
                            if (user.getUid() != null) {
                                editor.putBoolean(SIGNIN_RESULT, true);
                                editor.putString(FIREBASEAUTH_UID, user.getUid());
                                editor.commit();
                                OnSignInUpResult(user.getUid(), udetails, message);
                            }

                        } else {
                            // If creating the user fails, display a message to the user.
                            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.fbauth_failed), DriverLoginScreen.this);
                            // Records the failure in preferences; the login form is left as typed
                            // and no local or remote data is written.
                            editor.putBoolean(SIGNIN_RESULT, false);
                            editor.commit();
                        }
                    }
                });


    }

    /**
     * Completes login: stores the online flag, replaces the local user table with this profile,
     * then writes the profile and a location entry to the realtime database before handing off to
     * insertData.
     */
    private void OnSignInUpResult(String fbuid, User_Details udetails, String msg) {

        // Availability 1 sets isOnline true and 0 sets it false; any other value leaves the
        // previously stored flag unchanged.
        if (udetails.getAvailability().equals("1")) {
            editor.putBoolean("isOnline", true);
            editor.commit();
        } else if (udetails.getAvailability().equals("0")) {
            editor.putBoolean("isOnline", false);
            editor.commit();
        }
        udetails.setFirebase_authid(fbuid);
        // Clearing first keeps only the newly signed-in user in the local table.
        databaseHandler.clearData();
        databaseHandler.insertUser_Data(udetails);
        //Check incoming data is fetch or not in localdb.
        if (databaseHandler.fetchAll()) {

            //store data to fb.
            DatabaseReference db = FirebaseDatabase.getInstance().getReference().child(URLConfig.FBASE_USERDETAILS_NODE);

            // fb_currentuser keeps its earlier value when FirebaseAuth has no current user.
            if (mAuth.getCurrentUser() != null) {
                fb_currentuser = mAuth.getCurrentUser();
            }
            Log.d(TAG, "FireBaseAuthSignIn_AUTHDRIVER_UID:" + fbuid);
            // Remote nodes are keyed by FirebaseAuth's current user uid, while the fbuid argument
            // is what the local record and preferences get.
            String fb_curuserid = fb_currentuser.getUid();
            Log.d(TAG, "fb_curuserid:" + fb_curuserid);
            // The realtime database keeps a salted hash of the password, never the password itself.
            udetails.setPassword(BCrypt.hashpw(udetails.getPassword(), BCrypt.gensalt()));
            // setValue replaces the whole child under this uid with the fields of udetails.
            db.child(fb_curuserid).setValue(udetails);
            //table for FBASE_USERLOCATIONS_NODE insertion
            DatabaseReference dbuserlocations = FirebaseDatabase.getInstance().getReference().child(URLConfig.FBASE_USERLOCATIONS_NODE);
            // Day-month-year with a 12-hour hour field, formatted in the device's default locale
            // and time zone.
            String curtimestamp = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss").format(new Date());
            Log.d("ctstamp", curtimestamp);
            User_Locations user_locations = new User_Locations(udetails.getUser_id(), udetails.getUser_name(), udetails.getUser_type(), "0", curtimestamp, udetails.getLatitude(), udetails.getLongitude());
            // Same uid key as the user-details node, so the two records for one driver line up.
            dbuserlocations.child(fb_curuserid).setValue(user_locations);
            //Insert Data to local storage.
            insertData(udetails, msg);


        } else {
            // Failure path when the local read-back fails: shows the error and clears both inputs
            // so the user types them again.
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), DriverLoginScreen.this);
            binding.etEmailId.setText("");
            binding.etPassword.setText("");
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also finishes the activities below this one in the task, so back leaves
        // the app's screens instead of returning to an earlier one.
        finishAffinity();
    }
}
