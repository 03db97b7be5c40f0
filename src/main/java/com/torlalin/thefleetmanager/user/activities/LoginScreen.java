/*
 * Signs a passenger in by one of three routes and sends them to the right screen. On start it
 * reads saved login flags from the FleetApp preferences and skips the form when a session is
 * already recorded. It can resume an ongoing ride or send a driver to ride requests. Google and
 * Facebook sign-in only collect profile fields into static strings and pass them to
 * RegistrationScreen. Email login runs APICall, then signs in to or creates a Firebase Auth
 * account. OnSignInUpResult stores the user locally and in the realtime database, and insertData
 * saves the session and opens Welcome.
 */
package com.torlalin.thefleetmanager.user.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.firebase.client.Firebase;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.LoginScreenBinding;
import com.torlalin.thefleetmanager.driver.activities.DriverLoginScreen;
import com.torlalin.thefleetmanager.driver.activities.Ride_Requests;
import com.torlalin.thefleetmanager.user.model.User_Details;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.ParsingData;
import com.torlalin.thefleetmanager.utils.ShowToast;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import org.mindrot.jbcrypt.BCrypt;

/**
 * The activity is the click listener for every button in the layout, and it also implements the
 * Google API client connection callbacks.
 */
public class LoginScreen extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Created in onCreate; onActivityResult forwards every non-Google result to it so the Facebook
     * callback registered in onCreate runs.
     */
    private CallbackManager callbackManager;
    private static final String TAG = "GOOGLESIGNIN";
    private static final String TAGF = "FACEBOOKSIGNIN";
    /**
     * Request code that marks the Google sign-in result in onActivityResult; any other code goes
     * to the Facebook callbackManager.
     */
    private static final int RC_SIGN_IN = 7;
    /**
     * These profile fields are static, so they outlive the activity and keep the previous login's
     * values until overwritten; handleSignInResult, for example, replaces the picture only when
     * the account has a photo.
     */
    private static String social_media_profile_id = "", social_media_user_name = "", social_media_email_id = "", social_media_gender = "";
    /**
     * is_through_social_media is "0" for email login, "1" for Google and "2" for Facebook;
     * socialMediaLoginAPICall and loginAPICall set it before use.
     */
    private static String social_media_profile_pic = "https://fleetapp.example/uploads/logo.png", is_through_social_media = "0";
    private static AccessToken accessToken;
    /**
     * Set in init from the current Facebook token: true only when a token exists and has not
     * expired; onClick uses it to choose between fetching the profile and starting a Facebook
     * login.
     */
    private static boolean isLoggedIn;
    private static final String ONGOING_RIDEDATA = "ongoing_ride_data", IS_NEWONGOINGRIDE = "is_new_ongoing_ride", DEVICE_TOKEN = "device_token";
    /**
     * Preference keys; insertData writes the email, password and Firebase key under these names
     * once an email login completes.
     */
    private static String USER_EMAIL = "user_email", USER_PASSWORD = "password", FBASE_USERKEY = "firebase_user_key";
    private static String FIREBASEAUTH_UID = "firebaseauth_uid", SIGNIN_RESULT = "signinresult";
    /**
     * Keys for the flags onStart reads to skip the login form; USER_TYPE holds "C" for a passenger
     * or "D" for a driver.
     */
    private static String ISGOOGLELOGGEDIN = "is_google_logged_in", ISFACEBOOKLOGGEDIN = "is_fb_logged_in", ISSIMPLELOGGEDIN = "is_simple_logged_in", USER_TYPE = "user_type";
    /**
     * AUTH_TYPE is passed to the Facebook login button so that permissions the user declined
     * before are asked for again.
     */
    private static final String PREF_NAME = "FleetApp", AUTH_TYPE = "rerequest";
    private LoginScreenBinding binding;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private GoogleSignInOptions gso;
    /**
     * Static state that onDestroy resets, so the next instance of this screen starts from false
     * and zero.
     */
    private static boolean reachedLastChild = false;
    private static int total_child = 0, child_count = 0;
    private static boolean does_user_exists = false;
    private static ValueEventListener valueEventListener;
    private Firebase firebase_user_details;
    private static CustomString customString;
    private ParsingData parsingData;
    private Animation animation;
    private static DatabaseHandler databaseHandler;
    private GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;
    private String fbase_userkey;
    private FirebaseUser fb_currentuser;
    /**
     * Raw JSON of the ride in progress, read in onStart from ONGOING_RIDEDATA.
     */
    private static String ongoing_ridedata = "";
    private static boolean isGoogleLoggedIn, isFacebookLoggedIn, isSimpleLoggedIn, is_new_ongoing_ride;
    private static String user_type = "";
    /**
     * Progress dialog shared by addinFirebaseAuth, which creates and shows it, and
     * createFirebaseAuthUser, whose callbacks dismiss it; createFirebaseAuthUser must therefore
     * only run after addinFirebaseAuth.
     */
    Dialog fbsignindialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before content is set, so this comes before
        // DataBindingUtil.setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(LoginScreen.this, R.layout.login_screen);
        // init needs binding, so it runs only after the layout is inflated.
        init();

        // Asks Google sign-in for email, id and profile; signIn builds its client from these
        // options when the Google button is tapped.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestId().requestProfile().build();
        callbackManager = CallbackManager.Factory.create();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The Facebook login result arrives here after onActivityResult hands it to
        // callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d("FACEBOOKLOGIN", "success");
                        setResult(RESULT_OK);
                        // A successful login does not carry the profile itself, so a Graph "me"
                        // request fetches id, name, email and gender with the new token.
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object,
                                                            GraphResponse response) {
                                        Log.v("Main", response.toString());
                                        Log.v("Main", object.toString());
                                        String g = null;
                                        try {
                                            social_media_profile_id = object.getString("id");
                                            social_media_user_name = object.getString("name");
                                            // When Facebook sends no gender, the code treats it as
                                            // "female". Example: {"id":"5","name":"A"} gives
                                            // g="female" and gender "0". A gender of "male" gives
                                            // "1". Any other value leaves social_media_gender as
                                            // the previous login left it.
                                            if (!object.has("gender")) {
                                                g = "female";
                                            } else {
                                                g = object.getString("gender");
                                            }
                                            if (g.equals("female")) {
                                                social_media_gender = "0";
                                            } else if (object.getString("gender").equals("male")) {
                                                social_media_gender = "1";
                                            }
                                            // Read last: if email is missing, getString throws,
                                            // the catch logs it, and the email keeps its earlier
                                            // value while id and name are already set.
                                            social_media_email_id = object.getString("email");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Builds the large profile picture address from the
                                        // Facebook id, even when the parse above failed.
                                        social_media_profile_pic = "https://graph.facebook.com/" + social_media_profile_id + "/picture?type=large";
                                        Log.d(TAGF, "onSuccess: " + social_media_profile_pic + " " + social_media_user_name + " 123");
                                        Log.d(TAGF, "onSuccess: " + "Gender" + g);
                                        Log.d(TAGF, "onSuccess: " + "Profileid" + social_media_profile_id);
                                        // "0" marks the Facebook path, so the registration screen
                                        // receives is_through_social_media "2".
                                        socialMediaLoginAPICall("0");
                                    }
                                });
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,name,email,gender");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        new ShowToast().showMessege(binding.parent, getResources().getString(R.string.login_cancel), LoginScreen.this);
                        // Marks the result as cancelled after telling the user the login was
                        // cancelled.
                        setResult(RESULT_CANCELED);
                    }

                    @Override
                    public void onError(FacebookException e) {
                        Log.d(TAG, "onError: " + e.getMessage());
                        new ShowToast().showMessege(binding.parent, e.getMessage(), LoginScreen.this);
                    }
                });
    }

    /**
     * Used when a valid Facebook token already exists. It runs the same Graph request and parsing
     * as the onSuccess callback in onCreate, then continues to registration through
     * socialMediaLoginAPICall("0").
     */
    private void getUserProfile(AccessToken currentAccessToken) {
        GraphRequest request = GraphRequest.newMeRequest(
                currentAccessToken, new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        Log.v("Main", response.toString());
                        Log.v("Main", object.toString());
                        String g = null;
                        try {
                            social_media_profile_id = object.getString("id");
                            social_media_user_name = object.getString("name");
                            // Same gender rule as the login callback: a missing gender counts as
                            // "0", "male" gives "1", and any other value keeps the old one.
                            if (!object.has("gender")) {
                                g = "female";
                            } else {
                                g = object.getString("gender");
                            }
                            if (g.equals("female")) {
                                social_media_gender = "0";
                            } else if (object.getString("gender").equals("male")) {
                                social_media_gender = "1";
                            }
                            social_media_email_id = object.getString("email");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        social_media_profile_pic = "https://graph.facebook.com/" + social_media_profile_id + "/picture?type=large";
                        Log.d(TAGF, "onSuccess: " + social_media_profile_pic + " " + social_media_user_name + " 123");
                        Log.d(TAGF, "onSuccess: " + "Gender" + g);
                        Log.d(TAGF, "onSuccess: " + "Profileid" + social_media_profile_id);
                        socialMediaLoginAPICall("0");
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,gender");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Builds the helpers and the preference editor that later methods rely on, wires every click
     * and focus listener, and starts the login icon blinking after a delay.
     */
    private void init() {
        customString = new CustomString(this);
        firebase_user_details = new Firebase(URLConfig.FBASE_USERDETAILS);
        databaseHandler = new DatabaseHandler(this);
        parsingData = new ParsingData();
        mAuth = FirebaseAuth.getInstance();

        // Only the email permission is requested through the button; onClick's manual login adds
        // public_profile.
        binding.facebookLoginButton.setReadPermissions(Arrays.asList("email"));
        binding.facebookLoginButton.setAuthType(AUTH_TYPE);

        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // This local shadows the static accessToken field, so only isLoggedIn is set from it.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        isLoggedIn = accessToken != null && !accessToken.isExpired();
        binding.facebookLoginButton.setOnClickListener(this);
        binding.googleSignInButton.setOnClickListener(this);
        binding.tvForgotPassword.setOnClickListener(this);
        binding.txtLogin.setOnClickListener(this);
        binding.imgLogin.setOnClickListener(this);
        binding.tvSignUp.setOnClickListener(this);
        binding.driverLogin.setOnClickListener(this);
        // The email and password boxes switch between two backgrounds to show which one has focus.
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
        // After 1000 ms the login image starts the blink animation; onDestroy clears it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animation = AnimationUtils.loadAnimation(LoginScreen.this, R.anim.blink);
                binding.imgLogin.startAnimation(animation);
            }
        }, 1000);
    }

    /**
     * Stops the animation and resets the static counters and flags, because static fields would
     * otherwise carry them into the next LoginScreen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.imgLogin.clearAnimation();

        if (animation != null) {
            animation.cancel();
        }
        reachedLastChild = false;
        total_child = 0;
        child_count = 0;
        does_user_exists = false;
    }

    /**
     * The Google client is built on each tap from the options set in onCreate; the result returns
     * to onActivityResult under RC_SIGN_IN.
     */
    private void signIn() {
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Routes a returning user before the form is used. It reads the saved flags, builds the target
     * intent and may start it and finish this screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        isFacebookLoggedIn = sharedPreferences.getBoolean(ISFACEBOOKLOGGEDIN, false);
        isGoogleLoggedIn = sharedPreferences.getBoolean(ISGOOGLELOGGEDIN, false);
        isSimpleLoggedIn = sharedPreferences.getBoolean(ISSIMPLELOGGEDIN, false);
        user_type = sharedPreferences.getString(USER_TYPE, "");
        is_new_ongoing_ride = sharedPreferences.getBoolean(IS_NEWONGOINGRIDE, false);
        Intent i = null;
        // When a ride is marked in progress, the saved JSON is turned into a Ride_Started intent
        // with its seven fields. If any key is missing, getString throws before the intent is
        // created, i stays null, and the null check below falls back to Welcome.
        if (is_new_ongoing_ride) {
            try {
                ongoing_ridedata = sharedPreferences.getString(ONGOING_RIDEDATA, "");
                if (customString.isValidString(ongoing_ridedata)) {
                    JSONObject jo = new JSONObject(ongoing_ridedata);
                    Log.d(TAG, "onStart_ongoing_ride_data " + jo);
                    String booking_id = jo.getString("booking_id");
                    String dest_address = jo.getString("dest_address");
                    String start_lng = jo.getString("start_long");
                    String user_id = jo.getString("user_id");
                    String source_address = jo.getString("source_address");
                    String start_lat = jo.getString("start_lat");
                    String ridestart_timestamp = jo.getString("ridestart_timestamp");
                    i = new Intent(this, Ride_Started.class);
                    // CLEAR_TOP, so an existing Ride_Started instance further down the stack is
                    // reused rather than stacked again.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("booking_id", booking_id);
                    i.putExtra("dest_address", dest_address);
                    i.putExtra("start_long", start_lng);
                    i.putExtra("user_id", user_id);
                    i.putExtra("source_address", source_address);
                    i.putExtra("start_lat", start_lat);
                    i.putExtra("ridestart_timestamp", ridestart_timestamp);
                    // Tells Ride_Started that it was opened to resume a ride.
                    i.putExtra(IS_NEWONGOINGRIDE, true);
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }else {
            i = new Intent(LoginScreen.this, Welcome.class);
        }
        // Covers both an invalid saved string and a parse failure, so the following branches
        // always have an intent.
        if (i == null) {
            i = new Intent(LoginScreen.this, Welcome.class);
        }


        // Google and Facebook sessions are honoured only for passengers ("C"); the login method is
        // saved under "signin" and also sent as an extra.
        if (user_type.equals("C") && isGoogleLoggedIn) {
            editor.putString("signin", "google");
            editor.commit();
            if (user_type.equals("C")) {
                i.putExtra("signin", "google");
                startActivity(i);
                finish();
            }
        }
        if (user_type.equals("C") && isFacebookLoggedIn) {
            editor.putString("signin", "facebook");
            editor.commit();
            if (user_type.equals("C")) {
                i.putExtra("signin", "facebook");
                startActivity(i);
                finish();
            }
        }
        // An email session serves both kinds of user: "C" goes to the intent built above, while
        // "D" replaces it with Ride_Requests and ignores any saved ride. Any other user_type keeps
        // the user on this screen.
        if (isSimpleLoggedIn) {
            editor.putString("signin", "simple");
            editor.commit();
            if (user_type.equals("C")) {
                i.putExtra("signin", "simple");
                startActivity(i);
                finish();
            } else if (user_type.equals("D")) {
                i = new Intent(this, Ride_Requests.class);
                i.putExtra("signin", "simple");
                startActivity(i);
                finish();
            }
        }
    }

    /**
     * Google results are matched by RC_SIGN_IN; all other request codes are passed to the Facebook
     * callbackManager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "req_Code:" + requestCode);
        Log.d(TAG, "res_Code:" + resultCode);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Only a successful Google result goes on to registration; a failed one is just logged.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d("GOOGLESIGNINKK", "handleSignInResult:" + result.isSuccess() + " " + result.getStatus() + " " + result.getStatus().getStatusCode() + " " + result.getStatus().getStatusMessage());
        if (result.isSuccess()) {
            // Signed in successfully, pass the profile on to registration.
            GoogleSignInAccount acct = result.getSignInAccount();
            if (acct != null) {
                Log.d("GMAIL", "DisplayName" + acct.getDisplayName());
                Log.d("GMAIL", "GivenName" + acct.getGivenName());
                String profile_name = acct.getDisplayName();
                // Falls back to the given name when Google has no display name.
                if (profile_name == null) {
                    social_media_user_name = acct.getGivenName();
                } else {
                    social_media_user_name = acct.getDisplayName();
                }
                social_media_profile_id = acct.getId();
                social_media_email_id = acct.getEmail();
                // Google gives no gender here, so it is always sent as "0".
                social_media_gender = "0";
                Uri profile_pic_uri = acct.getPhotoUrl();
                if (profile_pic_uri != null) {
                    social_media_profile_pic = profile_pic_uri.toString();
                }
                Log.d("GMAIL", "Profile_Pic" + social_media_profile_pic);
                Log.d("GMAIL", "Email_id" + social_media_email_id);
                Log.d("GMAIL", "User_Name" + social_media_user_name);
                Log.d("GMAIL", "Profile_Id" + social_media_profile_id);
                Log.d("GMAIL", "Gender" + social_media_gender);
            }
            // Runs even when the account object is null, and then passes the static profile values
            // left by an earlier login.
            socialMediaLoginAPICall("1");
        }
    }

    /**
     * Dispatches every button by view id. Driver login and sign-up finish this screen; forgot
     * password leaves it on the back stack.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.driver_login:
                startActivity(new Intent(LoginScreen.this, DriverLoginScreen.class));
                finish();
                break;
            case R.id.facebook_login_button:
                // The branch uses the static accessToken, which init does not assign, so the
                // profile request is given that field as it stands.
                if (isLoggedIn) {
                    getUserProfile(accessToken);
                } else {
                    // Starts a fresh Facebook login, whose result reaches the callback registered
                    // in onCreate.
                    LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
                }
                break;
            case R.id.google_sign_in_button:
                Log.d("ONCLICK", "In Google SIgn in");
                signIn();
                break;
            // The image and the text both trigger the same email login.
            case R.id.img_login:
                loginAPICall();
                break;
            case R.id.txt_login:
                loginAPICall();
                break;
            case R.id.tv_forgot_password:
                startActivity(new Intent(LoginScreen.this, Forgot_Password.class));
                break;
            case R.id.tv_sign_up:
                startActivity(new Intent(LoginScreen.this, RegistrationScreen.class));
                finish();
                break;
        }
    }

    /**
     * Converts the caller's flag into the value RegistrationScreen expects: "0" for Facebook gives
     * "2", anything else ("1" for Google) gives "1". It then passes the collected profile fields
     * as extras. This screen stays open underneath.
     */
    private void socialMediaLoginAPICall(String is_google_login) {
        if (is_google_login.equals("0")) {
            is_through_social_media = "2";
        } else {
            is_through_social_media = "1";
        }
        Intent i = new Intent(LoginScreen.this, RegistrationScreen.class);
        i.putExtra("social_profile_id", social_media_profile_id);
        i.putExtra("social_user_name", social_media_user_name);
        i.putExtra("social_email_id", social_media_email_id);
        i.putExtra("social_profile_pic", social_media_profile_pic);
        i.putExtra("social_gender", social_media_gender);
        i.putExtra("is_through_social_media", is_through_social_media);
        startActivity(i);
    }

    /**
     * Fields shared between addinFirebaseAuth, createFirebaseAuthUser and their async callbacks;
     * each call overwrites them.
     */
    String message = "";
    String is_smlogin = "";

    /**
     * All five values must pass customString.isValidString, including the FCM id and device token
     * from preferences. If either token was never saved, correct credentials still get the
     * invalid_data toast.
     */
    private void loginAPICall() {
        String email = binding.etEmailId.getText().toString();
        String password = binding.etPassword.getText().toString();
        String fcm_id = sharedPreferences.getString("fcm_token_id", "");
        is_through_social_media = "0";
        String device_token = sharedPreferences.getString(DEVICE_TOKEN, "");
        if (customString.isValidString(email) && customString.isValidString(password) && customString.isValidString(is_through_social_media) && customString.isValidString(fcm_id) && customString.isValidString(device_token)) {
            // Argument order matters to APICall: flag, email, password, FCM id, a fixed "0",
            // device token. doInBackground passes indexes 1 to 5 to loginApiCall.
            new APICall().execute(is_through_social_media, email, password, fcm_id, "0", device_token);
        } else {
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), LoginScreen.this);
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Only logs; none of the Google connection callbacks change login state.
        Log.d(TAG, "Google_onConnected: " + bundle.toString());
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "Google_onConnectionSuspended: " + i);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "Google_onConnectionFailed: " + connectionResult.getErrorCode() + connectionResult.getErrorMessage());
    }

    /**
     * Runs the email login request off the main thread behind a non-cancellable dialog. It then
     * parses the JSON reply and continues to Firebase Auth for passengers.
     */
    private class APICall extends AsyncTask<String, String, String> {
        Dialog dialog;
        /**
         * This message field shadows the activity's message field inside the task.
         */
        String success = "", message = "", data = "", result = "", is_social_media_login = "";
        String typed_password = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(LoginScreen.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog);
            dialog.setCancelable(false);
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            is_social_media_login = strings[0];
            typed_password = strings[2];
            try {
                // The request is sent only for the email flag "0". With any other flag, result
                // stays "", so onPostExecute fails to parse it and shows the empty message.
                if (is_social_media_login.equals("0")) {
                    result = parsingData.loginApiCall(strings[1], strings[2], strings[3], strings[4], strings[5]);
                }
            } catch (IOException e) {
                e.printStackTrace();
                message = getResources().getString(R.string.something_went_wrong);
            }
            Log.d(TAG, "APICall: " + result + " 123");
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            try {
                JSONObject jo = new JSONObject(s);
                // The reply is expected as {"success":..., "message":..., "data":...}. If any key
                // is missing, the fields set before it keep their values and the rest stay "".
                success = jo.getString("success");
                message = jo.getString("message");
                data = jo.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only success "1" continues; any other value shows the server's message and clears
            // both inputs.
            if (success.equals("1")) {
                JSONObject userinfo;
                try {
                    // data is itself a JSON string whose "userinfo" object holds the profile; any
                    // missing key throws and shows the generic error.
                    userinfo = new JSONObject(data).getJSONObject("userinfo");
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

                    // The password comes from the input box, not the server reply, because it is
                    // needed next to sign in to Firebase Auth.
                    userdetails.setPassword(binding.etPassword.getText().toString());

                    userdetails.setProfile_pic(userinfo.getString("profile_pic"));
                    userdetails.setStatus(userinfo.getString("status"));
                    userdetails.setTimestamp(userinfo.getString("timestamp"));

                    // Only passengers ("C") continue; other user types are rejected here with
                    // invalid_data and the inputs are cleared.
                    if (userdetails.getUser_type().equals("C")) {
                        addinFirebaseAuth(userdetails.getEmailid(), userdetails.getPassword(), message, userdetails, is_social_media_login);
                    } else {
                        new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), LoginScreen.this);
                        binding.etEmailId.setText("");
                        binding.etPassword.setText("");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), LoginScreen.this);
                    binding.etEmailId.setText("");
                    binding.etPassword.setText("");
                }

            } else {
                new ShowToast().showMessege(binding.parent, message, LoginScreen.this);
                binding.etEmailId.setText("");
                binding.etPassword.setText("");
            }


        }
    }

    /**
     * Marks the user as a passenger. Only the email flag "0" saves a session, shows the server
     * message and opens Welcome; for other flags USER_TYPE is staged but not committed here.
     */
    private void insertData(final User_Details userdetails, String is_social_media_login, String message) {
        editor.putString(USER_TYPE, "C");
        if (is_social_media_login.equals("0")) {
            editor.putBoolean(ISSIMPLELOGGEDIN, true);
            editor.commit();
            new ShowToast().showMessege(binding.parent, message, LoginScreen.this);
            // The toast stays visible for 2000 ms before the session keys are written and Welcome
            // replaces this screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    editor.putString("signin", "simple");
                    editor.putString(USER_EMAIL, userdetails.getEmailid());
                    // Read from the password box rather than from userdetails, which by this point
                    // holds the hashed value.
                    editor.putString(USER_PASSWORD, binding.etPassword.getText().toString());
                    Log.d("LoginFBUserID", userdetails.getFirebase_authid());
                    // Saves the Firebase Auth uid set in OnSignInUpResult under FBASE_USERKEY.
                    editor.putString(FBASE_USERKEY, userdetails.getFirebase_authid());
                    editor.commit();
                    Intent i = new Intent(LoginScreen.this, Welcome.class);
                    startActivity(i);
                    finish();
                }
            }, 2000);
        }

    }

    /**
     * finishAffinity closes every activity in this task, so back leaves the app instead of
     * returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAffinity();
    }

    /**
     * Shows its own progress dialog, tries Firebase Auth sign-in with the backend's email and the
     * typed password, and on failure hands off to createFirebaseAuthUser. The returned value is
     * read right after the request starts, so it reflects the SIGNIN_RESULT from an earlier
     * attempt (false if none), not this one.
     */
    private Boolean addinFirebaseAuth(final String Emailid, final String Password, final String msg, final User_Details u_details, final String is_sociallogin) {
        message = msg;
        is_smlogin = is_sociallogin;
        fbsignindialog = new Dialog(LoginScreen.this);
        fbsignindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fbsignindialog.setContentView(R.layout.dialog);
        fbsignindialog.setCancelable(false);
        try {
            fbsignindialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        fbsignindialog.show();
        mAuth.signInWithEmailAndPassword(Emailid, Password)
                .addOnCompleteListener(LoginScreen.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d(TAG, "signInWithEmail:success");
                            FirebaseUser user = task.getResult().getUser();
                            Log.d(TAG, "SignIn-FB_EmailId:" + user.getEmail());
                            Log.d(TAG, "AUTH_UID" + user.getUid());
                            // Saves the outcome and the uid before continuing, so later screens
                            // can read them from preferences.
                            editor.putBoolean(SIGNIN_RESULT, true);
                            editor.putString(FIREBASEAUTH_UID, user.getUid());
                            editor.commit();
                            fbsignindialog.dismiss();
                            OnSignInUpResult(user.getUid(), u_details, message, is_smlogin);
                        } else {
                            // If sign in fails, try creating the account instead.
                            Log.w(TAG, "signInWithEmail:failure", task.getException());
                            // Any sign-in failure, not only "no such user", leads to an attempt to
                            // create the account.
                            createFirebaseAuthUser(Emailid, Password, message, u_details, is_smlogin);
                        }

                    }
                });
        return sharedPreferences.getBoolean(SIGNIN_RESULT, false);
    }

    /**
     * Second step after a failed sign-in. On success it saves the uid and continues like a
     * sign-in. On failure it saves SIGNIN_RESULT as false, shows fbauth_failed, and dismisses the
     * dialog shown by addinFirebaseAuth.
     */
    private void createFirebaseAuthUser(String emailid, String password, final String msg, final User_Details u_details, final String is_sociallogin) {
        message = msg;
        is_smlogin = is_sociallogin;
        mAuth.createUserWithEmailAndPassword(emailid, password)
                .addOnCompleteListener(LoginScreen.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "createUserWithEmail:success");
                            FirebaseUser user = task.getResult().getUser();
                            Log.d(TAG, "SignUp-FB_EmailId:" + user.getEmail());
                            Log.d(TAG, "AUTH_UID" + user.getUid());
                            // The dialog is dismissed only inside this check.
                            if (user.getUid() != null) {
                                editor.putBoolean(SIGNIN_RESULT, true);
                                editor.putString(FIREBASEAUTH_UID, user.getUid());
                                editor.commit();
                                fbsignindialog.dismiss();
                                OnSignInUpResult(user.getUid(), u_details, message, is_smlogin);
                            }

                        } else {
                            // If account creation fails, display a message to the user.
                            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.fbauth_failed), LoginScreen.this);
                            editor.putBoolean(SIGNIN_RESULT, false);
                            editor.commit();
                            fbsignindialog.dismiss();
                        }

                    }
                });

    }

    /**
     * Finishes a passenger login. It blanks the fields that only drivers use and sets the Firebase
     * Auth uid. It then replaces the local user row and, if the handler reports stored data,
     * writes the profile to the realtime database under the current auth user's uid before saving
     * the session.
     */
    private void OnSignInUpResult(String fb_uid, User_Details u_details, String message, String is_socal_media_login) {
        if (u_details.getUser_type().equals("C")) {
            u_details.setAddress("");
            u_details.setId_proof("");
            u_details.setId_proof_type("");
            u_details.setVehicle_number("");
            u_details.setAvailability("");
            u_details.setFirebase_authid(fb_uid);
            // Clearing first keeps only the newly logged-in user in the local database.
            databaseHandler.clearData();
            databaseHandler.insertUser_Data(u_details);
            // If fetchAll reports nothing stored, nothing is written remotely, the generic error
            // is shown and the inputs are cleared.
            if (databaseHandler.fetchAll()) {
                DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference().child(URLConfig.FBASE_USERDETAILS_NODE);
                Log.d(TAG, "FireBaseAuthSignIn_AUTHID:" + fb_uid);
                // Uses the user now signed in to Firebase Auth; when there is none, fb_currentuser
                // keeps whatever an earlier call stored.
                if (mAuth.getCurrentUser() != null) {
                    fb_currentuser = mAuth.getCurrentUser();
                }
                String fb_curuserid = fb_currentuser.getUid();
                Log.d(TAG, "fb_curuserid:" + fb_curuserid);
                // The realtime database keeps a salted hash of the password, never the password itself.
                u_details.setPassword(BCrypt.hashpw(u_details.getPassword(), BCrypt.gensalt()));
                mDatabase.child(fb_curuserid).setValue(u_details);
                // is_socal_media_login reaches this point from APICall as "0" for email login,
                // which is the only value insertData acts on beyond staging USER_TYPE.
                insertData(u_details, is_socal_media_login, message);
            } else {
                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), LoginScreen.this);
                binding.etEmailId.setText("");
                binding.etPassword.setText("");
            }
        } else {
            // A non-passenger profile is rejected with invalid_data and both inputs are cleared.
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), LoginScreen.this);
            binding.etEmailId.setText("");
            binding.etPassword.setText("");
        }
    }

}
